/*
 * A left-arrow button sprite with three states, each showing one image: state 0 the plain arrow, 1
 * the over image and 2 the down image.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.LeftArrowButtonDown;
import com.miritia.leaderboard.images.LeftArrowButtonOver;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class LeftArrowButton extends Sprite{
	public LeftArrowButton() throws Exception{
	}
	protected void _initializeStateInfos(){
		_stateInfos = new StateInfo[3];
		_stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		_stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		_stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
		_totalStates = 3;
	}
	protected void _showStateContentByIndex(int _$$stateIndex$$_) throws Exception{
		HashMap _$$tmpDispObjs$$_=new HashMap();
		int _$$index$$_ = 0;
		// The new image takes child position 0 and the while loop then deletes all later children,
		// so one image remains; an index outside 0 to 2 leaves the sprite empty.
		switch(_$$stateIndex$$_){
			case 0:
				new ImageAttributes().nxSprite = this;
				addChildAt(new com.miritia.leaderboard.images.LeftArrowButton(),_$$index$$_++);
				break;
			case 1:
				new ImageAttributes().nxSprite = this;
				addChildAt(new LeftArrowButtonOver(),_$$index$$_++);
				break;
			case 2:
				new ImageAttributes().nxSprite = this;
				addChildAt(new LeftArrowButtonDown(),_$$index$$_++);
				break;
			default:
				break;
		}
		while(_get_noOfChildren() > _$$index$$_){ObjectHelper.deleteObject(getChildAt(_get_noOfChildren()-1));}
		// The name map stays empty because these images are added without names.
		_nxDisplayObjects=_$$tmpDispObjs$$_;
	}
}
