/*
 * FontInfo loads a font's metrics, glyphs and kerning pairs from one of three sources: an SVG font
 * file, a bitmap font made of an image plus a sibling ".json" descriptor, or a GenericFont chosen
 * by a nonzero genericType. The static getFontInfo methods cache instances in a shared list keyed
 * by genericType, file and the two simulate flags, and build a new one only on a miss. Glyphs are
 * kept sorted so findGlyphIndexRange can binary-search them; getGlyph and getGlyphs resolve text
 * to glyphs, with getGlyphs choosing Arabic contextual forms. Kern pairs are sorted the same way
 * for getKern, and getTextWidth combines advances and kerns into a width scaled by fontSize /
 * unitsPerEM.
 */
package bririvia.display.font;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bririvia.core.Array;
import bririvia.core.Hashtable;
import bririvia.core.XML;
import bririvia.display.Font;
import bririvia.display.text.Character;
import bririvia.encode.JsonEncoder;
import bririvia.io.File;
import bririvia.language.Int;
import bririvia.language.Num;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.platform.graphics.Bitmap;
import bririvia.platform.graphics.GenericFont;
import bririvia.platform.io.IOManager;

public class FontInfo {
	/**
	 * Fraction of unitsPerEM used as the extra stroke width for simulated bold; applySimulateBold
	 * expands each outward by half of it.
	 */
	private static final double SIMULATEBOLD_LINETHICKNESSRATIO = 0.019999999552965164;
	/**
	 * Horizontal shear factor for simulated italic, passed as the third argument of the Matrix
	 * built in applySimulateItalic.
	 */
	private static final double SIMULATEITALIC_SHEARX = 0.4000000059604645;
	/**
	 * Cache searched by getFontInfo; entries are appended on each successful construction and
	 * dropped only when reloadAll replaces the list.
	 */
	private static List<FontInfo> allFontInfos = new ArrayList<FontInfo>();

	public int genericType; // if genericType != 0, parse a generic font by genericType instead of file
	public File file;
	public boolean simulateBold;
	public boolean simulateItalic;

	/**
	 * Set only by parseGenericFont; getGlyph asks it for glyphs that are not yet in the glyphs
	 * list.
	 */
	public GenericFont genericFont;

	public int defaultHorizontalAdvance; // default width of a char if horiz-adv-x is missing
	public int unitsPerEM;
	public int ascent;
	public int descent;
	public int strikethroughPosition;
	public int strikethroughThickness;
	public int underlinePosition;
	public int underlineThickness;
	public int overlinePosition;
	public int overlineThickness;
	// constant missingGlyph that is not included in the array glyphs
	// <missing-glyph ...> may contain no data. but it's shape is used when a
	// char has no glyph-data.
	// e.g. no space
	// this is never null
	public Glyph missingGlyph;
	/**
	 * Set only when parsing a bitmap font; getGlyphBitmapInfo returns it for chars with no entry
	 * of their own.
	 */
	public GlyphBitmapInfo missingGlyphBitmapInfo;

	// glyphs[x] is sorted based on charCodes[x][0]
	private List<Glyph> glyphs;
	/**
	 * Keyed by the first char code of each bitmap glyph; created only by parseBitmapFontFile.
	 */
	private Map<Integer, GlyphBitmapInfo> glyphBitmapInfos;
	/**
	 * Kept sorted with KernInfo.compareKernInfos so getKern can binary-search it.
	 */
	private List<KernInfo> kernInfos;

	public boolean isBitmapFont;
	public Bitmap bitmapFontBitmap;

	/**
	 * Defaults to genericType 1 with no file and no simulation.
	 */
	public static FontInfo getFontInfo() {
		return getFontInfo(1, null, false, false);
	}

	public static FontInfo getFontInfo(int genericType) {
		return getFontInfo(genericType, null, false, false);
	}

	public static FontInfo getFontInfo(int genericType, File file) {
		return getFontInfo(genericType, file, false, false);
	}

	public static FontInfo getFontInfo(int genericType, File file, boolean simulateBold) {
		return getFontInfo(genericType, file, simulateBold, false);
	}

