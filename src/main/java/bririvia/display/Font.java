package bririvia.display;

import java.util.ArrayList;
import java.util.List;

import bririvia.display.font.FontInfo;
import bririvia.display.font.Glyph;
import bririvia.io.File;

/**
 * The Font class specifies the generic font type, an optional font file (which determines the glyph appearances), and whether boldness and italics are simulated.
 * Without a file, the font is rendered from a generic font of the given type.
 */
public class Font {

	
	public static final int GENERIC_NONE = 0;
	public static final int GENERIC_SANS_SERIF = 1;
	public static final int GENERIC_SERIF = 2;
	public static final int GENERIC_MONOSPACE = 3;
	
	/**
	 * Shared by all fonts and read only in the constructor, so a change affects only Fonts created
	 * afterward; GENERIC_NONE turns it off.
	 */
	private static int genericOverride = 0;
	
	
	/**
	 * The generic font type, as one of the static constants GENERIC_NONE, GENERIC_SANS_SERIF, GENERIC_SERIF, and GENERIC_MONOSPACE. Used to identify this font when matching it to other fonts.
	 */
	public int genericType;
	
	/**
	 * The font file, or null. When null, this Font renders glyphs based on the generic font type.
	 */
	public File file;
	
	/**
	 * Whether or not to simulate boldness.
	 */
	public boolean simulateBold;
	
	/**
	 * Whether or not to simulate italic text.
	 */
	public boolean simulateItalic;

	public FontInfo _fontInfo;
	
	
	/**
	 * Sans-serif by default, unless a generic override is set.
	 */
	public Font() {
		this(GENERIC_SANS_SERIF, null, false, false);
	}
	
	/**
	 * Constructor for a Font using the generic font of the given type.
	 * 
	 * @param genericType    The generic font type, as one of the static constants GENERIC_SANS_SERIF, GENERIC_SERIF, and GENERIC_MONOSPACE.
	 */
	public Font(int genericType) {
		this(genericType, null, false, false);
	}
	
	/**
	 * Constructor for a Font.
	 * 
	 * @param genericType    The generic font type, as one of the static constants GENERIC_NONE, GENERIC_SANS_SERIF, GENERIC_SERIF, and GENERIC_MONOSPACE.
	 * @param file    The font file for this font to use to render glyphs, or null to use the generic font.
	 */
	public Font(int genericType, File file) {
		this(genericType, file, false, false);
	}
	
	public Font(int genericType, File file, boolean simulateBold) {
		this(genericType, file, simulateBold, false);
	}
	
	public Font(int genericType, File file, boolean simulateBold, boolean simulateItalic) {
		// a set generic override replaces the requested type and ignores the file
		if (genericOverride != GENERIC_NONE) {
			genericType = genericOverride;
			file = null;
		}
		
		this.genericType = genericType;
		this.file = file;
		this.simulateBold = simulateBold;
		this.simulateItalic = simulateItalic;
		
		// Font info is looked up from the values after the override, so it matches the stored
		// fields.
		_fontInfo = FontInfo.getFontInfo(genericType, file, simulateBold, simulateItalic);
	}
	
	/**
	 * Returns whether or not this Font object has equivalent values to another Font object (ie type, file, simulateBold, simulateItalic).
	 */
	public boolean equals(Font font) {
		// This overloads rather than overrides Object.equals, so hash-based collections do not use
		// it. Two null files are equal, and a null font throws.
		if (this.genericType != font.genericType) {
			return false;
		}
		if ((this.file == null) && (font.file != null)) {
			return false;
		}
		if ((this.file != null) && (font.file == null)) {
			return false;
		}
		if ((this.file != null) && (font.file != null) && (!this.file.equals(font.file))) {
			return false;
		}
		if (this.simulateBold != font.simulateBold) {
			return false;
		}
		if (this.simulateItalic != font.simulateItalic) {
			return false;
		}
		return true;
	}
	
	public double getTextWidth(String text, double textSize) {
		return getTextWidth(text, textSize, 0);
	}
	
	/**
	 * Returns how wide a String of text of this font would be at the given text size and letter spacing, or zero if no font info is available.
	 * 
	 * @param textSize    The text size to measure at.
	 * @return    The width of the text.
	 */
	public double getTextWidth(String text, double textSize, double letterSpacing) {
		// _fontInfo can be null. Every getter then falls back to zero, null or an empty list
		// instead of throwing.
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.getTextWidth(text, textSize, letterSpacing);
	}
	
	public static void setGenericOverride(int genericOverride) {
		Font.genericOverride = genericOverride;
	}
	
	public int _getUnitsPerEM() {
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.unitsPerEM;
	}
	
	public int _getAscent() {
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.ascent;
	}
	
	public int _getDescent() {
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.descent;
	}
	
	public int _getStrikethroughPosition() {
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.strikethroughPosition;
	}
	
	public int _getStrikethroughThickness() {
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.strikethroughThickness;
	}
	
	public int _getUnderlinePosition() {
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.underlinePosition;
	}
	
	public int _getUnderlineThickness() {
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.underlineThickness;
	}
	
	public int _getOverlinePosition() {
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.overlinePosition;
	}
	
	public int _getOverlineThickness() {
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.overlineThickness;
	}
	
	public Glyph _getGlyph(char character) {
		if (_fontInfo == null) {
			return null;
		}
		Glyph glyph = _fontInfo.getGlyph(character);
		if (glyph != null) {
			return glyph;
		} else {
			// Characters the font lacks map to the font's missing-glyph placeholder.
			return _fontInfo.missingGlyph;
		}
	}
	
	public List<Glyph> _getGlyphs(String text, int startOffset, int endOffset) {
		if (_fontInfo == null) {
			return new ArrayList<Glyph>();
		}
		return _fontInfo.getGlyphs(text, startOffset, endOffset);
	}
	
	public int _getKern(Glyph glyph1, Glyph glyph2) {
		if (_fontInfo == null) {
			return 0;
		}
		return _fontInfo.getKern(glyph1, glyph2);
	}
	
	/**
	 * Only generic fonts can be inaccurate; GENERIC_NONE or missing font info always reports
	 * false.
	 */
	public boolean _getIsInaccurateGenericFont() {
		if (genericType == GENERIC_NONE) {
			return false;
		}
		if (_fontInfo == null) {
			return false;
		}
		return !_fontInfo.genericFont.getGlyphsAreAccurate();
	}
}
