/*
 * Runs a leaderboard prompt that switches among five named states (maintenance, saveFailed,
 * confirmCancel, confirmDiscard, signInAgain), each with a 600x400 and a 400x600 layout registered
 * in _initializeStateInfos. Public show methods set the state name and then attach click handlers
 * to the buttons held in fields, which _showStateContentByIndex fills when it builds that state's
 * children. Each cancel path detours through confirmCancel, whose "no" button returns to the state
 * it came from and whose "yes" button cancels saving. Every button handler casts the parent to
 * Leaderboard, plays its button sound and passes the outcome on, so this sprite must be a child of
 * a Leaderboard.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Shade;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.display.GridLayout;
import bririvia.display.ImageAttributes;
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
import bririvia.util.Date;
import bririvia.util.Dictionary;

/**
 * Every button handler calls _get_parent() and casts it to Leaderboard, so the dialog only works
 * while a Leaderboard is its direct parent; any other parent fails with a ClassCastException on
 * the first click.
 */
public class Dialog extends Sprite
{
	/**
	 * Kept only while a maintenance layout is shown: _showStateContentByIndex reuses it across
	 * indices 0 and 1 and sets it to null in every other state, and reshowMaintenance writes the
	 * until-time into it.
	 */
	private Text maintenanceText;
	/**
	 * Each holds the button of that role in the current state's content, or null when the state
	 * has no such button; the show methods read them right after the state change to attach
	 * listeners.
	 */
	private Sprite retryButton, cancelButton, yesButton, noButton, okButton;
	/**
	 * Set by showMaintenance and read by every reshowMaintenance, so coming back from
	 * confirmCancel shows the same time without parsing the string again.
	 */
	private Date maintenanceUntilDate;

