/*
 * Keeps an ordered list of child display objects and keeps the tree consistent as that list
 * changes. Adding, removing, reordering and swapping update _children and each child's _parent.
 * Adding and removing also fire DisplayObjectEvents on both sides. In object paint mode every one
 * of these operations is repeated on the PaintObjectContainer. Change notices travel two ways: own
 * and ancestor changes are pushed down to every child, while descendant changes invalidate this
 * container's cached outline or bounds and pass up to the parent and to each Mirror. Painting, hit
 * testing, bounds and outlines combine children in list order, so later children lie on top.
 */
package bririvia.display;

import java.util.ArrayList;
import java.util.List;

import bririvia.core.Array;
import bririvia.display.graphics.Buffer;
import bririvia.language.ObjectHelper;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.platform.graphics.GraphicsManager;
import bririvia.platform.graphics.PaintObjectContainer;

public class DisplayObjectContainer extends DisplayObject
{
	/**
	 * List order is paint order: index 0 is painted first and the last child ends up on top.
	 */
	protected ArrayList<DisplayObject> _children;
	
	public int _get_noOfChildren() {return _children.size();}
	
	public void addChild(DisplayObject child) throws Exception
	{
		addChildAt(child, _children.size());
	}
	
	public void addChildAt(DisplayObject child, int index) throws Exception
	{
		// Already a child of this container: it is only reordered, with no added events and no
		// screen update.
		if (child._parent == this)
		{
			setChildIndex(child, index);
			return;
		}
		
		// Detaching from the old parent first fires that parent's removal events and keeps a child
		// in at most one container.
		if (child._parent != null) child._parent.removeChild(child);
		
		// Clamp example: with 3 children, index -2 becomes 0 and index 7 becomes 3, which appends.
		if (index < 0) index = 0;
		else if (index > _children.size()) index = _children.size();
		
		_children.add(index, child);
		child._parent = this;
		
		// Runs after _parent is assigned, so the child is notified only once it is attached here.
		child._ancestorMatrixChanged();
		
		child._invalidateScreen();
		
		_childAddedOrRemoved();
		
		_eventListenerInfo.fireEvent(new DisplayObjectEvent(DisplayObjectEvent.CHILDADDED, child));
		child._eventListenerInfo.fireEvent(new DisplayObjectEvent(DisplayObjectEvent.ADDEDTOPARENT, this));
		
		// Only a container that is already on screen passes the on-screen state to the new
		// subtree.
		if (_isAddedToScreen) child._updateIsAddedToScreen(true);
		
		// The paint object tree is kept in step using the same clamped index.
		if (GraphicsManager.getPaintTypeIsObject())
		{
			(((PaintObjectContainer)(paintObject))).addChildAt(child.paintObject, index);
		}
	 }
	
	public boolean contains(DisplayObject child)
	{
		return _children.contains(child);
	}
	
	/**
	 * Out-of-range indexes give null instead of throwing.
	 */
	public DisplayObject getChildAt(int index)
	{
		if (index < 0) return null;
		else if (index >= _children.size()) return null;
		
		return (DisplayObject)(_children.get(index));
	}
	
	public int getChildIndex(DisplayObject child)
	{
		return _children.indexOf(child);
	}
	
	/**
	 * A non-child gives index -1, which removeChildAt ignores.
	 */
	public void removeChild(DisplayObject child) throws Exception
	{
		removeChildAt(_children.indexOf(child));
	}
	
	/**
	 * Returns the removed child, or null with nothing changed for an out-of-range index.
	 */
	public DisplayObject removeChildAt(int index) throws Exception
	{
		if (index < 0) return null;
		else if (index >= _children.size()) return null;
			
		(_children.get(index))._invalidateScreen();
		
		// The screen invalidation above ran while the child was still in the list and attached.
		DisplayObject child = _children.remove(index);
		child._parent = null;
		// Runs after _parent is cleared, so the child is notified in its detached state.
		child._ancestorMatrixChanged();
		
		_childAddedOrRemoved();
		
		_eventListenerInfo.fireEvent(new DisplayObjectEvent(DisplayObjectEvent.CHILDREMOVED, child));
		child._eventListenerInfo.fireEvent(new DisplayObjectEvent(DisplayObjectEvent.REMOVEDFROMPARENT, this));
		
		if (_isAddedToScreen) child._updateIsAddedToScreen(false);
		
		if (GraphicsManager.getPaintTypeIsObject())
		{
			(((PaintObjectContainer)(paintObject))).removeChildAt(index);
		}
		
		return child;
	}
	
