/*
 * Runs a password reset for insured users. The user enters a phone number and requests an SMS code
 * with sendSmsCode, then types and confirms a new password and submits through submitReset. Both
 * requests go through static BaseModel methods: a wait dialog is shown before each call and hidden
 * in either callback, onResult shows the returned message, and onSuccess continues the flow. A
 * successful code request disables the code button and starts a 60-second countdown in
 * countdownTimer that re-enables it, and onDestroy cancels that timer. Two eye buttons toggle
 * plain-text display of each password field independently.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;

import api.ResultCallback;

import app.auth.CredentialChecker;

import timer.CountDownTimerHelper;

/**
 * 参保人找回密码页面
 */
public class InsuredFindPwdActivity extends BaseActivity {
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView getCodeButton;
    public EditText passwordEdit;
    public ImageView passwordEyeIcon;
    public FrameLayout passwordEyeButton;
    public EditText confirmPasswordEdit;
    public ImageView confirmPasswordEyeIcon;
    public FrameLayout confirmPasswordEyeButton;
    public ShapeTextView submitButton;

    /**
     * At most one countdown exists at a time: startCountdown cancels any previous one, and
     * onDestroy cancels it so ticks stop touching the button once the screen is gone.
     */
    public CountDownTimerHelper countdownTimer;
    /**
     * False means the field masks its text. Each toggle flips the flag together with the field's
     * transformation and eye icon, so the three stay in step.
     */
    public boolean passwordVisible = false;
    public boolean confirmPasswordVisible = false;


    /**
     * Launches the screen with no extras; nothing here reads intent data.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, InsuredFindPwdActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 2131427433;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        getCodeButton = findViewById(R.id.tv_get_code);
        passwordEdit = findViewById(R.id.et_password);
        passwordEyeIcon = findViewById(R.id.iv_password_eye);
        passwordEyeButton = findViewById(R.id.fl_password_eye);
        confirmPasswordEdit = findViewById(R.id.et_confirm_password);
        confirmPasswordEyeIcon = findViewById(R.id.iv_confirm_password_eye);
        confirmPasswordEyeButton = findViewById(R.id.fl_confirm_password_eye);
        submitButton = findViewById(R.id.stv_submit);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        getCodeButton.setOnClickListener(this);
        passwordEyeButton.setOnClickListener(this);
        confirmPasswordEyeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Dispatches the four registered buttons; any other id gets only the base class handling
        // above.
        switch (v.getId()){
            case R.id.tv_get_code:
                sendSmsCode();
                break;
            case R.id.fl_password_eye:
                togglePasswordVisible();
                break;
            case R.id.fl_confirm_password_eye:
                toggleConfirmPasswordVisible();
                break;
            case R.id.stv_submit:
                submitReset();
                break;
        }
    }

    /**
     * HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod masks
     * them. The caret is then moved to the end so typing continues after the existing text.
     */
    public final void toggleConfirmPasswordVisible(){
        if (!confirmPasswordVisible) {
            confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPasswordEyeIcon.setImageResource(2131165709);
            confirmPasswordVisible = true;
        } else {
            confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPasswordEyeIcon.setImageResource(2131165708);
            confirmPasswordVisible = false;
        }
        PhoneUtils.moveCursorToEnd(confirmPasswordEdit);
    }

    /**
     * Same toggle as the confirmation field, but with its own flag and icon, so the two fields can
     * differ.
     */
    public final void togglePasswordVisible(){
        if (!passwordVisible) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEyeIcon.setImageResource(2131165709);
            passwordVisible = true;
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEyeIcon.setImageResource(2131165708);
            passwordVisible = false;
        }
        PhoneUtils.moveCursorToEnd(passwordEdit);
    }

    /**
     * Validates phone, code, password and confirmation, showing one toast for the first failure,
     * then sends all four trimmed values.
     */
    public final void submitReset(){
        // Phone checks run on the trimmed text, the number that is sent.
        if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())
                || phoneEdit.getText().toString().trim().length()<11){
            // Only length is checked here, so any entry of 11 or more characters passes; a
            // 10-character entry stops at this toast.
            showShortToast("手机号码格式不正确!");
            return;
        }
        if (StringUtils.isEmpty(codeEdit.getText().toString().trim())){
            showShortToast("请输入验证码!");
            return;
        }
        // Checks run in order and stop at the first failure. The letter-and-digit rule and
        // the 8-character minimum both use trimmed text.
        if (!CredentialChecker.containsDigitAndLetter(passwordEdit.getText().toString().trim())){
            showShortToast("密码由8~16位字母和数字组成!");
            return;
        }
        // Example: "abc1234" has 7 characters, so even if it passes the letter-and-digit check it
        // stops here with the same message.
        if (passwordEdit.getText().toString().trim().length()<8){
            showShortToast("密码由8~16位字母和数字组成!");
            return;
        }
        // The comparison is case-sensitive on trimmed text: "Abc12345" and "abc12345" are rejected
        // as different.
        if (!passwordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())){
            showShortToast("两次密码输入不一样，请重新输入");
            return;
        }
        // Shown before the request; each of the two callbacks hides it, so the dialog is dismissed
        // on both success and failure.
        showWaitDialog();
        BaseModel.sendInsuredFindPwdRequest(TAG,
                phoneEdit.getText().toString().trim(),
                codeEdit.getText().toString().trim(),
                passwordEdit.getText().toString().trim(),
                confirmPasswordEdit.getText().toString().trim(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String msg) {
                        // On failure the message comes from the request, and the screen stays open
                        // so the user can correct the input and retry.
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showShortToast("修改成功，请重新登录");
                        // Closes the screen after success, telling the user to log in again with
                        // the new password.
                        goFinish();
                    }
                });
    }

    /**
     * Applies the same phone length rule as submitReset before any network call.
     */
    public final void sendSmsCode(){
        if (StringUtils.isEmpty(phoneEdit.getText().toString().trim())
                || phoneEdit.getText().toString().trim().length()<11){
            showShortToast("手机号码格式不正确!");
            return;
        }
        showWaitDialog();
        BaseModel.sendSendsmsRequest(TAG, phoneEdit.getText().toString().trim(), "3",
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        // The button is disabled only after a successful send. A failed request
                        // leaves it enabled so the user can ask again at once.
                        getCodeButton.setEnabled(false);
                        showShortToast("验证码已发送");
                        getCodeButton.setTextColor(getResources().getColor(2131034257));
                        // 60*1000 = 60000 ms; with the 1000 ms tick interval this is a 60-second
                        // countdown.
                        startCountdown(60*1000);
                    }
                });
    }

    /**
     * 开启短信验证码倒计时
     * @param millisInFuture 秒数*1000
     */
    public final void startCountdown(long millisInFuture){
        // Cancelling the old timer first keeps two countdowns from writing to the button at once.
        if (countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new CountDownTimerHelper(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the value: 9400 ms gives 9 and the label "09s", and
                // 42000 ms gives "42s".
                long second = millisUntilFinished / 1000;
                getCodeButton.setText(second < 10 ? "0" + second + "s" : second + "s");
            }

            @Override
            public void onFinish() {
                // Restores the enabled state, colour and label that were changed in onSuccess, so
                // a new code can be requested.
                getCodeButton.setEnabled(true);
                getCodeButton.setTextColor(getResources().getColor(2131034188));
                getCodeButton.setText("获取验证码");
                Log.e("666666","onFinish======");
            }
        };
        countdownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出界面销毁倒计时
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
