package bririvia.math.path;

import bririvia.language.Num;
import bririvia.math.Matrix;
import bririvia.math.Point;
import bririvia.math.Rectangle;

/**
 * Path segment for a cubic curve from (fromX, fromY) through control1 and control2 to (toX, toY).
 * Length, point lookup, direction and winding number are computed on four three-point
 * BezierSegment pieces that approximate the curve, not on the cubic itself.
 */
public class CubicSegment extends Segment {


    // member data

    public double control1X, control1Y;
    public double control2X, control2Y;

    /**
     * NaN means the length is not yet computed. Anything that changes the shape must reset it to
     * NaN.
     */
    private double length;
    /**
     * Null until createBezierSegments runs. transform sets it back to null, and clone does not
     * copy it, so readers must check for null first.
     */
    public BezierSegment[] bezierSegments;




    // construction / finalization

    /**
     * Creates an cubic segment.
     * @param fromX
     * @param fromY
     * @param control1X
     * @param control1Y
     * @param control2X
     * @param control2Y
     * @param toX
     * @param toY
     */
    public CubicSegment(double fromX, double fromY, double control1X, double control1Y, double control2X, double control2Y, double toX, double toY) {
        this(fromX, fromY, control1X, control1Y, control2X, control2Y, toX, toY, false);
    }

    /**
     * Creates an cubic segment.
     * @param fromX
     * @param fromY
     * @param control1X
     * @param control1Y
     * @param control2X
     * @param control2Y
     * @param toX
     * @param toY
     * @param isClose - specifies whether the segment is a close segment.
     */
    public CubicSegment(double fromX, double fromY, double control1X, double control1Y, double control2X, double control2Y, double toX, double toY, boolean isClose) {
        this.type = Segment.TYPE_CUBIC;
        this.fromX = fromX;
        this.fromY = fromY;
        this.control1X = control1X;
        this.control1Y = control1Y;
        this.control2X = control2X;
        this.control2Y = control2Y;
        this.toX = toX;
        this.toY = toY;
        this.isClose = isClose;
        // Start with no cached length; the first getLength call fills it.
        this.length = Double.NaN;
    }


    // functions

    /**
     * Clones this segment.
     * @return The clone of this segment.
     */
    @Override
    public Segment clone() {
        var clone = new CubicSegment(fromX, fromY, control1X, control1Y, control2X, control2Y, toX, toY, isClose);
        // Only the cached length is copied. The clone's bezierSegments stays null, which is why
        // getPoint and getDirection rebuild it when it is null.
        clone.length = length;
        return clone;
    }

    /**
     * Called to get segment length.
     * @return The length of the segment.
     */
    @Override
    public double getLength() {
        // Return the cached length while it is valid; otherwise rebuild the pieces and sum their
        // lengths.
        if (!Double.isNaN(length)) return length;
        // Rebuilding also replaces any existing pieces, so getLength always leaves bezierSegments
        // non-null.
        createBezierSegments();
        length = 0;
        for (var s : bezierSegments) {
            length += s.getLength();
        }
        return length;
    }

    /**
     * Called to get the start point of this segment.
     * @return The start point of this segment.
     */
    @Override
    public Point getStartPoint() {
        return new Point(fromX, fromY);
    }

    /**
     * Called to get the end point of this segment.
     * @return The end point of this segment.
     */
    @Override
    public Point getEndPoint() {
        return new Point(toX, toY);
    }

    /**
     * Called to get a point on this segment from the distance.
     * @param distance - the length distance on the segment.
     * @return The point that coordinates at the distance of the segment.
     */
    @Override
    public Point getPoint(double distance) {
        // Distances at or before the start clamp to the start point, and distances at or past the
        // end clamp to the end point.
        if (distance <= 0) return new Point(fromX, fromY);
        if (distance >= getLength()) return new Point(toX, toY);
        // The length may be cached (e.g. by clone) without the bezier segments:
        if (bezierSegments == null) createBezierSegments();
        // Walk the pieces in order, subtracting each piece's length, so the distance passed to a
        // piece is measured from that piece's own start.
        for (int i = 0; i < bezierSegments.length; i++) {
            if (distance <= bezierSegments[i].getLength()) {
                return bezierSegments[i].getPoint(distance);
            }
            distance -= bezierSegments[i].getLength();
        }
        // Reached only if rounding in the piece lengths leaves a remainder past the last piece.
        return new Point(toX, toY);
    }

