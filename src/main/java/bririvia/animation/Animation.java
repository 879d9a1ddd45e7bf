/*
 * Animates display properties over time: a subclass supplies per-parameter start and end values, a
 * cycle duration and _updateValues, and this class turns a raw clock into eased, repeated time and
 * remaps the resulting values. setTime stores the raw time and passes the transformed time to
 * _updateValues, which fills _values. getCurrentValue then shifts each value by any start or end
 * override held in _setStartValues and _setEndValues. getStartValue and getEndValue work by
 * calling setTime, so they move the current time as a side effect, and updateDisplayObject copies
 * current values onto a display object.
 */
package bririvia.animation;

import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;
import bririvia.display.DisplayObject;
import bririvia.display.Sprite;

public class Animation
{
    /**
     * Parameter ids are negative so that id + TOTALPREDEFINED gives a list slot: STATEINDEX (-10)
     * maps to 0 and NONE (-1) to 9, so only ids in -10..-1 index the ten-slot lists.
     */
    public static final int NONE = -1;
    public static final int X = -2;
    public static final int Y = -3;
    public static final int SCALEX = -4;
    public static final int SCALEY = -5;
    public static final int ROTATION = -6;
    public static final int SKEW = -7;
    public static final int ALPHA = -8;
    public static final int VISIBLE = -9;
    public static final int STATEINDEX = -10;

    public static final int TOTALPREDEFINED = 10;

    /**
     * Parameters given a fixed value through addConstantParameter, each listed once, in insertion
     * order.
     */
    private Array<Integer> _constantParameters = new Array<Integer>();

    /**
     * Current value per slot; NaN means the parameter has no value.
     */
    protected List<Double> _values = new ArrayList<Double>();

    public boolean autoTranslateStart;
    public boolean autoSetStart;
    public double beforeWaitTime;
    public double afterWaitTime;

    /**
     * Extra plays after the first: 0 plays once, and a negative count repeats forever, which makes
     * getTotalDuration NaN and turns off the past-the-end clamp in time handling.
     */
    public int repeatCount;
    /**
     * Curves for the first and second half of each cycle: 0 is linear, a positive e bends that
     * half like tRate^(1+e) and a negative one like 1 - (1 - tRate)^(1-e).
     */
    public double easeStart;
    public double easeEnd;

    /**
     * Start and end overrides per slot, NaN meaning not overridden; the translate and set methods
     * fill the missing side from the component.
     */
    private List<Double> _setStartValues = new ArrayList<Double>();
    private List<Double> _setEndValues = new ArrayList<Double>();
    /**
     * Cycle length requested through setDuration; NaN means the component's own getDuration is
     * used unchanged.
     */
    private double _setDuration;

    /**
     * Raw time last passed to setTime, before wait removal or easing; getCurrentValue uses it to
     * blend overrides.
     */
    private double _time;

    public Animation()
    {
        // All ten slots start as NaN so every parameter begins unset; the lists are indexed by id
        // + TOTALPREDEFINED and must keep this size.
        for (int i = 0; i < 10; i++)
        {
            this._values.add(Double.NaN);
            this._setStartValues.add(Double.NaN);
            this._setEndValues.add(Double.NaN);
        }

        this.autoTranslateStart = false;
        this.autoSetStart = false;
        this.beforeWaitTime = 0;
        this.afterWaitTime = 0;

        this.repeatCount = 0;
        this.easeStart = 0.0;
        this.easeEnd = 0.0;

        this._setDuration = Double.NaN;

        this._time = 0;
    }

    /**
     * True when the parameter is constant here or the subclass reports it; the base hook reports
     * none.
     */
    public boolean getHasParameter(int parameter)
    {
        if (_constantParameters.indexOf(parameter) != -1) return true;
        return this._getComponentHasParameter(parameter);
    }

    /**
     * Union of constant and component parameters, constants first, without duplicates.
     */
    public Array<Integer> getParameters()
    {
        return this._combineParameters(_constantParameters, this._getComponentParameters());
    }

    /**
     * The id is registered once however often this is called, while the value is overwritten, so
     * the last call wins.
     */
    public void addConstantParameter(int parameter, double value)
    {
        if (_constantParameters.indexOf(parameter) == -1)
        {
            _constantParameters.push(parameter);
        }

        this._values.set(parameter + TOTALPREDEFINED, value);
    }

