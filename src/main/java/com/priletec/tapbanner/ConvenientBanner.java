package com.priletec.tapbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.priletec.tapbanner.holder.CBViewHolderCreator;
import com.priletec.tapbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Page carousel: a horizontal RecyclerView that snaps to one full-width page at a time, with a
 * row of indicator images over its bottom edge.
 * With looping on, the pages repeat endlessly in both directions and startTurning moves to the
 * next page every given interval (on the main looper). With looping off, the pages end at the
 * last one and there is no auto-turning.
 * A tap on a page reports the position of its item in the list given to setPages.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Only CENTER_HORIZONTAL has an effect; setPageIndicatorAlign leaves the layout params
     * unchanged for any other value.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final LinearLayout mIndicatorLl;
    private final ArrayList<ImageView> mIndicatorViews = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private List<T> mDatas;
    private CBViewHolderCreator mHolderCreator;
    private BannerAdapter mAdapter;
    private int[] mIndicatorIds;
    private OnItemClickListener mOnItemClickListener;
    private boolean mCanLoop = true;
    private long mTurningTime;
    private int mCurrentItem; // adapter position of the page shown

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Snapping makes every fling settle on one whole page, so the idle handler below can read
        // the page that is shown.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only a page that is fully on screen counts. When none is, mCurrentItem and
                    // the indicator keep their last values.
                    int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mCurrentItem = position;
                        updateIndicator();
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLl = new LinearLayout(context);
        mIndicatorLl.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorLl, indicatorParams);
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas = datas;
        mAdapter = new BannerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The list must not be empty while looping is on, because positions are taken modulo its
        // size.
        resetCurrentItem();
        return this;
    }

    /**
     * One indicator per page; ids[0] is shown for the other pages, ids[1] for the current one.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        // setPages must run first, since the loop below reads mDatas. ids needs at least two
        // entries.
        mIndicatorIds = ids;
        mIndicatorLl.removeAllViews();
        mIndicatorViews.clear();
        // The number of indicators is fixed here. A later setPages with a list of another size
        // keeps the old count.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView indicator = new ImageView(getContext());
            indicator.setPadding(dp(4), 0, dp(4), 0);
            mIndicatorLl.addView(indicator);
            mIndicatorViews.add(indicator);
        }
        updateIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) mIndicatorLl.getLayoutParams();
        if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            // addRule is never undone, so the rule stays on the layout params for later calls.
            params.addRule(CENTER_HORIZONTAL);
        }
        mIndicatorLl.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        if (mAdapter != null) {
            // The item count switches between Integer.MAX_VALUE and the list size, so the adapter
            // is told before the position is reset into the new range.
            mAdapter.notifyDataSetChanged();
            resetCurrentItem();
        }
    }

    /**
     * Turns to the next page every turningTime ms while looping is on. A call replaces the
     * previous interval.
     */
    public void startTurning(long turningTime) {
        mTurningTime = turningTime;
        // Removing the task first keeps a repeated call from running two turning chains at once.
        mHandler.removeCallbacks(mTurningTask);
        if (mCanLoop) {
            mHandler.postDelayed(mTurningTask, mTurningTime);
        }
    }

    /**
     * The task reposts itself every run, even while looping is off; only the scroll is skipped
     * then.
     */
    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            // A page that is being dragged or is still settling is not turned.
            if (mCanLoop && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // mCurrentItem is refreshed by the idle scroll listener, so each run moves one
                // page past the page that settled.
                mRecyclerView.smoothScrollToPosition(mCurrentItem + 1);
            }
            mHandler.postDelayed(this, mTurningTime);
        }
    };

    /**
     * Shows the first item. With looping on, it starts in the middle of the repeated pages, at a
     * page that shows item 0, so there are pages to both sides.
     */
    private void resetCurrentItem() {
        if (mCanLoop) {
            int middle = Integer.MAX_VALUE / 2;
            // Integer.MAX_VALUE / 2 is 1073741823. With 4 items that gives 1073741823 - 3 =
            // 1073741820; with 3 items the remainder is 0, so it stays 1073741823.
            mCurrentItem = middle - middle % mDatas.size();
        } else {
            mCurrentItem = 0;
        }
        // This jump has no animation, so the indicator is updated here directly rather than
        // waiting for the scroll listener.
        mLayoutManager.scrollToPosition(mCurrentItem);
        updateIndicator();
    }

    private void updateIndicator() {
        if (mIndicatorIds == null) {
            return;
        }
        // For example, with 4 items position 1073741821 gives indicator 1.
        int realPosition = mCurrentItem % mDatas.size();
        for (int i = 0; i < mIndicatorViews.size(); i++) {
            mIndicatorViews.get(i).setImageResource(i == realPosition ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private int dp(float value) {
        // Adding 0.5 rounds to the nearest pixel. At density 2.75, 4 dp is 11.0 + 0.5, which gives
        // 11 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(mHolderCreator.getLayoutId(), parent, false);
            Holder holder = mHolderCreator.createHolder(itemView);
            // Holders are recycled across positions, so the position is read when the tap happens,
            // not when the holder is created.
            itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // This maps the repeated page position back to an index in the list given to
                    // setPages.
                    mOnItemClickListener.onItemClick(position % mDatas.size());
                }
            });
            return holder;
        }

        /**
         * Holder is used as a raw type here, so the item is passed to updateUI unchecked.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.updateUI(mDatas.get(position % mDatas.size()));
        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE pages make the list effectively endless, and every page maps to an
            // item by modulo.
            return mCanLoop ? Integer.MAX_VALUE : mDatas.size();
        }
    }
}
