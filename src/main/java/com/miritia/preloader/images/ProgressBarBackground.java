/*
 * Declares the image behind the progress bar, loaded from progressBarBackground.svg. It is a
 * rectangle from -1 to 201 across and -6 to 6 down, giving 202 by 12. That is one unit larger on
 * every side than the 200 by 10 bar image.
 */
package com.miritia.preloader.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class ProgressBarBackground extends Image {
  private static Path outline = new Path("M-1.0 -6.0L-1.0 6.0L201.0 6.0L201.0 -6.0Z");
  private static Path bitmapOutline = new Path("M-1.0 -6.0L-1.0 6.0L201.0 6.0L201.0 -6.0Z");
  /**
   * Static, so built once at class load and shared by all instances.
   */
  private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0,
                                                                             0.0, 1.0,
                                                                             -0.0, -0.0), true);
  
  public ProgressBarBackground() throws Exception {
    super(new File("progressBarBackground.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
  }
}
