/*
 * Checks that an SVG document read from a temporary file paints the expected pixels and hit-tests
 * the expected shapes, and that the static parsers for transform lists and colours give the
 * expected values. The painting test goes through IOManager to get the SVG, paints it into a
 * 100x100 Buffer, and then samples single pixels. The parser tests call SVG.parseTransform and
 * SVG.parseColor directly.
 */
package bririvia.platform.graphics.svg;

import static org.junit.Assert.*;

import java.nio.file.Files;

import org.junit.Test;

import bririvia.core.XML;
import bririvia.display.graphics.Buffer;
import bririvia.io.File;
import bririvia.math.Point;
import bririvia.platform.io.IOManager;

public class SVGTest
{
    /**
     * A 100x100 document with a scaled and translated group, a linear gradient shifted by its own
     * gradientTransform, a radial gradient with a transparent last stop, and a path whose fill is
     * no known colour.
     */
    private static final String DOCUMENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"100\">\n"
        + " <defs>\n"
        + "  <linearGradient id=\"lin\" x1=\"0\" y1=\"0\" x2=\"100\" y2=\"0\" gradientTransform=\"translate(50)\">\n"
        + "   <stop offset=\"0\" style=\"stop-color:#ff0000\"/><stop offset=\"1\" stop-color=\"blue\"/>\n"
        + "  </linearGradient>\n"
        + "  <radialGradient id=\"rad\" cx=\"25\" cy=\"75\" r=\"20\">\n"
        + "   <stop offset=\"0\" stop-color=\"lime\"/><stop offset=\"100%\" stop-color=\"blue\" stop-opacity=\"0\"/>\n"
        + "  </radialGradient>\n"
        + " </defs>\n"
        + " <g transform=\"translate(50,0) scale(2)\"><path d=\"M0 0 L10 0 L10 10 L0 10 Z\" fill=\"#f00\"/></g>\n"
        + " <path d=\"M50 50 L100 50 L100 100 L50 100 Z\" style=\"fill:url(#lin)\"/>\n"
        + " <path d=\"M0 50 L50 50 L50 100 L0 100 Z\" fill=\"url(#rad)\"/>\n"
        + " <path d=\"M0 0 L20 0 L20 20 L0 20 Z\" fill=\"nosuchcolour\"/>\n"
        + "</svg>\n";
    
    @Test
    public void readsPaintsAndHitTestsADocument() throws Exception
    {
        // The document is written to a real file so that it is read the same way as any local SVG,
        // and deleteOnExit removes that file when the JVM ends.
        var path = Files.createTempFile("svgtest", ".svg");
        Files.writeString(path, DOCUMENT);
        path.toFile().deleteOnExit();
        // SOURCE_LOCALFILESYSTEM makes the File name the temporary path on disk.
        var svg = IOManager.readFileAsSVG(new File(path.toString(), File.SOURCE_LOCALFILESYSTEM));
        
        var buffer = new Buffer(100, 100);
        // Painting happens between beginUpdate and endUpdate, and the pixels are only read after
        // endUpdate.
        buffer.beginUpdate();
        svg.paint(buffer);
        buffer.endUpdate();
        
        // The group maps its 10x10 square to 50..70 x 0..20: translate after scale.
        assertEquals(0xFFFF0000, buffer.getPixelColour(60, 10));
        // The linear gradient is shifted 50 right, so x 75 is a quarter of the way from red to blue.
        var linear = buffer.getPixelColour(75, 75);
        // translate(50) moves the gradient from 0..100 to 50..150, so x 75 is at (75-50)/100 =
        // 0.25. Red is then 255*0.75 ≈ 191 and blue is 255*0.25 ≈ 64, give or take 4 for rounding.
        assertEquals(191, (linear >> 16) & 0xFF, 4);
        assertEquals(64, linear & 0xFF, 4);
        // The radial gradient is lime at its centre and fades to nothing outside its radius.
        assertEquals(255, (buffer.getPixelColour(25, 75) >> 8) & 0xFF, 3);
        // (2,52) is about 32.5 from the centre (25,75), which is past r=20, so the last stop
        // applies. Its opacity is 0. The unsigned shift keeps the alpha byte from being
        // sign-extended.
        assertEquals(0, buffer.getPixelColour(2, 52) >>> 24);
        // The path with an unknown colour name is neither painted nor hit.
        assertEquals(0, buffer.getPixelColour(10, 10));
        // (5,5) lies only inside the unknown-colour square (0..20), because the group's square is
        // at 50..70.
        assertFalse(svg.hitTestPoint(5, 5));
        assertTrue(svg.hitTestPoint(60, 10));
    }
    
    @Test
    public void parsesTransformListsLeftToRight() throws Exception
    {
        // Each list is applied to a point right to left, so the rightmost entry in the text is
        // applied first.
        var first = SVG.parseTransform(new XML("<g transform=\"matrix(1 0 0 1 5 6) rotate(90, 10 0) scale(2)\"/>"));
        var second = SVG.parseTransform(new XML("<g transform=\"skewX(45) skewY(45) translate(1)\"/>"));
        
        var point = first.transform(new Point(1, 0));
        // (1,0) is scaled to (2,0). Rotating it 90 degrees about (10,0) turns the offset (-8,0)
        // into (0,-8), giving (10,-8). The matrix then adds (5,6), giving (15,-2).
        assertEquals(15, point.x, 1e-9);
        assertEquals(-2, point.y, 1e-9);
        point = second.transform(new Point(0, 0));
        // translate(1) leaves y at 0 and gives (1,0). skewY(45) adds x to y, giving (1,1).
        // skewX(45) adds y to x, giving (2,1).
        assertEquals(2, point.x, 1e-9);
        assertEquals(1, point.y, 1e-9);
        // An element with no transform attribute gives null rather than an identity transform.
        assertNull(SVG.parseTransform(new XML("<g/>")));
    }
    
    @Test
    public void parsesColours() throws Exception
    {
        // Each digit of the three-digit form is doubled: f, 8 and 0 become ff, 88 and 00. The
        // result carries no alpha byte.
        assertEquals(0xFF8800, SVG.parseColor("#f80"));
        // The leading space is accepted. 100% becomes 0xFF and 50% becomes 0x80, so percentages
        // are scaled to 255 and rounded.
        assertEquals(0xFF0080, SVG.parseColor(" rgb(100%, 0, 50%)"));
        assertEquals(0x000080, SVG.parseColor("navy"));
        try {
            // Two hex digits match neither the three-digit nor the six-digit form, so parseColor
            // has to throw.
            SVG.parseColor("#12");
            fail();
        }
        catch (Exception e) {}
    }
}
