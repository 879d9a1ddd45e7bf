package com.miritia.leaderboard.fonts;

import bririvia.display.Font;
import bririvia.io.File;

/**
 * Font loaded from NGBlack7.svg. Both flags are passed through unchanged.
 */
public class NGBlack7 extends Font {

	public NGBlack7(boolean registerFont, boolean bold) throws Exception {
		super(0, new File("NGBlack7.svg"), registerFont, bold);
	}
}
