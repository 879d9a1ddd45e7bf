/*
 * Provides the image from resultDialogBackgroundFailure.svg with a plain 600 by 400 rectangle from
 * the origin as both its outline and its bitmap outline. The paths are built once and shared.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class ResultDialogBackgroundFailure extends Image {
    /**
     * Both rectangle strings hold the same four corners, so the outline and the bitmap outline
     * coincide.
     */
    private static Path outline = new Path("M0.0 0.0L0.0 400.0L600.0 400." +
        "0L600.0 0.0Z");
    private static Path bitmapOutline = new Path("M0.0 0.0L0.0 400.0L60" +
        "0.0 400.0L600.0 0.0Z");
    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public ResultDialogBackgroundFailure() throws Exception {
        super(new File("resultDialogBackgroundFailure.svg"), 0.0, 0.0, 1.0,
            1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
