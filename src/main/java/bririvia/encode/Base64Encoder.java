/*
 * Converts between Bytes and Base64 text with java.util.Base64; decode throws
 * IllegalArgumentException when the text is malformed.
 */
package bririvia.encode;

import java.util.Base64;

import bririvia.core.Bytes;

/**
 * Standard Base64 (RFC 4648 alphabet, with padding).
 */
public class Base64Encoder {

	public static String encode(Bytes bytes) {
		return Base64.getEncoder().encodeToString(bytes._bytes);
	}

	public static Bytes decode(String text) {
		return new Bytes(Base64.getDecoder().decode(text));
	}

}
