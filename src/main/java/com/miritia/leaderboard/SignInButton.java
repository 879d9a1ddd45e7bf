/*
 * Builds a sign-in button sprite with three states, each made of a ButtonLong image under a text
 * label read from the dictionary key "leaderboardSignIn". _initializeStateInfos declares the
 * states, and _showStateContentByIndex fills the sprite for the chosen index. It reuses child
 * slots by position and then deletes any surplus children. States 0 and 2 build identical content,
 * while state 1 differs only by a 1.05 scale on both the image and the label.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.ButtonLong;

import java.util.HashMap;

import bririvia.display.ColorEffect;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class SignInButton extends Sprite {
	
	public SignInButton() throws Exception {
	}

	@Override
	protected void _initializeStateInfos() {
		// Each StateInfo carries its own index as its first argument, and _totalStates matches the
		// three cases handled in _showStateContentByIndex.
		this._stateInfos = new StateInfo[3];
		this._stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		this._stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		this._stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
		_totalStates = 3;
	}

	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception {
		// kid is the next child slot; after the switch it equals the number of children this state
		// wants, which the cleanup loop below relies on.
		int kid = 0;
		
		// No child here is named, so the map stays empty and _nxDisplayObjects is reset to an
		// empty map for every state.
		HashMap nxDisplayObjects = new HashMap<>();
		ImageAttributes attr;
		TextAttributes tAttr;
		TextFormat tFormat;

		switch (stateIndex) {
		
			case 0 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;				
				attr.colorEffect = new ColorEffect(1.0, 0, 1.0, 220, 1.0, 70, 1.0, -175);
				
				// The image takes slot 0 and the label slot 1, so the label always follows the
				// image in child order.
				addChildAt(new ButtonLong(), kid++);

				tAttr = new TextAttributes();
				tAttr.nxSprite = this;
				
				tAttr.setMaxWidth( 200.0 );
				tAttr.setMaxHeight( 30.0 );
						
				tAttr.setAlign( 3 );
				tAttr.setValign( 6 );
		
				
				tAttr.setOverflow( 8 );
		
				tAttr.rightToLeftDictionaryLanguage = "a";
		
				tFormat = new TextFormat();
		
				tFormat.font = new NGCasualBlack(false, false);
		
				tFormat.size = 32.0;
		
				tFormat.color = -1;
		
				tFormat.align = 3;
		
				tFormat.letterSpacing = 0.0;
		
				tFormat.lineSpacing = 2.0;
		
				tAttr.append(Dictionary.getEntry("leaderboardSignIn"), tFormat);
				
				
				addChildAt(new Text(), kid++);
			

				
				break;
				
			case 1 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;		
				// State 1 enlarges the image and the label alike by 5 percent; the rest of its
				// content matches state 0.
				attr.setScaleX(1.05);				
				attr.setScaleY(1.05);				
				attr.colorEffect = new ColorEffect(1.0, 0, 1.0, 220, 1.0, 70, 1.0, -175);
				
				addChildAt(new ButtonLong(), kid++);

				tAttr = new TextAttributes();
				tAttr.nxSprite = this;
				tAttr.setScaleX(1.05);
				tAttr.setScaleY(1.05);
				
				tAttr.setMaxWidth( 200.0 );
				tAttr.setMaxHeight( 30.0 );
						
				tAttr.setAlign( 3 );
				tAttr.setValign( 6 );
		
				
				tAttr.setOverflow( 8 );
		
				tAttr.rightToLeftDictionaryLanguage = "a";
		
				tFormat = new TextFormat();
		
				tFormat.font = new NGCasualBlack(false, false);
		
				tFormat.size = 32.0;
		
				tFormat.color = -1;
		
				tFormat.align = 3;
		
				tFormat.letterSpacing = 0.0;
		
				tFormat.lineSpacing = 2.0;
		
				tAttr.append(Dictionary.getEntry("leaderboardSignIn"), tFormat);
				
				
				addChildAt(new Text(), kid++);
			

				
				break;
				
			case 2 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;				
				attr.colorEffect = new ColorEffect(1.0, 0, 1.0, 220, 1.0, 70, 1.0, -175);
				
				addChildAt(new ButtonLong(), kid++);

				tAttr = new TextAttributes();
				tAttr.nxSprite = this;
				
				tAttr.setMaxWidth( 200.0 );
				tAttr.setMaxHeight( 30.0 );
						
				tAttr.setAlign( 3 );
				tAttr.setValign( 6 );
		
				
				tAttr.setOverflow( 8 );
		
				tAttr.rightToLeftDictionaryLanguage = "a";
		
				tFormat = new TextFormat();
		
				tFormat.font = new NGCasualBlack(false, false);
		
				tFormat.size = 32.0;
		
				tFormat.color = -1;
		
				tFormat.align = 3;
		
				tFormat.letterSpacing = 0.0;
		
				tFormat.lineSpacing = 2.0;
		
				tAttr.append(Dictionary.getEntry("leaderboardSignIn"), tFormat);
				
				
				addChildAt(new Text(), kid++);
			

				
				break;
				
			// An unknown index adds nothing, so kid stays 0 and the loop below removes every
			// child.
			default:
				break;
		}
		
		// Remove leftover children from a previously shown state
		while (this._get_noOfChildren() > kid) {
			// Deleting the last child on each pass keeps the remaining indices valid, and the loop
			// stops once the count is back down to kid.
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren()-1));
		}
		this._nxDisplayObjects = nxDisplayObjects;
		
	}	

	
}
