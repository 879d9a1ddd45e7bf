/*
 * Declares the leaderboard backend operations: loading results, loading grand masteries, saving
 * results, and loading and updating coins and power-ups. Each of these five operations has a
 * success and a failed callback, each with a setter and a getter. All five operation methods
 * return void, so any outcome reaches the caller only through those callbacks. A caller therefore
 * sets the matching pair before invoking an operation.
 */
package com.miritia.leaderboard;

import bririvia.core.Array;
import bririvia.language.Function;

public interface ResultsManager
{

   /**
    * Success and failed callbacks for `loadResults`; the setter returns a `Function`, as does
    * every setter here.
    */
   public Function _set_loadResultsSuccessCallback(Function value) throws Exception;

   public Function _get_loadResultsSuccessCallback() throws Exception;

   public Function _set_loadResultsFailedCallback(Function value) throws Exception;

   public Function _get_loadResultsFailedCallback() throws Exception;

   /**
    * Callback pair for `loadGrandMasteries`.
    */
   public Function _set_loadGrandMasteriesSuccessCallback(Function value) throws Exception;

   public Function _get_loadGrandMasteriesSuccessCallback() throws Exception;

   public Function _set_loadGrandMasteriesFailedCallback(Function value) throws Exception;

   public Function _get_loadGrandMasteriesFailedCallback() throws Exception;

   /**
    * Callback pair for `saveResults`.
    */
   public Function _set_saveResultsSuccessCallback(Function value) throws Exception;

   public Function _get_saveResultsSuccessCallback() throws Exception;

   public Function _set_saveResultsFailedCallback(Function value) throws Exception;

   public Function _get_saveResultsFailedCallback() throws Exception;

   /**
    * Callback pair for `loadCoinsPowerUps`.
    */
   public Function _set_loadCoinsPowerUpsSuccessCallback(Function value) throws Exception;

   public Function _get_loadCoinsPowerUpsSuccessCallback() throws Exception;

   public Function _set_loadCoinsPowerUpsFailedCallback(Function value) throws Exception;

   public Function _get_loadCoinsPowerUpsFailedCallback() throws Exception;

   /**
    * Callback pair for `updateCoinsPowerUps`.
    */
   public Function _set_updateCoinsPowerUpsSuccessCallback(Function value) throws Exception;

   public Function _get_updateCoinsPowerUpsSuccessCallback() throws Exception;

   public Function _set_updateCoinsPowerUpsFailedCallback(Function value) throws Exception;

   public Function _get_updateCoinsPowerUpsFailedCallback() throws Exception;

   /**
    * `resultsStartIndex` and `resultsLength` select a window of the leaderboard rather than the
    * whole list. This matches how `RecordsInfo` keeps records relative to a start index.
    */
   public void loadResults(String gameID, String categoryID, String fromDate, String toDate, String userID, String facebookUserID, String googleUserID, int resultsRange, Array<Boolean> resultsSelectedFields, int resultsStartIndex, int resultsLength, boolean forwardOrder) throws Exception;

   /**
    * Unlike `loadResults`, this call also takes a Twitter ID but no range or field selection.
    */
   public void loadGrandMasteries(String gameID, String categoryID, String fromDate, String toDate, String userID, String facebookUserID, String googleUserID, String twitterUserID, int resultsStartIndex, int resultsLength, boolean forwardOrder) throws Exception;

   /**
    * Sends the same star fields a `Record` holds (stars, subtotal and total), together with the
    * sort direction used for ranking.
    */
   public void saveResults(String gameID, String categoryID, String userID, String facebookUserID, String twitterUserID, String googleUserID, String name, String pictureURL, String date, Array<Integer> results, int stars, int subTotalStars, int totalStars, int playTime, int numPowerUps, int numTiles, Array<Boolean> resultsSelectedFields, int resultsRange, boolean orderIsDescending) throws Exception;

   /**
    * Identifies the player by application and device IDs plus Google and Twitter IDs; no Facebook
    * ID is passed.
    */
   public void loadCoinsPowerUps(String gameID, String userID, String applicationID, String deviceID, String googleID, String twitterID) throws Exception;

   /**
    * Coins, power-ups and extras are passed as arrays, with power-ups nested one level deeper as
    * an array of integer arrays.
    */
   public void updateCoinsPowerUps(String gameID, String userID, String applicationID, String deviceID, String googleID, String twitterID, String name, String pictureURL, String date, Array<Integer> coinsDelta, Array<Array<Integer>> powerupsDelta, Array<Integer> extrasDelta) throws Exception;

}
