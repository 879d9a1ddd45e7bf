/*
 * Builds a share panel with close, Facebook and Twitter buttons, and turns a button press into a
 * POST of the player's game data that opens in a named popup window. _initializeStateInfos and
 * _showStateContentByIndex lay out one of two layouts, creating the three button sprites or
 * reusing the existing ones. initialize must run after that, because it reads the buttons'
 * positions and attaches the click listeners. Facebook sharing first uploads a custom PNG when the
 * leaderboard holds picture data but no URL for it yet, and shows a loading Message until the
 * upload succeeds or fails. Every share path ends in openShareWindow, which reads results, ids and
 * share text from the Leaderboard given to the constructor.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.ShareBackground;
import com.miritia.leaderboard.images.ShareBackground2;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.core.Hashtable;
import bririvia.display.GridLayout;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.encode.Base64Encoder;
import bririvia.encode.UrlEncoder;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.IntArray;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.net.Browser;
import bririvia.net.BrowserWindowFeatures;
import bririvia.net.HttpEvent;
import bririvia.net.HttpRequest;
import bririvia.util.Dictionary;

public class Share extends Sprite
{
 /**
  * Owner panel that supplies the button sound, share and upload URLs, player and result data, the
  * custom picture and its uploaded URL, and hideShare.
  */
 private Leaderboard leaderboard;
 /**
  * The three button fields are set by _showStateContentByIndex. When they are already non-null
  * they are reused rather than recreated, so listeners added in initialize stay on the same
  * objects after a state change.
  */
 private Sprite closeButton;
 private Sprite facebookButton;
 private Sprite twitterButton;
 /**
  * Loading overlay that exists only while a picture upload is pending; both the completion handler
  * and the failure handler delete it.
  */
 private Message message;
 public Share(Leaderboard leaderboard) throws Exception
 {
  super();
  this.leaderboard=leaderboard;
 }
 /**
  * Shows only the enabled share buttons and centres them on the midpoint of the two laid-out
  * positions, keeping the laid-out gap between neighbours. A disabled button is hidden and gets no
  * listener, while the close button gets its listener in every case. The buttons must already
  * exist from _showStateContentByIndex, since their y values are read here.
  */
 public void initialize(boolean facebookEnabled,boolean twitterEnabled) throws Exception
 {
  double y=0;
  double spacing=0;
  Object sprite=null;
  int i=0;
  // In the first layout the buttons sit at 175 and 245, so y is 210 and spacing is 70; in the
  // second layout they sit at 275 and 345, giving 310 and 70.
  y=(facebookButton._get_y()+twitterButton._get_y())/2;
  spacing=twitterButton._get_y()-facebookButton._get_y();
  Array activeButtons=new Array();
  if(facebookEnabled)
  {
   activeButtons.push(facebookButton);
   EventListenerInfo.addEventListener(facebookButton,new bririvia.core.Class(MouseEvent.class),3,_function_facebookButtonClicked);
  }
  else
  {
   facebookButton._set_visible(false);
  }
  if(twitterEnabled)
  {
   activeButtons.push(twitterButton);
   EventListenerInfo.addEventListener(twitterButton,new bririvia.core.Class(MouseEvent.class),3,_function_twitterButtonClicked);
  }
  else
  {
   twitterButton._set_visible(false);
  }
  // spread the visible buttons evenly around the middle of the two original positions
  for(i=0;i<activeButtons._get_length();i++)
  {
   // With both buttons enabled the positions come out as 210-35+0 = 175 and 210-35+70 = 245, which
   // is unchanged. With one button enabled, (1-1)*70/2 is 0, so that button moves to the midpoint
   // 210.
   sprite=activeButtons._get(i);
   ((Sprite)(sprite))._set_y((y-((activeButtons._get_length()-1)*spacing)/2)+(i*spacing));
  }
  EventListenerInfo.addEventListener(closeButton,new bririvia.core.Class(MouseEvent.class),3,_function_closeButtonClicked);
 }
 /**
  * Each _function_ field wraps a method as a Function so that it can be registered as an event
  * listener or called by the framework; the wrapper casts the untyped arguments back to the
  * method's parameter types.
  */
 public Function _function_initialize=new Function(this)
 {
  public Object call(Object... arguments) throws Exception
  {
   initialize((Boolean)(arguments[0]),(Boolean)(arguments[1]));
   return null;
  }
 };
 /**
  * Uploads the custom picture only while it has no URL yet. Once uploadSharePicturePNGComplete
  * stores the returned URL, later presses go straight to the share window; without any picture
  * data, no upload is attempted.
  */
 private void facebookButtonClicked(MouseEvent event) throws Exception
 {
  leaderboard.soundButton.play();
  if((leaderboard.customSharePictureBitmapData)!=null&&(leaderboard.customSharePictureURL)==null)
  {
   uploadSharePicturePNG();
  }
  else
  {
   openShareWindow(leaderboard.shareFacebookURL);
  }
 }
 public Function _function_facebookButtonClicked=new Function(this)
 {
  public Object call(Object... arguments) throws Exception
  {
   facebookButtonClicked((MouseEvent)(arguments[0]));
   return null;
  }
 };
 /**
  * Twitter sharing has no picture step and posts directly to the Twitter share URL.
  */
 private void twitterButtonClicked(MouseEvent event) throws Exception
 {
  leaderboard.soundButton.play();
  openShareWindow(leaderboard.shareTwitterURL);
 }
 public Function _function_twitterButtonClicked=new Function(this)
 {
  public Object call(Object... arguments) throws Exception
  {
   twitterButtonClicked((MouseEvent)(arguments[0]));
   return null;
  }
 };
 private void closeButtonClicked(MouseEvent event) throws Exception
 {
  leaderboard.hideShare();
 }
 public Function _function_closeButtonClicked=new Function(this)
 {
  public Object call(Object... arguments) throws Exception
  {
   closeButtonClicked((MouseEvent)(arguments[0]));
   return null;
  }
 };
 /**
  * Base64-encodes the PNG bytes of the custom picture into a picturePNG POST field and sends the
  * field to savePictureURL. HttpEvent types 1, 2 and 3 all go to the failure handler and type 4
  * goes to the completion handler, so the Message added here is removed whichever of these four
  * events fires.
  */
 private void uploadSharePicturePNG() throws Exception
 {
  Hashtable postData=null;
  HttpRequest request=null;
  // The overlay is created and added before the request is sent; the handlers delete it through
  // this field.
  message=new Message();
  message.showLoading();
  addChild(message);
  postData=new Hashtable();
  postData._set("picturePNG",Base64Encoder.encode(leaderboard.customSharePictureBitmapData.getPNGBytes()));
  request=new HttpRequest();
  request.setPost(leaderboard.savePictureURL,postData,true);
  EventListenerInfo.addEventListener(request,new bririvia.core.Class(HttpEvent.class),1,_function_uploadSharePicturePNGFailed);
  EventListenerInfo.addEventListener(request,new bririvia.core.Class(HttpEvent.class),2,_function_uploadSharePicturePNGFailed);
  EventListenerInfo.addEventListener(request,new bririvia.core.Class(HttpEvent.class),3,_function_uploadSharePicturePNGFailed);
  EventListenerInfo.addEventListener(request,new bririvia.core.Class(HttpEvent.class),4,_function_uploadSharePicturePNGComplete);
  request.send();
 }
 public Function _function_uploadSharePicturePNG=new Function(this)
 {
  public Object call(Object... arguments) throws Exception
  {
   uploadSharePicturePNG();
   return null;
  }
 };
 /**
  * Zero-argument form, used from inside the class when a reply arrives without success=true.
  */
 private void uploadSharePicturePNGFailed() throws Exception
 {
  uploadSharePicturePNGFailed(null);
 }
 /**
  * A failed upload still opens the Facebook share window. customSharePictureURL stays null, so the
  * next Facebook press retries the upload.
  */
 private void uploadSharePicturePNGFailed(HttpEvent event) throws Exception
 {
  ObjectHelper.deleteObject(message);
  openShareWindow(leaderboard.shareFacebookURL);
 }
 public Function _function_uploadSharePicturePNGFailed=new Function(this)
 {
  public Object call(Object... arguments) throws Exception
  {
   // Dispatches on argument count so one wrapper serves both the event listener, which passes one
   // HttpEvent, and a call with no arguments.
   switch(arguments.length)
   {
    case 0:
    {
     uploadSharePicturePNGFailed();
     break;
    }
    case 1:
    {
     uploadSharePicturePNGFailed((HttpEvent)(arguments[0]));
     break;
    }
   }
   return null;
  }
 };
 private void uploadSharePicturePNGComplete(HttpEvent event) throws Exception
 {
  Hashtable parameters=null;
  // The reply body is parsed as URL-encoded parameters, and two keys are read from it: success and
  // pictureURL.
  parameters=UrlEncoder.decodeParameters(event._get_response().getContentAsString());
  // Any success value other than the exact string true is handled like a network failure. The
  // Message is then deleted, and the window opens without a stored URL.
  if(bririvia.language.String.notEquals(((String)(parameters._get("success"))),"true"))
  {
   uploadSharePicturePNGFailed();
   return;
  }
  // Stored on the leaderboard, so the null check in facebookButtonClicked skips the upload on
  // later presses.
  leaderboard.customSharePictureURL=((String)(parameters._get("pictureURL")));
  ObjectHelper.deleteObject(message);
  openShareWindow(leaderboard.shareFacebookURL);
 }
 public Function _function_uploadSharePicturePNGComplete=new Function(this)
 {
  public Object call(Object... arguments) throws Exception
  {
   uploadSharePicturePNGComplete((HttpEvent)(arguments[0]));
   return null;
  }
 };
 /**
  * Collects the results marked showInResults, packs them with the site, game and player fields
  * into a POST body, and submits the body to the given share URL inside a 400 by 400 popup.
  */
 private void openShareWindow(String url) throws Exception
 {
  Array shownResultNames=null;
  Array shownResultValues=null;
  int i=0;
  Hashtable data=null;
  HttpRequest request=null;
  BrowserWindowFeatures features=null;
  shownResultNames=new Array();
  shownResultValues=new Array();
  // Results are read by their original index but numbered by shown position. With three result
  // infos where the second is hidden, resultName0 and resultValue0 come from entry 0, and
  // resultName1 comes from entry 2 with its value formatted from results[2].
  for(i=0;i<leaderboard.resultInfos._get_length();i++)
  {
   if(leaderboard.resultInfos._get(i).showInResults)
   {
    shownResultNames.push(leaderboard.resultInfos._get(i).name);
    shownResultValues.push(leaderboard.resultInfos._get(i).showResultValue(IntArray.get(leaderboard.results,i)));
   }
  }
  data=new Hashtable();
  data._set("siteID",leaderboard.siteID);
  data._set("gameID",leaderboard.gameID);
  data._set("shareURL",getShareURL(leaderboard.shareURL));
  data._set("gameName",leaderboard.gameName);
  data._set("language",leaderboard.language);
  data._set("playerUsername",leaderboard.playerUsername);
  data._set("playerName",leaderboard.playerName);
  data._set("playerFacebookUserID",leaderboard.playerFacebookUserID);
  data._set("playerTwitterUserID",leaderboard.playerTwitterUserID);
  data._set("playerGoogleUserID",leaderboard.playerGoogleUserID);
  // Keys run resultName0, resultName1 and so on with no gaps, one pair for each shown result, so a
  // receiver can read them until a number is missing.
  for(i=0;i<shownResultNames._get_length();i++)
  {
   data._set("resultName"+i,shownResultNames._get(i));
   data._set("resultValue"+i,shownResultValues._get(i));
  }
  // The star count is sent as a decimal string, like every other field in the body.
  data._set("stars",Integer.toString(leaderboard.stars.getValue()));
  // customShareText is added only when it is set; otherwise the key is absent from the body.
  if((leaderboard.customShareText)!=null)
  {
   data._set("customShareText",leaderboard.customShareText);
  }
  request=new HttpRequest();
  request.setPost(url,data,true);
  features=new BrowserWindowFeatures();
  features.width=400;
  features.height=400;
  // The blank window is opened first under the name ShareWindow, and openHttpRequest then targets
  // that same name. The two names must stay identical for the POST to load in the 400 by 400
  // popup.
  Browser.openWindow("about:blank","ShareWindow",features);
  Browser.openHttpRequest(request,"ShareWindow");
 }
 public Function _function_openShareWindow=new Function(this)
 {
  public Object call(Object... arguments) throws Exception
  {
   openShareWindow((String)(arguments[0]));
   return null;
  }
 };
 /**
  * Picks the URL to share in order of preference: the configured shareURL if it is non-empty, then
  * the page URL if it can be read and is non-empty, and otherwise an empty string. An exception
  * from Browser.getPageURL is swallowed, so this method itself never reports a missing page URL.
  */
 private String getShareURL(String shareURL) throws Exception
 {
  String pageURL=null;
  if(shareURL!=null&&bririvia.language.String.notEquals(shareURL,""))
  {
   return shareURL;
  }
  try
  {
   pageURL=Browser.getPageURL();
  }
  catch(Exception exception)
  {
   // page URL not available, fall back to an empty URL
  }
  if(pageURL!=null&&!bririvia.language.String.equals(pageURL,""))
  {
   return pageURL;
  }
  return "";
 }
 public Function _function_getShareURL=new Function(this)
 {
  public Object call(Object... arguments) throws Exception
  {
   return getShareURL((String)(arguments[0]));
  }
 };
 /**
  * Declares two layouts whose entries differ only by swapped 600 and 400 values. The content below
  * is centred at x 300 in state 0 and at x 200 in state 1, which is half of each entry's first
  * value.
  */
 protected void _initializeStateInfos()
 {
  _stateInfos=new StateInfo[2];
  {
   _stateInfos[0]=(new StateInfo(0,null,-1,600,400,null));
   _stateInfos[1]=(new StateInfo(0,null,-1,400,600,null));
   _totalStates=1;
  }
 }
 /**
  * Rebuilds the children for the given state in a fixed order: background, second background,
  * close button, title, Facebook button and Twitter button. Images and the title are created anew
  * on each call, while the three buttons are reused when they already exist. initialize depends on
  * the button positions set here.
  */
 protected void _showStateContentByIndex(int __stateindex) throws Exception
 {
  HashMap _reusabledisplayobjects=new HashMap();
  int currentchildindex=0;
  switch(__stateindex)
  {
   case 0:
   {
    ImageAttributes backgroundAttributes=new ImageAttributes();
    backgroundAttributes.nxSprite=this;
    backgroundAttributes.setScreenAdjust(51);
    addChildAt(new ShareBackground(),currentchildindex++);
    ImageAttributes background2Attributes=new ImageAttributes();
    background2Attributes.nxSprite=this;
    background2Attributes.setX(300.0);
    background2Attributes.setY(210.0);
    addChildAt(new ShareBackground2(),currentchildindex++);
    GridLayout layout=new GridLayout();
    layout._set_positionsAreBeforeScreenAdjust(true);
    layout._set_x(30.0);
    layout._set_y(30.0);
    layout._set_width(540.0);
    layout._set_itemXs(NumArray._newArray(new double[]{540.0}));
    layout._set_rightToLeftDictionaryLanguage("a");
    SpriteAttributes closeButtonAttributes=new SpriteAttributes();
    closeButtonAttributes.nxName="closeButton";
    closeButtonAttributes.nxSprite=this;
    closeButtonAttributes.setX(570.0);
    closeButtonAttributes.setY(30.0);
    closeButtonAttributes.setScreenAdjust(6);
    closeButtonAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
    closeButtonAttributes.setIsButton(true);
    CloseButton closeButtonSprite;
    // Reuses the existing close button and resets its variables instead of replacing it, so the
    // listener attached in initialize survives the change of layout.
    if((closeButton)==null)
    {
     closeButtonSprite=new CloseButton();
     _reusabledisplayobjects.put("closeButton",closeButtonSprite);
     addChildAt(closeButtonSprite,currentchildindex++);
    }
    else
    {
     closeButtonSprite=(CloseButton)(closeButton);
     closeButtonSprite._reinitializeVariables(true);
     _reusabledisplayobjects.put("closeButton",closeButton);
     addChildAt(closeButton,currentchildindex++);
    }
    closeButton=closeButtonSprite;
    layout.addItem(closeButtonSprite);
    TextAttributes titleAttributes=new TextAttributes();
    titleAttributes.nxSprite=this;
    titleAttributes.setX(300.0);
    titleAttributes.setY(50.0);
    Array outlineEffects=new Array();
    outlineEffects.push(new OutlineEffect(1275068416,0.0,90.0,2.0,false));
    titleAttributes.outlineEffects=outlineEffects;
    titleAttributes.setAlign(3);
    titleAttributes.setValign(6);
    titleAttributes.rightToLeftDictionaryLanguage="a";
    TextFormat format=new TextFormat();
    format.font=new NGCasualBlack(false,false);
    format.size=32.0;
    format.color=-1;
    format.align=3;
    format.letterSpacing=0.0;
    format.lineSpacing=2.0;
    // The title is the localized dictionary entry leaderboardShare, drawn at 32 points with the
    // same format in both states.
    titleAttributes.append(Dictionary.getEntry("leaderboardShare"),format);
    addChildAt(new Text(),currentchildindex++);
    SpriteAttributes facebookButtonAttributes=new SpriteAttributes();
    facebookButtonAttributes.nxName="facebookButton";
    facebookButtonAttributes.nxSprite=this;
    facebookButtonAttributes.setX(300.0);
    facebookButtonAttributes.setY(175.0);
    facebookButtonAttributes.setIsButton(true);
    FacebookButton facebookButtonSprite;
    // Same reuse rule as the close button; only the position, (300,175) here and (200,275) in
    // state 1, differs between states.
    if((facebookButton)==null)
    {
     facebookButtonSprite=new FacebookButton();
     _reusabledisplayobjects.put("facebookButton",facebookButtonSprite);
     addChildAt(facebookButtonSprite,currentchildindex++);
    }
    else
    {
     facebookButtonSprite=(FacebookButton)(facebookButton);
     facebookButtonSprite._reinitializeVariables(true);
     _reusabledisplayobjects.put("facebookButton",facebookButton);
     addChildAt(facebookButton,currentchildindex++);
    }
    facebookButton=facebookButtonSprite;
    SpriteAttributes twitterButtonAttributes=new SpriteAttributes();
    twitterButtonAttributes.nxName="twitterButton";
    twitterButtonAttributes.nxSprite=this;
    twitterButtonAttributes.setX(300.0);
    twitterButtonAttributes.setY(245.0);
    twitterButtonAttributes.setIsButton(true);
    TwitterButton twitterButtonSprite;
    if((twitterButton)==null)
    {
     twitterButtonSprite=new TwitterButton();
     _reusabledisplayobjects.put("twitterButton",twitterButtonSprite);
     addChildAt(twitterButtonSprite,currentchildindex++);
    }
    else
    {
     twitterButtonSprite=(TwitterButton)(twitterButton);
     twitterButtonSprite._reinitializeVariables(true);
     _reusabledisplayobjects.put("twitterButton",twitterButton);
     addChildAt(twitterButton,currentchildindex++);
    }
    twitterButton=twitterButtonSprite;
    break;
   }
   // Portrait counterpart of state 0: the background is scaled by 0.67 horizontally and 1.5
   // vertically, the layout width drops from 540 to 340, and the content is centred on x 200.
   case 1:
   {
    ImageAttributes backgroundAttributes=new ImageAttributes();
    backgroundAttributes.nxSprite=this;
    backgroundAttributes.setScaleX(0.67);
    backgroundAttributes.setScaleY(1.5);
    backgroundAttributes.setScreenAdjust(51);
    addChildAt(new ShareBackground(),currentchildindex++);
    ImageAttributes background2Attributes=new ImageAttributes();
    background2Attributes.nxSprite=this;
    background2Attributes.setX(200.0);
    background2Attributes.setY(310.0);
    addChildAt(new ShareBackground2(),currentchildindex++);
    GridLayout layout=new GridLayout();
    layout._set_positionsAreBeforeScreenAdjust(true);
    layout._set_x(30.0);
    layout._set_y(30.0);
    layout._set_width(340.0);
    layout._set_itemXs(NumArray._newArray(new double[]{340.0}));
    layout._set_rightToLeftDictionaryLanguage("a");
    SpriteAttributes closeButtonAttributes=new SpriteAttributes();
    closeButtonAttributes.nxName="closeButton";
    closeButtonAttributes.nxSprite=this;
    closeButtonAttributes.setX(570.0);
    closeButtonAttributes.setY(30.0);
    closeButtonAttributes.setScreenAdjust(6);
    closeButtonAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
    closeButtonAttributes.setIsButton(true);
    CloseButton closeButtonSprite;
    if((closeButton)==null)
    {
     closeButtonSprite=new CloseButton();
     _reusabledisplayobjects.put("closeButton",closeButtonSprite);
     addChildAt(closeButtonSprite,currentchildindex++);
    }
    else
    {
     closeButtonSprite=(CloseButton)(closeButton);
     closeButtonSprite._reinitializeVariables(true);
     _reusabledisplayobjects.put("closeButton",closeButton);
     addChildAt(closeButton,currentchildindex++);
    }
    closeButton=closeButtonSprite;
    layout.addItem(closeButtonSprite);
    TextAttributes titleAttributes=new TextAttributes();
    titleAttributes.nxSprite=this;
    titleAttributes.setX(200.0);
    titleAttributes.setY(150.0);
    Array outlineEffects=new Array();
    outlineEffects.push(new OutlineEffect(1275068416,0.0,90.0,2.0,false));
    titleAttributes.outlineEffects=outlineEffects;
    titleAttributes.setAlign(3);
    titleAttributes.setValign(6);
    titleAttributes.rightToLeftDictionaryLanguage="a";
    TextFormat format=new TextFormat();
    format.font=new NGCasualBlack(false,false);
    format.size=32.0;
    format.color=-1;
    format.align=3;
    format.letterSpacing=0.0;
    format.lineSpacing=2.0;
    titleAttributes.append(Dictionary.getEntry("leaderboardShare"),format);
    addChildAt(new Text(),currentchildindex++);
    SpriteAttributes facebookButtonAttributes=new SpriteAttributes();
    facebookButtonAttributes.nxName="facebookButton";
    facebookButtonAttributes.nxSprite=this;
    facebookButtonAttributes.setX(200.0);
    facebookButtonAttributes.setY(275.0);
    facebookButtonAttributes.setIsButton(true);
    FacebookButton facebookButtonSprite;
    if((facebookButton)==null)
    {
     facebookButtonSprite=new FacebookButton();
     _reusabledisplayobjects.put("facebookButton",facebookButtonSprite);
     addChildAt(facebookButtonSprite,currentchildindex++);
    }
    else
    {
     facebookButtonSprite=(FacebookButton)(facebookButton);
     facebookButtonSprite._reinitializeVariables(true);
     _reusabledisplayobjects.put("facebookButton",facebookButton);
     addChildAt(facebookButton,currentchildindex++);
    }
    facebookButton=facebookButtonSprite;
    SpriteAttributes twitterButtonAttributes=new SpriteAttributes();
    twitterButtonAttributes.nxName="twitterButton";
    twitterButtonAttributes.nxSprite=this;
    twitterButtonAttributes.setX(200.0);
    twitterButtonAttributes.setY(345.0);
    twitterButtonAttributes.setIsButton(true);
    TwitterButton twitterButtonSprite;
    if((twitterButton)==null)
    {
     twitterButtonSprite=new TwitterButton();
     _reusabledisplayobjects.put("twitterButton",twitterButtonSprite);
     addChildAt(twitterButtonSprite,currentchildindex++);
    }
    else
    {
     twitterButtonSprite=(TwitterButton)(twitterButton);
     twitterButtonSprite._reinitializeVariables(true);
     _reusabledisplayobjects.put("twitterButton",twitterButton);
     addChildAt(twitterButton,currentchildindex++);
    }
    twitterButton=twitterButtonSprite;
    break;
   }
  }
  // remove the children left over from the previous state
  while(_get_noOfChildren()>currentchildindex)
  {
   // Deletes from the last child backwards, so the children kept at indices 0 to
   // currentchildindex-1 never shift while the extras are removed.
   ObjectHelper.deleteObject(getChildAt(_get_noOfChildren()-1));
  }
  // Publishes the name-to-sprite map of the three buttons placed in this pass.
  _nxDisplayObjects=(_reusabledisplayobjects);
 }
}
