/*
 * Plays eleven splash drawables as a looping frame animation on a SurfaceView, decoding each frame
 * from resources on a background thread. When the surface is created, the view's size is captured
 * and an AnimationThread is started. The thread draws a frame, sleeps 60 ms and repeats until
 * surfaceDestroyed clears mIsStartAnimation. mCurrentIndex is kept across surface re-creation, so
 * a new thread resumes at the following frame.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.picfun.voxelcoloringcn.R;

import java.util.ArrayList;

public class SplashAnimationSurface extends SurfaceView implements SurfaceHolder.Callback {

    private Paint mPaint;
    private int mCurrentIndex;
    private ArrayList<Integer> mFrameResIds;
    private Context mContext;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Written by the surface callbacks on the UI thread and read in the animation thread's loop.
     */
    private volatile boolean mIsStartAnimation;
    private int mBitmapWidth;
    private int mBitmapHeight;

    public SplashAnimationSurface(Context context) {
        this(context, null);
    }

    public SplashAnimationSurface(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAnimationSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setColor(Color.WHITE);
        mFrameResIds = new ArrayList<>();
        mFrameResIds.add(R.drawable.splash1);
        mFrameResIds.add(R.drawable.splash2);
        mFrameResIds.add(R.drawable.splash3);
        mFrameResIds.add(R.drawable.splash4);
        mFrameResIds.add(R.drawable.splash5);
        mFrameResIds.add(R.drawable.splash6);
        mFrameResIds.add(R.drawable.splash7);
        mFrameResIds.add(R.drawable.splash8);
        mFrameResIds.add(R.drawable.splash9);
        mFrameResIds.add(R.drawable.splash10);
        mFrameResIds.add(R.drawable.splash11);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The target size is taken once per surface creation; surfaceChanged ignores later size
        // changes.
        mBitmapWidth = getWidth();
        mBitmapHeight = getHeight();
        mIsStartAnimation = true;
        new AnimationThread().start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // This locks the view, but the thread synchronizes on itself, so the two threads do not
        // share a monitor; the flag is volatile, so the thread still sees it cleared.
        synchronized (this) {
            mIsStartAnimation = false;
        }
    }

    class AnimationThread extends Thread {

        @Override
        public void run() {
            synchronized (this) {
                while (mIsStartAnimation) {
                    // lockCanvas can return null while the surface is not usable; in that case the
                    // frame is neither drawn nor advanced.
                    Canvas canvas = mSurfaceHolder.lockCanvas();
                    try {
                        if (canvas != null) {
                            canvas.drawColor(Color.WHITE);
                            // Every tick decodes its frame from resources again; nothing is cached
                            // between frames.
                            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), mFrameResIds.get(mCurrentIndex));
                            // A frame is scaled only when it is larger than the target on both
                            // sides. The target is the view's size when the surface was created.
                            if (bitmap.getWidth() > mBitmapWidth && bitmap.getHeight() > mBitmapHeight) {
                                // Example: a 600x600 frame in a 400x300 view is scaled to exactly
                                // 400x300, which changes its proportions. A 600x200 frame is drawn
                                // unscaled at the top-left.
                                bitmap = Bitmap.createScaledBitmap(bitmap, mBitmapWidth, mBitmapHeight, true);
                            }

                            canvas.drawBitmap(bitmap, 0, 0, mPaint);
                            mCurrentIndex++;
                            // The index wraps when it reaches size, so all 11 frames are shown.
                            if (mCurrentIndex == mFrameResIds.size()) {
                                mCurrentIndex = 0;
                            }
                            // With 60 ms of sleep plus decode time, the animation runs at just
                            // under about 16 frames a second.
                            Thread.sleep(60);
                            if (null != bitmap && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Posting happens in finally, so a failed draw still releases the
                            // locked canvas; errors from posting are ignored.
                            mSurfaceHolder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }

}
