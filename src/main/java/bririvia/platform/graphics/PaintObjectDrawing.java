package bririvia.platform.graphics;

import bririvia.display.DisplayObject;
import bririvia.display.graphics.Paint;
import bririvia.display.graphics.Stroke;
import bririvia.math.Path;

//class level: internal
public class PaintObjectDrawing extends PaintObject {
	
	//constructor: internal
	public PaintObjectDrawing(DisplayObject owner) {
		
		// Invalidation, update and the drawing calls ignore their arguments; no paths are
		// recorded.
		super(owner);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void invalidate() {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void update() {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void drawPaintedPath(PaintedPath paintedPath) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void fillPath(Paint fillColor, Path path) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//method level: internal
	public void strokePath(Stroke stroke, Paint strokeColor, Path path) {
		
		//do nothing
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