    /**
     * Moves the whole range so the start becomes value and the span is kept. Example: component
     * start 0 and end 100, translateStartTo(X, 50) sets start 50, fills end with 100, then moves
     * it by 50 - 0 to 150. Parameters without a component start (NaN), constants included, are
     * left alone; an existing start override is used as the base, so repeated calls compose.
     */
    public void translateStartTo(int parameter, double value)
    {
        double start = this._getComponentStart(parameter);
        if (Double.isNaN(start)) return;
        if (!Double.isNaN(this._setStartValues.get(parameter + TOTALPREDEFINED))) start = this._setStartValues.get(parameter + TOTALPREDEFINED);

        this._setStartValues.set(parameter + TOTALPREDEFINED, value);
        if (Double.isNaN(this._setEndValues.get(parameter + TOTALPREDEFINED)))
        {
            this._setEndValues.set(parameter + TOTALPREDEFINED, this._getComponentEnd(parameter));
        }

        // An end that was already set moves by the same step as the start, so the span is kept.
        this._setEndValues.set(parameter + TOTALPREDEFINED, this._setEndValues.get(parameter + TOTALPREDEFINED) + value - start);
    }

    /**
     * Visibility is passed as 1 or 0 and stateIndex only for a Sprite; properties the subclass
     * doesn't animate are skipped inside translateStartTo.
     */
    public void translateStartToDisplayObject(DisplayObject displayObject)
    {
        this.translateStartTo(X, displayObject._get_x());
        this.translateStartTo(Y, displayObject._get_y());
        this.translateStartTo(SCALEX, displayObject._get_scaleX());
        this.translateStartTo(SCALEY, displayObject._get_scaleY());
        this.translateStartTo(ROTATION, displayObject._get_rotation());
        this.translateStartTo(SKEW, displayObject._get_skew());
        this.translateStartTo(ALPHA, displayObject._get_alpha());
        this.translateStartTo(VISIBLE, displayObject._get_visible() ? 1 : 0);
        if (displayObject instanceof Sprite)
        {
            this.translateStartTo(STATEINDEX, ((Sprite)displayObject)._get_stateIndex());
        }
    }

    /**
     * Walks the union of both animations' parameters so this one starts where anime ends:
     * parameters with no end value in anime are skipped, and ones this animation lacks become
     * constants holding that value. anime.getEndValue moves anime's time to its total duration,
     * and an endlessly repeating anime yields NaN for all, so nothing changes.
     */
    public void translateStartToAnimationEnd(Animation anime)
    {
        Array<Integer> myParameters = this.getParameters();
        Array<Integer> allParameters = this._combineParameters(myParameters, anime.getParameters());

        for (int i = 0; i < allParameters._get_length(); i++)
        {
            double value = anime.getEndValue(allParameters._get(i));
            if (Double.isNaN(value)) continue;

            if (myParameters.indexOf(allParameters._get(i)) == -1) this.addConstantParameter(allParameters._get(i), value);
            else this.translateStartTo(allParameters._get(i), value);
        }
    }

    /**
     * Mirror of translateStartTo: the end becomes value and the start moves by the same step.
     * Example: start 0, end 100, translateEndTo(X, 80) gives end 80 and start -20.
     */
    public void translateEndTo(int parameter, double value)
    {
        double end = this._getComponentEnd(parameter);
        if (Double.isNaN(end)) return;
        if (!Double.isNaN(this._setEndValues.get(parameter + TOTALPREDEFINED))) end = this._setEndValues.get(parameter + TOTALPREDEFINED);

        this._setEndValues.set(parameter + TOTALPREDEFINED, value);
        if (Double.isNaN(this._setStartValues.get(parameter + TOTALPREDEFINED)))
        {
            this._setStartValues.set(parameter + TOTALPREDEFINED, this._getComponentStart(parameter));
        }

        this._setStartValues.set(parameter + TOTALPREDEFINED, this._setStartValues.get(parameter + TOTALPREDEFINED) + value - end);
    }

