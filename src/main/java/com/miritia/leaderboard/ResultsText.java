/*
 * Shows a single-state sprite holding one single-line text field, bounded to 100 by 24 and seeded
 * with the sample string "888.8888s" in a 22-point font. Showing the state rebuilds the field,
 * records it under the name "text" in the display-object map and exposes it through the public
 * text field.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGBlack5;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;

public class ResultsText
extends Sprite
{
	
	/**
	 * Holds the text child added by the latest state display. It stays null until a state has been
	 * shown, and each later display replaces it with a new Text.
	 */
	public Text text;

	public ResultsText()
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
			TextAttributes attrs;
			TextFormat format;
	
			attrs = new TextAttributes();
			attrs.nxName = "text";
			attrs.nxSprite = this;
			attrs.setMaxWidth( 100.0 );
			attrs.setMaxHeight( 24.0 );
			
			attrs.setAlign( 3 );
			attrs.setValign( 6 );
			attrs.setSingleLine( true );
			attrs.setOverflow( 8 );
			
			attrs.rightToLeftDictionaryLanguage = "a";

			format = new TextFormat();
			
			format.font = new NGBlack5( false, false );
			format.size = 22.0;
			format.color = 0xFF003F7E;
			format.align = 3;
			format.letterSpacing = 0.0;
			format.lineSpacing = 2.0;
			attrs.append( "888.8888s", format );

			Text newText = new Text();
			children.put( "text", newText );
			
			addChildAt( newText, index++ );
			text = newText;
		}
		
		// remove leftover children from a previously shown state
		while( _get_noOfChildren() > index ) ObjectHelper.deleteObject( getChildAt( _get_noOfChildren() - 1 ) );
		
		_nxDisplayObjects = children;
	}

}
