package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 30 by 30 icon left of the origin, x from -50 to -20, clear of the label that starts at
 * x -12.5.
 */
public class ShareButton extends Image {

	private static Path outline = new Path("M-50.0 -15.0L-50.0 15.0L-20.0 15.0L-20.0 -15.0Z");

	private static Path bitmapOutline = new Path("M-50.0 -15.0L-50.0 15.0L-20.0 15.0L-20.0 -15.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public ShareButton() throws Exception {
		super(new File("shareButton.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
