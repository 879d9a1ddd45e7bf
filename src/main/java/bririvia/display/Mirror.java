/*
 * Draws, hit-tests and measures another display object, its source, in place of content of its
 * own. It registers with the source through addMirror. Each _source*Changed callback drops the
 * matching cached outline or bitmap bounds, tells the parent that a descendant changed, and then
 * forwards the same call to mirrors of this mirror, so a chain of mirrors stays in step. The
 * source comes from MirrorAttributes during (re)initialization or from _set_source.
 */
package bririvia.display;

import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;
import bririvia.display.graphics.Buffer;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Rectangle;

public class Mirror extends DisplayObject {

    public Mirror() {
        super();
    }

    /**
     * When null, the mirror has a null outline and empty bitmap bounds, paints nothing and never
     * reports a hit.
     */
    private DisplayObject _source;

    public DisplayObject _get_source() {
        return _source;
    }

    /**
     * Detaches from the old source first, so the old source no longer notifies this mirror. A null
     * value leaves the mirror without a source.
     */
    public DisplayObject _set_source(DisplayObject value) {
        if (_source != null) { _source.removeMirror(this); }
        _source = value;
        if (value != null) { value.addMirror(this); }
        return value;
    }

    /**
     * The outline is taken from the source, so any move of the source makes the cached outline
     * stale.
     */
    public void _sourceMatrixChanged() {
        _invalidateOutline();
        if (_parent != null) { _parent._descendantMatrixChanged(); }

        for (Mirror mirror : _mirrors) {
            mirror._sourceMatrixChanged();
        }
    }

    public void _sourceVisibleChanged(boolean enabled) {
        _invalidateOutline();
        if (_parent != null) { _parent._descendantVisibleChanged(enabled); }

        for (Mirror mirror : _mirrors) {
            mirror._sourceVisibleChanged(enabled);
        }
    }

    public void _sourceColorEffectChanged(ColorEffect oldEffect, ColorEffect newEffect) {
        // Cached bitmap bounds are dropped only when the zero-alpha state differs between the old
        // and new effect. Other color changes keep them.
        if (oldEffect._isZeroAlpha() != newEffect._isZeroAlpha()) {
            _invalidateBitmapBoundsDisregardMaskFilters();
        }
        if (_parent != null) { _parent._descendantColorEffectChanged(oldEffect, newEffect); }

        for (Mirror mirror : _mirrors) {
            mirror._sourceColorEffectChanged(oldEffect, newEffect);
        }
    }

    public void _sourceFiltersChanged(Array<Filter> oldFilters, Array<Filter> newFilters) {
        // Filters change the painted extent but not the shape, so only the bitmap bounds are
        // dropped here.
        _invalidateBitmapBoundsDisregardMaskFilters();
        if (_parent != null) { _parent._descendantFiltersChanged(oldFilters, newFilters); }

        for (Mirror mirror : _mirrors) {
            mirror._sourceFiltersChanged(oldFilters, newFilters);
        }
    }

    public void _sourceOutlineEffectsChanged(Array<OutlineEffect> oldEffects, Array<OutlineEffect> newEffects) {
        // Outline effects drop the bounds one level wider than the filter case.
        _invalidateBitmapBoundsDisregardMask();
        if (_parent != null) { _parent._descendantOutlineEffectsChanged(oldEffects, newEffects); }

        for (Mirror mirror : _mirrors) {
            mirror._sourceOutlineEffectsChanged(oldEffects, newEffects);
        }
    }

    public void _sourceMaskChanged() {
        _invalidateBitmapBounds();
        if (_parent != null) { _parent._descendantMaskChanged(); }

        for (Mirror mirror : _mirrors) {
            mirror._sourceMaskChanged();
        }
    }

    public void _sourceContentChanged() {
        // A content change affects both shape and painted extent, so both caches are dropped.
        _invalidateOutline();
        _invalidateBitmapBoundsDisregardMaskFilters();
        if (_parent != null) { _parent._descendantContentChanged(); }

        for (Mirror mirror : _mirrors) {
            mirror._sourceContentChanged();
        }
    }

