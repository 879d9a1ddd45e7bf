/*
 * Builds a display image from homeButtonButtonMouseOver.svg with the same outline and bitmap
 * outline numbers as HighScoresButtonButtonMouseOver. The paths are static, so all instances share
 * them, and they are built before the first instance. The base Image constructor receives the
 * file, four constants and the three paths in a fixed order.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class HomeButtonButtonMouseOver extends Image {

    /**
     * Rounded rectangle spanning x ±64.5 and y from -15.85 to 15.8. Its side lines run from y
     * -5.85 to 8.05. It has one closed subpath plus two open retracings that start and end at
     * (-64.5,-5.85).
     */
    private static Path outline = new Path(
        "M-54.5 -15.85Q-58.65 -15.85 " +
        "-61.6 -12.95Q-64.5 -10.0 -64.5 " +
        "-5.85L-64.5 8.05Q-64.5 11.3 " +
        "-61.6 13.55Q-58.65 15.8 -54.5 " +
        "15.8L54.5 15.8Q58.65 15.8 " +
        "61.55 13.55Q64.5 11.25 64.5 8.05L64.5 " +
        "-5.85Q64.5 -10.0 61.55 -12.95Q58.65 " +
        "-15.85 54.5 -15.85ZM-64.5 -5.85L-64.5 " +
        "8.05Q-64.5 11.3 -61.6 13.55Q-58.65 15.8 " +
        "-54.5 15.8L54.5 15.8Q58.65 15.8 61.55 " +
        "13.55Q64.5 11.25 64.5 8.05L64.5 -5.85Q64.5 -10.0 " +
        "61.55 -12.95Q58.65 -15.85 54.5 -15.85L-54.5 -15.85Q-58.65 " +
        "-15.85 -61.6 -12.95Q-64.5 -10.0 -64.5 -5.85M-64.5 -5.85Q-64.5 -10.0 " +
        "-61.6 -12.95Q-58.65 -15.85 -54.5 -15.85L54.5 -15.85Q58.65 -15.85 " +
        "61.55 -12.95Q64.5 -10.0 64.5 -5.85L64.5 8.05Q64.5 11.25 61.55 13.55Q58.65 " +
        "15.8 54.5 15.8L-54.5 15.8Q-58.65 15.8 -61.6 13.55Q-64.5 11.3 -64.5 8.05L-64.5 " +
        "-5.85"
    );

    /**
     * Extends to x ±65 and y -16.35 to 16.3. Corner control points such as
     * (-58.853397369384766,-16.347503662109375) keep the curves just outside the matching outline
     * corners.
     */
    private static Path bitmapOutline = new Path(
        "M-54.5 -16.350000381469727Q-58.853397369384766 " +
        "-16.347503662109375 -61.950828552246094 -13.306254386901855Q-64.9971923828125 " +
        "-10.204158782958984 -65.0 -5.849999904632568L-65.0 8.050000190734863Q-64.99479675292969 " +
        "11.542436599731445 -61.906402587890625 13.945115089416504Q-58.8189697265625 " +
        "16.298601150512695 -54.5 16.299999237060547L54.5 16.299999237060547Q58.82065963745117 " +
        "16.298547744750977 61.85640335083008 13.945115089416504Q64.99486541748047 " +
        "11.49152946472168 65.0 8.050000190734863L65.0 -5.849999904632568Q64.99710083007812 " +
        "-10.205906867980957 61.9035530090332 -13.303553581237793Q58.85590744018555 " +
        "-16.347103118896484 54.5 -16.350000381469727Z"
    );

    /**
     * Derived from bitmapOutline with identity matrix values, so bitmapOutline has to be declared
     * first.
     */
    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    /**
     * The last three arguments are passed in the order outline, bitmapOutline, imageBitmapOutline.
     * Swapping them would still compile, because all three are Path.
     */
    public HomeButtonButtonMouseOver() throws Exception {
        super(new File("homeButtonButtonMouseOver.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
