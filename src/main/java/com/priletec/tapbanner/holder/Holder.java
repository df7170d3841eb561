package com.priletec.tapbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one banner page. initView runs from the constructor to find the page's
 * views; updateUI binds one item to them.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        // This runs before the subclass's field initializers. A field that initView sets and that
        // also has an initializer ends up with the initializer's value.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
