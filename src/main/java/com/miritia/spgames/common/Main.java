/*
 * Runs the game's screen flow from one root sprite. initialize() restores the sound volumes from
 * cookies, builds the leaderboard and the cheat detector, and shows the preloader. From then on,
 * each screen is made from a class the subclass supplies, placed just under the leaderboard, and
 * deleted when its CommonEvent arrives. The flow goes from preloader to title, to instructions, to
 * a round. While a round exists, Main holds it in game, pauses it for the options dialog, the
 * instructions and power-ups, and unpauses it when they close.
 */
package com.miritia.spgames.common;

import com.miritia.leaderboard.Leaderboard;
import com.miritia.leaderboard.LeaderboardEvent;
import com.miritia.leaderboard.ResultInfo;
import com.miritia.preloader.Preloader;
import com.miritia.preloader.PreloaderEvent;

import bririvia.core.Array;
import bririvia.display.DisplayObject;
import bririvia.display.Sprite;
import bririvia.language.Cast;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;
import bririvia.net.Browser;
import bririvia.sounds.Sound;
import bririvia.sounds.SoundFile;
import bririvia.util.CheatDetector;
import bririvia.util.CheatDetectorEvent;

/**
 * The game's root. Its top child is the leaderboard, whose overlays lie over every screen; the
 * preloader, the title, the instructions, a round and the options dialog go below it, and the
 * CommonEvents of each lead to the next.
 */
public abstract class Main extends Sprite
{
	/**
	 * Set by the constructor, so it holds the most recently built Main. Game, Instructions and
	 * InstructionsButton reach the music and button sounds through it.
	 */
	public static Main main;
	
	/**
	 * The subclass sets these before it calls initialize().
	 */
	public bririvia.core.Class titleClass;
	public bririvia.core.Class instructionsClass;
	public bririvia.core.Class gameClass;
	/**
	 * Must be set before the first round, because Game's constructor plays it with no null check.
	 * The two button sounds may stay null.
	 */
	public SoundFile music;
	public SoundFile buttonSoundClick;
	public SoundFile buttonSoundOver;
	
	private Leaderboard leaderboard;
	private Sprite title;
	private Sprite instructions;
	/**
	 * Non-null exactly while a round exists. onInstructionsStart uses this to tell starting a
	 * round apart from resuming one.
	 */
	private Game game;
	private OptionsDialog optionsDialog;
	private CheatDetector cheatDetector;
	/**
	 * What the cheat detector measured during the round: 0 and -1 mean nothing was detected.
	 */
	private double cheatTimeDifference;
	private double cheatMouseDownsTime;
	
