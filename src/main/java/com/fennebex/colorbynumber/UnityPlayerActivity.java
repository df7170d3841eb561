/*
 * Hosts the Unity player as the activity's root view and lays a native library screen over it,
 * switching between the two when Unity calls public methods such as MainSceneLoaded, BackHome and
 * IslandToHome. The library screen holds four tab fragments, two theme fragments, a banner
 * carousel, a coin bar and several popups for unlocking templates with coins or rewarded videos.
 * Ads start only after a worker thread fetches a remote config, so the feed-ad helpers do nothing
 * until initAd has run on the UI thread. A finished video's onComplete callback reads the
 * rewardCategory field to pick the reward: theme access, a template unlock, or a coin animation
 * that commits the coins when the last coin lands. Coins, red-dot counts and theme reward counts
 * live in SPFUtils preferences, while template and user state go through GreenDaoUtils.
 */
package com.fennebex.colorbynumber;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.Ads.AdsManager;
import com.fennebex.colorbynumber.Ads.AdsUtils;
import com.fennebex.colorbynumber.activity.BaseActivity;
import com.fennebex.colorbynumber.component.RippleView;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.databaseEntity.SoccerBean;
import com.fennebex.colorbynumber.databaseEntity.TravelBean;
import com.fennebex.colorbynumber.databaseEntity.VoxelInfoBean;
import com.fennebex.colorbynumber.fragment.MyWorkFragment;
import com.fennebex.colorbynumber.fragment.Template2DFragment;
import com.fennebex.colorbynumber.fragment.Template3DFragment;
import com.fennebex.colorbynumber.fragment.ThemeFragment;
import com.fennebex.colorbynumber.fragment.ThemeSoccerFragment;
import com.fennebex.colorbynumber.fragment.ThemeTravelFragment;
import com.fennebex.colorbynumber.jsonBean.BannerBean;
import com.fennebex.colorbynumber.jsonBean.PageBean;
import com.fennebex.colorbynumber.tools.CommonUtils;
import com.fennebex.colorbynumber.tools.FileUtils;
import com.fennebex.colorbynumber.tools.PermissionUtils;
import com.fennebex.colorbynumber.tools.SPFUtils;
import com.fennebex.colorbynumber.tools.Utils;
import com.fennebex.colorbynumber.view.IUnityActivityView;
import com.fennebex.colorbynumber.view.RoundImageView;
import com.priletec.ads.AdController;
import com.priletec.ads.AdFeedManager;
import com.priletec.ads.AdRemoteConfig;
import com.priletec.ads.SPFUtilsTT;
import com.priletec.analytics.Analytics;
import com.priletec.analytics.AnalyticsT;
import com.priletec.tapbanner.ConvenientBanner;
import com.priletec.tapbanner.holder.CBViewHolderCreator;
import com.priletec.tapbanner.holder.Holder;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click and ripple listeners for its own views, IUnityActivityView so the presenter
 * can drive loading, toasts and the coin label, and AdsManager.VideoAdState so a finished rewarded
 * video lands in onComplete().
 */
