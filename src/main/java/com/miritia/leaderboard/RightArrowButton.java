/*
 * Builds a three-state arrow button in which each state shows exactly one image: the plain arrow
 * for Up, RightArrowButtonOver for Over and RightArrowButtonDown for Down. Showing a state puts
 * that image at child slot zero and deletes any children past it, so switching states swaps the
 * image instead of stacking images.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.RightArrowButtonDown;
import com.miritia.leaderboard.images.RightArrowButtonOver;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class RightArrowButton
extends Sprite
{

	public RightArrowButton()
	throws Exception
	{
	}

	protected void _initializeStateInfos()
	{
		// Indices 0 to 2 must line up with the switch cases below. An index outside them adds no
		// child, which leaves every existing child to the cleanup loop.
		_stateInfos = new StateInfo[ 3 ];
		_stateInfos[ 0 ] = new StateInfo( 0, null, 15, -1, -1, null ); // Up
		_stateInfos[ 1 ] = new StateInfo( 1, null, 14, -1, -1, null ); // Over
		_stateInfos[ 2 ] = new StateInfo( 2, null, 1, -1, -1, null ); // Down
		_totalStates = 3;
	}

	protected void _showStateContentByIndex( int stateIndex )
	throws Exception
	{
		HashMap children = new HashMap();
		int index = 0;
		
		switch( stateIndex )
		{
			case 0: // Up
			{
				{
					ImageAttributes attrs;
					
					attrs = new ImageAttributes();
					attrs.nxSprite = this;
					
					
					// The image class is named in full because the simple name RightArrowButton
					// refers to this sprite class itself.
					addChildAt( new com.miritia.leaderboard.images.RightArrowButton(), index++ );
				}
				
				break;
			}
			case 1: // Over
			{
				{
					ImageAttributes attrs;
					
					attrs = new ImageAttributes();
					attrs.nxSprite = this;
					
					
					addChildAt( new RightArrowButtonOver(), index++ );
				}
				
				break;
			}
			case 2: // Down
			{
				{
					ImageAttributes attrs;
					
					attrs = new ImageAttributes();
					attrs.nxSprite = this;
					
					
					addChildAt( new RightArrowButtonDown(), index++ );
				}
				
				break;
			}
		}
		
		// remove leftover children from a previously shown state
		while( _get_noOfChildren() > index ) ObjectHelper.deleteObject( getChildAt( _get_noOfChildren() - 1 ) );
		
		_nxDisplayObjects = children;
	}

}
