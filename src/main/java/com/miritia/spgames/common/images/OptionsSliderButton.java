package com.miritia.spgames.common.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 15 by 20 knob centred on the origin; the hit area reaches 7.5 beyond each end position.
 */
public class OptionsSliderButton extends Image {

	private static Path outline = new Path("M-7.5 -10.0L-7.5 10.0L7.5 10.0L7.5 -10.0Z");

	private static Path bitmapOutline = new Path("M-7.5 -10.0L-7.5 10.0L7.5 10.0L7.5 -10.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public OptionsSliderButton() throws Exception {
		super(new File("optionsSliderButton.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
