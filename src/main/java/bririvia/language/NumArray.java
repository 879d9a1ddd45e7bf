/*
 * Double-valued operations on an Array of Double boxes. get turns a null slot into NaN, and each
 * compound assignment reads through get, computes in double arithmetic, writes a new Double with
 * _set and returns what _set hands back, unboxed. On an empty array, item, pop, shift and the
 * random pickers return NaN without touching the array.
 */
package bririvia.language;

import bririvia.core.Array;
import bririvia.util.RandomNumberGenerator;

public class NumArray
{

	public static double get(Array<Double> myArray, int index) {
		return toDouble((Double) myArray._get(index));
	}

	/**
	 * A null slot reads as Double.NaN.
	 */
	private static double toDouble(Double value) {
		return (value==null)?Double.NaN:value.doubleValue();
	}
	
	public static double set(Array<Double> myArray, int index, double value) {
		return myArray._set(index, new Double(value)).doubleValue();
	}
	
	public static double multiplyAssign(Array<Double> myArray, int index, double value) {
		// Because a null slot reads as NaN, arithmetic on it stores NaN, where the int helpers
		// would start from 0.
		return myArray._set(index, new Double(get(myArray, index)*value)).doubleValue();
	}

	public static double divideAssign(Array<Double> myArray, int index, double value) {
		return myArray._set(index, new Double(get(myArray, index)/value)).doubleValue();
	}
	
	public static double addAssign(Array<Double> myArray, int index, double value) {
		return myArray._set(index, new Double(get(myArray, index)+value)).doubleValue();
	}

	public static double subtractAssign(Array<Double> myArray, int index, double value) {
		return myArray._set(index, new Double(get(myArray, index)-value)).doubleValue();
	}
	
	public static double modAssign(Array<Double> myArray, int index, double value) {
		// % on doubles keeps the dividend's sign: 7.5 % 2 stores 1.5 and -7.5 % 2 stores -1.5.
		return myArray._set(index, new Double(get(myArray, index)%value)).doubleValue();
	}

	public static double preIncrement(Array<Double> myArray, int index) {
		return myArray._set(index, new Double(get(myArray, index)+1)).doubleValue();
	}

	public static double preDecrement(Array<Double> myArray, int index) {
		return myArray._set(index, new Double(get(myArray, index)-1)).doubleValue();
	}

	public static double postIncrement(Array<Double> myArray, int index) {
		// The read comes before the write so the caller gets the old value, as in x++.
		double oldValue = get(myArray, index);
		myArray._set(index, new Double(oldValue+1));
		return oldValue;
	}

	public static double postDecrement(Array<Double> myArray, int index) {
		double oldValue = get(myArray, index);
		myArray._set(index, new Double(oldValue-1));
		return oldValue;
	}

	public static double item(Array<Double> myArray, int i) {
		int length = myArray._get_length();
		if (length == 0) return Double.NaN;
		// The index wraps into 0..length-1 in two steps that cannot overflow; for length 4, i = -1
		// becomes -1 and then 3, the last element.
		i = i%length;
		i = (i+length)%length;
		return get(myArray, i);
	}

	public static double pop(Array<Double> myArray) {
		if (myArray._get_length() == 0) return Double.NaN;
		return toDouble(myArray.pop());
	}

	public static double shift(Array<Double> myArray) {
		if (myArray._get_length() == 0) return Double.NaN;
		return toDouble(myArray.shift());
	}

	public static double getRandomItem(Array<Double> myArray)
	{
		return getRandomItem(myArray,null);
	}

	public static double getRandomItem(Array<Double> myArray, RandomNumberGenerator rng)
	{
		if (myArray._get_length() == 0) return Double.NaN;
		return toDouble(myArray.getRandomItem(rng));
	}

	public static double spliceRandomItem(Array<Double> myArray)
	{
		return spliceRandomItem(myArray,null);
	}

	public static double spliceRandomItem(Array<Double> myArray, RandomNumberGenerator rng)
	{
		if (myArray._get_length() == 0) return Double.NaN;
		return toDouble(myArray.spliceRandomItem(rng));
	}

	public static Array<Double> _newArray(double[] values)
	{
		Array<Double> myArray = new Array<Double>();
		// Each double is autoboxed by push, in the order given.
		for (double value : values) 
		{
			myArray.push(value);
		}
		return myArray;
	}
	
}
