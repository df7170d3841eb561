/*
 * Callbacks for interstitial close, banner show and reward-video events; completion passes an int
 * result.
 */
package com.fennebex.colorbynumber.Ads;

public interface AdsInterface {

    void onInterstitialClose();
    void onBannerShow();
    void onRewardVideoOpen();
    void onRewardVideoClose();
    void onRewardVideoCompleteCallback(int result);
}
