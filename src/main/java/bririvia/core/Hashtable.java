/*
 * Maps string keys to values over a HashMap; _get returns null for missing keys, and getKeys and
 * toString follow the HashMap's unspecified key order.
 */
package bririvia.core;

import java.util.HashMap;
import java.util.Map;

public class Hashtable<T> {
	public Map<String, T> map;
	
	public Hashtable() {
		map = new HashMap<String, T>();
	}

	public T _get(String key) {
		return map.get(key);
	}

	public T _set(String key, T value) {
		map.put(key, value);
		return value;
	}

	public Array<String> getKeys() {
		return Array._newArray(map.keySet().toArray(new String[0]));
	}
	
	public void remove(String key) {
		map.remove(key);
	}
	
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append("{");
		for (String key : map.keySet()) {
			// A length above 1 means an entry follows the opening brace, so the comma goes only
			// between entries.
			if (result.length() > 1) {
				result.append(",");
			}
			result.append(key);
			result.append(":");
			result.append(map.get(key));
		}
		result.append("}");
		return result.toString();
	}

	/**
	 * Pairs keys[i] with values[i]; a repeated key keeps its last value, and values must be at
	 * least as long as keys.
	 */
	public static <T> Hashtable<T> _newHashtable(String[] keys, T[] values) {
		Hashtable<T> hashtable = new Hashtable<T>();
		for (int i = 0; i < keys.length; i ++) {
			hashtable._set(keys[i], values[i]);
		}
		return hashtable;
	}
}
