/*
 * Drives the Lightning game end to end from JUnit. Each test hands its steps to run, which, on the
 * Swing thread, replaces the game on the shared screen and waits for its title. The steps then act
 * through click, resize and advance, and look up direct children with find. The static time field
 * is the only clock the game gets here: advance adds 40 ms to it and passes it to Screen._onTime,
 * so the game moves only when a test steps it. All tests share one window, so any that changes its
 * size or AppManager's full-screen flag sets it back in finally.
 */
package com.miritia.spgames.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ComponentListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miritia.leaderboard.Leaderboard;
import com.miritia.leaderboard.PowerUpDialog;
import com.miritia.spgames.lightning._MainStandalone;

import bririvia.controls.Mouse;
import bririvia.display.DisplayObject;
import bririvia.display.DisplayObjectContainer;
import bririvia.display.Screen;
import bririvia.language.IntArray;
import bririvia.language.ObjectHelper;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.platform.AppManager;
import bririvia.sounds.Sound;
import bririvia.sounds.SoundFile;
import bririvia.util.CheatDetector;

/**
 * The game through its real start: the AppManager and screen of _MainStandalone, a fresh
 * lightning.Main on that screen for each test, time advanced by Screen._onTime in 40 ms steps and
 * clicks sent through Mouse. Each test runs on the Swing thread in one go, so the program's own
 * loop does not step in.
 */
public class MainTest
{
	/**
	 * Like Runnable but may throw checked exceptions, so test bodies can call helpers that declare
	 * Exception.
	 */
	private interface Steps
	{
		void run() throws Exception;
	}
	
	/**
	 * Used only to dispose the window after the last test.
	 */
	private static _MainStandalone frame;
	/**
	 * Milliseconds, seeded in run and moved only by advance.
	 */
	private static long time;
	
	@BeforeClass
	public static void start() throws Exception
	{
		Main.main = null;
		SwingUtilities.invokeAndWait(() -> {
			try { frame = new _MainStandalone(); } catch (Exception e) { throw new RuntimeException(e); }
		});
		// Waits up to 600 × 100 ms = 60 s for Main.main to be set. If it never is, the loop just
		// ends and leaves the failure to the tests.
		for (int i = 0; i < 600 && Main.main == null; i++) Thread.sleep(100);
	}
	
