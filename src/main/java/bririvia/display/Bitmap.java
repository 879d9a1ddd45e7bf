/*
 * Lets several Bitmap objects display one shared source DisplayObject, registered under a name in
 * a static map. Outline, bounds, hit testing and painting are all delegated to the source. Any
 * exception there is swallowed, leaving no outline, null bounds, a miss or nothing painted.
 */
package bririvia.display;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bririvia.display.graphics.Buffer;
import bririvia.math.Matrix;
import bririvia.math.Rectangle;

public class Bitmap extends DisplayObject
{
	/**
	 * Shared by every Bitmap in the process; entries stay until destroySource removes them.
	 */
	private static Map<String, DisplayObject> _sourceByNames = new HashMap<String, DisplayObject>();
	
	public String _get_sourceName()
	{
		return _sourceName;
	}
	private String _sourceName;
	
	private DisplayObject _source = null;
	
	public Bitmap()
	{
		super();
		this._sourceName = null;
	}
	
	public static Bitmap createBitmapBySourceName(String sourceName)
	{
		DisplayObject source = _sourceByNames.get(sourceName);
		if (source == null)
			return null;
				
		Bitmap bitmap = new Bitmap();
		bitmap._source = source;			
		bitmap._sourceName = sourceName;
		return bitmap;
	}
	
	/**
	 * If the name is already registered, the stored source wins and the source argument is
	 * ignored; otherwise the argument is registered first.
	 */
	public static Bitmap createBitmapBySource(DisplayObject source, String sourceName)
	{
		Bitmap bitmap = Bitmap.createBitmapBySourceName(sourceName);
		
		if (bitmap != null)
		{
			return bitmap;
		}
		
		_sourceByNames.put(sourceName, source);	
		
		bitmap = new Bitmap();
		bitmap._source = source;			
		bitmap._sourceName = sourceName;
		return bitmap;
	}
	
	/**
	 * Only forgets the name; Bitmaps created earlier keep their own reference to the source.
	 */
	public static void destroySource(String sourceName)
	{
		_sourceByNames.remove(sourceName);
	}

	protected DisplayObject getSource() throws Exception
	{
		return _source;
	}
	
	// methods override from parent:
	protected void _createOutline()
	{
		try
		{
			this._outline = this.getSource()._getOutline();
		}
		catch (Exception e) {}
	}
	
	protected List<Rectangle> _getBitmapBoundsDisregardMaskFilters(Matrix baseTransform, double bitmapCacheScale)
	{
		try
		{
			return getSource()._getBitmapBoundsDisregardMaskFilters(baseTransform, bitmapCacheScale);
		}
		catch (Exception e) { return null;	}
	}
	
	protected boolean _hitTestPointDisregardMask(double x, double y)
	{		
		try
		{
			return getSource()._hitTestPointDisregardMask(x, y);
		}
		catch (Exception e) { return false;	}	
	}
	
	/**
	 * Refreshes the source's bitmap cache first so the drawn image is current, then applies the
	 * inverse of the cache's base transform between save and restore so the buffer's transform is
	 * left as it was.
	 */
	protected void _paintContent(Buffer buffer, Rectangle bounds)
	{
		// only paint the source object
		try
		{
			DisplayObject source = this.getSource();
			
			source._updateBitmapCache(buffer);
			
			buffer.save();
			buffer.transform(source._bitmapCache.baseTransformInverse);
			buffer.drawBitmap(source._bitmapCache.bitmap);
			buffer.restore();
		}
		catch (Exception e) {}
	}
}
