/*
 * Tears an object down through EventListenerInfo's listener removal. A display object also has its
 * timers stopped, mouse input disabled and its link to its parent removed, with its children
 * handled recursively.
 */
package bririvia.language;

import bririvia.display.DisplayObject;
import bririvia.display.DisplayObjectContainer;

public class ObjectHelper
{

	public static void deleteObject(Object obj)
	{
		EventListenerInfo.removeAllEventListeners(obj);
		EventListenerInfo.removeAllEventListenersByObjectMethods(obj);
		if (obj instanceof DisplayObject)
		{
			EventListenerInfo.displayObjectEventListenerInfos.remove(obj);
			DisplayObject dispObj = (DisplayObject)obj;
			dispObj.stopAllTimers();
			dispObj._set_mouseEnabled(false);
			try
			{
				dispObj._get_parent().removeChild(dispObj);
			} catch (Exception e)
			{
			}
			if (dispObj instanceof DisplayObjectContainer)
			{
				DisplayObjectContainer mMyCon = (DisplayObjectContainer)dispObj;
				// Always deleting child 0 relies on each recursive call removing that child from
				// this container through removeChild.
				while (mMyCon._get_noOfChildren() > 0)
				{
					deleteObject(mMyCon.getChildAt(0));
				}
			}
		}
	}
}