public class UnityPlayerActivity extends BaseActivity implements View.OnClickListener, RippleView.OnRippleCompleteListener,
        IUnityActivityView, AdsManager.VideoAdState {

    /**
     * Created in onCreate before any other view is added; the lifecycle, focus, memory and input
     * callbacks below forward to it, so it must exist before any of them run.
     */
    protected UnityPlayer mUnityPlayer;
    /**
     * Native overlay inflated from activity_main and stacked above the Unity view; it is visible
     * while isUnityScene is false and GONE or INVISIBLE while a Unity scene owns the screen.
     */
    private View mLibraryView;

    /**
     * Connected once in onCreate and disconnected in onDestroy; refreshFolder and
     * refreshVideoFolder need it connected to register saved images and videos with the media
     * store.
     */
    MediaScannerConnection mediaScannerConnection;

    private ImageView mMainCoinIv;
    private TextView mMainCoinRedDotTv;
    private ImageView mMainAddCoinIv;
    private TextView mCoinCountTv;
    private ConvenientBanner mConvenientBanner;
    /**
     * Filtered banner entries taken from banner.json; the carousel click handler reads positions
     * from this same list, so its order matches the pages shown.
     */
    private ArrayList<BannerBean> bannerBeanList;

    private PopupWindow mAddCoinPopupWindow;

    private View mRewardVideoPopupWindowView;
    private PopupWindow mRewardVideoPopupWindow;
    private RippleView mRewardVideoWatchRv;
    private ImageView mRewardVideoCloseIv; // 关闭
    private ImageView mRewardVideoTemplateIv; // 奖励图片

    /**
     * Starts at 1 and is set to 0 by rewardUserByType once a template reward has been granted; the
     * presenter reads and writes it through getIsWatchVideo and setIsWatchVideo.
     */
    private int isWatchRewardVideo = 1;//是否看激励视频

    /**
     * Cleared the first time the window gains focus while the stored rate_us flag is true; nothing
     * else in this class reads it.
     */
    private boolean isOnce = true;

    /**
     * Set in onCreate to the inverse of the stored open_play_sound flag, so a stored true means
     * clicks are silent; playClickSound checks it on every tap.
     */
    public boolean isPlaySound = true; // 游戏声音

    public PopupWindow mMyWorkPopUpWindow;
    private PopupWindow mCoinNotEnoughPopupWindow;
    private PopupWindow mCoinPopupWindow; // 模板所需金币

    private View coinPopupView;
    private RelativeLayout coinRewardBrl;

    /**
     * Single GreenDao row loaded in onCreate and edited in place; an edit reaches storage only
     * where GreenDaoUtils.updateVoxelInfoBean is called after it.
     */
    public VoxelInfoBean mVoxelInfoBean; // 存储用户信息

    private LinearLayout tabThemeLl;
    private LinearLayout tab3DLl;
    private RelativeLayout tabSkyRl;
    private RelativeLayout tab2DRl;
    private LinearLayout tabWorkLl;
    private RadioButton tabThemeTv;
    private RadioButton tab3DTv;
    private RadioButton tab2DTv;
    private RadioButton tabWorkTv;
    /**
     * Set just before each showRewardVideo call to theme, rewardTemplate, notCoin or addCoin;
     * onComplete branches on it, and any other value makes a finished video grant nothing.
     */
    private String rewardCategory; // 奖励类型

    private AdFeedManager mAdFeedManager;

    private TextView rewardTimesBtn;
    public PopupWindow mThemeRewardPopupWindow; // 主题激励广告popupWindow

    private AlertDialog mExitDialog;

    private ImageView mLoadingGifIv;
    private View mClickHolderView;

    private DrawerLayout mMainDrawerLayout;

    private View themeFragmentContainer;

    private AppBarLayout mAppBarLayout;
    private FrameLayout mFragmentContainer;

    /**
     * True while a Unity scene is on screen; it sends the back key to Unity, gates each step of
     * the feed-ad chain in showPlayerFeedAd, and chooses library visibility in onRestart.
     */
    public boolean isUnityScene;

    private SoundPool soundPool; // 音效
    private int clickSoundId; // 定义一个整型用load()加载音效返回一个音频流ID，在play中使用

    /**
     * Presenter built in onCreate with this activity as both context and view; it loads template
     * data and runs the vox downloads that every unlock path ends in.
     */
    public UnityActivityPresent unityActivityPresent;

    /**
     * Name of the template shown in the reward-video popup; rewardUser looks its PageBean up again
     * by this name after the video, and does nothing while it is null.
     */
    private String clickTemplateName;

    // 金币弹窗
    private ImageView coinTemplateIv; // 金币解锁的模板
    private RelativeLayout coinBuyBrl;

    private RelativeLayout coinNotEnoughDialogCl; // 金币不足整个弹窗
    private TextView coinNotEnoughDialogCountTv; // 金币不足弹窗获取金币数目
    private RelativeLayout coinNotRewardRl; // 金币不足看广告模块
    private RelativeLayout addCoinDialogCl; // 加金币弹窗
    private TextView addCoinDialogCountTv; // 加金币弹窗获取金币数目

    /**
     * The watch button sets 2; rewardUserByType acts only on 1 or 2 and resets it to 0 after
     * granting, so a second completion does not unlock the same template again.
     */
    int rewardType; // 奖励类型

    private ImageView mSignInImgView; // 签到按钮

    /**
     * True between onResume and onPause; onWindowFocusChanged reads it.
     */
    private boolean isResume;
    private boolean isUserArtWork;

    /**
     * Set back to true whenever a popup closes or a Unity flow returns home; within this class it
     * is only written, here and through resetIsCanClick.
     */
    public boolean isCanClick = true;

    /**
     * The fragment switchFragment hides next; the placeholder is replaced by the 3D fragment in
     * setViewPagerAdapter before any tab switch can run.
     */
    private Fragment currentFragment = new Fragment();
    private ThemeFragment mThemeFragment;
    private Template3DFragment mTemplate3DFragment;
    private Template2DFragment mTemplate2DFragment;
    private MyWorkFragment mMyWorkFragment;
    private ThemeTravelFragment mThemeTravelFragment;
    private ThemeSoccerFragment mThemeSoccerFragment;
    /**
     * Fixed order theme, 3D, 2D, my work; setViewPagerAdapter uses index 1 to pick the starting
     * tab.
     */
    private ArrayList<Fragment> fragmentArrayList;

    /**
     * Set true when a Unity flow returns to the library and false by hideAllPopupWindow; this
     * class does not read it.
     */
    boolean isInList = true;

    /**
     * Raised by onComplete when the travel counter reaches zero and consumed by enterTheme, which
     * opens the travel fragment once and clears it; the soccer flag below works the same way.
     */
    private boolean isThemeRewardTravelTimesFinish = false;
    private boolean isThemeRewardSoccerTimesFinish = false;

    /**
     * Videos still to watch before the travel theme opens freely; the 3 is replaced in onCreate by
     * the stored count, which is saved again after each finished video.
     */
    private int lookRewardTimesTravel = 3;
    private int lookRewardTimesSoccer = 3;

    private int spendCoinCount = 100; // 解锁模板所需要的金币数
    private int addCoinRewardCount = 50; // 加金币弹窗获取金币数目
    private int coinNotEnoughRewardCount = 30; // 金币不足弹窗获取金币数目

    /**
     * 1 for travel and 2 for soccer, set by showThemeRewardPopupWindow; onComplete and enterTheme
     * use it to pick which counter and fragment a theme reward belongs to.
     */
    private int themeType;

    private int animTimes = 10; // 模拟金币上升动画次数
    /**
     * Coins still to land; the landing that takes it to zero commits the reward, and
     * addCoinsLeftInFlight sets it to zero so later landings cannot commit a second time.
     */
    private int coinCurrentAnimIndex = animTimes;
    /**
     * Reused pair of parent layout and flying coin image handed to the handler so the image can be
     * removed after it lands.
     */
    private SparseArray<View> coinViews;
    private int coinDialogType; // 弹窗类型 1 加金币弹窗  2 金币不足弹窗

    /**
     * Last tab id that triggered a tab-change feed ad; it starts at 0, so the first tap on any tab
     * shows an ad and repeated taps on the same tab do not.
     */
    private int curSelTabId;

    /**
     * Cleared by SendRequestRewardVideo and set by SendRewardVideoLoadedComplete; this class does
     * not read it.
     */
    private boolean isActiveRewardAdLoaded;

    /**
     * Channel name read from the app metadata; used here only in a log line in initView.
     */
    private String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //取消标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 渠道商
        channel = com.priletec.analytics.Utils.getAppMetaData(this);

        // The Unity view is created first and made the root content, so the library layout added
        // below sits on top of it at full size.
        mUnityPlayer = new UnityPlayer(this); // 创建UnityPlayer视图
        setContentView(mUnityPlayer);

        // 获得主题激励广告本地数据
        lookRewardTimesTravel = SPFUtils.getLookRewardTimesTravel(this);
        // Both theme counters replace the field defaults before any popup or fragment method can
        // read them.
        lookRewardTimesSoccer = SPFUtils.getLookRewardTimesSoccer(this);

        // 获取焦点，确保我们的应用程序有焦点
        mUnityPlayer.requestFocus();

        // 广告init
        AdsManager.instance().init();
        // 第一次获取数据 后面查询 greendao
        mVoxelInfoBean = GreenDaoUtils.queryVoxelInfoBean();
        // The full-open reward video flag is forced on and saved on each launch, whatever the
        // stored row held.
        mVoxelInfoBean.setAndroid_rewardVideo_fullopen(true);
        GreenDaoUtils.updateVoxelInfoBean(mVoxelInfoBean);

        mLibraryView = LayoutInflater.from(this).inflate(R.layout.activity_main, null); // Java类使用LayoutInflater的inflate方法创建一个实例View
        // The library layout is added over the Unity view at full size. It stays invisible until
        // startLibrary shows it.
        UnityPlayer.currentActivity.addContentView(mLibraryView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The presenter must exist before initView, since handlers wired there and in the popups
        // call into it.
        unityActivityPresent = new UnityActivityPresent(this, this);
        unityActivityPresent.initTemplateData();

        initView();
        initRewardVideoPopupWindow();
        initClickSound();

        // A stored open_play_sound of true means muted, so the flag is inverted here; IsMuteOn
        // hands the stored value to Unity unchanged.
        isPlaySound = !mVoxelInfoBean.getOpen_play_sound();
        // With a null client no scan results come back; the connection is opened now so later
        // scanFile calls from Unity have one to use.
        mediaScannerConnection = new MediaScannerConnection(this, null);
        mediaScannerConnection.connect();

        // The library stays hidden while Unity starts; it appears when Unity calls StartHomePage,
        // BackHome or another path into startLibrary, or in onRestart while no Unity scene is
        // showing.
        isUnityScene = false;
        mLibraryView.setVisibility(View.INVISIBLE);

        // Runs on a worker thread and calls initAd when done, so ads are not ready when onCreate
        // returns.
        getRemoteConfig();

        // Starts the SDK login loop, which calls itself again from its callback on most result
        // codes.
        login();
    }

    // 模拟忽略误点策略. ip命中北京 南京 广州 深圳时返回true
    private boolean ignoreMistakeClick() {
        // Blocks on network I/O, so it is called only from the worker thread in getRemoteConfig;
        // it returns true when the lookup response text contains any of the four city names below,
        // and false on any error.
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL("https://ip.cn/api/index?ip=&type=0");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // One-second connect and read timeouts bound how long this lookup can delay ad
            // start-up.
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            InputStream in = connection.getInputStream();
            // 下面对获取到的输入流进行读取
            reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            // The whole body is matched as plain text without parsing, so a city name anywhere in
            // the response counts as a match.
            String country = response.toString();
            LogUtils.Loge("CJY==country response", country);
            if(country.contains("北京") || country.contains("南京") || country.contains("广州")
                    || country.contains("深圳")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            // Any failure, a timeout included, counts as no match, so the remote ctr values are
            // kept.
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Fetches the ad remote config on a new thread, stores it through SPFUtilsTT, may turn ads on,
     * and in every case posts initAd to the UI thread, whether or not the fetch worked.
     */
    private void getRemoteConfig() {
        // 广告初始化前需要先拉取远程配置
        new Thread(() -> {
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                // The IP check runs first on this same thread, so its timeouts add to the wait
                // before the config request starts.
                boolean isIgnoreMistakeClick = ignoreMistakeClick();

                URL url = new URL("http://config.example/resource/file/3d_paintbynumber/3d_paintbynumber_xiaomi_remoteConfig.json");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(1000);
                connection.setReadTimeout(1000);
                InputStream in = connection.getInputStream();
                // 下面对获取到的输入流进行读取
                reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                Gson gson = new Gson();
                // Gson maps the JSON straight onto AdRemoteConfig; if it yields null, a field
                // access below throws and the catch absorbs it.
                AdRemoteConfig remoteConfig = gson.fromJson(response.toString(), AdRemoteConfig.class);
                // 命中白名单策略，则关闭点击率控制开关
                if(isIgnoreMistakeClick) {
                    // A ctr of "0" replaces both native ad click-rate settings, and only when the
                    // IP check matched.
                    remoteConfig.adConfig.nativeBig.ctr = "0";
                    remoteConfig.adConfig.nativeSmall.ctr = "0";
                }
                SPFUtilsTT.initAdRemoteConfig(this, remoteConfig);
                // Ads are switched on when the remote adEnableVersion is at least 10: a remote 12
                // turns them on, while 9 leaves the stored flag as it was. Nothing here turns the
                // flag off.
                int adEnableVersion = 10;
                if(adEnableVersion <= remoteConfig.adEnableVersion) { // 广告开启
                    SPFUtils.setHuaweiOpenAd(this, true);
                }
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }

                // Inside finally, so ads initialise even after a failed fetch or parse; the call
                // is posted so initAd runs on the UI thread.
                runOnUiThread(this::initAd);
            }
        }).start();
    }

    /**
     * Starts the mediation controller with empty callbacks, then creates the feed manager; until
     * this has run, mAdFeedManager is null and every feed-ad helper returns early.
     */
    private void initAd() {
        AdController.instance().init(this, new AdController.MediationListener(){
            @Override
            public void onInitSucceed() {
            }
            @Override
            public void onFailed(String s) {
            }
        });

        // 广告初始化
        mAdFeedManager = new AdFeedManager(this);
    }

    /**
     * Receives button names from Unity; the five names listed each show a big feed ad and any
     * other name is ignored. The name is logged first, so unmatched names still show in the log.
     */
    public void trackClickEventByAndroid(String name) {
        Log.e("CJY==trackClickEventByAndroid", name);
        switch (name) {
            case "island_btn_back": {
                showNormalFeedAd();
                break;
            }
            case "island_btn_addModel": { // 放置物体
                showNormalFeedAd();
                break;
            }
            case "island_btn_share": {
                showNormalFeedAd();
                break;
            }
            case "btn_reward_close": {
                showNormalFeedAd();
                break;
            }
            case "player_btn_back": {
                showNormalFeedAd();
                break;
            }
        }
    }

    /**
     * Shows a big feed ad on a tab change, skipping when ads are not initialised or when tabId
     * equals the last tab that showed one. Each tab passes one fixed id for both of its views, so
     * tapping either counts as the same tab.
     */
    private void showFeedAd(int tabId) {
        if(mAdFeedManager == null) {
            return;
        }
        if(curSelTabId == tabId) {
            return;
        }
        curSelTabId = tabId;
        mAdFeedManager.showBigFeedAd(true);
    }

    /**
     * Big feed ad shown after closing reward, theme and coin popups; unlike showFeedAd it has no
     * same-tab check.
     */
    private void showThemeRewardNotOpenCloseFeedAd() {
        if(mAdFeedManager == null) {
            return;
        }
        mAdFeedManager.showBigFeedAd(true);
    }


    private void showNormalFeedAd() {
        if(mAdFeedManager == null) {
            return;
        }
        mAdFeedManager.showBigFeedAd(true);
    }

    /**
     * Public entry for fragments to show a big feed ad on their own page changes, with the same
     * null guard.
     */
    public void showFragPageChangeFeedAd() {
        if(mAdFeedManager == null) {
            return;
        }
        mAdFeedManager.showBigFeedAd(true);
    }

    /**
     * Shows a small feed, then after a delay a big feed, then another small feed, then a banner,
     * each step only if a Unity scene is still showing. With no stored auto-close time the default
     * 3 gives (3 + 0.5) * 1000 = 3500 ms before the big feed.
     */
    public void showPlayerFeedAd() {
        if(mAdFeedManager == null) {
            return;
        }
        LogUtils.Loge("CJY==ads isUnityScene ", isUnityScene);
        // 显示小feed
        mAdFeedManager.showSmallFeedAd(true, true);
        // 小feed展示一定时间后关闭, 弹出一个common的feed
        handler.postDelayed(() -> {
            if(isUnityScene) {
                // This callback runs when the big feed goes away; isUnityScene is checked again
                // because the user may have gone back to the library meanwhile.
                mAdFeedManager.showBigFeedAd(true, (view) -> {
                    LogUtils.Loge("CJY==ads isUnityScene ", isUnityScene);
                    if(isUnityScene) {
                        // common自动消失后，重新展示一个小feed
                        mAdFeedManager.showSmallFeedAd(true,false, (view1) -> {
                            if(isUnityScene) {
                                AdsManager.instance().showBannerWhenCloseFeedAd();
                            }
                        });
                    }
                });
            }
        },(long)((SPFUtilsTT.getKeyIntValue(this, SPFUtilsTT.KEY_SMALL_FEED_AD_AUTO_CLOSE_TIME, 3) + 0.5f) * 1000));
    }

    /**
     * Tells the SDK the user agreed, then logs in. Codes 0 and -18006 end the flow; -102, -12 and
     * every other code call login again from the callback, so failures keep retrying with no limit
     * or delay.
     */
    private void login() {
        MiCommplatform.getInstance().onUserAgreed(UnityPlayerActivity.this);
        MiCommplatform.getInstance().miLogin(UnityPlayerActivity.this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0:
                        // 登录成功
                        break;
                    case -102:
                        login();
                        break;
                    case -12:
                        login();
                        break;
                    case -18006:
                        break;
                    default:
                        login();
                        break;
                }
            }
        });
    }

    /**
     * Restores library visibility when the activity returns from being stopped, based on whether a
     * Unity scene was showing.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (!isUnityScene) {
            mLibraryView.setVisibility(View.VISIBLE);
        } else {
            mLibraryView.setVisibility(View.GONE);
        }
    }

    /**
     * Popups are dismissed first so no popup window stays attached, then the scanner, Unity player
     * and sound pool are released before the framework teardown.
     */
    @Override
    protected void onDestroy() {
        hideAllPopupWindow();

        if (mediaScannerConnection != null) {
            mediaScannerConnection.disconnect();
        }

        if (mUnityPlayer != null) {
            mUnityPlayer.quit();
        }

        if (soundPool != null) {
            soundPool.release();
        }

        super.onDestroy();
    }

    // 暂停 Unity 应用程序
    @Override
    protected void onPause() {
        super.onPause();

        // isResume is cleared before Unity pauses.
        isResume = false;
        mUnityPlayer.pause();
    }

    // 重新启动 Unity 应用程序
    @Override
    protected void onResume() {
        super.onResume();

        isResume = true;
        mUnityPlayer.resume();
        // Resets the add-coin allowance to 5 whenever the string CommonUtils.getCurData gives for
        // now differs from the stored one, an empty stored value on first run included; the new
        // string is then stored so the reset happens once per change.
        String date = CommonUtils.getCurData(System.currentTimeMillis());
        String redDotUpdateDate = SPFUtils.getRedDotUpdateDate(this);
        if("".equalsIgnoreCase(redDotUpdateDate) || !date.equalsIgnoreCase(redDotUpdateDate)) {
            int redDotCount = 5; // 显示红点个数
            setRedDotCount(redDotCount);
            SPFUtils.setRedDotUpdateDate(this, date);
        }
        // With ads off the add-coin entry and its red dot are hidden; the ads-on branches below
        // also set both views to GONE.
        if(!SPFUtils.getHuaweiOpenAd(this)) {
            mMainCoinRedDotTv.setVisibility(View.GONE);
            mMainAddCoinIv.setVisibility(View.GONE);
        } else {
            int count = getRedDotCount();
            if(count > 0) {
                if (mMainCoinRedDotTv != null && mMainAddCoinIv != null) {
                    mMainCoinRedDotTv.setVisibility(View.GONE);
                    mMainAddCoinIv.setVisibility(View.GONE);
                }
            } else { // 0次
                mMainCoinRedDotTv.setVisibility(View.GONE);
                mMainAddCoinIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
    }

    // 系统调用 低内存情况下
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level reaches Unity as a low-memory signal; other trim levels
        // go to the framework alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
            mUnityPlayer.lowMemory();
    }

    // 调用配置 Unity应用程序
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // 调用以设置Unity应用程序窗口焦点
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // isOnce is cleared only when focus is gained with rate_us stored true; focus changes
        // reach Unity through one of the two calls below in every case.
        if (isOnce) {
            if (isOnce && hasFocus && mVoxelInfoBean.getRate_us()) {
                isOnce = false;
            }
        }

        if (isResume && !mVoxelInfoBean.getUser_subscription()) {
            mUnityPlayer.windowFocusChanged(hasFocus);
            return;
        }
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // 是否显示新手引导
    private void isShowNewGuide() {
        // Shows the island guide only when at least one finished page exists and the stored guide
        // flag is still true; onClick clears the flag when the guide dialog is acknowledged.
        List<PageBean> pageBeanList = GreenDaoUtils.queryFinishPageBean();
        if (pageBeanList.size() > 0) {
            if (getIsShowIslandNewGuide()) {
                unityActivityPresent.showNewGuidePop(mMainDrawerLayout, this);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE key events go to Unity here; single down and up events reach it
        // through onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    private void initView() {
        // These lookups search the activity's content, which includes the library overlay added in
        // onCreate, so initView must run after addContentView.
        mClickHolderView = findViewById(R.id.click_holder);
        mClickHolderView.setOnClickListener(this);
        mConvenientBanner = findViewById(R.id.main_banner);
        mCoinToolbar = findViewById(R.id.main_coin_toolbar);
        themeFragmentContainer = findViewById(R.id.theme_fg_rl);
        mFragmentContainer = findViewById(R.id.fragment_container);
        mAppBarLayout = findViewById(R.id.main_appbar);

        mLoadingGifIv = findViewById(R.id.gif_iv);
        // The loading GIF is decoded once from assets at 300x300; afterwards showLoading and
        // hideLoading only toggle its visibility.
        Glide.with(this)
                .asGif()
                .load("file:///android_asset/loding.gif")
                .override(300, 300)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mLoadingGifIv);

        mMainDrawerLayout = findViewById(R.id.activity_main_drawer);
        tabThemeTv = findViewById(R.id.tab_theme_tv);
        tabThemeLl = findViewById(R.id.tab_theme_ll);
        tab3DTv = findViewById(R.id.tab_3D_tv); // 3D
        tab3DLl = findViewById(R.id.tab_3D_ll);
        tabSkyRl = findViewById(R.id.tab_sky_ll);
        tab2DTv = findViewById(R.id.tab_2D_tv); // 2D
        tab2DRl = findViewById(R.id.tab_2D_Rl);
        tabWorkTv = findViewById(R.id.tab_work_tv); // 作品
        tabWorkLl = findViewById(R.id.tab_work_ll);
        mMainCoinIv = findViewById(R.id.main_gold_coin_iv);
        mCoinCountTv = findViewById(R.id.main_gold_coin_tv);
        // The label is filled from the stored coin count; during a coin animation it runs ahead of
        // storage with interim numbers.
        mCoinCountTv.setText(getCoinCount() + "");
        mMainAddCoinIv = findViewById(R.id.main_add_coin_iv);
        tabNewIv = findViewById(R.id.tab_new_iv);
        tabNewIslandIv = findViewById(R.id.tab_new_island_iv);
        mSignInImgView = findViewById(R.id.main_qd_iv);

        mMainAddCoinIv.setOnClickListener(this);

        tabThemeTv.setOnClickListener(this);
        tabThemeLl.setOnClickListener(this);
        tab3DTv.setOnClickListener(this);
        tab3DLl.setOnClickListener(this);
        tab2DRl.setOnClickListener(this);
        tab2DTv.setOnClickListener(this);
        tabSkyRl.setOnClickListener(this);
        tabWorkLl.setOnClickListener(this);
        tabWorkTv.setOnClickListener(this);
        mSignInImgView.setOnClickListener(this);

        mMainCoinRedDotTv = findViewById(R.id.main_coin_red_dot_tv);
        // The 2D and island badges stay visible until that tab or the island is opened, which
        // saves the flag as false.
        if(SPFUtils.getRedDot2D(this)) {
            tabNewIv.setVisibility(View.VISIBLE);
        }
        if(SPFUtils.getRedDotIsland(this)) {
            tabNewIslandIv.setVisibility(View.VISIBLE);
        }

        if(!SPFUtils.getHuaweiOpenAd(this)) {
            LogUtils.Loge("LW", "false==" + channel);
            mMainCoinRedDotTv.setVisibility(View.GONE);
            mMainAddCoinIv.setVisibility(View.GONE);
        } else {
            int count = getRedDotCount();
            if(count > 0) {
                mMainCoinRedDotTv.setVisibility(View.GONE);
                mMainAddCoinIv.setVisibility(View.GONE);
            } else { // 0次
                mMainCoinRedDotTv.setVisibility(View.GONE);
                mMainAddCoinIv.setVisibility(View.GONE);
            }
        }
        setViewPagerAdapter();
        initBannerData();
    }

    /**
     * Called when a theme fragment covers the library; showSignBtn brings the button back when
     * that fragment is hidden.
     */
    public void hideSignBtn() {
        mSignInImgView.setVisibility(View.GONE);
    }

    public void showSignBtn() {
        mSignInImgView.setVisibility(View.VISIBLE);
    }

    /**
     * Creates each tab fragment once, records them in a fixed order and adds only the 3D one; the
     * others are added the first time switchFragment reaches them.
     */
    private void setViewPagerAdapter() {
        if (mThemeFragment == null) {
            mThemeFragment = new ThemeFragment();
        }
        if (mTemplate3DFragment == null) {
            mTemplate3DFragment = new Template3DFragment();
        }
        if (mTemplate2DFragment == null) {
            mTemplate2DFragment = new Template2DFragment();
        }
        if (mMyWorkFragment == null) {
            mMyWorkFragment = new MyWorkFragment();
        }

        if (fragmentArrayList == null) {
            fragmentArrayList = new ArrayList<>();
        }
        fragmentArrayList.clear();
        fragmentArrayList.add(mThemeFragment);
        fragmentArrayList.add(mTemplate3DFragment);
        fragmentArrayList.add(mTemplate2DFragment);
        fragmentArrayList.add(mMyWorkFragment);

        // The 3D tab (index 1) is the first page added, and it is the current one, so the first
        // switch hides it.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentArrayList.get(1)).commit();
        currentFragment = fragmentArrayList.get(1);

        // Starting on the 3D tab means zero elevation, the same values changeTabUI(1) sets;
        // setTargetElevation covers releases before Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAppBarLayout.setTranslationZ(0);
            mAppBarLayout.setElevation(0);
        } else {
            mAppBarLayout.setTargetElevation(0);
        }
    }

    /**
     * Builds but does not commit a transaction that hides the current fragment and adds or shows
     * the target, then records the target as current; callers must commit it. Switching to the
     * fragment already current hides and shows it in one transaction, so it stays visible.
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) { // 先判断是否被add过
            if (currentFragment != null) {
                transaction.hide(currentFragment);  // 隐藏当前的fragment
            }
            transaction.add(R.id.fragment_container, fragment);
        } else {
            transaction.hide(currentFragment).show(fragment);  // 隐藏当前的fragment，显示下一个
        }
        currentFragment = fragment;
        return transaction;
    }

    /**
     * Accepts only the four text-view ids, to which onClick maps the layout ids; any other id
     * changes nothing. Each branch commits the switch and sets the radio buttons so exactly one is
     * checked.
     */
    private void changeTab(int tabId) {
        switch (tabId) {
            case R.id.tab_theme_tv: {
                switchFragment(mThemeFragment).commit();
                tabThemeTv.setChecked(true);
                tab3DTv.setChecked(false);
                tab2DTv.setChecked(false);
                tabWorkTv.setChecked(false);
                changeTabUI(0);
                break;
            }
            case R.id.tab_2D_Rl: {
                switchFragment(mTemplate2DFragment).commit();
                tabThemeTv.setChecked(false);
                tab3DTv.setChecked(false);
                tab2DTv.setChecked(true);
                tabWorkTv.setChecked(false);

                // Opening the 2D tab clears its badge for good by saving the flag as false.
                tabNewIv.setVisibility(View.GONE);
                SPFUtils.setRedDot2D(this, false);
                changeTabUI(2);
                break;
            }
            case R.id.tab_3D_tv:
                switchFragment(mTemplate3DFragment).commit();
                tabThemeTv.setChecked(false);
                tab3DTv.setChecked(true);
                tab2DTv.setChecked(false);
                tabWorkTv.setChecked(false);
                changeTabUI(1);
                break;
            case R.id.tab_work_tv: {
                switchFragment(mMyWorkFragment).commit();
                tabThemeTv.setChecked(false);
                tab3DTv.setChecked(false);
                tab2DTv.setChecked(false);
                tabWorkTv.setChecked(true);
                // The works tab hides the app bar and coin toolbar and drops the scrolling
                // behaviour; changeTabUI, which the other tabs call, restores all three.
                isUserArtWork = true;

                mAppBarLayout.setVisibility(View.GONE);
                mCoinToolbar.setVisibility(View.GONE);
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                        mFragmentContainer.getLayoutParams();
                // 作品页去掉滚动行为
                layoutParams.setBehavior(null);
                mFragmentContainer.setLayoutParams(layoutParams);
                break;
            }
        }
    }

    /**
     * Resets the layout the works tab changes. Index 1 (3D) gets elevation 0 and any other index
     * gets 6, so the app bar shadow shows on the theme and 2D tabs.
     */
    private void changeTabUI(int tabIndex) {
        isUserArtWork = false;
        mAppBarLayout.setVisibility(View.VISIBLE);
        mCoinToolbar.setVisibility(View.VISIBLE);
        if (tabIndex == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mAppBarLayout.setTranslationZ(0);
                mAppBarLayout.setElevation(0);
            } else {
                mAppBarLayout.setTargetElevation(0);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mAppBarLayout.setTranslationZ(6);
                mAppBarLayout.setElevation(6);
            } else {
                mAppBarLayout.setTargetElevation(6);
            }
        }

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                mFragmentContainer.getLayoutParams();
        // 给布局添加合适的行为
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        mFragmentContainer.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds bannerBeanList from the bundled banner.json. Three types are always dropped,
     * including paintly and theme; blast entries stay only when the named app is not installed,
     * ToAdvertising entries only for non-VIP users, and every other type is kept in file order.
     */
    private void dealBannerData() {
        if (bannerBeanList == null) {
            bannerBeanList = new ArrayList<>();
        } else {
            bannerBeanList.clear();
        }

        String bannerJson = Utils.getAssetJson(this, "banner.json");
        List<BannerBean> bannerJsonBeanList = new Gson().fromJson(bannerJson,
                new TypeToken<List<BannerBean>>() {
                }.getType());

        for (int j = 0; j < bannerJsonBeanList.size(); j++) {
            if (!"douyin".equalsIgnoreCase(bannerJsonBeanList.get(j).getType())) { // 过滤抖音
                // 过滤疯狂跳动判断是否安装
                if ("blast".equals(bannerJsonBeanList.get(j).getType())) {
                    if (!Utils.isAppInstall(this, "com.gameinlife.ball.blast.game")) {
                        bannerBeanList.add(bannerJsonBeanList.get(j));
                    }
                } else if ("ToAdvertising".equals(bannerJsonBeanList.get(j).getType())) {
                    // 过滤广告(vip 用户)
                    if (!SPFUtils.getIsVIPUser(this)) {
                        bannerBeanList.add(bannerJsonBeanList.get(j));
                    }
                } else if ("paintly".equals(bannerJsonBeanList.get(j).getType())) {
                    // 过滤主题插画
                } else if ("theme".equals(bannerJsonBeanList.get(j).getType())) {
                    // 过滤主题
                } else {
                    bannerBeanList.add(bannerJsonBeanList.get(j));
                }
            }
        }
    }

    /**
     * Builds the carousel only when at least one banner survived filtering; with none it is left
     * without pages.
     */
    private void initBannerData() {
        dealBannerData();
        // bannerJson 文件存储
        if (bannerBeanList != null && bannerBeanList.size() > 0) {
            mConvenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new LocalImageHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_banner;
                }
            }, bannerBeanList)
                    //设置两个点图片作为翻页指示器，不设置则没有指示器
                    .setPageIndicator(new int[]{R.drawable.indicator_unselect, R.drawable.indicator_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> {
                        playClickSound();

                        // Banner clicks need a network connection; offline taps only get the
                        // network toast. A kept type not listed in the switch does nothing beyond
                        // the click sound.
                        if (AdsUtils.isNetworkConnected(UnityPlayerActivity.this)) {
                            String type = bannerBeanList.get(position).getType();
                            switch (type) {
                                case "douyin":
                                    Analytics.setThinkTrackSetProperty("tap_banner", "banner_id", "1");
                                    Utils.jump2AppUrl(UnityPlayerActivity.this, "com.ss.android.ugc.aweme", bannerBeanList.get(position).getClickUrl());
                                    break;
                                case "skyIsland":
                                    openSkyIsland(1);
                                    Analytics.setThinkTrackSetProperty("nt_banner_tap", "banner_id", "6");
                                    Analytics.setThinkTrackSetProperty("tap_banner", "banner_id", "6");
                                    break;
                                case "theme": {
                                    Analytics.setThinkTrackSetProperty("tap_banner", "banner_id", "3");
                                    showTravelThemeFragment();
                                    break;
                                }
                                case "ToAdvertising": {
                                    Analytics.setThinkTrackSetProperty("tap_banner", "banner_id", "4");
                                }
                            }
                        } else {
                            showNetWorkToast();
                        }
                    });

            // A single kept banner gets looping turned off; turning still starts with a 5000 ms
            // interval either way.
            if(bannerBeanList.size() > 1) {
                //设置可以自动翻页
                mConvenientBanner.setCanLoop(true);
            } else {
                mConvenientBanner.setCanLoop(false);
            }

            // 轮播时间
            mConvenientBanner.startTurning(5000);
        }
    }

    /**
     * Builds the full-screen reward popup once in onCreate and wires its close icon to onClick and
     * its watch button to the ripple callback, so one window is reused for every template.
     */
    public void initRewardVideoPopupWindow() {
        mRewardVideoPopupWindowView = LayoutInflater.from(this).inflate(R.layout.popupwindow_reward_video, null);
        mRewardVideoPopupWindow = new PopupWindow(mRewardVideoPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRewardVideoCloseIv = mRewardVideoPopupWindowView.findViewById(R.id.reward_video_close_iv);
        mRewardVideoWatchRv = mRewardVideoPopupWindowView.findViewById(R.id.reward_video_watch_video_rv);
        mRewardVideoTemplateIv = mRewardVideoPopupWindowView.findViewById(R.id.reward_video_template_thumbnail_iv);

        mRewardVideoCloseIv.setOnClickListener(this);
        mRewardVideoWatchRv.setOnRippleCompleteListener(this);

        mRewardVideoPopupWindow.setClippingEnabled(false);
        mRewardVideoPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
    }

    /**
     * Called from a Timer thread, so the visibility change is posted to the UI thread.
     */
    void showRewardVideoCloseBtn() {
        this.runOnUiThread(() -> mRewardVideoCloseIv.setVisibility(View.VISIBLE));
    }

    // 显示看激励视频解锁模板弹窗，无广告时直接解锁
    public void showRewardVideoPopupWindow(PageBean bean) {
        // With ads off the template is unlocked and downloaded at once with progress false and
        // reset false, and no popup is shown.
        if (!SPFUtils.getHuaweiOpenAd(this)) {
            // 无广告解锁模版
            bean.setIsUnLock(true);
            bean.setForSale(true);
            setTemplateProgressState("0");
            setTemplateResetState("1");
            unityActivityPresent.downLoadVoxFile(bean, false);
        } else {
            // The close icon appears 1500 ms after showing, through a one-shot Timer that cancels
            // itself; hideRewardVideoPopupWindow makes it invisible again for the next show.
            int second = 1500;
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    showRewardVideoCloseBtn();
                    timer.cancel();
                }
            };
            timer.schedule(task, second);

            if (mRewardVideoPopupWindow != null) {
                // Offline templates load their thumbnail from bundled assets, online ones from
                // their URL; both skip caching so each show reads the current image.
                if (bean.getIsOffline()) {
                    Glide.with(this)
                            .load("file:///android_asset/Thumbnail/" + bean.getThumbnailUrl())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(mRewardVideoTemplateIv);
                } else {
                    Glide.with(this)
                            .load(bean.getThumbnailUrl())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(mRewardVideoTemplateIv);
                }

                // Kept for rewardUser, which runs after the video completes.
                clickTemplateName = bean.getName();

                mRewardVideoPopupWindow.showAtLocation(mMainDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }

    /**
     * Hiding the close icon before dismissing makes the 1500 ms delay apply again on the next
     * show.
     */
    private void hideRewardVideoPopupWindow() {
        if (mRewardVideoPopupWindow != null && mRewardVideoPopupWindow.isShowing()) {
            mRewardVideoCloseIv.setVisibility(View.INVISIBLE);

            mRewardVideoPopupWindow.dismiss();
        }
    }

    // 关闭所有 PopUpWindow
    @Override
    public void hideAllPopupWindow() {
        // Closes the reward, theme reward, coin-not-enough and add-coin popups; the coin unlock
        // and my-work popups are left as they are. Also clears isInList.
        hideRewardVideoPopupWindow();
        closeThemeRewardPopWindow();
        closeCoinNotEnoughPopWindow();
        closeAddCoinPopWindow();
        isInList = false;
    }

    // 显示Loading窗口
    @Override
    public void showLoading() {
        // The click holder is shown with the GIF and takes taps meant for the library until
        // hideLoading; callable from any thread.
        if(Utils.isMainLooper()) {
            mClickHolderView.setVisibility(View.VISIBLE);
            mLoadingGifIv.setVisibility(View.VISIBLE);
        } else {
            runOnUiThread(() -> {
                mClickHolderView.setVisibility(View.VISIBLE);
                mLoadingGifIv.setVisibility(View.VISIBLE);
            });
        }
    }

    // 隐藏Loading窗口
    @Override
    public void hideLoading() {
        if(Utils.isMainLooper()) {
            mClickHolderView.setVisibility(View.GONE);
            mLoadingGifIv.setVisibility(View.GONE);
        } else {
            runOnUiThread(() -> {
                mClickHolderView.setVisibility(View.GONE);
                mLoadingGifIv.setVisibility(View.GONE);
            });
        }
    }

    // 刷新商店金币
    @Override
    public void resetStoreCoinUI() {
        // Subtracts spendCoinCount from the stored coins and refreshes the label, e.g. 130 becomes
        // 30; there is no floor, so the balance must be checked before this runs.
        if (Utils.isMainLooper()) {
            setCoinCount(getCoinCount() - spendCoinCount);
            mCoinCountTv.setText("" + getCoinCount());
        } else {
            runOnUiThread(() -> {
                setCoinCount(getCoinCount() - spendCoinCount);
                mCoinCountTv.setText("" + getCoinCount());
            });
        }
    }

    // 申请读取手机状态权限
    @Override
    public void checkSpecialPermission() {
        // Requests READ_PHONE_STATE with request code 101 when it is missing;
        // onRequestPermissionsResult acts only on code 100, so Unity is not told how this request
        // ended.
        if(Utils.isMainLooper()) {
            if (!PermissionUtils.checkSpecialPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                PermissionUtils.requestPermission(this, 101);
            }
        } else {
            runOnUiThread(() -> {
                if (!PermissionUtils.checkSpecialPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                    PermissionUtils.requestPermission(this, 101);
                }
            });
        }
    }

    @Override
    public void resetIsCanClick(boolean isClick) {
        this.isCanClick = isClick;
    }

    @Override
    public void setIsWatchVideo(int isWatchVideo) {
        isWatchRewardVideo = isWatchVideo;
    }

    @Override
    public int getIsWatchVideo() {
        return isWatchRewardVideo;
    }

    @Override
    public void onComplete() {
        // rewardCategory is set just before each reward video is shown. It decides which reward this
        // callback hands out: theme unlock, template unlock, or one of the two coin rewards.
        if("theme".equals(rewardCategory)) { // 主题激励
            Analytics.setThinkTrackSetProperty("reward_impression", "reward_point", "theme");
            // Each finished theme video takes one from that theme's counter and saves it. Travel
            // at 3 goes to 2, 1, then 0 over three videos; at 0 the popup closes and the finish
            // flag lets enterTheme open the travel fragment.
            if (1 == themeType) {
                lookRewardTimesTravel--;
                rewardTimesBtn.setText("播放 " + lookRewardTimesTravel + "次");
                // 修改本地存储
                SPFUtils.setLookRewardTimesTravel(UnityPlayerActivity.this, lookRewardTimesTravel);
                if (lookRewardTimesTravel == 0) {
                    closeThemeRewardPopWindow();
                    isThemeRewardTravelTimesFinish = true;
                }
            } else {
                lookRewardTimesSoccer--;
                rewardTimesBtn.setText("播放 " + lookRewardTimesSoccer + "次");
                // 修改本地存储
                SPFUtils.setLookRewardTimesSoccer(UnityPlayerActivity.this, lookRewardTimesSoccer);
                if (lookRewardTimesSoccer == 0) {
                    closeThemeRewardPopWindow();
                    isThemeRewardSoccerTimesFinish = true;
                }
            }

            // For counts still above zero enterTheme does nothing, because the finish flag is
            // still false.
            runOnUiThread(() -> {
                enterTheme();
            });

        } else if("rewardTemplate".equals(rewardCategory)) { // 奖励模版
            Analytics.setThinkTrackSetProperty("reward_impression", "reward_point", "pic");
            // rewardType must already be 1 or 2, which the watch button sets to 2, or nothing is
            // granted.
            rewardUserByType(rewardType);
        } else if("notCoin".equals(rewardCategory)) {
            Analytics.setThinkTrackSetProperty("reward_impression", "reward_point", "coins1");
            // 点击没有次数获取金币
            JSONObject properties = new JSONObject();
            try {
                properties.put("coins_point", "reward");
                properties.put("coins_num", coinNotEnoughRewardCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Analytics.setThinkTrack("get_coins", properties);

            // Hiding the watch entry leaves nothing to tap while the coins fly; startAnimation
            // then uses coinDialogType 2, set when this popup opened.
            coinNotRewardRl.setVisibility(View.INVISIBLE);

            startAnimation();
        } else if("addCoin".equals(rewardCategory)) {
            Analytics.setThinkTrackSetProperty("reward_impression", "reward_point", "coins4");

            // 更新次数
            setRedDotCount(getRedDotCount() - 1);
            int count = getRedDotCount();
            if(count <= 0 ) {
                mMainCoinRedDotTv.setVisibility(View.GONE);
                mMainAddCoinIv.setVisibility(View.GONE);
            }

            coinRewardBrl.setVisibility(View.INVISIBLE);

            JSONObject properties = new JSONObject();
            try {
                properties.put("coins_point", "shop");
                properties.put("coins_num", addCoinRewardCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Analytics.setThinkTrack("get_coins", properties);

            startAnimation();
        }
    }

    // 请求激励视频时重置加载状态
    public void SendRequestRewardVideo() {
        isActiveRewardAdLoaded = false;
    }

    public void SendRewardVideoFailed() {
    }

    /**
     * Shown when a reward button is tapped before AdsManager reports a loaded video.
     */
    private void showTryLaterToast() {
        Toast.makeText(this, "请稍后再试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Every click routed here asks for the click sound first, then dispatches by view id.
        playClickSound();

        switch (v.getId()) {
            case R.id.main_qd_iv:
                // 进入签到
                UnityPlayer.UnitySendMessage("UnityNativeMethod", "EntryAttendanceScene", "");
                break;
            case R.id.main_add_coin_iv: // 点击加金币
                showAddCoinPopupWindow();
                break;
            case R.id.reward_video_close_iv:
                // Each dismiss path below sets isCanClick back to true before closing.
                isCanClick = true;
                hideRewardVideoPopupWindow();
                showThemeRewardNotOpenCloseFeedAd();
                break;
            case R.id.tab_theme_ll:
            case R.id.tab_theme_tv:
                showFeedAd(R.id.tab_theme_tv);
                changeTab(R.id.tab_theme_tv);
                break;
            case R.id.tab_3D_ll:
            case R.id.tab_3D_tv:
                showFeedAd(R.id.tab_3D_tv);
                changeTab(R.id.tab_3D_tv);
                break;
            case R.id.tab_sky_ll:
                // The island tab has no fragment; it shows a feed ad, then asks Unity for the
                // island with entry type 2.
                showFeedAd(R.id.tab_sky_ll);
                openSkyIsland(2);
                break;
            case R.id.guide_sky_rl:
            case R.id.guide_hand_iv:
                unityActivityPresent.hideNewGuidePop();
                openSkyIsland(3);
                break;
            case R.id.dialog_island_know:
                unityActivityPresent.showGuideHand();
                // Acknowledging the guide saves the island-guide flag as false, so isShowNewGuide
                // stops offering it.
                setIsShowIslandNewGuide(false);
                break;
            case R.id.tab_work_ll:
            case R.id.tab_work_tv:
                showFeedAd(R.id.tab_work_ll);
                changeTab(R.id.tab_work_tv);
                break;
            case R.id.tab_2D_Rl:
            case R.id.tab_2D_tv:
                showFeedAd(R.id.tab_2D_Rl);
                changeTab(R.id.tab_2D_Rl);
                break;
            case R.id.coin_dismiss_iv:
                isCanClick = true;
                closeCoinPopWindow();
                break;
            case R.id.coin_not_dismiss_iv:
                isCanClick = true;
                closeCoinNotEnoughPopWindow();
                showThemeRewardNotOpenCloseFeedAd();
                break;
            case R.id.add_coin_dismiss_iv:
                isCanClick = true;
                closeAddCoinPopWindow();
                break;
            case R.id.theme_dismiss_iv:
                showThemeRewardNotOpenCloseFeedAd();
                closeThemeRewardPopWindow();
                break;
        }
    }

    // 返回键：Unity 场景交给 Unity 处理，否则依次关闭弹窗，最后弹出退出页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in every case except while the loading GIF is visible, when false is
        // returned. Outside Unity scenes each press closes one layer in this order: works
        // settings, reward popup, theme reward, coin-not-enough, coin unlock, add-coin, my-work
        // popup, theme fragment, drawer; the exit dialog shows only when none is open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUnityScene) {
                // In a Unity scene the event is passed to Unity and the method still returns true.
                mUnityPlayer.injectEvent(event);
            } else {
                if (mLoadingGifIv != null && mLoadingGifIv.getVisibility() == View.VISIBLE) {
                    return false;
                }

                if(mMyWorkFragment != null && mMyWorkFragment.mSettingPopUpWindow != null
                        && mMyWorkFragment.mSettingPopUpWindow.isShowing()) {
                    mMyWorkFragment.mSettingPopUpWindow.dismiss();
                    return true;
                }

                if (mRewardVideoPopupWindow != null && mRewardVideoPopupWindow.isShowing()) {
                    mRewardVideoPopupWindow.dismiss();
                    isCanClick = true;
                    return true;
                }

                if (mThemeRewardPopupWindow != null && mThemeRewardPopupWindow.isShowing()) {
                    closeThemeRewardPopWindow();
                    return true;
                }

                if(mCoinNotEnoughPopupWindow != null && mCoinNotEnoughPopupWindow.isShowing()) {
                    mCoinNotEnoughPopupWindow.dismiss();
                    isCanClick = true;
                    return true;
                }

                if(mCoinPopupWindow != null && mCoinPopupWindow.isShowing()) {
                    mCoinPopupWindow.dismiss();
                    isCanClick = true;
                    return true;
                }

                if(mAddCoinPopupWindow != null && mAddCoinPopupWindow.isShowing()) {
                    mAddCoinPopupWindow.dismiss();
                    isCanClick = true;
                    return true;
                }

                if(mMyWorkPopUpWindow != null && mMyWorkPopUpWindow.isShowing()) {
                    mMyWorkPopUpWindow.dismiss();
                    isCanClick = true;
                    return true;
                }

                if (themeFragmentContainer != null) {
                    if (themeFragmentContainer.getVisibility() == View.VISIBLE) {
                        hideThemeFragment();
                        return true;
                    }
                }

                try {
                    if (mMainDrawerLayout != null) {
                        // The try stops any exception from the drawer check from ending the press;
                        // it then falls through to the exit dialog.
                        if (mMainDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                            mMainDrawerLayout.closeDrawers();
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Skipped while finishing. The SDK shows its own exit screen; only result code 10001 reports
     * the exit to analytics and kills the process, and any other code leaves the app running.
     */
    private void showExitDialog() {
        if (isFinishing()) {
            return;
        }

        // 显示退出页面
        MiCommplatform.getInstance().miAppExit(UnityPlayerActivity.this, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    // 游戏退出
                    AnalyticsT.instance().reYunExitSdk();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    /**
     * Refreshes only the theme fragments that are currently visible.
     */
    private void refreshThemeData() {
        if(mThemeSoccerFragment != null && mThemeSoccerFragment.isVisible()) {
            mThemeSoccerFragment.refreshSoccerData();
        }

        if(mThemeTravelFragment != null && mThemeTravelFragment.isVisible()) {
            mThemeTravelFragment.refreshTravelData();
        }
    }

    /**
     * Grants the template reward for type 1 or 2, then sets isWatchRewardVideo and rewardType to 0
     * so the same type value cannot grant again; any other type does nothing.
     */
    private void rewardUserByType(int type) {
        if (type == 1 || type == 2) {
            // 领取奖励
            isWatchRewardVideo = 0;
            rewardType = 0;
            rewardUser();
            hideRewardVideoPopupWindow();
        }
    }

    /**
     * On yes it closes the my-work popup, deletes the thumbnail and three .pad files named after
     * the work, marks a page as not finished or a theme work as state 1, which showMyWorkPop reads
     * as unfinished, and refreshes the lists. Exceptions are swallowed, so a partial delete shows
     * no message.
     */
    public void showDeleteWarnDialog(final Object work, String name) {
        new AlertDialog.Builder(UnityPlayerActivity.this).setMessage(getString(R.string.delete_warning))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        isCanClick = true;

                        if (mMyWorkPopUpWindow != null) {
                            mMyWorkPopUpWindow.dismiss();
                        }
                        try {
                            if (work != null) {
                                File file = new File(getExternalFilesDir("").getAbsolutePath() + "/Thumbnail/" + name);
                                File pscFile = new File(getExternalFilesDir("").getAbsolutePath() + "/.pad/" + name + ".psc");
                                File imageFile = new File(getExternalFilesDir("").getAbsolutePath() + "/.pad/" + name + ".dat");
                                File voxFile = new File(getExternalFilesDir("").getAbsolutePath() + "/.pad/" + name + ".cob");
                                // Each file is deleted only if present, so a work with some files
                                // missing still has its record reset.
                                if (file.exists()) {
                                    file.delete();
                                }
                                if (pscFile.exists()) {
                                    pscFile.delete();
                                }
                                if (imageFile.exists()) {
                                    imageFile.delete();
                                }
                                if (voxFile.exists()) {
                                    voxFile.delete();
                                }

                                if (work instanceof PageBean) {
                                    ((PageBean) work).setIsAllFinish(false);
                                    GreenDaoUtils.updatePageBean((PageBean) work);

                                    // The works list drops the entry directly only when its
                                    // fragment has been added.
                                    if(mMyWorkFragment != null && mMyWorkFragment.isAdded()) {
                                        mMyWorkFragment.remove((PageBean) work);
                                    }
                                } else if (work instanceof SoccerBean) {
                                    ((SoccerBean) work).setBeanState(1);
                                    GreenDaoUtils.updateSoccerBean((SoccerBean) work);
                                } else if (work instanceof TravelBean) {
                                    ((TravelBean) work).setBeanState(1);
                                    GreenDaoUtils.updateTravelBean((TravelBean) work);
                                }
                                refreshData();
                                refreshThemeData();
                            }
                        } catch (Exception e) {

                        }
                    }
                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void showNetWorkToast() {
        // Uses the network error string from the MiCommplatform SDK's resources.
        Toast.makeText(this, getString(com.xiaomi.R.string.network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        if(Utils.isMainLooper()) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            runOnUiThread(() -> {
                Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
                toast.show();
            });
        }
    }

    /**
     * Unlocks the template named by clickTemplateName: clears forSale, sets it unlocked, saves it,
     * adds one to the reward count on mVoxelInfoBean in memory, refreshes the template lists and
     * starts the download with progress false and reset false.
     */
    private void rewardUser() {
        if (clickTemplateName != null) {
            // clickTemplateName must name a stored PageBean, since the lookup result is used
            // without a null check.
            PageBean bean = GreenDaoUtils.queryPageBeanByName(clickTemplateName);
            bean.setForSale(false);
            bean.setIsUnLock(true);
            GreenDaoUtils.updatePageBean(bean);

            if (mVoxelInfoBean == null) {
                mVoxelInfoBean = GreenDaoUtils.queryVoxelInfoBean();
            }
            mVoxelInfoBean.setVoxel_user_reward_count(mVoxelInfoBean.getVoxel_user_reward_count() + 1);
            refreshData();

            setTemplateProgressState("0");
            setTemplateResetState("1");
            unityActivityPresent.downLoadVoxFile(bean, false);
        }
    }

    /**
     * Fragment views are touched only on the main looper, so calls from other threads are posted.
     */
    private void refreshData() {
        if(Utils.isMainLooper()) {
            notifyData();
        } else {
            runOnUiThread(() -> {
                notifyData();
            });
        }
    }

    /**
     * Refreshes only fragments already added; 3D gets false here and true from hasNewData, which
     * is the only difference between the two paths.
     */
    private void notifyData() {
        if(mTemplate2DFragment != null && mTemplate2DFragment.isAdded()) {
            mTemplate2DFragment.refreshData();
        }
        if(mTemplate3DFragment != null && mTemplate3DFragment.isAdded()) {
            mTemplate3DFragment.refreshData(false);
        }
    }

    @Override
    public void hasNewData() {
        if(mTemplate3DFragment != null && mTemplate3DFragment.isAdded()) {
            mTemplate3DFragment.refreshData(true);
        }
    }

    // RippleView 监听
    @Override
    public void onComplete(RippleView rippleView) {
        // Ripple buttons report here once their ripple finishes. The watch button sets rewardType
        // 2 and rewardCategory before the video starts, because onComplete() reads both when it
        // ends; with no loaded video only a toast appears.
        playClickSound();

        switch (rippleView.getId()) {
            case R.id.open_store_btn: {
                Analytics.setThinkTrack("check_store", null);
                break;
            }
            case R.id.reward_video_watch_video_rv: {
                rewardType = 2;
                Analytics.setThinkTrackSetProperty("reward_trigger", "reward_point", "pic");
                if(AdsManager.instance().isRewardVideoLoaded()) {
                    rewardCategory = "rewardTemplate";
                    AdsManager.instance().showRewardVideo(this);
                } else {
                    showTryLaterToast();
                }
                break;
            }
        }
    }

    /**
     * Passes the token unchanged to BuyProductCallback on Unity's UnityNativeMethod object.
     */
    private void sendPurchaseInfoToUnity(String purchaseToken) {
        // 发送信息至 unity
        UnityPlayer.UnitySendMessage("UnityNativeMethod", "BuyProductCallback", purchaseToken);
    }

    /**
     * Called by Unity to show the library; isUnityScene is cleared at once, even when startLibrary
     * itself is posted, so back-key handling returns to the native layer.
     */
    public void StartHomePage() {
        isUnityScene = false;
        startLibraryLayout();
    }

    /**
     * The MIME types are fixed: JPEG for images here and MP4 for videos below.
     */
    public void refreshFolder(String path) {
        mediaScannerConnection.scanFile(path, "image/jpeg"); // 刷新
    }

    public void refreshVideoFolder(String path) {
        mediaScannerConnection.scanFile(path, "video/mp4"); // 刷新
    }

    // 计算两个数
    private String calculateTwoNum(String num1, String num2, String method) {
        // Exact decimal arithmetic on string operands, returning the result as a string, or an
        // empty string for an unknown operator. "1.5" times "2" gives "3.0" because the scales
        // add. Division has no rounding mode, so "1" / "3" throws ArithmeticException; malformed
        // numbers throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(num1); // bottom
        BigDecimal b2 = new BigDecimal(num2); // top
        String result = "";
        switch (method) {
            case "*": {
                result = b1.multiply(b2).toString();
                break;
            }
            case "+": {
                result = b1.add(b2).toString();
                break;
            }
            case "-": {
                result = b1.subtract(b2).toString();
                break;
            }
            case "/": {
                result = b1.divide(b2).toString();
                break;
            }
        }
        return result;
    }

    // 用户是否是免费用户
    public boolean checkUserIsFree() {
        // User state 4 counts as the free tier here and in RewardedAdFailed.
        int user_state = GreenDaoUtils.queryUserState();
        boolean isFreeUser = user_state == 4;
        return isFreeUser;
    }

    /**
     * Called by Unity when its scene is ready: saves the first-open flag as false once, marks a
     * Unity scene as showing, closes the popups and hides the GIF and the library. Off the main
     * looper the same work is posted.
     */
    public void MainSceneLoaded() {
        if(Utils.isMainLooper()) {
            if(mVoxelInfoBean.getIsUser_First_Open()) {
                mVoxelInfoBean.setIsUser_First_Open(false);
                GreenDaoUtils.updateVoxelInfoBean(mVoxelInfoBean);
            }

            isUnityScene = true;
            hideAllPopupWindow();
            mLoadingGifIv.setVisibility(View.GONE);
            mLibraryView.setVisibility(View.GONE);
        } else {
            runOnUiThread(() -> {
                if(mVoxelInfoBean.getIsUser_First_Open()) {
                    mVoxelInfoBean.setIsUser_First_Open(false);
                    GreenDaoUtils.updateVoxelInfoBean(mVoxelInfoBean);
                }

                isUnityScene = true;
                hideAllPopupWindow();
                mLoadingGifIv.setVisibility(View.GONE);
                mLibraryView.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Short return path from Unity that ignores its arguments: it re-enables taps, requests
     * phone-state permission if missing and reopens the library.
     */
    public void BackHome(boolean isFinished, String pixId, int paletteColor) {
        isCanClick = true;
        if (!PermissionUtils.checkSpecialPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestPermission(this, 101);
        }

        startLibraryLayout();
    }

    public void SendRewardVideoLoadedComplete() {
        isActiveRewardAdLoaded = true;
    }

    /**
     * Return path when a coloring session ends. For a finished image it bumps the stored finish
     * count and records completion on the bean kind chosen by the application's click template
     * type: 1 PageBean, 2 SoccerBean, 3 TravelBean; type 0 skips all of it.
     */
    public void BackHome(boolean isFinished, String pixId, int paletteColor, boolean isFinishedImage, int mode) {
        isCanClick = true;

        if (!PermissionUtils.checkSpecialPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestPermission(this, 101);
        }

        isInList = true;
        if(VoxelApplication.getInstance().getClickTemplateType() != 0) {
            if(isFinishedImage) {
                // A stored count of 4 becomes 5, and both analytics properties are set to 5.
                SPFUtils.setPicFinishTimes(this, SPFUtils.getPicFinishTimes(this) + 1);
                Analytics.trackThinkingUserSetPropertyInt(this, "pic_finished", SPFUtils.getPicFinishTimes(this));
                Analytics.trackThinkingUserSetPropertyInt(this, "pic_finished_template", SPFUtils.getPicFinishTimes(this));
                if(1 == VoxelApplication.getInstance().getClickTemplateType()) {
                    PageBean pageBean = GreenDaoUtils.queryPageBeanByName(pixId);
                    pageBean.setIsAllFinish(true);
                    pageBean.setComboNum(paletteColor);
                    GreenDaoUtils.updatePageBean(pageBean);
                } else if(2 == VoxelApplication.getInstance().getClickTemplateType()) {
                    SoccerBean soccerBean = GreenDaoUtils.querySoccerBeanByName(pixId);
                    // State 0 means finished; the theme finish counter is bumped only when the
                    // bean was not already at 0, so replaying a finished work only updates its
                    // palette number.
                    if (soccerBean.getBeanState() != 0) {
                        soccerBean.setBeanState(0);
                        int themeFinishCount = GreenDaoUtils.queryVoxelInfoBean().getTheme_soccer_finish_count();
                        GreenDaoUtils.queryVoxelInfoBean().setTheme_soccer_finish_count(themeFinishCount + 1);
                    }
                    soccerBean.setComboNum(paletteColor);
                    GreenDaoUtils.updateSoccerBean(soccerBean);
                } else if (3 == VoxelApplication.getInstance().getClickTemplateType()) {
                    TravelBean travelBean = GreenDaoUtils.queryTravelBeanByName(pixId);
                    if (travelBean.getBeanState() != 0) {
                        travelBean.setBeanState(0);
                        int themeFinishCount = GreenDaoUtils.queryVoxelInfoBean().getTheme_soccer_finish_count();
                        GreenDaoUtils.queryVoxelInfoBean().setTheme_soccer_finish_count(themeFinishCount + 1);
                    }
                    travelBean.setComboNum(paletteColor);
                    GreenDaoUtils.updateTravelBean(travelBean);
                }
            }
        }

        // Off the main looper, startLibrary and the guide check are posted in this order, so the
        // guide is offered over a library that is already showing.
        startLibraryLayout();
        // 回到首页后，有完成的作品时显示天空岛新手引导
        if(Utils.isMainLooper()) {
            isShowNewGuide();
        } else {
            runOnUiThread(this::isShowNewGuide);
        }
    }

    /**
     * Runs on the main thread, reached through startLibraryLayout or backHomeFromSpin. It
     * refreshes the coin label from storage, hides the click holder left by showLoading, shows the
     * library and reloads theme, template and works data so the lists reflect what happened while
     * Unity was showing.
     */
    private void startLibrary() {
        mCoinCountTv.setText("" + getCoinCount());

        if(!SPFUtils.getHuaweiOpenAd(this)) {
            mMainCoinRedDotTv.setVisibility(View.GONE);
            mMainAddCoinIv.setVisibility(View.GONE);
        } else {
            int count = getRedDotCount();
            if(count > 0 ) {
                mMainCoinRedDotTv.setVisibility(View.GONE);
                mMainAddCoinIv.setVisibility(View.GONE);
            } else {
                mMainCoinRedDotTv.setVisibility(View.GONE);
                mMainAddCoinIv.setVisibility(View.GONE);
            }
        }

        mClickHolderView.setVisibility(View.GONE);
        isUnityScene = false;

        mLibraryView.setVisibility(View.VISIBLE);

        // Outside the first install, the reward popup is recorded as shown, and the row is saved
        // only the first time.
        if (!mVoxelInfoBean.getIsFirstInstall()) {
            if(!mVoxelInfoBean.getIsHaveShowRewardPopupWindow()) {
                // 记录已展示过激励视频弹窗
                mVoxelInfoBean.setIsHaveShowRewardPopupWindow(true);
                GreenDaoUtils.updateVoxelInfoBean(mVoxelInfoBean);
            }
        }
        // 同时刷新各页面数据
        refreshThemeData();
        refreshData();
        refreshMyWorkData();
    }

    private void refreshMyWorkData() {
        if (mMyWorkFragment != null && mMyWorkFragment.isAdded()) {
            mMyWorkFragment.initData();
        }
    }

    // 启动 Library 视图
    private void startLibraryLayout() {
        if(Utils.isMainLooper()) {
            startLibrary();
        } else {
            runOnUiThread(() -> {
                startLibrary();
            });
        }
    }

    /**
     * Returns a new random UUID on each call, so the value differs between calls and between
     * launches.
     */
    public String getPesudoUniqueID() {
        return UUID.randomUUID().toString();
    }

    // 渲染完成
    public void RenderCompleted() {
        // Raises the tutorial-purchase counter by one per render until it equals the save counter.
        // With counts 2 and 3, one render makes them equal and later renders change nothing.
        if(Utils.isMainLooper()) {
            if (mVoxelInfoBean.getVoxel_render_complete_show_tutorial_purchase_count() < mVoxelInfoBean.getVoxel_save_sub_count()) {
                mVoxelInfoBean.setVoxel_render_complete_show_tutorial_purchase_count(mVoxelInfoBean.getVoxel_render_complete_show_tutorial_purchase_count() + 1);
                GreenDaoUtils.updateVoxelInfoBean(mVoxelInfoBean);
            }
        } else {
            runOnUiThread(() -> {
                if (mVoxelInfoBean.getVoxel_render_complete_show_tutorial_purchase_count() < mVoxelInfoBean.getVoxel_save_sub_count()) {
                    mVoxelInfoBean.setVoxel_render_complete_show_tutorial_purchase_count(mVoxelInfoBean.getVoxel_render_complete_show_tutorial_purchase_count() + 1);
                    GreenDaoUtils.updateVoxelInfoBean(mVoxelInfoBean);
                }
            });
        }
    }

    /**
     * When a video fails, free users (state 4) with the skip flag set still get the template
     * reward for the last rewardType set; everyone else sees a not-ready toast.
     */
    public void RewardedAdFailed() {
        int user_state = GreenDaoUtils.queryUserState();
        // 是免费用户
        if(user_state == 4 && mVoxelInfoBean.getIsSkipRewardVideoEnterColorScene()) {
            runOnUiThread(() -> rewardUserByType(rewardType));
        } else {
            if(Utils.isMainLooper()) {
                Toast.makeText(UnityPlayerActivity.this, getString(R.string.video_not_yet), Toast.LENGTH_SHORT).show();
            } else {
                runOnUiThread(() -> {
                    Toast.makeText(UnityPlayerActivity.this, getString(R.string.video_not_yet), Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

    // 设置持久化数据路径
    public void SetPersistentDataPath(String persistentPath) {
        // showMyWorkPop looks in this path first for thumbnails.
        VoxelApplication.getInstance().setFilePath(persistentPath);
    }

    // 消除音效开启关闭
    public boolean IsMuteOn() {
        // Returns the stored open_play_sound flag as it is; true means mute, matching the
        // inversion into isPlaySound in onCreate.
        if (mVoxelInfoBean.getOpen_play_sound()) {
            return true;
        } else {
            return false;
        }
    }

    // 判断用户是否为VIP
    public boolean isVIPUser() {
        // Always returns false, whatever SPFUtils.getIsVIPUser holds.
        return false;
    }

    // 用户作品
    public boolean isUserArtWork() {
        return isUserArtWork;
    }

    /**
     * Stores the new intent so later getIntent calls return it rather than the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Vibrates for time milliseconds; any exception, a missing vibrator service included, is
     * ignored.
     */
    public void paintVibrator(int time) {
        try {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(time);
        } catch (Exception e) {

        }
    }

    /**
     * Returns true when storage writing is already granted or the release predates runtime
     * permissions; otherwise it starts a request with code 100 and returns false, and
     * onRequestPermissionsResult passes the outcome to Unity.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 权限检查
            if (permission != PackageManager.PERMISSION_GRANTED) { // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Same screen switch as MainSceneLoaded, except the cleared first-open flag stays in memory
     * and is not saved here.
     */
    public void spinSceneOnLoaded() {
        if(Utils.isMainLooper()) {
            if(mVoxelInfoBean.getIsUser_First_Open()) {
                mVoxelInfoBean.setIsUser_First_Open(false);
            }

            isUnityScene = true;
            hideAllPopupWindow();
            mLoadingGifIv.setVisibility(View.GONE);
            mLibraryView.setVisibility(View.GONE);
        } else {
            runOnUiThread(() -> {
                if(mVoxelInfoBean.getIsUser_First_Open()) {
                    mVoxelInfoBean.setIsUser_First_Open(false);
                }

                isUnityScene = true;
                hideAllPopupWindow();
                mLoadingGifIv.setVisibility(View.GONE);
                mLibraryView.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Type 1 records the time of the first ring rotation once, keeping any nonzero time already
     * stored in memory; the library is then shown.
     */
    public void backHomeFromSpin(int type) {
        if(type == 1) {
            if(mVoxelInfoBean.getClickRotateRingTime() == 0) {
                mVoxelInfoBean.setClickRotateRingTime(System.currentTimeMillis());
            }
        }

        if(Utils.isMainLooper()) {
            startLibrary();
        } else {
            runOnUiThread(() -> {
                startLibrary();
            });
        }
    }

    // 点击音效
    public void playClickSound() {
        if (isPlaySound && soundPool != null) {//第一个参数为所要播放的ID 第二个和第三个为左右声道的音量 一般为1 1 第四个参数为优先级 第五个是否循环播放0不循环 -1循环 最后一个为播放速度 1为标准 范围为0.5-2
            soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Created in onCreate; the sound id is usable only after SoundPool finishes loading, so a very
     * early click may be silent.
     */
    private void initClickSound() {
        //第一个参数为同时播放数据流的最大个数 第二个为声音的质量 第三个为声音的播放质量
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);/*第一个参数是Android上下文，第二个参数是音频文件，第三个参数是播放优先级*/
        clickSoundId = soundPool.load(this, R.raw.btn, 1);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Touch, generic motion and key-up events that reach the activity itself are forwarded to
        // Unity and its result returned; events the library views consume never arrive here.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    // 主题激励 弹窗
    public void showThemeRewardPopupWindow(View layout, View.OnClickListener onClickListener, int times, int type) {
        // Nothing happens when no videos remain. The popup is inflated only while
        // mThemeRewardPopupWindow is null, and closeThemeRewardPopWindow nulls it, so a fresh show
        // picks the layout for the current type: 1 travel, 2 soccer.
        if(times == 0) {
            return;
        }

        this.themeType = type;

        Analytics.setThinkTrackSetProperty("reward_trigger", "reward_point", "theme");
        View view;
        int resource;
        // type 用来区分是足球还是旅游 1 为旅游 2 足球
        if (1 == this.themeType) { // 旅游
            resource = R.layout.popupwindow_theme_travel_reward;
        } else {
            resource = R.layout.popupwindow_theme_soccer_reward;
        }
        if (mThemeRewardPopupWindow == null) {
            view = LayoutInflater.from(this).inflate(resource, null);

            View dismissView = view.findViewById(R.id.theme_dismiss_iv);
            dismissView.setOnClickListener(onClickListener);

            RelativeLayout brl = view.findViewById(R.id.theme_reward_brl);
            rewardTimesBtn = view.findViewById(R.id.theme_reward_btn);
            // Shows the remaining count, e.g. 3; onComplete rewrites it after each video.
            rewardTimesBtn.setText("播放 " + times + "次");

            // Offline taps re-enable isCanClick and show the network toast; online taps with a
            // loaded video set rewardCategory to theme so onComplete takes the theme branch.
            brl.setOnClickListener(v -> {
                if(AdsUtils.isNetworkConnected(this)) {
                    if(AdsManager.instance().isRewardVideoLoaded()) {
                        rewardCategory = "theme";
                        AdsManager.instance().showRewardVideo(this);
                    } else {
                        showTryLaterToast();
                    }
                }else {
                    isCanClick = true;
                    showNetWorkToast();
                }
            });

            mThemeRewardPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mThemeRewardPopupWindow.setClippingEnabled(false);
            mThemeRewardPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
        }

        mThemeRewardPopupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Opens a theme fragment only after its counter reached zero in onComplete, clearing the flag
     * first so each finish opens the fragment once.
     */
    private void enterTheme() {
        if (isThemeRewardSoccerTimesFinish && themeType == 2) {
            isThemeRewardSoccerTimesFinish = false;
            showSoccerThemeFragment();
        }

        if (isThemeRewardTravelTimesFinish && themeType == 1) {
            isThemeRewardTravelTimesFinish = false;
            showTravelThemeFragment();
        }
    }

    // 关闭主题激励弹窗
    private void closeThemeRewardPopWindow() {
        // Nulling the window makes the next show rebuild it with fresh views and listeners.
        if (mThemeRewardPopupWindow != null && mThemeRewardPopupWindow.isShowing()) {
            mThemeRewardPopupWindow.dismiss();
            mThemeRewardPopupWindow = null;
        }
    }

    // 隐藏主题 fragment
    public void hideThemeFragment() {
        // The user-visible hint marks which theme fragment is showing: the show methods set it
        // true and the hide methods false. Soccer is checked first, and at most one fragment is
        // hidden per call.
        if (mThemeSoccerFragment != null && mThemeSoccerFragment.getUserVisibleHint()) {
            hideThemeSoccerFragment();
            return;
        }
        if (mThemeTravelFragment != null && mThemeTravelFragment.getUserVisibleHint()) {
            hideThemeTravelFragment();
            return;
        }
    }

    /**
     * Creates the fragment if needed so the hide transaction has a target, then hides the
     * container, brings back the sign-in button and clears the hint.
     */
    public void hideThemeSoccerFragment() {
        if (mThemeSoccerFragment == null) {
            mThemeSoccerFragment = new ThemeSoccerFragment();
        }
        getSupportFragmentManager().beginTransaction().hide(mThemeSoccerFragment).commit();
        themeFragmentContainer.setVisibility(View.GONE);
        showSignBtn();
        mThemeSoccerFragment.setUserVisibleHint(false);
    }

    public void hideThemeTravelFragment() {
        if (mThemeTravelFragment == null) {
            mThemeTravelFragment = new ThemeTravelFragment();
        }
        getSupportFragmentManager().beginTransaction().hide(mThemeTravelFragment).commit();
        themeFragmentContainer.setVisibility(View.GONE);
        showSignBtn();
        mThemeTravelFragment.setUserVisibleHint(false);
    }

    /**
     * Opens the soccer theme directly when ads are off or no videos remain; with ads on and videos
     * left it shows the reward popup instead. The fragment is added on first open and shown
     * afterwards, with commitAllowingStateLoss so the commit also goes through after state has
     * been saved.
     */
    public void showSoccerThemeFragment() {
        if (lookRewardTimesSoccer > 0) {
            if(!SPFUtils.getHuaweiOpenAd(this)) {
                hideSignBtn();
                themeFragmentContainer.setVisibility(View.VISIBLE);
                if (mThemeSoccerFragment == null) {
                    mThemeSoccerFragment = new ThemeSoccerFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.theme_fg_rl, mThemeSoccerFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().show(mThemeSoccerFragment).commitAllowingStateLoss();
                    mThemeSoccerFragment.setUserVisibleHint(true);
                }
            } else {
                showThemeRewardPopupWindow(mMainDrawerLayout, this::onClick, lookRewardTimesSoccer, 2);
            }
        } else {
            hideSignBtn();
            themeFragmentContainer.setVisibility(View.VISIBLE);
            if (mThemeSoccerFragment == null) {
                mThemeSoccerFragment = new ThemeSoccerFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.theme_fg_rl, mThemeSoccerFragment).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().show(mThemeSoccerFragment).commitAllowingStateLoss();
                mThemeSoccerFragment.setUserVisibleHint(true);
            }
        }
    }

    public void showTravelThemeFragment() {
        // 如果本地存储主题旅游次数 大于 0 且开启广告，用户需要看完激励才能进入， 否则直接进入
        if (lookRewardTimesTravel > 0) {
            // With ads off the counter is ignored and the fragment opens just as in the zero-count
            // branch.
            if(!SPFUtils.getHuaweiOpenAd(this)) {
                hideSignBtn();
                themeFragmentContainer.setVisibility(View.VISIBLE);
                if (mThemeTravelFragment == null) {
                    mThemeTravelFragment = new ThemeTravelFragment();
                    getSupportFragmentManager().beginTransaction().add(R.id.theme_fg_rl, mThemeTravelFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().show(mThemeTravelFragment).commitAllowingStateLoss();
                    mThemeTravelFragment.setUserVisibleHint(true);
                }
            } else {
                showThemeRewardPopupWindow(mMainDrawerLayout, this::onClick, lookRewardTimesTravel, 1);
            }
        } else {
            // 隐藏签到按钮
            hideSignBtn();
            themeFragmentContainer.setVisibility(View.VISIBLE);
            if (mThemeTravelFragment == null) {
                mThemeTravelFragment = new ThemeTravelFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.theme_fg_rl, mThemeTravelFragment).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().show(mThemeTravelFragment).commitAllowingStateLoss();
                mThemeTravelFragment.setUserVisibleHint(true);
            }
        }
    }

    // 申请权限回调到 Unity 回调中
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request, code 100, is reported: Unity's GameController gets "1" when
        // the first permission, write storage, was granted and "0" otherwise. An empty result, as
        // when the request is interrupted, sends nothing.
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    UnityPlayer.UnitySendMessage("GameController", "CheckPermissionCallback", "0");
                } else {
                    UnityPlayer.UnitySendMessage("GameController", "CheckPermissionCallback", "1");
                }
            }
        }
    }

    // 显示金币解锁模板弹窗，金币不足时显示金币不足弹窗
    public void showCoinPopupWindow(PageBean bean) {
        boolean type = true;
        // type stays true unless ads are on and coins are short, e.g. 80 coins against 100 opens
        // the coin-not-enough popup instead. With ads off the unlock popup opens whatever the
        // balance, and the buy handler checks it again.
        if (SPFUtils.getHuaweiOpenAd(this)) {
            // 金币是否足够解锁模板
            if (getCoinCount() < spendCoinCount) {
                type = false;
                showCoinNotEnoughPopupWindow();
            }
        }
        if (type) {
            View coinDismissView;
            // The content view is inflated once and kept, while the window is rebuilt after
            // closeCoinPopWindow nulls it; the child views are looked up again then.
            if (coinPopupView == null) {
                coinPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_coin, null);
            }
            if (mCoinPopupWindow == null) {
                coinDismissView = coinPopupView.findViewById(R.id.coin_dismiss_iv);
                coinDismissView.setOnClickListener(this::onClick);

                TextView coinTv = coinPopupView.findViewById(R.id.coin_num_tv);
                coinTv.setText(spendCoinCount + "");

                coinBuyBrl = coinPopupView.findViewById(R.id.coin_buy_brl);
                coinTemplateIv = coinPopupView.findViewById(R.id.coin_template_iv);

                mCoinPopupWindow = new PopupWindow(coinPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mCoinPopupWindow.setClippingEnabled(false);
                mCoinPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
            }
            if (coinBuyBrl != null) {
                // The buy listener is set again on every show so it captures the current bean.
                coinBuyBrl.setOnClickListener(view -> {
                    if (getCoinCount() >= spendCoinCount) {
                        // 扣除金币
                        // 金币兑换埋点
                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("coins_point", "template");
                            properties.put("coins_num", spendCoinCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Analytics.setThinkTrack("consum_coins", properties);
                        Analytics.trackThinkingUserAddPropertyInt(this, "coins_consum", spendCoinCount);
                        Analytics.trackThinkingUserAddPropertyInt(this, "consum_template", spendCoinCount);
                        // The stored balance is not reduced in this handler; in this class
                        // resetStoreCoinUI is what subtracts spendCoinCount. The download is
                        // started with its flag set to true.
                        mCoinPopupWindow.dismiss();

                        setTemplateProgressState("0");
                        setTemplateResetState("1");
                        unityActivityPresent.downLoadVoxFile(bean, true);
                    } else { // 金币不足
                        showToast("金币不足!");
                    }
                });
            }

            if(coinTemplateIv != null) {
                if(bean.getIsOffline()) {
                    Glide.with(this)
                            .load("file:///android_asset/Thumbnail/" + bean.getThumbnailUrl())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(coinTemplateIv);
                } else {
                    Glide.with(this)
                            .load(bean.getThumbnailUrl())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(coinTemplateIv);
                }
            }

            mCoinPopupWindow.showAtLocation(mMainDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Nulls the window but keeps coinPopupView, so reopening wraps the same view in a new window.
     */
    private void closeCoinPopWindow() {
        if (mCoinPopupWindow != null && mCoinPopupWindow.isShowing()) {
            mCoinPopupWindow.dismiss();
            mCoinPopupWindow = null;
        }
    }

    // 显示金币不足弹出窗口
    public void showCoinNotEnoughPopupWindow() {
        // coinDialogType 2 and resetAnimTimes are set before any video so the animation uses this
        // popup's views and its 30-coin count.
        coinDialogType = 2;
        resetAnimTimes();
        if (mCoinNotEnoughPopupWindow == null) {
            View coinNotEnoughView = LayoutInflater.from(this).inflate(R.layout.popupwindow_coin_not_enough, null);
            View coinNotCloseIv = coinNotEnoughView.findViewById(R.id.coin_not_dismiss_iv);
            coinNotCloseIv.setOnClickListener(this::onClick);

            coinNotEnoughDialogCl = coinNotEnoughView.findViewById(R.id.coin_not_CL);

            coinNotRewardRl = coinNotEnoughView.findViewById(R.id.coin_reward_brl);
            coinNotEnoughDialogCountTv = coinNotEnoughView.findViewById(R.id.get_coin_count_tv);
            coinNotEnoughDialogCountTv.setText(coinNotEnoughRewardCount + "");

            mCoinNotEnoughPopupWindow = new PopupWindow(coinNotEnoughView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mCoinNotEnoughPopupWindow.setClippingEnabled(false);
            mCoinNotEnoughPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
        }
        // Set again on each show; rewardCategory becomes notCoin before the ad check, so even a
        // try with no loaded video leaves it set.
        coinNotRewardRl.setOnClickListener( view -> {
            if(AdsUtils.isNetworkConnected(this)) {
                Analytics.setThinkTrackSetProperty("reward_trigger", "reward_point", "coins1");
                rewardCategory = "notCoin";
                if(AdsManager.instance().isRewardVideoLoaded()) {
                    Analytics.recordThinkDataEvent("coin_not_enough_dialog", "position_type", "model", "behaviour_type", "video");
                    AdsManager.instance().showRewardVideo(this);
                } else {
                    showTryLaterToast();
                }
            }else {
                isCanClick = true;
                showNetWorkToast();
            }
        });

        Analytics.recordThinkDataEvent("coin_not_enough_dialog", "position_type", "model", "behaviour_type", "open");
        mCoinNotEnoughPopupWindow.showAtLocation(mMainDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
    }

    // 关闭金币不足弹出窗口
    private void closeCoinNotEnoughPopWindow() {
        // The close event is logged only when the popup was showing; nulling the window makes the
        // next show rebuild it.
        if (mCoinNotEnoughPopupWindow != null && mCoinNotEnoughPopupWindow.isShowing()) {
            Analytics.recordThinkDataEvent("coin_not_enough_dialog", "position_type", "model", "behaviour_type", "close");
            mCoinNotEnoughPopupWindow.dismiss();
            mCoinNotEnoughPopupWindow = null;
        }
    }

    // 加金币弹窗
    public void showAddCoinPopupWindow() {
        // Refuses with a toast once the allowance is used up: after five finished add-coin videos
        // the count is 0 and the popup stays closed until onResume resets it.
        if(getRedDotCount() <= 0) {
            showToast("今日次数已用完");
            return;
        }
        coinDialogType = 1;
        resetAnimTimes();
        if (mAddCoinPopupWindow == null) {
            View addCoinView = LayoutInflater.from(this).inflate(R.layout.popupwindow_add_coin, null);
            View addCoinCloseIv = addCoinView.findViewById(R.id.add_coin_dismiss_iv);
            addCoinCloseIv.setOnClickListener(this::onClick);

            addCoinDialogCl = addCoinView.findViewById(R.id.add_coin_cl);

            coinRewardBrl = addCoinView.findViewById(R.id.coin_reward_brl);
            addCoinDialogCountTv = addCoinView.findViewById(R.id.get_coin_count_tv);
            addCoinDialogCountTv.setText(addCoinRewardCount + "");

            coinRewardBrl.setOnClickListener(view -> {
                if (AdsUtils.isNetworkConnected(this)) {
                    Analytics.setThinkTrackSetProperty("reward_trigger", "reward_point", "coins4");
                    rewardCategory = "addCoin";
                    if(AdsManager.instance().isRewardVideoLoaded()) {
                        AdsManager.instance().showRewardVideo(this);
                    } else {
                        showTryLaterToast();
                    }
                } else {
                    isCanClick = true;
                    showNetWorkToast();
                }
            });

            mAddCoinPopupWindow = new PopupWindow(addCoinView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAddCoinPopupWindow.setClippingEnabled(false);
            mAddCoinPopupWindow.setAnimationStyle(R.style.anim_popupWindow);
        }

        mAddCoinPopupWindow.showAtLocation(mMainDrawerLayout, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Called when the last coin lands; closes whichever coin popup is open and re-enables taps.
     */
    private void closeCoinWindow() {
        isCanClick = true;
        closeAddCoinPopWindow();
        closeCoinNotEnoughPopWindow();
    }

    // 关闭加金币弹窗
    private void closeAddCoinPopWindow() {
        // Only acts if showing; a dismissal while coins are still flying makes later flights call
        // addCoinsLeftInFlight.
        if (mAddCoinPopupWindow != null && mAddCoinPopupWindow.isShowing()) {
            mAddCoinPopupWindow.dismiss();
            mAddCoinPopupWindow = null;
        }
    }

    // 获取用户当前金币数量
    public int getCoinCount() {
        // Storage holds the real balance; mCoinCountTv may briefly show a higher interim number
        // during the coin animation.
        return SPFUtils.getMyCoinCount(this);
    }

    // 刷新当前用户金币数量
    public void setCoinCount(int coinCount) {
        // Every write also updates the analytics user property coins_inventory.
        SPFUtils.setMyCoinCount(this, coinCount);
        Analytics.trackThinkingUserSetPropertyInt(this, "coins_inventory", coinCount);
    }

    /**
     * Flies one coin per reward coin, up to ten: 50 coins gives 10 flights, a 7-coin reward would
     * give 7. The landing counter starts equal to the flight count.
     */
    private void resetAnimTimes() {
        if(coinDialogType == 1) {
            if (addCoinRewardCount >= 10) {
                animTimes = 10;
            } else {
                animTimes = addCoinRewardCount;
            }
        } else {
            if (coinNotEnoughRewardCount >= 10) {
                animTimes = 10;
            } else {
                animTimes = coinNotEnoughRewardCount;
            }
        }
        coinCurrentAnimIndex = animTimes;
    }

    /**
     * Clears the shared view pair and starts the runnable at once; resetAnimTimes, run when a coin
     * popup opens, must come first, or animTimes is still 0 from the last reward and no coins fly.
     */
    private void startAnimation() {
        if(coinViews == null) {
            coinViews = new SparseArray<>();
        }
        coinViews.clear();
        handler.postDelayed(coinAnimRunnable, 0);
    }

    // 隐藏金币推广: the add-coin entry and its red dot on the coin bar
    private void hideCoinPromotion() {
        mMainCoinRedDotTv.setVisibility(View.GONE);
        mMainAddCoinIv.setVisibility(View.GONE);
    }

    /**
     * Main-looper handler: what 2 hides the coin promotion, and what 3 removes a landed coin image
     * from its parent using the pair in message.obj. It also runs the delayed feed-ad chain and
     * the coin runnable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 2) { // 隐藏金币推广
                hideCoinPromotion();
            } else if (message.what == 3) {
                // Key 0 holds the parent layout and key 1 the coin image, as put by
                // onAnimationEnd.
                SparseArray<View> views = (SparseArray<View>) message.obj;
                ViewGroup outView = (ViewGroup) views.get(0);
                outView.removeView(views.get(1));
            }
        }
    };

    /**
     * Launches one coin per run and reposts itself every 100 ms while animTimes is above zero. Ten
     * flights start at 0, 100, ... 900 ms; at 400 ms each, the last lands at about 1300 ms.
     */
    Runnable coinAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (animTimes > 0) {
                animTimes--;
                if(coinDialogType == 1) {
                    startCoinAnim(addCoinDialogCl, addCoinDialogCountTv, mMainCoinIv);
                } else {
                    startCoinAnim(coinNotEnoughDialogCl, coinNotEnoughDialogCountTv, mMainCoinIv);
                }
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * This flies one coin image from fromView to toView inside parentView. If the popup for the
     * current dialog type has already been dismissed, it only saves the reward not yet added.
     */
    public void startCoinAnim(ViewGroup parentView, View fromView, final View toView) {
        int count = 0;
        if(coinDialogType == 1) {
            if(mAddCoinPopupWindow == null || !mAddCoinPopupWindow.isShowing()) {
                addCoinsLeftInFlight(addCoinRewardCount);
                return;
            }
            count = addCoinRewardCount;
        } else {
            if(mCoinNotEnoughPopupWindow == null || !mCoinNotEnoughPopupWindow.isShowing()) {
                addCoinsLeftInFlight(coinNotEnoughRewardCount);
                return;
            }
            count = coinNotEnoughRewardCount;
        }
        // Without a source or a parent nothing is animated, and the landing counter is not
        // advanced by this call.
        if (fromView == null || parentView == null) return;
        // Initialize the ending coordinates
        final int[] endLocation = new int[2];
        // Initialize the starting coordinates
        final int[] startLocation = new int[2];
        // Get the coordinates of the list item clicked
        fromView.getLocationInWindow(startLocation);
        // Get the coordinates of the target
        toView.getLocationInWindow(endLocation);
        final ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The coin starts at fromView's window position, applied as margins inside parentView.
        lp.setMargins(startLocation[0], startLocation[1], 0, 0);
        imageView.setLayoutParams(lp);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_coin));

        parentView.addView(imageView, 1);
        Animation tran = createAnimation(startLocation, endLocation);
        int finalCount = count;
        tran.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Every message carries this one shared SparseArray, refilled at each landing and
                // read later by the handler.
                coinViews.clear();
                coinViews.put(0, parentView);
                coinViews.put(1, imageView);
                Message message = new Message();
                message.what = 3;
                message.obj = coinViews;
                handler.sendMessageDelayed(message, 0);

                // Only the last landing coin commits the full reward and closes the popup. Earlier
                // landings only bump the displayed number. None is left once a closed popup has
                // added the reward.
                if (coinCurrentAnimIndex <= 0) {
                    return;
                }
                coinCurrentAnimIndex--;
                if (coinCurrentAnimIndex <= 0) {
                    setCoinCount(getCoinCount() + finalCount);

                    mCoinCountTv.setText("" + getCoinCount());

                    closeCoinWindow();
                } else {
                    // Interim landings add a tenth of the reward to the label. With 50, landings
                    // one to nine show +5 each (+45), and the tenth sets the label from storage,
                    // +50 in all; with 30 it is +3 each, then the stored total.
                    String num = "" + mCoinCountTv.getText();
                    int number = Integer.parseInt(num);
                    if (finalCount >= 10) {
                        number = number + (finalCount / 10);
                    } else {
                        number = number + 1;
                    }
                    mCoinCountTv.setText("" + number);
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //开始移动动画
        imageView.startAnimation(tran);
    }

    // A popup closed before the last coin landed still gets the earned reward, once.
    private void addCoinsLeftInFlight(int count) {
        // If the add-coin popup is closed after 4 landings, the next flight finds it gone, adds
        // all 50 at once and zeroes the counter, so coins still flying return early when they
        // land.
        if (coinCurrentAnimIndex > 0) {
            coinCurrentAnimIndex = 0;
            setCoinCount(getCoinCount() + count);
            mCoinCountTv.setText("" + getCoinCount());
        }
    }

    /**
     * Combines a linear sideways move with an accelerating vertical move over 400 ms, so the coin
     * curves toward the coin icon; fillAfter keeps it at the end point until the handler removes
     * it.
     */
    private Animation createAnimation(int[] startLocation, int[] endLocation) {
        int startX = startLocation[0];
        int startY = startLocation[1];
        AnimationSet animationSet = new AnimationSet(false);
        //x轴X轴上的移动
        Animation translateAnimationX = new TranslateAnimation(0, endLocation[0] - startX, 0f, 0f);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        //x轴Y轴上的移动
        Animation translateAnimationY = new TranslateAnimation(0f, 0f, 0, endLocation[1] - startY);
        //加速移动
        translateAnimationY.setInterpolator(new AccelerateInterpolator());

        animationSet.addAnimation(translateAnimationX);
        animationSet.addAnimation(translateAnimationY);
        //动画的执行时间
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        animationSet.setFillBefore(false);
        animationSet.setDuration(400);
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);

        return animationSet;
    }

    /**
     * Remaining add-coin uses, kept in preferences and reset to 5 by onResume when the day string
     * changes.
     */
    public int getRedDotCount() {
        return SPFUtils.getRedDotCount(this);
    }

    private void setRedDotCount(int count) {
        SPFUtils.setRedDotCount(this, count);
    }

    private View myWorkDialogView;
    private ImageView tabNewIv;
    private ImageView tabNewIslandIv;
    private Toolbar mCoinToolbar;

    // 弹出我的作品操作弹窗
    public void showMyWorkPop(Object obj) {
        // Takes a PageBean, SoccerBean or TravelBean. The content view and window are created once
        // and reused; each call only refreshes the buttons, the image and the listeners.
        if (mMyWorkPopUpWindow == null) {
            myWorkDialogView = LayoutInflater.from(this).inflate(R.layout.popupwindow_my_work, null);
        }
        if (mMyWorkPopUpWindow == null) {
            mMyWorkPopUpWindow = new PopupWindow(myWorkDialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mMyWorkPopUpWindow.setBackgroundDrawable(new BitmapDrawable());
            mMyWorkPopUpWindow.setClippingEnabled(false);
            mMyWorkPopUpWindow.setAnimationStyle(R.style.anim_popupWindow);
        }

        ImageView myWorkTemplateIV = myWorkDialogView.findViewById(R.id.my_work_template_iv);
        Button deleteBtn = myWorkDialogView.findViewById(R.id.my_work_delete);
        Button restartBtn = myWorkDialogView.findViewById(R.id.my_work_restart);
        Button continueBtn = myWorkDialogView.findViewById(R.id.my_work_continue);
        Button gotoBtn = myWorkDialogView.findViewById(R.id.my_work_goto);

        // Becomes "1" for a finished work and is passed to setTemplateProgressState, where any
        // value other than "0" means complete.
        String isComplete = "0";
        String name = "";
        if (myWorkTemplateIV != null) {
            String url = "";
            if (obj instanceof PageBean) {
                name = ((PageBean) obj).getName();
                url = ((PageBean) obj).getThumbnailUrl();
                // 是否完成
                if (((PageBean) obj).getIsAllFinish()) {
                    isComplete = "1";
                }

                // 是否完成
                if (((PageBean) obj).getIsAllFinish()) {
                    // Finished works offer goto and restart; unfinished ones offer continue,
                    // restart and delete.
                    deleteBtn.setVisibility(View.GONE);
                    gotoBtn.setVisibility(View.VISIBLE);
                    continueBtn.setVisibility(View.GONE);
                } else {
                    gotoBtn.setVisibility(View.GONE);
                    continueBtn.setVisibility(View.VISIBLE);
                    deleteBtn.setVisibility(View.VISIBLE);
                }
            } else if (obj instanceof SoccerBean) {
                name = ((SoccerBean) obj).getBeanName();
                url = ((SoccerBean) obj).getThumbnailUrl();
                // 是否完成
                if (((SoccerBean) obj).getBeanState() != 0) {
                    // Theme beans count as finished at state 0, the value BackHome sets on
                    // completion; the delete dialog sets them back to 1.
                    gotoBtn.setVisibility(View.GONE);
                    continueBtn.setVisibility(View.VISIBLE);
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    deleteBtn.setVisibility(View.GONE);
                    gotoBtn.setVisibility(View.VISIBLE);
                    continueBtn.setVisibility(View.GONE);
                    isComplete = "1";
                }
            } else if (obj instanceof TravelBean) {
                name = ((TravelBean) obj).getBeanName();
                url = ((TravelBean) obj).getThumbnailUrl();
                // 是否完成
                if (((TravelBean) obj).getBeanState() != 0) {
                    gotoBtn.setVisibility(View.GONE);
                    continueBtn.setVisibility(View.VISIBLE);
                    deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    gotoBtn.setVisibility(View.VISIBLE);
                    continueBtn.setVisibility(View.GONE);
                    deleteBtn.setVisibility(View.GONE);
                    isComplete = "1";
                }
            }

            File file;
            // Thumbnail lookup order: Unity's persistent path when set, then external files when
            // storage is mounted and available, then internal files.
            if (VoxelApplication.getInstance().getFilePath() != null && !TextUtils.isEmpty(VoxelApplication.getInstance().getFilePath())) {
                file = new File(VoxelApplication.getInstance().getFilePath() + "/Thumbnail/" + name);
            } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if(getExternalFilesDir("") != null) {
                    file = new File(getExternalFilesDir("").getAbsolutePath() + "/Thumbnail/" + name);
                } else {
                    file = new File(getFilesDir().getAbsolutePath() + "/Thumbnail/" + name);
                }
            } else {
                file = new File(getFilesDir().getAbsolutePath() + "/Thumbnail/" + name);
            }

            if (file.exists()) {
                Glide.with(this)
                        .load(file)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(myWorkTemplateIV);
            } else {
                // Fallback is a copy in internal files named after the URL's last path segment;
                // when neither exists, the image keeps what it showed before.
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    String avatarFileName = uri.getLastPathSegment();

                    boolean isFileExist = FileUtils.isFileExist(UnityPlayerActivity.this, avatarFileName);
                    if (isFileExist) {
                        Glide.with(this)
                                .load(getFilesDir().getAbsolutePath() + "/" + avatarFileName)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(myWorkTemplateIV);
                    }
                }
            }
        }
        // Buttons disable themselves when tapped to stop double launches, so each opening enables
        // them again.
        restartBtn.setClickable(true);
        continueBtn.setClickable(true);
        gotoBtn.setClickable(true);

        myWorkDialogView.findViewById(R.id.my_work_dismiss_iv).setOnClickListener(view -> {
            if (mMyWorkPopUpWindow != null) {
                isCanClick = true;
                mMyWorkPopUpWindow.dismiss();
            }
        });

        final String isCompleteTemplate = isComplete;
        final String workName = name;
        // Goto and continue keep progress with reset "1"; restart passes "0", which makes
        // getTemplateResetState true so the work starts over.
        gotoBtn.setOnClickListener(view -> {
            gotoBtn.setClickable(false);
            setTemplateProgressState(isCompleteTemplate);
            setTemplateResetState("1");
            unityActivityPresent.downLoadVoxFile(obj, false);

            mMyWorkPopUpWindow.dismiss();
        });

        restartBtn.setOnClickListener(view -> {
            restartBtn.setClickable(false);
            setTemplateProgressState(isCompleteTemplate);
            setTemplateResetState("0");
            unityActivityPresent.downLoadVoxFile(obj, false);

            mMyWorkPopUpWindow.dismiss();
        });

        continueBtn.setOnClickListener(view -> {
            continueBtn.setClickable(false);
            setTemplateProgressState(isCompleteTemplate);
            setTemplateResetState("1");
            unityActivityPresent.downLoadVoxFile(obj, false);

            mMyWorkPopUpWindow.dismiss();
        });

        // Delete leaves this popup open; the confirmation dialog closes it on yes.
        deleteBtn.setOnClickListener(view -> {
            showDeleteWarnDialog(obj, workName);
        });

        // 显示作品弹窗
        mMyWorkPopUpWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /* 设置模板进度状态：
     * 参数
     * isComplete:    true: 完成    false: 未完成 */
    public void setTemplateProgressState(String isComplete) {
        // Only the exact string "0" means not complete; "1" or any other string means complete,
        // and a null argument throws.
        templateProgressState = !isComplete.equals("0");
    }

    public boolean getTemplateProgressState() {
        return templateProgressState;
    }

    /* 设置模板是否需要重置的状态
     * 参数
     * isReset:    true: 需要重置    false: 不需要重置 */
    public void setTemplateResetState(String isReset) {
        // The sense is inverted against the argument: "0" means the template must be reset, and
        // "1" or anything else keeps progress.
        templateResetState = isReset.equals("0");
    }

    public boolean getTemplateResetState() {
        return templateResetState;
    }

    private boolean templateProgressState; /* 当前模版的完成状态
                                         * true: 完成
                                         * false: 未完成 */
    private boolean templateResetState;    /* 当前模板的重置状态
                                         * true: 需要重置
                                         * false: 不需要重置 */

    private void openSkyIsland(int type) {
        // Entry types are 1 from the banner, 2 from the tab and 3 from the guide, and the same
        // number goes to Unity as the EntryIslandScene argument. Opening clears the island badge
        // for good and turns off rewarded-video auto play before Unity takes over.
        tabNewIslandIv.setVisibility(View.GONE);
        SPFUtils.setRedDotIsland(this, false);
        if(type == 1) { // banner
            Analytics.setThinkTrackSetProperty("in_island", "island_point", "banner");
        } else if(type == 2) {// 入口
            Analytics.setThinkTrackSetProperty("in_island", "island_point", "in_icon");
        } else if(type == 3) {// 新手引导
            Analytics.setThinkTrackSetProperty("island_tutorial", "tutorial_step", "S03");
        }
        // 检查读取手机状态权限
        checkSpecialPermission();

        hideAllPopupWindow();
        // 进去天空岛，关闭激励视频自动加载
        AdsManager.instance().enableRewardVideoAutoPlay(false);
        UnityPlayer.UnitySendMessage("UnityNativeMethod", "EntryIslandScene", type + "");
    }

    /**
     * Joins finished page names with commas and no spaces: pages a, b and c give "a,b,c", and no
     * finished pages give an empty string.
     */
    public String getAllCompletedTemplateNames() {
        StringBuilder array = new StringBuilder();
        List<PageBean> pageBeanList = GreenDaoUtils.queryFinishPageBean();
        if(pageBeanList.size() != 0) {
            for (int i = 0; i < pageBeanList.size(); i++) {
                array.append(pageBeanList.get(i).getName());
                if(i != pageBeanList.size() - 1) {
                    array.append(",");
                }
            }
        }
        LogUtils.Loge("LW", "finish:---" + array.toString());
        return array.toString();
    }

    /**
     * Returns the internal files directory with a trailing slash, the same directory
     * GetTutorialPath writes into.
     */
    public String getAllCompletedVoxelFolderPath() {
        LogUtils.Loge("LW", getFilesDir().getAbsolutePath() + "/");
        return getFilesDir().getAbsolutePath() + "/";
    }

    /**
     * Return from the island: the same steps as the short BackHome, plus isInList set to true.
     */
    public void IslandToHome() {
        isCanClick = true;
        if (!PermissionUtils.checkSpecialPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestPermission(this, 101);
        }

        isInList = true;
        startLibraryLayout();
    }

    /**
     * Island share returns run the full BackHome bookkeeping, so a finished image is recorded the
     * same way.
     */
    public void ShareToIsland(boolean isFinished, String pixId, int paletteColor, boolean isFinishedImage, int mode) {
        this.BackHome(isFinished, pixId, paletteColor,isFinishedImage, mode);
    }

    /**
     * Returns from the island straight to the 3D tab; off the main looper the tab change is posted
     * before startLibraryLayout, so it runs first.
     */
    public void IslandToHome3D() {
        isCanClick = true;

        isInList =true;

        if(Utils.isMainLooper()) {
            changeTab(R.id.tab_3D_tv);
        } else {
            runOnUiThread(() -> changeTab(R.id.tab_3D_tv));
        }
        startLibraryLayout();
    }

    public boolean getIsShowIslandNewGuide() {
        LogUtils.Loge("LW", SPFUtils.getIsShowIslandGuide(this) + "++++++");
        return SPFUtils.getIsShowIslandGuide(this);
    }

    public void setIsShowIslandNewGuide(boolean flag) {
        SPFUtils.setIsShowIslandGuide(this, flag);
        LogUtils.Loge("LW", SPFUtils.getIsShowIslandGuide(this) + "===");
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public int getVersionCode() {
        PackageInfo packageInfo;
        int versionCode = 0;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Gives Unity the same ads-on flag that getRemoteConfig sets.
     */
    public boolean getIsShowAd() {
        return SPFUtils.getHuaweiOpenAd(this);
    }

    /**
     * Copies the bundled tutorial.vox into internal files on first use; a copyVoxFile status of 0
     * counts as success, and any other status returns an empty string.
     */
    public String GetTutorialPath() { // 获取教程文件路径
        String path = getFilesDir().getAbsolutePath() + "/tutorial";
        File file = new File(path);
        if(file.exists()) {
            return getFilesDir().getAbsolutePath() + "/tutorial";
        }
        int status = Utils.copyVoxFile(this, "Model/tutorial.vox", getFilesDir().getAbsolutePath() + "/tutorial");
        if(status == 0) {
            return getFilesDir().getAbsolutePath() + "/tutorial";
        }
        return "";
    }

    /**
     * Video-ad callbacks other than completion are left empty; rewards depend only on onComplete.
     */
    @Override
    public void onClose() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onShow() {

    }

    /**
     * Banner page holder that maps the bean's thumbnail code to a bundled drawable; codes other
     * than 2, 4, 5 and 6 leave the image as it was, and code 5 also logs a show event each time
     * the page is bound.
     */
    class LocalImageHolderView extends Holder<BannerBean> {
        private RoundImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);

        }

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.item_img);
        }

        @Override
        public void updateUI(BannerBean bean) {
            switch (bean.getThumbnail()) {
                case "2":
                    imageView.setImageResource(R.drawable.banner_video);
                    break;
                case "4":
                    imageView.setImageResource(R.drawable.banner_ad);
                    break;
                case "5":
                    Analytics.setThinkTrack("nt_banner_show", null);
                    imageView.setImageResource(R.drawable.blast);
                    break;
                case "6":
                    imageView.setImageResource(R.drawable.banner_sky_island);
                    break;
            }
        }
    }

    public void setRemoteConfig(String data) {

    }

}
