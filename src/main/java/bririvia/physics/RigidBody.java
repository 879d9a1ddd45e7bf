/*
 * Holds a moving body's position, its velocity split into a speed magnitude and a direction
 * vector, a friction deceleration, a mass and an optional display object. The time-step methods
 * take milliseconds and divide by 1000, so speed and deceleration are per second. A caller can
 * either advance position step by step, or snapshot it with _setLastXY and recompute it from that
 * snapshot with _moveFromLastAtConstantSpeed. Subclasses build their clones by copying this shared
 * state through copyParametersTo.
 */
package bririvia.physics;

import bririvia.display.DisplayObject;

public class RigidBody {

  public double _x = 0;

  public double _get_x() {
    return _x;
  }
  public double _set_x(double x) {
    _x = x;
    return x;
  }

  public double _y = 0;

  public double _get_y() {
    return _y;
  }
  public double _set_y(double y) {
    _y = y;
    return y;
  }

  public double _speed = 0;

  public double _get_speed() {
    return _speed;
  }

  /**
   * The direction is unit length when it comes from setSpeedXY with at least one non-zero
   * component, and is stored exactly as given when it comes from setSpeedDirection.
   */
  public double _directionX = 0;

  public double _get_directionX() {
    return _directionX;
  }

  public double _directionY = 0;

  public double _get_directionY() {
    return _directionY;
  }

  public double _frictionDeceleration = 0;

  public double _get_frictionDeceleration() {
    return _frictionDeceleration;
  }
  public double _set_frictionDeceleration(double frictionDeceleration) {
    _frictionDeceleration = frictionDeceleration;
    return frictionDeceleration;
  }

  public double _mass = 1;

  public double _get_mass() {
    return _mass;
  }
  public double _set_mass(double mass) {
    _mass = mass;
    return mass;
  }

  public DisplayObject _displayObject = null;

  public DisplayObject _get_displayObject() {
    return _displayObject;
  }
  public DisplayObject _set_displayObject(DisplayObject displayObject) {
    _displayObject = displayObject;
    return displayObject;
  }

  /**
   * Nothing is normalised here, so a direction that is not unit length scales every later move by
   * its length.
   */
  public void setSpeedDirection(double speed, double directionX, double directionY) {
    _speed = speed;
    _directionX = directionX;
    _directionY = directionY;
  }

  /**
   * Splits a velocity into a magnitude and a unit direction; the axis-aligned branches skip the
   * square root. Example: (3, 4) gives speed 5 and direction (0.6, 0.8). (0, 0) takes the first
   * branch and gives speed 0 with direction (0, -1).
   */
  public void setSpeedXY(double speedX, double speedY) {
    if (speedX == 0) {
      _speed = Math.abs(speedY);
      _directionX = 0;
      _directionY = speedY > 0 ? 1 : -1;
    }
    else if (speedY == 0) {
      _speed = Math.abs(speedX);
      _directionX = speedX > 0 ? 1 : -1;
      _directionY = 0;
    }
    else {
      _speed = Math.sqrt(speedX * speedX + speedY * speedY);
      _directionX = speedX / _speed;
      _directionY = speedY / _speed;
    }
  }

  public RigidBody clone() {
    return null;
  }

  /**
   * Copies the state shared by all bodies; _lastX and _lastY are not copied, and the clone refers
   * to the same display object instead of a copy.
   */
  protected void copyParametersTo(RigidBody rigidBody) {
    rigidBody._x = _x;
    rigidBody._y = _y;
    rigidBody._speed = _speed;
    rigidBody._directionX = _directionX;
    rigidBody._directionY = _directionY;
    rigidBody._frictionDeceleration = _frictionDeceleration;
    rigidBody._mass = _mass;
    rigidBody._displayObject = _displayObject;
  }

  /**
   * Moves by speed times elapsed seconds along the direction. Example: speed 200, direction (1, 0)
   * and 16 ms add 3.2 to x.
   */
  public void _moveAtConstantSpeed(double millis) {
    _x += millis * _speed * _directionX / 1000;
    _y += millis * _speed * _directionY / 1000;
  }

  /**
   * Friction lowers the speed linearly and stops at zero, so it never reverses the motion.
   * Example: speed 1, deceleration 100 and 16 ms give -0.6, which is clamped to 0.
   */
  public void _updateSpeedDueToAcceleration(double millis) {
    _speed -= millis * _frictionDeceleration / 1000;
    if (_speed < 0) _speed = 0;
  }

  /**
   * These are 0 until _setLastXY is first called.
   */
  public double _lastX;
  public double _lastY;

  public void _setLastXY() {
    _lastX = _x;
    _lastY = _y;
  }

  /**
   * Position is computed from the snapshot, not accumulated, so repeated calls with growing millis
   * give the position that far past the snapshot.
   */
  public void _moveFromLastAtConstantSpeed(double millis) {
    _x = _lastX + millis * _speed * _directionX / 1000;
    _y = _lastY + millis * _speed * _directionY / 1000;
  }

  public void _updateDisplayObject() {
    if (_displayObject == null) return;
    _displayObject._set_x(_x);
    _displayObject._set_y(_y);
  }

  /**
   * Uses exact double equality, so speeds that differ only by rounding compare as different.
   */
  public boolean _getSpeedsAreSame(RigidBody rigidBody) {
    if (_speed != rigidBody._speed) return false;
    if (_directionX != rigidBody._directionX) return false;
    if (_directionY != rigidBody._directionY) return false;
    return true;
  }

}
