/*
 * Wires three button sprites, start, leaderboard and more games, to private handlers. Each button
 * field has two Function wrappers that forward to a handler, and the constructor registers both on
 * the button for event codes 14 and 3 when that field is non-null. The "Overed" handlers only play
 * Main.main.buttonSoundOver. The "Clicked" handlers play buttonSoundClick and then fire a
 * CommonEvent on this Title with code 1, 2 or 3, so a single listener on the Title can tell which
 * button was pressed.
 */
package com.miritia.spgames.common;

import bririvia.controls.MouseEvent;
import bririvia.display.Sprite;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;

public class Title extends Sprite
{
   /**
    * Read once by the constructor, which registers listeners on it only if it is non-null at that
    * point; the same holds for the other two button fields.
    */
   public Sprite startButton;
   public Sprite leaderboardButton;
   public Sprite moreGamesButton;
   /**
    * Field initializers run before the constructor body, so every wrapper exists by the time it is
    * registered; each one casts its first argument to MouseEvent and returns null.
    */
   public Function _function_startButtonOvered = new Function(this)
   {
      public Object call(Object... args) throws Exception
      {
         startButtonOvered((MouseEvent) args[0]);
         return null;
      }
   };
   public Function _function_startButtonClicked = new Function(this)
   {
      public Object call(Object... args) throws Exception
      {
         startButtonClicked((MouseEvent) args[0]);
         return null;
      }
   };
   public Function _function_leaderboardButtonOvered = new Function(this)
   {
      public Object call(Object... args) throws Exception
      {
         leaderboardButtonOvered((MouseEvent) args[0]);
         return null;
      }
   };
   public Function _function_leaderboardButtonClicked = new Function(this)
   {
      public Object call(Object... args) throws Exception
      {
         leaderboardButtonClicked((MouseEvent) args[0]);
         return null;
      }
   };
   public Function _function_moreGamesButtonOvered = new Function(this)
   {
      public Object call(Object... args) throws Exception
      {
         moreGamesButtonOvered((MouseEvent) args[0]);
         return null;
      }
   };
   public Function _function_moreGamesButtonClicked = new Function(this)
   {
      public Object call(Object... args) throws Exception
      {
         moreGamesButtonClicked((MouseEvent) args[0]);
         return null;
      }
   };
   
   /**
    * Each button is wired independently, so a null field skips only that button's two listeners.
    */
   public Title() throws Exception
   {
      if(startButton != null)
      {
         EventListenerInfo.addEventListener(startButton, new bririvia.core.Class(MouseEvent.class), 14, _function_startButtonOvered);
         EventListenerInfo.addEventListener(startButton, new bririvia.core.Class(MouseEvent.class), 3, _function_startButtonClicked);
      }
      if(leaderboardButton != null)
      {
         EventListenerInfo.addEventListener(leaderboardButton, new bririvia.core.Class(MouseEvent.class), 14, _function_leaderboardButtonOvered);
         EventListenerInfo.addEventListener(leaderboardButton, new bririvia.core.Class(MouseEvent.class), 3, _function_leaderboardButtonClicked);
      }
      if(moreGamesButton != null)
      {
         EventListenerInfo.addEventListener(moreGamesButton, new bririvia.core.Class(MouseEvent.class), 14, _function_moreGamesButtonOvered);
         EventListenerInfo.addEventListener(moreGamesButton, new bririvia.core.Class(MouseEvent.class), 3, _function_moreGamesButtonClicked);
         // Hidden right after its listeners are added, so the button keeps both listeners while
         // not visible.
         moreGamesButton._set_visible(false);
      }
   }
   
   private void startButtonOvered(MouseEvent event) throws Exception
   {
      // Nothing happens when Main.main.buttonSoundOver is null, since playing the sound is this
      // handler's only action.
      if(Main.main.buttonSoundOver != null)
         Main.main.buttonSoundOver.play();
   }
   
   private void startButtonClicked(MouseEvent event) throws Exception
   {
      // The sound is started before the event is fired, so any listener reacting to the event runs
      // after play() has been called.
      if(Main.main.buttonSoundClick != null)
         Main.main.buttonSoundClick.play();
      // Code 1 stands for the start button here; the leaderboard and more-games handlers fire 2
      // and 3, and no other code is sent by this class.
      EventListenerInfo.fireEvent(this, new CommonEvent(1));
   }
   
   private void leaderboardButtonOvered(MouseEvent event) throws Exception
   {
      if(Main.main.buttonSoundOver != null)
         Main.main.buttonSoundOver.play();
   }
   
   private void leaderboardButtonClicked(MouseEvent event) throws Exception
   {
      if(Main.main.buttonSoundClick != null)
         Main.main.buttonSoundClick.play();
      // Code 2 lets a listener on the Title tell the leaderboard click apart from the start click,
      // which fires 1.
      EventListenerInfo.fireEvent(this, new CommonEvent(2));
   }
   
   private void moreGamesButtonOvered(MouseEvent event) throws Exception
   {
      if(Main.main.buttonSoundOver != null)
         Main.main.buttonSoundOver.play();
   }
   
   private void moreGamesButtonClicked(MouseEvent event) throws Exception
   {
      if(Main.main.buttonSoundClick != null)
         Main.main.buttonSoundClick.play();
      // Code 3 is fired by the more-games button, the only button the constructor hides.
      EventListenerInfo.fireEvent(this, new CommonEvent(3));
   }
}
