/*
 * Wraps two analytics SDKs: ReYun Tracking for install attribution and conversion events, and
 * ThinkingData for event and user-property reporting, behind one shared singleton. initReyun
 * registers an attribution listener and starts Tracking on the main thread. Each attribution reply
 * goes through onReYunCall, which writes channel data as ThinkingData user properties, caches the
 * spread URL and fetches that URL's key-event configuration. setTrackingEvent later uses that
 * configuration. When attribution is missing, TimeRequestReYun and requestReYunAttribution poll a
 * second server with a capped retry count. Every ThinkingData wrapper needs initThinkingData to
 * have run first; otherwise it only logs an error.
 */
package com.priletec.analytics;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.reyun.tracking.sdk.Tracking;
import com.priletec.analytics.thinking.ThinkingManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热云与数数打点分析统计类
 *
 */
public class AnalyticsT implements Application.ActivityLifecycleCallbacks{

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so
     * the key-event fields, retry counter, callback and ThinkingData handle below are shared by
     * every caller.
     */
    public static AnalyticsT instance() {
       if ( instance == null )
           instance = new AnalyticsT();
        return instance;
    }

    public static AnalyticsT instance;

    /**
     * Name of the configured key event and the value reported to Tracking in its place. They are
     * loaded from preferences by loadReYunKeyEvent and replaced by the server reply in
     * onRequestReYunEvent, which runs on an OkHttp callback thread. setTrackingEvent reads them on
     * the main thread.
     */
    private String mEventName ,mEventValue;
    private final String TAG = "ads";
    /**
     * Counts responses received by requestReYunAttribution. Once it reaches 2, further retries
     * return at once.
     */
    private int mRequestNumber;

    public void getAdjustNetwork() {
        AnalyticsPrefers.getTrackNetwork(DeviceUtil.getApplication());
    }

    public String getAdjustNetWorkName() {
        return "";
    }

    public void logAdjustEvent(String eventToken) {
    }

    public void logAdjustRevenueEvent(String eventToken, double revenue, String currency) {
    }

    public void logAdjustAdsRevenue(JSONObject jsonObject) {
    }

    public void initAdjust(Application application, String appToken
            , String appSecret, long secretId, long info1, long info2, long info3, boolean openGoogleLog, String logLevel) {
    }

    public void initAdjust(Application application, String appToken, String baseUrl) {
    }

    public void uploadAdjustUserDataToServer(String apiUrl, String jsonString) {
    }

    public  interface  AdjustInitCallback {
        void onSuccess(String adid);
    }
    public  interface GetIDFAComplete {
        void onSucceed(String value);
    }

    public void getGAID(Activity activity,GetIDFAComplete completed)
    {
    }

    public static final String USER_SOURCE = "kk_user_source";

    public static final String USER_CAMPAIGN = "user_campaign";

    public static final String USER_ONCE_SOURCE = "user_once_source";


    public void reYunExitSdk(){
        Tracking.exitSdk();
    }
    public  interface  AdsReYunCallback {
        void onReYunResult(String result);
    }

    /**
     * Receives the raw attribution JSON body, but only after onReYunCall has found a non-empty
     * result in it.
     */
    private AdsReYunCallback mCallback;

    public void setReYunCallback(AdsReYunCallback callback){
        this.mCallback = callback;
    }

    /**
     * 热云自定义打点统计数据
     * @param trackingName
     * @param number
     */
    public void setReYunEvent(String trackingName,String number ){
        // The numeric argument is sent as a string under the extra key "param3" of the Tracking
        // event.
        Map<String, Object> extraMap  = new HashMap<String, Object>();
        extraMap.put("param3", number);
        Tracking.setEvent(trackingName,extraMap);
    }


