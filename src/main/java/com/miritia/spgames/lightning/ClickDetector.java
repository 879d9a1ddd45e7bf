/*
 * Holds the click target as a one-state sprite whose only child is the images.ClickDetector
 * picture, named in full because it shares this class's simple name.
 */
package com.miritia.spgames.lightning;

import java.util.HashMap;

import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class ClickDetector extends Sprite{

	public ClickDetector()throws Exception{}
	
	protected void _initializeStateInfos() {
		_stateInfos = null;
		_totalStates = 1;
	}
	
	protected void _showStateContentByIndex(int nxFrameIndex) throws Exception
	{
		HashMap newNxDisplayObjects = new HashMap();
		
		int nxObjDepth = 0;
		ImageAttributes nxObjAtt;
		
				
		// adding/updating graphic: at 0
		nxObjAtt = new ImageAttributes();
	    nxObjAtt.nxSprite = this;
	    Image image0;
		image0 = new com.miritia.spgames.lightning.images.ClickDetector();
		addChildAt(image0, nxObjDepth++);
		
					
		// Deletes children past depth 0 left by an earlier build; the name map stays empty because
		// the image is unnamed.
		while(this._get_noOfChildren() > nxObjDepth){
			ObjectHelper.deleteObject(this.getChildAt(_get_noOfChildren()-1));
		}
	
				
		this._nxDisplayObjects = newNxDisplayObjects;
	}
		
}
