/*
 * Wraps star.svg as a display Image. Each instance shares the class's three static paths.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 120 by 120 square centred on the origin; stars are laid out 130 apart.
 */
public class Star extends Image {

	/**
	 * Stars spaced 130 apart with a width of 120 leave a gap of 10 between neighbours, since 130 −
	 * 120 = 10.
	 */
	private static Path outline = new Path("M-60.0 -60.0L-60.0 60.0L60.0 60.0L60.0 -60.0Z");

	private static Path bitmapOutline = new Path("M-60.0 -60.0L-60.0 60.0L60.0 60.0L60.0 -60.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public Star() throws Exception {
		super(new File("star.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
