/*
 * Shows a percentage as two text children, a number and a "%" sign. The number's Text is exposed
 * in percentText so LogoStatic can overwrite it on each progress update. There is one state, so
 * every rebuild creates the same two children and trims any extras.
 */
package com.miritia.preloader;

import java.util.HashMap;

import bririvia.display.Font;
import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;

public class PercentText extends Sprite {
	
	/**
	 * Replaced by a new Text on every rebuild, so callers must read it through this field rather
	 * than keep an older reference.
	 */
	public Text percentText;
	
	public PercentText() throws Exception {
		
	}
	
	/**
	 * No state info array and a single state, so the rebuild below ignores stateIndex.
	 */
	@Override
	protected void _initializeStateInfos() {
		_stateInfos = null;
		_totalStates = 1;
	}
	
	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception {
		HashMap newNXDisplayObjects = new HashMap<>();
		int nxIndex = 0;
		
		TextAttributes nx_nxAttributesText0 = new TextAttributes();
		nx_nxAttributesText0.nxName = "percentText";
		nx_nxAttributesText0.nxSprite = this;
		
		nx_nxAttributesText0.setX(-19.75);
		
		nx_nxAttributesText0.setAlign(1);
		nx_nxAttributesText0.setValign(4);
		
		TextFormat nx_nxAttributesTextFormat1 = new TextFormat();
		nx_nxAttributesTextFormat1.font = new Font(1, null, true, false);
		nx_nxAttributesTextFormat1.size = 12.0;
		nx_nxAttributesTextFormat1.color = 0xFFF96642;
		nx_nxAttributesTextFormat1.align = 1;
		nx_nxAttributesTextFormat1.letterSpacing = 0.0;
		nx_nxAttributesTextFormat1.lineSpacing = 2.0;
		
		// Starts as "100" until LogoStatic writes the current value.
		nx_nxAttributesText0.append("100", nx_nxAttributesTextFormat1);
		
		Text nxDisplayObjectText0 = new Text();
		newNXDisplayObjects.put("percentText", nxDisplayObjectText0);
		addChildAt(nxDisplayObjectText0, nxIndex++);
		percentText = nxDisplayObjectText0;
		
		TextAttributes nx_nxAttributesText2 = new TextAttributes();
		nx_nxAttributesText2.nxSprite = this;
		
		nx_nxAttributesText2.setX(5.35);
		
		nx_nxAttributesText2.setAlign(1);
		nx_nxAttributesText2.setValign(4);
		
		TextFormat nx_nxAttributesTextFormat3 = new TextFormat();
		nx_nxAttributesTextFormat3.font = new Font(1, null, true, false);
		nx_nxAttributesTextFormat3.size = 12.0;
		nx_nxAttributesTextFormat3.color = 0xFFF96642;
		nx_nxAttributesTextFormat3.align = 1;
		nx_nxAttributesTextFormat3.letterSpacing = 0.0;
		nx_nxAttributesTextFormat3.lineSpacing = 2.0;
		
		nx_nxAttributesText2.append("%", nx_nxAttributesTextFormat3);
		
		// The "%" text is unnamed and is not added to the map, unlike the number.
		addChildAt(new Text(), nxIndex++);
		
		while (_get_noOfChildren() > nxIndex) {
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		
		_nxDisplayObjects = newNXDisplayObjects;
	}
}
