/*
 * Defines a one-state sprite whose only child is the progress-bar image, a strip 200 wide running
 * from y -5 to 5. The ProgressBar sprite in this package places this sprite as its own child.
 */
package com.miritia.preloader;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _ProgressBar_sprite0 extends Sprite {
  public _ProgressBar_sprite0() throws Exception {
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
    ImageAttributes c0 = new ImageAttributes();
    c0.nxSprite = _nxSprite;
    // Each showing builds a new image instance at index 0.
    addChildAt(new com.miritia.preloader.images.ProgressBar(), curIndex);
    curIndex++;
    
    // Keeps only the one image just added and deletes anything beyond it.
    while (_get_noOfChildren() > curIndex)
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    _nxDisplayObjects = nxDisplayObjects;
  }
}
