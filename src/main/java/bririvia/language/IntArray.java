/*
 * Int-valued operations on an Array of Integer boxes. Every read goes through get, which turns a
 * null slot into 0. Each compound assignment reads the slot, computes in int or double arithmetic,
 * boxes the int result, writes it with _set and returns what _set hands back, unboxed. The removal
 * and random-pick helpers check for an empty array first and return 0 without asking the array.
 */
package bririvia.language;

import bririvia.core.Array;
import bririvia.util.RandomNumberGenerator;

public class IntArray
{

	public static int get(Array<Integer> myArray, int index) {
		return toInt((Integer) myArray._get(index));
	}

	/**
	 * A null slot reads as 0.
	 */
	private static int toInt(Integer value) {
		return (value==null)?0:value.intValue();
	}
	
	/**
	 * The int cast truncates toward zero, so 2.9 stores 2 and -2.9 stores -2. NaN stores 0, and
	 * values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
	 */
	public static int set(Array<Integer> myArray, int index, double value) {
		return myArray._set(index, new Integer((int)value)).intValue();
	}
	
	public static int multiplyAssign(Array<Integer> myArray, int index, double value) {
		return myArray._set(index, new Integer((int)(get(myArray, index)*value))).intValue();
	}

	/**
	 * Division happens in double before truncation: a slot of 7 divided by 2 stores 3, and
	 * dividing it by 0 gives Infinity, which the cast turns into Integer.MAX_VALUE.
	 */
	public static int divideAssign(Array<Integer> myArray, int index, double value) {
		return myArray._set(index, new Integer((int)(get(myArray, index)/value))).intValue();
	}
	
	public static int addAssign(Array<Integer> myArray, int index, double value) {
		return myArray._set(index, new Integer((int)(get(myArray, index)+value))).intValue();
	}

	public static int subtractAssign(Array<Integer> myArray, int index, double value) {
		return myArray._set(index, new Integer((int)(get(myArray, index)-value))).intValue();
	}
	
	/**
	 * Java's % on doubles keeps the dividend's sign: 7 % 2.5 stores 2 and -7 % 2.5 stores -2.
	 */
	public static int modAssign(Array<Integer> myArray, int index, double value) {
		return myArray._set(index, new Integer((int)(get(myArray, index)%value))).intValue();
	}

	public static int leftShiftAssign(Array<Integer> myArray, int index, int value) {
		return myArray._set(index, new Integer(get(myArray, index)<<value)).intValue();
	}
	
	public static int unsignedRightShiftAssign(Array<Integer> myArray, int index, int value) {
		return myArray._set(index, new Integer(get(myArray, index)>>>value)).intValue();
	}

	public static int rightShiftAssign(Array<Integer> myArray, int index, int value) {
		return myArray._set(index, new Integer(get(myArray, index)>>value)).intValue();
	}
	
	public static int bitwiseAndAssign(Array<Integer> myArray, int index, int value) {
		return myArray._set(index, new Integer(get(myArray, index)&value)).intValue();
	}
	
	public static int xorAssign(Array<Integer> myArray, int index, int value) {
		return myArray._set(index, new Integer(get(myArray, index)^value)).intValue();
	}

	public static int bitwiseOrAssign(Array<Integer> myArray, int index, int value) {
		return myArray._set(index, new Integer(get(myArray, index)|value)).intValue();
	}

	public static int preIncrement(Array<Integer> myArray, int index) {
		return myArray._set(index, new Integer(get(myArray, index)+1)).intValue();
	}

	public static int preDecrement(Array<Integer> myArray, int index) {
		return myArray._set(index, new Integer(get(myArray, index)-1)).intValue();
	}

	/**
	 * The slot is read before the write so the caller gets the old value, as with i++.
	 */
	public static int postIncrement(Array<Integer> myArray, int index) {
		int oldValue = get(myArray, index);
		myArray._set(index, new Integer(oldValue+1));
		return oldValue;
	}

	public static int postDecrement(Array<Integer> myArray, int index) {
		int oldValue = get(myArray, index);
		myArray._set(index, new Integer(oldValue-1));
		return oldValue;
	}
	
	public static int item(Array<Integer> myArray, int i) {
		int length = myArray._get_length();
		if (length == 0) return 0;
		// Java's % keeps the sign of i, so this step brings it into (-length, length) and the next
		// makes it non-negative without overflowing; for length 5, i = -7 gives -2 then 3, and i =
		// 12 gives 2.
		i = i%length;
		i = (i+length)%length;
		return get(myArray, i);
	}

	/**
	 * The length check keeps an empty array from being popped, and a null element that is removed
	 * also reads as 0.
	 */
	public static int pop(Array<Integer> myArray) {
		if (myArray._get_length() == 0) return 0;
		return toInt(myArray.pop());
	}

	public static int shift(Array<Integer> myArray) {
		if (myArray._get_length() == 0) return 0;
		return toInt(myArray.shift());
	}

	public static int getRandomItem(Array<Integer> myArray)
	{
		return getRandomItem(myArray,null);
	}

	public static int getRandomItem(Array<Integer> myArray, RandomNumberGenerator rng)
	{
		if (myArray._get_length() == 0) return 0;
		return toInt(myArray.getRandomItem(rng));
	}

	public static int spliceRandomItem(Array<Integer> myArray)
	{
		return spliceRandomItem(myArray,null);
	}

	public static int spliceRandomItem(Array<Integer> myArray, RandomNumberGenerator rng)
	{
		if (myArray._get_length() == 0) return 0;
		return toInt(myArray.spliceRandomItem(rng));
	}
	
	public static Array<Integer> _newArray(int[] values)
	{
		Array<Integer> myArray = new Array<Integer>();
		for (int value : values) 
		{
			myArray.push(value);
		}
		return myArray;
	}

	
}
