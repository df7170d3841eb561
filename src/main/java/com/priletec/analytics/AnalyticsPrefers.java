/*
 * Static get and set pairs over one private SharedPreferences file, with one string key per value
 * and no instance state. Each getter answers "" for a key that was never written. Each setter goes
 * through apply, so the new value can be read back at once in this process, but the disk write
 * happens later in the background.
 */
package com.priletec.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Attribution values kept between launches: the tracker network, the Reyun spread URL and key
 * event, and the OAID. Stored in the "analytics_prefers" preferences file.
 */
public class AnalyticsPrefers {
    private static final String PREFS_FILE = "analytics_prefers";
    private static final String KEY_TRACK_NETWORK = "track_network";
    private static final String KEY_RE_YUN_SPREAD_URL = "re_yun_spread_url";
    private static final String KEY_RE_YUN_EVENT_NAME = "re_yun_event_name";
    private static final String KEY_RE_YUN_EVENT_VALUE = "re_yun_event_value";
    private static final String KEY_USER_OAID = "user_oaid";

    private static SharedPreferences getSharedPreferences(Context context) {
        // Going through getApplicationContext means any Activity, Service or application context
        // passed in reaches the same per-app file.
        return context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        // A missing key reads as "", so a stored empty string and a value never set look the same
        // to every public getter.
        return getSharedPreferences(context).getString(key, "");
    }

    private static void setString(Context context, String key, String value) {
        // Passing null as the value removes the key, which then reads back as "" through
        // getString.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getTrackNetwork(Context context) {
        return getString(context, KEY_TRACK_NETWORK);
    }

    public static void setTrackNetwork(Context context, String network) {
        setString(context, KEY_TRACK_NETWORK, network);
    }

    public static String getReYunSpreadUrl(Context context) {
        return getString(context, KEY_RE_YUN_SPREAD_URL);
    }

    public static void setReYunSpreadUrl(Context context, String spreadUrl) {
        setString(context, KEY_RE_YUN_SPREAD_URL, spreadUrl);
    }

    public static String getReYunEventName(Context context) {
        return getString(context, KEY_RE_YUN_EVENT_NAME);
    }

    public static void setReYunEventName(Context context, String eventName) {
        setString(context, KEY_RE_YUN_EVENT_NAME, eventName);
    }

    public static String getReYunEventValue(Context context) {
        return getString(context, KEY_RE_YUN_EVENT_VALUE);
    }

    public static void setReYunEventValue(Context context, String eventValue) {
        setString(context, KEY_RE_YUN_EVENT_VALUE, eventValue);
    }

    public static String getUserOAID(Context context) {
        return getString(context, KEY_USER_OAID);
    }

    public static void setUserOAID(Context context, String oaid) {
        setString(context, KEY_USER_OAID, oaid);
    }
}
