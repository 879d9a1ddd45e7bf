/*
 * Advances a set of rigid bodies through time by alternating constant-speed steps with collision
 * events. start saves each body's position and predicts the earliest pairwise collision within one
 * speed-change interval. moveUntilNextCollision then moves every body from its saved position to
 * that collision, to the interval end or to the requested time, applies acceleration at each
 * interval boundary and predicts again. Prediction dispatches on the shapes of the two bodies and
 * computes the bounce on clones, whose parameters are copied into the real bodies only when the
 * mover reaches the collision. A start counter lets move notice that a collision listener stopped
 * or restarted the mover.
 */
package bririvia.physics;

import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;
import bririvia.language.EventListenerInfo;
import bririvia.math.Point;

public class RigidBodiesMover { 
// Moves rigid bodies and their display objects between collisions.

public RigidBodiesMover () { // constructor
	_rigidBodies = new ArrayList<RigidBody>();
	_speedChangeInterval = 1.0;
}

/**
 * Length of each constant-speed step, in the same units as the times passed to start and move.
 * Acceleration is applied and the next collision predicted again at every such boundary, and
 * prediction only looks this far ahead.
 */
private double _speedChangeInterval;
public double _get_speedChangeInterval() { return this._speedChangeInterval; }
/**
 * A new value is used from the next step on; the already predicted _nextCollisionInfo was searched
 * only within the previous interval.
 */
public double _set_speedChangeInterval(double value) { this._speedChangeInterval = value;  return value; }

/**
 * The order of this list sets the pair order in prediction, so it decides which body becomes
 * rigidBody0 and which pair wins when two collisions share the earliest time.
 */
private List<RigidBody> _rigidBodies;
/**
 * Absolute time at which positions were last saved with _setLastXY; step lengths and predicted
 * collision times are measured from it.
 */
private double _lastSpeedChangeTime;
/**
 * Earliest collision predicted from the saved positions, with a time relative to
 * _lastSpeedChangeTime, or null when none is expected within one interval.
 */
private CollisionInfo _nextCollisionInfo;

/**
 * The pending prediction is not redone here, so a body added while running takes part in
 * collisions only after the next speed change or start.
 */
public void addRigidBody(RigidBody rigidBody) { this._rigidBodies.add(rigidBody); }
public void removeRigidBody(RigidBody rigidBody) { this._rigidBodies.remove(rigidBody); }
public void removeAllRigidBodies() { this._rigidBodies.clear(); }

/**
 * Must be called before move or moveUntilNextCollision, which do nothing while startID is 0.
 */
public void start(double currentTime) {
	// Each start takes a fresh nonzero id from the counter, so a loop that captured the previous
	// id can tell that a restart happened.
	this.startID = ++previousStartID;
	for (RigidBody rigidBody : this._rigidBodies) {
		rigidBody._setLastXY();
		rigidBody._updateDisplayObject();
	}
	this._lastSpeedChangeTime = currentTime;
	// Prediction must follow the loop because it uses the positions just saved.
	this._nextCollisionInfo = this.predictNextCollisionAtConstantSpeed(this._speedChangeInterval);
}

/**
 * Moves all bodies to destinationTime, handling every collision on the way. Returns true only when
 * every body ends with zero speed, and false when not started, when any body still moves, or when
 * a collision listener called stop or restart.
 */
public boolean move(double destinationTime) {
	
	int startIID = this.startID;
	if (startIID == 0) { // not started
		return false;
	}
	boolean allBodiesStopped = true;
	while (true) {
		// Each call returns a non-null info after one collision and its event, so the loop repeats
		// until the destination is reached or all bodies stop.
		CollisionInfo collisionInfo = this.moveUntilNextCollision(destinationTime);
		if (collisionInfo == null) {
			break;
		}
		// stopped or restarted from a collision event listener
		if (startIID != this.startID) {
			return false;
		}
	}
	
	for (RigidBody rigidBody : this._rigidBodies) {
		if (rigidBody._speed != 0) {
			allBodiesStopped = false;
		}
	}
	
	if (allBodiesStopped) {
		return true;
	}
	return false;
}

public CollisionInfo moveUntilNextCollision() { return this.moveUntilNextCollision(-1); }
/**
 * Advances until the first collision or destinationTime, whichever comes first, and returns that
 * collision with its absolute time. Returns null when the destination was reached, when all bodies
 * stopped or when the mover is not started; a negative destination means no time limit.
 */
public CollisionInfo moveUntilNextCollision(double destinationTime) {
	CollisionInfo collisionInfo = null;
	
	int startIID = this.startID;
	if (startIID == 0) { // not started
		return null;
	}
	
	// Remaining time is measured from the last speed change because bodies are always moved from
	// their saved positions. Example: last change at 10, interval 1, destination 12.5 and no
	// collisions give steps of 1, 1 and 0.5; the final 0.5 leaves the bodies at 12.5 without
	// saving positions, so a later call continues from 12.
	double stopTime = (destinationTime >= 0) ? (destinationTime - this._lastSpeedChangeTime) : Double.POSITIVE_INFINITY;
	
	// A pending collision at time 0, from bodies that already overlap, is still processed when no
	// time remains.
	while (stopTime > 0 || (this._nextCollisionInfo != null && this._nextCollisionInfo.time == 0)) {
		
		double nextStopTime = stopTime;
		boolean collided = false;
		boolean speedChanged = false;
		// The step ends before the predicted collision, so it is capped at one interval; only a
		// full interval counts as a speed change.
		if (this._nextCollisionInfo == null || nextStopTime < this._nextCollisionInfo.time) {
			if (nextStopTime >= this._speedChangeInterval) {
				nextStopTime = this._speedChangeInterval;
				speedChanged = true;
			}
		} else {
			// The collision comes first, so the step goes exactly to it; a collision also ends the
			// interval, so positions are saved and predictions redone.
			nextStopTime = this._nextCollisionInfo.time;
			collided = true;
			speedChanged = true;
		}
		
		boolean allBodiesStopped = true;
		// moving..
		for (RigidBody rigidBody : this._rigidBodies) {
			// Positions are recomputed from the saved start point with the total time since the
			// last speed change, not added on top of the previous step.
			rigidBody._moveFromLastAtConstantSpeed(nextStopTime);
			rigidBody._updateDisplayObject();
			
			if (rigidBody._speed != 0) {
				allBodiesStopped = false;
			}
		}
		
		// change speeds due to collision..
		if (collided) {
			// copy modified parameters from copies..
			this._nextCollisionInfo.rigidBodyAfterCollision0.copyParametersTo(this._nextCollisionInfo.rigidBody0);
			this._nextCollisionInfo.rigidBodyAfterCollision1.copyParametersTo(this._nextCollisionInfo.rigidBody1);
			
			// The clones were moved to the collision point from the same saved state, so after the
			// copies above the real bodies hold the post-collision speeds at their collision
			// positions.
			collisionInfo = this._nextCollisionInfo;
			// Converts the relative prediction time into absolute time; this must run before
			// _lastSpeedChangeTime is advanced below.
			collisionInfo.time = this._lastSpeedChangeTime + nextStopTime;
			collisionInfo.rigidBodyAfterCollision0 = collisionInfo.rigidBody0; // after collision speeds are now in original objects
			collisionInfo.rigidBodyAfterCollision1 = collisionInfo.rigidBody1; // after collision speeds are now in original objects
		}
		
		// change speeds due to acceleration..
		if (speedChanged) {
			// change speed due to acceleration and save where achieved..
			for (RigidBody rigidBody : this._rigidBodies) {
				// Saving the current positions makes the next step start here; acceleration is
				// then applied over the step just finished, after any collision speeds were copied
				// in.
				rigidBody._setLastXY();
				
				rigidBody._updateSpeedDueToAcceleration(nextStopTime);
			}
			this._lastSpeedChangeTime += nextStopTime;
			// The new prediction starts from the new saved positions and speeds and looks one
			// interval ahead.
			this._nextCollisionInfo = this.predictNextCollisionAtConstantSpeed(this._speedChangeInterval);
		}
		
		if (collided) {
			try {
				// The listener runs after the state is fully updated and may call stop or restart,
				// which move detects through startID.
				EventListenerInfo.fireEvent(this, new CollisionEvent(1, collisionInfo.time, 
					collisionInfo.rigidBody0, collisionInfo.rigidBody1));
			} catch (Exception e) { }
			return collisionInfo;
		}
		// This uses speeds from before this step's acceleration; when nothing moves, the remaining
		// time is not stepped through.
		if (allBodiesStopped) {
			return null;
		}
		stopTime -= nextStopTime;
	}
	return null;
}

/**
 * Zero means stopped; start sets it from the counter below, so the id differs from one start to
 * the next.
 */
private int startID = 0;
private int previousStartID = 0;
/**
 * Only clears startID; positions and the pending prediction stay as they are, but moves are
 * refused until the next start.
 */
public void stop() { this.startID = 0; }
public void restart(double currentTime) { this.start(currentTime); }

public CollisionInfo predictNextCollisionAtConstantSpeed() { return this.predictNextCollisionAtConstantSpeed(-1); }
/**
 * Tests every unordered pair once, with i1 before i2 in list order, and keeps the earliest
 * collision; a negative maxTime means no limit.
 */
public CollisionInfo predictNextCollisionAtConstantSpeed(double maxTime) {
	CollisionInfo minCollisionInfo = null;
	for (int i1 = 0; i1 < this._rigidBodies.size(); i1++) {
		for (int i2 = i1 + 1; i2 < this._rigidBodies.size(); i2++) {
			CollisionInfo collisionInfo = this.predictCollisionAtConstantSpeed(this._rigidBodies.get(i1), this._rigidBodies.get(i2), maxTime);
			if (collisionInfo != null) {
				if (minCollisionInfo == null || collisionInfo.time < minCollisionInfo.time) {
					minCollisionInfo = collisionInfo;
					// Tightening the limit to the best time found lets later pair predictions
					// reject anything later. An equal time can still be returned, but it does not
					// replace the earlier pair because the test is strict.
					maxTime = minCollisionInfo.time;
				}
			}
		}
	}
	return minCollisionInfo;
}

public CollisionInfo predictCollisionAtConstantSpeed(RigidBody rigidBody1, RigidBody rigidBody2) { return this.predictCollisionAtConstantSpeed(rigidBody1, rigidBody2, -1); }
/**
 * Dispatches on both shapes. Returned times are relative to the bodies' current state, null means
 * no collision within maxTime, and shape combinations not listed here give null.
 */
public CollisionInfo predictCollisionAtConstantSpeed(RigidBody rigidBody1, RigidBody rigidBody2, double maxTime) {

	if (rigidBody1 instanceof RigidCircle) {
		if (rigidBody2 instanceof RigidCircle) {
			return this.predictCirclesCollisionAtConstantSpeed((RigidCircle)rigidBody1, (RigidCircle)rigidBody2, maxTime);
		} else if (rigidBody2 instanceof RigidRectangle) {
			return this.predictCircleRectangleCollisionAtConstantSpeed((RigidCircle)rigidBody1, (RigidRectangle)rigidBody2, maxTime);
		} else if (rigidBody2 instanceof RigidPolygon) {
			RigidPolygon rigidPolygon = (RigidPolygon)rigidBody2;
			// The same edge-and-vertex routine is fed with vertex offsets from the body position,
			// per-vertex flags, edge directions and edge lengths.
			return this.predictCirclePolygonCollisionAtConstantSpeed((RigidCircle)rigidBody1, rigidPolygon, rigidPolygon._getPoints(), rigidPolygon._getTurnRights(), rigidPolygon._getLineDirections(), rigidPolygon._getLineLengths(), maxTime);
		}
	} else if (rigidBody1 instanceof RigidRectangle) {
		if (rigidBody2 instanceof RigidCircle) {
			CollisionInfo collisionInfo = this.predictCircleRectangleCollisionAtConstantSpeed((RigidCircle)rigidBody2, (RigidRectangle)rigidBody1, maxTime);
			// The circle-first routine is reused with its arguments reversed, and swapping puts
			// rigidBody1 back as rigidBody0, so callers see the pair in the order they passed it.
			return (collisionInfo == null) ? null : collisionInfo.swapRigidBodies();
		} else if (rigidBody2 instanceof RigidRectangle) {
			return this.predictRectanglesCollisionAtConstantSpeed((RigidRectangle)rigidBody1, (RigidRectangle)rigidBody2, maxTime);
		} else if (rigidBody2 instanceof RigidPolygon) {
			return this.predictRectanglePolygonCollisionAtConstantSpeed((RigidRectangle)rigidBody1, (RigidPolygon)rigidBody2, maxTime);
		}
	} else if (rigidBody1 instanceof RigidPolygon) {
		if (rigidBody2 instanceof RigidCircle) {
			RigidPolygon rigidPolygon = (RigidPolygon)rigidBody1;
			CollisionInfo collisionInfo = this.predictCirclePolygonCollisionAtConstantSpeed((RigidCircle)rigidBody2, rigidPolygon, rigidPolygon._getPoints(), rigidPolygon._getTurnRights(), rigidPolygon._getLineDirections(), rigidPolygon._getLineLengths(), maxTime);
			return (collisionInfo == null) ? null : collisionInfo.swapRigidBodies();
		} else if (rigidBody2 instanceof RigidRectangle) {
			CollisionInfo collisionInfo = this.predictRectanglePolygonCollisionAtConstantSpeed((RigidRectangle)rigidBody2, (RigidPolygon)rigidBody1, maxTime);
			return (collisionInfo == null) ? null : collisionInfo.swapRigidBodies();
		} else if (rigidBody2 instanceof RigidPolygon) {
			return this.predictPolygonsCollisionAtConstantSpeed((RigidPolygon)rigidBody1, (RigidPolygon)rigidBody2, maxTime);
		}
	}
	
	return null;
}

private CollisionInfo predictCirclesCollisionAtConstantSpeed(RigidCircle circle1, RigidCircle circle2, double maxTime) {
	return predictCirclesCollisionAtConstantSpeed(circle1, circle2, maxTime, false);
}
/**
 * Predicts when two circles moving at constant speed first touch and what their speeds become; the
 * flag keeps an overlap result even when the bounce changes nothing.
 */
private CollisionInfo predictCirclesCollisionAtConstantSpeed(RigidCircle circle1, RigidCircle circle2, double maxTime, boolean cloneAndEvenIfNoSpeedChange) {
	if (circle1._speed == 0 && circle2._speed == 0) { // if both objects aren't moving...
		return null;
	}
	// Inverted circles are never matched against other circles here.
	if (circle1._inverted || circle2._inverted) {
		return null;
	}
	double relativeSpeed; // distance / s
	// (note: multiplying speed by directionX and directionY is required
	// for each speed component (x & y) before using addition or substraction.
	double relativeSpeedDirectionX; // (relativeSpeed * relativeSpeedDirectionX) / s
	double relativeSpeedDirectionY; // (relativeSpeed * relativeSpeedDirectionY) / s
	
	double x2_x1 = circle2._x - circle1._x;
	double y2_y1 = circle2._y - circle1._y;
	
	double sumOfRadius = circle1._radius + circle2._radius;
	// Touching or overlapping now is reported as a collision at time 0 with bounced clones;
	// without the flag it is dropped when the circles already move apart.
	if (x2_x1 * x2_x1 + y2_y1 * y2_y1 <= sumOfRadius * sumOfRadius) {
		// already overlapping..
		RigidCircle circle1Clone = circle1.clone();
		RigidCircle circle2Clone = circle2.clone();
		if (!updateCirclesSpeedsAfterCollision(circle1Clone, circle2Clone) && !cloneAndEvenIfNoSpeedChange) {
			return null;
		}
		CollisionInfo collisionInfo = new CollisionInfo(circle1, circle2, 0, circle1Clone, circle2Clone);
		return collisionInfo;
	}
	
	// Relative velocity of circle1 as seen from circle2; the cases where one circle is at rest
	// avoid the square root.
	if (circle1._speed == 0) { // if object1 isn't moving...
		relativeSpeed = circle2._speed;
			relativeSpeedDirectionX = -circle2._directionX; relativeSpeedDirectionY = -circle2._directionY;
	} else if (circle2._speed == 0) { // if object 2 isn't moving...
		relativeSpeed = circle1._speed;
			relativeSpeedDirectionX = circle1._directionX; relativeSpeedDirectionY = circle1._directionY;
	} else {
		double relativeSpeedX = circle1._speed * circle1._directionX - circle2._speed * circle2._directionX;
		double relativeSpeedY = circle1._speed * circle1._directionY - circle2._speed * circle2._directionY;
		relativeSpeed = Math.sqrt(relativeSpeedX * relativeSpeedX + relativeSpeedY * relativeSpeedY);
		relativeSpeedDirectionX = relativeSpeedX / relativeSpeed; relativeSpeedDirectionY = relativeSpeedY / relativeSpeed;
	}
	// checking with relative speed if objects can collide..
	double x2_x1_rotated = relativeSpeedDirectionX * x2_x1 + relativeSpeedDirectionY * y2_y1;
	// With the line above, this rotates the offset to circle2 into a frame whose x axis follows
	// the relative velocity, so x is the distance ahead and y is the sideways miss distance.
	double y2_y1_rotated = -relativeSpeedDirectionY * x2_x1 + relativeSpeedDirectionX * y2_y1;
	if (x2_x1_rotated <= 0) {
		// objects can't collide if speed is negative or zero..
		return null;
	}
	if (Math.abs(y2_y1_rotated) >= sumOfRadius) {
		// objects can't collide if circle2 is outside of circle1 'rail'..
		return null;
	}
	
	// Distance still to travel before the circles touch: the distance ahead minus sqrt(sum² - y²).
	// Example: circle1 at (0,0) with radius 1 moving right at speed 2, and circle2 at (10,0) with
	// radius 1 at rest, give 10 - 2 = 8.
	double xDifferenceLenghtBeforeCollision = x2_x1_rotated - Math.sqrt(sumOfRadius * sumOfRadius - y2_y1_rotated * y2_y1_rotated);
	if (Double.isNaN(xDifferenceLenghtBeforeCollision) || xDifferenceLenghtBeforeCollision < 0) {
		return null; // no collision will happen
	}
	
	// Times are 1000 times distance over speed; the example above gives 1000 * 8 / 2 = 4000.
	double timeToCollision = 1000 * xDifferenceLenghtBeforeCollision / relativeSpeed;
	if (maxTime >= 0 && timeToCollision > maxTime) {
		return null;
	}
	
	// collision will occur, updating clones parameters..
	RigidCircle circle1Clone = circle1.clone();
	RigidCircle circle2Clone = circle2.clone();
	
	// Clones are moved to the contact point and bounced there, leaving the real circles untouched
	// until the mover reaches that time.
	circle1Clone._moveAtConstantSpeed(timeToCollision);
	circle2Clone._moveAtConstantSpeed(timeToCollision);
	if (!updateCirclesSpeedsAfterCollision(circle1Clone, circle2Clone)) {
		return null; // actually objects can't collide because collision rails very little overlaps each other
	}
	
	CollisionInfo collisionInfo = new CollisionInfo(circle1, circle2, timeToCollision, circle1Clone, circle2Clone);
	return collisionInfo;
}

/**
 * A rectangle that is not inverted is handled as a polygon; an inverted one is treated as a box
 * whose walls the circle reaches from inside.
 */
private CollisionInfo predictCircleRectangleCollisionAtConstantSpeed(RigidCircle circle, RigidRectangle rectangle, double maxTime) {
	if (circle._speed == 0 && rectangle._speed == 0) { // if none of objects is moving...
		return null;
	}
	
	if (circle._inverted) return null;
	
	
	if (!rectangle._inverted) {
		return this.predictCirclePolygonCollisionAtConstantSpeed(circle, rectangle, rectangle._getPoints(), rectangle._getTurnRights(), rectangle._getLineDirections(), rectangle._getLineLengths(), maxTime);
	}
	
	// Each axis is handled separately with velocity components, and the rectangle's _x and _y are
	// used as its center.
	double circleCurrentSpeedX = circle._speed * circle._directionX;
	double circleCurrentSpeedY = circle._speed * circle._directionY;
	
	double rectangleCurrentSpeedX = rectangle._speed * rectangle._directionX;
	double rectangleCurrentSpeedY = rectangle._speed * rectangle._directionY;
	
	double timeToCollisionX, timeToCollisionY;
	
	// Equal components on an axis mean no approach on that axis.
	if (circleCurrentSpeedX == rectangleCurrentSpeedX) {
		timeToCollisionX = Double.POSITIVE_INFINITY;
	} else {
		double distanceToCollisionX;
		if (circleCurrentSpeedX > rectangleCurrentSpeedX) { // circle moving to right side...
			// Gap between the circle's leading edge and the wall on the side it moves toward,
			// relative to the rectangle. Example: rectangle centered at 0 with width 20 at rest,
			// circle at x 5 with radius 1 moving right at 2: gap 10 - 5 - 1 = 4, time 1000 * 4 / 2
			// = 2000.
			distanceToCollisionX = rectangle._x + rectangle._width / 2 - circle._x - circle._radius;
		} else { // rectangle moving to right side...
			distanceToCollisionX = (circle._x - circle._radius) - (rectangle._x - rectangle._width / 2);
		}
		// Being already at or past the wall means a collision now.
		if (distanceToCollisionX <= 0) {
			timeToCollisionX = 0;
		} else {
			timeToCollisionX = 1000 * distanceToCollisionX / Math.abs(circleCurrentSpeedX - rectangleCurrentSpeedX);
		}
	}
	if (circleCurrentSpeedY == rectangleCurrentSpeedY) {
		timeToCollisionY = Double.POSITIVE_INFINITY;
	} else {
		double distanceToCollisionY;
		if (circleCurrentSpeedY > rectangleCurrentSpeedY) { // circle moving to bottom side...
			distanceToCollisionY = rectangle._y + rectangle._height / 2 - circle._y - circle._radius;
		} else { // rectangle moving to bottom side...
			distanceToCollisionY = (circle._y - circle._radius) - (rectangle._y - rectangle._height / 2);
		}
		if (distanceToCollisionY <= 0) {
			timeToCollisionY = 0;
		} else {
			timeToCollisionY = 1000 * distanceToCollisionY / Math.abs(circleCurrentSpeedY - rectangleCurrentSpeedY);
		}
	}
	
	// The first wall reached wins; on a tie the x wall is used for the bounce.
	double timeToCollision = Math.min(timeToCollisionX, timeToCollisionY);
	if (maxTime >= 0 && timeToCollision > maxTime) {
		return null;
	}
	
	// collision will occur, updating clones parameters..
	RigidCircle circleClone = circle.clone();
	RigidRectangle rectangleClone = rectangle.clone();
	
	circleClone._moveAtConstantSpeed(timeToCollision);
	rectangleClone._moveAtConstantSpeed(timeToCollision);
	
	if (timeToCollisionX <= timeToCollisionY) {
		// The wall normal is the unit axis in the direction of relative motion, so the bounce
		// changes only that velocity component.
		if (!updateRigidBodiesSpeedsAfterCollision(circleClone, rectangleClone, circleCurrentSpeedX > rectangleCurrentSpeedX ? 1 : -1, 0)) {
			return null;
		}
	} else {
		if (!updateRigidBodiesSpeedsAfterCollision(circleClone, rectangleClone, 0, circleCurrentSpeedY > rectangleCurrentSpeedY ? 1 : -1)) {
			return null;
		}
	}
	
	CollisionInfo collisionInfo = new CollisionInfo(circle, rectangle, timeToCollision, circleClone, rectangleClone);
	return collisionInfo;
}

/**
 * Checks the circle against every edge and every flagged vertex, keeping two candidates: the
 * overlap that clears soonest and the earliest future hit.
 */
private CollisionInfo predictCirclePolygonCollisionAtConstantSpeed(RigidCircle circle, RigidBody rigidBody, Array<Point> rotationRadio, List<Boolean> turnRights, List<Point> linesDirections, List<Double> linesLengths, double maxTime) {
	CollisionInfo collisionInfo = null;
	CollisionInfo minOverlappingCollsionInfo = null;
	// Edge i starts at vertex i and uses direction i and length i, so the lists must be at least
	// as long as the vertex array.
	for (int i = 0; i < rotationRadio._get_length(); i++) {
		CollisionInfo lineCollisionInfo = predictCircleLineCollsionAtConstantSpeed(circle, rigidBody, rotationRadio._get(i), linesDirections.get(i), linesLengths.get(i), maxTime, true);
		if (lineCollisionInfo != null) {
			if (lineCollisionInfo._isOverlapping) {
				if (minOverlappingCollsionInfo == null || minOverlappingCollsionInfo._timeToUnoverlap > lineCollisionInfo._timeToUnoverlap) {
					minOverlappingCollsionInfo = lineCollisionInfo;
				}
			} else {
				if (collisionInfo == null || collisionInfo.time > lineCollisionInfo.time) {
					collisionInfo = lineCollisionInfo;
				}
			}
		}
	}
	for (int i = 0; i < rotationRadio._get_length(); i++) {
		// Vertices with a false flag are skipped, so only flagged vertices can be hit as points.
		if (turnRights.get(i) == false) continue;
		
		CollisionInfo pointCollisionInfo = predictCirclePointCollsionAtConstantSpeed(circle, rigidBody, rotationRadio._get(i), maxTime, true);
		if (pointCollisionInfo != null) {
			if (pointCollisionInfo._isOverlapping) {
				if (minOverlappingCollsionInfo == null || minOverlappingCollsionInfo._timeToUnoverlap > pointCollisionInfo._timeToUnoverlap) {
					minOverlappingCollsionInfo = pointCollisionInfo;
				}
			} else {
				if (collisionInfo == null || collisionInfo.time > pointCollisionInfo.time) {
					collisionInfo = pointCollisionInfo;
				}
			}
		}
	}
	
	// An overlap result wins only when its bounce changes at least one body's speed, as judged by
	// _getSpeedsAreSame; otherwise the earliest future hit is returned, which may be null.
	if (minOverlappingCollsionInfo != null) {
		if (!minOverlappingCollsionInfo.rigidBody0._getSpeedsAreSame(minOverlappingCollsionInfo.rigidBodyAfterCollision0) || !minOverlappingCollsionInfo.rigidBody1._getSpeedsAreSame(minOverlappingCollsionInfo.rigidBodyAfterCollision1)) {
			return minOverlappingCollsionInfo;
		}
		return collisionInfo;
	}
	
	return collisionInfo;
}

/**
 * Predicts circle contact with one edge of a moving body; the edge starts at the body position
 * plus lineStartPoint and runs along lineDirection for lineLength.
 */
private CollisionInfo predictCircleLineCollsionAtConstantSpeed(RigidCircle circle, RigidBody rigidBody, Point lineStartPoint, Point lineDirection, double lineLength, double maxTime, boolean cloneAndEvenIfNoSpeedChange) {
	double lineStartPointX = rigidBody._x + lineStartPoint.x;
	double lineStartPointY = rigidBody._y + lineStartPoint.y;
	
	double circleDistanceToLineStartX = circle._x - lineStartPointX;
	double circleDistanceToLineStartY = circle._y - lineStartPointY;
	
	// Circle center in edge coordinates: x is the distance along the edge from its start, and y is
	// the distance along the normal (-dy, dx).
	double circleXInLineCoordSystem = lineDirection.x * circleDistanceToLineStartX + lineDirection.y * circleDistanceToLineStartY;
	double circleYInLineCoordSystem = -lineDirection.y * circleDistanceToLineStartX + lineDirection.x * circleDistanceToLineStartY;
	
	// defining if circle and line are overlaping..
	boolean circleAndLineAreOverlaping = this.getLineIsOverlappingCircle(lineLength, circleXInLineCoordSystem, circleYInLineCoordSystem, circle._radius);
	
	// calculation speed
	double relativeSpeedX = circle._speed * circle._directionX - rigidBody._speed * rigidBody._directionX;
	double relativeSpeedY = circle._speed * circle._directionY - rigidBody._speed * rigidBody._directionY;
	
	double relativeSpeedXInLineCoordSystem = lineDirection.x * relativeSpeedX + lineDirection.y * relativeSpeedY;
	double relativeSpeedYInLineCoordSystem = -lineDirection.y * relativeSpeedX + lineDirection.x * relativeSpeedY;
	
	if (circleAndLineAreOverlaping) {
		RigidCircle circleClone = circle.clone();
		RigidBody rigidBodyClone = rigidBody.clone();
		// The edge normal (-dy, dx) serves as the collision direction, matching the y axis of the
		// edge frame.
		if (!updateRigidBodiesSpeedsAfterCollision(circleClone, rigidBodyClone, -lineDirection.y, lineDirection.x) && !cloneAndEvenIfNoSpeedChange) {
			return null;
		}
		
		double speedAfterCollisionX = circleClone._speed * circleClone._directionX - rigidBodyClone._speed * rigidBodyClone._directionX;
		double speedAfterCollisionY = circleClone._speed * circleClone._directionY - rigidBodyClone._speed * rigidBodyClone._directionY;
		double speedAfterCollisionYInLineCoordSystem = -lineDirection.y * speedAfterCollisionX + lineDirection.x * speedAfterCollisionY;
		
		// Time for the circle to leave the edge after the bounce: y + radius divided by the
		// post-bounce normal speed, times 1000; a normal speed of zero gives 0.
		double timeToUnoverlap = (speedAfterCollisionYInLineCoordSystem == 0 ? 0 : Math.abs((circleYInLineCoordSystem + circle._radius) / speedAfterCollisionYInLineCoordSystem * 1000));
		// Here only -1 means unlimited; any other value, negative included, acts as a limit.
		if (maxTime != -1 && timeToUnoverlap >= maxTime) {
			return null;
		}
		
		CollisionInfo collisionInfo = new CollisionInfo(circle, rigidBody, 0, circleClone, rigidBodyClone);
		collisionInfo._isOverlapping = true;
		collisionInfo._timeToUnoverlap = timeToUnoverlap;
		return collisionInfo;
	}
	
	if (relativeSpeedYInLineCoordSystem <= 0) { // circle can't collide the line, it moves away from it in line coordinates system
		return null;
	}
	
	if (circleYInLineCoordSystem > circle._radius) { // can't collide line
		return null;
	}
	
	// the circle may already touch the line, then the collision occurs now
	double timeToCollision = (-circle._radius - circleYInLineCoordSystem) / relativeSpeedYInLineCoordSystem * 1000;
	// Time for the circle's far point y + radius to reach the edge line y = 0. Example: y -5,
	// radius 1 and normal speed 2 give (-1 + 5) / 2 * 1000 = 2000. A circle already across gives a
	// negative time, which is clamped to now.
	if (timeToCollision < 0) timeToCollision = 0;
	
	if (maxTime != -1 && timeToCollision >= maxTime) {
		return null;
	}
	
	// Where along the edge the center is at contact; outside [0, lineLength] the edge is missed,
	// and contact near its ends is found only by the caller's vertex checks.
	double circleXInLineCoordSystemInTime = circleXInLineCoordSystem + relativeSpeedXInLineCoordSystem * timeToCollision / 1000;
	
	// circle passes before the line start
	if (circleXInLineCoordSystemInTime < 0) {
		return null;
	}
	
	// circle passes after the line end
	if (circleXInLineCoordSystemInTime > lineLength) {
		return null;
	}
	
	RigidCircle circleClone = circle.clone();
	RigidBody rigidBodyClone = rigidBody.clone();
	
	circleClone._moveAtConstantSpeed(timeToCollision);
	rigidBodyClone._moveAtConstantSpeed(timeToCollision);
	if (!updateRigidBodiesSpeedsAfterCollision(circleClone, rigidBodyClone, -lineDirection.y, lineDirection.x)) {
		return null; // actually objects can't collide because collision rails very little overlaps each other
	}
	
	CollisionInfo collisionInfo = new CollisionInfo(circle, rigidBody, timeToCollision, circleClone, rigidBodyClone);
	return collisionInfo;
}

/**
 * Treats the vertex as a zero-radius circle carrying the body's motion parameters, reuses the
 * circle-circle prediction, then maps the result back onto the real body.
 */
private CollisionInfo predictCirclePointCollsionAtConstantSpeed(RigidCircle circle, RigidBody rigidBody, Point point, double maxTime, boolean cloneAndEvenIfNoSpeedChange) {
	// Squared distance, compared with the squared radius below.
	double distanceFromPointToCircleCenter = (circle._x - (rigidBody._x + point.x)) * (circle._x - (rigidBody._x + point.x)) + (circle._y - (rigidBody._y + point.y)) * (circle._y - (rigidBody._y + point.y));	
	boolean overlaping = distanceFromPointToCircleCenter <= circle._radius * circle._radius;
	RigidCircle pseudoCircle = new RigidCircle(0);
	rigidBody.copyParametersTo(pseudoCircle);
	pseudoCircle._x = rigidBody._x + point.x;
	pseudoCircle._y = rigidBody._y + point.y;
	
	CollisionInfo collisionInfo = predictCirclesCollisionAtConstantSpeed(circle, pseudoCircle, maxTime, cloneAndEvenIfNoSpeedChange);
	if (collisionInfo == null) {
		return null;
	}
	// The bounced pseudo-circle's state is copied into a clone of the body and shifted back by the
	// vertex offset, so its position is again the body's reference point.
	RigidBody rigidBody1AfterCollision = rigidBody.clone();
	collisionInfo.rigidBodyAfterCollision1.copyParametersTo(rigidBody1AfterCollision);
	rigidBody1AfterCollision._x -= point.x;
	rigidBody1AfterCollision._y -= point.y;
	
	// For an overlap, the time to clear it is measured along the relative velocity between the
	// original circle and the bounced body; a relative velocity of zero drops the result.
	if (overlaping) {
		collisionInfo._isOverlapping = true;
		RigidCircle rigidBody1 = (RigidCircle)collisionInfo.rigidBody0;
		double relativeSpeedX = rigidBody1._speed * rigidBody1._directionX - rigidBody1AfterCollision._speed * rigidBody1AfterCollision._directionX;
		double relativeSpeedY = rigidBody1._speed * rigidBody1._directionY - rigidBody1AfterCollision._speed * rigidBody1AfterCollision._directionY;
		
		// normalizing speed
		double relativeSpeed;
		double relativeSpeedDirectionX;
		double relativeSpeedDirectionY;
		if (relativeSpeedX == 0) {
			if (relativeSpeedY == 0) {
				return null;
			}
			relativeSpeed = Math.abs(relativeSpeedY);
			relativeSpeedDirectionX = 0; relativeSpeedDirectionY = relativeSpeedY > 0 ? 1 : -1;
		} else {
			if (relativeSpeedY == 0) {
				relativeSpeed = Math.abs(relativeSpeedX);
				relativeSpeedDirectionX = relativeSpeedX > 0 ? 1 : -1; relativeSpeedDirectionY = 0;
			} else {
				relativeSpeed = Math.sqrt(relativeSpeedX * relativeSpeedX + relativeSpeedY * relativeSpeedY);
				relativeSpeedDirectionX = relativeSpeedX / relativeSpeed;
				relativeSpeedDirectionY = relativeSpeedY / relativeSpeed;
			}
		}
		// The offset from vertex to circle center is projected onto the relative direction and
		// onto its perpendicular.
		double distanceFromPointToCircleCenterRotated = relativeSpeedDirectionX * (circle._x - (rigidBody._x + point.x)) + relativeSpeedDirectionY * (circle._y - (rigidBody._y + point.y));
		double distanceFromLineToCircleCenterRotated = -relativeSpeedDirectionY * (circle._x - (rigidBody._x + point.x)) + relativeSpeedDirectionX * (circle._y - (rigidBody._y + point.y));
		if (Math.abs(distanceFromLineToCircleCenterRotated) >= circle._radius) {
			collisionInfo._timeToUnoverlap = 0;
		} else {
			// Distance the center must travel before the vertex lies on the circle boundary: the
			// along-component plus sqrt(r² - perp²). A perpendicular offset of at least one
			// radius, or a distance that is not positive, counts as already clear.
			double distanceFromRotatedPointToUnoverlapRotated = distanceFromPointToCircleCenterRotated + Math.sqrt(circle._radius * circle._radius - distanceFromLineToCircleCenterRotated * distanceFromLineToCircleCenterRotated);
			if (distanceFromRotatedPointToUnoverlapRotated <= 0) {
				collisionInfo._timeToUnoverlap = 0;
			} else {
				collisionInfo._timeToUnoverlap = distanceFromRotatedPointToUnoverlapRotated / relativeSpeed * 1000;
			}
		}
	}
	
	// Replaces the pseudo-circle with the real body, so the mover copies into and reports the body
	// itself.
	collisionInfo.rigidBody1 = rigidBody;
	collisionInfo.rigidBodyAfterCollision1 = rigidBody1AfterCollision;
	return collisionInfo;
}

/**
 * Returns true only when the edge's line passes within one radius of the center and both edge ends
 * lie inside the circle, so an edge that only partly crosses the circle is not counted.
 */
private boolean getLineIsOverlappingCircle(double lineLength, double circleXInLineCoordSystem, double circleYInLineCoordSystem, double circleRadius) {
	// line can be overlaping circle if center of circle is 'inside' of 'line rail'...
	if (Math.abs(circleYInLineCoordSystem) > circleRadius) {
		return false;
	}
	
	// line can overlaping circle only if start point is inside of circle..
	if (circleXInLineCoordSystem * circleXInLineCoordSystem + circleYInLineCoordSystem * circleYInLineCoordSystem > (circleRadius) * (circleRadius)) {
		return false;
	}
	
	// line can overlaping circle only if end point is inside of circle...
	if ((circleXInLineCoordSystem - lineLength) * (circleXInLineCoordSystem - lineLength) + circleYInLineCoordSystem * circleYInLineCoordSystem > (circleRadius) * (circleRadius)) {
		return false;
	}
	
	return true;
}

private CollisionInfo predictRectanglesCollisionAtConstantSpeed(RigidRectangle rigidRectangle1, RigidRectangle rigidRectangle2, double maxTime) {
	return null;
}

private CollisionInfo predictRectanglePolygonCollisionAtConstantSpeed(RigidRectangle rigidRectangle, RigidPolygon rigidPolygon, double maxTime) {
	return null;
}

private CollisionInfo predictPolygonsCollisionAtConstantSpeed(RigidPolygon rigidPolygon1, RigidPolygon rigidPolygon2, double maxTime) {
	return null;
}

private boolean updateCirclesSpeedsAfterCollision(RigidCircle circle1, RigidCircle circle2) {
	// defining collision direction
	double collisionDirectionX = circle2._x - circle1._x;
	double collisionDirectionY = circle2._y - circle1._y;
	
	// normalizing collision direction
	if (collisionDirectionX == 0) {
		collisionDirectionY = collisionDirectionY > 0 ? 1 : -1;
	} else {
		if (collisionDirectionY == 0) {
			collisionDirectionX = collisionDirectionX > 0 ? 1 : -1;
		} else {
			double collisionDirectionDistance = Math.sqrt(collisionDirectionX * collisionDirectionX + collisionDirectionY * collisionDirectionY);
			collisionDirectionX /= collisionDirectionDistance;
			collisionDirectionY /= collisionDirectionDistance;
		}
	}
	
	return updateRigidBodiesSpeedsAfterCollision(circle1, circle2, collisionDirectionX, collisionDirectionY);
}
/**
 * Applies an elastic bounce along the collision direction: velocities are split into normal and
 * tangent parts, the normal parts are exchanged according to mass, the tangent parts are kept, and
 * speed and direction are rebuilt. Returns false and leaves both bodies unchanged when they are
 * not approaching.
 */
private boolean updateRigidBodiesSpeedsAfterCollision(RigidBody rigidBody1, RigidBody rigidBody2, double collisionDirectionX, double collisionDirectionY) {
	// Each direction is rotated into the collision frame, with x along the collision direction and
	// y along (-dy, dx).
	double collision1DirectionX = collisionDirectionX * rigidBody1._directionX + collisionDirectionY * rigidBody1._directionY;
	double collision1DirectionY = -collisionDirectionY * rigidBody1._directionX + collisionDirectionX * rigidBody1._directionY;
	double collision2DirectionX = collisionDirectionX * rigidBody2._directionX + collisionDirectionY * rigidBody2._directionY;
	double collision2DirectionY = -collisionDirectionY * rigidBody2._directionX + collisionDirectionX * rigidBody2._directionY;
	
	double collision1SpeedX = collision1DirectionX * rigidBody1._speed;
	double collision1SpeedY = collision1DirectionY * rigidBody1._speed;
	double collision2SpeedX = collision2DirectionX * rigidBody2._speed;
	double collision2SpeedY = collision2DirectionY * rigidBody2._speed;
	// Approach requires body1 to move faster than body2 along the collision direction.
	if (collision2SpeedX >= collision1SpeedX) {
		// bodies are not approaching each other along the collision direction
		return false;
	}
	// bouncing..
	double[] speed1AfterCollision = getSpeedsAfterCollision(collision1SpeedX, rigidBody1._mass, collision2SpeedX, rigidBody2._mass);
	double speedAfterCollision1X = speed1AfterCollision[0];
	double speedAfterCollision2X = speed1AfterCollision[1];
	
	// A body left with no velocity gets zero speed and direction, which avoids dividing by zero.
	if (speedAfterCollision1X == 0 && collision1SpeedY == 0) {
		rigidBody1._speed = 0; rigidBody1._directionX = 0; rigidBody1._directionY = 0;
	} else {
		double speedAfterCollision = Math.sqrt(speedAfterCollision1X * speedAfterCollision1X + collision1SpeedY * collision1SpeedY);
		speedAfterCollision1X /= speedAfterCollision;
		double directionAfterCollision1Y = collision1SpeedY / speedAfterCollision;
		rigidBody1._speed = speedAfterCollision;
		// Rotates the frame components back to world axes. Example with equal masses: body1 moving
		// at 3 straight along the normal and body2 at rest swap normal speeds, so body1 stops and
		// body2 leaves at 3.
		rigidBody1._directionX = collisionDirectionX * speedAfterCollision1X - collisionDirectionY * directionAfterCollision1Y;
		rigidBody1._directionY = collisionDirectionY * speedAfterCollision1X + collisionDirectionX * directionAfterCollision1Y;
	}
	
	if (speedAfterCollision2X == 0 && collision2SpeedY == 0) {
		rigidBody2._speed = 0; rigidBody2._directionX = 0; rigidBody2._directionY = 0;
	} else {
		double speedAfterCollision = Math.sqrt(speedAfterCollision2X * speedAfterCollision2X + collision2SpeedY * collision2SpeedY);
		speedAfterCollision2X /= speedAfterCollision;
		double directionAfterCollision2Y = collision2SpeedY / speedAfterCollision;
		rigidBody2._speed = speedAfterCollision;
		rigidBody2._directionX = collisionDirectionX * speedAfterCollision2X - collisionDirectionY * directionAfterCollision2Y;
		rigidBody2._directionY = collisionDirectionY * speedAfterCollision2X + collisionDirectionX * directionAfterCollision2Y;
	}
	
	return true;
}

/**
 * One-dimensional elastic collision; returns the new speeds of body1 and body2 in that order.
 */
private double[] getSpeedsAfterCollision(double speed1, double mass1, double speed2, double mass2) {
	double speedAfterCollision1, speedAfterCollision2;
	// Equal masses simply swap speeds; this test comes first, so two bodies with zero mass also
	// swap.
	if (mass1 == mass2) {
		return new double[]{speed2, speed1};
	} else
	if (mass1 <= 0) {
		return new double[]{speed1, -speed2};
	} else
	if (mass2 <= 0) {
		return new double[]{-speed1, speed2};
	}
	
	// bouncing..
	double massSpeedSumAfterCollision = mass1 * speed1 + mass2 * speed2;
	// Elastic formula for body1, with body2's speed then found from conservation of momentum.
	// Example: masses 1 and 3 with speeds 4 and 0 give -2, and then (4 - 1 * -2) / 3 = 2.
	speedAfterCollision1 = (mass1 * speed1 + 2 * mass2 * speed2 - mass2 * speed1) / (mass1 + mass2);
	speedAfterCollision2 = (massSpeedSumAfterCollision - mass1 * speedAfterCollision1) / mass2;
	return new double[]{speedAfterCollision1, speedAfterCollision2};
}
}
