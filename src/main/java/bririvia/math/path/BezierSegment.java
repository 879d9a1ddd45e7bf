/*
 * Models a quadratic Bézier segment (start, control, end) and answers arc-length, point, tangent,
 * bounds, winding-number, reversal, transform, split and SVG queries on it. getLength computes the
 * length lazily by halving the curve until each piece passes a flatness test, caching the length,
 * the three point distances and the two halves. getPoint and getDirection call getLength first and
 * then descend through the cached halves, so they depend on that cache. transform clears every
 * cache, including the helper matrix that getPointIsInFillArea uses for inside/outside tests on
 * the curve, which getWindingNumber relies on.
 */
package bririvia.math.path;

import bririvia.language.Num;
import bririvia.math.Matrix;
import bririvia.math.Point;
import bririvia.math.Rectangle;

public class BezierSegment extends Segment {
	/**
	 * Relative tolerance for the flatness test in getLength; the float literal is widened to
	 * double, so the stored value is the float nearest 0.1.
	 */
	private static double ACCURACY = 0.1f;

	public double controlX;
	public double controlY;

	/**
	 * The cached distances and length use NaN to mean not yet computed, and the first two
	 * constructors pass NaN on purpose.
	 */
	private double distanceStartControl;
	private double distanceControlEnd;
	private double distanceStartEnd;
	private double length;

	/**
	 * Halves produced by subdivision in getLength; they stay null until a segment fails the
	 * flatness test.
	 */
	private BezierSegment firstHalf;
	private BezierSegment secondHalf;

	/**
	 * Lazily built by getHelperMatrix and cleared by transform.
	 */
	private Matrix helperMatrix;

	public BezierSegment (double fromX, double fromY,
		double controlX, double controlY,
		double toX, double toY) {
		this(fromX, fromY,
			controlX, controlY,
			toX, toY,
			false,
			Double.NaN, Double.NaN, Double.NaN
		);
	}

	public BezierSegment (double fromX, double fromY,
		double controlX, double controlY,
		double toX, double toY,
		boolean isClose) {
		this(fromX, fromY,
			controlX, controlY,
			toX, toY,
			isClose,
			Double.NaN, Double.NaN, Double.NaN
		);
	}

	/**
	 * The last argument is the chord (start-to-end) distance, not the curve length; getLength's
	 * subdivision passes exact leg distances for each half through this constructor.
	 */
	public BezierSegment (double fromX, double fromY,
		double controlX, double controlY,
		double toX, double toY,
		boolean isClose,
		double distanceStartControl, double distanceControlEnd, double length) {
		this.type = 2;

		this.fromX = fromX;
		this.fromY = fromY;
		this.toX = toX;
		this.toY = toY;

		// By the triangle inequality the legs sum to no less than the chord, so equality means the
		// control point lies on the chord. The control is then moved to the chord midpoint and the
		// length is the chord, e.g. from (0,0) to (4,0) with legs 2 and 2 gives control (2,0) and
		// length 4. NaN arguments fail this comparison and take the other branch.
		if (distanceStartControl + distanceControlEnd <= length) {
			// linear

			this.controlX = (fromX + toX) / 2;
			this.controlY = (fromY + toY) / 2;
			this.isClose = isClose;
			this.length = length;

		} else {
			// quadratic

			this.controlX = controlX;
			this.controlY = controlY;
			this.isClose = isClose;
			this.distanceStartControl = distanceStartControl;
			this.distanceControlEnd = distanceControlEnd;
			this.distanceStartEnd = length;
			this.length = Double.NaN;
		}
	}

	/**
	 * The cached distances and length carry over, but the halves do not, so a clone whose length
	 * is already cached evaluates getPoint directly on the whole curve.
	 */
	public Segment clone() {
		BezierSegment segment = new BezierSegment(
			fromX, fromY,
			controlX, controlY,
			toX, toY,
			isClose,
			distanceStartControl,
			distanceControlEnd,
			distanceStartEnd
		);

		segment.length = this.length;

		return segment;
	}

	/* methods */

