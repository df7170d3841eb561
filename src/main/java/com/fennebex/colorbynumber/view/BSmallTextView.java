/*
 * Text view that applies TypeFaceManager's B typeface when constructed, whether it is created from
 * XML or from code.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennebex.colorbynumber.TypeFaceManager;

/**
 * 小Type文字控件
 */

public class BSmallTextView extends androidx.appcompat.widget.AppCompatTextView {

    public BSmallTextView(Context context) {
        this(context, null);
    }

    public BSmallTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BSmallTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after the super constructor, so it replaces any typeface applied through XML
        // attributes.
        setTypeface(TypeFaceManager.getInstance().getBType());
    }
}
