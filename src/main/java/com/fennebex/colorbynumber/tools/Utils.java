/*
 * Small static helpers for the app: screen size and dp conversion, a device identifier, reading
 * and writing the ".like" list of template names, copying bundled assets into app storage, and
 * launching send or view intents. Most screen and path helpers go through the singleton returned
 * by VoxelApplication.getInstance(), so they can only run once that instance exists. The ".like"
 * file is written one name per line by writeTemplateToFile and read back as one space-separated
 * string by getColorTemplateNameFromStorageLikeFile. Most I/O failures are caught and logged or
 * ignored, so callers see a return code, null, an empty result or nothing at all.
 */
package com.fennebex.colorbynumber.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.fennebex.colorbynumber.LogUtils;
import com.fennebex.colorbynumber.VoxelApplication;
import com.fennebex.colorbynumber.jsonBean.PageBean;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

public class Utils {



    public static int getDeviceWidth() {
        VoxelApplication app = VoxelApplication.getInstance();
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDeviceHeight() {
        VoxelApplication app = VoxelApplication.getInstance();
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Converts density-independent pixels to whole pixels and rounds half up for positive values;
     * for example, at density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which truncates to 21.
     */
    public static int dip2px(float dpValue) {
        VoxelApplication app = VoxelApplication.getInstance();
        final float scale = app.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * True only on the main thread; a thread without a Looper gets null from myLooper() and so
     * returns false.
     */
    public static boolean isMainLooper() {
        return Looper.myLooper() == Looper.getMainLooper();
    }


    /**
     * Returns ANDROID_ID when it is non-empty, and otherwise the Wi-Fi MAC address with colons
     * removed, so "AA:BB:CC" becomes "AABBCC". Any exception is printed and the value set so far
     * is returned, which can be null or "".
     */
    public static String getDeviceIdString(Context context) {
        String deviceIdString = "";
        try {
            deviceIdString = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceIdString)) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    deviceIdString = wm.getConnectionInfo().getMacAddress().replace(":", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceIdString;
    }


    /**
     * Reads the ".like" file and joins its lines with single spaces and trims the ends, so lines
     * "a.png" and "b" become "a.png b". Returns "" for a null context and null if the file cannot
     * be opened or read.
     */
    public static String getColorTemplateNameFromStorageLikeFile(Context context) {
        if (context == null) {
            return "";
        }
        FileInputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            // Picks the file's location in priority order: the application's configured file path,
            // then the external files directory when storage is mounted, then the app's private
            // internal storage.
            if(VoxelApplication.getInstance().getFilePath() != null && !TextUtils.isEmpty(VoxelApplication.getInstance().getFilePath())){
                inputStream = new FileInputStream(VoxelApplication.getInstance().getFilePath() + "/.like");
            }else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalFilesDir("") != null) {
                    inputStream = new FileInputStream(context.getExternalFilesDir("").getAbsolutePath() + "/.like");
                } else {
                    inputStream = context.openFileInput(".like");
                }
            }
            inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) {
                buffer.append(line + " ");
            }
            return buffer.toString().trim();
        } catch (IOException e) {
            Log.d("cjy==", e.getMessage() + "");
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }catch (Exception e){
            }
        }
        return null;
    }


    /**
     * With a non-empty html the MIME type is text/html, and otherwise it is
     * application/octet-stream. The recipient and attachment are added only when they are
     * non-empty, and the text only when html is not null.
     */
    public static void startEmail(Context context, String subject, String html, String emailTo, Uri uri) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        if (html != null && !html.equals("")) {
            emailIntent.setType("text/html");
        } else
            emailIntent.setType("application/octet-stream");

        if (emailTo != null && !emailTo.equals(""))
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (html != null)
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html));

        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        // The chooser lets the user pick which installed client handles ACTION_SEND; if no
        // activity can handle it, startActivity throws.
        context.startActivity(Intent.createChooser(emailIntent, "Please choose you client to send!"));
    }


    /**
     * Writes each template name on its own CRLF-terminated line, adding ".png" for 2D models, so a
     * 2D "cat" and a 3D "dog" give "cat.png" and "dog". The old file is deleted first, so the list
     * replaces the previous contents. Any exception is silently ignored.
     */
    public static void writeTemplateToFile(Context context, List<PageBean> colorTemplates) {
        try {
            String likeFilePathString = context.getExternalFilesDir("").getAbsolutePath() + "/.like";
            File likeFilePath = new File(likeFilePathString);
            if (likeFilePath.exists()) {
                likeFilePath.delete();
            }
            FileWriter writer = new FileWriter(likeFilePath);
            FileOutputStream outputstream = new FileOutputStream(likeFilePath);
            for (int i = 0; i < colorTemplates.size(); i++) {
                if (colorTemplates.get(i).getIs2DModel()) {
                    writer.write(colorTemplates.get(i).getName() + ".png\r\n");
                } else {
                    writer.write(colorTemplates.get(i).getName() + "\r\n");
                }
                // Flushing after each entry means names already written stay in the file if a
                // later entry throws.
                writer.flush();
            }
            writer.close();
            outputstream.close();
        } catch (Exception e) {
        }
    }

    /**
     * Copies an asset to an absolute file path in 1024-byte chunks, overwriting any existing
     * target. Returns 0 on success, and -1 after logging if any step throws.
     */
    public static int copyVoxFile(Context context, String from, String to) {
        try {
            // Read the source file from assets
            InputStream myInput;

            myInput = context.getAssets().open(from);

            // Open the target file as the output stream
            OutputStream myOutput = new FileOutputStream(to);

            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myInput.close();
            myOutput.close();
        } catch (Exception e) {

            LogUtils.e(e.getMessage());
            return -1;
        }
        return 0;
    }


    /**
     * Writes the string to a fixed-name file at the external storage root when it is mounted, and
     * otherwise in the download cache directory, replacing earlier contents. getBytes() uses the
     * platform default charset.
     */
    public static void saveFile(String content) {
        //判断SD卡是否存在
        String path;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            path = Environment.getExternalStorageDirectory().toString() + File.separator + "tiger.txt";
        } else {
            path = Environment.getDownloadCacheDirectory().toString() + File.separator + "tiger.txt";
        }

        try {
            File file = new File(path);
            // Parent directories are created first because createNewFile fails when the directory
            // does not exist.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }

            FileOutputStream outStream = new FileOutputStream(file);
            outStream.write(content.getBytes());
            outStream.close();
        } catch (Exception e) {
            Log.d("cjy==789789", e.getMessage() + "");
        }
    }

    /**
     * Copies the bundled tutorial model into a "Model" folder, using external files storage when
     * it is mounted and internal files storage otherwise. Note that the copy is stored without the
     * ".vox" extension of its asset.
     */
    public static void copyTutorialFileToUnityPersistentPath(Context context) {
        File dir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(context.getExternalFilesDir("").getAbsolutePath() + "/Model/");
        } else {
            dir = new File(context.getFilesDir().getAbsolutePath() + "/Model/");
        }
        if (!dir.exists()) {
            // mkdir creates only this one level, which works because the files directory above it
            // is provided by the context.
            dir.mkdir();
        }

        File file;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(context.getExternalFilesDir("").getAbsolutePath() + "/Model/005-106");
        } else {
            file = new File(context.getFilesDir().getAbsolutePath() + "/Model/005-106");
        }
        // An existing copy is kept as is, so the asset is copied at most once per storage
        // location.
        if (file.exists()) {
            Log.d("cjy==jfieawoji", "faewjo");
            return;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open("Model/005-106.vox");
            outputStream = new FileOutputStream(file);
            int length = -1;
            byte[] buffer = new byte[512];
            // The copy loop stops when read returns 0 or -1; errors are only logged, and the
            // finally block closes both streams even after a partial copy.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
                outputStream.flush();
            }
        } catch (Exception e) {
            Log.d("cjy==aaabbb", e.getMessage() + "");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scans every installed package and compares names case-insensitively; the list may include
     * only packages visible to this app.
     */
    public static boolean isAppInstall(Context context, String appPackage) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(appPackage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the package is installed and enabled, the scheme string gets a fixed URI prefix and the
     * intent is limited to that package. When it is disabled, or getApplicationInfo throws because
     * it is missing, the target package stays null and appSchema is used unchanged.
     */
    public static void jump2AppUrl(Context context, String appPackage, String appSchema) {
        // Only target the app when it is installed and enabled
        String targetPackage = null;
        try {
            if (context.getPackageManager().getApplicationInfo(appPackage, 0).enabled) {
                appSchema = "snssdk1128://user/profile/1000000000000000?refer=web&gd_label=click_wap_profile_bottom&type=need_follow&needlaunchlog=1" + appSchema;
            } else {
                appPackage = null;
            }
            targetPackage = appPackage;
        } catch (Exception e) {
        }
        Utils.viewUrl(context, targetPackage, appSchema, "");
    }

    /**
     * Builds an ACTION_VIEW intent for the URL, adding the MIME type only when type is non-empty
     * and limiting the intent to packageName only when that is non-empty.
     */
    public static void viewUrl(Context context, String packageName, String url, String type) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(type)) {
            viewIntent.setData(uri);
        } else {
            viewIntent.setDataAndType(uri, type);
        }
        if (!TextUtils.isEmpty(packageName)) {
            viewIntent.setPackage(packageName);
        }
        PackageManager pm = context.getPackageManager();
        // Starting only after a default-category activity resolves avoids the exception for a
        // missing handler; launch failures are then ignored, so the caller gets no signal either
        // way.
        ResolveInfo info = pm.resolveActivity(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null) {
            try {
                context.startActivity(viewIntent);
            } catch (Exception ex) {
            }
        }
    }




    /**
     * Reads a text asset line by line and joins the lines with no separator, so line breaks are
     * dropped; this suits JSON, where they are only whitespace. Any exception is swallowed and the
     * text read so far, possibly "", is returned.
     */
    public static String getAssetJson(Activity activity, String filename) {
        StringBuilder jsonstr = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = activity.getAssets();
            //通过管理器打开文件并读取
            inputStreamReader = new InputStreamReader(assetManager.open(filename));
            reader = new BufferedReader(inputStreamReader);
            //使用StringBuilder保存数据
            String line = null;
            while ((line = reader.readLine()) != null) {
                jsonstr.append(line);
            }
        } catch (Exception e) {
        } finally {
            // Both the reader and the wrapper it buffers are passed to closeStream, which skips
            // nulls and only prints failures, so a failed open still gets cleanup.
            closeStream(inputStreamReader);
            closeStream(reader);
        }

        return jsonstr.toString();
    }

    /**
     * Closes quietly: a null argument does nothing, and a close failure is printed, not thrown.
     */
    public static void closeStream(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same result as the Activity overload, but for any Context, and it logs the exception message
     * before returning the partial text.
     */
    public static String getAssetJson(Context activity, String filename) {
        StringBuilder jsonstr = new StringBuilder();
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = activity.getAssets();
            //通过管理器打开文件并读取
            inputStreamReader = new InputStreamReader(assetManager.open(filename));
            reader = new BufferedReader(inputStreamReader);
            //使用StringBuilder保存数据
            String line = null;
            while ((line = reader.readLine()) != null) {
                jsonstr.append(line);
            }
        } catch (Exception e) {
            LogUtils.Loge("CJY==" + "getJson", e.getMessage());
        } finally {
            closeStream(inputStreamReader);
            closeStream(reader);
        }

        return jsonstr.toString();
    }
    /**
     * Masks out the screen size class and treats large and extra-large as tablet, so normal and
     * small phones return false.
     */
    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}
