/*
 * Turns raw touch reports into touch events on display objects, and can mirror touch 0 onto the
 * mouse. Each down, up or move call hit-tests every reported position and takes the topmost active
 * object under the point plus all of its ancestors. It compares that result with three static
 * caches: last points, last over-objects and last down-objects. It then groups (object, touch ID)
 * pairs per event kind, merges pairs that share an object, and fires the events. Up relies on the
 * over and down lists that earlier down and move calls recorded, and _onTime reruns move with the
 * cached points.
 */
package bririvia.controls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bririvia.controls.touch.DisplayObjectTouchIDs;
import bririvia.core.Array;
import bririvia.display.DisplayObject;
import bririvia.display.DisplayObjectEvent;
import bririvia.display.Screen;
import bririvia.math.Point;
import bririvia.platform.AppManager;

public class Touch
{
	/**
	 * When true, any call that isn't virtualized mirrors touch ID 0 onto Mouse move, press and
	 * release calls. It is public, so it can be read or set directly as well as through the
	 * accessors.
	 */
	public static boolean _simulatesMouse = true;
	
	
	
	/**
	 * Asks the platform input manager on every call; nothing is cached here.
	 */
	public static boolean getWasUsedBefore()
	{
		return AppManager.appManager.inputManager.getTouchWasUsedBefore();
	}
	
	//
	// Simulates the mouse
	//
	
	public static void setSimulatesMouse(boolean value)
	{
		_simulatesMouse = value;
	}
	
	public static boolean getSimulatesMouse()
	{
		return _simulatesMouse;
	}
	
	//
	// Methods
	//
	
	public static Array<Integer> getActiveTouchIDs()
	{
		// Copies the platform list into a new engine Array on every call, keeping the order of the
		// IDs.
		List<Integer> touchIDs = AppManager.appManager.inputManager.getActiveTouchIDs();
		
		Array<Integer> activeTouchIDs = new Array<Integer>();
		for(Integer id : touchIDs) activeTouchIDs.push(id);
		return activeTouchIDs;
	}
	
	
	
	//
	// System
	//
	
	public static void _startDrag(DisplayObject displayObject)
	{
		// Registers the object so that a touch-up can stop it and a touch-move can reposition it;
		// because this is a set, adding the same object twice keeps one entry.
		_draggingDisplayObjects.add(displayObject);
	}
	
	public static void _stopDrag(DisplayObject displayObject)
	{
		_draggingDisplayObjects.remove(displayObject);
	}
	
	
	
	/**
	 * Non-virtualized overload, so mouse simulation and drag handling stay enabled.
	 */
	public static void _onTouchDown(List<Integer> touchIDs, Map<Integer, Point> positions)
	{
		_onTouchDown(touchIDs, positions, false);
	}
	
