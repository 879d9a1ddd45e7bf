/*
 * Supplies the image from playAgainButtonButtonMouseOver.svg along with three outline paths built
 * once when the class initializes. The outline matches the mouse-out button except at the bottom,
 * where the lower edge sits at 15.8 and the lower corner curves start at y 8.05. The two states
 * therefore differ by 0.05 units. The bitmap outline follows the same shape with a 0.5 margin, and
 * the third path is the bitmap outline passed through a matrix.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class PlayAgainButtonButtonMouseOver extends Image {
    /**
     * Each corner uses two quadratic segments; the upper-left one, for example, runs from (-64.5,
     * -5.85) through control point (-64.5, -10.0) to (-61.6, -12.95), then on to (-54.5, -15.85).
     */
    private static Path outline = new Path(
        "M-54.5 -15.85Q-58.65 -15.85 -61.6 -12.95Q-64.5 -10.0 -64.5 -5" +
        ".85L-64.5 8.05Q-64.5 11.3 -61.6 13.55Q-58.65 15.8 -54.5 15.8L54" +
        ".5 15.8Q58.65 15.8 61.55 13.55Q64.5 11.25 64.5 8.05L64.5 -5.85Q6" +
        "4.5 -10.0 61.55 -12.95Q58.65 -15.85 54.5 -15.85ZM-64.5 -5.85L-64" +
        ".5 8.05Q-64.5 11.3 -61.6 13.55Q-58.65 15.8 -54.5 15.8L54.5 15.8Q5" +
        "8.65 15.8 61.55 13.55Q64.5 11.25 64.5 8.05L64.5 -5.85Q64.5 -10.0 " +
        "61.55 -12.95Q58.65 -15.85 54.5 -15.85L-54.5 -15.85Q-58.65 -15.85 " +
        "-61.6 -12.95Q-64.5 -10.0 -64.5 -5.85M-64.5 -5.85Q-64.5 -10.0 -61.6 -" +
        "12.95Q-58.65 -15.85 -54.5 -15.85L54.5 -15.85Q58.65 -15.85 61.55 -12." +
        "95Q64.5 -10.0 64.5 -5.85L64.5 8.05Q64.5 11.25 61.55 13.55Q58.65 15.8" +
        " 54.5 15.8L-54.5 15.8Q-58.65 15.8 -61.6 13.55Q-64.5 11.3 -64.5 8.05L" +
        "-64.5 " + "-5.85");
    /**
     * The bottom edge sits at 16.3, half a unit below the outline's 15.8. Uneven splits such as
     * "-5." + "8499" + "99904632568" still join into the single number -5.849999904632568.
     */
    private static Path bitmapOutline = new Path("M-54.5 -16.350000381469727" +
        "Q-58.85339" + "7369384766 -16.347503662109375 -61.950828552246094 -1" +
        "3.3" + "06254386901855Q-64.9971923828125 -10.204158782958984 -65.0 -5." +
        "8499" + "99904632568L-65.0 8.050000190734863Q-64.99479675292969 11.542" +
        "4365" + "99731445 -61.906402587890625 13.945115089416504Q-58.818969" +
        "7265625" + " 16.298601150512695 -54.5 16.299999237060547L54.5 16.2" +
        "99999" + "237060547Q58.82065963745117 16.298547744750977 61.85640" +
        "3350830" + "08 13.945115089416504Q64.99486541748047 11.491529464721" +
        "68 65" + ".0 8.050000190734863L65.0 -5.849999904632568Q64.997100830" +
        "07812" + " -10.205906867980957 61.9035530090332 -13.303553581237" +
        "793Q58" + ".85590744018555 -16.347103118896484 54.5 -16.350000381469" +
        "727Z");
    /**
     * Declared last because it reads bitmapOutline during static initialization. The matrix has
     * ones on its diagonal and zero offsets.
     */
    private static Path imageBitmapOutline = bitmapOutline.
        transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    /**
     * Passes the same static Path references for every instance instead of building new paths.
     */
    public PlayAgainButtonButtonMouseOver() throws Exception {
        super(new File("playAgainButtonButtonMouseOver.svg"), 0.0, 0.0, 1.0,
            1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
