/*
 * Combines child animations into one: in concatenation mode the children run one after another,
 * and in the other modes (combine, nest, or any unknown type) they run together, with their values
 * for a shared parameter added. In concatenation mode, add pads and aligns each new child against
 * the previous one. Durations, start and end values and current values are worked out from the
 * children on every query. _updateValues first clears every parameter slot to NaN and then lets
 * the mode-specific routine fill it, so NaN means no child produced a value.
 */
package bririvia.animation;

import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;

public class AnimationGroup extends Animation {
	public static final int TYPE_COMBINE = 0;
	public static final int TYPE_CONCAT = 1;
	public static final int TYPE_NEST = 2;

	/**
	 * Selects the mode; values other than the three constants behave like TYPE_COMBINE in every
	 * switch.
	 */
	public int type;
	private List<Animation> children;

	public AnimationGroup(int type) {
		this.type = type;
		children = new ArrayList<Animation>();
	}

	public void add(Animation animation) {
		// Only concatenation after the first child adjusts the new animation; every other case
		// just appends.
		if (type == TYPE_CONCAT && children.size() > 0) {
			Array parameters = animation.getParameters();
			Animation last = children.get(children.size() - 1);
			// Each parameter that the new child uses but the previous child lacks is added as a
			// constant at its default value to every existing child. This padding runs before the
			// start is aligned to the last child.
			for (int i=0; i<parameters._get_length(); i++) {
				if (!last.getHasParameter((Integer) parameters._get(i))) {
					double value = _getDefaultValue((Integer) parameters._get(i));
					for (int j=children.size()-1; j>=0; j--) {
						children.get(j)
							.addConstantParameter((Integer) parameters._get(i), value);
					}
				}
			}

			// autoTranslateStart wins over autoSetStart when both are set.
			if (animation.autoTranslateStart) {
				animation.translateStartToAnimationEnd(last);
			} else if (animation.autoSetStart) {
				animation.setStartToAnimationEnd(last);
			}
		}
		children.add(animation);
	}

	@Override
	public double getDuration() {
		switch (type) {
			case TYPE_CONCAT:
				return _getDurationConcatenate();
			case TYPE_NEST:
			case TYPE_COMBINE:
			default:
				return _getDurationCombine();
		}
	}

	/**
	 * Sums the children's total durations, so children of 300 and 500 give 800; one NaN child
	 * makes the result NaN.
	 */
	private double _getDurationConcatenate() {
		double duration = 0;
		double child;
		for (int i=0; i<children.size(); i++) {
			child = children.get(i).getTotalDuration();
			if (Double.isNaN(child)) {
				return Double.NaN;
			}
			duration += child;
		}
		return duration;
	}

	/**
	 * Takes the longest child, so 300 and 500 give 500; an empty group gives 0 and any NaN child
	 * gives NaN.
	 */
	private double _getDurationCombine() {
		double duration = 0;
		double child;
		for (int i=0; i<children.size(); i++) {
			child = children.get(i).getTotalDuration();
			if (Double.isNaN(child)) {
				return Double.NaN;
			}
			if (child > duration) {
				duration = child;
			}
		}
		return duration;
	}

	protected boolean _getComponentHasParameter(int parameter) {
		for (int i=0; i<children.size(); i++) {
			if (children.get(i).getHasParameter(parameter)) {
				return true;
			}
		}
		return false;
	}

	protected Array<Integer> _getComponentParameters() {
		Array parameters = new Array();
		for (int i=0; i<children.size(); i++) {
			parameters = _combineParameters(parameters, children.get(i).getParameters());
		}
		return parameters;
	}

	protected double _getComponentStart(int parameter) {
		switch (type) {
			case TYPE_CONCAT:
				return _getComponentStartConcatenate(parameter);
			case TYPE_NEST:
			case TYPE_COMBINE:
			default:
				return _getComponentStartCombine(parameter);
		}
	}

	protected double _getComponentStartConcatenate(int parameter) {
		if (children.size() == 0) {
			return Double.NaN;
		}
		return children.get(0).getStartValue(parameter);
	}

	/**
	 * Adds the start values of the children that have the parameter, with NaN marking that nothing
	 * has been added yet; the result is NaN if no child has the parameter or any such child's
	 * start is NaN.
	 */
	protected double _getComponentStartCombine(int parameter) {
		double start = Double.NaN;
		double child;
		for (int i=0; i<children.size(); i++) {
			if (children.get(i).getHasParameter(parameter)) {
				child = children.get(i).getStartValue(parameter);
				if (Double.isNaN(child)) {
					return Double.NaN;
				}
				if (Double.isNaN(start)) {
					start = child;
				} else {
					start += child;
				}
			}
		}
		return start;
	}

	protected double _getComponentEnd(int parameter) {
		switch (type) {
			case TYPE_CONCAT:
				return _getComponentEndConcatenate(parameter);
			case TYPE_NEST:
			case TYPE_COMBINE:
			default:
				return _getComponentEndCombine(parameter);
		}
	}

	private double _getComponentEndConcatenate(int parameter) {
		if (children.size() == 0) {
			return Double.NaN;
		}
		return children.get(children.size()-1).getEndValue(parameter);
	}

	private double _getComponentEndCombine(int parameter) {
		double end = Double.NaN;
		double child;
		for (int i=0; i<children.size(); i++) {
			if (children.get(i).getHasParameter(parameter)) {
				child = children.get(i).getEndValue(parameter);
				if (Double.isNaN(child)) {
					return Double.NaN;
				}
				if (Double.isNaN(end)) {
					end = child;
				} else {
					end += child;
				}
			}
		}
		return end;
	}

	protected void _updateValues(double time) {
		Array parameters = getParameters();
		for (int i=0; i<parameters._get_length(); i++) {
			_values.set((Integer) parameters._get(i) + 10, Double.NaN);
		}

		switch (type) {
			case TYPE_CONCAT:
				_updateValuesConcatenate(time, parameters);
				break;
			case TYPE_NEST:
			case TYPE_COMBINE:
			default:
				_updateValuesCombine(time);
				break;
		}
	}

	/**
	 * Each child gets the time left after the earlier children, and a later child's values
	 * overwrite earlier ones. With children of 300 and 500 and time 400, the first gets 400 and
	 * the second gets the remaining 100, which is below its duration, so the loop stops. At time
	 * 300 exactly, the second child is set to 0 and the loop stops there.
	 */
	private void _updateValuesConcatenate(double time, Array<Integer> parameters) {
		for (int i=0; i<children.size(); i++) {
			children.get(i).setTime(time);
			for (int j=0; j<parameters._get_length(); j++) {
				double value = children.get(i).getCurrentValue((int) parameters._get(j));
				if (!Double.isNaN(value)) {
					_values.set((int) parameters._get(j) + 10, value);
				}
			}
			double duration = children.get(i).getTotalDuration();
			if ((time == 0) || (time < duration)) {
				break;
			}
			time -= duration;
		}
	}

	private void _updateValuesCombine(double time) {
		for (int i=0; i<children.size(); i++) {
			children.get(i).setTime(time);
			Array parameters = children.get(i).getParameters();
			for (int j=0; j<parameters._get_length(); j++) {
				double value = children.get(i).getCurrentValue((int) parameters._get(j));
				if (!Double.isNaN(value)) {
					if (Double.isNaN(_values.get((int) parameters._get(j) + 10))) {
						_values.set((int) parameters._get(j) + 10, value);
					} else {
						_values.set(
							(int) parameters._get(j) + 10,
							_values.get((int) parameters._get(j) + 10) + value);
					}
				}
			}
		}
	}
}
