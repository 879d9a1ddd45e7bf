/*
 * Applies raster filter effects to a Buffer's BufferedImage: solid and gradient fills, a separable
 * box blur, outer and inner shadows, bevels and an HSL colour adjustment. Fills paint in place
 * with SrcIn. Blur, shadow and bevel each build a new image and store it in
 * buffer.bitmap.bufferedImage. Those three share getBlurExtraPixels and createKernelData: they
 * pad, convolve horizontally then vertically, then crop. The get...ResultExtra and
 * get...AffectedByExtra methods give per-side margins in pixels from blur and offset. applyShadow
 * and applyBevel subtract the result margins from the buffer size to find the content rectangle,
 * so they expect a buffer sized with those margins at the same filterScale.
 */
package bririvia.platform.graphics;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.awt.image.LookupOp;
import java.awt.image.ShortLookupTable;
import java.awt.image.WritableRaster;

import bririvia.core.Array;
import bririvia.display.AdjustColorFilter;
import bririvia.display.BevelFilter;
import bririvia.display.BlurFilter;
import bririvia.display.LinearFillFilter;
import bririvia.display.RadialFillFilter;
import bririvia.display.ShadowFilter;
import bririvia.display.SolidFillFilter;
import bririvia.display.graphics.Buffer;
import bririvia.math.Matrix;
import bririvia.math.Point;
import bririvia.platform.Util;

/**
 * Holds no state; every method is static and works only on the Buffer and filter passed in.
 */
public class Filters
{
	/**
	 * SrcIn keeps each pixel's alpha and replaces its colour, so the fill shows only where content
	 * exists. For example, a pixel at alpha 128 under an opaque fill ends as the fill colour at
	 * alpha 128.
	 */
	public static void applySolidFill(Buffer buffer, SolidFillFilter filter)
	{
		Graphics2D g = buffer.bitmap.bufferedImage.createGraphics();
		g.setComposite(AlphaComposite.SrcIn);
		g.setPaint(new Color(filter._color, true));
		g.fillRect(0, 0, buffer.width, buffer.height);
		g.dispose();
	}

	public static void applyLinearFill(Buffer buffer, LinearFillFilter filter)
	{
		Point from = filter._from;
		Point to = filter._to;
		Array colors = filter._colors;
		Array ratios = filter._ratios;

		// With no end points or no colours the buffer is left as it is; ratios alone may be null.
		if (from == null || to == null || colors == null) return;

		// Colours
		int[] colorsArray = new int[colors._get_length()];
		// Colour entries must be Integer ARGB values, or the cast throws ClassCastException.
		for (int i = 0; i < colorsArray.length; ++i)
			colorsArray[i] = (Integer)colors._get(i);

		// Ratios
		float[] ratiosArray;
		// Ratio entries must be Doubles. LinearGradientPaint throws IllegalArgumentException
		// unless they match the colour count and increase within 0..1.
		if (ratios != null)
		{
			ratiosArray = new float[ratios._get_length()];
			for (int i = 0; i < ratiosArray.length; ++i)
				ratiosArray[i] = ((Double)ratios._get(i)).floatValue();
		}
		else
		{
			// Without ratios the stops are spread evenly; with three colours, i / (3 - 1) gives 0,
			// 0.5 and 1.
			ratiosArray = new float[colors._get_length()];
			for (int i = 0; i < ratiosArray.length; ++i)
				ratiosArray[i] = (float)i / (ratiosArray.length - 1);
		}

		// vvv PAINT vvv
		Point fromTransf = buffer.baseTransform.transform(from);
		Point toTransf = buffer.baseTransform.transform(to);

		// The end points were already mapped through baseTransform into buffer pixels, so the
		// paint gets an identity transform. NO_CYCLE extends the end colours past the end points.
		LinearGradientPaint linearGradientPaint = new LinearGradientPaint(
			new Point2D.Double(fromTransf.x, fromTransf.y),
			new Point2D.Double(toTransf.x, toTransf.y),
			ratiosArray,
			getColors(colorsArray),
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			new AffineTransform());

		// vvv DRAW vvv
		Graphics2D g = buffer.bitmap.bufferedImage.createGraphics();
		// As in applySolidFill, SrcIn restricts the gradient to pixels that already have alpha.
		g.setComposite(AlphaComposite.SrcIn);
		g.setPaint(linearGradientPaint);
		g.fillRect(0, 0, buffer.width, buffer.height);
		g.dispose();
	}

	/**
	 * Center, radius and focus stay in gradient space; the combined matrix below maps that space
	 * into buffer pixels when the paint is built.
	 */
	public static void applyRadialFill(Buffer buffer, RadialFillFilter filter)
	{
		Point center = filter._center;
		double radius = filter._radius;
		Array colors = filter._colors;
		Array ratios = filter._ratios;
		Point focus = filter._focus;
		Matrix matrix = filter._transform;

		// A null center or colour list leaves the buffer unchanged. Ratios may be null and get the
		// same even spacing as in the linear fill.
		if (center == null || colors == null)
			return;

		// Colours
		int[] colorsArray = new int[colors._get_length()];
		for (int i = 0; i < colorsArray.length; ++i)
			colorsArray[i] = (Integer)colors._get(i);

		// Ratios
		float[] ratiosArray;
		if (ratios != null)
		{
			ratiosArray = new float[ratios._get_length()];
			for (int i = 0; i < ratiosArray.length; ++i)
				ratiosArray[i] = ((Double)ratios._get(i)).floatValue();
		}
		else
		{
			ratiosArray = new float[colors._get_length()];
			for (int i = 0; i < ratiosArray.length; ++i)
				ratiosArray[i] = (float)i / (ratiosArray.length - 1);
		}

		// Matrix
		Matrix matrixNew;

		// With no filter matrix, baseTransform is used as is; it is only read here. Otherwise the
		// filter matrix is cloned first, so preConcatenate does not change the filter's own
		// matrix.
		if (matrix == null)
		{
			matrixNew = buffer.baseTransform;
		}
		else
		{
			matrixNew = matrix.clone();
			matrixNew.preConcatenate(buffer.baseTransform);
		}

		// vvv PAINT vvv
		RadialGradientPaint radialGradientPaint = new RadialGradientPaint(
			new Point2D.Double(center.x, center.y),
			(float)radius,
			new Point2D.Double(focus.x, focus.y),
			ratiosArray,
			getColors(colorsArray),
			MultipleGradientPaint.CycleMethod.NO_CYCLE,
			MultipleGradientPaint.ColorSpaceType.SRGB,
			Util.matrixToAffineTransform(matrixNew));

		// vvv DRAW vvv
		Graphics2D g = buffer.bitmap.bufferedImage.createGraphics();
		// SrcIn again confines the gradient to the existing alpha.
		g.setComposite(AlphaComposite.SrcIn);
		g.setPaint(radialGradientPaint);
		g.fillRect(0, 0, buffer.width, buffer.height);
		g.dispose();
	}

