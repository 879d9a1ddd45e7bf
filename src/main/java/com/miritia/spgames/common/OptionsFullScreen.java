/*
 * Builds a single-state options row from a background image, a label, two grid layouts that each
 * hold an off or on caption Text, and two OptionsRadioButton children. _initializeStateInfos
 * declares one state, and _showStateContentByIndex adds the children one after another by index,
 * trims any extra children, then publishes a name map. Callers reach the radio buttons through the
 * public onButton and offButton fields or through the "onButton" and "offButton" entries of
 * _nxDisplayObjects. The field and the map entry for each button point at the same instance.
 */
package com.miritia.spgames.common;

import com.miritia.spgames.common.fonts.NGBlack3;
import com.miritia.spgames.common.fonts.NGBlack7;
import com.miritia.spgames.common.images.OptionsFullScreenBackground;

import java.util.HashMap;

import bririvia.display.GridLayout;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class OptionsFullScreen extends Sprite
{
   /**
    * Reassigned on every call of _showStateContentByIndex to the radio button created in that
    * call, as is offButton, so a reference held from before a redraw points at the previous
    * instance.
    */
   public OptionsRadioButton onButton;
   public OptionsRadioButton offButton;
   
   public OptionsFullScreen() throws Exception
   {
   }
   
   /**
    * With no StateInfo array and a total of one, the sprite has a single state, so
    * _showStateContentByIndex never reads its stateIndex argument.
    */
   protected void _initializeStateInfos()
   {
      _stateInfos = null;
      _totalStates = 1;
   }
   
   protected void _showStateContentByIndex(int stateIndex) throws Exception
   {
      // Maps child names to children, but only the two radio buttons are put in it; it replaces
      // _nxDisplayObjects at the end of the method.
      HashMap displayObjects = new HashMap();
      // Used as the insertion position for each addChildAt and, after the last one, as the count
      // of children placed here: six in all.
      int displayObjectIndex = 0;
      ImageAttributes imageAttributes = new ImageAttributes();
      imageAttributes.nxSprite = this;
      // The background is placed first, at index 0, and every later child takes the next index.
      addChildAt(new OptionsFullScreenBackground(), displayObjectIndex++);
      TextAttributes textAttributes = new TextAttributes();
      textAttributes.nxSprite = this;
      textAttributes.setX(-123);
      textAttributes.setY(17.6);
      textAttributes.setMaxWidth(70);
      textAttributes.setMaxHeight(30);
      textAttributes.setAlign(3);
      textAttributes.setValign(6);
      textAttributes.setOverflow(8);
      textAttributes.rightToLeftDictionaryLanguage = "a";
      TextFormat textFormat = new TextFormat();
      textFormat.font = new NGBlack3(false, false);
      textFormat.size = 12;
      textFormat.color = -1;
      textFormat.align = 3;
      textFormat.letterSpacing = 0;
      textFormat.lineSpacing = 2;
      // Appends the "optionsFullScreenText" dictionary entry, in an NGBlack3 size-12 format, to
      // the attributes bound to this sprite through nxSprite.
      textAttributes.append(Dictionary.getEntry("optionsFullScreenText"), textFormat);
      addChildAt(new Text(), displayObjectIndex++);
      GridLayout gridLayout;
      (gridLayout = new GridLayout())._set_positionsAreBeforeScreenAdjust(true);
      gridLayout._set_x(-22.15);
      gridLayout._set_y(-1.85);
      gridLayout._set_width(45);
      gridLayout._set_rightToLeftDictionaryLanguage("a");
      textAttributes = new TextAttributes();
      textAttributes.nxSprite = this;
      textAttributes.setMaxWidth(65);
      textAttributes.setMaxHeight(30);
      textAttributes.setAlign(1);
      textAttributes.setValign(6);
      textAttributes.setOverflow(8);
      textAttributes.rightToLeftDictionaryLanguage = "a";
      (textFormat = new TextFormat()).font = new NGBlack7(false, false);
      textFormat.size = 18;
      textFormat.color = -1;
      textFormat.align = 1;
      textFormat.letterSpacing = 0;
      textFormat.lineSpacing = 2;
      textAttributes.append(Dictionary.getEntry("optionsOffText"), textFormat);
      Text text2;
      text2 = new Text();
      addChildAt(text2, displayObjectIndex++);
      gridLayout.addItem(text2);
      // Reassigning gridLayout drops the local reference to the first layout; the second layout's
      // x of 79.15 is likewise 18 units right of onButton at 61.15.
      gridLayout = new GridLayout();
      gridLayout._set_positionsAreBeforeScreenAdjust(true);
      gridLayout._set_x(79.15);
      gridLayout._set_y(-1.85);
      gridLayout._set_width(50);
      gridLayout._set_rightToLeftDictionaryLanguage("a");
      textAttributes = new TextAttributes();
      textAttributes.nxSprite = this;
      textAttributes.setMaxWidth(65);
      textAttributes.setMaxHeight(30);
      textAttributes.setAlign(1);
      textAttributes.setValign(6);
      textAttributes.setOverflow(8);
      textAttributes.rightToLeftDictionaryLanguage = "a";
      (textFormat = new TextFormat()).font = new NGBlack7(false, false);
      textFormat.size = 18;
      textFormat.color = -1;
      textFormat.align = 1;
      textFormat.letterSpacing = 0;
      textFormat.lineSpacing = 2;
      textAttributes.append(Dictionary.getEntry("optionsOnText"), textFormat);
      text2 = new Text();
      addChildAt(text2, displayObjectIndex++);
      gridLayout.addItem(text2);
      SpriteAttributes spriteAttributes = new SpriteAttributes();
      spriteAttributes.nxName = "onButton";
      spriteAttributes.nxSprite = this;
      spriteAttributes.setX(61.15);
      spriteAttributes.setY(-1.849);
      spriteAttributes.setIsButton(true);
      OptionsRadioButton optionsRadioButton;
      addChildAt(optionsRadioButton = new OptionsRadioButton(), displayObjectIndex++);
      // The map entry and the public field refer to the same button, so code using either one
      // reaches the same child.
      displayObjects.put("onButton", optionsRadioButton);
      onButton = optionsRadioButton;
      spriteAttributes = new SpriteAttributes();
      spriteAttributes.nxName = "offButton";
      spriteAttributes.nxSprite = this;
      spriteAttributes.setX(-40.15);
      spriteAttributes.setY(-1.849);
      spriteAttributes.setIsButton(true);
      addChildAt(optionsRadioButton = new OptionsRadioButton(), displayObjectIndex++);
      displayObjects.put("offButton", optionsRadioButton);
      offButton = optionsRadioButton;
      // Deletes children from the highest index down for as long as more children exist than the
      // six placed above.
      for(; _get_noOfChildren() > displayObjectIndex; )
         ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
      // Published after trimming, replacing the map from any earlier call.
      _nxDisplayObjects = displayObjects;
   }
}
