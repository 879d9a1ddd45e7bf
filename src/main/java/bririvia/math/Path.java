/*
 * Builds and queries a 2D path made of line, quadratic and cubic segments, either by parsing
 * SVG-style path data in the constructor or through moveTo, lineTo, curveTo, cubicTo and close.
 * These drawing calls share one pen position and one subpath start, and each new segment begins at
 * the pen. Paths added with addPath are kept as separate copies. Length, point, direction, bounds
 * and SVG output walk the own segments first, then those copies in order. Total length is cached
 * and marked stale with NaN, then recomputed on demand. Containment uses a nonzero winding sum
 * over closed loops found by chaining segments end to start.
 */
package bririvia.math;

import java.util.ArrayList;
import java.util.List;

import bririvia.math.path.BezierSegment;
import bririvia.math.path.CubicSegment;
import bririvia.math.path.LineSegment;
import bririvia.math.path.Segment;

public class Path {
    
    // 本类使用中的注意事项：
    // 1.可多次moveTo
    // 2.Close之后可继续lineTo，curveTo，cubicTo，但是其效果与实际不符（因为Close之后会复制最后一次MoveTo为起点来闭合路径）
    
    public List<Segment> _segments;
    /**
     * Cached total length of own segments plus added paths, with NaN marking it stale for
     * _get_length. lineTo, curveTo, cubicTo, close and transform set it to NaN. addPath instead
     * adds the other path's cached value, so the sum stays NaN if either side was stale.
     */
    private double _length;
    /**
     * Start of the current subpath as set by the latest moveTo; close() draws back to it, and
     * addPath, reverse and transform also overwrite it.
     */
    private double _lastMoveX;
    private double _lastMoveY;
    /**
     * Pen position: lineTo, curveTo and cubicTo start their new segment here and then move it to
     * that segment's end point.
     */
    private double _currentX;
    private double _currentY;
    // 已加入的其它路径（其它路径以值复制方式获取，对其修改不会影响已加入的值）
    // 使用任何transform类型的函数都会将该值对应的路径进行transform
    public List<Path> _addedPaths;
    
    
    /**
     * With null data the other constructor returns right after setting up empty lists, a zero
     * cursor and a zero length.
     */
    public Path () {
        this(null);
    }
    
