/*
 * Lays out one half-open character span of a Text as a run of glyphs and paints it. initialize
 * classifies the span, fetches its glyphs, reorders them for Devanagari pre-base modifiers and
 * right-to-left runs, then walks them left to right. That walk builds one outline path per glyph,
 * with any strikethrough, underline or overline bars, plus per-character start x positions and the
 * word's ascent, descent, line spacing and width. matrix is built only by updateMatrix, which
 * reads x, y and scale, so it must run after those are set and before _paintContent. _paintContent
 * fills the glyph paths for outline fonts, or draws generic-font text or bitmap-atlas cells with
 * rebuilt decoration bars.
 */
package bririvia.display.text;

import java.util.List;

import bririvia.display.ColorEffect;
import bririvia.display.Text;
import bririvia.display.TextFormat;
import bririvia.display.font.Glyph;
import bririvia.display.font.GlyphBitmapInfo;
import bririvia.display.graphics.Buffer;
import bririvia.display.graphics.SolidPaint;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Point;
import bririvia.math.Rectangle;

public class Word
{
	/**
	 * Kinds of word, chosen by getType from the first character only.
	 */
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_SPACE = 2;
	public static final int TYPE_TAB = 3;
	public static final int TYPE_NEWLINE = 4;
	public static final int TYPE_EMPTY = 5;
	
	public Text text;
	
	/**
	 * Half-open range [beginIndex, endIndex) into the text; equal values make an empty word.
	 */
	public int beginIndex;
	public int endIndex;
	public int type;
	
	/**
	 * Placement and scale of the word; initialize resets them to 0, 0 and 1, and updateMatrix
	 * reads them.
	 */
	public double x;
	public double y;
	public double width;
	/**
	 * Ascent keeps the largest scaled font ascent over all glyphs; descent keeps the smallest
	 * scaled descent, starting from 0.
	 */
	public double ascent;
	public double descent;
	public double lineSpacing;
	public double scale;
	
	/**
	 * One start x per character plus a final entry holding the total width; every character of a
	 * multi-character glyph shares its glyph's start. Offsets count characters in laid-out
	 * (reordered) glyph order.
	 */
	public double[] glyphStartXs;
	
	/**
	 * Character offset of each glyph's first character, plus a final entry equal to the total, so
	 * entries i and i+1 bound glyph i.
	 */
	private int[] glyphCharIndices;
	
	public Path path;
	
	/**
	 * One path per glyph in word-local font-scaled units; path is their union.
	 */
	public Path[] charPaths;
	
	public Matrix matrix;
	/**
	 * Left null when createInverse throws, so readers must check it.
	 */
	public Matrix matrixInverse;
	
	public Word(Text text, int beginIndex, int endIndex)
	{
		this.text = text;
		this.beginIndex = beginIndex;
		this.endIndex = endIndex;
	}
	
