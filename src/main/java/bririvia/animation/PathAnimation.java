/*
 * Moves a point along a Path over time, writing x, y and a rotation in degrees into the inherited
 * _values under three configurable parameter ids. Duration, speed and acceleration may each be set
 * or left NaN. The getters return a set value directly and otherwise fill the missing ones lazily
 * through _calculateThings, which solves distance = speed*t/1000 + acceleration*t*t/2000000
 * against the path length. Every setter except the rotation offset clears _calculationFinished so
 * the next getter recomputes. _updateValues turns elapsed time into a distance and samples the
 * path's point and direction there.
 */
package bririvia.animation;

import bririvia.core.Array;
import bririvia.math.Path;
import bririvia.math.Point;

public class PathAnimation extends Animation {

	/**
	 * Parameter ids this animation answers for; each value is written at its id plus 10 in
	 * _values.
	 */
	private int xParameter;
	private int yParameter;
	private int rotationParameter;

	private Path _path;
	private double _duration;
	private double _speed;
	private double _acceleration;
	private double _rotationOffset;

	/**
	 * True once the _calculated fields hold derived values for the current path, duration, speed
	 * and acceleration.
	 */
	private boolean _calculationFinished;
	private double _calculatedDuration;
	private double _calculatedSpeed;
	private double _calculatedAcceleration;

	public PathAnimation() {
		this(-2, -3, -6);
	}

	public PathAnimation(int xParameter) {
		this(xParameter, -3, -6);
	}

	public PathAnimation(int xParameter, int yParameter) {
		this(xParameter, yParameter, -6);
	}

	public PathAnimation(int xParameter, int yParameter, int rotationParameter) {
		super();
		this.xParameter = xParameter;
		this.yParameter = yParameter;
		this.rotationParameter = rotationParameter;
		this._path = null;
		this._duration = Double.NaN;
		this._speed = Double.NaN;
		this._acceleration = Double.NaN;
		this._rotationOffset = 0;
		this._calculationFinished = false;
	}

	public Path _get_path() {
		return _path;
	}

	public Path _set_path(Path path) {
		_path = path;
		_calculationFinished = false;
		return path;
	}

	public double _get_duration() {
		return _duration;
	}

	public double _set_duration(double duration) {
		_duration = duration;
		_calculationFinished = false;
		return duration;
	}

	public double _get_speed() {
		return _speed;
	}

	public double _set_speed(double speed) {
		_speed = speed;
		_calculationFinished = false;
		return speed;
	}

	public double _get_acceleration() {
		return _acceleration;
	}

	public double _set_acceleration(double acceleration) {
		_acceleration = acceleration;
		_calculationFinished = false;
		return acceleration;
	}

	public double _get_rotationOffset() {
		return _rotationOffset;
	}

	/**
	 * Does not clear the cache because the offset only enters the angle, never the derived timing.
	 */
	public double _set_rotationOffset(double rotationOffset) {
		_rotationOffset = rotationOffset;
		return rotationOffset;
	}

	/**
	 * A set speed wins; otherwise the derived one is computed on first use and cached until a
	 * setter resets the flag. getAcceleration and getDuration follow the same order.
	 */
	public double getSpeed() {
		if (!Double.isNaN(_speed)) {
			return _speed;
		}
		else if (_calculationFinished) {
			return _calculatedSpeed;
		}
		else {
			_calculateThings();
			return _calculatedSpeed;
		}
	}

	public double getAcceleration() {
		if (!Double.isNaN(_acceleration)) {
			return _acceleration;
		}
		else if (_calculationFinished) {
			return _calculatedAcceleration;
		}
		else {
			_calculateThings();
			return _calculatedAcceleration;
		}
	}

	public double getDuration() {
		if (!Double.isNaN(_duration)) {
			return _duration;
		}
		else if (_calculationFinished) {
			return _calculatedDuration;
		}
		else {
			_calculateThings();
			return _calculatedDuration;
		}
	}

	protected boolean _getComponentHasParameter(int parameter) {
		if (xParameter == parameter || yParameter == parameter || rotationParameter == parameter) {
			return true;
		}
		else {
			return false;
		}
	}

	protected Array<Integer> _getComponentParameters() {
		Array parameters = new Array();
		parameters.push(xParameter);
		parameters.push(yParameter);
		parameters.push(rotationParameter);
		return parameters;
	}

	protected double _getComponentStart(int parameter) {
		if (_path == null) {
			return Double.NaN;
		}
		else if (parameter == xParameter) {
			return _path.getPoint(0).x;
		}
		else if (parameter == yParameter) {
			return _path.getPoint(0).y;
		}
		else if (parameter == rotationParameter) {
			// The direction becomes an angle in degrees via atan2, so a direction of (0, 1) gives
			// 90 plus the offset.
			Point direction = _path.getDirection(0);
			return Math.atan2(direction.y, direction.x) * 180 / Math.PI + _rotationOffset;
		}
		else {
			return Double.NaN;
		}
	}

