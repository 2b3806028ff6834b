/*
 * Lets an insured user change their password. Each of the three password fields has an eye button
 * that switches it between masked and plain text. The submit button checks the input locally and
 * sends the old, new and confirmation passwords to the server. Views are bound in initView, click
 * listeners are registered in initEvent, and customClick routes each click by view id. After a
 * successful change the login screen is opened and this screen is finished, because the user has
 * to log in again.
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

import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;

import api.ResultCallback;

import app.auth.CredentialChecker;

/**
 * 参保人修改密码
 */
public class InsuredUpdatePwdActivity extends BaseActivity {
    public EditText etOldPwd, etNewPwd, etConfirmPwd;
    public ImageView ivOldEye, ivNewEye, ivConfirmEye;
    public FrameLayout flOldEye, flNewEye, flConfirmEye;
    public ShapeTextView tvSubmit;
    /**
     * Each flag records whether its field is currently showing plain text. They start false, so
     * the first press on an eye reveals the text.
     */
    public boolean oldPwdShown = false;//旧密码：默认是隐藏状态
    public boolean newPwdShown = false;//新密码：默认是隐藏状态
    public boolean confirmPwdShown = false;//确认新密码：默认是隐藏状态

    /**
     * Starts this screen without any extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, InsuredUpdatePwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * 切换确认密码的显示模式
     */
    public final void toggleConfirmVisible() {
        // HideReturnsTransformationMethod shows the text as typed and PasswordTransformationMethod
        // masks it. The icon and the flag change together, so the next press always undoes this
        // one.
        if (!confirmPwdShown) {
            etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivConfirmEye.setImageResource(R.drawable.img_eye);
            confirmPwdShown = true;
        } else {
            etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivConfirmEye.setImageResource(R.drawable.img_eye_close);
            confirmPwdShown = false;
        }
        // Setting a new transformation method can move the cursor, so it is put back at the end
        // and typing carries on after the existing text.
        PhoneUtils.moveCursorToEnd(etConfirmPwd);
    }

    /**
     * Same toggle logic as the confirmation field, applied to the new-password field, its eye icon
     * and newPwdShown.
     */
    public final void toggleNewVisible() {
        if (!newPwdShown) {
            etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivNewEye.setImageResource(R.drawable.img_eye);
            newPwdShown = true;
        } else {
            etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivNewEye.setImageResource(R.drawable.img_eye_close);
            newPwdShown = false;
        }
        PhoneUtils.moveCursorToEnd(etNewPwd);
    }

    /**
     * Same toggle logic again, for the old-password field.
     */
    public final void toggleOldVisible() {
        if (!oldPwdShown) {
            etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivOldEye.setImageResource(R.drawable.img_eye);
            oldPwdShown = true;
        } else {
            etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivOldEye.setImageResource(R.drawable.img_eye_close);
            oldPwdShown = false;
        }
        PhoneUtils.moveCursorToEnd(etOldPwd);
    }

    /**
     * 提交修改
     */
    public final void submitUpdate(){
        // The checks run in order and stop at the first failure with a toast. The old password
        // only has to be non-empty. It is not trimmed here, so a password made only of spaces
        // passes this check.
        if (StringUtils.isEmpty(etOldPwd.getText().toString())) {
            showShortToast("请输入旧密码");
            return;
        }
        // The new password must contain both a digit and a letter. This is checked on the trimmed
        // text, before the length check.
        if (!CredentialChecker.containsDigitAndLetter(etNewPwd.getText().toString().trim())) {
            showShortToast("密码由8~16位字母和数字组成!");
            return;
        }
        // Minimum length is 8 characters, counted on the trimmed text.
        if (etNewPwd.getText().toString().trim().length() < 8) {
            showShortToast("密码长度为8-16位");
            return;
        }
        // The confirmation is compared untrimmed, while trimmed values are sent. So "abc12345 "
        // against "abc12345" fails here as a mismatch.
        if (!etNewPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {
            showShortToast("两次输入的密码不一致");
            return;
        }
        // The wait dialog opens before the request, and both callbacks close it.
        showWaitDialog();
        // All three passwords are trimmed before sending, and TAG is passed along with the
        // request.
        BaseModel.sendInsuredUpdatePwdRequest(TAG, etOldPwd.getText().toString().trim(),etNewPwd.getText().toString().trim(),etConfirmPwd.getText().toString().trim(), new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("密码修改成功,请重新登录");
                //回到登录页（需要重新登录）
                InsuredLoginActivity.launch(InsuredUpdatePwdActivity.this,1);
                // This screen is closed only after the login screen has been started with argument
                // 1.
                goFinish();
            }
            @Override
            public void onResult(BaseModel result, String msg) {
                // In this path the wait dialog is closed and the message that came with the result
                // is shown as a toast.
                hideWaitDialog();showShortToast(msg);
            }
        });
    }

    /*============================================================================*/
    /*========以下是系统方法===========*/
    /*============================================================================*/


    @Override
    public int getLayoutId() {
        return R.layout.activity_insured_reset_password;
    }

    @Override
    public void initView() {
        super.initView();
        etOldPwd = findViewById(R.id.et_old_pwd);
        ivOldEye = findViewById(R.id.iv_old_eye);
        flOldEye = findViewById(R.id.fl_old_eye);
        etNewPwd = findViewById(R.id.et_new_pwd);
        ivNewEye = findViewById(R.id.iv_new_eye);
        flNewEye = findViewById(R.id.fl_new_eye);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        ivConfirmEye = findViewById(R.id.iv_confirm_eye);
        flConfirmEye = findViewById(R.id.fl_confirm_eye);
        tvSubmit = findViewById(R.id.tv_submit_updatePwd);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        flOldEye.setOnClickListener(this);
        flNewEye.setOnClickListener(this);
        flConfirmEye.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Each eye frame toggles its own field, and the submit view runs submitUpdate. Any other
        // id is left to the superclass handling above.
        switch (v.getId()) {
            case R.id.fl_old_eye:// 旧密码
                toggleOldVisible();
                break;
            case R.id.fl_new_eye:// 新密码
                toggleNewVisible();
                break;
            case R.id.fl_confirm_eye://确认密码
                toggleConfirmVisible();
                break;
            case R.id.tv_submit_updatePwd://提交修改
                submitUpdate();
                break;
        }
    }
}
