/*
 * Holds a double as random integer parts plus a fractional part, re-split by setValue on every
 * write and read back as their sum by getValue. The operator methods pass each result through
 * setValue the same way.
 */
package bririvia.language;

public class ObfuscatedNum
{
	private double value;
	private double[] values;

	public ObfuscatedNum()
	{
		this(0);
	}
	
	public ObfuscatedNum(double num)
	{
		setValue(num);
	}
	
	// splits the value into a random number of random parts whose sum is the value
	public double setValue(double num)
	{
		int noOfVariables = 2+(int)java.lang.Math.floor(java.lang.Math.random()*9);
		// The cast to long truncates toward zero, so for 2.75 the integer parts sum to 2 and the
		// extra last slot holds 0.75; for -2.75 these are -2 and -0.75.
		double whole = (long)num;
		double remainder = whole;
		values = new double[noOfVariables+1];
		int val;
		int i=0;
		for (i = 0; i < noOfVariables-1; i++)
		{
			val = (int)(-10000+num+java.lang.Math.floor(java.lang.Math.random()*20000));
			remainder -= val;
			values[i] = val;
		}
		values[i] = remainder;
		values[i+1] = num - whole;
		value = num;
		return num;
	}

	public double getValue()
	{
		double total = 0;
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
	
	public double addAssign(double num)
	{
		return setValue(getValue()+num);
	}
	
	public double subtractAssign(double num)
	{
		return setValue(getValue()-num);
	}

	public double multiplyAssign(double num)
	{
		return setValue(getValue()*num);
	}

	public double divideAssign(double num)
	{
		return setValue(getValue()/num);
	}

	public double modAssign(double num)
	{
		return setValue(getValue() % num);
	}

	public double preIncrement()
	{
		return setValue(getValue()+1);
	}

	public double postIncrement()
	{
		double n = getValue();
		setValue(n+1);
		return n;
	}
	
	public double preDecrement()
	{
		return setValue(getValue()-1);
	}

	public double postDecrement()
	{
		double n = getValue();
		setValue(n-1);
		return n;
	}


}
