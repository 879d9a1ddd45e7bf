/*
 * Builds a display image from moreGamesButtonButtonMouseOut.svg with a rounded-rectangle outline,
 * a larger bitmap outline and a derived copy of that bitmap outline. All three are static and
 * shared. They are built once, in declaration order, before the first constructor call. Both path
 * strings repeat the numbers in HomeButtonButtonMouseOut.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class MoreGamesButtonButtonMouseOut extends Image {

    /**
     * 129 by 31.7 with corner curves about 10 units across, for example from x -54.5 to -64.5 at
     * the left end. The closed first subpath is followed by two open retracings from
     * (-64.5,-5.85).
     */
    private static Path outline = new Path(
        "M-54.5 -15.85Q-58.65 -15.85 " +
        "-61.6 -12.9Q-64.5 -10.0 -64.5 " +
        "-5.85L-64.5 8.1Q-64.5 11.35 " +
        "-61.6 13.6Q-58.65 15.85 -54.5 " +
        "15.85L54.5 15.85Q58.65 15.85 " +
        "61.55 13.6Q64.5 11.3 64.5 8.1L64.5 " +
        "-5.85Q64.5 -9.95 61.55 -12.9Q58.65 " +
        "-15.85 54.5 -15.85ZM-64.5 -5.85L-64.5 " +
        "8.1Q-64.5 11.35 -61.6 13.6Q-58.65 15.85 " +
        "-54.5 15.85L54.5 15.85Q58.65 15.85 61.55 " +
        "13.6Q64.5 11.3 64.5 8.1L64.5 -5.85Q64.5 -9.95 " +
        "61.55 -12.9Q58.65 -15.85 54.5 -15.85L-54.5 -15.85Q-58.65 " +
        "-15.85 -61.6 -12.9Q-64.5 -10.0 -64.5 -5.85M-64.5 -5.85Q-64.5 -10.0 " +
        "-61.6 -12.9Q-58.65 -15.85 -54.5 -15.85L54.5 -15.85Q58.65 -15.85 " +
        "61.55 -12.9Q64.5 -9.95 64.5 -5.85L64.5 8.1Q64.5 11.3 61.55 13.6Q58.65 " +
        "15.85 54.5 15.85L-54.5 15.85Q-58.65 15.85 -61.6 13.6Q-64.5 11.35 -64.5 " +
        "8.1L-64.5 -5.85"
    );

    /**
     * Exceeds outline by 0.5 on each side: x ±65 against ±64.5, and y ±16.35 against ±15.85.
     */
    private static Path bitmapOutline = new Path(
        "M-54.5 -16.350000381469727Q-58.85590744018555 " +
        "-16.347103118896484 -61.95355224609375 -13.25355339050293Q-64.99710083007812 " +
        "-10.205906867980957 -65.0 -5.849999904632568L-65.0 8.100000381469727Q-64.99479675292969 " +
        "11.592436790466309 -61.906402587890625 13.995115280151367Q-58.8189697265625 " +
        "16.348600387573242 -54.5 16.350000381469727L54.5 16.350000381469727Q58.82065963745117 " +
        "16.348548889160156 61.85640335083008 13.995115280151367Q64.99486541748047 " +
        "11.541529655456543 65.0 8.100000381469727L65.0 -5.849999904632568Q64.99710083007812 " +
        "-10.155906677246094 61.9035530090332 -13.25355339050293Q58.85853576660156 " +
        "-16.346967697143555 54.5 -16.350000381469727Z"
    );

    /**
     * bitmapOutline must be declared above this line because of the textual order of static
     * initialisation.
     */
    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    /**
     * Throws whatever the File constructor or the base Image constructor throws. Nothing here
     * catches or wraps it.
     */
    public MoreGamesButtonButtonMouseOut() throws Exception {
        super(new File("moreGamesButtonButtonMouseOut.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
