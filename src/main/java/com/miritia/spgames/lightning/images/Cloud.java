/*
 * Loads cloud.svg as an image whose outline paths are one rectangle, built once in static fields
 * and shared by every cloud.
 */
package com.miritia.spgames.lightning.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 400 by 80 rectangle centred on the origin, across the top of the sky.
 */
public class Cloud extends Image {

	/**
	 * Half-extents 200 and 40: the rectangle runs from (-200, -40) to (200, 40).
	 */
	private static Path outline = new Path("M-200.0 -40.0L-200.0 40.0L200.0 40.0L200.0 -40.0Z");

	private static Path bitmapOutline = new Path("M-200.0 -40.0L-200.0 40.0L200.0 40.0L200.0 -40.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public Cloud() throws Exception {
		super(new File("cloud.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
