/*
 * Runs one round of a reaction game. After a random delay a lightning flash appears and fades, and
 * the player clicks the click detector to take a picture; the time from flash to click, less a
 * power-up credit, decides the score. startGame arms a one-shot timer for generateLightning, which
 * records the flash time and starts the timer that drives onLightningTime. onPlayPress stops the
 * stored timer, then timers run showResult, which grades the click, and showPlayAgain, which
 * reports it by event. A lightningStartTime of 0 marks a click before the flash.
 */
package com.miritia.spgames.lightning;

import com.miritia.leaderboard.PowerUp;
import com.miritia.leaderboard.PowerUpInfo;
import com.miritia.spgames.common.CommonEvent;
import com.miritia.spgames.common.InstructionsButton;
import com.miritia.spgames.common.OptionsButton;
import com.miritia.spgames.lightning.fonts.NGRound3;
import com.miritia.spgames.lightning.sounds.SoundCamera;
import com.miritia.spgames.lightning.sounds.SoundThunder;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.core.Hashtable;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.display.TimerEvent;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.ObfuscatedInt;
import bririvia.language.ObjectHelper;
import bririvia.sounds.SoundFile;
import bririvia.util.Dictionary;

public class Game extends com.miritia.spgames.common.Game{

	/**
	 * Assigned by _showStateContentByIndex; the constructor and round methods use them directly,
	 * so they must be set before those run.
	 */
	public Background background;
	public Text timeText;
	public ClickDetector clickDetector;
	public ResultDialog resultDialog;
	public PowerUp powerUpTimeButton;
	
	/**
	 * Current reaction time in milliseconds, read and written only through _get_time and _set_time
	 * so that timeText stays in step.
	 */
	private ObfuscatedInt internalTime=new ObfuscatedInt();
	/**
	 * Sum of the values passed to powerUpUsed; each unit subtracts Config.POWERUP_TIME ms from the
	 * measured time. Only the constructor zeroes it, so the sum carries over when startGame runs
	 * again.
	 */
	private int noOfTimePowerUpsUsed;
	
	private int score;
	/**
	 * Clock value at the flash, or 0 while this round has had no flash; powerUpUsed and showResult
	 * test for 0.
	 */
	private double lightningStartTime;
	private boolean isWin;
	private boolean isNicePicture;
	/**
	 * Holds the delay timer before the flash and the fade timer after it; onPlayPress stops
	 * whichever one is stored.
	 */
	private int timer;

	private SoundFile soundThunder;
	private SoundFile soundCamera;
	
	/**
	 * Relies on powerUpTimeButton and timeText already being assigned. The button stays disabled
	 * until startGame enables it, and the shown time starts at 0 ms.
	 */
	public Game()throws Exception{
		this.powerUpTimeButton._set_mouseEnabled(false);
		this._set_time(0);
		this.noOfTimePowerUpsUsed = 0;
		
		this.soundThunder = new SoundThunder();
		this.soundCamera = new SoundCamera();
		startGame();
	}
	
	/**
	 * Mirrors the value to timeText, e.g. "240 ms". Negative values show the same way, such as -30
	 * after three power-up units before the flash.
	 */
	public int _set_time(int value)throws Exception{
		this.internalTime.setValue(value);
		this.timeText._set_text(Integer.toString(value) + " ms");
		return value;
	}
	
	public int _get_time()throws Exception{
		return this.internalTime.getValue();
	}
	
	/**
	 * Describes the single power-up at index 0 with its dictionary label, the "#[TIME]" tag and
	 * Config.POWERUP_TIME; any other index gets null.
	 */
	public PowerUpInfo powerUpGetInfo(int powerUpIndex)throws Exception{
		if(powerUpIndex == 0){
			return new PowerUpInfo(Dictionary.getEntry("powerUpTime"),"#[TIME]",Config.POWERUP_TIME,-1);
		}
		else
			return null;
	}

	/**
	 * Before the flash the display updates at once, e.g. a total of 3 shows -30 ms. After the
	 * flash, onLightningTime and onPlayPress fold the total into the time they compute.
	 */
	public void powerUpUsed(int powerUpIndex, int value)throws Exception{
		this.noOfTimePowerUpsUsed += value;
		if(this.lightningStartTime==0){
			this._set_time(-this.noOfTimePowerUpsUsed*Config.POWERUP_TIME);
		}
	}
	
