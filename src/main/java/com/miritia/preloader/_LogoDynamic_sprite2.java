/*
 * Defines a one-state sprite with no content. Showing its state places no children, so every child
 * it holds is removed and an empty name map is stored.
 */
package com.miritia.preloader;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _LogoDynamic_sprite2 extends Sprite {
  public _LogoDynamic_sprite2() throws Exception {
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
    
    // With curIndex still zero, this runs until the child count reaches zero.
    while (_get_noOfChildren() > curIndex)
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    _nxDisplayObjects = nxDisplayObjects;
  }
}
