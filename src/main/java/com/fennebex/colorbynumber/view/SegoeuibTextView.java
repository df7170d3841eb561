/*
 * Gives its text the typeface returned by TypeFaceManager's getSegoeuibType, set in the
 * three-argument constructor that the other two chain to, so every instance uses it.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennebex.colorbynumber.TypeFaceManager;

public class SegoeuibTextView extends AppCompatTextView {

    public SegoeuibTextView(Context context) {
        this(context, null);
    }

    public SegoeuibTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegoeuibTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypeFaceManager.getInstance().getSegoeuibType());
    }
}
