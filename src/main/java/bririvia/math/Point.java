/*
 * Holds a mutable 2D point or vector in public x and y. It measures length and angle from an
 * optional origin and computes dot and cross products. Translate, rotate and normalize change this
 * instance in place, so callers clone first to keep the original. The overloads that omit an
 * origin or pivot use 0 for the missing coordinates. rotate converts degrees to radians and hands
 * off to rotateRadians. Static helpers give distance, interpolation and a collinearity test.
 */
package bririvia.math;

public class Point {

    public double x;
    public double y;

    public Point () {
        this(0);
    }
    public Point (double x) {
        this(x, 0);
    }
    public Point (double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Compares both coordinates exactly, with no tolerance.
     */
    public boolean equals (Point point) {
        return this.x == point.x && this.y == point.y;
    }

    public Point clone () {
        return new Point(this.x, this.y);
    }

    public double getLength () {
        return this.getLength(0, 0);
    }

    public double getLength (double originX) {
        return this.getLength(originX, 0);
    }

    /**
     * Measures distance from (originX, originY). When the offset lies along one axis, the absolute
     * difference is returned directly and the square root is skipped. For (4, 3) from the origin
     * the result is 5.
     */
    public double getLength (double originX, double originY) {
        var deltaX = this.x - originX;
        var deltaY = this.y - originY;
        if (deltaX == 0) {
            return Math.abs(deltaY);
        } else if (deltaY == 0) {
            return Math.abs(deltaX);
        } else {
            return Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
        }
    }

    public double getAngle () {
        return this.getAngle(0, 0);
    }

    public double getAngle (double originX) {
        return this.getAngle(originX, 0);
    }

    /**
     * Returns degrees in (-180, 180], measured from the positive x axis, with positive y giving
     * positive angles. Axis-aligned offsets get exact 0, 90, -90 or 180, and a point equal to the
     * origin gives NaN. For (1, 1), atan2 gives pi/4, which converts to 45.
     */
    public double getAngle (double originX, double originY) {
        var deltaX = this.x - originX;
        var deltaY = this.y - originY;
        if (deltaX == 0) {
            if (deltaY == 0) {
                return Double.NaN;
            } else if (deltaY > 0) {
                return 90;
            } else {
                return -90;
            }
        } else if (deltaY == 0) {
            if (deltaX > 0) {
                return 0;
            } else {
                return 180;
            }
        }
        var theta = Math.atan2(deltaY, deltaX);
        return theta * 180.0d / Math.PI;
    }

    public void translate (double deltaX, double deltaY) {
        this.x += deltaX;
        this.y += deltaY;
    }

    public void rotate (double theta) {
        this.rotate(theta, 0, 0);
    }

    public void rotate (double theta, double pivotX) {
        this.rotate(theta, pivotX, 0);
    }

    public void rotate (double theta, double pivotX, double pivotY) {
        this.rotateRadians(theta * Math.PI / 180.0d, pivotX, pivotY);
    }

    public void rotateRadians (double theta) {
        this.rotateRadians(theta, 0, 0);
    }

    public void rotateRadians (double theta, double pivotX) {
        this.rotateRadians(theta, pivotX, 0);
    }

    /**
     * Rotates about a pivot by moving the pivot to the origin, applying the standard rotation
     * matrix and moving back. Rotating (2, 0) by 90 degrees about (1, 0) gives roughly (1, 1),
     * with tiny floating-point residue because cos of pi/2 is not exactly 0.
     */
    public void rotateRadians (double theta, double pivotX, double pivotY) {
        this.translate(-pivotX, -pivotY);
        var sin = Math.sin(theta);
        var cos = Math.cos(theta);
        // Both new coordinates are computed from the old x and y before either is stored; writing
        // x first would corrupt dy.
        var dx = (this.x * cos) - (this.y * sin);
        var dy = (this.x * sin) + (this.y * cos);
        this.x = dx;
        this.y = dy;
        this.translate(pivotX, pivotY);
    }

    public void normalize () {
        this.normalize(1);
    }

    /**
     * Scales the vector to length thickness. A zero-length point is left unchanged, which avoids
     * dividing by zero. (3, 4) with thickness 1 becomes (0.6, 0.8).
     */
    public void normalize (double thickness) {
        var length = this.getLength();
        if (length == 0) {
            return;
        }
        this.x *= thickness / length;
        this.y *= thickness / length;
    }

    public double dot (Point point) {
        return (this.x * point.x) + (this.y * point.y);
    }

    /**
     * 两个点在 Z 轴上的矢量叉积<br>
     * 点 p1 = (x1, y1) 和 p2 = (x2, y2) 叉积为：x1*y2 - x2*y1
     *
     * @param point 点
     * @return 两个点在 Z 轴上的矢量叉积
     */
    public double cross (Point point) {
        return (this.x * point.y) - (point.x * this.y);
    }

    /**
     * Distance between two points; identical points return 0 without calling sqrt.
     */
    public static double getDistance (Point point1, Point point2) {
        var deltaX = point1.x - point2.x;
        var deltaY = point1.y - point2.y;
        if (deltaX == 0 && deltaY == 0) {
            return 0;
        }
        return Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
    }

    /**
     * 返回一个插值的点。插值基于 p1 和 p2 转化为 f 值。值 f 的范围在 0 到 1 之间。返回结果取决于参数 p1 和 p2 确定的直线。
     *
     * @param point1 起点
     * @param point2 终点
     * @param f      插值的级别，范围 0 到 1
     * @return 新的插值点。
     */
    public static Point getInterpolation (Point point1, Point point2, double f) {
        // f is not clamped: f = 0 gives point1, f = 1 gives point2, and values outside 0..1
        // extrapolate along the line.
        return new Point(point1.x + ((point2.x - point1.x) * f), point1.y + ((point2.y - point1.y) * f));
    }

    public String toString () {
        return "Point(" + this.x + ", " + this.y + ")";
    }

    /**
     * 判断给定的点数组的点是否位于一条直线上（是否共线）
     *
     * @param points 点
     * @return 是否
     */
    public static boolean _getPointsAreColinear (Point[] points) {
        if (points.length < 3) {
            return true;
        }
        // Direction from points[0] to points[1]. Each later point's offset from points[0] must
        // have a zero cross product with it, tested by exact equality with no tolerance.
        var line = new Point(points[1].x - points[0].x, points[1].y - points[0].y);
        var point = points[0];
        for (var $i = 2; $i < points.length; $i++) {
            var offset = new Point(points[$i].x - point.x, points[$i].y - point.y);
            // If the first two points coincide the direction is zero, so the next offset becomes
            // the direction instead; if all points coincide the result is true. For (0,0), (1,1),
            // (2,2), the cross of (1,1) and (2,2) is 1*2 - 2*1 = 0, so the result is true.
            if (line.x == 0 && line.y == 0) {
                line = offset;
                continue;
            }
            if (line.cross(offset) != 0) {
                return false;
            }
        }
        return true;
    }
}
