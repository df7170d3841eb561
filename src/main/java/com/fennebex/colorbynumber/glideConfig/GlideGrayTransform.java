/*
 * Glide bitmap transformation that leaves the pixels untouched and, as a side effect, writes the
 * decoded bitmap to a named file. transform hands the bitmap to saveBitmap, which writes it
 * through BitmapTool only when FileUtils reports no file of that name yet, so later loads do not
 * rewrite it.
 */
package com.fennebex.colorbynumber.glideConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fennebex.colorbynumber.tools.BitmapTool;
import com.fennebex.colorbynumber.tools.FileUtils;

import java.security.MessageDigest;

public class GlideGrayTransform extends BitmapTransformation
{
    private String mFileName;
    private Context mContext;
    
    
    public GlideGrayTransform(Context context,String filename)
    {
        mFileName = filename;
        mContext = context;
    }
    
    @Override
    protected Bitmap transform( BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight )
    {
        return saveBitmap( pool, toTransform );
    }
    
    @Override
    public void updateDiskCacheKey( MessageDigest messageDigest )
    {
        
    }
    
    private Bitmap saveBitmap( BitmapPool pool, Bitmap bitmap )
    {
        if ( bitmap == null )
            return null;
        // A null or empty file name skips the write, and the bitmap is still passed through.
        if ( !TextUtils.isEmpty( mFileName ) )
        {
            if ( !FileUtils.isFileExist( mContext, mFileName ) )
                BitmapTool.saveBitmap( mContext, mFileName, bitmap );
        }
        // The incoming instance is returned as is, so no bitmap is taken from or given back to the
        // pool.
        return bitmap;
    }
    
}
