/*
 * Draws a small button in three states: a Button image narrowed to 0.77 of its width, with a label
 * over it whose text is looked up under the key leaderboardYes. States 0 and 2 match, and state 1
 * enlarges both parts.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class YesButton
extends Sprite
{
	public YesButton() throws Exception {}

	@Override
	protected void _initializeStateInfos() {
		// There are three entries, one for each case handled below, with _totalStates set to the
		// same count.
		_stateInfos = new StateInfo[3];
		_stateInfos[0] = new StateInfo(0,null,15,-1,-1,null);
		_stateInfos[1] = new StateInfo(1,null,14,-1,-1,null);
		_stateInfos[2] = new StateInfo(2,null,1,-1,-1,null);
		_totalStates = 3;
	}

	@Override
	protected void _showStateContentByIndex(int pIndex) throws Exception {
		HashMap displayObjects = new HashMap();
		int displayObjectIndex = 0;
		switch(pIndex) {
			case 0:
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					// Only the width is scaled, and no Y scale is set in this state.
					nxAttributes.setScaleX(0.77);
					com.miritia.leaderboard.images.Button displayObject = new com.miritia.leaderboard.images.Button();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					TextAttributes nxAttributes = new TextAttributes();
					nxAttributes.nxSprite = this;
					// The label is bounded to an 80 by 30 box and, unlike the state 1 label, is
					// given no scale of its own.
					nxAttributes.setMaxWidth(80.0);
					nxAttributes.setMaxHeight(30.0);
					nxAttributes.setAlign(3);
					nxAttributes.setValign(6);
					nxAttributes.setOverflow(8);
					nxAttributes.rightToLeftDictionaryLanguage = "a";
					TextFormat textFormat = new TextFormat();
					textFormat.font = new NGCasualBlack(false,false);
					textFormat.size = 22.0;
					textFormat.color = -1;
					textFormat.align = 3;
					textFormat.letterSpacing = 0.0;
					textFormat.lineSpacing = 2.0;
					// The displayed word comes from the Dictionary entry for this key.
					nxAttributes.append(Dictionary.getEntry("leaderboardYes"),textFormat);
					Text displayObject = new Text();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				break;
			case 1:
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					// The background grows to 0.8 wide, close to 0.77 times 1.05 (about 0.81), and
					// to 1.05 tall. The label below is scaled 1.05 in both directions within the
					// same 80 by 30 limits.
					nxAttributes.setScaleX(0.8);
					nxAttributes.setScaleY(1.05);
					com.miritia.leaderboard.images.Button displayObject = new com.miritia.leaderboard.images.Button();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					TextAttributes nxAttributes = new TextAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setScaleX(1.05);
					nxAttributes.setScaleY(1.05);
					nxAttributes.setMaxWidth(80.0);
					nxAttributes.setMaxHeight(30.0);
					nxAttributes.setAlign(3);
					nxAttributes.setValign(6);
					nxAttributes.setOverflow(8);
					nxAttributes.rightToLeftDictionaryLanguage = "a";
					TextFormat textFormat = new TextFormat();
					textFormat.font = new NGCasualBlack(false,false);
					textFormat.size = 22.0;
					textFormat.color = -1;
					textFormat.align = 3;
					textFormat.letterSpacing = 0.0;
					textFormat.lineSpacing = 2.0;
					nxAttributes.append(Dictionary.getEntry("leaderboardYes"),textFormat);
					Text displayObject = new Text();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				break;
			case 2:
				{
					// This state is identical to state 0.
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setScaleX(0.77);
					com.miritia.leaderboard.images.Button displayObject = new com.miritia.leaderboard.images.Button();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					TextAttributes nxAttributes = new TextAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setMaxWidth(80.0);
					nxAttributes.setMaxHeight(30.0);
					nxAttributes.setAlign(3);
					nxAttributes.setValign(6);
					nxAttributes.setOverflow(8);
					nxAttributes.rightToLeftDictionaryLanguage = "a";
					TextFormat textFormat = new TextFormat();
					textFormat.font = new NGCasualBlack(false,false);
					textFormat.size = 22.0;
					textFormat.color = -1;
					textFormat.align = 3;
					textFormat.letterSpacing = 0.0;
					textFormat.lineSpacing = 2.0;
					nxAttributes.append(Dictionary.getEntry("leaderboardYes"),textFormat);
					Text displayObject = new Text();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				break;
		 }
		while(this._get_noOfChildren() > displayObjectIndex)
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		_nxDisplayObjects = displayObjects;
	}

}
