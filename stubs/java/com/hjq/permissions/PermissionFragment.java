// Stand-in for XXPermissions 18.x's PermissionFragment (not served here), written from the app's callers.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A headless fragment that asks the system for the permissions not yet granted and hands the
 * result to the interceptor: the granted ones, then the denied ones, then the end of the request.
 */
@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1024 + 1;

    private List<String> allPermissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;

    public static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.allPermissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> denied = XXPermissions.getDenied(getActivity(), allPermissions);
        if (denied.isEmpty()) {
            finish(false);
            return;
        }
        // Special permissions such as all-files access go into this same system request here,
        // whereas XXPermissions opens each special permission's own settings page instead.
        requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            finish(true);
        }
    }

    private void finish(boolean requested) {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : allPermissions) {
            (XXPermissions.isGranted(activity, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, allPermissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = false;
            for (String permission : denied) {
                if (!XXPermissions.isSpecial(permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                }
            }
            interceptor.deniedPermissionRequest(activity, allPermissions, denied, doNotAskAgain, callback);
        }
        interceptor.finishPermissionRequest(activity, allPermissions, !requested, callback);
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
