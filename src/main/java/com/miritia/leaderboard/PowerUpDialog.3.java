package com.miritia.leaderboard;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.core.Hashtable;
import bririvia.display.Image;
import bririvia.display.Sprite;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.language.Cast;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.NumArray;
import bririvia.math.Rectangle;
import bririvia.net.Browser;
import bririvia.net.BrowserEvent;
import bririvia.net.HttpRequest;
import bririvia.net.URL;
import bririvia.util.Date;

public class PowerUpDialog extends Sprite
{
	private Image background;
	private Text titleText, maintenanceText;
	private Sprite loadingBar, content, closeButton2, itemsHolder;
	private Sprite continueButton, okButton, errorCancelButton, retryButton;
	
	private Leaderboard leaderboard;
	
	private void onRewardRegisterCoinsSuccess(int ownedCoins, Array<Integer> ownedPowerUps,
			Array<Integer> powerUpsPrices, Hashtable<String>coinsPrices) throws Exception
	{
		leaderboard.coinsPowerUpsUpdated(ownedCoins, ownedPowerUps, powerUpsPrices, coinsPrices);
		loadingBar._set_visible(false);
		
		content._set_visible(true);
		EventListenerInfo.addEventListener(okButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_rewardCoinsResultsOKButtonClicked);
	}
	
	public Function _function_rewardCoinsResultsOKButtonClicked = new Function(this)
	{public Object call(Object...arguments) throws Exception {
		rewardCoinsResultsOKButtonClicked((MouseEvent)arguments[0]); return null;
	}};
	
	private void rewardCoinsResultsOKButtonClicked(MouseEvent e) throws Exception
	{
		reshowUseConfirm();
	}
	
	private void onRewardRegisterCoinsFailed() throws Exception {onRewardRegisterCoinsFailed(null, -1, null, null, null);}
	private void onRewardRegisterCoinsFailed(String error) throws Exception {onRewardRegisterCoinsFailed(error, -1, null, null, null);}
	private void onRewardRegisterCoinsFailed(String error, int ownedCoins) throws Exception {onRewardRegisterCoinsFailed(error, ownedCoins, null, null, null);}
	private void onRewardRegisterCoinsFailed(String error, int ownedCoins, Array<Integer> ownedPowerUps) throws Exception
	{onRewardRegisterCoinsFailed(error, ownedCoins, ownedPowerUps, null, null);}
	private void onRewardRegisterCoinsFailed(String error, int ownedCoins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices) throws Exception
	{onRewardRegisterCoinsFailed(error, ownedCoins, ownedPowerUps, powerUpsPrices, null);}
	private void onRewardRegisterCoinsFailed(String error, int ownedCoins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices, Hashtable<String> coinsPrices) throws Exception
	{
		if (bririvia.language.String.equals(error, "login invalid")) leaderboard.loggedOut();
    	
		if (bririvia.language.String.equals(bririvia.language.String.substr(error, 0, 18), "MAINTENANCE UNTIL "))
			showMaintenance(bririvia.language.String.substr(error, 18), true);
		else showError(true);
	}
	
	private void completeSurveyButtonClicked(MouseEvent e) throws Exception
	{
		EventListenerInfo.fireEvent(leaderboard, new LeaderboardEvent(12));
	}
	
	public void surveyFinished(boolean surveyFound, boolean eligible, double LOI, double timeSpent) throws Exception
	{
		if (!surveyFound)
		{
			_set_stateName("noSurveys");
			EventListenerInfo.addEventListener(okButton, new bririvia.core.Class(MouseEvent.class),
				3, _function_surveyFailedOKButtonClicked);
		}
		else
		{
			int surveyCoinsWon;
			if (!eligible) surveyCoinsWon = leaderboard.surveyNotEligibleCoins;
			else
			{
				// Time spent is capped at the survey length
				if (LOI > 0 && timeSpent > LOI) timeSpent = LOI;
				surveyCoinsWon = (int)(leaderboard.surveyCoinsPerSecond * timeSpent / 1000.0);
				if (surveyCoinsWon > leaderboard.surveyMaxCoins) surveyCoinsWon = leaderboard.surveyMaxCoins;
			}
			
			showRewardCoinsResult(surveyCoinsWon, 5);
		}
	}
	
