/*
 * Runs a score-and-ranking overlay on a display sprite. It holds configuration, endpoint URLs and
 * player identity, builds overlay children such as the table, results page, dialogs, sign-in and
 * power-up dialog, and uses one shared ResultsManager to save scores and to load coins and
 * power-ups. A host sets the public fields and calls setResultInfos and initialize, which copies
 * parameter values in. It then calls showLeaderboard to browse, or showEnterLeaderboard after a
 * game. A save goes through submitResults, then the saveResultsSuccess or saveResultsFailed
 * callback, then showResultsFinished, an optional mastery-up screen and the results table.
 * Progress reaches listeners as LeaderboardEvent objects with numeric codes, and each method has a
 * Function field wrapper so it can be passed as a callback.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.sounds.SoundButton;
import com.miritia.leaderboard.sounds.SoundMasteryUp;
import com.miritia.leaderboard.sounds.SoundRankUp;
import com.miritia.leaderboard.sounds.SoundResults;
import com.miritia.leaderboard.sounds.SoundStar;
import com.miritia.leaderboard.sounds.SoundStarAll;

import bririvia.core.Array;
import bririvia.core.Hashtable;
import bririvia.display.BitmapData;
import bririvia.display.DisplayObjectEvent;
import bririvia.display.Sprite;
import bririvia.language.Cast;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.IntArray;
import bririvia.language.ObfuscatedInt;
import bririvia.language.ObjectHelper;
import bririvia.sounds.SoundFile;
import bririvia.util.Debug;

/**
 * A Sprite whose children are the overlays; hide removes them, and the methods that start a main
 * screen call hide before adding a new one.
 */
public class Leaderboard extends Sprite
{
	/**
	 * Time-window codes. The chosen one is kept in range, which defaults to RANGE_ALLTIME and is
	 * passed to Table.initialize and to every saveResults call.
	 */
	public static final int RANGE_THISDAY = 1;
	public static final int RANGE_THISWEEK = 2;
	public static final int RANGE_THISMONTH = 3;
	public static final int RANGE_THISYEAR = 4;
	public static final int RANGE_PASTDAY = 5;
	public static final int RANGE_PASTWEEK = 6;
	public static final int RANGE_PASTMONTH = 7;
	public static final int RANGE_PASTYEAR = 8;
	public static final int RANGE_ALLTIME = 9;
	
	/**
	 * Values for loginType, which is handed to SignIn.initialize; LOGIN_NONE is the only value
	 * tested here, and it stops onAddedToParent from loading coins and power-ups.
	 */
	public static final int LOGIN_NAME = 1;
	public static final int LOGIN_NAMEEMAIL = 2;
	public static final int LOGIN_LOGIN = 3;
	public static final int LOGIN_NONE = 4;
	
	public static final int COINSSOURCE_FINISHGAME = 1;
	public static final int COINSSOURCE_BUYPOWERUP = 2;
	public static final int COINSSOURCE_USEPOWERUP = 3;
	public static final int COINSSOURCE_REWARDEDVIDEOAD = 4;
	public static final int COINSSOURCE_REWARDEDSURVEY = 5;
	
	public static Leaderboard leaderboard;
	
	public String siteID;
	public String gameID;
	public String gameName;
	public String gameVersion;
	
	public String language;
	
	public int range;
	
	public int loginType;
	public boolean loginShowFacebook;
	public boolean loginShowTwitter;
	public boolean loginShowGoogle;
	/**
	 * Passed to MasteryUp.initialize when an all-time star increase is shown.
	 */
	public boolean showGrandMasteryLevel;
	/**
	 * Passed with range to every Table.initialize; both lists are null unless the host sets them.
	 */
	public Array<String> grandMasteryLevelCategoryIDs;
	public Array<String> grandMasteryLevelCategoryNames;
	
	/**
	 * When false, showEnterLeaderboard never talks to the server and credits earned coins locally,
	 * getHasPlayerDetails always returns true, and coinsPowerUpsUpdated leaves ownedCoins and
	 * ownedPowerUps untouched.
	 */
	public boolean leaderboardActive;
	/**
	 * When false, submitResults sends 0 coins whatever was earned; the flag is also passed to the
	 * results page.
	 */
	public boolean hasCoins;
	/**
	 * Set true by coinsPowerUpsUpdated and never reset here, so it stays false after a failed
	 * load.
	 */
	public boolean coinsPowerUpsLoaded;
	
	/**
	 * Player coin balance. It is set from server loads and from save responses whose balance
	 * changed, or raised locally when the leaderboard is inactive, and it is reported to listeners
	 * in code-6 events.
	 */
	public ObfuscatedInt ownedCoins = new ObfuscatedInt();
	/**
	 * Replaced only while leaderboardActive is true.
	 */
	public Array<Integer> ownedPowerUps;
	/**
	 * Indexed by power-up type in powerUpButtonClicked; while it is null every price there is 0.
	 */
	public Array<Integer> powerUpsPrices;
	public Hashtable<String> coinsPrices;
	
	/**
	 * Each endpoint group has a primary list and a backup list. The lists are handed to
	 * ResultsManagerHTTP only when it is first created, so changes made after that do not reach
	 * the existing manager.
	 */
	public Array<String> loadResultsURLs;
	public Array<String> loadResultsBackupURLs;
	public Array<String> loadGrandMasteriesURLs;
	public Array<String> loadGrandMasteriesBackupURLs;
	public Array<String> saveResultsURLs;
	public Array<String> saveResultsBackupURLs;
	public Array<String> loadCoinsPowerUpsURLs;
	public Array<String> loadCoinsPowerUpsBackupURLs;
	public Array<String> updateCoinsPowerUpsURLs;
	public Array<String> updateCoinsPowerUpsBackupURLs;
	
	/**
	 * Single endpoints, stored as relative names until setBaseURL adds a prefix to them.
	 */
	public String savePictureURL;
	public String loginURL;
	public String predefinedLoginURL;
	public String forgetPasswordURL;
	public String facebookLoginURL;
	public String twitterLoginURL;
	public String googleLoginURL;
	public String registerURL;
	public String loadCoinsPricesURL;
	public String purchaseCoinsURL;
	public boolean showWatchAd;
	public boolean showCompleteSurvey;
	public boolean showPurchaseCoins;
	
	/**
	 * Passed to ResultsManagerHTTP when it is first created, as with the URL lists.
	 */
	public String hashKey;
	public boolean encrypted;
	
	public String shareURL;
	public String shareFacebookURL;
	public String shareTwitterURL;
	/**
	 * Passed to Share.initialize each time showShare runs.
	 */
	public boolean shareShowFacebook;
	public boolean shareShowTwitter;
	
	public int adCoins;
	public int adMinCoins;
	public double adDuration;
	public Array<Integer> adCoinsBonusPercents;
	public Array<Integer> adCoinsBonusWeights;
	public int surveyNotEligibleCoins;
	public double surveyCoinsPerSecond;
	public int surveyMaxCoins;
	public Array<Integer> surveyCoinsBonusPercents;
	public Array<Integer> surveyCoinsBonusWeights;
	
