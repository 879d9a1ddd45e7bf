/*
 * Loads checkboxChecked.svg as an Image; its outline paths are static, so they are parsed once
 * when the class loads.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 16 by 16 square centred on the origin, the same as Checkbox.
 */
public class CheckboxChecked extends Image {

	/**
	 * The path string runs from (-8,-8) to (-8,8), (8,8) and (8,-8) before Z closes it, the same
	 * corners as Checkbox.
	 */
	private static Path outline = new Path("M-8.0 -8.0L-8.0 8.0L8.0 8.0L8.0 -8.0Z");

	private static Path bitmapOutline = new Path("M-8.0 -8.0L-8.0 8.0L8.0 8.0L8.0 -8.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public CheckboxChecked() throws Exception {
		super(new File("checkboxChecked.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
