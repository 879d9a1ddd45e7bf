/*
 * Base node of a display tree. It holds an object's local transform (position, scale, rotation,
 * skew), colour effect, filters, outline effects, mask and visibility, and turns each change into
 * invalidation of cached matrices, bounds and screen areas, which it passes to the parent, to
 * mirrors and to the objects it masks. Painting runs through _paint, which clips to the mask and
 * then paints outline effects and content either directly or through a bitmap cache; the outline,
 * content and hit-test hooks are empty here for subclasses to fill. Each object also keeps its own
 * clock, which drives its animation, delayed sounds and timers, and it handles dragging, hit
 * testing and coordinate mapping along the parent chain. Screen-adjust flags move and stretch the
 * object by the screen's extra margins, using baselines kept beside the adjusted values.
 * Construction consumes the static pending DisplayObjectAttributes, and _reinitializeVariables
 * applies a later set of attributes through the setters.
 */
package bririvia.display;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bririvia.animation.Animation;
import bririvia.animation.AnimationEvent;
import bririvia.controls.Keyboard;
import bririvia.controls.Mouse;
import bririvia.controls.MouseEvent;
import bririvia.controls.Touch;
import bririvia.controls.TouchEvent;
import bririvia.core.Array;
import bririvia.display.graphics.Buffer;
import bririvia.display.graphics.SolidPaint;
import bririvia.display.graphics.Stroke;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.Timer;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.platform.graphics.GraphicsManager;
import bririvia.platform.graphics.PaintObject;
import bririvia.sounds.Sound;
import bririvia.util.Dictionary;

public class DisplayObject {
	/**
	 * Bit flags for _screenAdjust that are combined with |; for example SCREENADJUST_LEFT |
	 * SCREENADJUST_SCALEY is 1 + 32 = 33. LEFT/RIGHT and TOP/BOTTOM shift the position by the
	 * screen's extra margins. SCALEX/SCALEY stretch by the whole extra width or height. SCALELEFT
	 * to SCALEBOTTOM stretch by the margin on one side, relative to the object's distance from
	 * that edge. SCALEMAX makes each axis use the larger of the two factors.
	 */
	public static final int SCREENADJUST_NONE = 0;
	public static final int SCREENADJUST_LEFT = 1 << 0;
	public static final int SCREENADJUST_TOP = 1 << 1;
	public static final int SCREENADJUST_RIGHT = 1 << 2;
	public static final int SCREENADJUST_BOTTOM = 1 << 3;
	public static final int SCREENADJUST_SCALEX = 1 << 4;
	public static final int SCREENADJUST_SCALEY = 1 << 5;
	public static final int SCREENADJUST_SCALEMAX = 1 << 6;
	public static final int SCREENADJUST_SCALELEFT = 1 << 7;
	public static final int SCREENADJUST_SCALETOP = 1 << 8;
	public static final int SCREENADJUST_SCALERIGHT = 1 << 9;
	public static final int SCREENADJUST_SCALEBOTTOM = 1 << 10;

	/**
	 * Both are taken from the pending attributes at construction and are null when none were
	 * pending; nothing else in this class writes them.
	 */
	public String _nxName;

	public Sprite _nxSprite;

	public String _get_nxName() {
		return this._nxName;
	}

	public Sprite _get_nxSprite() {
		return this._nxSprite;
	}

	/**
	 * Position in the parent's space, stored after any screen-adjust offset; _xBeforeScreenAdjust
	 * keeps the unadjusted value so the offset can be recomputed when the flags or the screen
	 * margins change.
	 */
	protected double _x;

	public double _get_x() {
		return this._x;
	}

	/**
	 * NaN is ignored and the current x is returned; an equal value returns early, so repeated
	 * assignments cause no invalidation work.
	 */
	public double _set_x(double value) {
		if (Double.isNaN(value))
			return this._x;
		if (this._x == value)
			return value;
		// _invalidateScreen returns at once while _invalidateScreenNeeded is already set, so only
		// the first change between flushes reports the old area; this call must run before the
		// flag is raised, and the later flush in _invalidateScreenIfNeeded reports the new area.
		this._invalidateScreen();
		this._x = value;
		// The baseline is the new value minus the current offset; for example, with
		// SCREENADJUST_LEFT and an extra left margin of 40 the offset is -40, so setting 10 stores
		// a baseline of 50.
		this._xBeforeScreenAdjust = value - this._getXOffsetDueToScreenAdjust();
		this._invalidateScreenNeeded = true;
		this._matrixChanged();
		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._set_x(value);
		// The SCALELEFT and SCALERIGHT factors are computed from x and its baseline, so moving the
		// object changes its horizontal scale; the stored pre-adjust scale is reapplied with the
		// recomputed factor.
		if ((this._screenAdjust & SCREENADJUST_SCALELEFT) != 0 || (this._screenAdjust & SCREENADJUST_SCALERIGHT) != 0)
			this._set_scaleX(this._scaleXBeforeScreenAdjust * this._getScaleXScaleDueToScreenAdjust());
		return value;
	}

	/**
	 * The compound-assignment and increment helpers all go through _set_x. NaN results are
	 * therefore ignored (x % 0 is NaN in Java and leaves x unchanged), and each helper returns
	 * whatever the setter stored; the post forms return the value read before the call.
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

	public double _preIncrement_x() {
		this._set_x(this._x + 1);
		return this._x;
	}

	public double _postIncrement_x() {
		double prev = this._x;
		this._set_x(this._x + 1);
		return prev;
	}

	public double _preDecrement_x() {
		this._set_x(this._x - 1);
		return this._x;
	}

	public double _postDecrement_x() {
		double prev = this._x;
		this._set_x(this._x - 1);
		return prev;
	}

	protected double _y;

	public double _get_y() {
		return this._y;
	}

	/**
	 * Vertical twin of _set_x. NaN is ignored, the old area is invalidated before the change, the
	 * baseline is the value minus the TOP/BOTTOM offset, and the SCALETOP/SCALEBOTTOM factor is
	 * reapplied because it depends on y.
	 */
	public double _set_y(double value) {
		if (Double.isNaN(value))
			return this._y;
		if (this._y == value)
			return value;
		this._invalidateScreen();
		this._y = value;
		this._yBeforeScreenAdjust = value - this._getYOffsetDueToScreenAdjust();
		this._invalidateScreenNeeded = true;
		this._matrixChanged();
		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._set_y(value);
		if ((this._screenAdjust & SCREENADJUST_SCALETOP) != 0 || (this._screenAdjust & SCREENADJUST_SCALEBOTTOM) != 0)
			this._set_scaleY(this._scaleYBeforeScreenAdjust * this._getScaleYScaleDueToScreenAdjust());
		return value;
	}

	/**
	 * These helpers work the same way as the x helpers, each going through _set_y.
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

	public double _preIncrement_y() {
		this._set_y(this._y + 1);
		return this._y;
	}

	public double _postIncrement_y() {
		double prev = this._y;
		this._set_y(this._y + 1);
		return prev;
	}

	public double _preDecrement_y() {
		this._set_y(this._y - 1);
		return this._y;
	}

	public double _postDecrement_y() {
		double prev = this._y;
		this._set_y(this._y - 1);
		return prev;
	}

	/**
	 * Horizontal scale after screen adjustment; _scaleXBeforeScreenAdjust holds the scale before
	 * the adjust factor was multiplied in.
	 */
	protected double _scaleX;

	public double _get_scaleX() {
		return this._scaleX;
	}

	/**
	 * A scale change passes true to _invalidateScreen and raises
	 * _invalidateScreenUpdateBitmapCacheNeeded, so this object's own bitmap cache is invalidated
	 * too; a change of x or y passes false and leaves that cache alone.
	 */
	public double _set_scaleX(double value) {
		if (Double.isNaN(value))
			return this._scaleX;
		if (this._scaleX == value)
			return value;
		this._invalidateScreen(true);
		this._scaleX = value;
		// The baseline is derived by division; for example, with a horizontal factor of 1.25,
		// setting 2 stores a baseline of 1.6.
		this._scaleXBeforeScreenAdjust = value / this._getScaleXScaleDueToScreenAdjust();
		this._invalidateScreenNeeded = true;
		this._invalidateScreenUpdateBitmapCacheNeeded = true;
		this._matrixChanged();
		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._set_scaleX(value);
		return value;
	}

	/**
	 * Compound helpers for scaleX, all going through _set_scaleX; dividing by 0 gives an infinite
	 * scale, which the setter accepts because it rejects only NaN.
	 */
	public double _addAssign_scaleX(double value) {
		this._set_scaleX(this._scaleX + value);
		return this._scaleX;
	}

	public double _subtractAssign_scaleX(double value) {
		this._set_scaleX(this._scaleX - value);
		return this._scaleX;
	}

	public double _multiplyAssign_scaleX(double value) {
		this._set_scaleX(this._scaleX * value);
		return this._scaleX;
	}

	public double _divideAssign_scaleX(double value) {
		this._set_scaleX(this._scaleX / value);
		return this._scaleX;
	}

	public double _modAssign_scaleX(double value) {
		this._set_scaleX(this._scaleX % value);
		return this._scaleX;
	}

	public double _preIncrement_scaleX() {
		this._set_scaleX(this._scaleX + 1);
		return this._scaleX;
	}

	public double _postIncrement_scaleX() {
		double prev = this._scaleX;
		this._set_scaleX(this._scaleX + 1);
		return prev;
	}

	public double _preDecrement_scaleX() {
		this._set_scaleX(this._scaleX - 1);
		return this._scaleX;
	}

	public double _postDecrement_scaleX() {
		double prev = this._scaleX;
		this._set_scaleX(this._scaleX - 1);
		return prev;
	}

	protected double _scaleY;

	public double _get_scaleY() {
		return this._scaleY;
	}

	/**
	 * Vertical counterpart of _set_scaleX; the baseline is the value divided by the vertical
	 * adjust factor.
	 */
	public double _set_scaleY(double value) {
		if (Double.isNaN(value))
			return this._scaleY;
		if (this._scaleY == value)
			return value;
		this._invalidateScreen(true);
		this._scaleY = value;
		this._scaleYBeforeScreenAdjust = value / this._getScaleYScaleDueToScreenAdjust();
		this._invalidateScreenNeeded = true;
		this._invalidateScreenUpdateBitmapCacheNeeded = true;
		this._matrixChanged();
		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._set_scaleY(value);
		return value;
	}

	public double _addAssign_scaleY(double value) {
		this._set_scaleY(this._scaleY + value);
		return this._scaleY;
	}

	public double _subtractAssign_scaleY(double value) {
		this._set_scaleY(this._scaleY - value);
		return this._scaleY;
	}

	public double _multiplyAssign_scaleY(double value) {
		this._set_scaleY(this._scaleY * value);
		return this._scaleY;
	}

	public double _divideAssign_scaleY(double value) {
		this._set_scaleY(this._scaleY / value);
		return this._scaleY;
	}

	public double _modAssign_scaleY(double value) {
		this._set_scaleY(this._scaleY % value);
		return this._scaleY;
	}

	public double _preIncrement_scaleY() {
		this._set_scaleY(this._scaleY + 1);
		return this._scaleY;
	}

	public double _postIncrement_scaleY() {
		double prev = this._scaleY;
		this._set_scaleY(this._scaleY + 1);
		return prev;
	}

	public double _preDecrement_scaleY() {
		this._set_scaleY(this._scaleY - 1);
		return this._scaleY;
	}

	public double _postDecrement_scaleY() {
		double prev = this._scaleY;
		this._set_scaleY(this._scaleY - 1);
		return prev;
	}

	/**
	 * Width and height come from getBounds(), the outline's bounds in the object's own space, so
	 * this object's own scale and rotation are not included; 0 is returned when there is no
	 * outline.
	 */
	public double _get_width() {
		Rectangle bounds = this.getBounds();
		if (bounds == null)
			return 0;
		return bounds._get_width();
	}

	public double _get_height() {
		Rectangle bounds = this.getBounds();
		if (bounds == null)
			return 0;
		return bounds._get_height();
	}

	protected double _rotation;

	public double _get_rotation() {
		return this._rotation;
	}

	/**
	 * The angle is normalised into [-180, 180) before the comparison: 190 becomes -170 and -540
	 * becomes -180. _rotationRadians is kept in step, and the return value is the argument as
	 * passed, not the normalised angle.
	 */
	public double _set_rotation(double value) {
		double newRotation = value;
		if (Double.isNaN(value))
			return this._rotation;
		while (newRotation >= 180.000000)
			newRotation -= 360.000000;
		while (newRotation < -180.000000)
			newRotation += 360.000000;
		// The comparison uses the normalised angle, so setting 360 while the rotation is 0 counts
		// as no change.
		if (this._rotation == newRotation)
			return value;
		this._invalidateScreen(true);
		this._rotation = newRotation;
		this._rotationRadians = newRotation * Math.PI / 180.000000;
		this._invalidateScreenNeeded = true;
		this._invalidateScreenUpdateBitmapCacheNeeded = true;
		this._matrixChanged();
		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._set_rotation(value);
		return value;
	}

	/**
	 * These helpers read back the normalised field; at 170, _addAssign_rotation(20) passes 190 to
	 * the setter, which stores -170, and -170 is returned.
	 */
	public double _addAssign_rotation(double value) {
		this._set_rotation(this._rotation + value);
		return this._rotation;
	}

	public double _subtractAssign_rotation(double value) {
		this._set_rotation(this._rotation - value);
		return this._rotation;
	}

	public double _multiplyAssign_rotation(double value) {
		this._set_rotation(this._rotation * value);
		return this._rotation;
	}

