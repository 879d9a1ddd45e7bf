/*
 * Single-state container that holds one Background child. It first asks _nxSprite for the object
 * named "background" and reuses it if present, calling _reinitializeVariables(true). Otherwise it
 * constructs a new Background. It then trims children past index 0 and installs the name map,
 * which holds "background" in both branches.
 */
package com.miritia.spgames.lightning;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.language.ObjectHelper;

public class _Game_sprite0 extends Sprite {
	public Background background;
	
	public _Game_sprite0() throws Exception {
	}
	
	protected void _initializeStateInfos() {
		this._stateInfos = null;
		// With a null state table and one total state, the index passed to
		// _showStateContentByIndex is ignored.
		this._totalStates = 1;
	}
	
	protected void _showStateContentByIndex(int index) throws Exception {
		HashMap nxDisplayObjects = new HashMap();
		int _iDisplayObjects = 0;
		SpriteAttributes sa_0 = new SpriteAttributes();
		Sprite _tempSprite_0;
		sa_0.nxName = "background";
		sa_0.nxSprite = _nxSprite;
		sa_0.setX(-300);
		sa_0.setY(-200);
		// A null lookup passes the cast and leads to construction below. A registered object of
		// another type makes the cast throw ClassCastException.
		background = (Background)(_nxSprite.getDisplayObjectByNxName("background"));
		if (background == null) {
			_tempSprite_0 = new Background();
			nxDisplayObjects.put("background", _tempSprite_0);
			addChildAt(_tempSprite_0, _iDisplayObjects++);
		} else {
			_tempSprite_0 = (Background)background;
			_tempSprite_0._reinitializeVariables(true);
			nxDisplayObjects.put("background", background);
			addChildAt(background, _iDisplayObjects++);
		}
		// In either branch the public field ends up pointing at the child just added.
		background = (Background)(_tempSprite_0);
		
		// Only the background is kept; any later children are deleted from the end.
		while (_get_noOfChildren() > _iDisplayObjects)
		{
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		this._nxDisplayObjects = nxDisplayObjects;
	}
}