	public double getLength() {
		if (!Double.isNaN(length))
			return length;

		/*
		 * first calculate distance between start, control and end
		 */

		if (Double.isNaN(distanceStartControl))
			distanceStartControl = Point.getDistance(new Point(fromX, fromY), new Point(controlX, controlY));

		if (Double.isNaN(distanceControlEnd))
			distanceControlEnd = Point.getDistance(new Point(controlX, controlY), new Point(toX, toY));

		if (Double.isNaN(distanceStartEnd))
			distanceStartEnd = Point.getDistance(new Point(fromX, fromY), new Point(toX, toY));

		// The test below reduces to each control leg lying within 40% to 60% of the chord, e.g.
		// from (0,0), control (2,0.5), to (4,0): chord 4, legs about 2.06 each, within [1.6, 2.4],
		// so length ≈ (2.06 + 2.06 + 4) / 2 ≈ 4.06.
		double lengthUpperLimit = distanceStartEnd * (1f + ACCURACY) / 2f;
		double lengthLowerLimit = distanceStartEnd * (1f - ACCURACY) / 2f;

		if (
			lengthUpperLimit >= distanceStartControl / 2f + distanceStartEnd / 4f &&
			lengthLowerLimit <= distanceStartControl / 2f + distanceStartEnd / 4f &&
			lengthUpperLimit >= distanceControlEnd / 2f + distanceStartEnd / 4f &&
			lengthLowerLimit <= distanceControlEnd / 2f + distanceStartEnd / 4f) {
			// The average of the control-polygon length and the chord. A zero chord with nonzero
			// legs never passes and is split instead, while three coincident points give 0.
			length = (distanceStartControl + distanceControlEnd + distanceStartEnd) / 2;
			return length;
		}

		/*
		 * length more than tolerance, split the curve and approximate
		 */

		double centerX = fromX / 4f + controlX / 2f + toX / 4f;
		double centerY = fromY / 4f + controlY / 2f + toY / 4f;

		double length1 = Point.getDistance(new Point(fromX, fromY), new Point(centerX, centerY));
		double length2 = Point.getDistance(new Point(centerX, centerY), new Point(toX, toY));

		firstHalf = new BezierSegment(
			fromX,
			fromY,
			(fromX + controlX) / 2f,
			(fromY + controlY) / 2f,
			centerX,
			centerY,
			false,
			distanceStartControl / 2f,
			distanceStartEnd / 4f,
			length1
		);

		secondHalf = new BezierSegment(
			centerX,
			centerY,
			(controlX + toX) / 2f,
			(controlY + toY) / 2f,
			toX,
			toY,
			this.isClose,
			distanceStartEnd / 4f,
			distanceControlEnd / 2f,
			length2
		);

		// Recursion ends when a half passes the flatness test or the constructor sees its control
		// point lying on its chord.
		length = firstHalf.getLength() + secondHalf.getLength();
		return length;
	}

	public Point getStartPoint() {
		return new Point(fromX, fromY);
	}

	public Point getEndPoint() {
		return new Point(toX, toY);
	}

	public Point getPoint(double distanceFromStart) {
		if (distanceFromStart <= 0)
			return new Point(fromX, fromY);

		// This call also builds the halves if needed, and a zero length returns here, so the
		// division below never divides by zero.
		if (distanceFromStart >= getLength())
			return new Point(toX, toY);

		if (firstHalf != null && secondHalf != null) {
			if (distanceFromStart <= firstHalf.getLength())
				return firstHalf.getPoint(distanceFromStart);
			else
				return secondHalf.getPoint(distanceFromStart - firstHalf.getLength());

		} else {
			// Uses the arc-length fraction as the parameter t. This is exact for a segment made in
			// the constructor's linear branch, since its control sits at the chord midpoint. For
			// example, half the length gives t = 0.5 and the point from/4 + control/2 + to/4.
			double ratio = distanceFromStart / this.getLength();
			double oneMinus = 1f - ratio;
			return new Point(
				(fromX * oneMinus * oneMinus) +
				(2 * controlX * oneMinus * ratio) +
				(toX * ratio * ratio),

				(fromY * oneMinus * oneMinus) +
				(2 * controlY * oneMinus * ratio) +
				(toY * ratio * ratio)
			);
		}
	}

