/*
 * Event for mouse actions, with type ids 1 to 16 grouped as left, middle and right button down,
 * up, click and double click, then scroll, over, out and move, plus a scroll amount.
 */
package bririvia.controls;

import bririvia.core.Event;

public class MouseEvent extends Event {

	public static final int LEFTDOWN = 1;
	public static final int LEFTUP = 2;
	public static final int LEFTCLICK = 3;
	public static final int LEFTDOUBLECLICK = 4;

	/**
	 * The unprefixed aliases refer to the left-button types.
	 */
	public static final int DOWN = LEFTDOWN;
	public static final int UP = LEFTUP;
	public static final int CLICK = LEFTCLICK;
	public static final int DOUBLECLICK = LEFTDOUBLECLICK;

	public static final int MIDDLEDOWN = 5;
	public static final int MIDDLEUP = 6;
	public static final int MIDDLECLICK = 7;
	public static final int MIDDLEDOUBLECLICK = 8;

	public static final int RIGHTDOWN = 9;
	public static final int RIGHTUP = 10;
	public static final int RIGHTCLICK = 11;
	public static final int RIGHTDOUBLECLICK = 12;

	public static final int SCROLL = 13;

	public static final int OVER = 14;
	public static final int OUT = 15;
	public static final int MOVE = 16;

	public static final int _TOTAL_TYPES = 16;

	/**
	 * Wheel amount, set by the two-argument constructor and 0 otherwise.
	 */
	public double scroll;

	public MouseEvent(int type) {
		this(type, 0);
	}

	public MouseEvent(int type, double scroll) {
		super(type);
		this.scroll = scroll;
	}

}
