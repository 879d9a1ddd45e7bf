/*
 * Runs a loading screen that merges byte-load progress, optional extra stages reported through
 * setProgress, and a minimum display time into one value shown by a Logo. It also fires
 * PreloaderEvent notices. The constructor registers initialize for a DisplayObjectEvent;
 * initialize creates the logo and, with autoStart, calls start, whose timer runs onLoadTime and
 * then updateProgress. When the average reaches 1, the timer stops and either the logo's finished
 * state plays until loadFinishedFinished, or preloaderCompleted fires COMPLETE and deletes this
 * sprite.
 */
package com.miritia.preloader;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.display.DisplayObjectEvent;
import bririvia.display.Sprite;
import bririvia.display.TimerEvent;
import bririvia.language.BooleanArray;
import bririvia.language.Cast;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.net.Browser;

public class Preloader extends Sprite {
	
	public static final int LOGOTYPE_STATIC = 1;
	public static final int LOGOTYPE_DYNAMIC = 2;
	
	/**
	 * Both times are compared with differences of getTime() values, so they share its unit.
	 */
	public double minShowTime;
	public double maxWaitLoadTime;
	/**
	 * Read only when the stage arrays are first built, so changing it later has no effect.
	 */
	public int noOfStages;
	public boolean clickToComplete;
	public String clickToURL;
	/**
	 * Any value other than LOGOTYPE_STATIC gives a LogoDynamic.
	 */
	public int logoType;
	public String logoURL;
	public int logoBackgroundColour;
	public double logoLoadingBarX;
	public double logoLoadingBarY;
	public double logoLoadingBarWidth;
	public double logoLoadingBarHeight;
	public double logoLoadingBarBorderThickness;
	public int logoLoadingBarBackgroundColour;
	public int logoLoadingBarBarColour;
	public int logoLoadingBarBorderColour;
	public double logoLoadingTextX;
	public double logoLoadingTextY;
	public double logoLoadingTextSize;
	public int logoLoadingTextColour;
	public boolean autoStart;
	private Logo logo;
	/**
	 * One 0..1 entry per stage. Index 0 is written by onLoadTime from the loader's bytes, and the
	 * other indexes by setProgress.
	 */
	private Array<Double> stageProgresses;
	/**
	 * Marks stages whose STAGECOMPLETE has been fired, so each stage fires it once.
	 */
	private Array<Boolean> stageCompleteds;
	/**
	 * Base of the minimum-show-time term; set by start and again by loadLogoFinished.
	 */
	private double startTime;
	/**
	 * While false, the time term in updateProgress stays 0, so the average cannot reach 1 before
	 * the logo is ready.
	 */
	private boolean logoLoaded;
	private int timerID;
	private int lastBytesTotal;
	private int lastBytesLoaded;
	/**
	 * Time of the last change in bytesLoaded, used when bytesTotal is unknown.
	 */
	private int lastBytesLoadedChangeTime;
	
