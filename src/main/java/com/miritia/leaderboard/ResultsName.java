/*
 * Builds a single-state sprite holding one text label. The label starts with the literal text
 * `Score` in a 24-point font, inside a 100-by-40 box whose width can shrink. The label is exposed
 * through the public `text` field and under the name `text`.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;

public class ResultsName extends Sprite
{

   public Text text;

   public ResultsName()throws Exception
   {
   }

   /**
    * There is no state table, and the total is set to 1, so content is built through the single
    * pass below with no per-state branching.
    */
   protected void _initializeStateInfos()
   {
      this._stateInfos = null;
      this._totalStates = 1;
   }

   /**
    * The index is not read, because there is only one state.
    */
   protected void _showStateContentByIndex(int _nxi_index) throws Exception
   {
      HashMap _nxi_disps = new HashMap();
      TextAttributes _nxi_textAttrs = null;

      int _nxi_childDepth = 0;
      _nxi_textAttrs = new TextAttributes();
      _nxi_textAttrs.nxName = "text";
      _nxi_textAttrs.nxSprite = this;
      _nxi_textAttrs.setMaxWidth(100);
      _nxi_textAttrs.setMaxHeight(40);
      _nxi_textAttrs.setAlign(3);
      _nxi_textAttrs.setValign(6);
      _nxi_textAttrs.setOverflow(8);
      _nxi_textAttrs.setShrinkWidth(true);
      _nxi_textAttrs.rightToLeftDictionaryLanguage = "a";
      TextFormat _nxi_text__nxTempStyle = new TextFormat();
      _nxi_text__nxTempStyle.font = new NGCasualBlack(false, false);
      _nxi_text__nxTempStyle.size = 24;
      _nxi_text__nxTempStyle.color = 0xffffffff;
      _nxi_text__nxTempStyle.align = 3;
      _nxi_text__nxTempStyle.letterSpacing = 0.000000;
      _nxi_text__nxTempStyle.lineSpacing = 2.000000;
      _nxi_textAttrs.append("Score", _nxi_text__nxTempStyle);
      // Unlike the reuse pattern elsewhere, a new label is created on every pass and replaces the
      // field. Any previously held reference then points at the label that the trim below removes.
      this.text = new Text();
      _nxi_disps.put("text", this.text);
      this.addChildAt(this.text, _nxi_childDepth++);
      // Deletes, from the end, every child beyond the one label placed in this pass, which
      // includes the label from a previous pass.
      while (this._get_noOfChildren() > _nxi_childDepth)
      {
         ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
      }
      this._nxDisplayObjects = _nxi_disps;
   }

}