    /**
     * Must run before any attribution can arrive. It restores the cached key-event configuration,
     * then does all Tracking work in one runnable on the main looper. That runnable registers the
     * listener, initialises Tracking, records the channel, schedules the device-id upload and
     * replays the cached spread URL.
     */
    public void initReyun(final Context context, final String rKey, final String channelName) {
        AsdLog.LogE(" 初始化热云...");
        ThinkingManager.instance().isInitReYun();
        System.currentTimeMillis();
        // ThinkingManager has already been told about the init at this point, even when the method
        // returns here because context is null.
        if (context == null) {
            return;
        }
        // Loaded synchronously before posting, so a setTrackingEvent call queued behind this can
        // match the cached key event without waiting for a network reply.
        loadReYunKeyEvent();
        new Handler(Looper.getMainLooper()).post(()->{
            // The listener is registered before initialisation, so the first attribution reply
            // from Tracking already reaches onReYunCall.
            Tracking.setAttributionQueryListener((code, json) -> AnalyticsT.this.onReYunCall(code, json));
            if (context instanceof Activity){
                // The channel id passed to Tracking is always "_default_". A context that is
                // neither an Activity nor an Application skips initialisation, but the remaining
                // steps still run.
                Tracking.initWithKeyAndChannelId(((Activity) context).getApplication(),rKey,"_default_");
            }else if (context instanceof Application){
                Tracking.initWithKeyAndChannelId(((Application) context), rKey, "_default_");
            }
            // A real package channel is reported separately as the ThinkingData user property
            // attribution_channel. Empty names and "_default_" are skipped.
            if (!TextUtils.isEmpty(channelName) && !channelName.equals("_default_")) {
                // 分包渠道的则手动设置用户属性
                JSONObject json = new JSONObject();
                try {
                    json.put("attribution_channel", channelName);
                    ThinkingManager.instance().setUserProperty(json, false);
                } catch (Exception e) {
                }
            }
            // 延迟5秒获取热云ID
            new Handler().postDelayed(() -> {
                // Runs 5000 ms after initialisation. The Handler created inside the posted
                // runnable is bound to the main looper, which gives Tracking time to assign a
                // device id. The id is stored in ThinkingManager and sent as the user property
                // ry_id.
                AsdLog.LogE(" 热云延迟5秒获取 ID = "+ Tracking.getDeviceId());
                ThinkingManager.instance().setReYunId(Tracking.getDeviceId());
                JSONObject json = new JSONObject();
                try {
                    json.put("ry_id",Tracking.getDeviceId());
                    ThinkingManager.instance().setUserProperty(json,false);
                } catch (Exception e) {
                    Log.e("ads", "convertJsonStringToJsonObject  JSONException = " + e.getLocalizedMessage());
                }
            },5000);
            //先加载本地推广链接
            String spreadUrl = AnalyticsPrefers.getReYunSpreadUrl(DeviceUtil.getApplication());
            // A spread URL saved by an earlier attribution lets the key-event configuration
            // refresh right away instead of waiting for this session's attribution reply.
            if (!TextUtils.isEmpty(spreadUrl)){
                onRequestReYunEvent(spreadUrl);
                AsdLog.LogE("ads","热云本地缓存 spreadUrl == "+spreadUrl);
            }
            // Marks the start of ReYun initialisation in ThinkingData. The matching "reyunresult"
            // event is logged from onReYunCall.
            ThinkingManager.instance().logTaskEventWithPageAds("reyun", "content", "reyunstart", true, "");
        });
    }

