/*
 * Holds remote configuration values that Jackson fills from a JSON object, with each key named
 * explicitly by @JsonProperty on its field. Keys are matched by exact spelling and mix the
 * prefixes Android_, android_ and none, so each annotation must match the sender's spelling letter
 * for letter. The getters and setters do no checks. A key missing from the JSON leaves its
 * primitive at false or 0 and its string at null.
 */
package com.fennebex.colorbynumber.jsonBean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RemoteConfigBean {
    /**
     * The annotation decides the key, not the field name: changing this string changes what is
     * read, while renaming the field does not.
     */
    @JsonProperty("topicFeatureEnabled")
    private boolean topicFeatureEnabled;
    @JsonProperty("banner_Image_url")
    private String banner_Image_url;
    @JsonProperty("banner_skip_url")
    private String banner_skip_url;

    /**
     * Both display durations are read as long, unlike the int values below. No unit is applied
     * here, so callers interpret the number exactly as sent.
     */
    @JsonProperty("Android_promotion_view_display_duration")
    private long Android_promotion_view_display_duration;
    @JsonProperty("Android_subs_intro_view_display_duration")
    private long Android_subs_intro_view_display_duration;
    @JsonProperty("Android_subs_intro_display_count_after_save")
    private int Android_subs_intro_display_count_after_save;
    @JsonProperty("GameItem_DisplayName")
    private String GameItem_DisplayName;
    @JsonProperty("GameItem_URL")
    private String GameItem_URL;
    @JsonProperty("android_newUserCheckDays")
    private int android_newUserCheckDays;
    /**
     * This duration is an int, unlike the two long display durations above.
     */
    @JsonProperty("android_discount_duration")
    private int android_discount_duration;
    @JsonProperty("android_DiscountIAP")
    private int android_DiscountIAP;
    /**
     * The Java name drops the Android_ prefix of its key, and the getter and setter follow the
     * field name, so code and JSON spell this value differently.
     */
    @JsonProperty("Android_open_iap_times_to_free_user")
    private int open_iap_times_to_free_user;
    /**
     * Also renamed: the key starts with Android_ and a capital Skip, and the field has neither.
     */
    @JsonProperty("Android_Skip_reward_video_enter_color_scene")
    private boolean skip_reward_video_enter_color_scene;

    /**
     * This key uses a lower-case android_ prefix, so a payload sending Android_show_wheel would
     * not match and the flag would stay false.
     */
    @JsonProperty("android_show_wheel")
    private boolean android_show_wheel;
    @JsonProperty("android_wheel_duration")
    private int android_wheel_duration;

    /**
     * The field name differs from the key entirely, and isShowVideoIcon is what reads it.
     */
    @JsonProperty("Android_show_video_icon")
    private boolean showVideoIcon;

    public boolean isShowVideoIcon() {
        return showVideoIcon;
    }

    public void setShowVideoIcon(boolean showVideoIcon) {
        this.showVideoIcon = showVideoIcon;
    }

    public void setOpen_iap_times_to_free_user(int open_iap_times_to_free_user) {
        this.open_iap_times_to_free_user = open_iap_times_to_free_user;
    }


    public int getOpen_iap_times_to_free_user() {
        return open_iap_times_to_free_user;
    }

    public long getAndroid_subs_intro_view_display_duration() {
        return Android_subs_intro_view_display_duration;
    }

    public void setAndroid_subs_intro_view_display_duration(long android_subs_intro_view_display_duration) {
        Android_subs_intro_view_display_duration = android_subs_intro_view_display_duration;
    }

    public long getAndroid_promotion_view_display_duration() {
        return Android_promotion_view_display_duration;
    }

    public void setAndroid_promotion_view_display_duration(long android_promotion_view_display_duration) {
        Android_promotion_view_display_duration = android_promotion_view_display_duration;
    }

    public int getAndroid_subs_intro_display_count_after_save() {
        return Android_subs_intro_display_count_after_save;
    }

    public void setAndroid_subs_intro_display_count_after_save(int android_subs_intro_display_count_after_save) {
        Android_subs_intro_display_count_after_save = android_subs_intro_display_count_after_save;
    }

    public String getGameItem_DisplayName() {
        return GameItem_DisplayName;
    }

    public void setGameItem_DisplayName(String gameItem_DisplayName) {
        GameItem_DisplayName = gameItem_DisplayName;
    }

    public String getGameItem_URL() {
        return GameItem_URL;
    }

    public void setGameItem_URL(String gameItem_URL) {
        GameItem_URL = gameItem_URL;
    }

    public boolean isTopicFeatureEnabled() {
        return topicFeatureEnabled;
    }

    public void setTopicFeatureEnabled(boolean topicFeatureEnabled) {
        this.topicFeatureEnabled = topicFeatureEnabled;
    }

    public String getBanner_Image_url() {
        return banner_Image_url;
    }

    public void setBanner_Image_url(String banner_Image_url) {
        this.banner_Image_url = banner_Image_url;
    }

    public String getBanner_skip_url() {
        return banner_skip_url;
    }

    public void setBanner_skip_url(String banner_skip_url) {
        this.banner_skip_url = banner_skip_url;
    }

    public int getAndroid_newUserCheckDays() {
        return android_newUserCheckDays;
    }

    public void setAndroid_newUserCheckDays(int android_newUserCheckDays) {
        this.android_newUserCheckDays = android_newUserCheckDays;
    }

    public int getAndroid_discount_duration() {
        return android_discount_duration;
    }

    public void setAndroid_discount_duration(int android_discount_duration) {
        this.android_discount_duration = android_discount_duration;
    }

    public int getAndroid_DiscountIAP() {
        return android_DiscountIAP;
    }

    public void setAndroid_DiscountIAP(int android_DiscountIAP) {
        this.android_DiscountIAP = android_DiscountIAP;
    }

    /**
     * This boolean is exposed with a get prefix rather than is, unlike isShowVideoIcon and
     * isTopicFeatureEnabled.
     */
    public boolean getAndroid_show_wheel() {
        return android_show_wheel;
    }

    public void setAndroid_show_wheel(boolean android_show_wheel) {
        this.android_show_wheel = android_show_wheel;
    }

    public int getAndroid_wheel_duration() {
        return android_wheel_duration;
    }

    public void setAndroid_wheel_duration(int android_wheel_duration) {
        this.android_wheel_duration = android_wheel_duration;
    }

    public void setSkip_reward_video_enter_color_scene(boolean skip_reward_video_enter_color_scene) {
        this.skip_reward_video_enter_color_scene = skip_reward_video_enter_color_scene;
    }

    /**
     * Returns false when the key was missing from the JSON, because false is the primitive
     * default.
     */
    public boolean isSkip_reward_video_enter_color_scene() {
        return skip_reward_video_enter_color_scene;
    }
}
