// Stand-in for the Pangle SDK stats reporter (obfuscated com.bytedance.sdk.openadsdk.j.a, named a_2 as the
// fragment com.bytedance.sdk.openadsdk.q.a_2 references it). It logs the SDK use time it is given.
package com.bytedance.sdk.openadsdk.j;

import android.util.Log;

public class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    /** startSec/endSec: session start and end in seconds. */
    public void a(long startSec, long endSec, int flag) {
        Log.i("Pangle", "reportSdkUseTime " + startSec + " " + endSec + " " + flag);
    }
}
