/*
 * Application subclass that sets up the app process and then holds shared UI state. onCreate
 * publishes the instance for getInstance() and starts the game-center SDK and analytics. It then
 * initialises the database, bitmap cache, update check and remote config. Last, it either seeds a
 * new VoxelInfoBean from VoxelSPF values and stores it, or loads the existing one. The remaining
 * getters and setters keep plain in-memory fields that callers share through getInstance().
 */
package com.fennebex.colorbynumber;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.databaseEntity.VoxelInfoBean;
import com.fennebex.colorbynumber.tools.BitmapCache;
import com.fennebex.colorbynumber.tools.RemoteConfig;
import com.fennebex.colorbynumber.tools.SPFUtils;
import com.fennebex.colorbynumber.tools.UpgradeAppUtil;
import com.fennebex.colorbynumber.tools.VoxelSPF;
import com.priletec.analytics.Analytics;
import com.priletec.analytics.AnalyticsT;
import com.priletec.analytics.DeviceUtil;
import com.priletec.analytics.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class VoxelApplication extends Application {
    /**
     * Set at the start of onCreate; getInstance() returns null before that.
     */
    private static VoxelApplication instance;
    /**
     * Either the newly built bean inserted on first run or the one queried from the database,
     * which may be null; exposed through getmVoxelInfoBean().
     */
    private VoxelInfoBean mVoxelInfoBean;
    @Override
    public void onCreate() {
        super.onCreate();
        // Published before any other setup, so code that runs later in onCreate can already reach
        // the application through getInstance().
        instance = this;

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        // Initialises the game-center SDK with the app id and key set above; both listener
        // callbacks are empty, so its result is not acted on.
        MiCommplatform.Init(getApplicationContext(), appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> loginMethodList, int errCode) {
            }

            @Override
            public void onMiSplashEnd() {
            }
        });

        // Analytics start here, with the ThinkingData app id, the Reyun key and the channel of the
        // manifest meta-data.
        DeviceUtil.init(this);
        Analytics.setContext(this);
        Analytics.initThinkData(this);
        AnalyticsT.instance().initThinkingData(this, Utils.readValueFromManifestToString(this, "thinkingData_app_id"));
        AnalyticsT.instance().initReyun(this, Utils.readValueFromManifestToString(this, "re_yun_key"), Utils.getAppMetaData(this));

        // Computed once here with the screen-size rule of isTabletDevice, then read back through
        // isTabDevice().
        isTabDevice = isTabletDevice(this);
        // The database must be ready before the first-run check and the insert or query below.
        GreenDaoUtils.initGreenDao(this);
        BitmapCache.initBitmapCache(VoxelApplication.this);
        // Update check (My works shows its red dot from the flag it stores) and the ad interval.
        UpgradeAppUtil.checkAppVersion(VoxelApplication.this);
        RemoteConfig.fetchRemoteConfig();



        // First run, as decided by the database: the new-user flag is set and a bean is built from
        // the values VoxelSPF holds.
        if (GreenDaoUtils.isShouldInsertVoxelInfoBean()) {
            SPFUtils.setIsNewUser1194(VoxelApplication.this, true);
            mVoxelInfoBean = new VoxelInfoBean();
            // All setters share one try block; if a VoxelSPF read throws, the fields not yet set
            // keep their defaults and the partly filled bean is still inserted.
            try {
                mVoxelInfoBean.setNotification_string_index(VoxelSPF.getInstance().getNotificationStringIndex());
                mVoxelInfoBean.setVoxel_start_time(VoxelSPF.getInstance().getStartTime());
                mVoxelInfoBean.setVoxel_end_time(VoxelSPF.getInstance().getEndTime());
                mVoxelInfoBean.setVoxel_download_file_time(VoxelSPF.getInstance().getDownLoadFileTime());
                mVoxelInfoBean.setUser_subscription(VoxelSPF.getInstance().getUserSubscription());
                mVoxelInfoBean.setDo_once(VoxelSPF.getInstance().getDoOnce());
                mVoxelInfoBean.setRate_us(VoxelSPF.getInstance().getRATE_US());
                mVoxelInfoBean.setUpdate_time(VoxelSPF.getInstance().getUpDateTime());
                mVoxelInfoBean.setFirst_install(VoxelSPF.getInstance().getFirstInstallTime());
                mVoxelInfoBean.setOpen_play_sound(VoxelSPF.getInstance().getPlaySoundState());
                mVoxelInfoBean.setVoxel_first_install_time(VoxelSPF.getInstance().getFIRST_INSTALL_TIME());
                // The fixed starting prices keep a flat rate per pack: hints cost 0.4 each (4/10,
                // 20/50, 40/100) and bombs cost 1.2 each (6/5, 24/20, 60/50).
                mVoxelInfoBean.setRemove_ads_price(12);
                mVoxelInfoBean.setPurchase_hint_10_price(4);
                mVoxelInfoBean.setPurchase_hint_50_price(20);
                mVoxelInfoBean.setPurchase_hint_100_price(40);
                mVoxelInfoBean.setPurchase_bombs_5_price(6);
                mVoxelInfoBean.setPurchase_bombs_20_price(24);
                mVoxelInfoBean.setPurchase_bombs_50_price(60);
            } catch (Exception e) {

            }

            GreenDaoUtils.insertVoxelInfoBean(mVoxelInfoBean);
        } else {
            // Returning user: the flag is cleared and the stored bean is loaded; a null result is
            // handled by the check below.
            SPFUtils.setIsNewUser1194(VoxelApplication.this, false);
            mVoxelInfoBean = GreenDaoUtils.queryVoxelInfoBean();
        }

        if (mVoxelInfoBean != null) {
            // While the reward popup has not been shown, isFirstInstall is flipped on each launch:
            // false becomes true and true becomes false.
            if (!mVoxelInfoBean.getIsHaveShowRewardPopupWindow()) {
                if (!mVoxelInfoBean.getIsFirstInstall()) {
                    mVoxelInfoBean.setIsFirstInstall(true);
                } else {
                    mVoxelInfoBean.setIsFirstInstall(false);
                }
            }
        }

    }

    /**
     * Returns a token only when the channel in the app metadata matches "qd4399", ignoring case;
     * otherwise null.
     */
    private String getTrackerToken() {
        String channel = Utils.getAppMetaData(this);
        String token = null;
        if ("qd4399".equalsIgnoreCase(channel)) {
            token = "YOUR_TRACKER_TOKEN";
        }
        return token;
    }


    private boolean isTabDevice;
    /**
     * libraryPagerPosition, like the category, template name and other plain fields below, lives
     * only in memory and resets when the process restarts.
     */
    private int libraryPagerPosition;
    private boolean isGameInstall;
    public void getUserID(){

    }

    public boolean isGameInstall() {
        return isGameInstall;
    }

    public int getLibraryPagerPosition() {
        return libraryPagerPosition;
    }

    public void setLibraryPagerPosition(int libraryPagerPosition) {
        this.libraryPagerPosition = libraryPagerPosition;
    }
    public static String getDeviceIdString(Context context) {
        return "";
    }

    public boolean isHaveShowPopupWindow() {
        return isHaveShowPopupWindow;
    }

    public void setHaveShowPopupWindow(boolean haveShowPopupWindow) {
        isHaveShowPopupWindow = haveShowPopupWindow;
    }

    private boolean isHaveShowPopupWindow;

    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    private String template_name;

    /**
     * Runs before onCreate; MultiDex.install loads the secondary dex files here, so classes in
     * them can be used from onCreate on.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);

    }
    public static VoxelApplication getInstance() {
        return instance;
    }

    public String getUnityAndAndroidMessage() {
        return unityAndAndroidMessage;
    }

    public void setUnityAndAndroidMessage(String unityAndAndroidMessage) {
        this.unityAndAndroidMessage = unityAndAndroidMessage;
    }

    private String unityAndAndroidMessage;
    /**
     * Held as a plain Object; this class only stores and returns it, so callers must cast it back
     * to whatever type they stored.
     */
    private Object libraryBannerRewardObject;


    public Object getLibraryBannerRewardObject() {
        return libraryBannerRewardObject;
    }

    public void setLibraryBannerRewardObject(Object libraryBannerRewardObject) {
        this.libraryBannerRewardObject = libraryBannerRewardObject;
    }

    public boolean isTabDevice() {
        return isTabDevice;
    }

    public int getWeekSubscriptionId() {
        return weekSubscriptionId;
    }

    public void setWeekSubscriptionId(int weekSubscriptionId) {
        this.weekSubscriptionId = weekSubscriptionId;
    }

    private int weekSubscriptionId;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String filePath;

    /**
     * Stays 0 until setClickTemplateType changes it.
     */
    private int clickTemplateType = 0;

    public VoxelInfoBean getmVoxelInfoBean() {
        return mVoxelInfoBean;
    }

    private boolean isTabletDevice(Context context) {
        // Keeps the size bits of screenLayout and treats LARGE and XLARGE as tablets; for example,
        // a NORMAL screen (2) is below LARGE (3) and gives false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    public int getClickTemplateType() {
        return clickTemplateType;
    }
    public void setClickTemplateType(int clickTemplateType) {
        this.clickTemplateType = clickTemplateType;
    }

    /**
     * Public mutable flags that start as false, true and 0; this class never reads or changes them
     * after construction.
     */
    public boolean isInitSdk = false;
    public boolean mIsFirstInit = true;
    public int mTimeCount = 0;
}
