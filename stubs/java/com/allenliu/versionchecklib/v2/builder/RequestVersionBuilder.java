// Stand-in for CheckVersionLib's version request (com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder).
// request GETs the URL on a worker thread with HttpURLConnection and hands the body to the listener on the
// main thread; the UIData it answers goes into the DownloadBuilder returned at once.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RequestVersionBuilder {
    private static final String TAG = "VersionChecker";
    private String requestUrl;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        DownloadBuilder builder = new DownloadBuilder(null);
        builder.requestStarted();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        String url = requestUrl;
        Log.i(TAG, "request " + url);
        new Thread(() -> {
            String body = null;
            String failure = null;
            HttpURLConnection connection = null;
            try {
                // This is always a plain GET with no headers or parameters. CheckVersionLib's
                // builder can also be given a request method, headers and parameters, which this
                // stub lacks.
                connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code / 100 == 2) {
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                        body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                    }
                } else {
                    failure = "HTTP " + code;
                }
            } catch (Exception e) {
                failure = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            String result = body;
            String message = failure;
            mainHandler.post(() -> {
                if (message == null) {
                    Log.i(TAG, "request answered " + result);
                    builder.requestFinished(listener.onRequestVersionSuccess(result));
                } else {
                    Log.i(TAG, "request failed " + message);
                    listener.onRequestVersionFailure(message);
                    builder.requestFinished(null);
                }
            });
        }, "VersionChecker-request").start();
        return builder;
    }
}
