/*
 * Event fired by CheatDetector; cheatType names the check, with timeDifference or mouseDownsTime
 * set to match.
 */
package bririvia.util;

import bririvia.core.Event;

public class CheatDetectorEvent extends Event {

	public static final int CHEATDETECTED = 1;

	public static final int TYPE_TIMECHANGE = 1;
	public static final int TYPE_FASTMOUSEDOWN = 2;

	public int cheatType;
	public double timeDifference;
	public double mouseDownsTime;

	CheatDetectorEvent(int type) {
		super(type);
	}

}
