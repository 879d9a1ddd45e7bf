/*
 * Keeps an integer type code for each filter and a set of per-side extra amounts, both for the
 * filter's result and for what affects it, that a list of filters can report. Subclasses supply
 * _apply, which works on a Buffer, and may override the per-side methods, all of which return zero
 * here. The static helpers add the result amounts across a whole filter list. equals compares type
 * codes before handing off to the matching subclass.
 */
package bririvia.display;

import java.util.List;

import bririvia.display.graphics.Buffer;

public abstract class Filter {
	
	public static final int TYPE_SOLIDFILL = 1;
	public static final int TYPE_LINEARFILL = 2;
	public static final int TYPE_RADIALFILL = 3;
	public static final int TYPE_BLUR = 4;
	public static final int TYPE_SHADOW = 5;
	public static final int TYPE_BEVEL = 6;
	public static final int TYPE_ADJUSTCOLOR = 7;
	
	private int _type;
	
	public Filter(int type) {
		_type = type;
	}
	
	public int _get_type() {
		return _type;
	}
	
	/**
	 * Zero by default, so a filter adds nothing on any side unless a subclass overrides this
	 * method or one of its seven siblings.
	 */
	public int _getResultExtraLeft(double scale) {
		return 0;
	}
	
	public int _getResultExtraTop(double scale) {
		return 0;
	}
	
	public int _getResultExtraRight(double scale) {
		return 0;
	}
	
	public int _getResultExtraBottom(double scale) {
		return 0;
	}
	
	public int _getAffectedByExtraLeft(double scale) {
		return 0;
	}
	
	public int _getAffectedByExtraTop(double scale) {
		return 0;
	}
	
	public int _getAffectedByExtraRight(double scale) {
		return 0;
	}
	
	public int _getAffectedByExtraBottom(double scale) {
		return 0;
	}
	
	public abstract void _apply(Buffer buffer);
	
	/**
	 * Filters with different type codes are never equal. The casts rely on each type code being
	 * used only by its matching subclass, and an unlisted code returns false.
	 */
	public boolean equals(Filter filter) {
		if (_type != filter._type) {
			return false;
		}
		switch (_type) {
			case TYPE_ADJUSTCOLOR:
				return ((AdjustColorFilter) this).equals((AdjustColorFilter) filter);
			case TYPE_BEVEL:
				return ((BevelFilter) this).equals((BevelFilter) filter);
			case TYPE_BLUR:
				return ((BlurFilter) this).equals((BlurFilter) filter);
			case TYPE_LINEARFILL:
				return ((LinearFillFilter) this).equals((LinearFillFilter) filter);
			case TYPE_RADIALFILL:
				return ((RadialFillFilter) this).equals((RadialFillFilter) filter);
			case TYPE_SHADOW:
				return ((ShadowFilter) this).equals((ShadowFilter) filter);
			case TYPE_SOLIDFILL:
				return ((SolidFillFilter) this).equals((SolidFillFilter) filter);
		}
		return false;
	}
	
	/**
	 * Amounts stack by plain addition across the list, so left extras of 3 and 5 give 8, and an
	 * empty list gives 0.
	 */
	public static int _getFiltersResultsExtraLeft(List<Filter> filters, double scale) {
		int result = 0;
		for (Filter filter : filters) {
			result += filter._getResultExtraLeft(scale);
		}
		return result;
	}
	
	public static int _getFiltersResultsExtraTop(List<Filter> filters, double scale) {
		int result = 0;
		for (Filter filter : filters) {
			result += filter._getResultExtraTop(scale);
		}
		return result;
	}
	
	public static int _getFiltersResultsExtraRight(List<Filter> filters, double scale) {
		int result = 0;
		for (Filter filter : filters) {
			result += filter._getResultExtraRight(scale);
		}
		return result;
	}
	
	public static int _getFiltersResultsExtraBottom(List<Filter> filters, double scale) {
		int result = 0;
		for (Filter filter : filters) {
			result += filter._getResultExtraBottom(scale);
		}
		return result;
	}
	
}
