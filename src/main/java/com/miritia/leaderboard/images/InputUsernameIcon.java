/*
 * Supplies the Image superclass with a file name, four constant numbers and three static outline
 * paths shared by all instances, the last computed from the second at class load.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class InputUsernameIcon extends Image {

    /**
     * A head circle of radius about 4.75 centred near y -5.25, over shoulders widening to x -8.45
     * and 8.45, with a flat base at y 10; bitmapOutline repeats the same string.
     */
    private static Path outline = new Path("M0.05 -10.0Q-1.95 -10.0 -3.35 -8.6Q-4.75 -7.25 -4.75 -5.25Q-4.75 -3.25 -3.35 -1.9Q-3.1 -1.7 -2.85 -1.5Q-4.65 -0.95 -6.05 0.45Q-8.45 2.9 -8.45 7.75Q-8.45 8.9 -8.3 10.0L8.3 10.0Q8.45 8.9 8.45 7.75Q8.45 2.9 5.9 0.6Q4.45 -0.75 2.75 -1.4Q3.05 -1.65 3.35 -1.9Q4.75 -3.25 4.75 -5.25Q4.75 -7.25 3.35 -8.6Q1.95 -10.0 0.05 -10.0Z");

    private static Path bitmapOutline = new Path("M0.05 -10.0Q-1.95 -10.0 -3.35 -8.6Q-4.75 -7.25 -4.75 -5.25Q-4.75 -3.25 -3.35 -1.9Q-3.1 -1.7 -2.85 -1.5Q-4.65 -0.95 -6.05 0.45Q-8.45 2.9 -8.45 7.75Q-8.45 8.9 -8.3 10.0L8.3 10.0Q8.45 8.9 8.45 7.75Q8.45 2.9 5.9 0.6Q4.45 -0.75 2.75 -1.4Q3.05 -1.65 3.35 -1.9Q4.75 -3.25 4.75 -5.25Q4.75 -7.25 3.35 -8.6Q1.95 -10.0 0.05 -10.0Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public InputUsernameIcon() throws Exception {
        super(new File("inputUsernameIcon.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
