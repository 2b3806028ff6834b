package com.frame.compiler.utils;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/** Touch pointer indexes, and which phone maker's system the app runs on. */
public class PointerUtils {

    /** The index of the pointer that a POINTER_DOWN/POINTER_UP action refers to. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    private static boolean maker(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVivo() {
        return maker("vivo");
    }

    public static boolean isOppo() {
        return maker("oppo");
    }

    public static boolean isMeizu() {
        return maker("meizu");
    }

    public static boolean isHuawei() {
        return maker("huawei");
    }

    public static boolean isHonor(Context context) {
        return maker("honor");
    }

    /** Systems whose battery settings have an "allow background activity" switch. */
    public static boolean supportsBackgroundBehaviorSetting() {
        return maker("realme", "oneplus", "xiaomi", "redmi");
    }
}
