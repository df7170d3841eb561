package com.priletec.analytics;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the request that asks the Reyun attribution of this device again. The answer is
 * {"info": {"result": ..., "spreadname": ..., ...}}.
 */
public class HttpReYun2Manager {
    private static final String BASE_URL = "http://reyun.example/attribution";

    private static HttpReYun2Manager sInstance;
    /**
     * One client per manager, shared by every call it builds.
     */
    private final OkHttpClient mClient = new OkHttpClient();

    public static synchronized HttpReYun2Manager getSingleInstance() {
        if (sInstance == null) {
            sInstance = new HttpReYun2Manager();
        }
        return sInstance;
    }

    /**
     * A GET of BASE_URL with the key/value pairs as query parameters, e.g.
     * ("appkey", key, "oaid", id) gives ?appkey=key&oaid=id; the caller enqueues it.
     */
    public Call getApi(String... keyValues) {
        HttpUrl.Builder url = HttpUrl.parse(BASE_URL).newBuilder();
        // Reads the arguments in pairs. A trailing key without a value is skipped, e.g. ("a", "1",
        // "b") gives only ?a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // addQueryParameter percent-encodes each key and value.
            url.addQueryParameter(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        return mClient.newCall(request);
    }
}
