// Stand-in for XXPermissions 18.x's OnPermissionCallback (not served here), written from the app's callers.
package com.hjq.permissions;

import java.util.List;

/** The result of a permission request. */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
