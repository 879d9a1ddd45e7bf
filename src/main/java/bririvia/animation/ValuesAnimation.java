/*
 * Animates one parameter through timed keyframes kept as two parallel lists sorted by time, with
 * linear interpolation between neighbours. The duration is the last keyframe time. Before the
 * first keyframe it interpolates from the start value, which is the keyframe at time 0 or else
 * _getDefaultValue. Results are written at the parameter id plus 10 in the inherited _values.
 */
package bririvia.animation;

import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;

public class ValuesAnimation extends Animation {

	private int parameter;
	private List<Double> _theValues;
	private List<Double> _theTimes;

	public ValuesAnimation(int parameter) {
		super();
		this.parameter = parameter;
		_theValues = new ArrayList();
		_theTimes = new ArrayList();
	}

	/**
	 * Scans from the end for the last time not above the new one and inserts after it, so adding
	 * time 500 to times 0, 500, 1000 puts it at index 2, after the existing 500.
	 */
	public void add(double value, double time) {
		int index = _theTimes.size() - 1;
		while (index >= 0) {
			if (time >= _theTimes.get(index)) {
				break;
			}
			--index;
		}
		_theValues.add(index + 1, value);
		_theTimes.add(index + 1, time);
	}

	/**
	 * Pairs are taken by index up to the length of values.
	 */
	public void addMulti(Array<Double> values, Array<Double> times) {
		for (int i = 0; i < values._get_length(); ++i) {
			add(values._get(i), times._get(i));
		}
	}

	public double getDuration() {
		if (_theTimes.size() == 0) {
			return Double.NaN;
		}
		return _theTimes.get(_theTimes.size() - 1);
	}

	public boolean _getComponentHasParameter(int parameter) {
		if (this.parameter == parameter) {
			return true;
		}
		else {
			return false;
		}
	}

	public Array<Integer> _getComponentParameters() {
		Array parameters = new Array();
		parameters.push(this.parameter);
		return parameters;
	}

	protected double _getComponentStart(int parameter) {
		if (parameter != this.parameter) {
			return Double.NaN;
		}
		if (_theTimes.size() == 0) {
			return Double.NaN;
		}
		if (_theTimes.get(0) == 0) {
			return _theValues.get(0);
		}
		return _getDefaultValue(parameter);
	}

	protected double _getComponentEnd(int parameter) {
		if (parameter != this.parameter) {
			return Double.NaN;
		}
		if (_theTimes.size() == 0) {
			return Double.NaN;
		}
		return _theValues.get(_theValues.size() - 1);
	}

	protected void _updateValues(double time) {
		if (time <= 0) {
			_values.set(parameter + 10, _getComponentStart(parameter));
			return;
		}
		double duration = getDuration();
		if (Double.isNaN(duration)) {
			return;
		}
		else if (time > duration) {
			_values.set(parameter + 10, _getComponentEnd(parameter));
			return;
		}
		// Finds the first keyframe whose time is at or after the given time; the checks above keep
		// the time within the duration.
		int index = 0;
		while (index < _theTimes.size()) {
			if (time <= _theTimes.get(index)) {
				break;
			}
			++index;
		}
		double fromValue = Double.NaN;
		double toValue = Double.NaN;
		double rate = Double.NaN;
		if (index == 0) {
			fromValue = _getComponentStart(parameter);
			if (_theTimes.get(0) == 0) {
				rate = 0;
			}
			else {
				rate = time / _theTimes.get(0);
			}
		}
		else {
			fromValue = _theValues.get(index - 1);
			if (_theTimes.get(index) == _theTimes.get(index - 1)) {
				rate = 0;
			}
			else {
				rate = (time - _theTimes.get(index - 1)) / (_theTimes.get(index) - _theTimes.get(index - 1));
			}
		}
		toValue = _theValues.get(index);
		// Linear blend: a segment from value 10 at time 0 to value 30 at time 1000 gives 15 at
		// time 250.
		_values.set(parameter + 10, fromValue + (toValue - fromValue)*rate);
	}
}
