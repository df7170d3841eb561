package com.priletec.analytics;

import android.util.Log;

/**
 * Error-level log of the ad and analytics code. Prints only after enableDebug(true).
 */
public class AsdLog {
    private static final String TAG = "AsdLog";
    /**
     * Static, so one enableDebug call switches logging for every caller in the process.
     */
    private static boolean sDebug = false;

    public static void enableDebug(boolean debug) {
        sDebug = debug;
    }

    public static void LogE(String msg) {
        LogE(TAG, msg);
    }

    public static void LogE(String tag, String msg) {
        if (sDebug) {
            Log.e(tag, msg);
        }
    }
}
