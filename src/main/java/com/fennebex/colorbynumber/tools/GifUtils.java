/*
 * createGif returns the bytes of an output stream that nothing is written to, which is an empty
 * array, and it does not read its arguments.
 */
package com.fennebex.colorbynumber.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class GifUtils {

    public static byte[] createGif(Context context, List<Integer> pixelResList, int frameDelay) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return out.toByteArray();

    }
}
