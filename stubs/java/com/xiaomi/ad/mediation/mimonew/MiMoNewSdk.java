// Stand-in for the Xiaomi ad mediation SDK entry point (com.xiaomi.ad.mediation.mimonew.MiMoNewSdk).
// No ad network behind it: init succeeds, answered on the main looper as the real SDK answers asynchronously.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i("MiMo", "init " + appId + " " + appName + " " + config);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
