/*
 * Pairs a button image with the localized "leaderboardDiscard" caption, in one of three states.
 * _initializeStateInfos declares the states, and _showStateContentByIndex rebuilds the children
 * for the index it is given, then deletes any child past those it added. States 0 and 2 build the
 * same content; state 1 differs only by a 1.05 scale on the image and text attributes.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button;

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

public class DiscardButton extends Sprite {



    public DiscardButton() throws Exception {
    }

    @Override
    protected void _initializeStateInfos() {
        // Array length, _totalStates and the switch cases 0 to 2 must agree; each StateInfo's
        // first argument matches its slot.
        _stateInfos = new StateInfo[3];
        _stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
        _stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
        _stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
        _totalStates = 3;
    }

    /**
     * A throwing child constructor ends the call early, skipping the trim and the map assignment
     * and leaving the children already added.
     */
    @Override
    protected void _showStateContentByIndex(int state) throws Exception {
        Map nxDisplayObjects = new HashMap();
        int index = 0;
        ImageAttributes attributes;
        TextAttributes textAttributes;
        TextFormat textFormat;
        // Without a default branch, any other state leaves index at 0, so the trim loop removes
        // every child.
        switch (state) {
            case 0:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                // The image goes to position 0 and index becomes 1, the position the caption uses.
                addChildAt(new Button(), index++);
                textAttributes = new TextAttributes();
                textAttributes.nxSprite = this;
                // The 110 by 30 box and size 22 format are copied into all three cases, so a style
                // change must touch each one.
                textAttributes.setMaxWidth(110);
                textAttributes.setMaxHeight(30);
                textAttributes.setAlign(3);
                textAttributes.setValign(6);
                textAttributes.setOverflow(8);
                textAttributes.rightToLeftDictionaryLanguage = "a";
                textFormat = new TextFormat();
                textFormat.font = new NGCasualBlack(false, false);
                textFormat.size = 22;
                textFormat.color = 0xFFFFFFFF;
                textFormat.align = 3;
                textFormat.letterSpacing = 0;
                textFormat.lineSpacing = 2;
                // The caption comes from Dictionary on each call, so the entry in effect when a
                // state is shown is the one used.
                textAttributes.append(Dictionary.getEntry("leaderboardDiscard"), textFormat);
                addChildAt(new Text(), index++);
                break;
            case 1:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                // State 1 is the only scaled state; its 1.05 factor is repeated on the text
                // attributes below.
                attributes.setScaleX(1.05);
                attributes.setScaleY(1.05);
                addChildAt(new Button(), index++);
                textAttributes = new TextAttributes();
                textAttributes.nxSprite = this;
                textAttributes.setScaleX(1.05);
                textAttributes.setScaleY(1.05);
                textAttributes.setMaxWidth(110);
                textAttributes.setMaxHeight(30);
                textAttributes.setAlign(3);
                textAttributes.setValign(6);
                textAttributes.setOverflow(8);
                textAttributes.rightToLeftDictionaryLanguage = "a";
                textFormat = new TextFormat();
                textFormat.font = new NGCasualBlack(false, false);
                textFormat.size = 22;
                textFormat.color = 0xFFFFFFFF;
                textFormat.align = 3;
                textFormat.letterSpacing = 0;
                textFormat.lineSpacing = 2;
                textAttributes.append(Dictionary.getEntry("leaderboardDiscard"), textFormat);
                addChildAt(new Text(), index++);
                break;
            case 2:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                addChildAt(new Button(), index++);
                textAttributes = new TextAttributes();
                textAttributes.nxSprite = this;
                textAttributes.setMaxWidth(110);
                textAttributes.setMaxHeight(30);
                textAttributes.setAlign(3);
                textAttributes.setValign(6);
                textAttributes.setOverflow(8);
                textAttributes.rightToLeftDictionaryLanguage = "a";
                textFormat = new TextFormat();
                textFormat.font = new NGCasualBlack(false, false);
                textFormat.size = 22;
                textFormat.color = 0xFFFFFFFF;
                textFormat.align = 3;
                textFormat.letterSpacing = 0;
                textFormat.lineSpacing = 2;
                textAttributes.append(Dictionary.getEntry("leaderboardDiscard"), textFormat);
                addChildAt(new Text(), index++);
                break;
        }
        // Remove children left over from a previously shown state
        while (_get_noOfChildren() > index) {
            // Deleting from the end keeps the new children at positions 0 and 1; with four
            // children and index 2 it removes positions 3 then 2.
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        // A new empty map replaces the field every time; this method puts nothing into it.
        _nxDisplayObjects = nxDisplayObjects;
    }

}
