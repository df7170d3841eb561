/*
 * Bridges the Unity game to the AdController ad library through a lazily created singleton. init()
 * attaches a full-screen banner layout to UnityPlayer.currentActivity and must run first, because
 * banner calls do nothing until it has found the banner container. Interstitials are throttled,
 * and results for the engine go out as AdsState strings through AdsCallbackCenter. Reward-video
 * progress goes to a VideoAdState listener that is kept in a field across calls.
 */
package com.fennebex.colorbynumber.Ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.picfun.voxelcoloringcn.R;
import com.priletec.ads.AdController;
import com.unity3d.player.UnityPlayer;

public class AdsManager {
    private static AdsManager adsManagerInstance;
    private ViewGroup bannerLayout;
    boolean isAutoShowBanner;
    boolean autoPlay;
    /**
     * Receives reward-video events: showRewardVideo forwards open to onShow, close to onClose and
     * completion to onComplete.
     */
    public interface VideoAdState
  {
        void onShow();
        void onClose();
        void onPlayError();
        void onComplete();
    }
    /**
     * Holds the last listener passed to showRewardVideo(VideoAdState) and stays set afterwards, so
     * the no-argument showRewardVideo reuses it; it may be null.
     */
    public VideoAdState videoAdState;
    public static AdsManager instance ()
    {
        if(adsManagerInstance == null)
        {
            adsManagerInstance = new AdsManager();
        }
        return adsManagerInstance;
    }
    /**
     * Time of the last interstitial close in epoch milliseconds; it is 0 until an ad closes, so
     * the first showInterstitial always passes the 30-second check.
     */
    private long currentInterstitialTime;
    public static boolean IsHUAWEIChannel() {
        return false;
    }
    public void checkAndRequestPermission(Activity activity) {
    }



    /**
     * Requires UnityPlayer.currentActivity to be set. The layout is inflated for that activity on
     * every call, and is laid out to match the parent in both directions.
     */
    public void init() {
        isPad = isTabletDevice(UnityPlayer.currentActivity);
        this.bannerLayout = (ViewGroup) LayoutInflater.from(UnityPlayer.currentActivity).inflate(R.layout.banner_ad, null);
        UnityPlayer.currentActivity.addContentView(this.bannerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // bannerContainer is set here; showBannerWhenCloseFeedAd and hideBanner skip their work
        // while it is still null.
        bannerContainer = bannerLayout.findViewById(R.id.adview);
        AdsCallbackCenter.sendMessageToEngine(AdsState.INIT_SUCCEED);
    }

    /**
     * Only reports INTERSTITIAL_REQUEST to the engine; showNow is not read and no ad is requested
     * here.
     */
    public void requestInterstitial(int showNow){
        AdsCallbackCenter.sendMessageToEngine(AdsState.INTERSTITIAL_REQUEST);
    }
    boolean isPad = false;

    public void showInterstitial() {

        // at most one interstitial every 30 seconds
        if(System.currentTimeMillis() - currentInterstitialTime>  30000){
            AdController.instance().showInterstitial(UnityPlayer.currentActivity, "", new AdController.VideoAdListener() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onOpen() {

                }

                @Override
                public void onClose() {
                    // The throttle window starts when the ad closes, not when it opens: a close at
                    // t=100000 ms lets the next interstitial show only after t=130000 ms.
                    currentInterstitialTime = System.currentTimeMillis();
                }
            });
        }else{
            // Inside the window no ad shows and the engine gets INTERSTITIAL_CLOSE at once, so it
            // carries on as if an ad had closed; for example, a call at t=120000 after a close at
            // t=100000 gives 20000, which is not over 30000.
            AdsCallbackCenter.sendMessageToEngine(AdsState.INTERSTITIAL_CLOSE);
        }


    }

    public boolean isInterstitialLoaded() {
        return AdController.instance().hasInterstitial();

    }

    private void log(String value) {
        Log.e("Ads", value);
    }

    public void enableRewardVideoAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void showRewardVideo(VideoAdState videoAdState)
    {
        this.videoAdState = videoAdState;
        showRewardVideo();
    }

    public void showRewardVideo() {
        // If no reward video is loaded, nothing happens and no listener method is called.
        if (isRewardVideoLoaded()){
            // The show call runs on the UI thread; each callback reads videoAdState at the moment
            // it fires, so a listener swapped in meanwhile receives it.
            UnityPlayer.currentActivity.runOnUiThread(() -> AdController.instance().showRewardVideo(UnityPlayer.currentActivity, "", new AdController.VideoAdListener() {
                @Override
                public void onOpen() {
                    if(videoAdState != null)
                    videoAdState.onShow();
                }

                @Override
                public void onClose() {
                    if(videoAdState != null)
                    videoAdState.onClose();
                }

                @Override
                public void onComplete() {
                    if(videoAdState != null)
                    videoAdState.onComplete();
                }
            }));
        }

    }

    public boolean isRewardVideoLoaded() {
        return AdController.instance().hasRewardVideo(UnityPlayer.currentActivity);
    }

    protected void enableBanner(boolean show) {
        isAutoShowBanner = show;
    }
    public void showBannerWhenCloseFeedAd() {
        // post queues the call on the container view's UI thread, so the banner is shown there
        // whatever thread calls this.
        if(bannerContainer!= null)
        bannerContainer.post(()->{
            AdController.instance().showBanner(UnityPlayer.currentActivity,bannerContainer);
        });
    }

    public void hideBanner() {
        if(bannerContainer!= null)
        bannerContainer.post(()->{
            AdController.instance().hideBanner();
        });
    }
    public void showBanner(){

    }
    private ViewGroup bannerContainer;
    private boolean isTabletDevice(Context context) {
        // Masks the size bits of screenLayout and counts LARGE and XLARGE as tablets; a NORMAL
        // screen (2) is below LARGE (3), so it gives false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