	public Function _function_surveyFailedOKButtonClicked = new Function(this)
	{public Object call(Object...arguments) throws Exception {
		surveyFailedOKButtonClicked((MouseEvent)arguments[0]); return null;
	}};
	
	private void surveyFailedOKButtonClicked(MouseEvent e) throws Exception
	{
		reshowUseConfirm();
	}
	
	private void purchaseCoinsButtonClicked() throws Exception {purchaseCoinsButtonClicked(null);}
	private void purchaseCoinsButtonClicked(MouseEvent e) throws Exception
	{
		PurchaseCoinsItem item;
		double itemWidth = 0, itemHeight = 0;
		Image sprite;
		int i;
		
		_set_stateName("purchaseCoins");
		
		Hashtable<String> coinsPrices = leaderboard.coinsPrices;
		Array<String> keys = coinsPrices.getKeys();
		
		keys.sort(new Function(this){ public Object call(Object...arguments)
		{
			String key1 = (String)arguments[0];
			String key2 = (String)arguments[1];
			return bririvia.language.String.toInt(key1) - bririvia.language.String.toInt(key2);
		}});
		
		Array<PurchaseCoinsItem> items = new Array<PurchaseCoinsItem>();
		
		for (i = 0; i < keys._get_length(); i ++)
		{
			item = new PurchaseCoinsItem();
			item.initialize((String)keys._get(i), (String)coinsPrices._get((String)keys._get(i)), i);
			items.push(item);
			
			itemWidth = item._get_width();
			itemHeight = item._get_height();
			
			item._set_y(i * itemHeight);
			itemsHolder.addChild(item);
			
			EventListenerInfo.addEventListener(item.buyButton, new bririvia.core.Class(MouseEvent.class),
				3, _function_onBuyButtonClicked);
		}
		
		// Resize the background to fit the items
		sprite = background;
		Rectangle bounds = sprite.getBounds(sprite);
		double backgroundWidth = itemWidth + NumArray.get(sprite._get_sliceXs(), 0) - bounds._get_left() + bounds._get_right() - NumArray.get(sprite._get_sliceXs(), 1);
		double backgroundHeight = itemHeight * items._get_length() + NumArray.get(sprite._get_sliceYs(), 0) - bounds._get_top() + bounds._get_bottom() - NumArray.get(sprite._get_sliceYs(), 1);
		sprite._set_scaleX(backgroundWidth / sprite._get_width());
		sprite._set_scaleY(backgroundHeight / sprite._get_height());
		titleText._addAssign_y((sprite._get_height() - backgroundHeight) / 2);
		
		closeButton2._addAssign_x((backgroundWidth - sprite._get_width()) / 2);
		closeButton2._addAssign_y((sprite._get_height() - backgroundHeight) / 2);
		
		itemsHolder._set_x(background._get_x() - backgroundWidth / 2 + NumArray.get(background._get_sliceXs(), 0) - bounds._get_left());
		itemsHolder._set_y(background._get_y() - backgroundHeight / 2 + NumArray.get(background._get_sliceYs(), 0) - bounds._get_top());
		
		EventListenerInfo.addEventListener(closeButton2, new bririvia.core.Class(MouseEvent.class),
			3, _function_onPurchaseCoinsCloseButtonClicked);
	}
	
	public Function _function_onPurchaseCoinsCloseButtonClicked = new Function(this)
	{public Object call(Object...arguments) throws Exception {
		onPurchaseCoinsCloseButtonClicked((MouseEvent)arguments[0]); return null;
	}};
	
	private void onPurchaseCoinsCloseButtonClicked(MouseEvent e) throws Exception
	{
		reshowUseConfirm();
	}
	
	public Function _function_onBuyButtonClicked = new Function(this)
	{public Object call(Object...arguments) throws Exception {
		onBuyButtonClicked((MouseEvent)arguments[0]); return null;
	}};
	
