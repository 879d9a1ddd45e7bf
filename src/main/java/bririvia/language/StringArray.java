/*
 * Implements += for a string element of an Array: the element is read, extended by Java string
 * concatenation and written back through _set.
 */
package bririvia.language;

import bririvia.core.Array;

public class StringArray
{
   public static java.lang.String addAssign(Array<java.lang.String> array, int index,
                                            java.lang.String add)
   {
      return array._set(index, array._get(index) + add);
   }

   public static java.lang.String addAssign(Array<java.lang.String> array, int index, double value)
   {
      return array._set(index, array._get(index) + value);
   }
}
