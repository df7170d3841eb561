/*
 * Shows a countdown as HH:mm:ss for a window of rotateIconTime milliseconds that starts at a
 * stored click time. It ticks once a second and calls an IRotateTimeFinish when the window has
 * passed. Both times are read from the stored voxel info bean when the view is built. setTimeStart
 * begins the ticks and setTimeStop ends them, and isTimeStart keeps a second start from scheduling
 * a second timer.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fennebex.colorbynumber.LogUtils;
import com.fennebex.colorbynumber.appInterface.IRotateTimeFinish;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class RotateTimeTextView extends AppCompatTextView {

    /**
     * Created on the thread that builds the view, so ticks from the Timer thread are posted here
     * and setText runs on that thread.
     */
    private Handler mHandler = new Handler();
    private TimerTask timerTask;
    private Timer timer;
    /**
     * A value of 0 means the click time is unknown, and the next tick reloads it from storage.
     */
    private long clickRotateIconTime = GreenDaoUtils.queryVoxelInfoBean().getClickRotateRingTime();
    private boolean isTimeStart;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Uses the zone's raw offset, which leaves out daylight saving.
     */
    private int timeOffset = TimeZone.getDefault().getRawOffset();
    private long rotateIconTime = GreenDaoUtils.queryVoxelInfoBean().getShowRotateRingTime();
    private IRotateTimeFinish mIRotateTimeFinish;

    public RotateTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RotateTimeTextView(Context context) {
        this(context, null);
    }

    public RotateTimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Cancelling the task stops the ticks, and cancelling the Timer ends the thread created in
     * setTimeStart.
     */
    public void setTimeStop() {
        isTimeStart = false;
        if (timerTask != null) {
            try {
                timerTask.cancel();
                timer.cancel();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Does not reload the time itself; the next tick sees 0 and queries storage again.
     */
    public void resetClickRotateTime() {
        clickRotateIconTime = 0;
    }

    public void setTimeStart() {
        try {
            if (!isTimeStart) {
                isTimeStart = true;
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (clickRotateIconTime == 0) {
                                    clickRotateIconTime = GreenDaoUtils.queryVoxelInfoBean().getClickRotateRingTime();
                                }
                                long ringTimeSpace = System.currentTimeMillis() - clickRotateIconTime;
                                // Example: with rotateIconTime 3,600,000 and a click 600,000 ms
                                // ago, 3,000,000 ms remain and the text reads 00:50:00. A gap
                                // exactly equal to the window still counts, and the text shows
                                // 00:00:00.
                                if (ringTimeSpace <= rotateIconTime) {
                                    // subtract the zone offset so the remaining duration renders as a plain clock time
                                    String timeStr = simpleDateFormat.format(rotateIconTime - ringTimeSpace - timeOffset);
                                    setText(timeStr);
                                } else {
                                    // Stopping first clears isTimeStart, so the finish callback
                                    // may call setTimeStart again and get a fresh timer.
                                    setTimeStop();
                                    if (mIRotateTimeFinish != null) {
                                        mIRotateTimeFinish.onRotateTimeFinish();
                                    }
                                }
                            }
                        });
                    }
                };
                // A new Timer, with its own thread, is created on every start and cancelled on
                // stop. The first tick comes after 1 ms, then once every second.
                timer = new Timer();
                timer.schedule(timerTask, 1, 1000);
            }

        } catch (Exception ex) {
            LogUtils.e(ex.getMessage());
        }
    }


    public void setIRotateTimeFinish(IRotateTimeFinish rotateTimeFinish) {
        mIRotateTimeFinish = rotateTimeFinish;
    }}
