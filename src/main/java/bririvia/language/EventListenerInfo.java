/*
 * Tracks the event listeners of one object as parallel lists of event class, event type and
 * listener Function, and dispatches a fired event to each listener whose class matches the event
 * and whose type equals the event's type. A DisplayObject carries its own info in
 * _eventListenerInfo, which is entered into displayObjectEventListenerInfos when a listener is
 * added. Other objects get an info created on demand in otherEventListenerInfos. An info leaves
 * its static map when its last listener is removed. Class and type pairs marked as should-hold
 * make addEventListener park new listeners in on-hold lists until addOnHoldEventListeners releases
 * them.
 */
package bririvia.language;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bririvia.core.Class;

public class EventListenerInfo {

	// Static Data
	public static Map<bririvia.display.DisplayObject, EventListenerInfo> displayObjectEventListenerInfos = new HashMap<bririvia.display.DisplayObject, EventListenerInfo>();
	public static Map<Object, EventListenerInfo> otherEventListenerInfos = new HashMap<Object, EventListenerInfo>();

	/**
	 * The object whose listeners these are. It becomes the firer of each event fired here and is
	 * the key in the static maps.
	 */
	public Object object;
	/**
	 * Parallel with eventTypes and eventListeners: index a in all three describes one
	 * registration, so every add and remove must touch the same index in all three.
	 */
	public List<Class> eventClasses;
	public List<Integer> eventTypes;
	public List<Function> eventListeners;
	/**
	 * Flags indexed by eventType - 1 that record whether any listener of that type exists. The
	 * array sizes 7, 16 and 2 bound the types each can record, so a type of 0 or beyond the size
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public boolean[] hasTouchEventListeners;
	public boolean[] hasMouseEventListeners;
	public boolean[] hasKeyboardEventListeners;

	/**
	 * Parallel class and type pairs whose new listeners are held back instead of registered.
	 */
	public List<Class> shouldHoldEventClasses;
	public List<Integer> shouldHoldEventTypes;

	/**
	 * Held-back registrations, parallel by index, waiting for addOnHoldEventListeners.
	 */
	private List<Class> onHoldEventClasses;
	private List<Integer> onHoldEventTypes;
	private List<Function> onHoldEventListeners;

	public EventListenerInfo(Object object) {
		this.object = object;
		this.hasTouchEventListeners = new boolean[7];
		this.hasMouseEventListeners = new boolean[16];
		this.hasKeyboardEventListeners = new boolean[2];
	}

	/**
	 * Duplicates are appended as they come, and removeShouldHoldEvents later drops every matching
	 * copy at once. eventTypes must be at least as long as eventClasses.
	 */
	public void addShouldHoldEvents(final Class[] eventClasses, int[] eventTypes) {
		if (this.shouldHoldEventClasses == null) {
			this.shouldHoldEventClasses = new ArrayList<Class>();
			this.shouldHoldEventTypes = new ArrayList<Integer>();
		}
		for (int a = 0; a < eventClasses.length; a++) {
			this.shouldHoldEventClasses.add(eventClasses[a]);
			this.shouldHoldEventTypes.add(eventTypes[a]);
		}
	}

	public void removeShouldHoldEvents(final Class[] eventClasses, int[] eventTypes) {
		if (this.shouldHoldEventClasses == null) return; // Do Nothing
		for (int a = 0; a < this.shouldHoldEventClasses.size(); a++) {
			int b;
			for (b = 0; b < eventClasses.length; b++) {
				// A stored pair matches only when both its class (by equals) and its type equal
				// the same index of the given arrays.
				if (this.shouldHoldEventClasses.get(a).equals(eventClasses[b])) {
					if (this.shouldHoldEventTypes.get(a).intValue() == eventTypes[b]) break; 
				}
			}
			if (b < eventClasses.length) { // Was Found
				this.shouldHoldEventClasses.remove(a);
				this.shouldHoldEventTypes.remove(a);
				// Steps back after removing so the element that shifted into slot a is checked
				// next.
				a--;
			}
		}
	}