	public void removeAllChildren() throws Exception
	{
		// Walks from the end so each removal leaves the indexes still to be visited unchanged.
		for (int i = _children.size() - 1; i >= 0; i--) removeChildAt(i);
	}
	
	public void deleteAllChildren()
	{
		for (int i = _children.size() - 1; i >= 0; i--) ObjectHelper.deleteObject((_children.get(i)));
	}
	
	/**
	 * Does nothing for a non-child and fires no events. After the removal the list is one shorter,
	 * so with 4 children, index 9 clamps to 3, the last slot.
	 */
	public void setChildIndex(DisplayObject child, int index)
	{
		if (!_children.remove(child)) return;
		
		if (index < 0) index = 0;
		else if (index >= _children.size()) index = _children.size();
		
		_children.add(index, child);
		
		child._invalidateScreen();
		
		if (GraphicsManager.getPaintTypeIsObject())
		{
			(((PaintObjectContainer)(paintObject))).setChildIndex(child.paintObject, index);
		}
	}
	
	/**
	 * Does nothing unless both are children; the two trade list slots and so their paint order.
	 */
	public void swapChildren(DisplayObject child1, DisplayObject child2)
	{
		int index1 = _children.indexOf(child1);
		int index2 = _children.indexOf(child2);
		
		if (index1 == -1) return;
		if (index2 == -1) return;
		
		_children.set(index1, child2);
		_children.set(index2, child1);
	
		child1._invalidateScreen();
		child2._invalidateScreen();
		
		if (GraphicsManager.getPaintTypeIsObject())
		{
			(((PaintObjectContainer)(paintObject))).swapChildren(child1.paintObject, child2.paintObject);
		}
	}
	
	/**
	 * Indexes are clamped to the existing range rather than rejected: with 3 children, 5 means 2
	 * and -1 means 0.
	 */
	public void swapChildrenAt(int index1, int index2)
	{
		if (index1 < 0) index1 = 0;
		else if (index1 >= _children.size()) index1 = _children.size() - 1;
		
		if (index2 < 0) index2 = 0;
		else if (index2 >= _children.size()) index2 = _children.size() - 1;
		
		DisplayObject child1 = _children.get(index1);
		_children.set(index1, ((DisplayObject)(_children.get(index2))));
		_children.set(index2, child1);
		
		// Invalidates by position after the swap, which covers both moved children.
		_children.get(index1)._invalidateScreen();
		_children.get(index2)._invalidateScreen();
		
		if (GraphicsManager.getPaintTypeIsObject())
		{
			(((PaintObjectContainer)(paintObject))).swapChildrenAt(index1, index2);
		}
	}
	
	/**
	 * Recurses only into children that are containers, so each container restarts its own
	 * animation after those of its descendant containers.
	 */
	public void restartDecendentsAnimations() throws Exception
	{
		DisplayObjectContainer container;
		
		for (DisplayObject child : _children)
		{
			if (!(child instanceof DisplayObjectContainer)) continue;
			
			container = ((DisplayObjectContainer)(child));
			
			container.restartDecendentsAnimations();
		}
		
		restartAnimation();
	}
	
	/**
	 * The flag is passed on unchanged, so when it is true the whole subtree is covered.
	 */
	public void stopAllTimers(boolean includeDescendants)
	{
		super.stopAllTimers(includeDescendants);
		
		if (includeDescendants)
		{
			for (DisplayObject child : _children)
			{
				child.stopAllTimers(includeDescendants);
			}
		}
	}
	
	/**
	 * Base handling runs first, then each child is told its ancestor matrix changed, and child
	 * containers carry that further down.
	 */
	protected void _matrixChanged()
	{
		super._matrixChanged();
		
		// Guards against _children not yet being created.
		if (_children == null) return;
		
		for (DisplayObject child : _children)
		{
			child._ancestorMatrixChanged();
		}
	}
	
	/**
	 * Upward path: a descendant's matrix change alters this container's outline, so the outline is
	 * invalidated and the notice climbs to the root, reaching every Mirror of each container on
	 * the way.
	 */
	protected void _descendantMatrixChanged()
	{
		_invalidateOutline();
		
		if (_parent != null) _parent._descendantMatrixChanged();

		for (Mirror mirror : _mirrors)
		{
			mirror._sourceMatrixChanged();
		}
	}
	
	protected void _ancestorMatrixChanged()
	{
		super._ancestorMatrixChanged();
		
		if (_children == null) return;
		
		for (DisplayObject child : _children)
		{
			child._ancestorMatrixChanged();
		}
	}
	
