/*
 * Loads optionsRadioButtonOff.svg as an image bounded by one square path, held in static fields
 * and built once.
 */
package com.miritia.spgames.common.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 20 by 20 square centred on the origin.
 */
public class OptionsRadioButtonOff extends Image {

	/**
	 * Half-width 10 on each axis puts the corners at (-10, -10) and (10, 10).
	 */
	private static Path outline = new Path("M-10.0 -10.0L-10.0 10.0L10.0 10.0L10.0 -10.0Z");

	private static Path bitmapOutline = new Path("M-10.0 -10.0L-10.0 10.0L10.0 10.0L10.0 -10.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public OptionsRadioButtonOff() throws Exception {
		super(new File("optionsRadioButtonOff.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
