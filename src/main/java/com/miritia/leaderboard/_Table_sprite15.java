/*
 * Empty sprite: showing any state deletes every child and replaces the display-object map with a
 * new empty one.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _Table_sprite15 extends Sprite
{ 
    public _Table_sprite15()
    throws Exception
    {
    }
    protected void _initializeStateInfos()
    {
        _stateInfos = null;
        _totalStates = 1;
    }
    protected void _showStateContentByIndex(int state)
    throws Exception
    {
        HashMap newDisplayNxObjects = new HashMap();
        int index = 0;

        // index is never raised, so children are deleted from the end until none are left; this
        // ends only because each delete lowers the count.
        for(; _get_noOfChildren() > index;)
        {
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        _nxDisplayObjects = newDisplayNxObjects;

    }
}