	public void initialize(int paragraphDirection, int defaultDirection)
	{
		type = getType(text, beginIndex, endIndex);
		
		x = 0.0;
		y = 0.0;
		scale = 1.0;
		
		// This list is reordered and edited in place by the two reorder steps before layout reads
		// it.
		List glyphs = text._getGlyphs(beginIndex, endIndex);
		
		reorderGlyphsForDevanagari(glyphs);
		reorderGlyphsForRightToLeft(glyphs, text._get_isRightToLeft(), paragraphDirection, defaultDirection);
		
		// Sized on the assumption that the glyphs' character codes add up to the span length.
		glyphStartXs = new double[endIndex - beginIndex + 1];
		
		ascent = 0.0;
		descent = 0.0;
		// Starts at negative infinity so any format's line spacing wins; it falls back to 0 below
		// when there are no glyphs.
		lineSpacing = Double.NEGATIVE_INFINITY;
		
		double penX = 0.0;
		
		path = new Path();
		charPaths = new Path[glyphs.size()];
		glyphCharIndices = new int[glyphs.size() + 1];
		
		int charIndex = 0;
		
		for (int i=0; i<glyphs.size(); i++)
		{
			Glyph glyph = (Glyph)glyphs.get(i);
			
			glyphCharIndices[i] = charIndex;
			
			TextFormat textFormat = text._textFormats[beginIndex + charIndex];
			
			// Converts font units to output units, e.g. size 12 over 1000 units per em gives
			// 0.012, so an ascent of 800 becomes 9.6.
			double scale = textFormat.size/textFormat.font._getUnitsPerEM();
			
			double ascent = textFormat.font._getAscent()*scale;
			
			if (ascent > this.ascent) this.ascent = ascent;
			
			double descent = textFormat.font._getDescent()*scale;
			
			if (descent < this.descent) this.descent = descent;
			
			double lineSpacing = textFormat.lineSpacing;
			
			if (lineSpacing > this.lineSpacing) this.lineSpacing = lineSpacing;
			
			// A glyph standing for several characters gives each of them the same start x.
			for (int j=0; j<glyph.charCodes.length; j++)
			{
				glyphStartXs[charIndex + j] = penX;
			}
			
			// Passes the next glyph in laid-out order, or null for the last, so Arabic marks can
			// be placed against it.
			Point glyphPositionOffset = getGlyphPositionOffset(glyph, i + 1 < glyphs.size() ? (Glyph)glyphs.get(i + 1) : null);
			
			charPaths[i] = new Path();
			
			// Places the glyph at the pen, scales it from font units, then applies the mark
			// offset.
			Matrix matrix = new Matrix(1.0, 0.0, 0.0, 1.0, penX, 0.0);
			
			matrix.scale(scale, scale);
			
			matrix.translate(glyphPositionOffset.x, glyphPositionOffset.y);
			
			Path path = glyph.getPath().transform(matrix, true);
			
			charPaths[i].addPath(path);
			
			double startX = penX;
			double endX = startX + glyph.horizontalAdvance*scale;
			
			// Kerning applies only when the character after this glyph has an equal TextFormat;
			// e.g. a kern of -50 units at size 20 over 1000 units per em pulls the next glyph in
			// by 1.0.
			if (i + 1 < glyphs.size() && textFormat.equals(text._textFormats[beginIndex + charIndex + glyph.charCodes.length]))
			{
				endX += textFormat.font._getKern(glyph, (Glyph)glyphs.get(i + 1))*textFormat.size/textFormat.font._getUnitsPerEM();
			}
			
			// Letter spacing is added after every glyph, the last one too, so width includes it.
			endX += textFormat.letterSpacing;
			
			// Bars run from startX to endX, kerning and letter spacing included, so bars on
			// adjacent glyphs meet. Each is centred on the font's position; e.g. position -100 and
			// thickness 50 at scale 0.02 span y -2.5 to -1.5.
			if (textFormat.strikethrough)
			{
				int strikethroughPosition = textFormat.font._getStrikethroughPosition();
				int strikethroughThickness = textFormat.font._getStrikethroughThickness();
				Path strikethroughPath = new Path();
				strikethroughPath.moveTo(startX, (strikethroughPosition - strikethroughThickness/2.0)*scale);
				strikethroughPath.lineTo(startX, (strikethroughPosition + strikethroughThickness/2.0)*scale);
				strikethroughPath.lineTo(endX, (strikethroughPosition + strikethroughThickness/2.0)*scale);
				strikethroughPath.lineTo(endX, (strikethroughPosition - strikethroughThickness/2.0)*scale);
				strikethroughPath.close();
				charPaths[i].addPath(strikethroughPath);
			}
			
			if (textFormat.underline)
			{
				int underlinePosition = textFormat.font._getUnderlinePosition();
				int underlineThickness = textFormat.font._getUnderlineThickness();
				Path underlinePath = new Path();
				underlinePath.moveTo(startX, (underlinePosition - underlineThickness/2.0)*scale);
				underlinePath.lineTo(startX, (underlinePosition + underlineThickness/2.0)*scale);
				underlinePath.lineTo(endX, (underlinePosition + underlineThickness/2.0)*scale);
				underlinePath.lineTo(endX, (underlinePosition - underlineThickness/2.0)*scale);
				underlinePath.close();
				charPaths[i].addPath(underlinePath);
			}
			
			if (textFormat.overline)
			{
				int overlinePosition = textFormat.font._getOverlinePosition();
				int overlineThickness = textFormat.font._getOverlineThickness();
				Path overlinePath = new Path();
				overlinePath.moveTo(startX, (overlinePosition - overlineThickness/2.0)*scale);
				overlinePath.lineTo(startX, (overlinePosition + overlineThickness/2.0)*scale);
				overlinePath.lineTo(endX, (overlinePosition + overlineThickness/2.0)*scale);
				overlinePath.lineTo(endX, (overlinePosition - overlineThickness/2.0)*scale);
				overlinePath.close();
				charPaths[i].addPath(overlinePath);
			}
			
			this.path.addPath(charPaths[i]);
			
			penX = endX;
			
			charIndex += glyph.charCodes.length;
		}
		
		// Closes both tables: the trailing start x equals the width and the trailing offset equals
		// the character count.
		glyphStartXs[charIndex] = penX;
		glyphCharIndices[glyphs.size()] = charIndex;
		
		width = penX;
		
		if (lineSpacing == Double.NEGATIVE_INFINITY)
		{
			lineSpacing = 0.0;
		}
		
		// An empty word takes its metrics from the format at beginIndex, so an empty line still
		// has height.
		if (beginIndex == endIndex)
		{
			TextFormat textFormat = text.getCharTextFormat(beginIndex);
			
			double scale = textFormat.size/textFormat.font._getUnitsPerEM();
			
			ascent = textFormat.font._getAscent()*scale;
			descent = textFormat.font._getDescent()*scale;
			lineSpacing = textFormat.lineSpacing;
		}
	}
	