	/**
	 * A cached entry matches only when genericType and both flags are equal and either both files
	 * are null or file.equals holds. On a miss the constructor runs; any exception it throws
	 * yields null and nothing is cached, so a failing source is parsed again on every call.
	 */
	public static FontInfo getFontInfo(int genericType, File file, boolean simulateBold, boolean simulateItalic) {
		for (FontInfo fontInfo : allFontInfos) {
			if (fontInfo.genericType != genericType) {
				continue;
			}

			if ((file == null && fontInfo.file != null) || (file != null && !file.equals(fontInfo.file))) {
				continue;
			}

			if (fontInfo.simulateBold != simulateBold) {
				continue;
			}

			if (fontInfo.simulateItalic != simulateItalic) {
				continue;
			}

			return fontInfo;
		}

		FontInfo fontInfo = null;
		try {
			fontInfo = new FontInfo(genericType, file, simulateBold, simulateItalic);
			allFontInfos.add(fontInfo);
		} catch (Exception e) {
			fontInfo = null;
		}
		return fontInfo;
	}

	/**
	 * Replacing the list makes later getFontInfo calls rebuild from source; instances already
	 * handed out stay usable.
	 */
	public static void reloadAll() {
		allFontInfos = new ArrayList<FontInfo>();
	}

	public FontInfo() throws Exception {
		this(1, null, false, false);
	}

	public FontInfo(int genericType) throws Exception {
		this(genericType, null, false, false);
	}

	public FontInfo(int genericType, File file) throws Exception {
		this(genericType, file, false, false);
	}

	public FontInfo(int genericType, File file, boolean simulateBold) throws Exception {
		this(genericType, file, simulateBold, false);
	}

	/**
	 * With genericType 0 the file must be non-null: a null or "svg" extension (any case) goes to
	 * the SVG parser followed by simulated bold or italic, any other extension is read as a bitmap
	 * font, whose glyphs are not simulated. A nonzero genericType loads a GenericFont, and
	 * simulation is then applied to each glyph as getGlyph first fetches it.
	 */
	public FontInfo(int genericType, File file, boolean simulateBold, boolean simulateItalic) throws Exception {
		this.file = file;
		this.genericType = genericType;
		this.simulateBold = simulateBold;
		this.simulateItalic = simulateItalic;

		if (genericType == 0) {
			String extension = file.getExtension();
			if (extension == null || extension.toLowerCase().equals("svg")) {
				this.parseFile(file);
				// Must follow parseFile, since missingGlyph and the glyph list exist only after
				// parsing.
				this.applySimulateToAllGlyphs();
			} else {
				this.parseBitmapFontFile(file);
				this.isBitmapFont = true;
			}
		} else { // generic fonts
			this.parseGenericFont(genericType);
		}
	}

	// does not compare glyphs
	public boolean equals(Font font) {
		if (genericType != font.genericType) {
			return false;
		}

		if (file == null && font.file != null) {
			return false;
		}

		if (file != null && font.file == null) {
			return false;
		}

		if (file != null && !file.equals(font.file)) {
			return false;
		}

		if (simulateBold != font.simulateBold) {
			return false;
		}

		if (simulateItalic != font.simulateItalic) {
			return false;
		}

		return true;
	}

	/**
	 * Sums advances in font units, adding a kern only when both the current char's glyph was found
	 * and a previous glyph exists; chars without a glyph use missingGlyph's advance. Example:
	 * advances 500 and 600 with kern -50 give 1050; at fontSize 20 and unitsPerEM 1000 that is 21,
	 * plus letterSpacing 2 times one gap gives 23. Empty text returns -letterSpacing.
	 */
	public double getTextWidth(String text, double fontSize, double letterSpacing) {
		int ret = 0;
		Glyph prevGlyph = null;
		for (int i = 0; i < text.length(); i++) {
			Glyph glyph = this.getGlyph(text.charAt(i));
			// prevGlyph may be missingGlyph, in which case getKern returns 0.
			if (glyph != null && prevGlyph != null) {
				int kern = this.getKern(prevGlyph, glyph);
				ret += kern;
			}
			if (glyph == null) {
				glyph = this.missingGlyph;
			}
			if (glyph != null) {
				ret += glyph.horizontalAdvance;
			}
			prevGlyph = glyph;
		}
		return (double) ret * fontSize / (double) this.unitsPerEM + letterSpacing * (text.length() - 1);
	}

