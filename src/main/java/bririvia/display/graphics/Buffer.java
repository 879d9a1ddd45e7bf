/*
 * A drawing target that wraps a platform Bitmap together with a base transform, a paintable area
 * and an accumulated invalid area. Most drawing calls forward directly to the bitmap. The
 * invalidate methods clip rectangles to paintableArea and merge them into invalidArea, which
 * clipInvalidArea, clearInvalidArea and expandToCoverInvalidArea then use for redraws. The static
 * helpers build a cache buffer for a single display object, or a sub-buffer covering the screen's
 * invalid area, and copySubBitmapCache draws that sub-buffer back onto the screen.
 */
package bririvia.display.graphics;

import java.util.List;

import bririvia.core.Bytes;
import bririvia.display.ColorEffect;
import bririvia.display.DisplayObject;
import bririvia.display.Filter;
import bririvia.display.OutlineEffect;
import bririvia.display.Screen;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.platform.AppManager;
import bririvia.platform.graphics.Bitmap;
import bririvia.platform.graphics.ColorEffectProcessor;
import bririvia.platform.graphics.GenericFont;
import bririvia.platform.graphics.svg.SVG;
import bririvia.platform.io.IOManager;

public class Buffer
{
	/**
	 * Pixel size of the buffer, updated together with the bitmap by expandToCoverInvalidArea.
	 */
	public int width;
	public int height;
	
	public Bitmap bitmap;
	
	/**
	 * Limit applied to every invalidated rectangle; null means no limit.
	 */
	public Rectangle paintableArea;
	/**
	 * Union of invalidated rectangles in pixel coordinates. It starts as a copy of the paintable
	 * area, so a new buffer is entirely dirty, or as null.
	 */
	public Rectangle invalidArea;
	/**
	 * Maps display-object coordinates to this buffer's pixels; the inverse is null when
	 * createInverse throws.
	 */
	public Matrix baseTransform;
	public Matrix baseTransformInverse;
	
	/**
	 * Set only when this buffer caches a single display object; the recorded matrix is what
	 * getBitmapCacheIsValid compares against later.
	 */
	public DisplayObject bitmapCacheDisplayObject;
	public Matrix bitmapCacheCreatedAtMatrix;
	
	public double filterScale;
	
	public Buffer(int width, int height)
	{
		this(width, height, new Matrix(), new Rectangle(0, 0, width, height));
	}
	
	public Buffer(int width, int height, Matrix baseTransform)
	{
		this(width, height, baseTransform, new Rectangle(0, 0, width, height));
	}
	
	public Buffer(int width, int height, Matrix baseTransform, Rectangle paintableArea)
	{
		this(width, height, baseTransform, paintableArea, 1.0);
	}
	
	/**
	 * The paintableArea is cloned into invalidArea rather than shared, so growing invalidArea does
	 * not change paintableArea.
	 */
	public Buffer(int width, int height, Matrix baseTransform, Rectangle paintableArea, double filterScale)
	{
		this.width = width;
		this.height = height;
		
		this.bitmap = new Bitmap(width, height);
		
		this.paintableArea = paintableArea;
		if (paintableArea != null)
		{
			this.invalidArea = paintableArea.clone();
		}
		else
		{
			this.invalidArea = null;
		}
		
		this.baseTransform = baseTransform;
		try
		{
			this.baseTransformInverse = baseTransform.createInverse();
		}
		catch (Exception e)
		{
			this.baseTransformInverse = null; // Instead of crash
		}
		
		this.filterScale = filterScale;
	}
	
	public Buffer(Bitmap bitmap)
	{
		this(bitmap, new Matrix(), null);
	}
	
	public Buffer(Bitmap bitmap, Matrix baseTransform)
	{
		this(bitmap, baseTransform, null);
	}
	
	public Buffer(Bitmap bitmap, Matrix baseTransform, Rectangle paintableArea)
	{
		this(bitmap, baseTransform, paintableArea, 1.0);
	}
	
