/*
 * Applet launcher. init defers createMain to the Swing event thread, where it sets the I/O working
 * directory from the "workingDirectory" system property, builds an AppManager, adds it to the
 * applet, and initializes it with a callback that puts a new Main on the screen. Exceptions are
 * only printed.
 */
package com.miritia.spgames.lightning;

import java.util.concurrent.Callable;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import bririvia.display.Screen;
import bririvia.platform.AppManager;
import bririvia.platform.io.IOManager;

public class _MainApplet extends JApplet {
	private AppManager main;
	
	public void init() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					createMain();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private void createMain() throws Exception {
		IOManager.setWorkingDirectory(System.getProperty("workingDirectory"));
		// These arguments match _MainStandalone's except for the sixth, which is false here.
		main = new AppManager(new int[]{600, 400}, new int[]{400, 600}, new boolean[]{false, false}, 0xFFFFFFFF, 0xFF000000, false, true, false, false, true, true, 0);
		add(main);
		main.initialize(this, new Callable<Void>() {
			public Void call() throws Exception {
				Screen._get_screen().addChild(new Main());
				return null;
			}
		});
	}
}
