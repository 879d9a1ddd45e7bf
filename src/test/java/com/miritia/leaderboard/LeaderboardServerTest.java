/*
 * Drives the leaderboard UI against a stub server that runs as a child JVM, restarted on the same
 * loopback port when a test needs it. Each test picks the port, starts the server, points URL's
 * base at it and creates a signed-in Leaderboard, in that order. Every UI call and every state
 * read runs on the Swing thread through onEdt. Private fields are read by reflection with get, and
 * asynchronous results are polled with waitFor. newLeaderboard blocks until coins and power-ups
 * have loaded, and tearDown removes every Leaderboard created in the test.
 */
package com.miritia.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miritia.spgames.lightning.StandaloneScreen;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.core.Hashtable;
import bririvia.display.BitmapData;
import bririvia.display.DisplayObject;
import bririvia.display.Screen;
import bririvia.display.ScreenEvent;
import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.IntArray;
import bririvia.net.URL;
import bririvia.platform.AppManager;

/**
 * The leaderboard against stubs/LeaderboardServer.java, started on a free loopback port for each
 * test, on an AppManager screen set up as _MainStandalone sets it up. Buttons are clicked by
 * firing their click event, as the input classes do.
 */
public class LeaderboardServerTest {

	/**
	 * The port is kept so that a restarted server binds the same address that URL's base names.
	 */
	private int port;
	private Process server;
	private Leaderboard leaderboard;
	/**
	 * Every Leaderboard created is recorded, so that tearDown can remove each one even after a
	 * test has replaced leaderboard.
	 */
	private final List<Leaderboard> leaderboards = new ArrayList<Leaderboard>();
	/**
	 * The listener adds to this list on the Swing thread, and tests read it through waitFor, which
	 * also runs there.
	 */
	private final List<Integer> powerUpUseCounts = new ArrayList<Integer>();

	@BeforeClass
	public static void startScreen() throws Exception {
		// One standalone screen serves every test in the class.
		StandaloneScreen.start();
	}

	@AfterClass
	public static void stopScreen() throws Exception {
		StandaloneScreen.stop();
	}

	@Before
	public void setUp() throws Exception {
		// Binding port 0 finds a free port, and the socket is closed at once so that the child
		// process can bind that port.
		try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		startServer();
		// The base ends in a slash, so request paths are appended to it.
		URL.setBase("http://127.0.0.1:" + port + "/");
		leaderboard = newLeaderboard("Tester");
	}

	@After
	public void tearDown() throws Exception {
		stopServer();
		// Removal runs on the Swing thread after the server has stopped.
		onEdt(() -> {
			for (Leaderboard each : leaderboards)
				Screen._get_screen().removeChild(each);
			return null;
		});
	}

	@Test
	public void aRoundSignedInByNameShowsItsRankAfterTheMasteryUpAndABetterRoundMovesThePlayerUp() throws Exception {
		// The Rival's time of 200 ranks above the tester's later 250, which leads to "Rank 2". The
		// tester's 150 then beats it, which leads to "Rank 1" and a position increase of 1.
		leaderboard.playerName = "Rival";
		playRound(200, 0);
		// As the game starts: no player, so the results page offers sign-in
		leaderboard = newLeaderboard(null);
		onEdt(() -> { leaderboard.showEnterLeaderboard(scores(250), 0, 1000.0); return null; });
		click(get(leaderboard, "resultsPage"), "signInButton");
		SignInForm form = (SignInForm)get(get(leaderboard, "signIn"), "form");
		onEdt(() -> form.nameText._set_text("Tester"));
		click(form, "signInButton");
		assertEquals("Rank 2", tableRankTextAfterMasteryUp("4"));
		playRound(150, 0);
		assertEquals(1, savedRecords().playerPositionIncrease);
		// OK on the results page leads to the second round's mastery-up.
		click(get(leaderboard, "resultsPage"), "okButton");
		assertEquals("Rank 1", tableRankTextAfterMasteryUp("1"));
	}

	@Test
	public void aRoundInTheSitesSecondGameRaisesTheMasteryByThatGamesStars() throws Exception {
		playRound(250, 0);
		leaderboard = newLeaderboard("Tester");
		// The same player now plays the site's second game, which is set before the round.
		leaderboard.gameID = "2";
		playRound(250, 0);
		click(get(leaderboard, "resultsPage"), "okButton");
		assertEquals("Rank 1", tableRankTextAfterMasteryUp("4"));
	}