	/**
	 * Binary-searches a one-char sequence and returns the first glyph of the matching range. On a
	 * miss, file fonts return null; generic fonts fetch the glyph from GenericFont, apply
	 * simulation, append it and re-sort so the next lookup finds it directly.
	 */
	public Glyph getGlyph(char char_) {
		int[] codeRange = this.findGlyphIndexRange(new int[] { char_ }, 0, 1);
		Glyph ret = codeRange == null ? null : this.glyphs.get(codeRange[0]);
		if (ret != null) {
			return ret;
		}
		// always add a generic-glyph.
		if (this.genericType != 0) {
			ret = this.genericFont.getGlyph(char_);
		}
		if (ret == null) {
			return null;
		}
		this.applySimulateToGlyph(ret);
		this.glyphs.add(ret);
		// Re-sorting keeps the order findGlyphIndexRange's binary search depends on.
		this.sortGlyphs();
		return ret;
	}

	// will include missingGlyph
	public List<Glyph> getGlyphs(String text, int startIndex, int endIndex) {
		List<Glyph> glyphs_ = new ArrayList<Glyph>();
		if (this.genericType != 0) {
			for (int i = startIndex; i < endIndex; i++) {
				glyphs_.add(this.getGlyph(text.charAt(i)));
			}
		} else {
			// Bounds the longest sequence tried by the charCodes length of the last glyph in sort
			// order; the glyph list must not be empty here.
			int length_ = glyphs.get(glyphs.size() - 1).charCodes.length;
			int[] charCodes = new int[endIndex - startIndex];
			for (int i = startIndex; i < endIndex; i++) {
				charCodes[i - startIndex] = text.charAt(i);
			}

			boolean prevExists = false;
			for (int i = 0; i < charCodes.length; i++) {
				Glyph glyph = null;
				// Greedy longest match: with length_ 3 the loop tries chars i..i+3, then i..i+2,
				// then i..i+1, stopping at the first that has a glyph.
				int j = Math.min(charCodes.length, i + length_);
				for (; j > i; j--) {
					// Whether the char right after the candidate sequence is Arabic, used to
					// decide if the chosen form joins to the next letter.
					boolean nextExists = j < charCodes.length && Character.getCharIsArabic(charCodes[j]);

					int[] glyphIndexRange = this.findGlyphIndexRange(charCodes, i, j);
					if (glyphIndexRange != null) {
						glyph = this.getBestGlyph(glyphIndexRange[0], glyphIndexRange[1], prevExists, nextExists);
						break;
					}
				}
				if (glyph != null) {
					glyphs_.add(glyph);
					// The next glyph counts as joined on its left only if this one is an initial
					// or medial form.
					prevExists = glyph.isInitial || glyph.isMedial;
					// Skips the chars this glyph consumed; the loop increment then moves i to j.
					i = j - 1;
				} else {
					// An unmatched char consumes one position and breaks the joining chain.
					glyphs_.add(this.missingGlyph);
					prevExists = false;
				}
			}
		}
		return glyphs_;
	}

	/**
	 * Missing glyphs never kern. Otherwise this binary-searches kernInfos with
	 * KernInfo.compareGlyphs, which must order pairs as compareKernInfos sorted them, and returns
	 * 0 when no pair matches.
	 */
	public int getKern(Glyph glyph1, Glyph glyph2) {
		if (glyph1.isMissingGlyph) {
			return 0;
		}

		if (glyph2.isMissingGlyph) {
			return 0;
		}

		// doing binary search
		int left = 0;
		int right = this.kernInfos.size();
		while (left < right) {
			int middle = (left + right) / 2;

			KernInfo kernInfo = this.kernInfos.get(middle);
			int value = KernInfo.compareGlyphs(glyph1, glyph2, kernInfo.glyph1, kernInfo.glyph2);
			if (value == 0) {
				return kernInfo.value;
			}

			if (value < 0) {
				right = middle;
			} else {
				left = middle + 1;
			}
		}
		return 0;
	}

