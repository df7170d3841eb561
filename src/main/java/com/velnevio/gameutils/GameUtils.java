/*
 * Calls a method named sendGamingInfo(int, String) on an object handed in at start-up, which it
 * finds by reflection. init must run first: it stores the target and looks the method up.
 * sendGamingInfo then invokes that method, and only logs when the target or method is missing or
 * when the call throws. Logging is on only when init was given true.
 */
package com.velnevio.gameutils;

import android.util.Log;

import java.lang.reflect.Method;

public class GameUtils {

    private static Object mTargetObject;
    private static Method mSendGamingInfoCall;
    private static String TAG = "PLG_GAME_OVER";
    private static boolean mLogEnable = false;
    /**
     * init game
     * @param unityPlayer, unity player class instance
     * @param logEnable, true for open log, others close
     */

    public static void init(Object unityPlayer, boolean logEnable){
        mLogEnable = logEnable;
        Class<?> classtype = unityPlayer.getClass();
        mTargetObject = unityPlayer;
        try {

            // getDeclaredMethod finds only a method declared on the object's own runtime class,
            // not an inherited one; on failure the field keeps its previous value.
            mSendGamingInfoCall = classtype.getDeclaredMethod("sendGamingInfo",int.class, String.class);
        }catch (Exception e){

            e.printStackTrace();
            log("init getMethod failed: "+e.toString());

        }

        log("init succeed");
    }

    /**
     * send info type & content to unity
     */
    public static void sendGamingInfo(int type, String content){
        try {
            log("type=>"+type+"\t value==>"+content);
            if (mSendGamingInfoCall == null){
                log("SendGamingInfoCall is null");
                return;
            }
            if (mTargetObject == null){

                log("TargetObject is null");
                return;
            }
            mSendGamingInfoCall.invoke(mTargetObject, type,content);

        } catch (Exception e){
            e.printStackTrace();
            log("send type && value exception"+e.toString());
        }
    }

    private static void log(String message){
        if (mLogEnable){
            Log.d(TAG,message);
        }
    }
}