	@Test
	public void discardAsksFirstAndYesEndsTheResultsPage() throws Exception {
		leaderboard = newLeaderboard(null);
		onEdt(() -> { leaderboard.showEnterLeaderboard(scores(250), 0, 1000.0); return null; });
		click(get(leaderboard, "resultsPage"), "discardButton");
		// Discard opens the confirmation dialog instead of ending the page at once.
		Dialog dialog = (Dialog)get(leaderboard, "dialog");
		assertEquals("confirmDiscard", dialog._get_stateName());
		click(dialog, "yesButton");
		// Yes removes the results page, so its field becomes null.
		assertEquals(null, get(leaderboard, "resultsPage"));
	}

	@Test
	public void highScoresScrollsAwayAndBackToThePlayerAndSwitchesToTheGrandMasters() throws Exception {
		// More players than a page, the player last
		for (int i = 1; i <= 8; i++) {
			leaderboard.playerName = "Player" + i;
			playRound(200 + i, 0);
		}
		assertEquals("Rank 8", tableRankText());
		Table table = (Table)get(leaderboard, "table");
		DisplayObject holder = (DisplayObject)get(table, "itemsHolder");
		// The holder's y as the table first shows the player's row, which is used to recognise the
		// return.
		double centred = onEdt(() -> holder._get_y());
		// A large scroll delta moves the list far from the player's row.
		onEdt(() -> { EventListenerInfo.fireEvent(table, new MouseEvent(MouseEvent.SCROLL, -1000)); return null; });
		press(table, "scrollToPlayerButton", MouseEvent.DOWN);
		// The wait is on exact equality, so the scroll back must land on the same y.
		waitFor(() -> holder._get_y() == centred);
		press(get(table, "tabs"), "rightTab", MouseEvent.DOWN);
		waitFor(() -> "grandMastery".equals(((Sprite)get(table, "playerItem"))._get_stateName()));
		click(table, "closeButton");
		assertEquals(null, get(leaderboard, "table"));
	}

	@Test
	public void theResultsPageHelpShowsTheMasteryLevelsUntilClosed() throws Exception {
		playRound(250, 0);
		click(get(leaderboard, "resultsPage"), "helpButton");
		Object masteryLevels = get(leaderboard, "masteryLevels");
		// The time column from five stars down: its thresholds in reverse, then "-"
		assertEquals("200", onEdt(() -> ((Array<Array<MasteryLevelsValue>>)get(masteryLevels, "valueTexts"))._get(1)._get(0).text._get_text()));
		click(masteryLevels, "closeButton");
		assertEquals(null, get(leaderboard, "masteryLevels"));
	}

	@Test
	public void coinsAndPowerUpsLoadAtStart() throws Exception {
		// This round earns 40 coins, which a fresh Leaderboard must then load from the server.
		playRound(250, 40);
		Leaderboard started = newLeaderboard("Tester");
		assertEquals(40, started.ownedCoins.getValue());
		// Seven owned counts and seven prices are expected.
		assertEquals(7, started.ownedPowerUps._get_length());
		assertEquals(7, started.powerUpsPrices._get_length());
	}

	@Test
	public void buyingAndUsingATimePowerUpTakesItsPriceAndSendsTheUse() throws Exception {
		playRound(250, 50);
		// The price is read before buying, because the server's answer replaces the balances.
		int price = IntArray.get(leaderboard.powerUpsPrices, 0);
		confirmTimePowerUp();
		waitFor(() -> powerUpUseCounts.size() == 1);
		assertEquals(1, (int)powerUpUseCounts.get(0));
		// The balances come back from the server: the coins less the price, and the one bought used
		assertEquals(50 - price, leaderboard.ownedCoins.getValue());
		assertEquals(0, IntArray.get(leaderboard.ownedPowerUps, 0));
	}

	@Test
	public void tooFewCoinsLeadToTheGetCoinsPanel() throws Exception {
		// No round has earned coins, so the confirmed purchase cannot be paid for.
		confirmTimePowerUp();
		PowerUpDialog dialog = (PowerUpDialog)get(leaderboard, "powerUpDialog");
		waitFor(() -> "getCoins".equals(dialog._get_stateName()));
		assertEquals("Not enough coins", ((Text)get(dialog, "getCoinsTitleText"))._get_text());
		// No use may be reported when the purchase fails.
		assertEquals(0, powerUpUseCounts.size());
	}

