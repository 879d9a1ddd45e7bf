package bririvia.display;

import bririvia.core.Array;
import bririvia.util.Dictionary;

/**
 * Positions registered display objects in a grid. Item i goes to column i % itemXs.length and row
 * floor(i / itemXs.length), and each column and row offset is added to the layout's x and y.
 */
public class GridLayout
{
	//Type: Integer = 0
	public static final int DIRECTIONX_LEFTTORIGHT =0;

	//Type: Integer = 1
	public static final int DIRECTIONX_RIGHTTOLEFT =1;

	//x position of the top-left corner of the layout. Default is 0.0
	//Type: Float = 0.0
	private double _x = 0.0;

	//y position of the top-left corner of the layout. Default is 0.0
	//Type: Float = 0.0
	private double _y = 0.0;

	//The horizontal size of the layout. Default is 0.0
	//Type: Float = 0.0
	private double _width = 0.0;

	//The vertical size of the layout. Default is 0.0
	//Type: Float = 0.0
	private double _height = 0.0;

	//The direction to build the grid horizontally. Can be GridLayout.DIRECTIONX_LEFTTORIGHT (default) or GridLayout.DIRECTIONX_RIGHTTOLEFT.
	//Type: Integer = "left2Right"
	private int _directionX = 0;

	//Whether or not to use right-to-left grid format.
	//Type: Bool = "No"
	private boolean _isRightToLeft = false;

	//If you wish to use the value of Dictionary.language to determine isRightToLeft, set Dictionary.defaultLanguage to the language name that is not a right-to-left language and then set this property to that language name.
	//Type: String = ""
	private String _rightToLeftDictionaryLanguage = null;

	//A set of horizontal relative positions of objects in a row. There is no limit to the number of positions, as long as it goes from left to right. The GridLayout will automatically place additional rows if needed, stacking each additional row down from the previous.
	//Type: Array<Double> = ""
	private Array<Double> _itemXs = new Array<Double>();

	//A set of vertical relative positions of the grid objects. There is no limit to the number of positions, but any additional rows after the last y offset will just use the last y offset.
	//Type: Array<Double> = ""
	private Array<Double> _itemYs = new Array<Double>();

	//If set to true then other functionalities such as ScrollBox and CameraLayer may also add or subtract to the x and y positions of display objects. If you want to know your unaltered x and y, first set this to true and then call the x and y property.
	//Type: Bool = "No"
	private boolean _positionsAreBeforeScreenAdjust = false;

	private Array<DisplayObject> _items = new Array<DisplayObject>();
	//{ Get/Set accessors ------------------------------------------------------------------------------------------------------------------------

	public double _get_x() {
		return _x;
	}

	/**
	 * Every setter here repositions all registered items at once, so setting several properties
	 * repositions them once per call.
	 */
	public double _set_x(double value) {
		_x = value;
		_updateItemPositions();
		return value;
	}


	public double _get_y() {
		return _y;
	}

	public double _set_y(double value) {
		_y = value;
		_updateItemPositions();
		return value;
	}


	public double _get_width() {
		return _width;
	}

	public double _set_width(double value) {
		_width = value;
		_updateItemPositions();
		return value;
	}


	public double _get_height() {
		return _height;
	}

	public double _set_height(double value) {
		_height = value;
		_updateItemPositions();
		return value;
	}


	public int _get_directionX() {
		return _directionX;
	}

	public int _set_directionX(int value) {
		_directionX = value;
		_updateItemPositions();
		return value;
	}


	public boolean _get_isRightToLeft() {
		return _isRightToLeft;
	}

	public boolean _set_isRightToLeft(boolean value) {
		_isRightToLeft = value;
		_updateItemPositions();
		return value;
	}


	public String _get_rightToLeftDictionaryLanguage() {
		return _rightToLeftDictionaryLanguage;
	}

	public String _set_rightToLeftDictionaryLanguage(String value) {
		_rightToLeftDictionaryLanguage = value;
		// A null value throws here. isRightToLeft becomes true only when the value equals
		// Dictionary's default language, and that setter already repositions the items.
		_set_isRightToLeft(value.equals(Dictionary.getDefaultLanguage()));
		_updateItemPositions();
		return value;
	}


