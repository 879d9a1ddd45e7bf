package bririvia.display;

import bririvia.core.Array;
import bririvia.display.graphics.Buffer;
import bririvia.math.Point;
import bririvia.platform.graphics.Filters;

public class LinearFillFilter extends Filter
{
	//The starting coordinate of the gradient of colors. Default is the top-left corner of the object. Type: Point = "0,0".
	public Point _from;

	//The ending coordinate of the gradient of colors. Default is the bottom-right corner of the object. Type: Point = "0,0".
	public Point _to;

	//A set of colors that defines the gradient at various points. You must specify at least two colors, but you can include as many Colors as you want. Type: Array<Color> = "#000000,#FFFFFF".
	public Array<Integer> _colors;

	//A set of ratios that defines at what points along the gradient each color will peak out. If left blank the colors are spread across evenly along the entire length of the gradient. For each item in the colors array there must be a corresponding value in the ratios array between 0 and 1. Type: Array<Double> = "".
	public Array<Double> _ratios;


	public LinearFillFilter(Point from, Point to, Array<Integer> colors)
	{
		this(from, to, colors, null);
	}


	public LinearFillFilter(Point from, Point to, Array<Integer> colors, Array<Double> ratios)
	{
		super(2);
		_from = from;
		_to = to;
		_colors = colors;
		_ratios = ratios;
	}


	@Override
	public void _apply(Buffer buffer)
	{
		Filters.applyLinearFill(buffer, this);
	}


	/**
	 * This overloads rather than overrides Object.equals, so collections and equals(Object)
	 * callers never reach it. from, to and colors must be non-null on both sides.
	 */
	public boolean equals(LinearFillFilter other)
	{
		if (!_from.equals(other._from)) { return false; }
		if (!_to.equals(other._to)) { return false; }

		if (_colors._get_length() != other._colors._get_length()) { return false; }
		for (int i = 0; i < _colors._get_length(); i++)
		{
			// Unboxed so that values, not Integer references, are compared.
			if (_colors._get(i).intValue() != other._colors._get(i).intValue()) { return false; }
		}

		//Ratios are optional and may be null:
		if (_ratios == null || other._ratios == null) { return _ratios == other._ratios; }
		if (_ratios._get_length() != other._ratios._get_length()) { return false; }
		for (int i = 0; i < _ratios._get_length(); i++)
		{
			if (_ratios._get(i).doubleValue() != other._ratios._get(i).doubleValue()) { return false; }
		}

		return true;
	}
}
