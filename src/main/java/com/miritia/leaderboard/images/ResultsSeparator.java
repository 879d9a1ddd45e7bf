package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 2 by 50 vertical line centred on the origin, between a column's name and its value.
 */
public class ResultsSeparator extends Image {

	private static Path outline = new Path("M-1.0 -25.0L-1.0 25.0L1.0 25.0L1.0 -25.0Z");

	private static Path bitmapOutline = new Path("M-1.0 -25.0L-1.0 25.0L1.0 25.0L1.0 -25.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public ResultsSeparator() throws Exception {
		super(new File("resultsSeparator.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
