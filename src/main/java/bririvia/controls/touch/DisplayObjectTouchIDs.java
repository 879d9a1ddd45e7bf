/*
 * Pairs a display object with the touch IDs that affect it, so that one event per object can carry
 * several touches. mergeList folds entries for the same object together.
 */
package bririvia.controls.touch;

import java.util.ArrayList;
import java.util.List;

import bririvia.display.DisplayObject;

public class DisplayObjectTouchIDs
{
	public DisplayObjectTouchIDs(DisplayObject displayObject, int touchID)
	{
		this.displayObject = displayObject;
		
		touchIDs = new ArrayList<Integer>();
		touchIDs.add(touchID);
	}
	
	
	
	public boolean merge(DisplayObjectTouchIDs dotids)
	{
		// Matches only on identity and does not remove duplicate IDs.
		if(dotids.displayObject != displayObject) return false;
		
		touchIDs.addAll(dotids.touchIDs);
		return true;
	}
	
	
	
	public static void mergeList(List<DisplayObjectTouchIDs> list)
	{
		for(int i = 0; i < list.size(); i++)
		{
			DisplayObjectTouchIDs a = list.get(i);
			
			for(int j = i + 1; j < list.size(); j++)
			{
				DisplayObjectTouchIDs b = list.get(j);
				
				if(a.merge(b))
				{
					// Removing shifts later entries left, so j is stepped back to check the moved
					// item. The first occurrence keeps its place: [(A,0),(B,0),(A,1)] becomes
					// [(A,[0,1]),(B,[0])].
					list.remove(j); j--;
				}
			}
		}
	}
	
	
	
	public DisplayObject displayObject;
	public List<Integer> touchIDs;
}
