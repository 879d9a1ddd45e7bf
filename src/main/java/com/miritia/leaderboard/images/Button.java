package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 120 by 40 rectangle centred on the origin, around the 110 by 30 label of the buttons that use
 * it at scale 1.
 */
public class Button extends Image {

	private static Path outline = new Path("M-60.0 -20.0L-60.0 20.0L60.0 20.0L60.0 -20.0Z");

	private static Path bitmapOutline = new Path("M-60.0 -20.0L-60.0 20.0L60.0 20.0L60.0 -20.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public Button() throws Exception {
		super(new File("button.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
