package bririvia.math.path;

import bririvia.language.Num;
import bririvia.math.Matrix;
import bririvia.math.Point;
import bririvia.math.Rectangle;

/**
 * Represents a simple line segment of a path.
 */
public class LineSegment extends Segment {


    // member data

    private double length;


    // construction / finalization

    /**
     * Creates a line segment.
     * @param fromX - the starting position x.
     * @param fromY - the starting position y.
     * @param toX - the ending position x.
     * @param toY - the ending position y.
     */
    public LineSegment(double fromX, double fromY, double toX, double toY) {
        this(fromX, fromY, toX, toY, false);
    }

    /**
     * Creates a Segment.
     * @param fromX - the starting x.
     * @param fromY - the starting y.
     * @param toX - the ending x.
     * @param toY - the ending y.
     * @param isClose - true if the segment closes a contour, otherwise false.
     */
    public LineSegment(double fromX, double fromY, double toX, double toY, boolean isClose) {
        // Line segment type, so the getIsReverseOf cast in this class holds.
        this.type = TYPE_LINE;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.isClose = isClose;
        // NaN marks the length as not yet computed.
        this.length = Double.NaN;
    }


    // functions

    /**
     * Clones this segment.
     * @return The clone of this segment.
     */
    @Override
    public Segment clone() {
        var clone = new LineSegment(fromX, fromY, toX, toY, isClose);
        // The cached length is shared with the clone, since both hold the same points.
        clone.length = length;
        return clone;
    }

    /**
     * Called to get segment length.
     * @return The length of the segment.
     */
    @Override
    public double getLength() {
        // Compute the length once and reuse it until transform resets the cache.
        if (!Double.isNaN(length)) return length;
        double dx = fromX - toX;
        double dy = fromY - toY;
        length = Math.sqrt(dx * dx + dy * dy);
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
        if (distance <= 0) return new Point(fromX, fromY);
        if (distance >= getLength()) return new Point(toX, toY);
        // Linear interpolation by the fraction of the length. Example: distance 5 on a length of
        // 10 gives k = 0.5, the midpoint.
        double k = distance / getLength();
        return new Point(fromX + (toX - fromX) * k, fromY + (toY - fromY) * k);
    }

    /**
     * Called to get a point on this segment from the distance.
     * @param distance - the length distance on the segment.
     * @return The direction vector that the point is facing to.
     */
    @Override
    public Point getDirection(double distance) {
        // A line has one direction everywhere, so distance is ignored.
        var v = new Point(toX - fromX, toY - fromY);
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
        p = matrix.transform(new Point(toX, toY));
        toX = p.x;
        toY = p.y;
        // The endpoints moved, so the cached length is reset.
        length = Double.NaN;
    }

    /**
     * Reverses the shape of this segment.
     */
    @Override
    public void reverse() {
        // Swapping the endpoints keeps the length, so the cache stays.
        double t = fromX;
        fromX = toX;
        toX = t;
        t = fromY;
        fromY = toY;
        toY = t;
    }

    /**
     * Called to retrieve the bounding rectangle of this segment with given matrix.
     * @param m - a transformation matrix.
     * @return The bounding rectangle of given segment.
     */
    @Override
    public Rectangle getBounds(Matrix m) {
        double left, top, width, height;
        // A straight line's box is fixed by its two endpoints, so only they are transformed.
        if (m == null) {
            left = Math.min(fromX, toX);
            top = Math.min(fromY, toY);
            width = Math.abs(toX - fromX);
            height = Math.abs(toY - fromY);
        } else {
            var a = new Point(fromX, fromY);
            var b = new Point(toX, toY);
            a = m.transform(a);
            b = m.transform(b);
            left = Math.min(a.x, b.x);
            top = Math.min(a.y, b.y);
            width = Math.abs(b.x - a.x);
            height = Math.abs(b.y - a.y);
        }
        return new Rectangle(left, top, width, height);
    }

