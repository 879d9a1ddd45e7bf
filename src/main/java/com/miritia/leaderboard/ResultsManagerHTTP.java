/*
 * Sends leaderboard, grand-mastery, score-saving and coin/power-up requests as HTTP POSTs and
 * reports each outcome through callback functions the caller sets. Each of the five request kinds
 * has a list of primary URLs, a list of backup URLs and a cursor. A request goes to the URL under
 * the cursor. Transport errors and unreadable replies move the cursor on, and once it passes both
 * lists they are reshuffled and it restarts at zero. Load and save replies are JSON turned into
 * RecordsInfo by getRecordsInfo, while coin replies are unpacked inline. Saves and coin updates
 * keep their parameter table in a field, so a DUPLICATE_RECORD reply can resend it with fresh
 * random keys, a new MD5 hash and, when encrypted is set, a new hex-encoded byte-shifted copy.
 */
package com.miritia.leaderboard;

import bririvia.core.Array;
import bririvia.core.Bytes;
import bririvia.core.Hashtable;
import bririvia.encode.JsonEncoder;
import bririvia.encode.UrlEncoder;
import bririvia.hash.Md5Hash;
import bririvia.language.BooleanArray;
import bririvia.language.Cast;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.IntArray;
import bririvia.net.Browser;
import bririvia.net.HttpEvent;
import bririvia.net.HttpRequest;
import bririvia.net.HttpResponse;
import bririvia.util.Date;

/**
 * Requests are asynchronous: each public request method only builds and sends an HttpRequest, and
 * the result arrives later through one of the Function callbacks below. The matching callbacks
 * must be set before a reply arrives, because every handler calls them unguarded.
 */
public class ResultsManagerHTTP implements ResultsManager
{
	//properties (private)
	private Array<String> loadResultsURLs;
	/**
	 * Each request kind pairs a primary list with a backup list. Its cursor indexes the two lists
	 * as one sequence, primary entries first and then backup entries.
	 */
	private Array<String> loadResultsBackupURLs;
	private Array<String> loadGrandMasteriesURLs;
	private Array<String> loadGrandMasteriesBackupURLs;
	private Array<String> saveResultsURLs;
	private Array<String> saveResultsBackupURLs;
	private Array<String> loadCoinsPowerUpsURLs;
	private Array<String> loadCoinsPowerUpsBackupURLs;
	private Array<String> updateCoinsPowerUpsURLs;
	private Array<String> updateCoinsPowerUpsBackupURLs;
	
	/**
	 * Appended as the last piece of both hash sources, and used as the byte key that shifts the
	 * text when encrypted is true.
	 */
	private String hashKey;
	/**
	 * When true, saveResultsWithNewKey and updateCoinsPowerUpsWithNewKey post a single
	 * encryptedResult field instead of the plain parameters.
	 */
	private boolean encrypted;
	
	/**
	 * Cursors into the combined primary-plus-backup sequence, one per request kind. The failure
	 * paths raise them by one and the reset methods set them back to 0. A successful reply, or a
	 * reply the server marks as unsuccessful, leaves them unchanged, so the next request of that
	 * kind reuses the same URL.
	 */
	private int loadResultsURLIndex;
	private int loadGrandMasteriesURLIndex;
	private int saveResultsURLIndex;
	private int loadCoinsPowerUpsURLIndex;
	private int updateCoinsPowerUpsURLIndex;
	
	/**
	 * Called with a RecordsInfo when a results reply decodes and reports success. Each callback
	 * pair below follows the same getter and setter pattern, and each setter returns the value it
	 * stored.
	 */
	private Function internal_loadResultsSuccessCallback;
	public Function _get_loadResultsSuccessCallback() throws Exception
	{
		return internal_loadResultsSuccessCallback;
	}
	public Function _set_loadResultsSuccessCallback(Function value) throws Exception
	{
		this.internal_loadResultsSuccessCallback = value;
		return value;
	}
	
	/**
	 * Called with a single reason: a transport reason string, the server's reason text, or the
	 * text of an exception raised while reading the reply.
	 */
	private Function internal_loadResultsFailedCallback;
	public Function _get_loadResultsFailedCallback() throws Exception
	{
		return internal_loadResultsFailedCallback;
	}
	public Function _set_loadResultsFailedCallback(Function value) throws Exception
	{
		this.internal_loadResultsFailedCallback = value;
		return value;
	}
	
	private Function internal_saveResultsSuccessCallback;
	public Function _get_saveResultsSuccessCallback() throws Exception
	{
		return internal_saveResultsSuccessCallback;
	}
	public Function _set_saveResultsSuccessCallback(Function value) throws Exception
	{
		this.internal_saveResultsSuccessCallback = value;
		return value;
	}
	
	private Function internal_saveResultsFailedCallback;
	public Function _get_saveResultsFailedCallback() throws Exception
	{
		return internal_saveResultsFailedCallback;
	}
	public Function _set_saveResultsFailedCallback(Function value) throws Exception
	{
		this.internal_saveResultsFailedCallback = value;
		return value;
	}
	
	private Function internal_loadGrandMasteriesSuccessCallback;
	public Function _get_loadGrandMasteriesSuccessCallback() throws Exception
	{
		return internal_loadGrandMasteriesSuccessCallback;
	}
	public Function _set_loadGrandMasteriesSuccessCallback(Function value) throws Exception
	{
		this.internal_loadGrandMasteriesSuccessCallback = value;
		return value;
	}
	
	private Function internal_loadGrandMasteriesFailedCallback;
	public Function _get_loadGrandMasteriesFailedCallback() throws Exception
	{
		return internal_loadGrandMasteriesFailedCallback;
	}
	public Function _set_loadGrandMasteriesFailedCallback(Function value) throws Exception
	{
		this.internal_loadGrandMasteriesFailedCallback = value;
		return value;
	}
	
	/**
	 * Stored and exposed like the other callbacks. None of the request methods in this class calls
	 * the save-grand-masteries pair.
	 */
	private Function internal_saveGrandMasteriesSuccessCallback;
	public Function _get_saveGrandMasteriesSuccessCallback() throws Exception
	{
		return internal_saveGrandMasteriesSuccessCallback;
	}
	public Function _set_saveGrandMasteriesSuccessCallback(Function value) throws Exception
	{
		this.internal_saveGrandMasteriesSuccessCallback = value;
		return value;
	}
	
	private Function internal_saveGrandMasteriesFailedCallback;
	public Function _get_saveGrandMasteriesFailedCallback() throws Exception
	{
		return internal_saveGrandMasteriesFailedCallback;
	}
	public Function _set_saveGrandMasteriesFailedCallback(Function value) throws Exception
	{
		this.internal_saveGrandMasteriesFailedCallback = value;
		return value;
	}
	
	private Function internal_loadCoinsPowerUpsSuccessCallback;
	public Function _get_loadCoinsPowerUpsSuccessCallback() throws Exception
	{
		return internal_loadCoinsPowerUpsSuccessCallback;
	}
	public Function _set_loadCoinsPowerUpsSuccessCallback(Function value) throws Exception
	{
		this.internal_loadCoinsPowerUpsSuccessCallback = value;
		return value;
	}
	
	private Function internal_loadCoinsPowerUpsFailedCallback;
	public Function _get_loadCoinsPowerUpsFailedCallback() throws Exception
	{
		return internal_loadCoinsPowerUpsFailedCallback;
	}
	public Function _set_loadCoinsPowerUpsFailedCallback(Function value) throws Exception
	{
		this.internal_loadCoinsPowerUpsFailedCallback = value;
		return value;
	}
	
	/**
	 * Called with coins, powerUps, powerUpsPrices and coinsPrices, in that order, taken straight
	 * from the decoded reply.
	 */
	private Function internal_updateCoinsPowerUpsSuccessCallback;
	public Function _get_updateCoinsPowerUpsSuccessCallback() throws Exception
	{
		return internal_updateCoinsPowerUpsSuccessCallback;
	}
	public Function _set_updateCoinsPowerUpsSuccessCallback(Function value) throws Exception
	{
		this.internal_updateCoinsPowerUpsSuccessCallback = value;
		return value;
	}
	