	protected double _getComponentEnd(int parameter) {
		if (_path == null) {
			return Double.NaN;
		}
		// The end is sampled at the full path length, the same distance _updateValues uses once
		// time reaches the duration.
		double distance = _path._get_length();
		if (parameter == xParameter) {
			return _path.getPoint(distance).x;
		}
		else if (parameter == yParameter) {
			return _path.getPoint(distance).y;
		}
		else if (parameter == rotationParameter) {
			Point direction = _path.getDirection(distance);
			return Math.atan2(direction.y, direction.x) * 180 / Math.PI + _rotationOffset;
		}
		else {
			return Double.NaN;
		}
	}

	protected void _updateValues(double time) {
		if (_path == null) {
			return;
		}
		double distance = Double.NaN;
		// Non-positive time pins to the start without needing a duration; at or past the duration
		// it pins to the end.
		if (time <= 0) {
			distance = 0;
		}
		else {
			double duration = getDuration();
			if (Double.isNaN(duration)) {
				// No duration could be derived, for example when only acceleration is set or the
				// path is null, so nothing is written.
				return;
			}
			else if (time >= duration) {
				distance = _path._get_length();
			}
			else {
				// Time is divided by 1000, so speed and acceleration are per 1000 time units:
				// speed 50, acceleration 0 and time 1000 give distance 50.
				distance = getSpeed() * time / 1000 + getAcceleration()*time*time / 2000000;
			}
		}
		Point point = _path.getPoint(distance);
		_values.set(xParameter+10, point.x);
		_values.set(yParameter+10, point.y);
		Point direction = _path.getDirection(distance);
		double rotationRadian = Math.atan2(direction.y, direction.x);
		double rotationDegree = rotationRadian * 180 / Math.PI;
		_values.set(rotationParameter+10, rotationDegree+_rotationOffset);
	}

	/**
	 * Starts from the set values and marks the cache finished up front, so a null path leaves the
	 * missing values NaN without recomputing on every call.
	 */
	private void _calculateThings() {
		_calculatedDuration = _duration;
		_calculatedSpeed = _speed;
		_calculatedAcceleration = _acceleration;
		_calculationFinished = true;
		if (_path == null) {
			return;
		}
		double pathLength = _path._get_length();
		// A zero-length path needs no motion, so every missing value becomes 0.
		if (pathLength == 0) {
			if (Double.isNaN(_calculatedDuration)) {
				_calculatedDuration = 0;
			}
			if (Double.isNaN(_calculatedSpeed)) {
				_calculatedSpeed = 0;
			}
			if (Double.isNaN(_calculatedAcceleration)) {
				_calculatedAcceleration = 0;
			}
			return;
		}
		if (!Double.isNaN(_duration)) {
			// A zero duration would be a divisor below, so missing speed and acceleration become 0
			// instead.
			if (_duration == 0) {
				if (Double.isNaN(_calculatedSpeed)) {
					_calculatedSpeed = 0;
				}
				if (Double.isNaN(_calculatedAcceleration)) {
					_calculatedAcceleration = 0;
				}
				return;
			}
			else if (!Double.isNaN(_speed)) {
				//_speed * duration / 1000 + acceleration * duration * duration / 2000000 = pathLength
				_calculatedAcceleration = (pathLength - _speed*_duration / 1000) * 2000000 / (_duration * _duration);
			}
			else {
				//speed * duration / 1000 + acceleration * duration * duration / 2000000 = pathLength
				if (Double.isNaN(_acceleration)) {
					// With neither speed nor acceleration set, constant speed is assumed; for
					// length 100 and duration 2000 the speed is 100*1000/2000 = 50.
					_calculatedAcceleration = 0;
				}
				//speed = (pathLength - acceleration*duration*duration / 2000000) * 1000 / duration
				_calculatedSpeed = (pathLength*1000) / _duration - (_calculatedAcceleration * _duration) / 2000;
			}
		}
		else if (!Double.isNaN(_speed)) {
			//_speed * duration / 1000 + acceleration * duration * duration / 2000000 = pathLength
			//acceleration * duration * duration / 2000000 + speed * duration / 1000 - pathLength = 0
			//let: a=acceleration/2, b=speed, c=-pathLength
			if (Double.isNaN(_acceleration)) {
				_calculatedAcceleration = 0;
			}
			// Solves (acceleration/2)x*x + speed*x - length = 0 where x is time in units of 1000;
			// a chosen root of 10 gives duration 10000.
			Array<Double> result = bririvia.language.Math.solveQuadraticEquation(_calculatedAcceleration / 2, _speed, -pathLength);
			if (result._get_length() == 0) {
				return;
			}
			_calculatedDuration = (result.item(-1)) *1000;
			// Only a non-negative root is kept as the duration; a negative one leaves it NaN.
			if (_calculatedDuration >= 0) {
				return;
			}
			_calculatedDuration = Double.NaN;
			return;
		}
	}
}
