/*
 * Text view that shows a countdown for a discount window, prefixed by the time_left string. The
 * window length is read from the stored record at construction, and the window's start moment is
 * read from the same record on the first tick. setTimeStart schedules a Timer whose ticks post to
 * the view's Handler, so setText runs on that handler's thread. Once the window has passed, a tick
 * stops the timer and shows zeros. setTimeStop cancels the timer and clears the flag, so a later
 * setTimeStart can schedule a new one.
 */
package com.fennebex.colorbynumber.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.picfun.voxelcoloringcn.R;
import com.fennebex.colorbynumber.LogUtils;
import com.fennebex.colorbynumber.TypeFaceManager;
import com.fennebex.colorbynumber.dao.GreenDaoUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class DiscountTimeTextView extends androidx.appcompat.widget.AppCompatTextView {
    private Handler mHandler = new Handler();
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Guards setTimeStart so that repeated calls do not schedule a second timer.
     */
    private boolean isTimeStart;
    private long iapWindowTime;
    private long firstShowDiscountIapWindowTime;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Raw zone offset, subtracted before formatting to cancel the default-zone shift that
     * SimpleDateFormat applies to a millisecond value.
     */
    private int timeOffset = TimeZone.getDefault().getRawOffset();
    private String mIapStringHolder;

    public DiscountTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        iapWindowTime = GreenDaoUtils.queryVoxelInfoBean().getShowDiscountIapWindowTime();
        mIapStringHolder = context.getString(R.string.time_left);
        setTypeface(TypeFaceManager.getInstance().getSegoeuibType());

    }

    public DiscountTimeTextView(Context context) {
        this(context, null);
    }

    public DiscountTimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setTimeStop() {
        isTimeStart = false;
        if (timerTask != null) {
            try {
                timerTask.cancel();
                timer.cancel();
            } catch (Exception ignored) {
            }
        }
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

                                // Loaded lazily and kept once it is non-zero; while the stored
                                // value is 0 it is queried again on every tick.
                                if (firstShowDiscountIapWindowTime == 0) {
                                    firstShowDiscountIapWindowTime = GreenDaoUtils.queryVoxelInfoBean().getFirstShowDiscountIapWindowTime();
                                }

                                long elapsed = System.currentTimeMillis() - firstShowDiscountIapWindowTime;
                                if (elapsed <= iapWindowTime) {
                                    // Example: a window of 3,600,000 ms with 600,000 ms elapsed
                                    // leaves 3,000,000 ms, shown as 00:50:00.
                                    String format = simpleDateFormat.format(iapWindowTime - elapsed - timeOffset);
                                    setText(mIapStringHolder + format);
                                } else {
                                    // Cancels the task and the Timer thread created below.
                                    setTimeStop();
                                    setText(mIapStringHolder + "00:00:00");
                                }
                            }
                        });
                    }
                };

                timer = new Timer();
                // The first tick comes after 1 ms, then one every second, on the Timer's own
                // thread; the Handler post moves the UI work off that thread.
                timer.schedule(timerTask, 1, 1000);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


}
