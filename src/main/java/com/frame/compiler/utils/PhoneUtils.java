package com.frame.compiler.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import java.util.regex.Pattern;

/** The application context, app version, phone calls, cursor placing and amount checks. */
public class PhoneUtils {
    /** Set by UtilsInitializer.init when the application starts. */
    static Application app;

    /** A positive or zero amount with at most two decimals, such as "0", "12" or "12.50". */
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

    public static Application getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public static Context getAppContext() {
        return app;
    }

    /** Key under which per-device values are kept: the device's ANDROID_ID. */
    public static String getDeviceKey() {
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Opens the dialler with the number filled in; the user places the call. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void call(Context context, String phone) {
        callPhone(context, phone);
    }

    public static void dial(Context context, String phone) {
        callPhone(context, phone);
    }

    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static void placeCursorAtEnd(EditText editText) {
        moveCursorToEnd(editText);
    }

    public static void setCursorToEnd(EditText editText) {
        moveCursorToEnd(editText);
    }

    /** Focuses the input, with the cursor after its text. */
    public static void focusInput(EditText editText) {
        editText.requestFocus();
        moveCursorToEnd(editText);
    }

    public static void hideKeyboard(EditText editText) {
        KeyboardUtils.hideSoftInput(editText);
    }

    public static boolean isValidAmount(String text) {
        return text != null && AMOUNT.matcher(text).matches();
    }

    public static boolean isAmount(String text) {
        return isValidAmount(text);
    }

    public static boolean isMoney(String text) {
        return isValidAmount(text);
    }
}
