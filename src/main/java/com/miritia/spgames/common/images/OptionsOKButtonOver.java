/*
 * Loads optionsOKButtonOver.svg as an image whose three outline paths are one rectangle, built
 * once in static fields.
 */
package com.miritia.spgames.common.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 90 by 30 rectangle centred on the origin, the same as OptionsOKButtonUp.
 */
public class OptionsOKButtonOver extends Image {

	private static Path outline = new Path("M-45.0 -15.0L-45.0 15.0L45.0 15.0L45.0 -15.0Z");

	private static Path bitmapOutline = new Path("M-45.0 -15.0L-45.0 15.0L45.0 15.0L45.0 -15.0Z");

	/**
	 * The identity matrix keeps the bitmap outline on the same corners, (-45, -15) to (45, 15).
	 */
	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public OptionsOKButtonOver() throws Exception {
		super(new File("optionsOKButtonOver.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
