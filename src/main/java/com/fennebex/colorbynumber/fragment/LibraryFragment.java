/*
 * Loads one category's templates from the local database into a two-column grid and sends a tap to
 * free download, video unlock, coin unlock or the saved-work popup of the host activity, depending
 * on the item's unlock type. newInstance stores the category name and a number as arguments.
 * onCreateView reads them and inflates the layout once, and onViewCreated then wires the grid and
 * fills it. For the category whose id lookup returns 0, loading also flags templates as new
 * against the last request time and writes the flags back. The host activity is held weakly, and
 * its isCanClick flag blocks repeated taps.
 */
package com.fennebex.colorbynumber.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class LibraryFragment extends Fragment {

    private RecyclerView mLibraryListView;
    private LibraryRecyclerViewDecoration libraryRecyclerViewDecoration;
    private AdapterArtWorkDetail mArtWorkDetailAdapter;
    /**
     * This is the same list instance the adapter was built with, so it is refilled in place rather
     * than replaced.
     */
    private ArrayList<PageBean> mUserOnlineWorkList;
    private WeakReference<UnityPlayerActivity> mActivity;
    private View contentView;
    public String categoryName;
    private int mNum;

    /**
     * The argument keys must match the ones onCreateView reads; keeping them in the Bundle lets
     * the framework restore them when it recreates the fragment.
     */
    static LibraryFragment newInstance(String name, int num) {
        LibraryFragment libraryFragment = new LibraryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fragment_category_name", name);
        bundle.putInt("Num", num);
        libraryFragment.setArguments(bundle);
        return libraryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused, so the arguments are read only on the first
        // inflation after each onDestroyView.
        if (contentView == null) {
            if (getArguments() != null) {
                categoryName = getArguments().getString("fragment_category_name", "");
                mNum = getArguments().getInt("Num", 1);
            }
            contentView = inflater.inflate(R.layout.fragment_library, container, false);
        } else {
            // A reused view may still sit in an old container, and a view that has a parent cannot
            // be returned for a new one.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeAllViewsInLayout();
            }
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        getNetData();
    }

    private void initView(final View view) {
        // The host is cast to UnityPlayerActivity, so any other host activity throws
        // ClassCastException.
        if (getActivity() != null && mActivity == null) {
            mActivity = new WeakReference<>((UnityPlayerActivity) getActivity());
        }

        if (mUserOnlineWorkList == null) {
            mUserOnlineWorkList = new ArrayList<>();
        }
        // Emptying the shared list shows an empty grid until getNetData refills it.
        mUserOnlineWorkList.clear();
        mLibraryListView = view.findViewById(R.id.category_list_view);
        libraryRecyclerViewDecoration = new LibraryRecyclerViewDecoration();
        mLibraryListView.addItemDecoration(libraryRecyclerViewDecoration);
        if (mArtWorkDetailAdapter == null) {
            // Each cell is half of the screen width minus 30dp; for example 1080px wide at density
            // 3 gives (1080 - 90) / 2 = 495px.
            mArtWorkDetailAdapter = new AdapterArtWorkDetail(mUserOnlineWorkList, (Utils.getDeviceWidth() - Utils.dip2px(30)) / 2, mActivity.get(), false);
        }
        mArtWorkDetailAdapter.setiArtWorkOnClick((type, unlockType, name) -> {
            // isCanClick is cleared before any branch runs, so further taps are ignored until the
            // activity sets it again.
            if (!mActivity.get().isCanClick) {
                return;
            }
            mActivity.get().isCanClick = false;
            PageBean pageBean = GreenDaoUtils.queryPageBeanByName(name);

            VoxelApplication.getInstance().setClickTemplateType(1);
            // Only taps of type 0 act; any other type leaves the record and the frequency
            // unchanged.
            if (type == 0){
                switch (unlockType) {
                    //免费
                    case 0:
                        // A free template is marked unlocked and for sale before the download
                        // starts, and the two states passed to the activity are set first.
                        pageBean.setIsUnLock(true);
                        pageBean.setForSale(true);
                        mActivity.get().setTemplateProgressState("0");
                        mActivity.get().setTemplateResetState("1");
                        mActivity.get().unityActivityPresent.downLoadVoxFile(pageBean, false);
                        break;
                    //视频
                    case 1:
                        mActivity.get().showRewardVideoPopupWindow(pageBean);
                        break;
                    //金币
                    case 2:
                        mActivity.get().showCoinPopupWindow(pageBean);
                        break;
                    case 3:
                        if (mActivity.get() != null) {
                            mActivity.get().showMyWorkPop(pageBean);
                        }
                        break;
                }
                // The use count goes up for every unlock type, including the ones that only open a
                // popup, and is saved at once.
                pageBean.setFrequency(pageBean.getFrequency() + 1);
                GreenDaoUtils.updatePageBean(pageBean);
            }

        });
        mLibraryListView.setAdapter(mArtWorkDetailAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(null, 2, GridLayoutManager.VERTICAL, false);
        mLibraryListView.setLayoutManager(gridLayoutManager);
        mLibraryListView.setHasFixedSize(true);
    }

    /**
     * The query replaces the list contents, and the notify call redraws the grid with them.
     */
    public void getNetData() {
        queryTemplateByCategoryName();
        mArtWorkDetailAdapter.notifyDataSetChanged();
    }

    /**
     * 按分类名从数据库查询模板，并标记新模板
     */
    public void queryTemplateByCategoryName() {
        // With an empty category name or no adapter yet, nothing is loaded.
        if (!TextUtils.isEmpty(categoryName) && mArtWorkDetailAdapter != null) {
            int categoryId = GreenDaoUtils.queryCategoryId(categoryName);
            // Id 0 takes the path that also computes the new flags; every other id only loads its
            // templates.
            if (categoryId == 0) {
                if (mUserOnlineWorkList == null) {
                    mUserOnlineWorkList = new ArrayList<>();
                }
                mUserOnlineWorkList.clear();
                mUserOnlineWorkList.addAll(GreenDaoUtils.queryPageBean(0));
                boolean isUpdateData = true;

                //有最新template判断
                if (mUserOnlineWorkList.size() > 0) {
                    // A value of -1 means no last request time is stored, and the else branch
                    // below handles that case.
                    Long lastRequestMills = CommonUtils.getLastRequestMills();
                    if (lastRequestMills != -1) {
                        Long templateMillis;
                        // templateMillis uses only the date part of the first item's active time,
                        // the text before the first space; firstActiveMillis uses the full
                        // timestamp.
                        templateMillis = CommonUtils.getCurMillis(mUserOnlineWorkList.get(0).getActiveTime().split(" ")[0]);
                        Long todayMillis = CommonUtils.getCurMillis(CommonUtils.getCurData(System.currentTimeMillis()));
                        Long firstActiveMillis = CommonUtils.getCurMillis(mUserOnlineWorkList.get(0).getActiveTime());

                        // If the first item's date is before today, the flags and the database are
                        // left alone.
                        if (todayMillis - templateMillis > 0) {
                            isUpdateData = false;
                        } else {
                            if (todayMillis - templateMillis == 0) {
                                // On the same day, a first item stamped exactly at the last
                                // request time means nothing is newer, so the update is skipped.
                                Long firstSinceLastRequest = firstActiveMillis - lastRequestMills;
                                if (firstSinceLastRequest == 0) {
                                    isUpdateData = false;
                                }
                            }
                            if (isUpdateData) {
                                for (int i = 0; i < mUserOnlineWorkList.size(); i++) {
                                    // Each item stamped after the last request is flagged new;
                                    // with a last request at 1000 ms, an item at 1500 becomes new
                                    // and one at 1000 does not.
                                    Long sinceLastRequest =
                                            CommonUtils.getCurMillis(mUserOnlineWorkList.get(i).getActiveTime())
                                                    - lastRequestMills;
                                    if (sinceLastRequest > 0) {
                                        mUserOnlineWorkList.get(i).setIsNew(true);
                                    } else {
                                        mUserOnlineWorkList.get(i).setIsNew(false);
                                    }
                                }
                            }
                        }
                    } else {
                        // With no stored request time, one fixed date on the first item turns off
                        // the update.
                        if (mUserOnlineWorkList.get(0).getActiveTime().split(" ")[0].equals("2019-06-15")) {
                            isUpdateData = false;
                        }
                        for (int i = 0; i < mUserOnlineWorkList.size(); i++) {
                            // Items whose active time matches the first item's exactly get the
                            // update decision as their new flag, and all others are cleared.
                            if (mUserOnlineWorkList.get(i).getActiveTime().equalsIgnoreCase(mUserOnlineWorkList.get(0).getActiveTime())){
                                mUserOnlineWorkList.get(i).setIsNew(isUpdateData);

                            }else {
                                mUserOnlineWorkList.get(i).setIsNew(false);
                            }
                        }
                    }

                    //更新数据库
                    if (isUpdateData) {
                        // The flags are saved, and the first item's active time is recorded as the
                        // last update time in the single info record.
                        GreenDaoUtils.insertOrUpdatePageBeanList(mUserOnlineWorkList);
                        VoxelInfoBean voxelInfoBean = GreenDaoUtils.queryVoxelInfoBean();
                        voxelInfoBean.setUpdate_time(mUserOnlineWorkList.get(0).getActiveTime());
                        GreenDaoUtils.updateVoxelInfoBean(voxelInfoBean);
                    }
                }
                mArtWorkDetailAdapter.setmPageBeanList(mUserOnlineWorkList);
            } else {
                // For a real category id, the templates are loaded as stored, with no new flags
                // set.
                if (mUserOnlineWorkList == null) {
                    mUserOnlineWorkList = new ArrayList<>();
                }
                mUserOnlineWorkList.clear();
                mUserOnlineWorkList.addAll(GreenDaoUtils.queryPageBean(categoryId));
                mArtWorkDetailAdapter.setmPageBeanList(mUserOnlineWorkList);
            }
        }
    }

    /**
     * Redraws the grid from the current list without querying the database again.
     */
    public void notifyData() {
        if (mArtWorkDetailAdapter != null) {
            mArtWorkDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached view makes the next onCreateView inflate afresh and read the
        // arguments again.
        contentView = null;
    }
}
