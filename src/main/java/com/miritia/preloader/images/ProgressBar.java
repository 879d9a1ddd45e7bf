/*
 * Declares the progress-bar image from progressBar.svg. It is a rectangle running x 0 to 200 and y
 * -5 to 5, which makes it 200 by 10 and centred on its own horizontal axis.
 */
package com.miritia.preloader.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class ProgressBar extends Image {
  private static Path outline = new Path("M0.0 -5.0L0.0 5.0L200.0 5.0L200.0 -5.0Z");
  private static Path bitmapOutline = new Path("M0.0 -5.0L0.0 5.0L200.0 5.0L200.0 -5.0Z");
  /**
   * Static, so built once at class load from bitmapOutline with entries 1, 0, 0, 1 and zero
   * offsets, and shared by all instances.
   */
  private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0,
                                                                             0.0, 1.0,
                                                                             -0.0, -0.0), true);
  
  public ProgressBar() throws Exception {
    super(new File("progressBar.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
  }
}