    /**
     * Parses the data in one pass. Characters are split into numbers at command letters, commas,
     * whitespace and minus signs, and each finished number fills the next argument slot of the
     * current command. Once the command has its full argument count, it is emitted through moveTo,
     * lineTo, curveTo or cubicTo and its slots are reset, so repeated argument groups reuse the
     * same command. Only M, L, H, V, Q, T, C, S, Z and their lower-case relative forms are
     * recognised as commands.
     */
    public Path (String pathData) {
        _segments = new ArrayList<>();
        _length = 0;
        _currentX = 0;
        _currentY = 0;
        _lastMoveX = 0;
        _lastMoveY = 0;
        _addedPaths = new ArrayList<>();
        
        if (pathData == null) {
            return;
        }
            
        // These locals mirror the fields. currentX and currentY track the pen for relative
        // commands, currentZx and currentZy track the subpath start that Z returns to, and lastc2x
        // and lastc2y hold the previous control point for the smooth T and S commands.
        char currentCmd = '\0';
        String dataString = pathData;
        // numberData is reused across commands; dataIndex counts how many slots belong to the
        // command being filled, and a branch only reads slots below its required count, so
        // leftovers from a longer earlier command are never read.
        List<Double> numberData = new ArrayList<>();
        int dataIndex = 0;
        // Start offset of the number being scanned, or -1 while between numbers.
        int numberIndex = -1;
        char lastCommand = '\0';
        double lastc2x = Double.NaN;
        double lastc2y = Double.NaN;
        double currentX = Double.NaN;
        double currentY = Double.NaN;
        double currentZx = Double.NaN;
        double currentZy = Double.NaN;
        
        // Data not starting with an absolute M gets 'M0 0' in front, so the pen starts at the
        // origin and a leading relative m or drawing command is measured from (0, 0). An empty
        // string gets no prefix and yields no segments.
        if (dataString.length() > 0 && dataString.charAt(0) != 'M') {
            dataString = "M0 0" + dataString;
        }
        char e = '\0';
        // The loop runs one step past the end with a space as the character, which flushes a
        // number that ends the string; for 'M1 2L3 4' the lineTo(3, 4) is emitted only on that
        // extra step.
        for (int i = 0; i <= dataString.length(); i++ ) {
            // s keeps the previous character so a minus right after e or E stays inside an
            // exponent such as 1e-5 instead of starting a new number.
            char s = e;
            
            if (i < dataString.length()) {
                e = dataString.charAt(i);
            } else {
                e = ' ';
            }
            
            // 字符属于指令或分隔符
            if (e == 'M' || e == 'm'
            || e == 'L' || e == 'l'
            || e == 'H' || e == 'h'
            || e == 'V' || e == 'v'
            || e == 'Q' || e == 'q'
            || e == 'T' || e == 't'
            || e == 'C' || e == 'c'
            || e == 'S' || e == 's'
            || e == 'Z' || e == 'z'
            || (e == '-' && s != 'e' && s != 'E')
            || e == ',' || e == ' ' || e == '\t' || e == '\r' || e == '\n') {
                
                // A delimiter ends the pending number. This flush runs before a command letter on
                // the same character replaces currentCmd below, so the number is credited to the
                // command it followed.
                if (numberIndex != -1) {
                    // Text between delimiters that is not a valid Java double, such as a lone
                    // minus sign or '1.2.3', makes parseDouble throw NumberFormatException out of
                    // the constructor.
                    double num = Double.parseDouble(dataString.substring(numberIndex, i));
                    
                    // The list grows only when this command needs more slots than any earlier one
                    // did; otherwise the slot is overwritten.
                    if (dataIndex >= numberData.size()) {
                        numberData.add(num);
                    } else {
                        numberData.set(dataIndex, num);
                    }
                    ++dataIndex;
                    
                    // M/m 移动到新位置 两个参数
                    if ((currentCmd == 'M' || currentCmd == 'm') && dataIndex >= 2) {
                        
                        // Absolute M takes the pair as given, while relative m adds it to the
                        // tracked pen; with the pen at (10, 10), 'm5 -3' moves to (15, 7).
                        double cX = Double.NaN;
                        double cY = Double.NaN;
                        if (currentCmd == 'M') {
                            cX = numberData.get(0);
                            cY = numberData.get(1);
                        } else {
                            cX = currentX + numberData.get(0);
                            cY = currentY + numberData.get(1);
                        }
                        
                        moveTo(cX, cY);
                        
                        lastc2x = Double.NaN;
                        lastc2y = Double.NaN;
                        currentX = cX;
                        currentY = cY;
                        // The subpath start is remembered so a later Z can put the tracked pen
                        // back there.
                        currentZx = currentX;
                        currentZy = currentY;
                        
                        // Further pairs after a move are drawn as lines of the same absolute or
                        // relative kind, so 'M0 0 10 0' moves to the origin and then draws a line
                        // to (10, 0).
                        currentCmd = (currentCmd == 'M' ? 'L' : 'l');
                        dataIndex = 0;
                        lastCommand = currentCmd;
                    }
                    // L/l 画直线到新位置 两个参数
                    else if ((currentCmd == 'L' || currentCmd == 'l') && dataIndex >= 2) {
                        
                        double cX = Double.NaN;
                        double cY = Double.NaN;
                        if (currentCmd == 'L') {
                            cX = numberData.get(0);
                            cY = numberData.get(1);
                        } else {
                            cX = currentX + numberData.get(0);
                            cY = currentY + numberData.get(1);
                        }
                        
                        lineTo(cX, cY);
                        lastc2x = Double.NaN;
                        lastc2y = Double.NaN;
                        currentX = cX;
                        currentY = cY;
                        
                        dataIndex = 0;
                        lastCommand = currentCmd;
                    }
                    // H/h 画水平直线到新位置 一个参数
                    else if ((currentCmd == 'H' || currentCmd == 'h') && dataIndex >= 1) {
                        
                        double cX = Double.NaN;
                        if (currentCmd == 'H') {
                            cX = numberData.get(0);
                        } else {
                            cX = currentX + numberData.get(0);
                        }
                        
                        // H keeps the tracked y, so only x changes; with the pen at (2, 5), 'h3'
                        // draws to (5, 5).
                        lineTo(cX, currentY);
                        lastc2x = Double.NaN;
                        lastc2y = Double.NaN;
                        currentX = cX;
                        
                        dataIndex = 0;
                        lastCommand = currentCmd;
                    }
                    // V/v 画垂直直线到新位置 一个参数
                    else if ((currentCmd == 'V' || currentCmd == 'v') && dataIndex >= 1) {
                        
                        double cY = Double.NaN;
                        if (currentCmd == 'V') {
                            cY = numberData.get(0);
                        } else {
                            cY = currentY + numberData.get(0);
                        }
                        
                        // V keeps the tracked x; with the pen at (2, 5), 'V1' draws to (2, 1).
                        lineTo(currentX, cY);
                        lastc2x = Double.NaN;
                        lastc2y = Double.NaN;
                        currentY = cY;
                        
                        dataIndex = 0;
                        lastCommand = currentCmd;
                    }
                    // Q/q 画二次方贝塞尔曲线到新位置 四个参数
                    else if ((currentCmd == 'Q' || currentCmd == 'q') && dataIndex >= 4) {
                        
                        // The first pair is the control point and the second the end point; in the
                        // relative form both are offsets from the same pen position, not chained
                        // from one another.
                        double cX = Double.NaN, cY = Double.NaN;
                        double c2x = Double.NaN, c2y = Double.NaN;
                        if (currentCmd == 'Q') {
                            cX = numberData.get(0); cY = numberData.get(1);
                            c2x = numberData.get(2); c2y = numberData.get(3);
                        } else {
                            cX = currentX + numberData.get(0); cY = currentY + numberData.get(1);
                            c2x = currentX + numberData.get(2); c2y = currentY + numberData.get(3);
                        }
                        
                        curveTo(cX, cY, c2x, c2y);
                        // Keeping the control point lets a following T reflect it.
                        lastc2x = cX;
                        lastc2y = cY;
                        currentX = c2x;
                        currentY = c2y;
                        
                        dataIndex = 0;
                        lastCommand = currentCmd;
                    }
                    // T/t 画平滑二次方贝塞尔曲线到新位置 两个参数
                    else if ((currentCmd == 'T' || currentCmd == 't') && dataIndex >= 2) {
                        
                        double cX = Double.NaN, cY = Double.NaN;
                        double c2x = Double.NaN, c2y = Double.NaN;
                        // After Q or T the control point is the previous control reflected through
                        // the pen; otherwise it sits on the pen. With the pen at (10, 0) and the
                        // previous control at (5, 5), the new control is (15, -5).
                        if (lastCommand == 'Q' || lastCommand == 'q' || lastCommand == 'T' || lastCommand == 't') {
                            cX = currentX * 2 - lastc2x; cY = currentY * 2 - lastc2y;
                        } else {
                            cX = currentX; cY = currentY;
                        }
                        if (currentCmd == 'T') {
                            c2x = numberData.get(0); c2y = numberData.get(1);
                        } else {
                            c2x = currentX + numberData.get(0); c2y = currentY + numberData.get(1);
                        }
                        
                        curveTo(cX, cY, c2x, c2y);
                        // The reflected control is stored too, so a run of T commands keeps
                        // reflecting from one curve to the next.
                        lastc2x = cX;
                        lastc2y = cY;
                        currentX = c2x;
                        currentY = c2y;
                        
                        dataIndex = 0;
                        lastCommand = currentCmd;
                    }
                    // C/c 画三次方贝塞尔曲线到新位置 六个参数
                    else if ((currentCmd == 'C' || currentCmd == 'c') && dataIndex >= 6) {
                        
                        // Three pairs give the two control points and then the end point; in the
                        // relative form all three are measured from the pen before the command.
                        double cX = Double.NaN, cY = Double.NaN;
                        double c2x = Double.NaN, c2y = Double.NaN;
                        double c3x = Double.NaN, c3y = Double.NaN;
                        if (currentCmd == 'C') {
                            cX = numberData.get(0); cY = numberData.get(1);
                            c2x = numberData.get(2); c2y = numberData.get(3);
                            c3x = numberData.get(4); c3y = numberData.get(5);
                        } else {
                            cX = currentX + numberData.get(0); cY = currentY + numberData.get(1);
                            c2x = currentX + numberData.get(2); c2y = currentY + numberData.get(3);
                            c3x = currentX + numberData.get(4); c3y = currentY + numberData.get(5);
                        }
                        
                        cubicTo(cX, cY, c2x, c2y, c3x, c3y);
                        // Only the second control point is kept, since S reflects that one.
                        lastc2x = c2x;
                        lastc2y = c2y;
                        currentX = c3x;
                        currentY = c3y;
                        
                        dataIndex = 0;
                        lastCommand = currentCmd;
                    }
                    // S/s 画平滑三次方贝塞尔曲线到新位置 四个参数
                    else if ((currentCmd == 'S' || currentCmd == 's') && dataIndex >= 4) {
                        
                        double cX = Double.NaN, cY = Double.NaN;
                        double c2x = Double.NaN, c2y = Double.NaN;
                        double c3x = Double.NaN, c3y = Double.NaN;
                        // The reflection rule is the same as for T but keyed on a C or S
                        // predecessor. With the pen at (4, 4) and the previous second control at
                        // (2, 6), the first control becomes (6, 2).
                        if (lastCommand == 'C' || lastCommand == 'c' || lastCommand == 'S' || lastCommand == 's') {
                            cX = currentX * 2 - lastc2x; cY = currentY * 2 - lastc2y;
                        } else {
                            cX = currentX; cY = currentY;
                        }
                        if (currentCmd == 'S') {
                            c2x = numberData.get(0); c2y = numberData.get(1);
                            c3x = numberData.get(2); c3y = numberData.get(3);
                        } else {
                            c2x = currentX + numberData.get(0); c2y = currentY + numberData.get(1);
                            c3x = currentX + numberData.get(2); c3y = currentY + numberData.get(3);
                        }
                        
                        cubicTo(cX, cY, c2x, c2y, c3x, c3y);
                        lastc2x = c2x;
                        lastc2y = c2y;
                        currentX = c3x;
                        currentY = c3y;
                        
                        dataIndex = 0;
                        lastCommand = currentCmd;
                    }
                    
                }
                
                // 负号则处于后一段的开头
                if (e == '-') {
                    // A minus both ends the previous number and starts the next one, so '10-5'
                    // yields 10 and -5.
                    numberIndex = i;
                } else {
                    numberIndex = -1;
                }
                
            } else {
                // 数字字符：记录数字的起始位置
                if (numberIndex == -1) {
                    // Any other character, including digits, '.', 'e' and '+', extends or starts
                    // the current number.
                    numberIndex = i;
                }
            }
            
            // A command letter selects the command for the numbers that follow and restarts its
            // argument count.
            if (e == 'M' || e == 'm'
            || e == 'L' || e == 'l'
            || e == 'H' || e == 'h'
            || e == 'V' || e == 'v'
            || e == 'Q' || e == 'q'
            || e == 'T' || e == 't'
            || e == 'C' || e == 'c'
            || e == 'S' || e == 's'
            || e == 'Z' || e == 'z') {
                currentCmd = e;
                dataIndex = 0;
            }
            
            // Z closes the field geometry through close() and puts the tracked pen back on the
            // remembered subpath start, so later relative commands measure from there.
            if (e == 'Z' || e == 'z') {
                close();
                currentX = currentZx;
                currentY = currentZy;
            }
            
        }
        
    }
    
