package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 320 by 2 line centred on the origin, as wide as the 320 wide grid of the rows it separates.
 */
public class CalculateSeparator extends Image {

	private static Path outline = new Path("M-160.0 -1.0L-160.0 1.0L160.0 1.0L160.0 -1.0Z");

	private static Path bitmapOutline = new Path("M-160.0 -1.0L-160.0 1.0L160.0 1.0L160.0 -1.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public CalculateSeparator() throws Exception {
		super(new File("calculateSeparator.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
