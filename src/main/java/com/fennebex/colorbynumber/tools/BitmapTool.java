/*
 * Converts, counts, saves and decodes Android bitmaps. The pixel helpers read a bitmap into a
 * row-major ARGB int array. generateGrayBitmap maps each pixel to gray through calculateGrayLevel,
 * and getColorFromBitmap tallies distinct colors while skipping transparent and near-white pixels.
 * saveBitmap writes a PNG to app-private storage that decodeOnlineFile reads back,
 * decodeOfflineFile reads from assets, and decodeResource and decodeSampleStream downsample by a
 * width ratio.
 */
package com.fennebex.colorbynumber.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseIntArray;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapTool {
    /**
     * Pixels whose three color channels are all 250 or more become pure white. Every other pixel
     * becomes opaque gray whatever its alpha, so a fully transparent pixel (all zero) turns opaque
     * black with gray level 0.
     */
    public static int[] generateGrayBitmap(Bitmap bitmap) {
        int[] previewBitmapPixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so pixel (x, y) lands at index y * width + x.
        bitmap.getPixels(previewBitmapPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < previewBitmapPixels.length; i++) {
            if (Color.red(previewBitmapPixels[i]) >= 250 && Color.green(previewBitmapPixels[i]) >= 250 && Color.blue(previewBitmapPixels[i]) >= 250) {
                previewBitmapPixels[i] = Color.WHITE;
            } else {
                int gray = calculateGrayLevel(previewBitmapPixels[i]);
                previewBitmapPixels[i] = Color.argb(255, gray, gray, gray);
            }
        }
        return previewBitmapPixels;
    }

    public static int[] getPixelsFromBitmap(Bitmap bitmap) {
        int[] array = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(array, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return array;
    }

    public static SparseIntArray getColorFromBitmap(Bitmap bitmap) {
        SparseIntArray sparseIntArray = new SparseIntArray();
        int[] previewBitmapPixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(previewBitmapPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < previewBitmapPixels.length; i++) {
            // Exact transparent and exact white are skipped first. The inner check also drops
            // near-white pixels whose RGB channels are all at least 250, whatever their alpha.
            if (previewBitmapPixels[i] != Color.TRANSPARENT && previewBitmapPixels[i] != Color.WHITE) {
                if (!(Color.red(previewBitmapPixels[i]) >= 250 && Color.green(previewBitmapPixels[i]) >= 250 && Color.blue(previewBitmapPixels[i]) >= 250)) {
                    // Keys are exact ARGB values and values are pixel counts. SparseIntArray.get
                    // yields 0 for an absent key, so the first occurrence of a color stores 1.
                    int count = sparseIntArray.get(previewBitmapPixels[i]);
                    sparseIntArray.put(previewBitmapPixels[i], count + 1);
                }
            }
        }
        return sparseIntArray;
    }

    public static int calculateGrayLevel(int color) {
        // The weights sum to 256, so >> 8 divides by 256, and adding 128 rounds to the nearest
        // level. Pure red gives (255*77+128)>>8 = 77, and white gives (255*256+128)>>8 = 255.
        return (Color.red(color) * 77 + Color.green(color) * 150 + Color.blue(color) * 29 + 128) >> 8;
    }

    /**
     * Writes the bitmap as PNG into app-private storage under name, replacing any existing file of
     * that name, and decodeOnlineFile can read it back. PNG is lossless, so the quality of 100 has
     * no effect, and failures are only logged.
     */
    public static void saveBitmap(Context context, String name, Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            fileOutputStream = context.openFileOutput(name, Context.MODE_PRIVATE);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
        } catch (Exception e) {
            Log.d("cjy==cate", e.getMessage() + "");
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static Bitmap decodeResource(Context pContext, String pDrawRes, int targetWidth) {
        int resIdSketch = pContext.getResources().getIdentifier(pDrawRes, "drawable", pContext.getPackageName());
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 只解码图片边沿获取宽高信息
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(pContext.getResources(), resIdSketch, options);
        // The sample size is the integer width ratio: outWidth 2048 with targetWidth 500 gives 4.
        // The decoder treats 1 or less as 1 and rounds other values down to a power of two, so a
        // ratio of 3 acts as 2. targetWidth must be non-zero, or this division throws.
        options.inSampleSize = options.outWidth / targetWidth;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(pContext.getResources(), resIdSketch, options);
    }

    public static Bitmap decodeSampleStream(InputStream pStream, int targetWidth) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 只解码图片边沿获取宽高信息
        options.inJustDecodeBounds = true;
        // The bounds pass reads from the stream, so the stream is buffered and marked here and
        // reset to its start before the second decode.
        BufferedInputStream stream = new BufferedInputStream(pStream);
        stream.mark(Integer.MAX_VALUE);
        BitmapFactory.decodeStream(stream, null, options);
        // This uses the same width ratio as decodeResource, so a zero targetWidth throws
        // ArithmeticException here too.
        options.inSampleSize = options.outWidth / targetWidth;
        options.inJustDecodeBounds = false;
        try {
            // If rewinding fails, the method returns null rather than decoding from a stream the
            // bounds pass has already consumed.
            stream.reset();
        } catch (IOException e) {
            return null;
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Decodes a file from app-private storage, such as one written by saveBitmap. A sampleSize of
     * 0 is replaced by 1, meaning full resolution, while other values pass through unchanged.
     */
    public static Bitmap decodeOnlineFile(String fileName, Context context, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        if (sampleSize != 0) {
            options.inSampleSize = sampleSize;
        } else {
            options.inSampleSize = 1;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = context.openFileInput(fileName);
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception e) {
            // A missing file or any exception while opening or decoding yields null instead of
            // propagating.
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same decode options as decodeOnlineFile at full size, but reads from the app's
     * assets. An IOException, for example a missing asset, yields null.
     */
    public static Bitmap decodeOfflineFile(String fileName, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
