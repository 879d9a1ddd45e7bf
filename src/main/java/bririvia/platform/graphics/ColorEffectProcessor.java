/*
 * Applies a colour effect, a per-channel multiply-and-add, to bitmaps, paints and single ARGB
 * colours. Every path goes through one lazily built 4×256 lookup table in red, green, blue, alpha
 * order. _apply(Bitmap) runs the table as a LookupOp over an ARGB copy, _apply(int) looks up one
 * unpacked pixel, and the paint overloads rebuild each paint with transformed colours. The table
 * stays cached until reset is called, so reset must follow any change to the effect.
 */
package bririvia.platform.graphics;

import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.LookupOp;
import java.awt.image.LookupTable;
import java.awt.image.ShortLookupTable;

import bririvia.display.ColorEffect;
import bririvia.display.graphics.LinearGradientPaint;
import bririvia.display.graphics.Paint;
import bririvia.display.graphics.RadialGradientPaint;
import bririvia.display.graphics.SolidPaint;
import bririvia.display.graphics.TexturePaint;

public class ColorEffectProcessor {
	
	/**
	 * Held by reference, so edits made to this effect after construction reach the output only
	 * once reset drops the cached table.
	 */
	private ColorEffect colorEffect;
	
	private LookupTable _lookupTable;
	
	///////////////////////////////////////////////////////////////////////////
	
	//constructor: internal
	public ColorEffectProcessor(ColorEffect colorEffect) {
		
		this.colorEffect = colorEffect;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public boolean getIsSlow() {
		
		// Each of these three cases returns false; any other effect counts as slow.
		if (this.colorEffect._isIdentity()) return false;
		if (this.colorEffect._isZeroAlpha()) return false;
		if (this.colorEffect._isAlphaRatioOnly()) return false;
		
		return true;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public void reset() {
		
		this._invalidateLookupTable();
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public Bitmap _apply(Bitmap bitmap) {
		
		//construct the lookup table
		LookupTable table = this._getLookupTable();
		
		//construct the lookup operator
		LookupOp op = new LookupOp(table, null);
		
		//force convert the buffered image to TYPE_INT_ARGB
		BufferedImage inputBufferedImage = (new ColorConvertOp(null)).filter(bitmap.bufferedImage, new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB));

		//filter the buffered image
		BufferedImage outputBufferedImage = op.filter(inputBufferedImage, new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB));
		
		//create a new bitmap object with the buffered image
		Bitmap outputBitmap = new Bitmap(outputBufferedImage);
		// The result is a new Bitmap and the source is left as is; the ARGB conversion above gives
		// the LookupOp four bands in red, green, blue, alpha order, matching the table rows.
		return outputBitmap;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public Paint _apply(Paint paint) {
		
		// Only these four paint classes are transformed; any other Paint is returned unchanged.
		if (paint instanceof SolidPaint) return this._apply((SolidPaint)paint);
		if (paint instanceof LinearGradientPaint) return this._apply((LinearGradientPaint)paint);
		if (paint instanceof RadialGradientPaint) return this._apply((RadialGradientPaint)paint);
		if (paint instanceof TexturePaint) return this._apply((TexturePaint)paint);
		
		return paint;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public int _apply(int colour) {
		
		// The unsigned shift keeps alpha in 0..255; for example 0x80FF0000 gives a = 128, r = 255,
		// g = b = 0.
		int r = (colour >> 16) & 0xff;
		int g = (colour >> 8) & 0xff;
		int b = colour & 0xff;
		int a = (colour >>> 24);
		
		// The order r, g, b, a matches the table rows built in _createLookupTable.
		int[] input = new int[]{ r, g, b, a };
		int[] output = new int[4];
		
		LookupTable lookupTable = this._getLookupTable();
		
		lookupTable.lookupPixel(input, output);
		
		// Each output is masked to 8 bits before repacking, so only the low byte of a table entry
		// counts.
		colour = ((output[3] & 0xff) << 24) | ((output[0] & 0xff) << 16) | ((output[1] & 0xff) << 8) | (output[2] & 0xff);
		return colour;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	private SolidPaint _apply(SolidPaint solidPaint) {
		
		SolidPaint newSolidPaint = new SolidPaint(_apply(solidPaint.colour));
		
		return newSolidPaint;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	private LinearGradientPaint _apply(LinearGradientPaint linearGradientPaint) {
		
		int[] newColours = new int[linearGradientPaint.colours.length];
		
		for (int i = 0; i < linearGradientPaint.colours.length; i++) {
			
			newColours[i] = _apply(linearGradientPaint.colours[i]);
			
		}
		
		// Only the colours are new; the fractions array and transform are passed through as the
		// same references.
		LinearGradientPaint newLinearGradientPaint = new LinearGradientPaint(linearGradientPaint.startX, linearGradientPaint.startY, linearGradientPaint.endX, linearGradientPaint.endY, linearGradientPaint.fractions, newColours, linearGradientPaint.transform);
		
		return newLinearGradientPaint;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	private RadialGradientPaint _apply(RadialGradientPaint radialGradientPaint) {
		
		int[] newColours = new int[radialGradientPaint.colours.length];
		
		for (int i = 0; i < radialGradientPaint.colours.length; i++) {
			
			newColours[i] = _apply(radialGradientPaint.colours[i]);
			
		}
		
		// As with the linear gradient, centre, radius, focus, fractions and transform are shared
		// with the source paint.
		RadialGradientPaint newRadialGradientPaint = new RadialGradientPaint(radialGradientPaint.center, radialGradientPaint.radius, radialGradientPaint.focus, radialGradientPaint.fractions, newColours, radialGradientPaint.transform);
		
		return newRadialGradientPaint;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	private TexturePaint _apply(TexturePaint texturePaint) {
		
		// The texture bitmap goes through the full image path, so each call allocates new images.
		Bitmap newBitmap = this._apply(texturePaint.bitmap);
		
		TexturePaint newTexturePaint = new TexturePaint(newBitmap, texturePaint.transform);
		
		return newTexturePaint;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	private void _invalidateLookupTable() {
		
		this._lookupTable = null;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	private LookupTable _getLookupTable() {
		
		// Built on first use and reused until _invalidateLookupTable clears it.
		if (this._lookupTable != null) return this._lookupTable;
		
		this._lookupTable = this._createLookupTable();
		
		return this._lookupTable;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	private LookupTable _createLookupTable() {
		
		double[] ratios = new double[] { this.colorEffect.redRatio, this.colorEffect.greenRatio, this.colorEffect.blueRatio, this.colorEffect.alphaRatio };
		int[] values = new int[] { this.colorEffect.redValue, this.colorEffect.greenValue, this.colorEffect.blueValue, this.colorEffect.alphaValue };
		
		short[][] tables = new short[4][256];
		
		for (int i = 0; i < 4; i++) {
			
			for (int j = 0; j < 256; j++) {
				
				// Each entry is j × ratio + value, truncated toward zero and clamped to 0..255.
				// With ratio 0.5 and value 10, j = 200 gives 110; with ratio 2 and value 0 it
				// gives 400, clamped to 255; with value -300 it gives 0.
				int value = (int)(j * ratios[i] + values[i]);
				if (value < 0) value = 0;
				else if (value > 255) value = 255;
				
				tables[i][j] = (short)((byte)value);
				
			}
			
		}
		
		// Offset 0 makes the table index equal to the input sample, covering every 8-bit value.
		return new ShortLookupTable(0, tables);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
