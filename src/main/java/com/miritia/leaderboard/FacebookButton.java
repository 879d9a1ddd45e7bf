/*
 * Shows two images, the long button image followed by the image class of the same simple name from
 * the images package, in one of three states declared by _initializeStateInfos.
 * _showStateContentByIndex rebuilds both for the given index and trims extra children; only state
 * 1 sets a 1.05 scale, and only on the first image's attributes.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.ButtonLong;

import java.util.HashMap;
import java.util.Map;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class FacebookButton extends Sprite {



    public FacebookButton() throws Exception {
    }

    @Override
    protected void _initializeStateInfos() {
        // Three entries, _totalStates of 3 and the switch cases 0 to 2 must stay in step.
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
        // An index outside 0 to 2 matches no case, so index stays 0 and the trim removes every
        // child.
        switch (state) {
            case 0:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                addChildAt(new ButtonLong(), index++);
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                // Written fully qualified because the simple name here refers to this class
                // itself.
                addChildAt(new com.miritia.leaderboard.images.FacebookButton(), index++);
                break;
            case 1:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                attributes.setScaleX(1.05);
                attributes.setScaleY(1.05);
                addChildAt(new ButtonLong(), index++);
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                addChildAt(new com.miritia.leaderboard.images.FacebookButton(), index++);
                break;
            case 2:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                addChildAt(new ButtonLong(), index++);
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                addChildAt(new com.miritia.leaderboard.images.FacebookButton(), index++);
                break;
        }
        // Remove children left over from a previously shown state
        while (_get_noOfChildren() > index) {
            // Trimming from the end leaves the two new children at positions 0 and 1 in place.
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        // Replaced by a fresh map on each call; no entries are added.
        _nxDisplayObjects = nxDisplayObjects;
    }

}
