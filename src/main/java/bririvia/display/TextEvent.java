/*
 * Event carrying a type code for text focus in, focus out or input.
 */
package bririvia.display;

import bririvia.core.Event;

public class TextEvent extends Event
{
	public static final int FOCUS_IN = 1;
	public static final int FOCUS_OUT = 2;
	public static final int INPUT = 3;
	
	public TextEvent(int type)
	{
		super(type);
	}
}
