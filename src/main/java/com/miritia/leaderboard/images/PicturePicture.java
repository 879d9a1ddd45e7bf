package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 50 by 50 square with its top-left corner at the origin, the same as PictureBackground.
 */
public class PicturePicture extends Image {

	private static Path outline = new Path("M0.0 0.0L0.0 50.0L50.0 50.0L50.0 0.0Z");

	private static Path bitmapOutline = new Path("M0.0 0.0L0.0 50.0L50.0 50.0L50.0 0.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public PicturePicture() throws Exception {
		super(new File("picturePicture.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
