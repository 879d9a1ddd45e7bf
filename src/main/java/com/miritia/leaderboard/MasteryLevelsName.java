/*
 * Builds a one-state heading whose only child is a Text filled from the dictionary entry
 * "leaderboardMasteryText", with a 24-point NGCasualBlack format and an outline effect.
 * _initializeStateInfos declares the single state; _showStateContentByIndex creates the text,
 * stores it in the inherited text field and in the name map, then deletes any surplus children.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.OutlineEffect;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class MasteryLevelsName extends Heading
{
  public MasteryLevelsName() throws Exception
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
    // The previous map is replaced wholesale at the end, so name lookups only see children built
    // by this call.
    HashMap _nxDisplayObjects = new HashMap();
    int _currentIndex = 0;
    

    TextAttributes textAttributes = new TextAttributes();
    textAttributes.nxName = "text";
    textAttributes.nxSprite = this;
    Array textEffects = new Array();
    textEffects.push(new OutlineEffect(1275068416, 0.0D, 90.0D, 2.0D, false));
    textAttributes.outlineEffects = textEffects;
    textAttributes.setAlign(3);
    textAttributes.setValign(6);
    textAttributes.setShrinkWidth(true);
    textAttributes.rightToLeftDictionaryLanguage = "a";
    TextFormat textFormat = new TextFormat();
    textFormat.font = new NGCasualBlack(false, false);
    textFormat.size = 24.0D;
    textFormat.color = -1;
    textFormat.align = 3;
    textFormat.letterSpacing = 0.0D;
    textFormat.lineSpacing = 2.0D;
    textAttributes.append(Dictionary.getEntry("leaderboardMasteryText"), textFormat);
    Text text = new Text();
    _nxDisplayObjects.put("text", text);
    addChildAt(text, _currentIndex++);
    this.text = text;
    // Deletes from the last child down until only the children added here remain, so leftovers
    // from an earlier build are dropped.
    while (_get_noOfChildren() > _currentIndex) {
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    }
    this._nxDisplayObjects = _nxDisplayObjects;
  }
}
