/*
 * Builds a one-state sprite whose single child is a _ProgressBar_sprite0. That child is paired
 * with attributes that start the horizontal scale at 0.0 and carry a values animation mapping
 * inputs 0 and 1 to 0 and 1000. Each showing rebuilds the child list from index zero and then
 * trims whatever lies past the last child added.
 */
package com.miritia.preloader;

import java.util.HashMap;

import bririvia.animation.ValuesAnimation;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;

public class ProgressBar extends Sprite {
  public ProgressBar() throws Exception {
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
    c0.nxSprite = this;
    c0.setScaleX(0.0);
    ValuesAnimation animation = new ValuesAnimation(-4);
    animation.autoTranslateStart = true;
    animation.addMulti(NumArray._newArray(new double[]{0.0, 1.0}), NumArray._newArray(new double[]{0.0, 1000.0}));
    c0.animation = animation;
    addChildAt(new _ProgressBar_sprite0(), curIndex);
    curIndex++;
    
    // Deletes from the end until only the children placed above remain, so leftovers from an
    // earlier showing are dropped.
    while (_get_noOfChildren() > curIndex)
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    _nxDisplayObjects = nxDisplayObjects;
  }
}
