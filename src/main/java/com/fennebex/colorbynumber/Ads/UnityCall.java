/*
 * Sends ad status strings to the Callback method of the Unity object AdsManager and tracking codes
 * to its TrackAnalytics method, the same targets that AdsCallbackCenter uses.
 */
package com.fennebex.colorbynumber.Ads;

import com.unity3d.player.UnityPlayer;

public class UnityCall {
    public static void sendAdsMessageTo ( String msg )
    {
        UnityPlayer.UnitySendMessage("AdsManager","Callback",msg);
    }

    public static void track(String trackCode) {
        UnityPlayer.UnitySendMessage("AdsManager","TrackAnalytics",trackCode);
    }
}
