/*
 * Gives a Heading a single state whose one Text child shows the dictionary entry
 * "leaderboardMasteryText". The build fills a TextAttributes with one outline effect and width
 * shrinking, then adds a new Text at index 0, stores it in the text field that Heading provides,
 * and deletes any older children.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.OutlineEffect;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class TableResultName extends Heading
{	
	public TableResultName() throws Exception
	{
		super();
	}
	protected void _initializeStateInfos()
	{
		_stateInfos = null;
		_totalStates = 1;
	}
	protected void _showStateContentByIndex(int index) throws Exception
	{
		HashMap displayObjects=new HashMap();
		int pos = 0;
		TextAttributes attributes;
		TextFormat textFormat;
		OutlineEffect effect;

		// text
		attributes = new TextAttributes();
		attributes.nxName = "text";
		attributes.nxSprite = this;
		// Wrapped in an Array because outlineEffects takes a list; this list has exactly one
		// effect.
		effect = new OutlineEffect(0x4c000000,0,90,2,false);
		var oe = new Array();
		oe.push(effect);
		attributes.outlineEffects = oe;
		attributes.setAlign(3);
		attributes.setValign(6);
		attributes.setShrinkWidth(true);
		attributes.rightToLeftDictionaryLanguage = "a";
		textFormat = new TextFormat();
		textFormat.font = new NGCasualBlack(false, false);
		textFormat.size = 24;
		textFormat.color = 0xffffffff;
		textFormat.align = 3;
		textFormat.letterSpacing = 0;
		textFormat.lineSpacing = 2;
		// The string is looked up at build time, so each rebuild appends whatever the dictionary
		// holds for that key then.
		attributes.append(Dictionary.getEntry("leaderboardMasteryText"),textFormat);
		text = new Text();
		displayObjects.put("text",text);
		addChildAt(text,pos++);

		// text is not declared here, so this assigns the field inherited from Heading.
		this.text = text;

		// Deletes children from the end until only the one added above remains.
		while (pos<_get_noOfChildren())
		{
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren()-1));
		}
		_nxDisplayObjects=displayObjects;
	}
}