	// private methods
	private void parseFile(File file) throws Exception {
		XML svgXML = IOManager.readFileAsXML(file, true);
		this.parseUnits(svgXML);
		this.parseMissingGlyph(svgXML);
		this.parseGlyphs(svgXML);
		this.parseKerns(svgXML);
	}

	// be aware of decimal points!
	private void parseUnits(XML svgXML) throws Exception {
		// Reads horiz-adv-x from the first font element, defaulting to 0 when absent or empty;
		// Integer.parseInt throws on a decimal such as "512.5", which fails construction and makes
		// getFontInfo return null.
		String str = (String) ((XML) svgXML.getDescendantsByTagName("font")._get(0))._get_attributes()._get("horiz-adv-x");
		this.defaultHorizontalAdvance = (str != null && str.length() > 0) ? Integer.parseInt(str) : 0;

		XML fontFaceXMLList = (XML) svgXML.getDescendantsByTagName("font-face")._get(0);

		// These three attributes are required; a missing one reaches Integer.parseInt as null and
		// throws NumberFormatException.
		this.unitsPerEM = Integer.parseInt((String) fontFaceXMLList._get_attributes()._get("units-per-em"));
		this.ascent = Integer.parseInt((String) fontFaceXMLList._get_attributes()._get("ascent"));
		this.descent = Integer.parseInt((String) fontFaceXMLList._get_attributes()._get("descent"));

		int gotValue;
		String xHeight;
		Object obj;

		// falls back to half of x-height
		str = (String) fontFaceXMLList._get_attributes()._get("strikethrough-position");
		if (str == null || str.length() == 0) {
			obj = fontFaceXMLList._get_attributes()._get("x-height");
			xHeight = (String) obj;
			if (xHeight != null && xHeight.length() != 0) {
				gotValue = Integer.parseInt(xHeight);
				// Integer halving truncates, e.g. an x-height of 501 gives 250.
				this.strikethroughPosition = gotValue / 2;
			} else {
				this.strikethroughPosition = this.getDefaultStrikethroughPosition();
			}
		} else {
			this.strikethroughPosition = Integer.parseInt(str);
		}

		str = (String) fontFaceXMLList._get_attributes()._get("strikethrough-thickness");
		if (str == null || str.length() == 0) {
			this.strikethroughThickness = this.getDefaultStrikethroughThickness();
		} else {
			this.strikethroughThickness = Integer.parseInt(str);
		}

		str = (String) fontFaceXMLList._get_attributes()._get("underline-position");
		if (str == null || str.length() == 0) {
			this.underlinePosition = this.getDefaultUnderlinePosition();
		} else {
			this.underlinePosition = Integer.parseInt(str);
		}

		str = (String) fontFaceXMLList._get_attributes()._get("underline-thickness");
		if (str == null || str.length() == 0) {
			this.underlineThickness = this.getDefaultUnderlineThickness();
		} else {
			this.underlineThickness = Integer.parseInt(str);
		}

		str = (String) fontFaceXMLList._get_attributes()._get("overline-position");
		if (str == null || str.length() == 0) {
			this.overlinePosition = this.getDefaultOverlinePosition();
		} else {
			this.overlinePosition = Integer.parseInt(str);
		}

		str = (String) fontFaceXMLList._get_attributes()._get("overline-thickness");
		if (str == null || str.length() == 0) {
			this.overlineThickness = this.getDefaultOverlineThickness();
		} else {
			this.overlineThickness = Integer.parseInt(str);
		}
	}

	/**
	 * Defaults derive from ascent: with ascent 800, strikethrough sits at 200, each line thickness
	 * is 800 / 12 = 66, the overline sits at 800 and the underline at the baseline 0.
	 */
	private int getDefaultStrikethroughPosition() {
		return this.ascent / 4;
	}

	private int getDefaultStrikethroughThickness() {
		return this.ascent / 12;
	}

	private int getDefaultUnderlinePosition() {
		return 0;
	}

	private int getDefaultUnderlineThickness() {
		return this.ascent / 12;
	}

	private int getDefaultOverlinePosition() {
		return this.ascent;
	}

	private int getDefaultOverlineThickness() {
		return this.ascent / 12;
	}