	/**
	 * Draws the delay from [1000, 20000) ms, e.g. Math.random() 0.5 gives 1000 + 0.5*19000 = 10500
	 * ms. The click listener is added before the timer starts, so a click during the wait is
	 * handled as an early shot.
	 */
	private void startGame()throws Exception{
		double interval = Config.LIGHTNING_MINTIME+Math.random()*(Config.LIGHTNING_MAXTIME-Config.LIGHTNING_MINTIME);
		this.lightningStartTime = 0;
		EventListenerInfo.addEventListener(this.clickDetector, new bririvia.core.Class(MouseEvent.class), 1, _function_onPlayPress);
		this.clickDetector._set_mouseCursor(3);
		this.powerUpTimeButton._set_mouseEnabled(true);
		this.timer = this.startTimer(this._function_generateLightning, interval, 1);
	}

	/**
	 * Runs when the delay ends. Replacing this.timer with the fade timer means a later click stops
	 * the fade, not the spent delay timer.
	 */
	private void generateLightning(TimerEvent te)throws Exception{
		this.lightningStartTime = this.getTime();
		this.background.showLightning(1);
		this.soundThunder.play();
		this.timer = this.startTimer(this._function_onLightningTime, 1.0, 0);
	}
	
	/**
	 * Each tick shows the elapsed time minus the power-up credit and fades linearly over
	 * Config.LIGHTNING_DURATION. At 100 ms the alpha is 1 - 100/400 = 0.75; from 400 ms on the
	 * value is clamped, so the strength stays 0 and Background hides the layers.
	 */
	private void onLightningTime(TimerEvent te)throws Exception{
		double time = getTime();
		double elapsedTime = time-this.lightningStartTime;
		this._set_time((int)(elapsedTime-this.noOfTimePowerUpsUsed*Config.POWERUP_TIME));
		double normalizedTime = elapsedTime/Config.LIGHTNING_DURATION;
		if(normalizedTime>1)
			normalizedTime = 1;
		this.background.showLightning(1-normalizedTime);
	}
	
	/**
	 * With no flash yet, lightningStartTime is 0, so the raw clock value is shown and showResult
	 * later treats the round as a failure. Removing the listener and disabling the button stops
	 * further clicks and power-up presses from reaching this round.
	 */
	private void onPlayPress(MouseEvent me)throws Exception{
		
		// Example: a click 250 ms after the flash with a power-up total of 1 gives 250 - 10 = 240.
		this._set_time((int)(this.getTime()-this.lightningStartTime-this.noOfTimePowerUpsUsed*Config.POWERUP_TIME));
		this.stopTimer(this.timer);
		EventListenerInfo.removeEventListener(this.clickDetector, new bririvia.core.Class(MouseEvent.class), 1, _function_onPlayPress);
		this.clickDetector._set_mouseCursor(1);
		this.powerUpTimeButton._set_mouseEnabled(false);
		this.soundCamera.play();
		this.stopGameMusic();
		
		this.startTimer(this._function_showResult, 1.0);
	}
	
	/**
	 * Score is Config.SCORE_BASE minus the time, floored at 0: 240 ms gives 760 and 1200 ms gives
	 * 0, while a negative time such as -30 gives 1030.
	 */
	private void showResult(TimerEvent te)throws Exception{
		this.score = Config.SCORE_BASE-this._get_time()*Config.SCORE_PERMILLISECOND;
		if(this.score<0) this.score=0;
		// A click before the flash overrides the computed score with 0.
		if(this.lightningStartTime==0)
		{
			this.isWin = false;
			this.isNicePicture = false;
			this.score = 0;
			this.resultDialog.showFailure();
		}
		else
		{
			// 299 ms counts as a nice picture; 300 ms or more still wins but shows the weaker
			// success.
			if(this._get_time()<Config.TIME_BADPICTURE)
			{
				this.isWin = true;
				this.isNicePicture = true;
				this.resultDialog.showSuccess(this._get_time());
			}
			else
			{
				this.isWin = true;
				this.isNicePicture = false;
				this.resultDialog.showSuccessBad(this._get_time());
			}
		}
		// Leaves the result on screen for Config.MESSAGE_ENDTIME before showPlayAgain runs.
		this.startTimer(this._function_showPlayAgain, Config.MESSAGE_ENDTIME, 1);
	}
	
