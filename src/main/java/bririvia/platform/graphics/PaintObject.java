package bririvia.platform.graphics;

import bririvia.display.DisplayObject;

//class level: internal
public class PaintObject {
	
	/**
	 * Base of the paint-object tree. Every setter here ignores its argument. GraphicsManager
	 * always reports PAINTTYPE_BITMAP, and the screen is painted through Buffer instead.
	 * Subclasses follow the same pattern.
	 */
	public DisplayObject owner;
	
	///////////////////////////////////////////////////////////////////////////
	
	//constructor: internal
	public PaintObject(DisplayObject owner) {
		
		// Stored as given; null is not checked.
		this.owner = owner;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _set_x(double x) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _set_y(double y) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _set_scaleX(double scaleX) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _set_scaleY(double scaleY) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _set_rotation(double rotation) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _set_rotationRadians(double rotationRadians) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _set_skew(double skew) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _set_skewRadians(double skewRadians) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _set_visible(boolean visible) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _updateColorEffect() {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void _set_mask(PaintObject value) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
