package bririvia.platform.graphics;

import bririvia.display.DisplayObject;

//class level: internal
public class PaintObjectContainer extends PaintObject {
	
	//constructor: internal
	public PaintObjectContainer(DisplayObject owner) {
		
		// Add, remove, reorder and swap calls ignore their arguments, and no child list is kept.
		super(owner);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void addChildAt(PaintObject child, int index) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void removeChildAt(int index) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void setChildIndex(PaintObject child, int index) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void swapChildren(PaintObject child1, PaintObject child2) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void swapChildrenAt(int index1, int index2) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
