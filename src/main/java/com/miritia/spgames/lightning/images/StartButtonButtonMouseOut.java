/*
 * Gives the image loaded from startButtonButtonMouseOut.svg and its three outlines, all held in
 * static fields so that every instance shares them. The outline coordinates equal those of the
 * play-again mouse-out button: a rounded rectangle from -64.5 to 64.5 across and from -15.85 to
 * 15.85 down. The bitmap outline pads it by 0.5. The last path is computed from the bitmap
 * outline, which fixes the required field order.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class StartButtonButtonMouseOut extends Image {
    /**
     * The shape is not exactly mirrored: the right-hand corners reach x 61.55 and use control y
     * -9.95, where the left-hand corners use -61.6 and -10.0.
     */
    private static Path outline = new Path("M-54.5 -15.85Q-58.65 -15.85 -61" +
        ".6 -12.9Q-64.5 -10.0 -64.5 -5.85L-64.5 8.1Q-64.5 11.35 -61.6 13.6Q" +
        "-58.65 15.85 -54.5 15.85L54.5 15.85Q58.65 15.85 61.55 13.6Q64.5 11." +
        "3 64.5 8.1L64.5 -5.85Q64.5 -9.95 61.55 -12.9Q58.65 -15.85 54.5 -1" +
        "5.85ZM-64.5 -5.85L-64.5 8.1Q-64.5 11.35 -61.6 13.6Q-58.65 15.85 -54" +
        ".5 15.85L54.5 15.85Q58.65 15.85 61.55 13.6Q64.5 11.3 64.5 8.1L64.5 " +
        "-5.85Q64.5 -9.95 61.55 -12.9Q58.65 -15.85 54.5 -15.85L-54.5 -15.85" +
        "Q-58.65 -15.85 -61.6 -12.9Q-64.5 -10.0 -64.5 -5.85M-64.5 -5.85Q-64" +
        ".5 -10.0 -61.6 -12.9Q-58.65 -15.85 -54.5 -15.85L54.5 -15.85Q58.65 " +
        "-15.85 61.55 -12.9Q64.5 -9.95 64.5 -5.85L64.5 8.1Q64.5 11.3 61.55 1" +
        "3.6Q58.65 15.85 54.5 15.85L-54.5 15.85Q-58.65 15.85 -61.6 13.6Q-64.5" +
        " 11.35 -64.5 8.1L-64.5 -5.85");
    /**
     * Bounds of 130 by 32.7, from x -65 to 65 and y -16.35 to 16.35. Decimals such as
     * 16.350000381469727 are split across pieces and must rejoin unchanged.
     */
    private static Path bitmapOutline = new Path("M-54.5 -16.350000381469727" +
        "Q-58.85590" + "744018555 -16.347103118896484 -61.95355224609375 -13." +
        "2535533905" + "0293Q-64.99710083007812 -10.205906867980957 -65.0 -5.8" +
        "499999046" + "32568L-65.0 8.100000381469727Q-64.99479675292969 11.592" +
        "436790466" + "309 -61.906402587890625 13.995115280151367Q-58.8189" +
        "6972" + "65625 16.348600387573242 -54.5 16.350000381469727L54.5" +
        " 16." + "350000381469727Q58.82065963745117 16.348548889160156" +
        " 61.8564" + "0335083008 13.995115280151367Q64.99486541748047" +
        " 11.541529" + "655456543 65.0 8.100000381469727L65.0 -5.8499999" +
        "04632568" + "Q64.99710083007812 -10.155906677246094 61.9035530090" +
        "332 -1" + "3.25355339050293Q58.85853576660156 -16.346967697143555" +
        " 54" + ".5 -16.350000381469727Z");
    /**
     * Reads bitmapOutline, so it has to be initialized after it; moving it up would call transform
     * on null.
     */
    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    /**
     * Any Exception from creating the File or the Image reaches the caller.
     */
    public StartButtonButtonMouseOut() throws Exception {
        super(new File("startButtonButtonMouseOut.svg"), 0.0, 0.0, 1.0, 1.0,
            outline, bitmapOutline, imageBitmapOutline);
    }
}
