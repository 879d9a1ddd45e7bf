/*
 * Draws the static preloader screen and shows loading progress on it, acting as the Logo that
 * Preloader drives. Preloader calls initialize once, then showProgress on each timer tick, then
 * showLoadFinished or showLoadFailed. The last two switch the sprite's state, which rebuilds the
 * children through _showStateContentByIndex. The progress bar, percentage text and blocker are
 * kept in fields so that a state switch can reuse the same instances. The finished state hands
 * control back with preloader.loadFinishedFinished, either when its animation event arrives or at
 * once through skipLoadFinished.
 */
package com.miritia.preloader;

import com.miritia.preloader.fonts.NGBlack6;
import com.miritia.preloader.images.Background;
import com.miritia.preloader.images.ProgressBarBackground;

import java.util.HashMap;

import bririvia.animation.AnimationEvent;
import bririvia.display.ImageAttributes;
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

public class LogoStatic extends Logo {
	
	/**
	 * Set only while a progress state (0 or 1) is shown and nulled by the other states, so
	 * showProgress and initialize leave the screen alone in the finished and failed layouts.
	 */
	private ProgressBar progressBar;
	private PercentText percentText;
	private Preloader preloader;
	/**
	 * Kept in a field so the listener that showLoadFinished registers is one fixed instance; the
	 * first argument is cast to AnimationEvent before being forwarded.
	 */
	public Function _function_onLoadFinishedEnd = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			LogoStatic.this.onLoadFinishedEnd((AnimationEvent) os[0]);
			return null;
		}
	};
	/**
	 * Set only in the finished states (2 and 3); the progress and failed states null it, so the
	 * next finished state builds a fresh one unless it follows the other finished state.
	 */
	private Sprite blocker;
	
	public LogoStatic() throws Exception {
		
	}
	
	@Override
	public void initialize(Preloader preloader) throws Exception {
		// Stored for the end-of-finished-state callbacks, which report back to this preloader. The
		// bar is paused and scrubbed rather than played, so its timeline position stands for the
		// progress, with time 0 showing an empty bar.
		this.preloader = preloader;
		
		if (progressBar != null) {
			progressBar.pause();
			progressBar.setTime(0.0);
		}
		if (percentText != null) {
			percentText.percentText._set_text("0");
		}
	}
	
	/**
	 * Maps a 0..1 progress onto the bar's timeline and onto a whole-number percentage. For
	 * example, 0.456 sets time 456 and text "45". Because of the floor, 0.999 shows "99", so "100"
	 * appears only at exactly 1.0.
	 */
	@Override
	public void showProgress(double progress) throws Exception {
		if (progressBar != null) {
			progressBar.pause();
			progressBar.setTime(progress * 1000.0);
		}
		if (percentText != null) {
			percentText.percentText._set_text(Integer.toString((int) Math.floor(progress * 100.0)));
		}
	}
	
	/**
	 * Always true, so Preloader plays the finished state instead of completing at once.
	 */
	@Override
	public boolean getHasLoadFinished() throws Exception {
		return true;
	}
	
	/**
	 * Switching to loadFinished rebuilds the children first. The listener is then added so that an
	 * AnimationEvent reaching this sprite calls onLoadFinishedEnd, which reports completion to the
	 * preloader.
	 */
	@Override
	public void showLoadFinished() throws Exception {
		_set_stateName("loadFinished");
		EventListenerInfo.addEventListener(this, new bririvia.core.Class(AnimationEvent.class), 2, _function_onLoadFinishedEnd);
	}
	
	/**
	 * Lets a click cut the finished state short by reporting completion at once, which is the same
	 * call onLoadFinishedEnd makes.
	 */
	@Override
	public void skipLoadFinished() throws Exception {
		preloader.loadFinishedFinished();
	}
	
	/**
	 * Always true, so Preloader.showLoadFailed always switches this logo to the loadFailed state.
	 */
	@Override
	public boolean getHasLoadFailed() throws Exception {
		return true;
	}
	
	/**
	 * Only changes state. Nothing here reports back to the preloader, whose showLoadFailed has
	 * already stopped its timer.
	 */
	@Override
	public void showLoadFailed() throws Exception {
		_set_stateName("loadFailed");
	}
	
	private void onLoadFinishedEnd(AnimationEvent e) throws Exception {
		preloader.loadFinishedFinished();
	}
	
	/**
	 * Six entries for three states. Each state name appears twice, once with the numbers 600, 400
	 * and once with 400, 600. The entry index is the stateIndex that _showStateContentByIndex
	 * receives, so even indexes use the first pair and odd ones the second.
	 */
	@Override
	protected void _initializeStateInfos() {
		_stateInfos = new StateInfo[6];
		_stateInfos[0] = new StateInfo(0, "progress", -1, 600, 400, null);
		_stateInfos[1] = new StateInfo(0, "progress", -1, 400, 600, null);
		_stateInfos[2] = new StateInfo(1, "loadFinished", -1, 600, 400, null);
		_stateInfos[3] = new StateInfo(1, "loadFinished", -1, 400, 600, null);
		_stateInfos[4] = new StateInfo(2, "loadFailed", -1, 600, 400, null);
		_stateInfos[5] = new StateInfo(2, "loadFailed", -1, 400, 600, null);
		_totalStates = 3;
	}
	
	/**
	 * Rebuilds the children for one entry of _stateInfos. Each case inserts its children from
	 * index 0 upward, counting with nxIndex, and records its named children in a new map. Whatever
	 * remains above nxIndex afterwards belongs to the previous state and is deleted by the loop at
	 * the end. Fields the new state does not use are nulled first so they are not reused later.
	 */
	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception {
		HashMap newNXDisplayObjects = new HashMap<>();
		int nxIndex = 0;
		
		switch (stateIndex) {
			// Progress layout for the first number pair. The background, logo and bar background
			// go in first, then the bar and the percentage text on top, in that order.
			case 0: {
				blocker = null;
				
				ImageAttributes nx_nxAttributesImage0 = new ImageAttributes();
				nx_nxAttributesImage0.nxSprite = this;
				nx_nxAttributesImage0.setScreenAdjust(51);
				addChildAt(new Background(), nxIndex++);
				
				ImageAttributes nx_nxAttributesSprite1 = new ImageAttributes();
				nx_nxAttributesSprite1.nxSprite = this;
				nx_nxAttributesSprite1.setX(300.0);
				nx_nxAttributesSprite1.setY(162.0);
				addChildAt(new com.miritia.preloader.images.Logo(), nxIndex++);
				
				ImageAttributes nx_nxAttributesSprite2 = new ImageAttributes();
				nx_nxAttributesSprite2.nxSprite = this;
				nx_nxAttributesSprite2.setX(200.0);
				nx_nxAttributesSprite2.setY(252.0);
				addChildAt(new ProgressBarBackground(), nxIndex++);
				
				SpriteAttributes nx_nxAttributesSprite3 = new SpriteAttributes();
				nx_nxAttributesSprite3.nxName = "progressBar";
				nx_nxAttributesSprite3.nxSprite = this;
				nx_nxAttributesSprite3.setX(200.0);
				nx_nxAttributesSprite3.setY(252.0);
				
				ProgressBar nxDisplayObjectSprite2;
				// A bar left from the other progress entry is reinitialized and moved into place
				// rather than recreated, so switching between entries 0 and 1 keeps one instance;
				// progressBar is reassigned in both branches.
				if (progressBar == null) {
					nxDisplayObjectSprite2 = new ProgressBar();
					newNXDisplayObjects.put("progressBar", nxDisplayObjectSprite2);
					addChildAt(nxDisplayObjectSprite2, nxIndex++);
				} else {
					nxDisplayObjectSprite2 = progressBar;
					nxDisplayObjectSprite2._reinitializeVariables(true);
					newNXDisplayObjects.put("progressBar", progressBar);
					addChildAt(progressBar, nxIndex++);
				}
				progressBar = nxDisplayObjectSprite2;
				
				SpriteAttributes nx_nxAttributesText4 = new SpriteAttributes();
				nx_nxAttributesText4.nxName = "percentText";
				nx_nxAttributesText4.nxSprite = this;
				nx_nxAttributesText4.setX(300.0);
				nx_nxAttributesText4.setY(264.95);
				
				PercentText nxDisplayObjectSprite3;
				// Same reuse rule as the bar, so LogoStatic keeps one PercentText across the two
				// progress entries.
				if (percentText == null) {
					nxDisplayObjectSprite3 = new PercentText();
					newNXDisplayObjects.put("percentText", nxDisplayObjectSprite3);
					addChildAt(nxDisplayObjectSprite3, nxIndex++);
				} else {
					nxDisplayObjectSprite3 = percentText;
					nxDisplayObjectSprite3._reinitializeVariables(true);
					newNXDisplayObjects.put("percentText", percentText);
					addChildAt(percentText, nxIndex++);
				}
				percentText = nxDisplayObjectSprite3;
				
				break;
			}
			// Same children as case 0 for the second number pair. The background attributes scale
			// by 0.67 and 1.5, and the other attribute positions are 100 less in x and 100 more in
			// y.
			case 1: {
				blocker = null;
				
				ImageAttributes nx_nxAttributesImage5 = new ImageAttributes();
				nx_nxAttributesImage5.nxSprite = this;
				nx_nxAttributesImage5.setScaleX(0.67);
				nx_nxAttributesImage5.setScaleY(1.5);
				nx_nxAttributesImage5.setScreenAdjust(51);
				addChildAt(new Background(), nxIndex++);
				
				ImageAttributes nx_nxAttributesSprite6 = new ImageAttributes();
				nx_nxAttributesSprite6.nxSprite = this;
				nx_nxAttributesSprite6.setX(200.0);
				nx_nxAttributesSprite6.setY(262.0);
				addChildAt(new com.miritia.preloader.images.Logo(), nxIndex++);
				
				ImageAttributes nx_nxAttributesSprite7 = new ImageAttributes();
				nx_nxAttributesSprite7.nxSprite = this;
				nx_nxAttributesSprite7.setX(100.0);
				nx_nxAttributesSprite7.setY(352.0);
				addChildAt(new ProgressBarBackground(), nxIndex++);
				
				SpriteAttributes nx_nxAttributesSprite8 = new SpriteAttributes();
				nx_nxAttributesSprite8.nxName = "progressBar";
				nx_nxAttributesSprite8.nxSprite = this;
				nx_nxAttributesSprite8.setX(100.0);
				nx_nxAttributesSprite8.setY(352.0);
				
				ProgressBar nxDisplayObjectSprite5;
				if (progressBar == null) {
					nxDisplayObjectSprite5 = new ProgressBar();
					newNXDisplayObjects.put("progressBar", nxDisplayObjectSprite5);
					addChildAt(nxDisplayObjectSprite5, nxIndex++);
				} else {
					nxDisplayObjectSprite5 = progressBar;
					nxDisplayObjectSprite5._reinitializeVariables(true);
					newNXDisplayObjects.put("progressBar", progressBar);
					addChildAt(progressBar, nxIndex++);
				}
				progressBar = nxDisplayObjectSprite5;
				
				SpriteAttributes nx_nxAttributesText9 = new SpriteAttributes();
				nx_nxAttributesText9.nxName = "percentText";
				nx_nxAttributesText9.nxSprite = this;
				nx_nxAttributesText9.setX(200.0);
				nx_nxAttributesText9.setY(364.95);
				
				PercentText nxDisplayObjectSprite6;
				if (percentText == null) {
					nxDisplayObjectSprite6 = new PercentText();
					newNXDisplayObjects.put("percentText", nxDisplayObjectSprite6);
					addChildAt(nxDisplayObjectSprite6, nxIndex++);
				} else {
					nxDisplayObjectSprite6 = percentText;
					nxDisplayObjectSprite6._reinitializeVariables(true);
					newNXDisplayObjects.put("percentText", percentText);
					addChildAt(percentText, nxIndex++);
				}
				percentText = nxDisplayObjectSprite6;
				
				break;
			}
			// Finished layout. The progress fields are nulled so showProgress stops touching the
			// bar and text this rebuild removes.
			case 2: {
				progressBar = null;
				percentText = null;
				
				ImageAttributes nx_nxAttributesImage10 = new ImageAttributes();
				nx_nxAttributesImage10.nxSprite = this;
				nx_nxAttributesImage10.setScreenAdjust(51);
				addChildAt(new Background(), nxIndex++);
				
				ImageAttributes nx_nxAttributesSprite11 = new ImageAttributes();
				nx_nxAttributesSprite11.nxSprite = this;
				nx_nxAttributesSprite11.setX(300.0);
				nx_nxAttributesSprite11.setY(162.0);
				addChildAt(new com.miritia.preloader.images.Logo(), nxIndex++);
				
				SpriteAttributes nx_nxAttributesSprite12 = new SpriteAttributes();
				nx_nxAttributesSprite12.nxName = "blocker";
				nx_nxAttributesSprite12.nxSprite = this;
				
				Sprite nxDisplayObjectSprite9;
				// When a blocker already exists from the other finished entry, that instance is
				// reinitialized and moved to this index instead of creating a new one.
				if (blocker == null) {
					nxDisplayObjectSprite9 = new _LogoStatic_sprite0();
					newNXDisplayObjects.put("blocker", nxDisplayObjectSprite9);
					addChildAt(nxDisplayObjectSprite9, nxIndex++);
				} else {
					nxDisplayObjectSprite9 = blocker;
					nxDisplayObjectSprite9._reinitializeVariables(true);
					newNXDisplayObjects.put("blocker", blocker);
					addChildAt(blocker, nxIndex++);
				}
				blocker = nxDisplayObjectSprite9;
				
				break;
			}
			// Second finished entry, built like case 2 with the scaled background and shifted logo
			// attributes; a newly created blocker comes from _LogoStatic_sprite1.
			case 3: {
				progressBar = null;
				percentText = null;
				
				ImageAttributes nx_nxAttributesImage13 = new ImageAttributes();
				nx_nxAttributesImage13.nxSprite = this;
				nx_nxAttributesImage13.setScaleX(0.67);
				nx_nxAttributesImage13.setScaleY(1.5);
				nx_nxAttributesImage13.setScreenAdjust(51);
				addChildAt(new Background(), nxIndex++);
				
				ImageAttributes nx_nxAttributesSprite14 = new ImageAttributes();
				nx_nxAttributesSprite14.nxSprite = this;
				nx_nxAttributesSprite14.setX(200.0);
				nx_nxAttributesSprite14.setY(262.0);
				addChildAt(new com.miritia.preloader.images.Logo(), nxIndex++);
				
				SpriteAttributes nx_nxAttributesSprite15 = new SpriteAttributes();
				nx_nxAttributesSprite15.nxName = "blocker";
				nx_nxAttributesSprite15.nxSprite = this;
				
				Sprite nxDisplayObjectSprite12;
				if (blocker == null) {
					nxDisplayObjectSprite12 = new _LogoStatic_sprite1();
					newNXDisplayObjects.put("blocker", nxDisplayObjectSprite12);
					addChildAt(nxDisplayObjectSprite12, nxIndex++);
				} else {
					nxDisplayObjectSprite12 = blocker;
					nxDisplayObjectSprite12._reinitializeVariables(true);
					newNXDisplayObjects.put("blocker", blocker);
					addChildAt(blocker, nxIndex++);
				}
				blocker = nxDisplayObjectSprite12;
				
				break;
			}
			// Failed layout. All three fields are nulled, and the message wording is taken from
			// the Dictionary entry preloaderLoadFailedText rather than written here.
			case 4: {
				blocker = null;
				progressBar = null;
				percentText = null;
				
				ImageAttributes nx_nxAttributesImage16 = new ImageAttributes();
				nx_nxAttributesImage16.nxSprite = this;
				nx_nxAttributesImage16.setScreenAdjust(51);
				addChildAt(new Background(), nxIndex++);
				
				ImageAttributes nx_nxAttributesSprite17 = new ImageAttributes();
				nx_nxAttributesSprite17.nxSprite = this;
				nx_nxAttributesSprite17.setX(300.0);
				nx_nxAttributesSprite17.setY(162.0);
				addChildAt(new com.miritia.preloader.images.Logo(), nxIndex++);
				
				TextAttributes nx_nxAttributesText18 = new TextAttributes();
				nx_nxAttributesText18.nxSprite = this;
				nx_nxAttributesText18.setX(300.0);
				nx_nxAttributesText18.setY(256.0);
				nx_nxAttributesText18.setAlign(3);
				nx_nxAttributesText18.setValign(6);
				nx_nxAttributesText18.rightToLeftDictionaryLanguage = "a";
				
				TextFormat nx_nxAttributesTextFormat19 = new TextFormat();
				nx_nxAttributesTextFormat19.font = new NGBlack6(false, false);
				nx_nxAttributesTextFormat19.size = 12.0;
				nx_nxAttributesTextFormat19.color = 0xFFF86142;
				nx_nxAttributesTextFormat19.align = 3;
				nx_nxAttributesTextFormat19.letterSpacing = 0.0;
				nx_nxAttributesTextFormat19.lineSpacing = 2.0;
				
				nx_nxAttributesText18.append(Dictionary.getEntry("preloaderLoadFailedText"), nx_nxAttributesTextFormat19);
				addChildAt(new Text(), nxIndex++);
				
				break;
			}
			// Failed layout for the second number pair, matching case 4 with the scaled background
			// and the shifted logo and message attributes.
			case 5: {
				blocker = null;
				progressBar = null;
				percentText = null;
				
				ImageAttributes nx_nxAttributesImage20 = new ImageAttributes();
				nx_nxAttributesImage20.nxSprite = this;
				nx_nxAttributesImage20.setScaleX(0.67);
				nx_nxAttributesImage20.setScaleY(1.5);
				nx_nxAttributesImage20.setScreenAdjust(51);
				addChildAt(new Background(), nxIndex++);
				
				ImageAttributes nx_nxAttributesSprite21 = new ImageAttributes();
				nx_nxAttributesSprite21.nxSprite = this;
				nx_nxAttributesSprite21.setX(200.0);
				nx_nxAttributesSprite21.setY(262.0);
				addChildAt(new com.miritia.preloader.images.Logo(), nxIndex++);
				
				TextAttributes nx_nxAttributesText22 = new TextAttributes();
				nx_nxAttributesText22.nxSprite = this;
				nx_nxAttributesText22.setX(200.0);
				nx_nxAttributesText22.setY(356.0);
				nx_nxAttributesText22.setAlign(3);
				nx_nxAttributesText22.setValign(6);
				nx_nxAttributesText22.rightToLeftDictionaryLanguage = "a";
				
				TextFormat nx_nxAttributesTextFormat23 = new TextFormat();
				nx_nxAttributesTextFormat23.font = new NGBlack6(false, false);
				nx_nxAttributesTextFormat23.size = 12.0;
				nx_nxAttributesTextFormat23.color = 0xFFF86142;
				nx_nxAttributesTextFormat23.align = 3;
				nx_nxAttributesTextFormat23.letterSpacing = 0.0;
				nx_nxAttributesTextFormat23.lineSpacing = 2.0;
				
				nx_nxAttributesText22.append(Dictionary.getEntry("preloaderLoadFailedText"), nx_nxAttributesTextFormat23);
				addChildAt(new Text(), nxIndex++);
				
				break;
			}
			// An index outside 0 to 5 adds nothing, so the loop below removes every existing child
			// and the map ends up empty.
			default:
				break;
		}
		// Remove children left over from the previous state
		while (_get_noOfChildren() > nxIndex) {
			// Always deletes the current last child. Going from state 0 (five children) to state 2
			// adds three in front, leaving eight, and the loop deletes the last five, which are
			// the old ones.
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		
		// Only the new state's named children are listed, so the failed states leave this map
		// empty.
		_nxDisplayObjects = newNXDisplayObjects;
	}
}
