/*
 * Draws a button in three states, each a ButtonLongTwitter image with an images.TwitterButton
 * image stacked above it in the same child order.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class TwitterButton
extends Sprite
{
	public TwitterButton() throws Exception {}

	@Override
	protected void _initializeStateInfos() {
		// Each entry's first argument equals its own index, and the three entries match the three
		// cases handled by _showStateContentByIndex.
		_stateInfos = new StateInfo[3];
		_stateInfos[0] = new StateInfo(0,null,15,-1,-1,null);
		_stateInfos[1] = new StateInfo(1,null,14,-1,-1,null);
		_stateInfos[2] = new StateInfo(2,null,1,-1,-1,null);
		_totalStates = 3;
	}

	@Override
	protected void _showStateContentByIndex(int pIndex) throws Exception {
		HashMap displayObjects = new HashMap();
		int displayObjectIndex = 0;
		switch(pIndex) {
			case 0:
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					com.miritia.leaderboard.images.ButtonLongTwitter displayObject = new com.miritia.leaderboard.images.ButtonLongTwitter();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					com.miritia.leaderboard.images.TwitterButton displayObject = new com.miritia.leaderboard.images.TwitterButton();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				break;
			case 1:
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					nxAttributes.setScaleX(1.05);
					nxAttributes.setScaleY(1.05);
					com.miritia.leaderboard.images.ButtonLongTwitter displayObject = new com.miritia.leaderboard.images.ButtonLongTwitter();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					com.miritia.leaderboard.images.TwitterButton displayObject = new com.miritia.leaderboard.images.TwitterButton();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				break;
			case 2:
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					com.miritia.leaderboard.images.ButtonLongTwitter displayObject = new com.miritia.leaderboard.images.ButtonLongTwitter();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				{
					ImageAttributes nxAttributes = new ImageAttributes();
					nxAttributes.nxSprite = this;
					com.miritia.leaderboard.images.TwitterButton displayObject = new com.miritia.leaderboard.images.TwitterButton();
					this.addChildAt(displayObject, displayObjectIndex++);
				}
				break;
		 }
		// An index outside 0 to 2 adds nothing, so this loop then removes every child.
		while(this._get_noOfChildren() > displayObjectIndex)
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		_nxDisplayObjects = displayObjects;
	}

}
