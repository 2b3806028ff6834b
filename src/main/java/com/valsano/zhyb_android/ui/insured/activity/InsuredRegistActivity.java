/*
 * Registers a new insured user with a phone number, an SMS code and a password entered twice.
 * initView binds the views, and initEvent sends their clicks to customClick, which picks an action
 * by view id: send the code, toggle either password's visibility, flip the agreement box, or
 * submit. Submission validates the fields in a fixed order and stops with a toast at the first
 * failure; the agreement is checked only after that, and the request is sent with hashed passwords
 * only when all checks pass. A successful SMS send disables the send button and starts a countdown
 * that re-enables it.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.compiler.utils.DigestUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;

import api.ResultCallback;

import app.auth.CredentialChecker;

import app.dialog.CustomDialog;

import timer.CountDownTimerHelper;

import link.WebLinkManager;

/**
 * 参保人注册页面
 */
public class InsuredRegistActivity extends BaseActivity {

    // ---- UI 组件 ----
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView sendCodeText;
    public EditText passwordEdit;
    public ImageView passwordToggleIcon;
    public EditText confirmPasswordEdit;
    public ImageView confirmToggleIcon;
    public CheckBox agreeCheckBox;
    public TextView protocolText;
    public ShapeTextView registerButton;

    // ---- 密码显隐控制 ----
    public boolean passwordVisible = false;
    public boolean confirmPasswordVisible = false;

