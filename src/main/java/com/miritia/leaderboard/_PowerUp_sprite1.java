/*
 * Builds a power-up tile with the same structure as the time tile but showing a PowerUpUndo image
 * and the undo Dictionary label. It contains a background, the icon, the label, and the count
 * badge (countBackground plus countText). The single state is shown by appending these five
 * children at indexes 0 to 4. The two badge objects are taken from _nxSprite by name when present
 * and created otherwise, then extra children are trimmed and the name map stored.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGBlack5;
import com.miritia.leaderboard.fonts.NGBlack7;
import com.miritia.leaderboard.images.PowerUpBackground;
import com.miritia.leaderboard.images.PowerUpCountBackground;
import com.miritia.leaderboard.images.PowerUpUndo;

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

public class _PowerUp_sprite1 extends Sprite
{
	/**
	 * Badge text, assigned when the state is shown. Its content starts as the literal "5".
	 */
	public Text countText;
	/**
	 * Badge image. It is a new PowerUpCountBackground unless _nxSprite already holds an Image
	 * named "countBackground".
	 */
	public Image countBackground;

	public _PowerUp_sprite1() throws Exception
	{
		super();
	}

	/**
	 * Declares exactly one state, so the index argument of _showStateContentByIndex is unused.
	 */
	@Override
	protected void _initializeStateInfos()
	{
		_stateInfos = null;

		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int index) throws Exception
	{
		HashMap displayObjects = new HashMap<>();

		// Running child index. It is 5 after the badge text, and the trailing loop depends on that
		// final value.
		int usedDisplayObjectsCounter = 0;

		ImageAttributes imageAttributes = new ImageAttributes();
		imageAttributes.nxSprite = _nxSprite;

		addChildAt(new PowerUpBackground(), usedDisplayObjectsCounter++);

		imageAttributes = new ImageAttributes();
		imageAttributes.nxSprite = _nxSprite;

		// The icon differs from the time tile only in its image class. Like the background, it is
		// always created new.
		addChildAt(new PowerUpUndo(), usedDisplayObjectsCounter++);

		TextAttributes textAttributes = new TextAttributes();
		textAttributes.nxSprite = _nxSprite;
		textAttributes.setY(32);
		Array outlineEffects = new Array<>();
		outlineEffects.push(new OutlineEffect(-15913355, 2, 0, 0, false));
		textAttributes.outlineEffects = outlineEffects;
		textAttributes.setMaxWidth(70);
		textAttributes.setMaxHeight(20);
		textAttributes.setAlign(3);
		textAttributes.setValign(6);
		textAttributes.setSingleLine(true);
		textAttributes.setOverflow(8);
		textAttributes.rightToLeftDictionaryLanguage = "a";

		TextFormat textFormat = new TextFormat();
		textFormat.font = new NGBlack7(false, false);
		textFormat.size = 20;
		textFormat.color = -1;
		textFormat.align = 3;
		textFormat.letterSpacing = 0;
		textFormat.lineSpacing = 2;
		textAttributes.append(Dictionary.getEntry("leaderboardPowerUpUndo"), textFormat);

		// An unnamed label, recreated on every build and never added to displayObjects.
		addChildAt(new Text(), usedDisplayObjectsCounter++);

		imageAttributes = new ImageAttributes();
		imageAttributes.nxName = "countBackground";
		imageAttributes.nxSprite = _nxSprite;
		imageAttributes.setX(27);
		imageAttributes.setY(-25);

		// A hit is reinitialized and placed back at index 3 rather than replaced. A miss creates a
		// new PowerUpCountBackground. A non-Image under this name makes the cast throw.
		this.countBackground = (Image) _nxSprite.getDisplayObjectByNxName("countBackground");
		if (this.countBackground == null)
		{
			this.countBackground = new PowerUpCountBackground();
			displayObjects.put("countBackground", this.countBackground);
			addChildAt(this.countBackground, usedDisplayObjectsCounter++);
		}
		else
		{
			this.countBackground._reinitializeVariables(true);
			displayObjects.put("countBackground", this.countBackground);
			addChildAt(this.countBackground, usedDisplayObjectsCounter++);
		}

		textAttributes = new TextAttributes();
		textAttributes.nxName = "countText";
		textAttributes.nxSprite = _nxSprite;
		textAttributes.setX(27);
		textAttributes.setY(-25);
		textAttributes.setAlign(3);
		textAttributes.setValign(6);
		textAttributes.rightToLeftDictionaryLanguage = "a";

		textFormat = new TextFormat();
		textFormat.font = new NGBlack5(false, false);
		textFormat.size = 20;
		textFormat.color = -1;
		textFormat.align = 3;
		textFormat.letterSpacing = 0;
		textFormat.lineSpacing = 2;
		textAttributes.append("5", textFormat);

		// Same lookup-or-create rule as countBackground. The text lands at index 4, directly after
		// its badge image.
		this.countText = (Text) _nxSprite.getDisplayObjectByNxName("countText");
		if (this.countText == null)
		{
			this.countText = new Text();
			displayObjects.put("countText", this.countText);
			addChildAt(this.countText, usedDisplayObjectsCounter++);
		}
		else
		{
			this.countText._reinitializeVariables(true);
			displayObjects.put("countText", this.countText);
			addChildAt(this.countText, usedDisplayObjectsCounter++);
		}

		// Deletes any child beyond index 4, starting from the last, so a rebuild leaves exactly
		// five children.
		while (this._get_noOfChildren() > usedDisplayObjectsCounter)
		{
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		_nxDisplayObjects = displayObjects;
	}

}
