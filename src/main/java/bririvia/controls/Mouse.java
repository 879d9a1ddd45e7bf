/*
 * Tracks the mouse pointer in static state and turns raw moves, presses, releases and wheel turns
 * into per-object mouse events. Each move rebuilds the chain of objects under the pointer, from
 * the topmost active object up through its parents, and compares it with the previous chain to
 * send over, out and move events, update drags and pick the cursor. Presses record which objects
 * were hovered per button, and a release sends clicks only to objects in both the current chain
 * and that record. With touch simulation on, left-button activity is also forwarded to Touch as
 * touch id 0.
 */
package bririvia.controls;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bririvia.display.DisplayObject;
import bririvia.display.DisplayObjectEvent;
import bririvia.display.Screen;
import bririvia.math.Point;
import bririvia.platform.AppManager;

public class Mouse {

	/**
	 * Cursor ids are ordered by priority: among hovered objects the highest id wins, so HIDE
	 * overrides HAND, which overrides IBEAM.
	 */
	public static final int CURSOR_NORMAL = 1;
	public static final int CURSOR_IBEAM = 2;
	public static final int CURSOR_HAND = 3;
	public static final int CURSOR_HIDE = 4;

	public static final int BUTTON_LEFT = 1;
	public static final int BUTTON_MIDDLE = 2;
	public static final int BUTTON_RIGHT = 3;

	/**
	 * Compared with differences of Date millisecond times, so two clicks up to 500 ms apart form a
	 * double click.
	 */
	public static final int DOUBLECLICK_INTERVAL = 500;

	public static int _currentPointerType = CURSOR_NORMAL;

	public static boolean _simulatesTouch = false;

	public static void setSimulatesTouch(boolean simulatesTouch) {
		_simulatesTouch = simulatesTouch;
	}

	public static boolean getSimulatesTouch() {
		return _simulatesTouch;
	}

	public static void _updatePointerType(int pointerType) {
		if (!_getPointerTypeChangeIsEffective(pointerType)) {
			return;
		}
		_currentPointerType = pointerType;
	}

	/**
	 * Only a strictly higher id replaces the current cursor, which is why the move handler resets
	 * it to CURSOR_NORMAL before offering each hovered object's cursor.
	 */
	public static boolean _getPointerTypeChangeIsEffective(int newPointerType) {
		boolean result = false;
		if (newPointerType > _currentPointerType) {
			result = true;
		}
		return result;
	}

	/**
	 * Hover chain from the last move, innermost object first; each move assigns a new list rather
	 * than changing this one.
	 */
	public static List<DisplayObject> _lastMouseOverDisplayObjects = new ArrayList();

	public static Point _lastMousePoint = null;

	/**
	 * Hover chain captured at the last press of each button; a release sends clicks only to
	 * objects still in it, then resets it to empty.
	 */
	public static List<DisplayObject> _lastLeftDownDisplayObjects = new ArrayList();
	public static List<DisplayObject> _lastMiddleDownDisplayObjects = new ArrayList();
	public static List<DisplayObject> _lastRightDownDisplayObjects = new ArrayList();

	private static Set<DisplayObject> _draggingDisplayObjects = new HashSet();

	public static void _startDrag(DisplayObject newDisplayObject) {
		_draggingDisplayObjects.add(newDisplayObject);
	}

	public static void _stopDrag(DisplayObject DisplayObject) {
		_draggingDisplayObjects.remove(DisplayObject);
	}

	public static void _onMouseMoved(Point point) {
		_onMouseMoved(point, false);
	}

