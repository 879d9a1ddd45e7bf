/*
 * Holds a 2D affine transform whose fields map a point (x, y) to (a*x + c*y + tx, b*x + d*y + ty).
 * The shape methods build a small matrix and merge it in through concatenate, so this object is
 * changed in place. Points pass through transform, and createInverse gives a new matrix that
 * undoes the mapping, or null when none exists.
 */
package bririvia.math;

public class Matrix
{
	public double _a;
	public double _b;
	public double _c;
	public double _d;
	public double _tx;
	public double _ty;
	
	/**
	 * Arguments left out take identity values, so the no-argument form maps every point to itself.
	 */
	public Matrix()
	{
		this(1.0, 0.0, 0.0, 1.0, 0.0, 0.0);
	}
	
	public Matrix(double a)
	{
		this(a, 0.0, 0.0, 1.0, 0.0, 0.0);
	}
	
	public Matrix(double a, double b)
	{
		this(a, b, 0.0, 1.0, 0.0, 0.0);
	}
	
	public Matrix(double a, double b, double c)
	{
		this(a, b, c, 1.0, 0.0, 0.0);
	}
	
	public Matrix(double a, double b, double c, double d)
	{
		this(a, b, c, d, 0.0, 0.0);
	}
	
	public Matrix(double a, double b, double c, double d, double tx)
	{
		this(a, b, c, d, tx, 0.0);
	}
	
	public Matrix(double a, double b, double c, double d, double tx, double ty)
	{
		_a = a;
		_b = b;
		_c = c;
		_d = d;
		_tx = tx;
		_ty = ty;
	}
	
	public double _get_a() { return _a; }
	public double _set_a(double value) { return _a = value; }
	
	public double _get_b() { return _b; }
	public double _set_b(double value) { return _b = value; }
	
	public double _get_c() { return _c; }
	public double _set_c(double value) { return _c = value; }
	
	public double _get_d() { return _d; }
	public double _set_d(double value) { return _d = value; }
	
	public double _get_tx() { return _tx; }
	public double _set_tx(double value) { return _tx = value; }
	
	public double _get_ty() { return _ty; }
	public double _set_ty(double value) { return _ty = value; }
	
	/**
	 * Sets this to this times m, so the result applies m to a point first and then the old
	 * transform.
	 */
	public void concatenate(Matrix m)
	{
		double a1 = _a * m._a + _c * m._b;
		double b1 = _b * m._a + _d * m._b;
		double c1 = _a * m._c + _c * m._d;
		double d1 = _b * m._c + _d * m._d;
		double t1 = _a * m._tx + _c * m._ty + _tx;
		double t2 = _b * m._tx + _d * m._ty + _ty;
		_a = a1;
		_b = b1;
		_c = c1;
		_d = d1;
		_tx = t1;
		_ty = t2;
	}
	
	/**
	 * Sets this to m times this, so m is applied after the old transform.
	 */
	public void preConcatenate(Matrix m)
	{	
		double a1 = m._a * _a + m._c * _b;
		double b1 = m._b * _a + m._d * _b;
		double c1 = m._a * _c + m._c * _d;
		double d1 = m._b * _c + m._d * _d;
		double t1 = m._a * _tx + m._c * _ty + m._tx;
		double t2 = m._b * _tx + m._d * _ty + m._ty;
		_a = a1;
		_b = b1;
		_c = c1;
		_d = d1;
		_tx = t1;
		_ty = t2;
	}
	
	public void translate(double dx, double dy)
	{
		concatenate(new Matrix(1.0, 0.0, 0.0, 1.0, dx, dy));
	}
	
	/**
	 * The angle is in radians, as Math.sin and Math.cos take it.
	 */
	public void rotate(double angle)
	{
		double s = Math.sin(angle);
		double c = Math.cos(angle);
		concatenate(new Matrix(c, s, -s, c, 0.0, 0.0));
	}
	
	public void skew(double angle)
	{
		double s = Math.sin(angle);
		double c = Math.cos(angle);
		// Moves x by -sin(angle)*y and scales y by cos(angle), applied before the existing
		// transform.
		concatenate(new Matrix(1.0, 0.0, -s, c, 0.0, 0.0));
	}
	
	public void scale(double sx, double sy)
	{
		concatenate(new Matrix(sx, 0.0, 0.0, sy, 0.0, 0.0));
	}
	
	public Matrix createInverse()
	{
		// A zero determinant means the linear part collapses the plane, so no inverse exists; e.g.
		// scale(2, 4) on the identity gives det 8 and inverse a=0.5, d=0.25.
		double det = _a * _d - _b * _c;
		if (det == 0.0) return null;
		Matrix n = new Matrix();
		n._a = _d / det;
		n._b = -_b / det;
		n._c = -_c / det;
		n._d = _a / det;
		n._tx = (_c * _ty - _d * _tx) / det;
		n._ty = (_b * _tx - _a * _ty) / det;
		return n;
	}
	
	public boolean equals(Matrix m)
	{
		// Compares each field with exact double equality, so values that differ only by rounding
		// count as unequal.
		if (_a != m._a) return false;
		if (_b != m._b) return false;
		if (_c != m._c) return false;
		if (_d != m._d) return false;
		if (_tx != m._tx) return false;
		if (_ty != m._ty) return false;
		return true;
	}
	
	@Override
	public Matrix clone()
	{
		return new Matrix(_a, _b, _c, _d, _tx, _ty);
	}
	
	public boolean isIdentity()
	{
		return _a == 1.0 && _b == 0.0 && _c == 0.0 && _d == 1.0 && _tx == 0.0 && _ty == 0.0;
	}
	
	public Point transform(Point p)
	{
		double x = p.x * _a + p.y * _c + _tx;
		double y = p.x * _b + p.y * _d + _ty;
		return new Point(x, y);
	}
	
	@Override
	public String toString()
	{
		return "Matrix(" + _a + " " + _b + " " + _c + " " + _d + " " + _tx + " " + _ty + ")";
	}
	
	/**
	 * Compares only the linear part, ignoring tx and ty.
	 */
	public boolean _differsByTranslationOnly(Matrix m)
	{
		return (_a == m._a && _b == m._b && _c == m._c && _d == m._d); 
	}
}
