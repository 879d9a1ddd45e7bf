/*
 * Hands Image the file tableItemMask.svg framed by a 600 by 300 rectangle from the origin, used as
 * both outline and bitmap outline.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
  * Used to include an image asset into the project.
  */
public class TableItemMask extends Image
{
	private static Path outline = new Path(
		"M0.0 0.0L0.0 300.0L600.0 300.0L600.0 0.0Z"
	);
	
	private static Path bitmapOutline = new Path(
		"M0.0 0.0L0.0 300.0L600.0 300.0L600.0 0.0Z"
	);
	
	/**
	 * The matrix has ones on its diagonal and zeros elsewhere; as a static initializer this runs
	 * once per class, not per instance.
	 */
	private static Path imageBitmapOutline = bitmapOutline.transform(
		new Matrix(
			1.0, 0.0,
			0.0, 1.0,
			-0.0, -0.0
		),
		true
	);
	
	/** <code>TableItemMask</code> constructor. */
	public TableItemMask() throws Exception
	{
		super(new File("tableItemMask.svg"),  0.0,  0.0,  1.0,  1.0,  outline,  bitmapOutline,  imageBitmapOutline);
	}
}
