/*
 * Queues ad impression tokens and revenue entries as comma-joined strings in the SharedPreferences
 * returned by DeviceUtil.getSharedPreferences, and reports them later. addAdImpressionData appends
 * to one of two keys: ad_adjust_data for plain tokens and revenue_adjust for
 * token_revenue_currency triples. updateAdImpressionData later drains both keys on a background
 * thread through AnalyticsT and removes each key after its loop finishes. Nothing is queued,
 * drained or removed while the preferences object is null.
 */
package com.priletec.analytics;

import android.text.TextUtils;

import com.priletec.analytics.thinking.ThinkingManager;

public class AdjustAdImpressionData {

    /**
     * Set to true as soon as updateAdImpressionData passes the preferences check, even if the
     * background work then finds nothing or fails.
     */
    public static boolean isInit = false;

    public static void updateAdImpressionData() {
        ThinkingManager.instance().isInitAdjust();
        if (DeviceUtil.getSharedPreferences() == null) {
            AsdLog.LogE("adjust", " DeviceUtil.getSharedPreferences()不能为空 ");
            return;
        }
        isInit = true;
        AsdLog.LogE("adjust", " updateAdImpressionData ");
        // Reading, sending and removal run on a new thread created per call, off the caller's
        // thread.
        new Thread(() -> {
            try {
                String adString = DeviceUtil.getSharedPreferences().getString("ad_adjust_data", "");
                String revenueAdjust = DeviceUtil.getSharedPreferences().getString("revenue_adjust", "");

                AsdLog.LogE("adjust", " adData = " + adString + " revenue = " + revenueAdjust);
                // Returns early only when both keys are empty; otherwise each non-empty list is
                // processed in turn.
                if (TextUtils.isEmpty(adString) && TextUtils.isEmpty(revenueAdjust)) {
                    return;
                }
                if (!TextUtils.isEmpty(adString)) {
                    String[] adArray = adString.split(",");

                    for (String adToken : adArray) {
                        AnalyticsT.instance().logAdjustEvent(adToken);
                    }
                }

                // The token key is cleared once its loop ends, even if it was already empty. An
                // exception thrown inside a logAdjustEvent call skips this line, so the tokens
                // stay queued.
                removeAdImpressionData("ad_adjust_data");

                if (!TextUtils.isEmpty(revenueAdjust)) {

                    String[] revenueArray = revenueAdjust.split(",");
                    for (String data : revenueArray) {
                        if (TextUtils.isEmpty(data)) {
                            continue;
                        }
                        // Each entry splits on "_" into token, revenue and currency; e.g.
                        // "abc_0.0125_USD" gives "abc", 0.0125 and "USD". None of the three parts
                        // may contain "_". A short or non-numeric entry throws and is caught
                        // below, leaving revenue_adjust stored.
                        String[] dataArray = data.split("_");

                        String token = dataArray[0];
                        double revenue = Double.parseDouble(dataArray[1]);
                        String currency = dataArray[2];

                        AsdLog.LogE("adjust", " token = " + token + " price = " + revenue + " currency = " + currency);
                        AnalyticsT.instance().logAdjustRevenueEvent(token, revenue, currency);
                    }
                    // Runs only after every revenue entry has been sent, so a failure part-way
                    // keeps the whole list, including entries already sent, for the next run.
                    removeAdImpressionData("revenue_adjust");
                }
            } catch (Exception e) {
                AsdLog.LogE("adjust", "AdjustAdImpressionData 内购事件上报 异常");
            }
        }).start();
    }

    /**
     * adType "other" appends adjustAdToken to ad_adjust_data, and "revenue" appends
     * token_revenue_currency to revenue_adjust. Any other type stores nothing, and a null adType
     * throws from the string switch. Each append reads the stored string and writes it back with
     * ",", e.g. stored "a_1.5_USD" plus ("b", "2", "EUR") becomes "a_1.5_USD,b_2_EUR".
     */
    public static void addAdImpressionData(String adType, String adjustAdToken, String revenue, String currency) {
        if (DeviceUtil.getSharedPreferences() == null) {
            return;
        }
        switch (adType) {
            case "other": {
                String pendingTokens = adjustAdToken;

                String storedTokens = DeviceUtil.getSharedPreferences().getString("ad_adjust_data", "");
                if (!TextUtils.isEmpty(storedTokens)) {
                    pendingTokens = storedTokens + "," + adjustAdToken;
                }
                AsdLog.LogE("adjust", "==================== " + adType + " token ==== " + pendingTokens);
                DeviceUtil.getSharedPreferences().edit().putString("ad_adjust_data", pendingTokens).apply();
                break;
            }
            case "revenue": {
                String pendingRevenue = adjustAdToken + "_" + revenue + "_" + currency;

                String storedRevenue = DeviceUtil.getSharedPreferences().getString("revenue_adjust", "");
                if (!TextUtils.isEmpty(storedRevenue)) {
                    pendingRevenue = storedRevenue + "," + pendingRevenue;
                }

                DeviceUtil.getSharedPreferences().edit().putString("revenue_adjust", pendingRevenue).apply();
                break;
            }
        }
    }

    /**
     * The parameter is a preference key name, not an ad type; the key is removed with apply.
     */
    private static void removeAdImpressionData(String adType) {
        if (DeviceUtil.getSharedPreferences() == null) {
            return;
        }
        DeviceUtil.getSharedPreferences().edit().remove(adType).apply();
    }
}
