/*
 * A static holder that init fills once and every other method reads. Before init runs,
 * getApplication, getPackageName and getSharedPreferences all return null.
 */
package com.priletec.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the Application for the analytics code. Everything answers null until init has run.
 */
public class DeviceUtil {
    private static final String PREFS_FILE = "device_util";
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static String getPackageName() {
        return sApplication == null ? null : sApplication.getPackageName();
    }

    /**
     * This is its own "device_util" file, separate from the one AnalyticsPrefers uses.
     */
    public static SharedPreferences getSharedPreferences() {
        return sApplication == null ? null : sApplication.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }
}
