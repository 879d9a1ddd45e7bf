package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 200 by 30 rectangle centred on the origin, around the 140 wide text that starts 85 left of the
 * centre and the icon 79 right of it.
 */
public class Input extends Image {

	private static Path outline = new Path("M-100.0 -15.0L-100.0 15.0L100.0 15.0L100.0 -15.0Z");

	private static Path bitmapOutline = new Path("M-100.0 -15.0L-100.0 15.0L100.0 15.0L100.0 -15.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public Input() throws Exception {
		super(new File("input.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
