/*
 * Resets a password in two stages on one screen. First the typed account goes to a phone lookup.
 * Only a non-empty phone in the reply reveals the nine verification views, including the submit
 * button. That phone is kept in a field and reused both to request an SMS code and in the reset
 * request. Editing the account while those views show hides them again, so a new lookup is needed.
 * A successful code request starts a 60-second countdown on the code button, which onDestroy
 * cancels.
 */
package com.valsano.zhyb_android.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.login.model.QueryPhoneModel;

import api.ResultCallback;
import timer.CountDownTimerHelper;

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Each view field is null until initView assigns it. The click, watcher and network handlers
     * all use these fields without null checks.
     */
    public EditText accountEdit;
    public EditText passwordEdit;
    public EditText confirmPasswordEdit;
    public EditText smsCodeEdit;
    public TextView hintText;
    public TextView smsHintText;
    public TextView phoneTipText;
    public TextView getCodeText;
    public ShapeTextView queryButton;
    public ShapeTextView submitButton;
    public LinearLayout phoneLayout;
    public LinearLayout smsLayout;
    public LinearLayout codeLayout;
    public View phoneLine;
    public View smsLine;
    public View codeLine;

    /**
     * Starts empty, so sendSmsCode refuses to send before any lookup. A lookup that returns a data
     * object overwrites it, even with an empty phone.
     */
    public String phone = "";
    /**
     * Set from the "from" extra. A value of 1 selects the institution-code wording; any other
     * value selects the personnel-code wording.
     */
    public int fromType;
    /**
     * At most one timer is held; startCountDown and onDestroy cancel and drop the previous one.
     */
    public CountDownTimerHelper countDownTimer;


    /**
     * Stores the int under "from", the same key initData reads back.
     */
    public static void launch(Context context, int from) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot;
    }


    /**
     * After the base handling, only the three ids below act; any other id does nothing here.
     */
    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.query_button:
                queryPhoneByAccount();
                break;
            case R.id.get_code_text:
                sendSmsCode();
                break;
            case R.id.submit_button:
                submitResetPassword();
                break;
        }
    }


    /**
     * The empty check does not trim, so an account of only spaces is still sent. The warning shown
     * depends on fromType.
     */
    public final void queryPhoneByAccount() {
        if (StringUtils.isEmpty(accountEdit.getText().toString())) {
            if (1 == fromType)
                showShortToast("请输入您的机构编码");
            else
                showShortToast("请输入您的人员编码");
            return;
        }
        showWaitDialog();
        // The wait dialog opens before the call, and both callbacks hide it first, so every reply
        // closes it.
        QueryPhoneModel.sendQueryPhoneRequest(TAG, accountEdit.getText().toString(), new ResultCallback<QueryPhoneModel>() {
            @Override
            public void onSuccess(QueryPhoneModel result) {
                hideWaitDialog();
                QueryPhoneModel.DataBean dataBean = result.getData();
                // A missing data object and a data object with an empty phone both lead to the
                // same hidden state.
                if (dataBean != null) {
                    phone = dataBean.getPhone();
                    if (!StringUtils.isEmpty(phone)) {
                        phoneTipText.setText("我们将发送验证码到您的手机号" + StringUtils.maskPhone(phone) + "上，请注意查收");
                        // These nine visibility changes mirror hideVerifyViews view for view,
                        // keeping the shown and hidden states symmetric.
                        phoneLayout.setVisibility(View.VISIBLE);
                        phoneLine.setVisibility(View.VISIBLE);
                        smsHintText.setVisibility(View.VISIBLE);
                        smsLayout.setVisibility(View.VISIBLE);
                        smsLine.setVisibility(View.VISIBLE);
                        phoneTipText.setVisibility(View.VISIBLE);
                        codeLayout.setVisibility(View.VISIBLE);
                        codeLine.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.VISIBLE);
                    } else {
                        hideVerifyViews();
                    }
                } else {
                    hideVerifyViews();
                }
            }

            // A failed lookup shows the server message and collapses the verification views. phone
            // keeps whatever value it had before.
            @Override
            public void onResult(QueryPhoneModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                hideVerifyViews();
            }
        });
    }



    /**
     * Checks run in order and stop at the first failure: the account (trimmed), the password
     * present (untrimmed), both passwords equal after trimming, then the SMS code (trimmed).
     * Equality compares trimmed text but the untrimmed password is sent, so "abc " and "abc" match
     * and "abc " is submitted.
     */
    public final void submitResetPassword() {
        if (StringUtils.isEmpty(accountEdit.getText().toString().trim())) {
            showShortToast("请输入您的账号!");
            return;
        }
        if (StringUtils.isEmpty(passwordEdit.getText().toString())) {
            showShortToast("请设置密码!");
            return;
        }
        if (!passwordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())) {
            showShortToast("两次密码输入不一样，请重新输入");
            return;
        }
        if (StringUtils.isEmpty(smsCodeEdit.getText().toString().trim())) {
            showShortToast("请输入验证码!");
            return;
        }
        showWaitDialog();
        // The phone argument comes from the earlier lookup, not from any field the user types into
        // here.
        BaseModel.sendForgetPasswordRequest(TAG, accountEdit.getText().toString(), passwordEdit.getText().toString(),
                smsCodeEdit.getText().toString(), phone, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                showShortToast("密码修改成功");
                // On success the login screen is started before this activity finishes.
                LoginActivity.start(ForgetPwdActivity.this);
                goFinish();
            }

            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }


    public final void sendSmsCode() {
        // Only the length is checked: 11 or more characters pass and 10 fail. Content and upper
        // length are not checked here.
        if (StringUtils.isEmpty(phone) || phone.length() < 11) {
            showShortToast("手机号码格式不正确!");
        } else {
            showWaitDialog();
            BaseModel.sendSendsmsRequest(TAG, phone, "9", new ResultCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel result) {
                    hideWaitDialog();
                    // The button is disabled only after a successful send, so a failed request
                    // leaves it clickable.
                    getCodeText.setEnabled(false);
                    showShortToast("验证码已发送");
                    getCodeText.setTextColor(getResources().getColor(R.color.color_172));
                    // 60000 ms at the 1000 ms interval set in startCountDown.
                    startCountDown(60000);
                }

                @Override
                public void onResult(BaseModel result, String msg) {
                    hideWaitDialog();
                    showShortToast(msg);
                }
            });
        }
    }


    /**
     * fromType is read before super.initData() runs, so it is already set during the base call. A
     * missing extra falls back to 1.
     */
    @Override
    public void initData() {
        fromType = getIntent().getIntExtra("from", 1);
        super.initData();
        if (1 == fromType) {
            hintText.setText("提示:账号为机构编码,例如:H620879754。");
        } else {
            hintText.setText("提示:账号为新增人员时填写的人员编码,例如:D610800000000。");
        }
    }


    @Override
    public void initEvent() {
        super.initEvent();
        queryButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Any edit to the account hides the verification views, if they are shown, and clears the
        // typed SMS code. phone itself is not cleared here.
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The visibility check skips the hide-and-clear work while the views are already
                // hidden.
                if (phoneTipText.getVisibility() == View.VISIBLE) {
                    hideVerifyViews();
                }
            }
        });
    }


    /**
     * Must run before the handlers fire, since they dereference these fields.
     */
    @Override
    public void initView() {
        super.initView();
        accountEdit = (EditText) findViewById(R.id.account_edit);
        hintText = (TextView) findViewById(R.id.hint_text);
        queryButton = (ShapeTextView) findViewById(R.id.query_button);
        phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
        phoneLine = findViewById(R.id.phone_line);
        smsHintText = (TextView) findViewById(R.id.sms_hint_text);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        smsLayout = (LinearLayout) findViewById(R.id.sms_layout);
        smsLine = findViewById(R.id.sms_line);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password_edit);
        phoneTipText = (TextView) findViewById(R.id.phone_tip_text);
        codeLayout = (LinearLayout) findViewById(R.id.code_layout);
        codeLine = findViewById(R.id.code_line);
        smsCodeEdit = (EditText) findViewById(R.id.sms_code_edit);
        getCodeText = (TextView) findViewById(R.id.get_code_text);
        submitButton = (ShapeTextView) findViewById(R.id.submit_button);
    }


    /**
     * The password fields keep their text; only the SMS code is cleared, so a new lookup needs a
     * new code.
     */
    public final void hideVerifyViews() {
        phoneLayout.setVisibility(View.GONE);
        phoneLine.setVisibility(View.GONE);
        smsHintText.setVisibility(View.GONE);
        smsLayout.setVisibility(View.GONE);
        smsLine.setVisibility(View.GONE);
        phoneTipText.setVisibility(View.GONE);
        codeLayout.setVisibility(View.GONE);
        codeLine.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        smsCodeEdit.setText("");
    }


    /**
     * Cancelling the old timer first stops two timers from writing to getCodeText at once.
     */
    public final void startCountDown(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimerHelper(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division: 9500 ms gives 9, shown as "09s", and 59999 ms gives "59s".
                long second = millisUntilFinished / 1000;
                getCodeText.setText((second<10? "0":"") + second + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its colour and label, undoing the changes
                // made on a successful send.
                getCodeText.setEnabled(true);
                getCodeText.setTextColor(getResources().getColor(R.color.whiteFF));
                getCodeText.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer's callbacks from updating views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
