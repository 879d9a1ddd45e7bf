/*
 * Builds and steps k-permutations and k-combinations of the values 0..n-1 in lexicographic order.
 * The first methods return the array 0..k-1. Each next method rewrites the given array in place
 * and returns it, or returns null after the last arrangement. A caller loops by calling next on
 * the same array until it gets null.
 */
package bririvia.math;

import bririvia.core.Array;

public class Combinatorics
{
	public static Array<Integer> getFirstPermutation(int n)
	{
		return getFirstPermutation(n, -1);
	}
	
	public static Array<Integer> getFirstPermutation(int n, int k)
	{
		Array<Integer> perm = new Array<Integer>();
		// A k of -1 means a full permutation of all n values.
		if (k == -1) k = n;
		for (int i = 0; i < k; i++) perm.push(i);
		return perm;
	}
	
	public static Array<Integer> getNextPermutation(int n, Array<Integer> perm)
	{
		int len = perm._get_length();
		int i, j = 0;
		
		// inv[v] holds the position of value v in perm, or len if unused
		int[] inv = new int[n];
		for (i = 0; i < n; i++) inv[i] = len;
		for (i = 0; i < len; i++) inv[perm._get(i).intValue()] = i;
		
		// Finds the rightmost position whose value can rise to a larger value j that is unused or
		// held further right (inv[j] > i).
		for (i=len-1; i >= 0; i--) {
			for (j=perm._get(i).intValue()+1; j<n; j++) {
				if (inv[j] > i)
					break;
			}
			if (j<n)
				break;
		}
		if (i < 0)
			return null;
		inv[perm._get(i).intValue()] = len;
		inv[j] = i;
		perm._set(i, j);
		
		for (j=i+1; j<len; j++) {
			if (inv[perm._get(j).intValue()] > i)
				inv[perm._get(j).intValue()] = len;
		}
		
		// Refills each later position with the smallest value not held at or before it, e.g. n=3,
		// [0,2] becomes [1,0].
		for (j=i+1; j<len; j++) {
			int k = 0;
			while (k<n && inv[k] < j) k++;
			inv[k] = j;
			perm._set(j, k);
		}
		
		return perm;
	}
	
	public static Array<Integer> getFirstCombination(int n)
	{
		return getFirstCombination(n, -1);
	}
	
	public static Array<Integer> getFirstCombination(int n, int k)
	{
		return getFirstPermutation(n, k);
	}
	
	public static Array<Integer> getNextCombination(int n, Array<Integer> comb)
	{
		int len = comb._get_length();
		int i;
		int k = 0;
		// Scans from the end for the first value below its maximum n-i-1; for n=4, [0,3] stops at
		// 0, then becomes [1,2].
		for (i = 0; i < len; i++) {
			k = comb._get(len-i-1).intValue();
			if (k != n-i-1)
				break;
		}
		if (i >= len)
			return null;
		while (i >= 0) {
			k++;
			comb._set(len-i-1, k);
			i--;
		}
		return comb;
	}
}
