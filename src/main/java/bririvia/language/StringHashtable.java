/*
 * Implements += for a string value in a Hashtable: the value under the key is read, extended by
 * Java string concatenation and stored back through _set.
 */
package bririvia.language;

import bririvia.core.Hashtable;

public class StringHashtable
{
   public static java.lang.String addAssign(Hashtable<java.lang.String> table, java.lang.String key,
                                            java.lang.String add)
   {
      return table._set(key, table._get(key) + add);
   }

   public static java.lang.String addAssign(Hashtable<java.lang.String> table, java.lang.String key,
                                            double value)
   {
      return table._set(key, table._get(key) + value);
   }
}
