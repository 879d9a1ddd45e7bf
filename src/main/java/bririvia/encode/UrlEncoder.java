package bririvia.encode;

import bririvia.core.Hashtable;

/**
 * Form encoding in UTF-8: a space becomes '+', and every byte outside letters, digits and
 * ".-*_" becomes %XX.
 */
public class UrlEncoder {

	public static String encode(String text) throws Exception {
		return bririvia.platform.net.URL.encode(text);
	}

	public static String decode(String text) throws Exception {
		return bririvia.platform.net.URL.decode(text);
	}

	/**
	 * Gives "k1=v1&k2=v2" in the table's key order, or "" for a null or empty table. A key whose
	 * value is null is left out.
	 */
	public static String encodeParameters(Hashtable<?> parameters) throws Exception {
		StringBuilder result = new StringBuilder();
		if (parameters == null) return "";
		for (String key : parameters.map.keySet()) {
			Object value = parameters.map.get(key);
			if (value == null) continue;
			if (result.length() > 0) result.append('&');
			result.append(encode(key)).append('=').append(encode(value.toString()));
		}
		return result.toString();
	}

	/**
	 * A pair without '=' gets the value "". A null or empty text gives an empty table.
	 */
	public static Hashtable<String> decodeParameters(String text) throws Exception {
		Hashtable<String> parameters = new Hashtable<String>();
		if (text == null) return parameters;
		for (String pair : text.split("&")) {
			if (pair.length() == 0) continue;
			int index = pair.indexOf('=');
			if (index == -1) {
				parameters._set(decode(pair), "");
			} else {
				parameters._set(decode(pair.substring(0, index)), decode(pair.substring(index + 1)));
			}
		}
		return parameters;
	}

}
