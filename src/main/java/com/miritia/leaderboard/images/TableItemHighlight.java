/*
 * Hands Image the file tableItemHighlight.svg with a 600 by 66 rectangle as outline and a bitmap
 * outline that surrounds it with a 2.8-unit margin.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
  * Used to include an image asset into the project.
  */
public class TableItemHighlight extends Image
{
	/**
	 * The closed rectangle is followed by two open retracings of all four edges, one in each
	 * direction.
	 */
	private static Path outline = new Path(
		"M0.0 0.0L0.0 66.0L600.0 66.0L600.0 0.0ZM600.0 0.0L0.0 0.0L0.0 66.0L600.0"+
		" 66.0L600.0 0.0M600.0 0.0L600.0 66.0L0.0 66.0L0.0 0.0L600.0 0.0"
	);
	
	/**
	 * Every side moves out by 2.8, with corners rounded at radius 2.8. This gives x from -2.8 to
	 * 602.8 and y from -2.8 to 68.8, a 605.6 by 71.6 box.
	 */
	private static Path bitmapOutline = new Path(
		"M0.0 -2.799999952316284C-1.5467042922973633 -2.799999952316284 -2.799999"+
		"952316284 -1.5467042922973633 -2.799999952316284 0.0L-2.799999952316284"+
		" 66.0C-2.799999952316284 67.54670715332031 -1.5467042922973633 68.800003"+
		"05175781 0.0 68.80000305175781L600.0 68.80000305175781C601.54669189453"+
		"12 68.80000305175781 602.7999877929688 67.54670715332031 602.799987792968"+
		"8 66.0L602.7999877929688 0.0C602.7999877929688 -1.5467042922973633 601.54"+
		"66918945312 -2.799999952316284 600.0 -2.799999952316284Z"
	);
	
	private static Path imageBitmapOutline = bitmapOutline.transform(
		new Matrix(
			1.0, 0.0,
			0.0, 1.0,
			-0.0, -0.0
		),
		true
	);
	
	/** <code>TableItemHighlight</code> constructor. */
	public TableItemHighlight() throws Exception
	{
		super(new File("tableItemHighlight.svg"),  0.0,  0.0,  1.0,  1.0,  outline,  bitmapOutline,  imageBitmapOutline);
	}
}
