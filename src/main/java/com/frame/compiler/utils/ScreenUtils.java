/*
 * Reports the full screen width and height in pixels from the default display's real size, which
 * includes system bars. When no WindowManager is available, it falls back to the resource display
 * metrics.
 */
package com.frame.compiler.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenWidth() {
        WindowManager w = (WindowManager) PhoneUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (w == null) {
            // fallback
            return PhoneUtils.getContext().getResources().getDisplayMetrics().widthPixels;
        }
        Point size = new Point();
        w.getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    public static int getScreenHeight() {
        WindowManager w = (WindowManager) PhoneUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (w == null) {
            // fallback
            return PhoneUtils.getContext().getResources().getDisplayMetrics().heightPixels;
        }
        Point size = new Point();
        // getRealSize fills the Point in place, and y is the height in the current orientation.
        w.getDefaultDisplay().getRealSize(size);
        return size.y;
    }
}
