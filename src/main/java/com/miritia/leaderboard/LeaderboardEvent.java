package com.miritia.leaderboard;

import bririvia.core.Event;

/**a class that is used to extend the Event class with more data */
public class LeaderboardEvent extends Event{
	//specific events
	public final static int SHOWFINISHED=1;
	public final static int SUBMITFINISHED=2;
	public final static int SIGNINFINISHED=3;
	public final static int SIGNOUTFINISHED=4;
	public final static int MASTERYUP=5;
	public final static int COINSCHANGED=6;
	public final static int TABLECLOSED=7;
	public final static int POWERUP_STARTUSING=8;
	public final static int POWERUP_INFOREQUESTED=9;
	public final static int POWERUP_FINISHEDUSING=10;
	public final static int AD_REQUESTED=11;
	public final static int SURVEY_REQUESTED=12;
	
	//variables to hold additional info //masteryup event
	public int masteryLevel;
	public int grandMasteryLevel;
	
	//coinschange
	public int coins;
	
	//powerups
	public int powerUpType;
	public int powerUpUseCount;
	public PowerUpInfo powerUpInfo;
	
	/**creates an event of the given type */
	public LeaderboardEvent(int eventType) throws Exception {
		// eventType should be one of the codes above; the extra fields start at 0 or null and must
		// be set after construction for the types using them.
		super(eventType);
	}
}
