package bririvia.platform.input;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import bririvia.controls.Keyboard;
import bririvia.controls.KeyboardEvent;
import bririvia.controls.MouseEvent;
import bririvia.display.Drawing;
import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.display.TextEvent;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.platform.AppManager;

/**
 * A real AppManager panel with a 400x300 screen shown in an 800x600 window (scale 2), holding a
 * button at screen (50,50)-(150,100) and two input texts. AWT events go to the panel's
 * InputManager the way Swing delivers them.
 */
public class InputManagerTest {

	private AppManager appManager;
	private InputManager inputManager;
	private Sprite button;
	private Text input;
	private Text input2;
	private List<String> log = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		appManager = new AppManager(new int[]{400}, new int[]{300}, new boolean[]{true}, 0xffffffff, 0xff000000, false, true, false, true, true, false, 0);
		appManager.graphicsManager.reset(400, 300, true, 800, 600);
		inputManager = appManager.inputManager;
		button = new Sprite();
		button._set_isButton(true);
		Drawing drawing = new Drawing();
		drawing.beginFill(0xff0000ff);
		drawing.drawRectangle(0, 0, 100, 50);
		drawing.endFill();
		button.addChild(drawing);
		button._set_x(50);
		button._set_y(50);
		appManager.screen.addChild(button);
		input = addInput(150);
		input2 = addInput(200);
		listen(button, MouseEvent.class, MouseEvent.CLICK, "click");
		listen(input, TextEvent.class, TextEvent.FOCUS_IN, "in1");
		listen(input, TextEvent.class, TextEvent.FOCUS_OUT, "out1");
		listen(input2, TextEvent.class, TextEvent.FOCUS_IN, "in2");
		listen(input, KeyboardEvent.class, KeyboardEvent.DOWN, null);
	}

	@After
	public void tearDown() throws Exception {
		Keyboard._set_focus(null);
	}

	private Text addInput(double y) throws Exception {
		Text text = new Text();
		text._set_isInput(true);
		text._set_singleLine(true);
		text._set_maxWidth(200);
		text._set_maxHeight(30);
		text._set_x(50);
		text._set_y(y);
		appManager.screen.addChild(text);
		return text;
	}

	/**
	 * Logs name, or for a null name the key code of the keyboard event.
	 */
	private void listen(Object target, Class<?> eventClass, int type, final String name) {
		EventListenerInfo.addEventListener(target, new bririvia.core.Class(eventClass), type, new Function(this) {
			public Object call(Object... args) throws Exception {
				log.add(name != null ? name : "key" + ((KeyboardEvent)args[0]).keyCode);
				return null;
			}
		});
	}

	/**
	 * Press and release of the left button at window pixel (x, y).
	 */
	private void click(int x, int y) {
		inputManager.mousePressed(new java.awt.event.MouseEvent(appManager, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, java.awt.event.MouseEvent.BUTTON1));
		inputManager.mouseReleased(new java.awt.event.MouseEvent(appManager, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, java.awt.event.MouseEvent.BUTTON1));
	}

	private void type(int keyCode, char keyChar) {
		inputManager.keyPressed(new KeyEvent(appManager, KeyEvent.KEY_PRESSED, 0, 0, keyCode, keyChar));
		inputManager.keyTyped(new KeyEvent(appManager, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, keyChar));
		inputManager.keyReleased(new KeyEvent(appManager, KeyEvent.KEY_RELEASED, 0, 0, keyCode, keyChar));
	}

	@Test
	public void clickInsideButtonFiresItsListenerAndOutsideDoesNot() {
		// Window (100,60) is screen (50,30), above the button, though unscaled it would be inside.
		click(100, 60);
		assertEquals(0, log.size());
		// Window (200,150) is screen (100,75), inside the button.
		click(200, 150);
		assertEquals(List.of("click"), log);
	}

	@Test
	public void typingIntoClickedInputEditsItsText() {
		click(120, 320);
		type(KeyEvent.VK_A, 'a');
		type(KeyEvent.VK_PERIOD, '.');
		type(KeyEvent.VK_B, 'b');
		type(KeyEvent.VK_BACK_SPACE, '\b');
		// Ctrl+A gives the control character 1, which types nothing.
		type(KeyEvent.VK_A, '\u0001');
		type(KeyEvent.VK_ENTER, '\n');
		assertEquals("a.", input._get_text());
		assertEquals(List.of("in1", "key65", "key190", "key66", "key8", "key65", "key13"), log);
	}

	@Test
	public void focusChangeTellsOldFocusThenNewOnce() throws Exception {
		Keyboard._set_focus(input);
		Keyboard._set_focus(input2);
		Keyboard._set_focus(input2);
		assertEquals(List.of("in1", "out1", "in2"), log);
	}
}
