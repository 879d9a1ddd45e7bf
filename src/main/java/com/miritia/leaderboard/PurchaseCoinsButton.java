/*
 * Draws a wide button with a money icon on its left and a localized label, in three states,
 * rebuilding its children each time _showStateContentByIndex runs. States 0 and 2 set identical
 * values, and state 1 scales every size and offset by 1.05. Each state adds the button, icon and
 * text in that order, and then deletes children left over from the previous state. The label is
 * read from the dictionary entry "leaderboardRealMoney" whenever a state is built.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button;
import com.miritia.leaderboard.images.RealMoneyIcon;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class PurchaseCoinsButton extends Sprite {
    /**
     * The body is empty; the implicit Sprite constructor call is the only construction step.
     */
    public PurchaseCoinsButton() throws Exception {}

    @Override
    protected void _initializeStateInfos() {
        // Has the same first three StateInfo entries as PlusButton's table but no "disabled"
        // state, so _totalStates is 3.
        this._stateInfos = new StateInfo[3];
        this._stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
        this._stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
        this._stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
        this._totalStates = 3;
    }

    @Override
    protected void _showStateContentByIndex(int stateIndex) throws Exception {
        // Nothing is put into the map, so _nxDisplayObjects ends up empty after each state change.
        HashMap map = new HashMap();
        int childIndex = 0;
        switch (stateIndex) {
            // Layout values: the button is stretched 2.0 x 1.2, the icon sits 100 units left at
            // scale 1.8, and the text sits 20 units right, capped at 200 x 40.
            case 2:
                ImageAttributes imageAttributes = new ImageAttributes();
                imageAttributes.nxSprite = this;
                imageAttributes.setScaleX(2.0);
                imageAttributes.setScaleY(1.2);
                Button button = new Button();
                this.addChildAt(button, childIndex++);
                ImageAttributes imageAttributes2 = new ImageAttributes();
                imageAttributes2.nxSprite = this;
                imageAttributes2.setX(-100.0);
                imageAttributes2.setScaleX(1.8);
                imageAttributes2.setScaleY(1.8);
                RealMoneyIcon realMoneyIcon = new RealMoneyIcon();
                this.addChildAt(realMoneyIcon, childIndex++);
                TextAttributes textAttributes = new TextAttributes();
                textAttributes.nxSprite = this;
                textAttributes.setX(20.0);
                textAttributes.setMaxWidth(200.0);
                textAttributes.setMaxHeight(40.0);
                textAttributes.setAlign(3);
                textAttributes.setValign(6);
                // The size caps, overflow mode and shrink setting are the same in all three
                // states; only position and scale vary between them.
                textAttributes.setOverflow(8);
                textAttributes.setShrinkWidth(true);
                textAttributes.rightToLeftDictionaryLanguage = "a";
                TextFormat textFormat = new TextFormat();
                textFormat.font = new NGCasualBlack(false, false);
                textFormat.size = 22.0;
                textFormat.color = -1;
                textFormat.align = 3;
                textFormat.letterSpacing = 0.0;
                textFormat.lineSpacing = 2.0;
                // The label is looked up again on every state build, so it uses whatever the
                // dictionary holds at that moment.
                textAttributes.append(Dictionary.getEntry("leaderboardRealMoney"), textFormat);
                Text text = new Text();
                this.addChildAt(text, childIndex++);
                break;
            // Every value here is the state 0 value multiplied by 1.05: 2.0 becomes 2.1, 1.2
            // becomes 1.26, -100 becomes -105, 1.8 becomes 1.89 and 20 becomes 21, with an added
            // 1.05 text scale. Font size and size caps are unchanged. Keep that factor when
            // changing state 0.
            case 1:
                ImageAttributes imageAttributes3 = new ImageAttributes();
                imageAttributes3.nxSprite = this;
                imageAttributes3.setScaleX(2.1);
                imageAttributes3.setScaleY(1.26);
                Button button2 = new Button();
                this.addChildAt(button2, childIndex++);
                ImageAttributes imageAttributes4 = new ImageAttributes();
                imageAttributes4.nxSprite = this;
                imageAttributes4.setX(-105.0);
                imageAttributes4.setScaleX(1.89);
                imageAttributes4.setScaleY(1.89);
                RealMoneyIcon realMoneyIcon2 = new RealMoneyIcon();
                this.addChildAt(realMoneyIcon2, childIndex++);
                TextAttributes textAttributes2 = new TextAttributes();
                textAttributes2.nxSprite = this;
                textAttributes2.setX(21.0);
                textAttributes2.setScaleX(1.05);
                textAttributes2.setScaleY(1.05);
                textAttributes2.setMaxWidth(200.0);
                textAttributes2.setMaxHeight(40.0);
                textAttributes2.setAlign(3);
                textAttributes2.setValign(6);
                textAttributes2.setOverflow(8);
                textAttributes2.setShrinkWidth(true);
                textAttributes2.rightToLeftDictionaryLanguage = "a";
                TextFormat textFormat2 = new TextFormat();
                textFormat2.font = new NGCasualBlack(false, false);
                textFormat2.size = 22.0;
                textFormat2.color = -1;
                textFormat2.align = 3;
                textFormat2.letterSpacing = 0.0;
                textFormat2.lineSpacing = 2.0;
                textAttributes2.append(Dictionary.getEntry("leaderboardRealMoney"), textFormat2);
                Text text2 = new Text();
                this.addChildAt(text2, childIndex++);
                break;
            // Sets the same values as state 2, so a change to one should be made in both.
            case 0:
                ImageAttributes imageAttributes5 = new ImageAttributes();
                imageAttributes5.nxSprite = this;
                imageAttributes5.setScaleX(2.0);
                imageAttributes5.setScaleY(1.2);
                Button button3 = new Button();
                this.addChildAt(button3, childIndex++);
                ImageAttributes imageAttributes6 = new ImageAttributes();
                imageAttributes6.nxSprite = this;
                imageAttributes6.setX(-100.0);
                imageAttributes6.setScaleX(1.8);
                imageAttributes6.setScaleY(1.8);
                RealMoneyIcon realMoneyIcon3 = new RealMoneyIcon();
                this.addChildAt(realMoneyIcon3, childIndex++);
                TextAttributes textAttributes3 = new TextAttributes();
                textAttributes3.nxSprite = this;
                textAttributes3.setX(20.0);
                textAttributes3.setMaxWidth(200.0);
                textAttributes3.setMaxHeight(40.0);
                textAttributes3.setAlign(3);
                textAttributes3.setValign(6);
                textAttributes3.setOverflow(8);
                textAttributes3.setShrinkWidth(true);
                textAttributes3.rightToLeftDictionaryLanguage = "a";
                TextFormat textFormat3 = new TextFormat();
                textFormat3.font = new NGCasualBlack(false, false);
                textFormat3.size = 22.0;
                textFormat3.color = -1;
                textFormat3.align = 3;
                textFormat3.letterSpacing = 0.0;
                textFormat3.lineSpacing = 2.0;
                textAttributes3.append(Dictionary.getEntry("leaderboardRealMoney"), textFormat3);
                Text text3 = new Text();
                this.addChildAt(text3, childIndex++);
                break;
        }
        // New children are added at the front, so the previous state's children sit past
        // childIndex and are deleted from the end; with three new and three old children, indices
        // 5, 4 and 3 go. An index outside 0 to 2 adds nothing, so all children are cleared.
        while (this._get_noOfChildren() > childIndex) {
            ObjectHelper.deleteObject(this.getChildAt(_get_noOfChildren() - 1));
        }
        _nxDisplayObjects = ((map));
    }
}
