/*
 * Shows one TableItemBackground image chosen by state index. State 0 builds attributes with a y
 * scale of 6.1; state 1 keeps that y scale and adds x 600 and an x scale of -1. The name map is
 * never filled, so nothing here can be found by name.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class _Table_sprite0 extends Sprite
{
  public _Table_sprite0()
    throws Exception
  {
  }

  protected void _initializeStateInfos()
  {
    this._stateInfos = new StateInfo[2];
    this._stateInfos[0] = new StateInfo(0, null, -1, -1, -1, null);
    this._stateInfos[1] = new StateInfo(0, null, -1, -1, -1, "a");
    // Entries 0 and 1 differ only in their last argument, null versus "a".
    this._totalStates = 1;
  }

  protected void _showStateContentByIndex(int stateIndex)
    throws Exception
  {
    HashMap displayObjects = new HashMap();
    int childIndex = 0;
    // A stateIndex other than 0 or 1 adds no child, leaving childIndex at 0 so the loop below
    // deletes every child.
    switch (stateIndex)
    {
    case 0:
      ImageAttributes normalAttributes = new ImageAttributes();
      normalAttributes.nxSprite = this._nxSprite;
      normalAttributes.setScaleY(6.1D);
      addChildAt(new com.miritia.leaderboard.images.TableItemBackground(), childIndex++);
      break;
    case 1:
      ImageAttributes flippedAttributes = new ImageAttributes();
      flippedAttributes.nxSprite = this._nxSprite;
      flippedAttributes.setX(600.0D);
      flippedAttributes.setScaleX(-1.0D);
      flippedAttributes.setScaleY(6.1D);
      addChildAt(new com.miritia.leaderboard.images.TableItemBackground(), childIndex++);
    }
    // Trims from the end while more children exist than childIndex; with two children and
    // childIndex 1 it deletes only index 1.
    while (_get_noOfChildren() > childIndex)
      ObjectHelper.deleteObject(getChildAt(-1 + _get_noOfChildren()));
    this._nxDisplayObjects = displayObjects;
  }
}
