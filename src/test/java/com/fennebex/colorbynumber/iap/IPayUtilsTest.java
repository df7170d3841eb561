/*
 * Builds the purchase list with a real Robolectric activity and checks all eight entries in order
 * against parallel expected arrays, one index per item.
 */
package com.fennebex.colorbynumber.iap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.picfun.voxelcoloringcn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The shop list: names and real prices from assets/purchase.json, the rest as IPayUtils computes. */
@RunWith(RobolectricTestRunner.class)
public class IPayUtilsTest {

    @Test
    public void purchaseListFromAssets() {
        // getPurchaseList takes an Activity, so one is built and taken through setup first.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PurchaseBean> list = IPayUtils.getPurchaseList(activity);

        String[] names = {IPayUtils.FRIST_PURCHASE, IPayUtils.REMOVE_ADS, IPayUtils.HINT_10, IPayUtils.HINT_50,
                IPayUtils.HINT_100, IPayUtils.BOMB_5, IPayUtils.BOMB_20, IPayUtils.BOMB_50};
        // The arrays are parallel: index i of each describes list entry i, so reordering one array
        // breaks every assertion for that index.
        double[] realPrices = {6, 6, 6, 18, 30, 3, 12, 30};
        double[] totalPrices = {10, 10, 10, 20, 40, 6, 24, 60};
        String[] contents = {"提示+10炸弹+10", "去广告", "提示+10", "提示+50", "提示+100", "炸弹+5", "炸弹+20", "炸弹+50"};
        int[] icons = {R.drawable.shop_icon_youhui, R.drawable.shop_icon_ad, R.drawable.shop_icon_point1,
                R.drawable.hint50, R.drawable.hint100, R.drawable.bomb5, R.drawable.bomb20, R.drawable.bomb50};
        // Remove-ads carries no hints; the first-purchase bundle reports 10.
        int[] hintCounts = {10, 0, 10, 50, 100, 5, 20, 50};

        assertEquals(8, list.size());
        for (int i = 0; i < 8; i++) {
            PurchaseBean bean = list.get(i);
            assertEquals(names[i], bean.getPurchaseItemName());
            // The item name is the failure message, so a failing check names its entry. Delta 0
            // works because every price is a whole number that a double holds exactly.
            assertEquals(names[i], realPrices[i], bean.getPurchaseRealPrice(), 0);
            assertEquals(names[i], totalPrices[i], bean.getPurchaseTotalPrice(), 0);
            assertEquals(names[i], contents[i], bean.getPurchaseContent());
            assertEquals(names[i], icons[i], bean.getPurchaseIconId());
            assertEquals(names[i], hintCounts[i], bean.getHintCount());
        }
    }
}
