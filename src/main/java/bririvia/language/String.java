/*
 * Static helpers that give script-style string behavior on top of java.lang.String: null-tolerant
 * comparisons, literal and RegExp replacement with a match limit, splitting into Array values,
 * clamped substrings, whitespace trimming, conversion between strings and Bytes, and lenient
 * number parsing. The conversion helpers report failure by returning null, 0 or NaN instead of
 * throwing, but null input to toInt and toNum still throws. Each overload without a limit passes a
 * default to the limit-taking version, so matching behavior lives in those versions.
 */
package bririvia.language;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bririvia.core.Array;
import bririvia.core.Bytes;
import bririvia.core.RegExp;

/**
 * Inside this class the simple name String means this class, which is why every parameter and
 * return type spells out java.lang.String.
 */
public class String
{
   /**
    * Two nulls are equal, and a null is not equal to a non-null; otherwise content equality is
    * used.
    */
   public static boolean equals(java.lang.String string1, java.lang.String string2)
   {
      if (string1 == null) return string2 == null;
      return string1.equals(string2);
   }

   public static boolean notEquals(java.lang.String string1, java.lang.String string2)
   {
      return !String.equals(string1, string2);
   }

   /**
    * Here and in the three methods below, a null on either side gives false, so with nulls greater
    * and lessEqual are both false rather than opposites. Otherwise compareTo orders by UTF-16 code
    * unit, so "Z" is less than "a".
    */
   public static boolean greater(java.lang.String string1, java.lang.String string2)
   {
      if (string1 == null) return false;
      if (string2 == null) return false;
      return string1.compareTo(string2) > 0;
   }

   public static boolean greaterEqual(java.lang.String string1, java.lang.String string2)
   {
      if (string1 == null) return false;
      if (string2 == null) return false;
      return string1.compareTo(string2) >= 0;
   }

   public static boolean less(java.lang.String string1, java.lang.String string2)
   {
      if (string1 == null) return false;
      if (string2 == null) return false;
      return string1.compareTo(string2) < 0;
   }

   public static boolean lessEqual(java.lang.String string1, java.lang.String string2)
   {
      if (string1 == null) return false;
      if (string2 == null) return false;
      return string1.compareTo(string2) <= 0;
   }

   /**
    * A null prefix gives false, but string0 must be non-null. An empty prefix always matches,
    * because substring(0, 0) is the empty string.
    */
   public static boolean beginsWith(java.lang.String string0, java.lang.String string1)
   {
      if (string1 == null) return false;
      // This guard keeps substring from throwing when the prefix is longer than the text.
      if (string0.length() < string1.length()) return false;
      return string0.substring(0, string1.length()).equals(string1);
   }

   /**
    * Compares the last string1.length() characters, so endsWith("file.txt", ".txt") compares
    * substring(4), which is ".txt".
    */
   public static boolean endsWith(java.lang.String string0, java.lang.String string1)
   {
      if (string1 == null) return false;
      if (string0.length() < string1.length()) return false;
      return string0.substring(string0.length() - string1.length()).equals(string1);
   }

   /**
    * Only the first occurrence is replaced; pass a larger limit, such as Integer.MAX_VALUE, to
    * replace more.
    */
   public static java.lang.String replace(java.lang.String string, java.lang.String replaced,
                                          java.lang.String replacement)
   {
      return String.replace(string, replaced, replacement, 1);
   }

   /**
    * Replaces up to limit non-overlapping occurrences, left to right. Pattern.quote makes replaced
    * literal, and the replacement is appended as plain text, so $ and backslash in it are not
    * group references. For example, replace("a-b-c", "-", "+", 1) gives "a+b-c". An empty replaced
    * matches before each character, so replace("ab", "", "x", 2) gives "xaxb".
    */
   public static java.lang.String replace(java.lang.String string, java.lang.String replaced,
                                          java.lang.String replacement, int limit)
   {
      // A zero or negative limit returns the input unchanged.
      if (limit <= 0) return string;
      StringBuffer newstring = new StringBuffer();
      int lastendposition = 0;
      Matcher matcher = Pattern.compile(Pattern.quote(replaced)).matcher(string);
      // Each match copies the text since the previous match end and then the replacement. The loop
      // stops at the limit or when no match is left.
      for (;limit > 0 && matcher.find();limit--)
      {
         newstring.append(string.substring(lastendposition, matcher.start()));
         newstring.append(replacement);
         lastendposition = matcher.end();
      }
      // Adds the tail after the last match, which is the whole string when nothing matched.
      newstring.append(string.substring(lastendposition));
      return newstring.toString();
   }

