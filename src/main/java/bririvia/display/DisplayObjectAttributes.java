/*
 * Collects optional attribute values for a display object, each with a fallback default. The
 * transform doubles and timeScale use NaN to mean "not set". The boolean, int and String
 * attributes have no spare sentinel value, so each keeps a separate _defined flag that its setter
 * raises. The IsDefined getters report that state, and the getInitial methods return the set value
 * or else the matching default_ field. Each new instance also becomes the static
 * currentDisplayObjectAttributes.
 */
package bririvia.display;

import bririvia.animation.Animation;
import bririvia.core.Array;

public class DisplayObjectAttributes
{
	/**
	 * Overwritten by every constructor call, so it always refers to the most recently created
	 * instance.
	 */
	public static DisplayObjectAttributes currentDisplayObjectAttributes;
	
	public String nxName;
	public Sprite nxSprite;
	
	/**
	 * For these six doubles and timeScale, NaN marks the attribute as unset, so passing NaN to a
	 * setter makes it unset again.
	 */
	public double x;
	public double y;
	public double scaleX;
	public double scaleY;
	public double rotation;
	public double skew;
	/**
	 * For visible and the other non-double attributes, the stored value alone cannot tell set from
	 * unset. The matching _defined flag decides, and no method in this class lowers a flag once it
	 * is raised.
	 */
	public boolean visible;
	public int screenAdjust;
	public String screenAdjustFlipLeftRightDictionaryLanguage;
	public boolean cacheAsBitmap;
	public boolean cacheAsBitmapDelayed;
	public boolean mouseEnabled;
	public double timeScale;
	/**
	 * These reference attributes have no default_ or _defined counterpart; null here simply means
	 * none was given.
	 */
	public DisplayObject mask;
	public ColorEffect colorEffect;
	public Array<Filter> filters;
	public Array<OutlineEffect> outlineEffects;
	public Animation animation;
	
	/**
	 * Fallbacks returned by the getInitial methods for unset attributes: position 0, scale 1,
	 * rotation and skew 0, visible, mouse enabled, not cached, timeScale 1.
	 */
	public double default_x;
	public double default_y;
	public double default_scaleX;
	public double default_scaleY;
	public double default_rotation;
	public double default_skew;
	public boolean default_visible;
	public int default_screenAdjust;
	public String default_screenAdjustFlipLeftRightDictionaryLanguage;
	public boolean default_cacheAsBitmap;
	public boolean default_cacheAsBitmapDelayed;
	public boolean default_mouseEnabled;
	public double default_timeScale;
	
	/**
	 * Raised only by the setters, so setVisible(true) differs from never calling it, even though
	 * both leave visible true.
	 */
	public boolean visible_defined;
	public boolean screenAdjust_defined;
	public boolean screenAdjustFlipLeftRightDictionaryLanguage_defined;
	public boolean cacheAsBitmap_defined;
	public boolean cacheAsBitmapDelayed_defined;
	public boolean mouseEnabled_defined;
	
	public DisplayObjectAttributes()
	{
		currentDisplayObjectAttributes = this;
		
		nxName = null;
		nxSprite = null;
		
		x = Double.NaN;
		y = Double.NaN;
		scaleX = Double.NaN;
		scaleY = Double.NaN;
		rotation = Double.NaN;
		skew = Double.NaN;
		// visible and mouseEnabled start true like their defaults but stay undefined until their
		// setters run.
		visible = true;
		visible_defined = false;
		screenAdjust = 0;
		screenAdjust_defined = false;
		screenAdjustFlipLeftRightDictionaryLanguage = null;
		screenAdjustFlipLeftRightDictionaryLanguage_defined = false;
		cacheAsBitmap = false;
		cacheAsBitmap_defined = false;
		cacheAsBitmapDelayed = false;
		cacheAsBitmapDelayed_defined = false;
		mouseEnabled = true;
		mouseEnabled_defined = false;
		timeScale = Double.NaN;
		mask = null;
		colorEffect = null;
		filters = null;
		outlineEffects = null;
		animation = null;
		
		default_x = 0;
		default_y = 0;
		default_scaleX = 1;
		default_scaleY = 1;
		default_rotation = 0;
		default_skew = 0;
		default_visible = true;
		default_screenAdjust = 0;
		default_screenAdjustFlipLeftRightDictionaryLanguage = null;
		default_cacheAsBitmap = false;
		default_cacheAsBitmapDelayed = false;
		default_mouseEnabled = true;
		default_timeScale = 1;
	}
	
	public void setX(double x_)
	{
		x = x_;
	}
	
	public void setY(double y_)
	{
		y = y_;
	}
	
	public void setScaleX(double scaleX_)
	{
		scaleX = scaleX_;
	}
	
	public void setScaleY(double scaleY_)
	{
		scaleY = scaleY_;
	}
	
	public void setRotation(double rotation_)
	{
		rotation = rotation_;
	}
	
	public void setSkew(double skew_)
	{
		skew = skew_;
	}
	
	public void setVisible(boolean visible_)
	{
		visible = visible_;
		
		visible_defined = true;
	}
	
