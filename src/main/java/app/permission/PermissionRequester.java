package app.permission;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import vd.g_2;
import vd.h0_2;

/**
 * Starts permission requests through h0_2 and turns each result into one call on
 * PermissionCallback.
 */
public class PermissionRequester {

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
        // PermissionRequest gets tipMsg as is; a null or empty tipMsg makes it build the text from
        // the permissions.
        h0_2.r(activity)
                .h(permission)
                .c(new PermissionRequest(tipMsg))
                .k(new g_2() {
                    @Override
                    public void a(List<String> deniedList, boolean isNeverAsk) {
                        // onDenied runs before h0_2.m, so the caller hears of the denial first.
                        if (isNeverAsk) {
                            callback.onDenied("被永久拒绝授权，请到系统设置页面手动授予权限");
                            //权限被拒绝---被永久拒绝
                            h0_2.m(activity, deniedList);
                        } else {
                            // A denied ACCESS_BACKGROUND_LOCATION gets its own text asking for
                            // "always allow"; every other denial gets the generic text.
                            if (deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                callback.onDenied("没有授予后台定位权限，请您选择\"始终允许\"");
                            } else {
                                callback.onDenied("获取权限失败");
                            }
                        }
                    }

                    @Override
                    public void b(List<String> grantedList, boolean isAll) {
                        // isAll false means only some permissions were granted, and this is
                        // reported as onPartialFailure rather than onSuccess.
                        if (isAll) {
                            callback.onSuccess();
                        } else {
                            callback.onPartialFailure("获取部分权限成功，但部分权限未正常授予");
                        }
                    }
                });
    }

    public void requestPermissions(Activity activity, PermissionCallback callback, String tipMsg, String... permissions) {
        requestPermissions(activity, callback, tipMsg, Arrays.asList(permissions));
    }

    public void requestPermissions(Activity activity, PermissionCallback callback, String tipMsg, List<String> permissions) {
        h0_2 permissionUtils = h0_2
                .r(activity);
        // A null or empty list adds nothing here, yet the request still starts.
        if (null != permissions && !permissions.isEmpty()) {
            permissionUtils.i(permissions);
        }
        permissionUtils.c(new PermissionRequest(tipMsg))
                .k(new g_2() {
                    @Override
                    public void a(List<String> deniedList, boolean isNeverAsk) {
                        if (isNeverAsk) {
                            callback.onDenied("被永久拒绝授权，请到系统设置页面手动授予权限");
                            //权限被拒绝---被永久拒绝
                            h0_2.m(activity, deniedList);
                        } else {
                            if (deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                callback.onDenied("没有授予后台定位权限，请您选择\"始终允许\"");
                            } else {
                                callback.onDenied("获取权限失败");
                            }
                        }
                    }

                    @Override
                    public void b(List<String> grantedList, boolean isAll) {
                        if (isAll) {
                            callback.onSuccess();
                        } else {
                            callback.onPartialFailure("获取部分权限成功，但部分权限未正常授予");
                        }
                    }
                });
    }

    /**
     * normalPermission is passed to i and specialPermissions to j, each only when non-null and
     * non-empty.
     */
    public void requestFragmentPermissions(Fragment fragment, PermissionCallback callback, String tipMsg, List<String> normalPermission, String[]... specialPermissions) {
        h0_2 permissionUtils = h0_2
                .s(fragment);
        if (null != normalPermission && !normalPermission.isEmpty()) {
            permissionUtils.i(normalPermission);
        }
        if (null != specialPermissions && specialPermissions.length != 0) {
            permissionUtils.j(specialPermissions);
        }
        permissionUtils.c(new PermissionRequest(tipMsg))
                .k(new g_2() {
                    @Override
                    public void a(List<String> deniedList, boolean isNeverAsk) {
                        // Same handling as the activity variants, except the never-ask follow-up
                        // passes the fragment to h0_2.p.
                        if (isNeverAsk) {
                            callback.onDenied("被永久拒绝授权，请到系统设置页面手动授予权限");
                            //权限被拒绝---被永久拒绝
                            h0_2.p(fragment, deniedList);
                        } else {
                            if (deniedList.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                callback.onDenied("没有授予后台定位权限，请您选择\"始终允许\"");
                            } else {
                                callback.onDenied("获取权限失败");
                            }
                        }
                    }

                    @Override
                    public void b(List<String> grantedList, boolean isAll) {
                        if (isAll) {
                            callback.onSuccess();
                        } else {
                            callback.onPartialFailure("获取部分权限成功，但部分权限未正常授予");
                        }
                    }
                });
    }
}
