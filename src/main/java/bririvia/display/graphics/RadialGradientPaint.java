/*
 * Describes a radial gradient by center, radius and focus, with fractions paired to colours.
 */
package bririvia.display.graphics;

import bririvia.math.Matrix;
import bririvia.math.Point;

public class RadialGradientPaint extends Paint
{
	public Point center;
	public double radius;
	public Point focus;
	public double[] fractions;
	public int[] colours;
	public Matrix transform;
	public RadialGradientPaint(Point center, double radius, Point focus, double[] fractions, int[] colours, Matrix transform)
	{
		super(Paint.TYPE_RADIALGRADIENT);
		// A null focus falls back to the same center Point object, and a null transform becomes
		// the identity matrix.
		if (focus == null)
		{
			focus = center;
		}
		if (transform == null)
		{
			transform = new Matrix();
		}
		this.center = center;
		this.radius = radius;
		this.focus = focus;
		this.fractions = fractions;
		this.colours = colours;
		this.transform = transform;
	}
}
