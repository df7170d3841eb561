package com.fennebex.colorbynumber.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.picfun.voxelcoloringcn.R;

/**
 * An icon-only control that writes its content description over its image, so that the user can
 * tell what it does. Being the image view itself, the word hides, shows and moves with it.
 */
public class LabeledImageView extends AppCompatImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(ContextCompat.getColor(context, R.color.text_primary));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 10 sp converted to pixels, so it follows the screen density and font scale. At scale 2
        // it is 20 px.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (word != null) {
            // ascent is negative, so this centres the text box vertically. With height 40, ascent
            // -10 and descent 3 it gives (40 + 10 - 3) / 2 = 23.5.
            float baseline = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f;
            canvas.drawText(word.toString(), getWidth() / 2f, baseline, mPaint);
        }
    }
}