	public boolean getIsShouldHoldEvent(final Class theClass, int eventType) {
		if (this.shouldHoldEventClasses == null) return false;
		for (int a = 0; a < this.shouldHoldEventClasses.size(); a++) {
			if (this.shouldHoldEventClasses.get(a).equals(theClass)) {
				if (this.shouldHoldEventTypes.get(a).intValue() == eventType) return true;
			}
		}
		return false;
	}

	/**
	 * Moves each held entry whose pair appears in the given arrays into the active lists through
	 * addEventListener, then drops it from the on-hold lists. removeShouldHoldEvents for those
	 * pairs has to come first, or addEventListener parks the listener again.
	 */
	public void addOnHoldEventListeners(final Class[] eventClasses, int[] eventTypes) {
		if (this.onHoldEventClasses == null) return; // Do Nothing
		for (int a = 0; a < this.onHoldEventClasses.size(); a++) {
			int b;
			for (b = 0; b < eventClasses.length; b++) {
				if (this.onHoldEventClasses.get(a).equals(eventClasses[b])) {
					if (this.onHoldEventTypes.get(a).intValue() == eventTypes[b]) break; 
				}
			}
			if (b < eventClasses.length) { // Was Found
				this.addEventListener(this.onHoldEventClasses.get(a), this.onHoldEventTypes.get(a), this.onHoldEventListeners.get(a));
				this.onHoldEventClasses.remove(a);
				this.onHoldEventTypes.remove(a);
				this.onHoldEventListeners.remove(a);
				a--;
			}
		}
	}

	public void addEventListener(final Class eventClass, int eventType, Function eventListener) {

		// Special Cases First
		if (this.getIsShouldHoldEvent(eventClass, eventType)) {
			if (this.onHoldEventClasses == null) {
				this.onHoldEventClasses = new ArrayList<Class>();
				this.onHoldEventTypes = new ArrayList<Integer>();
				this.onHoldEventListeners = new ArrayList<Function>();
			}
			this.onHoldEventClasses.add(eventClass);
			this.onHoldEventTypes.add(eventType);
			this.onHoldEventListeners.add(eventListener);
			return;
		}

		// Keep Track Of New Event Listener Info //
		if (this.eventClasses == null) {
			this.eventClasses = new ArrayList<Class>();
			this.eventTypes = new ArrayList<Integer>();
			this.eventListeners = new ArrayList<Function>();
		}
		for (int a = 0; a < this.eventClasses.size(); a++) {
			// A registration with equal class, equal type and the same Function instance (compared
			// by reference) is ignored, so adding it twice needs only one removal.
			if (this.eventClasses.get(a).equals(eventClass) && this.eventTypes.get(a).intValue() == eventType) { // Same
				if (this.eventListeners.get(a) == eventListener) { // Same
					return; // Same Event, Function
				}
			}
		}
		this.eventClasses.add(eventClass);
		this.eventTypes.add(eventType);
		this.eventListeners.add(eventListener);

		// Special Cases Second //
		if (eventClass.theClass.equals(bririvia.controls.TouchEvent.class)) this.hasTouchEventListeners[eventType - 1] = true;
		if (eventClass.theClass.equals(bririvia.controls.MouseEvent.class)) this.hasMouseEventListeners[eventType - 1] = true;
		if (eventClass.theClass.equals(bririvia.controls.KeyboardEvent.class)) this.hasKeyboardEventListeners[eventType - 1] = true;

		// Add To Static Data //
		if (this.object instanceof bririvia.display.DisplayObject && displayObjectEventListenerInfos.get(this.object) == null) {
			displayObjectEventListenerInfos.put((bririvia.display.DisplayObject) this.object, this);
		}

	}

