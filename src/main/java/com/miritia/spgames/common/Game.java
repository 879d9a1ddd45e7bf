package com.miritia.spgames.common;

import com.miritia.leaderboard.PowerUpInfo;

import bririvia.display.Sprite;
import bririvia.sounds.Sound;

/**
 * A round. It starts Main.main.music looping when it is created; Main asks it about power-ups.
 */
public abstract class Game extends Sprite
{
	private Sound gameMusic;
	
	public Game() throws Exception
	{
		// Loops 0 repeats without end
		gameMusic = Main.main.music.play(0, 0);
	}
	
	public void stopGameMusic() throws Exception
	{
		gameMusic.stop();
	}
	
	/**
	 * The info the leaderboard's use-confirm shows for the power-up of this index.
	 */
	public abstract PowerUpInfo powerUpGetInfo(int powerUpIndex) throws Exception;
	
	/**
	 * Called once a use of value power-ups of this index is confirmed.
	 */
	public abstract void powerUpUsed(int powerUpIndex, int value) throws Exception;
}
