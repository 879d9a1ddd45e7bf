/*
 * Builds a three-state button whose content is rebuilt for each state. Every state adds one image,
 * OptionsOKButtonUp, OptionsOKButtonOver or OptionsOKButtonDown for states 0, 1 and 2. It also
 * adds one Text, alongside a TextAttributes that carries the "optionsOKButtonText" dictionary
 * entry. _initializeStateInfos declares the three states, and _showStateContentByIndex redraws the
 * chosen one, trims leftovers and installs a name map that stays empty because no child is named.
 */
package com.miritia.spgames.common;

import com.miritia.spgames.common.fonts.NGBlack7;
import com.miritia.spgames.common.images.OptionsOKButtonDown;
import com.miritia.spgames.common.images.OptionsOKButtonOver;
import com.miritia.spgames.common.images.OptionsOKButtonUp;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class OptionsOKButton extends Sprite
{
   public OptionsOKButton() throws Exception
   {
   }
   
   protected void _initializeStateInfos()
   {
      // The array length, _totalStates and the cases of the switch in _showStateContentByIndex
      // have to agree, so adding a state means extending all three.
      _stateInfos = new StateInfo[3];
      // The first argument of each StateInfo equals both its array slot and the switch case that
      // draws it.
      _stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
      _stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
      _stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
      _totalStates = 3;
   }
   
   protected void _showStateContentByIndex(int stateIndex) throws Exception
   {
      HashMap displayObjects = new HashMap();
      int displayObjectIndex = 0;
      // An index outside 0 to 2 matches no case, so displayObjectIndex stays 0 and the trim loop
      // below deletes every child, leaving the button empty.
      switch(stateIndex)
      {
         case 0:
            ImageAttributes imageAttributes = new ImageAttributes();
            imageAttributes.nxSprite = this;
            addChildAt(new OptionsOKButtonUp(), displayObjectIndex++);
            TextAttributes textAttributes = new TextAttributes();
            textAttributes.nxSprite = this;
            textAttributes.setMaxWidth(75);
            textAttributes.setMaxHeight(20);
            textAttributes.setAlign(3);
            textAttributes.setValign(6);
            textAttributes.setOverflow(8);
            textAttributes.rightToLeftDictionaryLanguage = "a";
            TextFormat textFormat = new TextFormat();
            textFormat.font = new NGBlack7(false, false);
            textFormat.size = 19;
            textFormat.color = -1;
            textFormat.align = 3;
            textFormat.letterSpacing = 0;
            textFormat.lineSpacing = 2;
            textAttributes.append(Dictionary.getEntry("optionsOKButtonText"), textFormat);
            // Each case places its image at index 0 and its Text at index 1, so a valid state ends
            // with two children.
            addChildAt(new Text(), displayObjectIndex++);
         break;
         case 1:
            imageAttributes = new ImageAttributes();
            imageAttributes.nxSprite = this;
            addChildAt(new OptionsOKButtonOver(), displayObjectIndex++);
            textAttributes = new TextAttributes();
            textAttributes.nxSprite = this;
            textAttributes.setMaxWidth(75);
            textAttributes.setMaxHeight(20);
            textAttributes.setAlign(3);
            textAttributes.setValign(6);
            textAttributes.setOverflow(8);
            textAttributes.rightToLeftDictionaryLanguage = "a";
            textFormat = new TextFormat();
            textFormat.font = new NGBlack7(false, false);
            textFormat.size = 19;
            textFormat.color = -1;
            textFormat.align = 3;
            textFormat.letterSpacing = 0;
            textFormat.lineSpacing = 2;
            // The same dictionary key is used in all three states, so only the image and the
            // state-2 y offset differ between them.
            textAttributes.append(Dictionary.getEntry("optionsOKButtonText"), textFormat);
            addChildAt(new Text(), displayObjectIndex++);
         break;
         case 2:
            imageAttributes = new ImageAttributes();
            imageAttributes.nxSprite = this;
            addChildAt(new OptionsOKButtonDown(), displayObjectIndex++);
            textAttributes = new TextAttributes();
            textAttributes.nxSprite = this;
            // Only the state-2 attributes set a y, 0.7; states 0 and 1 leave it unset and
            // otherwise match this block.
            textAttributes.setY(0.7);
            textAttributes.setMaxWidth(75);
            textAttributes.setMaxHeight(20);
            textAttributes.setAlign(3);
            textAttributes.setValign(6);
            textAttributes.setOverflow(8);
            textAttributes.rightToLeftDictionaryLanguage = "a";
            textFormat = new TextFormat();
            textFormat.font = new NGBlack7(false, false);
            textFormat.size = 19;
            textFormat.color = -1;
            textFormat.align = 3;
            textFormat.letterSpacing = 0;
            textFormat.lineSpacing = 2;
            textAttributes.append(Dictionary.getEntry("optionsOKButtonText"), textFormat);
            addChildAt(new Text(), displayObjectIndex++);
         break;
      }
      // Deletes from the last child down while the count exceeds the number placed by the case
      // taken, which is two for a valid state and zero otherwise.
      for(; _get_noOfChildren() > displayObjectIndex; )
         ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
      // No child is put in the map, so the published map is always empty.
      _nxDisplayObjects = displayObjects;
   }
}
