/*
 * Models an axis-aligned rectangle stored as x, y, width and height, plus cached right and bottom
 * edges. Each setter updates one stored value and recomputes its dependent, so right = x + width
 * and bottom = y + height hold after any call made through these methods. Setting x or y moves the
 * whole rectangle and keeps its size. Setting left or top moves that edge and keeps the opposite
 * edge, while setting right or bottom moves that edge and keeps x or y. The compound-assign
 * methods compute a new value from the current one and route it through the matching setter.
 * Growth, containment, intersection, union and merge helpers build on addPoint and addRectangle.
 */
package bririvia.math;

import java.util.ArrayList;
import java.util.List;

public class Rectangle {
    private double _x;
    private double _y;
    private double _width;
    private double _height;
    /**
     * Cached far edges, kept equal to _x + _width and _y + _height by the constructor and setters.
     * The containment and growth methods read them directly.
     */
    private double _right;
    private double _bottom;

    public Rectangle() {
        this(0, 0, 0, 0);
    }

    public Rectangle(double x) {
        this(x, 0, 0, 0);
    }

    public Rectangle(double x, double y) {
        this(x, y, 0, 0);
    }

    public Rectangle(double x, double y, double width) {
        this(x, y, width, 0);
    }

    public Rectangle(double x, double y, double width, double height) {
        this._x = x;
        this._y = y;
        this._width = width;
        this._height = height;
        this._right = x + width;
        this._bottom = y + height;
    }

    public double _get_x() {
        return this._x;
    }

    /**
     * Moves the rectangle horizontally: width stays the same and right follows. With x = 10 and
     * width = 5, setting 3 gives right = 8.
     */
    public double _set_x(double value) {
        this._x = value;
        this._right = value + this._width;
        return value;
    }

    /**
     * Each compound-assign method applies its operator to the current value, stores the result
     * through _set_x and returns the new x. With x = 10 and width = 5, adding 3 gives x = 13 and
     * right = 18. Dividing or taking modulo by zero follows double arithmetic and yields infinite
     * or NaN coordinates.
     */
    public double _addAssign_x(double value) {
        this._set_x(this._x + value);
        return this._x;
    }

    public double _subtractAssign_x(double value) {
        this._set_x(this._x - value);
        return this._x;
    }

    public double _multiplyAssign_x(double value) {
        this._set_x(this._x * value);
        return this._x;
    }

    public double _divideAssign_x(double value) {
        this._set_x(this._x / value);
        return this._x;
    }

    public double _modAssign_x(double value) {
        this._set_x(this._x % value);
        return this._x;
    }

    public double _get_y() {
        return this._y;
    }

    /**
     * Vertical counterpart of _set_x: height stays the same and bottom follows.
     */
    public double _set_y(double value) {
        this._y = value;
        this._bottom = value + this._height;
        return value;
    }

    /**
     * Same pattern as the x methods, each going through _set_y so bottom stays in sync.
     */
    public double _addAssign_y(double value) {
        this._set_y(this._y + value);
        return this._y;
    }

    public double _subtractAssign_y(double value) {
        this._set_y(this._y - value);
        return this._y;
    }

    public double _multiplyAssign_y(double value) {
        this._set_y(this._y * value);
        return this._y;
    }

    public double _divideAssign_y(double value) {
        this._set_y(this._y / value);
        return this._y;
    }

    public double _modAssign_y(double value) {
        this._set_y(this._y % value);
        return this._y;
    }

    public double _get_width() {
        return this._width;
    }

    /**
     * Resizes from the left edge: x stays and right is recomputed. A negative value puts right
     * left of x, and containsPoint then matches no point.
     */
    public double _set_width(double value) {
        this._width = value;
        this._right = this._x + value;
        return value;
    }

    /**
     * Each goes through _set_width so right is recomputed. With x = 2 and width = 4, multiplying
     * by 2 gives width 8 and right 10.
     */
    public double _addAssign_width(double value) {
        this._set_width(this._width + value);
        return this._width;
    }

    public double _subtractAssign_width(double value) {
        this._set_width(this._width - value);
        return this._width;
    }

    public double _multiplyAssign_width(double value) {
        this._set_width(this._width * value);
        return this._width;
    }

    public double _divideAssign_width(double value) {
        this._set_width(this._width / value);
        return this._width;
    }

    public double _modAssign_width(double value) {
        this._set_width(this._width % value);
        return this._width;
    }

    public double _get_height() {
        return this._height;
    }

    /**
     * Resizes from the top edge: y stays and bottom is recomputed.
     */
    public double _set_height(double value) {
        this._height = value;
        this._bottom = this._y + value;
        return value;
    }

