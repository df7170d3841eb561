/*
 * Serves a ready-made list of fragments to a FragmentPagerAdapter pager, one page per list entry.
 */
package com.fennebex.colorbynumber.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AdapterViewPager extends FragmentPagerAdapter {
    private ArrayList<Fragment> arrayList;

    public AdapterViewPager(@NonNull FragmentManager fm, ArrayList<Fragment> arrayList) {
        super(fm);
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A null list or a position past the end yields null instead of throwing.
        if (arrayList != null && position < arrayList.size())
            return arrayList.get(position);
        return null;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }
}
