/*
 * Pairs photo.svg with a tilted four-sided outline and a slightly larger bitmap outline. All three
 * paths are static and are shared by every instance passed to the Image constructor.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class Photo extends Image {
    /**
     * A quadrilateral with corners (340.85, 18.8), (22.85, 66.05), (54.35, 278.05) and (372.4,
     * 230.8), traced once as a closed shape and twice more in opposite directions.
     */
    private static Path outline = new Path("M340.85 18.8L22.85 66.05L54.35" +
        " 278.05L372.4 230.8L340.85 18.8ZM340.85 18.8L22.85 66.05L54.35" +
        " 278.05L372.4 230.8ZM340.85 18.8L372.4 230.8L54.35 278.05" +
        "L22.85 66.05Z");
    /**
     * Offsets the same quadrilateral outward by about four units, with several points at each
     * corner; for example, the corner at (22.85, 66.05) becomes (22.26, 62.09), (18.31, 62.68) and
     * (18.89, 66.64).
     */
    private static Path bitmapOutline = new Path("M344.21978759765625" +
        " 14.25637149810791L340.2630920410156 14.843293190002441L22.263" +
        "078689575195 62.09329605102539L18.306373596191406 62.680217742" +
        "91992L18.893295288085938 66.63692474365234L50.39329147338867" +
        " 278.63690185546875L50.9802131652832 282.5936279296875L54.93692" +
        "0166015625 282.0066833496094L372.9869079589844 234.7567138671875" +
        "L376.9436340332031 234.16978454589844L376.356689453125 230.21307" +
        "373046875L344.80670166015625 18.213077545166016L344.21978759765" +
        "625 14.25637149810791Z");
    /**
     * Read from bitmapOutline, so it must stay declared after it.
     */
    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    public Photo() throws Exception {
        super(new File("photo.svg"), 0.0, 0.0, 1.0, 1.0, outline,
            bitmapOutline, imageBitmapOutline);
    }
}
