/*
 * Reports whether the device currently has an active network, and returns false when no context is
 * given.
 */
package com.fennebex.colorbynumber.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdsUtils {
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Any non-null active network info counts as connected, because its connection state
            // is not checked.
            if (networkInfo != null) {
                return true;
            }
        }
        return false;
    }
}
