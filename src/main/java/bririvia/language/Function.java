/*
 * Wraps a callable as an abstract call(Object...). getMethod builds one by reflection that picks
 * among same-named methods by the number of arguments passed.
 */
package bririvia.language;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;

public abstract class Function {

	public Object object;

	public Function() {
		this(null);
	}

	public Function(Object object) {
		this.object = object;
	}

	// All Methods Will Be Converted To This
	public abstract Object call(Object... args) throws Exception;

	public static Function getMethod(Object object, java.lang.String methodName) {
		// Only methods declared by the object's own class are searched, not inherited ones.
		Method[] methods = object.getClass().getDeclaredMethods();
		List<Method> methodsToCall = new ArrayList<Method>();
		for (Method m : methods) {
			if (m.getName().equals(methodName)) {
				int paramCount = m.getParameterTypes().length;
				while (methodsToCall.size() <= paramCount) methodsToCall.add(null);
				m.setAccessible(true);
				methodsToCall.set(paramCount, m);
			}
		}
		if (methodsToCall.size() == 0) return null; // Method DNE
		return new Function(object) {
			public Object call(Object... args) throws Exception {
				// Expects its arguments packed as one Array in args[0]. The Array's length selects
				// the overload, and the method's return value is discarded because call returns
				// null.
				Array<Object> methodParams = (Array<Object>) args[0];
				Method methodToCall = methodsToCall.get(methodParams._get_length());
				Object[] parameters = new Object[methodParams._get_length()];
				for (int a = 0; a < parameters.length; a++) {
					parameters[a] = methodParams._get(a);
				}
				methodToCall.invoke(this.object, parameters);
				return null;
			}
		};
	}

}
