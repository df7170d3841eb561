/*
 * Initialises GameUtils with a player built on a plain Robolectric activity, then checks that a
 * sendGamingInfo call appears in the Unity log.
 */
package com.velnevio.gameutils;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fennebex.colorbynumber.AppDriver;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Unity's GameUtils bridge: init with the player, then game info reaches the player. */
@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {

    @Test
    public void sendGamingInfoReachesThePlayer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameUtils.init(new UnityPlayer(activity), true);
        GameUtils.sendGamingInfo(3, "level=7");
        // The expected line is the method name followed by both arguments, separated by spaces.
        assertTrue(AppDriver.logs("Unity").contains("sendGamingInfo 3 level=7"));
    }
}
