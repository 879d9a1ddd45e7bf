/*
 * Draws a platform image inside a display object in one of three ways: once at an offset and
 * scale; sliced, so fixed segments keep their size while the segments between them stretch; or as
 * repeated tiles, optionally mirrored. _paintContent picks the path from the scale mode. The slice
 * path trims the slice lists to the object's bounds, scales them into destination positions and
 * paints each segment through a clip, while the tile path paints whole copies inside a clip of the
 * bounds. Outline and bitmap bounds come from explicit paths when given, otherwise from the image
 * placed by its offset and scale. The initial scale mode and slices, and an image loaded from an
 * HTTP response, come from the current ImageAttributes.
 */
package bririvia.display;

import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;
import bririvia.display.graphics.Buffer;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.platform.graphics.GraphicsManager;
import bririvia.platform.graphics.PaintObjectImage;

/**
 * {title:Class: Image}
 * Displays an image. An image is an in memory representation of an image. It is made up of an IODevice and a bitmap outline. The IODevice is the actual raw byte data of the image. The bitmap outline is an approximation of the non-transparent areas of the image.
 */

public class Image extends DisplayObject
{
	//{ Constants --------------------------------------------------------------------------------------------------------------------------------

	//The image is stretched with no special scaling.
	//Type: Integer = 0
	public static final int SCALEMODE_NORMAL =0;

	//The image is divided by sliceXs and sliceYs. The slice segments keep their size while the segments between them are stretched.
	//Type: Integer = 1
	public static final int SCALEMODE_SLICE =1;

	//The image is not stretched directly. Instead the ScaleX and ScaleY properties determine how many times the image is repeated, similar to the CSS property background-image.
	//Type: Integer = 2
	public static final int SCALEMODE_TILE =2;

	//The image is not stretched directly. Instead the ScaleX and ScaleY properties determine how many times the image is repeated, similar to the CSS property background-image. When the image is repeated it is also flipped, so it appears continuous at the boundaries between repetitions.
	//Type: Integer = 3
	public static final int SCALEMODE_TILEFLIPPED =3;

	//{ Vars -------------------------------------------------------------------------------------------------------------------------------------

	private bririvia.platform.graphics.Image image;
	/**
	 * doNormalPaint and the bitmap bounds translate by imageX and imageY and then scale by
	 * imageScaleX and imageScaleY, so the offset itself is not multiplied by the image scale.
	 */
	private double imageX;
	private double imageY;
	private double imageScaleX;
	private double imageScaleY;
	/**
	 * When set, imageOutline replaces the outline computed from the image and imageBitmapOutline
	 * replaces the image's bitmap bounds; both are used as given, without the image offset or
	 * scale.
	 */
	private Path imageOutline;
	private Path imageBitmapOutline;

	/**
	 * Read by _paintContent on each paint. The slice lists are read only in slice mode, where a
	 * null list means no slice values on that axis.
	 */
	private int _scaleMode;
	private Array<Double> _sliceXs;
	private Array<Double> _sliceYs;

	//{ Get/Set accessors ------------------------------------------------------------------------------------------------------------------------

	public int _get_scaleMode() {
		return _scaleMode;
	}

	public int _set_scaleMode(int value) {
		_scaleMode = value;
		return value;
	}


	public Array<Double> _get_sliceXs() {
		return _sliceXs;
	}

	public Array<Double> _set_sliceXs(Array<Double> value) {
		_sliceXs = value;
		return value;
	}


	public Array<Double> _get_sliceYs() {
		return _sliceYs;
	}

	public Array<Double> _set_sliceYs(Array<Double> value) {
		_sliceYs = value;
		return value;
	}

	//}
	//{ Constructor ------------------------------------------------------------------------------------------------------------------------------

