/*
 * Shows a single LoadingBar image as its only child, with one state and no state table.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _LoadingBar_sprite0
extends Sprite
{
	public _LoadingBar_sprite0() throws Exception {}

	@Override
	protected void _initializeStateInfos() {
		_stateInfos = null;
		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int pIndex) throws Exception {
		HashMap displayObjects = new HashMap();
		int displayObjectIndex = 0;
		{
			ImageAttributes nxAttributes = new ImageAttributes();
			nxAttributes.nxSprite = _nxSprite;
			com.miritia.leaderboard.images.LoadingBar displayObject = new com.miritia.leaderboard.images.LoadingBar();
			this.addChildAt(displayObject, displayObjectIndex++);
		}
		// Children present before the insertion sit after index 0 and are deleted here, leaving
		// only the LoadingBar image.
		while(this._get_noOfChildren() > displayObjectIndex)
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		_nxDisplayObjects = displayObjects;
	}

}
