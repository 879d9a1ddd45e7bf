package com.miritia.leaderboard.fonts;

import bririvia.display.Font;
import bririvia.io.File;

/**
 * Font loaded from NGCasualBlack.svg. Both flags are passed through unchanged.
 */
public class NGCasualBlack extends Font {

	public NGCasualBlack(boolean registerFont, boolean bold) throws Exception {
		super(0, new File("NGCasualBlack.svg"), registerFont, bold);
	}
}
