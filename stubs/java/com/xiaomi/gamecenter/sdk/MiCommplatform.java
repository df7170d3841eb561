// Stand-in for the Xiaomi game centre SDK entry point (com.xiaomi.gamecenter.sdk.MiCommplatform).
// No account service behind it: init, login and exit succeed at once; the answers are posted on the
// main looper as the real SDK answers asynchronously.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {
    private static final String TAG = "MiGameCenter";
    /** The code the SDK's exit screen answers when the player chooses to leave the game. */
    private static final int EXIT_CODE = 10001;

    private static MiCommplatform instance;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        Log.i(TAG, "Init " + appInfo.getAppId());
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.finishInitProcess(new ArrayList<>(), 0);
            listener.onMiSplashEnd();
        });
    }

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed " + activity);
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.i(TAG, "miLogin " + activity);
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(0, new MiAccountInfo()));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit " + activity);
        new Handler(Looper.getMainLooper()).post(() -> listener.onExit(EXIT_CODE));
    }
}
