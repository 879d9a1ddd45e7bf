package bririvia.display;

import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;
import bririvia.display.graphics.Buffer;
import bririvia.display.graphics.LinearGradientPaint;
import bririvia.display.graphics.Paint;
import bririvia.display.graphics.RadialGradientPaint;
import bririvia.display.graphics.SolidPaint;
import bririvia.display.graphics.Stroke;
import bririvia.display.graphics.TexturePaint;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.platform.graphics.GraphicsManager;
import bririvia.platform.graphics.PaintObjectDrawing;
import bririvia.platform.graphics.PaintedPath;

/**
 * A Drawing is a DisplayObject onto which shapes can be drawn in terms of fills and strokes.
 * The size of a Drawing is determined automatically based on what is drawn.
 * 
 * Shapes drawn onto a Drawing remain until the Drawing's {@link #clear} method is called.
 */
public class Drawing extends DisplayObject {


	/**
	 * Line cap style: flat end.
	 */
	public static final int CAP_BUTT = 1;

	/**
	 * Line cap style: rounded end.
	 */
	public static final int CAP_ROUND = 2;

	/**
	 * Line cap style: square end.
	 */
	public static final int CAP_SQUARE = 3;

	/**
	 * Line join style: mitered corner.
	 */
	public static final int JOIN_MITER = 1;

	/**
	 * Line join style: rounded corner.
	 */
	public static final int JOIN_ROUND = 2;

	/**
	 * Line join style: beveled corner.
	 */
	public static final int JOIN_BEVEL = 3;


	private List<PaintedPath> paths;

	private Paint currentFill;

	private Paint currentLineColor;
	private Stroke currentLine;

	private PaintedPath currentFillPath;
	private PaintedPath currentLinePath;

	private double lastMoveToX;
	private double lastMoveToY;
	private double currentX;
	private double currentY;


	public Drawing() {
		// Every field is set by clear(); until it runs, paths is null.
		clear();
	}

	/**
	 * <p>Sets a solid color fill for subsequent draw commands.</p>
	 *
	 * @param color      The color value to use for filling operations.
	 */
	public void beginFill(int color) {
		currentFill = new SolidPaint(color);
		// Dropping the open fill path makes the next segment start a new path with this paint,
		// while shapes already drawn keep their old paint.
		currentFillPath = null;
	}

	/**
	 * <p>Sets a linear gradient fill for subsequent draw commands. The gradient colors are evenly distributed along the line from startPoint to endPoint.</p>
	 *
	 * @param startPoint The point where the gradient begins.
	 * @param endPoint   The point where the gradient ends.
	 * @param colors     An Array of colors to draw, from the startPoint toward the endPoint.
	 */
	public void beginLinearFill(Point startPoint, Point endPoint, Array<Integer> colors) {
		beginLinearFill(startPoint, endPoint, colors, null);
	}

	/**
	 * <p>Sets a linear gradient fill for subsequent draw commands.</p>
	 *
	 * @param startPoint The point where the gradient begins.
	 * @param endPoint   The point where the gradient ends.
	 * @param colors     An Array of colors to draw, from the startPoint toward the endPoint.
	 * @param ratios     An optional Array of ratios specifying the locations of each color on the line. If null, the colors are evenly distributed.
	 */
	public void beginLinearFill(Point startPoint, Point endPoint, Array<Integer> colors, Array<Double> ratios) {
		int[] intColors = new int[colors._get_length()];
		for (int i = 0; i < intColors.length; i++) {
			intColors[i] = colors._get(i);
		}
		double[] doubleRatios;
		if (ratios != null) {
			doubleRatios = new double[ratios._get_length()];
			for (int i = 0; i < doubleRatios.length; i++) {
				doubleRatios[i] = ratios._get(i);
			}
		} else {
			doubleRatios = new double[colors._get_length()];
			for (int i = 0; i < doubleRatios.length; i++) {
				// With no ratios, the colors are spaced evenly from 0 to 1; three colors give 0,
				// 0.5 and 1.
				doubleRatios[i] = ((double) i / (doubleRatios.length - 1));
			}
		}
		currentFill = new LinearGradientPaint(startPoint.x, startPoint.y, endPoint.x, endPoint.y, doubleRatios, intColors);
		currentFillPath = null;

	}

