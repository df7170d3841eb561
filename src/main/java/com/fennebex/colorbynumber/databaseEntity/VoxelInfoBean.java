/*
 * Holds one mutable record of per-install settings, counters, timestamps, flags and prices, with
 * the defaults for a new record set by field initializers. Most setters assign their field and
 * then pass the whole object to GreenDaoUtils.updateVoxelInfoBean, so one call both changes memory
 * and hands the record over. The id, price, URL, ad-interval, wheel, video-icon, skip-video and
 * usage-counter setters, and the lower-case banner-interval setter, only assign the field. A value
 * changed through one of those is still carried on the object the next time any calling setter
 * runs. Two string getters turn a stored null into an empty string; every other getter returns its
 * field as stored.
 */
package com.fennebex.colorbynumber.databaseEntity;

import com.fennebex.colorbynumber.dao.GreenDaoUtils;

/**
 * Every accessor works on this one instance and none is synchronized, so a caller that shares an
 * instance across threads has to order the set and update calls itself.
 */
public class VoxelInfoBean {
    /**
     * Leaves every field at its initializer value: id is null, most strings are null, and flags
     * and counters take the listed defaults. For example, new VoxelInfoBean() reports an
     * android_rewardVideo_count of 5, an isUser_First_Open of true and an empty voxel_start_time,
     * because that getter maps null to "".
     */
    public VoxelInfoBean() {

    }
    /**
     * Assigns every field from its argument, so the initializer defaults below are overwritten and
     * never seen through this path. Passing 0 for android_rewardVideo_count gives 0, not 5, and
     * passing null for open_vibrator stores null rather than "0". It calls no update method. Long
     * runs of same-typed parameters (the price ints, the time longs) mean two swapped arguments
     * still compile, so any caller must follow this exact order.
     */
    public VoxelInfoBean(Long id, String voxel_start_time,
            String voxel_end_time, long voxel_download_file_time, boolean user_subscription,
            boolean do_once, boolean rate_us, String update_time, long first_install,
            int notification_string_index, String open_vibrator,
            boolean open_play_sound, long voxel_first_install_time,
            int voxel_show_tutorial_purchase_popupwindow_count,
            boolean voxel_is_user_have_subscription,
            int voxel_render_complete_show_tutorial_purchase_count,
            boolean voxel_have_show_promote_popupwindow,
            long voxel_tutorial_purchase_display_interval_time,
            long voxel_promotion_display_interval_time, int voxel_save_sub_count,
            int voxel_promote_popupwindow_count, boolean is_have_app_install_bg,
            int voxel_user_reward_count, int voxel_user_template_count,
            boolean voxel_user_is_have_subscription, boolean isUser_First_Open,
            int user_cancel_reward_layout_count, boolean android_rewardVideo_fullopen,
            int android_rewardVideo_count, boolean isFirstOpenTheme, long theme_unlock_time,
            boolean have_watch_theme_video, int can_watch_theme_video_total_count,
            int have_watch_theme_video_count, long template_unlock_time,
            long travel_unlock_time, boolean isSoccerFeatureEnabled,
            int theme_soccer_finish_count, boolean isFirstInstall, boolean isHaveShowRewardPopupWindow, int nativeBannerSwitchIntervalTime,
            boolean isSkipRewardVideoEnterColorScene,
            int userState, long userNewTime,boolean haveShowDiscountIapWindow, long showDiscountIapWindowTime,
            int discountIapScheme, long showRotateRingTime, long firstShowDiscountIapWindowTime,
            long clickRotateRingTime, boolean isAndroid_show_wheel,String request2DModelStartTime, String request2DModelEndTime,boolean isClick2DModel,
            int openIapTime, int openIapLimitedTime,
            boolean show_video_icon, int ad_interval_time,int frist_purchase_price,int remove_ads_price,int purchase_hint_10_price,
            int purchase_hint_50_price,int purchase_hint_100_price,int purchase_bombs_5_price,int purchase_bombs_20_price,int purchase_bombs_50_price,String paintly_url,
            int open_pic_times,int complete_pic_times,int rewardWatchTimes,int open_app_times) {
        // id is a boxed Long, so a null passed here is kept as null.
        this.id = id;
        this.voxel_start_time = voxel_start_time;
        this.voxel_end_time = voxel_end_time;
        this.voxel_download_file_time = voxel_download_file_time;
        this.user_subscription = user_subscription;
        this.do_once = do_once;
        this.rate_us = rate_us;
        this.update_time = update_time;
        this.first_install = first_install;
        this.notification_string_index = notification_string_index;
        this.open_vibrator = open_vibrator;
        this.open_play_sound = open_play_sound;
        this.voxel_first_install_time = voxel_first_install_time;
        // The argument for this count arrives on a wrapped line; like every other parameter it is
        // copied as is, with no range check.
        this.voxel_show_tutorial_purchase_popupwindow_count =
                voxel_show_tutorial_purchase_popupwindow_count;
        this.voxel_is_user_have_subscription = voxel_is_user_have_subscription;
        this.voxel_render_complete_show_tutorial_purchase_count =
                voxel_render_complete_show_tutorial_purchase_count;
        this.voxel_have_show_promote_popupwindow = voxel_have_show_promote_popupwindow;
        this.voxel_tutorial_purchase_display_interval_time =
                voxel_tutorial_purchase_display_interval_time;
        this.voxel_promotion_display_interval_time = voxel_promotion_display_interval_time;
        this.voxel_save_sub_count = voxel_save_sub_count;
        this.voxel_promote_popupwindow_count = voxel_promote_popupwindow_count;
        this.is_have_app_install_bg = is_have_app_install_bg;
        this.voxel_user_reward_count = voxel_user_reward_count;
        this.voxel_user_template_count = voxel_user_template_count;
        this.voxel_user_is_have_subscription = voxel_user_is_have_subscription;
        // Set straight from the argument, so the field's true default applies only to the
        // no-argument constructor.
        this.isUser_First_Open = isUser_First_Open;
        this.user_cancel_reward_layout_count = user_cancel_reward_layout_count;
        this.android_rewardVideo_fullopen = android_rewardVideo_fullopen;
        this.android_rewardVideo_count = android_rewardVideo_count;
        this.isFirstOpenTheme = isFirstOpenTheme;
        this.theme_unlock_time = theme_unlock_time;
        this.have_watch_theme_video = have_watch_theme_video;
        this.can_watch_theme_video_total_count = can_watch_theme_video_total_count;
        this.have_watch_theme_video_count = have_watch_theme_video_count;
        this.template_unlock_time = template_unlock_time;
        this.travel_unlock_time = travel_unlock_time;
        this.isSoccerFeatureEnabled = isSoccerFeatureEnabled;
        this.theme_soccer_finish_count = theme_soccer_finish_count;
        this.isFirstInstall = isFirstInstall;
        this.isHaveShowRewardPopupWindow = isHaveShowRewardPopupWindow;
        this.nativeBannerSwitchIntervalTime = nativeBannerSwitchIntervalTime;
        this.isSkipRewardVideoEnterColorScene = isSkipRewardVideoEnterColorScene;
        this.userState = userState;
        this.userNewTime = userNewTime;
        this.haveShowDiscountIapWindow = haveShowDiscountIapWindow;
        this.showDiscountIapWindowTime = showDiscountIapWindowTime;
        this.discountIapScheme = discountIapScheme;
        this.showRotateRingTime = showRotateRingTime;
        this.firstShowDiscountIapWindowTime = firstShowDiscountIapWindowTime;
        this.clickRotateRingTime = clickRotateRingTime;
        this.isAndroid_show_wheel = isAndroid_show_wheel;
        this.request2DModelStartTime = request2DModelStartTime;
        this.request2DModelEndTime = request2DModelEndTime;
        this.isClick2DModel = isClick2DModel;
        this.openIapTime = openIapTime;
        this.openIapLimitedTime = openIapLimitedTime;
        this.show_video_icon = show_video_icon;
        this.ad_interval_time = ad_interval_time;
        this.frist_purchase_price = frist_purchase_price;
        this.remove_ads_price = remove_ads_price;
        this.purchase_hint_10_price = purchase_hint_10_price;
        this.purchase_hint_50_price = purchase_hint_50_price;
        this.purchase_hint_100_price = purchase_hint_100_price;
        this.purchase_bombs_5_price = purchase_bombs_5_price;
        this.purchase_bombs_20_price = purchase_bombs_20_price;
        this.purchase_bombs_50_price = purchase_bombs_50_price;
        this.paintly_url = paintly_url;
        this.open_pic_times = open_pic_times;
        this.complete_pic_times = complete_pic_times;
        this.rewardWatchTimes = rewardWatchTimes;
        this.open_app_times = open_app_times;
    }
    /**
     * Boxed so that it can be null; the no-argument constructor leaves it null until setId or the
     * full constructor assigns it.
     */
    private Long id;