	public void removeEventListener(final Class eventClass, int eventType, Function eventListener) {

		if (this.eventClasses == null) return;
		int eventIndex;
		// Stops at the first exact match. If none is found, eventIndex ends at size and the method
		// returns without changes.
		for (eventIndex = 0; eventIndex < this.eventClasses.size(); eventIndex++) {
			if (this.eventClasses.get(eventIndex).equals(eventClass) && this.eventTypes.get(eventIndex).intValue() == eventType) { // Same
				if (this.eventListeners.get(eventIndex) == eventListener) { // Same
					break; // Same Event, Function
				}
			}
		}
		if (eventIndex >= this.eventClasses.size()) return; // Event Listener Info Not Found

		this.eventClasses.remove(eventIndex);
		this.eventTypes.remove(eventIndex);
		this.eventListeners.remove(eventIndex);

		// Special Cases Second //
		if (eventClass.theClass.equals(bririvia.controls.TouchEvent.class)) this.hasTouchEventListeners[eventType - 1] = this.getHasEventListeners(eventClass, eventType);
		if (eventClass.theClass.equals(bririvia.controls.MouseEvent.class)) this.hasMouseEventListeners[eventType - 1] = this.getHasEventListeners(eventClass, eventType);
		if (eventClass.theClass.equals(bririvia.controls.KeyboardEvent.class)) this.hasKeyboardEventListeners[eventType - 1] = this.getHasEventListeners(eventClass, eventType);

		// Empty So Remove Static Data //
		if (this.eventClasses.size() == 0) {
			if (this.object instanceof bririvia.display.DisplayObject) displayObjectEventListenerInfos.remove(this.object);
			else otherEventListenerInfos.remove(this.object);
		}

	}

	public void removeAllEventListeners() {
		if (this.eventClasses == null) return; // Do Nothing
		// Walks from the end because each removal shrinks the lists, and walking upward would skip
		// the entry that shifts down.
		for (int a = this.eventClasses.size() - 1; a >= 0; a--) {
			this.removeEventListener(this.eventClasses.get(a), this.eventTypes.get(a), this.eventListeners.get(a));
		}
	}

	public void fireEvent(bririvia.core.Event event) throws Exception {
		// The firer is set before the null check, so it is set even when no listeners exist.
		event._set_firer(this.object);
		if (this.eventClasses == null) return;
		// Matching listeners are collected before any is called, so listeners that add or remove
		// registrations during dispatch don't upset this scan. Listeners added during dispatch
		// wait for the next event.
		List<Function> addedEventListeners = new ArrayList<Function>();
		for (int a = 0; a < this.eventClasses.size(); a++) {
			// Class matching here goes through isInstance on the event, while add and remove
			// compare classes with equals.
			if (this.eventClasses.get(a).isInstance(event)) {
				if (this.eventTypes.get(a).intValue() == event._get_type()) addedEventListeners.add(this.eventListeners.get(a));
			}
		}
		for (Function eventListener : addedEventListeners) {
			eventListener.call(event);
		}
	}

	/**
	 * Used after a removal to recompute the flag arrays.
	 */
	public boolean getHasEventListeners(final Class eventClass, int eventType) {
		if (this.eventClasses == null) return false;
		for (int a = 0; a < this.eventClasses.size(); a++) {
			if (this.eventClasses.get(a).equals(eventClass)) if (this.eventTypes.get(a).intValue() == eventType) return true;
		}
		return false;
	}

	/**
	 * Compares Function.object by reference, which finds listeners bound to the given object, such
	 * as those built by Function.getMethod.
	 */
	public List<Integer> getListenerIndexesOfObjectMethods(final Object object) {
		List<Integer> listenerIndexes = new ArrayList<Integer>();
		if (this.eventListeners == null) return listenerIndexes;
		for (int a = 0; a < this.eventListeners.size(); a++) {
			if (this.eventListeners.get(a).object == object) listenerIndexes.add(a);
		}
		return listenerIndexes;
	}

	/////////////////////
	// STATIC METHODS
	/////////////////////

	public static void addEventListener(final Object objectInfosEventListenerOf, final Class eventClass, final int eventType, final Function eventListener) {
		// Get Event Listener Info
		if (objectInfosEventListenerOf instanceof bririvia.display.DisplayObject) {
			((bririvia.display.DisplayObject) objectInfosEventListenerOf)._eventListenerInfo.addEventListener(eventClass, eventType, eventListener);
		} else {
			// Non-display objects get an info when their first listener is added, and it is stored
			// so later adds, removals and fires find it.
			EventListenerInfo eventListenerInfo = otherEventListenerInfos.get(objectInfosEventListenerOf);
			if (eventListenerInfo == null) {
				eventListenerInfo = new EventListenerInfo(objectInfosEventListenerOf);
				otherEventListenerInfos.put(objectInfosEventListenerOf, eventListenerInfo);
			}
			eventListenerInfo.addEventListener(eventClass, eventType, eventListener);
		}
	}