	/**
	 * Chooses in showEnterLeaderboard between submitting at once and first running the hidden
	 * predefined sign-in. It starts false and no code here sets it.
	 */
	public boolean playerLoggedIn;
	/**
	 * Player identity. A non-empty username, name, email or social ID makes getHasPlayerDetails
	 * true, but the picture URL does not count. setupFromParameters fills only fields that are
	 * still null, and loggedOut clears all of them.
	 */
	public String playerUsername;
	public String playerName;
	public String playerEmail;
	public String playerPictureURL;
	public String playerFacebookUserID;
	public String playerTwitterUserID;
	public String playerGoogleUserID;
	
	/**
	 * Parameter names. The constructor sets most of them, leaves the game description and picture
	 * names null and sets hashParameter to null explicitly.
	 */
	public String siteIDParameter;
	public String gameIDParameter;
	public String gameNameParameter;
	public String gameDescriptionParameter;
	public String gamePictureURLParameter;
	public String playerUsernameParameter;
	public String playerNameParameter;
	public String playerEmailParameter;
	public String playerPictureURLParameter;
	public String playerFacebookUserIDParameter;
	public String playerTwitterUserIDParameter;
	public String playerGoogleUserIDParameter;
	public String hashParameter;
	
	/**
	 * Built in initialize; setupFromParameters reads it, so it must not run before initialize.
	 */
	private Parameters parameters;
	
	/**
	 * Passed unchanged to every saveResults call; the code here never assigns it.
	 */
	public String gameSessionID;
	/**
	 * Values of the last finished game, stored by showEnterLeaderboard so that retrySaveResults
	 * and signInFinished can resubmit exactly the same data.
	 */
	public Array<Integer> results;
	public ObfuscatedInt stars = new ObfuscatedInt();
	public ObfuscatedInt coins = new ObfuscatedInt();
	public double duration;
	public double cheatTimeDifference;
	public double cheatMouseDownsTime;
	public String customShareText;
	public BitmapData customSharePictureBitmapData;
	public String customSharePictureURL;
	public String customExtra;
	
	/**
	 * Created lazily by createResultsManager and shared by the save and coin-load requests, which
	 * each set their own callbacks on it.
	 */
	private ResultsManager resultsManager;
	
	/**
	 * Score definitions. Their order fixes the order of results and of orderIsDescendings, so they
	 * must be set before any screen is shown or any result is submitted.
	 */
	public Array<ResultInfo> resultInfos;
	
	/**
	 * Overlay children. hide deletes each one that is not null and clears its field.
	 */
	private Message message;
	private Table table;
	private MasteryLevels masteryLevels;
	private Results resultsPage;
	private MasteryUp masteryUp;
	private Share share;
	private Dialog dialog;
	private SignIn signIn;
	private PowerUpDialog powerUpDialog;
	
	private boolean showTopRanksIfNoPlayerRank;
	
	/**
	 * Server response to the latest save. submitResults clears it first, so showResultsFinished
	 * can tell a cancelled or failed save (null) from a successful one.
	 */
	private RecordsInfo saveResultsRecordsInfo;
	
	/**
	 * Filled by code-9 listeners in powerUpButtonClicked before the confirm dialog is shown.
	 */
	private PowerUpInfo powerUpInfo;
	
	public SoundFile soundButton;
	public SoundFile soundMasteryUp;
	public SoundFile soundRankUp;
	public SoundFile soundResults;
	public SoundFile soundStar;
	public SoundFile soundStarAll;
	
	/**
	 * Only sets defaults; nothing is read from parameters and no listener is registered until
	 * initialize runs.
	 */
	public Leaderboard() throws Exception
	{
		// The static field points at the most recently constructed instance.
		leaderboard = this;
		
		siteID = "1";
		gameID = "1";
		gameName = "";
		gameVersion = "";
		
		language = "";
		
		range = RANGE_ALLTIME;
		
		loginType = LOGIN_NAME;
		loginShowFacebook = true;
		loginShowTwitter = true;
		loginShowGoogle = true;
		showGrandMasteryLevel = true;
		grandMasteryLevelCategoryIDs = null;
		grandMasteryLevelCategoryNames = null;
		
		leaderboardActive = true;
		hasCoins = true;
		
		// Default endpoints are one-entry relative lists with empty backup lists; setBaseURL later
		// prefixes only the primary lists.
		loadResultsURLs = Array._newArray(new String[]{"loadResults.php"});
		loadResultsBackupURLs = new Array<String>();
		loadGrandMasteriesURLs = Array._newArray(new String[]{"loadGrandMasteries.php"});
		loadGrandMasteriesBackupURLs = new Array<String>();
		saveResultsURLs = Array._newArray(new String[]{"saveResults.php"});
		saveResultsBackupURLs = new Array<String>();
		loadCoinsPowerUpsURLs = Array._newArray(new String[]{"loadCoinsPowerUps.php"});
		loadCoinsPowerUpsBackupURLs = new Array<String>();
		updateCoinsPowerUpsURLs = Array._newArray(new String[]{"updateCoinsPowerUps.php"});
		updateCoinsPowerUpsBackupURLs = new Array<String>();
		
		savePictureURL = "savePicture.php";
		loginURL = "login.php";
		predefinedLoginURL = "predefinedLogin.php";
		forgetPasswordURL = "forgetPassword.php";
		facebookLoginURL = "facebookLogin.php";
		twitterLoginURL = "twitterLogin.php";
		googleLoginURL = "googleLogin.php";
		registerURL = "register.php";
		loadCoinsPricesURL = "loadCoinsPrices.php";
		purchaseCoinsURL = "purchaseCoins.php";
		showWatchAd = true;
		showCompleteSurvey = true;
		showPurchaseCoins = true;
		
		hashKey = "";
		encrypted = false;
		
		shareURL = "";
		shareFacebookURL = "shareFacebook.php";
		shareTwitterURL = "shareTwitter.php";
		shareShowFacebook = true;
		shareShowTwitter = true;
		
		adCoins = 0;
		adMinCoins = 0;
		// Ad and survey bonus tables start as one-element pairs: percent 0 with weight 1.
		adCoinsBonusPercents = IntArray._newArray(new int[]{0});
		adCoinsBonusWeights = IntArray._newArray(new int[]{1});
		surveyNotEligibleCoins = 0;
		surveyCoinsPerSecond = 0;
		surveyMaxCoins = 0;
		surveyCoinsBonusPercents = IntArray._newArray(new int[]{0});
		surveyCoinsBonusWeights = IntArray._newArray(new int[]{1});
		
		playerLoggedIn = false;
		
		siteIDParameter = "siteID";
		gameIDParameter = "gameID";
		gameNameParameter = "gameName";
		playerUsernameParameter = "playerUsername";
		playerNameParameter = "playerName";
		playerEmailParameter = "playerEmail";
		playerPictureURLParameter = "playerPictureURL";
		playerFacebookUserIDParameter = "playerFacebookUserID";
		playerTwitterUserIDParameter = "playerTwitterUserID";
		playerGoogleUserIDParameter = "playerGoogleUserID";
		hashParameter = null;
		
		soundButton = new SoundButton();
		soundMasteryUp = new SoundMasteryUp();
		soundRankUp = new SoundRankUp();
		soundResults = new SoundResults();
		soundStar = new SoundStar();
		soundStarAll = new SoundStarAll();
	}
	
