/*
 * Shared contract for Group and Path nodes: painting into a Buffer, outline extraction, bounds
 * under an optional matrix, bitmap bounds with margins, and point hit tests.
 */
package bririvia.platform.graphics.svg;

import bririvia.display.graphics.Buffer;
import bririvia.math.Matrix;
import bririvia.math.Rectangle;

public interface Paintable
{
    void paint(Buffer buffer);
    
    bririvia.math.Path getOutline();
    
    Rectangle getTransformedBounds();
    
    Rectangle getTransformedBounds(Matrix transform);
    
    Rectangle getBitmapBounds(Matrix transform, int margins);
    
    boolean hitTestPoint(double x, double y);
}
