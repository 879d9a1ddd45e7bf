/*
 * Reads leaderboard values from the bririvia.util.Parameters store into public string fields,
 * guarded by an optional MD5 check. The constructor first calls validateHash, and only if that
 * returns true does it copy each value whose parameter name, configured on the given Leaderboard,
 * is set and whose looked-up value is non-empty. validateHash concatenates the values of up to
 * twelve configured parameters in a fixed order and appends leaderboard.hashKey. It hashes the
 * result with Md5Hash and compares it with the value of the hash parameter. _function_validateHash
 * exposes the same check as a bririvia Function.
 */
package com.miritia.leaderboard;

import bririvia.hash.Md5Hash;
import bririvia.language.Function;

public class Parameters {
	/**
	 * Each field starts null and stays null when validation fails or its parameter is unset or
	 * empty, so callers must null-check every one.
	 */
	public String siteID;
	public String gameID;
	public String gameName;
	public String playerUsername;
	public String playerName;
	public String playerEmail;
	public String playerPictureURL;
	public String playerFacebookUserID;
	public String playerTwitterUserID;
	public String playerGoogleUserID;
	
	/**
	 * leaderboard must be non-null, since its fields are read before any check.
	 */
	public Parameters(Leaderboard leaderboard) throws Exception {
		// A failed hash check returns before any assignment, leaving every field null.
		if(!validateHash(leaderboard)) return;
		
		// Each block uses the same four-part guard: the parameter name is non-null, the name is
		// non-empty, the value is non-null and the value is non-empty. Only then is the value read
		// again and assigned. For example, if siteIDParameter names a parameter whose value is the
		// empty string, siteID stays null.
		if(leaderboard.siteIDParameter != null && bririvia.language.String.notEquals(leaderboard.siteIDParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.siteIDParameter) != null && bririvia.language.String.notEquals(bririvia.util.Parameters.getParameter(leaderboard.siteIDParameter), "")) {
			siteID = bririvia.util.Parameters.getParameter(leaderboard.siteIDParameter);
		}
		if(leaderboard.gameIDParameter != null && bririvia.language.String.notEquals(leaderboard.gameIDParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.gameIDParameter) != null && bririvia.language.String.notEquals(bririvia.util.Parameters.getParameter(leaderboard.gameIDParameter), "")) {
			gameID = bririvia.util.Parameters.getParameter(leaderboard.gameIDParameter);
		}
		// gameDescription and gamePictureURL are not copied here, although validateHash includes
		// their values in the hashed string.
		if(leaderboard.gameNameParameter != null && bririvia.language.String.notEquals(leaderboard.gameNameParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.gameNameParameter) != null && bririvia.language.String.notEquals(bririvia.util.Parameters.getParameter(leaderboard.gameNameParameter), "")) {
			gameName = bririvia.util.Parameters.getParameter(leaderboard.gameNameParameter);
		}
		
		if(leaderboard.playerUsernameParameter != null && bririvia.language.String.notEquals(leaderboard.playerUsernameParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerUsernameParameter) != null && bririvia.language.String.notEquals(bririvia.util.Parameters.getParameter(leaderboard.playerUsernameParameter), "")) {
			playerUsername = bririvia.util.Parameters.getParameter(leaderboard.playerUsernameParameter);
		}
		if(leaderboard.playerNameParameter != null && bririvia.language.String.notEquals(leaderboard.playerNameParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerNameParameter) != null && bririvia.language.String.notEquals(bririvia.util.Parameters.getParameter(leaderboard.playerNameParameter), "")) {
			playerName = bririvia.util.Parameters.getParameter(leaderboard.playerNameParameter);
		}
		if(leaderboard.playerEmailParameter != null && bririvia.language.String.notEquals(leaderboard.playerEmailParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerEmailParameter) != null && bririvia.language.String.notEquals(bririvia.util.Parameters.getParameter(leaderboard.playerEmailParameter), "")) {
			playerEmail = bririvia.util.Parameters.getParameter(leaderboard.playerEmailParameter);
		}
		if(leaderboard.playerPictureURLParameter != null && bririvia.language.String.notEquals(leaderboard.playerPictureURLParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerPictureURLParameter) != null && bririvia.language.String.notEquals(bririvia.util.Parameters.getParameter(leaderboard.playerPictureURLParameter), "")) {
			playerPictureURL = bririvia.util.Parameters.getParameter(leaderboard.playerPictureURLParameter);
		}
		// Social account IDs are copied verbatim; nothing here checks their format.
		if(leaderboard.playerFacebookUserIDParameter != null && bririvia.language.String.notEquals(leaderboard.playerFacebookUserIDParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerFacebookUserIDParameter) != null && bririvia.language.String.notEquals(bririvia.util.Parameters.getParameter(leaderboard.playerFacebookUserIDParameter), "")) {
			playerFacebookUserID = bririvia.util.Parameters.getParameter(leaderboard.playerFacebookUserIDParameter);
		}
		if(leaderboard.playerTwitterUserIDParameter != null && bririvia.language.String.notEquals(leaderboard.playerTwitterUserIDParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerTwitterUserIDParameter) != null && bririvia.language.String.notEquals(bririvia.util.Parameters.getParameter(leaderboard.playerTwitterUserIDParameter), "")) {
			playerTwitterUserID = bririvia.util.Parameters.getParameter(leaderboard.playerTwitterUserIDParameter);
		}
		if(leaderboard.playerGoogleUserIDParameter != null && bririvia.language.String.notEquals(leaderboard.playerGoogleUserIDParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerGoogleUserIDParameter) != null && bririvia.language.String.notEquals(bririvia.util.Parameters.getParameter(leaderboard.playerGoogleUserIDParameter), "")) {
			playerGoogleUserID = bririvia.util.Parameters.getParameter(leaderboard.playerGoogleUserIDParameter);
		}
	}
	
