/*
 * Loads button2.svg as an Image with three static outline paths, built once and shared by all its
 * instances.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 120 by 40 rectangle centred on the origin, the same as Button.
 */
public class Button2 extends Image {

	private static Path outline = new Path("M-60.0 -20.0L-60.0 20.0L60.0 20.0L60.0 -20.0Z");

	private static Path bitmapOutline = new Path("M-60.0 -20.0L-60.0 20.0L60.0 20.0L60.0 -20.0Z");

	/**
	 * Static fields initialise in textual order, so this line must stay below bitmapOutline, which
	 * it reads and would otherwise find null.
	 */
	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public Button2() throws Exception {
		super(new File("button2.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
