/*
 * Holds no content: each pass places nothing, so the trim loop deletes every existing child.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _Results_sprite1 extends Sprite
{

	public _Results_sprite1() throws Exception
	{
	}

	@Override
	protected void _initializeStateInfos()
	{
		_stateInfos = null;

		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int _currentStateIndex) throws Exception
	{
		HashMap _newNxDisplayObjects = new HashMap();
		int _childIndex = 0;

		// _childIndex stays 0, so with 3 old children the loop deletes indices 2, 1 and 0.
		while (_get_noOfChildren() > _childIndex)
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));

		_nxDisplayObjects = _newNxDisplayObjects;
	}

}
