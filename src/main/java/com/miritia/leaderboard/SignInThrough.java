/*
 * Builds a single-state panel: a title, three sign-in buttons stacked 50 units apart, and a
 * remember-me row of checkbox and label placed by a GridLayout. Each part is kept both in a field
 * and in the named-object map. resetThingsPositions later works from those fields, so it can only
 * run after _showStateContentByIndex has set them. It hides the buttons not asked for, recentres
 * the visible ones on the middle slot and moves the title and the remember-me row in by the freed
 * height. _function_resetThingsPositions exposes it as a callable taking three Booleans.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.GridLayout;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.Function;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class SignInThrough extends Sprite {
	
	public SignInThrough() throws Exception {
	}

	@Override
	protected void _initializeStateInfos() {
		// With no StateInfo array there is one state, and _showStateContentByIndex builds the same
		// content whatever index it gets.
		this._stateInfos = null;
		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception {
		int kid = 0;
		
		HashMap nxDisplayObjects = new HashMap<>();
		TextAttributes tAttr;
		SpriteAttributes sAttr;
		TextFormat tFormat;
		GridLayout layout;

	
				tAttr = new TextAttributes();
				tAttr.nxName = "titleText";
				tAttr.nxSprite = this;
				tAttr.setX(0.0);
			
				// The title sits 40 above the first button at -50; resetThingsPositions moves it
				// down by half the height it frees.
				tAttr.setY(-90.0);
			
				tAttr.setMaxWidth( 200.0 );
				tAttr.setMaxHeight( 22.0 );
						
				tAttr.setAlign( 3 );
				tAttr.setValign( 6 );
		
				
				tAttr.setOverflow( 8 );
		
				tAttr.rightToLeftDictionaryLanguage = "a";
		
				tFormat = new TextFormat();
		
				tFormat.font = new NGCasualBlack(false, false);
		
				tFormat.size = 22.0;
		
				tFormat.color = -16760712;
		
				tFormat.align = 3;
		
				tFormat.letterSpacing = 0.0;
		
				tFormat.lineSpacing = 2.0;
		
				tAttr.append(Dictionary.getEntry("leaderboardSignInThrough"), tFormat);
				
				
				// Each named child goes into the map under its nxName and into a field, so it can
				// be looked up by name or reached directly by resetThingsPositions.
				Text titleChild = new Text();
				nxDisplayObjects.put("titleText", titleChild);
				
				addChildAt(titleChild, kid++);
			
				titleText = titleChild;

			
				sAttr = new SpriteAttributes();					
					sAttr.nxName = "facebookButton";
				sAttr.nxSprite = this;
				sAttr.setX(0.0);
			
				// The buttons at y -50, 0 and 50 set the 50-unit spacing and the centre 0 that
				// resetThingsPositions later measures.
				sAttr.setY(-50.0);
			

				sAttr.setIsButton(true);
	
				FacebookButton facebookChild = new FacebookButton();
				nxDisplayObjects.put("facebookButton", facebookChild);
				
				addChildAt(facebookChild, kid++);
			
				facebookButton = facebookChild;

			
				sAttr = new SpriteAttributes();					
					sAttr.nxName = "twitterButton";
				sAttr.nxSprite = this;
				sAttr.setX(0.0);
			
				sAttr.setY(0.0);
			

				sAttr.setIsButton(true);
	
				TwitterButton twitterChild = new TwitterButton();
				nxDisplayObjects.put("twitterButton", twitterChild);
				
				addChildAt(twitterChild, kid++);
			
				twitterButton = twitterChild;

			
				sAttr = new SpriteAttributes();					
					sAttr.nxName = "googleButton";
				sAttr.nxSprite = this;
				sAttr.setX(0.0);
			
				sAttr.setY(50.0);
			

				sAttr.setIsButton(true);
	
				GoogleButton googleChild = new GoogleButton();
				nxDisplayObjects.put("googleButton", googleChild);
				
				addChildAt(googleChild, kid++);
			
				googleButton = googleChild;

			
				// The layout starts at x -110 with width 220, spanning -110 to 110; itemXs lists 8
				// and 22, and the items are added checkbox first, then label.
				layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(-110.0);
			
				layout._set_y(90.0);
			
				layout._set_width(220.0);
			
				layout._set_itemXs( NumArray._newArray( new double[]{8.0, 22.0} ) );
			
				layout._set_rightToLeftDictionaryLanguage("a");
			
					sAttr = new SpriteAttributes();					
					sAttr.nxName = "rememberMeCheckbox";
				sAttr.nxSprite = this;
	
				Checkbox checkboxChild = new Checkbox();
				nxDisplayObjects.put("rememberMeCheckbox", checkboxChild);
				
				addChildAt(checkboxChild, kid++);
			
				rememberMeCheckbox = checkboxChild;
			
				layout.addItem(checkboxChild);
			

				tAttr = new TextAttributes();
				tAttr.nxName = "rememberMeText";
				tAttr.nxSprite = this;
				
				tAttr.setMaxWidth( 200.0 );
				tAttr.setMaxHeight( 15.0 );
						
				tAttr.setAlign( 1 );
				tAttr.setValign( 6 );
		
				// The label is held to a single line within 200 by 15.
				tAttr.setSingleLine( true );
		
				tAttr.setOverflow( 8 );
		
				tAttr.rightToLeftDictionaryLanguage = "a";
		
				tFormat = new TextFormat();
		
				tFormat.font = new NGCasualBlack(false, false);
		
				tFormat.size = 16.0;
		
				tFormat.color = -10066330;
		
				tFormat.align = 1;
		
				tFormat.letterSpacing = 0.0;
		
				tFormat.lineSpacing = 2.0;
		
				tAttr.append(Dictionary.getEntry("leaderboardRememberMe"), tFormat);
				
				
				Text rememberMeChild = new Text();
				nxDisplayObjects.put("rememberMeText", rememberMeChild);
				
				addChildAt(rememberMeChild, kid++);
			
				rememberMeText = rememberMeChild;
			
				layout.addItem(rememberMeChild);
			

		// Remove leftover children from a previously shown state
		while (this._get_noOfChildren() > kid) {
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren()-1));
		}
		this._nxDisplayObjects = nxDisplayObjects;
		
	}	

	// Shows only the chosen sign-in buttons, centres them in the space of the three
	// and pulls the title and remember-me row in by the freed space.
	public void resetThingsPositions(boolean facebook, boolean twitter, boolean google) throws Exception {

				
		double spriteHeight = 0.0;
		
		double visiblePlacementY = 0.0;
		// spriteHeight is the gap between the first two buttons and visiblePlacementY is the
		// middle slot, both read from current positions; with the built layout they are 50 and 0.
		spriteHeight = twitterButton._get_y() - facebookButton._get_y();
		
		visiblePlacementY = twitterButton._get_y();
		Array items = new Array<>();
		
		if (facebook) items.push(facebookButton);
		if (twitter) items.push(twitterButton);
		if (google) items.push(googleButton);
		facebookButton._set_visible(facebook);		
		twitterButton._set_visible(twitter);		
		googleButton._set_visible(google);
		
		
		// Visibility is already applied before this return, so when all three buttons are chosen
		// only the positions are left unchanged.
		if (items._get_length() == 3) {
			return;
		}
				
		// Each missing button frees spriteHeight, split evenly above and below the stack. With two
		// buttons the title moves down 25, from -90 to -65; with none it moves down 75.
		titleText._addAssign_y((3 - items._get_length()) * spriteHeight / 2.0);
		
		// Visible buttons are stacked spriteHeight apart around visiblePlacementY. For two buttons
		// the first offset is (2 - 1) * 50 / 2 = 25, giving -25 and 25, and a single button lands
		// on 0.
		for (int i = 0; i < items._get_length(); i++) {
			((Sprite) items._get(i))._set_y(visiblePlacementY - (items._get_length() - 1) * spriteHeight / 2.0 + i * spriteHeight);			
		}

		// The remember-me row rises by the same amount the title falls, so both keep their
		// distance from the outer buttons of the stack: for two buttons the title stays 40 above
		// -25.
		rememberMeCheckbox._subtractAssign_y((3 - items._get_length()) * spriteHeight / 2.0);
		rememberMeText._subtractAssign_y((3 - items._get_length()) * spriteHeight / 2.0);		
		
	}

	
	private Text titleText;
	public Sprite facebookButton;
	public Sprite twitterButton;
	public Sprite googleButton;
	public Checkbox rememberMeCheckbox;
	public Text rememberMeText;

	public Function _function_resetThingsPositions = new Function(this) {
		@Override
		public Object call(Object... args) throws Exception {
			// Unboxing throws if fewer than three arguments are passed, if one is null or if one
			// is not a Boolean.
			SignInThrough.this.resetThingsPositions((Boolean) args[0], (Boolean) args[1], (Boolean) args[2]);
			return null;
		}
	};
}
