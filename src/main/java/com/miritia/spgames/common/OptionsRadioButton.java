/*
 * Two-state radio indicator whose content is a single image: OptionsRadioButtonOff for state 0,
 * named "off", and OptionsRadioButtonOn for state 1, named "on". Each redraw places the image for
 * the given state, then trims leftover children.
 */
package com.miritia.spgames.common;

import com.miritia.spgames.common.images.OptionsRadioButtonOff;
import com.miritia.spgames.common.images.OptionsRadioButtonOn;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class OptionsRadioButton extends Sprite
{
   public OptionsRadioButton() throws Exception
   {
   }
   
   protected void _initializeStateInfos()
   {
      _stateInfos = new StateInfo[2];
      // Slot 0 is named "off" and slot 1 "on"; the switch below uses the same indices, so names
      // and images must stay in step.
      _stateInfos[0] = new StateInfo(0, "off", -1, -1, -1, null);
      _stateInfos[1] = new StateInfo(1, "on", -1, -1, -1, null);
      _totalStates = 2;
   }
   
   protected void _showStateContentByIndex(int stateIndex) throws Exception
   {
      HashMap displayObjects = new HashMap();
      int displayObjectIndex = 0;
      // Any other index places nothing, and the trim loop then removes every child.
      switch(stateIndex)
      {
         case 0:
            ImageAttributes imageAttributes = new ImageAttributes();
            imageAttributes.nxSprite = this;
            addChildAt(new OptionsRadioButtonOff(), displayObjectIndex++);
         break;
         case 1:
            imageAttributes = new ImageAttributes();
            imageAttributes.nxSprite = this;
            addChildAt(new OptionsRadioButtonOn(), displayObjectIndex++);
         break;
      }
      for(; _get_noOfChildren() > displayObjectIndex; )
         ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
      // No child is named, so the published map is always empty.
      _nxDisplayObjects = displayObjects;
   }
}
