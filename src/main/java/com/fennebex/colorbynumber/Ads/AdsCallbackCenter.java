package com.fennebex.colorbynumber.Ads;

import com.unity3d.player.UnityPlayer;

public class AdsCallbackCenter {
    /**
     * All three send to the Unity object "AdsManager", each to a different method.
     */
    public static void sendMessageToEngine ( String msg )
    {
        UnityPlayer.UnitySendMessage("AdsManager","Callback",msg);
    }

    public static void sendGoogleId( String googleId)
    {
        UnityPlayer.UnitySendMessage("AdsManager","GetIDCallback",googleId);
    }

    public static void track(String trackCode) {
        UnityPlayer.UnitySendMessage("AdsManager","TrackAnalytics",trackCode);
    }
}
