/*
 * Shows a drug record passed in the intent extra "resultObjBean" and submits it as a white-list
 * entry. The medical list code and name come from editable fields and are sent as edited. The
 * dosage form, spec, enterprise and approval number are read-only and are sent from the passed
 * record. Only an empty list code blocks the request, and success returns RESULT_OK to the caller.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

public class AddWhiteListActivity extends BaseActivity {
    public TextView titleView;
    public ShapeEditText medListCodeEdit;
    public ShapeEditText drugNameEdit;
    public ShapeTextView dosformView;
    public ShapeTextView specView;
    public ShapeTextView enterpriseView;
    public ShapeTextView approvalNumberView;
    public ShapeTextView uploadButton;

    /**
     * Record taken from the launching intent. Each initData and submit step reads it without a
     * null check, so the caller must supply the extra.
     */
    public WestCataListModel.DataBean selectedDrug;

    @Override
    public int getLayoutId() {
        return com.valsano.zhyb_android.R.layout.activity_add_white_list;
    }

    @Override
    public void initView() {
        super.initView();
        titleView = findViewById(R.id.tv_title);
        medListCodeEdit = findViewById(com.valsano.zhyb_android.R.id.med_list_code_edit);
        drugNameEdit = findViewById(com.valsano.zhyb_android.R.id.name_edit);
        dosformView = findViewById(com.valsano.zhyb_android.R.id.dosform_view);
        specView = findViewById(com.valsano.zhyb_android.R.id.spec_view);
        enterpriseView = findViewById(com.valsano.zhyb_android.R.id.enterprise_view);
        approvalNumberView = findViewById(com.valsano.zhyb_android.R.id.approval_number_view);
        uploadButton = findViewById(com.valsano.zhyb_android.R.id.upload_button);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        uploadButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The record is read before super.initData() so it is already present when the fields are
        // filled below.
        selectedDrug = getIntent().getParcelableExtra("resultObjBean");
        super.initData();
        uploadButton.setText("上传");
        medListCodeEdit.setText(StringUtils.nullToEmpty(selectedDrug.getMed_list_codg()));
        // The drug's registered name is shown both as the screen title and as the starting value
        // of the editable name field.
        titleView.setText(StringUtils.nullToEmpty(selectedDrug.getReg_nam()));
        drugNameEdit.setText(StringUtils.nullToEmpty(selectedDrug.getReg_nam()));
        dosformView.setText(StringUtils.nullToEmpty(selectedDrug.getReg_dosform()));
        specView.setText(StringUtils.nullToEmpty(selectedDrug.getReg_spec()));
        enterpriseView.setText(StringUtils.nullToEmpty(selectedDrug.getEnterpriseName()));
        approvalNumberView.setText(StringUtils.nullToEmpty(selectedDrug.getApprovalNumber()));
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case com.valsano.zhyb_android.R.id.upload_button:
                submitWhiteList();
                break;
        }
    }

    public final void submitWhiteList() {
        if (StringUtils.isEmpty(medListCodeEdit.getText().toString())) {
            showShortToast("请输入医疗目录编码");
            return;
        }
        showWaitDialog();
        // Parameter order is: list code and name from the edit fields, then spec, enterprise,
        // approval number and dosage form from selectedDrug. Missing values are sent as "" through
        // nullToEmpty.
        BaseModel.sendAddDrugWhiteListRequest(TAG, medListCodeEdit.getText().toString(), drugNameEdit.getText().toString(), StringUtils.nullToEmpty(selectedDrug.getReg_spec()), StringUtils.nullToEmpty(selectedDrug.getEnterpriseName()), StringUtils.nullToEmpty(selectedDrug.getApprovalNumber()), StringUtils.nullToEmpty(selectedDrug.getReg_dosform()), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String msg) {
                // On a non-success result the server message is shown and the screen stays open.
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                showShortToast("新增药品白名单成功");
                // RESULT_OK lets the caller know a white-list entry was added.
                setResult(RESULT_OK);
                goFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the passed record when the screen is destroyed.
        selectedDrug = null;
    }
}
