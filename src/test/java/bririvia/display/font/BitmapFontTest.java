/*
 * Checks that FontInfo, given a PNG, reads font metrics and glyph rectangles from a JSON file
 * beside it: the test writes a blank image and the JSON to a temporary folder, loads the font,
 * then compares the values.
 */
package bririvia.display.font;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bririvia.io.File;

public class BitmapFontTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aBitmapFontTakesItsMetricsAndGlyphRectanglesFromItsJson() throws Exception {
		java.io.File png = folder.newFile("font.png");
		ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB), "png", png);
		// "size" is fractional: FontInfo casts it to double. Fractional metrics are truncated.
		Files.writeString(Paths.get(png.getPath() + ".json"), "{\"size\": 12.5, \"unitsPerEM\": 1000, \"ascent\": 800.9, \"descent\": 200,"
			+ " \"defaultHorizontalAdvance\": 600, \"kernInfos\": [], \"glyphInfos\": ["
			+ "{\"char\": 0, \"x\": 0, \"y\": 0, \"width\": 8, \"height\": 8, \"offsetX\": 0, \"offsetY\": -8},"
			+ "{\"char\": 65, \"x\": 8, \"y\": 4, \"width\": 10, \"height\": 12, \"offsetX\": 1.5, \"offsetY\": -12}]}");

		FontInfo fontInfo = new FontInfo(0, new File(png.getPath(), File.SOURCE_LOCALFILESYSTEM));

		assertEquals(1000, fontInfo.unitsPerEM);
		// 800.9 in the JSON reads back as 800.
		assertEquals(800, fontInfo.ascent);
		// 'A' is code 65, so this finds the second glyph entry, not the one for code 0.
		GlyphBitmapInfo a = fontInfo.getGlyphBitmapInfo('A');
		assertEquals(8, a.x);
		assertEquals(4, a.y);
		assertEquals(10, a.width);
		assertEquals(12, a.height);
		// Glyph offsets keep their fraction: 1.5 is compared with no tolerance.
		assertEquals(1.5, a.offsetX, 0);
		assertEquals(-12, a.offsetY, 0);
	}

}