	public Image() { this(null); }
	public Image(File ioDevice) { this(ioDevice, 0.0, 0.0, 1.0, 1.0, null, null, null); }
	/**
	 * bitmapOutline is stored only on the platform image, so it has no effect when ioDevice is
	 * null and no image is created.
	 */
	public Image(File ioDevice, double imageX, double imageY, double imageScaleX, double imageScaleY, Path imageOutline, Path imageBitmapOutline, Path bitmapOutline)
	{
		super();
		if (ioDevice != null)
		{
			image = new bririvia.platform.graphics.Image(ioDevice);
		}
		this.imageX = imageX;
		this.imageY = imageY;
		this.imageScaleX = imageScaleX;
		this.imageScaleY = imageScaleY;
		this.imageOutline = imageOutline;
		this.imageBitmapOutline = imageBitmapOutline;
		if (image != null)
		{
			image.bitmapOutline = bitmapOutline;
		}
	}

	//}
	//{ Inherited Methods ------------------------------------------------------------------------------------------------------------------------

	@Override
	protected void _createOutline()
	{
		// An explicit outline wins; otherwise the image's own outline is moved into object space
		// by the image scale and offset; with no image the outline is an empty path.
		if (imageOutline != null)
		{
			_outline = imageOutline;
		} else if (image != null)
		{
			_outline = image.getOutline();
			_outline = _outline.transform(new Matrix(imageScaleX, 0.0, 0.0, imageScaleY, imageX, imageY), true);
		} else
		{
			_outline = new Path();
		}
	}


	@Override
	protected List<Rectangle> _getBitmapBoundsDisregardMaskFilters(Matrix transform, double effectScale)
	{
		// The cached list is reused only while both the transform and effectScale equal those of
		// the last computation.
		if (_bitmapBoundsDisregardMaskFilters != null && transform.equals(_bitmapBoundsUsingTransform) && effectScale == _bitmapBoundsUsingFilterScale)
		{
			return _bitmapBoundsDisregardMaskFilters;
		}

		Rectangle bitmapBounds;
		if (imageBitmapOutline != null)
		{
			bitmapBounds = imageBitmapOutline.getBitmapBounds(transform, 1);
		} else if (image != null)
		{
			// Cloning keeps the offset and scale added here out of the caller's transform, which
			// is also stored below as the cache key.
			Matrix t = transform.clone();
			t.translate(imageX, imageY);
			t.scale(imageScaleX, imageScaleY);
			bitmapBounds = image.getBitmapBounds(t);
		} else
		{
			bitmapBounds = null;
		}

		List<Rectangle> res;
		// Missing bounds give an empty list rather than null.
		if (bitmapBounds == null)
		{
			res = new ArrayList<Rectangle>();
		} else
		{
			res = new ArrayList<Rectangle>();
			res.add(bitmapBounds);
		}
		_bitmapBoundsDisregardMaskFilters = res;
		_bitmapBoundsUsingTransform = transform;
		_bitmapBoundsUsingFilterScale = effectScale;
		// The other two bounds caches are cleared, so they are computed again after this result
		// changes.
		_bitmapBounds = null;
		_bitmapBoundsDisregardMask = null;
		return res;
	}


	@Override
	protected boolean _hitTestPointDisregardMask(double x, double y)
	{
		// Hit testing uses the outline from _createOutline, not the image pixels.
		return _getOutline().containsPoint(new Point(x, y));
	}


	@Override
	protected void _paintContent(Buffer thisBuffer, Rectangle shapeBounds)
	{
		// The outer save and restore undo buffer changes made by the paint helpers; a scaleMode
		// matching none of the cases paints nothing.
		thisBuffer.save();
		switch (_scaleMode)
		{
			case SCALEMODE_NORMAL:
				doNormalPaint(thisBuffer);
				break;
			case SCALEMODE_SLICE:
				doSlicePaint(thisBuffer);
				break;
			case SCALEMODE_TILE:
				doTilePaint(thisBuffer, false);
				break;
			case SCALEMODE_TILEFLIPPED:
				doTilePaint(thisBuffer, true);
				break;
		}
		thisBuffer.restore();
	}

	//}
	//{ Helper Methods ---------------------------------------------------------------------------------------------------------------------------

