/*
 * Stores the app's persisted flags, counters, timestamps and toggles in one private
 * SharedPreferences file, reached through a lazily created singleton. Every getter and setter goes
 * through getSharedPreferences(), which fetches the file from the application instance once and
 * then reuses that handle. Most accessors catch any exception and repeat the same read or write on
 * a handle fetched straight from the application. Writes use apply(), so the in-memory value
 * changes at once and the disk write happens in the background. A key that was never written reads
 * as a fixed default: the empty string, 0, or a boolean chosen per key.
 */
package com.fennebex.colorbynumber.tools;

import android.content.SharedPreferences;

import com.fennebex.colorbynumber.VoxelApplication;

import static android.content.Context.MODE_PRIVATE;

/**
 * SharedPreferences
 */
public class VoxelSPF {
    /**
     * File name used both by the cached path and by every fallback path; all keys below live in
     * this one file.
     */
    private String VOXEL_SPF_NAME = "Voxel_SPF";
    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static VoxelSPF instance;
    private SharedPreferences sharedPreferences = null;

    private VoxelSPF() {
    }

    public static VoxelSPF getInstance() {
        if (instance == null) {
            instance = new VoxelSPF();
        }
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        // Resolves the preferences file from the application context on the first call and caches
        // it. The first accessor call therefore depends on VoxelApplication.getInstance()
        // returning the application.
        return sharedPreferences == null ? sharedPreferences = VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE) : sharedPreferences;
    }

    /** 开始记录时间 */
    private String START_TIME = "voxel_start_time";

    /**
     * 结束记录时间
     */
    private String END_TIME = "voxel_end_time";


    private String DOWNLOAD_FILE_TIME = "voxel_download_file_time";
    /** 用户是否订阅会员 */
    private String USER_SUBSCRIPTION = "user_subscription";

    private String DO_ONCE = "do_once";

    private String RATE_US = "rate_us";

    private String UPDATE_TIME = "update_time";

    //第一次安装app的时间
    private String FIRST_INSTALL = "first_install";

    /**
     * Counter key: setNotificationStringIndex either advances it by one or resets it to 0.
     */
    private String NOTIFICATION_STRING_INDEX = "notification_string_index";

    //游戏震动开关
    private String OPEN_VIBRATION = "open_vibration";
    //游戏音效开关
    private String OPEN_PLAY_SOUND = "open_play_sound";

    public int getNotificationStringIndex() {
        try {
            return getSharedPreferences().getInt(NOTIFICATION_STRING_INDEX, 0);
        } catch (Exception e) {
            // Fallback pattern used throughout the class: if the cached handle throws, the same
            // key is read again from a handle fetched directly from the application.
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getInt(NOTIFICATION_STRING_INDEX, 0);
        }
    }

    public void setNotificationStringIndex(int index) {
        try {
            // Any argument other than -1 only triggers an increment of the stored counter, and its
            // own value is not stored; -1 resets the counter. Example: with 3 stored,
            // setNotificationStringIndex(7) stores 4, and setNotificationStringIndex(-1) then
            // stores 0.
            if (index != -1) {
                getSharedPreferences().edit().putInt(NOTIFICATION_STRING_INDEX, getNotificationStringIndex() + 1).apply();
            } else {
                getSharedPreferences().edit().putInt(NOTIFICATION_STRING_INDEX, 0).apply();
            }
        } catch (Exception e) {
            if (index != -1) {
                VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putInt(NOTIFICATION_STRING_INDEX, getNotificationStringIndex() + 1).apply();
            } else {
                VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putInt(NOTIFICATION_STRING_INDEX, 0).apply();
            }
        }
    }


    /** 开始记录时间 */
    public String getStartTime() {
        try {
            // Returns the empty string when no start time was ever stored.
            return getSharedPreferences().getString(START_TIME, "");
        } catch (Exception e) {
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getString(START_TIME, "");
        }
    }

    public void setStartTime(String startTime) {
        try {
            getSharedPreferences().edit().putString(START_TIME, startTime).apply();
        } catch (Exception e) {
            VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putString(START_TIME, startTime).apply();
        }
    }

    /** 结束记录时间 */
    public String getEndTime() {
        try {
            return getSharedPreferences().getString(END_TIME, "");
        } catch (Exception e) {
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getString(END_TIME, "");
        }
    }

    public void setEndTime(String endTime) {
        try {
            getSharedPreferences().edit().putString(END_TIME, endTime).apply();
        } catch (Exception e) {
            VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putString(END_TIME, endTime).apply();
        }
    }


    /** 下载文件的时间 */
    public long getDownLoadFileTime() {
        try {
            // Unlike the other getters, a failure in the fallback read is also swallowed, and 0 is
            // returned if both reads throw.
            return getSharedPreferences().getLong(DOWNLOAD_FILE_TIME, 0);
        } catch (Exception ignored) {
        }
        try {
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getLong(DOWNLOAD_FILE_TIME, 0);
        } catch (Exception ignored) {
        }
        return 0;
    }

    public void setDownLoadFileTime(long downLoadFileTime) {
        try {
            getSharedPreferences().edit().putLong(DOWNLOAD_FILE_TIME, downLoadFileTime).apply();
        } catch (Exception e) {
            VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putLong(DOWNLOAD_FILE_TIME, downLoadFileTime).apply();
        }
    }


    /** 用户订阅的标识 */
    public boolean getUserSubscription() {
        try {
            return getSharedPreferences().getBoolean(USER_SUBSCRIPTION, false);
        } catch (Exception e) {
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getBoolean(USER_SUBSCRIPTION, false);
        }
    }

    public void setUserSubscription(boolean isSubscription) {
        try {
            getSharedPreferences().edit().putBoolean(USER_SUBSCRIPTION, isSubscription).apply();
        } catch (Exception e) {
            VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putBoolean(USER_SUBSCRIPTION, isSubscription).apply();
        }
    }



    public void setDoOnce(){
        try {
            // getDoOnce() reads true until this runs and false afterwards. Nothing in this class
            // writes true back, so the key works as a one-shot marker.
            getSharedPreferences().edit().putBoolean(DO_ONCE, false).apply();
        } catch (Exception e) {
            VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putBoolean(DO_ONCE, false).apply();
        }
    }

    public boolean getDoOnce(){
        try {
            return getSharedPreferences().getBoolean(DO_ONCE, true);
        } catch (Exception e) {
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getBoolean(DO_ONCE,true);
        }
    }

    /**
     * Same one-shot pattern as DO_ONCE: getRATE_US() returns true until this stores false.
     */
    public void setRATE_US() {
        try {
            getSharedPreferences().edit().putBoolean(RATE_US, false).apply();
        } catch (Exception e) {
            VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putBoolean(RATE_US, false).apply();
        }
    }


    public boolean getRATE_US() {
        try {
            return getSharedPreferences().getBoolean(RATE_US, true);
        } catch (Exception e) {
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getBoolean(RATE_US,true);
        }
    }


    /** 记录最新的更新时间 */
    public String getUpDateTime(){
        try {
            return getSharedPreferences().getString(UPDATE_TIME, "");
        } catch (Exception e) {
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getString(UPDATE_TIME, "");
        }
    }

    public void setUpDateTime(String updateTime){
        try {
            getSharedPreferences().edit().putString(UPDATE_TIME, updateTime).apply();
        } catch (Exception e) {
            VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putString(UPDATE_TIME, updateTime).apply();
        }
    }


    /** 记录app，第一次安装的时间 */
    public void setFirstInstallTime() {
        try {
            // Stores the epoch-millisecond time of this call. Each call overwrites the earlier
            // value, and getFirstInstallTime() returns 0 before any call.
            getSharedPreferences().edit().putLong(FIRST_INSTALL, System.currentTimeMillis()).apply();
        } catch (Exception e) {
            VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putLong(FIRST_INSTALL, System.currentTimeMillis()).apply();
        }
    }

    public long getFirstInstallTime() {
        try {
            return getSharedPreferences().getLong(FIRST_INSTALL, 0);
        } catch (Exception e) {
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getLong(FIRST_INSTALL, 0);
        }
    }


    /** 控制游戏震动开关，默认是打开的 */
    public void setVibrationState(boolean isOpenVibration) {
        try {
            getSharedPreferences().edit().putBoolean(OPEN_VIBRATION, isOpenVibration).apply();
        } catch (Exception e) {
            VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putBoolean(OPEN_VIBRATION, isOpenVibration).apply();
        }
    }

    public boolean getVibrationState() {
        try {
            // Vibration and sound both read true when never written, so a fresh install starts
            // with both switched on.
            return getSharedPreferences().getBoolean(OPEN_VIBRATION, true);
        } catch (Exception e) {
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getBoolean(OPEN_VIBRATION, true);
        }
    }


    /** 控制游戏音效开关，默认是打开的 */
    public void setPlaySoundState(boolean isPlaySound){
        try {
            getSharedPreferences().edit().putBoolean(OPEN_PLAY_SOUND, isPlaySound).apply();
        } catch (Exception e) {
            VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).edit().putBoolean(OPEN_PLAY_SOUND, isPlaySound).apply();
        }
    }

    public boolean getPlaySoundState(){
        try {
            return getSharedPreferences().getBoolean(OPEN_PLAY_SOUND, true);
        } catch (Exception e) {
            return VoxelApplication.getInstance().getSharedPreferences(VOXEL_SPF_NAME, MODE_PRIVATE).getBoolean(OPEN_PLAY_SOUND,true);
        }
    }


    /**
     * This key is separate from FIRST_INSTALL, so setFIRST_INSTALL_TIME and setFirstInstallTime
     * keep independent values.
     */
    private String FIRST_INSTALL_TIME = "voxel_first_install_time";
    private String SHOW_TUTORIAL_PURCHASE_POPUPWINDOW_COUNT = "voxel_show_tutorial_purchase_popupwindow_count";
    public void setFIRST_INSTALL_TIME(long firstInstallTime) {
        // The accessors from here down have no exception fallback and call the cached handle
        // directly.
        getSharedPreferences().edit().putLong(FIRST_INSTALL_TIME, firstInstallTime).apply();
    }
    public long getFIRST_INSTALL_TIME() {
        return getSharedPreferences().getLong(FIRST_INSTALL_TIME,0);
    }
    public int getShowTutorialPopupWindowCount() {
        return getSharedPreferences().getInt(SHOW_TUTORIAL_PURCHASE_POPUPWINDOW_COUNT,0);
    }
    public void setShowTutorialPopupWindowCount() {
        // Reads the current count and writes that count plus one. apply() updates the in-memory
        // map at once, so a getShowTutorialPopupWindowCount() straight after returns the new
        // value. Example: 2 becomes 3.
        getSharedPreferences().edit().putInt(SHOW_TUTORIAL_PURCHASE_POPUPWINDOW_COUNT,getShowTutorialPopupWindowCount() + 1).apply();
    }


}
