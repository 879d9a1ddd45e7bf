/*
 * Hands Image the file tableSeparator.svg for a vertical line at x = 0 running 263 units from the
 * origin.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
  * Used to include an image asset into the project.
  */
public class TableSeparator extends Image
{
	/**
	 * An open line drawn down and back up with no close, so it encloses no area.
	 */
	private static Path outline = new Path(
		"M0.0 263.0L0.0 0.0M0.0 0.0L0.0 263.0"
	);
	
	/**
	 * A capsule one unit wide, with x from -0.5 to 0.5 and y from -0.5 to 263.5, with rounded
	 * ends.
	 */
	private static Path bitmapOutline = new Path(
		"M0.0 -0.5C-0.2761971950531006 -0.5 -0.5 -0.2761971950531006 -0.5 0.0L-0."+
		"5 263.0C-0.5 263.27618408203125 -0.2761971950531006 263.5 0.0 263.5C0.27"+
		"61971950531006 263.5 0.5 263.27618408203125 0.5 263.0L0.5 0.0C0.5 -0.276"+
		"1971950531006 0.2761971950531006 -0.5 0.0 -0.5Z"
	);
	
	private static Path imageBitmapOutline = bitmapOutline.transform(
		new Matrix(
			1.0, 0.0,
			0.0, 1.0,
			-0.0, -0.0
		),
		true
	);
	
	/** <code>TableSeparator</code> constructor. */
	public TableSeparator() throws Exception
	{
		super(new File("tableSeparator.svg"),  0.0,  0.0,  1.0,  1.0,  outline,  bitmapOutline,  imageBitmapOutline);
	}
}
