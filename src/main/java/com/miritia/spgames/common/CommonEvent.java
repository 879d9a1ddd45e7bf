package com.miritia.spgames.common;

import bririvia.core.Event;
import bririvia.core.Hashtable;

/**
 * Event of the game's screens, told apart by type: 1 start, 2 leaderboard, 3 more games (Title),
 * 4 options, 6 instructions (the round's corner buttons), 5 options OK (OptionsDialog), 7 the
 * instructions' Start, 8 round over, 9 play again, 10 home (the round).
 */
public class CommonEvent extends Event
{
	/**
	 * Set for type 8 only: win, time, score, kiipMomentName and result of the round.
	 */
	public Hashtable<Object> result;
	
	public CommonEvent(int type)
	{
		super(type);
	}
}
