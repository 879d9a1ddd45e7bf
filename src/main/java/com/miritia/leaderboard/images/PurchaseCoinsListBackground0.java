package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 400 by 60 row with its top-left corner at the origin, wide enough for the buy button at
 * x 325.
 */
public class PurchaseCoinsListBackground0 extends Image {

	private static Path outline = new Path("M0.0 0.0L0.0 60.0L400.0 60.0L400.0 0.0Z");

	private static Path bitmapOutline = new Path("M0.0 0.0L0.0 60.0L400.0 60.0L400.0 0.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public PurchaseCoinsListBackground0() throws Exception {
		super(new File("purchaseCoinsListBackground0.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