	/**
	 * Each callback gets one fixed Function instance, so the object passed to addEventListener can
	 * later be passed to removeEventListener.
	 */
	public Function _function_initialize = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			Preloader.this.initialize((DisplayObjectEvent) os[0]);
			return null;
		}
	};
	public Function _function_initializeStageProgresses = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			Preloader.this.initializeStageProgresses();
			return null;
		}
	};
	public Function _function_loadLogoFinished = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			Preloader.this.loadLogoFinished();
			return null;
		}
	};
	public Function _function_start = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			Preloader.this.start();
			return null;
		}
	};
	public Function _function_onLoadingMouseDown = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			Preloader.this.onLoadingMouseDown((MouseEvent) os[0]);
			return null;
		}
	};
	public Function _function_onLoadTime = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			Preloader.this.onLoadTime((TimerEvent) os[0]);
			return null;
		}
	};
	public Function _function_updateProgress = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			Preloader.this.updateProgress();
			return null;
		}
	};
	public Function _function_loadFinishedFinished = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			Preloader.this.loadFinishedFinished();
			return null;
		}
	};
	public Function _function_onLoadFinishedMouseDown = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			Preloader.this.onLoadFinishedMouseDown((MouseEvent) os[0]);
			return null;
		}
	};
	public Function _function_preloaderCompleted = new Function(this) {
		@Override
		public Object call(Object... os) throws Exception {
			Preloader.this.preloaderCompleted();
			return null;
		}
	};
	
	public Preloader() throws Exception {
		minShowTime = 2000.0;
		maxWaitLoadTime = 500.0;
		noOfStages = 1;
		clickToComplete = true;
		clickToURL = "";
		logoType = LOGOTYPE_STATIC;
		logoURL = "";
		logoBackgroundColour = 0xFFFFFFFF;
		logoLoadingBarX = 300.0;
		logoLoadingBarY = 252.0;
		logoLoadingBarWidth = 200.0;
		logoLoadingBarHeight = 10.0;
		logoLoadingBarBorderThickness = 1.0;
		logoLoadingBarBackgroundColour = 0x33F96642;
		logoLoadingBarBarColour = 0xFFF96642;
		logoLoadingBarBorderColour = 0xFF990000;
		logoLoadingTextX = 300.0;
		logoLoadingTextY = 274.0;
		logoLoadingTextSize = 12.0;
		logoLoadingTextColour = 0xFFF96642;
		autoStart = true;
		EventListenerInfo.addEventListener(this, new bririvia.core.Class(DisplayObjectEvent.class), 5, _function_initialize);
	}
	
	/**
	 * Builds the stage arrays first so stages can be reported before initialize runs. Values are
	 * clamped to 0..1, so 1.4 becomes 1.0. Nothing here calls updateProgress, so the value is used
	 * on the next timer tick.
	 */
	public void setProgress(int stageIndex, double progress) throws Exception {
		initializeStageProgresses();
		// Stage 0 is driven by the loader's own byte progress
		if (stageIndex == 0 || stageIndex >= stageProgresses._get_length()) {
			return;
		}
		if (progress < 0.0) {
			progress = 0.0;
		}
		if (progress > 1.0) {
			progress = 1.0;
		}
		NumArray.set(stageProgresses, stageIndex, progress);
	}
	
	/**
	 * Requires initialize to have run, because logo is dereferenced. Stopping the timer ends
	 * further progress updates and completion.
	 */
	public void showLoadFailed() throws Exception {
		stopTimer(timerID);
		if (logo.getHasLoadFailed()) {
			logo.showLoadFailed();
		}
	}
	
	/**
	 * The static logo counts as loaded at once and LOADLOGOCOMPLETE fires here, after start. For
	 * the dynamic logo, both wait for loadLogoFinished.
	 */
	private void initialize(DisplayObjectEvent e) throws Exception {
		initializeStageProgresses();
		if (logoType == LOGOTYPE_STATIC) {
			logo = new LogoStatic();
			logoLoaded = true;
		} else {
			logo = new LogoDynamic();
			logoLoaded = false;
		}
		logo.initialize(this);
		addChild(logo);
		if (autoStart) {
			start();
		}
		if (logoType == LOGOTYPE_STATIC) {
			EventListenerInfo.fireEvent(this, new PreloaderEvent(PreloaderEvent.LOADLOGOCOMPLETE));
		}
	}
	
	/**
	 * Builds the arrays only on the first call, with noOfStages zero entries. Later calls return
	 * at once, which keeps values set earlier.
	 */
	private void initializeStageProgresses() throws Exception {
		if (stageProgresses != null) {
			return;
		}
		stageProgresses = new Array<>();
		stageCompleteds = new Array<>();
		{
			int stageIndex = 0;
			while (stageIndex < noOfStages) {
				NumArray.set(stageProgresses, stageIndex, 0.0);
				stageCompleteds._set(stageIndex, false);
				
				stageIndex++;
			}
		}
	}
	
	/**
	 * Resetting startTime makes the minimum show time count from when the logo became available.
	 */
	public void loadLogoFinished() throws Exception {
		startTime = getTime();
		logoLoaded = true;
		EventListenerInfo.fireEvent(this, new PreloaderEvent(PreloaderEvent.LOADLOGOCOMPLETE));
	}
	
	/**
	 * The byte snapshot gives onLoadTime a starting point for detecting stalled loading. The timer
	 * calls onLoadTime until it is stopped through timerID.
	 */
	public void start() throws Exception {
		if (bririvia.language.String.notEquals(clickToURL, "")) {
			EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 1, _function_onLoadingMouseDown);
		}
		lastBytesTotal = _get_loaderInfo()._get_bytesTotal();
		lastBytesLoaded = _get_loaderInfo()._get_bytesLoaded();
		lastBytesLoadedChangeTime = (int) getTime();
		startTime = getTime();
		timerID = startTimer(_function_onLoadTime, 1.0, 0);
	}
	
	private void onLoadingMouseDown(MouseEvent e) throws Exception {
		if (bririvia.language.String.notEquals(clickToURL, "")) {
			Browser.open(clickToURL, "_blank");
		}
	}
	
	/**
	 * Computes stage 0 from the loader. With a known total, a full load is held at 0.99 until
	 * maxWaitLoadTime has passed since startTime. With no total, progress stays 0 until
	 * bytesLoaded has been unchanged for maxWaitLoadTime, then becomes 1.0; for example, last
	 * change 1000, now 1600 and wait 500 give 1.0.
	 */
	private void onLoadTime(TimerEvent e) throws Exception {
		int bytesTotal = 0;
		int bytesLoaded = 0;
		double progress = 0.0;
		int currentTime = (int) getTime();
		bytesTotal = _get_loaderInfo()._get_bytesTotal();
		bytesLoaded = _get_loaderInfo()._get_bytesLoaded();
		if (bytesTotal > 0) {
			progress = bytesLoaded / Cast.toDouble(bytesTotal);
			if (currentTime - startTime < maxWaitLoadTime && progress >= 1.0) {
				progress = 0.99;
			}
		} else {
			if (currentTime - lastBytesLoadedChangeTime < maxWaitLoadTime) {
				if (progress >= 1.0) {
					progress = 0.99;
				}
			} else {
				progress = 1.0;
			}
		}
		lastBytesTotal = bytesTotal;
		// Only a change moves the stall clock, so a steady byte count lets the timeout above run
		// out.
		if (lastBytesLoaded != bytesLoaded) {
			lastBytesLoaded = bytesLoaded;
			lastBytesLoadedChangeTime = currentTime;
		}
		NumArray.set(stageProgresses, 0, progress);
		updateProgress();
	}
	
	/**
	 * Averages the time term with every stage. With two stages, time 0.5, stage 0 at 1.0 and stage
	 * 1 at 0, the result is 1.5 / 3 = 0.5. The average reaches 1 only when the logo is loaded,
	 * minShowTime has passed and every stage is exactly 1.
	 */
	private void updateProgress() throws Exception {
		int stageIndex = 0;
		double progress = 0.0;
		double total = 0.0;
		double average = 0.0;
		progress = !logoLoaded ? 0.0 : (getTime() - startTime) / minShowTime;
		if (progress > 1.0) {
			progress = 1.0;
		}
		total += progress;
		{
			stageIndex = 0;
			while (stageIndex < stageProgresses._get_length()) {
				total += NumArray.get(stageProgresses, stageIndex);
				
				stageIndex++;
			}
		}
		average = total / (stageProgresses._get_length() + 1);
		logo.showProgress(average);
		{
			stageIndex = 0;
			while (stageIndex < stageProgresses._get_length()) {
				// A stage completes only at exactly 1.0, a value the clamps in setProgress and
				// onLoadTime can produce.
				if (NumArray.get(stageProgresses, stageIndex) == 1.0 && !BooleanArray.get(stageCompleteds, stageIndex)) {
					stageCompleteds._set(stageIndex, true);
					EventListenerInfo.fireEvent(this, new PreloaderEvent(PreloaderEvent.STAGECOMPLETE, stageIndex));
				}
				stageIndex++;
			}
		}
		// Stopping the timer first ends further updateProgress calls, so this branch runs once per
		// start.
		if (average >= 1.0) {
			stopTimer(timerID);
			if (logo.getHasLoadFinished()) {
				logo.showLoadFinished();
				if (clickToComplete) {
					EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 1, _function_onLoadFinishedMouseDown);
				}
			} else {
				preloaderCompleted();
			}
		}
	}
	
	/**
	 * Called by the logo when its finished state ends or is skipped. It removes the click listener
	 * that updateProgress added, using the same Function instance, before completing.
	 */
	public void loadFinishedFinished() throws Exception {
		if (clickToComplete) {
			EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 1, _function_onLoadFinishedMouseDown);
		}
		preloaderCompleted();
	}
	
	private void onLoadFinishedMouseDown(MouseEvent e) throws Exception {
		if (clickToComplete) {
			logo.skipLoadFinished();
		}
	}
	
	/**
	 * COMPLETE is fired before this sprite is deleted.
	 */
	private void preloaderCompleted() throws Exception {
		EventListenerInfo.fireEvent(this, new PreloaderEvent(PreloaderEvent.COMPLETE));
		ObjectHelper.deleteObject(this);
	}
}
