/*
 * Calls the public methods that Unity invokes on UnityPlayerActivity directly, as Unity would, and
 * checks what they change. The calls cover scene changes, finishing pictures, ads, permissions,
 * queries and media scans. Effects are read from views, from the database file through db, from
 * shared preferences, toasts and popups, and from the Unity messages and log lines AppDriver
 * records. To reach a template, tapTemplate walks the view tree for a shown 3D list and reads its
 * adapter's beans by reflection, then scrolls and lays the list out so the card exists.
 * MediaProvider is registered under the media authority and records the scan calls.
 */
package com.fennebex.colorbynumber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fennebex.colorbynumber.AppDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fennebex.colorbynumber.adapter.AdapterArtWorkDetail;
import com.fennebex.colorbynumber.component.RippleView;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.jsonBean.PageBean;
import com.fennebex.colorbynumber.tools.SPFUtils;
import com.picfun.voxelcoloringcn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Unity's calls into UnityPlayerActivity, made as Unity makes them. */
@RunWith(RobolectricTestRunner.class)
public class UnityCallbacksTest {

    @Test
    public void sceneCallbacksHideAndShowTheLibrary() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        View library = activity.findViewById(R.id.activity_main_drawer);
        assertEquals("1", db("select IS_USER__FIRST__OPEN from VOXEL_INFO_BEAN"));

        // MainSceneLoaded hides the library and persists the first-open flag as "0"; StartHomePage
        // shows the library again.
        activity.MainSceneLoaded();
        assertEquals(View.GONE, library.getVisibility());
        assertEquals("0", db("select IS_USER__FIRST__OPEN from VOXEL_INFO_BEAN"));
        activity.StartHomePage();
        assertEquals(View.VISIBLE, library.getVisibility());

        activity.spinSceneOnLoaded();
        assertEquals(View.GONE, library.getVisibility());
        // Returning from the spin scene shows the library and writes a rotate-ring time other than
        // "0".
        activity.backHomeFromSpin(1);
        assertEquals(View.VISIBLE, library.getVisibility());
        assertNotEquals("0", db("select CLICK_ROTATE_RING_TIME from VOXEL_INFO_BEAN"));

