/*
 * Reads booleans from a Hashtable, with a missing or null value read as false, and builds a
 * Hashtable from parallel key and value arrays.
 */
package bririvia.language;

import bririvia.core.Hashtable;

@SuppressWarnings("all")
public class BooleanHashtable {
	
	public static boolean get(Hashtable<Boolean> hashtable, java.lang.String key) {
		Object value = hashtable._get(key);
		return (value == null) ? false : (boolean) value;
	}

	public static Hashtable<Boolean> _newHashtable(java.lang.String[] keysInput, boolean[] valuesInput) {
		Hashtable<Boolean> hashtable = new Hashtable<Boolean>();
		// Loops over keysInput only, so valuesInput needs at least as many entries.
		for (int index = 0; index < keysInput.length; index++) {
			hashtable._set(keysInput[index], valuesInput[index]);
		}
		return hashtable;
	}

}
