package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.CoinFront;
import com.miritia.leaderboard.images.PowerUpUseBackground;
import com.miritia.leaderboard.images.Shade;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.core.Hashtable;
import bririvia.display.GridLayout;
import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.Cast;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.IntArray;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.math.Rectangle;
import bririvia.net.Browser;
import bririvia.net.BrowserEvent;
import bririvia.net.HttpRequest;
import bririvia.net.URL;
import bririvia.sounds.Sound;
import bririvia.util.Date;
import bririvia.util.Debug;
import bririvia.util.Dictionary;

/**
 * Subclasses the display Sprite so that its state hooks, _initializeStateInfos and
 * _showStateContentByIndex, supply the dialog's screens. The Leaderboard given to the constructor
 * is where player identity, coin counts, prices and feature switches are read, and where confirm,
 * cancel and coin updates are reported.
 */
public class PowerUpDialog extends bririvia.display.Sprite
{
	/**
	 * Set once in the constructor and read by nearly every method: identity fields for server
	 * requests, the leaderboardActive switch that chooses server or local handling, ownedCoins,
	 * the price tables and the show flags for the earn-coins buttons.
	 */
	private Leaderboard leaderboard;
	
	private static boolean useConfirmDoNotShowAgain = false;
	
	/**
	 * Only stores the Leaderboard reference. The constructor itself sets no state and creates no
	 * children; the named display fields are assigned later by the content cases of the state
	 * being shown.
	 */
	public PowerUpDialog(Leaderboard leaderboard) throws Exception
	{
		this.leaderboard = leaderboard;
	}
	
	/**
	 * The hide content case nulls every named field and adds no children, so the cleanup at the
	 * end of _showStateContentByIndex deletes every child the dialog held.
	 */
	public void hide() throws Exception
	{
		_set_stateName("hide");
	}
	
	/**
	 * Short form of the call below that leaves noNeedToSpend false, so each PowerUp in the list is
	 * marked as one that costs coins.
	 */
	public void showPowerUps(Array<Integer> types) throws Exception
	{
		showPowerUps(types, false);
	}
	/**
	 * The state change must come first, because the powerUps content case is what assigns
	 * powerUpsHolder and closeButton, both used below. One new PowerUp per requested type is added
	 * to the holder, each carrying the noNeedToSpend flag; what a PowerUp does when picked is
	 * decided in that class.
	 */
	public void showPowerUps(Array<Integer> types, boolean noNeedToSpend) throws Exception
	{
		_set_stateName("powerUps");
		
		// With R = Config.POWERUP_DIALOGROWS, the column count is ceil(n / R) and the row count is
		// the rows needed for that many columns. For example R = 2 and 5 types give 3 columns and
		// ceil(5 / 3) = 2 rows. With no types the first division gives 0, the second is 0 / 0,
		// whose ceil is NaN and casts to 0, and the loop below adds nothing.
		int columnCount = (int)Math.ceil(Cast.toDouble(types._get_length()) / Config.POWERUP_DIALOGROWS);
		int rowCount = (int)Math.ceil(Cast.toDouble(types._get_length()) / columnCount);
		
		// Keeps the grid no taller than it is wide. With R = 4 and 5 types the first pass gives 2
		// columns and 3 rows; the swap turns that into 3 columns and 2 rows.
		if(rowCount > columnCount)
		{
			int temp = rowCount;
			rowCount = columnCount;
			columnCount = temp;
		}
		
		// Number of items in the last row once the earlier rows are full. For 5 types in 3 columns
		// and 2 rows this is 5 - 1 * 3 = 2; for 6 types it is 3, a full row.
		int lastRowCount = types._get_length() - (rowCount - 1) * columnCount;
		
		// Lay the power-ups out in a grid centred on the holder; the last row is centred on its own
		double modX = -(columnCount - 1) * Config.POWERUP_DIALOGSPACINGX / 2.0;
		// Worked start for 3 columns and 2 rows: x begins at -(3 - 1) * SPACINGX / 2 = -SPACINGX,
		// so a full row runs -SPACINGX, 0, +SPACINGX; y begins at -SPACINGY / 2 and the second row
		// sits at +SPACINGY / 2.
		double modY = -(rowCount - 1) * Config.POWERUP_DIALOGSPACINGY / 2.0;
		
		PowerUp powerUp;
		// Each PowerUp is placed at the current offsets before the offsets advance, so the first
		// item always takes the starting corner computed above.
		for(int i = 0; i < types._get_length(); ++i)
		{
			powerUp = new PowerUp();
			powerUp.setType(IntArray.get(types, i));
			powerUp.noNeedToSpend = noNeedToSpend;
			powerUp._set_x(modX);
			powerUp._set_y(modY);
			
			powerUpsHolder.addChild(powerUp);
			
			// An item that is not last in its row moves x one spacing right; the last item of a
			// row instead resets x and moves y down one row.
			if((i + 1) % columnCount != 0)
			{
				modX += Config.POWERUP_DIALOGSPACINGX;
			}
			else
			{
				// When the items still to place, n - i - 1, fit in one row, the next row is the
				// last one and is centred on lastRowCount. For 5 types in 3 columns, after i = 2
				// two items remain, so x restarts at -SPACINGX / 2 and the last row holds
				// -SPACINGX / 2 and +SPACINGX / 2. A full last row gives the same reset as any
				// other row.
				if(types._get_length() - i - 1 <= columnCount)
				{
					modX = -(lastRowCount - 1) * Config.POWERUP_DIALOGSPACINGX / 2.0;
				}
				else
				{
					modX = -(columnCount - 1) * Config.POWERUP_DIALOGSPACINGX / 2.0;
				}
				modY += Config.POWERUP_DIALOGSPACINGY;
			}
		}
		
		
		// The close button on the list cancels the whole use through cancelButtonClicked and
		// leaderboard.powerUpUseCancelled, unlike the close button on the get-coins screen, which
		// only returns to the use-confirm screen.
		EventListenerInfo.addEventListener(closeButton, new bririvia.core.Class(bririvia.controls.MouseEvent.class), 3, _function_cancelButtonClicked);
	}
	
	/**
	 * The request being confirmed, kept so reshowUseConfirm can rebuild the confirm screen after
	 * any detour. Its price field is written by loadCoinsPowerUpsSuccess when coin data arrives,
	 * and its type indexes the price tables.
	 */
	public PowerUpInfo powerUpInfo;
	/**
	 * Quantity chosen on the confirm screen. It changes only through setPowerUpUseCount and
	 * multiplies the price on screen, the coin delta in the purchase request and the local spend,
	 * and it is the count reported to powerUpUseConfirmed.
	 */
	public int powerUpUseCount;
	/**
	 * True when the use must not cost coins: confirm then reports the use straight to the
	 * Leaderboard, and showUseConfirm does not wait for coin data.
	 */
	public boolean powerUpNoNeedToSpend;
	/**
	 * Short form that asks for one use that costs coins.
	 */
	public void showUseConfirm(PowerUpInfo powerUpInfo) throws Exception
	{
		showUseConfirm(powerUpInfo, 1, false);
	}
	/**
	 * Short form for a chosen amount that costs coins.
	 */
	public void showUseConfirm(PowerUpInfo powerUpInfo, int amount) throws Exception
	{
		showUseConfirm(powerUpInfo, amount, false);
	}
	/**
	 * The request is saved before anything else so the early return below can resume it:
	 * loadCoinsPowerUps takes no arguments, and its success callback replays this method through
	 * reshowUseConfirm with these three fields.
	 */
	public void showUseConfirm(PowerUpInfo powerUpInfo, int amount, boolean noNeedToSpend) throws Exception
	{
		this.powerUpInfo = powerUpInfo;
		this.powerUpUseCount = amount;
		this.powerUpNoNeedToSpend = noNeedToSpend;
		
		// Coin data is needed only when the use costs coins. Without it the dialog waits and
		// loads; success replays this method, failure ends on the cancel-only error screen.
		if(!noNeedToSpend && !leaderboard.coinsPowerUpsLoaded)
		{
			_set_stateName("wait");
			loadCoinsPowerUps();
			return;
		}
		
		_set_stateName("useConfirm");
		
		// powerUp is the icon child created by the useConfirm content case, so the state switch
		// just above must run before this line or the field would still be null.
		powerUp.showAsIcon(powerUpInfo.type);
		
		// The #[COINS] template is read from priceText only while the shared field is still null,
		// and this happens before setPowerUpUseCount overwrites priceText; read after that, the
		// text would hold a number and no placeholder. showRewardCoinsResult also fills this
		// field, but only while it is still null.
		if(originalCoinsText == null)
		{
			originalCoinsText = priceText._get_text();
		}
		// The you-have line reuses the same template with the Leaderboard's current coin count;
		// with 250 coins it shows the template with 250 in place of #[COINS].
		youHaveText._set_text(bririvia.language.String.replace(originalCoinsText, "#[COINS]", Integer.toString(leaderboard.ownedCoins.getValue())));
		
		// The plus-coin button leads to sign-in when needed and then to the get-coins screen with
		// the plain title.
		EventListenerInfo.addEventListener(plusCoinButton, new bririvia.core.Class(bririvia.controls.MouseEvent.class), 3, _function_plusCoinButtonClicked);
		
		// A maxQuantity of -1 is treated as unlimited. With any limit of 1 or below there is
		// nothing to choose, so both quantity buttons are hidden and get no listeners.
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
		// Writes the description and total price for the starting amount and sets the enabled look
		// of both quantity buttons; it depends on originalCoinsText, which must already be
		// captured above.
		setPowerUpUseCount(amount);
		
		// Cancel ends the use through the Leaderboard; confirm goes to confirmButtonClicked, which
		// reports a free use, spends local coins, or signs in and purchases on the server.
		EventListenerInfo.addEventListener(useCancelButton, new bririvia.core.Class(bririvia.controls.MouseEvent.class), 3, _function_cancelButtonClicked);
		EventListenerInfo.addEventListener(useConfirmButton, new bririvia.core.Class(bririvia.controls.MouseEvent.class), 3, _function_confirmButtonClicked);
	}
	
