/*
 * Shows two images, the long button image and the image class of the same simple name from the
 * images package, in one of three states declared by _initializeStateInfos.
 * _showStateContentByIndex rebuilds both for the given index and trims any extra children; only
 * state 1 sets a 1.05 scale, and only on the first image's attributes.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.ButtonLongGoogle;

import java.util.HashMap;
import java.util.Map;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class GoogleButton extends Sprite {



    public GoogleButton() throws Exception {
    }

    @Override
    protected void _initializeStateInfos() {
        // The array length, _totalStates and the switch cases 0 to 2 have to agree.
        _stateInfos = new StateInfo[3];
        _stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
        _stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
        _stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
        _totalStates = 3;
    }

    @Override
    protected void _showStateContentByIndex(int state) throws Exception {
        Map nxDisplayObjects = new HashMap();
        int index = 0;
        ImageAttributes attributes;
        // Any other index matches no case, leaving index at 0 so the trim deletes all children.
        switch (state) {
            case 0:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                addChildAt(new ButtonLongGoogle(), index++);
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                // The full package name is needed because the simple name here refers to this
                // class itself.
                addChildAt(new com.miritia.leaderboard.images.GoogleButton(), index++);
                break;
            case 1:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                attributes.setScaleX(1.05);
                attributes.setScaleY(1.05);
                addChildAt(new ButtonLongGoogle(), index++);
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                addChildAt(new com.miritia.leaderboard.images.GoogleButton(), index++);
                break;
            case 2:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                addChildAt(new ButtonLongGoogle(), index++);
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                addChildAt(new com.miritia.leaderboard.images.GoogleButton(), index++);
                break;
        }
        // Remove children left over from a previously shown state
        while (_get_noOfChildren() > index) {
            // Deleting from the end leaves the two new children at positions 0 and 1 untouched.
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        // A fresh map replaces the field on each call; nothing is put into it.
        _nxDisplayObjects = nxDisplayObjects;
    }

}
