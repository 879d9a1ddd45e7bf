/*
 * Checks that Browser.getCookie returns null while AppManager's applet is a bare JApplet with no
 * browser behind it. The finally block clears the applet again so that it does not leak into other
 * tests.
 */
package bririvia.platform.net;

import static org.junit.Assert.assertNull;

import javax.swing.JApplet;

import org.junit.Test;

import bririvia.platform.AppManager;

public class BrowserTest {

	@Test
	public void anAppletWithoutABrowserPlugInReadsNoCookie() throws Exception {
		AppManager appManager = new AppManager(new int[] { 800 }, new int[] { 600 }, new boolean[] { true }, 0xff000000, 0xff000000, false, true, false, false, false, false, 1.0);
		appManager.applet = new JApplet();
		try {
			assertNull(bririvia.net.Browser.getCookie("gameSoundVolume"));
		} finally {
			appManager.applet = null;
		}
	}

}
