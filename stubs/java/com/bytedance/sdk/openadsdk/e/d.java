// Stand-in for the Pangle SDK event logger (obfuscated com.bytedance.sdk.openadsdk.e.d) that the fragment
// com.bytedance.sdk.openadsdk.q.a calls with the age of the stored click info. It only logs.
package com.bytedance.sdk.openadsdk.e;

import android.util.Log;

public class d {
    public static void a(long elapsedMs, String first, String second) {
        Log.i("Pangle", "event " + elapsedMs + " " + first + " " + second);
    }
}