	private void doNormalPaint(Buffer screenBuffer)
	{
		if (image == null) { return; }

		// Translating before scaling places the image at imageX, imageY in object units, with only
		// the image itself multiplied by the image scale.
		screenBuffer.save();
		screenBuffer.translate(imageX, imageY);
		screenBuffer.scale(imageScaleX, imageScaleY);
		image.paint(screenBuffer);
		screenBuffer.restore();
	}


	/**
	 * The slice positions, in object coordinates, split the bounds on each axis into alternating
	 * fixed and stretched segments, and paintSlice paints each pairing of an x segment with a y
	 * segment. Destination positions are multiplied by the absolute object scale, and paintSlice
	 * divides that scale back out of the buffer.
	 */
	private void doSlicePaint(Buffer theBuffer)
	{
		double scaleX = _get_scaleX();
		double scaleY = _get_scaleY();

		double absoluteScaleX = Math.abs(scaleX);
		double absoluteScaleY = Math.abs(scaleY);

		Rectangle bounds = this.getBounds();
		double boundsLeft = bounds._get_left();
		double boundsTop = bounds._get_top();
		double boundsRight = bounds._get_right();
		double boundsBottom = bounds._get_bottom();

		// The slice lists are copied so trimming leaves the stored arrays unchanged; each returned
		// flag is true when the first remaining segment on that axis is fixed.
		List<Double> thisSliceXs = _sliceXs == null ? new ArrayList<Double>() : new ArrayList<Double>(_sliceXs.list);
		boolean startSliceXs = trimSlicesByBounds(thisSliceXs, boundsLeft, boundsRight);

		List<Double> thisSliceYs = _sliceYs == null ? new ArrayList<Double>() : new ArrayList<Double>(_sliceYs.list);
		boolean startSliceYs = trimSlicesByBounds(thisSliceYs, boundsTop, boundsBottom);

		// Example: slices 10 and 90 over bounds 0 to 100 at scale 2 trim to 0, 10, 90, 100 and
		// scale to 0, 10, 190, 200.
		List<Double> dstSliceXs = scaleSlices(thisSliceXs, startSliceXs, absoluteScaleX);
		List<Double> dstSliceYs = scaleSlices(thisSliceYs, startSliceYs, absoluteScaleY);

		//center segments in both directions:
		for (int i = startSliceXs ? 1 : 0; i < thisSliceXs.size() - 1; i = i + 2)
		{
			// Stepping by two from the first stretched segment picks only segments stretched on
			// both axes, so these are painted first and lie beneath the rest.
			for (int k = startSliceYs ? 1 : 0; k < thisSliceYs.size() - 1; k = k + 2)
			{
				paintSlice(theBuffer, thisSliceXs.get(i), thisSliceYs.get(k), thisSliceXs.get(i + 1), thisSliceYs.get(k + 1), dstSliceXs.get(i), dstSliceYs.get(k), dstSliceXs.get(i + 1), dstSliceYs.get(k + 1));
			}
		}

		//slice segment in one direction only:
		for (int i = 0; i < thisSliceXs.size() - 1; i++)
		{
			// The two flags differ exactly when segment i and segment k are of different kinds,
			// which selects segments fixed on one axis and stretched on the other.
			boolean centerSliceX = startSliceXs == (i % 2 == 0);
			for (int k = 0; k < thisSliceYs.size() - 1; k++)
			{
				boolean centerSliceY = startSliceYs == (k % 2 == 0);
				if (centerSliceX != centerSliceY)
				{
					paintSlice(theBuffer, thisSliceXs.get(i), thisSliceYs.get(k), thisSliceXs.get(i + 1), thisSliceYs.get(k + 1), dstSliceXs.get(i), dstSliceYs.get(k), dstSliceXs.get(i + 1), dstSliceYs.get(k + 1));
				}
			}
		}

		//slice segments in both directions:
		for (int i = startSliceXs ? 0 : 1 ; i < thisSliceXs.size() - 1; i = i + 2)
		{
			// Segments fixed on both axes, the corners of a nine-slice layout, are painted last,
			// over the segments they border.
			for (int k = startSliceYs ? 0 : 1; k < thisSliceYs.size() - 1; k = k + 2)
			{
				paintSlice(theBuffer, thisSliceXs.get(i), thisSliceYs.get(k), thisSliceXs.get(i + 1), thisSliceYs.get(k + 1), dstSliceXs.get(i), dstSliceYs.get(k), dstSliceXs.get(i + 1), dstSliceYs.get(k + 1));
			}
		}
	}


