/*
 * Plays the same eleven splash frames as a looping animation on a plain View. All frames are
 * decoded up front in init, scaled to 180x170 dp when they are larger on both sides, and cached
 * behind soft references. A Timer advances mCurrentIndex every 60 ms and requests a redraw, and
 * onDraw draws the current frame, decoding it again if the cache has lost it. The timer starts in
 * the constructor and runs until cancelTimer is called.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.tools.Utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SplashAnimationView extends View {
    private Paint mPaint;
    private volatile int mCurrentIndex;
    private ArrayList<Integer> mFrameResIds;
    private Context mContext;
    private Timer timer;
    /**
     * Keyed by frame index, 0 through 10, matching the positions in mFrameResIds.
     */
    private HashMap<Integer,SoftReference<Bitmap>> mSoftReferenceHashMap;
    private int mBitmapWidth;
    private int mBitmapHeight;


    public SplashAnimationView(Context context) {
        this(context, null);
    }

    public SplashAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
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
        // The target frame size is converted from dp to pixels once, when the view is built.
        mBitmapWidth = Utils.dip2px(180);
        mBitmapHeight = Utils.dip2px(170);
        mSoftReferenceHashMap = new HashMap<>();

        for (int i = 0; i < mFrameResIds.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), mFrameResIds.get(i));
            // Example: if 180x170 dp is 540x510 px, a 600x600 frame is scaled to 540x510. A
            // 500x600 frame is kept as decoded.
            if (bitmap.getWidth() > mBitmapWidth && bitmap.getHeight() > mBitmapHeight) {
                bitmap = Bitmap.createScaledBitmap(bitmap, mBitmapWidth, mBitmapHeight, true);
            }
            mSoftReferenceHashMap.put(i, new SoftReference<Bitmap>(bitmap));
        }

        // The first tick comes 20 ms after construction, then one every 60 ms, on the Timer's own
        // thread.
        MyTimerTask timerTask = new MyTimerTask();
        timer = new Timer();
        timer.schedule(timerTask, 20, 60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        Bitmap bitmap = null;
        // A frame is used only if its entry exists and the garbage collector has not cleared its
        // soft reference.
        if (mSoftReferenceHashMap != null && mSoftReferenceHashMap.get(mCurrentIndex) != null && mSoftReferenceHashMap.get(mCurrentIndex).get() != null) {
            bitmap = mSoftReferenceHashMap.get(mCurrentIndex).get();
        }
        // the cached frame was reclaimed, decode it again
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), mFrameResIds.get(mCurrentIndex));
            if (bitmap.getWidth() > mBitmapWidth && bitmap.getHeight() > mBitmapHeight) {
                bitmap = Bitmap.createScaledBitmap(bitmap, mBitmapWidth, mBitmapHeight, true);
                mSoftReferenceHashMap.put(mCurrentIndex, new SoftReference<Bitmap>(bitmap));
            }
        }

        // Frames are drawn at the top-left and are not stretched to the view's size.
        canvas.drawBitmap(bitmap, 0, 0, mPaint);

    }

    /**
     * After cancelling, the view keeps showing its current frame. The timer is created only in
     * init, so it cannot be restarted.
     */
    public void cancelTimer(){
        if(null != timer){
            timer.cancel();
        }
    }


    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // This runs on the Timer thread while onDraw reads the index on the UI thread, so the
            // next index is written in one step and wraps after the last frame, splash11.
            mCurrentIndex = (mCurrentIndex + 1) % mFrameResIds.size();
            // postInvalidate may be called from a non-UI thread, and it schedules onDraw on the UI
            // thread.
            postInvalidate();
        }
    }
}
