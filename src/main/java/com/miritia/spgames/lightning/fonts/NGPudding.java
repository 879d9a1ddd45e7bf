package com.miritia.spgames.lightning.fonts;

import bririvia.display.Font;
import bririvia.io.File;

/**
 * Font loaded from NGPudding.svg. Both flags are passed through unchanged.
 */
public class NGPudding extends Font {

	public NGPudding(boolean registerFont, boolean bold) throws Exception {
		super(0, new File("NGPudding.svg"), registerFont, bold);
	}
}
