/*
 * Shows one TableItemBackgroundLeft image as the child named playerBackground, choosing between
 * two layouts by state index, and keeps a public reference to it. State 0 builds attributes at x
 * -300 with screen adjust 1, while state 1 takes the opposite x of 300, an x scale of -1 and
 * screen adjust 4. The image is put in the name map under playerBackground, so after a show both
 * _nxDisplayObjects and the field point at the same new object.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.images.TableItemBackgroundLeft;

import java.util.HashMap;

import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.language.ObjectHelper;

public class _TableItem_sprite4 extends Sprite
{
  /**
   * Set twice per show: first to the name lookup on _nxSprite, then to the newly created image,
   * which is the value left in place.
   */
  public Image playerBackground;

  public _TableItem_sprite4()
    throws Exception
  {
  }

  protected void _initializeStateInfos()
  {
    this._stateInfos = new StateInfo[2];
    this._stateInfos[0] = new StateInfo(0, null, -1, -1, -1, null);
    // Entries 0 and 1 differ only in their last argument, null versus "a".
    this._stateInfos[1] = new StateInfo(0, null, -1, -1, -1, "a");
    this._totalStates = 1;
  }

  protected void _showStateContentByIndex(int stateIndex)
    throws Exception
  {
    HashMap displayObjects = new HashMap();
    int childIndex = 0;
    // Declared as Object so one variable can hold the attributes first and then the image.
    Object item;
    switch (stateIndex)
    {
    case 0:
      item = new ImageAttributes();
      ((ImageAttributes)item).nxName = "playerBackground";
      ((ImageAttributes)item).nxSprite = this._nxSprite;
      ((ImageAttributes)item).setX(-300.0D);
      ((ImageAttributes)item).setScreenAdjust(1);
      this.playerBackground = ((Image)this._nxSprite.getDisplayObjectByNxName("playerBackground"));
      item = new TableItemBackgroundLeft();
      displayObjects.put("playerBackground", item);
      // The cast requires TableItemBackgroundLeft to be an Image at run time.
      addChildAt((Image)item, childIndex++);
      this.playerBackground = ((Image)item);
      break;
    case 1:
      item = new ImageAttributes();
      ((ImageAttributes)item).nxName = "playerBackground";
      ((ImageAttributes)item).nxSprite = this._nxSprite;
      ((ImageAttributes)item).setX(300.0D);
      ((ImageAttributes)item).setScaleX(-1.0D);
      ((ImageAttributes)item).setScreenAdjust(4);
      this.playerBackground = ((Image)this._nxSprite.getDisplayObjectByNxName("playerBackground"));
      item = new TableItemBackgroundLeft();
      displayObjects.put("playerBackground", item);
      addChildAt((Image)item, childIndex++);
      this.playerBackground = ((Image)item);
    }
    // A stateIndex other than 0 or 1 matches no case, so childIndex stays 0, the loop deletes
    // every remaining child and the map stays empty.
    while (_get_noOfChildren() > childIndex)
      ObjectHelper.deleteObject(getChildAt(-1 + _get_noOfChildren()));
    this._nxDisplayObjects = displayObjects;
  }
}