	public void beginRadialFill(Point center, double radius, Array<Integer> colors) {
		beginRadialFill(center, radius, colors, null, null, null);
	}

	public void beginRadialFill(Point center, double radius, Array<Integer> colors, Array<Double> ratios) {
		beginRadialFill(center, radius, colors, ratios, null, null);
	}

	public void beginRadialFill(Point center, double radius, Array<Integer> colors, Array<Double> ratios, Point focalPoint) {
		beginRadialFill(center, radius, colors, ratios, focalPoint, null);
	}

	public void beginRadialFill(Point center, double radius, Array<Integer> colors, Array<Double> ratios, Point focalPoint, Matrix matrix) {
		int[] intColors = new int[colors._get_length()];
		for (int i = 0; i < intColors.length; i++) {
			intColors[i] = colors._get(i);
		}
		double[] doubleRatios;
		if (ratios != null) {
			doubleRatios = new double[ratios._get_length()];
			for (int i = 0; i < doubleRatios.length; i++) {
				doubleRatios[i] = ratios._get(i);
			}
		} else {
			doubleRatios = new double[colors._get_length()];
			for (int i = 0; i < doubleRatios.length; i++) {
				doubleRatios[i] = ((double) i / (doubleRatios.length - 1));
			}
		}
		currentFill = new RadialGradientPaint(center, radius, focalPoint, doubleRatios, intColors, matrix);
		currentFillPath = null;
	}

	/**
	 * <p>Closes the current path and stops filling.</p>
	 */
	public void endFill() {
		// The path is closed while the fill is still set; clearing the fill first would leave the
		// open fill path unclosed.
		closePath();
		currentFill = null;
		currentFillPath = null;
	}

	/**
	 * <p>Sets a line thickness of zero and the color black, which turns off lines.</p>
	 */
	public void lineStyle() {
		lineStyle(0.0, 0xFF000000, CAP_BUTT, JOIN_MITER, 4.0);
	}

	public void lineStyle(double thickness) {
		lineStyle(thickness, 0xFF000000, CAP_BUTT, JOIN_MITER, 4.0);
	}

	public void lineStyle(double thickness, int color) {
		lineStyle(thickness, color, CAP_BUTT, JOIN_MITER, 4.0);
	}

	public void lineStyle(double thickness, int color, int capsStyle) {
		lineStyle(thickness, color, capsStyle, JOIN_MITER, 4.0);
	}

	public void lineStyle(double thickness, int color, int capsStyle, int jointStyle) {
		lineStyle(thickness, color, capsStyle, jointStyle, 4.0);
	}

	/**
	 * Sets the line style for subsequent draw commands. A thickness of zero or less turns off lines.
	 *
	 * @param thickness    The thickness of the line.
	 * @param color    The color value of the line.
	 * @param capsStyle    The cap style, one of CAP_BUTT, CAP_ROUND and CAP_SQUARE.
	 * @param jointStyle    The join style, one of JOIN_MITER, JOIN_ROUND and JOIN_BEVEL.
	 * @param miterLimit    The limit at which a mitered joint is cut off.
	 */
	public void lineStyle(double thickness, int color, int capsStyle, int jointStyle, double miterLimit) {
		// With a thickness of zero or less, both fields stay null, so no line path is created.
		if (thickness > 0) {
			currentLineColor = new SolidPaint(color);
			currentLine = new Stroke(thickness, capsStyle, jointStyle, miterLimit);
		} else {
			currentLineColor = null;
			currentLine = null;
		}
		// The open line path is dropped so the next segment starts a new path with this style;
		// earlier segments keep the old style.
		currentLinePath = null;
	}