	public Buffer(Bitmap bitmap, Matrix baseTransform, Rectangle paintableArea, double filterScale)
	{
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		
		this.bitmap = bitmap;
		
		if (paintableArea == null)
		{
			if (this.bitmap.getWidth() != 0)
			{
				this.paintableArea = new Rectangle(0, 0, bitmap.getWidth(), bitmap.getHeight());
			}
			else
			{
				this.paintableArea = null;
			}
		}
		else
		{
			this.paintableArea = paintableArea;
		}
		// invalidArea is taken from the argument, not the field, so with a null argument it stays
		// null even when paintableArea was just set to the full bitmap.
		if (paintableArea != null)
		{
			this.invalidArea = paintableArea.clone();
		}
		else
		{
			this.invalidArea = null;
		}
		
		this.baseTransform = baseTransform;
		try
		{
			this.baseTransformInverse = baseTransform.createInverse();
		}
		catch (Exception e)
		{
			this.baseTransformInverse = null; // Instead of crash
		}
		
		this.filterScale = filterScale;
	}
	
	public void setBitmapCacheDisplayObject(DisplayObject displayObject)
	{
		this.bitmapCacheDisplayObject = displayObject;
		this.bitmapCacheCreatedAtMatrix = displayObject._get_concatenatedMatrix().clone();
	}
	
	/**
	 * The cache stays valid only while caching is on, the filter scale is unchanged and the
	 * object's matrix has only been translated. For example, moving the object 5 px keeps the
	 * cache valid, while scaling it makes the cache invalid.
	 */
	public boolean getBitmapCacheIsValid(Buffer outputBuffer)
	{
		if (this.bitmapCacheDisplayObject == null)
		{
			// Not caching
			return false;
		}
		if (this.filterScale != outputBuffer.filterScale)
		{
			// Filter scale has changed, so cache is invalid
			return false;
		}
		return this.bitmapCacheCreatedAtMatrix._differsByTranslationOnly(this.bitmapCacheDisplayObject._get_concatenatedMatrix());
	}
	
	// Horizontal scale of the base transform
	public double getScale()
	{
		return this.baseTransform._get_a();
	}
	
	/**
	 * Maps a buffer pixel back to untransformed coordinates, passing a new Point so p is not
	 * handed to transform, and returns null when the base transform is not invertible.
	 */
	public Point getUntransformedPoint(Point p)
	{
		if (this.baseTransformInverse == null)
		{
			return null;
		}
		return this.baseTransformInverse.transform(new Point(p.x, p.y));
	}
	
	public int getPixelColour(int x, int y)
	{
		return this.bitmap.getPixelColour(x, y);
	}
	
	public void setPixelColour(int x, int y, int pixelValue)
	{
		this.bitmap.setPixelColour(x, y, pixelValue);
	}
	
	public void beginUpdate()
	{
		this.bitmap.beginUpdate();
	}
	
	public void endUpdate()
	{
		this.bitmap.endUpdate();
	}
	
	public void save()
	{
		this.bitmap.save();
	}
	
	public void restore()
	{
		this.bitmap.restore();
	}
	
	public void transform(Matrix matrix)
	{
		this.bitmap.transform(matrix);
	}
	
	public void translate(double x1, double y1)
	{
		this.bitmap.translate(x1, y1);
	}
	
	public void scale(double sx, double sy)
	{
		this.bitmap.scale(sx, sy);
	}
	
	public Matrix getCurrentTransform()
	{
		return this.bitmap.getCurrentTransform();
	}
	
	public void concatenateColorEffect(ColorEffect cf)
	{
		this.bitmap.concatenateColorEffect(cf);
	}
	
	public void clip(Path path)
	{
		this.bitmap.clip(path);
	}
	
	public void setFillColour(int fillColour)
	{
		this.bitmap.setFillColour(fillColour);
	}
	
	public void setFillPaint(Paint fillPaint)
	{
		this.bitmap.setFillPaint(fillPaint);
	}
	
	public void setStroke(Stroke stroke, Paint strokePaint)
	{
		this.bitmap.setStroke(stroke, strokePaint);
	}
	
	public void fill(Path path)
	{
		this.bitmap.fill(path);
	}
	
	public void draw(Path path)
	{
		this.bitmap.draw(path);
	}
	
	public void fillText(GenericFont genericFont, double top, char avatarChar)
	{
		this.bitmap.fillText(genericFont, top, avatarChar);
	}
	
