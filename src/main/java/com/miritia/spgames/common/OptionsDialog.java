/*
 * Builds and runs an options dialog with sound and music volume sliders, a full-screen choice and
 * an OK button, in two layouts picked by state index. _showStateContentByIndex creates or reuses
 * the child panels, stores them in the fields and then centres whichever panels stay visible. The
 * constructor reads knob positions from those fields, so the panels must exist before its body
 * runs. Dragging a knob or pressing its track turns the pointer x into a volume from 0 to 1, moves
 * the knob, sets the base volume and saves it in a cookie. The OK button raises a CommonEvent on
 * the dialog, and the full-screen buttons switch the screen mode and then re-sync their own state.
 */
package com.miritia.spgames.common;

import com.miritia.spgames.common.fonts.NGBlack7;
import com.miritia.spgames.common.images.OptionsDialogBackground;
import com.miritia.spgames.common.images.OptionsDialogPauseIcon;
import com.miritia.spgames.common.images.OptionsDialogShade;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.display.ImageAttributes;
import bririvia.display.Screen;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.Num;
import bririvia.language.ObjectHelper;
import bririvia.math.Rectangle;
import bririvia.net.Browser;
import bririvia.sounds.Sound;
import bririvia.util.Date;
import bririvia.util.Dictionary;

/**
 * Every handler is a private method paired with a public Function field that wraps it. The field,
 * not a fresh wrapper, is what gets registered and unregistered, so addEventListener and
 * removeEventListener receive the same object and a removal can match its earlier add.
 */
public class OptionsDialog extends Sprite
{
	/*** Member variables ***/
	private OptionsSound sound;
	/**
	 * In this class the panel fields are assigned only in _showStateContentByIndex. It reuses the
	 * existing object whenever a field is already set, so each panel keeps its identity when the
	 * layout is rebuilt.
	 */
	private OptionsMusic music;
	private OptionsFullScreen fullScreen;
	private OptionsSeparator separator0;
	private OptionsSeparator separator1;
	private OptionsOKButton okButton;

	/**
	 * Track endpoints for the two sliders, read once in the constructor from the laid-out
	 * positions of each panel's on and off knobs. A volume of 1 maps to the on position and a
	 * volume of 0 maps to the off position.
	 */
	private double soundOnX;
	private double soundOnY;
	private double soundOffX;
	private double soundOffY;
	private double musicOnX;
	private double musicOnY;
	private double musicOffX;
	private double musicOffY;
	/**
	 * The knob that actually moves. It is the panel's onSlider; offSlider is hidden and only
	 * supplies the zero endpoint.
	 */
	private Sprite soundSlider;
	private Sprite musicSlider;

	/*** Constructor ***/
	public OptionsDialog() throws Exception
	{
		// The endpoints must be read before updateSoundSlider and updateMusicSlider below move
		// onSlider. Otherwise the on position would already be replaced by the position for the
		// starting volume.
		soundOnX              = sound.onSlider._get_x();
		soundOnY              = sound.onSlider._get_y();
		soundOffX             = sound.offSlider._get_x();
		soundOffY             = sound.offSlider._get_y();
		musicOnX              = music.onSlider._get_x();
		musicOnY              = music.onSlider._get_y();
		musicOffX             = music.offSlider._get_x();
		musicOffY             = music.offSlider._get_y();
		// With the off knob hidden, each track shows a single knob that slides between the two
		// recorded positions.
		sound.offSlider._set_visible(false);
		soundSlider           = sound.onSlider;
		music.offSlider._set_visible(false);
		musicSlider           = music.onSlider;
		// Volume type 0 is the sound effects, type 1 is the music
		updateSoundSlider(Sound.getBaseVolume(0));
		updateMusicSlider(Sound.getBaseVolume(1));

		// Only the knob and the track hit area get listeners here. The move and release listeners
		// are added later, once per drag, by the press handler.
		EventListenerInfo.addEventListener(soundSlider, new bririvia.core.Class(MouseEvent.class), 1,
			            _function_onSoundSliderMouseDown);
		EventListenerInfo.addEventListener(sound.hitArea, new bririvia.core.Class(MouseEvent.class), 1,
			            _function_onSoundHitAreaMouseDown);
		EventListenerInfo.addEventListener(musicSlider, new bririvia.core.Class(MouseEvent.class), 1,
			            _function_onMusicSliderMouseDown);
		EventListenerInfo.addEventListener(music.hitArea, new bririvia.core.Class(MouseEvent.class), 1,
			            _function_onMusicHitAreaMouseDown);
		sound.hitArea._set_mouseCursor(3);
		music.hitArea._set_mouseCursor(3);
		// The OK button is registered under type code 3, unlike the type-1 listeners on the
		// sliders. Its handler only raises an event and leaves the response to listeners on the
		// dialog.
		EventListenerInfo.addEventListener(okButton, new bririvia.core.Class(MouseEvent.class), 3,
			            _function_okButtonClicked);

		// Sets the starting state of the two full-screen buttons and registers the one button that
		// can be clicked in the current mode.
		updateFullScreenButtons();
	}

