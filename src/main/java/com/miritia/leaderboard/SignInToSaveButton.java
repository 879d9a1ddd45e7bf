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

/**
 * Three states, each a Button image with a dictionary label limited to 150 by 40. State 1 enlarges
 * both.
 */
public class SignInToSaveButton extends Sprite {
	
	public SignInToSaveButton() throws Exception {
	}

	@Override
	protected void _initializeStateInfos() {
		this._stateInfos = new StateInfo[3];
		this._stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		this._stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		this._stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
		_totalStates = 3;
	}

	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception {
		int kid = 0;
		
		HashMap nxDisplayObjects = new HashMap<>();
		ImageAttributes attr;
		TextAttributes tAttr;
		TextFormat tFormat;

		switch (stateIndex) {
		
			case 0 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;		
				// Uneven scale: the image is 1.5 wide and 1.4 high.
				attr.setScaleX(1.5);				
				attr.setScaleY(1.4);
				
				addChildAt(new Button(), kid++);

				tAttr = new TextAttributes();
				tAttr.nxSprite = this;
				
				tAttr.setMaxWidth( 150.0 );
				tAttr.setMaxHeight( 40.0 );
						
				tAttr.setAlign( 3 );
				tAttr.setValign( 6 );
		
				tAttr.setOverflow( 8 );
		
				// Width shrinking is on in every state, alongside the 150 by 40 limits.
				tAttr.setShrinkWidth( true );
		
				tAttr.rightToLeftDictionaryLanguage = "a";
		
				tFormat = new TextFormat();
		
				tFormat.font = new NGCasualBlack(false, false);
		
				tFormat.size = 22.0;
		
				tFormat.color = -1;
		
				tFormat.align = 3;
		
				tFormat.letterSpacing = 0.0;
		
				tFormat.lineSpacing = 2.0;
		
				tAttr.append(Dictionary.getEntry("leaderboardSignInToSave"), tFormat);
				
				
				addChildAt(new Text(), kid++);
			

				
				break;
				
			case 1 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;		
				// 1.57 / 1.5 ≈ 1.047 and 1.47 / 1.4 = 1.05, so the image grows about 5%, like the
				// label's 1.05.
				attr.setScaleX(1.57);				
				attr.setScaleY(1.47);
				
				addChildAt(new Button(), kid++);

				tAttr = new TextAttributes();
				tAttr.nxSprite = this;
				tAttr.setScaleX(1.05);
				tAttr.setScaleY(1.05);
				
				tAttr.setMaxWidth( 150.0 );
				tAttr.setMaxHeight( 40.0 );
						
				tAttr.setAlign( 3 );
				tAttr.setValign( 6 );
		
				tAttr.setOverflow( 8 );
		
				tAttr.setShrinkWidth( true );
		
				tAttr.rightToLeftDictionaryLanguage = "a";
		
				tFormat = new TextFormat();
		
				tFormat.font = new NGCasualBlack(false, false);
		
				tFormat.size = 22.0;
		
				tFormat.color = -1;
		
				tFormat.align = 3;
		
				tFormat.letterSpacing = 0.0;
		
				tFormat.lineSpacing = 2.0;
		
				tAttr.append(Dictionary.getEntry("leaderboardSignInToSave"), tFormat);
				
				
				addChildAt(new Text(), kid++);
			

				
				break;
				
			case 2 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;		
				attr.setScaleX(1.5);				
				attr.setScaleY(1.4);
				
				addChildAt(new Button(), kid++);

				tAttr = new TextAttributes();
				tAttr.nxSprite = this;
				
				tAttr.setMaxWidth( 150.0 );
				tAttr.setMaxHeight( 40.0 );
						
				tAttr.setAlign( 3 );
				tAttr.setValign( 6 );
		
				tAttr.setOverflow( 8 );
		
				tAttr.setShrinkWidth( true );
		
				tAttr.rightToLeftDictionaryLanguage = "a";
		
				tFormat = new TextFormat();
		
				tFormat.font = new NGCasualBlack(false, false);
		
				tFormat.size = 22.0;
		
				tFormat.color = -1;
		
				tFormat.align = 3;
		
				tFormat.letterSpacing = 0.0;
		
				tFormat.lineSpacing = 2.0;
		
				tAttr.append(Dictionary.getEntry("leaderboardSignInToSave"), tFormat);
				
				
				addChildAt(new Text(), kid++);
			

				
				break;
				
			// Adds nothing, so the loop below strips every child.
			default:
				break;
		}
		
		// Remove leftover children from a previously shown state
		while (this._get_noOfChildren() > kid) {
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren()-1));
		}
		this._nxDisplayObjects = nxDisplayObjects;
		
	}	

	
}
