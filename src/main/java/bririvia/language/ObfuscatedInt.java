/*
 * Holds an int only as a set of random parts, re-drawn on every write. getValue rebuilds the
 * number by adding the parts. Each operator method reads that sum, computes the new value and
 * stores it with setValue, returning the new value, or the old one for the post forms.
 */
package bririvia.language;

public class ObfuscatedInt
{
	private int value;
	private int[] values;

	public ObfuscatedInt()
	{
		this(0);
	}
	
	public ObfuscatedInt(int num)
	{
		setValue(num);

	}
	
	// splits the value into a random number of random parts whose sum is the value
	public int setValue(int num)
	{
		// floor(random*9) is 0 to 8, so there are 2 to 10 parts. The first count-1 parts are num
		// plus an offset from -10000 to 9999, and the last is what remains; for num 5, a first
		// part of 2350 leaves -2345.
		int noOfVariables = 2+(int)java.lang.Math.floor(java.lang.Math.random()*9);
		int remainder = num;
		values = new int[noOfVariables];
		int val;
		int i=0;
		for (i = 0; i < noOfVariables-1; i++)
		{
			val = (int)(-10000+num+java.lang.Math.floor(java.lang.Math.random()*20000));
			remainder -= val;
			values[i] = val;
		}
		// Int addition wraps modulo 2^32, so the parts still sum to num even when they overflow.
		values[i] = remainder;
		value = num;
		return num;
	}

	public int getValue()
	{
		int total = 0;
		for (int i = 0; i < values.length; i++)
		{
			total += values[i];
		}
		return total;
	}

//////////////////////////////////////////////////////////////////
//
//  assignment methods
//
//////////////////////////////////////////////////////////////////
	
	public int addAssign(double num)
	{
		return setValue((int)(getValue()+num));
	}
	
	public int subtractAssign(double num)
	{
		return setValue((int)(getValue()-num));
	}

	public int multiplyAssign(double num)
	{
		return setValue((int)(getValue()*num));
	}

	public int divideAssign(double num)
	{
		return setValue((int)(getValue()/num));
	}

	public int modAssign(double num)
	{
		return setValue((int)(getValue()%num));
	}

	public int leftShiftAssign(int num)
	{
		return setValue(getValue()<<num);
	}

	public int rightShiftAssign(int num)
	{
		return setValue(getValue()>>num);
	}

	public int unsignedRightShiftAssign(int num)
	{
		return setValue(getValue()>>>num);
	}

	public int bitwiseAndAssign(int num)
	{
		return setValue(getValue()&num);
	}

	public int bitwiseOrAssign(int num)
	{
		return setValue(getValue()|num);
	}

	public int xorAssign(int num)
	{
		return setValue(getValue()^num);
	}

	public int preIncrement()
	{
		return setValue(getValue()+1);
	}

	public int postIncrement()
	{
		int n = getValue();
		setValue(n+1);
		return n;
	}
	
	public int preDecrement()
	{
		return setValue(getValue()-1);
	}

	public int postDecrement()
	{
		int n = getValue();
		setValue(n-1);
		return n;
	}

	
}