    /**
     * Called to get a point on this segment from the distance.
     * @param distance - the length distance on the segment.
     * @return The direction vector that the point is facing to.
     */
    @Override
    public Point getDirection(double distance) {
        Point v;
        // At the ends the tangent is taken from the control legs: start toward control1, end from
        // control2.
        if (distance <= 0) {
            v = new Point(control1X - fromX, control1Y - fromY);
        } else if (distance >= getLength()) {
            v = new Point(toX - control2X, toY - control2Y);
        } else {
            // The length may be cached (e.g. by clone) without the bezier segments:
            if (bezierSegments == null) createBezierSegments();
            for (int i = 0; i < bezierSegments.length; i++) {
                if (distance <= bezierSegments[i].getLength()) {
                    // The piece's direction is returned as is; the normalize below applies only to
                    // the end tangents and the fallback.
                    return bezierSegments[i].getDirection(distance);
                }
                distance -= bezierSegments[i].getLength();
            }
            v = new Point(toX - control2X, toY - control2Y);
        }
        v.normalize();
        return v;
    }

    /**
     * Transforms this segment by given matrix.
     * @param matrix - a transformation matrix.
     */
    @Override
    public void transform(Matrix matrix) {
        Point p;
        p = matrix.transform(new Point(fromX, fromY));
        fromX = p.x;
        fromY = p.y;
        p = matrix.transform(new Point(control1X, control1Y));
        control1X = p.x;
        control1Y = p.y;
        p = matrix.transform(new Point(control2X, control2Y));
        control2X = p.x;
        control2Y = p.y;
        p = matrix.transform(new Point(toX, toY));
        toX = p.x;
        toY = p.y;
        // The cached length and pieces derive from the old points, so both are cleared.
        length = Double.NaN;
        bezierSegments = null;
    }

    /**
     * Reverses the shape of this segment.
     */
    @Override
    public void reverse() {
        // Reversing keeps the shape, so the cached length stays valid.
        double t;
        // Swap start point and end point:
        t = fromX;
        fromX = toX;
        toX = t;
        t = fromY;
        fromY = toY;
        toY = t;
        // Swap control points:
        t = control1X;
        control1X = control2X;
        control2X = t;
        t = control1Y;
        control1Y = control2Y;
        control2Y = t;
        // If bezierSegments is not null,
        // reverse the contents of the bezierSegments:
        if (bezierSegments != null) {
            var newBezierSegments = new BezierSegment[bezierSegments.length];
            for (int i = 0; i < bezierSegments.length; i++) {
                // Each piece is reversed in place and stored at the mirrored index, so index 0
                // again starts at the new from point.
                bezierSegments[i].reverse();
                newBezierSegments[bezierSegments.length - i - 1] = bezierSegments[i];
            }
            bezierSegments = newBezierSegments;
        }
    }

