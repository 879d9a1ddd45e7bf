/*
 * Shows one state containing a single ResultsTableBackground image, set up with attributes that
 * scale it by 6.5 on both axes. After the child is placed, any older children are trimmed away.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.ResultsTableBackground;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _Results_sprite10 extends Sprite
{

	public _Results_sprite10() throws Exception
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

		ImageAttributes _attributes = new ImageAttributes();
		_attributes.nxSprite = _nxSprite;
		// The X and Y factors are equal, so the scaling keeps the image's aspect ratio.
		_attributes.setScaleX(6.5);
		_attributes.setScaleY(6.5);
		addChildAt(new ResultsTableBackground(), _childIndex ++);

		// Keeps exactly one child; for example, with 4 children present the loop removes indices
		// 3, 2 and 1.
		while (_get_noOfChildren() > _childIndex)
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));

		_nxDisplayObjects = _newNxDisplayObjects;
	}

}