    /**
     * Same pattern as the width methods, keeping bottom in sync through _set_height.
     */
    public double _addAssign_height(double value) {
        this._set_height(this._height + value);
        return this._height;
    }

    public double _subtractAssign_height(double value) {
        this._set_height(this._height - value);
        return this._height;
    }

    public double _multiplyAssign_height(double value) {
        this._set_height(this._height * value);
        return this._height;
    }

    public double _divideAssign_height(double value) {
        this._set_height(this._height / value);
        return this._height;
    }

    public double _modAssign_height(double value) {
        this._set_height(this._height % value);
        return this._height;
    }

    public double _get_left() {
        return this._x;
    }

    /**
     * Moves only the left edge: right stays put and width absorbs the change. With x = 10 and
     * right = 15, setting 2 gives width 13. Unlike _set_x, this never changes _right.
     */
    public double _set_left(double value) {
        this._x = value;
        this._width = this._right - value;
        return value;
    }

    /**
     * Each reads the current left (x), applies its operator and passes the result to _set_left, so
     * right stays fixed.
     */
    public double _addAssign_left(double value) {
        this._set_left(this._x + value);
        return this._x;
    }

    public double _subtractAssign_left(double value) {
        this._set_left(this._x - value);
        return this._x;
    }

    public double _multiplyAssign_left(double value) {
        this._set_left(this._x * value);
        return this._x;
    }

    public double _divideAssign_left(double value) {
        this._set_left(this._x / value);
        return this._x;
    }

    public double _modAssign_left(double value) {
        this._set_left(this._x % value);
        return this._x;
    }

    public double _get_top() {
        return this._y;
    }

    /**
     * Moves only the top edge: bottom stays put and height absorbs the change, the vertical
     * counterpart of _set_left.
     */
    public double _set_top(double value) {
        this._y = value;
        this._height = this._bottom - value;
        return value;
    }

    /**
     * Same pattern as the left methods, with bottom held fixed.
     */
    public double _addAssign_top(double value) {
        this._set_top(this._y + value);
        return this._y;
    }

    public double _subtractAssign_top(double value) {
        this._set_top(this._y - value);
        return this._y;
    }

    public double _multiplyAssign_top(double value) {
        this._set_top(this._y * value);
        return this._y;
    }

    public double _divideAssign_top(double value) {
        this._set_top(this._y / value);
        return this._y;
    }

    public double _modAssign_top(double value) {
        this._set_top(this._y % value);
        return this._y;
    }

    public double _get_right() {
        return this._right;
    }

    /**
     * Moves only the right edge: x stays and width becomes value - x. With x = 10, setting 20
     * gives width 10.
     */
    public double _set_right(double value) {
        this._right = value;
        this._width = value - this._x;
        return value;
    }

    /**
     * These compute the current right as x + width instead of reading _right, pass the new edge to
     * _set_right and return it. With x = 2 and width = 3, multiplying by 2 moves right from 5 to
     * 10, and width becomes 8.
     */
    public double _addAssign_right(double value) {
        this._set_right(this._x + this._width + value);
        return this._x + this._width;
    }

    public double _subtractAssign_right(double value) {
        this._set_right(this._x + this._width - value);
        return this._x + this._width;
    }

    public double _multiplyAssign_right(double value) {
        this._set_right((this._x + this._width) * value);
        return this._x + this._width;
    }

    public double _divideAssign_right(double value) {
        this._set_right((this._x + this._width) / value);
        return this._x + this._width;
    }

    public double _modAssign_right(double value) {
        this._set_right((this._x + this._width) % value);
        return this._x + this._width;
    }

    public double _get_bottom() {
        return this._bottom;
    }

    /**
     * Moves only the bottom edge: y stays and height becomes value - y.
     */
    public double _set_bottom(double value) {
        this._bottom = value;
        this._height = value - this._y;
        return value;
    }

    /**
     * Vertical counterparts of the right methods, computing the current bottom as y + height.
     */
    public double _addAssign_bottom(double value) {
        this._set_bottom(this._y + this._height + value);
        return this._y + this._height;
    }

    public double _subtractAssign_bottom(double value) {
        this._set_bottom(this._y + this._height - value);
        return this._y + this._height;
    }

    public double _multiplyAssign_bottom(double value) {
        this._set_bottom((this._y + this._height) * value);
        return this._y + this._height;
    }

    public double _divideAssign_bottom(double value) {
        this._set_bottom((this._y + this._height) / value);
        return this._y + this._height;
    }

