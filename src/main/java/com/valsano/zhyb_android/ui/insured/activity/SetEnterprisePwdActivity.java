/*
 * Collects an ID number, a name, a phone number, an SMS code and a password typed twice, then
 * sends them to set the enterprise fund transaction password. customClick routes taps by view id
 * to submit, sendSmsCode or one of the two visibility toggles. sendSmsCode requests a code and, on
 * success, locks the button behind a 60-second countdown. That countdown is held in a single timer
 * field, which is replaced on each restart and cancelled in onDestroy. A successful submit records
 * in InsuredUserStore that the payment password is set and closes the screen.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import api.ResultCallback;
import app.auth.InsuredUserStore;
import com.frame.compiler.utils.DigestUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;

import timer.CountDownTimerHelper;

/**
 * 设置企业基金交易密码
 */
public class SetEnterprisePwdActivity extends BaseActivity {

    public EditText idCardInput;
    public EditText nameInput;
    public EditText phoneInput;
    public EditText smsCodeInput;
    private TextView sendCodeButton;
    public EditText passwordInput;
    private FrameLayout passwordToggle;
    private ImageView passwordEyeIcon;
    public EditText confirmPasswordInput;
    private FrameLayout confirmPasswordToggle;
    private ImageView confirmPasswordEyeIcon;
    public ShapeTextView submitButton;
    /**
     * Each flag holds the current state of its field's toggle and is flipped on every tap.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;
    /**
     * At most one countdown is referenced at a time.
     */
    private CountDownTimerHelper countDownTimer;

