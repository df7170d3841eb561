// Stand-in for the UTDID SDK's id store (obfuscated com.ta.utdid2.device.c) that the fragment
// com.ta.utdid2.device.b reads: a random id generated on first use and kept in SharedPreferences.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class c {
    private static final String PREFS = "utdid";
    private static final String KEY = "utdid";
    private static c instance;

    private final SharedPreferences prefs;

    private c(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c(context);
        }
        return instance;
    }

    public synchronized String getValue() {
        String value = prefs.getString(KEY, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, value).apply();
            Log.i("UTDID", "new utdid " + value);
        }
        return value;
    }
}
