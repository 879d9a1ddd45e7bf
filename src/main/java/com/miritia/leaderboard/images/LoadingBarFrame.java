/*
 * Builds an image object from a file name, four constants and three shared paths.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class LoadingBarFrame extends Image {

    /**
     * Two subpaths trace the same 200 by 20 rectangle centred on the origin, one in each
     * direction.
     */
    private static Path outline = new Path("M-100.0 -10.0L100.0 -10.0L100.0 10.0L-100.0 10.0ZM-100.0 -10.0L-100.0 10.0L100.0 10.0L100.0 -10.0Z");

    /**
     * The same rectangle grown by 1.5 on every side to 203 by 23, with cubic-curve corners of
     * radius 1.5.
     */
    private static Path bitmapOutline = new Path("M-100.0 -11.5C-100.8285903930664 -11.5 -101.5 -10.828591346740723 -101.5 -10.0L-101.5 10.0C-101.5 10.828591346740723 -100.8285903930664 11.5 -100.0 11.5L100.0 11.5C100.8285903930664 11.5 101.5 10.828591346740723 101.5 10.0L101.5 -10.0C101.5 -10.828591346740723 100.8285903930664 -11.5 100.0 -11.5Z");

    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public LoadingBarFrame() throws Exception {
        super(new File("loadingBarFrame.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
