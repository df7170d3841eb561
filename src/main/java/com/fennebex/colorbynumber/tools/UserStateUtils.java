/*
 * Defines five distinct int codes, 0 to 4, classifying a user's subscription state.
 */
package com.fennebex.colorbynumber.tools;

public class UserStateUtils {

    public static final int USER_NEW =0;//新用户
    public static final int USER_SUBSCRIPT = 1;//订阅用户
    public static final int USER_SUBSCRIPCANCEL= 2;//取消订阅用户
    public static final int USER_POTENTIAL=3;//潜在付费
    public static final int USER_FREE=4;//免费用户

}
