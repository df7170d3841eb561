package com.fennebex.colorbynumber.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Creates the external Model folder one level at a time, because mkdir only makes the last
 * directory of a path.
 */
public class BitmapCache {

    /**
     * new a file to save model's bitmap
     **/
    public static void initBitmapCache(Context context) {
        // Any failure, such as missing storage access, is swallowed, so callers cannot tell
        // whether the folders exist.
        try {
            File path = Environment.getExternalStorageDirectory();
            File file1 = new File(path + "/Android/");
            if (!file1.exists()) {
                file1.mkdir();
            }
            File file2 = new File(path + "/Android/data/");
            if (!file2.exists()) {
                file2.mkdir();
            }
            File file3 = new File(path + "/Android/data/com.fennebex.colorbynumber/");
            if (!file3.exists()) {
                file3.mkdir();
            }
            File file4 = new File(path + "/Android/data/com.fennebex.colorbynumber/files/");
            if (!file4.exists()) {
                file4.mkdir();
            }
            File file5 = new File(path + "/Android/data/com.fennebex.colorbynumber/files/Model/");
            if (!file5.exists()) {
                file5.mkdir();
            }

        } catch (Exception e) {
        }

    }
}
