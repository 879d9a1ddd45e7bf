/*
 * Runs a carousel of three tabs (left, main, right) over a circular list of TableTabInfo, plus a
 * transient outgoing tab during each slide. initialize fills the tabs and records the inactive
 * look and the spacing. showNext and showPrevious rotate the tab references, add one incoming tab
 * and animate all four through timer ticks handled by onMoveTime. Clicks on the side tabs are
 * reported to the parent Table.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.display.ColorEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.TimerEvent;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;

public class TableTabs
extends Sprite
{
	/**
	 * Needs at least one entry, since index 0 is read unconditionally. With four entries the main
	 * tab shows entry 0, the right tab entry 1 and the left tab entry 3, so the list wraps as a
	 * ring.
	 */
	public void initialize(Array<TableTabInfo> pTabInfos) throws Exception
	{
		tabInfos = pTabInfos;
		tabInfoIndex = 0;
		mainTab.show(pTabInfos._get(tabInfoIndex));
		if(pTabInfos._get_length() > 1)
		{
			rightTab.show(pTabInfos._get((tabInfoIndex + 1) % pTabInfos._get_length()));
			leftTab.show(pTabInfos._get(pTabInfos._get_length() - 1));
		}
		else
		{
			rightTab._set_visible(false);
			leftTab._set_visible(false);
		}
		// These are read from the right tab before any slide. Every later incoming tab copies that
		// tab's colour and scale and starts one spacing away from the main tab.
		inactiveColorEffect = rightTab._get_colorEffect().clone();
		inactiveScale = rightTab._get_scaleX();
		tabSpacing = rightTab._get_x() - mainTab._get_x();
		setControl();
	}
	
	private void setControl() throws Exception
	{
		EventListenerInfo.addEventListener(leftTab,new bririvia.core.Class(MouseEvent.class),1,_function_onTabMouseDown);
		EventListenerInfo.addEventListener(rightTab,new bririvia.core.Class(MouseEvent.class),1,_function_onTabMouseDown);
		leftTab._set_mouseCursor(3);
		rightTab._set_mouseCursor(3);
	}
	
	private void unsetControl() throws Exception
	{
		EventListenerInfo.removeEventListener(leftTab,new bririvia.core.Class(MouseEvent.class),1,_function_onTabMouseDown);
		EventListenerInfo.removeEventListener(rightTab,new bririvia.core.Class(MouseEvent.class),1,_function_onTabMouseDown);
		leftTab._set_mouseCursor(1);
		rightTab._set_mouseCursor(1);
	}
	
	/**
	 * With four entries at index 3, the index becomes 0 and the new right tab shows entry 1. The
	 * old left tab becomes tempTab and moves one more spacing left.
	 */
	public void showNext() throws Exception
	{
		// This must come first: an unfinished slide's tempTab is overwritten below and would
		// otherwise never be deleted.
		finishMoving();
		// The listeners belong to the current left and right objects, whose references change
		// below. They are removed now and re-added at the end so they follow the new side tabs.
		unsetControl();
		tabInfoIndex = ((tabInfoIndex + 1) % tabInfos._get_length());
		tempTab = leftTab;
		leftTab = mainTab;
		mainTab = rightTab;
		rightTab = new TableTab();
		rightTab.show(tabInfos._get((tabInfoIndex + 1) % tabInfos._get_length()));
		rightTab._set_x(mainTab._get_x() + tabSpacing);
		rightTab._set_y(mainTab._get_y());
		rightTab._set_colorEffect(inactiveColorEffect.clone());
		rightTab._set_scaleX(inactiveScale);
		rightTab._set_scaleY(inactiveScale);
		rightTab._set_alpha(0);
		// Index 0 puts the new tab behind its siblings.
		this.addChildAt(rightTab, 0);
		// All four tabs shift one spacing left. Only the outgoing tab gets 0 as the last argument,
		// and only the new main tab gets a fresh ColorEffect and scale 1.
		tempTab.startMoveTo(tempTab._get_x() - tabSpacing,tempTab._get_y(),inactiveColorEffect,inactiveScale,0);
		leftTab.startMoveTo(leftTab._get_x() - tabSpacing,leftTab._get_y(),inactiveColorEffect,inactiveScale,1);
		mainTab.startMoveTo(mainTab._get_x() - tabSpacing,mainTab._get_y(),new ColorEffect(),1,1);
		rightTab.startMoveTo(rightTab._get_x() - tabSpacing,rightTab._get_y(),inactiveColorEffect,inactiveScale,1);
		// The ID lets finishMoving stop this timer if another rotation starts before it ends.
		moveTimerID = startTimer(_function_onMoveTime,1,0,Config.TABLE_TABMOVETIME);
		setControl();
	}
	
	/**
	 * Mirror of showNext: with four entries at index 0, the index becomes (0+4-1)%4 = 3 and the
	 * new left tab shows (3+4-1)%4 = 2.
	 */
	public void showPrevious() throws Exception
	{
		finishMoving();
		unsetControl();
		tabInfoIndex = ((tabInfoIndex + tabInfos._get_length() - 1) % tabInfos._get_length());
		tempTab = rightTab;
		rightTab = mainTab;
		mainTab = leftTab;
		leftTab = new TableTab();
		leftTab.show(tabInfos._get((tabInfoIndex + tabInfos._get_length() - 1) % tabInfos._get_length()));
		leftTab._set_x(mainTab._get_x() - tabSpacing);
		leftTab._set_y(mainTab._get_y());
		leftTab._set_colorEffect(inactiveColorEffect.clone());
		leftTab._set_scaleX(inactiveScale);
		leftTab._set_scaleY(inactiveScale);
		leftTab._set_alpha(0);
		this.addChildAt(leftTab, 0);
		tempTab.startMoveTo(tempTab._get_x() + tabSpacing,tempTab._get_y(),inactiveColorEffect,inactiveScale,0);
		rightTab.startMoveTo(rightTab._get_x() + tabSpacing,rightTab._get_y(),inactiveColorEffect,inactiveScale,1);
		mainTab.startMoveTo(mainTab._get_x() + tabSpacing,mainTab._get_y(),new ColorEffect(),1,1);
		leftTab.startMoveTo(leftTab._get_x() + tabSpacing,leftTab._get_y(),inactiveColorEffect,inactiveScale,1);
		moveTimerID = startTimer(_function_onMoveTime,1,0,Config.TABLE_TABMOVETIME);
		setControl();
	}
	
	/**
	 * From progress 0.5 onward, the main tab is raised to the last child index on every tick, so
	 * it overlaps the side tabs for the second half of the slide.
	 */
	private void onMoveTime(TimerEvent pEvent) throws Exception
	{
		tempTab.move(pEvent.progress);
		leftTab.move(pEvent.progress);
		mainTab.move(pEvent.progress);
		rightTab.move(pEvent.progress);
		if(pEvent.progress >= 0.5)
			this.setChildIndex(mainTab,_get_noOfChildren()-1); // bring the main tab to the front
		// Clearing the ID marks the slide as done, so a later finishMoving returns early instead
		// of touching the deleted tempTab.
		if(pEvent.progress >= 1)
		{
			ObjectHelper.deleteObject(tempTab);
			moveTimerID = 0;
		}
	}
	
	/**
	 * Snaps an unfinished slide to its end state: the timer is stopped and all four tabs are moved
	 * to progress 1 before the outgoing one is deleted.
	 */
	private void finishMoving() throws Exception
	{
		if(moveTimerID == 0)
			return;
		stopTimer(moveTimerID);
		moveTimerID = 0;
		tempTab.move(1);
		leftTab.move(1);
		mainTab.move(1);
		rightTab.move(1);
		ObjectHelper.deleteObject(tempTab);
	}
	
	/**
	 * Passes true for the left tab and false for the right one. The parent must be a Table or the
	 * cast throws.
	 */
	private void onTabMouseDown(MouseEvent pEvent) throws Exception
	{
		((Table)this._get_parent()).onTabClicked(pEvent._get_firer() == leftTab);
	}
	
	/**
	 * These Function wrappers let the framework call the methods by reference. setControl and
	 * unsetControl pass the same _function_onTabMouseDown instance.
	 */
	public Function _function_initialize = new Function(this)
	{
		public Object call(Object ... _p_) throws Exception
		{
			initialize((Array<TableTabInfo>)_p_[0]);
			return null;
		}
	};
	public Function _function_setControl = new Function(this)
	{
		public Object call(Object ... _p_) throws Exception
		{
			setControl();
			return null;
		}
	};
	public Function _function_unsetControl = new Function(this)
	{
		public Object call(Object ... _p_) throws Exception
		{
			unsetControl();
			return null;
		}
	};
	public Function _function_showNext = new Function(this)
	{
		public Object call(Object ... _p_) throws Exception
		{
			showNext();
			return null;
		}
	};
	public Function _function_showPrevious = new Function(this)
	{
		public Object call(Object ... _p_) throws Exception
		{
			showPrevious();
			return null;
		}
	};
	public Function _function_onMoveTime = new Function(this)
	{
		public Object call(Object ... _p_) throws Exception
		{
			onMoveTime((TimerEvent)_p_[0]);
			return null;
		}
	};
	public Function _function_finishMoving = new Function(this)
	{
		public Object call(Object ... _p_) throws Exception
		{
			finishMoving();
			return null;
		}
	};
	public Function _function_onTabMouseDown = new Function(this)
	{
		public Object call(Object ... _p_) throws Exception
		{
			onTabMouseDown((MouseEvent)_p_[0]);
			return null;
		}
	};
	/**
	 * Index of the entry shown in the main tab, kept within 0 to length minus 1 by the modulo
	 * steps.
	 */
	public int tabInfoIndex;
	public Array<TableTabInfo> tabInfos;
	private ColorEffect inactiveColorEffect;
	private TableTab tempTab;
	public TableTab rightTab;
	public TableTab leftTab;
	public TableTab mainTab;
	private double inactiveScale;
	private double tabSpacing;
	/**
	 * Zero while no slide is running.
	 */
	private int moveTimerID;
	
	public TableTabs() throws Exception {}
	
	@Override
	protected void _initializeStateInfos() {
		_stateInfos = null;
		_totalStates = 1;
	}

	/**
	 * Builds the left, right and then main tab, so main has the highest child index and draws on
	 * top. Inserting at the front pushes older children past index 2, and the loop at the end
	 * deletes them: with four old children there are seven in total, and the last four go.
	 */
	@Override
	protected void _showStateContentByIndex(int pIndex) throws Exception {
		HashMap displayObjects = new HashMap();
		int displayObjectIndex = 0;
		{
			SpriteAttributes nxAttributes = new SpriteAttributes();
			nxAttributes.nxName = "leftTab";
			nxAttributes.nxSprite = this;
			nxAttributes.setX(-210.0);
			nxAttributes.setScaleX(0.7);
			nxAttributes.setScaleY(0.7);
			nxAttributes.colorEffect = new ColorEffect(1.0, 0, 0.0999999999999999778, 46, 0.0999999999999999778, 126, 0.0999999999999999778, 138);
			TableTab displayObject = new TableTab();
			displayObjects.put("leftTab", displayObject);
			this.addChildAt(displayObject, displayObjectIndex++);
			leftTab = displayObject;
		}
		{
			SpriteAttributes nxAttributes = new SpriteAttributes();
			nxAttributes.nxName = "rightTab";
			nxAttributes.nxSprite = this;
			nxAttributes.setX(210.0);
			nxAttributes.setScaleX(0.7);
			nxAttributes.setScaleY(0.7);
			nxAttributes.colorEffect = new ColorEffect(1.0, 0, 0.0999999999999999778, 46, 0.0999999999999999778, 126, 0.0999999999999999778, 138);
			TableTab displayObject = new TableTab();
			displayObjects.put("rightTab", displayObject);
			this.addChildAt(displayObject, displayObjectIndex++);
			rightTab = displayObject;
		}
		{
			SpriteAttributes nxAttributes = new SpriteAttributes();
			nxAttributes.nxName = "mainTab";
			nxAttributes.nxSprite = this;
			TableTab displayObject = new TableTab();
			displayObjects.put("mainTab", displayObject);
			this.addChildAt(displayObject, displayObjectIndex++);
			mainTab = displayObject;
		}
		while(this._get_noOfChildren() > displayObjectIndex)
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		_nxDisplayObjects = displayObjects;
	}

}
