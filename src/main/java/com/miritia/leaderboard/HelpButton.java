/*
 * A three-state button sprite whose single child image is swapped by state index: 0 shows the
 * normal image, 1 the over image and 2 the down image.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.HelpButtonDown;
import com.miritia.leaderboard.images.HelpButtonOver;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

/**help button with normal, over and down states */
public class HelpButton extends Sprite{
	public HelpButton() throws Exception{
	}
	protected void _initializeStateInfos(){
		_stateInfos = new StateInfo[3];
		_stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		_stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		_stateInfos[2] = new StateInfo(2, null, 1, -1, -1, null);
		_totalStates = 3;
	}
	/**
	 * Inserts the state's image at child position 0, then deletes every child past it, removing
	 * the previous state's image; an unknown index adds nothing, so all children go.
	 */
	protected void _showStateContentByIndex(int _$$stateIndex$$_) throws Exception{
		HashMap _$$tmpDispObjs$$_=new HashMap();
		int _$$index$$_ = 0;
		switch(_$$stateIndex$$_){
			case 0:
				new ImageAttributes().nxSprite = this;
				addChildAt(new com.miritia.leaderboard.images.HelpButton(),_$$index$$_++);
				break;
			case 1:
				new ImageAttributes().nxSprite = this;
				addChildAt(new HelpButtonOver(),_$$index$$_++);
				break;
			case 2:
				new ImageAttributes().nxSprite = this;
				addChildAt(new HelpButtonDown(),_$$index$$_++);
				break;
			default:
				break;
		}
		while(_get_noOfChildren() > _$$index$$_){ObjectHelper.deleteObject(getChildAt(_get_noOfChildren()-1));}
		// No named children are added, so the name lookup map is left empty.
		_nxDisplayObjects=_$$tmpDispObjs$$_;
	}
}
