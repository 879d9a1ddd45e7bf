/*
 * Displays the lightning image as a single-state sprite. The image is placed as child 0 whenever
 * the content is shown, and nothing is registered by name.
 */
package com.miritia.spgames.lightning;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class Lightning extends Sprite
{
	public Lightning() throws Exception
	{
		super();
	}

	@Override
	protected void _initializeStateInfos()
	{
		// A null state table with one total state means the index argument below is not used.
		_stateInfos=null;
		_totalStates=1;
	}

	@Override
	protected void _showStateContentByIndex(int index) throws Exception
	{
		HashMap displayObjects = new HashMap<>();
		int currentIndex=0;
		ImageAttributes imageAttributes=new ImageAttributes();
		imageAttributes.nxSprite=this;
		this.addChildAt(new com.miritia.spgames.lightning.images.Lightning(),currentIndex++);
		// Remove children left over from the previous state
		while (this._get_noOfChildren()>currentIndex)
		{
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren()-1));
		}
		this._nxDisplayObjects=displayObjects;
	}
}