    /**
     * Stored as a String, not a number. Its getter maps null to "", unlike the getter for
     * voxel_end_time.
     */
    private String voxel_start_time;
    private String voxel_end_time;
    /**
     * The long timestamps and intervals default to 0 unless an initializer below sets another
     * value.
     */
    private long voxel_download_file_time;
    private boolean user_subscription;
    private boolean do_once;
    private boolean rate_us;
    private String update_time;
    private long first_install;
    private int notification_string_index;
    /**
     * A String flag rather than a boolean, defaulting to "0" only for the no-argument constructor.
     * The setter accepts any string, including null, and the getter returns it unchanged.
     */
    private String open_vibrator = "0";
    private boolean open_play_sound;
    private long voxel_first_install_time;
    private int voxel_show_tutorial_purchase_popupwindow_count;
    /**
     * Kept in the constructor, with a getter and a setter that calls update, but it is a separate
     * field from voxel_user_is_have_subscription and user_subscription. Writing one of the three
     * never changes the other two.
     */
    @Deprecated
    private boolean voxel_is_user_have_subscription;
    private int voxel_render_complete_show_tutorial_purchase_count;
    private boolean voxel_have_show_promote_popupwindow;
    private long voxel_tutorial_purchase_display_interval_time;
    private long voxel_promotion_display_interval_time;
    private int voxel_save_sub_count;
    private int voxel_promote_popupwindow_count;
    private boolean is_have_app_install_bg;

