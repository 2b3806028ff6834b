/*
 * Vibrates the device once for a given number of milliseconds through the system Vibrator, using
 * one shared instance that holds no state.
 */
package com.frame.compiler.utils;

import android.content.Context;
import android.os.Vibrator;

/** Short vibrations, e.g. when a drag starts. */
public class VibrateUtils {
    private static final VibrateUtils INSTANCE = new VibrateUtils();

    public static VibrateUtils getInstance() {
        return INSTANCE;
    }

    public void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator are skipped silently.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
