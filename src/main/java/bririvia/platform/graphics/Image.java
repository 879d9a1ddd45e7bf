/*
 * Holds a picture loaded either as SVG or as a bitmap, and answers outline, bounds, hit-test and
 * paint requests by delegating to whichever one loaded. At most one of the two fields is set. When
 * loading fails, both stay null and each method falls back to an empty result: an empty path, null
 * bounds, no hit, or nothing painted.
 */
package bririvia.platform.graphics;

import bririvia.display.graphics.Buffer;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Rectangle;
import bririvia.net.HttpResponse;
import bririvia.platform.graphics.svg.SVG;
import bririvia.platform.io.IOManager;

public class Image {
	
	private SVG svg;
	private Bitmap bitmap;
	
	public Path bitmapOutline;
	
	///////////////////////////////////////////////////////////////////////////
	
	//constructor: internal
	public Image(File file) {
		
		String fileExtension = file.getExtension();
		
		try {
			
			// The format is chosen only from the file extension, compared case-insensitively; any
			// read error is swallowed and leaves the image empty.
			if (fileExtension.equalsIgnoreCase("svg")) {
				
				this.svg = IOManager.readFileAsSVG(file);
				
			} else {
				
				this.bitmap = IOManager.readFileAsBitmap(file);
				
			}
			
		} catch (Exception exception) {
		
		}
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	//constructor: internal
	public Image(HttpResponse response) {
		
		try {
			
			int i = 0;
	    	// Skips leading ASCII whitespace. The first other byte must be '<' for the content to
	    	// go to the SVG parser; anything else throws to the bitmap fallback. Empty or
	    	// all-whitespace content also reaches the SVG parser.
	    	while (i < response._content._bytes.length) {
	    		
	    		byte b = response._content._bytes[i];
	    		
	    		if (b == 0x20 || b == 0x09 || b == 0x0D || b == 0x0A) {
	    			
	    			i++;
	    			
	    		} else if (b == 0x3C) {
	    			
	    			break;
	    			
	    		} else {
	    			
	    			throw new Exception();
	    			
	    		}
	    		
	    	}
	    	
	    	//SVG
	    	this.svg = new SVG(response._content._bytes);
	    	
		} catch (Exception exception) {
			
			// Reached when the content does not start like markup or the SVG parser throws; if the
			// bitmap decode also fails, both fields stay null.
			try {
				
				//Bitmap
				this.bitmap = new Bitmap(response);
				
			} catch (Exception exception2) {
				
			}
			
		}
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public Path getOutline() {
		
		Path path;
		
		if (this.svg != null) {
			
			path = this.svg.getOutline();
			
		} else if (this.bitmap != null) {
			
			// A bitmap's outline is its full rectangle from the origin, traced as one closed path.
			path = new Path();
			
			path.moveTo(0, 0);
			path.lineTo(this.bitmap.getWidth(), 0);
			path.lineTo(this.bitmap.getWidth(), this.bitmap.getHeight());
			path.lineTo(0, this.bitmap.getHeight());
			path.close();
			
		} else {
			
			path = new Path();
			
		}
		
		return path;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public bririvia.math.Rectangle getBitmapBounds(Matrix transform) {
		
		Rectangle bounds;
		
		if (this.svg != null) {
			
			// SVG bounds are requested with a margin of 1, and the bitmap rectangle with 0.
			bounds = this.svg.getBitmapBounds(transform, 1);
			
		} else if (this.bitmap != null) {
			
			Rectangle rect = new Rectangle(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
			
			Path path = new Path();
			path.addRectangle(rect);
			
			bounds = path.getBitmapBounds(transform, 0);
			
		} else {
			
			bounds = null;
		
		}
		
		return bounds;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public boolean hitTestPoint(double x, double y) {
		
		if (this.svg != null) {
			
			return this.svg.hitTestPoint(x, y);
			
		} else if (this.bitmap != null) {
			
			// Edges are inclusive, so for a 100-pixel-wide bitmap x = 100 still hits.
			return x >= 0 && x <= this.bitmap.getWidth() && y >= 0 && y <= this.bitmap.getHeight();
			
		}
		
		return false;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public void paint(Buffer buffer) {
		
		if (this.svg != null) {
			
			this.svg.paint(buffer);
			
		} else if (this.bitmap != null) {
			
			buffer.drawBitmap(this.bitmap);
			
		}
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
