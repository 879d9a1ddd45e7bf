/*
 * Random-number and quadratic-root helpers; this class's name shadows java.lang.Math, hence the
 * fully qualified calls.
 */
package bririvia.language;

import bririvia.core.Array;

public class Math
{
	public static int randomInt(int a, int b)
	{
		// For a < b, the floor gives a to b-1; randomInt(1,4) yields 1, 2 or 3.
		return (int)java.lang.Math.floor(a+java.lang.Math.random()*(b-a));
	}

	public static double randomNum(double a, double b)
	{
		return (a+java.lang.Math.random()*(b-a));
	}
	
	/* compute solutions in ascending order */

	public static Array<Double> solveQuadraticEquation(double a, double b, double c)
	{
		Array<Double> roots = new Array<Double>();
		if (a == 0)
		{
			// linear equation bx+c==0
			if (b != 0)
			{
				roots.push(-c/b);
			}
		} else
		{
			double dis = b*b-4*a*c;
			if (dis < 0)
			{
				// no real roots
				return roots;
			} else if (dis == 0)
			{
				// one real root
				roots.push(-b/(2*a));
			} else
			{
				// two real roots
				double r1 = (-b-java.lang.Math.sqrt(dis))/(2*a);
				double r2 = (-b+java.lang.Math.sqrt(dis))/(2*a);
				// With a negative a, the minus-sqrt root is the larger one, so the two roots are
				// compared before pushing.
				if (r1 <= r2)
				{
					roots.push(r1);
					roots.push(r2);
				} else
				{
					roots.push(r2);
					roots.push(r1);
				}
			}
		}
		return roots;
	}
}
