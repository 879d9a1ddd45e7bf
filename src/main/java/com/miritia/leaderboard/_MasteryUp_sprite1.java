/*
 * Shows one child sprite, _MasteryUp_sprite5, as the only content of its single state, beside
 * sprite attributes that carry a ValuesAnimation built from {0, 90} and {0, 1000} with
 * autoTranslateStart on. Every showing ignores the state index, puts the child at index 0 and then
 * removes trailing children.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.animation.ValuesAnimation;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;

public class _MasteryUp_sprite1 extends Sprite
{
    public _MasteryUp_sprite1() throws Exception {}
    
    @Override protected void _initializeStateInfos()
    {
        _stateInfos = null;
        _totalStates = 1;
    }
    
    @Override protected void _showStateContentByIndex(int __stateIndex) throws Exception
    {
    HashMap __displayObjectStates = new HashMap<>();
    int __i_childIndex = 0;
    
    SpriteAttributes __SpriteAttributes_0 = new SpriteAttributes();
    __SpriteAttributes_0.nxSprite = this._nxSprite;
    ValuesAnimation __ValuesAnimation_0 = new ValuesAnimation(-6);
    __ValuesAnimation_0.autoTranslateStart = true;
    __ValuesAnimation_0.addMulti(NumArray._newArray(new double[]{0.0, 90.0}), NumArray._newArray(new double[]{0.0, 1000.0}));
    __ValuesAnimation_0.repeatCount = -1;
    __SpriteAttributes_0.animation = __ValuesAnimation_0;
    
    this.addChildAt(new _MasteryUp_sprite5(), __i_childIndex++);
    
    // Each pass re-reads the count and deletes the last child; for example, four children with
    // __i_childIndex at 1 take three passes.
    while (this._get_noOfChildren() > __i_childIndex)
    {
      ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
    }
    this._nxDisplayObjects = __displayObjectStates;
    }
}