	public void fillRect(int x, int y, int w, int h, int colour)
	{
		this.bitmap.fillRect(x, y, w, h, colour);
	}
	
	public void clearRect(int x, int y, int w, int h)
	{
		this.bitmap.clearRect(x, y, w, h);
	}
	
	public void drawBitmap(Bitmap bitmap)
	{
		this.drawBitmap(bitmap, 0, 0, 0, 0, bitmap.getWidth(), bitmap.getHeight());
	}
	
	public void drawBitmap(Bitmap bitmap, int destX, int destY)
	{
		this.drawBitmap(bitmap, destX, destY, 0, 0, bitmap.getWidth(), bitmap.getHeight());
	}
	
	public void drawBitmap(Bitmap bitmap, int destX, int destY, int srcX, int srcY, int srcWidth, int srcHeight)
	{
		this.bitmap.drawBitmap(bitmap, destX, destY, srcX, srcY, srcWidth, srcHeight);
	}
	
	public void drawBitmapFile(File file)
	{
		this.drawBitmapFile(file, 0, 0);
	}
	
	/**
	 * Any exception while reading or drawing the file is swallowed, so an unreadable file draws
	 * nothing.
	 */
	public void drawBitmapFile(File file, int x, int y)
	{
		try
		{
			Bitmap bitmap = IOManager.readFileAsBitmap(file);
			this.drawBitmap(bitmap, x, y);
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Builds a new processor over the bitmap's current colour effect on every call.
	 */
	public boolean getHasSlowColorEffect()
	{
		ColorEffectProcessor colorEffectProcessor = new ColorEffectProcessor(this.bitmap.colorEffect);
		return colorEffectProcessor.getIsSlow();
	}
	
	public void drawSVG(SVG svg)
	{
		this.drawSVG(svg, null);
	}
	
	public void drawSVG(SVG svg, Path clipPath)
	{
		this.bitmap.drawSVG(svg, clipPath);
	}
	
	/**
	 * The first rectangle is stored as is, without copying, and later rectangles are merged into
	 * it with addRectangle.
	 */
	public void invalidate(Rectangle rectangle)
	{
		if (this.paintableArea != null)
		{
			// .. make sure rectangle is in the paintableArea
			rectangle = Rectangle.getIntersection(this.paintableArea, rectangle);
			if (rectangle == null)
			{
				// Doesn't touch the paintableArea at all
				return;
			}
		}
		
		if (this.invalidArea == null)
		{
			this.invalidArea = rectangle;
		}
		else
		{
			this.invalidArea.addRectangle(rectangle);
		}
	}
	
	public void invalidate(List<Rectangle> rectangles)
	{
		for (Rectangle rectangle : rectangles)
		{
			this.invalidate(rectangle);
		}
	}
	
	/**
	 * Partially invalidate the buffer (will only update the rectangle where the given <code>displayObject</code> (and everything it is masking/masked by and its filters/mask/masked/outlineeffects) exists) (more efficient!)  
	 * @param displayObject ........................................... The <code>DisplayObject</code> to invalidate
	 * @param path .................................... Clipped with path for vector mask (can be <code>null</code>)
	 * */
	public void invalidateDisplayObject(DisplayObject displayObject, Path path, int extra, Matrix matrix, List<Filter> filters, List<OutlineEffect> outlineEffects)
	{
		// Bounds are measured relative to the cached object when this buffer is a bitmap cache,
		// otherwise relative to the screen.
		DisplayObject stopDisplayObject;
		if (this.bitmapCacheDisplayObject != null)
		{
			stopDisplayObject = this.bitmapCacheDisplayObject;
		}
		else
		{
			stopDisplayObject = Screen._get_screen();
		}
		
		if (matrix == null)
		{
			matrix = displayObject.getTransform(stopDisplayObject);
		}
		// A matrix passed in by the caller is modified in place here.
		matrix.preConcatenate(this.baseTransform);
		
		// Find the area covered by the display object
		Rectangle bitmapBounds;
		// With a vector mask path only the path's bounds count; otherwise the object's bitmap
		// bounds are merged into one rectangle.
		if (path != null)
		{
			bitmapBounds = path.getBitmapBounds(matrix, 0);
		}
		else
		{
			bitmapBounds = Rectangle._mergeRectangles(displayObject._getBitmapBounds(matrix, this.filterScale));
		}
		
		// If display object and everything it is masking/masked by has expired then bitmapBounds will be null
		if (bitmapBounds == null)
		{
			return;
		}
		
		// Make sure area is big enough to accomodate any filters/mask/masked/outlineEffects
		int extraLeft = extra;
		int extraTop = extra;
		int extraRight = extra;
		int extraBottom = extra;
		// Without explicit lists, the loop walks up the parent chain to stopDisplayObject and adds
		// each ancestor's filter and outline-effect margins. It stops only when it reaches
		// stopDisplayObject.
		if (filters == null)
		{
			DisplayObject recursiveDisplayObject = displayObject;
			boolean isFirst = true;
			while (true)
			{
				if (!isFirst || path != null) // The object's own filters and outlineEffects are only included when a path is given
				{
					extraLeft += recursiveDisplayObject._getFiltersResultExtraLeft(this.filterScale) + recursiveDisplayObject._getOutlineEffectsResultExtraLeft(this.filterScale);
					extraTop += recursiveDisplayObject._getFiltersResultExtraTop(this.filterScale) + recursiveDisplayObject._getOutlineEffectsResultExtraTop(this.filterScale);
					extraRight += recursiveDisplayObject._getFiltersResultExtraRight(this.filterScale) + recursiveDisplayObject._getOutlineEffectsResultExtraRight(this.filterScale);
					extraBottom += recursiveDisplayObject._getFiltersResultExtraBottom(this.filterScale) + recursiveDisplayObject._getOutlineEffectsResultExtraBottom(this.filterScale);
				}
				if (recursiveDisplayObject == stopDisplayObject)
				{
					break;
				}
				isFirst = false;
				recursiveDisplayObject = recursiveDisplayObject._get_parent();
			}
		}
		else
		{
			// Explicit filter and outline-effect lists replace the walk up the parent chain.
			extraLeft += Filter._getFiltersResultsExtraLeft(filters, this.filterScale) + OutlineEffect._getOutlineEffectsResultExtraLeft(outlineEffects, this.filterScale);
			extraTop += Filter._getFiltersResultsExtraTop(filters, this.filterScale) + OutlineEffect._getOutlineEffectsResultExtraTop(outlineEffects, this.filterScale);
			extraRight += Filter._getFiltersResultsExtraRight(filters, this.filterScale) + OutlineEffect._getOutlineEffectsResultExtraRight(outlineEffects, this.filterScale);
			extraBottom += Filter._getFiltersResultsExtraBottom(filters, this.filterScale) + OutlineEffect._getOutlineEffectsResultExtraBottom(outlineEffects, this.filterScale);
		}
		// Example: bounds (10,20,30,40) with every margin equal to 2 become (8,18,34,44).
		bitmapBounds = new Rectangle(bitmapBounds._get_left() - extraLeft, bitmapBounds._get_top() - extraTop, bitmapBounds._get_width() + extraLeft + extraRight, bitmapBounds._get_height() + extraTop + extraBottom);
		
		// Add area that is now invalid
		this.invalidate(bitmapBounds);
	}
	
	/**
	 * The (int) casts truncate toward zero, so fractional edges are not rounded outward.
	 */
	public void clipInvalidArea()
	{
		if (this.invalidArea == null)
		{
			return;
		}
		this.bitmap.clipRect((int)this.invalidArea._get_x(), (int)this.invalidArea._get_y(), (int)this.invalidArea._get_width(), (int)this.invalidArea._get_height());
	}
	
	public void clearInvalidArea()
	{
		if (this.invalidArea == null)
		{
			return;
		}
		this.bitmap.clearRect((int)this.invalidArea._get_x(), (int)this.invalidArea._get_y(), (int)this.invalidArea._get_width(), (int)this.invalidArea._get_height());
	}
	
	// (Calls "this.bitmap.expand")
	public void expandToCoverInvalidArea()
	{
		// Expands the bitmap so it covers the invalid area. For example, at width 100 and height
		// 50 with invalid x -10, y 5, right 120 and bottom 40, the bounds become -10, 0, 120, 50.
		// The size becomes 130 by 50, the base transform shifts right by 10 and the invalid area's
		// x becomes 0.
		if (this.invalidArea == null)
		{
			return;
		}
		int expandLeft = (int)(this.invalidArea._get_x() < 0 ? this.invalidArea._get_x() : 0);
		int expandTop = (int)(this.invalidArea._get_y() < 0 ? this.invalidArea._get_y() : 0);
		int expandRight = (int)(this.invalidArea._get_right() > this.width ? this.invalidArea._get_right() : this.width);
		int expandBottom = (int)(this.invalidArea._get_bottom() > this.height ? this.invalidArea._get_bottom() : this.height);
		if (expandLeft == 0 && expandTop == 0 && expandRight == this.width && expandBottom == this.height)
		{
			return; // Invalid area is covered by bitmap already
		}
		this.bitmap.expand(expandLeft, expandTop, expandRight, expandBottom);
		// Make sure this is the same as in "Bitmap.expand"
		this.width = expandRight - expandLeft;
		this.height = expandBottom - expandTop;
		// Shifts content so what was drawn at the old origin lands at (-expandLeft, -expandTop) in
		// the expanded bitmap.
		this.baseTransform.preConcatenate(new Matrix(1, 0, 0, 1, -expandLeft, -expandTop));
		try
		{
			this.baseTransformInverse = this.baseTransform.createInverse();
		}
		catch (Exception e)
		{
			this.baseTransformInverse = null; // Instead of crash
		}
		this.invalidArea._set_x(this.invalidArea._get_x() - expandLeft);
		this.invalidArea._set_y(this.invalidArea._get_y() - expandTop);
	}
	
	public Bytes getPNGBytes()
	{
		return this.bitmap.getPNGBytes();
	}
	
	/**
	 * Creates an offscreen buffer just large enough for displayObject, ignoring masks, and returns
	 * null when it has no bounds.
	 */
	public static Buffer createBitmapCache(Buffer outputBuffer, DisplayObject displayObject)
	{
		Matrix bitmapCacheMatrix = displayObject._get_concatenatedMatrix().clone();
		// When an AppManager exists, the cache uses the screen buffer's base transform; otherwise
		// it only scales by the filter scale.
		if (AppManager.appManager != null)
		{
			bitmapCacheMatrix.preConcatenate(AppManager.appManager.graphicsManager.screenBuffer.baseTransform); // Apply the screen buffer's base transform
		}
		else
		{
			bitmapCacheMatrix.preConcatenate(new Matrix(outputBuffer.filterScale, 0, 0, outputBuffer.filterScale)); // Scale by the filter scale
		}
		double filterScale = outputBuffer.filterScale;
		Rectangle displayObjectBounds = Rectangle._mergeRectangles(displayObject._getBitmapBoundsDisregardMask(bitmapCacheMatrix, filterScale));
		if (displayObjectBounds == null)
		{
			// If display object and everything it is masking/masked by has expired
			return null;
		}
		// Moves the object's bounds so their top-left corner is at the cache origin.
		bitmapCacheMatrix.preConcatenate(new Matrix(1, 0, 0, 1, -displayObjectBounds._get_x(), -displayObjectBounds._get_y()));
		// Store matrix rounded to pixels.. so we can do a crisp draw of cachedBitmap
		double originalTX = bitmapCacheMatrix._get_tx();
		double originalTY = bitmapCacheMatrix._get_ty();
		double roundedTX = Math.round(originalTX);
		double roundedTY = Math.round(originalTY);
		// Rounding tx from 3.4 to 3 moves content 0.4 px left, so the bounds are extended by one
		// pixel on the left to keep the content covered; rounding up extends the right side
		// instead, and y works the same way.
		if (roundedTX < originalTX)
		{
			bitmapCacheMatrix._set_tx(roundedTX);
			displayObjectBounds._set_left(displayObjectBounds._get_left() - 1);
		}
		else if (roundedTX > originalTX)
		{
			bitmapCacheMatrix._set_tx(roundedTX);
			displayObjectBounds._set_right(displayObjectBounds._get_right() + 1);
		}
		if (roundedTY < originalTY)
		{
			bitmapCacheMatrix._set_ty(roundedTY);
			displayObjectBounds._set_top(displayObjectBounds._get_top() - 1);
		}
		else if (roundedTY > originalTY)
		{
			bitmapCacheMatrix._set_ty(roundedTY);
			displayObjectBounds._set_bottom(displayObjectBounds._get_bottom() + 1);
		}
		// Width and height are truncated by the casts, and the null paintableArea leaves
		// invalidArea null in the new buffer.
		Buffer cacheBuffer = new Buffer((int)displayObjectBounds._get_width(), (int)displayObjectBounds._get_height(), bitmapCacheMatrix, null, filterScale);
		cacheBuffer.setBitmapCacheDisplayObject(displayObject);
		return cacheBuffer;
	}
	
	/**
	 * Requires a non-null screen.invalidArea, which is read directly.
	 */
	public static Buffer createSubBitmapCache(Buffer screen, DisplayObject bitmapCacheDisplayObject)
	{
		double screenScale = screen.filterScale;
		
		// Get what part of the screen the displayObject may change (invalid area grown by what filters/outline effects affect)
		int mutatedRectangleLeft = (int)screen.invalidArea._get_left() - (bitmapCacheDisplayObject._getOutlineEffectsAffectedByExtraLeft(screenScale) + bitmapCacheDisplayObject._getFiltersAffectedByExtraLeft(screenScale));
		int mutatedRectangleTop = (int)screen.invalidArea._get_top() - (bitmapCacheDisplayObject._getOutlineEffectsAffectedByExtraTop(screenScale) + bitmapCacheDisplayObject._getFiltersAffectedByExtraTop(screenScale));
		int mutatedRectangleRight = (int)screen.invalidArea._get_right() + (bitmapCacheDisplayObject._getOutlineEffectsAffectedByExtraRight(screenScale) + bitmapCacheDisplayObject._getFiltersAffectedByExtraRight(screenScale));
		int mutatedRectangleBottom = (int)screen.invalidArea._get_bottom() + (bitmapCacheDisplayObject._getOutlineEffectsAffectedByExtraBottom(screenScale) + bitmapCacheDisplayObject._getFiltersAffectedByExtraBottom(screenScale));
		// Clamps to the screen. For example, an invalid left edge of 10 with 14 px of margins
		// gives -4, which becomes 0.
		if (mutatedRectangleLeft < 0)
		{
			mutatedRectangleLeft = 0;
		}
		if (mutatedRectangleTop < 0)
		{
			mutatedRectangleTop = 0;
		}
		if (mutatedRectangleRight > screen.width)
		{
			mutatedRectangleRight = screen.width;
		}
		if (mutatedRectangleBottom > screen.height)
		{
			mutatedRectangleBottom = screen.height;
		}
		
		// Offsetting the screen transform by the rectangle's corner makes drawing in the
		// sub-buffer land at the matching screen pixels.
		Matrix bitmapCacheMatrix = screen.baseTransform.clone();
		bitmapCacheMatrix.preConcatenate(new Matrix(1, 0, 0, 1, -mutatedRectangleLeft, -mutatedRectangleTop));
		
		Buffer subBitmapCache = new Buffer(mutatedRectangleRight - mutatedRectangleLeft, mutatedRectangleBottom - mutatedRectangleTop, bitmapCacheMatrix, null, screenScale);
		return subBitmapCache;
	}
	
	public static void copySubBitmapCache(Buffer screen, Buffer subBitmapCache)
	{
		screen.beginUpdate();
		
		// Clears and then clips to the invalid area, so the copied bitmap replaces only that
		// region.
		screen.clearInvalidArea();
		screen.clipInvalidArea();
		// The destination is the difference of the two translations. For example, a screen tx of 0
		// and a sub-buffer tx of -6 place the bitmap at x 6.
		screen.drawBitmap(subBitmapCache.bitmap, (int)Math.round(screen.baseTransform._get_tx() - subBitmapCache.baseTransform._get_tx()), (int)Math.round(screen.baseTransform._get_ty() - subBitmapCache.baseTransform._get_ty()));
		screen.endUpdate();
	}
}
