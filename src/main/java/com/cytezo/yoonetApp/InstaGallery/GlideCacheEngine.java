/*
 * Supplies a local file path for an image URL by having Glide download it, through one shared
 * instance. createCacheEngine builds that instance on its first call, and later calls return the
 * same object.
 */
package com.cytezo.yoonetApp.InstaGallery;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {

    private static final int GLIDE_VERSION =4 ;
    private static GlideCacheEngine instance;
    @Override
    public String onCachePath(Context context, String url) {
        // Blocks until the download finishes. A failed download yields null, and the next line
        // turns that into an empty path.
        File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        return cacheFile != null ? cacheFile.getAbsolutePath() :"";
    }

    private GlideCacheEngine(){};

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
}
