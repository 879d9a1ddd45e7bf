/*
 * Reports the end of an HTTP request as an Event whose type is one of three error codes or
 * COMPLETE, with the response in _response.
 */
package bririvia.net;

import bririvia.core.Event;

/////////////////////////////
// Class: bririvia.net.HttpEvent //
/////////////////////////

public class HttpEvent extends Event
{

	// Error Types
	public static final int REQUEST_ERROR = 1;
	public static final int NETWORK_ERROR = 2;
	public static final int HTTP_ERROR = 3;
	
	// Complete
	public static final int COMPLETE = 4;
	
	
	// The HTTP response
	public HttpResponse _response;
	
	
	/*

	Constructor
	-----------

	*/
	
	public HttpEvent(int type)
	{
		super(type);
	}
	
	
	/*

	Getters
	-------

	*/
	
	/* internal */ public HttpResponse _get_response()
	{
		// Stays null unless _response is assigned, since the constructor sets only the type.
		return _response;
	}

}