	public int getFirstDirectionalCharDirection()
	{
		// Scans in text order, not laid-out order, and returns the first non-zero direction, or 0
		// when every character has direction 0.
		for (int i=beginIndex; i<endIndex; i++)
		{
			int direction = Character.getCharDirection(text._text.charAt(i));
			
			if (direction != 0) return direction;
		}
		
		return 0;
	}
	
	public int getLastDirectionalCharDirection()
	{
		// Same scan as above but from the last character backwards.
		for (int i=endIndex - 1; i>=beginIndex; i--)
		{
			int direction = Character.getCharDirection(text._text.charAt(i));
			
			if (direction != 0) return direction;
		}
		
		return 0;
	}
	
	private int getType(Text text, int beginIndex, int endIndex)
	{
		String _text = text._get_text();
		
		if (beginIndex == endIndex)
		{
			return TYPE_EMPTY;
		}
		else
		{
			// Only the first character decides, so a span starting with a letter is TYPE_TEXT
			// whatever follows; '\r' and '\n' both count as newline.
			switch (_text.charAt(beginIndex))
			{
				case ' ':
					return TYPE_SPACE;
				case '\n':
				case '\r':
					return TYPE_NEWLINE;
				case '\t':
					return TYPE_TAB;
				default:
					return TYPE_TEXT;
			}
		}
	}
	
	// Moves each begin modifier in front of the preceding glyph, skipping over end modifiers.
	private void reorderGlyphsForDevanagari(List glyphs)
	{
		for (int i=0; i<glyphs.size(); i++)
		{
			Glyph glyph = (Glyph)glyphs.get(i);
			
			if (getGlyphIsDevanagariBeginModifier(glyph))
			{
				int j = i - 1;
				
				// Skips end modifiers back to index 1 at the lowest; e.g. [K, E, M] with E an end
				// modifier and M a begin modifier becomes [M, K, E], and [K, M] becomes [M, K].
				while (j > 0 && getGlyphIsDevanagariEndModifier((Glyph)glyphs.get(j)))
				{
					j--;
				}
				
				glyphs.remove(i);
				// Math.max keeps a begin modifier at index 0 in place; the moved glyph lands
				// before i and is not visited again.
				glyphs.add(Math.max(j, 0), glyph);
			}
		}
	}
	
	private boolean getGlyphIsDevanagariBeginModifier(Glyph glyph)
	{
		if (glyph.charCodes.length != 1) return false;
		
		return Character.getCharIsDevanagariBeginModifier(glyph.charCodes[0]);
	}
	