    /**
     * Only moves the pen and records the subpath start, without adding a segment or invalidating
     * the cached length, so consecutive moves simply replace one another.
     */
    public void moveTo (double x, double y) {
        _lastMoveX = x;
        _lastMoveY = y;
        _currentX = x;
        _currentY = y;
    }
    
    /**
     * Appends a straight segment from the pen to (x, y), then advances the pen and marks the
     * cached length stale.
     */
    public void lineTo (double x, double y) {
        Segment s = new LineSegment(_currentX, _currentY, x, y);
        _segments.add(s);
        _currentX = x;
        _currentY = y;
        _length = Double.NaN;
    }
    
    /**
     * Quadratic segment from the pen, with (x2, y2) as the control point and (x3, y3) as the end.
     */
    public void curveTo (double x2, double y2, double x3, double y3) {
        Segment s = new BezierSegment(_currentX, _currentY, x2, y2, x3, y3);
        _segments.add(s);
        _currentX = x3;
        _currentY = y3;
        _length = Double.NaN;
    }
    
    /**
     * Cubic segment from the pen, with (x2, y2) and (x3, y3) as control points and (x4, y4) as the
     * end.
     */
    public void cubicTo (double x2, double y2, double x3, double y3, double x4, double y4) {
        Segment s = new CubicSegment(_currentX, _currentY, x2, y2, x3, y3, x4, y4);
        _segments.add(s);
        _currentX = x4;
        _currentY = y4;
        _length = Double.NaN;
    }
    
