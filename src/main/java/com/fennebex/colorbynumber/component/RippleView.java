/*
 * Turns a RelativeLayout into a click target that paints a growing circle and then tells a
 * listener the ripple is done. onTouchEvent records where the finger went down, performClick runs
 * the normal click and then startRipple, the animator's update listener writes mRadius and
 * invalidates, and draw paints the circle from mCenterX, mCenterY and mRadius. The recorded touch
 * point is used by one ripple only and then reset to -1.
 */
package com.fennebex.colorbynumber.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout used as a button. A click draws a translucent circle that grows from the touch point
 * (the centre when there was no touch) over RIPPLE_DURATION ms; when it ends, the listener's
 * onComplete is called. Clicks while a ripple is running are ignored.
 */
public class RippleView extends RelativeLayout {

    private static final int RIPPLE_DURATION = 200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private OnRippleCompleteListener mOnRippleCompleteListener;
    /**
     * -1 means no touch has been recorded; a touch at exactly 0 still counts, since startRipple
     * tests >= 0.
     */
    private float mTouchX = -1;
    private float mTouchY = -1;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ARGB value: white with a low alpha, so the children stay visible through the circle.
        mPaint.setColor(0x33FFFFFF);
        setClickable(true);
        // Layouts are set not to draw by default and then skip draw(Canvas); clearing the flag
        // lets the override below paint the ripple.
        setWillNotDraw(false);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mOnRippleCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        // The superclass still handles the gesture and calls performClick on a completed tap,
        // which starts the ripple.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The click listener runs before the ripple starts, and its result is passed back
        // unchanged.
        boolean handled = super.performClick();
        startRipple();
        return handled;
    }

    private void startRipple() {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mCenterX = mTouchX >= 0 ? mTouchX : getWidth() / 2f;
        mCenterY = mTouchY >= 0 ? mTouchY : getHeight() / 2f;
        // Cleared so that a later performClick made from code, with no touch, ripples from the
        // centre.
        mTouchX = -1;
        mTouchY = -1;
        // The circle grows until it reaches the farthest corner.
        float maxRadius = (float) Math.hypot(Math.max(mCenterX, getWidth() - mCenterX),
                Math.max(mCenterY, getHeight() - mCenterY));

        // Example: a 200 by 100 view touched at (50, 20) gives max(50, 150) = 150 and max(20, 80)
        // = 80, so the radius runs from 0 to hypot(150, 80) = 170.
        mAnimator = ValueAnimator.ofFloat(0, maxRadius);
        mAnimator.setDuration(RIPPLE_DURATION);
        // A new animator and new listeners are made per ripple, so listeners never pile up on one
        // animator.
        mAnimator.addUpdateListener(animation -> {
            mRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting to 0 stops draw from painting the circle before the listener is told.
                mRadius = 0;
                invalidate();
                if (mOnRippleCompleteListener != null) {
                    mOnRippleCompleteListener.onComplete(RippleView.this);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        // Painted after super.draw so the circle sits over the children.
        super.draw(canvas);
        if (mRadius > 0) {
            canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
        }
    }

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
