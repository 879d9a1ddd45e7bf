/*
 * Builds a display image from instructionsBackground.svg whose outline and bitmap outline are the
 * same axis-aligned 600 by 400 rectangle.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class InstructionsBackground extends Image {

    /**
     * Corners at (0,0) and (600,400), so unlike the button shapes this one lies wholly in
     * non-negative coordinates.
     */
    private static Path outline = new Path(
        "M0.0 0.0L0.0 400.0L600.0 400.0L600.0 0.0Z"
    );

    private static Path bitmapOutline = new Path(
        "M0.0 0.0L0.0 400.0L600.0 400.0L600.0 0.0Z"
    );

    /**
     * Identity matrix values, applied to a path equal to outline.
     */
    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public InstructionsBackground() throws Exception {
        super(new File("instructionsBackground.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
