/*
 * Moves one parameter along x(t) = start + speed·t/1000 + acceleration·t²/2000000, so time is
 * scaled by 1000 against speed and acceleration. Any subset of start, end, duration, speed,
 * acceleration and opposite end (the turning point, where velocity is zero) can be set, with NaN
 * meaning unknown, and every setter clears the cache flag. Each get* method returns its field when
 * set; otherwise it runs _calculateThings once and reuses the results until the next setter call.
 * _updateValues evaluates the motion at a given time from these values.
 */
package bririvia.animation;

import bririvia.core.Array;

public class MoveAnimation extends Animation {
	private int parameter;
	private double _start;
	private double _end;
	private double _duration;
	private double _speed;
	private double _acceleration;
	private double _oppositeEnd;
	private boolean _calculationFinished;
	private double _calculatedStart;
	private double _calculatedEnd;
	private double _calculatedDuration;
	private double _calculatedSpeed;
	private double _calculatedAcceleration;
	private double _calculatedOppositeEnd;

	public MoveAnimation(int parameter) {
		this.parameter = parameter;
		_start = Double.NaN;
		_end = Double.NaN;
		_duration = Double.NaN;
		_speed = Double.NaN;
		_acceleration = Double.NaN;
		_oppositeEnd = Double.NaN;
		_calculationFinished = false;
	}

	public double _get_start() {
		return _start;
	}

	public double _set_start(double status) {
		_start = status;
		_calculationFinished = false;
		return status;
	}

	public double _get_end() {
		return _end;
	}

	public double _set_end(double status) {
		_end = status;
		_calculationFinished = false;
		return status;
	}

	public double _get_duration() {
		return _duration;
	}

	public double _set_duration(double status) {
		_duration = status;
		_calculationFinished = false;
		return status;
	}

	public double _get_speed() {
		return _speed;
	}

	public double _set_speed(double status) {
		_speed = status;
		_calculationFinished = false;
		return status;
	}

	public double _get_acceleration() {
		return _acceleration;
	}

	public double _set_acceleration(double status) {
		_acceleration = status;
		_calculationFinished = false;
		return status;
	}

	public double _get_oppositeEnd() {
		return _oppositeEnd;
	}

	public double _set_oppositeEnd(double status) {
		_oppositeEnd = status;
		_calculationFinished = false;
		return status;
	}

	public double getStart() {
		if (!Double.isNaN(_start)) return _start;
		if (_calculationFinished) return _calculatedStart;
		_calculateThings();
		return _calculatedStart;
	}

	public double getEnd() {
		if (!Double.isNaN(_end)) return _end;
		if (_calculationFinished) return _calculatedEnd;
		_calculateThings();
		return _calculatedEnd;
	}

	public double getSpeed() {
		if (!Double.isNaN(_speed)) return _speed;
		if (_calculationFinished) return _calculatedSpeed;
		_calculateThings();
		return _calculatedSpeed;
	}

	public double getAcceleration() {
		if (!Double.isNaN(_acceleration)) return _acceleration;
		if (_calculationFinished) return _calculatedAcceleration;
		_calculateThings();
		return _calculatedAcceleration;
	}

	public double getOppositeEnd() {
		if (!Double.isNaN(_oppositeEnd)) return _oppositeEnd;
		if (_calculationFinished) return _calculatedOppositeEnd;
		_calculateThings();
		return _calculatedOppositeEnd;
	}

	public double getDuration() {
		if (!Double.isNaN(_duration)) return _duration;
		if (_calculationFinished) return _calculatedDuration;
		_calculateThings();
		return _calculatedDuration;
	}

	protected boolean _getComponentHasParameter(int parameter) {
		return this.parameter == parameter;
	}

	protected Array<Integer> _getComponentParameters() {
		Array<Integer> parameters = new Array<Integer>();
		parameters.push(parameter);
		return parameters;
	}

	/**
	 * Uses only the set fields, not the derived ones, and treats an unset acceleration as 0, so an
	 * unset end, speed or duration makes the result NaN; _getComponentEnd mirrors this.
	 */
	protected double _getComponentStart(int parameter) {
		if (parameter != this.parameter) {
			return Double.NaN;
		}
		if (!Double.isNaN(_start)) return _start;
		double acceleration = Double.isNaN(_acceleration)
			? 0 : _acceleration;
		return _end - (
			_speed * _duration / 1000 +
			acceleration * _duration * _duration / 2000000);
	}

