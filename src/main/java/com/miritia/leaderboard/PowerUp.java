/*
 * Shows one of seven power-up kinds as a clickable sprite whose state index is the power-up type,
 * with a count of how many the player's coins can buy. Building a state creates that type's
 * _PowerUp_spriteN and points content, countBackground and countText at its parts, which the
 * constructor, updateCount and showAsIcon then use. The constructor hooks a mouse handler that
 * forwards clicks to Leaderboard.leaderboard with the type, and a leaderboard listener that
 * refreshes the count. showAsIcon turns the same sprite into a static icon by removing both
 * listeners. The Function fields let each method be invoked with an argument array.
 */
package com.miritia.leaderboard;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.display.DisplayObject;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.language.Cast;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.IntArray;
import bririvia.language.ObjectHelper;

public class PowerUp extends Sprite {
    /**
     * These constants equal the state indices and names in _initializeStateInfos, so
     * setType(TYPE_LUCK) selects state 4, "luck"; TYPE_TOTAL equals _totalStates.
     */
    public static final int TYPE_TIME = 0;
    public static final int TYPE_UNDO = 1;
    public static final int TYPE_LIFE = 2;
    public static final int TYPE_BOOST = 3;
    public static final int TYPE_LUCK = 4;
    public static final int TYPE_ANSWER = 5;
    public static final int TYPE_EYE = 6;
    public static final int TYPE_TOTAL = 7;
    /**
     * Points at the sprite built for the most recent state; it is reassigned on every state build,
     * so visibility set earlier applies to the previous state's sprite.
     */
    private Sprite content;
    private DisplayObject countBackground;
    private Text countText;
    /**
     * Passed unchanged to powerUpButtonClicked on activation; no code in this class assigns it.
     */
    public boolean noNeedToSpend;

    /**
     * Unboxes the first argument as an Integer, so a null or non-Integer argument throws.
     */
    public Function _function_setType = new Function(this) {
        @Override
        public Object call(Object... nxArguments) throws Exception {
            PowerUp.this.setType(((int) (Integer) nxArguments[0]));
            return null;
        }
    };

    public Function _function_getType = new Function(this) {
        @Override
        public Object call(Object... nxArguments) throws Exception {
            return PowerUp.this.getType();
        }
    };

    /**
     * Chooses the overload by argument count; any other count does nothing and returns null.
     */
    public Function _function_showAsIcon = new Function(this) {
        @Override
        public Object call(Object... nxArguments) throws Exception {
            switch (nxArguments.length) {
                case 1:
                    PowerUp.this.showAsIcon(((int) (Integer) nxArguments[0]));
                    break;
                case 2:
                    PowerUp.this.showAsIcon(((int) (Integer) nxArguments[0]), ((int) (Integer) nxArguments[1]));
                    break;
            }
            return null;
        }
    };

    public Function _function_activate = new Function(this) {
        @Override
        public Object call(Object... nxArguments) throws Exception {
            PowerUp.this.activate();
            return null;
        }
    };

    /**
     * Zero arguments or one LeaderboardEvent refresh the count; any other argument count is
     * ignored.
     */
    public Function _function_updateCount = new Function(this) {
        @Override
        public Object call(Object... nxArguments) throws Exception {
            switch (nxArguments.length) {
                case 0:
                    PowerUp.this.updateCount();
                    break;
                case 1:
                    PowerUp.this.updateCount((LeaderboardEvent) nxArguments[0]);
                    break;
            }
            return null;
        }
    };

    public Function _function_onMouseDown = new Function(this) {
        @Override
        public Object call(Object... nxArguments) throws Exception {
            PowerUp.this.onMouseDown((MouseEvent) nxArguments[0]);
            return null;
        }
    };

