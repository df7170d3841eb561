/*
 * Drives a coin unlock of a template from the library screen, then checks the lines logged under
 * the ThinkingData tag: a consum_coins event for the spend and two user-property updates for the
 * coins spent and the coins left.
 */
package com.priletec.analytics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.fennebex.colorbynumber.AppDriver;
import com.fennebex.colorbynumber.UnityPlayerActivity;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.tools.SPFUtils;
import com.picfun.voxelcoloringcn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Analytics are started with the app (VoxelApplication.onCreate), so what the screens track reaches ThinkingData. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsStartTest {

    @Test
    public void coinUnlockTracksAnEventAndSetsUserProperties() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting at 150 coins gives the coins_inventory of 50 asserted below after the 100-coin
        // spend (150 − 100 = 50).
        SPFUtils.setMyCoinCount(app, 150);
        UnityPlayerActivity activity = AppDriver.startLibrary();

        activity.showCoinPopupWindow(GreenDaoUtils.queryPageBeanByName("tree_3d")); // the library's tap on a coin template
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.coin_buy_brl).performClick();
        AppDriver.idle();

        // The message argument prints every captured ThinkingData line when no line matches. Each
        // expected string must match exactly, including the key order inside the JSON.
        assertTrue(AppDriver.logs("ThinkingData").toString(), AppDriver.logs("ThinkingData").contains(
                "track consum_coins {\"coins_point\":\"template\",\"coins_num\":100}"));
        assertTrue(AppDriver.logs("ThinkingData").contains("user_add {\"coins_consum\":100}"));
        assertTrue(AppDriver.logs("ThinkingData").contains("user_set {\"coins_inventory\":50}"));
    }
}
