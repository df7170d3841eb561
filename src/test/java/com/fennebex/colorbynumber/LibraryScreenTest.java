/*
 * Starts the app through AppDriver.startLibrary, clicks real views, and checks the results in
 * visible fragments, the latest PopupWindow, the messages sent to Unity, saved preferences and
 * GreenDao records. The tabs, 3D templates and theme cards are each reached by clicking their
 * views. The 2D download is driven through the presenter, with LocalServer answering its requests.
 * Tests that need ad-gated behaviour set SPFUtils.setHuaweiOpenAd before starting, because the
 * popups depend on it. Shared helpers find fragments by class, find list cells by adapter
 * position, and search Unity messages by prefix.
 */
package com.fennebex.colorbynumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.fragment.LibraryFragment;
import com.fennebex.colorbynumber.fragment.MyWorkFragment;
import com.fennebex.colorbynumber.fragment.Template2DFragment;
import com.fennebex.colorbynumber.fragment.Template3DFragment;
import com.fennebex.colorbynumber.fragment.ThemeFragment;
import com.fennebex.colorbynumber.fragment.ThemeSoccerFragment;
import com.fennebex.colorbynumber.fragment.ThemeTravelFragment;
import com.fennebex.colorbynumber.jsonBean.PageBean;
import com.fennebex.colorbynumber.tools.BitmapTool;
import com.fennebex.colorbynumber.tools.SPFUtils;
import com.picfun.voxelcoloringcn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The library screen's tabs, template taps (free, reward, coin) and theme cards, driven by clicks. */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreenTest {

    /**
     * Ordered so that the third number in each tab row below indexes the page that tab must show.
     */
    private static final Class<?>[] PAGES = {
            ThemeFragment.class, Template3DFragment.class, Template2DFragment.class, MyWorkFragment.class};

    @Test
    public void eachTabShowsItsPageOnlyAndTheSkyTabEntersTheIsland() {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // {tab view, its RadioButton, index of its page}; 3D last, so it is left and shown again.
        int[][] tabs = {
                {R.id.tab_theme_ll, R.id.tab_theme_tv, 0},
                {R.id.tab_2D_Rl, R.id.tab_2D_tv, 2},
                {R.id.tab_work_ll, R.id.tab_work_tv, 3},
                {R.id.tab_3D_ll, R.id.tab_3D_tv, 1}};
        // For each tab, exactly the page at its index must be visible and only its RadioButton
        // checked; any other page is either absent or hidden.
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            AppDriver.idle();
            for (Class<?> page : PAGES) {
                Fragment fragment = fragment(activity, page);
                boolean shown = fragment != null && fragment.isVisible();
                // The failure message names the page and the tab index, so a failing loop pass can
                // be told apart.
                assertEquals(page.getSimpleName() + " after tab " + tab[2], page == PAGES[tab[2]], shown);
            }
            for (int[] other : tabs) {
                assertEquals(other[1] == tab[1], ((RadioButton) activity.findViewById(other[1])).isChecked());
            }
        }

        // The sky tab shows no page; its only checked effect is the EntryIslandScene message with
        // argument 2.
        activity.findViewById(R.id.tab_sky_ll).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.unityMessages().contains("UnityNativeMethod EntryIslandScene 2"));
    }

    @Test
    public void tappingAFreeTemplateCopiesItsModelAndOpensItInUnity() throws Exception {
        UnityPlayerActivity activity = AppDriver.startLibrary();

        tapTemplate(activity, "dog_3d");

        // The model is copied into the files directory under the template name, without the
        // asset's ".vox" extension.
        File model = new File(activity.getFilesDir(), "dog_3d");
        assertTrue(model.exists());
        try (InputStream asset = activity.getAssets().open("Model/dog_3d.vox")) {
            // The copy must be exactly as long as the asset, measured by the asset stream's
            // available().
            assertEquals(asset.available(), model.length());
        }
        List<String> sent = AppDriver.unityMessages();
        // SetSelectedVoxelInfo must be followed directly by EntryMainScene, whose message is empty
        // and so leaves a trailing space.
        int select = indexStartingWith(sent, "UnityNativeMethod SetSelectedVoxelInfo ");
        assertTrue(sent.toString(), select >= 0);
        assertEquals("UnityNativeMethod EntryMainScene ", sent.get(select + 1));
        // A limit of -1 keeps trailing empty fields, so a message ending in a comma still yields
        // 13 fields with the last one "".
        String[] fields = sent.get(select).substring("UnityNativeMethod SetSelectedVoxelInfo ".length()).split(",", -1);
        assertEquals(13, fields.length);
        assertEquals("1001", fields[0]);
        assertEquals("dog_3d", fields[1]);
        assertEquals("34", fields[6]);
        assertEquals("动物", fields[7]);
        assertEquals(model.getAbsolutePath(), fields[8]);
        assertEquals("0", fields[11]);
        assertEquals("", fields[12]);
        // The activity records that Unity is now in front.
        assertTrue(activity.isUnityScene);
    }

    @Test
    public void aRewardTemplateOpensTheRewardPopupWhenAdsAreOn() throws Exception {
        SPFUtils.setHuaweiOpenAd(app(), true);
        UnityPlayerActivity activity = AppDriver.startLibrary();

        tapTemplate(activity, "car_3d");

        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.reward_video_watch_video_rv));
        // -1 from indexStartingWith means the reward template never entered the main scene.
        assertEquals(-1, indexStartingWith(AppDriver.unityMessages(), "UnityNativeMethod EntryMainScene"));
    }

    @Test
    public void aCoinTemplateNeedsAHundredCoinsAndBuyingTakesThem() throws Exception {
        SPFUtils.setHuaweiOpenAd(app(), true);
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // 40 coins is below the 100 this template costs, so the first tap must give the not-enough
        // popup.
        activity.setCoinCount(40);

        tapTemplate(activity, "tree_3d");
        PopupWindow notEnough = shadowOf(app()).getLatestPopupWindow();
        assertTrue(notEnough.isShowing());
        assertNotNull(notEnough.getContentView().findViewById(R.id.coin_not_CL));
        notEnough.getContentView().findViewById(R.id.coin_not_dismiss_iv).performClick();
        AppDriver.idle();
        assertFalse(notEnough.isShowing());

        activity.setCoinCount(150);
        // Without this wait, the second tap would fall inside the guard window and be ignored.
        Thread.sleep(1600); // the cells' double-tap guard reads the wall clock
        tapTemplate(activity, "tree_3d");
        PopupWindow coin = shadowOf(app()).getLatestPopupWindow();
        assertTrue(coin.isShowing());
        assertEquals("100", ((TextView) coin.getContentView().findViewById(R.id.coin_num_tv)).getText().toString());
        coin.getContentView().findViewById(R.id.coin_buy_brl).performClick();
        AppDriver.idle();

        // 150 − 100 = 50, both saved in preferences and shown in the coin label.
        assertEquals(50, SPFUtils.getMyCoinCount(app()));
        assertEquals("50", ((TextView) activity.findViewById(R.id.main_gold_coin_tv)).getText().toString());
        // Buying unlocks the record and clears its for-sale flag, then the template opens as id
        // 1004.
        PageBean tree = GreenDaoUtils.queryPageBeanByName("tree_3d");
        assertTrue(tree.getIsUnLock());
        assertFalse(tree.getForSale());
        assertTrue(AppDriver.unityMessages().toString(),
                indexStartingWith(AppDriver.unityMessages(), "UnityNativeMethod SetSelectedVoxelInfo 1004,tree_3d,0,") >= 0);
    }

    @Test
    public void anOnline2DPageIsDownloadedOnceAndAFailedDownloadCanBeTriedAgain() throws Exception {
        UnityPlayerActivity activity = AppDriver.startLibrary();
        // The 2D records are written after start, so the test waits for moon_2d before reading it.
        AppDriver.waitFor(() -> GreenDaoUtils.queryPageBeanByName("moon_2d") != null);
        PageBean moon = GreenDaoUtils.queryPageBeanByName("moon_2d");
        File file = new File(activity.getFilesDir(), "moon_2d.png");
        // The server reads this map on each request, so the puts and clears below change its later
        // answers.
        Map<String, String> bodies = new HashMap<>();
        try (LocalServer server = new LocalServer(bodies)) {
            // The server answers 404: the spinner goes, taps work again and the user is told.
            download(activity, moon);
            AppDriver.waitFor(() -> activity.isCanClick);
            assertEquals(View.GONE, activity.findViewById(R.id.gif_iv).getVisibility());
            assertEquals("加载失败", ShadowToast.getTextOfLatestToast());

            // The file cannot be written (a folder holds its name): the same, and no file is left.
            bodies.put("/voxel/picture/moon_2d.png", "png");
            // A folder at the file's path makes the write fail while the server answers 200.
            assertTrue(file.mkdir());
            ShadowToast.reset();
            download(activity, moon);
            AppDriver.waitFor(() -> activity.isCanClick);
            assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
            // The check also shows that the folder created above is gone after the failed write.
            assertFalse(file.exists());

            // The third try has a body and a free path, so the page opens exactly once.
            download(activity, moon);
            AppDriver.waitFor(() -> opened(moon) == 1);
            assertEquals("png", new String(Files.readAllBytes(file.toPath())));

            // Downloaded once: the next tap opens the saved file without asking the server.
            bodies.clear();
            download(activity, moon);
            assertEquals(2, opened(moon));
        }
    }

    /** What a 2D cell tap does: it closes the tap gate and asks the presenter for the page. */
    private static void download(UnityPlayerActivity activity, PageBean page) {
        // The gate is closed first because the failure checks wait for the download to open it
        // again.
        activity.isCanClick = false;
        activity.unityActivityPresent.downLoadVoxFile(page, false);
    }

    private static long opened(PageBean page) {
        // The comma after the id keeps, for example, id 10 from also counting messages for id 100.
        return AppDriver.unityMessages().stream()
                .filter(m -> m.startsWith("UnityNativeMethod SetSelectedVoxelInfo " + page.getPageId() + ",")).count();
    }

    @Test
    public void eachThemeCardOpensItsPageOrItsRewardPopupWhileViewsRemain() {
        SPFUtils.setHuaweiOpenAd(app(), true);
        // No soccer views left, so the soccer card must open its page even with ads on.
        SPFUtils.setLookRewardTimesSoccer(app(), 0);
        UnityPlayerActivity activity = AppDriver.startLibrary();
        activity.findViewById(R.id.tab_theme_ll).performClick();
        AppDriver.idle();

        // Ads on, three travel views left: the reward popup instead of the page.
        tapThemeCard(activity, 0);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The button text carries the three travel views still needed.
        assertEquals("播放 3次", ((TextView) popup.getContentView().findViewById(R.id.theme_reward_btn)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.theme_fg_rl).getVisibility());
        popup.getContentView().findViewById(R.id.theme_dismiss_iv).performClick();
        AppDriver.idle();
        assertFalse(popup.isShowing());

        // No soccer views left: the page opens although ads are on.
        tapThemeCard(activity, 1);
        assertThemePage(activity, ThemeSoccerFragment.class);
        // The back button hides the theme container again, so the next card starts from the list.
        activity.findViewById(R.id.theme_back_iv).performClick();
        AppDriver.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.theme_fg_rl).getVisibility());

        // Ads off: the travel page opens directly.
        SPFUtils.setHuaweiOpenAd(app(), false);
        tapThemeCard(activity, 0);
        assertThemePage(activity, ThemeTravelFragment.class);
        // Opening travel leaves the earlier soccer fragment in the manager but not visible.
        assertFalse(fragment(activity, ThemeSoccerFragment.class).isVisible());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aThumbnailFileDecodesSampledFromItsStream() throws Exception {
        File file = new File(app().getCacheDir(), "thumbnail.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (InputStream in = new FileInputStream(file)) {
            // A 40×30 image sampled with 20 comes back as 20×15, halved on both sides with its
            // aspect kept.
            Bitmap bitmap = BitmapTool.decodeSampleStream(in, 20);
            assertEquals(20, bitmap.getWidth());
            assertEquals(15, bitmap.getHeight());
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Fragment fragment(UnityPlayerActivity activity, Class<?> type) {
        // Returns the first fragment of that class; null means it was never added, which the tab
        // test counts as not shown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Returns the index of the first message with the prefix, or -1 if none has it.
     */
    private static int indexStartingWith(List<String> list, String prefix) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the cell of {@code name} in the 3D "all" list once the seeded templates are listed. */
    private static void tapTemplate(UnityPlayerActivity activity, String name) throws InterruptedException {
        Template3DFragment library3D = (Template3DFragment) fragment(activity, Template3DFragment.class);
        RecyclerView list = null;
        // The tab holds one LibraryFragment per category; only the one named by the "all" string
        // is used.
        for (Fragment page : library3D.getChildFragmentManager().getFragments()) {
            if (page instanceof LibraryFragment
                    && activity.getString(R.string.all).equals(((LibraryFragment) page).categoryName)) {
                list = page.getView().findViewById(R.id.category_list_view);
            }
        }
        assertNotNull(list);
        // The templates are seeded on an io thread at start; the list refreshes when that ends.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            AppDriver.idle();
        }
        List<String> names = new ArrayList<>();
        // The expected position comes from the database order, and the count check below ensures
        // the adapter lists the same items.
        for (PageBean bean : GreenDaoUtils.queryPageBean(0)) {
            names.add(bean.getName());
        }
        int position = names.indexOf(name);
        assertEquals(names.size(), list.getAdapter().getItemCount());
        list.scrollToPosition(position);
        // Scrolling alone binds nothing; idling lets layout create the cell so
        // findViewHolderForAdapterPosition does not return null.
        AppDriver.idleFor(100);
        RecyclerView.ViewHolder cell = list.findViewHolderForAdapterPosition(position);
        assertNotNull(name + " cell", cell);
        // The click goes to the card view inside the cell, which is where the tap is handled.
        cell.itemView.findViewById(R.id.library_cv).performClick();
        AppDriver.idle();
    }

    private static void tapThemeCard(UnityPlayerActivity activity, int position) {
        RecyclerView cards = fragment(activity, ThemeFragment.class).getView().findViewById(R.id.theme_list_view);
        // Idling first lets the card list lay out before its holder is looked up.
        AppDriver.idleFor(100);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.theme_thumbnail_cv).performClick();
        AppDriver.idle();
    }

    private static void assertThemePage(UnityPlayerActivity activity, Class<?> type) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.theme_fg_rl).getVisibility());
        Fragment page = fragment(activity, type);
        assertTrue(page.isVisible());
        // The page must be attached inside the theme container, not elsewhere in the activity.
        assertEquals(R.id.theme_fg_rl, ((View) page.getView().getParent()).getId());
        RecyclerView list = page.getView().findViewById(R.id.theme_list_view);
        assertEquals(6, list.getAdapter().getItemCount()); // travel_01..06 / soccer_01..06
    }
}
