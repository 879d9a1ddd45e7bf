/*
 * Draws a labelled button in three states, each a background image plus a text label taken from
 * the leaderboardNo dictionary entry. Indexes 0 and 2 build the same content, and index 1 is a
 * slightly enlarged copy; unlike MinusButton there is no disabled entry. _showStateContentByIndex
 * places both children, deletes any extras from a previous state and publishes an empty name map.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button;

import java.util.HashMap;

import bririvia.display.DisplayObject;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class NoButton extends Sprite {
	public NoButton() throws Exception {
	}
	
	protected void _initializeStateInfos() {
		// None of the three entries has a name; they differ in the values 15, 14 and 1 of the
		// third field.
		_stateInfos = new StateInfo[3];
		_stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		_stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		_stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
		_totalStates = 3;
	}
	
	protected void _showStateContentByIndex(int _nx_stateIndex) throws Exception {
		int _nx_displayObjectIndex = 0;
		HashMap<String, DisplayObject> _nx_displayObjectHashMap = new HashMap<String, DisplayObject>();
		DisplayObject _nx_object = null;
		switch(_nx_stateIndex) {
			case 0:
			{
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				// Only the width of the background is scaled here. The label is bounded by
				// setMaxWidth 80 and setMaxHeight 30, and since the label comes from the
				// dictionary, those limits apply whatever its length in each language.
				imageAttributes.setScaleX(0.77);
				_nx_object = new Button();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setMaxWidth(80.0);
				textAttributes.setMaxHeight(30.0);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textTextFormat0 = new TextFormat();
				textTextFormat0.font = new NGCasualBlack(false,false);
				textTextFormat0.size = 22.0;
				textTextFormat0.color = -1;
				textTextFormat0.align = 3;
				textTextFormat0.letterSpacing = 0.0;
				textTextFormat0.lineSpacing = 2.0;
				textAttributes.append(Dictionary.getEntry("leaderboardNo"), textTextFormat0);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			case 1:
			{
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				// Enlarged variant: the background grows by 0.8 / 0.77 ≈ 1.04 in width and 1.05 in
				// height, and the label is scaled 1.05 while keeping the same 80 by 30 limits.
				imageAttributes.setScaleX(0.8);
				imageAttributes.setScaleY(1.05);
				_nx_object = new Button();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setScaleX(1.05);
				textAttributes.setScaleY(1.05);
				textAttributes.setMaxWidth(80.0);
				textAttributes.setMaxHeight(30.0);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textTextFormat1 = new TextFormat();
				textTextFormat1.font = new NGCasualBlack(false,false);
				textTextFormat1.size = 22.0;
				textTextFormat1.color = -1;
				textTextFormat1.align = 3;
				textTextFormat1.letterSpacing = 0.0;
				textTextFormat1.lineSpacing = 2.0;
				textAttributes.append(Dictionary.getEntry("leaderboardNo"), textTextFormat1);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			case 2:
			{
				// Identical to index 0, so a change to the default look must be copied here as
				// well.
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.77);
				_nx_object = new Button();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setMaxWidth(80.0);
				textAttributes.setMaxHeight(30.0);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textTextFormat2 = new TextFormat();
				textTextFormat2.font = new NGCasualBlack(false,false);
				textTextFormat2.size = 22.0;
				textTextFormat2.color = -1;
				textTextFormat2.align = 3;
				textTextFormat2.letterSpacing = 0.0;
				textTextFormat2.lineSpacing = 2.0;
				textAttributes.append(Dictionary.getEntry("leaderboardNo"), textTextFormat2);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			// An unknown index places nothing, so every existing child is deleted below.
			default:
			break;
		}
		// Remove children left over from the previous state
		while(_get_noOfChildren() > _nx_displayObjectIndex) {
			// Each pass deletes the current last child until only the two children placed in this
			// call remain.
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren()-1));
		}
		// The map is replaced on every rebuild and stays empty, since no child in this class is
		// registered by name.
		_nxDisplayObjects = _nx_displayObjectHashMap;
	}
	
}
