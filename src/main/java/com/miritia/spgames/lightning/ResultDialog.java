/*
 * Builds and drives a result panel with an empty hide state and three result states (failure,
 * success and successBad), each of the three laid out once for a 600 by 400 size and once for a
 * 400 by 600 size. The show methods pick a state by name, and the success ones also put the time
 * into the text and pass a lightning value to the background; all three leave both buttons hidden.
 * showPlayAgain then reveals the buttons and sends their clicks to the parent as CommonEvents.
 * _initializeStateInfos lists the layouts, and _showStateContentByIndex builds the children of one
 * layout, reusing objects already held in the public fields. The _function_ fields wrap the
 * methods as Function objects so they can be called by reference, as the click listeners are.
 */
package com.miritia.spgames.lightning;

import com.miritia.spgames.common.CommonEvent;
import com.miritia.spgames.lightning.fonts.NGRound3;
import com.miritia.spgames.lightning.images.ResultDialogBackgroundFailure;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.display.ImageAttributes;
import bririvia.display.ShadowFilter;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class ResultDialog extends Sprite {
    /**
     * Only the success and successBad layouts (cases 3 to 6) assign this field; the hide and
     * failure layouts set it to null. It is therefore non-null only after one of those four
     * layouts has been built, and the failure message is a separate unnamed Text that is never
     * stored here.
     */
    public Text resultText;
    /**
     * Every non-hide layout reuses the object held here, reinitializing it rather than creating a
     * new one, so the same Background can stay in place across failure, success and successBad.
     * The hide layout sets it to null, and the next layout then creates a fresh one.
     */
    public Background background;
    /**
     * Together with homeButton, this field is non-null in every layout except hide. The show
     * methods call _set_visible on both buttons, so they depend on a non-hide layout having been
     * built, and showPlayAgain attaches its listeners to whatever objects these fields hold at
     * that moment.
     */
    public PlayAgainButton playAgainButton;
    public HomeButton homeButton;

    /**
     * Creates no children itself. The panel's content is added and removed in
     * _showStateContentByIndex, which fills the public fields per layout, so the fields stay null
     * until a layout has been built.
     */
    public ResultDialog () throws Exception {
        super();
    }

    /**
     * Selects the failure state and hides both buttons. resultText is not touched, because the
     * failure layouts never assign it, and their message is the fixed "failureText" dictionary
     * entry with no time placeholder.
     */
    public void showFailure () throws Exception {
        _set_stateName ("failure");

        playAgainButton._set_visible (false);
        homeButton._set_visible (false);
    }

    /**
     * timeInMs is the time shown in the result text. It also scales the lightning drawn by the
     * background: a smaller time never gives a smaller value than a larger one.
     */
    public void showSuccess (int timeInMs) throws Exception {
        // The state is set before resultText is used, because only the success and successBad
        // layouts assign resultText; in the hide or failure layout it is null and the replaceText
        // call would throw a NullPointerException.
        _set_stateName ("success");
        // The placeholder "#[TIME]" in the "successText" entry is replaced with timeInMs written
        // in decimal, built here by string concatenation. For example, 1234 becomes "1234" and a
        // negative value keeps its minus sign.
        resultText.replaceText ("#[TIME]", timeInMs + "");
        // The leading 1. makes the subtraction floating point. The value is one minus timeInMs over
        // Config.LIGHTNING_DURATION, so timeInMs equal to that duration gives 0.
        background.showLightning (1. - timeInMs / Config.LIGHTNING_DURATION);

        // All three result methods end with both buttons hidden, so the player cannot leave the
        // panel until showPlayAgain reveals them and registers the click listeners.
        playAgainButton._set_visible (false);
        homeButton._set_visible (false);
    }

    /**
     * Follows the same steps as showSuccess, but selects the successBad state, whose text comes
     * from the "successBadText" dictionary entry. The time replaces "#[TIME]" in that text, and
     * the lightning value is computed with the same formula.
     */
    public void showSuccessBad (int timeInMs) throws Exception {
        _set_stateName ("successBad");
        resultText.replaceText ("#[TIME]", timeInMs + "");
        // Uses the same value as showSuccess: with a nonzero Config.LIGHTNING_DURATION, a timeInMs
        // of 0 passes 1.0.
        background.showLightning (1. - timeInMs / Config.LIGHTNING_DURATION);

        playAgainButton._set_visible (false);
        homeButton._set_visible (false);
    }

    /**
     * Reveals both buttons and registers a click listener on each of them, using the Function
     * wrappers declared at the end of the class. A listener is registered every time this method
     * runs. The buttons must be non-null, so this is only usable while a failure, success or
     * successBad layout is built.
     */
    public void showPlayAgain () throws Exception {
        playAgainButton._set_visible (true);
        homeButton._set_visible (true);

        // The listener receives the button, the MouseEvent class wrapped in a bririvia.core.Class,
        // the value 3 and a Function wrapper. That wrapper casts its first argument to MouseEvent,
        // so an event of another type would throw a ClassCastException when the wrapper is called.
        EventListenerInfo.addEventListener (this.playAgainButton, new bririvia.core.Class (MouseEvent.class), 3, _function_playAgainButtonClicked);
        EventListenerInfo.addEventListener (this.homeButton, new bririvia.core.Class (MouseEvent.class), 3, _function_homeButtonClicked);
    }

    /**
     * Ignores the mouse event and leaves the reaction to the parent by firing a CommonEvent with
     * code 9 on it. The home button sends 10, so the parent can tell the two clicks apart by that
     * number.
     */
    private void playAgainButtonClicked (MouseEvent e) throws Exception {
        EventListenerInfo.fireEvent (this._get_parent(), new CommonEvent (9));
    }

    /**
     * Mirrors playAgainButtonClicked, but fires a CommonEvent with code 10 on the parent.
     */
    private void homeButtonClicked (MouseEvent e) throws Exception {
        EventListenerInfo.fireEvent (this._get_parent(), new CommonEvent (10));
    }


    /**
     * Fills the layout table that _showStateContentByIndex follows: each entry's position in the
     * array is the case number that builds it, so the order here and the switch cases must stay
     * matched. The first argument is the state number, shared by the two sizes of one state, and
     * the second argument is the name passed to _set_stateName.
     */
    @Override
    protected void _initializeStateInfos () {
        _stateInfos = new bririvia.display.StateInfo [7];

        // The hide state has one entry with -1 for both sizes, since it has no content to lay out;
        // each of the other three states has one entry at 600 by 400 and one at 400 by 600.
        _stateInfos [0] = new bririvia.display.StateInfo (0, "hide", -1, -1, -1, null);

        _stateInfos [1] = new bririvia.display.StateInfo (1, "failure", -1, 600, 400, null);
        _stateInfos [2] = new bririvia.display.StateInfo (1, "failure", -1, 400, 600, null);

        _stateInfos [3] = new bririvia.display.StateInfo (2, "success", -1, 600, 400, null);
        _stateInfos [4] = new bririvia.display.StateInfo (2, "success", -1, 400, 600, null);

        _stateInfos [5] = new bririvia.display.StateInfo (3, "successBad", -1, 600, 400, null);
        _stateInfos [6] = new bririvia.display.StateInfo (3, "successBad", -1, 400, 600, null);

        // Counts the distinct states, numbered 0 to 3, not the seven table entries: failure,
        // success and successBad each take two entries, one for each size.
        _totalStates = 4;

    }

    /**
     * Builds the children of the layout at index, placing each one at the next child position i.
     * Named children are reused from the public fields when those fields are non-null, and
     * otherwise created. Anything left at position i or higher after the inserts is then deleted.
     * Last, the map of named children replaces _nxDisplayObjects. For example, a success layout
     * inserts six children, so i ends at 6.
     */
    @Override
    protected void _showStateContentByIndex (int index) throws Exception {
        // A fresh map for each call, filled only with the named children of this layout
        // (background, resultText, playAgainButton, homeButton). Because it replaces
        // _nxDisplayObjects at the end, names from the previous layout drop out: after a failure
        // build the map has no resultText entry.
        HashMap nxDisplayObjects = new HashMap ();
        // The next child position. Every addChildAt uses it and then increments it, so the
        // children end up in the order the code adds them: background image, Photo, background,
        // text, play again button, home button.
        int i = 0;

        switch (index) {
            // Adds nothing and clears every field, so i stays 0 and the loop after the switch
            // deletes every child. The next layout then finds null fields and creates new objects
            // instead of reinitializing old ones.
            case 0: { //state "hide"
                resultText = null;
                background = null;
                playAgainButton = null;
                homeButton = null;
            }
            break;
            // The failure layout clears resultText first and adds its message as an unnamed new
            // Text, never stored in a field or in the map, so resultText stays null in this state.
            // Every other child follows the same setup as the success layouts of the same size.
            case 1: { //state "failure" at 600 x 400
                resultText = null;
                // This attributes object is linked to the panel through nxSprite before the
                // matching image is added. All six non-hide layouts add the same image class with
                // screen adjust 51, and the 400 by 600 layouts also scale it by 1.5.
                ImageAttributes imageAttributes = new ImageAttributes ();
                imageAttributes.nxSprite = this;
                imageAttributes.setScreenAdjust (51);
                // A new image is added on every build instead of reusing one. Any image left from
                // a previous layout is pushed to a position at or beyond i and is then deleted by
                // the loop after the switch.
                this.addChildAt (new ResultDialogBackgroundFailure (), i++);

                SpriteAttributes spriteAttributes_Photo = new SpriteAttributes ();
                spriteAttributes_Photo.nxSprite = this;
                spriteAttributes_Photo.setY (43.0);
                Array Photo_filters = new Array ();
                // The Photo gets the same shadow filter and y offset of 43 in all six non-hide
                // layouts. Like the image, it is created again on each build.
                Photo_filters.push (new bririvia.display.ShadowFilter (18.0, 18.0, 1.0, -11776948, 90.0, 4.0, false, false, false));
                spriteAttributes_Photo.filters = Photo_filters;
                this.addChildAt (new Photo (), i++);

                // Position 27.95, 112.3, scale of about 0.52 and rotation of about -8.35: the
                // background uses exactly these values in all six non-hide layouts, so it sits in
                // the same place whatever the state or size.
                SpriteAttributes spriteAttributes_background = new SpriteAttributes ();
                spriteAttributes_background.nxName = "background";
                spriteAttributes_background.nxSprite = this;
                spriteAttributes_background.setX (27.95);
                spriteAttributes_background.setY (112.3);
                spriteAttributes_background.setScaleX (0.5200451195380665);
                spriteAttributes_background.setScaleY (0.5200451195380665);
                spriteAttributes_background.setRotation (-8.354536937979189);
                {
                    // Shows the reuse pattern used for every named child. An existing object is
                    // reset with _reinitializeVariables(true) and added at position i; otherwise a
                    // new one is created and added there. Both branches record it in the map under
                    // its name and write it back to the field, so the field and the map always
                    // agree.
                    Background localVar = this.background;
                    if (localVar == null) {
                        localVar = new Background ();
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.background = localVar;
                }

                // Unlike the success layouts, no nxName is set here, which keeps this text out of
                // the map and out of resultText. In the 600 by 400 layouts the text box is at most
                // 160 wide and 180 high at x 480.
                TextAttributes textAttributes_resultText = new TextAttributes ();
                textAttributes_resultText.nxSprite = this;
                textAttributes_resultText.setX (480.0);
                textAttributes_resultText.setY (82.85);
                textAttributes_resultText.setMaxWidth (160.0);
                textAttributes_resultText.setMaxHeight (180.0);
                textAttributes_resultText.setAlign (3);
                textAttributes_resultText.setValign (4);
                textAttributes_resultText.setOverflow (8);
                textAttributes_resultText.rightToLeftDictionaryLanguage = "a";
                {
                    TextFormat textFormat = new TextFormat ();
                    textFormat.font = new NGRound3 (false, false);
                    textFormat.size = 26.0;
                    textFormat.color = -4229;
                    textFormat.align = 4;
                    textFormat.letterSpacing = 0.0;
                    textFormat.lineSpacing = -0.8;
                    // The message is the "failureText" dictionary entry in font size 26 with a
                    // line spacing of -0.8. It has no "#[TIME]" replacement, because nothing in
                    // this class edits the failure text.
                    textAttributes_resultText.append (Dictionary.getEntry ("failureText"), textFormat);
                }
                // A new Text is added on every failure build. The Text of an earlier success
                // layout is not re-added here, so it ends up at a position at or beyond i and is
                // deleted.
                this.addChildAt (new Text (), i++);

                // Both buttons are marked with setIsButton(true) and placed in the same column;
                // here play again is at y 302.7 and home 43.35 below it at 346.05.
                SpriteAttributes spriteAttributes_playAgainButton = new SpriteAttributes ();
                spriteAttributes_playAgainButton.nxName = "playAgainButton";
                spriteAttributes_playAgainButton.nxSprite = this;
                spriteAttributes_playAgainButton.setX (480.0);
                spriteAttributes_playAgainButton.setY (302.7);
                spriteAttributes_playAgainButton.setIsButton (true);
                {
                    // Same reuse pattern as the background, so a play again button kept from the
                    // previous layout keeps its identity after this rebuild.
                    PlayAgainButton localVar = this.playAgainButton;
                    if (localVar == null) {
                        localVar = new PlayAgainButton ();
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.playAgainButton = localVar;
                }

                SpriteAttributes spriteAttributes_homeButton = new SpriteAttributes ();
                spriteAttributes_homeButton.nxName = "homeButton";
                spriteAttributes_homeButton.nxSprite = this;
                spriteAttributes_homeButton.setX (480.0);
                spriteAttributes_homeButton.setY (346.05);
                spriteAttributes_homeButton.setIsButton (true);
                {
                    // Same reuse pattern again, for the home button.
                    HomeButton localVar = this.homeButton;
                    if (localVar == null) {
                        localVar = new HomeButton ();
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.homeButton = localVar;
                }
            }
            break;
            // Differs from the 600 by 400 failure layout only in size-dependent values: the image
            // is scaled by 1.5, the text is centred at x 200, y 350 in a box 300 wide and 120
            // high, and the buttons sit at x 200 and y 502.7 and 546.05.
            case 2: { //state "failure" at 400 x 600
                resultText = null;
                ImageAttributes imageAttributes = new ImageAttributes ();
                imageAttributes.nxSprite = this;
                imageAttributes.setScaleX (1.5);
                imageAttributes.setScaleY (1.5);
                imageAttributes.setScreenAdjust (51);
                this.addChildAt (new ResultDialogBackgroundFailure (), i++);

                SpriteAttributes spriteAttributes_Photo = new SpriteAttributes ();
                spriteAttributes_Photo.nxSprite = this;
                spriteAttributes_Photo.setY (43.0);
                Array Photo_filters = new Array ();
                Photo_filters.push (new bririvia.display.ShadowFilter (18.0, 18.0, 1.0, -11776948, 90.0, 4.0, false, false, false));
                spriteAttributes_Photo.filters = Photo_filters;
                this.addChildAt (new Photo (), i++);

                SpriteAttributes spriteAttributes_background = new SpriteAttributes ();
                spriteAttributes_background.nxName = "background";
                spriteAttributes_background.nxSprite = this;
                spriteAttributes_background.setX (27.95);
                spriteAttributes_background.setY (112.3);
                spriteAttributes_background.setScaleX (0.5200451195380665);
                spriteAttributes_background.setScaleY (0.5200451195380665);
                spriteAttributes_background.setRotation (-8.354536937979189);
                {
                    Background localVar = this.background;
                    if (localVar == null) {
                        localVar = new Background ();
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.background = localVar;
                }

                TextAttributes textAttributes_resultText = new TextAttributes ();
                textAttributes_resultText.nxSprite = this;
                textAttributes_resultText.setX (200.0);
                textAttributes_resultText.setY (350.0);
                textAttributes_resultText.setMaxWidth (300.0);
                textAttributes_resultText.setMaxHeight (120.0);
                textAttributes_resultText.setAlign (3);
                textAttributes_resultText.setValign (4);
                textAttributes_resultText.setOverflow (8);
                // Shrink width is turned on only in the three 400 by 600 layouts, where the text
                // box is wider and shorter than in the 600 by 400 ones.
                textAttributes_resultText.setShrinkWidth (true);
                textAttributes_resultText.rightToLeftDictionaryLanguage = "a";
                {
                    TextFormat textFormat = new TextFormat ();
                    textFormat.font = new NGRound3 (false, false);
                    textFormat.size = 26.0;
                    textFormat.color = -4229;
                    textFormat.align = 4;
                    textFormat.letterSpacing = 0.0;
                    textFormat.lineSpacing = -0.8;
                    textAttributes_resultText.append (Dictionary.getEntry ("failureText"), textFormat);
                }
                this.addChildAt (new Text (), i++);

                SpriteAttributes spriteAttributes_playAgainButton = new SpriteAttributes ();
                spriteAttributes_playAgainButton.nxName = "playAgainButton";
                spriteAttributes_playAgainButton.nxSprite = this;
                spriteAttributes_playAgainButton.setX (200.0);
                spriteAttributes_playAgainButton.setY (502.7);
                spriteAttributes_playAgainButton.setIsButton (true);
                {
                    PlayAgainButton localVar = this.playAgainButton;
                    if (localVar == null) {
                        localVar = new PlayAgainButton ();
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.playAgainButton = localVar;
                }

                SpriteAttributes spriteAttributes_homeButton = new SpriteAttributes ();
                spriteAttributes_homeButton.nxName = "homeButton";
                spriteAttributes_homeButton.nxSprite = this;
                spriteAttributes_homeButton.setX (200.0);
                spriteAttributes_homeButton.setY (546.05);
                spriteAttributes_homeButton.setIsButton (true);
                {
                    HomeButton localVar = this.homeButton;
                    if (localVar == null) {
                        localVar = new HomeButton ();
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.homeButton = localVar;
                }
            }
            break;
            // The 600 by 400 success layout differs from failure in three ways: the text is named
            // "resultText", it is reused and stored in the field, and it is filled from
            // "successText", whose "#[TIME]" placeholder showSuccess replaces. The buttons sit at
            // x 477.45 instead of 480.
            case 3: { //state "success" at 600 x 400
                ImageAttributes imageAttributes = new ImageAttributes ();
                imageAttributes.nxSprite = this;
                imageAttributes.setScreenAdjust (51);
                this.addChildAt (new ResultDialogBackgroundFailure (), i++);

                SpriteAttributes spriteAttributes_Photo = new SpriteAttributes ();
                spriteAttributes_Photo.nxSprite = this;
                spriteAttributes_Photo.setY (43.0);
                Array Photo_filters = new Array ();
                Photo_filters.push (new bririvia.display.ShadowFilter (18.0, 18.0, 1.0, -11776948, 90.0, 4.0, false, false, false));
                spriteAttributes_Photo.filters = Photo_filters;
                this.addChildAt (new Photo (), i++);

                SpriteAttributes spriteAttributes_background = new SpriteAttributes ();
                spriteAttributes_background.nxName = "background";
                spriteAttributes_background.nxSprite = this;
                spriteAttributes_background.setX (27.95);
                spriteAttributes_background.setY (112.3);
                spriteAttributes_background.setScaleX (0.5200451195380665);
                spriteAttributes_background.setScaleY (0.5200451195380665);
                spriteAttributes_background.setRotation (-8.354536937979189);
                {
                    Background localVar = this.background;
                    if (localVar == null) {
                        localVar = new Background ();
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.background = localVar;
                }

                TextAttributes textAttributes_resultText = new TextAttributes ();
                // The name ties this attributes object to the text that is stored in the
                // resultText field and in the map under the same key.
                textAttributes_resultText.nxName = "resultText";
                textAttributes_resultText.nxSprite = this;
                textAttributes_resultText.setX (480.0);
                textAttributes_resultText.setY (82.85);
                textAttributes_resultText.setMaxWidth (160.0);
                textAttributes_resultText.setMaxHeight (180.0);
                textAttributes_resultText.setAlign (3);
                textAttributes_resultText.setValign (4);
                textAttributes_resultText.setOverflow (8);
                textAttributes_resultText.rightToLeftDictionaryLanguage = "a";
                {
                    TextFormat textFormat = new TextFormat ();
                    textFormat.font = new NGRound3 (false, false);
                    textFormat.size = 26.0;
                    textFormat.color = -4229;
                    textFormat.align = 4;
                    textFormat.letterSpacing = 0.0;
                    textFormat.lineSpacing = -0.8;
                    textAttributes_resultText.append (Dictionary.getEntry ("successText"), textFormat);
                }
                {
                    // After this block resultText is non-null, which the replaceText call in
                    // showSuccess and showSuccessBad depends on. A reused Text is reset with
                    // _reinitializeVariables(true) before it is placed again.
                    Text localVar = this.resultText;
                    if (localVar == null) {
                        localVar = new Text ();
                        nxDisplayObjects.put ("resultText", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("resultText", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.resultText = localVar;
                }

                SpriteAttributes spriteAttributes_playAgainButton = new SpriteAttributes ();
                spriteAttributes_playAgainButton.nxName = "playAgainButton";
                spriteAttributes_playAgainButton.nxSprite = this;
                // The success and successBad layouts at 600 by 400 place both buttons at x 477.45,
                // while the failure layout at that size uses 480; the y values are the same.
                spriteAttributes_playAgainButton.setX (477.45);
                spriteAttributes_playAgainButton.setY (302.7);
                spriteAttributes_playAgainButton.setIsButton (true);
                {
                    PlayAgainButton localVar = this.playAgainButton;
                    if (localVar == null) {
                        localVar = new PlayAgainButton ();
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.playAgainButton = localVar;
                }

                SpriteAttributes spriteAttributes_homeButton = new SpriteAttributes ();
                spriteAttributes_homeButton.nxName = "homeButton";
                spriteAttributes_homeButton.nxSprite = this;
                spriteAttributes_homeButton.setX (477.45);
                spriteAttributes_homeButton.setY (346.05);
                spriteAttributes_homeButton.setIsButton (true);
                {
                    HomeButton localVar = this.homeButton;
                    if (localVar == null) {
                        localVar = new HomeButton ();
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.homeButton = localVar;
                }
            }
            break;
            // Same setup as the 600 by 400 success layout, with the 400 by 600 positions used by
            // the failure layout of that size: image scale 1.5, text at 200, 350 with shrink
            // width, and buttons at x 200.
            case 4: { //state "success" at 400 x 600
                ImageAttributes imageAttributes = new ImageAttributes ();
                imageAttributes.nxSprite = this;
                imageAttributes.setScaleX (1.5);
                imageAttributes.setScaleY (1.5);
                imageAttributes.setScreenAdjust (51);
                this.addChildAt (new ResultDialogBackgroundFailure (), i++);

                SpriteAttributes spriteAttributes_Photo = new SpriteAttributes ();
                spriteAttributes_Photo.nxSprite = this;
                spriteAttributes_Photo.setY (43.0);
                Array Photo_filters = new Array ();
                Photo_filters.push (new bririvia.display.ShadowFilter (18.0, 18.0, 1.0, -11776948, 90.0, 4.0, false, false, false));
                spriteAttributes_Photo.filters = Photo_filters;
                this.addChildAt (new Photo (), i++);

                SpriteAttributes spriteAttributes_background = new SpriteAttributes ();
                spriteAttributes_background.nxName = "background";
                spriteAttributes_background.nxSprite = this;
                spriteAttributes_background.setX (27.95);
                spriteAttributes_background.setY (112.3);
                spriteAttributes_background.setScaleX (0.5200451195380665);
                spriteAttributes_background.setScaleY (0.5200451195380665);
                spriteAttributes_background.setRotation (-8.354536937979189);
                {
                    Background localVar = this.background;
                    if (localVar == null) {
                        localVar = new Background ();
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.background = localVar;
                }

                TextAttributes textAttributes_resultText = new TextAttributes ();
                textAttributes_resultText.nxName = "resultText";
                textAttributes_resultText.nxSprite = this;
                textAttributes_resultText.setX (200.0);
                textAttributes_resultText.setY (350.0);
                textAttributes_resultText.setMaxWidth (300.0);
                textAttributes_resultText.setMaxHeight (120.0);
                textAttributes_resultText.setAlign (3);
                textAttributes_resultText.setValign (4);
                textAttributes_resultText.setOverflow (8);
                textAttributes_resultText.setShrinkWidth (true);
                textAttributes_resultText.rightToLeftDictionaryLanguage = "a";
                {
                    TextFormat textFormat = new TextFormat ();
                    textFormat.font = new NGRound3 (false, false);
                    textFormat.size = 26.0;
                    textFormat.color = -4229;
                    textFormat.align = 4;
                    textFormat.letterSpacing = 0.0;
                    textFormat.lineSpacing = -0.8;
                    textAttributes_resultText.append (Dictionary.getEntry ("successText"), textFormat);
                }
                {
                    Text localVar = this.resultText;
                    if (localVar == null) {
                        localVar = new Text ();
                        nxDisplayObjects.put ("resultText", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("resultText", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.resultText = localVar;
                }

                SpriteAttributes spriteAttributes_playAgainButton = new SpriteAttributes ();
                spriteAttributes_playAgainButton.nxName = "playAgainButton";
                spriteAttributes_playAgainButton.nxSprite = this;
                spriteAttributes_playAgainButton.setX (200.0);
                spriteAttributes_playAgainButton.setY (502.7);
                spriteAttributes_playAgainButton.setIsButton (true);
                {
                    PlayAgainButton localVar = this.playAgainButton;
                    if (localVar == null) {
                        localVar = new PlayAgainButton ();
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.playAgainButton = localVar;
                }

                SpriteAttributes spriteAttributes_homeButton = new SpriteAttributes ();
                spriteAttributes_homeButton.nxName = "homeButton";
                spriteAttributes_homeButton.nxSprite = this;
                spriteAttributes_homeButton.setX (200.0);
                spriteAttributes_homeButton.setY (546.05);
                spriteAttributes_homeButton.setIsButton (true);
                {
                    HomeButton localVar = this.homeButton;
                    if (localVar == null) {
                        localVar = new HomeButton ();
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.homeButton = localVar;
                }
            }
            break;
            // Matches the 600 by 400 success layout in every value except the dictionary key of
            // the text, so showSuccessBad fills the same named resultText.
            case 5: { //state "successBad" at 600 x 400
                ImageAttributes imageAttributes = new ImageAttributes ();
                imageAttributes.nxSprite = this;
                imageAttributes.setScreenAdjust (51);
                this.addChildAt (new ResultDialogBackgroundFailure (), i++);

                SpriteAttributes spriteAttributes_Photo = new SpriteAttributes ();
                spriteAttributes_Photo.nxSprite = this;
                spriteAttributes_Photo.setY (43.0);
                Array Photo_filters = new Array ();
                Photo_filters.push (new bririvia.display.ShadowFilter (18.0, 18.0, 1.0, -11776948, 90.0, 4.0, false, false, false));
                spriteAttributes_Photo.filters = Photo_filters;
                this.addChildAt (new Photo (), i++);

                SpriteAttributes spriteAttributes_background = new SpriteAttributes ();
                spriteAttributes_background.nxName = "background";
                spriteAttributes_background.nxSprite = this;
                spriteAttributes_background.setX (27.95);
                spriteAttributes_background.setY (112.3);
                spriteAttributes_background.setScaleX (0.5200451195380665);
                spriteAttributes_background.setScaleY (0.5200451195380665);
                spriteAttributes_background.setRotation (-8.354536937979189);
                {
                    Background localVar = this.background;
                    if (localVar == null) {
                        localVar = new Background ();
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.background = localVar;
                }

                TextAttributes textAttributes_resultText = new TextAttributes ();
                textAttributes_resultText.nxName = "resultText";
                textAttributes_resultText.nxSprite = this;
                textAttributes_resultText.setX (480.0);
                textAttributes_resultText.setY (82.85);
                textAttributes_resultText.setMaxWidth (160.0);
                textAttributes_resultText.setMaxHeight (180.0);
                textAttributes_resultText.setAlign (3);
                textAttributes_resultText.setValign (4);
                textAttributes_resultText.setOverflow (8);
                textAttributes_resultText.rightToLeftDictionaryLanguage = "a";
                {
                    TextFormat textFormat = new TextFormat ();
                    textFormat.font = new NGRound3 (false, false);
                    textFormat.size = 26.0;
                    textFormat.color = -4229;
                    textFormat.align = 4;
                    textFormat.letterSpacing = 0.0;
                    textFormat.lineSpacing = -0.8;
                    // "successBadText" replaces "successText"; showSuccessBad still replaces
                    // "#[TIME]" in whatever this entry contains.
                    textAttributes_resultText.append (Dictionary.getEntry ("successBadText"), textFormat);
                }
                {
                    Text localVar = this.resultText;
                    if (localVar == null) {
                        localVar = new Text ();
                        nxDisplayObjects.put ("resultText", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("resultText", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.resultText = localVar;
                }

                SpriteAttributes spriteAttributes_playAgainButton = new SpriteAttributes ();
                spriteAttributes_playAgainButton.nxName = "playAgainButton";
                spriteAttributes_playAgainButton.nxSprite = this;
                spriteAttributes_playAgainButton.setX (477.45);
                spriteAttributes_playAgainButton.setY (302.7);
                spriteAttributes_playAgainButton.setIsButton (true);
                {
                    PlayAgainButton localVar = this.playAgainButton;
                    if (localVar == null) {
                        localVar = new PlayAgainButton ();
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.playAgainButton = localVar;
                }

                SpriteAttributes spriteAttributes_homeButton = new SpriteAttributes ();
                spriteAttributes_homeButton.nxName = "homeButton";
                spriteAttributes_homeButton.nxSprite = this;
                spriteAttributes_homeButton.setX (477.45);
                spriteAttributes_homeButton.setY (346.05);
                spriteAttributes_homeButton.setIsButton (true);
                {
                    HomeButton localVar = this.homeButton;
                    if (localVar == null) {
                        localVar = new HomeButton ();
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.homeButton = localVar;
                }
            }
            break;
            // Matches the 400 by 600 success layout except for the "successBadText" key of the
            // text.
            case 6: { //state "successBad" at 400 x 600
                ImageAttributes imageAttributes = new ImageAttributes ();
                imageAttributes.nxSprite = this;
                imageAttributes.setScaleX (1.5);
                imageAttributes.setScaleY (1.5);
                imageAttributes.setScreenAdjust (51);
                this.addChildAt (new ResultDialogBackgroundFailure (), i++);

                SpriteAttributes spriteAttributes_Photo = new SpriteAttributes ();
                spriteAttributes_Photo.nxSprite = this;
                spriteAttributes_Photo.setY (43.0);
                Array Photo_filters = new Array ();
                Photo_filters.push (new bririvia.display.ShadowFilter (18.0, 18.0, 1.0, -11776948, 90.0, 4.0, false, false, false));
                spriteAttributes_Photo.filters = Photo_filters;
                this.addChildAt (new Photo (), i++);

                SpriteAttributes spriteAttributes_background = new SpriteAttributes ();
                spriteAttributes_background.nxName = "background";
                spriteAttributes_background.nxSprite = this;
                spriteAttributes_background.setX (27.95);
                spriteAttributes_background.setY (112.3);
                spriteAttributes_background.setScaleX (0.5200451195380665);
                spriteAttributes_background.setScaleY (0.5200451195380665);
                spriteAttributes_background.setRotation (-8.354536937979189);
                {
                    Background localVar = this.background;
                    if (localVar == null) {
                        localVar = new Background ();
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("background", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.background = localVar;
                }

                TextAttributes textAttributes_resultText = new TextAttributes ();
                textAttributes_resultText.nxName = "resultText";
                textAttributes_resultText.nxSprite = this;
                textAttributes_resultText.setX (200.0);
                textAttributes_resultText.setY (350.0);
                textAttributes_resultText.setMaxWidth (300.0);
                textAttributes_resultText.setMaxHeight (120.0);
                textAttributes_resultText.setAlign (3);
                textAttributes_resultText.setValign (4);
                textAttributes_resultText.setOverflow (8);
                textAttributes_resultText.setShrinkWidth (true);
                textAttributes_resultText.rightToLeftDictionaryLanguage = "a";
                {
                    TextFormat textFormat = new TextFormat ();
                    textFormat.font = new NGRound3 (false, false);
                    textFormat.size = 26.0;
                    textFormat.color = -4229;
                    textFormat.align = 4;
                    textFormat.letterSpacing = 0.0;
                    textFormat.lineSpacing = -0.8;
                    // The dictionary key is the only difference from the matching lines of the 400
                    // by 600 success layout.
                    textAttributes_resultText.append (Dictionary.getEntry ("successBadText"), textFormat);
                }
                {
                    Text localVar = this.resultText;
                    if (localVar == null) {
                        localVar = new Text ();
                        nxDisplayObjects.put ("resultText", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("resultText", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.resultText = localVar;
                }

                SpriteAttributes spriteAttributes_playAgainButton = new SpriteAttributes ();
                spriteAttributes_playAgainButton.nxName = "playAgainButton";
                spriteAttributes_playAgainButton.nxSprite = this;
                spriteAttributes_playAgainButton.setX (200.0);
                spriteAttributes_playAgainButton.setY (502.7);
                spriteAttributes_playAgainButton.setIsButton (true);
                {
                    PlayAgainButton localVar = this.playAgainButton;
                    if (localVar == null) {
                        localVar = new PlayAgainButton ();
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("playAgainButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.playAgainButton = localVar;
                }

                SpriteAttributes spriteAttributes_homeButton = new SpriteAttributes ();
                spriteAttributes_homeButton.nxName = "homeButton";
                spriteAttributes_homeButton.nxSprite = this;
                spriteAttributes_homeButton.setX (200.0);
                spriteAttributes_homeButton.setY (546.05);
                spriteAttributes_homeButton.setIsButton (true);
                {
                    HomeButton localVar = this.homeButton;
                    if (localVar == null) {
                        localVar = new HomeButton ();
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    } else {
                        localVar._reinitializeVariables (true);
                        nxDisplayObjects.put ("homeButton", localVar);
                        this.addChildAt (localVar, i++);
                    }
                    this.homeButton = localVar;
                }
            }
            break;
        }

        // Deletes from the last child toward position i and reads the child count again on each
        // pass, so the positions below i are never touched. For example, with nine children and i
        // equal to 6, positions 8, 7 and 6 are deleted. In hide, i is 0, so every child is
        // deleted.
        while (_get_noOfChildren () > i) {
            ObjectHelper.deleteObject (this.getChildAt (_get_noOfChildren () - 1));
        }

        // The map is swapped in only after the leftover children are deleted, so it lists exactly
        // the named children of the layout just built.
        _nxDisplayObjects = nxDisplayObjects;
    }

    /**
     * Each of these fields wraps one method as a Function whose call forwards to this dialog and
     * returns null. This one ignores its arguments.
     */
    public Function _function_showFailure = new Function(this) {
        @Override
        public Object call (Object... args) throws Exception {
            ResultDialog.this.showFailure ();
            return null;
        }
    };

    /**
     * args[0] is cast to Integer and unboxed to int. A null first argument throws a
     * NullPointerException, a value of another type throws a ClassCastException, and an empty
     * argument list throws an ArrayIndexOutOfBoundsException.
     */
    public Function _function_showSuccess = new Function(this) {
        @Override
        public Object call (Object... args) throws Exception {
            ResultDialog.this.showSuccess ((Integer) args [0]);
            return null;
        }
    };

    /**
     * Unpacks its argument the same way as the showSuccess wrapper, with the same exceptions for a
     * null, wrongly typed or missing first argument.
     */
    public Function _function_showSuccessBad = new Function(this) {
        @Override
        public Object call (Object... args) throws Exception {
            ResultDialog.this.showSuccessBad ((Integer) args [0]);
            return null;
        }
    };

    /**
     * Ignores its arguments, like the showFailure wrapper.
     */
    public Function _function_showPlayAgain = new Function(this) {
        @Override
        public Object call (Object... args) throws Exception {
            ResultDialog.this.showPlayAgain ();
            return null;
        }
    };

    /**
     * showPlayAgain registers this wrapper as the play again button's listener; it casts the first
     * argument to MouseEvent before forwarding it.
     */
    public Function _function_playAgainButtonClicked = new Function(this) {
        @Override
        public Object call (Object... args) throws Exception {
            ResultDialog.this.playAgainButtonClicked ((MouseEvent) args [0]);
            return null;
        }
    };

    /**
     * showPlayAgain registers this wrapper as the home button's listener, and it casts its first
     * argument in the same way.
     */
    public Function _function_homeButtonClicked = new Function(this) {
        @Override
        public Object call (Object... args) throws Exception {
            ResultDialog.this.homeButtonClicked ((MouseEvent) args [0]);
            return null;
        }
    };
}
