/*
 * Reports WebSocket activity as an Event whose type is one of four codes, with any received text
 * in message.
 */
package bririvia.net;

import bririvia.core.Event;

////////////////////////////////////////
// Class: bririvia.net.WebSocketEvent //
//////////////////////////////////

public class WebSocketEvent extends Event
{
	// Event Types
	public static final int CONNECTED = 1;
	public static final int MESSAGE = 2;
	public static final int CLOSED = 3;
	public static final int ERROR = 4;

	// Public Properties
	public String message;

	/**
	 * Only the type is set here, so message stays null until assigned.
	 */
	public WebSocketEvent(int type) {
		super(type);
	}

}
