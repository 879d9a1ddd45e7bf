/*
 * Sprite is a container that shows one of several state variants and can act as a button. The
 * variants live in _stateInfos, and several entries may share one logical state index or name;
 * which of them is chosen depends on the screen size and the dictionary language. Index setters,
 * name setters, button mouse handling and screen resizes all resolve to an array position and pass
 * it to _setStateInfoIndex. That method swaps in the variant's content and fires a SpriteEvent.
 * Subclasses fill _stateInfos in _initializeStateInfos and build content in
 * _showStateContentByIndex, and _initializeVariables calls the first before it picks the starting
 * state.
 */
package bririvia.display;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import bririvia.util.Dictionary;

public class Sprite extends DisplayObjectContainer
{
	private LoaderInfo _loaderInfo;
	private boolean _isButton;
	
	/**
	 * Variant table. When it is null the sprite has no states, and the index and name accessors
	 * fall back to 0 or null.
	 */
	protected StateInfo[] _stateInfos;
	/**
	 * Position in _stateInfos, not the logical state index. It is -1 until a variant is chosen, so
	 * the first selection always passes the equality guard in _setStateInfoIndex.
	 */
	protected int _stateInfoIndex;
	protected int _totalStates;
	
	protected Map<String, DisplayObject> _nxDisplayObjects;
	
	public Sprite() throws Exception
	{
		
	}
	
	public LoaderInfo _get_loaderInfo()
	{
		return _loaderInfo;
	}
	
	public boolean _get_isButton()
	{
		return _isButton;
	}
	
	/**
	 * Button sprites get cursor code 3 and others get 1. The argument is returned so the setter
	 * can serve as an assignment expression.
	 */
	public boolean _set_isButton(boolean isButton)
	{
		_isButton = isButton;
		_mouseCursor = isButton ? 3 : 1;
		return isButton;
	}
	
	public int _get_stateIndex()
	{
		// Reads the logical index from the current entry, so two variants that share index 2 both
		// report 2.
		return _stateInfos == null ? 0 : _stateInfos[_stateInfoIndex].index;
	}
	
	public int _set_stateIndex(int index) throws Exception
	{
		// An unknown index leaves the state unchanged, and the argument is returned either way, as
		// an assignment would.
		int newStateInfoIndex = _getStateInfoIndex(index);
		if(newStateInfoIndex == -1)
			{ return index; }
		
		_setStateInfoIndex(newStateInfoIndex);
		return index;
	}
	
	public int _addAssign_stateIndex(int value) throws Exception
	{
		if(_stateInfos == null)
			{ return 0; }
		
		// The result is read again after the attempt, so a missing target returns the unchanged
		// index. For example, at index 2, adding 3 when there is no state 5 returns 2.
		_set_stateIndex(_stateInfos[_stateInfoIndex].index + value);
		return _stateInfos[_stateInfoIndex].index;
	}
	
	public int _subtractAssign_stateIndex(int value) throws Exception
	{
		if(_stateInfos == null)
			{ return 0; }
		
		_set_stateIndex(_stateInfos[_stateInfoIndex].index - value);
		return _stateInfos[_stateInfoIndex].index;
	}
	
	public int _multiplyAssign_stateIndex(int value) throws Exception
	{
		if(_stateInfos == null)
			{ return 0; }
		
		_set_stateIndex(_stateInfos[_stateInfoIndex].index * value);
		return _stateInfos[_stateInfoIndex].index;
	}
	
	public int _divideAssign_stateIndex(int value) throws Exception
	{
		if(_stateInfos == null)
			{ return 0; }
		
		_set_stateIndex(_stateInfos[_stateInfoIndex].index / value);
		return _stateInfos[_stateInfoIndex].index;
	}
	
	public int _modAssign_stateIndex(int value) throws Exception
	{
		if(_stateInfos == null)
			{ return 0; }
		
		_set_stateIndex(_stateInfos[_stateInfoIndex].index % value);
		return _stateInfos[_stateInfoIndex].index;
	}
	
	public int _preIncrement_stateIndex() throws Exception
	{
		if(_stateInfos == null)
			{ return 0; }
		
		_set_stateIndex(_stateInfos[_stateInfoIndex].index + 1);
		return _stateInfos[_stateInfoIndex].index;
	}
	