	public Point getDirection(double distanceFromStart) {
		Point direction;
		// At the ends the tangent is the adjacent control leg.
		if (distanceFromStart <= 0) {
			direction = new Point(controlX - fromX, controlY - fromY);

		} else if (distanceFromStart >= getLength()) {
			direction = new Point(toX - controlX, toY - controlY);

		} else if (firstHalf != null && secondHalf != null) {
			// The halves return an already normalized direction, so these paths skip the normalize
			// call below.
			if (distanceFromStart <= firstHalf.getLength())
				return firstHalf.getDirection(distanceFromStart);
			else
				return secondHalf.getDirection(distanceFromStart - firstHalf.getLength());

		} else {
			double ratio = distanceFromStart / this.getLength();

			// The de Casteljau points at t; the line between them is tangent to the curve at t.
			Point FS = Point.getInterpolation(new Point(fromX, fromY), new Point(controlX, controlY), ratio);
			Point SE = Point.getInterpolation(new Point(controlX, controlY), new Point(toX, toY), ratio);
			direction = new Point(SE.x - FS.x, SE.y - FS.y);
		}

		direction.normalize();
		return direction;
	}

	public void transform(Matrix transformMatrix) {
		// [ fx ] [ cx ] = [a, b, tx] [ fromX ] [ controlX ]
		// [ fy ] [ cy ]   [c, d, ty] [ fromY ] [ controlY ]
		//                 [0, 0, 1 ] [   1   ] [    1     ]

		Point temp;

		temp = transformMatrix.transform(new Point(fromX, fromY));
		fromX = temp.x;
		fromY = temp.y;

		temp = transformMatrix.transform(new Point(controlX, controlY));
		controlX = temp.x;
		controlY = temp.y;

		temp = transformMatrix.transform(new Point(toX, toY));
		toX = temp.x;
		toY = temp.y;

		// reset caches

		length = Double.NaN;
		distanceStartControl = Double.NaN;
		distanceControlEnd = Double.NaN;
		distanceStartEnd = Double.NaN;
		helperMatrix = null;

		firstHalf = null;
		secondHalf = null;
	}

	public void reverse() {
		double temp;

		// The control point and the chord are symmetric under reversal, so only the endpoints and
		// the two leg distances are swapped.
		temp = fromX; fromX = toX; toX = temp;
		temp = fromY; fromY = toY; toY = temp;

		temp = distanceStartControl; distanceStartControl = distanceControlEnd; distanceControlEnd = temp;

		// The halves are reversed and then exchanged, so getPoint still descends from the new
		// start.
		if (firstHalf != null)
			firstHalf.reverse();

		if (secondHalf != null)
			secondHalf.reverse();

		BezierSegment temp2 = firstHalf; 
		firstHalf = secondHalf;
		secondHalf = temp2;
	}

