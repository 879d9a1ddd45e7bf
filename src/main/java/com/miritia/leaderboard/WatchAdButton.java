/*
 * Draws a wide button in three states from a stretched Button image, a WatchAdIcon image to the
 * left, and a label whose text is looked up under the key leaderboardWatchAd. States 0 and 2 are
 * laid out identically, and state 1 is the same layout scaled by 1.05.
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

public class WatchAdButton
extends Sprite
{
	public WatchAdButton() throws Exception {}

	@Override
	protected void _initializeStateInfos() {
		// There is one entry for each case of _showStateContentByIndex, and _totalStates matches
		// the array length of three.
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
					// The background is stretched unevenly: twice as wide and 1.2 times as tall.
					nxAttributes.setScaleX(2.0);
					nxAttributes.setScaleY(1.2);
					com.miritia.leaderboard.images.Button displayObject = new com.miritia.leaderboard.images.Button();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setX(-100.0);
					nxAttributes.setScaleX(1.8);
					nxAttributes.setScaleY(1.8);
					com.miritia.leaderboard.images.WatchAdIcon displayObject = new com.miritia.leaderboard.images.WatchAdIcon();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					TextAttributes nxAttributes = new TextAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setX(20.0);
					nxAttributes.setMaxWidth(200.0);
					nxAttributes.setMaxHeight(40.0);
					nxAttributes.setAlign(3);
					nxAttributes.setValign(6);
					nxAttributes.setOverflow(8);
					nxAttributes.setShrinkWidth(true);
					nxAttributes.rightToLeftDictionaryLanguage = "a";
					TextFormat textFormat = new TextFormat();
					textFormat.font = new NGCasualBlack(false,false);
					textFormat.size = 22.0;
					textFormat.color = -1;
					textFormat.align = 3;
					textFormat.letterSpacing = 0.0;
					textFormat.lineSpacing = 2.0;
					// The label text comes from the Dictionary entry for this key rather than
					// being fixed here, so changing that entry changes the button without touching
					// this code.
					nxAttributes.append(Dictionary.getEntry("leaderboardWatchAd"),textFormat);
					Text displayObject = new Text();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				break;
			case 1:
				{
					// Every value in this state is the state 0 value times 1.05: 2.0 becomes 2.1,
					// 1.2 becomes 1.26, the icon's x of -100 becomes -105, its scale of 1.8
					// becomes 1.89, and the label's x of 20 becomes 21.
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setScaleX(2.1);
					nxAttributes.setScaleY(1.26);
					com.miritia.leaderboard.images.Button displayObject = new com.miritia.leaderboard.images.Button();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setX(-105.0);
					nxAttributes.setScaleX(1.89);
					nxAttributes.setScaleY(1.89);
					com.miritia.leaderboard.images.WatchAdIcon displayObject = new com.miritia.leaderboard.images.WatchAdIcon();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					// Unlike states 0 and 2, the label here also gets a 1.05 scale, while its
					// maximum box stays at 200 by 40.
					TextAttributes nxAttributes = new TextAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setX(21.0);
					nxAttributes.setScaleX(1.05);
					nxAttributes.setScaleY(1.05);
					nxAttributes.setMaxWidth(200.0);
					nxAttributes.setMaxHeight(40.0);
					nxAttributes.setAlign(3);
					nxAttributes.setValign(6);
					nxAttributes.setOverflow(8);
					nxAttributes.setShrinkWidth(true);
					nxAttributes.rightToLeftDictionaryLanguage = "a";
					TextFormat textFormat = new TextFormat();
					textFormat.font = new NGCasualBlack(false,false);
					textFormat.size = 22.0;
					textFormat.color = -1;
					textFormat.align = 3;
					textFormat.letterSpacing = 0.0;
					textFormat.lineSpacing = 2.0;
					nxAttributes.append(Dictionary.getEntry("leaderboardWatchAd"),textFormat);
					Text displayObject = new Text();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				break;
			// This state is identical to state 0.
			case 2:
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setScaleX(2.0);
					nxAttributes.setScaleY(1.2);
					com.miritia.leaderboard.images.Button displayObject = new com.miritia.leaderboard.images.Button();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setX(-100.0);
					nxAttributes.setScaleX(1.8);
					nxAttributes.setScaleY(1.8);
					com.miritia.leaderboard.images.WatchAdIcon displayObject = new com.miritia.leaderboard.images.WatchAdIcon();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					TextAttributes nxAttributes = new TextAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setX(20.0);
					nxAttributes.setMaxWidth(200.0);
					nxAttributes.setMaxHeight(40.0);
					nxAttributes.setAlign(3);
					nxAttributes.setValign(6);
					nxAttributes.setOverflow(8);
					nxAttributes.setShrinkWidth(true);
					nxAttributes.rightToLeftDictionaryLanguage = "a";
					TextFormat textFormat = new TextFormat();
					textFormat.font = new NGCasualBlack(false,false);
					textFormat.size = 22.0;
					textFormat.color = -1;
					textFormat.align = 3;
					textFormat.letterSpacing = 0.0;
					textFormat.lineSpacing = 2.0;
					nxAttributes.append(Dictionary.getEntry("leaderboardWatchAd"),textFormat);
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
