/*
 * Shows the localized "leaderboardForgetPassword" text as the sprite's only child, with no image
 * and a single state.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;

import java.util.HashMap;
import java.util.Map;

import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class ForgetPasswordButton extends Sprite {



    public ForgetPasswordButton() throws Exception {
    }

    @Override
    protected void _initializeStateInfos() {
        // Unlike the three-state buttons, no StateInfo array is built; a count of 1 is all that is
        // declared.
        _stateInfos = null;
        _totalStates = 1;
    }

    @Override
    protected void _showStateContentByIndex(int state) throws Exception {
        // The state argument is never read, so every index builds the same single text child.
        Map nxDisplayObjects = new HashMap();
        int index = 0;
        TextAttributes textAttributes;
        TextFormat textFormat;
        textAttributes = new TextAttributes();
        textAttributes.nxSprite = this;
        textAttributes.setAlign(2);
        textAttributes.setValign(6);
        textAttributes.rightToLeftDictionaryLanguage = "a";
        textFormat = new TextFormat();
        textFormat.font = new NGCasualBlack(false, false);
        textFormat.size = 12;
        // Size 12 in color 0xFF003399, with align 2 on both the attributes and the format instead
        // of the 3 used by the other buttons.
        textFormat.color = 0xFF003399;
        textFormat.align = 2;
        textFormat.letterSpacing = 0;
        textFormat.lineSpacing = 2;
        textAttributes.append(Dictionary.getEntry("leaderboardForgetPassword"), textFormat);
        addChildAt(new Text(), index++);
        // Remove children left over from a previously shown state
        while (_get_noOfChildren() > index) {
            // Only position 0 is kept; any later child from an earlier call is deleted from the
            // end.
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        _nxDisplayObjects = nxDisplayObjects;
    }

}
