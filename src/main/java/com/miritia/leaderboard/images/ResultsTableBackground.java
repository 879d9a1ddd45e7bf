/*
 * Wraps resultsTableBackground.svg as a display Image. Each instance shares the class's three
 * static paths.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 100 by 100 square centred on the origin; it is shown at scale 6.5.
 */
public class ResultsTableBackground extends Image {

	/**
	 * At the scale 6.5 named above, this 100-unit square covers 650 by 650, which is wider than
	 * the 480 of the table.
	 */
	private static Path outline = new Path("M-50.0 -50.0L-50.0 50.0L50.0 50.0L50.0 -50.0Z");

	private static Path bitmapOutline = new Path("M-50.0 -50.0L-50.0 50.0L50.0 50.0L50.0 -50.0Z");

	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public ResultsTableBackground() throws Exception {
		super(new File("resultsTableBackground.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
