/*
 * Pairs two glyphs with a kerning value and optional bitmap infos. compareKernInfos orders pairs
 * by their first glyph and then by their second, using Glyph.compareGlyphs, so a list of them can
 * be sorted or searched by pair.
 */
package bririvia.display.font;

// Kerning value between two glyphs, with optional glyph bitmap infos
public class KernInfo
{
	public Glyph glyph1;
	public Glyph glyph2;
	public int value;
	
	public GlyphBitmapInfo glyphBitmapInfo1;
	public GlyphBitmapInfo glyphBitmapInfo2;
	
	public KernInfo(Glyph glyph1, Glyph glyph2, int value)
	{
		this(glyph1, glyph2, value, null, null);
	}
	
	public KernInfo(Glyph glyph1, Glyph glyph2, int value, GlyphBitmapInfo glyphBitmapInfo1, GlyphBitmapInfo glyphBitmapInfo2)
	{
		this.glyph1 = glyph1;
		this.glyph2 = glyph2;
		this.value = value;
		this.glyphBitmapInfo1 = glyphBitmapInfo1;
		this.glyphBitmapInfo2 = glyphBitmapInfo2;
	}
	
	public static int compareKernInfos(KernInfo kernInfo1, KernInfo kernInfo2)
	{
		return compareGlyphs(kernInfo1.glyph1, kernInfo1.glyph2, kernInfo2.glyph1, kernInfo2.glyph2);
	}
	
	/**
	 * Lexicographic pair order: for (A,V) against (A,W) the root glyphs tie, so the test glyphs
	 * decide.
	 */
	public static int compareGlyphs(Glyph rootGlyph1, Glyph testGlyph1, Glyph rootGlyph2, Glyph testGlyph2)
	{
		int compareResult = Glyph.compareGlyphs(rootGlyph1, rootGlyph2);
		if (compareResult != 0)
		{
			return compareResult;
		}
		return Glyph.compareGlyphs(testGlyph1, testGlyph2);
	}
}
