/*
 * Holds the parameters of a shadow filter: blur, strength, color, an offset by angle and distance,
 * and inner, knockout and hide-object modes. The constructor clamps blur and strength and caches
 * the sine and cosine of the angle. Margin and painting calls pass this object to Filters.
 * Equality compares the stored parameters exactly.
 */
package bririvia.display;

import bririvia.display.graphics.Buffer;
import bririvia.platform.graphics.Filters;

public class ShadowFilter extends Filter {

    public double _blurX;
    public double _blurY;
    public double _strength;
    public int _color;
    public double _angle;
    public double _distance;
    public boolean _isInner;
    public boolean _isKnockout;
    public boolean _isHideObject;

    public double _sinAngle;
    public double _cosAngle;

    public ShadowFilter(double blurX, double blurY, double strength) {
        // The shorter constructors chain to the full one, with angle and distance 0 and every mode
        // flag false.
        this(blurX, blurY, strength, 0xFF000000, 0.0, 0.0, false, false, false);
    }

    public ShadowFilter(double blurX, double blurY, double strength, int color) {
        this(blurX, blurY, strength, color, 0.0, 0.0, false, false, false);
    }

    public ShadowFilter(double blurX, double blurY, double strength, int color, double angle) {
        this(blurX, blurY, strength, color, angle, 0.0, false, false, false);
    }

    public ShadowFilter(double blurX, double blurY, double strength, int color, double angle, double distance) {
        this(blurX, blurY, strength, color, angle, distance, false, false, false);
    }

    public ShadowFilter(double blurX, double blurY, double strength, int color, double angle, double distance, boolean isInner) {
        this(blurX, blurY, strength, color, angle, distance, isInner, false, false);
    }

    public ShadowFilter(double blurX, double blurY, double strength, int color, double angle, double distance, boolean isInner, boolean isKnockout) {
        this(blurX, blurY, strength, color, angle, distance, isInner, isKnockout, false);
    }

    public ShadowFilter(double blurX, double blurY, double strength, int color, double angle, double distance, boolean isInner, boolean isKnockout, boolean isHideObject) {
        super(5);

        // Blur is kept at least 1 and strength at least 0. For example, blurX 0.5 becomes 1.0 and
        // strength -2 becomes 0.0.
        this._blurX = blurX < 1.0 ? 1.0 : blurX;
        this._blurY = blurY < 1.0 ? 1.0 : blurY;
        this._strength = strength < 0.0 ? 0.0 : strength;
        this._color = color;
        this._angle = angle;
        this._distance = distance;
        this._isInner = isInner;
        this._isKnockout = isKnockout;
        this._isHideObject = isHideObject;

        // Angle is in degrees. Example: 45 gives sine and cosine ≈ 0.7071. equals compares the
        // angle, not these cached values.
        _sinAngle = Math.sin(_angle * Math.PI / 180.0);
        _cosAngle = Math.cos(_angle * Math.PI / 180.0);
    }

    @Override
    public int _getResultExtraLeft(double scale) {
        // Every margin method hands this filter and the scale to the matching Filters function.
        return Filters.getShadowResultExtraLeft(scale, this);
    }

    @Override
    public int _getResultExtraTop(double scale) {
        return Filters.getShadowResultExtraTop(scale, this);
    }

    @Override
    public int _getResultExtraRight(double scale) {
        return Filters.getShadowResultExtraRight(scale, this);
    }

    @Override
    public int _getResultExtraBottom(double scale) {
        return Filters.getShadowResultExtraBottom(scale, this);
    }

    @Override
    public int _getAffectedByExtraLeft(double scale) {
        return Filters.getShadowAffectedByExtraLeft(scale, this);
    }

    @Override
    public int _getAffectedByExtraTop(double scale) {
        return Filters.getShadowAffectedByExtraTop(scale, this);
    }

    @Override
    public int _getAffectedByExtraRight(double scale) {
        return Filters.getShadowAffectedByExtraRight(scale, this);
    }

    @Override
    public int _getAffectedByExtraBottom(double scale) {
        return Filters.getShadowAffectedByExtraBottom(scale, this);
    }

    @Override
    public void _apply(Buffer buffer) {
        Filters.applyShadow(buffer, this);
    }

    /**
     * Compares the clamped values, so two filters built with blurX 0.2 and 0.8 are equal. As an
     * overload, it does not replace equals(Object).
     */
    public boolean equals(ShadowFilter filter) {
        if (_blurX != filter._blurX) { return false; }
        if (_blurY != filter._blurY) { return false; }
        if (_strength != filter._strength) { return false; }
        if (_color != filter._color) { return false; }
        if (_angle != filter._angle) { return false; }
        if (_distance != filter._distance) { return false; }
        if (_isInner != filter._isInner) { return false; }
        if (_isKnockout != filter._isKnockout) { return false; }
        if (_isHideObject != filter._isHideObject) { return false; }
        return true;
    }
}