	private void onBuyButtonClicked(MouseEvent e) throws Exception
	{
		Sprite buyButton = (Sprite)e._get_firer();
		PurchaseCoinsItem item = (PurchaseCoinsItem)buyButton._get_parent();
		
		Hashtable<String> properties = new Hashtable<String>();
		properties._set("language", leaderboard.language);
		properties._set("siteID", leaderboard.siteID);
		properties._set("gameID", leaderboard.gameID);
		properties._set("gameVersion", leaderboard.gameVersion);
		properties._set("playerUsername", leaderboard.playerUsername);
		properties._set("playerName", leaderboard.playerName);
		properties._set("playerFacebookUserID", leaderboard.playerFacebookUserID);
		properties._set("playerTwitterUserID", leaderboard.playerTwitterUserID);
		properties._set("playerGoogleUserID", leaderboard.playerGoogleUserID);
		properties._set("gameSessionID", leaderboard.gameSessionID);
		properties._set("coins", item.coinsString);
		
		HttpRequest request = new HttpRequest();
		request.setPost(leaderboard.purchaseCoinsURL, properties, true);
		
		Browser.openWindow("about:blank", "PurchaseCoinsWindow");
		Browser.openHttpRequest(request, "PurchaseCoinsWindow");
		
		EventListenerInfo.addEventListener(Browser._get_browser(), new bririvia.core.Class(BrowserEvent.class),
				1, _function_onPurchaseCoinsMessage);
		_set_stateName("purchaseCoinsContinue");
		
		EventListenerInfo.addEventListener(continueButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_onContinueButtonClicked);
	}
	
	public Function _function_onPurchaseCoinsMessage = new Function(this)
	{public Object call(Object...arguments) throws Exception {
		onPurchaseCoinsMessage((BrowserEvent)arguments[0]); return null;
	}};
	
	private void onPurchaseCoinsMessage(BrowserEvent e) throws Exception
	{
		Hashtable<Object> data;
		String siteRootURL;
		int i;
		
		siteRootURL = URL.getSiteRootURL(leaderboard.purchaseCoinsURL);
		
		if (bririvia.language.String.notEquals(siteRootURL, e.origin) && bririvia.language.String.notEquals(siteRootURL, e.origin + "/"))
		// Invalid message origin
		return;
		
		try
		{
			data = (Hashtable<Object>)e.data;
			if (bririvia.language.String.notEquals((String)data._get("type"), "purchaseCoinsFinished")) return;
			i = Cast.toInt(data._get("coins"));
			if (!leaderboard.leaderboardActive) leaderboard.ownedCoins.addAssign(i);
		}
		catch(Exception f) {}
	}
	
	private void onContinueButtonClicked() throws Exception {onContinueButtonClicked(null);}
	private void onContinueButtonClicked(MouseEvent e) throws Exception
	{
		ResultsManager resultsManager;
		
		EventListenerInfo.removeEventListener(Browser._get_browser(), new bririvia.core.Class(BrowserEvent.class),
				1, _function_onPurchaseCoinsMessage);
		_set_stateName("wait");
		
		if (leaderboard.leaderboardActive)
		{
			resultsManager = leaderboard.getResultsManager();
			resultsManager._set_loadCoinsPowerUpsSuccessCallback(this._function_afterPurchaseLoadCoinsPowerUpsSuccess);
			resultsManager._set_loadCoinsPowerUpsFailedCallback(this._function_afterPurchaseLoadCoinsPowerUpsFailed);
			resultsManager.loadCoinsPowerUps(leaderboard.siteID, leaderboard.playerUsername,
				leaderboard.playerName, leaderboard.playerFacebookUserID, leaderboard.playerTwitterUserID,
				leaderboard.playerGoogleUserID);
		}
		else this.afterPurchaseLoadCoinsPowerUpsSuccess(
				leaderboard.ownedCoins.getValue(), leaderboard.ownedPowerUps, leaderboard.powerUpsPrices, leaderboard.coinsPrices);
	}
	
	private void afterPurchaseLoadCoinsPowerUpsFailed() throws Exception {afterPurchaseLoadCoinsPowerUpsFailed(null);}
	private void afterPurchaseLoadCoinsPowerUpsFailed(String error) throws Exception
	{
		// Retry loading
		this.onContinueButtonClicked();
	}
	
	private void afterPurchaseLoadCoinsPowerUpsSuccess(int ownedCoins, Array<Integer> ownedPowerUps,
			Array<Integer> powerUpsPrices, Hashtable<String>coinsPrices) throws Exception
	{
		boolean purchaseIsReal = ownedCoins > leaderboard.ownedCoins.getValue();

		leaderboard.coinsPowerUpsUpdated(ownedCoins, ownedPowerUps, powerUpsPrices, coinsPrices);
		
		if (purchaseIsReal) reshowUseConfirm();
		else purchaseCoinsButtonClicked();
	}
	
