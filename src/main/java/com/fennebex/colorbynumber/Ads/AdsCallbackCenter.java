/*
 * Relays strings from Java to the Unity scene through UnityPlayer.UnitySendMessage; each static
 * method takes one string and fixes only the receiving method name, so callers never name the
 * target themselves.
 */
package com.fennebex.colorbynumber.Ads;

import com.unity3d.player.UnityPlayer;

public class AdsCallbackCenter {
    /**
     * All of them send to the Unity object "AdsManager", each to a different method.
     */
    public static void sendMessageToEngine ( String msg )
    {
        // AdsManager passes AdsState constants here, such as INIT_SUCCEED after init and
        // INTERSTITIAL_CLOSE when an interstitial is throttled.
        UnityPlayer.UnitySendMessage("AdsManager","Callback",msg);
    }

    public static void sendGoogleId( String googleId)
    {
        UnityPlayer.UnitySendMessage("AdsManager","GetIDCallback",googleId);
    }

    public static void track(String trackCode) {
        UnityPlayer.UnitySendMessage("AdsManager","TrackAnalytics",trackCode);
    }

    public static void sendReYunResultData(String result) {
        UnityPlayer.UnitySendMessage("AdsManager","ReYunResultCallback",result);
    }

    public static void sendReYunId(String reYunId) {
        UnityPlayer.UnitySendMessage("AdsManager","ReYunIdCallback",reYunId);
    }

    public static void sendAdImpressionData(String data) {
        UnityPlayer.UnitySendMessage("AdsManager","AdImpressionDataCallback",data);
    }
}
