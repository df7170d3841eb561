// Stand-in for a loaded Xiaomi mediation full-screen interstitial
// (com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd).
// showAd shows nothing: it raises onAdShown, then onAdClosed, posted on the main looper.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * showAd ignores its activity and draws nothing, unlike the real ad, which shows full screen;
 * setInteractionListener must be called before the posted callbacks run.
 */
public class MMFullScreenInterstitialAd {
    private final String unitId;
    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(String unitId) {
        this.unitId = unitId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Log.i("MiMo", "interstitial showAd " + unitId);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShown(this));
        handler.post(() -> listener.onAdClosed(this));
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMsg);
    }
}
