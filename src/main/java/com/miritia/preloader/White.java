/*
 * Defines a sprite with two state entries and shows the full-size white image in each case. Case 0
 * adds the image with screen adjust 51 alone. Case 1 also scales it by 0.67 across and 1.5 down,
 * so the 600 by 400 image comes out at about 402 by 600, close to the swapped pair in the second
 * entry.
 */
package com.miritia.preloader;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class White extends Sprite {
  public White() throws Exception {
    super();
  }
  
  @Override
  protected void _initializeStateInfos() {
    // Entry 0 carries 600 and 400 and entry 1 the same numbers swapped, in the same order as the
    // stateIndex cases below.
    _stateInfos = new StateInfo[2];
    _stateInfos[0] = new StateInfo(0, null, -1, 600, 400, null);
    _stateInfos[1] = new StateInfo(0, null, -1, 400, 600, null);
    _totalStates = 1;
  }
  
  @Override
  protected void _showStateContentByIndex(int stateIndex) throws Exception {
    HashMap nxDisplayObjects = new HashMap<>();
    int curIndex = 0;
    
    // A stateIndex other than 0 or 1 adds no child, so curIndex stays zero and the trim loop
    // removes every existing child.
    switch (stateIndex) {
      case 0:
        //=== Children ===
        ImageAttributes c1 = new ImageAttributes();
        c1.nxSprite = this;
        c1.setScreenAdjust(51);
        addChildAt(new com.miritia.preloader.images.White(), curIndex);
        curIndex++;
        
        break;
        
      case 1:
        //=== Children ===
        ImageAttributes c0 = new ImageAttributes();
        c0.nxSprite = this;
        c0.setScaleX(0.67);
        c0.setScaleY(1.5);
        c0.setScreenAdjust(51);
        addChildAt(new com.miritia.preloader.images.White(), curIndex);
        curIndex++;
        
        break;
        
    }
    
    while (_get_noOfChildren() > curIndex)
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    _nxDisplayObjects = nxDisplayObjects;
  }
}
