/*
 * Builds the one-state content of a dialog panel: a separator image, three rows of label, coin
 * icon and value text placed through a grid layout, and an OK button. The four value texts and the
 * button are looked up on _nxSprite by name; an existing object is reinitialized and reused,
 * otherwise a new one is made. Every child goes into a fixed slot from 0 to 10, and any children
 * left past slot 10 are deleted. The named objects are gathered in a fresh map that replaces
 * _nxDisplayObjects as the last step, so the public fields and that map refer to the same objects.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.CalculateSeparator;
import com.miritia.leaderboard.images.CoinFront;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.GridLayout;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class _PowerUpDialog_sprite3 extends Sprite {
    /**
     * Like the other public fields, this is null until _showStateContentByIndex runs, and is then
     * re-pointed on every run to either the object _nxSprite already holds under the same name or
     * a new one.
     */
    public Text coinsText;
    public Text bonusPercentText;
    public Text bonusCoinsText;
    public Text totalCoinsText;
    /**
     * Filled by casting the object registered as "okButton"; an object of another type under that
     * name makes the cast throw ClassCastException.
     */
    public OKButton okButton;

    /**
     * Creates no children; the content is built only in _showStateContentByIndex.
     */
    public _PowerUpDialog_sprite3() throws Exception {
    }

    @Override
    protected void _initializeStateInfos() {
        // One state and no per-state info.
        _stateInfos = null;
        _totalStates = 1;
    }

    @Override
    protected void _showStateContentByIndex(int i) throws Exception {
        // Collects only the named children from this pass; it replaces _nxDisplayObjects at the
        // end, so names registered by an earlier pass but not here are dropped.
        HashMap hashMap = new HashMap();
        // childIndex and nextIndex take turns holding the next free child slot. Tracing the steps
        // below gives slots 0 separator, 1 label, 2 coin, 3 coinsText, 4 bonusPercentText, 5 coin,
        // 6 bonusCoinsText, 7 label, 8 coin, 9 totalCoinsText, 10 okButton.
        int childIndex = 0;
        ImageAttributes imageAttributes = new ImageAttributes();
        imageAttributes.nxSprite = this._nxSprite;
        imageAttributes.setX(300.0d);
        imageAttributes.setY(235.0d);
        int nextIndex = childIndex + 1;
        // The separator is a new instance each time, always in slot 0; nextIndex is already 1
        // here.
        addChildAt(new CalculateSeparator(), childIndex);
        // Nine items are added to this layout below, in repeating label, coin, value order.
        GridLayout gridLayout = new GridLayout();
        gridLayout._set_positionsAreBeforeScreenAdjust(true);
        gridLayout._set_x(140.0d);
        gridLayout._set_y(170.0d);
        gridLayout._set_width(320.0d);
        // itemXs and itemYs each hold three entries, the y values stepping 0, 40, 90 from the
        // layout's y of 170.
        gridLayout._set_itemXs(NumArray._newArray(new double[]{150.0d, 180.0d, 200.0d}));
        gridLayout._set_itemYs(NumArray._newArray(new double[]{0.0d, 40.0d, 90.0d}));
        gridLayout._set_rightToLeftDictionaryLanguage("a");
        // Label attributes use max width 150 and alignment code 2; the value attributes further
        // down use width 120 and code 1. The text is the entry for the given key from Dictionary.
        TextAttributes textAttributes = new TextAttributes();
        textAttributes.nxSprite = this._nxSprite;
        Array array = new Array();
        array.push(new OutlineEffect(-16755814, 2.0d, 0.0d, 0.0d, false));
        textAttributes.outlineEffects = array;
        textAttributes.setMaxWidth(150.0d);
        textAttributes.setMaxHeight(20.0d);
        textAttributes.setAlign(2);
        textAttributes.setValign(6);
        textAttributes.setSingleLine(true);
        textAttributes.setOverflow(8);
        textAttributes.rightToLeftDictionaryLanguage = "a";
        TextFormat textFormat = new TextFormat();
        textFormat.font = new NGCasualBlack(false, false);
        textFormat.size = 20.0d;
        textFormat.color = -1;
        textFormat.align = 2;
        textFormat.letterSpacing = 0.0d;
        textFormat.lineSpacing = 2.0d;
        textAttributes.append(Dictionary.getEntry("leaderboardAfterAdYouEarned"), textFormat);
        // This label is always new and never named, so it is absent from the map and
        // _nxDisplayObjects; it takes slot 1 and nextIndex becomes 2.
        Text text = new Text();
        addChildAt(text, nextIndex++);
        gridLayout.addItem(text);
        ImageAttributes imageAttributes2 = new ImageAttributes();
        imageAttributes2.nxSprite = this._nxSprite;
        imageAttributes2.setScaleX(0.7d);
        imageAttributes2.setScaleY(0.7d);
        // First coin icon, slot 2; nextIndex then reads 3. Its attributes carry a 0.7 scale on
        // both axes.
        CoinFront coinFront = new CoinFront();
        addChildAt(coinFront, nextIndex++);
        gridLayout.addItem(coinFront);
        TextAttributes textAttributes2 = new TextAttributes();
        textAttributes2.nxName = "coinsText";
        textAttributes2.nxSprite = this._nxSprite;
        Array array2 = new Array();
        array2.push(new OutlineEffect(-16755814, 2.0d, 0.0d, 0.0d, false));
        textAttributes2.outlineEffects = array2;
        textAttributes2.setMaxWidth(120.0d);
        textAttributes2.setMaxHeight(20.0d);
        textAttributes2.setAlign(1);
        textAttributes2.setValign(6);
        textAttributes2.setSingleLine(true);
        textAttributes2.setOverflow(8);
        textAttributes2.rightToLeftDictionaryLanguage = "a";
        TextFormat textFormat2 = new TextFormat();
        textFormat2.font = new NGCasualBlack(false, false);
        textFormat2.size = 20.0d;
        textFormat2.color = -1;
        textFormat2.align = 1;
        textFormat2.letterSpacing = 0.0d;
        textFormat2.lineSpacing = 2.0d;
        textAttributes2.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), textFormat2);
        // Reuse-or-create step, repeated for each named child: an object already on _nxSprite gets
        // _reinitializeVariables(true) before reuse, and both branches register it in the map and
        // insert it at the cursor. Here the slot is 3 and nextIndex moves to 4.
        this.coinsText = (Text) this._nxSprite.getDisplayObjectByNxName("coinsText");
        if (this.coinsText == null) {
            this.coinsText = new Text();
            hashMap.put("coinsText", this.coinsText);
            int followingIndex = nextIndex + 1;
            addChildAt(this.coinsText, nextIndex);
            nextIndex = followingIndex;
        } else {
            this.coinsText._reinitializeVariables(true);
            hashMap.put("coinsText", this.coinsText);
            int followingIndex = nextIndex + 1;
            addChildAt(this.coinsText, nextIndex);
            nextIndex = followingIndex;
        }
        gridLayout.addItem(this.coinsText);
        TextAttributes textAttributes3 = new TextAttributes();
        textAttributes3.nxName = "bonusPercentText";
        textAttributes3.nxSprite = this._nxSprite;
        Array array3 = new Array();
        array3.push(new OutlineEffect(-16755814, 2.0d, 0.0d, 0.0d, false));
        textAttributes3.outlineEffects = array3;
        textAttributes3.setMaxWidth(150.0d);
        textAttributes3.setMaxHeight(20.0d);
        textAttributes3.setAlign(2);
        textAttributes3.setValign(6);
        textAttributes3.setSingleLine(true);
        textAttributes3.setOverflow(8);
        textAttributes3.rightToLeftDictionaryLanguage = "a";
        TextFormat textFormat3 = new TextFormat();
        textFormat3.font = new NGCasualBlack(false, false);
        textFormat3.size = 20.0d;
        textFormat3.color = -1;
        textFormat3.align = 2;
        textFormat3.letterSpacing = 0.0d;
        textFormat3.lineSpacing = 2.0d;
        textAttributes3.append(Dictionary.getEntry("leaderboardAfterAdBonus"), textFormat3);
        // Slot 4; the cursor now moves to childIndex, which becomes 5.
        this.bonusPercentText = (Text) this._nxSprite.getDisplayObjectByNxName("bonusPercentText");
        if (this.bonusPercentText == null) {
            this.bonusPercentText = new Text();
            hashMap.put("bonusPercentText", this.bonusPercentText);
            childIndex = nextIndex + 1;
            addChildAt(this.bonusPercentText, nextIndex);
        } else {
            this.bonusPercentText._reinitializeVariables(true);
            hashMap.put("bonusPercentText", this.bonusPercentText);
            childIndex = nextIndex + 1;
            addChildAt(this.bonusPercentText, nextIndex);
        }
        gridLayout.addItem(this.bonusPercentText);
        ImageAttributes imageAttributes3 = new ImageAttributes();
        imageAttributes3.nxSprite = this._nxSprite;
        imageAttributes3.setScaleX(0.7d);
        imageAttributes3.setScaleY(0.7d);
        // Second coin icon, slot 5; childIndex then reads 6.
        CoinFront coinFront2 = new CoinFront();
        addChildAt(coinFront2, childIndex);
        childIndex++;
        gridLayout.addItem(coinFront2);
        TextAttributes textAttributes4 = new TextAttributes();
        textAttributes4.nxName = "bonusCoinsText";
        textAttributes4.nxSprite = this._nxSprite;
        Array array4 = new Array();
        array4.push(new OutlineEffect(-16755814, 2.0d, 0.0d, 0.0d, false));
        textAttributes4.outlineEffects = array4;
        textAttributes4.setMaxWidth(120.0d);
        textAttributes4.setMaxHeight(20.0d);
        textAttributes4.setAlign(1);
        textAttributes4.setValign(6);
        textAttributes4.setSingleLine(true);
        textAttributes4.setOverflow(8);
        textAttributes4.rightToLeftDictionaryLanguage = "a";
        TextFormat textFormat4 = new TextFormat();
        textFormat4.font = new NGCasualBlack(false, false);
        textFormat4.size = 20.0d;
        textFormat4.color = -1;
        textFormat4.align = 1;
        textFormat4.letterSpacing = 0.0d;
        textFormat4.lineSpacing = 2.0d;
        textAttributes4.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), textFormat4);
        // Slot 6; the cursor moves back to nextIndex, which becomes 7.
        this.bonusCoinsText = (Text) this._nxSprite.getDisplayObjectByNxName("bonusCoinsText");
        if (this.bonusCoinsText == null) {
            this.bonusCoinsText = new Text();
            hashMap.put("bonusCoinsText", this.bonusCoinsText);
            nextIndex = childIndex + 1;
            addChildAt(this.bonusCoinsText, childIndex);
        } else {
            this.bonusCoinsText._reinitializeVariables(true);
            hashMap.put("bonusCoinsText", this.bonusCoinsText);
            nextIndex = childIndex + 1;
            addChildAt(this.bonusCoinsText, childIndex);
        }
        gridLayout.addItem(this.bonusCoinsText);
        TextAttributes textAttributes5 = new TextAttributes();
        textAttributes5.nxSprite = this._nxSprite;
        Array array5 = new Array();
        array5.push(new OutlineEffect(-16755814, 2.0d, 0.0d, 0.0d, false));
        textAttributes5.outlineEffects = array5;
        textAttributes5.setMaxWidth(150.0d);
        textAttributes5.setMaxHeight(20.0d);
        textAttributes5.setAlign(2);
        textAttributes5.setValign(6);
        textAttributes5.setSingleLine(true);
        textAttributes5.setOverflow(8);
        textAttributes5.rightToLeftDictionaryLanguage = "a";
        TextFormat textFormat5 = new TextFormat();
        textFormat5.font = new NGCasualBlack(false, false);
        textFormat5.size = 20.0d;
        textFormat5.color = -1;
        textFormat5.align = 2;
        textFormat5.letterSpacing = 0.0d;
        textFormat5.lineSpacing = 2.0d;
        textAttributes5.append(Dictionary.getEntry("leaderboardTotalText"), textFormat5);
        // Second unnamed label, slot 7; nextIndex then reads 8.
        Text text2 = new Text();
        addChildAt(text2, nextIndex);
        nextIndex++;
        gridLayout.addItem(text2);
        ImageAttributes imageAttributes4 = new ImageAttributes();
        imageAttributes4.nxSprite = this._nxSprite;
        imageAttributes4.setScaleX(0.7d);
        imageAttributes4.setScaleY(0.7d);
        // Third coin icon, slot 8; childIndex is set to 9 for the next value text.
        CoinFront coinFront3 = new CoinFront();
        addChildAt(coinFront3, nextIndex);
        childIndex = nextIndex + 1;
        gridLayout.addItem(coinFront3);
        TextAttributes textAttributes6 = new TextAttributes();
        textAttributes6.nxName = "totalCoinsText";
        textAttributes6.nxSprite = this._nxSprite;
        Array array6 = new Array();
        array6.push(new OutlineEffect(-16755814, 2.0d, 0.0d, 0.0d, false));
        textAttributes6.outlineEffects = array6;
        textAttributes6.setMaxWidth(120.0d);
        textAttributes6.setMaxHeight(20.0d);
        textAttributes6.setAlign(1);
        textAttributes6.setValign(6);
        textAttributes6.setSingleLine(true);
        textAttributes6.setOverflow(8);
        textAttributes6.rightToLeftDictionaryLanguage = "a";
        TextFormat textFormat6 = new TextFormat();
        textFormat6.font = new NGCasualBlack(false, false);
        textFormat6.size = 20.0d;
        textFormat6.color = -1;
        textFormat6.align = 1;
        textFormat6.letterSpacing = 0.0d;
        textFormat6.lineSpacing = 2.0d;
        textAttributes6.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), textFormat6);
        // Slot 9; nextIndex becomes 10 for the button.
        this.totalCoinsText = (Text) this._nxSprite.getDisplayObjectByNxName("totalCoinsText");
        if (this.totalCoinsText == null) {
            this.totalCoinsText = new Text();
            hashMap.put("totalCoinsText", this.totalCoinsText);
            nextIndex = childIndex + 1;
            addChildAt(this.totalCoinsText, childIndex);
        } else {
            this.totalCoinsText._reinitializeVariables(true);
            hashMap.put("totalCoinsText", this.totalCoinsText);
            nextIndex = childIndex + 1;
            addChildAt(this.totalCoinsText, childIndex);
        }
        gridLayout.addItem(this.totalCoinsText);
        // Button attributes: position 300, 330 with the button flag set.
        SpriteAttributes spriteAttributes = new SpriteAttributes();
        spriteAttributes.nxName = "okButton";
        spriteAttributes.nxSprite = this._nxSprite;
        spriteAttributes.setX(300.0d);
        spriteAttributes.setY(330.0d);
        spriteAttributes.setIsButton(true);
        // The button goes into slot 10 and nextIndex stays 10, which is why the trim bound below
        // is nextIndex + 1.
        this.okButton = (OKButton) this._nxSprite.getDisplayObjectByNxName("okButton");
        if (this.okButton == null) {
            this.okButton = new OKButton();
            hashMap.put("okButton", this.okButton);
            addChildAt(this.okButton, nextIndex);
        } else {
            this.okButton._reinitializeVariables(true);
            hashMap.put("okButton", this.okButton);
            addChildAt(this.okButton, nextIndex);
        }
        // Deletes from the end until exactly 11 children remain; for example, 13 children means
        // deleting slot 12 and then slot 11. With 11 or fewer children the loop does not run.
        while (_get_noOfChildren() > nextIndex + 1) {
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        // Done last, so the map holds all five named objects before it is published.
        this._nxDisplayObjects = hashMap;
    }
}