	/**
	 * <p>Moves the current drawing position to the given point without drawing.</p>
	 */
	public void moveTo(double x, double y) {
		// move any open paths to the new starting point
		if (currentFillPath != null) {
			// Open paths get a new subpath here; with no open path, only the position is stored
			// and a later segment starts from it.
			currentFillPath.path.moveTo(x, y);
		}
		if (currentLinePath != null) {
			currentLinePath.path.moveTo(x, y);
		}

		lastMoveToX = x;
		lastMoveToY = y;
		currentX = x;
		currentY = y;
	}

	/**
	 * <p>Draws a line from the current drawing position to the given point.</p>
	 */
	public void lineTo(double x, double y) {
		// Runs before the path changes, so the invalidation sees the content as it was; the flags
		// set below then mark the changed content.
		_invalidateScreen(true);

		// Paths are created on the first segment, starting at the current position, so drawing
		// without a prior moveTo starts from there.
		_createPathsIfNecessary();

		if (currentFillPath != null) {
			currentFillPath.path.lineTo(x, y);
		}
		if (currentLinePath != null) {
			currentLinePath.path.lineTo(x, y);
		}

		currentX = x;
		currentY = y;

		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
		_pathsChanged();
		// paintObject exists only in this paint mode (see _initializeVariables), so the cast and
		// call are guarded by the same check.
		if (GraphicsManager.getPaintTypeIsObject()) {
			((PaintObjectDrawing) paintObject).invalidate();
		}
	}

	/**
	 * <p>Draws a curve from the current drawing position to the given point, using the given control point.</p>
	 */
	public void curveTo(double controlX, double controlY, double x, double y) {
		_invalidateScreen(true);

		_createPathsIfNecessary();

		if (currentFillPath != null) {
			currentFillPath.path.curveTo(controlX, controlY, x, y);
		}
		if (currentLinePath != null) {
			currentLinePath.path.curveTo(controlX, controlY, x, y);
		}

		currentX = x;
		currentY = y;

		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
		_pathsChanged();
		if (GraphicsManager.getPaintTypeIsObject()) {
			((PaintObjectDrawing) paintObject).invalidate();
		}
	}

	/**
	 * <p>Closes the current path and returns the drawing position to the last moveTo point.</p>
	 */
	public void closePath() {
		_invalidateScreen(true);

		// With a fill or line style set but no open path, this first adds a path that holds only a
		// start point and then closes it.
		_createPathsIfNecessary();

		if (currentFillPath != null) {
			currentFillPath.path.close();
		}
		if (currentLinePath != null) {
			currentLinePath.path.close();
		}

		// The position returns to the start of the subpath, so the next segment continues from the
		// closed shape's start.
		currentX = lastMoveToX;
		currentY = lastMoveToY;

		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
		_pathsChanged();
		if (GraphicsManager.getPaintTypeIsObject()) {
			((PaintObjectDrawing) paintObject).invalidate();
		}
	}

	/**
	 * <p>Draws a rectangle using the current fill and line style settings.</p>
	 */
	public void drawRectangle(double rx, double ry, double rw, double rh) {
		_invalidateScreen(true);

		PaintedPath path = new PaintedPath();
		path.path = new Path();
		path.path.addRectangle(new Rectangle(rx, ry, rw, rh));
		path.fillPaint = currentFill;
		path.strokeColor = currentLineColor;
		path.stroke = currentLine;
		// This shape is added after any open path, so it paints above that path even if segments
		// are later added to the open path.
		paths.add(path);

		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
		_pathsChanged();
		if (GraphicsManager.getPaintTypeIsObject()) {
			((PaintObjectDrawing) paintObject).invalidate();
		}
	}

