package bririvia.util;

/** Debug output helper. */
public class Debug
   {
    /** Sends the specified object to standard output. */

    public static void trace(Object inObject)
       {
        // A null argument prints "null" instead of calling toString on it.
        java.lang.System.out.println(inObject == null ? "null" : inObject.toString());
       }
   }
