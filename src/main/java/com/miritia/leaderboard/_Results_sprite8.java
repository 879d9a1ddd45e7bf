/*
 * A single-state sprite whose content, on each show, is one ResultsTableBackground image child; it
 * also builds an attribute object holding a 6.5 scale on both axes and publishes an empty name
 * map.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.ResultsTableBackground;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _Results_sprite8 extends Sprite
{
  public _Results_sprite8()
    throws Exception
  {
  }

  protected void _initializeStateInfos()
  {
    this._stateInfos = null;
    // One state only, and the show method below never reads stateIndex.
    this._totalStates = 1;
  }

  protected void _showStateContentByIndex(int stateIndex)
    throws Exception
  {
    HashMap displayObjects = new HashMap();
    int childIndex = 0;
    ImageAttributes attributes = new ImageAttributes();
    attributes.nxSprite = this._nxSprite;
    attributes.setScaleX(6.5D);
    attributes.setScaleY(6.5D);
    addChildAt(new ResultsTableBackground(), childIndex++);
    // Deletes the last child while more children exist than the one added above; with three
    // children it deletes index 2, then index 1.
    while (_get_noOfChildren() > childIndex)
      ObjectHelper.deleteObject(getChildAt(-1 + _get_noOfChildren()));
    this._nxDisplayObjects = displayObjects;
  }
}
