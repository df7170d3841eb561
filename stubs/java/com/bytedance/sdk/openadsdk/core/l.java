// Stand-in for the Pangle SDK core class (obfuscated com.bytedance.sdk.openadsdk.core.l) whose shared flag
// the fragment com.bytedance.sdk.openadsdk.q.a reads and clears when it reports SDK use time. Starts false.
package com.bytedance.sdk.openadsdk.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class l {
    public static final AtomicBoolean e = new AtomicBoolean(false);
}