	public double _divideAssign_rotation(double value) {
		this._set_rotation(this._rotation / value);
		return this._rotation;
	}

	public double _modAssign_rotation(double value) {
		this._set_rotation(this._rotation % value);
		return this._rotation;
	}

	public double _preIncrement_rotation() {
		this._set_rotation(this._rotation + 1);
		return this._rotation;
	}

	public double _postIncrement_rotation() {
		double prev = this._rotation;
		this._set_rotation(this._rotation + 1);
		return prev;
	}

	public double _preDecrement_rotation() {
		this._set_rotation(this._rotation - 1);
		return this._rotation;
	}

	public double _postDecrement_rotation() {
		double prev = this._rotation;
		this._set_rotation(this._rotation - 1);
		return prev;
	}

	protected double _rotationRadians;

	public double _get_rotationRadians() {
		return this._rotationRadians;
	}

	/**
	 * Radian form of _set_rotation. It wraps into [-π, π) by steps of 2π (4 becomes about -2.283)
	 * and updates _rotation in degrees from the wrapped value.
	 */
	public double _set_rotationRadians(double value) {
		double newRotationRadians = value;
		if (Double.isNaN(value))
			return this._rotationRadians;
		while (newRotationRadians >= Math.PI)
			newRotationRadians -= 2.0 * Math.PI;
		while (newRotationRadians < -Math.PI)
			newRotationRadians += 2.0 * Math.PI;
		if (this._rotationRadians == newRotationRadians)
			return value;
		this._invalidateScreen(true);
		this._rotationRadians = newRotationRadians;
		this._rotation = newRotationRadians * 180.000000 / Math.PI;
		this._invalidateScreenNeeded = true;
		this._invalidateScreenUpdateBitmapCacheNeeded = true;
		this._matrixChanged();
		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._set_rotationRadians(value);
		return value;
	}

	/**
	 * The increments here add one radian, not one degree.
	 */
	public double _addAssign_rotationRadians(double value) {
		this._set_rotationRadians(this._rotationRadians + value);
		return this._rotationRadians;
	}

	public double _subtractAssign_rotationRadians(double value) {
		this._set_rotationRadians(this._rotationRadians - value);
		return this._rotationRadians;
	}

	public double _multiplyAssign_rotationRadians(double value) {
		this._set_rotationRadians(this._rotationRadians * value);
		return this._rotationRadians;
	}

	public double _divideAssign_rotationRadians(double value) {
		this._set_rotationRadians(this._rotationRadians / value);
		return this._rotationRadians;
	}

	public double _modAssign_rotationRadians(double value) {
		this._set_rotationRadians(this._rotationRadians % value);
		return this._rotationRadians;
	}

	public double _preIncrement_rotationRadians() {
		this._set_rotationRadians(this._rotationRadians + 1);
		return this._rotationRadians;
	}

	public double _postIncrement_rotationRadians() {
		double prev = this._rotationRadians;
		this._set_rotationRadians(this._rotationRadians + 1);
		return prev;
	}

	public double _preDecrement_rotationRadians() {
		this._set_rotationRadians(this._rotationRadians - 1);
		return this._rotationRadians;
	}

	public double _postDecrement_rotationRadians() {
		double prev = this._rotationRadians;
		this._set_rotationRadians(this._rotationRadians - 1);
		return prev;
	}

	protected double _skew;

	public double _get_skew() {
		return this._skew;
	}

	/**
	 * Skew uses the same normalisation into [-180, 180) as rotation and keeps _skewRadians in
	 * step.
	 */
	public double _set_skew(double value) {
		double newSkew = value;
		if (Double.isNaN(value))
			return this._skew;
		while (newSkew >= 180.000000)
			newSkew -= 360.000000;
		while (newSkew < -180.000000)
			newSkew += 360.000000;
		if (this._skew == newSkew)
			return value;
		this._invalidateScreen(true);
		this._skew = newSkew;
		this._skewRadians = newSkew * Math.PI / 180.000000;
		this._invalidateScreenNeeded = true;
		this._invalidateScreenUpdateBitmapCacheNeeded = true;
		this._matrixChanged();
		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._set_skew(value);
		return value;
	}

	public double _addAssign_skew(double value) {
		this._set_skew(this._skew + value);
		return this._skew;
	}

	public double _subtractAssign_skew(double value) {
		this._set_skew(this._skew - value);
		return this._skew;
	}

	public double _multiplyAssign_skew(double value) {
		this._set_skew(this._skew * value);
		return this._skew;
	}

	public double _divideAssign_skew(double value) {
		this._set_skew(this._skew / value);
		return this._skew;
	}

	public double _modAssign_skew(double value) {
		this._set_skew(this._skew % value);
		return this._skew;
	}

	public double _preIncrement_skew() {
		this._set_skew(this._skew + 1);
		return this._skew;
	}

	public double _postIncrement_skew() {
		double prev = this._skew;
		this._set_skew(this._skew + 1);
		return prev;
	}

	public double _preDecrement_skew() {
		this._set_skew(this._skew - 1);
		return this._skew;
	}

	public double _postDecrement_skew() {
		double prev = this._skew;
		this._set_skew(this._skew - 1);
		return prev;
	}

	protected double _skewRadians;

	public double _get_skewRadians() {
		return this._skewRadians;
	}

	/**
	 * Radian form of _set_skew; it wraps into [-π, π) and updates _skew in degrees.
	 */
	public double _set_skewRadians(double value) {
		double newSkewRadians = value;
		if (Double.isNaN(value))
			return this._skewRadians;
		while (newSkewRadians >= Math.PI)
			newSkewRadians -= 2.0 * Math.PI;
		while (newSkewRadians < -Math.PI)
			newSkewRadians += 2.0 * Math.PI;
		if (this._skewRadians == newSkewRadians)
			return value;
		this._invalidateScreen(true);
		this._skewRadians = newSkewRadians;
		this._skew = newSkewRadians * 180.000000 / Math.PI;
		this._invalidateScreenNeeded = true;
		this._invalidateScreenUpdateBitmapCacheNeeded = true;
		this._matrixChanged();
		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._set_skewRadians(value);
		return value;
	}

	/**
	 * As with rotationRadians, the increments here step by one radian.
	 */
	public double _addAssign_skewRadians(double value) {
		this._set_skewRadians(this._skewRadians + value);
		return this._skewRadians;
	}

	public double _subtractAssign_skewRadians(double value) {
		this._set_skewRadians(this._skewRadians - value);
		return this._skewRadians;
	}

	public double _multiplyAssign_skewRadians(double value) {
		this._set_skewRadians(this._skewRadians * value);
		return this._skewRadians;
	}

	public double _divideAssign_skewRadians(double value) {
		this._set_skewRadians(this._skewRadians / value);
		return this._skewRadians;
	}

	public double _modAssign_skewRadians(double value) {
		this._set_skewRadians(this._skewRadians % value);
		return this._skewRadians;
	}

	public double _preIncrement_skewRadians() {
		this._set_skewRadians(this._skewRadians + 1);
		return this._skewRadians;
	}

	public double _postIncrement_skewRadians() {
		double prev = this._skewRadians;
		this._set_skewRadians(this._skewRadians + 1);
		return prev;
	}

	public double _preDecrement_skewRadians() {
		this._set_skewRadians(this._skewRadians - 1);
		return this._skewRadians;
	}

	public double _postDecrement_skewRadians() {
		double prev = this._skewRadians;
		this._set_skewRadians(this._skewRadians - 1);
		return prev;
	}

	/**
	 * Local transform cache, rebuilt lazily by _createMatrix and dropped by _invalidateMatrix.
	 * _matrixInverse is always built and dropped together with it, which is why the inverse getter
	 * tests _matrix.
	 */
	private Matrix _matrix;

	public Matrix _get_matrix() {
		if (this._matrix != null)
			return this._matrix;

		this._createMatrix();
		return this._matrix;
	}

	private Matrix _matrixInverse;

	public Matrix _get_matrixInverse() {
		if (this._matrix != null)
			return this._matrixInverse;

		this._createMatrix();
		return this._matrixInverse;
	}

	/**
	 * This object's matrix combined with every ancestor's. It is built lazily by
	 * _createConcatenatedMatrix and dropped whenever this object's or an ancestor's matrix
	 * changes; the inverse shares its lifetime.
	 */
	private Matrix _concatenatedMatrix;

	public Matrix _get_concatenatedMatrix() {
		if (this._concatenatedMatrix != null)
			return this._concatenatedMatrix;

		this._createConcatenatedMatrix();
		return this._concatenatedMatrix;
	}

	private Matrix _concatenatedMatrixInverse;

	public Matrix _get_concatenatedMatrixInverse() {
		if (this._concatenatedMatrix != null)
			return this._concatenatedMatrixInverse;

		this._createConcatenatedMatrix();
		return this._concatenatedMatrixInverse;
	}

	/**
	 * Outline bounds in local space, cached by getBounds() and cleared by _invalidateOutline.
	 */
	private Rectangle _bounds;

	/**
	 * Copy of _colorEffect.alphaRatio kept up to date by _set_colorEffect; alpha has no separate
	 * state.
	 */
	protected double _alpha;

	public double _get_alpha() {
		return this._alpha;
	}

	/**
	 * The value is clamped into [0, 1] and expressed as a clone of the current ColorEffect with
	 * alphaValue 0 and alphaRatio set, so the other colour settings survive. It then goes through
	 * _set_colorEffect for invalidation and notifications. For example, 1.5 stores an alphaRatio
	 * of 1 but returns 1.5.
	 */
	public double _set_alpha(double value) {
		double newValue = value;
		if (Double.isNaN(value))
			return this._alpha;

		if (newValue < 0)
			newValue = 0;
		else if (newValue > 1)
			newValue = 1;

		ColorEffect colorEffect = this._colorEffect.clone();
		colorEffect.alphaValue = 0;
		colorEffect.alphaRatio = newValue;
		this._set_colorEffect(colorEffect);
		return value;
	}

	protected boolean _visible;

	public boolean _get_visible() {
		return this._visible;
	}

	/**
	 * The old area is invalidated before the flag changes. _visibleChanged then clears keyboard
	 * focus when hiding and informs the parent and mirrors.
	 */
	public boolean _set_visible(boolean value) {
		if (value == this._visible)
			return value;
		this._invalidateScreen();
		this._visible = value;
		this._invalidateScreenNeeded = true;

		this._visibleChanged(value);

		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._set_visible(value);
		return value;
	}

	private ColorEffect _colorEffect;

	public ColorEffect _get_colorEffect() {
		return this._colorEffect;
	}

	/**
	 * A null argument stands for a default ColorEffect. Equality is tested with equals, so an
	 * equal but distinct instance causes no invalidation. The previous effect is passed to
	 * _colorEffectChanged so that the parent and mirrors can compare old and new.
	 */
	public ColorEffect _set_colorEffect(ColorEffect value) {
		if (value == null)
			value = new ColorEffect();

		if (this._colorEffect.equals(value))
			return value;
		this._invalidateScreen();
		ColorEffect oldColorEffect = this._colorEffect;
		this._colorEffect = value;
		this._alpha = value.alphaRatio;
		this._invalidateScreenNeeded = true;

		this._colorEffectChanged(oldColorEffect, value);

		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._updateColorEffect();
		return value;
	}

	/**
	 * Owned copy of the filter list: the getter returns a clone and the setter stores a clone, so
	 * callers can only change it through _set_filters.
	 */
	private Array<Filter> _filters;

	public Array<Filter> _get_filters() {
		return this._filters.clone();
	}

	/**
	 * Does nothing when GraphicsManager reports filters disabled, so _filters stays as it was at
	 * construction, which is empty in that case. A null argument clears the list. A list equal
	 * element by element, in the same order, causes no invalidation.
	 */
	public Array<Filter> _set_filters(Array<Filter> value) {
		if (GraphicsManager.getFiltersDisabled())
			return value;
		if (this._checkFiltersAreTheSame(value))
			return value;
		this._invalidateScreen(true);
		Array<Filter> oldValue = this._filters;
		if (value == null)
			this._filters = new Array<Filter>();
		else
			this._filters = value.clone();
		this._invalidateScreenNeeded = true;
		this._invalidateScreenUpdateBitmapCacheNeeded = true;

		this._filtersChanged(oldValue, this._filters);
		return value;
	}

	/**
	 * True only for the same length with pairwise equals in the same order; a reordered list
	 * counts as different.
	 */
	private boolean _checkFiltersAreTheSame(Array<Filter> value) {
		// null stands for no filters
		if (value == null)
			return this._filters._get_length() == 0;
		if (this._filters._get_length() != value._get_length())
			return false;
		for (int i = 0; i < this._filters._get_length(); i++) {
			if (!this._filters._get(i).equals(value._get(i)))
				return false;
		}
		return true;
	}

	private Array<OutlineEffect> _outlineEffects;

	public Array<OutlineEffect> _get_outlineEffects() {
		return this._outlineEffects.clone();
	}

	/**
	 * Same pattern as _set_filters, but without the GraphicsManager switch.
	 */
	public Array<OutlineEffect> _set_outlineEffects(Array<OutlineEffect> value) {
		if (this._checkOutlineEffectsAreTheSame(value))
			return value;
		this._invalidateScreen(true);
		Array<OutlineEffect> oldValue = this._outlineEffects;
		if (value == null)
			this._outlineEffects = new Array<OutlineEffect>();
		else
			this._outlineEffects = value.clone();
		this._invalidateScreenNeeded = true;
		this._invalidateScreenUpdateBitmapCacheNeeded = true;

		this._outlineEffectsChanged(oldValue, this._outlineEffects);
		return value;
	}

