/*
 * Sprite whose states 0 and 1 each place a new TableBackgroundTop at child index 0. Afterwards,
 * extra children are deleted from the end and the display-object map is replaced by an empty one.
 * _initializeStateInfos declares two state entries, and _showStateContentByIndex rebuilds the
 * children for the index it is given.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.TableBackgroundTop;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class _Table_sprite18 extends Sprite
{ 
    public _Table_sprite18()
    throws Exception
    {
    }
    protected void _initializeStateInfos()
    {
        // The two entries differ only in their last argument, null for index 0 and "a" for index
        // 1.
        _stateInfos = new StateInfo[2];
        _stateInfos[0] = new StateInfo(0, null, -1, -1, -1, null);
        _stateInfos[1] = new StateInfo(0, null, -1, -1, -1, "a");
        _totalStates = 1;
    }
    protected void _showStateContentByIndex(int state)
    throws Exception
    {
        HashMap newDisplayNxObjects = new HashMap();
        int index = 0;
        ImageAttributes _nximageSurface = null;
        TableBackgroundTop _nximageSymbol = null;

        switch(state)
        {
            case 0:
            {
                _nximageSurface = new ImageAttributes();
                _nximageSurface.nxSprite = _nxSprite;
                _nximageSymbol = new TableBackgroundTop();
                addChildAt(_nximageSymbol, index++);
            }
            break;

            case 1:
            {
                _nximageSurface = new ImageAttributes();
                _nximageSurface.nxSprite = _nxSprite;
                // State 1's attributes record x = 600 and a horizontal scale of -1.0, neither of
                // which state 0 sets.
                _nximageSurface.setX(600);
                _nximageSurface.setScaleX(-1.0);
                _nximageSymbol = new TableBackgroundTop();
                addChildAt(_nximageSymbol, index++);
            }
            break;

        }

        // After state 0 or 1, index is 1, so the last child is deleted until one remains; other
        // states add nothing and remove every child.
        for(; _get_noOfChildren() > index;)
        {
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        _nxDisplayObjects = newDisplayNxObjects;
    }
}