    public void translateEndToDisplayObject(DisplayObject displayObject)
    {
        this.translateEndTo(X, displayObject._get_x());
        this.translateEndTo(Y, displayObject._get_y());
        this.translateEndTo(SCALEX, displayObject._get_scaleX());
        this.translateEndTo(SCALEY, displayObject._get_scaleY());
        this.translateEndTo(ROTATION, displayObject._get_rotation());
        this.translateEndTo(SKEW, displayObject._get_skew());
        this.translateEndTo(ALPHA, displayObject._get_alpha());
        this.translateEndTo(VISIBLE, displayObject._get_visible() ? 1 : 0);
        if (displayObject instanceof Sprite)
        {
            this.translateEndTo(STATEINDEX, ((Sprite)displayObject)._get_stateIndex());
        }
    }

    /**
     * Makes this animation end where anime starts; anime.getStartValue resets anime's time to 0.
     */
    public void translateEndToAnimationStart(Animation anime)
    {
        Array<Integer> myParameters = this.getParameters();
        Array<Integer> allParameters = this._combineParameters(myParameters, anime.getParameters());

        for (int i = 0; i < allParameters._get_length(); i++)
        {
            double value = anime.getStartValue(allParameters._get(i));
            if (Double.isNaN(value)) continue;

            if (myParameters.indexOf(allParameters._get(i)) == -1) this.addConstantParameter(allParameters._get(i), value);
            else this.translateEndTo(allParameters._get(i), value);
        }
    }

    /**
     * Replaces only the start and pins the end to the component end if not yet overridden, so the
     * span changes. Example: component 0 to 100, setStartTo(X, 50) runs 50 to 100.
     */
    public void setStartTo(int parameter, double value)
    {
        if (Double.isNaN(this._getComponentStart(parameter))) return;

        this._setStartValues.set(parameter + TOTALPREDEFINED, value);
        if (Double.isNaN(this._setEndValues.get(parameter + TOTALPREDEFINED)))
        {
            this._setEndValues.set(parameter + TOTALPREDEFINED, this._getComponentEnd(parameter));
        }
    }

    public void setStartToDisplayObject(DisplayObject displayObject)
    {
        this.setStartTo(X, displayObject._get_x());
        this.setStartTo(Y, displayObject._get_y());
        this.setStartTo(SCALEX, displayObject._get_scaleX());
        this.setStartTo(SCALEY, displayObject._get_scaleY());
        this.setStartTo(ROTATION, displayObject._get_rotation());
        this.setStartTo(SKEW, displayObject._get_skew());
        this.setStartTo(ALPHA, displayObject._get_alpha());
        this.setStartTo(VISIBLE, displayObject._get_visible() ? 1 : 0);
        if (displayObject instanceof Sprite)
        {
            this.setStartTo(STATEINDEX, ((Sprite)displayObject)._get_stateIndex());
        }
    }

    /**
     * Like translateStartToAnimationEnd, but only the start of shared parameters changes.
     */
    public void setStartToAnimationEnd(Animation anime)
    {
        Array<Integer> myParameters = this.getParameters();
        Array<Integer> allParameters = this._combineParameters(myParameters, anime.getParameters());

        for (int i = 0; i < allParameters._get_length(); i++)
        {
            double value = anime.getEndValue(allParameters._get(i));
            if (Double.isNaN(value)) continue;

            if (myParameters.indexOf(allParameters._get(i)) == -1) this.addConstantParameter(allParameters._get(i), value);
            else this.setStartTo(allParameters._get(i), value);
        }
    }

    /**
     * Replaces only the end; the start is pinned to the component start if it wasn't overridden
     * yet.
     */
    public void setEndTo(int parameter, double value)
    {
        if (Double.isNaN(this._getComponentEnd(parameter))) return;

        this._setEndValues.set(parameter + TOTALPREDEFINED, value);
        if (Double.isNaN(this._setStartValues.get(parameter + TOTALPREDEFINED)))
        {
            this._setStartValues.set(parameter + TOTALPREDEFINED, this._getComponentStart(parameter));
        }
    }

