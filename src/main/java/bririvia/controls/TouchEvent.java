/*
 * Event carrying a touch type constant and the IDs of the touches involved, dispatched per display
 * object.
 */
package bririvia.controls;

import bririvia.core.Array;
import bririvia.core.Event;

public class TouchEvent extends Event
{
	public TouchEvent(int type, Array<Integer> ids)
	{
		super(type);
		
		this.ids = ids;
	}
	
	
	
	//
	// Properties
	//
	
	public Array<Integer> ids;
	
	
	
	//
	// Constant types
	//
	
	public static final int DOWN = 1;
	/**
	 * The types are consecutive from DOWN = 1, so MOVE = 7.
	 */
	public static final int UP = DOWN + 1;
	public static final int CLICK = UP + 1;
	public static final int DOUBLECLICK = CLICK + 1;
	public static final int OVER = DOUBLECLICK + 1;
	public static final int OUT = OVER + 1;
	public static final int MOVE = OUT + 1;
	
	
	
	//
	// System
	//
	
	public static final int _TOTAL_TYPES = MOVE;
}
