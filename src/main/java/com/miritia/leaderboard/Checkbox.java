/*
 * Shows one of two images depending on a checked flag: the state named "normal" shows
 * images.Checkbox and the state named "checked" shows CheckboxChecked. toggleChecked flips the
 * flag and switches to the state with the matching name, and _function_toggleChecked wraps that
 * call in a Function object.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.CheckboxChecked;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;

public class Checkbox extends Sprite
{
	public Checkbox() throws Exception
	{
		this.checked = false;
	}

	public void toggleChecked() throws Exception
	{
		// Only this method keeps the shown state in step with checked; assigning the public field
		// directly does not change the image.
		this.checked = !this.checked;
		this._set_stateName(this.checked ? "checked" : "normal");
	}

	@Override
	protected void _initializeStateInfos()
	{
		this._stateInfos = new StateInfo[2];
		// These names must match the strings passed to _set_stateName in toggleChecked.
		this._stateInfos[0] = new StateInfo(0, "normal", -1, -1, -1, null);
		this._stateInfos[1] = new StateInfo(1, "checked", -1, -1, -1, null);
		this._totalStates = 2;
	}

	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception
	{
		HashMap displayObjects = null;
		int childIndex = 0;
		ImageAttributes normalAttributes = null;
		ImageAttributes checkedAttributes = null;
		displayObjects = new HashMap<>();
		childIndex = 0;
		switch (stateIndex)
		{
			case 0:
				normalAttributes = new ImageAttributes();
				normalAttributes.nxSprite = this;
				// Fully qualified because this class is also named Checkbox.
				this.addChildAt(new com.miritia.leaderboard.images.Checkbox(), childIndex++);
				break;
			case 1:
				checkedAttributes = new ImageAttributes();
				checkedAttributes.nxSprite = this;
				this.addChildAt(new CheckboxChecked(), childIndex++);
				break;
			default:
				break;
		}
		// Remove children left over from the previously shown state.
		while (this._get_noOfChildren() > childIndex)
		{
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		this._nxDisplayObjects = displayObjects;
	}

	public boolean checked;
	/**
	 * Ignores any args and returns null after toggling.
	 */
	public Function _function_toggleChecked = new Function(this)
	{
		@Override
		public Object call(Object... args) throws Exception
		{
			Checkbox.this.toggleChecked();
			return null;
		}
	};
}
