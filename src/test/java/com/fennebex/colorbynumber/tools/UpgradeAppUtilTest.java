/*
 * Runs checkAppVersion against LocalServer and observes the outcome through three things: the
 * VersionChecker log lines, the version flag in SPFUtils and Robolectric's latest alert dialog. A
 * response with versionCode 10 leaves the flag false and shows no dialog. A response with 11 sets
 * the flag and shows a dialog whose title and message come from the JSON, and clicking its
 * positive button downloads the apk into the cache dir. Each wait idles the main looper so
 * callbacks posted from the worker run.
 */
package com.fennebex.colorbynumber.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.fennebex.colorbynumber.AppDriver;
import com.fennebex.colorbynumber.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The update check the app starts: a newer versionCode sets the My works flag and offers the download. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAppUtilTest {
    private static final String UPDATE_PATH = "/config/Voxel/VoxelCNUpdate.json";

    /**
     * Only versionCode varies. The last path segment of apkUrl is the name the download is saved
     * under in the cache dir, and the path the second server serves.
     */
    private static String update(int versionCode) {
        return "{\"apkUrl\":\"http://update-cdn.example/download/voxel-11.apk\",\"versionTitle\":\"新版本\","
                + "\"versionDescription\":\"修复问题\",\"versionCode\":" + versionCode + "}";
    }

    /**
     * Polls every 25 ms up to 200 times, idling the main looper each time so posted callbacks run.
     * The final assert makes a timeout fail right here.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            AppDriver.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Matches the whole logged line including the body, so waiting for the update(11) answer is
     * not satisfied by an earlier update(10) line.
     */
    private static boolean answered(String body) {
        return AppDriver.logs("VersionChecker").contains("request answered " + body);
    }

    @Test
    public void updateCheckAsksOverTls() throws Exception {
        try (LocalServer server = new LocalServer(Map.of(UPDATE_PATH, update(10)))) {
            UpgradeAppUtil.checkAppVersion(RuntimeEnvironment.getApplication());
            waitFor(() -> answered(update(10)));
            // server.requests records scheme and path; exactly one https entry shows the check
            // goes over TLS and makes no other request.
            assertEquals(List.of("https " + UPDATE_PATH), server.requests);
        }
    }

    @Test
    public void newerVersionSetsFlagAndOffersDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        try (LocalServer server = new LocalServer(Map.of(UPDATE_PATH, update(10)))) {
            UpgradeAppUtil.checkAppVersion(app);
            waitFor(() -> answered(update(10)));
        }
        // Version 10 leaves the flag false and opens no dialog.
        assertFalse(SPFUtils.getAppVersion(app));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The second server also serves the apk path named in apkUrl, with the body "APK".
        try (LocalServer server = new LocalServer(Map.of(UPDATE_PATH, update(11),
                "/download/voxel-11.apk", "APK"))) {
            UpgradeAppUtil.checkAppVersion(app);
            waitFor(() -> answered(update(11)));
            assertTrue(SPFUtils.getAppVersion(app));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("新版本", shadowOf(dialog).getTitle().toString());
            assertEquals("修复问题", shadowOf(dialog).getMessage().toString());

            // The positive button starts the download; the test waits for the logged target file,
            // then compares its bytes with the served body.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            File apk = new File(app.getCacheDir(), "voxel-11.apk");
            waitFor(() -> AppDriver.logs("VersionChecker").contains("downloaded " + apk));
            assertArrayEquals("APK".getBytes(), Files.readAllBytes(apk.toPath()));
            // Let the success callback clear the static downloading flag for later tests.
            Thread.sleep(50);
            AppDriver.idle();
        }
    }
}
