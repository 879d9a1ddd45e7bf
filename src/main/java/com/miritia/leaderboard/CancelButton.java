/*
 * Builds a three-state button sprite from a Button image and a label taken from the dictionary
 * entry leaderboardCancel. Each call to _showStateContentByIndex inserts the image and then a Text
 * at positions 0 and 1 and deletes any later children, so a known state leaves exactly two. States
 * 0 and 2 produce the same content; state 1 adds a 1.05 scale to both attribute objects. Apart
 * from the image class and the key, the layout equals BuyButton's.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class CancelButton extends Sprite
{
	public CancelButton() throws Exception
	{
	}

	@Override
	protected void _initializeStateInfos()
	{
		// The states use the same StateInfo arguments as BuyButton, and _totalStates is set to the
		// same count as the array.
		this._stateInfos = new StateInfo[3];
		this._stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		this._stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		this._stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
		this._totalStates = 3;
	}

	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception
	{
		HashMap displayObjects = null;
		int childIndex = 0;
		ImageAttributes imageAttributes = null;
		displayObjects = new HashMap<>();
		// childIndex is both the insert position and the count of children placed so far; it
		// reaches 2 in every listed case.
		childIndex = 0;
		switch (stateIndex)
		{
			case 0:
			{
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				// New Button, Text and NGCasualBlack objects are created on every call, none
				// reused from the previous state.
				this.addChildAt(new Button(), childIndex++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setMaxWidth(110.0);
				textAttributes.setMaxHeight(30.0);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				// Width 110, height 30 and the align, valign and overflow codes are the same in
				// all three states and in BuyButton.
				textAttributes.setOverflow(8);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22.0;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0.0;
				textFormat.lineSpacing = 2.0;
				textAttributes.append(Dictionary.getEntry("leaderboardCancel"), textFormat);
				this.addChildAt(new Text(), childIndex++);
				break;
			}
			case 1:
			{
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				// The 1.05 scale here and on the text attributes is all that sets this state apart
				// from state 0.
				imageAttributes.setScaleX(1.05);
				imageAttributes.setScaleY(1.05);
				this.addChildAt(new Button(), childIndex++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setScaleX(1.05);
				textAttributes.setScaleY(1.05);
				textAttributes.setMaxWidth(110.0);
				textAttributes.setMaxHeight(30.0);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22.0;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0.0;
				textFormat.lineSpacing = 2.0;
				textAttributes.append(Dictionary.getEntry("leaderboardCancel"), textFormat);
				this.addChildAt(new Text(), childIndex++);
				break;
			}
			case 2:
			{
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				this.addChildAt(new Button(), childIndex++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setMaxWidth(110.0);
				textAttributes.setMaxHeight(30.0);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22.0;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0.0;
				textFormat.lineSpacing = 2.0;
				textAttributes.append(Dictionary.getEntry("leaderboardCancel"), textFormat);
				this.addChildAt(new Text(), childIndex++);
				break;
			}
			default:
				break;
		}
		// Remove children left over from the previously shown state.
		while (this._get_noOfChildren() > childIndex)
		{
			// Always takes the current last child, so the index stays valid as the count shrinks;
			// an unknown stateIndex leaves childIndex at 0 and removes every child.
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		this._nxDisplayObjects = displayObjects;
	}

}
