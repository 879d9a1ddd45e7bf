package com.miritia.spgames.lightning;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import bririvia.platform.AppManager;

/**
 * An AppManager set up as _MainStandalone sets it up, in a shown window, run until it has read
 * info.xml, preloaded the assets and loaded the dictionary.
 */
public class StandaloneScreen {
	private static JFrame frame;

	public static void start() throws Exception {
		CountDownLatch loaded = new CountDownLatch(1);
		SwingUtilities.invokeAndWait(() -> {
			AppManager main = new AppManager(new int[]{600, 400}, new int[]{400, 600}, new boolean[]{false, false}, 0xFFFFFFFF, 0xFF000000, true, true, false, false, true, true, 0);
			frame = new JFrame();
			frame.add(main);
			frame.pack();
			frame.setVisible(true);
			main.initialize(frame, () -> { loaded.countDown(); return null; });
		});
		assertTrue(loaded.await(60, TimeUnit.SECONDS));
	}

	public static void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}
}
