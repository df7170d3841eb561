// Stand-in for a loaded Xiaomi mediation reward video (com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd).
// showAd shows nothing: it raises onAdShown, onAdReward, onAdVideoComplete, then onAdClosed, posted on the
// main looper, as a video watched to the end would.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    private final String unitId;
    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(String unitId) {
        this.unitId = unitId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Log.i("MiMo", "reward video showAd " + unitId);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onAdShown(this));
        handler.post(() -> listener.onAdReward(this, new MMAdReward()));
        handler.post(() -> listener.onAdVideoComplete(this));
        handler.post(() -> listener.onAdClosed(this));
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
