// Stand-in for the Pangle SDK stats reporter (obfuscated com.bytedance.sdk.openadsdk.j.a) that the fragment
// com.bytedance.sdk.openadsdk.q.a calls. It logs the SDK use time it is given.
package com.bytedance.sdk.openadsdk.j;

import android.util.Log;

public class a {
    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    /** startSec/endSec: session start and end in seconds. */
    public void a(long startSec, long endSec, int flag) {
        Log.i("Pangle", "reportSdkUseTime " + startSec + " " + endSec + " " + flag);
    }
}