	/**
	 * touchIDs are the touches going down now, while positions holds every current point.
	 */
	public static void _onTouchDown(List<Integer> touchIDs, Map<Integer, Point> positions, boolean virtualized)
	{
		// The screen is notified only when some point differs from the cached map, and an ID that
		// is added or removed counts as a difference.
		if(!_getAllTouchPointsAreTheSame(_lastTouchPoints, positions))
			Screen._get_screen()._mousePositionChanged();
		_lastTouchPoints = positions;
		
		
		// Find the display objects under each touch
		
		_lastTouchOverDisplayObjects = _getTouchOverDisplayObjects(positions);
		
		List<DisplayObjectTouchIDs> dispatchDownObjects = new ArrayList<DisplayObjectTouchIDs>();
		
		for(Integer touchID : touchIDs)
		{
			List<DisplayObject> overDisplayObjects = _lastTouchOverDisplayObjects.get(touchID);
			// The lookup is null when positions had no entry for this ID; such an ID gets no DOWN
			// event and no down record.
			if(overDisplayObjects == null) continue;
			
			for(DisplayObject displayObject : overDisplayObjects)
			{
				dispatchDownObjects.add(new DisplayObjectTouchIDs(displayObject, touchID));
			}
			
			// Records what this touch went down on. Up reads it to decide clicks, and move reads
			// it to set the was-down flag on OVER events.
			_lastTouchDownDisplayObjects.put(touchID, overDisplayObjects);
		}
		
		// Merging gives each object a single DOWN event that lists all its touch IDs; e.g. fingers
		// 0 and 1 both over one panel produce one event with [0, 1].
		DisplayObjectTouchIDs.mergeList(dispatchDownObjects);
		
		// Send down events
		
		try
		{
			// A listener exception stops the remaining dispatches but is swallowed, so the mouse
			// simulation below still runs.
			for(DisplayObjectTouchIDs object : dispatchDownObjects)
			{
				object.displayObject._sendTouchActionEvents(TouchEvent.DOWN, object.touchIDs, virtualized);
			}
		}
		catch(Exception ex)
		{
			// Do nothing, allow the method to finish
		}
		
		
		// Simulate down mouse event
		
		if(!virtualized && _simulatesMouse && touchIDs.contains(0))
		{
			// The mouse is moved before the press so that the press lands at the finger's
			// location.
			Mouse._onMouseMoved(_lastTouchPoints.get(0), true);
			Mouse._onMousePressed(1, true);
		}
	}
	
	
	
	public static void _onTouchUp(List<Integer> touchIDs, Map<Integer, Point> positions)
	{
		_onTouchUp(touchIDs, positions, false);
	}
	
	/**
	 * Sends UP to what each lifted touch was last over, and CLICK where that object was also hit
	 * at down.
	 */
	public static void _onTouchUp(List<Integer> touchIDs, Map<Integer, Point> positions, boolean virtualized)
	{
		// Stop all dragging objects: release the pin
		
		if(!virtualized) for(DisplayObject displayObject : _draggingDisplayObjects)
		{
			if(displayObject._isDragDropControlSet == false) continue;
			
			displayObject.stopDrag();
		}
		
		
		// Send up and click events
		
		List<DisplayObjectTouchIDs> upObjects = new ArrayList<DisplayObjectTouchIDs>();
		List<DisplayObjectTouchIDs> clickObjects = new ArrayList<DisplayObjectTouchIDs>();
		
		for(Integer touchID : touchIDs)
		{
			// Find over display objects
		
			List<DisplayObject> overDisplayObjects = _lastTouchOverDisplayObjects.get(touchID);
			// An ID with no over record, for example one already lifted, produces no events.
			if(overDisplayObjects == null) continue;
			
			List<DisplayObject> downDisplayObjects = _lastTouchDownDisplayObjects.get(touchID);
			
			
			// Add objects to dispatch up and clicks
			
			for(DisplayObject displayObject : overDisplayObjects)
			{
				upObjects.add(new DisplayObjectTouchIDs(displayObject, touchID));
				// A CLICK needs the object under the touch both at down and at its last known
				// position. E.g. a finger goes down on a button, slides off and lifts: UP goes to
				// what is under it now, and the button gets no CLICK.
				if(downDisplayObjects != null && downDisplayObjects.contains(displayObject))
					clickObjects.add(new DisplayObjectTouchIDs(displayObject, touchID));
			}
			
			
			// Reset this info as the
			// up (and click) events have been dispatched
			
			_lastTouchOverDisplayObjects.put(touchID, null);
			// Entries are set to null rather than removed; every lookup treats null as absent.
			_lastTouchDownDisplayObjects.put(touchID, null);
		}
		
		DisplayObjectTouchIDs.mergeList(upObjects);
		DisplayObjectTouchIDs.mergeList(clickObjects);
		
		
		// Dispatch up and click events
		
		try
		{
			// All UP events go out before any CLICK event.
			for(DisplayObjectTouchIDs object : upObjects)
			{
				object.displayObject._sendTouchActionEvents(TouchEvent.UP, object.touchIDs, virtualized);
			}
			
			for(DisplayObjectTouchIDs object : clickObjects)
			{
				object.displayObject._sendTouchActionEvents(TouchEvent.CLICK, object.touchIDs, virtualized);
			}
		}
		catch(Exception ex)
		{
			// Do nothing, allow the method to finish
		}
		
		
		// Simulate mouse up
		
		_lastTouchPoints = positions;
		
		if(!virtualized && _simulatesMouse && touchIDs.contains(0))
		{
			Mouse._onMouseReleased(1, true);
		}
	}
	
	
	
