/*
 * Holds tuning values as public static fields grouped by prefix: table, scroll, mastery levels,
 * results, mastery-up, power-up dialog and position.
 */
package com.miritia.leaderboard;

public class Config
{

	/**
	 * None of these fields is final, so any code can reassign them at run time and every reader
	 * sees the change.
	 */
	public static double TABLE_TABMOVETIME = 200.0;
	public static double TABLE_PLAYERMINWIDTH = 160.0;
	public static double TABLE_HEADINGMAXHEIGHT = 30.0;
	public static double TABLE_COLUMNPADDING = 10.0;
	public static double TABLE_ITEMHEIGHT = 66.0;
	public static double TABLE_ITEMSTARSMAXSCALE = 0.2;
	public static double TABLE_ITEMLOADPICTUREWAIT = 500.0;

	public static double TABLE_MOVETIME = 2000.0;
	public static double TABLE_MOVEFINISHTIME = 1000.0;
	public static double TABLE_MOVEFINISHSCALE = 1.1;

	public static double TABLE_LOADEXTRARECORDWAIT = 500.0;

	public static double SCROLL_BARRADIUS = 4.0;
	public static double SCROLL_BARCOLOR = -2147483648.0;
	public static double SCROLL_FLICKDECELERATION = 1000.0;
	public static double SCROLL_TOPLAYERTIME = 1000.0;

	public static double MASTERYLEVELS_HEADINGMAXHEIGHT = 40.0;
	public static double MASTERYLEVELS_COLUMNPADDING = 10.0;

	public static double RESULTS_NAMEPADDING = 10.0;
	public static double RESULTS_STARMOVETIME = 400.0;
	public static double RESULTS_STARSTARTROTATION = -360.0;
	public static double RESULTS_STARSTARTSCALE = 2.0;

	public static double MASTERYUP_MOVEWAIT = 1000.0;
	public static double MASTERYUP_MOVETIME = 500.0;
	public static double MASTERYUP_INCREASETIME = 300.0;

	public static double POWERUP_DIALOGSPACINGX = 80.0;
	public static double POWERUP_DIALOGSPACINGY = 90.0;
	/**
	 * The only int among the numeric values; all others are doubles.
	 */
	public static int POWERUP_DIALOGROWS = 2;

	/**
	 * BuyButton, CancelButton and CompleteSurveyButton assign the literal "a" themselves rather
	 * than reading this field, so changing it does not change them.
	 */
	public static String POSITION_RIGHTTOLEFTDICTIONARYLANGUAGE = "a";

}
