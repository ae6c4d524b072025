package com.cytezo.yoonetApp.Utils;

import android.graphics.Bitmap;

/**
 * Hands a bitmap from a feed to ImageZoomPreviewActivity, which is too large for an Intent.
 */
public class GlobalData {
    public static Bitmap bitmap;
}
