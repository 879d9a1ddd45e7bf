/*
 * Represents one font glyph, built either from an XML glyph element that uses SVG font attribute
 * names (d, horiz-adv-x, unicode, arabic-form) or directly from an existing Path. The XML
 * constructor turns the unicode attribute into code points and, for Arabic text, works out the
 * positional form from the code point or from arabic-form. The outline text is parsed only on the
 * first getPath call and cached in path from then on. compareGlyphs orders glyphs by code-point
 * sequence and then by positional form, and KernInfo uses it to order glyph pairs.
 */
package bririvia.display.font;

import bririvia.core.XML;
import bririvia.math.Path;

public class Glyph
{
	public String pathString;
	/**
	 * Parsed outline cache: null until getPath builds it from pathString, or set up front by the
	 * Path constructor, in which case pathString stays null.
	 */
	private Path path;
	public int horizontalAdvance;
	public boolean isMissingGlyph;
	/**
	 * Code points this glyph draws: {0} for a missing glyph, an empty array when the element has
	 * no unicode attribute, and more than one entry for ligatures.
	 */
	public int[] charCodes;
	public boolean isArabic;
	public boolean isIsolated;
	public boolean isInitial;
	public boolean isMedial;
	public boolean isFinal;
	
	public Glyph()
	{
	}
	
	/**
	 * The horizontalAdvance argument is only a fallback for when horiz-adv-x is absent or empty; a
	 * non-integer value such as "512.5" makes Integer.parseInt throw NumberFormatException.
	 */
	public Glyph(XML glyphXML, int horizontalAdvance)
	{
		pathString = (String)glyphXML._get_attributes()._get("d");
		
		path = null;
		
		String horizontalAdvanceString = (String)glyphXML._get_attributes()._get("horiz-adv-x");
		if (horizontalAdvanceString != null && horizontalAdvanceString.length() > 0)
		{
			this.horizontalAdvance = Integer.parseInt(horizontalAdvanceString);
		}
		else
		{
			// Use default (font-face horiz-adv-x)
			this.horizontalAdvance = horizontalAdvance;
		}

		// The fallback glyph gets the single code 0, which is the same pattern the Path
		// constructor uses to detect a missing glyph.
		isMissingGlyph = (glyphXML._get_name().equals("missing-glyph"));
		if (isMissingGlyph)
		{
			charCodes = new int[] { 0 };
		}
		else
		{
			charCodes = getCharCodes((String)glyphXML._get_attributes()._get("unicode"));
		}
		// An empty charCodes array counts as Arabic, because the loop finds no non-Arabic code
		// point and returns true.
		isArabic = getCharCodesAreArabic(charCodes);

		isIsolated = false;
		isInitial = false;
		isMedial = false;
		isFinal = false;
		// A single code point that is itself a positional presentation form decides the form.
		// Otherwise, for example a ligature or a base letter, the arabic-form attribute decides,
		// and a missing or unknown value leaves all four flags false.
		if (isArabic)
		{
			if (charCodes.length == 1 && bririvia.display.text.Character.getCharIsArabicIsolated(charCodes[0]))
			{
				isIsolated = true;
			}
			else if (charCodes.length == 1 && bririvia.display.text.Character.getCharIsArabicInitial(charCodes[0]))
			{
				isInitial= true;
			}
			else if (charCodes.length == 1 && bririvia.display.text.Character.getCharIsArabicMedial(charCodes[0]))
			{
				isMedial= true;
			}
			else if (charCodes.length == 1 && bririvia.display.text.Character.getCharIsArabicFinal(charCodes[0]))
			{
				isFinal= true;
			}
			else
			{
				String arabicForm = (String)glyphXML._get_attributes()._get("arabic-form");
				isIsolated = "isolated".equals(arabicForm);
				isInitial = "initial".equals(arabicForm);
				isMedial = "medial".equals(arabicForm);
				isFinal= "final".equals(arabicForm);
			}
		}
	}
	
	/**
	 * isArabic and the four form flags keep their default false, and charCodes must not be null
	 * because its length is read.
	 */
	public Glyph(Path path, int horizontalAdvance, int[] charCodes)
	{
		this.path = path;
		this.horizontalAdvance = horizontalAdvance;
		this.isMissingGlyph = (charCodes.length == 1 && charCodes[0] == 0);
		this.charCodes = charCodes;
	}
	
