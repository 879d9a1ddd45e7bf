/*
 * Sets up the game's main object. It names the title, instructions and game screen classes, the
 * music and the two button sounds. It also defines two result rows, success-or-failure and elapsed
 * time. Each row has a formatter that turns its stored integer into display text through the
 * Function fields below.
 */
package com.miritia.spgames.lightning;

import com.miritia.leaderboard.ResultInfo;
import com.miritia.spgames.lightning.sounds.ButtonSoundClick;
import com.miritia.spgames.lightning.sounds.ButtonSoundOver;
import com.miritia.spgames.lightning.sounds.MusicGame;

import bririvia.core.Array;
import bririvia.language.Function;
import bririvia.language.IntArray;
import bririvia.util.Dictionary;

public class Main extends com.miritia.spgames.common.Main
{
	/**
	 * Adapts successFailedDisplayFunction to the Function call interface. args[0] and args[1] are
	 * cast to Integer and Boolean and then unboxed, so a null or wrongly typed argument throws.
	 */
	public Function _function_successFailedDisplayFunction = new Function(this)
	{
		@Override
		public Object call(Object... args) throws Exception
		{
			return Main.this.successFailedDisplayFunction((Integer) args[0], (Boolean) args[1]);
		}
	};
	/**
	 * Same adapter for timeDisplayFunction, with the same casts and unboxing.
	 */
	public Function _function_timeDisplayFunction = new Function(this)
	{
		@Override
		public Object call(Object... args) throws Exception
		{
			return Main.this.timeDisplayFunction((Integer) args[0], (Boolean) args[1]);
		}
	};

	public Main() throws Exception
	{
		titleClass=new bririvia.core.Class(Title.class);
		instructionsClass=new bririvia.core.Class(Instructions.class);
		gameClass=new bririvia.core.Class(Game.class);
		music=new MusicGame();
		buttonSoundClick=new ButtonSoundClick();
		buttonSoundOver=new ButtonSoundOver();
		// Called only after every class and sound field above has been assigned.
		initialize();
	}
	
	@Override
	protected Array<ResultInfo> getResultInfos() throws Exception
	{
		return Array._newArray(new ResultInfo[]{
			new ResultInfo(
				"result",
				Dictionary.getEntry("resultResultText"),
				true,
				IntArray._newArray(new int[]{1, 1, 1, 1}),
				true,
				_function_successFailedDisplayFunction
			),
			new ResultInfo(
				"time",
				Dictionary.getEntry("resultTimeText"),
				false,
				IntArray._newArray(new int[]{350, 300, 250, 200}),
				true,
				_function_timeDisplayFunction
			)
		});
	}
	
	public String successFailedDisplayFunction(int value, boolean isFinal) throws Exception
	{
		// 0 gives "-" on the final display and the failed text otherwise. 1 gives the success
		// text, and any other value gives an empty string.
		switch (value)
		{
			case 0:
				return isFinal ? "-" : Dictionary.getEntry("resultFailedText");
				
			case 1:
				return Dictionary.getEntry("resultSuccessText");
				
			default:
				return "";
		}
	}
	
	public String timeDisplayFunction(int value, boolean isFinal) throws Exception
	{
		String millisecondsString = null;
		
		//If time is nonexistent, return a dash
		if (value == 99999999)
		{
			return "-";
		}
		
		// The remainder is the millisecond part. For example, 12340 gives 340, while 12000 gives 0
		// and returns "12s".
		int milliseconds = value % 1000;
		
		if (milliseconds == 0)
		{
			return value / 1000 + "s";
		}
		else
		{
			// Adding 1000 forces four digits, so dropping the first leaves a zero-padded
			// three-digit part. For example, 5 becomes "1005" and then "005", giving 12005 as
			// "12.005s".
			millisecondsString = bririvia.language.String.substr(Integer.toString(milliseconds + 1000), 1);
			
			//Strip trailing zeros
			while (bririvia.language.String.equals(String.valueOf(millisecondsString.charAt(millisecondsString.length() - 1)), "0"))
			{
				millisecondsString = bririvia.language.String.substr(millisecondsString, 0, millisecondsString.length() - 1);
			}
			
			return value / 1000 + "." + millisecondsString + "s";
		}
	}
}