        // From the works tab to the island and back: IslandToHome keeps the tab, IslandToHome3D opens 3D.
        activity.findViewById(R.id.tab_work_tv).performClick();
        AppDriver.idle();
        // isUserArtWork reports that the works tab is current, the state IslandToHome must keep.
        assertTrue(activity.isUserArtWork());
        activity.MainSceneLoaded();
        activity.IslandToHome();
        assertEquals(View.VISIBLE, library.getVisibility());
        assertTrue(((RadioButton) activity.findViewById(R.id.tab_work_tv)).isChecked());
        activity.MainSceneLoaded();
        activity.IslandToHome3D();
        // Idles so the switch to the 3D tab finishes before the radio button and isUserArtWork are
        // checked.
        AppDriver.idle();
        assertEquals(View.VISIBLE, library.getVisibility());
        assertTrue(((RadioButton) activity.findViewById(R.id.tab_3D_tv)).isChecked());
        assertFalse(activity.isUserArtWork());
    }

    @Test
    public void backHomeMarksTheOpenedPictureFinishedAndShowsTheIslandGuide() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        View library = activity.findViewById(R.id.activity_main_drawer);
        tapTemplate(activity, "dog_3d");
        // The open path: a free picture starts fresh; its model sits where Unity looks for it.
        assertFalse(activity.getTemplateProgressState());
        assertFalse(activity.getTemplateResetState());
        // The folder path is joined directly with the name, so it already ends in a separator; the
        // model file must exist before Unity opens the picture.
        assertTrue(new File(activity.getAllCompletedVoxelFolderPath() + "dog_3d").isFile());
        // The message ends in a space, so its argument is empty.
        assertTrue(AppDriver.unityMessages().contains("UnityNativeMethod EntryMainScene "));
        activity.MainSceneLoaded();

        // The 3-argument form and an unfinished image change nothing.
        activity.BackHome(true, "dog_3d", 3);
        assertEquals(View.VISIBLE, library.getVisibility());
        activity.BackHome(true, "dog_3d", 3, false, 1);
        // The five-argument form with false leaves the row unfinished, the finish counter at 0 and
        // the list of completed names empty.
        assertEquals("0", db("select IS_ALL_FINISH from PAGE_BEAN where NAME='dog_3d'"));
        assertEquals(0, SPFUtils.getPicFinishTimes(activity));
        assertEquals("", activity.getAllCompletedTemplateNames());

        // With the island guide off, finishing stores combo 7 and raises the counter to 1 but
        // shows no guide popup.
        activity.setIsShowIslandNewGuide(false);
        activity.BackHome(true, "dog_3d", 7, true, 1);
        AppDriver.idle();
        assertEquals("1", db("select IS_ALL_FINISH from PAGE_BEAN where NAME='dog_3d'"));
        assertEquals("7", db("select COMBO_NUM from PAGE_BEAN where NAME='dog_3d'"));
        assertEquals(1, SPFUtils.getPicFinishTimes(activity));
        assertNull(islandGuide());

        activity.setIsShowIslandNewGuide(true);
        // ShareToIsland does the same bookkeeping for apple_3d, so the counter reaches 2; with the
        // guide on, the guide popup also shows.
        activity.ShareToIsland(true, "apple_3d", 4, true, 1);
        AppDriver.idle();
        assertEquals("1", db("select IS_ALL_FINISH from PAGE_BEAN where NAME='apple_3d'"));
        assertEquals("4", db("select COMBO_NUM from PAGE_BEAN where NAME='apple_3d'"));
        assertEquals(2, SPFUtils.getPicFinishTimes(activity));
        assertNotNull(islandGuide());
        assertEquals(View.VISIBLE, library.getVisibility());
        // The joined names come back in no fixed order, so they are compared as a set of exactly
        // two.
        List<String> names = List.of(activity.getAllCompletedTemplateNames().split(","));
        assertEquals(2, names.size());
        assertTrue(names.containsAll(List.of("dog_3d", "apple_3d")));

        // Reopening a finished work from the work popup: restart asks Unity to reset a completed picture.
        activity.showMyWorkPop(GreenDaoUtils.queryPageBeanByName("dog_3d"));
        activity.mMyWorkPopUpWindow.getContentView().findViewById(R.id.my_work_restart).performClick();
        // Restart from the work popup sets both the progress and reset states that Unity reads.
        assertTrue(activity.getTemplateProgressState());
        assertTrue(activity.getTemplateResetState());
    }

    @Test
    public void themePicturesAreFinishedWithTheirCombo() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // Template type 2 sends the result to the soccer table; BEAN_STATE 0 and the combo are
        // stored, and the shared theme counter becomes 1.
        VoxelApplication.getInstance().setClickTemplateType(2);
        activity.BackHome(true, "soccer_01", 5, true, 1);
        assertEquals("0", db("select BEAN_STATE from SOCCER_BEAN where BEAN_NAME='soccer_01'"));
        assertEquals("5", db("select COMBO_NUM from SOCCER_BEAN where BEAN_NAME='soccer_01'"));
        assertEquals("1", db("select THEME_SOCCER_FINISH_COUNT from VOXEL_INFO_BEAN"));
        // Finishing it again keeps the count and takes the new combo.
        activity.BackHome(true, "soccer_01", 9, true, 1);
        assertEquals("9", db("select COMBO_NUM from SOCCER_BEAN where BEAN_NAME='soccer_01'"));
        assertEquals("1", db("select THEME_SOCCER_FINISH_COUNT from VOXEL_INFO_BEAN"));

        VoxelApplication.getInstance().setClickTemplateType(3);
        // Type 3 writes to the travel table but raises the same theme counter, to 2.
        activity.BackHome(true, "travel_01", 6, true, 1);
        assertEquals("0", db("select BEAN_STATE from TRAVEL_BEAN where BEAN_NAME='travel_01'"));
        assertEquals("6", db("select COMBO_NUM from TRAVEL_BEAN where BEAN_NAME='travel_01'"));
        assertEquals("2", db("select THEME_SOCCER_FINISH_COUNT from VOXEL_INFO_BEAN"));
        // The preference counter rises on every finish, repeats included: two soccer finishes plus
        // one travel finish give 3.
        assertEquals(3, SPFUtils.getPicFinishTimes(activity));
    }

    @Test
    public void renderCompletedCountsUpToTheSubCount() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // With the sub-count at 2, three calls store only 2: the counter stops at the sub-count.
        activity.mVoxelInfoBean.setVoxel_save_sub_count(2);
        activity.RenderCompleted();
        activity.RenderCompleted();
        activity.RenderCompleted();
        assertEquals("2", db("select VOXEL_RENDER_COMPLETE_SHOW_TUTORIAL_PURCHASE_COUNT from VOXEL_INFO_BEAN"));
    }

    @Test
    public void rewardedAdFailedUnlocksForAFreeUserElseSaysNoVideo() {
        SPFUtils.setHuaweiOpenAd(RuntimeEnvironment.getApplication(), true);
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // A user who isn't free only gets a toast saying no video is available yet.
        activity.RewardedAdFailed();
        assertEquals(activity.getString(R.string.video_not_yet), ShadowToast.getTextOfLatestToast());

        // User state 4 together with the skip flag makes checkUserIsFree true.
        activity.mVoxelInfoBean.setUserState(4);
        activity.mVoxelInfoBean.setIsSkipRewardVideoEnterColorScene(true);
        assertTrue(activity.checkUserIsFree());
        tapTemplate(activity, "car_3d");
        // Tapping the locked car_3d opens the reward popup, which is the latest popup the
        // application has shown.
        PopupWindow rewardPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RippleView watch = rewardPopup.getContentView().findViewById(R.id.reward_video_watch_video_rv);
        // The watch button's ripple completes (as after its animation); before any video answers, Unity reports failure.
        activity.onComplete(watch);
        activity.RewardedAdFailed();
        // A free user gets the picture anyway: car_3d is unlocked, the reward count becomes 1, and
        // Unity gets the selected voxel info with car_3d among its comma-separated fields.
        assertEquals("1", db("select IS_UN_LOCK from PAGE_BEAN where NAME='car_3d'"));
        assertEquals("1", db("select VOXEL_USER_REWARD_COUNT from VOXEL_INFO_BEAN"));
        assertTrue(AppDriver.unityMessages().stream().anyMatch(m -> m.startsWith("UnityNativeMethod SetSelectedVoxelInfo ") && m.contains(",car_3d,")));
    }

    @Test
    public void answersUnityAsksFor() throws Exception {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        assertEquals(10, activity.getVersionCode());
        // The ad flag is read from preferences on each call, so setting the preference flips the
        // answer without restarting.
        assertFalse(activity.getIsShowAd());
        SPFUtils.setHuaweiOpenAd(activity, true);
        assertTrue(activity.getIsShowAd());
        assertFalse(activity.checkUserIsFree());
        assertTrue(activity.getIsShowIslandNewGuide());

        // The settings popup's sound switch stores "muted"; Unity reads it back.
        activity.mVoxelInfoBean.setOpen_play_sound(false);
        assertFalse(activity.IsMuteOn());
        activity.mVoxelInfoBean.setOpen_play_sound(true);
        assertTrue(activity.IsMuteOn());

        // Unity's persistent path becomes the root where finished thumbnails are looked up.
        File root = new File(activity.getFilesDir(), "unity");
        activity.SetPersistentDataPath(root.getPath());
        // The path is kept on the application, where the thumbnail lookups read it.
        assertEquals(root.getPath(), VoxelApplication.getInstance().getFilePath());
    }

    @Test
    public void tutorialModelIsCopiedOnce() throws Exception {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // The first call copies the asset Model/tutorial.vox into files/tutorial and returns that
        // file's absolute path.
        String path = activity.GetTutorialPath();
        File file = new File(activity.getFilesDir(), "tutorial");
        assertEquals(file.getAbsolutePath(), path);
        byte[] asset;
        try (InputStream in = activity.getAssets().open("Model/tutorial.vox")) {
            asset = in.readAllBytes();
        }
        assertArrayEquals(asset, Files.readAllBytes(file.toPath()));

        // Overwriting the file with one byte and calling again shows that an existing file is not
        // copied over; the same path comes back.
        Files.write(file.toPath(), new byte[] {1});
        assertEquals(path, activity.GetTutorialPath());
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void storagePermissionAnswerReachesUnity() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // Without the grant, checkPermission returns false and asks for both storage permissions
        // with request code 100.
        assertFalse(activity.checkPermission());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);

        // A grant for code 100 sends callback 1 and a denial sends 0; code 101 sends nothing, so
        // exactly two messages appear, in order.
        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(101, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("GameController CheckPermissionCallback 1", "GameController CheckPermissionCallback 0"),
                AppDriver.unityMessages().stream().filter(m -> m.startsWith("GameController ")).toList());

        // Granting the write permission alone is enough for checkPermission to return true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(activity.checkPermission());
    }

    @Test
    public void paintVibratorVibrates() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // A 40 ms request shows up on the vibrator shadow as vibrating for 40 ms.
        activity.paintVibrator(40);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void savedPictureAndVideoReachTheMediaScanner() throws Exception {
        // The list is static and lives across tests in the same JVM, so it is emptied first.
        MediaProvider.scanned.clear();
        // Registering under MediaStore's authority sends the scan calls to this provider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        UnityPlayerActivity activity = AppDriver.startLibrary();
        File picture = new File(activity.getFilesDir(), "shot.jpg");
        File video = new File(activity.getFilesDir(), "clip.mp4");
        Files.write(picture.toPath(), new byte[] {1});
        Files.write(video.toPath(), new byte[] {1});

        activity.refreshFolder(picture.getPath());
        activity.refreshVideoFolder(video.getPath());
        // The scans finish asynchronously, so the test polls until both entries are recorded.
        waitFor(() -> MediaProvider.scanned.size() == 2);
        // Entries are compared by canonical path, the form the recorded argument holds.
        assertTrue(MediaProvider.scanned.containsAll(List.of(
                "scan_file " + picture.getCanonicalPath(), "scan_file " + video.getCanonicalPath())));
    }

    @Test
    public void islandButtonsShowABigFeedAd() throws Exception {
        // The LocalServer, built from an empty map, stays open while the activity starts and is
        // closed when the test ends.
        try (LocalServer server = new LocalServer(new HashMap<>())) {
            UnityPlayerActivity activity = AppDriver.startLibrary();
            // initAd runs on the main thread once the remote config thread ends: it starts MiMo, then the
            // feed manager. The seeded templates refresh the 3D tabs (which may show a page-change ad) first.
            waitFor(() -> AppDriver.logs("MiMo").stream().anyMatch(m -> m.startsWith("init "))
                    && GreenDaoUtils.queryPageBeanByName("dog_3d") != null);
            AppDriver.idle();
            // The tab refresh may already have shown a page-change ad, so the count is compared
            // against this baseline.
            int before = bigFeedAdsShown();

            // Other button names show no ad; island_btn_back shows exactly one more.
            activity.trackClickEventByAndroid("some_other_button");
            AppDriver.idle();
            assertEquals(before, bigFeedAdsShown());
            activity.trackClickEventByAndroid("island_btn_back");
            AppDriver.idle();
            assertEquals(before + 1, bigFeedAdsShown());
        }
    }

    private static int bigFeedAdsShown() {
        // Each showing of the big feed ad template adds one log line that begins with this prefix.
        return (int) AppDriver.logs("MiMo").stream().filter(m -> m.startsWith("template show YOUR_NATIVE_BIG_AD_ID ")).count();
    }

    // ---- helpers ----

    /** Stands for the system media provider: records what the media scanner is asked to scan. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test can read what the instance Robolectric created recorded; a
         * copy-on-write list lets scans add entries from other threads while the test polls.
         */
        static final List<String> scanned = new CopyOnWriteArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records entries such as "scan_file /path/shot.jpg".
            scanned.add(method + " " + arg);
            return new Bundle();
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** First column of the first row of {@code sql}, read from the app's database file. */
    private static String db(String sql) {
        File path = RuntimeEnvironment.getApplication().getDatabasePath("voxel.db");
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = database.rawQuery(sql, null)) {
            // Returns null when the query has no row; callers read single-row tables or filter by
            // name.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The newbie island guide popup, when it is the latest popup and showing. */
    private static PopupWindow islandGuide() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the latest popup is checked, so a popup opened after the guide hides it; the guide
        // is known by its dialog_island_know view.
        if (popup == null || !popup.isShowing() || popup.getContentView().findViewById(R.id.dialog_island_know) == null) {
            return null;
        }
        return popup;
    }

    /** Taps the library card of {@code name} once the seeded templates show in the 3D tab. */
    private static void tapTemplate(UnityPlayerActivity activity, String name) {
        // The one-element array lets the lambda hand the found card back out.
        View[] card = new View[1];
        // The 3D tab fills only after the seeded rows arrive, so the search is retried until a
        // card is found.
        waitFor(() -> (card[0] = card(activity.getWindow().getDecorView(), name)) != null);
        card[0].performClick();
        AppDriver.idle();
    }

    private static View card(View view, String name) {
        // A depth-first search for a shown list with this adapter; if that list lacks the name it
        // returns null, and the search goes on with the list's siblings.
        if (view instanceof RecyclerView && view.isShown()
                && ((RecyclerView) view).getAdapter() instanceof AdapterArtWorkDetail) {
            RecyclerView list = (RecyclerView) view;
            List<PageBean> beans = pageBeans((AdapterArtWorkDetail) list.getAdapter());
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i) != null && name.equals(beans.get(i).getName())) {
                    // Scrolling and then measuring and laying out at the list's current size
                    // creates the view holder at once, without waiting for a frame; a null holder
                    // makes waitFor try again.
                    list.scrollToPosition(i);
                    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    return holder == null ? null : holder.itemView.findViewById(R.id.library_cv);
                }
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = card(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<PageBean> pageBeans(AdapterArtWorkDetail adapter) {
        try {
            // mPageBeanList is private to the adapter and is read by reflection; if the field
            // can't be read, the test fails with an AssertionError.
            Field field = AdapterArtWorkDetail.class.getDeclaredField("mPageBeanList");
            field.setAccessible(true);
            return (List<PageBean>) field.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