	/**
	 * Call after the public fields are configured. It builds Parameters from this instance, merges
	 * their values, and registers onAddedToParent for DisplayObjectEvent type 3, so the coin load
	 * is started by that event rather than here.
	 */
	public void initialize() throws Exception
	{
		parameters = new Parameters(this);
		
		setupFromParameters();
		
		EventListenerInfo.addEventListener(this, new bririvia.core.Class(DisplayObjectEvent.class), 3, _function_onAddedToParent);
	}
	
	/**
	 * Site, game ID and game name are overwritten whenever the parameter is not null. Player
	 * fields take the parameter value only while still null, so identity the host set earlier
	 * wins. Example: playerName set to "a" beforehand stays "a", while a null playerEmail takes
	 * whatever the parameters hold.
	 */
	public void setupFromParameters() throws Exception
	{
		if (parameters.siteID != null)
			siteID = parameters.siteID;
		if (parameters.gameID != null)
			gameID = parameters.gameID;
		if (parameters.gameName != null)
			gameName = parameters.gameName;
		
		if (playerUsername == null)
			playerUsername = parameters.playerUsername;
		if (playerName == null)
			playerName = parameters.playerName;
		if (playerEmail == null)
			playerEmail = parameters.playerEmail;
		if (playerPictureURL == null)
			playerPictureURL = parameters.playerPictureURL;
		if (playerFacebookUserID == null)
			playerFacebookUserID = parameters.playerFacebookUserID;
		if (playerTwitterUserID == null)
			playerTwitterUserID = parameters.playerTwitterUserID;
		if (playerGoogleUserID == null)
			playerGoogleUserID = parameters.playerGoogleUserID;
	}
	
	/**
	 * Prefixes every primary endpoint with baseURL by plain concatenation. For example, "api/"
	 * turns saveResults.php into api/saveResults.php. A second call adds the prefix again, and
	 * backup lists are never touched. Call it before the first getResultsManager, because the
	 * manager keeps the lists it received at creation.
	 */
	public void setBaseURL(String baseURL) throws Exception
	{
		int i;
		
		// Each list is replaced by its clone before editing, so the array assigned earlier is not
		// edited in place.
		loadResultsURLs = loadResultsURLs.clone();
		for (i = 0; i < loadResultsURLs._get_length(); i++)
			loadResultsURLs._set(i, baseURL+loadResultsURLs._get(i));
		loadGrandMasteriesURLs = loadGrandMasteriesURLs.clone();
		for (i = 0; i < loadGrandMasteriesURLs._get_length(); i++)
			loadGrandMasteriesURLs._set(i, baseURL+loadGrandMasteriesURLs._get(i));
		saveResultsURLs = saveResultsURLs.clone();
		for (i = 0; i < saveResultsURLs._get_length(); i++)
			saveResultsURLs._set(i, baseURL+saveResultsURLs._get(i));
		loadCoinsPowerUpsURLs = loadCoinsPowerUpsURLs.clone();
		for (i = 0; i < loadCoinsPowerUpsURLs._get_length(); i++)
			loadCoinsPowerUpsURLs._set(i, baseURL+loadCoinsPowerUpsURLs._get(i));
		updateCoinsPowerUpsURLs = updateCoinsPowerUpsURLs.clone();
		for (i = 0; i < updateCoinsPowerUpsURLs._get_length(); i++)
			updateCoinsPowerUpsURLs._set(i, baseURL+updateCoinsPowerUpsURLs._get(i));
		
		savePictureURL = baseURL+savePictureURL;
		loginURL = baseURL+loginURL;
		predefinedLoginURL = baseURL+predefinedLoginURL;
		forgetPasswordURL = baseURL+forgetPasswordURL;
		facebookLoginURL = baseURL+facebookLoginURL;
		twitterLoginURL = baseURL+twitterLoginURL;
		googleLoginURL = baseURL+googleLoginURL;
		registerURL = baseURL+registerURL;
		shareFacebookURL = baseURL+shareFacebookURL;
		shareTwitterURL = baseURL+shareTwitterURL;
		loadCoinsPricesURL = baseURL+loadCoinsPricesURL;
		purchaseCoinsURL = baseURL+purchaseCoinsURL;
	}
	
	/**
	 * Stores the reference as given; later changes to the array show up in every screen and submit
	 * that reads it.
	 */
	public void setResultInfos(Array<ResultInfo> resultInfos) throws Exception
	{
		this.resultInfos = resultInfos;
	}
	
	/**
	 * Starts a coin and power-up load on each event unless loginType is LOGIN_NONE.
	 */
	private void onAddedToParent(DisplayObjectEvent event) throws Exception
	{
		if (loginType != LOGIN_NONE)
		{
			loadCoinsPowerUps();
		}
	}
	
	/**
	 * Deletes each overlay that exists and nulls its field. Fields that are already null are
	 * skipped, so repeated calls do nothing extra.
	 */
	public void hide() throws Exception
	{
		if (message != null)
		{
			ObjectHelper.deleteObject(message);
			message = null;
		}
		if (table != null)
		{
			ObjectHelper.deleteObject(table);
			table = null;
		}
		if (masteryLevels != null)
		{
			ObjectHelper.deleteObject(masteryLevels);
			masteryLevels = null;
		}
		if (resultsPage != null)
		{
			ObjectHelper.deleteObject(resultsPage);
			resultsPage = null;
		}
		if (masteryUp != null)
		{
			ObjectHelper.deleteObject(masteryUp);
			masteryUp = null;
		}
		if (share != null)
		{
			ObjectHelper.deleteObject(share);
			share = null;
		}
		if (dialog != null)
		{
			ObjectHelper.deleteObject(dialog);
			dialog = null;
		}
		if (signIn != null)
		{
			ObjectHelper.deleteObject(signIn);
			signIn = null;
		}
		if (powerUpDialog != null)
		{
			ObjectHelper.deleteObject(powerUpDialog);
			powerUpDialog = null;
		}
	}
	
	public void adRequestFinished(boolean success) throws Exception
	{
		adRequestFinished(success, 0);
	}
	
	/**
	 * The dialog owns the ad outcome; with no power-up dialog open the result is dropped, and the
	 * one-argument form passes duration 0.
	 */
	public void adRequestFinished(boolean success, double duration) throws Exception
	{
		if (powerUpDialog == null)
			return;
		powerUpDialog.watchAdFinished(success, duration);
	}
	
	public void surveyRequestFinished(boolean completed) throws Exception
	{
		surveyRequestFinished(completed, false, 0, 0);
	}
	
	public void surveyRequestFinished(boolean completed, boolean eligible) throws Exception
	{
		surveyRequestFinished(completed, eligible, 0, 0);
	}
	
	public void surveyRequestFinished(boolean completed, boolean eligible, double coins) throws Exception
	{
		surveyRequestFinished(completed, eligible, coins, 0);
	}
	
	/**
	 * Shorter forms default eligible to false and coins and duration to 0. The call does nothing
	 * when no power-up dialog is open.
	 */
	public void surveyRequestFinished(boolean completed, boolean eligible, double coins, double duration) throws Exception
	{
		if (powerUpDialog == null)
			return;
		powerUpDialog.surveyFinished(completed, eligible, coins, duration);
	}
	
