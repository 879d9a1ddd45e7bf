package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 300 by 160 panel centred on the origin, around the two wide buttons 35 above and below it.
 */
public class ShareBackground2 extends Image {

	private static Path outline = new Path("M-150.0 -80.0L-150.0 80.0L150.0 80.0L150.0 -80.0Z");

	private static Path bitmapOutline = new Path("M-150.0 -80.0L-150.0 80.0L150.0 80.0L150.0 -80.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public ShareBackground2() throws Exception {
		super(new File("shareBackground2.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