    public void close () {
        // If the pen is away from the subpath start, a closing line flagged as a close segment is
        // added. If the pen is already there, the last segment is flagged instead, so no
        // zero-length segment appears, and with no segments nothing is added. Either way the pen
        // returns to the subpath start.
        if (_currentX != _lastMoveX || _currentY != _lastMoveY) {
            Segment s = new LineSegment(_currentX, _currentY, _lastMoveX, _lastMoveY, true);
            _segments.add(s);
        } else if (_segments.size() > 0) {
            _segments.get(_segments.size() - 1).isClose = true;
        }
        _currentX = _lastMoveX;
        _currentY = _lastMoveY;
        _length = Double.NaN;
    }
    
    /**
     * 清除路径数据
     */
    public void clear () {
        // Resets to the state of a freshly constructed empty path; the length is set to 0 rather
        // than NaN, which already matches a path with no segments and no added paths.
        _segments = new ArrayList<>();
        _length = 0;
        _lastMoveX = 0;
        _lastMoveY = 0;
        _currentX = 0;
        _currentY = 0;
        for (int i = 0; i < _addedPaths.size(); i++) {
            _addedPaths.get(i).clear();
        }
        _addedPaths = new ArrayList<>();
    }
    
    /**
     * 复制Path数据，以值传递方式
     */
    @Override
    public Path clone () {
        // new Path() supplies fresh empty lists. Each segment goes through its own clone() and
        // each added path is cloned recursively, while the cached length and cursor are carried
        // over unchanged.
        Path p = new Path();
        p._segments = new ArrayList<>();
        for (int i = 0; i < _segments.size(); i++) {
            p._segments.add(_segments.get(i).clone());
        }
        p._length = _length;
        p._lastMoveX = _lastMoveX;
        p._lastMoveY = _lastMoveY;
        p._currentX = _currentX;
        p._currentY = _currentY;
        for (int i = 0; i < _addedPaths.size(); i++) {
            p._addedPaths.add(_addedPaths.get(i).clone());
        }
        return p;
    }
    
