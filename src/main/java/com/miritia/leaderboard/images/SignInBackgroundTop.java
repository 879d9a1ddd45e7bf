package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 600 by 72 band lying above the origin, like LevelsTop: it is placed at y 72 to cover the
 * top of the screen.
 */
public class SignInBackgroundTop extends Image {

	private static Path outline = new Path("M0.0 -72.0L0.0 0.0L600.0 0.0L600.0 -72.0Z");

	private static Path bitmapOutline = new Path("M0.0 -72.0L0.0 0.0L600.0 0.0L600.0 -72.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public SignInBackgroundTop() throws Exception {
		super(new File("signInBackgroundTop.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
