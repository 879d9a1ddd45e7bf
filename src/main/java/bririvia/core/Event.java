/*
 * Carries an integer event type fixed at construction and a settable firer object.
 */
package bririvia.core;

public class Event {
	protected int _type;
	protected Object _firer;

	public Event(int type) {
		_type = type;
	}

	public int _get_type() {
		return _type;
	}
	
	public Object _get_firer() {
		return _firer;
	}

	public Object _set_firer(Object value) {
		_firer = value;
		return value;
	}
}
