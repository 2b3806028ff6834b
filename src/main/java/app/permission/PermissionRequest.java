/*
 * Explains pending permissions to the user before XXPermissions asks for them. On launch it builds
 * or reuses tipMessage, then either starts the system request at once and shows a tip popup 300 ms
 * later (portrait, no ungranted special permission), or shows a confirm dialog that starts the
 * request only on its authorize button. The tipShowing flag, set on launch and cleared on finish,
 * ties the delayed popup to the request's end. tipPop and dialog are created on first need and
 * reused.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.compiler.R;
import com.frame.compiler.widget.permission.PermissionTipPop;

import java.util.List;

import app.dialog.CustomDialog;
import razerdp.basepopup.BasePopupWindow;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;

/**
 * Interceptor hooks: launch explains and starts the request, finish clears the tip, and granted
 * and denied pass results on to the callback.
 */
public final class PermissionRequest implements IPermissionInterceptor {

    /**
     * Text for the tip or dialog; when null or empty at launch it is built from the denied
     * permissions and then kept, so later launches on this instance reuse it.
     */
    @Nullable
    public String tipMessage;

    public PermissionRequest(@Nullable String tipMessage) {
        this.tipMessage = tipMessage;
    }

    /**
     * Delegates to PermissionDescription with the permissions passed in; launch passes only the
     * denied ones.
     */
    public String buildMessage(Context context, @NonNull List<String> permissions) {
        return PermissionDescription.getDescription(context, permissions);
    }

    /**
     * Created lazily by showTipPopup and reused by later launches.
     */
    public PermissionTipPop tipPop;
    /**
     * Created on the first dialog-path launch and reused afterwards.
     */
    public CustomDialog dialog;

    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> permissions, @Nullable OnPermissionCallback callback) {
        //显示权限说明弹窗
        tipShowing = true;

        // This denied subset feeds both the built message and the cancel button's onDenied call.
        List<String> deniedPermission = XXPermissions.getDenied(activity, permissions);
        if (TextUtils.isEmpty(tipMessage)) {
            tipMessage = buildMessage(activity, deniedPermission);
        }

        // Any orientation other than portrait, including undefined, counts as not portrait and
        // takes the dialog path.
        boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean hasSpecialPermission = false;
        //首先过滤出特殊权限
        for (String permission : permissions) {
            // hasSpecialPermission turns true at the first special permission not yet granted.
            if (!XXPermissions.isSpecial(permission) || XXPermissions.isGranted(activity, permission)) {
                continue;
            }
            // Below Android R MANAGE_EXTERNAL_STORAGE does not count, so it alone never forces the
            // dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                    TextUtils.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, permission)) {
                // 代表不用申请
                continue;
            }
            hasSpecialPermission = true;
            break;
        }

        //首先判断是否需要断定，逻辑如下：
        //1.非竖屏，不显示
        //2.不包含特殊权限
        if (isPortrait && !hasSpecialPermission) {
            //竖屏才考虑弹抽屉
            PermissionFragment.launch(activity, permissions, this, callback);
            // The tip shows 300 ms later; if finish has cleared tipShowing by then, showTipPopup skips
            // it.
            mainHandler.postDelayed(() -> showTipPopup(activity), 300);
        } else {
            //否则显示弹窗
            if (dialog == null) dialog = new CustomDialog();
            // Cancel reports the denied subset with doNotAskAgain false and starts no request;
            // authorize launches the fragment with this interceptor, so finish and the granted or
            // denied hooks run later.
            dialog.showWithTitleColor(activity, "权限说明", tipMessage, 2, "取消", "授权", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                @Override
                public void onBtn01Click() {
                    if (null == callback) return;
                    callback.onDenied(deniedPermission, false);
                }

                @Override
                public void onBtn02Click() {
                    PermissionFragment.launch(activity, permissions, PermissionRequest.this, callback);
                }
            });
        }
    }


    //主线程Handler
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    //权限说明弹窗是否正在被显示
    public boolean tipShowing;

    /**
     * No-op when the popup was never created or is not showing.
     */
    public final void dismissTipPopup() {
        BasePopupWindow tipPop = this.tipPop;
        if (tipPop == null) return;
        if (!tipPop.isShowing()) return;
        tipPop.dismiss();
    }

    private void showTipPopup(Activity activity) {
        // Skips when finish already ran or the activity is finishing or destroyed.
        if (!tipShowing) return;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (tipPop == null) {
            tipPop = new PermissionTipPop(activity);
        }
        // Content is reset on each show so a reused popup shows the current tipMessage.
        tipPop.setContent(tipMessage);
        tipPop.showPopupWindow();
    }


    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> permissions, boolean isAll, @Nullable OnPermissionCallback callback) {
        //隐藏权限说明弹窗
        tipShowing = false;
        // Dismisses the popup if it already appeared.
        dismissTipPopup();
    }

    /**
     * Passes the library's granted list and isAll unchanged; with a null callback the result is
     * dropped.
     */
    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedPermissions, boolean isAll, @Nullable OnPermissionCallback callback) {
        if (null == callback) {
            return;
        }
        callback.onGranted(grantedPermissions, isAll);
    }

    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedPermissions, boolean doNotAskAgain, @Nullable OnPermissionCallback callback) {
        // Passes the denied list and doNotAskAgain unchanged; a null callback drops the result.
        if (null == callback) return;
        callback.onDenied(deniedPermissions, doNotAskAgain);
    }
}
