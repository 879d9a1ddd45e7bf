/*
 * Declares a 600 by 400 image loaded from background.svg. The outline and bitmap outline are the
 * same rectangle, anchored at the origin. The third path is derived from the bitmap outline
 * through a matrix with entries 1, 0, 0, 1 and zero offsets.
 */
package com.miritia.preloader.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class Background extends Image {
  private static Path outline = new Path("M0.0 0.0L0.0 400.0L600.0 400.0L600.0 0.0Z");
  private static Path bitmapOutline = new Path("M0.0 0.0L0.0 400.0L600.0 400.0L600.0 0.0Z");
  /**
   * Static fields belong to the class, so these three paths are built once at class load and
   * shared by every Background.
   */
  private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0,
                                                                             0.0, 1.0,
                                                                             -0.0, -0.0), true);
  
  public Background() throws Exception {
    super(new File("background.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
  }
}