    /**
     * Uses countBackground, countText and content immediately, so they must already be set before
     * this body runs; in this class they are assigned only in _showStateContentByIndex.
     */
    public PowerUp() throws Exception {
        this.countBackground._set_visible(false);
        this.countText._set_visible(false);
        // A mouse event on any part of the sprite activates the power-up through onMouseDown.
        EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 1, this._function_onMouseDown);
        this._set_mouseCursor(3);
        // With no leaderboard, or one without coins, the content sprite is hidden, which leaves
        // nothing of the power-up visible.
        if (Leaderboard.leaderboard == null || !Leaderboard.leaderboard.hasCoins) {
            this.content._set_visible(false);
        }
        // updateCount dereferences Leaderboard.leaderboard without a check, so the first refresh
        // and the listener are set up only when it exists.
        if (Leaderboard.leaderboard != null) {
            this.updateCount();
            EventListenerInfo.addEventListener(Leaderboard.leaderboard, new bririvia.core.Class(LeaderboardEvent.class), 6, this._function_updateCount);
        }
    }

    /**
     * The type is the state index itself; no separate field stores it, so getType returns whatever
     * state was last set.
     */
    public void setType(int type) throws Exception {
        this._set_stateIndex(type);
    }

    public int getType() throws Exception {
        return this._get_stateIndex();
    }

    public void showAsIcon(int type) throws Exception {
        this.showAsIcon(type, -1);
    }

    /**
     * Turns the sprite into a passive icon. A value below zero hides the count, and zero or more
     * shows it as text. It then removes the click listener, changes the cursor and stops the
     * leaderboard count updates, so later coin changes no longer overwrite the value shown here.
     */
    public void showAsIcon(int type, int value) throws Exception {
        // The state is set before the count fields are touched, because those fields point at
        // whichever state sprite was built last.
        this._set_stateIndex(type);
        if (value < 0) {
            this.countBackground._set_visible(false);
            this.countText._set_visible(false);
        } else {
            this.countBackground._set_visible(true);
            this.countText._set_text(Integer.toString(value));
            this.countText._set_visible(true);
        }
        EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 1, this._function_onMouseDown);
        this._set_mouseCursor(1);
        EventListenerInfo.removeEventListener(Leaderboard.leaderboard, new bririvia.core.Class(LeaderboardEvent.class), 6, this._function_updateCount);
    }

    /**
     * Does nothing when there is no leaderboard; otherwise the leaderboard receives the current
     * type and noNeedToSpend.
     */
    public void activate() throws Exception {
        if (Leaderboard.leaderboard != null) {
            Leaderboard.leaderboard.powerUpButtonClicked(getType(), this.noNeedToSpend);
        }
    }

    private void updateCount() throws Exception {
        this.updateCount(null);
    }

    // Shows how many of this power-up the owned coins can buy.
    private void updateCount(LeaderboardEvent event) throws Exception {
        // coins and cost stay 0 until coinsPowerUpsLoaded is set, and the shown count is then 0.
        int coins = 0;
        int cost = 0;
        int count = 0;
        if (Leaderboard.leaderboard.coinsPowerUpsLoaded) {
            coins = (Leaderboard.leaderboard.ownedCoins).getValue();
            // Uses the type, which is the current state index, as the index into powerUpsPrices.
            cost = IntArray.get(Leaderboard.leaderboard.powerUpsPrices, getType());
        }
        // Skips the division when either value is 0, so a zero price never divides. For example,
        // 250 coins at a cost of 100 gives floor(2.5) = 2.
        if (coins != 0 && cost != 0) {
            count = (int) Math.floor((double) Cast.toDouble(coins) / cost);
        }
        // The count is made visible even when it is 0, which undoes the hiding done at the start
        // of the constructor.
        this.countBackground._set_visible(true);
        this.countText._set_text(Integer.toString(count));
        this.countText._set_visible(true);
    }

    private void onMouseDown(MouseEvent event) throws Exception {
        this.activate();
    }

    @Override
    protected void _initializeStateInfos() {
        // Seven named states, one per TYPE constant, with the indices equal to those constants.
        this._stateInfos = new StateInfo[7];
        this._stateInfos[0] = new StateInfo(0, "time", -1, -1, -1, null);
        this._stateInfos[1] = new StateInfo(1, "undo", -1, -1, -1, null);
        this._stateInfos[2] = new StateInfo(2, "life", -1, -1, -1, null);
        this._stateInfos[3] = new StateInfo(3, "boost", -1, -1, -1, null);
        this._stateInfos[4] = new StateInfo(4, "luck", -1, -1, -1, null);
        this._stateInfos[5] = new StateInfo(5, "answer", -1, -1, -1, null);
        this._stateInfos[6] = new StateInfo(6, "eye", -1, -1, -1, null);
        this._totalStates = 7;
    }

    @Override
    protected void _showStateContentByIndex(int stateIndex) throws Exception {
        // Unlike the button classes, this map registers "content", "countBackground" and
        // "countText", so they can be looked up by name through _nxDisplayObjects.
        HashMap map = new HashMap();
        int childIndex = 0;
        switch (stateIndex) {
            case 6:
                SpriteAttributes spriteAttributes = new SpriteAttributes();
                spriteAttributes.nxName = "content";
                spriteAttributes.nxSprite = this;
                // The seven cases differ only in which _PowerUp_spriteN class is built, so a
                // change to one case's steps should be made in all of them.
                _PowerUp_sprite6 powerUp_sprite6 = new _PowerUp_sprite6();
                // Copies the new sprite's count parts into the fields, so that updateCount and
                // showAsIcon act on the current state's elements.
                countBackground = ((_PowerUp_sprite6) powerUp_sprite6).countBackground;
                map.put("countBackground", countBackground);
                countText = ((_PowerUp_sprite6) powerUp_sprite6).countText;
                map.put("countText", countText);
                map.put("content", powerUp_sprite6);
                this.addChildAt(powerUp_sprite6, childIndex++);
                this.content = powerUp_sprite6;
                break;
            case 3:
                SpriteAttributes spriteAttributes2 = new SpriteAttributes();
                spriteAttributes2.nxName = "content";
                spriteAttributes2.nxSprite = this;
                _PowerUp_sprite3 powerUp_sprite3 = new _PowerUp_sprite3();
                countBackground = ((_PowerUp_sprite3) powerUp_sprite3).countBackground;
                map.put("countBackground", countBackground);
                countText = ((_PowerUp_sprite3) powerUp_sprite3).countText;
                map.put("countText", countText);
                map.put("content", powerUp_sprite3);
                this.addChildAt(powerUp_sprite3, childIndex++);
                this.content = powerUp_sprite3;
                break;
            case 1:
                SpriteAttributes spriteAttributes3 = new SpriteAttributes();
                spriteAttributes3.nxName = "content";
                spriteAttributes3.nxSprite = this;
                _PowerUp_sprite1 powerUp_sprite1 = new _PowerUp_sprite1();
                countBackground = ((_PowerUp_sprite1) powerUp_sprite1).countBackground;
                map.put("countBackground", countBackground);
                countText = ((_PowerUp_sprite1) powerUp_sprite1).countText;
                map.put("countText", countText);
                map.put("content", powerUp_sprite1);
                this.addChildAt(powerUp_sprite1, childIndex++);
                this.content = powerUp_sprite1;
                break;
            case 0:
                SpriteAttributes spriteAttributes4 = new SpriteAttributes();
                spriteAttributes4.nxName = "content";
                spriteAttributes4.nxSprite = this;
                _PowerUp_sprite0 powerUp_sprite0 = new _PowerUp_sprite0();
                countBackground = ((_PowerUp_sprite0) powerUp_sprite0).countBackground;
                map.put("countBackground", countBackground);
                countText = ((_PowerUp_sprite0) powerUp_sprite0).countText;
                map.put("countText", countText);
                map.put("content", powerUp_sprite0);
                this.addChildAt(powerUp_sprite0, childIndex++);
                this.content = powerUp_sprite0;
                break;
            case 4:
                SpriteAttributes spriteAttributes5 = new SpriteAttributes();
                spriteAttributes5.nxName = "content";
                spriteAttributes5.nxSprite = this;
                _PowerUp_sprite4 powerUp_sprite4 = new _PowerUp_sprite4();
                countBackground = ((_PowerUp_sprite4) powerUp_sprite4).countBackground;
                map.put("countBackground", countBackground);
                countText = ((_PowerUp_sprite4) powerUp_sprite4).countText;
                map.put("countText", countText);
                map.put("content", powerUp_sprite4);
                this.addChildAt(powerUp_sprite4, childIndex++);
                this.content = powerUp_sprite4;
                break;
            case 2:
                SpriteAttributes spriteAttributes6 = new SpriteAttributes();
                spriteAttributes6.nxName = "content";
                spriteAttributes6.nxSprite = this;
                _PowerUp_sprite2 powerUp_sprite2 = new _PowerUp_sprite2();
                countBackground = ((_PowerUp_sprite2) powerUp_sprite2).countBackground;
                map.put("countBackground", countBackground);
                countText = ((_PowerUp_sprite2) powerUp_sprite2).countText;
                map.put("countText", countText);
                map.put("content", powerUp_sprite2);
                this.addChildAt(powerUp_sprite2, childIndex++);
                this.content = powerUp_sprite2;
                break;
            case 5:
                SpriteAttributes spriteAttributes7 = new SpriteAttributes();
                spriteAttributes7.nxName = "content";
                spriteAttributes7.nxSprite = this;
                _PowerUp_sprite5 powerUp_sprite5 = new _PowerUp_sprite5();
                countBackground = ((_PowerUp_sprite5) powerUp_sprite5).countBackground;
                map.put("countBackground", countBackground);
                countText = ((_PowerUp_sprite5) powerUp_sprite5).countText;
                map.put("countText", countText);
                map.put("content", powerUp_sprite5);
                this.addChildAt(powerUp_sprite5, childIndex++);
                this.content = powerUp_sprite5;
                break;
        }
        // Removes the previous state's children, which the single new child pushed past
        // childIndex. An unknown index adds nothing, so all children are removed, while content
        // and the count fields keep pointing at the old sprite.
        while (this._get_noOfChildren() > childIndex) {
            ObjectHelper.deleteObject(this.getChildAt(_get_noOfChildren() - 1));
        }
        _nxDisplayObjects = ((map));
    }
}
