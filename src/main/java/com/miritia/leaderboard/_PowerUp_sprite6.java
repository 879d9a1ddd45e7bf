/*
 * Builds a one-state eye tile with five children: a background, an eye icon, a caption from the
 * dictionary, and a count badge made of an image and a text. _showStateContentByIndex places the
 * children in consecutive slots. The badge image and text are taken from _nxSprite by name when
 * present, and are reinitialized instead of replaced. Any extra children are trimmed from the end,
 * and the new name map is published last.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGBlack5;
import com.miritia.leaderboard.fonts.NGBlack7;
import com.miritia.leaderboard.images.PowerUpBackground;
import com.miritia.leaderboard.images.PowerUpCountBackground;
import com.miritia.leaderboard.images.PowerUpEye;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class _PowerUp_sprite6 extends Sprite
{
	/**
	 * The badge image at slot 3, updated on each pass to the object actually shown there.
	 */
	public Image countBackground;
	public Text countText;

	public _PowerUp_sprite6() throws Exception
	{
	}

	@Override
	protected void _initializeStateInfos()
	{
		// One state and no info list, so every call produces the same five children.
		_stateInfos = null;

		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int _currentStateIndex) throws Exception
	{
		HashMap _newNxDisplayObjects = new HashMap();
		// Ends at 5 after the last add, and the trim loop uses that value to decide how many
		// children to keep.
		int _childIndex = 0;

		ImageAttributes _attributes = new ImageAttributes();
		_attributes.nxSprite = _nxSprite;
		addChildAt(new PowerUpBackground(), _childIndex ++);

		ImageAttributes _attributes0 = new ImageAttributes();
		_attributes0.nxSprite = _nxSprite;
		addChildAt(new PowerUpEye(), _childIndex ++);

		TextAttributes _attributes1 = new TextAttributes();
		_attributes1.nxSprite = _nxSprite;
		_attributes1.setY(32.0);
		Array _array = new Array();
		_array.push(new OutlineEffect(-15913355, 2.0, 0.0, 0.0, false));
		_attributes1.outlineEffects = _array;
		_attributes1.setMaxWidth(70.0);
		_attributes1.setMaxHeight(20.0);
		_attributes1.setAlign(3);
		_attributes1.setValign(6);
		_attributes1.setSingleLine(true);
		_attributes1.setOverflow(8);
		_attributes1.rightToLeftDictionaryLanguage = "a";
		TextFormat _textFormat = new TextFormat();
		_textFormat.font = new NGBlack7(false, false);
		_textFormat.size = 20.0;
		_textFormat.color = -1;
		_textFormat.align = 3;
		_textFormat.letterSpacing = 0.0;
		_textFormat.lineSpacing = 2.0;
		// The caption is taken from the dictionary key leaderboardPowerUpEye, not fixed in code.
		_attributes1.append(Dictionary.getEntry("leaderboardPowerUpEye"), _textFormat);
		addChildAt(new Text(), _childIndex ++);

		ImageAttributes _attributes2 = new ImageAttributes();
		_attributes2.nxName = "countBackground";
		_attributes2.nxSprite = _nxSprite;
		_attributes2.setX(27.0);
		_attributes2.setY(-25.0);

		// Reusing the named badge image keeps one instance across passes. The reinitialize call
		// resets it before it is reinserted at slot 3.
		countBackground = (Image) _nxSprite.getDisplayObjectByNxName("countBackground");
		Image _countBackground;
		if (countBackground == null)
		{
			_countBackground = new PowerUpCountBackground();
			_newNxDisplayObjects.put("countBackground", _countBackground);
			addChildAt(_countBackground, _childIndex ++);
		}
		else
		{
			_countBackground = countBackground;
			_countBackground._reinitializeVariables(true);
			_newNxDisplayObjects.put("countBackground", _countBackground);
			addChildAt(_countBackground, _childIndex ++);
		}
		countBackground = _countBackground;

		TextAttributes _attributes3 = new TextAttributes();
		_attributes3.nxName = "countText";
		_attributes3.nxSprite = _nxSprite;
		_attributes3.setX(27.0);
		_attributes3.setY(-25.0);
		_attributes3.setAlign(3);
		_attributes3.setValign(6);
		_attributes3.rightToLeftDictionaryLanguage = "a";
		TextFormat _textFormat0 = new TextFormat();
		_textFormat0.font = new NGBlack5(false, false);
		_textFormat0.size = 20.0;
		_textFormat0.color = -1;
		_textFormat0.align = 3;
		_textFormat0.letterSpacing = 0.0;
		_textFormat0.lineSpacing = 2.0;
		_attributes3.append("5", _textFormat0);

		countText = (Text) _nxSprite.getDisplayObjectByNxName("countText");
		Text _countText;
		if (countText == null)
		{
			_countText = new Text();
			_newNxDisplayObjects.put("countText", _countText);
			addChildAt(_countText, _childIndex ++);
		}
		else
		{
			_countText = countText;
			_countText._reinitializeVariables(true);
			_newNxDisplayObjects.put("countText", countText);
			addChildAt(countText, _childIndex ++);
		}
		countText = _countText;

		// The loop removes children from the end until 5 are left. If only 5 exist, nothing is
		// deleted.
		while (_get_noOfChildren() > _childIndex)
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));

		// Installing a fresh map drops names that were not re-registered in this pass.
		_nxDisplayObjects = _newNxDisplayObjects;
	}

}
