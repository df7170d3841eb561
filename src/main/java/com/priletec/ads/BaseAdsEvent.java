/*
 * Wraps the Xiaomi mediation SDK's banner, full-screen interstitial and rewarded video ads for one
 * Activity. Each SDK callback becomes a state string for the registered AdsStateChangeListener, a
 * message to AdsCallbackCenter and analytics events through AnalyticsT and ThinkingManager.
 * initAds must run first: it stores the Activity, reads tokens from the manifest and stamps the
 * start time, then onInitAdsEvent builds the SDK objects and starts the first interstitial and
 * rewarded loads. Shared flags that load callbacks set and show, close or error callbacks clear
 * decide when the next load may start.
 */
package com.priletec.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.fennebex.colorbynumber.Ads.AdsCallbackCenter;
import com.priletec.analytics.AnalyticsT;
import com.priletec.analytics.AsdLog;
import com.priletec.analytics.thinking.ThinkingManager;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAdsEvent {
    /**
     * Optional receiver of state names; every notifier in this class checks it for null first, so
     * running without a listener only drops these notifications.
     */
    AdsStateChangeListener mAdsStateChangeListener;
    /**
     * Holds per-format scene data; created in initAds only when still null and read by both show
     * methods, so initAds must have run before showInterstitial or showRewardVideo is called.
     */
    AdImpressionData mAdImpressionData;
    /**
     * 广告事件回调
     */
    protected interface AdsStateChangeListener {
        /**
         * eventString is one of the fixed names used in this class, such as INIT_SUCCEED or
         * REWARD_COMPLETE; errorMessage is an empty string except for failure states, where it
         * carries the error text built by the caller.
         */
        void onAdsStateChange(String eventString, String errorMessage);
    }

    /**
     * Replaces any earlier listener; set it before initAds to receive INIT_SUCCEED, which
     * onInitAdsEvent fires synchronously inside initAds.
     */
    void setAdsStateChangeListener(AdsStateChangeListener listener) {
        mAdsStateChangeListener = listener;
    }

    /**
     * Interstitial most recently delivered by the SDK; replaced on each successful load and shown
     * by showInterstitial, which reports a failure while it is still null.
     */
    MMFullScreenInterstitialAd mInterstitialAd;//全屏视频
    MMRewardVideoAd mRewardVideoAd;//激励
    /**
     * Created and started in onInitAdsEvent with the Activity itself, unlike the interstitial and
     * reward loaders, which get the application context.
     */
    public MMAdBanner mAdBanner;//横幅

    /**
     * Replaced with a fresh empty list by every initAds call.
     */
    public List<String> mRequestIdList;
    public String mSplashId;

    /**
     * Loaders stay null until onInitAdsEvent runs; both load paths check for null before calling
     * load.
     */
    private MMAdFullScreenInterstitial mmAdFullScreenInterstitial;//全屏
    private MMAdRewardVideo mmAdRewardVideo;//激励

    /**
     * Set on the first initAdsConfigEvent call so the one-time analytics setup is skipped on later
     * initAds calls.
     */
    private boolean mIsInitAds;
    private boolean mDebug;
    /**
     * Activity used for rendering, manifest reads and the first-day hook; isInvalid treats a null
     * or destroyed one as unusable, and most entry points return early in that case.
     */
    private Activity mActivity;

    /**
     * 初始化广告并配置日志模式
     *
     * @param activity
     */
    void initAds(Activity activity) {
        mActivity = activity;
        mRequestIdList = new ArrayList<>();
        if (mAdImpressionData == null) {
            mAdImpressionData = new AdImpressionData();
        }
        // Each manifest key holds a per-format impression token; when a token is empty, the
        // matching impression handler logs a reminder instead of sending the event.
        interstitialAdjustToken = AppUtils.readValueFromManifestToString(activity, "in_im");

        rewardVideoAdjustToken = AppUtils.readValueFromManifestToString(activity, "re_im");

        splashAdjustToken = AppUtils.readValueFromManifestToString(activity, "sp_im");

        bannerAdjustToken = AppUtils.readValueFromManifestToString(activity, "ba_im");

        nativeAdjustToken = AppUtils.readValueFromManifestToString(activity, "na_im");

        String channel = AppUtils.readValueFromManifestToString(activity, "CHANNEL_NAME");
        // 状态获取
        mDebug = false;
        // Must run before onInitAdsEvent: it stamps startInitAdsTime, which the INIT_SUCCEED
        // duration is measured from.
        initAdsConfigEvent(activity, channel, false);
        // Debug output only turns on after mDebug is decided, so the log line below is the first
        // that can print.
        if (mDebug) {
            AsdLog.enableDebug(true);
        }
        log("当前渠道 == " + channel + " 当前模式=" + (mDebug ? "测试模式" : "发布模式"));
        // Two objects with the same channel value: one becomes a user property, the other is
        // serialized as the payload of the adstart task event.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectUserProp = new JSONObject();
        try {
            jsonObject.put("channel", channel);
            jsonObjectUserProp.put("channel", channel);
        } catch (Exception e) {

        }
        ThinkingManager.instance().setUserPropertyAds(jsonObjectUserProp, false);
        ThinkingManager.instance().logTaskEventWithPageAds("ad", "content", "adstart", true, jsonObject.toString());
        // Runs last so that the SDK objects are built and the first loads start only after
        // analytics setup and the start timestamp.
        onInitAdsEvent(activity);
    }


    /**
     * Milliseconds stored as a double so the division in onInitAdsEvent keeps fractions, e.g. 1250
     * ms gives a duration of 1.25 seconds.
     */
    private double startInitAdsTime;

    /**
     * 广告初始化
     */
    private void initAdsConfigEvent(Activity activity, String channel, boolean isDebug) {
        // Stamped on every call, including repeat calls where the one-time block below is skipped.
        startInitAdsTime = System.currentTimeMillis();
        if (!mIsInitAds) {
            mIsInitAds = true;
            // INIT_ADS and the once-only install_store property are logged only on the first call;
            // an empty channel leaves install_store out of the object.
            AnalyticsT.instance().logThinkingDataEvent("INIT_ADS", null);
            JSONObject jsonObject = new JSONObject();
            try {
                if (!TextUtils.isEmpty(channel)) {
                    jsonObject.put("install_store", channel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            /**
             * 设置首次数据
             */
            AnalyticsT.instance().setThinkingDataUserOnceProperty(jsonObject);

            log("imei = " + AppUtils.getIMEI(activity));
            // The advertising id arrives through the callback; an empty id is replaced by the
            // fixed string "000" for KKID and is not forwarded to AdsCallbackCenter.
            AnalyticsT.instance().getGAID(activity, adId -> {
                String configInfo;
                if (!TextUtils.isEmpty(adId)) {
                    configInfo = adId;
                    log("广告id：" + configInfo);
                    AdsCallbackCenter.sendGoogleId(configInfo);
                } else configInfo = "000";


                JSONObject userJson = new JSONObject();
                try {
                    userJson.put("KKID", configInfo);
                    // isDebug is captured from the caller; initAds always passes false, so
                    // debug_user is false on this path.
                    userJson.put("debug_user", isDebug);
                    if (!TextUtils.isEmpty(channel)) {
                        userJson.put("kk_channel_name", channel);
                    }
                    userJson.put("kk_packagename", AppUtils.getPackageName(activity));
                    userJson.put("IMEI", AppUtils.getIMEI(activity));
                } catch (JSONException e) {

                }

                /**
                 * 设置基础用户属性：
                 * 1.渠道
                 * 2.是否为debug用户
                 * 3.kkid
                 */
                AnalyticsT.instance().setThinkingDataUserProperty(userJson);

            });

        }

        // Sent on every call, even when the one-time block was skipped.
        AdsCallbackCenter.sendMessageToEngine("INIT_ADS");
    }

    /**
     * 判断当前Activity是否已不可用
     *
     * @return
     */
    private boolean isInvalid() {
        // Also true before initAds has stored an Activity, which is why the load and impression
        // paths can bail out before init.
        return mActivity == null || mActivity.isDestroyed();
    }

    /**
     * 维度：广告是否初始化完成
     */
    private void onInitAdsEvent(Activity context) {
        // The placement id comes from SPFUtilsTT storage and falls back to the literal default
        // string when nothing is stored under KEY_ID_BANNER.
        mAdBanner = new MMAdBanner(context, SPFUtilsTT.getKeyStringValue(context, SPFUtilsTT.KEY_ID_BANNER, "YOUR_BANNER_AD_ID"));
        mAdBanner.onCreate();
        // Measures from the timestamp set in initAdsConfigEvent; if that had not run first, the
        // base would be 0 and the duration would be the whole epoch time.
        double offsetTime = System.currentTimeMillis() - startInitAdsTime;
        JSONObject thinkingValue = new JSONObject();
        JSONObject userAdd = new JSONObject();
        try {
            // Converted to seconds; userAdd is filled but only thinkingValue is passed on below.
            thinkingValue.put("duration", offsetTime / 1000);
            userAdd.put("duration", offsetTime / 1000);
        } catch (JSONException e) {
        }
        // The listener is told before the analytics event and the engine message.
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INIT_SUCCEED", "");
        }

        AnalyticsT.instance().logThinkingDataEvent("INIT_SUCCEED", thinkingValue);
        AdsCallbackCenter.sendMessageToEngine("INIT_SUCCEED");
        log("广告配置已加载完成...请求广告中");

        // Loaders use the application context, while the rendering Activity is supplied later
        // through each MMAdConfig.
        mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(context.getApplicationContext(), SPFUtilsTT.getKeyStringValue(context, SPFUtilsTT.KEY_ID_INTER, "YOUR_INTERSTITIAL_AD_ID"));
        mmAdFullScreenInterstitial.onCreate();

        mmAdRewardVideo = new MMAdRewardVideo(context.getApplicationContext(), SPFUtilsTT.getKeyStringValue(context, SPFUtilsTT.KEY_ID_REWARD, "YOUR_REWARD_AD_ID"));
        mmAdRewardVideo.onCreate();


        // Both calls only post work to the main looper, so the loads begin after onInitAdsEvent
        // returns.
        loadInterstitialAd();
        loadRewardedAd();
    }


    /**
     * 维度：banner是否加载成功
     */
    void onBannerLoaded() {
        log("banner加载成功");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("BANNER_LOADED", "");
        }
        AdsCallbackCenter.sendMessageToEngine("BANNER_LOADED");
    }

    /**
     * 维度：Banner广告加载失败事件
     *
     * @param errorCode 错误码
     */
    void onBannerLoadedFailed(String errorCode) {
        // The error text goes to the listener and to the BANNER_FAILED analytics event, but the
        // engine message carries only the state name.
        log("banner加载失败" + errorCode);
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("BANNER_FAILED", errorCode);
        }
        AdsCallbackCenter.sendMessageToEngine("BANNER_FAILED");
        JSONObject thinkingValue = new JSONObject();
        try {
            thinkingValue.put("errorCode", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsT.instance().logThinkingDataEvent("BANNER_FAILED", thinkingValue);

    }


    /**
     * 维度：Banner广告显示出来后执行的事件
     */
    void onBannerImpression() {
        log("banner 加载显示...");
       // An unusable Activity skips every impression side effect, including the listener, the
       // impression token event and the counters.
       if (isInvalid()) {
            return;
        }
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("BANNER_IMPRESSION", "");
        }
        // An empty ba_im token only logs a reminder; the other impression tracking below still
        // runs.
        if (TextUtils.isEmpty(bannerAdjustToken)) {
            log("请在清单文件中配置banner广告的展示Adjsut token,key=ba_im");
        } else {
            AnalyticsT.instance().logAdjustEvent(bannerAdjustToken);
        }
        ThinkingManager.instance().sdkAdShowCountAds("kkad_banner_show");
        AdsCallbackCenter.sendMessageToEngine("BANNER_IMPRESSION");
        JSONObject objectThinking = new JSONObject();
        try {
            // Adds 1 to the banner_im_times user counter on each impression.
            objectThinking.put("banner_im_times", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsT.instance().setThinkingDataUserAdd(objectThinking);
    }

    /**
     * 维度：Banner广告被点击后执行的事件
     */
    void onBannerClick() {
        log("banner点击");
        AdsCallbackCenter.sendMessageToEngine("BANNER_CLICK");
        AnalyticsT.instance().logThinkingDataEvent("BANNER_CLICK", null);


    }


    /**
     * True from a successful load until the ad closes or fails to render; a load error also clears
     * it.
     */
    boolean hasInterstitial = false;
    /**
     * Set when a load starts and cleared only on load error, close or render failure, not on
     * success, so no new load starts while a loaded ad is waiting.
     */
    final AtomicBoolean mIsLoadIntersAd = new AtomicBoolean(false);

    /**
     * 插屏
     */

    boolean hasInterstitial() {
        // Querying has a side effect: when nothing is loaded it starts a load, which returns at
        // once if one is already in flight.
        log("插屏广告是否填充..." + hasInterstitial);
        if (hasInterstitial) {
            return true;
        } else {
            loadInterstitialAd();
            return false;
        }
    }

    final void loadInterstitialAd() {
       // Skips when a load is pending or already holding an ad, or when the Activity is unusable.
       if (mIsLoadIntersAd.get() || isInvalid()) {
            return;
        }
        // Set before posting, so a second call made before the runnable runs is turned away by the
        // check above.
        mIsLoadIntersAd.set(true);
        // The SDK load is always started from the main thread, whatever thread called this method.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Null until onInitAdsEvent has built the loader.
                if (mmAdFullScreenInterstitial != null) {
                    log("wwww插屏视频广告加载中...");

                    // Requests a 1080 x 1920 pixel portrait size for both the image and the
                    // rendered view.
                    MMAdConfig interstitialAdConfig = new MMAdConfig();

                    //  是否支持点击 deeplink
                    interstitialAdConfig.supportDeeplink = true;

                    //  期望图片或渲染view的宽度，单位像素
                    interstitialAdConfig.imageWidth = 1080;

                   //  期望图片或渲染view的高度，单位像素
                    interstitialAdConfig.imageHeight = 1920;

                    //  期望的渲染view的宽度，单位像素
                    interstitialAdConfig.viewWidth = 1080;

                    //  期望的渲染view的高度，单位像素
                    interstitialAdConfig.viewHeight = 1920;

                    //  期望进行渲染的Activity对象
                    interstitialAdConfig.setInsertActivity(mActivity);

                    mmAdFullScreenInterstitial.load(interstitialAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

                        @Override
                        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                            log("wwww插屏加载成功...");
                            // mIsLoadIntersAd stays true here, keeping further loads blocked until
                            // this ad is closed or fails.
                            mInterstitialAd = ad;
                            hasInterstitial = true;
                            onInterstitialLoaded();
                        }

                        /**
                         * 加载失败
                         * @param error 加载失败的原因，包含错误码和错误描述
                         */
                        @Override
                        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                            // A load error clears both flags without retrying; the next
                            // hasInterstitial call starts a new load.
                            hasInterstitial = false;
                            log("wwww插屏广告加载失败..." + error.toString());
                            mIsLoadIntersAd.set(false);
                            onInterstitialLoadedFailed("code = " + error.toString());
                        }
                    });
                }
            }
        });
    }


    /**
     * 展示广告
     *
     * @param activity
     */
    void showInterstitial(Activity activity) {
        // The scene name is reset to empty before each show.
        mAdImpressionData.getInterstitialData().setSceneName("");
        onInterstitialTrigger();
        // Runs on the UI thread, so the null check and showAd see the ad as it stands when the
        // runnable runs, not when showInterstitial was called.
        activity.runOnUiThread(() -> {
            if (mInterstitialAd != null) {
                // A new interaction listener is attached before each show, so callbacks always
                // route to this instance's handlers.
                mInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd ad) {
                        log("全屏视频广告show成功...");
                        onInterstitialShow();
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd ad) {
                        log("全屏视频广告点击...");
                        onInterstitialClick();
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd ad) {
                        log("全屏视频广告关闭...");
                        // Order: notify the close first, then clear both flags, then start the
                        // next load; clearing first is what lets loadInterstitialAd pass its
                        // guard.
                        onInterstitialClose();
                        hasInterstitial = false;
                        mIsLoadIntersAd.set(false);
                        loadInterstitialAd();
                    }

                    /**
                     * 广告成功播放完成（视频）
                     * @param ad 成功播放完成的广告
                     */
                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {

                    }

                    /**
                     * 用户通过点击跳过按钮跳过广告
                     * @param ad 跳过广告实例
                     */
                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {

                    }

                    /**
                     * 广告播放失败（视频）
                     * @param ad 广告实例
                     * @param errorCode 错误码
                     * @param errorMsg 错误描述
                     */
                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg) {
                        log("全屏视频广告show失败 code = " + errorMsg);

                        // A render failure clears the flags and reports INTERSTITIAL_FAILED, the
                        // same state as a load error, but does not reload here; the next
                        // hasInterstitial call does.
                        hasInterstitial = false;
                        mIsLoadIntersAd.set(false);
                        onInterstitialLoadedFailed("全屏视频show失败 code = " + errorCode + " msg = " + errorMsg);
                    }

                });
                mInterstitialAd.showAd(activity);
            } else {
                // With no ad, the listener gets INTERSTITIAL_FAILED with this message instead of
                // an error text from the SDK.
                onInterstitialLoadedFailed("intersAd 对象不能为空...");
            }
        });


    }

    /**
     * 全屏视频播放回调
     */

    protected void onInterstitialTrigger() {

        // Only logs, unlike the rewarded trigger, which also sends a task event.
        log("全屏视频触发");
    }

    /**
     * Load errors, render failures and a missing ad all arrive here; only the listener is told,
     * with no analytics or engine message.
     */
    protected void onInterstitialLoadedFailed(String errorCode) {
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_FAILED", errorCode);
        }
    }

    protected void onInterstitialLoaded() {

        log("全屏视频加载成功");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_LOADED", "");
        }
    }

    protected void onInterstitialShow() {

        // Fired from onAdShown: notifies INTERSTITIAL_OPEN, counts the show, sends the in_im token
        // event when one is configured and adds 1 to inter_im_times.
        log("全屏视频有效曝光");

        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_OPEN", "");
        }
