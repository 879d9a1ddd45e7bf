/*
 * A circular body given by a radius and an inverted flag; its clone gets the same radius and flag
 * plus the copied shared body state.
 */
package bririvia.physics;

public class RigidCircle extends RigidBody {

  public double _radius;
  public boolean _inverted;

  public RigidCircle(double radius) {
    this(radius, false);
  }

  public RigidCircle(double radius, boolean inverted) {
    _radius = radius;
    _inverted = inverted;
  }

  public RigidCircle clone() {
    RigidCircle target = new RigidCircle(_radius, _inverted);
    copyParametersTo(target);
    return target;
  }

}
