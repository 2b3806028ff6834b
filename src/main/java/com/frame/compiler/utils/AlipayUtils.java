/*
 * Decides whether an Alipay client is present by checking two package names, then falling back to
 * whether any activity resolves a VIEW intent for either of two URI schemes. Each check goes
 * through getPackageManagerSafely and turns a null manager, empty input or a thrown exception into
 * false, so callers always get a plain boolean and never an exception.
 */
package com.frame.compiler.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * 支付宝安装检测工具类
 */
public class AlipayUtils {

    /**
     * 判断是否安装支付宝客户端
     * <p>
     * 同时检查支付宝主应用包名和支付宝回调 URI。
     * </p>
     *
     * @param context 应用上下文
     * @return true: 已安装支付宝客户端；false: 未安装支付宝客户端
     */
    public static boolean isAlipayInstalled(@NonNull Context context) {
        // 主应用包名
        if (isPackageInstalled(context, "com.eg.android.AlipayGphone")) {
            return true;
        }
        // 平板版包名
        if (isPackageInstalled(context, "com.alipaypad")) {
            return true;
        }
        // 回调 URI 检测
        return canOpenUri(context, "alipays://platformapi/startApp")
                || canOpenUri(context, "alipay://");
    }

    /**
     * 检测是否安装了某个包名
     */
    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String pkg) {
        if (context == null || pkg == null || pkg.isEmpty()) {
            return false;
        }
        PackageManager pm = getPackageManagerSafely(context);
        if (pm == null) {
            return false;
        }
        try {
            // Android 13 (TIRAMISU) added the PackageInfoFlags overload, and older releases only
            // have the int form. Flags 0 asks for basic info only, and the result is discarded
            // because reaching the return means the package was found.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0));
            } else {
                //noinspection deprecation
                pm.getPackageInfo(pkg, 0);
            }
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /**
     * 检测某个 URI 是否可被处理（能解析到有效 Activity）
     */
    public static boolean canOpenUri(@NonNull Context context, @NonNull String uri) {
        if (context == null || uri == null || uri.isEmpty()) {
            return false;
        }
        PackageManager pm = getPackageManagerSafely(context);
        if (pm == null) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return pm.resolveActivity(intent, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 安全获取 PackageManager
     */
    public static PackageManager getPackageManagerSafely(@NonNull Context context) {
        try {
            // Takes the manager from the application context rather than the given context. Any
            // failure, such as a null application context, yields null, which both callers treat
            // as not installed.
            return context.getApplicationContext().getPackageManager();
        } catch (Exception e) {
            return null;
        }
    }
}