	// be aware of decimal points!
	private void parseMissingGlyph(XML svgXML) {
		XML missingGlyphXMLList = (XML) svgXML.getDescendantsByTagName("missing-glyph")._get(0);
		// Takes the first missing-glyph element, giving it defaultHorizontalAdvance when it has no
		// advance of its own.
		this.missingGlyph = new Glyph(missingGlyphXMLList, this.defaultHorizontalAdvance);
	}

	private void parseGlyphs(XML svgXML) {

		this.glyphs = new ArrayList<Glyph>();
		Array glyphXMLArray = svgXML.getDescendantsByTagName("glyph");
		for (int i = 0; i < glyphXMLArray._get_length(); i++) {
			XML glyphXMLList = (XML) glyphXMLArray._get(i);
			Glyph glyph = new Glyph(glyphXMLList, this.defaultHorizontalAdvance);
			this.glyphs.add(glyph);
		}

		// the glyphs must be sorted for binary search
		this.sortGlyphs();

		// add copies of arabic glyphs under their alternate form charCodes
		this.addArabicAlternateUnicodes();
	}

	private void sortGlyphs() {
		Collections.sort(this.glyphs, new Comparator<Glyph>() {
			public int compare(Glyph glyph1, Glyph glyph2) {
				return Glyph.compareGlyphs(glyph1, glyph2);
			}
		});
	}

	/**
	 * For each ARABICFORM_INFOS row, finds glyphs whose charCodes equal the row's first entry,
	 * clones the first of them and gives the clone the row's entries from index 2 onward as its
	 * charCodes. The clones are appended and the list re-sorted so they are searchable.
	 */
	private void addArabicAlternateUnicodes() {
		List<Glyph> newGlyphs = new ArrayList<Glyph>();
		for (int i = 0; i < Character.ARABICFORM_INFOS.length; i++) {
			int[] codeRange = this.findGlyphIndexRange(Character.ARABICFORM_INFOS[i], 0, 1);
			if (codeRange != null) {
				Glyph newGlyph = this.glyphs.get(codeRange[0]).clone();
				newGlyph.charCodes = new int[Character.ARABICFORM_INFOS[i].length - 2];
				for (int j = 2; j < Character.ARABICFORM_INFOS[i].length; j++) {
					newGlyph.charCodes[j - 2] = Character.ARABICFORM_INFOS[i][j];
				}
				newGlyphs.add(newGlyph);
			}
		}
		// Nothing was added, so the existing sort still holds.
		if (newGlyphs.size() == 0) {
			return;
		}
		this.glyphs.addAll(newGlyphs);
		this.sortGlyphs();
	}

	// only the first char of u1 and u2 is used
	private void parseKerns(XML svgXML) {
		this.kernInfos = new ArrayList<KernInfo>();
		Array hkernXMLArray = svgXML.getDescendantsByTagName("hkern");
		for (int i = 0; i < hkernXMLArray._get_length(); i++) {
			XML hkernXMLList = (XML) hkernXMLArray._get(i);
			// A missing u1 or u2 attribute throws here; for SVG fonts getGlyph returns null for
			// chars without a glyph, and that null is stored in the KernInfo.
			char code1 = ((String) hkernXMLList._get_attributes()._get("u1")).charAt(0);
			char code2 = ((String) hkernXMLList._get_attributes()._get("u2")).charAt(0);
			int value = Integer.parseInt((String) hkernXMLList._get_attributes()._get("k"));
			Glyph glyph1 = this.getGlyph(code1);
			Glyph glyph2 = this.getGlyph(code2);
			this.kernInfos.add(new KernInfo(glyph1, glyph2, value));
		}
		this.sortKernInfos();
	}

	private void sortKernInfos() {
		Collections.sort(this.kernInfos, new Comparator<KernInfo>() {
			public int compare(KernInfo kernInfo1, KernInfo kernInfo2) {
				return KernInfo.compareKernInfos(kernInfo1, kernInfo2);
			}
		});
	}

