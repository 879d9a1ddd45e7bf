/*
 * Pairs the long button image with the localized "leaderboardCreateAccount" caption, in one of
 * three states. _initializeStateInfos declares the states, and _showStateContentByIndex rebuilds
 * the two children for the given index before trimming anything left beyond them. States 0 and 2
 * are identical; state 1 differs only by a 1.05 scale on both attribute objects. The caption box
 * is wider and the font larger than on the short buttons.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.ButtonLong;

import java.util.HashMap;
import java.util.Map;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class CreateAccountButton extends Sprite {



    public CreateAccountButton() throws Exception {
    }

    @Override
    protected void _initializeStateInfos() {
        // _totalStates has to match the array length of 3 and the switch cases 0 to 2; each
        // StateInfo's first argument equals its slot.
        _stateInfos = new StateInfo[3];
        _stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
        _stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
        _stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
        _totalStates = 3;
    }

    /**
     * An exception from a child constructor ends the call before the trim and the map assignment,
     * keeping whatever children were already added.
     */
    @Override
    protected void _showStateContentByIndex(int state) throws Exception {
        Map nxDisplayObjects = new HashMap();
        int index = 0;
        ImageAttributes attributes;
        TextAttributes textAttributes;
        TextFormat textFormat;
        // No default case exists, so an index outside 0 to 2 adds nothing and the trim loop
        // deletes every child.
        switch (state) {
            case 0:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                // Post-increment puts the long image at position 0 and the caption at position 1.
                addChildAt(new ButtonLong(), index++);
                textAttributes = new TextAttributes();
                textAttributes.nxSprite = this;
                // The 200 by 30 box and size 32 format suit the long image; the values are
                // repeated in each case, so edit all three together.
                textAttributes.setMaxWidth(200);
                textAttributes.setMaxHeight(30);
                textAttributes.setAlign(3);
                textAttributes.setValign(6);
                textAttributes.setOverflow(8);
                textAttributes.rightToLeftDictionaryLanguage = "a";
                textFormat = new TextFormat();
                textFormat.font = new NGCasualBlack(false, false);
                textFormat.size = 32;
                textFormat.color = 0xFFFFFFFF;
                textFormat.align = 3;
                textFormat.letterSpacing = 0;
                textFormat.lineSpacing = 2;
                // The caption is looked up from Dictionary on every call, so a changed entry
                // appears the next time a state is shown.
                textAttributes.append(Dictionary.getEntry("leaderboardCreateAccount"), textFormat);
                addChildAt(new Text(), index++);
                break;
            case 1:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                // Only state 1 sets a 1.05 scale, and it sets the same factor on the text
                // attributes a few lines down.
                attributes.setScaleX(1.05);
                attributes.setScaleY(1.05);
                addChildAt(new ButtonLong(), index++);
                textAttributes = new TextAttributes();
                textAttributes.nxSprite = this;
                textAttributes.setScaleX(1.05);
                textAttributes.setScaleY(1.05);
                textAttributes.setMaxWidth(200);
                textAttributes.setMaxHeight(30);
                textAttributes.setAlign(3);
                textAttributes.setValign(6);
                textAttributes.setOverflow(8);
                textAttributes.rightToLeftDictionaryLanguage = "a";
                textFormat = new TextFormat();
                textFormat.font = new NGCasualBlack(false, false);
                textFormat.size = 32;
                textFormat.color = 0xFFFFFFFF;
                textFormat.align = 3;
                textFormat.letterSpacing = 0;
                textFormat.lineSpacing = 2;
                textAttributes.append(Dictionary.getEntry("leaderboardCreateAccount"), textFormat);
                addChildAt(new Text(), index++);
                break;
            case 2:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                addChildAt(new ButtonLong(), index++);
                textAttributes = new TextAttributes();
                textAttributes.nxSprite = this;
                textAttributes.setMaxWidth(200);
                textAttributes.setMaxHeight(30);
                textAttributes.setAlign(3);
                textAttributes.setValign(6);
                textAttributes.setOverflow(8);
                textAttributes.rightToLeftDictionaryLanguage = "a";
                textFormat = new TextFormat();
                textFormat.font = new NGCasualBlack(false, false);
                textFormat.size = 32;
                textFormat.color = 0xFFFFFFFF;
                textFormat.align = 3;
                textFormat.letterSpacing = 0;
                textFormat.lineSpacing = 2;
                textAttributes.append(Dictionary.getEntry("leaderboardCreateAccount"), textFormat);
                addChildAt(new Text(), index++);
                break;
        }
        // Remove children left over from a previously shown state
        while (_get_noOfChildren() > index) {
            // Always deleting the last child protects positions 0 and 1; with four children and
            // index 2 it deletes positions 3 and then 2.
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        // The field is replaced with a fresh map each call; nothing is put into it here.
        _nxDisplayObjects = nxDisplayObjects;
    }

}