	public void showLeaderboard() throws Exception
	{
		showLeaderboard(false, true);
	}
	
	public void showLeaderboard(boolean animate) throws Exception
	{
		showLeaderboard(animate, true);
	}
	
	/**
	 * Browsing entry point (the no-argument form uses animate false and showTopRanksIfNoPlayerRank
	 * true). It clears overlays, shows the current tab's records in a new Table, and routes the
	 * table's LeaderboardEvent type 7 to showLeaderboardTableClosed.
	 */
	public void showLeaderboard(boolean animate, boolean showTopRanksIfNoPlayerRank) throws Exception
	{
		this.showTopRanksIfNoPlayerRank = showTopRanksIfNoPlayerRank;
		
		hide();
		
		table = new Table();
		
		table.initialize(this, resultInfos, range, grandMasteryLevelCategoryIDs, grandMasteryLevelCategoryNames);
		table.showCurrentTabRecords();
		addChild(table);
		
		EventListenerInfo.addEventListener(table, new bririvia.core.Class(LeaderboardEvent.class), 7, _function_showLeaderboardTableClosed);
	}
	
	/**
	 * Gives one flag per resultInfos entry, in the same order, taken from orderIsDescending; it is
	 * sent with each save.
	 */
	public Array<Boolean> getOrderIsDescendings() throws Exception
	{
		int i;
		Array<Boolean> orderIsDescendings;
		
		orderIsDescendings = new Array<Boolean>();
		for (i = 0; i < resultInfos._get_length(); i++)
			orderIsDescendings._set(i, resultInfos._get(i).orderIsDescending);
		
		return orderIsDescendings;
	}
	
	/**
	 * Builds a throwaway Table only to ask for its items per page, so the page size sent with
	 * saves matches what the table shows.
	 */
	public int getPageSize() throws Exception
	{
		return new Table().getNoOfItemsPerPage();
	}
	
	/**
	 * Creates the HTTP manager only once. Later calls return early, so the URL lists, hashKey and
	 * encrypted are fixed at first use.
	 */
	private void createResultsManager() throws Exception
	{
		if (resultsManager != null)
			return;
		
		resultsManager = new ResultsManagerHTTP(loadResultsURLs, loadResultsBackupURLs, loadGrandMasteriesURLs, loadGrandMasteriesBackupURLs, saveResultsURLs, saveResultsBackupURLs, loadCoinsPowerUpsURLs, loadCoinsPowerUpsBackupURLs, updateCoinsPowerUpsURLs, updateCoinsPowerUpsBackupURLs, hashKey, encrypted);
	}
	
	public ResultsManager getResultsManager() throws Exception
	{
		createResultsManager();
		return resultsManager;
	}
	
	/**
	 * Added without calling hide, so the panel sits on top of the current screen. A second call
	 * replaces the field without deleting the earlier panel.
	 */
	public void showMasteryLevels() throws Exception
	{
		masteryLevels = new MasteryLevels();
		masteryLevels.initialize(resultInfos);
		addChild(masteryLevels);
	}
	
	public void hideMasteryLevels() throws Exception
	{
		ObjectHelper.deleteObject(masteryLevels);
		masteryLevels = null;
	}
	
	/**
	 * Ends the browsing flow: clears everything and fires code 1.
	 */
	private void showLeaderboardTableClosed(LeaderboardEvent event) throws Exception
	{
		hide();
		
		EventListenerInfo.fireEvent(this, new LeaderboardEvent(1));
	}
	
	/**
	 * The shorter overloads default cheatTimeDifference to 0, cheatMouseDownsTime to -1 and the
	 * three custom share fields and customExtra to null.
	 */
	public void showEnterLeaderboard(Hashtable<Object> scores, int coinsEarned, double duration) throws Exception
	{
		showEnterLeaderboard(scores, coinsEarned, duration, 0, -1, null, null, null, null);
	}
	
	public void showEnterLeaderboard(Hashtable<Object> scores, int coinsEarned, double duration, double cheatTimeDifference) throws Exception
	{
		showEnterLeaderboard(scores, coinsEarned, duration, cheatTimeDifference, -1, null, null, null, null);
	}
	
	public void showEnterLeaderboard(Hashtable<Object> scores, int coinsEarned, double duration, double cheatTimeDifference, double cheatMouseDownsTime) throws Exception
	{
		showEnterLeaderboard(scores, coinsEarned, duration, cheatTimeDifference, cheatMouseDownsTime, null, null, null, null);
	}
	
	public void showEnterLeaderboard(Hashtable<Object> scores, int coinsEarned, double duration, double cheatTimeDifference, double cheatMouseDownsTime, String customShareText) throws Exception
	{
		showEnterLeaderboard(scores, coinsEarned, duration, cheatTimeDifference, cheatMouseDownsTime, customShareText, null, null, null);
	}
	
	public void showEnterLeaderboard(Hashtable<Object> scores, int coinsEarned, double duration, double cheatTimeDifference, double cheatMouseDownsTime, String customShareText, BitmapData customSharePictureBitmapData) throws Exception
	{
		showEnterLeaderboard(scores, coinsEarned, duration, cheatTimeDifference, cheatMouseDownsTime, customShareText, customSharePictureBitmapData, null, null);
	}
	
	public void showEnterLeaderboard(Hashtable<Object> scores, int coinsEarned, double duration, double cheatTimeDifference, double cheatMouseDownsTime, String customShareText, BitmapData customSharePictureBitmapData, String customSharePictureURL) throws Exception
	{
		showEnterLeaderboard(scores, coinsEarned, duration, cheatTimeDifference, cheatMouseDownsTime, customShareText, customSharePictureBitmapData, customSharePictureURL, null);
	}
	
	/**
	 * Stores the game's values, rebuilds the results page and takes one of three paths. An
	 * inactive leaderboard credits coins locally and shows results. An active one without player
	 * details shows results without saving. An active one with details shows the submitting state,
	 * then submits at once if playerLoggedIn, or else runs a hidden predefined sign-in whose
	 * success callback retries the save.
	 */
	public void showEnterLeaderboard(Hashtable<Object> scores, int coinsEarned, double duration, double cheatTimeDifference, double cheatMouseDownsTime, String customShareText, BitmapData customSharePictureBitmapData, String customSharePictureURL, String customExtra) throws Exception
	{
		// resultInfos must already be set: the results array and the star count both walk that
		// list.
		results = getResultsArray(scores);
		stars.setValue(ResultInfo.getStars(resultInfos, scores));
		coins.setValue(coinsEarned);
		this.duration = duration;
		this.cheatTimeDifference = cheatTimeDifference;
		this.cheatMouseDownsTime = cheatMouseDownsTime;
		this.customShareText = customShareText;
		this.customSharePictureBitmapData = customSharePictureBitmapData;
		this.customSharePictureURL = customSharePictureURL;
		this.customExtra = customExtra;
		
		// Runs after the fields are stored but before the page is built, removing any earlier
		// overlays, including a previous results page.
		hide();
		
		resultsPage = new Results();
		addChild(resultsPage);
		
		if (leaderboardActive)
		{
			if (!getHasPlayerDetails())
			{
				resultsPage.show(resultInfos, results, stars.getValue(), hasCoins, coins.getValue());
			}
			else
			{
				resultsPage.showSubmitting(resultInfos, results, stars.getValue(), hasCoins, coins.getValue());
				
				if (playerLoggedIn)
					submitResults(results, stars.getValue(), coins.getValue(), duration, cheatTimeDifference, cheatMouseDownsTime, gameSessionID);
				else
					showPredefinedSignIn(_function_retrySaveResults, false);
			}
		}
		else
		{
			// Local credit happens only here; on the active path ownedCoins changes only when a
			// server response reports a different balance.
			ownedCoins.addAssign(coins.getValue());
			resultsPage.show(resultInfos, results, stars.getValue(), hasCoins, coins.getValue());
		}
	}
	
