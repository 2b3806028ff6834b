// Stand-in for the Kuaiqian FusedPay SDK's LogUtil: writes to the Android log.
package com.kuaiqian.fusedpay.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "FusedPay";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
