/*
 * Gates screens on the insured user's session. With no stored insured user, it shows a toast,
 * opens a login screen and returns false. The fingerprint login screen is chosen when a non-empty
 * value is stored under finger_login_key; otherwise the password login screen opens.
 * checkRealNameAuth also returns false while the stored isFace is "0", after offering a dialog
 * whose second button opens the personal info screen.
 */
package app.auth;

import android.content.Context;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.activity.FingerprintloginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredLoginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredPersonalActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.dialog.CustomDialog;
import app.toast.ToastUtils;

public class LoginGuard {
    public CustomDialog dialog;

    public boolean checkLogin(Context context) {
        if (!InsuredUserStore.isLoggedIn()) {
            ToastUtils.show("");

            String finger = KeyValueStore.getStringWithDefault("finger_login_key", "");
            if (StringUtils.isEmpty(finger)) {
                InsuredLoginActivity.launch(context,0);
            } else {
                FingerprintloginActivity.launch(context,0);
            }

            return false;
        }
        return true;
    }

    public boolean checkRealNameAuth(Context context) {
        if (!InsuredUserStore.isLoggedIn()) {
            ToastUtils.show("");

            String finger = KeyValueStore.getStringWithDefault("finger_login_key", "");
            if (StringUtils.isEmpty(finger)) {
                InsuredLoginActivity.launch(context,0);
            } else {
                FingerprintloginActivity.launch(context,0);
            }

            return false;
        } else {
            if ("0".equals(InsuredUserStore.getIsFace())) {//根据isFace是否为0判断是否需要实名认证
                // The dialog is created once and reused across calls until dismissDialog releases
                // it.
                if (dialog == null){
                    dialog = new CustomDialog();
                }

                dialog.showWithTitleColor(context, "",
                    "您还未实名认证，是否去实名认证？", 2,
                    "", "", R.color.txt_color_666, R.color.color_f16b6f,new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {

                        }

                        @Override
                        public void onBtn02Click() {
                            InsuredPersonalActivity.start(context);
                        }
                    });
                // Returns at once without waiting for the user's choice, so callers get false even
                // if the user then goes on to verify.
                return false;
            } else {
                // Any other isFace value passes, including the empty string returned when the
                // field is missing.
                return true;
            }
        }
    }

    public void dismissDialog() {
        if (null != dialog) {
            dialog.clearView();
            dialog = null;
        }
    }
}
