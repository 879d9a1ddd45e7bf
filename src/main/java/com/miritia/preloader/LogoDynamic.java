/*
 * Concrete preloader logo that builds its own display children, fills a background, requests the
 * logo image over HTTP, and redraws a progress bar and percent label as loading advances.
 * _showStateContentByIndex must run before initialize, because initialize draws into the
 * background and blocker drawings and styles text objects that only that method creates. The
 * Preloader passed to initialize is kept. It supplies colours, geometry and text settings, and it
 * is called back when the logo request ends and when the finishing fade completes. When loading
 * finishes, a full-size blocker fades from transparent to opaque, or jumps straight to opaque when
 * skipped. When loading fails, the bar and percent label are hidden and a message is shown
 * instead.
 */
package com.miritia.preloader;

public class LogoDynamic extends com.miritia.preloader.Logo {

	private bririvia.display.Drawing background;
	private bririvia.display.Sprite logoHolder;
	private bririvia.display.Drawing progressBar;
	private com.miritia.preloader.PercentText percentText;
	private bririvia.display.Text loadFailedText;
	/**
	 * Drawing filled with the background colour, created after every other child; it is faded in
	 * to cover the logo when loading finishes.
	 */
	private bririvia.display.Drawing blocker;
	/**
	 * Set first thing in initialize. Every drawing and text-styling step reads its fields, so
	 * those steps cannot run before it is set.
	 */
	private com.miritia.preloader.Preloader preloader;
	/**
	 * getTime value taken when the finishing fade starts; each timer tick measures elapsed time
	 * from it.
	 */
	private double startTime;
	/**
	 * Handle returned by startTimer, kept so that either the last fade tick or a skip can stop the
	 * same timer.
	 */
	private int timer;