   public static java.lang.String replaceRegExp(java.lang.String string, RegExp exp,
                                                java.lang.String replacement)
   {
      return String.replaceRegExp(string, exp, replacement, 1);
   }

   /**
    * Uses the same loop as replace, but with the RegExp's compiled pattern. The pattern is a real
    * regular expression while the replacement stays literal, so $1 is not expanded.
    */
   public static java.lang.String replaceRegExp(java.lang.String string, RegExp exp,
                                                java.lang.String replacement, int limit)
   {
      if (limit <= 0) return string;
      StringBuffer newstring = new StringBuffer();
      int lastendposition = 0;
      Matcher matcher = exp._pattern.matcher(string);
      for (;limit > 0 && matcher.find();limit--)
      {
         newstring.append(string.substring(lastendposition, matcher.start()));
         newstring.append(replacement);
         lastendposition = matcher.end();
      }
      newstring.append(string.substring(lastendposition));
      return newstring.toString();
   }

   public static Array<java.lang.String> split(java.lang.String string, java.lang.String delimiter)
   {
      return String.split(string, delimiter, Integer.MAX_VALUE);
   }

   /**
    * An empty string always yields one empty element. With a non-empty delimiter, Java's split
    * keeps trailing empty strings for a positive limit, so split("a,b,,", ",") gives a, b, "" and
    * "".
    */
   public static Array<java.lang.String> split(java.lang.String string, java.lang.String delimiter,
                                               int limit)
   {
      java.lang.String[] result;
      if (string.equals("")) result = new java.lang.String[] {string};
      else if (delimiter.equals(""))
      {
         // An empty delimiter splits into single characters, capped at limit elements, and the
         // last element takes the rest. For example, split("abcd", "", 2) gives "a" and "bcd".
         result = new java.lang.String[(string.length() > limit) ? limit : string.length()];
         int i;
         for (i = 0;i < result.length - 1;i++) result[i] = string.substring(i, i + 1);
         result[i] = string.substring(i);
      }
      else result = string.split(Pattern.quote(delimiter), limit);
      return Array._newArray(result);
   }

   public static Array<java.lang.String> splitLines(java.lang.String text)
   {
      return String.splitLines(text, false, false, Integer.MAX_VALUE);
   }

   public static Array<java.lang.String> splitLines(java.lang.String text, boolean trimLines)
   {
      return String.splitLines(text, trimLines, false, Integer.MAX_VALUE);
   }

   public static Array<java.lang.String> splitLines(java.lang.String text, boolean trimLines,
                                                    boolean trimEmpty)
   {
      return String.splitLines(text, trimLines, trimEmpty, Integer.MAX_VALUE);
   }

   /**
    * Breaks are CRLF, LF or CR; CRLF is tried first, so it counts as one break. Lines that contain
    * text always keep their own spaces.
    */
   public static Array<java.lang.String> splitLines(java.lang.String text, boolean trimLines,
                                                    boolean trimEmpty, int limit)
   {
      // With no flags every line is kept, so "a\n" gives "a" and "". trimLines alone drops outer
      // breaks and collapses runs of breaks, which removes empty lines but keeps lines of spaces
      // or tabs. trimEmpty alone removes lines of one or more spaces or tabs but keeps truly empty
      // ones. Both flags remove empty and blank lines, so "a\n  \n\nb\n" gives "a" and "b".
      java.lang.String[] result;
      if (!trimLines && !trimEmpty) result = text.split("\\r\\n|\\n|\\r", limit);
      else if (trimLines && !trimEmpty)
         result = text.replaceAll("^(\\r\\n|\\n|\\r)+", "")
                      .replaceAll("(\\r\\n|\\n|\\r)+$", "").split("(\\r\\n|\\n|\\r)+", limit);
      else if (!trimLines && trimEmpty)
         result = text.replaceAll("^([ \\t]+(\\r\\n|\\n|\\r))+", "")
                      .replaceAll("((\\r\\n|\\n|\\r)[ \\t]+)+$", "")
                      .split("(\\r\\n|\\n|\\r)([ \\t]+(\\r\\n|\\n|\\r))*",
                             limit);
      else
         result = text.replaceAll("^([ \\t]*(\\r\\n|\\n|\\r))+", "")
                      .replaceAll("((\\r\\n|\\n|\\r)[ \\t]*)+$", "")
                      .split("(\\r\\n|\\n|\\r)([ \\t]*(\\r\\n|\\n|\\r))*", limit);
      return Array._newArray(result);
   }

   public static Array<java.lang.String> splitRegExp(java.lang.String string, RegExp exp)
   {
      return String.splitRegExp(string, exp, Integer.MAX_VALUE);
   }

