/*
 * Declares the white 600 by 400 image from white.svg, using the same rectangle as Background. The
 * White sprite's state 1 scales it to about 402 by 600.
 */
package com.miritia.preloader.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class White extends Image {
  private static Path outline = new Path("M0.0 0.0L0.0 400.0L600.0 400.0L600.0 0.0Z");
  private static Path bitmapOutline = new Path("M0.0 0.0L0.0 400.0L600.0 400.0L600.0 0.0Z");
  /**
   * Static, so built once at class load and shared by all instances.
   */
  private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0,
                                                                             0.0, 1.0,
                                                                             -0.0, -0.0), true);
  
  public White() throws Exception {
    super(new File("white.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
  }
}
