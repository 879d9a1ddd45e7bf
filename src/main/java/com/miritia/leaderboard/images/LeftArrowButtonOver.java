/*
 * Hands the Image superclass a file name, four constants and three static paths that all instances
 * share, with the third derived from the second.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class LeftArrowButtonOver extends Image {

    /**
     * A circle of radius 18.9, 5 percent larger than the 18 used by LeftArrowButton and
     * LeftArrowButtonDown (18 × 1.05 = 18.9); bitmapOutline is the same string.
     */
    private static Path outline = new Path("M0.0 -18.9Q-7.8 -18.9 -13.35 -13.4Q-18.85 -7.85 -18.9 -0.15Q-18.9 -0.1 -18.9 0.0Q-18.9 7.8 -13.35 13.35Q-7.8 18.9 0.0 18.9Q7.8 18.9 13.35 13.35Q18.9 7.8 18.9 0.0Q18.9 -0.05 18.9 -0.15Q18.85 -7.85 13.35 -13.4Q7.8 -18.9 0.0 -18.9Z");

    private static Path bitmapOutline = new Path("M0.0 -18.9Q-7.8 -18.9 -13.35 -13.4Q-18.85 -7.85 -18.9 -0.15Q-18.9 -0.1 -18.9 0.0Q-18.9 7.8 -13.35 13.35Q-7.8 18.9 0.0 18.9Q7.8 18.9 13.35 13.35Q18.9 7.8 18.9 0.0Q18.9 -0.05 18.9 -0.15Q18.85 -7.85 13.35 -13.4Q7.8 -18.9 0.0 -18.9Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public LeftArrowButtonOver() throws Exception {
        super(new File("leftArrowButtonOver.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