	private boolean _checkOutlineEffectsAreTheSame(Array<OutlineEffect> value) {
		// null stands for no outline effects
		if (value == null)
			return this._outlineEffects._get_length() == 0;
		if (this._outlineEffects._get_length() != value._get_length())
			return false;
		for (int i = 0; i < this._outlineEffects._get_length(); i++) {
			if (!this._outlineEffects._get(i).equals(value._get(i)))
				return false;
		}
		return true;
	}

	/**
	 * Pointer position in this object's local space. _createMousePoint derives it lazily from the
	 * parent's position, and it is dropped whenever the concatenated matrix or the pointer
	 * position changes.
	 */
	protected Point _mousePoint;

	public Point _get_mousePoint() {
		if (this._mousePoint != null)
			return this._mousePoint;

		this._createMousePoint();
		return this._mousePoint;
	}

	/**
	 * NaN when no point can be derived: there is no parent, the parent has no point, or this
	 * object's matrix has no inverse.
	 */
	public double _get_mouseX() {
		if (this._mousePoint != null)
			return this._mousePoint.x;

		this._createMousePoint();
		return this._mousePoint == null ? Double.NaN : this._mousePoint.x;
	}

	public double _get_mouseY() {
		if (this._mousePoint != null)
			return this._mousePoint.y;

		this._createMousePoint();
		return this._mousePoint == null ? Double.NaN : this._mousePoint.y;
	}

	protected boolean _mouseEnabled;

	public boolean _get_mouseEnabled() {
		return this._mouseEnabled;
	}

	public boolean _set_mouseEnabled(boolean value) {
		this._mouseEnabled = value;
		return value;
	}

	/**
	 * Stored as given; this class starts it at 1 and otherwise only returns it through the getter.
	 */
	protected int _mouseCursor;

	public int _get_mouseCursor() {
		return this._mouseCursor;
	}

	public int _set_mouseCursor(int value) {
		this._mouseCursor = value;
		return value;
	}

	/**
	 * Maps each touch id to a local point. The map is created by the first _setTouchPoint and
	 * dropped as a whole by _invalidateMouseXY.
	 */
	protected Map<Integer, Point> _touchPoints;

	protected boolean _keyboardEnabled;

	public boolean _get_keyboardEnabled() {
		return this._keyboardEnabled;
	}

	public boolean _set_keyboardEnabled(boolean value) {
		this._keyboardEnabled = value;
		return value;
	}

	private DisplayObject _mask;

	public DisplayObject _get_mask() {
		return this._mask;
	}

	/**
	 * Keeps a two-way link: this object is removed from the old mask's _maskedDisplayObjects and
	 * added to the new mask's, which lets a mask's bitmap-bounds invalidation reach the objects it
	 * clips. The mask now set is returned; passing the current mask returns early without
	 * invalidating.
	 */
	public DisplayObject _set_mask(DisplayObject value) {
		if (value == this._mask)
			return this._mask;
		this._invalidateScreen();
		if (this._mask != null)
			this._mask.removeMaskedDisplayObject(this);
		this._mask = value;
		if (value != null)
			value.addMaskedDisplayObject(this);
		this._invalidateScreenNeeded = true;

		this._maskChanged();

		if (GraphicsManager.getPaintTypeIsObject())
			this.paintObject._set_mask(value != null ? value.paintObject : null);
		return this._mask;
	}

	protected DisplayObjectContainer _parent;

	public DisplayObjectContainer _get_parent() {
		return this._parent;
	}

	/**
	 * The owner's clock reading when the animation was attached or restarted; animation time is
	 * measured from it.
	 */
	private Animation _animation;

	private double _animationStartTime;

	public Animation _get_animation() {
		return this._animation;
	}

	/**
	 * Attaching records the start time and prepares the animation in one of three ways: translate
	 * its start to the current state, set its start from the current state, or jump to time 0 and
	 * apply it. A null argument only detaches, and the start time stays unchanged.
	 */
	public Animation _set_animation(Animation value) {
		this._animation = value;
		if (value != null) {
			this._animationStartTime = this.getTime();
			if (value.autoTranslateStart)
				value.translateStartToDisplayObject(this);
			else if (value.autoSetStart)
				value.setStartToDisplayObject(this);
			else {
				value.setTime(0);
				value.updateDisplayObject(this);
			}
		}
		return value;
	}

	/**
	 * Only the flag and the _cacheAsBitmapChanged hook change here; _getUsesBitmapCache decides at
	 * paint time whether a cache is used.
	 */
	private boolean _cacheAsBitmap;

	public boolean _set_cacheAsBitmap(boolean value) {
		if (this._cacheAsBitmap == value)
			return value;
		this._cacheAsBitmap = value;

		this._cacheAsBitmapChanged();
		return value;
	}

	public boolean _get_cacheAsBitmap() {
		return this._cacheAsBitmap;
	}

	/**
	 * When this and _cacheAsBitmap are both true, the cache is used only while the concatenated
	 * matrix keeps its non-translation part; see _getUsesBitmapCache.
	 */
	private boolean _cacheAsBitmapDelayed;

	public boolean _set_cacheAsBitmapDelayed(boolean value) {
		this._cacheAsBitmapDelayed = value;
		return value;
	}

	public boolean _get_cacheAsBitmapDelayed() {
		return this._cacheAsBitmapDelayed;
	}

	/**
	 * Snapshot of the concatenated matrix, used by the delayed cache-as-bitmap check.
	 */
	private Matrix _concatenatedMatrixAtBitmapCacheCreation;

	private int _screenAdjust;

	/**
	 * Only axes whose flags changed are recomputed from the stored baselines. For example, turning
	 * on SCREENADJUST_LEFT with an extra left margin of 40 moves x from a baseline of 100 to 60. A
	 * SCALEMAX change recomputes both axes, since each factor can then depend on the other. The
	 * field is written first because the offset and factor helpers read it.
	 */
	public int _set_screenAdjust(int value) {
		int oldValue = this._screenAdjust;
		if (value == oldValue)
			return value;
		this._screenAdjust = value;

		if ((value & SCREENADJUST_LEFT) != (oldValue & SCREENADJUST_LEFT) || (value & SCREENADJUST_RIGHT) != (oldValue & SCREENADJUST_RIGHT))
			this._set_x(this._xBeforeScreenAdjust + this._getXOffsetDueToScreenAdjust());
		if ((value & SCREENADJUST_TOP) != (oldValue & SCREENADJUST_TOP) || (value & SCREENADJUST_BOTTOM) != (oldValue & SCREENADJUST_BOTTOM))
			this._set_y(this._yBeforeScreenAdjust + this._getYOffsetDueToScreenAdjust());
		if ((value & SCREENADJUST_SCALEX) != (oldValue & SCREENADJUST_SCALEX) || (value & SCREENADJUST_SCALEMAX) != (oldValue & SCREENADJUST_SCALEMAX)
				|| (value & SCREENADJUST_SCALELEFT) != (oldValue & SCREENADJUST_SCALELEFT) || (value & SCREENADJUST_SCALERIGHT) != (oldValue & SCREENADJUST_SCALERIGHT))
			this._set_scaleX(this._scaleXBeforeScreenAdjust * this._getScaleXScaleDueToScreenAdjust());
		if ((value & SCREENADJUST_SCALEY) != (oldValue & SCREENADJUST_SCALEY) || (value & SCREENADJUST_SCALEMAX) != (oldValue & SCREENADJUST_SCALEMAX)
				|| (value & SCREENADJUST_SCALETOP) != (oldValue & SCREENADJUST_SCALETOP) || (value & SCREENADJUST_SCALEBOTTOM) != (oldValue & SCREENADJUST_SCALEBOTTOM))
			this._set_scaleY(this._scaleYBeforeScreenAdjust * this._getScaleYScaleDueToScreenAdjust());

		return value;
	}

	public int _get_screenAdjust() {
		return this._screenAdjust;
	}

	private String _screenAdjustFlipLeftRightDictionaryLanguage;

	/**
	 * Reruns the whole screen adjustment by clearing _screenAdjust and setting it back. Every set
	 * flag then counts as changed, so positions and scales are recomputed with the new left/right
	 * flip.
	 */
	public String _set_screenAdjustFlipLeftRightDictionaryLanguage(String value) {
		if (value == this._screenAdjustFlipLeftRightDictionaryLanguage)
			return value;
		this._screenAdjustFlipLeftRightDictionaryLanguage = value;

		int screenAdjust = this._screenAdjust;
		this._screenAdjust = 0;
		this._set_screenAdjust(screenAdjust);

		return value;
	}

	public String _get_screenAdjustFlipLeftRightDictionaryLanguage() {
		return this._screenAdjustFlipLeftRightDictionaryLanguage;
	}

	/**
	 * Baselines without screen adjustment. Each setter writes them from the offset or factor in
	 * force at that moment, so x equals baseline plus offset and scale equals baseline times
	 * factor for the flags of the last write.
	 */
	private double _xBeforeScreenAdjust;

	private double _yBeforeScreenAdjust;

	private double _scaleXBeforeScreenAdjust;

	private double _scaleYBeforeScreenAdjust;

	/**
	 * Outline path in local space produced by the overridable _createOutline; it is null until
	 * requested and after _invalidateOutline.
	 */
	protected Path _outline;

	/**
	 * Three layered bounds caches for one paint transform and filter scale: bare content, content
	 * grown by filter and outline-effect margins, and that result intersected with the mask.
	 * Invalidating an inner layer clears the outer ones, and all three share the key fields below.
	 */
	protected List<Rectangle> _bitmapBounds;

	protected List<Rectangle> _bitmapBoundsDisregardMask;

	protected List<Rectangle> _bitmapBoundsDisregardMaskFilters;

	/**
	 * Cache key shared by the three bitmap-bounds lists; a NaN filter scale never compares equal,
	 * so after a reset no cached list matches until it is recomputed.
	 */
	protected Matrix _bitmapBoundsUsingTransform;

	protected double _bitmapBoundsUsingFilterScale;

	/**
	 * Objects that use this one as their mask, kept in step by _set_mask and by construction; each
	 * is told when this object's bitmap bounds are invalidated.
	 */
	private List<DisplayObject> _maskedDisplayObjects;

	/**
	 * Mirrors registered through addMirror; change notifications and screen invalidations are
	 * forwarded to each.
	 */
	protected List<Mirror> _mirrors;

	/**
	 * Raised by setters after their first invalidation and cleared by _invalidateScreenIfNeeded,
	 * which then invalidates again with the new state; while it is raised, further
	 * self-invalidations are skipped.
	 */
	protected boolean _invalidateScreenNeeded;

	/**
	 * Tells the pending flush whether it must also invalidate this object's own bitmap cache; it
	 * is raised by changes to scale, rotation, skew, filters and outline effects.
	 */
	protected boolean _invalidateScreenUpdateBitmapCacheNeeded;

	protected Buffer _bitmapCache;

	public EventListenerInfo _eventListenerInfo;

	/**
	 * Tracked by _updateIsAddedToScreen so that the added and removed events fire once per
	 * transition.
	 */
	protected boolean _isAddedToScreen;

	/**
	 * Parallel lists: the sound at index i plays when the clock passes the absolute time at index
	 * i. Both lists are created together on the first registration.
	 */
	private List<Sound> _playDelayedSounds;

	private List<Double> _playDelayedSoundPlayTimes;

	/**
	 * This object's own clock. _timePassed advances it, scaled by _timeScale and stopped while
	 * _paused; the animation, timers and delayed sounds all read it.
	 */
	private double _time;

	private double _timeScale;

	private boolean _paused;

	/**
	 * Timer slots addressed by id minus 1; finished or stopped timers leave a null slot so that
	 * ids stay stable.
	 */
	private List<Timer> _timers;

	/**
	 * Drag state: _dragMouseX/Y is the grab offset in global space between the pointer and the
	 * object's origin, _dragTouchID is -1 for mouse drags, and _startDragX/Y record the position
	 * to return to.
	 */
	private Rectangle _dragBounds;

	private double _dragMouseX;

	private double _dragMouseY;

	private int _dragTouchID;

	private double _startDragX;

	private double _startDragY;

	private boolean _isDragging;

	/**
	 * When set, event type 1 from mouse or touch starts a drag with the stored lock point and
	 * bounds.
	 */
	public boolean _isDragDropControlSet;

	private Point _dragDropControlLockPoint;

	private Rectangle _dragDropControlBounds;

	public long _lastLeftClickTime;

	public long _lastMiddleClickTime;

	public long _lastRightClickTime;

	/**
	 * When GraphicsManager reports the object paint type, the setters copy their values to this
	 * platform object as well.
	 */
	public PaintObject paintObject;

	/**
	 * All state comes from _initializeVariables, which consumes the pending static attributes.
	 */
	public DisplayObject() {
		this._initializeVariables();
	}

	/**
	 * A local transform change invalidates this object's matrices, mouse and touch points and
	 * every bitmap-bounds layer, then reports the change to the parent through
	 * _descendantMatrixChanged.
	 */
	protected void _matrixChanged() {
		this._invalidateMatrix();
		this._invalidateBitmapBoundsDisregardMaskFilters();

		if (this._parent != null)
			this._parent._descendantMatrixChanged();
	}

	/**
	 * An ancestor's change leaves the local matrix valid and drops only the concatenated matrix
	 * and the bounds that depend on it.
	 */
	protected void _ancestorMatrixChanged() {
		this._invalidateConcatenatedMatrix();
		this._invalidateBitmapBoundsDisregardMaskFilters();
	}

