/*
 * Builds a single fixed layout of two images, recreated on each call: InstructionsBackground added
 * first and InstructionsInstructions second. Their attribute objects share the offset -300, -200.
 * Leftover children beyond these two are removed from the end, and an empty map becomes
 * _nxDisplayObjects, since neither image is registered by name.
 */
package com.miritia.spgames.lightning;

import com.miritia.spgames.lightning.images.InstructionsBackground;
import com.miritia.spgames.lightning.images.InstructionsInstructions;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class _Instructions_sprite1 extends Sprite {
	public _Instructions_sprite1() throws Exception {
	}
	
	protected void _initializeStateInfos() {
		// One state only; the index parameter has no effect.
		this._stateInfos = null;
		this._totalStates = 1;
	}
	
	protected void _showStateContentByIndex(int index) throws Exception {
		HashMap nxDisplayObjects = new HashMap();
		int _iDisplayObjects = 0;
		ImageAttributes ia_0 = new ImageAttributes();
		InstructionsBackground _tempSprite_0;
		ia_0.nxSprite = _nxSprite;
		ia_0.setX(-300);
		ia_0.setY(-200);
		_tempSprite_0 = new InstructionsBackground();
		addChildAt(_tempSprite_0, _iDisplayObjects++);
		
		ImageAttributes ia_1 = new ImageAttributes();
		InstructionsInstructions _tempSprite_1;
		ia_1.nxSprite = _nxSprite;
		ia_1.setX(-300);
		ia_1.setY(-200);
		_tempSprite_1 = new InstructionsInstructions();
		addChildAt(_tempSprite_1, _iDisplayObjects++);
		
		// Stops once exactly two children are left. This needs deleteObject to drop each deleted
		// child from this sprite.
		while (_get_noOfChildren() > _iDisplayObjects)
		{
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		this._nxDisplayObjects = nxDisplayObjects;
	}
}
