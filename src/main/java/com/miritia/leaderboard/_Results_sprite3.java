/*
 * A single-state sprite with no content: each show deletes existing children from the last one
 * down and stores an empty name map.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _Results_sprite3 extends Sprite
{
  public _Results_sprite3()
    throws Exception
  {
  }

  protected void _initializeStateInfos()
  {
    this._stateInfos = null;
    this._totalStates = 1;
  }

  protected void _showStateContentByIndex(int stateIndex)
    throws Exception
  {
    HashMap displayObjects = new HashMap();
    int childIndex = 0;
    // childIndex stays 0, so the loop deletes the last child for as long as any remain.
    while (_get_noOfChildren() > childIndex)
      ObjectHelper.deleteObject(getChildAt(-1 + _get_noOfChildren()));
    this._nxDisplayObjects = displayObjects;
  }
}
