/*
 * Adapts a generic Array of Boolean to primitive boolean results, so missing or null items and
 * empty arrays give false instead of an unboxing error.
 */
package bririvia.language;

import bririvia.core.Array;
import bririvia.util.RandomNumberGenerator;

@SuppressWarnings("all")
public class BooleanArray {
	
	public static boolean get(Array<Boolean> array, int index) {
		Object value = array._get(index);
		return (value == null) ? false : (boolean) value;
	}

	public static boolean item(Array<Boolean> array, int index) {
		int arrayLength = array._get_length();
		if (arrayLength == 0) return false;
		// Wraps any index into range, so negative indexes count back from the end: with length 3,
		// index -1 gives (-1 % 3 + 3) % 3 = 2 and index 4 gives 1.
		return BooleanArray.get(array, (index % arrayLength + arrayLength) % arrayLength);
	}

	public static boolean pop(Array<Boolean> array) {
		// The empty check comes before pop so an empty array yields false, and Boolean.TRUE.equals
		// also turns a null item into false.
		if (array._get_length() == 0) return false;
		return Boolean.TRUE.equals(array.pop());
	}

	public static boolean shift(Array<Boolean> array) {
		if (array._get_length() == 0) return false;
		return Boolean.TRUE.equals(array.shift());
	}

	public static boolean getRandomItem(Array<Boolean> array) {
		return BooleanArray.getRandomItem(array, null);
	}

	public static boolean getRandomItem(Array<Boolean> array, RandomNumberGenerator numberGenerator) {
		if (array._get_length() == 0) return false;
		return Boolean.TRUE.equals(array.getRandomItem(numberGenerator));
	}

	public static boolean spliceRandomItem(Array<Boolean> array) {
		return BooleanArray.spliceRandomItem(array, null);
	}

	public static boolean spliceRandomItem(Array<Boolean> array, RandomNumberGenerator numberGenerator) {
		if (array._get_length() == 0) return false;
		return Boolean.TRUE.equals(array.spliceRandomItem(numberGenerator));
	}

	/**
	 * Each primitive is autoboxed as it is pushed, keeping input order.
	 */
	public static Array<Boolean> _newArray(boolean[] input) {
		Array<Boolean> array = new Array<Boolean>();
		for (boolean item : input) array.push(item);
		return array;
	}

}