	public Rectangle getBounds(Matrix transformMatrix) {
		Point from = new Point(fromX, fromY);
		Point control = new Point(controlX, controlY);
		Point to = new Point(toX, toY);

		if (transformMatrix != null) {
			from = transformMatrix.transform(from);
			control = transformMatrix.transform(control);
			to = transformMatrix.transform(to);
		}

		double xMin = Math.min(from.x, to.x);
		double xMax = Math.max(from.x, to.x);
		double yMin = Math.min(from.y, to.y);
		double yMax = Math.max(from.y, to.y);

		// An extremum of the curve along x, found by setting the derivative to zero. The parameter
		// here runs from the end, matching the weights below, which put t squared on from. For
		// example, x values 0, 4, 0 give t = 0.5 and an extremum of 2. A zero denominator yields
		// an infinity or NaN, which fails the (0,1) test.
		double tValueX = (control.x - to.x) / (-from.x + 2 * control.x - to.x);
		if (tValueX > 0 && tValueX < 1) {
			double result = 
			from.x * tValueX * tValueX +
			control.x * 2 * tValueX * (1 - tValueX) +
			to.x * (1 - tValueX) * (1 - tValueX);
			xMin = Math.min(xMin, result);
			xMax = Math.max(xMax, result);
		}

		double tValueY = (control.y - to.y) / (-from.y + 2 * control.y - to.y);
		if (tValueY > 0 && tValueY < 1) {
			double result = 
			from.y * tValueY * tValueY +
			control.y * 2 * tValueY * (1 - tValueY) +
			to.y * (1 - tValueY) * (1 - tValueY);
			yMin = Math.min(yMin, result);
			yMax = Math.max(yMax, result);
		}

		return new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin);
	}


	public double getWindingNumber(Point point) {
		// The curve stays within the triangle of its three points, so if all three lie strictly
		// above or strictly below the point's row, the curve cannot cross that row.
		if (
			(fromY < point.y && controlY < point.y && toY < point.y) ||
			(fromY > point.y && controlY > point.y && toY > point.y)) {
			return 0;
		}

		// Colinear points are handed to the line-segment logic.
		Segment simplifiedSegment = getSimplifiedSegment();
		if (simplifiedSegment != this)
			return simplifiedSegment.getWindingNumber(point);

		// Equal end rows: a point on that row inside the x-range counts ±0.5 by the bulge side and
		// chord direction; off the row, only the area between curve and chord counts.
		if (fromY == toY) {
			//horizontal line only
			if (point.y == fromY) {
				// on this horizontal line
				if ((point.x <= fromX && point.x <= toX) ||
				(point.x > fromX && point.x > toX))
					return 0;
					
				if((controlY < fromY && fromX < toX) || (controlY > fromY && fromX > toX))
					return 0.5f;
				else
					return -0.5f;

			} else {
				boolean pointIsPossiblyInFillArea = (
					(fromX < toX && controlY < fromY) ||
					(fromX > toX && controlY > fromY));

				if (getPointIsInFillArea(pointIsPossiblyInFillArea, point, true)) {
					return pointIsPossiblyInFillArea ? 1 : -1;
				} else {
					return 0;
				}
			}

		} else if (toY > fromY) {
			// Rising chords count positively, falling chords negatively. direction records the
			// point's side of the chord. An endpoint row counts half, and getPointIsInFillArea
			// corrects for the area between curve and chord.
			boolean direction = (new Point(toX - fromX, toY - fromY)).cross(new Point(point.x - fromX, point.y - fromY)) >= 0;
			boolean pointIsPossiblyInFillArea = getIsConvex(true);

			if (direction) {
				//PATH_ClockWise
				if(pointIsPossiblyInFillArea) {
					if (point.y == fromY || point.y == toY) {
						return 0.5f;
					}
					if (point.y > fromY && point.y < toY) {
						return 1f;
					} else {
						return 0;
					}

				} else {
					if(getPointIsInFillArea(false, point, true)) {
						if (point.y < fromY) {
							return -1f;
						} else if (point.y == fromY) {
							return (controlY < fromY) ? -0.5f : 0.5f;
						} else if (point.y < toY) {
							return 0;
						} else if (point.y == toY) {
							return (controlY > toY) ? -0.5f : 0.5f;
						} else {
							return -1f;
						}
					} else {
						if (point.y < fromY) {
							return 0;
						} else if (point.y == fromY) {
							return 0.5f;
						} else if (point.y < toY) {
							return 1f;
						} else if (point.y == toY) {
							return 0.5f;
						} else {
							return 0;
						}
					}
				}

			} else {
				if(pointIsPossiblyInFillArea) {
					return getPointIsInFillArea(true, point, true) ? 1f : 0;
				} else {
					return 0;
				}
			}

		} else if (toY < fromY) {
			boolean direction = new Point(toX - fromX, toY - fromY).cross(new Point(point.x - fromX, point.y - fromY)) <= 0;
			boolean pointIsPossiblyInFillArea = getIsConvex(false);

			if (direction) {
				//PATH_ClockWise
				if(pointIsPossiblyInFillArea) {
					if (point.y == fromY || point.y == toY) {
						return -0.5f;
					}
					if (point.y > toY && point.y < fromY) {
						return -1f;
					} else {
						return 0;
					}

				} else {
					if(getPointIsInFillArea(true, point, true)) {
						if (point.y > fromY) {
							return -1f;
						} else if (point.y == fromY) {
							return (controlY > fromY) ? 0.5f : -0.5f;
						} else if (point.y > toY) {
							return 0;
						} else if (point.y == toY) {
							return (controlY < toY) ? 0.5f : -0.5f;
						} else {
							return 1f;
						}
					} else {
						if (point.y > fromY) {
							return 0;
						} else if (point.y == fromY) {
							return -0.5f;
						} else if (point.y > toY) {
							return -1f;
						} else if (point.y == toY) {
							return -0.5f;
						} else {
							return 0;
						}
					}
				}

			} else {
				if(pointIsPossiblyInFillArea) {
					return getPointIsInFillArea(false, point, true) ? -1f : 0;
				} else {
					return 0;
				}
			}
		}

		// Reached only when a y-coordinate is NaN, since all three comparisons above are then
		// false.
		return 0;
	}

	public boolean getIsReverseOf(Segment compareSegment) {
		// The type check keeps the cast below from failing. The match requires exact double
		// equality.
		if (type != compareSegment.type)
			return false;

		BezierSegment bCompareSegment = (BezierSegment)compareSegment;
		return (fromX == bCompareSegment.toX &&
			fromY == bCompareSegment.toY &&
			toX == bCompareSegment.fromX &&
			toY == bCompareSegment.fromY &&
			controlX == bCompareSegment.controlX &&
			controlY == bCompareSegment.controlY);
	}

	public Segment getSimplifiedSegment() {
		if (!Point._getPointsAreColinear(new Point[] {getStartPoint(), new Point(controlX, controlY), getEndPoint()})) {
			return this;

		} else {
			LineSegment segment = new LineSegment(fromX, fromY, toX, toY);
			// The line segment may simplify itself further.
			return segment.getSimplifiedSegment();
		}
	}

	public String getSvgPathData(int length, boolean forceRelative, boolean moveTo) {
		// Coordinates are rounded to their written form and parsed back, so the degeneracy checks
		// and relative offsets use the same values the SVG text shows.
		String fromXS = Num.toString(fromX, length);
		String fromYS = Num.toString(fromY, length);
		String controlXS = Num.toString(controlX, length);
		String controlYS = Num.toString(controlY, length);
		String toXS = Num.toString(toX, length);
		String toYS = Num.toString(toY, length);

		double fromX = Double.parseDouble(fromXS);
		double fromY = Double.parseDouble(fromYS);
		double controlX = Double.parseDouble(controlXS);
		double controlY = Double.parseDouble(controlYS);
		double toX = Double.parseDouble(toXS);
		double toY = Double.parseDouble(toYS);

		String path = "";
		if (moveTo)
			path += "M" + fromXS + " " + fromYS;

		if (fromX == controlX && fromY == controlY && controlX == toX && controlY == toY) {
			// pointless

		} else if (fromX == controlX && fromY == controlY || controlX == toX && controlY == toY) {
			// linear

			path += new LineSegment(this.fromX, this.fromY, this.toX, this.toY).getSvgPathData(length, forceRelative, false);

		} else {
			// actual curve
			if (forceRelative) {
				path += "q" +
				Num.toString(controlX - fromX, length) + " " + Num.toString(controlY - fromY, length) + " " +
				Num.toString(toX - fromX, length) + " " + Num.toString(toY - fromY, length);

			} else {
				path += "Q" +
				controlXS + " " +
				controlYS + " " +
				toXS + " " +
				toYS;
			}
		}

		return path;
	}


	/* BezierSegment specific */

	public boolean getIsConvex(boolean clockWise) {
		// A cross product of the two legs equal to zero, meaning colinear points, gives false for
		// both orientations.
		return (new Point(controlX - fromX, controlY - fromY).cross(
			new Point(toX - controlX, toY - controlY)) > 0) == clockWise;
	}

	public boolean getPointIsInFillArea(boolean clockWise, Point point, boolean tolerateBoundary) {
		// A point outside the triangle of the three points cannot lie between the curve and its
		// chord.
		if (!getPointIsInTriangle(point, tolerateBoundary))
			return false;

		Matrix helperMatrix = getHelperMatrix();
		if (helperMatrix == null)
			return false;

		// In the helper frame, getPointIsInFillArea compares x squared with y, so the curve counts
		// as the parabola y = x² there. The side that counts as inside depends on the orientation.
		Point point2 = helperMatrix.transform(point);

		if (getIsConvex(clockWise)) {
			if (point2.x * point2.x < point2.y) {
				return true;
			} else {
				return false;
			}
		} else {
			if (point2.x * point2.x > point2.y) {
				return true;
			} else {
				return false;
			}
		}
	}

	public boolean getPointIsInTriangle(Point point, boolean tolerateBoundary) {
		// The point is inside when all three cross products share a sign. With tolerateBoundary,
		// zeros also count, so a flat triangle accepts every point.
		double a = (new Point(point.x - fromX, point.y - fromY).cross(new Point(controlX - fromX, controlY - fromY)));
		double b = (new Point(point.x - controlX, point.y - controlY).cross(new Point(toX - controlX, toY - controlY)));
		double c = (new Point(point.x - toX, point.y - toY).cross(new Point(fromX - toX, fromY - toY)));

		if (tolerateBoundary) {
			if (a <= 0 && b <= 0 && c <= 0) {
				return true;
			} else if (a >= 0 && b >= 0 && c >= 0) {
				return true;
			} else {
				return false;
			}

		} else {
			if (a < 0 && b < 0 && c < 0) {
				return true;
			} else if (a > 0 && b > 0 && c > 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	public Matrix getHelperMatrix() {
		if (helperMatrix != null)
			return helperMatrix;

		// transform
		// to move startPoint to (0,0)
		Matrix matrix = new Matrix(1, 0, 0, 1, -fromX, -fromY);

		// to rotate and scale controlPoint to (1,0) afterwards
		Point pointOfInterest = matrix.transform(new Point(controlX, controlY));
		double divisor = 2 * (pointOfInterest.x * pointOfInterest.x + pointOfInterest.y * pointOfInterest.y);
		// A control point equal to the start gives no usable frame, and callers treat null as
		// outside.
		if (divisor == 0)
			return null;

		matrix.preConcatenate(new Matrix(
			pointOfInterest.x / divisor, pointOfInterest.y / divisor,
			pointOfInterest.y / divisor, -pointOfInterest.x / divisor,
			0, 0));

		// now move endPoint to (0,1)
		Point pointOfInterest2 = matrix.transform(new Point(toX, toY));
		// The transformed end has y = 0 when all three points are colinear, and the shear below
		// would then divide by zero.
		if (pointOfInterest2.y == 0)
			return null;

		matrix.preConcatenate(new Matrix(1, 0, (1 - pointOfInterest2.x) / pointOfInterest2.y, 1 / pointOfInterest2.y, 0, 0));

		helperMatrix = matrix;
		return helperMatrix;
	}

	public BezierSegment[] splitAtRatio(double ratio) {
		// Ratios outside (0,1) are clamped, giving a zero-length piece at the start or end.
		// isClose is kept only on the second piece.
		if (ratio <= 0)
			return new BezierSegment[] {
				new BezierSegment(fromX, fromY, fromX, fromY, fromX, fromY),
				new BezierSegment(fromX, fromY, controlX, controlY, toX, toY, isClose)
			};

		else if (ratio >= 1f)
			return new BezierSegment[] {
				new BezierSegment(fromX, fromY, controlX, controlY, toX, toY),
				new BezierSegment(toX, toY, toX, toY, toX, toY, isClose)
			};

		Point from = new Point(fromX, fromY);
		Point control = new Point(controlX, controlY);
		Point to = new Point(toX, toY);

		// M1 = From x (1-t) + Control x t
		// M2 = Control x (1-t) + To x t
		// M3 = M1 x (1-t) + M2 x t

		Point m1 = Point.getInterpolation(from, control, ratio);
		Point m2 = Point.getInterpolation(control, to, ratio);
		Point m3 = Point.getInterpolation(m1, m2, ratio);

		return new BezierSegment[] {
			new BezierSegment(fromX, fromY, m1.x, m1.y, m3.x, m3.y),
			new BezierSegment(m3.x, m3.y, m2.x, m2.y, toX, toY, this.isClose)
		};
	}

	public double getTriangleArea() {
		// Half the absolute cross product of the start-to-control and start-to-end vectors.
		return Math.abs(new Point(controlX - fromX, controlY - fromY).cross(new Point(toX - fromX, toY - fromY))) / 2;
	}
}
