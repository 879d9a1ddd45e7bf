/*
 * Runs one client WebSocket connection on its own thread. connect stores the URL and starts the
 * thread, whose run opens a plain or TLS socket, performs the HTTP upgrade handshake, then reads
 * frames until the stream ends or a close frame arrives. Outgoing bytes pass through a Sender
 * thread that copies them from a pipe onto the socket, so send and the ping timer never write to
 * the socket directly. A timer task pings a silent connection and closes it when no pong follows,
 * and every event reaches the WebSocket's listeners on the Swing event thread.
 */
package bririvia.platform.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.SwingUtilities;

import bririvia.language.EventListenerInfo;
import bririvia.net.WebSocket;
import bririvia.net.WebSocketEvent;

public class WebSocketConnector extends Thread {

	private WebSocket webSocket;
	private String url;
	private Socket socket;
	private BufferedOutputStream socketOutputStream;
	private BufferedInputStream socketInputStream;
	private Sender sender;
	/**
	 * Set by close or by a received close frame; when true, an exception that ends run is treated
	 * as expected and event 4 is not fired.
	 */
	private boolean closed;
	private SendPingTimerTask sendPingTimerTask;
	private Timer sendPingTimer;

	/**
	 * All three are milliseconds: the timer task runs every second, pings after 20000 ms without
	 * any received frame, and closes 5000 ms after an unanswered ping.
	 */
	private static final int CHECKSENDPINGINTERVAL = 1000;
	private static final int NORECEIVESENDPINGTIME = 20000;
	private static final int MAXWAITPONGTIME = 5000;

	public WebSocketConnector(WebSocket webSocket) {
		this.webSocket = webSocket;
		closed = false;
	}

	/**
	 * Call once only, since Thread.start throws if the thread was already started.
	 */
	public void connect(String url) {
		this.url = url;
		this.start();
	}

