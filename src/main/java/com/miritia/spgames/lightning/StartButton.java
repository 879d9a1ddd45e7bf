/*
 * Builds the two-state button that Title places on its screen. State 0 constructs the image class
 * named with MouseOut, and state 1 the one named with MouseOver. Each state adds the image first
 * and a caption Text second, with identical caption settings read from the dictionary key
 * "startButtonText". After the switch, children beyond the two just added are deleted from the
 * end, and a fresh name map replaces _nxDisplayObjects.
 */
package com.miritia.spgames.lightning;

import com.miritia.spgames.lightning.fonts.NGBlack3;
import com.miritia.spgames.lightning.images.StartButtonButtonMouseOut;
import com.miritia.spgames.lightning.images.StartButtonButtonMouseOver;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class StartButton extends Sprite {
	public StartButton() throws Exception {
	}
	
	protected void _initializeStateInfos() {
		// Entry indices 0 and 1 line up with the two switch cases below.
		this._stateInfos = new StateInfo[2];
		this._stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		this._stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		this._totalStates = 2;
	}
	
	protected void _showStateContentByIndex(int index) throws Exception {
		HashMap nxDisplayObjects = new HashMap();
		int _iDisplayObjects = 0;
		// Any other index adds nothing, so the trailing loop removes all children and the sprite
		// is left empty.
		switch (index)
		{
			case 0:
			{
				ImageAttributes ia_0 = new ImageAttributes();
				StartButtonButtonMouseOut _tempSprite_0;
				ia_0.nxSprite = this;
				_tempSprite_0 = new StartButtonButtonMouseOut();
				addChildAt(_tempSprite_0, _iDisplayObjects++);
				
				TextAttributes ta_1 = new TextAttributes();
				Text _tempSprite_1;
				ta_1.nxSprite = this;
				// A 120 by 22 box is used with a size-22 font, so the box height matches one line
				// at that size.
				ta_1.setMaxWidth(120);
				ta_1.setMaxHeight(22);
				ta_1.setAlign(3);
				ta_1.setValign(6);
				ta_1.setOverflow(8);
				ta_1.rightToLeftDictionaryLanguage = "a";
				TextFormat ntf_1_0 = new TextFormat();
				ntf_1_0.font = new NGBlack3(false, false);
				ntf_1_0.size = 22;
				ntf_1_0.color = -16759476;
				ntf_1_0.align = 3;
				ntf_1_0.letterSpacing = 0;
				ntf_1_0.lineSpacing = 1.75;
				// A non-String value under "startButtonText" makes this cast throw
				// ClassCastException.
				ta_1.append(((String)Dictionary.getEntry("startButtonText")), ntf_1_0);
				_tempSprite_1 = new Text();
				addChildAt(_tempSprite_1, _iDisplayObjects++);
				
				break;
			}
			case 1:
			{
				// Mirrors case 0 except for the image class.
				ImageAttributes ia_0 = new ImageAttributes();
				StartButtonButtonMouseOver _tempSprite_0;
				ia_0.nxSprite = this;
				_tempSprite_0 = new StartButtonButtonMouseOver();
				addChildAt(_tempSprite_0, _iDisplayObjects++);
				
				TextAttributes ta_1 = new TextAttributes();
				Text _tempSprite_1;
				ta_1.nxSprite = this;
				ta_1.setMaxWidth(120);
				ta_1.setMaxHeight(22);
				ta_1.setAlign(3);
				ta_1.setValign(6);
				ta_1.setOverflow(8);
				ta_1.rightToLeftDictionaryLanguage = "a";
				TextFormat ntf_1_0 = new TextFormat();
				ntf_1_0.font = new NGBlack3(false, false);
				ntf_1_0.size = 22;
				ntf_1_0.color = -16759476;
				ntf_1_0.align = 3;
				ntf_1_0.letterSpacing = 0;
				ntf_1_0.lineSpacing = 1.75;
				ta_1.append(((String)Dictionary.getEntry("startButtonText")), ntf_1_0);
				_tempSprite_1 = new Text();
				addChildAt(_tempSprite_1, _iDisplayObjects++);
				
				break;
			}
		}
		
		// Removes the last child until only the children added in this pass remain. For example,
		// with 2 added and 4 present it deletes 2. The loop depends on deleteObject lowering
		// _get_noOfChildren(), or it would never finish.
		while (_get_noOfChildren() > _iDisplayObjects)
		{
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		// No child is put into the map here, so the installed map is empty.
		this._nxDisplayObjects = nxDisplayObjects;
	}
}
