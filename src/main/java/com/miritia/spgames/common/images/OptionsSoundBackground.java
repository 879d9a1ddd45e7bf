/*
 * Loads optionsSoundBackground.svg as an image bounded by one rectangle path, which the static
 * fields build once and every instance shares.
 */
package com.miritia.spgames.common.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 330 by 60 panel centred on the origin, the same as OptionsFullScreenBackground.
 */
public class OptionsSoundBackground extends Image {

	private static Path outline = new Path("M-165.0 -30.0L-165.0 30.0L165.0 30.0L165.0 -30.0Z");

	private static Path bitmapOutline = new Path("M-165.0 -30.0L-165.0 30.0L165.0 30.0L165.0 -30.0Z");

	/**
	 * Identity matrix: the corners stay at (-165, -30) and (165, 30), as in the music and
	 * full-screen panels.
	 */
	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public OptionsSoundBackground() throws Exception {
		super(new File("optionsSoundBackground.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
