/*
 * Offers logging methods whose bodies are empty, so calls have no effect.
 */
package com.fennebex.colorbynumber;

public class LogUtils {
    public static void e(Object msg){
    }

    public static void d(Object msg){
    }

    public static void Loge(String tag,Object msg){
    }

}
