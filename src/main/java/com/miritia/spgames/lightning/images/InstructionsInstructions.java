/*
 * Builds a display image from instructionsInstructions.svg with a fixed rectangular outline shared
 * by every instance.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class InstructionsInstructions extends Image {

    /**
     * Width 599.95 rather than 600, and height 400, starting at the origin. It is 0.05 narrower
     * than the instructions background.
     */
    private static Path outline = new Path(
        "M0.0 0.0L0.0 400.0L599.95 400.0L599.95 " +
        "0.0Z"
    );

    /**
     * Holds the same rectangle as outline, written out separately.
     */
    private static Path bitmapOutline = new Path(
        "M0.0 0.0L0.0 400.0L599.95 400.0L599.95 " +
        "0.0Z"
    );

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public InstructionsInstructions() throws Exception {
        super(new File("instructionsInstructions.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
