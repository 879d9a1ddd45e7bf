/*
 * Single-state sprite holding one image, the class of the same simple name in the images package,
 * which is written fully qualified because this class has that name too.
 */
package com.miritia.spgames.common;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class OptionsSeparator extends Sprite
{
   public OptionsSeparator() throws Exception
   {
   }
   
   /**
    * No StateInfo array and a total of one give a single state, so stateIndex below is never read.
    */
   protected void _initializeStateInfos()
   {
      _stateInfos = null;
      _totalStates = 1;
   }
   
   protected void _showStateContentByIndex(int stateIndex) throws Exception
   {
      HashMap displayObjects = new HashMap();
      int displayObjectIndex = 0;
      ImageAttributes imageAttributes = new ImageAttributes();
      imageAttributes.nxSprite = this;
      addChildAt(new com.miritia.spgames.common.images.OptionsSeparator(), displayObjectIndex++);
      // Deletes any child beyond the single image placed at index 0.
      for(; _get_noOfChildren() > displayObjectIndex; )
         ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
      _nxDisplayObjects = displayObjects;
   }
}
