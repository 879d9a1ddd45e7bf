package bririvia.controls;

import bririvia.display.DisplayObject;
import bririvia.display.Text;
import bririvia.display.TextEvent;
import bririvia.language.EventListenerInfo;

/**
 * Static keyboard focus. Screen sends key events to the focused object and its parents.
 */
public class Keyboard {

	private static DisplayObject _focus = null;

	public static DisplayObject _get_focus() {
		return _focus;
	}

	/**
	 * The focus is stored before either side is told, so listeners already see the new focus. A
	 * Text losing focus gets FOCUS_OUT before the one gaining it gets FOCUS_IN.
	 */
	public static void _set_focus(DisplayObject value) throws Exception {
		if (value == _focus) return;
		DisplayObject oldFocus = _focus;
		_focus = value;
		if (oldFocus instanceof Text) {
			((Text)oldFocus)._onFocusOut();
			EventListenerInfo.fireEvent(oldFocus, new TextEvent(TextEvent.FOCUS_OUT));
		}
		if (value instanceof Text) {
			((Text)value)._onFocusIn();
			EventListenerInfo.fireEvent(value, new TextEvent(TextEvent.FOCUS_IN));
		}
	}

	public static void _unsetFocusIfIsFocus(DisplayObject displayObject) throws Exception {
		if (displayObject == _focus) _set_focus(null);
	}
}
