/*
 * Shows a horizontal row of Star sprites whose count depends on the state: state n builds n + 1
 * stars, for five states numbered 0 to 4. _initializeStateInfos declares those states, and
 * _showStateContentByIndex builds the stars for one index, with an x offset set on a
 * SpriteAttributes for each, then deletes every child past the ones it added. Neighbouring offsets
 * always differ by 130, and each row is symmetric about x = 0.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class MasteryLevelsStars extends Sprite
{
  public MasteryLevelsStars() throws Exception
  {
  }
  
  protected void _initializeStateInfos()
  {
    // Each StateInfo carries only its own index; the remaining arguments are null or -1.
    this._stateInfos = new StateInfo[5];
    this._stateInfos[0] = new StateInfo(0, null, -1, -1, -1, null);
    this._stateInfos[1] = new StateInfo(1, null, -1, -1, -1, null);
    this._stateInfos[2] = new StateInfo(2, null, -1, -1, -1, null);
    this._stateInfos[3] = new StateInfo(3, null, -1, -1, -1, null);
    this._stateInfos[4] = new StateInfo(4, null, -1, -1, -1, null);
    // Matches the array length and the five cases in the switch below.
    this._totalStates = 5;
  }
  
  protected void _showStateContentByIndex(int _stateIndex)
    throws Exception
  {
    // Stars are not registered by name, so the stored map stays empty.
    HashMap _nxDisplayObjects = new HashMap();
    int _currentIndex = 0;
    // One local is reused for every star; the instances are kept only as children, not in fields.
    Star Star;
    // An index outside 0 to 4 matches no case and adds nothing, so the loop at the end deletes
    // every child.
    switch (_stateIndex)
    {
    case 0: 
      SpriteAttributes StarSpriteAttributes = new SpriteAttributes();
      StarSpriteAttributes.nxSprite = this;
      StarSpriteAttributes.setX(0.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      break;
    
    // Even counts have no star at 0: two stars at -65 and 65 keep the 130 gap while staying
    // centred.
    case 1: 
    {
      SpriteAttributes StarSpriteAttributes0 = new SpriteAttributes();
      StarSpriteAttributes0.nxSprite = this;
      StarSpriteAttributes0.setX(-65.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      SpriteAttributes StarSpriteAttributes1 = new SpriteAttributes();
      StarSpriteAttributes1.nxSprite = this;
      StarSpriteAttributes1.setX(65.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      break;
    }
    
    case 2: 
    {
      SpriteAttributes StarSpriteAttributes0 = new SpriteAttributes();
      StarSpriteAttributes0.nxSprite = this;
      StarSpriteAttributes0.setX(-130.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      SpriteAttributes StarSpriteAttributes1 = new SpriteAttributes();
      StarSpriteAttributes1.nxSprite = this;
      StarSpriteAttributes1.setX(0.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      SpriteAttributes StarSpriteAttributes2 = new SpriteAttributes();
      StarSpriteAttributes2.nxSprite = this;
      StarSpriteAttributes2.setX(130.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      break;
    }
    
    // Four stars: the 65 offset from the two-star case plus one further step of 130 on each side
    // gives -195 and 195.
    case 3: 
    {
      SpriteAttributes StarSpriteAttributes0 = new SpriteAttributes();
      StarSpriteAttributes0.nxSprite = this;
      StarSpriteAttributes0.setX(-195.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      SpriteAttributes StarSpriteAttributes1 = new SpriteAttributes();
      StarSpriteAttributes1.nxSprite = this;
      StarSpriteAttributes1.setX(-65.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      SpriteAttributes StarSpriteAttributes2 = new SpriteAttributes();
      StarSpriteAttributes2.nxSprite = this;
      StarSpriteAttributes2.setX(65.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      SpriteAttributes StarSpriteAttributes3 = new SpriteAttributes();
      StarSpriteAttributes3.nxSprite = this;
      StarSpriteAttributes3.setX(195.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      break;
    }
    
    // Five stars at steps of 130 out to 260 either side; there is no break, but as the last case
    // control simply leaves the switch.
    case 4: 
    {
      SpriteAttributes StarSpriteAttributes0 = new SpriteAttributes();
      StarSpriteAttributes0.nxSprite = this;
      StarSpriteAttributes0.setX(-260.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      SpriteAttributes StarSpriteAttributes1 = new SpriteAttributes();
      StarSpriteAttributes1.nxSprite = this;
      StarSpriteAttributes1.setX(-130.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      SpriteAttributes StarSpriteAttributes2 = new SpriteAttributes();
      StarSpriteAttributes2.nxSprite = this;
      StarSpriteAttributes2.setX(0.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      SpriteAttributes StarSpriteAttributes3 = new SpriteAttributes();
      StarSpriteAttributes3.nxSprite = this;
      StarSpriteAttributes3.setX(130.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
      SpriteAttributes StarSpriteAttributes4 = new SpriteAttributes();
      StarSpriteAttributes4.nxSprite = this;
      StarSpriteAttributes4.setX(260.0D);
      Star = new Star();
      addChildAt(Star, _currentIndex++);
    }
    }
    // Deletes the last child until only as many remain as this call added.
    while (_get_noOfChildren() > _currentIndex) {
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    }
    this._nxDisplayObjects = _nxDisplayObjects;
  }
}
