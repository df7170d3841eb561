/*
 * Wraps one private SharedPreferences file, "user_property", always opened through the application
 * context, so callers may pass any Context. initAdRemoteConfig copies ad ids and ctr strings from
 * an AdRemoteConfig into that file. The public key constants and the typed getters read those
 * values back, returning the caller's default when a key is missing. Writes use apply, so later
 * reads in this process see them at once while the disk write happens asynchronously.
 */
package com.priletec.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class SPFUtilsTT {

    /**
     * Public and non-final, so assigning it switches every later read and write in this class to
     * another file.
     */
    public static String USER_PROPERTY_FILE = "user_property";


    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(USER_PROPERTY_FILE, Context.MODE_PRIVATE);
    }

    public static void setIsFirstFeed(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean("IsFirstFeed", value).apply();
    }

    /**
     * Returns false until setIsFirstFeed has stored a value.
     */
    public static boolean getIsFirstFeed(Context context) {
        return getSharedPreferences(context).getBoolean("IsFirstFeed", false);
    }

    public static String KEY_ID_INTER = "key_id_inter";
    public static String KEY_ID_REWARD = "key_id_reward";
    public static String KEY_ID_BANNER = "key_id_banner";
    public static String KEY_ID_NATIVE_BIG = "key_id_native_big";
    public static String KEY_ID_NATIVE_SMALL = "key_id_native_small";
    public static String KEY_CTR_NATIVE_BIG = "key_ctr_native_big";
    public static String KEY_CTR_NATIVE_SMALL = "key_ctr_native_small";

    public static String KEY_AD_ENABLE = "key_ad_enable";
    public static String KEY_SMALL_FEED_AD_AUTO_CLOSE_TIME = "key_small_feed_ad_auto_close_time";

    /**
     * All seven strings are put on one Editor and published by a single apply, so later reads see
     * the whole set together. Every nested object under adRemoteConfig.adConfig must be non-null,
     * or a NullPointerException is thrown before anything is stored.
     */
    public static void initAdRemoteConfig(Context context, AdRemoteConfig adRemoteConfig) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(KEY_ID_INTER, adRemoteConfig.adConfig.inter.id);
        editor.putString(KEY_ID_REWARD, adRemoteConfig.adConfig.reward.id);
        editor.putString(KEY_ID_BANNER, adRemoteConfig.adConfig.banner.id);
        editor.putString(KEY_ID_NATIVE_BIG, adRemoteConfig.adConfig.nativeBig.id);
        editor.putString(KEY_ID_NATIVE_SMALL, adRemoteConfig.adConfig.nativeSmall.id);
        editor.putString(KEY_CTR_NATIVE_BIG, adRemoteConfig.adConfig.nativeBig.ctr);
        editor.putString(KEY_CTR_NATIVE_SMALL, adRemoteConfig.adConfig.nativeSmall.ctr);
        editor.apply();
    }

    public static String getKeyStringValue(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setKeyBooleanValue(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The primitive read is auto-boxed, so the result is never null.
     */
    public static Boolean getKeyBooleanValue(Context context, String key, boolean defaultValue) {
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * getInt throws ClassCastException if the key holds a non-int value, such as the strings
     * written by initAdRemoteConfig.
     */
    public static int getKeyIntValue(Context context, String key, int defaultValue) {
        return getSharedPreferences(context).getInt(key, defaultValue);
    }
}
