/*
 * Shows a tab bar above a pager of category pages, with one LibraryFragment for each tab title.
 * onCreateView inflates and sets up the layout once and returns it on later calls. initView
 * attaches MyAdapter to the ViewPager, links the TabLayout to it, and calls loadData. loadData
 * rebuilds the title list from the database categories and pushes it into the adapter. refreshData
 * then has each page fragment either fetch network data or just redraw, and notifies the pager.
 */
package com.fennebex.colorbynumber.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.UnityPlayerActivity;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;
import com.fennebex.colorbynumber.databaseEntity.CategoriesBean;

import java.util.ArrayList;
import java.util.List;

public class Template3DFragment extends Fragment {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MyAdapter adapterViewPagerFragment;
    private ArrayList<String> newTagStringList;
    private View contentView;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_main_3d, container, false);
            initView(contentView);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View rootView) {
        mTabLayout = rootView.findViewById(R.id.main_tabs);
        mViewPager = rootView.findViewById(R.id.library_view_pager);
        setupViewPager();

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs take their titles from MyAdapter.getPageTitle, so they follow the adapter's title
        // list.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The feed ad is shown only when the host is a UnityPlayerActivity; any other host
                // just changes tab.
                if (getActivity() instanceof UnityPlayerActivity) {
                    ((UnityPlayerActivity)getActivity()).showFragPageChangeFeedAd();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        loadData();
    }

    private void setupViewPager() {
        if (newTagStringList == null) {
            newTagStringList = new ArrayList<>();
        }
        if (adapterViewPagerFragment == null) {
            // The child fragment manager nests the pages inside this fragment, and refreshData
            // reads them back from it.
            adapterViewPagerFragment = new MyAdapter(getChildFragmentManager());
            adapterViewPagerFragment.setTagStringList(newTagStringList);
        }
        mViewPager.setAdapter(adapterViewPagerFragment);
        // On the first call the title list is still empty, so the pager has no pages until
        // loadData supplies titles.
        adapterViewPagerFragment.notifyDataSetChanged();
    }

    void loadData() {
        if (newTagStringList == null) {
            newTagStringList = new ArrayList<>();
        }
        newTagStringList.clear();
        // If the category query returns null, there is one hard-coded tab. Otherwise the localized
        // "all" title comes first, followed by each category that queryOnlineBean accepts for its
        // name and id; an empty list yields only the "all" tab.
        List<CategoriesBean> categories = GreenDaoUtils.queryCategory();
        if (categories != null) {
            newTagStringList.add(getString(R.string.all));
            for (int i = 0; i < categories.size(); i++) {
                if (GreenDaoUtils.queryOnlineBean(categories.get(i).getName(),categories.get(i).getId().intValue())) {
                    newTagStringList.add(categories.get(i).getLocalName());
                }
            }
        } else {
            newTagStringList.add("全部");
        }

        if (adapterViewPagerFragment != null) {
            // MyAdapter copies the titles into its own list, so this call is needed for changes to
            // newTagStringList to reach the pager.
            adapterViewPagerFragment.setTagStringList(newTagStringList);
        }
        refreshData(false);
    }

    /**
     * Every fragment in the child manager is cast to LibraryFragment, so any other fragment there
     * makes this throw ClassCastException.
     */
    public void refreshData(boolean isNeedRequest) {
        MyAdapter pagerAdapter = adapterViewPagerFragment;
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getFragments().size(); i++) {
                if (isNeedRequest) {
                    ((LibraryFragment)pagerAdapter.getFragments().get(i)).getNetData();
                } else {
                    ((LibraryFragment)pagerAdapter.getFragments().get(i)).notifyData();
                }
            }
            // Notifying after the loop lets the pager pick up the new tab count and titles.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
    }

    public class MyAdapter extends FragmentStatePagerAdapter {
        FragmentManager mFragmentManager;
        private ArrayList<String> tagStringList = new ArrayList<>();

        public MyAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        public void setTagStringList(ArrayList<String> tagStringList) {
            this.tagStringList.clear();
            this.tagStringList.addAll(tagStringList);
        }

        @Override
        public int getItemPosition(Object obj) {
            // FragmentStatePagerAdapter's default reports every page as unchanged, so
            // notifyDataSetChanged keeps the existing page fragments instead of recreating them.
            return super.getItemPosition(obj);
        }

        @NonNull
        @Override
        public LibraryFragment getItem(int position) {
            // Each page is built from its title and position, both taken from the list that
            // getCount measures.
            return LibraryFragment.newInstance(this.tagStringList.get(position), position);
        }

        @Override
        public int getCount() {
            return this.tagStringList.size();
        }

        public List<Fragment> getFragments(){
            // Returns every fragment the child manager holds, not only the pages on screen.
            return mFragmentManager.getFragments();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return this.tagStringList.get(position);
        }
    }
}
