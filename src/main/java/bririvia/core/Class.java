/*
 * Wraps a java.lang.Class; newInstance tries each public constructor in turn with the given
 * arguments, returns the first object created, prints the stack trace of each failure and returns
 * null if all fail.
 */
package bririvia.core;

import java.lang.reflect.Constructor;

public class Class {
	public java.lang.Class theClass;

	public Class(java.lang.Class class_) {
		theClass = class_;
	}

	public Object newInstance(Object... parameters) {
		Constructor<?>[] constructors = theClass.getConstructors();
		for (int i = 0; i < constructors.length; i ++) {
			try {
				return constructors[i].newInstance(parameters);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}

	public boolean isInstance(Object object) {
		return theClass.isInstance(object);
	}

	public boolean equals(Class class_) {
		return theClass.equals(class_.theClass);
	}
}