	/**
	 * The _function_ fields wrap private methods as Function objects so they can be passed as
	 * event listeners or callbacks; this one needs a String at args[0] and throws if it is missing
	 * or of another type.
	 */
	public Function _function_showMaintenance = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			showMaintenance((String)args[0]);
			return null;
		}
	};

	/**
	 * Dispatches on the argument count: none runs the no-argument form and one argument (a
	 * MouseEvent) runs the listener form; any other count does nothing. It serves as the "no"
	 * listener when confirmCancel was reached from maintenance.
	 */
	public Function _function_reshowMaintenance = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0: reshowMaintenance(); break;
				case 1: reshowMaintenance((MouseEvent)args[0]); break;
			}
			return null;
		}
	};

	/**
	 * Same count-based dispatch as the reshowMaintenance wrapper; cancelButtonClicked uses it as
	 * the "no" listener so declining the cancel goes back to the save-failed prompt.
	 */
	public Function _function_showSaveFailed = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0: showSaveFailed(); break;
				case 1: showSaveFailed((MouseEvent)args[0]); break;
			}
			return null;
		}
	};

	/**
	 * Ignores all arguments, so it can be invoked with or without an event.
	 */
	public Function _function_showConfirmDiscard = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			showConfirmDiscard();
			return null;
		}
	};

	/**
	 * Count-based dispatch like the other show wrappers; cancelButtonClicked2 uses it to go back
	 * to the sign-in-again prompt.
	 */
	public Function _function_showSignInAgain = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0: showSignInAgain(); break;
				case 1: showSignInAgain((MouseEvent)args[0]); break;
			}
			return null;
		}
	};

	/**
	 * Registered on the retry button in both the maintenance and the save-failed states; args[0]
	 * must be a MouseEvent or the cast throws.
	 */
	public Function _function_retryButtonClicked = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			retryButtonClicked((MouseEvent)args[0]);
			return null;
		}
	};

	/**
	 * Only the maintenance state uses this cancel handler, which is what makes "no" in
	 * confirmCancel return to maintenance rather than to the save-failed prompt.
	 */
	public Function _function_maintenanceCancelButtonClicked = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			maintenanceCancelButtonClicked((MouseEvent)args[0]);
			return null;
		}
	};

	/**
	 * Cancel handler for the save-failed state; it differs from the maintenance one only in where
	 * "no" leads.
	 */
	public Function _function_cancelButtonClicked = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			cancelButtonClicked((MouseEvent)args[0]);
			return null;
		}
	};

	/**
	 * Yes button of the confirmDiscard state.
	 */
	public Function _function_yesConfirmDiscardButtonClicked = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			yesConfirmDiscardButtonClicked((MouseEvent)args[0]);
			return null;
		}
	};

	/**
	 * No button of the confirmDiscard state.
	 */
	public Function _function_noConfirmDiscardButtonClicked = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			noConfirmDiscardButtonClicked((MouseEvent)args[0]);
			return null;
		}
	};

	/**
	 * OK button of the signInAgain state.
	 */
	public Function _function_okButtonClicked = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			okButtonClicked((MouseEvent)args[0]);
			return null;
		}
	};

	/**
	 * Cancel handler for the signInAgain state, whose "no" path leads back to showSignInAgain.
	 */
	public Function _function_cancelButtonClicked2 = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			cancelButtonClicked2((MouseEvent)args[0]);
			return null;
		}
	};

	/**
	 * The string must follow the "Y-M-D H:N:S" pattern; it is parsed once here and the result is
	 * kept so reshowMaintenance can be called again later without the string.
	 */
	public void showMaintenance(final String dateString) throws Exception
	{
		maintenanceUntilDate = Date.fromString(dateString, "Y-M-D H:N:S");
		// Shifts the parsed time by the amount its own getUTCOffset() returns before storing it,
		// so the formatted text shows the shifted time rather than the raw string.
		maintenanceUntilDate.addTime(maintenanceUntilDate.getUTCOffset());
		// Showing is left to reshowMaintenance so this path and the return from confirmCancel set
		// up the state the same way.
		reshowMaintenance();
	}

	/**
	 * Passes null as the event; the listener form never reads its event, so both entry points act
	 * the same.
	 */
	private void reshowMaintenance() throws Exception
	{
		reshowMaintenance(null);
	}

	/**
	 * Requires showMaintenance to have run first, because maintenanceUntilDate is read here. The
	 * state change comes first because the placeholder text and the two buttons used below are the
	 * ones the fields hold for the maintenance content.
	 */
	private void reshowMaintenance(final MouseEvent event) throws Exception
	{
		_set_stateName("maintenance");
		// Formats with the same pattern used to parse, so the shown time has the layout of the
		// input; the #[TIME] token is replaced on every showing.
		maintenanceText.replaceText("#[TIME]", maintenanceUntilDate.format("Y-M-D H:N:S"));
		// The number 3 is passed unchanged to every addEventListener call in this class.
		EventListenerInfo.addEventListener(retryButton, new bririvia.core.Class(MouseEvent.class), 3, _function_retryButtonClicked);
		// Cancel here is bound to the maintenance-specific handler rather than
		// cancelButtonClicked, so the confirmation's "no" comes back to this state.
		EventListenerInfo.addEventListener(cancelButton, new bririvia.core.Class(MouseEvent.class), 3, _function_maintenanceCancelButtonClicked);
	}

	/**
	 * No-event entry point for code that is not handling a click.
	 */
	public void showSaveFailed() throws Exception
	{
		showSaveFailed(null);
	}

	/**
	 * Also reached as the "no" listener of confirmCancel, so the event argument is accepted but
	 * not used.
	 */
	public void showSaveFailed(final MouseEvent event) throws Exception
	{
		// The buttons bound below belong to the save-failed content, so listeners are attached
		// only after the state name is set.
		_set_stateName("saveFailed");
		// Retry leads to the same parent call as in the maintenance state.
		EventListenerInfo.addEventListener(retryButton, new bririvia.core.Class(MouseEvent.class), 3, _function_retryButtonClicked);
		// Cancel goes through confirmCancel, whose "no" leads back here.
		EventListenerInfo.addEventListener(cancelButton, new bririvia.core.Class(MouseEvent.class), 3, _function_cancelButtonClicked);
	}

	/**
	 * Yes and no in this state report straight to the parent; there is no further confirmation
	 * step.
	 */
	public void showConfirmDiscard() throws Exception
	{
		_set_stateName("confirmDiscard");
		EventListenerInfo.addEventListener(yesButton, new bririvia.core.Class(MouseEvent.class), 3, _function_yesConfirmDiscardButtonClicked);
		EventListenerInfo.addEventListener(noButton, new bririvia.core.Class(MouseEvent.class), 3, _function_noConfirmDiscardButtonClicked);
	}

	/**
	 * No-event entry point for the sign-in-again prompt.
	 */
	public void showSignInAgain() throws Exception
	{
		showSignInAgain(null);
	}

	/**
	 * Also the "no" listener of confirmCancel reached from this state, which is why it takes an
	 * unused MouseEvent.
	 */
	public void showSignInAgain(final MouseEvent event) throws Exception
	{
		_set_stateName("signInAgain");
		// OK starts sign-in on the parent; cancel goes through confirmCancel.
		EventListenerInfo.addEventListener(okButton, new bririvia.core.Class(MouseEvent.class), 3, _function_okButtonClicked);
		EventListenerInfo.addEventListener(cancelButton, new bririvia.core.Class(MouseEvent.class), 3, _function_cancelButtonClicked2);
	}

	/**
	 * Shared by the maintenance and save-failed states; the sound plays before the parent retries.
	 */
	private void retryButtonClicked(final MouseEvent event) throws Exception
	{
		((Leaderboard)_get_parent()).soundButton.play();
		((Leaderboard)_get_parent()).retrySaveResults();
	}

	/**
	 * The "yes" listener for confirmCancel on all three cancel paths.
	 */
	public Function _function_confirmCancelButtonClicked = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			confirmCancelButtonClicked((MouseEvent)args[0]);
			return null;
		}
	};

	/**
	 * Moves to confirmCancel and binds "no" to reshowMaintenance, which rebuilds the maintenance
	 * prompt from the stored date.
	 */
	private void maintenanceCancelButtonClicked(final MouseEvent event) throws Exception
	{
		((Leaderboard)_get_parent()).soundButton.play();
		// The state change must come before the listeners so yesButton and noButton refer to the
		// confirmCancel buttons.
		_set_stateName("confirmCancel");
		EventListenerInfo.addEventListener(yesButton, new bririvia.core.Class(MouseEvent.class), 3, _function_confirmCancelButtonClicked);
		EventListenerInfo.addEventListener(noButton, new bririvia.core.Class(MouseEvent.class), 3, _function_reshowMaintenance);
	}

	/**
	 * Same as the maintenance cancel except that "no" returns to the save-failed prompt through
	 * _function_showSaveFailed.
	 */
	private void cancelButtonClicked(final MouseEvent event) throws Exception
	{
		((Leaderboard)_get_parent()).soundButton.play();
		_set_stateName("confirmCancel");
		EventListenerInfo.addEventListener(yesButton, new bririvia.core.Class(MouseEvent.class), 3, _function_confirmCancelButtonClicked);
		EventListenerInfo.addEventListener(noButton, new bririvia.core.Class(MouseEvent.class), 3, _function_showSaveFailed);
	}

	/**
	 * The single "yes" outcome of every confirmCancel path: the parent is told to cancel saving
	 * the results.
	 */
	private void confirmCancelButtonClicked(final MouseEvent event) throws Exception
	{
		((Leaderboard)_get_parent()).soundButton.play();
		((Leaderboard)_get_parent()).cancelSaveResults();
	}

	/**
	 * Confirms the discard on the parent after the button sound.
	 */
	private void yesConfirmDiscardButtonClicked(final MouseEvent event) throws Exception
	{
		((Leaderboard)_get_parent()).soundButton.play();
		((Leaderboard)_get_parent()).discardConfirmed();
	}

	/**
	 * Declines the discard on the parent; the dialog itself does not change state here.
	 */
	private void noConfirmDiscardButtonClicked(final MouseEvent event) throws Exception
	{
		((Leaderboard)_get_parent()).soundButton.play();
		((Leaderboard)_get_parent()).discardCancelled();
	}

	/**
	 * Hands the parent _function_signInFinished as its callback, so when that callback runs,
	 * signInFinished below forwards to the parent's own signInFinished.
	 */
	private void okButtonClicked(final MouseEvent event) throws Exception
	{
		((Leaderboard)_get_parent()).soundButton.play();
		((Leaderboard)_get_parent()).showSignIn(_function_signInFinished);
	}

	/**
	 * Ignores any arguments the caller passes and only forwards to signInFinished.
	 */
	public Function _function_signInFinished = new Function(this)
	{
		public Object call(final Object... args) throws Exception
		{
			signInFinished();
			return null;
		}
	};

	/**
	 * Cancel for the sign-in-again prompt; "no" in the confirmation rebuilds that prompt through
	 * _function_showSignInAgain.
	 */
	private void cancelButtonClicked2(final MouseEvent event) throws Exception
	{
		((Leaderboard)_get_parent()).soundButton.play();
		_set_stateName("confirmCancel");
		EventListenerInfo.addEventListener(yesButton, new bririvia.core.Class(MouseEvent.class), 3, _function_confirmCancelButtonClicked);
		EventListenerInfo.addEventListener(noButton, new bririvia.core.Class(MouseEvent.class), 3, _function_showSignInAgain);
	}

	/**
	 * Forwards to the parent's method of the same name; the dialog adds no state of its own here.
	 */
	private void signInFinished() throws Exception
	{
		((Leaderboard)_get_parent()).signInFinished();
	}

	/**
	 * Builds nothing itself; children are created by _showStateContentByIndex when a state is
	 * shown.
	 */
	public Dialog() throws Exception
	{
	}

	/**
	 * Builds the children for one of the ten state indices from _initializeStateInfos. Each case
	 * places exactly five children in order (shade, dialog image, text, two buttons), stores the
	 * button fields and records the named children; afterwards every child past those five is
	 * deleted.
	 */
	protected void _showStateContentByIndex(final int index) throws Exception
	{
		// Maps names to the named children of the new state only; it replaces _nxDisplayObjects at
		// the end, so names from the previous state do not linger.
		HashMap newDisplayObjects = new HashMap<>();
		// Counts children placed so far; each addChildAt uses it as the insert index, so the new
		// children occupy indices 0 to 4 in placement order.
		int currentChild = 0;
		// An index outside 0 to 9 matches no case, leaving currentChild at 0, so the cleanup loop
		// deletes every child and the name map ends up empty.
		switch(index)
		{
			// Maintenance, 600x400 layout, centred on x 300.
			case 0:
			{
				// Buttons the maintenance content lacks are cleared so stale references from an
				// earlier state cannot receive listeners.
				okButton = null;
				yesButton = null;
				noButton = null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScreenAdjust(51);
				Shade shade = new Shade();
				// The shade is placed first so it sits at index 0, below the panel and the text.
				addChildAt(shade, currentChild++);
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setX(300);
				imageAttributes.setY(200);
				imageAttributes.setScaleX(1);
				// The panel is stretched to 1.3 in height here because the maintenance text has
				// three parts and a taller text box than the other states.
				imageAttributes.setScaleY(1.3);
				com.miritia.leaderboard.images.Dialog dialog = new com.miritia.leaderboard.images.Dialog();
				addChildAt(dialog, currentChild++);
				TextAttributes textAttributes = new TextAttributes();
				// Named, so this text is recorded in newDisplayObjects and kept between the two
				// maintenance layouts.
				textAttributes.nxName = "maintenanceText";
				textAttributes.nxSprite = this;
				textAttributes.setX(300);
				textAttributes.setY(170);
				textAttributes.setMaxWidth(350);
				// Allows 100 high instead of the 60 used by the single-message states.
				textAttributes.setMaxHeight(100);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				// The message is appended in three runs with identical formats: the maintenance
				// entry, a blank-line gap and the until entry; reshowMaintenance later replaces
				// #[TIME] in the result.
				textAttributes.append(Dictionary.getEntry("leaderboardMaintenanceText"), textFormat);
				textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append("\r\n\r\n", textFormat);
				textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append(Dictionary.getEntry("leaderboardMaintenanceUntilText"), textFormat);
				Text text;
				// The first build creates the Text; a rebuild, for example moving from index 0 to
				// 1, reuses the same object so maintenanceText stays valid across layout changes.
				if (maintenanceText == null)
				{
					text = new Text();
					newDisplayObjects.put("maintenanceText", text);
					addChildAt(text, currentChild++);
				}
				else
				{
					text = maintenanceText;
					// Resets the reused Text before it is placed again so it does not keep the
					// earlier build's state.
					text._reinitializeVariables(true);
					newDisplayObjects.put("maintenanceText", maintenanceText);
					addChildAt(maintenanceText, currentChild++);
				}
				// Stored only after either branch so the field always points at the Text placed at
				// index 2.
				maintenanceText = text;
				GridLayout gridLayout = new GridLayout();
				gridLayout._set_positionsAreBeforeScreenAdjust(true);
				gridLayout._set_x(300);
				gridLayout._set_y(260);
				// The item offsets are -75 and 75 from the grid x; with x 300 that gives 225 and
				// 375, the same x values set in the button attributes.
				gridLayout._set_itemXs(NumArray._newArray(new double[]{-75.0, 75.0}));
				gridLayout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "retryButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(225);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				// The local name shadows the field; the field is set two lines later so the show
				// methods can find this button.
				RetryButton retryButton = new RetryButton();
				newDisplayObjects.put("retryButton", retryButton);
				addChildAt(retryButton, currentChild++);
				this.retryButton = retryButton;
				// Buttons are added to the grid in retry-then-cancel order, which matches the -75
				// then 75 offsets.
				gridLayout.addItem(retryButton);
				spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "cancelButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(375);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				CancelButton cancelButton = new CancelButton();
				newDisplayObjects.put("cancelButton", cancelButton);
				addChildAt(cancelButton, currentChild++);
				this.cancelButton = cancelButton;
				gridLayout.addItem(cancelButton);
				break;
			}
			// Maintenance, 400x600 layout, centred on x 200; otherwise it mirrors index 0.
			case 1:
			{
				okButton = null;
				yesButton = null;
				noButton = null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.67);
				// The shade is stretched to 0.67 by 1.5 in this layout, where the wide layout sets
				// no scale for it.
				imageAttributes.setScaleY(1.5);
				imageAttributes.setScreenAdjust(51);
				Shade shade = new Shade();
				addChildAt(shade, currentChild++);
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setX(200);
				imageAttributes.setY(300);
				imageAttributes.setScaleX(0.9);
				// Panel narrowed to 0.9 to fit the 400-wide area.
				imageAttributes.setScaleY(1.3);
				com.miritia.leaderboard.images.Dialog dialog = new com.miritia.leaderboard.images.Dialog();
				addChildAt(dialog, currentChild++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxName = "maintenanceText";
				textAttributes.nxSprite = this;
				textAttributes.setX(200);
				textAttributes.setY(270);
				textAttributes.setMaxWidth(350);
				textAttributes.setMaxHeight(100);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append(Dictionary.getEntry("leaderboardMaintenanceText"), textFormat);
				textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append("\r\n\r\n", textFormat);
				textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append(Dictionary.getEntry("leaderboardMaintenanceUntilText"), textFormat);
				Text text;
				// The same reuse as in index 0, so switching between the two maintenance layouts
				// keeps one Text.
				if (maintenanceText == null)
				{
					text = new Text();
					newDisplayObjects.put("maintenanceText", text);
					addChildAt(text, currentChild++);
				}
				else
				{
					text = maintenanceText;
					text._reinitializeVariables(true);
					newDisplayObjects.put("maintenanceText", maintenanceText);
					addChildAt(maintenanceText, currentChild++);
				}
				maintenanceText = text;
				GridLayout gridLayout = new GridLayout();
				gridLayout._set_positionsAreBeforeScreenAdjust(true);
				gridLayout._set_x(200);
				gridLayout._set_y(360);
				// With the grid at x 200, the -75 and 75 offsets put the buttons around 125 and
				// 275.
				gridLayout._set_itemXs(NumArray._newArray(new double[]{-75.0, 75.0}));
				gridLayout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "retryButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(225);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				RetryButton retryButton = new RetryButton();
				newDisplayObjects.put("retryButton", retryButton);
				addChildAt(retryButton, currentChild++);
				this.retryButton = retryButton;
				gridLayout.addItem(retryButton);
				spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "cancelButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(375);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				CancelButton cancelButton = new CancelButton();
				newDisplayObjects.put("cancelButton", cancelButton);
				addChildAt(cancelButton, currentChild++);
				this.cancelButton = cancelButton;
				gridLayout.addItem(cancelButton);
				break;
			}
			// Save failed, 600x400; it uses the same retry and cancel buttons as maintenance but a
			// single message.
			case 2:
			{
				// Leaving the maintenance states drops the reference, so reshowMaintenance has no
				// text to fill until a maintenance layout is built again.
				maintenanceText = null;
				okButton = null;
				yesButton = null;
				noButton = null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScreenAdjust(51);
				Shade shade = new Shade();
				addChildAt(shade, currentChild++);
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setX(300);
				imageAttributes.setY(200);
				imageAttributes.setScaleX(1);
				// Only the width scale is set, so the panel is shorter than in the maintenance
				// layout.
				com.miritia.leaderboard.images.Dialog dialog = new com.miritia.leaderboard.images.Dialog();
				addChildAt(dialog, currentChild++);
				// No name is set, so this text is not added to newDisplayObjects.
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(300);
				textAttributes.setY(175);
				textAttributes.setMaxWidth(350);
				textAttributes.setMaxHeight(60);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append(Dictionary.getEntry("leaderboardSaveFailed"), textFormat);
				// A new Text is made on every build; it is not kept in a field.
				Text text = new Text();
				addChildAt(text, currentChild++);
				GridLayout gridLayout = new GridLayout();
				gridLayout._set_positionsAreBeforeScreenAdjust(true);
				gridLayout._set_x(300);
				gridLayout._set_y(240);
				gridLayout._set_itemXs(NumArray._newArray(new double[]{-75.0, 75.0}));
				gridLayout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "retryButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(225);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				RetryButton retryButton = new RetryButton();
				newDisplayObjects.put("retryButton", retryButton);
				addChildAt(retryButton, currentChild++);
				this.retryButton = retryButton;
				gridLayout.addItem(retryButton);
				spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "cancelButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(375);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				CancelButton cancelButton = new CancelButton();
				newDisplayObjects.put("cancelButton", cancelButton);
				addChildAt(cancelButton, currentChild++);
				this.cancelButton = cancelButton;
				gridLayout.addItem(cancelButton);
				break;
			}
			// Save failed, 400x600; the same content as index 2 with the tall-layout positions.
			case 3:
			{
				maintenanceText = null;
				okButton = null;
				yesButton = null;
				noButton = null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.67);
				imageAttributes.setScaleY(1.5);
				imageAttributes.setScreenAdjust(51);
				Shade shade = new Shade();
				addChildAt(shade, currentChild++);
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setX(200);
				imageAttributes.setY(300);
				imageAttributes.setScaleX(0.9);
				com.miritia.leaderboard.images.Dialog dialog = new com.miritia.leaderboard.images.Dialog();
				addChildAt(dialog, currentChild++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(200);
				textAttributes.setY(275);
				textAttributes.setMaxWidth(350);
				textAttributes.setMaxHeight(60);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append(Dictionary.getEntry("leaderboardSaveFailed"), textFormat);
				Text text = new Text();
				addChildAt(text, currentChild++);
				GridLayout gridLayout = new GridLayout();
				gridLayout._set_positionsAreBeforeScreenAdjust(true);
				gridLayout._set_x(200);
				// The grid sits at y 340 in the tall layouts that have a single-message text.
				gridLayout._set_y(340);
				gridLayout._set_itemXs(NumArray._newArray(new double[]{-75.0, 75.0}));
				gridLayout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "retryButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(225);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				RetryButton retryButton = new RetryButton();
				newDisplayObjects.put("retryButton", retryButton);
				addChildAt(retryButton, currentChild++);
				this.retryButton = retryButton;
				gridLayout.addItem(retryButton);
				spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "cancelButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(375);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				CancelButton cancelButton = new CancelButton();
				newDisplayObjects.put("cancelButton", cancelButton);
				addChildAt(cancelButton, currentChild++);
				this.cancelButton = cancelButton;
				gridLayout.addItem(cancelButton);
				break;
			}
			// Confirm cancel, 600x400, with yes and no buttons; the callers decide where "no"
			// leads.
			case 4:
			{
				maintenanceText = null;
				// Cancel, retry and ok are cleared because this state only has yes and no.
				cancelButton = null;
				retryButton = null;
				okButton = null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScreenAdjust(51);
				Shade shade = new Shade();
				addChildAt(shade, currentChild++);
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setX(300);
				imageAttributes.setY(200);
				imageAttributes.setScaleX(1);
				com.miritia.leaderboard.images.Dialog dialog = new com.miritia.leaderboard.images.Dialog();
				addChildAt(dialog, currentChild++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(300);
				textAttributes.setY(175);
				textAttributes.setMaxWidth(350);
				textAttributes.setMaxHeight(60);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				// The same message serves all three cancel paths.
				textAttributes.append(Dictionary.getEntry("leaderboardConfirmCancel"), textFormat);
				Text text = new Text();
				addChildAt(text, currentChild++);
				GridLayout gridLayout = new GridLayout();
				gridLayout._set_positionsAreBeforeScreenAdjust(true);
				gridLayout._set_x(300);
				gridLayout._set_y(240);
				gridLayout._set_itemXs(NumArray._newArray(new double[]{-75.0, 75.0}));
				gridLayout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "yesButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(225);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				// Yes goes in the first grid slot and no in the second.
				YesButton yesButton = new YesButton();
				newDisplayObjects.put("yesButton", yesButton);
				addChildAt(yesButton, currentChild++);
				this.yesButton = yesButton;
				gridLayout.addItem(yesButton);
				spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "noButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(375);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				NoButton noButton = new NoButton();
				newDisplayObjects.put("noButton", noButton);
				addChildAt(noButton, currentChild++);
				this.noButton = noButton;
				gridLayout.addItem(noButton);
				break;
			}
			// Confirm cancel, 400x600; the same content as index 4 with the tall positions.
			case 5:
			{
				maintenanceText = null;
				cancelButton = null;
				retryButton = null;
				okButton = null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.67);
				imageAttributes.setScaleY(1.5);
				imageAttributes.setScreenAdjust(51);
				Shade shade = new Shade();
				addChildAt(shade, currentChild++);
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setX(200);
				imageAttributes.setY(300);
				imageAttributes.setScaleX(0.9);
				com.miritia.leaderboard.images.Dialog dialog = new com.miritia.leaderboard.images.Dialog();
				addChildAt(dialog, currentChild++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(200);
				textAttributes.setY(275);
				textAttributes.setMaxWidth(350);
				textAttributes.setMaxHeight(60);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append(Dictionary.getEntry("leaderboardConfirmCancel"), textFormat);
				Text text = new Text();
				addChildAt(text, currentChild++);
				GridLayout gridLayout = new GridLayout();
				gridLayout._set_positionsAreBeforeScreenAdjust(true);
				gridLayout._set_x(200);
				gridLayout._set_y(340);
				gridLayout._set_itemXs(NumArray._newArray(new double[]{-75.0, 75.0}));
				gridLayout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "yesButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(225);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				YesButton yesButton = new YesButton();
				newDisplayObjects.put("yesButton", yesButton);
				addChildAt(yesButton, currentChild++);
				this.yesButton = yesButton;
				gridLayout.addItem(yesButton);
				spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "noButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(375);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				NoButton noButton = new NoButton();
				newDisplayObjects.put("noButton", noButton);
				addChildAt(noButton, currentChild++);
				this.noButton = noButton;
				gridLayout.addItem(noButton);
				break;
			}
			// Confirm discard, 600x400; the same yes and no layout as confirmCancel with a
			// different message.
			case 6:
			{
				maintenanceText = null;
				cancelButton = null;
				retryButton = null;
				okButton = null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScreenAdjust(51);
				Shade shade = new Shade();
				addChildAt(shade, currentChild++);
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setX(300);
				imageAttributes.setY(200);
				imageAttributes.setScaleX(1);
				com.miritia.leaderboard.images.Dialog dialog = new com.miritia.leaderboard.images.Dialog();
				addChildAt(dialog, currentChild++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(300);
				textAttributes.setY(175);
				textAttributes.setMaxWidth(350);
				textAttributes.setMaxHeight(60);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				// Uses the discard message; the handlers bound by showConfirmDiscard report to the
				// parent directly.
				textAttributes.append(Dictionary.getEntry("leaderboardConfirmDiscard"), textFormat);
				Text text = new Text();
				addChildAt(text, currentChild++);
				GridLayout gridLayout = new GridLayout();
				gridLayout._set_positionsAreBeforeScreenAdjust(true);
				gridLayout._set_x(300);
				gridLayout._set_y(240);
				gridLayout._set_itemXs(NumArray._newArray(new double[]{-75.0, 75.0}));
				gridLayout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "yesButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(225);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				YesButton yesButton = new YesButton();
				newDisplayObjects.put("yesButton", yesButton);
				addChildAt(yesButton, currentChild++);
				this.yesButton = yesButton;
				gridLayout.addItem(yesButton);
				spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "noButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(375);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				NoButton noButton = new NoButton();
				newDisplayObjects.put("noButton", noButton);
				addChildAt(noButton, currentChild++);
				this.noButton = noButton;
				gridLayout.addItem(noButton);
				break;
			}
			// Confirm discard, 400x600.
			case 7:
			{
				maintenanceText = null;
				cancelButton = null;
				retryButton = null;
				okButton = null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.67);
				imageAttributes.setScaleY(1.5);
				imageAttributes.setScreenAdjust(51);
				Shade shade = new Shade();
				addChildAt(shade, currentChild++);
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setX(200);
				imageAttributes.setY(300);
				imageAttributes.setScaleX(0.9);
				com.miritia.leaderboard.images.Dialog dialog = new com.miritia.leaderboard.images.Dialog();
				addChildAt(dialog, currentChild++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(200);
				textAttributes.setY(275);
				textAttributes.setMaxWidth(350);
				textAttributes.setMaxHeight(60);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append(Dictionary.getEntry("leaderboardConfirmDiscard"), textFormat);
				Text text = new Text();
				addChildAt(text, currentChild++);
				GridLayout gridLayout = new GridLayout();
				gridLayout._set_positionsAreBeforeScreenAdjust(true);
				gridLayout._set_x(200);
				gridLayout._set_y(340);
				gridLayout._set_itemXs(NumArray._newArray(new double[]{-75.0, 75.0}));
				gridLayout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "yesButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(225);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				YesButton yesButton = new YesButton();
				newDisplayObjects.put("yesButton", yesButton);
				addChildAt(yesButton, currentChild++);
				this.yesButton = yesButton;
				gridLayout.addItem(yesButton);
				spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "noButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(375);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				NoButton noButton = new NoButton();
				newDisplayObjects.put("noButton", noButton);
				addChildAt(noButton, currentChild++);
				this.noButton = noButton;
				gridLayout.addItem(noButton);
				break;
			}
			// Sign in again, 600x400, with ok and cancel buttons.
			case 8:
			{
				// Retry, yes and no are cleared; cancelButton is rebuilt below for this state.
				maintenanceText = null;
				retryButton = null;
				yesButton = null;
				noButton = null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScreenAdjust(51);
				Shade shade = new Shade();
				addChildAt(shade, currentChild++);
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setX(300);
				imageAttributes.setY(200);
				imageAttributes.setScaleX(1);
				com.miritia.leaderboard.images.Dialog dialog = new com.miritia.leaderboard.images.Dialog();
				addChildAt(dialog, currentChild++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(300);
				textAttributes.setY(175);
				textAttributes.setMaxWidth(350);
				textAttributes.setMaxHeight(60);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append(Dictionary.getEntry("leaderboardSignInAgain"), textFormat);
				Text text = new Text();
				addChildAt(text, currentChild++);
				GridLayout gridLayout = new GridLayout();
				gridLayout._set_positionsAreBeforeScreenAdjust(true);
				gridLayout._set_x(300);
				gridLayout._set_y(240);
				gridLayout._set_itemXs(NumArray._newArray(new double[]{-75.0, 75.0}));
				gridLayout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "okButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(225);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				// OK sits in the first grid slot and cancel in the second.
				OKButton okButton = new OKButton();
				newDisplayObjects.put("okButton", okButton);
				addChildAt(okButton, currentChild++);
				this.okButton = okButton;
				gridLayout.addItem(okButton);
				spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "cancelButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(375);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				CancelButton cancelButton = new CancelButton();
				newDisplayObjects.put("cancelButton", cancelButton);
				addChildAt(cancelButton, currentChild++);
				this.cancelButton = cancelButton;
				gridLayout.addItem(cancelButton);
				break;
			}
			// Sign in again, 400x600; the same content as index 8 with the tall positions.
			case 9:
			{
				maintenanceText = null;
				retryButton = null;
				yesButton = null;
				noButton = null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.67);
				imageAttributes.setScaleY(1.5);
				imageAttributes.setScreenAdjust(51);
				Shade shade = new Shade();
				addChildAt(shade, currentChild++);
				imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setX(200);
				imageAttributes.setY(300);
				imageAttributes.setScaleX(0.9);
				com.miritia.leaderboard.images.Dialog dialog = new com.miritia.leaderboard.images.Dialog();
				addChildAt(dialog, currentChild++);
				TextAttributes textAttributes = new TextAttributes();
				textAttributes.nxSprite = this;
				textAttributes.setX(200);
				textAttributes.setY(275);
				textAttributes.setMaxWidth(350);
				textAttributes.setMaxHeight(60);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat textFormat = new TextFormat();
				textFormat.font = new NGCasualBlack(false, false);
				textFormat.size = 22;
				textFormat.color = -1;
				textFormat.align = 3;
				textFormat.letterSpacing = 0;
				textFormat.lineSpacing = 2;
				textAttributes.append(Dictionary.getEntry("leaderboardSignInAgain"), textFormat);
				Text text = new Text();
				addChildAt(text, currentChild++);
				GridLayout gridLayout = new GridLayout();
				gridLayout._set_positionsAreBeforeScreenAdjust(true);
				gridLayout._set_x(200);
				gridLayout._set_y(340);
				gridLayout._set_itemXs(NumArray._newArray(new double[]{-75.0, 75.0}));
				gridLayout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "okButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(225);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				OKButton okButton = new OKButton();
				newDisplayObjects.put("okButton", okButton);
				addChildAt(okButton, currentChild++);
				this.okButton = okButton;
				gridLayout.addItem(okButton);
				spriteAttributes = new SpriteAttributes();
				spriteAttributes.nxName = "cancelButton";
				spriteAttributes.nxSprite = this;
				spriteAttributes.setX(375);
				spriteAttributes.setY(240);
				spriteAttributes.setIsButton(true);
				CancelButton cancelButton = new CancelButton();
				newDisplayObjects.put("cancelButton", cancelButton);
				addChildAt(cancelButton, currentChild++);
				this.cancelButton = cancelButton;
				gridLayout.addItem(cancelButton);
				break;
			}
		}
		// remove children left over from the previous state
		while (_get_noOfChildren() > currentChild)
		{
			// Deletes from the last index down; the loop ends only because each delete lowers
			// _get_noOfChildren, so with five placed and eight present it removes indices 7, 6 and
			// 5.
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		// Published only after the cleanup, so the map lists exactly the named children that
		// remain.
		_nxDisplayObjects = newDisplayObjects;
	}

	/**
	 * Registers two layouts per state, so index = 2 * state number + 0 for 600x400 or 1 for
	 * 400x600; confirmDiscard (state 3) at 400x600 is index 7, which is the case used by
	 * _showStateContentByIndex.
	 */
	protected void _initializeStateInfos()
	{
		// Ten entries cover five states with two sizes each; the size pairs are 600x400 and
		// 400x600.
		_stateInfos = new StateInfo[10];
		// The first argument is the state number shared by both layouts of a state, and the name
		// matches the strings passed to _set_stateName.
		_stateInfos[0] = new StateInfo(0, "maintenance", -1, 600, 400, null);
		_stateInfos[1] = new StateInfo(0, "maintenance", -1, 400, 600, null);
		_stateInfos[2] = new StateInfo(1, "saveFailed", -1, 600, 400, null);
		_stateInfos[3] = new StateInfo(1, "saveFailed", -1, 400, 600, null);
		_stateInfos[4] = new StateInfo(2, "confirmCancel", -1, 600, 400, null);
		_stateInfos[5] = new StateInfo(2, "confirmCancel", -1, 400, 600, null);
		_stateInfos[6] = new StateInfo(3, "confirmDiscard", -1, 600, 400, null);
		_stateInfos[7] = new StateInfo(3, "confirmDiscard", -1, 400, 600, null);
		_stateInfos[8] = new StateInfo(4, "signInAgain", -1, 600, 400, null);
		_stateInfos[9] = new StateInfo(4, "signInAgain", -1, 400, 600, null);
		// Counts distinct states, not entries: five names over ten StateInfo objects.
		_totalStates = 5;
	}
}
