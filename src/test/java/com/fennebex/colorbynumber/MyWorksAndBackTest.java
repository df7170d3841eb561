/*
 * Drives the library activity the way a user would, then checks the outcome in views, files, the
 * app database and the messages recorded for Unity. Each click or back press idles the main looper
 * afterwards, so handlers and short delays finish before the next check. Tests that need files
 * write them under the external files dir before startLibrary, then wait for the template rows
 * that start-up seeds in the background. Shared helpers read settings straight from the database
 * file and find the settings popup, the banner page at the left edge and the travel theme card.
 */
package com.fennebex.colorbynumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennebex.colorbynumber.activity.WebViewActivity;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.fragment.MyWorkFragment;
import com.fennebex.colorbynumber.tools.Utils;
import com.picfun.voxelcoloringcn.R;
import com.priletec.tapbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** My works, the settings popup, the banner carousel and the back key, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksAndBackTest {

    @Test
    public void myWorksListsTheLikedPicturesAndDeleteRemovesOne() throws Exception {
        // An empty directory name gives the external files root itself; the .like file, thumbnails
        // and .pad files below are all found relative to it.
        File root = RuntimeEnvironment.getApplication().getExternalFilesDir("");
        File like = new File(root, ".like");
        // The liked names sit on one line, separated by a space; the second name carries an
        // extension, yet the list still shows both entries.
        write(like, "dog_3d flower_2d.png");
        // Both the thumbnail and the .pad file for dog_3d exist before the delete, so the test can
        // check that confirming it removes both.
        File thumbnail = new File(root, "Thumbnail/dog_3d");
        File pad = new File(root, ".pad/dog_3d.psc");
        write(thumbnail, "png");
        write(pad, "psc");

        UnityPlayerActivity activity = AppDriver.startLibrary();
        // Points the app's file lookups at the same root the test seeded, so My works reads this
        // .like file.
        activity.SetPersistentDataPath(root.getAbsolutePath());
        // The delete also resets the dog_3d PageBean row, so that row must exist before the tab
        // opens.
        waitForPages("dog_3d", "flower_2d");
        click(activity.findViewById(R.id.tab_work_ll));

        RecyclerView list = activity.findViewById(R.id.user_art_work_list_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // One cell per name in .like: two names give a count of 2.
        assertEquals(2, list.getAdapter().getItemCount());

        // The first cell is dog_3d (the order of .like): its popup offers delete, which warns first.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.library_cv));
        // Tapping a cell's card opens the work popup, which the activity holds in a field the test
        // can read.
        assertTrue(activity.mMyWorkPopUpWindow.isShowing());
        View delete = activity.mMyWorkPopUpWindow.getContentView().findViewById(R.id.my_work_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // Nothing is removed while the warning is showing; only the positive button removes the
        // work.
        assertEquals(2, list.getAdapter().getItemCount());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the removal and the popup dismissal run before anything is checked.
        AppDriver.idle();

        assertFalse(activity.mMyWorkPopUpWindow.isShowing());
        assertEquals(1, list.getAdapter().getItemCount());
        // Only flower_2d.png is left in .like; trim hides any separator left behind when dog_3d is
        // taken out.
        assertEquals("flower_2d.png", new String(Files.readAllBytes(like.toPath()), StandardCharsets.UTF_8).trim());
        assertFalse(thumbnail.exists());
        assertFalse(pad.exists());
        // The database row survives the delete but is marked unfinished again.
        assertFalse(GreenDaoUtils.queryPageBeanByName("dog_3d").getIsAllFinish());
    }

    @Test
    public void settingsStoreVibrationAndSoundAndOpenTheWebPage() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        click(activity.findViewById(R.id.tab_work_ll));
        click(activity.findViewById(R.id.my_work_setting_iv));
        View settings = settingPopup(activity).getContentView();
        assertTrue(settingPopup(activity).isShowing());

        // Vibration starts off, so one tap turns it on: the stored column becomes "1" and Unity is
        // told to enable vibration.
        click(settings.findViewById(R.id.vibrator_switch));
        assertEquals("1", storedInfo("OPEN_VIBRATOR"));
        assertTrue(AppDriver.unityMessages().contains("UnityNativeMethod SetVibrationEnabled 1"));

        // The sound switch is checked while muted (open_play_sound); a tap flips all three.
        boolean muted = activity.IsMuteOn();
        // isPlaySound is always the opposite of IsMuteOn, both before and after the tap.
        assertEquals(!muted, activity.isPlaySound);
        click(settings.findViewById(R.id.menu_switch));
        assertEquals(muted ? "0" : "1", storedInfo("OPEN_PLAY_SOUND"));
        assertEquals(muted, activity.isPlaySound);
        assertEquals(!muted, activity.IsMuteOn());

        click(settings.findViewById(R.id.privacy_notice_layout));
        // The privacy row starts WebViewActivity and passes the page address in the "url" extra.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = "http://cdn.colorapp.example/voxel/privacy_policy.html";
        assertEquals(url, web.getStringExtra("url"));

        // Builds the web page from the very intent that was started, so the check covers the extra
        // as WebViewActivity actually reads it.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The WebView is the first child of the content frame, and its last loaded URL must equal
        // the extra.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void settingsShowTheStoredVibrationSetting() {
        // Vibration was turned on in an earlier session.
        GreenDaoUtils.queryVoxelInfoBean().setOpen_vibrator("1");
        // The popup is built after the stored value was set, so the switch starts checked from the
        // database.
        UnityPlayerActivity activity = AppDriver.startLibrary();
        click(activity.findViewById(R.id.tab_work_ll));
        click(activity.findViewById(R.id.my_work_setting_iv));
        Switch vibration = settingPopup(activity).getContentView().findViewById(R.id.vibrator_switch);
        assertTrue(vibration.isChecked());

        // Tapping a checked switch stores "0" and tells Unity to disable vibration.
        click(vibration);
        assertEquals("0", storedInfo("OPEN_VIBRATOR"));
        assertTrue(AppDriver.unityMessages().contains("UnityNativeMethod SetVibrationEnabled 0"));
    }

    @Test
    public void feedbackMailWithoutHtmlBodyOpensTheChooser() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // With both null arguments, startEmail still starts a chooser; the wrapped mail intent
        // carries the subject and a generic binary type.
        Utils.startEmail(activity, "Voxel feedback", null, "feedback@colorapp.example", null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/octet-stream", mail.getType());
        assertEquals("Voxel feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void bannerShowsTheKeptBannersAndTheSkyIslandBannerEntersTheIsland() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // The banner's first child is the paging RecyclerView and its second is the indicator row;
        // three indicators mean three banners were kept.
        ConvenientBanner<?> banner = activity.findViewById(R.id.main_banner);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        ViewGroup indicators = (ViewGroup) banner.getChildAt(1);
        assertEquals(3, indicators.getChildCount());

        // banner.json order: blast, ToAdvertising, skyIsland; each turn shows the next one.
        for (int item = 0; item < 2; item++) {
            // Taking the adapter position modulo 3 maps it onto the three banners, even when the
            // adapter has more positions than banners so it can loop.
            assertEquals(item, pages.getChildAdapterPosition(shownPage(pages)) % 3);
            // Idles six seconds in two steps so both the next turn and its scroll animation finish
            // before the next check.
            AppDriver.idleFor(5000);
            AppDriver.idleFor(1000);
        }
        View shown = shownPage(pages);
        assertEquals(2, pages.getChildAdapterPosition(shown) % 3);
        ImageView image = shown.findViewById(R.id.item_img);
        // The third banner shows the sky island drawable; Robolectric's shadow reports the
        // resource the drawable was made from.
        assertEquals(R.drawable.banner_sky_island, shadowOf(image.getDrawable()).getCreatedFromResId());

        // A click on that page sends Unity the message to enter the island scene.
        shown.performClick();
        AppDriver.idle();
        assertTrue(AppDriver.unityMessages().contains("UnityNativeMethod EntryIslandScene 1"));
    }

    @Test
    public void backClosesPopupThenThemePageThenExits() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        View library = activity.findViewById(R.id.activity_main_drawer);
        click(activity.findViewById(R.id.tab_work_ll));
        click(activity.findViewById(R.id.my_work_setting_iv));
        assertTrue(settingPopup(activity).isShowing());

        // The first back press closes only the settings popup; the library stays visible.
        back(activity);
        assertFalse(settingPopup(activity).isShowing());
        assertEquals(View.VISIBLE, library.getVisibility());

        click(activity.findViewById(R.id.tab_theme_ll));
        // Opening the travel theme from the theme tab shows the theme page, which the second press
        // must close.
        click(travelCard(activity));
        View themePage = activity.findViewById(R.id.theme_fg_rl);
        assertEquals(View.VISIBLE, themePage.getVisibility());

        back(activity);
        assertEquals(View.GONE, themePage.getVisibility());
        // Closing the theme page must not exit the app; no exit entry has been logged yet.
        assertTrue(AppDriver.logs("MiGameCenter").stream().noneMatch(m -> m.startsWith("miAppExit")));

        back(activity);
        // The third press exits: it logs the exit calls and kills the process, which the
        // Robolectric shadow records.
        assertTrue(AppDriver.logs("MiGameCenter").stream().anyMatch(m -> m.startsWith("miAppExit")));
        assertTrue(AppDriver.logs("Reyun").contains("exitSdk"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    private static void click(View view) {
        // A missing view id fails here instead of as a NullPointerException inside performClick.
        assertNotNull(view);
        view.performClick();
        // 250 ms of idle time lets click handlers and their short posted delays run.
        AppDriver.idleFor(250);
    }

    private static void back(Activity activity) {
        // Sends a full press, down then up, as the system does.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.idle();
    }

    private static void write(File file, String text) throws Exception {
        // Creates parents such as Thumbnail and .pad, which don't exist yet on a fresh external
        // files dir.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The template seeds run on the io scheduler at start; waits (bounded) for the named rows. */
    private static void waitForPages(String... names) throws InterruptedException {
        for (String name : names) {
            // Polls at most 250 times with a 20 ms sleep, about five seconds, and idles each round
            // so main-thread callbacks from the seeding can run.
            for (int i = 0; i < 250 && GreenDaoUtils.queryPageBeanByName(name) == null; i++) {
                Thread.sleep(20);
                AppDriver.idle();
            }
            // Passing the name as the message tells which row never showed up.
            assertNotNull(name, GreenDaoUtils.queryPageBeanByName(name));
        }
        // One more idle lets UI updates queued by the last row run before the test goes on.
        AppDriver.idle();
    }

    /** The stored VoxelInfoBean column, read from the database file rather than greenDAO's cache. */
    private static String storedInfo(String column) {
        // Opens a separate read-only connection so the test sees what was written to disk; the
        // column name is put straight into the SQL, so callers pass fixed column names.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("voxel.db");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT " + column + " FROM VOXEL_INFO_BEAN ORDER BY _id LIMIT 1", null)) {
            // Fails when the table has no row; the row with the lowest _id is the one that is
            // read.
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    private static PopupWindow settingPopup(UnityPlayerActivity activity) {
        // The settings popup is a field of MyWorkFragment, so the fragment is found among those
        // the activity has added; without it the test fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyWorkFragment) {
                return ((MyWorkFragment) fragment).mSettingPopUpWindow;
            }
        }
        throw new AssertionError("no My works page");
    }

    private static View shownPage(RecyclerView pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // After a turn has settled, the page on show is the child whose left edge is at zero;
            // if the list is still scrolling, no child matches and the test fails.
            if (pages.getChildAt(i).getLeft() == 0) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page at the left edge");
    }

    private static View travelCard(UnityPlayerActivity activity) {
        RecyclerView cards = activity.findViewById(R.id.theme_list_view);
        String travels = activity.getString(R.string.travels);
        // Only attached children are searched, so the travel card must already be laid out; it is
        // matched by its title against the travels string.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (travels.contentEquals(((TextView) card.findViewById(R.id.theme_title_tv)).getText())) {
                return card.findViewById(R.id.theme_thumbnail_cv);
            }
        }
        throw new AssertionError("no travel card");
    }
}