    /**
     * The argument is stored as a copy, so later edits to it don't reach this path. The cursor is
     * taken from the added path, so a following lineTo starts at that path's pen and close()
     * returns to its subpath start.
     */
    public void addPath (Path path) {
        _addedPaths.add(path.clone());
        
        _length += path._length;
        _lastMoveX = path._lastMoveX;
        _lastMoveY = path._lastMoveY;
        _currentX = path._currentX;
        _currentY = path._currentY;
    }
    
    /**
     * Traces top-left, top-right, bottom-right and bottom-left, then close() adds the left edge
     * back up as the flagged closing segment, giving four segments for a rectangle of nonzero
     * height.
     */
    public void addRectangle (Rectangle rect) {
        moveTo(rect._get_left(), rect._get_top());
        lineTo(rect._get_right(), rect._get_top());
        lineTo(rect._get_right(), rect._get_bottom());
        lineTo(rect._get_left(), rect._get_bottom());
        close();
    }
    
    public void addEllipse (double x, double y, double width, double height) {
        // Approximates the ellipse with eight quadratic segments, one per 45-degree arc. Even
        // entries of ps are unit-circle points every 45 degrees, starting at (0, -1). Odd entries
        // are control points where the tangents at the neighbouring circle points meet, tan(PI/8)
        // along each tangent, so each curve is tangent to the circle at both ends.
        double r1 = Math.tan(Math.PI / 8);
        double r2 = Math.sqrt(.5);
        Point[] ps = {
            new Point(0, -1),
            new Point(r1, -1),
            new Point(r2, -r2),
            new Point(1, -r1),
            new Point(1, 0),
            new Point(1, r1),
            new Point(r2, r2),
            new Point(r1, 1),
            new Point(0, 1),
            new Point(-r1, 1),
            new Point(-r2, r2),
            new Point(-1, r1),
            new Point(-1, 0),
            new Point(-1, -r1),
            new Point(-r2, -r2),
            new Point(-r1, -1),
            new Point(0, -1)
        };
        
        for (int i = 0; i < ps.length; i++) {
            // Maps the unit circle onto the box whose top-left is (x, y). With x = 0, y = 0, width
            // 100 and height 50, the point (0, -1) becomes (50, 0) and (1, 0) becomes (100, 25).
            ps[i].x = ps[i].x * width / 2 + x + width / 2;
            ps[i].y = ps[i].y * height / 2 + y + height / 2;
        }
        
        moveTo(ps[0].x, ps[0].y);
        // i runs 0, 2, ..., 14, so each of the eight curves uses one control point and the next
        // circle point. The last curve ends on the repeated first point, and close() is not
        // called, so no segment carries the close flag.
        for (int i = 0; i < ps.length - 2; i += 2) {
            curveTo(ps[i + 1].x, ps[i + 1].y, ps[i + 2].x, ps[i + 2].y);
        }
        
    }
    
    
    /**
     * 路径总长度
     */
    public double _get_length() {
        // A cached value is returned as is; after NaN the own segment lengths and each added
        // path's length, computed recursively, are summed and cached.
        if (!Double.isNaN(_length)) {
            return _length;
        }
        _length = 0;
        for (int i = 0; i < _segments.size(); i++) {
            _length += _segments.get(i).getLength();
        }
        for (int i = 0; i < _addedPaths.size(); i++) {
            _length += _addedPaths.get(i)._get_length();
        }
        return _length;
    }
    
    /**
     * 路径起点
     */
    public Point getStart() {
        // Falls back to the first added path when there are no own segments; with neither,
        // _addedPaths.get(0) throws IndexOutOfBoundsException, so getPoint checks for an empty
        // path before calling.
        if (_segments.size() > 0) {
            return _segments.get(0).getStartPoint();
        } else {
            return _addedPaths.get(0).getPoint(0);
        }
    }
    
    /**
     * 路径末尾
     */
    public Point getEnd() {
        // With added paths the end comes from the last one, since they follow the own segments;
        // otherwise it comes from the last own segment. An empty path throws here.
        if (_addedPaths.size() == 0) {
            return _segments.get(_segments.size() - 1).getEndPoint();
        } else {
            return _addedPaths.get(_addedPaths.size() - 1).getEnd();
        }
    }
    