	/**
	 * Blurs the whole image at its current size. It pads, runs a horizontal then a vertical box
	 * convolution, and crops back to the original size.
	 */
	public static void applyBlur(Buffer buffer, BlurFilter filter)
	{
		final double blurX = filter._blurX;
		final double blurY = filter._blurY;

		// A blur of 1 or less on an axis means no blur there; if both axes qualify the buffer is
		// not touched.
		if (blurX <= 1 && blurY <= 1)
			return;

		final double scale = buffer.filterScale;

		// Margin per side: blurX 5 at scale 2 gives ceil(4 * 2 / 2) = 4 pixels.
		final int blurPixelX = getBlurExtraPixels(blurX, scale);
		final int blurPixelY = getBlurExtraPixels(blurY, scale);

		// A transparent margin lets pixels near the edges blur outward. ConvolveOp's default
		// zero-filled edge strip then falls in the margin, which is cropped later. Premultiplied
		// alpha keeps the colour of transparent pixels from bleeding in.
		BufferedImage bufferedImage = new BufferedImage(
			buffer.width + blurPixelX * 2, buffer.height + blurPixelY * 2,
			BufferedImage.TYPE_INT_ARGB_PRE);

		Graphics2D g = bufferedImage.createGraphics();
		g.drawImage(buffer.bitmap.bufferedImage, null, blurPixelX, blurPixelY);
		g.dispose();

		if (blurX > 1)
		{
			float[] kernelData = createKernelData(blurX, scale, blurPixelX);

			// One row of 2 * blurPixelX + 1 taps blurs horizontally only.
			Kernel kernel = new Kernel(kernelData.length, 1, kernelData);
			ConvolveOp convOp = new ConvolveOp(kernel);

			BufferedImage bufferedImage2 = new BufferedImage(
				bufferedImage.getWidth(), bufferedImage.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);

			// ConvolveOp refuses to filter an image onto itself, so each pass writes to a new
			// image.
			convOp.filter(bufferedImage, bufferedImage2);

			bufferedImage.flush();
			bufferedImage = bufferedImage2;
		}

		// The vertical pass reads the horizontal pass's output, giving the two-dimensional box
		// blur.
		if (blurY > 1)
		{
			float[] kernelData = createKernelData(blurY, scale, blurPixelY);

			Kernel kernel = new Kernel(1, kernelData.length, kernelData);
			ConvolveOp convOp = new ConvolveOp(kernel);

			BufferedImage bufferedImage2 = new BufferedImage(
				bufferedImage.getWidth(), bufferedImage.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);

			convOp.filter(bufferedImage, bufferedImage2);

			bufferedImage.flush();
			bufferedImage = bufferedImage2;
		}

		// getSubimage returns a view that shares the padded image's data. Blur that spreads past
		// the buffer's edges is cut off here, so any room for it must already be part of the
		// buffer's size.
		buffer.bitmap.bufferedImage = bufferedImage.getSubimage(blurPixelX, blurPixelY,
			buffer.width, buffer.height);
	}

