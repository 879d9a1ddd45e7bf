/*
 * Builds a single-state sprite made of eight Coin images. Because _stateInfos is null and
 * _totalStates is 1, _showStateContentByIndex ignores its stateIndex and always inserts the same
 * eight coins at positions 0 to 7, then deletes any further children.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.Coin;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.ObjectHelper;

public class Coins extends Sprite
{
	public Coins() throws Exception
	{
	}

	@Override
	protected void _initializeStateInfos()
	{
		this._stateInfos = null;
		this._totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception
	{
		HashMap displayObjects = null;
		int childIndex = 0;
		ImageAttributes coinAttributes1 = null;
		// A fresh map is stored on each call; nothing is put in it.
		displayObjects = new HashMap<>();
		childIndex = 0;
		// Each coin gets its own ImageAttributes with an offset, a scale near 0.5911 and a
		// rotation; the eight offsets span x from -22.099 to 22.1 and y from -9.299 to 9.25 around
		// the sprite's origin.
		coinAttributes1 = new ImageAttributes();
		coinAttributes1.nxSprite = this;
		coinAttributes1.setX(-22.099);
		coinAttributes1.setY(0.1);
		coinAttributes1.setScaleX(0.59112548828125);
		coinAttributes1.setScaleY(0.59112548828125);
		coinAttributes1.setRotation(90.0);
		this.addChildAt(new Coin(), childIndex++);
		ImageAttributes coinAttributes2 = new ImageAttributes();
		coinAttributes2.nxSprite = this;
		coinAttributes2.setX(22.1);
		coinAttributes2.setY(-2.099);
		coinAttributes2.setScaleX(0.59112548828125);
		coinAttributes2.setScaleY(0.59112548828125);
		coinAttributes2.setRotation(90.0);
		this.addChildAt(new Coin(), childIndex++);
		ImageAttributes coinAttributes3 = new ImageAttributes();
		coinAttributes3.nxSprite = this;
		coinAttributes3.setX(-11.149);
		coinAttributes3.setY(9.25);
		coinAttributes3.setScaleX(0.59112548828125);
		coinAttributes3.setScaleY(0.59112548828125);
		coinAttributes3.setRotation(90.0);
		this.addChildAt(new Coin(), childIndex++);
		ImageAttributes coinAttributes4 = new ImageAttributes();
		coinAttributes4.nxSprite = this;
		coinAttributes4.setX(13.8);
		coinAttributes4.setY(8.6);
		coinAttributes4.setScaleX(0.59112548828125);
		coinAttributes4.setScaleY(0.59112548828125);
		coinAttributes4.setRotation(90.0);
		this.addChildAt(new Coin(), childIndex++);
		ImageAttributes coinAttributes5 = new ImageAttributes();
		coinAttributes5.nxSprite = this;
		coinAttributes5.setX(1.35);
		coinAttributes5.setY(2.8);
		coinAttributes5.setScaleX(0.59112548828125);
		coinAttributes5.setScaleY(0.59112548828125);
		coinAttributes5.setRotation(90.0);
		this.addChildAt(new Coin(), childIndex++);
		ImageAttributes coinAttributes6 = new ImageAttributes();
		coinAttributes6.nxSprite = this;
		coinAttributes6.setX(-12.649);
		coinAttributes6.setY(-3.599);
		// Coins 6 and 7 break the pattern of 90 degrees and scale 0.59112548828125: coin 6 turns
		// to about 79.76 degrees and coin 7 to about 101.46, each with a scale slightly below the
		// others.
		coinAttributes6.setScaleX(0.5911198526644553);
		coinAttributes6.setScaleY(0.5911198526644553);
		coinAttributes6.setRotation(79.75521114634499);
		this.addChildAt(new Coin(), childIndex++);
		ImageAttributes coinAttributes7 = new ImageAttributes();
		coinAttributes7.nxSprite = this;
		coinAttributes7.setX(12.0);
		coinAttributes7.setY(-3.449);
		coinAttributes7.setScaleX(0.5911185349354313);
		coinAttributes7.setScaleY(0.5911185349354313);
		coinAttributes7.setRotation(101.46163179851196);
		this.addChildAt(new Coin(), childIndex++);
		ImageAttributes coinAttributes8 = new ImageAttributes();
		coinAttributes8.nxSprite = this;
		coinAttributes8.setX(-1.099);
		coinAttributes8.setY(-9.299);
		coinAttributes8.setScaleX(0.59112548828125);
		coinAttributes8.setScaleY(0.59112548828125);
		coinAttributes8.setRotation(90.0);
		// This last insert leaves childIndex at 8.
		this.addChildAt(new Coin(), childIndex++);
		// Remove children left over from the previously shown state.
		while (this._get_noOfChildren() > childIndex)
		{
			// Only children past the eighth are deleted: if the sprite holds 16 children,
			// positions 15 down to 8 go and 8 remain.
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
		}
		this._nxDisplayObjects = displayObjects;
	}

}