//打点获取各个广告实时展示量
        ThinkingManager.instance().sdkAdShowCountAds("kkad_inters_show");

        //adjust展示次数打点
        if (TextUtils.isEmpty(interstitialAdjustToken)) {
            log("请在清单文件中配置全屏视频广告的展示Adjsut token,key=in_im");
        } else {
            AnalyticsT.instance().logAdjustEvent(interstitialAdjustToken);
        }
        JSONObject objectThinking = new JSONObject();
        try {
            objectThinking.put("inter_im_times", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsT.instance().setThinkingDataUserAdd(objectThinking);
    }

    protected void onInterstitialClick() {

        log("全屏视频点击");
    }

    protected void onInterstitialClose() {

        // Called by the interstitial onAdClosed handler before the flags are cleared and the next
        // load starts.
        log("全屏视频关闭");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("INTERSTITIAL_CLOSE", "");
        }

        // The first-day hook gets the stored Activity and is skipped once that Activity is null or
        // destroyed.
        if (!isInvalid()) {
            onFirstDayAdsShowAdjust(mActivity);
        }
    }

    /**
     * True from a successful rewarded load until the ad closes or reports an error while playing.
     */
    boolean hasRewardAd = false;//是否填充成功了
    /**
     * Set when a rewarded load starts and cleared by either load callback; only TimeLoadRewardedAd
     * reads it.
     */
    boolean isLoadingRvAd = false;//是否正在加载激励视频广告

    /**
     * 维度：Rewarded广告是否加载完成，未完成时延迟重新加载
     */
    boolean hasRewardVideo(Activity activity) {
        // Returns true right away when an ad is held; otherwise it schedules a delayed load and
        // reports false to the caller.
        if (hasRewardAd) {
            return true;
        }
        TimeLoadRewardedAd();
        return false;
    }

    private void TimeLoadRewardedAd() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread; loadRewardedAd then runs 3000 ms later.
        if (!isLoadingRvAd) {
            log("激励广告延迟加载...");
            new Handler().postDelayed(this::loadRewardedAd, 3000);
        }
    }

    /**
     * 激励
     */
    public void loadRewardedAd() {
        // Unlike loadInterstitialAd, there is no check here for a load already in flight;
        // isLoadingRvAd only gates TimeLoadRewardedAd.
        if (isInvalid()) {
            return;
        }
        // Set before posting, so TimeLoadRewardedAd stops scheduling from this point on.
        isLoadingRvAd = true;

        new Handler(Looper.getMainLooper()).post(() -> {
            log("wwww激励广告加载中...");

            // Same 1080 x 1920 portrait size as the interstitial request, plus the reward fields
            // below.
            MMAdConfig adConfig = new MMAdConfig();

            //  激励视频是否支持点击 deeplink
            adConfig.supportDeeplink = true;

            //  期望图片或渲染view的宽度，单位像素
            adConfig.imageWidth = 1080;

            //  期望图片或渲染view的高度，单位像素
            adConfig.imageHeight = 1920;

            //  期望的渲染view的宽度，单位像素
            adConfig.viewWidth = 1080;

            //  期望的渲染view的高度，单位像素
            adConfig.viewHeight = 1920;

            //  奖励数量，权益发放依赖于 onAdReward 回调
            adConfig.rewardCount = 5;

            //  奖励名称，回调字段
            adConfig.rewardName = "金币";

            //  用户 ID，回调字段
            adConfig.userId = "test1234";

            //  设置期望进行渲染或展示的Activity对象
            adConfig.setRewardVideoActivity(mActivity);
            if (mmAdRewardVideo != null) {
                mmAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                    /**
                     * 加载成功回调
                     *
                     * @param ad 激励视频实例
                     */
                    @Override
                    public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                        // Clearing the loading flag lets TimeLoadRewardedAd schedule again after
                        // this ad is used.
                        isLoadingRvAd = false;
                        log("wwww激励广告成功...");
                        mRewardVideoAd = ad;
                        hasRewardAd = true;
                        onRewardVideoLoaded();
                    }

                    /**
                     * 加载失败
                     *
                     * @param err 加载失败的原因，包含错误码和错误描述
                     */
                    @Override
                    public void onRewardVideoAdLoadError(MMAdError err) {
                        log("wwww激励广告失败..." + err.toString());
                        // A failed load leaves no ad held, so the next hasRewardVideo call
                        // schedules another attempt 3 seconds later.
                        hasRewardAd = false;
                        isLoadingRvAd = false;
                        onRewardVideoLoadedFailed("wwww激励广告加载失败 code = " + err.toString());
                    }
                });

            }
        });
    }


    void showRewardVideo(Activity activity) {
        // The scene name is reset to empty before each show.
        mAdImpressionData.getRewardData().setSceneName("");
        //每次拉取广告的时候，就把变量重新赋值
        isCompleteRewardVideo = false;
        // The trigger task event is logged before the ad is checked, so it is recorded even when
        // the show then fails for lack of an ad.
        onRewardVideoTrigger();
        activity.runOnUiThread(() -> {
            // A missing ad only reaches onRewardVideoPlayFailed, which logs; the listener gets no
            // state for this case.
            if (mRewardVideoAd == null) {
                onRewardVideoPlayFailed("RewardedAd 对象不能为空...");
                return;
            }
            mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                /**
                 * 激励视频广告开始播放
                 *
                 * @param ad 广告实例
                 */
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    log("激励广告开始播放...");
                    // Open notifies the listener, and show handles the impression counting and the
                    // re_im token event.
                    onRewardVideoOpen();
                    onRewardVideoShow();
                }

                /**
                 * 广告被点击
                 *
                 * @param ad 广告实例
                 */
                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    onRewardVideoClick();
                }

                /**
                 * 广告播放失败
                 *
                 * @param ad 广告实例
                 */
                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    // A playback error clears hasRewardAd but starts no load; a later
                    // hasRewardVideo call schedules one.
                    onRewardVideoPlayFailed("激励广告加载失败 code = " + error.toString());
                    hasRewardAd = false;

                }

                /**
                 * 广告关闭
                 *
                 * @param ad 广告实例
                 */
                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    log("激励广告关闭...");
                    // Closing picks REWARD_COMPLETE when onAdReward set the flag during this show
                    // and REWARD_CLOSE otherwise, then reloads at once.
                    hasRewardAd = false;
                    if (isCompleteRewardVideo) {
                        onRewardVideoComplete();
                    } else {
                        onRewardVideoClose();
                    }
                    loadRewardedAd();
                }


                /**
                 * 广告成功播放完成（视频）
                 *
                 * @param ad 广告实例
                 */
                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                }


                /**
                 * 用户通过点击跳过按钮跳过广告
                 *
                 * @param ad 广告实例
                 */
                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    // Must arrive before onAdClosed to count, since the close handler reads this
                    // flag to choose complete or close.
                    isCompleteRewardVideo = true;
                }
            });
            mRewardVideoAd.showAd(activity);
        });
    }

    /**
     * Reset to false at the start of each showRewardVideo, so a reward from an earlier show cannot
     * carry over.
     */
    boolean isCompleteRewardVideo;


    /**
     * Filled from the na_im and sp_im manifest keys in initAds.
     */
    String nativeAdjustToken;
    String splashAdjustToken;

    /**
     * 激励视频回调
     */

    protected void onRewardVideoLoadedFailed(String errorMessage) {
        if (mAdsStateChangeListener != null) {
            // Only the rewarded load error handler calls this; playback problems go to
            // onRewardVideoPlayFailed instead.
            mAdsStateChangeListener.onAdsStateChange("REWARD_FAILED", errorMessage);
        }
    }

    protected void onRewardVideoLoaded() {

        log("激励加载成功");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_LOADED", "");
        }

        // thinkingTaskArgs("reward", "", "1") drops the empty error code, so the payload is
        // {"tech":"1","ad_type":"reward"}.
        ThinkingManager.instance().logTaskEventWithPageAds("ad", "content", "result", true, thinkingTaskArgs("reward", "", "1"));
    }

    protected void onRewardVideoTrigger() {

        log("激励广告触发");
        // Uses the same payload as the loaded event; only the action name "trigger" differs.
        ThinkingManager.instance().logTaskEventWithPageAds("ad", "content", "trigger", true, thinkingTaskArgs("reward", "", "1"));
    }

    protected void onRewardVideoOpen() {

        log("激励广告打开");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_OPEN", "");
        }
    }

    protected void onRewardVideoShow() {

        log("激励广告有效曝光");
        // Counts the show, then sends the re_im token event when the token is set, or logs a
        // reminder when it is empty.
        ThinkingManager.instance().sdkAdShowCountAds("kkad_reward_show");//打点获取各个广告实时展示量

        //adjust展示次数打点
        if (TextUtils.isEmpty(rewardVideoAdjustToken)) {
            log("请在清单文件中配置激励广告的展示Adjsut token, key=re_im");
        } else {
            AnalyticsT.instance().logAdjustEvent(rewardVideoAdjustToken);
        }
    }

    protected void onRewardVideoClick() {
        log("激励广告点击");
    }

    protected void onRewardVideoClose() {

        // Reached only when the rewarded ad closes without an onAdReward callback during that
        // show.
        log("激励广告中途关闭");
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_CLOSE", "");
        }

    }

    protected void onRewardVideoComplete() {

        log("激励广告完成");
        // After the listener, the first-day hook runs with the stored Activity unless it is
        // unusable.
        if (mAdsStateChangeListener != null) {
            mAdsStateChangeListener.onAdsStateChange("REWARD_COMPLETE", "");
        }
        if (!isInvalid()) {
            onFirstDayAdsShowAdjust(mActivity);
        }

    }

    protected void onRewardVideoPlayFailed(String errorCode) {
        // Only logs; callers that need to react to a failed show get no listener state from this
        // path.
        log("激励广告播放失败" + errorCode);
    }


    protected void getDeviceID(String deviceID) {

        // Forwards the id to AdsCallbackCenter the same way the advertising id callback does in
        // initAdsConfigEvent.
        log("获取到的设备id" + deviceID);
        AdsCallbackCenter.sendGoogleId(deviceID);

    }


    void log(Object log) {
        // Prints at error level under a fixed tag, and only while mDebug is true.
        if (mDebug) {
            Log.e("CJY==", log.toString());
        }
    }


    /**
     * Read from the ba_im, in_im and re_im manifest keys in initAds.
     */
    private String bannerAdjustToken;
    private String interstitialAdjustToken;
    private String rewardVideoAdjustToken;


    /**
     * TA打点逻辑
     *
     * @param adNetworkName
     * @param instanceId
     * @param instanceName
     * @param adType
     * @param placementId
     * @param revenue
     * @param sceneName
     * @param ecpm
     * @param lifetimeValue
     */
    public void ThinkingTaskEvent(String adNetworkName, String instanceId, String instanceName, String adType, String placementId, String revenue, String sceneName, String ecpm, String lifetimeValue) {
        // revenue, ecpm and lifetimeValue must be numeric strings: Double.parseDouble throws on
        // null or bad input, the catch below logs it, and neither the impression data nor the task
        // event is sent.
        JSONObject adJsonObject = new JSONObject();
        try {
            adJsonObject.put("ad_network_name", adNetworkName);
            adJsonObject.put("instance_id", instanceId);
            adJsonObject.put("instance_name", instanceName);
            adJsonObject.put("ad_type", adType);
            adJsonObject.put("placement_id", placementId);
            double revenueValue = Double.parseDouble(revenue);
            // BigDecimal.valueOf goes through Double.toString, which keeps plain decimals and can
            // change the scale, e.g. "0.0001" parses to 1.0E-4 and is written as "0.00010".
            BigDecimal revenueBig = BigDecimal.valueOf(revenueValue);
            adJsonObject.put("revenue", revenueBig.toString());
            if (!TextUtils.isEmpty(sceneName)) {
                adJsonObject.put("scenename", sceneName);
            }
            double ecpmValue = Double.parseDouble(ecpm);
            BigDecimal ecpmBig = BigDecimal.valueOf(ecpmValue);
            adJsonObject.put("ecpm", ecpmBig.toString());
            adJsonObject.put("tech", "1");
            double lifetimeValueD = Double.parseDouble(lifetimeValue);
            BigDecimal lifetimeValueBig = BigDecimal.valueOf(lifetimeValueD);
            adJsonObject.put("lifetimevalue", lifetimeValueBig.toString());
            //调用unity对外提供的数据
            sendUnityAdImpressionData(adType, adNetworkName, instanceId, ecpmBig.toString(), sceneName);
            ThinkingManager.instance().logTaskEventWithPageAds("ad", "content", "imuserdata", true, adJsonObject.toString());
            if (!TextUtils.isEmpty(revenue)) {
                double newRevenue = Double.parseDouble(revenue);
                BigDecimal bigDecimal = BigDecimal.valueOf(newRevenue);
                double newAdValue = bigDecimal.doubleValue();
            }


            log(" ThinkingTaskEvent  ad  data = " + adJsonObject.toString());
        } catch (Exception e) {
            log(" ThinkingTaskEvent Exception = " + e.getMessage());
        }
    }


    /**
     * kk对外提供 展示数据
     *
     * @param adType
     * @param networkName
     * @param instanceID
     * @param ecpm
     * @param scenes
     */
    public void sendUnityAdImpressionData(String adType, String networkName, String instanceID, String ecpm, String scenes) {
        // Builds the payload for AdsCallbackCenter; scenes is added only when non-empty.
        JSONObject impressionJson = new JSONObject();
        try {
            impressionJson.put("adtype", adType);
            impressionJson.put("networkName", networkName);
            impressionJson.put("instanceID", instanceID);
            impressionJson.put("ecpm", ecpm);
            if (!TextUtils.isEmpty(scenes)) {
                impressionJson.put("scenes", scenes);
            }
            // Revenue is logged before the payload is sent; a non-numeric ecpm throws in
            // logAdjustRevenue, is caught below, and the impression data is then not sent.
            logAdjustRevenue(ecpm);
            AdsCallbackCenter.sendAdImpressionData(impressionJson.toString());
            log(" sendUnityAdImpressionData  ad  data = " + impressionJson.toString());
        } catch (Exception e) {
            log(" sendUnityAdImpressionData Exception = " + e.getMessage());
        }
    }

    /**
     * 维度:thinking打点数据扩展
     *
     * @param errorCode
     * @return
     */
    public String thinkingTaskArgs(String adType, String errorCode, String tech) {
        // A null or empty errorCode or tech is left out, while ad_type is always added, e.g.
        // ("reward", "", "1") gives {"tech":"1","ad_type":"reward"}.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(errorCode)) {
                jsonObject.put("errorcode", errorCode);//code
            }
            //扩展参数添加一个tech  1代表成功 0代表失败
            if (!TextUtils.isEmpty(tech)) {
                jsonObject.put("tech", tech);
            }
            jsonObject.put("ad_type", adType);
        } catch (Exception e) {
            log("ThinkingTaskArgs == 扩展参数异常");
        }

        return jsonObject.toString();
    }

    /**
     * 维度:adjust收益上传，按 ecpm/1000 计算单次展示收益
     */
    private void logAdjustRevenue(String value) {
        // Nothing is sent while the Activity is unusable, because the event token is read from its
        // manifest.
        if (isInvalid()) {
            return;
        }
        // The revenue event token is read from the adjust_im_revenue manifest key on every call.
        String adjustRevenue = AppUtils.readValueFromManifestToString(mActivity, "adjust_im_revenue");
        double ecpmValue = Double.parseDouble(value);
        // ecpm is a price per thousand impressions, so one impression is worth ecpm / 1000, e.g.
        // "2.5" gives 0.0025, sent in usd.
        double newValue = ecpmValue / 1000;
        BigDecimal bigDecimal = BigDecimal.valueOf(newValue);
        double logValue = bigDecimal.doubleValue();
        log(" logAdjustRevenue  value = " + logValue);
        AnalyticsT.instance().logAdjustRevenueEvent(adjustRevenue, logValue, "usd");
    }


    private void logThinkingMediation(String name, int type) {
        // Stores the numeric type as the mediation_id user property; failures are only logged.
        log(name + " ads id ===" + type);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mediation_id", type);
            ThinkingManager.instance().setUserProperty(jsonObject, false);
        } catch (Exception e) {
            log("logThinkingMediation 数数异常 msg = " + e.getMessage());
        }
    }

    /**
     * Called after an interstitial closes and after a rewarded video completes, both times only
     * while the stored Activity is usable.
     */
    private void onFirstDayAdsShowAdjust(Context activity) {
    }
}
