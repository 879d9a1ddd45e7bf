/*
 * Hands Image the file tab.svg and, as both outline and bitmap outline, one tab shape. It is 250
 * units wide along its base on y = 0 and narrows to a 220-unit top edge at y = -50, with rounded
 * upper corners.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
  * Used to include an image asset into the project.
  */
public class Tab extends Image
{
	private static Path outline = new Path(
		"M-110.0 -50.0Q-120.0 -50.0 -121.0 -40.0L-125.0 0.0L125.0 0.0L121.0 -40."+
		"0Q120.0 -50.0 110.0 -50.0Z"
	);
	
	private static Path bitmapOutline = new Path(
		"M-110.0 -50.0Q-120.0 -50.0 -121.0 -40.0L-125.0 0.0L125.0 0.0L121.0 -40."+
		"0Q120.0 -50.0 110.0 -50.0Z"
	);
	
	private static Path imageBitmapOutline = bitmapOutline.transform(
		new Matrix(
			1.0, 0.0,
			0.0, 1.0,
			-0.0, -0.0
		),
		true
	);
	
	/** <code>Tab</code> constructor. */
	public Tab() throws Exception
	{
		super(new File("tab.svg"),  0.0,  0.0,  1.0,  1.0,  outline,  bitmapOutline,  imageBitmapOutline);
	}
}
