/*
 * View that fills itself with a five-colour horizontal gradient that slides left continuously.
 * onSizeChanged builds the gradient, matrix and draw rectangle once the view first has a width.
 * onDraw shifts the gradient's local matrix and schedules its own redraw after 100 ms, so the
 * animation runs for as long as the view keeps being drawn.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class GradientView extends View {
    private int mViewWidth = 0;
    private LinearGradient mLinearGradient;
    private Matrix mMatrix;
    private Paint fillPaint;
    private int mTranslate;
    private RectF rectF;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Setup runs only once, so later size changes keep the first width. onDraw relies on these
        // objects, so the view must be laid out with a positive width before it draws.
        if (mViewWidth == 0) {
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                // The gradient spans four view widths and mirrors beyond that, so shifting it
                // never reaches a hard edge.
                mLinearGradient = new LinearGradient(
                        0, 0,
                        mViewWidth * 4, 0,
                        new int[]{
                                Color.parseColor("#daff58"),
                                Color.parseColor("#6bffda"),
                                Color.parseColor("#ff85ad"),
                                Color.parseColor("#ff9409"),
                                Color.parseColor("#959cff")
                        },
                        new float[]{0.2f, 0.4f, 0.6f, 0.8f, 1.0f},
                        Shader.TileMode.MIRROR //明暗切线的展示模式
                );

                fillPaint.setShader(mLinearGradient);
                mMatrix = new Matrix();

                rectF = new RectF(0, 0, mViewWidth * 4, getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        // Moves the gradient one twentieth of the width per frame. With a width of 400 that is 20
        // px every 100 ms, about 200 px per second.
        mTranslate = mTranslate - mViewWidth / 20;


        mMatrix.setTranslate(mTranslate, 0);
        mLinearGradient.setLocalMatrix(mMatrix);
        canvas.drawRect(rectF, fillPaint);

        canvas.restore();
        super.onDraw(canvas);
        postInvalidateDelayed(100); //延时重新绘制
    }

}
