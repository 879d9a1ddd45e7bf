/*
 * Builds the instructions screen in two layouts. State 0 places a background, the start button, a
 * title and a body text around x 300. State 1 places the same four items around x 200, lower down,
 * with the background scaled by 1.5. Both layouts share one StartButton kept in the inherited
 * startButton field, so the same object is carried across layout changes. Only that button is
 * registered by name in the map that becomes _nxDisplayObjects. Any child past the ones added in
 * the call is then deleted.
 */
package com.miritia.spgames.lightning;

import com.miritia.spgames.lightning.fonts.NGBlack5;
import com.miritia.spgames.lightning.fonts.NGRound3;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.ShadowFilter;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class Instructions extends com.miritia.spgames.common.Instructions
{
	public Instructions() throws Exception
	{
		super();
	}

	@Override
	protected void _initializeStateInfos()
	{
		_stateInfos = new StateInfo[2];
		// The two entries swap the numbers 600 and 400. Centred items use half of them: x 300 and
		// y 200 in state 0, x 200 and y 300 in state 1.
		_stateInfos[0] = new StateInfo(0, null, -1, 600, 400, null);
		_stateInfos[1] = new StateInfo(0, null, -1, 400, 600, null);
		_totalStates=1;
	}

	@Override
	protected void _showStateContentByIndex(int index) throws Exception
	{
		// Receives the start button under the key "startButton" and becomes _nxDisplayObjects at
		// the end, so the button can be looked up by that name.
		HashMap displayObjects = new HashMap<>();
		int currentIndex=0;
		switch(index)
		{
			case 0:
			{
				SpriteAttributes backgroundAttributes=new SpriteAttributes();
				backgroundAttributes.nxSprite=this;
				backgroundAttributes.setX(300);
				backgroundAttributes.setY(200);
				backgroundAttributes.setScreenAdjust(112);
				this.addChildAt(new _Instructions_sprite0(),currentIndex++);
				SpriteAttributes startButtonAttributes=new SpriteAttributes();
				startButtonAttributes.nxName="startButton";
				startButtonAttributes.nxSprite=this;
				startButtonAttributes.setX(300);
				startButtonAttributes.setY(366.15);
				startButtonAttributes.setIsButton(true);
				StartButton button;
				// The first display creates the button. Later calls reset the existing instance
				// with _reinitializeVariables(true) and add it again instead of making a new one.
				if (startButton == null)
				{
					button=new StartButton();
					displayObjects.put("startButton",button);
					this.addChildAt(button,currentIndex++);
				}
				else
				{
					button=(StartButton) startButton;
					button._reinitializeVariables(true);
					displayObjects.put("startButton",startButton);
					this.addChildAt(startButton,currentIndex++);
				}
				// Writing the button back means the next call, in either state, takes the reuse
				// branch.
				startButton=button;
				TextAttributes titleAttributes=new TextAttributes();
				titleAttributes.nxSprite=this;
				titleAttributes.setX(300);
				titleAttributes.setY(76.4);
				Array filters=new Array<>();
				// Two shadow filters are stacked on the title, one offset by 8,8 and one with no
				// offset. Both go into the single array assigned to filters.
				filters.push(new ShadowFilter(8,8,10,0xFFFFECD7,0,0,false,false,false));
				filters.push(new ShadowFilter(0,0,1,0xFFAF722F,90,5,false,false,false));
				titleAttributes.filters=filters;
				titleAttributes.setAlign(3);
				titleAttributes.setValign(6);
				titleAttributes.rightToLeftDictionaryLanguage="a";
				TextFormat titleFormat=new TextFormat();
				titleFormat.font=new NGBlack5(false,false);
				titleFormat.size=44;
				titleFormat.color=0xFFEF972E;
				titleFormat.align=3;
				titleFormat.letterSpacing=0;
				titleFormat.lineSpacing=1.75;
				titleAttributes.append(Dictionary.getEntry("instructionsTitleText"),titleFormat);
				this.addChildAt(new Text(),currentIndex++);
				TextAttributes textAttributes=new TextAttributes();
				textAttributes.nxSprite=this;
				textAttributes.setX(300);
				textAttributes.setY(218.2);
				textAttributes.setMaxWidth(428.45);
				textAttributes.setMaxHeight(140.8);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				// The body box is 428.45 by 140.8 here and 350 by 200 in state 1, narrower and
				// taller for the second layout.
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage="a";
				TextFormat textFormat=new TextFormat();
				textFormat.font=new NGRound3(false,false);
				textFormat.size=28;
				textFormat.color=0xFFFFEF7B;
				textFormat.align=4;
				textFormat.letterSpacing=0;
				textFormat.lineSpacing=-0.8;
				textAttributes.append(Dictionary.getEntry("instructionsText"),textFormat);
				this.addChildAt(new Text(),currentIndex++);
				break;
			}
			// Compared with state 0, items move down. The start button goes from y 366.15 to
			// 466.15, the title from 76.4 to 126.4, and the body from 218.2 to 300.
			case 1:
			{
				SpriteAttributes backgroundAttributes=new SpriteAttributes();
				backgroundAttributes.nxSprite=this;
				backgroundAttributes.setX(200);
				backgroundAttributes.setY(300);
				// Only this layout scales the background, drawing it at 1.5 times its size on both
				// axes.
				backgroundAttributes.setScaleX(1.5);
				backgroundAttributes.setScaleY(1.5);
				backgroundAttributes.setScreenAdjust(112);
				this.addChildAt(new _Instructions_sprite1(),currentIndex++);
				SpriteAttributes startButtonAttributes=new SpriteAttributes();
				startButtonAttributes.nxName="startButton";
				startButtonAttributes.nxSprite=this;
				startButtonAttributes.setX(200);
				startButtonAttributes.setY(466.15);
				startButtonAttributes.setIsButton(true);
				StartButton button;
				if (startButton == null)
				{
					button=new StartButton();
					displayObjects.put("startButton",button);
					this.addChildAt(button,currentIndex++);
				}
				else
				{
					// Same reuse branch as in state 0, so a button first created in state 0 is
					// carried into this layout.
					button=(StartButton) startButton;
					button._reinitializeVariables(true);
					displayObjects.put("startButton",startButton);
					this.addChildAt(startButton,currentIndex++);
				}
				startButton=button;
				TextAttributes titleAttributes=new TextAttributes();
				titleAttributes.nxSprite=this;
				titleAttributes.setX(200);
				titleAttributes.setY(126.4);
				Array filters=new Array<>();
				filters.push(new ShadowFilter(8,8,10,0xFFFFECD7,0,0,false,false,false));
				filters.push(new ShadowFilter(0,0,1,0xFFAF722F,90,5,false,false,false));
				titleAttributes.filters=filters;
				titleAttributes.setAlign(3);
				titleAttributes.setValign(6);
				titleAttributes.rightToLeftDictionaryLanguage="a";
				TextFormat titleFormat=new TextFormat();
				titleFormat.font=new NGBlack5(false,false);
				titleFormat.size=44;
				titleFormat.color=0xFFEF972E;
				titleFormat.align=3;
				titleFormat.letterSpacing=0;
				titleFormat.lineSpacing=1.75;
				titleAttributes.append(Dictionary.getEntry("instructionsTitleText"),titleFormat);
				this.addChildAt(new Text(),currentIndex++);
				TextAttributes textAttributes=new TextAttributes();
				textAttributes.nxSprite=this;
				textAttributes.setX(200);
				textAttributes.setY(300);
				textAttributes.setMaxWidth(350);
				textAttributes.setMaxHeight(200);
				textAttributes.setAlign(3);
				textAttributes.setValign(6);
				textAttributes.setOverflow(8);
				textAttributes.setShrinkWidth(true);
				textAttributes.rightToLeftDictionaryLanguage="a";
				TextFormat textFormat=new TextFormat();
				textFormat.font=new NGRound3(false,false);
				textFormat.size=28;
				textFormat.color=0xFFFFEF7B;
				textFormat.align=4;
				textFormat.letterSpacing=0;
				textFormat.lineSpacing=-0.8;
				textAttributes.append(Dictionary.getEntry("instructionsText"),textFormat);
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
