/*
 * Supplies the image from titleBackground.svg with a 600 by 400 rectangle anchored at the origin
 * as both its outline and its bitmap outline. The paths are static and shared.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class TitleBackground extends Image {
    private static Path outline = new Path("M0.0 0.0L0.0 400.0L600.0 400.0L" +
        "600.0 0.0Z");
    private static Path bitmapOutline = new Path("M0.0 0.0L0.0 400.0L600.0" +
        " 400.0L600.0 0.0Z");
    /**
     * Computed from bitmapOutline, so it must remain the last static field.
     */
    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public TitleBackground() throws Exception {
        super(new File("titleBackground.svg"), 0.0, 0.0, 1.0, 1.0, outline,
            bitmapOutline, imageBitmapOutline);
    }
}