	/**
	 * When the point is unchanged, as when _onTime re-checks, no MOVE events go out and objects
	 * entering or leaving the chain get only OVER or OUT.
	 */
	public static void _onMouseMoved(Point point, boolean forTouch) {
		List newMouseOverDisplayObjects = _getMouseOverDisplayObjects(point);
		boolean sendMovedEvents = !_getMousePointsAreTheSame(point, _lastMousePoint);

		// Groups: entering while still, entering while moving, staying while moving, and leaving
		// while still or while moving (mouseOutObjects and mouseOutObjects2).
		List mouseOvereObjects = new ArrayList();
		List overObjects = new ArrayList();
		List mouseMovedObjects = new ArrayList();
		List mouseOutObjects = new ArrayList();
		List mouseOutObjects2 = new ArrayList();

		for (DisplayObject displayObject : (List<DisplayObject>)newMouseOverDisplayObjects) {
			if (_lastMouseOverDisplayObjects.contains(displayObject)) {
				if (sendMovedEvents) {
					mouseMovedObjects.add(displayObject);
				}
			}
			else {
				if (sendMovedEvents) {
					overObjects.add(displayObject);
				}
				else {
					mouseOvereObjects.add(displayObject);
				}
			}
		}

		for (DisplayObject displayObject : _lastMouseOverDisplayObjects) {
			if (newMouseOverDisplayObjects.contains(displayObject)) {
				continue;
			}
			if (sendMovedEvents) {
				mouseOutObjects2.add(displayObject);
			}
			else {
				mouseOutObjects.add(displayObject);
			}
		}

		if (sendMovedEvents) {
			Screen._get_screen()._mousePositionChanged();
		}

		// The new point and chain are stored before any listener runs, so listeners see the
		// updated hover state.
		_lastMousePoint = point;
		_lastMouseOverDisplayObjects = newMouseOverDisplayObjects;

		if (!forTouch) {
			// Drags follow only the real mouse. An exception from one object's listener is
			// printed per object, so other drags still update.
			for (DisplayObject displayObject : _draggingDisplayObjects) {
				if (displayObject._updateXYForDrag()) {
					try {
						displayObject._eventListenerInfo.fireEvent(new DisplayObjectEvent(8));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// The cursor is recomputed from scratch on every move and sent to the input manager only
		// when it differs from the previous one.
		int oldPointerType = _currentPointerType;
		_currentPointerType = CURSOR_NORMAL;
		for (DisplayObject displayObject : _lastMouseOverDisplayObjects) {
			_updatePointerType(displayObject._get_mouseCursor());
		}
		if (oldPointerType != _currentPointerType) {
			AppManager.appManager.inputManager.setCursor(_currentPointerType);
		}

		// Dispatch order: still-case OUT then OVER, then MOVE for staying objects, then MOVE and
		// OUT for objects just left, then OVER and MOVE for objects just entered. One try covers
		// all of it, so an exception skips the remaining events of this move.
		try {
			 for (DisplayObject displayObject : (List<DisplayObject>)mouseOutObjects) {
				 displayObject._sendMouseActionEvents(MouseEvent.OUT, forTouch);
			}
			 for (DisplayObject displayObject : (List<DisplayObject>)mouseOvereObjects) {
				 // The last argument tells whether this object was under the pointer at the last
				 // left press.
				 displayObject._sendMouseActionEvents(MouseEvent.OVER, forTouch, 0, _lastLeftDownDisplayObjects.contains(displayObject));
			}
			 for (DisplayObject displayObject : (List<DisplayObject>)mouseMovedObjects) {
				 displayObject._sendMouseActionEvents(MouseEvent.MOVE, forTouch);
			}
			 for (DisplayObject displayObject : (List<DisplayObject>)mouseOutObjects2) {
				 displayObject._sendMouseActionEvents(MouseEvent.MOVE, forTouch);
			}
			 for (DisplayObject displayObject : (List<DisplayObject>)mouseOutObjects2) {
				 displayObject._sendMouseActionEvents(MouseEvent.OUT, forTouch);
			}
			 for (DisplayObject displayObject : (List<DisplayObject>)overObjects) {
				 displayObject._sendMouseActionEvents(MouseEvent.OVER, forTouch, 0, _lastLeftDownDisplayObjects.contains(displayObject));
			}
			 for (DisplayObject displayObject : (List<DisplayObject>)overObjects) {
				 displayObject._sendMouseActionEvents(MouseEvent.MOVE, forTouch);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!forTouch) {
			// While the left button is held, a simulated touch move for id 0 follows the pointer.
			if (_simulatesTouch && AppManager.appManager.inputManager.getMouseLeftButtonIsDown()) {
				Map<Integer, Point> touchPoints = new HashMap();
				touchPoints.put(0, _lastMousePoint);
				Touch._onTouchMove(touchPoints, true);
			}
		}
	}

	/**
	 * Re-runs the move handling at the last point, which catches objects that moved under a still
	 * pointer.
	 */
	public static void _onTime() {
		_onMouseMoved(_lastMousePoint);
	}

	public static void _onMousePressed(int button) {
		_onMousePressed(button, false);
	}

	/**
	 * Sends the matching DOWN type to every hovered object, then records the hover chain for that
	 * button; the simulated touch press reuses the last point as touch id 0.
	 */
	public static void _onMousePressed(int button, boolean forTouch) {
		try {
			for (DisplayObject displayObject : _lastMouseOverDisplayObjects) {
				switch (button) {
					case Mouse.BUTTON_LEFT: {
						displayObject._sendMouseActionEvents(MouseEvent.LEFTDOWN, forTouch);
						break;
					}
					case Mouse.BUTTON_MIDDLE: {
						displayObject._sendMouseActionEvents(MouseEvent.MIDDLEDOWN, forTouch);
						break;
					}
					case Mouse.BUTTON_RIGHT: {
						displayObject._sendMouseActionEvents(MouseEvent.RIGHTDOWN, forTouch);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (button) {
			case Mouse.BUTTON_LEFT: {
				_lastLeftDownDisplayObjects = _lastMouseOverDisplayObjects;
				break;
			}
			case Mouse.BUTTON_MIDDLE: {
				_lastMiddleDownDisplayObjects = _lastMouseOverDisplayObjects;
				break;
			}
			case Mouse.BUTTON_RIGHT: {
				_lastRightDownDisplayObjects = _lastMouseOverDisplayObjects;
				break;
			}
		}

		if (!forTouch) {
			if (_simulatesTouch && button == Mouse.BUTTON_LEFT) {
				List<Integer> touchIds = new ArrayList();
				touchIds.add(0);
				Map<Integer, Point> touchPoints = new HashMap();
				touchPoints.put(0, _lastMousePoint);
				Touch._onTouchDown(touchIds, touchPoints, true);
			}
		}
	}

	public static void _onMouseReleased(int button) {
		_onMouseReleased(button, false);
	}

	public static void _onMouseReleased(int button, boolean forTouch) {
		if (!forTouch) {
			// Drags whose objects have _isDragDropControlSet end on a release of any button.
			for (DisplayObject displayObject : _draggingDisplayObjects) {
				if (!displayObject._isDragDropControlSet) {
					continue;
				}
				displayObject.stopDrag();
			}
		}
		// UP and CLICK types for the released button are put on hold on each hovered object's
		// listener info; the hold is removed and addOnHoldEventListeners is called only after all
		// events and the touch-up have gone out.
		bririvia.core.Class[] classes = new bririvia.core.Class[]{new bririvia.core.Class(MouseEvent.class), new bririvia.core.Class(MouseEvent.class)};
		int[] types = null;
		switch (button) {
			case Mouse.BUTTON_LEFT: {
				types = new int[]{MouseEvent.LEFTUP, MouseEvent.LEFTCLICK};
				break;
			}
			case Mouse.BUTTON_MIDDLE: {
				types = new int[]{MouseEvent.MIDDLEUP, MouseEvent.MIDDLECLICK};
				break;
			}
			case Mouse.BUTTON_RIGHT: {
				types = new int[]{MouseEvent.RIGHTUP, MouseEvent.RIGHTCLICK};
				break;
			}
		}
		for (DisplayObject displayObject : _lastMouseOverDisplayObjects) {
			displayObject._eventListenerInfo.addShouldHoldEvents(classes, types);
		}
		try {
			for (DisplayObject displayObject : _lastMouseOverDisplayObjects) {
				switch (button) {
					case Mouse.BUTTON_LEFT: {
						displayObject._sendMouseActionEvents(MouseEvent.LEFTUP, forTouch);
						break;
					}
					case Mouse.BUTTON_MIDDLE: {
						displayObject._sendMouseActionEvents(MouseEvent.MIDDLEUP, forTouch);
						break;
					}
					case Mouse.BUTTON_RIGHT: {
						displayObject._sendMouseActionEvents(MouseEvent.RIGHTUP, forTouch);
						break;
					}
				}
			}
				// One timestamp serves every object of this release. The click time is updated on
				// every click, so clicks 300 ms apart each send a double click, and a third click
				// 300 ms later sends another.
				long nowTime = new Date().getTime();
				for (DisplayObject displayObject : _lastMouseOverDisplayObjects) {
					switch (button) {
						case Mouse.BUTTON_LEFT: {
							if (_lastLeftDownDisplayObjects.indexOf(displayObject) == -1) {
								continue;
							}
							displayObject._sendMouseActionEvents(MouseEvent.LEFTCLICK, forTouch);
							if (nowTime - displayObject._lastLeftClickTime <= DOUBLECLICK_INTERVAL) {
								displayObject._sendMouseActionEvents(MouseEvent.LEFTDOUBLECLICK, forTouch);
							}
							displayObject._lastLeftClickTime = nowTime;
							break;
						}
						case Mouse.BUTTON_MIDDLE: {
							if (_lastMiddleDownDisplayObjects.indexOf(displayObject) == -1) {
								continue;
							}
							displayObject._sendMouseActionEvents(MouseEvent.MIDDLECLICK, forTouch);
							if (nowTime - displayObject._lastMiddleClickTime <= DOUBLECLICK_INTERVAL) {
								displayObject._sendMouseActionEvents(MouseEvent.MIDDLEDOUBLECLICK, forTouch);
							}
							displayObject._lastMiddleClickTime = nowTime;
							break;
						}
						case Mouse.BUTTON_RIGHT: {
							if (_lastRightDownDisplayObjects.indexOf(displayObject) == -1) {
								continue;
							}
							displayObject._sendMouseActionEvents(MouseEvent.RIGHTCLICK, forTouch);
							if (nowTime - displayObject._lastRightClickTime <= DOUBLECLICK_INTERVAL) {
								displayObject._sendMouseActionEvents(MouseEvent.RIGHTDOUBLECLICK, forTouch);
							}
							displayObject._lastRightClickTime = nowTime;
							break;
						}
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing the pressed chain means a later release of the same button without a new press
		// sends no clicks.
		switch (button) {
			case Mouse.BUTTON_LEFT: {
				_lastLeftDownDisplayObjects = new ArrayList();
				break;
			}
			case Mouse.BUTTON_MIDDLE: {
				_lastMiddleDownDisplayObjects = new ArrayList();
				break;
			}
			case Mouse.BUTTON_RIGHT: {
				_lastRightDownDisplayObjects = new ArrayList();
				break;
			}
		}

		if (!forTouch) {
			if (_simulatesTouch && button == Mouse.BUTTON_LEFT) {
				List<Integer> touchIds = new ArrayList();
				touchIds.add(0);
				Map<Integer, Point> touchPoints = new HashMap();
				// The touch-up for id 0 carries an empty point map.
				Touch._onTouchUp(touchIds, touchPoints, true);
			}
		}

		for (DisplayObject displayObject : _lastMouseOverDisplayObjects) {
			displayObject._eventListenerInfo.removeShouldHoldEvents(classes, types);
			displayObject._eventListenerInfo.addOnHoldEventListeners(classes, types);
		}
	}

	/**
	 * Sends SCROLL with the wheel amount to every hovered object, always as a non-touch event.
	 */
	public static void _onMouseWheelMoved(double theMoved) {
		try {
			 for (DisplayObject displayObject : _lastMouseOverDisplayObjects) {
				 displayObject._sendMouseActionEvents(MouseEvent.SCROLL, false, theMoved);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static List<DisplayObject> _getMouseOverDisplayObjects(Point point) {
		return _getMouseOverDisplayObjects(point, -1);
	}

	/**
	 * A null point, as before the first move, yields an empty chain; otherwise the topmost active
	 * object under the point comes first, followed by each parent in turn.
	 */
	private static List<DisplayObject> _getMouseOverDisplayObjects(Point point, int mouseEventTypeNeedsResponse) {
		List<DisplayObject> result = new ArrayList();
		if (point == null) {
			return result;
		}
		DisplayObject current = Screen._get_screen()._getActiveObjectUnderPoint(point.x, point.y, mouseEventTypeNeedsResponse);
		while (current != null) {
			result.add(current);
			current = current._get_parent();
		}
		return result;
	}

	/**
	 * Two nulls count as equal and one null as different; otherwise x and y must both match.
	 */
	private static boolean _getMousePointsAreTheSame(Point point1, Point point2) {
		if (point1 == null && point2 == null) {
			return true;
		}
		if (point1 == null && point2 != null) {
			return false;
		}
		if (point1 != null && point2 == null) {
			return false;
		}
		boolean result = false;
		if (point1.x == point2.x && point1.y == point2.y) {
			result = true;
		}
		return result;
	}
}