	@Test
	public void aPowerUpOpenedBeforeThePricesLoadedShowsTheLoadedPrice() throws Exception {
		// As after a start while the server was unreachable
		leaderboard.coinsPowerUpsLoaded = false;
		leaderboard.powerUpsPrices = null;
		onEdt(() -> { leaderboard.powerUpButtonClicked(0); return null; });
		PowerUpDialog dialog = (PowerUpDialog)get(leaderboard, "powerUpDialog");
		waitFor(() -> "useConfirm".equals(dialog._get_stateName()));
		// The shown price is the one the server gives for power-up 0.
		assertEquals("20 coins", ((Text)get(dialog, "priceText"))._get_text());
	}

	@Test
	public void withTheServerStoppedTheSaveFailsAndRetrySendsItAgain() throws Exception {
		// Signed in before the server went away
		leaderboard.playerLoggedIn = true;
		stopServer();
		onEdt(() -> { leaderboard.showEnterLeaderboard(scores(250), 0, 1000.0); return null; });
		waitFor(() -> get(leaderboard, "dialog") != null);
		Dialog dialog = (Dialog)get(leaderboard, "dialog");
		assertEquals("saveFailed", dialog._get_stateName());
		// The server is restarted on the same port, so the retry reaches it.
		startServer();
		click(dialog, "retryButton");
		waitForSave();
		// The tester is the only player, so the tester's record is at index 0.
		assertEquals(0, savedRecords().playerRecordIndex);
	}