	public int _postIncrement_stateIndex() throws Exception
	{
		if(_stateInfos == null)
			{ return 0; }
		
		// The post forms return the value from before the attempt, whether or not the state
		// changed.
		int oldIndex = _stateInfos[_stateInfoIndex].index;
		_set_stateIndex(oldIndex + 1);
		return oldIndex;
	}
	
	public int _preDecrement_stateIndex() throws Exception
	{
		if(_stateInfos == null)
			{ return 0; }
		
		_set_stateIndex(_stateInfos[_stateInfoIndex].index - 1);
		return _stateInfos[_stateInfoIndex].index;
	}
	
	public int _postDecrement_stateIndex() throws Exception
	{
		if(_stateInfos == null)
			{ return 0; }
		
		int oldIndex = _stateInfos[_stateInfoIndex].index;
		_set_stateIndex(oldIndex - 1);
		return oldIndex;
	}
	
	public String _get_stateName()
	{
		if(_stateInfos == null)
			{ return null; }
		
		return _stateInfos[_stateInfoIndex].name;
	}
	
	public String _set_stateName(String stateName) throws Exception
	{
		int newStateInfoIndex = _getStateInfoIndexByName(stateName);
		if(newStateInfoIndex == -1)
			{ return stateName; }
		
		_setStateInfoIndex(newStateInfoIndex);
		return stateName;
	}
	
	public int _get_totalStates()
	{
		return _totalStates;
	}
	
	
	public boolean getHasStateName(String stateName)
	{
		return _getStateInfoIndexByName(stateName) != -1;
	}
	
	public DisplayObject getDisplayObjectByNxName(String nxName)
	{
		if(_nxDisplayObjects == null)
			{ return null; }
		
		return _nxDisplayObjects.get(nxName);
	}
	
	
	protected boolean _getRespondsToMouseEvent(int type)
	{
		// Button sprites respond to every mouse event type, even ones the base class ignores.
		if(super._getRespondsToMouseEvent(type))
			{ return true; }
		
		return _isButton;
	}
	
	public void _sendMouseActionEvents(int type, boolean swallow, double scroll, boolean wasLastDown) throws Exception
	{
		// A disabled sprite neither changes its button state nor forwards the event to the base
		// class.
		if(!_get_mouseEnabled())
			{ return; }
		
		// Swallowed events still reach the base class below but never change the button state.
		// Types 1, 2 and 15 map to fixed button states, and type 14 picks state 1 or 14 depending
		// on wasLastDown.
		if(!swallow && _isButton)
		{
			switch(type)
			{
				case 1:
					_setButtonState(1);
					break;
				
				case 2:
					_setButtonState(14);
					break;
				
				case 14:
					if(wasLastDown)
						{ _setButtonState(1); }
					else
						{ _setButtonState(14); }
					break;
				
				case 15:
					_setButtonState(15);
					break;
			}
		}
		
		super._sendMouseActionEvents(type, swallow, scroll, wasLastDown);
	}
	
	public void _sendTouchActionEvents(int type, List<Integer> touchIds, boolean swallow, boolean wasLastDown) throws Exception
	{
		if(!_get_mouseEnabled())
			{ return; }
		
		// Same scheme for touch, with types 1, 2, 5 and 6. Here type 2 leads to state 15 rather
		// than 14, and type 5 uses wasLastDown as mouse type 14 does.
		if(!swallow && _isButton)
		{
			switch(type)
			{
				case 1:
					_setButtonState(1);
					break;
					
				case 2:
					_setButtonState(15);
					break;
					
				case 5:
					if(wasLastDown)
						{ _setButtonState(1); }
					else
						{ _setButtonState(14); }
					break;
					
				case 6:
					_setButtonState(15);
					break;
			}
		}
		
		super._sendTouchActionEvents(type, touchIds, swallow, wasLastDown);
	}
	
