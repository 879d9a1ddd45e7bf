package bririvia.math.path;

import bririvia.math.Matrix;
import bririvia.math.Point;
import bririvia.math.Rectangle;

/**
 * Represents a segment of a path.
 */
public abstract class Segment {


    // constants

    public static final int TYPE_LINE = 1;
    /**
     * Type codes. Each subclass sets its own code, and getIsReverseOf casts to its own class after
     * matching it.
     */
    public static final int TYPE_BEZIER = 2;
    public static final int TYPE_CUBIC = 3;


    // member data

    public int type;
    /**
     * Public and changed in place by transform and reverse. Writing these fields directly does not
     * clear lengths cached by subclasses.
     */
    public double fromX, fromY;
    public double toX, toY;
    /**
     * True when the segment closes a contour.
     */
    public boolean isClose;


    // functions

    /**
     * Clones this segment.
     * @return The clone of this segment.
     */
    @Override
    public abstract Segment clone();

    /**
     * Called to get segment length.
     * @return The length of the segment.
     */
    public abstract double getLength();

    /**
     * Called to get the start point of this segment.
     * @return The start point of this segment.
     */
    public abstract Point getStartPoint();

    /**
     * Called to get the end point of this segment.
     * @return The end point of this segment.
     */
    public abstract Point getEndPoint();

    /**
     * Called to get a point on this segment from the distance.
     * @param distance - the length distance on the segment.
     * @return The point that coordinates at the distance of the segment.
     */
    public abstract Point getPoint(double distance);

    /**
     * Called to get a point on this segment from the distance.
     * @param distance - the length distance on the segment.
     * @return The direction vector that the point is facing to.
     */
    public abstract Point getDirection(double distance);

    /**
     * Transforms this segment by given matrix.
     * @param matrix - a transformation matrix.
     */
    public abstract void transform(Matrix matrix);

    /**
     * Reverses the shape of this segment.
     */
    public abstract void reverse();

    /**
     * Called to retrieve the bounding rectangle of this segment with given matrix.
     * @param matrix - a transformation matrix.
     * @return The bounding rectangle of given segment.
     */
    public abstract Rectangle getBounds(Matrix matrix);

    /**
     * Returns the winding number of given point and this segment.
     * @param p - a point.
     * @return The winding number of the point and this segment.
     */
    public abstract double getWindingNumber(Point p);

    /**
     * Checks if this segment is the reverse shape of the given segment.
     * @param o - another segment.
     * @return True if this segment is the reverse shape of the given segment, false otherwise.
     */
    public abstract boolean getIsReverseOf(Segment o);

    /**
     * Returns a SVG path data string representation of this segment.
     * @param decimals - number of decimal places.
     * @param relative - use relative commands.
     * @param includeMoveTo - include MoveTo commands.
     * @return The SVG path data string representation of this segment.
     */
    public abstract String getSvgPathData(int decimals, boolean relative, boolean includeMoveTo);
}
