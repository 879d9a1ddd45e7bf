/*
 * Builds the one-state content of a dialog panel: a separator, three label, coin icon and value
 * rows placed through a grid layout, and an OK button. Each of the four value texts and the button
 * is taken from _nxSprite by name and reinitialized when present, or created when absent. Children
 * fill fixed slots 0 to 10, and anything past slot 10 is deleted afterwards. Only the named
 * objects go into the map that ends up as _nxDisplayObjects.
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

public class _PowerUpDialog_sprite4 extends Sprite {
    /**
     * Null until _showStateContentByIndex runs. Each run sets it again, to the object found under
     * the same name on _nxSprite or to a new Text.
     */
    public Text coinsText;
    public Text bonusPercentText;
    public Text bonusCoinsText;
    public Text totalCoinsText;
    /**
     * Assigned through a cast to OKButton, so a different type registered as "okButton" throws
     * ClassCastException.
     */
    public OKButton okButton;

    /**
     * Adds no children; all content comes from _showStateContentByIndex.
     */
    public _PowerUpDialog_sprite4() throws Exception {
    }

    @Override
    protected void _initializeStateInfos() {
        // A single state with no state info.
        _stateInfos = null;
        _totalStates = 1;
    }

    @Override
    protected void _showStateContentByIndex(int i) throws Exception {
        // Starts empty on each call and becomes _nxDisplayObjects at the end, so only names
        // registered in this pass survive.
        HashMap hashMap = new HashMap();
        // The free-slot cursor alternates between childIndex and nextIndex. Following each step
        // gives slot 0 separator, 1 label, 2 coin, 3 coinsText, 4 bonusPercentText, 5 coin, 6
        // bonusCoinsText, 7 label, 8 coin, 9 totalCoinsText and 10 okButton.
        int childIndex = 0;
        ImageAttributes imageAttributes = new ImageAttributes();
        imageAttributes.nxSprite = this._nxSprite;
        imageAttributes.setX(300.0d);
        imageAttributes.setY(235.0d);
        int nextIndex = childIndex + 1;
        // A new separator each call, in slot 0; nextIndex already reads 1.
        addChildAt(new CalculateSeparator(), childIndex);
        // Receives nine items below, in label, coin, value order.
        GridLayout gridLayout = new GridLayout();
        gridLayout._set_positionsAreBeforeScreenAdjust(true);
        gridLayout._set_x(140.0d);
        gridLayout._set_y(170.0d);
        gridLayout._set_width(320.0d);
        // Both arrays have three entries; the y entries step 0, 40, 90 down from y 170.
        gridLayout._set_itemXs(NumArray._newArray(new double[]{150.0d, 180.0d, 200.0d}));
        gridLayout._set_itemYs(NumArray._newArray(new double[]{0.0d, 40.0d, 90.0d}));
        gridLayout._set_rightToLeftDictionaryLanguage("a");
        // Label attributes use max width 150 and alignment code 2, against 120 and code 1 for the
        // value texts. The text is the entry Dictionary returns for the key.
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
        // An unnamed label that is always new and stays out of the map; slot 1, after which
        // nextIndex is 2.
        Text text = new Text();
        addChildAt(text, nextIndex++);
        gridLayout.addItem(text);
        ImageAttributes imageAttributes2 = new ImageAttributes();
        imageAttributes2.nxSprite = this._nxSprite;
        imageAttributes2.setScaleX(0.7d);
        imageAttributes2.setScaleY(0.7d);
        // Coin icon in slot 2; nextIndex becomes 3. Attributes scale it by 0.7 on both axes.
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
        // A found object is reset with _reinitializeVariables(true); a missing one is created.
        // Both branches register it and place it at slot 3, leaving nextIndex at 4.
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
        // Slot 4; from here childIndex carries the cursor, set to 5.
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
        // Coin icon in slot 5; childIndex becomes 6.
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
        // Slot 6; the cursor returns to nextIndex, set to 7.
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
        // Unnamed label in slot 7; nextIndex becomes 8.
        Text text2 = new Text();
        addChildAt(text2, nextIndex);
        nextIndex++;
        gridLayout.addItem(text2);
        ImageAttributes imageAttributes4 = new ImageAttributes();
        imageAttributes4.nxSprite = this._nxSprite;
        imageAttributes4.setScaleX(0.7d);
        imageAttributes4.setScaleY(0.7d);
        // Coin icon in slot 8; childIndex is set to 9.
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
        // Slot 9; nextIndex becomes 10.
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
        // Button attributes: position 300, 330 with the button flag on.
        SpriteAttributes spriteAttributes = new SpriteAttributes();
        spriteAttributes.nxName = "okButton";
        spriteAttributes.nxSprite = this._nxSprite;
        spriteAttributes.setX(300.0d);
        spriteAttributes.setY(330.0d);
        spriteAttributes.setIsButton(true);
        // Placed in slot 10 without advancing nextIndex, so the trim bound below adds 1.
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
        // Removes trailing children until 11 remain. With 12 children, slot 11 is deleted once;
        // with 11 or fewer, nothing is deleted.
        while (_get_noOfChildren() > nextIndex + 1) {
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        // The map is published only after all five named objects are in it.
        this._nxDisplayObjects = hashMap;
    }
}
