/*
 * Draws a two-state button for more games. State 0 shows the mouse-out image and state 1 the
 * mouse-over image. Each image has a label read from the dictionary entry "moreGamesButtonText"
 * with identical formatting. Showing a state rebuilds the image and label at indices 0 and 1 and
 * then deletes any extra children from the end.
 */
package com.miritia.spgames.lightning;

import com.miritia.spgames.lightning.fonts.NGBlack3;
import com.miritia.spgames.lightning.images.MoreGamesButtonButtonMouseOut;
import com.miritia.spgames.lightning.images.MoreGamesButtonButtonMouseOver;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class MoreGamesButton extends Sprite
{
	public MoreGamesButton() throws Exception
	{
		super();
	}

	@Override
	protected void _initializeStateInfos()
	{
		// Two entries agree with _totalStates. Their first values, 0 and 1, correspond to the two
		// cases in the switch below.
		_stateInfos = new StateInfo[2];
		_stateInfos[0] = new StateInfo(0, null, 15, -1, -1, null);
		_stateInfos[1] = new StateInfo(1, null, 14, -1, -1, null);
		_totalStates=2;
	}

	@Override
	protected void _showStateContentByIndex(int index) throws Exception
	{
		// No entry is ever added, so the button has no named children once a state is shown.
		HashMap displayObjects = new HashMap<>();
		// Next child position. It is incremented on each addChildAt, which puts the image at 0 and
		// the label at 1.
		int currentIndex=0;
		switch(index)
		{
			case 0:
			{
				ImageAttributes imageAttributes=new ImageAttributes();
				imageAttributes.nxSprite=this;
				this.addChildAt(new MoreGamesButtonButtonMouseOut(),currentIndex++);
				TextAttributes textAttributes=new TextAttributes();
				textAttributes.nxSprite=this;
				textAttributes.setMaxWidth(120);
				textAttributes.setMaxHeight(22);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.rightToLeftDictionaryLanguage="a";
				TextFormat textFormat=new TextFormat();
				textFormat.font=new NGBlack3(false,false);
				textFormat.size=22;
				textFormat.color=0xFF00454C;
				textFormat.align=3;
				textFormat.letterSpacing=0;
				textFormat.lineSpacing=1.75;
				textAttributes.append(Dictionary.getEntry("moreGamesButtonText"),textFormat);
				this.addChildAt(new Text(),currentIndex++);
				break;
			}
			// Same as state 0 apart from the image, so switching states swaps only the picture.
			case 1:
			{
				ImageAttributes imageAttributes=new ImageAttributes();
				imageAttributes.nxSprite=this;
				this.addChildAt(new MoreGamesButtonButtonMouseOver(),currentIndex++);
				TextAttributes textAttributes=new TextAttributes();
				textAttributes.nxSprite=this;
				textAttributes.setMaxWidth(120);
				textAttributes.setMaxHeight(22);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.rightToLeftDictionaryLanguage="a";
				TextFormat textFormat=new TextFormat();
				textFormat.font=new NGBlack3(false,false);
				textFormat.size=22;
				textFormat.color=0xFF00454C;
				textFormat.align=3;
				textFormat.letterSpacing=0;
				textFormat.lineSpacing=1.75;
				textAttributes.append(Dictionary.getEntry("moreGamesButtonText"),textFormat);
				this.addChildAt(new Text(),currentIndex++);
				break;
			}
		}
		// Remove children left over from the previous state
		while (this._get_noOfChildren()>currentIndex)
		{
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren()-1));
		}
		this._nxDisplayObjects=displayObjects;
	}
}
