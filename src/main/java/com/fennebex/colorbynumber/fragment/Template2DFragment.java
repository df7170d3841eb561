/*
 * Shows the 2D templates stored in the local database in a two-column grid, marks which ones are
 * new, and passes a tapped template to the hosting UnityPlayerActivity. onAttach keeps a weak
 * reference to that activity, onCreate computes the item width, and onCreateView inflates the
 * layout once and then returns that same view; onDestroyView detaches it from its parent. initView
 * builds the grid, the adapter and the click handler around mMode2DList, then calls loadData.
 * loadData refills that list from the database, recomputes the new flags, may save them, and calls
 * refreshData to notify the adapter.
 */
package com.fennebex.colorbynumber.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.UnityPlayerActivity;
import com.fennebex.colorbynumber.VoxelApplication;
import com.fennebex.colorbynumber.adapter.AdapterArtWorkDetail;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.databaseEntity.VoxelInfoBean;
import com.fennebex.colorbynumber.jsonBean.PageBean;
import com.fennebex.colorbynumber.recyclerviewConfig.LibraryRecyclerViewDecoration;
import com.fennebex.colorbynumber.tools.CommonUtils;
import com.fennebex.colorbynumber.tools.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Template2DFragment extends Fragment {
    //2D模式查询数据
    private ArrayList<PageBean> mMode2DList;
    private AdapterArtWorkDetail mMode2DAdapterArtWorkDetail;
    private RecyclerView mRecycleView;
    private LibraryRecyclerViewDecoration mMode2DDecoration;
    private int itemWidth;
    /**
     * Held weakly so the fragment does not keep the activity alive; every use reads it again
     * through get().
     */
    private WeakReference<UnityPlayerActivity> mActivity;
    private View contentView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a UnityPlayerActivity.
        mActivity = new WeakReference<>((UnityPlayerActivity) context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Item width is half the device width after 30dp of padding and gap. For example, a 1080px
        // screen where dip2px(30) gives 90 yields (1080 - 90) / 2 = 495px per item. It must be set
        // before initView passes it to the adapter.
        super.onCreate(savedInstanceState);
        //列表左右padding10dp,两个Item之间一个10dp间隔
        itemWidth = (Utils.getDeviceWidth() - Utils.dip2px(30))/2;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and set up only the first time; later calls return the cached view, which
        // onDestroyView has already detached from its old parent.
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_main_2d, container, false);
            initView(contentView);
        }
        return contentView;
    }

    private void initView(View rootView) {
        //2D模式RecyclerView
        mRecycleView = rootView.findViewById(R.id.mode_2d_list_view);
        GridLayoutManager layoutManager = new GridLayoutManager(null, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);

        //2D模式底图列表
        if (mMode2DList == null) {
            mMode2DList = new ArrayList<>();
        }
        if (mMode2DAdapterArtWorkDetail == null) {
            mMode2DAdapterArtWorkDetail = new AdapterArtWorkDetail(mMode2DList,
                    itemWidth, mActivity.get(),false);
            // The handler acts only while the activity's isCanClick is true, and it clears that
            // flag at once. A state other than 0 still clears the flag but does nothing else.
            mMode2DAdapterArtWorkDetail.setiArtWorkOnClick((state, value, templateName) -> {
                if (!mActivity.get().isCanClick) {
                    return;
                }

                mActivity.get().isCanClick = false;
                VoxelApplication.getInstance().setClickTemplateType(1);
                PageBean pageBean = GreenDaoUtils.queryPageBeanByName(templateName);

                if (state == 0) {
                    switch (value) {
                        // Value 0 unlocks the bean and marks it for sale, resets the progress and
                        // reset states, and starts the download. Values 1, 2 and 3 open the reward
                        // video, coin and my-work popups with the same bean.
                        case 0:
                            pageBean.setIsUnLock(true);
                            pageBean.setForSale(true);
                            mActivity.get().setTemplateProgressState("0");
                            mActivity.get().setTemplateResetState("1");
                            mActivity.get().unityActivityPresent.downLoadVoxFile(pageBean, false);
                            break;
                        case 1:
                            mActivity.get().showRewardVideoPopupWindow(pageBean);
                            break;
                        case 2:
                            mActivity.get().showCoinPopupWindow(pageBean);
                            break;
                        case 3:
                            if (mActivity.get() != null) {
                                mActivity.get().showMyWorkPop(pageBean);
                            }
                            break;
                    }

                    //更新请求数
                    pageBean.setFrequency(pageBean.getFrequency() + 1);
                    // Runs after the switch for every value, so the unlock changes from case 0 are
                    // saved together with the frequency increment.
                    GreenDaoUtils.updatePageBean(pageBean);
                }
            });

            mRecycleView.setAdapter(mMode2DAdapterArtWorkDetail);
        }

        //设置mBlockSumGridView横向和纵向间隔
        if (mMode2DDecoration == null) {
            // Added only once, because each addItemDecoration call adds another decoration and
            // would double the spacing.
            mMode2DDecoration = new LibraryRecyclerViewDecoration();
            mRecycleView.addItemDecoration(mMode2DDecoration);
        }
        mRecycleView.setVisibility(View.VISIBLE);
        loadData();
    }

    void loadData() {
        if (mMode2DList == null) {
            mMode2DList = new ArrayList<>();
        }
        mMode2DList.clear();
        mMode2DList.addAll(GreenDaoUtils.queryMode2DData());
        if (mMode2DList.size() > 0) {
            boolean isNeedUpdate = true;
            Long lastRequestTime = CommonUtils.getLast2DRequestMills();
            for (int i = 0; i < mMode2DList.size(); i++) {
                // When getLast2DRequestMills returns -1, each item whose activeTime string equals
                // the first item's, ignoring case, is new, and all other items are not.
                if (lastRequestTime == -1) {
                    if (mMode2DList.get(i).getActiveTime().equalsIgnoreCase(mMode2DList.get(0).getActiveTime())) {
                        mMode2DList.get(i).setIsNew(true);
                    } else {
                        mMode2DList.get(i).setIsNew(false);
                    }
                } else {
                    // Takes the text before the first space of the first item's activeTime as its
                    // date and compares it in milliseconds with today's date.
                    String curDate = mMode2DList.get(0).getActiveTime().split(" ")[0];
                    Long curDateMills = CommonUtils.getCurMillis(curDate);
                    Long todayMills = CommonUtils.getCurMillis(CommonUtils.getCurData(System.currentTimeMillis()));
                    // This test depends only on the first item. If that item's date is before
                    // today, or is today and its activeTime equals the last request time, the loop
                    // stops on its first pass; no flags change and nothing is saved.
                    if (todayMills - curDateMills > 0 || (todayMills - curDateMills == 0
                            && (CommonUtils.getCurMillis(mMode2DList.get(0).getActiveTime()) - lastRequestTime == 0))) {
                        isNeedUpdate = false;
                        break;
                    }

                    Long curActiveTime = CommonUtils.getCurMillis(mMode2DList.get(i).getActiveTime());
                    // An item is new only if its activeTime is later than the last request. With a
                    // last request at T, an item at T + 1 ms is new and an item at exactly T is
                    // not.
                    if (curActiveTime - lastRequestTime > 0) {
                        mMode2DList.get(i).setIsNew(true);
                    } else {
                        mMode2DList.get(i).setIsNew(false);
                    }
                }
            }

            // Saves the recomputed flags and records the first item's activeTime as the 2D request
            // end time.
            if (isNeedUpdate) {
                GreenDaoUtils.insertOrUpdatePageBeanList2D(mMode2DList);
                VoxelInfoBean voxelInfoBean = GreenDaoUtils.queryVoxelInfoBean();
                voxelInfoBean.setRequest2DModelEndTime(mMode2DList.get(0).getActiveTime());
                GreenDaoUtils.updateVoxelInfoBean(voxelInfoBean);
            }
        }
        refreshData();
    }

    /**
     * Does nothing until initView has created the adapter, so it may be called before the view
     * exists.
     */
    public void refreshData() {
        if (mMode2DAdapterArtWorkDetail != null) {
            mMode2DAdapterArtWorkDetail.notifyDataSetChanged();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching lets the next onCreateView hand the cached view to a new container; adding a
        // view that still has a parent throws IllegalStateException.
        if(contentView != null && contentView.getParent() != null) {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
    }
}