	/**
	 * Rewrites sliceValues so the list starts at minBound and ends at maxBound, dropping values
	 * outside that range. The region before the first value counts as fixed, and each value
	 * switches between fixed and stretched, so the return value tells whether the first remaining
	 * segment is fixed. Example: 10, 90 over 0 to 100 becomes 0, 10, 90, 100 and returns true; 0,
	 * 10, 90, 100 is kept and returns false, since its first segment lies after one switch.
	 */
	private boolean trimSlicesByBounds(List<Double> sliceValues, double minBound, double maxBound)
	{
		boolean res;

		//Trim minimum bounds:
		int minBoundTrimCount = 0;
		while (minBoundTrimCount < sliceValues.size())
		{
			if (sliceValues.get(minBoundTrimCount) >= minBound) { break; }
			minBoundTrimCount++;
		}

		// When no value equals minBound, minBound is inserted as the new start, and the first
		// segment lies in the region before the first kept value, which is fixed after an even
		// count of dropped values.
		if (minBoundTrimCount >= sliceValues.size() || sliceValues.get(minBoundTrimCount) > minBound)
		{
			res = minBoundTrimCount % 2 == 0;
			for (int i = 0; i < minBoundTrimCount; i++)
			{
				sliceValues.remove(0);
			}
			sliceValues.add(0, minBound);
		} else
		{
			// When a value equals minBound it becomes the start, so the first segment follows that
			// value and is fixed only after an odd count of dropped values.
			res = minBoundTrimCount % 2 == 1;
			for (int i = 0; i < minBoundTrimCount; i++)
			{
				sliceValues.remove(0);
			}
		}

		//Trim maximum bounds:
		int maxBoundTrimCount = 1;
		while (maxBoundTrimCount < sliceValues.size())
		{
			if (sliceValues.get(maxBoundTrimCount) >= maxBound) { break; }
			maxBoundTrimCount++;
		}

		// Values at or beyond the first one reaching maxBound are dropped and maxBound is
		// appended, unless that value equals maxBound, in which case it is kept as the end.
		if (maxBoundTrimCount >= sliceValues.size() || sliceValues.get(maxBoundTrimCount) > maxBound)
		{
			for (int i = sliceValues.size() - 1; i >= maxBoundTrimCount; i--)
			{
				sliceValues.remove(i);
			}
			sliceValues.add(maxBound);
		} else
		{
			for (int i = sliceValues.size() - 1; i > maxBoundTrimCount; i--)
			{
				sliceValues.remove(i);
			}
		}

		return res;
	}