    /**
     * Called to retrieve the bounding rectangle of this segment with given matrix.
     * @param m - a transformation matrix.
     * @return The bounding rectangle of given segment.
     */
    @Override
    public Rectangle getBounds(Matrix m) {

        // Bounding box of the curve, after applying m to the four points when m is not null.
        var a = new Point(fromX, fromY);
        var b = new Point(control1X, control1Y);
        var c = new Point(control2X, control2Y);
        var d = new Point(toX, toY);

        if (m != null) {
            a = m.transform(a);
            b = m.transform(b);
            c = m.transform(c);
            d = m.transform(d);
        }

        // The endpoints are always inside the box; the derivative roots below can only widen it.
        double left = Math.min(a.x, d.x);
        double right = Math.max(a.x, d.x);
        double top = Math.min(a.y, d.y);
        double bottom = Math.max(a.y, d.y);

        // update the bounding rectangle in x-axis:
        var A = a.x - 3 * b.x + 3 * c.x - d.x;
        var B = 2 * b.x - 4 * c.x + 2 * d.x;
        // Discriminant of A·t² + B·t + (c − d), which is a third of the derivative. Here t runs
        // from d (t = 0) to a (t = 1), as in the point formula below.
        var D = B * B - 4 * A * (c.x - d.x);
        if (D >= 0) { // if D>=0, that means there are real solutions for t.
            double sqrt = Math.sqrt(D);
            // Example: a.x = 0, b.x = 10, c.x = 0, d.x = 0 gives A = -30, B = 20, D = 400. This
            // root is t = 0, which is excluded. The other root is t = 2/3, where x = 40/9 ≈ 4.44,
            // so right grows from 0 to about 4.44.
            double t = A == 0 ? -(c.x - d.x) / B : (-B + sqrt) / (2 * A);
            // Only interior roots strictly between 0 and 1 are used, since the endpoints are
            // already covered.
            if (t > 0 && t < 1) {
                // t is between 0 and 1,
                // use it to calculate the point on the curve.
                double x = a.x * t * t * t +
                        3 * b.x * t * t * (1 - t) +
                        3 * c.x * t * (1 - t) * (1 - t) +
                        d.x * (1 - t) * (1 - t) * (1 - t);
                left = Math.min(left, x);
                right = Math.max(right, x);
            }
            t = (-B - sqrt) / (2 * A);
            if (t > 0 && t < 1) {
                // t is between 0 and 1,
                // use it to calculate the point on the curve.
                double x = a.x * t * t * t +
                        3 * b.x * t * t * (1 - t) +
                        3 * c.x * t * (1 - t) * (1 - t) +
                        d.x * (1 - t) * (1 - t) * (1 - t);
                left = Math.min(left, x);
                right = Math.max(right, x);
            }
        }

        // update the bounding rectangle in y-axis:
        A = a.y - 3 * b.y + 3 * c.y - d.y;
        // Same extremum search for the y coordinate.
        B = 2 * b.y - 4 * c.y + 2 * d.y;
        D = B * B - 4 * A * (c.y - d.y);
        if (D >= 0) { // if D>=0, that means there are real solutions for t.
            double sqrt = Math.sqrt(D);
            double t = A == 0 ? -(c.y - d.y) / B : (-B + sqrt) / (2 * A);
            if (t > 0 && t < 1) {
                // t is between 0 and 1,
                // use it to calculate the point on the curve.
                double y = a.y * t * t * t +
                        3 * b.y * t * t * (1 - t) +
                        3 * c.y * t * (1 - t) * (1 - t) +
                        d.y * (1 - t) * (1 - t) * (1 - t);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
            }
            t = (-B - sqrt) / (2 * A);
            if (t > 0 && t < 1) {
                // t is between 0 and 1,
                // use it to calculate the point on the curve.
                double y = a.y * t * t * t +
                        3 * b.y * t * t * (1 - t) +
                        3 * c.y * t * (1 - t) * (1 - t) +
                        d.y * (1 - t) * (1 - t) * (1 - t);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
            }
        }
        // Rectangle takes left, top, width and height, not right and bottom.
        return new Rectangle(left, top, right - left, bottom - top);
    }

    /**
     * Returns the winding number of given point and this segment.
     * @param p - a point.
     * @return The winding number of the point and this segment.
     */
    @Override
    public double getWindingNumber(Point p) {
        // Split current segment to 4 bezier segments:
        createBezierSegments();
        // The sum of the four pieces' winding numbers stands in for the cubic's winding number.
        double t = 0;
        for (int i = 0; i < bezierSegments.length; i++) {
            // Each call rebuilds the pieces first, so a stale set is never used here.
            t += bezierSegments[i].getWindingNumber(p);
        }
        return t;
    }

    /**
     * Checks if this segment is the reverse shape of the given segment.
     * @param o - another segment.
     * @return True if this segment is the reverse shape of the given segment, false otherwise.
     */
    @Override
    public boolean getIsReverseOf(Segment o) {
        // A matching type is taken to mean o is a CubicSegment; the cast relies on that.
        if (type != o.type) return false;
        // Coordinates are compared exactly, so reversed copies that differ by rounding do not
        // match.
        var s = (CubicSegment)o;
        return fromX == s.toX &&
                fromY == s.toY &&
                toX == s.fromX &&
                toY == s.fromY &&
                control1X == s.control2X &&
                control1Y == s.control2Y &&
                control2X == s.control1X &&
                control2Y == s.control1Y;
    }

