/*
 * Wraps rightArrowButton.svg as a display Image. Each instance shares the class's three static
 * paths.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 36 by 36 square centred on the origin, as wide as the radius-18 LeftArrowButton.
 */
public class RightArrowButton extends Image {

	/**
	 * A half-width of 18 on every side gives the 36-unit square. The Down image repeats the same
	 * string, so the pressed state lines up exactly.
	 */
	private static Path outline = new Path("M-18.0 -18.0L-18.0 18.0L18.0 18.0L18.0 -18.0Z");

	private static Path bitmapOutline = new Path("M-18.0 -18.0L-18.0 18.0L18.0 18.0L18.0 -18.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public RightArrowButton() throws Exception {
		super(new File("rightArrowButton.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
