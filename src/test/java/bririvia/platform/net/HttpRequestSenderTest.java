/*
 * Runs HttpRequest against an HttpServer inside the same JVM, bound to a free loopback port that
 * is created again for each test. One context echoes the request body, and another returns a
 * Latin-1 body that declares its charset. The send helper listens for every HttpEvent type and
 * blocks until the first event arrives. The tests then check how form parameters are encoded and
 * how a reply is decoded.
 */
package bririvia.platform.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import bririvia.core.Hashtable;
import bririvia.encode.UrlEncoder;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.net.HttpEvent;
import bririvia.net.HttpRequest;

public class HttpRequestSenderTest {

	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and base is built from that port once the
		// server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Echoes the form body it receives.
		server.createContext("/echo", exchange -> {
			// The response length is sent before the body is written, as HttpServer requires, and
			// close ends the exchange.
			byte[] body = exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.createContext("/latin1", exchange -> {
			// In ISO-8859-1 the é is one byte, so reading these four bytes as UTF-8 would not give
			// "café". Only the declared charset gives it.
			byte[] body = "café".getBytes(StandardCharsets.ISO_8859_1);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server without waiting for exchanges still in progress.
		server.stop(0);
	}

	private static HttpEvent send(HttpRequest request) throws Exception {
		// The listener may run on a thread other than the test's, so the events go into a
		// thread-safe queue that the test blocks on.
		BlockingQueue<HttpEvent> events = new LinkedBlockingQueue<HttpEvent>();
		Function listener = new Function() {
			public Object call(Object... args) {
				events.add((HttpEvent) args[0]);
				return null;
			}
		};
		// The loop covers every event number from REQUEST_ERROR to COMPLETE, so an error arrives
		// as an event and fails the type check instead of leaving the wait to time out.
		for (int type = HttpEvent.REQUEST_ERROR; type <= HttpEvent.COMPLETE; type++) {
			EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), type, listener);
		}
		request.send();
		// If no event arrives within ten seconds, poll returns null and the test fails on the next
		// line.
		HttpEvent event = events.poll(10, TimeUnit.SECONDS);
		assertEquals(HttpEvent.COMPLETE, event._get_type());
		return event;
	}

	@Test
	public void formParametersAreEncodedAndANullValueIsLeftOut() throws Exception {
		Hashtable<String> parameters = new Hashtable<String>();
		// Form encoding turns & into %26, = into %3D and the space into +, so the value cannot
		// split the body apart.
		parameters._set("name", "a&b=c d");
		// Characters are encoded as UTF-8 bytes: é is C3 A9 and 日 is E6 97 A5.
		parameters._set("text", "é日");
		parameters._set("facebookUserID", null);
		HttpRequest request = new HttpRequest();
		request.setPost(base + "/echo", parameters);

		String body = send(request)._get_response().getContentAsString();

		// The parameter whose value is null is not sent, so only two pairs are separated by &.
		assertEquals(2, body.split("&").length);
		assertTrue(body.contains("name=a%26b%3Dc+d"));
		assertTrue(body.contains("text=%C3%A9%E6%97%A5"));
		// Share reads the picture upload's reply the same way.
		Hashtable<String> decoded = UrlEncoder.decodeParameters(body);
		assertEquals("a&b=c d", decoded._get("name"));
		assertEquals("é日", decoded._get("text"));
	}

	@Test
	public void aReplyIsDecodedInTheCharsetItDeclares() throws Exception {
		HttpRequest request = new HttpRequest();
		request.setGet(base + "/latin1");
		// The reply declares ISO-8859-1, and this check passes only if that declared charset is
		// used to decode it.
		assertEquals("café", send(request)._get_response().getContentAsString());
	}

}
