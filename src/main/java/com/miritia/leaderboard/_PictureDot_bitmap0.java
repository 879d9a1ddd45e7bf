/*
 * Gives the bitmap a source container holding one PictureDot image, created on the first getSource
 * call and returned as it is on later calls.
 */
package com.miritia.leaderboard;

import bririvia.display.Bitmap;
import bririvia.display.DisplayObject;
import bririvia.display.DisplayObjectContainer;
import bririvia.display.ImageAttributes;

public class _PictureDot_bitmap0 extends Bitmap
{
  /**
   * Static, so all instances of this class share the one container once it has been built.
   */
  private static DisplayObjectContainer source;
  
  @Override protected DisplayObject getSource() throws Exception
  {
    if (source != null)
    {
      return source;
    }
    source = new DisplayObjectContainer();
    int __i_childIndex = 0;
    
    ImageAttributes __ImageAttributes_0 = new ImageAttributes();
    com.miritia.leaderboard.images.PictureDot __PictureDot_0 = new com.miritia.leaderboard.images.PictureDot();
    
    source.addChildAt(__PictureDot_0, __i_childIndex++);
    
    return source;
  }
}