	public static void _onTouchMove(Map<Integer, Point> positions)
	{
		_onTouchMove(positions, false);
	}
	
	public static void _onTouchMove(Map<Integer, Point> positions, boolean virtualized)
	{
		// Only IDs present in positions count as current, and a non-empty key set enables drag
		// updates below.
		Set<Integer> touchIDs = positions.keySet();
		
		
		// Sort display objects into over, move and out groups
		
		Map<Integer, List<DisplayObject>> newOverDisplayObjects = _getTouchOverDisplayObjects(positions);
		
		List<DisplayObjectTouchIDs> dispatchOverStill = new ArrayList<DisplayObjectTouchIDs>();
		List<DisplayObjectTouchIDs> dispatchOverMoving = new ArrayList<DisplayObjectTouchIDs>();
		List<DisplayObjectTouchIDs> dispatchMoveStillOver = new ArrayList<DisplayObjectTouchIDs>();
		List<DisplayObjectTouchIDs> dispatchMoveOverOut = new ArrayList<DisplayObjectTouchIDs>();
		List<DisplayObjectTouchIDs> dispatchOut = new ArrayList<DisplayObjectTouchIDs>();
		
		boolean pointerMoved = false;
		
		// Takes the sorted union of current and previous IDs so that a touch that has vanished
		// still leaves its objects. E.g. last {0,1} and now {0} gives [0,1]; ID 1 has a null new
		// position, so hasMoved is true and its old objects go to dispatchMoveOverOut.
		List<Integer> combinedTouchIDs = _mergeTouchIDs(touchIDs, _lastTouchPoints.keySet());
		for(Integer touchID : combinedTouchIDs)
		{
			// Whether touch has moved
			
			boolean hasMoved = _getTouchPointsAreTheSame(_lastTouchPoints.get(touchID), positions.get(touchID)) == false;
			if(hasMoved) pointerMoved = true;
			
			
			// Doing over & out
			
			List<DisplayObject> lastDisplayObjects = _lastTouchOverDisplayObjects.get(touchID);
			List<DisplayObject> newDisplayObjects = newOverDisplayObjects.get(touchID);
			if(lastDisplayObjects == null) lastDisplayObjects = new ArrayList<DisplayObject>();
			if(newDisplayObjects == null) newDisplayObjects = new ArrayList<DisplayObject>();
			
			
			// For the new over display objects list, determine
			// which display objects were not in the old one,
			// then dispatch over events the respective objects
			
			for(DisplayObject displayObject : newDisplayObjects)
			{
				if(lastDisplayObjects.contains(displayObject))
				{
					if(hasMoved)
						dispatchMoveStillOver.add(new DisplayObjectTouchIDs(displayObject, touchID));
				}
				else
				{
					if(hasMoved)
						dispatchOverMoving.add(new DisplayObjectTouchIDs(displayObject, touchID));
					else
						dispatchOverStill.add(new DisplayObjectTouchIDs(displayObject, touchID));
				}
			}
			
			
			// For each object in the old over display objects list,
			// dispatch an out event for all objects missing
			// from the new over display objects list
			
			for(DisplayObject displayObject : lastDisplayObjects)
			{
				if(newDisplayObjects.contains(displayObject)) continue;
				
				if(hasMoved)
					dispatchMoveOverOut.add(new DisplayObjectTouchIDs(displayObject, touchID));
				else
					dispatchOut.add(new DisplayObjectTouchIDs(displayObject, touchID));
			}
		}
		
		
		DisplayObjectTouchIDs.mergeList(dispatchOverStill);
		DisplayObjectTouchIDs.mergeList(dispatchOverMoving);
		DisplayObjectTouchIDs.mergeList(dispatchMoveStillOver);
		DisplayObjectTouchIDs.mergeList(dispatchMoveOverOut);
		DisplayObjectTouchIDs.mergeList(dispatchOut);
		
		
		
		// Finish setting cache
		
		if(pointerMoved)
			Screen._get_screen()._mousePositionChanged();
		
		// The caches are replaced before events fire, so listeners already see the new state.
		_lastTouchOverDisplayObjects = newOverDisplayObjects;
		_lastTouchPoints = positions;
		
		
		// Update drag drop
		
		if(!virtualized)
			if(touchIDs.size() > 0)
				for(DisplayObject displayObject : _draggingDisplayObjects)
				{
					// Objects whose drag update reports false get no event.
					if(!displayObject._updateXYForDrag()) continue;
					
					
					try
					{
						displayObject._eventListenerInfo.fireEvent(new DisplayObjectEvent(8));
					}
					catch(Exception ex)
					{
						// Do nothing, allow finish
					}
				}
		
		// Triggering events
		
		try
		{
			for(DisplayObjectTouchIDs object : dispatchOverStill)
			{
				// The extra flag is true when any of these touch IDs went down on this object.
				object.displayObject._sendTouchActionEvents(TouchEvent.OVER, object.touchIDs, virtualized, _getDisplayObjectWasLastDown(object.displayObject, object.touchIDs));
			}
			
			for(DisplayObjectTouchIDs object : dispatchOverMoving)
			{
				object.displayObject._sendTouchActionEvents(TouchEvent.OVER, object.touchIDs, virtualized, _getDisplayObjectWasLastDown(object.displayObject, object.touchIDs));
			}
			
			for(DisplayObjectTouchIDs object : dispatchOverMoving)
			{
				object.displayObject._sendTouchActionEvents(TouchEvent.MOVE, object.touchIDs, virtualized);
			}
			
			for(DisplayObjectTouchIDs object : dispatchMoveStillOver)
			{
				object.displayObject._sendTouchActionEvents(TouchEvent.MOVE, object.touchIDs, virtualized);
			}
			
			for(DisplayObjectTouchIDs object : dispatchMoveOverOut)
			{
				object.displayObject._sendTouchActionEvents(TouchEvent.MOVE, object.touchIDs, virtualized);
			}
			
			for(DisplayObjectTouchIDs object : dispatchMoveOverOut)
			{
				object.displayObject._sendTouchActionEvents(TouchEvent.OUT, object.touchIDs, virtualized);
			}
			
			for(DisplayObjectTouchIDs object : dispatchOut)
			{
				object.displayObject._sendTouchActionEvents(TouchEvent.OUT, object.touchIDs, virtualized);
			}
		}
		catch(Exception ex)
		{
			// Do nothing
		}
		
		// Simlate mouse move
		
		if(!virtualized && _simulatesMouse && _lastTouchPoints.get(0) != null)
		{
			// Runs on every non-virtual call while touch 0 exists, even if it did not move.
			Mouse._onMouseMoved(_lastTouchPoints.get(0), true);
		}
	}
	
	
	
