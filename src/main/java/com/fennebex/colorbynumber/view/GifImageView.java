/*
 * Image view that measures itself as a square driven by its width constraint.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

public class GifImageView extends AppCompatImageView {
    private List<Integer> mGifBitmapList;
    private Context mContext;

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both dimensions, so the height is measured under the same
        // constraint. For example, an exact 300 px width spec is also applied as the height spec.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