    public static void launch(Context from) {
        Intent intent = new Intent(from, SetEnterprisePwdActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427538;
    }

    @Override
    public void initView() {
        super.initView();
        idCardInput = (EditText) findViewById(2131231113);
        nameInput = (EditText) findViewById(2131231167);
        phoneInput = (EditText) findViewById(2131231191);
        smsCodeInput = (EditText) findViewById(2131231233);
        sendCodeButton = (TextView) findViewById(2131233484);
        passwordInput = (EditText) findViewById(2131231202);
        passwordToggle = (FrameLayout) findViewById(2131231335);
        passwordEyeIcon = (ImageView) findViewById(2131231639);
        confirmPasswordInput = (EditText) findViewById(2131231099);
        confirmPasswordToggle = (FrameLayout) findViewById(2131231268);
        confirmPasswordEyeIcon = (ImageView) findViewById(2131231491);
        submitButton = (ShapeTextView) findViewById(2131233356);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        sendCodeButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        confirmPasswordToggle.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // These ids are the ones bound to the submit button, the send-code button and the two
        // toggle frames in initView.
        if (v.getId() == 2131233356) {
            submit();
        } else if (v.getId() == 2131233484) {
            sendSmsCode();
        } else if (v.getId() == 2131231335) {
            togglePasswordVisibility();
        } else if (v.getId() == 2131231268) {
            toggleConfirmPasswordVisibility();
        }
    }

    /**
     * When hidden, the text is shown plainly and the icon is swapped; otherwise masking is
     * restored. Afterwards the cursor goes to the end of the text so typing continues there.
     */
    private void togglePasswordVisibility() {
        if (!passwordVisible) {
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEyeIcon.setImageResource(2131165709);
            passwordVisible = true;
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEyeIcon.setImageResource(2131165708);
            passwordVisible = false;
        }
        PhoneUtils.moveCursorToEnd(passwordInput);
    }

    /**
     * Same flip as togglePasswordVisibility, but for the confirmation field and its own flag.
     */
    private void toggleConfirmPasswordVisibility() {
        if (!confirmPasswordVisible) {
            confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            confirmPasswordEyeIcon.setImageResource(2131165709);
            confirmPasswordVisible = true;
        } else {
            confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPasswordEyeIcon.setImageResource(2131165708);
            confirmPasswordVisible = false;
        }
        PhoneUtils.moveCursorToEnd(confirmPasswordInput);
    }

    /**
     * The checks run in order and stop at the first failure with a toast, so only one message
     * appears per tap.
     */
    public void submit() {
        if (StringUtils.isEmpty(idCardInput.getText().toString())) {
            showShortToast("请输入您的证件号码");
            return;
        }
        // The length is taken from the untrimmed text and must be exactly 15 or 18. For example,
        // 17 characters are rejected.
        if ((!(idCardInput.getText().length() == 15)) && (!(idCardInput.getText().length() == 18))){
            showShortToast("身份证号码为15位或者18位");
            return;
        }

        if (StringUtils.isEmpty(nameInput.getText().toString())) {
            showShortToast("请输入您的姓名");
            return;
        }

        // The trimmed phone must have at least 11 characters. Ten are rejected, and longer values
        // pass this check.
        if (StringUtils.isEmpty(phoneInput.getText().toString().trim()) || phoneInput.getText().toString().trim().length() < 11) {
            showShortToast("手机号码格式不正确!");
            return;
        }
        if (StringUtils.isEmpty(smsCodeInput.getText().toString().trim())) {
            showShortToast("请输入验证码!");
            return;
        }
        // Only length is checked here, so any text of six or more characters passes.
        if (passwordInput.getText().toString().length() < 6) {
            showShortToast("密码为6位数字!");
            return;
        }

        // Both fields are trimmed before comparing, so a trailing space in one of them does not
        // cause a mismatch.
        if (!passwordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
            showShortToast("两次密码输入不一样，请重新输入");
            return;
        }

        showWaitDialog();
        // The password is not sent as typed. A fixed suffix is appended and the result goes
        // through DigestUtils.digestHex, and only that hex string is sent. The ID number is sent
        // untrimmed and the phone number trimmed.
        BaseModel.sendSetEnterprisePwdRequest(TAG, idCardInput.getText().toString(), phoneInput.getText().toString().trim(),
                smsCodeInput.getText().toString(),
                DigestUtils.digestHex(passwordInput.getText().toString() + "YOUR_PASSWORD_SALT")
                , new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                InsuredUserStore.setIsSetPaymentPwd("1");
                showShortToast("企业基金交易密码设置成功！");
                finish();
            }
            // On failure the server message appears in a tip dialog and the form stays filled for
            // another try.
            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }
        });
    }

    private void sendSmsCode() {
        // Uses the same phone rule as submit, so a number accepted here also passes that check.
        if (StringUtils.isEmpty(phoneInput.getText().toString().trim()) || phoneInput.getText().toString().trim().length() < 11) {
            showShortToast("手机号码格式不正确!");
            return;
        }
        showWaitDialog();
        // The request passes the trimmed phone and the fixed code type "10".
        BaseModel.sendSendsmsRequest(TAG, phoneInput.getText().toString().trim(), "10", new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                sendCodeButton.setEnabled(false);
                showShortToast("验证码已发送");
                sendCodeButton.setTextColor(getResources().getColor(2131034257));
                // 60000 ms at one tick per 1000 ms gives a 60-second lock.
                runSmsCountdown(60000);
            }

            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);

            }
        });
    }

    private void runSmsCountdown(long milliseconds) {
        // Any running countdown is cancelled first so two timers never write to the button at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimerHelper(milliseconds, 1000L) {
            @Override
            public void onFinish() {
                // Restores the enabled state, colour and label that sendSmsCode changed.
                sendCodeButton.setEnabled(true);
                sendCodeButton.setTextColor(getResources().getColor(2131034188));
                sendCodeButton.setText("获取验证码");
            }

            @Override
            public void onTick(long remainingMillis) {
                // Integer division drops the fraction. For example, 9500 ms gives 9 and shows
                // "09s", and 15000 ms shows "15s".
                long seconds = remainingMillis / 1000L;
                sendCodeButton.setText((seconds < 10L ? "0" : "") + seconds + "s");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the countdown along with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
