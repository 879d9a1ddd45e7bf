/*
 * Fills with one color through Filters.applySolidFill. Two filters are equal when their color ints
 * match.
 */
package bririvia.display;

import bririvia.display.graphics.Buffer;
import bririvia.platform.graphics.Filters;

public class SolidFillFilter extends Filter {

    public int _color;

    public SolidFillFilter(int color) {
        super(1);

        this._color = color;
    }

    @Override
    public void _apply(Buffer buffer) {
        Filters.applySolidFill(buffer, this);
    }

    public boolean equals(SolidFillFilter filter) {
        return _color == filter._color;
    }
}
