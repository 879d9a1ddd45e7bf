/*
 * Event carrying a key code and a character code, typed UP or DOWN, with _TOTAL_TYPES counting
 * those two.
 */
package bririvia.controls;

import bririvia.core.Event;

public class KeyboardEvent extends Event {

	public static final int UP = 1;
	public static final int DOWN = 2;

	public static final int _TOTAL_TYPES = 2;

	public int keyCode;
	public int charCode;

	public KeyboardEvent(int type, int keyCode, int charCode) {
		super(type);
		this.keyCode = keyCode;
		this.charCode = charCode;
	}
}
