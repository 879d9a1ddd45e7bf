/*
 * Builds a three-state button (Up, Over, Down) in which every state shows a button image with a
 * retry label on top. The label text is looked up through Dictionary under "leaderboardRetry". The
 * state table sets the count to three. Showing a state inserts the image at slot zero and the
 * label at slot one, then deletes any children past those two. Only the Over state differs: it
 * scales both the image and the label by 1.05.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class RetryButton
extends Sprite
{

	public RetryButton()
	throws Exception
	{
	}

	protected void _initializeStateInfos()
	{
		// Each StateInfo's first argument matches its array slot and the index that
		// _showStateContentByIndex switches on. Adding a state means extending the array,
		// _totalStates and the switch together.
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
		
		// Any index other than 0, 1 or 2 adds nothing, so index stays zero and the cleanup loop
		// below then targets every existing child.
		switch( stateIndex )
		{
			case 0: // Up
			{
				{
					ImageAttributes attrs;
					
					attrs = new ImageAttributes();
					attrs.nxSprite = this;
					
					
					addChildAt( new Button(), index++ );
				}
				
				{
					TextAttributes attrs;
					TextFormat format;
			
					attrs = new TextAttributes();
					attrs.nxSprite = this;
					attrs.setMaxWidth( 110.0 );
					attrs.setMaxHeight( 30.0 );
					
					attrs.setAlign( 3 );
					attrs.setValign( 6 );
					attrs.setOverflow( 8 );
					
					attrs.rightToLeftDictionaryLanguage = "a";
					
					format = new TextFormat();
					
					format.font = new NGCasualBlack( false, false );
					format.size = 22.0;
					format.color = 0xFFFFFFFF;
					format.align = 3;
					format.letterSpacing = 0.0;
					format.lineSpacing = 2.0;
					// The label is looked up again on each state change rather than cached, so
					// every state builds it from the current Dictionary entry.
					attrs.append( Dictionary.getEntry( "leaderboardRetry" ), format );
					
					addChildAt( new Text(), index++ );
				}
				
				break;
			}
			case 1: // Over
			{
				{
					ImageAttributes attrs;
					
					attrs = new ImageAttributes();
					attrs.nxSprite = this;
					// The label below gets the same 1.05 factor, so the image and the label grow
					// together while hovered.
					attrs.setScaleX( 1.05 );
					attrs.setScaleY( 1.05 );
					
					addChildAt( new Button(), index++ );
				}
				
				{
					TextAttributes attrs;
					TextFormat format;
			
					attrs = new TextAttributes();
					attrs.nxSprite = this;
					attrs.setScaleX( 1.05 );
					attrs.setScaleY( 1.05 );
					attrs.setMaxWidth( 110.0 );
					attrs.setMaxHeight( 30.0 );
					
					attrs.setAlign( 3 );
					attrs.setValign( 6 );
					attrs.setOverflow( 8 );
					
					attrs.rightToLeftDictionaryLanguage = "a";
					
					format = new TextFormat();
					
					format.font = new NGCasualBlack( false, false );
					format.size = 22.0;
					format.color = 0xFFFFFFFF;
					format.align = 3;
					format.letterSpacing = 0.0;
					format.lineSpacing = 2.0;
					attrs.append( Dictionary.getEntry( "leaderboardRetry" ), format );
					
					addChildAt( new Text(), index++ );
				}
				
				break;
			}
			case 2: // Down
			{
				{
					ImageAttributes attrs;
					
					attrs = new ImageAttributes();
					attrs.nxSprite = this;
					
					
					// Down builds the same unscaled image and label as Up; Over is the only state
					// whose content differs.
					addChildAt( new Button(), index++ );
				}
				
				{
					TextAttributes attrs;
					TextFormat format;
			
					attrs = new TextAttributes();
					attrs.nxSprite = this;
					attrs.setMaxWidth( 110.0 );
					attrs.setMaxHeight( 30.0 );
					
					attrs.setAlign( 3 );
					attrs.setValign( 6 );
					attrs.setOverflow( 8 );
					
					attrs.rightToLeftDictionaryLanguage = "a";
					
					format = new TextFormat();
					
					format.font = new NGCasualBlack( false, false );
					format.size = 22.0;
					format.color = 0xFFFFFFFF;
					format.align = 3;
					format.letterSpacing = 0.0;
					format.lineSpacing = 2.0;
					attrs.append( Dictionary.getEntry( "leaderboardRetry" ), format );
					
					addChildAt( new Text(), index++ );
				}
				
				break;
			}
		}
		
		// remove leftover children from a previously shown state
		while( _get_noOfChildren() > index ) ObjectHelper.deleteObject( getChildAt( _get_noOfChildren() - 1 ) );
		
		_nxDisplayObjects = children;
	}

}
