/*
 * Pairs a button image with the localized "leaderboardConfirm" caption, in one of three states.
 * _initializeStateInfos declares the states, and _showStateContentByIndex rebuilds the children
 * for the state index it is given, then deletes anything past what it just added. States 0 and 2
 * build identical content; state 1 differs only by a 1.05 scale on the image and text attributes.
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

public class ConfirmButton extends Sprite {



    public ConfirmButton() throws Exception {
    }

    @Override
    protected void _initializeStateInfos() {
        // The array length and _totalStates must both stay 3, and each StateInfo's first argument
        // matches its slot; adding a state also needs a new switch case below.
        _stateInfos = new StateInfo[3];
        _stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
        _stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
        _stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
        _totalStates = 3;
    }

    /**
     * An exception from any child constructor stops this method before the trim and the map
     * assignment, leaving the children added so far.
     */
    @Override
    protected void _showStateContentByIndex(int state) throws Exception {
        Map nxDisplayObjects = new HashMap();
        int index = 0;
        ImageAttributes attributes;
        TextAttributes textAttributes;
        TextFormat textFormat;
        // With no default case, a state outside 0 to 2 adds nothing, index stays 0, and the loop
        // below deletes every child.
        switch (state) {
            case 0:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                // Post-increment places the image at position 0 and leaves index at 1, so the
                // caption goes to position 1.
                addChildAt(new Button(), index++);
                textAttributes = new TextAttributes();
                textAttributes.nxSprite = this;
                // Every case repeats this 110 by 30 box and the size 22 format, so a style change
                // has to be made in all three.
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
                // The caption text is looked up on each call, so the entry current when a state is
                // shown is the one used.
                textAttributes.append(Dictionary.getEntry("leaderboardConfirm"), textFormat);
                addChildAt(new Text(), index++);
                break;
            case 1:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                // Only state 1 scales; the matching 1.05 factor is set on the text attributes
                // below as well.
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
                textAttributes.append(Dictionary.getEntry("leaderboardConfirm"), textFormat);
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
                textAttributes.append(Dictionary.getEntry("leaderboardConfirm"), textFormat);
                addChildAt(new Text(), index++);
                break;
        }
        // Remove children left over from a previously shown state
        while (_get_noOfChildren() > index) {
            // Deleting the last child each pass keeps positions 0 and 1 intact; with four children
            // and index 2 it runs twice, removing positions 3 then 2.
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        // The field is replaced by a fresh map on every call; nothing is put into it here.
        _nxDisplayObjects = nxDisplayObjects;
    }

}