    private int voxel_user_reward_count;

    private int voxel_user_template_count;
    /**
     * Independent of the deprecated flag above; its setter updates only this field before handing
     * the object over.
     */
    private boolean voxel_user_is_have_subscription;
    //是否是第一次打开
    private boolean isUser_First_Open = true;
    private int user_cancel_reward_layout_count;

    /**
     * Defaults to true here; the full constructor replaces it with whatever its argument holds.
     */
    private boolean android_rewardVideo_fullopen = true;

    /**
     * Default of 5 for the no-argument constructor only; its setter takes any int, including zero
     * or a negative value.
     */
    private int android_rewardVideo_count = 5;

    private boolean isFirstOpenTheme = true;

    /**
     * userNewTime, showDiscountIapWindowTime and showRotateRingTime share this same initializer
     * value, while template_unlock_time and travel_unlock_time start at 0.
     */
    private long theme_unlock_time = 86400000;

    private boolean have_watch_theme_video;

    /**
     * The total and the watched count below are set through separate setters that never compare
     * them, so any relation between the two is up to the callers.
     */
    private int can_watch_theme_video_total_count = 1;

    /**
     * Starts at 0 next to a total of 1. Each of the two setters calls update on its own, so
     * changing both makes two calls.
     */
    private int have_watch_theme_video_count = 0;

    private long template_unlock_time;

    private long travel_unlock_time;

    private boolean isSoccerFeatureEnabled ;

    private int theme_soccer_finish_count;

    private boolean isFirstInstall;

    private boolean isHaveShowRewardPopupWindow;

    /**
     * This interval has two setters whose names differ only in the case of the first letter, and
     * only the upper-case one calls update.
     */
    private int nativeBannerSwitchIntervalTime;

    private boolean isSkipRewardVideoEnterColorScene;

    /**
     * A plain int with no default and no range check; the setter stores any value and then calls
     * update.
     */
    private int userState;

    private long userNewTime = 86400000;

    private boolean haveShowDiscountIapWindow;

    private long showDiscountIapWindowTime = 86400000;

    /**
     * Initialized to 0 explicitly, which is also the int default. Its setter accepts any int and
     * calls update.
     */
    private int discountIapScheme = 0;

