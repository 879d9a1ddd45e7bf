package bririvia.display.graphics;

import bririvia.math.Matrix;
import bririvia.platform.graphics.Bitmap;

/**
 * A texture paint represents fills with a bitmap pattern.
 *
 */
public class TexturePaint extends Paint {
    public Bitmap bitmap;
    public Matrix transform;
    
    public TexturePaint (Bitmap bitmap, Matrix transform) {
        // Passes 4 to Paint, where SolidPaint passes 1. The bitmap and matrix are kept by
        // reference, not copied.
        super(4);
        
        this.bitmap = bitmap;
        this.transform = transform;
    }
}