	@AfterClass
	public static void stop() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}
	
	@Test
	public void aTallWindowGivesThePortraitTitleWhoseButtonsSound() throws Throwable
	{
		run(() -> {
			List<String> played = new ArrayList<String>();
			// Anonymous SoundFile subclasses record each play in order instead of sounding, so the
			// assertion below can check that the hover sound comes before the press sound.
			Main.main.buttonSoundOver = new SoundFile() { public Sound play() { played.add("over"); return null; } };
			Main.main.buttonSoundClick = new SoundFile() { public Sound play() { played.add("click"); return null; } };
			try {
				resize(400, 600);
				Title title = find(Main.main, Title.class);
				// The exact y of the start button in the 400×600 layout. With a tolerance of 0,
				// any layout change fails this.
				assertEquals(384.35, title.startButton._get_y(), 0);
				assertFalse(title.moreGamesButton._get_visible());
				click(title.startButton);
				assertEquals(Arrays.asList("over", "click"), played);
			} finally {
				// Back to the 600×400 size the other tests expect, even when an assertion above
				// fails.
				resize(600, 400);
			}
		});
	}
	
	@Test
	public void aLayoutSwitchCentresTheOptionsPanelsAnew() throws Throwable
	{
		run(() -> {
			// As the applet start has it: no full screen, so that row is hidden and the rest centred
			Field fullScreenAvailable = AppManager.class.getDeclaredField("fullScreenAvailable");
			// The field is private, so it is opened by reflection and set on the shared
			// AppManager.
			fullScreenAvailable.setAccessible(true);
			fullScreenAvailable.set(AppManager.appManager, false);
			try {
				click(find(startRound(), OptionsButton.class));
				DisplayObject sound = find(Main.main, OptionsDialog.class).getDisplayObjectByNxName("sound");
				double landscapeY = sound._get_y();
				resize(400, 600);
				// The portrait layout is the landscape one 100 lower
				assertEquals(landscapeY + 100, sound._get_y(), 1e-9);
			} finally {
				// Set to true rather than to the value it held before, for the tests that follow.
				fullScreenAvailable.set(AppManager.appManager, true);
				resize(600, 400);
			}
		});
	}
	
	@Test
	public void titleLeadsThroughTheInstructionsToARound() throws Throwable
	{
		run(() -> {
			// Fully qualified because this package's own Game is a different class. That class
			// also matches lightning's Game through isInstance, as the pause tests rely on.
			com.miritia.spgames.lightning.Game game = startRound();
			double before = game.getTime();
			// 200 ms is 5 steps of 40.
			advance(200);
			assertTrue(game.getTime() > before);
		});
	}
	
	@Test
	public void aClickBeforeTheStrikeFailsTheRound() throws Throwable
	{
		run(() -> {
			com.miritia.spgames.lightning.Game game = startRound();
			click(game.clickDetector);
			// Rounds up to 28 steps (1120 ms), which lets the failed round reach its result page
			// and the leaderboard.
			advance(1100);
			assertEquals("failure", game.resultDialog._get_stateName());
			// A first result of 0 marks the failed round. A win puts 1 here and the measured time
			// second.
			assertEquals(0, (int) Leaderboard.leaderboard.results._get(0));
		});
	}
	
	@Test
	public void aClickAfterTheStrikeWinsAndItsResultReachesTheLeaderboard() throws Throwable
	{
		run(() -> {
			com.miritia.spgames.lightning.Game game = startRound();
			// Steps until the round's time first goes above 0, then 5 more steps, so the click
			// lands at least 200 ms after that point.
			advanceUntil(() -> game._get_time() > 0);
			advance(200);
			click(game.clickDetector);
			int measured = game._get_time();
			advance(1100);
			assertTrue(measured >= 200);
			assertEquals(1, (int) Leaderboard.leaderboard.results._get(0));
			assertEquals(measured, (int) Leaderboard.leaderboard.results._get(1));
			// Coins are 1000 minus the measured time, so a 240 ms click gives 760.
			assertEquals(1000 - measured, Leaderboard.leaderboard.coins.getValue());
		});
	}
	
	@Test
	public void playAgainGivesAFreshRoundAndHomeTheTitle() throws Throwable
	{
		run(() -> {
			com.miritia.spgames.lightning.Game game = startRound();
			endRound(game);
			click(game.resultDialog.playAgainButton);
			com.miritia.spgames.lightning.Game next = find(Main.main, com.miritia.spgames.lightning.Game.class);
			assertNotSame(game, next);
			// The old round must be removed from the display list, not just hidden.
			assertNull(game._get_parent());
			endRound(next);
			click(next.resultDialog.homeButton);
			// Game here is this package's Game, which lightning's Game also matches, so no round
			// of either kind may remain.
			assertNull(find(Main.main, Game.class));
			assertNotNull(find(Main.main, Title.class));
		});
	}
	
	@Test
	public void theOptionsButtonPausesTheRoundAndOKResumesIt() throws Throwable
	{
		run(() -> {
			com.miritia.spgames.lightning.Game game = startRound();
			click(find(game, OptionsButton.class));
			OptionsDialog dialog = find(Main.main, OptionsDialog.class);
			double paused = game.getTime();
			advance(200);
			// Zero tolerance: a paused round's time must not move at all over 200 ms of steps.
			assertEquals(paused, game.getTime(), 0);
			click(dialog.getDisplayObjectByNxName("okButton"));
			assertNull(find(Main.main, OptionsDialog.class));
			advance(200);
			assertTrue(game.getTime() > paused);
		});
	}
	
	@Test
	public void theInstructionsButtonPausesTheRoundAndStartResumesIt() throws Throwable
	{
		run(() -> {
			com.miritia.spgames.lightning.Game game = startRound();
			click(find(game, InstructionsButton.class));
			double paused = game.getTime();
			advance(200);
			assertEquals(paused, game.getTime(), 0);
			click(find(Main.main, Instructions.class).startButton);
			assertNull(find(Main.main, Instructions.class));
			// The same round object resumes; no new round is made.
			assertSame(game, find(Main.main, Game.class));
			advance(200);
			assertTrue(game.getTime() > paused);
		});
	}
	
	@Test
	public void theTimePowerUpsConfirmTakesTenMsOffPerUse() throws Throwable
	{
		run(() -> {
			com.miritia.spgames.lightning.Game game = startRound();
			PowerUpDialog dialog = openTimePowerUp(game, 100);
			double paused = game.getTime();
			advance(200);
			assertEquals(paused, game.getTime(), 0);
			click(dialog.getDisplayObjectByNxName("plusPowerUpButton"));
			click(dialog.getDisplayObjectByNxName("useConfirmButton"));
			// -20 ms is two uses at 10 ms each.
			assertEquals(-20, game._get_time());
			advance(200);
			assertTrue(game.getTime() > paused);
		});
	}
	
	@Test
	public void noAdAndNoSurveyIsAvailable() throws Throwable
	{
		run(() -> {
			// Opened with 0 coins, so confirming a use cannot be paid for, and the ad and survey
			// buttons are tried from there.
			PowerUpDialog dialog = openTimePowerUp(startRound(), 0);
			click(dialog.getDisplayObjectByNxName("useConfirmButton"));
			click(dialog.getDisplayObjectByNxName("watchAdButton"));
			assertEquals("noAds", dialog._get_stateName());
			// Leaves the noAds state so that confirm can be pressed again.
			click(dialog.getDisplayObjectByNxName("okButton"));
			click(dialog.getDisplayObjectByNxName("useConfirmButton"));
			click(dialog.getDisplayObjectByNxName("completeSurveyButton"));
			assertEquals("noSurveys", dialog._get_stateName());
		});
	}
	
	@Test
	public void aChangedClockAndFastClicksAreSentWithTheResults() throws Throwable
	{
		run(() -> {
			com.miritia.spgames.lightning.Game game = startRound();
			// As AppManager's loop and InputManager report them: the clock moved 2 s forward, and
			// five presses within 40 ms
			CheatDetector._onTimeStatic(1000, 1000);
			// Between the two calls one value rises by 1000 and the other by 3000, giving the 2000
			// difference checked below.
			CheatDetector._onTimeStatic(2000, 4000);
			// Presses at 1000, 1010, … 1040 span 40 ms, the value checked below.
			for (int i = 0; i < 5; i++) CheatDetector._onMouseDownStatic(1000 + i * 10);
			click(game.clickDetector);
			advance(1100);
			assertEquals(2000, Leaderboard.leaderboard.cheatTimeDifference, 0);
			assertEquals(40, Leaderboard.leaderboard.cheatMouseDownsTime, 0);
		});
	}
	
	/**
	 * Puts a fresh lightning.Main on the screen and runs it to its title before the steps.
	 */
	private static void run(Steps steps) throws Throwable
	{
		Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				// Wall-clock milliseconds. After this, only advance moves the value.
				time = System.nanoTime() / 1000000;
				// Whatever Main.main holds, from the start or from the previous test, is deleted
				// before the new game is added.
				ObjectHelper.deleteObject(Main.main);
				Screen._get_screen().addChild(new com.miritia.spgames.lightning.Main());
				advanceUntil(() -> find(Main.main, Title.class) != null);
				steps.run();
			} catch (Throwable t) {
				// Kept and rethrown after invokeAndWait returns, so JUnit reports the original
				// error instead of the InvocationTargetException that invokeAndWait would wrap
				// around it.
				failure[0] = t;
			}
		});
		if (failure[0] != null) throw failure[0];
	}
	
	private static com.miritia.spgames.lightning.Game startRound() throws Exception
	{
		click(find(Main.main, Title.class).startButton);
		assertNull(find(Main.main, Title.class));
		click(find(Main.main, Instructions.class).startButton);
		assertNull(find(Main.main, Instructions.class));
		// Null if the instructions did not lead to a round.
		return find(Main.main, com.miritia.spgames.lightning.Game.class);
	}
	
	/**
	 * A click before the strike, then the results page closed as its own end closes it.
	 */
	private static void endRound(com.miritia.spgames.lightning.Game game) throws Exception
	{
		click(game.clickDetector);
		advance(1100);
		Leaderboard.leaderboard.hide();
	}
	
	/**
	 * The leaderboard left without a server: coins held here, every power-up priced 5.
	 */
	private static PowerUpDialog openTimePowerUp(com.miritia.spgames.lightning.Game game, int coins) throws Exception
	{
		Leaderboard.leaderboard.leaderboardActive = false;
		Leaderboard.leaderboard.ownedCoins.setValue(coins);
		Leaderboard.leaderboard.coinsPowerUpsUpdated(coins, null, IntArray._newArray(new int[]{5, 5, 5, 5, 5, 5, 5}), null);
		click(game.powerUpTimeButton);
		return find(Leaderboard.leaderboard, PowerUpDialog.class);
	}
	
	/**
	 * The window's content resized, as AppManager's resize listener sees it.
	 */
	private static void resize(int width, int height)
	{
		AppManager.appManager.setSize(width, height);
		// The listeners are called directly, with a null event, so the new layout is in place
		// before the next step of this same Swing task. Any listener that reads its event would
		// fail here.
		for (ComponentListener listener : AppManager.appManager.getComponentListeners())
			listener.componentResized(null);
	}
	
	private static void advance(double ms) throws Exception
	{
		// Loops while ms > 0, so a remainder rounds up to a whole step: 200 gives 5 steps, 1100
		// gives 28 (1120 ms), and 0 gives none.
		for (; ms > 0; ms -= 40)
		{
			time += 40;
			Screen._get_screen()._onTime(time);
		}
	}
	
	/**
	 * Up to 25 s, more than the longest wait for the strike.
	 */
	private static void advanceUntil(Callable<Boolean> condition) throws Exception
	{
		// The condition is checked before each step. At most 625 steps × 40 ms = 25 000 ms, and
		// the assertion fails if the limit comes first.
		for (int i = 0; i < 625 && !condition.call(); i++) advance(40);
		assertTrue(condition.call());
	}
	
	private static <T> T find(DisplayObjectContainer parent, Class<T> type)
	{
		// Searches direct children only and returns the first match. Nested objects are not found,
		// and null means no match.
		for (int i = 0; i < parent._get_noOfChildren(); i++)
			if (type.isInstance(parent.getChildAt(i))) return type.cast(parent.getChildAt(i));
		return null;
	}
	
	private static void click(DisplayObject object)
	{
		Rectangle bounds = object.getBounds(Screen._get_screen());
		// The centre of the object's bounds in screen coordinates. The press and release follow in
		// the same frame with no time advanced, making a single click.
		Mouse._onMouseMoved(new Point(bounds._get_x() + bounds._get_width() / 2, bounds._get_y() + bounds._get_height() / 2));
		Mouse._onMousePressed(Mouse.BUTTON_LEFT);
		Mouse._onMouseReleased(Mouse.BUTTON_LEFT);
	}
}