	/**
	 * Receives a different number of arguments depending on the path. A server-side failure passes
	 * reason, coins, powerUps, powerUpsPrices and coinsPrices. A transport failure or an exception
	 * passes the reason string alone.
	 */
	private Function internal_updateCoinsPowerUpsFailedCallback;
	public Function _get_updateCoinsPowerUpsFailedCallback() throws Exception
	{
		return internal_updateCoinsPowerUpsFailedCallback;
	}
	public Function _set_updateCoinsPowerUpsFailedCallback(Function value) throws Exception
	{
		this.internal_updateCoinsPowerUpsFailedCallback = value;
		return value;
	}
	
	//constructor
	
	public ResultsManagerHTTP(Array<String> loadResultsURLs, Array<String> loadResultsBackupURLs, Array<String> loadGrandMasteriesURLs, Array<String> loadGrandMasteriesBackupURLs,
										   Array<String> saveResultsURLs, Array<String> saveResultsBackupURLs, Array<String> loadCoinsPowerUpsURLs,
										   Array<String> loadCoinsPowerUpsBackupURLs, Array<String> updateCoinsPowerUpsURLs, Array<String> updateCoinsPowerUpsBackupURLs,
										   String hashKey, boolean encrypted) throws Exception
	{
		//clone arrays and parameters
		this.loadResultsURLs = loadResultsURLs.clone();
		// Every URL list passed in must be non-null, since clone is called on each one. The
		// shuffles done later in this constructor act on the fields assigned here.
		this.loadResultsBackupURLs = loadResultsBackupURLs.clone();
		this.loadGrandMasteriesURLs = loadGrandMasteriesURLs.clone();
		this.loadGrandMasteriesBackupURLs = loadGrandMasteriesBackupURLs.clone();
		this.saveResultsURLs = saveResultsURLs.clone();
		this.saveResultsBackupURLs = saveResultsBackupURLs.clone();
		this.loadCoinsPowerUpsURLs = loadCoinsPowerUpsURLs.clone();
		this.loadCoinsPowerUpsBackupURLs = loadCoinsPowerUpsBackupURLs.clone();
		this.updateCoinsPowerUpsURLs = updateCoinsPowerUpsURLs.clone();
		this.updateCoinsPowerUpsBackupURLs = updateCoinsPowerUpsBackupURLs.clone();
		this.hashKey = hashKey;
		this.encrypted = encrypted;
		
		//shuffle urls and reset indexes
		resetLoadResultsURLIndex();
		// Each reset shuffles both lists of its kind and zeroes its cursor, so the first request
		// of every kind starts at a shuffled primary entry.
		resetLoadGrandMasteriesURLIndex();
		resetSaveResultsURLIndex();
		resetLoadCoinsPowerUpsURLIndex();
		resetUpdateCoinsPowerUpsURLIndex();
	}
	
	/**
	 * Function wrappers expose the private methods as callable objects. Java runs these field
	 * initializers before the constructor body, so the listener wrappers exist before any request
	 * can be sent.
	 */
	public Function _function_resetLoadResultsURLIndex = new Function(this) { public Object call(Object... arguments) throws Exception { resetLoadResultsURLIndex(); return null; } }; 
	public Function _function_resetLoadGrandMasteriesURLIndex = new Function(this) { public Object call(Object... arguments) throws Exception { resetLoadGrandMasteriesURLIndex(); return null; } }; 
	public Function _function_resetSaveResultsURLIndex = new Function(this) { public Object call(Object... arguments) throws Exception { resetSaveResultsURLIndex(); return null; } }; 
	public Function _function_resetLoadCoinsPowerUpsURLIndex = new Function(this) { public Object call(Object... arguments) throws Exception { resetLoadCoinsPowerUpsURLIndex(); return null; } }; 
	public Function _function_resetUpdateCoinsPowerUpsURLIndex = new Function(this) { public Object call(Object... arguments) throws Exception { resetUpdateCoinsPowerUpsURLIndex(); return null; } }; 
		
	/**
	 * Shuffles before the cursor is zeroed. The next pass through the lists therefore visits the
	 * URLs in a new order, not the order of the previous pass.
	 */
	private void resetLoadResultsURLIndex() throws Exception
	{
		loadResultsURLs.shuffle();
		loadResultsBackupURLs.shuffle();
		loadResultsURLIndex = 0;
	}
	
	private void resetLoadGrandMasteriesURLIndex() throws Exception
	{
		loadGrandMasteriesURLs.shuffle();
		loadGrandMasteriesBackupURLs.shuffle();
		loadGrandMasteriesURLIndex = 0;
	}
	
	private void resetSaveResultsURLIndex() throws Exception
	{
		saveResultsURLs.shuffle();
		saveResultsBackupURLs.shuffle();
		saveResultsURLIndex = 0;
	}
	
	private void resetLoadCoinsPowerUpsURLIndex() throws Exception
	{
		loadCoinsPowerUpsURLs.shuffle();
		loadCoinsPowerUpsBackupURLs.shuffle();
		loadCoinsPowerUpsURLIndex = 0;
	}
	
	private void resetUpdateCoinsPowerUpsURLIndex() throws Exception
	{
		updateCoinsPowerUpsURLs.shuffle();
		updateCoinsPowerUpsBackupURLs.shuffle();
		updateCoinsPowerUpsURLIndex = 0;
	}
	
	public Function _function_getLoadResultsURL = new Function(this) { public Object call(Object... arguments) throws Exception { return getLoadResultsURL(); } }; 
	public Function _function_getLoadGrandMasteriesURL = new Function(this) { public Object call(Object... arguments) throws Exception { return getLoadGrandMasteriesURL(); } }; 
	public Function _function_getSaveResultsURL = new Function(this) { public Object call(Object... arguments) throws Exception { return getSaveResultsURL(); } }; 
	public Function _function_getLoadCoinsPowerUpsURL = new Function(this) { public Object call(Object... arguments) throws Exception { return getLoadCoinsPowerUpsURL(); } }; 
	public Function _function_getUpdateCoinsPowerUpsURL = new Function(this) { public Object call(Object... arguments) throws Exception { return getUpdateCoinsPowerUpsURL(); } }; 
	
	/**
	 * Maps the cursor onto the two lists. Example with 2 primary and 1 backup URL: index 0 and 1
	 * give primary entries, 2 gives backup entry 2 - 2 = 0, and 3 falls past both, so the lists
	 * are reshuffled, the cursor becomes 0 and the method calls itself once more to return a
	 * primary entry.
	 */
	private String getLoadResultsURL() throws Exception
	{
		if (loadResultsURLIndex < loadResultsURLs._get_length())
			return loadResultsURLs._get(loadResultsURLIndex);
		else if (loadResultsURLIndex < loadResultsURLs._get_length() + loadResultsBackupURLs._get_length())
			return loadResultsBackupURLs._get(loadResultsURLIndex - loadResultsURLs._get_length());
		else
		{
			resetLoadResultsURLIndex();
			return getLoadResultsURL();
		}
	}
	
	/**
	 * Uses the same primary-then-backup walk as getLoadResultsURL, driven by the grand-masteries
	 * cursor and lists.
	 */
	private String getLoadGrandMasteriesURL() throws Exception
	{
		if (loadGrandMasteriesURLIndex < loadGrandMasteriesURLs._get_length())
			return loadGrandMasteriesURLs._get(loadGrandMasteriesURLIndex);
		else if (loadGrandMasteriesURLIndex < loadGrandMasteriesURLs._get_length() + loadGrandMasteriesBackupURLs._get_length())
			return loadGrandMasteriesBackupURLs._get(loadGrandMasteriesURLIndex - loadGrandMasteriesURLs._get_length());
		else
		{
			resetLoadGrandMasteriesURLIndex();
			return getLoadGrandMasteriesURL();
		}
	}
	
