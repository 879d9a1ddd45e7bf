/*
 * Converts between doubles and strings: hex of the IEEE 754 bit pattern, a lenient
 * object-to-double, and decimal formatting. toString passes Double.toString's output through three
 * StringBuffer steps in order. First it expands any exponent into plain digits, then rounds to p
 * decimal places (negative p rounds left of the point), then pads or trims zeros.
 */
package bririvia.language;

public class Num
{

	public static java.lang.String toIEEE754BytesHexString(double num)
	{
		// Long.toHexString drops leading zeros, so the loop pads to all 16 digits; 0.0 gives "0",
		// which is padded to sixteen zeros.
		java.lang.String s = Long.toHexString(Double.doubleToLongBits(num));
		while (s.length() < 16)
		{
			s = '0'+s;
		}
		return s;
	}
	
	public static double fromIEEE754BytesHexString(java.lang.String s)
	{
		try
		{
			long bits;
			switch (s.length())
			{
				case 8:
					return Double.longBitsToDouble(Long.parseLong(s,16));
					
				// A 16-digit string is parsed as two 32-bit halves because Long.parseLong rejects
				// hex above Long.MAX_VALUE, as every negative double's bit pattern is. A parse
				// failure falls through to NaN.
				case 16:
					bits = (Long.parseLong(s.substring(0,8),16)) << 32;
					bits |= (long)Long.parseLong(s.substring(8,16),16);
					return Double.longBitsToDouble(bits);
					
				default:
					return Double.NaN;
			}
		} catch (Exception e)
		{
			// ignore
		}
		return Double.NaN;
	}


	public static double fromObject(Object value) 
	{
		if (value instanceof Integer)
		{
			return ((Integer)value).doubleValue();
		}
		if (value instanceof Double)
		{
			return ((Double)value).doubleValue();
		}
		// null and any type other than Integer or Double read as NaN.
		return Double.NaN;
	}

	////////////////////////////////////////////////////////////////
	//
	// toString: global method to convert num to string.
	//
	////////////////////////////////////////////////////////////////
	public static java.lang.String toString(double num)
	{
		// Integer.MAX_VALUE as p makes roundNumberString return without changing any digit.
		return toString(num,Integer.MAX_VALUE,false);
	}

	public static java.lang.String toString(double num, int p)
	{
		return toString(num,p,false);
	}

	public static java.lang.String toString(double num, int p, boolean trailingZeros)
	{
		java.lang.String s = (new Double(num)).toString();
		StringBuffer s1 = getNumberStringWithoutE(s);
		roundNumberString(s1,p);
		if (p > 0 && trailingZeros)
		{
			addTrailingZerosToNumberString(s1,p);
		} else
		{
			removeTrailingZerosFromNumberString(s1);
		}
		return s1.toString();
	}

	private static StringBuffer getNumberStringWithoutE(java.lang.String s)
	{
		int index = s.toLowerCase().indexOf('e');
		if (index == -1) return new StringBuffer(s);
		boolean isNeg = s.charAt(0) == '-';
		java.lang.String part1 = (isNeg)?s.substring(1,index):s.substring(0,index);
		index = part1.indexOf('.');
		if (index == -1)
		{
			index = part1.length();
		} else
		{
			part1 = part1.substring(0,index)+part1.substring(index+1);
		}
		// The new point position is the mantissa's point moved by the exponent. "1.5E-3" gives
		// digits "15", point 1, new position -2 and so "0.0015"; "1.2E10" gives position 11, and
		// so "12" plus nine zeros.
		int newindex = index+Integer.parseInt(s.substring(s.toLowerCase().indexOf('e')+1));
		StringBuffer result;
		if (newindex <= 0)
		{
			result = new StringBuffer("0.");
			for (int i = newindex; i < 0; i++)
			{
				result.append('0');
			}
			result.append(part1);
		} else if (newindex >= part1.length())
		{
			result = new StringBuffer(part1);
			for (int i = part1.length(); i < newindex; i++)
			{
				result.append('0');
			}
		} else
		{
			result = new StringBuffer(part1.substring(0,newindex)).append('.').append(part1.substring(newindex));
		}
		if (isNeg)
		{
			result.insert(0,'-');
		}
		return result;
	}

	private static void roundNumberString(StringBuffer s, int p)
	{
		int newindex;
		char nextdigitofnewindex;
		int indexofdecimal = s.indexOf(".");
		if (indexofdecimal == -1)
		{
			if (p >= 0)
			{
				newindex = s.length()-1;
			} else
			{
				newindex = s.length()+p-1;
			}
		} else
		{
			if (p > 0)
			{
				newindex = indexofdecimal+p;
			} else
			{
				newindex = indexofdecimal+p-1;
			}
		}
		if (newindex >= s.length()-1) return;
		if (newindex < -1 || (newindex == -1 && s.charAt(0) == '-')) return;
		// When the kept digit sits just before the point, the deciding digit is the one after the
		// point, as in "2.5" with p = 0.
		if (newindex+1 == indexofdecimal)
		{
			nextdigitofnewindex = s.charAt(newindex+2);
		} else
		{
			nextdigitofnewindex = s.charAt(newindex+1);
		}
		if (indexofdecimal != -1)
		{
			if (newindex > indexofdecimal)
			{
				s.delete(newindex+1,s.length());
			} else
			{
				s.delete(indexofdecimal,s.length());
			}
		}
		// Digits from after the kept one up to the end or the removed point become zeros, so
		// "1234" with p = -2 becomes "1200".
		for (int i = newindex+1; i < s.length(); i++)
		{
			s.setCharAt(i,'0');
		}
		if (nextdigitofnewindex <= '4') return;
		// need to round up      
		for (int k = newindex; k >= 0; k--)
		{
			// no carry needed if not 9
			char lastdigit = s.charAt(k);
			// The carry walks left, skipping the point. "2.995" to p = 2 becomes "3.00", and
			// "-9.96" to p = 1 reaches the sign and becomes "-10.0".
			if (lastdigit != '.')
			{
				if (lastdigit == '-')
				{
					// carry on -99999
					s.insert(1,'1');
					return;
				}
				if (lastdigit < '9')
				{
					s.setCharAt(k,(char)(lastdigit+1));
					return;
				}
				s.setCharAt(k,'0');
			}
		}
		// if we got here, we had a carry on 123456
		s.insert(0,'1');
	}

	private static void addTrailingZerosToNumberString(StringBuffer s, int p)
	{
		int newindex;
		int indexofdecimal = s.indexOf(".");
		if (indexofdecimal == -1)
		{
			s.append('.');
			newindex = p;
		} else
		{
			// Here newindex counts the missing decimals: "3.1" with p = 3 gets 2 zeros, giving
			// "3.100"; an integer string first gets a point, so "3" with p = 2 gives "3.00".
			newindex = p-(s.length()-indexofdecimal-1);
		}
		if (newindex <= 0) return;
		for (int k = 0; k < newindex; k++)
		{
			s.append('0');
		}
	}

	private static void removeTrailingZerosFromNumberString(StringBuffer s)
	{
		int indexofdecimal = s.indexOf(".");
		if (indexofdecimal == -1) return;
		for (int i = s.length()-1; i > indexofdecimal; i--)
		{
			if (s.charAt(i) == '0')
			{
				s.delete(i,i+1);
			} else
			{
				break;
			}
		}
		// A point left with no digits after it is dropped too, so "3.00" becomes "3".
		if (indexofdecimal == s.length()-1)
		{
			s.delete(indexofdecimal,indexofdecimal+1);
		}
	}

}
