/*
 * A polygon body whose constructor precomputes per-vertex data once. For vertex i it stores
 * whether the path turns right at i and the direction and length of the edge from i to the next
 * vertex, wrapping from the last vertex back to the first. All three lists are indexed like the
 * points. The getters hand out these stored lists themselves.
 */
package bririvia.physics;

import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;
import bririvia.math.Point;

public class RigidPolygon extends RigidBody {

  private Array<Point> _points;
  private List<Boolean> _turnRights;
  private List<Point> _lineDirections;
  private List<Double> _lineLengths;

  public RigidPolygon(Array<Point> points) {
    _points = points;

    _turnRights = new ArrayList<Boolean>();
    _lineDirections = new ArrayList<Point>();
    _lineLengths = new ArrayList<Double>();
    for (int i = 0; i < points._get_length(); i++) {
      Point p1 = points._get(i);
      // Adding the length before the modulo keeps the index non-negative, so vertex 0 takes the
      // last vertex as its predecessor.
      Point p0 = points._get((i + points._get_length() - 1) % points._get_length());
      Point p2 = points._get((i + 1) % points._get_length());
      double dx01 = p1.x - p0.x;
      double dy01 = p1.y - p0.y;
      double dx12 = p2.x - p1.x;
      double dy12 = p2.y - p1.y;
      // Cross product of the incoming and outgoing edges; zero, meaning collinear, counts as a
      // right turn. Example: (0,0) to (1,0) to (1,1) gives 1*1 - 0*0 = 1, so true.
      _turnRights.add(dx01 * dy12 - dy01 * dx12 >= 0);
      // A repeated consecutive point lands here with length 0 and direction (0, -1).
      if (dx12 == 0) {
        double length = Math.abs(dy12);
        _lineLengths.add(length);
        _lineDirections.add(new Point(0, dy12 > 0 ? 1 : -1));
      }
      else if (dy12 == 0) {
        double length = Math.abs(dx12);
        _lineLengths.add(length);
        _lineDirections.add(new Point(dx12 > 0 ? 1 : -1, 0));
      }
      else {
        double length = Math.sqrt(dx12 * dx12 + dy12 * dy12);
        _lineLengths.add(length);
        _lineDirections.add(new Point(dx12 / length, dy12 / length));
      }
    }
  }

  public RigidPolygon clone() {
    // The clone shares the same points Array and recomputes the derived lists from it.
    RigidPolygon target = new RigidPolygon(_points);
    copyParametersTo(target);
    return target;
  }

  public Array<Point> _getPoints() {
    return _points;
  }

  public List<Boolean> _getTurnRights() {
    return _turnRights;
  }

  public List<Point> _getLineDirections() {
    return _lineDirections;
  }

  public List<Double> _getLineLengths() {
    return _lineLengths;
  }

}