	/**
	 * Looks up each resultInfos id in scores, converts it to double and rounds it with Math.round,
	 * which rounds halves up: 12.5 gives 13 and -2.5 gives -2. The order follows resultInfos, not
	 * the hashtable.
	 */
	private Array<Integer> getResultsArray(Hashtable<Object> scores) throws Exception
	{
		int i;
		Array<Integer> resultsArray;
		
		resultsArray = new Array<Integer>();
		for (i = 0; i < resultInfos._get_length(); i++)
			resultsArray.push((int)Math.round(Cast.toDouble(scores._get(resultInfos._get(i).id))));
		
		return resultsArray;
	}
	
	/**
	 * True when the leaderboard is inactive, or when at least one of the six identity fields is
	 * non-null and not "". For example, only an email set gives true. With all of them null or
	 * empty it returns false, and showEnterLeaderboard then shows results without saving.
	 */
	public boolean getHasPlayerDetails() throws Exception
	{
		if (!leaderboardActive)
			return true;
		if ((playerUsername != null) && (bririvia.language.String.notEquals(playerUsername, "")))
			return true;
		if ((playerName != null) && (bririvia.language.String.notEquals(playerName, "")))
			return true;
		if ((playerEmail != null) && (bririvia.language.String.notEquals(playerEmail, "")))
			return true;
		if ((playerFacebookUserID != null) && (bririvia.language.String.notEquals(playerFacebookUserID, "")))
			return true;
		if ((playerTwitterUserID != null) && (bririvia.language.String.notEquals(playerTwitterUserID, "")))
			return true;
		if ((playerGoogleUserID != null) && (bririvia.language.String.notEquals(playerGoogleUserID, "")))
			return true;
		return false;
	}
	
	/**
	 * Clears the last response, points the shared manager's save callbacks at this instance and
	 * sends the request. The int casts truncate toward zero, so duration 12.9 is sent as 12 and
	 * cheatMouseDownsTime -1 stays -1.
	 */
	private void submitResults(Array<Integer> results, int stars, int coins, double duration, double cheatTimeDifference, double cheatMouseDownsTime, String gameSessionID) throws Exception
	{
		Array<Boolean> orderIsDescendings;
		int pageSize;
		
		saveResultsRecordsInfo = null;
		
		orderIsDescendings = getOrderIsDescendings();
		pageSize = getPageSize();
		createResultsManager();
		// Callbacks are set again before every save so the response always returns to these
		// handlers, whatever was attached earlier.
		resultsManager._set_saveResultsSuccessCallback(_function_saveResultsSuccess);
		resultsManager._set_saveResultsFailedCallback(_function_saveResultsFailed);
		resultsManager.saveResults(this.siteID, this.gameID, this.gameVersion, this.playerUsername, this.playerName, this.playerFacebookUserID, this.playerTwitterUserID, this.playerGoogleUserID, gameSessionID, results, stars, this.hasCoins ? coins : 0, (int)duration, (int)cheatTimeDifference, (int)cheatMouseDownsTime, this.range, orderIsDescendings, pageSize, true);
	}
	
	/**
	 * Keeps the response for showResultsFinished. A results page that exists is handed
	 * playerOldStars. Otherwise showResultsFinished runs at once, as happens after signInFinished
	 * has replaced the page with a message.
	 */
	public void saveResultsSuccess(RecordsInfo saveResultsRecordsInfo) throws Exception
	{
		this.saveResultsRecordsInfo = saveResultsRecordsInfo;
		
		if (resultsPage != null)
		{
			resultsPage.showSubmittingFinished(saveResultsRecordsInfo.playerOldStars);
		}
		else
		{
			showResultsFinished();
		}
	}
	
	public void saveResultsFailed() throws Exception
	{
		saveResultsFailed(null);
	}
	
	/**
	 * Picks the dialog from the error text. Exactly "login invalid" clears identity and asks the
	 * player to sign in again. Text starting with the 18-character "MAINTENANCE UNTIL " prefix
	 * shows the rest of the text, so "MAINTENANCE UNTIL X" passes "X". Any other text gets the
	 * generic save-failed dialog.
	 */
	public void saveResultsFailed(String error) throws Exception
	{
		dialog = new Dialog();
		
		if (bririvia.language.String.equals(error, "login invalid"))
		{
			loggedOut();
			dialog.showSignInAgain();
		}
		else
			if (bririvia.language.String.equals(bririvia.language.String.substr(error, 0, "MAINTENANCE UNTIL ".length()), "MAINTENANCE UNTIL "))
			dialog.showMaintenance(bririvia.language.String.substr(error, "MAINTENANCE UNTIL ".length()));
		else
			dialog.showSaveFailed();
		
		addChild(dialog);
		
		Debug.trace("saveResultsFailed");
		Debug.trace(error);
	}
	
	/**
	 * Clears every identity field and fires code 4; playerLoggedIn is left as it was.
	 */
	public void loggedOut() throws Exception
	{
		playerUsername = null;
		playerName = null;
		playerEmail = null;
		playerPictureURL = null;
		playerFacebookUserID = null;
		playerTwitterUserID = null;
		playerGoogleUserID = null;
		
		EventListenerInfo.fireEvent(this, new LeaderboardEvent(4));
	}
	
	/**
	 * Removes any open dialog and resubmits the stored game values; it is also the success
	 * callback of the hidden predefined sign-in.
	 */
	public void retrySaveResults() throws Exception
	{
		if (dialog != null)
		{
			ObjectHelper.deleteObject(dialog);
			dialog = null;
		}
		
		submitResults(results, stars.getValue(), coins.getValue(), duration, cheatTimeDifference, cheatMouseDownsTime, gameSessionID);
	}
	
	/**
	 * Gives up on saving. A results page finishes with 0 old stars. Otherwise showResultsFinished
	 * runs, finds no response (submitResults cleared it) and, if player details exist, just hides
	 * everything.
	 */
	public void cancelSaveResults() throws Exception
	{
		ObjectHelper.deleteObject(dialog);
		dialog = null;
		
		if (resultsPage != null)
		{
			resultsPage.showSubmittingFinished(0);
		}
		else
		{
			showResultsFinished();
		}
	}
	
	/**
	 * Added without hide, so the share panel layers over the current screen until hideShare.
	 */
	public void showShare() throws Exception
	{
		share = new Share(this);
		share.initialize(shareShowFacebook, shareShowTwitter);
		addChild(share);
	}
	
