/*
 * A single-state sprite whose only content is one _PictureDot_bitmap0 child. Picture adds twelve
 * of these to its loading state and gives each its own position, scale and animation.
 */
package com.miritia.leaderboard;

public class PictureDot extends bririvia.display.Sprite
{
	// Constructor
	public PictureDot() throws Exception
	{
	}

	// Other objects
	@Override
	protected void _initializeStateInfos()
	{
		_stateInfos = null;
		// There is no state info array and only one state, so _showStateContentByIndex never reads
		// its index.
		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int NX_STATEINDEX) throws Exception
	{
		java.util.HashMap nxDisplayObjects = new java.util.HashMap();
		int childIndex = 0;

		//##### nxVarIndex -1 | var dot
		bririvia.display.DisplayObjectAttributes dot;
		dot = new bririvia.display.DisplayObjectAttributes();

		dot.nxSprite = this;
		addChildAt(new _PictureDot_bitmap0(), childIndex++);

		// Remove any children left over from the previous state
		for (;_get_noOfChildren() > childIndex;)
		{
			// Deletes from the end until only the freshly inserted bitmap child remains.
			bririvia.language.ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		_nxDisplayObjects = nxDisplayObjects;
	}
}