	/**
	 * These wrappers let the private steps be handed to the event and timer APIs as callbacks;
	 * each one casts arguments[0] to its method's parameter type.
	 */
	public bririvia.language.Function _function_drawBackground = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			drawBackground(((bririvia.display.Drawing) arguments[0]));
			return null;
		}
	};
	public bririvia.language.Function _function_loadLogo = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			loadLogo();
			return null;
		}
	};
	public bririvia.language.Function _function_onLoadLogoFinished = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			onLoadLogoFinished(((bririvia.net.HttpEvent) arguments[0]));
			return null;
		}
	};
	public bririvia.language.Function _function_updateProgressBar = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			updateProgressBar(((java.lang.Double) arguments[0]));
			return null;
		}
	};
	public bririvia.language.Function _function_initializeText = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			initializeText(((bririvia.display.DisplayObject) arguments[0]));
			return null;
		}
	};
	public bririvia.language.Function _function_onLoadFinishedTime = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			onLoadFinishedTime(((bririvia.display.TimerEvent) arguments[0]));
			return null;
		}
	};
	/**
	 * Holder sprite; its percentText child is copied into the percentText field only when the
	 * holder is first created.
	 */
	private bririvia.display.Sprite percentTextHolder;

	public void initialize(com.miritia.preloader.Preloader preloader) throws Exception {
		this.preloader = preloader;
		// The background must be drawn after preloader is assigned, because drawBackground reads
		// its colour.
		drawBackground(background);
		loadLogo();
		initializeText(percentText);
		initializeText(loadFailedText);
		loadFailedText._set_visible(false);
		// The blocker gets the same fill as the background but stays hidden until showLoadFinished
		// makes it visible at alpha 0.
		drawBackground(blocker);
		blocker._set_visible(false);
		// Drawing the empty bar straight away shows the frame and a 0 label before any progress
		// report arrives.
		updateProgressBar(0.0);
	}

	public void showProgress(double progress) throws Exception {
		updateProgressBar(progress);
	}

	public boolean getHasLoadFinished() throws Exception {
		return (true);
	}

	public void showLoadFinished() throws Exception {
		// Alpha is set to 0 before the blocker becomes visible, so it never appears opaque for a
		// frame before the fade begins.
		blocker._set_alpha(0.0);
		blocker._set_visible(true);
		startTime = getTime();
		// Each tick runs onLoadFinishedTime, which computes alpha from real elapsed time rather
		// than by counting ticks, so late ticks do not slow the fade.
		timer = startTimer(_function_onLoadFinishedTime, 1.0, 0);
	}

	public void skipLoadFinished() throws Exception {
		// Stopping the timer first prevents a later tick from calling loadFinishedFinished a
		// second time through the fade path.
		stopTimer(timer);
		blocker._set_alpha(1.0);
		preloader.loadFinishedFinished();
	}

	public boolean getHasLoadFailed() throws Exception {
		return (true);
	}

	public void showLoadFailed() throws Exception {
		progressBar._set_visible(false);
		percentText._set_visible(false);
		loadFailedText._set_visible(true);
	}

	/**
	 * Fills a unit square from 0,0 to 1,1 in local coordinates, so its size on screen depends
	 * entirely on the drawing's scale.
	 */
	private void drawBackground(bririvia.display.Drawing mc) throws Exception {
		double minX = 0.0;
		double minY = 0.0;
		double maxX = 1.0;
		double maxY = 1.0;
		mc.beginFill(preloader.logoBackgroundColour);
		mc.moveTo(minX, minY);
		mc.lineTo(maxX, minY);
		mc.lineTo(maxX, maxY);
		mc.lineTo(minX, maxY);
		mc.lineTo(minX, minY);
		mc.endFill();
	}

	private void loadLogo() throws Exception {
		bririvia.net.HttpRequest logoRequest = null;
		logoRequest = new bririvia.net.HttpRequest();
		// Issues a GET to the preloader's logo URL with a null second argument.
		logoRequest.setGet(preloader.logoURL, null, false, 1);
		// The same handler is registered for four event types, 1 through 4, so whichever of them
		// the request dispatches ends the logo step. The handler runs once for each such event it
		// receives.
		bririvia.language.EventListenerInfo.addEventListener(logoRequest, new bririvia.core.Class(bririvia.net.HttpEvent.class),
				1, _function_onLoadLogoFinished);
		bririvia.language.EventListenerInfo.addEventListener(logoRequest, new bririvia.core.Class(bririvia.net.HttpEvent.class),
				2, _function_onLoadLogoFinished);
		bririvia.language.EventListenerInfo.addEventListener(logoRequest, new bririvia.core.Class(bririvia.net.HttpEvent.class),
				3, _function_onLoadLogoFinished);
		bririvia.language.EventListenerInfo.addEventListener(logoRequest, new bririvia.core.Class(bririvia.net.HttpEvent.class),
				4, _function_onLoadLogoFinished);
		logoRequest.send();
	}

	/**
	 * Adds the downloaded image to logoHolder and then reports completion to the preloader.
	 */
	private void onLoadLogoFinished(bririvia.net.HttpEvent httpEvent) throws Exception {
		bririvia.net.HttpResponse response = null;
		try {
			response = httpEvent._get_response();
			// A missing response or a body that cannot be read as an image throws here. The catch
			// below absorbs it, leaving logoHolder empty.
			logoHolder.addChild(response.getContentAsImage());
		} catch (java.lang.Exception error) {
			// a logo that fails to load does not stop the preloader
		}
		// This call sits outside the try, so the preloader is told the logo step ended whether or
		// not the image was added.
		preloader.loadLogoFinished();
	}

	/**
	 * Redraws the whole bar for a progress fraction. For example, with bar X 300, width 200 and
	 * progress 0.25, minX is 200, maxX is 400 and barMaxX is 250. Progress is not clamped, so 1.0
	 * fills exactly to maxX.
	 */
	private void updateProgressBar(double progress) throws Exception {
		double minX = 0.0;
		double minY = 0.0;
		double maxX = 0.0;
		double maxY = 0.0;
		double barMaxX = 0.0;
		// The configured X and Y are the centre of the bar, so half the width and half the height
		// are subtracted to get the top-left corner.
		minX = preloader.logoLoadingBarX - preloader.logoLoadingBarWidth / 2.0;
		minY = preloader.logoLoadingBarY - preloader.logoLoadingBarHeight / 2.0;
		maxX = minX + preloader.logoLoadingBarWidth;
		maxY = minY + preloader.logoLoadingBarHeight;
		barMaxX = minX + progress * preloader.logoLoadingBarWidth;
		// Clearing first keeps each redraw from stacking on top of the shapes drawn last time.
		progressBar.clear();
		// The fills below come after the no-argument lineStyle call. The border style is set only
		// for the third pass, which traces the full rectangle again as an outline on top of the
		// track and the bar.
		progressBar.lineStyle();
		progressBar.beginFill(preloader.logoLoadingBarBackgroundColour);
		progressBar.moveTo(minX, minY);
		progressBar.lineTo(maxX, minY);
		progressBar.lineTo(maxX, maxY);
		progressBar.lineTo(minX, maxY);
		progressBar.lineTo(minX, minY);
		progressBar.endFill();
		progressBar.beginFill(preloader.logoLoadingBarBarColour);
		progressBar.moveTo(minX, minY);
		progressBar.lineTo(barMaxX, minY);
		progressBar.lineTo(barMaxX, maxY);
		progressBar.lineTo(minX, maxY);
		progressBar.lineTo(minX, minY);
		progressBar.endFill();
		progressBar.lineStyle(preloader.logoLoadingBarBorderThickness, preloader.logoLoadingBarBorderColour);
		progressBar.moveTo(minX, minY);
		progressBar.lineTo(maxX, minY);
		progressBar.lineTo(maxX, maxY);
		progressBar.lineTo(minX, maxY);
		progressBar.lineTo(minX, minY);
		progressBar.endFill();
		// The label truncates toward zero, so 0.999 shows 99 and only a progress of exactly 1.0
		// reaches 100.
		percentText.percentText._set_text(
				java.lang.Integer.toString((int) java.lang.Math.floor(progress * 100.0)));
	}

	/**
	 * Places and tints a text object from the preloader's text settings. Scale is size/12, so size
	 * 18 gives 1.5 on both axes, matching the 12-point format these texts are built with.
	 */
	private void initializeText(bririvia.display.DisplayObject mc) throws Exception {
		double scaleX = 0.0;
		bririvia.display.ColorEffect effect = null;
		scaleX = preloader.logoLoadingTextSize / 12.0;
		effect = bririvia.display.ColorEffect.getColorColorEffect(preloader.logoLoadingTextColour);
		mc._set_x(preloader.logoLoadingTextX);
		mc._set_y(preloader.logoLoadingTextY);
		mc._set_scaleX(scaleX);
		mc._set_scaleY(scaleX);
		mc._set_colorEffect(effect);
	}

	/**
	 * Fade step: alpha is elapsed getTime units divided by 500 and capped at 1. For example, 250
	 * units gives 0.5 and 600 units gives 1.
	 */
	private void onLoadFinishedTime(bririvia.display.TimerEvent timerEvent) throws Exception {
		double elapsed = 0.0;
		double time = 0.0;
		time = 500.0;
		elapsed = getTime() - startTime;
		elapsed = elapsed / time;
		if (elapsed > 1.0) {
			elapsed = 1.0;
		}
		blocker._set_alpha(elapsed);
		// Reaching full opacity stops the timer before notifying the preloader, so completion is
		// reported only once through this path.
		if (elapsed >= 1.0) {
			stopTimer(timer);
			preloader.loadFinishedFinished();
		}
	}

	public LogoDynamic() throws Exception {
	}

	/**
	 * Two state descriptors are built, one with the dimension arguments 600 and 400 and one with
	 * 400 and 600, matching the two layouts in _showStateContentByIndex.
	 */
	protected void _initializeStateInfos() {
		_stateInfos = new bririvia.display.StateInfo[2];
		_stateInfos[0] = new bririvia.display.StateInfo(0, null, -1, 600, 400, null);
		_stateInfos[1] = new bririvia.display.StateInfo(0, null, -1, 400, 600, null);
		_totalStates = 1;
	}

	/**
	 * Builds or reuses this sprite's children for one layout state in a fixed order, placing each
	 * at the next index given by localCount. An existing child is kept and reset with
	 * _reinitializeVariables rather than replaced, so a child's class is decided by the first
	 * state that creates it. localDynamics maps each name to its object for lookup.
	 */
	protected void _showStateContentByIndex(int stateIndex) throws Exception {
		java.util.HashMap localDynamics = new java.util.HashMap<>();
		int localCount = 0;
		switch (stateIndex) {
			case 0:
				bririvia.display.DisplayObjectAttributes backgroundAttributes = new bririvia.display.DisplayObjectAttributes();
				backgroundAttributes.nxName = "background";
				backgroundAttributes.nxSprite = this;
				// The background and blocker attributes use a 600 by 400 scale, the size the unit
				// square from drawBackground is meant to cover in this layout.
				backgroundAttributes.setScaleX(600.0);
				backgroundAttributes.setScaleY(400.0);
				backgroundAttributes.setScreenAdjust(51);
				if (background == null) {
					background = new bririvia.display.Drawing();
					localDynamics.put("background", background);
					addChildAt(background, localCount++);
				} else {
					background._reinitializeVariables(true);
					localDynamics.put("background", background);
					addChildAt(background, localCount++);
				}
				bririvia.display.SpriteAttributes logoHolderAttributes = new bririvia.display.SpriteAttributes();
				logoHolderAttributes.nxName = "logoHolder";
				logoHolderAttributes.nxSprite = this;
				logoHolderAttributes.setX(0.0);
				logoHolderAttributes.setY(0.0);
				if (logoHolder == null) {
					logoHolder = new com.miritia.preloader._LogoDynamic_sprite0();
					localDynamics.put("logoHolder", logoHolder);
					addChildAt(logoHolder, localCount++);
				} else {
					logoHolder._reinitializeVariables(true);
					localDynamics.put("logoHolder", logoHolder);
					addChildAt(logoHolder, localCount++);
				}
				bririvia.display.DisplayObjectAttributes progressBarAttributes = new bririvia.display.DisplayObjectAttributes();
				progressBarAttributes.nxName = "progressBar";
				progressBarAttributes.nxSprite = this;
				progressBarAttributes.setX(0.0);
				progressBarAttributes.setY(0.0);
				if (progressBar == null) {
					progressBar = new bririvia.display.Drawing();
					localDynamics.put("progressBar", progressBar);
					addChildAt(progressBar, localCount++);
				} else {
					progressBar._reinitializeVariables(true);
					localDynamics.put("progressBar", progressBar);
					addChildAt(progressBar, localCount++);
				}
				bririvia.display.SpriteAttributes percentTextHolderAttributes = new bririvia.display.SpriteAttributes();
				percentTextHolderAttributes.nxName = "percentTextHolder";
				percentTextHolderAttributes.nxSprite = this;
				percentTextHolderAttributes.setX(0.0);
				percentTextHolderAttributes.setY(0.0);
				if (percentTextHolder == null) {
					percentTextHolder = new com.miritia.preloader._LogoDynamic_sprite1();
					// percentText is taken from the new holder here only. When the holder is
					// reused, the field keeps pointing at the child captured earlier.
					percentText = ((com.miritia.preloader._LogoDynamic_sprite1) percentTextHolder).percentText;
					localDynamics.put("percentText", percentText);
					localDynamics.put("percentTextHolder", percentTextHolder);
					addChildAt(percentTextHolder, localCount++);
				} else {
					percentTextHolder._reinitializeVariables(true);
					localDynamics.put("percentTextHolder", percentTextHolder);
					addChildAt(percentTextHolder, localCount++);
				}
				bririvia.display.TextAttributes loadFailedTextAttributes = new bririvia.display.TextAttributes();
				loadFailedTextAttributes.nxName = "loadFailedText";
				loadFailedTextAttributes.nxSprite = this;
				loadFailedTextAttributes.setX(300.0);
				loadFailedTextAttributes.setY(200.0);
				loadFailedTextAttributes.setAlign(3);
				loadFailedTextAttributes.setValign(6);
				bririvia.display.TextFormat loadFailedTextFormat = new bririvia.display.TextFormat();
				loadFailedTextFormat.font = new com.miritia.preloader.fonts.NGBlack6(false, false);
				loadFailedTextFormat.size = 12.0;
				// The text is the dictionary entry preloaderLoadFailedText, set at size 12, which
				// is the base that initializeText divides by.
				loadFailedTextFormat.color = -499390;
				loadFailedTextFormat.align = 3;
				loadFailedTextFormat.letterSpacing = 0.0;
				loadFailedTextFormat.lineSpacing = 2.0;
				loadFailedTextAttributes.append(bririvia.util.Dictionary.getEntry("preloaderLoadFailedText"),
						loadFailedTextFormat);
				if (loadFailedText == null) {
					loadFailedText = new bririvia.display.Text();
					localDynamics.put("loadFailedText", loadFailedText);
					addChildAt(loadFailedText, localCount++);
				} else {
					loadFailedText._reinitializeVariables(true);
					localDynamics.put("loadFailedText", loadFailedText);
					addChildAt(loadFailedText, localCount++);
				}
				bririvia.display.DisplayObjectAttributes blockerAttributes = new bririvia.display.DisplayObjectAttributes();
				blockerAttributes.nxName = "blocker";
				blockerAttributes.nxSprite = this;
				blockerAttributes.setScaleX(600.0);
				blockerAttributes.setScaleY(400.0);
				blockerAttributes.setScreenAdjust(51);
				// The blocker is added last, so it takes the highest child index of all the
				// children placed here.
				if (blocker == null) {
					blocker = new bririvia.display.Drawing();
					localDynamics.put("blocker", blocker);
					addChildAt(blocker, localCount++);
				} else {
					blocker._reinitializeVariables(true);
					localDynamics.put("blocker", blocker);
					addChildAt(blocker, localCount++);
				}
				break;
			case 1:
				// State 1 repeats the same children in the same order, with the background and
				// blocker scaled 400 by 600, the other items offset to -100, 100, and the message
				// placed at 200, 300.
				bririvia.display.DisplayObjectAttributes backgroundAttributes0 = new bririvia.display.DisplayObjectAttributes();
				backgroundAttributes0.nxName = "background";
				backgroundAttributes0.nxSprite = this;
				backgroundAttributes0.setScaleX(400.0);
				backgroundAttributes0.setScaleY(600.0);
				backgroundAttributes0.setScreenAdjust(51);
				if (background == null) {
					background = new bririvia.display.Drawing();
					localDynamics.put("background", background);
					addChildAt(background, localCount++);
				} else {
					background._reinitializeVariables(true);
					localDynamics.put("background", background);
					addChildAt(background, localCount++);
				}
				bririvia.display.SpriteAttributes logoHolderAttributes0 = new bririvia.display.SpriteAttributes();
				logoHolderAttributes0.nxName = "logoHolder";
				logoHolderAttributes0.nxSprite = this;
				logoHolderAttributes0.setX(-100.0);
				logoHolderAttributes0.setY(100.0);
				if (logoHolder == null) {
					logoHolder = new com.miritia.preloader._LogoDynamic_sprite2();
					localDynamics.put("logoHolder", logoHolder);
					addChildAt(logoHolder, localCount++);
				} else {
					logoHolder._reinitializeVariables(true);
					localDynamics.put("logoHolder", logoHolder);
					addChildAt(logoHolder, localCount++);
				}
				bririvia.display.DisplayObjectAttributes progressBarAttributes0 = new bririvia.display.DisplayObjectAttributes();
				progressBarAttributes0.nxName = "progressBar";
				progressBarAttributes0.nxSprite = this;
				progressBarAttributes0.setX(-100.0);
				progressBarAttributes0.setY(100.0);
				if (progressBar == null) {
					progressBar = new bririvia.display.Drawing();
					localDynamics.put("progressBar", progressBar);
					addChildAt(progressBar, localCount++);
				} else {
					progressBar._reinitializeVariables(true);
					localDynamics.put("progressBar", progressBar);
					addChildAt(progressBar, localCount++);
				}
				bririvia.display.SpriteAttributes percentTextHolderAttributes0 = new bririvia.display.SpriteAttributes();
				percentTextHolderAttributes0.nxName = "percentTextHolder";
				percentTextHolderAttributes0.nxSprite = this;
				percentTextHolderAttributes0.setX(-100.0);
				percentTextHolderAttributes0.setY(100.0);
				if (percentTextHolder == null) {
					percentTextHolder = new com.miritia.preloader._LogoDynamic_sprite3();
					percentText = ((com.miritia.preloader._LogoDynamic_sprite3) percentTextHolder).percentText;
					localDynamics.put("percentText", percentText);
					localDynamics.put("percentTextHolder", percentTextHolder);
					addChildAt(percentTextHolder, localCount++);
				} else {
					percentTextHolder._reinitializeVariables(true);
					localDynamics.put("percentTextHolder", percentTextHolder);
					addChildAt(percentTextHolder, localCount++);
				}
				bririvia.display.TextAttributes loadFailedTextAttributes0 = new bririvia.display.TextAttributes();
				loadFailedTextAttributes0.nxName = "loadFailedText";
				loadFailedTextAttributes0.nxSprite = this;
				loadFailedTextAttributes0.setX(200.0);
				loadFailedTextAttributes0.setY(300.0);
				loadFailedTextAttributes0.setAlign(3);
				loadFailedTextAttributes0.setValign(6);
				bririvia.display.TextFormat loadFailedTextFormat0 = new bririvia.display.TextFormat();
				loadFailedTextFormat0.font = new com.miritia.preloader.fonts.NGBlack6(false, false);
				loadFailedTextFormat0.size = 12.0;
				loadFailedTextFormat0.color = -499390;
				loadFailedTextFormat0.align = 3;
				loadFailedTextFormat0.letterSpacing = 0.0;
				loadFailedTextFormat0.lineSpacing = 2.0;
				loadFailedTextAttributes0.append(bririvia.util.Dictionary.getEntry("preloaderLoadFailedText"),
						loadFailedTextFormat0);
				if (loadFailedText == null) {
					loadFailedText = new bririvia.display.Text();
					localDynamics.put("loadFailedText", loadFailedText);
					addChildAt(loadFailedText, localCount++);
				} else {
					loadFailedText._reinitializeVariables(true);
					localDynamics.put("loadFailedText", loadFailedText);
					addChildAt(loadFailedText, localCount++);
				}
				bririvia.display.DisplayObjectAttributes blockerAttributes0 = new bririvia.display.DisplayObjectAttributes();
				blockerAttributes0.nxName = "blocker";
				blockerAttributes0.nxSprite = this;
				blockerAttributes0.setScaleX(400.0);
				blockerAttributes0.setScaleY(600.0);
				blockerAttributes0.setScreenAdjust(51);
				if (blocker == null) {
					blocker = new bririvia.display.Drawing();
					localDynamics.put("blocker", blocker);
					addChildAt(blocker, localCount++);
				} else {
					blocker._reinitializeVariables(true);
					localDynamics.put("blocker", blocker);
					addChildAt(blocker, localCount++);
				}
				break;
		}
		// remove children left over beyond those used by this state
		for (; _get_noOfChildren() > localCount; bririvia.language.ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1)))
			;
		// The name map is replaced outright, so only the objects placed for the current state stay
		// registered by name.
		_nxDisplayObjects = localDynamics;
	}
}
