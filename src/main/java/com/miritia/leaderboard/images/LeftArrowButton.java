/*
 * Creates an image object from a file name, four constant numbers and three shared static paths,
 * the third derived from the second when the class is first loaded.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class LeftArrowButton extends Image {

    /**
     * A circle of radius 18 centred on the origin, drawn with quadratic curves plus a
     * near-straight segment from y -0.15 to 0 on each side; bitmapOutline uses the identical
     * string.
     */
    private static Path outline = new Path("M0.0 -18.0Q-7.45 -18.0 -12.7 -12.75Q-17.946484375 -7.503515625 -18.0 -0.15Q-18.0 -0.0751953125 -18.0 0.0Q-18.0 7.45 -12.7 12.7Q-7.45 18.0 0.0 18.0Q7.45 18.0 12.7 12.7Q18.0 7.45 18.0 0.0Q18.0 -0.075 18.0 -0.15Q17.9466796875 -7.5033203125 12.7 -12.75Q7.45 -18.0 0.0 -18.0Z");

    private static Path bitmapOutline = new Path("M0.0 -18.0Q-7.45 -18.0 -12.7 -12.75Q-17.946484375 -7.503515625 -18.0 -0.15Q-18.0 -0.0751953125 -18.0 0.0Q-18.0 7.45 -12.7 12.7Q-7.45 18.0 0.0 18.0Q7.45 18.0 12.7 12.7Q18.0 7.45 18.0 0.0Q18.0 -0.075 18.0 -0.15Q17.9466796875 -7.5033203125 12.7 -12.75Q7.45 -18.0 0.0 -18.0Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public LeftArrowButton() throws Exception {
        super(new File("leftArrowButton.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
