/*
 * String-keyed double operations over a Hashtable of Double boxes. A missing key or a null value
 * reads as NaN through get. Each operation computes in double arithmetic, stores a new Double
 * through _set and returns _set's result unboxed.
 */
package bririvia.language;

import bririvia.core.Hashtable;

public class NumHashtable
{

		public static double get(Hashtable<Double> myHashtable, java.lang.String key) {
			Double value = (Double) myHashtable._get(key);
			return (value==null)?Double.NaN:value.doubleValue();
		}
		
		public static double set(Hashtable<Double> myHashtable, java.lang.String key, double value) {
			return myHashtable._set(key, new Double(value)).doubleValue();
		}

		public static double multiplyAssign(Hashtable<Double> myHashtable, java.lang.String key, double value) {
			// A missing key reads as NaN, so multiplying or adding to it stores NaN rather than
			// starting from 0.
			return myHashtable._set(key, new Double(get(myHashtable, key)*value)).doubleValue();
		}

		public static double divideAssign(Hashtable<Double> myHashtable, java.lang.String key, double value) {
			// Division follows IEEE rules: 1 / 0 stores Infinity and 0 / 0 stores NaN, with no
			// exception thrown.
			return myHashtable._set(key, new Double(get(myHashtable, key)/value)).doubleValue();
		}
		
		public static double addAssign(Hashtable<Double> myHashtable, java.lang.String key, double value) {
			return myHashtable._set(key, new Double(get(myHashtable, key)+value)).doubleValue();
		}

		public static double subtractAssign(Hashtable<Double> myHashtable, java.lang.String key, double value) {
			return myHashtable._set(key, new Double(get(myHashtable, key)-value)).doubleValue();
		}
		
		public static double modAssign(Hashtable<Double> myHashtable, java.lang.String key, double value) {
			return myHashtable._set(key, new Double(get(myHashtable, key)%value)).doubleValue();
		}
		
		public static double preIncrement(Hashtable<Double> myHashtable, java.lang.String key) {
			return myHashtable._set(key, new Double(get(myHashtable, key)+1)).doubleValue();
		}

		public static double preDecrement(Hashtable<Double> myHashtable, java.lang.String key) {
			return myHashtable._set(key, new Double(get(myHashtable, key)-1)).doubleValue();
		}
		
		public static double postIncrement(Hashtable<Double> myHashtable, java.lang.String key) {
			// The old value is read before the write and returned, as in x++.
			double oldValue = get(myHashtable, key);
			myHashtable._set(key, new Double(oldValue+1));
			return oldValue;
		}

		public static double postDecrement(Hashtable<Double> myHashtable, java.lang.String key) {
			double oldValue = get(myHashtable, key);
			myHashtable._set(key, new Double(oldValue-1));
			return oldValue;
		}

		public static Hashtable<Double> _newHashtable(java.lang.String[] keys, double[] values)
		{
			Hashtable<Double> myHashtable = new Hashtable<Double>();
			// keys[i] pairs with values[i]; the loop follows keys.length, so a shorter values
			// array throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < keys.length; i++) 
			{
				myHashtable._set(keys[i], values[i]);
			}
			return myHashtable;
		}

}
