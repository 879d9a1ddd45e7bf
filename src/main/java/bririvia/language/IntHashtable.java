/*
 * String-keyed int operations over a Hashtable of Integer boxes. get maps a missing key or a null
 * value to 0, so a compound assignment on an absent key starts from 0. Each operation writes its
 * boxed int result through _set and returns that result unboxed, and double operands are truncated
 * toward zero by the int cast.
 */
package bririvia.language;

import bririvia.core.Hashtable;

public class IntHashtable
{

		public static int get(Hashtable<Integer> myHashtable, java.lang.String key) {
			Integer value = (Integer) myHashtable._get(key);
			return (value==null)?0:value.intValue();
		}
		
		public static int set(Hashtable<Integer> myHashtable, java.lang.String key, double value) {
			return myHashtable._set(key, new Integer((int)value)).intValue();
		}

		public static int multiplyAssign(Hashtable<Integer> myHashtable, java.lang.String key, double value) {
			return myHashtable._set(key, new Integer((int)(get(myHashtable, key)*value))).intValue();
		}

		public static int divideAssign(Hashtable<Integer> myHashtable, java.lang.String key, double value) {
			return myHashtable._set(key, new Integer((int)(get(myHashtable, key)/value))).intValue();
		}
		
		/**
		 * For a missing key, adding 2.7 reads 0, computes 2.7 and stores 2.
		 */
		public static int addAssign(Hashtable<Integer> myHashtable, java.lang.String key, double value) {
			return myHashtable._set(key, new Integer((int)(get(myHashtable, key)+value))).intValue();
		}

		public static int subtractAssign(Hashtable<Integer> myHashtable, java.lang.String key, double value) {
			return myHashtable._set(key, new Integer((int)(get(myHashtable, key)-value))).intValue();
		}
		
		public static int modAssign(Hashtable<Integer> myHashtable, java.lang.String key, double value) {
			return myHashtable._set(key, new Integer((int)(get(myHashtable, key)%value))).intValue();
		}

		/**
		 * Only the low five bits of the shift count are used, so a count of 33 shifts by 1 and a
		 * count of 32 leaves the value unchanged.
		 */
		public static int leftShiftAssign(Hashtable<Integer> myHashtable, java.lang.String key, int value) {
			return myHashtable._set(key, new Integer(get(myHashtable, key)<<value)).intValue();
		}
		
		/**
		 * >>> fills with zeros from the left, so -8 >>> 1 stores 2147483644, while >> in
		 * rightShiftAssign keeps the sign and gives -4.
		 */
		public static int unsignedRightShiftAssign(Hashtable<Integer> myHashtable, java.lang.String key, int value) {
			return myHashtable._set(key, new Integer(get(myHashtable, key)>>>value)).intValue();
		}

		public static int rightShiftAssign(Hashtable<Integer> myHashtable, java.lang.String key, int value) {
			return myHashtable._set(key, new Integer(get(myHashtable, key)>>value)).intValue();
		}
		
		public static int bitwiseAndAssign(Hashtable<Integer> myHashtable, java.lang.String key, int value) {
			return myHashtable._set(key, new Integer(get(myHashtable, key)&value)).intValue();
		}
		
		public static int xorAssign(Hashtable<Integer> myHashtable, java.lang.String key, int value) {
			return myHashtable._set(key, new Integer(get(myHashtable, key)^value)).intValue();
		}

		public static int bitwiseOrAssign(Hashtable<Integer> myHashtable, java.lang.String key, int value) {
			return myHashtable._set(key, new Integer(get(myHashtable, key)|value)).intValue();
		}

		/**
		 * The pre forms return the value written, while the post forms below read first and return
		 * the old value. For a stored 4, preIncrement returns 5 and postIncrement returns 4, and
		 * both leave 5.
		 */
		public static int preIncrement(Hashtable<Integer> myHashtable, java.lang.String key) {
			return myHashtable._set(key, new Integer(get(myHashtable, key)+1)).intValue();
		}

		public static int preDecrement(Hashtable<Integer> myHashtable, java.lang.String key) {
			return myHashtable._set(key, new Integer(get(myHashtable, key)-1)).intValue();
		}
		
		public static int postIncrement(Hashtable<Integer> myHashtable, java.lang.String key) {
			int oldValue = get(myHashtable, key);
			myHashtable._set(key, new Integer(oldValue+1));
			return oldValue;
		}

		public static int postDecrement(Hashtable<Integer> myHashtable, java.lang.String key) {
			int oldValue = get(myHashtable, key);
			myHashtable._set(key, new Integer(oldValue-1));
			return oldValue;
		}

		public static Hashtable<Integer> _newHashtable(java.lang.String[] keys, int[] values)
		{
			Hashtable<Integer> myHashtable = new Hashtable<Integer>();
			// keys[i] pairs with values[i]; a values array shorter than keys throws
			// ArrayIndexOutOfBoundsException, and extra values are ignored.
			for (int i = 0; i < keys.length; i++) 
			{
				myHashtable._set(keys[i], values[i]);
			}
			return myHashtable;
		}
}
