package com.miritia.spgames.lightning.fonts;

import bririvia.display.Font;
import bririvia.io.File;

/**
 * Font loaded from NGRound3.svg. Both flags are passed through unchanged.
 */
public class NGRound3 extends Font {

	public NGRound3(boolean registerFont, boolean bold) throws Exception {
		super(0, new File("NGRound3.svg"), registerFont, bold);
	}
}
