/*
 * Builds a one-state sprite with a single Text child and keeps it both in the public text field
 * and in the name map under "text". The build fills a TextAttributes and a TextFormat and appends
 * the string "888.888s" with that format before creating the Text.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGBlack5;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;

public class TableItemResultText extends Sprite
{	
	/**
	 * Holds the Text created by the most recent state build; the build replaces it with a new
	 * instance each time.
	 */
	public Text text;
	public TableItemResultText() throws Exception
	{
		super();
	}
	protected void _initializeStateInfos()
	{
		// With a null StateInfo table and a total of one, only one state exists, so the build
		// below never reads its index.
		_stateInfos = null;
		_totalStates = 1;
	}
	protected void _showStateContentByIndex(int index) throws Exception
	{
		HashMap displayObjects=new HashMap();
		int pos = 0;
		TextAttributes attributes;
		TextFormat textFormat;

		// text
		attributes = new TextAttributes();
		attributes.nxName = "text";
		attributes.nxSprite = this;
		attributes.setMaxWidth(100);
		attributes.setMaxHeight(16);
		attributes.setAlign(3);
		attributes.setValign(6);
		attributes.setSingleLine(true);
		attributes.setOverflow(7);
		attributes.rightToLeftDictionaryLanguage = "a";
		textFormat = new TextFormat();
		textFormat.font = new NGBlack5(false, false);
		textFormat.size = 16;
		textFormat.color = 0xff003399;
		textFormat.align = 3;
		textFormat.letterSpacing = 0;
		textFormat.lineSpacing = 2;
		attributes.append("888.888s", textFormat);
		text = new Text();
		displayObjects.put("text",text);
		addChildAt(text,pos++);

		this.text = text;

		// Removes every child from index pos upward, deleting the last child each pass, so only
		// the child added above is kept; the loop only ends if deleteObject lowers the child
		// count.
		while (pos<_get_noOfChildren())
		{
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren()-1));
		}
		_nxDisplayObjects=displayObjects;
	}
}
