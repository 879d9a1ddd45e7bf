/*
 * Holds line-drawing settings as public fields: thickness, integer cap and join codes, miter
 * limit, and an optional dash array with its phase; the four-argument constructor passes a null
 * dash and phase 0.
 */
package bririvia.display.graphics;

public class Stroke {
    public double thickness;
    public int cap;
    public int join;
    public double miterLimit;
    public double[] dash;
    public double dashPhase;
    
    public Stroke (double thickness, int cap, int join, double miterLimit) {
        this(thickness, cap, join, miterLimit, null, 0);
    }
    public Stroke (double thickness, int cap, int join, double miterLimit, double[] dash, double dashPhase) {
        this.thickness = thickness;
        this.cap = cap;
        this.join = join;
        this.miterLimit = miterLimit;
        this.dash = dash;
        this.dashPhase = dashPhase;
    }
}
