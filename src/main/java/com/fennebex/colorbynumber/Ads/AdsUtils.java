/*
 * Answers whether the device has an active network, as reported by the system ConnectivityManager.
 */
package com.fennebex.colorbynumber.Ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdsUtils {

    public static boolean isNetworkConnected(Context context) {

        if (context != null) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // A null context or no active network gives false; any non-null NetworkInfo counts as
            // connected, and its state is not checked further.
            if (networkInfo != null) {

                return true;

            }

        }

        return false;

    }
}
