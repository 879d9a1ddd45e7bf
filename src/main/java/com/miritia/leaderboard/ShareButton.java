/*
 * Draws a share button as three stacked children: a button image, a share icon and a single-line
 * localized label. The state index chosen selects one of three variants that hold the same
 * content; state 1 draws every part 1.05 times larger. Each call to _showStateContentByIndex
 * creates fresh children at indices 0 to 2, deletes any above them and registers no reusable named
 * objects.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Button;

import java.util.HashMap;

import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class ShareButton extends Sprite
{
 public ShareButton() throws Exception
 {
  super();
 }
 /**
  * Three states, in which the first StateInfo argument matches the entry's index in the array and
  * in the switch below.
  */
 protected void _initializeStateInfos()
 {
  _stateInfos=new StateInfo[3];
  {
   _stateInfos[0]=(new StateInfo(0,null,15,-1,-1,null));
   _stateInfos[1]=(new StateInfo(1,null,14,-1,-1,null));
   _stateInfos[2]=(new StateInfo(2,null,1,-1,-1,null));
   _totalStates=3;
  }
 }
 protected void _showStateContentByIndex(int __stateindex) throws Exception
 {
  HashMap _reusabledisplayobjects=new HashMap();
  int currentchildindex=0;
  switch(__stateindex)
  {
   case 0:
   {
    // Normal look: image and icon at their own size, with the label shifted 20 to the right.
    ImageAttributes buttonAttributes=new ImageAttributes();
    buttonAttributes.nxSprite=this;
    addChildAt(new Button(),currentchildindex++);
    ImageAttributes iconAttributes=new ImageAttributes();
    iconAttributes.nxSprite=this;
    addChildAt(new com.miritia.leaderboard.images.ShareButton(),currentchildindex++);
    TextAttributes textAttributes=new TextAttributes();
    textAttributes.nxSprite=this;
    textAttributes.setX(20.0);
    // The label is limited to 65 by 30 and a single line, and the dictionary text leaderboardShare
    // is appended in a 22-point format.
    textAttributes.setMaxWidth(65.0);
    textAttributes.setMaxHeight(30.0);
    textAttributes.setAlign(3);
    textAttributes.setValign(6);
    textAttributes.setSingleLine(true);
    textAttributes.setOverflow(8);
    textAttributes.rightToLeftDictionaryLanguage="a";
    TextFormat format=new TextFormat();
    format.font=new NGCasualBlack(false,false);
    format.size=22.0;
    format.color=-1;
    format.align=3;
    format.letterSpacing=0.0;
    format.lineSpacing=2.0;
    textAttributes.append(Dictionary.getEntry("leaderboardShare"),format);
    addChildAt(new Text(),currentchildindex++);
    break;
   }
   case 1:
   {
    // Enlarged look: image, icon and label are all scaled by 1.05.
    ImageAttributes buttonAttributes=new ImageAttributes();
    buttonAttributes.nxSprite=this;
    buttonAttributes.setScaleX(1.05);
    buttonAttributes.setScaleY(1.05);
    addChildAt(new Button(),currentchildindex++);
    ImageAttributes iconAttributes=new ImageAttributes();
    iconAttributes.nxSprite=this;
    iconAttributes.setScaleX(1.05);
    iconAttributes.setScaleY(1.05);
    addChildAt(new com.miritia.leaderboard.images.ShareButton(),currentchildindex++);
    TextAttributes textAttributes=new TextAttributes();
    textAttributes.nxSprite=this;
    // A label x of 21 is the normal 20 scaled by 1.05, which keeps the label placed in proportion
    // to the enlarged image and icon.
    textAttributes.setX(21.0);
    textAttributes.setScaleX(1.05);
    textAttributes.setScaleY(1.05);
    textAttributes.setMaxWidth(65.0);
    textAttributes.setMaxHeight(30.0);
    textAttributes.setAlign(3);
    textAttributes.setValign(6);
    textAttributes.setSingleLine(true);
    textAttributes.setOverflow(8);
    textAttributes.rightToLeftDictionaryLanguage="a";
    TextFormat format=new TextFormat();
    format.font=new NGCasualBlack(false,false);
    format.size=22.0;
    format.color=-1;
    format.align=3;
    format.letterSpacing=0.0;
    format.lineSpacing=2.0;
    textAttributes.append(Dictionary.getEntry("leaderboardShare"),format);
    addChildAt(new Text(),currentchildindex++);
    break;
   }
   case 2:
   {
    // Same content and sizes as state 0; only the StateInfo entry tells the two apart.
    ImageAttributes buttonAttributes=new ImageAttributes();
    buttonAttributes.nxSprite=this;
    addChildAt(new Button(),currentchildindex++);
    ImageAttributes iconAttributes=new ImageAttributes();
    iconAttributes.nxSprite=this;
    addChildAt(new com.miritia.leaderboard.images.ShareButton(),currentchildindex++);
    TextAttributes textAttributes=new TextAttributes();
    textAttributes.nxSprite=this;
    textAttributes.setX(20.0);
    textAttributes.setMaxWidth(65.0);
    textAttributes.setMaxHeight(30.0);
    textAttributes.setAlign(3);
    textAttributes.setValign(6);
    textAttributes.setSingleLine(true);
    textAttributes.setOverflow(8);
    textAttributes.rightToLeftDictionaryLanguage="a";
    TextFormat format=new TextFormat();
    format.font=new NGCasualBlack(false,false);
    format.size=22.0;
    format.color=-1;
    format.align=3;
    format.letterSpacing=0.0;
    format.lineSpacing=2.0;
    textAttributes.append(Dictionary.getEntry("leaderboardShare"),format);
    addChildAt(new Text(),currentchildindex++);
    break;
   }
  }
  // remove the children left over from the previous state
  while(_get_noOfChildren()>currentchildindex)
  {
   // Deletes from the end so the kept children keep their indices. Because exactly three children
   // are added on each call, this only trims anything beyond index 2.
   ObjectHelper.deleteObject(getChildAt(_get_noOfChildren()-1));
  }
  _nxDisplayObjects=(_reusabledisplayobjects);
 }
}