    // ---- 功能组件（onDestroy() 中释放） ----
    public CountDownTimerHelper countDownTimer;
    /**
     * Bound to protocolText in initData, so its link taps open in-app pages.
     */
    public WebLinkManager textLoader;
    /** 协议弹窗，onDestroy 释放 */
    public CustomDialog tipDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InsuredRegistActivity.class));
    }

    // ========== 布局 ==========

    @Override
    public int getLayoutId() {
        return 2131427438;
    }

    /**
     * 绑定所有 View
     */
    @Override
    public void initView() {
        super.initView();
        phoneEdit = (EditText) findViewById(2131231191);
        codeEdit = (EditText) findViewById(2131231233);
        sendCodeText = (TextView) findViewById(2131233484);
        passwordEdit = (EditText) findViewById(2131231202);
        passwordToggleIcon = (ImageView) findViewById(2131231639);
        // The FrameLayouts are declared below this method and serve as the click targets; the
        // icons and the checkbox inside them are only updated from code.
        passwordToggleLayout = (FrameLayout) findViewById(2131231335);
        confirmPasswordEdit = (EditText) findViewById(2131231099);
        confirmToggleIcon = (ImageView) findViewById(2131231491);
        confirmToggleLayout = (FrameLayout) findViewById(2131231268);
        agreeCheckBox = (CheckBox) findViewById(2131230945);
        agreeLayout = (FrameLayout) findViewById(2131231275);
        protocolText = (TextView) findViewById(2131232757);
        registerButton = (ShapeTextView) findViewById(2131233356);
    }

    public FrameLayout passwordToggleLayout;
    public FrameLayout confirmToggleLayout;
    public FrameLayout agreeLayout;

    // ========== 事件 ==========

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        // Each branch returns after handling its id, so at most one action runs per click; ids not
        // listed here do nothing.
        if (id == 2131233484) {
            sendSmsCode();
            return;
        }
        if (id == 2131231335) {
            togglePasswordVisibility();
            return;
        }
        if (id == 2131231268) {
            toggleConfirmVisibility();
            return;
        }
        // The whole agreement row is the click target, and the tap flips the checkbox's checked
        // state.
        if (id == 2131231275) {
            if (agreeCheckBox.isChecked()) {
                agreeCheckBox.setChecked(false);
            } else {
                agreeCheckBox.setChecked(true);
            }
            return;
        }
        if (id == 2131233356) {
            submitRegister();
            return;
        }
    }

    @Override
    public void initData() {
        super.initData();
        textLoader = new WebLinkManager();
        textLoader.bind(protocolText, new WebLinkManager.WebLinkListener() {
            @Override
            public void onLinkClick(String url, String linkText) {
                // Each tapped link passes its URL and link text to MyWebViewActivity, together
                // with the flags true and false.
                MyWebViewActivity.newIntance(InsuredRegistActivity.this, url, linkText, true, false);
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        sendCodeText.setOnClickListener(this);
        passwordToggleLayout.setOnClickListener(this);
        confirmToggleLayout.setOnClickListener(this);
        // 整行点击切换勾选
        agreeLayout.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    public final void togglePasswordVisibility() {
        // passwordVisible records the current mode, so each call switches between plain and masked
        // text and swaps the icon to match; the cursor is then moved to the end of the field.
        if (!passwordVisible) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordToggleIcon.setImageResource(2131165709);
            passwordVisible = true;
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordToggleIcon.setImageResource(2131165708);
            passwordVisible = false;
        }
        PhoneUtils.moveCursorToEnd(passwordEdit);
    }

    public final void toggleConfirmVisibility() {
        // Same switch as togglePasswordVisibility but with its own flag, icon and field, so the
        // two password fields are shown or hidden independently.
        if (!confirmPasswordVisible) {
            confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmToggleIcon.setImageResource(2131165709);
            confirmPasswordVisible = true;
        } else {
            confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmToggleIcon.setImageResource(2131165708);
            confirmPasswordVisible = false;
        }
        PhoneUtils.moveCursorToEnd(confirmPasswordEdit);
    }

    /**
     * 提交注册
     */
    public final void submitRegister() {
        String phone = phoneEdit.getText().toString().trim();
        // The trimmed text must be non-empty and at least 11 characters long. No upper length or
        // digit check is done here.
        if (StringUtils.isEmpty(phone) || phone.length() < 11) {
            showShortToast("手机号码格式不正确!");
            return;
        }
        if (StringUtils.isEmpty(codeEdit.getText().toString().trim())) {
            showShortToast("请输入验证码!");
            return;
        }
		// The letter-and-digit check uses trimmed text, while the length check below uses the
		// untrimmed text, so surrounding spaces count toward the minimum. For example, "abc1234 "
		// passes: the trimmed value holds letters and digits, and the raw length is 8. Only the
		// lower bound of 8 is checked here.
		if (!CredentialChecker.containsDigitAndLetter(passwordEdit.getText().toString().trim())) {
			showShortToast("密码由8~16位字母和数字组成!");
			return;
		}
        if (passwordEdit.getText().toString().length() < 8) {
            showShortToast("密码由8~16位字母和数字组成!");
            return;
        }
        // The two passwords are compared as typed, without trimming.
        if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
            showShortToast("两次密码输入不一样，请重新输入");
            return;
        }
        // When the box is unchecked, the dialog's second button only ticks the box; the user must
        // tap register again to submit.
        if (!agreeCheckBox.isChecked()) {
            // Created on first need and reused, then cleared in onDestroy.
            if (null == tipDialog) tipDialog = new CustomDialog();
            tipDialog.showSimple(InsuredRegistActivity.this,
                    "提示",
                    "登录代表同意《用户协议》和《隐私政策》",
                    "取消",
                    "同意并授权", new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {}

                        @Override
                        public void onBtn02Click() {
                            agreeCheckBox.setChecked(true);
                        }
                    });
            return;
        }
        // Both callbacks below hide this wait dialog before reporting the outcome.
        showWaitDialog();
        // The passwords are sent as DigestUtils.digestHex of the untrimmed text. The phone is
        // sent trimmed, and the code untrimmed.
        BaseModel.sendInsuredRegistRequest(TAG,
                phone,
                codeEdit.getText().toString(),
                DigestUtils.digestHex(passwordEdit.getText().toString()),
                DigestUtils.digestHex(confirmPasswordEdit.getText().toString()),
                new ResultCallback<BaseModel>() {

                    @Override
                    public void onSuccess(BaseModel result) {
                        // On success the activity closes after the toast, returning to the screen
                        // that started it.
                        hideWaitDialog();
                        showShortToast("注册成功！");
                        finish();
                    }

                    @Override
                    public void onResult(BaseModel result, String resultDesc) {
                        // Any non-success outcome shows resultDesc in a dialog and keeps the form
                        // as entered, so it can be corrected.
                        hideWaitDialog();
                        showTipDialog(resultDesc);
                    }
                });
    }



    /**
     * 发送验证码
     */
    public final void sendSmsCode() {
        // Same phone rule as submitRegister: at least 11 characters after trimming. The request
        // below reads and trims the field again, which gives the same value.
        String phone = phoneEdit.getText().toString().trim();
        if (StringUtils.isEmpty(phone) || phone.length() < 11) {
            showShortToast("手机号码格式不正确!");
            return;
        }
        showWaitDialog();
        BaseModel.sendSendsmsRequest(TAG,
                phoneEdit.getText().toString().trim(),
                "1",
                new ResultCallback<BaseModel>() {

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        // The button is disabled only after a successful send, so a failed request
                        // leaves it usable for a retry; the 60000 ms countdown re-enables it in
                        // onFinish.
                        sendCodeText.setEnabled(false);
                        showShortToast("验证码已发送");
                        sendCodeText.setTextColor(getResources().getColor(2131034257));
                        startCountdown(60000L);
                    }

                    @Override
                    public void onResult(BaseModel result, String resultDesc) {
                        hideWaitDialog();
                        showShortToast(resultDesc);
                    }
                });
    }

    /**
     * 启动验证码倒计时
     */
    public final void startCountdown(final long time) {
        // A running timer is cancelled first, so two countdowns never write the button text at the
        // same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        (countDownTimer = new CountDownTimerHelper(time, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated, and values under 10 get a leading zero: 9500 ms left
                // shows "09s", and 12000 ms shows "12s".
                long second = millisUntilFinished / 1000;
                sendCodeText.setText(second < 10 ? "0" + second + "s" : second + "s");
            }

            @Override
            public void onFinish() {
                // Restores the enabled state, the color and the label that the success path of
                // sendSmsCode changed.
                sendCodeText.setEnabled(true);
                sendCodeText.setTextColor(getResources().getColor(2131034188));
                sendCodeText.setText("获取验证码");
            }
        }).start();
    }



    @Override
    public void onDestroy() {
        // textLoader is released before super.onDestroy, while the countdown and the dialog are
        // released after it. The countdown is cancelled and dropped so that it does not keep
        // running once the activity ends.
        if (textLoader != null) textLoader.release();
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 释放 tipDialog
        if (tipDialog != null) {
            tipDialog.clearView();
            tipDialog = null;
        }
    }

}
