/*
 * Represents a per-channel color transform made of a ratio and an additive value for each of
 * alpha, red, green and blue. Factories build solid-color, brightness, tint and interpolated
 * effects, and concatenate composes two effects in place. The _apply overloads return their input
 * untouched for the identity effect and otherwise go through a ColorEffectProcessor built from
 * this object, which _set_color and concatenate reset after changing fields.
 */
package bririvia.display;

import bririvia.display.graphics.Paint;
import bririvia.platform.graphics.ColorEffectProcessor;

// Color effect, for color values between 0 and 255.
// The result color effect are:
// r = redRatio * oldRed + redValue;
// g = greenRatio * oldGreen + greenValue;
// b = blueRatio * oldBlue + blueValue;
// a = alphaRatio * oldAlpha + alphaValue;
public class ColorEffect
{
	/**
	 * Public and writable, but direct writes skip the _colorEffectProcessor.reset() call that
	 * _set_color and concatenate make.
	 */
	public double alphaRatio;
	public int alphaValue;
	
	public double redRatio;
	public int redValue;
	
	public double greenRatio;
	public int greenValue;
		
	public double blueRatio;
	public int blueValue;	
	
	/**
	 * The default is the identity: every ratio 1 and every value 0, as the shorter constructors
	 * also assume for omitted arguments.
	 */
	public ColorEffect()										 			
	{
		this(1, 0, 1, 0, 1, 0, 1, 0);
	}
	
	public ColorEffect(double alphaRatio)								
	{
		this(alphaRatio, 0, 1, 0, 1, 0, 1, 0);
	}
		
	public ColorEffect(double alphaRatio, int alphaValue) 			
	{
		this(alphaRatio, alphaValue, 1, 0, 1, 0, 1, 0);
	}
		
	public ColorEffect(double alphaRatio, int alphaValue, double redRatio) 
	{
		this(alphaRatio, alphaValue, redRatio, 0, 1, 0, 1, 0);
	}
		
	public ColorEffect(double alphaRatio, int alphaValue, double redRatio, int redValue) 
	{
		this(alphaRatio, alphaValue, redRatio, redValue, 1, 0, 1, 0);
	}
		
	public ColorEffect(double alphaRatio, int alphaValue, double redRatio, int redValue, double greenRatio) 
	{
		this(alphaRatio, alphaValue, redRatio, redValue, greenRatio, 0, 1, 0);
	}
		
	public ColorEffect(double alphaRatio, int alphaValue, double redRatio, int redValue, double greenRatio, int greenValue) 
	{
		this(alphaRatio, alphaValue, redRatio, redValue, greenRatio, greenValue, 1, 0);
	}
		
	public ColorEffect(double alphaRatio, int alphaValue, double redRatio, int redValue, double greenRatio, int greenValue, double blueRatio) 
	{
		this(alphaRatio, alphaValue, redRatio, redValue, greenRatio, greenValue, blueRatio, 0);
	}
		
	public ColorEffect(double alphaRatio, int alphaValue, double redRatio, int redValue, double greenRatio, int greenValue, double blueRatio, int blueValue)
	{
		this.alphaRatio = alphaRatio;
		this.alphaValue = alphaValue;
		
		this.redRatio = redRatio;
		this.redValue = redValue;
		
		this.greenRatio = greenRatio;
		this.greenValue = greenValue;
			
		this.blueRatio = blueRatio;
		this.blueValue = blueValue;	
		
		// The processor is created after all eight fields are set and is given this effect.
		this._colorEffectProcessor = new ColorEffectProcessor(this);
	}
	
	/**
	 * Turns the effect into a solid color: color ratios become 0 so the old RGB is dropped, and
	 * the top byte scales alpha. For 0x80FF0000, alphaRatio is 128/255, about 0.502, with red 255,
	 * green 0 and blue 0; the unsigned shift keeps the top byte positive when the sign bit is set.
	 */
	public int _set_color(int color) 
	{
		this.alphaRatio = (color >>> 24) / 255.0F;
		this.alphaValue = 0;
		
		this.redRatio = 0;
		this.redValue = (color >>> 16) & 0xFF;
		
		this.greenRatio = 0;
		this.greenValue = (color >>> 8) & 0xFF;
			
		this.blueRatio = 0;
		this.blueValue = color & 0xFF;
		
		this._colorEffectProcessor.reset();
		
		return color;
	}
	
	public boolean equals(ColorEffect colorEffect) 
	{
		if (this.alphaRatio != colorEffect.alphaRatio)
			return false;
		
		if (this.alphaValue != colorEffect.alphaValue)
			return false;
				
		if (this.redRatio != colorEffect.redRatio)
			return false;
		
		if (this.redValue != colorEffect.redValue)
			return false;
		
		if (this.greenRatio != colorEffect.greenRatio)
			return false;
		
		if (this.greenValue != colorEffect.greenValue)
			return false;
		
		if (this.blueRatio != colorEffect.blueRatio)
			return false;
		
		if (this.blueValue != colorEffect.blueValue)
			return false;
		
		return true;
	}
	
	/**
	 * Builds a fresh effect through the full constructor, so the copy gets its own processor.
	 */
	public ColorEffect clone()
	{
		return new ColorEffect(this.alphaRatio, this.alphaValue, this.redRatio, this.redValue, this.greenRatio, this.greenValue, this.blueRatio, this.blueValue);
	}
	
