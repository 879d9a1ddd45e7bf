/*
 * Wraps a java.util.List with script-style array operations: out-of-range reads return null,
 * out-of-range writes pad the list with nulls, and a negative end index in slice counts from the
 * end. splice is the one routine that deletes and inserts ranges, and pushAll, unshiftAll and
 * remove go through it. The public list field is changed in place by every mutator, while clone,
 * concat, slice and splice return arrays over new lists.
 */
package bririvia.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import bririvia.language.Cast;
import bririvia.language.Function;
import bririvia.util.RandomNumberGenerator;

public class Array<T> {
	public List<T> list;

	public Array() {
		this(0);
	}

	/**
	 * Pre-fills the list with capacity nulls, so _get_length() equals capacity at once; a capacity
	 * of 0 or less leaves it empty.
	 */
	public Array(int capacity)	{
		list = new ArrayList<T>();
		_ensureIndexIsAvailable(capacity - 1);
	}

	public Array(List<T> list)
	{
		this.list = list;
	}

	/**
	 * Arrays.asList keeps the list backed by values and fixed in size, so _set within range writes
	 * through to values, while push, pop, splice and other methods that add or remove throw
	 * UnsupportedOperationException.
	 */
	public Array(T[] values) {
		this.list = Arrays.asList(values);
	}

	/**
	 * Negative or past-the-end indices yield null instead of throwing, so a stored null and a
	 * missing slot read the same.
	 */
	public T _get(int index) {
		if (index < 0) { return null; }
		if (index >= list.size()) { return null; }
		return list.get(index);
	}

	/**
	 * Writing past the end first pads with nulls, e.g. _set(4, x) on a 2-element list gives length
	 * 5 with nulls at 2 and 3; a negative index stores nothing but still returns the value.
	 */
	public T _set(int index, T value) {
		if (index < 0) { return value; }
		_ensureIndexIsAvailable(index);
		list.set(index, value);
		return value;
	}

	public int _get_length()
	{
		return list.size();
	}

	/**
	 * Wraps any index into range, negatives included: with length 3, index -1 gives ((-1 % 3) + 3)
	 * % 3 = 2 and index 4 gives 1.
	 */
	public T item(int index) {
		int length = list.size();
		if (length == 0) { return null; }
		index = ((index % length) + length) % length;
		return list.get(index);
	}

	@SuppressWarnings("unchecked")
	public Array<T> clone() {
		List<T> newList = new ArrayList<T>();
		newList.addAll(list);
		return new Array<T>(newList);
	}

	public Array<T> concat(Array<T> array)
	{
		List<T> newList = new ArrayList<T>();
		newList.addAll(list);
		if (array != null)
		{
			newList.addAll(array.list);
		}
		return new Array<T>(newList);
	}

	public int indexOf(T value)
	{
		return list.indexOf(value);
	}

	/**
	 * Searches forward starting at afterIndex itself, with null matched only by null and other
	 * values by equals.
	 */
	public int indexOf(T value, int afterIndex)
	{
		for (int i = afterIndex; i < list.size(); i ++)
		{
			if ((value == null) ? (list.get(i) == null) : value.equals(list.get(i)))
			{
				return i;
			}
		}
		return -1;
	}