	// Called each time so that drag drop
	// object's re-position to the right coords.
	//
	// This is needed in the case where an object
	// changes its coordinates but the mouse/finger
	// does not move, and so position events are
	// not fired normally.
	
	public static void _onTime()
	{
		// The cached points are compared with themselves, so no touch counts as moved. Only OVER
		// and OUT events arise from objects shifting under resting fingers, and drag objects and
		// the simulated mouse are updated.
		_onTouchMove(_lastTouchPoints);
	}
	
	
	
	//
	// Utils
	//
	
	private static Map<Integer, List<DisplayObject>> _getTouchOverDisplayObjects(Map<Integer, Point> positions)
	{
		// Every key in positions gets a list, never null. A null position or a miss gives an empty
		// list.
		Map<Integer, List<DisplayObject>> overDisplayObjects = new HashMap<Integer, List<DisplayObject>>();
		
		for(Integer id : positions.keySet())
		{
			Point position = positions.get(id);
			
			List<DisplayObject> overDisplayObjs = new ArrayList<DisplayObject>();
			
			if(position != null)
			{
				// The list holds the hit object followed by its ancestor chain, innermost first,
				// so that parents receive the touch too.
				DisplayObject overDisplayObj = Screen._get_screen()._getActiveObjectUnderPoint(position.x, position.y, -1);
				while(overDisplayObj != null)
				{
					overDisplayObjs.add(overDisplayObj);
					overDisplayObj = overDisplayObj._get_parent();
				}
			}
			
			overDisplayObjects.put(id, overDisplayObjs);
		}
		
		return overDisplayObjects;
	}
	
	
	
