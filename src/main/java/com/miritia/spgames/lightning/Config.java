/*
 * Static tuning values: the lightning delay range and fade length in milliseconds, the
 * nice-picture threshold, scoring, the message delay and the time power-up size.
 */
package com.miritia.spgames.lightning;

public class Config {

	public static double LIGHTNING_MINTIME = 1000;
	public static double LIGHTNING_MAXTIME = 20000;
	
	
	public static double LIGHTNING_DURATION = 400;
	public static double TIME_BADPICTURE = 300;
	
	public static int SCORE_BASE = 1000;
	public static int SCORE_PERMILLISECOND = 1;
	
	public static double MESSAGE_ENDTIME = 1000;

	public static String KIIP_MOMENTNAME = "taking a nice picture";

	public static int POWERUP_TIME = 10; //in negative values
	
}
