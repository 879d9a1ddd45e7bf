package com.miritia.leaderboard;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.core.Hashtable;
import bririvia.display.Sprite;
import bririvia.display.Text;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.IntArray;
import bririvia.sounds.Sound;
import bririvia.util.Debug;
import bririvia.util.Dictionary;

public class PowerUpDialog extends Sprite {
    
    public PowerUpInfo powerUpInfo;
    public int powerUpUseCount;
    public boolean powerUpNoNeedToSpend;
    private Leaderboard leaderboard;
    
    private Sprite watchAdButton;
    
    private Sprite completeSurveyButton;
    
    private Sprite purchaseCoinsButton;
    
    private Sprite closeButton;
    
    private Sprite content;
    
    private Text descriptionText;
    
    private Sprite minusPowerUpButton;
    
    private Sprite plusPowerUpButton;
    
    private Text priceText;
    
    private Checkbox doNotShowCheckbox;
    
    private Sprite okButton;
    
    private Text getCoinsTitleText;
    
    private Text coinsText;
    
    private Text bonusPercentText;
    
    private Text bonusCoinsText;
    
    private Text totalCoinsText;
    
    private String originalCoinsText;
    
    private String originalBonusPercentText;
    
    private double soundVolumeBeforeRewardedVideoAd;
    
    private double musicVolumeBeforeRewardedVideoAd;
    