	/**
	 * Maps trimmed source positions to destination positions spanning the source span times scale.
	 * Fixed segments keep their length and stretched segments share the remainder; if the fixed
	 * segments alone need the whole destination length or more, they shrink proportionally and
	 * stretched segments get zero length. Example: 0, 10, 90, 100 with a fixed first segment at
	 * scale 0.1 has a fixed total of 20 against 10, so the factor 0.5 gives 0, 5, 5, 10.
	 */
	private List<Double> scaleSlices(List<Double> srcSliceValues, boolean startSegmentAreSlices, double scale)
	{
		double srcSlicesTotal = 0.0;
		for (int i = (startSegmentAreSlices ? 0 : 1); i < srcSliceValues.size() - 1; i = i + 2)
		{
			srcSlicesTotal += srcSliceValues.get(i + 1) - srcSliceValues.get(i);
		}

		double dstTotal = (srcSliceValues.get(srcSliceValues.size() - 1) - srcSliceValues.get(0)) * scale;

		double sliceSegmentScaleFactor;
		double centerSegmentScaleFactor;
		if (srcSlicesTotal >= dstTotal)
		{
			sliceSegmentScaleFactor = dstTotal / srcSlicesTotal;
			centerSegmentScaleFactor = 0.0;
		} else
		{
			sliceSegmentScaleFactor = 1.0;
			double centerSegmentLength = srcSliceValues.get(srcSliceValues.size() - 1) - srcSliceValues.get(0) - srcSlicesTotal;
			// Example: a fixed total of 20 in a span of 100 at scale 2 gives (200 - 20) / 80 =
			// 2.25, so the stretched segment 10 to 90 becomes 10 to 190.
			centerSegmentScaleFactor = (dstTotal - srcSlicesTotal) / centerSegmentLength;
		}

		List<Double> res = new ArrayList<Double>();
		double x = srcSliceValues.get(0) * scale;
		for (int i = 1; i < srcSliceValues.size(); i++)
		{
			res.add(x);
			if (startSegmentAreSlices == (i % 2 == 1))
			{
				x = x + (srcSliceValues.get(i) - srcSliceValues.get(i - 1)) * sliceSegmentScaleFactor;
			} else
			{
				x = x + (srcSliceValues.get(i) - srcSliceValues.get(i - 1)) * centerSegmentScaleFactor;
			}
		}
		// The end position comes straight from the source end rather than from the running sum.
		res.add(srcSliceValues.get(srcSliceValues.size() - 1) * scale);
		return res;
	}


	/**
	 * Stretches the source rectangle of the image onto the destination rectangle. The buffer scale
	 * divides out the absolute object scale so the destination values from scaleSlices apply, the
	 * clip keeps the whole-image draw inside the destination, and the translate and scale map
	 * srcLeft to dstLeft and srcRight to dstRight. Example: source 10 to 90 onto 10 to 190 gives a
	 * scale of 2.25 and an offset of 10 - 22.5 = -12.5.
	 */
	private void paintSlice(Buffer theBuffer, double srcLeft, double srcTop, double srcRight, double srcBottom, double dstLeft, double dstTop, double dstRight, double dstBottom)
	{
		double scaleX = _get_scaleX();
		double scaleY = _get_scaleY();

		double absoluteScaleX = Math.abs(scaleX);
		double absoluteScaleY = Math.abs(scaleY);

		theBuffer.save();
		theBuffer.scale(1.0 / absoluteScaleX, 1.0 / absoluteScaleY);

		Path path = new Path();
		path.addRectangle(new Rectangle(dstLeft, dstTop, dstRight - dstLeft, dstBottom - dstTop));
		theBuffer.clip(path);

		double dstScaleX = (dstRight - dstLeft) / (srcRight - srcLeft);
		double dstScaleY = (dstBottom - dstTop) / (srcBottom - srcTop);

		theBuffer.translate(dstLeft - srcLeft * dstScaleX, dstTop - srcTop * dstScaleY);
		theBuffer.scale(dstScaleX, dstScaleY);
		doNormalPaint(theBuffer);

		theBuffer.restore();
	}