	public void _sendScreenResizedEvents() throws Exception
	{
		// Applying the current logical index again reruns the choice by screen size and language.
		// A resize can therefore switch to another variant with the same index before the children
		// are told of the resize.
		_set_stateIndex(_get_stateIndex());
		super._sendScreenResizedEvents();
	}
	
	
	protected int _getStateInfoIndex(int stateIndex)
	{
		// With no variant table this returns position 0 rather than -1, so _set_stateIndex still
		// goes on to call _setStateInfoIndex(0).
		if(_stateInfos == null)
			{ return 0; }
		
		List<Integer> list = new ArrayList<Integer>();
		for(int i = 0; i < _stateInfos.length; i++)
		{
			if(_stateInfos[i].index == stateIndex)
				{ list.add(i); }
		}
		
		return getMostSuitableStateInfoRealIndex(list);
	}
	
	/**
	 * With no candidates it returns -1, and with one it returns that entry without querying the
	 * screen. Otherwise it returns the first exact match for screen size and language, or else the
	 * best entry by getIsMoreSuitable. A candidate replaces the best only when it is strictly more
	 * suitable, so earlier list entries win ties and list order matters.
	 */
	private int getMostSuitableStateInfoRealIndex(List<Integer> stateInfoIndexList)
	{
		if(stateInfoIndexList.size() == 0)
			{ return -1; }
		
		if(stateInfoIndexList.size() == 1)
			{ return stateInfoIndexList.get(0); }
		
		int screenWidth = Screen._get_screen().getScreenWidth();
		int screenHeight = Screen._get_screen().getScreenHeight();
		String dictionaryLanguage = Dictionary.getDefaultLanguage();
		
		StateInfo bestStateInfo = null;
		int bestStateInfoIndex = -1;
		
		for(Integer i : stateInfoIndexList)
		{
			StateInfo iStateInfo = _stateInfos[i];
			
			if(iStateInfo.getIsMostSuitable(screenWidth, screenHeight, dictionaryLanguage))
				{ return i; }
			else if(bestStateInfo == null || iStateInfo.getIsMoreSuitable(bestStateInfo, screenWidth, screenHeight, dictionaryLanguage))
			{
				bestStateInfo = iStateInfo;
				bestStateInfoIndex = i;
			}
		}
		
		return bestStateInfoIndex;
	}
	
	private int _getStateInfoIndexByName(String stateName)
	{
		if(_stateInfos == null)
			{ return -1; }
		
		List<Integer> list = new ArrayList<Integer>();
		for(int i = 0; i < _stateInfos.length; i++)
		{
			// Entries without a name are skipped, and a null stateName matches nothing, giving -1.
			if(_stateInfos[i].name != null && _stateInfos[i].name.equals(stateName))
				{ list.add(i); }
		}
		
		return getMostSuitableStateInfoRealIndex(list);
	}
	
	private int _getStateInfoIndexByMouseState(int mouseState, int dir)
	{
		if(_stateInfos == null)
			{ return -1; }
		
		List<Integer> list = new ArrayList<Integer>();
		for(int i = 0; i < _stateInfos.length; i++)
		{
			// Candidates are collected from the current position, stepping by dir with
			// wrap-around. With 4 entries, current position 1 and dir -1, the order is 1, 0, 3, 2.
			// Adding the length keeps the dividend non-negative on backward steps.
			int realIndex = (_stateInfoIndex + i * dir + _stateInfos.length) % _stateInfos.length;
			if(_stateInfos[realIndex].mouseState == mouseState)
				{ list.add(realIndex); }
		}
		
		return getMostSuitableStateInfoRealIndex(list);
	}
	
	protected void _setStateInfoIndex(int stateInfoIndex) throws Exception
	{
		// Choosing the current variant again neither rebuilds the content nor fires an event.
		if(stateInfoIndex == _stateInfoIndex)
			{ return; }
		
		// The position is stored before the content is shown and the event fired, so listeners
		// read the new state.
		_stateInfoIndex = stateInfoIndex;
		_showStateContentByIndex(_stateInfoIndex);
		_eventListenerInfo.fireEvent(new SpriteEvent(SpriteEvent.STATECHANGED));
	}
	
