/*
 * Supplies the Image superclass with a file name, four constants and three static paths, the third
 * computed from the second once when the class loads.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class MasteryUpTop extends Image {

    /**
     * A tiny diamond of half-width 0.05 at the origin, then a polygon whose points lie about 50
     * units from the origin, reaching 50 on each axis, with one quadratic curve between 41.65,
     * 27.8 and 45.4, 20.95; bitmapOutline repeats it.
     */
    private static Path outline = new Path("M0.0 -0.05L0.05 0.0L0.0 0.05L0.0 0.0L0.0 -0.05ZM0.0 -50.0L-17.25 -46.95L-26.8 -42.35L-35.35 -35.4L-45.4 -21.05L-50.0 0.0L-46.95 17.25L-35.35 35.3L-35.3 35.35L-21.0 45.35L-20.95 45.4L0.0 50.0L17.25 46.95L35.35 35.3L41.65 27.8Q43.75 24.55 45.4 20.95L50.0 0.0L49.15 -9.6L46.95 -17.25L42.35 -26.8L35.4 -35.35L35.35 -35.4L21.05 -45.4L21.0 -45.45L0.0 -50.0Z");

    private static Path bitmapOutline = new Path("M0.0 -0.05L0.05 0.0L0.0 0.05L0.0 0.0L0.0 -0.05ZM0.0 -50.0L-17.25 -46.95L-26.8 -42.35L-35.35 -35.4L-45.4 -21.05L-50.0 0.0L-46.95 17.25L-35.35 35.3L-35.3 35.35L-21.0 45.35L-20.95 45.4L0.0 50.0L17.25 46.95L35.35 35.3L41.65 27.8Q43.75 24.55 45.4 20.95L50.0 0.0L49.15 -9.6L46.95 -17.25L42.35 -26.8L35.4 -35.35L35.35 -35.4L21.05 -45.4L21.0 -45.45L0.0 -50.0Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public MasteryUpTop() throws Exception {
        super(new File("masteryUpTop.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
