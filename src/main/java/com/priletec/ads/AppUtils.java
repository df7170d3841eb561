/*
 * Static helpers for the ads package. They convert between dp and pixels using the display
 * density, read screen size, package name and version, and manifest meta-data values, fetch a
 * device identifier, and match the default locale's country against a fixed list. Each method
 * reads what it needs from the passed Context on every call, and the class keeps no state except
 * the constant country array. Most failures are caught and turned into a fallback value, usually
 * an empty string.
 */
package com.priletec.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.priletec.analytics.AsdLog;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Returns widthPixels divided by density plus 0.5, kept as a float, so no rounding actually
     * happens; e.g. 1080 px at density 2.75 gives 392.73 + 0.5 = 393.23.
     */
    public static float getScreenWidthDp(Context context) {//已转化为dp
        float density = context.getResources().getDisplayMetrics().density;
        // A zero or negative density is replaced by 1, so the width is never divided by it.
        if (density <= 0) {
            density = 1;
        }
        return (context.getResources().getDisplayMetrics().widthPixels / density) + 0.5f;
    }


    /**
     * Rounds half up by adding 0.5 before the int cast: 10 dp at density 2.75 is 27.5 + 0.5, which
     * becomes 28 px.
     */
    public static int dip2px(Context ctx, float dip) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Inverse of dip2px with the same +0.5 rounding: 28 px at density 2.75 is 10.18 + 0.5, which
     * casts to 10 dp.
     */
    public static int px2dip(Context ctx, float px) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Returns an identifier string, or "" when none could be read. Any exception, such as a
     * SecurityException, is swallowed and leaves whatever value was set before it.
     */
    public static String getIMEI(Activity context) {
        String imei = "";
        try {
            // From API 29 only the Settings.Secure ANDROID_ID is read and the telephony path is
            // skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 to 28 a missing READ_PHONE_STATE grant returns "" at once, before
                    // any telephony call.
                    if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        return "";
                    }

                }
                // getDeviceId is only probed for null here; on API 26+ the returned value comes
                // from getImei instead. A null id falls back to ANDROID_ID.
                if (telephonyManager.getDeviceId() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        imei = telephonyManager.getImei();
                    } else {
                        imei = telephonyManager.getDeviceId();
                    }
                } else {
                    imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        } catch (Exception e) {

        }

        return imei;
    }

    /**
     * Multiplies the parsed number by 1000 and returns Double's string form, e.g. "0.0125" becomes
     * "12.5". A null, empty or unparseable input yields "0.00".
     */
    public static String getDecimalFormat(String value) {
        String formatted = "0.00";
        try {
            if (TextUtils.isEmpty(value)) {
                return formatted;
            }
            double result = Double.parseDouble(value) * 1000;
            formatted = String.valueOf(result);
        } catch (Exception e) {
        }
        return formatted;
    }

    /**
     * Divides by 1000 and renders through BigDecimal.valueOf, which goes through Double.toString;
     * e.g. "12.5" becomes "0.0125". A parse failure, including a null input, is logged and returns
     * "0.00".
     */
    public static String getDecimalFormat1(String value) {
        try {
            double result = Double.parseDouble(value) / 1000;
            return BigDecimal.valueOf(result).toString();
        } catch (Exception e) {
            AsdLog.LogE("转换异常：" + e.getMessage());
            return "0.00";
        }
    }

    /**
     * Same as getDecimalFormat1 but divides by 100, e.g. "250" becomes "2.5".
     */
    public static String getDecimalFormat2(String value) {
        try {
            double result = Double.parseDouble(value) / 100;
            return BigDecimal.valueOf(result).toString();
        } catch (Exception e) {
            AsdLog.LogE("转换异常：" + e.getMessage());
            return "0.00";
        }
    }

    /**
     * Current Unix time in whole seconds, truncating the millisecond clock.
     */
    public static String getCurrentSecond() {
        return String.valueOf(new Date().getTime() / 1000);
    }

    /**
     * Returns the packageName from PackageManager, or "" if the lookup throws. It is static
     * synchronized, so it locks on AppUtils.class together with getPackageVersion.
     */
    static synchronized String getPackageName(Context context) {
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();

            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Returns "" for a null context or empty key, and keeps "" if the lookup throws or the
     * application has no meta-data bundle.
     */
    static String readValueFromManifestToString(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key))
            return "";

        String value = "";
        try {
            ApplicationInfo applicationInfo;
            PackageManager pm = context.getApplicationContext().getPackageManager();
            if (pm != null) {
                applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    // The six ad-unit keys are read with getInt and appended to "", so an int
                    // entry 123 becomes "123" and an absent key becomes "0". Every other key goes
                    // through getString, which gives null when the entry is absent or not a
                    // string.
                    if (key.equals("om_banner_id") || key.equals("om_reward_id") ||
                            key.equals("om_splash_id") || key.equals("om_inter_id") ||
                            key.equals("om_intersPage_id") || key.equals("om_native_id")) {
                        value += applicationInfo.metaData.getInt(key);
                    } else {
                        value = applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (Exception ne) {
        }
        return value;
    }

    /**
     * Starts at true and is overwritten only when the lookup succeeds. Any exception, such as a
     * null metaData bundle, returns true, while a bundle without the key returns false.
     */
    static boolean readValueFromManifestForBool(Context context, String key) {
        boolean value = true;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = applicationInfo.metaData.getBoolean(key, false);
        } catch (Exception ne) {
        }
        return value;
    }

    /**
     * Linear case-insensitive scan; a null target never matches.
     */
    private static boolean containsIgnoreCase(String[] arr, String targetValue) {
        for (String s : arr) {
            if (s.equalsIgnoreCase(targetValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as getPackageName but returns versionName, or "" when the lookup throws.
     */
    static synchronized String getPackageVersion(Context context) {
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();

            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Two-letter country codes compared case-insensitively; both "GB" and "UK" are listed, so
     * either code matches.
     */
    private static final String[] countryArr = new String[]{
            "BE", "BG", "CZ",
            "DK", "DE", "EE",
            "IE", "GR", "ES",
            "FR", "HR", "IT",
            "CY", "LV", "LT",
            "LU", "HU", "MT",
            "NL", "AT", "PL",
            "PT", "RO", "SI",
            "SK", "FI", "SE",
            "GB", "UK"
    };

    /**
     * Uses the default Locale's country, so the result follows the device locale. An empty country
     * string returns false.
     */
    public static boolean checkGDPRCountry() {
        String country = Locale.getDefault().getCountry();
        return containsIgnoreCase(countryArr, country);
    }

    public static DisplayMetrics getDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * get phone width return px
     *
     * @param context
     * @return
     */
    public static int getPhoneWidth(Context context) {
        // Full physical width in pixels from the current display metrics.
        return getDisplay(context).widthPixels;
    }

    /**
     * get phone height return px
     *
     * @param context
     * @return
     */
    public static int getPhoneHeight(Context context) {
        return getDisplay(context).heightPixels;
    }
}
