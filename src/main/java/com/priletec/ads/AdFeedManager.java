package com.priletec.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.priletec.analytics.AsdLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * Big and small feed ads from the mediation SDK's template ads, with the unit ids of the remote
 * config (SPFUtilsTT). The big one shows centred, the small one at the bottom, each in its own
 * container laid over the activity's content. A new ad of a kind closes the one of that kind still
 * showing.
 */
public class AdFeedManager {

    /**
     * Runs when a feed ad closes, with the container it showed in.
     */
    public interface OnFeedAdCloseListener {
        void onClose(View view);
    }

    private final Activity mActivity;
    /**
     * The handler uses the main looper, so the auto-close task runs on the UI thread where the ad
     * views live.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout mBigContainer;
    private final FrameLayout mSmallContainer;
    private FeedAd mBigFeedAd;
    private FeedAd mSmallFeedAd;

    /**
     * Must run on the UI thread: both containers are added to the activity here.
     */
    public AdFeedManager(Activity activity) {
        mActivity = activity;
        mBigContainer = new FrameLayout(activity);
        mSmallContainer = new FrameLayout(activity);
        // addContentView lays both containers over the existing content. The big one is centred
        // vertically and the small one pinned to the bottom.
        activity.addContentView(mBigContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        activity.addContentView(mSmallContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * isShow false shows nothing.
     */
    public void showBigFeedAd(boolean isShow) {
        showBigFeedAd(isShow, null);
    }

    public void showBigFeedAd(boolean isShow, OnFeedAdCloseListener listener) {
        if (!isShow) {
            return;
        }
        loadFeedAd(true, SPFUtilsTT.getKeyStringValue(mActivity, SPFUtilsTT.KEY_ID_NATIVE_BIG, "YOUR_NATIVE_BIG_AD_ID"), false, listener);
    }

    /**
     * autoClose: the ad closes itself after the remote config's auto-close time (default 3 s).
     */
    public void showSmallFeedAd(boolean isShow, boolean autoClose) {
        showSmallFeedAd(isShow, autoClose, null);
    }

    public void showSmallFeedAd(boolean isShow, boolean autoClose, OnFeedAdCloseListener listener) {
        if (!isShow) {
            return;
        }
        loadFeedAd(false, SPFUtilsTT.getKeyStringValue(mActivity, SPFUtilsTT.KEY_ID_NATIVE_SMALL, "YOUR_NATIVE_SMALL_AD_ID"), autoClose, listener);
    }

    private void loadFeedAd(boolean isBig, String unitId, boolean autoClose, OnFeedAdCloseListener listener) {
        // A new template object is made for every request. It is not kept; only the shown ad is.
        MMAdTemplate adTemplate = new MMAdTemplate(mActivity.getApplicationContext(), unitId);
        adTemplate.onCreate();
        adTemplate.load(new MMAdConfig(), new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // The load can finish after the activity is gone, and then the ad is dropped
                // instead of shown. Only the first ad of the list is used.
                if (ads == null || ads.isEmpty() || mActivity.isDestroyed()) {
                    return;
                }
                FeedAd feedAd = new FeedAd(ads.get(0), isBig ? mBigContainer : mSmallContainer, autoClose, listener);
                // Only one ad of a kind shows at a time.
                if (isBig) {
                    if (mBigFeedAd != null) mBigFeedAd.close();
                    mBigFeedAd = feedAd;
                } else {
                    if (mSmallFeedAd != null) mSmallFeedAd.close();
                    mSmallFeedAd = feedAd;
                }
                // The old ad of this kind was closed above, so its listener has already run with
                // the same container before the new one shows.
                feedAd.show();
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // A failed load only logs, and no listener runs.
                AsdLog.LogE("feed 广告加载失败 " + unitId + " " + error);
            }
        });
    }

    /**
     * One shown feed ad. It closes once, by the user (dismissed) or by its auto-close time, and
     * then runs the listener.
     */
    private class FeedAd implements MMTemplateAd.TemplateAdInteractionListener {
        private final MMTemplateAd mAd;
        private final ViewGroup mContainer;
        private final boolean mAutoClose;
        private final OnFeedAdCloseListener mListener;
        /**
         * Kept as one object so removeCallbacks cancels exactly this posted task.
         */
        private final Runnable mAutoCloseTask = this::close;
        private boolean mClosed;

        FeedAd(MMTemplateAd ad, ViewGroup container, boolean autoClose, OnFeedAdCloseListener listener) {
            mAd = ad;
            mContainer = container;
            mAutoClose = autoClose;
            mListener = listener;
        }

        void show() {
            mAd.showAd(mContainer, this);
        }

        @Override
        public void onAdShow() {
            AsdLog.LogE("feed 广告展示");
            if (mAutoClose) {
                int seconds = SPFUtilsTT.getKeyIntValue(mActivity, SPFUtilsTT.KEY_SMALL_FEED_AD_AUTO_CLOSE_TIME, 3);
                // The remote config value is in seconds, so 3 becomes 3000 ms. The long literal
                // keeps large values from overflowing int.
                mHandler.postDelayed(mAutoCloseTask, seconds * 1000L);
            }
        }

        @Override
        public void onAdDismissed() {
            onClosed();
        }

        /**
         * Destroys the SDK ad, then marks it closed. A second call does nothing.
         */
        void close() {
            if (!mClosed) {
                mAd.destroy();
                onClosed();
            }
        }

        private void onClosed() {
            if (mClosed) {
                return;
            }
            mClosed = true;
            // Cancels a pending auto-close, so a dismiss before the timer leads to no later
            // destroy.
            mHandler.removeCallbacks(mAutoCloseTask);
            AsdLog.LogE("feed 广告关闭");
            if (mListener != null) {
                mListener.onClose(mContainer);
            }
        }
    }
}
