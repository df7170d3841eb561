/*
 * Routes ad events to app callbacks. init registers this singleton with AdsManager and starts the
 * mediation SDK, whose success callback runs AdsManager.initAds. The load, show and has methods
 * pass straight through to AdsManager. AdsManager reports outcomes back as a type string plus data
 * into onAdsStateChange, which picks the listener stored earlier through the setters. Calls that
 * expect callbacks should come after init, because init is where this instance is registered for
 * AdsManager events.
 */
package com.priletec.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Map;

/**
 * Implements BaseAdsEvent.AdsStateChangeListener so AdsManager can hand it events once init has
 * passed it to setAdsStateChangeListener.
 */
public class AdController implements BaseAdsEvent.AdsStateChangeListener {
    /**
     * Created by instance() on its first call and returned by every later call.
     */
    private static AdController adControllerInstance;

    /**
     * Each listener field holds one callback, replaced by its setter and read in onAdsStateChange;
     * while a field is null its events are dropped.
     */
    private SplashListener splashListener;
    private BannerStateListener bannerStateListener;
    private IntersPageStateListener intersPageStateListener;
    private InterstitialStateListener interstitialStateListener;
    private RewardVideoStateStateListener rewardVideoStateStateListener;
    /**
     * Besides setNativeListener, requestNative also replaces this listener.
     */
    public NativeListener nativeListener;
    /**
     * Replaced on each showInterstitial or showRewardVideo call; it receives open, complete and
     * close for rewarded, interstitial and interspage ads alike.
     */
    public VideoAdListener videoAdListener;
    /**
     * Set by init and used only for INIT_SUCCEED and INIT_FAIL.
     */
    private MediationListener mediationListener;
    private AdImpressionListener mAdImpressionListener;


    /**
     * The first call constructs the controller with every listener null; later calls return that
     * same object.
     */
    public static AdController instance() {
        if (adControllerInstance == null) adControllerInstance = new AdController();
        return adControllerInstance;
    }

    public void setSplashListener(SplashListener listener) {
        splashListener = listener;
    }

    /**
     * Forwards the result string unchanged to AdsManager.
     */
    public void setReYunResult(String result){
        AdsManager.instance().setReYunResult(result);
    }

    public void setBannerStateListener(BannerStateListener listener) {
        bannerStateListener = listener;
    }

    public void setAdImpressionListener(AdImpressionListener listener){
        mAdImpressionListener = listener;
    }

    public void setIntersPageStateListener(IntersPageStateListener listener) {
        intersPageStateListener = listener;
    }

    public void setInterstitialStateListener(InterstitialStateListener listener) {
        interstitialStateListener = listener;
    }

    public void setRewardVideoStateStateListener(RewardVideoStateStateListener listener) {
        rewardVideoStateStateListener = listener;
    }

    public void setNativeListener(NativeListener listener) {
        nativeListener = listener;
    }

