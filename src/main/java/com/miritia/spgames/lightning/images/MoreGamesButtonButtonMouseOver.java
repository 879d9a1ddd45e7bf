/*
 * Supplies the image loaded from moreGamesButtonButtonMouseOver.svg together with three outline
 * paths. The paths are built once when the class initializes and are shared by every instance
 * passed to the bririvia Image constructor. The outline is a rounded rectangle centred near the
 * origin, spanning x from -64.5 to 64.5 and y from -15.85 to 15.8. The bitmap outline is the same
 * shape grown by half a unit. The image bitmap outline is derived from the bitmap outline, so the
 * three static fields must keep their declaration order.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class MoreGamesButtonButtonMouseOver extends Image {
    /**
     * Traces one rounded rectangle three times: first as a closed pass, then as two open passes
     * that start at the left edge at y -5.85 and run in opposite directions. Each corner is made
     * of two quadratic curves.
     */
    private static Path outline = new Path("M-54.5 -15.85Q-58.65 -15.85 -61.6 " +
        "-12.95Q-64.5 -10.0 -64.5 -5.85L-64.5 8.05Q-64.5 11.3 -61.6" +
        " 13.55Q-58.65 15.8 -54.5 15.8L54.5 15.8Q58.65 15.8 61.55" +
        " 13.55Q64.5 11.25 64.5 8.05L64.5 -5.85Q64.5 -10.0 61.55" +
        " -12.95Q58.65 -15.85 54.5 -15.85ZM-64.5 -5.85L-64.5 8.05" +
        "Q-64.5 11.3 -61.6 13.55Q-58.65 15.8 -54.5 15.8L54.5 15.8" +
        "Q58.65 15.8 61.55 13.55Q64.5 11.25 64.5 8.05L64.5 -5.85Q64.5" +
        " -10.0 61.55 -12.95Q58.65 -15.85 54.5 -15.85L-54.5 -15.85" +
        "Q-58.65 -15.85 -61.6 -12.95Q-64.5 -10.0 -64.5 -5.85M-64.5" +
        " -5.85Q-64.5 -10.0 -61.6 -12.95Q-58.65 -15.85 -54.5 -15.85" +
        "L54.5 -15.85Q58.65 -15.85 61.55 -12.95Q64.5 -10.0 64.5 -5.85" +
        "L64.5 8.05Q64.5 11.25 61.55 13.55Q58.65 15.8 54.5 15.8" +
        "L-54.5 15.8Q-58.65 15.8 -61.6 13.55Q-64.5 11.3 -64.5 8.05" +
        "L-64.5 -5.85");
    /**
     * The same rounded rectangle pushed outward by 0.5, with the left and right edges at -65 and
     * 65, the top at -16.35 and the bottom at 16.3. The long float-style decimals are part of the
     * coordinates and must stay intact.
     */
    private static Path bitmapOutline = new Path("M-54.5 -16.350000381469727Q" +
        "-58.853397369384766 -16.347503662109375 -61.950828552246094 -13.306254" +
        "386901855Q-64.9971923828125 -10.204158782958984 -65.0 -5.849999904632568" +
        "L-65.0 8.050000190734863Q-64.99479675292969 11.542436599731445 -61.90640" +
        "2587890625 13.945115089416504Q-58.8189697265625 16.298601150512695 -54.5" +
        " 16.299999237060547L54.5 16.299999237060547Q58.82065963745117 16.2985477" +
        "44750977 61.85640335083008 13.945115089416504Q64.99486541748047 11.49152" +
        "946472168 65.0 8.050000190734863L65.0 -5.849999904632568Q64.997100830078" +
        "12 -10.205906867980957 61.9035530090332 -13.303553581237793Q58.855907440" +
        "18555 -16.347103118896484 54.5 -16.350000381469727Z");
    /**
     * Must stay after bitmapOutline, because static initializers run in text order and an earlier
     * declaration would call transform on null. The matrix has ones on its diagonal and zero
     * offsets.
     */
    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    /**
     * Any Exception thrown while building the File or the Image goes straight to the caller.
     */
    public MoreGamesButtonButtonMouseOver() throws Exception {
        super(new File("moreGamesButtonButtonMouseOver.svg"), 0.0, 0.0, 1.0,
            1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
