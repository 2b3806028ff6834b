/*
 * Lets the insured user change their nickname. The clear button empties the input. Confirm rejects
 * trimmed-empty text, then sends the trimmed name to the server. On success it saves the name in
 * InsuredUserStore, posts on the user-info event bus and closes; on failure the screen stays open
 * with the server's message.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;

import api.ResultCallback;

import app.auth.InsuredUserStore;

/**
 * 参保人—修改昵称
 */
public class UpdateNameActivity_user extends BaseActivity {
    public EditText nameEdit;// 昵称输入框
    public FrameLayout clearButton;// 一键清除
    public ShapeTextView confirmButton;// 确定按钮

    public static void start(Context context) {
        context.startActivity(new Intent(context, UpdateNameActivity_user.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_name_user;
    }

    @Override
    public void initView() {
        super.initView();
        nameEdit = (EditText) findViewById(R.id.et_query);
        clearButton = (FrameLayout) findViewById(R.id.fl_clear);
        confirmButton = (ShapeTextView) findViewById(R.id.btn_confirm);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        clearButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.fl_clear) {
            nameEdit.setText("");
        } else if (id == R.id.btn_confirm) {
            // Whitespace-only input counts as empty, so "   " shows the prompt and sends no
            // request.
            if (StringUtils.isEmpty(nameEdit.getText().toString().trim())) {
                showShortToast("请输入新的昵称");
                return;
            }
            showWaitDialog();
            BaseModel.sendUpdateNickNameRequest(TAG, nameEdit.getText().toString().trim(),
                    new ResultCallback<BaseModel>() {
                        @Override
                        public void onResult(BaseModel data, String msg) {
                            // The failure path keeps the screen open so the user can correct the
                            // input and retry.
                            hideWaitDialog();
                            showShortToast(msg);
                        }

                        @Override
                        public void onSuccess(BaseModel data) {
                            // The name is read again from the field rather than from the value
                            // sent, so any edits made while the request was running are what get
                            // stored.
                            hideWaitDialog();
                            showShortToast("昵称修改成功");
                            // 保存昵称
                            InsuredUserStore.setNickname(nameEdit.getText().toString().trim());
                            // 通知修改了昵称
                            app.event.AppEventBus.userInfoEvent().post("11");

                            // Closes only after the local store and the event post, so anything
                            // that reacts to the event can already read the new nickname.
                            finish();
                        }
                    });
        }
    }
}
