package com.miritia.leaderboard;

import bririvia.core.Array;
import bririvia.core.Hashtable;
import bririvia.display.Image;
import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.language.Cast;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.IntArray;

/**
 * Dialog sprite for the power-up flow. Each show method switches the visual state by name and then
 * wires the controls that state uses. The Function fields let the methods be passed around as
 * callbacks.
 */
public class PowerUpDialog extends bririvia.display.Sprite
{
	private Leaderboard leaderboard;
	
	/**
	 * Static, so one value is shared by every dialog instance.
	 */
	private static boolean useConfirmDoNotShowAgain = false;
	
	/**
	 * The leaderboard supplies the loaded flag and the coin balance that showUseConfirm reads.
	 */
	public PowerUpDialog(Leaderboard leaderboard) throws Exception
	{
		this.leaderboard = leaderboard;
	}
	
	public void hide() throws Exception
	{
		_set_stateName("hide");
	}
	
	public void showPowerUps(Array<Integer> types) throws Exception
	{
		showPowerUps(types, false);
	}
	public void showPowerUps(Array<Integer> types, boolean noNeedToSpend) throws Exception
	{
		_set_stateName("powerUps");
		
		// Column count comes from splitting the items over POWERUP_DIALOGROWS rows, and the row
		// count is then recomputed from it. With POWERUP_DIALOGROWS at 2 and 5 items: columns =
		// ceil(2.5) = 3 and rows = ceil(5 / 3) = 2. With an empty list both end up 0, because 0.0
		// / 0 is NaN and casts to 0. The loop then adds nothing, but the close listener is still
		// attached.
		int columnCount = (int)Math.ceil(Cast.toDouble(types._get_length()) / Config.POWERUP_DIALOGROWS);
		int rowCount = (int)Math.ceil(Cast.toDouble(types._get_length()) / columnCount);
		
		// Swapping keeps the grid at least as wide as it is tall. The product is unchanged, so
		// every item still fits. With POWERUP_DIALOGROWS at 3 and 2 items, columns = 1 and rows =
		// 2, which become 1 row of 2.
		if(rowCount > columnCount)
		{
			int temp = rowCount;
			rowCount = columnCount;
			columnCount = temp;
		}
		
		// Number of items in the final row. With 5 items in 3 columns and 2 rows: 5 - 1 * 3 = 2.
		// When the grid is full this equals columnCount.
		int lastRowCount = types._get_length() - (rowCount - 1) * columnCount;
		
		// Lay the power-ups out in a grid centred on the holder; the last row is centred on its own
		double modX = -(columnCount - 1) * Config.POWERUP_DIALOGSPACINGX / 2.0;
		double modY = -(rowCount - 1) * Config.POWERUP_DIALOGSPACINGY / 2.0;
		
		PowerUp powerUp;
		for(int i = 0; i < types._get_length(); ++i)
		{
			powerUp = new PowerUp();
			powerUp.setType(IntArray.get(types, i));
			powerUp.noNeedToSpend = noNeedToSpend;
			powerUp._set_x(modX);
			powerUp._set_y(modY);
			
			powerUpsHolder.addChild(powerUp);
			
			// The loop only runs with at least one item, so columnCount is at least 1 here. Stay
			// on the row until it holds columnCount items.
			if((i + 1) % columnCount != 0)
			{
				modX += Config.POWERUP_DIALOGSPACINGX;
			}
			else
			{
				// Items still to place are length - i - 1. If they fit in one row, the next row is
				// the last one and is centred on lastRowCount instead of the full width. After the
				// final item this reset is harmless.
				if(types._get_length() - i - 1 <= columnCount)
				{
					modX = -(lastRowCount - 1) * Config.POWERUP_DIALOGSPACINGX / 2.0;
				}
				else
				{
					modX = -(columnCount - 1) * Config.POWERUP_DIALOGSPACINGX / 2.0;
				}
				// Rows are only ever added downward from the top offset set before the loop.
				modY += Config.POWERUP_DIALOGSPACINGY;
			}
		}
		
		
		EventListenerInfo.addEventListener(closeButton, new bririvia.core.Class(bririvia.controls.MouseEvent.class), 3, _function_cancelButtonClicked);
	}
	
