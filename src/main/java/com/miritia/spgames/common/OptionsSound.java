/*
 * Builds a single-state sound options row. It holds a background image, a label from the
 * "optionsSoundText" dictionary entry, a slider hit-area image and two OptionsSliderButton
 * children. The hit area and both sliders are exposed through public fields and under "hitArea",
 * "offSlider" and "onSlider" in _nxDisplayObjects, with each field and its map entry referring to
 * the same instance. Children are placed at increasing indices and extras are trimmed afterwards,
 * so five are kept.
 */
package com.miritia.spgames.common;

import com.miritia.spgames.common.fonts.NGBlack3;
import com.miritia.spgames.common.images.OptionsSliderHitArea;
import com.miritia.spgames.common.images.OptionsSoundBackground;

import java.util.HashMap;

import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class OptionsSound extends Sprite
{
   /**
    * Reassigned on each call of _showStateContentByIndex, as are offSlider and onSlider, to the
    * child created in that call.
    */
   public Image hitArea;
   public OptionsSliderButton offSlider;
   public OptionsSliderButton onSlider;
   
   public OptionsSound() throws Exception
   {
   }
   
   /**
    * No StateInfo array and a total of one give a single state, so stateIndex is never read below.
    */
   protected void _initializeStateInfos()
   {
      _stateInfos = null;
      _totalStates = 1;
   }
   
   protected void _showStateContentByIndex(int stateIndex) throws Exception
   {
      // Receives only the three named children; the background and label are added without names.
      HashMap displayObjects = new HashMap();
      int displayObjectIndex = 0;
      ImageAttributes imageAttributes = new ImageAttributes();
      imageAttributes.nxSprite = this;
      addChildAt(new OptionsSoundBackground(), displayObjectIndex++);
      TextAttributes textAttributes = new TextAttributes();
      textAttributes.nxSprite = this;
      textAttributes.setX(-122.5);
      textAttributes.setY(15.35);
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
      textAttributes.append(Dictionary.getEntry("optionsSoundText"), textFormat);
      addChildAt(new Text(), displayObjectIndex++);
      ImageAttributes imageAttributes2 = new ImageAttributes();
      imageAttributes2.nxName = "hitArea";
      imageAttributes2.nxSprite = this;
      // The x of -38.25 puts offSlider, at -30.75, 7.5 units to the right; onSlider at 95.1 lies
      // 125.85 units right of offSlider.
      imageAttributes2.setX(-38.25);
      imageAttributes2.setY(-1.9);
      Image image2;
      addChildAt(image2 = new OptionsSliderHitArea(), displayObjectIndex++);
      displayObjects.put("hitArea", image2);
      hitArea = image2;
      SpriteAttributes spriteAttributes = new SpriteAttributes();
      spriteAttributes.nxName = "offSlider";
      spriteAttributes.nxSprite = this;
      spriteAttributes.setX(-30.75);
      // Both sliders share the hit area's y of -1.9.
      spriteAttributes.setY(-1.9);
      spriteAttributes.setIsButton(true);
      OptionsSliderButton optionsSliderButton;
      addChildAt(optionsSliderButton = new OptionsSliderButton(), displayObjectIndex++);
      displayObjects.put("offSlider", optionsSliderButton);
      offSlider = optionsSliderButton;
      spriteAttributes = new SpriteAttributes();
      spriteAttributes.nxName = "onSlider";
      spriteAttributes.nxSprite = this;
      spriteAttributes.setX(95.1);
      spriteAttributes.setY(-1.9);
      spriteAttributes.setIsButton(true);
      addChildAt(optionsSliderButton = new OptionsSliderButton(), displayObjectIndex++);
      displayObjects.put("onSlider", optionsSliderButton);
      onSlider = optionsSliderButton;
      // Removes surplus children from the top index down while more than five exist: the
      // background, label, hit area and two sliders placed above.
      for(; _get_noOfChildren() > displayObjectIndex; )
         ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
      _nxDisplayObjects = displayObjects;
   }
}