	private boolean getGlyphIsDevanagariEndModifier(Glyph glyph)
	{
		if (glyph.charCodes.length != 1) return false;
		
		return Character.getCharIsDevanagariEndModifier(glyph.charCodes[0]);
	}
	
	// Reverses right-to-left runs, restores the order of numbers inside them and mirrors their brackets.
	private void reorderGlyphsForRightToLeft(List glyphs, boolean isRightToLeft, int paragraphDirection, int defaultDirection)
	{
		int[] resolvedDirections = new int[glyphs.size()];
		boolean[] shouldFlipBracket = new boolean[glyphs.size()];
		
		// Backward pass: a glyph whose first character has direction 0 takes the resolved
		// direction of the glyph after it, and a trailing one takes defaultDirection.
		for (int i=glyphs.size() - 1; i>=0; i--)
		{
			int direction = Character.getCharDirection(((Glyph)glyphs.get(i)).charCodes[0]);
			
			if (direction != 0)
			{
				resolvedDirections[i] = direction;
			}
			else if (i == glyphs.size() - 1)
			{
				resolvedDirections[i] = defaultDirection;
			}
			else
			{
				resolvedDirections[i] = resolvedDirections[i + 1];
			}
			
			shouldFlipBracket[i] = false;
		}
		
		int rightToLeftRunBeginIndex = -1;
		int rightToLeftRunEndIndex = -1;
		int i;
		
		// Forward pass finding right-to-left runs: a run starts at a direction-2 glyph, or at
		// index 0 when paragraphDirection is 2, and ends before the first glyph that is neither
		// direction 2 nor a neutral resolved to 2. Reversal touches only indices before i, so the
		// scan continues safely.
		for (i=0; i<glyphs.size(); i++)
		{
			Glyph glyph = (Glyph)glyphs.get(i);
			
			if (rightToLeftRunBeginIndex == -1)
			{
				if (i == 0 && paragraphDirection == 2)
				{
					rightToLeftRunBeginIndex = i;
				}
				else if (Character.getCharDirection(glyph.charCodes[0]) == 2)
				{
					rightToLeftRunBeginIndex = i;
				}
			}
			else
			{
				int direction = Character.getCharDirection(glyph.charCodes[0]);
				
				if (direction != 2 && (direction != 0 || resolvedDirections[i] != 2))
				{
					rightToLeftRunEndIndex = i;
					
					reverseGlyphs(glyphs, rightToLeftRunBeginIndex, rightToLeftRunEndIndex);
					
					for (int j=rightToLeftRunBeginIndex; j<rightToLeftRunEndIndex; j++)
					{
						shouldFlipBracket[j] = true;
					}
					
					rightToLeftRunBeginIndex = -1;
					rightToLeftRunEndIndex = -1;
				}
			}
		}
		
		// A run still open at the end reaches the last glyph.
		if (rightToLeftRunBeginIndex != -1)
		{
			rightToLeftRunEndIndex = i;
			
			reverseGlyphs(glyphs, rightToLeftRunBeginIndex, rightToLeftRunEndIndex);
			
			for (int j=rightToLeftRunBeginIndex; j<rightToLeftRunEndIndex; j++)
			{
				shouldFlipBracket[j] = true;
			}
		}
		
		int numericRunBeginIndex = -1;
		int numericRunEndIndex = -1;
		
		// Inside reversed runs, stretches of number characters are reversed again, so e.g. 123
		// that became 321 reads 123.
		for (i=0; i<shouldFlipBracket.length; i++)
		{
			Glyph glyph = (Glyph)glyphs.get(i);
			
			if (numericRunBeginIndex == -1)
			{
				if (shouldFlipBracket[i] && Character.getCharIsUsedInNumber(glyph.charCodes[0]))
				{
					numericRunBeginIndex = i;
				}
			}
			else if (!shouldFlipBracket[i] || !Character.getCharIsUsedInNumber(glyph.charCodes[0]))
			{
				numericRunEndIndex = i;
				
				reverseGlyphs(glyphs, numericRunBeginIndex, numericRunEndIndex);
				
				numericRunBeginIndex = -1;
				numericRunEndIndex = -1;
			}
		}
		
		if (numericRunBeginIndex != -1)
		{
			numericRunEndIndex = i;
			
			reverseGlyphs(glyphs, numericRunBeginIndex, numericRunEndIndex);
		}
		
		int charIndex = 0;
		
		// Brackets in reversed runs are swapped for their opposite; the format is looked up by the
		// glyph's running character offset.
		for (i=0; i<glyphs.size(); i++)
		{
			Glyph glyph = (Glyph)glyphs.get(i);
			
			charIndex += glyph.charCodes.length;
			
			if (shouldFlipBracket[i])
			{
				int oppositeBracketCharCode = Character.getOppositeBracketCharCode(glyph.charCodes[0]);
				
				if (oppositeBracketCharCode != -1)
				{
					glyphs.set(i, text._textFormats[beginIndex + charIndex - glyph.charCodes.length].font._getGlyph((char)oppositeBracketCharCode));
				}
			}
		}
	}
	