	/**
	 * Wraps the private validateHash so it can be passed where a bririvia Function is expected.
	 * The first argument must be a Leaderboard, or the cast throws ClassCastException. The boolean
	 * result comes back boxed.
	 */
	public Function _function_validateHash = new Function(this) {
		@Override
		public Object call(Object ... arguments) throws Exception {
			return validateHash((Leaderboard) arguments[0]);
		}
	};
	
	/**
	 * Returns true when no hash parameter name is configured, and false when one is configured but
	 * its value is missing or empty. Otherwise it returns whether the supplied hash matches the
	 * MD5 of the concatenated values plus hashKey.
	 */
	private boolean validateHash(Leaderboard leaderboard) throws Exception {
		String allParameters = null;
		String hash = null;
		// With no hashParameter name, validation is skipped and every parameter is accepted.
		if(leaderboard.hashParameter == null || bririvia.language.String.equals(leaderboard.hashParameter, "")) return true;
		// Once a hash parameter name is configured, a hash value is mandatory; an absent or empty
		// value fails validation.
		if(bririvia.util.Parameters.getParameter(leaderboard.hashParameter) == null || bririvia.language.String.equals(bririvia.util.Parameters.getParameter(leaderboard.hashParameter), "")) return false;
		allParameters = "";
		// Values are appended with no separator and in this fixed order. Reordering these lines
		// changes the hashed string, so hashes computed for the current order would stop matching.
		// Unlike the constructor, this only checks the value for null; an empty value adds nothing
		// to the string.
		if(leaderboard.siteIDParameter != null && bririvia.language.String.notEquals(leaderboard.siteIDParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.siteIDParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.siteIDParameter);
		if(leaderboard.gameIDParameter != null && bririvia.language.String.notEquals(leaderboard.gameIDParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.gameIDParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.gameIDParameter);
		if(leaderboard.gameNameParameter != null && bririvia.language.String.notEquals(leaderboard.gameNameParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.gameNameParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.gameNameParameter);
		// The description and game picture URL take part only in the hash.
		if(leaderboard.gameDescriptionParameter != null && bririvia.language.String.notEquals(leaderboard.gameDescriptionParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.gameDescriptionParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.gameDescriptionParameter);
		if(leaderboard.gamePictureURLParameter != null && bririvia.language.String.notEquals(leaderboard.gamePictureURLParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.gamePictureURLParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.gamePictureURLParameter);
		if(leaderboard.playerUsernameParameter != null && bririvia.language.String.notEquals(leaderboard.playerUsernameParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerUsernameParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.playerUsernameParameter);
		if(leaderboard.playerNameParameter != null && bririvia.language.String.notEquals(leaderboard.playerNameParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerNameParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.playerNameParameter);
		if(leaderboard.playerEmailParameter != null && bririvia.language.String.notEquals(leaderboard.playerEmailParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerEmailParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.playerEmailParameter);
		if(leaderboard.playerPictureURLParameter != null && bririvia.language.String.notEquals(leaderboard.playerPictureURLParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerPictureURLParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.playerPictureURLParameter);
		if(leaderboard.playerFacebookUserIDParameter != null && bririvia.language.String.notEquals(leaderboard.playerFacebookUserIDParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerFacebookUserIDParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.playerFacebookUserIDParameter);
		if(leaderboard.playerTwitterUserIDParameter != null && bririvia.language.String.notEquals(leaderboard.playerTwitterUserIDParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerTwitterUserIDParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.playerTwitterUserIDParameter);
		if(leaderboard.playerGoogleUserIDParameter != null && bririvia.language.String.notEquals(leaderboard.playerGoogleUserIDParameter, "") && bririvia.util.Parameters.getParameter(leaderboard.playerGoogleUserIDParameter) != null) allParameters = allParameters + bririvia.util.Parameters.getParameter(leaderboard.playerGoogleUserIDParameter);
		// Worked example: if only siteID and gameID are configured, with values 12 and 34, and
		// hashKey is k, the MD5 input is 1234k.
		hash = Md5Hash.getHashForString(allParameters + leaderboard.hashKey);
		// Both sides are lower-cased before comparing, so a supplied hash that differs only in
		// letter case still matches.
		return bririvia.language.String.equals(bririvia.util.Parameters.getParameter(leaderboard.hashParameter).toLowerCase(), hash.toLowerCase());
	}
}