	@Test
	public void aPredefinedSignInThatFailsTriesAgainAfterAPauseUntilTheServerIsBack() throws Exception {
		// The player has a name but is not signed in, so the round starts the hidden predefined
		// sign-in. While the server is gone, a socket on its port counts and drops the attempts.
		stopServer();
		// An array holds the count so that the accepting thread's lambda can change it.
		int[] attempts = { 0 };
		// Closing this socket when the try block ends makes accept throw, which ends the counting
		// thread and frees the port for startServer.
		try (ServerSocket dropping = new ServerSocket(port, 0, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try {
					while (true) {
						dropping.accept().close();
						attempts[0]++;
					}
				} catch (IOException e) {
				}
			}).start();
			onEdt(() -> { leaderboard.showEnterLeaderboard(scores(250), 0, 1000.0); return null; });
			Thread.sleep(1500);
		}
		// Fewer than 20 attempts in 1.5 seconds shows that failed sign-ins are paced, not repeated
		// at once.
		assertTrue(attempts[0] + " attempts", attempts[0] < 20);
		startServer();
		// Once the server is back, the pending sign-in goes through and the round is saved.
		waitForSave();
	}

	@Test
	public void aNameBeginningWithAVowelSignIsTypedIntoTheSignInForm() throws Exception {
		leaderboard = newLeaderboard(null);
		onEdt(() -> { leaderboard.showEnterLeaderboard(scores(250), 0, 1000.0); return null; });
		click(get(leaderboard, "resultsPage"), "signInButton");
		SignInForm form = (SignInForm)get(get(leaderboard, "signIn"), "form");
		// The text starts with a combining vowel sign. The test only checks that setting it throws
		// nothing, because onEdt rethrows any exception.
		onEdt(() -> { form.nameText._set_text("\u093F\u0915"); return null; });
	}

	@Test
	public void aResizeWhileHighScoresIsLoadingKeepsTheTable() throws Exception {
		onEdt(() -> {
			leaderboard.showLeaderboard();
			// The resize event is fired in the same Swing task, while the table's data is still
			// loading.
			EventListenerInfo.fireEvent(Screen._get_screen(), new ScreenEvent(1));
			return null;
		});
		// The table must survive the resize and still receive its items.
		waitFor(() -> get(get(leaderboard, "table"), "items") != null);
	}

	@Test
	public void signingInThroughFacebooksPageAndContinueSavesTheRound() throws Exception {
		leaderboard = newLeaderboard(null);
		onEdt(() -> { leaderboard.showEnterLeaderboard(scores(250), 0, 1000.0); return null; });
		click(get(leaderboard, "resultsPage"), "signInButton");
		SignIn signIn = (SignIn)get(leaderboard, "signIn");
		click(get(signIn, "signInThrough"), "facebookButton");
		// The player signs in on the page the browser opened
		java.net.HttpURLConnection page = (java.net.HttpURLConnection)new java.net.URL("http://127.0.0.1:" + port + "/facebookLogin.php?action=login").openConnection();
		page.setDoOutput(true);
		page.getOutputStream().write("name=Ann".getBytes("UTF-8"));
		assertEquals(200, page.getResponseCode());
		// Continue checks the sign-in with the server, and then the round is saved.
		click(signIn, "continueButton");
		waitFor(() -> savedRecords() != null);
		Record saved = savedRecords().getRecord(savedRecords().playerRecordIndex);
		assertEquals("Ann", saved.name);
		// The id the check request answered, under which the save found the player
		assertEquals("f1", leaderboard.playerFacebookUserID);
		// The saved record must carry the same id that the check request returned.
		assertEquals("f1", saved.facebookUserID);
	}

	@Test
	public void sharingUploadsThePictureAndOpensTheSharePages() throws Exception {
		// This overload also takes a 20x10 picture, which the share flow uploads.
		onEdt(() -> { leaderboard.showEnterLeaderboard(scores(250), 0, 1000.0, 0, -1, null, new BitmapData(20, 10)); return null; });
		waitForSave();
		click(get(leaderboard, "resultsPage"), "shareButton");
		Object share = get(leaderboard, "share");
		click(share, "facebookButton");
		waitFor(() -> leaderboard.customSharePictureURL != null);
		// The uploaded picture is fetched back from its URL, and its width must still be 20.
		assertEquals(20, ImageIO.read(new java.net.URL(leaderboard.customSharePictureURL)).getWidth());
		// Posted through a page's script, which a window has not; the player fields left null must
		// not stop it
		click(share, "twitterButton");
	}

	private Leaderboard newLeaderboard(String playerName) throws Exception {
		Leaderboard created = onEdt(() -> {
			Leaderboard each = new Leaderboard();
			// The result names match the keys that scores fills in.
			each.setResultInfos(Array._newArray(new ResultInfo[]{
				new ResultInfo("result", "Result", true, IntArray._newArray(new int[]{1, 1, 1, 1})),
				new ResultInfo("time", "Time", false, IntArray._newArray(new int[]{350, 300, 250, 200}))}));
			each.playerName = playerName;
			// initialize runs after the player name is set, so a null name starts the leaderboard
			// signed out.
			each.initialize();
			// The game answers the info request and counts the uses, as common.Main does
			EventListenerInfo.addEventListener(each, new bririvia.core.Class(LeaderboardEvent.class), LeaderboardEvent.POWERUP_INFOREQUESTED, new Function(this) {
				public Object call(Object... args) throws Exception {
					((LeaderboardEvent)args[0]).powerUpInfo = new PowerUpInfo("-#[TIME] ms", "#[TIME]", 10, -1);
					return null;
				}
			});
			EventListenerInfo.addEventListener(each, new bririvia.core.Class(LeaderboardEvent.class), LeaderboardEvent.POWERUP_FINISHEDUSING, new Function(this) {
				public Object call(Object... args) throws Exception {
					// Only positive counts are recorded, so a finish without a use adds nothing.
					if (((LeaderboardEvent)args[0]).powerUpUseCount > 0)
						powerUpUseCounts.add(((LeaderboardEvent)args[0]).powerUpUseCount);
					return null;
				}
			});
			Screen._get_screen().addChild(each);
			leaderboards.add(each);
			return each;
		});
		// Waiting happens off the Swing thread, so the loads can complete on it.
		waitFor(() -> created.coinsPowerUpsLoaded);
		return created;
	}

	private static Hashtable<Object> scores(int time) throws Exception {
		Hashtable<Object> scores = new Hashtable<Object>();
		scores._set("result", 1);
		scores._set("time", time);
		return scores;
	}

	/**
	 * A successful round of the given time, shown on the results page and saved.
	 */
	private void playRound(int time, int coins) throws Exception {
		// The coins earned are passed with the scores, and the method returns only after the save
		// has come back.
		onEdt(() -> { leaderboard.showEnterLeaderboard(scores(time), coins, 1000.0); return null; });
		waitForSave();
	}

	/**
	 * The results page shows its buttons once the save has come back.
	 */
	private void waitForSave() throws Exception {
		// The save has to have been answered and the OK button shown, because the page shows its
		// buttons after the save.
		waitFor(() -> savedRecords() != null && ((DisplayObject)get(get(leaderboard, "resultsPage"), "okButton"))._get_visible());
	}

	private RecordsInfo savedRecords() throws Exception {
		// This private field stays null until the save's reply arrives.
		return (RecordsInfo)get(leaderboard, "saveResultsRecordsInfo");
	}

	/**
	 * The rank on the player's row of the table that High Scores shows.
	 */
	private String tableRankText() throws Exception {
		onEdt(() -> { leaderboard.showLeaderboard(); return null; });
		waitFor(() -> playerRankText() != null);
		// The text is read again on the Swing thread after it has appeared.
		return onEdt(() -> playerRankText());
	}

	/**
	 * The mastery-up the save earned, with its star increase, closed with OK; then the rank on
	 * the player's row of the table that follows, once its rank-up has run.
	 */
	private String tableRankTextAfterMasteryUp(String starsIncrease) throws Exception {
		waitFor(() -> get(leaderboard, "masteryUp") != null);
		Object masteryUp = get(leaderboard, "masteryUp");
		assertEquals(starsIncrease, onEdt(() -> ((Text)get(get(masteryUp, "masteryUpAnimation"), "starsIncreaseText"))._get_text()));
		click(masteryUp, "okButton");
		// A rank ending in "?" is still being counted up, so the wait continues until it no longer
		// does.
		waitFor(() -> playerRankText() != null && !playerRankText().endsWith("?"));
		return onEdt(() -> playerRankText());
	}

	/**
	 * On the Swing thread; null while no table shows a player's row.
	 */
	private String playerRankText() throws Exception {
		Object table = get(leaderboard, "table");
		Object playerItem = table == null ? null : get(table, "playerItem");
		// Either missing level gives null, which waitFor treats as not ready.
		return playerItem == null ? null : ((Text)get(playerItem, "rankText"))._get_text();
	}

	private void confirmTimePowerUp() throws Exception {
		onEdt(() -> { leaderboard.powerUpButtonClicked(0); return null; });
		// The confirm button is clicked straight away, so it must already be visible when the
		// dialog opens.
		click(get(leaderboard, "powerUpDialog"), "useConfirmButton");
	}

	private void click(Object owner, String buttonName) throws Exception {
		press(owner, buttonName, MouseEvent.CLICK);
	}

	private void press(Object owner, String buttonName, int mouseEventType) throws Exception {
		onEdt(() -> {
			Sprite button = (Sprite)get(owner, buttonName);
			// Each ancestor must be visible, so a hidden button fails the test instead of being
			// clicked.
			for (DisplayObject shown = button; shown != null; shown = shown._get_parent())
				assertTrue(buttonName + " is hidden", shown._get_visible());
			// The event is fired on the button itself, with no hit test.
			EventListenerInfo.fireEvent(button, new MouseEvent(mouseEventType));
			return null;
		});
	}

	private static Object get(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so the field must be declared
		// there and not in a superclass.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static <T> T onEdt(Callable<T> callable) throws Exception {
		List<T> result = new ArrayList<T>();
		List<Exception> thrown = new ArrayList<Exception>();
		// invokeAndWait cannot be called from the Swing thread itself. The lists carry the result
		// and any exception out of the lambda.
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.add(callable.call());
			} catch (Exception e) {
				thrown.add(e);
			}
		});
		// The exception is thrown again on the calling thread, so the test fails where the call
		// was made.
		if (!thrown.isEmpty())
			throw thrown.get(0);
		// The list can hold a null result, which is returned as null.
		return result.get(0);
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 300 checks 100 ms apart give about 30 seconds, and each check runs on the Swing
		// thread.
		for (int i = 0; i < 300; i++) {
			if (onEdt(condition))
				return;
			Thread.sleep(100);
		}
		fail("timed out");
	}

	private void startServer() throws Exception {
		// The running JDK's java launcher runs the stub from its source path, which is relative to
		// the working directory. Its output is discarded and its errors are shown.
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "stubs/LeaderboardServer.java", Integer.toString(port))
			.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// The method returns once a connection succeeds. After 300 failed retries spaced 100 ms
		// apart, the last connection error is thrown.
		for (int i = 0; ; i++) {
			try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
				return;
			} catch (IOException e) {
				if (i == 300)
					throw e;
				Thread.sleep(100);
			}
		}
	}

	private void stopServer() throws Exception {
		server.destroy();
		// Waiting for the process to end frees the port before a restart binds it again.
		server.waitFor();
	}
}
