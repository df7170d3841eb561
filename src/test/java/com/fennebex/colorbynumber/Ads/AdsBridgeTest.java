package com.fennebex.colorbynumber.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.fennebex.colorbynumber.AppDriver;
import com.fennebex.colorbynumber.LocalServer;
import com.fennebex.colorbynumber.UnityPlayerActivity;
import com.picfun.voxelcoloringcn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Unity-facing ads bridge: its own rules and the results it sends to Unity. */
@RunWith(RobolectricTestRunner.class)
public class AdsBridgeTest {

    /**
     * Starts the app and waits until mediation init (after the remote config fetch) has loaded the
     * reward video; the interstitial loads just before it (or is still loaded from an earlier
     * activity of this process).
     */
    private static UnityPlayerActivity startWithAdsLoaded() throws Exception {
        // The remote ad config gets a quick 404 instead of waiting on DNS; ads start without it.
        try (LocalServer server = new LocalServer(Collections.emptyMap())) {
            // The server is closed once the ads have loaded; the ads do not need it after that.
            UnityPlayerActivity activity = AppDriver.startLibrary();
            // This waits up to 500 × 20 ms = 10 s, idling the main looper each time so posted
            // callbacks run.
            for (int i = 0; i < 500 && !unity().contains("AdsManager Callback REWARD_LOADED"); i++) {
                Thread.sleep(20);
                AppDriver.idle();
            }
            assertTrue(unity().contains("AdsManager Callback REWARD_LOADED"));
            return activity;
        }
    }

    private static List<String> unity() {
        return AppDriver.unityMessages();
    }

    /**
     * The copy keeps the result fixed while more messages are logged later.
     */
    private static List<String> since(List<String> all, int from) {
        return new ArrayList<>(all.subList(from, all.size()));
    }

    private static int count(List<String> list, String item) {
        int n = 0;
        for (String s : list) {
            if (s.equals(item)) n++;
        }
        return n;
    }

    @Test
    public void interstitialRequestFlagAndThirtySecondSpacing() throws Exception {
        startWithAdsLoaded();
        AdsManager bridge = AdsManager.instance();
        assertTrue(bridge.isInterstitialLoaded());

        // The mark limits the checks to messages sent after this point, since earlier tests in the
        // process also log.
        int mark = unity().size();
        bridge.requestInterstitial(1);
        // A request sends exactly one message and nothing else.
        assertEquals(List.of("AdsManager Callback INTERSTITIAL_REQUEST"), since(unity(), mark));

        // First show: either the ad is shown and closed, or an earlier close (static state) is
        // within 30 s; both end with INTERSTITIAL_CLOSE, and the next 30 s count from it.
        mark = unity().size();
        bridge.showInterstitial();
        AppDriver.idle();
        assertTrue(since(unity(), mark).contains("AdsManager Callback INTERSTITIAL_CLOSE"));
        // The interstitial counts as loaded again after the close, which the spacing check below
        // depends on.
        assertTrue(bridge.isInterstitialLoaded());

        // Second show within 30 s of the close: CLOSE at once, nothing shown.
        int mimoMark = AppDriver.logs("MiMo").size();
        mark = unity().size();
        bridge.showInterstitial();
        // The close is sent at once, before the looper runs.
        assertEquals(List.of("AdsManager Callback INTERSTITIAL_CLOSE"), since(unity(), mark));
        AppDriver.idle();
        // Idling adds nothing: no delayed show follows the early close.
        assertEquals(List.of("AdsManager Callback INTERSTITIAL_CLOSE"), since(unity(), mark));
        // No show request reaches the ad log while the spacing holds.
        assertFalse(since(AppDriver.logs("MiMo"), mimoMark).stream().anyMatch(m -> m.startsWith("interstitial showAd")));
    }

    @Test
    public void rewardVideoOnlyWhenLoadedAndHideBannerRemovesIt() throws Exception {
        UnityPlayerActivity activity = startWithAdsLoaded();
        AdsManager bridge = AdsManager.instance();
        assertTrue(bridge.isRewardVideoLoaded());

        int mark = unity().size();
        List<String> events = new ArrayList<>();
        // This is an array so the anonymous callback can write the count.
        int[] showsWhenUnloaded = new int[1];
        bridge.showRewardVideo(new AdsManager.VideoAdState() {
            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onClose() {
                events.add("close");
            }

            @Override
            public void onPlayError() {
                events.add("error");
            }

            @Override
            public void onComplete() {
                events.add("complete");
                // The ad just closed, the reload is not back yet: nothing is loaded, so a new
                // request shows nothing.
                events.add("loaded=" + bridge.isRewardVideoLoaded());
                int before = AppDriver.logs("MiMo").size();
                bridge.showRewardVideo();
                showsWhenUnloaded[0] = (int) since(AppDriver.logs("MiMo"), before).stream()
                        .filter(m -> m.startsWith("reward video showAd")).count();
            }
        });
        AppDriver.idle();
        // Only show and complete reach the callback here; no close or error is delivered.
        assertEquals(List.of("show", "complete", "loaded=false"), events);
        assertEquals(0, showsWhenUnloaded[0]);
        List<String> sent = since(unity(), mark);
        assertEquals(1, count(sent, "AdsManager Callback REWARD_SHOW"));
        assertEquals(1, count(sent, "AdsManager Callback REWARD_OPEN"));
        assertEquals(1, count(sent, "AdsManager Callback REWARD_COMPLETE"));
        // A reload is reported once the shown ad is done, so the reward video is loaded again.
        assertTrue(sent.contains("AdsManager Callback REWARD_LOADED"));
        assertTrue(bridge.isRewardVideoLoaded());

        // Banner: shown as the activity does after a feed ad, hidden as Unity does.
        bridge.showBannerWhenCloseFeedAd();
        AppDriver.idle();
        ViewGroup container = activity.findViewById(R.id.adview);
        // The banner is the only view in the container.
        assertEquals(1, container.getChildCount());
        assertTrue(unity().contains("AdsManager Callback BANNER_SHOW"));
        bridge.hideBanner();
        AppDriver.idle();
        assertEquals(0, container.getChildCount());
        // Hiding destroys the banner, not just detaches it.
        assertTrue(AppDriver.logs("MiMo").contains("banner destroy"));
    }
}
