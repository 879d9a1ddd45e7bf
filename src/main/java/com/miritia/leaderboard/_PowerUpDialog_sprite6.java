/*
 * Defines an empty single-state sprite. Showing its state adds no children, so the counter stays
 * 0, the loop deletes every existing child from last to first, and an empty name map is published.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _PowerUpDialog_sprite6 extends Sprite
{

	public _PowerUpDialog_sprite6() throws Exception
	{
		super();
	}

	@Override
	protected void _initializeStateInfos()
	{
		_stateInfos = null;

		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int index) throws Exception
	{
		HashMap displayObjects = new HashMap<>();

		int usedDisplayObjectsCounter = 0;

		while (this._get_noOfChildren() > usedDisplayObjectsCounter)
		{
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		_nxDisplayObjects = displayObjects;
	}

}
