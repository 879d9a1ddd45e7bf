package bririvia.platform.graphics;

import bririvia.display.DisplayObject;

//class level: internal
public class PaintObjectText extends PaintObject {
	
	//constructor: internal
	public PaintObjectText(DisplayObject owner) {
		
		// update() has no effect.
		super(owner);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void update() {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
