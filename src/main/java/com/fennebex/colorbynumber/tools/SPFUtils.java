/*
 * Stores app and user state as typed key-value pairs in one private SharedPreferences file,
 * user_property, opened through the application context. Each public method is a static getter or
 * setter around a single key. Getters return a fixed default while the key is absent. Setters
 * write through apply(), which updates the in-memory map at once and saves to disk in the
 * background. No method reads one key to decide another, so any read-then-write sequence, such as
 * bumping a counter, is the caller's job.
 */
package com.fennebex.colorbynumber.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SPFUtils {

    /**
     * Each constant below is a key in the preferences file. Changing a string makes any value
     * already saved under the old name unreachable, and the getter falls back to its default.
     */
    private static String OPEN_APP_TIME = "OPEN_APP_TIME";
    private static String WATCH_VIDEO = "WATCH_VIDEO";
    private static String PIC_FINISH = "PIC_FINISH";
    /**
     * The trailing underscore is part of the stored key, so it must stay exactly as written for
     * counts saved earlier to be read back.
     */
    private static String PIC_OPEN_ = "PIC_OPEN_";
    /**
     * Name of the single preferences file that every accessor in this class opens.
     */
    private static String USER_PROPERTY_FILE = "user_property";
    private static String USER_VALUE = "user_value";
    private static String USER_USE_TIME = "user_use_time";
    private static String USER_PROPERTY_CHANGE_TIME = "user_value_change_time";
    private static String USER_RECORD_TIME_DATE = "user_record_time_date";
    private static String APP_VERSION = "app_version";
    private static String INIT_OFFLINE_ZIP = "init_offline_zip";
    private static String REFRESH_ONLINE_DATA = "refresh_online_data";
    private static String SPECIAL_USER = "special_user";
    private static String USER_ID = "user_id";
    private static String PURCHASE_JSON = "purchase_json";
    private static String FIRST_PURCHASE = "first_purchase";
    private static String FIRST_OPEN = "FIRST_OPEN";
    private static String LOOK_REWARD_TIMES_TRAVEL = "lookrewardTimesTravel";
    private static String LOOK_REWARD_TIMES_SOCCER = "lookrewardTimesSoccer";
    private static String MY_COIN_COUNT = "my_coin_count";

    private static String RED_DOT_COUNT = "red_dot_count";
    private static String RED_DOT_UPDATE_DATE = "red_dot_update_date";
    private static String RED_DOT_2D = "red_dot_2d";

    /**
     * Reads 0 until the first write. Only the raw number is stored, so an increment means a get
     * followed by a set from the caller.
     */
    public static int getOpenTimes(Context context) {
        return getSharedPreferences(context).getInt(OPEN_APP_TIME, 0);
    }

    public static void setOpenTimes(Context context, int openTimes) {
        getSharedPreferences(context).edit().putInt(OPEN_APP_TIME, openTimes).apply();
    }

    /**
     * Stored under PIC_OPEN_ as a plain int, separate from the PIC_FINISH counter below.
     */
    public static int getPicOpenTimes(Context context) {
        return getSharedPreferences(context).getInt(PIC_OPEN_, 0);
    }

    public static void setPicOpenTimes(Context context, int picOpenTimes) {
        getSharedPreferences(context).edit().putInt(PIC_OPEN_, picOpenTimes).apply();
    }

    public static int getWATCH_VIDEOTimes(Context context) {
        return getSharedPreferences(context).getInt(WATCH_VIDEO, 0);
    }

    public static void setWATCH_VIDEOTimes(Context context, int watchVideoTimes) {
        getSharedPreferences(context).edit().putInt(WATCH_VIDEO, watchVideoTimes).apply();
    }

    public static int getPicFinishTimes(Context context) {
        return getSharedPreferences(context).getInt(PIC_FINISH, 0);
    }

    public static void setPicFinishTimes(Context context, int picFinishTimes) {
        getSharedPreferences(context).edit().putInt(PIC_FINISH, picFinishTimes).apply();
    }

    /**
     * getApplicationContext ties the preferences to the application rather than to whatever
     * Activity or Service was passed in. The platform caches the instance per file name, so only
     * the first call in a process pays for loading the file.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(USER_PROPERTY_FILE, Context.MODE_PRIVATE);
    }

    public static int getUserPropertyValue(Context context) {
        return getSharedPreferences(context).getInt(USER_VALUE, 0);
    }

    public static void setFirstOpen(Context context, boolean isFirstOpen) {
        getSharedPreferences(context).edit().putBoolean(FIRST_OPEN, isFirstOpen).apply();
    }

    /**
     * Defaults to true, so a fresh install reports a first open until setFirstOpen(false) has been
     * written.
     */
    public static boolean getFirstOpen(Context context) {
        return getSharedPreferences(context).getBoolean(FIRST_OPEN, true);
    }

    public static void setUserPropertyValue(Context context, int value) {
        getSharedPreferences(context).edit().putInt(USER_VALUE, value).apply();
    }

    public static long getUserUseTime(Context context) {
        return getSharedPreferences(context).getLong(USER_USE_TIME, 0);
    }

    public static void setUserUseTime(Context context, long time) {
        getSharedPreferences(context).edit().putLong(USER_USE_TIME, time).apply();
    }

    public static long getUserValueChangeTime(Context context) {
        // With nothing stored, returns 1000 * 60 * 15 = 900000. The 1000 and 60 factors give
        // milliseconds, so this is fifteen minutes. The L suffix makes the product a long to match
        // getLong.
        return getSharedPreferences(context).getLong(USER_PROPERTY_CHANGE_TIME, 1000 * 60 * 15L);
    }

    public static void setUserRecordTimeDate(Context context, long time) {
        getSharedPreferences(context).edit().putLong(USER_RECORD_TIME_DATE, time).apply();
    }

    /**
     * Returns 0 before any write, so a caller cannot tell a stored 0 from an absent value.
     */
    public static long getUserRecordTimeDate(Context context) {
        return getSharedPreferences(context).getLong(USER_RECORD_TIME_DATE, 0);
    }

    /**
     * Despite its name, this is a boolean defaulting to false. UpgradeAppUtil sets it true when
     * the server's versionCode exceeds 10, and false when it does not or when the response is
     * empty.
     */
    public static boolean getAppVersion(Context context) {
        return getSharedPreferences(context).getBoolean(APP_VERSION, false);
    }

    public static void setAppVersion(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(APP_VERSION, bool).apply();
    }

    /**
     * Defaults to true, so it reads true on a fresh install until a caller stores false.
     */
    public static boolean getInitOfflineZip(Context context) {
        return getSharedPreferences(context).getBoolean(INIT_OFFLINE_ZIP, true);
    }

    public static void setInitOfflineZip(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(INIT_OFFLINE_ZIP, bool).apply();
    }

    /**
     * The getter and setter differ in capitalization but both use REFRESH_ONLINE_DATA. The default
     * is true.
     */
    public static boolean getRefreshOnLineData(Context context) {
        return getSharedPreferences(context).getBoolean(REFRESH_ONLINE_DATA, true);
    }

    public static void setRefreshOnlineData(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(REFRESH_ONLINE_DATA, bool).apply();
    }

    public static void setSpecialUser(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(SPECIAL_USER, bool).apply();
    }

    public static boolean getSpecialUser(Context context) {
        return getSharedPreferences(context).getBoolean(SPECIAL_USER, false);
    }

    public static String getUserId(Context context) {
        // Until a value is stored under USER_ID, each call returns a different random UUID string,
        // because the default is generated per call and never written here.
        return getSharedPreferences(context).getString(USER_ID, UUID.randomUUID().toString());
    }

    public static void setUserId(Context context, String userId) {
        getSharedPreferences(context).edit().putString(USER_ID, userId).apply();
    }

    public static String getPurchaseJson(Context context) {
        // Returns an empty string rather than null when nothing has been stored.
        return getSharedPreferences(context).getString(PURCHASE_JSON, "");
    }

    public static void setPurchaseJson(Context context, String json) {
        getSharedPreferences(context).edit().putString(PURCHASE_JSON, json).apply();
    }

    public static boolean getFirstPurchase(Context context) {
        return getSharedPreferences(context).getBoolean(FIRST_PURCHASE, false);
    }

    public static void setFirstPurchase(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(FIRST_PURCHASE, bool).apply();
    }

    /**
     * Reads and writes SPECIAL_USER, the same key as getSpecialUser and setSpecialUser. A write
     * through either pair is seen by both getters.
     */
    public static boolean getIsVIPUser(Context context) {
        return getSharedPreferences(context).getBoolean(SPECIAL_USER, false);
    }

    public static void setVIPUser(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(SPECIAL_USER, bool).apply();
    }

    public static int getLookRewardTimesTravel(Context context) {
        // Defaults to 3 before any write. The setter stores whatever int it is given, with no
        // range check.
        return getSharedPreferences(context).getInt(LOOK_REWARD_TIMES_TRAVEL, 3);
    }

    public static void setLookRewardTimesTravel(Context context, int time) {
        getSharedPreferences(context).edit().putInt(LOOK_REWARD_TIMES_TRAVEL, time).apply();
    }

    public static int getLookRewardTimesSoccer(Context context) {
        // Kept under its own key, so the travel and soccer counts change independently. Each
        // starts at 3.
        return getSharedPreferences(context).getInt(LOOK_REWARD_TIMES_SOCCER, 3);
    }

    public static void setLookRewardTimesSoccer(Context context, int time) {
        getSharedPreferences(context).edit().putInt(LOOK_REWARD_TIMES_SOCCER, time).apply();
    }

    /**
     * Starts at 0. The setter replaces the total, so adding coins means reading, adding and
     * writing back.
     */
    public static int getMyCoinCount(Context context) {
        return getSharedPreferences(context).getInt(MY_COIN_COUNT, 0);
    }

    public static void setMyCoinCount(Context context, int coinCount) {
        getSharedPreferences(context).edit().putInt(MY_COIN_COUNT, coinCount).apply();
    }

    public static int getRedDotCount(Context context) {
        return getSharedPreferences(context).getInt(RED_DOT_COUNT, 0);
    }

    public static void setRedDotCount(Context context, int redDotCount) {
        getSharedPreferences(context).edit().putInt(RED_DOT_COUNT, redDotCount).apply();
    }

    /**
     * Saved as an opaque string in whatever format the caller writes. This code never parses or
     * compares it.
     */
    public static String getRedDotUpdateDate(Context context) {
        return getSharedPreferences(context).getString(RED_DOT_UPDATE_DATE, "");
    }

    public static void setRedDotUpdateDate(Context context, String date) {
        getSharedPreferences(context).edit().putString(RED_DOT_UPDATE_DATE, date).apply();
    }

    /**
     * Defaults to true, as the island red-dot flag below also does, so it reads true until
     * explicitly set false.
     */
    public static boolean getRedDot2D(Context context) {
        return getSharedPreferences(context).getBoolean(RED_DOT_2D, true);
    }

    public static void setRedDot2D(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(RED_DOT_2D, bool).apply();
    }

    /**
     * Keys from here on are declared beside their accessors but live in the same preferences file.
     */
    private static String COIN_PROMOTION_PAGE = "coin_promotion_page";

    public static boolean getIsShowCoinPromotionPage(Context context) {
        return getSharedPreferences(context).getBoolean(COIN_PROMOTION_PAGE, true);
    }

    public static void setIsShowCoinPromotionPage(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(COIN_PROMOTION_PAGE, bool).apply();
    }

    private static String IS_VERSION_117 = "is_version_117";

    /**
     * Defaults to true on a fresh install, as do the two similar flags that follow.
     */
    public static boolean getIsVersion117(Context context) {
        return getSharedPreferences(context).getBoolean(IS_VERSION_117, true);
    }

    public static void setIsVersion117(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(IS_VERSION_117, bool).apply();
    }

    private static String IS_VERSION_117_2D = "is_version_117_2D";

    public static boolean getIsVersion1172D(Context context) {
        return getSharedPreferences(context).getBoolean(IS_VERSION_117_2D, true);
    }

    public static void setIsVersion1172D(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(IS_VERSION_117_2D, bool).apply();
    }

    private static String IS_VERSION_119 = "is_version_119";

    public static boolean getIsVersion119(Context context) {
        return getSharedPreferences(context).getBoolean(IS_VERSION_119, true);
    }

    public static void setIsVersion119(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(IS_VERSION_119, bool).apply();
    }

    private static String RED_DOT_ISLAND = "red_dot_island";

    public static boolean getRedDotIsland(Context context) {
        return getSharedPreferences(context).getBoolean(RED_DOT_ISLAND, true);
    }

    public static void setRedDotIsland(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(RED_DOT_ISLAND, bool).apply();
    }

    private static String HUAWEI_OPEN_AD = "huawei_open_ad";

    /**
     * One of the few flags here that defaults to false.
     */
    public static boolean getHuaweiOpenAd(Context context) {
        return getSharedPreferences(context).getBoolean(HUAWEI_OPEN_AD, false);
    }

    public static void setHuaweiOpenAd(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(HUAWEI_OPEN_AD, bool).apply();
    }

    private static String IS_SHOW_ISLAND_NEW_GUIDE = "is_show_island_new_guide";

    public static boolean getIsShowIslandGuide(Context context) {
        // Reads true until setIsShowIslandGuide(false) is written.
        return getSharedPreferences(context).getBoolean(IS_SHOW_ISLAND_NEW_GUIDE, true);
    }

    public static void setIsShowIslandGuide(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(IS_SHOW_ISLAND_NEW_GUIDE, bool).apply();
    }

    private static String IS_NEW_USER_1194 = "is_new_user_1194";

    /**
     * Defaults to true until a caller stores false.
     */
    public static boolean getIsNewUser1194(Context context) {
        return getSharedPreferences(context).getBoolean(IS_NEW_USER_1194, true);
    }

    public static void setIsNewUser1194(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean(IS_NEW_USER_1194, bool).apply();
    }

    /**
     * This pair and the two init pairs below use inline string literals as keys. A rename must
     * change the getter and setter of a pair together or they stop sharing a value.
     */
    public static void setShowPermission(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean("private_permission", bool).apply();
    }

    public static boolean getHasShowPermission(Context context) {
        return getSharedPreferences(context).getBoolean("private_permission", false);
    }

    /**
     * Both init flags read false until their setter stores true.
     */
    public static boolean getIsInit3DData(Context context) {
        return getSharedPreferences(context).getBoolean("init3DData", false);
    }

    public static void setIsInit3DData(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean("init3DData", bool).apply();
    }

    public static boolean getIsInit2DData(Context context) {
        return getSharedPreferences(context).getBoolean("init2DData", false);
    }

    public static void setIsInit2DData(Context context, boolean bool) {
        getSharedPreferences(context).edit().putBoolean("init2DData", bool).apply();
    }

}