	/**
	 * Metrics come from the GenericFont and line positions from the ascent-based defaults. The
	 * glyph list starts empty and fills lazily through getGlyph, and the kern list stays empty, so
	 * getKern returns 0 for every pair.
	 */
	private void parseGenericFont(int genericType) {
		this.genericFont = new GenericFont(genericType);
		this.ascent = this.genericFont.ascent;
		this.descent = this.genericFont.descent;
		this.unitsPerEM = this.genericFont.unitsPerEM;
		this.strikethroughPosition = this.getDefaultStrikethroughPosition();
		this.strikethroughThickness = this.getDefaultStrikethroughThickness();
		this.underlinePosition = this.getDefaultUnderlinePosition();
		this.underlineThickness = this.getDefaultUnderlineThickness();
		this.overlinePosition = this.getDefaultOverlinePosition();
		this.overlineThickness = this.getDefaultOverlineThickness();
		this.missingGlyph = this.genericFont.getMissingGlyph();
		this.glyphs = new ArrayList<Glyph>();
		this.kernInfos = new ArrayList<KernInfo>();
	}

	private void applySimulateToAllGlyphs() {
		this.applySimulateToGlyph(this.missingGlyph);
		for (Glyph glyph : this.glyphs) {
			this.applySimulateToGlyph(glyph);
		}
	}

	private void applySimulateToGlyph(Glyph glyph) {
		if (glyph == null) {
			return;
		}

		if (this.simulateBold) {
			this.applySimulateBold(glyph);
		}
		if (this.simulateItalic) {
			this.applySimulateItalic(glyph);
		}
	}

	private void applySimulateBold(Glyph glyph) {
		if (glyph == null) {
			return;
		}

		Path path = glyph.getPath();
		if (path == null) {
			return;
		}

		// Expanding by half the ratio on each side widens strokes by the full ratio; with
		// unitsPerEM 1000 each side grows by about 10 units.
		path.expand(this.unitsPerEM * SIMULATEBOLD_LINETHICKNESSRATIO / 2, false);
	}

	private void applySimulateItalic(Glyph glyph) {
		if (glyph == null) {
			return;
		}

		Path path = glyph.getPath();
		if (path == null) {
			return;
		}

		// Shears the outline horizontally in place; only glyphs with a path are changed.
		path.transform(new Matrix(1, 0, SIMULATEITALIC_SHEARX, 1, 0, 0), false);
	}