	private void showPlayAgain(TimerEvent te)throws Exception{
		CommonEvent commonEvent = new CommonEvent(8);
		// Time is clamped at 0 for wins and replaced by 99999999 for losses, the moment name is
		// present only for a nice picture, and result is 1 or 0.
		commonEvent.result = Hashtable._newHashtable(new String[]{"win","time","score","kiipMomentName","result"}, new Object[]{this.isWin,this.isWin?((this._get_time()<0)?0:this._get_time()):99999999,this.score,this.isNicePicture?Config.KIIP_MOMENTNAME:null,isWin?1:0});
		EventListenerInfo.fireEvent(this, commonEvent);		
		
		this.resultDialog.showPlayAgain();
	}
	
	
	/**
	 * Function wrappers let timers, listeners and outside callers reach the round methods; the
	 * timer and mouse wrappers cast args[0], so another argument type throws.
	 */
	public Function _function_startGame = new Function(this)
	{
		public Object call(Object... args)throws Exception{
			startGame();
			return null;
		}
	};

	public Function _function_generateLightning = new Function(this)
	{
		public Object call(Object... args)throws Exception{
			generateLightning((TimerEvent)args[0]);
			return null;
		}
	};

	public Function _function_onLightningTime= new Function(this)
	{
		public Object call(Object... args)throws Exception{
			onLightningTime((TimerEvent)args[0]);
			return null;
		}
	};

	public Function _function_onPlayPress= new Function(this)
	{
		public Object call(Object... args)throws Exception{
			onPlayPress((MouseEvent)args[0]);
			return null;
		}
	};

	public Function _function_showResult= new Function(this)
	{
		public Object call(Object... args)throws Exception{
			showResult((TimerEvent)args[0]);
			return null;
		}
	};
	
	public Function _function_showPlayAgain= new Function(this)
	{
		public Object call(Object... args)throws Exception{
			showPlayAgain((TimerEvent)args[0]);
			return null;
		}
	};
	
	/**
	 * The 600/400 and 400/600 pairs match the two layouts below: case 0 centres the background at
	 * (300,200) and case 1 at (200,300).
	 */
	protected void _initializeStateInfos() {
		_stateInfos = new StateInfo[2];
		_stateInfos[0] = new StateInfo(0, null, -1, 600, 400, null);
		_stateInfos[1] = new StateInfo(0, null, -1, 400, 600, null);
		_totalStates = 1;
	}
	
