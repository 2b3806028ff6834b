// Stand-in for XXPermissions 18.x (not served here), written from the app's callers.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Builds a permission request: with(...).permission(...).interceptor(...).request(callback). */
public final class XXPermissions {

    public static final int REQUEST_CODE = 1024 + 1;

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final List<String> SPECIAL = Arrays.asList(MANAGE_EXTERNAL_STORAGE,
            "android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS", "android.permission.SCHEDULE_EXACT_ALARM",
            "android.permission.ACCESS_NOTIFICATION_POLICY", "android.permission.PACKAGE_USAGE_STATS",
            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", "android.permission.BIND_VPN_SERVICE",
            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", "android.permission.PICTURE_IN_PICTURE",
            "android.permission.NOTIFICATION_SERVICE");

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(List<String> list) {
        for (String permission : list) {
            permission(permission);
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permission(Arrays.asList(group));
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        IPermissionInterceptor chosen = interceptor != null ? interceptor : new IPermissionInterceptor() { };
        Activity activity = findActivity(context);
        if (isGranted(context, permissions.toArray(new String[0]))) {
            chosen.grantedPermissionRequest(activity, permissions, permissions, true, callback);
            chosen.finishPermissionRequest(activity, permissions, true, callback);
            return;
        }
        chosen.launchPermissionRequest(activity, permissions, callback);
    }

    public static boolean isSpecial(String permission) {
        return SPECIAL.contains(permission);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                // Before Android 11 this stub counts all-files access as granted when read storage
                // alone is granted, whereas XXPermissions checks both read and write storage
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? !isExternalStorageManager()
                        : !isGranted(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                    return false;
                }
            } else if (!isSpecial(permission)
                    && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A device with no external storage volume (as under Robolectric) has no all-files access to grant. */
    private static boolean isExternalStorageManager() {
        try {
            return Environment.isExternalStorageManager();
        } catch (RuntimeException noVolume) {
            return false;
        }
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Opens the app's settings page, where denied permissions can be granted by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivityForResult(settingsIntent(activity, permissions), REQUEST_CODE);
    }

    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        fragment.startActivityForResult(settingsIntent(fragment.requireContext(), permissions), REQUEST_CODE);
    }

    private static Intent settingsIntent(Context context, List<String> permissions) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        // This stub opens the all-files page only for a lone all-files request and the app details
        // page for anything else, whereas XXPermissions picks the settings page that matches each
        // special permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.size() == 1
                && MANAGE_EXTERNAL_STORAGE.equals(permissions.get(0))) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("a permission request needs an Activity");
    }
}
