/*
 * Checks a remote JSON config for an app update and downloads the APK through the
 * AllenVersionChecker library. The first call requests the config. When its versionCode exceeds
 * 10, the title, description and URL are cached in static fields and a persisted flag is set, so a
 * later call in the same process skips the request and downloads directly. A static flag rejects
 * new checks while a download is reporting progress.
 */
package com.fennebex.colorbynumber.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.picfun.voxelcoloringcn.R;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

public class UpgradeAppUtil {

    private static final String serverUrl = "https://update-cdn.example/config/Voxel/VoxelCNUpdate.json";
    /**
     * Filled only by a successful request callback and held for the process lifetime. After a
     * restart they are null even if the persisted flag is still true, so the check goes back
     * through the request path.
     */
    private static String dialogTitle, dialogContent;
    private static String downloadUrl;
    static String TAG = "update";

    /**
     * Set true by each progress callback and cleared on success or failure. It stays false between
     * starting a mission and the first progress report.
     */
    private static boolean mIsDownLoading = false;


    public static void checkAppVersion(final Context context){
        if(mIsDownLoading){
            Toast.makeText(context,"正在下载,请等待...",Toast.LENGTH_SHORT).show();
            return;
        }
        // Both conditions are needed: the persisted flag survives restarts, but downloadUrl is
        // empty in a fresh process.
        if(SPFUtils.getAppVersion(context)&&!TextUtils.isEmpty(downloadUrl)){
            DownloadBuilder builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(UIData.create().setContent(dialogContent)
                            .setTitle(dialogTitle).setDownloadUrl(downloadUrl));
            builder.getNotificationBuilder().setIcon(R.mipmap.ic_launcher);
            builder.setForceRedownload(true);
            builder.setShowDownloadingDialog(false);
            builder.setApkDownloadListener(new APKDownloadListener() {
                @Override
                public void onDownloading(int progress) {
                    mIsDownLoading = true;
                }

                @Override
                public void onDownloadSuccess(File file) {
                    mIsDownLoading = false;
                }

                @Override
                public void onDownloadFail() {
                    mIsDownLoading = false;
                }
            });
            builder.executeMission(context);
            return;
        }
        DownloadBuilder builder =  AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(serverUrl)
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        if(!TextUtils.isEmpty(result)) {
                            try {
                                // Parsing into a JSONObject first makes malformed text throw here.
                                // The catch then falls through to return null without touching the
                                // persisted flag.
                                JSONObject jsonObject = new JSONObject(result);
                                Gson gson = new Gson();
                                AppInfo appInfo = gson.fromJson(jsonObject.toString(), AppInfo.class);
                                // For example, versionCode 11 caches the fields and returns dialog
                                // data. A code of 10 or lower stores false and returns null.
                                if (appInfo.versionCode > 10) {
                                    SPFUtils.setAppVersion(context, true);
                                    dialogTitle = appInfo.versionTitle;
                                    dialogContent = appInfo.versionDescription;
                                    downloadUrl = appInfo.apkUrl;
                                    return UIData.create().setTitle(dialogTitle)
                                            .setContent(dialogContent).setDownloadUrl(downloadUrl);
                                } else {
                                    SPFUtils.setAppVersion(context, false);
                                    return null;
                                }
                            } catch (Exception e) {
                                // a malformed response is treated as no update
                            }
                        }else{
                            SPFUtils.setAppVersion(context, false);
                            return null;
                        }
                        return null;
                    }

                    // A request failure leaves the persisted flag and the cached fields unchanged.
                    @Override
                    public void onRequestVersionFailure(String message) {

                    }
                });

        // Attached to the builder returned by request(), matching the listener on the
        // direct-download path, so both paths keep mIsDownLoading current.
        builder.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int progress) {
                mIsDownLoading = true;
            }

            @Override
            public void onDownloadSuccess(File file) {
                mIsDownLoading = false;
            }

            @Override
            public void onDownloadFail() {
                mIsDownLoading = false;
            }
        });
        builder.setForceRedownload(true);
        builder.getNotificationBuilder().setIcon(R.mipmap.ic_launcher);

        builder.setShowDownloadingDialog(false);
        builder.executeMission(context);
    }


    /**
     * Fields absent from the JSON keep these initial values, because Gson builds the object
     * through its no-arg constructor.
     */
    static class AppInfo implements Serializable {

        String apkUrl;
        String versionTitle = "更新";
        String versionDescription = "检测到更新";
        int versionCode;

    }
}
