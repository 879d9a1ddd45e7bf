/*
 * Holds horizontal and vertical blur amounts, each raised to at least 1, and delegates margin
 * sizes and the blur itself to the platform Filters helper.
 */
package bririvia.display;

import bririvia.display.graphics.Buffer;
import bririvia.platform.graphics.Filters;

public class BlurFilter extends Filter
{	
	public double _blurX;
	public double _blurY;
	
	public BlurFilter(double blurX, double blurY)
	{
		super(4);
		// Values below 1, including 0 and negatives, are stored as 1; a blurY of 0.2 becomes 1.
		this._blurX = blurX < 1 ? 1 : blurX;
		this._blurY = blurY < 1 ? 1 : blurY;
	}
	
	/**
	 * Margins are computed by Filters from the given scale and this filter's current blur fields.
	 */
	public int _getResultExtraLeft(double scale)
	{
		return Filters.getBlurResultExtraLeft(scale, this);
	}
	
	public int _getResultExtraTop(double scale)
	{
		return Filters.getBlurResultExtraTop(scale, this);
	}
		
	public int _getResultExtraRight(double scale)
	{
		return Filters.getBlurResultExtraRight(scale, this);
	}
	
	public int _getResultExtraBottom(double scale)
	{
		return Filters.getBlurResultExtraBottom(scale, this);
	}
	
	public int _getAffectedByExtraLeft(double scale)
	{
		return Filters.getBlurAffectedByExtraLeft(scale, this);
	}
	
	public int _getAffectedByExtraTop(double scale)
	{
		return Filters.getBlurAffectedByExtraTop(scale, this);
	}
		
	public int _getAffectedByExtraRight(double scale)
	{
		return Filters.getBlurAffectedByExtraRight(scale, this);
	}
	
	public int _getAffectedByExtraBottom(double scale)
	{
		return Filters.getBlurAffectedByExtraBottom(scale, this);
	}
	
	public void _apply(Buffer buffer)
	{
		Filters.applyBlur(buffer, this);
	}
	
	/**
	 * Overload, not an override of Object.equals; both blur amounts must match exactly.
	 */
	public boolean equals(BlurFilter filter) 
	{
		return this._blurX == filter._blurX
			&& this._blurY == filter._blurY;
	}
}