	/**
	 * <p>Draws a circle with the given center and radius using the current fill and line style settings.</p>
	 */
	public void drawCircle(double x, double y, double radius) {
		// The circle becomes its bounding box; a center of (10, 10) with radius 5 gives an ellipse
		// at (5, 5) of size 10 by 10.
		drawEllipse(x - radius, y - radius, 2 * radius, 2 * radius);
	}

	/**
	 * <p>Draws an ellipse within the given bounds using the current fill and line style settings.</p>
	 */
	public void drawEllipse(double rx, double ry, double rw, double rh) {
		_invalidateScreen(true);

		PaintedPath path = new PaintedPath();
		path.path = new Path();
		path.path.addEllipse(rx, ry, rw, rh);
		path.fillPaint = currentFill;
		path.strokeColor = currentLineColor;
		path.stroke = currentLine;
		paths.add(path);

		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
		_pathsChanged();
		if (GraphicsManager.getPaintTypeIsObject()) {
			((PaintObjectDrawing) paintObject).invalidate();
		}
	}

	/**
	 * <p>Removes all drawn shapes and resets the fill and line styles.</p>
	 */
	public void clear() {
		_invalidateScreen(true);

		paths = new ArrayList<PaintedPath>();

		currentFill = null;

		currentLineColor = null;
		currentLine = null;

		currentFillPath = null;
		currentLinePath = null;

		lastMoveToX = 0.0;
		lastMoveToY = 0.0;
		currentX = 0.0;
		currentY = 0.0;

		_pathsChanged();
		if (GraphicsManager.getPaintTypeIsObject()) {
			((PaintObjectDrawing) paintObject).invalidate();
		}
	}


	/**
	 * <p>Draws the given bitmap at the origin.</p>
	 * @param bitmap The BitmapData to draw.
	 */
	public void drawBitmap(BitmapData bitmap) {
		drawBitmap(bitmap, 0, 0);
	}

	/**
	 * <p>Draws the given bitmap with its top-left corner at the given x coordinate and a y coordinate of zero.</p>
	 * @param bitmap The BitmapData to draw.
	 * @param x The x coordinate of the top-left corner.
	 */
	public void drawBitmap(BitmapData bitmap, double x) {
		drawBitmap(bitmap, x, 0);
	}

	/**
	 * <p>Draws the given bitmap with its top-left corner at the given point.</p>
	 * @param bitmap The BitmapData to draw.
	 * @param x The x coordinate of the top-left corner.
	 * @param y The y coordinate of the top-left corner.
	 */
	public void drawBitmap(BitmapData bitmap, double x, double y) {
		_invalidateScreen(true);

		// The texture matrix moves the bitmap's origin to (x, y), so the pixels line up with this
		// rectangle.
		Rectangle rect = new Rectangle(x, y, bitmap._get_width(), bitmap._get_height());

		PaintedPath path = new PaintedPath();
		path.path = new Path();
		path.path.addRectangle(rect);
		// Without a bitmap, the rectangle is still added with no paint, so it counts for bounds
		// but never paints or takes a hit.
		if (bitmap._getBitmap() != null) {
			Matrix matrix = new Matrix(1, 0, 0, 1, x, y);
			path.fillPaint = new TexturePaint(bitmap._getBitmap().clone(), matrix);
		}
		paths.add(path);

		_invalidateScreenNeeded = true;
		_invalidateScreenUpdateBitmapCacheNeeded = true;
		_pathsChanged();
		if (GraphicsManager.getPaintTypeIsObject()) {
			((PaintObjectDrawing) paintObject).invalidate();
		}
	}

