/*
 * A rectangle centred on the body position that supplies the same polygon data as RigidPolygon:
 * corner points, turn flags, edge directions and edge lengths. Each list is built from the width,
 * height and inverted flag when first requested and is cached after that. The inverted flag
 * reverses the vertex order, so the turn flags flip and the directions and lengths follow the
 * reversed edges.
 */
package bririvia.physics;

import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;
import bririvia.math.Point;

public class RigidRectangle extends RigidBody {

  public double _width;
  public double _height;
  public boolean _inverted;

  public RigidRectangle(double width, double height) {
    this(width, height, false);
  }

  public RigidRectangle(double width, double height, boolean inverted) {
    _width = width;
    _height = height;
    _inverted = inverted;
  }

  public RigidRectangle clone() {
    RigidRectangle target = new RigidRectangle(_width, _height, _inverted);
    copyParametersTo(target);
    return target;
  }

  private Array<Point> _points;

  public Array<Point> _getPoints() {
    if (_points != null) return _points;
    _points = new Array<Point>();
    // Index 0 and index 2 are opposite corners; inverting swaps indices 1 and 3, which reverses
    // the winding. Example: width 4, height 2, not inverted, gives (-2,-1), (2,-1), (2,1), (-2,1).
    _points.push(new Point(-_width / 2, -_height / 2));
    _points.push(!_inverted ? new Point(_width / 2, -_height / 2) : new Point(-_width / 2, _height / 2));
    _points.push(new Point(_width / 2, _height / 2));
    _points.push(!_inverted ? new Point(-_width / 2, _height / 2) : new Point(_width / 2, -_height / 2));
    return _points;
  }

  private List<Boolean> _turnRights;

  public List<Boolean> _getTurnRights() {
    if (_turnRights != null) return _turnRights;
    _turnRights = new ArrayList<Boolean>();
    for (int i = 0; i < 4; i++) {
      // All four corners turn the same way; true matches RigidPolygon's cross-product test. For
      // (-2,-1) to (2,-1) to (2,1) that test gives 4*2 - 0*0 = 8, which is at least 0.
      _turnRights.add(!_inverted);
    }
    return _turnRights;
  }

  private List<Point> _lineDirections;

  public List<Point> _getLineDirections() {
    if (_lineDirections != null) return _lineDirections;
    _lineDirections = new ArrayList<Point>();
    // Entry i is the unit direction from point i to point i+1 in the order _getPoints produces.
    if (!_inverted) {
      _lineDirections.add(new Point(1, 0));
      _lineDirections.add(new Point(0, 1));
      _lineDirections.add(new Point(-1, 0));
      _lineDirections.add(new Point(0, -1));
    }
    else {
      _lineDirections.add(new Point(0, 1));
      _lineDirections.add(new Point(1, 0));
      _lineDirections.add(new Point(0, -1));
      _lineDirections.add(new Point(-1, 0));
    }
    return _lineDirections;
  }

  private List<Double> _lineLengths;

  public List<Double> _getLineLengths() {
    if (_lineLengths != null) return _lineLengths;
    _lineLengths = new ArrayList<Double>();
    // The conditional adds give width, height, width, height when not inverted and height, width,
    // height, width when inverted, matching the edge order.
    if (!_inverted) {
      _lineLengths.add(_width);
    }
    _lineLengths.add(_height);
    _lineLengths.add(_width);
    _lineLengths.add(_height);
    if (_inverted) {
      _lineLengths.add(_width);
    }
    return _lineLengths;
  }

}