	/**
	 * Reads the image, then a JSON descriptor at the same path with ".json" appended from the same
	 * source, which supplies size, unitsPerEM, ascent, descent, defaultHorizontalAdvance,
	 * glyphInfos and kernInfos. Line positions always use the ascent-based defaults.
	 */
	private void parseBitmapFontFile(File file) throws Exception {
		this.bitmapFontBitmap = IOManager.readFileAsBitmap(file);

		Hashtable<Object> fontInfo = (Hashtable<Object>) JsonEncoder.decode(new File(file.path + ".json", file.source).readAsString());
		double size = (double) fontInfo._get("size");
		this.unitsPerEM = Int.fromObject(fontInfo._get("unitsPerEM"));
		this.ascent = Int.fromObject(fontInfo._get("ascent"));
		this.descent = Int.fromObject(fontInfo._get("descent"));
		this.defaultHorizontalAdvance = Int.fromObject(fontInfo._get("defaultHorizontalAdvance"));

		this.strikethroughPosition = this.getDefaultStrikethroughPosition();
		this.strikethroughThickness = this.getDefaultStrikethroughThickness();
		this.underlinePosition = this.getDefaultUnderlinePosition();
		this.underlineThickness = this.getDefaultUnderlineThickness();
		this.overlinePosition = this.getDefaultOverlinePosition();
		this.overlineThickness = this.getDefaultOverlineThickness();

		this.glyphs = new ArrayList<Glyph>();
		this.glyphBitmapInfos = new HashMap<Integer, GlyphBitmapInfo>();
		Array glyphInfoArray = (Array) fontInfo._get("glyphInfos");
		for (int i = 0; i < glyphInfoArray._get_length(); i++) {
			Glyph glyph = this.createBitmapFontGlyph(size, this.unitsPerEM, this.defaultHorizontalAdvance, (Hashtable<Object>) glyphInfoArray._get(i));
			// The entry built as a missing glyph replaces missingGlyph and keeps its bitmap info
			// separately; all other entries go to the glyph list and the map.
			if (glyph.isMissingGlyph) {
				this.missingGlyph = glyph;
			} else {
				this.glyphs.add(glyph);
			}
			GlyphBitmapInfo glyphBitmapInfo = this.createGlyphBitmapInfo((Hashtable<Object>) glyphInfoArray._get(i));
			if (glyph.isMissingGlyph) {
				this.missingGlyphBitmapInfo = glyphBitmapInfo;
			} else {
				// Keyed by the first char code, matching how getGlyphBitmapInfo looks chars up.
				this.glyphBitmapInfos.put(glyph.charCodes[0], glyphBitmapInfo);
			}
		}

		// the glyphs must be sorted for binary search
		this.sortGlyphs();

		this.kernInfos = new ArrayList<KernInfo>();
		Array kernInfoArray = (Array) fontInfo._get("kernInfos");
		for (int i = 0; i < kernInfoArray._get_length(); i++) {
			int code1 = Int.fromObject(((Hashtable<Object>) kernInfoArray._get(i))._get("char1"));
			int code2 = Int.fromObject(((Hashtable<Object>) kernInfoArray._get(i))._get("char2"));
			int value = Int.fromObject(((Hashtable<Object>) kernInfoArray._get(i))._get("kern"));
			// Runs after sorting so getGlyph's binary search finds the glyphs; a pair is kept only
			// when both chars have bitmap info.
			Glyph glyph1 = this.getGlyph((char) code1);
			Glyph glyph2 = this.getGlyph((char) code2);
			GlyphBitmapInfo glyphBitmapInfo1 = this.glyphBitmapInfos.get(code1);
			GlyphBitmapInfo glyphBitmapInfo2 = this.glyphBitmapInfos.get(code2);
			if (glyphBitmapInfo1 != null && glyphBitmapInfo2 != null) {
				this.kernInfos.add(new KernInfo(glyph1, glyph2, value, glyphBitmapInfo1, glyphBitmapInfo2));
			}
		}
		this.sortKernInfos();
	}

	/**
	 * Converts pixel metrics to font units with ratio unitsPerEM / size, flooring left and bottom
	 * and ceiling right and top so the box covers every pixel. Example: size 32, unitsPerEM 1024
	 * give ratio 32; offsetX 1.5 and width 10 give left floor(48) = 48 and right ceil(368) = 368.
	 * An advance of 0 falls back to defaultHorizontalAdvance.
	 */
	private Glyph createBitmapFontGlyph(double size, int unitsPerEM, int defaultHorizontalAdvance, Hashtable<Object> glyphInfo) {
		int char_ = Int.fromObject(glyphInfo._get("char"));
		int width = Int.fromObject(glyphInfo._get("width"));
		int height = Int.fromObject(glyphInfo._get("height"));
		double offsetX = Num.fromObject(glyphInfo._get("offsetX"));
		double offsetY = Num.fromObject(glyphInfo._get("offsetY"));
		int horizontalAdvance = Int.fromObject(glyphInfo._get("horizontalAdvance"));
		if (horizontalAdvance == 0) {
			horizontalAdvance = defaultHorizontalAdvance;
		}

		double convertingRatio = unitsPerEM / size;
		int left = (int) Math.floor(offsetX * convertingRatio);
		int bottom = (int) Math.floor(offsetY * convertingRatio);
		int right = (int) Math.ceil((width + offsetX) * convertingRatio);
		int top = (int) Math.ceil((height + offsetY) * convertingRatio);

		Path path = new Path();
		// y values are negated, so the rectangle's y axis runs opposite to the upward font
		// metrics.
		path.moveTo(left, -top);
		path.lineTo(right, -top);
		path.lineTo(right, -bottom);
		path.lineTo(left, -bottom);
		path.close();

		return new Glyph(path, horizontalAdvance, new int[] { char_ });
	}

