package bririvia.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.Test;

import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.util.CheatDetector;
import bririvia.util.CheatDetectorEvent;

public class AppManagerClockTest {

	@Test
	public void aWallClockMovedForwardIsReportedAsAPositiveDifference() throws Exception {
		AppManager appManager = new AppManager(new int[] { 800 }, new int[] { 600 }, new boolean[] { true }, 0xff000000, 0xff000000, false, true, false, false, false, false, 1.0);
		CheatDetector cheatDetector = new CheatDetector();
		List<CheatDetectorEvent> events = new CopyOnWriteArrayList<CheatDetectorEvent>();
		EventListenerInfo.addEventListener(cheatDetector, new bririvia.core.Class(CheatDetectorEvent.class), CheatDetectorEvent.CHEATDETECTED, new Function() {
			public Object call(Object... args) {
				events.add((CheatDetectorEvent) args[0]);
				return null;
			}
		});
		Method onTime = AppManager.class.getDeclaredMethod("onTime");
		onTime.setAccessible(true);
		// On the Swing thread, as the game loop runs, so no loop tick comes in between.
		SwingUtilities.invokeAndWait(() -> {
			cheatDetector.startDetectingTimeChange();
			// A tick in which the wall clock read 5 s less than it reads now, at the same real
			// time: the user has since moved the clock 5 s forward.
			cheatDetector._onTime(System.nanoTime() / 1000000, System.currentTimeMillis() - 5000);
			try {
				onTime.invoke(appManager);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			cheatDetector.stopDetectingTimeChange();
		});
		assertFalse(events.isEmpty());
		assertEquals(5000, events.get(0).timeDifference, 500);
	}

}
