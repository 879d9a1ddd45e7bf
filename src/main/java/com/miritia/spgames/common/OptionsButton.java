/*
 * Plays a sound on mouse events, and on a click fires a CommonEvent on its parent, showing one
 * icon child as its only content. The constructor registers the two Function wrappers as
 * listeners, so they must exist before its body runs, which field initializers ensure.
 */
package com.miritia.spgames.common;

import com.miritia.spgames.common.images.OptionsButtonIcon;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.display.DisplayObject;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;

/**
 * Corner button of a round. The round rebuilds it on every layout change, so a click fires
 * CommonEvent 4 on the parent, which is the round.
 */
public class OptionsButton extends Sprite
{
	/**
	 * Adapts the listener call to the typed handler; a first argument that is not a MouseEvent
	 * throws ClassCastException.
	 */
	public Function _function_buttonOvered = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			buttonOvered((MouseEvent) args[0]);
			return null;
		}
	};
	public Function _function_buttonClicked = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			buttonClicked((MouseEvent) args[0]);
			return null;
		}
	};
	
	public OptionsButton() throws Exception
	{
		_set_isButton(true);
		EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 14, _function_buttonOvered);
		EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 3, _function_buttonClicked);
	}
	
	private void buttonOvered(MouseEvent event) throws Exception
	{
		// A null sound is skipped, but Main.main itself must be set.
		if(Main.main.buttonSoundOver != null)
			Main.main.buttonSoundOver.play();
	}
	
	private void buttonClicked(MouseEvent event) throws Exception
	{
		if(Main.main.buttonSoundClick != null)
			Main.main.buttonSoundClick.play();
		// The click sound starts before the event goes out, so it plays even if a listener throws.
		EventListenerInfo.fireEvent(_get_parent(), new CommonEvent(4));
	}
	
	protected void _initializeStateInfos()
	{
		_stateInfos = null;
		_totalStates = 1;
	}
	
	protected void _showStateContentByIndex(int index) throws Exception
	{
		HashMap<String, DisplayObject> displayObjects = new HashMap<String, DisplayObject>();
		int displayObjectIndex = 0;
		ImageAttributes imageAttributes = new ImageAttributes();
		imageAttributes.nxSprite = this;
		addChildAt(new OptionsButtonIcon(), displayObjectIndex++);
		// The new icon went in at index 0, pushing any earlier children up; deleting from the end
		// until one remains drops them, so [new, old] becomes [new].
		while(_get_noOfChildren() > displayObjectIndex)
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		_nxDisplayObjects = displayObjects;
	}
}