	private void _setButtonState(int buttonState) throws Exception
	{
		// Single-state sprites and sprites without a variant table keep their state.
		if(_totalStates <= 1)
			{ return; }
		
		if(_stateInfos == null)
			{ return; }
		
		int curButtonState = _stateInfos[_stateInfoIndex].mouseState;
		if(curButtonState == buttonState)
			{ return; }
		
		int d;
		
		// The search direction depends on the current and requested button states. It decides
		// which of several matching variants wins a tie.
		switch(curButtonState)
		{
			case 14 :
				d = buttonState == 15 ? -1 : 1;
				break;
			
			case 1 :
				d = -1;
				break;
			
			case 15 :
				d = 1;
				break;
			
			default :
				d = 1;
				break;
		}
		
		int newIndex = _getStateInfoIndexByMouseState(buttonState, d);
		if(newIndex != -1)
		{
			_setStateInfoIndex(newIndex);
			return;
		}
		
		// When no variant has the requested button state, state 1 retries as 14 and 14 retries as
		// 15. Other states, 15 included, stop here, so the recursion ends after at most two
		// further calls.
		if(buttonState == 1)
			{ _setButtonState(14); }
		else if(buttonState == 14)
			{ _setButtonState(15); }
	}
	
	protected void _initializeVariables()
	{
		// The attributes are read from a shared static slot before the superclass runs. The cast
		// requires them to be SpriteAttributes or null.
		SpriteAttributes attributes = (SpriteAttributes)DisplayObjectAttributes.currentDisplayObjectAttributes;
		
		/* START - SUPERCLASS INITIALIZE */
		super._initializeVariables();
		/* END - SUPERCLASS INITIALIZE */
		
		_isButton = attributes == null ? false : attributes.getInitialIsButton();
		if(_isButton)
		{
			_mouseCursor = 3;
		}
		
		// The table is reset before _initializeStateInfos runs, so subclasses fill an empty one.
		_stateInfos = null;
		_stateInfoIndex = -1;
		_totalStates = 1;
		
		_nxDisplayObjects = null;
		
		_loaderInfo = new LoaderInfo();
		
		_initializeStateInfos();
		
		// An explicit index wins over an explicit name, and with neither, logical index 0 is
		// requested. Exceptions from state setup are discarded, so initialization still reaches
		// the animation.
		try {
			if(attributes != null && attributes.getStateIndexIsDefined())
			{
				_set_stateIndex(attributes.stateIndex);
			}
			else if(attributes != null && attributes.getStateNameIsDefined())
			{
				_set_stateName(attributes.stateName);
			}
			else
			{
				_set_stateIndex(0);
			}
			// Falls back to the first variant when nothing above matched.
			if(_stateInfos != null && _stateInfos.length > 0 && _stateInfoIndex == -1)
				{ _setStateInfoIndex(0); }
		} catch(Exception e) {
		}
		
		_set_animation(attributes == null ? null : attributes.animation);
	}
	
	public void _reinitializeVariables(boolean attributesWereLoaded)
	{
		SpriteAttributes attributes = (SpriteAttributes)DisplayObjectAttributes.currentDisplayObjectAttributes;
		
		/* START - SUPERCLASS INITIALIZE */
		super._reinitializeVariables(attributesWereLoaded);
		/* END - SUPERCLASS INITIALIZE */
		
		if(!attributesWereLoaded)
			{ return; }
		
		if(attributes == null)
			{ return; }
		
		// Unlike initialization, only explicitly defined values are applied here. The state stays
		// as it is when neither an index nor a name is defined.
		if(attributes.getIsButtonIsDefined())
			{ _set_isButton(attributes.isButton); }
		
		try {
			if(attributes.getStateIndexIsDefined())
			{
				_set_stateIndex(attributes.stateIndex);
			}
			else if(attributes.getStateNameIsDefined())
			{
				_set_stateName(attributes.stateName);
			}
		} catch(Exception e) {
		}
	}
	
	/**
	 * Hook for subclasses to fill _stateInfos. It runs during _initializeVariables, after the
	 * table has been reset and before a state is chosen.
	 */
	protected void _initializeStateInfos()
	{
		
	}
	
	/**
	 * The base version only clears the children; overriding subclasses build the content for the
	 * given array position.
	 */
	protected void _showStateContentByIndex(int index) throws Exception
	{
		removeAllChildren();
	}
}
