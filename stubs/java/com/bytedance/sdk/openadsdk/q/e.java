// Stand-in for the Pangle SDK store (obfuscated com.bytedance.sdk.openadsdk.q.e) from which the fragment
// com.bytedance.sdk.openadsdk.q.a reads a saved time (ms) and two saved strings. Nothing is saved yet:
// they start at 0 and null.
package com.bytedance.sdk.openadsdk.q;

public class e {
    static long savedTime;
    static String firstInfo;
    static String secondInfo;

    public static long b() {
        return savedTime;
    }

    public static String c() {
        return firstInfo;
    }

    public static String d() {
        return secondInfo;
    }
}
