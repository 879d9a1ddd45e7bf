/*
 * Builds a star sprite from a background, a hidden mask image used as the mask of a bevel layer, a
 * grey star and a coloured star. Callers can then hide the coloured star or fade it in. show
 * blends rotation and scale from the Config start values toward no rotation and scale 1 while
 * raising alpha. hide turns the coloured star off and can leave the grey one showing. Both are
 * also exposed as Function objects that pick an overload by argument count.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.StarBackground;
import com.miritia.leaderboard.images.StarBackgroundBevel;
import com.miritia.leaderboard.images.StarBackgroundMask;
import com.miritia.leaderboard.images.StarGrey;

import java.util.HashMap;

import bririvia.display.DisplayObject;
import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;

public class Star extends Sprite {
	
	public Star() throws Exception {
		// starGrey is set only in _showStateContentByIndex, so that method must have run by now;
		// because the field has no initializer, a value assigned during the superclass constructor
		// is kept.
		starGrey._set_visible(false);
	}

	@Override
	protected void _initializeStateInfos() {
		this._stateInfos = null;
		_totalStates = 1;
	}

	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception {
		int kid = 0;
		
		HashMap nxDisplayObjects = new HashMap<>();
		ImageAttributes attr;

		
		attr = new ImageAttributes();				
		attr.nxSprite = this;
		
		addChildAt(new StarBackground(), kid++);

		
		attr = new ImageAttributes();				
			attr.nxName = "theMask";
		attr.nxSprite = this;				
		// The mask image is hidden and built before the bevel, because the bevel's attributes
		// refer to theMask.
		attr.setVisible(false);
		
		StarBackgroundMask maskChild = new StarBackgroundMask();
		nxDisplayObjects.put("theMask", maskChild);
		
		addChildAt(maskChild, kid++);
	
		theMask = maskChild;

		attr = new ImageAttributes();				
		attr.nxSprite = this;				
		attr.mask = theMask;
		
		addChildAt(new StarBackgroundBevel(), kid++);

		
		attr = new ImageAttributes();				
			attr.nxName = "starGrey";
		attr.nxSprite = this;
		
		StarGrey greyChild = new StarGrey();
		nxDisplayObjects.put("starGrey", greyChild);
		
		addChildAt(greyChild, kid++);
	
		starGrey = greyChild;

			
			attr = new ImageAttributes();				
			attr.nxName = "star";
		attr.nxSprite = this;
		
		// Fully qualified because this class shares the name Star with the image type.
		com.miritia.leaderboard.images.Star starChild = new com.miritia.leaderboard.images.Star();
		nxDisplayObjects.put("star", starChild);
		
		addChildAt(starChild, kid++);
	
		star = starChild;

		
		// Remove leftover children from a previously shown state
		while (this._get_noOfChildren() > kid) {
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren()-1));
		}
		this._nxDisplayObjects = nxDisplayObjects;
		
	}	

	public void hide() throws Exception {
		hide(false);
	}

	/**
	 * hide(true) leaves the grey star showing in place of the coloured one, while hide() clears
	 * both.
	 */
	public void hide(boolean greyVisible) throws Exception {
		star._set_visible(false);
		starGrey._set_visible(greyVisible);
	}

	public void show() throws Exception {
		show(1.0);
	}

	// howMuch runs from 0 (start of the appear animation) to 1 (fully shown)
	public void show(double howMuch) throws Exception {
		// At howMuch 0.5 the star is turned by half the start rotation, scaled halfway between the
		// start scale and 1, and half transparent; values outside 0 to 1 are not clamped.
		star._set_rotation((1.0 - howMuch) * Config.RESULTS_STARSTARTROTATION);
		star._set_scaleX(howMuch * 1.0 + (1.0 - howMuch) * Config.RESULTS_STARSTARTSCALE);
		// scaleY copies scaleX, so the star always scales evenly.
		star._set_scaleY(star._get_scaleX());
		star._set_alpha(howMuch);
		star._set_visible(true);
	}
	
	private DisplayObject star;
	private DisplayObject starGrey;
	private Image theMask;

	public Function _function_hide = new Function(this) {
		@Override
		public Object call(Object... args) throws Exception {
			// Zero or one argument selects the overload, and any other count does nothing; a
			// single argument must be a Boolean.
			switch (args.length) {
				case 0:
				Star.this.hide();
				break;
				case 1:
				Star.this.hide(((Boolean) args[0]).booleanValue());
				break;
				default:
				break;
			}
			return null;
		}
	};

	public Function _function_show = new Function(this) {
		@Override
		public Object call(Object... args) throws Exception {
			switch (args.length) {
				case 0:
				Star.this.show();
				break;
				case 1:
				// The argument must be a Double; an Integer here throws a ClassCastException.
				Star.this.show(((Double) args[0]).doubleValue());
				break;
				default:
				break;
			}
			return null;
		}
	};
}
