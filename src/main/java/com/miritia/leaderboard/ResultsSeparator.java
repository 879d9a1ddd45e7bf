/*
 * Shows a single-state sprite whose only content is the separator image. Each time the state is
 * shown, the image goes into child slot zero and any children past that slot are deleted.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class ResultsSeparator
extends Sprite
{

	public ResultsSeparator()
	throws Exception
	{
	}

	protected void _initializeStateInfos()
	{
		_stateInfos = null;
		_totalStates = 1;
	}

	protected void _showStateContentByIndex( int stateIndex )
	throws Exception
	{
		HashMap children = new HashMap();
		int index = 0;
		
		{
			ImageAttributes attrs;
			
			attrs = new ImageAttributes();
			attrs.nxSprite = this;
			
			
			// The image class is written with its package because the simple name ResultsSeparator
			// refers to this sprite class itself.
			addChildAt( new com.miritia.leaderboard.images.ResultsSeparator(), index++ );
		}
		
		// remove leftover children from a previously shown state
		while( _get_noOfChildren() > index ) ObjectHelper.deleteObject( getChildAt( _get_noOfChildren() - 1 ) );
		
		_nxDisplayObjects = children;
	}

}