	/**
	 * Public fields holding the request of the latest showUseConfirm call, including one that
	 * ended in the wait state.
	 */
	public PowerUpInfo powerUpInfo;
	public int powerUpUseCount;
	public boolean powerUpNoNeedToSpend;
	public void showUseConfirm(PowerUpInfo powerUpInfo) throws Exception
	{
		showUseConfirm(powerUpInfo, 1, false);
	}
	public void showUseConfirm(PowerUpInfo powerUpInfo, int amount) throws Exception
	{
		showUseConfirm(powerUpInfo, amount, false);
	}
	/**
	 * Parameters go into fields before any early return, so they are still available after the
	 * wait state.
	 */
	public void showUseConfirm(PowerUpInfo powerUpInfo, int amount, boolean noNeedToSpend) throws Exception
	{
		this.powerUpInfo = powerUpInfo;
		this.powerUpUseCount = amount;
		this.powerUpNoNeedToSpend = noNeedToSpend;
		
		// The load step only happens when spending is required and the coin and power-up data is
		// not yet loaded. With noNeedToSpend the confirm screen is built at once.
		if(!noNeedToSpend && !leaderboard.coinsPowerUpsLoaded)
		{
			_set_stateName("wait");
			loadCoinsPowerUps();
			return;
		}
		
		_set_stateName("useConfirm");
		
		powerUp.showAsIcon(powerUpInfo.type);
		
		// The template is captured from priceText on the first call only. Later calls substitute
		// the current coin count into that cached text, not into whatever priceText holds then.
		if(originalCoinsText == null)
		{
			originalCoinsText = priceText._get_text();
		}
		// ownedCoins is read at show time, so the shown balance is as fresh as the leaderboard
		// value.
		youHaveText._set_text(bririvia.language.String.replace(originalCoinsText, "#[COINS]", Integer.toString(leaderboard.ownedCoins.getValue())));
		
		EventListenerInfo.addEventListener(plusCoinButton, new bririvia.core.Class(bririvia.controls.MouseEvent.class), 3, _function_plusCoinButtonClicked);
		
		// A maxQuantity of -1 is treated like any limit above 1 and enables both quantity buttons.
		// A limit of exactly 1 (or 0, or another negative) hides them instead.
		if(powerUpInfo.maxQuantity == -1 || powerUpInfo.maxQuantity > 1)
		{
			EventListenerInfo.addEventListener(plusPowerUpButton, new bririvia.core.Class(bririvia.controls.MouseEvent.class), 3, _function_plusPowerUpButtonClicked);
			EventListenerInfo.addEventListener(minusPowerUpButton, new bririvia.core.Class(bririvia.controls.MouseEvent.class), 3, _function_minusPowerUpButtonClicked);
		}
		else
		{
			plusPowerUpButton._set_visible(false);
			minusPowerUpButton._set_visible(false);
		}
		// Runs after the quantity buttons are wired or hidden, with the requested amount (1
		// through the shorter overloads).
		setPowerUpUseCount(amount);
		
		EventListenerInfo.addEventListener(useCancelButton, new bririvia.core.Class(bririvia.controls.MouseEvent.class), 3, _function_cancelButtonClicked);
		EventListenerInfo.addEventListener(useConfirmButton, new bririvia.core.Class(bririvia.controls.MouseEvent.class), 3, _function_confirmButtonClicked);
	}
	
