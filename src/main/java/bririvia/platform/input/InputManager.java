package bririvia.platform.input;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import bririvia.controls.KeyboardEvent;
import bririvia.controls.Mouse;
import bririvia.display.Screen;
import bririvia.display.Text;
import bririvia.math.Point;
import bririvia.platform.AppManager;
import bririvia.util.CheatDetector;

/**
 * Swing bridge: AppManager adds it to its panel as mouse, motion, wheel and key listener, and it
 * passes the events on to Mouse, CheatDetector and the Screen. Swing gives no touches.
 */
public class InputManager implements MouseListener, MouseMotionListener, MouseWheelListener, KeyListener {

	/**
	 * Scroll amount in screen pixels for one wheel notch, as browsers report it.
	 */
	private static final double WHEEL_NOTCH_PIXELS = 100;

	private AppManager appManager;
	private boolean mouseWheelInputAvailable;
	private boolean keyboardInputAvailable;
	private boolean mouseLeftButtonIsDown;

	/**
	 * Runs before AppManager creates the screen, so it touches no Screen.
	 */
	public InputManager(AppManager appManager, boolean touchInputAvailable, boolean mouseWheelInputAvailable, boolean keyboardInputAvailable) {
		this.appManager = appManager;
		this.mouseWheelInputAvailable = mouseWheelInputAvailable;
		this.keyboardInputAvailable = keyboardInputAvailable;
		mouseLeftButtonIsDown = false;
	}

	/**
	 * 1 normal, 2 text beam, 3 hand, 4 hidden.
	 */
	public void setCursor(int cursor) {
		switch (cursor) {
			case Mouse.CURSOR_IBEAM:
				appManager.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
				break;
			case Mouse.CURSOR_HAND:
				appManager.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				break;
			case Mouse.CURSOR_HIDE:
				appManager.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), new java.awt.Point(0, 0), "hidden"));
				break;
			default:
				appManager.setCursor(Cursor.getDefaultCursor());
				break;
		}
	}

	public boolean getMouseLeftButtonIsDown() {
		return mouseLeftButtonIsDown;
	}

	public boolean getTouchWasUsedBefore() {
		return false;
	}

	public List<Integer> getActiveTouchIDs() {
		return new ArrayList<Integer>();
	}

	/**
	 * The focused input's text changed. Swing keeps no native text field to update.
	 */
	public void inputTextWithFocusTextChanged(Text text) {
	}

	//
	// Mouse
	//

	private void onMouseMoved(MouseEvent e) {
		// Undoes the window's scale and centring, giving screen units.
		Mouse._onMouseMoved(appManager.graphicsManager.getScreenPoint(new Point(e.getX(), e.getY())));
	}

	/**
	 * AWT buttons 1 to 3 equal Mouse.BUTTON_LEFT, BUTTON_MIDDLE and BUTTON_RIGHT; 0 for any other.
	 */
	private int getButton(MouseEvent e) {
		switch (e.getButton()) {
			case MouseEvent.BUTTON1:
				return Mouse.BUTTON_LEFT;
			case MouseEvent.BUTTON2:
				return Mouse.BUTTON_MIDDLE;
			case MouseEvent.BUTTON3:
				return Mouse.BUTTON_RIGHT;
		}
		return 0;
	}

	public void mouseMoved(MouseEvent e) {
		onMouseMoved(e);
	}

	public void mouseDragged(MouseEvent e) {
		onMouseMoved(e);
	}

	public void mouseEntered(MouseEvent e) {
		onMouseMoved(e);
	}

	public void mouseExited(MouseEvent e) {
		Mouse._onMouseMoved(null);
	}

	/**
	 * The move comes first, so the press goes to the objects under the pointer.
	 */
	public void mousePressed(MouseEvent e) {
		int button = getButton(e);
		if (button == 0) return;
		onMouseMoved(e);
		if (button == Mouse.BUTTON_LEFT) mouseLeftButtonIsDown = true;
		Mouse._onMousePressed(button);
		CheatDetector._onMouseDownStatic(System.nanoTime() / 1000000);
	}

	public void mouseReleased(MouseEvent e) {
		int button = getButton(e);
		if (button == 0) return;
		if (button == Mouse.BUTTON_LEFT) mouseLeftButtonIsDown = false;
		Mouse._onMouseReleased(button);
	}

	/**
	 * Mouse makes its own click and double-click events from press and release.
	 */
	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Positive when scrolling down.
	 */
	public void mouseWheelMoved(MouseWheelEvent e) {
		if (!mouseWheelInputAvailable) return;
		Mouse._onMouseWheelMoved(e.getPreciseWheelRotation() * WHEEL_NOTCH_PIXELS);
	}

	//
	// Keyboard
	//

	/**
	 * The engine tests browser key codes. Most AWT codes are the same; these differ. AWT's period
	 * is 46, the browser's Delete.
	 */
	private static int getKeyCode(KeyEvent e) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER: return 13;
			case KeyEvent.VK_DELETE: return 46;
			case KeyEvent.VK_INSERT: return 45;
			case KeyEvent.VK_SEMICOLON: return 186;
			case KeyEvent.VK_EQUALS: return 187;
			case KeyEvent.VK_COMMA: return 188;
			case KeyEvent.VK_MINUS: return 189;
			case KeyEvent.VK_PERIOD: return 190;
			case KeyEvent.VK_SLASH: return 191;
			case KeyEvent.VK_OPEN_BRACKET: return 219;
			case KeyEvent.VK_BACK_SLASH: return 220;
			case KeyEvent.VK_CLOSE_BRACKET: return 221;
		}
		return e.getKeyCode();
	}

	/**
	 * The typed character, or 0 when there is none or it is a control character other than tab,
	 * newline and return.
	 */
	private static int getCharCode(KeyEvent e) {
		char c = e.getKeyChar();
		if (c == KeyEvent.CHAR_UNDEFINED) return 0;
		if (c == '\t' || c == '\n' || c == '\r') return c;
		if (Character.isISOControl(c)) return 0;
		return c;
	}

	private void sendKeyboardEvents(int type, KeyEvent e) {
		if (!keyboardInputAvailable) return;
		try {
			Screen._get_screen()._sendKeyboardEvents(type, getKeyCode(e), getCharCode(e));
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The down already inserts the character, so keyTyped sends nothing.
	 */
	public void keyPressed(KeyEvent e) {
		sendKeyboardEvents(KeyboardEvent.DOWN, e);
	}

	public void keyReleased(KeyEvent e) {
		sendKeyboardEvents(KeyboardEvent.UP, e);
	}

	public void keyTyped(KeyEvent e) {
	}
}
