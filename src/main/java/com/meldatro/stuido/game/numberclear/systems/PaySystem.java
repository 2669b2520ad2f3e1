/*
 * Contract for the platform's gold purchases with success and failure callbacks, banner,
 * interstitial and full-screen ads, ad removal, restore, and ad and mall flags.
 */
package com.meldatro.stuido.game.numberclear.systems;

public interface PaySystem {

    void initSDK();

    void buyGold(int num);

    void buyGoldSuccess();

    void buyGoldFail();

    void hideBanner();

    void showBanner();

    void hideInterstitialAd();

    void showInterstitialAd();

    void showFullScreenAd();

    void moreGame();

    void removeAd();

    void reStored();

    boolean getAdsShow();

    boolean isCanShowMall();

    boolean getShowADFlag();
}
