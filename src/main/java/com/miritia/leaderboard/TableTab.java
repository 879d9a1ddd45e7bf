/*
 * Displays one leaderboard tab as a multi-state sprite and animates it between placements. show
 * maps a TableTabInfo to one of eleven named states registered by _initializeStateInfos.
 * _showStateContentByIndex builds each state's content as a Tab image plus one or two Text
 * children, and keeps categoryText pointed at the category label only in state 10. startMoveTo
 * snapshots the current position, colour effect, scale and alpha and stores the targets. move then
 * blends between those snapshots for a given progress value. The _function_ fields expose the
 * three public methods as Function objects that take untyped argument arrays.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGBlack5;
import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Tab;

import java.util.HashMap;

import bririvia.display.ColorEffect;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.Function;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

public class TableTab extends Sprite {
    /**
     * Points at the category label only after state 10 content is built; states 0 to 9 set it to
     * null.
     */
    public Text categoryText;
    /**
     * Start and end values read by move. The from values are captured only by startMoveTo, so
     * before the first startMoveTo call they are all zero and the colour effects are null.
     */
    private double fromX, fromY, toX, toY;
    private ColorEffect fromColorEffect, toColorEffect;
    private double fromScale, toScale;
    private double fromAlpha, toAlpha;

    /**
     * Unpacks args[0] as a TableTabInfo. A missing element throws ArrayIndexOutOfBoundsException,
     * and an element of another type throws ClassCastException.
     */
    public Function _function_show = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            show((TableTabInfo) args[0]);
            return null;
        }
    };
    /**
     * Expects five elements in startMoveTo's parameter order. The numeric ones must be boxed
     * Double values: an Integer fails the cast, and a null fails when it is unboxed.
     */
    public Function _function_startMoveTo = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            startMoveTo((Double) args[0], (Double) args[1], (ColorEffect) args[2], (Double) args[3], (Double) args[4]);
            return null;
        }
    };
    /**
     * args[0] is the progress, boxed as a Double; a null element throws NullPointerException on
     * unboxing.
     */
    public Function _function_move = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            move((Double) args[0]);
            return null;
        }
    };

    /**
     * Chooses a state from the tab type and, for game tabs, from the range. Range 1 to 4 selects
     * this day, week, month or year, 5 to 8 selects the past ones, and 9 selects all time. A range
     * outside 1 to 9, or an unknown type, sets no state. A null tableTabInfo throws
     * NullPointerException when type is read.
     */
    public void show(TableTabInfo tableTabInfo) throws Exception {
        switch (tableTabInfo.type) {
            case TableTabInfo.TYPE_GAME:
                switch (tableTabInfo.range) {
                    case 1:
                        _set_stateName("thisDay");
                        break;
                    case 2:
                        _set_stateName("thisWeek");
                        break;
                    case 3:
                        _set_stateName("thisMonth");
                        break;
                    case 4:
                        _set_stateName("thisYear");
                        break;
                    case 5:
                        _set_stateName("pastDay");
                        break;
                    case 6:
                        _set_stateName("pastWeek");
                        break;
                    case 7:
                        _set_stateName("pastMonth");
                        break;
                    case 8:
                        _set_stateName("pastYear");
                        break;
                    case 9:
                        _set_stateName("allTime");
                        break;
                }
                break;
            // categoryText is assigned only by case 10 of _showStateContentByIndex and is null in
            // every other state. This text update therefore depends on the categoryMasters content
            // being in place once the state name is set.
            case TableTabInfo.TYPE_CATEGORY:
                _set_stateName("categoryMasters");
                categoryText._set_text(tableTabInfo.categoryName);
                break;
            case TableTabInfo.TYPE_ALL:
                _set_stateName("grandMasters");
                break;
        }
    }

    /**
     * Targets are stored as given, and the from values are read from the sprite at the moment of
     * the call. Calling it again partway through an animation therefore starts the new motion from
     * the current blended values, not from the old start.
     */
    public void startMoveTo(double toXPos, double toYPos, ColorEffect toColorEffectObj, double toScaleObj, double toAlphaObj) throws Exception {
        toX = toXPos;
        toY = toYPos;
        toColorEffect = toColorEffectObj;
        toScale = toScaleObj;
        toAlpha = toAlphaObj;

        fromX = _get_x();
        fromY = _get_y();
        fromColorEffect = _get_colorEffect();
        // Only the horizontal scale is captured, because move keeps scaleY equal to scaleX and so
        // treats the tab as uniformly scaled.
        fromScale = _get_scaleX();
        fromAlpha = _get_alpha();
    }

    /**
     * Linear blend of every stored pair: progress 0 gives the from values and 1 gives the to
     * values. For example, fromX 100, toX 300 and progress 0.25 give 100 * 0.75 + 300 * 0.25 =
     * 150. Progress outside 0 to 1 is not clamped, so it extrapolates past either end.
     */
    public void move(double progress) throws Exception {
        _set_x(fromX * (1 - progress) + toX * progress);
        _set_y(fromY * (1 - progress) + toY * progress);
        // The colour blend is delegated to ColorEffect.getInterpolation with the same progress, so
        // it stays in step with the numeric blends.
        _set_colorEffect(ColorEffect.getInterpolation(fromColorEffect, toColorEffect, progress));
        _set_scaleX(fromScale * (1 - progress) + toScale * progress);
        _set_scaleY(_get_scaleX());

        _set_alpha(fromAlpha * (1 - progress) + toAlpha * progress);
    }

    public TableTab() throws Exception {
    }

    @Override
    protected void _initializeStateInfos() {
        // Eleven entries whose index equals their array position. These indices are the cases of
        // _showStateContentByIndex, and these names are the ones show passes to _set_stateName, so
        // all three places must change together.
        _stateInfos = new StateInfo[11];
        _stateInfos[0] = new StateInfo(0, "thisDay", -1,-1,-1, null);
        _stateInfos[1] = new StateInfo(1, "thisWeek", -1,-1,-1, null);
        _stateInfos[2] = new StateInfo(2, "thisMonth", -1,-1,-1, null);
        _stateInfos[3] = new StateInfo(3, "thisYear", -1,-1,-1, null);
        _stateInfos[4] = new StateInfo(4, "pastDay", -1,-1,-1, null);
        _stateInfos[5] = new StateInfo(5, "pastWeek", -1,-1,-1, null);
        _stateInfos[6] = new StateInfo(6, "pastMonth", -1,-1,-1, null);
        _stateInfos[7] = new StateInfo(7, "pastYear", -1,-1,-1, null);
        _stateInfos[8] = new StateInfo(8, "allTime", -1,-1,-1, null);
        _stateInfos[9] = new StateInfo(9, "grandMasters", -1,-1,-1, null);
        _stateInfos[10] = new StateInfo(10, "categoryMasters", -1,-1,-1, null);
        _totalStates = 11;
    }

    @Override
    protected void _showStateContentByIndex(int index) throws Exception {
        ImageAttributes im;
        TextAttributes ta;
        TextFormat tf;
        Text text;
        int i = 0;
        // Name-to-child map published as _nxDisplayObjects at the end. Only case 10 adds an entry,
        // under categoryText, so in every other state the map is empty.
        HashMap m = new HashMap<>();
        switch (index) {
            // Cases 0 to 8 differ only in the Dictionary key of the heading. Each uses one label
            // line at y -25, at most 220 wide and 35 high, in the 35-size font.
            case 0:
                categoryText = null;

                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-25);
                ta.setMaxWidth(220);
                ta.setMaxHeight(35);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 35;
                tf.color = 0xff00428c;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardDailyRankings"), tf);
                addChildAt(new Text(), i++);

                break;
            case 1:
                categoryText = null;

                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-25);
                ta.setMaxWidth(220);
                ta.setMaxHeight(35);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 35;
                tf.color = 0xff00428c;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardWeeklyRankings"), tf);
                addChildAt(new Text(), i++);

                break;
            case 2:
                categoryText = null;

                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-25);
                ta.setMaxWidth(220);
                ta.setMaxHeight(35);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 35;
                tf.color = 0xff00428c;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardMonthlyRankings"), tf);
                addChildAt(new Text(), i++);

                break;
            case 3:
                categoryText = null;

                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-25);
                ta.setMaxWidth(220);
                ta.setMaxHeight(35);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 35;
                tf.color = 0xff00428c;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardYearlyRankings"), tf);
                addChildAt(new Text(), i++);

                break;
            case 4:
                categoryText = null;

                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-25);
                ta.setMaxWidth(220);
                ta.setMaxHeight(35);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 35;
                tf.color = 0xff00428c;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardPastDayRankings"), tf);
                addChildAt(new Text(), i++);

                break;
            case 5:
                categoryText = null;

                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-25);
                ta.setMaxWidth(220);
                ta.setMaxHeight(35);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 35;
                tf.color = 0xff00428c;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardPastWeekRankings"), tf);
                addChildAt(new Text(), i++);

                break;
            case 6:
                categoryText = null;

                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-25);
                ta.setMaxWidth(220);
                ta.setMaxHeight(35);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 35;
                tf.color = 0xff00428c;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardPastMonthRankings"), tf);
                addChildAt(new Text(), i++);

                break;
            case 7:
                categoryText = null;

                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-25);
                ta.setMaxWidth(220);
                ta.setMaxHeight(35);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 35;
                tf.color = 0xff00428c;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardPastYearRankings"), tf);
                addChildAt(new Text(), i++);

                break;
            case 8:
                categoryText = null;

                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-25);
                ta.setMaxWidth(220);
                ta.setMaxHeight(35);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 35;
                tf.color = 0xff00428c;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardAllTimeRankings"), tf);
                addChildAt(new Text(), i++);

                break;
            // Same layout as cases 0 to 8, but with the grand masters heading and a different
            // colour value.
            case 9:
                categoryText = null;

                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-25);
                ta.setMaxWidth(220);
                ta.setMaxHeight(35);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 35;
                tf.color = 0xff990000;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardGrandMasters"), tf);
                addChildAt(new Text(), i++);

                break;
            // Two stacked lines instead of one: a 16-size heading at y -38 in a different font,
            // and a 28-size category label at y -15. Both are kept to a single line within 220
            // wide.
            case 10:
                im = new ImageAttributes();
                im.nxSprite = this;
                addChildAt(new Tab(), i++);

                ta = new TextAttributes();
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-38);
                ta.setMaxWidth(220);
                ta.setMaxHeight(16);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGBlack5(false, false);
                tf.size = 16;
                tf.color = 0xff990000;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append(Dictionary.getEntry("leaderboardGrandMasters"), tf);
                addChildAt(new Text(), i++);

                ta = new TextAttributes();
                ta.nxName = "categoryText";
                ta.nxSprite = this;
                ta.setX(0);
                ta.setY(-15);
                ta.setMaxWidth(220);
                ta.setMaxHeight(28);
                ta.setAlign(3);
                ta.setValign(6);
                ta.setSingleLine(true);
                ta.setOverflow(8);
                tf = new TextFormat();
                tf.font = new NGCasualBlack(false, false);
                tf.size = 28;
                tf.color = 0xff00428c;
                tf.align = 3;
                tf.letterSpacing = 0;
                tf.lineSpacing = 2;
                ta.append("Action Games", tf);
                // This Text is registered in m under the nxName and also kept in categoryText, so
                // show can later set the category name on it.
                text = new Text();
                m.put(ta.nxName, text);
                addChildAt(text, i++);
                categoryText = text;

                break;
        }

        // remove children left over from the previous state
        while (_get_noOfChildren() > i) {
            // Takes the last child on each pass, so the children just placed at positions below i
            // are kept.
            ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
        }
        // Assigned only after the removals, replacing the previous state's map with the one built
        // for this state.
        this._nxDisplayObjects = m;
    }

}
