/*
 * Clips a bitmap drawable to a rounded rectangle whose radius comes from the radius attribute,
 * with 20dp as the default. Any other drawable, or none, is drawn over white without clipping. The
 * clip path is built from the view's size on the first bitmap draw and is reused afterwards.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.tools.Utils;

public class RoundImageView extends AppCompatImageView {
    private float mCornerRadius;
    private Path mPath = new Path();
    private RectF mRoundRectF;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // getDimension gives a value set in XML in pixels; the fallback is 20dp in pixels.
        mCornerRadius = typedArray.getDimension(R.styleable.RoundImageView_radius, Utils.dip2px(20));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() instanceof BitmapDrawable) {
            // The rectangle is built only once, so a later change of the view's size does not
            // change the clip.
            if (mRoundRectF == null) {
                mRoundRectF = new RectF(0, 0, getWidth(), getHeight());
                mPath.addRoundRect(mRoundRectF, mCornerRadius, mCornerRadius, Path.Direction.CW);
            }
            // The clip must be applied before super.onDraw so that the image itself is confined to
            // the rounded shape.
            canvas.clipPath(mPath);
            super.onDraw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
            super.onDraw(canvas);
        }
    }
}
