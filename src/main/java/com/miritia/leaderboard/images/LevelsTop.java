/*
 * Creates an image object by giving the Image superclass a file name, four constants and three
 * shared outline paths.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class LevelsTop extends Image {

    /**
     * A 600 by 68 rectangle spanning y -68 to 0, so it ends at the origin's y rather than starting
     * there as LevelsBottom does.
     */
    private static Path outline = new Path("M0.0 -68.0L0.0 0.0L600.0 0.0L600.0 -68.0Z");

    private static Path bitmapOutline = new Path("M0.0 -68.0L0.0 0.0L600.0 0.0L600.0 -68.0Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public LevelsTop() throws Exception {
        super(new File("levelsTop.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