	public static void removeEventListener(final Object objectInfosEventListenerOf, final Class eventClass, final int eventType, final Function eventListener) {
		// Get Event Listener Info
		if (objectInfosEventListenerOf instanceof bririvia.display.DisplayObject) {
			((bririvia.display.DisplayObject) objectInfosEventListenerOf)._eventListenerInfo.removeEventListener(eventClass, eventType, eventListener);
		} else {
			EventListenerInfo eventListenerInfo = otherEventListenerInfos.get(objectInfosEventListenerOf);
			// An object without an info has nothing to remove, so this returns quietly.
			if (eventListenerInfo == null) return; // Also no need to return error if isn't an event listener
			eventListenerInfo.removeEventListener(eventClass, eventType, eventListener);
		}
	}

	public static void removeAllEventListeners(final Object objectInfosEventListenerOf) {
		// Get Event Listener Info
		if (objectInfosEventListenerOf instanceof bririvia.display.DisplayObject) {
			((bririvia.display.DisplayObject) objectInfosEventListenerOf)._eventListenerInfo.removeAllEventListeners();
		} else {
			EventListenerInfo eventListenerInfo = otherEventListenerInfos.get(objectInfosEventListenerOf);
			if (eventListenerInfo == null) return; // No infos so return
			eventListenerInfo.removeAllEventListeners();
		}
	}

	public static void removeAllEventListenersByObjectMethods(final Object object) {

		// Start Building Event Listener Info Descriptors To Remove
		List<Object> eventListenerInfoObjects = new ArrayList<Object>();
		// The descriptors are copied out in a first pass and removed in a second, because removing
		// during the scan would shift the indexes given by getListenerIndexesOfObjectMethods and
		// could change the maps whose values are being read.
		List<Class> eventListenerInfoClasses = new ArrayList<Class>();
		List<Integer> eventListenerInfoTypes = new ArrayList<Integer>();
		List<Function> eventListenerInfoListeners = new ArrayList<Function>();

		// Gathers the infos from both maps into one fresh set to scan.
		Set<EventListenerInfo> eventListenerInfos = new HashSet<EventListenerInfo>();
		eventListenerInfos.addAll(displayObjectEventListenerInfos.values());
		eventListenerInfos.addAll(otherEventListenerInfos.values());
		for (EventListenerInfo eventListenerInfo : eventListenerInfos) {
			for (int listenerIndex : eventListenerInfo.getListenerIndexesOfObjectMethods(object)) {
				eventListenerInfoObjects.add(eventListenerInfo.object);
				eventListenerInfoClasses.add(eventListenerInfo.eventClasses.get(listenerIndex));
				eventListenerInfoTypes.add(eventListenerInfo.eventTypes.get(listenerIndex));
				eventListenerInfoListeners.add(eventListenerInfo.eventListeners.get(listenerIndex));
			}
		}

		// Actually Remove
		for (int a = 0; a < eventListenerInfoObjects.size(); a++) {
			// Goes through the static removeEventListener, which routes a DisplayObject to its own
			// info and other objects through otherEventListenerInfos.
			EventListenerInfo.removeEventListener(eventListenerInfoObjects.get(a), eventListenerInfoClasses.get(a), eventListenerInfoTypes.get(a), eventListenerInfoListeners.get(a));
		}
	}

	public static void fireEvent(final Object objectFirer, bririvia.core.Event event) throws Exception {
		if (objectFirer instanceof bririvia.display.DisplayObject) {
			((bririvia.display.DisplayObject) objectFirer)._eventListenerInfo.fireEvent(event);
		} else {
			EventListenerInfo eventListenerInfo = otherEventListenerInfos.get(objectFirer);
			// For a non-display object without an info, the event's firer is left unset because
			// the instance fireEvent never runs.
			if (eventListenerInfo == null) return; // Doesn't have event listener it seems so don't do anything
			eventListenerInfo.fireEvent(event);
		}
	}

}
