/*
 * Settings screen with a voice-notification switch, links to the about and account-cancellation
 * screens, and a logout button. The switch starts from the locally stored flag, where "1" means
 * on. Each change is sent to the server, and the local flag is written only after the server
 * accepts it. Logout asks for confirmation in a single reused dialog, which onDestroy releases.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.frame.compiler.widget.switchButton.SwitchButton;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import api.ResultCallback;

import app.auth.MechanismInfoUtils;

import app.dialog.CustomDialog;

/**
 * @describe 设置界面
 */
public class SettingActivity_ZhyfManage extends BaseActivity {

    public SwitchButton voiceSwitch;
    public LinearLayout accountCancelLayout;
    public LinearLayout aboutUsLayout;
    public ShapeTextView logoutButton;

    /**
     * Created on the first logout tap and reused after that; it is cleared and nulled in
     * onDestroy.
     */
    public CustomDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_zhyf_manage;
    }

    @Override
    public void initView() {
        super.initView();
        voiceSwitch = findViewById(R.id.voice_switch);
        accountCancelLayout = findViewById(R.id.account_cancel_layout);
        aboutUsLayout = findViewById(R.id.about_us_layout);
        logoutButton = findViewById(R.id.logout_button);
    }

    @Override
    public void initData() {
        super.initData();
        // Any stored value other than "1", including null, shows the switch as off.
        voiceSwitch.setCheckedImmediatelyNoEvent("1".equals(MechanismInfoUtils.getVoiceNotification()));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        voiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every user toggle goes straight to the server; there is no local-only change.
                applyVoiceNotification(isChecked);
            }
        });
        accountCancelLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.about_us_layout) {
            // The about screen is opened with the value 2.
            AboutUsActivity_ZhyfManage.start(this, 2);
        } else if (id == R.id.account_cancel_layout) {
            AccountCancellationActivity.start(this);
        } else if (id == R.id.logout_button) {
            showLogoutDialog();
        }
    }

    public final void showLogoutDialog() {
        // Lazy creation means repeated logout taps reuse one dialog instead of building a new one
        // each time.
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        dialog.showSimple(this, "提示", "是否确认退出登录?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                showWaitDialog();
                BaseModel.sendLogoutRequest(TAG, new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel response) {
                        // After a successful logout, the login screen is opened. This activity is
                        // not finished here.
                        hideWaitDialog();
                        LoginActivity.start(SettingActivity_ZhyfManage.this);
                    }

                    @Override
                    public void onResult(BaseModel response, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
            }
        });
    }

    public final void applyVoiceNotification(boolean isChecked) {
        showWaitDialog();
        // The server and the local store both take the flag as "1" or "0".
        String EnableVoice = isChecked ? "1" : "0";
        BaseModel.sendVoiceNotificationRequest(TAG, EnableVoice, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                hideWaitDialog();
                // The flag is stored only after success, so the local value always matches what
                // the server accepted.
                MechanismInfoUtils.setVoiceNotification(EnableVoice);
            }

            @Override
            public void onResult(BaseModel response, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                // On failure, the switch goes back to its previous state, and the stored flag is
                // unchanged because only onSuccess writes it.
                voiceSwitch.setCheckedImmediatelyNoEvent(!isChecked);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the dialog's views and drops the reference so the destroyed activity is not held
        // through it.
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity_ZhyfManage.class));
    }
}
