/*
 * Converts between byte, int, double and boolean in primitive, boxed and untyped Object forms. Any
 * conversion between a number and a boolean gives 0 or false. Numeric narrowing follows Java
 * casts, and an Object of any other type, null included, falls through to 0 or false.
 */
package bririvia.language;

@SuppressWarnings("unused")
public class Cast {

	/* int -> type */

	public static int toInt(byte primitive) { return (int) primitive; }

	public static int toInt(int primitive) { return (int) primitive; }

	/**
	 * Truncates toward zero and saturates at the int limits: 2.9 gives 2, -2.9 gives -2 and NaN
	 * gives 0.
	 */
	public static int toInt(double primitive) { return (int) primitive; }

	public static int toInt(boolean primitive) { return (int) 0; }

	/**
	 * Unboxing a null Byte here throws NullPointerException, while the Object overload returns 0
	 * for null.
	 */
	public static int toInt(Byte boxed) { return (int) boxed; }

	public static int toInt(Integer boxed) { return (int) boxed; }

	public static int toInt(Double boxed) { return boxed.intValue(); }

	public static int toInt(Boolean boxed) { return (int) 0; }

	/**
	 * Checks each boxed numeric type in turn, so the value is converted according to its runtime
	 * type.
	 */
	public static int toInt(Object generic) {
		if (generic instanceof Byte) return (int) (Byte) generic;
		if (generic instanceof Integer) return (int) (Integer) generic;
		if (generic instanceof Double) return ((Double) generic).intValue();
		return (int) 0;
	}

	/* byte -> type */
	
	public static byte toByte(byte primitive) { return (byte) primitive; }

	/**
	 * Keeps the low 8 bits as a signed byte: 300 becomes 44 and 200 becomes -56.
	 */
	public static byte toByte(int primitive) { return (byte) primitive; }

	/**
	 * A double goes to int first and is then narrowed, so 300.7 becomes 300 and then 44.
	 */
	public static byte toByte(double primitive) { return (byte) primitive; }

	public static byte toByte(boolean primitive) { return (byte) 0; }

	public static byte toByte(Byte boxed) { return (byte) boxed; }

	public static byte toByte(Integer boxed) { return boxed.byteValue(); }

	public static byte toByte(Double boxed) { return boxed.byteValue(); }

	public static byte toByte(Boolean boxed) { return (byte) 0; }

	/**
	 * Integer and Double use byteValue, which narrows the same way as the primitive casts above.
	 */
	public static byte toByte(Object generic) {
		if (generic instanceof Byte) return (byte) (Byte) generic;
		if (generic instanceof Integer) return ((Integer) generic).byteValue();
		if (generic instanceof Double) return ((Double) generic).byteValue();
		return (byte) 0;
	}

	/* double -> type */
	
	public static double toDouble(byte primitive) { return (double) primitive; }

	public static double toDouble(int primitive) { return (double) primitive; }

	public static double toDouble(double primitive) { return (double) primitive; }

	public static double toDouble(boolean primitive) { return (double) 0; }

	public static double toDouble(Byte boxed) { return (double) boxed; }

	public static double toDouble(Integer boxed) { return (double) boxed; }

	public static double toDouble(Double boxed) { return (double) boxed; }

	public static double toDouble(Boolean boxed) { return (double) 0; }

	/**
	 * Every numeric type converts exactly, since byte and int values fit in a double.
	 */
	public static double toDouble(Object generic) {
		if (generic instanceof Byte) return (double) (Byte) generic;
		if (generic instanceof Integer) return (double) (Integer) generic;
		if (generic instanceof Double) return (double) (Double) generic;
		return (double) 0;
	}

	/* boolean -> type */

	public static boolean toBoolean(byte primitive) { return false; }

	public static boolean toBoolean(int primitive) { return false; }

	public static boolean toBoolean(double primitive) { return false; }

	public static boolean toBoolean(boolean primitive) { return (boolean) primitive; }

	public static boolean toBoolean(Byte boxed) { return false; }

	public static boolean toBoolean(Integer boxed) { return false; }

	public static boolean toBoolean(Double boxed) { return false; }

	public static boolean toBoolean(Boolean boxed) { return (boolean) boxed; }

	/**
	 * Only an actual Boolean passes through, so an Integer 1 still gives false.
	 */
	public static boolean toBoolean(Object generic) {
		if (generic instanceof Boolean) return (boolean) (Boolean) generic;
		return false;
	}
	
}
