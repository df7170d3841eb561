/*
 * Holds string constants shared by the ad code: ad unit identifiers and the event codes sent to
 * the engine through AdsCallbackCenter. The value of each event constant equals its name.
 */
package com.fennebex.colorbynumber.Ads;

public class AdsState {
    /**
     * Account and ad unit identifiers, one per ad format, plus a separate one for static
     * interstitials.
     */
    public static final String admobID = "YOUR_ADMOB_APP_ID";
    public static final String interstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String bannerID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String rewardVideoID = "YOUR_REWARD_VIDEO_AD_UNIT_ID";
    public static final String nativeID = "";

    public static final String staticInterstitialID = "YOUR_STATIC_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Sent by AdsManager.init once the banner layout is attached to the activity.
     */
    public static final String INIT_SUCCEED = "INIT_SUCCEED";

    /**
     * Interstitial lifecycle codes; AdsManager sends REQUEST from requestInterstitial and CLOSE
     * when showInterstitial is throttled.
     */
    public static final String INTERSTITIAL_REQUEST = "INTERSTITIAL_REQUEST";
    public static final String INTERSTITIAL_LOADED = "INTERSTITIAL_LOADED";
    public static final String INTERSTITIAL_FAILED = "INTERSTITIAL_FAILED";
    public static final String INTERSTITIAL_IMPRESSION = "INTERSTITIAL_IMPRESSION";
    public static final String INTERSTITIAL_CLICK = "INTERSTITIAL_CLICK";
    public static final String INTERSTITIAL_CLOSE = "INTERSTITIAL_CLOSE";
    public static final String INTERSTITIAL_SHOW = "INTERSTITIAL_SHOW";
    public static final String INTERSTITIAL_OPEN = "INTERSTITIAL_OPEN";

    /**
     * Banner codes cover request, show, impression and click; none exists for close or failure.
     */
    public static final String BANNER_REQUEST = "BANNER_REQUEST";
    public static final String BANNER_SHOW = "BANNER_SHOW";
    public static final String BANNER_IMPRESSION = "BANNER_IMPRESSION";
    public static final String BANNER_CLICK = "BANNER_CLICK";


    /**
     * Reward-video lifecycle codes, covering request, loading, playback, completion and close.
     */
    public static final String REWARD_OPEN = "REWARD_OPEN";
    public static final String REWARD_CLOSE = "REWARD_CLOSE";
    public static final String REWARD_REQUESTING = "REWARD_REQUESTING";
    public static final String REWARD_REQUEST = "REWARD_REQUEST";
    public static final String REWARD_LOADED = "REWARD_LOADED";
    public static final String REWARD_FAILED = "REWARD_FAILED";
    public static final String REWARD_PLAY_ERROR = "REWARD_PLAY_ERROR";
    public static final String REWARD_IMPRESSION = "REWARD_IMPRESSION";
    public static final String REWARD_COMPLETE = "REWARD_COMPLETE";
    public static final String REWARD_CLICK = "REWARD_CLICK";

}
