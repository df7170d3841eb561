/*
 * Draws its text with a line through it. Both shorter constructors chain to the three-argument
 * one, which sets the strike-through flag on the view's paint, so every instance gets the style
 * however it is created.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PurchaseTextView extends AppCompatTextView {

    public PurchaseTextView(Context context) {
        this(context, null);
    }

    public PurchaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PurchaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The strike-through flag is added to the paint's other flags, such as anti-aliasing.
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
