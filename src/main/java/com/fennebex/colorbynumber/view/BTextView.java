/*
 * Text view that sets TypeFaceManager's B typeface in its constructor, the same typeface
 * BSmallTextView uses.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennebex.colorbynumber.TypeFaceManager;

/**
 * Type文字控件
 */

public class BTextView extends androidx.appcompat.widget.AppCompatTextView {


    public BTextView(Context context) {
        this(context, null);
    }

    public BTextView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public BTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it replaces any typeface applied from XML attributes.
        setTypeface( TypeFaceManager.getInstance().getBType());
    }

}
