/*
 * Static wrapper around the ThinkingAnalytics SDK, plus channel checks and an app-market link.
 * initThinkData reads an app id and a server URL from manifest meta-data through Utils and sets
 * isInitThinkData. Most tracking methods check that flag first and return early when it is false,
 * while the four trackThinkingUser methods skip the check. Most SDK calls fetch the instance
 * through the mActivity context stored by setContext, so setContext must run before them. The
 * user-property helpers take their own Context argument instead.
 */
package com.priletec.analytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fennebex.colorbynumber.LogUtils;
import com.thinking.analyselibrary.ThinkingAnalyticsSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Analytics {
    /**
     * Maps a value to a token; initEventList fills it once from the two parallel arrays below.
     */
    private static HashMap<Double,String> eventMap=new HashMap<>();
    /**
     * Pairs by index with eventTokenValues. initEventList loops over this array's length, so the
     * token array needs at least as many entries. Lookups need exactly equal double keys.
     */
    private static Double eventValues[]={0.5d,0.6d,0.7d,0.8d,0.9d,1.0d,1.1d,1.2d,1.3d,1.4d,1.5d,1.6d,1.7d,1.8d,1.9d};
    private static String eventTokenValues[]={
            "vghliz","n9v8dy","i6kzui","l3gr0y","b81xvc","kcahd4","2zsyc3","bmsq8s",
            "35bz1k","8vq7w2","umrpg3","alds3j","kmaps1","uewvj4","xbll4e"};
    /**
     * Context used by most SDK calls and by the market and channel helpers; it stays null until
     * setContext is called.
     */
    static Context mActivity;
    /**
     * Returns at once if the map already has entries, so repeated calls fill it only once.
     */
    private static void initEventList(){
        if(eventMap.size()!=0)
            return;
        for (int i=0;i<eventValues.length;i++){
            eventMap.put(eventValues[i],eventTokenValues[i]);
        }
    }
    /**
     * Only fills the event map; hasIAP is not read.
     */
    public static void logLaunchEvent(boolean hasIAP) {
        initEventList();
    }
    public static void setContext(Context activity) {
        mActivity = activity;

    }
    public static void initFireBase(Context context){

    }
    public static void setFiresetUserProperty(String key,String value){

    }
    public static void recodeFireBaseEvent(String adName){

    }
    public static void logAdjustEvent(String adTag) {
    }


    public static boolean isInitThinkData=false;

    /**
     * isInitThinkData ends true only when both the app id and the server URL meta-data are
     * non-empty. In that case the SDK singleton is created with them before APP_START and APP_END
     * auto-tracking is enabled.
     */
    public static void initThinkData(Context context) {
        isInitThinkData=true;
        String appId=""+Utils.readValueFromManifestToString(context, "thinkingData_app_id");
        String serverUrl=""+Utils.readValueFromManifestToString(context, "thinkingData_app_url");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(serverUrl)) {
            isInitThinkData=false;
        }else{
            isInitThinkData=true;
            ThinkingAnalyticsSDK.sharedInstance(context, appId, serverUrl);
            ThinkingAnalyticsSDK.sharedInstance(context).enableAutoTrack(new ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType>(Arrays.asList(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START, ThinkingAnalyticsSDK.AutoTrackEventType.APP_END)));
        }

        List<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        ThinkingAnalyticsSDK.sharedInstance(context).enableAutoTrack(eventTypeList);

    }

    /**
     * Dispatches a JSON command of the form {"type", "key", "data"}; e.g.
     * {"type":"track","key":"level_up","data":{"lv":3}} calls track("level_up", {"lv":3}). "key"
     * is required even for the types that ignore it, and "login" reads data as a plain string.
     * Unknown types do nothing, and any parse or SDK error is swallowed.
     */
    public static void logThinkingData(String jsonStr) {

        if (!isInitThinkData) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String type = jsonObject.getString("type");
            String key = jsonObject.getString("key");

            if (type.equals("track")) {
                JSONObject json = jsonObject.getJSONObject("data");
                ThinkingAnalyticsSDK.sharedInstance(mActivity).track(key, json);
            }
            else if (type.equals("setSP")) {
                JSONObject json = jsonObject.getJSONObject("data");
                ThinkingAnalyticsSDK.sharedInstance(mActivity).setSuperProperties(json);
            }
            else if (type.equals("login")) {
                String json = jsonObject.getString("data");
                ThinkingAnalyticsSDK.sharedInstance(mActivity).login(json);
            }
            else if (type.equals("user_set")) {
                JSONObject json = jsonObject.getJSONObject("data");
                ThinkingAnalyticsSDK.sharedInstance(mActivity).user_set(json);
            }
            else if (type.equals("user_setOnce")) {
                JSONObject json = jsonObject.getJSONObject("data");
                ThinkingAnalyticsSDK.sharedInstance(mActivity).user_setOnce(json);
            }
        } catch (Exception ex) {

        }
    }

    //打点埋点，通用接口
    public static void setThinkTrack(String event, JSONObject data) {

        if (!isInitThinkData) {
            return;
        }
        // A null data sends the bare event name with no properties.
        if (data != null) {
            ThinkingAnalyticsSDK.sharedInstance(mActivity).track(event, data);
        } else {
            ThinkingAnalyticsSDK.sharedInstance(mActivity).track(event);
        }
    }
    /**
     * Logs the pair before the init check, then tracks eventName as an event with one string
     * property built into a fresh JSONObject. Any exception is logged.
     */
    public static void setThinkTrackSetProperty(String eventName,String propertyName, String propertyValue) {
        LogUtils.Loge("think==","Property=="+propertyName+"=="+propertyValue);
        if (!isInitThinkData) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(propertyName, propertyValue);
            ThinkingAnalyticsSDK.sharedInstance(mActivity.getApplicationContext()).track(eventName, json);
        } catch (Exception e) {
            LogUtils.Loge("PropertyAdd==",e.getMessage());
        }
    }

    /**
     * Pairs the varargs as key, value, key, value; e.g. ("win", "level", "3", "mode", "hard")
     * tracks "win" with {"level":"3","mode":"hard"}. A null array or odd count drops the event
     * silently, and a null key makes JSONObject.put throw, which is logged.
     */
    public static void recordThinkDataEvent(String eventName, String... args){
        try {
            if (args == null || args.length % 2 != 0)return;
            JSONObject json = new JSONObject();
            for (int i=0;i<args.length/2;i++){
                json.put(args[i*2],args[i*2+1]);
            }
            Analytics.setThinkTrack(eventName,json);
        } catch (Exception e) {
            LogUtils.Loge("CJY==ThinkDataEvent",e.getMessage());
        }
    }
    
    /**
     * int overload of the method above; the value is stored as a JSON number rather than a string.
     */
    public static void setThinkTrackSetProperty(String eventName,String propertyName, int propertyValue) {
        LogUtils.Loge("think==","Property=="+propertyName+"=="+propertyValue);
        if (!isInitThinkData) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(propertyName, propertyValue);
            ThinkingAnalyticsSDK.sharedInstance(mActivity.getApplicationContext()).track(eventName, json);
        } catch (Exception e) {
            LogUtils.Loge("userPropertyAdd==",e.getMessage());
        }
    }
    //打点埋点，通用接口设置Json格式的数据
    public static void setThinkTrackEvent(String event, String data) {
        if (!isInitThinkData) {
            return;
        }
        // The parsed object goes to setThinkTrack, which sends the bare event when parsing gives
        // null.
        JSONObject json = Utils.convertJsonStringToJsonObject(data);
        setThinkTrack(event,json);
    }

    //打点埋点，通用接口设置Json对象的数据
    public static void setThinkTrackEvent(String event, JSONObject data) {
        if (!isInitThinkData) {
            return;
        }
        if (data != null) {
            ThinkingAnalyticsSDK.sharedInstance(mActivity).track(event, data);
        } else {
            ThinkingAnalyticsSDK.sharedInstance(mActivity).track(event);
        }
    }

    //仅支持参数个数的事件名称打点埋点
    public static void setThinkTrackEvent(String event) {
        if (!isInitThinkData) {
            return;
        }
        ThinkingAnalyticsSDK.sharedInstance(mActivity).track(event);
    }

    //游客ID
    public static void setThinkVistorID(String id) {
        if (!isInitThinkData) {
            return;
        }
        ThinkingAnalyticsSDK.sharedInstance(mActivity).identify(id);
    }
    //游客转注册ID
    public static void setThinkLoginID(String id) {
        if (!isInitThinkData) {
            return;
        }
        ThinkingAnalyticsSDK.sharedInstance(mActivity).login(id);
    }
    public static void setThinkLogout() {
        if (!isInitThinkData) {
            return;
        }
        ThinkingAnalyticsSDK.sharedInstance(mActivity).logout();

    }

    //设置公共事件属性，Json格式的数据
    public static void setThinkSuperProperties(String data) {
        if (!isInitThinkData) {
            return;
        }
        // The parsed JSON is applied only when non-null, so unparseable input leaves the super
        // properties unchanged.
        JSONObject json = Utils.convertJsonStringToJsonObject(data);
        if (json != null) {
            ThinkingAnalyticsSDK.sharedInstance(mActivity).setSuperProperties(json);
        }
    }

    /**
     * Skips the isInitThinkData check and uses the passed context's application context instead of
     * mActivity. Errors from JSONObject.put or the SDK are swallowed.
     */
    public static void trackThinkingUserSetProperty(Context context, String propertyName, Object propertyValue) {
        LogUtils.Loge("think==","UserProperty=="+propertyName+"=="+propertyValue);
        try {
            JSONObject json = new JSONObject();
            json.put(propertyName, propertyValue);
            ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext()).user_set(json);
        } catch (Exception e) {
        }
    }

    public static void trackThinkingUserSetPropertyInt(Context context, String propertyName, int propertyValue) {
        LogUtils.Loge("think==","UserProperty=="+propertyName+"=="+propertyValue);
        try {
            JSONObject json = new JSONObject();
            json.put(propertyName, propertyValue);
            ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext()).user_set(json);
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as trackThinkingUserSetPropertyInt but sends through user_add instead of
     * user_set, and logs nothing.
     */
    public static void trackThinkingUserAddPropertyInt(Context context, String propertyName, int propertyValue) {
        try {
            JSONObject json = new JSONObject();
            json.put(propertyName, propertyValue);
            ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext()).user_add(json);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the pair through user_set with an Object value, the same call
     * trackThinkingUserSetProperty makes.
     */
    public static void trackThinkingUserAddProperty(Context context, String propertyName, Object propertyValue) {
        LogUtils.Loge("think==","UserProperty=="+propertyName+"=="+propertyValue);
        try {
            JSONObject json = new JSONObject();
            json.put(propertyName, propertyValue);
            ThinkingAnalyticsSDK.sharedInstance(context.getApplicationContext()).user_set(json);
        } catch (Exception e) {
        }
    }

    //设置公共事件属性，Json对象的数据
    public static void setThinkSuperProperties(JSONObject data) {
        if (!isInitThinkData) {
            return;
        }
        // Unlike the String overload, the object is passed straight to the SDK without a null
        // check.
        ThinkingAnalyticsSDK.sharedInstance(mActivity).setSuperProperties(data);
    }

    public static void unsetThinkProperties(String property) {
        if (!isInitThinkData) {
            return;
        }
        ThinkingAnalyticsSDK.sharedInstance(mActivity).unsetSuperProperty(property);
    }

    /**
     * Sends a plain track of the parsed properties. Unlike setThinkTrackEvent(String, String), an
     * unparseable string sends nothing.
     */
    public static void setThinkTimeTrackEvent(String event, String data) {
        if (!isInitThinkData) {
            return;
        }
        JSONObject json = Utils.convertJsonStringToJsonObject(data);
        if (json != null) {
            ThinkingAnalyticsSDK.sharedInstance(mActivity).track(event, json);
        }
    }

    public static void setThinkUser(String data) {
        if (!isInitThinkData) {
            return;
        }
        // Sends user_set only when the string parses; otherwise nothing is sent.
        JSONObject json = Utils.convertJsonStringToJsonObject(data);
        if (json != null) {
            ThinkingAnalyticsSDK.sharedInstance(mActivity).user_set(json);
        }
    }

    public static void setThinkUserOnce(String data) {
        if (!isInitThinkData) {
            return;
        }
        // Sends user_setOnce only when the string parses; otherwise nothing is sent.
        JSONObject json = Utils.convertJsonStringToJsonObject(data);
        if (json != null) {
            ThinkingAnalyticsSDK.sharedInstance(mActivity).user_setOnce(json);
        }
    }

    public static void setThinkUserAdd(String data) {
        if (!isInitThinkData) {
            return;
        }
        // Sends user_add only when the string parses; otherwise nothing is sent.
        JSONObject json = Utils.convertJsonStringToJsonObject(data);
        if (json != null) {
            ThinkingAnalyticsSDK.sharedInstance(mActivity).user_add(json);
        }
    }

    public static void deleteThinkUser() {
        if (!isInitThinkData) {
            return;
        }
        ThinkingAnalyticsSDK.sharedInstance(mActivity).user_delete();
    }

    public static boolean isMiUIChannel() {
        // Compares the channel value from Utils.getAppMetaData for mActivity with a fixed string;
        // the constant comes first, so a null result gives false.
        return "xiaomi".equals(Utils.getAppMetaData(mActivity));
    }

    public static boolean checkPlatformMarket() {

        // True unless the channel equals either of two fixed strings; Utils.getAppMetaData is
        // called once for each comparison.
        return !"douyin".equals(Utils.getAppMetaData(mActivity)) && !"yeahmobi".equals(Utils.getAppMetaData(mActivity));

    }
    /**
     * First opens the market details page for a fixed package id inside the app returned by
     * Utils.getPlatformChannelPkgName. If that throws, for example when no matching activity
     * exists, it retries without setPackage so any handler can open it. FLAG_ACTIVITY_NEW_TASK
     * lets startActivity work when mActivity is not an Activity. An exception from the retry
     * reaches the caller.
     */
    public static void jumpPlatformMarket() {

        String market = Utils.getPlatformChannelPkgName(mActivity);
        try {

            Uri uri = Uri.parse("market://details?id=" + "com.fennebex.colorbynumber");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(market);
            mActivity.startActivity(intent);
        } catch (Exception e) {

            Uri uri = Uri.parse("market://details?id=" + "com.fennebex.colorbynumber");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }

    }

    public static void logAdRevenue(JSONObject json){

    }

    /**
     * Always returns false.
     */
    public static boolean IsHUAWEIChannel() {
        return false;
    }



}
