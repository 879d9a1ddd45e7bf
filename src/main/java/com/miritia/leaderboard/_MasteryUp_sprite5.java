/*
 * Shows one MasteryUpTop image as the only content of its single state, next to image attributes
 * scaled 7.5 on both axes. Each showing ignores the state index, adds the image at child index 0
 * and deletes children from the end until only one is left.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.MasteryUpTop;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _MasteryUp_sprite5 extends Sprite
{
    public _MasteryUp_sprite5() throws Exception {}
    
    @Override protected void _initializeStateInfos()
    {
        _stateInfos = null;
        _totalStates = 1;
    }
    
    @Override protected void _showStateContentByIndex(int __stateIndex) throws Exception
    {
    // Remains empty, since no child here has a name.
    HashMap __displayObjectStates = new HashMap<>();
    int __i_childIndex = 0;
    
    ImageAttributes __ImageAttributes_0 = new ImageAttributes();
    __ImageAttributes_0.nxSprite = this._nxSprite;
    __ImageAttributes_0.setScaleX(7.5);
    __ImageAttributes_0.setScaleY(7.5);
    
    this.addChildAt(new MasteryUpTop(), __i_childIndex++);
    
    while (this._get_noOfChildren() > __i_childIndex)
    {
      ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
    }
    this._nxDisplayObjects = __displayObjectStates;
    }
}
