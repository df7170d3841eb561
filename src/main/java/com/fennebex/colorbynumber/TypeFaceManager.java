/*
 * Lazily loads four fonts from the app's assets and caches each one in a field of a single shared
 * instance, so later callers reuse the cached Typeface. Loading goes through
 * VoxelApplication.getInstance(), so it only works once the application's onCreate has run.
 */
package com.fennebex.colorbynumber;

import android.graphics.Typeface;

public class TypeFaceManager {
    Typeface bType, bSmallType, segoeuibType, seguiblType;

    /**
     * Synchronized, so two threads racing on the first call still create only one instance.
     */
    private synchronized static TypeFaceManager getSync() {
        if (instance == null) {
            instance = new TypeFaceManager();
        }
        return instance;
    }

    static TypeFaceManager instance = null;

    private TypeFaceManager() {

    }

    public static TypeFaceManager getInstance() {
        return getSync();
    }

    /**
     * 获取字体
     */
    public Typeface getSegoeuibType() {
        if (segoeuibType == null) {
                segoeuibType = Typeface.createFromAsset(VoxelApplication.getInstance().getAssets(), "segoeuib.ttf");
        }
        return segoeuibType;
    }

    public Typeface getSeguiblType() {
        if (seguiblType == null) {
                seguiblType = Typeface.createFromAsset(VoxelApplication.getInstance().getAssets(), "seguibl.ttf");
        }
        return seguiblType;
    }

    public Typeface getBType() {
        if (bType == null) {
                bType = Typeface.createFromAsset(VoxelApplication.getInstance().getAssets(), "04B_2.TTF");
        }
        return bType;
    }

    public Typeface getBSmallType() {
        if (bSmallType == null) {
                bSmallType = Typeface.createFromAsset(VoxelApplication.getInstance().getAssets(), "04B.TTF");
        }
        return bSmallType;
    }
}