    /**
     * 在路径中按照实际移动距离获取点数据，超出范围则返回起点或终点
     */
    public Point getPoint (double length) {
        // 没有线段
        if (_segments.size() == 0 && _addedPaths.size() == 0) {
            return null;
        }
        
        // 越过范围则返回起点/终点
        if (length <= 0) {
            return getStart();
        }
        if (length >= _get_length()) {
            return getEnd();
        }
        
        // 遍历自身数据
        for (int i = 0; i < _segments.size(); i++) {
            // Each segment's length is subtracted until the remaining distance fits. A distance
            // exactly equal to a segment's length stays on that segment's end. With lengths 3 and
            // 4 and a distance of 5, the test 5 > 3 leaves 2, which is passed to the second
            // segment.
            Segment s = _segments.get(i);
            if (length > s.getLength()) {
                length -= s.getLength();
                continue;
            }
            return s.getPoint(length);
        }
        
        // 遍历已添加的路径
        for (int i = 0; i < _addedPaths.size(); i++) {
            // Whatever remains after the own segments is measured into the added paths in order,
            // and each one resolves its share recursively.
            Path p = _addedPaths.get(i);
            if (length > p._get_length()) {
                length -= p._get_length();
                continue;
            }
            return p.getPoint(length);
        }
        
        return null;
    }
    
    /**
     * 在路径中按照实际移动距离获取方向数据
     */
    public Point getDirection (double length) {
        // 没有线段
        if (_segments.size() == 0 && _addedPaths.size() == 0) {
            return null;
        }
        
        // 越过范围则返回起点/终点
        if (length <= 0) {
            // At or before the start, the direction is taken at distance 0 of the first own
            // segment, or of the first added path when there are none.
            if (_segments.size() > 0) {
                return _segments.get(0).getDirection(0);
            } else {
                return _addedPaths.get(0).getDirection(0);
            }
            
        }
        if (length >= _get_length()) {
            if (_addedPaths.size() == 0) {
                // Past the end, the last own segment is asked at its full length; with added
                // paths, the unreduced distance is passed to the last one.
                return _segments.get(_segments.size() - 1).getDirection(_segments.get(_segments.size() - 1).getLength());
            } else {
                return _addedPaths.get(_addedPaths.size() - 1).getDirection(length);
            }
        }
        
        // 遍历自身数据
        for (int i = 0; i < _segments.size(); i++) {
            // This walk matches getPoint, so a distance landing on a shared vertex gives the
            // direction at the end of the earlier segment.
            Segment s = _segments.get(i);
            if (length > s.getLength()) {
                length -= s.getLength();
                continue;
            }
            return s.getDirection(length);
        }
        
        // 遍历已添加的路径
        for (int i = 0; i < _addedPaths.size(); i++) {
            Path p = _addedPaths.get(i);
            if (length > p._get_length()) {
                length -= p._get_length();
                continue;
            }
            return p.getDirection(length);
        }
        
        return null;
    }
    
    /**
     * 路径矩阵转换（此操作会破坏原有路径，如需保留原有路径可参照transform(matrix, true)/transform(matrix, false)模板自行复制路径）
     */
    public Path transform (Matrix mat) {
        return transform(mat, false);
    }
    
    /**
     * With copy set, a clone is transformed and this path is left as is. Otherwise each segment
     * and added path is changed in place along with the subpath start and pen, so later lineTo or
     * close calls continue in the transformed space. The cached length is invalidated because
     * non-rigid matrices change lengths.
     */
    public Path transform (Matrix mat, boolean copy) {
        // 复制
        if (copy) {
            Path t = clone();
            t.transform(mat);
            return t;
        }
        
        // 修改本体
        for (int i = 0; i < _segments.size(); i++) {
            Segment seg = _segments.get(i);
            seg.transform(mat);
        }
        for (int i = 0; i < _addedPaths.size(); i++) {
            _addedPaths.get(i).transform(mat);
        }
        Point p = mat.transform(new Point(_lastMoveX, _lastMoveY));
        _lastMoveX = p.x;
        _lastMoveY = p.y;
        p = mat.transform(new Point(_currentX, _currentY));
        _currentX = p.x;
        _currentY = p.y;
        _length = Double.NaN;
        
        return this;
    }
    
    
    /**
     * 将路径反向生成（此操作会破坏原有路径，如需保留原有路径可参照reverse(true)/reverse(false)模板自行复制路径）
     * @return 修改原Path本身
     */
    public Path reverse () {
        return reverse(false);
    }
    
    /**
     * With copy set, a clone is reversed. Otherwise each own segment is reversed and the order
     * runs last to first, while added paths are neither reversed nor moved.
     */
    public Path reverse (boolean copy) {
        // 复制
        if (copy) {
            Path t = clone();
            t.reverse();
            return t;
        }
        
        if (_segments.size() == 0) {
            return this;
        }
        
        List<Segment> reversePath = new ArrayList<>();
        Point lastPoint = null;
        
        Segment lastCloseSeg = null;
        // In reversed order a subpath's closing segment comes first, so its flag is held in
        // lastCloseSeg and cleared. The flag then goes to the later reversed segment whose end
        // reaches the closing segment's start. For example, A→B, B→C, C→A(close) becomes A→C, C→B,
        // B→A with the flag on B→A.
        for (int i = _segments.size() - 1; i >= 0; i--) {
            Segment s = _segments.get(i);
            s.reverse();
            reversePath.add(s);
            
            if (s.isClose) {
                lastCloseSeg = s;
                s.isClose = false;
            } else {
                Point startp = s.getStartPoint();
                // 针对当前起点与上一个终点不重合时的补救措施（即本来以为绕组闭合的线段没闭合）
                if (lastPoint == null || _currentX != startp.x || _currentY != startp.y) {
                    _lastMoveX = startp.x;
                    _lastMoveY = startp.y;
                }
                Point endp = s.getEndPoint();
                _currentX = endp.x;
                _currentY = endp.y;
                lastPoint = endp;
                
                // On reaching the closing point, pen and subpath start both move to it, matching
                // the cursor close() leaves behind.
                if (lastCloseSeg != null && endp.equals(lastCloseSeg.getStartPoint())) {
                    s.isClose = true;
                    Point lastEndp = lastCloseSeg.getStartPoint();
                    _currentX = lastEndp.x;
                    _currentY = lastEndp.y;
                    _lastMoveX = lastEndp.x;
                    _lastMoveY = lastEndp.y;
                    lastCloseSeg = null;
                }
            }
        }
        
        _segments = reversePath;
        
        return this;
    }
    
