/*
 * Root container of the display tree. Each constructor stores the instance in a static field.
 * Full-screen state, size, edge margins and HTML overlays are forwarded to the app manager. Each
 * time tick updates mouse and touch, advances time by a clamped step, fires timers and requests a
 * repaint. Keyboard events go from the focused object, or the screen, up through its ancestors.
 */
package bririvia.display;

import java.util.List;

import bririvia.controls.Keyboard;
import bririvia.controls.KeyboardEvent;
import bririvia.controls.Mouse;
import bririvia.controls.Touch;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.platform.AppManager;
import bririvia.platform.graphics.GraphicsManager;

public class Screen extends DisplayObjectContainer {

    /**
     * Set by every constructor, so the most recently created screen is the one returned.
     */
    private static Screen _screen;

    public static Screen _get_screen() {
        return _screen;
    }

    /**
     * Last known mouse position, used when Mouse has none.
     */
    private Point _lastMousePoint;

    public Screen() {
        _screen = this;
        _lastMousePoint = new Point(0.0, 0.0);
        // The screen is the root of the tree, so it counts as added to the screen from the start.
        _isAddedToScreen = true;
    }

    /**
     * 0 means no tick has happened yet.
     */
    private long _lastTime = 0L;

    public boolean getFullScreenAvailable() {
        return AppManager.appManager.getFullScreenAvailable();
    }

    public boolean getNonFullScreenAvailable() {
        return AppManager.appManager.getNonFullScreenAvailable();
    }

    public boolean setFullScreen(boolean value) {
        // Returns true without a platform call when the requested state already holds.
        if (value == getFullScreen()) { return true; }
        return AppManager.appManager.setFullScreen(value);
    }

    public boolean getFullScreen() {
        return AppManager.appManager.getFullScreen();
    }

    public double getScreenResolution() {
        return AppManager.appManager.graphicsManager.getResolution();
    }

    public int getScreenWidth() {
        return AppManager.appManager.getScreenWidth();
    }

    public Rectangle getScreenRect() {
        return new Rectangle(0.0, 0.0, getScreenWidth(), getScreenHeight());
    }

    public int getScreenHeight() {
        return AppManager.appManager.getScreenHeight();
    }

    public double getScreenExtraLeft() {
        return AppManager.appManager.getScreenExtraLeft();
    }

    public double getScreenExtraRight() {
        return AppManager.appManager.getScreenExtraRight();
    }

    public double getScreenExtraTop() {
        return AppManager.appManager.getScreenExtraTop();
    }

    public double getScreenExtraBottom() {
        return AppManager.appManager.getScreenExtraBottom();
    }

    public Rectangle getScreenExtraRect() {
        double extraLeft = getScreenExtraLeft();
        double extraTop = getScreenExtraTop();
        double extraRight = getScreenExtraRight();
        double extraBottom = getScreenExtraBottom();

        // Example: 800×600 with extras left 10, top 5, right 20, bottom 15 gives the rectangle
        // (-10, -5, 830, 620).
        return new Rectangle(-extraLeft, -extraTop, extraLeft + getScreenWidth() + extraRight, extraTop + getScreenHeight() + extraBottom);
    }

    public int addHtmlOverlay(String text) {
        return addHtmlOverlay(text, null);
    }

    public int addHtmlOverlay(String text, DisplayObject destination) {
        return AppManager.appManager.addHtmlOverlay(text, destination);
    }

    public void removeHtmlOverlay(int id) {
        AppManager.appManager.removeHtmlOverlay(id);
    }

    public Object getHtmlOverlayNativeReference(int id) {
        return AppManager.appManager.getHtmlOverlayNativeReference(id);
    }