	private void reverseGlyphs(List glyphs, int beginIndex, int endIndex)
	{
		// Swaps ends inward over the half-open range; e.g. [2, 5) swaps 2 with 4 and leaves 3, and
		// empty or single ranges are unchanged.
		for (int i=0; beginIndex + i <= endIndex - i - 1; i++)
		{
			Glyph temp = (Glyph)glyphs.get(beginIndex + i);
			glyphs.set(beginIndex + i, glyphs.get(endIndex - i - 1));
			glyphs.set(endIndex - i - 1, temp);
		}
	}
	
	private Point getGlyphPositionOffset(Glyph glyph, Glyph nextGlyph)
	{
		// The last glyph, multi-character glyphs and glyphs that are not Arabic above or below
		// marks get no offset.
		if (nextGlyph == null)
		{
			return new Point(0.0, 0.0);
		}
		
		if (glyph.charCodes.length != 1)
		{
			return new Point(0.0, 0.0);
		}
		
		boolean isAbove;
		
		if (Character.getCharIsArabicAboveModifier(glyph.charCodes[0]))
		{
			isAbove = true;
		}
		else if (Character.getCharIsArabicBelowModifier(glyph.charCodes[0]))
		{
			isAbove = false;
		}
		else
		{
			return new Point(0.0, 0.0);
		}
		
		Path path = glyph.getPath();
		Path nextPath = nextGlyph.getPath();
		
		Rectangle bounds = path.getBounds();
		Rectangle nextBounds = nextPath.getBounds();
		
		// Offsets are in font units and only vertical; e.g. next bottom 700, mark top 100 and
		// height 50 give an above offset of 700 - 100 + 25 = 625.
		if (isAbove)
		{
			return new Point(0.0, nextBounds._get_bottom() - bounds._get_top() + bounds._get_height()/2.0);
		}
		else
		{
			return new Point(0.0, nextBounds._get_top() - bounds._get_bottom() - bounds._get_height()/2.0);
		}
	}
	
	public void updateMatrix()
	{
		matrix = new Matrix(1.0, 0.0, 0.0, 1.0, x, y);
		// y is scaled by -scale, mirroring the y axis of the font-unit paths.
		matrix.scale(scale, -scale);
		
		try
		{
			matrixInverse = matrix.createInverse();
		}
		catch (Exception e)
		{
			matrixInverse = null;
		}
	}
	
	public double getCharStartX(int charIndex)
	{
		// Clamps to [0, length - 1], so an index equal to the character count returns the width.
		if (charIndex < 0)
		{
			charIndex = 0;
		}
		else if (charIndex >= glyphStartXs.length)
		{
			charIndex = glyphStartXs.length - 1;
		}
		
		return glyphStartXs[charIndex];
	}
	
	public double getCharEndX(int charIndex)
	{
		if (charIndex < 0)
		{
			charIndex = 0;
		}
		else if (charIndex >= glyphStartXs.length - 1)
		{
			charIndex = glyphStartXs.length - 2;
		}
		
		return glyphStartXs[charIndex + 1];
	}
	