	/**
	 * Builds a union that keeps the order and has no duplicates, then sorts it ascending so that
	 * events go out in a fixed ID order.
	 */
	private static List<Integer> _mergeTouchIDs(Set<Integer> A, Set<Integer> B)
	{
		List<Integer> C = new ArrayList<Integer>();
		
		for(Integer id : A)
		{
			C.add(id);
		}
		
		for(Integer id : B)
		{
			if(C.indexOf(id) != -1) continue;
			
			C.add(id);
		}
		
		Collections.sort(C);
		
		return C;
	}
	
	
	
	private static boolean _getTouchPointsAreTheSame(Point p1, Point p2)
	{
		// Two nulls count as the same, one null means they differ, and otherwise the coordinates
		// must match exactly.
		if(p1 == null && p2 == null) return true;
		if(p1 == null && p2 != null) return false;
		if(p1 != null && p2 == null) return false;
		
		return p1.x == p2.x && p1.y == p2.y;
	}
	
	
	
	/**
	 * True only when both maps have the same keys and each pair of points matches under the rule
	 * above.
	 */
	private static boolean _getAllTouchPointsAreTheSame(Map<Integer, Point> m1, Map<Integer, Point> m2)
	{
		for(Integer id : m1.keySet())
		{
			if(m2.containsKey(id) == false) return false;
			
			if(_getTouchPointsAreTheSame(m1.get(id), m2.get(id)) == false) return false;
		}
		
		for(Integer id : m2.keySet())
		{
			if(m1.containsKey(id) == false) return false;
		}
		
		return true;
	}
	
	
	
	/**
	 * True if any of the given IDs has this object in its down list.
	 */
	private static boolean _getDisplayObjectWasLastDown(DisplayObject displayObject, List<Integer> touchIDs)
	{
		for(Integer touchID : touchIDs)
		{
			List<DisplayObject> lastDownObjs = _lastTouchDownDisplayObjects.get(touchID);
			if(lastDownObjs == null || lastDownObjs.contains(displayObject) == false) continue;
			
			return true;
		}
		
		return false;
	}
	
	
	
	//
	// Cache
	//
	
	public static Map<Integer, List<DisplayObject>> _lastTouchOverDisplayObjects = new HashMap<Integer, List<DisplayObject>>();
	/**
	 * Holds the positions from the last down, up or move call.
	 */
	public static Map<Integer, Point> _lastTouchPoints = new HashMap<Integer, Point>();
	/**
	 * Holds, per touch, the objects that touch went down on; the entry is set to null on up.
	 */
	public static Map<Integer, List<DisplayObject>> _lastTouchDownDisplayObjects = new HashMap<Integer, List<DisplayObject>>();
	
	
	
	//
	// Display objects being dragged
	//
	
	private static Set<DisplayObject> _draggingDisplayObjects = new HashSet<DisplayObject>();
}
