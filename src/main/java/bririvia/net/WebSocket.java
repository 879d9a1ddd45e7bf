/*
 * Wraps a platform WebSocketConnector: connect creates it, then send and close forward to it.
 */
package bririvia.net;

import bririvia.platform.net.WebSocketConnector;

public class WebSocket{
	private WebSocketConnector _webSocketConnector = null;

	public void connect(String url)
	{
		_webSocketConnector = new WebSocketConnector(this);
		_webSocketConnector.connect(url);
	}


	/**
	 * Needs connect first, since the connector is null until then.
	 */
	public void send(String message) {
		_webSocketConnector.send(message);
	}

	public void close() {
		_webSocketConnector.close();
	}
}