    public void setEndToDisplayObject(DisplayObject displayObject)
    {
        this.setEndTo(X, displayObject._get_x());
        this.setEndTo(Y, displayObject._get_y());
        this.setEndTo(SCALEX, displayObject._get_scaleX());
        this.setEndTo(SCALEY, displayObject._get_scaleY());
        this.setEndTo(ROTATION, displayObject._get_rotation());
        this.setEndTo(SKEW, displayObject._get_skew());
        this.setEndTo(ALPHA, displayObject._get_alpha());
        this.setEndTo(VISIBLE, displayObject._get_visible() ? 1 : 0);
        if (displayObject instanceof Sprite)
        {
            this.setEndTo(STATEINDEX, ((Sprite)displayObject)._get_stateIndex());
        }
    }

    public void setEndToAnimationStart(Animation anime)
    {
        Array<Integer> myParameters = this.getParameters();
        Array<Integer> allParameters = this._combineParameters(myParameters, anime.getParameters());

        for (int i = 0; i < allParameters._get_length(); i++)
        {
            double value = anime.getStartValue(allParameters._get(i));
            if (Double.isNaN(value)) continue;

            if (myParameters.indexOf(allParameters._get(i)) == -1) this.addConstantParameter(allParameters._get(i), value);
            else this.setEndTo(allParameters._get(i), value);
        }
    }

    /**
     * Length of one cycle for subclasses to override; 0 here makes setDuration refuse values and
     * time handling treat the cycle as already over.
     */
    public double getDuration()
    {
        return 0;
    }

    /**
     * Refused when the base duration is NaN or 0, because time is later rescaled by getDuration()
     * / _setDuration.
     */
    public void setDuration(double value)
    {
        double duration = this.getDuration();
        if (Double.isNaN(duration) || duration == 0) return;

        this._setDuration = value;
    }

    /**
     * Example: beforeWaitTime 1, duration 2, repeatCount 2, afterWaitTime 0.5 gives 1 + 2 * 3 +
     * 0.5 = 7.5.
     */
    public double getTotalDuration()
    {
        if (this.repeatCount < 0) return Double.NaN;
        return this.beforeWaitTime + (Double.isNaN(this._setDuration) ? this.getDuration() : this._setDuration) * (1 + this.repeatCount) + this.afterWaitTime;
    }

    /**
     * The raw time is kept for getCurrentValue, while the subclass receives the wait-removed,
     * rescaled, wrapped and eased time.
     */
    public void setTime(double time)
    {
        this._time = time;

        this._updateValues(this._getTransformedTime(time));
    }

    /**
     * Adds to the component's value an offset running from (start override - component start) to
     * (end override - component end). An unset slot gives NaN, no overrides return the value as
     * is, and a single override shifts it by a constant.
     */
    public double getCurrentValue(int parameter)
    {
        double startValue = this._setStartValues.get(parameter + TOTALPREDEFINED);
        double endValue = this._setEndValues.get(parameter + TOTALPREDEFINED);

        double originalValue = this._values.get(parameter + TOTALPREDEFINED);
        if (Double.isNaN(originalValue)) return Double.NaN;

        if (Double.isNaN(startValue) && Double.isNaN(endValue)) return originalValue;

        double originalStartValue = this._getComponentStart(parameter);
        double originalEndValue = this._getComponentEnd(parameter);

        if (!Double.isNaN(startValue) && Double.isNaN(endValue))
        {
            return startValue + originalValue - originalStartValue;
        }

        if (Double.isNaN(startValue) && !Double.isNaN(endValue))
        {
            return endValue + originalValue - originalEndValue;
        }

        // Equal offsets mean a pure shift, so no blending over time is needed.
        if (startValue - originalStartValue == endValue - originalEndValue)
        {
            return originalValue + startValue - originalStartValue;
        }

        // The blend uses raw time, linear within a cycle, while originalValue follows eased time.
        // Example: component 0 to 100, overrides 50 to 100 (offsets 50 and 0), halfway with
        // originalValue 50 gives 50 + 50 + 0.5 * (0 - 50) = 75.
        double time = this._time - this.beforeWaitTime;
        if (time <= 0) return startValue;

        double duration = Double.isNaN(this._setDuration) ? this.getDuration() : this._setDuration;
        if (Double.isNaN(duration) || duration == 0) return originalValue;
        if (this.repeatCount >= 0 && time > duration * (this.repeatCount + 1)) return endValue;

        // An exact cycle boundary counts as the end of a cycle, not the start of the next.
        double currentTime = time % duration == 0 ? duration : time % duration;
        return originalValue + startValue - originalStartValue + (currentTime / duration) * ((endValue - originalEndValue) - (startValue - originalStartValue));
    }

