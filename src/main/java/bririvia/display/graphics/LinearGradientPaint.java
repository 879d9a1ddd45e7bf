/*
 * Describes a linear gradient from a start point to an end point, with each fraction paired to a
 * colour and an optional transform.
 */
package bririvia.display.graphics;

import bririvia.math.Matrix;

public class LinearGradientPaint extends Paint
{
	public double startX;
	public double startY;
	public double endX;
	public double endY;
	public double[] fractions;
	public int[] colours;
	public Matrix transform;
	public LinearGradientPaint(double startX, double startY, double endX, double endY, double[] fractions, int[] colours)
	{
		this(startX, startY, endX, endY, fractions, colours, null);
	}
	public LinearGradientPaint(double startX, double startY, double endX, double endY, double[] fractions, int[] colours, Matrix transform)
	{
		super(Paint.TYPE_LINEARGRADIENT);
		// A null transform becomes a new identity Matrix, so the field is never null; the
		// fractions and colours arrays are stored without copying.
		if (transform == null)
		{
			transform = new Matrix();
		}
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.fractions = fractions;
		this.colours = colours;
		this.transform = transform;
	}
}
