/*
 * Loads optionsDialogPauseIcon.svg as an image whose three outline paths are one square, built
 * once in static fields.
 */
package com.miritia.spgames.common.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 40 by 40 square from (10, 10) to (50, 50), near the top-left corner of the screen.
 */
public class OptionsDialogPauseIcon extends Image {

	/**
	 * The offset lives in the path itself: the square's centre is (30, 30), not the origin.
	 */
	private static Path outline = new Path("M10.0 10.0L10.0 50.0L50.0 50.0L50.0 10.0Z");

	private static Path bitmapOutline = new Path("M10.0 10.0L10.0 50.0L50.0 50.0L50.0 10.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public OptionsDialogPauseIcon() throws Exception {
		super(new File("optionsDialogPauseIcon.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
