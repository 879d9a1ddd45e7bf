/*
 * Draws a small minus button in four states, each made of a background image followed by a
 * single-character text. The three unnamed table entries carry the values 15, 14 and 1 in their
 * third field, while the last entry is the named disabled state. _showStateContentByIndex places
 * the two children for the chosen index, deletes any extras left from a previous state and
 * publishes a name map. That map stays empty, because no child here is registered by name.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button;
import com.miritia.leaderboard.images.ButtonGrey;

import java.util.HashMap;

import bririvia.display.DisplayObject;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;

public class MinusButton extends Sprite {
	public MinusButton() throws Exception {
	}
	
	/**
	 * Index 3 is the only entry that has a name, disabled; the other three have a null name.
	 */
	protected void _initializeStateInfos() {
		_stateInfos = new StateInfo[4];
		_stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		_stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		_stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
		_stateInfos[3] = new StateInfo(3, "disabled", -1, -1, -1, null);
		_totalStates = 4;
	}
	
	protected void _showStateContentByIndex(int _nx_stateIndex) throws Exception {
		int _nx_displayObjectIndex = 0;
		HashMap<String, DisplayObject> _nx_displayObjectHashMap = new HashMap<String, DisplayObject>();
		DisplayObject _nx_object = null;
		switch(_nx_stateIndex) {
			// Indexes 0 and 2 build identical content, so a change to one must be copied to the
			// other.
			case 0:
			{
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.21);
				imageAttributes.setScaleY(0.59);
				_nx_object = new Button();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes minusSymbolTextAttributes = new TextAttributes();
				minusSymbolTextAttributes.nxSprite = this;
				// The symbol is drawn 3 above the origin in every state, with the same size-30
				// format apart from colour in the disabled case.
				minusSymbolTextAttributes.setY(-3.0);
				minusSymbolTextAttributes.setAlign(3);
				minusSymbolTextAttributes.setValign(6);
				minusSymbolTextAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat minusSymbolTextFormat0 = new TextFormat();
				minusSymbolTextFormat0.font = new NGCasualBlack(false,false);
				minusSymbolTextFormat0.size = 30.0;
				minusSymbolTextFormat0.color = -1;
				minusSymbolTextFormat0.align = 3;
				minusSymbolTextFormat0.letterSpacing = 0.0;
				minusSymbolTextFormat0.lineSpacing = 2.0;
				minusSymbolTextAttributes.append("-", minusSymbolTextFormat0);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			case 1:
			{
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				// This background is slightly larger, 0.22 by 0.62 against 0.21 by 0.59. That is
				// about 1.05 in each direction (0.22 / 0.21 ≈ 1.048, 0.62 / 0.59 ≈ 1.051), in step
				// with the 1.05 text scale set below.
				imageAttributes.setScaleX(0.22);
				imageAttributes.setScaleY(0.62);
				_nx_object = new Button();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes minusSymbolTextAttributes = new TextAttributes();
				minusSymbolTextAttributes.nxSprite = this;
				minusSymbolTextAttributes.setY(-3.0);
				minusSymbolTextAttributes.setScaleX(1.05);
				minusSymbolTextAttributes.setScaleY(1.05);
				minusSymbolTextAttributes.setAlign(3);
				minusSymbolTextAttributes.setValign(6);
				minusSymbolTextAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat minusSymbolTextFormat1 = new TextFormat();
				minusSymbolTextFormat1.font = new NGCasualBlack(false,false);
				minusSymbolTextFormat1.size = 30.0;
				minusSymbolTextFormat1.color = -1;
				minusSymbolTextFormat1.align = 3;
				minusSymbolTextFormat1.letterSpacing = 0.0;
				minusSymbolTextFormat1.lineSpacing = 2.0;
				minusSymbolTextAttributes.append("-", minusSymbolTextFormat1);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			case 2:
			{
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.21);
				imageAttributes.setScaleY(0.59);
				_nx_object = new Button();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes minusSymbolTextAttributes = new TextAttributes();
				minusSymbolTextAttributes.nxSprite = this;
				minusSymbolTextAttributes.setY(-3.0);
				minusSymbolTextAttributes.setAlign(3);
				minusSymbolTextAttributes.setValign(6);
				minusSymbolTextAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat minusSymbolTextFormat2 = new TextFormat();
				minusSymbolTextFormat2.font = new NGCasualBlack(false,false);
				minusSymbolTextFormat2.size = 30.0;
				minusSymbolTextFormat2.color = -1;
				minusSymbolTextFormat2.align = 3;
				minusSymbolTextFormat2.letterSpacing = 0.0;
				minusSymbolTextFormat2.lineSpacing = 2.0;
				minusSymbolTextAttributes.append("-", minusSymbolTextFormat2);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			case 3:
			{
				// The disabled look swaps the Button image for ButtonGrey and the text colour from
				// -1 to -5066062, keeping the scale and position of index 0.
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.21);
				imageAttributes.setScaleY(0.59);
				_nx_object = new ButtonGrey();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes minusSymbolTextAttributes = new TextAttributes();
				minusSymbolTextAttributes.nxSprite = this;
				minusSymbolTextAttributes.setY(-3.0);
				minusSymbolTextAttributes.setAlign(3);
				minusSymbolTextAttributes.setValign(6);
				minusSymbolTextAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat minusSymbolTextFormat3 = new TextFormat();
				minusSymbolTextFormat3.font = new NGCasualBlack(false,false);
				minusSymbolTextFormat3.size = 30.0;
				minusSymbolTextFormat3.color = -5066062;
				minusSymbolTextFormat3.align = 3;
				minusSymbolTextFormat3.letterSpacing = 0.0;
				minusSymbolTextFormat3.lineSpacing = 2.0;
				minusSymbolTextAttributes.append("-", minusSymbolTextFormat3);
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
		// Assigned every time so that lookups by name never see objects from an earlier state.
		_nxDisplayObjects = _nx_displayObjectHashMap;
	}
	
}
