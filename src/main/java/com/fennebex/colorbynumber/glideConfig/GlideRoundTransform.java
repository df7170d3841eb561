/*
 * Rounds bitmap corners for Glide, and ties the transform's cache identity to the pixel radius
 * alone. The disk-cache key, equals and hashCode all use only ID and mRadius, so instances with
 * the same radius share cached results, while a different radius or screen density gets its own
 * entries.
 */
package com.fennebex.colorbynumber.glideConfig;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds the bitmap's corners. The radius is given in dp and converted
 * to pixels with the context's display density.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.fennebex.colorbynumber.glideConfig.GlideRoundTransform";

    private final int mRadius; // px

    public GlideRoundTransform(Context context, int radiusDp) {
        // Adding 0.5f before the int cast rounds to nearest: 4dp at density 2.75 gives 11.0 + 0.5,
        // which becomes 11, and 5dp gives 13.75 + 0.5, which becomes 14.
        mRadius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, and the corners are cut at mRadius on the bitmap as
        // passed in.
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the radius digits, so a changed radius changes the disk
        // key as well.
        messageDigest.update((ID + mRadius).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius;
    }
}
