/*
 * Converts between this program's geometry types and Java2D's, and hashes byte arrays to hex text.
 * The Matrix/AffineTransform pair swaps the same six coefficients in opposite directions.
 * pathToPath2D replays a Path's segments into a Path2D, only issuing a moveTo where a segment does
 * not start at the previous end point. It then appends each nested added path by recursing on it.
 */
package bririvia.platform;

import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.security.MessageDigest;

import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.math.path.BezierSegment;
import bririvia.math.path.CubicSegment;
import bririvia.math.path.LineSegment;
import bririvia.math.path.Segment;

public class Util {
    /**
     * Matrix takes (a, b, c, d, tx, ty), and these line up with AffineTransform's scaleX, shearY,
     * shearX, scaleY, translateX, translateY. That is why shearY comes before shearX here.
     */
    public static Matrix affineTransformToMatrix(AffineTransform a) {
        return new Matrix(a.getScaleX(), a.getShearY(), a.getShearX(), a.getScaleY(), a.getTranslateX(), a.getTranslateY());
    }

    public static AffineTransform matrixToAffineTransform(Matrix m) {
        return new AffineTransform(m._get_a(), m._get_b(), m._get_c(), m._get_d(), m._get_tx(), m._get_ty());
    }

    public static Rectangle2D.Double rectangleToRectangle2D(Rectangle r) {
        return new Rectangle2D.Double(r._get_x(), r._get_y(), r._get_width(), r._get_height());
    }

    public static Path2D pathToPath2D(Path path) {
        Path2D path2D = new Path2D.Double();
        // Starting from NaN forces a moveTo for the first segment, because NaN compares unequal to
        // every coordinate. After that, a moveTo happens only where a segment starts away from the
        // previous end point.
        double lastX = Double.NaN;
        double lastY = Double.NaN;
        for (Segment s : path._segments) {
            Point startPoint = s.getStartPoint();
            if (startPoint.x != lastX || startPoint.y != lastY) {
                path2D.moveTo(startPoint.x, startPoint.y);
                lastX = startPoint.x;
                lastY = startPoint.y;
            }
            switch (s.type) {
                case 1: // line
                    LineSegment lineSegment = (LineSegment)s;
                    // A close segment calls closePath instead of lineTo, yet its toX/toY still
                    // becomes the tracked end point. The next segment is compared against that
                    // point.
                    if (lineSegment.isClose) {
                        path2D.closePath();
                    } else {
                        path2D.lineTo(lineSegment.toX, lineSegment.toY);
                    }
                    lastX = lineSegment.toX;
                    lastY = lineSegment.toY;
                    break;
                case 2: // quadratic bezier
                    BezierSegment bezierSegment = (BezierSegment)s;
                    path2D.quadTo(bezierSegment.controlX, bezierSegment.controlY, bezierSegment.toX, bezierSegment.toY);
                    lastX = bezierSegment.toX;
                    lastY = bezierSegment.toY;
                    break;
                case 3: // cubic bezier
                    CubicSegment cubicSegment = (CubicSegment)s;
                    path2D.curveTo(cubicSegment.control1X, cubicSegment.control1Y, cubicSegment.control2X, cubicSegment.control2Y, cubicSegment.toX, cubicSegment.toY);
                    lastX = cubicSegment.toX;
                    lastY = cubicSegment.toY;
                    break;
            }
        }
        // addedPaths
        for (Path addedPath : path._addedPaths) {
            // The false argument keeps each added path as a separate subpath, not joined to the
            // current point by a line.
            path2D.append(Util.pathToPath2D(addedPath), false);
        }
        return path2D;
    }

    public static String getMD5(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(bytes);
            byte[] digested = messageDigest.digest();
            StringBuffer md5 = new StringBuffer();
            for (int i = 0; i < digested.length; i++) {
                // Masking with 0xFF makes negative bytes print as two hex digits, and single-digit
                // results get a leading zero. For example, byte 0x0A gives "a" and is written as
                // "0a", so the 16-byte digest always yields 32 characters.
                String h = Integer.toHexString(0xFF & digested[i]);
                if (h.length() == 1) md5.append('0');
                md5.append(h);
            }
            return md5.toString();
        } catch (Exception e) {
        }
        // Reached only when getting or running the digest threw, so callers see null instead of an
        // exception.
        return null;
    }
}
