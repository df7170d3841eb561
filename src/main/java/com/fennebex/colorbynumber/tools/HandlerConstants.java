/*
 * Holds one shared int constant, 20, for other classes to read.
 */
package com.fennebex.colorbynumber.tools;

public class HandlerConstants {
    public static final int TRACE_DATA_USER_DURATION = 20;
}
