package com.miritia.leaderboard.fonts;

import bririvia.display.Font;
import bririvia.io.File;

/**
 * Font loaded from NGBlack5.svg. Both flags are passed through unchanged.
 */
public class NGBlack5 extends Font {

	public NGBlack5(boolean registerFont, boolean bold) throws Exception {
		super(0, new File("NGBlack5.svg"), registerFont, bold);
	}
}