	public Rectangle getTransformedBounds()
	{
		// Bounds of path in word-local units; matrix is not applied here, while the overload
		// applies the given one.
		return path.getBounds();
	}
	
	public Rectangle getTransformedBounds(Matrix matrix)
	{
		return path.getBounds(matrix);
	}
	
	public void _paintContent(Buffer buffer)
	{
		// Tabs, newlines and empty words paint nothing.
		if (type == TYPE_TEXT || type == TYPE_SPACE)
		{
			buffer.save();
			
			buffer.transform(matrix);
			
			for (int i=0; i<charPaths.length; i++)
			{
				if (charPaths[i] != null)
				{
					int charIndex = glyphCharIndices[i];
					
					TextFormat textFormat = text._textFormats[beginIndex + charIndex];
					
					// Fill paint is set per glyph because the glyphs in one word may carry
					// different formats.
					buffer.setFillPaint(new SolidPaint(textFormat.color));
					
					// Outline fonts fill the prepared path, bars included. Other fonts draw only
					// the glyph's first character at its start x, so the bars are rebuilt below.
					if (!textFormat.font._fontInfo.isBitmapFont && !textFormat.font._getIsInaccurateGenericFont())
					{
						buffer.fill(charPaths[i]);
					}
					else
					{
						buffer.save();
						buffer.translate(glyphStartXs[charIndex], 0.0);
						
						if (!textFormat.font._fontInfo.isBitmapFont)
						{
							buffer.fillText(textFormat.font._fontInfo.genericFont, textFormat.size, text._text.charAt(beginIndex + charIndex));
						}
						else
						{
							GlyphBitmapInfo glyphBitmapInfo = textFormat.font._fontInfo.getGlyphBitmapInfo(text._text.charAt(beginIndex + charIndex));
							
							buffer.save();
							
							// Flips y back around the bitmap draw, moves to the glyph's offset,
							// and tints the atlas cell with the format color.
							buffer.scale(1.0, -1.0);
							buffer.translate(glyphBitmapInfo.offsetX, glyphBitmapInfo.offsetY);
							
							buffer.concatenateColorEffect(ColorEffect.getColorColorEffect(textFormat.color));
							
							buffer.drawBitmap(textFormat.font._fontInfo.bitmapFontBitmap, 0, 0, glyphBitmapInfo.x, glyphBitmapInfo.y, glyphBitmapInfo.width, glyphBitmapInfo.height);
							
							buffer.restore();
						}
						
						if (textFormat.strikethrough)
						{
							// Bar length is the glyph's span in glyphStartXs, so kerning and
							// letter spacing are included.
							buffer.fill(_getLinePath(textFormat.font._getStrikethroughPosition(), textFormat.font._getStrikethroughThickness(), glyphStartXs[glyphCharIndices[i + 1]] - glyphStartXs[charIndex], textFormat));
						}
						
						if (textFormat.underline)
						{
							buffer.fill(_getLinePath(textFormat.font._getUnderlinePosition(), textFormat.font._getUnderlineThickness(), glyphStartXs[glyphCharIndices[i + 1]] - glyphStartXs[charIndex], textFormat));
						}
						
						if (textFormat.overline)
						{
							buffer.fill(_getLinePath(textFormat.font._getOverlinePosition(), textFormat.font._getOverlineThickness(), glyphStartXs[glyphCharIndices[i + 1]] - glyphStartXs[charIndex], textFormat));
						}
						
						buffer.restore();
					}
				}
			}
			
			buffer.restore();
		}
	}
	
	private Path _getLinePath(double position, double thickness, double length, TextFormat textFormat)
	{
		double x = 0.0;
		// Rectangle from x 0 to length centred on the font position; e.g. position -75, thickness
		// 50, size 16 over 1000 units per em give y -1.6 and height 0.8.
		double y = (position - thickness/2.0)*textFormat.size/textFormat.font._getUnitsPerEM();
		double height = thickness*textFormat.size/textFormat.font._getUnitsPerEM();
		
		Path path = new Path();
		path.moveTo(x, y);
		path.lineTo(x + length, y);
		path.lineTo(x + length, y + height);
		path.lineTo(x, y + height);
		path.close();
		
		return path;
	}
}
