/*
 * Reuses the add-family-account form to edit one existing entry. The record id and list position
 * come from the launching intent, the record is fetched and written into the inherited fields, and
 * then either a save request or an unbind request is sent. On success the screen returns RESULT_OK
 * with a "type" extra: "edit" carries a rebuilt entry, while "del" carries none. Both results
 * carry the same "pos", so the list screen can patch or remove its row without reloading. Failures
 * show the server message and keep the screen open.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.model.FamilyAccountDetailModel;
import com.valsano.zhyb_android.ui.insured.model.FamilyAccountModel;

import api.ResultCallback;

import app.dialog.CustomDialog;

/**
 * 编辑家庭账户的页面
 */
public class EditFamilyAccountActivity extends AddFamilyAccountActivity {
    public TextView unbindButton;
    /**
     * Identifies the record in the detail, edit and delete requests; it is null if the launching
     * intent has no "familyAccountId" extra.
     */
    public String familyAccountId;
    /**
     * Row index in the caller's list, echoed back unchanged in every result so the caller knows
     * which row to update or remove; it defaults to 0 when the extra is absent.
     */
    public int pos;

    @Override
    public void initView() {
        super.initView();
        unbindButton = findViewById(R.id.unbindButton);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        unbindButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        familyAccountId = getIntent().getStringExtra("familyAccountId");
        pos = getIntent().getIntExtra("pos", 0);
        super.initData();

        unbindButton.setVisibility(View.VISIBLE);
        // ORs the underline flag into the existing paint flags, so flags already set on the text
        // stay set.
        unbindButton.setPaintFlags(unbindButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        submitView.setText("保存修改");

        // The wait dialog opened here is closed in both callbacks of loadDetail, on success and on
        // failure alike.
        showWaitDialog();
        loadDetail();
    }

    /**
     * Checks name, ID number, phone and relationship in that order and stops at the first empty
     * one, so only one toast shows per tap. Only emptiness is checked; the values are sent as
     * typed.
     */
    @Override
    public void submitForm() {
        // 验证姓名
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            showShortToast("请输入姓名");
            return;
        }

        // 验证身份证
        if (StringUtils.isEmpty(idCardEdit.getText().toString())) {
            showShortToast("请输入输入身份证号");
            return;
        }

        // 验证电话
        if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
            showShortToast("请输入电话号码");
            return;
        }

        // 验证关系
        if (StringUtils.isEmpty(relationText.getText().toString())) {
            showShortToast("请选择与您的关系");
            return;
        }

        showWaitDialog();
        BaseModel.sendEditFamilyAccountRequest(TAG, familyAccountId, nameEdit.getText().toString(), idCardEdit.getText().toString(), phoneEdit.getText().toString(), relationText.getText().toString(), new ResultCallback<BaseModel>() {

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();

                showShortToast(StringUtils.orDefault(result.getMsg(), "保存修改成功"));
                // Builds the entry from the form's current text rather than from the response, so
                // the caller's row shows exactly what was submitted. For example, editing the
                // phone and saving returns an entry with the new phone and the same
                // familyAccountId.
                FamilyAccountModel.DataBean dataBean = new FamilyAccountModel.DataBean();
                dataBean.setFamilyAccountId(familyAccountId);
                dataBean.setFullName(nameEdit.getText().toString());
                dataBean.setIDNumber(idCardEdit.getText().toString());
                dataBean.setPhone(phoneEdit.getText().toString());
                dataBean.setRelationship(relationText.getText().toString());

                Intent intent = new Intent();
                intent.putExtra("type", "edit");
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("pos", pos);
                // The result is set before goFinish so that it is in place when the caller's
                // callback runs.
                setResult(Activity.RESULT_OK, intent);
                goFinish();
            }

            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();

                showShortToast(msg);
            }
        });
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        if (v.getId() == R.id.unbindButton) {
            // The dialog object is created lazily on the first unbind tap and reused on later
            // taps.
            if (customerDialogUtils == null) {
                customerDialogUtils = new CustomDialog();
            }
            customerDialogUtils.showSimple(EditFamilyAccountActivity.this,
                    "提示",
                    "是否确认解除绑定?",
                    "取消",
                    "确定",
                    new CustomDialog.DialogClickListener() {

                        @Override
                        public void onBtn01Click() {

                        }

                        @Override
                        public void onBtn02Click() {
                            // Only the confirm button sends the delete request.
                            deleteFamilyAccount();
                        }
                    });
        }
    }

    // 删除信息
    public final void deleteFamilyAccount() {
        showWaitDialog();
        BaseModel.sendDelFamilyAccountRequest(TAG, familyAccountId, new ResultCallback<BaseModel>() {

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();

                showShortToast(StringUtils.orDefault(result.getMsg(), "解除绑定成功！"));
                Intent intent = new Intent();
                // A "del" result carries only the position, because the caller just drops that
                // row.
                intent.putExtra("type", "del");
                intent.putExtra("pos", pos);
                setResult(Activity.RESULT_OK, intent);
                goFinish();
            }

            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();

                showShortToast(msg);
            }
        });
    }

    // 加载详情
    public final void loadDetail() {
        // Fills the form from the server record. Null strings become empty text, and a null data
        // object leaves the fields as they were.
        FamilyAccountDetailModel.sendFamilyAccountDetailRequest(TAG, familyAccountId, new ResultCallback<FamilyAccountDetailModel>() {

            @Override
            public void onSuccess(FamilyAccountDetailModel result) {
                hideWaitDialog();

                FamilyAccountModel.DataBean dataBean = result.getData();
                if (dataBean != null) {
                    nameEdit.setText(StringUtils.nullToEmpty(dataBean.getFullName()));
                    idCardEdit.setText(StringUtils.nullToEmpty(dataBean.getIDNumber()));
                    phoneEdit.setText(StringUtils.nullToEmpty(dataBean.getPhone()));
                    relationText.setText(StringUtils.nullToEmpty(dataBean.getRelationship()));
                }
            }

            @Override
            public void onResult(FamilyAccountDetailModel result, String msg) {
                hideWaitDialog();

                showShortToast(msg);
            }
        });
    }
}
