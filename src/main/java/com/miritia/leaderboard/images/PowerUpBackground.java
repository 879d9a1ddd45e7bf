package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 60 by 60 square centred on the origin; the count badge sits on its top-right corner.
 */
public class PowerUpBackground extends Image {

	private static Path outline = new Path("M-30.0 -30.0L-30.0 30.0L30.0 30.0L30.0 -30.0Z");

	private static Path bitmapOutline = new Path("M-30.0 -30.0L-30.0 30.0L30.0 30.0L30.0 -30.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public PowerUpBackground() throws Exception {
		super(new File("powerUpBackground.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
