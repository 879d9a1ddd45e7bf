/*
 * Declares a font read from NGBlack6.svg, passing through whether to register it and whether it is
 * bold.
 */
package com.miritia.preloader.fonts;

import bririvia.display.Font;
import bririvia.io.File;

public class NGBlack6 extends Font {
  public NGBlack6(boolean registerFont, boolean bold) throws Exception {
    super(0, new File("NGBlack6.svg"),
                 registerFont,
                 bold);
  }
}
