/*
 * Hands Image the file tableItemBackgroundLeft.svg with a 160 by 66 rectangle as outline and a
 * bitmap outline that wraps that rectangle's top and bottom edges.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
  * Used to include an image asset into the project.
  */
public class TableItemBackgroundLeft extends Image
{
	/**
	 * After the closed rectangle come open subpaths that retrace the top and bottom edges in both
	 * directions; the sides are not retraced.
	 */
	private static Path outline = new Path(
		"M0.0 0.0L0.0 66.0L160.0 66.0L160.0 0.0ZM160.0 0.0L0.0 0.0M0.0 66.0L160."+
		"0 66.0M160.0 66.0L0.0 66.0M0.0 0.0L160.0 0.0"
	);
	
	/**
	 * Each horizontal edge is widened half a unit up and down with half-unit rounded ends, so y
	 * spans -0.5 to 66.5 and the ends bulge out to x = -0.5 and x = 160.5.
	 */
	private static Path bitmapOutline = new Path(
		"M0.0 -0.5C-0.2761971950531006 -0.5 -0.5 -0.2761971950531006 -0.5 0.0C-0"+
		".5 0.2761971950531006 -0.2761971950531006 0.5 0.0 0.5L0.0 65.5C-0.2761971"+
		"950531006 65.5 -0.5 65.72380065917969 -0.5 66.0C-0.5 66.27619934082031 -0"+
		".2761971950531006 66.5 0.0 66.5L160.0 66.5C160.2761993408203 66.5 160.5"+
		" 66.27619934082031 160.5 66.0C160.5 65.72380065917969 160.276199340820"+
		"3 65.5 160.0 65.5L160.0 0.5C160.2761993408203 0.5 160.5 0.2761971950531006"+
		" 160.5 0.0C160.5 -0.2761971950531006 160.2761993408203 -0.5 160.0 -0.5Z"
	);
	
	private static Path imageBitmapOutline = bitmapOutline.transform(
		new Matrix(
			1.0, 0.0,
			0.0, 1.0,
			-0.0, -0.0
		),
		true
	);
	
	/** <code>TableItemBackgroundLeft</code> constructor. */
	public TableItemBackgroundLeft() throws Exception
	{
		super(new File("tableItemBackgroundLeft.svg"),  0.0,  0.0,  1.0,  1.0,  outline,  bitmapOutline,  imageBitmapOutline);
	}
}
