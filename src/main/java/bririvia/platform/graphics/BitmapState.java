/*
 * Captures a bitmap's drawing state so it can be put back after temporary changes. The constructor
 * snapshots the transform, clip, composite, paint and stroke from the bitmap's graphics, plus a
 * clone of its colour effect. Whoever changes one of those sets the matching public flag, and
 * restore writes back only the flagged values.
 */
package bririvia.platform.graphics;

import java.awt.Composite;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import bririvia.display.ColorEffect;

//class level: internal
public class BitmapState {

	private Bitmap bitmap;
	
	private AffineTransform transform;
	private ColorEffect colorEffect;
	private Shape clip;
	private Composite composite;
	private Paint paint;
	private Stroke stroke;
	
	/**
	 * All flags start false, so restore does nothing until a caller marks a change.
	 */
	public boolean transformChanged;
	public boolean colorEffectChanged;
	public boolean clipChanged;
	public boolean compositeChanged;
	public boolean paintChanged;
	public boolean strokeChanged;
	
	///////////////////////////////////////////////////////////////////////////
	
	//constructor: internal
	public BitmapState(Bitmap bitmap) {
		
		this.bitmap = bitmap;
		
		this.transform = bitmap.bufferedImageGraphics.getTransform();
		// Cloned so that later edits to the bitmap's live colour effect cannot alter the saved
		// copy.
		this.colorEffect = bitmap.colorEffect.clone();
		this.clip = bitmap.bufferedImageGraphics.getClip();
		this.composite = bitmap.bufferedImageGraphics.getComposite();
		this.paint = bitmap.bufferedImageGraphics.getPaint();
		this.stroke = bitmap.bufferedImageGraphics.getStroke();
		
		this.transformChanged = false;
		this.colorEffectChanged = false;
		this.clipChanged = false;
		this.compositeChanged = false;
		this.paintChanged = false;
		this.strokeChanged = false;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public void restore() {
		
		if (this.transformChanged) this.bitmap.bufferedImageGraphics.setTransform(this.transform);
		if (this.colorEffectChanged) this.bitmap.colorEffect = this.colorEffect;
		if (this.clipChanged) this.bitmap.bufferedImageGraphics.setClip(this.clip);
		if (this.compositeChanged) this.bitmap.bufferedImageGraphics.setComposite(this.composite);
		if (this.paintChanged) this.bitmap.bufferedImageGraphics.setPaint(this.paint);
		if (this.strokeChanged) this.bitmap.bufferedImageGraphics.setStroke(this.stroke);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
