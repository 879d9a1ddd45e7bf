package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 400 by 140 rectangle centred on the origin, holding a 350 wide message 30 above the centre and
 * buttons 40 below it.
 */
public class Dialog extends Image {

	private static Path outline = new Path("M-200.0 -70.0L-200.0 70.0L200.0 70.0L200.0 -70.0Z");

	private static Path bitmapOutline = new Path("M-200.0 -70.0L-200.0 70.0L200.0 70.0L200.0 -70.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public Dialog() throws Exception {
		super(new File("dialog.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
