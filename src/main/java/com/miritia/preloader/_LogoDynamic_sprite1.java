/*
 * Defines a one-state sprite holding one PercentText child, registered under the name
 * "percentText" with attributes placing it at x 300, y 150. Each showing creates a new PercentText
 * and leaves the public percentText field pointing at it, so outside code can reach the current
 * instance once the state has been shown.
 */
package com.miritia.preloader;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.language.ObjectHelper;

public class _LogoDynamic_sprite1 extends Sprite {
  public PercentText percentText;
  
  public _LogoDynamic_sprite1() throws Exception {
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
    c0.nxName = "percentText";
    c0.nxSprite = _nxSprite;
    c0.setX(300.0);
    c0.setY(150.0);
    percentText = (PercentText) _nxSprite.getDisplayObjectByNxName("percentText");
    PercentText text = new PercentText();
    // The map that replaces _nxDisplayObjects at the end holds this new instance under
    // "percentText", matching the name set on the attributes.
    nxDisplayObjects.put("percentText", text);
    addChildAt(text, curIndex);
    curIndex++;
    // Assigned after addChildAt, so the field always refers to the child now at index 0.
    percentText = text;
    
    while (_get_noOfChildren() > curIndex)
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    _nxDisplayObjects = nxDisplayObjects;
  }
}
