/*
 * Event subclass recording the time at which two rigid bodies collide, with the event type code
 * passed to Event.
 */
package bririvia.physics;

import bririvia.core.Event;

public class CollisionEvent extends Event{
	
	public static final int COLLISION = 1;
	
	public double time;
	public RigidBody rigidBody0;
	public RigidBody rigidBody1;
	
	public CollisionEvent(int type, double time, RigidBody rigidBody0, RigidBody rigidBody1){
		super(type);
		this.time = time;
		this.rigidBody0 = rigidBody0;
		this.rigidBody1 = rigidBody1;
	}
	
}
