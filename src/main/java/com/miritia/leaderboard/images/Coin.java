/*
 * Loads coin.svg as an Image with static outline paths built once for all instances.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
 * A 30 by 30 square centred on the origin, the same as CoinFront.
 */
public class Coin extends Image {

	private static Path outline = new Path("M-15.0 -15.0L-15.0 15.0L15.0 15.0L15.0 -15.0Z");

	private static Path bitmapOutline = new Path("M-15.0 -15.0L-15.0 15.0L15.0 15.0L15.0 -15.0Z");

	/**
	 * Relies on bitmapOutline already being set; Java runs static initialisers in textual order,
	 * so this line must stay below it.
	 */
	private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

	public Coin() throws Exception {
		super(new File("coin.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
	}
}