	private void showMaintenance(String until) throws Exception {showMaintenance(until, false);}
	private void showMaintenance(String until, boolean includeRetry) throws Exception
	{
		Date date;
		_set_stateName("maintenance");
		date = Date.fromString(until, "Y-M-D H:N:S");
		date.addTime(date.getUTCOffset());
		maintenanceText.replaceText("#[TIME]", date.format("Y-M-D H:N:S"));
		
		if (includeRetry)
		{
			errorCancelButton._set_x((errorCancelButton._get_x() + retryButton._get_x()) / 2);
			errorCancelButton._set_y((errorCancelButton._get_y() + retryButton._get_y()) / 2);
			retryButton._set_visible(false);
		}
		
		EventListenerInfo.addEventListener(errorCancelButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_cancelButtonClicked);
		EventListenerInfo.addEventListener(retryButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_okButtonClicked);
	}
	
	private void showError() throws Exception {showError(false);}
	private void showError(boolean cancelOnly) throws Exception
	{
		_set_stateName("error");
		if (cancelOnly)
		{
			errorCancelButton._set_x((errorCancelButton._get_x() + okButton._get_x()) / 2);
			errorCancelButton._set_y((errorCancelButton._get_y() + okButton._get_y()) / 2);
			okButton._set_visible(false);
		}
		
		EventListenerInfo.addEventListener(errorCancelButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_cancelButtonClicked);
		EventListenerInfo.addEventListener(okButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_okButtonClicked);
	}
	
	public Function _function_okButtonClicked = new Function(this)
	{public Object call(Object...arguments) throws Exception {
		okButtonClicked((MouseEvent)arguments[0]); return null;
	}};
	
	private void okButtonClicked(MouseEvent e) throws Exception
	{
		confirmButtonClicked();
	}
	
	@Override
	protected void _initializeStateInfos()
	{
			this._stateInfos = new StateInfo[25];
			this._stateInfos[0] = new StateInfo(0, "hide", -1, -1, -1, null);
			this._stateInfos[1] = new StateInfo(1, "wait", -1, 600, 400, null);
			this._stateInfos[2] = new StateInfo(1, "wait", -1, 400, 600, null);
			this._stateInfos[3] = new StateInfo(2, "powerUps", -1, 600, 400, null);
			this._stateInfos[4] = new StateInfo(2, "powerUps", -1, 400, 600, null);
			this._stateInfos[5] = new StateInfo(3, "useConfirm", -1, 600, 400, null);
			this._stateInfos[6] = new StateInfo(3, "useConfirm", -1, 400, 600, null);
			this._stateInfos[7] = new StateInfo(4, "getCoins", -1, 600, 400, null);
			this._stateInfos[8] = new StateInfo(4, "getCoins", -1, 400, 600, null);
			this._stateInfos[9] = new StateInfo(5, "noAds", -1, 600, 400, null);
			this._stateInfos[10] = new StateInfo(5, "noAds", -1, 400, 600, null);
			this._stateInfos[11] = new StateInfo(6, "noSurveys", -1, 600, 400, null);
			this._stateInfos[12] = new StateInfo(6, "noSurveys", -1, 400, 600, null);
			this._stateInfos[13] = new StateInfo(7, "adResults", -1, 600, 400, null);
			this._stateInfos[14] = new StateInfo(7, "adResults", -1, 400, 600, null);
			this._stateInfos[15] = new StateInfo(8, "surveyResults", -1, 600, 400, null);
			this._stateInfos[16] = new StateInfo(8, "surveyResults", -1, 400, 600, null);
			this._stateInfos[17] = new StateInfo(9, "purchaseCoins", -1, 600, 400, null);
			this._stateInfos[18] = new StateInfo(9, "purchaseCoins", -1, 400, 600, null);
			this._stateInfos[19] = new StateInfo(10, "purchaseCoinsContinue", -1, 600, 400, null);
			this._stateInfos[20] = new StateInfo(10, "purchaseCoinsContinue", -1, 400, 600, null);
			this._stateInfos[21] = new StateInfo(11, "maintenance", -1, 600, 400, null);
			this._stateInfos[22] = new StateInfo(11, "maintenance", -1, 400, 600, null);
			this._stateInfos[23] = new StateInfo(12, "error", -1, 600, 400, null);
			this._stateInfos[24] = new StateInfo(12, "error", -1, 400, 600, null);
			_totalStates = 13;
	}
}
