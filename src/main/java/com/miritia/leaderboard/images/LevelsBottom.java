/*
 * Builds an image object from a file name, four constant numbers and three static paths shared by
 * every instance.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class LevelsBottom extends Image {

    /**
     * A 600 by 22 rectangle spanning y 0 to 22, so it starts at the origin's y.
     */
    private static Path outline = new Path("M0.0 0.0L0.0 22.0L600.0 22.0L600.0 0.0Z");

    private static Path bitmapOutline = new Path("M0.0 0.0L0.0 22.0L600.0 22.0L600.0 0.0Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public LevelsBottom() throws Exception {
        super(new File("levelsBottom.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
