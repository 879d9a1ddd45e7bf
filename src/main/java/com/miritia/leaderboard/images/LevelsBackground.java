/*
 * Defines an image object by passing a file name, four constant numbers and three shared outline
 * paths to the Image superclass.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class LevelsBackground extends Image {

    /**
     * A 600 by 310 rectangle with one corner at the origin; its sides carry extra points at y 50
     * and then every 52 units up to 258.
     */
    private static Path outline = new Path("M0.0 0.0L0.0 50.0L0.0 102.0L0.0 154.0L0.0 206.0L0.0 258.0L0.0 310.0L600.0 310.0L600.0 258.0L600.0 206.0L600.0 154.0L600.0 102.0L600.0 50.0L600.0 0.0Z");

    private static Path bitmapOutline = new Path("M0.0 0.0L0.0 50.0L0.0 102.0L0.0 154.0L0.0 206.0L0.0 258.0L0.0 310.0L600.0 310.0L600.0 258.0L600.0 206.0L600.0 154.0L600.0 102.0L600.0 50.0L600.0 0.0Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public LevelsBackground() throws Exception {
        super(new File("levelsBackground.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