    /**
     * Returns the winding number of given point and this segment.
     * @param p - a point.
     * @return The winding number of the point and this segment.
     */
    @Override
    public double getWindingNumber(Point p) {
        // Bounding rectangle check - if the point is out of
        // bounding rectangle, it's winding number is 0.
        if (fromY < p.y && toY < p.y) return 0;
        // The point's y must lie within the segment's y range, endpoints included, to count.
        if (fromY > p.y && toY > p.y) return 0;
        // If current segment is horizontal, winding number is zero.
        if (fromY == toY) return 0;
        // Cross product calculation:
        double cross = new Point(toX - fromX, toY - fromY).cross(new Point(p.x - fromX, p.y - fromY));
        // A zero cross product, with the point on the line, counts for both directions.
        boolean gte = cross >= 0;
        boolean lte = cross <= 0;
        // If the cross product is greater than or equal to 0,
        // and if segment end point y is greater than segment start point y,
        // the winding number of the point and this segment is 1.
        if (gte && toY > fromY) {
            // A point level with an endpoint counts half. Two segments that meet at that y then
            // add up to 1 instead of counting the crossing twice.
            if (p.y == fromY || p.y == toY) return 0.5; //on the start y or on the end y of the segment
            return 1;
        }
        // If the cross product is less than or equal to 0,
        // and if segment end point y is less than segment start point y,
        // the winding number of the point and this segment is -1.
        if (lte && toY < fromY) {
            if (p.y == fromY || p.y == toY) return -0.5; //on the start y or on the end y of the segment
            return -1;
        }
        // Wrong side of the segment for its direction: no contribution.
        return 0;
    }

    /**
     * Checks if this segment is the reverse shape of the given segment.
     * @param o - another segment.
     * @return True if this segment is the reverse shape of the given segment, false otherwise.
     */
    @Override
    public boolean getIsReverseOf(Segment o) {
        if (type != o.type) return false;
        // A matching type is taken to mean o is a LineSegment; coordinates are compared exactly.
        var s = (LineSegment)o;
        return fromX == s.toX && fromY == s.toY && toX == s.fromX && toY == s.fromY;
    }

    /**
     * Returns a simplified version of this segment.
     * @return This segment, which is already as simple as it gets.
     */
    public Segment getSimplifiedSegment() {
        // Lines have no simpler form.
        return this;
    }

    /**
     * Returns a SVG path data string representation of this segment.
     * @param decimals - number of decimal places.
     * @param relative - use relative commands.
     * @param includeMoveTo - include MoveTo commands.
     * @return The SVG path data string representation of this segment.
     */
    @Override
    public String getSvgPathData(int decimals, boolean relative, boolean includeMoveTo) {

        var fromXString = Num.toString(fromX, decimals);
        var fromYString = Num.toString(fromY, decimals);
        var toXString = Num.toString(toX, decimals);
        var toYString = Num.toString(toY, decimals);

        // Create SVG path data string
        var s = "";

        // Handle MoveTo:
        if (includeMoveTo) {
            s += ("M" + fromXString + " " + fromYString);
        }

        // Endpoints are compared at the output precision, so a segment shorter than that writes
        // only the optional move-to.
        if (fromXString.equals(toXString) && fromYString.equals(toYString)) return s;
        // Equal x strings allow the shorter vertical command and equal y strings the horizontal
        // one. Relative offsets are taken from the rounded values.
        if (fromXString.equals(toXString)) {
            // vertical line segment
            if (relative) s += ("v" + Num.toString(Double.parseDouble(toYString) - Double.parseDouble(fromYString), decimals));
            else s += ("V" + toYString);
        } else if (fromYString.equals(toYString)) {
            // horizontal line segment
            if (relative) s += ("h" + Num.toString(Double.parseDouble(toXString) - Double.parseDouble(fromXString), decimals));
            else s += ("H" + toXString);
        } else {
            // regular line segment
            if (relative) s += ("l" + Num.toString(Double.parseDouble(toXString) - Double.parseDouble(fromXString), decimals) + " " + Num.toString(Double.parseDouble(toYString) - Double.parseDouble(fromYString), decimals));
            else s += ("L" + toXString + " " + toYString);
        }
        return s;
    }
}
