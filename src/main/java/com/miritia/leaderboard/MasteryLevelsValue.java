/*
 * Shows one line of text, seeded with the placeholder "888.888s" in a 22-point NGBlack5 format,
 * inside a box at most 100 wide and 24 high; the Text is kept in the public text field. There is a
 * single state.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGBlack5;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;

public class MasteryLevelsValue extends Sprite
{
  /**
   * Reassigned on each build of the state to the newly created Text.
   */
  public Text text;
  
  public MasteryLevelsValue() throws Exception
  {
  }
  
  protected void _initializeStateInfos()
  {
    this._stateInfos = null;
    this._totalStates = 1;
  }
  
  protected void _showStateContentByIndex(int _stateIndex)
    throws Exception
  {
    HashMap _nxDisplayObjects = new HashMap();
    int _currentIndex = 0;
    

    TextAttributes textAttributes = new TextAttributes();
    textAttributes.nxName = "text";
    textAttributes.nxSprite = this;
    // The width and height caps work with single-line mode, so long values fall under the overflow
    // setting instead of wrapping.
    textAttributes.setMaxWidth(100.0D);
    textAttributes.setMaxHeight(24.0D);
    textAttributes.setAlign(3);
    textAttributes.setValign(6);
    textAttributes.setSingleLine(true);
    textAttributes.setOverflow(8);
    textAttributes.rightToLeftDictionaryLanguage = "a";
    TextFormat textFormat = new TextFormat();
    textFormat.font = new NGBlack5(false, false);
    textFormat.size = 22.0D;
    textFormat.color = -16764007;
    textFormat.align = 3;
    textFormat.letterSpacing = 0.0D;
    textFormat.lineSpacing = 2.0D;
    textAttributes.append("888.888s", textFormat);
    Text text = new Text();
    _nxDisplayObjects.put("text", text);
    addChildAt(text, _currentIndex++);
    this.text = text;
    // Removes any children beyond the one text just added.
    while (_get_noOfChildren() > _currentIndex) {
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    }
    this._nxDisplayObjects = _nxDisplayObjects;
  }
}
