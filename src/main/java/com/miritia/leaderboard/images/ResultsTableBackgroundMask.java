/*
 * Wraps resultsTableBackgroundMask.svg as a display Image. Each instance shares one set of static
 * paths for its outline, bitmap outline and transformed bitmap outline.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 480 by 200 rectangle hanging below the origin, as wide as ResultsTable.
 */
public class ResultsTableBackgroundMask extends Image {

	/**
	 * Corners at x -240 and 240 give the width of 480 that matches ResultsTable, and y runs down
	 * from 0 to 200.
	 */
	private static Path outline = new Path("M-240.0 0.0L-240.0 200.0L240.0 200.0L240.0 0.0Z");

	private static Path bitmapOutline = new Path("M-240.0 0.0L-240.0 200.0L240.0 200.0L240.0 0.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public ResultsTableBackgroundMask() throws Exception {
		super(new File("resultsTableBackgroundMask.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
