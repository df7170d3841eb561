// Stand-in for the UTDID SDK's string helper (obfuscated com.ta.utdid2.a.a.f) used by com.ta.utdid2.device.b.
package com.ta.utdid2.a.a;

public class f {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
