/*
 * Changes the enterprise fund transaction password, reusing SetEnterprisePwdActivity's inputs and
 * adding an old-password field. submit checks the fields in a fixed order and stops at the first
 * one that fails, showing a toast. The checks cover ID number, name, phone, SMS code, old
 * password, new-password length and a matching confirmation. When all pass, it sends the ID
 * number, phone, code, and salted hex digests of the new and old passwords.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.frame.compiler.utils.DigestUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;

import api.ResultCallback;

public class UpdateEnterprisePwdActivity extends SetEnterprisePwdActivity {
    /**
     * Bound in initView after super.initView() has bound the inherited inputs.
     */
    public EditText oldPwdEdit;

    @Override
    public int getLayoutId() {
        // Replaces the parent's layout with one that also contains et_verify_password.
        return R.layout.activity_update_enterprise_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        oldPwdEdit = findViewById(R.id.et_verify_password);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, UpdateEnterprisePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void submit() {
        if (StringUtils.isEmpty(idCardInput.getText().toString())) {
            showShortToast("请输入您的证件号码");
            return;
        }
        // The raw length must be exactly 15 or 18 characters, so a 17-character entry is rejected.
        if (idCardInput.getText().length() != 15 && idCardInput.getText().length() != 18) {
            showShortToast("身份证号码为15位或者18位");
            return;
        }
        if (StringUtils.isEmpty(nameInput.getText().toString())) {
            showShortToast("请输入您的姓名");
            return;
        }
        // Rejected if the trimmed text is empty or the untrimmed text is shorter than 11
        // characters; a 10-digit number fails and 11 or more passes.
        if (StringUtils.isEmpty(phoneInput.getText().toString().trim()) || phoneInput.getText().toString().length() < 11) {
            showShortToast("手机号码格式不正确!");
            return;
        }
        if (StringUtils.isEmpty(smsCodeInput.getText().toString().trim())) {
            showShortToast("请输入验证码!");
            return;
        }
        if (StringUtils.isEmpty(oldPwdEdit.getText().toString().trim())) {
            showShortToast("请输入旧密码!");
            return;
        }
        // Only the minimum length of 6 is checked; content and maximum length are not.
        if (passwordInput.getText().toString().length() < 6) {
            showShortToast("密码为6位数字!");
            return;
        }
        // Both entries are compared after trimming, so " 123456" matches "123456".
        if (!passwordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())) {
            showShortToast("两次密码输入不一样，请重新输入");
            return;
        }

        showWaitDialog();
        // The new and old passwords each get the same fixed suffix appended and are hashed with
        // DigestUtils.digestHex, so only the digests are sent.
        BaseModel.sendUpdateEnterprisePwdRequest(TAG, idCardInput.getText().toString(), phoneInput.getText().toString(),
                smsCodeInput.getText().toString(), DigestUtils.digestHex(passwordInput.getText().toString() + "PASSWORD_SALT"),
                DigestUtils.digestHex(oldPwdEdit.getText().toString() + "PASSWORD_SALT"), new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showShortToast("企业基金交易密码修改成功！");
                        finish();
                    }

                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        // Failures appear in a tip dialog rather than a toast, and the screen
                        // stays open for another try.
                        showTipDialog(msg);
                    }
                });

    }
}