	public void hideShare() throws Exception
	{
		ObjectHelper.deleteObject(share);
		share = null;
	}
	
	/**
	 * Runs once saving is over. Without player details it clears everything and fires code 2. With
	 * details but no response it only hides. Otherwise it applies a changed coin balance, then
	 * shows a mastery-up screen if all-time stars rose, or goes straight to masteryUpFinished.
	 */
	public void showResultsFinished() throws Exception
	{
		int allTimeRankStars, playerStars;
		
		if (getHasPlayerDetails())
		{
			if (saveResultsRecordsInfo == null)
			{
				hide();
				return;
			}
			
			// Update coins
			if (saveResultsRecordsInfo.playerOldCoins != saveResultsRecordsInfo.playerNewCoins)
			{
				ownedCoins.setValue(saveResultsRecordsInfo.playerNewCoins);
				LeaderboardEvent event;
				event = new LeaderboardEvent(6);
				event.coins = saveResultsRecordsInfo.playerNewCoins;
				EventListenerInfo.fireEvent(this, event);
			}
			
			// Show mastery up
			allTimeRankStars = saveResultsRecordsInfo.getPlayerAllTimeStarsIncrease();
			// Any positive increase returns after showing MasteryUp, leaving masteryUpFinished for
			// a later call.
			if (allTimeRankStars > 0)
			{
				hide();
				
				playerStars = saveResultsRecordsInfo.getPlayerTotalStars();
				
				masteryUp = new MasteryUp();
				addChild(masteryUp);
				masteryUp.initialize(stars.getValue(), allTimeRankStars, playerStars, showGrandMasteryLevel, true);
				
				LeaderboardEvent event;
				// Code 5 carries this game's stars as masteryLevel and the player's total stars as
				// grandMasteryLevel.
				event = new LeaderboardEvent(5);
				event.masteryLevel = stars.getValue();
				event.grandMasteryLevel = playerStars;
				EventListenerInfo.fireEvent(this, event);
				
				return;
			}
			
			masteryUpFinished();
		}
		else
		{
			hide();
			
			EventListenerInfo.fireEvent(this, new LeaderboardEvent(2));
		}
	}
	
	/**
	 * Shows the table with the saved response and a rank-up animation. Its type-7 close goes to
	 * enterLeaderboardTableClosed, which fires code 2, while the browsing table's close fires code
	 * 1.
	 */
	public void masteryUpFinished() throws Exception
	{
		hide();
		
		table = new Table();
		table.initialize(this, resultInfos, range, grandMasteryLevelCategoryIDs, grandMasteryLevelCategoryNames);
		table.showResults(saveResultsRecordsInfo);
		table.showRankUpAnimation();
		addChild(table);
		
		EventListenerInfo.addEventListener(table, new bririvia.core.Class(LeaderboardEvent.class), 7, _function_enterLeaderboardTableClosed);
	}
	
	public void showSignIn(Function onSuccess) throws Exception
	{
		showSignIn(onSuccess, null);
	}
	
	/**
	 * The full sign-in form, set up from loginType and the three social flags; onCancel is null in
	 * the one-argument form. It is added without hide, over the current screen.
	 */
	public void showSignIn(Function onSuccess, Function onCancel) throws Exception
	{
		signIn = new SignIn(this);
		signIn.initialize(loginType, loginShowFacebook, loginShowTwitter, loginShowGoogle, onSuccess, onCancel);
		addChild(signIn);
	}
	
	public void showPredefinedSignIn(Function onSuccess) throws Exception
	{
		showPredefinedSignIn(onSuccess, true);
	}
	
	/**
	 * Uses the predefined form. With visible false the overlay works unseen, which is how
	 * showEnterLeaderboard uses it, while the one-argument form stays visible.
	 */
	public void showPredefinedSignIn(Function onSuccess, boolean visible) throws Exception
	{
		signIn = new SignIn(this);
		signIn.initializePredefined(onSuccess);
		addChild(signIn);
		if (!visible)
			signIn._set_visible(false);
	}
	
	public void hideSignIn() throws Exception
	{
		ObjectHelper.deleteObject(signIn);
		signIn = null;
	}
	
	/**
	 * Adds a confirm dialog over the current screen. discardConfirmed ends the flow with code 2,
	 * and discardCancelled removes only the dialog.
	 */
	public void showConfirmDiscard() throws Exception
	{
		dialog = new Dialog();
		
		dialog.showConfirmDiscard();
		addChild(dialog);
	}
	
	public void discardConfirmed() throws Exception
	{
		hide();
		
		EventListenerInfo.fireEvent(this, new LeaderboardEvent(2));
	}
	
	public void discardCancelled() throws Exception
	{
		ObjectHelper.deleteObject(dialog);
		dialog = null;
	}
	
	/**
	 * After a sign-in succeeds, hide replaces every overlay, including the results page, with a
	 * submitting message. The stored results are then resubmitted and code 3 is fired. With
	 * resultsPage now null, saveResultsSuccess goes straight to showResultsFinished.
	 */
	public void signInFinished() throws Exception
	{
		hide();
		
		message = new Message();
		message.showSubmitting();
		addChild(message);
		
		submitResults(results, stars.getValue(), coins.getValue(), duration, cheatTimeDifference, cheatMouseDownsTime, gameSessionID);
		
		EventListenerInfo.fireEvent(this, new LeaderboardEvent(3));
	}
	
	private void enterLeaderboardTableClosed(LeaderboardEvent event) throws Exception
	{
		hide();
		
		EventListenerInfo.fireEvent(this, new LeaderboardEvent(2));
	}
	
	/**
	 * Uses the shared manager, attaches the coin callbacks and sends the current identity, which
	 * may be entirely null before sign-in.
	 */
	private void loadCoinsPowerUps() throws Exception
	{
		ResultsManager resultsManager;
		
		resultsManager = getResultsManager();
		resultsManager._set_loadCoinsPowerUpsSuccessCallback(_function_loadCoinsPowerUpsSuccess);
		resultsManager._set_loadCoinsPowerUpsFailedCallback(_function_loadCoinsPowerUpsFailed);
		resultsManager.loadCoinsPowerUps(siteID, playerUsername, playerName, playerFacebookUserID, playerTwitterUserID, playerGoogleUserID);
	}
	private void loadCoinsPowerUpsFailed() throws Exception
	{
		loadCoinsPowerUpsFailed(null);
	}
	/**
	 * Only traces the error, so ownedCoins keeps its value and coinsPowerUpsLoaded stays false.
	 */
	private void loadCoinsPowerUpsFailed(String error) throws Exception
	{
		Debug.trace("loadCoinsPowerUpsFailed");
		Debug.trace(error);
	}
	private void loadCoinsPowerUpsSuccess(int coins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices, Hashtable<String> coinsPrices) throws Exception
	{
		coinsPowerUpsUpdated(coins, ownedPowerUps, powerUpsPrices, coinsPrices);
	}
	
