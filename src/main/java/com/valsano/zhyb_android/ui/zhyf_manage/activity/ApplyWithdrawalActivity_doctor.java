/*
 * Validates a withdrawal request on the inherited form fields and, when every check passes, sends
 * it through BaseModel.sendApplyWithdrawalRequest_doctor. submitWithdrawal overrides the parent's
 * submit action. Its checks run in a fixed order, and the first failure shows a toast and returns,
 * so each tap shows at most one message. A wait dialog covers the request, and on success
 * SuccessActivity opens and this screen finishes.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseModel;

import java.math.BigDecimal;

import api.ResultCallback;

public class ApplyWithdrawalActivity_doctor extends ApplyWithdrawalActivity {

    /**
     * Starts this subclass rather than the base screen, with the balance string carried as the
     * "balance" extra.
     */
    public static void start(Context context, String balance) {
        Intent intent = new Intent(context, ApplyWithdrawalActivity_doctor.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    @Override
    public void submitWithdrawal() {
        if (StringUtils.isEmpty(amountInput.getText().toString())) {
            showShortToast("请输入要提现的金额");
            return;
        }
        // The amount must not exceed the balance, and "0" is the default given to valueOrDefault
        // for the balance. Example: balance 1500 and amount 1200 give 300, which is not negative,
        // so the check passes.
        if (new BigDecimal(StringUtils.valueOrDefault(balance,"0")).subtract(new BigDecimal(amountInput.getText().toString())).doubleValue() < 0) {
            showShortToast("账户余额不足");
            return;
        }
        if (new BigDecimal(amountInput.getText().toString()).doubleValue() <= 0) {
            showShortToast("请输入要提现的金额");
            return;
        }
        // Each withdrawal must be at least 1000. An amount of 800 gives -200 and is rejected; 1000
        // gives 0 and passes.
        if (new BigDecimal(amountInput.getText().toString()).subtract(new BigDecimal("1000")).doubleValue() < 0) {
            showShortToast("单笔提现最低1000元");
            return;
        }
        // The chosen pay type is read from the tag of payTypeText, so a null or empty tag means
        // nothing was picked.
        if (payTypeText.getTag() == null || StringUtils.isEmpty(String.valueOf(payTypeText.getTag()))) {
            showShortToast("请选择支付方式");
            return;
        }

        if (StringUtils.isEmpty(payeeAccountInput.getText().toString())) {
            showShortToast("请输入收款账号");
            return;
        }

        if (StringUtils.isEmpty(payeeNameInput.getText().toString())) {
            showShortToast("请输入收款人姓名");
            return;
        }

        // This emptiness check must come before the format test below, which reads charAt(0) and
        // would throw on empty text.
        if (StringUtils.isEmpty(payeePhoneInput.getText().toString())) {
            showShortToast("请输入联系人手机号");
            return;
        }
        // A valid mobile number starts with 1 and has 11 digits
        if (!"1".equals(String.valueOf(payeePhoneInput.getText().charAt(0))) || payeePhoneInput.getText().length()!=11) {
            showShortToast("请输入正确的手机号码");
            return;
        }


        showWaitDialog();
        // Sends the pay type tag, account, name, phone, amount and balance as strings, plus the
        // literal "1". onResult hides the dialog and toasts the message it receives; onSuccess
        // hides the dialog, opens the success screen and finishes this one.
        BaseModel.sendApplyWithdrawalRequest_doctor(TAG, String.valueOf(payTypeText.getTag()),payeeAccountInput.getText().toString(), payeeNameInput.getText().toString(), payeePhoneInput.getText().toString(),amountInput.getText().toString(), balance,"1",new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel baseModel, String errorMessage) {
                hideWaitDialog();
                showShortToast(errorMessage);
            }

            @Override
            public void onSuccess(final BaseModel baseModel) {
                hideWaitDialog();

                SuccessActivity.start(ApplyWithdrawalActivity_doctor.this, "申请成功!", "返回我的账户");
                goFinish();
            }
        });

    }

}
