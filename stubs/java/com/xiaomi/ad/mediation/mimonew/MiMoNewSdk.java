// Stand-in for the Xiaomi ad mediation SDK entry point (com.xiaomi.ad.mediation.mimonew.MiMoNewSdk).
// No ad network behind it: init succeeds, answered on the main looper as the real SDK answers asynchronously.
// A test may set nextInitError first: the next init then answers onFailed with that code (as with no network).
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static Integer nextInitError;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i("MiMo", "init " + appId + " " + appName + " " + config);
        Integer error = nextInitError;
        nextInitError = null;
        if (error != null) {
            Log.i("MiMo", "init failed " + error);
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(error));
            return;
        }
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
