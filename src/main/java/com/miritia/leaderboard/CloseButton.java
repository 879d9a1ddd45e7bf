/*
 * Shows one image per state with no label: the images.CloseButton image for state 0,
 * CloseButtonOver for state 1 and CloseButtonDown for state 2. Each call to
 * _showStateContentByIndex inserts that state's image at position 0 and then deletes every other
 * child, so exactly one child remains for a listed state and none for any other index.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.CloseButtonDown;
import com.miritia.leaderboard.images.CloseButtonOver;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class CloseButton extends Sprite
{
	public CloseButton() throws Exception
	{
	}

	@Override
	protected void _initializeStateInfos()
	{
		this._stateInfos = new StateInfo[3];
		this._stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		this._stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		this._stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
		this._totalStates = 3;
	}

	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception
	{
		HashMap displayObjects = null;
		int childIndex = 0;
		ImageAttributes normalAttributes = null;
		ImageAttributes stateAttributes = null;
		displayObjects = new HashMap<>();
		childIndex = 0;
		switch (stateIndex)
		{
			case 0:
				normalAttributes = new ImageAttributes();
				normalAttributes.nxSprite = this;
				// Fully qualified because this class shares the name CloseButton with the image
				// class.
				this.addChildAt(new com.miritia.leaderboard.images.CloseButton(), childIndex++);
				break;
			case 1:
				stateAttributes = new ImageAttributes();
				stateAttributes.nxSprite = this;
				this.addChildAt(new CloseButtonOver(), childIndex++);
				break;
			case 2:
				stateAttributes = new ImageAttributes();
				stateAttributes.nxSprite = this;
				this.addChildAt(new CloseButtonDown(), childIndex++);
				break;
			default:
				break;
		}
		// Remove children left over from the previously shown state.
		while (this._get_noOfChildren() > childIndex)
		{
			// childIndex is 1 after any listed case, so only position 0 survives.
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		this._nxDisplayObjects = displayObjects;
	}

}
