package com.miritia.spgames.common.fonts;

import bririvia.display.Font;
import bririvia.io.File;

/**
 * Font loaded from NGBlack3.svg. Both flags are passed through unchanged.
 */
public class NGBlack3 extends Font {

	public NGBlack3(boolean registerFont, boolean bold) throws Exception {
		super(0, new File("NGBlack3.svg"), registerFont, bold);
	}
}
