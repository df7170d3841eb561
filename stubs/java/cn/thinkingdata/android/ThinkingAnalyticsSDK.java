// Stand-in for the ThinkingData analytics SDK 2.x (cn.thinkingdata.android.ThinkingAnalyticsSDK).
// Sends nothing: each call logs its event name and properties; one instance per app id.
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingData";
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    private String distinctId;

    /**
     * Unlike the ThinkingData SDK, which sends tracked data to serverUrl, this stub sends nothing.
     * It uses serverUrl only in the log line.
     */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        ThinkingAnalyticsSDK instance = instances.get(appId);
        if (instance == null) {
            Log.i(TAG, "sharedInstance " + appId + " " + serverUrl);
            instance = new ThinkingAnalyticsSDK();
            instances.put(appId, instance);
        }
        return instance;
    }

    public static void enableTrackLog(boolean enable) {
        Log.i(TAG, "enableTrackLog " + enable);
    }

    public enum AutoTrackEventType {
        APP_INSTALL, APP_START, APP_END, APP_CRASH
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
        Log.i(TAG, "enableAutoTrack " + eventTypeList);
    }

    public void track(String eventName) {
        Log.i(TAG, "track " + eventName);
    }

    public void track(String eventName, JSONObject properties) {
        Log.i(TAG, "track " + eventName + " " + properties);
    }

    public void timeEvent(String eventName) {
        Log.i(TAG, "timeEvent " + eventName);
    }

    /** The id given to identify, else one generated the first time it is asked for. */
    public synchronized String getDistinctId() {
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
        }
        return distinctId;
    }

    public void setSuperProperties(JSONObject properties) {
        Log.i(TAG, "setSuperProperties " + properties);
    }

    public void unsetSuperProperty(String propertyName) {
        Log.i(TAG, "unsetSuperProperty " + propertyName);
    }

    public void login(String accountId) {
        Log.i(TAG, "login " + accountId);
    }

    public void logout() {
        Log.i(TAG, "logout");
    }

    public synchronized void identify(String identity) {
        Log.i(TAG, "identify " + identity);
        distinctId = identity;
    }

    public void user_add(JSONObject properties) {
        Log.i(TAG, "user_add " + properties);
    }

    public void user_setOnce(JSONObject properties) {
        Log.i(TAG, "user_setOnce " + properties);
    }

    public void user_set(JSONObject properties) {
        Log.i(TAG, "user_set " + properties);
    }

    public void user_delete() {
        Log.i(TAG, "user_delete");
    }
}
