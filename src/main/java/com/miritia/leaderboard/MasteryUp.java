/*
 * Shows a popup that celebrates a mastery level gain. It has two named states:
 * "grandMasteryLevel", with a step animation and a steps-closer message, and "masteryLevel", with
 * a row of stars. Each state comes in a 600x400 and a 400x600 layout. _initializeStateInfos
 * declares the four layouts, and _showStateContentByIndex builds the children of one of them,
 * reusing the named children kept in fields and trimming leftovers. initialize picks the state,
 * fills in the step count or star index, hooks the OK button and plays a sound. Clicking OK stops
 * the animation and hands control back through masteryUpFinished, so the parent must be a
 * Leaderboard.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.MasteryUpTopMask;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class MasteryUp extends Sprite
{
	/**
	 * Wraps initialize so it can be invoked through Function.call with an Object array. The
	 * arguments are masteryLevelNo, masteryStep, maxMasteryStep, showStepsCloser and
	 * showWaterBalloons, in that order.
	 */
	public Function _function_initialize;
	/**
	 * Wraps okButtonClicked; initialize registers this object as the OK button's listener, so
	 * clicks arrive through it with the MouseEvent as args[0].
	 */
	public Function _function_okButtonClicked;
	/**
	 * Created once as a MasteryUpTopMask and reused on every rebuild, because all four layouts
	 * place it. Each layout's decorative sprite is given it as its mask.
	 */
	private Image backgroundMask;
	/**
	 * Non-null only after a grandMasteryLevel layout (index 0 or 1) has been built, since indices
	 * 2 and 3 set it to null. initialize and okButtonClicked depend on this.
	 */
	private MasteryUpAnimation masteryUpAnimation;
	/**
	 * Declared as Sprite but only ever assigned OKButton instances in this class, which is what
	 * makes the (OKButton) casts in the rebuild code hold.
	 */
	private Sprite okButton;
	/**
	 * Non-null only after a masteryLevel layout (index 2 or 3) has been built; indices 0 and 1 set
	 * it to null before building.
	 */
	private MasteryLevelsStars stars;
	/**
	 * Like masteryUpAnimation, this exists only in the grandMasteryLevel layouts. initialize
	 * replaces the "#[STEPS]" token in it with the step count.
	 */
	private Text stepsCloserText;
	
	/**
	 * Only creates the two Function wrappers; no children exist until a state is shown, so the
	 * child fields stay null until then.
	 */
	public MasteryUp() throws Exception
	{
		_function_initialize = new Function(this)
		{
			@Override
			public Object call(Object... args) throws Exception
			{
				// The casts need at least five entries with Integer and Boolean values in the
				// documented order. A short array throws ArrayIndexOutOfBoundsException, and a
				// null Integer or Boolean throws NullPointerException when unboxed. The wrapper
				// returns null because initialize has no result.
				MasteryUp.this.initialize((Integer) args[0], (Integer) args[1], (Integer) args[2], (Boolean) args[3], (Boolean) args[4]);
				return null;
			}
		};
		_function_okButtonClicked = new Function(this)
		{
			@Override
			public Object call(Object... args) throws Exception
			{
				// args[0] must be a MouseEvent or null; any other type throws ClassCastException
				// before okButtonClicked runs.
				MasteryUp.this.okButtonClicked((MouseEvent) args[0]);
				return null;
			}
		};
	}
	
	/**
	 * Chooses one of the two named states and fills in its dynamic parts, then wires the OK button
	 * and plays the mastery-up sound on the parent. Only the chosen branch touches its own
	 * children: the animation and steps text for the grand state, and the stars for the plain one.
	 * showWaterBalloons is received here but not read.
	 */
	public void initialize(int masteryLevelNo, int masteryStep, int maxMasteryStep, boolean showStepsCloser, boolean showWaterBalloons) throws Exception
	{
		// showStepsCloser alone decides the layout; masteryLevelNo is ignored on this path, and
		// masteryStep and maxMasteryStep are ignored on the other.
		if (showStepsCloser)
		{
			// "grandMasteryLevel" is the name of state entries 0 and 1, whose layouts are the only
			// ones that place masteryUpAnimation and stepsCloserText.
			this._set_stateName("grandMasteryLevel");
	
			// masteryUpAnimation and stepsCloserText must already be built by a grandMasteryLevel
			// layout here; if they are still null, these two calls throw NullPointerException.
			this.masteryUpAnimation.initialize(masteryStep, maxMasteryStep);
			// The step count is substituted as plain decimal text; for example, masteryStep 3
			// turns "#[STEPS]" into "3" wherever it appears in the steps-closer text.
			this.stepsCloserText.replaceText("#[STEPS]", Integer.toString(masteryStep));
		}
		else
		{
			// "masteryLevel" is the name of entries 2 and 3. Below, the stars' state index is
			// masteryLevelNo - 1, so level 1 selects index 0 and level 5 selects index 4; level 0
			// would ask for index -1.
			this._set_stateName("masteryLevel");
	
			// Update stars
			this.stars._set_stateIndex(masteryLevelNo - 1);
		}
		
		// Set listeners
		EventListenerInfo.addEventListener(this.okButton, new bririvia.core.Class(MouseEvent.class), 3, this._function_okButtonClicked);
		
		// Play sound
		((Leaderboard) this._get_parent()).soundMasteryUp.play();
	}
	
	/**
	 * Plays the button sound, stops any running animation, then calls the parent's
	 * masteryUpFinished. All three steps cast the parent to Leaderboard, so a different parent
	 * throws ClassCastException and no parent throws NullPointerException.
	 */
	private void okButtonClicked(MouseEvent e) throws Exception
	{
		((Leaderboard) this._get_parent()).soundButton.play();
		// The null check is needed because the masteryLevel layouts set masteryUpAnimation to
		// null; in that state there is nothing to stop.
		if (this.masteryUpAnimation != null)
			this.masteryUpAnimation.stopAnimation();
			
		// Pass control back
		((Leaderboard) this._get_parent()).masteryUpFinished();
	}
	
	@Override
	protected void _initializeStateInfos()
	{
		// Each entry pairs a state number and name with two numbers. Entries 0 and 1 are state 0
		// "grandMasteryLevel", and entries 2 and 3 are state 1 "masteryLevel". Within each pair,
		// the first entry has 600,400 and the second 400,600. The array index is the index that
		// _showStateContentByIndex switches on.
		_stateInfos = new StateInfo[4];
		_stateInfos[0] = new StateInfo(0, "grandMasteryLevel", -1, 600, 400, null);
		_stateInfos[1] = new StateInfo(0, "grandMasteryLevel", -1, 400, 600, null);
		_stateInfos[2] = new StateInfo(1, "masteryLevel", -1, 600, 400, null);
		_stateInfos[3] = new StateInfo(1, "masteryLevel", -1, 400, 600, null);
		// Set to 2, not 4, because the four entries cover only two distinct named states, each
		// with two size variants.
		_totalStates = 2;
	}
	
	/**
	 * Builds the children for one layout index from 0 to 3 in a fixed order, placing each at the
	 * next child index. Children named in the layout are reused from their fields when present,
	 * and anything beyond the last placed index is deleted. Indices 1 and 3 repeat 0 and 2 with x
	 * at 200 instead of 300 and most y values 100 higher.
	 */
	@Override
	protected void _showStateContentByIndex(int index) throws Exception
	{
		// Collects each named child under its layout name; at the end it becomes
		// _nxDisplayObjects. Unnamed children such as the background image and static texts are
		// never put in it.
		HashMap display = new HashMap<>();
		// Counts the children placed so far and gives each addChildAt its slot. Its final value is
		// the number of children this layout keeps, which drives the trimming loop at the end.
		int nxCurrentChildIndex = 0;
		// An index outside 0 to 3 matches no case; nothing is placed, the counter stays 0 and the
		// loop at the end deletes every child.
		switch (index)
		{
			case 0:
			{
				// The grand layouts place no stars, so the field is cleared to stop it pointing at
				// a child this layout doesn't keep.
				this.stars = null;
				{
					ImageAttributes imageAttributes01 = new ImageAttributes();
					imageAttributes01.nxSprite = this;
					imageAttributes01.setScreenAdjust(51);
					// The background image is created fresh on every rebuild and takes slot 0, the
					// first child.
					addChildAt(new com.miritia.leaderboard.images.MasteryUp(), nxCurrentChildIndex++);
				}
				{
					ImageAttributes imageAttributes02 = new ImageAttributes();
					imageAttributes02.nxName = "backgroundMask";
					imageAttributes02.nxSprite = this;
					imageAttributes02.setVisible(false);
					imageAttributes02.setX(300);
					imageAttributes02.setY(88);
					imageAttributes02.setScaleX(1);
					imageAttributes02.setScaleY(1);
					imageAttributes02.setScreenAdjust(272);
					Image tempDisplayObject;
					// This reuse pattern repeats for every named child. If the field is null, a
					// new object is created; otherwise the existing one is reset with
					// _reinitializeVariables(true) and placed again at the current slot. Either
					// way it is recorded in the map and stored back in the field.
					if (this.backgroundMask == null)
					{
						tempDisplayObject = new MasteryUpTopMask();
						display.put("backgroundMask", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = this.backgroundMask;
						tempDisplayObject._reinitializeVariables(true);
						display.put("backgroundMask", this.backgroundMask);
						addChildAt(this.backgroundMask, nxCurrentChildIndex++);
					}
					// The field is written only after placement, so the next block can read it as
					// the mask of the sprite that follows.
					this.backgroundMask = tempDisplayObject;
				}
				{
					SpriteAttributes spriteAttributes03 = new SpriteAttributes();
					spriteAttributes03.nxSprite = this;
					// This must run after the backgroundMask block: on a first build the field is
					// null until that block assigns it, so swapping the blocks would give no mask.
					spriteAttributes03.mask = this.backgroundMask;
					spriteAttributes03.setX(300);
					spriteAttributes03.setY(142);
					spriteAttributes03.setScaleY(0.8);
					spriteAttributes03.setScreenAdjust(336);
					// Each layout index has its own generated sprite class (_MasteryUp_sprite0 to
					// 3), created anew on every rebuild and never reused.
					addChildAt(new _MasteryUp_sprite0(), nxCurrentChildIndex++);
				}
				{
					TextAttributes textAttributes04 = new TextAttributes();
					textAttributes04.nxSprite = this;
					textAttributes04.setX(300);
					textAttributes04.setY(50);
					Array outlineEffects05 = new Array<OutlineEffect>();
					outlineEffects05.push(new OutlineEffect(0x4C000000, 0, 90, 2, false));
					textAttributes04.outlineEffects = outlineEffects05;
					textAttributes04.setAlign(3);
					textAttributes04.setValign(6);
					textAttributes04.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat06 = new TextFormat();
					textFormat06.font = new NGCasualBlack(false, false);
					textFormat06.size = 40;
					textFormat06.color = 0xFFFFFFFF;
					textFormat06.align = 3;
					textFormat06.letterSpacing = 0;
					textFormat06.lineSpacing = 2;
					// Text content comes from the Dictionary by key rather than from literals, so
					// it follows whichever language the Dictionary has loaded.
					textAttributes04.append(Dictionary.getEntry("leaderboardMasteryUp"), textFormat06);
					addChildAt(new Text(), nxCurrentChildIndex++);
				}
				{
					TextAttributes textAttributes07 = new TextAttributes();
					textAttributes07.nxSprite = this;
					textAttributes07.setX(300);
					textAttributes07.setY(140);
					Array outlineEffects08 = new Array<OutlineEffect>();
					outlineEffects08.push(new OutlineEffect(0xFFFFFFFF, 2, 0, 0, false));
					textAttributes07.outlineEffects = outlineEffects08;
					textAttributes07.setMaxWidth(350);
					textAttributes07.setMaxHeight(28);
					textAttributes07.setAlign(3);
					textAttributes07.setValign(6);
					textAttributes07.setSingleLine(true);
					textAttributes07.setOverflow(8);
					textAttributes07.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat09 = new TextFormat();
					textFormat09.font = new NGCasualBlack(false, false);
					textFormat09.size = 28;
					textFormat09.color = 0xFF0059A8;
					textFormat09.align = 3;
					textFormat09.letterSpacing = 0;
					textFormat09.lineSpacing = 2;
					textAttributes07.append(Dictionary.getEntry("leaderboardYourMasteryLevel"), textFormat09);
					addChildAt(new Text(), nxCurrentChildIndex++);
				}
				{
					SpriteAttributes spriteAttributes010 = new SpriteAttributes();
					spriteAttributes010.nxName = "masteryUpAnimation";
					spriteAttributes010.nxSprite = this;
					spriteAttributes010.setX(300);
					spriteAttributes010.setY(200);
					MasteryUpAnimation tempDisplayObject;
					// The animation is reused across rebuilds like the mask, so switching between
					// entries 0 and 1 keeps the same instance. It is reset instead of recreated.
					if (this.masteryUpAnimation == null)
					{
						tempDisplayObject = new MasteryUpAnimation();
						display.put("masteryUpAnimation", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = this.masteryUpAnimation;
						tempDisplayObject._reinitializeVariables(true);
						display.put("masteryUpAnimation", this.masteryUpAnimation);
						addChildAt(this.masteryUpAnimation, nxCurrentChildIndex++);
					}
					this.masteryUpAnimation = tempDisplayObject;
				}
				{
					TextAttributes textAttributes011 = new TextAttributes();
					textAttributes011.nxSprite = this;
					textAttributes011.setX(300);
					textAttributes011.setY(260);
					textAttributes011.setAlign(3);
					textAttributes011.setValign(6);
					textAttributes011.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat012 = new TextFormat();
					textFormat012.font = new NGCasualBlack(false, false);
					textFormat012.size = 18;
					textFormat012.color = 0xFF003399;
					textFormat012.align = 3;
					textFormat012.letterSpacing = 0;
					textFormat012.lineSpacing = 2;
					textAttributes011.append(Dictionary.getEntry("leaderboardCongratulations"), textFormat012);
					addChildAt(new Text(), nxCurrentChildIndex++);
				}
				{
					TextAttributes textAttributes013 = new TextAttributes();
					textAttributes013.nxName = "stepsCloserText";
					textAttributes013.nxSprite = this;
					textAttributes013.setX(300);
					textAttributes013.setY(280);
					textAttributes013.setMaxWidth(400);
					textAttributes013.setMaxHeight(50);
					textAttributes013.setAlign(3);
					textAttributes013.setValign(4);
					textAttributes013.setOverflow(8);
					textAttributes013.setShrinkWidth(true);
					textAttributes013.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat014 = new TextFormat();
					textFormat014.font = new NGCasualBlack(false, false);
					textFormat014.size = 18;
					textFormat014.color = 0xFF003399;
					textFormat014.align = 3;
					textFormat014.letterSpacing = 0;
					textFormat014.lineSpacing = 2;
					textAttributes013.append(Dictionary.getEntry("leaderboardStepsCloser"), textFormat014);
					Text tempDisplayObject;
					// The steps text is kept in a field, unlike the static texts, because
					// initialize edits it after the layout is built.
					if (this.stepsCloserText == null)
					{
						tempDisplayObject = new Text();
						display.put("stepsCloserText", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = this.stepsCloserText;
						tempDisplayObject._reinitializeVariables(true);
						display.put("stepsCloserText", this.stepsCloserText);
						addChildAt(this.stepsCloserText, nxCurrentChildIndex++);
					}
					this.stepsCloserText = tempDisplayObject;
				}
				{
					SpriteAttributes spriteAttributes015 = new SpriteAttributes();
					spriteAttributes015.nxName = "okButton";
					spriteAttributes015.nxSprite = this;
					spriteAttributes015.setX(300);
					spriteAttributes015.setY(360);
					spriteAttributes015.setIsButton(true);
					OKButton tempDisplayObject;
					if (this.okButton == null)
					{
						tempDisplayObject = new OKButton();
						display.put("okButton", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						// The cast holds because okButton is only ever assigned OKButton
						// instances, even though the field is declared as Sprite.
						tempDisplayObject = (OKButton) this.okButton;
						tempDisplayObject._reinitializeVariables(true);
						display.put("okButton", this.okButton);
						addChildAt(this.okButton, nxCurrentChildIndex++);
					}
					this.okButton = tempDisplayObject;
				}
				break;
			}
			// This is the 400x600 variant of entry 0. Elements move from x 300 to x 200 and down
			// by 100, for example the title from y 50 to 150 and the OK button from y 360 to 460.
			case 1:
			{
				this.stars = null;
				{
					ImageAttributes imageAttributes016 = new ImageAttributes();
					imageAttributes016.nxSprite = this;
					// The background is stretched to the taller frame: 0.67 is about 400/600
					// horizontally and 1.5 is 600/400 vertically.
					imageAttributes016.setScaleX(0.67);
					imageAttributes016.setScaleY(1.5);
					imageAttributes016.setScreenAdjust(51);
					addChildAt(new com.miritia.leaderboard.images.MasteryUp(), nxCurrentChildIndex++);
				}
				{
					ImageAttributes imageAttributes017 = new ImageAttributes();
					imageAttributes017.nxName = "backgroundMask";
					imageAttributes017.nxSprite = this;
					imageAttributes017.setVisible(false);
					imageAttributes017.setX(200);
					imageAttributes017.setY(188);
					imageAttributes017.setScaleX(0.67);
					imageAttributes017.setScaleY(2.14);
					imageAttributes017.setScreenAdjust(272);
					Image tempDisplayObject;
					if (this.backgroundMask == null)
					{
						tempDisplayObject = new MasteryUpTopMask();
						display.put("backgroundMask", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = this.backgroundMask;
						tempDisplayObject._reinitializeVariables(true);
						display.put("backgroundMask", this.backgroundMask);
						addChildAt(this.backgroundMask, nxCurrentChildIndex++);
					}
					this.backgroundMask = tempDisplayObject;
				}
				{
					SpriteAttributes spriteAttributes018 = new SpriteAttributes();
					spriteAttributes018.nxSprite = this;
					spriteAttributes018.mask = this.backgroundMask;
					spriteAttributes018.setX(200);
					spriteAttributes018.setY(242);
					spriteAttributes018.setScaleY(0.8);
					spriteAttributes018.setScreenAdjust(336);
					addChildAt(new _MasteryUp_sprite1(), nxCurrentChildIndex++);
				}
				{
					TextAttributes textAttributes019 = new TextAttributes();
					textAttributes019.nxSprite = this;
					textAttributes019.setX(200);
					textAttributes019.setY(150);
					Array outlineEffects020 = new Array<OutlineEffect>();
					outlineEffects020.push(new OutlineEffect(0x4C000000, 0, 90, 2, false));
					textAttributes019.outlineEffects = outlineEffects020;
					textAttributes019.setAlign(3);
					textAttributes019.setValign(6);
					textAttributes019.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat021 = new TextFormat();
					textFormat021.font = new NGCasualBlack(false, false);
					textFormat021.size = 40;
					textFormat021.color = 0xFFFFFFFF;
					textFormat021.align = 3;
					textFormat021.letterSpacing = 0;
					textFormat021.lineSpacing = 2;
					textAttributes019.append(Dictionary.getEntry("leaderboardMasteryUp"), textFormat021);
					addChildAt(new Text(), nxCurrentChildIndex++);
				}
				{
					TextAttributes textAttributes022 = new TextAttributes();
					textAttributes022.nxSprite = this;
					textAttributes022.setX(200);
					textAttributes022.setY(240);
					Array outlineEffects023 = new Array<OutlineEffect>();
					outlineEffects023.push(new OutlineEffect(0xFFFFFFFF, 2, 0, 0, false));
					textAttributes022.outlineEffects = outlineEffects023;
					textAttributes022.setMaxWidth(350);
					textAttributes022.setMaxHeight(28);
					textAttributes022.setAlign(3);
					textAttributes022.setValign(6);
					textAttributes022.setSingleLine(true);
					textAttributes022.setOverflow(8);
					textAttributes022.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat024 = new TextFormat();
					textFormat024.font = new NGCasualBlack(false, false);
					textFormat024.size = 28;
					textFormat024.color = 0xFF0059A8;
					textFormat024.align = 3;
					textFormat024.letterSpacing = 0;
					textFormat024.lineSpacing = 2;
					textAttributes022.append(Dictionary.getEntry("leaderboardYourMasteryLevel"), textFormat024);
					addChildAt(new Text(), nxCurrentChildIndex++);
				}
				{
					SpriteAttributes spriteAttributes025 = new SpriteAttributes();
					spriteAttributes025.nxName = "masteryUpAnimation";
					spriteAttributes025.nxSprite = this;
					spriteAttributes025.setX(200);
					spriteAttributes025.setY(300);
					MasteryUpAnimation tempDisplayObject;
					if (this.masteryUpAnimation == null)
					{
						tempDisplayObject = new MasteryUpAnimation();
						display.put("masteryUpAnimation", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = this.masteryUpAnimation;
						tempDisplayObject._reinitializeVariables(true);
						display.put("masteryUpAnimation", this.masteryUpAnimation);
						addChildAt(this.masteryUpAnimation, nxCurrentChildIndex++);
					}
					this.masteryUpAnimation = tempDisplayObject;
				}
				{
					TextAttributes textAttributes026 = new TextAttributes();
					textAttributes026.nxSprite = this;
					textAttributes026.setX(200);
					textAttributes026.setY(360);
					textAttributes026.setAlign(3);
					textAttributes026.setValign(6);
					textAttributes026.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat027 = new TextFormat();
					textFormat027.font = new NGCasualBlack(false, false);
					textFormat027.size = 18;
					textFormat027.color = 0xFF003399;
					textFormat027.align = 3;
					textFormat027.letterSpacing = 0;
					textFormat027.lineSpacing = 2;
					textAttributes026.append(Dictionary.getEntry("leaderboardCongratulations"), textFormat027);
					addChildAt(new Text(), nxCurrentChildIndex++);
				}
				{
					TextAttributes textAttributes028 = new TextAttributes();
					textAttributes028.nxName = "stepsCloserText";
					textAttributes028.nxSprite = this;
					textAttributes028.setX(200);
					textAttributes028.setY(380);
					textAttributes028.setMaxWidth(400);
					textAttributes028.setMaxHeight(50);
					textAttributes028.setAlign(3);
					textAttributes028.setValign(4);
					textAttributes028.setOverflow(8);
					textAttributes028.setShrinkWidth(true);
					textAttributes028.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat029 = new TextFormat();
					textFormat029.font = new NGCasualBlack(false, false);
					textFormat029.size = 18;
					textFormat029.color = 0xFF003399;
					textFormat029.align = 3;
					textFormat029.letterSpacing = 0;
					textFormat029.lineSpacing = 2;
					textAttributes028.append(Dictionary.getEntry("leaderboardStepsCloser"), textFormat029);
					Text tempDisplayObject;
					if (this.stepsCloserText == null)
					{
						tempDisplayObject = new Text();
						display.put("stepsCloserText", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = this.stepsCloserText;
						tempDisplayObject._reinitializeVariables(true);
						display.put("stepsCloserText", this.stepsCloserText);
						addChildAt(this.stepsCloserText, nxCurrentChildIndex++);
					}
					this.stepsCloserText = tempDisplayObject;
				}
				{
					SpriteAttributes spriteAttributes030 = new SpriteAttributes();
					spriteAttributes030.nxName = "okButton";
					spriteAttributes030.nxSprite = this;
					spriteAttributes030.setX(200);
					spriteAttributes030.setY(460);
					spriteAttributes030.setIsButton(true);
					OKButton tempDisplayObject;
					if (this.okButton == null)
					{
						tempDisplayObject = new OKButton();
						display.put("okButton", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = (OKButton) this.okButton;
						tempDisplayObject._reinitializeVariables(true);
						display.put("okButton", this.okButton);
						addChildAt(this.okButton, nxCurrentChildIndex++);
					}
					this.okButton = tempDisplayObject;
				}
				break;
			}
			// This is the plain mastery layout. It places the stars between the congratulations
			// text and the OK button, and leaves out the animation and steps text.
			case 2:
			{
				// Both grand-only children are cleared so that initialize and okButtonClicked see
				// null instead of a child this layout no longer places.
				this.masteryUpAnimation = null;
				this.stepsCloserText = null;
				{
					ImageAttributes imageAttributes031 = new ImageAttributes();
					imageAttributes031.nxSprite = this;
					imageAttributes031.setScreenAdjust(51);
					addChildAt(new com.miritia.leaderboard.images.MasteryUp(), nxCurrentChildIndex++);
				}
				{
					ImageAttributes imageAttributes032 = new ImageAttributes();
					imageAttributes032.nxName = "backgroundMask";
					imageAttributes032.nxSprite = this;
					imageAttributes032.setVisible(false);
					imageAttributes032.setX(300);
					imageAttributes032.setY(88);
					imageAttributes032.setScaleX(1);
					imageAttributes032.setScaleY(1);
					imageAttributes032.setScreenAdjust(272);
					Image tempDisplayObject;
					if (this.backgroundMask == null)
					{
						tempDisplayObject = new MasteryUpTopMask();
						display.put("backgroundMask", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = this.backgroundMask;
						tempDisplayObject._reinitializeVariables(true);
						display.put("backgroundMask", this.backgroundMask);
						addChildAt(this.backgroundMask, nxCurrentChildIndex++);
					}
					this.backgroundMask = tempDisplayObject;
				}
				{
					SpriteAttributes spriteAttributes033 = new SpriteAttributes();
					spriteAttributes033.nxSprite = this;
					spriteAttributes033.mask = this.backgroundMask;
					spriteAttributes033.setX(300);
					spriteAttributes033.setY(142);
					spriteAttributes033.setScaleY(0.8);
					spriteAttributes033.setScreenAdjust(336);
					addChildAt(new _MasteryUp_sprite2(), nxCurrentChildIndex++);
				}
				{
					TextAttributes textAttributes034 = new TextAttributes();
					textAttributes034.nxSprite = this;
					textAttributes034.setX(300);
					textAttributes034.setY(50);
					Array outlineEffects035 = new Array<OutlineEffect>();
					outlineEffects035.push(new OutlineEffect(0x4C000000, 0, 90, 2, false));
					textAttributes034.outlineEffects = outlineEffects035;
					textAttributes034.setAlign(3);
					textAttributes034.setValign(6);
					textAttributes034.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat036 = new TextFormat();
					textFormat036.font = new NGCasualBlack(false, false);
					textFormat036.size = 40;
					textFormat036.color = 0xFFFFFFFF;
					textFormat036.align = 3;
					textFormat036.letterSpacing = 0;
					textFormat036.lineSpacing = 2;
					textAttributes034.append(Dictionary.getEntry("leaderboardMasteryUp"), textFormat036);
					addChildAt(new Text(), nxCurrentChildIndex++);
				}
				{
					TextAttributes textAttributes037 = new TextAttributes();
					textAttributes037.nxSprite = this;
					textAttributes037.setX(300);
					textAttributes037.setY(160);
					Array outlineEffects038 = new Array<OutlineEffect>();
					outlineEffects038.push(new OutlineEffect(0xFFFFFFFF, 2, 0, 0, false));
					textAttributes037.outlineEffects = outlineEffects038;
					textAttributes037.setMaxWidth(450);
					textAttributes037.setMaxHeight(30);
					textAttributes037.setAlign(3);
					textAttributes037.setValign(6);
					textAttributes037.setSingleLine(true);
					textAttributes037.setOverflow(8);
					textAttributes037.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat039 = new TextFormat();
					textFormat039.font = new NGCasualBlack(false, false);
					textFormat039.size = 30;
					textFormat039.color = 0xFF0059A8;
					textFormat039.align = 3;
					textFormat039.letterSpacing = 0;
					textFormat039.lineSpacing = 2;
					textAttributes037.append(Dictionary.getEntry("leaderboardCongratulations"), textFormat039);
					addChildAt(new Text(), nxCurrentChildIndex++);
				}
				{
					SpriteAttributes spriteAttributes040 = new SpriteAttributes();
					spriteAttributes040.nxName = "stars";
					spriteAttributes040.nxSprite = this;
					spriteAttributes040.setX(300);
					spriteAttributes040.setY(230);
					spriteAttributes040.setScaleX(0.5);
					spriteAttributes040.setScaleY(0.5);
					// The layout gives the stars a starting state index, but in the masteryLevel
					// branch initialize then sets the index itself from masteryLevelNo.
					spriteAttributes040.setStateIndex(4);
					MasteryLevelsStars tempDisplayObject;
					if (this.stars == null)
					{
						tempDisplayObject = new MasteryLevelsStars();
						display.put("stars", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = this.stars;
						tempDisplayObject._reinitializeVariables(true);
						display.put("stars", this.stars);
						addChildAt(this.stars, nxCurrentChildIndex++);
					}
					this.stars = tempDisplayObject;
				}
				{
					SpriteAttributes spriteAttributes041 = new SpriteAttributes();
					spriteAttributes041.nxName = "okButton";
					spriteAttributes041.nxSprite = this;
					spriteAttributes041.setX(300);
					spriteAttributes041.setY(340);
					spriteAttributes041.setIsButton(true);
					OKButton tempDisplayObject;
					if (this.okButton == null)
					{
						tempDisplayObject = new OKButton();
						display.put("okButton", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = (OKButton) this.okButton;
						tempDisplayObject._reinitializeVariables(true);
						display.put("okButton", this.okButton);
						addChildAt(this.okButton, nxCurrentChildIndex++);
					}
					this.okButton = tempDisplayObject;
				}
				break;
			}
			// This is the 400x600 variant of entry 2, with the same offsets as entry 1: x at 200,
			// and the stars and OK button at y 330 and 440 instead of 230 and 340.
			case 3:
			{
				this.masteryUpAnimation = null;
				this.stepsCloserText = null;
				{
					ImageAttributes imageAttributes042 = new ImageAttributes();
					imageAttributes042.nxSprite = this;
					imageAttributes042.setScaleX(0.67);
					imageAttributes042.setScaleY(1.5);
					imageAttributes042.setScreenAdjust(51);
					addChildAt(new com.miritia.leaderboard.images.MasteryUp(), nxCurrentChildIndex++);
				}
				{
					ImageAttributes imageAttributes043 = new ImageAttributes();
					imageAttributes043.nxName = "backgroundMask";
					imageAttributes043.nxSprite = this;
					imageAttributes043.setVisible(false);
					imageAttributes043.setX(200);
					imageAttributes043.setY(188);
					imageAttributes043.setScaleX(0.67);
					imageAttributes043.setScaleY(2.14);
					imageAttributes043.setScreenAdjust(272);
					Image tempDisplayObject;
					if (this.backgroundMask == null)
					{
						tempDisplayObject = new MasteryUpTopMask();
						display.put("backgroundMask", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = this.backgroundMask;
						tempDisplayObject._reinitializeVariables(true);
						display.put("backgroundMask", this.backgroundMask);
						addChildAt(this.backgroundMask, nxCurrentChildIndex++);
					}
					this.backgroundMask = tempDisplayObject;
				}
				{
					SpriteAttributes spriteAttributes044 = new SpriteAttributes();
					spriteAttributes044.nxSprite = this;
					spriteAttributes044.mask = this.backgroundMask;
					spriteAttributes044.setX(200);
					spriteAttributes044.setY(242);
					spriteAttributes044.setScaleY(0.8);
					spriteAttributes044.setScreenAdjust(336);
					addChildAt(new _MasteryUp_sprite3(), nxCurrentChildIndex++);
				}
				{
					TextAttributes textAttributes045 = new TextAttributes();
					textAttributes045.nxSprite = this;
					textAttributes045.setX(200);
					textAttributes045.setY(150);
					Array outlineEffects046 = new Array<OutlineEffect>();
					outlineEffects046.push(new OutlineEffect(0x4C000000, 0, 90, 2, false));
					textAttributes045.outlineEffects = outlineEffects046;
					textAttributes045.setAlign(3);
					textAttributes045.setValign(6);
					textAttributes045.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat047 = new TextFormat();
					textFormat047.font = new NGCasualBlack(false, false);
					textFormat047.size = 40;
					textFormat047.color = 0xFFFFFFFF;
					textFormat047.align = 3;
					textFormat047.letterSpacing = 0;
					textFormat047.lineSpacing = 2;
					textAttributes045.append(Dictionary.getEntry("leaderboardMasteryUp"), textFormat047);
					addChildAt(new Text(), nxCurrentChildIndex++);
				}
				{
					TextAttributes textAttributes048 = new TextAttributes();
					textAttributes048.nxSprite = this;
					textAttributes048.setX(200);
					textAttributes048.setY(260);
					Array outlineEffects049 = new Array<OutlineEffect>();
					outlineEffects049.push(new OutlineEffect(0xFFFFFFFF, 2, 0, 0, false));
					textAttributes048.outlineEffects = outlineEffects049;
					textAttributes048.setMaxWidth(350);
					textAttributes048.setMaxHeight(30);
					textAttributes048.setAlign(3);
					textAttributes048.setValign(6);
					textAttributes048.setSingleLine(true);
					textAttributes048.setOverflow(8);
					textAttributes048.rightToLeftDictionaryLanguage = "a" ;
					TextFormat textFormat050 = new TextFormat();
					textFormat050.font = new NGCasualBlack(false, false);
					textFormat050.size = 30;
					textFormat050.color = 0xFF0059A8;
					textFormat050.align = 3;
					textFormat050.letterSpacing = 0;
					textFormat050.lineSpacing = 2;
					textAttributes048.append(Dictionary.getEntry("leaderboardCongratulations"), textFormat050);
					addChildAt(new Text(), nxCurrentChildIndex++);
				}
				{
					SpriteAttributes spriteAttributes051 = new SpriteAttributes();
					spriteAttributes051.nxName = "stars";
					spriteAttributes051.nxSprite = this;
					spriteAttributes051.setX(200);
					spriteAttributes051.setY(330);
					spriteAttributes051.setScaleX(0.5);
					spriteAttributes051.setScaleY(0.5);
					spriteAttributes051.setStateIndex(4);
					MasteryLevelsStars tempDisplayObject;
					if (this.stars == null)
					{
						tempDisplayObject = new MasteryLevelsStars();
						display.put("stars", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = this.stars;
						tempDisplayObject._reinitializeVariables(true);
						display.put("stars", this.stars);
						addChildAt(this.stars, nxCurrentChildIndex++);
					}
					this.stars = tempDisplayObject;
				}
				{
					SpriteAttributes spriteAttributes052 = new SpriteAttributes();
					spriteAttributes052.nxName = "okButton";
					spriteAttributes052.nxSprite = this;
					spriteAttributes052.setX(200);
					spriteAttributes052.setY(440);
					spriteAttributes052.setIsButton(true);
					OKButton tempDisplayObject;
					if (this.okButton == null)
					{
						tempDisplayObject = new OKButton();
						display.put("okButton", tempDisplayObject);
						addChildAt(tempDisplayObject, nxCurrentChildIndex++);
					}
					else
					{
						tempDisplayObject = (OKButton) this.okButton;
						tempDisplayObject._reinitializeVariables(true);
						display.put("okButton", this.okButton);
						addChildAt(this.okButton, nxCurrentChildIndex++);
					}
					this.okButton = tempDisplayObject;
				}
				break;
			}
		}
		// Anything at or beyond the counter was not placed by this layout. For example, entry 2
		// places seven children, so deletion runs until only those seven remain.
		while (this._get_noOfChildren() > nxCurrentChildIndex)
		{
			// Deletion always takes the last child, so the children already placed at lower slots
			// keep their positions while the count shrinks.
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		// The map is published only after the children are placed and trimmed, so it lists exactly
		// the named children of the layout just built.
		_nxDisplayObjects = display;
	}
}
