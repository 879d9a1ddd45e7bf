/*
 * Wraps a platform bitmap of fixed width and height that is created lazily: reads before any write
 * return 0, writes allocate it, and clear drops it again.
 */
package bririvia.display;

import bririvia.core.Bytes;

public class BitmapData
{
	private bririvia.platform.graphics.Bitmap _bitmap;
	
	private int _width;
	public int _get_width()
	{
		return this._width;
	}
	
	private int _height;
	public int _get_height()
	{
		return this._height;
	}
	
	public BitmapData(int width, int height)
	{
		this._width = width;
		this._height = height;
	}
	
	/**
	 * Coordinates outside the width and height read as 0, the same as any pixel while no bitmap
	 * exists.
	 */
	public int getPixel(int x, int y)
	{
		if (x < 0 || x >= this._width)
			return 0;
			
		if (y < 0 || y >= this._height)
			return 0;

		if (this._bitmap == null)
			return 0;
		
		return this._bitmap.getPixelColour(x, y);
	}
		
	public void setPixel(int x, int y, int colour)
	{
		if (x < 0 || x >= this._width)
			return;
	
		if (y < 0 || y >= this._height)
			return;
	
		if (this._bitmap == null)
			this._createBitmap();
					
		this._bitmap.setPixelColour(x, y, colour);
	}	
	
	public void floodFill(int x, int y, int colour)
	{
		if (x < 0 || x >= this._width)
			return;
	
		if (y < 0 || y >= this._height)
			return;
	
		// With no bitmap yet every pixel counts as 0, so a flood from any point covers the whole
		// area and a full rectangle fill gives the same result.
		if (this._bitmap == null)
		{
			this._createBitmap();
			this._bitmap.fillRect(0, 0, this._width, this._height, colour);
		}
		else
		{
			this._bitmap.floodFill(x, y, colour);
		}
	}	
	
	public void clear()
	{	
		this._bitmap = null;
	}
	
	/**
	 * Allocates a bitmap of the declared size when none exists, so getPNGBytes is never called on
	 * null.
	 */
	public Bytes getPNGBytes()
	{
		if (this._bitmap == null)
			this._bitmap = new bririvia.platform.graphics.Bitmap(this._width, this._height);
			
		return this._bitmap.getPNGBytes();
	}
	
	public bririvia.platform.graphics.Bitmap _createBitmap()
	{	
		this._bitmap = new bririvia.platform.graphics.Bitmap(this._width, this._height);
		return this._bitmap;
	}
	
	public bririvia.platform.graphics.Bitmap _getBitmap()
	{	
		return this._bitmap;
	}
}
