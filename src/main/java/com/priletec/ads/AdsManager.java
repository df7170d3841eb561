/*
 * Keeps one lazily created manager that shows banner ads in a shared container, builds a
 * full-screen splash layout, and turns the base class's ad lifecycle callbacks into engine
 * messages and analytics events. The banner path runs from showBanner(activity, isTop), which
 * attaches bannerContainer on the UI thread, into showBanner(activity, container), which starts an
 * asynchronous load. The load listener then destroys the previous ad, stores the new one in
 * mBannerAd and shows it. Each interstitial and reward override first runs the base class
 * handling, then sends an event name to AdsCallbackCenter and logs the same name through
 * AnalyticsT.
 */
package com.priletec.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fennebex.colorbynumber.Ads.AdsCallbackCenter;
import com.priletec.analytics.AnalyticsT;
import com.priletec.analytics.AsdLog;
import com.priletec.analytics.thinking.ThinkingManager;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager extends BaseAdsEvent {

    private static AdsManager instance;

    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    static AdsManager instance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    private FrameLayout splashContainer;
    /**
     * Logo view from the most recently inflated splash layout, replaced by each
     * loadSplash(activity, ...) call.
     */
    private ImageView splashImage;
    /**
     * Banner currently shown: replaced after each successful load and destroyed by hideBanner.
     */
    private MMBannerAd mBannerAd;
    /**
     * Created once, on the first showBanner(activity, isTop) call, and reused afterwards, so each
     * call moves the same container to the newly chosen edge.
     */
    private ViewGroup bannerContainer;

    @Override
    void initAds(Activity activity) {
        super.initAds(activity);
    }

    /**
     * The container fills the width and wraps its height, and lp pins it to the top or bottom
     * centre. The view changes are posted to the UI thread because callers may run on another
     * thread.
     */
    protected void showBanner(Activity activity, boolean isTop) {
        if (bannerContainer == null){
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer = new FrameLayout(activity);
            bannerContainer.setLayoutParams(containerParams);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        if(isTop) {
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }else{
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        activity.runOnUiThread(() -> {
            // A view can have only one parent, so addContentView would throw IllegalStateException
            // if the container were still attached from an earlier call.
            if (bannerContainer.getParent() != null){
                ((ViewGroup)bannerContainer.getParent()).removeView(bannerContainer);
            }
            activity.addContentView(bannerContainer,lp);
            // The field is non-null here, so the callee skips its own create branch but detaches
            // and re-adds the container before loading.
            showBanner(activity,bannerContainer);
            // The call above re-adds the container at the bottom, so the chosen position is set again.
            bannerContainer.setLayoutParams(lp);
        });
    }

    /**
     * Can also be called directly with a caller's container. When that is null, a new FrameLayout
     * is made locally and not saved in bannerContainer. The ad arrives later, in the listener.
     */
    void showBanner(Activity activity, ViewGroup bannerContainer) {
        if (bannerContainer == null){
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer = new FrameLayout(activity);
            bannerContainer.setLayoutParams(containerParams);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Same single-parent rule as above: the container is detached before it is added again.
        if (bannerContainer.getParent() != null){
            ((ViewGroup)bannerContainer.getParent()).removeView(bannerContainer);
        }
        activity.addContentView(bannerContainer,lp);

        // Asks for deeplink-capable creatives at the given image and view sizes, rendered into
        // this container for this activity.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity(activity);
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                // Load errors reach the base class as text, in the form "error = " followed by the
                // SDK error's toString.
                onBannerLoadedFailed("error = " + mmAdError.toString());
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // A null or empty result is ignored, so any banner already shown stays in place.
                if (list == null || list.size() <= 0){
                    return;
                }
                // The loaded ad is kept so that hideBanner can destroy it later; an earlier one is
                // destroyed first.
                hideBanner();
                // Only the first ad in the list is used.
                mBannerAd = list.get(0);
                mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                    @Override
                    public void onAdShow() {
                        // Reports an impression twice: once to the engine as "BANNER_SHOW", then
                        // to the base class impression hook.
                        AdsCallbackCenter.sendMessageToEngine("BANNER_SHOW");
                        onBannerImpression();
                    }

                    @Override
                    public void onAdRenderFail(int code, String msg) {
                        // Render failures use the same failure hook as load errors; code 3 with
                        // msg "x" gives "error code = 3 msg = x".
                        onBannerLoadedFailed("error code = " + code + " msg = " + msg);
                    }

                    @Override
                    public void onAdDismissed() {
                    }

                    @Override
                    public void onAdClicked() {
                        onBannerClick();
                    }
                });

            }
        });
    }

    /**
     * Exceptions from destroy are swallowed. The field keeps its reference and the container stays
     * attached, so only the ad object is torn down.
     */
    void hideBanner() {
        AsdLog.LogE("banner  隐藏banner...");
        if (mBannerAd != null){
            try{
                mBannerAd.destroy();
            }catch (Exception e){

            }
        }
    }

    void onDestroy(Activity activity) {

    }

    /**
     * Stops early when mSplashId is empty. Otherwise it inflates the splash layout on the UI
     * thread, lays it over the content at full size, and requests the ad into its sp_container.
     */
    void loadSplash(Activity activity, boolean isHideLogo) {
        if (TextUtils.isEmpty(mSplashId)) {
            log( "splash id 不能为空");
            return;
        }

        activity.runOnUiThread(() -> {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View flSplashAd = inflater.inflate(R.layout.open_mediation_splash, null, true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            FrameLayout splashLayout = flSplashAd.findViewById(R.id.sp_container);
            splashImage =  flSplashAd.findViewById(R.id.iv_logo);
            if(splashContainer != null) {
                splashContainer.removeAllViews();
            }
            // The logo is only ever set to VISIBLE here, so with isHideLogo true the visibility
            // from the layout file applies.
            if (!isHideLogo) {
                splashImage.setVisibility(View.VISIBLE);
            }
            activity.addContentView(flSplashAd, layoutParams);

            requestSplash(splashLayout);
        });
    }

    /**
     * Variant for callers that supply their own parent view. A null view is logged and rejected
     * before any request.
     */
    void loadSplash(ViewGroup splashView){
        log("请求开屏广告");
        if (splashView == null) {
            log("splashView 父view不能为空");
            return;
        }
        requestSplash(splashView);
    }

    void showSplash(Activity activity) {
    }
    private void requestSplash(ViewGroup spContainer) {

    }

    /**
     * Sends "INTERSTITIAL_FAILED" to the engine, then logs it with the error code.
     */
    @Override
    public void onInterstitialLoadedFailed(String errorCode) {
        super.onInterstitialLoadedFailed(errorCode);
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_FAILED");
        JSONObject object = new JSONObject();
        try {
            // A JSONException from put is only printed, and the event is still logged with the
            // object as it stands.
            object.put("errorCode", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsT.instance().logThinkingDataEvent("INTERSTITIAL_FAILED", object);
    }

    @Override
    public void onInterstitialLoaded() {
        super.onInterstitialLoaded();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_LOADED");
        AnalyticsT.instance().logThinkingDataEvent("INTERSTITIAL_LOADED", null);
    }


    @Override
    protected void onInterstitialTrigger() {
        super.onInterstitialTrigger();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_SHOW");
        AnalyticsT.instance().logThinkingDataEvent("INTERSTITIAL_SHOW",null);
    }

    @Override
    protected void onInterstitialShow() {
        super.onInterstitialShow();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_OPEN");
        AnalyticsT.instance().logThinkingDataEvent("INTERSTITIAL_OPEN", null);
    }

    @Override
    protected void onInterstitialClick() {
        super.onInterstitialClick();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLICK");
        AnalyticsT.instance().logThinkingDataEvent("INTERSTITIAL_CLICK", null);

    }

    @Override
    public void onInterstitialClose() {
        super.onInterstitialClose();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLOSE");
        AnalyticsT.instance().logThinkingDataEvent("INTERSTITIAL_CLOSE", null);
    }

    @Override
    protected void onRewardVideoLoadedFailed(String errorCode) {
        super.onRewardVideoLoadedFailed(errorCode);
        AdsCallbackCenter.sendMessageToEngine("REWARD_FAILED");
        JSONObject object = new JSONObject();
        try {
            object.put("errorCode", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsT.instance().logThinkingDataEvent("REWARD_FAILED", object);
    }

    @Override
    protected void onRewardVideoLoaded() {
        super.onRewardVideoLoaded();
        AdsCallbackCenter.sendMessageToEngine("REWARD_LOADED");
        AnalyticsT.instance().logThinkingDataEvent("REWARD_LOADED",null);
    }

    @Override
    protected void onRewardVideoTrigger() {
        super.onRewardVideoTrigger();
        AdsCallbackCenter.sendMessageToEngine("REWARD_SHOW");
        AnalyticsT.instance().logThinkingDataEvent("REWARD_SHOW",null);
    }

    @Override
    protected void onRewardVideoOpen() {
        super.onRewardVideoOpen();
        AdsCallbackCenter.sendMessageToEngine("REWARD_OPEN");
        AnalyticsT.instance().logThinkingDataEvent("REWARD_OPEN", null);
    }

    @Override
    protected void onRewardVideoClick() {
        super.onRewardVideoClick();
        AdsCallbackCenter.sendMessageToEngine("REWARD_CLICK");
        AnalyticsT.instance().logThinkingDataEvent("REWARD_CLICK", null);
    }

    @Override
    protected void onRewardVideoClose() {
        super.onRewardVideoClose();
        AdsCallbackCenter.sendMessageToEngine("REWARD_CLOSE");
        AnalyticsT.instance().logThinkingDataEvent("REWARD_CLOSE", null);
    }

    @Override
    protected void onRewardVideoComplete() {
        super.onRewardVideoComplete();
        AdsCallbackCenter.sendMessageToEngine("REWARD_COMPLETE");
        AnalyticsT.instance().logThinkingDataEvent("REWARD_COMPLETE", null);
        // Besides the event, each completed video passes {"reward_im_times": 1} to the user-add
        // call.
        JSONObject object = new JSONObject();
        try {
            object.put("reward_im_times", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsT.instance().setThinkingDataUserAdd(object);
    }

    @Override
    protected void onRewardVideoPlayFailed(String errorCode) {
        super.onRewardVideoPlayFailed(errorCode);
        AdsCallbackCenter.sendMessageToEngine("REWARD_PLAY_ERROR");
        JSONObject object = new JSONObject();
        try {
            object.put("errorCode", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsT.instance().logThinkingDataEvent("REWARD_PLAY_ERROR", object);
    }

    /**
     * Logs the id, then hands it to AdsCallbackCenter.
     */
    public void setReYunResult(String id) {
        log( "unity热云数据回传" + id);
        AdsCallbackCenter.sendReYunResultData(id);
    }

    /**
     * Returns nothing. The id from ThinkingManager is pushed to the engine through
     * AdsCallbackCenter.
     */
    void getReYunId() {
        AdsCallbackCenter.sendReYunId(ThinkingManager.instance().getReYunId());
    }

    public boolean isValidUser() {
        return ThinkingManager.instance().isValidUser();
    }

}