    private long showRotateRingTime = 86400000;

    private long firstShowDiscountIapWindowTime;

    private long clickRotateRingTime;

    /**
     * Its setter only assigns the field, so a change stays in memory until some calling setter
     * passes the object on.
     */
    private boolean isAndroid_show_wheel;

    private String request2DModelStartTime;

    private String request2DModelEndTime;

    /**
     * Read through getIsClick2DModel; its setter calls update, unlike the wheel flag above.
     */
    private boolean isClick2DModel;
    //打开IAP弹窗次数
    private int openIapTime;

    /**
     * Default limit of 5 next to openIapTime, whose default is 0. Nothing in this class compares
     * the two.
     */
    private int openIapLimitedTime = 5;

    /**
     * Defaults to true for the no-argument constructor; its setter does not call update.
     */
    private boolean show_video_icon = true;

    /**
     * The prices below are plain ints with initializer defaults: 10 here, then 6, 4, 20, 40, 6, 24
     * and 60. None of their setters calls update, so a new price lives only on this instance until
     * another setter passes the object on.
     */
    private int frist_purchase_price = 10;

    private int remove_ads_price = 6;

    /**
     * Declared between two prices, but it appears earlier among the constructor parameters. It has
     * no initializer, so it defaults to 0.
     */
    private int ad_interval_time;

    private int purchase_hint_10_price = 4;

    private int purchase_hint_50_price = 20;

    private int purchase_hint_100_price = 40;

    private int purchase_bombs_5_price = 6;

    private int purchase_bombs_20_price = 24;

    private int purchase_bombs_50_price = 60;

    /**
     * The default string applies only to the no-argument constructor; setPaintly_url replaces it
     * without calling update.
     */
    private String paintly_url = "http://files.example/paintbynumber/1.2.9.1_13_douyin.apk";

    /**
     * These four usage counters default to 0, and their setters only assign the field.
     */
    private int open_pic_times;

    private int complete_pic_times;

    private int rewardWatchTimes;

    private int open_app_times;

