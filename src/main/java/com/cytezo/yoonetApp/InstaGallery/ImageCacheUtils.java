/*
 * Static helpers that fetch an image URL through Glide and return the downloaded file. On any
 * exception they print the stack trace and return null, so callers must handle a null result.
 */
package com.cytezo.yoonetApp.InstaGallery;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {

    /**
     * Glide 4.x
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            // get() blocks the calling thread until Glide has produced the file.
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
                e.printStackTrace();
        }
        return null;
    }

    /**
     * Glide 3.x
     */
    public static File getCacheFileTo3x(Context context, String url) {
        try {
            // Target.SIZE_ORIGINAL in both dimensions asks for the image at its source size rather
            // than a resized copy.
            return Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    }
