/*
 * Static shortcuts over one shared ShareToBaseAction that use the app's own package name as the
 * FileProvider authority prefix. initShareUtils must be called first; otherwise shareToIns and
 * shareToFacebook throw NullPointerException. shareMore calls a static method, so it works without
 * that setup.
 */
package com.obtetro.imagetovideo;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

/**
 * 分享管理类
 */

public class ShareUtils {
    /**
     * Stays null until initShareUtils runs; each later call replaces it with a new instance.
     */
    private static ShareToBaseAction shareToAction;

    public static void initShareUtils() {
        shareToAction = new ShareToBaseAction();
    }

    public static void shareToIns(Context context, String path) {
        String instagramName = "instagram.android";
        IAppInfo insApp = shareToAction.getCustomizeApp(context, instagramName, "video/*");
        if (insApp == null) {
            Toast.makeText(context, "You have not installed the app.", Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(path);
            if (file.exists()) {
                // Passing getPackageName() as the authority gives "<package>.fileprovider" for the
                // content URI.
                shareToAction.shareImageToCustomizeApp(context, insApp, file.getAbsolutePath(), context.getPackageName());
            } else {
                Toast.makeText(context, "The file not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void shareToFacebook(Context context, String path) {
        String facebookName = "facebook.katana";
        IAppInfo facebookApp = shareToAction.getCustomizeApp(context, facebookName, "video/*");
        if (facebookApp == null) {
            Toast.makeText(context, "You have not installed the app.", Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(path);
            if (file.exists()) {
                shareToAction.shareImageToCustomizeApp(context, facebookApp, file.getAbsolutePath(), context.getPackageName());
            } else {
                Toast.makeText(context, "The file not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void shareMore(Context context, String path) {
        File file = new File(path);
        // A missing file shows a toast, and the chooser does not open.
        if (file.exists()) {
            ShareToBaseAction.shareWithLocal(context, "Tell Friends", "Tell Friends", file.getAbsolutePath(), context.getPackageName());
        } else {
            Toast.makeText(context, "The file not found", Toast.LENGTH_SHORT).show();
        }
    }
}
