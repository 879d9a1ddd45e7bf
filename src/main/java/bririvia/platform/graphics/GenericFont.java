/*
 * Builds a 1024-point Java font for one of three generic families and turns its characters into
 * Glyph objects whose outlines are bririvia Paths. The constructor fixes the font, its metrics and
 * its vertical measures once. getGlyph and getMissingGlyph then shape a single glyph with the
 * metrics' render context and pass it to glyphVectorToPath, which flips the outline so y grows
 * upward.
 */
package bririvia.platform.graphics;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;

import bririvia.display.font.Glyph;
import bririvia.math.Path;

public class GenericFont {
	
	private static final int GENERICFONTSIZE = 1024;
	
	public Font font;
	public FontMetrics fontMetrics;
	
	public int ascent;
	public int descent;
	public int unitsPerEM;
	
	///////////////////////////////////////////////////////////////////////////
	
	public GenericFont(int genericFamilyType) {
		
		String family;
		// Values 1 to 3 pick the logical families; any other value passes a null family name to
		// the Font constructor.
		switch (genericFamilyType) {
			case 1: family = "SansSerif"; break;
			case 2: family = "Serif"; break;
			case 3: family = "Monospaced"; break;
			default: family = null; break;
		}
		
		//create the plain font
		this.font = new Font(family, Font.PLAIN, GenericFont.GENERICFONTSIZE);
		
		//create the font metrics
		BufferedImage dummyImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB_PRE);
		// A throwaway 1x1 image provides a Graphics only to obtain the FontMetrics; it is disposed
		// right after.
		Graphics dummyGraphics = dummyImage.getGraphics();
		this.fontMetrics = dummyGraphics.getFontMetrics(this.font);
		dummyGraphics.dispose();
		
		//ascent, descent and units per em
		this.ascent = this.fontMetrics.getAscent();
		// Descent is stored as a negative number so that ascent - descent adds both. For example,
		// ascent 900 and descent 250 give descent -250 and unitsPerEM 1150.
		this.descent = -this.fontMetrics.getDescent();
		this.unitsPerEM = this.ascent - this.descent;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public Glyph getMissingGlyph() {
		
		int missingGlyphCode = this.font.getMissingGlyphCode();
		GlyphVector glyphVector = this.font.createGlyphVector(this.fontMetrics.getFontRenderContext(), new int[]{ missingGlyphCode });
		
		// The missing glyph is recorded with character code 0, and its advance is truncated to a
		// whole number.
		return new Glyph(GenericFont.glyphVectorToPath(glyphVector), (int)glyphVector.getGlyphMetrics(0).getAdvance(), new int[]{ 0 });
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public Glyph getGlyph(char character) {
		
		//tabs are drawn as spaces but keep their own code
		GlyphVector glyphVector = this.font.createGlyphVector(this.fontMetrics.getFontRenderContext(), new char[]{ character == '\t' ? ' ' : character });
		// Null when shaping yields no glyph vector or an empty one.
		if (glyphVector == null) return null;
		if (glyphVector.getNumGlyphs() == 0) return null;
		
		// The code array keeps the original character, so a tab keeps code 9 while using the
		// space's outline and advance.
		return new Glyph(GenericFont.glyphVectorToPath(glyphVector), (int)glyphVector.getGlyphMetrics(0).getAdvance(), new int[]{ (int)character });
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public int getKern(char leftCharacter, char rightCharacter) {
		
		return 0;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public boolean getGlyphsAreAccurate() {
		
		return true;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public static Path glyphVectorToPath(GlyphVector glyphVector) {
		
		Path path = new Path();
		
		// Only the first glyph is read. Scaling y by -1 turns Java's downward y into upward y.
		PathIterator pathIterator = glyphVector.getGlyphOutline(0).getPathIterator(AffineTransform.getScaleInstance(1, -1));
		
		double[] segment = new double[6];
		
		while (pathIterator.isDone() == false) {
			
			switch (pathIterator.currentSegment(segment)) {
				
				case PathIterator.SEG_MOVETO:
					path.moveTo(segment[0], segment[1]);
					break;
					
				case PathIterator.SEG_LINETO:
					path.lineTo(segment[0], segment[1]);
					break;
					
				case PathIterator.SEG_QUADTO:
					// Quadratic segments carry two points (control, end) and map to curveTo; cubic
					// segments carry three.
					path.curveTo(segment[0], segment[1], segment[2], segment[3]);
					break;
					
				case PathIterator.SEG_CUBICTO:
					path.cubicTo(segment[0], segment[1], segment[2], segment[3], segment[4], segment[5]);
					break;
					
				case PathIterator.SEG_CLOSE:
					path.close();
					break;
					
			}
			
			pathIterator.next();
			
		}
		
		return path;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