    @Override
    protected void _invalidateScreen(boolean forceInvalidate, DisplayObject sourceDescendant, Path invalidateRect, int invalidateRectDepth, Matrix transform, List<Filter> filters, List<OutlineEffect> outlineEffects) {
        // With object paint type, the whole screen is marked invalid. Otherwise the exact region,
        // transform, filters and outline effects go to the screen buffer.
        if (GraphicsManager.getPaintTypeIsObject()) {
            AppManager.appManager.graphicsManager.setScreenAsInvalid();
        } else {
            AppManager.appManager.graphicsManager.screenBuffer.invalidateDisplayObject(sourceDescendant, invalidateRect, invalidateRectDepth, transform, filters, outlineEffects);
        }
    }

    @Override
    protected boolean _getInvalidateScreenIsMeaningful(boolean forceInvalidate, DisplayObject sourceDescendant) {
        // At the root every invalidation counts, so this always returns true.
        return true;
    }

    @Override
    protected void _createMousePoint() {
        Point point = Mouse._lastMousePoint;
        if (point != null) {
            _mousePoint = point;
        } else {
            _mousePoint = _lastMousePoint;
        }
        // Remembered so a later tick without a Mouse point reuses this one.
        _lastMousePoint = _mousePoint;
    }

    @Override
    protected void _createTouchPoint(int touchPointId) {
        _setTouchPoint(touchPointId, Touch._lastTouchPoints.get(touchPointId));
    }

    public void _sendKeyboardEvents(int type, int keyCode, int charCode) throws Exception {
        DisplayObject trailNode = Keyboard._get_focus();
        if (trailNode == null) {
            trailNode = this;
        } else {
            // Fall back to the screen when the focused object is no longer attached to it.
            DisplayObjectContainer checkNode = trailNode._parent;
            while (true) {
                if (checkNode == null) { break; }
                if (checkNode == this) { break; }
                checkNode = checkNode._parent;
            }

            if (checkNode == null) {
                trailNode = this;
            }
        }

        // If the target or any ancestor has keyboard input disabled, no event is sent at all.
        if (!trailNode._get_keyboardEnabled()) { return; }
        DisplayObjectContainer tempNode = trailNode._parent;
        while (tempNode != null) {
            if (!tempNode._get_keyboardEnabled()) { return; }
            tempNode = tempNode._parent;
        }

        // Bubbles from the target up to the root. An input Text gets _onInput on DOWN before that
        // node's listeners fire. Event types start at 1, so type - 1 indexes the listener flags.
        while (trailNode != null) {
            if (type == KeyboardEvent.DOWN && trailNode instanceof Text && ((Text) trailNode)._get_isInput()) {
                ((Text) trailNode)._onInput(keyCode, charCode);
            }

            if (trailNode._eventListenerInfo.hasKeyboardEventListeners[type - 1]) {
                trailNode._eventListenerInfo.fireEvent(new KeyboardEvent(type, keyCode, charCode));
            }
            trailNode = trailNode._parent;
        }
    }

    @Override
    public void _sendScreenResizedEvents() throws Exception {
        super._sendScreenResizedEvents();
        // The screen's own RESIZED event fires after the inherited handling.
        _eventListenerInfo.fireEvent(new ScreenEvent(ScreenEvent.RESIZED));
    }

    public void _onTime(long time) throws Exception {
        Mouse._onTime();
        Touch._onTime();

        // Elapsed time is kept between 1 and 40.
        long timePassed;
        // Examples: first tick → 1, clock going back → 1, gap of 100 → 40, gap of 16 → 16, equal
        // timestamps → 0.
        if (_lastTime == 0L) {
            timePassed = 1L;
        } else {
            timePassed = time - _lastTime;
        }

        if (timePassed < 0L) {
            timePassed = 1L;
        }

        if (timePassed > 40L) {
            timePassed = 40L;
        }

        // Order per tick: advance time, fire timers, collect invalidations, record the time, then
        // ask the graphics manager to refresh.
        _timePassed(timePassed);
        _sendTimerEvents();
        _invalidateScreenIfNeeded();
        _lastTime = time;
        AppManager.appManager.graphicsManager.invalidateScreen();
    }
}
