/*
 * Reports the device's active network through ConnectivityManager obtained from the context
 * supplied by PhoneUtils.getContext. A missing service or missing active network both make
 * isNetworkConnected return false.
 */
package com.frame.compiler.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.RequiresPermission;

/**
 * 网络相关的工具方法
 */
public final class NetworkUtils {

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) PhoneUtils.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returning null here lets isNetworkConnected treat a missing service like no network.
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public static boolean isNetworkConnected() {
        NetworkInfo ni = getNetworkInfo();
        return ni != null && ni.isConnected();
    }

}
