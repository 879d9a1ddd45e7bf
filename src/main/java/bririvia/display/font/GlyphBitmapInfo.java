package bririvia.display.font;

/**
 * Where a bitmap font's glyph lies in FontInfo.bitmapFontBitmap, and where it is drawn.
 */
public class GlyphBitmapInfo
{
	// The glyph's rectangle in the font bitmap, in pixels.
	public int x;
	public int y;
	public int width;
	public int height;

	// The rectangle's top-left corner from the pen on the baseline, y down.
	public double offsetX;
	public double offsetY;

	/**
	 * charCode is not kept: FontInfo keys the info by the glyph's char code itself.
	 */
	public GlyphBitmapInfo(int charCode, int x, int y, int width, int height, double offsetX, double offsetY)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
}
