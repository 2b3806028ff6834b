/*
 * Changes the user's phone number in two steps. sendCode asks the server to text a code to the
 * entered number and starts a 60-second countdown on tvSendCode. submitPhoneChange then sends the
 * number together with that code. On success the new number is saved in InsuredUserStore, "1" is
 * posted on AppEventBus and the screen closes. One countdown timer is kept, and it is cancelled
 * before a new one starts and in onDestroy.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;

import api.ResultCallback;

import app.auth.InsuredUserStore;

import app.event.AppEventBus;

import timer.CountDownTimerHelper;

public class InsuredUpdatePhoneActivity extends BaseActivity {

    public TextView tvHint;
    public EditText etPhone;
    public EditText etCode;
    public TextView tvSendCode;
    public ShapeTextView btnSubmit;
    public CountDownTimerHelper countDownTimer;

    public static void launch(Context context) {
        Intent intent = new Intent(context, InsuredUpdatePhoneActivity.class);
        context.startActivity(intent);
    }

    public final void sendCode() {
        // The number must be non-blank after trimming and at least 11 characters long. The length
        // test uses the trimmed text, which is what gets sent.
        if (!StringUtils.isEmpty(etPhone.getText().toString().trim())
                && etPhone.getText().toString().trim().length() >= 11) {
            showWaitDialog();
            BaseModel.sendSendsmsRequest(TAG, etPhone.getText().toString().trim(), "2", new ResultCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel result) {
                    hideWaitDialog();
                    // The button stays disabled and recoloured until the countdown's onFinish
                    // re-enables it, which blocks repeat sends while it runs.
                    tvSendCode.setEnabled(false);
                    showShortToast("验证码已发送");
                    tvSendCode.setTextColor(getResources().getColor(2131034257));
                    startCountdown(60 * 1000L);
                }

                @Override
                public void onResult(BaseModel result, String e) {
                    hideWaitDialog();
                    showShortToast(e);
                }
            });
        } else {
            showShortToast("手机号码格式不正确!");
        }
    }

    public final void startCountdown(long millisInFuture) {
        // Any running timer is cancelled first, so two timers never write to tvSendCode at once.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimerHelper(millisInFuture, 1000) {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, padded to two digits below ten. For example, 9500 ms gives 9
                // and "09s", and 42000 ms gives "42s".
                long time2 = millisUntilFinished / 1000;
                tvSendCode.setText((time2 < 10 ? "0" : "") + time2 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the button's enabled state, colour and label, so another code can be
                // requested.
                tvSendCode.setEnabled(true);
                tvSendCode.setTextColor(getResources().getColor(2131034188));
                tvSendCode.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    public final void submitPhoneChange() {
        // This is the same phone check as in sendCode. A blank code only shows a toast and sends
        // no request.
        if (!StringUtils.isEmpty(etPhone.getText().toString().trim())
                && etPhone.getText().toString().trim().length() >= 11) {
            if (StringUtils.isEmpty(etCode.getText().toString().trim())) {
                showShortToast("请输入验证码!");
            } else {
                BaseModel.sendPhoneUpdateRequest(TAG, etPhone.getText().toString().trim(), etCode.getText().toString().trim(), new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showShortToast("手机号修改成功");
                        // The store is written before "1" is posted, because
                        // InsuredSettingActivity's listener reads the number from the store rather
                        // than from the event.
                        InsuredUserStore.setPhone(etPhone.getText().toString().trim());
                        AppEventBus.getDefault().post("1");
                        finish();
                    }

                    @Override
                    public void onResult(BaseModel result, String e) {
                        hideWaitDialog();
                        showShortToast(e);
                    }
                });
            }
        } else {
            showShortToast("手机号码格式不正确!");
        }
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.tv_send_code) {
            sendCode();
        } else if (id == R.id.btn_submit) {
            submitPhoneChange();
        }
    }

    @Override
    public void initData() {
        super.initData();
        tvHint.setText("更换手机号后，下次登录可使用新手机号进行登录，当前手机号为" + StringUtils.maskPhone(InsuredUserStore.getPhone()));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvSendCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return 2131427442;
    }

    @Override
    public void initView() {
        super.initView();
        tvHint = findViewById(R.id.tv_hint);
        etPhone = findViewById(R.id.edt_phoneNumber);
        etCode = findViewById(R.id.edt_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        btnSubmit = findViewById(R.id.btn_submit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update tvSendCode after the activity is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
