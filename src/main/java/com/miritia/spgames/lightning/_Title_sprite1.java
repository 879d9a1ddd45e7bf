/*
 * Shows one fixed state: a TitleBackground image as the only child, rebuilt each time the state is
 * shown.
 */
package com.miritia.spgames.lightning;

import com.miritia.spgames.lightning.images.TitleBackground;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _Title_sprite1 extends Sprite {
	public _Title_sprite1() throws Exception {
	}
	
	protected void _initializeStateInfos() {
		this._stateInfos = null;
		this._totalStates = 1;
	}
	
	/**
	 * The index is not read, as there is only one state; the new background goes in at index 0,
	 * ahead of any children from earlier calls.
	 */
	protected void _showStateContentByIndex(int index) throws Exception {
		HashMap nxDisplayObjects = new HashMap();
		int _iDisplayObjects = 0;
		ImageAttributes ia_0 = new ImageAttributes();
		TitleBackground _tempSprite_0;
		ia_0.nxSprite = _nxSprite;
		ia_0.setX(-300);
		ia_0.setY(-200);
		_tempSprite_0 = new TitleBackground();
		addChildAt(_tempSprite_0, _iDisplayObjects++);
		
		// Trims from the end down to the children just added, so a background from an earlier
		// call, now pushed behind the new one, is deleted.
		while (_get_noOfChildren() > _iDisplayObjects)
		{
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		this._nxDisplayObjects = nxDisplayObjects;
	}
}
