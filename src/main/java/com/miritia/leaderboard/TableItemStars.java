/*
 * Shows a row or two of Star children whose count and layout are picked by the state index: state
 * n adds n + 1 stars. Each state build inserts its stars from index 0 and then removes all
 * children after them, so switching states swaps out the earlier layout. Horizontal offsets step
 * by 65 or 130 and rows sit at y -60 and 60.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class TableItemStars extends Sprite
{	
	public TableItemStars() throws Exception
	{
		super();
	}
	protected void _initializeStateInfos()
	{
		// Five states, each StateInfo taking its own index as first argument; _totalStates must
		// stay equal to the array length.
		_stateInfos = new StateInfo[5];
		_stateInfos[0] = new StateInfo( 0, null, -1, -1, -1, null);
		_stateInfos[1] = new StateInfo( 1, null, -1, -1, -1, null);
		_stateInfos[2] = new StateInfo( 2, null, -1, -1, -1, null);
		_stateInfos[3] = new StateInfo( 3, null, -1, -1, -1, null);
		_stateInfos[4] = new StateInfo( 4, null, -1, -1, -1, null);

		_totalStates = 5;
	}
	protected void _showStateContentByIndex(int state) throws Exception
	{
		HashMap displayObjects=new HashMap();
		int pos = 0;
		SpriteAttributes attributes;
		Sprite displayObject;

		// pos counts the stars added; an index outside 0 to 4 matches no case, leaves pos at 0,
		// and the cleanup loop then deletes every child.
		switch(state)
		{
			case 0:
				// $unnamedObject0
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(0);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				break;
			// Two stars at x -65 and 65, a gap of 130 centred on 0.
			case 1:
				// $unnamedObject0
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(-65);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				// $unnamedObject1
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(65);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				break;
			// Three stars in one row at x -130, 0 and 130.
			case 2:
				// $unnamedObject0
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(-130);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				// $unnamedObject1
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(0);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				// $unnamedObject2
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(130);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				break;
			// Four stars in a diamond: left and right at x -130 and 130, and a stacked pair at x 0
			// with y -60 and 60.
			case 3:
				// $unnamedObject0
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(-130);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				// $unnamedObject1
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(0);
				attributes.setY(-60);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				// $unnamedObject2
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(0);
				attributes.setY(60);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				// $unnamedObject3
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(130);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				break;
			// Five stars in two rows: three across the top at x -130, 0, 130 with y -60, and two
			// below at x -65 and 65 with y 60, sitting between the top ones.
			case 4:
				// $unnamedObject0
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(-130);
				attributes.setY(-60);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				// $unnamedObject1
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(0);
				attributes.setY(-60);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				// $unnamedObject2
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(130);
				attributes.setY(-60);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				// $unnamedObject3
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(-65);
				attributes.setY(60);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				// $unnamedObject4
				attributes = new SpriteAttributes();
				attributes.nxSprite = this;
				attributes.setX(65);
				attributes.setY(60);
				displayObject = new Star();
				addChildAt(displayObject,pos++);
				break;
		}

		// Trims from the end until the child count equals pos, so stars left from a larger earlier
		// state are removed; for example going from state 4 to state 1 leaves two new stars at the
		// front, then deletes the rest.
		while (pos<_get_noOfChildren())
		{
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren()-1));
		}
		// No star is put into the map, so the name map set here is empty in every state.
		_nxDisplayObjects=displayObjects;
	}
}
