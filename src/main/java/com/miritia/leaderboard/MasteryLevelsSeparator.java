/*
 * Shows a TableSeparator image as the sprite's single child in its one state, deleting any other
 * children left behind.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.TableSeparator;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class MasteryLevelsSeparator extends Sprite
{
  public MasteryLevelsSeparator() throws Exception
  {
  }
  
  protected void _initializeStateInfos()
  {
    this._stateInfos = null;
    this._totalStates = 1;
  }
  
  protected void _showStateContentByIndex(int _stateIndex)
    throws Exception
  {
    // No child is registered by name here, so the stored map is empty after every build.
    HashMap _nxDisplayObjects = new HashMap();
    int _currentIndex = 0;
    

    ImageAttributes TableSeparatorImageAttributes = new ImageAttributes();
    TableSeparatorImageAttributes.nxSprite = this;
    TableSeparator TableSeparator = new TableSeparator();
    addChildAt(TableSeparator, _currentIndex++);
    // Trims from the end until the separator at index 0 is the only child.
    while (_get_noOfChildren() > _currentIndex) {
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    }
    this._nxDisplayObjects = _nxDisplayObjects;
  }
}
