/*
 * Builds and lays out a mastery-levels panel: a column of five star rows, then one text column for
 * each result that has thresholds, with a title and a close button. _showStateContentByIndex
 * creates or reuses the named children for one of two layouts. initialize must run after that,
 * because it reads those fields and fills the holder with one heading and one set of value texts
 * per column. updateThingsPositions centres the star column and the text columns across the full
 * screen span, mirrors them for the right-to-left dictionary language, and runs again on every
 * screen resize. Clicking the close button hands control back to the parent Leaderboard.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.LevelsBackground;
import com.miritia.leaderboard.images.LevelsBottom;
import com.miritia.leaderboard.images.LevelsTop;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.display.GridLayout;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Screen;
import bririvia.display.ScreenEvent;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class MasteryLevels extends Sprite {
	/**
	 * Header cell above the star column; layout gives it the star column's x, and every heading
	 * copies its y.
	 */
	private MasteryLevelsName nameText;
	private MasteryLevelsStars stars0;
	private MasteryLevelsStars stars1;
	private MasteryLevelsStars stars2;
	private MasteryLevelsStars stars3;
	private MasteryLevelsStars stars4;
	/**
	 * Parent of every heading and value text created in initialize, kept across layout changes so
	 * those texts survive a rebuild.
	 */
	private Sprite thingsHolder;
	private CloseButton closeButton;
	
	/**
	 * Star sprites in row order from top to bottom; value j of every column is placed at the y of
	 * entry j.
	 */
	private Array<MasteryLevelsStars> stars;
	/**
	 * One heading per result with thresholds, in input order; entry i matches entry i of
	 * valueTexts because initialize pushes to both together.
	 */
	private Array<Heading> nameTexts;
	/**
	 * For each column, the threshold texts in reverse order followed by a final dash, so a column
	 * with n thresholds holds n + 1 texts.
	 */
	private Array<Array<MasteryLevelsValue>> valueTexts;
	private Array<MasteryLevelsSeparator> separators;

	/**
	 * Each Function forwards to the private method of the same name and casts args[0] to that
	 * method's parameter type, so the method can be handed to EventListenerInfo as a callback.
	 */
	public Function _function_initialize = new Function(this) {
		@Override
		public Object call(Object... args) throws Exception {
			MasteryLevels.this.initialize((Array) args[0]);
			return null;
		}
	};

	public Function _function_updateThingsPositions = new Function(this) {
		@Override
		public Object call(Object... args) throws Exception {
			MasteryLevels.this.updateThingsPositions();
			return null;
		}
	};

	public Function _function_closeButtonClicked = new Function(this) {
		@Override
		public Object call(Object... args) throws Exception {
			MasteryLevels.this.closeButtonClicked((MouseEvent) args[0]);
			return null;
		}
	};

	public Function _function_onScreenResized = new Function(this) {
		@Override
		public Object call(Object... args) throws Exception {
			MasteryLevels.this.onScreenResized((ScreenEvent) args[0]);
			return null;
		}
	};
	
	/**
	 * Does no setup here; children come from _showStateContentByIndex and data from initialize.
	 */
	public MasteryLevels() throws Exception {
	}

	/**
	 * Creates the text cells for each result, lays them out, then registers the click and resize
	 * listeners. Needs thingsHolder and the star fields to be set already, or the first addChild
	 * and the stars array would hit null fields.
	 */
	public void initialize(final Array<ResultInfo> resultInfos) throws Exception {
		MasteryLevelsName name = null;
		MasteryLevelsValue value = null;
		int i = 0;
		int j = 0;
		// Takes the star fields as they are now; a later state change reuses the same star
		// objects, so this array still points at the displayed rows.
		stars = Array._newArray(new MasteryLevelsStars[]{stars0, stars1, stars2, stars3, stars4});
		nameTexts = new Array<Heading>();
		valueTexts = new Array<Array<MasteryLevelsValue>>();
		for (i = 0; i < resultInfos._get_length(); i++) {
			// Results whose thresholds are null get no column, so column indices can lag behind
			// result indices.
			if (resultInfos._get(i).thresholds != null) {
				name = new MasteryLevelsName();
				name.text._set_text(resultInfos._get(i).name);
				thingsHolder.addChild(name);
				nameTexts.push(name);
				valueTexts.push(new Array<MasteryLevelsValue>());
				// thresholds are shown in reverse order
				for (j = 0; j < resultInfos._get(i).thresholds._get_length(); j++) {
					value = new MasteryLevelsValue();
					// With three thresholds, j = 0, 1, 2 shows threshold indices 2, 1, 0, so the
					// top row gets the last threshold.
					value.text._set_text(resultInfos._get(i).showThresholdValue(resultInfos._get(i).thresholds._get_length() - j - 1));
					thingsHolder.addChild(value);
					// The column pushed last onto valueTexts is the one being filled.
					valueTexts._get(valueTexts._get_length() - 1).push(value);
				}
				// The dash closes every column; with four thresholds it falls on the fifth and
				// bottom star row.
				value = new MasteryLevelsValue();
				value.text._set_text("-");
				thingsHolder.addChild(value);
				valueTexts._get(valueTexts._get_length() - 1).push(value);
			}
		}
		// Layout runs before the listeners are added, so the panel is already positioned before
		// any click or resize is handled.
		updateThingsPositions();
		// The close button listener leads to closeButtonClicked, and the screen listener re-runs
		// layout through onScreenResized.
		EventListenerInfo.addEventListener(closeButton, new bririvia.core.Class(MouseEvent.class), 3, _function_closeButtonClicked);
		EventListenerInfo.addEventListener(Screen._get_screen(), new bririvia.core.Class(ScreenEvent.class), 1, _function_onScreenResized);
	}

	/**
	 * Sets the x of the star column and of every heading and value text, working outward from a
	 * centring offset, and copies the row y values. It reads the last heading, so at least one
	 * result with thresholds must have been given to initialize.
	 */
	private void updateThingsPositions() throws Exception {
		double starsWidth = 0.0;
		double value = 0.0;
		double y = 0.0;
		int i = 0;
		double totalWidth = 0.0;
		double x = 0.0;
		int j = 0;
		int k = 0;
		boolean rightToLeft;
		// Width is measured in this sprite's coordinates; all five rows are assumed to share it.
		starsWidth = stars._get(0).getBounds(this)._get_width();
		// Heading lays the headings out between a left bound and the right screen edge. The left
		// bound is the screen's extended left edge plus room for the star column and two paddings.
		// Only the last heading's resulting x and width are read below.
		Heading.layoutHeadings(nameTexts,
			-Screen._get_screen().getScreenExtraLeft() + starsWidth + Config.MASTERYLEVELS_COLUMNPADDING * 2, 
			Screen._get_screen().getScreenWidth() + Screen._get_screen().getScreenExtraRight(),
			Config.MASTERYLEVELS_COLUMNPADDING, Config.MASTERYLEVELS_HEADINGMAXHEIGHT);
		// value is the distance from the extended left edge to one padding past the last heading,
		// which is the width the block needs. It must be read before the loop below overwrites the
		// heading x values.
		value = nameTexts._get(nameTexts._get_length() - 1)._get_x() + nameTexts._get(nameTexts._get_length() - 1)._get_width() * 0.5 + Config.MASTERYLEVELS_COLUMNPADDING + Screen._get_screen().getScreenExtraLeft();
		// Full span from the extended left edge to the extended right edge.
		totalWidth = Screen._get_screen().getScreenExtraLeft() + Screen._get_screen().getScreenWidth() + Screen._get_screen().getScreenExtraRight();
		// columns run from right to left in right-to-left languages
		rightToLeft = bririvia.language.String.equals(Dictionary.getDefaultLanguage(), Config.POSITION_RIGHTTOLEFTDICTIONARYLANGUAGE);
		if (!rightToLeft) {
			// Half the unused span is the left margin. Example with no extras, screen width 600,
			// padding 10, starsWidth 40, last heading at x 400 with width 60: value = 400 + 30 +
			// 10 = 440, and x = (600 - 440) * 0.5 + 20 + 10 = 110, the star column's centre.
			x = -Screen._get_screen().getScreenExtraLeft() + (totalWidth - value) * 0.5 + (starsWidth * 0.5 + Config.MASTERYLEVELS_COLUMNPADDING);
		} else {
			// Mirror of the left-to-right case measured from the extended right edge; the same
			// numbers give x = 600 - 80 - 30 = 490.
			x = Screen._get_screen().getScreenWidth() + Screen._get_screen().getScreenExtraRight() - (totalWidth - value) * 0.5 - (starsWidth * 0.5 + Config.MASTERYLEVELS_COLUMNPADDING);
		}
		// The header name and every star row share the star column's centre.
		nameText._set_x(x);
		for (i = 0; i < stars._get_length(); i++) {
			stars._get(i)._set_x(x);
		}
		// Moves from the star column's centre to its far edge plus one padding, where the first
		// heading column begins.
		if (!rightToLeft) {
			x += starsWidth * 0.5 + Config.MASTERYLEVELS_COLUMNPADDING;
		} else {
			x -= starsWidth * 0.5 + Config.MASTERYLEVELS_COLUMNPADDING;
		}
		// Each heading moves x by half its width plus padding to reach its centre, then by the
		// same again to leave it, so neighbouring headings end up two paddings apart.
		for (i = 0; i < nameTexts._get_length(); i++) {
			if (!rightToLeft) {
				x += nameTexts._get(i)._get_width() * 0.5 + Config.MASTERYLEVELS_COLUMNPADDING;
			} else {
				x -= nameTexts._get(i)._get_width() * 0.5 + Config.MASTERYLEVELS_COLUMNPADDING;
			}
			nameTexts._get(i)._set_x(x);
			// Headings take the header name's y so that all titles sit on one line.
			nameTexts._get(i)._set_y(nameText._get_y());
			for (j = 0; j < valueTexts._get(i)._get_length(); j++) {
				// Capping a value to its heading's width keeps a long threshold string inside its
				// own column.
				valueTexts._get(i)._get(j).text._set_maxWidth(nameTexts._get(i)._get_width());
				valueTexts._get(i)._get(j)._set_x(x);
				// Value j sits on star row j, so a column can hold at most five texts, which means
				// at most four thresholds.
				valueTexts._get(i)._get(j)._set_y(stars._get(j)._get_y());
			}
			if (!rightToLeft) {
				x += nameTexts._get(i)._get_width() * 0.5 + Config.MASTERYLEVELS_COLUMNPADDING;
			} else {
				x -= nameTexts._get(i)._get_width() * 0.5 + Config.MASTERYLEVELS_COLUMNPADDING;
			}
		}
	}
	
	/**
	 * Depends on the parent being a Leaderboard; with any other parent the cast throws
	 * ClassCastException.
	 */
	private void closeButtonClicked(final MouseEvent event) throws Exception {
		((Leaderboard) _get_parent()).hideMasteryLevels();
	}
	
	/**
	 * Screen width and extra margins can change on resize, so the whole horizontal layout is
	 * recomputed.
	 */
	private void onScreenResized(final ScreenEvent event) throws Exception {
		updateThingsPositions();
	}

	@Override
	protected void _initializeStateInfos() {
		// Two state descriptors whose numeric pairs, 600, 400 and 400, 600, fit the wider layout
		// built for index 0 and the narrower one built for index 1.
		_stateInfos = new StateInfo[2];
		_stateInfos[0] = new StateInfo(0, null, -1, 600, 400, null);
		_stateInfos[1] = new StateInfo(0, null, -1, 400, 600, null);
		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(final int index) throws Exception {
		HashMap nxDisplayObjects = new HashMap<>();
		int currentIndex = 0;
		switch (index) {
			case 0: {
				// Each attributes object records position, scale and screen-adjust values next to
				// the child added after it. The children are placed in this order: top, bottom,
				// close button, title, background, header name, five star rows, holder.
				ImageAttributes topAttributes = new ImageAttributes();
				topAttributes.nxSprite = this;
				topAttributes.setY(68.0);
				topAttributes.setScreenAdjust(273);
				addChildAt(new LevelsTop(), currentIndex++);
				ImageAttributes bottomAttributes = new ImageAttributes();
				bottomAttributes.nxSprite = this;
				bottomAttributes.setY(378.0);
				bottomAttributes.setScreenAdjust(1041);
				addChildAt(new LevelsBottom(), currentIndex++);
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(25.0);
				layout._set_y(25.0);
				layout._set_width(550.0);
				layout._set_itemXs(NumArray._newArray(new double[]{550.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes closeButtonAttributes = new SpriteAttributes();
				closeButtonAttributes.nxName = "closeButton";
				closeButtonAttributes.nxSprite = this;
				closeButtonAttributes.setX(575.0);
				closeButtonAttributes.setY(25.0);
				closeButtonAttributes.setScreenAdjust(6);
				closeButtonAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
				closeButtonAttributes.setIsButton(true);
				CloseButton button;
				// The first call creates the button; later calls reuse it, so the listener that
				// initialize attached stays on the displayed button.
				if (closeButton == null) {
					button = new CloseButton();
					nxDisplayObjects.put("closeButton", button);
					addChildAt(button, currentIndex++);
				} else {
					button = closeButton;
					button._reinitializeVariables(true);
					nxDisplayObjects.put("closeButton", closeButton);
					addChildAt(closeButton, currentIndex++);
				}
				closeButton = button;
				layout.addItem(button);
				TextAttributes titleAttributes = new TextAttributes();
				titleAttributes.nxSprite = this;
				titleAttributes.setX(300.0);
				titleAttributes.setY(36.0);
				Array outlineEffects = new Array<>();
				outlineEffects.push(new OutlineEffect(-1, 2.0, 0.0, 0.0, false));
				titleAttributes.outlineEffects = outlineEffects;
				titleAttributes.setAlign(3);
				titleAttributes.setValign(6);
				titleAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat titleFormat = new TextFormat();
				titleFormat.font = new NGCasualBlack(false, false);
				titleFormat.size = 32.0;
				titleFormat.color = -16777114;
				titleFormat.align = 3;
				titleFormat.letterSpacing = 0.0;
				titleFormat.lineSpacing = 2.0;
				// The title is taken from the dictionary entry, so it follows the current
				// language, and it is set in the casual black font at size 32.
				titleAttributes.append(Dictionary.getEntry("leaderboardMasteryLevels"), titleFormat);
				addChildAt(new Text(), currentIndex++);
				ImageAttributes backgroundAttributes = new ImageAttributes();
				backgroundAttributes.nxSprite = this;
				backgroundAttributes.setY(68.0);
				backgroundAttributes.setScreenAdjust(17);
				addChildAt(new LevelsBackground(), currentIndex++);
				SpriteAttributes nameTextAttributes = new SpriteAttributes();
				nameTextAttributes.nxName = "nameText";
				nameTextAttributes.nxSprite = this;
				nameTextAttributes.setX(95.0);
				nameTextAttributes.setY(93.0);
				MasteryLevelsName name;
				// The header name and the star rows are created once and then reused, because
				// updateThingsPositions repositions them through these same fields.
				if (nameText == null) {
					name = new MasteryLevelsName();
					nxDisplayObjects.put("nameText", name);
					addChildAt(name, currentIndex++);
				} else {
					name = nameText;
					name._reinitializeVariables(true);
					nxDisplayObjects.put("nameText", nameText);
					addChildAt(nameText, currentIndex++);
				}
				nameText = name;
				// The rows are 52 units apart (144, 196, 248, 300, 352), and their state index
				// counts down from 4 to 0 going down, the same top-to-bottom reversal that
				// initialize uses for thresholds.
				SpriteAttributes stars0Attributes = new SpriteAttributes();
				stars0Attributes.nxName = "stars0";
				stars0Attributes.nxSprite = this;
				stars0Attributes.setX(95.0);
				stars0Attributes.setY(144.0);
				stars0Attributes.setScaleX(0.29);
				stars0Attributes.setScaleY(0.29);
				stars0Attributes.setStateIndex(4);
				MasteryLevelsStars stars0Sprite;
				if (stars0 == null) {
					stars0Sprite = new MasteryLevelsStars();
					nxDisplayObjects.put("stars0", stars0Sprite);
					addChildAt(stars0Sprite, currentIndex++);
				} else {
					stars0Sprite = stars0;
					stars0Sprite._reinitializeVariables(true);
					nxDisplayObjects.put("stars0", stars0);
					addChildAt(stars0, currentIndex++);
				}
				stars0 = stars0Sprite;
				SpriteAttributes stars1Attributes = new SpriteAttributes();
				stars1Attributes.nxName = "stars1";
				stars1Attributes.nxSprite = this;
				stars1Attributes.setX(95.0);
				stars1Attributes.setY(196.0);
				stars1Attributes.setScaleX(0.29);
				stars1Attributes.setScaleY(0.29);
				stars1Attributes.setStateIndex(3);
				MasteryLevelsStars stars1Sprite;
				if (stars1 == null) {
					stars1Sprite = new MasteryLevelsStars();
					nxDisplayObjects.put("stars1", stars1Sprite);
					addChildAt(stars1Sprite, currentIndex++);
				} else {
					stars1Sprite = stars1;
					stars1Sprite._reinitializeVariables(true);
					nxDisplayObjects.put("stars1", stars1);
					addChildAt(stars1, currentIndex++);
				}
				stars1 = stars1Sprite;
				SpriteAttributes stars2Attributes = new SpriteAttributes();
				stars2Attributes.nxName = "stars2";
				stars2Attributes.nxSprite = this;
				stars2Attributes.setX(95.0);
				stars2Attributes.setY(248.0);
				stars2Attributes.setScaleX(0.29);
				stars2Attributes.setScaleY(0.29);
				stars2Attributes.setStateIndex(2);
				MasteryLevelsStars stars2Sprite;
				if (stars2 == null) {
					stars2Sprite = new MasteryLevelsStars();
					nxDisplayObjects.put("stars2", stars2Sprite);
					addChildAt(stars2Sprite, currentIndex++);
				} else {
					stars2Sprite = stars2;
					stars2Sprite._reinitializeVariables(true);
					nxDisplayObjects.put("stars2", stars2);
					addChildAt(stars2, currentIndex++);
				}
				stars2 = stars2Sprite;
				SpriteAttributes stars3Attributes = new SpriteAttributes();
				stars3Attributes.nxName = "stars3";
				stars3Attributes.nxSprite = this;
				stars3Attributes.setX(95.0);
				stars3Attributes.setY(300.0);
				stars3Attributes.setScaleX(0.29);
				stars3Attributes.setScaleY(0.29);
				stars3Attributes.setStateIndex(1);
				MasteryLevelsStars stars3Sprite;
				if (stars3 == null) {
					stars3Sprite = new MasteryLevelsStars();
					nxDisplayObjects.put("stars3", stars3Sprite);
					addChildAt(stars3Sprite, currentIndex++);
				} else {
					stars3Sprite = stars3;
					stars3Sprite._reinitializeVariables(true);
					nxDisplayObjects.put("stars3", stars3);
					addChildAt(stars3, currentIndex++);
				}
				stars3 = stars3Sprite;
				SpriteAttributes stars4Attributes = new SpriteAttributes();
				stars4Attributes.nxName = "stars4";
				stars4Attributes.nxSprite = this;
				stars4Attributes.setX(95.0);
				stars4Attributes.setY(352.0);
				stars4Attributes.setScaleX(0.29);
				stars4Attributes.setScaleY(0.29);
				stars4Attributes.setStateIndex(0);
				MasteryLevelsStars stars4Sprite;
				if (stars4 == null) {
					stars4Sprite = new MasteryLevelsStars();
					nxDisplayObjects.put("stars4", stars4Sprite);
					addChildAt(stars4Sprite, currentIndex++);
				} else {
					stars4Sprite = stars4;
					stars4Sprite._reinitializeVariables(true);
					nxDisplayObjects.put("stars4", stars4);
					addChildAt(stars4, currentIndex++);
				}
				stars4 = stars4Sprite;
				SpriteAttributes thingsHolderAttributes = new SpriteAttributes();
				thingsHolderAttributes.nxName = "thingsHolder";
				thingsHolderAttributes.nxSprite = this;
				Sprite holder;
				// When the holder already exists it is reused as it is, so its class stays the one
				// from whichever layout was shown first, along with the texts initialize put in
				// it.
				if (thingsHolder == null) {
					holder = new _MasteryLevels_sprite0();
					nxDisplayObjects.put("thingsHolder", holder);
					addChildAt(holder, currentIndex++);
				} else {
					holder = thingsHolder;
					holder._reinitializeVariables(true);
					nxDisplayObjects.put("thingsHolder", thingsHolder);
					addChildAt(thingsHolder, currentIndex++);
				}
				thingsHolder = holder;
				break;
			}
			// Same children in the same order as layout 0, with the star rows, name and images
			// moved down by 100. The layout width is 350 instead of 550, the title x is 200, and
			// the background scaleX is 0.67.
			case 1: {
				ImageAttributes topAttributes = new ImageAttributes();
				topAttributes.nxSprite = this;
				topAttributes.setY(168.0);
				topAttributes.setScaleX(0.67);
				topAttributes.setScaleY(2.47);
				topAttributes.setScreenAdjust(273);
				addChildAt(new LevelsTop(), currentIndex++);
				ImageAttributes bottomAttributes = new ImageAttributes();
				bottomAttributes.nxSprite = this;
				bottomAttributes.setY(478.0);
				bottomAttributes.setScaleX(0.67);
				bottomAttributes.setScaleY(5.55);
				bottomAttributes.setScreenAdjust(1041);
				addChildAt(new LevelsBottom(), currentIndex++);
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(25.0);
				layout._set_y(25.0);
				layout._set_width(350.0);
				layout._set_itemXs(NumArray._newArray(new double[]{350.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes closeButtonAttributes = new SpriteAttributes();
				closeButtonAttributes.nxName = "closeButton";
				closeButtonAttributes.nxSprite = this;
				closeButtonAttributes.setX(575.0);
				closeButtonAttributes.setY(25.0);
				closeButtonAttributes.setScreenAdjust(6);
				closeButtonAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
				closeButtonAttributes.setIsButton(true);
				CloseButton button;
				if (closeButton == null) {
					button = new CloseButton();
					nxDisplayObjects.put("closeButton", button);
					addChildAt(button, currentIndex++);
				} else {
					button = closeButton;
					button._reinitializeVariables(true);
					nxDisplayObjects.put("closeButton", closeButton);
					addChildAt(closeButton, currentIndex++);
				}
				closeButton = button;
				layout.addItem(button);
				TextAttributes titleAttributes = new TextAttributes();
				titleAttributes.nxSprite = this;
				titleAttributes.setX(200.0);
				titleAttributes.setY(136.0);
				Array outlineEffects = new Array<>();
				outlineEffects.push(new OutlineEffect(-1, 2.0, 0.0, 0.0, false));
				titleAttributes.outlineEffects = outlineEffects;
				titleAttributes.setAlign(3);
				titleAttributes.setValign(6);
				titleAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat titleFormat = new TextFormat();
				titleFormat.font = new NGCasualBlack(false, false);
				titleFormat.size = 32.0;
				titleFormat.color = -16777114;
				titleFormat.align = 3;
				titleFormat.letterSpacing = 0.0;
				titleFormat.lineSpacing = 2.0;
				titleAttributes.append(Dictionary.getEntry("leaderboardMasteryLevels"), titleFormat);
				addChildAt(new Text(), currentIndex++);
				ImageAttributes backgroundAttributes = new ImageAttributes();
				backgroundAttributes.nxSprite = this;
				backgroundAttributes.setY(168.0);
				backgroundAttributes.setScaleX(0.67);
				backgroundAttributes.setScreenAdjust(17);
				addChildAt(new LevelsBackground(), currentIndex++);
				SpriteAttributes nameTextAttributes = new SpriteAttributes();
				nameTextAttributes.nxName = "nameText";
				nameTextAttributes.nxSprite = this;
				nameTextAttributes.setX(95.0);
				nameTextAttributes.setY(193.0);
				MasteryLevelsName name;
				if (nameText == null) {
					name = new MasteryLevelsName();
					nxDisplayObjects.put("nameText", name);
					addChildAt(name, currentIndex++);
				} else {
					name = nameText;
					name._reinitializeVariables(true);
					nxDisplayObjects.put("nameText", nameText);
					addChildAt(nameText, currentIndex++);
				}
				nameText = name;
				SpriteAttributes stars0Attributes = new SpriteAttributes();
				stars0Attributes.nxName = "stars0";
				stars0Attributes.nxSprite = this;
				stars0Attributes.setX(95.0);
				stars0Attributes.setY(244.0);
				stars0Attributes.setScaleX(0.29);
				stars0Attributes.setScaleY(0.29);
				stars0Attributes.setStateIndex(4);
				MasteryLevelsStars stars0Sprite;
				if (stars0 == null) {
					stars0Sprite = new MasteryLevelsStars();
					nxDisplayObjects.put("stars0", stars0Sprite);
					addChildAt(stars0Sprite, currentIndex++);
				} else {
					stars0Sprite = stars0;
					stars0Sprite._reinitializeVariables(true);
					nxDisplayObjects.put("stars0", stars0);
					addChildAt(stars0, currentIndex++);
				}
				stars0 = stars0Sprite;
				SpriteAttributes stars1Attributes = new SpriteAttributes();
				stars1Attributes.nxName = "stars1";
				stars1Attributes.nxSprite = this;
				stars1Attributes.setX(95.0);
				stars1Attributes.setY(296.0);
				stars1Attributes.setScaleX(0.29);
				stars1Attributes.setScaleY(0.29);
				stars1Attributes.setStateIndex(3);
				MasteryLevelsStars stars1Sprite;
				if (stars1 == null) {
					stars1Sprite = new MasteryLevelsStars();
					nxDisplayObjects.put("stars1", stars1Sprite);
					addChildAt(stars1Sprite, currentIndex++);
				} else {
					stars1Sprite = stars1;
					stars1Sprite._reinitializeVariables(true);
					nxDisplayObjects.put("stars1", stars1);
					addChildAt(stars1, currentIndex++);
				}
				stars1 = stars1Sprite;
				SpriteAttributes stars2Attributes = new SpriteAttributes();
				stars2Attributes.nxName = "stars2";
				stars2Attributes.nxSprite = this;
				stars2Attributes.setX(95.0);
				stars2Attributes.setY(348.0);
				stars2Attributes.setScaleX(0.29);
				stars2Attributes.setScaleY(0.29);
				stars2Attributes.setStateIndex(2);
				MasteryLevelsStars stars2Sprite;
				if (stars2 == null) {
					stars2Sprite = new MasteryLevelsStars();
					nxDisplayObjects.put("stars2", stars2Sprite);
					addChildAt(stars2Sprite, currentIndex++);
				} else {
					stars2Sprite = stars2;
					stars2Sprite._reinitializeVariables(true);
					nxDisplayObjects.put("stars2", stars2);
					addChildAt(stars2, currentIndex++);
				}
				stars2 = stars2Sprite;
				SpriteAttributes stars3Attributes = new SpriteAttributes();
				stars3Attributes.nxName = "stars3";
				stars3Attributes.nxSprite = this;
				stars3Attributes.setX(95.0);
				stars3Attributes.setY(400.0);
				stars3Attributes.setScaleX(0.29);
				stars3Attributes.setScaleY(0.29);
				stars3Attributes.setStateIndex(1);
				MasteryLevelsStars stars3Sprite;
				if (stars3 == null) {
					stars3Sprite = new MasteryLevelsStars();
					nxDisplayObjects.put("stars3", stars3Sprite);
					addChildAt(stars3Sprite, currentIndex++);
				} else {
					stars3Sprite = stars3;
					stars3Sprite._reinitializeVariables(true);
					nxDisplayObjects.put("stars3", stars3);
					addChildAt(stars3, currentIndex++);
				}
				stars3 = stars3Sprite;
				SpriteAttributes stars4Attributes = new SpriteAttributes();
				stars4Attributes.nxName = "stars4";
				stars4Attributes.nxSprite = this;
				stars4Attributes.setX(95.0);
				stars4Attributes.setY(452.0);
				stars4Attributes.setScaleX(0.29);
				stars4Attributes.setScaleY(0.29);
				stars4Attributes.setStateIndex(0);
				MasteryLevelsStars stars4Sprite;
				if (stars4 == null) {
					stars4Sprite = new MasteryLevelsStars();
					nxDisplayObjects.put("stars4", stars4Sprite);
					addChildAt(stars4Sprite, currentIndex++);
				} else {
					stars4Sprite = stars4;
					stars4Sprite._reinitializeVariables(true);
					nxDisplayObjects.put("stars4", stars4);
					addChildAt(stars4, currentIndex++);
				}
				stars4 = stars4Sprite;
				SpriteAttributes thingsHolderAttributes = new SpriteAttributes();
				thingsHolderAttributes.nxName = "thingsHolder";
				thingsHolderAttributes.nxSprite = this;
				Sprite holder;
				if (thingsHolder == null) {
					// This holder class is used only when the narrower layout is the first one
					// shown.
					holder = new _MasteryLevels_sprite1();
					nxDisplayObjects.put("thingsHolder", holder);
					addChildAt(holder, currentIndex++);
				} else {
					holder = thingsHolder;
					holder._reinitializeVariables(true);
					nxDisplayObjects.put("thingsHolder", thingsHolder);
					addChildAt(thingsHolder, currentIndex++);
				}
				thingsHolder = holder;
				break;
			}
			// Any other index places no children, so the loop below deletes all of them.
			default:
				break;
		}
		// Deletes every child past those placed in this call, starting from the last one, which
		// drops the leftover images and title of the previous layout.
		while (_get_noOfChildren() > currentIndex) {
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		// Replaces the name map so that it lists only the named children of the current layout.
		_nxDisplayObjects = nxDisplayObjects;
	}
}