	/**
	 * Marks data as loaded and takes coins and owned power-ups only while active. Prices are
	 * always taken. It then fires code 6 with ownedCoins, so when inactive the event reports the
	 * locally kept balance.
	 */
	public void coinsPowerUpsUpdated(int coins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices, Hashtable<String> coinsPrices) throws Exception
	{
		LeaderboardEvent event;
		
		coinsPowerUpsLoaded = true;
		if (leaderboardActive)
		{
			ownedCoins.setValue(coins);
			this.ownedPowerUps = ownedPowerUps;
		}
		this.powerUpsPrices = powerUpsPrices;
		this.coinsPrices = coinsPrices;
		
		event = new LeaderboardEvent(6);
		event.coins = ownedCoins.getValue();
		EventListenerInfo.fireEvent(this, event);
	}
	
	public void showPowerUpsDialog(Array<Integer> totalPowerUps) throws Exception
	{
		showPowerUpsDialog(totalPowerUps, false);
	}
	
	/**
	 * An empty list does nothing. Otherwise it fires code 8, reuses the existing dialog or creates
	 * one, and adds it to this sprite again.
	 */
	public void showPowerUpsDialog(Array<Integer> totalPowerUps, boolean forceShow) throws Exception
	{
		if (totalPowerUps._get_length() == 0)
			return;
		
		EventListenerInfo.fireEvent(this, new LeaderboardEvent(8));
		
		if (powerUpDialog == null)
			powerUpDialog = new PowerUpDialog(this);
		powerUpDialog.showPowerUps(totalPowerUps, forceShow);
		addChild(powerUpDialog);
	}
	
	public void powerUpButtonClicked(int powerUpType) throws Exception
	{
		powerUpButtonClicked(powerUpType, false);
	}
	
	/**
	 * Fires code 8 with the type, then code 9, whose listeners fill the info. The confirm dialog
	 * is always opened for a use count of 1.
	 */
	public void powerUpButtonClicked(int powerUpType, boolean allowAd) throws Exception
	{
		LeaderboardEvent event;
		
		event = new LeaderboardEvent(8);
		event.powerUpType = powerUpType;
		EventListenerInfo.fireEvent(this, event);
		
		// Listeners fill in the power-up info for this type
		event = new LeaderboardEvent(9);
		event.powerUpType = powerUpType;
		EventListenerInfo.fireEvent(this, event);
		// A code-9 listener must set event.powerUpInfo; if none does, the next line throws
		// NullPointerException.
		powerUpInfo = event.powerUpInfo;
		powerUpInfo.type = powerUpType;
		// The price is read by using the type as an index: type 2 with prices [5, 10, 20] gives
		// 20, and null prices give 0.
		powerUpInfo.price = (powerUpsPrices != null) ? IntArray.get(powerUpsPrices, powerUpType) : 0;
		if (powerUpDialog == null)
			powerUpDialog = new PowerUpDialog(this);
		powerUpDialog.showUseConfirm(powerUpInfo, 1, allowAd);
		addChild(powerUpDialog);
	}
	
	/**
	 * Deletes the dialog and fires code 10 with use count 0, without setting powerUpType.
	 */
	public void powerUpUseCancelled() throws Exception
	{
		LeaderboardEvent event;
		
		event = new LeaderboardEvent(10);
		event.powerUpUseCount = 0;
		ObjectHelper.deleteObject(powerUpDialog);
		powerUpDialog = null;
		EventListenerInfo.fireEvent(this, event);
	}
	
	/**
	 * The type is read from the dialog before it is deleted, so the dialog must still be open;
	 * code 10 carries that type and the chosen count.
	 */
	public void powerUpUseConfirmed(int powerUpUseCount) throws Exception
	{
		LeaderboardEvent event;
		
		event = new LeaderboardEvent(10);
		event.powerUpType = powerUpDialog.powerUpInfo.type;
		event.powerUpUseCount = powerUpUseCount;
		ObjectHelper.deleteObject(powerUpDialog);
		powerUpDialog = null;
		EventListenerInfo.fireEvent(this, event);
	}
	
