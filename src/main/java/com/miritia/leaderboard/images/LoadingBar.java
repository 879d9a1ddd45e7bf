/*
 * Passes a file name, four constant numbers and three static paths to the Image superclass, so
 * every instance shares the same shapes.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class LoadingBar extends Image {

    /**
     * A 264 by 20 rectangle spanning x -264 to 0 and y -10 to 10, its right edge on the origin.
     */
    private static Path outline = new Path("M-264.0 -10.0L-264.0 0.45L-264.0 10.0L0.0 10.0L0.0 2.5L0.0 0.45L0.0 -10.0Z");

    private static Path bitmapOutline = new Path("M-264.0 -10.0L-264.0 0.45L-264.0 10.0L0.0 10.0L0.0 2.5L0.0 0.45L0.0 -10.0Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public LoadingBar() throws Exception {
        super(new File("loadingBar.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
