/*
 * Stores ad state as static helpers over one private SharedPreferences file: ad unit ids, a
 * request id, a valid-user flag, lifetime and per-day impression counters, and timestamps for
 * first-day and next-day retention checks. Every write uses apply, which updates the in-memory
 * values at once and writes to disk later. The per-day counters are reset only by refreshDate,
 * when the stored "yyyy-MM-dd" date differs from today's. Timestamps are saved as "yyyy-MM-dd
 * HH:mm:ss" text and compared by calendar day through per-thread formatters.
 */
package com.priletec.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AdsPrefers {

    private static String USER_PROPERTY_FILE = "KKADS_User_property";

    /**
     * ad_format      ad_type  ad_network ad_revenue ad_currency  ad_idfa  ad_precision  ad_country   ad_item_name  ad_user_source
     */
    public static final String AD_FORMAT = "ad_format";
    public static final String AD_TYPE = "ad_type";
    public static final String AD_NETWORK = "ad_network";
    public static final String AD_NETWORK_ID = "ad_network_id";
    public static final String AD_REVENUE = "ad_revenue";
    public static final String AD_CURRENCY = "ad_currency";
    public static final String AD_IDFA = "ad_idfa";
    public static final String AD_PRECISION = "ad_precision";
    public static final String AD_COUNTRY = "ad_country";
    public static final String AD_ITEM_NAME = "ad_item_name";
    public static final String AD_USER_SOURCE = "ad_user_source";
    public static final String AD_PLACEMENT_NAME = "ad_placement";

    /**
     * 首次广告展示时间
     */
    private static final String FIRST_AD_IMPRESSION_TIME = "FIRST_AD_IMPRESSION_TIME";

    public static final String KEY_TIKTOK_REQUEST_ID = "key_gomore_request_id";
    public static final String KEY_TIKTOK_REQUEST_ID_USER = "key_tiktok_request_id_user";
    private static final String RT_AD_IMPRESSION_TIME = "RT_AD_IMPRESSION_TIME";
    private static final String RT_AD_IMPRESSION_COUNT = "RT_AD_IMPRESSION_COUNT";


    public static final String AD_INTERSTITIAL_ID = "AD_INTERSTITIAL_ID";
    public static final String AD_BANNER_ID = "AD_BANNER_ID";
    public static final String AD_REWARD_ID = "AD_REWARD_ID";
    public static final String AD_IM = "AD_IM";
    public static final  String AD_LAST_DATE = "AD_LAST_DATE";

    /**
     * 累计插屏展示次数
     */
    public static final String AD_ALL_IN = "AD_ALL_IN";
    /**
     * 累计激励视频展示次数
     */
    public static final String AD_ALL_RE = "AD_ALL_RE";
    /**
     * 累计banner展示次数
     */
    public static final String AD_ALL_BA = "AD_ALL_BA";

    /**
     * 当日插屏展示次数
     */
    public static final String AD_DAY_IN = "AD_DAY_IN";
    /**
     * 当日激励视频展示次数
     */
    public static final String AD_DAY_RE = "AD_DAY_RE";

    /**
     * 当日banner展示次数
     */
    public static final String AD_DAY_BANNER = "AD_DAY_BANNER";


    /**
     * Uses the application context, so any Context opens the same private file.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(USER_PROPERTY_FILE, Context.MODE_PRIVATE);
    }

    /**
     * On the very first call the stored date is "", so both daily counters are zeroed and today's
     * date is saved. Later calls reset only when the day has changed.
     */
    public static void refreshDate(Context context) {
        String currentDate = getCurrentDate();
        String lastDate = getLastDate(context);

        if(!currentDate.equals(lastDate)){
            // 刷新日期 ，今日累积次数得清零
            resetInterstitialImpressionInDay(context);
            // Only the interstitial and reward daily counters are reset here. AD_DAY_BANNER is not
            // touched.
            resetRewardVideoImpressionInDay(context);
            getSharedPreferences(context)
                    .edit()
                    .putString(AD_LAST_DATE, currentDate)
                    .apply();
        }
    }

    public static void setAdRequestId(Context context, String uniqueId) {
        getSharedPreferences(context)
                .edit()
                .putString(KEY_TIKTOK_REQUEST_ID, uniqueId)
                .apply();
    }

    public static String getAdRequestId(Context context) {
        return getSharedPreferences(context)
                .getString(KEY_TIKTOK_REQUEST_ID, "");
    }

    public static void setAdValidUser(Context context, boolean isValidUser) {
        getSharedPreferences(context)
                .edit()
                .putBoolean(KEY_TIKTOK_REQUEST_ID_USER, isValidUser)
                .apply();
    }

    /**
     * Defaults to true when no value has been stored.
     */
    public static boolean getAdValidUser(Context context) {
        return getSharedPreferences(context)
                .getBoolean(KEY_TIKTOK_REQUEST_ID_USER, true);
    }

    public static void setAdBannerId(Context context, String adId) {
        getSharedPreferences(context)
                .edit()
                .putString(AD_BANNER_ID, adId)
                .apply();
    }

    /**
     * An empty string means no id has been set, for this getter and for the other id getters.
     */
    public static String getAdBannerId(Context context) {
        return getSharedPreferences(context)
                .getString(AD_BANNER_ID, "");
    }

    public static void setAdInterstitialId(Context context, String adId) {
        getSharedPreferences(context)
                .edit()
                .putString(AD_INTERSTITIAL_ID, adId)
                .apply();
    }

    public static String getAdInterstitialId(Context context) {
        return getSharedPreferences(context)
                .getString(AD_INTERSTITIAL_ID, "");
    }

    public static void setAdRewardId(Context context, String adId) {
        getSharedPreferences(context)
                .edit()
                .putString(AD_REWARD_ID, adId)
                .apply();
    }

    public static String getAdRewardId(Context context) {
        return getSharedPreferences(context)
                .getString(AD_REWARD_ID, "");
    }

    /**
     * Returns "" when the key is absent. A key holding a non-string value, such as the int counter
     * AD_ALL_IN, makes getString throw ClassCastException.
     */
    public static String getStringByKey(Context context,String key) {
        return getSharedPreferences(context)
                .getString(key, "");
    }

    public static String getLastDate(Context context){
        return getSharedPreferences(context).getString(AD_LAST_DATE,"");
    }

    /**
     * Formats with the default locale; used only for the daily reset check.
     */
    private static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Reads the count (0 if absent), adds one and writes it back. Because apply updates memory at
     * once, two calls in a row from a fresh file read 0 and then 1, and store 2.
     */
    public static void addInterstitialImpressionTimes(Context context) {
        int times = getInterstitialImpressionTimes(context);
        times += 1;
        getSharedPreferences(context)
                .edit()
                .putInt(AD_ALL_IN, times)
                .apply();
    }

    public static int getInterstitialImpressionTimes(Context context) {
        return getSharedPreferences(context)
                .getInt(AD_ALL_IN, 0);
    }

    public static void addRewardVideoImpressionTimes(Context context) {
        int times = getRewardVideoImpressionTimes(context);
        times += 1;
        getSharedPreferences(context)
                .edit()
                .putInt(AD_ALL_RE, times)
                .apply();
    }

    public static int getRewardVideoImpressionTimes(Context context) {
        return getSharedPreferences(context)
                .getInt(AD_ALL_RE, 0);
    }

    public static void addBannerImpressionTimes(Context context) {
        int times = getBannerImpressionTimes(context);
        times += 1;
        getSharedPreferences(context)
                .edit()
                .putInt(AD_ALL_BA, times)
                .apply();
    }

    public static int getBannerImpressionTimes(Context context) {
        return getSharedPreferences(context)
                .getInt(AD_ALL_BA, 0);
    }

    /**
     * Daily count. It only goes back to zero when refreshDate sees a new date.
     */
    public static void addInterstitialImpressionInDay(Context context){
        int times = getInterstitialImpressionInDay(context);
        times += 1;
        getSharedPreferences(context)
                .edit()
                .putInt(AD_DAY_IN, times)
                .apply();
    }

    private static void resetInterstitialImpressionInDay(Context context){
        getSharedPreferences(context)
                .edit()
                .putInt(AD_DAY_IN, 0)
                .apply();
    }

    public static int getInterstitialImpressionInDay(Context context){
        return getSharedPreferences(context)
                .getInt(AD_DAY_IN, 0);
    }

    public static void addRewardVideoImpressionInDay(Context context){
        int times = getRewardVideoImpressionInDay(context);
        times += 1;
        getSharedPreferences(context)
                .edit()
                .putInt(AD_DAY_RE, times)
                .apply();
    }

    private static void resetRewardVideoImpressionInDay(Context context){
        getSharedPreferences(context)
                .edit()
                .putInt(AD_DAY_RE, 0)
                .apply();
    }

    public static int getRewardVideoImpressionInDay(Context context){
        return getSharedPreferences(context)
                .getInt(AD_DAY_RE, 0);
    }


    /**
     * On the first call, stores the current timestamp and returns true. After that, it returns
     * true only while today's date string matches the stored day, and false on later days or when
     * the stored text cannot be parsed. For example, a time stored this morning gives true this
     * evening and false tomorrow.
     */
    static boolean onFirstDayEvent(Context context) {
        String firstDateTime = getSharedPreferences(context).getString(FIRST_AD_IMPRESSION_TIME, "");
        if (TextUtils.isEmpty(firstDateTime)) {
            setFirstCurrentDate(context);
            return true;
        }
        Date firstDate = toDate(firstDateTime);
        Date currentDate = new Date();
        return firstDate != null && dayFormat.get().format(currentDate).equals(dayFormat.get().format(firstDate));
    }


    /**
     * The first call stores the current time and returns false. The stored time is never updated,
     * so only a call on the day after that first call can return true. The first such call sets
     * the count to 1, so any later call returns false.
     */
    public static boolean onRetentionEvent(Context context) {
        String dateTime = getSharedPreferences(context).getString(RT_AD_IMPRESSION_TIME, "");
        if (TextUtils.isEmpty(dateTime)) {
            setRetentionDate(context);
            return false;
        } else {
            try {
                if (isYesterday(dateTime)) {
                    int count = getSharedPreferences(context).getInt(RT_AD_IMPRESSION_COUNT, 0);
                    if (count == 0) {
                        // Marks the retention event as sent, so it fires at most once per install
                        // of this data.
                        getSharedPreferences(context).edit().putInt(RT_AD_IMPRESSION_COUNT, 1).apply();
                        return true;
                    }
                }
            } catch (ParseException e) {
            }
        }
        return false;
    }


    private static void setRetentionDate(Context context) {
        getSharedPreferences(context).edit().putString(RT_AD_IMPRESSION_TIME, getStringDate()).apply();
    }


    private static void setFirstCurrentDate(Context context) {
        getSharedPreferences(context).edit().putString(FIRST_AD_IMPRESSION_TIME, getStringDate()).apply();
    }

    private static boolean is24Hour(String dateTime) {
        Date date = toDate(dateTime);
        if (date == null) return true;
        Date currentDate = Calendar.getInstance().getTime();
        return dayFormat.get().format(currentDate).equals(dayFormat.get().format(date));
    }

    /**
     * The full "yyyy-MM-dd HH:mm:ss" value is parsed with a date-only pattern. parse(String) reads
     * from the start and ignores the rest, so only the day counts. Today is moved back one day
     * before the year and day-of-year are compared, so December 31 is yesterday on January 1.
     */
    private static boolean isYesterday(String date) throws ParseException {
        Calendar pre = Calendar.getInstance();
        pre.setTime(new Date(System.currentTimeMillis())); // 设置时间为当前时间
        pre.add(Calendar.DAY_OF_YEAR, -1);

        Calendar cal = Calendar.getInstance();
        Date parsedDate = getDateFormat().parse(date);
        if (parsedDate == null) {
            return false;
        }
        cal.setTime(parsedDate);  //传入的时间
        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == pre.get(Calendar.DAY_OF_YEAR);
    }

    //format 只需要初始化一次。
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Day-only pattern: two dates are treated as the same day when their formatted strings are
     * equal.
     */
    private static final ThreadLocal<SimpleDateFormat> dayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };


    /**
     * Lazily filled on each thread by getDateFormat, with Locale.CHINA, and read only by
     * isYesterday.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    private static SimpleDateFormat getDateFormat() {
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * Returns null instead of throwing when the text does not match "yyyy-MM-dd HH:mm:ss".
     * onFirstDayEvent treats null as "not the first day".
     */
    private static Date toDate(String simpleDate) {
        try {
            return dateFormat.get().parse(simpleDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Builds a new formatter on each call. The output has the same shape dateFormat parses, for
     * example "yyyy-MM-dd HH:mm:ss" filled with the current time.
     */
    private static String getStringDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(currentTime);
    }
}
