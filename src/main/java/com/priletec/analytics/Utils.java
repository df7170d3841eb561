package com.priletec.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for manifest meta-data, JSON strings and the store of the build's channel.
 */
public class Utils {

    /**
     * Returns null when the key is absent and "" when the lookup throws.
     */
    public static String readValueFromManifestToString(Context context, String key) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has none. The resulting exception is caught and
            // gives "".
            return appInfo.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Null, empty, the literal "null" and text that does not parse all return null.
     */
    public static JSONObject convertJsonStringToJsonObject(String json) {
        if (!TextUtils.isEmpty(json) && !json.equals("null")) {
            try {
                // A JSON array or other text that is not an object fails here and returns null.
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The channel of this build: the CHANNEL_NAME meta-data.
     */
    public static String getAppMetaData(Context context) {
        // Null when the build has no CHANNEL_NAME entry.
        return readValueFromManifestToString(context, "CHANNEL_NAME");
    }

    /**
     * Package of the app store of the channel; null for a channel without one, so the market link
     * goes to any store.
     */
    public static String getPlatformChannelPkgName(Context context) {
        // The constant comes first, so a null channel gives false instead of throwing.
        if ("xiaomi".equals(getAppMetaData(context))) {
            return "com.xiaomi.market";
        }
        return null;
    }
}
