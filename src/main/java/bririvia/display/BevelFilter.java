/*
 * Describes a bevel effect: bevel type, highlight and shadow colors, light angle in degrees,
 * distance, blur, strength and knockout flag. The constructor chain fills missing arguments with
 * defaults, clamps blur and caches the sine and cosine of the angle. The margin queries and _apply
 * all hand this object to the platform Filters helper, which reads these public fields.
 */
package bririvia.display;

import bririvia.display.graphics.Buffer;
import bririvia.platform.graphics.Filters;

public class BevelFilter extends Filter
{
	/**
	 * Values meant for _bevelType; the constructor does not check that its argument is one of
	 * them.
	 */
	public static final int BEVELTYPE_INNER = 1;
	public static final int BEVELTYPE_OUTER = 2;
	public static final int BEVELTYPE_FULL = 3;
	
	public int _bevelType;
	public int _highlightColor;
	public int _shadowColor;
	public double _angle;
	public double _distance;
	public double _blurX;
	public double _blurY;
	public double _strength;
	public boolean _isKnockout;
	
	/**
	 * Derived once in the constructor from _angle, so a later write to _angle must also update
	 * these two fields.
	 */
	public double _sinAngle;
	public double _cosAngle;
	
	/**
	 * The shorter constructors forward to the full one, defaulting blurX, blurY and strength to 1
	 * and knockout to false.
	 */
	public BevelFilter(int bevelType, int highlightColor, int shadowColor, double angle, double distance)
	{
		this(bevelType, highlightColor, shadowColor, angle, distance, 1, 1, 1, false);
	}
	
	public BevelFilter(int bevelType, int highlightColor, int shadowColor, double angle, double distance, double blurX)
	{
		this(bevelType, highlightColor, shadowColor, angle, distance, blurX, 1, 1, false);
	}
	
	public BevelFilter(int bevelType, int highlightColor, int shadowColor, double angle, double distance, double blurX, double blurY)
	{
		this(bevelType, highlightColor, shadowColor, angle, distance, blurX, blurY, 1, false);
	}
	
	public BevelFilter(int bevelType, int highlightColor, int shadowColor, double angle, double distance, double blurX, double blurY, double strength)	
	{
		this(bevelType, highlightColor, shadowColor, angle, distance, blurX, blurY, strength, false);
	}
	
	public BevelFilter(int bevelType, int highlightColor, int shadowColor, double angle, double distance, double blurX, double blurY, double strength, boolean isKnockout)	
	{
		super(6);
		this._bevelType = bevelType;
		this._highlightColor = highlightColor;
		this._shadowColor = shadowColor;
		this._angle = angle;
		this._distance = distance;
		// Blur values below 1 are raised to 1, so a blurX of 0.5 or -3 is stored as 1.
		this._blurX = blurX < 1 ? 1 : blurX;
		this._blurY = blurY < 1 ? 1 : blurY;
		this._strength = strength;	
		this._isKnockout = isKnockout;
		
		// Degrees become radians here; an angle of 90 gives a sine of 1 and a cosine of about 0.
		this._sinAngle = Math.sin(this._angle * Math.PI / 180);
		this._cosAngle = Math.cos(this._angle * Math.PI / 180);
	}
	
	/**
	 * Each margin query passes the render scale and this filter to the matching Filters function,
	 * so results follow the field values at call time.
	 */
	public int _getResultExtraLeft(double scale)
	{
		return Filters.getBevelResultExtraLeft(scale, this);
	}
	
	public int _getResultExtraTop(double scale)
	{
		return Filters.getBevelResultExtraTop(scale, this);
	}
		
	public int _getResultExtraRight(double scale)
	{
		return Filters.getBevelResultExtraRight(scale, this);
	}
	
	public int _getResultExtraBottom(double scale)
	{
		return Filters.getBevelResultExtraBottom(scale, this);
	}
	
	public int _getAffectedByExtraLeft(double scale)
	{
		return Filters.getBevelAffectedByExtraLeft(scale, this);
	}
	
	public int _getAffectedByExtraTop(double scale)
	{
		return Filters.getBevelAffectedByExtraTop(scale, this);
	}
		
	public int _getAffectedByExtraRight(double scale)
	{
		return Filters.getBevelAffectedByExtraRight(scale, this);
	}
	
	public int _getAffectedByExtraBottom(double scale)
	{
		return Filters.getBevelAffectedByExtraBottom(scale, this);
	}
	
	public void _apply(Buffer buffer)
	{
		Filters.applyBevel(buffer, this);
	}
	
	/**
	 * Compares the nine settings one by one with exact equality and skips the cached sine and
	 * cosine, which follow from _angle.
	 */
	public boolean equals(BevelFilter filter) 
	{
		if (this._bevelType != filter._bevelType)
			return false;
			
		if (this._highlightColor != filter._highlightColor)
			return false;
				
		if (this._shadowColor != filter._shadowColor)
			return false;
			
		if (this._angle != filter._angle)
			return false;
				
		if (this._distance != filter._distance)
			return false;
					
		if (this._blurX != filter._blurX)
			return false;
			
		if (this._blurY != filter._blurY)
			return false;
			
		if (this._strength != filter._strength)
			return false;
				
		if (this._isKnockout != filter._isKnockout)
			return false;
			
		return true;
	}
}
