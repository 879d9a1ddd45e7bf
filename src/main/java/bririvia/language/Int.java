package bririvia.language;

/**
 * The int twin of Num.fromObject.
 */
public class Int
{

	/**
	 * Integer gives its value and Double its value truncated toward zero; every other type, and
	 * null, gives 0.
	 */
	public static int fromObject(Object value)
	{
		return (int)Num.fromObject(value);
	}

}
