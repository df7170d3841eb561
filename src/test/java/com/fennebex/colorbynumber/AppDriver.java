package com.fennebex.colorbynumber;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: starts the app as its host does and reads what the stand-ins logged. */
public final class AppDriver {
    private AppDriver() {
    }

    /** Launches UnityPlayerActivity and lets Unity report its home scene, so the library shows. */
    public static UnityPlayerActivity startLibrary() {
        // setup() drives the activity through create, start and resume.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        activity.StartHomePage();
        idle();
        return activity;
    }

    public static void idle() {
        // This runs only the tasks due now on the paused main looper; the looper's clock does not
        // move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until {@code condition} holds (at most 5 s), then asserts it. */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked before the first sleep. In total this waits up to 250 × 20 ms =
        // 5 s of wall clock.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is wrapped so callers do not have to declare InterruptedException.
                throw new AssertionError(e);
            }
            idle();
        }
        // A timeout ends as a failed assertion rather than a silent return.
        assertTrue(condition.getAsBoolean());
    }

    public static void idleFor(long millis) {
        // This moves the looper's clock forward and runs the delayed tasks that fall due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Messages logged by a stand-in under {@code tag}, in order. */
    public static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** What the app sent to Unity, each as "object method message". */
    public static List<String> unityMessages() {
        List<String> out = new ArrayList<>();
        for (String msg : logs("Unity")) {
            if (msg.startsWith("UnitySendMessage ")) {
                // For example, "UnitySendMessage AdsManager Callback REWARD_LOADED" becomes
                // "AdsManager Callback REWARD_LOADED".
                out.add(msg.substring("UnitySendMessage ".length()));
            }
        }
        return out;
    }
}
