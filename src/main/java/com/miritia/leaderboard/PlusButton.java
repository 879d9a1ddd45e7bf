/*
 * Draws a button with a "+" label in four states, rebuilding its children each time
 * _showStateContentByIndex runs for a state index. States 0 and 2 set identical values, and state
 * 1 differs only by slightly larger scale values. State 3, the one named "disabled", uses
 * ButtonGrey and a different text colour value. Each state adds an image child and then a Text
 * child, and children left over from the previously shown state are deleted afterwards.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button;
import com.miritia.leaderboard.images.ButtonGrey;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;

/**
 * Has no fields of its own; what it shows comes only from the state table and the per-state
 * builder below.
 */
public class PlusButton extends Sprite {
    public PlusButton() throws Exception {}

    @Override
    protected void _initializeStateInfos() {
        // The table length matches _totalStates; each StateInfo's first argument equals its slot,
        // and only slot 3 carries a name.
        this._stateInfos = new StateInfo[4];
        this._stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
        this._stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
        this._stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
        this._stateInfos[3] = new StateInfo(3, "disabled", -1, -1, -1, null);
        this._totalStates = 4;
    }

    @Override
    protected void _showStateContentByIndex(int stateIndex) throws Exception {
        // The map is handed to _nxDisplayObjects at the end, but nothing is put into it here, so
        // every state change leaves an empty named-object map.
        HashMap map = new HashMap();
        // Counts the children added in this call; the cleanup loop keeps exactly this many.
        int childIndex = 0;
        switch (stateIndex) {
            // The disabled look differs from state 0 in two places: the grey button image and the
            // label colour value; scale, offset, alignment and font size are the same.
            case 3:
                ImageAttributes imageAttributes = new ImageAttributes();
                imageAttributes.nxSprite = this;
                imageAttributes.setScaleX(0.21);
                imageAttributes.setScaleY(0.59);
                // addChildAt inserts at the front, so children from the previous state are pushed
                // past childIndex and are removed by the loop at the end.
                this.addChildAt(new ButtonGrey(), childIndex++);
                TextAttributes textAttributes = new TextAttributes();
                textAttributes.nxSprite = this;
                textAttributes.setY(-3.0);
                textAttributes.setAlign(3);
                textAttributes.setValign(6);
                textAttributes.rightToLeftDictionaryLanguage = "a";
                TextFormat textFormat = new TextFormat();
                textFormat.font = new NGCasualBlack(false, false);
                textFormat.size = 30.0;
                textFormat.color = -5066062;
                textFormat.align = 3;
                textFormat.letterSpacing = 0.0;
                textFormat.lineSpacing = 2.0;
                textAttributes.append("+", textFormat);
                this.addChildAt(new Text(), childIndex++);
                break;
            // Holds the only differences among the non-disabled states: scale values of 0.22 x
            // 0.62 instead of 0.21 x 0.59 (about 5% larger) and a text scale of 1.05.
            case 1:
                ImageAttributes imageAttributes2 = new ImageAttributes();
                imageAttributes2.nxSprite = this;
                imageAttributes2.setScaleX(0.22);
                imageAttributes2.setScaleY(0.62);
                this.addChildAt(new Button(), childIndex++);
                TextAttributes textAttributes2 = new TextAttributes();
                textAttributes2.nxSprite = this;
                textAttributes2.setY(-3.0);
                textAttributes2.setScaleX(1.05);
                textAttributes2.setScaleY(1.05);
                textAttributes2.setAlign(3);
                textAttributes2.setValign(6);
                textAttributes2.rightToLeftDictionaryLanguage = "a";
                TextFormat textFormat2 = new TextFormat();
                textFormat2.font = new NGCasualBlack(false, false);
                textFormat2.size = 30.0;
                textFormat2.color = -1;
                textFormat2.align = 3;
                textFormat2.letterSpacing = 0.0;
                textFormat2.lineSpacing = 2.0;
                textAttributes2.append("+", textFormat2);
                this.addChildAt(new Text(), childIndex++);
                break;
            // States 0 and 2 set exactly the same values, so a change to one should be made in
            // both to keep them matching.
            case 0:
                ImageAttributes imageAttributes3 = new ImageAttributes();
                imageAttributes3.nxSprite = this;
                imageAttributes3.setScaleX(0.21);
                imageAttributes3.setScaleY(0.59);
                this.addChildAt(new Button(), childIndex++);
                TextAttributes textAttributes3 = new TextAttributes();
                textAttributes3.nxSprite = this;
                textAttributes3.setY(-3.0);
                textAttributes3.setAlign(3);
                textAttributes3.setValign(6);
                textAttributes3.rightToLeftDictionaryLanguage = "a";
                TextFormat textFormat3 = new TextFormat();
                textFormat3.font = new NGCasualBlack(false, false);
                textFormat3.size = 30.0;
                textFormat3.color = -1;
                textFormat3.align = 3;
                textFormat3.letterSpacing = 0.0;
                textFormat3.lineSpacing = 2.0;
                textAttributes3.append("+", textFormat3);
                this.addChildAt(new Text(), childIndex++);
                break;
            case 2:
                ImageAttributes imageAttributes4 = new ImageAttributes();
                imageAttributes4.nxSprite = this;
                imageAttributes4.setScaleX(0.21);
                imageAttributes4.setScaleY(0.59);
                this.addChildAt(new Button(), childIndex++);
                TextAttributes textAttributes4 = new TextAttributes();
                textAttributes4.nxSprite = this;
                textAttributes4.setY(-3.0);
                textAttributes4.setAlign(3);
                textAttributes4.setValign(6);
                textAttributes4.rightToLeftDictionaryLanguage = "a";
                TextFormat textFormat4 = new TextFormat();
                textFormat4.font = new NGCasualBlack(false, false);
                textFormat4.size = 30.0;
                textFormat4.color = -1;
                textFormat4.align = 3;
                textFormat4.letterSpacing = 0.0;
                textFormat4.lineSpacing = 2.0;
                textAttributes4.append("+", textFormat4);
                this.addChildAt(new Text(), childIndex++);
                break;
        }
        // Deletes from the last child backward until only this call's children remain. For
        // example, two children from the previous state plus two new ones give four, so indices 3
        // and then 2 are deleted, leaving the new pair. An index that matches no case adds
        // nothing, so every child is removed.
        while (this._get_noOfChildren() > childIndex) {
            ObjectHelper.deleteObject(this.getChildAt(_get_noOfChildren() - 1));
        }
        _nxDisplayObjects = ((map));
    }
}