    @Override
    public String getSvgPathData(int decimals, boolean relative, boolean includeMoveTo) {

        // Round every coordinate to the output precision first, so the degeneracy tests below
        // agree with what is written.
        var fromXString = Num.toString(fromX, decimals);
        var fromYString = Num.toString(fromY, decimals);
        var control1XString = Num.toString(control1X, decimals);
        var control1YString = Num.toString(control1Y, decimals);
        var control2XString = Num.toString(control2X, decimals);
        var control2YString = Num.toString(control2Y, decimals);
        var toXString = Num.toString(toX, decimals);
        var toYString = Num.toString(toY, decimals);

        // Parse the rounded strings back, so comparisons and relative offsets use the values
        // actually emitted.
        var fromXValue = Double.parseDouble(fromXString);
        var fromYValue = Double.parseDouble(fromYString);
        var control1XValue = Double.parseDouble(control1XString);
        var control1YValue = Double.parseDouble(control1YString);
        var control2XValue = Double.parseDouble(control2XString);
        var control2YValue = Double.parseDouble(control2YString);
        var toXValue = Double.parseDouble(toXString);
        var toYValue = Double.parseDouble(toYString);

        // Create SVG path data string
        var s = "";

        // Handle MoveTo:
        if (includeMoveTo) {
            s += ("M" + fromXString + " " + fromYString);
        }

        // Each flag marks a leg of the control polygon that collapses to a point at the output
        // precision.
        var segment1Same = fromXValue == control1XValue && fromYValue == control1YValue;
        var segment2Same = control1XValue == control2XValue && control1YValue == control2YValue;
        var segment3Same = control2XValue == toXValue && control2YValue == toYValue;

        // All four points coincide, so only the optional move-to is written.
        if (segment1Same && segment2Same && segment3Same) return s;
        // If any two legs collapse, the remaining points lie on one straight line from the start
        // to the end, so a line is written.
        if ((segment1Same && segment2Same) ||
                (segment1Same && segment3Same) ||
                (segment2Same && segment3Same)) {
            var segment = new LineSegment(fromX, fromY, toX, toY);
            s += segment.getSvgPathData(decimals, relative, false);
        } else {
            // With at most one collapsed leg, the curve is still written as a cubic.
            if (relative) {
                // Relative cubic offsets are all measured from the start point, as SVG requires.
                // Using rounded values keeps the chained relative output consistent with the
                // absolute form.
                s += ("c" + Num.toString(control1XValue - fromXValue, decimals) + " " +
                        Num.toString(control1YValue - fromYValue, decimals) + " " +
                        Num.toString(control2XValue - fromXValue, decimals) + " " +
                        Num.toString(control2YValue - fromYValue, decimals) + " " +
                        Num.toString(toXValue - fromXValue, decimals) + " " +
                        Num.toString(toYValue - fromYValue, decimals));
            } else {
                s += ("C" + control1XString + " " +
                        control1YString + " " +
                        control2XString + " " +
                        control2YString + " " +
                        toXString + " " +
                        toYString);
            }
        }
        return s;
    }


    // miscellaneous

    public void createBezierSegments() {
        // Splits the curve at t = 1/4, 1/2 and 3/4 into four three-point pieces. Example: fromX =
        // 0, control1X = 8, control2X = 16, toX = 24 gives the split points x = 6, 12 and 18. The
        // first control point is (5·0 + 3·8)/8 = 3, the midpoint of 0 and 6.
        bezierSegments = new BezierSegment[4];
        double x0, y0, x1, y1, x2, y2, x3, y3;
        x0 = fromX;
        y0 = fromY;
        x1 = (5 * fromX + 3 * control1X) / 8;
        y1 = (5 * fromY + 3 * control1Y) / 8;
        x2 = (27 * fromX + 27 * control1X + 9 * control2X + toX) / 64;
        y2 = (27 * fromY + 27 * control1Y + 9 * control2Y + toY) / 64;
        // The first control point lies on the line from the start toward control1, so the start
        // tangent matches the cubic's.
        bezierSegments[0] = new BezierSegment(x0 , y0 , x1, y1, x2, y2);
        x0 = x2;
        y0 = y2;
        x1 = (7 * fromX + 15 * control1X + 9 * control2X + toX) / 32;
        y1 = (7 * fromY + 15 * control1Y + 9 * control2Y + toY) / 32;
        x2 = (fromX + 3 * control1X + 3 * control2X + toX) / 8;
        y2 = (fromY + 3 * control1Y + 3 * control2Y + toY) / 8;
        bezierSegments[1] = new BezierSegment(x0 , y0 , x1, y1, x2, y2);
        x0 = x2;
        y0 = y2;
        x1 = (fromX + 9 * control1X + 15 * control2X + 7 * toX) / 32;
        y1 = (fromY + 9 * control1Y + 15 * control2Y + 7 * toY) / 32;
        x2 = (fromX + 9 * control1X + 27 * control2X + 27 * toX) / 64;
        y2 = (fromY + 9 * control1Y + 27 * control2Y + 27 * toY) / 64;
        bezierSegments[2] = new BezierSegment(x0 , y0 , x1, y1, x2, y2);
        x0 = x2;
        y0 = y2;
        x1 = (3 * control2X + 5 * toX) / 8;
        y1 = (3 * control2Y + 5 * toY) / 8;
        x2 = toX;
        y2 = toY;
        // Only the last piece carries isClose, since it ends at this segment's end point.
        bezierSegments[3] = new BezierSegment(x0 , y0 , x1, y1, x2, y2, isClose);
    }
}
