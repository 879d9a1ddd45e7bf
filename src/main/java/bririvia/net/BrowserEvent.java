/*
 * Carries a browser message as an Event: the type code, where only MESSAGE is defined, plus the
 * sender's origin and data.
 */
package bririvia.net;

import bririvia.core.Event;

/////////////////////////////////
// Class: bririvia.net.BrowserEvent //
///////////////////////////////

public class BrowserEvent extends Event
{

	// Event Types
	public static final int MESSAGE = 1;
	
	// Public Properties
	public String origin;
	public Object data;
	
	
	/*

	Internal
	--------

	*/
	

	public BrowserEvent(int type)
	{
		super(type);
	}

}