	public void setScreenAdjust(int screenAdjust_)
	{
		screenAdjust = screenAdjust_;
		
		screenAdjust_defined = true;
	}
	
	/**
	 * Passing null still marks the attribute defined, so
	 * getInitialScreenAdjustFlipLeftRightDictionaryLanguage then returns null rather than the
	 * default.
	 */
	public void setScreenAdjustFlipLeftRightDictionaryLanguage(String screenAdjustFlipLeftRightDictionaryLanguage_)
	{
		screenAdjustFlipLeftRightDictionaryLanguage = screenAdjustFlipLeftRightDictionaryLanguage_;
		
		screenAdjustFlipLeftRightDictionaryLanguage_defined = true;
	}
	
	public void setCacheAsBitmap(boolean cacheAsBitmap_)
	{
		cacheAsBitmap = cacheAsBitmap_;
		
		cacheAsBitmap_defined = true;
	}
	
	public void setCacheAsBitmapDelayed(boolean cacheAsBitmapDelayed_)
	{
		cacheAsBitmapDelayed = cacheAsBitmapDelayed_;
		
		cacheAsBitmapDelayed_defined = true;
	}
	
	public void setMouseEnabled(boolean mouseEnabled_)
	{
		mouseEnabled = mouseEnabled_;
		
		mouseEnabled_defined = true;
	}
	
	public void setTimeScale(double timeScale_)
	{
		timeScale = timeScale_;
	}
	
	public boolean getXIsDefined()
	{
		return !Double.isNaN(x);
	}
	
	public boolean getYIsDefined()
	{
		return !Double.isNaN(y);
	}
	
	public boolean getScaleXIsDefined()
	{
		return !Double.isNaN(scaleX);
	}
	
	public boolean getScaleYIsDefined()
	{
		return !Double.isNaN(scaleY);
	}
	
	public boolean getRotationIsDefined()
	{
		return !Double.isNaN(rotation);
	}
	
	public boolean getSkewIsDefined()
	{
		return !Double.isNaN(skew);
	}
	
	public boolean getVisibleIsDefined()
	{
		return visible_defined;
	}
	
	public boolean getScreenAdjustIsDefined()
	{
		return screenAdjust_defined;
	}
	
	public boolean getScreenAdjustFlipLeftRightDictionaryLanguageIsDefined()
	{
		return screenAdjustFlipLeftRightDictionaryLanguage_defined;
	}
	
	public boolean getCacheAsBitmapIsDefined()
	{
		return cacheAsBitmap_defined;
	}
	
	public boolean getCacheAsBitmapDelayedIsDefined()
	{
		return cacheAsBitmapDelayed_defined;
	}
	
	public boolean getMouseEnabledIsDefined()
	{
		return mouseEnabled_defined;
	}
	
	public boolean getTimeScaleIsDefined()
	{
		return !Double.isNaN(timeScale);
	}
	
	/**
	 * Example: with x never set, x is NaN and this returns default_x, 0; after setX(5) it returns
	 * 5.
	 */
	public double getInitialX()
	{
		if (Double.isNaN(x)) return default_x;
		
		return x;
	}
	
	public double getInitialY()
	{
		if (Double.isNaN(y)) return default_y;
		
		return y;
	}
	
	public double getInitialScaleX()
	{
		if (Double.isNaN(scaleX)) return default_scaleX;
		
		return scaleX;
	}
	
	public double getInitialScaleY()
	{
		if (Double.isNaN(scaleY)) return default_scaleY;
		
		return scaleY;
	}
	
	public double getInitialRotation()
	{
		if (Double.isNaN(rotation)) return default_rotation;
		
		return rotation;
	}
	
	public double getInitialSkew()
	{
		if (Double.isNaN(skew)) return default_skew;
		
		return skew;
	}
	
	/**
	 * Reads the flag rather than the value, because visible already holds true before any setter
	 * is called.
	 */
	public boolean getInitialVisible()
	{
		if (visible_defined) return visible;
		
		return default_visible;
	}
	
	public int getInitialScreenAdjust()
	{
		if (screenAdjust_defined) return screenAdjust;
		
		return default_screenAdjust;
	}
	
	public String getInitialScreenAdjustFlipLeftRightDictionaryLanguage()
	{
		if (screenAdjustFlipLeftRightDictionaryLanguage_defined) return screenAdjustFlipLeftRightDictionaryLanguage;

		return default_screenAdjustFlipLeftRightDictionaryLanguage;
	}
	
	public boolean getInitialCacheAsBitmap()
	{
		if (cacheAsBitmap_defined) return cacheAsBitmap;

		return default_cacheAsBitmap;
	}
	
	public boolean getInitialCacheAsBitmapDelayed()
	{
		if (cacheAsBitmapDelayed_defined) return cacheAsBitmapDelayed;

		return default_cacheAsBitmapDelayed;
	}
	
	public boolean getInitialMouseEnabled()
	{
		if (mouseEnabled_defined) return mouseEnabled;
		
		return default_mouseEnabled;
	}
	
	public double getInitialTimeScale()
	{
		if (Double.isNaN(timeScale)) return default_timeScale;
		
		return timeScale;
	}
}
