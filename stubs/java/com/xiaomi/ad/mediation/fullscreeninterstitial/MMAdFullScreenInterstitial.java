// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial loader
// (com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial).
// A load answers one ad, posted on the main looper as the real SDK answers asynchronously.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    private static final String TAG = "MiMo";
    private final String unitId;

    public MMAdFullScreenInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
        Log.i(TAG, "interstitial onCreate " + unitId);
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        Log.i(TAG, "interstitial load " + unitId);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(unitId)));
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
