/*
 * Creates the external-storage directory chain Android/data/com.fennebex.colorbynumber/files/Model
 * one level at a time and skips levels that already exist. Any exception is swallowed, so callers
 * get no signal when a level could not be made.
 */
package com.fennebex.colorbynumber.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class BitmapCache {

    /**
     * new a file to save model's bitmap
     **/
    public static void initBitmapCache(Context context) {
        try {
            // mkdir creates a single directory only, so each parent has to be made before its
            // child. Reordering these steps would leave the deeper levels uncreated on a fresh
            // device.
            File path = Environment.getExternalStorageDirectory();
            File androidDir = new File(path + "/Android/");
            if (!androidDir.exists()) {
                androidDir.mkdir();
            }
            File dataDir = new File(path + "/Android/data/");
            if (!dataDir.exists()) {
                dataDir.mkdir();
            }
            File packageDir = new File(path + "/Android/data/com.fennebex.colorbynumber/");
            if (!packageDir.exists()) {
                packageDir.mkdir();
            }
            File filesDir = new File(path + "/Android/data/com.fennebex.colorbynumber/files/");
            if (!filesDir.exists()) {
                filesDir.mkdir();
            }
            File modelDir = new File(path + "/Android/data/com.fennebex.colorbynumber/files/Model/");
            if (!modelDir.exists()) {
                modelDir.mkdir();
            }

        } catch (Exception e) {
        }

    }
}