	/**
	 * Each wrapper picks an overload by argument count. Any count without a case does nothing and
	 * returns null. Arguments are cast directly, so a wrong type throws ClassCastException.
	 */
	public Function _function_showPowerUps = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 1:
					showPowerUps((Array<Integer>)args[0]);
					break;
				case 2:
					// The boolean must be boxed as Boolean; it is unboxed here.
					showPowerUps((Array<Integer>)args[0], ((Boolean)args[1]).booleanValue());
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_showUseConfirm = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 1:
					showUseConfirm((PowerUpInfo)args[0]);
					break;
				case 2:
					showUseConfirm((PowerUpInfo)args[0], ((Integer)args[1]).intValue());
					break;
				case 3:
					showUseConfirm((PowerUpInfo)args[0], ((Integer)args[1]).intValue(), ((Boolean)args[2]).booleanValue());
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_loadCoinsPowerUps = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			loadCoinsPowerUps();
			return null;
		}
		
	};
	public Function _function_loadCoinsPowerUpsFailed = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0:
					loadCoinsPowerUpsFailed();
					break;
				case 1:
					loadCoinsPowerUpsFailed((String)args[0]);
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_loadCoinsPowerUpsSuccess = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			// Expects exactly four arguments. Fewer throw ArrayIndexOutOfBoundsException; extras
			// are ignored.
			loadCoinsPowerUpsSuccess((Integer)args[0], (Array)args[1], (Array)args[2], (Hashtable)args[3]);
			return null;
		}
		
	};
	public Function _function_reshowUseConfirm = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			reshowUseConfirm();
			return null;
		}
		
	};
	public Function _function_plusCoinButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			plusCoinButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_getCoinsSignInFinished = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			getCoinsSignInFinished();
			return null;
		}
		
	};
	public Function _function_getCoinsSignInCancelled = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			getCoinsSignInCancelled();
			return null;
		}
		
	};
	public Function _function_plusPowerUpButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			plusPowerUpButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_minusPowerUpButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			minusPowerUpButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_setPowerUpUseCount = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			setPowerUpUseCount(((Integer)args[0]).intValue());
			return null;
		}
		
	};
	public Function _function_cancelButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0:
					cancelButtonClicked();
					break;
				case 1:
					cancelButtonClicked((bririvia.controls.MouseEvent)args[0]);
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_confirmButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0:
					confirmButtonClicked();
					break;
				case 1:
					confirmButtonClicked((bririvia.controls.MouseEvent)args[0]);
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_useConfirmSignInFinished = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			useConfirmSignInFinished();
			return null;
		}
		
	};
	public Function _function_useConfirmSignInCancelled = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			useConfirmSignInCancelled();
			return null;
		}
		
	};
	public Function _function_performPurchaseAndUse = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			performPurchaseAndUse();
			return null;
		}
		
	};
	public Function _function_purchaseAndUseSuccess = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			purchaseAndUseSuccess((Integer)args[0], (Array)args[1], (Array)args[2], (Hashtable)args[3]);
			return null;
		}
		
	};
	public Function _function_purchaseAndUseFailed = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0:
					purchaseAndUseFailed();
					break;
				case 1:
					purchaseAndUseFailed((String)args[0]);
					break;
				case 2:
					purchaseAndUseFailed((String)args[0], ((Integer)args[1]).intValue());
					break;
				case 3:
					// Shorter argument lists map to the overloads that take fewer trailing values,
					// case by case up to five.
					purchaseAndUseFailed((String)args[0], ((Integer)args[1]).intValue(), (Array<Integer>)args[2]);
					break;
				case 4:
					purchaseAndUseFailed((String)args[0], ((Integer)args[1]).intValue(), (Array<Integer>)args[2], (Array<Integer>)args[3]);
					break;
				case 5:
					purchaseAndUseFailed((String)args[0], ((Integer)args[1]).intValue(), (Array<Integer>)args[2], (Array<Integer>)args[3], (Hashtable)args[4]);
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_showGetCoins = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			showGetCoins((Boolean)args[0]);
			return null;
		}
		
	};
	public Function _function_closeButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			closeButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_watchAdButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			watchAdButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_watchAdFinished = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 1:
					watchAdFinished(((Boolean)args[0]).booleanValue());
					break;
				case 2:
					// The second argument must arrive as a Double, not an Integer, or the cast
					// fails.
					watchAdFinished(((Boolean)args[0]).booleanValue(), ((Double)args[1]).doubleValue());
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_watchAdFailedOKButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			watchAdFailedOKButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_showRewardCoinsResult = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			showRewardCoinsResult((Integer)args[0], (Integer)args[1]);
			return null;
		}
		
	};
	public Function _function_getBonusPercent = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			// The only wrapper here that passes its method's result back to the caller.
			return getBonusPercent((Array)args[0], (Array)args[1]);
		}
		
	};
	public Function _function_onRewardRegisterCoinsSuccess = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			onRewardRegisterCoinsSuccess((Integer)args[0], (Array)args[1], (Array)args[2], (Hashtable)args[3]);
			return null;
		}
		
	};
	public Function _function_rewardCoinsResultsOKButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			rewardCoinsResultsOKButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_onRewardRegisterCoinsFailed = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0:
					onRewardRegisterCoinsFailed();
					break;
				case 1:
					onRewardRegisterCoinsFailed((String)args[0]);
					break;
				case 2:
					onRewardRegisterCoinsFailed((String)args[0], ((Integer)args[1]).intValue());
					break;
				case 3:
					onRewardRegisterCoinsFailed((String)args[0], ((Integer)args[1]).intValue(), (Array<Integer>)args[2]);
					break;
				case 4:
					onRewardRegisterCoinsFailed((String)args[0], ((Integer)args[1]).intValue(), (Array<Integer>)args[2], (Array<Integer>)args[3]);
					break;
				case 5:
					onRewardRegisterCoinsFailed((String)args[0], ((Integer)args[1]).intValue(), (Array<Integer>)args[2], (Array<Integer>)args[3], (Hashtable)args[4]);
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_completeSurveyButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			completeSurveyButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_surveyFinished = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			// All four arguments are required and passed as boxed values without unboxing.
			surveyFinished((Boolean)args[0], (Boolean)args[1], (Double)args[2], (Double)args[3]);
			return null;
		}
		
	};
	public Function _function_surveyFailedOKButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			surveyFailedOKButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_purchaseCoinsButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0:
					purchaseCoinsButtonClicked();
					break;
				case 1:
					purchaseCoinsButtonClicked((bririvia.controls.MouseEvent)args[0]);
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_onPurchaseCoinsCloseButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			onPurchaseCoinsCloseButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_onBuyButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			onBuyButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_onPurchaseCoinsMessage = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			// Takes a browser event rather than a mouse event, unlike the button wrappers.
			onPurchaseCoinsMessage((bririvia.net.BrowserEvent)args[0]);
			return null;
		}
		
	};
	public Function _function_onContinueButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0:
					onContinueButtonClicked();
					break;
				case 1:
					onContinueButtonClicked((bririvia.controls.MouseEvent)args[0]);
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_afterPurchaseLoadCoinsPowerUpsFailed = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0:
					afterPurchaseLoadCoinsPowerUpsFailed();
					break;
				case 1:
					afterPurchaseLoadCoinsPowerUpsFailed((String)args[0]);
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_afterPurchaseLoadCoinsPowerUpsSuccess = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			afterPurchaseLoadCoinsPowerUpsSuccess((Integer)args[0], (Array)args[1], (Array)args[2], (Hashtable)args[3]);
			return null;
		}
		
	};
	public Function _function_showMaintenance = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 1:
					showMaintenance((String)args[0]);
					break;
				case 2:
					showMaintenance((String)args[0], ((Boolean)args[1]).booleanValue());
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_showError = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			switch(args.length)
			{
				case 0:
					showError();
					break;
				case 1:
					showError(((Boolean)args[0]).booleanValue());
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	public Function _function_okButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			okButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	
	private Sprite powerUpsHolder;
	private Sprite closeButton;
	private Sprite closeButton2;
	private PowerUp powerUp;
	private Text descriptionText;
	private Sprite plusCoinButton;
	private Sprite plusPowerUpButton;
	private Sprite minusPowerUpButton;
	private Checkbox doNotShowCheckbox;
	private Sprite useConfirmButton;
	private Sprite useCancelButton;
	private Sprite purchaseConfirmButton;
	private Sprite purchaseCancelButton;
	private Sprite errorCancelButton;
	private Sprite minusButton;
	private Sprite plusButton;
	private Text quantityText;
	private Text priceText;
	private Text youHaveText;
	private Sprite okButton;
	private Text getCoinsTitleText;
	private Sprite watchAdButton;
	private Sprite completeSurveyButton;
	private Sprite purchaseCoinsButton;
	private Sprite loadingBar;
	private Sprite content;
	private Text coinsText;
	private Text bonusPercentText;
	private Text bonusCoinsText;
	private Text totalCoinsText;
	private Text titleText;
	private Image background;
	private Sprite itemsHolder;
	private Sprite continueButton;
	private Text maintenanceText;
	private Sprite retryButton;
	/**
	 * Set once from priceText by showUseConfirm and kept as a template containing "#[COINS]".
	 */
	private String originalCoinsText;
	private String originalBonusPercentText;
	/**
	 * Paired with the music field below; both are held as doubles alongside the rewarded-video ad
	 * flow.
	 */
	private double soundVolumeBeforeRewardedVideoAd;
	private double musicVolumeBeforeRewardedVideoAd;
}
