/*
 * Stores hue, saturation and lightness settings for a color adjustment and, when applied, passes
 * the buffer and the whole filter to the platform Filters helper.
 */
package bririvia.display;

import bririvia.display.graphics.Buffer;
import bririvia.platform.graphics.Filters;

public class AdjustColorFilter extends Filter
{
	public double _hue;
	public double _saturation;
	public double _lightness;	
		
	public AdjustColorFilter(double hue, double saturation, double lightness)
	{
		super(7);
		this._hue = hue;
		this._saturation = saturation;
		this._lightness = lightness;
	}
		
	public void _apply(Buffer buffer)
	{
		Filters.applyAdjustColor(buffer, this);
	}
	
	/**
	 * Overloads equals with an AdjustColorFilter parameter rather than overriding Object.equals;
	 * the three doubles are compared exactly.
	 */
	public boolean equals(AdjustColorFilter filter) 
	{
		return this._hue == filter._hue
			&& this._saturation == filter._saturation
			&& this._lightness == filter._lightness;
	}	
}
