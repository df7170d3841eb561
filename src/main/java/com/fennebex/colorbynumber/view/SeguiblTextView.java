/*
 * Gives its text the typeface returned by TypeFaceManager's getSeguiblType, set in the
 * three-argument constructor that the other two chain to, so every instance uses it.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennebex.colorbynumber.TypeFaceManager;

public class SeguiblTextView extends AppCompatTextView {

    public SeguiblTextView(Context context) {
        this(context, null);
    }

    public SeguiblTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeguiblTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypeFaceManager.getInstance().getSeguiblType());
    }

    /**
     * Only passes the change to the inherited handling.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