	// this concatenates the set color effect with another color effect (the according ratios and values are just multiplied/added)
	public void concatenate(ColorEffect otherColorEffect)
	{
		this.alphaValue = (int)(this.alphaValue + this.alphaRatio * otherColorEffect.alphaValue);
		this.alphaRatio *= otherColorEffect.alphaRatio;
		
		this.redValue = (int)(this.redValue + this.redRatio * otherColorEffect.redValue);
		this.redRatio *= otherColorEffect.redRatio;
		
		this.greenValue = (int)(this.greenValue + this.greenRatio * otherColorEffect.greenValue);
		this.greenRatio *= otherColorEffect.greenRatio;
		
		this.blueValue = (int)(this.blueValue + this.blueRatio * otherColorEffect.blueValue);
		this.blueRatio *= otherColorEffect.blueRatio;
		
		this._colorEffectProcessor.reset();
	}
	
	public static ColorEffect getColorColorEffect(int color) 
	{
		ColorEffect colorEffect = new ColorEffect();
		colorEffect._set_color(color);
		return colorEffect;
	}

	/**
	 * Brightness is clamped to -1..1 and alpha is left alone. At 0.5 each color keeps ratio 0.5
	 * and gains (int)127.5 = 127, pulling toward white; at -0.25 the ratio is 0.75 with no offset,
	 * pulling toward black.
	 */
	public static ColorEffect getBrightnessColorEffect(double brightness)
	{
		if (brightness < -1)
			brightness = -1;

		if (brightness > 1)
			brightness = 1;

		if (brightness >= 0)
		{
			int value = (int)(255 * brightness);
			return new ColorEffect(1, 0, 1 - brightness, value, 1 - brightness, value, 1 - brightness, value);
		}
		else
		{
			return new ColorEffect(1, 0, 1 + brightness, 0, 1 + brightness, 0, 1 + brightness, 0);
		}
	}

	/**
	 * Strength is clamped to 0..1 and the color's top byte is ignored; for 0x0000FF at 0.4, every
	 * ratio is 0.6 and blue gains (int)(0.4 * 255) = 102.
	 */
	public static ColorEffect getTintColorEffect(int color, double tintStrength)
	{
		if (tintStrength < 0)
			tintStrength = 0;

		if (tintStrength > 1)
			tintStrength = 1;

		return new ColorEffect(1, 0, 1 - tintStrength, (int)(tintStrength * ((color >> 16) & 0xFF)), 1 - tintStrength, (int)(tintStrength * ((color >> 8) & 0xFF)), 1 - tintStrength, (int)(tintStrength * (color & 0xFF)));
	}
	
	/**
	 * Blends each ratio and value linearly without clamping progress and rounds the values; a
	 * redValue going from 0 to 255 at progress 0.5 gives 128.
	 */
	public static ColorEffect getInterpolation(ColorEffect beginValue, ColorEffect endValue, double progress)
	{			
		double alphaR = beginValue.alphaRatio * (1 - progress) + endValue.alphaRatio * progress;
		int alphaV = (int)Math.round(beginValue.alphaValue * (1 - progress) + endValue.alphaValue * progress);
		
		double redR = beginValue.redRatio * (1 - progress) + endValue.redRatio * progress;
		int redV = (int)Math.round(beginValue.redValue * (1 - progress) + endValue.redValue * progress);
		
		double greenR = beginValue.greenRatio * (1 - progress) + endValue.greenRatio * progress;
		int greenV = (int)Math.round(beginValue.greenValue * (1 - progress) + endValue.greenValue * progress);
		
		double blueR = beginValue.blueRatio * (1 - progress) + endValue.blueRatio * progress;
		int blueV = (int)Math.round(beginValue.blueValue * (1 - progress) + endValue.blueValue * progress);
		
		return new ColorEffect(alphaR, alphaV, redR, redV, greenR, greenV, blueR, blueV);
	}
	
	public boolean _isIdentity()
	{
		return this.alphaRatio == 1
			&& this.alphaValue == 0
			&& this.redRatio == 1
			&& this.redValue == 0
			&& this.greenRatio == 1
			&& this.greenValue == 0
			&& this.blueRatio == 1
			&& this.blueValue == 0;
	}
		
	/**
	 * True when a fully opaque source alpha of 255 would end at or below 0; a ratio of 0.5 with
	 * value -128 gives 127.5 - 128 = -0.5, so true.
	 */
	public boolean _isZeroAlpha()
	{
		return 255 * this.alphaRatio + this.alphaValue <= 0;
	}
	
	/**
	 * Like _isIdentity but allows any alphaRatio.
	 */
	public boolean _isAlphaRatioOnly()
	{
		return this.alphaValue == 0
			&& this.redRatio == 1
			&& this.redValue == 0
			&& this.greenRatio == 1
			&& this.greenValue == 0
			&& this.blueRatio == 1
			&& this.blueValue == 0;
	}
		
	// caching
	public ColorEffectProcessor _colorEffectProcessor;
	
	/**
	 * Identity effects return the input directly and never touch the processor.
	 */
	public int _apply(int color)
	{		
		if (this._isIdentity())
			return color;
	
		return this._colorEffectProcessor._apply(color);
	}
		
	public Paint _apply(Paint paint)
	{
		if (this._isIdentity())
			return paint;
	
		return this._colorEffectProcessor._apply(paint);
	}
		
	public bririvia.platform.graphics.Bitmap _apply(bririvia.platform.graphics.Bitmap bitmap)
	{
		if (this._isIdentity())
			return bitmap;
	
		return this._colorEffectProcessor._apply(bitmap);
	}
}
