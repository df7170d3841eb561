/*
 * Checks the database helper through the app's real entry points under Robolectric. It covers
 * three paths: the user record built on first run from legacy preferences and read back on
 * restart, the seeded 3D and 2D templates with their category, finished and my-works queries, and
 * an upgrade from an older table layout. All tests share one on-disk file named by DB and the
 * static VoxelSPF preferences, so the hook after each test wipes the preferences. Tests that need
 * a first run delete the file before starting. A restart is simulated by calling onCreate again,
 * then draining queued work with AppDriver.idle before reading anything.
 */
package com.fennebex.colorbynumber.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.fennebex.colorbynumber.AppDriver;
import com.fennebex.colorbynumber.UnityActivityPresent;
import com.fennebex.colorbynumber.VoxelApplication;
import com.fennebex.colorbynumber.databaseEntity.VoxelInfoBean;
import com.fennebex.colorbynumber.jsonBean.PageBean;
import com.fennebex.colorbynumber.jsonBean.UserOnlineWork;
import com.fennebex.colorbynumber.tools.SPFUtils;
import com.fennebex.colorbynumber.tools.Utils;
import com.fennebex.colorbynumber.tools.VoxelSPF;
import com.fennebex.colorbynumber.view.IUnityActivityView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data layer as VoxelApplication, UnityActivityPresent and the fragments use it. */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoUtilsTest {

    /**
     * Has to be the file the helper opens, because userRows and the upgrade test open it directly
     * by this name and expect the helper to see the same data.
     */
    private static final String DB = "voxel.db";

    private static VoxelApplication app() {
        return (VoxelApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Counts user rows by opening the file read-only with plain SQLite rather than through the
     * DAO, so the count reflects committed rows and not a cached bean. The finally block closes
     * the handle even when the query throws, so no handle stays open for the next open call.
     */
    private static long userRows(VoxelApplication app) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(DB).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, "VOXEL_INFO_BEAN");
        } finally {
            db.close();
        }
    }

    /**
     * Keeps the list order, so comparing the result with an expected list checks both membership
     * and the order each query returns.
     */
    private static List<String> names(List<PageBean> pages) {
        List<String> out = new ArrayList<>();
        for (PageBean page : pages) {
            out.add(page.getName());
        }
        return out;
    }

    /** VoxelSPF keeps its preferences in a static field, so the legacy values would reach later tests. */
    @After
    public void clearLegacyPreferences() {
        // commit writes synchronously, so the clear has finished before the next test reads the
        // same static instance.
        VoxelSPF.getInstance().getSharedPreferences().edit().clear().commit();
    }

    /**
     * Seeds six legacy values, then runs startup twice. With no database, it must build exactly
     * one user row from those values plus default prices. With the database present, it must reuse
     * that row and ignore legacy values changed in between.
     */
    @Test
    public void firstRunCreatesTheUserRecordAndARestartReadsIt() {
        VoxelApplication app = app();
        VoxelSPF legacy = VoxelSPF.getInstance();
        // Written straight into the preferences under its key and committed, so the value is on
        // disk before onCreate reads it.
        legacy.getSharedPreferences().edit().putInt("notification_string_index", 3).commit();
        legacy.setStartTime("2019-05-01");
        legacy.setUserSubscription(true);
        legacy.setRATE_US();
        legacy.setPlaySoundState(false);
        legacy.setFIRST_INSTALL_TIME(456L);

        // First run: no database yet.
        app.deleteDatabase(DB);
        // Runs the startup path on an empty database; idle then runs the work it posts, so the
        // user record exists before it is read.
        app.onCreate();
        AppDriver.idle();
        VoxelInfoBean first = app.getmVoxelInfoBean();
        // The new-user flag is true on this first run; after the restart it must read false.
        assertTrue(SPFUtils.getIsNewUser1194(app));
        assertEquals(1, userRows(app));
        // The application and the helper hand back the very same bean, so a setter called on it is
        // seen by later queries.
        assertSame(first, GreenDaoUtils.queryVoxelInfoBean());
        assertEquals(3, first.getNotification_string_index());
        assertEquals("2019-05-01", first.getVoxel_start_time());
        assertTrue(first.getUser_subscription());
        assertFalse(first.getRate_us());
        assertFalse(first.getOpen_play_sound());
        assertEquals(456L, first.getVoxel_first_install_time());
        // The seven default prices in order: remove ads, hints 10/50/100, bombs 5/20/50. Comparing
        // them as one list shows every value when one differs.
        assertEquals(Arrays.asList(12, 4, 20, 40, 6, 24, 60), Arrays.asList(first.getRemove_ads_price(),
                first.getPurchase_hint_10_price(), first.getPurchase_hint_50_price(), first.getPurchase_hint_100_price(),
                first.getPurchase_bombs_5_price(), first.getPurchase_bombs_20_price(), first.getPurchase_bombs_50_price()));
        // First run seeds six entries in each theme list; the same counts after restart show that
        // seeding does not duplicate them.
        assertEquals(6, GreenDaoUtils.querySoccerBeanList().size());
        assertEquals(6, GreenDaoUtils.queryTravelBeanList().size());

        // The game changes the record; the legacy preferences change too but are not read again.
        first.setUserState(4);
        // The restart still reports 2019-05-01, so legacy values are copied only when no user
        // record exists.
        legacy.setStartTime("2020-01-01");

        // Restart.
        app.onCreate();
        AppDriver.idle();
        VoxelInfoBean second = app.getmVoxelInfoBean();
        assertFalse(SPFUtils.getIsNewUser1194(app));
        // Still one row after the second startup, so the existing record was reused rather than
        // inserted again.
        assertEquals(1, userRows(app));
        assertSame(second, GreenDaoUtils.queryVoxelInfoBean());
        // Same id: the restarted app read back the stored row instead of building a new one.
        assertEquals(first.getId(), second.getId());
        // User state 4, set on the first bean before the restart, is what the restarted app
        // reports.
        assertEquals(4, GreenDaoUtils.queryUserState());
        assertEquals("2019-05-01", second.getVoxel_start_time());
        assertEquals(12, second.getRemove_ads_price());
        assertEquals(60, second.getPurchase_bombs_50_price());
        assertEquals(6, GreenDaoUtils.querySoccerBeanList().size());
        assertEquals(6, GreenDaoUtils.queryTravelBeanList().size());
    }

    /**
     * Runs template seeding through the presenter, which finishes asynchronously, then checks the
     * lookups by category, all pages, 2D, finished and my works, and that seeding again keeps
     * stored progress.
     */
    @Test
    public void seededPagesComeBackPerCategoryAllTwoDFinishedAndMyWorks() throws Exception {
        VoxelApplication app = app();
        // The proxy view returns 0 for int-returning methods and null for every other method.
        // Returning null for an int return would make the proxy call throw on unboxing.
        IUnityActivityView view = (IUnityActivityView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUnityActivityView.class}, (proxy, method, args) ->
                        method.getReturnType() == int.class ? 0 : null);
        new UnityActivityPresent(app, view).initTemplateData();
        // Polls every 20 ms up to 250 times, about 5 s, until both the 3D and 2D init flags are
        // set. On timeout the loop just ends and the assertions below report it.
        for (int i = 0; i < 250 && !(SPFUtils.getIsInit3DData(app) && SPFUtils.getIsInit2DData(app)); i++) {
            Thread.sleep(20);
        }
        // Runs main-thread callbacks posted once seeding ends.
        AppDriver.idle();

        // Id 0 lists all six 3D templates in this order and no 2D names, so it means every 3D
        // page.
        assertEquals(Arrays.asList("cake_3d", "fish_3d", "tree_3d", "car_3d", "apple_3d", "dog_3d"),
                names(GreenDaoUtils.queryPageBean(0)));
        // A known category name maps to its id. "全部" and an unknown name both map to 0, which
        // queryPageBean treats as all 3D pages.
        assertEquals(34, GreenDaoUtils.queryCategoryId("动物"));
        assertEquals(0, GreenDaoUtils.queryCategoryId("全部"));
        assertEquals(0, GreenDaoUtils.queryCategoryId("nothing"));
        // Category 34 yields fish_3d and dog_3d in the same relative order they have in the full
        // list.
        assertEquals(Arrays.asList("fish_3d", "dog_3d"), names(GreenDaoUtils.queryPageBean(34)));
        assertEquals(Arrays.asList("tree_3d"), names(GreenDaoUtils.queryPageBean(GreenDaoUtils.queryCategoryId("自然"))));
        assertEquals(Arrays.asList("moon_2d", "bus_2d", "bird_2d", "flower_2d"), names(GreenDaoUtils.queryMode2DData()));

        // My works: names as .like holds them (2D with ".png"), in that order; unknown names skipped.
        assertEquals(Arrays.asList("bird_2d", "dog_3d"),
                names(GreenDaoUtils.queryColorPageBean(new String[]{"bird_2d.png", "gone_3d", "dog_3d"})));

        assertTrue(GreenDaoUtils.queryFinishPageBean().isEmpty());
        // Marks car and then fish as finished. The result lists fish first, matching their order
        // in queryPageBean(0) rather than the order of the updates.
        for (String name : new String[]{"car_3d", "fish_3d"}) {
            // updatePageBean writes the changed finished flag of the fetched page back to its row.
            PageBean page = GreenDaoUtils.queryPageBeanByName(name);
            page.setIsAllFinish(true);
            GreenDaoUtils.updatePageBean(page);
        }
        assertEquals(Arrays.asList("fish_3d", "car_3d"), names(GreenDaoUtils.queryFinishPageBean()));

        // Seeding again keeps the stored pages and their progress.
        UserOnlineWork again = new Gson().fromJson(Utils.getAssetJson(app, "online_template_3d.json"), UserOnlineWork.class);
        // Inserting the same asset pages again neither duplicates them (still six) nor resets the
        // finished flags set above.
        GreenDaoUtils.insert3DPageBeanList((ArrayList<PageBean>) again.getPage());
        assertEquals(6, GreenDaoUtils.queryPageBean(0).size());
        assertEquals(Arrays.asList("fish_3d", "car_3d"), names(GreenDaoUtils.queryFinishPageBean()));
    }

    /**
     * Builds an older, narrower schema by hand at version SCHEMA_VERSION - 1, then opens it with
     * initGreenDao so the upgrade path runs. Old columns must keep their values and new columns
     * read as defaults.
     */
    @Test
    public void upgradeFromAnOlderSchemaKeepsTheUserRecordAndPages() {
        VoxelApplication app = app();
        app.deleteDatabase(DB);
        // Created right after deleteDatabase, so the file holds only the tables written below.
        // They use the table and column names the DAO reads.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DB), null);
        old.execSQL("CREATE TABLE \"VOXEL_INFO_BEAN\" (\"_id\" INTEGER PRIMARY KEY ,\"VOXEL_START_TIME\" TEXT,"
                + "\"RATE_US\" INTEGER NOT NULL ,\"USER_STATE\" INTEGER NOT NULL ,\"REMOVE_ADS_PRICE\" INTEGER NOT NULL );");
        // Values go in by position: id 1, start time, rate_us 1, user state 4, remove-ads price
        // 12.
        old.execSQL("INSERT INTO VOXEL_INFO_BEAN VALUES (1, '2019-06-15', 1, 4, 12)");
        old.execSQL("CREATE TABLE \"PAGE_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PAGE_ID\" INTEGER NOT NULL ,"
                + "\"NAME\" TEXT,\"ACTIVE_TIME\" TEXT,\"IS_UN_LOCK\" INTEGER NOT NULL ,\"CATEGORY_ID\" INTEGER NOT NULL ,"
                + "\"IS_ALL_FINISH\" INTEGER NOT NULL );");
        // Columns: _id, page id, name, active time, unlocked, category, all-finished. dog_3d is
        // unlocked and finished in category 34; apple_3d is locked and unfinished in category 45.
        old.execSQL("INSERT INTO PAGE_BEAN VALUES (1, 1001, 'dog_3d', '2019-06-15 10:00:00', 1, 34, 1)");
        old.execSQL("INSERT INTO PAGE_BEAN VALUES (2, 1002, 'apple_3d', '2019-06-15 10:00:00', 0, 45, 0)");
        // One version below the current one makes the master run its upgrade instead of a create.
        // Closing hands the file over to initGreenDao.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        GreenDaoUtils.initGreenDao(app);

        // The migrated row counts as an existing user record, so startup would insert no new one.
        assertFalse(GreenDaoUtils.isShouldInsertVoxelInfoBean());
        VoxelInfoBean bean = GreenDaoUtils.queryVoxelInfoBean();
        assertEquals(Long.valueOf(1), bean.getId());
        assertEquals("2019-06-15", bean.getVoxel_start_time());
        assertTrue(bean.getRate_us());
        assertEquals(4, bean.getUserState());
        assertEquals(12, bean.getRemove_ads_price());
        // Columns added by the upgrade read back as 0 and false.
        assertEquals(0, bean.getOpen_app_times());
        assertFalse(bean.getIsFirstInstall());

        // Both old pages survive the upgrade and are listed by the all-pages query.
        assertEquals(Arrays.asList("apple_3d", "dog_3d"), names(GreenDaoUtils.queryPageBean(0)));
        PageBean dog = GreenDaoUtils.queryPageBeanByName("dog_3d");
        assertEquals(1001, dog.getPageId());
        assertEquals(34, dog.getCategoryId());
        assertTrue(dog.getIsUnLock());
        // Old pages get the new 2D flag false and frequency 0, so they stay in the 3D lists.
        assertFalse(dog.getIs2DModel());
        assertEquals(0, dog.getFrequency());
        // The finished flag survived: dog_3d is listed as finished and apple_3d is not.
        assertEquals(Arrays.asList("dog_3d"), names(GreenDaoUtils.queryFinishPageBean()));
    }
}