    /**
     * The mediation listener is stored and this instance registered with AdsManager before the SDK
     * starts. That way an INIT_FAIL from the SDK callback, or any later AdsManager event, already
     * finds its target. The SDK gets only the application context, while the activity is captured
     * for initAds on success.
     */
    public void init(Activity activity, MediationListener listener) {
        mediationListener = listener;
        AdsManager.instance().setAdsStateChangeListener(this);
        Context context = activity.getApplicationContext();
        // Debug and staging are both switched off in the SDK config.
        MIMOAdSdkConfig sdkConfig = new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build();

        MiMoNewSdk.init(context, "YOUR_XIAOMI_APP_ID", "3D\u6570\u5b57\u586b\u8272", sdkConfig, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                // AdsManager ads are set up only after the mediation SDK reports success. A
                // failure sets up no ads and reaches mediationListener as INIT_FAIL.
                AdsManager.instance().initAds(activity);
            }

            @Override
            public void onFailed(int error) {
                // Goes through the same dispatch as AdsManager events, so error 3 reaches
                // mediationListener.onFailed as the text "error code = 3".
                onAdsStateChange("INIT_FAIL", "error code = " + error);
            }
        });
    }

    public void loadSplash(Activity activity, boolean isLandscape) {
        AdsManager.instance().loadSplash(activity, isLandscape);
    }

    public void loadSplash(ViewGroup layout) {
        AdsManager.instance().loadSplash(layout);
    }


    public void showSplash(Activity activity) {
        AdsManager.instance().showSplash(activity);
    }

    public void showBanner(Activity activity, ViewGroup adLayout) {
        AdsManager.instance().showBanner(activity,adLayout);
    }

    public void showBanner(Activity activity, boolean isLandscape) {
        AdsManager.instance().showBanner(activity, isLandscape);
    }

    public void hideBanner() {
        AdsManager.instance().hideBanner();
    }

    public boolean hasInterstitial() {
        return AdsManager.instance().hasInterstitial();
    }

    /**
     * Sets videoAdListener before showing, so the INTERSTITIAL_OPEN and INTERSTITIAL_CLOSE that
     * follow reach this listener; it replaces whatever an earlier show call set.
     */
    public void showInterstitial(Activity activity, String from, VideoAdListener listener) {
        this.videoAdListener = listener;
        AdsManager.instance().showInterstitial(activity);
    }

    /**
     * Sets videoAdListener before showing, so REWARD_OPEN, REWARD_COMPLETE and REWARD_CLOSE reach
     * this listener; it replaces whatever an earlier show call set.
     */
    public void showRewardVideo(Activity activity, String from, VideoAdListener listener) {
        this.videoAdListener = listener;
        AdsManager.instance().showRewardVideo(activity);
    }

    public boolean hasRewardVideo(Activity activity) {
        return AdsManager.instance().hasRewardVideo(activity);
    }

    /**
     * Stores the listener for the NATIVE_ events dispatched in onAdsStateChange.
     */
    public void requestNative(Activity activity, String from, Map<String, Integer> layoutRelativeMap, NativeListener listener) {
        nativeListener = listener;
    }

    public void onDestroy(Activity activity){
        AdsManager.instance().onDestroy(activity);
    }

    /**
     * Matches the exact type string; an unknown type hits no case and is ignored. Each case does
     * nothing when its listener is null. The data string is passed on only to the failure
     * callbacks and to the LTV impression callback.
     */
    @Override
    public void onAdsStateChange(String type, String data) {
        switch (type) {
            case "INIT_SUCCEED":
                if (mediationListener != null) {
                    mediationListener.onInitSucceed();
                }
                break;
            case "INIT_FAIL":
                if (mediationListener != null) {
                    mediationListener.onFailed(data);
                }
                break;
            case "BANNER_LOADED":
                if (bannerStateListener != null) bannerStateListener.onLoaded();
                break;
            case "BANNER_CLICK":
                if (bannerStateListener != null) bannerStateListener.onClick();
                break;
            case "BANNER_FAILED":
                if (bannerStateListener != null) bannerStateListener.onFailed(data);
                break;
            case "BANNER_IMPRESSION":
                if(bannerStateListener != null) bannerStateListener.onImpression();
                break;
            case "INTERSPAGE_LOADED":
                if (intersPageStateListener != null) intersPageStateListener.onLoaded();
                break;
            case "INTERSPAGE_CLICK":
                if (intersPageStateListener != null) intersPageStateListener.onClick();
                break;
            case "INTERSPAGE_FAILED":
                if (intersPageStateListener != null) intersPageStateListener.onFailed(data);
                break;
            case "INTERSTITIAL_LOADED":
                if (interstitialStateListener != null) interstitialStateListener.onLoaded();
                break;
            case "INTERSTITIAL_CLICK":
                if (interstitialStateListener != null) interstitialStateListener.onClick();
                break;
            case "INTERSTITIAL_FAILED":
                if (interstitialStateListener != null) interstitialStateListener.onFailed(data);
                break;
            case "REWARD_LOADED":
                if (rewardVideoStateStateListener != null)
                    rewardVideoStateStateListener.onLoaded();
                break;
            case "REWARD_CLICK":
                if (rewardVideoStateStateListener != null)
                    rewardVideoStateStateListener.onClick();
                break;
            case "REWARD_FAILED":
                if (rewardVideoStateStateListener != null)
                    rewardVideoStateStateListener.onFailed(data);
                break;
            // Open, complete and close go to videoAdListener rather than
            // rewardVideoStateStateListener. They therefore reach whichever listener the last
            // showRewardVideo or showInterstitial call supplied.
            case "REWARD_OPEN":
                if (videoAdListener != null) videoAdListener.onOpen();
                break;
            case "REWARD_COMPLETE":
                if (videoAdListener != null) videoAdListener.onComplete();
                break;
            case "REWARD_CLOSE":
                if (videoAdListener != null) videoAdListener.onClose();
                break;
            case "SPLASH_LOADED":
                if (splashListener != null) {
                    splashListener.onAdLoad();
                }
                break;
            case "SPLASH_IMPRESSION":
                if(splashListener != null) splashListener.onSplashImpression();
                break;
            case "SPLASH_FAILED":
                if (splashListener != null) {
                    splashListener.onFailed(data);
                }
                break;
            // Interstitial open and close also go to videoAdListener, not
            // interstitialStateListener, which only hears loaded, click and failed.
            case "INTERSTITIAL_OPEN":
                if (videoAdListener != null) videoAdListener.onOpen();
                break;
            case "INTERSTITIAL_CLOSE":
                if (videoAdListener != null) videoAdListener.onClose();
                break;
            // Both listeners must be set: intersPageStateListener only gates the call, and
            // videoAdListener is the one that receives onOpen.
            case "INTERSPAGE_OPEN":
                if (intersPageStateListener != null && videoAdListener != null) {
                    videoAdListener.onOpen();
                }
                break;
            // Same gating as INTERSPAGE_OPEN; with intersPageStateListener null, videoAdListener
            // gets no onClose.
            case "INTERSPAGE_CLOSE":
                if (intersPageStateListener != null && videoAdListener != null) {
                    videoAdListener.onClose();
                }
                break;

            case "NATIVE_OPEN":
                if (nativeListener != null) {
                    nativeListener.onNativeOpen();
                }
                break;
            case "NATIVE_CLOSE":
                if (nativeListener != null) {
                    nativeListener.onNativeClose();
                }
                break;
            case "NATIVE_LOADED":
                if (nativeListener != null) {
                    nativeListener.onNativeLoaded();
                }
                break;
            case "NATIVE_CLICK":
                if (nativeListener != null) {
                    nativeListener.onNativeClick();
                }
                break;
            case "NATIVE_FAILED":
                if (nativeListener != null) {
                    nativeListener.onNativeFailed(data);
                }
                break;
            // Hands the data string to the impression listener as received.
            case "LTV_IMPRESSION_DATA":
                if(mAdImpressionListener!=null){
                    mAdImpressionListener.onAdLtvData(data);
                }
                break;

        }
    }

    public String getRealCountry() {
        return "";
    }

    public void showAppDialog(boolean mustShow) {

    }

    public void agreeGDPR(boolean agreed) {

    }

    public boolean getGDPRStatus() {
        return true;
    }

    public void setAdSoundEnable(boolean enable) {

    }

    public void loadNativeAd(Activity activity ,double widthPx,double heightPx) {

    }

    public boolean hasNative() { return false; }

    public void showNativeAd(Activity activity ,double topPx,double leftPx) {

    }

    public void hideNative() {

    }


    public void loadNativeAd(Activity activity, ViewGroup adLayout, double widthPx, double heightPx){

    }


    /**
     * Receives the BANNER_ events; onFailed gets the data string sent with BANNER_FAILED.
     */
    public interface BannerStateListener {
        void onLoaded();

        void onClick();

        void onFailed(String msg);
        void onImpression();
    }

    /**
     * onInitSucceed answers INIT_SUCCEED. onFailed gets either the data sent by AdsManager or the
     * "error code = n" text built in init.
     */
    public interface MediationListener {
        void onFailed(String msg);
        void onInitSucceed();
    }

    /**
     * onAdLoad answers SPLASH_LOADED, onSplashImpression SPLASH_IMPRESSION, and onFailed
     * SPLASH_FAILED with its data.
     */
    public interface SplashListener {
        void onAdLoad();

        void onFailed(String msg);

        void onSplashImpression();
    }

    public interface RewardVideoStateStateListener {
        void onLoaded();

        void onClick();

        void onFailed(String msg);
    }

    public interface InterstitialStateListener {
        void onLoaded();

        void onClick();

        void onFailed(String msg);
    }

    public interface IntersPageStateListener {
        void onLoaded();

        void onClick();

        void onFailed(String msg);
    }

    /**
     * Each method answers the NATIVE_ event of the same name; onNativeFailed gets the event's data
     * string.
     */
    public interface NativeListener {
        void onNativeLoaded();

        void onNativeClick();

        void onNativeFailed(String msg);

        void onNativeOpen();

        void onNativeClose();
    }


    /**
     * Shared by interstitial, interspage and rewarded ads; onComplete is fired only for
     * REWARD_COMPLETE.
     */
    public interface VideoAdListener {
        void onOpen();

        void onComplete();

        void onClose();
    }

    public interface BackPressListener {
        void onExit(String exit);
    }

    /**
     * Receives the data of LTV_IMPRESSION_DATA events.
     */
    public interface AdImpressionListener{
        void onAdLtvData(String data);
    }

}