	/**
	 * Lets callers pass the arguments as an array. One argument uses the spend-required default,
	 * two forward the Boolean flag, and any other count does nothing. A wrong type throws
	 * ClassCastException, and a null Boolean throws when it is unboxed.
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
					showPowerUps((Array<Integer>)args[0], ((Boolean)args[1]).booleanValue());
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	/**
	 * Maps one to three arguments onto the showUseConfirm overloads. The amount must arrive as an
	 * Integer and the flag as a Boolean; both are unboxed, so null in either position throws.
	 */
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
	/**
	 * Takes no arguments from the caller; any that are passed are ignored.
	 */
	public Function _function_loadCoinsPowerUps = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			loadCoinsPowerUps();
			return null;
		}
		
	};
	/**
	 * Registered by loadCoinsPowerUps as the ResultsManager failure callback. It accepts no
	 * argument or an error string; an empty call passes a null error.
	 */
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
	/**
	 * Registered by loadCoinsPowerUps as the success callback. It always reads four arguments, so
	 * fewer throw ArrayIndexOutOfBoundsException, and a null coin count throws when unboxed to
	 * int.
	 */
	public Function _function_loadCoinsPowerUpsSuccess = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			loadCoinsPowerUpsSuccess((Integer)args[0], (Array)args[1], (Array)args[2], (Hashtable)args[3]);
			return null;
		}
		
	};
	/**
	 * Callback form of reshowUseConfirm; no arguments are read, so any caller can use it to return
	 * to the confirm screen with the saved request.
	 */
	public Function _function_reshowUseConfirm = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			reshowUseConfirm();
			return null;
		}
		
	};
	/**
	 * Listener for the plus-coin button; the MouseEvent is passed on, though plusCoinButtonClicked
	 * does not read it.
	 */
	public Function _function_plusCoinButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			plusCoinButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Passed to both sign-in screens by plusCoinButtonClicked; runs once sign-in succeeds and
	 * leads to the get-coins screen.
	 */
	public Function _function_getCoinsSignInFinished = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			getCoinsSignInFinished();
			return null;
		}
		
	};
	/**
	 * Passed only to showSignIn, not to showPredefinedSignIn, so only the full sign-in screen can
	 * report a cancel back to this dialog.
	 */
	public Function _function_getCoinsSignInCancelled = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			getCoinsSignInCancelled();
			return null;
		}
		
	};
	/**
	 * Listener for the plus quantity button; added only when the power-up allows more than one.
	 */
	public Function _function_plusPowerUpButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			plusPowerUpButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Listener for the minus quantity button; added together with the plus listener and under the
	 * same condition.
	 */
	public Function _function_minusPowerUpButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			minusPowerUpButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Expects the new count as an Integer. No range check is made here or in setPowerUpUseCount;
	 * the buttons keep counts in range by disabling themselves at the limits.
	 */
	public Function _function_setPowerUpUseCount = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			setPowerUpUseCount(((Integer)args[0]).intValue());
			return null;
		}
		
	};
	/**
	 * Bound to the list close button, the confirm screen's cancel button and the error and
	 * maintenance cancel buttons. Zero or one argument both end in
	 * leaderboard.powerUpUseCancelled.
	 */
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
	/**
	 * Listener for the confirm button. The zero-argument form matches the overload that
	 * purchaseAndUseFailed and okButtonClicked also call directly to retry.
	 */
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
	/**
	 * Given to both sign-in screens by confirmButtonClicked; after sign-in the purchase starts
	 * without a second confirm click.
	 */
	public Function _function_useConfirmSignInFinished = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			useConfirmSignInFinished();
			return null;
		}
		
	};
	/**
	 * Given only to showSignIn by confirmButtonClicked; a cancelled sign-in goes back to the
	 * confirm screen with the same request.
	 */
	public Function _function_useConfirmSignInCancelled = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			useConfirmSignInCancelled();
			return null;
		}
		
	};
	/**
	 * Callback form of performPurchaseAndUse; it reads no arguments, so the purchase uses the
	 * saved request fields.
	 */
	public Function _function_performPurchaseAndUse = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			performPurchaseAndUse();
			return null;
		}
		
	};
	/**
	 * Registered by performPurchaseAndUse as the update success callback; it reads four arguments
	 * in the same order as the load callbacks: coins, owned power-ups, power-up prices and coin
	 * prices.
	 */
	public Function _function_purchaseAndUseSuccess = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			purchaseAndUseSuccess((Integer)args[0], (Array)args[1], (Array)args[2], (Hashtable)args[3]);
			return null;
		}
		
	};
	/**
	 * Registered by performPurchaseAndUse as the update failure callback. Zero to five arguments
	 * select the overload; each shorter overload fills the missing values with -1 for coins and
	 * null for the arrays and table before the five-argument form decides the screen.
	 */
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
	/**
	 * The Boolean is unboxed into the boolean parameter, so a null argument throws.
	 */
	public Function _function_showGetCoins = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			showGetCoins((Boolean)args[0]);
			return null;
		}
		
	};
	/**
	 * Added to closeButton by showGetCoins and removed by closeButtonClicked using this same
	 * Function object.
	 */
	public Function _function_closeButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			closeButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Listener for the watch-ad button on the get-coins screen.
	 */
	public Function _function_watchAdButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			watchAdButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Public route for the ad result. One argument reports completion with no duration; two add
	 * the watched duration as a Double, which is unboxed, so it must not be null.
	 */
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
					watchAdFinished(((Boolean)args[0]).booleanValue(), ((Double)args[1]).doubleValue());
					break;
				default:
					break;
			}
			return null;
		}
		
	};
	/**
	 * Listener for the OK button on the no-ads screen; returns to the confirm screen.
	 */
	public Function _function_watchAdFailedOKButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			watchAdFailedOKButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Takes coins and reward type as Integers; the shown callers pass 4 for an ad and 5 for a
	 * survey.
	 */
	public Function _function_showRewardCoinsResult = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			showRewardCoinsResult((Integer)args[0], (Integer)args[1]);
			return null;
		}
		
	};
	/**
	 * The only adapter here that returns a value: the chosen bonus percent, boxed as an Integer.
	 */
	public Function _function_getBonusPercent = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			return getBonusPercent((Array)args[0], (Array)args[1]);
		}
		
	};
	/**
	 * Registered by showRewardCoinsResult as the update success callback when the leaderboard is
	 * active.
	 */
	public Function _function_onRewardRegisterCoinsSuccess = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			onRewardRegisterCoinsSuccess((Integer)args[0], (Array)args[1], (Array)args[2], (Hashtable)args[3]);
			return null;
		}
		
	};
	/**
	 * Listener for the OK button inside the reward result content; added only once the coins are
	 * recorded.
	 */
	public Function _function_rewardCoinsResultsOKButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			rewardCoinsResultsOKButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Registered by showRewardCoinsResult as the update failure callback; zero to five arguments
	 * select the overload, filling missing values with -1 and nulls.
	 */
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
	/**
	 * Listener for the complete-survey button on the get-coins screen.
	 */
	public Function _function_completeSurveyButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			completeSurveyButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Public route for the survey result. It reads four arguments; the two Booleans and two
	 * Doubles are unboxed, so each must be non-null.
	 */
	public Function _function_surveyFinished = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			surveyFinished((Boolean)args[0], (Boolean)args[1], (Double)args[2], (Double)args[3]);
			return null;
		}
		
	};
	/**
	 * Listener for the OK button on the no-surveys screen; returns to the confirm screen.
	 */
	public Function _function_surveyFailedOKButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			surveyFailedOKButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Listener for the purchase-coins button; the zero-argument form is what
	 * afterPurchaseLoadCoinsPowerUpsSuccess calls to show the pack list again.
	 */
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
	/**
	 * Listener for the second close button on the pack list; returns to the confirm screen.
	 */
	public Function _function_onPurchaseCoinsCloseButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			onPurchaseCoinsCloseButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Added to the buy button of each PurchaseCoinsItem built by purchaseCoinsButtonClicked.
	 */
	public Function _function_onBuyButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			onBuyButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Added to the browser object by onBuyButtonClicked and removed by onContinueButtonClicked,
	 * both passing this same Function object.
	 */
	public Function _function_onPurchaseCoinsMessage = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			onPurchaseCoinsMessage((bririvia.net.BrowserEvent)args[0]);
			return null;
		}
		
	};
	/**
	 * Listener for the continue button; the zero-argument form is what the failure retry calls.
	 */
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
	/**
	 * Registered by onContinueButtonClicked as the load failure callback; zero or one argument
	 * both lead to another load.
	 */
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
	/**
	 * Registered by onContinueButtonClicked as the load success callback; reads four arguments
	 * like the other load callbacks.
	 */
	public Function _function_afterPurchaseLoadCoinsPowerUpsSuccess = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			afterPurchaseLoadCoinsPowerUpsSuccess((Integer)args[0], (Array)args[1], (Array)args[2], (Hashtable)args[3]);
			return null;
		}
		
	};
	/**
	 * One or two arguments: the time text, and optionally the flag that hides the retry button.
	 */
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
	/**
	 * Zero arguments show the full error screen; one Boolean chooses the cancel-only form.
	 */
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
	/**
	 * Listener for the OK button on the error screen and for the retry button on the maintenance
	 * screen.
	 */
	public Function _function_okButtonClicked = new Function(this) {
		
		@Override
		public Object call(Object... args) throws Exception
		{
			okButtonClicked((bririvia.controls.MouseEvent)args[0]);
			return null;
		}
		
	};
	

    /**
     * Both callbacks are set before the request starts so whichever reply arrives reaches this
     * dialog. The same ResultsManager is used by the other flows here, and each of them sets its
     * own callbacks before its request. Identity comes from the Leaderboard fields as they are at
     * call time.
     */
    private void loadCoinsPowerUps() throws Exception {
        ResultsManager resultsManager = leaderboard.getResultsManager();
        resultsManager._set_loadCoinsPowerUpsSuccessCallback(_function_loadCoinsPowerUpsSuccess);
        resultsManager._set_loadCoinsPowerUpsFailedCallback(_function_loadCoinsPowerUpsFailed);
        
        resultsManager.loadCoinsPowerUps(leaderboard.siteID, leaderboard.playerUsername, leaderboard.playerName, leaderboard.playerFacebookUserID, leaderboard.playerTwitterUserID, leaderboard.playerGoogleUserID);
    }
    
    /**
     * Same handling with a null error.
     */
    private void loadCoinsPowerUpsFailed() throws Exception {
        loadCoinsPowerUpsFailed(null);
    }
    
    /**
     * Logs the failure and shows the error screen with only the cancel button, so the way out from
     * here ends the use.
     */
    private void loadCoinsPowerUpsFailed(String error) throws Exception {
        Debug.trace("loadCoinsPowerUpsFailed");
        Debug.trace(error);
        showError(true);
    }
    
    /**
     * Publishes the loaded data to the Leaderboard first, then copies the price for this
     * power-up's type into the saved request, and replays the confirm screen. The replay reaches
     * useConfirm only if leaderboard.coinsPowerUpsLoaded now reads true; otherwise it waits and
     * loads again.
     */
    private void loadCoinsPowerUpsSuccess(int ownedCoins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices, Hashtable<String> coinsPrices) throws Exception {
        leaderboard.coinsPowerUpsUpdated(ownedCoins, ownedPowerUps, powerUpsPrices, coinsPrices);
        // The price was read as 0 while the prices were not loaded
        powerUpInfo.price = IntArray.get(powerUpsPrices, powerUpInfo.type);
        
        reshowUseConfirm();
    }
    
    /**
     * Common return path of the detours. It replays the saved request with the current count, so a
     * quantity chosen before a detour is kept.
     */
    private void reshowUseConfirm() throws Exception {
        showUseConfirm(powerUpInfo, powerUpUseCount, powerUpNoNeedToSpend);
    }
    
    /**
     * Three cases: no player details at all opens the full sign-in with finish and cancel
     * callbacks; details but not logged in opens the predefined sign-in with only a finish
     * callback; a logged-in player goes straight to the get-coins screen with the plain title.
     */
    private void plusCoinButtonClicked(MouseEvent e) throws Exception {
        if (!leaderboard.getHasPlayerDetails()) {
            leaderboard.showSignIn(_function_getCoinsSignInFinished, _function_getCoinsSignInCancelled);
        } else if (!leaderboard.playerLoggedIn) {
            leaderboard.showPredefinedSignIn(_function_getCoinsSignInFinished);
        } else {
            showGetCoins(false);
        }
    }
    
    /**
     * Fires a LeaderboardEvent with code 3 on the Leaderboard before moving on, as
     * useConfirmSignInFinished also does after its sign-in.
     */
    private void getCoinsSignInFinished() throws Exception {
        EventListenerInfo.fireEvent(leaderboard, new LeaderboardEvent(3));
        
        showGetCoins(false);
    }
    
    /**
     * The cancelled sign-in changes nothing; the confirm screen comes back with the saved request.
     */
    private void getCoinsSignInCancelled() throws Exception {
        reshowUseConfirm();
    }
    
    /**
     * One more than the current count. The plus button is disabled at maxQuantity, which keeps
     * this within the limit.
     */
    private void plusPowerUpButtonClicked(MouseEvent e) throws Exception {
        setPowerUpUseCount(powerUpUseCount + 1);
    }
    
    /**
     * One less than the current count. The minus button is disabled at 1, which keeps the count
     * from reaching 0.
     */
    private void minusPowerUpButtonClicked(MouseEvent e) throws Exception {
        setPowerUpUseCount(powerUpUseCount - 1);
    }
    
    /**
     * Stores the count and redraws everything that depends on it: description, total price and the
     * enabled look of both quantity buttons.
     */
    private void setPowerUpUseCount(int newCount) throws Exception {
        powerUpUseCount = newCount;
        
        descriptionText._set_text(powerUpInfo.getDescription(newCount));
        
        // Total price is the per-item price times the count; a price of 40 and a count of 3 show
        // the template with 120 in place of #[COINS]. The price comes from powerUpInfo, filled by
        // loadCoinsPowerUpsSuccess when data had to be loaded.
        priceText._set_text(bririvia.language.String.replace(originalCoinsText, "#[COINS]", Integer.toString(powerUpInfo.price * newCount)));
        
        // Plus stays active while the limit is -1 or the count is below maxQuantity. With
        // maxQuantity 3, counts 1 and 2 keep it active and count 3 disables it.
        if (powerUpInfo.maxQuantity == -1 || newCount < powerUpInfo.maxQuantity) {
            // State index 0 puts the button back to its first look after an earlier 'disabled';
            // isButton and mouseEnabled are switched together with the look so a disabled button
            // takes no clicks.
            plusPowerUpButton._set_stateIndex(0);
            
            plusPowerUpButton._set_isButton(true);
            plusPowerUpButton._set_mouseEnabled(true);
        } else {
            plusPowerUpButton._set_stateName("disabled");
            
            plusPowerUpButton._set_isButton(false);
            plusPowerUpButton._set_mouseEnabled(false);
        }
        
        // Minus is active only above 1: count 1 disables it, count 2 enables it.
        if (newCount > 1) {
            minusPowerUpButton._set_stateIndex(0);
            
            minusPowerUpButton._set_isButton(true);
            minusPowerUpButton._set_mouseEnabled(true);
        } else {
            minusPowerUpButton._set_stateName("disabled");
            
            minusPowerUpButton._set_isButton(false);
            minusPowerUpButton._set_mouseEnabled(false);
        }
    }
    
    private void doNotShowCheckboxDown(MouseEvent e) throws Exception {
        doNotShowCheckbox.toggleChecked();
    }
    
    private void cancelButtonClicked() throws Exception {
        cancelButtonClicked(null);
    }
    
    /**
     * Hands the cancel to the Leaderboard; the dialog changes no state of its own here.
     */
    private void cancelButtonClicked(MouseEvent e) throws Exception {
        leaderboard.powerUpUseCancelled();
    }
    
    private void confirmButtonClicked() throws Exception {
        confirmButtonClicked(null);
    }
    
    /**
     * Three paths: a free use is reported at once; with an active leaderboard the player must be
     * signed in before the server purchase; with an inactive one the coins are spent from the
     * local count.
     */
    private void confirmButtonClicked(MouseEvent e) throws Exception {
        if (powerUpNoNeedToSpend) {
            leaderboard.powerUpUseConfirmed(powerUpUseCount);
        } else {
            // Sign-in checks run in the same order as in plusCoinButtonClicked: full sign-in with
            // no details, predefined sign-in when details exist but the player is logged out,
            // otherwise the purchase starts.
            if (leaderboard.leaderboardActive) {
                if (!leaderboard.getHasPlayerDetails()) {
                    leaderboard.showSignIn(_function_useConfirmSignInFinished, _function_useConfirmSignInCancelled);
                } else if (!leaderboard.playerLoggedIn) {
                    leaderboard.showPredefinedSignIn(_function_useConfirmSignInFinished);
                } else {
                    performPurchaseAndUse();
                }
            } else {
                // Local spend. The cost is the Leaderboard's price for this type times the count,
                // read from leaderboard.powerUpsPrices. With price 30 and count 2, 60 coins are
                // needed: 75 coins leave 15, while 50 coins lead to the get-coins screen with the
                // not-enough title.
                if (leaderboard.ownedCoins.getValue() >= IntArray.get(leaderboard.powerUpsPrices, powerUpInfo.type) * powerUpUseCount) {
                    leaderboard.ownedCoins.subtractAssign(IntArray.get(leaderboard.powerUpsPrices, powerUpInfo.type) * powerUpUseCount);
                    // The reduced count is pushed back through coinsPowerUpsUpdated with the
                    // unchanged power-ups and prices, so the Leaderboard gets the same update call
                    // as after a server reply.
                    leaderboard.coinsPowerUpsUpdated(leaderboard.ownedCoins.getValue(), leaderboard.ownedPowerUps, leaderboard.powerUpsPrices, leaderboard.coinsPrices);
                    leaderboard.powerUpUseConfirmed(powerUpUseCount);
                } else {
                    showGetCoins(true);
                }
            }
        }
    }
    
    /**
     * Fires the same LeaderboardEvent with code 3 as getCoinsSignInFinished, then starts the
     * purchase directly.
     */
    private void useConfirmSignInFinished() throws Exception {
        EventListenerInfo.fireEvent(leaderboard, new LeaderboardEvent(3));
        
        performPurchaseAndUse();
    }
    
    /**
     * Goes back to the confirm screen with the saved request.
     */
    private void useConfirmSignInCancelled() throws Exception {
        reshowUseConfirm();
    }
    
    /**
     * Builds the change as deltas rather than totals. With type 2, count 3 and price 40, coins are
     * [-120, 0] and power-ups are [[0, 0, 3], [0, 0, -3]]: buy three, then use three. The coin and
     * power-up arrays each hold one entry per change type.
     */
    private void performPurchaseAndUse() throws Exception {
        Array ownedCoins = IntArray._newArray(new int[] {
            -IntArray.get(leaderboard.powerUpsPrices, powerUpInfo.type) * powerUpUseCount, 0 });
        // Both inner arrays start empty; the loop below pads them so the changed entry lands at
        // the index of its type.
        Array ownedPowerUps = new Array<>(); {
            ownedPowerUps._set(0, new Array<>());
            ownedPowerUps._set(1, new Array<>());
        }
        // Zeros for every type below this one; for type 0 the loop does not run and each array
        // holds only the changed entry.
        for (int i = 0; i < powerUpInfo.type; ++i) {
            IntArray.set((Array) ownedPowerUps._get(0), i, 0.0);
            IntArray.set((Array) ownedPowerUps._get(1), i, 0.0);
        }
        {
            // Plus the count in the first array and minus the count in the second, so the two
            // changes cancel out in the owned power-ups.
            IntArray.set((Array) ownedPowerUps._get(0), powerUpInfo.type, powerUpUseCount);
            IntArray.set((Array) ownedPowerUps._get(1), powerUpInfo.type, -powerUpUseCount);
        }
        // Change types: the purchase and the use of the power up
        Array changeTypes = IntArray._newArray(new int[] { 2, 3 });
        
        // The dialog waits while the request is pending; the reply leads to purchaseAndUseSuccess
        // or purchaseAndUseFailed.
        _set_stateName("wait");
        
        ResultsManager resultsManager = leaderboard.getResultsManager();
        resultsManager._set_updateCoinsPowerUpsSuccessCallback(_function_purchaseAndUseSuccess);
        resultsManager._set_updateCoinsPowerUpsFailedCallback(_function_purchaseAndUseFailed);
        
        // Sends game and session identifiers with the deltas. The Leaderboard's counts are not
        // changed here; the server reply passed to the success or failure callback supplies the
        // new totals.
        resultsManager.updateCoinsPowerUps(leaderboard.siteID, leaderboard.gameID, leaderboard.gameVersion, leaderboard.playerUsername, leaderboard.playerName, leaderboard.playerFacebookUserID, leaderboard.playerTwitterUserID, leaderboard.playerGoogleUserID, leaderboard.gameSessionID, ownedCoins, ownedPowerUps, changeTypes);
    }
    
    /**
     * Applies the server's new totals first and then reports the use with the chosen count.
     */
    public void purchaseAndUseSuccess(int ownedCoins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices, Hashtable<String> coinsPrices) throws Exception {
        leaderboard.coinsPowerUpsUpdated(ownedCoins, ownedPowerUps, powerUpsPrices, coinsPrices);
        
        leaderboard.powerUpUseConfirmed(powerUpUseCount);
    }
    
    /**
     * Same handling with no error text, coins -1 and null arrays; no error branch matches a null
     * error text, so the full error screen is shown.
     */
    public void purchaseAndUseFailed() throws Exception {
        purchaseAndUseFailed(null, -1, null, null, null);
    }
    
    public void purchaseAndUseFailed(String error) throws Exception {
        purchaseAndUseFailed(error, -1, null, null, null);
    }
    
    public void purchaseAndUseFailed(String error, int ownedCoins) throws Exception {
        purchaseAndUseFailed(error, ownedCoins, null, null, null);
    }
    
    public void purchaseAndUseFailed(String error, int ownedCoins, Array<Integer> ownedPowerUps) throws Exception {
        purchaseAndUseFailed(error, ownedCoins, ownedPowerUps, null, null);
    }
    
    public void purchaseAndUseFailed(String error, int ownedCoins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices) throws Exception {
        purchaseAndUseFailed(error, ownedCoins, ownedPowerUps, powerUpsPrices, null);
    }
    
    /**
     * The error text decides the screen. 'login invalid' logs the player out and runs confirm
     * again, so its sign-in checks are evaluated once more. 'INSUFFICIENT_COINSPOWERUPS' first
     * takes the totals sent with the error, then offers ways to get coins with the not-enough
     * title.
     */
    public void purchaseAndUseFailed(String error, int ownedCoins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices, Hashtable<String> coinsPrices) throws Exception {
        if (bririvia.language.String.equals(error, "login invalid")) {
            leaderboard.loggedOut();
            
            confirmButtonClicked();
        } else if (bririvia.language.String.equals(error, "INSUFFICIENT_COINSPOWERUPS")) {
            leaderboard.coinsPowerUpsUpdated(ownedCoins, ownedPowerUps, powerUpsPrices, coinsPrices);
            
            showGetCoins(true);
        } else if (bririvia.language.String.equals(bririvia.language.String.substr(error, 0, "MAINTENANCE UNTIL ".length()), "MAINTENANCE UNTIL ")) {
            showMaintenance(bririvia.language.String.substr(error, "MAINTENANCE UNTIL ".length()));
        } else {
            showError();
        }
    }
    
    /**
     * Shows the get-coins screen and hides the button of each feature the Leaderboard switches
     * off, moving the remaining buttons by half a button gap so they stay centred.
     */
    private void showGetCoins(boolean notEnoughCoins) throws Exception {
        _set_stateName("getCoins");
        
        // The plain title is used when the player opened this screen with the plus-coin button;
        // the not-enough title when a purchase or local spend found too few coins.
        if (!notEnoughCoins) {
            getCoinsTitleText._set_text(Dictionary.getEntry("leaderboardGetCoinsTitle"));
        } else {
            // Purchase/watch ad to get coins so that this power up can be used
            getCoinsTitleText._set_text(Dictionary.getEntry("leaderboardNotEnoughCoinsTitle"));
        }
        
        // The gap is measured once, before any button moves: 220 - 160 = 60 in the wide layout and
        // 320 - 260 = 60 in the tall one, so each hidden button shifts the others by 30.
        double buttonSpacing = completeSurveyButton._get_y() - watchAdButton._get_y();
        
        // Shifts start from the layout positions whenever the getCoins content case has just
        // created the buttons, since that case makes new ones each run. With only the survey
        // hidden, the ad button moves from 160 to 190 and purchase from 280 to 250, a 60 gap
        // centred on 220.
        if (!leaderboard.showWatchAd) {
            watchAdButton._set_visible(false);
            completeSurveyButton._subtractAssign_y(buttonSpacing / 2.0);
            purchaseCoinsButton._subtractAssign_y(buttonSpacing / 2.0);
        }
        
        // The ad button moves down and purchase up, so the two remaining buttons close the middle
        // slot.
        if (!leaderboard.showCompleteSurvey) {
            watchAdButton._addAssign_y(buttonSpacing / 2.0);
            completeSurveyButton._set_visible(false);
            purchaseCoinsButton._subtractAssign_y(buttonSpacing / 2.0);
        }
        
        // With ad and survey both switched off, purchase moves up twice, from 280 to 220, the
        // centre of the three slots.
        if (!leaderboard.showPurchaseCoins) {
            watchAdButton._addAssign_y(buttonSpacing / 2.0);
            completeSurveyButton._addAssign_y(buttonSpacing / 2.0);
            purchaseCoinsButton._set_visible(false);
        }
        
        // Listeners are added on each showing; the close button here returns to the confirm screen
        // rather than cancelling the use.
        EventListenerInfo.addEventListener(watchAdButton, new bririvia.core.Class(MouseEvent.class), 3,
                _function_watchAdButtonClicked);
        EventListenerInfo.addEventListener(completeSurveyButton, new bririvia.core.Class(MouseEvent.class), 3,
                _function_completeSurveyButtonClicked);
        EventListenerInfo.addEventListener(purchaseCoinsButton, new bririvia.core.Class(MouseEvent.class), 3,
                _function_purchaseCoinsButtonClicked);
        EventListenerInfo.addEventListener(closeButton, new bririvia.core.Class(MouseEvent.class), 3,
                _function_closeButtonClicked);
    }
    
    /**
     * Removes its own listener before returning to the confirm screen, passing the same Function
     * object that showGetCoins added.
     */
    private void closeButtonClicked(MouseEvent e) throws Exception {
        EventListenerInfo.removeEventListener(closeButton, new bririvia.core.Class(MouseEvent.class), 3, _function_closeButtonClicked);
        
        reshowUseConfirm();
    }
    
    /**
     * Saves the base volumes of channels 0 and 1 before muting both, so watchAdFinished can
     * restore the exact levels. The ad itself is requested from outside by firing a
     * LeaderboardEvent with code 11, and its outcome comes back through watchAdFinished.
     */
    private void watchAdButtonClicked(MouseEvent e) throws Exception {
        soundVolumeBeforeRewardedVideoAd = Sound.getBaseVolume(0);
        musicVolumeBeforeRewardedVideoAd = Sound.getBaseVolume(1);
        
        Sound.setBaseVolume(0.0, 0);
        Sound.setBaseVolume(0.0, 1);
        
        EventListenerInfo.fireEvent(leaderboard, new LeaderboardEvent(11));
    }
    
    /**
     * One-argument form; a duration of 0.0 means the full adCoins reward if the ad completed.
     */
    public void watchAdFinished(boolean completed) throws Exception {
        watchAdFinished(completed, 0.0);
    }
    
    /**
     * Volumes are restored first, on every outcome. An incomplete ad shows the no-ads screen,
     * whose OK button returns to confirm; a completed one earns coins.
     */
    public void watchAdFinished(boolean completed, double duration) throws Exception {
        Sound.setBaseVolume(soundVolumeBeforeRewardedVideoAd, 0);
        Sound.setBaseVolume(musicVolumeBeforeRewardedVideoAd, 1);
        
        if (!completed) {
            _set_stateName("noAds");
            
            EventListenerInfo.addEventListener(okButton, new bririvia.core.Class(MouseEvent.class), 3,
                    _function_watchAdFailedOKButtonClicked);
        } else {
            int coins;
            // Duration 0 earns the full adCoins. Otherwise coins scale with the time watched:
            // adCoins 100, adDuration 20 and 5 watched give 100 / 20 * 5 = 25, raised to
            // adMinCoins if below it and lowered to adCoins if above. The minimum is applied
            // first, so if adMinCoins exceeded adCoins the result would be adCoins.
            if (duration == 0.0) {
                coins = leaderboard.adCoins;
            } else {
                coins = (int)Math.floor(leaderboard.adCoins / leaderboard.adDuration * duration);
                
                if (coins < leaderboard.adMinCoins) {
                    coins = leaderboard.adMinCoins;
                }
                
                if (coins > leaderboard.adCoins) {
                    coins = leaderboard.adCoins;
                }
            }
            
            // 4: coins rewarded for a watched ad
            showRewardCoinsResult(coins, 4);
        }
    }
    
    /**
     * Returns to the confirm screen with the saved request.
     */
    private void watchAdFailedOKButtonClicked(MouseEvent e) throws Exception {
        reshowUseConfirm();
    }
    
    /**
     * Adds a random bonus to the earned coins, shows the breakdown and records the total. The
     * result content stays hidden behind the loading bar until recording succeeds.
     */
    private void showRewardCoinsResult(int coins, int rewardType) throws Exception {
        int bonusCoins;
        
        Array percents;
        Array weights;
        
        // Type 4 draws the bonus from the ad tables; every other type, including the survey's 5,
        // uses the survey tables.
        if (rewardType == 4) {
            percents = leaderboard.adCoinsBonusPercents;
            weights = leaderboard.adCoinsBonusWeights;
        } else {
            percents = leaderboard.surveyCoinsBonusPercents;
            weights = leaderboard.surveyCoinsBonusWeights;
        }
        
        int bonusPercent = getBonusPercent(percents, weights);
        
        // Rounded down: 50 coins with a 15 percent bonus give floor(7.5) = 7, for a total of 57.
        bonusCoins = (int)Math.floor(coins * bonusPercent / 100.0);
        
        // The request carries one change: the total as a coin delta, one empty power-up array so
        // no power-up count changes, and the reward type as its change type.
        Array ownedCoins = IntArray._newArray(new int[] { coins + bonusCoins });
        Array ownedPowerUps = Array._newArray((Array[]) new Array[] {
            new Array<>(0) // zero length power ups array (to just add coins)
        });
        Array changeTypes = IntArray._newArray(new int[] { rewardType });
        
        // The state must be set before the text fields below are used, since the result content
        // cases are what assign coinsText, bonusPercentText, bonusCoinsText, totalCoinsText and
        // content.
        _set_stateName(rewardType == 4 ? "adResults" : "surveyResults");
        
        // The coin template is taken from coinsText only if showUseConfirm has not already filled
        // originalCoinsText from priceText; either way it holds the #[COINS] placeholder used
        // below.
        if (originalCoinsText == null) {
            originalCoinsText = coinsText._get_text();
        }
        
        // The #[PERCENT] template is captured on the first reward shown and kept for later ones.
        if (originalBonusPercentText == null) {
            originalBonusPercentText = bonusPercentText._get_text();
        }
        
        // One coin template serves the earned, bonus and total lines, each with its own number in
        // place of #[COINS]; with 50 and 7 the lines read 50, 7 and 57.
        coinsText._set_text(bririvia.language.String.replace(originalCoinsText, "#[COINS]", Integer.toString(coins)));
        bonusPercentText._set_text(bririvia.language.String.replace(originalBonusPercentText, "#[PERCENT]", Integer.toString(bonusPercent)));
        bonusCoinsText._set_text(bririvia.language.String.replace(originalCoinsText, "#[COINS]", Integer.toString(bonusCoins)));
        totalCoinsText._set_text(bririvia.language.String.replace(originalCoinsText, "#[COINS]", Integer.toString(coins + bonusCoins)));
        
        // Hidden until onRewardRegisterCoinsSuccess shows it, so the numbers and the OK button
        // appear only after the coins are recorded.
        content._set_visible(false);
        
        ResultsManager resultsManager = leaderboard.getResultsManager();
        
        // With an active leaderboard the total goes to the server and the reply decides success or
        // failure. Otherwise it is added to the local count and the success handler runs at once
        // with the local values.
        if (leaderboard.leaderboardActive) {
            resultsManager._set_updateCoinsPowerUpsSuccessCallback(_function_onRewardRegisterCoinsSuccess);
            resultsManager._set_updateCoinsPowerUpsFailedCallback(_function_onRewardRegisterCoinsFailed);
            
            resultsManager.updateCoinsPowerUps(leaderboard.siteID, leaderboard.gameID, leaderboard.gameVersion, leaderboard.playerUsername, leaderboard.playerName, leaderboard.playerFacebookUserID, leaderboard.playerTwitterUserID, leaderboard.playerGoogleUserID, leaderboard.gameSessionID, ownedCoins, ownedPowerUps, changeTypes);
        } else {
            // The whole total, earned plus bonus, is added in one step.
            leaderboard.ownedCoins.addAssign(coins + bonusCoins);
            
            onRewardRegisterCoinsSuccess(leaderboard.ownedCoins.getValue(), leaderboard.ownedPowerUps, leaderboard.powerUpsPrices, leaderboard.coinsPrices);
        }
    }
    
    // Picks a bonus percent at random, each one as likely as its weight
    private int getBonusPercent(Array<Integer> percents, Array<Integer> weights) throws Exception {
        // Draws n between 0 and the weight sum and walks the weights, subtracting each until n
        // falls below one. With percents [0, 10, 50], weights [60, 30, 10] and n = 75: 75 is not
        // below 60, so n becomes 15; 15 is below 30, so 10 is returned.
        int totalWeight = 0;
        for (int i = 0; i < weights._get_length(); ++i) {
            totalWeight += IntArray.get(weights, i);
        }
        
        // The pick depends only on the weights; percents are read at the matching index, so both
        // arrays must have the same order and length.
        int n = bririvia.language.Math.randomInt(0, totalWeight); {
            for (int i = 0; i < weights._get_length(); ++i) {
                if (n < IntArray.get(weights, i)) {
                    return IntArray.get(percents, i);
                } else {
                    n -= IntArray.get(weights, i);
                }
            }
        } {
            // Reached only when n is not below any remaining weight, for example when the draw
            // equals the weight sum; the last percent is then used.
            return IntArray.get(percents, percents._get_length() - 1);
        }
    }

	/**
	 * Applies the recorded totals, swaps the loading bar for the result content, and only then
	 * adds the OK listener, so OK does nothing until the coins are recorded.
	 */
	private void onRewardRegisterCoinsSuccess(int ownedCoins, Array<Integer> ownedPowerUps,
			Array<Integer> powerUpsPrices, Hashtable<String>coinsPrices) throws Exception
	{
		leaderboard.coinsPowerUpsUpdated(ownedCoins, ownedPowerUps, powerUpsPrices, coinsPrices);
		loadingBar._set_visible(false);
		
		content._set_visible(true);
		EventListenerInfo.addEventListener(okButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_rewardCoinsResultsOKButtonClicked);
	}
	
	/**
	 * Returns to the confirm screen, where the you-have line now shows the new coin count.
	 */
	private void rewardCoinsResultsOKButtonClicked(MouseEvent e) throws Exception
	{
		reshowUseConfirm();
	}
	
	/**
	 * Same handling with no error text; only the maintenance check or the cancel-only error can
	 * follow.
	 */
	private void onRewardRegisterCoinsFailed() throws Exception {onRewardRegisterCoinsFailed(null, -1, null, null, null);}
	private void onRewardRegisterCoinsFailed(String error) throws Exception {onRewardRegisterCoinsFailed(error, -1, null, null, null);}
	private void onRewardRegisterCoinsFailed(String error, int ownedCoins) throws Exception {onRewardRegisterCoinsFailed(error, ownedCoins, null, null, null);}
	private void onRewardRegisterCoinsFailed(String error, int ownedCoins, Array<Integer> ownedPowerUps) throws Exception
	{onRewardRegisterCoinsFailed(error, ownedCoins, ownedPowerUps, null, null);}
	private void onRewardRegisterCoinsFailed(String error, int ownedCoins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices) throws Exception
	{onRewardRegisterCoinsFailed(error, ownedCoins, ownedPowerUps, powerUpsPrices, null);}
	/**
	 * An invalid login logs the player out but does not stop the handling: the check below still
	 * runs, so each failure ends on the maintenance screen or the cancel-only error screen.
	 */
	private void onRewardRegisterCoinsFailed(String error, int ownedCoins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices, Hashtable<String> coinsPrices) throws Exception
	{
		if (bririvia.language.String.equals(error, "login invalid")) leaderboard.loggedOut();
    	
		// 18 is the length of 'MAINTENANCE UNTIL ', the prefix purchaseAndUseFailed measures with
		// length(). Passing true hides the maintenance screen's retry button, so from here cancel
		// is the only way on.
		if (bririvia.language.String.equals(bririvia.language.String.substr(error, 0, 18), "MAINTENANCE UNTIL "))
			showMaintenance(bririvia.language.String.substr(error, 18), true);
		else showError(true);
	}
	
	/**
	 * Requests a survey from outside by firing a LeaderboardEvent with code 12; the result comes
	 * back through surveyFinished.
	 */
	private void completeSurveyButtonClicked(MouseEvent e) throws Exception
	{
		EventListenerInfo.fireEvent(leaderboard, new LeaderboardEvent(12));
	}
	
	/**
	 * No survey found shows the no-surveys screen with an OK back to confirm. An ineligible player
	 * gets the fixed surveyNotEligibleCoins; otherwise coins follow the time spent.
	 */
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
			// The not-eligible amount is used as it is, with no cap against surveyMaxCoins.
			if (!eligible) surveyCoinsWon = leaderboard.surveyNotEligibleCoins;
			else
			{
				// Time spent is capped at the survey length
				if (LOI > 0 && timeSpent > LOI) timeSpent = LOI;
				// Time is divided by 1000 and the product truncated: 2 coins per second and 90500
				// spent give (int) 181.0 = 181, then lowered to surveyMaxCoins if above it. LOI
				// and timeSpent are compared directly, so they share a unit, and an LOI of 0 or
				// less leaves the time uncapped.
				surveyCoinsWon = (int)(leaderboard.surveyCoinsPerSecond * timeSpent / 1000.0);
				if (surveyCoinsWon > leaderboard.surveyMaxCoins) surveyCoinsWon = leaderboard.surveyMaxCoins;
			}
			
			// Type 5 makes showRewardCoinsResult use the survey bonus tables and the surveyResults
			// state.
			showRewardCoinsResult(surveyCoinsWon, 5);
		}
	}
	
	private void surveyFailedOKButtonClicked(MouseEvent e) throws Exception
	{
		reshowUseConfirm();
	}
	
	/**
	 * Zero-argument form used by afterPurchaseLoadCoinsPowerUpsSuccess to show the pack list
	 * again.
	 */
	private void purchaseCoinsButtonClicked() throws Exception {purchaseCoinsButtonClicked(null);}
	/**
	 * Builds the coin pack list from leaderboard.coinsPrices, one PurchaseCoinsItem per key,
	 * stacks the items and sizes the background around them.
	 */
	private void purchaseCoinsButtonClicked(MouseEvent e) throws Exception
	{
		PurchaseCoinsItem item;
		double itemWidth = 0, itemHeight = 0;
		Image sprite;
		int i;
		
		_set_stateName("purchaseCoins");
		
		// Keys are coin amounts as strings and values are their price strings.
		Hashtable<String> coinsPrices = leaderboard.coinsPrices;
		Array<String> keys = coinsPrices.getKeys();
		
		// Keys are compared as integers so the packs run from smallest to largest: '500', '50',
		// '100' become '50', '100', '500', where a plain string sort would put '100' before '50'.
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
			// Each item gets its key, the price string stored under that key and its position in
			// the sorted list.
			item.initialize((String)keys._get(i), (String)coinsPrices._get((String)keys._get(i)), i);
			items.push(item);
			
			// Width and height are taken from the last item built, so all items are treated as one
			// size; with no keys both stay 0 and the background shrinks to its borders.
			itemWidth = item._get_width();
			itemHeight = item._get_height();
			
			// Items stack top to bottom at whole item heights: with height 50 the third item sits
			// at y 100.
			item._set_y(i * itemHeight);
			itemsHolder.addChild(item);
			
			// Each item's buy button gets the same listener; onBuyButtonClicked finds the item
			// again from the button's parent.
			EventListenerInfo.addEventListener(item.buyButton, new bririvia.core.Class(MouseEvent.class),
				3, _function_onBuyButtonClicked);
		}
		
		// Resize the background to fit the items
		sprite = background;
		// Bounds are taken in the image's own coordinates, so they can be compared directly with
		// its slice lines.
		Rectangle bounds = sprite.getBounds(sprite);
		// Target width is the item width plus the borders outside the slice lines: sliceX0 - left
		// on one side and right - sliceX1 on the other. With slices at -172.5 and 172.5 and bounds
		// from -200 to 200, each border is 27.5 and the width is itemWidth + 55.
		double backgroundWidth = itemWidth + NumArray.get(sprite._get_sliceXs(), 0) - bounds._get_left() + bounds._get_right() - NumArray.get(sprite._get_sliceXs(), 1);
		// Same for height over all items: with slices at -107 and 162.5 and bounds from -140 to
		// 190, the borders are 33 and 27.5, so the height is itemHeight * count + 60.5.
		double backgroundHeight = itemHeight * items._get_length() + NumArray.get(sprite._get_sliceYs(), 0) - bounds._get_top() + bounds._get_bottom() - NumArray.get(sprite._get_sliceYs(), 1);
		// Scales relative to the size read from the image, so the image reaches the target size.
		sprite._set_scaleX(backgroundWidth / sprite._get_width());
		sprite._set_scaleY(backgroundHeight / sprite._get_height());
		// The title moves by half the difference between the height read here and the target
		// height, following the background's top edge.
		titleText._addAssign_y((sprite._get_height() - backgroundHeight) / 2);
		
		// The second close button follows the right edge by half the width difference and the top
		// edge by half the height difference.
		closeButton2._addAssign_x((backgroundWidth - sprite._get_width()) / 2);
		closeButton2._addAssign_y((sprite._get_height() - backgroundHeight) / 2);
		
		// Puts the holder's origin at the inside top-left corner of the resized background: the
		// background's centre minus half the target size, plus the left or top border.
		itemsHolder._set_x(background._get_x() - backgroundWidth / 2 + NumArray.get(background._get_sliceXs(), 0) - bounds._get_left());
		itemsHolder._set_y(background._get_y() - backgroundHeight / 2 + NumArray.get(background._get_sliceYs(), 0) - bounds._get_top());
		
		// The second close button leaves the pack list without buying and returns to the confirm
		// screen.
		EventListenerInfo.addEventListener(closeButton2, new bririvia.core.Class(MouseEvent.class),
			3, _function_onPurchaseCoinsCloseButtonClicked);
	}
	
	private void onPurchaseCoinsCloseButtonClicked(MouseEvent e) throws Exception
	{
		reshowUseConfirm();
	}
	
	/**
	 * The clicked button is the event's firer and its parent is the item, which supplies the coin
	 * amount to buy.
	 */
	private void onBuyButtonClicked(MouseEvent e) throws Exception
	{
		Sprite buyButton = (Sprite)e._get_firer();
		PurchaseCoinsItem item = (PurchaseCoinsItem)buyButton._get_parent();
		
		// Player, game and session identity plus the chosen pack form the body posted to
		// purchaseCoinsURL.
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
		// The request is a POST of these properties to the purchase URL.
		request.setPost(leaderboard.purchaseCoinsURL, properties, true);
		
		// A window named PurchaseCoinsWindow is opened blank first, and the POST is then sent into
		// that same named window.
		Browser.openWindow("about:blank", "PurchaseCoinsWindow");
		Browser.openHttpRequest(request, "PurchaseCoinsWindow");
		
		// Listens for messages posted back from the purchase window; the listener stays until
		// onContinueButtonClicked removes it.
		EventListenerInfo.addEventListener(Browser._get_browser(), new bririvia.core.Class(BrowserEvent.class),
				1, _function_onPurchaseCoinsMessage);
		// The continue screen waits for the player to return from the purchase window; its
		// continue button triggers the coin refresh.
		_set_stateName("purchaseCoinsContinue");
		
		EventListenerInfo.addEventListener(continueButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_onContinueButtonClicked);
	}
	
	/**
	 * Accepts only messages from the purchase site whose data has type purchaseCoinsFinished. With
	 * the leaderboard inactive the coins are added to the local count at once; with it active
	 * nothing changes here, and the reload on continue brings the new total.
	 */
	private void onPurchaseCoinsMessage(BrowserEvent e) throws Exception
	{
		Hashtable<Object> data;
		String siteRootURL;
		int i;
		
		// The site root of the purchase URL is the only origin accepted; an origin that equals it
		// with the root's trailing slash removed also passes.
		siteRootURL = URL.getSiteRootURL(leaderboard.purchaseCoinsURL);
		
		if (bririvia.language.String.notEquals(siteRootURL, e.origin) && bririvia.language.String.notEquals(siteRootURL, e.origin + "/"))
		// Invalid message origin
		return;
		
		// Any cast or conversion error from a malformed message is caught and dropped, so such a
		// message changes nothing.
		try
		{
			data = (Hashtable<Object>)e.data;
			if (bririvia.language.String.notEquals((String)data._get("type"), "purchaseCoinsFinished")) return;
			// The coin amount is converted with Cast.toInt, so a numeric string or a number both
			// work.
			i = Cast.toInt(data._get("coins"));
			if (!leaderboard.leaderboardActive) leaderboard.ownedCoins.addAssign(i);
		}
		catch(Exception f) {}
	}
	
	private void onContinueButtonClicked() throws Exception {onContinueButtonClicked(null);}
	/**
	 * Stops listening for purchase messages, waits, then refreshes coin data: from the server when
	 * active, otherwise from the Leaderboard's local values.
	 */
	private void onContinueButtonClicked(MouseEvent e) throws Exception
	{
		ResultsManager resultsManager;
		
		// Removes the listener with the same Function object onBuyButtonClicked added, so later
		// messages no longer reach this dialog.
		EventListenerInfo.removeEventListener(Browser._get_browser(), new bririvia.core.Class(BrowserEvent.class),
				1, _function_onPurchaseCoinsMessage);
		_set_stateName("wait");
		
		// Both branches end in afterPurchaseLoadCoinsPowerUpsSuccess; the active one only after
		// the server replies.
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
	/**
	 * Every failure reruns the continue handler, which removes the browser listener again, waits
	 * and repeats the load with the same callbacks; no count of attempts is kept.
	 */
	private void afterPurchaseLoadCoinsPowerUpsFailed(String error) throws Exception
	{
		// Retry loading
		this.onContinueButtonClicked();
	}
	
	/**
	 * Decides whether the purchase went through by comparing totals: more coins than the
	 * Leaderboard held means success and the confirm screen returns; otherwise the pack list is
	 * shown again.
	 */
	private void afterPurchaseLoadCoinsPowerUpsSuccess(int ownedCoins, Array<Integer> ownedPowerUps,
			Array<Integer> powerUpsPrices, Hashtable<String>coinsPrices) throws Exception
	{
		// Read before coinsPowerUpsUpdated below, which replaces the count this compares against:
		// 100 held and 600 loaded counts as a purchase, 100 and 100 does not.
		boolean purchaseIsReal = ownedCoins > leaderboard.ownedCoins.getValue();

		leaderboard.coinsPowerUpsUpdated(ownedCoins, ownedPowerUps, powerUpsPrices, coinsPrices);
		
		if (purchaseIsReal) reshowUseConfirm();
		else purchaseCoinsButtonClicked();
	}
	
	private void showMaintenance(String until) throws Exception {showMaintenance(until, false);}
	/**
	 * Parses the time in 'Y-M-D H:N:S' form, shifts it by the value getUTCOffset returns, and
	 * writes it back in the same form in place of #[TIME].
	 */
	private void showMaintenance(String until, boolean includeRetry) throws Exception
	{
		Date date;
		_set_stateName("maintenance");
		// The time string must match the 'Y-M-D H:N:S' pattern that Date.fromString is given here.
		date = Date.fromString(until, "Y-M-D H:N:S");
		date.addTime(date.getUTCOffset());
		maintenanceText.replaceText("#[TIME]", date.format("Y-M-D H:N:S"));
		
		// When includeRetry is true the retry button is hidden and cancel moves to the midpoint of
		// the two: x 380 and 220 give 300, both at y 330 in the wide layout.
		if (includeRetry)
		{
			errorCancelButton._set_x((errorCancelButton._get_x() + retryButton._get_x()) / 2);
			errorCancelButton._set_y((errorCancelButton._get_y() + retryButton._get_y()) / 2);
			retryButton._set_visible(false);
		}
		
		// Cancel ends the use through the Leaderboard.
		EventListenerInfo.addEventListener(errorCancelButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_cancelButtonClicked);
		// Retry runs okButtonClicked, which repeats the confirm step.
		EventListenerInfo.addEventListener(retryButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_okButtonClicked);
	}
	
	private void showError() throws Exception {showError(false);}
	/**
	 * With cancelOnly, OK is hidden and cancel is centred between the two slots: (380 + 220) / 2 =
	 * 300 in the wide layout. OK retries the confirm; cancel ends the use.
	 */
	private void showError(boolean cancelOnly) throws Exception
	{
		_set_stateName("error");
		if (cancelOnly)
		{
			errorCancelButton._set_x((errorCancelButton._get_x() + okButton._get_x()) / 2);
			errorCancelButton._set_y((errorCancelButton._get_y() + okButton._get_y()) / 2);
			okButton._set_visible(false);
		}
		
		// Both listeners are added even when OK is hidden; a hidden OK button is only out of view.
		EventListenerInfo.addEventListener(errorCancelButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_cancelButtonClicked);
		EventListenerInfo.addEventListener(okButton, new bririvia.core.Class(MouseEvent.class),
			3, _function_okButtonClicked);
	}
	
	/**
	 * Shared by the error OK and maintenance retry buttons; both retry from the confirm step,
	 * which re-checks sign-in and then resends the purchase or repeats the local spend.
	 */
	private void okButtonClicked(MouseEvent e) throws Exception
	{
		confirmButtonClicked();
	}
	
	@Override
	protected void _initializeStateInfos()
	{
			// Defines 13 named states in 25 entries: entry 0 is hide, and each later state has two
			// entries whose last two numbers are 600, 400 and then 400, 600. Entry 1 and 2 are
			// wait, 3 and 4 powerUps, and so on up to 23 and 24 for error.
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
			// Counts distinct state numbers, 0 to 12, not array entries.
			_totalStates = 13;
	}

	// Even states use the landscape layout, odd states (from 2) the portrait one.
	@Override
	protected void _showStateContentByIndex(int stateIndex) throws Exception
	{
		// Builds the children of the chosen entry in order, counting them in childIndex, and
		// records named children in map. Odd cases from 1 match the entries with 600, 400 and
		// centre on x 300; even cases from 2 match the 400, 600 entries, centre on x 200 and scale
		// the shade 0.67 by 1.5.
		HashMap map = new HashMap<>();
		int childIndex = 0;
		// Each case first nulls the named fields its state does not use; the fields it leaves
		// alone are the ones it reuses or creates, so handlers see null for anything belonging to
		// another state.
		switch (stateIndex)
		{
			// Hide: no children are added, so childIndex stays 0 and the cleanup after the switch
			// deletes every child.
			case 0:
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				break;
			// Wait, wide entry: shade, background and one text child, all created new each time
			// the case runs, with no named fields.
			case 1:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				// Children are inserted at increasing indices, so drawing order follows the order
				// of these calls: shade first, then background, then text.
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(200.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardLoading"), format);
				addChildAt(new Text(), childIndex++);
				break;
			}
			// Wait, tall entry: the same three children as the wide one, with centres at (200,
			// 300) instead of (300, 200).
			case 2:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(300.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardLoading"), format);
				addChildAt(new Text(), childIndex++);
				break;
			}
			// powerUps, wide entry. powerUpsHolder and closeButton are not nulled, so the same
			// objects are reused when this case runs again or when the tall entry follows.
			case 3:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				maintenanceText = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(66.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardPowerUpDialogTitle"), format);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes3 = new SpriteAttributes();
				attributes3.nxName = "powerUpsHolder";
				attributes3.nxSprite = this;
				attributes3.setX(300.0);
				attributes3.setY(200.0);
				Sprite sprite;
				// Reuse pattern used throughout: a null field gets a new object; an existing one
				// is reinitialised and inserted again at the current index, then the field and the
				// map both point at it.
				if (powerUpsHolder == null) {
					sprite = new _PowerUpDialog_sprite0();
					map.put("powerUpsHolder", sprite);
					addChildAt(sprite, childIndex++);
				} else {
					sprite = powerUpsHolder;
					sprite._reinitializeVariables(true);
					map.put("powerUpsHolder", powerUpsHolder);
					addChildAt(powerUpsHolder, childIndex++);
				}
				powerUpsHolder = sprite;
				// Layout x 100 plus item x 345 gives 445, the same x the close button's attributes
				// carry.
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(100.0);
				layout._set_y(66.0);
				layout._set_width(400.0);
				layout._set_itemXs(NumArray._newArray(new double[]{345.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "closeButton";
				attributes4.nxSprite = this;
				attributes4.setX(445.0);
				attributes4.setY(66.0);
				attributes4.setIsButton(true);
				CloseButton button;
				if (closeButton == null) {
					button = new CloseButton();
					map.put("closeButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (CloseButton) closeButton;
					button._reinitializeVariables(true);
					map.put("closeButton", closeButton);
					addChildAt(closeButton, childIndex++);
				}
				closeButton = button;
				layout.addItem(button);
				break;
			}
			// powerUps, tall entry; the title and close layout sit at y 166 instead of 66.
			case 4:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				maintenanceText = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(166.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardPowerUpDialogTitle"), format);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes3 = new SpriteAttributes();
				attributes3.nxName = "powerUpsHolder";
				attributes3.nxSprite = this;
				attributes3.setX(200.0);
				attributes3.setY(300.0);
				Sprite sprite;
				if (powerUpsHolder == null) {
					// The tall entry creates its holder from another class, but only when the
					// field is null; a holder kept from the wide entry is reused.
					sprite = new _PowerUpDialog_sprite1();
					map.put("powerUpsHolder", sprite);
					addChildAt(sprite, childIndex++);
				} else {
					sprite = powerUpsHolder;
					sprite._reinitializeVariables(true);
					map.put("powerUpsHolder", powerUpsHolder);
					addChildAt(powerUpsHolder, childIndex++);
				}
				powerUpsHolder = sprite;
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(0.0);
				layout._set_y(166.0);
				layout._set_width(400.0);
				layout._set_itemXs(NumArray._newArray(new double[]{345.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "closeButton";
				attributes4.nxSprite = this;
				attributes4.setX(445.0);
				attributes4.setY(66.0);
				attributes4.setIsButton(true);
				CloseButton button;
				if (closeButton == null) {
					button = new CloseButton();
					map.put("closeButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (CloseButton) closeButton;
					button._reinitializeVariables(true);
					map.put("closeButton", closeButton);
					addChildAt(closeButton, childIndex++);
				}
				closeButton = button;
				layout.addItem(button);
				break;
			}
			// useConfirm, wide entry. It keeps youHaveText, plusCoinButton, powerUp,
			// descriptionText, both quantity buttons, priceText and both confirm buttons, the
			// fields showUseConfirm and setPowerUpUseCount write to.
			case 5:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				closeButton2 = null;
				loadingBar = null;
				errorCancelButton = null;
				continueButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				// Top row: label, coin image, coin count and plus-coin button at item x 160, 190,
				// 210 and 350 from a layout x of 100.
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(100.0);
				layout._set_y(66.0);
				layout._set_width(400.0);
				layout._set_itemXs(NumArray._newArray(new double[]{160.0, 190.0, 210.0, 350.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array1;
				attributes2.setMaxWidth(120.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(2);
				attributes2.setValign(6);
				attributes2.setSingleLine(true);
				attributes2.setOverflow(8);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 20.0;
				format.color = -1;
				format.align = 2;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardPowerUpYouHave"), format);
				Text text = new Text();
				addChildAt(text, childIndex++);
				layout.addItem(text);
				ImageAttributes attributes3 = new ImageAttributes();
				attributes3.nxSprite = this;
				attributes3.setScaleX(0.7);
				attributes3.setScaleY(0.7);
				CoinFront front = new CoinFront();
				addChildAt(front, childIndex++);
				layout.addItem(front);
				TextAttributes attributes4 = new TextAttributes();
				attributes4.nxName = "youHaveText";
				attributes4.nxSprite = this;
				Array array2 = new Array<>();
				array2.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes4.outlineEffects = array2;
				attributes4.setMaxWidth(120.0);
				attributes4.setMaxHeight(30.0);
				attributes4.setAlign(1);
				attributes4.setValign(6);
				attributes4.setSingleLine(true);
				attributes4.setOverflow(8);
				attributes4.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 20.0;
				format1.color = -1;
				format1.align = 1;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes4.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), format1);
				Text text1;
				if (youHaveText == null) {
					text1 = new Text();
					map.put("youHaveText", text1);
					addChildAt(text1, childIndex++);
				} else {
					text1 = youHaveText;
					text1._reinitializeVariables(true);
					map.put("youHaveText", youHaveText);
					addChildAt(youHaveText, childIndex++);
				}
				youHaveText = text1;
				layout.addItem(text1);
				SpriteAttributes attributes5 = new SpriteAttributes();
				attributes5.nxName = "plusCoinButton";
				attributes5.nxSprite = this;
				attributes5.setIsButton(true);
				PlusButton button;
				if (plusCoinButton == null) {
					button = new PlusButton();
					map.put("plusCoinButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (PlusButton) plusCoinButton;
					button._reinitializeVariables(true);
					map.put("plusCoinButton", plusCoinButton);
					addChildAt(plusCoinButton, childIndex++);
				}
				plusCoinButton = button;
				layout.addItem(button);
				SpriteAttributes attributes6 = new SpriteAttributes();
				attributes6.nxName = "powerUp";
				attributes6.nxSprite = this;
				// The icon is placed at (300, 140), above the description at (300, 220).
				attributes6.setX(300.0);
				attributes6.setY(140.0);
				PowerUp up;
				if (powerUp == null) {
					up = new PowerUp();
					map.put("powerUp", up);
					addChildAt(up, childIndex++);
				} else {
					up = powerUp;
					up._reinitializeVariables(true);
					map.put("powerUp", powerUp);
					addChildAt(powerUp, childIndex++);
				}
				powerUp = up;
				// The description is given up to 250 by 60 and a 'description' placeholder text
				// until setPowerUpUseCount writes the real one.
				TextAttributes attributes7 = new TextAttributes();
				attributes7.nxName = "descriptionText";
				attributes7.nxSprite = this;
				attributes7.setX(300.0);
				attributes7.setY(220.0);
				Array array3 = new Array<>();
				array3.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes7.outlineEffects = array3;
				attributes7.setMaxWidth(250.0);
				attributes7.setMaxHeight(60.0);
				attributes7.setAlign(3);
				attributes7.setValign(6);
				attributes7.setOverflow(8);
				attributes7.setShrinkWidth(true);
				attributes7.rightToLeftDictionaryLanguage = "a";
				TextFormat format2 = new TextFormat();
				format2.font = new NGCasualBlack(false, false);
				format2.size = 24.0;
				format2.color = -1;
				format2.align = 3;
				format2.letterSpacing = 0.0;
				format2.lineSpacing = 2.0;
				attributes7.append("description", format2);
				Text text2;
				if (descriptionText == null) {
					text2 = new Text();
					map.put("descriptionText", text2);
					addChildAt(text2, childIndex++);
				} else {
					text2 = descriptionText;
					text2._reinitializeVariables(true);
					map.put("descriptionText", descriptionText);
					addChildAt(descriptionText, childIndex++);
				}
				descriptionText = text2;
				GridLayout layout1 = new GridLayout();
				layout1._set_positionsAreBeforeScreenAdjust(true);
				layout1._set_x(100.0);
				layout1._set_y(220.0);
				layout1._set_width(400.0);
				layout1._set_itemXs(NumArray._newArray(new double[]{350.0}));
				// Both quantity buttons share item x 350 and use y offsets -15 and +15 from the
				// layout's y of 220; plus is added first and minus second.
				layout1._set_itemYs(NumArray._newArray(new double[]{-15.0, 15.0}));
				layout1._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes8 = new SpriteAttributes();
				attributes8.nxName = "plusPowerUpButton";
				attributes8.nxSprite = this;
				attributes8.setIsButton(true);
				PlusButton button1;
				if (plusPowerUpButton == null) {
					button1 = new PlusButton();
					map.put("plusPowerUpButton", button1);
					addChildAt(button1, childIndex++);
				} else {
					button1 = (PlusButton) plusPowerUpButton;
					button1._reinitializeVariables(true);
					map.put("plusPowerUpButton", plusPowerUpButton);
					addChildAt(plusPowerUpButton, childIndex++);
				}
				plusPowerUpButton = button1;
				layout1.addItem(button1);
				SpriteAttributes attributes9 = new SpriteAttributes();
				attributes9.nxName = "minusPowerUpButton";
				attributes9.nxSprite = this;
				attributes9.setIsButton(true);
				MinusButton button2;
				if (minusPowerUpButton == null) {
					button2 = new MinusButton();
					map.put("minusPowerUpButton", button2);
					addChildAt(button2, childIndex++);
				} else {
					button2 = (MinusButton) minusPowerUpButton;
					button2._reinitializeVariables(true);
					map.put("minusPowerUpButton", minusPowerUpButton);
					addChildAt(minusPowerUpButton, childIndex++);
				}
				minusPowerUpButton = button2;
				layout1.addItem(button2);
				// Price row at y 275: label, coin image and priceText at item x 160, 190 and 210.
				GridLayout layout2 = new GridLayout();
				layout2._set_positionsAreBeforeScreenAdjust(true);
				layout2._set_x(100.0);
				layout2._set_y(275.0);
				layout2._set_width(400.0);
				layout2._set_itemXs(NumArray._newArray(new double[]{160.0, 190.0, 210.0}));
				layout2._set_rightToLeftDictionaryLanguage("a");
				TextAttributes attributes10 = new TextAttributes();
				attributes10.nxSprite = this;
				attributes10.setMaxWidth(120.0);
				attributes10.setMaxHeight(30.0);
				attributes10.setAlign(2);
				attributes10.setValign(6);
				attributes10.setSingleLine(true);
				attributes10.setOverflow(8);
				attributes10.rightToLeftDictionaryLanguage = "a";
				TextFormat format3 = new TextFormat();
				format3.font = new NGCasualBlack(false, false);
				format3.size = 20.0;
				format3.color = -1;
				format3.align = 2;
				format3.letterSpacing = 0.0;
				format3.lineSpacing = 2.0;
				attributes10.append(Dictionary.getEntry("leaderboardPowerUpPurchasePrice"), format3);
				Text text3 = new Text();
				addChildAt(text3, childIndex++);
				layout2.addItem(text3);
				ImageAttributes attributes11 = new ImageAttributes();
				attributes11.nxSprite = this;
				attributes11.setScaleX(0.7);
				attributes11.setScaleY(0.7);
				CoinFront front1 = new CoinFront();
				addChildAt(front1, childIndex++);
				layout2.addItem(front1);
				TextAttributes attributes12 = new TextAttributes();
				attributes12.nxName = "priceText";
				attributes12.nxSprite = this;
				attributes12.setMaxWidth(150.0);
				attributes12.setMaxHeight(30.0);
				attributes12.setAlign(1);
				attributes12.setValign(6);
				attributes12.setSingleLine(true);
				attributes12.setOverflow(8);
				attributes12.rightToLeftDictionaryLanguage = "a";
				TextFormat format4 = new TextFormat();
				format4.font = new NGCasualBlack(false, false);
				format4.size = 20.0;
				format4.color = -1;
				format4.align = 1;
				format4.letterSpacing = 0.0;
				format4.lineSpacing = 2.0;
				attributes12.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), format4);
				Text text4;
				if (priceText == null) {
					text4 = new Text();
					map.put("priceText", text4);
					addChildAt(text4, childIndex++);
				} else {
					text4 = priceText;
					text4._reinitializeVariables(true);
					map.put("priceText", priceText);
					addChildAt(priceText, childIndex++);
				}
				priceText = text4;
				layout2.addItem(text4);
				// Confirm and cancel: layout x 220 with item x 0 and 160 give 220 and 380, the x
				// values in their attributes.
				GridLayout layout3 = new GridLayout();
				layout3._set_positionsAreBeforeScreenAdjust(true);
				layout3._set_x(220.0);
				layout3._set_y(330.0);
				layout3._set_width(160.0);
				layout3._set_itemXs(NumArray._newArray(new double[]{0.0, 160.0}));
				layout3._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes13 = new SpriteAttributes();
				attributes13.nxName = "useConfirmButton";
				attributes13.nxSprite = this;
				attributes13.setX(220.0);
				attributes13.setY(330.0);
				attributes13.setIsButton(true);
				ConfirmButton button3;
				if (useConfirmButton == null) {
					button3 = new ConfirmButton();
					map.put("useConfirmButton", button3);
					addChildAt(button3, childIndex++);
				} else {
					button3 = (ConfirmButton) useConfirmButton;
					button3._reinitializeVariables(true);
					map.put("useConfirmButton", useConfirmButton);
					addChildAt(useConfirmButton, childIndex++);
				}
				useConfirmButton = button3;
				layout3.addItem(button3);
				SpriteAttributes attributes14 = new SpriteAttributes();
				attributes14.nxName = "useCancelButton";
				attributes14.nxSprite = this;
				attributes14.setX(380.0);
				attributes14.setY(330.0);
				attributes14.setIsButton(true);
				CancelButton button4;
				if (useCancelButton == null) {
					button4 = new CancelButton();
					map.put("useCancelButton", button4);
					addChildAt(button4, childIndex++);
				} else {
					button4 = (CancelButton) useCancelButton;
					button4._reinitializeVariables(true);
					map.put("useCancelButton", useCancelButton);
					addChildAt(useCancelButton, childIndex++);
				}
				useCancelButton = button4;
				layout3.addItem(button4);
				break;
			}
			// useConfirm, tall entry: same children and reused fields as the wide one, with each
			// row moved 100 down and centred on x 200.
			case 6:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				closeButton2 = null;
				loadingBar = null;
				errorCancelButton = null;
				continueButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(0.0);
				layout._set_y(166.0);
				layout._set_width(400.0);
				layout._set_itemXs(NumArray._newArray(new double[]{160.0, 190.0, 210.0, 350.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array1;
				attributes2.setMaxWidth(120.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(2);
				attributes2.setValign(6);
				attributes2.setSingleLine(true);
				attributes2.setOverflow(8);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 20.0;
				format.color = -1;
				format.align = 2;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardPowerUpYouHave"), format);
				Text text = new Text();
				addChildAt(text, childIndex++);
				layout.addItem(text);
				ImageAttributes attributes3 = new ImageAttributes();
				attributes3.nxSprite = this;
				attributes3.setScaleX(0.7);
				attributes3.setScaleY(0.7);
				CoinFront front = new CoinFront();
				addChildAt(front, childIndex++);
				layout.addItem(front);
				TextAttributes attributes4 = new TextAttributes();
				attributes4.nxName = "youHaveText";
				attributes4.nxSprite = this;
				Array array2 = new Array<>();
				array2.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes4.outlineEffects = array2;
				attributes4.setMaxWidth(120.0);
				attributes4.setMaxHeight(30.0);
				attributes4.setAlign(1);
				attributes4.setValign(6);
				attributes4.setSingleLine(true);
				attributes4.setOverflow(8);
				attributes4.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 20.0;
				format1.color = -1;
				format1.align = 1;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes4.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), format1);
				Text text1;
				if (youHaveText == null) {
					text1 = new Text();
					map.put("youHaveText", text1);
					addChildAt(text1, childIndex++);
				} else {
					text1 = youHaveText;
					text1._reinitializeVariables(true);
					map.put("youHaveText", youHaveText);
					addChildAt(youHaveText, childIndex++);
				}
				youHaveText = text1;
				layout.addItem(text1);
				SpriteAttributes attributes5 = new SpriteAttributes();
				attributes5.nxName = "plusCoinButton";
				attributes5.nxSprite = this;
				attributes5.setIsButton(true);
				PlusButton button;
				if (plusCoinButton == null) {
					button = new PlusButton();
					map.put("plusCoinButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (PlusButton) plusCoinButton;
					button._reinitializeVariables(true);
					map.put("plusCoinButton", plusCoinButton);
					addChildAt(plusCoinButton, childIndex++);
				}
				plusCoinButton = button;
				layout.addItem(button);
				SpriteAttributes attributes6 = new SpriteAttributes();
				attributes6.nxName = "powerUp";
				attributes6.nxSprite = this;
				attributes6.setX(200.0);
				attributes6.setY(240.0);
				PowerUp up;
				if (powerUp == null) {
					up = new PowerUp();
					map.put("powerUp", up);
					addChildAt(up, childIndex++);
				} else {
					up = powerUp;
					up._reinitializeVariables(true);
					map.put("powerUp", powerUp);
					addChildAt(powerUp, childIndex++);
				}
				powerUp = up;
				TextAttributes attributes7 = new TextAttributes();
				attributes7.nxName = "descriptionText";
				attributes7.nxSprite = this;
				attributes7.setX(200.0);
				attributes7.setY(320.0);
				Array array3 = new Array<>();
				array3.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes7.outlineEffects = array3;
				attributes7.setMaxWidth(250.0);
				attributes7.setMaxHeight(60.0);
				attributes7.setAlign(3);
				attributes7.setValign(6);
				attributes7.setOverflow(8);
				attributes7.setShrinkWidth(true);
				attributes7.rightToLeftDictionaryLanguage = "a";
				TextFormat format2 = new TextFormat();
				format2.font = new NGCasualBlack(false, false);
				format2.size = 24.0;
				format2.color = -1;
				format2.align = 3;
				format2.letterSpacing = 0.0;
				format2.lineSpacing = 2.0;
				attributes7.append("description", format2);
				Text text2;
				if (descriptionText == null) {
					text2 = new Text();
					map.put("descriptionText", text2);
					addChildAt(text2, childIndex++);
				} else {
					text2 = descriptionText;
					text2._reinitializeVariables(true);
					map.put("descriptionText", descriptionText);
					addChildAt(descriptionText, childIndex++);
				}
				descriptionText = text2;
				GridLayout layout1 = new GridLayout();
				layout1._set_positionsAreBeforeScreenAdjust(true);
				layout1._set_x(0.0);
				layout1._set_y(320.0);
				layout1._set_width(400.0);
				layout1._set_itemXs(NumArray._newArray(new double[]{350.0}));
				layout1._set_itemYs(NumArray._newArray(new double[]{-15.0, 15.0}));
				layout1._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes8 = new SpriteAttributes();
				attributes8.nxName = "plusPowerUpButton";
				attributes8.nxSprite = this;
				attributes8.setIsButton(true);
				PlusButton button1;
				if (plusPowerUpButton == null) {
					button1 = new PlusButton();
					map.put("plusPowerUpButton", button1);
					addChildAt(button1, childIndex++);
				} else {
					button1 = (PlusButton) plusPowerUpButton;
					button1._reinitializeVariables(true);
					map.put("plusPowerUpButton", plusPowerUpButton);
					addChildAt(plusPowerUpButton, childIndex++);
				}
				plusPowerUpButton = button1;
				layout1.addItem(button1);
				SpriteAttributes attributes9 = new SpriteAttributes();
				attributes9.nxName = "minusPowerUpButton";
				attributes9.nxSprite = this;
				attributes9.setIsButton(true);
				MinusButton button2;
				if (minusPowerUpButton == null) {
					button2 = new MinusButton();
					map.put("minusPowerUpButton", button2);
					addChildAt(button2, childIndex++);
				} else {
					button2 = (MinusButton) minusPowerUpButton;
					button2._reinitializeVariables(true);
					map.put("minusPowerUpButton", minusPowerUpButton);
					addChildAt(minusPowerUpButton, childIndex++);
				}
				minusPowerUpButton = button2;
				layout1.addItem(button2);
				GridLayout layout2 = new GridLayout();
				layout2._set_positionsAreBeforeScreenAdjust(true);
				layout2._set_x(0.0);
				layout2._set_y(375.0);
				layout2._set_width(400.0);
				layout2._set_itemXs(NumArray._newArray(new double[]{160.0, 190.0, 210.0}));
				layout2._set_rightToLeftDictionaryLanguage("a");
				TextAttributes attributes10 = new TextAttributes();
				attributes10.nxSprite = this;
				attributes10.setMaxWidth(120.0);
				attributes10.setMaxHeight(30.0);
				attributes10.setAlign(2);
				attributes10.setValign(6);
				attributes10.setSingleLine(true);
				attributes10.setOverflow(8);
				attributes10.rightToLeftDictionaryLanguage = "a";
				TextFormat format3 = new TextFormat();
				format3.font = new NGCasualBlack(false, false);
				format3.size = 20.0;
				format3.color = -1;
				format3.align = 2;
				format3.letterSpacing = 0.0;
				format3.lineSpacing = 2.0;
				attributes10.append(Dictionary.getEntry("leaderboardPowerUpPurchasePrice"), format3);
				Text text3 = new Text();
				addChildAt(text3, childIndex++);
				layout2.addItem(text3);
				ImageAttributes attributes11 = new ImageAttributes();
				attributes11.nxSprite = this;
				attributes11.setScaleX(0.7);
				attributes11.setScaleY(0.7);
				CoinFront front1 = new CoinFront();
				addChildAt(front1, childIndex++);
				layout2.addItem(front1);
				TextAttributes attributes12 = new TextAttributes();
				attributes12.nxName = "priceText";
				attributes12.nxSprite = this;
				attributes12.setMaxWidth(150.0);
				attributes12.setMaxHeight(30.0);
				attributes12.setAlign(1);
				attributes12.setValign(6);
				attributes12.setSingleLine(true);
				attributes12.setOverflow(8);
				attributes12.rightToLeftDictionaryLanguage = "a";
				TextFormat format4 = new TextFormat();
				format4.font = new NGCasualBlack(false, false);
				format4.size = 20.0;
				format4.color = -1;
				format4.align = 1;
				format4.letterSpacing = 0.0;
				format4.lineSpacing = 2.0;
				attributes12.append(Dictionary.getEntry("leaderboardPowerUpXCoins"), format4);
				Text text4;
				if (priceText == null) {
					text4 = new Text();
					map.put("priceText", text4);
					addChildAt(text4, childIndex++);
				} else {
					text4 = priceText;
					text4._reinitializeVariables(true);
					map.put("priceText", priceText);
					addChildAt(priceText, childIndex++);
				}
				priceText = text4;
				layout2.addItem(text4);
				GridLayout layout3 = new GridLayout();
				layout3._set_positionsAreBeforeScreenAdjust(true);
				layout3._set_x(120.0);
				layout3._set_y(430.0);
				layout3._set_width(160.0);
				layout3._set_itemXs(NumArray._newArray(new double[]{0.0, 160.0}));
				layout3._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes13 = new SpriteAttributes();
				attributes13.nxName = "useConfirmButton";
				attributes13.nxSprite = this;
				attributes13.setX(220.0);
				attributes13.setY(330.0);
				attributes13.setIsButton(true);
				ConfirmButton button3;
				if (useConfirmButton == null) {
					button3 = new ConfirmButton();
					map.put("useConfirmButton", button3);
					addChildAt(button3, childIndex++);
				} else {
					button3 = (ConfirmButton) useConfirmButton;
					button3._reinitializeVariables(true);
					map.put("useConfirmButton", useConfirmButton);
					addChildAt(useConfirmButton, childIndex++);
				}
				useConfirmButton = button3;
				layout3.addItem(button3);
				SpriteAttributes attributes14 = new SpriteAttributes();
				attributes14.nxName = "useCancelButton";
				attributes14.nxSprite = this;
				attributes14.setX(380.0);
				attributes14.setY(330.0);
				attributes14.setIsButton(true);
				CancelButton button4;
				if (useCancelButton == null) {
					button4 = new CancelButton();
					map.put("useCancelButton", button4);
					addChildAt(button4, childIndex++);
				} else {
					button4 = (CancelButton) useCancelButton;
					button4._reinitializeVariables(true);
					map.put("useCancelButton", useCancelButton);
					addChildAt(useCancelButton, childIndex++);
				}
				useCancelButton = button4;
				layout3.addItem(button4);
				break;
			}
			// getCoins, wide entry. The title and three earn buttons are created new on every run
			// with no reuse check, so positions and visibility changed by showGetCoins start again
			// here; only closeButton is reused.
			case 7:
			{
				itemsHolder = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				content = null;
				powerUpsHolder = null;
				maintenanceText = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxName = "getCoinsTitleText";
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(66.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardGetCoinsTitle"), format);
				Text text = new Text();
				map.put("getCoinsTitleText", text);
				addChildAt(text, childIndex++);
				getCoinsTitleText = text;
				// The earn buttons sit 60 apart at y 160, 220 and 280, the gap showGetCoins
				// measures.
				SpriteAttributes attributes3 = new SpriteAttributes();
				attributes3.nxName = "watchAdButton";
				attributes3.nxSprite = this;
				attributes3.setX(300.0);
				attributes3.setY(160.0);
				attributes3.setIsButton(true);
				WatchAdButton button = new WatchAdButton();
				map.put("watchAdButton", button);
				addChildAt(button, childIndex++);
				watchAdButton = button;
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "completeSurveyButton";
				attributes4.nxSprite = this;
				attributes4.setX(300.0);
				attributes4.setY(220.0);
				attributes4.setIsButton(true);
				CompleteSurveyButton button1 = new CompleteSurveyButton();
				map.put("completeSurveyButton", button1);
				addChildAt(button1, childIndex++);
				completeSurveyButton = button1;
				SpriteAttributes attributes5 = new SpriteAttributes();
				attributes5.nxName = "purchaseCoinsButton";
				attributes5.nxSprite = this;
				attributes5.setX(300.0);
				attributes5.setY(280.0);
				attributes5.setIsButton(true);
				PurchaseCoinsButton button2 = new PurchaseCoinsButton();
				map.put("purchaseCoinsButton", button2);
				addChildAt(button2, childIndex++);
				purchaseCoinsButton = button2;
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(100.0);
				layout._set_y(66.0);
				layout._set_width(400.0);
				layout._set_itemXs(NumArray._newArray(new double[]{345.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes6 = new SpriteAttributes();
				attributes6.nxName = "closeButton";
				attributes6.nxSprite = this;
				attributes6.setX(445.0);
				attributes6.setY(66.0);
				attributes6.setIsButton(true);
				CloseButton button3;
				if (closeButton == null) {
					button3 = new CloseButton();
					map.put("closeButton", button3);
					addChildAt(button3, childIndex++);
				} else {
					button3 = (CloseButton) closeButton;
					button3._reinitializeVariables(true);
					map.put("closeButton", closeButton);
					addChildAt(closeButton, childIndex++);
				}
				closeButton = button3;
				layout.addItem(button3);
				break;
			}
			// getCoins, tall entry: buttons at y 260, 320 and 380, again 60 apart.
			case 8:
			{
				itemsHolder = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				content = null;
				powerUpsHolder = null;
				maintenanceText = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxName = "getCoinsTitleText";
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(166.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardGetCoinsTitle"), format);
				Text text = new Text();
				map.put("getCoinsTitleText", text);
				addChildAt(text, childIndex++);
				getCoinsTitleText = text;
				SpriteAttributes attributes3 = new SpriteAttributes();
				attributes3.nxName = "watchAdButton";
				attributes3.nxSprite = this;
				attributes3.setX(200.0);
				attributes3.setY(260.0);
				attributes3.setIsButton(true);
				WatchAdButton button = new WatchAdButton();
				map.put("watchAdButton", button);
				addChildAt(button, childIndex++);
				watchAdButton = button;
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "completeSurveyButton";
				attributes4.nxSprite = this;
				attributes4.setX(200.0);
				attributes4.setY(320.0);
				attributes4.setIsButton(true);
				CompleteSurveyButton button1 = new CompleteSurveyButton();
				map.put("completeSurveyButton", button1);
				addChildAt(button1, childIndex++);
				completeSurveyButton = button1;
				SpriteAttributes attributes5 = new SpriteAttributes();
				attributes5.nxName = "purchaseCoinsButton";
				attributes5.nxSprite = this;
				attributes5.setX(200.0);
				attributes5.setY(380.0);
				attributes5.setIsButton(true);
				PurchaseCoinsButton button2 = new PurchaseCoinsButton();
				map.put("purchaseCoinsButton", button2);
				addChildAt(button2, childIndex++);
				purchaseCoinsButton = button2;
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(0.0);
				layout._set_y(166.0);
				layout._set_width(400.0);
				layout._set_itemXs(NumArray._newArray(new double[]{345.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes6 = new SpriteAttributes();
				attributes6.nxName = "closeButton";
				attributes6.nxSprite = this;
				attributes6.setX(445.0);
				attributes6.setY(66.0);
				attributes6.setIsButton(true);
				CloseButton button3;
				if (closeButton == null) {
					button3 = new CloseButton();
					map.put("closeButton", button3);
					addChildAt(button3, childIndex++);
				} else {
					button3 = (CloseButton) closeButton;
					button3._reinitializeVariables(true);
					map.put("closeButton", closeButton);
					addChildAt(closeButton, childIndex++);
				}
				closeButton = button3;
				layout.addItem(button3);
				break;
			}
			// noAds, wide entry. Only okButton is kept; watchAdFinished gives it the listener that
			// returns to confirm.
			case 9:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(66.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardErrorTitle"), format);
				addChildAt(new Text(), childIndex++);
				TextAttributes attributes3 = new TextAttributes();
				attributes3.nxSprite = this;
				attributes3.setX(300.0);
				attributes3.setY(200.0);
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes3.outlineEffects = array1;
				attributes3.setMaxWidth(320.0);
				attributes3.setMaxHeight(100.0);
				attributes3.setAlign(3);
				attributes3.setValign(6);
				attributes3.setOverflow(8);
				attributes3.setShrinkWidth(true);
				attributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 24.0;
				format1.color = -1;
				format1.align = 3;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardNoAds"), format1);
				TextFormat format2 = new TextFormat();
				format2.font = new NGCasualBlack(false, false);
				format2.size = 24.0;
				format2.color = -1;
				format2.align = 3;
				format2.letterSpacing = 0.0;
				format2.lineSpacing = 2.0;
				// Two line breaks separate the no-ads message from the try-again line within one
				// text.
				attributes3.append("\r\n\r\n", format2);
				TextFormat format3 = new TextFormat();
				format3.font = new NGCasualBlack(false, false);
				format3.size = 24.0;
				format3.color = -1;
				format3.align = 3;
				format3.letterSpacing = 0.0;
				format3.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardTryAgainLater"), format3);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "okButton";
				attributes4.nxSprite = this;
				attributes4.setX(300.0);
				attributes4.setY(330.0);
				attributes4.setIsButton(true);
				OKButton button;
				if (okButton == null) {
					button = new OKButton();
					map.put("okButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (OKButton) okButton;
					button._reinitializeVariables(true);
					map.put("okButton", okButton);
					addChildAt(okButton, childIndex++);
				}
				okButton = button;
				break;
			}
			// noAds, tall entry; OK sits at (200, 430).
			case 10:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(166.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardErrorTitle"), format);
				addChildAt(new Text(), childIndex++);
				TextAttributes attributes3 = new TextAttributes();
				attributes3.nxSprite = this;
				attributes3.setX(200.0);
				attributes3.setY(300.0);
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes3.outlineEffects = array1;
				attributes3.setMaxWidth(320.0);
				attributes3.setMaxHeight(100.0);
				attributes3.setAlign(3);
				attributes3.setValign(6);
				attributes3.setOverflow(8);
				attributes3.setShrinkWidth(true);
				attributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 24.0;
				format1.color = -1;
				format1.align = 3;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardNoAds"), format1);
				TextFormat format2 = new TextFormat();
				format2.font = new NGCasualBlack(false, false);
				format2.size = 24.0;
				format2.color = -1;
				format2.align = 3;
				format2.letterSpacing = 0.0;
				format2.lineSpacing = 2.0;
				attributes3.append("\r\n\r\n", format2);
				TextFormat format3 = new TextFormat();
				format3.font = new NGCasualBlack(false, false);
				format3.size = 24.0;
				format3.color = -1;
				format3.align = 3;
				format3.letterSpacing = 0.0;
				format3.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardTryAgainLater"), format3);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "okButton";
				attributes4.nxSprite = this;
				attributes4.setX(200.0);
				attributes4.setY(430.0);
				attributes4.setIsButton(true);
				OKButton button;
				if (okButton == null) {
					button = new OKButton();
					map.put("okButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (OKButton) okButton;
					button._reinitializeVariables(true);
					map.put("okButton", okButton);
					addChildAt(okButton, childIndex++);
				}
				okButton = button;
				break;
			}
			// noSurveys, wide entry: same shape as noAds with the no-surveys message;
			// surveyFinished adds the OK listener.
			case 11:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(66.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardErrorTitle"), format);
				addChildAt(new Text(), childIndex++);
				TextAttributes attributes3 = new TextAttributes();
				attributes3.nxSprite = this;
				attributes3.setX(300.0);
				attributes3.setY(200.0);
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes3.outlineEffects = array1;
				attributes3.setMaxWidth(320.0);
				attributes3.setMaxHeight(100.0);
				attributes3.setAlign(3);
				attributes3.setValign(6);
				attributes3.setOverflow(8);
				attributes3.setShrinkWidth(true);
				attributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 24.0;
				format1.color = -1;
				format1.align = 3;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardNoSurveys"), format1);
				TextFormat format2 = new TextFormat();
				format2.font = new NGCasualBlack(false, false);
				format2.size = 24.0;
				format2.color = -1;
				format2.align = 3;
				format2.letterSpacing = 0.0;
				format2.lineSpacing = 2.0;
				attributes3.append("\r\n\r\n", format2);
				TextFormat format3 = new TextFormat();
				format3.font = new NGCasualBlack(false, false);
				format3.size = 24.0;
				format3.color = -1;
				format3.align = 3;
				format3.letterSpacing = 0.0;
				format3.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardTryAgainLater"), format3);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "okButton";
				attributes4.nxSprite = this;
				attributes4.setX(300.0);
				attributes4.setY(330.0);
				attributes4.setIsButton(true);
				OKButton button;
				if (okButton == null) {
					button = new OKButton();
					map.put("okButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (OKButton) okButton;
					button._reinitializeVariables(true);
					map.put("okButton", okButton);
					addChildAt(okButton, childIndex++);
				}
				okButton = button;
				break;
			}
			// noSurveys, tall entry.
			case 12:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(166.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardErrorTitle"), format);
				addChildAt(new Text(), childIndex++);
				TextAttributes attributes3 = new TextAttributes();
				attributes3.nxSprite = this;
				attributes3.setX(200.0);
				attributes3.setY(300.0);
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes3.outlineEffects = array1;
				attributes3.setMaxWidth(320.0);
				attributes3.setMaxHeight(100.0);
				attributes3.setAlign(3);
				attributes3.setValign(6);
				attributes3.setOverflow(8);
				attributes3.setShrinkWidth(true);
				attributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 24.0;
				format1.color = -1;
				format1.align = 3;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardNoSurveys"), format1);
				TextFormat format2 = new TextFormat();
				format2.font = new NGCasualBlack(false, false);
				format2.size = 24.0;
				format2.color = -1;
				format2.align = 3;
				format2.letterSpacing = 0.0;
				format2.lineSpacing = 2.0;
				attributes3.append("\r\n\r\n", format2);
				TextFormat format3 = new TextFormat();
				format3.font = new NGCasualBlack(false, false);
				format3.size = 24.0;
				format3.color = -1;
				format3.align = 3;
				format3.letterSpacing = 0.0;
				format3.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardTryAgainLater"), format3);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "okButton";
				attributes4.nxSprite = this;
				attributes4.setX(200.0);
				attributes4.setY(430.0);
				attributes4.setIsButton(true);
				OKButton button;
				if (okButton == null) {
					button = new OKButton();
					map.put("okButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (OKButton) okButton;
					button._reinitializeVariables(true);
					map.put("okButton", okButton);
					addChildAt(okButton, childIndex++);
				}
				okButton = button;
				break;
			}
			// adResults, wide entry. It keeps loadingBar, content, the four coin texts and
			// okButton, so a rerun or a switch to the tall entry reuses them.
			case 13:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				descriptionText = null;
				watchAdButton = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				background = null;
				completeSurveyButton = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(66.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardAfterAdTitle"), format);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes3 = new SpriteAttributes();
				attributes3.nxName = "loadingBar";
				attributes3.nxSprite = this;
				attributes3.setX(300.0);
				attributes3.setY(220.0);
				LoadingBar bar;
				if (loadingBar == null) {
					bar = new LoadingBar();
					map.put("loadingBar", bar);
					addChildAt(bar, childIndex++);
				} else {
					bar = (LoadingBar) loadingBar;
					bar._reinitializeVariables(true);
					map.put("loadingBar", loadingBar);
					addChildAt(loadingBar, childIndex++);
				}
				loadingBar = bar;
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "content";
				attributes4.nxSprite = this;
				attributes4.setX(0.0);
				attributes4.setY(0.0);
				Sprite sprite;
				// A new content sprite brings its own coin texts and OK button, which are copied
				// into the dialog's fields and the name map; with a reused content sprite those
				// fields keep their earlier values.
				if (content == null) {
					sprite = new _PowerUpDialog_sprite2();
					coinsText = ((_PowerUpDialog_sprite2) sprite).coinsText;
					map.put("coinsText", coinsText);
					bonusPercentText = ((_PowerUpDialog_sprite2) sprite).bonusPercentText;
					map.put("bonusPercentText", bonusPercentText);
					bonusCoinsText = ((_PowerUpDialog_sprite2) sprite).bonusCoinsText;
					map.put("bonusCoinsText", bonusCoinsText);
					totalCoinsText = ((_PowerUpDialog_sprite2) sprite).totalCoinsText;
					map.put("totalCoinsText", totalCoinsText);
					okButton = ((_PowerUpDialog_sprite2) sprite).okButton;
					map.put("okButton", okButton);
					map.put("content", sprite);
					addChildAt(sprite, childIndex++);
				} else {
					sprite = content;
					sprite._reinitializeVariables(true);
					map.put("content", content);
					addChildAt(content, childIndex++);
				}
				content = sprite;
				break;
			}
			// adResults, tall entry.
			case 14:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				descriptionText = null;
				watchAdButton = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				background = null;
				completeSurveyButton = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(166.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardAfterAdTitle"), format);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes3 = new SpriteAttributes();
				attributes3.nxName = "loadingBar";
				attributes3.nxSprite = this;
				attributes3.setX(200.0);
				attributes3.setY(320.0);
				LoadingBar bar;
				if (loadingBar == null) {
					bar = new LoadingBar();
					map.put("loadingBar", bar);
					addChildAt(bar, childIndex++);
				} else {
					bar = (LoadingBar) loadingBar;
					bar._reinitializeVariables(true);
					map.put("loadingBar", loadingBar);
					addChildAt(loadingBar, childIndex++);
				}
				loadingBar = bar;
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "content";
				attributes4.nxSprite = this;
				attributes4.setX(-100.0);
				attributes4.setY(100.0);
				Sprite sprite;
				if (content == null) {
					// The tall entry builds its content from its own class and places it at (-100,
					// 100).
					sprite = new _PowerUpDialog_sprite3();
					coinsText = ((_PowerUpDialog_sprite3) sprite).coinsText;
					map.put("coinsText", coinsText);
					bonusPercentText = ((_PowerUpDialog_sprite3) sprite).bonusPercentText;
					map.put("bonusPercentText", bonusPercentText);
					bonusCoinsText = ((_PowerUpDialog_sprite3) sprite).bonusCoinsText;
					map.put("bonusCoinsText", bonusCoinsText);
					totalCoinsText = ((_PowerUpDialog_sprite3) sprite).totalCoinsText;
					map.put("totalCoinsText", totalCoinsText);
					okButton = ((_PowerUpDialog_sprite3) sprite).okButton;
					map.put("okButton", okButton);
					map.put("content", sprite);
					addChildAt(sprite, childIndex++);
				} else {
					sprite = content;
					sprite._reinitializeVariables(true);
					map.put("content", content);
					addChildAt(content, childIndex++);
				}
				content = sprite;
				break;
			}
			// surveyResults, wide entry: same shape as adResults with the after-survey title.
			case 15:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				descriptionText = null;
				watchAdButton = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				background = null;
				completeSurveyButton = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(66.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardAfterSurveyTitle"), format);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes3 = new SpriteAttributes();
				attributes3.nxName = "loadingBar";
				attributes3.nxSprite = this;
				attributes3.setX(300.0);
				attributes3.setY(220.0);
				LoadingBar bar;
				if (loadingBar == null) {
					bar = new LoadingBar();
					map.put("loadingBar", bar);
					addChildAt(bar, childIndex++);
				} else {
					bar = (LoadingBar) loadingBar;
					bar._reinitializeVariables(true);
					map.put("loadingBar", loadingBar);
					addChildAt(loadingBar, childIndex++);
				}
				loadingBar = bar;
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "content";
				attributes4.nxSprite = this;
				attributes4.setX(0.0);
				attributes4.setY(0.0);
				Sprite sprite;
				if (content == null) {
					sprite = new _PowerUpDialog_sprite4();
					coinsText = ((_PowerUpDialog_sprite4) sprite).coinsText;
					map.put("coinsText", coinsText);
					bonusPercentText = ((_PowerUpDialog_sprite4) sprite).bonusPercentText;
					map.put("bonusPercentText", bonusPercentText);
					bonusCoinsText = ((_PowerUpDialog_sprite4) sprite).bonusCoinsText;
					map.put("bonusCoinsText", bonusCoinsText);
					totalCoinsText = ((_PowerUpDialog_sprite4) sprite).totalCoinsText;
					map.put("totalCoinsText", totalCoinsText);
					okButton = ((_PowerUpDialog_sprite4) sprite).okButton;
					map.put("okButton", okButton);
					map.put("content", sprite);
					addChildAt(sprite, childIndex++);
				} else {
					sprite = content;
					sprite._reinitializeVariables(true);
					map.put("content", content);
					addChildAt(content, childIndex++);
				}
				content = sprite;
				break;
			}
			// surveyResults, tall entry.
			case 16:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				descriptionText = null;
				watchAdButton = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				background = null;
				completeSurveyButton = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(166.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardAfterSurveyTitle"), format);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes3 = new SpriteAttributes();
				attributes3.nxName = "loadingBar";
				attributes3.nxSprite = this;
				attributes3.setX(200.0);
				attributes3.setY(320.0);
				LoadingBar bar;
				if (loadingBar == null) {
					bar = new LoadingBar();
					map.put("loadingBar", bar);
					addChildAt(bar, childIndex++);
				} else {
					bar = (LoadingBar) loadingBar;
					bar._reinitializeVariables(true);
					map.put("loadingBar", loadingBar);
					addChildAt(loadingBar, childIndex++);
				}
				loadingBar = bar;
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "content";
				attributes4.nxSprite = this;
				attributes4.setX(-100.0);
				attributes4.setY(100.0);
				Sprite sprite;
				if (content == null) {
					sprite = new _PowerUpDialog_sprite5();
					coinsText = ((_PowerUpDialog_sprite5) sprite).coinsText;
					map.put("coinsText", coinsText);
					bonusPercentText = ((_PowerUpDialog_sprite5) sprite).bonusPercentText;
					map.put("bonusPercentText", bonusPercentText);
					bonusCoinsText = ((_PowerUpDialog_sprite5) sprite).bonusCoinsText;
					map.put("bonusCoinsText", bonusCoinsText);
					totalCoinsText = ((_PowerUpDialog_sprite5) sprite).totalCoinsText;
					map.put("totalCoinsText", totalCoinsText);
					okButton = ((_PowerUpDialog_sprite5) sprite).okButton;
					map.put("okButton", okButton);
					map.put("content", sprite);
					addChildAt(sprite, childIndex++);
				} else {
					sprite = content;
					sprite._reinitializeVariables(true);
					map.put("content", content);
					addChildAt(content, childIndex++);
				}
				content = sprite;
				break;
			}
			// purchaseCoins, wide entry. It keeps background, titleText, itemsHolder and
			// closeButton2. The background is a sliced image whose slice lines, x at -172.5 and
			// 172.5 and y at -107 and 162.5, are what purchaseCoinsButtonClicked reads to resize
			// it.
			case 17:
			{
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxName = "background";
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				attributes1.setScaleMode(1);
				attributes1.setSliceXs(NumArray._newArray(new double[]{-172.5, 172.5}));
				attributes1.setSliceYs(NumArray._newArray(new double[]{-107.0, 162.5}));
				Image image;
				if (background == null) {
					image = new PowerUpUseBackground();
					map.put("background", image);
					addChildAt(image, childIndex++);
				} else {
					image = background;
					image._reinitializeVariables(true);
					map.put("background", image);
					addChildAt(image, childIndex++);
				}
				background = image;
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxName = "titleText";
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(66.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardPurchaseCoins"), format);
				Text text;
				if (titleText == null) {
					text = new Text();
					map.put("titleText", text);
					addChildAt(text, childIndex++);
				} else {
					text = titleText;
					text._reinitializeVariables(true);
					map.put("titleText", titleText);
					addChildAt(titleText, childIndex++);
				}
				titleText = text;
				SpriteAttributes attributes3 = new SpriteAttributes();
				attributes3.nxName = "itemsHolder";
				attributes3.nxSprite = this;
				Sprite sprite;
				// Holder for the PurchaseCoinsItem rows; purchaseCoinsButtonClicked adds the rows
				// and then places it.
				if (itemsHolder == null) {
					sprite = new _PowerUpDialog_sprite6();
					map.put("itemsHolder", sprite);
					addChildAt(sprite, childIndex++);
				} else {
					sprite = itemsHolder;
					sprite._reinitializeVariables(true);
					map.put("itemsHolder", itemsHolder);
					addChildAt(itemsHolder, childIndex++);
				}
				itemsHolder = sprite;
				// Layout x 0 plus item x 445 gives 445 for the second close button, matching its
				// attributes.
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(0.0);
				layout._set_y(66.0);
				layout._set_width(600.0);
				layout._set_itemXs(NumArray._newArray(new double[]{445.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "closeButton2";
				attributes4.nxSprite = this;
				attributes4.setX(445.0);
				attributes4.setY(66.0);
				attributes4.setIsButton(true);
				CloseButton button;
				if (closeButton2 == null) {
					button = new CloseButton();
					map.put("closeButton2", button);
					addChildAt(button, childIndex++);
				} else {
					button = (CloseButton) closeButton2;
					button._reinitializeVariables(true);
					map.put("closeButton2", closeButton2);
					addChildAt(closeButton2, childIndex++);
				}
				closeButton2 = button;
				layout.addItem(button);
				break;
			}
			// purchaseCoins, tall entry. Unlike the wide one it also places continueButton, at
			// (200, 320), and keeps that field.
			case 18:
			{
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxName = "background";
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				attributes1.setScaleMode(1);
				attributes1.setSliceXs(NumArray._newArray(new double[]{-172.5, 172.5}));
				attributes1.setSliceYs(NumArray._newArray(new double[]{-107.0, 162.5}));
				Image image;
				if (background == null) {
					image = new PowerUpUseBackground();
					map.put("background", image);
					addChildAt(image, childIndex++);
				} else {
					image = background;
					image._reinitializeVariables(true);
					map.put("background", image);
					addChildAt(image, childIndex++);
				}
				background = image;
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxName = "titleText";
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(166.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardPurchaseCoins"), format);
				Text text;
				if (titleText == null) {
					text = new Text();
					map.put("titleText", text);
					addChildAt(text, childIndex++);
				} else {
					text = titleText;
					text._reinitializeVariables(true);
					map.put("titleText", titleText);
					addChildAt(titleText, childIndex++);
				}
				titleText = text;
				SpriteAttributes attributes3 = new SpriteAttributes();
				attributes3.nxName = "itemsHolder";
				attributes3.nxSprite = this;
				Sprite sprite;
				if (itemsHolder == null) {
					sprite = new _PowerUpDialog_sprite7();
					map.put("itemsHolder", sprite);
					addChildAt(sprite, childIndex++);
				} else {
					sprite = itemsHolder;
					sprite._reinitializeVariables(true);
					map.put("itemsHolder", itemsHolder);
					addChildAt(itemsHolder, childIndex++);
				}
				itemsHolder = sprite;
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "continueButton";
				attributes4.nxSprite = this;
				attributes4.setX(200.0);
				attributes4.setY(320.0);
				attributes4.setIsButton(true);
				ContinueButton button;
				if (continueButton == null) {
					button = new ContinueButton();
					map.put("continueButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (ContinueButton) continueButton;
					button._reinitializeVariables(true);
					map.put("continueButton", continueButton);
					addChildAt(continueButton, childIndex++);
				}
				continueButton = button;
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(0.0);
				layout._set_y(166.0);
				layout._set_width(400.0);
				layout._set_itemXs(NumArray._newArray(new double[]{345.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes5 = new SpriteAttributes();
				attributes5.nxName = "closeButton2";
				attributes5.nxSprite = this;
				attributes5.setX(445.0);
				attributes5.setY(66.0);
				attributes5.setIsButton(true);
				CloseButton button1;
				if (closeButton2 == null) {
					button1 = new CloseButton();
					map.put("closeButton2", button1);
					addChildAt(button1, childIndex++);
				} else {
					button1 = (CloseButton) closeButton2;
					button1._reinitializeVariables(true);
					map.put("closeButton2", closeButton2);
					addChildAt(closeButton2, childIndex++);
				}
				closeButton2 = button1;
				layout.addItem(button1);
				break;
			}
			// purchaseCoinsContinue, wide entry. Only continueButton is kept; onBuyButtonClicked
			// adds its listener after switching here.
			case 19:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				attributes1.setScaleMode(1);
				attributes1.setSliceXs(NumArray._newArray(new double[]{-172.5, 172.5}));
				attributes1.setSliceYs(NumArray._newArray(new double[]{-107.0, 162.5}));
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(66.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardPurchaseCoins"), format);
				addChildAt(new Text(), childIndex++);
				TextAttributes attributes3 = new TextAttributes();
				attributes3.nxSprite = this;
				attributes3.setX(300.0);
				attributes3.setY(200.0);
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes3.outlineEffects = array1;
				attributes3.setMaxWidth(300.0);
				attributes3.setMaxHeight(80.0);
				attributes3.setAlign(3);
				attributes3.setValign(6);
				attributes3.setOverflow(8);
				attributes3.setShrinkWidth(true);
				attributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 20.0;
				format1.color = -1;
				format1.align = 3;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardPurchaseCoinsClickContinue"), format1);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "continueButton";
				attributes4.nxSprite = this;
				attributes4.setX(300.0);
				attributes4.setY(280.0);
				attributes4.setIsButton(true);
				ContinueButton button;
				if (continueButton == null) {
					button = new ContinueButton();
					map.put("continueButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (ContinueButton) continueButton;
					button._reinitializeVariables(true);
					map.put("continueButton", continueButton);
					addChildAt(continueButton, childIndex++);
				}
				continueButton = button;
				break;
			}
			// purchaseCoinsContinue, tall entry; continue sits at (200, 380).
			case 20:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				errorCancelButton = null;
				plusCoinButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				attributes1.setScaleMode(1);
				attributes1.setSliceXs(NumArray._newArray(new double[]{-172.5, 172.5}));
				attributes1.setSliceYs(NumArray._newArray(new double[]{-107.0, 162.5}));
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(166.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardPurchaseCoins"), format);
				addChildAt(new Text(), childIndex++);
				TextAttributes attributes3 = new TextAttributes();
				attributes3.nxSprite = this;
				attributes3.setX(200.0);
				attributes3.setY(300.0);
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes3.outlineEffects = array1;
				attributes3.setMaxWidth(300.0);
				attributes3.setMaxHeight(80.0);
				attributes3.setAlign(3);
				attributes3.setValign(6);
				attributes3.setOverflow(8);
				attributes3.setShrinkWidth(true);
				attributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 20.0;
				format1.color = -1;
				format1.align = 3;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardPurchaseCoinsClickContinue"), format1);
				addChildAt(new Text(), childIndex++);
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "continueButton";
				attributes4.nxSprite = this;
				attributes4.setX(200.0);
				attributes4.setY(380.0);
				attributes4.setIsButton(true);
				ContinueButton button;
				if (continueButton == null) {
					button = new ContinueButton();
					map.put("continueButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (ContinueButton) continueButton;
					button._reinitializeVariables(true);
					map.put("continueButton", continueButton);
					addChildAt(continueButton, childIndex++);
				}
				continueButton = button;
				break;
			}
			// maintenance, wide entry. It keeps maintenanceText, retryButton and
			// errorCancelButton, which showMaintenance fills and wires.
			case 21:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(66.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(320.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardMaintenanceText"), format);
				addChildAt(new Text(), childIndex++);
				TextAttributes attributes3 = new TextAttributes();
				attributes3.nxName = "maintenanceText";
				attributes3.nxSprite = this;
				attributes3.setX(300.0);
				attributes3.setY(200.0);
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes3.outlineEffects = array1;
				attributes3.setMaxWidth(340.0);
				attributes3.setMaxHeight(100.0);
				attributes3.setAlign(3);
				attributes3.setValign(6);
				attributes3.setOverflow(8);
				attributes3.setShrinkWidth(true);
				attributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 24.0;
				format1.color = -1;
				format1.align = 3;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardMaintenanceUntilText"), format1);
				Text text;
				if (maintenanceText == null) {
					text = new Text();
					map.put("maintenanceText", text);
					addChildAt(text, childIndex++);
				} else {
					text = maintenanceText;
					text._reinitializeVariables(true);
					map.put("maintenanceText", maintenanceText);
					addChildAt(maintenanceText, childIndex++);
				}
				maintenanceText = text;
				// Layout x 220 plus item x 0 and 160 gives 220 for retry and 380 for cancel, the
				// values showMaintenance averages to 300.
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(220.0);
				layout._set_y(330.0);
				layout._set_width(160.0);
				layout._set_itemXs(NumArray._newArray(new double[]{0.0, 160.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "retryButton";
				attributes4.nxSprite = this;
				attributes4.setX(220.0);
				attributes4.setY(330.0);
				attributes4.setIsButton(true);
				RetryButton button;
				if (retryButton == null) {
					button = new RetryButton();
					map.put("retryButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (RetryButton) retryButton;
					button._reinitializeVariables(true);
					map.put("retryButton", retryButton);
					addChildAt(retryButton, childIndex++);
				}
				retryButton = button;
				layout.addItem(button);
				SpriteAttributes attributes5 = new SpriteAttributes();
				attributes5.nxName = "errorCancelButton";
				attributes5.nxSprite = this;
				attributes5.setX(380.0);
				attributes5.setY(330.0);
				attributes5.setIsButton(true);
				CancelButton button1;
				if (errorCancelButton == null) {
					button1 = new CancelButton();
					map.put("errorCancelButton", button1);
					addChildAt(button1, childIndex++);
				} else {
					button1 = (CancelButton) errorCancelButton;
					button1._reinitializeVariables(true);
					map.put("errorCancelButton", errorCancelButton);
					addChildAt(errorCancelButton, childIndex++);
				}
				errorCancelButton = button1;
				layout.addItem(button1);
				break;
			}
			// maintenance, tall entry; the button layout sits at x 120 and y 430.
			case 22:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				okButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(166.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(320.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardMaintenanceText"), format);
				addChildAt(new Text(), childIndex++);
				TextAttributes attributes3 = new TextAttributes();
				attributes3.nxName = "maintenanceText";
				attributes3.nxSprite = this;
				attributes3.setX(200.0);
				attributes3.setY(300.0);
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes3.outlineEffects = array1;
				attributes3.setMaxWidth(340.0);
				attributes3.setMaxHeight(100.0);
				attributes3.setAlign(3);
				attributes3.setValign(6);
				attributes3.setOverflow(8);
				attributes3.setShrinkWidth(true);
				attributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 24.0;
				format1.color = -1;
				format1.align = 3;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardMaintenanceUntilText"), format1);
				Text text;
				if (maintenanceText == null) {
					text = new Text();
					map.put("maintenanceText", text);
					addChildAt(text, childIndex++);
				} else {
					text = maintenanceText;
					text._reinitializeVariables(true);
					map.put("maintenanceText", maintenanceText);
					addChildAt(maintenanceText, childIndex++);
				}
				maintenanceText = text;
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(120.0);
				layout._set_y(430.0);
				layout._set_width(160.0);
				layout._set_itemXs(NumArray._newArray(new double[]{0.0, 160.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "retryButton";
				attributes4.nxSprite = this;
				attributes4.setX(220.0);
				attributes4.setY(330.0);
				attributes4.setIsButton(true);
				RetryButton button;
				if (retryButton == null) {
					button = new RetryButton();
					map.put("retryButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (RetryButton) retryButton;
					button._reinitializeVariables(true);
					map.put("retryButton", retryButton);
					addChildAt(retryButton, childIndex++);
				}
				retryButton = button;
				layout.addItem(button);
				SpriteAttributes attributes5 = new SpriteAttributes();
				attributes5.nxName = "errorCancelButton";
				attributes5.nxSprite = this;
				attributes5.setX(380.0);
				attributes5.setY(330.0);
				attributes5.setIsButton(true);
				CancelButton button1;
				if (errorCancelButton == null) {
					button1 = new CancelButton();
					map.put("errorCancelButton", button1);
					addChildAt(button1, childIndex++);
				} else {
					button1 = (CancelButton) errorCancelButton;
					button1._reinitializeVariables(true);
					map.put("errorCancelButton", errorCancelButton);
					addChildAt(errorCancelButton, childIndex++);
				}
				errorCancelButton = button1;
				layout.addItem(button1);
				break;
			}
			// error, wide entry. It keeps okButton and errorCancelButton; showError wires both and
			// may hide OK.
			case 23:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(300.0);
				attributes1.setY(200.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(300.0);
				attributes2.setY(66.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardErrorTitle"), format);
				addChildAt(new Text(), childIndex++);
				TextAttributes attributes3 = new TextAttributes();
				attributes3.nxSprite = this;
				attributes3.setX(300.0);
				attributes3.setY(200.0);
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes3.outlineEffects = array1;
				attributes3.setMaxWidth(340.0);
				attributes3.setMaxHeight(30.0);
				attributes3.setAlign(3);
				attributes3.setValign(6);
				attributes3.setOverflow(8);
				attributes3.setShrinkWidth(true);
				attributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 24.0;
				format1.color = -1;
				format1.align = 3;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardTryAgain"), format1);
				addChildAt(new Text(), childIndex++);
				// Layout x 220 with item x 0 and 160 places OK at 220 and cancel at 380, the pair
				// showError averages when OK is hidden.
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(220.0);
				layout._set_y(330.0);
				layout._set_width(160.0);
				layout._set_itemXs(NumArray._newArray(new double[]{0.0, 160.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "okButton";
				attributes4.nxSprite = this;
				attributes4.setX(220.0);
				attributes4.setY(330.0);
				attributes4.setIsButton(true);
				OKButton button;
				if (okButton == null) {
					button = new OKButton();
					map.put("okButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (OKButton) okButton;
					button._reinitializeVariables(true);
					map.put("okButton", okButton);
					addChildAt(okButton, childIndex++);
				}
				okButton = button;
				layout.addItem(button);
				SpriteAttributes attributes5 = new SpriteAttributes();
				attributes5.nxName = "errorCancelButton";
				attributes5.nxSprite = this;
				attributes5.setX(380.0);
				attributes5.setY(330.0);
				attributes5.setIsButton(true);
				CancelButton button1;
				if (errorCancelButton == null) {
					button1 = new CancelButton();
					map.put("errorCancelButton", button1);
					addChildAt(button1, childIndex++);
				} else {
					button1 = (CancelButton) errorCancelButton;
					button1._reinitializeVariables(true);
					map.put("errorCancelButton", errorCancelButton);
					addChildAt(errorCancelButton, childIndex++);
				}
				errorCancelButton = button1;
				layout.addItem(button1);
				break;
			}
			// error, tall entry; the button layout sits at x 120 and y 430.
			case 24:
			{
				itemsHolder = null;
				getCoinsTitleText = null;
				retryButton = null;
				bonusCoinsText = null;
				descriptionText = null;
				watchAdButton = null;
				content = null;
				purchaseCoinsButton = null;
				powerUpsHolder = null;
				maintenanceText = null;
				closeButton = null;
				titleText = null;
				plusPowerUpButton = null;
				minusPowerUpButton = null;
				priceText = null;
				closeButton2 = null;
				powerUp = null;
				loadingBar = null;
				plusCoinButton = null;
				continueButton = null;
				youHaveText = null;
				useConfirmButton = null;
				useCancelButton = null;
				coinsText = null;
				background = null;
				totalCoinsText = null;
				completeSurveyButton = null;
				bonusPercentText = null;
				ImageAttributes attributes = new ImageAttributes();
				attributes.nxSprite = this;
				attributes.setScaleX(0.67);
				attributes.setScaleY(1.5);
				attributes.setScreenAdjust(51);
				addChildAt(new Shade(), childIndex++);
				ImageAttributes attributes1 = new ImageAttributes();
				attributes1.nxSprite = this;
				attributes1.setX(200.0);
				attributes1.setY(300.0);
				addChildAt(new PowerUpUseBackground(), childIndex++);
				TextAttributes attributes2 = new TextAttributes();
				attributes2.nxSprite = this;
				attributes2.setX(200.0);
				attributes2.setY(166.0);
				Array array = new Array<>();
				array.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes2.outlineEffects = array;
				attributes2.setMaxWidth(340.0);
				attributes2.setMaxHeight(30.0);
				attributes2.setAlign(3);
				attributes2.setValign(6);
				attributes2.setOverflow(8);
				attributes2.setShrinkWidth(true);
				attributes2.rightToLeftDictionaryLanguage = "a";
				TextFormat format = new TextFormat();
				format.font = new NGCasualBlack(false, false);
				format.size = 24.0;
				format.color = -1;
				format.align = 3;
				format.letterSpacing = 0.0;
				format.lineSpacing = 2.0;
				attributes2.append(Dictionary.getEntry("leaderboardErrorTitle"), format);
				addChildAt(new Text(), childIndex++);
				TextAttributes attributes3 = new TextAttributes();
				attributes3.nxSprite = this;
				attributes3.setX(200.0);
				attributes3.setY(300.0);
				Array array1 = new Array<>();
				array1.push(new OutlineEffect(-16755814, 2.0, 0.0, 0.0, false));
				attributes3.outlineEffects = array1;
				attributes3.setMaxWidth(340.0);
				attributes3.setMaxHeight(30.0);
				attributes3.setAlign(3);
				attributes3.setValign(6);
				attributes3.setOverflow(8);
				attributes3.setShrinkWidth(true);
				attributes3.rightToLeftDictionaryLanguage = "a";
				TextFormat format1 = new TextFormat();
				format1.font = new NGCasualBlack(false, false);
				format1.size = 24.0;
				format1.color = -1;
				format1.align = 3;
				format1.letterSpacing = 0.0;
				format1.lineSpacing = 2.0;
				attributes3.append(Dictionary.getEntry("leaderboardTryAgain"), format1);
				addChildAt(new Text(), childIndex++);
				GridLayout layout = new GridLayout();
				layout._set_positionsAreBeforeScreenAdjust(true);
				layout._set_x(120.0);
				layout._set_y(430.0);
				layout._set_width(160.0);
				layout._set_itemXs(NumArray._newArray(new double[]{0.0, 160.0}));
				layout._set_rightToLeftDictionaryLanguage("a");
				SpriteAttributes attributes4 = new SpriteAttributes();
				attributes4.nxName = "okButton";
				attributes4.nxSprite = this;
				attributes4.setX(220.0);
				attributes4.setY(330.0);
				attributes4.setIsButton(true);
				OKButton button;
				if (okButton == null) {
					button = new OKButton();
					map.put("okButton", button);
					addChildAt(button, childIndex++);
				} else {
					button = (OKButton) okButton;
					button._reinitializeVariables(true);
					map.put("okButton", okButton);
					addChildAt(okButton, childIndex++);
				}
				okButton = button;
				layout.addItem(button);
				SpriteAttributes attributes5 = new SpriteAttributes();
				attributes5.nxName = "errorCancelButton";
				attributes5.nxSprite = this;
				attributes5.setX(380.0);
				attributes5.setY(330.0);
				attributes5.setIsButton(true);
				CancelButton button1;
				if (errorCancelButton == null) {
					button1 = new CancelButton();
					map.put("errorCancelButton", button1);
					addChildAt(button1, childIndex++);
				} else {
					button1 = (CancelButton) errorCancelButton;
					button1._reinitializeVariables(true);
					map.put("errorCancelButton", errorCancelButton);
					addChildAt(errorCancelButton, childIndex++);
				}
				errorCancelButton = button1;
				layout.addItem(button1);
				break;
			}
			// Indices outside 0 to 24 add nothing, so the cleanup below removes every child.
			default:
				break;
		}
		// Remove children left over from the previous state.
		while (_get_noOfChildren() > childIndex) {
			// Deletes from the end: if the previous state left 9 children and this one added 5,
			// the children at 8, 7, 6 and 5 go in that order, leaving 0 to 4.
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		// Replaces the name lookup with this state's named children; names from the previous state
		// are no longer in it.
		_nxDisplayObjects = map;
	}

	/**
	 * Holder for the PowerUp icons placed by showPowerUps; assigned by the powerUps cases and null
	 * in other states.
	 */
	private Sprite powerUpsHolder;
	/**
	 * Close button of the powerUps and getCoins screens; showPowerUps binds it to cancel and
	 * showGetCoins to the return to confirm.
	 */
	private Sprite closeButton;
	/**
	 * Close button of the pack list; purchaseCoinsButtonClicked moves it with the resized
	 * background.
	 */
	private Sprite closeButton2;
	/**
	 * Icon on the confirm screen, set to the requested type by showUseConfirm.
	 */
	private PowerUp powerUp;
	/**
	 * Description line on the confirm screen, rewritten by setPowerUpUseCount for each count.
	 */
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
	/**
	 * Total price line on the confirm screen; its first text is the #[COINS] template that
	 * showUseConfirm captures.
	 */
	private Text priceText;
	/**
	 * Coin count line on the confirm screen, filled from the shared template with the
	 * Leaderboard's coins.
	 */
	private Text youHaveText;
	/**
	 * Shared by the noAds, noSurveys, reward result and error states; each case that shows it sets
	 * this field, and the handlers add the listener that fits that state.
	 */
	private Sprite okButton;
	/**
	 * Title of the get-coins screen, switched between the plain and not-enough entries by
	 * showGetCoins.
	 */
	private Text getCoinsTitleText;
	private Sprite watchAdButton;
	private Sprite completeSurveyButton;
	private Sprite purchaseCoinsButton;
	/**
	 * Shown while a reward is being recorded and hidden by onRewardRegisterCoinsSuccess.
	 */
	private Sprite loadingBar;
	/**
	 * Reward result content holding the coin texts and OK button; hidden by showRewardCoinsResult
	 * until recording succeeds.
	 */
	private Sprite content;
	private Text coinsText;
	private Text bonusPercentText;
	private Text bonusCoinsText;
	private Text totalCoinsText;
	private Text titleText;
	/**
	 * Sliced pack-list background that purchaseCoinsButtonClicked scales around the items.
	 */
	private Image background;
	private Sprite itemsHolder;
	private Sprite continueButton;
	private Text maintenanceText;
	private Sprite retryButton;
	/**
	 * Coin template with #[COINS], captured once and reused for the price, you-have and reward
	 * lines.
	 */
	private String originalCoinsText;
	/**
	 * #[PERCENT] template of the bonus line, captured on the first reward shown.
	 */
	private String originalBonusPercentText;
	/**
	 * Channel 0 base volume saved when an ad starts and restored by watchAdFinished.
	 */
	private double soundVolumeBeforeRewardedVideoAd;
	/**
	 * Channel 1 base volume, saved and restored together with channel 0.
	 */
	private double musicVolumeBeforeRewardedVideoAd;
}