	/**
	 * Inside a buffer scaled by the inverse of the absolute object scale, the clip covers the
	 * bounds multiplied by that scale, and image copies spaced by the bounds' width and height
	 * fill it; the clip trims the partial tiles at its edges.
	 */
	private void doTilePaint(Buffer theBuffer, boolean flipped)
	{
		double scaleX = _get_scaleX();
		double scaleY = _get_scaleY();

		double absoluteScaleX = scaleX >= 0.0 ? scaleX : -scaleX;
		double absoluteScaleY = scaleY >= 0.0 ? scaleY : -scaleY;

		Rectangle bounds = this.getBounds();
		double boundsLeft = bounds._get_left();
		double boundsTop = bounds._get_top();
		double boundsRight = bounds._get_right();
		double boundsBottom = bounds._get_bottom();

		double boundsWidth = bounds._get_width();
		double boundsHeight = bounds._get_height();

		theBuffer.save();
		theBuffer.scale(1.0 / absoluteScaleX, 1.0 / absoluteScaleY);

		Path path = new Path();
		path.addRectangle(new Rectangle(boundsLeft * absoluteScaleX, boundsTop * absoluteScaleY, boundsWidth * absoluteScaleX, boundsHeight * absoluteScaleY));
		theBuffer.clip(path);

		//Equivalent to floor(leftTileX), but this gives the right answer when negative and evenly divisible:
		int startTileX = -(int)Math.ceil(-boundsLeft * (absoluteScaleX - 1.0) / boundsWidth);
		int startTileY = -(int)Math.ceil(-boundsTop * (absoluteScaleY - 1.0) / boundsHeight);

		// Example: bounds 0 to 100 at scale 3 give a clip from 0 to 300, start tile 0 and end tile
		// ceil(100 * 2 / 100) = 2, so three tiles at 0, 100 and 200 cover it.
		int endTileX = (int)Math.ceil(boundsRight * (absoluteScaleX - 1.0) / boundsWidth);
		int endTileY = (int)Math.ceil(boundsBottom * (absoluteScaleY - 1.0) / boundsHeight);

		for (int i = startTileX; i <= endTileX; i++)
		{
			for (int k = startTileY; k <= endTileY; k++)
			{
				theBuffer.save();
				if (!flipped)
				{
					theBuffer.translate(boundsWidth * i, boundsHeight * k);
				} else
				{
					theBuffer.translate(boundsWidth * i, boundsHeight * k);
					// Tiles in odd columns or rows are mirrored about the center of the bounds, so
					// neighboring tiles meet at matching edges.
					theBuffer.translate(boundsWidth / 2.0 + boundsLeft, boundsHeight / 2.0 + boundsTop);
					theBuffer.scale(i % 2 == 0 ? 1.0 : -1.0, k % 2 == 0 ? 1.0 : -1.0);
					theBuffer.translate(-(boundsWidth / 2.0 + boundsLeft), -(boundsHeight / 2.0 + boundsTop));
				}
				doNormalPaint(theBuffer);
				theBuffer.restore();
			}
		}

		theBuffer.restore();
	}


	@Override
	protected void _initializeVariables()
	{
		// The attributes are null when none are current, and each value below then falls back to
		// normal scale mode and null slices.
		ImageAttributes attributes = (ImageAttributes)DisplayObjectAttributes.currentDisplayObjectAttributes;

		super._initializeVariables();
		// With attributes present, undefined values fall back to the attribute defaults through
		// the getInitial methods.
		_scaleMode = attributes == null ? SCALEMODE_NORMAL : attributes.getInitialScaleMode();
		_sliceXs = attributes == null ? null : attributes.getInitialSliceXs();
		_sliceYs = attributes == null ? null : attributes.getInitialSliceYs();

		if (attributes != null)
		{
			if (attributes.httpResponse != null)
			{
				image = new bririvia.platform.graphics.Image(attributes.httpResponse);
			}
		}

		if (GraphicsManager.getPaintTypeIsObject())
		{
			paintObject = new PaintObjectImage(this);
		}
	}


	@Override
	public void _reinitializeVariables(boolean recursive)
	{
		ImageAttributes attributes = (ImageAttributes)DisplayObjectAttributes.currentDisplayObjectAttributes;

		super._reinitializeVariables(recursive);
		// Unlike _initializeVariables, this applies only the values the attributes explicitly
		// define, and only on a recursive reinitialize; all other values stay as they are.
		if (!recursive) { return; }
		if (attributes == null) { return; }

		if (attributes.getScaleModeIsDefined())
		{
			this._set_scaleMode(attributes.scaleMode);
		}

		if (attributes.getSliceXsIsDefined())
		{
			this._set_sliceXs(attributes.sliceXs);
		}

		if (attributes.getSliceYsIsDefined())
		{
			this._set_sliceYs(attributes.sliceYs);
		}
	}

	//}
}