    public double _modAssign_bottom(double value) {
        this._set_bottom((this._y + this._height) % value);
        return this._y + this._height;
    }

    /**
     * Compares the four stored values exactly; right and bottom are derived from them, so they are
     * not compared.
     */
    public boolean equals(Rectangle rectangle) {
        if (this._x != rectangle._x) {
            return false;
        }
        if (this._y != rectangle._y) {
            return false;
        }
        if (this._width != rectangle._width) {
            return false;
        }
        if (this._height != rectangle._height) {
            return false;
        }
        return true;
    }

    /**
     * Grows the rectangle just enough to include the point, using the edge setters so the opposite
     * edges stay put. For (0, 0, 2, 2) and point (5, -1), right becomes 5 (width 5) and top
     * becomes -1 (height 3). The starting area is always kept, even for a zero-size rectangle at
     * the origin.
     */
    public void addPoint(Point point) {
        if (point.x < this._x) {
            this._set_left(point.x);
        }
        if (point.x > this._right) {
            this._set_right(point.x);
        }
        if (point.y < this._y) {
            this._set_top(point.y);
        }
        if (point.y > this._bottom) {
            this._set_bottom(point.y);
        }
    }

    /**
     * Pushes each edge outward as needed to cover the other rectangle; a null argument leaves this
     * one unchanged.
     */
    public void addRectangle(Rectangle rectangle) {
        if (rectangle == null) {
            return;
        }
        if (rectangle._x < this._x) {
            this._set_left(rectangle._x);
        }
        if (rectangle._right > this._right) {
            this._set_right(rectangle._right);
        }
        if (rectangle._y < this._y) {
            this._set_top(rectangle._y);
        }
        if (rectangle._bottom > this._bottom) {
            this._set_bottom(rectangle._bottom);
        }
    }

    /**
     * Edges are inclusive, so a point on the border counts as contained.
     */
    public boolean containsPoint(Point point) {
        return (this._x <= point.x) && (this._right >= point.x) && (this._y <= point.y) && (this._bottom >= point.y);
    }

    /**
     * Inclusive on all edges, so a rectangle contains itself.
     */
    public boolean containsRectangle(Rectangle rectangle) {
        return (this._x <= rectangle._x) && (this._right >= rectangle._right) && (this._y <= rectangle._y) && (this._bottom >= rectangle._bottom);
    }

    public Rectangle clone() {
        return new Rectangle(this._x, this._y, this._width, this._height);
    }

    /**
     * 获取以当前矩形为基的变换矩阵的矩形<br>
     * 注意，转换后的像素矩形可能不规则, 这样的情况除非矩形在 90/180/270 度旋转，否则只能计算随形大小。
     *
     * @param matrix 变换矩阵
     * @return 在当前坐标空间中以当前矩形为基的一个变换矩阵的矩形
     */
    public Rectangle getTransformedBounds(Matrix matrix) {
        // Each of the four corners goes through matrix.transform. Their axis-aligned bounding box
        // is then built by starting a zero-size rectangle at the first corner and adding the other
        // three with addPoint.
        var points = new Point[]{
                new Point(this._get_left(), this._get_top()),
                new Point(this._get_right(), this._get_top()),
                new Point(this._get_left(), this._get_bottom()),
                new Point(this._get_right(), this._get_bottom()),
        };
        for (var $i = 0; $i < points.length; $i++) {
            points[$i] = matrix.transform(points[$i]);
        }
        var result = new Rectangle(points[0].x, points[0].y, 0, 0);
        for (var $i = 1; $i < points.length; $i++) {
            result.addPoint(points[$i]);
        }
        return result;
    }

    /**
     * 两个矩形交叉的矩形。如果两个矩形不相交，则此方法返回 null 对象。
     *
     * @param rectangle1 第一个矩形
     * @param rectangle2 第二个矩形
     * @return 从指定的矩形创建的新矩形
     */
    public static Rectangle getIntersection(Rectangle rectangle1, Rectangle rectangle2) {
        // The overlap runs from the larger of the near edges to the smaller of the far edges. Null
        // is returned only when the rectangles are strictly apart. Rectangles that share an edge,
        // such as (0, 0, 2, 2) and (2, 0, 2, 2), give a zero-width rectangle at x = 2, while
        // checkIntersects reports false for the same pair.
        var x = Math.max(rectangle1._get_left(), rectangle2._get_left());
        var y = Math.max(rectangle1._get_top(), rectangle2._get_top());
        var right = Math.min(rectangle1._get_right(), rectangle2._get_right());
        var bottom = Math.min(rectangle1._get_bottom(), rectangle2._get_bottom());
        if (x > right) {
            return null;
        }
        if (y > bottom) {
            return null;
        }
        return new Rectangle(x, y, right - x, bottom - y);
    }

