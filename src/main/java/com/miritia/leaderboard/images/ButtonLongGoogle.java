/*
 * Loads buttonLongGoogle.svg as an Image, passing three outline paths that are static and so built
 * once for all instances.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 210 by 40 rectangle centred on the origin, the same as ButtonLong.
 */
public class ButtonLongGoogle extends Image {

	/**
	 * Traced from (-105,-20) down to (-105,20), across to (105,20), up to (105,-20), and Z closes
	 * it back to the start.
	 */
	private static Path outline = new Path("M-105.0 -20.0L-105.0 20.0L105.0 20.0L105.0 -20.0Z");

	private static Path bitmapOutline = new Path("M-105.0 -20.0L-105.0 20.0L105.0 20.0L105.0 -20.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public ButtonLongGoogle() throws Exception {
		super(new File("buttonLongGoogle.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
