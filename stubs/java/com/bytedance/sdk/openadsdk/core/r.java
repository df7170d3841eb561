// Stand-in for the Pangle SDK core hook (obfuscated com.bytedance.sdk.openadsdk.core.r) that the fragment
// com.bytedance.sdk.openadsdk.q.a calls on every activity resume. It only logs.
package com.bytedance.sdk.openadsdk.core;

import android.util.Log;

public class r {
    public static void a() {
        Log.i("Pangle", "core.r.a");
    }
}
