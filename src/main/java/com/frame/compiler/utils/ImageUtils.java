package com.frame.compiler.utils;

import android.graphics.Bitmap;

/** Image file helpers. */
public class ImageUtils {

    /** Saves the bitmap like BitmapUtils.saveBitmap, then recycles it when {@code recycle} is set. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, boolean recycle) {
        boolean saved = BitmapUtils.saveBitmap(bitmap, path, format);
        if (recycle && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return saved;
    }
}
