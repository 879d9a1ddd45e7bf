/*
 * A single-state sprite that shows one _Results_sprite9 child, which holds a
 * ResultsTableBackground image. It also fills a SpriteAttributes object with a ValuesAnimation,
 * and its name map stays empty.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.animation.ValuesAnimation;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;

public class _Results_sprite2 extends Sprite
{
  public _Results_sprite2()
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
    SpriteAttributes attributes = new SpriteAttributes();
    attributes.nxSprite = this._nxSprite;
    // The animation object is stored only on the attributes object built here.
    ValuesAnimation animation = new ValuesAnimation(-6);
    animation.autoTranslateStart = true;
    // Two paired two-element arrays, one holding 0 and 90 and the other 0 and 1000.
    animation.addMulti(NumArray._newArray(new double[] { 0.0D, 90.0D }), NumArray._newArray(new double[] { 0.0D, 1000.0D }));
    animation.repeatCount = -1;
    attributes.animation = animation;
    addChildAt(new _Results_sprite9(), childIndex++);
    // Trims from the end while more children exist than childIndex; with four children and
    // childIndex 1 it deletes indexes 3, 2 and 1 in turn.
    while (_get_noOfChildren() > childIndex)
      ObjectHelper.deleteObject(getChildAt(-1 + _get_noOfChildren()));
    this._nxDisplayObjects = displayObjects;
  }
}
