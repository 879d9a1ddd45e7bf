/*
 * Parses JSON by recursive descent over one string, with a single shared cursor, index. decode
 * makes a one-off instance, reads one value, then rejects anything but whitespace after it.
 * readValue picks a reader from the value's first character, and readObject and readArray call
 * back into readValue for each member, so nesting depth follows the call stack. Each reader starts
 * at its value's first character and leaves index just past its last one. peek, expect and error
 * report failures at the current index.
 */
package bririvia.encode;

import bririvia.core.Array;
import bririvia.core.Hashtable;

/**
 * Reads JSON text into bririvia values: an object gives Hashtable<Object>, an array Array<Object>,
 * a string String, true and false Boolean, null null. A number without fraction or exponent gives
 * Integer (Double when it does not fit an int), any other number Double. Malformed text throws
 * IllegalArgumentException.
 */
public class JsonEncoder {

	private String text;
	private int index;

	private JsonEncoder(String text) {
		this.text = text;
		this.index = 0;
	}

	public static Object decode(String text) {
		JsonEncoder decoder = new JsonEncoder(text);
		Object value = decoder.readValue();
		decoder.skipWhitespace();
		// Text such as "1 2" fails here with index 2, where the second value starts.
		if (decoder.index < text.length()) throw decoder.error();
		return value;
	}

	private Object readValue() {
		skipWhitespace();
		if (index >= text.length()) throw error();
		char c = text.charAt(index);
		if (c == '{') return readObject();
		if (c == '[') return readArray();
		if (c == '"') return readString();
		// Keywords match as prefixes, and the next character is checked by the caller, so
		// "[truex]" fails at the expected comma.
		if (text.startsWith("true", index)) { index += 4; return Boolean.TRUE; }
		if (text.startsWith("false", index)) { index += 5; return Boolean.FALSE; }
		if (text.startsWith("null", index)) { index += 4; return null; }
		return readNumber();
	}

	private Hashtable<Object> readObject() {
		Hashtable<Object> object = new Hashtable<Object>();
		// Steps over the '{' that readValue already looked at.
		index++;
		skipWhitespace();
		if (peek() == '}') { index++; return object; }
		while (true) {
			skipWhitespace();
			if (peek() != '"') throw error();
			String key = readString();
			skipWhitespace();
			expect(':');
			object._set(key, readValue());
			skipWhitespace();
			if (peek() == '}') { index++; return object; }
			// After a comma the loop demands a key, so "{\"a\":1,}" fails at the peek for '"'.
			expect(',');
		}
	}

	private Array<Object> readArray() {
		Array<Object> array = new Array<Object>();
		index++;
		skipWhitespace();
		if (peek() == ']') { index++; return array; }
		while (true) {
			// readValue skips its own leading whitespace. A trailing comma as in "[1,]" reaches
			// readNumber with an empty run, which fails.
			array.push(readValue());
			skipWhitespace();
			if (peek() == ']') { index++; return array; }
			expect(',');
		}
	}

	private String readString() {
		StringBuilder result = new StringBuilder();
		index++;
		while (true) {
			if (index >= text.length()) throw error();
			char c = text.charAt(index++);
			if (c == '"') return result.toString();
			// Any other character, including a raw newline, is copied unchanged.
			if (c != '\\') { result.append(c); continue; }
			if (index >= text.length()) throw error();
			c = text.charAt(index++);
			switch (c) {
				case '"': case '\\': case '/': result.append(c); break;
				case 'b': result.append('\b'); break;
				case 'f': result.append('\f'); break;
				case 'n': result.append('\n'); break;
				case 'r': result.append('\r'); break;
				case 't': result.append('\t'); break;
				case 'u':
					if (index + 4 > text.length()) throw error();
					result.append((char) Integer.parseInt(text.substring(index, index + 4), 16));
					index += 4;
					break;
				default: throw error();
			}
		}
	}

	private Object readNumber() {
		int start = index;
		boolean integral = true;
		// Takes the longest run of sign, digit, dot and exponent characters and leaves checking it
		// to valueOf.
		while (index < text.length() && "+-0123456789.eE".indexOf(text.charAt(index)) != -1) {
			if (".eE".indexOf(text.charAt(index)) != -1) integral = false;
			index++;
		}
		String number = text.substring(start, index);
		try {
			if (integral) {
				try {
					// "12" gives Integer 12. "3000000000" overflows int, and the empty catch lets
					// it fall through to Double 3.0E9.
					return Integer.valueOf(number);
				} catch (NumberFormatException e) {
				}
			}
			// "1e2" gives 100.0. A run such as "1-2" throws here.
			return Double.valueOf(number);
		} catch (NumberFormatException e) {
			// Also reached with an empty run, when readValue meets a character no reader starts
			// with.
			throw error();
		}
	}

	private void skipWhitespace() {
		while (index < text.length() && " \t\r\n".indexOf(text.charAt(index)) != -1) index++;
	}

	private char peek() {
		// Running out of text inside a container, as in "[1", fails here.
		if (index >= text.length()) throw error();
		return text.charAt(index);
	}

	private void expect(char c) {
		if (peek() != c) throw error();
		index++;
	}

	/**
	 * Callers throw the returned exception. Its message carries the cursor position at the moment
	 * of failure.
	 */
	private IllegalArgumentException error() {
		return new IllegalArgumentException("Bad JSON at index " + index);
	}

}
