/*
 * Lets a signed-in user change their password by entering the old password, a new one and a repeat
 * of the new one. initView binds the three input rows, their eye icons and the submit button, and
 * initEvent sends clicks on the rows and the button to this activity, which routes them in
 * customClick. Tapping a row switches that field between plain and masked text, tracked by its own
 * flag. Tapping submit validates the input and sends the change; on success it opens the login
 * page and closes this one. The title-bar action opens the forgot-password page in mode 1 or 2,
 * chosen from the stored user type.
 */
package com.valsano.zhyb_android.ui.home.activity;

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
import com.valsano.zhyb_android.ui.login.activity.ForgetPwdActivity;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;

import api.ResultCallback;

import app.auth.UserInfoStore;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity {

    /**
     * Opens the page with no extras and does not wait for a result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        context.startActivity(intent);
    }

    public EditText oldPwdEdit, newPwdEdit, reNewPwdEdit;
    public ImageView lookPwdView01, lookPwdView02, lookPwdView03;
    public FrameLayout oldPwdLay, newPwdLay, reNewPwdLay;
    public ShapeTextView submitButton;
    /**
     * Each flag records whether its field currently shows plain text: 01 is the old password, 02
     * the new one, 03 the repeat. All start false, matching masked input.
     */
    public boolean isLook01 = false;
    public boolean isLook02 = false;
    public boolean isLook03 = false;

    //修改密码
    public final void sendRequestUpdatePwd() {
        // The checks run in a fixed order and stop at the first failure, so only one toast appears
        // per tap.
        if (StringUtils.isEmpty(oldPwdEdit.getText().toString())) {
            showShortToast("请输入旧密码");
            return;
        }
        if (StringUtils.isEmpty(newPwdEdit.getText().toString())) {
            showShortToast("请输入新密码");
            return;
        }
        // The new password must be exactly 6 characters, so 5 or 7 is rejected. Only the length is
        // checked here.
        if (newPwdEdit.getText().toString().length() != 6) {
            showShortToast("密码由6位数字或者字母组成");
            return;
        }
        // The comparison is exact, so a trailing space in only one of the fields makes them
        // differ.
        if (!newPwdEdit.getText().toString().equals(reNewPwdEdit.getText().toString())) {
            showShortToast("两次输入的密码不一致");
            return;
        }
        showWaitDialog();
        // Only the old and new passwords are sent; the repeat field is checked only on the device.
        BaseModel.sendUpdatePwdRequest(TAG,
                oldPwdEdit.getText().toString(),
                newPwdEdit.getText().toString(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("密码修改成功");
                        // After a successful change the login page is started and this page closes
                        // through goFinish.
                        LoginActivity.start(UpdatePwdActivity.this);
                        goFinish();
                    }

                    @Override
                    public void onResult(BaseModel data, String message) {
                        // On failure the server message is shown and the entered passwords stay in
                        // place.
                        hideWaitDialog();
                        showShortToast(message);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initData() {
        // super.initData runs first, then the right title view becomes the forgot-password entry.
        super.initData();
        setRightTitleView("忘记密码");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // super.initView runs before the lookups. The repeat field is bound from the
        // repeatNewPwdEdit view id.
        super.initView();
        //旧密码
        oldPwdEdit = findViewById(R.id.oldPwdEdit);
        lookPwdView01 = findViewById(R.id.lookPwdView01);
        oldPwdLay = findViewById(R.id.oldPwdLay);
        //新密码
        newPwdEdit = findViewById(R.id.newPwdEdit);
        lookPwdView02 = findViewById(R.id.lookPwdView02);
        newPwdLay = findViewById(R.id.newPwdLay);
        //确认密码
        reNewPwdEdit = findViewById(R.id.repeatNewPwdEdit);
        lookPwdView03 = findViewById(R.id.lookPwdView03);
        reNewPwdLay = findViewById(R.id.reNewPwdLay);
        submitButton = findViewById(R.id.submitButton);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Listeners are set on the row layouts, not the eye icons, so a tap anywhere in a row
        // toggles its field. The activity itself is passed as the listener.
        oldPwdLay.setOnClickListener(this);
        newPwdLay.setOnClickListener(this);
        reNewPwdLay.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Opens the forgot-password page in mode 1 when UserInfoStore reports an empty type, and mode
     * 2 otherwise.
     */
    @Override
    public void rightTitleViewClick() {
        //忘记密码
        ForgetPwdActivity.launch(UpdatePwdActivity.this, UserInfoStore.isTypeEmpty() ? 1 : 2);
    }

    //切换确认密码的明文显示
    public final void switchReNewPwdLook() {
        // HideReturnsTransformationMethod shows the text plainly and PasswordTransformationMethod
        // masks it. The eye icon and the flag change together with it, so a second tap undoes the
        // first.
        if (!isLook03) {
            reNewPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            lookPwdView03.setImageResource(R.drawable.ic_login_look);
            isLook03 = true;
        } else {
            reNewPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            lookPwdView03.setImageResource(R.drawable.ic_login_unlook);
            isLook03 = false;
        }
        // After the switch the cursor is put back at the end of the text, so typing continues
        // where it left off.
        PhoneUtils.placeCursorAtEnd(reNewPwdEdit);
    }

    //切换新密码的明文显示
    public final void switchNewPwdLook() {
        // Same toggle as the repeat field, driven by isLook02 and lookPwdView02.
        if (!isLook02) {
            newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            lookPwdView02.setImageResource(R.drawable.ic_login_look);
            isLook02 = true;
        } else {
            newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            lookPwdView02.setImageResource(R.drawable.ic_login_unlook);
            isLook02 = false;
        }
        PhoneUtils.placeCursorAtEnd(newPwdEdit);
    }

    //切换旧密码的明文显示
    public final void switchOldPwdLook() {
        // Same toggle for the old password, driven by isLook01 and lookPwdView01.
        if (!isLook01) {
            oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            lookPwdView01.setImageResource(R.drawable.ic_login_look);
            isLook01 = true;
        } else {
            oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            lookPwdView01.setImageResource(R.drawable.ic_login_unlook);
            isLook01 = false;
        }
        PhoneUtils.placeCursorAtEnd(oldPwdEdit);
    }

    @Override
    public void customClick(View v) {
        // The parent's click handling runs first. Ids not listed below get no extra action here.
        super.customClick(v);
        switch (v.getId()) {
            case R.id.oldPwdLay:
                switchOldPwdLook();
                break;
            case R.id.newPwdLay:
                switchNewPwdLook();
                break;
            case R.id.reNewPwdLay:
                switchReNewPwdLook();
                break;
            case R.id.submitButton:
                sendRequestUpdatePwd();
                break;
        }
    }
}
