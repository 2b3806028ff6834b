package com.frame.compiler.utils;

import android.os.SystemClock;

/**
 * Click throttling shared by the whole app: a click passes when at least {@code interval} ms have
 * gone by since the last click that passed. Every method name answers the same question, "may
 * this click go on?", and all of them share one clock.
 */
public class ClickUtils {
    private static long lastClickTime;

    public static synchronized boolean isClickAllowed(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isNotFastClick(long interval) {
        return isClickAllowed(interval);
    }

    public static boolean isValidClick(long interval) {
        return isClickAllowed(interval);
    }

    public static boolean canClick(long interval) {
        return isClickAllowed(interval);
    }

    public static boolean isIntervalPassed(long interval) {
        return isClickAllowed(interval);
    }

    public static boolean checkInterval(long interval) {
        return isClickAllowed(interval);
    }

    public static boolean checkClickInterval(long interval) {
        return isClickAllowed(interval);
    }
}
