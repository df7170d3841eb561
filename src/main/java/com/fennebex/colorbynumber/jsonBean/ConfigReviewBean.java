/*
 * Holds two values read from config data returned by ApiService.getGetConfigData. Both stay raw
 * strings, so a caller needing the interval as a number must parse it and handle null or malformed
 * text itself.
 */
package com.fennebex.colorbynumber.jsonBean;

public class ConfigReviewBean {
    private String channel_review_state;

    public String getChannel_review_state() {
        return channel_review_state;
    }

    public void setChannel_review_state(String channel_review_state) {
        this.channel_review_state = channel_review_state;
    }
    private String android_interstitia_interval;

    public String getAndroid_interstitia_interval() {
        return android_interstitia_interval;
    }

    public void setAndroid_interstitia_interval(String android_interstitia_interval) {
        this.android_interstitia_interval = android_interstitia_interval;
    }
}