	protected void _visibleChanged(boolean wasVisible)
	{
		super._visibleChanged(wasVisible);
		
		if (_children == null) return;
			
		for (DisplayObject child : _children)
		{
			child._ancestorVisibleChanged(wasVisible);
		}
	}
	
	protected void _descendantVisibleChanged(boolean wasVisible)
	{
		_invalidateOutline();
		
		if (_parent != null) _parent._descendantVisibleChanged(wasVisible);
		
		for (Mirror mirror : _mirrors)
		{
			mirror._sourceVisibleChanged(wasVisible);
		}
	}
	
	protected void _colorEffectChanged(ColorEffect wasColorEffect, ColorEffect currentColorEffect)
	{
		super._colorEffectChanged(wasColorEffect, currentColorEffect);
		
		if (_children == null) return;
		
		for (DisplayObject child : _children)
		{
			child._ancestorColorEffectChanged(wasColorEffect, currentColorEffect);
		}
	}
	
	/**
	 * Only a switch between zero and non-zero alpha invalidates bounds here; alpha going from 0.5
	 * to 0.3 leaves them, 0 to 0.5 resets them. Both effects are dereferenced, so neither may be
	 * null.
	 */
	protected void _descendantColorEffectChanged(ColorEffect wasColorEffect, ColorEffect currentColorEffect)
	{
		if (wasColorEffect._isZeroAlpha() != currentColorEffect._isZeroAlpha())
		{
			_invalidateBitmapBoundsDisregardMaskFilters();
		}
		
		if (_parent != null) _parent._descendantColorEffectChanged(wasColorEffect, currentColorEffect);
		
		for (Mirror mirror : _mirrors)
		{
			mirror._sourceColorEffectChanged(wasColorEffect, currentColorEffect);
		}
	}
	
	protected void _ancestorColorEffectChanged(ColorEffect wasColorEffect, ColorEffect currentColorEffect)
	{
		super._ancestorColorEffectChanged(wasColorEffect, currentColorEffect);
		
		if (_children == null) return;
			
		for (DisplayObject child : _children)
		{
			child._ancestorColorEffectChanged(wasColorEffect, currentColorEffect);
		}
	}
	
	protected void _descendantFiltersChanged(Array<Filter> wasFilters, Array<Filter> currentFilters)
	{
		_invalidateBitmapBoundsDisregardMaskFilters();
		
		if (_parent != null) _parent._descendantFiltersChanged(wasFilters, currentFilters);
		
		for (Mirror mirror : _mirrors)
		{
			mirror._sourceFiltersChanged(wasFilters, currentFilters);
		}
	}
	
	protected void _ancestorFiltersChanged(Array<Filter> wasFilters, Array<Filter> currentFilters)
	{
		super._ancestorFiltersChanged(wasFilters, currentFilters);
		
		if (_children == null) return;
		
		for (DisplayObject child : _children)
		{
			child._ancestorFiltersChanged(wasFilters, currentFilters);
		}
	}
	
	protected void _descendantOutlineEffectsChanged(Array<OutlineEffect> wasOutlineEffects, Array<OutlineEffect> currentOutlineEffects)
	{
		_invalidateBitmapBoundsDisregardMask();
		
		if (_parent != null) _parent._descendantOutlineEffectsChanged(wasOutlineEffects, currentOutlineEffects);
		
		for (Mirror mirror : _mirrors)
		{
			mirror._sourceOutlineEffectsChanged(wasOutlineEffects, currentOutlineEffects);
		}
	}
	
	protected void _ancestorOutlineEffectsChanged(Array<OutlineEffect> wasOutlineEffects, Array<OutlineEffect> currentOutlineEffects)
	{
		super._ancestorOutlineEffectsChanged(wasOutlineEffects, currentOutlineEffects);
		
		if (_children == null) return;
		
		for (DisplayObject child : _children)
		{
			child._ancestorOutlineEffectsChanged(wasOutlineEffects, currentOutlineEffects);
		}
	}
	
	protected void _cacheAsBitmapChanged()
	{
		super._cacheAsBitmapChanged();
		
		if (_children == null) return;
		
		for (DisplayObject child : _children)
		{
			child._ancestorCacheAsBitmapChanged();
		}
	}
	
	protected void _ancestorCacheAsBitmapChanged()
	{
		super._ancestorCacheAsBitmapChanged();
		
		if (_children == null) return;
		
		for (DisplayObject child : _children)
		{
			child._ancestorCacheAsBitmapChanged();
		}
	}
	
