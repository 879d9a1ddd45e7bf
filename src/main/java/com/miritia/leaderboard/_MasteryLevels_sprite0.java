/*
 * Sprite with a single state that adds no children of its own.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _MasteryLevels_sprite0
extends Sprite
{
	public _MasteryLevels_sprite0() throws Exception {}

	@Override
	protected void _initializeStateInfos() {
		_stateInfos = null;
		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int pIndex) throws Exception {
		HashMap displayObjects = new HashMap();
		int displayObjectIndex = 0;
		// With displayObjectIndex at 0, this loop deletes the last child until none remain, so
		// showing the state empties the sprite.
		while(this._get_noOfChildren() > displayObjectIndex)
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		_nxDisplayObjects = displayObjects;
	}

}