	/**
	 * Uses the same walk over the save lists. A DUPLICATE_RECORD resend calls this again without
	 * moving the cursor, so it posts to the same URL.
	 */
	private String getSaveResultsURL() throws Exception
	{
		if (saveResultsURLIndex < saveResultsURLs._get_length())
			return saveResultsURLs._get(saveResultsURLIndex);
		else if (saveResultsURLIndex < saveResultsURLs._get_length() + saveResultsBackupURLs._get_length())
			return saveResultsBackupURLs._get(saveResultsURLIndex - saveResultsURLs._get_length());
		else
		{
			resetSaveResultsURLIndex();
			return getSaveResultsURL();
		}
	}
	
	/**
	 * Uses the same walk over the coin and power-up load lists.
	 */
	private String getLoadCoinsPowerUpsURL() throws Exception
	{
		if (loadCoinsPowerUpsURLIndex < loadCoinsPowerUpsURLs._get_length())
			return loadCoinsPowerUpsURLs._get(loadCoinsPowerUpsURLIndex);
		else if (loadCoinsPowerUpsURLIndex < loadCoinsPowerUpsURLs._get_length() + loadCoinsPowerUpsBackupURLs._get_length())
			return loadCoinsPowerUpsBackupURLs._get(loadCoinsPowerUpsURLIndex - loadCoinsPowerUpsURLs._get_length());
		else
		{
			resetLoadCoinsPowerUpsURLIndex();
			return getLoadCoinsPowerUpsURL();
		}
	}
	
	/**
	 * Uses the same walk over the coin and power-up update lists.
	 */
	private String getUpdateCoinsPowerUpsURL() throws Exception
	{
		if (updateCoinsPowerUpsURLIndex < updateCoinsPowerUpsURLs._get_length())
			return updateCoinsPowerUpsURLs._get(updateCoinsPowerUpsURLIndex);
		else if (updateCoinsPowerUpsURLIndex < updateCoinsPowerUpsURLs._get_length() + updateCoinsPowerUpsBackupURLs._get_length())
			return updateCoinsPowerUpsBackupURLs._get(updateCoinsPowerUpsURLIndex - updateCoinsPowerUpsURLs._get_length());
		else
		{
			resetUpdateCoinsPowerUpsURLIndex();
			return getUpdateCoinsPowerUpsURL();
		}
	}
	//*** _results_ ***
	