    @Override
    protected void _createOutline() {
        if (_source == null) {
            _outline = null;
        } else {
            // Takes whatever the source's _getOutline returns as this mirror's outline.
            _outline = _source._getOutline();
        }
    }

    @Override
    protected List<Rectangle> _getBitmapBoundsDisregardMaskFilters(Matrix transform, double filterScale) {
        // Cache hit needs a cached list plus an equal transform and the same filter scale. Any
        // difference recomputes.
        if (
            _bitmapBoundsDisregardMaskFilters != null &&
            transform.equals(_bitmapBoundsUsingTransform) &&
            filterScale == _bitmapBoundsUsingFilterScale
        ) {
            return _bitmapBoundsDisregardMaskFilters;
        }

        if (_source == null) {
            _bitmapBoundsDisregardMaskFilters = new ArrayList<>();
        } else {
            _bitmapBoundsDisregardMaskFilters = _source._getBitmapBounds(transform, filterScale);
        }
        // Keeps a clone as the cache key, so a caller that later changes its own matrix cannot
        // make a stale entry match.
        _bitmapBoundsUsingTransform = transform.clone();
        _bitmapBoundsUsingFilterScale = filterScale;
        // The two wider bounds caches are cleared so they are rebuilt from the new list.
        _bitmapBounds = null;
        _bitmapBoundsDisregardMask = null;
        return _bitmapBoundsDisregardMaskFilters;
    }

    @Override
    protected boolean _hitTestPointDisregardMask(double x, double y) {
        if (_source == null) {
            return false;
        }
        // Hit testing uses the same coordinates on the source.
        return _source.hitTestPoint(x, y);
    }

    /**
     * When no transform is given, it derives the transform from sourceDescendant to the source and
     * gathers filters and outline effects in order, from the descendant up to and including the
     * source. sourceDescendant must be the source or lie under it, because the walk stops only on
     * reaching the source.
     */
    protected void _invalidateScreenFromSource(boolean forceInvalidate, DisplayObject sourceDescendant, Path screenRect, int screenRectDepth, Matrix transform, List<Filter> filters, List<OutlineEffect> outlineEffects) {
        if (transform == null) {
            transform = sourceDescendant.getTransform(_source);

            // Collect filters and outline effects from the descendant up to the source.
            filters = new ArrayList<>();
            outlineEffects = new ArrayList<>();
            DisplayObject object = sourceDescendant;
            while (true) {
                filters.addAll(object._get_filters().list);
                outlineEffects.addAll(object._get_outlineEffects().list);

                if (object == _source) {
                    break;
                }
                object = object._get_parent();
            }
        }
        _invalidateScreen(forceInvalidate, sourceDescendant, screenRect, screenRectDepth, transform, filters, outlineEffects);
    }

    @Override
    protected void _paintContent(Buffer screenBuffer, Rectangle screenExtraRect) {
        if (_source == null) {
            return;
        }
        _source._paint(screenBuffer, screenExtraRect);
    }

    @Override
    protected void _initializeVariables() {
        // The cast requires the current attributes to be MirrorAttributes or null. Any other type
        // throws ClassCastException.
        MirrorAttributes initializer = (MirrorAttributes) DisplayObjectAttributes.currentDisplayObjectAttributes;
        super._initializeVariables();

        _source = initializer == null ? null : initializer.source;
        // Registers directly, with no removeMirror step, since a freshly initialized mirror has no
        // earlier source to detach.
        if (_source != null) { _source.addMirror(this); }
    }

    @Override
    public void _reinitializeVariables(boolean isAttributesOnly) {
        MirrorAttributes initializer = (MirrorAttributes) DisplayObjectAttributes.currentDisplayObjectAttributes;
        super._reinitializeVariables(isAttributesOnly);

        // Only an attributes-only reinitialization with attributes present changes the source. It
        // goes through _set_source so the old source is detached.
        if (!isAttributesOnly) { return; }
        if (initializer == null) { return; }

        _set_source(initializer.source);
    }
}
