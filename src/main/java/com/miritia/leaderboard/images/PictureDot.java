/*
 * Loads pictureDot.svg as an Image with three small static outline paths shared by its instances.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 6 by 6 square centred on the origin.
 */
public class PictureDot extends Image {

	/**
	 * Corners at 3 either side of the origin on both axes: (-3,-3), (-3,3), (3,3), (3,-3), closed
	 * by Z.
	 */
	private static Path outline = new Path("M-3.0 -3.0L-3.0 3.0L3.0 3.0L3.0 -3.0Z");

	private static Path bitmapOutline = new Path("M-3.0 -3.0L-3.0 3.0L3.0 3.0L3.0 -3.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public PictureDot() throws Exception {
		super(new File("pictureDot.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
