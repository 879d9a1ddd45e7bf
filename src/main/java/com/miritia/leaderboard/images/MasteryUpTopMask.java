/*
 * Creates an image object from a file name, four constants and three shared paths.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class MasteryUpTopMask extends Image {

    /**
     * A 600 by 88 rectangle spanning x -300 to 300 and y -88 to 0, centred horizontally on the
     * origin.
     */
    private static Path outline = new Path("M-300.0 -88.0L-300.0 0.0L300.0 0.0L300.0 -88.0Z");

    private static Path bitmapOutline = new Path("M-300.0 -88.0L-300.0 0.0L300.0 0.0L300.0 -88.0Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public MasteryUpTopMask() throws Exception {
        super(new File("masteryUpTopMask.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
