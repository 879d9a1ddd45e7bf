package bririvia.platform.graphics;

import bririvia.display.DisplayObject;

//class level: internal
public class PaintObjectImage extends PaintObject {
	
	//constructor: internal
	public PaintObjectImage(DisplayObject owner) {
		
		// The offset and image-scale setters ignore their values.
		super(owner);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void setOffsetX(double offsetX) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void setOffsetY(double offsetY) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void setImageScaleX(double imageScaleX) {
	
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void setImageScaleY(double imageScaleY) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
