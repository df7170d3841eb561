// Stand-in for the Xiaomi ad mediation SDK's reward-video loader (com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo).
// A load answers one ad, posted on the main looper as the real SDK answers asynchronously.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private static final String TAG = "MiMo";
    private final String unitId;

    public MMAdRewardVideo(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void onCreate() {
        Log.i(TAG, "reward video onCreate " + unitId);
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        Log.i(TAG, "reward video load " + unitId + " " + config.rewardCount + " " + config.rewardName);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(unitId)));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