    /**
     * 判断此路径是否是另一条路径的反向路径
     */
    public boolean getIsReverseOf (Path path) {
        // Own segments are compared pairwise from opposite ends through Segment.getIsReverseOf;
        // added paths are not compared, and two paths without own segments count as reverses.
        if (_segments.size() != path._segments.size())
            return false;
        for (int i = 0; i < _segments.size(); i++) {
            if (!_segments.get(i).getIsReverseOf(path._segments.get(_segments.size() - 1 - i)))
                return false;
        }
        return true;
    }
    
    /**
     * 路径扩展（目前不对路径做任何修改）
     */
    public Path expand (double px) {
        return expand(px, false);
    }
    
    public Path expand (double px, boolean copy) {
        // 复制
        if (copy) {
            Path t = clone();
            t.expand(px);
            return t;
        }
        
        return this;
    }

    
    /**
     * 获取 Path 对象的边框
     */
    public Rectangle getBounds() {
        return getBounds(null);
    }
    
    /**
     * Unions the bounds of the segments and then of the added paths, skipping parts that report
     * null, and returns null when nothing contributes. The matrix, possibly null, is handed on to
     * every part. The first rectangle found is cloned so that growing the union with addRectangle
     * doesn't alter the rectangle a part returned.
     */
    public Rectangle getBounds(Matrix matrix) {
        Rectangle rect = null;
        for (int i = 0; i < _segments.size(); i++) {
            Rectangle r = _segments.get(i).getBounds(matrix);
            if (r == null) continue;
            if (rect == null) {
                rect = r.clone();
            } else {
                rect.addRectangle(r);
            }
        }
        for (int i = 0; i < _addedPaths.size(); i++) {
            Rectangle r = _addedPaths.get(i).getBounds(matrix);
            if (r == null) continue;
            if (rect == null) {
                rect = r.clone();
            } else {
                rect.addRectangle(r);
            }
        }
        return rect;
    }
    
    /**
     * 获取Path的Bitmap最小外切矩形（取整后向外扩展paddingSize）
     */
    public Rectangle getBitmapBounds(Matrix matrix, int paddingSize) {
        Rectangle rect = getBounds(matrix);
        if (rect == null) {
            return null;
        }
        
        // Near edges are floored and far edges ceiled so every touched pixel is covered, then each
        // side is padded. Left 1.2, right 5.7 and padding 2 give minX -1, maxX 8 and width 9.
        int minX = (int) Math.floor(rect._get_left()) - paddingSize;
        int minY = (int) Math.floor(rect._get_top()) - paddingSize;
        int maxX = (int) Math.ceil(rect._get_right()) + paddingSize;
        int maxY = (int) Math.ceil(rect._get_bottom()) + paddingSize;
        
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }
    
    /**
     * 判断点是否在图形内部（使用非零绕组计算填充范围）
     */
    public boolean containsPoint(Point p) {
        // The bounding box of everything, added paths included, rejects far points before any
        // winding work.
        Rectangle r = getBounds();
        if (r == null)
            return false;
        if (!r.containsPoint(p))
            return false;
        
        // Winding numbers are summed only over loops of own segments, so open chains and cancelled
        // reverse pairs add nothing; a nonzero total means inside.
        double wn = 0;
        
        // Loops
        List<List<Segment>> joined = _getLoops();
        for (int i = 0; i < joined.size(); i++) {
            for (int j = 0; j < joined.get(i).size(); j++) {
                wn += joined.get(i).get(j).getWindingNumber(p);
            }
        }
        
        if (wn != 0) return true;
        
        // Each added path is tested with its own winding total, so the result is the union of the
        // shapes rather than one combined count. A shape drawn in an added path therefore never
        // cuts a hole in this path's fill.
        for (int i = 0; i < _addedPaths.size(); i++) {
            if (_addedPaths.get(i).containsPoint(p)) return true;
        }
        
        return false;
    }
    
