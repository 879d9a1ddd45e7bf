/*
 * Builds the image drawn from playAgainButtonButtonMouseOut.svg along with its outline paths,
 * which every instance receives from shared static fields. The outline is a 129 by 31.7 rounded
 * rectangle centred on the origin, and the bitmap outline encloses it with a half-unit margin.
 * Compared with the mouse-over variant, this shape reaches 15.85 rather than 15.8 below the
 * origin.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class PlayAgainButtonButtonMouseOut extends Image {
    /**
     * Some pieces split a number, such as "-5" + "8.65"; constant concatenation rejoins them into
     * -58.65, but adding a space at a break would turn one number into two.
     */
    private static Path outline = new Path("M-54.5 -15.85Q-58.65 -15.85 -61.6" +
        " -12.9Q-64.5 -10.0 -64.5 -5.85L-64.5 8.1Q-64.5 11.35 -61.6 13.6Q-5" +
        "8.65 15.85 -54.5 15.85L54.5 15.85Q58.65 15.85 61.55 13.6Q64.5 11.3 " +
        "64.5 8.1L64.5 -5.85Q64.5 -9.95 61.55 -12.9Q58.65 -15.85 54.5 -15.8" +
        "5ZM-64.5 -5.85L-64.5 8.1Q-64.5 11.35 -61.6 13.6Q-58.65 15.85 -54.5" +
        " 15.85L54.5 15.85Q58.65 15.85 61.55 13.6Q64.5 11.3 64.5 8.1L64.5 -5" +
        ".85Q64.5 -9.95 61.55 -12.9Q58.65 -15.85 54.5 -15.85L-54.5 -15.85Q-" +
        "58.65 -15.85 -61.6 -12.9Q-64.5 -10.0 -64.5 -5.85M-64.5 -5.85Q-64.5" +
        " -10.0 -61.6 -12.9Q-58.65 -15.85 -54.5 -15.85L54.5 -15.85Q58.65 -1" +
        "5.85 61.55 -12.9Q64.5 -9.95 64.5 -5.85L64.5 8.1Q64.5 11.3 61.55 13" +
        ".6Q58.65 15.85 54.5 15.85L-54.5 15.85Q-58.65 15.85 -61.6 13.6Q-64.5" +
        " 11.35 -64.5 8.1L-64.5 -5.85");
    /**
     * Lies half a unit outside the outline on every side, with y from -16.35 to 16.35 and x from
     * -65 to 65, so its bounds are 130 by 32.7.
     */
    private static Path bitmapOutline = new Path("M-54.5 -16.350000381469727" +
        "Q-58.85590744018555 -16.347103118896484 -61.95355224609375 -13.253553" +
        "39050293Q-64.99710083007812 -10.205906867980957 -65.0 -5.849999904632" +
        "568L-65.0 8.100000381469727Q-64.99479675292969 11.592436790466309 -61." +
        "906402587890625 13.995115280151367Q-58.8189697265625 16.34860038757324" +
        "2 -54.5 16.350000381469727L54.5 16.350000381469727Q58.82065963745117 1" +
        "6.348548889160156 61.85640335083008 13.995115280151367Q64.99486541748" +
        "047 11.541529655456543 65.0 8.100000381469727L65.0 -5.849999904632568" +
        "Q64.99710083007812 -10.155906677246094 61.9035530090332 -13.253553390" +
        "50293Q58.85853576660156 -16.346967697143555 54.5 -16.350000381469727Z");
    /**
     * Needs bitmapOutline to be assigned already; reordering these static fields would call
     * transform on null.
     */
    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    /**
     * Creating an instance needs a handler, because any Exception from building the File or the
     * Image reaches the caller.
     */
    public PlayAgainButtonButtonMouseOut() throws Exception {
        super(new File("playAgainButtonButtonMouseOut.svg"), 0.0, 0.0, 1.0,
            1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