	/**
	 * Each wrapper exposes a method as a Function for listeners and callbacks. Arguments are cast
	 * to boxed types, so a wrong box type throws ClassCastException and a null where a primitive
	 * is expected throws NullPointerException.
	 */
	public Function _function_initialize = new Function(this) {public Object call(Object... arguments) throws Exception {initialize(); return null;}};
	public Function _function_setupFromParameters = new Function(this) {public Object call(Object... arguments) throws Exception {setupFromParameters(); return null;}};
	public Function _function_setResultInfos = new Function(this) {public Object call(Object... arguments) throws Exception {setResultInfos((Array<ResultInfo>)arguments[0]); return null;}};
	public Function _function_onAddedToParent = new Function(this) {public Object call(Object... arguments) throws Exception {onAddedToParent((DisplayObjectEvent)arguments[0]); return null;}};
	public Function _function_hide = new Function(this) {public Object call(Object... arguments) throws Exception {hide(); return null;}};
	/**
	 * Overloaded methods dispatch on argument count; a count without a case calls nothing and
	 * returns null.
	 */
	public Function _function_adRequestFinished = new Function(this) {public Object call(Object... arguments) throws Exception
	{
		switch (arguments.length)
		{
			case 1:
				adRequestFinished((Boolean)arguments[0]);
				break;
			case 2:
				adRequestFinished((Boolean)arguments[0], (Double)arguments[1]);
				break;
		}
		return null;
	}};
	public Function _function_showLeaderboard = new Function(this) {public Object call(Object... arguments) throws Exception
	{
		switch (arguments.length)
		{
			case 0:
				showLeaderboard();
				break;
			case 1:
				showLeaderboard((Boolean)arguments[0]);
				break;
			case 2:
				showLeaderboard((Boolean)arguments[0], (Boolean)arguments[1]);
				break;
		}
		return null;
	}};
	public Function _function_getOrderIsDescendings = new Function(this) {public Object call(Object... arguments) throws Exception {return getOrderIsDescendings(); }};
	public Function _function_getPageSize = new Function(this) {public Object call(Object... arguments) throws Exception {return getPageSize(); }};
	public Function _function_createResultsManager = new Function(this) {public Object call(Object... arguments) throws Exception {createResultsManager(); return null;}};
	public Function _function_getResultsManager = new Function(this) {public Object call(Object... arguments) throws Exception {return getResultsManager(); }};
	public Function _function_showMasteryLevels = new Function(this) {public Object call(Object... arguments) throws Exception {showMasteryLevels(); return null;}};
	public Function _function_hideMasteryLevels = new Function(this) {public Object call(Object... arguments) throws Exception {hideMasteryLevels(); return null;}};
	public Function _function_showLeaderboardTableClosed = new Function(this) {public Object call(Object... arguments) throws Exception {showLeaderboardTableClosed((LeaderboardEvent)arguments[0]); return null;}};
	/**
	 * Counts 3 to 9 map to the overloads, so 5 arguments pass both cheat values and leave the
	 * share fields null. duration and the cheat values must be Double, not Integer.
	 */
	public Function _function_showEnterLeaderboard = new Function(this) {public Object call(Object... arguments) throws Exception
	{
		switch (arguments.length)
		{
			case 3:
				showEnterLeaderboard((Hashtable<Object>)arguments[0], (Integer)arguments[1], (Double)arguments[2]);
				break;
			case 4:
				showEnterLeaderboard((Hashtable<Object>)arguments[0], (Integer)arguments[1], (Double)arguments[2], (Double)arguments[3]);
				break;
			case 5:
				showEnterLeaderboard((Hashtable<Object>)arguments[0], (Integer)arguments[1], (Double)arguments[2], (Double)arguments[3], (Double)arguments[4]);
				break;
			case 6:
				showEnterLeaderboard((Hashtable<Object>)arguments[0], (Integer)arguments[1], (Double)arguments[2], (Double)arguments[3], (Double)arguments[4], (String)arguments[5]);
				break;
			case 7:
				showEnterLeaderboard((Hashtable<Object>)arguments[0], (Integer)arguments[1], (Double)arguments[2], (Double)arguments[3], (Double)arguments[4], (String)arguments[5], (BitmapData)arguments[6]);
				break;
			case 8:
				showEnterLeaderboard((Hashtable<Object>)arguments[0], (Integer)arguments[1], (Double)arguments[2], (Double)arguments[3], (Double)arguments[4], (String)arguments[5], (BitmapData)arguments[6], (String)arguments[7]);
				break;
			case 9:
				showEnterLeaderboard((Hashtable<Object>)arguments[0], (Integer)arguments[1], (Double)arguments[2], (Double)arguments[3], (Double)arguments[4], (String)arguments[5], (BitmapData)arguments[6], (String)arguments[7], (String)arguments[8]);
				break;
		}
		return null;
	}};
	public Function _function_getResultsArray = new Function(this) {public Object call(Object... arguments) throws Exception {return getResultsArray((Hashtable<Object>)arguments[0]); }};
	public Function _function_getHasPlayerDetails = new Function(this) {public Object call(Object... arguments) throws Exception {return getHasPlayerDetails(); }};
	public Function _function_submitResults = new Function(this) {public Object call(Object... arguments) throws Exception {submitResults((Array<Integer>)arguments[0], (Integer)arguments[1], (Integer)arguments[2], (Double)arguments[3], (Double)arguments[4], (Double)arguments[5], (String)arguments[6]); return null;}};
	public Function _function_saveResultsSuccess = new Function(this) {public Object call(Object... arguments) throws Exception {saveResultsSuccess((RecordsInfo)arguments[0]); return null;}};
	/**
	 * The manager may report a failure with or without an error string; zero arguments mean a null
	 * error.
	 */
	public Function _function_saveResultsFailed = new Function(this) {public Object call(Object... arguments) throws Exception
	{
		switch (arguments.length)
		{
			case 0:
				saveResultsFailed();
				break;
			case 1:
				saveResultsFailed((String)arguments[0]);
				break;
		}
		return null;
	}};
	public Function _function_loggedOut = new Function(this) {public Object call(Object... arguments) throws Exception {loggedOut(); return null;}};
	public Function _function_retrySaveResults = new Function(this) {public Object call(Object... arguments) throws Exception {retrySaveResults(); return null;}};
	public Function _function_cancelSaveResults = new Function(this) {public Object call(Object... arguments) throws Exception {cancelSaveResults(); return null;}};
	public Function _function_showShare = new Function(this) {public Object call(Object... arguments) throws Exception {showShare(); return null;}};
	public Function _function_hideShare = new Function(this) {public Object call(Object... arguments) throws Exception {hideShare(); return null;}};
	public Function _function_showResultsFinished = new Function(this) {public Object call(Object... arguments) throws Exception {showResultsFinished(); return null;}};
	public Function _function_masteryUpFinished = new Function(this) {public Object call(Object... arguments) throws Exception {masteryUpFinished(); return null;}};
	public Function _function_showSignIn = new Function(this) {public Object call(Object... arguments) throws Exception
	{
		switch (arguments.length)
		{
			case 1:
				showSignIn((Function)arguments[0]);
				break;
			case 2:
				showSignIn((Function)arguments[0], (Function)arguments[1]);
				break;
		}
		return null;
	}};
	public Function _function_showPredefinedSignIn = new Function(this) {public Object call(Object... arguments) throws Exception
	{
		switch (arguments.length)
		{
			case 1:
				showPredefinedSignIn((Function)arguments[0]);
				break;
			case 2:
				showPredefinedSignIn((Function)arguments[0], (Boolean)arguments[1]);
				break;
		}
		return null;
	}};
	public Function _function_hideSignIn = new Function(this) {public Object call(Object... arguments) throws Exception {hideSignIn(); return null;}};
	public Function _function_discardConfirmed = new Function(this) {public Object call(Object... arguments) throws Exception {discardConfirmed(); return null;}};
	public Function _function_discardCancelled = new Function(this) {public Object call(Object... arguments) throws Exception {discardCancelled(); return null;}};
	public Function _function_signInFinished = new Function(this) {public Object call(Object... arguments) throws Exception {signInFinished(); return null;}};
	public Function _function_enterLeaderboardTableClosed = new Function(this) {public Object call(Object... arguments) throws Exception {enterLeaderboardTableClosed((LeaderboardEvent)arguments[0]); return null;}};
	public Function _function_loadCoinsPowerUps = new Function(this) {public Object call(Object... arguments) throws Exception {loadCoinsPowerUps(); return null;}};
	public Function _function_loadCoinsPowerUpsFailed = new Function(this) {public Object call(Object... arguments) throws Exception
	{
		switch (arguments.length)
		{
			case 0:
				loadCoinsPowerUpsFailed();
				break;
			case 1:
				loadCoinsPowerUpsFailed((String)arguments[0]);
				break;
		}
		return null;
	}};
	/**
	 * The coin amount arrives as an Integer and is unboxed, so it must not be null.
	 */
	public Function _function_loadCoinsPowerUpsSuccess = new Function(this) {public Object call(Object... arguments) throws Exception {loadCoinsPowerUpsSuccess((Integer)arguments[0], (Array<Integer>)arguments[1], (Array<Integer>)arguments[2], (Hashtable<String>)arguments[3]); return null;}};
	public Function _function_coinsPowerUpsUpdated = new Function(this) {public Object call(Object... arguments) throws Exception {coinsPowerUpsUpdated((Integer)arguments[0], (Array<Integer>)arguments[1], (Array<Integer>)arguments[2], (Hashtable<String>)arguments[3]); return null;}};
	public Function _function_powerUpButtonClicked = new Function(this) {public Object call(Object... arguments) throws Exception
	{
		switch (arguments.length)
		{
			case 1:
				powerUpButtonClicked((Integer)arguments[0]);
				break;
			case 2:
				powerUpButtonClicked((Integer)arguments[0], (Boolean)arguments[1]);
				break;
		}
		return null;
	}};
	public Function _function_powerUpUseCancelled = new Function(this) {public Object call(Object... arguments) throws Exception {powerUpUseCancelled(); return null;}};
	/**
	 * The use count must be a non-null Integer, and powerUpDialog must still exist when this runs.
	 */
	public Function _function_powerUpUseConfirmed = new Function(this) {public Object call(Object... arguments) throws Exception {powerUpUseConfirmed((Integer)arguments[0]); return null;}};
}
