/*
 * Hands Image the file tableItemBackground2.svg; its three paths match TableItemBackground's 600
 * by 66 rectangle, so only the asset file tells the two classes apart.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
  * Used to include an image asset into the project.
  */
public class TableItemBackground2 extends Image
{
	private static Path outline = new Path(
		"M0.0 0.0L0.0 66.0L600.0 66.0L600.0 0.0Z"
	);
	
	private static Path bitmapOutline = new Path(
		"M0.0 0.0L0.0 66.0L600.0 66.0L600.0 0.0Z"
	);
	
	private static Path imageBitmapOutline = bitmapOutline.transform(
		new Matrix(
			1.0, 0.0,
			0.0, 1.0,
			-0.0, -0.0
		),
		true
	);
	
	/** <code>TableItemBackground2</code> constructor. */
	public TableItemBackground2() throws Exception
	{
		// The constructor declares Exception, so callers must catch or declare it; the static
		// paths are already built by this point.
		super(new File("tableItemBackground2.svg"),  0.0,  0.0,  1.0,  1.0,  outline,  bitmapOutline,  imageBitmapOutline);
	}
}
