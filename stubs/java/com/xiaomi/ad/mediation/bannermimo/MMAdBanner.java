// Stand-in for the Xiaomi ad mediation SDK's banner loader (com.xiaomi.ad.mediation.bannermimo.MMAdBanner).
// A load answers one banner, posted on the main looper as the real SDK answers asynchronously.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private static final String TAG = "MiMo";
    private final String unitId;

    public MMAdBanner(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
        Log.i(TAG, "banner onCreate " + unitId);
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        Log.i(TAG, "banner load " + unitId);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))));
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> list);
    }
}