	/**
	 * Builds the shadow on a fresh canvas the size of the buffer, then combines it with the
	 * original image according to the inner, knockout and hide-object flags.
	 */
	public static void applyShadow(Buffer buffer, ShadowFilter filter)
	{
		final double blurX = filter._blurX;
		final double blurY = filter._blurY;
		final double strength = filter._strength;
		final int color = filter._color;

		@SuppressWarnings("unused")
		final double angle = filter._angle;
		final double distance = filter._distance;

		final boolean isInner = filter._isInner;
		final boolean isKnockout = filter._isKnockout;
		final boolean isHideObject = filter._isHideObject;

		final double sinAngle = filter._sinAngle;
		final double cosAngle = filter._cosAngle;

		final double scale = buffer.filterScale;

		// The content rectangle is the buffer minus the result margins. Inner shadows have zero
		// margins, so their content fills the whole buffer.
		final int resultExtraLeft = getShadowResultExtraLeft(scale, filter);
		final int resultExtraTop = getShadowResultExtraTop(scale, filter);
		final int resultExtraRight = getShadowResultExtraRight(scale, filter);
		final int resultExtraBottom = getShadowResultExtraBottom(scale, filter);

		final int contentX = resultExtraLeft;
		final int contentY = resultExtraTop;
		final int contentWidth = buffer.width - resultExtraLeft - resultExtraRight;
		final int contentHeight = buffer.height - resultExtraTop - resultExtraBottom;

		// The shadow offset in buffer pixels; distance 4 at 45 degrees and scale 1 gives about
		// 2.83 on each axis.
		final double offsetX = distance * scale * cosAngle;
		final double offsetY = distance * scale * sinAngle;

		final int blurPixelX = getBlurExtraPixels(blurX, scale);
		final int blurPixelY = getBlurExtraPixels(blurY, scale);

		int shadowAlpha;
		int rasterComp1, rasterComp2, rasterComp3, rasterComp4;

		// For inner shadows the blurred raster is padded so that, after shifting, it still covers
		// the content. The padding alpha round(255 * (1 - strength)) equals what the strength
		// lookup gives for alpha 0, so the padding looks like transparent area; strength 0.5 gives
		// 128.
		if (isInner)
		{
			shadowAlpha = (strength >= 1) ?
				0 :
				(int)Math.round(255 * (1 - strength));

			// If the shifted raster's left edge lands inside the content, the left is padded by
			// that gap plus one pixel. Example: contentX 0, offsetX 3.5, blurPixelX 2 gives 1.5,
			// so rasterComp1 = 3. Otherwise the right side is padded instead.
			if (resultExtraLeft + offsetX - blurPixelX > 0)
			{
				rasterComp1 = (int)Math.ceil(resultExtraLeft + offsetX - blurPixelX) + 1;
				rasterComp2 = 0;
			}
			else
			{
				rasterComp1 = 0;
				rasterComp2 = (int)-Math.floor(resultExtraLeft + offsetX - blurPixelX) + 1;
			}

			if (resultExtraTop + offsetY - blurPixelY > 0)
			{
				rasterComp3 = (int)Math.ceil(resultExtraTop + offsetY - blurPixelY) + 1;
				rasterComp4 = 0;
			}
			else
			{
				rasterComp3 = 0;
				rasterComp4 = (int)-Math.floor(resultExtraTop + offsetY - blurPixelY) + 1;
			}
		}
		else
		{
			// Outer shadows need only a one-pixel transparent border, because anything outside the
			// raster has no shadow.
			shadowAlpha = 0;
			rasterComp1 = 1;
			rasterComp2 = 1;
			rasterComp3 = 1;
			rasterComp4 = 1;
		}

		// The result covers the content plus one blur margin on each side. Its alpha is already
		// blurred and scaled by strength.
		WritableRaster raster = getShadowAlphaRaster(
			buffer, contentX, contentY, contentWidth, contentHeight,
			scale, blurPixelX, blurPixelY, blurX, blurY, strength, isInner);

		// Argument order maps rasterComp1/3 to left/top and rasterComp2/4 to right/bottom padding;
		// the draw offsets below subtract the left and top pads.
		BufferedImage shadowImage = getShadowBufferedImage(
			raster, shadowAlpha, rasterComp1, rasterComp3, rasterComp2, rasterComp4);

		BufferedImage shadowCanvas = new BufferedImage(buffer.width, buffer.height,
			BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g = shadowCanvas.createGraphics();

		final Color tempColor = new Color(color, true);

		g.setPaint(tempColor);
		// Inner: the content area is filled with colour, then DstOut removes it wherever the
		// shadow alpha is high, leaving colour along the edges. Outer: DstIn keeps the fill only
		// where the shadow alpha is.
		if (isInner)
		{
			g.fillRect(contentX, contentY, contentWidth, contentHeight);
			g.setComposite(AlphaComposite.DstOut);
		}
		else
		{
			g.fillRect(
				(int)(contentX + offsetX - blurPixelX), (int)(contentY + offsetY - blurPixelY),
				contentWidth + blurPixelX * 2, contentHeight + blurPixelY * 2);
			g.setComposite(AlphaComposite.DstIn);
		}
		g.drawImage(shadowImage, AffineTransform.getTranslateInstance(
			contentX + offsetX - blurPixelX - rasterComp1,
			contentY + offsetY - blurPixelY - rasterComp3), null);

		// DstIn keeps the inner shadow only inside the object's shape. DstAtop draws it over the
		// object, clipped to the object.
		if (isInner)
		{
			if (isKnockout || isHideObject)
				g.setComposite(AlphaComposite.DstIn);
			else
				g.setComposite(AlphaComposite.DstAtop);

			g.drawImage(buffer.bitmap.bufferedImage, null, 0, 0);
		}
		else
		{
			// Knockout cuts the object's shape out of the shadow. Hide-object alone leaves the
			// shadow without the object. With neither flag, the object is drawn over its shadow.
			if (isKnockout || isHideObject)
			{
				if (isKnockout)
				{
					g.setComposite(AlphaComposite.DstOut);
					g.drawImage(buffer.bitmap.bufferedImage, null, 0, 0);
				}
			}
			else
			{
				g.setComposite(AlphaComposite.SrcOver);
				g.drawImage(buffer.bitmap.bufferedImage, null, 0, 0);
			}
		}
		
		g.dispose();

		// The canvas keeps the buffer's size, so the margins computed above stay valid.
		buffer.bitmap.bufferedImage = shadowCanvas;
	}

	/**
	 * Builds highlight and shadow edge bands from the difference between the blurred alpha and
	 * copies of it shifted both ways along the angle, tints them, then combines them with the
	 * original by bevel type.
	 */
	public static void applyBevel(Buffer buffer, BevelFilter filter)
	{
		final int bevelType = filter._bevelType;
		final int highlightColor = filter._highlightColor;
		final int shadowColor = filter._shadowColor;
		@SuppressWarnings("unused")
		final double angle = filter._angle;
		final double distance = filter._distance;
		final double blurX = filter._blurX;
		final double blurY = filter._blurY;
		final double strength = filter._strength;
		final boolean isKnockout = filter._isKnockout;

		final double sinAngle = filter._sinAngle;
		final double cosAngle = filter._cosAngle;

		final double scale = buffer.filterScale;

		// Type 1 has zero margins, so its content is the whole buffer; other types keep room on
		// all four sides.
		final int resultExtraLeft = getBevelResultExtraLeft(scale, filter);
		final int resultExtraTop = getBevelResultExtraTop(scale, filter);
		final int resultExtraRight = getBevelResultExtraRight(scale, filter);
		final int resultExtraBottom = getBevelResultExtraBottom(scale, filter);

		final int contentX = resultExtraLeft;
		final int contentY = resultExtraTop;
		final int contentWidth = buffer.width - resultExtraLeft - resultExtraRight;
		final int contentHeight = buffer.height - resultExtraTop - resultExtraBottom;

		final double offsetX = distance * scale * cosAngle;
		final double offsetY = distance * scale * sinAngle;

		final int blurPixelX = getBlurExtraPixels(blurX, scale);
		final int blurPixelY = getBlurExtraPixels(blurY, scale);

		final int bufferWidth = buffer.width;
		final int bufferHeight = buffer.height;

		// The blurred alpha covers the content plus one blur margin per side, which is why the
		// draws below subtract blurPixelX and blurPixelY.
		WritableRaster baseRaster = getBlurredAlphaRaster(
			buffer, contentX, contentY, contentWidth, contentHeight,
			scale, blurPixelX, blurPixelY, blurX, blurY);

		// Shifting by twice the offset and then drawing each band back by one offset puts the two
		// bands on opposite sides of the edge.
		WritableRaster raster1 = getBevelPart(baseRaster, offsetX * 2, offsetY * 2);
		WritableRaster raster2 = getBevelPart(baseRaster, -offsetX * 2, -offsetY * 2);

		// Strength scales and clamps each alpha before tinting; strength 2 turns 100 into 200 and
		// 200 into 255.
		raster1 = adjustForStrength(raster1, strength);
		raster2 = adjustForStrength(raster2, strength);

		BufferedImage coloredRaster1 = colorBevelPart(raster1, highlightColor);
		BufferedImage coloredRaster2 = colorBevelPart(raster2, shadowColor);

		BufferedImage buff = new BufferedImage(buffer.width, buffer.height, BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g = buff.createGraphics();

		// The highlight is shifted back by the offset and the shadow forward by it.
		g.drawImage(coloredRaster1, AffineTransform.getTranslateInstance(
			resultExtraLeft - offsetX - blurPixelX,
			resultExtraTop - offsetY - blurPixelY), null);

		// The shadow band is drawn over the highlight where the two overlap.
		g.setComposite(AlphaComposite.SrcOver);

		g.drawImage(coloredRaster2, AffineTransform.getTranslateInstance(
			resultExtraLeft + offsetX - blurPixelX,
			resultExtraTop + offsetY - blurPixelY), null);

		coloredRaster1.flush();
		coloredRaster2.flush();

		// Type 1 keeps the bevel within the object's shape. Type 2 draws the object over it, or
		// with knockout cuts the object out. Type 3 draws the object beneath it unless knockout.
		// Any other value leaves the bevel alone.
		switch (bevelType)
		{
			case 1:
			{
				if (isKnockout)
					g.setComposite(AlphaComposite.DstIn);
				else
					g.setComposite(AlphaComposite.DstAtop);

				g.drawImage(buffer.bitmap.bufferedImage, null, 0, 0);

				break;
			}
			case 2:
			{
				if (isKnockout)
				{
					g.setComposite(AlphaComposite.DstOut);
				}
				else
					g.setComposite(AlphaComposite.SrcOver);

				g.drawImage(buffer.bitmap.bufferedImage, null, 0, 0);

				break;
			}
			case 3:
			{
				if (!isKnockout)
				{
					g.setComposite(AlphaComposite.DstOver);
					g.drawImage(buffer.bitmap.bufferedImage, null, 0, 0);
				}
			}
		}

		g.dispose();

		buffer.bitmap.bufferedImage = buff;
	}

	/**
	 * Works per pixel and keeps alpha. Hue is added in degrees and wraps; saturation and lightness
	 * are added in the 0..1 range and clamped. Hue 180 on pure red gives h 180, s 1, l 0.5, which
	 * converts to cyan (0, 255, 255).
	 */
	public static void applyAdjustColor(Buffer buffer, AdjustColorFilter filter)
	{
		double hue = filter._hue;
		double saturation = filter._saturation;
		double lightness = filter._lightness;

		for (int x = 0; x < buffer.width; ++x)
			for (int y = 0; y < buffer.height; ++y)
			{
				int pixel = buffer.getPixelColour(x, y);

				// The unsigned shift keeps alpha in 0..255 rather than sign-extending it.
				int pixelA = pixel >>> 24;
				int pixelR = (pixel >> 16) & 0xFF;
				int pixelG = (pixel >> 8) & 0xFF;
				int pixelB = pixel & 0xFF;

				double[] tempHSL = rgbToHSL(pixelR, pixelG, pixelB);

				applyHSL(tempHSL, hue, saturation, lightness);

				int pixelNew = hslToARGB(tempHSL, pixelA);

				buffer.setPixelColour(x, y, pixelNew);
			}
	}

	/**
	 * Blur spreads the same amount both ways on an axis, so left equals right and top equals
	 * bottom.
	 */
	public static int getBlurResultExtraLeft(double scale, BlurFilter filter)
	{
		return getBlurExtraPixels(filter._blurX, scale);
	}

	public static int getBlurResultExtraTop(double scale, BlurFilter filter)
	{
		return getBlurExtraPixels(filter._blurY, scale);
	}

	public static int getBlurResultExtraRight(double scale, BlurFilter filter)
	{
		return getBlurExtraPixels(filter._blurX, scale);
	}

	public static int getBlurResultExtraBottom(double scale, BlurFilter filter)
	{
		return getBlurExtraPixels(filter._blurY, scale);
	}

	/**
	 * For blur, the area that can affect a pixel has the same size as the area the blur spreads
	 * into.
	 */
	@SuppressWarnings("unused")
	public static int getBlurAffectedByExtraLeft(double scale, BlurFilter filter)
	{
		return getBlurResultExtraLeft(scale, filter);
	}

	@SuppressWarnings("unused")
	public static int getBlurAffectedByExtraTop(double scale, BlurFilter filter)
	{
		return getBlurResultExtraTop(scale, filter);
	}

	@SuppressWarnings("unused")
	public static int getBlurAffectedByExtraRight(double scale, BlurFilter filter)
	{
		return getBlurResultExtraRight(scale, filter);
	}

	@SuppressWarnings("unused")
	public static int getBlurAffectedByExtraBottom(double scale, BlurFilter filter)
	{
		return getBlurResultExtraBottom(scale, filter);
	}

	/**
	 * Inner shadows stay inside the object and need no margin. An outer shadow needs the blur
	 * margin minus how far it moves right: blurX 5 at scale 1 gives 2, and a shift of 4 makes -2,
	 * clamped to 0.
	 */
	public static int getShadowResultExtraLeft(double scale, ShadowFilter filter)
	{
		if (filter._isInner) return 0;

		int blurExtraPixels = getBlurExtraPixels(filter._blurX, scale);
		// Floor here and ceil on the right side round fractional shifts outward, so the margins
		// never fall short.
		int distanceExtraPixels = (int)Math.floor(filter._distance * scale * filter._cosAngle);

		int totalExtra = blurExtraPixels - distanceExtraPixels;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	public static int getShadowResultExtraTop(double scale, ShadowFilter filter)
	{
		if (filter._isInner) return 0;

		int blurExtraPixels = getBlurExtraPixels(filter._blurY, scale);
		int distanceExtraPixels = (int)Math.floor(filter._distance * scale * filter._sinAngle);

		int totalExtra = blurExtraPixels - distanceExtraPixels;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	public static int getShadowResultExtraRight(double scale, ShadowFilter filter)
	{
		if (filter._isInner) return 0;

		int blurExtraPixels = getBlurExtraPixels(filter._blurX, scale);
		// With the numbers above the right margin is 2 + 4 = 6.
		int distanceExtraPixels = (int)Math.ceil(filter._distance * scale * filter._cosAngle);

		int totalExtra = blurExtraPixels + distanceExtraPixels;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	public static int getShadowResultExtraBottom(double scale, ShadowFilter filter)
	{
		if (filter._isInner) return 0;

		int blurExtraPixels = getBlurExtraPixels(filter._blurY, scale);
		int distanceExtraPixels = (int)Math.ceil(filter._distance * scale * filter._sinAngle);

		int totalExtra = blurExtraPixels + distanceExtraPixels;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	/**
	 * These mirror the result margins. The left value uses the right-margin formula and the right
	 * value the left one, and they ignore _isInner.
	 */
	@SuppressWarnings("unused")
	public static int getShadowAffectedByExtraLeft(double scale, ShadowFilter filter)
	{
		int affectedBlurExtra = getBlurExtraPixels(filter._blurX, scale);
		int distanceExtra = (int)Math.ceil(filter._distance * scale * filter._cosAngle);

		int totalExtra = affectedBlurExtra + distanceExtra;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	@SuppressWarnings("unused")
	public static int getShadowAffectedByExtraTop(double scale, ShadowFilter filter)
	{
		int affectedBlurExtra = getBlurExtraPixels(filter._blurY, scale);
		int distanceExtra = (int)Math.ceil(filter._distance * scale * filter._sinAngle);

		int totalExtra = affectedBlurExtra + distanceExtra;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	@SuppressWarnings("unused")
	public static int getShadowAffectedByExtraRight(double scale, ShadowFilter filter)
	{
		int affectedBlurExtra = getBlurExtraPixels(filter._blurX, scale);
		int distanceExtra = (int)Math.floor(filter._distance * scale * filter._cosAngle);

		int totalExtra = affectedBlurExtra - distanceExtra;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	@SuppressWarnings("unused")
	public static int getShadowAffectedByExtraBottom(double scale, ShadowFilter filter)
	{
		int affectedBlurExtra = getBlurExtraPixels(filter._blurY, scale);
		int distanceExtra = (int)Math.floor(filter._distance * scale * filter._sinAngle);

		int totalExtra = affectedBlurExtra - distanceExtra;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	/**
	 * Bevel bands extend both ways along the offset, so its magnitude counts on every side; blur
	 * 3, distance 2 and angle 0 at scale 1 give 1 + 2 = 3.
	 */
	public static int getBevelResultExtraLeft(double scale, BevelFilter filter)
	{
		if (filter._bevelType == 1) return 0;

		int blurExtraPixels = getBlurExtraPixels(filter._blurX, scale);
		int distanceExtraPixels = (int)Math.ceil(Math.abs(filter._distance * scale * filter._cosAngle));

		int totalExtra = blurExtraPixels + distanceExtraPixels;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	public static int getBevelResultExtraTop(double scale, BevelFilter filter)
	{
		if (filter._bevelType == 1) return 0;

		int blurExtraPixels = getBlurExtraPixels(filter._blurY, scale);
		int distanceExtraPixels = (int)Math.ceil(Math.abs(filter._distance * scale * filter._sinAngle));

		int totalExtra = blurExtraPixels + distanceExtraPixels;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	public static int getBevelResultExtraRight(double scale, BevelFilter filter)
	{
		return getBevelResultExtraLeft(scale, filter);
	}

	public static int getBevelResultExtraBottom(double scale, BevelFilter filter)
	{
		return getBevelResultExtraTop(scale, filter);
	}

	/**
	 * The blur margin counts twice here, unlike in the result margins.
	 */
	@SuppressWarnings("unused")
	public static int getBevelAffectedByExtraLeft(double scale, BevelFilter filter)
	{
		int blurExtraPixels = getBlurExtraPixels(filter._blurX, scale) * 2;
		int distanceExtraPixels = (int)Math.ceil(Math.abs(filter._distance * scale * filter._cosAngle));

		int totalExtra = blurExtraPixels + distanceExtraPixels;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	@SuppressWarnings("unused")
	public static int getBevelAffectedByExtraTop(double scale, BevelFilter filter)
	{
		int blurExtraPixels = getBlurExtraPixels(filter._blurY, scale) * 2;
		int distanceExtraPixels = (int)Math.ceil(Math.abs(filter._distance * scale * filter._sinAngle));

		int totalExtra = blurExtraPixels + distanceExtraPixels;

		if (totalExtra < 0) return 0;

		return totalExtra;
	}

	@SuppressWarnings("unused")
	public static int getBevelAffectedByExtraRight(double scale, BevelFilter filter)
	{
		return getBevelAffectedByExtraLeft(scale, filter);
	}

	@SuppressWarnings("unused")
	public static int getBevelAffectedByExtraBottom(double scale, BevelFilter filter)
	{
		return getBevelAffectedByExtraTop(scale, filter);
	}

	// Util =================================================

	private static Color[] getColors(int[] pixels)
	{
		Color[] colors = new Color[pixels.length];

		for (int i = 0; i < pixels.length; ++i)
			colors[i] = new Color(pixels[i], true);

		return colors;
	}

	/**
	 * Blur 4 at scale 1.5 gives ceil(3 * 1.5 / 2) = 3 extra pixels per side.
	 */
	private static int getBlurExtraPixels(double blur, double scale)
	{
		if (blur <= 1) return 0;
		return (int)Math.ceil((blur - 1) * scale / 2);
	}

	/**
	 * Builds a box kernel of 2 * extraPixelX + 1 taps for an ideal width of (blur - 1) * scale +
	 * 1. When extraPixelX comes from getBlurExtraPixels with the same blur and scale, the tap
	 * count is that width rounded up to an odd number.
	 */
	private static float[] createKernelData(double blur, double scale, int extraPixelX)
	{
		double kernelSize = (blur - 1) * scale + 1;

		float[] data = new float[extraPixelX * 2 + 1];

		float filling = (float)(1.0 / kernelSize);

		for (int i = 0; i < data.length; ++i)
			data[i] = filling;

		// For a fractional or even width, the two end taps share what the inner taps leave. Blur 4
		// at scale 1 gives 5 taps of 0.25, ends (1 - 0.75) / 2 = 0.125, sum 1. Blur 5 gives five
		// equal taps of 0.2.
		if (extraPixelX * 2 + 1 != kernelSize)
		{
			data[0] = ((1 - filling * (extraPixelX * 2 - 1)) / 2);
			data[extraPixelX * 2] = ((1 - filling * (extraPixelX * 2 - 1)) / 2);
		}

		// Add a tiny bit to each weight to counter rounding errors
		for (int i = 0; i < data.length; ++i)
			data[i] += 0.5 / 255.0 / data.length;

		return data;
	}

	/**
	 * Blurs the buffer's alpha over the content area, then maps it through a strength table; the
	 * inner variant inverts around full alpha.
	 */
	private static WritableRaster getShadowAlphaRaster(Buffer buffer,
		int contentX, int contentY, int contentWidth, int contentHeight,
		double scale, int blurExtraX, int blurExtraY, double blurX, double blurY,
		double strength, boolean isInner)
	{
		WritableRaster rasterBefore = null;
		WritableRaster rasterAfterCB = buffer.bitmap.bufferedImage.getAlphaRaster();
		WritableRaster rasterAfterBlur = rasterAfterCB.createCompatibleWritableRaster(
			contentWidth + blurExtraX * 4, contentHeight + blurExtraY * 4);

		// Buffer pixel (contentX, contentY) lands at twice the blur margin. The doubled margin
		// holds the convolution's zero edge strip, which is cropped off below. Buffer parts
		// outside the new raster are dropped by setRect.
		rasterAfterBlur.setRect(blurExtraX * 2 - contentX, blurExtraY * 2 - contentY, rasterAfterCB);

		rasterBefore = rasterAfterBlur;

		if (blurExtraX > 0)
		{
			float[] kernelData = createKernelData(blurX, scale, blurExtraX);

			Kernel kernel = new Kernel(kernelData.length, 1, kernelData);
			ConvolveOp convOp = new ConvolveOp(kernel);

			rasterAfterBlur = rasterBefore.createCompatibleWritableRaster(
				rasterBefore.getWidth(), rasterBefore.getHeight());

			convOp.filter(rasterBefore, rasterAfterBlur);

			rasterBefore = rasterAfterBlur;
		}

		if (blurExtraY > 0)
		{
			float[] kernelData = createKernelData(blurY, scale, blurExtraY);

			Kernel kernel = new Kernel(1, kernelData.length, kernelData);
			ConvolveOp convOp = new ConvolveOp(kernel);

			rasterAfterBlur = rasterBefore.createCompatibleWritableRaster(
				rasterBefore.getWidth(), rasterBefore.getHeight());

			convOp.filter(rasterBefore, rasterAfterBlur);

			rasterBefore = rasterAfterBlur;
		}

		// Cropping one margin off each side leaves the content plus one margin. The child shares
		// its parent's data, but the lookup below writes to a new raster.
		WritableRaster finalRaster = rasterBefore.createWritableChild(
			blurExtraX, blurExtraY,
			rasterBefore.getWidth() - blurExtraX * 2, rasterBefore.getHeight() - blurExtraY * 2,
			0, 0, null);

		// Outer with strength 0.5 maps 200 to 100. Inner maps 255 - (255 - i) * strength, so i = 0
		// gives 128 and full alpha stays 255. Results are clamped to 0..255.
		short[] strengthData = new short[0xFF - 0x00 + 1];

		for (int i = 0; i <= 0xFF; ++i)
		{
			int value;

			if (isInner)
				value = (int)Math.round(0xFF - ((0xFF - i) * strength));
			else
				value = (int)Math.round(i * strength);

			if (value < 0)
				strengthData[i] = 0;
			else if (value > 255)
				strengthData[i] = 255;
			else
				strengthData[i] = (short)value;
		}

		ShortLookupTable slt = new ShortLookupTable(0, strengthData);
		LookupOp lOp = new LookupOp(slt, null);

		// The lookup writes into a new raster of the same layout, leaving the blurred data
		// unchanged.
		finalRaster = lOp.filter(finalRaster, lOp.createCompatibleDestRaster(finalRaster));

		return finalRaster;
	}

	/**
	 * The color argument is used as an alpha. The raster is placed inside a black border of that
	 * alpha with the given pads. The non-premultiplied type lets the alpha band be written
	 * directly without touching the colour bytes.
	 */
	private static BufferedImage getShadowBufferedImage(WritableRaster alphaRaster, int color,
		int padLeft, int padTop, int padRight, int padBottom)
	{
		BufferedImage bufferedImage = new BufferedImage(
			alphaRaster.getWidth() + padLeft + padRight,
			alphaRaster.getHeight() + padTop + padBottom,
			BufferedImage.TYPE_INT_ARGB);

		Graphics2D g = bufferedImage.createGraphics();
		// Src writes the border alpha exactly, rather than blending it onto the new transparent
		// image.
		g.setComposite(AlphaComposite.Src);
		g.setPaint(new Color(0, 0, 0, color));
		g.fillRect(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());
		g.dispose();

		bufferedImage.getAlphaRaster().setRect(padLeft, padTop, alphaRaster);

		return bufferedImage;
	}

	/**
	 * With no blur this returns the content area of the buffer's own alpha raster, sharing its
	 * data. The later bevel steps only read it,
	 * so the buffer is not changed.
	 */
	private static WritableRaster getBlurredAlphaRaster(Buffer buffer,
		int contentX, int contentY, int contentWidth, int contentHeight,
		double scale, int blurExtraX, int blurExtraY, double blurX, double blurY)
	{
		if (blurExtraX <= 0 && blurExtraY <= 0)
			return buffer.bitmap.bufferedImage.getAlphaRaster().createWritableChild(
				contentX, contentY, contentWidth, contentHeight, 0, 0, null);

		// The blur path matches getShadowAlphaRaster but has no strength lookup, and it returns
		// new data rather than a view of the buffer.
		WritableRaster rasterBefore = null;
		WritableRaster rasterAfterCB = buffer.bitmap.bufferedImage.getAlphaRaster();
		WritableRaster rasterAfterBlur = rasterAfterCB.createCompatibleWritableRaster(
			contentWidth + blurExtraX * 4, contentHeight + blurExtraY * 4);

		rasterAfterBlur.setRect(blurExtraX * 2 - contentX, blurExtraY * 2 - contentY, rasterAfterCB);

		rasterBefore = rasterAfterBlur;

		if (blurExtraX > 0)
		{
			float[] kernelData = createKernelData(blurX, scale, blurExtraX);

			Kernel kernel = new Kernel(kernelData.length, 1, kernelData);
			ConvolveOp convOp = new ConvolveOp(kernel);

			rasterAfterBlur = rasterBefore.createCompatibleWritableRaster(
				rasterBefore.getWidth(), rasterBefore.getHeight());

			convOp.filter(rasterBefore, rasterAfterBlur);

			rasterBefore = rasterAfterBlur;
		}

		if (blurExtraY > 0)
		{
			float[] kernelData = createKernelData(blurY, scale, blurExtraY);

			Kernel kernel = new Kernel(1, kernelData.length, kernelData);
			ConvolveOp convOp = new ConvolveOp(kernel);

			rasterAfterBlur = rasterBefore.createCompatibleWritableRaster(
				rasterBefore.getWidth(), rasterBefore.getHeight());

			convOp.filter(rasterBefore, rasterAfterBlur);

			rasterBefore = rasterAfterBlur;
		}

		rasterAfterBlur = rasterBefore.createWritableChild(
			blurExtraX, blurExtraY,
			rasterBefore.getWidth() - blurExtraX * 2, rasterBefore.getHeight() - blurExtraY * 2,
			0, 0, null);

		return rasterAfterBlur;
	}

	/**
	 * Each output pixel is the source alpha minus the alpha one offset behind it, clamped to
	 * 0..255. This leaves only the bands where alpha rises along the offset direction. An offset
	 * at least as large as the raster in either direction returns the input raster itself.
	 */
	private static WritableRaster getBevelPart(WritableRaster rasterBefore, double offsetX, double offsetY)
	{
		int rasterWidth = rasterBefore.getWidth();
		int rasterHeight = rasterBefore.getHeight();
		// Offsets round away from zero: 2.3 becomes 3 and -2.3 becomes -3.
		int offsetXInt = (offsetX > 0) ? (int)Math.ceil(offsetX) : (int)(Math.floor(offsetX));
		int offsetYInt = (offsetY > 0) ? (int)Math.ceil(offsetY) : (int)(Math.floor(offsetY));

		if (offsetXInt >= rasterWidth) return rasterBefore;
		if (offsetYInt >= rasterHeight) return rasterBefore;

		if (offsetXInt + rasterWidth <= 0) return rasterBefore;
		if (offsetYInt + rasterHeight <= 0) return rasterBefore;

		// Band 0 is read as the only band; the rasters passed in hold alpha alone.
		int[] sourcePixels = new int[rasterWidth * rasterHeight];

		rasterBefore.getSamples(0, 0, rasterWidth, rasterHeight, 0, sourcePixels);

		int cx1A, cx1B, cx2;
		int cy1A, cy1B, cy2;

		// cx1A and cy1A mark where the kept region starts; cx1B and cy1B mark its partner one
		// offset back; cx2 and cy2 give the overlap size.
		if (offsetXInt >= 0)
		{
			cx1A = offsetXInt;
			cx1B = 0;
			cx2 = rasterWidth - offsetXInt;
		}
		else
		{
			cx1A = 0;
			cx1B = -offsetXInt;
			cx2 = rasterWidth + offsetXInt;
		}

		if (offsetYInt >= 0)
		{
			cy1A = offsetYInt;
			cy1B = 0;
			cy2 = rasterHeight - offsetYInt;
		}
		else
		{
			cy1A = 0;
			cy1B = -offsetYInt;
			cy2 = rasterHeight + offsetYInt;
		}

		WritableRaster rasterAfter = rasterBefore.createCompatibleWritableRaster();
		rasterAfter.setRect(rasterBefore);

		int[] newPixels = new int[cx2 * cy2];

		for (int x = 0; x < cx2; ++x)
			for (int y = 0; y < cy2; ++y)
			{
				// With offset 3 on x, output at column 5 is source[5] - source[2]; a drop in alpha
				// clamps to 0.
				int temp = sourcePixels[(y + cy1A) * rasterWidth + (x + cx1A)] - sourcePixels[(y + cy1B) * rasterWidth + (x + cx1B)];

				if (temp < 0)
					temp = 0;
				else if (temp > 0xFF)
					temp = 0xFF;

				newPixels[y * cx2 + x] = temp;
			}

		// Only the overlap is overwritten. Rows and columns without a partner keep the source
		// alpha copied in above.
		rasterAfter.setSamples(cx1A, cy1A, cx2, cy2, 0, newPixels);

		return rasterAfter;
	}

	/**
	 * Multiplies each alpha by strength through a lookup table and clamps to 0..255; strength 0.5
	 * turns 255 into 128.
	 */
	private static WritableRaster adjustForStrength(WritableRaster raster, double strength)
	{
		WritableRaster finalRaster = raster.createCompatibleWritableRaster();

		short[] strengthData = new short[0xFF - 0x00 + 1];

		for (int i = 0; i <= 0xFF; ++i)
		{
			int value;

			value = (int)Math.round(i * strength);

			if (value < 0)
				strengthData[i] = 0;
			else if (value > 255)
				strengthData[i] = 255;
			else
				strengthData[i] = (short)value;
		}

		ShortLookupTable slt = new ShortLookupTable(0, strengthData);
		LookupOp lOp = new LookupOp(slt, null);

		finalRaster = lOp.filter(raster, finalRaster);

		return finalRaster;
	}

	/**
	 * Returns an image of the given colour whose alpha is the colour's alpha times the raster
	 * value; an opaque colour with raster 128 gives alpha 128.
	 */
	private static BufferedImage colorBevelPart(WritableRaster originalRaster, int color)
	{
		BufferedImage inputImage = new BufferedImage(originalRaster.getWidth(), originalRaster.getHeight(),
			BufferedImage.TYPE_INT_ARGB);

		// The raster becomes the alpha of an otherwise black image, which DstIn uses as a mask.
		inputImage.getAlphaRaster().setRect(originalRaster);

		BufferedImage colored = new BufferedImage(originalRaster.getWidth(), originalRaster.getHeight(),
			BufferedImage.TYPE_INT_ARGB);

		Graphics2D g = colored.createGraphics();

		g.setPaint(new Color(color, true));

		g.fillRect(0, 0, originalRaster.getWidth(), originalRaster.getHeight());
		g.setComposite(AlphaComposite.DstIn);
		g.drawImage(inputImage, null, null);

		g.dispose();
		inputImage.flush();

		return colored;
	}

	/**
	 * Standard RGB to HSL conversion with hue in degrees 0..360 and saturation and lightness in
	 * 0..1.
	 */
	private static double[] rgbToHSL(int r, int g, int b)
	{
		double h, s, l;

		double tempR = r / 255f;
		double tempG = g / 255f;
		double tempB = b / 255f;

		double cMax = Math.max(Math.max(tempR, tempG), tempB);
		double cMin = Math.min(Math.min(tempR, tempG), tempB);

		double delta = cMax - cMin;

		// When red is largest and blue exceeds green, the remainder is negative. For (255, 0, 128)
		// it gives about -0.5, so -30 degrees, which the wrap below turns into 330.
		if (delta == 0)
			h = 0;
		else if (cMax == tempR)
			h = ((tempG - tempB) / delta) % 6;
		else if (cMax == tempG)
			h = ((tempB - tempR) / delta) + 2;
		else
			h = ((tempR - tempG) / delta) + 4;

		h *= 60;

		l = (cMax + cMin) / 2;

		// Grays have delta 0 and get saturation 0. This branch also covers lightness 0 or 1, where
		// the divisor would be zero.
		if (delta == 0)
			s = 0;
		else
			s = delta / (1 - Math.abs(2 * l - 1));

		// Hue is wrapped into 0..360 and the other two are clamped, absorbing float rounding.
		h %= 360;

		if (h < 0)
			h += 360;

		if (s < 0)
			s = 0;
		else if (s > 1)
			s = 1;

		if (l < 0)
			l = 0;
		else if (l > 1)
			l = 1;

		double[] hsl = new double[] {h, s, l};

		return hsl;
	}

	/**
	 * Writes the adjusted values back into the same array, which hslToARGB then reads.
	 */
	private static void applyHSL(double[] temp, double hue, double saturation, double lightness)
	{
		double h = temp[0];
		double s = temp[1];
		double l = temp[2];

		h += hue;
		s += saturation;
		l += lightness;

		// Hue wraps both ways: 350 + 30 gives 20, and -30 gives 330.
		h %= 360;

		if (h < 0)
			h += 360;

		if (s < 0)
			s = 0;
		else if (s > 1)
			s = 1;

		if (l < 0)
			l = 0;
		else if (l > 1)
			l = 1;

		temp[0] = h;
		temp[1] = s;
		temp[2] = l;
	}

	/**
	 * Converts HSL back to RGB through chroma c, the second-largest component x and lightness
	 * offset m, then packs a into the top byte.
	 */
	private static int hslToARGB(double[] temp, int a)
	{
		double h = temp[0];
		double s = temp[1];
		double l = temp[2];

		// Chroma is largest at lightness 0.5 and falls to zero at black or white.
		double c = (1 - Math.abs(2 * l - 1)) * s;

		// Hue sector (0..6)
		double hPrime = h / 60;

		// x rises and falls within each 60-degree sector: hPrime 0.5 gives c * 0.5, and hPrime 1
		// gives c.
		double x = hPrime;
		x %= 2;
		x = Math.abs(x - 1);
		x = c * (1 - x);

		double rn, gn, bn;
		if (hPrime >= 0 && hPrime < 1)
		{
			rn = c;
			gn = x;
			bn = 0;
		}
		else if (hPrime >= 1 && hPrime < 2)
		{
			rn = x;
			gn = c;
			bn = 0;
		}
		else if (hPrime >= 2 && hPrime < 3)
		{
			rn = 0;
			gn = c;
			bn = x;
		}
		else if (hPrime >= 3 && hPrime < 4)
		{
			rn = 0;
			gn = x;
			bn = c;
		}
		else if (hPrime >= 4 && hPrime < 5)
		{
			rn = x;
			gn = 0;
			bn = c;
		}
		else
		{
			// Covers hPrime 5..6; applyHSL keeps hue below 360, so hPrime stays below 6.
			rn = c;
			gn = 0;
			bn = x;
		}

		double m = l - (c / 2);

		rn = (rn + m) * 255;
		gn = (gn + m) * 255;
		bn = (bn + m) * 255;

		// The int casts truncate rather than round, so 254.9 becomes 254. a must lie within 0..255
		// to fit the top byte.
		int argb = (a << 24) | ((int)rn << 16) | ((int)gn << 8) | ((int)bn);

		return argb;
	}
}
