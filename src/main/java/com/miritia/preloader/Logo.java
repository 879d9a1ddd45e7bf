/*
 * Base preloader logo: a sprite with a fixed set of hooks for setup, progress display, finished
 * display and failed display. Each hook is also exposed as a Function object, so it can be invoked
 * as a callback with an untyped argument array. Every hook here does nothing, and both status
 * queries return false, which gives a subclass a default to override.
 */
package com.miritia.preloader;

public class Logo extends bririvia.display.Sprite {

	/**
	 * Each Function field wraps one hook and calls it through normal virtual dispatch, so a
	 * subclass override is the code that runs. The wrapper casts arguments[0] to the parameter
	 * type, so a wrong type throws ClassCastException and a null Double fails when it is unboxed.
	 */
	public bririvia.language.Function _function_initialize = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			initialize(((com.miritia.preloader.Preloader) arguments[0]));
			return null;
		}
	};
	public bririvia.language.Function _function_showProgress = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			showProgress(((java.lang.Double) arguments[0]));
			return null;
		}
	};
	public bririvia.language.Function _function_getHasLoadFinished = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			return getHasLoadFinished();
		}
	};
	public bririvia.language.Function _function_showLoadFinished = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			showLoadFinished();
			return null;
		}
	};
	public bririvia.language.Function _function_skipLoadFinished = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			skipLoadFinished();
			return null;
		}
	};
	public bririvia.language.Function _function_getHasLoadFailed = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			return getHasLoadFailed();
		}
	};
	public bririvia.language.Function _function_showLoadFailed = new bririvia.language.Function(this) {
		public Object call(Object... arguments) throws Exception {
			showLoadFailed();
			return null;
		}
	};

	public void initialize(com.miritia.preloader.Preloader preloader) throws Exception {
		;
	}

	public void showProgress(double progress) throws Exception {
		;
	}

	/**
	 * Returns false by default, and LogoDynamic overrides it to return true.
	 */
	public boolean getHasLoadFinished() throws Exception {
		return (false);
	}

	public void showLoadFinished() throws Exception {
		;
	}

	public void skipLoadFinished() throws Exception {
		;
	}

	public boolean getHasLoadFailed() throws Exception {
		return (false);
	}

	public void showLoadFailed() throws Exception {
		;
	}

	public Logo() throws Exception {
	}
}