    /**
     * 根据推广链接请求关键事件配置
     */
    private void onRequestReYunEvent(String spreadUrl){
        // Sends a GET with the package name and spread URL, in that insertion order, to learn
        // which app event counts as the key event and what value to report for it.
        LinkedHashMap<String, String> query = new LinkedHashMap<String, String>();
        query.put("packageName",DeviceUtil.getPackageName());
        query.put("spreadUrl",spreadUrl);
        Call api = HttpReYunManager.getSingleInstance()
                .getApi("get", "", query);
        // Both callbacks run on an OkHttp thread. Failures only report RE_YUN_KEYEVENT_ERROR and
        // leave the cached configuration untouched.
        api.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsdLog.LogE(TAG,"onRequestReYunEvent异常"+ e.getMessage());
                reYunError("服务器请求失败异常 msg = " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String json = response.body().string();
                            JSONObject jsResponse = new JSONObject(json);
                            // optString yields "" for missing keys, so a reply without event_name
                            // stores an empty name. Both values are persisted for the next launch.
                            mEventName  = jsResponse.optString("event_name");
                            mEventValue = jsResponse.optString("event_number");
                            AnalyticsPrefers.setReYunEventName(DeviceUtil.getApplication(), mEventName);
                            AnalyticsPrefers.setReYunEventValue(DeviceUtil.getApplication(), mEventValue);
                            AsdLog.LogE(TAG,"onRequestReYunEvent response = " + json + "mEventName = "+mEventName+ " mEventValue = "+mEventValue);
                        } else {
                            // A successful reply without a body clears both fields and their
                            // stored copies, so no event is treated as the key event any more.
                            reYunError("服务器请求成功,返回参数为null");
                            mEventName  = "";
                            mEventValue = "";
                            AnalyticsPrefers.setReYunEventName(DeviceUtil.getApplication(), mEventName);
                            AnalyticsPrefers.setReYunEventValue(DeviceUtil.getApplication(), mEventValue);
                        }

                    } else{
                        AsdLog.LogE(TAG,"onRequestReYunEvent异常");
                        reYunError("服务器请求失败 msg = " + response.toString());
                        // Only the error branch closes the response explicitly. The success branch
                        // consumes the body through string().
                        response.close();
                    }
                } catch (Exception e) {
                    AsdLog.LogE(TAG,"onRequestReYunEvent异常");
                    reYunError("服务器请求失败异常 msg = " + e.getMessage());
                }
            }
        });
    }


    /**
     * 延迟3秒请求热云服务器
     */
    private void TimeRequestReYun(){
        // Sleeps 3000 ms on a fresh background thread and then calls requestReYunAttribution. Each
        // call starts its own thread, so overlapping retries are possible.
        AsdLog.LogE("延迟3秒请求热云服务器...");
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(3000);
                    requestReYunAttribution();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 热云归因回调
     * @param code
     * @param json
     */
    private void onReYunCall(int code, String json) {
        // Handles attribution replies from both the Tracking listener and the polling request. A
        // missing body, the literal "null", unparsable JSON or a missing info object all lead to
        // another delayed poll. The raw reply goes to the callback only when info carries a
        // result.
        AsdLog.LogE(TAG, "热云回传结果 ==== " + json + "code = " + code);
        try {
            if (!TextUtils.isEmpty(json) && !json.equals("null")) {
                // This object is reported with the "reyunresult" event at the end. It is built
                // before the result check, but it is logged only when a result was present.
                JSONObject object = new JSONObject();
                object.put("httpStatus", code);
                object.put("tech", "1");
                //上报数数 数据
                JSONObject jsonObject = convertJsonStringToJsonObject(json).getJSONObject("info");
                String result = jsonObject.optString("result");
                //如果result 返回null 则继续延迟请求新接口
                if (TextUtils.isEmpty(result) || result.equals("null")){
                    TimeRequestReYun();
                    return;
                }
                //回传给unity
                if (mCallback != null){
                    mCallback.onReYunResult(json);
                }
                // Both capitalisations count as organic. Organic users get no campaign fields, and
                // no spread URL is stored for them.
                if (result.equals("organic") || result.equals("Organic")) {
                    ThinkingManager.instance().updateTrackerNetwork("organic",null,null,null);
                    setUserSource("organic",null);
                    JSONObject thinkingDataUserProperty = new JSONObject();
                    try {
                        thinkingDataUserProperty.put("reyun_network", "organic");
                        setThinkingDataUserProperty(thinkingDataUserProperty);
                    } catch (Exception e) {
                    }
                } else {
                    String reyunNetwork = jsonObject.optString("spreadname");//渠道
                    String reyunCampaign = jsonObject.optString("groupname");//组段
                    String reyunGroupId= jsonObject.optString("groupid");//组段id
                    String reyunPlanId = jsonObject.optString("planid");//计划id
                    String reyunPlanName = jsonObject.optString("planname");//计划
                    String reyunCreativeId = jsonObject.optString("creativeid");//创意id
                    String reyunCreative = jsonObject.optString("creativename");//创意
                    String reyunSpreadUrl = jsonObject.optString("spreadurl");//推广链接

                    // Each label is "name(id)", for example groupname "A" with groupid "12" gives
                    // "A(12)". An empty name gives "" even when an id exists, and the later checks
                    // then leave that property out.
                    String reyunCampaignName = TextUtils.isEmpty(reyunCampaign) ? "" : reyunCampaign + "("+reyunGroupId+")";
                    String reyunAdgroupName = TextUtils.isEmpty(reyunPlanName) ? "" :reyunPlanName + "("+reyunPlanId+")";
                    String reyunCreativeName = TextUtils.isEmpty(reyunCreative) ? "" :reyunCreative + "("+reyunCreativeId+")";

                    ThinkingManager.instance().updateTrackerNetwork(reyunNetwork,reyunCampaignName,reyunAdgroupName,reyunCreativeName);
                    setUserSource(reyunNetwork, reyunCampaignName);
                    // The spread URL is stored even when it is empty, which overwrites any earlier
                    // URL so the next initReyun skips the cached request.
                    AnalyticsPrefers.setReYunSpreadUrl(DeviceUtil.getApplication(), reyunSpreadUrl);
                    if (!TextUtils.isEmpty(reyunSpreadUrl)){
                        onRequestReYunEvent(reyunSpreadUrl);
                    }
                    JSONObject thinkingDataUserProperty = new JSONObject();
                    try {
                        thinkingDataUserProperty.put("reyun_network", reyunNetwork);
                        if (!TextUtils.isEmpty(reyunCampaignName)){
                            thinkingDataUserProperty.put("reyun_campaign", reyunCampaignName);
                        }
                        if (!TextUtils.isEmpty(reyunAdgroupName)){
                            thinkingDataUserProperty.put("reyun_adgroup", reyunAdgroupName);
                        }
                        if (!TextUtils.isEmpty(reyunCreativeName)){
                            thinkingDataUserProperty.put("reyun_creative", reyunCreativeName);
                        }
                        setThinkingDataUserProperty(thinkingDataUserProperty);
                    } catch (Exception e) {
                    }
                }
                // Logged only after a usable result, with the HTTP code and the tech marker "1"
                // collected above.
                ThinkingManager.instance().logTaskEventWithPageAds("reyun", "content", "reyunresult", true, object.toString());
            }else {
                //如果热云服务器归因信息请求失败则 重新请求接口
                TimeRequestReYun();
            }
        }catch (Exception e){
            // A body without a readable info object counts as no result: ask again later.
            TimeRequestReYun();
        }
    }

    /***
     * 重新向热云服务器请求归因信息，最多重试2次
     */
    private void requestReYunAttribution() {
        // The counter only rises when a response arrives. After two responses every further retry
        // stops here.
        if (mRequestNumber >= 2){
            AsdLog.LogE("热云服务器重试次数超限不在请求...");
            return;
        }
        // The key comes from the manifest meta-data "re_yun_key". When it is missing, no request
        // is made and no retry is scheduled.
        String appkey = readValueFromManifestToString(DeviceUtil.getApplication(), "re_yun_key");
        if (TextUtils.isEmpty(appkey)) {
            AsdLog.LogE("re_yun_key 热云服务器请求 appkey不能为空");
            return;
        }
        String reYunDeviceId = Tracking.getDeviceId();
        // The device-id type label depends only on the OS level: "oaid" on Android 10 and later,
        // "imei" below it. The id itself is always Tracking's device id.
        String deviceIdType = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? "oaid" : "imei";
        Call api = HttpReYun2Manager.getSingleInstance().getApi("appkey", appkey,deviceIdType, reYunDeviceId);
        api.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only logs. It does not count toward the limit and does not
                // schedule another retry, so polling ends here.
                AsdLog.LogE("ads", "热云服务器请求失败 msg == " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Counted before the status is checked, so failed HTTP statuses use up
                    // attempts too.
                    mRequestNumber++;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String json = response.body().string();
                            AsdLog.LogE("ads", "热云服务器请求成功 Response == " + json);
                            // Feeds the body through the same parser as the SDK listener. If it
                            // still has no result, onReYunCall schedules the next delayed poll.
                            onReYunCall(response.code(), json);
                        }else {
                            TimeRequestReYun();
                        }
                    } else{
                        if (response.body() != null) {
                            String json = response.body().string();
                            AsdLog.LogE("ads", "热云服务器请求失败 code ="+ response.code() + " Response == " + json);
                        }
                        TimeRequestReYun();
                    }
                } catch (Exception e) {
                    AsdLog.LogE("ads", "热云服务器请求异常 msg == " + e.getMessage());
                }

            }
        });
    }

    /**
     * 热云归因回调失败 打点埋点
     * @param error
     */
    private void reYunError(String error){
        // Sends the message as property "error" of the ThinkingData event RE_YUN_KEYEVENT_ERROR.
        // This does nothing visible if ThinkingData is not initialised.
        JSONObject object = new JSONObject();
        try {
            object.put("error", error);
            logThinkingDataEvent("RE_YUN_KEYEVENT_ERROR", object);
        } catch (Exception e) {
        }
    }

    /**
     * Restores the configuration saved by onRequestReYunEvent on an earlier run.
     */
    private void loadReYunKeyEvent() {
        mEventName = AnalyticsPrefers.getReYunEventName(DeviceUtil.getApplication());
        mEventValue = AnalyticsPrefers.getReYunEventValue(DeviceUtil.getApplication());
    }

    /**
     * Runs on the main looper. A name equal to the configured key event is reported to Tracking
     * under mEventValue and also logged to ThinkingData as "keyaction" with the conversion time.
     * Any other name goes to Tracking unchanged.
     */
    public void setTrackingEvent(String eventName ) {
        new Handler(Looper.getMainLooper()).post(()->{
            if (eventName.equals(mEventName)){
                AsdLog.LogE("热云关键事件 eventName = "+ eventName);
                Tracking.setEvent(mEventValue);
                long firstInstallTime = ThinkingManager.instance().getFirstInstallDate();
                long start = System.currentTimeMillis();
                // Whole minutes since first install, truncated by integer division. For example,
                // an install at 1,000,000 ms and a current time of 7,000,000 ms give
                // 6,000,000/1000/60 = 100.
                long time = (start - firstInstallTime)/1000/60;

                //打点数数转化时间
                JSONObject object = new JSONObject();
                try {
                    object.put("convert_time", time);
                    object.put("event_name", mEventValue);
                    ThinkingManager.instance().logTaskEventWithPageAds("ad", "content", "keyaction", true, object.toString());
                }catch (Exception e){
                    AsdLog.LogE("关键事件异常 msg = "+ e.getMessage());
                }
            }else {
                AsdLog.LogE(" 热云普通事件 eventName = "+ eventName);
                Tracking.setEvent(eventName);
            }
        });
    }

    /**
     * Tracking calls are posted to the main looper, as in initReyun, so they run there whatever
     * thread calls this.
     */
    public void logReYunRegister(String registerAccountId) {
        new Handler(Looper.getMainLooper()).post(()->{
            Tracking.setRegisterWithAccountID(registerAccountId);
        });
    }

    /**
     * Posted to the main looper like the other Tracking calls. The amount is passed on as a float
     * without conversion.
     */
    public void logReYunRevenue(String orderID,String paymentName,String currencyType,float currencyCount) {
        new Handler(Looper.getMainLooper()).post(()->{
            Tracking.setPayment(orderID, paymentName, currencyType,currencyCount);
        });
    }

    /**
     * 初始化数数
     */
    private ThinkingAnalyticsSDK thinkingAnalyticsSDK;

    /**
     * Runs once. A second call, or an empty appid, logs and returns, so the first SDK handle stays
     * in use.
     */
    public void initThinkingData(Context context,String appid) {
        if (thinkingAnalyticsSDK != null || TextUtils.isEmpty(appid)) {
            Log.e("ads","请不要重复初始化数数");
            return;
        }
        // Server address used for every ThinkingData upload from this instance.
        String url = "https://analytics.example/";
        thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(context, appid, url);
        setThinkingDataAutoTrack(thinkingAnalyticsSDK);
    }

    /**
     * 开启debug模式，联调
     */
    public void setThinkingDataDebugLog() {
        // Turns on the SDK's global log switch, but only after initialisation.
        if (thinkingAnalyticsSDK != null)
            ThinkingAnalyticsSDK.enableTrackLog(true);
    }

    /**
     * 设置SDK的自动捕获
     */
    private void setThinkingDataAutoTrack(ThinkingAnalyticsSDK ta) {
        if (ta != null) {
            // Automatically tracks install, start, end and crash events.
            List<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
            eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
            eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
            eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
            ta.enableAutoTrack(eventTypeList);
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * 数数打点
     *
     * @param eventName  事件名称
     * @param properties 事件的自定义属性
     */
    protected void logThinkingDataEvent(String eventName, String properties) {
        // Bad or empty JSON becomes null, so the event is still tracked, just without properties.
        logThinkingDataEvent(eventName, convertJsonStringToJsonObject(properties));
    }

    /**
     * 数数打点
     *
     * @param eventName  事件名称
     * @param properties 事件的自定义属性
     */
    public void logThinkingDataEvent(String eventName, JSONObject properties) {
        // A null properties object falls back to the property-less track call instead of being
        // dropped.
        if (thinkingAnalyticsSDK != null) {
            if (properties != null) {
                thinkingAnalyticsSDK.track(eventName, properties);
            } else {
                thinkingAnalyticsSDK.track(eventName);
            }
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * 【 Event时长 】
     * 初始化该事件，并且开始计时
     * eg 场景：在一个SDK加载的时候，加上初始化该事件即可记录加载时长
     * 如果需要记录一组事件的时长，例如关卡游戏中，记录每个关卡时长，建议每个关卡的开始和结束设置两个事件为event1 和 event1：finish
     */
    public void logThinkingDataTimeEvent(String eventName) {
        // The SDK starts timing this name. The later tracked event with the same name carries the
        // duration.
        if (thinkingAnalyticsSDK != null) {
            thinkingAnalyticsSDK.timeEvent(eventName);
        } else {
            Log.e("ads","请先初始化数数");
        }
    }



    /**
     * 【 User Properties 】
     * <p>
     * user_set
     * 直接设置用户的属性值，如果这个属性之前已经有值了，那么这个值会被覆写。
     * <p>
     * user_unset
     * 传入的用这个接口来，可以把用户的指定属性删除。
     * <p>
     * user_delete
     * 还可以用这个接口把这个用户名下所有属性全部都删除
     * <p>
     * user_add
     * 用这个接口可以对一个数值类型的属性来进行累加操作。如果这个属性之前不存在，就会为他默认创建一条记录，而且会在原本值的基础上直接加。
     * 如果这个属性之前已经有值，那么直接在原来的基础上直接累加。
     * <p>
     * user_setOnce
     * 这个接口的作用和user_set一样，唯一不一样的地方是他只能设置还没有顶一的属性的值，也就是说，
     * 这个属性只会被设置第一次，再次设置的时候就会被忽略掉。 常用于设置例如用户注册时间 等属性。
     * 需要注意的是，这个操作是幂等的，也就是说，相同的操作进行了多次，只会有一次被执行。
     */

    /**
     * 返回设备的distinctId（事件影射的ID）
     * @return distinctId
     */
    public String getThinkingDataDistinctId() {
        // Returns "" before initialisation, so callers cannot tell that case apart from a real id
        // by type alone.
        if (thinkingAnalyticsSDK != null) {
            return thinkingAnalyticsSDK.getDistinctId();
        }

        Log.e("ads", "获取ThinkingDataDistinctId失败,请先初始化ThinkingData");
        return "";// 错误情况下返回空
    }

    /**
     * Register 设置所有打点事件的公共属性
     * @param properties 自定义属性
     */
    public void setThinkingDataUserSuperProperty(String properties) {
        setThinkingDataUserSuperProperty(convertJsonStringToJsonObject(properties));
    }

    /**
     * Register 设置所有打点事件的公共属性
     * @param properties 自定义属性
     */
    public void setThinkingDataUserSuperProperty(JSONObject properties) {
        // Super properties are attached to every later event. Null properties and a missing SDK
        // both log the same init error.
        if (thinkingAnalyticsSDK != null && properties != null) {
            thinkingAnalyticsSDK.setSuperProperties(properties);
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * UnRegister 取消对某个SuperProperty的设置
     * @param superPropertyName 属性名称
     */
    public void unSetThinkingDataUserSuperProperty(String superPropertyName) {
        // A null name logs the init error even when the SDK exists.
        if (thinkingAnalyticsSDK != null && superPropertyName != null) {
            thinkingAnalyticsSDK.unsetSuperProperty(superPropertyName);
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * 获取热云ID
     */
    public String getRenYunId() {
        return ThinkingManager.instance().getReYunId();
    }

    /**
     * 用户登录
     * @param accountId 用户ID
     */
    public void setThinkingDataUserID(String accountId) {
        // Empty account ids are ignored without any log.
        if (thinkingAnalyticsSDK != null) {
            if (!TextUtils.isEmpty(accountId)) {
                thinkingAnalyticsSDK.login(accountId);
            }
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * 用户登出
     */
    public void setThinkingDataLogout() {
        if (thinkingAnalyticsSDK != null) {
            thinkingAnalyticsSDK.logout();
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * 标识访客ID
     * @param visitorID 访客ID
     */
    public void setThinkingDataVisitorID(String visitorID) {
        // Empty visitor ids are ignored without any log.
        if (thinkingAnalyticsSDK != null) {
            if (!TextUtils.isEmpty(visitorID)) {
                thinkingAnalyticsSDK.identify(visitorID);
            }
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * 累计
     * @param properties 自定义属性
     */
    public void setThinkingDataUserAdd(JSONObject properties) {
        // Adds numeric values to existing user properties. Null input is ignored without a log.
        if (thinkingAnalyticsSDK != null) {
            if (properties != null) {
                thinkingAnalyticsSDK.user_add(properties);
            }
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * APP unity端使用
     * @param properties 自定义属性
     */
    protected void setThinkingDataUserAdd(String properties) {
        // String form of the method above. Invalid JSON becomes null and is ignored.
        setThinkingDataUserAdd(convertJsonStringToJsonObject(properties));
    }

    /**
     * user_setOnce
     * 这个接口的作用和user_set一样，唯一不一样的地方是他只能设置还没有顶一的属性的值，
     * 也就是说，这个属性只会被设置第一次，再次设置的时候就会被忽略掉。 常用于设置例如用户注册时间 等属性。
     * 需要注意的是，这个操作是幂等的，也就是说，相同的操作进行了多次，只会有一次被执行。
     * @param properties 自定义属性
     */
    public void setThinkingDataUserOnce(JSONObject properties) {
        // Same SDK call as setThinkingDataUserOnceProperty, except that null input is ignored
        // silently instead of logging the init error.
        if (thinkingAnalyticsSDK != null) {
            if (properties != null) {
                thinkingAnalyticsSDK.user_setOnce(properties);
            }
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * unity 使用
     * @param properties 自定义属性
     */
    public void setThinkingDataUserOnce(String properties) {
        // String form of the method above. Invalid JSON becomes null and is ignored.
        setThinkingDataUserOnce(convertJsonStringToJsonObject(properties));
    }

    /**
     * 更新用户属性
     * @param properties 自定义属性
     */
    public void setThinkingDataUserProperty(String properties) {
        // String form of the method below. Invalid JSON becomes null and only logs the init error.
        setThinkingDataUserProperty(convertJsonStringToJsonObject(properties));
    }




    /**
     * 更新用户属性
     * @param properties 自定义属性
     */
    public void setThinkingDataUserProperty(JSONObject properties) {
        // user_set overwrites existing values. onReYunCall and setUserSource both reach the SDK
        // through this method.
        if (thinkingAnalyticsSDK != null && properties != null) {
            thinkingAnalyticsSDK.user_set(properties);
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * 设置只生效一次的用户属性
     * @param properties 自定义属性
     */
    public void setThinkingDataUserOnceProperty(JSONObject properties) {
        // Writes each property only if it has never been set for this user.
        if (thinkingAnalyticsSDK != null && properties != null) {
            thinkingAnalyticsSDK.user_setOnce(properties);
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * user_delete
     * 还可以用这个接口把这个用户名下所有属性全部都删除
     */
    public void deleteThinkingDataUser() {
        // Removes the user and all of that user's properties on the ThinkingData side.
        if (thinkingAnalyticsSDK != null) {
            thinkingAnalyticsSDK.user_delete();
        } else {
            Log.e("ads","请先初始化数数");
        }
    }

    /**
     * 开放给调用方的方法 用来给adjust获取的第一次渠道进行相关配置
     * @param network
     */
    public void setAdjustNetwork(String network){
        // Logs the value only when the manifest flag DEBUG_MODEL is true, then stores it for
        // getAdjustNetwork to read.
        boolean isDebug = readValueFromManifestForBool(DeviceUtil.getApplication(), "DEBUG_MODEL");
        if (isDebug){
            Log.e(TAG,"unity 调用归因信息: " + network);
        }
        AnalyticsPrefers.setTrackNetwork(DeviceUtil.getApplication(), network);
    }

    /**
     * 设置用户渠道
     * @param source
     * @param campaign
     */
    private void setUserSource(String source,String campaign){
        // Writes kk_user_source, plus user_campaign when the campaign is non-empty, through the
        // overwriting user_set path, so a newer attribution replaces older values.
        JSONObject properties = new JSONObject();
        try {
            properties.put(USER_SOURCE, source);
            if(!TextUtils.isEmpty(campaign)){
                properties.put(USER_CAMPAIGN,campaign);
            }
            instance().setThinkingDataUserProperty(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户第一次渠道
     * @param source
     */
    private void setUserOnceSource(String source){
        // Uses the set-once path, so only the first source ever written sticks.
        JSONObject properties = new JSONObject();
        try {
            properties.put(USER_ONCE_SOURCE,source);
            instance().setThinkingDataUserOnceProperty(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 给unity发送消息,如adjust返回的参数  key:value 形式
     */
    private void sendUnityMsg(String gameObj, String callBackName, String msg){
        // UnityPlayer is looked up by reflection, so this works without a compile-time Unity
        // dependency. When that class is absent, the exception is caught and logged. Empty object
        // or method names send nothing.
        if ((gameObj.length() != 0) && (callBackName.length() != 0)) {
            try {
                Class<?> unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
                Method unitySendMessageMethod = unityPlayerClass.getMethod("UnitySendMessage",
                        String.class, String.class, String.class);
                unitySendMessageMethod.invoke(null, gameObj, callBackName, msg);

            } catch (Exception e) {
                Log.e(TAG, "sendUnityMessage: " + "异常");
            }
        }
    }

    /**
     * 数数 转化 把String类型的json转化成json类型，方便传参
     * @param json
     * @return jsonObject
     */
    public JSONObject convertJsonStringToJsonObject(String json) {
        // Returns null for null, empty or literal "null" input and for unparsable JSON. Every
        // caller in this class treats null as "no properties".
        if (json != null && !TextUtils.isEmpty(json) && !json.equals("null")) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Returns null when the key is absent. When the app has no meta-data at all, the resulting
     * exception is caught and "" is returned.
     */
    public String readValueFromManifestToString(Context context, String key) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void setOaId(Context context){
        // Fetches an OAID only when none is stored. The result arrives asynchronously through
        // OaidHelper and is saved for getAndroidOAID.
        String oaid = AnalyticsPrefers.getUserOAID(context);
        if (TextUtils.isEmpty(oaid)){
            OaidHelper.getOaid(context, fetchedOaid -> {
                AnalyticsPrefers.setUserOAID(context,fetchedOaid);
            });
        }
    }

    /**
     * Defaults to false both when the key is absent and when the meta-data cannot be read.
     */
    public boolean readValueFromManifestForBool(Context context, String key) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getBoolean(key,false);
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Copies each top-level key as a string, for example {"a":1} gives "a" mapped to "1". Null or
     * empty input returns null. Invalid JSON returns the empty Bundle created before parsing.
     */
    public Bundle convertJsonToBundle(String json) {
        Bundle bundle = null;
        if (json != null && !TextUtils.isEmpty(json)) {
            try {
                bundle = new Bundle();
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> jsonIterator = jsonObject.keys();
                while (jsonIterator.hasNext()) {
                    String key = jsonIterator.next();
                    String value = String.valueOf(jsonObject.get(key));
                    bundle.putString(key, value);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bundle;
    }

    /**
     * 获取android id
     * @param context
     * @return
     */
    public String getAndroidId(Context context) {
        // Reads ANDROID_ID through the content resolver. The result may be null.
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns "" when the permission is missing, the id is null or empty, or any exception occurs.
     */
    public String getAndroidIMEI(Context context) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The runtime permission check exists only on Android 6.0 and later. Earlier versions
            // rely on the permission granted at install time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }
            imei = telephonyManager.getDeviceId();
            if (imei != null && !imei.isEmpty()) {
                return imei;
            }
        } catch (Exception e) {
            // 无权限或获取失败时返回空
        }
        return "";
    }


    /**
     * The lifecycle callbacks have empty bodies, so registering this class with an Application has
     * no effect.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    public void onActivityStarted(Activity activity) {

    }

    public void onActivityResumed(Activity activity) {

    }

    public void onActivityPaused(Activity activity) {

    }

    public void onActivityStopped(Activity activity) {

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Returns only the stored OAID. It is empty until setOaId has fetched and saved one.
     */
    public String getAndroidOAID(Context context) {
        return AnalyticsPrefers.getUserOAID(context);
    }
}
