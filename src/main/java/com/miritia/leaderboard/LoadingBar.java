/*
 * A single-state loading bar sprite that builds three children in order: a hidden mask image, the
 * bar sprite and the frame image. The mask is kept both in theMask and in the name map under
 * "theMask", so it can be reached by field or by name.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.LoadingBarFrame;
import com.miritia.leaderboard.images.LoadingBarMask;

import java.util.HashMap;

import bririvia.animation.ValuesAnimation;
import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;

public class LoadingBar extends Sprite {
	/**
	 * Reassigned to the new mask child each time the state content is rebuilt.
	 */
	public Image theMask;
	public LoadingBar() throws Exception{
		super();
	}
	protected void _initializeStateInfos(){
		_stateInfos = null;
		_totalStates = 1;
	}
	protected void _showStateContentByIndex(int _$$stateIndex$$_) throws Exception{
		HashMap _$$tmpDispObjs$$_=new HashMap();
		int _$$index$$_ = 0;
		ImageAttributes maskAttributes = new ImageAttributes();
		maskAttributes.nxName = "theMask";
		maskAttributes.nxSprite = this;
		maskAttributes.setVisible(false);
		LoadingBarMask mask = new LoadingBarMask();
		// Registering the mask under its name puts it in the map that becomes _nxDisplayObjects at
		// the end.
		_$$tmpDispObjs$$_.put("theMask", mask);
		addChildAt(mask,_$$index$$_++);
		theMask = mask;
		//moving bar, clipped by the mask and repeating forever
		SpriteAttributes barAttributes = new SpriteAttributes();
		barAttributes.nxSprite = this;
		barAttributes.mask = theMask;
		barAttributes.setX(100.0);
		ValuesAnimation animation = new ValuesAnimation(-2);
		animation.autoTranslateStart = true;
		animation.addMulti(NumArray._newArray(new double[]{0.0, 64.0}), NumArray._newArray(new double[]{0.0, 1000.0}));
		animation.repeatCount = -1;
		barAttributes.animation = animation;
		addChildAt(new _LoadingBar_sprite0(),_$$index$$_++);
		new ImageAttributes().nxSprite = this;
		addChildAt(new LoadingBarFrame(),_$$index$$_++);
		// Deletes any children beyond the three just added, such as those left by an earlier
		// build.
		while(_get_noOfChildren() > _$$index$$_){ObjectHelper.deleteObject(getChildAt(_get_noOfChildren()-1));}
		_nxDisplayObjects=_$$tmpDispObjs$$_;
	}
}