    /**
     * Resets the time to 0 first, so the animation's previous time is lost.
     */
    public double getStartValue(int parameter)
    {
        this.setTime(0);

        return this.getCurrentValue(parameter);
    }

    /**
     * Jumps past all waits and cycles; endless animations return NaN without moving.
     */
    public double getEndValue(int parameter)
    {
        double totalDuration = this.getTotalDuration();
        if (Double.isNaN(totalDuration)) return Double.NaN;

        this.setTime(totalDuration);

        return this.getCurrentValue(parameter);
    }

    /**
     * Writes each non-NaN current value onto the object; visibility is on at 1 or above, and for a
     * Sprite stateIndex is floored, with any exception from its setter dropped.
     */
    public void updateDisplayObject(DisplayObject displayObject)
    {
        double value;

        value = this.getCurrentValue(X);
        if (!Double.isNaN(value)) displayObject._set_x(value);
        value = this.getCurrentValue(Y);
        if (!Double.isNaN(value)) displayObject._set_y(value);
        value = this.getCurrentValue(SCALEX);
        if (!Double.isNaN(value)) displayObject._set_scaleX(value);
        value = this.getCurrentValue(SCALEY);
        if (!Double.isNaN(value)) displayObject._set_scaleY(value);
        value = this.getCurrentValue(ROTATION);
        if (!Double.isNaN(value)) displayObject._set_rotation(value);
        value = this.getCurrentValue(SKEW);
        if (!Double.isNaN(value)) displayObject._set_skew(value);
        value = this.getCurrentValue(ALPHA);
        if (!Double.isNaN(value)) displayObject._set_alpha(value);
        value = this.getCurrentValue(VISIBLE);
        if (!Double.isNaN(value)) displayObject._set_visible(value >= 1);
        if (displayObject instanceof Sprite)
        {
            value = this.getCurrentValue(STATEINDEX);
            try
            {
                if (!Double.isNaN(value)) ((Sprite)displayObject)._set_stateIndex((int)Math.floor(value));
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Neutral value per parameter: 1 for scales, alpha and visibility, 0 for the rest.
     */
    protected double _getDefaultValue(int parameter)
    {
        switch (parameter)
        {
            case SCALEX:
            case SCALEY:
            case ALPHA:
            case VISIBLE:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Order-preserving union: parameters1 first, then each id of parameters2 not yet present.
     */
    protected Array<Integer> _combineParameters(Array<Integer> parameters1, Array<Integer> parameters2)
    {
        Array<Integer> allParameters = parameters1.clone();

        for (int i = 0; i < parameters2._get_length(); i++)
        {
            if (allParameters.indexOf(parameters2._get(i)) < 0) allParameters.push(parameters2._get(i));
        }

        return allParameters;
    }

    /**
     * Maps raw time to time within one cycle: 0 during the before-wait, the remaining raw time
     * when duration is NaN, and duration + 1 (past the cycle) when the cycle length is 0 or all
     * repeats are done.
     */
    private double _getTransformedTime(double time)
    {
        time -= this.beforeWaitTime;

        if (time <= 0) return 0;

        double duration = this.getDuration();
        if (Double.isNaN(duration)) return time;
        if (duration == 0) return duration + 1;

        // Rescales to the requested length. Example: duration 2, _setDuration 4, time 3 becomes
        // 1.5.
        if (!Double.isNaN(this._setDuration)) time *= duration / this._setDuration;

        if (this.repeatCount >= 0 && time > duration * (this.repeatCount + 1)) return duration + 1;

        // Wraps into the cycle. Example: duration 2, time 3 gives 1 and time 4 gives 2, the cycle
        // end rather than 0.
        double currentTime = time % duration == 0 ? duration : time % duration;

        if (this.easeStart == 0 && this.easeEnd == 0) return currentTime;

        double tRate = (currentTime / duration);
        double result;
        // Equal eases use one curve over the whole cycle. Example: ease 1 at tRate 0.5 gives 0.25,
        // ease -1 gives 1 - 0.25 = 0.75.
        if (this.easeStart == this.easeEnd)
        {
            if (this.easeStart > 0)
            {
                result = Math.pow(tRate, 1 + this.easeStart);
            }
            else
            {
                result = 1 - Math.pow(1 - tRate, 1 - this.easeStart);
            }
        }
        else if (this.easeStart >= 0 && this.easeEnd >= 0)
        {
            double easeStart = this.easeStart;
            double easeEnd = this.easeEnd;

            double eStart = Math.pow(2, easeStart);
            double eEnd = Math.pow(2, easeEnd);

            // a is solved so both halves meet at tRate 0.5 with equal value and slope, running
            // from 0 at tRate 0 to 1 at tRate 1; the other mixed branches do the same with their
            // own curves.
            double a = 1 / ((((1 + easeEnd) / eEnd) / ((1 + easeStart) / eStart)) / (2 * eStart) + 1 - 1 / (2 * eEnd));

            if (tRate >= 0.5)
            {
                result = a * Math.pow(tRate, 1 + easeEnd) + 1 - a;
            }
            else
            {
                result = (((a * ((1 + easeEnd) / eEnd)) / ((1 + easeStart) / eStart)) * Math.pow(tRate, 1 + easeStart));
            }
        }
        else if (this.easeStart >= 0 && this.easeEnd <= 0)
        {
            // The negative ease is negated, and its half uses the mirrored curve 1 - (1 -
            // tRate)^(1 + e).
            double easeStart = this.easeStart;
            double easeEnd = -this.easeEnd;

            double eStart = Math.pow(2, easeStart);
            double eEnd = Math.pow(2, easeEnd);

            double a = 1 / ((((1 + easeEnd) / eEnd) / ((1 + easeStart) / eStart)) / (2 * eStart) + 1 - (1 - 1 / (2 * eEnd)));

            if (tRate >= 0.5)
            {
                result = a * (1 - Math.pow(1 - tRate, 1 + easeEnd)) + 1 - a;
            }
            else
            {
                result = (((a * ((1 + easeEnd) / eEnd)) / ((1 + easeStart) / eStart)) * Math.pow(tRate, 1 + easeStart));
            }
        }
        else if (this.easeStart <= 0 && this.easeEnd >= 0)
        {
            double easeStart = -this.easeStart;
            double easeEnd = this.easeEnd;

            double eStart = Math.pow(2, easeStart);
            double eEnd = Math.pow(2, easeEnd);

            double a = 1 / (((((1 + easeEnd) / eEnd) / ((1 + easeStart) / eStart)) * (1 - 1 / (2 * eStart))) + 1 - 1 / (2 * eEnd));

            if (tRate >= 0.5)
            {
                result = a * Math.pow(tRate, 1 + easeEnd) + 1 - a;
            }
            else
            {
                result = (((a * ((1 + easeEnd) / eEnd)) / ((1 + easeStart) / eStart)) * (1 - Math.pow(1 - tRate, 1 + easeStart)));
            }
        }
        else
        {
            double easeStart = -this.easeStart;
            double easeEnd = -this.easeEnd;

            double eStart = Math.pow(2, easeStart);
            double eEnd = Math.pow(2, easeEnd);

            double a = 1 / (((((1 + easeEnd) / eEnd) / ((1 + easeStart) / eStart)) * (1 - 1 / (2 * eStart))) + 1 - (1 - 1 / (2 * eEnd)));

            if (tRate >= 0.5)
            {
                result = a * (1 - Math.pow(1 - tRate, 1 + easeEnd)) + 1 - a;
            }
            else
            {
                result = (((a * ((1 + easeEnd) / eEnd)) / ((1 + easeStart) / eStart)) * (1 - Math.pow(1 - tRate, 1 + easeStart)));
            }
        }

        // Scales the 0..1 eased fraction back to time within the cycle.
        return result * duration;
    }

    /**
     * Subclass hooks; with these base results (false, empty, NaN, no-op) a bare Animation carries
     * only constant parameters.
     */
    protected boolean _getComponentHasParameter(int parameter)
    {
        return false;
    }

    protected Array<Integer> _getComponentParameters()
    {
        return new Array<Integer>();
    }

    protected double _getComponentStart(int parameter)
    {
        return Double.NaN;
    }

    protected double _getComponentEnd(int parameter)
    {
         return Double.NaN;
    }

    protected void _updateValues(double time)
    {
    }
}
