// Stand-in for CheckVersionLib's download step (com.allenliu.versionchecklib.v2.builder.DownloadBuilder).
// executeMission shows the UIData's title and content in an AlertDialog (once the version request has
// answered, if it is still running); its positive button downloads the UIData's URL into the cache dir on
// a worker thread and reports progress, success or failure to the APKDownloadListener on the main thread.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allenliu.versionchecklib.callback.APKDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private static final String TAG = "VersionChecker";

    /**
     * CheckVersionLib uses these settings to show a download notification. This stub never reads
     * the NotificationBuilder, so no notification appears.
     */
    private final NotificationBuilder notificationBuilder = new NotificationBuilder();
    private UIData uiData;
    private boolean forceRedownload;
    private boolean showDownloadingDialog;
    private APKDownloadListener apkDownloadListener;
    private boolean requesting;
    private Context pendingContext;

    /** uiData: the update to offer, or null while the version request still has to give it. */
    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    void requestStarted() {
        requesting = true;
    }

    /** Runs on the main thread when the version request is over; a waiting executeMission goes on now. */
    void requestFinished(UIData uiData) {
        requesting = false;
        this.uiData = uiData;
        if (pendingContext != null) {
            Context context = pendingContext;
            pendingContext = null;
            showVersionDialog(context);
        }
    }

    public NotificationBuilder getNotificationBuilder() {
        return notificationBuilder;
    }

    /**
     * Only stored here and never read, so each download overwrites the file afresh. In
     * CheckVersionLib this flag decides whether an APK that is already downloaded is fetched
     * again.
     */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    /**
     * Only stored and never read. Unlike CheckVersionLib, this stub shows no dialog while
     * downloading, and progress reaches only the listener.
     */
    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
        return this;
    }

    public void executeMission(Context context) {
        if (requesting) {
            pendingContext = context;
            return;
        }
        showVersionDialog(context);
    }

    private void showVersionDialog(Context context) {
        if (uiData == null) {
            Log.i(TAG, "no update to offer");
            return;
        }
        Log.i(TAG, "offer " + uiData.getTitle() + " " + uiData.getDownloadUrl());
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> download(context, uiData.getDownloadUrl()))
                .show();
    }

    private void download(Context context, String downloadUrl) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        String name = Uri.parse(downloadUrl).getLastPathSegment();
        File file = new File(context.getCacheDir(), name == null ? "update.apk" : name);
        Log.i(TAG, "download " + downloadUrl + " to " + file);
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code);
                }
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mainHandler.post(() -> {
                                    if (apkDownloadListener != null) apkDownloadListener.onDownloading(percent);
                                });
                            }
                        }
                    }
                }
                Log.i(TAG, "downloaded " + file);
                mainHandler.post(() -> {
                    if (apkDownloadListener != null) apkDownloadListener.onDownloadSuccess(file);
                });
            } catch (Exception e) {
                Log.i(TAG, "download failed " + e);
                mainHandler.post(() -> {
                    if (apkDownloadListener != null) apkDownloadListener.onDownloadFail();
                });
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "VersionChecker-download").start();
    }
}
