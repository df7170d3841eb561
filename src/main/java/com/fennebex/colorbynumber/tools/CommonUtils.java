/*
 * Converts between date strings and epoch milliseconds and reads the device language. Parsing uses
 * a new SimpleDateFormat per call in the device's default time zone. The three getters for end
 * time, last request and last 2D request read strings from the application's info bean and share
 * one return convention. They return -1 when no usable value is stored, 0 when parsing fails, and
 * otherwise local midnight of the stored day.
 */
package com.fennebex.colorbynumber.tools;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.fennebex.colorbynumber.LogUtils;
import com.fennebex.colorbynumber.VoxelApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * Expects full date-and-time text. On a ParseException the trace is printed and 0 is returned,
     * so 0 stands for both the epoch and a failed parse.
     */
    public static long transDateToMillisecond(String date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param curMills 读取到的时间版本戳
     * @return 转换后Data日期类型的String
     */
    public static String getCurData(long curMills) {

        // Keeps only the day part, so any two instants in the same local day give the same string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date date = new Date(curMills);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            Log.d("cjy==time", e.getMessage() + "");
        }
        return "";

    }

    /**
     * @return 获取当前设备的语言状态
     */
    public static String getLanguage() {
        Resources resources = VoxelApplication.getInstance().getResources();
        Configuration configuration = resources.getConfiguration();
        // Returns the bare language code of the application's current locale, without any region
        // part.
        Locale locale = configuration.locale;
        return  locale.getLanguage();
    }

    public static long getEndCurMillis() {
        String endTime = VoxelApplication.getInstance().getmVoxelInfoBean().getVoxel_end_time();
        if(endTime != null && !"".equals(endTime)){
            LogUtils.Loge("Date",endTime);
            // The day-only pattern parses a leading year-month-day and ignores any trailing time
            // text, so the result is local midnight of that day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return simpleDateFormat.parse(endTime).getTime();
            } catch (Exception e) {
                Log.d("cjy==time", e.getMessage() + "");
            }
            return 0;
        }else return -1;
    }

    public static long getLastRequestMills() {
        String lastTime = VoxelApplication.getInstance().getmVoxelInfoBean().getUpdate_time();
        // Besides null and empty, the one fixed timestamp literal also gives -1, so it is treated
        // the same as no stored value.
        if(lastTime != null && !"".equals(lastTime) && !"2001-01-01 00:00:00".equals(lastTime)){
            LogUtils.Loge("Date",lastTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return simpleDateFormat.parse(lastTime).getTime();
            } catch (Exception e) {
                Log.d("cjy==time", e.getMessage() + "");
            }
            return 0;
        }else return -1;
    }

    /**
     * Follows the same rules as getLastRequestMills, applied to the 2D model end-time field of the
     * info bean.
     */
    public static long getLast2DRequestMills() {
        String lastTime = VoxelApplication.getInstance().getmVoxelInfoBean().getRequest2DModelEndTime();
        if(lastTime != null && !"".equals(lastTime) && !"2001-01-01 00:00:00".equals(lastTime)){
            LogUtils.Loge("Date",lastTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return simpleDateFormat.parse(lastTime).getTime();
            } catch (Exception e) {
                Log.d("cjy==time", e.getMessage() + "");
            }
            return 0;
        }else return -1;
    }

    /**
     * Unlike the getters above, there is no -1 case: null or unparsable input both reach the catch
     * and return 0.
     */
    public static long getCurMillis(String endTime) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return simpleDateFormat.parse(endTime).getTime();
            } catch (Exception e) {
                Log.d("cjy==time", e.getMessage() + "");
            }
            return 0;
    }
}
