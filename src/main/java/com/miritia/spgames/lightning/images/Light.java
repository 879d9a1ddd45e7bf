/*
 * Builds a display image from light.svg and gives it a 600 by 400 rectangular outline centred on
 * the origin.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class Light extends Image {

    /**
     * Spans x -300 to 300 and y -200 to 200. It is the same size as InstructionsBackground, but
     * shifted by (-300,-200) so its centre is at (0,0).
     */
    private static Path outline = new Path(
        "M-300.0 -200.0L-300.0 200.0L300.0 200.0L300.0 -200.0Z"
    );

    private static Path bitmapOutline = new Path(
        "M-300.0 -200.0L-300.0 200.0L300.0 200.0L300.0 -200.0Z"
    );

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public Light() throws Exception {
        super(new File("light.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