	/*** Methods ***/
	private void updateSoundSlider(final double amount) throws Exception
	{
		// Linear interpolation between the endpoints, where amount 1 gives the on position and 0
		// gives the off position. With on x 200, off x 100 and amount 0.25: 200*0.25 + 100*0.75 =
		// 125. Both x and y are interpolated, so a slanted track also works. No clamping is done
		// here, so callers pass a value already limited to 0..1.
		soundSlider._set_x((soundOnX * amount) + (soundOffX * (1.0 - amount)));
		soundSlider._set_y((soundOnY * amount) + (soundOffY * (1.0 - amount)));		
	}

	/**
	 * Unboxes argument 0 as a Double. Any other boxed type, such as an Integer, throws
	 * ClassCastException.
	 */
	public Function _function_updateSoundSlider = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			updateSoundSlider((Double)_arguments[0]);
			return null;
		}
	};

	/**
	 * The same interpolation as updateSoundSlider, using the music endpoints to move musicSlider,
	 * which is music.onSlider.
	 */
	private void updateMusicSlider(final double amount) throws Exception
	{
		musicSlider._set_x((musicOnX * amount) + (musicOffX * (1.0 - amount)));
		musicSlider._set_y((musicOnY * amount) + (musicOffY * (1.0 - amount)));		
	}

	public Function _function_updateMusicSlider = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			updateMusicSlider((Double)_arguments[0]);
			return null;
		}
	};

	/**
	 * Starts a drag. Removing the knob's type-1 listener stops a second press during the drag from
	 * adding the move and release listeners twice. The type-16 and type-2 listeners go on the
	 * dialog, so tracking does not depend on the pointer staying over the knob. The press itself
	 * does not change the volume; only the first move does.
	 */
	private void onSoundSliderMouseDown(final MouseEvent event) throws Exception
	{
		EventListenerInfo.removeEventListener(soundSlider, new bririvia.core.Class(MouseEvent.class), 1,
			            _function_onSoundSliderMouseDown);
		EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 16,
			            _function_onSoundSliderMouseMove);
		EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 2,
			            _function_onSoundSliderMouseUp);
	}

	public Function _function_onSoundSliderMouseDown = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			onSoundSliderMouseDown((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * The inverse of updateSoundSlider, computed on x only. With off x 100 and on x 200, pointer x
	 * 150 gives 0.5, x 250 gives 1.5 and is clamped to 1, and x 40 gives -0.6 and is clamped to 0.
	 * The pointer's y is ignored; the knob's y follows from the interpolation.
	 */
	private void onSoundSliderMouseMove(final MouseEvent event) throws Exception
	{
		// The pointer x is taken relative to the sound panel, the same container through which the
		// knob positions were read.
		final double x = sound._get_mouseX();
		double volume = 0;
		volume = (x - soundOffX) / (soundOnX - soundOffX);
		if (volume < 0.0)
			volume = 0.0;
		if (volume > 1.0)
			volume = 1.0;
		updateSoundSlider(volume);
		// Every move event writes both the base volume and the cookie, so the saved value always
		// matches the last position dragged to.
		Sound.setBaseVolume(volume, 0);
		updateCookie("gameSoundVolume", volume);
	}

	public Function _function_onSoundSliderMouseMove = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			onSoundSliderMouseMove((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * Ends the drag. It removes the two dialog listeners using the same type codes and Function
	 * objects they were added with, then re-arms the knob's press listener. This restores the
	 * listener state the constructor set up.
	 */
	private void onSoundSliderMouseUp(final MouseEvent event) throws Exception
	{
		EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 16,
			            _function_onSoundSliderMouseMove);
		EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 2,
			            _function_onSoundSliderMouseUp);
		EventListenerInfo.addEventListener(soundSlider, new bririvia.core.Class(MouseEvent.class), 1,
			            _function_onSoundSliderMouseDown);
	}

	public Function _function_onSoundSliderMouseUp = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			onSoundSliderMouseUp((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * Pressing the track moves the knob to the pointer in one step, with the same mapping and
	 * clamping as the drag. It does not start a drag, so moving the pointer after pressing the
	 * track changes nothing more.
	 */
	private void onSoundHitAreaMouseDown(final MouseEvent event) throws Exception
	{
		final double x = sound._get_mouseX();
		double volume = 0;
		volume = (x - soundOffX) / (soundOnX - soundOffX);
		if (volume < 0.0)
			volume = 0.0;
		if (volume > 1.0)
			volume = 1.0;
		updateSoundSlider(volume);
		Sound.setBaseVolume(volume, 0);
		updateCookie("gameSoundVolume", volume);		
	}

	public Function _function_onSoundHitAreaMouseDown = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			onSoundHitAreaMouseDown((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * Mirrors the sound drag for the music knob. The two drags use separate Function fields, so
	 * releasing one drag cannot remove the other drag's listeners.
	 */
	private void onMusicSliderMouseDown(final MouseEvent event) throws Exception
	{
		EventListenerInfo.removeEventListener(musicSlider, new bririvia.core.Class(MouseEvent.class), 1,
			            _function_onMusicSliderMouseDown);
		EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 16,
			            _function_onMusicSliderMouseMove);
		EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 2,
			            _function_onMusicSliderMouseUp);
	}

	public Function _function_onMusicSliderMouseDown = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			onMusicSliderMouseDown((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * The same mapping as the sound drag, but it writes volume type 1 and the "gameMusicVolume"
	 * cookie, using the music track endpoints.
	 */
	private void onMusicSliderMouseMove(final MouseEvent event) throws Exception
	{
		final double x = music._get_mouseX();
		double volume = 0;
		volume = (x - musicOffX) / (musicOnX - musicOffX);
		if (volume < 0.0)
			volume = 0.0;
		if (volume > 1.0)
			volume = 1.0;
		updateMusicSlider(volume);
		Sound.setBaseVolume(volume, 1);
		updateCookie("gameMusicVolume", volume);
	}

	public Function _function_onMusicSliderMouseMove = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			onMusicSliderMouseMove((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * Removes the music drag's dialog listeners and re-arms the music knob, in the same order as
	 * the sound release handler.
	 */
	private void onMusicSliderMouseUp(final MouseEvent event) throws Exception
	{
		EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 16,
			            _function_onMusicSliderMouseMove);
		EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 2,
			            _function_onMusicSliderMouseUp);
		EventListenerInfo.addEventListener(musicSlider, new bririvia.core.Class(MouseEvent.class), 1,
			            _function_onMusicSliderMouseDown);
	}

	public Function _function_onMusicSliderMouseUp = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			onMusicSliderMouseUp((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * A track press for music: the knob jumps to the pointer and the volume and cookie are set at
	 * once, without starting a drag.
	 */
	private void onMusicHitAreaMouseDown(final MouseEvent event) throws Exception
	{
		final double x = music._get_mouseX();
		double volume = 0;
		volume = (x - musicOffX) / (musicOnX - musicOffX);
		if (volume < 0.0)
			volume = 0.0;
		if (volume > 1.0)
			volume = 1.0;
		updateMusicSlider(volume);
		Sound.setBaseVolume(volume, 1);
		updateCookie("gameMusicVolume", volume);		
	}

	public Function _function_onMusicHitAreaMouseDown = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			onMusicHitAreaMouseDown((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * Dispatches CommonEvent(5) on the dialog itself. Nothing in this method hides or removes the
	 * dialog.
	 */
	private void okButtonClicked(final MouseEvent event) throws Exception
	{
		EventListenerInfo.fireEvent(this, new CommonEvent(5));
	}

	public Function _function_okButtonClicked = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			okButtonClicked((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * Hides the panels that cannot be used, then shifts all five panels by one offset so the
	 * visible ones sit centred in the box that all five cover. Hidden panels still count toward
	 * maxBounds, so the reference box does not shrink when panels are hidden.
	 */
	private void updatePanels() throws Exception
	{
		final Array panels = Array._newArray(new Sprite[] {
			    sound, separator0, music, separator1, fullScreen
		});
		Rectangle maxBounds = null;
		Rectangle showingBounds = null;
		double x = 0;
		double y = 0;
		// Without sound, both volume panels and both separators are hidden, which leaves at most
		// the full-screen panel.
		if (!Sound.getIsAvailable())
		{
			sound._set_visible(false);
			separator0._set_visible(false);
			music._set_visible(false); 
			separator1._set_visible(false);
		}
		// The full-screen panel and the separator above it stay only when both full-screen and
		// windowed modes are available.
		if ((!Screen._get_screen().getFullScreenAvailable()) || (!Screen._get_screen().getNonFullScreenAvailable()))
		{
			separator1._set_visible(false);
			fullScreen._set_visible(false);
		}
		// Bounds are taken in the dialog's own coordinates through getBounds(this), so the unions
		// compare rectangles in one space.
		for (int i = 0; i < panels._get_length(); i++)
		{
			if (maxBounds == null)
				maxBounds = ((Sprite)panels._get(i)).getBounds(this);
			else
				maxBounds = Rectangle.getUnion(maxBounds, ((Sprite)panels._get(i)).getBounds(this));
			if (((Sprite)panels._get(i))._get_visible())
			{
				if (showingBounds == null)
					showingBounds = ((Sprite)panels._get(i)).getBounds(this);
				else
					showingBounds = Rectangle.getUnion(showingBounds, ((Sprite)panels._get(i)).getBounds(this));
			}
		}
		// When no panel is visible there is nothing to centre, so the panels stay where they are.
		if (showingBounds == null)
		{
			return;
		}
		// Center the visible panels within the area taken by all panels
		x = (maxBounds._get_width() - showingBounds._get_width()) / 2 - (showingBounds._get_x() - maxBounds._get_x());
		y = (maxBounds._get_height() - showingBounds._get_height()) / 2 - (showingBounds._get_y() - maxBounds._get_y());
		// Every panel, hidden or not, gets the same shift, so their layout relative to each other
		// is kept. The shift is added to the current positions, so the result depends on where the
		// panels stand when this runs.
		for (int i = 0; i < panels._get_length(); i++)
		{
			((Sprite)panels._get(i))._addAssign_x(x);
			((Sprite)panels._get(i))._addAssign_y(y);
		}
	}

	public Function _function_updatePanels = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			updatePanels();
			return null;
		}
	};

	/**
	 * The button for the mode the screen is already in shows state "on", has its listener removed
	 * and stops acting as a button. The other button shows "off" and listens under type code 3.
	 * The mode is read from Screen, so the buttons follow what the screen reports.
	 */
	private void updateFullScreenButtons() throws Exception
	{
		if (Screen._get_screen().getFullScreen())
		{
			fullScreen.onButton._set_stateName("on");
			EventListenerInfo.removeEventListener(fullScreen.onButton, new bririvia.core.Class(MouseEvent.class), 3,
				            _function_onFullScreenOnClicked);
			fullScreen.onButton._set_isButton(false);
			fullScreen.offButton._set_stateName("off");
			EventListenerInfo.addEventListener(fullScreen.offButton, new bririvia.core.Class(MouseEvent.class), 3,
				            _function_onFullScreenOffClicked);
			fullScreen.offButton._set_isButton(true);
		} else
		{
			fullScreen.onButton._set_stateName("off");
			EventListenerInfo.addEventListener(fullScreen.onButton, new bririvia.core.Class(MouseEvent.class), 3,
				            _function_onFullScreenOnClicked);
			fullScreen.onButton._set_isButton(true);
			fullScreen.offButton._set_stateName("on");
			EventListenerInfo.removeEventListener(fullScreen.offButton, new bririvia.core.Class(MouseEvent.class), 3,
				            _function_onFullScreenOffClicked);
			fullScreen.offButton._set_isButton(false);
		}		
	}

	public Function _function_updateFullScreenButtons = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			updateFullScreenButtons();
			return null;
		}
	};

	/**
	 * Refreshing after the request reads the mode back from Screen rather than assuming the switch
	 * worked, so the buttons show the reported mode.
	 */
	private void onFullScreenOnClicked(final MouseEvent event) throws Exception
	{
		Screen._get_screen().setFullScreen(true);
		updateFullScreenButtons();		
	}

	public Function _function_onFullScreenOnClicked = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			onFullScreenOnClicked((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * The reverse request, followed by the same refresh from the reported mode.
	 */
	private void onFullScreenOffClicked(final MouseEvent event) throws Exception
	{
		Screen._get_screen().setFullScreen(false);
		updateFullScreenButtons();		
	}

	public Function _function_onFullScreenOffClicked = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			onFullScreenOffClicked((MouseEvent)_arguments[0]);
			return null;
		}
	};

	/**
	 * Stores the volume as text from Num.toString in a cookie on path "/". The expiry is the
	 * current time advanced by a fixed amount through Date.addTime.
	 */
	private void updateCookie(final String name, final double volume) throws Exception
	{
		Date expiry = null;
		expiry = new Date();
		expiry.addTime(1471228928);
		Browser.setCookie(name, Num.toString(volume), expiry, "/");
	}

	public Function _function_updateCookie = new Function(this)
	{
		public Object call(Object... _arguments) throws Exception
		{
			// Argument 0 is cast to String and argument 1 to Double; a value of another type
			// throws ClassCastException.
			updateCookie((String)_arguments[0], (Double)_arguments[1]);
			return null;
		}
	};

	
	/**
	 * Declares two layout states. In _showStateContentByIndex, state 0 places the content around x
	 * 300 and state 1 places it around x 200, with everything 100 lower.
	 */
	@Override
	protected void _initializeStateInfos()
	{
		_stateInfos = new StateInfo[2];
		_stateInfos[0] = new StateInfo(0, null, -1, 600, 400, null);
		_stateInfos[1] = new StateInfo(0, null, -1, 400, 600, null);
		_totalStates                                                        = 1;
	}

	/**
	 * Builds the children for the chosen state. Each one is added at index _bririviaCount, so the
	 * order of these statements is the drawing order: shade, pause icon and background first, then
	 * the panels, with the title on top.
	 */
	@Override
	protected void _showStateContentByIndex(final int _bririviaStateIndexLocal) throws Exception
	{
		// Collects the named children by name. At the end it replaces _nxDisplayObjects, so the
		// names map only to the children of the layout just built.
		HashMap _bririviaDisplayObjectsTemp = new HashMap();
		int _bririviaCount = 0;
		switch(_bririviaStateIndexLocal)
		{
			case 0:
			{
				// The shade, pause icon, background and title text are created new on every call;
				// only the named panels are reused.
				OptionsDialogShade _bririviaDisplayObjectReuse_0; ImageAttributes _bririviaImageAttributes_0 = new ImageAttributes();_bririviaImageAttributes_0.nxSprite = this;_bririviaImageAttributes_0.setScreenAdjust(51);
				 _bririviaDisplayObjectReuse_0 = new OptionsDialogShade();addChildAt(_bririviaDisplayObjectReuse_0, _bririviaCount); _bririviaCount++;
				OptionsDialogPauseIcon _bririviaDisplayObjectReuse_1; ImageAttributes _bririviaImageAttributes_1 = new ImageAttributes();_bririviaImageAttributes_1.nxSprite = this;_bririviaImageAttributes_1.setScreenAdjust(3);
				 _bririviaDisplayObjectReuse_1 = new OptionsDialogPauseIcon();addChildAt(_bririviaDisplayObjectReuse_1, _bririviaCount); _bririviaCount++;
				OptionsDialogBackground _bririviaDisplayObjectReuse_2; ImageAttributes _bririviaImageAttributes_2 = new ImageAttributes();_bririviaImageAttributes_2.nxSprite = this;
				 _bririviaDisplayObjectReuse_2 = new OptionsDialogBackground();addChildAt(_bririviaDisplayObjectReuse_2, _bririviaCount); _bririviaCount++;
				// If the field is empty a new panel is created; otherwise the existing one is
				// reinitialised and inserted at the next index. Either way the field ends up
				// pointing at the object that was used. Each panel below follows this same
				// pattern.
				OptionsSeparator _bririviaDisplayObjectReuse_3; SpriteAttributes _bririviaSpriteAttributes_3 = new SpriteAttributes();_bririviaSpriteAttributes_3.nxName = "separator0";_bririviaSpriteAttributes_3.nxSprite = this;_bririviaSpriteAttributes_3.setX(300);_bririviaSpriteAttributes_3.setY(156.5);
				if (separator0 == null) {
				 _bririviaDisplayObjectReuse_3 = new OptionsSeparator();
				_bririviaDisplayObjectsTemp.put("separator0", _bririviaDisplayObjectReuse_3); addChildAt(_bririviaDisplayObjectReuse_3, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("separator0", separator0);
				_bririviaDisplayObjectReuse_3 = separator0;_bririviaDisplayObjectReuse_3._reinitializeVariables(true);addChildAt(separator0, _bririviaCount); _bririviaCount++; } separator0 = _bririviaDisplayObjectReuse_3;
				OptionsSeparator _bririviaDisplayObjectReuse_4; SpriteAttributes _bririviaSpriteAttributes_4 = new SpriteAttributes();_bririviaSpriteAttributes_4.nxName = "separator1";_bririviaSpriteAttributes_4.nxSprite = this;_bririviaSpriteAttributes_4.setX(300);_bririviaSpriteAttributes_4.setY(222.5);
				if (separator1 == null) {
				 _bririviaDisplayObjectReuse_4 = new OptionsSeparator();
				_bririviaDisplayObjectsTemp.put("separator1", _bririviaDisplayObjectReuse_4); addChildAt(_bririviaDisplayObjectReuse_4, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("separator1", separator1);
				_bririviaDisplayObjectReuse_4 = separator1;_bririviaDisplayObjectReuse_4._reinitializeVariables(true);addChildAt(separator1, _bririviaCount); _bririviaCount++; } separator1 = _bririviaDisplayObjectReuse_4;
				OptionsFullScreen _bririviaDisplayObjectReuse_5; SpriteAttributes _bririviaSpriteAttributes_5 = new SpriteAttributes();_bririviaSpriteAttributes_5.nxName = "fullScreen";_bririviaSpriteAttributes_5.nxSprite = this;_bririviaSpriteAttributes_5.setX(300);_bririviaSpriteAttributes_5.setY(258.2);
				if (fullScreen == null) {
				 _bririviaDisplayObjectReuse_5 = new OptionsFullScreen();
				_bririviaDisplayObjectsTemp.put("fullScreen", _bririviaDisplayObjectReuse_5); addChildAt(_bririviaDisplayObjectReuse_5, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("fullScreen", fullScreen);
				_bririviaDisplayObjectReuse_5 = fullScreen;_bririviaDisplayObjectReuse_5._reinitializeVariables(true);addChildAt(fullScreen, _bririviaCount); _bririviaCount++; } fullScreen = _bririviaDisplayObjectReuse_5;
				OptionsMusic _bririviaDisplayObjectReuse_6; SpriteAttributes _bririviaSpriteAttributes_6 = new SpriteAttributes();_bririviaSpriteAttributes_6.nxName = "music";_bririviaSpriteAttributes_6.nxSprite = this;_bririviaSpriteAttributes_6.setX(300);_bririviaSpriteAttributes_6.setY(191.05);
				if (music == null) {
				 _bririviaDisplayObjectReuse_6 = new OptionsMusic();
				_bririviaDisplayObjectsTemp.put("music", _bririviaDisplayObjectReuse_6); addChildAt(_bririviaDisplayObjectReuse_6, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("music", music);
				_bririviaDisplayObjectReuse_6 = music;_bririviaDisplayObjectReuse_6._reinitializeVariables(true);addChildAt(music, _bririviaCount); _bririviaCount++; } music = _bririviaDisplayObjectReuse_6;
				OptionsSound _bririviaDisplayObjectReuse_7; SpriteAttributes _bririviaSpriteAttributes_7 = new SpriteAttributes();_bririviaSpriteAttributes_7.nxName = "sound";_bririviaSpriteAttributes_7.nxSprite = this;_bririviaSpriteAttributes_7.setX(300);_bririviaSpriteAttributes_7.setY(123.65);
				if (sound == null) {
				 _bririviaDisplayObjectReuse_7 = new OptionsSound();
				_bririviaDisplayObjectsTemp.put("sound", _bririviaDisplayObjectReuse_7); addChildAt(_bririviaDisplayObjectReuse_7, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("sound", sound);
				_bririviaDisplayObjectReuse_7 = sound;_bririviaDisplayObjectReuse_7._reinitializeVariables(true);addChildAt(sound, _bririviaCount); _bririviaCount++; } sound = _bririviaDisplayObjectReuse_7;
				// The OK button alone among the panels is set as a button and scaled by 1.2 on
				// both axes.
				OptionsOKButton _bririviaDisplayObjectReuse_8; SpriteAttributes _bririviaSpriteAttributes_8 = new SpriteAttributes();_bririviaSpriteAttributes_8.nxName = "okButton";_bririviaSpriteAttributes_8.nxSprite = this;_bririviaSpriteAttributes_8.setX(300);_bririviaSpriteAttributes_8.setY(320);_bririviaSpriteAttributes_8.setScaleX(1.2);_bririviaSpriteAttributes_8.setScaleY(1.2);_bririviaSpriteAttributes_8.setIsButton(true);
				if (okButton == null) {
				 _bririviaDisplayObjectReuse_8 = new OptionsOKButton();
				_bririviaDisplayObjectsTemp.put("okButton", _bririviaDisplayObjectReuse_8); addChildAt(_bririviaDisplayObjectReuse_8, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("okButton", okButton);
				_bririviaDisplayObjectReuse_8 = okButton;_bririviaDisplayObjectReuse_8._reinitializeVariables(true);addChildAt(okButton, _bririviaCount); _bririviaCount++; } okButton = _bririviaDisplayObjectReuse_8;
				// The title text comes from the dictionary entry "optionsTitleText" and is drawn
				// in NGBlack7 at size 19, aligned with code 3.
				Text _bririviaDisplayObjectReuse_9; TextAttributes _bririviaTextAttributes_9 = new TextAttributes();_bririviaTextAttributes_9.nxSprite = this;_bririviaTextAttributes_9.setX(300);_bririviaTextAttributes_9.setY(62);_bririviaTextAttributes_9.setAlign(3);_bririviaTextAttributes_9.setValign(6);_bririviaTextAttributes_9.rightToLeftDictionaryLanguage = "a";
				TextFormat _bririviaTextFormat_0 = new TextFormat();_bririviaTextFormat_0.font = new NGBlack7(false, false);_bririviaTextFormat_0.size = 19;_bririviaTextFormat_0.color = -1;_bririviaTextFormat_0.align = 3;_bririviaTextFormat_0.letterSpacing = 0;_bririviaTextFormat_0.lineSpacing = 2;
				_bririviaTextAttributes_9.append(Dictionary.getEntry("optionsTitleText"), _bririviaTextFormat_0);
				 _bririviaDisplayObjectReuse_9 = new Text();addChildAt(_bririviaDisplayObjectReuse_9, _bririviaCount); _bririviaCount++;
				break;
			}
			case 1:
			{
				// State 1 differs from state 0 only in positions, the background offset and the
				// shade scaled by 0.67 horizontally and 1.5 vertically. The children and their
				// order are the same in both states.
				OptionsDialogShade _bririviaDisplayObjectReuse_0; ImageAttributes _bririviaImageAttributes_0 = new ImageAttributes();_bririviaImageAttributes_0.nxSprite = this;_bririviaImageAttributes_0.setScaleX(0.67);_bririviaImageAttributes_0.setScaleY(1.5);_bririviaImageAttributes_0.setScreenAdjust(51);
				 _bririviaDisplayObjectReuse_0 = new OptionsDialogShade();addChildAt(_bririviaDisplayObjectReuse_0, _bririviaCount); _bririviaCount++;
				OptionsDialogPauseIcon _bririviaDisplayObjectReuse_1; ImageAttributes _bririviaImageAttributes_1 = new ImageAttributes();_bririviaImageAttributes_1.nxSprite = this;_bririviaImageAttributes_1.setScreenAdjust(3);
				 _bririviaDisplayObjectReuse_1 = new OptionsDialogPauseIcon();addChildAt(_bririviaDisplayObjectReuse_1, _bririviaCount); _bririviaCount++;
				OptionsDialogBackground _bririviaDisplayObjectReuse_2; ImageAttributes _bririviaImageAttributes_2 = new ImageAttributes();_bririviaImageAttributes_2.nxSprite = this;_bririviaImageAttributes_2.setX(-100);_bririviaImageAttributes_2.setY(100);
				 _bririviaDisplayObjectReuse_2 = new OptionsDialogBackground();addChildAt(_bririviaDisplayObjectReuse_2, _bririviaCount); _bririviaCount++;
				OptionsSeparator _bririviaDisplayObjectReuse_3; SpriteAttributes _bririviaSpriteAttributes_3 = new SpriteAttributes();_bririviaSpriteAttributes_3.nxName = "separator0";_bririviaSpriteAttributes_3.nxSprite = this;_bririviaSpriteAttributes_3.setX(200);_bririviaSpriteAttributes_3.setY(256.5);
				if (separator0 == null) {
				 _bririviaDisplayObjectReuse_3 = new OptionsSeparator();
				_bririviaDisplayObjectsTemp.put("separator0", _bririviaDisplayObjectReuse_3); addChildAt(_bririviaDisplayObjectReuse_3, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("separator0", separator0);
				_bririviaDisplayObjectReuse_3 = separator0;_bririviaDisplayObjectReuse_3._reinitializeVariables(true);addChildAt(separator0, _bririviaCount); _bririviaCount++; } separator0 = _bririviaDisplayObjectReuse_3;
				OptionsSeparator _bririviaDisplayObjectReuse_4; SpriteAttributes _bririviaSpriteAttributes_4 = new SpriteAttributes();_bririviaSpriteAttributes_4.nxName = "separator1";_bririviaSpriteAttributes_4.nxSprite = this;_bririviaSpriteAttributes_4.setX(200);_bririviaSpriteAttributes_4.setY(322.5);
				if (separator1 == null) {
				 _bririviaDisplayObjectReuse_4 = new OptionsSeparator();
				_bririviaDisplayObjectsTemp.put("separator1", _bririviaDisplayObjectReuse_4); addChildAt(_bririviaDisplayObjectReuse_4, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("separator1", separator1);
				_bririviaDisplayObjectReuse_4 = separator1;_bririviaDisplayObjectReuse_4._reinitializeVariables(true);addChildAt(separator1, _bririviaCount); _bririviaCount++; } separator1 = _bririviaDisplayObjectReuse_4;
				OptionsFullScreen _bririviaDisplayObjectReuse_5; SpriteAttributes _bririviaSpriteAttributes_5 = new SpriteAttributes();_bririviaSpriteAttributes_5.nxName = "fullScreen";_bririviaSpriteAttributes_5.nxSprite = this;_bririviaSpriteAttributes_5.setX(200);_bririviaSpriteAttributes_5.setY(358.2);
				if (fullScreen == null) {
				 _bririviaDisplayObjectReuse_5 = new OptionsFullScreen();
				_bririviaDisplayObjectsTemp.put("fullScreen", _bririviaDisplayObjectReuse_5); addChildAt(_bririviaDisplayObjectReuse_5, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("fullScreen", fullScreen);
				_bririviaDisplayObjectReuse_5 = fullScreen;_bririviaDisplayObjectReuse_5._reinitializeVariables(true);addChildAt(fullScreen, _bririviaCount); _bririviaCount++; } fullScreen = _bririviaDisplayObjectReuse_5;
				OptionsMusic _bririviaDisplayObjectReuse_6; SpriteAttributes _bririviaSpriteAttributes_6 = new SpriteAttributes();_bririviaSpriteAttributes_6.nxName = "music";_bririviaSpriteAttributes_6.nxSprite = this;_bririviaSpriteAttributes_6.setX(200);_bririviaSpriteAttributes_6.setY(291.05);
				if (music == null) {
				 _bririviaDisplayObjectReuse_6 = new OptionsMusic();
				_bririviaDisplayObjectsTemp.put("music", _bririviaDisplayObjectReuse_6); addChildAt(_bririviaDisplayObjectReuse_6, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("music", music);
				_bririviaDisplayObjectReuse_6 = music;_bririviaDisplayObjectReuse_6._reinitializeVariables(true);addChildAt(music, _bririviaCount); _bririviaCount++; } music = _bririviaDisplayObjectReuse_6;
				OptionsSound _bririviaDisplayObjectReuse_7; SpriteAttributes _bririviaSpriteAttributes_7 = new SpriteAttributes();_bririviaSpriteAttributes_7.nxName = "sound";_bririviaSpriteAttributes_7.nxSprite = this;_bririviaSpriteAttributes_7.setX(200);_bririviaSpriteAttributes_7.setY(223.65);
				if (sound == null) {
				 _bririviaDisplayObjectReuse_7 = new OptionsSound();
				_bririviaDisplayObjectsTemp.put("sound", _bririviaDisplayObjectReuse_7); addChildAt(_bririviaDisplayObjectReuse_7, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("sound", sound);
				_bririviaDisplayObjectReuse_7 = sound;_bririviaDisplayObjectReuse_7._reinitializeVariables(true);addChildAt(sound, _bririviaCount); _bririviaCount++; } sound = _bririviaDisplayObjectReuse_7;
				OptionsOKButton _bririviaDisplayObjectReuse_8; SpriteAttributes _bririviaSpriteAttributes_8 = new SpriteAttributes();_bririviaSpriteAttributes_8.nxName = "okButton";_bririviaSpriteAttributes_8.nxSprite = this;_bririviaSpriteAttributes_8.setX(200);_bririviaSpriteAttributes_8.setY(420);_bririviaSpriteAttributes_8.setScaleX(1.2);_bririviaSpriteAttributes_8.setScaleY(1.2);_bririviaSpriteAttributes_8.setIsButton(true);
				if (okButton == null) {
				 _bririviaDisplayObjectReuse_8 = new OptionsOKButton();
				_bririviaDisplayObjectsTemp.put("okButton", _bririviaDisplayObjectReuse_8); addChildAt(_bririviaDisplayObjectReuse_8, _bririviaCount); _bririviaCount++; } else
				{; _bririviaDisplayObjectsTemp.put("okButton", okButton);
				_bririviaDisplayObjectReuse_8 = okButton;_bririviaDisplayObjectReuse_8._reinitializeVariables(true);addChildAt(okButton, _bririviaCount); _bririviaCount++; } okButton = _bririviaDisplayObjectReuse_8;
				Text _bririviaDisplayObjectReuse_9; TextAttributes _bririviaTextAttributes_9 = new TextAttributes();_bririviaTextAttributes_9.nxSprite = this;_bririviaTextAttributes_9.setX(200);_bririviaTextAttributes_9.setY(162);_bririviaTextAttributes_9.setAlign(3);_bririviaTextAttributes_9.setValign(6);_bririviaTextAttributes_9.rightToLeftDictionaryLanguage = "a";
				TextFormat _bririviaTextFormat_0 = new TextFormat();_bririviaTextFormat_0.font = new NGBlack7(false, false);_bririviaTextFormat_0.size = 19;_bririviaTextFormat_0.color = -1;_bririviaTextFormat_0.align = 3;_bririviaTextFormat_0.letterSpacing = 0;_bririviaTextFormat_0.lineSpacing = 2;
				_bririviaTextAttributes_9.append(Dictionary.getEntry("optionsTitleText"), _bririviaTextFormat_0);
				 _bririviaDisplayObjectReuse_9 = new Text();addChildAt(_bririviaDisplayObjectReuse_9, _bririviaCount); _bririviaCount++;
				break;
			}
		}
		// Each layout adds ten children at indices 0 to 9. Children left from an earlier call that
		// were not reused end up after those indices and are deleted from the last index down.
		while(_get_noOfChildren() > _bririviaCount) 
		{
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		_nxDisplayObjects = _bririviaDisplayObjectsTemp;
		// The panels are placed anew for each layout, so they are centred anew
		updatePanels();
	}
}
