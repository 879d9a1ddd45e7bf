/*
 * Loads powerUpBoost.svg as an Image whose outline paths are static and shared by every instance.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 40 by 40 square centred on the origin, inside the 60 by 60 PowerUpBackground.
 */
public class PowerUpBoost extends Image {

	private static Path outline = new Path("M-20.0 -20.0L-20.0 20.0L20.0 20.0L20.0 -20.0Z");

	private static Path bitmapOutline = new Path("M-20.0 -20.0L-20.0 20.0L20.0 20.0L20.0 -20.0Z");

	/**
	 * Static initialisers run in textual order, so this derived path must follow bitmapOutline;
	 * placed above it, transform would be called on null.
	 */
	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public PowerUpBoost() throws Exception {
		super(new File("powerUpBoost.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