    /**
     * The field is assigned before the update call because the whole object is passed. Reversing
     * the two lines would hand over the previous count, for example 2 instead of 3 after
     * setOpenIapTime(3).
     */
    public void setOpenIapTime(int openIapTime) {
        this.openIapTime = openIapTime;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getOpenIapTime() {
        return openIapTime;
    }

    /**
     * Boolean getters here use the get prefix, not is, so tools that look only for isX accessors
     * will not pair them with their setters.
     */
    public boolean getIs_have_app_install_bg() {
        return is_have_app_install_bg;
    }

    public void setIs_have_app_install_bg(boolean is_have_app_install_bg) {
        this.is_have_app_install_bg = is_have_app_install_bg;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getVoxel_promote_popupwindow_count() {
        return voxel_promote_popupwindow_count;
    }

    /**
     * Follows the same rule as the other calling setters: assign, then pass this. Three setter
     * calls in a row mean three update calls.
     */
    public void setVoxel_promote_popupwindow_count(int voxel_promote_popupwindow_count) {
        this.voxel_promote_popupwindow_count = voxel_promote_popupwindow_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getVoxel_save_sub_count() {
        return voxel_save_sub_count;
    }

    public void setVoxel_save_sub_count(int voxel_save_sub_count) {
        this.voxel_save_sub_count = voxel_save_sub_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getVoxel_promotion_display_interval_time() {
        return voxel_promotion_display_interval_time;
    }

    /**
     * The value is stored as given, with no check for zero or a negative interval.
     */
    public void setVoxel_promotion_display_interval_time(long voxel_promotion_display_interval_time) {
        this.voxel_promotion_display_interval_time = voxel_promotion_display_interval_time;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getVoxel_tutorial_purchase_display_interval_time() {
        return voxel_tutorial_purchase_display_interval_time;
    }

    public void setVoxel_tutorial_purchase_display_interval_time(long voxel_tutorial_purchase_display_interval_time) {
        this.voxel_tutorial_purchase_display_interval_time = voxel_tutorial_purchase_display_interval_time;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getVoxel_have_show_promote_popupwindow() {
        return voxel_have_show_promote_popupwindow;
    }

    public void setVoxel_have_show_promote_popupwindow(boolean voxel_have_show_promote_popupwindow) {
        this.voxel_have_show_promote_popupwindow = voxel_have_show_promote_popupwindow;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getVoxel_render_complete_show_tutorial_purchase_count() {
        return voxel_render_complete_show_tutorial_purchase_count;
    }

    public void setVoxel_render_complete_show_tutorial_purchase_count(int voxel_render_complete_show_tutorial_purchase_count) {
        this.voxel_render_complete_show_tutorial_purchase_count = voxel_render_complete_show_tutorial_purchase_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getVoxel_is_user_have_subscription() {
        return voxel_is_user_have_subscription;
    }

    /**
     * Writes only the deprecated flag. Code reading getVoxel_user_is_have_subscription or
     * getUser_subscription will not see this change.
     */
    public void setVoxel_is_user_have_subscription(boolean voxel_is_user_have_subscription) {
        this.voxel_is_user_have_subscription = voxel_is_user_have_subscription;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getVoxel_show_tutorial_purchase_popupwindow_count() {
        return voxel_show_tutorial_purchase_popupwindow_count;
    }

    public void setVoxel_show_tutorial_purchase_popupwindow_count(int voxel_show_tutorial_purchase_popupwindow_count) {
        this.voxel_show_tutorial_purchase_popupwindow_count = voxel_show_tutorial_purchase_popupwindow_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getVoxel_first_install_time() {
        return voxel_first_install_time;
    }

    public void setVoxel_first_install_time(long voxel_first_install_time) {
        this.voxel_first_install_time = voxel_first_install_time;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getOpen_play_sound() {
        return open_play_sound;
    }

    public void setOpen_play_sound(boolean open_play_sound) {
        this.open_play_sound = open_play_sound;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public String getOpen_vibrator() {
        return open_vibrator;
    }

    /**
     * Accepts null; the getter then returns null, not the "0" default.
     */
    public void setOpen_vibrator(String open_vibrator) {
        this.open_vibrator = open_vibrator;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getNotification_string_index() {
        return notification_string_index;
    }

    public void setNotification_string_index(int notification_string_index) {
        this.notification_string_index = notification_string_index;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getFirst_install() {
        return first_install;
    }

    public void setFirst_install(long first_install) {
        this.first_install = first_install;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public String getUpdate_time() {
        return update_time;
    }

    /**
     * A String timestamp that is stored verbatim, so any format rules belong to the callers.
     */
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getRate_us() {
        return rate_us;
    }

    public void setRate_us(boolean rate_us) {
        this.rate_us = rate_us;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getDo_once() {
        return do_once;
    }

    public void setDo_once(boolean do_once) {
        this.do_once = do_once;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getUser_subscription() {
        return user_subscription;
    }

    public void setUser_subscription(boolean user_subscription) {
        this.user_subscription = user_subscription;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getVoxel_download_file_time() {
        return voxel_download_file_time;
    }

    public void setVoxel_download_file_time(long voxel_download_file_time) {
        this.voxel_download_file_time = voxel_download_file_time;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    /**
     * Returns the field as stored, so a record that never had an end time gives null here, while
     * getVoxel_start_time gives "".
     */
    public String getVoxel_end_time() {
        return voxel_end_time;
    }

    public void setVoxel_end_time(String voxel_end_time) {
        this.voxel_end_time = voxel_end_time;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    /**
     * Maps null to "", so callers can call string methods on the result directly. For example, a
     * record built with the no-argument constructor returns "" and not null.
     */
    public String getVoxel_start_time() {
        return voxel_start_time==null ? "" : voxel_start_time;
    }

    /**
     * Stores null as null; only the getter hides it.
     */
    public void setVoxel_start_time(String voxel_start_time) {
        this.voxel_start_time = voxel_start_time;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public Long getId() {
        return id;
    }

    /**
     * Assigns the key without calling update, so changing the id alone hands nothing over.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public boolean getVoxel_user_is_have_subscription() {
        return voxel_user_is_have_subscription;
    }

    /**
     * Changes only this subscription flag; the deprecated one and user_subscription are left as
     * they were.
     */
    public void setVoxel_user_is_have_subscription(boolean voxel_user_is_have_subscription) {
        this.voxel_user_is_have_subscription = voxel_user_is_have_subscription;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getVoxel_user_template_count() {
        return voxel_user_template_count;
    }

    public void setVoxel_user_template_count(int voxel_user_template_count) {
        this.voxel_user_template_count = voxel_user_template_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getVoxel_user_reward_count() {
        return voxel_user_reward_count;
    }

    public void setVoxel_user_reward_count(int voxel_user_reward_count) {
        this.voxel_user_reward_count = voxel_user_reward_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getIsUser_First_Open() {
        return isUser_First_Open;
    }

    /**
     * Often passed false after the first launch. The default true comes only from the no-argument
     * constructor.
     */
    public void setIsUser_First_Open(boolean isUser_First_Open) {
        this.isUser_First_Open = isUser_First_Open;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getUser_cancel_reward_layout_count() {
        return user_cancel_reward_layout_count;
    }

    public void setUser_cancel_reward_layout_count(int user_cancel_reward_layout_count) {
        this.user_cancel_reward_layout_count = user_cancel_reward_layout_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getAndroid_rewardVideo_fullopen() {
        return android_rewardVideo_fullopen;
    }

    public void setAndroid_rewardVideo_fullopen(boolean android_rewardVideo_fullopen) {
        this.android_rewardVideo_fullopen = android_rewardVideo_fullopen;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getAndroid_rewardVideo_count() {
        return android_rewardVideo_count;
    }

    /**
     * No lower bound, so a caller that decrements this count must stop at zero itself.
     */
    public void setAndroid_rewardVideo_count(int android_rewardVideo_count) {
        this.android_rewardVideo_count = android_rewardVideo_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getIsFirstOpenTheme() {
        return isFirstOpenTheme;
    }

    public void setIsFirstOpenTheme(boolean isFirstOpenTheme) {
        this.isFirstOpenTheme = isFirstOpenTheme;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getTheme_unlock_time() {
        return theme_unlock_time;
    }

    public void setTheme_unlock_time(long theme_unlock_time) {
        this.theme_unlock_time = theme_unlock_time;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getHave_watch_theme_video() {
        return have_watch_theme_video;
    }

    public void setHave_watch_theme_video(boolean have_watch_theme_video) {
        this.have_watch_theme_video = have_watch_theme_video;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getTemplate_unlock_time() {
        return template_unlock_time;
    }

    public void setTemplate_unlock_time(long template_unlock_time) {
        this.template_unlock_time = template_unlock_time;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getIsSoccerFeatureEnabled() {
        // With no initializer this defaults to false for the no-argument constructor.
        return isSoccerFeatureEnabled;
    }

    public void setIsSoccerFeatureEnabled(boolean isSoccerFeatureEnabled) {
        this.isSoccerFeatureEnabled = isSoccerFeatureEnabled;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getTheme_soccer_finish_count() {
        return theme_soccer_finish_count;
    }

    public void setTheme_soccer_finish_count(int theme_soccer_finish_count) {
        this.theme_soccer_finish_count = theme_soccer_finish_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getIsFirstInstall() {
        return isFirstInstall;
    }

    public void setIsFirstInstall(boolean isFirstInstall) {
        this.isFirstInstall = isFirstInstall;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getIsHaveShowRewardPopupWindow() {
        return isHaveShowRewardPopupWindow;
    }

    public void setIsHaveShowRewardPopupWindow(boolean isHaveShowRewardPopupWindow) {
        this.isHaveShowRewardPopupWindow = isHaveShowRewardPopupWindow;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getNativeBannerSwitchIntervalTime() {
        return nativeBannerSwitchIntervalTime;
    }

    // Persisting variant; setNativeBannerSwitchIntervalTime only updates the field
    public void SetNativeBannerSwitchIntervalTime(int nativeBannerSwitchIntervalTime) {
        this.nativeBannerSwitchIntervalTime = nativeBannerSwitchIntervalTime;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    /**
     * Because this setter skips update, a value set here is kept only in memory until another
     * calling setter passes the object on.
     */
    public void setNativeBannerSwitchIntervalTime(int nativeBannerSwitchIntervalTime) {
        this.nativeBannerSwitchIntervalTime = nativeBannerSwitchIntervalTime;
    }

    public int getHave_watch_theme_video_count() {
        return have_watch_theme_video_count;
    }

    public void setHave_watch_theme_video_count(int have_watch_theme_video_count) {
        this.have_watch_theme_video_count = have_watch_theme_video_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getCan_watch_theme_video_total_count() {
        return can_watch_theme_video_total_count;
    }

    /**
     * Changing the total does not touch have_watch_theme_video_count, even when the new total is
     * lower than that count.
     */
    public void setCan_watch_theme_video_total_count(int can_watch_theme_video_total_count) {
        this.can_watch_theme_video_total_count = can_watch_theme_video_total_count;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getTravel_unlock_time() {
        return travel_unlock_time;
    }

    public void setTravel_unlock_time(long travel_unlock_time) {
        this.travel_unlock_time = travel_unlock_time;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getShowRotateRingTime() {
        return showRotateRingTime;
    }

    public void setShowRotateRingTime(long showRotateRingTime) {
        this.showRotateRingTime = showRotateRingTime;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getShowDiscountIapWindowTime() {
        return showDiscountIapWindowTime;
    }

    public void setShowDiscountIapWindowTime(long showDiscountIapWindowTime) {
        this.showDiscountIapWindowTime = showDiscountIapWindowTime;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getHaveShowDiscountIapWindow() {
        return haveShowDiscountIapWindow;
    }

    public void setHaveShowDiscountIapWindow(boolean haveShowDiscountIapWindow) {
        this.haveShowDiscountIapWindow = haveShowDiscountIapWindow;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getUserState() {
        return userState;
    }

    public void setUserState(int userState) {
        this.userState = userState;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getFirstShowDiscountIapWindowTime() {
        return firstShowDiscountIapWindowTime;
    }

    /**
     * Separate from showDiscountIapWindowTime; setting one of them leaves the other as it was.
     */
    public void setFirstShowDiscountIapWindowTime(long firstShowDiscountIapWindowTime) {
        this.firstShowDiscountIapWindowTime = firstShowDiscountIapWindowTime;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getUserNewTime() {
        return userNewTime;
    }

    public void setUserNewTime(long userNewTime) {
        this.userNewTime = userNewTime;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public long getClickRotateRingTime() {
        return clickRotateRingTime;
    }

    public void setClickRotateRingTime(long clickRotateRingTime) {
        this.clickRotateRingTime = clickRotateRingTime;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    /**
     * Like getVoxel_start_time this maps null to "", so a record whose end time was never set
     * returns "".
     */
    public String getRequest2DModelEndTime() {
        return request2DModelEndTime == null ? "" : request2DModelEndTime;
    }

    public void setRequest2DModelEndTime(String request2DModelEndTime) {
        this.request2DModelEndTime = request2DModelEndTime;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    /**
     * Unlike the end-time getter above, this returns null unchanged when no start time was stored.
     */
    public String getRequest2DModelStartTime() {
        return request2DModelStartTime;
    }

    public void setRequest2DModelStartTime(String request2DModelStartTime) {
        this.request2DModelStartTime = request2DModelStartTime;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public int getDiscountIapScheme() {
        return discountIapScheme;
    }

    public void setDiscountIapScheme(int discountIapScheme) {
        this.discountIapScheme = discountIapScheme;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getIsClick2DModel() {
        return isClick2DModel;
    }

    public void setIsClick2DModel(boolean isClick2DModel) {
        this.isClick2DModel = isClick2DModel;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getIsAndroid_show_wheel() {
        return isAndroid_show_wheel;
    }

    /**
     * Assigns only; the flag is handed over the next time any calling setter passes the object on.
     */
    public void setIsAndroid_show_wheel(boolean isAndroid_show_wheel) {
        this.isAndroid_show_wheel = isAndroid_show_wheel;
    }

    public int getOpenIapLimitedTime() {
        return openIapLimitedTime;
    }

    public void setOpenIapLimitedTime(int openIapLimitedTime) {
        this.openIapLimitedTime = openIapLimitedTime;
        GreenDaoUtils.updateVoxelInfoBean(this);
    }

    public boolean getShow_video_icon() {
        return show_video_icon;
    }

    /**
     * Assigns only, with no update call, like the price and counter setters below.
     */
    public void setShow_video_icon(boolean show_video_icon) {
        this.show_video_icon = show_video_icon;
    }

    public boolean getIsSkipRewardVideoEnterColorScene() {
        return isSkipRewardVideoEnterColorScene;
    }

    /**
     * Assigns only; code that needs this flag stored together with others must call a setter that
     * invokes update afterwards.
     */
    public void setIsSkipRewardVideoEnterColorScene(boolean isSkipRewardVideoEnterColorScene) {
        this.isSkipRewardVideoEnterColorScene = isSkipRewardVideoEnterColorScene;
    }

    public int getAd_interval_time() {
        return ad_interval_time;
    }

    /**
     * Stores any int, including 0, which is also this field's default.
     */
    public void setAd_interval_time(int ad_interval_time) {
        this.ad_interval_time = ad_interval_time;
    }

    public int getPurchase_bombs_50_price() {
        return purchase_bombs_50_price;
    }

    /**
     * Prices are assigned without validation, so a 0 or negative price is kept as given.
     */
    public void setPurchase_bombs_50_price(int purchase_bombs_50_price) {
        this.purchase_bombs_50_price = purchase_bombs_50_price;
    }

    public int getPurchase_bombs_20_price() {
        return purchase_bombs_20_price;
    }

    public void setPurchase_bombs_20_price(int purchase_bombs_20_price) {
        this.purchase_bombs_20_price = purchase_bombs_20_price;
    }

    public int getPurchase_bombs_5_price() {
        return purchase_bombs_5_price;
    }

    public void setPurchase_bombs_5_price(int purchase_bombs_5_price) {
        this.purchase_bombs_5_price = purchase_bombs_5_price;
    }

    public int getPurchase_hint_100_price() {
        return purchase_hint_100_price;
    }

    public void setPurchase_hint_100_price(int purchase_hint_100_price) {
        this.purchase_hint_100_price = purchase_hint_100_price;
    }

    public int getPurchase_hint_50_price() {
        return purchase_hint_50_price;
    }

    public void setPurchase_hint_50_price(int purchase_hint_50_price) {
        this.purchase_hint_50_price = purchase_hint_50_price;
    }

    public int getPurchase_hint_10_price() {
        return purchase_hint_10_price;
    }

    public void setPurchase_hint_10_price(int purchase_hint_10_price) {
        this.purchase_hint_10_price = purchase_hint_10_price;
    }

    public int getRemove_ads_price() {
        return remove_ads_price;
    }

    public void setRemove_ads_price(int remove_ads_price) {
        this.remove_ads_price = remove_ads_price;
    }

    public int getFrist_purchase_price() {
        return frist_purchase_price;
    }

    /**
     * The field name keeps its spelling, so bean tools that map by name must use
     * getFrist_purchase_price.
     */
    public void setFrist_purchase_price(int frist_purchase_price) {
        this.frist_purchase_price = frist_purchase_price;
    }

    public String getPaintly_url() {
        return paintly_url;
    }

    /**
     * Accepts any string, including null, and returns it unchanged from getPaintly_url.
     */
    public void setPaintly_url(String paintly_url) {
        this.paintly_url = paintly_url;
    }

    /**
     * The counter setters in this group only assign; a caller incrementing one must read, add and
     * set, and nothing is handed over by these calls.
     */
    public void setRewardWatchTimes(int rewardWatchTimes) {
        this.rewardWatchTimes = rewardWatchTimes;
    }

    public void setComplete_pic_times(int complete_pic_times) {
        this.complete_pic_times = complete_pic_times;
    }

    public void setOpen_pic_times(int open_pic_times) {
        this.open_pic_times = open_pic_times;
    }

    public int getRewardWatchTimes() {
        return rewardWatchTimes;
    }

    public int getComplete_pic_times() {
        return complete_pic_times;
    }

    public int getOpen_pic_times() {
        return open_pic_times;
    }

    /**
     * Defaults to 0 for a new record; the full constructor takes it as its last argument.
     */
    public int getOpen_app_times() {
        return open_app_times;
    }

    /**
     * Assigns only, so a new app-open count stays on this instance until a calling setter passes
     * the object on.
     */
    public void setOpen_app_times(int open_app_times) {
        this.open_app_times = open_app_times;
    }
}