	protected void _descendantMaskChanged()
	{
		_invalidateBitmapBounds();
		
		if (_parent != null) _parent._descendantMaskChanged();
		
		for (Mirror mirror : _mirrors)
		{
			mirror._sourceMaskChanged();
		}
	}
	
	/**
	 * Invalidates both the outline and the bounds that ignore mask and filters before the notice
	 * climbs further.
	 */
	protected void _descendantContentChanged()
	{
		_invalidateOutline();
		
		_invalidateBitmapBoundsDisregardMaskFilters();
		
		if (_parent != null) _parent._descendantContentChanged();
		
		for (Mirror mirror : _mirrors)
		{
			mirror._sourceContentChanged();
		}
	}
	
	public void _mousePositionChanged()
	{
		super._mousePositionChanged();
		
		if (_children == null) return;
		
		for (DisplayObject child : _children)
		{
			child._mousePositionChanged();
		}
	}
	
 	/**
 	 * Invalidates this container's own caches first, then sends the parent
 	 * _descendantContentChanged, so every ancestor and the Mirrors of each also redo theirs.
 	 */
 	private void _childAddedOrRemoved()
	{
		_invalidateOutline();
		_invalidateBitmapBoundsDisregardMaskFilters();
		
		if (_parent != null) _parent._descendantContentChanged();

		for (Mirror mirror : _mirrors)
		{
			mirror._sourceContentChanged();
		}
	}
	
	/**
	 * This object is updated before its children, so the change moves top-down.
	 */
	protected void _updateIsAddedToScreen(boolean addedToScreen) throws Exception
	{
		super._updateIsAddedToScreen(addedToScreen);
		
		for (DisplayObject child : _children)
		{
			child._updateIsAddedToScreen(addedToScreen);
		}
	}
	
	/**
	 * Builds the union of the visible children's outlines in this container's coordinates by
	 * transforming each outline by its child's matrix. The result stays null when no visible child
	 * has an outline.
	 */
	protected void _createOutline()
	{
		Path outline = null;
		Path childOutline;
		
		for (DisplayObject child : _children)
		{
			if (!child._visible) continue;
			
			childOutline = child._getOutline();
			if (childOutline == null) continue;
			
			if (outline == null) outline = new Path();
			
			outline.addPath(childOutline.transform(child._get_matrix(), true));
		}
		
		_outline = outline;
	}
	
	/**
	 * Results are cached per transform and filterScale. A repeat call with an equal matrix and the
	 * same scale returns the stored list; any change rebuilds it from the visible children. Each
	 * child gets a clone of transform concatenated with its own matrix, so the caller's matrix is
	 * not modified.
	 */
	protected List<Rectangle> _getBitmapBoundsDisregardMaskFilters(Matrix transform, double filterScale)
	{
		if (_bitmapBoundsDisregardMaskFilters != null)
		{
			if (transform.equals(_bitmapBoundsUsingTransform))
			{
				if (filterScale == _bitmapBoundsUsingFilterScale)
				{
					return _bitmapBoundsDisregardMaskFilters;
				}
			}
		}
		
		List<Rectangle> containerBounds = new ArrayList<Rectangle>();
		List<Rectangle> childBounds;
		Matrix childTransform;
		
		for (DisplayObject child : _children)
		{
			if (!child._getIsVisible()) continue;
			
			childTransform = transform.clone();
			childTransform.concatenate(child._get_matrix());
			
			childBounds = child._getBitmapBounds(childTransform, filterScale);
			if (childBounds == null) continue;
			
			containerBounds.addAll(childBounds);
		}
		
		_bitmapBoundsDisregardMaskFilters = containerBounds;
		// Stored as a clone so later changes to the caller's matrix cannot alter the cache key.
		_bitmapBoundsUsingTransform = transform.clone();
		_bitmapBoundsUsingFilterScale = filterScale;
		
		// The other two bounds caches are cleared whenever this list is rebuilt, so they are not
		// kept alongside a different base list.
		_bitmapBounds = null;
		_bitmapBoundsDisregardMask = null;
		
		return containerBounds;
	}
	
	/**
	 * Maps the point into each visible child's space with that child's inverse matrix and returns
	 * true on the first hit. Children with no inverse are skipped, and no mask is checked at this
	 * level.
	 */
	protected boolean _hitTestPointDisregardMask(double x, double y)
	{
		Matrix inverseMatrix;
		Point transformedPoint;
		
		for (DisplayObject child : _children)
		{
			if (!child._visible) continue;
			
			inverseMatrix = child._get_matrixInverse();
			if (inverseMatrix == null) continue;
			
			transformedPoint = inverseMatrix.transform(new Point(x, y));
			
			if (child.hitTestPoint(transformedPoint.x, transformedPoint.y)) return true;
		}
		
		return false;
	}
	
