package com.miritia.spgames.common.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 141 by 20 track from the origin rightward: it is placed 7.5 left of the knob's off position
 * and reaches 7.5 past its on position, 125.85 further.
 */
public class OptionsSliderHitArea extends Image {

	private static Path outline = new Path("M0.0 -10.0L0.0 10.0L141.0 10.0L141.0 -10.0Z");

	private static Path bitmapOutline = new Path("M0.0 -10.0L0.0 10.0L141.0 10.0L141.0 -10.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public OptionsSliderHitArea() throws Exception {
		super(new File("optionsSliderHitArea.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
