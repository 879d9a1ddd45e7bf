/*
 * Builds a table row background from a single image, choosing between two images and between a
 * plain copy at x -300 and a horizontally mirrored copy at x 300. The four StateInfo entries pair
 * two state numbers with two variants, and _showStateContentByIndex has one case per entry.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.TableItemBackground2;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class TableItemBackground extends Sprite {
	
	public TableItemBackground() throws Exception {
	}

	@Override
	protected void _initializeStateInfos() {
		// Entries 1 and 3 repeat the state numbers of entries 0 and 2 and differ only by the last
		// argument "a"; _totalStates counts the two state numbers, not the four entries.
		this._stateInfos = new StateInfo[4];
		this._stateInfos[0] = new StateInfo(0, null, -1, -1, -1, null);
		this._stateInfos[1] = new StateInfo(0, null, -1, -1, -1, "a");
		this._stateInfos[2] = new StateInfo(1, null, -1, -1, -1, null);
		this._stateInfos[3] = new StateInfo(1, null, -1, -1, -1, "a");
		_totalStates = 2;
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
				attr.setX(-300.0);
				
				// Fully qualified because this class shares its name with the image type.
				addChildAt(new com.miritia.leaderboard.images.TableItemBackground(), kid++);

				
				break;
				
			case 1 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;				
				// The mirrored cases flip the image with scaleX -1 and move it to x 300, anchoring
				// it on the side opposite the plain cases.
				attr.setX(300.0);				
				attr.setScaleX(-1.0);
				
				addChildAt(new com.miritia.leaderboard.images.TableItemBackground(), kid++);

				
				break;
				
			case 2 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;				
				attr.setX(-300.0);
				
				addChildAt(new TableItemBackground2(), kid++);

				
				break;
				
			case 3 :
	
				attr = new ImageAttributes();				
				attr.nxSprite = this;				
				attr.setX(300.0);				
				attr.setScaleX(-1.0);
				
				addChildAt(new TableItemBackground2(), kid++);

				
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
