/*
 * Changes the ID number stored for the signed-in insured user. When the button is tapped, the
 * input must be non-empty. The app then sends an update carrying the stored name and the trimmed
 * new number. On success it writes the number to InsuredUserStore, posts "4" on AppEventBus and
 * closes the screen. On failure the screen stays open and shows the server message.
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
 * @description 修改身份证号
 */
public class UpdateCerNoActivity extends BaseActivity {

    public EditText cerNoEdit;
    public ShapeTextView submitButton;

    @Override
    public void customClick(View view) {
        super.customClick(view);
        if (view.getId() == R.id.button) {
            if (StringUtils.isEmpty(cerNoEdit.getText().toString())) {
                showShortToast("请输入证件号码");
                return;
            }
            showWaitDialog();
            // The name comes from InsuredUserStore, so only the ID number changes in this request.
            BaseModel.sendUpdatePersonInfoRequest(TAG, InsuredUserStore.getName(), cerNoEdit.getText().toString().trim(), new ResultCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel result) {
                    hideWaitDialog();
                    showShortToast("身份证修改成功");
                    // The store is updated only after the server accepts the change, using the
                    // same trimmed text that was sent.
                    InsuredUserStore.setIdCardNo(cerNoEdit.getText().toString().trim());
                    // Posted after the store is written, so any subscriber that reads
                    // InsuredUserStore sees the new number.
                    AppEventBus.getInstance().post("4");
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
        return R.layout.activity_change_id_no;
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
        cerNoEdit = findViewById(R.id.et_cer_no);
        submitButton = findViewById(R.id.button);
    }
}
