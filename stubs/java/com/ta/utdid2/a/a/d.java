// Stand-in for the UTDID SDK's phone info helper (obfuscated com.ta.utdid2.a.a.d) used by
// com.ta.utdid2.device.b: IMEI and IMSI from TelephonyManager, null when the app may not read them.
package com.ta.utdid2.a.a;

import android.content.Context;
import android.telephony.TelephonyManager;

public class d {
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
