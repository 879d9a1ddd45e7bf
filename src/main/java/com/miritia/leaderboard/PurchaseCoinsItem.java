/*
 * Builds one row of a coin-purchase list: a striped background, a coin image, a coins label, a
 * price label and a buy button, laid out in two visual states. `initialize` stores the two
 * strings, chooses the state from the row index, and then writes the strings into the two labels.
 * `_showStateContentByIndex` builds the children for the chosen state. It reuses the `Text` and
 * button objects it made on an earlier pass, so the fields keep pointing at the objects on screen.
 * `coinsText` and `priceText` are assigned only in `_showStateContentByIndex`, so that method must
 * have run before `initialize` edits the labels.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.CoinFront;
import com.miritia.leaderboard.images.PurchaseCoinsListBackground0;
import com.miritia.leaderboard.images.PurchaseCoinsListBackground1;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class PurchaseCoinsItem extends Sprite
{

   private Text coinsText;

   private Text priceText;

   public Sprite buyButton;

   public String coinsString;

   public String priceString;

   /**
    * Adapter for generic calls: argument 0 is the coins string, 1 the price string and 2 the row
    * index. The third argument is unboxed from Integer, so passing null there throws a
    * NullPointerException before `initialize` runs.
    */
   public Function _function_initialize = new Function(this)
   {
      public Object call(Object... _nxi_args) throws Exception
      {
         PurchaseCoinsItem.this.initialize((String) (_nxi_args[0]), (String) (_nxi_args[1]), (Integer) (_nxi_args[2]));
         return null;
      }
   };

   /**
    * The state is switched before either label is touched, because the labels written below are
    * the ones held in the fields after content is built.
    */
   public void initialize(String coinsString, String priceString, int itemIndex) throws Exception
   {
      this.coinsString = coinsString;
      this.priceString = priceString;
      // Even rows use state 0 and odd rows use state 1, so backgrounds alternate down the list:
      // index 4 gives state 0 and index 7 gives state 1. The index should be non-negative, because
      // Java keeps the sign: -3 % 2 is -1, and there is no state -1.
      _set_stateIndex(itemIndex % 2);
      // Only the `#[COINS]` token is swapped for the coins string, so the rest of the label's text
      // is kept. If the label does not contain that token, the coins string does not appear.
      this.coinsText.replaceText("#[COINS]", coinsString);
      // The price label is replaced as a whole, unlike the coins label, which only has a token
      // substituted.
      this.priceText._set_text(priceString);
   }

   public PurchaseCoinsItem() throws Exception
   {
   }

   /**
    * Declares exactly two states, indices 0 and 1, which match the two cases in
    * `_showStateContentByIndex` and the two values `itemIndex % 2` can produce.
    */
   protected void _initializeStateInfos()
   {
      this._stateInfos = new StateInfo[2];
      this._stateInfos[0] = new StateInfo(0, null, -1, -1, -1, null);
      this._stateInfos[1] = new StateInfo(1, null, -1, -1, -1, null);
      this._totalStates = 2;
   }

   /**
    * Each pass fills `_nxi_disps` with the named children, so only children placed in this pass
    * can be looked up by name afterwards.
    */
   protected void _showStateContentByIndex(int _nxi_index) throws Exception
   {
      HashMap _nxi_disps = new HashMap();
      SpriteAttributes _nxi_spriteAttrs = null;
      ImageAttributes _nxi_imageAttrs = null;
      TextAttributes _nxi_textAttrs = null;

      // Counts the children placed so far. It serves as the insertion index for each child and, at
      // the end, as the number of children to keep.
      int _nxi_childDepth = 0;
      switch (_nxi_index)
      {
         case 0:
         {
            _nxi_imageAttrs = new ImageAttributes();
            _nxi_imageAttrs.nxSprite = this;
            // The background is the only child that differs between the two states; every other
            // child and setting in case 1 repeats case 0. A new background image is made on each
            // pass rather than reused.
            this.addChildAt(new PurchaseCoinsListBackground0(), _nxi_childDepth++);

            _nxi_imageAttrs = new ImageAttributes();
            _nxi_imageAttrs.nxSprite = this;
            _nxi_imageAttrs.setX(25);
            _nxi_imageAttrs.setY(30);
            _nxi_imageAttrs.setScaleX(0.800000);
            _nxi_imageAttrs.setScaleY(0.800000);
            // A new coin image is created on each pass, so the previous pass's coin image is among
            // the leftovers removed at the end.
            this.addChildAt(new CoinFront(), _nxi_childDepth++);

            _nxi_textAttrs = new TextAttributes();
            _nxi_textAttrs.nxName = "coinsText";
            _nxi_textAttrs.nxSprite = this;
            _nxi_textAttrs.setX(50);
            _nxi_textAttrs.setY(30);
            _nxi_textAttrs.outlineEffects = new Array<OutlineEffect>();
            _nxi_textAttrs.outlineEffects.push(new OutlineEffect(0xff00539a, 2.000000, 0.000000, 0.000000, false));
            _nxi_textAttrs.setMaxWidth(140);
            _nxi_textAttrs.setMaxHeight(20);
            _nxi_textAttrs.setAlign(1);
            _nxi_textAttrs.setValign(6);
            _nxi_textAttrs.setSingleLine(true);
            _nxi_textAttrs.setOverflow(8);
            _nxi_textAttrs.rightToLeftDictionaryLanguage = "a";
            TextFormat _nxi_text__nxTempStyle = new TextFormat();
            _nxi_text__nxTempStyle.font = new NGCasualBlack(false, false);
            _nxi_text__nxTempStyle.size = 20;
            _nxi_text__nxTempStyle.color = 0xffffffff;
            _nxi_text__nxTempStyle.align = 1;
            _nxi_text__nxTempStyle.letterSpacing = 0.000000;
            _nxi_text__nxTempStyle.lineSpacing = 2.000000;
            _nxi_textAttrs.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), _nxi_text__nxTempStyle);
            // Reusing the existing label keeps the same object in `coinsText`, so code holding
            // that reference still points at what is displayed. It is reset with
            // `_reinitializeVariables(true)` rather than replaced.
            if (this.coinsText == null)
            {
               this.coinsText = new Text();
               _nxi_disps.put("coinsText", this.coinsText);
               this.addChildAt(this.coinsText, _nxi_childDepth++);
            }
            else
            {
               this.coinsText._reinitializeVariables(true);
               _nxi_disps.put("coinsText", this.coinsText);
               this.addChildAt(this.coinsText, _nxi_childDepth++);
            }
            _nxi_textAttrs = new TextAttributes();
            _nxi_textAttrs.nxName = "priceText";
            _nxi_textAttrs.nxSprite = this;
            _nxi_textAttrs.setX(200);
            _nxi_textAttrs.setY(30);
            _nxi_textAttrs.outlineEffects = new Array<OutlineEffect>();
            _nxi_textAttrs.outlineEffects.push(new OutlineEffect(0xff00539a, 2.000000, 0.000000, 0.000000, false));
            _nxi_textAttrs.setMaxWidth(70);
            _nxi_textAttrs.setMaxHeight(20);
            _nxi_textAttrs.setAlign(1);
            _nxi_textAttrs.setValign(6);
            _nxi_textAttrs.setSingleLine(true);
            _nxi_textAttrs.setOverflow(8);
            _nxi_textAttrs.rightToLeftDictionaryLanguage = "a";
            TextFormat _nxi_text1__nxTempStyle = new TextFormat();
            _nxi_text1__nxTempStyle.font = new NGCasualBlack(false, false);
            _nxi_text1__nxTempStyle.size = 20;
            _nxi_text1__nxTempStyle.color = 0xffffffff;
            _nxi_text1__nxTempStyle.align = 1;
            _nxi_text1__nxTempStyle.letterSpacing = 0.000000;
            _nxi_text1__nxTempStyle.lineSpacing = 2.000000;
            // The price label is built with this fixed text until `initialize` overwrites it with
            // `_set_text`.
            _nxi_textAttrs.append("US$ 8", _nxi_text1__nxTempStyle);
            if (this.priceText == null)
            {
               this.priceText = new Text();
               _nxi_disps.put("priceText", this.priceText);
               this.addChildAt(this.priceText, _nxi_childDepth++);
            }
            else
            {
               this.priceText._reinitializeVariables(true);
               _nxi_disps.put("priceText", this.priceText);
               this.addChildAt(this.priceText, _nxi_childDepth++);
            }
            _nxi_spriteAttrs = new SpriteAttributes();
            _nxi_spriteAttrs.nxName = "buyButton";
            _nxi_spriteAttrs.nxSprite = this;
            _nxi_spriteAttrs.setX(325);
            _nxi_spriteAttrs.setY(30);
            _nxi_spriteAttrs.setIsButton(true);
            // The button follows the same create-or-reset pattern as the labels. It is published
            // under `buyButton` so the name map and the public field refer to the same object.
            if (this.buyButton == null)
            {
               this.buyButton = new BuyButton();
               _nxi_disps.put("buyButton", this.buyButton);
               this.addChildAt(this.buyButton, _nxi_childDepth++);
            }
            else
            {
               this.buyButton._reinitializeVariables(true);
               _nxi_disps.put("buyButton", this.buyButton);
               this.addChildAt(this.buyButton, _nxi_childDepth++);
            }
            break;
         }

         // Mirrors case 0 child for child, so both states keep the same depth order: background,
         // coin, coins label, price label, button.
         case 1:
         {
            _nxi_imageAttrs = new ImageAttributes();
            _nxi_imageAttrs.nxSprite = this;
            this.addChildAt(new PurchaseCoinsListBackground1(), _nxi_childDepth++);

            _nxi_imageAttrs = new ImageAttributes();
            _nxi_imageAttrs.nxSprite = this;
            _nxi_imageAttrs.setX(25);
            _nxi_imageAttrs.setY(30);
            _nxi_imageAttrs.setScaleX(0.800000);
            _nxi_imageAttrs.setScaleY(0.800000);
            this.addChildAt(new CoinFront(), _nxi_childDepth++);

            _nxi_textAttrs = new TextAttributes();
            _nxi_textAttrs.nxName = "coinsText";
            _nxi_textAttrs.nxSprite = this;
            _nxi_textAttrs.setX(50);
            _nxi_textAttrs.setY(30);
            _nxi_textAttrs.outlineEffects = new Array<OutlineEffect>();
            _nxi_textAttrs.outlineEffects.push(new OutlineEffect(0xff00539a, 2.000000, 0.000000, 0.000000, false));
            _nxi_textAttrs.setMaxWidth(140);
            _nxi_textAttrs.setMaxHeight(20);
            _nxi_textAttrs.setAlign(1);
            _nxi_textAttrs.setValign(6);
            _nxi_textAttrs.setSingleLine(true);
            _nxi_textAttrs.setOverflow(8);
            _nxi_textAttrs.rightToLeftDictionaryLanguage = "a";
            TextFormat _nxi_text__nxTempStyle = new TextFormat();
            _nxi_text__nxTempStyle.font = new NGCasualBlack(false, false);
            _nxi_text__nxTempStyle.size = 20;
            _nxi_text__nxTempStyle.color = 0xffffffff;
            _nxi_text__nxTempStyle.align = 1;
            _nxi_text__nxTempStyle.letterSpacing = 0.000000;
            _nxi_text__nxTempStyle.lineSpacing = 2.000000;
            _nxi_textAttrs.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), _nxi_text__nxTempStyle);
            if (this.coinsText == null)
            {
               this.coinsText = new Text();
               _nxi_disps.put("coinsText", this.coinsText);
               this.addChildAt(this.coinsText, _nxi_childDepth++);
            }
            else
            {
               this.coinsText._reinitializeVariables(true);
               _nxi_disps.put("coinsText", this.coinsText);
               this.addChildAt(this.coinsText, _nxi_childDepth++);
            }
            _nxi_textAttrs = new TextAttributes();
            _nxi_textAttrs.nxName = "priceText";
            _nxi_textAttrs.nxSprite = this;
            _nxi_textAttrs.setX(200);
            _nxi_textAttrs.setY(30);
            _nxi_textAttrs.outlineEffects = new Array<OutlineEffect>();
            _nxi_textAttrs.outlineEffects.push(new OutlineEffect(0xff00539a, 2.000000, 0.000000, 0.000000, false));
            _nxi_textAttrs.setMaxWidth(70);
            _nxi_textAttrs.setMaxHeight(20);
            _nxi_textAttrs.setAlign(1);
            _nxi_textAttrs.setValign(6);
            _nxi_textAttrs.setSingleLine(true);
            _nxi_textAttrs.setOverflow(8);
            _nxi_textAttrs.rightToLeftDictionaryLanguage = "a";
            TextFormat _nxi_text1__nxTempStyle = new TextFormat();
            _nxi_text1__nxTempStyle.font = new NGCasualBlack(false, false);
            _nxi_text1__nxTempStyle.size = 20;
            _nxi_text1__nxTempStyle.color = 0xffffffff;
            _nxi_text1__nxTempStyle.align = 1;
            _nxi_text1__nxTempStyle.letterSpacing = 0.000000;
            _nxi_text1__nxTempStyle.lineSpacing = 2.000000;
            _nxi_textAttrs.append("US$ 8", _nxi_text1__nxTempStyle);
            if (this.priceText == null)
            {
               this.priceText = new Text();
               _nxi_disps.put("priceText", this.priceText);
               this.addChildAt(this.priceText, _nxi_childDepth++);
            }
            else
            {
               this.priceText._reinitializeVariables(true);
               _nxi_disps.put("priceText", this.priceText);
               this.addChildAt(this.priceText, _nxi_childDepth++);
            }
            _nxi_spriteAttrs = new SpriteAttributes();
            _nxi_spriteAttrs.nxName = "buyButton";
            _nxi_spriteAttrs.nxSprite = this;
            _nxi_spriteAttrs.setX(325);
            _nxi_spriteAttrs.setY(30);
            _nxi_spriteAttrs.setIsButton(true);
            if (this.buyButton == null)
            {
               this.buyButton = new BuyButton();
               _nxi_disps.put("buyButton", this.buyButton);
               this.addChildAt(this.buyButton, _nxi_childDepth++);
            }
            else
            {
               this.buyButton._reinitializeVariables(true);
               _nxi_disps.put("buyButton", this.buyButton);
               this.addChildAt(this.buyButton, _nxi_childDepth++);
            }
            break;
         }

      }
      // Deletes, from the end, every child beyond the count placed in this pass. For example, with
      // 5 placed and 7 present, the last two are deleted. An index other than 0 or 1 places
      // nothing, so every child is deleted.
      while (this._get_noOfChildren() > _nxi_childDepth)
      {
         ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
      }
      // The name map is replaced, not merged, so names from a previous pass that were not placed
      // again disappear.
      this._nxDisplayObjects = _nxi_disps;
   }

}
