/*
 * Backs the image from startButtonButtonMouseOver.svg with three static outline paths shared by
 * every instance. Its outline and bitmap outline carry the same coordinates as the play-again and
 * more-games mouse-over buttons. The lower edge sits at 15.8 and the bitmap bottom at 16.3, 0.05
 * short of the mouse-out versions. The image bitmap outline comes from applying a matrix to the
 * bitmap outline during class initialization.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class StartButtonButtonMouseOver extends Image {
    /**
     * From the left edge at (-64.5, -5.85), the straight sides run down to y 8.05 before the lower
     * corner curves begin, so the flat part of each side is 13.9 units long.
     */
    private static Path outline = new Path("M-54.5 -15.85Q-58.65 -15.85 -61." +
        "6 -12.95Q-64.5 -10.0 -64.5 -5.85L-64.5 8.05Q-64.5 11.3 -61.6 13.55Q" +
        "-58.65 15.8 -54.5 15.8L54.5 15.8Q58.65 15.8 61.55 13.55Q64.5 11.25 " +
        "64.5 8.05L64.5 -5.85Q64.5 -10.0 61.55 -12.95Q58.65 -15.85 54.5 -15" +
        ".85ZM-64.5 -5.85L-64.5 8.05Q-64.5 11.3 -61.6 13.55Q-58.65 15.8 -54.5" +
        " 15.8L54.5 15.8Q58.65 15.8 61.55 13.55Q64.5 11.25 64.5 8.05L64.5 -5." +
        "85Q64.5 -10.0 61.55 -12.95Q58.65 -15.85 54.5 -15.85L-54.5 -15.85Q-5" +
        "8.65 -15.85 -61.6 -12.95Q-64.5 -10.0 -64.5 -5.85M-64.5 -5.85Q-64.5 " +
        "-10.0 -61.6 -12.95Q-58.65 -15.85 -54.5 -15.85L54.5 -15.85Q58.65 -15" +
        ".85 61.55 -12.95Q64.5 -10.0 64.5 -5.85L64.5 8.05Q64.5 11.25 61.55 13" +
        ".55Q58.65 15.8 54.5 15.8L-54.5 15.8Q-58.65 15.8 -61.6 13.55Q-64.5 1" +
        "1.3 -64.5 8.05L-64.5 -5.85");
    /**
     * Each straight side lies 0.5 outside the matching side of the outline: x at ±65 against
     * ±64.5, and the top at -16.35 against -15.85.
     */
    private static Path bitmapOutline = new Path("M-54.5 -16.350000381469727" +
        "Q-58.85" + "3397369384766 -16.347503662109375 -61.950828552246094 -" +
        "13.3" + "06254386901855Q-64.9971923828125 -10.204158782958984 -65.0 -" +
        "5.849" + "999904632568L-65.0 8.050000190734863Q-64.99479675292969 11" +
        ".54" + "2436599731445 -61.906402587890625 13.945115089416504Q-58" +
        ".818" + "9697265625 16.298601150512695 -54.5 16.299999237060547L5" +
        "4.5 " + "16.299999237060547Q58.82065963745117 16.2985477447509" +
        "77 61." + "85640335083008 13.945115089416504Q64.99486541748" +
        "047 11.4915" + "2946472168 65.0 8.050000190734863L65.0 -5." +
        "84999990463" + "2568Q64.99710083007812 -10.205906867980957" +
        " 61.903553" + "0090332 -13.303553581237793Q58.85590744018" +
        "555 -16.347103" + "118896484 54.5 -16.350000381469727Z");
    /**
     * Kept after bitmapOutline because it needs that value when the class initializes. The matrix
     * has a unit diagonal and zero offsets.
     */
    private static Path imageBitmapOutline = bitmapOutline.
        transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    /**
     * The constructor adds no state of its own; all shape data comes from the static fields.
     */
    public StartButtonButtonMouseOver() throws Exception {
        super(new File("startButtonButtonMouseOver.svg"), 0.0, 0.0, 1.0, 1.0,
            outline, bitmapOutline, imageBitmapOutline);
    }
}
