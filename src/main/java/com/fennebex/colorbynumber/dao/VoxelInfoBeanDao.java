/*
 * Maps VoxelInfoBean objects to rows of one SQLite table through greenDAO's AbstractDao, keyed by
 * a nullable Long id. Properties lists the 71 columns in order, createTable and dropTable manage
 * the table, the two bindValues overloads write an entity into a prepared statement, and readKey
 * and the two readEntity methods read rows back from a cursor. All of them rely on one shared
 * column order: property ordinal k is cursor column offset + k and statement parameter k + 1.
 * Adding, removing or reordering a column therefore means editing every one of these places
 * together. An insert that leaves the id null gets it from SQLite through updateKeyAfterInsert.
 */
package com.fennebex.colorbynumber.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fennebex.colorbynumber.databaseEntity.VoxelInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for VoxelInfoBean with Long keys. AbstractDao runs insert, update, delete, load and query,
 * and calls the overrides below to turn entity fields into column values and back.
 */
public class VoxelInfoBeanDao extends AbstractDao<VoxelInfoBean, Long> {

    /**
     * Equals the table name written literally in the create and drop SQL below. Those strings do
     * not read this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "VOXEL_INFO_BEAN";

    /**
     * Properties of entity VoxelInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name. Id is the only property flagged as primary key and maps to "_id". Its ordinal 0 is
         * also the cursor offset that readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each String property maps to a nullable TEXT column. Each primitive-typed property maps
         * to an INTEGER NOT NULL column, so those columns can never hold NULL.
         */
        public final static Property Voxel_start_time = new Property(1, String.class, "voxel_start_time", false, "VOXEL_START_TIME");
        public final static Property Voxel_end_time = new Property(2, String.class, "voxel_end_time", false, "VOXEL_END_TIME");
        /**
         * long.class properties are bound with bindLong as they are and read back with getLong at
         * their ordinal. Here that is parameter 4 and column offset + 3.
         */
        public final static Property Voxel_download_file_time = new Property(3, long.class, "voxel_download_file_time", false, "VOXEL_DOWNLOAD_FILE_TIME");
        /**
         * boolean.class properties are stored as INTEGER 1 or 0. They are read back as
         * getShort(...) != 0, so any nonzero stored value reads as true.
         */
        public final static Property User_subscription = new Property(4, boolean.class, "user_subscription", false, "USER_SUBSCRIPTION");
        public final static Property Do_once = new Property(5, boolean.class, "do_once", false, "DO_ONCE");
        public final static Property Rate_us = new Property(6, boolean.class, "rate_us", false, "RATE_US");
        public final static Property Update_time = new Property(7, String.class, "update_time", false, "UPDATE_TIME");
        public final static Property First_install = new Property(8, long.class, "first_install", false, "FIRST_INSTALL");
        /**
         * int.class properties are widened to long for bindLong and read back with getInt. Ordinal
         * 9 gives parameter 10 and column offset + 9.
         */
        public final static Property Notification_string_index = new Property(9, int.class, "notification_string_index", false, "NOTIFICATION_STRING_INDEX");
        /**
         * Typed as String, so this column is nullable TEXT even though the neighbouring properties
         * are primitives. It is bound at parameter 11 only when the value is non-null.
         */
        public final static Property Open_vibrator = new Property(10, String.class, "open_vibrator", false, "OPEN_VIBRATOR");
        public final static Property Open_play_sound = new Property(11, boolean.class, "open_play_sound", false, "OPEN_PLAY_SOUND");
        /**
         * Ordinal 12, a long column: bound at parameter 13 and read at offset + 12.
         */
        public final static Property Voxel_first_install_time = new Property(12, long.class, "voxel_first_install_time", false, "VOXEL_FIRST_INSTALL_TIME");
        public final static Property Voxel_show_tutorial_purchase_popupwindow_count = new Property(13, int.class, "voxel_show_tutorial_purchase_popupwindow_count", false, "VOXEL_SHOW_TUTORIAL_PURCHASE_POPUPWINDOW_COUNT");
        public final static Property Voxel_is_user_have_subscription = new Property(14, boolean.class, "voxel_is_user_have_subscription", false, "VOXEL_IS_USER_HAVE_SUBSCRIPTION");
        public final static Property Voxel_render_complete_show_tutorial_purchase_count = new Property(15, int.class, "voxel_render_complete_show_tutorial_purchase_count", false, "VOXEL_RENDER_COMPLETE_SHOW_TUTORIAL_PURCHASE_COUNT");
        public final static Property Voxel_have_show_promote_popupwindow = new Property(16, boolean.class, "voxel_have_show_promote_popupwindow", false, "VOXEL_HAVE_SHOW_PROMOTE_POPUPWINDOW");
        public final static Property Voxel_tutorial_purchase_display_interval_time = new Property(17, long.class, "voxel_tutorial_purchase_display_interval_time", false, "VOXEL_TUTORIAL_PURCHASE_DISPLAY_INTERVAL_TIME");
        public final static Property Voxel_promotion_display_interval_time = new Property(18, long.class, "voxel_promotion_display_interval_time", false, "VOXEL_PROMOTION_DISPLAY_INTERVAL_TIME");
        public final static Property Voxel_save_sub_count = new Property(19, int.class, "voxel_save_sub_count", false, "VOXEL_SAVE_SUB_COUNT");
        public final static Property Voxel_promote_popupwindow_count = new Property(20, int.class, "voxel_promote_popupwindow_count", false, "VOXEL_PROMOTE_POPUPWINDOW_COUNT");
        public final static Property Is_have_app_install_bg = new Property(21, boolean.class, "is_have_app_install_bg", false, "IS_HAVE_APP_INSTALL_BG");
        public final static Property Voxel_user_reward_count = new Property(22, int.class, "voxel_user_reward_count", false, "VOXEL_USER_REWARD_COUNT");
        public final static Property Voxel_user_template_count = new Property(23, int.class, "voxel_user_template_count", false, "VOXEL_USER_TEMPLATE_COUNT");
        public final static Property Voxel_user_is_have_subscription = new Property(24, boolean.class, "voxel_user_is_have_subscription", false, "VOXEL_USER_IS_HAVE_SUBSCRIPTION");
        /**
         * The column name string is what SQL and query conditions use. It must match the CREATE
         * TABLE text character for character, including the doubled underscores in this one.
         */
        public final static Property IsUser_First_Open = new Property(25, boolean.class, "isUser_First_Open", false, "IS_USER__FIRST__OPEN");
        public final static Property User_cancel_reward_layout_count = new Property(26, int.class, "user_cancel_reward_layout_count", false, "USER_CANCEL_REWARD_LAYOUT_COUNT");
        public final static Property Android_rewardVideo_fullopen = new Property(27, boolean.class, "android_rewardVideo_fullopen", false, "ANDROID_REWARD_VIDEO_FULLOPEN");
        public final static Property Android_rewardVideo_count = new Property(28, int.class, "android_rewardVideo_count", false, "ANDROID_REWARD_VIDEO_COUNT");
        /**
         * Ordinal 29, a boolean column: written as 1L or 0L at parameter 30 and read at offset +
         * 29.
         */
        public final static Property IsFirstOpenTheme = new Property(29, boolean.class, "isFirstOpenTheme", false, "IS_FIRST_OPEN_THEME");
        public final static Property Theme_unlock_time = new Property(30, long.class, "theme_unlock_time", false, "THEME_UNLOCK_TIME");
        public final static Property Have_watch_theme_video = new Property(31, boolean.class, "have_watch_theme_video", false, "HAVE_WATCH_THEME_VIDEO");
        public final static Property Can_watch_theme_video_total_count = new Property(32, int.class, "can_watch_theme_video_total_count", false, "CAN_WATCH_THEME_VIDEO_TOTAL_COUNT");
        public final static Property Have_watch_theme_video_count = new Property(33, int.class, "have_watch_theme_video_count", false, "HAVE_WATCH_THEME_VIDEO_COUNT");
        public final static Property Template_unlock_time = new Property(34, long.class, "template_unlock_time", false, "TEMPLATE_UNLOCK_TIME");
        public final static Property Travel_unlock_time = new Property(35, long.class, "travel_unlock_time", false, "TRAVEL_UNLOCK_TIME");
        public final static Property IsSoccerFeatureEnabled = new Property(36, boolean.class, "isSoccerFeatureEnabled", false, "IS_SOCCER_FEATURE_ENABLED");
        public final static Property Theme_soccer_finish_count = new Property(37, int.class, "theme_soccer_finish_count", false, "THEME_SOCCER_FINISH_COUNT");
        public final static Property IsFirstInstall = new Property(38, boolean.class, "isFirstInstall", false, "IS_FIRST_INSTALL");
        public final static Property IsHaveShowRewardPopupWindow = new Property(39, boolean.class, "isHaveShowRewardPopupWindow", false, "IS_HAVE_SHOW_REWARD_POPUP_WINDOW");
        /**
         * Ordinal 40, an int column: bound at parameter 41 and read with getInt at offset + 40.
         */
        public final static Property NativeBannerSwitchIntervalTime = new Property(40, int.class, "nativeBannerSwitchIntervalTime", false, "NATIVE_BANNER_SWITCH_INTERVAL_TIME");
        public final static Property IsSkipRewardVideoEnterColorScene = new Property(41, boolean.class, "isSkipRewardVideoEnterColorScene", false, "IS_SKIP_REWARD_VIDEO_ENTER_COLOR_SCENE");
        public final static Property UserState = new Property(42, int.class, "userState", false, "USER_STATE");
        public final static Property UserNewTime = new Property(43, long.class, "userNewTime", false, "USER_NEW_TIME");
        public final static Property HaveShowDiscountIapWindow = new Property(44, boolean.class, "haveShowDiscountIapWindow", false, "HAVE_SHOW_DISCOUNT_IAP_WINDOW");
        public final static Property ShowDiscountIapWindowTime = new Property(45, long.class, "showDiscountIapWindowTime", false, "SHOW_DISCOUNT_IAP_WINDOW_TIME");
        public final static Property DiscountIapScheme = new Property(46, int.class, "discountIapScheme", false, "DISCOUNT_IAP_SCHEME");
        public final static Property ShowRotateRingTime = new Property(47, long.class, "showRotateRingTime", false, "SHOW_ROTATE_RING_TIME");
        public final static Property FirstShowDiscountIapWindowTime = new Property(48, long.class, "firstShowDiscountIapWindowTime", false, "FIRST_SHOW_DISCOUNT_IAP_WINDOW_TIME");
        public final static Property ClickRotateRingTime = new Property(49, long.class, "clickRotateRingTime", false, "CLICK_ROTATE_RING_TIME");
        public final static Property IsAndroid_show_wheel = new Property(50, boolean.class, "isAndroid_show_wheel", false, "IS_ANDROID_SHOW_WHEEL");
        /**
         * Ordinals 51 and 52 are TEXT columns. Like the other String properties, they are bound
         * only when non-null and read back as null when the column is NULL.
         */
        public final static Property Request2DModelStartTime = new Property(51, String.class, "request2DModelStartTime", false, "REQUEST2_DMODEL_START_TIME");
        public final static Property Request2DModelEndTime = new Property(52, String.class, "request2DModelEndTime", false, "REQUEST2_DMODEL_END_TIME");
        public final static Property IsClick2DModel = new Property(53, boolean.class, "isClick2DModel", false, "IS_CLICK2_DMODEL");
        /**
         * Ordinal 54, an int column, bound at parameter 55.
         */
        public final static Property OpenIapTime = new Property(54, int.class, "openIapTime", false, "OPEN_IAP_TIME");
        public final static Property OpenIapLimitedTime = new Property(55, int.class, "openIapLimitedTime", false, "OPEN_IAP_LIMITED_TIME");
        public final static Property Show_video_icon = new Property(56, boolean.class, "show_video_icon", false, "SHOW_VIDEO_ICON");
        public final static Property Ad_interval_time = new Property(57, int.class, "ad_interval_time", false, "AD_INTERVAL_TIME");
        public final static Property Frist_purchase_price = new Property(58, int.class, "frist_purchase_price", false, "FRIST_PURCHASE_PRICE");
        public final static Property Remove_ads_price = new Property(59, int.class, "remove_ads_price", false, "REMOVE_ADS_PRICE");
        public final static Property Purchase_hint_10_price = new Property(60, int.class, "purchase_hint_10_price", false, "PURCHASE_HINT_10_PRICE");
        public final static Property Purchase_hint_50_price = new Property(61, int.class, "purchase_hint_50_price", false, "PURCHASE_HINT_50_PRICE");
        public final static Property Purchase_hint_100_price = new Property(62, int.class, "purchase_hint_100_price", false, "PURCHASE_HINT_100_PRICE");
        public final static Property Purchase_bombs_5_price = new Property(63, int.class, "purchase_bombs_5_price", false, "PURCHASE_BOMBS_5_PRICE");
        public final static Property Purchase_bombs_20_price = new Property(64, int.class, "purchase_bombs_20_price", false, "PURCHASE_BOMBS_20_PRICE");
        public final static Property Purchase_bombs_50_price = new Property(65, int.class, "purchase_bombs_50_price", false, "PURCHASE_BOMBS_50_PRICE");
        /**
         * Last nullable column, ordinal 66: bound at parameter 67 when non-null and read at offset
         * + 66.
         */
        public final static Property Paintly_url = new Property(66, String.class, "paintly_url", false, "PAINTLY_URL");
        public final static Property Open_pic_times = new Property(67, int.class, "open_pic_times", false, "OPEN_PIC_TIMES");
        public final static Property Complete_pic_times = new Property(68, int.class, "complete_pic_times", false, "COMPLETE_PIC_TIMES");
        public final static Property RewardWatchTimes = new Property(69, int.class, "rewardWatchTimes", false, "REWARD_WATCH_TIMES");
        /**
         * Highest ordinal, 70, so each row of this table has 71 columns. It is bound at parameter
         * 71, read at offset + 70, and is the final argument of the constructor call in
         * readEntity.
         */
        public final static Property Open_app_times = new Property(70, int.class, "open_app_times", false, "OPEN_APP_TIMES");
    }


    /**
     * Builds the DAO from a DaoConfig alone; no DaoSession is passed up to AbstractDao.
     */
    public VoxelInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the config and the owning DaoSession up to AbstractDao.
     */
    public VoxelInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // when the table already exists does nothing. With false, an existing table makes the
        // statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, matching Properties and the bind positions. "_id"
        // INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid, so a row inserted with a
        // NULL id gets a rowid assigned. Only the seven TEXT columns accept NULL. Every INTEGER
        // column is NOT NULL with no default, so every insert must supply it, which both
        // bindValues overloads do.
        db.execSQL("CREATE TABLE " + constraint + "\"VOXEL_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VOXEL_START_TIME\" TEXT," + // 1: voxel_start_time
                "\"VOXEL_END_TIME\" TEXT," + // 2: voxel_end_time
                "\"VOXEL_DOWNLOAD_FILE_TIME\" INTEGER NOT NULL ," + // 3: voxel_download_file_time
                "\"USER_SUBSCRIPTION\" INTEGER NOT NULL ," + // 4: user_subscription
                "\"DO_ONCE\" INTEGER NOT NULL ," + // 5: do_once
                "\"RATE_US\" INTEGER NOT NULL ," + // 6: rate_us
                "\"UPDATE_TIME\" TEXT," + // 7: update_time
                "\"FIRST_INSTALL\" INTEGER NOT NULL ," + // 8: first_install
                "\"NOTIFICATION_STRING_INDEX\" INTEGER NOT NULL ," + // 9: notification_string_index
                "\"OPEN_VIBRATOR\" TEXT," + // 10: open_vibrator
                "\"OPEN_PLAY_SOUND\" INTEGER NOT NULL ," + // 11: open_play_sound
                "\"VOXEL_FIRST_INSTALL_TIME\" INTEGER NOT NULL ," + // 12: voxel_first_install_time
                "\"VOXEL_SHOW_TUTORIAL_PURCHASE_POPUPWINDOW_COUNT\" INTEGER NOT NULL ," + // 13: voxel_show_tutorial_purchase_popupwindow_count
                "\"VOXEL_IS_USER_HAVE_SUBSCRIPTION\" INTEGER NOT NULL ," + // 14: voxel_is_user_have_subscription
                "\"VOXEL_RENDER_COMPLETE_SHOW_TUTORIAL_PURCHASE_COUNT\" INTEGER NOT NULL ," + // 15: voxel_render_complete_show_tutorial_purchase_count
                "\"VOXEL_HAVE_SHOW_PROMOTE_POPUPWINDOW\" INTEGER NOT NULL ," + // 16: voxel_have_show_promote_popupwindow
                "\"VOXEL_TUTORIAL_PURCHASE_DISPLAY_INTERVAL_TIME\" INTEGER NOT NULL ," + // 17: voxel_tutorial_purchase_display_interval_time
                "\"VOXEL_PROMOTION_DISPLAY_INTERVAL_TIME\" INTEGER NOT NULL ," + // 18: voxel_promotion_display_interval_time
                "\"VOXEL_SAVE_SUB_COUNT\" INTEGER NOT NULL ," + // 19: voxel_save_sub_count
                "\"VOXEL_PROMOTE_POPUPWINDOW_COUNT\" INTEGER NOT NULL ," + // 20: voxel_promote_popupwindow_count
                "\"IS_HAVE_APP_INSTALL_BG\" INTEGER NOT NULL ," + // 21: is_have_app_install_bg
                "\"VOXEL_USER_REWARD_COUNT\" INTEGER NOT NULL ," + // 22: voxel_user_reward_count
                "\"VOXEL_USER_TEMPLATE_COUNT\" INTEGER NOT NULL ," + // 23: voxel_user_template_count
                "\"VOXEL_USER_IS_HAVE_SUBSCRIPTION\" INTEGER NOT NULL ," + // 24: voxel_user_is_have_subscription
                "\"IS_USER__FIRST__OPEN\" INTEGER NOT NULL ," + // 25: isUser_First_Open
                "\"USER_CANCEL_REWARD_LAYOUT_COUNT\" INTEGER NOT NULL ," + // 26: user_cancel_reward_layout_count
                "\"ANDROID_REWARD_VIDEO_FULLOPEN\" INTEGER NOT NULL ," + // 27: android_rewardVideo_fullopen
                "\"ANDROID_REWARD_VIDEO_COUNT\" INTEGER NOT NULL ," + // 28: android_rewardVideo_count
                "\"IS_FIRST_OPEN_THEME\" INTEGER NOT NULL ," + // 29: isFirstOpenTheme
                "\"THEME_UNLOCK_TIME\" INTEGER NOT NULL ," + // 30: theme_unlock_time
                "\"HAVE_WATCH_THEME_VIDEO\" INTEGER NOT NULL ," + // 31: have_watch_theme_video
                "\"CAN_WATCH_THEME_VIDEO_TOTAL_COUNT\" INTEGER NOT NULL ," + // 32: can_watch_theme_video_total_count
                "\"HAVE_WATCH_THEME_VIDEO_COUNT\" INTEGER NOT NULL ," + // 33: have_watch_theme_video_count
                "\"TEMPLATE_UNLOCK_TIME\" INTEGER NOT NULL ," + // 34: template_unlock_time
                "\"TRAVEL_UNLOCK_TIME\" INTEGER NOT NULL ," + // 35: travel_unlock_time
                "\"IS_SOCCER_FEATURE_ENABLED\" INTEGER NOT NULL ," + // 36: isSoccerFeatureEnabled
                "\"THEME_SOCCER_FINISH_COUNT\" INTEGER NOT NULL ," + // 37: theme_soccer_finish_count
                "\"IS_FIRST_INSTALL\" INTEGER NOT NULL ," + // 38: isFirstInstall
                "\"IS_HAVE_SHOW_REWARD_POPUP_WINDOW\" INTEGER NOT NULL ," + // 39: isHaveShowRewardPopupWindow
                "\"NATIVE_BANNER_SWITCH_INTERVAL_TIME\" INTEGER NOT NULL ," + // 40: nativeBannerSwitchIntervalTime
                "\"IS_SKIP_REWARD_VIDEO_ENTER_COLOR_SCENE\" INTEGER NOT NULL ," + // 41: isSkipRewardVideoEnterColorScene
                "\"USER_STATE\" INTEGER NOT NULL ," + // 42: userState
                "\"USER_NEW_TIME\" INTEGER NOT NULL ," + // 43: userNewTime
                "\"HAVE_SHOW_DISCOUNT_IAP_WINDOW\" INTEGER NOT NULL ," + // 44: haveShowDiscountIapWindow
                "\"SHOW_DISCOUNT_IAP_WINDOW_TIME\" INTEGER NOT NULL ," + // 45: showDiscountIapWindowTime
                "\"DISCOUNT_IAP_SCHEME\" INTEGER NOT NULL ," + // 46: discountIapScheme
                "\"SHOW_ROTATE_RING_TIME\" INTEGER NOT NULL ," + // 47: showRotateRingTime
                "\"FIRST_SHOW_DISCOUNT_IAP_WINDOW_TIME\" INTEGER NOT NULL ," + // 48: firstShowDiscountIapWindowTime
                "\"CLICK_ROTATE_RING_TIME\" INTEGER NOT NULL ," + // 49: clickRotateRingTime
                "\"IS_ANDROID_SHOW_WHEEL\" INTEGER NOT NULL ," + // 50: isAndroid_show_wheel
                "\"REQUEST2_DMODEL_START_TIME\" TEXT," + // 51: request2DModelStartTime
                "\"REQUEST2_DMODEL_END_TIME\" TEXT," + // 52: request2DModelEndTime
                "\"IS_CLICK2_DMODEL\" INTEGER NOT NULL ," + // 53: isClick2DModel
                "\"OPEN_IAP_TIME\" INTEGER NOT NULL ," + // 54: openIapTime
                "\"OPEN_IAP_LIMITED_TIME\" INTEGER NOT NULL ," + // 55: openIapLimitedTime
                "\"SHOW_VIDEO_ICON\" INTEGER NOT NULL ," + // 56: show_video_icon
                "\"AD_INTERVAL_TIME\" INTEGER NOT NULL ," + // 57: ad_interval_time
                "\"FRIST_PURCHASE_PRICE\" INTEGER NOT NULL ," + // 58: frist_purchase_price
                "\"REMOVE_ADS_PRICE\" INTEGER NOT NULL ," + // 59: remove_ads_price
                "\"PURCHASE_HINT_10_PRICE\" INTEGER NOT NULL ," + // 60: purchase_hint_10_price
                "\"PURCHASE_HINT_50_PRICE\" INTEGER NOT NULL ," + // 61: purchase_hint_50_price
                "\"PURCHASE_HINT_100_PRICE\" INTEGER NOT NULL ," + // 62: purchase_hint_100_price
                "\"PURCHASE_BOMBS_5_PRICE\" INTEGER NOT NULL ," + // 63: purchase_bombs_5_price
                "\"PURCHASE_BOMBS_20_PRICE\" INTEGER NOT NULL ," + // 64: purchase_bombs_20_price
                "\"PURCHASE_BOMBS_50_PRICE\" INTEGER NOT NULL ," + // 65: purchase_bombs_50_price
                "\"PAINTLY_URL\" TEXT," + // 66: paintly_url
                "\"OPEN_PIC_TIMES\" INTEGER NOT NULL ," + // 67: open_pic_times
                "\"COMPLETE_PIC_TIMES\" INTEGER NOT NULL ," + // 68: complete_pic_times
                "\"REWARD_WATCH_TIMES\" INTEGER NOT NULL ," + // 69: rewardWatchTimes
                "\"OPEN_APP_TIMES\" INTEGER NOT NULL );"); // 70: open_app_times
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping an absent table does nothing. With
        // false, the statement fails when the table is missing. A successful drop removes the
        // table together with all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOXEL_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of entity into a prepared insert or update statement whose parameters
     * follow column order, with parameter k + 1 holding ordinal k. The SQLiteStatement overload
     * below must bind exactly the same positions and values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VoxelInfoBean entity) {
        // Resets all parameters to NULL first. Statements are reused across calls, and the null
        // checks below skip binding, so without this reset a null field would keep the value bound
        // for a previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite assign the rowid on insert. A set
        // id is written as the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Nullable TEXT columns are bound only when non-null and otherwise stay NULL from
        // clearBindings. For example, a null voxel_start_time leaves parameter 2 NULL.
        String voxel_start_time = entity.getVoxel_start_time();
        if (voxel_start_time != null) {
            stmt.bindString(2, voxel_start_time);
        }
 
        String voxel_end_time = entity.getVoxel_end_time();
        if (voxel_end_time != null) {
            stmt.bindString(3, voxel_end_time);
        }
        // Primitive fields are bound unconditionally because their columns are NOT NULL. Ordinal 3
        // goes to parameter 4.
        stmt.bindLong(4, entity.getVoxel_download_file_time());
        // true becomes 1L and false becomes 0L, which is what the getShort(...) != 0 read in
        // readEntity turns back into the same boolean.
        stmt.bindLong(5, entity.getUser_subscription() ? 1L: 0L);
        stmt.bindLong(6, entity.getDo_once() ? 1L: 0L);
        stmt.bindLong(7, entity.getRate_us() ? 1L: 0L);
 
        // Ordinal 7 is TEXT, so it is null-checked like the other strings and bound at parameter
        // 8.
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(8, update_time);
        }
        stmt.bindLong(9, entity.getFirst_install());
        // bindLong receives the int widened to long, so the stored value is unchanged.
        stmt.bindLong(10, entity.getNotification_string_index());
 
        String open_vibrator = entity.getOpen_vibrator();
        if (open_vibrator != null) {
            stmt.bindString(11, open_vibrator);
        }
        // From parameter 12 onward, primitives and booleans alternate with no null checks until
        // the two TEXT columns at parameters 52 and 53.
        stmt.bindLong(12, entity.getOpen_play_sound() ? 1L: 0L);
        stmt.bindLong(13, entity.getVoxel_first_install_time());
        stmt.bindLong(14, entity.getVoxel_show_tutorial_purchase_popupwindow_count());
        stmt.bindLong(15, entity.getVoxel_is_user_have_subscription() ? 1L: 0L);
        stmt.bindLong(16, entity.getVoxel_render_complete_show_tutorial_purchase_count());
        stmt.bindLong(17, entity.getVoxel_have_show_promote_popupwindow() ? 1L: 0L);
        stmt.bindLong(18, entity.getVoxel_tutorial_purchase_display_interval_time());
        stmt.bindLong(19, entity.getVoxel_promotion_display_interval_time());
        stmt.bindLong(20, entity.getVoxel_save_sub_count());
        stmt.bindLong(21, entity.getVoxel_promote_popupwindow_count());
        stmt.bindLong(22, entity.getIs_have_app_install_bg() ? 1L: 0L);
        stmt.bindLong(23, entity.getVoxel_user_reward_count());
        stmt.bindLong(24, entity.getVoxel_user_template_count());
        stmt.bindLong(25, entity.getVoxel_user_is_have_subscription() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsUser_First_Open() ? 1L: 0L);
        stmt.bindLong(27, entity.getUser_cancel_reward_layout_count());
        stmt.bindLong(28, entity.getAndroid_rewardVideo_fullopen() ? 1L: 0L);
        stmt.bindLong(29, entity.getAndroid_rewardVideo_count());
        stmt.bindLong(30, entity.getIsFirstOpenTheme() ? 1L: 0L);
        stmt.bindLong(31, entity.getTheme_unlock_time());
        stmt.bindLong(32, entity.getHave_watch_theme_video() ? 1L: 0L);
        stmt.bindLong(33, entity.getCan_watch_theme_video_total_count());
        stmt.bindLong(34, entity.getHave_watch_theme_video_count());
        stmt.bindLong(35, entity.getTemplate_unlock_time());
        stmt.bindLong(36, entity.getTravel_unlock_time());
        stmt.bindLong(37, entity.getIsSoccerFeatureEnabled() ? 1L: 0L);
        stmt.bindLong(38, entity.getTheme_soccer_finish_count());
        stmt.bindLong(39, entity.getIsFirstInstall() ? 1L: 0L);
        stmt.bindLong(40, entity.getIsHaveShowRewardPopupWindow() ? 1L: 0L);
        stmt.bindLong(41, entity.getNativeBannerSwitchIntervalTime());
        stmt.bindLong(42, entity.getIsSkipRewardVideoEnterColorScene() ? 1L: 0L);
        stmt.bindLong(43, entity.getUserState());
        stmt.bindLong(44, entity.getUserNewTime());
        stmt.bindLong(45, entity.getHaveShowDiscountIapWindow() ? 1L: 0L);
        stmt.bindLong(46, entity.getShowDiscountIapWindowTime());
        stmt.bindLong(47, entity.getDiscountIapScheme());
        stmt.bindLong(48, entity.getShowRotateRingTime());
        stmt.bindLong(49, entity.getFirstShowDiscountIapWindowTime());
        stmt.bindLong(50, entity.getClickRotateRingTime());
        // Parameter 51 is the last of the unbroken run of primitive bindings.
        stmt.bindLong(51, entity.getIsAndroid_show_wheel() ? 1L: 0L);
 
        // Ordinals 51 and 52 are text, so they go to parameters 52 and 53 only when non-null.
        String request2DModelStartTime = entity.getRequest2DModelStartTime();
        if (request2DModelStartTime != null) {
            stmt.bindString(52, request2DModelStartTime);
        }
 
        String request2DModelEndTime = entity.getRequest2DModelEndTime();
        if (request2DModelEndTime != null) {
            stmt.bindString(53, request2DModelEndTime);
        }
        // Binding resumes with primitives at parameter 54 for ordinal 53.
        stmt.bindLong(54, entity.getIsClick2DModel() ? 1L: 0L);
        stmt.bindLong(55, entity.getOpenIapTime());
        stmt.bindLong(56, entity.getOpenIapLimitedTime());
        stmt.bindLong(57, entity.getShow_video_icon() ? 1L: 0L);
        stmt.bindLong(58, entity.getAd_interval_time());
        stmt.bindLong(59, entity.getFrist_purchase_price());
        stmt.bindLong(60, entity.getRemove_ads_price());
        stmt.bindLong(61, entity.getPurchase_hint_10_price());
        stmt.bindLong(62, entity.getPurchase_hint_50_price());
        stmt.bindLong(63, entity.getPurchase_hint_100_price());
        stmt.bindLong(64, entity.getPurchase_bombs_5_price());
        stmt.bindLong(65, entity.getPurchase_bombs_20_price());
        stmt.bindLong(66, entity.getPurchase_bombs_50_price());
 
        // Ordinal 66 is text and goes to parameter 67 only when non-null.
        String paintly_url = entity.getPaintly_url();
        if (paintly_url != null) {
            stmt.bindString(67, paintly_url);
        }
        stmt.bindLong(68, entity.getOpen_pic_times());
        stmt.bindLong(69, entity.getComplete_pic_times());
        stmt.bindLong(70, entity.getRewardWatchTimes());
        // Parameter 71 is the last one. The number of positions bound must stay equal to the 71
        // columns, otherwise values land in the wrong columns or the statement rejects an index.
        stmt.bindLong(71, entity.getOpen_app_times());
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's own
     * SQLiteStatement. The two bodies must be changed together, or rows would be written
     * differently depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VoxelInfoBean entity) {
        // Needed here for the same reason: string parameters skipped because they are null must
        // not keep values from an earlier entity.
        stmt.clearBindings();
 
        // Parameter 1 is left NULL for an unsaved entity so SQLite picks the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String voxel_start_time = entity.getVoxel_start_time();
        if (voxel_start_time != null) {
            stmt.bindString(2, voxel_start_time);
        }
 
        String voxel_end_time = entity.getVoxel_end_time();
        if (voxel_end_time != null) {
            stmt.bindString(3, voxel_end_time);
        }
        // Parameters 4 through 71 mirror the overload above one for one.
        stmt.bindLong(4, entity.getVoxel_download_file_time());
        stmt.bindLong(5, entity.getUser_subscription() ? 1L: 0L);
        stmt.bindLong(6, entity.getDo_once() ? 1L: 0L);
        stmt.bindLong(7, entity.getRate_us() ? 1L: 0L);
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(8, update_time);
        }
        stmt.bindLong(9, entity.getFirst_install());
        stmt.bindLong(10, entity.getNotification_string_index());
 
        String open_vibrator = entity.getOpen_vibrator();
        if (open_vibrator != null) {
            stmt.bindString(11, open_vibrator);
        }
        // Boolean to 1L/0L conversion, identical to the other overload.
        stmt.bindLong(12, entity.getOpen_play_sound() ? 1L: 0L);
        stmt.bindLong(13, entity.getVoxel_first_install_time());
        stmt.bindLong(14, entity.getVoxel_show_tutorial_purchase_popupwindow_count());
        stmt.bindLong(15, entity.getVoxel_is_user_have_subscription() ? 1L: 0L);
        stmt.bindLong(16, entity.getVoxel_render_complete_show_tutorial_purchase_count());
        stmt.bindLong(17, entity.getVoxel_have_show_promote_popupwindow() ? 1L: 0L);
        stmt.bindLong(18, entity.getVoxel_tutorial_purchase_display_interval_time());
        stmt.bindLong(19, entity.getVoxel_promotion_display_interval_time());
        stmt.bindLong(20, entity.getVoxel_save_sub_count());
        stmt.bindLong(21, entity.getVoxel_promote_popupwindow_count());
        stmt.bindLong(22, entity.getIs_have_app_install_bg() ? 1L: 0L);
        stmt.bindLong(23, entity.getVoxel_user_reward_count());
        stmt.bindLong(24, entity.getVoxel_user_template_count());
        stmt.bindLong(25, entity.getVoxel_user_is_have_subscription() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsUser_First_Open() ? 1L: 0L);
        stmt.bindLong(27, entity.getUser_cancel_reward_layout_count());
        stmt.bindLong(28, entity.getAndroid_rewardVideo_fullopen() ? 1L: 0L);
        stmt.bindLong(29, entity.getAndroid_rewardVideo_count());
        stmt.bindLong(30, entity.getIsFirstOpenTheme() ? 1L: 0L);
        stmt.bindLong(31, entity.getTheme_unlock_time());
        stmt.bindLong(32, entity.getHave_watch_theme_video() ? 1L: 0L);
        stmt.bindLong(33, entity.getCan_watch_theme_video_total_count());
        stmt.bindLong(34, entity.getHave_watch_theme_video_count());
        stmt.bindLong(35, entity.getTemplate_unlock_time());
        stmt.bindLong(36, entity.getTravel_unlock_time());
        stmt.bindLong(37, entity.getIsSoccerFeatureEnabled() ? 1L: 0L);
        stmt.bindLong(38, entity.getTheme_soccer_finish_count());
        stmt.bindLong(39, entity.getIsFirstInstall() ? 1L: 0L);
        stmt.bindLong(40, entity.getIsHaveShowRewardPopupWindow() ? 1L: 0L);
        stmt.bindLong(41, entity.getNativeBannerSwitchIntervalTime());
        stmt.bindLong(42, entity.getIsSkipRewardVideoEnterColorScene() ? 1L: 0L);
        stmt.bindLong(43, entity.getUserState());
        stmt.bindLong(44, entity.getUserNewTime());
        stmt.bindLong(45, entity.getHaveShowDiscountIapWindow() ? 1L: 0L);
        stmt.bindLong(46, entity.getShowDiscountIapWindowTime());
        stmt.bindLong(47, entity.getDiscountIapScheme());
        stmt.bindLong(48, entity.getShowRotateRingTime());
        stmt.bindLong(49, entity.getFirstShowDiscountIapWindowTime());
        stmt.bindLong(50, entity.getClickRotateRingTime());
        stmt.bindLong(51, entity.getIsAndroid_show_wheel() ? 1L: 0L);
 
        // Text columns at parameters 52 and 53 are null-checked here as well.
        String request2DModelStartTime = entity.getRequest2DModelStartTime();
        if (request2DModelStartTime != null) {
            stmt.bindString(52, request2DModelStartTime);
        }
 
        String request2DModelEndTime = entity.getRequest2DModelEndTime();
        if (request2DModelEndTime != null) {
            stmt.bindString(53, request2DModelEndTime);
        }
        stmt.bindLong(54, entity.getIsClick2DModel() ? 1L: 0L);
        stmt.bindLong(55, entity.getOpenIapTime());
        stmt.bindLong(56, entity.getOpenIapLimitedTime());
        stmt.bindLong(57, entity.getShow_video_icon() ? 1L: 0L);
        stmt.bindLong(58, entity.getAd_interval_time());
        stmt.bindLong(59, entity.getFrist_purchase_price());
        stmt.bindLong(60, entity.getRemove_ads_price());
        stmt.bindLong(61, entity.getPurchase_hint_10_price());
        stmt.bindLong(62, entity.getPurchase_hint_50_price());
        stmt.bindLong(63, entity.getPurchase_hint_100_price());
        stmt.bindLong(64, entity.getPurchase_bombs_5_price());
        stmt.bindLong(65, entity.getPurchase_bombs_20_price());
        stmt.bindLong(66, entity.getPurchase_bombs_50_price());
 
        // paintly_url stays NULL at parameter 67 when the field is null.
        String paintly_url = entity.getPaintly_url();
        if (paintly_url != null) {
            stmt.bindString(67, paintly_url);
        }
        stmt.bindLong(68, entity.getOpen_pic_times());
        stmt.bindLong(69, entity.getComplete_pic_times());
        stmt.bindLong(70, entity.getRewardWatchTimes());
        // Closing binding at parameter 71, matching ordinal 70.
        stmt.bindLong(71, entity.getOpen_app_times());
    }

    /**
     * Reads only the primary key from the first column of this entity's block in the row. A NULL
     * column gives null, so a missing key stays distinct from an id of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new VoxelInfoBean from one cursor row, reading column offset + k for ordinal k.
     * offset is where this entity's columns begin in the row, so with offset 0 open_app_times
     * comes from column 70.
     */
    @Override
    public VoxelInfoBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional and must follow column order exactly. The id and
        // the nullable strings are checked with isNull so that NULL becomes null, while NOT NULL
        // columns are read directly. Booleans come back as getShort(...) != 0, so a stored 1 gives
        // true and 0 gives false.
        VoxelInfoBean entity = new VoxelInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // voxel_start_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voxel_end_time
            cursor.getLong(offset + 3), // voxel_download_file_time
            cursor.getShort(offset + 4) != 0, // user_subscription
            cursor.getShort(offset + 5) != 0, // do_once
            cursor.getShort(offset + 6) != 0, // rate_us
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // update_time
            cursor.getLong(offset + 8), // first_install
            cursor.getInt(offset + 9), // notification_string_index
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // open_vibrator
            cursor.getShort(offset + 11) != 0, // open_play_sound
            cursor.getLong(offset + 12), // voxel_first_install_time
            cursor.getInt(offset + 13), // voxel_show_tutorial_purchase_popupwindow_count
            cursor.getShort(offset + 14) != 0, // voxel_is_user_have_subscription
            cursor.getInt(offset + 15), // voxel_render_complete_show_tutorial_purchase_count
            cursor.getShort(offset + 16) != 0, // voxel_have_show_promote_popupwindow
            cursor.getLong(offset + 17), // voxel_tutorial_purchase_display_interval_time
            cursor.getLong(offset + 18), // voxel_promotion_display_interval_time
            cursor.getInt(offset + 19), // voxel_save_sub_count
            cursor.getInt(offset + 20), // voxel_promote_popupwindow_count
            cursor.getShort(offset + 21) != 0, // is_have_app_install_bg
            cursor.getInt(offset + 22), // voxel_user_reward_count
            cursor.getInt(offset + 23), // voxel_user_template_count
            cursor.getShort(offset + 24) != 0, // voxel_user_is_have_subscription
            cursor.getShort(offset + 25) != 0, // isUser_First_Open
            cursor.getInt(offset + 26), // user_cancel_reward_layout_count
            cursor.getShort(offset + 27) != 0, // android_rewardVideo_fullopen
            cursor.getInt(offset + 28), // android_rewardVideo_count
            cursor.getShort(offset + 29) != 0, // isFirstOpenTheme
            cursor.getLong(offset + 30), // theme_unlock_time
            cursor.getShort(offset + 31) != 0, // have_watch_theme_video
            cursor.getInt(offset + 32), // can_watch_theme_video_total_count
            cursor.getInt(offset + 33), // have_watch_theme_video_count
            cursor.getLong(offset + 34), // template_unlock_time
            cursor.getLong(offset + 35), // travel_unlock_time
            cursor.getShort(offset + 36) != 0, // isSoccerFeatureEnabled
            cursor.getInt(offset + 37), // theme_soccer_finish_count
            cursor.getShort(offset + 38) != 0, // isFirstInstall
            cursor.getShort(offset + 39) != 0, // isHaveShowRewardPopupWindow
            cursor.getInt(offset + 40), // nativeBannerSwitchIntervalTime
            cursor.getShort(offset + 41) != 0, // isSkipRewardVideoEnterColorScene
            cursor.getInt(offset + 42), // userState
            cursor.getLong(offset + 43), // userNewTime
            cursor.getShort(offset + 44) != 0, // haveShowDiscountIapWindow
            cursor.getLong(offset + 45), // showDiscountIapWindowTime
            cursor.getInt(offset + 46), // discountIapScheme
            cursor.getLong(offset + 47), // showRotateRingTime
            cursor.getLong(offset + 48), // firstShowDiscountIapWindowTime
            cursor.getLong(offset + 49), // clickRotateRingTime
            cursor.getShort(offset + 50) != 0, // isAndroid_show_wheel
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // request2DModelStartTime
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // request2DModelEndTime
            cursor.getShort(offset + 53) != 0, // isClick2DModel
            cursor.getInt(offset + 54), // openIapTime
            cursor.getInt(offset + 55), // openIapLimitedTime
            cursor.getShort(offset + 56) != 0, // show_video_icon
            cursor.getInt(offset + 57), // ad_interval_time
            cursor.getInt(offset + 58), // frist_purchase_price
            cursor.getInt(offset + 59), // remove_ads_price
            cursor.getInt(offset + 60), // purchase_hint_10_price
            cursor.getInt(offset + 61), // purchase_hint_50_price
            cursor.getInt(offset + 62), // purchase_hint_100_price
            cursor.getInt(offset + 63), // purchase_bombs_5_price
            cursor.getInt(offset + 64), // purchase_bombs_20_price
            cursor.getInt(offset + 65), // purchase_bombs_50_price
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // paintly_url
            cursor.getInt(offset + 67), // open_pic_times
            cursor.getInt(offset + 68), // complete_pic_times
            cursor.getInt(offset + 69), // rewardWatchTimes
            cursor.getInt(offset + 70) // open_app_times
        );
        // Returns the freshly built object; this method itself does not register or cache it
        // anywhere.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row, including its id, with the same
     * offsets and null handling as the constructor form. AbstractDao uses it to reload an object
     * in place, as in refresh(entity).
     */
    @Override
    public void readEntity(Cursor cursor, VoxelInfoBean entity, int offset) {
        // setId takes a Long, so a NULL key column sets the id to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVoxel_start_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoxel_end_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVoxel_download_file_time(cursor.getLong(offset + 3));
        // As in the constructor form, any nonzero stored value yields true.
        entity.setUser_subscription(cursor.getShort(offset + 4) != 0);
        entity.setDo_once(cursor.getShort(offset + 5) != 0);
        entity.setRate_us(cursor.getShort(offset + 6) != 0);
        // Text columns keep NULL as null here as well, not an empty string.
        entity.setUpdate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirst_install(cursor.getLong(offset + 8));
        entity.setNotification_string_index(cursor.getInt(offset + 9));
        entity.setOpen_vibrator(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOpen_play_sound(cursor.getShort(offset + 11) != 0);
        entity.setVoxel_first_install_time(cursor.getLong(offset + 12));
        entity.setVoxel_show_tutorial_purchase_popupwindow_count(cursor.getInt(offset + 13));
        entity.setVoxel_is_user_have_subscription(cursor.getShort(offset + 14) != 0);
        entity.setVoxel_render_complete_show_tutorial_purchase_count(cursor.getInt(offset + 15));
        entity.setVoxel_have_show_promote_popupwindow(cursor.getShort(offset + 16) != 0);
        entity.setVoxel_tutorial_purchase_display_interval_time(cursor.getLong(offset + 17));
        entity.setVoxel_promotion_display_interval_time(cursor.getLong(offset + 18));
        entity.setVoxel_save_sub_count(cursor.getInt(offset + 19));
        entity.setVoxel_promote_popupwindow_count(cursor.getInt(offset + 20));
        entity.setIs_have_app_install_bg(cursor.getShort(offset + 21) != 0);
        entity.setVoxel_user_reward_count(cursor.getInt(offset + 22));
        entity.setVoxel_user_template_count(cursor.getInt(offset + 23));
        entity.setVoxel_user_is_have_subscription(cursor.getShort(offset + 24) != 0);
        entity.setIsUser_First_Open(cursor.getShort(offset + 25) != 0);
        entity.setUser_cancel_reward_layout_count(cursor.getInt(offset + 26));
        entity.setAndroid_rewardVideo_fullopen(cursor.getShort(offset + 27) != 0);
        entity.setAndroid_rewardVideo_count(cursor.getInt(offset + 28));
        entity.setIsFirstOpenTheme(cursor.getShort(offset + 29) != 0);
        entity.setTheme_unlock_time(cursor.getLong(offset + 30));
        entity.setHave_watch_theme_video(cursor.getShort(offset + 31) != 0);
        entity.setCan_watch_theme_video_total_count(cursor.getInt(offset + 32));
        entity.setHave_watch_theme_video_count(cursor.getInt(offset + 33));
        entity.setTemplate_unlock_time(cursor.getLong(offset + 34));
        entity.setTravel_unlock_time(cursor.getLong(offset + 35));
        entity.setIsSoccerFeatureEnabled(cursor.getShort(offset + 36) != 0);
        entity.setTheme_soccer_finish_count(cursor.getInt(offset + 37));
        entity.setIsFirstInstall(cursor.getShort(offset + 38) != 0);
        entity.setIsHaveShowRewardPopupWindow(cursor.getShort(offset + 39) != 0);
        entity.setNativeBannerSwitchIntervalTime(cursor.getInt(offset + 40));
        entity.setIsSkipRewardVideoEnterColorScene(cursor.getShort(offset + 41) != 0);
        entity.setUserState(cursor.getInt(offset + 42));
        entity.setUserNewTime(cursor.getLong(offset + 43));
        entity.setHaveShowDiscountIapWindow(cursor.getShort(offset + 44) != 0);
        entity.setShowDiscountIapWindowTime(cursor.getLong(offset + 45));
        entity.setDiscountIapScheme(cursor.getInt(offset + 46));
        entity.setShowRotateRingTime(cursor.getLong(offset + 47));
        entity.setFirstShowDiscountIapWindowTime(cursor.getLong(offset + 48));
        entity.setClickRotateRingTime(cursor.getLong(offset + 49));
        entity.setIsAndroid_show_wheel(cursor.getShort(offset + 50) != 0);
        // The two text columns at offsets 51 and 52 are null-checked in the same way.
        entity.setRequest2DModelStartTime(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setRequest2DModelEndTime(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setIsClick2DModel(cursor.getShort(offset + 53) != 0);
        entity.setOpenIapTime(cursor.getInt(offset + 54));
        entity.setOpenIapLimitedTime(cursor.getInt(offset + 55));
        entity.setShow_video_icon(cursor.getShort(offset + 56) != 0);
        entity.setAd_interval_time(cursor.getInt(offset + 57));
        entity.setFrist_purchase_price(cursor.getInt(offset + 58));
        entity.setRemove_ads_price(cursor.getInt(offset + 59));
        entity.setPurchase_hint_10_price(cursor.getInt(offset + 60));
        entity.setPurchase_hint_50_price(cursor.getInt(offset + 61));
        entity.setPurchase_hint_100_price(cursor.getInt(offset + 62));
        entity.setPurchase_bombs_5_price(cursor.getInt(offset + 63));
        entity.setPurchase_bombs_20_price(cursor.getInt(offset + 64));
        entity.setPurchase_bombs_50_price(cursor.getInt(offset + 65));
        // Offset 66 is the last nullable column read.
        entity.setPaintly_url(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setOpen_pic_times(cursor.getInt(offset + 67));
        entity.setComplete_pic_times(cursor.getInt(offset + 68));
        entity.setRewardWatchTimes(cursor.getInt(offset + 69));
        // Last setter, at offset + 70. A new column needs a setter here as well as a constructor
        // argument, bind calls in both overloads, a property and a CREATE TABLE entry.
        entity.setOpen_app_times(cursor.getInt(offset + 70));
     }
    
    /**
     * Called after an insert with the rowid SQLite returned. Because _id is an INTEGER PRIMARY
     * KEY, that rowid is the id, so it is copied into the entity and returned as the key. For
     * example, inserting an entity with a null id into an empty table sets its id to 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(VoxelInfoBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing. Otherwise it returns the entity's id,
     * which is itself null until the entity is inserted or the id is set.
     */
    @Override
    public Long getKey(VoxelInfoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the id is set, for example after updateKeyAfterInsert. It calls entity.getId()
     * directly, so callers must pass a non-null entity.
     */
    @Override
    public boolean hasKey(VoxelInfoBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows update calls on this entity type. An update writes all columns through
     * bindValues and matches the row by its key.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
