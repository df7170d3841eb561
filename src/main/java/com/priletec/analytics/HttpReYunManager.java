package com.priletec.analytics;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the request for the key event configured for a Reyun spread URL. The answer is
 * {"event_name": ..., "event_number": ...}.
 */
public class HttpReYunManager {
    private static final String BASE_URL = "http://reyun.example/keyevent/";

    private static HttpReYunManager sInstance;
    private final OkHttpClient mClient = new OkHttpClient();

    public static synchronized HttpReYunManager getSingleInstance() {
        if (sInstance == null) {
            sInstance = new HttpReYunManager();
        }
        return sInstance;
    }

    /**
     * A call of the given HTTP method to BASE_URL + path, with the pairs of query as query
     * parameters; the caller enqueues it.
     */
    public Call getApi(String method, String path, LinkedHashMap<String, String> query) {
        // path is appended as-is, e.g. "abc" gives .../keyevent/abc. A leading '/' would give a
        // double slash.
        HttpUrl.Builder url = HttpUrl.parse(BASE_URL + path).newBuilder();
        // LinkedHashMap keeps the query parameters in insertion order.
        for (Map.Entry<String, String> entry : query.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // The body is null, so only methods OkHttp allows without a body, such as GET, work.
        // Methods that need one make OkHttp throw.
        Request request = new Request.Builder()
                .url(url.build())
                .method(method.toUpperCase(Locale.ROOT), null)
                .build();
        return mClient.newCall(request);
    }
}
