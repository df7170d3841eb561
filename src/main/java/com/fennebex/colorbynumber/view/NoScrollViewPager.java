/*
 * ViewPager whose swipe paging can be switched off with setNoCanScroll, while page changes made
 * from code still work. The flag is checked in both the touch and the intercept handlers.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以设置禁止滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    private boolean isNoCanScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public void setNoCanScroll(boolean isNoCanScroll) {
        this.isNoCanScroll = isNoCanScroll;
    }

    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here and in onInterceptTouchEvent leaves touches to the child pages
        // instead of the pager.
        if (isNoCanScroll == true) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isNoCanScroll == true) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setCurrentItem(int item, boolean smooth) {
        super.setCurrentItem(item, smooth);
    }

    @Override
    public void setCurrentItem(int item) {
        // The single-argument form always jumps to the page without smooth scrolling.
        super.setCurrentItem(item, false);
    }
}
