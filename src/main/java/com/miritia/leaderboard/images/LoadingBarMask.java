/*
 * Creates an image object by handing the Image superclass a file name, four constants and three
 * static paths.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class LoadingBarMask extends Image {

    /**
     * A 200 by 20 rectangle centred on the origin, the same area as LoadingBarFrame's outline.
     */
    private static Path outline = new Path("M-100.0 -10.0L-100.0 10.0L100.0 10.0L100.0 -10.0Z");

    private static Path bitmapOutline = new Path("M-100.0 -10.0L-100.0 10.0L100.0 10.0L100.0 -10.0Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public LoadingBarMask() throws Exception {
        super(new File("loadingBarMask.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