	/**
	 * Hiding drops keyboard focus if this object holds it. Exceptions from that call are swallowed
	 * so the change still reaches the parent and mirrors.
	 */
	protected void _visibleChanged(boolean value) {
		if (!value) {
			try {
				Keyboard._unsetFocusIfIsFocus(this);
			} catch (Exception ex) {
			}
		}

		if (this._parent != null)
			this._parent._descendantVisibleChanged(value);

		for (Mirror mirror : this._mirrors)
			mirror._sourceVisibleChanged(value);
	}

	/**
	 * Same focus rule when an ancestor is hidden; nothing is forwarded from here.
	 */
	protected void _ancestorVisibleChanged(boolean value) {
		if (!value) {
			try {
				Keyboard._unsetFocusIfIsFocus(this);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * These change hooks notify upward and to mirrors; the _ancestor variants are empty here so
	 * that subclasses can override them.
	 */
	protected void _colorEffectChanged(ColorEffect oldColorEffect, ColorEffect colorEffect) {
		if (this._parent != null)
			this._parent._descendantColorEffectChanged(oldColorEffect, colorEffect);

		for (Mirror mirror : this._mirrors)
			mirror._sourceColorEffectChanged(oldColorEffect, colorEffect);
	}

	protected void _ancestorColorEffectChanged(ColorEffect oldColorEffect, ColorEffect colorEffect) {
	}

	/**
	 * Filter margins change the grown bounds, so the layers from _bitmapBoundsDisregardMask
	 * outward are dropped while the bare content bounds stay.
	 */
	protected void _filtersChanged(Array<Filter> oldFilters, Array<Filter> filters) {
		this._invalidateBitmapBoundsDisregardMask();

		if (this._parent != null)
			this._parent._descendantFiltersChanged(oldFilters, filters);

		for (Mirror mirror : this._mirrors)
			mirror._sourceFiltersChanged(oldFilters, filters);
	}

	protected void _ancestorFiltersChanged(Array<Filter> oldFilters, Array<Filter> filters) {
	}

	protected void _outlineEffectsChanged(Array<OutlineEffect> oldOutlineEffects, Array<OutlineEffect> outlineEffects) {
		this._invalidateBitmapBoundsDisregardMask();

		if (this._parent != null)
			this._parent._descendantOutlineEffectsChanged(oldOutlineEffects, outlineEffects);

		for (Mirror mirror : this._mirrors)
			mirror._sourceOutlineEffectsChanged(oldOutlineEffects, outlineEffects);
	}

	protected void _ancestorOutlineEffectsChanged(Array<OutlineEffect> oldOutlineEffects, Array<OutlineEffect> outlineEffects) {
	}

	protected void _cacheAsBitmapChanged() {
	}

	protected void _ancestorCacheAsBitmapChanged() {
	}

	/**
	 * A mask change affects only the outermost, masked bounds layer.
	 */
	protected void _maskChanged() {
		this._invalidateBitmapBounds();

		if (this._parent != null)
			this._parent._descendantMaskChanged();

		for (Mirror mirror : this._mirrors)
			mirror._sourceMaskChanged();
	}

	public void _mousePositionChanged() {
		this._invalidateMouseXY();
	}

	/**
	 * Each level of invalidation also clears the levels derived from it: local matrix, then
	 * concatenated matrix, then mouse and touch points.
	 */
	protected void _invalidateMatrix() {
		this._matrix = null;
		this._matrixInverse = null;

		this._invalidateConcatenatedMatrix();
	}

	protected void _invalidateConcatenatedMatrix() {
		this._concatenatedMatrix = null;
		this._concatenatedMatrixInverse = null;

		this._invalidateMouseXY();
	}

	protected void _invalidateMouseXY() {
		this._mousePoint = null;
		this._touchPoints = null;
	}

	/**
	 * Used when the shape changes; it drops the outline, the local bounds and every bitmap-bounds
	 * layer.
	 */
	protected void _invalidateOutline() {
		this._outline = null;
		this._bounds = null;

		this._invalidateBitmapBoundsDisregardMaskFilters();
	}

	protected void _invalidateBitmapBoundsDisregardMaskFilters() {
		this._bitmapBoundsDisregardMaskFilters = null;

		this._invalidateBitmapBoundsDisregardMask();
	}

	protected void _invalidateBitmapBoundsDisregardMask() {
		this._bitmapBoundsDisregardMask = null;

		this._invalidateBitmapBounds();
	}

	/**
	 * The shared key is cleared only when the inner layers are gone too, because they may still be
	 * valid for that key. Masked objects are told because their masked bounds are intersected with
	 * this object's bounds.
	 */
	protected void _invalidateBitmapBounds() {
		this._bitmapBounds = null;
		if (this._bitmapBoundsDisregardMaskFilters == null && this._bitmapBoundsDisregardMask == null) {
			this._bitmapBoundsUsingTransform = null;
			this._bitmapBoundsUsingFilterScale = Double.NaN;
		}

		for (DisplayObject displayObject : this._maskedDisplayObjects)
			displayObject._maskBitmapBoundsInvalidated();
	}

	protected void _maskBitmapBoundsInvalidated() {
		this._invalidateBitmapBounds();
	}

	private void addMaskedDisplayObject(DisplayObject displayObject) {
		this._maskedDisplayObjects.add(displayObject);
	}

	private void removeMaskedDisplayObject(DisplayObject displayObject) {
		this._maskedDisplayObjects.remove(displayObject);
	}

	protected void addMirror(Mirror mirror) {
		this._mirrors.add(mirror);
	}

	protected void removeMirror(Mirror mirror) {
		this._mirrors.remove(mirror);
	}

	/**
	 * The local matrix applies translate, rotate, skew and scale in that order, and the inverse is
	 * built at the same time. The rest of the class treats a null inverse as an object that cannot
	 * be shown, hit or mapped to.
	 */
	private void _createMatrix() {
		this._matrix = new Matrix();
		this._matrix.translate(this._x, this._y);
		this._matrix.rotate(this._rotationRadians);
		this._matrix.skew(this._skewRadians);
		this._matrix.scale(this._scaleX, this._scaleY);

		this._matrixInverse = this._matrix.createInverse();
	}

	/**
	 * This object's matrix is pre-concatenated with the parent's concatenated matrix, which in
	 * turn builds and caches the chain up to the root.
	 */
	private void _createConcatenatedMatrix() {
		this._concatenatedMatrix = this._get_matrix().clone();
		DisplayObjectContainer parent = this._get_parent();
		if (parent != null)
			this._concatenatedMatrix.preConcatenate(parent._get_concatenatedMatrix());

		this._concatenatedMatrixInverse = this._concatenatedMatrix.createInverse();
	}

	public Path _getOutline() {
		if (this._outline != null)
			return this._outline;

		this._createOutline();
		return this._outline;
	}

	protected void _createOutline() {
	}

	/**
	 * The cached list is returned only when both the transform and the filter scale match the last
	 * computation. Otherwise the grown bounds are intersected with the mask's bare content bounds.
	 * Those are mapped through the same paint transform followed by the mask's transform into this
	 * object's space, so the mask's own filters and effects do not widen the clip.
	 */
	public List<Rectangle> _getBitmapBounds(Matrix matrix, double filterScale) {
		if (this._bitmapBounds != null && matrix.equals(this._bitmapBoundsUsingTransform) && filterScale == this._bitmapBoundsUsingFilterScale)
			return this._bitmapBounds;

		List<Rectangle> bitmapBounds = this._getBitmapBoundsDisregardMask(matrix, filterScale);
		if (this._mask != null) {
			Matrix maskMatrix = matrix.clone();
			maskMatrix.concatenate(this._mask.getTransform(this));
			List<Rectangle> maskBitmapBounds = this._mask._getBitmapBoundsDisregardMaskFilters(maskMatrix, filterScale);
			bitmapBounds = Rectangle._getRectanglesIntersections(bitmapBounds, maskBitmapBounds);
		}

		this._bitmapBounds = bitmapBounds;
		this._bitmapBoundsUsingTransform = matrix.clone();
		this._bitmapBoundsUsingFilterScale = filterScale;
		return this._bitmapBounds;
	}

	/**
	 * Each content rectangle is grown by the outline-effect plus filter margins on each side. For
	 * example, a rectangle at (10, 10) sized 100 by 50, with a left margin of 3 + 2, a right
	 * margin of 0 + 4 and zero top and bottom margins, becomes (5, 10) sized 109 by 50. The outer
	 * masked layer is cleared because it was computed for the previous key.
	 */
	public List<Rectangle> _getBitmapBoundsDisregardMask(Matrix matrix, double filterScale) {
		if (this._bitmapBoundsDisregardMask != null && matrix.equals(this._bitmapBoundsUsingTransform) && filterScale == this._bitmapBoundsUsingFilterScale)
			return this._bitmapBoundsDisregardMask;

		List<Rectangle> bounds = this._getBitmapBoundsDisregardMaskFilters(matrix, filterScale);
		int outlineEffectsExtraLeft = this._getOutlineEffectsResultExtraLeft(filterScale);
		int outlineEffectsExtraTop = this._getOutlineEffectsResultExtraTop(filterScale);
		int outlineEffectsExtraRight = this._getOutlineEffectsResultExtraRight(filterScale);
		int outlineEffectsExtraBottom = this._getOutlineEffectsResultExtraBottom(filterScale);
		int extraLeft = outlineEffectsExtraLeft + this._getFiltersResultExtraLeft(filterScale);
		int extraTop = outlineEffectsExtraTop + this._getFiltersResultExtraTop(filterScale);
		int extraRight = outlineEffectsExtraRight + this._getFiltersResultExtraRight(filterScale);
		int extraBottom = outlineEffectsExtraBottom + this._getFiltersResultExtraBottom(filterScale);
		this._bitmapBoundsDisregardMask = new ArrayList<Rectangle>();
		for (int i = 0; i < bounds.size(); i++) {
			Rectangle preFiltersBounds = bounds.get(i);
			Rectangle postFiltersBounds = new Rectangle(preFiltersBounds._get_left() - extraLeft, preFiltersBounds._get_top() - extraTop, preFiltersBounds._get_width() + extraLeft + extraRight,
					preFiltersBounds._get_height() + extraTop + extraBottom);
			this._bitmapBoundsDisregardMask.add(postFiltersBounds);
		}

		this._bitmapBoundsUsingTransform = matrix.clone();
		this._bitmapBoundsUsingFilterScale = filterScale;
		this._bitmapBounds = null;
		return this._bitmapBoundsDisregardMask;
	}

	/**
	 * The base object has no content, so the grown and masked lists are empty and _paint draws
	 * nothing; drawable subclasses override this.
	 */
	protected List<Rectangle> _getBitmapBoundsDisregardMaskFilters(Matrix matrix, double filterScale) {
		return new ArrayList<Rectangle>();
	}

	/**
	 * Result margins for filters come from Filter's static helpers over the whole list, while the
	 * affected-by margins below are plain sums of each filter's value.
	 */
	public int _getFiltersResultExtraLeft(double filterScale) {
		return Filter._getFiltersResultsExtraLeft(this._filters.list, filterScale);
	}

	public int _getFiltersResultExtraTop(double filterScale) {
		return Filter._getFiltersResultsExtraTop(this._filters.list, filterScale);
	}

	public int _getFiltersResultExtraRight(double filterScale) {
		return Filter._getFiltersResultsExtraRight(this._filters.list, filterScale);
	}

	public int _getFiltersResultExtraBottom(double filterScale) {
		return Filter._getFiltersResultsExtraBottom(this._filters.list, filterScale);
	}

	public int _getFiltersAffectedByExtraLeft(double filterScale) {
		int extraLeft = 0;
		for (Filter filter : this._filters.list)
			extraLeft += filter._getAffectedByExtraLeft(filterScale);
		return extraLeft;
	}

	public int _getFiltersAffectedByExtraTop(double filterScale) {
		int extraTop = 0;
		for (Filter filter : this._filters.list)
			extraTop += filter._getAffectedByExtraTop(filterScale);
		return extraTop;
	}

	public int _getFiltersAffectedByExtraRight(double filterScale) {
		int extraRight = 0;
		for (Filter filter : this._filters.list)
			extraRight += filter._getAffectedByExtraRight(filterScale);
		return extraRight;
	}

	public int _getFiltersAffectedByExtraBottom(double filterScale) {
		int extraBottom = 0;
		for (Filter filter : this._filters.list)
			extraBottom += filter._getAffectedByExtraBottom(filterScale);
		return extraBottom;
	}

	public int _getOutlineEffectsResultExtraLeft(double filterScale) {
		return OutlineEffect._getOutlineEffectsResultExtraLeft(this._outlineEffects.list, filterScale);
	}

	public int _getOutlineEffectsResultExtraTop(double filterScale) {
		return OutlineEffect._getOutlineEffectsResultExtraTop(this._outlineEffects.list, filterScale);
	}

	public int _getOutlineEffectsResultExtraRight(double filterScale) {
		return OutlineEffect._getOutlineEffectsResultExtraRight(this._outlineEffects.list, filterScale);
	}

	public int _getOutlineEffectsResultExtraBottom(double filterScale) {
		return OutlineEffect._getOutlineEffectsResultExtraBottom(this._outlineEffects.list, filterScale);
	}

	/**
	 * Outline effects combine by maximum, not by sum: left margins of 2, 5 and 3 give 5, because
	 * each effect is drawn from the same outline on its own.
	 */
	public int _getOutlineEffectsAffectedByExtraLeft(double filterScale) {
		int extraLeft = 0;
		for (OutlineEffect outlineEffect : this._outlineEffects.list) {
			int extra = outlineEffect._getAffectedByExtraLeft(filterScale);
			if (extra > extraLeft)
				extraLeft = extra;
		}
		return extraLeft;
	}

	public int _getOutlineEffectsAffectedByExtraTop(double filterScale) {
		int extraTop = 0;
		for (OutlineEffect outlineEffect : this._outlineEffects.list) {
			int extra = outlineEffect._getAffectedByExtraTop(filterScale);
			if (extra > extraTop)
				extraTop = extra;
		}
		return extraTop;
	}

	public int _getOutlineEffectsAffectedByExtraRight(double filterScale) {
		int extraRight = 0;
		for (OutlineEffect outlineEffect : this._outlineEffects.list) {
			int extra = outlineEffect._getAffectedByExtraRight(filterScale);
			if (extra > extraRight)
				extraRight = extra;
		}
		return extraRight;
	}

	public int _getOutlineEffectsAffectedByExtraBottom(double filterScale) {
		int extraBottom = 0;
		for (OutlineEffect outlineEffect : this._outlineEffects.list) {
			int extra = outlineEffect._getAffectedByExtraBottom(filterScale);
			if (extra > extraBottom)
				extraBottom = extra;
		}
		return extraBottom;
	}

	/**
	 * Hit test in local coordinates, ignoring the mask; the base object has no shape and reports
	 * no hit.
	 */
	protected boolean _hitTestPointDisregardMask(double globalX, double globalY) {
		return false;
	}

	/**
	 * The local pointer position is the parent's pointer position mapped through this object's
	 * inverse matrix. With no parent, no parent point or no inverse it stays null, which the
	 * coordinate getters turn into NaN.
	 */
	protected void _createMousePoint() {
		if (this._parent != null) {
			Point parentMousePoint = this._parent._get_mousePoint();
			if (parentMousePoint == null)
				this._mousePoint = null;
			else if (this._get_matrixInverse() != null)
				this._mousePoint = this._get_matrixInverse().transform(parentMousePoint);
			else
				this._mousePoint = null;
		} else
			this._mousePoint = null;
	}

	/**
	 * Touch counterpart: a missing point removes the id from the map instead of storing null, so
	 * getTouchPoint returns null for it.
	 */
	protected void _createTouchPoint(int touchID) {
		if (this._parent != null) {
			Point parentTouchPoint = this._parent.getTouchPoint(touchID);
			if (parentTouchPoint == null)
				this._unsetTouchPoint(touchID);
			else if (this._get_matrixInverse() != null)
				this._setTouchPoint(touchID, this._get_matrixInverse().transform(parentTouchPoint));
			else
				this._unsetTouchPoint(touchID);
		} else
			this._unsetTouchPoint(touchID);
	}

	protected void _unsetTouchPoint(int touchID) {
		if (this._touchPoints == null)
			return;
		this._touchPoints.remove(Integer.valueOf(touchID));
	}

	protected void _setTouchPoint(int touchID, Point point) {
		if (this._touchPoints == null)
			this._touchPoints = new HashMap<Integer, Point>();
		this._touchPoints.put(Integer.valueOf(touchID), point);
	}

	/**
	 * Fires a DisplayObjectEvent only on a real transition. When leaving the screen, keyboard
	 * focus is dropped before the event. Exceptions from listeners propagate to the caller.
	 */
	protected void _updateIsAddedToScreen(boolean isAddedToScreen) throws Exception {
		if (this._isAddedToScreen == isAddedToScreen)
			return;

		this._isAddedToScreen = isAddedToScreen;
		if (isAddedToScreen)
			this._eventListenerInfo.fireEvent(new DisplayObjectEvent(5, this));
		else {
			Keyboard._unsetFocusIfIsFocus(this);
			this._eventListenerInfo.fireEvent(new DisplayObjectEvent(6, this));
		}
	}

	/**
	 * The overloads fill in defaults: no bitmap-cache update, this object as source, no path,
	 * depth 0 and no accumulated matrix or effect lists.
	 */
	protected void _invalidateScreen() {
		this._invalidateScreen(false, this, null, 0, null, null, null);
	}

	protected void _invalidateScreen(boolean updateBitmapCache) {
		this._invalidateScreen(updateBitmapCache, this, null, 0, null, null, null);
	}

	protected void _invalidateScreen(boolean updateBitmapCache, DisplayObject source) {
		this._invalidateScreen(updateBitmapCache, source, null, 0, null, null, null);
	}

	protected void _invalidateScreen(boolean updateBitmapCache, DisplayObject source, Path invalidPath) {
		this._invalidateScreen(updateBitmapCache, source, invalidPath, 0, null, null, null);
	}

	protected void _invalidateScreen(boolean updateBitmapCache, DisplayObject source, Path invalidPath, int maxDepth) {
		this._invalidateScreen(updateBitmapCache, source, invalidPath, maxDepth, null, null, null);
	}

	/**
	 * Walks invalidation up the tree. For a plain self-invalidation with a flush already pending
	 * it stops, since the flush will cover it. When a path is tracked, invalidPathMatrix is
	 * extended by this object's matrix at each level, and this object's filters and outline
	 * effects are added to the lists, so the receiver gets the path in its own space along with
	 * everything that widens it. maxDepth grows by one at each level that has a bitmap cache.
	 */
	protected void _invalidateScreen(boolean updateBitmapCache, DisplayObject source, Path invalidPath, int maxDepth, Matrix invalidPathMatrix, List<Filter> filters, List<OutlineEffect> outlineEffects) {
		Matrix mirrorMatrix = null;
		if (this._invalidateScreenNeeded && source == this && invalidPath == null)
			return;

		if (!this._getInvalidateScreenIsMeaningful(updateBitmapCache, source))
			return;

		if (invalidPathMatrix != null) {
			// Mirrors get a copy of the matrix as it was before this level's transform was added.
			if (this._mirrors.size() > 0)
				mirrorMatrix = invalidPathMatrix.clone();
			invalidPathMatrix.preConcatenate(this._get_matrix());
			filters.addAll(this._get_filters().list);
			outlineEffects.addAll(this._get_outlineEffects().list);
		}

		// The flag matters only for this level's own cache; every parent is called with true,
		// because the change alters pixels inside any ancestor's cached image.
		if (updateBitmapCache && this._bitmapCache != null)
			this._bitmapCache.invalidateDisplayObject(source, invalidPath, maxDepth, invalidPathMatrix, filters, outlineEffects);

		// A hidden source normally has nothing on screen to invalidate, but one that masks other
		// objects still affects their clip, so the walk continues.
		if (!source._getIsVisible())
			if (source._maskedDisplayObjects.size() == 0)
				return;

		if (this._bitmapCache != null)
			maxDepth++;
		DisplayObjectContainer parent = this._get_parent();
		if (parent != null)
			parent._invalidateScreen(true, source, invalidPath, maxDepth, invalidPathMatrix, filters, outlineEffects);

		for (Mirror mirror : this._mirrors)
			mirror._invalidateScreenFromSource(true, source, invalidPath, maxDepth, mirrorMatrix, filters, outlineEffects);

	}

	/**
	 * Decides whether the walk up is worth doing. It returns true as soon as a level with a bitmap
	 * cache is reached through the parent or a mirror. It returns false when the source is hidden
	 * and masks nothing, or when the chain ends. Subclasses can override it to end the walk with
	 * true.
	 */
	protected boolean _getInvalidateScreenIsMeaningful(boolean updateBitmapCache, DisplayObject source) {
		if (updateBitmapCache && this._bitmapCache != null)
			return true;

		if (!source._getIsVisible())
			if (source._maskedDisplayObjects.size() == 0)
				return false;

		DisplayObjectContainer parent = this._get_parent();
		if (parent != null) {
			if (parent._getInvalidateScreenIsMeaningful(true, this))
				return true;
		}

		for (Mirror mirror : this._mirrors)
			if (mirror._getInvalidateScreenIsMeaningful(true, this))
				return true;
		return false;
	}

	/**
	 * The flags are cleared before the call because _invalidateScreen returns early while
	 * _invalidateScreenNeeded is set; this second invalidation covers the object's area after its
	 * pending changes.
	 */
	public void _invalidateScreenIfNeeded() {
		if (!this._invalidateScreenNeeded)
			return;

		boolean updateBitmapCache = this._invalidateScreenUpdateBitmapCacheNeeded;
		this._invalidateScreenUpdateBitmapCacheNeeded = false;
		this._invalidateScreenNeeded = false;
		this._invalidateScreen(updateBitmapCache);
	}

	/**
	 * Listener tables are indexed by event type minus 1, so event types start at 1.
	 */
	protected boolean _getRespondsToMouseEvent(int mouseEventType) {
		if (this._eventListenerInfo.hasMouseEventListeners[mouseEventType - 1])
			return true;
		return false;
	}

	/**
	 * Returns without allocating when no listener exists for the touch type; the ids are copied
	 * into an Array for the event.
	 */
	protected void _fireTouchEvent(int touchEventType, List<Integer> touchIDs) throws Exception {
		if (!this._eventListenerInfo.hasTouchEventListeners[touchEventType - 1])
			return;

		Array<Integer> touchIDArray = new Array<Integer>();
		for (Integer i : touchIDs)
			touchIDArray.push(i);
		this._eventListenerInfo.fireEvent(new TouchEvent(touchEventType, touchIDArray));
	}

	protected void _fireMouseEvent(int mouseEventType) throws Exception {
		this._fireMouseEvent(mouseEventType, 0);
	}

	protected void _fireMouseEvent(int mouseEventType, double scroll) throws Exception {
		if (!this._eventListenerInfo.hasMouseEventListeners[mouseEventType - 1])
			return;

		this._eventListenerInfo.fireEvent(new MouseEvent(mouseEventType, scroll));
	}

	/**
	 * Returns this object when it is mouse-enabled, its visible flag is set, it listens to the
	 * given event type (-1 accepts any type), and the global point hits it after mapping to local
	 * space and testing the mask.
	 */
	public DisplayObject _getActiveObjectUnderPoint(double globalX, double globalY, int mouseEventTypeNeedsResponse) {
		if (!this._get_mouseEnabled())
			return null;
		if (!this._get_visible())
			return null;

		if (mouseEventTypeNeedsResponse != -1)
			if (!this._getRespondsToMouseEvent(mouseEventTypeNeedsResponse))
				return null;

		if (this.hitTestGlobalPoint(globalX, globalY))
			return this;

		return null;
	}

	public void _sendMouseActionEvents(int eventType, boolean stopped) throws Exception {
		this._sendMouseActionEvents(eventType, stopped, 0, false);
	}

	public void _sendMouseActionEvents(int eventType, boolean stopped, double scroll) throws Exception {
		this._sendMouseActionEvents(eventType, stopped, scroll, false);
	}

	/**
	 * Listeners are fired first, and a stopped event skips the built-in drag start. For event type
	 * 1, with drag-drop control set and no drag running, the object is moved to the last child
	 * index of its parent before startDrag, so it draws above its siblings while dragged.
	 */
	public void _sendMouseActionEvents(int eventType, boolean stopped, double scroll, boolean wasLastDown) throws Exception {
		if (!this._get_mouseEnabled())
			return;

		this._fireMouseEvent(eventType, scroll);

		if (stopped)
			return;

		if (eventType == 1) {
			if (this._isDragDropControlSet && !this._isDragging) {
				if (this._parent != null)
					this._parent.setChildIndex(this, this._parent._get_noOfChildren() - 1);
				this.startDrag(this._dragDropControlLockPoint, this._dragDropControlBounds);
			}
		}
	}

	public void _sendTouchActionEvents(int eventType, List<Integer> touchIDs, boolean stopped) throws Exception {
		this._sendTouchActionEvents(eventType, touchIDs, stopped, false);
	}

	/**
	 * Touch variant; the drag follows the first id in the list.
	 */
	public void _sendTouchActionEvents(int eventType, List<Integer> touchIDs, boolean stopped, boolean wasLastDown) throws Exception {
		if (!this._get_mouseEnabled())
			return;

		this._fireTouchEvent(eventType, touchIDs);

		if (stopped)
			return;

		if (eventType == 1) {
			if (this._isDragDropControlSet && !this._isDragging) {
				if (this._parent != null)
					this._parent.setChildIndex(this, this._parent._get_noOfChildren() - 1);
				this.startDragByTouch(touchIDs.get(0), this._dragDropControlLockPoint, this._dragDropControlBounds);
			}
		}
	}

	/**
	 * Recomputes every screen-adjusted position and scale after the screen margins change, using
	 * the same clear-and-reset step as _set_screenAdjustFlipLeftRightDictionaryLanguage; objects
	 * without flags are left alone.
	 */
	public void _sendScreenResizedEvents() throws Exception {
		if (this._screenAdjust == 0)
			return;

		int screenAdjust = this._screenAdjust;
		this._screenAdjust = 0;
		this._set_screenAdjust(screenAdjust);
	}

	/**
	 * Stores an absolute play time on this object's clock; for example, registering a delay of 0.5
	 * at time 2 schedules 2.5.
	 */
	public void _registerPlayDelayedSoundFile(Sound sound, double time) {
		if (this._playDelayedSounds == null) {
			this._playDelayedSounds = new ArrayList<Sound>();
			this._playDelayedSoundPlayTimes = new ArrayList<Double>();
		}

		this._playDelayedSounds.add(sound);
		this._playDelayedSoundPlayTimes.add(this.getTime() + time);
	}

	/**
	 * While paused the advance counts as zero; otherwise it is scaled, so 16 at a time scale of
	 * 0.5 advances by 8. The advance actually applied is returned.
	 */
	public double _timePassed(double time) throws Exception {
		if (this._paused)
			time = 0;
		else
			time = time * this._timeScale;

		return this._timePassedDisregardScale(time);
	}

	/**
	 * A zero advance returns early, so the animation is not reapplied. Delayed sounds are checked
	 * against the interval before _time moves. An animation's completion is detected only on the
	 * tick that crosses its total duration, so a backward move from setTime never triggers it.
	 */
	public double _timePassedDisregardScale(double time) throws Exception {
		if (time == 0)
			return 0;

		this._playPlayDelayedSounds(time);
		this._time += time;

		if (this._animation != null) {
			double animationTime = this._time - this._animationStartTime;
			double prevAnimationTime = animationTime - time;
			this._animation.setTime(animationTime);
			this._animation.updateDisplayObject(this);

			double animationDuration = this._animation.getTotalDuration();
			if (prevAnimationTime < animationDuration && animationTime >= animationDuration) {
				if (this._eventListenerInfo.getHasEventListeners(new bririvia.core.Class(AnimationEvent.class), 1))
					this._eventListenerInfo.fireEvent(new AnimationEvent(1));
				// The walk starts at this object and climbs through its ancestors. At the first
				// level that listens for type 2 and still has running animations it returns, so no
				// level above is told. Type 1 listeners on this object have already been fired by
				// then.
				for (DisplayObject parent = this; parent != null; parent = parent._get_parent()) {
					if (parent._eventListenerInfo.getHasEventListeners(new bririvia.core.Class(AnimationEvent.class), 2)) {
						if (parent._getHasRunningAnimations(true))
							return time;
						parent._eventListenerInfo.fireEvent(new AnimationEvent(2));
					}
				}
			}
		}

		return time;
	}

	/**
	 * A sound plays when its time lies in (_time, _time + time]; for example, 2.5 plays on a tick
	 * from 2.4 by 0.2. A negative step never plays anything, because the interval is then empty.
	 * Entries stay in the lists, but a time already passed does not match again.
	 */
	private void _playPlayDelayedSounds(double time) {
		if (this._playDelayedSounds == null)
			return;

		for (int i = 0; i < this._playDelayedSounds.size(); i++) {
			double playTime = this._playDelayedSoundPlayTimes.get(i);
			if (this._time >= playTime)
				continue;
			if (this._time + time < playTime)
				continue;

			Sound sound = this._playDelayedSounds.get(i);
			sound.start();
		}
	}

	/**
	 * Each live timer is checked against this object's clock. When checkFire returns true its slot
	 * is nulled, which ends the timer while later ids stay valid.
	 */
	public void _sendTimerEvents() throws Exception {
		for (int i = 0; i < this._timers.size(); i++) {
			Timer timer = this._timers.get(i);
			if (timer == null)
				continue;

			if (timer.checkFire(this._time))
				this._timers.set(i, null);
		}
	}

	/**
	 * The new origin is the pointer (or the tracked touch) in global space minus the grab offset,
	 * mapped into the parent's space and clamped to _dragBounds, which are in parent coordinates.
	 * For example, bounds from x 0 with width 100 turn a target x of 130 into 100. Returns false
	 * when the pointer is unknown (NaN), the mapping fails or the position did not change.
	 */
	public boolean _updateXYForDrag() {
		Point mousePoint;
		if (this._dragTouchID == -1)
			mousePoint = new Point(Screen._get_screen()._get_mouseX() - this._dragMouseX, Screen._get_screen()._get_mouseY() - this._dragMouseY);
		else
			mousePoint = new Point(Screen._get_screen().getTouchX(this._dragTouchID) - this._dragMouseX, Screen._get_screen().getTouchY(this._dragTouchID) - this._dragMouseY);

		if (Double.isNaN(mousePoint.x))
			return false;
		if (Double.isNaN(mousePoint.y))
			return false;

		if (this._parent != null)
			mousePoint = this._parent.globalToLocal(mousePoint);

		if (mousePoint == null)
			return false;
		double x = mousePoint.x;
		double y = mousePoint.y;

		if (this._dragBounds != null) {
			if (x < this._dragBounds._get_x())
				x = this._dragBounds._get_x();
			else if (x > this._dragBounds._get_x() + this._dragBounds._get_width())
				x = this._dragBounds._get_x() + this._dragBounds._get_width();
			if (y < this._dragBounds._get_y())
				y = this._dragBounds._get_y();
			else if (y > this._dragBounds._get_y() + this._dragBounds._get_height())
				y = this._dragBounds._get_y() + this._dragBounds._get_height();
		}

		double prevX = this._x;
		double prevY = this._y;
		this._set_x(x);
		this._set_y(y);

		if (this._x == prevX && this._y == prevY)
			return false;
		return true;
	}

	/**
	 * True while an animation is attached and either its total duration is NaN, which counts as
	 * endless, or the clock is still within the duration since the animation started.
	 */
	public boolean _getHasRunningAnimations() {
		return this._getHasRunningAnimations(false);
	}

	public boolean _getHasRunningAnimations(boolean includePlayUntilDone) {
		if (this._animation == null)
			return false;

		if (Double.isNaN(this._animation.getTotalDuration()))
			return true;

		if (this.getTime() - this._animationStartTime < this._animation.getTotalDuration())
			return true;

		return false;
	}

	public void _paint(Buffer graphicsSurface) {
		this._paint(graphicsSurface, null);
	}

	/**
	 * Stops when the object is hidden or when its bitmap bounds under the surface's current
	 * transform miss the invalid area. Otherwise it paints inside save/restore, so the mask clip
	 * is undone afterwards.
	 */
	public void _paint(Buffer graphicsSurface, Rectangle invalidArea) {
		if (!this._getIsVisible())
			return;

		if (!this._getBitmapBoundsIntersectsInvalidRect(graphicsSurface, invalidArea))
			return;

		graphicsSurface.save();

		if (this._mask != null)
			this._mask._clip(graphicsSurface, this._mask.getTransform(this));

		if (!this._getUsesBitmapCache()) {
			this._paintOutlineEffectsAndContent(graphicsSurface, invalidArea);
		} else {
			this._updateBitmapCache(graphicsSurface);
			// The cache image is drawn under the inverse of the transform it was rendered with;
			// nothing is drawn when the cache could not be made or has no inverse.
			if (this._bitmapCache != null && this._bitmapCache.baseTransformInverse != null) {
				graphicsSurface.save();
				graphicsSurface.transform(this._bitmapCache.baseTransformInverse);
				graphicsSurface.drawBitmap(this._bitmapCache.bitmap);
				graphicsSurface.restore();
			}
		}

		graphicsSurface.restore();
	}

	/**
	 * An empty bounds list means nothing to paint; a null invalid area means the whole surface is
	 * invalid.
	 */
	protected boolean _getBitmapBoundsIntersectsInvalidRect(Buffer graphicsSurface, Rectangle invalidArea) {
		List<Rectangle> bitmapBounds = this._getBitmapBounds(graphicsSurface.getCurrentTransform(), graphicsSurface.filterScale);
		if (bitmapBounds == null || bitmapBounds.size() == 0)
			return false;
		if (invalidArea != null) {
			for (Rectangle rect : bitmapBounds)
				if (Rectangle.checkIntersects(rect, invalidArea))
					return true;
			return false;
		}
		return true;
	}

	/**
	 * Invisible when the flag is off, the colour effect has zero alpha or the matrix has no
	 * inverse.
	 */
	protected boolean _getIsVisible() {
		if (!this._visible)
			return false;
		if (this._colorEffect._isZeroAlpha())
			return false;
		if (this._get_matrixInverse() == null)
			return false;
		return true;
	}

	/**
	 * Filters always force the cache, because they are applied to cached pixels. With delayed
	 * caching, the first call only records the concatenated matrix and paints directly. Later
	 * calls use the cache while _differsByTranslationOnly accepts the current matrix against that
	 * snapshot; any other change takes a new snapshot and paints directly again.
	 */
	protected boolean _getUsesBitmapCache() {
		if (this._filters._get_length() > 0)
			return true;

		if (!this._get_cacheAsBitmap())
			return false;

		if (!this._get_cacheAsBitmapDelayed())
			return true;

		Matrix concatenatedMatrix = this._get_concatenatedMatrix();
		if (this._concatenatedMatrixAtBitmapCacheCreation == null) {
			this._concatenatedMatrixAtBitmapCacheCreation = concatenatedMatrix.clone();
			return false;
		} else if (this._concatenatedMatrixAtBitmapCacheCreation._differsByTranslationOnly(concatenatedMatrix))
			return true;
		else {
			this._concatenatedMatrixAtBitmapCacheCreation = concatenatedMatrix.clone();
			return false;
		}
	}

	/**
	 * Clips to the mask chain first, then to this object's outline mapped by the given matrix. A
	 * null matrix or a missing outline clips to an empty path, so the masked object draws nothing.
	 */
	protected void _clip(Buffer graphicsSurface, Matrix concatenatedMatrix) {
		if (this._mask != null)
			this._mask._clip(graphicsSurface, this._mask.getTransform(this));

		if (concatenatedMatrix == null)
			graphicsSurface.clip(new Path());
		else {
			Path path = this._getOutline();
			if (path != null)
				graphicsSurface.clip(path.transform(concatenatedMatrix, true));
			else
				graphicsSurface.clip(new Path());
		}
	}

	/**
	 * Effects are drawn from last to first, so the first effect in the list ends up on top. Each
	 * fills the outline moved by its distance and, when expand is positive, strokes it with width
	 * expand * 2 in the same colour. If any effect hides the object, the content is not painted.
	 */
	protected void _paintOutlineEffectsAndContent(Buffer graphicsSurface, Rectangle invalidArea) {
		boolean hideObject = false;
		if (this._outlineEffects._get_length() > 0) {
			Path outline = this._getOutline();
			for (int i = this._outlineEffects._get_length() - 1; i >= 0; i--) {
				OutlineEffect outlineEffect = this._outlineEffects._get(i);
				if (outlineEffect._isHideObject)
					hideObject = true;
				graphicsSurface.save();
				graphicsSurface.translate(outlineEffect._distanceX, outlineEffect._distanceY);
				graphicsSurface.setFillColour(outlineEffect._color);
				graphicsSurface.fill(outline);
				if (outlineEffect._expand > 0) {
					graphicsSurface.setStroke(new Stroke(outlineEffect._expand * 2, 2, 2, 0), new SolidPaint(outlineEffect._color));
					graphicsSurface.draw(outline);
				}
				graphicsSurface.restore();
			}
		}
		if (hideObject)
			return;
		this._paintContent(graphicsSurface, invalidArea);
	}

	protected void _paintContent(Buffer graphicsSurface, Rectangle invalidArea) {
	}

	/**
	 * A cache that the surface reports as invalid is discarded and recreated; a valid one with no
	 * invalid area needs no work. Creation can fail and leave no cache, which ends the update.
	 */
	protected void _updateBitmapCache(Buffer graphicsSurface) {
		boolean createdCache = false;

		if (this._bitmapCache != null) {
			if (!this._bitmapCache.getBitmapCacheIsValid(graphicsSurface))
				this._bitmapCache = null;
		}

		if (this._bitmapCache == null) {
			this._createBitmapCache(graphicsSurface);
			createdCache = true;
		} else if (this._bitmapCache.invalidArea == null)
			return;

		if (this._bitmapCache == null)
			return;

		this._bitmapCache.expandToCoverInvalidArea();

		// An existing cache with filters is repainted in full into a sub-buffer and filtered there
		// before being copied back, so the filters run on freshly painted pixels instead of on the
		// already filtered image. In every other case only the invalid area is cleared and
		// repainted in place before the filters run.
		if (this._filters._get_length() != 0 && !createdCache) {
			Buffer newBitmapCacheSurface = Buffer.createSubBitmapCache(this._bitmapCache, this);
			newBitmapCacheSurface.beginUpdate();
			newBitmapCacheSurface.transform(newBitmapCacheSurface.baseTransform);
			this._paintOutlineEffectsAndContent(newBitmapCacheSurface, null);
			newBitmapCacheSurface.endUpdate();
			this._applyFilters(newBitmapCacheSurface);
			Buffer.copySubBitmapCache(this._bitmapCache, newBitmapCacheSurface);
		} else {
			this._bitmapCache.clearInvalidArea();
			this._bitmapCache.beginUpdate();
			this._bitmapCache.clipInvalidArea();
			this._bitmapCache.transform(this._bitmapCache.baseTransform);
			this._paintOutlineEffectsAndContent(this._bitmapCache, this._bitmapCache.invalidArea);
			this._bitmapCache.endUpdate();
			this._applyFilters(this._bitmapCache);
		}
		// Marks the cache as up to date until the next invalidation sets an area.
		this._bitmapCache.invalidArea = null;
	}

	private void _createBitmapCache(Buffer graphicsSurface) {
		this._bitmapCache = Buffer.createBitmapCache(graphicsSurface, this);
	}

	private void _applyFilters(Buffer graphicsSurface) {
		if (this._filters._get_length() == 0)
			return;
		for (int i = 0; i < this._filters._get_length(); i++)
			this._filters._get(i)._apply(graphicsSurface);
	}

	/**
	 * Reads the cached local point for the id; if it is absent, derives it from the parent and
	 * reads again, since the derivation may have created the map. Returns null when no point can
	 * be derived.
	 */
	public Point getTouchPoint(int touchID) {
		Point touchPoint = null;
		if (this._touchPoints != null)
			touchPoint = this._touchPoints.get(touchID);
		if (touchPoint == null)
			this._createTouchPoint(touchID);
		if (this._touchPoints != null)
			touchPoint = this._touchPoints.get(touchID);
		return touchPoint;
	}

	public double getTouchX(int touchID) {
		Point touchPoint = this.getTouchPoint(touchID);
		return touchPoint == null ? Double.NaN : touchPoint.x;
	}

	public double getTouchY(int touchID) {
		Point touchPoint = this.getTouchPoint(touchID);
		return touchPoint == null ? Double.NaN : touchPoint.y;
	}

	public void setIndexInParent(int index) {
		if (this._parent == null)
			return;
		this._parent.setChildIndex(this, index);
	}

	/**
	 * The front is the last child index and the back is index 0; without a parent these do
	 * nothing.
	 */
	public void moveToFront() {
		if (this._parent == null)
			return;
		this._parent.setChildIndex(this, this._parent._get_noOfChildren() - 1);
	}

	public void moveToBack() {
		if (this._parent == null)
			return;
		this._parent.setChildIndex(this, 0);
	}

	/**
	 * Finds the nearest object that is both this object or one of its ancestors and the target or
	 * one of the target's ancestors; if there is none, both walks run to the root. The result maps
	 * this object's coordinates up to that common level through each matrix, then down to the
	 * target through inverses. For two siblings it is this object's matrix followed by the
	 * target's inverse.
	 */
	public Matrix getTransform(DisplayObject targetCoordinateSpace) {
		DisplayObject commonParent = null;
		for (DisplayObject commonParentCandidate = targetCoordinateSpace; commonParentCandidate != null; commonParentCandidate = commonParentCandidate._parent) {
			for (DisplayObject parent = this; parent != null; parent = parent._parent) {
				if (parent == commonParentCandidate) {
					commonParent = parent;
					break;
				}
			}
			if (commonParent != null)
				break;
		}

		Matrix uncommonParentsMatrix = new Matrix();
		// Inverses are collected from the target upward; a level without an inverse on this side
		// makes the mapping impossible, and null is returned.
		for (DisplayObject parent = targetCoordinateSpace; parent != commonParent; parent = parent._parent) {
			if (parent._get_matrixInverse() == null)
				return null;
			uncommonParentsMatrix.concatenate(parent._get_matrixInverse());
		}

		Matrix transformMatrix = new Matrix();
		for (DisplayObject parent = this; parent != commonParent; parent = parent._parent)
			transformMatrix.preConcatenate(parent._get_matrix());

		transformMatrix.preConcatenate(uncommonParentsMatrix);
		return transformMatrix;
	}

	/**
	 * Cached local bounds under the identity transform, so this object's own position, scale and
	 * rotation are not included.
	 */
	public Rectangle getBounds() {
		if (this._bounds != null)
			return this._bounds;

		this._bounds = this.getTransformedBounds(new Matrix());
		return this._bounds;
	}

	public Rectangle getBounds(DisplayObject targetCoordinateSpace) {
		Matrix transform = this.getTransform(targetCoordinateSpace);
		if (transform == null)
			return null;
		return this.getTransformedBounds(transform);
	}

	public Rectangle getTransformedBounds(Matrix transform) {
		Path outline = this._getOutline();
		if (outline == null)
			return null;

		return outline.getBounds(transform);
	}

	/**
	 * Each object's bounds are compared in the other's space, and both tests must pass. This
	 * rejects cases where one box overlaps only the looser bounding box of the other after
	 * rotation.
	 */
	public boolean hitTestBox(DisplayObject target) {
		if (!Rectangle.checkIntersects(this.getBounds(), target.getBounds(this)))
			return false;

		if (!Rectangle.checkIntersects(this.getBounds(target), target.getBounds()))
			return false;

		return true;
	}

	/**
	 * x and y are in this object's local space. When the point cannot be mapped into the mask's
	 * space the mask is skipped, and only the object's own shape decides.
	 */
	public boolean hitTestPoint(double x, double y) {
		DisplayObject mask = this._get_mask();
		if (mask != null) {
			Point maskLocalPoint = this.localToTarget(new Point(x, y), mask);
			if (maskLocalPoint != null && !mask.hitTestPoint(maskLocalPoint.x, maskLocalPoint.y))
				return false;
		}

		return this._hitTestPointDisregardMask(x, y);
	}

	public boolean hitTestGlobalPoint(double x, double y) {
		Point localPoint = this.globalToLocal(new Point(x, y));
		if (localPoint == null)
			return false;

		return this.hitTestPoint(localPoint.x, localPoint.y);
	}

	/**
	 * Applies each matrix from this object up to and including the root.
	 */
	public Point localToGlobal(Point point) {
		Point globalPoint = point;
		for (DisplayObject displayObject = this; displayObject != null; displayObject = displayObject._parent)
			globalPoint = displayObject._get_matrix().transform(globalPoint);

		return globalPoint;
	}

	/**
	 * Composes inverses from this object upward; returns null when any level has no inverse, which
	 * hit testing treats as a miss.
	 */
	public Point globalToLocal(Point point) {
		Matrix matrixInverse = null;
		for (DisplayObject displayObject = this; displayObject != null; displayObject = displayObject._parent) {
			if (displayObject._get_matrixInverse() == null)
				return null;
			if (matrixInverse == null)
				matrixInverse = displayObject._get_matrixInverse().clone();
			else
				matrixInverse.concatenate(displayObject._get_matrixInverse());
		}

		return matrixInverse.transform(point);
	}

	public Point localToTarget(Point point, DisplayObject target) {
		Matrix transform = this.getTransform(target);
		if (transform == null)
			return null;

		return transform.transform(point);
	}

	public void paint(BitmapData bitmap) {
		this.paint(bitmap, null);
	}

	/**
	 * Paints this object, with its own transform, into a bitmap, creating the native bitmap if it
	 * does not exist. An optional matrix is applied first. No invalid area is passed, so painting
	 * only requires the bounds to be non-empty.
	 */
	public void paint(BitmapData bitmap, Matrix matrix) {
		bririvia.platform.graphics.Bitmap nativeBitmap = bitmap._getBitmap();
		if (nativeBitmap == null)
			nativeBitmap = bitmap._createBitmap();

		Buffer graphicsSurface = new Buffer(nativeBitmap);
		graphicsSurface.beginUpdate();
		graphicsSurface.save();

		if (matrix != null)
			graphicsSurface.transform(matrix);

		this._paint(graphicsSurface);

		graphicsSurface.restore();
		graphicsSurface.endUpdate();
	}

	public double getTime() {
		return this._time;
	}

	/**
	 * Moves the clock directly, without scale or pause, and runs sounds, animation and completion
	 * events for the difference; returns the time before the change.
	 */
	public double setTime(double time) throws Exception {
		double currentTime = this._time;
		this._timePassedDisregardScale(time - this._time);
		return currentTime;
	}

	public double getTimeScale() {
		return this._timeScale;
	}

	/**
	 * Returns the previous scale; the new one applies from the next _timePassed.
	 */
	public double setTimeScale(double timeScale) {
		double currentTimeScale = this._timeScale;
		this._timeScale = timeScale;
		return currentTimeScale;
	}

	/**
	 * pause and unpause return whether the state actually changed, so a second pause returns
	 * false.
	 */
	public boolean pause() {
		if (this._paused)
			return false;
		this._paused = true;
		return true;
	}

	public boolean unpause() {
		if (!this._paused)
			return false;
		this._paused = false;
		return true;
	}

	public int startTimer(Function function, double period) {
		return this.startTimer(function, period, 1);
	}

	public int startTimer(Function function, double period, int repeatCount) {
		return this.startTimer(function, period, repeatCount, 0);
	}

	/**
	 * The id is the new list size, so ids start at 1 and are never reused: after two timers,
	 * stopping id 1 and starting another gives id 3. The timer receives the current clock reading
	 * as its start.
	 */
	public int startTimer(Function function, double period, int repeatCount, double delay) {
		this._timers.add(new Timer(this._timers.size() + 1, this._time, function, period, repeatCount, delay));
		return this._timers.size();
	}

	/**
	 * Ids outside 1..size are ignored; stopping nulls the slot.
	 */
	public void stopTimer(int timerID) {
		if (timerID <= 0)
			return;
		if (timerID > this._timers.size())
			return;
		this._timers.set(timerID - 1, null);
	}

	public void stopAllTimers() {
		this.stopAllTimers(false);
	}

	/**
	 * Nulls every slot; the list keeps its length, so ids handed out later keep counting up.
	 */
	public void stopAllTimers(boolean repeatOnly) {
		for (int i = 0; i < this._timers.size(); i++) {
			this._timers.set(i, null);
		}
	}

	public boolean getTimerIsRunning(int timerID) {
		if (timerID <= 0)
			return false;
		if (timerID > this._timers.size())
			return false;
		return this._timers.get(timerID - 1) != null;
	}

	public void startDrag() {
		this.startDrag(null, null);
	}

	public void startDrag(Point lockPoint) {
		this.startDrag(lockPoint, null);
	}

	/**
	 * The grab offset is measured in global space from the object's origin to the pointer or, with
	 * a lock point, to that local point's global position, so the lock point sits under the
	 * pointer; lock point (0, 0) gives offset 0 and places the origin on the pointer. When either
	 * point is unknown the offset is NaN, and _updateXYForDrag will not move the object.
	 */
	public void startDrag(Point lockPoint, Rectangle bounds) {
		this._dragBounds = bounds;
		this._dragTouchID = -1;

		Point origin = this.localToGlobal(new Point(0, 0));
		Point dragMousePoint;
		if (lockPoint == null)
			dragMousePoint = Screen._get_screen()._get_mousePoint();
		else
			dragMousePoint = this.localToGlobal(lockPoint);

		if (origin != null && dragMousePoint != null) {
			this._dragMouseX = dragMousePoint.x - origin.x;
			this._dragMouseY = dragMousePoint.y - origin.y;
		} else {
			this._dragMouseX = Double.NaN;
			this._dragMouseY = Double.NaN;
		}

		this._startDragX = this._x;
		this._startDragY = this._y;

		// The position is updated at once, then tracking passes from Touch to Mouse. Event 7 is
		// always fired, and event 8 only if the object moved; listener exceptions are swallowed so
		// the drag still starts.
		this._updateXYForDrag();

		Touch._stopDrag(this);
		Mouse._startDrag(this);
		this._isDragging = true;

		try {
			this._eventListenerInfo.fireEvent(new DisplayObjectEvent(7));
		} catch (Exception ex) {
		}

		if (this._x != this._startDragX || this._y != this._startDragY) {
			try {
				this._eventListenerInfo.fireEvent(new DisplayObjectEvent(8));
			} catch (Exception ex) {
			}
		}
	}

	public void startDragByTouch(int touchID) {
		this.startDragByTouch(touchID, null, null);
	}

	public void startDragByTouch(int touchID, Point lockPoint) {
		this.startDragByTouch(touchID, lockPoint, null);
	}

	/**
	 * Touch variant of startDrag: the offset uses the screen's point for this touch id, and
	 * tracking passes from Mouse to Touch.
	 */
	public void startDragByTouch(int touchID, Point lockPoint, Rectangle bounds) {
		this._dragBounds = bounds;
		this._dragTouchID = touchID;

		Point origin = this.localToGlobal(new Point(0, 0));
		Point dragTouchPoint;
		if (lockPoint == null)
			dragTouchPoint = Screen._get_screen().getTouchPoint(touchID);
		else
			dragTouchPoint = this.localToGlobal(lockPoint);

		if (origin != null && dragTouchPoint != null) {
			this._dragMouseX = dragTouchPoint.x - origin.x;
			this._dragMouseY = dragTouchPoint.y - origin.y;
		} else {
			this._dragMouseX = Double.NaN;
			this._dragMouseY = Double.NaN;
		}

		this._startDragX = this._x;
		this._startDragY = this._y;

		this._updateXYForDrag();

		Mouse._stopDrag(this);
		Touch._startDrag(this);
		this._isDragging = true;

		try {
			this._eventListenerInfo.fireEvent(new DisplayObjectEvent(7));
		} catch (Exception ex) {
		}

		if (this._x != this._startDragX || this._y != this._startDragY) {
			try {
				this._eventListenerInfo.fireEvent(new DisplayObjectEvent(8));
			} catch (Exception ex) {
			}
		}
	}

	public void stopDrag() {
		this.stopDrag(false);
	}

	/**
	 * Acts only while dragging. With returnToStart set, the position is restored before tracking
	 * stops, then event 9 is fired with listener exceptions swallowed.
	 */
	public void stopDrag(boolean returnToStart) {
		if (!this._isDragging)
			return;

		if (returnToStart)
			this.returnToStartDragPosition();

		Mouse._stopDrag(this);
		Touch._stopDrag(this);
		this._isDragging = false;

		try {
			this._eventListenerInfo.fireEvent(new DisplayObjectEvent(9));
		} catch (Exception ex) {
		}

	}

	public void returnToStartDragPosition() {
		this._set_x(this._startDragX);
		this._set_y(this._startDragY);
	}

	public boolean getIsDragging() {
		return this._isDragging;
	}

	public void setDragDropControl() {
		this.setDragDropControl(null, null);
	}

	public void setDragDropControl(Point lockPoint) {
		this.setDragDropControl(lockPoint, null);
	}

	public void setDragDropControl(Point lockPoint, Rectangle bounds) {
		this._isDragDropControlSet = true;
		this._dragDropControlLockPoint = lockPoint;
		this._dragDropControlBounds = bounds;
	}

	public void unsetDragDropControl() {
		this.unsetDragDropControl(true, false);
	}

	public void unsetDragDropControl(boolean whenDragging) {
		this.unsetDragDropControl(whenDragging, false);
	}

	/**
	 * The one-argument form passes its flag as evenWhenDragging; when it is false, a running drag
	 * keeps the control set. The stop goes through stopDrag, which does nothing if no drag is
	 * running.
	 */
	public void unsetDragDropControl(boolean evenWhenDragging, boolean returnToStart) {
		if (!this._isDragDropControlSet)
			return;
		if (this._isDragging && !evenWhenDragging)
			return;
		this._isDragDropControlSet = false;
		this.stopDrag(returnToStart);
	}

	/**
	 * Resets the start time to the current clock reading and reapplies the animation at time 0.
	 */
	public void restartAnimation() throws Exception {
		if (this._animation == null)
			return;
		this._animationStartTime = this.getTime();
		this._animation.setTime(0);
		this._animation.updateDisplayObject(this);
	}

	/**
	 * Zero without LEFT or RIGHT. The flip is on when the stored language equals Dictionary's
	 * default language, and it swaps the sides: LEFT without flip, or RIGHT with flip, gives
	 * -extraLeft, and every other case gives extraRight. With both LEFT and RIGHT set, LEFT wins
	 * unless the flip is on.
	 */
	public double _getXOffsetDueToScreenAdjust() {
		if ((this._screenAdjust & (SCREENADJUST_LEFT | SCREENADJUST_RIGHT)) == 0)
			return 0;

		boolean flip = this._screenAdjustFlipLeftRightDictionaryLanguage != null && this._screenAdjustFlipLeftRightDictionaryLanguage.equals(Dictionary.getDefaultLanguage());
		return (((this._screenAdjust & SCREENADJUST_LEFT) != 0) != flip) ? (-Screen._get_screen().getScreenExtraLeft()) : Screen._get_screen().getScreenExtraRight();
	}

	/**
	 * TOP takes priority over BOTTOM, and there is no language flip on this axis.
	 */
	public double _getYOffsetDueToScreenAdjust() {
		if ((this._screenAdjust & SCREENADJUST_TOP) != 0)
			return -Screen._get_screen().getScreenExtraTop();
		else if ((this._screenAdjust & SCREENADJUST_BOTTOM) != 0)
			return Screen._get_screen().getScreenExtraBottom();
		else
			return 0;
	}

	/**
	 * SCALEMAX makes each axis use the larger factor; horizontal 1.25 and vertical 1.1 give 1.25
	 * on both axes.
	 */
	public double _getScaleXScaleDueToScreenAdjust() {
		double scale = this._getScreenAdjustScaleXBeforeScaleMax();
		if ((this._screenAdjust & SCREENADJUST_SCALEMAX) != 0)
			scale = Math.max(scale, this._getScreenAdjustScaleYBeforeScaleMax());
		return scale;
	}

	public double _getScaleYScaleDueToScreenAdjust() {
		double scale = this._getScreenAdjustScaleYBeforeScaleMax();
		if ((this._screenAdjust & SCREENADJUST_SCALEMAX) != 0)
			scale = Math.max(scale, this._getScreenAdjustScaleXBeforeScaleMax());
		return scale;
	}

	/**
	 * SCALEX stretches by the whole extra width: width 800 with margins of 100 and 100 gives 1000
	 * / 800 = 1.25. SCALELEFT compares the distance from the real left edge with the baseline
	 * distance: baseline 200, current x 200 and an extra left margin of 40 give 240 / 200 = 1.2.
	 * SCALELEFT needs a positive baseline, and SCALERIGHT needs a baseline less than the screen
	 * width. The checks run in this order; if none applies the factor is 1.
	 */
	private double _getScreenAdjustScaleXBeforeScaleMax() {
		Screen screen = Screen._get_screen();
		if ((this._screenAdjust & SCREENADJUST_SCALEX) != 0)
			return (screen.getScreenExtraLeft() + screen.getScreenExtraRight() + screen.getScreenWidth()) / screen.getScreenWidth();
		if ((this._screenAdjust & SCREENADJUST_SCALELEFT) != 0 && this._xBeforeScreenAdjust > 0)
			return (screen.getScreenExtraLeft() + this._get_x()) / this._xBeforeScreenAdjust;
		if ((this._screenAdjust & SCREENADJUST_SCALERIGHT) != 0 && this._xBeforeScreenAdjust < screen.getScreenWidth())
			return (screen.getScreenExtraRight() + (screen.getScreenWidth() - this._get_x())) / (screen.getScreenWidth() - this._xBeforeScreenAdjust);
		return 1;
	}

	/**
	 * Vertical counterpart, with the checks in the same order.
	 */
	private double _getScreenAdjustScaleYBeforeScaleMax() {
		Screen screen = Screen._get_screen();
		if ((this._screenAdjust & SCREENADJUST_SCALEY) != 0)
			return (screen.getScreenExtraTop() + screen.getScreenExtraBottom() + screen.getScreenHeight()) / screen.getScreenHeight();
		else if ((this._screenAdjust & SCREENADJUST_SCALETOP) != 0 && this._yBeforeScreenAdjust > 0)
			return (screen.getScreenExtraTop() + this._get_y()) / this._yBeforeScreenAdjust;
		else if ((this._screenAdjust & SCREENADJUST_SCALEBOTTOM) != 0 && this._yBeforeScreenAdjust < screen.getScreenHeight())
			return (screen.getScreenExtraBottom() + (screen.getScreenHeight() - this._get_y())) / (screen.getScreenHeight() - this._yBeforeScreenAdjust);
		else
			return 1;
	}

	/**
	 * Consumes the static pending attributes and clears the slot, so a pending set is used by at
	 * most one object; any missing attribute falls back to a default.
	 */
	protected void _initializeVariables() {
		DisplayObjectAttributes attributes = DisplayObjectAttributes.currentDisplayObjectAttributes;
		DisplayObjectAttributes.currentDisplayObjectAttributes = null;

		this._nxName = attributes == null ? null : attributes.nxName;
		this._nxSprite = attributes == null ? null : attributes.nxSprite;

		this._x = attributes == null ? 0 : attributes.getInitialX();
		this._y = attributes == null ? 0 : attributes.getInitialY();
		this._scaleX = attributes == null ? 1 : attributes.getInitialScaleX();
		this._scaleY = attributes == null ? 1 : attributes.getInitialScaleY();
		this._rotation = attributes == null ? 0 : attributes.getInitialRotation();
		// Initial angles are normalised the same way as in the setters and written straight to the
		// fields, without invalidation, since the object has no parent yet.
		while (this._rotation >= 180)
			this._rotation -= 360;
		while (this._rotation < -180)
			this._rotation += 360;
		this._rotationRadians = this._rotation * Math.PI / 180;
		this._skew = attributes == null ? 0 : attributes.getInitialSkew();
		while (this._skew >= 180)
			this._skew -= 360;
		while (this._skew < -180)
			this._skew += 360;
		this._skewRadians = this._skew * Math.PI / 180;
		this._alpha = attributes == null || attributes.colorEffect == null ? 1 : attributes.colorEffect.alphaRatio;
		this._visible = attributes == null ? true : attributes.getInitialVisible();
		this._mousePoint = null;
		this._mouseEnabled = attributes == null ? true : attributes.getInitialMouseEnabled();
		this._mouseCursor = 1;
		this._touchPoints = null;
		this._keyboardEnabled = true;
		// The mask records this object before this object's own lists exist; only the mask's list
		// is touched here.
		this._mask = attributes == null ? null : attributes.mask;
		if (this._mask != null)
			this._mask.addMaskedDisplayObject(this);
		this._maskedDisplayObjects = new ArrayList<DisplayObject>();
		this._parent = null;
		this._mirrors = new ArrayList<Mirror>();
		this._matrix = null;
		this._matrixInverse = null;
		this._concatenatedMatrix = null;
		this._concatenatedMatrixInverse = null;
		this._bounds = null;
		this._colorEffect = attributes == null || attributes.colorEffect == null ? new ColorEffect() : attributes.colorEffect;
		this._filters = GraphicsManager.getFiltersDisabled() || attributes == null || attributes.filters == null ? new Array<Filter>() : attributes.filters;
		this._outlineEffects = attributes == null || attributes.outlineEffects == null ? new Array<OutlineEffect>() : attributes.outlineEffects;
		this._cacheAsBitmap = attributes == null ? false : attributes.getInitialCacheAsBitmap();
		this._cacheAsBitmapDelayed = attributes == null ? false : attributes.getInitialCacheAsBitmapDelayed();
		this._screenAdjust = attributes == null ? SCREENADJUST_NONE : attributes.getInitialScreenAdjust();
		this._screenAdjustFlipLeftRightDictionaryLanguage = attributes == null ? null : attributes.getInitialScreenAdjustFlipLeftRightDictionaryLanguage();

		// Attribute values count as baselines, and the screen-adjust offsets and factors are
		// applied on top; an initial x of 100 with LEFT and a left margin of 40 starts at 60.
		this._xBeforeScreenAdjust = this._x;
		this._yBeforeScreenAdjust = this._y;
		this._scaleXBeforeScreenAdjust = this._scaleX;
		this._scaleYBeforeScreenAdjust = this._scaleY;
		this._x += this._getXOffsetDueToScreenAdjust();
		this._y += this._getYOffsetDueToScreenAdjust();
		this._scaleX *= this._getScaleXScaleDueToScreenAdjust();
		this._scaleY *= this._getScaleYScaleDueToScreenAdjust();

		this._outline = null;
		this._bitmapBounds = null;
		this._bitmapBoundsDisregardMask = null;
		this._bitmapBoundsDisregardMaskFilters = null;
		this._bitmapBoundsUsingTransform = null;
		this._bitmapBoundsUsingFilterScale = Double.NaN;

		// Starts with a pending flush, so the first _invalidateScreenIfNeeded reports the object's
		// area and refreshes its bitmap cache.
		this._invalidateScreenNeeded = true;
		this._invalidateScreenUpdateBitmapCacheNeeded = true;
		this._bitmapCache = null;
		this._eventListenerInfo = new EventListenerInfo(this);

		this._isAddedToScreen = false;

		this._time = 0;
		this._timeScale = attributes == null ? 1 : attributes.getInitialTimeScale();
		this._paused = false;

		this._timers = new ArrayList<Timer>();

		this._playDelayedSounds = null;
		this._playDelayedSoundPlayTimes = null;

		// The animation is attached last because _set_animation reads the clock initialised just
		// above; Sprite instances do not attach it here.
		if (!(this instanceof Sprite))
			this._set_animation(attributes == null ? null : attributes.animation);
	}

	/**
	 * Also consumes the pending attributes, even when they are not applied. Only attributes marked
	 * as defined are applied, through the setters, so invalidation and notifications run. x, y and
	 * the scales get the current screen-adjust offset or factor added, so the setters store the
	 * attribute values as baselines.
	 */
	public void _reinitializeVariables(boolean isAttributeBasedInitialization) {
		DisplayObjectAttributes attributes = DisplayObjectAttributes.currentDisplayObjectAttributes;
		DisplayObjectAttributes.currentDisplayObjectAttributes = null;

		if (!isAttributeBasedInitialization)
			return;
		if (attributes == null)
			return;

		if (attributes.getXIsDefined())
			this._set_x(attributes.x + this._getXOffsetDueToScreenAdjust());
		if (attributes.getYIsDefined())
			this._set_y(attributes.y + this._getYOffsetDueToScreenAdjust());
		if (attributes.getScaleXIsDefined())
			this._set_scaleX(attributes.scaleX * this._getScaleXScaleDueToScreenAdjust());
		if (attributes.getScaleYIsDefined())
			this._set_scaleY(attributes.scaleY * this._getScaleYScaleDueToScreenAdjust());
		if (attributes.getRotationIsDefined())
			this._set_rotation(attributes.rotation);
		if (attributes.getSkewIsDefined())
			this._set_skew(attributes.skew);
		if (attributes.getVisibleIsDefined())
			this._set_visible(attributes.visible);
		if (attributes.getMouseEnabledIsDefined())
			this._set_mouseEnabled(attributes.mouseEnabled);
		// The mask is set unconditionally, so attributes without a mask remove any current one.
		this._set_mask(attributes.mask);
		if (attributes.colorEffect != null)
			this._set_colorEffect(attributes.colorEffect);
		if (attributes.filters != null)
			this._set_filters(attributes.filters);
		if (attributes.outlineEffects != null)
			this._set_outlineEffects(attributes.outlineEffects);
		if (attributes.getCacheAsBitmapIsDefined())
			this._set_cacheAsBitmap(attributes.cacheAsBitmap);
		if (attributes.getCacheAsBitmapDelayedIsDefined())
			this._set_cacheAsBitmapDelayed(attributes.cacheAsBitmapDelayed);
		// Screen adjustment is applied after position and scale, so newly set flags shift the
		// object from the baselines just written.
		if (attributes.getScreenAdjustIsDefined())
			this._set_screenAdjust(attributes.screenAdjust);
		if (attributes.getScreenAdjustFlipLeftRightDictionaryLanguageIsDefined())
			this._set_screenAdjustFlipLeftRightDictionaryLanguage(attributes.screenAdjustFlipLeftRightDictionaryLanguage);

		if (attributes.getTimeScaleIsDefined())
			this.setTimeScale(attributes.timeScale);
		if (attributes.animation != null)
			this._set_animation(attributes.animation);
	}
}
