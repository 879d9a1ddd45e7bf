/*
 * Sprite with one empty state: a showing places nothing, deletes all current children starting
 * from the last, and replaces _nxDisplayObjects with an empty map.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _PowerUpDialog_sprite1 extends Sprite
{
    public _PowerUpDialog_sprite1() throws Exception {}
    
    @Override protected void _initializeStateInfos()
    {
        _stateInfos = null;
        _totalStates = 1;
    }
    
    @Override protected void _showStateContentByIndex(int __stateIndex) throws Exception
    {
    HashMap __displayObjectStates = new HashMap<>();
    int __i_childIndex = 0;
    
    // Because __i_childIndex is still 0, the loop keeps deleting until the sprite has no children.
    while (this._get_noOfChildren() > __i_childIndex)
    {
      ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
    }
    this._nxDisplayObjects = __displayObjectStates;
    }
}
