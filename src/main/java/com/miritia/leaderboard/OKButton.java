/*
 * Draws the leaderboard OK button as a four-state sprite; each state is built from a button image
 * child followed by a text child showing the dictionary entry leaderboardOK. _initializeStateInfos
 * registers the four states, and _showStateContentByIndex rebuilds the children for the index it
 * receives, then deletes any extra children. States 0 and 2 are configured identically. State 1
 * scales both parts by 1.05, and state 3, named disabled, uses a grey image, a wider text box and
 * a different text colour.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button;
import com.miritia.leaderboard.images.ButtonGrey;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class OKButton extends Sprite {
	public OKButton() throws Exception {
	}
	
	@Override
	protected void _initializeStateInfos() {
		// The array length, the first argument of each StateInfo and _totalStates must all stay at
		// 4 and match the case labels 0 to 3 below.
		_stateInfos = new StateInfo[4];
		_stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		_stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		_stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
		// Only this entry carries a name; the other three pass null.
		_stateInfos[3] = new StateInfo(3, "disabled", -1, -1, -1, null);
		_totalStates = 4;
	}
	
	@Override
	protected void _showStateContentByIndex(int index) throws Exception {
		// Each addChildAt uses nxIndex and then increments it, so the image goes to position 0 and
		// the text to position 1; the removal loop keeps exactly this many children.
		int nxIndex = 0;
		HashMap nxDisplayObjects = new HashMap<>();
		switch(index) {
			case 0:
				ImageAttributes nxAttributes0 = new ImageAttributes();
				nxAttributes0.nxSprite = this;
				addChildAt(new Button(), nxIndex++);
				
				TextAttributes nxAttributes1 = new TextAttributes();
				nxAttributes1.nxSprite = this;
				// The text box is limited to 110 by 30 in states 0 to 2 and to 150 by 30 in the
				// disabled state.
				nxAttributes1.setMaxWidth(110);
				nxAttributes1.setMaxHeight(30);
				nxAttributes1.setAlign(3);
				nxAttributes1.setValign(6);
				nxAttributes1.setOverflow(8);
				nxAttributes1.rightToLeftDictionaryLanguage = "a";
				TextFormat nxAttributes1Format = new TextFormat();
				nxAttributes1Format.font = new NGCasualBlack(false, false);
				nxAttributes1Format.size = 22;
				// Only state 3 uses a different colour, 0xffb2b2b2.
				nxAttributes1Format.color = 0xffffffff;
				nxAttributes1Format.align = 3;
				nxAttributes1Format.letterSpacing = 0;
				nxAttributes1Format.lineSpacing = 2;
				// All four states read the same dictionary entry, so changing that one entry
				// changes the label everywhere.
				nxAttributes1.append(Dictionary.getEntry("leaderboardOK"), nxAttributes1Format);
				addChildAt(new Text(), nxIndex++);
				
				break;
			case 1:
				ImageAttributes nxAttributes2 = new ImageAttributes();
				nxAttributes2.nxSprite = this;
				// Only this state scales its image and text, by 1.05 on each axis.
				nxAttributes2.setScaleX(1.05);
				nxAttributes2.setScaleY(1.05);
				addChildAt(new Button(), nxIndex++);
				
				TextAttributes nxAttributes3 = new TextAttributes();
				nxAttributes3.nxSprite = this;
				nxAttributes3.setScaleX(1.05);
				nxAttributes3.setScaleY(1.05);
				nxAttributes3.setMaxWidth(110);
				nxAttributes3.setMaxHeight(30);
				nxAttributes3.setAlign(3);
				nxAttributes3.setValign(6);
				nxAttributes3.setOverflow(8);
				nxAttributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat nxAttributes3Format = new TextFormat();
				nxAttributes3Format.font = new NGCasualBlack(false, false);
				nxAttributes3Format.size = 22;
				nxAttributes3Format.color = 0xffffffff;
				nxAttributes3Format.align = 3;
				nxAttributes3Format.letterSpacing = 0;
				nxAttributes3Format.lineSpacing = 2;
				nxAttributes3.append(Dictionary.getEntry("leaderboardOK"), nxAttributes3Format);
				addChildAt(new Text(), nxIndex++);
				
				break;
			case 2:
				ImageAttributes nxAttributes4 = new ImageAttributes();
				nxAttributes4.nxSprite = this;
				addChildAt(new Button(), nxIndex++);
				
				TextAttributes nxAttributes5 = new TextAttributes();
				nxAttributes5.nxSprite = this;
				nxAttributes5.setMaxWidth(110);
				nxAttributes5.setMaxHeight(30);
				nxAttributes5.setAlign(3);
				nxAttributes5.setValign(6);
				nxAttributes5.setOverflow(8);
				nxAttributes5.rightToLeftDictionaryLanguage = "a";
				TextFormat nxAttributes5Format = new TextFormat();
				nxAttributes5Format.font = new NGCasualBlack(false, false);
				nxAttributes5Format.size = 22;
				nxAttributes5Format.color = 0xffffffff;
				nxAttributes5Format.align = 3;
				nxAttributes5Format.letterSpacing = 0;
				nxAttributes5Format.lineSpacing = 2;
				nxAttributes5.append(Dictionary.getEntry("leaderboardOK"), nxAttributes5Format);
				addChildAt(new Text(), nxIndex++);
				
				break;
			case 3:
// --------------- State 'disabled' ---------------
				ImageAttributes nxAttributes6 = new ImageAttributes();
				nxAttributes6.nxSprite = this;
				// The disabled state swaps Button for ButtonGrey.
				addChildAt(new ButtonGrey(), nxIndex++);
				
				TextAttributes nxAttributes7 = new TextAttributes();
				nxAttributes7.nxSprite = this;
				nxAttributes7.setMaxWidth(150);
				nxAttributes7.setMaxHeight(30);
				nxAttributes7.setAlign(3);
				nxAttributes7.setValign(6);
				nxAttributes7.setOverflow(8);
				nxAttributes7.rightToLeftDictionaryLanguage = "a";
				TextFormat nxAttributes7Format = new TextFormat();
				nxAttributes7Format.font = new NGCasualBlack(false, false);
				nxAttributes7Format.size = 22;
				nxAttributes7Format.color = 0xffb2b2b2;
				nxAttributes7Format.align = 3;
				nxAttributes7Format.letterSpacing = 0;
				nxAttributes7Format.lineSpacing = 2;
				nxAttributes7.append(Dictionary.getEntry("leaderboardOK"), nxAttributes7Format);
				addChildAt(new Text(), nxIndex++);
				
				break;
			// An index outside 0 to 3 adds nothing and leaves nxIndex at 0, so the loop below
			// deletes every child.
			default:
				break;
		}
		// Remove children left over from the previously shown state
		while(_get_noOfChildren() > nxIndex) {
			// Deletes from the last index down; for example, with four children present after the
			// two adds, index 3 and then index 2 are removed.
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		_nxDisplayObjects = nxDisplayObjects;
	}
}
