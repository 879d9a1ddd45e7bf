/*
 * Fills a one-state sprite with a single nested _Results_sprite8 child. It also builds a values
 * animation whose repetition is set through repeatCount. The leftover-child trim leaves exactly
 * that one child.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.animation.ValuesAnimation;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;

public class _Results_sprite0 extends Sprite
{

	public _Results_sprite0() throws Exception
	{
	}

	@Override
	protected void _initializeStateInfos()
	{
		_stateInfos = null;

		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int _currentStateIndex) throws Exception
	{
		HashMap _newNxDisplayObjects = new HashMap();
		int _childIndex = 0;

		SpriteAttributes _attributes = new SpriteAttributes();
		_attributes.nxSprite = _nxSprite;
		ValuesAnimation _valuesAnimation = new ValuesAnimation(-6);
		_valuesAnimation.autoTranslateStart = true;
		// Two parallel two-element lists are passed together, pairing 0.0 with 0.0 and 90.0 with
		// 1000.0.
		_valuesAnimation.addMulti(NumArray._newArray(new double[]{0.0, 90.0}), NumArray._newArray(new double[]{0.0, 1000.0}));
		_valuesAnimation.repeatCount = -1;
		_attributes.animation = _valuesAnimation;
		addChildAt(new _Results_sprite8(), _childIndex ++);

		// Since _childIndex is 1 here, every child after the nested sprite is deleted from the
		// tail.
		while (_get_noOfChildren() > _childIndex)
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));

		_nxDisplayObjects = _newNxDisplayObjects;
	}

}
