/*
 * Pairs a button image with the localized "leaderboardContinue" caption, in one of three states.
 * _initializeStateInfos declares the states, and _showStateContentByIndex builds the children for
 * the index it receives, then trims any child beyond the ones it added. States 0 and 2 produce the
 * same content; state 1 only adds a 1.05 scale to the image and text attributes.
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

public class ContinueButton extends Sprite {



    public ContinueButton() throws Exception {
    }

    @Override
    protected void _initializeStateInfos() {
        // The three entries, _totalStates and the switch cases 0 to 2 have to stay in step; each
        // StateInfo's first argument equals its array slot.
        _stateInfos = new StateInfo[3];
        _stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
        _stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
        _stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
        _totalStates = 3;
    }

    /**
     * If a child constructor throws, the trim and the map assignment are skipped, so earlier
     * children stay as they were added.
     */
    @Override
    protected void _showStateContentByIndex(int state) throws Exception {
        Map nxDisplayObjects = new HashMap();
        int index = 0;
        ImageAttributes attributes;
        TextAttributes textAttributes;
        TextFormat textFormat;
        // There is no default branch: an unknown state leaves index at 0, and the trim loop then
        // removes all children.
        switch (state) {
            case 0:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                // The image takes position 0 and index moves to 1, where the caption is inserted
                // next.
                addChildAt(new Button(), index++);
                textAttributes = new TextAttributes();
                textAttributes.nxSprite = this;
                // The 110 by 30 box and size 22 format repeat in all three cases, so any style
                // change must be copied to each.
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
                // The caption is fetched from Dictionary on each call rather than kept, so it
                // reflects the entry current at that moment.
                textAttributes.append(Dictionary.getEntry("leaderboardContinue"), textFormat);
                addChildAt(new Text(), index++);
                break;
            case 1:
                attributes = new ImageAttributes();
                attributes.nxSprite = this;
                // State 1 alone scales by 1.05 on both axes, and the same factor is set again on
                // the text attributes below.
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
                textAttributes.append(Dictionary.getEntry("leaderboardContinue"), textFormat);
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
                textAttributes.append(Dictionary.getEntry("leaderboardContinue"), textFormat);
                addChildAt(new Text(), index++);
                break;
        }
        // Remove children left over from a previously shown state
        while (_get_noOfChildren() > index) {
            // Removing from the end each pass leaves the new children at positions 0 and 1 alone;
            // with three children and index 2 it runs once.
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        // A new empty map replaces the field on every call; this method adds no entries to it.
        _nxDisplayObjects = nxDisplayObjects;
    }

}
