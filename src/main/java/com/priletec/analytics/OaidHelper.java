package com.priletec.analytics;

import android.content.Context;

/**
 * Looks up the device's OAID. No OAID service is part of this build, so the callback always gets
 * "".
 */
public class OaidHelper {

    public interface OaidCallback {
        void onOaid(String oaid);
    }

    public static void getOaid(Context context, OaidCallback callback) {
        // The callback runs synchronously, before getOaid returns.
        callback.onOaid("");
    }
}