	/**
	 * Each Function adapts a listener call to one private handler by casting the first argument.
	 * An event of another class arriving here would fail the cast.
	 */
	public Function _function_onPreloaderComplete = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onPreloaderComplete((PreloaderEvent) args[0]);
			return null;
		}
	};
	public Function _function_onTitleStart = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onTitleStart((CommonEvent) args[0]);
			return null;
		}
	};
	public Function _function_onTitleLeaderboard = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onTitleLeaderboard((CommonEvent) args[0]);
			return null;
		}
	};
	public Function _function_onInstructionsStart = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onInstructionsStart((CommonEvent) args[0]);
			return null;
		}
	};
	public Function _function_onRoundOver = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onRoundOver((CommonEvent) args[0]);
			return null;
		}
	};
	public Function _function_onPlayAgain = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onPlayAgain((CommonEvent) args[0]);
			return null;
		}
	};
	public Function _function_onHome = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onHome((CommonEvent) args[0]);
			return null;
		}
	};
	public Function _function_onOptions = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onOptions((CommonEvent) args[0]);
			return null;
		}
	};
	public Function _function_onOptionsOK = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onOptionsOK((CommonEvent) args[0]);
			return null;
		}
	};
	public Function _function_onGameInstructions = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onGameInstructions((CommonEvent) args[0]);
			return null;
		}
	};
	public Function _function_onPowerUpStartUsing = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onPowerUpStartUsing((LeaderboardEvent) args[0]);
			return null;
		}
	};
	public Function _function_onPowerUpInfoRequested = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onPowerUpInfoRequested((LeaderboardEvent) args[0]);
			return null;
		}
	};
	public Function _function_onPowerUpFinishedUsing = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onPowerUpFinishedUsing((LeaderboardEvent) args[0]);
			return null;
		}
	};
	public Function _function_onAdRequested = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onAdRequested((LeaderboardEvent) args[0]);
			return null;
		}
	};
	public Function _function_onSurveyRequested = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onSurveyRequested((LeaderboardEvent) args[0]);
			return null;
		}
	};
	public Function _function_onCheatDetected = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			onCheatDetected((CheatDetectorEvent) args[0]);
			return null;
		}
	};
	
	public Main() throws Exception
	{
		// A second Main would replace this reference for every reader of Main.main.
		main = this;
	}
	
	protected abstract Array<ResultInfo> getResultInfos() throws Exception;
	
	/**
	 * Must run once the subclass has set its class and sound fields. Every later step depends on
	 * the leaderboard built here.
	 */
	public void initialize() throws Exception
	{
		String volume;
		Preloader preloader;
		
		// OptionsDialog keeps the volumes in these cookies. Only a page holds cookies; elsewhere
		// they read null.
		volume = Browser.getCookie("gameSoundVolume");
		if(volume != null)
			Sound.setBaseVolume(bririvia.language.String.toNum(volume), 0);
		volume = Browser.getCookie("gameMusicVolume");
		if(volume != null)
			Sound.setBaseVolume(bririvia.language.String.toNum(volume), 1);
		
		// initialize() comes before addChild, whose added-to-parent event starts the coin loading
		leaderboard = new Leaderboard();
		leaderboard.setResultInfos(getResultInfos());
		leaderboard.initialize();
		addChild(leaderboard);
		// The power-up handlers registered here reach into game without a null check, so they rely
		// on a round being on.
		EventListenerInfo.addEventListener(leaderboard, new bririvia.core.Class(LeaderboardEvent.class), LeaderboardEvent.POWERUP_STARTUSING, _function_onPowerUpStartUsing);
		EventListenerInfo.addEventListener(leaderboard, new bririvia.core.Class(LeaderboardEvent.class), LeaderboardEvent.POWERUP_INFOREQUESTED, _function_onPowerUpInfoRequested);
		EventListenerInfo.addEventListener(leaderboard, new bririvia.core.Class(LeaderboardEvent.class), LeaderboardEvent.POWERUP_FINISHEDUSING, _function_onPowerUpFinishedUsing);
		EventListenerInfo.addEventListener(leaderboard, new bririvia.core.Class(LeaderboardEvent.class), LeaderboardEvent.AD_REQUESTED, _function_onAdRequested);
		EventListenerInfo.addEventListener(leaderboard, new bririvia.core.Class(LeaderboardEvent.class), LeaderboardEvent.SURVEY_REQUESTED, _function_onSurveyRequested);
		
		// One detector serves every round. startGame starts its two checks and onRoundOver stops
		// them.
		cheatDetector = new CheatDetector();
		EventListenerInfo.addEventListener(cheatDetector, new bririvia.core.Class(CheatDetectorEvent.class), CheatDetectorEvent.CHEATDETECTED, _function_onCheatDetected);
		
		// The preloader starts once it is on the screen, and deletes itself after COMPLETE
		preloader = new Preloader();
		EventListenerInfo.addEventListener(preloader, new bririvia.core.Class(PreloaderEvent.class), PreloaderEvent.COMPLETE, _function_onPreloaderComplete);
		addScreen(preloader);
	}
	
	/**
	 * Screens and dialogs go just below the leaderboard.
	 */
	private void addScreen(DisplayObject screen) throws Exception
	{
		// Inserting at the leaderboard's index pushes the leaderboard up by one. With only the
		// leaderboard at index 0, the screen goes to 0 and the leaderboard moves to 1, so it stays
		// on top.
		addChildAt(screen, getChildIndex(leaderboard));
	}
	
	private void onPreloaderComplete(PreloaderEvent event) throws Exception
	{
		showTitle();
	}
	
	private void showTitle() throws Exception
	{
		// The cast needs titleClass to name a Sprite subclass, and the same holds for
		// instructionsClass and, for Game, gameClass.
		title = (Sprite) titleClass.newInstance();
		EventListenerInfo.addEventListener(title, new bririvia.core.Class(CommonEvent.class), 1, _function_onTitleStart);
		EventListenerInfo.addEventListener(title, new bririvia.core.Class(CommonEvent.class), 2, _function_onTitleLeaderboard);
		addScreen(title);
	}
	
	private void onTitleStart(CommonEvent event) throws Exception
	{
		ObjectHelper.deleteObject(title);
		title = null;
		showInstructions();
	}
	
	private void onTitleLeaderboard(CommonEvent event) throws Exception
	{
		// The title is not removed, so it stays under the leaderboard while the leaderboard is
		// shown.
		leaderboard.showLeaderboard();
	}
	
	private void showInstructions() throws Exception
	{
		instructions = (Sprite) instructionsClass.newInstance();
		EventListenerInfo.addEventListener(instructions, new bririvia.core.Class(CommonEvent.class), 7, _function_onInstructionsStart);
		addScreen(instructions);
	}
	
	/**
	 * Before a round, Start begins one. Shown from a round, the instructions lie over it while it
	 * is paused, and Start resumes it.
	 */
	private void onInstructionsStart(CommonEvent event) throws Exception
	{
		ObjectHelper.deleteObject(instructions);
		instructions = null;
		// After instructions opened from a round, game is still set, so Start resumes that round
		// rather than making a new one.
		if(game == null)
			startGame();
		else
			game.unpause();
	}
	
	private void startGame() throws Exception
	{
		// These are reset before detection starts, so values from an earlier round do not carry
		// over. 0 and -1 are the nothing-detected values.
		cheatTimeDifference = 0;
		cheatMouseDownsTime = -1;
		cheatDetector.startDetectingTimeChange();
		cheatDetector.startDetectingFastMouseDown();
		
		// Game's constructor starts a new music loop, so every call here needs a matching
		// deleteGame to stop it.
		game = (Game) gameClass.newInstance();
		EventListenerInfo.addEventListener(game, new bririvia.core.Class(CommonEvent.class), 8, _function_onRoundOver);
		EventListenerInfo.addEventListener(game, new bririvia.core.Class(CommonEvent.class), 9, _function_onPlayAgain);
		EventListenerInfo.addEventListener(game, new bririvia.core.Class(CommonEvent.class), 10, _function_onHome);
		EventListenerInfo.addEventListener(game, new bririvia.core.Class(CommonEvent.class), 4, _function_onOptions);
		EventListenerInfo.addEventListener(game, new bririvia.core.Class(CommonEvent.class), 6, _function_onGameInstructions);
		addScreen(game);
	}
	
	/**
	 * The round stays, as it shows Play Again next. Its score is the coins earned, and its own
	 * clock, which stands still while it is paused, gives the duration in ms.
	 */
	private void onRoundOver(CommonEvent event) throws Exception
	{
		cheatDetector.stopDetectingTimeChange();
		cheatDetector.stopDetectingFastMouseDown();
		// event.result is filled only for type 8 and must hold a "score" entry, which is cast to
		// an int. The cheat values are the last ones onCheatDetected recorded.
		leaderboard.showEnterLeaderboard(event.result, Cast.toInt(event.result._get("score")), game.getTime(), cheatTimeDifference, cheatMouseDownsTime);
	}
	
	private void onPlayAgain(CommonEvent event) throws Exception
	{
		// The old round is deleted first, so its music stops and game is null before the new round
		// replaces it.
		deleteGame();
		startGame();
	}
	
	private void onHome(CommonEvent event) throws Exception
	{
		deleteGame();
		showTitle();
	}
	
	private void deleteGame() throws Exception
	{
		// The leaderboard is hidden first, so an overlay from the ended round does not stay over
		// the next screen.
		leaderboard.hide();
		game.stopGameMusic();
		ObjectHelper.deleteObject(game);
		game = null;
	}
	
	private void onOptions(CommonEvent event) throws Exception
	{
		// The pause here is matched by the unpause in onOptionsOK.
		game.pause();
		optionsDialog = new OptionsDialog();
		EventListenerInfo.addEventListener(optionsDialog, new bririvia.core.Class(CommonEvent.class), 5, _function_onOptionsOK);
		addScreen(optionsDialog);
	}
	
	private void onOptionsOK(CommonEvent event) throws Exception
	{
		ObjectHelper.deleteObject(optionsDialog);
		optionsDialog = null;
		game.unpause();
	}
	
	private void onGameInstructions(CommonEvent event) throws Exception
	{
		// Instructions shown now return through onInstructionsStart, which unpauses this same
		// round because game is still set.
		game.pause();
		showInstructions();
	}
	
	/**
	 * Only a round's power-up buttons open the leaderboard's power-up dialog, so a round is on.
	 */
	private void onPowerUpStartUsing(LeaderboardEvent event) throws Exception
	{
		game.pause();
	}
	
	private void onPowerUpInfoRequested(LeaderboardEvent event) throws Exception
	{
		// The answer is passed back by setting a field on the event rather than through a return
		// value.
		event.powerUpInfo = game.powerUpGetInfo(event.powerUpType);
	}
	
	/**
	 * A cancel comes with a count of 0.
	 */
	private void onPowerUpFinishedUsing(LeaderboardEvent event) throws Exception
	{
		// A cancel reports 0, so the round is told only about a real use.
		if(event.powerUpUseCount > 0)
			game.powerUpUsed(event.powerUpType, event.powerUpUseCount);
		// The round is unpaused on both paths, matching the pause in onPowerUpStartUsing.
		game.unpause();
	}
	
	/**
	 * The program has no ad or survey provider, so none is available.
	 */
	private void onAdRequested(LeaderboardEvent event) throws Exception
	{
		// The refusal is reported right away, inside the request's own handler.
		leaderboard.adRequestFinished(false);
	}
	
	private void onSurveyRequested(LeaderboardEvent event) throws Exception
	{
		leaderboard.surveyRequestFinished(false);
	}
	
	private void onCheatDetected(CheatDetectorEvent event) throws Exception
	{
		// Any type other than a time change is treated as a mouse-down report. A later event of
		// the same kind overwrites the earlier value, so only the last one reaches onRoundOver.
		if(event.cheatType == CheatDetectorEvent.TYPE_TIMECHANGE)
			cheatTimeDifference = event.timeDifference;
		else
			cheatMouseDownsTime = event.mouseDownsTime;
	}
}
