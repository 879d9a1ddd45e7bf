/*
 * Event that Sprite fires after its current state variant changes.
 */
package bririvia.display;

import bririvia.core.Event;

public class SpriteEvent extends Event
{
	public static final int STATECHANGED = 1;
	
	public SpriteEvent(int type)
	{
		super(type);
	}
}
