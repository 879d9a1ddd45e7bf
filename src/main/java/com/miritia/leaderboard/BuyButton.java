/*
 * Builds a three-state button sprite from a Button2 image and a text label taken from the
 * dictionary entry leaderboardBuyButtonText. _initializeStateInfos declares the states, and
 * _showStateContentByIndex fills the sprite for one of them: it inserts new children at positions
 * 0 and 1, then deletes whatever children lie beyond those two. States 0 and 2 build identical
 * content, while state 1 differs only by a 1.05 scale on both attribute objects. The layout
 * matches CancelButton apart from the image class and the dictionary key.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button2;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class BuyButton extends Sprite
{
	public BuyButton() throws Exception
	{
	}

	@Override
	protected void _initializeStateInfos()
	{
		// Three states are declared, and _showStateContentByIndex has a case for each index 0 to
		// 2; an index without a case falls to default and leaves the sprite with no children.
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
		// A new map is stored on each call; no case puts entries in it.
		displayObjects = new HashMap<>();
		childIndex = 0;
		switch (stateIndex)
		{
			case 0:
			{
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				// Each call creates a new Button2, Text and font, so a state change rebuilds the
				// content instead of reusing the children already present.
				this.addChildAt(new Button2(), childIndex++);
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
				textAttributes.append(Dictionary.getEntry("leaderboardBuyButtonText"), textFormat);
				this.addChildAt(new Text(), childIndex++);
				break;
			}
			case 1:
			{
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				// Scale 1.05 on both the image and text attributes is the only difference from
				// state 0.
				imageAttributes.setScaleX(1.05);
				imageAttributes.setScaleY(1.05);
				this.addChildAt(new Button2(), childIndex++);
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
				textAttributes.append(Dictionary.getEntry("leaderboardBuyButtonText"), textFormat);
				this.addChildAt(new Text(), childIndex++);
				break;
			}
			case 2:
			{
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				this.addChildAt(new Button2(), childIndex++);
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
				textAttributes.append(Dictionary.getEntry("leaderboardBuyButtonText"), textFormat);
				this.addChildAt(new Text(), childIndex++);
				break;
			}
			default:
				break;
		}
		// Remove children left over from the previously shown state.
		while (this._get_noOfChildren() > childIndex)
		{
			// Deletes the last child on each pass: with childIndex at 2, a sprite holding 4
			// children loses positions 3 and then 2, and after the default case every child is
			// deleted. The loop ends only if deleteObject lowers the child count.
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		this._nxDisplayObjects = displayObjects;
	}

}
