/*
 * Lays out the title screen in one of two arrangements. Index 0 centres content on x 300, and
 * index 1 centres it on x 200 with every y 100 greater: for example, the start button moves from
 * 284.35 to 384.35 and the title text from 154.15 to 254.15. Either arrangement adds, in order, a
 * background sprite, three buttons and a title Text, then trims leftover children and swaps in a
 * fresh name-to-object map. The three buttons are kept in inherited fields, so the first pass
 * constructs them and later passes reinitialize and re-add the same instances.
 */
package com.miritia.spgames.lightning;

import com.miritia.spgames.lightning.fonts.NGPudding;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.ShadowFilter;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class Title extends com.miritia.spgames.common.Title {
	public Title() throws Exception {
	}
	
	protected void _initializeStateInfos() {
		// Both entries take 0 as their first argument. Their pairs, 600, 400 and 400, 600, are the
		// same numbers both launchers pass to AppManager as its first two arrays.
		this._stateInfos = new StateInfo[2];
		this._stateInfos[0] = new StateInfo(0, null, -1, 600, 400, null);
		this._stateInfos[1] = new StateInfo(0, null, -1, 400, 600, null);
		this._totalStates = 1;
	}
	
	protected void _showStateContentByIndex(int index) throws Exception {
		HashMap nxDisplayObjects = new HashMap();
		int _iDisplayObjects = 0;
		switch (index)
		{
			case 0:
			{
				// The background sprite sits at (300, 200), half of 600 and 400. _Title_sprite0
				// gives its image attributes -300 and -200, the negatives of these coordinates.
				SpriteAttributes sa_0 = new SpriteAttributes();
				Sprite _tempSprite_0;
				sa_0.nxSprite = this;
				sa_0.setX(300);
				sa_0.setY(200);
				sa_0.setScreenAdjust(112);
				_tempSprite_0 = new _Title_sprite0();
				addChildAt(_tempSprite_0, _iDisplayObjects++);
				
				SpriteAttributes sa_1 = new SpriteAttributes();
				Sprite _tempSprite_1;
				sa_1.nxName = "startButton";
				sa_1.nxSprite = this;
				sa_1.setX(300);
				// The three buttons step down by 37.1 each: 284.35, 321.45, 358.55.
				sa_1.setY(284.35);
				sa_1.setIsButton(true);
				// On the first pass startButton is null, so a new StartButton is built and
				// registered under "startButton". Later passes take the stored instance, call
				// _reinitializeVariables(true) and add it again, so one instance survives across
				// redraws.
				if (startButton == null) {
					_tempSprite_1 = new StartButton();
					nxDisplayObjects.put("startButton", _tempSprite_1);
					addChildAt(_tempSprite_1, _iDisplayObjects++);
				} else {
					_tempSprite_1 = (StartButton)(startButton);
					_tempSprite_1._reinitializeVariables(true);
					nxDisplayObjects.put("startButton", startButton);
					addChildAt(startButton, _iDisplayObjects++);
				}
				// Storing the button back in the inherited field is what sends the next pass into
				// the reuse branch.
				startButton = (StartButton)(_tempSprite_1);
				
				SpriteAttributes sa_2 = new SpriteAttributes();
				Sprite _tempSprite_2;
				sa_2.nxName = "leaderboardButton";
				sa_2.nxSprite = this;
				sa_2.setX(300);
				sa_2.setY(321.45);
				sa_2.setIsButton(true);
				// Same create-or-reuse pattern as the start button, keyed "leaderboardButton".
				if (leaderboardButton == null) {
					_tempSprite_2 = new LeaderboardButton();
					nxDisplayObjects.put("leaderboardButton", _tempSprite_2);
					addChildAt(_tempSprite_2, _iDisplayObjects++);
				} else {
					_tempSprite_2 = (LeaderboardButton)(leaderboardButton);
					_tempSprite_2._reinitializeVariables(true);
					nxDisplayObjects.put("leaderboardButton", leaderboardButton);
					addChildAt(leaderboardButton, _iDisplayObjects++);
				}
				leaderboardButton = (LeaderboardButton)(_tempSprite_2);
				
				SpriteAttributes sa_3 = new SpriteAttributes();
				Sprite _tempSprite_3;
				sa_3.nxName = "moreGamesButton";
				sa_3.nxSprite = this;
				sa_3.setX(300);
				sa_3.setY(358.55);
				sa_3.setIsButton(true);
				// Same pattern again, keyed "moreGamesButton".
				if (moreGamesButton == null) {
					_tempSprite_3 = new MoreGamesButton();
					nxDisplayObjects.put("moreGamesButton", _tempSprite_3);
					addChildAt(_tempSprite_3, _iDisplayObjects++);
				} else {
					_tempSprite_3 = (MoreGamesButton)(moreGamesButton);
					_tempSprite_3._reinitializeVariables(true);
					nxDisplayObjects.put("moreGamesButton", moreGamesButton);
					addChildAt(moreGamesButton, _iDisplayObjects++);
				}
				moreGamesButton = (MoreGamesButton)(_tempSprite_3);
				
				TextAttributes ta_4 = new TextAttributes();
				Text _tempSprite_4;
				ta_4.nxSprite = this;
				ta_4.setX(300.8);
				ta_4.setY(154.15);
				Array filters_4 = new Array();
				// Three shadow filters are pushed in order. The first two share the leading
				// arguments 3, 3, 1.25 and differ in their fourth and sixth. The third uses 12,
				// 12, 15 and false as its first flag.
				filters_4.push(new ShadowFilter(3, 3, 1.25, -1, 45, 3.299999952316284, true, false, false));
				filters_4.push(new ShadowFilter(3, 3, 1.25, -4617971, 45, -3, true, false, false));
				filters_4.push(new ShadowFilter(12, 12, 15, -16699843, 45, 4, false, false, false));
				ta_4.filters = filters_4;
				// The box is 500 wide here and 350 in case 1. Its maximum height of 100 matches
				// the font size of 100.
				ta_4.setMaxWidth(500);
				ta_4.setMaxHeight(100);
				ta_4.setAlign(3);
				ta_4.setValign(6);
				ta_4.setOverflow(8);
				ta_4.rightToLeftDictionaryLanguage = "a";
				TextFormat ntf_4_0 = new TextFormat();
				ntf_4_0.font = new NGPudding(false, false);
				ntf_4_0.size = 100;
				ntf_4_0.color = -224;
				ntf_4_0.align = 3;
				ntf_4_0.letterSpacing = 0;
				ntf_4_0.lineSpacing = 2.0;
				// The cast throws ClassCastException if "titleText" maps to a non-String.
				ta_4.append(((String)Dictionary.getEntry("titleText")), ntf_4_0);
				_tempSprite_4 = new Text();
				addChildAt(_tempSprite_4, _iDisplayObjects++);
				
				break;
			}
			case 1:
			{
				SpriteAttributes sa_0 = new SpriteAttributes();
				Sprite _tempSprite_0;
				sa_0.nxSprite = this;
				sa_0.setX(200);
				sa_0.setY(300);
				// Only this arrangement scales its background sprite, by 1.5 on each axis.
				sa_0.setScaleX(1.5);
				sa_0.setScaleY(1.5);
				sa_0.setScreenAdjust(112);
				_tempSprite_0 = new _Title_sprite1();
				addChildAt(_tempSprite_0, _iDisplayObjects++);
				
				SpriteAttributes sa_1 = new SpriteAttributes();
				Sprite _tempSprite_1;
				sa_1.nxName = "startButton";
				sa_1.nxSprite = this;
				sa_1.setX(200);
				sa_1.setY(384.35);
				sa_1.setIsButton(true);
				// Because the fields outlive a pass, switching between arrangements moves the
				// existing button instances to the new coordinates rather than constructing new
				// ones.
				if (startButton == null) {
					_tempSprite_1 = new StartButton();
					nxDisplayObjects.put("startButton", _tempSprite_1);
					addChildAt(_tempSprite_1, _iDisplayObjects++);
				} else {
					_tempSprite_1 = (StartButton)(startButton);
					_tempSprite_1._reinitializeVariables(true);
					nxDisplayObjects.put("startButton", startButton);
					addChildAt(startButton, _iDisplayObjects++);
				}
				startButton = (StartButton)(_tempSprite_1);
				
				SpriteAttributes sa_2 = new SpriteAttributes();
				Sprite _tempSprite_2;
				sa_2.nxName = "leaderboardButton";
				sa_2.nxSprite = this;
				sa_2.setX(200);
				sa_2.setY(421.45);
				sa_2.setIsButton(true);
				if (leaderboardButton == null) {
					_tempSprite_2 = new LeaderboardButton();
					nxDisplayObjects.put("leaderboardButton", _tempSprite_2);
					addChildAt(_tempSprite_2, _iDisplayObjects++);
				} else {
					_tempSprite_2 = (LeaderboardButton)(leaderboardButton);
					_tempSprite_2._reinitializeVariables(true);
					// Reinitialization takes the same true argument in every reuse branch.
					nxDisplayObjects.put("leaderboardButton", leaderboardButton);
					addChildAt(leaderboardButton, _iDisplayObjects++);
				}
				leaderboardButton = (LeaderboardButton)(_tempSprite_2);
				
				SpriteAttributes sa_3 = new SpriteAttributes();
				Sprite _tempSprite_3;
				sa_3.nxName = "moreGamesButton";
				sa_3.nxSprite = this;
				sa_3.setX(200);
				sa_3.setY(458.55);
				sa_3.setIsButton(true);
				if (moreGamesButton == null) {
					_tempSprite_3 = new MoreGamesButton();
					nxDisplayObjects.put("moreGamesButton", _tempSprite_3);
					addChildAt(_tempSprite_3, _iDisplayObjects++);
				} else {
					_tempSprite_3 = (MoreGamesButton)(moreGamesButton);
					_tempSprite_3._reinitializeVariables(true);
					nxDisplayObjects.put("moreGamesButton", moreGamesButton);
					addChildAt(moreGamesButton, _iDisplayObjects++);
				}
				moreGamesButton = (MoreGamesButton)(_tempSprite_3);
				
				TextAttributes ta_4 = new TextAttributes();
				Text _tempSprite_4;
				ta_4.nxSprite = this;
				ta_4.setX(200);
				ta_4.setY(254.15);
				Array filters_4 = new Array();
				filters_4.push(new ShadowFilter(3, 3, 1.25, -1, 45, 3.299999952316284, true, false, false));
				filters_4.push(new ShadowFilter(3, 3, 1.25, -4617971, 45, -3, true, false, false));
				filters_4.push(new ShadowFilter(12, 12, 15, -16699843, 45, 4, false, false, false));
				ta_4.filters = filters_4;
				// A narrower 350 box is used for the title in this arrangement, with the same 100
				// height.
				ta_4.setMaxWidth(350);
				ta_4.setMaxHeight(100);
				ta_4.setAlign(3);
				ta_4.setValign(6);
				ta_4.setOverflow(8);
				ta_4.rightToLeftDictionaryLanguage = "a";
				TextFormat ntf_4_0 = new TextFormat();
				ntf_4_0.font = new NGPudding(false, false);
				ntf_4_0.size = 100;
				ntf_4_0.color = -224;
				ntf_4_0.align = 3;
				ntf_4_0.letterSpacing = 0;
				ntf_4_0.lineSpacing = 2.0;
				ta_4.append(((String)Dictionary.getEntry("titleText")), ntf_4_0);
				_tempSprite_4 = new Text();
				addChildAt(_tempSprite_4, _iDisplayObjects++);
				
				break;
			}
		}
		
		// Deletes children from the end until only the five added in this pass remain. With 5
		// added and 8 present it runs 3 times. The loop ends only if deleteObject lowers the child
		// count.
		while (_get_noOfChildren() > _iDisplayObjects)
		{
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		// The map holds exactly the three button names, because only buttons are put into it; the
		// background and title text are not registered. For an unmatched index it is empty.
		this._nxDisplayObjects = nxDisplayObjects;
	}
}
