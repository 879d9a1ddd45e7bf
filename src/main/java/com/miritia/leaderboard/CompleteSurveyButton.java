/*
 * Builds a three-state button from three children inserted in order: a Button image, a SurveyIcon
 * and a text label read from the dictionary entry leaderboardCompleteSurvey. States 0 and 2 build
 * identical content. State 1 multiplies every size and offset of state 0 by 1.05, so the layout
 * keeps its proportions while growing. After the children are inserted at positions 0 to 2, the
 * shared cleanup loop deletes any children beyond the third.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button;
import com.miritia.leaderboard.images.SurveyIcon;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class CompleteSurveyButton extends Sprite
{
	public CompleteSurveyButton() throws Exception
	{
	}

	@Override
	protected void _initializeStateInfos()
	{
		// States are declared with the same arguments as BuyButton, CancelButton and CloseButton.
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
		ImageAttributes buttonAttributes = null;
		displayObjects = new HashMap<>();
		childIndex = 0;
		switch (stateIndex)
		{
			case 0:
			{
				buttonAttributes = new ImageAttributes();
				buttonAttributes.nxSprite = this;
				// The background is stretched unevenly, 2.0 wide and 1.2 high, unlike the other
				// buttons, which set no scale in states 0 and 2.
				buttonAttributes.setScaleX(2.0);
				buttonAttributes.setScaleY(1.2);
				this.addChildAt(new Button(), childIndex++);
				ImageAttributes iconAttributes = new ImageAttributes();
				iconAttributes.nxSprite = this;
				// The icon sits 100 to the left of the origin and the text 20 to the right, so the
				// icon stays left of the label.
				iconAttributes.setX(-100.0);
				iconAttributes.setScaleX(0.7);
				iconAttributes.setScaleY(0.7);
				this.addChildAt(new SurveyIcon(), childIndex++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(20.0);
				// The text box allows 200 by 40, larger than the 110 by 30 used by BuyButton and
				// CancelButton, and among these buttons only this one sets setShrinkWidth.
				textAttributes.setMaxWidth(200.0);
				textAttributes.setMaxHeight(40.0);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22.0;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0.0;
				textFormat.lineSpacing = 2.0;
				textAttributes.append(Dictionary.getEntry("leaderboardCompleteSurvey"), textFormat);
				this.addChildAt(new Text(), childIndex++);
				break;
			}
			case 1:
			{
				buttonAttributes = new ImageAttributes();
				buttonAttributes.nxSprite = this;
				// Each value is state 0's times 1.05: 2.0 becomes 2.1, 1.2 becomes 1.26, the
				// icon's -100 and 0.7 become -105 and 0.735, and the text's x of 20 becomes 21.
				buttonAttributes.setScaleX(2.1);
				buttonAttributes.setScaleY(1.26);
				this.addChildAt(new Button(), childIndex++);
				ImageAttributes iconAttributes = new ImageAttributes();
				iconAttributes.nxSprite = this;
				iconAttributes.setX(-105.0);
				iconAttributes.setScaleX(0.735);
				iconAttributes.setScaleY(0.735);
				this.addChildAt(new SurveyIcon(), childIndex++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(21.0);
				// The text also gets a 1.05 scale, which state 0 leaves unset.
				textAttributes.setScaleX(1.05);
				textAttributes.setScaleY(1.05);
				textAttributes.setMaxWidth(200.0);
				textAttributes.setMaxHeight(40.0);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22.0;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0.0;
				textFormat.lineSpacing = 2.0;
				textAttributes.append(Dictionary.getEntry("leaderboardCompleteSurvey"), textFormat);
				this.addChildAt(new Text(), childIndex++);
				break;
			}
			case 2:
			{
				buttonAttributes = new ImageAttributes();
				buttonAttributes.nxSprite = this;
				buttonAttributes.setScaleX(2.0);
				buttonAttributes.setScaleY(1.2);
				this.addChildAt(new Button(), childIndex++);
				ImageAttributes iconAttributes = new ImageAttributes();
				iconAttributes.nxSprite = this;
				iconAttributes.setX(-100.0);
				iconAttributes.setScaleX(0.7);
				iconAttributes.setScaleY(0.7);
				this.addChildAt(new SurveyIcon(), childIndex++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(20.0);
				textAttributes.setMaxWidth(200.0);
				textAttributes.setMaxHeight(40.0);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22.0;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0.0;
				textFormat.lineSpacing = 2.0;
				textAttributes.append(Dictionary.getEntry("leaderboardCompleteSurvey"), textFormat);
				this.addChildAt(new Text(), childIndex++);
				break;
			}
			default:
				break;
		}
		// Remove children left over from the previously shown state.
		while (this._get_noOfChildren() > childIndex)
		{
			// After any of the three cases childIndex is 3, so all children from position 3 on are
			// deleted; after the default case every child is deleted.
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		this._nxDisplayObjects = displayObjects;
	}

}