    public Function _function_loadCoinsPowerUpsSuccess = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.loadCoinsPowerUpsSuccess((Integer) args[0], (Array) args[1], (Array) args[2],
                    (Hashtable) args[3]);
            return null;
        }
    };
    
    public Function _function_getCoinsSignInFinished = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.getCoinsSignInFinished();
            return null;
        }
    };
    
    public Function _function_getCoinsSignInCancelled = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.getCoinsSignInCancelled();
            return null;
        }
    };
    
    public Function _function_useConfirmSignInFinished = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.useConfirmSignInFinished();
            return null;
        }
    };
    
    public Function _function_useConfirmSignInCancelled = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.useConfirmSignInCancelled();
            return null;
        }
    };
    
    public Function _function_purchaseAndUseSuccess = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.purchaseAndUseSuccess((Integer) args[0], (Array) args[1], (Array) args[2],
                    (Hashtable) args[3]);
            return null;
        }
    };
    
    public Function _function_closeButtonClicked = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.closeButtonClicked((MouseEvent) args[0]);
            return null;
        }
    };
    
    public Function _function_watchAdButtonClicked = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.watchAdButtonClicked((MouseEvent) args[0]);
            return null;
        }
    };
    
    public Function _function_watchAdFailedOKButtonClicked = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.watchAdFailedOKButtonClicked((MouseEvent) args[0]);
            return null;
        }
    };
    
    public Function _function_onRewardRegisterCoinsSuccess = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.onRewardRegisterCoinsSuccess((Integer) args[0], (Array) args[1], (Array) args[2],
                    (Hashtable) args[3]);
            return null;
        }
    };
    
    public Function _function_completeSurveyButtonClicked = new Function(this) {
        @Override
        public Object call(Object... args) throws Exception {
            PowerUpDialog.this.completeSurveyButtonClicked((MouseEvent) args[0]);
            return null;
        }
    };
    
    private void loadCoinsPowerUps() throws Exception {
        ResultsManager resultsManager = leaderboard.getResultsManager();
        resultsManager._set_loadCoinsPowerUpsSuccessCallback(_function_loadCoinsPowerUpsSuccess);
        resultsManager._set_loadCoinsPowerUpsFailedCallback(_function_loadCoinsPowerUpsFailed);
        
        resultsManager.loadCoinsPowerUps(leaderboard.siteID, leaderboard.playerUsername, leaderboard.playerName, leaderboard.playerFacebookUserID, leaderboard.playerTwitterUserID, leaderboard.playerGoogleUserID);
    }
    
    private void loadCoinsPowerUpsFailed() throws Exception {
        loadCoinsPowerUpsFailed(null);
    }
    
    private void loadCoinsPowerUpsFailed(String error) throws Exception {
        Debug.trace("loadCoinsPowerUpsFailed");
        Debug.trace(error);
        showError(true);
    }
    
    private void loadCoinsPowerUpsSuccess(int ownedCoins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices, Hashtable<String> coinsPrices) throws Exception {
        leaderboard.coinsPowerUpsUpdated(ownedCoins, ownedPowerUps, powerUpsPrices, coinsPrices);
        
        reshowUseConfirm();
    }
    
    private void reshowUseConfirm() throws Exception {
        showUseConfirm(powerUpInfo, powerUpUseCount, powerUpNoNeedToSpend);
    }
    
    private void plusCoinButtonClicked(MouseEvent e) throws Exception {
        if (!leaderboard.getHasPlayerDetails()) {
            leaderboard.showSignIn(_function_getCoinsSignInFinished, _function_getCoinsSignInCancelled);
        } else if (!leaderboard.playerLoggedIn) {
            leaderboard.showPredefinedSignIn(_function_getCoinsSignInFinished);
        } else {
            showGetCoins(false);
        }
    }
    
    private void getCoinsSignInFinished() throws Exception {
        EventListenerInfo.fireEvent(leaderboard, new LeaderboardEvent(3));
        
        showGetCoins(false);
    }
    
    private void getCoinsSignInCancelled() throws Exception {
        reshowUseConfirm();
    }
    
    private void plusPowerUpButtonClicked(MouseEvent e) throws Exception {
        setPowerUpUseCount(powerUpUseCount + 1);
    }
    
    private void minusPowerUpButtonClicked(MouseEvent e) throws Exception {
        setPowerUpUseCount(powerUpUseCount - 1);
    }
    
    private void setPowerUpUseCount(int newCount) throws Exception {
        powerUpUseCount = newCount;
        
        descriptionText._set_text(powerUpInfo.getDescription(newCount));
        
        priceText._set_text(bririvia.language.String.replace(originalCoinsText, "#[COINS]", Integer.toString(powerUpInfo.price * newCount)));
        
        if (powerUpInfo.maxQuantity == -1 || newCount < powerUpInfo.maxQuantity) {
            plusPowerUpButton._set_stateIndex(0);
            
            plusPowerUpButton._set_isButton(true);
            plusPowerUpButton._set_mouseEnabled(true);
        } else {
            plusPowerUpButton._set_stateName("disabled");
            
            plusPowerUpButton._set_isButton(false);
            plusPowerUpButton._set_mouseEnabled(false);
        }
        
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
    
    private void cancelButtonClicked(MouseEvent e) throws Exception {
        leaderboard.powerUpUseCancelled();
    }
    
    private void confirmButtonClicked() throws Exception {
        confirmButtonClicked(null);
    }
    
    private void confirmButtonClicked(MouseEvent e) throws Exception {
        if (powerUpNoNeedToSpend) {
            leaderboard.powerUpUseConfirmed(powerUpUseCount);
        } else {
            if (leaderboard.leaderboardActive) {
                if (!leaderboard.getHasPlayerDetails()) {
                    leaderboard.showSignIn(_function_useConfirmSignInFinished, _function_useConfirmSignInCancelled);
                } else if (!leaderboard.playerLoggedIn) {
                    leaderboard.showPredefinedSignIn(_function_useConfirmSignInFinished);
                } else {
                    performPurchaseAndUse();
                }
            } else {
                if (leaderboard.ownedCoins.getValue() >= IntArray.get(leaderboard.powerUpsPrices, powerUpInfo.type) * powerUpUseCount) {
                    leaderboard.ownedCoins.subtractAssign(IntArray.get(leaderboard.powerUpsPrices, powerUpInfo.type) * powerUpUseCount);
                    leaderboard.coinsPowerUpsUpdated(leaderboard.ownedCoins.getValue(), leaderboard.ownedPowerUps, leaderboard.powerUpsPrices, leaderboard.coinsPrices);
                    leaderboard.powerUpUseConfirmed(powerUpUseCount);
                } else {
                    showGetCoins(true);
                }
            }
        }
    }
    
    private void useConfirmSignInFinished() throws Exception {
        EventListenerInfo.fireEvent(leaderboard, new LeaderboardEvent(3));
        
        performPurchaseAndUse();
    }
    
    private void useConfirmSignInCancelled() throws Exception {
        reshowUseConfirm();
    }
    
    private void performPurchaseAndUse() throws Exception {
        Array ownedCoins = IntArray._newArray(new int[] {
            -IntArray.get(leaderboard.powerUpsPrices, powerUpInfo.type) * powerUpUseCount, 0 });
        Array ownedPowerUps = new Array<>(); {
            ownedPowerUps._set(0, new Array<>());
            ownedPowerUps._set(1, new Array<>());
        }
        for (int i = 0; i < powerUpInfo.type - 1; ++i) {
            IntArray.set((Array) ownedPowerUps._get(0), i, 0.0);
            IntArray.set((Array) ownedPowerUps._get(1), i, 0.0);
        }
        {
            IntArray.set((Array) ownedPowerUps._get(0), powerUpInfo.type, powerUpUseCount);
            IntArray.set((Array) ownedPowerUps._get(1), powerUpInfo.type, -powerUpUseCount);
        }
        // Change types: the purchase and the use of the power up
        Array changeTypes = IntArray._newArray(new int[] { 2, 3 });
        
        _set_stateName("wait");
        
        ResultsManager resultsManager = leaderboard.getResultsManager();
        resultsManager._set_updateCoinsPowerUpsSuccessCallback(_function_purchaseAndUseSuccess);
        resultsManager._set_updateCoinsPowerUpsFailedCallback(_function_purchaseAndUseFailed);
        
        resultsManager.updateCoinsPowerUps(leaderboard.siteID, leaderboard.gameID, leaderboard.gameVersion, leaderboard.playerUsername, leaderboard.playerName, leaderboard.playerFacebookUserID, leaderboard.playerTwitterUserID, leaderboard.playerGoogleUserID, leaderboard.gameSessionID, ownedCoins, ownedPowerUps, changeTypes);
    }
    
    public void purchaseAndUseSuccess(int ownedCoins, Array<Integer> ownedPowerUps, Array<Integer> powerUpsPrices, Hashtable<String> coinsPrices) throws Exception {
        leaderboard.coinsPowerUpsUpdated(ownedCoins, ownedPowerUps, powerUpsPrices, coinsPrices);
        
        leaderboard.powerUpUseConfirmed(powerUpUseCount);
    }
    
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
    
    private void showGetCoins(boolean notEnoughCoins) throws Exception {
        _set_stateName("getCoins");
        
        if (!notEnoughCoins) {
            getCoinsTitleText._set_text(Dictionary.getEntry("leaderboardGetCoinsTitle"));
        } else {
            // Purchase/watch ad to get coins so that this power up can be used
            getCoinsTitleText._set_text(Dictionary.getEntry("leaderboardNotEnoughCoinsTitle"));
        }
        
        double buttonSpacing = completeSurveyButton._get_y() - watchAdButton._get_y();
        
        if (!leaderboard.showWatchAd) {
            watchAdButton._set_visible(false);
            completeSurveyButton._subtractAssign_y(buttonSpacing / 2.0);
            purchaseCoinsButton._subtractAssign_y(buttonSpacing / 2.0);
        }
        
        if (!leaderboard.showCompleteSurvey) {
            watchAdButton._addAssign_y(buttonSpacing / 2.0);
            completeSurveyButton._set_visible(false);
            purchaseCoinsButton._subtractAssign_y(buttonSpacing / 2.0);
        }
        
        if (!leaderboard.showPurchaseCoins) {
            watchAdButton._addAssign_y(buttonSpacing / 2.0);
            completeSurveyButton._addAssign_y(buttonSpacing / 2.0);
            purchaseCoinsButton._set_visible(false);
        }
        
        EventListenerInfo.addEventListener(watchAdButton, new bririvia.core.Class(MouseEvent.class), 3,
                _function_watchAdButtonClicked);
        EventListenerInfo.addEventListener(completeSurveyButton, new bririvia.core.Class(MouseEvent.class), 3,
                _function_completeSurveyButtonClicked);
        EventListenerInfo.addEventListener(purchaseCoinsButton, new bririvia.core.Class(MouseEvent.class), 3,
                _function_purchaseCoinsButtonClicked);
        EventListenerInfo.addEventListener(closeButton, new bririvia.core.Class(MouseEvent.class), 3,
                _function_closeButtonClicked);
    }
    
    private void closeButtonClicked(MouseEvent e) throws Exception {
        EventListenerInfo.removeEventListener(closeButton, new bririvia.core.Class(MouseEvent.class), 3, _function_closeButtonClicked);
        
        reshowUseConfirm();
    }
    
    private void watchAdButtonClicked(MouseEvent e) throws Exception {
        soundVolumeBeforeRewardedVideoAd = Sound.getBaseVolume(0);
        musicVolumeBeforeRewardedVideoAd = Sound.getBaseVolume(1);
        
        Sound.setBaseVolume(0.0, 0);
        Sound.setBaseVolume(0.0, 1);
        
        EventListenerInfo.fireEvent(leaderboard, new LeaderboardEvent(11));
    }
    
    public void watchAdFinished(boolean completed) throws Exception {
        watchAdFinished(completed, 0.0);
    }
    
    public void watchAdFinished(boolean completed, double duration) throws Exception {
        Sound.setBaseVolume(soundVolumeBeforeRewardedVideoAd, 0);
        Sound.setBaseVolume(musicVolumeBeforeRewardedVideoAd, 1);
        
        if (!completed) {
            _set_stateName("noAds");
            
            EventListenerInfo.addEventListener(okButton, new bririvia.core.Class(MouseEvent.class), 3,
                    _function_watchAdFailedOKButtonClicked);
        } else {
            int coins;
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
    
    private void watchAdFailedOKButtonClicked(MouseEvent e) throws Exception {
        reshowUseConfirm();
    }
    
    private void showRewardCoinsResult(int coins, int rewardType) throws Exception {
        int bonusCoins;
        
        Array percents;
        Array weights;
        
        if (rewardType == 4) {
            percents = leaderboard.adCoinsBonusPercents;
            weights = leaderboard.adCoinsBonusWeights;
        } else {
            percents = leaderboard.surveyCoinsBonusPercents;
            weights = leaderboard.surveyCoinsBonusWeights;
        }
        
        int bonusPercent = getBonusPercent(percents, weights);
        
        bonusCoins = (int)Math.floor(coins * bonusPercent / 100.0);
        
        Array ownedCoins = IntArray._newArray(new int[] { coins + bonusCoins });
        Array ownedPowerUps = Array._newArray((Array[]) new Array[] {
            new Array<>(0) // zero length power ups array (to just add coins)
        });
        Array changeTypes = IntArray._newArray(new int[] { rewardType });
        
        _set_stateName(rewardType == 4 ? "adResults" : "surveyResults");
        
        if (originalCoinsText == null) {
            originalCoinsText = coinsText._get_text();
        }
        
        if (originalBonusPercentText == null) {
            originalBonusPercentText = bonusPercentText._get_text();
        }
        
        coinsText._set_text(bririvia.language.String.replace(originalCoinsText, "#[COINS]", Integer.toString(coins)));
        bonusPercentText._set_text(bririvia.language.String.replace(originalBonusPercentText, "#[PERCENT]", Integer.toString(bonusPercent)));
        bonusCoinsText._set_text(bririvia.language.String.replace(originalCoinsText, "#[COINS]", Integer.toString(bonusCoins)));
        totalCoinsText._set_text(bririvia.language.String.replace(originalCoinsText, "#[COINS]", Integer.toString(coins + bonusCoins)));
        
        content._set_visible(false);
        
        ResultsManager resultsManager = leaderboard.getResultsManager();
        
        if (leaderboard.leaderboardActive) {
            resultsManager._set_updateCoinsPowerUpsSuccessCallback(_function_onRewardRegisterCoinsSuccess);
            resultsManager._set_updateCoinsPowerUpsFailedCallback(_function_onRewardRegisterCoinsFailed);
            
            resultsManager.updateCoinsPowerUps(leaderboard.siteID, leaderboard.gameID, leaderboard.gameVersion, leaderboard.playerUsername, leaderboard.playerName, leaderboard.playerFacebookUserID, leaderboard.playerTwitterUserID, leaderboard.playerGoogleUserID, leaderboard.gameSessionID, ownedCoins, ownedPowerUps, changeTypes);
        } else {
            leaderboard.ownedCoins.addAssign(coins + bonusCoins);
            
            onRewardRegisterCoinsSuccess(leaderboard.ownedCoins.getValue(), leaderboard.ownedPowerUps, leaderboard.powerUpsPrices, leaderboard.coinsPrices);
        }
    }
    
    // Picks a bonus percent at random, each one as likely as its weight
    private int getBonusPercent(Array<Integer> percents, Array<Integer> weights) throws Exception {
        int totalWeight = 0;
        for (int i = 0; i < weights._get_length(); ++i) {
            totalWeight += IntArray.get(weights, i);
        }
        
        int n = bririvia.language.Math.randomInt(0, totalWeight); {
            for (int i = 0; i < weights._get_length(); ++i) {
                if (n < IntArray.get(weights, i)) {
                    return IntArray.get(percents, i);
                } else {
                    n -= IntArray.get(weights, i);
                }
            }
        } {
            return IntArray.get(percents, percents._get_length() - 1);
        }
    }
    
}
