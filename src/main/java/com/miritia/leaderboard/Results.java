/*
 * Builds and runs a results panel inside a parent Leaderboard: a row of result columns, five
 * animated stars, an optional coin counter and a set of action buttons. _showStateContentByIndex
 * builds one of four layouts listed in _initializeStateInfos, two named noCoins and two named
 * withCoins, and reuses named display objects when the layout changes. show runs the whole display
 * at once, while showSubmitting followed by showSubmittingFinished splits it around a submission
 * wait. Timer callbacks animate the stars and the coin count, a screen resize re-lays the columns,
 * and each button handler casts _get_parent() to Leaderboard and hands its action over, so this
 * sprite must be a Leaderboard's child.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGBlack5;
import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.ResultsBackground;
import com.miritia.leaderboard.images.ResultsTable;
import com.miritia.leaderboard.images.ResultsTableBackgroundMask;
import com.miritia.leaderboard.images.ResultsTableBackgroundMaskWithCoins;
import com.miritia.leaderboard.images.ResultsTableBottom;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.display.DisplayObject;
import bririvia.display.GridLayout;
import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Screen;
import bririvia.display.ScreenEvent;
import bririvia.display.ShadowFilter;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.display.TimerEvent;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.IntArray;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.math.Rectangle;
import bririvia.util.Dictionary;

public class Results extends Sprite {

	/**
	 * The body is empty; the field initializers below, including stars and every _function_
	 * wrapper, run as part of construction once the Sprite superclass constructor has returned.
	 */
	public Results() throws Exception {

	}

	/**
	 * Assigned by every case of _showStateContentByIndex and kept across layout changes; show and
	 * showSubmitting both attach the help click listener to it.
	 */
	private HelpButton helpButton;
	/**
	 * Declared as DisplayObject, but every layout case stores a ResultsTable here and casts it
	 * back to Image when reusing it. updateThingsPositions measures its bounds in this sprite's
	 * coordinates to get the width that is split into columns.
	 */
	private DisplayObject tableMask;
	/**
	 * Has no reuse check, so each layout build makes a new instance, masked by backgroundMask or
	 * backgroundMaskWithCoins depending on the case; showStars makes it visible and showSubmitting
	 * hides it.
	 */
	private DisplayObject starsBackground;
	/**
	 * coinsGraphics and coinsText are set to null by the two noCoins cases and filled by the two
	 * withCoins cases, so a null value is how showCoins and showSubmitting tell that the current
	 * layout has no coin counter.
	 */
	private DisplayObject coinsGraphics;
	private Text coinsText;

	/**
	 * Template cells from the layout: showTexts uses nameText and resultText as the first column
	 * and separator as the first divider, and updateThingsPositions copies their y values to every
	 * other column so all columns share the template's two rows.
	 */
	private ResultsName nameText;
	private ResultsText resultText;
	private ResultsSeparator separator;

	/**
	 * Parent for the column cells and separators that showTexts creates beyond the first; once
	 * created it is reused across layout changes, so its children outlive a switch of layout.
	 */
	private Sprite itemsHolder;

	/**
	 * Filled by every layout case and handed to a five-slot grid in index order; each one is
	 * reused across layout changes.
	 */
	private Star star0;
	private Star star1;
	private Star star2;
	private Star star3;
	private Star star4;
	private ShareButton shareButton;

	/**
	 * Shown while a submission is pending; show and showSubmittingFinished hide both, while
	 * showSubmitting leaves their visibility untouched.
	 */
	private Text submittingText;
	private DisplayObject submittingBar;

	/**
	 * Only some of these buttons are visible at a time; showButtons picks which by the player's
	 * details and the parent's loginType, and moves the survivors to close gaps.
	 */
	private OKButton okButton;
	private SignInToSaveButton signInButton;
	private DiscardButton discardButton;

	/**
	 * One entry per shown result column, in column order; nameTexts and resultTexts are recreated
	 * together by each showTexts call and pushed together, so they always have equal length.
	 * separators holds one divider per gap, one fewer than the columns when two or more are shown.
	 */
	private Array<ResultsName> nameTexts;
	private Array<ResultsText> resultTexts;
	private Array<ResultsSeparator> separators;

	/**
	 * Built from whatever star0 to star4 hold when this initializer runs during construction;
	 * assigning those fields again later does not change the entries of this array, which is the
	 * only path showStars, onShowStarsTime and showSubmitting use to reach the stars.
	 */
	private Array<Star> stars
		= Array._newArray(new Star[] {star0, star1, star2, star3, star4});

	/**
	 * Stored by show and showSubmitting so that the timer callbacks and showSubmittingFinished,
	 * which receive no such arguments, can read them later.
	 */
	private int noOfStars;
	private int coins;

	/**
	 * backgroundMask exists only in noCoins layouts and backgroundMaskWithCoins only in withCoins
	 * layouts; each case nulls the other kind, so switching back builds a fresh mask image instead
	 * of reusing an old one.
	 */
	private Image backgroundMask;
	private Image backgroundMaskWithCoins;

	/**
	 * Wraps show as a Function taking positional arguments: result infos, result values, star
	 * count, whether to use the coin layout, and coin count. The int and boolean casts unbox, so a
	 * null or differently typed argument throws before show runs.
	 */
	public Function _function_show
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.show(
				(Array<ResultInfo>)arguments[0],
				(Array<Integer>)arguments[1],
				(int)arguments[2],
				(boolean)arguments[3],
				(int)arguments[4]);
			return null;
		}
	};

	/**
	 * Runs the complete results display in one call: columns, star animation, coin count-up,
	 * buttons, listeners and the results sound.
	 */
	public void show(
			Array<ResultInfo> resultInfos,
			Array<Integer> resultValues,
			int noOfStars,
			boolean withCoins,
			int coins) throws Exception {

		// Kept in fields because onShowStarsTime and onShowCoinsTime read them on every tick.
		this.noOfStars = noOfStars;
		this.coins = coins;

		// The state is chosen before the remaining steps, which read fields such as nameText,
		// resultText, separator, itemsHolder, the stars and the buttons that the layout cases
		// assign; showCoins also depends on whether that layout left coinsText null.
		_set_stateName(withCoins ? "withCoins" : "noCoins");

		showTexts(resultInfos, resultValues);
		// Passing 0 as the earned count gives every star hide(false); showSubmittingFinished is
		// the caller here that passes a real earned count.
		showStars(noOfStars, 0);
		// Gives the coin timer the same value showStars passes as its timer's last argument,
		// noOfStars times RESULTS_STARMOVETIME; with 3 stars that is three move times.
		showCoins(noOfStars * Config.RESULTS_STARMOVETIME);
		showButtons();

		// Connects the help button to onHelpButtonClicked through its Function wrapper.
		EventListenerInfo.addEventListener(helpButton,
			new bririvia.core.Class(MouseEvent.class), 3,
			_function_onHelpButtonClicked);

		// Registers on the shared screen object so a resize re-runs updateThingsPositions and
		// keeps the columns matched to the table's current bounds.
		EventListenerInfo.addEventListener(Screen._get_screen(),
			new bririvia.core.Class(ScreenEvent.class), 1,
			_function_onScreenResized);

		// This path has no pending submission, so both submission indicators are hidden.
		submittingText._set_visible(false);
		submittingBar._set_visible(false);

		((Leaderboard)_get_parent()).soundResults.play();

	}

	/**
	 * Wraps the private showTexts; argument 0 is the result infos and argument 1 the values
	 * indexed in parallel with them.
	 */
	public Function _function_showTexts
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.showTexts(
				(Array<ResultInfo>)arguments[0],
				(Array<Integer>)arguments[1]);
			return null;
		}
	};

	/**
	 * Makes one name and value column for each result whose showInResults is true, adds one
	 * separator per gap between columns, then positions everything.
	 */
	private void showTexts(
			Array<ResultInfo> resultInfos,
			Array<Integer> resultValues) throws Exception {

		ResultsName newItem;
		ResultsText newItem2;
		ResultsSeparator newItem3;

		int i;

		// New arrays on each call, so columns from an earlier call are no longer tracked here;
		// separators is replaced only in the branch for two or more columns.
		nameTexts = new Array<>();
		resultTexts = new Array<>();

		// Hidden results are skipped but i keeps counting over all results, so each value is read
		// at its result's own index rather than its column number: with infos A hidden and B and C
		// shown, B's column shows resultValues entry 1.
		for(i = 0; i < resultInfos._get_length(); i++) {

			if(!resultInfos._get(i).showInResults)
				continue;

			// the first column reuses the texts placed in the layout
			if(nameTexts._get_length() == 0) {

				newItem = nameText;
				newItem2 = resultText;

			} else {

				// Columns after the first get fresh cells inside itemsHolder; their x, y and width
				// limits are all set afterwards by updateThingsPositions.
				newItem = new ResultsName();
				itemsHolder.addChild(newItem);

				newItem2 = new ResultsText();
				itemsHolder.addChild(newItem2);

			}

			// The column heading is the info's name as stored, with no lookup.
			newItem.text._set_text(resultInfos._get(i).name);
			// The info formats its own raw value through showResultValue; IntArray.get reads entry
			// i of resultValues.
			newItem2.text._set_text(
				resultInfos._get(i).showResultValue(
					IntArray.get(resultValues, i)));

			nameTexts.push(newItem);
			resultTexts.push(newItem2);

		}

		// With zero or one column there is no gap to divide, so the template separator is hidden
		// and separators keeps whatever it held before.
		if(nameTexts._get_length() <= 1) {

			separator._set_visible(false);

		} else {

			// The template separator serves as the first divider and the loop from 2 adds the
			// rest, giving columns minus one: three columns give the template plus one new
			// divider.
			separators = Array._newArray(new ResultsSeparator[] {separator});

			for(i = 2; i < nameTexts._get_length(); i++) {

				newItem3 = new ResultsSeparator();
				itemsHolder.addChild(newItem3);

				separators.push(newItem3);

			}

		}

		// Runs last because it sets widths and positions for every entry just collected.
		updateThingsPositions();

	}

	/**
	 * Wraps updateThingsPositions; it takes and reads no arguments.
	 */
	public Function _function_updateThingsPositions
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.updateThingsPositions();
			return null;
		}
	};

	/**
	 * Splits the table's width into equal columns and centres each column's name and value cells
	 * in its slice, counting from the right edge instead of the left for a right-to-left language.
	 */
	private void updateThingsPositions() throws Exception {

		int i;
		Rectangle imageRectangle;
		double columnWidth;
		boolean languageIsRightToLeft;

		// Right-to-left placement applies only when the dictionary's default language equals
		// Config.POSITION_RIGHTTOLEFTDICTIONARYLANGUAGE.
		languageIsRightToLeft
			= bririvia.language.String.equals(
			Dictionary.getDefaultLanguage(),
			Config.POSITION_RIGHTTOLEFTDICTIONARYLANGUAGE);

		// Bounds are taken in this sprite's coordinates, the same space the cells are placed in,
		// so the columns follow the table's scale, such as the 0.8 scaleX some layouts give it.
		imageRectangle = tableMask.getBounds(this);
		// With zero columns this divides by zero and gives a non-finite width, but the loop below
		// then never runs, so nothing is placed.
		columnWidth
			= imageRectangle._get_width() / (double)nameTexts._get_length();

		for(i = 0; i < nameTexts._get_length(); i++) {

			// Both cells of a column are limited to the column width minus the padding on each
			// side; a 480-wide table with 3 columns gives 160 minus twice RESULTS_NAMEPADDING.
			nameTexts._get(i).text._set_maxWidth(
				columnWidth - 2 * Config.RESULTS_NAMEPADDING);
			resultTexts._get(i).text._set_maxWidth(
				columnWidth - 2 * Config.RESULTS_NAMEPADDING);

			if(!languageIsRightToLeft) {

				// Left to right, column i is centred at the left edge plus half a column plus i
				// columns: with left 60 and width 160, the centres are 140, 300 and 460.
				nameTexts._get(i)._set_x(
					imageRectangle._get_left() + columnWidth / 2.0
					+ columnWidth * i);

			} else {

				// Mirrored from the right edge, so column 0 is the rightmost: with right 540 and
				// width 160, the centres are 460, 300 and 140.
				nameTexts._get(i)._set_x(
					imageRectangle._get_right() - columnWidth / 2.0
					- columnWidth * i);

			}

			// Every column takes the template row's y; for column 0, which is the template itself,
			// this keeps it where it was.
			nameTexts._get(i)._set_y(nameText._get_y());

			// The value cell sits directly under its name cell, sharing its x.
			resultTexts._get(i)._set_x(nameTexts._get(i)._get_x());
			resultTexts._get(i)._set_y(resultText._get_y());

			// Separator i-1 goes on the boundary between columns i-1 and i, so column 0 has none
			// before it; with left 60 and width 160 the separators sit at 220 and 380.
			if(i > 0) {

				if(!languageIsRightToLeft) {

					separators._get(i - 1)._set_x(
						imageRectangle._get_left() + columnWidth * i);

				} else {

					// Mirrored boundary measured from the right edge: with right 540 and width
					// 160, at 380 and 220.
					separators._get(i - 1)._set_x(
						imageRectangle._get_right() - columnWidth * i);

				}

				// All separators take the template separator's y.
				separators._get(i - 1)._set_y(separator._get_y());

			}

		}

	}

	/**
	 * Wraps showStars; argument 0 is the number of stars to animate and argument 1 the earned
	 * count passed to each star's hide.
	 */
	public Function _function_showStars
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.showStars(
				(int)arguments[0],
				(int)arguments[1]);
			return null;
		}
	};

	/**
	 * Prepares all five stars and starts the timer that animates the first noOfStars of them;
	 * earnedNoOfStars only decides the flag each star's hide receives.
	 */
	private void showStars(int noOfStars, int earnedNoOfStars) throws Exception {

		int i;

		for(i = 0; i < stars._get_length(); i++) {

			// Stars whose index is below earnedNoOfStars get hide(true) and the rest hide(false);
			// with an earned count of 2, stars 0 and 1 get true.
			stars._get(i).hide(i < earnedNoOfStars);

			// Made visible after the hide call, which undoes the hiding done by showSubmitting.
			stars._get(i)._set_visible(true);

		}

		starsBackground._set_visible(true);

		// Starts the star timer through startTimer with onShowStarsTime as the tick callback; the
		// last argument scales with the star count, noOfStars times RESULTS_STARMOVETIME.
		startTimer(
			_function_onShowStarsTime,
			1.0, 0,
			noOfStars * Config.RESULTS_STARMOVETIME);

	}

	/**
	 * Wraps onShowStarsTime for the timer; argument 0 must be the TimerEvent.
	 */
	public Function _function_onShowStarsTime
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.onShowStarsTime(
				(TimerEvent)arguments[0]);
			return null;
		}
	};

	/**
	 * Animates the stars one after another: star i starts i move times after the timer started and
	 * reaches full progress one move time later.
	 */
	private void onShowStarsTime(TimerEvent event) throws Exception {

		int i;
		double starTime, starProgress;

		for(i = 0; i < noOfStars; i++) {

			// How long star i has been moving. With a move time of 0.5 and 1.2 since the start,
			// star 0 has 1.2, star 1 0.7, star 2 0.2 and star 3 -0.3.
			starTime = event.timeSinceStart - i * Config.RESULTS_STARMOVETIME;

			// A negative time means this star and every later one has not started yet, so the loop
			// stops; in the example it stops at star 3 and stars 3 and 4 are not updated.
			if(starTime < 0)
				break;

			// Clamping keeps finished stars at full progress; in the example stars 0 and 1 get 1
			// and star 2 gets 0.4.
			starProgress = starTime / Config.RESULTS_STARMOVETIME;

			if(starProgress > 1)
				starProgress = 1;

			// play the sound only on the tick where the star has just finished
			if(starProgress == 1
				&& ((event.lastTime - event.startTime - i * Config.RESULTS_STARMOVETIME)
					/ Config.RESULTS_STARMOVETIME) < 1) {

				// The sound test above fires when the current progress is 1 but the progress
				// computed from event.lastTime minus event.startTime is still below 1: for star 1
				// with move time 0.5 that means lastTime lies less than 1.0 after startTime. The
				// last slot, index 4 of the five-entry stars array, plays soundStarAll instead of
				// soundStar, so that sound needs noOfStars of at least 5.
				if(i < stars._get_length() - 1) {

					((Leaderboard)_get_parent())
						.soundStar.play();

				} else {

					((Leaderboard)_get_parent())
						.soundStarAll.play();

				}

			}

			// Every started star is updated on each tick, finished ones included at progress 1.
			stars._get(i).show(starProgress);

		}

	}

	/**
	 * Wraps showCoins; the (double) cast needs a Double argument, so an Integer passed here throws
	 * a ClassCastException.
	 */
	public Function _function_showCoins
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.showCoins(
				(double)arguments[0]);
			return null;
		}
	};

	/**
	 * Resets and shows the coin counter and starts the timer that counts it up; in noCoins layouts
	 * it does nothing.
	 */
	private void showCoins(double startDelay) throws Exception {

		// Both coin fields are null in the noCoins layouts, so there is nothing to animate and no
		// timer is started.
		if(coinsGraphics == null)
			return;

		if(coinsText == null)
			return;

		coinsGraphics._set_visible(true);

		coinsText._set_visible(true);
		// Replaces the layout's "+8888" text so the count visibly starts from zero before the
		// first tick.
		coinsText._set_text("+0");

		// onShowCoinsTime drives the count; startDelay goes in the same argument position that
		// showStars fills with noOfStars times RESULTS_STARMOVETIME, and both callers pass that
		// same product here.
		startTimer(
			_function_onShowCoinsTime,
			1.0, 0,
			startDelay);

	}

	/**
	 * Wraps onShowCoinsTime for the timer; argument 0 must be the TimerEvent.
	 */
	public Function _function_onShowCoinsTime
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.onShowCoinsTime(
				(TimerEvent)arguments[0]);
			return null;
		}
	};

	/**
	 * Shows the share of coins matching the timer's progress, prefixed with a plus sign.
	 */
	private void onShowCoinsTime(TimerEvent event) throws Exception {

		int earnedCoins;

		// Rounds down, so the full total appears only when progress reaches exactly 1: with 250
		// coins, progress 0.5 gives 125 and 0.999 gives 249.
		earnedCoins = (int)Math.floor(event.progress * coins);

		coinsText._set_text("+" + earnedCoins);

	}

	/**
	 * Wraps showButtons; it takes and reads no arguments.
	 */
	public Function _function_showButtons
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.showButtons();
			return null;
		}
	};

	/**
	 * Chooses which action buttons are visible, moves the visible ones to close gaps, and attaches
	 * click listeners to all four.
	 */
	private void showButtons() throws Exception {

		boolean showShareButton, hasPlayerDetails, isLandscapeLayout;

		// Read from the parent Leaderboard's share flags through getShouldShowShareButton.
		showShareButton = getShouldShowShareButton();
		hasPlayerDetails
			= ((Leaderboard)_get_parent()).getHasPlayerDetails();
		// Decided from the live screen size rather than the current layout state; a square screen
		// counts as not landscape.
		isLandscapeLayout
			= Screen._get_screen().getScreenWidth()
			> Screen._get_screen().getScreenHeight() ? true : false;

		// The share button's visibility depends only on the parent's share flags, in every branch
		// below.
		shareButton._set_visible(showShareButton);

		// A loginType of 4 takes the else branch, which shows only OK; any other value picks
		// between the sign-in and discard pair and OK by whether the player has details.
		if(((Leaderboard)_get_parent()).loginType != 4) {

			// Exactly one group is visible: without player details the pair of sign-in and
			// discard, with details only OK.
			signInButton._set_visible(!hasPlayerDetails);
			discardButton._set_visible(!hasPlayerDetails);
			okButton._set_visible(hasPlayerDetails);

			if(isLandscapeLayout) {

				if(!showShareButton) {

					if(!hasPlayerDetails) {

						// Without share, sign-in and discard are pulled inward. Discard moves
						// first because it reads signInButton's x before that changes; from the
						// landscape grid offsets -170, 0 and 170 for share, sign-in and discard,
						// discard goes to 85 and sign-in to -85, centring the pair.
						discardButton._set_x(
							(discardButton._get_x() + signInButton._get_x())
							/ 2.0);
						signInButton._set_x(
							(shareButton._get_x() + signInButton._get_x())
							/ 2.0);

					} else {

						// OK alone takes sign-in's slot, offset 0 in the landscape grid, so it
						// sits centred.
						okButton._set_x(signInButton._get_x());

					}

				} else {

					if(hasPlayerDetails) {

						// With share and OK visible, both close in on the hidden sign-in slot:
						// share from -170 to -85 and OK from 170 to 85. sign-in itself does not
						// move, so the order of these two steps does not matter.
						shareButton._set_x(
							(shareButton._get_x() + signInButton._get_x())
							/ 2.0);
						okButton._set_x(
							(okButton._get_x() + signInButton._get_x())
							/ 2.0);

					}

				}

			} else {

				if(hasPlayerDetails) {

					// The tall layouts put sign-in at y 430 and OK at y 500; with sign-in and
					// discard hidden, OK moves up to 430 to fill the gap.
					okButton._set_y(signInButton._get_y());

				}

			}

		} else {

			// In this branch sign-in and discard stay hidden whatever the player's details.
			signInButton._set_visible(false);
			discardButton._set_visible(false);
			okButton._set_visible(true);

			// OK takes sign-in's exact position in either orientation.
			okButton._set_x(signInButton._get_x());
			okButton._set_y(signInButton._get_y());

		}

		// Listeners go on all four buttons, the hidden ones included, each through its Function
		// wrapper.
		EventListenerInfo.addEventListener(shareButton,
			new bririvia.core.Class(MouseEvent.class), 3,
			_function_onShareButtonClicked);
		EventListenerInfo.addEventListener(signInButton,
			new bririvia.core.Class(MouseEvent.class), 3,
			_function_onSignInButtonClicked);
		EventListenerInfo.addEventListener(discardButton,
			new bririvia.core.Class(MouseEvent.class), 3,
			_function_onDiscardButtonClicked);
		EventListenerInfo.addEventListener(okButton,
			new bririvia.core.Class(MouseEvent.class), 3,
			_function_onOKButtonClicked);

	}

	/**
	 * Wraps getShouldShowShareButton; its boolean result comes back boxed as the Function's return
	 * value.
	 */
	public Function _function_getShouldShowShareButton
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			return Results.this.getShouldShowShareButton();
		}
	};

	/**
	 * Returns true when the parent Leaderboard has either of its two share flags set.
	 */
	private boolean getShouldShowShareButton() throws Exception {

		Leaderboard leaderboard;

		leaderboard = (Leaderboard)_get_parent();

		return
			(leaderboard.shareShowFacebook
			|| leaderboard.shareShowTwitter) ?
			true : false;

	}

	/**
	 * Wraps onHelpButtonClicked; argument 0 must be the MouseEvent.
	 */
	public Function _function_onHelpButtonClicked
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.onHelpButtonClicked(
				(MouseEvent)arguments[0]);
			return null;
		}
	};

	/**
	 * Opens the parent's mastery levels view; unlike the other button handlers it plays no button
	 * sound first.
	 */
	private void onHelpButtonClicked(MouseEvent event) throws Exception {

		((Leaderboard)_get_parent()).showMasteryLevels();

	}

	/**
	 * Wraps onShareButtonClicked; argument 0 must be the MouseEvent.
	 */
	public Function _function_onShareButtonClicked
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.onShareButtonClicked(
				(MouseEvent)arguments[0]);
			return null;
		}
	};

	/**
	 * Plays the button sound, then hands over to the parent's share view.
	 */
	private void onShareButtonClicked(MouseEvent event) throws Exception {

		((Leaderboard)_get_parent()).soundButton.play();
		((Leaderboard)_get_parent()).showShare();

	}

	/**
	 * Wraps onSignInButtonClicked; argument 0 must be the MouseEvent.
	 */
	public Function _function_onSignInButtonClicked
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.onSignInButtonClicked(
				(MouseEvent)arguments[0]);
			return null;
		}
	};

	/**
	 * Passes _function_signInFinished so the parent can call back when sign-in ends; that callback
	 * in turn forwards to the parent's own signInFinished.
	 */
	private void onSignInButtonClicked(MouseEvent event) throws Exception {

		((Leaderboard)_get_parent()).soundButton.play();
		((Leaderboard)_get_parent()).showSignIn(
			_function_signInFinished);

	}

	/**
	 * Wraps onDiscardButtonClicked; argument 0 must be the MouseEvent.
	 */
	public Function _function_onDiscardButtonClicked
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.onDiscardButtonClicked(
				(MouseEvent)arguments[0]);
			return null;
		}
	};

	/**
	 * Discard asks first: the Leaderboard's confirm dialog ends the screen on Yes.
	 */
	private void onDiscardButtonClicked(MouseEvent event) throws Exception {

		((Leaderboard)_get_parent()).soundButton.play();
		((Leaderboard)_get_parent()).showConfirmDiscard();

	}

	/**
	 * Wraps onOKButtonClicked; argument 0 must be the MouseEvent.
	 */
	public Function _function_onOKButtonClicked
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.onOKButtonClicked(
				(MouseEvent)arguments[0]);
			return null;
		}
	};

	/**
	 * Plays the button sound, then tells the parent the results display is done.
	 */
	private void onOKButtonClicked(MouseEvent event) throws Exception {

		((Leaderboard)_get_parent()).soundButton.play();
		((Leaderboard)_get_parent()).showResultsFinished();

	}

	/**
	 * Wraps onScreenResized; argument 0 must be the ScreenEvent.
	 */
	public Function _function_onScreenResized
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.onScreenResized(
				(ScreenEvent)arguments[0]);
			return null;
		}
	};

	/**
	 * Only the result columns are recomputed, since they depend on the table's measured bounds;
	 * stars, buttons and the coin counter stay where the layout put them.
	 */
	private void onScreenResized(ScreenEvent event) throws Exception {

		updateThingsPositions();

	}

	/**
	 * Wraps showSubmitting with the same five positional arguments, in the same order, as
	 * _function_show.
	 */
	public Function _function_showSubmitting
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.showSubmitting(
				(Array<ResultInfo>)arguments[0],
				(Array<Integer>)arguments[1],
				(int)arguments[2],
				(boolean)arguments[3],
				(int)arguments[4]);
			return null;
		}
	};

	/**
	 * First step of the two-step display: shows the result columns with stars, coins and every
	 * action button hidden, and stores the star and coin counts for showSubmittingFinished. Unlike
	 * show, it registers no resize listener and starts no timers.
	 */
	public void showSubmitting(
			Array<ResultInfo> resultInfos,
			Array<Integer> resultValues,
			int noOfStars,
			boolean withCoins,
			int coins) throws Exception {

		int i;

		// Stored now because showSubmittingFinished receives only the earned count and reads these
		// fields.
		this.noOfStars = noOfStars;
		this.coins = coins;

		// Chosen before showTexts for the same reason as in show: the columns are built from the
		// cells of the chosen layout.
		_set_stateName(withCoins ? "withCoins" : "noCoins");

		showTexts(resultInfos, resultValues);

		EventListenerInfo.addEventListener(helpButton,
			new bririvia.core.Class(MouseEvent.class), 3,
			_function_onHelpButtonClicked);

		// Hidden through the stars array; showStars later makes them visible again.
		for(i = 0; i < stars._get_length(); i++) {

			stars._get(i)._set_visible(false);

		}

		starsBackground._set_visible(false);
		// Null checks are needed because the noCoins layouts leave both coin fields null.
		if(coinsGraphics != null)
			coinsGraphics._set_visible(false);
		if(coinsText != null)
			coinsText._set_visible(false);

		// All four buttons are hidden, so no action can start while the submission is pending;
		// showSubmittingFinished brings them back through showButtons.
		shareButton._set_visible(false);
		signInButton._set_visible(false);
		discardButton._set_visible(false);
		okButton._set_visible(false);

		((Leaderboard)_get_parent()).soundResults.play();

	}

	/**
	 * Wraps showSubmittingFinished; argument 0 is the earned star count and must be an Integer.
	 */
	public Function _function_showSubmittingFinished
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.showSubmittingFinished(
				(int)arguments[0]);
			return null;
		}
	};

	/**
	 * Second step after showSubmitting, which must run first because this reads the noOfStars and
	 * coins it stored and relies on the layout it chose; then it runs the star, coin and button
	 * steps that show runs.
	 */
	public void showSubmittingFinished(
			int earnedNoOfStars) throws Exception {

		// All noOfStars stars are animated; the earned count only changes which of them receive
		// hide(true).
		showStars(noOfStars, earnedNoOfStars);
		showCoins(noOfStars * Config.RESULTS_STARMOVETIME);
		showButtons();

		// The submission is over, so its indicators are hidden.
		submittingText._set_visible(false);
		submittingBar._set_visible(false);

	}

	/**
	 * Wraps signInFinished; it takes and reads no arguments.
	 */
	public Function _function_signInFinished
		= new Function(this) {
		public Object call(Object... arguments) throws Exception {
			Results.this.signInFinished();
			return null;
		}
	};

	/**
	 * Forwards the end of sign-in to the parent Leaderboard without changing anything on this
	 * panel.
	 */
	private void signInFinished() throws Exception {

		((Leaderboard)_get_parent()).signInFinished();

	}

	/**
	 * Declares two states, id 0 named noCoins and id 1 named withCoins, each listed twice, once
	 * with 600, 400 and once with 400, 600. The cases of _showStateContentByIndex line up with
	 * this list order: cases 0 and 1 build no coin counter while 2 and 3 do, and cases 1 and 3
	 * centre their content on x 200 instead of 300.
	 */
	@Override
	protected void _initializeStateInfos() {
		_totalStates = 2;
		_stateInfos
			= new StateInfo[] {
			new StateInfo(0, "noCoins", -1, 600, 400, null),
			new StateInfo(0, "noCoins", -1, 400, 600, null),
			new StateInfo(1, "withCoins", -1, 600, 400, null),
			new StateInfo(1, "withCoins", -1, 400, 600, null)
			};
	}

	/**
	 * Rebuilds this sprite's children for one layout, adding them at increasing indexes counted by
	 * _childIndex. Named objects already held in fields have _reinitializeVariables(true) called
	 * and are added again, so the same instances carry over; unnamed decorations, starsBackground
	 * and coinsGraphics are made new each time. _newDisplayObjects records each named object and
	 * replaces _nxDisplayObjects at the end.
	 */
	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception {
		ImageAttributes _imageAttributes;
		TextAttributes _textAttributes;
		TextFormat _textFormat;
		GridLayout _grid;
		SpriteAttributes _spriteAttributes;
		Array _outlineEffects;
		Array _filters;
		int _childIndex = 0;
		HashMap _newDisplayObjects;
		// Collects the named objects of this build only, keyed by the same names used in the
		// attributes.
		_newDisplayObjects = new HashMap();
		switch(stateIndex) {
			case 0: {
				// The noCoins layouts drop their references to the coin objects and the coin mask,
				// so showCoins and showSubmitting skip the counter and a later withCoins build
				// creates these objects anew.
				backgroundMaskWithCoins = null;
				coinsGraphics = null;
				coinsText = null;
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxSprite = this;
				_imageAttributes.setScreenAdjust(51);
				// The background, the title text and the table bottom are not kept in fields, so a
				// new instance of each is added on every build.
				addChildAt(new ResultsBackground(), _childIndex++);
				_textAttributes = new TextAttributes();
				_textAttributes.nxSprite = this;
				_textAttributes.setX(300.0);
				_textAttributes.setY(50.0);
				_outlineEffects = new Array<>();
				_outlineEffects.push(new OutlineEffect(0x4c000000, 0, 90, 2.0, false));
				_textAttributes.outlineEffects = _outlineEffects;
				_textAttributes.setAlign(3);
				_textAttributes.setValign(6);
				_textAttributes.rightToLeftDictionaryLanguage = "a";
				_textFormat = new TextFormat();
				_textFormat.font = new NGCasualBlack(false , false);
				_textFormat.size = 32.0;
				_textFormat.color = 0xffffffff;
				_textFormat.align = 3;
				_textFormat.letterSpacing = 0.0;
				_textFormat.lineSpacing = 2.0;
				// The title's text comes from the dictionary entry leaderboardResults.
				_textAttributes.append(Dictionary.getEntry("leaderboardResults"), _textFormat);
				addChildAt(new Text(), _childIndex++);
				// The help grid starts at x 30 with width 540 and one item x of 540, which matches
				// the help button's own x of 570, since 30 plus 540 is 570.
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(30.0);
				_grid._set_y(30.0);
				_grid._set_width(540.0);
				_grid._set_itemXs(NumArray._newArray(new double[] {540.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "helpButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(570.0);
				_spriteAttributes.setY(30.0);
				_spriteAttributes.setScreenAdjust(6);
				_spriteAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
				_spriteAttributes.setIsButton(true);
				// Reuse pattern repeated for each named object: the field is read into a local,
				// created and added on first use, otherwise reinitialized and added again at the
				// next index, and the field is then set from the local.
				HelpButton helpButton = this.helpButton;
				if (helpButton == null) {
					helpButton = new HelpButton();
					_newDisplayObjects.put("helpButton", helpButton);
					addChildAt(helpButton, _childIndex++);
				} else {
					helpButton._reinitializeVariables(true);
					_newDisplayObjects.put("helpButton", this.helpButton);
					addChildAt(this.helpButton, _childIndex++);
				}
				this.helpButton = helpButton;
				_grid.addItem(helpButton);
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxSprite = this;
				_imageAttributes.setX(300.0);
				_imageAttributes.setY(143.0);
				addChildAt(new ResultsTableBottom(), _childIndex++);
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxName = "tableMask";
				_imageAttributes.nxSprite = this;
				_imageAttributes.setX(300.0);
				_imageAttributes.setY(84.0);
				_imageAttributes.setScaleX(1.0);
				// The field is typed DisplayObject; every case stores a ResultsTable in it, so the
				// cast back to Image holds.
				Image tableMask = (Image) this.tableMask;
				if (tableMask == null) {
					tableMask = new ResultsTable();
					_newDisplayObjects.put("tableMask", tableMask);
					addChildAt(tableMask, _childIndex++);
				} else {
					tableMask._reinitializeVariables(true);
					_newDisplayObjects.put("tableMask", tableMask);
					addChildAt(tableMask, _childIndex++);
				}
				this.tableMask = tableMask;
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxName = "backgroundMask";
				_imageAttributes.nxSprite = this;
				// The mask image is itself invisible; starsBackground below uses it as its mask.
				_imageAttributes.setVisible(false);
				_imageAttributes.setX(300.0);
				_imageAttributes.setY(186.0);
				_imageAttributes.setScaleX(1.0);
				Image backgroundMask = this.backgroundMask;
				if (backgroundMask == null) {
					backgroundMask = new ResultsTableBackgroundMask();
					_newDisplayObjects.put("backgroundMask", backgroundMask);
					addChildAt(backgroundMask, _childIndex++);
				} else {
					backgroundMask._reinitializeVariables(true);
					_newDisplayObjects.put("backgroundMask", backgroundMask);
					addChildAt(backgroundMask, _childIndex++);
				}
				this.backgroundMask = backgroundMask;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "starsBackground";
				_spriteAttributes.nxSprite = this;
				// Only the noCoins layouts mask starsBackground with backgroundMask; the withCoins
				// layouts use backgroundMaskWithCoins.
				_spriteAttributes.mask = backgroundMask;
				_spriteAttributes.setX(300.0);
				_spriteAttributes.setY(320.0);
				_spriteAttributes.setScaleY(0.7);
				// No reuse check here: each build creates a new starsBackground and replaces the
				// field.
				_Results_sprite0 starsBackground = new _Results_sprite0();
				_newDisplayObjects.put("starsBackground", starsBackground);
				addChildAt(starsBackground, _childIndex++);
				this.starsBackground = starsBackground;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "nameText";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(143.0);
				_spriteAttributes.setY(110.0);
				// The x 143 given here is overwritten by updateThingsPositions, which centres
				// column cells in the table; the y becomes the row shared by every name cell.
				ResultsName nameText = this.nameText;
				if (nameText == null) {
					nameText = new ResultsName();
					_newDisplayObjects.put("nameText", nameText);
					addChildAt(nameText, _childIndex++);
				} else {
					nameText._reinitializeVariables(true);
					_newDisplayObjects.put("nameText", this.nameText);
					addChildAt(this.nameText, _childIndex++);
				}
				this.nameText = nameText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "separator";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(240.0);
				_spriteAttributes.setY(136.0);
				// The separator's y is copied by updateThingsPositions to every added separator.
				ResultsSeparator separator = this.separator;
				if (separator == null) {
					separator = new ResultsSeparator();
					_newDisplayObjects.put("separator", separator);
					addChildAt(separator, _childIndex++);
				} else {
					separator._reinitializeVariables(true);
					_newDisplayObjects.put("separator", this.separator);
					addChildAt(this.separator, _childIndex++);
				}
				this.separator = separator;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "resultText";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(143.0);
				_spriteAttributes.setY(161.0);
				// The resultText's y is copied by updateThingsPositions to every added value cell.
				ResultsText resultText = this.resultText;
				if (resultText == null) {
					resultText = new ResultsText();
					_newDisplayObjects.put("resultText", resultText);
					addChildAt(resultText, _childIndex++);
				} else {
					resultText._reinitializeVariables(true);
					_newDisplayObjects.put("resultText", this.resultText);
					addChildAt(this.resultText, _childIndex++);
				}
				this.resultText = resultText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "itemsHolder";
				_spriteAttributes.nxSprite = this;
				// The sprite class differs per case, but once created the same itemsHolder is kept
				// even across layout changes, so it keeps the extra columns showTexts added.
				Sprite itemsHolder = this.itemsHolder;
				if (itemsHolder == null) {
					itemsHolder = new _Results_sprite1();
					_newDisplayObjects.put("itemsHolder", itemsHolder);
					addChildAt(itemsHolder, _childIndex++);
				} else {
					itemsHolder._reinitializeVariables(true);
					_newDisplayObjects.put("itemsHolder", this.itemsHolder);
					addChildAt(this.itemsHolder, _childIndex++);
				}
				this.itemsHolder = itemsHolder;
				// Star grid centred at x 300 with offsets 70 apart, listed in the same order the
				// stars are added, so star0 gets -140 and star4 140.
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(300.0);
				_grid._set_y(233.5);
				_grid._set_itemXs(NumArray._newArray(new double[] {-140.0 , -70.0 , 0.0 , 70.0 , 140.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star0";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.5);
				_spriteAttributes.setScaleY(0.5);
				Star star0 = this.star0;
				if (star0 == null) {
					star0 = new Star();
					_newDisplayObjects.put("star0", star0);
					addChildAt(star0, _childIndex++);
				} else {
					star0._reinitializeVariables(true);
					_newDisplayObjects.put("star0", this.star0);
					addChildAt(this.star0, _childIndex++);
				}
				this.star0 = star0;
				_grid.addItem(star0);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star1";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.5);
				_spriteAttributes.setScaleY(0.5);
				Star star1 = this.star1;
				if (star1 == null) {
					star1 = new Star();
					_newDisplayObjects.put("star1", star1);
					addChildAt(star1, _childIndex++);
				} else {
					star1._reinitializeVariables(true);
					_newDisplayObjects.put("star1", this.star1);
					addChildAt(this.star1, _childIndex++);
				}
				this.star1 = star1;
				_grid.addItem(star1);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star2";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.5);
				_spriteAttributes.setScaleY(0.5);
				Star star2 = this.star2;
				if (star2 == null) {
					star2 = new Star();
					_newDisplayObjects.put("star2", star2);
					addChildAt(star2, _childIndex++);
				} else {
					star2._reinitializeVariables(true);
					_newDisplayObjects.put("star2", this.star2);
					addChildAt(this.star2, _childIndex++);
				}
				this.star2 = star2;
				_grid.addItem(star2);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star3";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.5);
				_spriteAttributes.setScaleY(0.5);
				Star star3 = this.star3;
				if (star3 == null) {
					star3 = new Star();
					_newDisplayObjects.put("star3", star3);
					addChildAt(star3, _childIndex++);
				} else {
					star3._reinitializeVariables(true);
					_newDisplayObjects.put("star3", this.star3);
					addChildAt(this.star3, _childIndex++);
				}
				this.star3 = star3;
				_grid.addItem(star3);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star4";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.5);
				_spriteAttributes.setScaleY(0.5);
				Star star4 = this.star4;
				if (star4 == null) {
					star4 = new Star();
					_newDisplayObjects.put("star4", star4);
					addChildAt(star4, _childIndex++);
				} else {
					star4._reinitializeVariables(true);
					_newDisplayObjects.put("star4", this.star4);
					addChildAt(this.star4, _childIndex++);
				}
				this.star4 = star4;
				_grid.addItem(star4);
				_textAttributes = new TextAttributes();
				_textAttributes.nxName = "submittingText";
				_textAttributes.nxSprite = this;
				_textAttributes.setX(300.0);
				_textAttributes.setY(220.0);
				_textAttributes.setAlign(3);
				_textAttributes.setValign(6);
				_textAttributes.rightToLeftDictionaryLanguage = "a";
				_textFormat = new TextFormat();
				_textFormat.font = new NGCasualBlack(false , false);
				_textFormat.size = 14.0;
				_textFormat.color = 0xffffffff;
				_textFormat.align = 3;
				_textFormat.letterSpacing = 0.0;
				_textFormat.lineSpacing = 2.0;
				// The submitting text comes from the dictionary entry leaderboardSubmittingText.
				_textAttributes.append(Dictionary.getEntry("leaderboardSubmittingText"), _textFormat);
				Text submittingText = this.submittingText;
				if (submittingText == null) {
					submittingText = new Text();
					_newDisplayObjects.put("submittingText", submittingText);
					addChildAt(submittingText, _childIndex++);
				} else {
					submittingText._reinitializeVariables(true);
					_newDisplayObjects.put("submittingText", this.submittingText);
					addChildAt(this.submittingText, _childIndex++);
				}
				this.submittingText = submittingText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "submittingBar";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(300.0);
				_spriteAttributes.setY(250.0);
				// The field is typed DisplayObject; every case stores a LoadingBar in it, so this
				// cast holds.
				LoadingBar submittingBar = (LoadingBar) this.submittingBar;
				if (submittingBar == null) {
					submittingBar = new LoadingBar();
					_newDisplayObjects.put("submittingBar", submittingBar);
					addChildAt(submittingBar, _childIndex++);
				} else {
					submittingBar._reinitializeVariables(true);
					_newDisplayObjects.put("submittingBar", this.submittingBar);
					addChildAt(this.submittingBar, _childIndex++);
				}
				this.submittingBar = submittingBar;
				// Button grid offsets -170, 0, 170 and 170 for share, sign-in, discard and OK in
				// the order they are added; discard and OK share a slot because showButtons never
				// makes both visible.
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(300.0);
				_grid._set_y(340.0);
				_grid._set_itemXs(NumArray._newArray(new double[] {-170.0 , 0.0 , 170.0 , 170.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "shareButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setIsButton(true);
				ShareButton shareButton = this.shareButton;
				if (shareButton == null) {
					shareButton = new ShareButton();
					_newDisplayObjects.put("shareButton", shareButton);
					addChildAt(shareButton, _childIndex++);
				} else {
					shareButton._reinitializeVariables(true);
					_newDisplayObjects.put("shareButton", this.shareButton);
					addChildAt(this.shareButton, _childIndex++);
				}
				this.shareButton = shareButton;
				_grid.addItem(shareButton);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "signInButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setIsButton(true);
				SignInToSaveButton signInButton = this.signInButton;
				if (signInButton == null) {
					signInButton = new SignInToSaveButton();
					_newDisplayObjects.put("signInButton", signInButton);
					addChildAt(signInButton, _childIndex++);
				} else {
					signInButton._reinitializeVariables(true);
					_newDisplayObjects.put("signInButton", this.signInButton);
					addChildAt(this.signInButton, _childIndex++);
				}
				this.signInButton = signInButton;
				_grid.addItem(signInButton);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "discardButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setIsButton(true);
				DiscardButton discardButton = this.discardButton;
				if (discardButton == null) {
					discardButton = new DiscardButton();
					_newDisplayObjects.put("discardButton", discardButton);
					addChildAt(discardButton, _childIndex++);
				} else {
					discardButton._reinitializeVariables(true);
					_newDisplayObjects.put("discardButton", this.discardButton);
					addChildAt(this.discardButton, _childIndex++);
				}
				this.discardButton = discardButton;
				_grid.addItem(discardButton);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "okButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setIsButton(true);
				OKButton okButton = this.okButton;
				if (okButton == null) {
					okButton = new OKButton();
					_newDisplayObjects.put("okButton", okButton);
					addChildAt(okButton, _childIndex++);
				} else {
					okButton._reinitializeVariables(true);
					_newDisplayObjects.put("okButton", this.okButton);
					addChildAt(this.okButton, _childIndex++);
				}
				this.okButton = okButton;
				_grid.addItem(okButton);
				break;
			}
			// Same objects as case 0, centred on x 200: the background is scaled by 0.67 across
			// and 1.5 down and the table by 0.8 across.
			case 1: {
				backgroundMaskWithCoins = null;
				coinsGraphics = null;
				coinsText = null;
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxSprite = this;
				_imageAttributes.setScaleX(0.67);
				_imageAttributes.setScaleY(1.5);
				_imageAttributes.setScreenAdjust(51);
				addChildAt(new ResultsBackground(), _childIndex++);
				_textAttributes = new TextAttributes();
				_textAttributes.nxSprite = this;
				_textAttributes.setX(200.0);
				_textAttributes.setY(150.0);
				_outlineEffects = new Array<>();
				_outlineEffects.push(new OutlineEffect(0x4c000000, 0, 90, 2.0, false));
				_textAttributes.outlineEffects = _outlineEffects;
				_textAttributes.setAlign(3);
				_textAttributes.setValign(6);
				_textAttributes.rightToLeftDictionaryLanguage = "a";
				_textFormat = new TextFormat();
				_textFormat.font = new NGCasualBlack(false , false);
				_textFormat.size = 32.0;
				_textFormat.color = 0xffffffff;
				_textFormat.align = 3;
				_textFormat.letterSpacing = 0.0;
				_textFormat.lineSpacing = 2.0;
				_textAttributes.append(Dictionary.getEntry("leaderboardResults"), _textFormat);
				addChildAt(new Text(), _childIndex++);
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(30.0);
				_grid._set_y(30.0);
				_grid._set_width(340.0);
				_grid._set_itemXs(NumArray._newArray(new double[] {340.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "helpButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(570.0);
				_spriteAttributes.setY(30.0);
				_spriteAttributes.setScreenAdjust(6);
				_spriteAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
				_spriteAttributes.setIsButton(true);
				HelpButton helpButton = this.helpButton;
				if (helpButton == null) {
					helpButton = new HelpButton();
					_newDisplayObjects.put("helpButton", helpButton);
					addChildAt(helpButton, _childIndex++);
				} else {
					helpButton._reinitializeVariables(true);
					_newDisplayObjects.put("helpButton", this.helpButton);
					addChildAt(this.helpButton, _childIndex++);
				}
				this.helpButton = helpButton;
				_grid.addItem(helpButton);
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxSprite = this;
				_imageAttributes.setX(200.0);
				_imageAttributes.setY(243.0);
				_imageAttributes.setScaleX(0.8);
				// The table bottom is narrowed to 0.8 to match the table above it.
				addChildAt(new ResultsTableBottom(), _childIndex++);
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxName = "tableMask";
				_imageAttributes.nxSprite = this;
				_imageAttributes.setX(200.0);
				_imageAttributes.setY(184.0);
				_imageAttributes.setScaleX(0.8);
				Image tableMask = (Image) this.tableMask;
				if (tableMask == null) {
					tableMask = new ResultsTable();
					_newDisplayObjects.put("tableMask", tableMask);
					addChildAt(tableMask, _childIndex++);
				} else {
					tableMask._reinitializeVariables(true);
					_newDisplayObjects.put("tableMask", tableMask);
					addChildAt(tableMask, _childIndex++);
				}
				this.tableMask = tableMask;
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxName = "backgroundMask";
				_imageAttributes.nxSprite = this;
				_imageAttributes.setVisible(false);
				_imageAttributes.setX(200.0);
				_imageAttributes.setY(286.0);
				_imageAttributes.setScaleX(0.8);
				Image backgroundMask = this.backgroundMask;
				if (backgroundMask == null) {
					backgroundMask = new ResultsTableBackgroundMask();
					_newDisplayObjects.put("backgroundMask", backgroundMask);
					addChildAt(backgroundMask, _childIndex++);
				} else {
					backgroundMask._reinitializeVariables(true);
					_newDisplayObjects.put("backgroundMask", backgroundMask);
					addChildAt(backgroundMask, _childIndex++);
				}
				this.backgroundMask = backgroundMask;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "starsBackground";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.mask = backgroundMask;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(420.0);
				_spriteAttributes.setScaleY(0.7);
				// A different sprite class from case 0, and again made new on each build.
				_Results_sprite2 starsBackground = new _Results_sprite2();
				_newDisplayObjects.put("starsBackground", starsBackground);
				addChildAt(starsBackground, _childIndex++);
				this.starsBackground = starsBackground;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "nameText";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(43.0);
				_spriteAttributes.setY(210.0);
				ResultsName nameText = this.nameText;
				if (nameText == null) {
					nameText = new ResultsName();
					_newDisplayObjects.put("nameText", nameText);
					addChildAt(nameText, _childIndex++);
				} else {
					nameText._reinitializeVariables(true);
					_newDisplayObjects.put("nameText", this.nameText);
					addChildAt(this.nameText, _childIndex++);
				}
				this.nameText = nameText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "separator";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(140.0);
				_spriteAttributes.setY(236.0);
				ResultsSeparator separator = this.separator;
				if (separator == null) {
					separator = new ResultsSeparator();
					_newDisplayObjects.put("separator", separator);
					addChildAt(separator, _childIndex++);
				} else {
					separator._reinitializeVariables(true);
					_newDisplayObjects.put("separator", this.separator);
					addChildAt(this.separator, _childIndex++);
				}
				this.separator = separator;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "resultText";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(43.0);
				_spriteAttributes.setY(261.0);
				ResultsText resultText = this.resultText;
				if (resultText == null) {
					resultText = new ResultsText();
					_newDisplayObjects.put("resultText", resultText);
					addChildAt(resultText, _childIndex++);
				} else {
					resultText._reinitializeVariables(true);
					_newDisplayObjects.put("resultText", this.resultText);
					addChildAt(this.resultText, _childIndex++);
				}
				this.resultText = resultText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "itemsHolder";
				_spriteAttributes.nxSprite = this;
				Sprite itemsHolder = this.itemsHolder;
				if (itemsHolder == null) {
					// Used only if no itemsHolder exists yet; an existing one from another layout
					// is kept instead.
					itemsHolder = new _Results_sprite3();
					_newDisplayObjects.put("itemsHolder", itemsHolder);
					addChildAt(itemsHolder, _childIndex++);
				} else {
					itemsHolder._reinitializeVariables(true);
					_newDisplayObjects.put("itemsHolder", this.itemsHolder);
					addChildAt(this.itemsHolder, _childIndex++);
				}
				this.itemsHolder = itemsHolder;
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(200.0);
				_grid._set_y(333.5);
				_grid._set_itemXs(NumArray._newArray(new double[] {-140.0 , -70.0 , 0.0 , 70.0 , 140.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star0";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.5);
				_spriteAttributes.setScaleY(0.5);
				Star star0 = this.star0;
				if (star0 == null) {
					star0 = new Star();
					_newDisplayObjects.put("star0", star0);
					addChildAt(star0, _childIndex++);
				} else {
					star0._reinitializeVariables(true);
					_newDisplayObjects.put("star0", this.star0);
					addChildAt(this.star0, _childIndex++);
				}
				this.star0 = star0;
				_grid.addItem(star0);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star1";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.5);
				_spriteAttributes.setScaleY(0.5);
				Star star1 = this.star1;
				if (star1 == null) {
					star1 = new Star();
					_newDisplayObjects.put("star1", star1);
					addChildAt(star1, _childIndex++);
				} else {
					star1._reinitializeVariables(true);
					_newDisplayObjects.put("star1", this.star1);
					addChildAt(this.star1, _childIndex++);
				}
				this.star1 = star1;
				_grid.addItem(star1);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star2";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.5);
				_spriteAttributes.setScaleY(0.5);
				Star star2 = this.star2;
				if (star2 == null) {
					star2 = new Star();
					_newDisplayObjects.put("star2", star2);
					addChildAt(star2, _childIndex++);
				} else {
					star2._reinitializeVariables(true);
					_newDisplayObjects.put("star2", this.star2);
					addChildAt(this.star2, _childIndex++);
				}
				this.star2 = star2;
				_grid.addItem(star2);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star3";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.5);
				_spriteAttributes.setScaleY(0.5);
				Star star3 = this.star3;
				if (star3 == null) {
					star3 = new Star();
					_newDisplayObjects.put("star3", star3);
					addChildAt(star3, _childIndex++);
				} else {
					star3._reinitializeVariables(true);
					_newDisplayObjects.put("star3", this.star3);
					addChildAt(this.star3, _childIndex++);
				}
				this.star3 = star3;
				_grid.addItem(star3);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star4";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.5);
				_spriteAttributes.setScaleY(0.5);
				Star star4 = this.star4;
				if (star4 == null) {
					star4 = new Star();
					_newDisplayObjects.put("star4", star4);
					addChildAt(star4, _childIndex++);
				} else {
					star4._reinitializeVariables(true);
					_newDisplayObjects.put("star4", this.star4);
					addChildAt(this.star4, _childIndex++);
				}
				this.star4 = star4;
				_grid.addItem(star4);
				_textAttributes = new TextAttributes();
				_textAttributes.nxName = "submittingText";
				_textAttributes.nxSprite = this;
				_textAttributes.setX(200.0);
				_textAttributes.setY(320.0);
				_textAttributes.setAlign(3);
				_textAttributes.setValign(6);
				_textAttributes.rightToLeftDictionaryLanguage = "a";
				_textFormat = new TextFormat();
				_textFormat.font = new NGCasualBlack(false , false);
				_textFormat.size = 14.0;
				_textFormat.color = 0xffffffff;
				_textFormat.align = 3;
				_textFormat.letterSpacing = 0.0;
				_textFormat.lineSpacing = 2.0;
				_textAttributes.append(Dictionary.getEntry("leaderboardSubmittingText"), _textFormat);
				Text submittingText = this.submittingText;
				if (submittingText == null) {
					submittingText = new Text();
					_newDisplayObjects.put("submittingText", submittingText);
					addChildAt(submittingText, _childIndex++);
				} else {
					submittingText._reinitializeVariables(true);
					_newDisplayObjects.put("submittingText", this.submittingText);
					addChildAt(this.submittingText, _childIndex++);
				}
				this.submittingText = submittingText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "submittingBar";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(350.0);
				LoadingBar submittingBar = (LoadingBar) this.submittingBar;
				if (submittingBar == null) {
					submittingBar = new LoadingBar();
					_newDisplayObjects.put("submittingBar", submittingBar);
					addChildAt(submittingBar, _childIndex++);
				} else {
					submittingBar._reinitializeVariables(true);
					_newDisplayObjects.put("submittingBar", this.submittingBar);
					addChildAt(this.submittingBar, _childIndex++);
				}
				this.submittingBar = submittingBar;
				// This layout puts its buttons at fixed points instead of a grid: sign-in at y
				// 430, discard and OK both at y 500 and share at y 560. On a screen that is not
				// wider than tall, showButtons moves OK up to sign-in's y when OK shows alone.
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "signInButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(430.0);
				_spriteAttributes.setIsButton(true);
				SignInToSaveButton signInButton = this.signInButton;
				if (signInButton == null) {
					signInButton = new SignInToSaveButton();
					_newDisplayObjects.put("signInButton", signInButton);
					addChildAt(signInButton, _childIndex++);
				} else {
					signInButton._reinitializeVariables(true);
					_newDisplayObjects.put("signInButton", this.signInButton);
					addChildAt(this.signInButton, _childIndex++);
				}
				this.signInButton = signInButton;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "discardButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(500.0);
				_spriteAttributes.setIsButton(true);
				DiscardButton discardButton = this.discardButton;
				if (discardButton == null) {
					discardButton = new DiscardButton();
					_newDisplayObjects.put("discardButton", discardButton);
					addChildAt(discardButton, _childIndex++);
				} else {
					discardButton._reinitializeVariables(true);
					_newDisplayObjects.put("discardButton", this.discardButton);
					addChildAt(this.discardButton, _childIndex++);
				}
				this.discardButton = discardButton;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "okButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(500.0);
				_spriteAttributes.setIsButton(true);
				OKButton okButton = this.okButton;
				if (okButton == null) {
					okButton = new OKButton();
					_newDisplayObjects.put("okButton", okButton);
					addChildAt(okButton, _childIndex++);
				} else {
					okButton._reinitializeVariables(true);
					_newDisplayObjects.put("okButton", this.okButton);
					addChildAt(this.okButton, _childIndex++);
				}
				this.okButton = okButton;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "shareButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(560.0);
				_spriteAttributes.setIsButton(true);
				ShareButton shareButton = this.shareButton;
				if (shareButton == null) {
					shareButton = new ShareButton();
					_newDisplayObjects.put("shareButton", shareButton);
					addChildAt(shareButton, _childIndex++);
				} else {
					shareButton._reinitializeVariables(true);
					_newDisplayObjects.put("shareButton", this.shareButton);
					addChildAt(this.shareButton, _childIndex++);
				}
				this.shareButton = shareButton;
				break;
			}
			// First withCoins layout: the table is raised and a coin counter is added;
			// backgroundMask is dropped so a later noCoins build recreates it.
			case 2: {
				backgroundMask = null;
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxSprite = this;
				_imageAttributes.setScreenAdjust(51);
				addChildAt(new ResultsBackground(), _childIndex++);
				_textAttributes = new TextAttributes();
				_textAttributes.nxSprite = this;
				_textAttributes.setX(300.0);
				_textAttributes.setY(40.0);
				_outlineEffects = new Array<>();
				_outlineEffects.push(new OutlineEffect(0x4c000000, 0, 90, 2.0, false));
				_textAttributes.outlineEffects = _outlineEffects;
				_textAttributes.setAlign(3);
				_textAttributes.setValign(6);
				_textAttributes.rightToLeftDictionaryLanguage = "a";
				_textFormat = new TextFormat();
				_textFormat.font = new NGCasualBlack(false , false);
				_textFormat.size = 32.0;
				_textFormat.color = 0xffffffff;
				_textFormat.align = 3;
				_textFormat.letterSpacing = 0.0;
				_textFormat.lineSpacing = 2.0;
				_textAttributes.append(Dictionary.getEntry("leaderboardResults"), _textFormat);
				addChildAt(new Text(), _childIndex++);
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(30.0);
				_grid._set_y(30.0);
				_grid._set_width(540.0);
				_grid._set_itemXs(NumArray._newArray(new double[] {540.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "helpButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(570.0);
				_spriteAttributes.setY(30.0);
				_spriteAttributes.setScreenAdjust(6);
				_spriteAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
				_spriteAttributes.setIsButton(true);
				HelpButton helpButton = this.helpButton;
				if (helpButton == null) {
					helpButton = new HelpButton();
					_newDisplayObjects.put("helpButton", helpButton);
					addChildAt(helpButton, _childIndex++);
				} else {
					helpButton._reinitializeVariables(true);
					_newDisplayObjects.put("helpButton", this.helpButton);
					addChildAt(this.helpButton, _childIndex++);
				}
				this.helpButton = helpButton;
				_grid.addItem(helpButton);
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxSprite = this;
				_imageAttributes.setX(300.0);
				_imageAttributes.setY(166.0);
				addChildAt(new ResultsTableBottom(), _childIndex++);
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxName = "tableMask";
				_imageAttributes.nxSprite = this;
				_imageAttributes.setX(300.0);
				_imageAttributes.setY(64.0);
				_imageAttributes.setScaleX(1.0);
				Image tableMask = (Image) this.tableMask;
				if (tableMask == null) {
					tableMask = new ResultsTable();
					_newDisplayObjects.put("tableMask", tableMask);
					addChildAt(tableMask, _childIndex++);
				} else {
					tableMask._reinitializeVariables(true);
					_newDisplayObjects.put("tableMask", tableMask);
					addChildAt(tableMask, _childIndex++);
				}
				this.tableMask = tableMask;
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxName = "backgroundMaskWithCoins";
				_imageAttributes.nxSprite = this;
				_imageAttributes.setVisible(false);
				_imageAttributes.setX(300.0);
				_imageAttributes.setY(166.0);
				_imageAttributes.setScaleX(1.0);
				Image backgroundMaskWithCoins = this.backgroundMaskWithCoins;
				if (backgroundMaskWithCoins == null) {
					backgroundMaskWithCoins = new ResultsTableBackgroundMaskWithCoins();
					_newDisplayObjects.put("backgroundMaskWithCoins", backgroundMaskWithCoins);
					addChildAt(backgroundMaskWithCoins, _childIndex++);
				} else {
					backgroundMaskWithCoins._reinitializeVariables(true);
					_newDisplayObjects.put("backgroundMaskWithCoins", backgroundMaskWithCoins);
					addChildAt(backgroundMaskWithCoins, _childIndex++);
				}
				this.backgroundMaskWithCoins = backgroundMaskWithCoins;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "starsBackground";
				_spriteAttributes.nxSprite = this;
				// starsBackground is masked by the coin-layout mask in the withCoins cases.
				_spriteAttributes.mask = backgroundMaskWithCoins;
				_spriteAttributes.setX(300.0);
				_spriteAttributes.setY(280.0);
				_spriteAttributes.setScaleY(0.7);
				_Results_sprite4 starsBackground = new _Results_sprite4();
				_newDisplayObjects.put("starsBackground", starsBackground);
				addChildAt(starsBackground, _childIndex++);
				this.starsBackground = starsBackground;
				// coinsGraphics and coinsText are placed by a grid at x 210 with offsets 40 and
				// 180, in that order.
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(210.0);
				_grid._set_y(267.0);
				_grid._set_width(180.0);
				_grid._set_itemXs(NumArray._newArray(new double[] {40.0 , 180.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "coinsGraphics";
				_spriteAttributes.nxSprite = this;
				_filters = new Array<>();
				_filters.push(new ShadowFilter(17.0, 17.0, 1.0, 0xffffffcc, 0.0, 0.0, false, false, false));
				_spriteAttributes.filters = _filters;
				// Like starsBackground, coinsGraphics is created anew on every withCoins build,
				// with a ShadowFilter attached through its attributes.
				Coins coinsGraphics = new Coins();
				_newDisplayObjects.put("coinsGraphics", coinsGraphics);
				addChildAt(coinsGraphics, _childIndex++);
				this.coinsGraphics = coinsGraphics;
				_grid.addItem(coinsGraphics);
				_textAttributes = new TextAttributes();
				_textAttributes.nxName = "coinsText";
				_textAttributes.nxSprite = this;
				_textAttributes.setAlign(2);
				_textAttributes.setValign(6);
				_textAttributes.rightToLeftDictionaryLanguage = "a";
				_textFormat = new TextFormat();
				_textFormat.font = new NGBlack5(false , false);
				_textFormat.size = 30.0;
				_textFormat.color = 0xffffffff;
				_textFormat.align = 2;
				_textFormat.letterSpacing = 0.0;
				_textFormat.lineSpacing = 2.0;
				// showCoins replaces this text with "+0" before counting starts.
				_textAttributes.append("+8888", _textFormat);
				Text coinsText = this.coinsText;
				if (coinsText == null) {
					coinsText = new Text();
					_newDisplayObjects.put("coinsText", coinsText);
					addChildAt(coinsText, _childIndex++);
				} else {
					coinsText._reinitializeVariables(true);
					_newDisplayObjects.put("coinsText", this.coinsText);
					addChildAt(this.coinsText, _childIndex++);
				}
				this.coinsText = coinsText;
				_grid.addItem(coinsText);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "nameText";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(143.0);
				_spriteAttributes.setY(90.0);
				ResultsName nameText = this.nameText;
				if (nameText == null) {
					nameText = new ResultsName();
					_newDisplayObjects.put("nameText", nameText);
					addChildAt(nameText, _childIndex++);
				} else {
					nameText._reinitializeVariables(true);
					_newDisplayObjects.put("nameText", this.nameText);
					addChildAt(this.nameText, _childIndex++);
				}
				this.nameText = nameText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "separator";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(240.0);
				_spriteAttributes.setY(116.0);
				ResultsSeparator separator = this.separator;
				if (separator == null) {
					separator = new ResultsSeparator();
					_newDisplayObjects.put("separator", separator);
					addChildAt(separator, _childIndex++);
				} else {
					separator._reinitializeVariables(true);
					_newDisplayObjects.put("separator", this.separator);
					addChildAt(this.separator, _childIndex++);
				}
				this.separator = separator;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "resultText";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(143.0);
				_spriteAttributes.setY(141.0);
				ResultsText resultText = this.resultText;
				if (resultText == null) {
					resultText = new ResultsText();
					_newDisplayObjects.put("resultText", resultText);
					addChildAt(resultText, _childIndex++);
				} else {
					resultText._reinitializeVariables(true);
					_newDisplayObjects.put("resultText", this.resultText);
					addChildAt(this.resultText, _childIndex++);
				}
				this.resultText = resultText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "itemsHolder";
				_spriteAttributes.nxSprite = this;
				Sprite itemsHolder = this.itemsHolder;
				if (itemsHolder == null) {
					itemsHolder = new _Results_sprite5();
					_newDisplayObjects.put("itemsHolder", itemsHolder);
					addChildAt(itemsHolder, _childIndex++);
				} else {
					itemsHolder._reinitializeVariables(true);
					_newDisplayObjects.put("itemsHolder", this.itemsHolder);
					addChildAt(this.itemsHolder, _childIndex++);
				}
				this.itemsHolder = itemsHolder;
				// Stars in the coin layouts sit closer, 60 apart, and are drawn at 0.4 scale
				// instead of 0.5.
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(300.0);
				_grid._set_y(201.0);
				_grid._set_itemXs(NumArray._newArray(new double[] {-120.0 , -60.0 , 0.0 , 60.0 , 120.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star0";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.4);
				_spriteAttributes.setScaleY(0.4);
				Star star0 = this.star0;
				if (star0 == null) {
					star0 = new Star();
					_newDisplayObjects.put("star0", star0);
					addChildAt(star0, _childIndex++);
				} else {
					star0._reinitializeVariables(true);
					_newDisplayObjects.put("star0", this.star0);
					addChildAt(this.star0, _childIndex++);
				}
				this.star0 = star0;
				_grid.addItem(star0);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star1";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.4);
				_spriteAttributes.setScaleY(0.4);
				Star star1 = this.star1;
				if (star1 == null) {
					star1 = new Star();
					_newDisplayObjects.put("star1", star1);
					addChildAt(star1, _childIndex++);
				} else {
					star1._reinitializeVariables(true);
					_newDisplayObjects.put("star1", this.star1);
					addChildAt(this.star1, _childIndex++);
				}
				this.star1 = star1;
				_grid.addItem(star1);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star2";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.4);
				_spriteAttributes.setScaleY(0.4);
				Star star2 = this.star2;
				if (star2 == null) {
					star2 = new Star();
					_newDisplayObjects.put("star2", star2);
					addChildAt(star2, _childIndex++);
				} else {
					star2._reinitializeVariables(true);
					_newDisplayObjects.put("star2", this.star2);
					addChildAt(this.star2, _childIndex++);
				}
				this.star2 = star2;
				_grid.addItem(star2);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star3";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.4);
				_spriteAttributes.setScaleY(0.4);
				Star star3 = this.star3;
				if (star3 == null) {
					star3 = new Star();
					_newDisplayObjects.put("star3", star3);
					addChildAt(star3, _childIndex++);
				} else {
					star3._reinitializeVariables(true);
					_newDisplayObjects.put("star3", this.star3);
					addChildAt(this.star3, _childIndex++);
				}
				this.star3 = star3;
				_grid.addItem(star3);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star4";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.4);
				_spriteAttributes.setScaleY(0.4);
				Star star4 = this.star4;
				if (star4 == null) {
					star4 = new Star();
					_newDisplayObjects.put("star4", star4);
					addChildAt(star4, _childIndex++);
				} else {
					star4._reinitializeVariables(true);
					_newDisplayObjects.put("star4", this.star4);
					addChildAt(this.star4, _childIndex++);
				}
				this.star4 = star4;
				_grid.addItem(star4);
				_textAttributes = new TextAttributes();
				_textAttributes.nxName = "submittingText";
				_textAttributes.nxSprite = this;
				_textAttributes.setX(300.0);
				_textAttributes.setY(220.0);
				_textAttributes.setAlign(3);
				_textAttributes.setValign(6);
				_textAttributes.rightToLeftDictionaryLanguage = "a";
				_textFormat = new TextFormat();
				_textFormat.font = new NGCasualBlack(false , false);
				_textFormat.size = 14.0;
				_textFormat.color = 0xffffffff;
				_textFormat.align = 3;
				_textFormat.letterSpacing = 0.0;
				_textFormat.lineSpacing = 2.0;
				_textAttributes.append(Dictionary.getEntry("leaderboardSubmittingText"), _textFormat);
				Text submittingText = this.submittingText;
				if (submittingText == null) {
					submittingText = new Text();
					_newDisplayObjects.put("submittingText", submittingText);
					addChildAt(submittingText, _childIndex++);
				} else {
					submittingText._reinitializeVariables(true);
					_newDisplayObjects.put("submittingText", this.submittingText);
					addChildAt(this.submittingText, _childIndex++);
				}
				this.submittingText = submittingText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "submittingBar";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(300.0);
				_spriteAttributes.setY(250.0);
				LoadingBar submittingBar = (LoadingBar) this.submittingBar;
				if (submittingBar == null) {
					submittingBar = new LoadingBar();
					_newDisplayObjects.put("submittingBar", submittingBar);
					addChildAt(submittingBar, _childIndex++);
				} else {
					submittingBar._reinitializeVariables(true);
					_newDisplayObjects.put("submittingBar", this.submittingBar);
					addChildAt(this.submittingBar, _childIndex++);
				}
				this.submittingBar = submittingBar;
				// The landscape button grid sits lower here than in case 0, at y 350 instead of
				// 340.
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(300.0);
				_grid._set_y(350.0);
				_grid._set_itemXs(NumArray._newArray(new double[] {-170.0 , 0.0 , 170.0 , 170.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "shareButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setIsButton(true);
				ShareButton shareButton = this.shareButton;
				if (shareButton == null) {
					shareButton = new ShareButton();
					_newDisplayObjects.put("shareButton", shareButton);
					addChildAt(shareButton, _childIndex++);
				} else {
					shareButton._reinitializeVariables(true);
					_newDisplayObjects.put("shareButton", this.shareButton);
					addChildAt(this.shareButton, _childIndex++);
				}
				this.shareButton = shareButton;
				_grid.addItem(shareButton);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "signInButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setIsButton(true);
				SignInToSaveButton signInButton = this.signInButton;
				if (signInButton == null) {
					signInButton = new SignInToSaveButton();
					_newDisplayObjects.put("signInButton", signInButton);
					addChildAt(signInButton, _childIndex++);
				} else {
					signInButton._reinitializeVariables(true);
					_newDisplayObjects.put("signInButton", this.signInButton);
					addChildAt(this.signInButton, _childIndex++);
				}
				this.signInButton = signInButton;
				_grid.addItem(signInButton);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "discardButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setIsButton(true);
				DiscardButton discardButton = this.discardButton;
				if (discardButton == null) {
					discardButton = new DiscardButton();
					_newDisplayObjects.put("discardButton", discardButton);
					addChildAt(discardButton, _childIndex++);
				} else {
					discardButton._reinitializeVariables(true);
					_newDisplayObjects.put("discardButton", this.discardButton);
					addChildAt(this.discardButton, _childIndex++);
				}
				this.discardButton = discardButton;
				_grid.addItem(discardButton);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "okButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setIsButton(true);
				OKButton okButton = this.okButton;
				if (okButton == null) {
					okButton = new OKButton();
					_newDisplayObjects.put("okButton", okButton);
					addChildAt(okButton, _childIndex++);
				} else {
					okButton._reinitializeVariables(true);
					_newDisplayObjects.put("okButton", this.okButton);
					addChildAt(this.okButton, _childIndex++);
				}
				this.okButton = okButton;
				_grid.addItem(okButton);
				break;
			}
			// Second withCoins layout, centred on x 200 with the same scalings as case 1.
			case 3: {
				backgroundMask = null;
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxSprite = this;
				_imageAttributes.setScaleX(0.67);
				_imageAttributes.setScaleY(1.5);
				_imageAttributes.setScreenAdjust(51);
				addChildAt(new ResultsBackground(), _childIndex++);
				_textAttributes = new TextAttributes();
				_textAttributes.nxSprite = this;
				_textAttributes.setX(200.0);
				_textAttributes.setY(80.0);
				_outlineEffects = new Array<>();
				_outlineEffects.push(new OutlineEffect(0x4c000000, 0, 90, 2.0, false));
				_textAttributes.outlineEffects = _outlineEffects;
				_textAttributes.setAlign(3);
				_textAttributes.setValign(6);
				_textAttributes.rightToLeftDictionaryLanguage = "a";
				_textFormat = new TextFormat();
				_textFormat.font = new NGCasualBlack(false , false);
				_textFormat.size = 32.0;
				_textFormat.color = 0xffffffff;
				_textFormat.align = 3;
				_textFormat.letterSpacing = 0.0;
				_textFormat.lineSpacing = 2.0;
				_textAttributes.append(Dictionary.getEntry("leaderboardResults"), _textFormat);
				addChildAt(new Text(), _childIndex++);
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(30.0);
				_grid._set_y(30.0);
				_grid._set_width(340.0);
				_grid._set_itemXs(NumArray._newArray(new double[] {340.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "helpButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(570.0);
				_spriteAttributes.setY(30.0);
				_spriteAttributes.setScreenAdjust(6);
				_spriteAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
				_spriteAttributes.setIsButton(true);
				HelpButton helpButton = this.helpButton;
				if (helpButton == null) {
					helpButton = new HelpButton();
					_newDisplayObjects.put("helpButton", helpButton);
					addChildAt(helpButton, _childIndex++);
				} else {
					helpButton._reinitializeVariables(true);
					_newDisplayObjects.put("helpButton", this.helpButton);
					addChildAt(this.helpButton, _childIndex++);
				}
				this.helpButton = helpButton;
				_grid.addItem(helpButton);
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxSprite = this;
				_imageAttributes.setX(200.0);
				_imageAttributes.setY(216.0);
				_imageAttributes.setScaleX(0.8);
				addChildAt(new ResultsTableBottom(), _childIndex++);
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxName = "tableMask";
				_imageAttributes.nxSprite = this;
				_imageAttributes.setX(200.0);
				_imageAttributes.setY(114.0);
				_imageAttributes.setScaleX(0.8);
				Image tableMask = (Image) this.tableMask;
				if (tableMask == null) {
					tableMask = new ResultsTable();
					_newDisplayObjects.put("tableMask", tableMask);
					addChildAt(tableMask, _childIndex++);
				} else {
					tableMask._reinitializeVariables(true);
					_newDisplayObjects.put("tableMask", tableMask);
					addChildAt(tableMask, _childIndex++);
				}
				this.tableMask = tableMask;
				_imageAttributes = new ImageAttributes();
				_imageAttributes.nxName = "backgroundMaskWithCoins";
				_imageAttributes.nxSprite = this;
				_imageAttributes.setVisible(false);
				_imageAttributes.setX(200.0);
				_imageAttributes.setY(216.0);
				_imageAttributes.setScaleX(0.8);
				Image backgroundMaskWithCoins = this.backgroundMaskWithCoins;
				if (backgroundMaskWithCoins == null) {
					backgroundMaskWithCoins = new ResultsTableBackgroundMaskWithCoins();
					_newDisplayObjects.put("backgroundMaskWithCoins", backgroundMaskWithCoins);
					addChildAt(backgroundMaskWithCoins, _childIndex++);
				} else {
					backgroundMaskWithCoins._reinitializeVariables(true);
					_newDisplayObjects.put("backgroundMaskWithCoins", backgroundMaskWithCoins);
					addChildAt(backgroundMaskWithCoins, _childIndex++);
				}
				this.backgroundMaskWithCoins = backgroundMaskWithCoins;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "starsBackground";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.mask = backgroundMaskWithCoins;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(330.0);
				_spriteAttributes.setScaleY(0.7);
				_Results_sprite6 starsBackground = new _Results_sprite6();
				_newDisplayObjects.put("starsBackground", starsBackground);
				addChildAt(starsBackground, _childIndex++);
				this.starsBackground = starsBackground;
				// The coin grid sits at x 110 here, 100 less than in case 2, matching the x 200
				// centre.
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(110.0);
				_grid._set_y(317.0);
				_grid._set_width(180.0);
				_grid._set_itemXs(NumArray._newArray(new double[] {40.0 , 180.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "coinsGraphics";
				_spriteAttributes.nxSprite = this;
				_filters = new Array<>();
				_filters.push(new ShadowFilter(17.0, 17.0, 1.0, 0xffffffcc, 0.0, 0.0, false, false, false));
				_spriteAttributes.filters = _filters;
				Coins coinsGraphics = new Coins();
				_newDisplayObjects.put("coinsGraphics", coinsGraphics);
				addChildAt(coinsGraphics, _childIndex++);
				this.coinsGraphics = coinsGraphics;
				_grid.addItem(coinsGraphics);
				_textAttributes = new TextAttributes();
				_textAttributes.nxName = "coinsText";
				_textAttributes.nxSprite = this;
				_textAttributes.setAlign(2);
				_textAttributes.setValign(6);
				_textAttributes.rightToLeftDictionaryLanguage = "a";
				_textFormat = new TextFormat();
				_textFormat.font = new NGBlack5(false , false);
				_textFormat.size = 30.0;
				_textFormat.color = 0xffffffff;
				_textFormat.align = 2;
				_textFormat.letterSpacing = 0.0;
				_textFormat.lineSpacing = 2.0;
				_textAttributes.append("+8888", _textFormat);
				Text coinsText = this.coinsText;
				if (coinsText == null) {
					coinsText = new Text();
					_newDisplayObjects.put("coinsText", coinsText);
					addChildAt(coinsText, _childIndex++);
				} else {
					coinsText._reinitializeVariables(true);
					_newDisplayObjects.put("coinsText", this.coinsText);
					addChildAt(this.coinsText, _childIndex++);
				}
				this.coinsText = coinsText;
				_grid.addItem(coinsText);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "nameText";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(43.0);
				_spriteAttributes.setY(140.0);
				ResultsName nameText = this.nameText;
				if (nameText == null) {
					nameText = new ResultsName();
					_newDisplayObjects.put("nameText", nameText);
					addChildAt(nameText, _childIndex++);
				} else {
					nameText._reinitializeVariables(true);
					_newDisplayObjects.put("nameText", this.nameText);
					addChildAt(this.nameText, _childIndex++);
				}
				this.nameText = nameText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "separator";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(140.0);
				_spriteAttributes.setY(166.0);
				ResultsSeparator separator = this.separator;
				if (separator == null) {
					separator = new ResultsSeparator();
					_newDisplayObjects.put("separator", separator);
					addChildAt(separator, _childIndex++);
				} else {
					separator._reinitializeVariables(true);
					_newDisplayObjects.put("separator", this.separator);
					addChildAt(this.separator, _childIndex++);
				}
				this.separator = separator;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "resultText";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(43.0);
				_spriteAttributes.setY(191.0);
				ResultsText resultText = this.resultText;
				if (resultText == null) {
					resultText = new ResultsText();
					_newDisplayObjects.put("resultText", resultText);
					addChildAt(resultText, _childIndex++);
				} else {
					resultText._reinitializeVariables(true);
					_newDisplayObjects.put("resultText", this.resultText);
					addChildAt(this.resultText, _childIndex++);
				}
				this.resultText = resultText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "itemsHolder";
				_spriteAttributes.nxSprite = this;
				Sprite itemsHolder = this.itemsHolder;
				if (itemsHolder == null) {
					itemsHolder = new _Results_sprite7();
					_newDisplayObjects.put("itemsHolder", itemsHolder);
					addChildAt(itemsHolder, _childIndex++);
				} else {
					itemsHolder._reinitializeVariables(true);
					_newDisplayObjects.put("itemsHolder", this.itemsHolder);
					addChildAt(this.itemsHolder, _childIndex++);
				}
				this.itemsHolder = itemsHolder;
				_grid = new GridLayout();
				_grid._set_positionsAreBeforeScreenAdjust(true);
				_grid._set_x(200.0);
				_grid._set_y(251.0);
				_grid._set_itemXs(NumArray._newArray(new double[] {-120.0 , -60.0 , 0.0 , 60.0 , 120.0}));
				_grid._set_rightToLeftDictionaryLanguage("a");
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star0";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.4);
				_spriteAttributes.setScaleY(0.4);
				Star star0 = this.star0;
				if (star0 == null) {
					star0 = new Star();
					_newDisplayObjects.put("star0", star0);
					addChildAt(star0, _childIndex++);
				} else {
					star0._reinitializeVariables(true);
					_newDisplayObjects.put("star0", this.star0);
					addChildAt(this.star0, _childIndex++);
				}
				this.star0 = star0;
				_grid.addItem(star0);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star1";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.4);
				_spriteAttributes.setScaleY(0.4);
				Star star1 = this.star1;
				if (star1 == null) {
					star1 = new Star();
					_newDisplayObjects.put("star1", star1);
					addChildAt(star1, _childIndex++);
				} else {
					star1._reinitializeVariables(true);
					_newDisplayObjects.put("star1", this.star1);
					addChildAt(this.star1, _childIndex++);
				}
				this.star1 = star1;
				_grid.addItem(star1);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star2";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.4);
				_spriteAttributes.setScaleY(0.4);
				Star star2 = this.star2;
				if (star2 == null) {
					star2 = new Star();
					_newDisplayObjects.put("star2", star2);
					addChildAt(star2, _childIndex++);
				} else {
					star2._reinitializeVariables(true);
					_newDisplayObjects.put("star2", this.star2);
					addChildAt(this.star2, _childIndex++);
				}
				this.star2 = star2;
				_grid.addItem(star2);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star3";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.4);
				_spriteAttributes.setScaleY(0.4);
				Star star3 = this.star3;
				if (star3 == null) {
					star3 = new Star();
					_newDisplayObjects.put("star3", star3);
					addChildAt(star3, _childIndex++);
				} else {
					star3._reinitializeVariables(true);
					_newDisplayObjects.put("star3", this.star3);
					addChildAt(this.star3, _childIndex++);
				}
				this.star3 = star3;
				_grid.addItem(star3);
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "star4";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setScaleX(0.4);
				_spriteAttributes.setScaleY(0.4);
				Star star4 = this.star4;
				if (star4 == null) {
					star4 = new Star();
					_newDisplayObjects.put("star4", star4);
					addChildAt(star4, _childIndex++);
				} else {
					star4._reinitializeVariables(true);
					_newDisplayObjects.put("star4", this.star4);
					addChildAt(this.star4, _childIndex++);
				}
				this.star4 = star4;
				_grid.addItem(star4);
				_textAttributes = new TextAttributes();
				_textAttributes.nxName = "submittingText";
				_textAttributes.nxSprite = this;
				_textAttributes.setX(200.0);
				_textAttributes.setY(270.0);
				_textAttributes.setAlign(3);
				_textAttributes.setValign(6);
				_textAttributes.rightToLeftDictionaryLanguage = "a";
				_textFormat = new TextFormat();
				_textFormat.font = new NGCasualBlack(false , false);
				_textFormat.size = 14.0;
				_textFormat.color = 0xffffffff;
				_textFormat.align = 3;
				_textFormat.letterSpacing = 0.0;
				_textFormat.lineSpacing = 2.0;
				_textAttributes.append(Dictionary.getEntry("leaderboardSubmittingText"), _textFormat);
				Text submittingText = this.submittingText;
				if (submittingText == null) {
					submittingText = new Text();
					_newDisplayObjects.put("submittingText", submittingText);
					addChildAt(submittingText, _childIndex++);
				} else {
					submittingText._reinitializeVariables(true);
					_newDisplayObjects.put("submittingText", this.submittingText);
					addChildAt(this.submittingText, _childIndex++);
				}
				this.submittingText = submittingText;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "submittingBar";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(300.0);
				LoadingBar submittingBar = (LoadingBar) this.submittingBar;
				if (submittingBar == null) {
					submittingBar = new LoadingBar();
					_newDisplayObjects.put("submittingBar", submittingBar);
					addChildAt(submittingBar, _childIndex++);
				} else {
					submittingBar._reinitializeVariables(true);
					_newDisplayObjects.put("submittingBar", this.submittingBar);
					addChildAt(this.submittingBar, _childIndex++);
				}
				this.submittingBar = submittingBar;
				// Same fixed button points as case 1, so showButtons moves OK the same way here.
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "signInButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(430.0);
				_spriteAttributes.setIsButton(true);
				SignInToSaveButton signInButton = this.signInButton;
				if (signInButton == null) {
					signInButton = new SignInToSaveButton();
					_newDisplayObjects.put("signInButton", signInButton);
					addChildAt(signInButton, _childIndex++);
				} else {
					signInButton._reinitializeVariables(true);
					_newDisplayObjects.put("signInButton", this.signInButton);
					addChildAt(this.signInButton, _childIndex++);
				}
				this.signInButton = signInButton;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "discardButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(500.0);
				_spriteAttributes.setIsButton(true);
				DiscardButton discardButton = this.discardButton;
				if (discardButton == null) {
					discardButton = new DiscardButton();
					_newDisplayObjects.put("discardButton", discardButton);
					addChildAt(discardButton, _childIndex++);
				} else {
					discardButton._reinitializeVariables(true);
					_newDisplayObjects.put("discardButton", this.discardButton);
					addChildAt(this.discardButton, _childIndex++);
				}
				this.discardButton = discardButton;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "okButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(500.0);
				_spriteAttributes.setIsButton(true);
				OKButton okButton = this.okButton;
				if (okButton == null) {
					okButton = new OKButton();
					_newDisplayObjects.put("okButton", okButton);
					addChildAt(okButton, _childIndex++);
				} else {
					okButton._reinitializeVariables(true);
					_newDisplayObjects.put("okButton", this.okButton);
					addChildAt(this.okButton, _childIndex++);
				}
				this.okButton = okButton;
				_spriteAttributes = new SpriteAttributes();
				_spriteAttributes.nxName = "shareButton";
				_spriteAttributes.nxSprite = this;
				_spriteAttributes.setX(200.0);
				_spriteAttributes.setY(560.0);
				_spriteAttributes.setIsButton(true);
				ShareButton shareButton = this.shareButton;
				if (shareButton == null) {
					shareButton = new ShareButton();
					_newDisplayObjects.put("shareButton", shareButton);
					addChildAt(shareButton, _childIndex++);
				} else {
					shareButton._reinitializeVariables(true);
					_newDisplayObjects.put("shareButton", this.shareButton);
					addChildAt(this.shareButton, _childIndex++);
				}
				this.shareButton = shareButton;
				break;
			}
		}
		// remove children left over from the previous state
		while(this._get_noOfChildren() > _childIndex) {
			// Deletes from the highest index down, so each removal leaves the lower indexes, where
			// this build added its children, untouched; the loop ends once only the _childIndex
			// children added by this build remain.
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		// The name map is replaced rather than merged, so it lists only the named objects of the
		// current layout.
		this._nxDisplayObjects = _newDisplayObjects;
	}
}