	protected double _getComponentEnd(int parameter) {
		if (parameter != this.parameter) {
			return Double.NaN;
		}
		if (!Double.isNaN(_end)) return _end;
		double acceleration = Double.isNaN(_acceleration)
			? 0 : _acceleration;
		return _start +
			_speed * _duration / 1000 +
			acceleration * _duration * _duration / 2000000;
	}

	/**
	 * The start is written first, so times at or before 0 yield the start, and times at or past
	 * the duration yield the end; a NaN duration never takes the end case. For example, start 0,
	 * speed 100, acceleration 0 and time 500 give 50.
	 */
	protected void _updateValues(double time) {
		double start = getStart();
		if (Double.isNaN(start)) return;
		_values.set(parameter + 10, start);
		if (time <= 0) return;
		if (time >= getDuration()) {
			_values.set(parameter + 10, getEnd());
			return;
		}
		double speed = getSpeed();
		double acceleration = getAcceleration();
		_values.set(parameter + 10, start +
			speed * time / 1000 +
			acceleration * time * time / 2000000);
	}

	/**
	 * Fills in the unknowns in a fixed order (acceleration, start, end, speed, opposite end,
	 * duration), and each step reads the results of the earlier ones. The flag is set before any
	 * work, so an early return still caches what has been found and leaves the rest as the copied
	 * inputs, usually NaN.
	 */
	private void _calculateThings() {
		_calculatedStart = _start;
		_calculatedEnd = _end;
		_calculatedOppositeEnd = _oppositeEnd;
		_calculatedDuration = _duration;
		_calculatedSpeed = _speed;
		_calculatedAcceleration = _acceleration;
		_calculationFinished = true;

		// Calculate the acceleration
		if (Double.isNaN(_acceleration)) {
			// Solves the motion formula for acceleration; for example, start 0, end 10, speed 0
			// and duration 1000 give 10·2000000/1000000 = 20.
			if (!Double.isNaN(_start) && !Double.isNaN(_end)
					&& !Double.isNaN(_duration) && !Double.isNaN(_speed)) {
				_calculatedAcceleration =
					(_end - _start - _speed * _duration / 1000)
					* 2000000 / (_duration * _duration);
				return;
			} else if (!Double.isNaN(_start) && !Double.isNaN(_end)
					&& !Double.isNaN(_oppositeEnd) && !Double.isNaN(_duration)) {
				// An opposite end lying strictly between start and end cannot be a turning point,
				// so nothing is derived.
				if ((_oppositeEnd < _start) && (_oppositeEnd > _end)) return;
				if ((_oppositeEnd > _start) && (_oppositeEnd < _end)) return;
				if (_oppositeEnd == _start) {
					_calculatedSpeed = 0.0;
					_calculatedAcceleration = (_end - _start) * 2000000 / (_duration * _duration);
				} else if (_oppositeEnd == _end) {
					_calculatedAcceleration = -(_end - _start) * 2000000 / (_duration * _duration);
					_calculatedSpeed = -_calculatedAcceleration * _duration / 1000;
				} else {
					// Putting speed = −acceleration·T/1000 for the reversal time T into the motion
					// formula gives (end − start)·T² − 2·(oppositeEnd − start)·duration·T +
					// (oppositeEnd − start)·duration² = 0; the root taken must be positive.
					Array<Double> solutions = bririvia.language.Math.solveQuadraticEquation(
						(double) (_end - _start),
						-2.0 * (_oppositeEnd - _start) * _duration,
						(double) (_oppositeEnd - _start) * _duration * _duration);
					if (solutions._get_length() == 0) return;
					double reversalTime = solutions.item(-1);
					if (reversalTime <= 0) {
						return;
					}
					// At T velocity is zero, and the turning point lies −acceleration·T²/2000000
					// from the start.
					_calculatedAcceleration = -2000000 * (_oppositeEnd - _start) / (reversalTime * reversalTime);
					_calculatedSpeed = -_calculatedAcceleration * reversalTime / 1000;
				}
				return;
			} else if (!Double.isNaN(_start)
					&& !Double.isNaN(_speed)
					&& !Double.isNaN(_oppositeEnd)) {
				// With zero speed the start itself is the turning point, so the opposite end must
				// equal the start and the first formula is used. Otherwise the turning time is
				// 2000·(oppositeEnd − start)/speed; for example, start 0, speed 10 and opposite
				// end 5 give 1000 and an acceleration of −10. That branch goes on to the later
				// steps instead of returning.
				if (_speed == 0.0) {
					if (_start != _oppositeEnd) return;
					if (Double.isNaN(_end)) return;
					if (Double.isNaN(_duration)) return;
					_calculatedAcceleration =
						(_end - _start - _speed * _duration / 1000)
						* 2000000 / (_duration * _duration);
					return;
				} else {
					// We already know the opposite end, so we calculate the
					// reversal time
					double reversalTime = 2000 * (
						_oppositeEnd - _start) / _speed;

					// And we use that to calculate the acceleration
					_calculatedAcceleration =
						(_oppositeEnd - _start - _speed * reversalTime/1000)
						* 2000000 / (reversalTime * reversalTime);
				}
			} else {
				// With too little known, the motion is taken as uniform.
				_calculatedAcceleration = 0.0;
			}
		}

		// Calculate the start value
		if (Double.isNaN(_start)) {
			// The start needs end and duration; with speed known it is the end minus the
			// displacement, otherwise it is found through a turning point on the far side of the
			// end against the acceleration.
			if (Double.isNaN(_end)) return;
			if (Double.isNaN(_duration)) return;
			if (!Double.isNaN(_speed)) {
				_calculatedStart = _end - (_speed * _duration / 1000 +
					_calculatedAcceleration * _duration * _duration / 2000000);
			} else if (_calculatedAcceleration == 0) {
				return;
			} else if (Double.isNaN(_oppositeEnd)) {
				return;
			} else if (
					_calculatedAcceleration > 0 &&
					_oppositeEnd >= _end) {
				return;
			} else if (
					_calculatedAcceleration < 0 &&
					_oppositeEnd <= _end) {
				return;
			} else {
				// We can use (_end - (oppositeEnd + reverseTime*reverseTime *
				// acceleration / 2)) * 2 / acceleration = (reverseTime)^2
				// to solve for reverseTime, which is the time it takes to hit
				// the opposite end
				double reverseTime = Math.sqrt(
					(_end - _oppositeEnd) * 2 / _calculatedAcceleration) * 1000;
				// reverseTime is the time from the turning point to the end, and the rest of the
				// duration is spent getting from the start to the turning point. For example,
				// acceleration 20, opposite end 0, end 10 and duration 2000 give 1000 each way, so
				// the start is 10.
				if (reverseTime > _duration) return;
				// Now that we have the reverseTime and know the acceleration,
				// we can solve for the start
				reverseTime = _duration - reverseTime;
				_calculatedStart = _oppositeEnd + _calculatedAcceleration *
					reverseTime * reverseTime / 2000000;
			}
		}

		// Calculate the end value
		if (Double.isNaN(_end)) {
			// Mirrors the start step, but needs the start and duration as set, not derived.
			if (Double.isNaN(_start)) return;
			if (!Double.isNaN(_duration)) {
				if (!Double.isNaN(_speed)) {
					_calculatedEnd = _start + _speed * _duration / 1000 +
						_calculatedAcceleration * _duration * _duration / 2000000;
				} else if (_calculatedAcceleration == 0) {
					return;
				} else if (Double.isNaN(_oppositeEnd)) {
					return;
				} else if (
						_calculatedAcceleration > 0 &&
						_oppositeEnd >= _start) {
					return;
				} else if (
						_calculatedAcceleration < 0 &&
						_oppositeEnd <= _start) {
					return;
				} else {
					// We can use (_start - (oppositeEnd + reverseTime*reverseTime *
					// acceleration / 2)) * 2 / acceleration = (reverseTime)^2
					// to solve for reverseTime, which is the time it takes to hit
					// the opposite end
					double reverseTime = Math.sqrt(
						(_start - _oppositeEnd) * 2 / _calculatedAcceleration) * 1000;
					if (reverseTime > _duration) return;
					// Now that we have the reverseTime and know the acceleration,
					// we can solve for the end
					reverseTime = _duration - reverseTime;
					_calculatedEnd = _oppositeEnd + _calculatedAcceleration *
						reverseTime * reverseTime / 2000000;
				}
			}
		}

		// Calculate the speed
		if (Double.isNaN(_speed)) {
			// Speed is the average rate over the duration minus acceleration·duration/2000.
			// Without a derived end, it is −acceleration times the time between the turning point
			// and the start.
			if (!Double.isNaN(_duration) && !Double.isNaN(_calculatedEnd)) {
				_calculatedSpeed = (_calculatedEnd - _calculatedStart) * 1000 / _duration -
					_calculatedAcceleration * _duration / 2000;
			} else if (_calculatedAcceleration == 0) {
				return;
			} else if (Double.isNaN(_oppositeEnd)) {
				return;
			} else if (
					_calculatedAcceleration > 0 &&
					_oppositeEnd > _calculatedStart) {
				return;
			} else if (
					_calculatedAcceleration < 0 &&
					_oppositeEnd < _calculatedStart) {
				return;
			} else {
				// We can use (_start - (oppositeEnd + reverseTime*reverseTime *
				// acceleration / 2)) * 2 / acceleration = (reverseTime)^2
				// to solve for reverseTime, which is the time it takes to hit
				// the opposite end
				double reverseTime = Math.sqrt(
					(_calculatedStart - _oppositeEnd) * 2 / _calculatedAcceleration) * 1000;
				// Now that we have the reverseTime and know the acceleration,
				// we can solve for the speed
				_calculatedSpeed = -_calculatedAcceleration * reverseTime / 1000;
			}
		}

		// Calculate the opposite end
		if (Double.isNaN(_oppositeEnd)) {
			// Without acceleration there is no turning point. Otherwise the turning time is
			// −speed/acceleration·1000 and the position there is the opposite end; for example,
			// start 0, speed 10 and acceleration −10 give 1000 and 5.
			if (_calculatedAcceleration == 0.0) {
				_calculatedOppositeEnd = Double.NaN;
			} else {
				// OK everything is calculated, we can figure out the opposite end
				double reversalTime = - _calculatedSpeed / _calculatedAcceleration * 1000;
				_calculatedOppositeEnd =
					_calculatedStart +
					_calculatedSpeed * reversalTime / 1000 +
					_calculatedAcceleration * reversalTime * reversalTime / 2000000;
			}
		}

		// Calculate the duration
		if (!Double.isNaN(_duration)) return;
		if (Double.isNaN(_calculatedStart)) return;
		if (Double.isNaN(_calculatedEnd)) return;
		// With no acceleration, equal start and end give 0; otherwise the speed must be nonzero
		// and point from the start toward the end. For example, start 0, end 10 and speed 10 give
		// 1000.
		if (_calculatedAcceleration == 0) {
			if (_calculatedStart == _calculatedEnd) {
				_calculatedDuration = 0.0;
			} else if (_calculatedSpeed == 0) {
				return;
			} else if (
					_calculatedSpeed > 0 &&
					_calculatedStart > _calculatedEnd) {
				return;
			} else if (
					_calculatedSpeed < 0 &&
					_calculatedStart < _calculatedEnd) {
				return;
			} else {
				_calculatedDuration = (_calculatedEnd - _calculatedStart) * 1000 / _calculatedSpeed;
			}
		} else {
			// Solves acceleration/2·t² + speed·t + (start − end) = 0 for t = duration/1000, then
			// scales the root from item(-1) back up; a missing or negative root leaves the
			// duration unknown.
			Array<Double> reversalTime = bririvia.language.Math.solveQuadraticEquation(
				_calculatedAcceleration / 2,
				_calculatedSpeed,
				_calculatedStart - _calculatedEnd);
			if (reversalTime._get_length() == 0) return;
			if (reversalTime.item(-1) < 0) return;
			_calculatedDuration = reversalTime.item(-1) * 1000;
		}
	}
}
