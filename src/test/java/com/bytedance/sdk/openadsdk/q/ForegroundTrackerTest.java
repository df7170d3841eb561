/*
 * Drives a lifecycle-callback tracker through two Robolectric activities registered on the
 * application, then reads what was logged under the "Pangle" tag. The test first plants click info
 * with a past timestamp and checks that starting an activity logs an event ending in that info. It
 * then stops the activities one at a time, counting background callbacks in a one-element array
 * and polling for a "reportSdkUseTime" log. Every static field the test sets is cleared in the
 * finally block.
 */
package com.bytedance.sdk.openadsdk.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.fennebex.colorbynumber.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

/** The Pangle fragment as the SDK registers it: foreground/background from activity starts and stops. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {

    /**
     * Keeps only the use-time reports out of every Pangle log line, in logging order.
     */
    private static List<String> reports() {
        return AppDriver.logs("Pangle").stream().filter(m -> m.startsWith("reportSdkUseTime "))
                .collect(Collectors.toList());
    }

    @Test
    public void lastStopMeansBackgroundAndReportsUseTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        a tracker = new a();
        int[] backgrounded = new int[1];
        // The callback counts its calls in a one-element array because a lambda can only capture
        // an effectively final local.
        tracker.a(() -> backgrounded[0]++);
        app.registerActivityLifecycleCallbacks(tracker);
        try {
            // Click info stored a few seconds ago is reported with its age when an activity starts.
            e.savedTime = System.currentTimeMillis() - 5000;
            e.firstInfo = "click";
            e.secondInfo = "ad";
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            assertTrue(AppDriver.logs("Pangle").stream().anyMatch(m -> m.startsWith("event ") && m.endsWith(" click ad")));
            // Resets the stored time before the second activity starts; the finally block repeats
            // this on exit.
            e.savedTime = 0;

            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
            assertFalse(tracker.a());
            assertTrue(tracker.a(second.get()));

            // While the second activity is still started, stopping the first must neither fire the
            // callback nor log a report; the sleep gives a late report time to appear before the
            // empty check.
            first.pause().stop();
            Thread.sleep(100);
            assertFalse(tracker.a());
            assertEquals(0, backgrounded[0]);
            assertTrue(reports().isEmpty());

            second.pause().stop();
            assertTrue(tracker.a());
            assertEquals(1, backgrounded[0]);
            // Polls up to 100 × 20 ms = 2 s, since the report may be logged after the stop
            // returns.
            for (int i = 0; i < 100 && reports().isEmpty(); i++) {
                Thread.sleep(20);
            }
            // Fields split on spaces: index 0 is the "reportSdkUseTime" word, the numbers at 1 and
            // 2 must not decrease, and index 3 must be "1".
            String[] report = reports().get(0).split(" ");
            assertTrue(Long.parseLong(report[1]) <= Long.parseLong(report[2]));
            assertEquals("1", report[3]);

            first.restart();
            assertFalse(tracker.a());
        } finally {
            // Unregistering and clearing the static fields keeps this test from affecting others
            // run in the same process.
            app.unregisterActivityLifecycleCallbacks(tracker);
            e.savedTime = 0;
            e.firstInfo = null;
            e.secondInfo = null;
        }
    }
}
