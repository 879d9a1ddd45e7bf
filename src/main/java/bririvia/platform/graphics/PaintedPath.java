/*
 * Pairs a path with an optional fill paint and stroke, and paints, outlines or bounds it. paint
 * fills first and strokes second, each inside its own save and restore on the buffer. getOutline
 * caches its result in a private field. getBitmapBounds widens the transformed path bounds by the
 * stroke reach and an antialias margin.
 */
package bririvia.platform.graphics;

import bririvia.display.graphics.Buffer;
import bririvia.display.graphics.Paint;
import bririvia.display.graphics.Stroke;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Point;
import bririvia.math.Rectangle;

public class PaintedPath {
	
	public Path path;
	public Paint fillPaint;
	public Paint strokeColor;
	public Stroke stroke;
	
	private Path outline;
	
	///////////////////////////////////////////////////////////////////////////
	
	public void paint(Buffer buffer) {
		
		if (this.path == null) return;
		
		buffer.save();
		
		if (this.fillPaint != null) {
			
			// The inner save and restore keep the fill paint from leaking into the stroke step or
			// back to the caller.
			buffer.save();
			
			buffer.setFillPaint(this.fillPaint);
			
			buffer.fill(this.path);
			
			buffer.restore();
			
		}
		
		// Stroking needs both a stroke and a colour; because the fill comes first, the stroke lies
		// on top.
		if (this.strokeColor != null && this.stroke != null) {
			
			buffer.save();
			
			buffer.setStroke(this.stroke, this.strokeColor);
			
			buffer.draw(this.path);
			
			buffer.restore();
			
		}
		
		buffer.restore();
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public Path getOutline() {
		
		if (this.path == null) return new Path();
		
		// Cached on first call; later changes to path or fillPaint are not reflected.
		if (this.outline != null) return this.outline;
		
		if (this.fillPaint != null) {
			
			// A filled path is its own outline and is shared by reference.
			this.outline = this.path;
			
		} else {
			
			//if the path is not filled, then we just assume it is stroked
			this.outline = new Path();
			this.outline.addPath(this.path);
			this.outline.addPath(this.path.reverse(true));
			
		}
		
		return this.outline;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public bririvia.math.Rectangle getBitmapBounds(Matrix transform, int antialiasMargin) {
		
		if (this.path == null) return null;
		
		//only want those filled or stroked
		if (this.fillPaint == null && this.stroke == null) return null;
		
		bririvia.math.Rectangle bounds = this.path.getBounds(transform);
		
		if (bounds == null) return null;
		
		int left, top, right, bottom;
		
		if (this.stroke != null && this.stroke.thickness > 0) {
			
			//apply our new transform to a point on the horizontal axis then find its length from the origin, ditto with the vertical axis - max of the two needs to be taken into account
			Point horizontalPoint = new Point(transform._get_a() + transform._get_c(), transform._get_b() + transform._get_d());
			// For the identity matrix both points have length about 1.414. With thickness 4 and
			// miter limit 2 the radius is about 5.66, so a left edge of 10 floors to 4.
			Point verticalPoint = new Point(transform._get_a() - transform._get_c(), transform._get_b() - transform._get_d());
			
			double radius = (Math.max(horizontalPoint.getLength(), verticalPoint.getLength()) * this.stroke.thickness / 2) * this.stroke.miterLimit;
			
			left = (int)Math.floor(bounds._get_left() - radius);
			top = (int)Math.floor(bounds._get_top() - radius);
			
			right = (int)Math.ceil(bounds._get_right() + radius);
			bottom = (int)Math.ceil(bounds._get_bottom() + radius);
			
		} else {
			
			left = (int)Math.floor(bounds._get_left());
			top = (int)Math.floor(bounds._get_top());
			
			right = (int)Math.ceil(bounds._get_right());
			bottom = (int)Math.ceil(bounds._get_bottom());
			
		}
		
		// The margin is added after rounding, widening each side by whole pixels.
		left -= antialiasMargin;
		top -= antialiasMargin;
		
		right += antialiasMargin;
		bottom += antialiasMargin;
		
		return new bririvia.math.Rectangle(left, top, right - left, bottom - top);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