    /**
     * 获取Path的SVG标准描述
     */
    public String getSvgPathData() {
        // Defaults to pointRange Integer.MAX_VALUE and compact output.
        return getSvgPathData(Integer.MAX_VALUE, true);
    }
    
    public String getSvgPathData(int pointRange) {
        return getSvgPathData(pointRange, true);
    }
    
    /**
     * Works on the flattened segment list, so added paths are written after own segments in one
     * string. Each segment writes itself, with the third argument false when it continues from the
     * previous end and true otherwise.
     */
    public String getSvgPathData(int pointRange, boolean isCompact) {
        List<Segment> segs = _getAllSegments();
        String scmd = "";
        
        Point lastCmpEndp = null;
        for (int i = 0; i < segs.size(); i++) {
            Segment seg = segs.get(i);
            
            // 与上一线段首尾相连时不另起新的起点
            if (lastCmpEndp != null && lastCmpEndp.equals(seg.getStartPoint())) {
                // 类型为1的闭合线段只输出Z
                if (seg.type != 1 || !seg.isClose) {
                    scmd += seg.getSvgPathData(pointRange, isCompact, false);
                }
                if (seg.isClose)
                    scmd += 'Z';
            } else {
                scmd += seg.getSvgPathData(pointRange, isCompact, true);
            }
            
            // After a close segment the stored end is cleared, so the next segment never counts as
            // continuing.
            lastCmpEndp = seg.isClose ? null : seg.getEndPoint();
        }
        
        return scmd;
    }
    
    /**
     * 获取所有的线段
     */
    public List<Segment> _getAllSegments() {
        // The list is new but holds the same Segment objects as the path, so changing a segment
        // through it changes the path; order is own segments first, then each added path's
        // segments depth-first.
        List<Segment> res = new ArrayList<>();
        res.addAll(_segments);
        for (int i = 0; i < _addedPaths.size(); i++) {
            res.addAll(_addedPaths.get(i)._getAllSegments());
        }
        return res;
    }
    
    /**
     * 获取封闭图形（将线段首尾相连后得到所有封闭图形）
     */
    private List<List<Segment>> _getLoops() {
        // Finds closed chains among own segments only, for use by containsPoint. Pairs of mutually
        // reverse segments are removed first. Unused segments are then linked greedily whenever
        // one starts where the chain ends, until the chain returns to its first start point.
        Point lastEndp = null;
        Point currentStartp = null;
        
        // 没有线段
        if (_segments.size() == 0) {
            return new ArrayList<>();
        }
            
        
        // 排除互为反向的线段对，因重复的图形只会导致非零绕数计算错误
        boolean[] used = new boolean[_segments.size()];
        for (int i = 0; i < _segments.size(); i++) used[i] = false;
        // For each unused segment only the next unused one is compared. A match marks both and
        // sets i to -1, so the scan restarts from the first segment. For example, A→B, B→A, B→C
        // drops the first two and leaves B→C.
        for (int i = 0; i < used.length; i++) {
            if (used[i]) continue;
            int j = i + 1;
            while (j < used.length && used[j]) j++;
            if (j < used.length && _segments.get(i).getIsReverseOf(_segments.get(j))) {
                used[i] = true;
                used[j] = true;
                i = -1;
            }
        }
        
        
        List<List<Segment>> addShapes = new ArrayList<>();
        List<Segment> currentShapes = null;
        boolean modified = true;
        // Passes repeat while anything changes. Within a pass, the first unused segment starts a
        // chain and later ones join only if they start at its end. A chain whose end meets its
        // start is saved as a loop, so a segment with equal start and end is a loop by itself.
        while (modified) {
            modified = false;
            for (int i = 0; i < _segments.size(); i++) {
                if (used[i]) continue;
                Segment s = _segments.get(i);
                
                Point startp = s.getStartPoint();
                Point endp = s.getEndPoint();
                
                // 线段首尾相接便连在一起
                if (currentShapes == null) {
                    currentShapes = new ArrayList<>();
                    currentShapes.add(_segments.get(i));
                    currentStartp = _segments.get(i).getStartPoint();
                    lastEndp = _segments.get(i).getEndPoint();
                } else if (startp.equals(lastEndp)) {
                    currentShapes.add(_segments.get(i));
                    lastEndp = endp;
                } else {
                    continue;
                }
                
                used[i] = true;
                modified = true;
                
                if (lastEndp.equals(currentStartp)) {
                    addShapes.add(currentShapes);
                    currentShapes = null;
                }
            }
            
            // A pass that added nothing to an open chain drops it, and its segments stay marked
            // used. modified is then set so another pass can build a chain from what remains; the
            // loop ends after a pass with no open chain and no change.
            if (currentShapes != null && !modified) {
                // 无法闭合的线直接删除
                currentShapes = null;
                modified = true;
            }
        }
        return addShapes;
    }
    
}
