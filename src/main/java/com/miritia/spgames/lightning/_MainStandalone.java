/*
 * Desktop launcher. main stores the command-line arguments with Parameters and then builds the
 * frame on the Swing event thread. The constructor applies the system look and feel, sets the
 * working directory and URL base from system properties, shows an AppManager in a resizable frame,
 * and initializes it with a callback that adds a new Main to the screen.
 */
package com.miritia.spgames.lightning;

import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import bririvia.display.Screen;
import bririvia.net.URL;
import bririvia.platform.AppManager;
import bririvia.platform.io.IOManager;
import bririvia.util.Parameters;

public class _MainStandalone extends JFrame {
	private AppManager main;
	
	public _MainStandalone() throws Exception {
		super("Lightning");
		// A failure here is ignored, and the frame keeps the default look and feel.
		try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (Exception e) {
			}
		IOManager.setWorkingDirectory(System.getProperty("workingDirectory"));
		URL.setBase(System.getProperty("base"));
		// Identical to the applet's arguments apart from the sixth, which is true here.
		main = new AppManager(new int[]{600, 400}, new int[]{400, 600}, new boolean[]{false, false}, 0xFFFFFFFF, 0xFF000000, true, true, false, false, true, true, 0);
		setResizable(true);
		// Closing the window ends the JVM.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		add(main);
		pack();
		pack();
		setVisible(true);
		main.initialize(this, new Callable<Void>() {
			public Void call() throws Exception {
				Screen._get_screen().addChild(new Main());
				return null;
			}
		});
	}
	
	public static void main(String[] args) throws Exception {
		// Arguments are stored before any construction is queued on the event thread.
		Parameters._setCommandLineArguments(args);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					new _MainStandalone();
				} catch (Exception e) {
					// Any exception from the constructor is only printed, and no retry follows.
					e.printStackTrace();
				}
			}
		});
	}
}
