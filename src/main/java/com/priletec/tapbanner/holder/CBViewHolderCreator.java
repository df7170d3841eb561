package com.priletec.tapbanner.holder;

import android.view.View;

/**
 * Tells the banner which layout a page inflates and builds the Holder for an inflated page.
 */
public interface CBViewHolderCreator {
    /**
     * This is called once for each page view inflated from getLayoutId(), before it is attached to
     * the list.
     */
    Holder createHolder(View itemView);

    int getLayoutId();
}
