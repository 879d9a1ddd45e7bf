package com.miritia.spgames.common;

import bririvia.controls.MouseEvent;
import bririvia.display.Sprite;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;

/**
 * Instructions screen. Its Start button fires CommonEvent 7 from this sprite.
 */
public class Instructions extends Sprite
{
	/**
	 * Set by the subclass's layout, which runs inside Sprite's constructor, so it has no
	 * initializer. The layouts reuse the button, so the listeners added here stay on it.
	 */
	public Sprite startButton;
	public Function _function_startButtonOvered = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			startButtonOvered((MouseEvent) args[0]);
			return null;
		}
	};
	public Function _function_startButtonClicked = new Function(this)
	{
		public Object call(Object... args) throws Exception
		{
			startButtonClicked((MouseEvent) args[0]);
			return null;
		}
	};
	
	public Instructions() throws Exception
	{
		EventListenerInfo.addEventListener(startButton, new bririvia.core.Class(MouseEvent.class), 14, _function_startButtonOvered);
		EventListenerInfo.addEventListener(startButton, new bririvia.core.Class(MouseEvent.class), 3, _function_startButtonClicked);
	}
	
	private void startButtonOvered(MouseEvent event) throws Exception
	{
		if(Main.main.buttonSoundOver != null)
			Main.main.buttonSoundOver.play();
	}
	
	private void startButtonClicked(MouseEvent event) throws Exception
	{
		if(Main.main.buttonSoundClick != null)
			Main.main.buttonSoundClick.play();
		EventListenerInfo.fireEvent(this, new CommonEvent(7));
	}
}
