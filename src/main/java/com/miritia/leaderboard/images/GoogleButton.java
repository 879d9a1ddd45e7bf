package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 200 by 30 rectangle centred on the origin: the label area of the ButtonLongGoogle under it.
 */
public class GoogleButton extends Image {

	private static Path outline = new Path("M-100.0 -15.0L-100.0 15.0L100.0 15.0L100.0 -15.0Z");

	private static Path bitmapOutline = new Path("M-100.0 -15.0L-100.0 15.0L100.0 15.0L100.0 -15.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public GoogleButton() throws Exception {
		super(new File("googleButton.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
