package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 360 by 340 panel centred on the origin. Its slice lines (x -172.5 and 172.5, y -107 and
 * 162.5) leave a 7.5 border at the sides and bottom and a 63 high title band at the top.
 */
public class PowerUpUseBackground extends Image {

	private static Path outline = new Path("M-180.0 -170.0L-180.0 170.0L180.0 170.0L180.0 -170.0Z");

	private static Path bitmapOutline = new Path("M-180.0 -170.0L-180.0 170.0L180.0 170.0L180.0 -170.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public PowerUpUseBackground() throws Exception {
		super(new File("powerUpUseBackground.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
