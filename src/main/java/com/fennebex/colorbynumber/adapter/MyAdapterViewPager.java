/*
 * Pages a fixed list of pre-built views, using each view itself as the page key so
 * isViewFromObject is a plain identity test.
 */
package com.fennebex.colorbynumber.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyAdapterViewPager extends PagerAdapter {
    private List<View> arrayList;

    public MyAdapterViewPager(List<View> arrayList) {
        this.arrayList = arrayList;
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so if it is still attached elsewhere, every child of
        // that old parent is removed before it is added here.
        ViewGroup parent = (ViewGroup) arrayList.get(position).getParent();
        if (parent != null)
            parent.removeAllViews();
        container.addView(arrayList.get(position));
        return arrayList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Positions past the current list size are ignored.
        if (position < arrayList.size())
            container.removeView(arrayList.get(position));
    }
}
