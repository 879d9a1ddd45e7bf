/*
 * Event holding a type code and a related display object. DisplayObjectContainer fires the child
 * and parent types, passing the other side of the change as displayObject.
 */
package bririvia.display;

import bririvia.core.Event;

public class DisplayObjectEvent extends Event
{
	public static final int CHILDADDED = 1;
	public static final int CHILDREMOVED = 2;
	
	public static final int ADDEDTOPARENT = 3;
	public static final int REMOVEDFROMPARENT = 4;
	
	public static final int ADDEDTOSCREEN = 5;
	public static final int REMOVEDFROMSCREEN = 6;
	
	public static final int DRAG_STARTED = 7;
	public static final int DRAG_MOVED = 8;
	public static final int DRAG_FINISHED = 9;
	
	public DisplayObject displayObject;
	
	public DisplayObjectEvent(int type)
	{
		this(type, null);
	}
	
	public DisplayObjectEvent(int type, DisplayObject displayObject)
	{
		super(type);
		
		this.displayObject = displayObject;
	}
}
