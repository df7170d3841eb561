package com.obtetro.imagetovideo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareToBaseAction {

    public ShareToBaseAction() {
    }

    /**
     * 获取可分享的app
     */
    public List<IAppInfo> getShareAppList(Context context, List<IAppInfo> appInfoList, String type) {
        // Appends one IAppInfo per matching activity to the caller's list and returns that same
        // list. Items already in the list are kept, and repeated calls add duplicates. A null
        // query result returns null.
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = getShareApps(context, type);
        if (list == null) {
            return null;
        }
        for (ResolveInfo info : list) {
            IAppInfo appInfo = new IAppInfo();
            appInfo.setAppPkgName(info.activityInfo.packageName);
            appInfo.setAppLauncherClassName(info.activityInfo.name);
            appInfo.setAppName(info.loadLabel(pm).toString());
            appInfo.setAppIcon(info.loadIcon(pm));
            appInfoList.add(appInfo);
        }
        return appInfoList;
    }

    public List<ResolveInfo> getShareApps(Context context, String type) {
        List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(type);
        PackageManager pManager = context.getPackageManager();
        mApps = pManager.queryIntentActivities(intent, 0);
        return mApps;
    }

    /**
     * 获取定制化的app（加载出来直接使用）
     */
    public IAppInfo getCustomizeApp(Context context, String keyPkgName, String type) {
        // Matching is by substring, so "instagram.android" matches "com.instagram.android". The
        // first match in query order wins. A null or empty key returns null.
        IAppInfo appInfo;
        if (keyPkgName == null || keyPkgName.equals("")) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(type);

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);


        ResolveInfo resolveInfo = null;
        ActivityInfo currentActivityInfo = null;
        boolean hasInstalled = false;
        for (int i = 0; i < resolveInfoList.size(); i++) {
            resolveInfo = resolveInfoList.get(i);
            if (resolveInfo != null) {
                currentActivityInfo = resolveInfo.activityInfo;
                if (currentActivityInfo != null && currentActivityInfo.packageName != null) {
                    if (currentActivityInfo.packageName.indexOf(keyPkgName) > -1) {
                        hasInstalled = true;
                        break;
                    }
                }
            }
        }

        // After the loop, currentActivityInfo holds the last entry visited even when nothing
        // matched, so hasInstalled is what guards against returning an unrelated app.
        if (!hasInstalled || currentActivityInfo == null || currentActivityInfo.packageName == null || currentActivityInfo.name == null) {
            return null;
        }

        appInfo = new IAppInfo();

        appInfo.setAppIcon(resolveInfo.loadIcon(packageManager));
        appInfo.setAppLauncherClassName(resolveInfo.activityInfo.name);
        appInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
        appInfo.setAppPkgName(currentActivityInfo.packageName);

        return appInfo;
    }

    /**
     * 直接分享到指定APP
     */
    public void shareImageToCustomizeApp(Context ctx, IAppInfo appInfo, String filePath, String authority) {
        // A null appInfo, which getCustomizeApp returns when nothing matched, shows a toast
        // instead of sharing.
        if (appInfo != null) {
            Uri uri;
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(ctx, authority + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Naming the exact activity bypasses the chooser.
            intent.setComponent(new ComponentName(appInfo.getAppPkgName(), appInfo.getAppLauncherClassName()));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            if (filePath.endsWith(".mp4")) {
                intent.setType("video/*");
            } else {
                intent.setType("image/*");
            }
            // NEW_TASK allows starting from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Grants read access to the content URI so the target app can open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ctx.startActivity(intent);
        } else {
            Toast.makeText(ctx, "You have not installed the app.", Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isAppInstalled(Context ctx, Intent intent) {
        boolean isAppInstalled = false;

        final PackageManager packageManager = ctx.getPackageManager();

        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category; one such
        // match is enough to return true.
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (resolveInfoList.size() > 0) {
            isAppInstalled = true;
        }

        return isAppInstalled;


    }

    /**
     * 系统自带选择
     */
    public static void shareWithLocal(Context context, String title, String content, String filePath, String authority) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        if (filePath.endsWith(".mp4")) {
            intent.setType("video/*");
        } else {
            intent.setType("image/*");
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        try {
            File file = new File(filePath);
            // If the file is missing, the chooser still opens, but without a stream to share.
            if (file != null && file.exists()) {
                intent.putExtra(Intent.EXTRA_STREAM, getUriForFile(context,file,authority));
            }
            Intent chooserIntent = Intent.createChooser(intent, "Tell Friends");
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(chooserIntent);
        } catch (Exception e) {
            Toast.makeText(context, "Share failed", Toast.LENGTH_SHORT).show();
        }
    }

    public static Uri getUriForFile(@NonNull Context context, @NonNull File file, String authority) {
        // The @NonNull annotations are not enforced at runtime, so null is checked here
        // explicitly.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), authority + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public void shareToIns(Context context, String imagePath, String authority) {
        String instagramName = "instagram.android";
        IAppInfo insApp = getCustomizeApp(context, instagramName, "video/*");
        if (insApp == null) {
            Toast.makeText(context, "You have not installed the app.", Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(imagePath);
            if (file.exists()) {
                shareImageToCustomizeApp(context, insApp, file.getAbsolutePath(), authority);
            } else {
                Toast.makeText(context, "The file not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void shareToFacebook(Context context, String imagePath, String authority) {
        String facebookName = "facebook.katana";
        IAppInfo facebookApp = getCustomizeApp(context, facebookName, "video/*");
        if (facebookApp == null) {
            Toast.makeText(context, "You have not installed the app.", Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(imagePath);
            if (file.exists()) {
                shareImageToCustomizeApp(context, facebookApp, file.getAbsolutePath(), authority);
            } else {
                Toast.makeText(context, "The file not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks that the file exists, then defers to shareWithLocal, which opens the system chooser.
     */
    public void shareMore(Context context, String imagePath, String authority) {
        File file = new File(imagePath);
        if (file.exists()) {
            ShareToBaseAction.shareWithLocal(context, "Tell Friends", "Tell Friends", file.getAbsolutePath(), authority);
        } else {
            Toast.makeText(context, "The file not found", Toast.LENGTH_SHORT).show();
        }
    }

}
