/*
 * Lets the insured user turn fingerprint quick login on or off. initData enables the switch only
 * when a fingerprint is enrolled, and sets its position from whether "finger_login_key" holds a
 * non-empty value. Turning the switch on runs exeFingerIdentify, which checks device support and
 * then either offers to open security settings or shows a fingerprint prompt; turning it off
 * clears the stored key. The switch position is read from that one stored key, so whenever the key
 * is written or cleared the switch must be set to match.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.switchButton.SwitchButton;
import com.valsano.zhyb_android.base.BaseActivity;

import app.auth.KeyValueStore;

import fingerprint.AuthStateStore;

import biometric.FingerprintListener;

import fingerprint.FingerprintManager;

import app.auth.InsuredUserStore;

import app.dialog.CustomDialog;

import settings.SettingsNavigator;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;

public class InsuredQuickLoginActivity extends BaseActivity {

    public LinearLayout contentLayout;

    public TextView tipText;
    /**
     * Code here sets this switch only through setCheckedImmediatelyNoEvent; user toggles are
     * handled by the listener set in initEvent.
     */
    public SwitchButton fingerSwitch;
    /** 提示弹窗，onDestroy 释放 */
    public CustomDialog tipDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InsuredQuickLoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 2131427437;
    }

    @Override
    public void initView() {
        super.initView();
        tipText = (TextView) findViewById(2131233197);
        fingerSwitch = (SwitchButton) findViewById(2131232284);
        contentLayout = (LinearLayout) findViewById(2131231938);

    }

    @Override
    public void initData() {
        super.initData();

        // 是否可设置指纹，如果可用就返回true
        boolean isAvailable = FingerprintManager.hasFingerprintEnrolled(this);
        if (isAvailable) {
            tipText.setVisibility(View.INVISIBLE);
            fingerSwitch.setEnabled(true);
        } else {
            tipText.setVisibility(View.VISIBLE);
            fingerSwitch.setEnabled(false);
        }
        // An empty or missing "finger_login_key" (default "") shows the switch off; any stored
        // value shows it on.
        fingerSwitch.setCheckedImmediatelyNoEvent(!StringUtils.isEmpty(KeyValueStore.getStringWithDefault("finger_login_key", "")));

    }

    @Override
    public void initEvent() {
        super.initEvent();
        fingerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean checked) {
                // The switch is already on when this runs. The unsupported, missing-setup, failed,
                // cancelled and error paths in exeFingerIdentify set it back off, and onSucceed
                // keeps it on.
                if (checked) {
                    exeFingerIdentify();
                } else {
                    // Clearing the key to "" is what makes initData show the switch off the next
                    // time the page opens.
                    KeyValueStore.putString("finger_login_key", "");
                    fingerSwitch.setCheckedImmediatelyNoEvent(false);
                }

            }
        });

    }

    public final void exeFingerIdentify() {
        // 如果安卓版本低于 M，直接不可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // checkSupport's result selects one of four handled cases; any other value does
            // nothing.
            switch (FingerprintManager.checkSupport(this)) {
                case DEVICE_UNSUPPORTED:
                    // 设备不支持
                    showShortToast("您的设备不支持指纹");
                    fingerSwitch.setCheckedImmediatelyNoEvent(false);
                    break;
                case SUPPORT_WITHOUT_KEYGUARD:
                    // 设备支持，但是没有上锁
                    fingerSwitch.setCheckedImmediatelyNoEvent(false);
                    showTipDialog2("您还未录屏幕锁保护，是否现在开启?");
                    break;
                case SUPPORT_WITHOUT_DATA:
                    // 设备已上锁，但是没有录入指纹
                    fingerSwitch.setCheckedImmediatelyNoEvent(false);
                    showTipDialog2("您还未录入指纹信息，是否现在录入?");
                    break;
                case SUPPORT:
                    // 设备可用
                    FingerprintManager.builder()
                            .context(getApplication())
                            .title("指纹验证")
                            .description("请按下指纹")
                            .negativeText("取消")
                            .setConfirmationRequired(false)
                            .callback(new FingerprintListener() {
                                // Opens fingerprint settings and at once runs the whole check
                                // again, which can show a new prompt or dialog.
                                @Override
                                public void onRestart() {
                                    FingerprintManager.openSettings(InsuredQuickLoginActivity.this);
                                    exeFingerIdentify();
                                }

                                @Override
                                public byte[] getDataToEncrypt() {
                                    // Returns the phone and password joined by "@#@" as UTF-8
                                    // bytes; an encoding failure yields an empty array instead of
                                    // throwing.
                                    byte[] bytes;
                                    String res = InsuredUserStore.getPhone() + "@#@" + InsuredUserStore.getPwd();
                                    try {
                                        bytes = res.getBytes("utf-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                        bytes = new byte[0];
                                    }
                                    return bytes;
                                }

                                @Override
                                public void onSucceed(Cipher cipher, byte[] bytes) {
                                    // 实现成功后的逻辑
                                    try {
                                        // Stores the callback's bytes under "finger_login_key" and
                                        // saves the cipher IV under PhoneUtils.getDeviceKey().
                                        // With URL_SAFE the encoded text uses '-' and '_' in place
                                        // of '+' and '/', and because NO_WRAP is not set it
                                        // contains line breaks. An exception from any step shows
                                        // an error toast and turns the switch off.
                                        KeyValueStore.putString("finger_login_key", Base64.encodeToString(bytes, Base64.URL_SAFE));
                                        String iv = Base64.encodeToString(cipher.getIV(), Base64.URL_SAFE);
                                        AuthStateStore.saveIv(PhoneUtils.getDeviceKey(), iv);
                                        fingerSwitch.setCheckedImmediatelyNoEvent(true);
                                        showShortToast("指纹登录开启成功");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showShortToast("数据出错，请重新验证指纹");
                                        fingerSwitch.setCheckedImmediatelyNoEvent(false);
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    // 识别失败后的逻辑
                                    showShortToast("指纹无法识别");
                                    fingerSwitch.setCheckedImmediatelyNoEvent(false);
                                }

                                @Override
                                public void onCancel() {
                                    showShortToast("取消指纹登录开启");
                                    fingerSwitch.setCheckedImmediatelyNoEvent(false);
                                }
                            })
                            .build()
                            .show(this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reuses one CustomDialog across calls. The first button does nothing; the second calls
     * openSecuritySettings, which hands this activity and Build.BRAND to SettingsNavigator and
     * then calls open().
     */
    public final void showTipDialog2(String err) {
        if (tipDialog == null) {
            tipDialog = new CustomDialog();
        }
        tipDialog.showSimple(this, "提示", err, "取消", "确定",
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }
                    @Override
                    public void onBtn02Click() {
                        openSecuritySettings();
                    }
                });
    }

    public void openSecuritySettings() {
        SettingsNavigator.of(this, Build.BRAND).open();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放 tipDialog
        if (tipDialog != null) {
            // The dialog is cleared and the field set to null, so a later showTipDialog2 call
            // would build a new instance.
            tipDialog.clearView();
            tipDialog = null;
        }
    }

}
