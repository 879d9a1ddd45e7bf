/*
 * Loads optionsButtonIcon.svg as an image bounded by one square path, used as both outline and
 * bitmap outline; the static paths are built once and shared by all instances.
 */
package com.miritia.spgames.common.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 24 by 24 square centred on the origin, the same as InstructionsButtonIcon.
 */
public class OptionsButtonIcon extends Image {

	private static Path outline = new Path("M-12.0 -12.0L-12.0 12.0L12.0 12.0L12.0 -12.0Z");

	private static Path bitmapOutline = new Path("M-12.0 -12.0L-12.0 12.0L12.0 12.0L12.0 -12.0Z");

	/**
	 * Identity matrix, so the corners stay at ±12.
	 */
	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public OptionsButtonIcon() throws Exception {
		super(new File("optionsButtonIcon.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
