/*
 * Holds the parameters of a radial gradient fill: center, radius, colors, optional ratios, focus
 * and transform. Painting is delegated to Filters.applyRadialFill. The shorter constructors leave
 * ratios, focus and transform null. Equality compares every parameter, element by element for the
 * arrays.
 */
package bririvia.display;

import bririvia.core.Array;
import bririvia.display.graphics.Buffer;
import bririvia.math.Matrix;
import bririvia.math.Point;
import bririvia.platform.graphics.Filters;

public class RadialFillFilter extends Filter {

    public Point _center;
    public double _radius;
    public Array<Integer> _colors;
    public Array<Double> _ratios;
    public Point _focus;
    public Matrix _transform;

    public RadialFillFilter(Point center, double radius, Array<Integer> colors) {
        this(center, radius, colors, null, null, null);
    }

    public RadialFillFilter(Point center, double radius, Array<Integer> colors, Array<Double> ratios) {
        this(center, radius, colors, ratios, null, null);
    }

    public RadialFillFilter(Point center, double radius, Array<Integer> colors, Array<Double> ratios, Point focus) {
        this(center, radius, colors, ratios, focus, null);
    }

    public RadialFillFilter(Point center, double radius, Array<Integer> colors, Array<Double> ratios, Point focus, Matrix transform) {
        super(3);

        this._center = center;
        this._radius = radius;
        this._colors = colors;
        this._ratios = ratios;
        this._focus = focus;
        this._transform = transform;
    }

    @Override
    public void _apply(Buffer buffer) {
        Filters.applyRadialFill(buffer, this);
    }

    /**
     * Overload of equals. Ratios, focus and transform may be null on either filter; null matches
     * only null.
     */
    public boolean equals(RadialFillFilter filter) {

        if (!_center.equals(filter._center)) { return false; }
        if (_radius != filter._radius) { return false; }

        // Colors must match in length first. Then each entry is compared as an int, since != on
        // two Integer objects would compare references.
        if (_colors._get_length() != filter._colors._get_length()) { return false; }
        for (int i = 0; i < _colors._get_length(); i++) {
            if (_colors._get(i).intValue() != filter._colors._get(i).intValue()) { return false; }
        }

        if ((_ratios == null) != (filter._ratios == null)) { return false; }
        // Example: ratios [0.0, 1.0] and [0.0, 0.5, 1.0] fail here on length before any element is
        // read.
        if (_ratios != null && _ratios._get_length() != filter._ratios._get_length()) { return false; }
        for (int i = 0; _ratios != null && i < _ratios._get_length(); i++) {
            if (_ratios._get(i).doubleValue() != filter._ratios._get(i).doubleValue()) { return false; }
        }

        // The same reference, including both null, passes at once. Otherwise both must be non-null
        // and equal.
        if (_focus != filter._focus && (_focus == null || filter._focus == null || !_focus.equals(filter._focus))) { return false; }
        if (_transform != filter._transform && (_transform == null || filter._transform == null || !_transform.equals(filter._transform))) { return false; }
        return true;
    }
}
