/*
 * Pairs two rigid bodies with a collision time and their after-collision states; swapRigidBodies
 * exchanges both pairs together, keeping each after-collision body matched with its original.
 */
package bririvia.physics;

public class CollisionInfo{
	
	public RigidBody rigidBody0;
	public RigidBody rigidBody1;
	public double time;
	public RigidBody rigidBodyAfterCollision0;
	public RigidBody rigidBodyAfterCollision1;
	
	public boolean _isOverlapping;
	public double _timeToUnoverlap;
	
	public CollisionInfo(RigidBody rigidBody0, RigidBody rigidBody1, double time, RigidBody rigidBodyAfterCollision0, RigidBody rigidBodyAfterCollision1){
		this.rigidBody0 = rigidBody0;
		this.rigidBody1 = rigidBody1;
		this.time = time;
		this.rigidBodyAfterCollision0 = rigidBodyAfterCollision0;
		this.rigidBodyAfterCollision1 = rigidBodyAfterCollision1;
		// _timeToUnoverlap is not set here, so it keeps the default 0.0.
		_isOverlapping = false;
	}
	
	/**
	 * Mutates and returns this instance, and calling it twice restores the original order.
	 */
	public CollisionInfo swapRigidBodies(){
		RigidBody rigidBody = rigidBody0;
		rigidBody0 = rigidBody1;
		rigidBody1 = rigidBody;
		rigidBody = rigidBodyAfterCollision0;
		rigidBodyAfterCollision0 = rigidBodyAfterCollision1;
		rigidBodyAfterCollision1 = rigidBody;
		return this;
	}

}