	public void loadResults(String siteID, String gameID, String playerUsername, String playerName, String playerFacebookUserID,
							String playerTwitterUserID, String playerGoogleUserID, int range, Array<Boolean> orders, int startIndex, int endIndex, boolean needResultsTotal) throws Exception
	{
		//add parameters to table
		Hashtable<String> parameters = new Hashtable<String>();
		// Values go in as given. Unlike saveResults, null player identifiers are not replaced with
		// empty strings here.
		parameters._set("siteID", siteID);
		parameters._set("gameID", gameID);
		parameters._set("playerUsername", playerUsername);
		parameters._set("playerName", playerName);
		parameters._set("playerFacebookUserID", playerFacebookUserID);
		parameters._set("playerTwitterUserID", playerTwitterUserID);
		parameters._set("playerGoogleUserID", playerGoogleUserID);
		// The integer range is sent as its name, for example 3 becomes "thisMonth". Anything
		// outside 1 to 8, including 0, becomes "allTime".
		parameters._set("range", getRangeString(range));
		parameters._set("orders", getOrdersString(orders));
		parameters._set("startIndex", Integer.toString(startIndex));
		parameters._set("endIndex", Integer.toString(endIndex));
		// Booleans are sent as the strings "true" or "false".
		parameters._set("needResultsTotal", new Boolean(needResultsTotal).toString());
		
		//send request
		HttpRequest request = new HttpRequest();
		// The URL is read at send time. A failure in an earlier call has already moved the cursor,
		// so this request goes to the next URL in the sequence.
		request.setPost(getLoadResultsURL(),parameters, true);
		
		//event types: 1 request error, 2 network error, 3 http error, 4 finished
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 1, _function_loadResultsFailed);
		// One handler takes all three failure types. It tells them apart by reading the event
		// type.
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 2, _function_loadResultsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 3, _function_loadResultsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 4, _function_loadResultsFinished);
		
		// Returns as soon as the request is sent. Results arrive through
		// _function_loadResultsFailed or _function_loadResultsFinished.
		request.send();
	}
	
	/**
	 * The range wrapper casts its argument to Integer, so a null argument fails while unboxing.
	 */
	public Function _function_getRangeString = new Function(this) { public Object call(Object... arguments) throws Exception { return getRangeString((Integer) arguments[0]); } }; 
	public Function _function_getRangeInt = new Function(this) { public Object call(Object... arguments) throws Exception { return getRangeInt((String) arguments[0]); } }; 
	public Function _function_getOrdersString = new Function(this) { public Object call(Object... arguments) throws Exception { return getOrdersString((Array) arguments[0]); } }; 
	
	/**
	 * Turns the numeric range code into the name sent to the server. getRangeInt maps these names
	 * back.
	 */
	private String getRangeString(int range) throws Exception
	{
		switch(range)
		{
			case 1:
				return "thisDay";
				
			case 2:
				return "thisWeek";
				
			case 3:
				return "thisMonth";
				
			case 4:
				return "thisYear";
				
			case 5:
				return "pastDay";
				
			case 6:
				return "pastWeek";
				
			case 7:
				return "pastMonth";
				
			case 8:
				return "pastYear";
				
			default:
				return "allTime";
		}
	}
	
	/**
	 * Inverse of getRangeString for the eight named ranges. Any other string, including "allTime"
	 * and null, gives 9. So code 0 goes out as "allTime" and comes back as 9.
	 */
	private int getRangeInt(String range) throws Exception
	{
		if (bririvia.language.String.equals(range, "thisDay"))
			return 1;
		else if (bririvia.language.String.equals(range, "thisWeek"))
			return 2;
		else if (bririvia.language.String.equals(range, "thisMonth"))
			return 3;
		else if (bririvia.language.String.equals(range, "thisYear"))
			return 4;
		else if (bririvia.language.String.equals(range, "pastDay"))
			return 5;
		else if (bririvia.language.String.equals(range, "pastWeek"))
			return 6;
		else if (bririvia.language.String.equals(range, "pastMonth"))
			return 7;
		else if (bririvia.language.String.equals(range, "pastYear"))
			return 8;
		else
			return 9;
	}
	
	/**
	 * Builds one letter per flag, D for true and A for false, in array order. Example: [true,
	 * false, true] gives "DAD", and an empty array gives "".
	 */
	private String getOrdersString(Array<Boolean> orders) throws Exception
	{
		boolean orderDesc;
		String serializedOrders = "";
		
		for (int i = 0; i < orders._get_length(); i++)
		{
			orderDesc = BooleanArray.get(orders, i);
			serializedOrders += orderDesc ? "D" : "A";
		}
		
		return serializedOrders;
	}

	/**
	 * These two handlers are registered on every results request. getRecordsInfo is shared by the
	 * results, grand-mastery and save replies.
	 */
	public Function _function_loadResultsFailed = new Function(this) { public Object call(Object... arguments) throws Exception { loadResultsFailed((HttpEvent) arguments[0]); return null; } }; 
	public Function _function_loadResultsFinished = new Function(this) { public Object call(Object... arguments) throws Exception { loadResultsFinished((HttpEvent) arguments[0]); return null; } }; 
	public Function _function_getRecordsInfo = new Function(this) { public Object call(Object... arguments) throws Exception { return getRecordsInfo((String) arguments[0]); } }; 
	
	/**
	 * Only event types 1 to 3 are registered to reach this handler. Any other type would leave the
	 * reason null.
	 */
	private void loadResultsFailed(HttpEvent httpEvent) throws Exception
	{
		String reason = null;
		
		//get reason
		switch(httpEvent._get_type())
		{
			// The reason codes are the same in all four failure handlers. The cursor is raised
			// before the callback runs, so a retry made from inside the callback already uses the
			// next URL.
			case 1:
				reason = "REQUEST_ERROR";
				break;
				
			case 2:
				reason = "NETWORK_ERROR";
				break;
				
			case 3:
				reason = "HTTP_ERROR";
				break;
		}
		
		//use next url
		loadResultsURLIndex++;
		
		//call callback
		_get_loadResultsFailedCallback().call(reason);
	}
	
	/**
	 * Separates transport-level success from the server's verdict. A well-formed reply with
	 * success false reaches the failed callback without moving the cursor.
	 */
	private void loadResultsFinished(HttpEvent httpEvent) throws Exception
	{
		HttpResponse response = httpEvent._get_response();
		String responseString = null;
		RecordsInfo recordsInfo = null;
		
		//get result and call callback
		try
		{
			// Reading or decoding the body can throw. Such errors are treated like a network
			// failure, as handled in the catch below.
			responseString = response.getContentAsString();
			recordsInfo = getRecordsInfo(responseString);
			
			// The server's own reason text is passed on unchanged.
			if (!recordsInfo.success)
				_get_loadResultsFailedCallback().call(recordsInfo.failReason);
			else
				_get_loadResultsSuccessCallback().call(recordsInfo);
		}
		catch (Exception e)
		{
			// A body that cannot be read or decoded counts against the URL, so the cursor moves on
			// like a transport error. The exception text becomes the reason.
			loadResultsURLIndex++;
			_get_loadResultsFailedCallback().call(e.toString());
		}
	}
	
	/**
	 * Decodes the JSON body into a Hashtable and copies its top-level fields into a new
	 * RecordsInfo. The records list and the second index pair are set only when a "results" array
	 * is present. The decode must yield a JSON object, otherwise the Hashtable cast throws and the
	 * caller's catch reports the error.
	 */
	private RecordsInfo getRecordsInfo(String responseString) throws Exception
	{
		Hashtable resultHashtable = (Hashtable) JsonEncoder.decode(responseString);
		boolean success;
		String failReason;
		int range, resultsStartIndex, resultsEndIndex, resultsStartIndex2, resultsEndIndex2, resultsTotal;
		String fromDate, toDate, categoryID;		
		String name, pictureURL, facebookUserID, twitterUserID, googleUserID;
		int rank, totalStars, subTotalStars;
		int playerRecordIndex, playerPositionIncrease, playerOldStars, playerOldAllTimeStars, playerOldCoins, playerNewCoins;
		Array recordsResults, subRecordsResults;
		Record record;
		int stars;
		Array<Record> records = null;
		RecordsInfo recordsInfo;
		
		//get values from hashtable
		success = Cast.toBoolean(resultHashtable._get("success"));
		// Missing string fields stay null. Numeric fields go through Cast.toInt, and the
		// per-record fields below check for null first, defaulting to 0.
		failReason = (String) resultHashtable._get("reason");
		// The range comes back as a name and is stored as its code, so an unknown or absent name
		// is stored as 9.
		range = getRangeInt((String) resultHashtable._get("range"));
		fromDate = (String) resultHashtable._get("fromDate");
		toDate = (String) resultHashtable._get("toDate");
		categoryID = (String) resultHashtable._get("categoryID");
		// The server field is named "playerIndex" but is stored as playerRecordIndex.
		playerRecordIndex = Cast.toInt(resultHashtable._get("playerIndex"));
		playerPositionIncrease = Cast.toInt(resultHashtable._get("playerPositionIncrease"));
		playerOldStars = Cast.toInt(resultHashtable._get("playerOldStars"));
		playerOldAllTimeStars = Cast.toInt(resultHashtable._get("playerOldAllTimeStars"));
		playerOldCoins = Cast.toInt(resultHashtable._get("playerOldCoins"));
		playerNewCoins = Cast.toInt(resultHashtable._get("playerNewCoins"));
		resultsStartIndex = Cast.toInt(resultHashtable._get("resultsStartIndex"));
		resultsTotal = Cast.toInt(resultHashtable._get("resultsTotal"));
		
		//create records info
		recordsInfo = new RecordsInfo();
		recordsInfo.success = success;
		recordsInfo.failReason = failReason;
		recordsInfo.range = range;
		recordsInfo.fromDateString = fromDate;
		recordsInfo.toDateString = toDate;
		recordsInfo.categoryID = categoryID;
		recordsInfo.playerRecordIndex = playerRecordIndex;
		recordsInfo.playerPositionIncrease = playerPositionIncrease;
		recordsInfo.playerOldStars = playerOldStars;
		recordsInfo.playerOldAllTimeStars = playerOldAllTimeStars;
		recordsInfo.playerOldCoins = playerOldCoins;
		recordsInfo.playerNewCoins = playerNewCoins;
		recordsInfo.resultsStartIndex = resultsStartIndex;
		recordsInfo.resultsTotal = resultsTotal;
	
		// When the reply has no "results" array, records stay null and setRecords is never called,
		// so the end index and the second index pair remain unset.
		recordsResults = (Array) resultHashtable._get("results");
		
		//create records
		if (recordsResults != null)
		{
			// Each element of the results array must be a JSON object. The loop casts each one to
			// Hashtable for every field it reads.
			records = new Array<Record>();
			
			for (int i = 0; i < recordsResults._get_length(); i++)
			{
				//parse data
				rank = ((Hashtable) recordsResults._get(i))._get("rank") == null ? 0 : Cast.toInt(((Hashtable) recordsResults._get(i))._get("rank"));
				// Name, picture URL and the three platform IDs are read as strings and may be
				// null.
				name = (String) ((Hashtable) recordsResults._get(i))._get("name");
				pictureURL = (String) ((Hashtable) recordsResults._get(i))._get("pictureURL");
				facebookUserID = (String) ((Hashtable) recordsResults._get(i))._get("facebookUserID");
				twitterUserID = (String) ((Hashtable) recordsResults._get(i))._get("twitterUserID");
				googleUserID = (String) ((Hashtable) recordsResults._get(i))._get("googleUserID");
				// For totalStars, stars and subTotalStars, a missing field gives 0 rather than
				// passing null to Cast.toInt.
				totalStars = ((Hashtable) recordsResults._get(i))._get("totalStars") == null ? 0 : Cast.toInt(((Hashtable) recordsResults._get(i))._get("totalStars"));
				// The nested "results" array of the entry is passed to Record unchanged and may be
				// null.
				subRecordsResults = (Array) ((Hashtable) recordsResults._get(i))._get("results");
				stars = ((Hashtable) recordsResults._get(i))._get("stars") == null ? 0 : Cast.toInt(((Hashtable) recordsResults._get(i))._get("stars"));
				subTotalStars = ((Hashtable) recordsResults._get(i))._get("subTotalStars") == null ? 0 : Cast.toInt(((Hashtable) recordsResults._get(i))._get("subTotalStars"));
				
				//create new record
				record = new Record(rank, name, pictureURL, facebookUserID, twitterUserID, googleUserID, totalStars, subRecordsResults, stars, subTotalStars);
				
				//if rank is 0, then this is a normal leaderboard, set rank according to position
				if (rank == 0)
				{
					// When the server sends no rank, rank follows position, and entries whose
					// results match the previous entry share its rank. Example with four entries
					// where the third matches the second: the first gets 1, the second 2, the
					// third reuses 2 and the fourth gets 4. This needs records in server order,
					// with earlier ranks already set, so the check against entry i - 1 sees its
					// final rank.
					rank = i > 0 ? (records._get(i - 1).getResultsAreSame(record) ? records._get(i - 1).rank : i + 1) : i + 1;
					record.rank = rank;
				}
				
				//push to records
				records.push(record);
			}
			
			//get results end index and second range indexes
			resultsEndIndex = Cast.toInt(resultHashtable._get("resultsEndIndex"));
			// These are read only inside this branch, together with resultsEndIndex, and handed to
			// setRecords in one call.
			resultsStartIndex2 = Cast.toInt(resultHashtable._get("resultsStartIndex2"));
			resultsEndIndex2 = Cast.toInt(resultHashtable._get("resultsEndIndex2"));
			
			//set records and results start and end index
			recordsInfo.setRecords(records, resultsEndIndex, resultsStartIndex2, resultsEndIndex2);
		}
		
		//return created records info
		return recordsInfo;
	}
	
	//*** _grand masteries_ ***
	
	public void loadGrandMasteries(String siteID, String gameID, String playerUsername, String playerName, String playerFacebookUserID,
								   String playerTwitterUserID, String playerGoogleUserID, String categoryID, int startIndex, int endIndex, boolean needResultsTotal) throws Exception
	{
		//add parameters to table
		Hashtable<String> parameters = new Hashtable<String>();
		// Same field layout as loadResults, except that categoryID replaces range and orders.
		parameters._set("siteID", siteID);
		parameters._set("gameID", gameID);
		parameters._set("playerUsername", playerUsername);
		parameters._set("playerName", playerName);
		parameters._set("playerFacebookUserID", playerFacebookUserID);
		parameters._set("playerTwitterUserID", playerTwitterUserID);
		parameters._set("playerGoogleUserID", playerGoogleUserID);
		parameters._set("categoryID", categoryID);
		parameters._set("startIndex", Integer.toString(startIndex));
		parameters._set("endIndex", Integer.toString(endIndex));
		parameters._set("needResultsTotal", new Boolean(needResultsTotal).toString());
		
		//send request
		HttpRequest request = new HttpRequest();
		// Reads the grand-masteries cursor. Failures move it in the handlers below.
		request.setPost(getLoadGrandMasteriesURL(),parameters, true);
		
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 1, _function_loadGrandMasteriesFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 2, _function_loadGrandMasteriesFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 3, _function_loadGrandMasteriesFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 4, _function_loadGrandMasteriesFinished);
		
		request.send();
	}
	
	public Function _function_loadGrandMasteriesFailed = new Function(this) { public Object call(Object... arguments) throws Exception { loadGrandMasteriesFailed((HttpEvent) arguments[0]); return null; } }; 
	public Function _function_loadGrandMasteriesFinished = new Function(this) { public Object call(Object... arguments) throws Exception { loadGrandMasteriesFinished((HttpEvent) arguments[0]); return null; } }; 
		
	/**
	 * Uses the reason mapping of loadResultsFailed but moves the grand-masteries cursor and calls
	 * the grand-masteries failed callback.
	 */
	private void loadGrandMasteriesFailed(HttpEvent httpEvent) throws Exception
	{
		String reason = null;
		
		//get reason
		switch(httpEvent._get_type())
		{
			case 1:
				reason = "REQUEST_ERROR";
				break;
				
			case 2:
				reason = "NETWORK_ERROR";
				break;
				
			case 3:
				reason = "HTTP_ERROR";
				break;
		}
		
		//use next url
		loadGrandMasteriesURLIndex++;
		
		//call callback
		_get_loadGrandMasteriesFailedCallback().call(reason);
	}
	
	/**
	 * Decodes with the same getRecordsInfo as leaderboard loads, so a grand-masteries reply
	 * carries the same fields.
	 */
	private void loadGrandMasteriesFinished(HttpEvent httpEvent) throws Exception
	{
		HttpResponse response = httpEvent._get_response();
		String responseString = null;
		RecordsInfo recordsInfo = null;
		
		//get result and call callback
		try
		{
			// An exception from reading or decoding lands in the catch below and moves the cursor.
			responseString = response.getContentAsString();
			
			recordsInfo = getRecordsInfo(responseString);
			
			if (!recordsInfo.success)
				_get_loadGrandMasteriesFailedCallback().call(recordsInfo.failReason);
			else
				_get_loadGrandMasteriesSuccessCallback().call(recordsInfo);
		}
		catch (Exception e)
		{
			loadGrandMasteriesURLIndex++;
			_get_loadGrandMasteriesFailedCallback().call(e.toString());
		}
	}
	
	//*** _save results_ ***
	
	private Hashtable<String> saveResultsParameters;
	
	/**
	 * Builds the parameter table, stores it in saveResultsParameters and hands it to
	 * saveResultsWithNewKey. A later DUPLICATE_RECORD reply resends this same table, so a second
	 * saveResults call before that reply arrives replaces what gets resent.
	 */
	public void saveResults(String siteID, String gameID, String gameVersion, String playerUsername, String playerName, String playerFacebookUserID,
							String playerTwitterUserID, String playerGoogleUserID, String gameSessionID, Array<Integer> results, int stars, int coins, int duration,
							int cheatTimeDifference, int cheatMouseDownsTime, int range, Array<Boolean> orders, int pageSize, boolean needResultsTotal) throws Exception
	{
		//add parameters to table
		saveResultsParameters = new Hashtable<String>();
		// siteID, gameID, gameVersion and gameSessionID are stored as given. The player
		// identifiers are swapped for empty strings when null.
		saveResultsParameters._set("siteID", siteID);
		saveResultsParameters._set("gameID", gameID);
		saveResultsParameters._set("gameVersion", gameVersion);
		// With nulls swapped out, all five player fields are present, so the null checks in
		// getHash always add them, sometimes as empty strings.
		saveResultsParameters._set("playerUsername", playerUsername == null ? "" : playerUsername);
		saveResultsParameters._set("playerName", playerName == null ? "" : playerName);
		saveResultsParameters._set("playerFacebookUserID", playerFacebookUserID == null ? "" : playerFacebookUserID);
		saveResultsParameters._set("playerTwitterUserID", playerTwitterUserID == null ? "" : playerTwitterUserID);
		saveResultsParameters._set("playerGoogleUserID", playerGoogleUserID == null ? "" : playerGoogleUserID);
		saveResultsParameters._set("gameSessionID", gameSessionID);
		
		// Each score becomes its own field: result0, result1 and so on. Example: [120, 7] gives
		// result0=120 and result1=7. getHash later walks these names until the first one that is
		// missing.
		for (int i = 0; i < results._get_length(); i++)
		{
			saveResultsParameters._set("result" + i, Integer.toString(IntArray.get(results, i)));
		}
		
		saveResultsParameters._set("stars", Integer.toString(stars));
		saveResultsParameters._set("coins", Integer.toString(coins));
		saveResultsParameters._set("duration", Integer.toString(duration));
		saveResultsParameters._set("cheatTimeDifference", Integer.toString(cheatTimeDifference));
		saveResultsParameters._set("cheatMouseDownsTime", Integer.toString(cheatMouseDownsTime));
		// The browser's user agent string is sent and is also part of the hash.
		saveResultsParameters._set("userAgent", Browser.getUserAgent());
		saveResultsParameters._set("range", getRangeString(range));
		saveResultsParameters._set("orders", getOrdersString(orders));
		saveResultsParameters._set("pageSize", Integer.toString(pageSize));
		saveResultsParameters._set("needResultsTotal", new Boolean(needResultsTotal).toString());
		// The timestamp is taken once, when the table is built. Resends with a new key reuse the
		// same date.
		saveResultsParameters._set("date", getDateString());
		
		//send request
		saveResultsWithNewKey();
	}
	
	public Function _function_getDateString = new Function(this) { public Object call(Object... arguments) throws Exception { return getDateString(); } }; 
	
	/**
	 * Sets the UTC offset to 0 before formatting, so the timestamp does not depend on the player's
	 * time zone. The "YMDHNS" pattern is handed to the library's Date.format.
	 */
	private String getDateString() throws Exception
	{
		Date date = new Date();
		
		date.setUTCOffset(0);
		
		return date.format("YMDHNS");
	}
	
	/**
	 * Wrappers for the save path. saveResultsWithNewKey is also public, so it can be called
	 * directly to resend the stored table.
	 */
	public Function _function_saveResultsWithNewKey = new Function(this) { public Object call(Object... arguments) throws Exception { saveResultsWithNewKey(); return null; } }; 
	public Function _function_generateKey = new Function(this) { public Object call(Object... arguments) throws Exception { return generateKey(); } }; 
	public Function _function_getHash = new Function(this) { public Object call(Object... arguments) throws Exception { return getHash((Hashtable) arguments[0]); } }; 
	public Function _function_getEncryptedResult = new Function(this) { public Object call(Object... arguments) throws Exception { return getEncryptedResult((Hashtable) arguments[0]); } }; 
	public Function _function_saveResultsFailed = new Function(this) { public Object call(Object... arguments) throws Exception { saveResultsFailed((HttpEvent) arguments[0]); return null; } }; 
	public Function _function_saveResultsFinished = new Function(this) { public Object call(Object... arguments) throws Exception { saveResultsFinished((HttpEvent) arguments[0]); return null; } }; 

	/**
	 * Works on saveResultsParameters, which must be set first by saveResults. Without it the first
	 * _set call fails on null.
	 */
	public void saveResultsWithNewKey() throws Exception
	{
		// parameters starts as the stored table itself, not a copy, so the key and hash written
		// below stay in saveResultsParameters for the next resend.
		Hashtable<String> parameters = null;
		String key = null;
		String hash = null;
		String encryptedResult = null;
		
		//get parameters from save results parameters
		parameters = saveResultsParameters;
		
		//create key
		key = generateKey();
		// Each call replaces the previous key, so a DUPLICATE_RECORD retry sends a fresh value
		// and, through it, a different hash.
		parameters._set("key", key);
		
		//get hash
		hash = getHash(parameters);
	
		// The hash is taken after the key is set, because getHash reads "key". The "hash" entry
		// itself is not part of its source, so a stale hash left from an earlier send does not
		// affect the new one.
		parameters._set("hash", hash);
			
		//encrypt results
		if (encrypted)
		{
			// Encrypts the complete table, key and hash included. The posted table is then swapped
			// for a new one holding only encryptedResult, while the stored table keeps its plain
			// fields for later resends.
			encryptedResult = getEncryptedResult(parameters);
			
			parameters = new Hashtable<String>();
			parameters._set("encryptedResult", encryptedResult);
		}
	
		//send request
		HttpRequest request = new HttpRequest();
		// Posts either the plain table or the single encrypted field, depending on encrypted.
		request.setPost(getSaveResultsURL(),parameters, true);
		
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 1, _function_saveResultsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 2, _function_saveResultsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 3, _function_saveResultsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 4, _function_saveResultsFinished);
		
		request.send();
	}
	
	/**
	 * Builds a 32-character string, each character picked by Math.random from the 62 letters and
	 * digits below. floor(random * 62) always falls between 0 and 61, so charAt stays in range.
	 */
	private String generateKey() throws Exception
	{
		String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String key = "";
		
		// The length of 32 is fixed. Both update keys and save keys come from this method.
		for (int i = 0; i < 32; i++)
		{
			key += chars.charAt((int) Math.floor(Math.random() * chars.length()));
		}
		
		return key;
	}
	
	/**
	 * Concatenates the fields in a fixed order with no separators, appends hashKey and returns the
	 * MD5 digest of the result. Reordering, adding or dropping any piece changes the digest.
	 */
	private String getHash(Hashtable<String> parameters) throws Exception
	{
		int i;
		
		String hashSource = "";
		
		// Missing values are appended as the text null by Java string concatenation, because only
		// the player fields are null-checked.
		hashSource += parameters._get("siteID");
		hashSource += parameters._get("gameID");
		hashSource += parameters._get("gameVersion");
		
		// These checks skip absent player fields. Tables built by saveResults always contain them,
		// possibly as empty strings.
		if (parameters._get("playerUsername") != null)
			hashSource += parameters._get("playerUsername");
		
		if (parameters._get("playerName") != null)
			hashSource += parameters._get("playerName");
		
		if (parameters._get("playerFacebookUserID") != null)
			hashSource += parameters._get("playerFacebookUserID");
		
		if (parameters._get("playerTwitterUserID") != null)
			hashSource += parameters._get("playerTwitterUserID");
		
		if (parameters._get("playerGoogleUserID") != null)
			hashSource += parameters._get("playerGoogleUserID");
		
		// The field order is: site, game, version, player fields, session, results, stars, key,
		// then the remaining numbers, user agent and date.
		hashSource += parameters._get("gameSessionID");
		
		// Walks result0, result1, and so on, stopping at the first missing index. This matches the
		// contiguous names written by saveResults.
		for (i = 0; parameters._get("result" + i) != null; i++)
		{
			hashSource += parameters._get("result" + i);
		}
		
		hashSource += parameters._get("stars");
		// The random key sits in the middle of the source, between stars and coins.
		hashSource += parameters._get("key");
		hashSource += parameters._get("coins");		
		hashSource += parameters._get("duration");
		hashSource += parameters._get("cheatTimeDifference");
		hashSource += parameters._get("cheatMouseDownsTime");
		hashSource += parameters._get("userAgent");
		hashSource += parameters._get("date");
		
		// hashKey is appended last. It is not sent as a parameter.
		hashSource += hashKey;
		
		// Returns the digest from Md5Hash.getHashForString.
		return Md5Hash.getHashForString(hashSource);
	}
	
	/**
	 * URL-encodes the whole table into one string, adds key bytes to its UTF-8 bytes modulo 256,
	 * and writes each resulting byte as two hex digits. The output is therefore twice as long as
	 * the byte count of the encoded text.
	 */
	private String getEncryptedResult(Hashtable<String> parameters) throws Exception
	{
		String text = UrlEncoder.encodeParameters(parameters);
		Array<Integer> caesarBytes = new Array<Integer>();
		String caesarString = "";
		String hex = null;
		int length = 0;
		Bytes textBytes = bririvia.language.String.getUtf8Bytes(text);
		// The key is hashKey's UTF-8 bytes. A null hashKey reaches getUtf8Bytes as null.
		Bytes keyBytes = bririvia.language.String.getUtf8Bytes(hashKey);
		
		//add \0 so key length is multiple of 3
		keyBytes.append(0);
		
		// At least one zero byte is always added, then more until the length divides by 3.
		// Example: a 4-byte key gets 0 appended to make 5 bytes, then another 0 to make 6.
		while (keyBytes._get_length() % 3 != 0)
			keyBytes.append(0);
		
		for (int i = 0; i < textBytes._get_length(); i++)
		{
			// Text byte i is shifted by key byte (i * 3) mod keyLength. With a 6-byte padded key,
			// indices run 0, 3, 0, 3 and so on. Example: 0x41 + 0x10 = 0x51, and 0xF0 + 0x20 =
			// 0x110, which reduces to 0x10 after mod 256.
			IntArray.set(caesarBytes, i, (textBytes.getByte(i) + keyBytes.getByte(i * 3 % keyBytes._get_length())) % 256);
		}
		
		for (int i = 0; i < caesarBytes._get_length(); i++)
		{
			// Integer.toString with radix 16 gives lowercase hex and no leading zero.
			hex = Integer.toString(IntArray.get(caesarBytes, i), 16);
			length = hex.length();
			
			// Values below 16 give one digit and get a leading 0, so 7 becomes "07". This keeps
			// every byte exactly two characters wide.
			if (length <= 1)
				hex = "0" + hex;
			
			caesarString += hex;
		}
		
		return caesarString;
	}
	
	/**
	 * Uses the reason mapping shared by the other failure handlers, then moves the save cursor
	 * before the callback runs.
	 */
	private void saveResultsFailed(HttpEvent httpEvent) throws Exception
	{
		String reason = null;
		
		//get reason
		switch(httpEvent._get_type())
		{
			case 1:
				reason = "REQUEST_ERROR";
				break;
				
			case 2:
				reason = "NETWORK_ERROR";
				break;
				
			case 3:
				reason = "HTTP_ERROR";
				break;
		}
		
		//use next url
		saveResultsURLIndex++;
		
		//call callback
		_get_saveResultsFailedCallback().call(reason);
	}
	
	/**
	 * Save replies decode into RecordsInfo, so a successful save delivers the resulting
	 * leaderboard page to the success callback.
	 */
	private void saveResultsFinished(HttpEvent httpEvent) throws Exception
	{
		HttpResponse response = httpEvent._get_response();
		String responseString = null;
		RecordsInfo recordsInfo = null;
		
		//get result and call callback
		try
		{
			// A reply that cannot be read or decoded jumps to the catch, which moves the cursor
			// and reports the exception text.
			responseString = response.getContentAsString();
			recordsInfo = getRecordsInfo(responseString);
			
			// A failure reply is either retried automatically or reported, depending on its
			// reason.
			if (!recordsInfo.success)
			{
				// DUPLICATE_RECORD causes a silent resend with a new key to the same URL, with no
				// callback in between. Each further duplicate reply repeats this, with no limit on
				// the number of retries.
				if (bririvia.language.String.equals(recordsInfo.failReason, "DUPLICATE_RECORD"))
					saveResultsWithNewKey();
				else
					_get_saveResultsFailedCallback().call(recordsInfo.failReason);
			}
			else
				_get_saveResultsSuccessCallback().call(recordsInfo);
		}
		catch (Exception e)
		{
			// Only here, and in the transport failure handler, does a save failure move to the
			// next URL.
			saveResultsURLIndex++;
			_get_saveResultsFailedCallback().call(e.toString());
		}
	}
	
	//*** _coins/power ups_ ***
	
	public void loadCoinsPowerUps(String siteID,String playerUsername, String playerName, String playerFacebookUserID, String playerTwitterUserID, String playerGoogleUserID) throws Exception
	{
		//add parameters to table
		Hashtable<String> parameters = new Hashtable<String>();
		// The player fields are passed as given, with no empty-string substitution. There is no
		// gameID and no key or hash, because this is a plain read.
		parameters._set("siteID", siteID);
		parameters._set("playerUsername", playerUsername);
		parameters._set("playerName", playerName);
		parameters._set("playerFacebookUserID", playerFacebookUserID);
		parameters._set("playerTwitterUserID", playerTwitterUserID);
		parameters._set("playerGoogleUserID", playerGoogleUserID);
		
		//send request
		HttpRequest request = new HttpRequest();
		// Reads the coin-load cursor, which the two handlers below advance on failure.
		request.setPost(getLoadCoinsPowerUpsURL(),parameters, true);
		
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 1, _function_loadCoinsPowerUpsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 2, _function_loadCoinsPowerUpsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 3, _function_loadCoinsPowerUpsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 4, _function_loadCoinsPowerUpsFinished);
		
		request.send();
	}
	
	public Function _function_loadCoinsPowerUpsFailed = new Function(this) { public Object call(Object... arguments) throws Exception { loadCoinsPowerUpsFailed((HttpEvent) arguments[0]); return null; } }; 
	public Function _function_loadCoinsPowerUpsFinished = new Function(this) { public Object call(Object... arguments) throws Exception { loadCoinsPowerUpsFinished((HttpEvent) arguments[0]); return null; } }; 
	
	/**
	 * Maps the event type to a reason string like the other failure handlers and moves the
	 * coin-load cursor.
	 */
	private void loadCoinsPowerUpsFailed(HttpEvent httpEvent) throws Exception
	{
		String reason = null;
		
		//get reason
		switch(httpEvent._get_type())
		{
			case 1:
				reason = "REQUEST_ERROR";
				break;
				
			case 2:
				reason = "NETWORK_ERROR";
				break;
				
			case 3:
				reason = "HTTP_ERROR";
				break;
		}
		
		//use next url
		loadCoinsPowerUpsURLIndex++;
		
		//call callback
		_get_loadCoinsPowerUpsFailedCallback().call(reason);
	}
	
	/**
	 * Unpacks the reply inline instead of using getRecordsInfo. The success callback receives four
	 * separate values rather than one object.
	 */
	private void loadCoinsPowerUpsFinished(HttpEvent httpEvent) throws Exception
	{
		HttpResponse response = httpEvent._get_response();
		boolean success;
		String reason;
		int coins;
		Array powerUps;
		Array powerUpsPrices;
		Hashtable coinsPrices;
		Hashtable resultHashtable;
		
		//get result and call callback
		try
		{
			// The decode must yield a JSON object. Otherwise the cast throws and the catch reports
			// it as a failure.
			resultHashtable = (Hashtable) JsonEncoder.decode(response.getContentAsString());
			
			//get values from result
			success = Cast.toBoolean(resultHashtable._get("success"));
			reason = (String) resultHashtable._get("reason");
			coins = Cast.toInt(resultHashtable._get("coins"));
			
			// powerUps and powerUpsPrices are passed on as decoded arrays, and coinsPrices as a
			// Hashtable, without further checking.
			powerUps = (Array) resultHashtable._get("powerUps");
			
			powerUpsPrices = (Array) resultHashtable._get("powerUpsPrices");
			coinsPrices = (Hashtable) resultHashtable._get("coinsPrices");
		
			// A reply with success false reports only the reason, even though coins and prices
			// were already read.
			if (!success)
				_get_loadCoinsPowerUpsFailedCallback().call(reason);
			else
				_get_loadCoinsPowerUpsSuccessCallback().call(coins, powerUps, powerUpsPrices, coinsPrices);
		}
		catch (Exception e)
		{
			// Failing to read the reply counts against the URL, like a transport error.
			loadCoinsPowerUpsURLIndex++;
			_get_loadCoinsPowerUpsFailedCallback().call(e.toString());
		}
	}
	
	//*** _save coins/power ups_ ***
	
	private Hashtable<String> updateCoinsPowerUpsParameters;
	
	/**
	 * coins, powerUps and sources are read in parallel by index, so powerUps and sources need at
	 * least as many entries as coins. As with saveResults, the table is stored in a field so a
	 * DUPLICATE_RECORD reply can resend it.
	 */
	public void updateCoinsPowerUps(String siteID, String gameID, String gameVersion, String playerUsername, String playerName, String playerFacebookUserID,
							String playerTwitterUserID, String playerGoogleUserID, String gameSessionID,
							Array<Integer> coins, Array<Array<Integer>> powerUps, Array<Integer> sources) throws Exception
	{
		//add parameters to table
		updateCoinsPowerUpsParameters = new Hashtable<String>();
		// Same identity fields as saveResults, with null player identifiers swapped for empty
		// strings.
		updateCoinsPowerUpsParameters._set("siteID", siteID);
		updateCoinsPowerUpsParameters._set("gameID", gameID);
		updateCoinsPowerUpsParameters._set("gameVersion", gameVersion);
		updateCoinsPowerUpsParameters._set("playerUsername", playerUsername == null ? "" : playerUsername);
		updateCoinsPowerUpsParameters._set("playerName", playerName == null ? "" : playerName);
		updateCoinsPowerUpsParameters._set("playerFacebookUserID", playerFacebookUserID == null ? "" : playerFacebookUserID);
		updateCoinsPowerUpsParameters._set("playerTwitterUserID", playerTwitterUserID == null ? "" : playerTwitterUserID);
		updateCoinsPowerUpsParameters._set("playerGoogleUserID", playerGoogleUserID == null ? "" : playerGoogleUserID);
		updateCoinsPowerUpsParameters._set("gameSessionID", gameSessionID);
		
		// Entry i becomes coinsN, powerUpsN and sourceN fields with the same N.
		for (int i = 0; i < coins._get_length(); i++)
		{
			updateCoinsPowerUpsParameters._set("coins" + i, Integer.toString(IntArray.get(coins, i)));
			// Each inner list is joined with commas. Example: [2, 0, 1] gives powerUps0="2,0,1".
			updateCoinsPowerUpsParameters._set("powerUps" + i, powerUps._get(i).join(",").toString());
			
			// Source codes 1 to 5 map to names. Any other code writes no sourceN field, and the
			// source loop in getCoinsPowerUpsHash stops at the first missing index.
			switch(IntArray.get(sources, i))
			{
				case 1:
					updateCoinsPowerUpsParameters._set("source" + i, "finishGame");
					break;
				
				case 2:
					updateCoinsPowerUpsParameters._set("source" + i, "buyPowerUp");
					break;
				
				case 3:
					updateCoinsPowerUpsParameters._set("source" + i, "usePowerUp");
					break;
				
				case 4:
					updateCoinsPowerUpsParameters._set("source" + i, "rewardedVideoAd");
					break;
				
				case 5:
					updateCoinsPowerUpsParameters._set("source" + i, "rewardedSurvey");
					break;
			}
		}
		
		// The date is taken once here and reused by every resend.
		updateCoinsPowerUpsParameters._set("date", getDateString());
		
		//send request
		updateCoinsPowerUpsWithNewKey();
	}
	
	public Function _function_updateCoinsPowerUpsWithNewKey = new Function(this) { public Object call(Object... arguments) throws Exception { updateCoinsPowerUpsWithNewKey(); return null; } }; 
	public Function _function_getCoinsPowerUpsHash = new Function(this) { public Object call(Object... arguments) throws Exception { return getCoinsPowerUpsHash((Hashtable) arguments[0]); } }; 
	
	/**
	 * Works on updateCoinsPowerUpsParameters, which updateCoinsPowerUps must set first. Keys and
	 * hash are written into that stored table, as in saveResultsWithNewKey.
	 */
	public void updateCoinsPowerUpsWithNewKey() throws Exception
	{
		Hashtable<String> parameters = null;
		String key = null;
		String hash = null;
		String encryptedResult = null;
		
		int i;
		
		//get parameters from update coins/power ups parameters
		parameters = updateCoinsPowerUpsParameters;
		
		//create a key for each coins entry
		for (i = 0; parameters._get("coins" + i) != null; i++)
		{
			// Creates one key per coins entry, key0 to keyN-1, matching the coinsN fields. A
			// resend overwrites all of them with new keys.
			key = generateKey();
			parameters._set("key" + i, key);
		}
		
		//get hash
		hash = getCoinsPowerUpsHash(parameters);
	
		// The hash is computed after every key exists, because getCoinsPowerUpsHash walks the keyN
		// fields.
		parameters._set("hash", hash);
			
		//encrypt results
		if (encrypted)
		{
			// Encrypts the full table with getEncryptedResult, as the save path does. Only the
			// replacement table holding encryptedResult is posted.
			encryptedResult = getEncryptedResult(parameters);
			
			parameters = new Hashtable<String>();
			parameters._set("encryptedResult", encryptedResult);
		}
	
		//send request
		HttpRequest request = new HttpRequest();
		// Reads the update cursor. A DUPLICATE_RECORD resend does not move it, so it reaches the
		// same URL.
		request.setPost(getUpdateCoinsPowerUpsURL(),parameters, true);
		
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 1, _function_updateCoinsPowerUpsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 2, _function_updateCoinsPowerUpsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 3, _function_updateCoinsPowerUpsFailed);
		EventListenerInfo.addEventListener(request, new bririvia.core.Class(HttpEvent.class), 4, _function_updateCoinsPowerUpsFinished);
		
		request.send();
	}
	
	/**
	 * Builds the source in a fixed order: identity fields, session, all keys, all coins, all
	 * power-up lists, all sources, date, then hashKey. It returns the MD5 digest. Each group is
	 * walked from index 0 until its first missing entry.
	 */
	private String getCoinsPowerUpsHash(Hashtable<String> parameters) throws Exception
	{
		int i;
		
		String hashSource = "";
		
		hashSource += parameters._get("siteID");
		hashSource += parameters._get("gameID");
		hashSource += parameters._get("gameVersion");
		
		if (parameters._get("playerUsername") != null)
			hashSource += parameters._get("playerUsername");
		
		if (parameters._get("playerName") != null)
			hashSource += parameters._get("playerName");
		
		if (parameters._get("playerFacebookUserID") != null)
			hashSource += parameters._get("playerFacebookUserID");
		
		if (parameters._get("playerTwitterUserID") != null)
			hashSource += parameters._get("playerTwitterUserID");
		
		if (parameters._get("playerGoogleUserID") != null)
			hashSource += parameters._get("playerGoogleUserID");
		
		hashSource += parameters._get("gameSessionID");
		
		// All keys come before any coins. So for two entries the order is key0 key1 coins0 coins1,
		// then powerUps0 powerUps1.
		for (i = 0; parameters._get("key" + i) != null; i++)
		{
			hashSource += parameters._get("key" + i);
		}
		
		for (i = 0; parameters._get("coins" + i) != null; i++)
		{
			hashSource += parameters._get("coins" + i);
		}
		
		for (i = 0; parameters._get("powerUps" + i) != null; i++)
		{
			hashSource += parameters._get("powerUps" + i);
		}
		
		// Stops early if a source code outside 1 to 5 left a gap.
		for (i = 0; parameters._get("source" + i) != null; i++)
		{
			hashSource += parameters._get("source" + i);
		}
	
		// The date and hashKey close the source, as in getHash. Here, though, there is no stars,
		// duration or user-agent section.
		hashSource += parameters._get("date");
		
		// hashKey is appended last and is never sent as a parameter.
		hashSource += hashKey;
		
		return Md5Hash.getHashForString(hashSource);
	}
	
	public Function _function_updateCoinsPowerUpsFailed = new Function(this) { public Object call(Object... arguments) throws Exception { updateCoinsPowerUpsFailed((HttpEvent) arguments[0]); return null; } }; 
	public Function _function_updateCoinsPowerUpsFinished = new Function(this) { public Object call(Object... arguments) throws Exception { updateCoinsPowerUpsFinished((HttpEvent) arguments[0]); return null; } }; 
	
	/**
	 * Maps the event type to a reason string like the other failure handlers and moves the update
	 * cursor. It passes only the reason, so this callback's arguments differ from the
	 * server-failure path.
	 */
	private void updateCoinsPowerUpsFailed(HttpEvent httpEvent) throws Exception
	{
		String reason = null;
		
		//get reason
		switch(httpEvent._get_type())
		{
			case 1:
				reason = "REQUEST_ERROR";
				break;
				
			case 2:
				reason = "NETWORK_ERROR";
				break;
				
			case 3:
				reason = "HTTP_ERROR";
				break;
		}
		
		//use next url
		updateCoinsPowerUpsURLIndex++;
		
		//call callback
		_get_updateCoinsPowerUpsFailedCallback().call(reason);
	}
	
	/**
	 * Reads the same fields as loadCoinsPowerUpsFinished and adds the DUPLICATE_RECORD resend used
	 * by the save path.
	 */
	private void updateCoinsPowerUpsFinished(HttpEvent httpEvent) throws Exception
	{
		HttpResponse response = httpEvent._get_response();
		boolean success;
		String reason;
		int coins;
		Array powerUps;
		Array powerUpsPrices;
		Hashtable coinsPrices;
		Hashtable resultHashtable;
		
		//get result and call callback
		try
		{
			// A non-object reply makes the cast throw, which the catch reports.
			resultHashtable = (Hashtable) JsonEncoder.decode(response.getContentAsString());
			
			success = Cast.toBoolean(resultHashtable._get("success"));
			reason = (String) resultHashtable._get("reason");
			coins = Cast.toInt(resultHashtable._get("coins"));
			
			powerUps = (Array) resultHashtable._get("powerUps");
			
			powerUpsPrices = (Array) resultHashtable._get("powerUpsPrices");
			coinsPrices = (Hashtable) resultHashtable._get("coinsPrices");
			
			// On failure the caller still gets the current coins and prices from the server, along
			// with the reason.
			if (!success)
			{
				// A duplicate reply resends with new keys and no callback, with no limit on the
				// number of resends.
				if (bririvia.language.String.equals(reason, "DUPLICATE_RECORD"))
					updateCoinsPowerUpsWithNewKey();
				else
					_get_updateCoinsPowerUpsFailedCallback().call(reason, coins, powerUps, powerUpsPrices, coinsPrices);
			}
			else
				_get_updateCoinsPowerUpsSuccessCallback().call(coins, powerUps, powerUpsPrices, coinsPrices);
		}
		catch (Exception e)
		{
			// Only reading or decoding failures, and transport failures, move the update cursor.
			updateCoinsPowerUpsURLIndex++;
			_get_updateCoinsPowerUpsFailedCallback().call(e.toString());
		}
	}
}
