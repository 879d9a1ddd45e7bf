/*
 * Builds a highlight sprite holding one highlight image, in two variants of its single state.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class TableItemHighlight extends Sprite {
	
	public TableItemHighlight() throws Exception {
	}

	@Override
	protected void _initializeStateInfos() {
		this._stateInfos = new StateInfo[2];
		// Both entries use state 0 and swap the pair 600 and 400 between them, so _totalStates
		// stays 1.
		this._stateInfos[0] = new StateInfo(0, null, -1, 600, 400, null);
		this._stateInfos[1] = new StateInfo(0, null, -1, 400, 600, null);
		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception {
		int kid = 0;
		
		HashMap nxDisplayObjects = new HashMap<>();
		ImageAttributes attr;

		switch (stateIndex) {
		
			case 0 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;				
				attr.setScreenAdjust(16);
				
				// Fully qualified because this class shares its name with the image type.
				addChildAt(new com.miritia.leaderboard.images.TableItemHighlight(), kid++);

				
				break;
				
			case 1 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;		
				// The second variant narrows the image to 0.67 of its width, about 400 / 600, the
				// ratio of the swapped pair.
				attr.setScaleX(0.67);				
				attr.setScreenAdjust(16);
				
				addChildAt(new com.miritia.leaderboard.images.TableItemHighlight(), kid++);

				
				break;
				
			default:
				break;
		}
		
		// Remove leftover children from a previously shown state
		while (this._get_noOfChildren() > kid) {
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren()-1));
		}
		this._nxDisplayObjects = nxDisplayObjects;
		
	}	

	
}
