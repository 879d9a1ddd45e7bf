/*
 * Loads helpButtonOver.svg as an Image, with static outlines reaching 21 from the centre instead
 * of HelpButton's 20.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 42 by 42 square centred on the origin, 5% larger than HelpButton.
 */
public class HelpButtonOver extends Image {

	private static Path outline = new Path("M-21.0 -21.0L-21.0 21.0L21.0 21.0L21.0 -21.0Z");

	private static Path bitmapOutline = new Path("M-21.0 -21.0L-21.0 21.0L21.0 21.0L21.0 -21.0Z");

	/**
	 * Built from bitmapOutline during class initialisation, so it must stay declared after that
	 * field; the matrix entries are 1, 0, 0, 1 with zero offsets.
	 */
	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public HelpButtonOver() throws Exception {
		super(new File("helpButtonOver.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
