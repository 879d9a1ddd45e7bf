package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 600 by 400 layer with its top-left corner at the origin, like the other background layers.
 */
public class BackgroundSky extends Image {

	private static Path outline = new Path("M0.0 0.0L0.0 400.0L600.0 400.0L600.0 0.0Z");

	private static Path bitmapOutline = new Path("M0.0 0.0L0.0 400.0L600.0 400.0L600.0 0.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public BackgroundSky() throws Exception {
		super(new File("backgroundSky.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