	/**
	 * Rebuilds the children in a fixed depth order: background, clickDetector, powerUpTimeButton,
	 * a label, timeText, resultDialog and two buttons. clickDetector, powerUpTimeButton, timeText
	 * and resultDialog are kept and reinitialized when already assigned, so references the round
	 * methods hold survive a layout change; the rest are created anew.
	 */
	protected void _showStateContentByIndex(int nxFrameIndex) throws Exception
	{
		HashMap newNxDisplayObjects = new HashMap();
		
		int nxObjDepth = 0;
		TextAttributes nxTextAtt;
		SpriteAttributes nxObjSpAtt;
		
		switch(nxFrameIndex)
		{
			case 0:
			{
				// adding/updating Sprite : background at 0
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxSprite = this;
			    nxObjSpAtt.setX(300); nxObjSpAtt.setY(200);
			    nxObjSpAtt.setScreenAdjust(112);
			    _Game_sprite0 sprite0;
				sprite0 = new _Game_sprite0();
				// this.background points at the Background inside the new wrapper, and that inner
				// object is what the map stores.
				this.background = sprite0.background;
				newNxDisplayObjects.put("background", this.background);
				addChildAt(sprite0, nxObjDepth++);
				
				// adding/updating Sprite : clickDetector at 1
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxName = "clickDetector";
			    nxObjSpAtt.nxSprite = this;
			    nxObjSpAtt.setX(300); nxObjSpAtt.setY(200);
			    nxObjSpAtt.setScreenAdjust(112);
			    ClickDetector sprite1;
			    // The first build creates the child; later builds reinitialize the existing one
			    // and re-add it at the same depth.
			    if(this.clickDetector==null){
				    sprite1 = new ClickDetector();
					newNxDisplayObjects.put("clickDetector", sprite1);
					addChildAt(sprite1, nxObjDepth++);
			    }
			    else{
			    	sprite1 = this.clickDetector;
			    	sprite1._reinitializeVariables(true);
					newNxDisplayObjects.put("clickDetector", this.clickDetector);
					addChildAt(this.clickDetector, nxObjDepth++);
			    }
				this.clickDetector = sprite1;
				
				// adding/updating Sprite : powerUpTimeButton at 2
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxName = "powerUpTimeButton";
			    nxObjSpAtt.nxSprite = this;
			    nxObjSpAtt.setX(25); nxObjSpAtt.setY(25);
			    nxObjSpAtt.setScaleX(0.6); nxObjSpAtt.setScaleY(0.6);
			    nxObjSpAtt.setScreenAdjust(3);
			    nxObjSpAtt.setIsButton(true);
			    nxObjSpAtt.setStateName("time");
			    PowerUp sprite2;
			    if(this.powerUpTimeButton==null){
				    sprite2 = new PowerUp();
					newNxDisplayObjects.put("powerUpTimeButton", sprite2);
					addChildAt(sprite2, nxObjDepth++);
			    }
			    else{
			    	sprite2 = this.powerUpTimeButton;
			    	sprite2._reinitializeVariables(true);
					newNxDisplayObjects.put("powerUpTimeButton", this.powerUpTimeButton);
					addChildAt(this.powerUpTimeButton, nxObjDepth++);
			    }
				this.powerUpTimeButton = sprite2;
				
				// creating/updating text: at 3
				nxTextAtt = new TextAttributes();
		    	nxTextAtt.nxSprite = this;
		    	// The label sits 10 left of timeText; case 1 keeps the gap at 190 and 200.
		    	nxTextAtt.setX(290); nxTextAtt.setY(20);
		    	nxTextAtt.setScreenAdjust(2);
		    	nxTextAtt.setAlign(2);
		    	nxTextAtt.setValign(6);
		    	nxTextAtt.rightToLeftDictionaryLanguage = "a";
		    	TextFormat nxText_format3_0 = new TextFormat();
				nxText_format3_0.font = new NGRound3(false,false);
				nxText_format3_0.size = 20.0;
				nxText_format3_0.color = -1;
				nxText_format3_0.align = 2;
				nxText_format3_0.letterSpacing = 0.0;
				nxTextAtt.append( Dictionary.getEntry("resultTimeText"), nxText_format3_0 );
				TextFormat nxText_format3_1 = new TextFormat();
				nxText_format3_1.font = new NGRound3(false,false);
				nxText_format3_1.size = 20.0;
				nxText_format3_1.color = -1;
				nxText_format3_1.align = 2;
				nxText_format3_1.letterSpacing = 0.0;
				nxTextAtt.append( ":", nxText_format3_1 );
		    	addChildAt(new Text(), nxObjDepth++);
		    	
		    	// creating/updating text: timeText at 4
		    	nxTextAtt = new TextAttributes();
		    	nxTextAtt.nxName = "timeText";
		    	nxTextAtt.nxSprite = this;
		    	nxTextAtt.setX(300); nxTextAtt.setY(20);
		    	nxTextAtt.setScreenAdjust(2);
		    	nxTextAtt.setAlign(1);
		    	nxTextAtt.setValign(6);
		    	nxTextAtt.rightToLeftDictionaryLanguage = "a";
		    	TextFormat nxText_format4_0 = new TextFormat();
				nxText_format4_0.font = new NGRound3(false,false);
				nxText_format4_0.size = 20.0;
				nxText_format4_0.color = -1;
				nxText_format4_0.align = 1;
				nxText_format4_0.letterSpacing = 0.0;
				nxTextAtt.append( "0 ms", nxText_format4_0 );
				Text sprite4;
			    if(this.timeText==null){
				    sprite4 = new Text();
					newNxDisplayObjects.put("timeText", sprite4);
					addChildAt(sprite4, nxObjDepth++);
			    }
			    else{
			    	sprite4 = this.timeText;
			    	sprite4._reinitializeVariables(true);
					newNxDisplayObjects.put("timeText", this.timeText);
					addChildAt(this.timeText, nxObjDepth++);
			    }
				this.timeText = sprite4;
				
				// adding/updating Sprite : resultDialog at 5
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxName = "resultDialog";
			    nxObjSpAtt.nxSprite = this;
			    ResultDialog sprite5;
			    if(this.resultDialog==null){
				    sprite5 = new ResultDialog();
					newNxDisplayObjects.put("resultDialog", sprite5);
					addChildAt(sprite5, nxObjDepth++);
			    }
			    else{
			    	sprite5 = this.resultDialog;
			    	sprite5._reinitializeVariables(true);
					newNxDisplayObjects.put("resultDialog", this.resultDialog);
					addChildAt(this.resultDialog, nxObjDepth++);
			    }
				this.resultDialog = sprite5;
				
				// adding/updating Sprite : at 6
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxSprite = this;
			    // The options and instructions buttons sit 26.15 apart; case 1 places both 200
			    // further left for the 400-wide layout.
			    nxObjSpAtt.setX(583.45); nxObjSpAtt.setY(15);
			    nxObjSpAtt.setScreenAdjust(6);
			    OptionsButton sprite6;
				sprite6 = new OptionsButton();
				addChildAt(sprite6, nxObjDepth++);
				
				// adding/updating Sprite : at 7
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxSprite = this;
			    nxObjSpAtt.setX(557.3); nxObjSpAtt.setY(15);
			    nxObjSpAtt.setScreenAdjust(6);
			    InstructionsButton sprite7;
				sprite7 = new InstructionsButton();
				addChildAt(sprite7, nxObjDepth++);
				
				break;
			}
			case 1:
			{
				// adding/updating Sprite : background at 0
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxSprite = this;
			    // Same children as case 0, with the background and clickDetector scaled by 1.5.
			    nxObjSpAtt.setX(200); nxObjSpAtt.setY(300);
			    nxObjSpAtt.setScaleX(1.5); nxObjSpAtt.setScaleY(1.5);
			    nxObjSpAtt.setScreenAdjust(112);
			    _Game_sprite1 sprite0;
				sprite0 = new _Game_sprite1();
				this.background = sprite0.background;
				newNxDisplayObjects.put("background", this.background);
				addChildAt(sprite0, nxObjDepth++);
				
				// adding/updating Sprite : clickDetector at 1
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxName = "clickDetector";
			    nxObjSpAtt.nxSprite = this;
			    nxObjSpAtt.setX(200); nxObjSpAtt.setY(300);
			    nxObjSpAtt.setScaleX(1.5); nxObjSpAtt.setScaleY(1.5);
			    nxObjSpAtt.setScreenAdjust(112);
			    ClickDetector sprite1;
			    if(this.clickDetector==null){
				    sprite1 = new ClickDetector();
					newNxDisplayObjects.put("clickDetector", sprite1);
					addChildAt(sprite1, nxObjDepth++);
			    }
			    else{
			    	sprite1 = this.clickDetector;
			    	sprite1._reinitializeVariables(true);
					newNxDisplayObjects.put("clickDetector", this.clickDetector);
					addChildAt(this.clickDetector, nxObjDepth++);
			    }
				this.clickDetector = sprite1;
				
				// adding/updating Sprite : powerUpTimeButton at 2
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxName = "powerUpTimeButton";
			    nxObjSpAtt.nxSprite = this;
			    nxObjSpAtt.setX(25); nxObjSpAtt.setY(25);
			    nxObjSpAtt.setScaleX(0.6); nxObjSpAtt.setScaleY(0.6);
			    nxObjSpAtt.setScreenAdjust(3);
			    nxObjSpAtt.setIsButton(true);
			    nxObjSpAtt.setStateName("time");
			    PowerUp sprite2;
			    if(this.powerUpTimeButton==null){
				    sprite2 = new PowerUp();
					newNxDisplayObjects.put("powerUpTimeButton", sprite2);
					addChildAt(sprite2, nxObjDepth++);
			    }
			    else{
			    	sprite2 = this.powerUpTimeButton;
			    	sprite2._reinitializeVariables(true);
					newNxDisplayObjects.put("powerUpTimeButton", this.powerUpTimeButton);
					addChildAt(this.powerUpTimeButton, nxObjDepth++);
			    }
				this.powerUpTimeButton = sprite2;
				
				// creating/updating text: at 3
				nxTextAtt = new TextAttributes();
		    	nxTextAtt.nxSprite = this;
		    	nxTextAtt.setX(190); nxTextAtt.setY(20);
		    	nxTextAtt.setScreenAdjust(2);
		    	nxTextAtt.setAlign(2);
		    	nxTextAtt.setValign(6);
		    	nxTextAtt.rightToLeftDictionaryLanguage = "a";
		    	TextFormat nxText_format3_0 = new TextFormat();
				nxText_format3_0.font = new NGRound3(false,false);
				nxText_format3_0.size = 20.0;
				nxText_format3_0.color = -1;
				nxText_format3_0.align = 2;
				nxText_format3_0.letterSpacing = 0.0;
				nxTextAtt.append( Dictionary.getEntry("resultTimeText"), nxText_format3_0 );
				TextFormat nxText_format3_1 = new TextFormat();
				nxText_format3_1.font = new NGRound3(false,false);
				nxText_format3_1.size = 20.0;
				nxText_format3_1.color = -1;
				nxText_format3_1.align = 2;
				nxText_format3_1.letterSpacing = 0.0;
				nxTextAtt.append( ":", nxText_format3_1 );
		    	addChildAt(new Text(), nxObjDepth++);
		    	
		    	// creating/updating text: timeText at 4
		    	nxTextAtt = new TextAttributes();
		    	nxTextAtt.nxName = "timeText";
		    	nxTextAtt.nxSprite = this;
		    	nxTextAtt.setX(200); nxTextAtt.setY(20);
		    	nxTextAtt.setScreenAdjust(2);
		    	nxTextAtt.setAlign(1);
		    	nxTextAtt.setValign(6);
		    	nxTextAtt.rightToLeftDictionaryLanguage = "a";
		    	TextFormat nxText_format4_0 = new TextFormat();
				nxText_format4_0.font = new NGRound3(false,false);
				nxText_format4_0.size = 20.0;
				nxText_format4_0.color = -1;
				nxText_format4_0.align = 1;
				nxText_format4_0.letterSpacing = 0.0;
				nxTextAtt.append( "0 ms", nxText_format4_0 );
				Text sprite4;
			    if(this.timeText==null){
				    sprite4 = new Text();
					newNxDisplayObjects.put("timeText", sprite4);
					addChildAt(sprite4, nxObjDepth++);
			    }
			    else{
			    	sprite4 = this.timeText;
			    	sprite4._reinitializeVariables(true);
					newNxDisplayObjects.put("timeText", this.timeText);
					addChildAt(this.timeText, nxObjDepth++);
			    }
				this.timeText = sprite4;
				
				// adding/updating Sprite : resultDialog at 5
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxName = "resultDialog";
			    nxObjSpAtt.nxSprite = this;
			    ResultDialog sprite5;
			    if(this.resultDialog==null){
				    sprite5 = new ResultDialog();
					newNxDisplayObjects.put("resultDialog", sprite5);
					addChildAt(sprite5, nxObjDepth++);
			    }
			    else{
			    	sprite5 = this.resultDialog;
			    	sprite5._reinitializeVariables(true);
					newNxDisplayObjects.put("resultDialog", this.resultDialog);
					addChildAt(this.resultDialog, nxObjDepth++);
			    }
				this.resultDialog = sprite5;
				
				// adding/updating Sprite : at 6
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxSprite = this;
			    nxObjSpAtt.setX(383.45); nxObjSpAtt.setY(15);
			    nxObjSpAtt.setScreenAdjust(6);
			    OptionsButton sprite6;
				sprite6 = new OptionsButton();
				addChildAt(sprite6, nxObjDepth++);
				
				// adding/updating Sprite : at 7
				nxObjSpAtt = new SpriteAttributes();
			    nxObjSpAtt.nxSprite = this;
			    nxObjSpAtt.setX(357.3); nxObjSpAtt.setY(15);
			    nxObjSpAtt.setScreenAdjust(6);
			    InstructionsButton sprite7;
				sprite7 = new InstructionsButton();
				addChildAt(sprite7, nxObjDepth++);
				
				break;
			}
		}
		
		// Removes children above the last used depth from the top index down. For an index other
		// than 0 or 1 nothing is added, so every child is removed.
		while(this._get_noOfChildren() > nxObjDepth){
			ObjectHelper.deleteObject(this.getChildAt(_get_noOfChildren()-1));
		}
	
				
		// The name map now holds only the children registered in this build.
		this._nxDisplayObjects = newNxDisplayObjects;
	}
		
}
