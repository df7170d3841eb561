// Stand-in for the older ThinkingData analytics SDK 1.x (com.thinking.analyselibrary.ThinkingAnalyticsSDK).
// Sends nothing: each call logs its event name and properties. sharedInstance(Context) answers the
// instance made by sharedInstance(Context, appId, serverUrl), or null before that.
package com.thinking.analyselibrary;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.List;

public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingData";
    private static ThinkingAnalyticsSDK instance;

    private ThinkingAnalyticsSDK() {
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        if (instance == null) {
            Log.i(TAG, "sharedInstance " + appId + " " + serverUrl);
            instance = new ThinkingAnalyticsSDK();
        }
        return instance;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context) {
        return instance;
    }

    public enum AutoTrackEventType {
        APP_START, APP_END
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

    public void identify(String identity) {
        Log.i(TAG, "identify " + identity);
    }

    public void user_set(JSONObject properties) {
        Log.i(TAG, "user_set " + properties);
    }

    public void user_setOnce(JSONObject properties) {
        Log.i(TAG, "user_setOnce " + properties);
    }

    public void user_add(JSONObject properties) {
        Log.i(TAG, "user_add " + properties);
    }

    public void user_delete() {
        Log.i(TAG, "user_delete");
    }
}