	/**
	 * Shallow copy: the clone shares the same Path object and the same charCodes array as this
	 * glyph.
	 */
	@Override
	public Glyph clone()
	{
		Glyph glyph = new Glyph();
		glyph.pathString = this.pathString;
		glyph.path = this.path;
		glyph.horizontalAdvance= this.horizontalAdvance;
		glyph.isMissingGlyph= this.isMissingGlyph;
		glyph.charCodes = this.charCodes;
		glyph.isArabic = this.isArabic;
		glyph.isIsolated = this.isIsolated;
		glyph.isInitial = this.isInitial;
		glyph.isMedial = this.isMedial;
		glyph.isFinal= this.isFinal;
		return glyph;
	}
	
	/**
	 * Returns the cached path when present; a null pathString yields a fresh empty Path each call
	 * that is not cached.
	 */
	public Path getPath()
	{
		if (path != null)
		{
			return path;
		}
		if (pathString == null)
		{
			return new Path();
		}
		// Close each subpath before a following moveto, and close the last one, then parse and cache the path
		String str = pathString.replaceAll("([.\\-0-9]\\s*)([mM])", "$1Z$2");
		// Example: "M0 0L10 0M5 5L6 6" becomes "M0 0L10 0ZM5 5L6 6" from the regex and then gets a
		// final Z. An empty string gets no Z.
		if (str.length() > 0)
		{
			char lastChar = str.charAt(str.length() - 1);
			if (lastChar != 'z' && lastChar != 'Z')
			{
				str += (char)'Z';
			}
		}
		path = new Path(str);
		return path;
	}
	
	/**
	 * After equal code sequences, an isolated glyph sorts before a non-isolated one, then initial,
	 * medial and final are checked in that order, and glyphs with no flag set come last. For
	 * example, two glyphs for the same code, one initial and one final, give -1.
	 */
	public static int compareGlyphs(Glyph glyph1, Glyph glyph2)
	{
		// Shorter char code sequences sort first, then by char code values
		int charCodesCompareResult = Glyph.compareCharCodes(glyph1.charCodes, 0, glyph1.charCodes.length, glyph2.charCodes, 0, glyph2.charCodes.length);
		if (charCodesCompareResult != 0)
		{
			return charCodesCompareResult;
		}

		if (glyph1.isIsolated && !glyph2.isIsolated)
		{
			return -1;
		}
		else if (glyph2.isIsolated && !glyph1.isIsolated)
		{
			return 1;
		}
		if (glyph1.isInitial && !glyph2.isInitial)
		{
			return -1;
		}
		else if (glyph2.isInitial && !glyph1.isInitial)
		{
			return 1;
		}
		if (glyph1.isMedial && !glyph2.isMedial)
		{
			return -1;
		}
		else if (glyph2.isMedial && !glyph1.isMedial)
		{
			return 1;
		}
		if (glyph1.isFinal && !glyph2.isFinal)
		{
			return -1;
		}
		else if (glyph2.isFinal && !glyph1.isFinal)
		{
			return 1;
		}
		return 0;
	}
	
	/**
	 * Compares the ranges [from1,to1) and [from2,to2) by length first, then element by element.
	 * For example, {0x41} vs {0x41,0x42} gives -1 because it is shorter, and {0x42} vs {0x41}
	 * gives +1.
	 */
	public static int compareCharCodes(int[] charCodes1, int from1, int to1, int[] charCodes2, int from2, int to2)
	{
		if ((to1 - from1) < (to2 - from2))
		{
			return -1;
		}
		else if ((to2 - from2) < (to1 - from1))
		{
			return +1;
		}
		for (int i = 0; i < to1 - from1; i++)
		{
			if (charCodes1[i + from1] < charCodes2[i + from2])
			{
				return -1;
			}
			else if (charCodes2[i + from2] < charCodes1[i + from1])
			{
				return +1;
			}
		}
		return 0;
	}
	
	// Create an array of Unicode code points (numbers)
	private int[] getCharCodes(String unicode)
	{
		// codePointCount makes a surrogate pair one entry, and each index is found by walking from
		// the start of the string with offsetByCodePoints.
		if (unicode == null)
		{
			return new int[0];
		}
		int length = unicode.codePointCount(0, unicode.length());
		int[] r = new int[length];
		for (int i = 0; i < length; i++)
		{
			r[i] = unicode.codePointAt(unicode.offsetByCodePoints(0, i));
		}
		return r;
	}
	
	/**
	 * Returns true only if every code point is Arabic according to Character.getCharIsArabic.
	 */
	private boolean getCharCodesAreArabic(int[] charCodes)
	{
		for (int i = 0; i < charCodes.length; i++)
		{
			if (!bririvia.display.text.Character.getCharIsArabic(charCodes[i]))
			{
				return false;
			}
		}
		return true;
	}
}