   /**
    * The limit follows Pattern.split: a positive limit caps the element count and keeps trailing
    * empties, zero drops trailing empties, and a negative limit keeps all.
    */
   public static Array<java.lang.String> splitRegExp(java.lang.String string, RegExp exp, int limit)
   {
      return Array._newArray(exp._pattern.split(string, limit));
   }

   public static java.lang.String substr(java.lang.String string0)
   {
      return string0;
   }

   public static java.lang.String substr(java.lang.String string0, int start)
   {
      return string0.substring(start);
   }

   /**
    * The end is clamped to the string length, so substr("hello", 3, 5) gives "lo". The start is
    * not clamped, and an out-of-range start throws from substring.
    */
   public static java.lang.String substr(java.lang.String string0, int start, int length)
   {
      if (start + length > string0.length()) return string0.substring(start);
      return string0.substring(start, start + length);
   }

   /**
    * \A and \z anchor the absolute ends, so interior whitespace is kept. \s covers space, tab,
    * newline, carriage return, form feed and vertical tab.
    */
   public static java.lang.String trim(java.lang.String string)
   {
      return string.replaceAll("\\A\\s+", "").replaceAll("\\s+\\z", "");
   }

   public static Bytes getUtf8Bytes(java.lang.String string)
   {
      try
      {
         // Any exception from encoding makes the method return null instead of a Bytes.
         return new Bytes(string.getBytes("UTF-8"));
      }
      catch (Exception e)
      {
         return null;
      }
   }

   /**
    * Any leading run of the byte values BB, BF, FE and FF and of whole EF BB BF sequences is
    * dropped, in any order. This covers the UTF-8 mark EF
    * BB BF and the FE FF / FF FE marks. Returns null if decoding throws.
    */
   public static java.lang.String fromUtf8Bytes(Bytes bytes)
   {
      int byteIndex = 0;
      // skip leading byte order mark bytes
      while (byteIndex < bytes._bytes.length)
      {
         // Masking with 0xFF turns the signed Java byte into 0 to 255 so it can match the hex
         // cases.
         switch (bytes._bytes[byteIndex] & 0xFF)
         {
            case 0xBB:
            case 0xBF:
            case 0xFE:
            case 0xFF:
               byteIndex++;
               continue;
            case 0xEF:
               // The check byteIndex + 2 < length keeps the look-ahead inside the array. A lone
               // EF, or an EF near the end, ends the scan.
               if (byteIndex + 2 < bytes._bytes.length
                   && (bytes._bytes[byteIndex + 1] & 0xFF) == 0xBB
                   && (bytes._bytes[byteIndex + 2] & 0xFF) == 0xBF)
               {
                  byteIndex += 3;
                  continue;
               }
               break;
            default:
               break;
         }
         // Any break out of the switch reaches this line and stops the scan at the first byte that
         // is not part of a mark; continue skips that byte instead.
         break;
      }
      try
      {
         // Decodes only the bytes after the skipped prefix. This constructor replaces malformed
         // UTF-8 sequences with U+FFFD rather than throwing.
         return new java.lang.String(bytes._bytes,
                                     byteIndex,
                                     bytes._bytes.length - byteIndex,
                                     "UTF-8");
      }
      catch (Exception e)
      {
         return null;
      }
   }

   /**
    * Decodes the whole array. An unknown charset name makes the constructor throw, and the method
    * then returns null.
    */
   public static java.lang.String fromBytes(Bytes bytes, java.lang.String encoding)
   {
      try
      {
         return new java.lang.String(bytes._bytes, encoding);
      }
      catch (Exception e)
      {
         return null;
      }
   }

   public static int toInt(java.lang.String value)
   {
      return String.toInt(value, 10);
   }

   /**
    * Parses as a long and narrows to int, so an out-of-range value keeps only its low 32 bits:
    * "4294967297" gives 1. Unparseable text, a value beyond long range, or a base outside
    * Character.MIN_RADIX to MAX_RADIX gives 0.
    */
   public static int toInt(java.lang.String value, int base)
   {
      // This check sits outside the try so that null throws instead of being caught and turned
      // into 0.
      if (value == null) throw new NullPointerException();
      try
      {
         return (int)Long.parseLong(value, base);
      }
      catch (Exception e)
      {
         return 0;
      }
   }

   /**
    * Double.parseDouble ignores surrounding whitespace and accepts forms such as "NaN", "Infinity"
    * and "1e3"; any other text gives NaN.
    */
   public static double toNum(java.lang.String value)
   {
      // This check comes before the try so that null propagates as NullPointerException instead of
      // becoming NaN.
      if (value == null) throw new NullPointerException();
      try
      {
         return Double.parseDouble(value);
      }
      catch (Exception e)
      {
         return Double.NaN;
      }
   }
}
