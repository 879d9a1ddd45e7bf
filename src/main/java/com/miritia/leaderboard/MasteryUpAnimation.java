/*
 * Animates a player's star total going up: a picture, star and total sit centred, with a "+", star
 * and increase count beside them. _showStateContentByIndex builds these six children and stores
 * them in fields, which initialize then needs. initialize shows the old total, lays out the row,
 * works out how far the increase group must slide left and starts a timer that calls startMove.
 * startMove starts the move timer; onMoveTime slides and fades the increase group and, at full
 * progress, adds stars to the total one at a time with a sound. Every timer start overwrites
 * timerID, which stopAnimation uses.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGBlack5;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.OutlineEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.display.TimerEvent;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;
import bririvia.math.Rectangle;

public class MasteryUpAnimation extends Sprite
{
  private Picture picture;
  private Star totalStarsStar;
  private Text totalStarsText;
  private Text starsIncreasePlus;
  private Star starsIncreaseStar;
  private Text starsIncreaseText;
  /**
   * Total currently displayed; it starts at the final total minus the increase and rises by one on
   * each onIncreaseTime.
   */
  private int currentTotalStars;
  private int starsIncrease;
  /**
   * The x of the "+" at the start and end of the slide; the star and number beside it move by the
   * same amounts.
   */
  private double moveFromX;
  private double moveToX;
  /**
   * Each timer start overwrites this id, so stopAnimation stops only the latest timer.
   */
  private int timerID;
  /**
   * Callback wrappers for the timers and callers; each casts its parameters, so this one needs two
   * Integers, increase then total, or the cast fails.
   */
  public Function _function_initialize = new Function(this)
  {
    public Object call(Object ... parameters) throws Exception
    {
      MasteryUpAnimation.this.initialize(((Integer)parameters[0]).intValue(), ((Integer)parameters[1]).intValue());
      return null;
    } };
  public Function _function_stopAnimation = new Function(this)
  {
    public Object call(Object ... parameters) throws Exception
    {
      MasteryUpAnimation.this.stopAnimation();
      return null;
    } };
  public Function _function_startMove = new Function(this)
  {
    public Object call(Object ... parameters) throws Exception
    {
      MasteryUpAnimation.this.startMove((TimerEvent)parameters[0]);
      return null;
    } };
  public Function _function_onMoveTime = new Function(this)
  {
    public Object call(Object ... parameters) throws Exception
    {
      MasteryUpAnimation.this.onMoveTime((TimerEvent)parameters[0]);
      return null;
    } };
  /**
   * Dispatches on argument count: none calls the no-argument form, one passes the TimerEvent; any
   * other count does nothing.
   */
  public Function _function_onIncreaseTime = new Function(this)
  {
    public Object call(Object ... parameters) throws Exception
    {
      switch (parameters.length)
      {
      case 0: 
        MasteryUpAnimation.this.onIncreaseTime();
        break;
      case 1: 
        MasteryUpAnimation.this.onIncreaseTime((TimerEvent)parameters[0]);
      }
      return null;
    } };
  
  public MasteryUpAnimation()
    throws Exception
  {}
  
  public void initialize(int paramStarsIncrease, int paramTotalStars)
    throws Exception
  {
    Rectangle previousBounds = null;
    double previousX = 0.0D;
    double gapSize = 0.0D;
    Rectangle currentBounds = null;
    Rectangle previousPlusBounds = null;
    double currentX = 0.0D;
    
    // Starts from the old total so the count-up can climb to the new one; for example total 12
    // with increase 3 shows 9 first.
    this.currentTotalStars = (paramTotalStars - paramStarsIncrease);
    this.starsIncrease = paramStarsIncrease;
    // The grandparent must be a Leaderboard or this cast throws; its playerPictureURL feeds the
    // picture.
    this.picture.startLoadPicture(((Leaderboard)_get_parent()._get_parent()).playerPictureURL, false);
    previousBounds = this.totalStarsText.getBounds(this);
    // The gap between the total text and "+" is measured on the built layout before the text
    // changes, so the same spacing can be kept after the new number resizes the text.
    gapSize = this.starsIncreasePlus._get_x() - previousBounds._get_right();
    this.totalStarsText._set_text(Integer.toString(this.currentTotalStars));
    this.starsIncreaseText._set_text(Integer.toString(paramStarsIncrease));
    
    // Centre the picture and total, then place the increase after them keeping the original gap
    currentBounds = this.picture.getBounds(this);
    currentBounds.addRectangle(this.totalStarsText.getBounds(this));
    
    // Shift that centres the picture-and-total bounds on x = 0: bounds from -100 to 60 give
    // -(-40)/2 = 20, so they end up spanning -80 to 80.
    currentX = -(currentBounds._get_left() + currentBounds._get_right()) / 2.0D;
    this.picture._addAssign_x(currentX);
    this.totalStarsStar._addAssign_x(currentX);
    this.totalStarsText._addAssign_x(currentX);
    
    // Moves the increase group so "+" sits one gap past the shifted right edge; with the numbers
    // above, a gap of 20 and "+" at 110, 20 + 60 + 20 - 110 = -10 puts "+" at 100.
    currentX += currentBounds._get_right() + gapSize - this.starsIncreasePlus._get_x();
    this.starsIncreasePlus._addAssign_x(currentX);
    this.starsIncreaseStar._addAssign_x(currentX);
    this.starsIncreaseText._addAssign_x(currentX);
    
    previousPlusBounds = this.starsIncreasePlus.getBounds(this);
    previousPlusBounds.addRectangle(this.starsIncreaseStar.getBounds(this));
    previousPlusBounds.addRectangle(this.starsIncreaseText.getBounds(this));
    
    previousBounds = this.totalStarsStar.getBounds(this);
    previousBounds.addRectangle(this.totalStarsText.getBounds(this));
    
    // The slide distance is the smaller of the left-edge and right-edge offsets between the two
    // groups: an increase group spanning 200 to 290 and a total spanning 50 to 150 give min(150,
    // 140) = 140, so the slide stops when the right edges line up.
    previousX = Math.min(previousPlusBounds._get_left() - previousBounds._get_left(), previousPlusBounds._get_right() - previousBounds._get_right());
    
    this.moveFromX = this.starsIncreasePlus._get_x();
    this.moveToX = (this.moveFromX - previousX);
    
    // startMove is the callback of this timer, which is given Config.MASTERYUP_MOVEWAIT and a
    // count of 1.
    this.timerID = startTimer(this._function_startMove, Config.MASTERYUP_MOVEWAIT, 1);
  }
  
  public void stopAnimation()
    throws Exception
  {
    stopTimer(this.timerID);
  }
  
  private void startMove(TimerEvent paramEvent)
    throws Exception
  {
    // onMoveTime handles each event of this timer, reading its progress field.
    this.timerID = startTimer(this._function_onMoveTime, 1.0D, 0, Config.MASTERYUP_MOVETIME);
  }
  
  private void onMoveTime(TimerEvent paramEvent)
    throws Exception
  {
    double currentX = 0.0D;
    double previousX = 0.0D;
    
    // The delta runs from the current x to the interpolated target and is applied to all three
    // parts so they keep their spacing; at progress 0.5 the target is halfway between moveFromX
    // and moveToX.
    currentX = this.moveFromX + paramEvent.progress * (this.moveToX - this.moveFromX) - this.starsIncreasePlus._get_x();
    this.starsIncreasePlus._addAssign_x(currentX);
    this.starsIncreaseStar._addAssign_x(currentX);
    this.starsIncreaseText._addAssign_x(currentX);
    // Fades in step with the slide, reaching alpha 0 at progress 1.
    this.starsIncreasePlus._set_alpha(1.0D - paramEvent.progress);
    this.starsIncreaseStar._set_alpha(1.0D - paramEvent.progress);
    this.starsIncreaseText._set_alpha(1.0D - paramEvent.progress);
    // The count-up waits until the move reports a progress of at least 1.
    if (paramEvent.progress < 1.0D) {
      return;
    }
    // The first star is added at once and a timer with count starsIncrease - 1 adds the rest; for
    // example, an increase of 3 gives one direct call plus a count of 2.
    onIncreaseTime();
    if (this.starsIncrease > 1) {
      this.timerID = startTimer(this._function_onIncreaseTime, Config.MASTERYUP_INCREASETIME, this.starsIncrease - 1);
    }
  }
  
  private void onIncreaseTime()
    throws Exception
  {
    // The event is not read, so passing null is enough.
    onIncreaseTime(null);
  }
  
  private void onIncreaseTime(TimerEvent paramEvent)
    throws Exception
  {
    // Raises the shown total by one and plays the grandparent Leaderboard's star sound; the cast
    // needs the same parent chain as initialize.
    this.currentTotalStars += 1;
    this.totalStarsText._set_text(Integer.toString(this.currentTotalStars));
    ((Leaderboard)_get_parent()._get_parent()).soundStar.play();
  }
  
  protected void _initializeStateInfos()
  {
    this._stateInfos = null;
    this._totalStates = 1;
  }
  
  protected void _showStateContentByIndex(int _stateIndex)
    throws Exception
  {
    HashMap _nxDisplayObjects = new HashMap();
    int _currentIndex = 0;
    

    // Builds six children in a fixed order, each also stored in a field and the name map;
    // initialize relies on these fields and moves the children from the x values set here.
    SpriteAttributes pictureAttributes = new SpriteAttributes();
    pictureAttributes.nxName = "picture";
    pictureAttributes.nxSprite = this;
    pictureAttributes.setX(-100.0D);
    pictureAttributes.setY(-25.0D);
    Picture picture = new Picture();
    _nxDisplayObjects.put("picture", picture);
    addChildAt(picture, _currentIndex++);
    this.picture = picture;
    SpriteAttributes LeaderboardMasteryUpAnimationStarSpriteAttributes = new SpriteAttributes();
    LeaderboardMasteryUpAnimationStarSpriteAttributes.nxName = "totalStarsStar";
    LeaderboardMasteryUpAnimationStarSpriteAttributes.nxSprite = this;
    LeaderboardMasteryUpAnimationStarSpriteAttributes.setX(-10.0D);
    LeaderboardMasteryUpAnimationStarSpriteAttributes.setScaleX(0.3D);
    LeaderboardMasteryUpAnimationStarSpriteAttributes.setScaleY(0.3D);
    Star totalStarsStar = new Star();
    _nxDisplayObjects.put("totalStarsStar", totalStarsStar);
    addChildAt(totalStarsStar, _currentIndex++);
    this.totalStarsStar = totalStarsStar;
    TextAttributes totalStarsTextAttributes = new TextAttributes();
    totalStarsTextAttributes.nxName = "totalStarsText";
    totalStarsTextAttributes.nxSprite = this;
    totalStarsTextAttributes.setX(15.0D);
    Array totalStarsTextEffects = new Array();
    totalStarsTextEffects.push(new OutlineEffect(-16764850, 2.0D, 0.0D, 0.0D, false));
    totalStarsTextAttributes.outlineEffects = totalStarsTextEffects;
    totalStarsTextAttributes.setAlign(1);
    totalStarsTextAttributes.setValign(6);
    totalStarsTextAttributes.rightToLeftDictionaryLanguage = "a";
    TextFormat totalStarsTextFormat = new TextFormat();
    totalStarsTextFormat.font = new NGBlack5(false, false);
    totalStarsTextFormat.size = 38.0D;
    totalStarsTextFormat.color = -1;
    totalStarsTextFormat.align = 1;
    totalStarsTextFormat.letterSpacing = 0.0D;
    totalStarsTextFormat.lineSpacing = 2.0D;
    // "9999" is only a placeholder; initialize measures the gap with it in place, then replaces it
    // with the old total.
    totalStarsTextAttributes.append("9999", totalStarsTextFormat);
    Text totalStarsText = new Text();
    _nxDisplayObjects.put("totalStarsText", totalStarsText);
    addChildAt(totalStarsText, _currentIndex++);
    this.totalStarsText = totalStarsText;
    TextAttributes starsIncreasePlusTextAttributes = new TextAttributes();
    starsIncreasePlusTextAttributes.nxName = "starsIncreasePlus";
    starsIncreasePlusTextAttributes.nxSprite = this;
    starsIncreasePlusTextAttributes.setX(110.0D);
    Array starsIncreasePlusTextEffects = new Array();
    starsIncreasePlusTextEffects.push(new OutlineEffect(-16764850, 2.0D, 0.0D, 0.0D, false));
    starsIncreasePlusTextAttributes.outlineEffects = starsIncreasePlusTextEffects;
    starsIncreasePlusTextAttributes.setAlign(1);
    starsIncreasePlusTextAttributes.setValign(6);
    TextFormat starsIncreasePlusTextFormat = new TextFormat();
    starsIncreasePlusTextFormat.font = new NGBlack5(false, false);
    starsIncreasePlusTextFormat.size = 38.0D;
    starsIncreasePlusTextFormat.color = -1;
    starsIncreasePlusTextFormat.align = 1;
    starsIncreasePlusTextFormat.letterSpacing = 0.0D;
    starsIncreasePlusTextFormat.lineSpacing = 2.0D;
    starsIncreasePlusTextAttributes.append("+", starsIncreasePlusTextFormat);
    Text starsIncreasePlus = new Text();
    _nxDisplayObjects.put("starsIncreasePlus", starsIncreasePlus);
    addChildAt(starsIncreasePlus, _currentIndex++);
    this.starsIncreasePlus = starsIncreasePlus;
    SpriteAttributes starsIncreaseStarSpriteAttributes = new SpriteAttributes();
    starsIncreaseStarSpriteAttributes.nxName = "starsIncreaseStar";
    starsIncreaseStarSpriteAttributes.nxSprite = this;
    starsIncreaseStarSpriteAttributes.setX(155.0D);
    starsIncreaseStarSpriteAttributes.setScaleX(0.3D);
    starsIncreaseStarSpriteAttributes.setScaleY(0.3D);
    Star starsIncreaseStar = new Star();
    _nxDisplayObjects.put("starsIncreaseStar", starsIncreaseStar);
    addChildAt(starsIncreaseStar, _currentIndex++);
    this.starsIncreaseStar = starsIncreaseStar;
    TextAttributes starsIncreaseTextAttributes = new TextAttributes();
    starsIncreaseTextAttributes.nxName = "starsIncreaseText";
    starsIncreaseTextAttributes.nxSprite = this;
    starsIncreaseTextAttributes.setX(180.0D);
    Array starsIncreaseTextEffects = new Array();
    starsIncreaseTextEffects.push(new OutlineEffect(-16764850, 2.0D, 0.0D, 0.0D, false));
    starsIncreaseTextAttributes.outlineEffects = starsIncreaseTextEffects;
    starsIncreaseTextAttributes.setAlign(1);
    starsIncreaseTextAttributes.setValign(6);
    TextFormat starsIncreaseTextFormat = new TextFormat();
    starsIncreaseTextFormat.font = new NGBlack5(false, false);
    starsIncreaseTextFormat.size = 38.0D;
    starsIncreaseTextFormat.color = -1;
    starsIncreaseTextFormat.align = 1;
    starsIncreaseTextFormat.letterSpacing = 0.0D;
    starsIncreaseTextFormat.lineSpacing = 2.0D;
    starsIncreaseTextAttributes.append("3", starsIncreaseTextFormat);
    Text starsIncreaseText = new Text();
    _nxDisplayObjects.put("starsIncreaseText", starsIncreaseText);
    addChildAt(starsIncreaseText, _currentIndex++);
    this.starsIncreaseText = starsIncreaseText;
    while (_get_noOfChildren() > _currentIndex) {
      ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
    }
    this._nxDisplayObjects = _nxDisplayObjects;
  }
}