	private void _createPathsIfNecessary() {
		if (currentFillPath == null && currentFill != null) {
			currentFillPath = new PaintedPath();
			currentFillPath.path = new Path();
			currentFillPath.fillPaint = currentFill;
			currentFillPath.path.moveTo(currentX, currentY);
			paths.add(currentFillPath);
		}
		// A line path needs both a color and a stroke; lineStyle sets or clears them together.
		if (currentLinePath == null && currentLineColor != null && currentLine != null) {
			currentLinePath = new PaintedPath();
			currentLinePath.path = new Path();
			currentLinePath.strokeColor = currentLineColor;
			currentLinePath.stroke = currentLine;
			currentLinePath.path.moveTo(currentX, currentY);

			// Only a newly created line path resets the point closePath returns to; a new fill
			// path on its own leaves lastMoveToX and lastMoveToY unchanged.
			lastMoveToX = currentX;
			lastMoveToY = currentY;

			paths.add(currentLinePath);
		}
	}

	@Override
	protected void _createOutline() {
		// The outline is the union of every path's outline, fill and stroke alike.
		Path outline = new Path();
		for (PaintedPath path : paths) {
			outline.addPath(path.getOutline());
		}
		_outline = outline;
	}

	@Override
	protected List<Rectangle> _getBitmapBoundsDisregardMaskFilters(Matrix transform, double filterScale) {
		List<Rectangle> bitmapBounds = null;
		Rectangle combinedPathsBounds = null;

		// The cached bounds are reused only while both the transform and the filter scale match
		// the ones they were computed with.
		if (_bitmapBoundsDisregardMaskFilters != null && transform.equals(_bitmapBoundsUsingTransform) && filterScale == _bitmapBoundsUsingFilterScale) {
			return _bitmapBoundsDisregardMaskFilters;
		}

		if (paths != null) {
			for (PaintedPath path : paths) {
				// Paths are always measured at scale 1; filterScale only keys the cache.
				Rectangle pathBounds = path.getBitmapBounds(transform, 1);
				if (pathBounds == null) {
					continue;
				}
				if (combinedPathsBounds == null) {
					combinedPathsBounds = pathBounds.clone();
				} else {
					combinedPathsBounds.addRectangle(pathBounds);
				}
			}
		}

		// With nothing drawn, the result is an empty list, never null.
		if (combinedPathsBounds == null) {
			bitmapBounds = new ArrayList<Rectangle>();
		} else {
			bitmapBounds = new ArrayList<Rectangle>();
			bitmapBounds.add(combinedPathsBounds);
		}

		_bitmapBoundsDisregardMaskFilters = bitmapBounds;
		// The transform is cloned so that later changes to the caller's matrix cannot alter the
		// cache key.
		_bitmapBoundsUsingTransform = transform.clone();
		_bitmapBoundsUsingFilterScale = filterScale;

		// These caches depend on the base bounds just replaced, so they are cleared to be rebuilt.
		_bitmapBounds = null;
		_bitmapBoundsDisregardMask = null;

		return _bitmapBoundsDisregardMaskFilters;
	}

	@Override
	protected boolean _hitTestPointDisregardMask(double x, double y) {
		for (PaintedPath path : paths) {
			// Only filled paths count for hits, so strokes and bitmaps without pixels are never
			// hit.
			if (path.fillPaint == null) {
				continue;
			}
			if (path.path.containsPoint(new Point(x, y))) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void _paintContent(Buffer buffer, Rectangle bitmapBounds) {
		// State set by each path while painting is undone after the loop. Paths paint in list
		// order, so later ones cover earlier ones.
		buffer.save();
		for (PaintedPath path : paths) {
			path.paint(buffer);
		}
		buffer.restore();
	}

	/**
	 * The outline is invalidated, then the parent and every mirror are told that the content
	 * changed.
	 */
	private void _pathsChanged() {
		_invalidateOutline();
		if (_parent != null) {
			_parent._descendantContentChanged();
		}
		for (Mirror mirror : _mirrors) {
			mirror._sourceContentChanged();
		}
	}

	@Override
	protected void _initializeVariables() {
		super._initializeVariables();
		if (GraphicsManager.getPaintTypeIsObject()) {
			paintObject = new PaintObjectDrawing(this);
		}
	}

}
