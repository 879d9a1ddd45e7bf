package com.miritia.spgames.common.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 330 by 2 line centred on the origin, as wide as the panels it separates.
 */
public class OptionsSeparator extends Image {

	private static Path outline = new Path("M-165.0 -1.0L-165.0 1.0L165.0 1.0L165.0 -1.0Z");

	private static Path bitmapOutline = new Path("M-165.0 -1.0L-165.0 1.0L165.0 1.0L165.0 -1.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public OptionsSeparator() throws Exception {
		super(new File("optionsSeparator.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
