/*
 * Wraps rightArrowButtonOver.svg as a display Image, the hover look of the right arrow. Each
 * instance shares the class's three static paths.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 37.8 by 37.8 square centred on the origin, 5% larger than RightArrowButton, as
 * LeftArrowButtonOver is.
 */
public class RightArrowButtonOver extends Image {

	/**
	 * The half-width comes from 18 × 1.05 = 18.9, so the full side is 37.8. The image grows about
	 * the centre and does not shift.
	 */
	private static Path outline = new Path("M-18.9 -18.9L-18.9 18.9L18.9 18.9L18.9 -18.9Z");

	private static Path bitmapOutline = new Path("M-18.9 -18.9L-18.9 18.9L18.9 18.9L18.9 -18.9Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public RightArrowButtonOver() throws Exception {
		super(new File("rightArrowButtonOver.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