	public String join(String delimiter)
	{
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < list.size(); i ++)
		{
			if (i > 0)
			{
				result.append(delimiter);
			}
			result.append(list.get(i));
		}
		return new String(result);
	}

	public int lastIndexOf(T value)
	{
		return list.lastIndexOf(value);
	}

	/**
	 * Searches backward starting at beforeIndex itself, first clamped to the last index; an empty
	 * list or a negative start gives -1.
	 */
	public int lastIndexOf(T value, int beforeIndex)
	{
		if (beforeIndex >= list.size()) { beforeIndex = list.size() - 1; }
		for (int i = beforeIndex; i >= 0; i --)
		{
			if ((value == null) ? (list.get(i) == null) : value.equals(list.get(i)))
			{
				return i;
			}
		}
		return -1;
	}

	public T pop()
	{
		if (list.size() == 0) { return null; }
		return list.remove(list.size() - 1);
	}

	public int push(T value)
	{
		list.add(value);
		return list.size();
	}

	/**
	 * Appends by splicing at the end with nothing deleted; a null array appends nothing.
	 */
	public int pushAll(Array<T> array)
	{
		splice(list.size(), 0, array);
		return list.size();
	}

	public void reverse()
	{
		int i = 0;
		int j = list.size() - 1;
		while (i < j)
		{
			T temp = list.get(i);
			list.set(i, list.get(j));
			list.set(j, temp);
			i ++;
			j --;
		}
	}

	public T shift()
	{
		if (list.size() == 0) { return null; }
		return list.remove(0);
	}

	public void shuffle() {
		shuffle(null, 0, -1);
	}

	public void shuffle(RandomNumberGenerator rng) {
		shuffle(rng, 0, -1);
	}

	public void shuffle(RandomNumberGenerator rng, int startIndex) {
		shuffle(rng, startIndex, -1);
	}
	
	/**
	 * Fisher-Yates shuffle over the inclusive range startIndex..endIndex, where a negative, too
	 * small or too large endIndex means the last element. For i = 3 and startIndex 0,
	 * Math.random() times 4 truncates to a swap partner in 0..3, and i stops at startIndex + 1
	 * because a one-element range has nothing to swap.
	 */
	public void shuffle(RandomNumberGenerator rng, int startIndex, int endIndex) {
		if (startIndex < 0) { startIndex = 0; }
		if ((endIndex < startIndex) || (endIndex >= list.size())) { endIndex = list.size() - 1; }
		int randomIndex;
		for (int i = endIndex; i > startIndex; i --) {
			if (rng == null) {
				randomIndex = startIndex + (int) (Math.random() * (i - startIndex + 1));
			} else {
				randomIndex = startIndex + (int) (rng.getRandomNumber() * (i - startIndex + 1));
			}
			T temp = list.get(i);
			list.set(i, list.get(randomIndex));
			list.set(randomIndex, temp);
		}
	}

	public Array<T> slice() {
		return slice(0, Integer.MAX_VALUE);
	}

	public Array<T> slice(int startIndex) {
		return slice(startIndex, Integer.MAX_VALUE);
	}

	/**
	 * endIndex is exclusive; with 5 items, slice(1, -1) turns -1 into 4 and copies indices 1 to 3.
	 * A start past the end is clamped to the last index, and an end before the start yields an
	 * empty array.
	 */
	public Array<T> slice(int startIndex, int endIndex)
	{
		List<T> result = new ArrayList<T>();
		if (list.size() == 0) { return new Array<T>(); }
		if (startIndex < 0) { startIndex = 0; }
		else if (startIndex >= list.size()) { startIndex = list.size() - 1; }
		if (endIndex < 0) { endIndex = list.size() + endIndex; }
		if (endIndex < startIndex) { endIndex = startIndex; }
		else if (endIndex > list.size()) { endIndex = list.size(); }
		for (int i = startIndex; i < endIndex; i ++)
		{
			result.add(list.get(i));
		}
		return new Array<T>(result);
	}

	/**
	 * Maps the sign of the callback result, converted to double, to -1, 0 or 1; any exception
	 * counts as equal, so the pair keeps its order under the stable Collections.sort.
	 */
	public void sort(final Function compareFunction)
	{
		Collections.sort(list, new Comparator<T>()
		{
			public int compare(T a, T b)
			{
				try
				{
					double difference = Cast.toDouble(compareFunction.call(a, b));
					return (difference < 0) ? -1 : ((difference > 0) ? 1 : 0);
				}
				catch (Exception exception)
				{
					return 0;
				}
			}
		});
	}

	public int insert(int index, T value)
	{
		list.add(index, value);
		return list.size();
	}

	public Array<T> splice(int startIndex)
	{
		return splice(startIndex, -1, null);
	}

	public Array<T> splice(int startIndex, int deleteCount) {
		return splice(startIndex, deleteCount, null);
	}

	/**
	 * startIndex is clamped into 0..size, and a negative or overlong deleteCount deletes to the
	 * end: on 5 items, splice(3, 10) deletes indices 3 and 4. Each removal happens at the same
	 * index because later items shift left, and insertArray goes in where the deleted run was.
	 */
	public Array<T> splice(int startIndex, int deleteCount, Array<T> insertArray)
	{
		List<T> deletedList = new ArrayList<T>();
		if (startIndex < 0) { startIndex = 0; }
		else if (startIndex >= list.size()) { startIndex = list.size(); }
		if ((deleteCount < 0) || ((startIndex + deleteCount) > list.size())) { deleteCount = list.size() - startIndex; }
		for (int i = 0; i < deleteCount; i ++) {
			deletedList.add(list.remove(startIndex));
		}
		if (insertArray != null) {
			list.addAll(startIndex, insertArray.list);
		}
		return new Array<T>(deletedList);
	}

	/**
	 * Uses _get and _set, so an index past the end pads the list with nulls, and a negative index
	 * reads as null and is not written.
	 */
	public void swap(int index1, int index2)
	{
		T temp = _get(index1);
		_set(index1, _get(index2));
		_set(index2, temp);
	}

	public int unshift(T value)
	{
		list.add(0, value);
		return list.size();
	}

	public int unshiftAll(Array<T> array)
	{
		splice(0, 0, array);
		return list.size();
	}

	/**
	 * Appends nulls until index is a valid position; an index of -1 or less adds nothing.
	 */
	protected void _ensureIndexIsAvailable(int index)
	{
		while (index >= list.size())
		{
			list.add(null);
		}
	}

	public T getRandomItem() {
		return getRandomItem(null);
	}
	
	public T getRandomItem(RandomNumberGenerator rng) {
		if (_get_length() == 0) { return null; }
		int randomIndex;
		if (rng == null) {
			randomIndex = (int) (Math.random() * _get_length());
		} else {
			randomIndex = (int) (rng.getRandomNumber() * _get_length());
		}
		return _get(randomIndex);
	}

	public T spliceRandomItem() {
		return spliceRandomItem(null);
	}
	
	/**
	 * Unlike getRandomItem, removes the chosen element from the list and returns it.
	 */
	public T spliceRandomItem(RandomNumberGenerator rng) {
		if (_get_length() == 0) { return null; }
		int randomIndex;
		if (rng == null) {
			randomIndex = (int) (Math.random() * _get_length());
		} else {
			randomIndex = (int) (rng.getRandomNumber() * _get_length());
		}
		return list.remove(randomIndex);
	}

	/**
	 * Removes only the first element equal to value; absent values are ignored.
	 */
	public void remove(T value) {
		int index = indexOf(value);
		if (index == -1) { return; }
		splice(index, 1);
	}

	public String toString() {
		return "[" + join(",") + "]";
	}

	/**
	 * Copies values into a growable list, unlike the Array(T[]) constructor whose list stays fixed
	 * in size.
	 */
	public static <T> Array<T> _newArray(T[] values) {
		Array<T> array = new Array<T>();
		for (T value : values) {
			array.push(value);
		}
		return array;
	}
}