	public void run() {

		Matcher matcher = Pattern.compile("(.*?)://([^/:]+)(:(\\d+))?(/.*)?").matcher(url);
		matcher.find();

		try {
			String protocol = matcher.group(1);
			String host = matcher.group(2);
			String portStr = matcher.group(4);
			String path = matcher.group(5);
			if (path == null || path.length() == 0) {
				path = "/";
			}
			SocketFactory socketFactory;
			int port;
			// The scheme picks the factory and a default port of 80 or 443, which an explicit port
			// overrides; any other scheme throws.
			if (protocol.equals("ws")) {
				socketFactory = SocketFactory.getDefault();
				port = 80;
			} else if (protocol.equals("wss")) {
				socketFactory = SSLSocketFactory.getDefault();
				port = 443;
			} else {
				throw new Exception();
			}
			if (portStr != null && portStr.length() > 0) {
				port = Integer.parseInt(portStr);
			}
			socket = socketFactory.createSocket(host, port);
			socketOutputStream = new BufferedOutputStream(socket.getOutputStream());
			socketInputStream = new BufferedInputStream(socket.getInputStream());

			// The upgrade must succeed before the sender starts and event 1 fires, so no frame is
			// written ahead of the handshake.
			doHandshake(host, path, port);

			startSendingMessages();
			fireEvent(new WebSocketEvent(1));

			sendPingTimerTask = new SendPingTimerTask(this);
			sendPingTimer = new Timer();
			sendPingTimer.scheduleAtFixedRate(sendPingTimerTask, 0, CHECKSENDPINGINTERVAL);

			// Blocks until the stream ends, a close frame arrives, or a read fails, for example
			// when close shuts the socket from another thread.
			receiveMessages();
		} catch (Exception ex) {
			if (!closed) {
				ex.printStackTrace();
				fireEvent(new WebSocketEvent(4));
			}
		}

		// Cleanup runs whichever way the receive loop ended, then event 3 fires.
		if (sendPingTimer != null) {
			sendPingTimer.cancel();
		}
		if (sender != null) {
			sender.close();
		}
		try { socket.close(); } catch (Exception ex2) {}
		fireEvent(new WebSocketEvent(3));
		// Queued after event 3 on the same Swing queue, so listeners still receive that event
		// before they are removed.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					EventListenerInfo.removeAllEventListeners(webSocket);
				} catch (Exception ex) {
				}
			}
		});
	}

	/**
	 * A missing Sec-WebSocket-Accept header leaves serverAccept null, and equalsIgnoreCase(null)
	 * is false, so the handshake fails the same way as a wrong value.
	 */
	private void doHandshake(String host, String path, int port) throws Exception {
		String key = generateKey(16);
		String accept = getAcceptValue(key);

		BufferedWriter socketWriter = new BufferedWriter(new OutputStreamWriter(socketOutputStream, "utf-8"));
		socketWriter.write("GET " + path + " HTTP/1.1\r\n");
		socketWriter.write("Host: " + host + ":" + port + "\r\n");
		socketWriter.write("Upgrade: websocket\r\n");
		socketWriter.write("Connection: Upgrade\r\n");
		socketWriter.write("Sec-WebSocket-Key: " + key + "\r\n");
		socketWriter.write("Sec-WebSocket-Version: 13\r\n\r\n");
		socketWriter.flush();

		String serverAccept = null, line;
		Pattern pattern = Pattern.compile("\\s*(.*?)\\s*:\\s*(\\S+)");
		// The blank line ends the headers; any frame bytes after it stay in socketInputStream for
		// receiveMessages.
		while ((line = readHeaderLine(socketInputStream)) != null) {
			if (line.length() == 0) {
				break;
			} else {
				Matcher matcher = pattern.matcher(line);
				if (matcher.find() && matcher.group(1).equalsIgnoreCase("Sec-WebSocket-Accept")) {
					serverAccept = matcher.group(2);
				}
			}
		}

		if (!accept.equalsIgnoreCase(serverAccept)) {
			throw new Exception();
		}
	}

	/**
	 * Reads one byte at a time from the shared buffered stream so nothing past the line is
	 * consumed. Returns null only when the stream ends before any byte; a trailing carriage return
	 * is dropped.
	 */
	private String readHeaderLine(BufferedInputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1 && b != '\n') {
			buf.write(b);
		}
		if (b == -1 && buf.size() == 0) {
			return null;
		}
		byte[] bytes = buf.toByteArray();
		int len = bytes.length;
		if (len > 0 && bytes[len - 1] == '\r') {
			len--;
		}
		return new String(bytes, 0, len, "utf-8");
	}

	/**
	 * The handshake key: length random bytes, base64 encoded.
	 */
	private String generateKey(int length) {
		byte[] keyBytes = new byte[length];
		// 16 random bytes encode to a 24-character base64 key.
		new SecureRandom().nextBytes(keyBytes);
		return Base64.getEncoder().encodeToString(keyBytes);
	}

	/**
	 * The expected reply is the base64 SHA-1 of the key joined with the protocol's fixed GUID; the
	 * 20-byte digest gives 28 characters.
	 */
	private String getAcceptValue(String key) throws Exception {
		return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("utf-8")));
	}

	/**
	 * Any failure, including a call before run has created the sender, fires event 4 instead of
	 * throwing.
	 */
	public void send(String s) {
		try {
			sender.sendMessageFrame(s);
		} catch (Exception ex) {
			fireEvent(new WebSocketEvent(4));
		}
	}

	/**
	 * Can be called from any thread, including the ping timer. closed is set before the socket
	 * closes so the resulting read failure in run does not fire event 4.
	 */
	public void close() {
		closed = true;
		if (sendPingTimer != null) {
			sendPingTimer.cancel();
		}
		if (sender != null) {
			sender.close();
		}
		try { socket.close(); } catch (Exception ex2) {}
	}

	/**
	 * Every frame resets the silence clock. Text and continuation frames append to sb until a
	 * frame with the final bit: "Hel" without it, then "lo" with it, gives one event 2 carrying
	 * "Hello".
	 */
	private void receiveMessages() throws Exception {

		Frame frame;
		StringBuffer sb = null;

		while ((frame = Frame.readNextFrame(socketInputStream)) != null) {
			sendPingTimerTask.updateLastReceiveTime();
			if (frame.getIsPing()) {
				sender.sendPongFrame(frame);
			} else if (frame.getIsPong()) {
				sendPingTimerTask.pongReceived();
			} else {
				if (frame.getIsClose()) {
					closed = true;
					break;
				} else {
					if (sb == null) {
						sb = new StringBuffer();
					}
					sb.append(frame.getPayloadAsString());
					if (frame.getIsFinal()) {
						WebSocketEvent e = new WebSocketEvent(2);
						e.message = sb.toString();
						fireEvent(e);
						sb = null;
					}
				}
			}
		}
	}

	private void startSendingMessages() throws Exception {
		sender = new Sender(socketOutputStream);
		sender.start();
	}

	/**
	 * The pipe decouples callers from the socket; sendBytes is synchronized so a ping from the
	 * timer and a message from send never interleave their bytes.
	 */
	private static class Sender extends Thread {

		private BufferedOutputStream outputStream;
		private BufferedInputStream inputStream;
		private BufferedOutputStream socketOutputStream;

		public Sender(BufferedOutputStream socketOutputStream) throws Exception {
			PipedOutputStream pipedOutputStream = new PipedOutputStream();
			PipedInputStream pipedInputStream = new PipedInputStream(pipedOutputStream);
			outputStream = new BufferedOutputStream(pipedOutputStream);
			inputStream = new BufferedInputStream(pipedInputStream);
			this.socketOutputStream = socketOutputStream;
		}

		/**
		 * Copies up to 1024 bytes at a time and flushes each chunk; ends when the pipe is closed
		 * or a socket write fails.
		 */
		public void run() {
			byte[] buffer = new byte[1024];
			int length;
			try {
				while ((length = inputStream.read(buffer)) != -1) {
					socketOutputStream.write(buffer, 0, length);
					socketOutputStream.flush();
				}
			} catch (Exception ex) {
			}
		}

		public void sendPongFrame(Frame frame) throws Exception {
			// 0x8a sets the final bit and the pong opcode, reusing the ping's length byte and
			// payload unchanged.
			frame.bytes[0] = (byte)0x8a;
			sendFrame(frame);
		}

		public void sendPingFrame() throws Exception {
			// Final bit with the ping opcode, then a zero length byte: no mask bit and an empty
			// payload.
			byte[] data = { (byte)0x89, (byte)0 };
			sendBytes(data, data.length);
		}

		public void sendMessageFrame(String message) throws Exception {
			sendFrame(Frame.createMessageFrame(message));
		}

		public void sendFrame(Frame frame) throws Exception {
			sendBytes(frame.bytes, frame.bytesLength);
		}

		public synchronized void sendBytes(byte[] data, int length) throws Exception {
			outputStream.write(data, 0, length);
			outputStream.flush();
		}

		/**
		 * Closing the pipe makes Sender.run's read return or fail, which ends that thread.
		 */
		public void close() {
			try { outputStream.close(); } catch (Exception ex1) {}
			try { inputStream.close(); } catch (Exception ex2) {}
		}
	}

	/**
	 * bytes holds the header followed by the payload; bytesLength counts the bytes used, and the
	 * payload is the last payloadLength of them.
	 */
	private static class Frame {

		public static final byte OPTCODE_CONTINUATION = 0x00;
		public static final byte OPTCODE_TEXT = 0x01;
		public static final byte OPTCODE_BINARY = 0x02;
		public static final byte OPTCODE_CLOSE = 0x08;
		public static final byte OPTCODE_PING = 0x09;
		public static final byte OPTCODE_PONG = 0x0a;

		public byte[] bytes;
		public int bytesLength;
		public boolean masked;
		public int payloadLength;

		public Frame(byte[] bytes, int bytesLength, boolean masked, int payloadLength) {
			this.bytes = bytes;
			this.bytesLength = bytesLength;
			this.masked = masked;
			this.payloadLength = payloadLength;
		}

		public boolean getIsFinal() {
			// The high bit of the first byte is the final flag; its low four bits are the opcode
			// tested below.
			return (bytes[0] & 0x80) == 0x80;
		}

		public boolean getIsPing() {
			return (bytes[0] & 0x0f) == OPTCODE_PING;
		}

		public boolean getIsPong() {
			return (bytes[0] & 0x0f) == OPTCODE_PONG;
		}

		public boolean getIsClose() {
			return (bytes[0] & 0x0f) == OPTCODE_CLOSE;
		}

		public String getPayloadAsString() {
			try {
				return new String(bytes, bytesLength - payloadLength, payloadLength, "utf-8");
			} catch (Exception ex) {
				return null;
			}
		}

		/**
		 * Reads two header bytes, then 2 or 8 more when the 7-bit length is 126 or 127, then 4
		 * mask bytes if the mask bit is set, then the payload. Returns null when the stream ends
		 * partway through.
		 */
		public static Frame readNextFrame(BufferedInputStream inputStream) throws Exception {
			byte[] bytes = new byte[1024];
			int bytesLength, payloadLen;
			boolean masked;

			if ((bytesLength = fillBufferTo(inputStream, bytes, 0, 2)) == -1) {
				return null;
			}
			payloadLen = bytes[1] & 0x7f;
			int l = 2;
			if (payloadLen == 126) {
				if ((bytesLength = fillBufferTo(inputStream, bytes, bytesLength, 4)) == -1) {
					return null;
				}
				// Masking with 0xffff reads the 16-bit length as unsigned: bytes 0x01 0x00 give
				// 256, so with l = 4 the frame needs 260 bytes.
				payloadLen = ByteBuffer.wrap(bytes, 2, 2).getShort() & 0xffff;
				l = 4;
			} else if (payloadLen == 127) {
				if ((bytesLength = fillBufferTo(inputStream, bytes, bytesLength, 10)) == -1) {
					return null;
				}
				long longPayloadLen = ByteBuffer.wrap(bytes, 2, 8).getLong();
				// The header is at most 14 bytes, so this bound keeps l + payloadLen from
				// overflowing an int.
				if (longPayloadLen < 0 || longPayloadLen > Integer.MAX_VALUE - 14) {
					throw new Exception();
				}
				payloadLen = (int)longPayloadLen;
				l = 10;
			}

			masked = (bytes[1] & 0x80) == 0x80;
			if (masked) {
				if ((bytesLength = fillBufferTo(inputStream, bytes, bytesLength, l + 4)) == -1) {
					return null;
				}
				l = l + 4;
			}

			bytes = extendBuffer(bytes, bytesLength, l + payloadLen);

			if ((bytesLength = fillBufferTo(inputStream, bytes, bytesLength, l + payloadLen)) == -1) {
				return null;
			}

			return new Frame(bytes, bytesLength, masked, payloadLen);
		}

		/**
		 * Asks only for the bytes still missing, so it never reads into the next frame. Returns
		 * the new count, or -1 if the stream ends first.
		 */
		private static int fillBufferTo(BufferedInputStream inputStream, byte[] bytes, int bytesLength, int len) throws Exception {
			if (bytesLength >= len) {
				return bytesLength;
			}
			int length, l = bytesLength;
			while ((length = inputStream.read(bytes, l, len - l)) != -1) {
				l += length;
				bytesLength += length;
				if (bytesLength >= len) {
					return bytesLength;
				}
			}
			return -1;
		}

		/**
		 * Returns the same array when it is large enough; otherwise copies the first bytesLength
		 * bytes into a new array of exactly len.
		 */
		private static byte[] extendBuffer(byte[] bytes, int bytesLength, int len) {
			if (bytes.length >= len) {
				return bytes;
			}
			byte[] newBytes = new byte[len];
			for (int i = 0; i < bytesLength; ++i) {
				newBytes[i] = bytes[i];
			}
			return newBytes;
		}

		/**
		 * Builds a final, masked text frame. A 300-byte message needs the 2-byte length form: l =
		 * 4, an array of 308, bytes[1] = 0x80 | 126, then 0x01 and 0x2c.
		 */
		public static Frame createMessageFrame(String message) {

			try {

				byte[] utf8Bytes = message.getBytes("utf-8");
				int payloadLen = utf8Bytes.length;
				byte[] bytes;

				int l = 2;
				if (payloadLen <= 125) {
					l = 2;
				} else if (payloadLen <= 65535) {
					l = 4;
				} else {
					l = 10;
				}
				bytes = new byte[l + 4 + payloadLen];

				// 0x81 is the final bit plus the text opcode; 0x80 is the mask bit, which the
				// length is ORed into.
				bytes[0] = (byte)0x81;
				bytes[1] = (byte)0x80;

				if (payloadLen <= 125) {
					bytes[1] |= payloadLen;
				} else if (payloadLen <= 65535) {
					bytes[1] |= 126;
					bytes[2] = (byte)(payloadLen >> 8);
					bytes[3] = (byte)(payloadLen & 0x00ff);
				} else {
					bytes[1] |= 127;
					// The length is an int, so the upper four of the eight length bytes are zero.
					bytes[2] = bytes[3] = bytes[4] = bytes[5] = (byte)0;
					bytes[6] = (byte)(payloadLen >> 24);
					bytes[7] = (byte)(payloadLen >> 16);
					bytes[8] = (byte)(payloadLen >> 8);
					bytes[9] = (byte)(payloadLen & 0x00ff);
				}

				for (int i = 0; i < 4; ++i) {
					bytes[l + i] = (byte)Math.floor(Math.random() * 256);
				}

				for (int i = 0; i < payloadLen; ++i) {
					// Payload byte i is XORed with mask byte i % 4, the four bytes just before the
					// payload.
					bytes[l + 4 + i] = (byte)(utf8Bytes[i] ^ bytes[l + (i % 4)]);
				}

				return new Frame(bytes, bytes.length, true, payloadLen);

			} catch (Exception ex) {
				return null;
			}
		}
	}

	/**
	 * sendPingTime of 0 means no ping is outstanding. After 20000 ms without a frame a ping is
	 * sent; any later frame resets lastReceiveTime, but only a pong clears sendPingTime, and
	 * without one the connector closes 5000 ms after the ping.
	 */
	private class SendPingTimerTask extends TimerTask {

		public WebSocketConnector webSocketConnector;
		public long lastReceiveTime;
		private long sendPingTime;

		public SendPingTimerTask(WebSocketConnector webSocketConnector) {
			this.webSocketConnector = webSocketConnector;
			lastReceiveTime = (new Date()).getTime();
			sendPingTime = 0;
		}

		public void updateLastReceiveTime() {
			lastReceiveTime = (new Date()).getTime();
		}

		public void pongReceived() {
			sendPingTime = 0;
		}

		public void run() {
			long now = (new Date()).getTime();
			if (sendPingTime == 0) {
				if (now - lastReceiveTime >= NORECEIVESENDPINGTIME) {
					sendPingTime = now;
					try {
						webSocketConnector.sender.sendPingFrame();
					} catch (Exception ex) {
					}
				}
			} else {
				if (now - sendPingTime >= MAXWAITPONGTIME) {
					webSocketConnector.close();
				}
			}
		}
	}

	/**
	 * Listeners run on the Swing event thread in the order events are posted; an exception from a
	 * listener is printed and does not reach the network thread.
	 */
	private void fireEvent(final WebSocketEvent webSocketEvent) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					EventListenerInfo.fireEvent(webSocket, webSocketEvent);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}
