/*
 * Describes an outline drawn around an object: color, expansion, an offset given by angle and
 * distance, and whether the object itself is hidden. The constructor turns the angle in degrees
 * and the distance into X and Y offsets. The margin methods give the pixel padding needed at a
 * scale, and the static helpers take the largest padding over a list. Every side gets the same
 * padding because the offset direction is not taken into account.
 */
package bririvia.display;

import java.util.List;

public class OutlineEffect {

    public int _color;
    public double _expand;
    public double _angle;
    public double _distance;
    public boolean _isHideObject;

    public double _distanceX;
    public double _distanceY;

    public OutlineEffect() {
        // The shorter constructors chain down to the full one, with expand, angle and distance set
        // to 0 and isHideObject set to false.
        this(0xFF000000);
    }

    public OutlineEffect(int color) {
        this(color, 0.0);
    }

    public OutlineEffect(int color, double expand) {
        this(color, expand, 0.0);
    }

    public OutlineEffect(int color, double expand, double angle) {
        this(color, expand, angle, 0.0);
    }

    public OutlineEffect(int color, double expand, double angle, double distance) {
        this(color, expand, angle, distance, false);
    }

    public OutlineEffect(
        int color,
        double expand,
        double angle,
        double distance,
        boolean isHideObject
    ) {
        this._color = color;
        this._expand = expand;
        this._angle = angle;
        this._distance = distance;
        this._isHideObject = isHideObject;

        // Example: angle 90 and distance 4 give _distanceX ≈ 0 (cos of π/2 is a tiny nonzero
        // double) and _distanceY = 4.
        this._distanceX = Math.cos(_angle * Math.PI / 180.0) * _distance;
        this._distanceY = Math.sin(_angle * Math.PI / 180.0) * _distance;
    }

    public int _getResultExtraLeft(double scale) {
        // Example: expand 2, distance 3 and scale 1.5 give ceil(7.5) = 8, plus 1 = 9. The matching
        // affected-by margin is 8, so the result margin is always one pixel larger.
        return (int) Math.ceil((_expand + _distance) * scale) + 1;
    }

    public int _getResultExtraTop(double scale) {
        return (int) Math.ceil((_expand + _distance) * scale) + 1;
    }

    public int _getResultExtraRight(double scale) {
        return (int) Math.ceil((_expand + _distance) * scale) + 1;
    }

    public int _getResultExtraBottom(double scale) {
        return (int) Math.ceil((_expand + _distance) * scale) + 1;
    }

    public int _getAffectedByExtraLeft(double scale) {
        // Same as the result margin without the extra pixel.
        return (int) Math.ceil((_expand + _distance) * scale);
    }

    public int _getAffectedByExtraTop(double scale) {
        return (int) Math.ceil((_expand + _distance) * scale);
    }

    public int _getAffectedByExtraRight(double scale) {
        return (int) Math.ceil((_expand + _distance) * scale);
    }

    public int _getAffectedByExtraBottom(double scale) {
        return (int) Math.ceil((_expand + _distance) * scale);
    }

    /**
     * Compares doubles exactly and skips the derived _distanceX/_distanceY. As an overload it does
     * not replace equals(Object), so collections still compare by identity.
     */
    public boolean equals(OutlineEffect effect) {
        if (_color != effect._color) { return false; }
        if (_expand != effect._expand) { return false; }
        if (_angle != effect._angle) { return false; }
        if (_distance != effect._distance) { return false; }
        if (_isHideObject != effect._isHideObject) { return false; }
        return true;
    }

    public static int _getOutlineEffectsResultExtraLeft(List<OutlineEffect> outlineEffects, double scale) {
        // Starts at 0, so an empty list gives 0 and a negative margin never wins.
        int ret = 0;
        for (OutlineEffect outlineEffect : outlineEffects) {
            int extra = outlineEffect._getResultExtraLeft(scale);
            if (extra > ret) {
                ret = extra;
            }
        }
        return ret;
    }

    public static int _getOutlineEffectsResultExtraTop(List<OutlineEffect> outlineEffects, double scale) {
        int ret = 0;
        for (OutlineEffect outlineEffect : outlineEffects) {
            int extra = outlineEffect._getResultExtraTop(scale);
            if (extra > ret) {
                ret = extra;
            }
        }
        return ret;
    }

    public static int _getOutlineEffectsResultExtraRight(List<OutlineEffect> outlineEffects, double scale) {
        int ret = 0;
        for (OutlineEffect outlineEffect : outlineEffects) {
            int extra = outlineEffect._getResultExtraRight(scale);
            if (extra > ret) {
                ret = extra;
            }
        }
        return ret;
    }

    public static int _getOutlineEffectsResultExtraBottom(List<OutlineEffect> outlineEffects, double scale) {
        int ret = 0;
        for (OutlineEffect outlineEffect : outlineEffects) {
            int extra = outlineEffect._getResultExtraBottom(scale);
            if (extra > ret) {
                ret = extra;
            }
        }
        return ret;
    }
}
