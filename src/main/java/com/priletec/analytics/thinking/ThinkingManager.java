package com.priletec.analytics.thinking;

import android.text.TextUtils;

import com.priletec.analytics.AnalyticsT;
import com.priletec.analytics.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User properties and task events of the ad and attribution code, sent through the ThinkingData
 * instance that AnalyticsT.initThinkingData set up (they are dropped, with AnalyticsT's log line,
 * before that). Also holds the Reyun device id.
 */
public class ThinkingManager {
    private static ThinkingManager sInstance;

    private String mReYunId;

    /**
     * Created on the first call, then one instance is shared for the process.
     */
    public static ThinkingManager instance() {
        if (sInstance == null) {
            sInstance = new ThinkingManager();
        }
        return sInstance;
    }

    /**
     * isOnce: set only values the user does not have yet (user_setOnce) instead of overwriting them.
     */
    public void setUserProperty(JSONObject properties, boolean isOnce) {
        if (isOnce) {
            AnalyticsT.instance().setThinkingDataUserOnceProperty(properties);
        } else {
            AnalyticsT.instance().setThinkingDataUserProperty(properties);
        }
    }

    public void setUserPropertyAds(JSONObject properties, boolean isOnce) {
        setUserProperty(properties, isOnce);
    }

    /**
     * Tracks the event name with page and type added to the properties in jsonArgs (a JSON object
     * string, or "" for none). Nothing is sent when isLog is false.
     */
    public void logTaskEventWithPageAds(String page, String type, String name, boolean isLog, String jsonArgs) {
        if (!isLog) {
            return;
        }
        JSONObject properties = null;
        try {
            // If jsonArgs does not parse, properties stays null and the event goes out without
            // page and type.
            properties = TextUtils.isEmpty(jsonArgs) ? new JSONObject() : new JSONObject(jsonArgs);
            properties.put("page", page);
            properties.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsT.instance().logThinkingDataEvent(name, properties);
    }

    /**
     * One event per ad shown, named after the ad format (e.g. "kkad_reward_show").
     */
    public void sdkAdShowCountAds(String name) {
        // Sent with no properties; the count is the number of events.
        AnalyticsT.instance().logThinkingDataEvent(name, null);
    }

    /**
     * Sets the attribution as user properties; null or empty values are left out.
     */
    public void updateTrackerNetwork(String network, String campaign, String adgroup, String creative) {
        // Only non-empty values go in, so an empty value leaves the stored property as it is. With
        // all four empty, an empty object is still sent.
        JSONObject properties = new JSONObject();
        try {
            if (!TextUtils.isEmpty(network)) {
                properties.put("tracker_network", network);
            }
            if (!TextUtils.isEmpty(campaign)) {
                properties.put("tracker_campaign", campaign);
            }
            if (!TextUtils.isEmpty(adgroup)) {
                properties.put("tracker_adgroup", adgroup);
            }
            if (!TextUtils.isEmpty(creative)) {
                properties.put("tracker_creative", creative);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setUserProperty(properties, false);
    }

    public String getReYunId() {
        return mReYunId;
    }

    public void setReYunId(String reYunId) {
        mReYunId = reYunId;
    }

    /**
     * True once the Reyun device id has been received.
     */
    public boolean isInitReYun() {
        // Null and "" both count as not received.
        return !TextUtils.isEmpty(mReYunId);
    }

    /**
     * Adjust is not part of this build.
     */
    public boolean isInitAdjust() {
        return false;
    }

    /**
     * Nothing in this build marks a user as invalid.
     */
    public boolean isValidUser() {
        return true;
    }

    /**
     * Time of the first install of this app in epoch milliseconds, 0 when it cannot be read.
     */
    public long getFirstInstallDate() {
        try {
            // Before DeviceUtil.init the application is null. The exception is caught and 0 is
            // returned.
            return DeviceUtil.getApplication().getPackageManager()
                    .getPackageInfo(DeviceUtil.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