	public Array<Double> _get_itemXs() {
		return _itemXs;
	}

	public Array<Double> _set_itemXs(Array<Double> value) {
		_itemXs = value;
		_updateItemPositions();
		return value;
	}


	public Array<Double> _get_itemYs() {
		return _itemYs;
	}

	public Array<Double> _set_itemYs(Array<Double> value) {
		_itemYs = value;
		_updateItemPositions();
		return value;
	}


	public boolean _get_positionsAreBeforeScreenAdjust() {
		return _positionsAreBeforeScreenAdjust;
	}

	public boolean _set_positionsAreBeforeScreenAdjust(boolean value) {
		_positionsAreBeforeScreenAdjust = value;
		_updateItemPositions();
		return value;
	}

	//}
	//{ Methods ----------------------------------------------------------------------------------------------------------------------------------


	/**
	 * {group:Methods}
	 * Add a DisplayObject that the GridLayout can interact with. You must do this in order for your objects to be properly added to the GridLayout.
	 * <br in="Params.item" out=""/>The object to add to the GridLayout. Some members of DisplayObject that GridLayout will adjust automatically include: x, y.
	 * <br out="Returns" out=""/>
	 */
	public void addItem(DisplayObject item)
	{
		_items.push(item);
		// Appending never changes the indexes of existing items, so only the new one needs
		// placing.
		_updateItemPosition(_items._get_length() - 1);
	}


	/**
	 * {group:Methods}
	 * Remove a DisplayObject from the GridLayout. This does not remove the member from the display, it just means that the GridLayout will no longer be aware of it. Preforming this action on a member that was not part of the GridLayout to begin with will do nothing.
	 * <br in="Params.item" out=""/>The object to remove from the GridLayout.
	 * <br out="Returns" out=""/>
	 */
	public void removeItem(DisplayObject item)
	{
		// The remaining items are repositioned, since later items shift to lower indexes.
		_items.remove(item);
		_updateItemPositions();
	}


	private void _updateItemPositions()
	{
		for (int i = 0; i < _items._get_length(); i++)
		{
			_updateItemPosition(i);
		}
	}


	private void _updateItemPosition(int index)
	{
		// Null entries are skipped but keep their index, so they still take up a grid cell.
		DisplayObject item = _items._get(index);
		if (item == null) { return; }

		double x;
		if (_itemXs._get_length() > 0)
		{
			int xIndex = index % _itemXs._get_length();
			// The grid is mirrored when exactly one of isRightToLeft or DIRECTIONX_RIGHTTOLEFT
			// applies. Both together cancel out to left-to-right.
			if ((!_isRightToLeft) == (_directionX == GridLayout.DIRECTIONX_LEFTTORIGHT))
			{
				x = _x + _itemXs._get(xIndex);
			} else
			{
				// Offsets are measured back from the right edge: x 10, width 200 and offset 50
				// give 160.
				x = _x + _width - _itemXs._get(xIndex);
			}
		} else
		{
			if ((!_isRightToLeft) == (_directionX == GridLayout.DIRECTIONX_LEFTTORIGHT))
			{
				x = _x;
			} else
			{
				x = _x + _width;
			}
		}

		int rowIndex;
		if (_itemXs._get_length() > 0)
		{
			// Example: with three column offsets, index 7 gives column 1 and row 2.
			rowIndex = (int) Math.floor(((double) index) / _itemXs._get_length());
		} else
		{
			// With no column offsets every item starts a new row, all at the same left or right
			// edge.
			rowIndex = index;
		}

		double y;
		if (_itemYs._get_length() > 0)
		{
			if (rowIndex < _itemYs._get_length())
			{
				y = _y + _itemYs._get(rowIndex);
			} else
			{
				// Rows past the last y offset all share that offset, so they overlap rather than
				// keep stacking.
				y = _y + _itemYs._get(_itemYs._get_length() - 1);
			}
		} else
		{
			y = _y;
		}

		if (!_positionsAreBeforeScreenAdjust)
		{
			item._set_x(x);
			item._set_y(y);
		} else
		{
			item._set_x(x + item._getXOffsetDueToScreenAdjust());
			item._set_y(y + item._getYOffsetDueToScreenAdjust());
		}
	}

	//}
}
