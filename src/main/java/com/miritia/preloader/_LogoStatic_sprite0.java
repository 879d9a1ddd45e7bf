/*
 * Defines a one-state sprite whose only child is a White sprite. That child is paired with
 * attributes carrying a color effect and a values animation. The color effect's first argument is
 * 0.0 and its later multipliers are 1.0. The animation maps inputs 0 and 1 to 0 and 1000 and has
 * autoTranslateStart set.
 */
package com.miritia.preloader;

import java.util.HashMap;

import bririvia.animation.ValuesAnimation;
import bririvia.display.ColorEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;

public class _LogoStatic_sprite0 extends Sprite {
  public _LogoStatic_sprite0() throws Exception {
    super();
  }
  
  @Override
  protected void _initializeStateInfos() {
    _stateInfos = null;
    _totalStates = 1;
  }
  
  @Override
  protected void _showStateContentByIndex(int stateIndex) throws Exception {
    HashMap nxDisplayObjects = new HashMap<>();
    int curIndex = 0;
    
    //=== Children ===
    SpriteAttributes c0 = new SpriteAttributes();
    c0.nxSprite = _nxSprite;
    c0.colorEffect = new ColorEffect(0.0, 0, 1.0, 0, 1.0, 0, 1.0, 0);
    ValuesAnimation animation = new ValuesAnimation(-8);
    animation.autoTranslateStart = true;
    animation.addMulti(NumArray._newArray(new double[]{0.0, 1.0}), NumArray._newArray(new double[]{0.0, 1000.0}));
    c0.animation = animation;
    // A new White is built on each showing; the loop below then trims the child list back to the
    // single entry just added.
    addChildAt(new White(), curIndex);
    curIndex++;
    
    while (_get_noOfChildren() > curIndex)
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    _nxDisplayObjects = nxDisplayObjects;
  }
}
