// Stand-in for the Reyun TrackingIO SDK (com.reyun.tracking.sdk.Tracking).
// Sends nothing: each call logs what it gets; the device id is a UUID generated once per process and the
// attribution listener is only kept (no attribution service answers it).
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

import com.reyun.tracking.utils.IAttributionQueryListener;

import java.util.Map;
import java.util.UUID;

public class Tracking {
    private static final String TAG = "Reyun";
    private static IAttributionQueryListener attributionQueryListener;
    private static String deviceId;

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Log.i(TAG, "initWithKeyAndChannelId " + appKey + " " + channelId);
    }

    public static void setAttributionQueryListener(IAttributionQueryListener listener) {
        Log.i(TAG, "setAttributionQueryListener");
        attributionQueryListener = listener;
    }

    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    public static void setEvent(String eventName) {
        Log.i(TAG, "setEvent " + eventName);
    }

    public static void setEvent(String eventName, Map<String, Object> extra) {
        Log.i(TAG, "setEvent " + eventName + " " + extra);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "setRegisterWithAccountID " + accountId);
    }

    public static void setPayment(String orderId, String payType, String currency, float amount) {
        Log.i(TAG, "setPayment " + orderId + " " + payType + " " + currency + " " + amount);
    }

    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
    }
}
