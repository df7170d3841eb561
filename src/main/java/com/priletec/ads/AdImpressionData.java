package com.priletec.ads;

/**
 * Per-format impression data of the interstitial and the reward video; BaseAdsEvent resets the
 * scene name before each show.
 */
public class AdImpressionData {

    private final Data mInterstitialData = new Data();
    private final Data mRewardData = new Data();

    public Data getInterstitialData() {
        return mInterstitialData;
    }

    public Data getRewardData() {
        return mRewardData;
    }

    public static class Data {
        /**
         * Null until the first show sets it.
         */
        private String sceneName;

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }
    }
}
