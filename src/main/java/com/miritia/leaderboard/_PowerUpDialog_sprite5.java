/*
 * Builds a fixed dialog panel with four parts: a separator image, then three rows of label, coin
 * icon and value text placed by one grid layout, then an OK button. _initializeStateInfos declares
 * a single state. _showStateContentByIndex fills that state by appending children at a running
 * index. For coinsText, bonusPercentText, bonusCoinsText, totalCoinsText and okButton it reuses
 * any object already registered on _nxSprite under that name. Those five objects are exposed
 * through the public fields once the state has been shown; before that the fields hold Java's
 * default null.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.CalculateSeparator;
import com.miritia.leaderboard.images.CoinFront;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.GridLayout;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class _PowerUpDialog_sprite5 extends Sprite
{
	/**
	 * Value text of the first grid group. It is set in _showStateContentByIndex, either to a new
	 * Text or to the one _nxSprite already holds under "coinsText".
	 */
	public Text coinsText;
	public Text bonusPercentText;
	public Text bonusCoinsText;
	public Text totalCoinsText;

	/**
	 * Button placed below the grid. Like the Text fields, it is looked up by name first and
	 * created only when _nxSprite has none.
	 */
	public OKButton okButton;

	public _PowerUpDialog_sprite5() throws Exception
	{
		super();
	}

	/**
	 * There is one state and no per-state info, so the index passed to _showStateContentByIndex is
	 * never read there.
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
		// Collects only the five named children, keyed by name. The separator, the unnamed labels
		// and the coin images never enter this map.
		HashMap displayObjects = new HashMap<>();

		// Next child index. Each addChildAt takes the current value and then increments it, so
		// after the OK button it reaches 11: separator at 0, the nine grid items at 1 to 9, the
		// button at 10. The cleanup loop at the end relies on this count matching the children
		// placed.
		int usedDisplayObjectsCounter = 0;

		ImageAttributes imageAttributes = new ImageAttributes();
		imageAttributes.nxSprite = _nxSprite;
		imageAttributes.setX(300);
		imageAttributes.setY(235);

		// The separator is always a fresh object and is never looked up by name.
		addChildAt(new CalculateSeparator(), usedDisplayObjectsCounter++);

		// Receives nine items, added as three groups of label, coin and value text, while three X
		// offsets and three Y offsets are supplied.
		GridLayout groupLayout = new GridLayout();
		groupLayout._set_positionsAreBeforeScreenAdjust(true);
		groupLayout._set_x(140);
		groupLayout._set_y(170);
		groupLayout._set_width(320);
		groupLayout._set_itemXs(NumArray._newArray(new double[]{150, 180, 200}));
		groupLayout._set_itemYs(NumArray._newArray(new double[]{0, 40, 90}));
		groupLayout._set_rightToLeftDictionaryLanguage("a");

		TextAttributes textAttributes = new TextAttributes();
		textAttributes.nxSprite = _nxSprite;
		Array outlineEffects = new Array<>();
		outlineEffects.push(new OutlineEffect(-16755814, 2, 0, 0, false));
		textAttributes.outlineEffects = outlineEffects;
		textAttributes.setMaxWidth(150);
		textAttributes.setMaxHeight(20);
		textAttributes.setAlign(2);
		textAttributes.setValign(6);
		textAttributes.setSingleLine(true);
		textAttributes.setOverflow(8);
		textAttributes.rightToLeftDictionaryLanguage = "a";

		TextFormat textFormat = new TextFormat();
		textFormat.font = new NGCasualBlack(false, false);
		textFormat.size = 20;
		textFormat.color = -1;
		textFormat.align = 2;
		textFormat.letterSpacing = 0;
		textFormat.lineSpacing = 2;
		// The label content is the Dictionary entry for this key, not a literal string.
		textAttributes.append(Dictionary.getEntry("leaderboardAfterAdYouEarned"), textFormat);

		// Unnamed labels are always created new and go into both the child list and the layout.
		Text text = new Text();
		addChildAt(text, usedDisplayObjectsCounter++);

		groupLayout.addItem(text);

		imageAttributes = new ImageAttributes();
		imageAttributes.nxSprite = _nxSprite;
		imageAttributes.setScaleX(0.7);
		imageAttributes.setScaleY(0.7);

		// Each group's coin image is a new CoinFront. It is added between the label and the value
		// text so the layout receives items in label, coin, value order.
		CoinFront curDisplayObject = new CoinFront();
		addChildAt(curDisplayObject, usedDisplayObjectsCounter++);

		groupLayout.addItem(curDisplayObject);

		textAttributes = new TextAttributes();
		textAttributes.nxName = "coinsText";
		textAttributes.nxSprite = _nxSprite;
		outlineEffects = new Array<>();
		outlineEffects.push(new OutlineEffect(-16755814, 2, 0, 0, false));
		textAttributes.outlineEffects = outlineEffects;
		textAttributes.setMaxWidth(120);
		textAttributes.setMaxHeight(20);
		textAttributes.setAlign(1);
		textAttributes.setValign(6);
		textAttributes.setSingleLine(true);
		textAttributes.setOverflow(8);
		textAttributes.rightToLeftDictionaryLanguage = "a";

		textFormat = new TextFormat();
		textFormat.font = new NGCasualBlack(false, false);
		textFormat.size = 20;
		textFormat.color = -1;
		textFormat.align = 1;
		textFormat.letterSpacing = 0;
		textFormat.lineSpacing = 2;
		// All three value texts (coins, bonus coins, total) use this same Dictionary key and a 120
		// maximum width, against 150 for the labels.
		textAttributes.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), textFormat);

		// On a hit, the found object is reinitialized with _reinitializeVariables(true) and
		// re-added at the current index, so the same instance survives repeated builds. On a miss,
		// a new Text is made. Both branches register the object and advance the counter
		// identically. The cast throws ClassCastException if the name belongs to a non-Text
		// object.
		this.coinsText = (Text) _nxSprite.getDisplayObjectByNxName("coinsText");
		if (this.coinsText == null)
		{
			this.coinsText = new Text();
			displayObjects.put("coinsText", this.coinsText);
			addChildAt(this.coinsText, usedDisplayObjectsCounter++);
		}
		else
		{
			this.coinsText._reinitializeVariables(true);
			displayObjects.put("coinsText", this.coinsText);
			addChildAt(this.coinsText, usedDisplayObjectsCounter++);
		}

		groupLayout.addItem(this.coinsText);

		// bonusPercentText starts the second group. Unlike the other value texts, it takes the
		// label sizing (150 wide) and the bonus Dictionary entry.
		textAttributes = new TextAttributes();
		textAttributes.nxName = "bonusPercentText";
		textAttributes.nxSprite = _nxSprite;
		outlineEffects = new Array<>();
		outlineEffects.push(new OutlineEffect(-16755814, 2, 0, 0, false));
		textAttributes.outlineEffects = outlineEffects;
		textAttributes.setMaxWidth(150);
		textAttributes.setMaxHeight(20);
		textAttributes.setAlign(2);
		textAttributes.setValign(6);
		textAttributes.setSingleLine(true);
		textAttributes.setOverflow(8);
		textAttributes.rightToLeftDictionaryLanguage = "a";

		textFormat = new TextFormat();
		textFormat.font = new NGCasualBlack(false, false);
		textFormat.size = 20;
		textFormat.color = -1;
		textFormat.align = 2;
		textFormat.letterSpacing = 0;
		textFormat.lineSpacing = 2;
		textAttributes.append(Dictionary.getEntry("leaderboardAfterAdBonus"), textFormat);

		// Same lookup-or-create rule as coinsText: a found object is reinitialized and kept, a
		// missing one is created.
		this.bonusPercentText = (Text) _nxSprite.getDisplayObjectByNxName("bonusPercentText");
		if (this.bonusPercentText == null)
		{
			this.bonusPercentText = new Text();
			displayObjects.put("bonusPercentText", this.bonusPercentText);
			addChildAt(this.bonusPercentText, usedDisplayObjectsCounter++);
		}
		else
		{
			this.bonusPercentText._reinitializeVariables(true);
			displayObjects.put("bonusPercentText", this.bonusPercentText);
			addChildAt(this.bonusPercentText, usedDisplayObjectsCounter++);
		}

		groupLayout.addItem(this.bonusPercentText);

		imageAttributes = new ImageAttributes();
		imageAttributes.nxSprite = _nxSprite;
		imageAttributes.setScaleX(0.7);
		imageAttributes.setScaleY(0.7);

		curDisplayObject = new CoinFront();
		addChildAt(curDisplayObject, usedDisplayObjectsCounter++);

		groupLayout.addItem(curDisplayObject);

		textAttributes = new TextAttributes();
		textAttributes.nxName = "bonusCoinsText";
		textAttributes.nxSprite = _nxSprite;
		outlineEffects = new Array<>();
		outlineEffects.push(new OutlineEffect(-16755814, 2, 0, 0, false));
		textAttributes.outlineEffects = outlineEffects;
		textAttributes.setMaxWidth(120);
		textAttributes.setMaxHeight(20);
		textAttributes.setAlign(1);
		textAttributes.setValign(6);
		textAttributes.setSingleLine(true);
		textAttributes.setOverflow(8);
		textAttributes.rightToLeftDictionaryLanguage = "a";

		textFormat = new TextFormat();
		textFormat.font = new NGCasualBlack(false, false);
		textFormat.size = 20;
		textFormat.color = -1;
		textFormat.align = 1;
		textFormat.letterSpacing = 0;
		textFormat.lineSpacing = 2;
		textAttributes.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), textFormat);

		// Third value text, again reused by name when _nxSprite already has it.
		this.bonusCoinsText = (Text) _nxSprite.getDisplayObjectByNxName("bonusCoinsText");
		if (this.bonusCoinsText == null)
		{
			this.bonusCoinsText = new Text();
			displayObjects.put("bonusCoinsText", this.bonusCoinsText);
			addChildAt(this.bonusCoinsText, usedDisplayObjectsCounter++);
		}
		else
		{
			this.bonusCoinsText._reinitializeVariables(true);
			displayObjects.put("bonusCoinsText", this.bonusCoinsText);
			addChildAt(this.bonusCoinsText, usedDisplayObjectsCounter++);
		}

		groupLayout.addItem(this.bonusCoinsText);

		textAttributes = new TextAttributes();
		textAttributes.nxSprite = _nxSprite;
		outlineEffects = new Array<>();
		outlineEffects.push(new OutlineEffect(-16755814, 2, 0, 0, false));
		textAttributes.outlineEffects = outlineEffects;
		textAttributes.setMaxWidth(150);
		textAttributes.setMaxHeight(20);
		textAttributes.setAlign(2);
		textAttributes.setValign(6);
		textAttributes.setSingleLine(true);
		textAttributes.setOverflow(8);
		textAttributes.rightToLeftDictionaryLanguage = "a";

		textFormat = new TextFormat();
		textFormat.font = new NGCasualBlack(false, false);
		textFormat.size = 20;
		textFormat.color = -1;
		textFormat.align = 2;
		textFormat.letterSpacing = 0;
		textFormat.lineSpacing = 2;
		// The total row's label is unnamed and therefore rebuilt on every call.
		textAttributes.append(Dictionary.getEntry("leaderboardTotalText"), textFormat);

		text = new Text();
		addChildAt(text, usedDisplayObjectsCounter++);

		groupLayout.addItem(text);

		imageAttributes = new ImageAttributes();
		imageAttributes.nxSprite = _nxSprite;
		imageAttributes.setScaleX(0.7);
		imageAttributes.setScaleY(0.7);

		curDisplayObject = new CoinFront();
		addChildAt(curDisplayObject, usedDisplayObjectsCounter++);

		groupLayout.addItem(curDisplayObject);

		textAttributes = new TextAttributes();
		textAttributes.nxName = "totalCoinsText";
		textAttributes.nxSprite = _nxSprite;
		outlineEffects = new Array<>();
		outlineEffects.push(new OutlineEffect(-16755814, 2, 0, 0, false));
		textAttributes.outlineEffects = outlineEffects;
		textAttributes.setMaxWidth(120);
		textAttributes.setMaxHeight(20);
		textAttributes.setAlign(1);
		textAttributes.setValign(6);
		textAttributes.setSingleLine(true);
		textAttributes.setOverflow(8);
		textAttributes.rightToLeftDictionaryLanguage = "a";

		textFormat = new TextFormat();
		textFormat.font = new NGCasualBlack(false, false);
		textFormat.size = 20;
		textFormat.color = -1;
		textFormat.align = 1;
		textFormat.letterSpacing = 0;
		textFormat.lineSpacing = 2;
		textAttributes.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), textFormat);

		// Last grid item, index 9, found or created by the same rule as the other named texts.
		this.totalCoinsText = (Text) _nxSprite.getDisplayObjectByNxName("totalCoinsText");
		if (this.totalCoinsText == null)
		{
			this.totalCoinsText = new Text();
			displayObjects.put("totalCoinsText", this.totalCoinsText);
			addChildAt(this.totalCoinsText, usedDisplayObjectsCounter++);
		}
		else
		{
			this.totalCoinsText._reinitializeVariables(true);
			displayObjects.put("totalCoinsText", this.totalCoinsText);
			addChildAt(this.totalCoinsText, usedDisplayObjectsCounter++);
		}

		groupLayout.addItem(this.totalCoinsText);

		// The button is positioned on its own at x 300, y 330 rather than through the grid, and is
		// flagged as a button.
		SpriteAttributes spriteAttributes = new SpriteAttributes();
		spriteAttributes.nxName = "okButton";
		spriteAttributes.nxSprite = _nxSprite;
		spriteAttributes.setX(300);
		spriteAttributes.setY(330);
		spriteAttributes.setIsButton(true);

		// The cast to OKButton means a found object of another type throws. A found button is
		// reinitialized rather than replaced.
		this.okButton = (OKButton) _nxSprite.getDisplayObjectByNxName("okButton");
		if (this.okButton == null)
		{
			this.okButton = new OKButton();
			displayObjects.put("okButton", this.okButton);
			addChildAt(this.okButton, usedDisplayObjectsCounter++);
		}
		else
		{
			this.okButton._reinitializeVariables(true);
			displayObjects.put("okButton", this.okButton);
			addChildAt(this.okButton, usedDisplayObjectsCounter++);
		}

		// Removes surplus children from the end. For example, with 13 children left from an
		// earlier build, indexes 12 and then 11 are deleted and 11 remain. Deleting from the last
		// index keeps the lower indexes just placed untouched.
		while (this._get_noOfChildren() > usedDisplayObjectsCounter)
		{
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		// The name map is published only after every child is placed and the surplus removed.
		_nxDisplayObjects = displayObjects;
	}

}
