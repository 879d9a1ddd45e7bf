/*
 * Hands Image the file tableItemBackground.svg with a 600 by 66 rectangle from the origin, used
 * unchanged as outline and bitmap outline.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
  * Used to include an image asset into the project.
  */
public class TableItemBackground extends Image
{
	private static Path outline = new Path(
		"M0.0 0.0L0.0 66.0L600.0 66.0L600.0 0.0Z"
	);
	
	private static Path bitmapOutline = new Path(
		"M0.0 0.0L0.0 66.0L600.0 66.0L600.0 0.0Z"
	);
	
	/**
	 * Static fields initialize in textual order, so this must follow bitmapOutline, which it
	 * reads.
	 */
	private static Path imageBitmapOutline = bitmapOutline.transform(
		new Matrix(
			1.0, 0.0,
			0.0, 1.0,
			-0.0, -0.0
		),
		true
	);
	
	/** <code>TableItemBackground</code> constructor. */
	public TableItemBackground() throws Exception
	{
		super(new File("tableItemBackground.svg"),  0.0,  0.0,  1.0,  1.0,  outline,  bitmapOutline,  imageBitmapOutline);
	}
}
