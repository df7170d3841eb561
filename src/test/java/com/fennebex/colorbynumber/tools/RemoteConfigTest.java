/*
 * Checks that fetchRemoteConfig reads ad_interval from the served JSON, and that a later fetch
 * against a server lacking that path keeps the last value. The value is static, so it is set to 15
 * first to make 42 observable.
 */
package com.fennebex.colorbynumber.tools;

import static org.junit.Assert.assertEquals;

import com.fennebex.colorbynumber.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * Polls every 50 ms up to 100 times, about 5 s; on timeout it returns quietly and the caller's
     * assertion reports it.
     */
    private static void waitFor(int expected) throws InterruptedException {
        for (int i = 0; i < 100 && RemoteConfig.getAd_interval() != expected; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void fetchReadsAdIntervalAndKeepsItWhenNothingAnswers() throws Exception {
        RemoteConfig.setAd_interval(15);
        try (LocalServer server = new LocalServer(Collections.singletonMap(
                "/config/Voxel/VoxelCNUpdate.json", "{\"ad_interval\":42}"))) {
            RemoteConfig.fetchRemoteConfig();
            waitFor(42);
            assertEquals(42, RemoteConfig.getAd_interval());
        }
        try (LocalServer server = new LocalServer(Collections.emptyMap())) {
            RemoteConfig.fetchRemoteConfig();
            // With nothing to serve, no change can be waited for, so a fixed 500 ms gives the
            // failing fetch time to finish before checking that 42 is kept.
            Thread.sleep(500);
            assertEquals(42, RemoteConfig.getAd_interval());
        }
    }
}
