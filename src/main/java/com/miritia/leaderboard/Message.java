/*
 * Builds the content of a message panel with three named states, loading, loadFailed and
 * submitting, each laid out twice, so the state table holds six entries. showLoading and
 * showSubmitting switch state by name through _set_stateName, and the Function fields wrap them so
 * they can be passed around as callables. _showStateContentByIndex rebuilds the children for one
 * table index. It adds a background, then a text and either a loading bar or a close button,
 * deletes any leftover children past that count, and publishes a name map of the new objects. The
 * closeButton field is the one piece of state kept between rebuilds: the load-failed layouts reuse
 * it, and the loading and submitting layouts clear it.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.MessageBackground;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.DisplayObject;
import bririvia.display.GridLayout;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.Function;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class Message extends Sprite {
	/**
	 * Holds the close button made by a load-failed layout. It starts null and is set back to null
	 * by every loading or submitting layout, and that null is what makes the next load-failed
	 * layout create a fresh button instead of reusing one.
	 */
	public CloseButton closeButton;
	
	/**
	 * Selects the state by name rather than by table index. The table names two entries loading,
	 * and which of the two is shown is left to _set_stateName.
	 */
	public void showLoading() throws Exception {
		_set_stateName("loading");
	}
	
	/**
	 * Callable form of showLoading: it ignores any arguments, returns null on every call and lets
	 * exceptions from the state change pass through.
	 */
	public Function _function_showLoading = new Function(this) {
		public Object call(Object ... _nx_params) throws Exception {
			showLoading();
			return null;
		}
	};
	
	/**
	 * Works like showLoading but targets the submitting entries, table indexes 4 and 5, whose
	 * layouts match the loading ones except for the dictionary text.
	 */
	public void showSubmitting() throws Exception {
		_set_stateName("submitting");
	}
	
	/**
	 * Callable form of showSubmitting, with the same ignored arguments and null result as
	 * _function_showLoading.
	 */
	public Function _function_showSubmitting = new Function(this) {
		public Object call(Object ... _nx_params) throws Exception {
			showSubmitting();
			return null;
		}
	};
	
	public Message() throws Exception {
	}
	
	/**
	 * Six entries give two per state id, 0 to 2, and each pair shares a name. The two entries of a
	 * pair differ only in the swapped 600 and 400 values, and _totalStates counts the three ids,
	 * not the six entries.
	 */
	protected void _initializeStateInfos() {
		_stateInfos = new StateInfo[6];
		_stateInfos[0] = new StateInfo(0, "loading", -1, 600, 400, null);
		_stateInfos[1] = new StateInfo(0, "loading", -1, 400, 600, null);
		_stateInfos[2] = new StateInfo(1, "loadFailed", -1, 600, 400, null);
		_stateInfos[3] = new StateInfo(1, "loadFailed", -1, 400, 600, null);
		_stateInfos[4] = new StateInfo(2, "submitting", -1, 600, 400, null);
		_stateInfos[5] = new StateInfo(2, "submitting", -1, 400, 600, null);
		_totalStates = 3;
	}
	
	/**
	 * _nx_displayObjectIndex counts the children placed so far and is also the position given to
	 * the next addChildAt, so objects are placed at 0, 1, 2 in creation order. Only the close
	 * button is put into the name map.
	 */
	protected void _showStateContentByIndex(int _nx_stateIndex) throws Exception {
		int _nx_displayObjectIndex = 0;
		HashMap<String, DisplayObject> _nx_displayObjectHashMap = new HashMap<String, DisplayObject>();
		DisplayObject _nx_object = null;
		// Even indexes pair with the 600, 400 table entries and use x values of 300, which is half
		// of 600. Odd indexes pair with 400, 600 and use x 200, half of 400, plus a background
		// scaled 0.67 by 1.5.
		switch(_nx_stateIndex) {
			case 0:
			{
				// Clearing the reference here means a later load-failed layout builds a new close
				// button, because this layout does not place the old one again.
				closeButton=null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScreenAdjust(51);
				_nx_object = new MessageBackground();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes loadingTextTextAttributes = new TextAttributes();
				loadingTextTextAttributes.nxSprite = this;
				loadingTextTextAttributes.setX(300.0);
				loadingTextTextAttributes.setY(173.0);
				Array<OutlineEffect> arr1 = new Array<OutlineEffect>();
				// Every text in this class repeats this one outline effect and a size-24 format,
				// so a change to the look has to be made in each case separately.
				arr1.push(new OutlineEffect(1275068416, 0.0, 90.0, 2.0, false));
				loadingTextTextAttributes.outlineEffects = arr1;
				loadingTextTextAttributes.setAlign(3);
				loadingTextTextAttributes.setValign(6);
				loadingTextTextAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat loadingTextTextFormat0 = new TextFormat();
				loadingTextTextFormat0.font = new NGCasualBlack(false,false);
				loadingTextTextFormat0.size = 24.0;
				loadingTextTextFormat0.color = -1;
				loadingTextTextFormat0.align = 3;
				loadingTextTextFormat0.letterSpacing = 0.0;
				loadingTextTextFormat0.lineSpacing = 2.0;
				// The wording comes from Dictionary.getEntry under the leaderboardLoading key, so
				// it is set in the dictionary and not here.
				loadingTextTextAttributes.append(Dictionary.getEntry("leaderboardLoading"), loadingTextTextFormat0);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				SpriteAttributes loadingBarAttributes = new SpriteAttributes();
				loadingBarAttributes.nxSprite = this;
				loadingBarAttributes.setX(300.0);
				loadingBarAttributes.setY(208.0);
				// The loading bar sits 35 below the text: y 208 against 173 here, and 308 against
				// 273 in the odd layout.
				_nx_object = new LoadingBar();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			case 1:
			{
				closeButton=null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				// The ratios 0.67 and 1.5 are roughly 400/600 and 600/400, the swap between the
				// two table entries of this state.
				imageAttributes.setScaleX(0.67);
				imageAttributes.setScaleY(1.5);
				imageAttributes.setScreenAdjust(51);
				_nx_object = new MessageBackground();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes loadingTextTextAttributes = new TextAttributes();
				loadingTextTextAttributes.nxSprite = this;
				loadingTextTextAttributes.setX(200.0);
				loadingTextTextAttributes.setY(273.0);
				Array<OutlineEffect> arr2 = new Array<OutlineEffect>();
				arr2.push(new OutlineEffect(1275068416, 0.0, 90.0, 2.0, false));
				loadingTextTextAttributes.outlineEffects = arr2;
				loadingTextTextAttributes.setAlign(3);
				loadingTextTextAttributes.setValign(6);
				loadingTextTextAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat loadingTextTextFormat1 = new TextFormat();
				loadingTextTextFormat1.font = new NGCasualBlack(false,false);
				loadingTextTextFormat1.size = 24.0;
				loadingTextTextFormat1.color = -1;
				loadingTextTextFormat1.align = 3;
				loadingTextTextFormat1.letterSpacing = 0.0;
				loadingTextTextFormat1.lineSpacing = 2.0;
				loadingTextTextAttributes.append(Dictionary.getEntry("leaderboardLoading"), loadingTextTextFormat1);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				SpriteAttributes loadingBarAttributes = new SpriteAttributes();
				loadingBarAttributes.nxSprite = this;
				loadingBarAttributes.setX(200.0);
				loadingBarAttributes.setY(308.0);
				_nx_object = new LoadingBar();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			case 2:
			{
				// Unlike the loading and submitting layouts, this one leaves closeButton as it is,
				// so switching between the two load-failed entries reuses the same button object.
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScreenAdjust(51);
				_nx_object = new MessageBackground();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				// The grid starts at x 30 and is 540 wide, so it spans to 570. Its single item
				// position of 540 added to the 30 offset gives 570, the same x given to the close
				// button below.
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust((true));
				layout._set_x((30.0));
				layout._set_y((30.0));
				layout._set_width((540.0));
				layout._set_itemXs(NumArray._newArray(new double[]{540.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes closeButtonAttributes = new SpriteAttributes();
				closeButtonAttributes.nxName = "closeButton";
				closeButtonAttributes.nxSprite = this;
				closeButtonAttributes.setX(570.0);
				closeButtonAttributes.setY(30.0);
				closeButtonAttributes.setScreenAdjust(6);
				closeButtonAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
				closeButtonAttributes.setIsButton(true);
				// Reuse the existing close button across the load-failed layouts
				if(closeButton == null) {
					// Reached on the first load-failed layout after a clearing one: a new button
					// is made and registered under the name closeButton.
					_nx_object = new CloseButton();
					_nx_displayObjectHashMap.put("closeButton", _nx_object);
					addChildAt(_nx_object, _nx_displayObjectIndex++);
				} else {
					// A reused button has its variables reset through _reinitializeVariables(true)
					// before it is placed again at the current index.
					_nx_object = closeButton;
					((CloseButton)_nx_object)._reinitializeVariables(true);
					_nx_displayObjectHashMap.put("closeButton", closeButton);		
					// In both branches the button is placed at the running index, so it always
					// ends up second, right after the background.
					addChildAt(closeButton, _nx_displayObjectIndex++);
				}
				// Both branches leave _nx_object pointing at the button, so this stores either the
				// new or the reused one.
				closeButton=(CloseButton) _nx_object;
				layout.addItem(_nx_object);
				TextAttributes loadFailedTextTextAttributes = new TextAttributes();
				loadFailedTextTextAttributes.nxSprite = this;
				loadFailedTextTextAttributes.setX(300.0);
				loadFailedTextTextAttributes.setY(200.0);
				Array<OutlineEffect> arr3 = new Array<OutlineEffect>();
				arr3.push(new OutlineEffect(1275068416, 0.0, 90.0, 2.0, false));
				loadFailedTextTextAttributes.outlineEffects = arr3;
				loadFailedTextTextAttributes.setAlign(3);
				loadFailedTextTextAttributes.setValign(6);
				loadFailedTextTextAttributes.rightToLeftDictionaryLanguage = "a";
				// The message is made of three runs: the leaderboardLoadFailed entry, a newline,
				// then leaderboardTryAgain. Each run gets its own TextFormat, and all three use
				// identical settings.
				TextFormat loadFailedTextTextFormat0 = new TextFormat();
				loadFailedTextTextFormat0.font = new NGCasualBlack(false,false);
				loadFailedTextTextFormat0.size = 24.0;
				loadFailedTextTextFormat0.color = -1;
				loadFailedTextTextFormat0.align = 3;
				loadFailedTextTextFormat0.letterSpacing = 0.0;
				loadFailedTextTextFormat0.lineSpacing = 2.0;
				loadFailedTextTextAttributes.append(Dictionary.getEntry("leaderboardLoadFailed"), loadFailedTextTextFormat0);
				TextFormat loadFailedTextTextFormat1 = new TextFormat();
				loadFailedTextTextFormat1.font = new NGCasualBlack(false,false);
				loadFailedTextTextFormat1.size = 24.0;
				loadFailedTextTextFormat1.color = -1;
				loadFailedTextTextFormat1.align = 3;
				loadFailedTextTextFormat1.letterSpacing = 0.0;
				loadFailedTextTextFormat1.lineSpacing = 2.0;
				loadFailedTextTextAttributes.append("\n", loadFailedTextTextFormat1);
				TextFormat loadFailedTextTextFormat2 = new TextFormat();
				loadFailedTextTextFormat2.font = new NGCasualBlack(false,false);
				loadFailedTextTextFormat2.size = 24.0;
				loadFailedTextTextFormat2.color = -1;
				loadFailedTextTextFormat2.align = 3;
				loadFailedTextTextFormat2.letterSpacing = 0.0;
				loadFailedTextTextFormat2.lineSpacing = 2.0;
				loadFailedTextTextAttributes.append(Dictionary.getEntry("leaderboardTryAgain"), loadFailedTextTextFormat2);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			case 3:
			{
				// Odd load-failed layout, with the same children and the same close-button reuse
				// as index 2, but with the scaled background, a 340-wide grid and text at x 200, y
				// 300.
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.67);
				imageAttributes.setScaleY(1.5);
				imageAttributes.setScreenAdjust(51);
				_nx_object = new MessageBackground();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust((true));
				layout._set_x((30.0));
				layout._set_y((30.0));
				layout._set_width((340.0));
				layout._set_itemXs(NumArray._newArray(new double[]{340.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes closeButtonAttributes = new SpriteAttributes();
				closeButtonAttributes.nxName = "closeButton";
				closeButtonAttributes.nxSprite = this;
				closeButtonAttributes.setX(570.0);
				closeButtonAttributes.setY(30.0);
				closeButtonAttributes.setScreenAdjust(6);
				closeButtonAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
				closeButtonAttributes.setIsButton(true);
				if(closeButton == null) {
					_nx_object = new CloseButton();
					_nx_displayObjectHashMap.put("closeButton", _nx_object);
					addChildAt(_nx_object, _nx_displayObjectIndex++);
				} else {
					_nx_object = closeButton;
					((CloseButton)_nx_object)._reinitializeVariables(true);
					_nx_displayObjectHashMap.put("closeButton", closeButton);		
					addChildAt(closeButton, _nx_displayObjectIndex++);
				}
				closeButton=(CloseButton) _nx_object;
				layout.addItem(_nx_object);
				TextAttributes loadFailedTextTextAttributes = new TextAttributes();
				loadFailedTextTextAttributes.nxSprite = this;
				loadFailedTextTextAttributes.setX(200.0);
				loadFailedTextTextAttributes.setY(300.0);
				Array<OutlineEffect> arr4 = new Array<OutlineEffect>();
				arr4.push(new OutlineEffect(1275068416, 0.0, 90.0, 2.0, false));
				loadFailedTextTextAttributes.outlineEffects = arr4;
				loadFailedTextTextAttributes.setAlign(3);
				loadFailedTextTextAttributes.setValign(6);
				loadFailedTextTextAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat loadFailedTextTextFormat3 = new TextFormat();
				loadFailedTextTextFormat3.font = new NGCasualBlack(false,false);
				loadFailedTextTextFormat3.size = 24.0;
				loadFailedTextTextFormat3.color = -1;
				loadFailedTextTextFormat3.align = 3;
				loadFailedTextTextFormat3.letterSpacing = 0.0;
				loadFailedTextTextFormat3.lineSpacing = 2.0;
				loadFailedTextTextAttributes.append(Dictionary.getEntry("leaderboardLoadFailed"), loadFailedTextTextFormat3);
				TextFormat loadFailedTextTextFormat4 = new TextFormat();
				loadFailedTextTextFormat4.font = new NGCasualBlack(false,false);
				loadFailedTextTextFormat4.size = 24.0;
				loadFailedTextTextFormat4.color = -1;
				loadFailedTextTextFormat4.align = 3;
				loadFailedTextTextFormat4.letterSpacing = 0.0;
				loadFailedTextTextFormat4.lineSpacing = 2.0;
				loadFailedTextTextAttributes.append("\n", loadFailedTextTextFormat4);
				TextFormat loadFailedTextTextFormat5 = new TextFormat();
				loadFailedTextTextFormat5.font = new NGCasualBlack(false,false);
				loadFailedTextTextFormat5.size = 24.0;
				loadFailedTextTextFormat5.color = -1;
				loadFailedTextTextFormat5.align = 3;
				loadFailedTextTextFormat5.letterSpacing = 0.0;
				loadFailedTextTextFormat5.lineSpacing = 2.0;
				loadFailedTextTextAttributes.append(Dictionary.getEntry("leaderboardTryAgain"), loadFailedTextTextFormat5);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			case 4:
			{
				// The submitting layouts match the loading ones, index 4 with 0 and 5 with 1, in
				// positions, scale and loading bar; only the dictionary key
				// leaderboardSubmittingText differs.
				closeButton=null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScreenAdjust(51);
				_nx_object = new MessageBackground();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes submittingTextTextAttributes = new TextAttributes();
				submittingTextTextAttributes.nxSprite = this;
				submittingTextTextAttributes.setX(300.0);
				submittingTextTextAttributes.setY(173.0);
				Array<OutlineEffect> arr5 = new Array<OutlineEffect>();
				arr5.push(new OutlineEffect(1275068416, 0.0, 90.0, 2.0, false));
				submittingTextTextAttributes.outlineEffects = arr5;
				submittingTextTextAttributes.setAlign(3);
				submittingTextTextAttributes.setValign(6);
				submittingTextTextAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat submittingTextTextFormat0 = new TextFormat();
				submittingTextTextFormat0.font = new NGCasualBlack(false,false);
				submittingTextTextFormat0.size = 24.0;
				submittingTextTextFormat0.color = -1;
				submittingTextTextFormat0.align = 3;
				submittingTextTextFormat0.letterSpacing = 0.0;
				submittingTextTextFormat0.lineSpacing = 2.0;
				submittingTextTextAttributes.append(Dictionary.getEntry("leaderboardSubmittingText"), submittingTextTextFormat0);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				SpriteAttributes loadingBarAttributes = new SpriteAttributes();
				loadingBarAttributes.nxSprite = this;
				loadingBarAttributes.setX(300.0);
				loadingBarAttributes.setY(208.0);
				_nx_object = new LoadingBar();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			case 5:
			{
				closeButton=null;
				ImageAttributes imageAttributes = new ImageAttributes();
				imageAttributes.nxSprite = this;
				imageAttributes.setScaleX(0.67);
				imageAttributes.setScaleY(1.5);
				imageAttributes.setScreenAdjust(51);
				_nx_object = new MessageBackground();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				TextAttributes submittingTextTextAttributes = new TextAttributes();
				submittingTextTextAttributes.nxSprite = this;
				submittingTextTextAttributes.setX(200.0);
				submittingTextTextAttributes.setY(273.0);
				Array<OutlineEffect> arr6 = new Array<OutlineEffect>();
				arr6.push(new OutlineEffect(1275068416, 0.0, 90.0, 2.0, false));
				submittingTextTextAttributes.outlineEffects = arr6;
				submittingTextTextAttributes.setAlign(3);
				submittingTextTextAttributes.setValign(6);
				submittingTextTextAttributes.rightToLeftDictionaryLanguage = "a";
				TextFormat submittingTextTextFormat1 = new TextFormat();
				submittingTextTextFormat1.font = new NGCasualBlack(false,false);
				submittingTextTextFormat1.size = 24.0;
				submittingTextTextFormat1.color = -1;
				submittingTextTextFormat1.align = 3;
				submittingTextTextFormat1.letterSpacing = 0.0;
				submittingTextTextFormat1.lineSpacing = 2.0;
				submittingTextTextAttributes.append(Dictionary.getEntry("leaderboardSubmittingText"), submittingTextTextFormat1);
				_nx_object = new Text();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
				SpriteAttributes loadingBarAttributes = new SpriteAttributes();
				loadingBarAttributes.nxSprite = this;
				loadingBarAttributes.setX(200.0);
				loadingBarAttributes.setY(308.0);
				_nx_object = new LoadingBar();
				addChildAt(_nx_object, _nx_displayObjectIndex++);
			}
			break;
			// An index outside 0 to 5 places nothing, so the loop below deletes every child and
			// the name map is left empty.
			default:
			break;
		}
		// Remove children left over from the previous state
		while(_get_noOfChildren() > _nx_displayObjectIndex) {
			// Each pass deletes the current last child until only the children placed in this call
			// remain. For example, with 3 placed and 6 present, it runs three times.
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren()-1));
		}
		// The map is replaced, not merged, so only names from this rebuild resolve. After a
		// loading or submitting layout it is empty.
		_nxDisplayObjects = _nx_displayObjectHashMap;
	}
	
}
