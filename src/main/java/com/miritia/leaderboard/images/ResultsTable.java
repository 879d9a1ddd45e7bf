package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 480 by 102 rectangle hanging below the origin, x from -240 to 240. Its width is split among
 * the result columns.
 */
public class ResultsTable extends Image {

	private static Path outline = new Path("M-240.0 0.0L-240.0 102.0L240.0 102.0L240.0 0.0Z");

	private static Path bitmapOutline = new Path("M-240.0 0.0L-240.0 102.0L240.0 102.0L240.0 0.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public ResultsTable() throws Exception {
		super(new File("resultsTable.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