	/**
	 * Copies the glyph's atlas position, size and drawing offsets from the descriptor entry.
	 */
	private GlyphBitmapInfo createGlyphBitmapInfo(Hashtable<Object> glyphInfo) {
		int char_ = Int.fromObject(glyphInfo._get("char"));
		int x = Int.fromObject(glyphInfo._get("x"));
		int y = Int.fromObject(glyphInfo._get("y"));
		int width = Int.fromObject(glyphInfo._get("width"));
		int height = Int.fromObject(glyphInfo._get("height"));
		double offsetX = Num.fromObject(glyphInfo._get("offsetX"));
		double offsetY = Num.fromObject(glyphInfo._get("offsetY"));
		return new GlyphBitmapInfo(char_, x, y, width, height, offsetX, offsetY);
	}

	// returns int[2]. [startIndex, endIndex]
	// returns null if no glyph matches
	private int[] findGlyphIndexRange(int[] charCodes, int charCodesStartIndex, int charCodesEndIndex) {
		int middle = 0;
		if (charCodesEndIndex == -1) {
			charCodesEndIndex = charCodes.length;
		}

		// doing binary search
		int left = 0;
		int right = this.glyphs.size();
		while (left < right) {
			middle = (left + right) / 2;
			int value = Glyph.compareCharCodes(this.glyphs.get(middle).charCodes,
					0,
					this.glyphs.get(middle).charCodes.length,
					charCodes,
					charCodesStartIndex,
					charCodesEndIndex);
			if (value == 0) {
				break;
			}
			if (value < 0) {
				left = middle + 1;
			} else {
				right = middle;
			}
		}
		// The loop ends either by break with left still below right, or with left at or past
		// right, which means no match.
		if (left >= right) {
			return null;
		}

		int startIndex = middle - 1;
		while (startIndex >= 0 && Glyph.compareCharCodes(this.glyphs.get(startIndex).charCodes, 0, this.glyphs.get(startIndex).charCodes.length, charCodes, charCodesStartIndex, charCodesEndIndex) == 0) {
			startIndex--;
		}
		// Undoes the last step, which landed on a non-matching glyph or before index 0.
		startIndex++;
		int endIndex = middle + 1;
		while (endIndex < this.glyphs.size() && Glyph.compareCharCodes(this.glyphs.get(endIndex).charCodes, 0, this.glyphs.get(endIndex).charCodes.length, charCodes, charCodesStartIndex, charCodesEndIndex) == 0) {
			endIndex++;
		}

		return new int[] { startIndex, endIndex };
	}

	/**
	 * Chooses the contextual form within the range: medial when joined on both sides, else final
	 * when joined on the left, else initial when joined on the right, else a glyph with no form
	 * flag, else the first in the range. Each test falls through, so a letter between two joiners
	 * without a medial form tries final next.
	 */
	private Glyph getBestGlyph(int startIndex, int endIndex, boolean prevExists, boolean nextExists) {
		// just a char with one form
		if (endIndex - startIndex == 1) {
			return this.glyphs.get(startIndex);
		}

		// medial
		if (prevExists && nextExists) {
			for (int i = startIndex; i < endIndex; i++) {
				Glyph glyph = this.glyphs.get(i);
				if (glyph.isMedial) {
					return glyph;
				}
			}
		}

		// final
		if (prevExists) {
			for (int i = startIndex; i < endIndex; i++) {
				Glyph glyph = this.glyphs.get(i);
				if (glyph.isFinal) {
					return glyph;
				}
			}
		}

		// initial
		if (nextExists) {
			for (int i = startIndex; i < endIndex; i++) {
				Glyph glyph = this.glyphs.get(i);
				if (glyph.isInitial) {
					return glyph;
				}
			}
		}

		// isolated
		for (int i = startIndex; i < endIndex; i++) {
			Glyph glyph = this.glyphs.get(i);
			if (!glyph.isInitial && !glyph.isMedial && !glyph.isFinal) {
				return glyph;
			}
		}

		return this.glyphs.get(startIndex);
	}

	public GlyphBitmapInfo getGlyphBitmapInfo(char char_) {
		// Only bitmap fonts create glyphBitmapInfos; chars without an entry get
		// missingGlyphBitmapInfo.
		return this.glyphBitmapInfos.get((int) char_) == null ? this.missingGlyphBitmapInfo : (this.glyphBitmapInfos.get((int) char_));
	}
}