    /**
     * 通过填充两个矩形之间的水平和垂直空间，将两个矩形组合以创建一个新矩形。
     *
     * @param rectangle1 要联合的第一个矩形
     * @param rectangle2 要联合的第二个矩形
     * @return 来自指定的矩形的新矩形
     */
    public static Rectangle getUnion(Rectangle rectangle1, Rectangle rectangle2) {
        // Both arguments must be non-null. The result spans from the smaller near edges to the
        // larger far edges, so it also covers any gap between the inputs.
        var x = Math.min(rectangle1._get_left(), rectangle2._get_left());
        var y = Math.min(rectangle1._get_top(), rectangle2._get_top());
        var right = Math.max(rectangle1._get_right(), rectangle2._get_right());
        var bottom = Math.max(rectangle1._get_bottom(), rectangle2._get_bottom());
        return new Rectangle(x, y, right - x, bottom - y);
    }

    /**
     * 判断两个矩形是否相交。
     *
     * @param rectangle1 第一个矩形
     * @param rectangle2 第二个矩形
     * @return 两个矩形是否相交
     */
    public static boolean checkIntersects(Rectangle rectangle1, Rectangle rectangle2) {
        // Comparisons are strict, so rectangles that only touch along an edge or at a corner do
        // not count as intersecting; a null argument gives false.
        if (rectangle1 == null || rectangle2 == null) {
            return false;
        }
        if (rectangle1._get_right() <= rectangle2._get_left()) {
            return false;
        }
        if (rectangle1._get_left() >= rectangle2._get_right()) {
            return false;
        }
        if (rectangle1._get_bottom() <= rectangle2._get_top()) {
            return false;
        }
        if (rectangle1._get_top() >= rectangle2._get_bottom()) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "Rectangle(" + this._x + ", " + this._y + ", " + this._width + ", " + this._height + ")";
    }

    /**
     * 合并矩形
     *
     * @param rectangles 矩形表
     * @return 所有矩形组合产生的矩形
     */
    public static Rectangle _mergeRectangles(List<Rectangle> rectangles) {
        if (rectangles == null) {
            return null;
        }
        if (rectangles.size() == 0) {
            return null;
        }
        // The first element is cloned so that no list element is modified. The rest are folded in
        // with addRectangle, which skips null elements.
        Rectangle rectangle = null;
        for (var rect : rectangles) {
            if (rectangle == null) {
                rectangle = rect.clone();
            } else {
                rectangle.addRectangle(rect);
            }
        }
        return rectangle;
    }

    /**
     * 获取单个矩形数组与另一个矩形数组的相同区域矩形数组
     *
     * @param rectangles 矩形表
     * @param rectangles2 矩形表 2
     * @return 相交面积的矩形表
     */
    public static List<Rectangle> _getRectanglesIntersections(List<Rectangle> rectangles, List<Rectangle> rectangles2) {
        // Concatenates the per-rectangle results in input order. Pieces from different input
        // rectangles may overlap, because no deduplication is done.
        List<Rectangle> result = new ArrayList<>();
        for (var rectangle : rectangles) {
            var singleResult = _getRectanglesIntersectionsSingle(rectangle, rectangles2);
            if (singleResult == null) {
                continue;
            }
            result.addAll(singleResult);
        }
        return result;
    }

    /**
     * 获取 1 个矩形数组与另一个矩形数组的相同区域矩形数组
     *
     * @param rectangle 矩形
     * @param rectangles 矩形表
     * @return 相交面积的矩形表
     */
    public static List<Rectangle> _getRectanglesIntersectionsSingle(Rectangle rectangle, List<Rectangle> rectangles) {
        // If any rectangle in the list fully contains the given one, earlier pieces are discarded
        // and the result holds only the given rectangle instance. Otherwise each overlap is
        // collected, including zero-area pieces from shared edges. For (0, 0, 4, 4) against (2, 2,
        // 4, 4) and (10, 10, 1, 1), the result is just (2, 2, 2, 2).
        List<Rectangle> result = new ArrayList<>();
        for (var rect : rectangles) {
            if (rect.containsRectangle(rectangle)) {
                result.clear();
                result.add(rectangle);
                return result;
            } else {
                var intersection = Rectangle.getIntersection(rectangle, rect);
                if (intersection == null) {
                    continue;
                }
                result.add(intersection);
            }
        }
        return result;
    }
}
