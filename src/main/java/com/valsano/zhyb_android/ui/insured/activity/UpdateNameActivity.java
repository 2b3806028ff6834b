/*
 * Changes the real name stored for the signed-in insured user. The app sends the trimmed name
 * along with the ID number already in InsuredUserStore. On success it saves the name, posts "3" on
 * AppEventBus and closes. On failure the screen stays open and shows the returned message.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.view.View;
import android.widget.EditText;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;

import api.ResultCallback;

import app.auth.InsuredUserStore;

import app.event.AppEventBus;

/**
 * @description 修改真实姓名
 */
public class UpdateNameActivity extends BaseActivity {
    public EditText nameEdit;
    public ShapeTextView submitButton;

    @Override
    public void customClick(View view) {
        super.customClick(view);
        if (view.getId() == R.id.button) {
            // The empty check is on the trimmed text, the same as the name sent and stored.
            if (StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
                showShortToast("请输入真实姓名");
                return;
            }

            showWaitDialog();
            // The ID number comes from InsuredUserStore, so only the name changes in this request.
            BaseModel.sendUpdatePersonInfoRequest(TAG, nameEdit.getText().toString().trim(), InsuredUserStore.getIdCardNo(), new ResultCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel result) {
                    hideWaitDialog();
                    showShortToast("姓名修改成功");
                    // The store is written only after the server accepts the change.
                    InsuredUserStore.setName(nameEdit.getText().toString().trim());
                    // Posted after the store is updated; the ID-number screen posts "4" for the
                    // same step.
                    AppEventBus.getInstance().post("3");
                    finish();
                }

                @Override
                public void onResult(BaseModel result, String msg) {
                    hideWaitDialog();
                    showShortToast(msg);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Routes taps on the button with id button to customClick.
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Both views are bound here before initEvent attaches the click listener.
        nameEdit = findViewById(R.id.et_user_name);
        submitButton = findViewById(R.id.button);
    }
}
