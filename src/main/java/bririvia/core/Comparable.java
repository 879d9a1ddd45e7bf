/*
 * Declares a comparison that yields a double instead of an int.
 */
package bririvia.core;

public interface Comparable<T> {
    double compareTo(T object);
}
