/*
 * Draws the game scene and its lightning effect. _showStateContentByIndex stacks a mask, sky,
 * ground, light, cloud image, lightning and cloud sprite, and keeps light, lightning and cloud in
 * fields. showLightning takes a strength from 0 to 1, given directly or through
 * _function_showLightning, and fades those three layers together, hiding them at 0.
 */
package com.miritia.spgames.lightning;

import com.miritia.spgames.lightning.images.BackgroundCloud;
import com.miritia.spgames.lightning.images.BackgroundGround;
import com.miritia.spgames.lightning.images.BackgroundMask;
import com.miritia.spgames.lightning.images.BackgroundSky;

import java.util.HashMap;

import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;

public class Background extends Sprite{

	public Light light;
	public Lightning lightning;
	public Cloud cloud;

	/**
	 * Takes the strength as a boxed Double in args[0]; any other argument type throws
	 * ClassCastException.
	 */
	public Function _function_showLightning=new Function(this)
	{
		@Override
		public Object call(Object... args) throws Exception {
			showLightning(((Double)args[0]).doubleValue());
			return null;
		}
	};

	/**
	 * Needs light, lightning and cloud already assigned by _showStateContentByIndex, or these
	 * calls throw NullPointerException.
	 */
	public Background()throws Exception{
		cloud._set_visible(false);
		lightning._set_visible(false);
		light._set_visible(false);
	}
	
	/**
	 * Exactly 0 hides all three layers; any other value becomes their shared alpha. Game passes 1
	 * at the flash and then 1 - elapsed/400, e.g. 0.5 at 200 ms, reaching 0 when the fade ends.
	 */
	public void showLightning(double value)throws Exception{
		if(value==0){
			this.cloud._set_visible(false);
			this.lightning._set_visible(false);
			this.light._set_visible(false);
		}else{
			this.cloud._set_alpha(value);
			this.lightning._set_alpha(value);
			this.light._set_alpha(value);
			this.cloud._set_visible(true);
			this.lightning._set_visible(true);
			this.light._set_visible(true);
		}
	}
	
	/**
	 * Set during the build so that later children can name it as their mask.
	 */
	private Image theMask;
	
	protected void _initializeStateInfos() {
		_stateInfos = null;
		_totalStates = 1;
	}
	
	/**
	 * Adds seven children at depths 0 to 6 and ignores the frame index. Only the named mask,
	 * light, lightning and cloud go into the name map.
	 */
	protected void _showStateContentByIndex(int nxFrameIndex) throws Exception
	{
		HashMap newNxDisplayObjects = new HashMap();
		
		int nxObjDepth = 0;
		ImageAttributes nxObjAtt;
		SpriteAttributes nxObjSpAtt;
		
				
		// adding/updating graphic: theMask at 0
		nxObjAtt = new ImageAttributes();
	    nxObjAtt.nxName = "theMask";
	    nxObjAtt.nxSprite = this;
	    nxObjAtt.setVisible(false);
	    Image image0;
		image0 = new BackgroundMask();
		newNxDisplayObjects.put("theMask", image0);
		addChildAt(image0, nxObjDepth++);
		// Must be set before the following attributes read theMask.
		theMask = image0; //set holder for maskee
		
		// adding/updating graphic: at 1
		nxObjAtt = new ImageAttributes();
	    nxObjAtt.nxSprite = this;
	    nxObjAtt.mask = theMask;
	    Image image1;
		image1 = new BackgroundSky();
		addChildAt(image1, nxObjDepth++);
		
		// adding/updating graphic: at 2
		nxObjAtt = new ImageAttributes();
	    nxObjAtt.nxSprite = this;
	    nxObjAtt.mask = theMask;
	    Image image2;
		image2 = new BackgroundGround();
		addChildAt(image2, nxObjDepth++);
		
		// adding/updating Sprite : light at 3
		nxObjSpAtt = new SpriteAttributes();
	    nxObjSpAtt.nxName = "light";
	    nxObjSpAtt.nxSprite = this;
	    nxObjSpAtt.mask = theMask;
	    nxObjSpAtt.setX(300); nxObjSpAtt.setY(200);
	    Light sprite0;
	    sprite0 = new Light();
		newNxDisplayObjects.put("light", sprite0);
		addChildAt(sprite0, nxObjDepth++);
		// These field assignments are what the constructor and showLightning act on.
		this.light = sprite0;
		
		// adding/updating graphic: at 4
		nxObjAtt = new ImageAttributes();
	    nxObjAtt.nxSprite = this;
	    nxObjAtt.mask = theMask;
	    Image image4;
		image4 = new BackgroundCloud();
		addChildAt(image4, nxObjDepth++);
		
		// adding/updating Sprite : lightning at 5
		nxObjSpAtt = new SpriteAttributes();
	    nxObjSpAtt.nxName = "lightning";
	    nxObjSpAtt.nxSprite = this;
	    nxObjSpAtt.mask = theMask;
	    nxObjSpAtt.setX(287.95); nxObjSpAtt.setY(214.4);
	    Lightning sprite1;
	    sprite1 = new Lightning();
		newNxDisplayObjects.put("lightning", sprite1);
		addChildAt(sprite1, nxObjDepth++);
		this.lightning = sprite1;
		
		// adding/updating Sprite : cloud at 6
		nxObjSpAtt = new SpriteAttributes();
	    nxObjSpAtt.nxName = "cloud";
	    nxObjSpAtt.nxSprite = this;
	    nxObjSpAtt.mask = theMask;
	    nxObjSpAtt.setX(310.3); nxObjSpAtt.setY(38.2);
	    Cloud sprite2;
	    sprite2 = new Cloud();
		newNxDisplayObjects.put("cloud", sprite2);
		addChildAt(sprite2, nxObjDepth++);
		this.cloud = sprite2;
		
					
		// Deletes children beyond depth 6 left by an earlier build, always taking the last index
		// so the count shrinks each pass.
		while(this._get_noOfChildren() > nxObjDepth){
			ObjectHelper.deleteObject(this.getChildAt(_get_noOfChildren()-1));
		}
	
				
		this._nxDisplayObjects = newNxDisplayObjects;
	}
		
}
