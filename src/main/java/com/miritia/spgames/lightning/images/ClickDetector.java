package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * The whole 600 by 400 play area centred on the origin, like Light: a click anywhere on it takes
 * the photo.
 */
public class ClickDetector extends Image {

	private static Path outline = new Path("M-300.0 -200.0L-300.0 200.0L300.0 200.0L300.0 -200.0Z");

	private static Path bitmapOutline = new Path("M-300.0 -200.0L-300.0 200.0L300.0 200.0L300.0 -200.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public ClickDetector() throws Exception {
		super(new File("clickDetector.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
