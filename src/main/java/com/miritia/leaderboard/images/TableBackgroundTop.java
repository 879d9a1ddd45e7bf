/*
 * Hands Image the file tableBackgroundTop.svg framed by a 600 by 100 rectangle whose corner sits
 * at the origin.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
  * Used to include an image asset into the project.
  */
public class TableBackgroundTop extends Image
{
	/**
	 * The points at y = 55 and y = 60 on each side lie on the straight edges, so they add vertices
	 * without changing the shape; bitmapOutline repeats the same path.
	 */
	private static Path outline = new Path(
		"M0.0 0.0L0.0 55.0L0.0 60.0L0.0 100.0L600.0 100.0L600.0 60.0L600.0 55.0L6"+
		"00.0 0.0Z"
	);
	
	private static Path bitmapOutline = new Path(
		"M0.0 0.0L0.0 55.0L0.0 60.0L0.0 100.0L600.0 100.0L600.0 60.0L600.0 55.0L6"+
		"00.0 0.0Z"
	);
	
	private static Path imageBitmapOutline = bitmapOutline.transform(
		new Matrix(
			1.0, 0.0,
			0.0, 1.0,
			-0.0, -0.0
		),
		true
	);
	
	/** <code>TableBackgroundTop</code> constructor. */
	public TableBackgroundTop() throws Exception
	{
		super(new File("tableBackgroundTop.svg"),  0.0,  0.0,  1.0,  1.0,  outline,  bitmapOutline,  imageBitmapOutline);
	}
}
