/*
 * Launches the full activity through AppDriver, waits until Unity is told a reward video loaded,
 * then clicks real views to drive each ad path. Covered paths: mediation init success and failure,
 * the theme and coin reward videos, the reward template unlock, interstitial and banner callbacks,
 * banner placement, the feed sequence during a Unity scene, and the remote ad config. Outcomes are
 * read from the messages sent to Unity, log lines by tag, SPFUtils and SPFUtilsTT preferences, and
 * the database. Tests needing ads set the open-ad flag before launch. The screen qualifier gives
 * the lists a fixed size to lay out cards in.
 */
package com.priletec.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennebex.colorbynumber.AppDriver;
import com.fennebex.colorbynumber.LocalServer;
import com.fennebex.colorbynumber.UnityPlayerActivity;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.jsonBean.PageBean;
import com.fennebex.colorbynumber.tools.SPFUtils;
import com.picfun.voxelcoloringcn.R;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The ad flows, driven through UnityPlayerActivity and the Xiaomi mediation stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdFlowsTest {
    /**
     * The remote ad config path that startup fetches; launchWithConfig serves it from LocalServer.
     */
    private static final String CONFIG_PATH = "/resource/file/3d_paintbynumber/3d_paintbynumber_xiaomi_remoteConfig.json";
    /**
     * The Unity message launch waits for, a sign that init finished and a reward video is ready to
     * show.
     */
    private static final String REWARD_LOADED = "AdsManager Callback REWARD_LOADED";

    /**
     * Preferences written through this before launch steer the flows the tests drive.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Launches the app and waits for the remote-config thread and the mediation init it starts. */
    private static UnityPlayerActivity launch() throws InterruptedException {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // Polls every 50 ms up to 100 times, idling each time so callbacks posted by the
        // background init run; the assert then fails here if init stalls.
        for (int i = 0; i < 100 && !AppDriver.unityMessages().contains(REWARD_LOADED); i++) {
            Thread.sleep(50);
            AppDriver.idle();
        }
        assertTrue(AppDriver.unityMessages().contains(REWARD_LOADED));
        return activity;
    }

    /**
     * True if any log line under the tag starts with the prefix, so checks can ignore trailing ids
     * or JSON.
     */
    private static boolean logged(String tag, String prefix) {
        for (String msg : AppDriver.logs(tag)) {
            if (msg.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the card of template {@code name} on the library's first page (all 3D templates, as queryPageBean(0) lists them). */
    private static void tapTemplate(UnityPlayerActivity activity, String name) {
        // Stays -1 if the name is missing, and then the tap below throws because no view exists at
        // that position; the loop keeps the last match.
        int position = -1;
        List<PageBean> all = GreenDaoUtils.queryPageBean(0);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getName().equals(name)) {
                position = i;
            }
        }
        // More than one category list can be in the tree; shownList returns the visible one.
        RecyclerView list = shownList(activity.getWindow().getDecorView());
        // Scrolling first makes the card get laid out, since findViewByPosition returns only views
        // attached to the list.
        list.scrollToPosition(position);
        AppDriver.idleFor(2000); // a card takes no tap within 1.5 s of the clock's start
        list.getLayoutManager().findViewByPosition(position).findViewById(R.id.library_cv).performClick();
        AppDriver.idle();
    }

    /**
     * Depth-first search for the first visible view with the category list id; null when there is
     * none.
     */
    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.category_list_view && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = shownList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Robolectric keeps the most recently shown popup, that is, the one opened by the last tap.
     */
    private PopupWindow latestPopup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void mediationInitReachesInitSucceedAndPreloads() throws Exception {
        launch();

        // Init is logged with the configured app id and app name.
        assertTrue(logged("MiMo", "init YOUR_XIAOMI_APP_ID 3D数字填色"));
        // One INIT_SUCCEED comes from the bridge's own init, the second from the mediation init.
        assertEquals(2, Collections.frequency(AppDriver.unityMessages(), "AdsManager Callback INIT_SUCCEED"));
        // The analytics tag records INIT_SUCCEED with a duration field.
        assertTrue(logged("ThinkingData", "track INIT_SUCCEED {\"duration\""));
        assertTrue(logged("MiMo", "interstitial onCreate YOUR_INTERSTITIAL_AD_ID"));
        // After init, both an interstitial and a reward video are prepared.
        assertTrue(logged("MiMo", "reward video load YOUR_REWARD_AD_ID 5 金币"));
    }

    @Test
    public void mediationInitFailureReachesTheListener() throws Exception {
        UnityPlayerActivity activity = launch();
        List<String> answers = new ArrayList<>();

        // The SDK class's static error code makes the next init fail with -1; the listener must
        // get only onFailed with that code in its text, never onInitSucceed.
        MiMoNewSdk.nextInitError = -1; // e.g. no network
        // Calls init again on the shared controller after launch, with a listener that records
        // each answer.
        AdController.instance().init(activity, new AdController.MediationListener() {
            @Override
            public void onFailed(String msg) {
                answers.add(msg);
            }

            @Override
            public void onInitSucceed() {
                answers.add("succeed");
            }
        });
        AppDriver.idle();

        assertEquals(Collections.singletonList("error code = -1"), answers);
    }

    @Test
    public void themeRewardVideoCountsOneViewDown() throws Exception {
        // Turns ads on before launch so the reward buttons play videos.
        SPFUtils.setHuaweiOpenAd(app, true);
        UnityPlayerActivity activity = launch();

        // Switches to the theme tab; idleFor(100) lets the switch and the list layout run.
        activity.findViewById(R.id.tab_theme_tv).performClick();
        AppDriver.idleFor(100);
        RecyclerView themes = activity.findViewById(R.id.theme_list_view);
        themes.getChildAt(0).findViewById(R.id.theme_thumbnail_cv).performClick(); // travel
        View popup = activity.mThemeRewardPopupWindow.getContentView();
        popup.findViewById(R.id.theme_reward_brl).performClick();
        AppDriver.idle();

        assertTrue(logged("MiMo", "reward video showAd YOUR_REWARD_AD_ID"));
        assertTrue(AppDriver.unityMessages().contains("AdsManager Callback REWARD_COMPLETE"));
        // After one completed video the travel count reads 2, the button shows it, and the popup
        // stays open for the views still needed.
        assertEquals(2, SPFUtils.getLookRewardTimesTravel(app));
        assertEquals("播放 2次", ((TextView) popup.findViewById(R.id.theme_reward_btn)).getText().toString());
        assertTrue(activity.mThemeRewardPopupWindow.isShowing());
    }

    @Test
    public void coinNotEnoughRewardVideoPaysThirtyCoins() throws Exception {
        SPFUtils.setHuaweiOpenAd(app, true);
        UnityPlayerActivity activity = launch();

        tapTemplate(activity, "tree_3d"); // a coin template with 0 coins: the not-enough popup
        // Read right after the tap, so this is the not-enough popup.
        PopupWindow popup = latestPopup();
        popup.getContentView().findViewById(R.id.coin_reward_brl).performClick();
        AppDriver.idleFor(3000); // the video, then ten coins fly to the coin bar

        assertTrue(AppDriver.unityMessages().contains("AdsManager Callback REWARD_COMPLETE"));
        // One video pays 30 coins: both the stored count and the coin bar read 30, and the popup
        // has closed.
        assertEquals(30, SPFUtils.getMyCoinCount(app));
        assertEquals("30", ((TextView) activity.findViewById(R.id.main_gold_coin_tv)).getText().toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void coinsAreStillPaidWhenThePopupIsClosedWhileTheyFly() throws Exception {
        SPFUtils.setHuaweiOpenAd(app, true);
        UnityPlayerActivity activity = launch();

        tapTemplate(activity, "tree_3d");
        PopupWindow popup = latestPopup();
        TextView label = activity.findViewById(R.id.main_gold_coin_tv);
        popup.getContentView().findViewById(R.id.coin_reward_brl).performClick();
        // Runs the main looper one task at a time until the coin bar first changes from "0", that
        // is, until the first coin lands; 5000 tasks bound the loop.
        for (int i = 0; i < 5000 && "0".equals(label.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(0, SPFUtils.getMyCoinCount(app)); // some coins landed, the rest still fly
        // Closes the popup while coins are still flying.
        popup.getContentView().findViewById(R.id.coin_not_dismiss_iv).performClick();
        AppDriver.idleFor(3000);

        assertFalse(popup.isShowing());
        // Closing did not cancel the payout: the full 30 is stored and shown once the rest lands.
        assertEquals(30, SPFUtils.getMyCoinCount(app));
        assertEquals("30", label.getText().toString());
    }

    @Test
    public void rewardTemplateVideoUnlocksAndOpensTheTemplate() throws Exception {
        SPFUtils.setHuaweiOpenAd(app, true);
        UnityPlayerActivity activity = launch();

        // car_3d is a reward template, so the tap opens the watch-video popup.
        tapTemplate(activity, "car_3d");
        latestPopup().getContentView().findViewById(R.id.reward_video_watch_video_rv).performClick();
        AppDriver.idleFor(250); // the ripple ends, then the video plays

        // The completed video unlocks the page and clears its for-sale flag in the database.
        PageBean car = GreenDaoUtils.queryPageBeanByName("car_3d");
        assertTrue(car.getIsUnLock());
        assertFalse(car.getForSale());
        List<String> unity = AppDriver.unityMessages();
        String info = null;
        // Keeps the last selection message. It must contain car_3d followed by 0, and the very
        // next Unity message must be EntryMainScene, so the template opens only after it is
        // selected.
        for (String msg : unity) {
            if (msg.startsWith("UnityNativeMethod SetSelectedVoxelInfo ")) {
                info = msg;
            }
        }
        assertNotNull(info);
        assertTrue(info, info.contains(",car_3d,0,"));
        assertEquals("UnityNativeMethod EntryMainScene ", unity.get(unity.indexOf(info) + 1));
    }

    @Test
    public void interstitialAndBannerGoThroughTheirListeners() throws Exception {
        UnityPlayerActivity activity = launch();
        // The Unity-facing bridge, separate from AdController, whose calls report back as
        // AdsManager Callback messages.
        com.fennebex.colorbynumber.Ads.AdsManager bridge = com.fennebex.colorbynumber.Ads.AdsManager.instance();

        AppDriver.idleFor(30_000); // the bridge spaces interstitials 30 s apart (clock here starts near 0)
        bridge.showInterstitial();
        AppDriver.idle();
        List<String> unity = AppDriver.unityMessages();
        // Show, open and close must be the three consecutive messages sent to Unity.
        int show = unity.indexOf("AdsManager Callback INTERSTITIAL_SHOW");
        assertTrue(unity.toString(), show >= 0);
        assertEquals("AdsManager Callback INTERSTITIAL_OPEN", unity.get(show + 1));
        assertEquals("AdsManager Callback INTERSTITIAL_CLOSE", unity.get(show + 2));
        assertTrue(logged("MiMo", "interstitial showAd"));

        // Puts exactly one banner into the adview container and reports show and impression;
        // hideBanner then empties the container.
        bridge.showBannerWhenCloseFeedAd();
        AppDriver.idle();
        ViewGroup container = activity.findViewById(R.id.adview);
        assertEquals(1, container.getChildCount());
        assertTrue(AppDriver.unityMessages().contains("AdsManager Callback BANNER_SHOW"));
        assertTrue(AppDriver.unityMessages().contains("AdsManager Callback BANNER_IMPRESSION"));

        bridge.hideBanner();
        AppDriver.idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerAskedForAtTheTopSitsAtTheTop() throws Exception {
        UnityPlayerActivity activity = launch();

        // true asks for the top placement; the banner container is appended last to content, so it
        // is read as the last child.
        AdController.instance().showBanner(activity, true);
        AppDriver.idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(1, banner.getChildCount()); // the loaded banner ad
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    /** Stand-in feed ad views now showing: the plain views in the feed containers over the content. */
    private static List<View> feedAdViews(UnityPlayerActivity activity) {
        // Matches children of content holding exactly one child whose class is exactly View; views
        // of any subclass are skipped.
        List<View> views = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == 1
                    && ((ViewGroup) child).getChildAt(0).getClass() == View.class) {
                views.add(((ViewGroup) child).getChildAt(0));
            }
        }
        return views;
    }

    @Test
    public void playerFeedSequenceRunsWhileAUnitySceneIsUp() throws Exception {
        UnityPlayerActivity activity = launch();
        // Idles then clears logs, so later checks see only what the tap produces.
        AppDriver.idleFor(2000);
        ShadowLog.clear();

        tapTemplate(activity, "dog_3d"); // a free template: Unity opens it, the feed sequence starts
        // A free template opens in Unity right away, which starts the feed sequence.
        assertTrue(activity.isUnityScene);
        assertTrue(logged("MiMo", "template show YOUR_NATIVE_SMALL_AD_ID"));
        // After 3 s the small ad is destroyed and no big-ad load was logged since the clear; 500
        // ms later the big ad shows.
        AppDriver.idleFor(3000);
        assertTrue(logged("MiMo", "template destroy YOUR_NATIVE_SMALL_AD_ID"));
        assertFalse(logged("MiMo", "template load YOUR_NATIVE_BIG_AD_ID"));
        AppDriver.idleFor(500);
        assertTrue(logged("MiMo", "template show YOUR_NATIVE_BIG_AD_ID"));

        List<View> ads = feedAdViews(activity);
        assertEquals(1, ads.size());
        ads.get(0).performClick(); // the user closes the big ad: a second small one follows
        AppDriver.idle();
        assertTrue(logged("MiMo", "template dismissed YOUR_NATIVE_BIG_AD_ID"));
        // Closing the big ad loads a second small ad, and no banner is loaded yet.
        assertEquals(2, Collections.frequency(AppDriver.logs("MiMo"), "template load YOUR_NATIVE_SMALL_AD_ID"));
        assertFalse(logged("MiMo", "banner load"));

        ads = feedAdViews(activity);
        assertEquals(1, ads.size());
        ads.get(0).performClick(); // closing it brings the banner
        AppDriver.idle();
        // Closing the second small ad shows the banner inside its container and reports
        // BANNER_SHOW to Unity.
        assertTrue(logged("MiMo", "banner show in"));
        assertTrue(AppDriver.unityMessages().contains("AdsManager Callback BANNER_SHOW"));
    }

    /**
     * A null body serves nothing, so the config request gets a 404; the server closes once launch
     * returns.
     */
    private static void launchWithConfig(String body) throws Exception {
        Map<String, String> bodies = body == null ? Collections.emptyMap() : Collections.singletonMap(CONFIG_PATH, body);
        try (LocalServer server = new LocalServer(bodies)) {
            launch();
        }
    }

    /**
     * Config JSON with prefixed ids for all five slots, fixed ctr values for the two native slots,
     * and the given adEnableVersion.
     */
    private static String config(String prefix, int adEnableVersion) {
        return "{\"adConfig\":{\"inter\":{\"id\":\"" + prefix + "-inter\"},\"reward\":{\"id\":\"" + prefix + "-reward\"},"
                + "\"banner\":{\"id\":\"" + prefix + "-banner\"},\"nativeBig\":{\"id\":\"" + prefix + "-big\",\"ctr\":\"5\"},"
                + "\"nativeSmall\":{\"id\":\"" + prefix + "-small\",\"ctr\":\"3\"}},\"adEnableVersion\":" + adEnableVersion + "}";
    }

    @Test
    public void remoteConfigStoresAdIdsTurnsAdsOnAndNoAnswerKeepsThem() throws Exception {
        launchWithConfig(config("a", 9)); // ids stored, version below 10: ads stay off
        assertFalse(SPFUtils.getHuaweiOpenAd(app));
        assertEquals("a-reward", SPFUtilsTT.getKeyStringValue(app, SPFUtilsTT.KEY_ID_REWARD, null));
        // The stored reward id is used for loading right away, even while ads stay off.
        assertTrue(logged("MiMo", "reward video load a-reward"));

        // Version 10 turns ads on and overwrites all five stored ids with the "b" ones.
        launchWithConfig(config("b", 10));
        assertTrue(SPFUtils.getHuaweiOpenAd(app));
        assertEquals("b-inter", SPFUtilsTT.getKeyStringValue(app, SPFUtilsTT.KEY_ID_INTER, null));
        assertEquals("b-reward", SPFUtilsTT.getKeyStringValue(app, SPFUtilsTT.KEY_ID_REWARD, null));
        assertEquals("b-banner", SPFUtilsTT.getKeyStringValue(app, SPFUtilsTT.KEY_ID_BANNER, null));
        assertEquals("b-big", SPFUtilsTT.getKeyStringValue(app, SPFUtilsTT.KEY_ID_NATIVE_BIG, null));
        assertEquals("b-small", SPFUtilsTT.getKeyStringValue(app, SPFUtilsTT.KEY_ID_NATIVE_SMALL, null));

        launchWithConfig(null); // 404
        // A failed fetch keeps both the open-ad flag and the ids from the last answer.
        assertTrue(SPFUtils.getHuaweiOpenAd(app));
        assertEquals("b-reward", SPFUtilsTT.getKeyStringValue(app, SPFUtilsTT.KEY_ID_REWARD, null));
        assertEquals("b-banner", SPFUtilsTT.getKeyStringValue(app, SPFUtilsTT.KEY_ID_BANNER, null));
    }
}
