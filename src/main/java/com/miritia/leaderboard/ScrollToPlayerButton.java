/*
 * Shows a single-state sprite whose only content is the scroll-to-player image. The image is
 * placed at child slot zero each time the state is shown, and any children past it are deleted.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class ScrollToPlayerButton
extends Sprite
{

	public ScrollToPlayerButton()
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
			
			
			// Written with its package because the simple name ScrollToPlayerButton means this
			// sprite class.
			addChildAt( new com.miritia.leaderboard.images.ScrollToPlayerButton(), index++ );
		}
		
		// remove leftover children from a previously shown state
		while( _get_noOfChildren() > index ) ObjectHelper.deleteObject( getChildAt( _get_noOfChildren() - 1 ) );
		
		_nxDisplayObjects = children;
	}

}
