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
		if (value instanceof Integer)
		{
			return ((Integer)value).intValue();
		}
		if (value instanceof Double)
		{
			return ((Double)value).intValue();
		}
		return 0;
	}

}
