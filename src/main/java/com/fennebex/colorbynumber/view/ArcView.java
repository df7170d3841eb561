/*
 * Custom view that fills a half-ellipse in one colour hanging down from its top edge. The ellipse
 * is widened past both sides, so only its curved bottom shows. Colour and arc height come from XML
 * attributes read once in the constructor. onMeasure records exact sizes, and onDraw builds the
 * arc bounds on the first draw.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.picfun.voxelcoloringcn.R;

public class ArcView extends View {
    private Paint mPaint;
    private int mBgColor;
    private int mArcHeight;
    private RectF mRectF;
    private int mWidth;
    private int mHeight;

    public ArcView(Context context) {
        this(context,null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context,attrs ,0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        mArcHeight = typedArray.getDimensionPixelSize(R.styleable.ArcView_arcHeight, 0);
        // The default colour applies when the attribute is absent. arcHeight defaults to 0, which
        // gives an empty arc.
        mBgColor = typedArray.getColor(R.styleable.ArcView_bgColor, Color.parseColor("#303F9F"));
        typedArray.recycle();
        //背景
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBgColor);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // Bounds are built only on the first draw, so a later width change keeps the first width.
        // Example: width 1080 and arcHeight 200 give (-300, 0, 1380, 200), shifted to (-300, -100,
        // 1380, 100).
        if ( mRectF == null ) {
            mRectF = new RectF(-300, 0, mWidth + 300, mArcHeight);
            mRectF.offset(0, -mArcHeight / 2);
        }

        // Sweeping 0 to 180 degrees with useCenter fills the lower half of the oval, from y 0 down
        // to arcHeight/2.
        canvas.drawArc(mRectF, 0, 180, true,mPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only EXACTLY specs update the stored size. For wrap_content or unspecified specs the
        // previous value, initially 0, is kept.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth,mHeight);
    }

}
