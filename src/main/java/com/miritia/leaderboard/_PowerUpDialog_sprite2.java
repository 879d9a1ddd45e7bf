/*
 * Builds the single state of a panel: a separator image, three lines of label, coin icon and value
 * text laid out through a GridLayout, and an OK button. The four value texts and the button carry
 * nxNames. For each of them the owning sprite is asked for an existing object with that name; if
 * one is found it is reinitialized and re-added instead of being created anew. After every showing
 * the public fields point at these objects, and the map of named objects becomes
 * _nxDisplayObjects.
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

public class _PowerUpDialog_sprite2 extends Sprite
{
    /**
     * Value text at the end of the first line; reassigned on each showing to the reused or new
     * object named coinsText, so it is non-null once _showStateContentByIndex has run.
     */
    public Text coinsText;
    /**
     * Named text that opens the second grid line; its attributes use the 150 width and alignment
     * value of the fixed labels, and its content comes from the entry leaderboardAfterAdBonus.
     */
    public Text bonusPercentText;
    /**
     * Value text after the second coin icon, found or created under the name bonusCoinsText.
     */
    public Text bonusCoinsText;
    /**
     * Value text after the third coin icon, found or created under the name totalCoinsText; it is
     * the last grid item.
     */
    public Text totalCoinsText;
    /**
     * Button found or created under the name okButton; it is added as the last child and, unlike
     * the texts, is not given to the grid layout.
     */
    public OKButton okButton;
    
    public _PowerUpDialog_sprite2() throws Exception {}
    
    @Override protected void _initializeStateInfos()
    {
        _stateInfos = null;
        _totalStates = 1;
    }
    
    /**
     * Ignores __stateIndex, since _initializeStateInfos declares one state. Children are added in
     * a fixed order while __i_childIndex counts them, eleven in all, so each child's index equals
     * its position in this method. Nine of them are also handed to the grid in the same order.
     */
    @Override protected void _showStateContentByIndex(int __stateIndex) throws Exception
    {
    // Collects only the named objects: five keys, the four value texts and okButton. It becomes
    // _nxDisplayObjects at the end, whether each object was reused or newly created.
    HashMap __displayObjectStates = new HashMap<>();
    int __i_childIndex = 0;
    
    // Attributes for the separator image at (300, 235); the separator becomes child 0.
    ImageAttributes __ImageAttributes_0 = new ImageAttributes();
    __ImageAttributes_0.nxSprite = this._nxSprite;
    __ImageAttributes_0.setX(300.0);
    __ImageAttributes_0.setY(235.0);
    
    this.addChildAt(new CalculateSeparator(), __i_childIndex++);
    
    // The grid receives nine items as three triples of label, coin icon and value; itemXs and
    // itemYs each hold three offsets.
    GridLayout __GridLayout_0 = new GridLayout();
    __GridLayout_0._set_positionsAreBeforeScreenAdjust(true);
    __GridLayout_0._set_x(140.0);
    __GridLayout_0._set_y(170.0);
    __GridLayout_0._set_width(320.0);
    __GridLayout_0._set_itemXs(NumArray._newArray(new double[]{150.0, 180.0, 200.0}));
    __GridLayout_0._set_itemYs(NumArray._newArray(new double[]{0.0, 40.0, 90.0}));
    __GridLayout_0._set_rightToLeftDictionaryLanguage("a");
    
    // Label attributes for the first line: a single-line box 150 wide and 20 high with one outline
    // effect, filled from the entry leaderboardAfterAdYouEarned. The coinsText, bonusCoinsText and
    // totalCoinsText attributes differ from these only in a width of 120 and an alignment value of
    // 1 instead of 2.
    TextAttributes __TextAttributes_0 = new TextAttributes();
    __TextAttributes_0.nxSprite = this._nxSprite;
    Array __Array_0 = new Array<>();
    __Array_0.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
    __TextAttributes_0.outlineEffects = __Array_0;
    __TextAttributes_0.setMaxWidth(150.0);
    __TextAttributes_0.setMaxHeight(20.0);
    __TextAttributes_0.setAlign(2);
    __TextAttributes_0.setValign(6);
    __TextAttributes_0.setSingleLine(true);
    __TextAttributes_0.setOverflow(8);
    __TextAttributes_0.rightToLeftDictionaryLanguage = "a";
    TextFormat __TextFormat_2 = new TextFormat();
    __TextFormat_2.font = new NGCasualBlack(false, false);
    __TextFormat_2.size = 20.0;
    __TextFormat_2.color = -1;
    __TextFormat_2.align = 2;
    __TextFormat_2.letterSpacing = 0.0;
    __TextFormat_2.lineSpacing = 2.0;
    __TextAttributes_0.append(Dictionary.getEntry("leaderboardAfterAdYouEarned"), __TextFormat_2);
    
    // Unnamed label: always a new Text that is never looked up on the owning sprite, so it is not
    // in the name map.
    Text __Text_3 = new Text();
    
    this.addChildAt(__Text_3, __i_childIndex++);
    __GridLayout_0.addItem(__Text_3);
    
    // Coin icon attributes scaled 0.7 on both axes; each of the three lines gets its own new
    // CoinFront.
    ImageAttributes __ImageAttributes_4 = new ImageAttributes();
    __ImageAttributes_4.nxSprite = this._nxSprite;
    __ImageAttributes_4.setScaleX(0.7);
    __ImageAttributes_4.setScaleY(0.7);
    CoinFront __CoinFront_5 = new CoinFront();
    
    this.addChildAt(__CoinFront_5, __i_childIndex++);
    __GridLayout_0.addItem(__CoinFront_5);
    
    TextAttributes __TextAttributes_6 = new TextAttributes();
    __TextAttributes_6.nxName = "coinsText";
    __TextAttributes_6.nxSprite = this._nxSprite;
    Array __Array_7 = new Array<>();
    __Array_7.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
    __TextAttributes_6.outlineEffects = __Array_7;
    __TextAttributes_6.setMaxWidth(120.0);
    __TextAttributes_6.setMaxHeight(20.0);
    __TextAttributes_6.setAlign(1);
    __TextAttributes_6.setValign(6);
    __TextAttributes_6.setSingleLine(true);
    __TextAttributes_6.setOverflow(8);
    __TextAttributes_6.rightToLeftDictionaryLanguage = "a";
    TextFormat __TextFormat_9 = new TextFormat();
    __TextFormat_9.font = new NGCasualBlack(false, false);
    __TextFormat_9.size = 20.0;
    __TextFormat_9.color = -1;
    __TextFormat_9.align = 1;
    __TextFormat_9.letterSpacing = 0.0;
    __TextFormat_9.lineSpacing = 2.0;
    // All three coin value texts use the same entry, leaderboardPowerUpXCoins.
    __TextAttributes_6.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), __TextFormat_9);
    
    // reuse the named object from the owning sprite if it already exists
    coinsText = (Text) this._nxSprite.getDisplayObjectByNxName("coinsText");
    Text __Text_10;
    // Null means the owning sprite has nothing named coinsText, so a new Text is created, recorded
    // under that name and placed at the next child index.
    if(coinsText == null)
    {
      __Text_10 = new Text();
      __displayObjectStates.put("coinsText", __Text_10);
      this.addChildAt(__Text_10, __i_childIndex++);
    }
    else
    {
      // Reuse path: the existing object is reinitialized with _reinitializeVariables(true),
      // recorded in the map and placed at the same child index a new one would take, so child
      // order is the same on both paths.
      __Text_10 = coinsText;
      coinsText._reinitializeVariables(true);
      __displayObjectStates.put("coinsText", coinsText);
      this.addChildAt(coinsText, __i_childIndex++);
    }
    // Both branches leave __Text_10 pointing at the object just placed, so the field and the grid
    // item are one and the same object.
    coinsText = __Text_10;
    // Third grid item, closing the first line after its label and coin icon.
    __GridLayout_0.addItem(__Text_10);
    
    TextAttributes __TextAttributes_12 = new TextAttributes();
    __TextAttributes_12.nxName = "bonusPercentText";
    __TextAttributes_12.nxSprite = this._nxSprite;
    Array __Array_13 = new Array<>();
    __Array_13.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
    __TextAttributes_12.outlineEffects = __Array_13;
    __TextAttributes_12.setMaxWidth(150.0);
    __TextAttributes_12.setMaxHeight(20.0);
    __TextAttributes_12.setAlign(2);
    __TextAttributes_12.setValign(6);
    __TextAttributes_12.setSingleLine(true);
    __TextAttributes_12.setOverflow(8);
    __TextAttributes_12.rightToLeftDictionaryLanguage = "a";
    TextFormat __TextFormat_15 = new TextFormat();
    __TextFormat_15.font = new NGCasualBlack(false, false);
    __TextFormat_15.size = 20.0;
    __TextFormat_15.color = -1;
    __TextFormat_15.align = 2;
    __TextFormat_15.letterSpacing = 0.0;
    __TextFormat_15.lineSpacing = 2.0;
    __TextAttributes_12.append(Dictionary.getEntry("leaderboardAfterAdBonus"), __TextFormat_15);
    
    // Same lookup-or-create pattern as coinsText, under the name bonusPercentText.
    bonusPercentText = (Text) this._nxSprite.getDisplayObjectByNxName("bonusPercentText");
    Text __Text_16;
    if(bonusPercentText == null)
    {
      __Text_16 = new Text();
      __displayObjectStates.put("bonusPercentText", __Text_16);
      this.addChildAt(__Text_16, __i_childIndex++);
    }
    else
    {
      __Text_16 = bonusPercentText;
      bonusPercentText._reinitializeVariables(true);
      __displayObjectStates.put("bonusPercentText", bonusPercentText);
      this.addChildAt(bonusPercentText, __i_childIndex++);
    }
    bonusPercentText = __Text_16;
    // Fourth grid item, opening the second line.
    __GridLayout_0.addItem(__Text_16);
    
    ImageAttributes __ImageAttributes_18 = new ImageAttributes();
    __ImageAttributes_18.nxSprite = this._nxSprite;
    __ImageAttributes_18.setScaleX(0.7);
    __ImageAttributes_18.setScaleY(0.7);
    CoinFront __CoinFront_19 = new CoinFront();
    
    this.addChildAt(__CoinFront_19, __i_childIndex++);
    // Coin icon in the middle of the second line.
    __GridLayout_0.addItem(__CoinFront_19);
    
    TextAttributes __TextAttributes_20 = new TextAttributes();
    __TextAttributes_20.nxName = "bonusCoinsText";
    __TextAttributes_20.nxSprite = this._nxSprite;
    Array __Array_21 = new Array<>();
    __Array_21.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
    __TextAttributes_20.outlineEffects = __Array_21;
    __TextAttributes_20.setMaxWidth(120.0);
    __TextAttributes_20.setMaxHeight(20.0);
    __TextAttributes_20.setAlign(1);
    __TextAttributes_20.setValign(6);
    __TextAttributes_20.setSingleLine(true);
    __TextAttributes_20.setOverflow(8);
    __TextAttributes_20.rightToLeftDictionaryLanguage = "a";
    TextFormat __TextFormat_23 = new TextFormat();
    __TextFormat_23.font = new NGCasualBlack(false, false);
    __TextFormat_23.size = 20.0;
    __TextFormat_23.color = -1;
    __TextFormat_23.align = 1;
    __TextFormat_23.letterSpacing = 0.0;
    __TextFormat_23.lineSpacing = 2.0;
    __TextAttributes_20.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), __TextFormat_23);
    
    // Lookup-or-create for bonusCoinsText, which follows the second coin icon.
    bonusCoinsText = (Text) this._nxSprite.getDisplayObjectByNxName("bonusCoinsText");
    Text __Text_24;
    if(bonusCoinsText == null)
    {
      __Text_24 = new Text();
      __displayObjectStates.put("bonusCoinsText", __Text_24);
      this.addChildAt(__Text_24, __i_childIndex++);
    }
    else
    {
      __Text_24 = bonusCoinsText;
      bonusCoinsText._reinitializeVariables(true);
      __displayObjectStates.put("bonusCoinsText", bonusCoinsText);
      this.addChildAt(bonusCoinsText, __i_childIndex++);
    }
    bonusCoinsText = __Text_24;
    // Sixth grid item, closing the second line.
    __GridLayout_0.addItem(__Text_24);
    
    // Label of the third line, from the entry leaderboardTotalText, with the same settings as the
    // first label.
    TextAttributes __TextAttributes_26 = new TextAttributes();
    __TextAttributes_26.nxSprite = this._nxSprite;
    Array __Array_27 = new Array<>();
    __Array_27.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
    __TextAttributes_26.outlineEffects = __Array_27;
    __TextAttributes_26.setMaxWidth(150.0);
    __TextAttributes_26.setMaxHeight(20.0);
    __TextAttributes_26.setAlign(2);
    __TextAttributes_26.setValign(6);
    __TextAttributes_26.setSingleLine(true);
    __TextAttributes_26.setOverflow(8);
    __TextAttributes_26.rightToLeftDictionaryLanguage = "a";
    TextFormat __TextFormat_29 = new TextFormat();
    __TextFormat_29.font = new NGCasualBlack(false, false);
    __TextFormat_29.size = 20.0;
    __TextFormat_29.color = -1;
    __TextFormat_29.align = 2;
    __TextFormat_29.letterSpacing = 0.0;
    __TextFormat_29.lineSpacing = 2.0;
    __TextAttributes_26.append(Dictionary.getEntry("leaderboardTotalText"), __TextFormat_29);
    
    // Unnamed and always new, like the first label.
    Text __Text_30 = new Text();
    
    this.addChildAt(__Text_30, __i_childIndex++);
    __GridLayout_0.addItem(__Text_30);
    
    ImageAttributes __ImageAttributes_31 = new ImageAttributes();
    __ImageAttributes_31.nxSprite = this._nxSprite;
    __ImageAttributes_31.setScaleX(0.7);
    __ImageAttributes_31.setScaleY(0.7);
    CoinFront __CoinFront_32 = new CoinFront();
    
    this.addChildAt(__CoinFront_32, __i_childIndex++);
    // Coin icon in the middle of the third line.
    __GridLayout_0.addItem(__CoinFront_32);
    
    TextAttributes __TextAttributes_33 = new TextAttributes();
    __TextAttributes_33.nxName = "totalCoinsText";
    __TextAttributes_33.nxSprite = this._nxSprite;
    Array __Array_34 = new Array<>();
    __Array_34.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
    __TextAttributes_33.outlineEffects = __Array_34;
    __TextAttributes_33.setMaxWidth(120.0);
    __TextAttributes_33.setMaxHeight(20.0);
    __TextAttributes_33.setAlign(1);
    __TextAttributes_33.setValign(6);
    __TextAttributes_33.setSingleLine(true);
    __TextAttributes_33.setOverflow(8);
    __TextAttributes_33.rightToLeftDictionaryLanguage = "a";
    TextFormat __TextFormat_36 = new TextFormat();
    __TextFormat_36.font = new NGCasualBlack(false, false);
    __TextFormat_36.size = 20.0;
    __TextFormat_36.color = -1;
    __TextFormat_36.align = 1;
    __TextFormat_36.letterSpacing = 0.0;
    __TextFormat_36.lineSpacing = 2.0;
    __TextAttributes_33.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), __TextFormat_36);
    
    // Lookup-or-create for totalCoinsText, the ninth and last grid item.
    totalCoinsText = (Text) this._nxSprite.getDisplayObjectByNxName("totalCoinsText");
    Text __Text_37;
    if(totalCoinsText == null)
    {
      __Text_37 = new Text();
      __displayObjectStates.put("totalCoinsText", __Text_37);
      this.addChildAt(__Text_37, __i_childIndex++);
    }
    else
    {
      __Text_37 = totalCoinsText;
      totalCoinsText._reinitializeVariables(true);
      __displayObjectStates.put("totalCoinsText", totalCoinsText);
      this.addChildAt(totalCoinsText, __i_childIndex++);
    }
    totalCoinsText = __Text_37;
    __GridLayout_0.addItem(__Text_37);
    
    // The button's attributes place it at (300, 330), below the separator at (300, 235), and mark
    // it as a button.
    SpriteAttributes __SpriteAttributes_38 = new SpriteAttributes();
    __SpriteAttributes_38.nxName = "okButton";
    __SpriteAttributes_38.nxSprite = this._nxSprite;
    __SpriteAttributes_38.setX(300.0);
    __SpriteAttributes_38.setY(330.0);
    __SpriteAttributes_38.setIsButton(true);
    
    // The cast requires that an object named okButton be an OKButton; otherwise a
    // ClassCastException ends the showing.
    okButton = (OKButton) this._nxSprite.getDisplayObjectByNxName("okButton");
    OKButton __OKButton_39;
    if(okButton == null)
    {
      __OKButton_39 = new OKButton();
      __displayObjectStates.put("okButton", __OKButton_39);
      this.addChildAt(__OKButton_39, __i_childIndex++);
    }
    else
    {
      __OKButton_39 = okButton;
      okButton._reinitializeVariables(true);
      __displayObjectStates.put("okButton", okButton);
      this.addChildAt(okButton, __i_childIndex++);
    }
    // okButton now refers to the eleventh and last child placed.
    okButton = __OKButton_39;
    
    // With eleven children placed, __i_childIndex is 11; any children beyond that are deleted from
    // the end, with the count re-read on each pass.
    while (this._get_noOfChildren() > __i_childIndex)
    {
      ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
    }
    // Replaces the previous name map rather than merging into it, so only the five names
    // registered above remain.
    this._nxDisplayObjects = __displayObjectStates;
    }
}