	/**
	 * True if this object or any descendant responds to the event type, found by recursing through
	 * the subtree.
	 */
	protected boolean _getRespondsToMouseEvent(int type)
    {
        if (super._getRespondsToMouseEvent(type)) return true;
		
		for (int i = 0; i < _children.size(); i++)
		{
			if ((_children.get(i)._getRespondsToMouseEvent(type))) return true;
		}
		
		return false;
    }
	
	/**
	 * Returns the deepest active object under the global point, or null. A disabled, invisible or
	 * masked-out container ends the search for its whole subtree. The value -1 means no response
	 * is required: once this container responds to the type, its descendants are searched with -1,
	 * so any child under the point qualifies.
	 */
	public DisplayObject _getActiveObjectUnderPoint(double x, double y, int mouseEventTypeNeedsResponse)
	{
		if (!_get_mouseEnabled()) return null;
		
		if (!_get_visible()) return null;
		
		DisplayObject mask = _get_mask();
		if (mask != null)
		{
			if (!(mask.hitTestGlobalPoint(x, y))) return null;
		}
		
		if (mouseEventTypeNeedsResponse != -1)
		{
			if (_getRespondsToMouseEvent(mouseEventTypeNeedsResponse)) mouseEventTypeNeedsResponse = -1;
		}
		
		DisplayObject activeObject;
		
		// Starts from the last child, the one painted on top, so the topmost hit wins.
		for (int i = _children.size() - 1; i >= 0; i--)
		{
			activeObject = _children.get(i)._getActiveObjectUnderPoint(x, y, mouseEventTypeNeedsResponse);
			if (activeObject != null) return activeObject;
		}
		
		return null;
	}
	
	public void _sendScreenResizedEvents() throws Exception
	{
		super._sendScreenResizedEvents();
		
		for (DisplayObject child : _children)
		{
			child._sendScreenResizedEvents();
		}
	}
	
	/**
	 * Children receive the value returned by super, not the original timePassed. The loop runs
	 * over a copy, since a child may delete itself or others on its time (the preloader does).
	 */
	public double _timePassedDisregardScale(double timePassed) throws Exception
	{
		timePassed = super._timePassedDisregardScale(timePassed);
		
		for (DisplayObject child : new ArrayList<DisplayObject>(_children))
		{
			child._timePassed(timePassed);
		}
		
		return timePassed;
	}
	
	/**
	 * Iterates over a copy for the same reason as _timePassedDisregardScale: a child may change
	 * _children during the loop.
	 */
	public void _sendTimerEvents() throws Exception
	{
		super._sendTimerEvents();
		
		for (DisplayObject child : new ArrayList<DisplayObject>(_children))
		{
			child._sendTimerEvents();
		}
	}
	
	public boolean _getHasRunningAnimations()
	{
		return _getHasRunningAnimations(false);
	}
	
	/**
	 * Without the flag only this object's own animations count. With it the whole subtree is
	 * searched, stopping at the first running animation.
	 */
	public boolean _getHasRunningAnimations(boolean checkDescendants)
	{
		if (super._getHasRunningAnimations(false)) return true;
		
		if (!checkDescendants) return false;
		
		for (DisplayObject child : _children)
		{
			if (child._getHasRunningAnimations(true)) return true;
		}
		
		return false;
	}
	
	/**
	 * Children are handled before this object.
	 */
	public void _invalidateScreenIfNeeded()
	{
		for (DisplayObject child : _children)
		{
			child._invalidateScreenIfNeeded();
		}
		
		super._invalidateScreenIfNeeded();
	}
	
	/**
	 * Each child is painted in list order inside save and restore. Its matrix and color effect
	 * therefore apply to it and its descendants only, and do not carry over to later siblings.
	 */
	protected void _paintContent(Buffer buffer, Rectangle componentBounds)
	{
		for (DisplayObject child : _children)
		{
			buffer.save();
			buffer.transform(child._get_matrix());
			buffer.concatenateColorEffect(child._get_colorEffect());
			
			child._paint(buffer, componentBounds);
			
			buffer.restore();
		}
	}
	
	/**
	 * Creates _children after the base initialization. The PaintObjectContainer is created only in
	 * object paint mode, which the casts in the mutating methods rely on.
	 */
	protected void _initializeVariables()
	{
		super._initializeVariables();
		
		_children = new ArrayList<DisplayObject>();
		
		if (GraphicsManager.getPaintTypeIsObject()) paintObject = new PaintObjectContainer(this);
	}
}
