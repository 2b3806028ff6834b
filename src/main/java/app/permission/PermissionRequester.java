/*
 * Three entry points build an XXPermissions request for an activity or a fragment, attach a new
 * PermissionRequest carrying the tip text, and map the library callback onto PermissionCallback. A
 * never-ask-again denial reports a message and then opens the system settings page for the denied
 * permissions. Other denials report a background-location message when that permission is among
 * the denied, else a generic failure. A grant reports onSuccess only when isAll is true, otherwise
 * onPartialFailure.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * Starts permission requests through XXPermissions and turns each result into one call on
 * PermissionCallback.
 */
public class PermissionRequester {

    /**
     * Receives the outcome with a fixed message chosen by the requester; every request method here
     * calls it without a null check, so it must not be null.
     */
    public interface PermissionCallback {
        /**
         * 权限申请成功
         */
        void onSuccess();

        /**
         * 权限被拒绝
         *
         * @param errorMessage 错误信息
         */
        void onDenied(String errorMessage);

        /**
         * 部分权限成功
         *
         * @param errorMessage 错误信息
         */
        void onPartialFailure(String errorMessage);
    }

    /**
     * 单项权限申请-------常用！！！
     */
    public void requestPermission(Activity activity, PermissionCallback callback, String tipMsg, String permission) {
        // A fresh interceptor per request keeps a tipMessage it builds from one request's denied
        // permissions out of any other; a null or empty tipMsg lets it build one.
        XXPermissions.with(activity)
                .permission(permission)
                .interceptor(new PermissionRequest(tipMsg))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean isNeverAsk) {
                        // onDenied runs before the settings page opens, so the caller hears of the denial first.
                        if (isNeverAsk) {
                            callback.onDenied("被永久拒绝授权，请到系统设置页面手动授予权限");
                            //权限被拒绝---被永久拒绝
                            XXPermissions.startPermissionActivity(activity, deniedList);
                        } else {
                            // Checked only for denials that are not permanent, so a permanent
                            // background-location denial gets the settings message instead.
                            if (deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                callback.onDenied("没有授予后台定位权限，请您选择\"始终允许\"");
                            } else {
                                callback.onDenied("获取权限失败");
                            }
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        // isAll true means every requested permission was granted.
                        if (isAll) {
                            callback.onSuccess();
                        } else {
                            callback.onPartialFailure("获取部分权限成功，但部分权限未正常授予");
                        }
                    }
                });
    }

    /**
     * Arrays.asList wraps the varargs array; a call with no permissions gives an empty list, which
     * the next overload skips adding.
     */
    public void requestPermissions(Activity activity, PermissionCallback callback, String tipMsg, String... permissions) {
        requestPermissions(activity, callback, tipMsg, Arrays.asList(permissions));
    }

    public void requestPermissions(Activity activity, PermissionCallback callback, String tipMsg, List<String> permissions) {
        XXPermissions permissionUtils = XXPermissions
                .with(activity);
        // A null or empty list adds no permission, yet the interceptor is still attached and the
        // request still sent.
        if (null != permissions && !permissions.isEmpty()) {
            permissionUtils.permission(permissions);
        }
        // A new interceptor per call, so tip text is never shared between requests.
        permissionUtils.interceptor(new PermissionRequest(tipMsg))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean isNeverAsk) {
                        if (isNeverAsk) {
                            callback.onDenied("被永久拒绝授权，请到系统设置页面手动授予权限");
                            //权限被拒绝---被永久拒绝
                            XXPermissions.startPermissionActivity(activity, deniedList);
                        } else {
                            // The background-location message wins over the generic one whenever
                            // that permission is in the denied list, even alongside others.
                            if (deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                callback.onDenied("没有授予后台定位权限，请您选择\"始终允许\"");
                            } else {
                                callback.onDenied("获取权限失败");
                            }
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        // e.g. two permissions requested with one granted gives isAll false and
                        // onPartialFailure with the partial message.
                        if (isAll) {
                            callback.onSuccess();
                        } else {
                            callback.onPartialFailure("获取部分权限成功，但部分权限未正常授予");
                        }
                    }
                });
    }

    /**
     * normalPermission and specialPermissions are added to the request, each only when non-null and
     * non-empty.
     */
    public void requestFragmentPermissions(Fragment fragment, PermissionCallback callback, String tipMsg, List<String> normalPermission, String[]... specialPermissions) {
        // Bound to the fragment rather than an activity; the normal list follows the same null and
        // empty rule as requestPermissions.
        XXPermissions permissionUtils = XXPermissions
                .with(fragment);
        if (null != normalPermission && !normalPermission.isEmpty()) {
            permissionUtils.permission(normalPermission);
        }
        if (null != specialPermissions && specialPermissions.length != 0) {
            // All String arrays in specialPermissions go to the builder together in one call.
            permissionUtils.permission(specialPermissions);
        }
        // As in the other overloads, a fresh interceptor carries this call's tipMsg.
        permissionUtils.interceptor(new PermissionRequest(tipMsg))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> deniedList, boolean isNeverAsk) {
                        // Same handling as the activity variants, except the never-ask follow-up
                        // opens the settings page from the fragment.
                        if (isNeverAsk) {
                            callback.onDenied("被永久拒绝授权，请到系统设置页面手动授予权限");
                            //权限被拒绝---被永久拒绝
                            XXPermissions.startPermissionActivity(fragment, deniedList);
                        } else {
                            if (deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                callback.onDenied("没有授予后台定位权限，请您选择\"始终允许\"");
                            } else {
                                callback.onDenied("获取权限失败");
                            }
                        }
                    }

                    @Override
                    public void onGranted(List<String> grantedList, boolean isAll) {
                        // Same grant mapping as the activity overloads: onSuccess only when isAll
                        // is true.
                        if (isAll) {
                            callback.onSuccess();
                        } else {
                            callback.onPartialFailure("获取部分权限成功，但部分权限未正常授予");
                        }
                    }
                });
    }
}
