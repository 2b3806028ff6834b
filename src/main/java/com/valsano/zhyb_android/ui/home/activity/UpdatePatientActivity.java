/*
 * Reuses the add-patient form to edit or delete one patient passed in by the caller. initData
 * reads the list position and the parcelable patient, lets the parent set up the form, then fills
 * in name, ID number, age, phone and gender. submitPatient validates the input and sends an edit
 * request; on success it writes the new values into the same record and returns it with type "1".
 * The title-bar delete action confirms, sends a delete request, and returns type "0". Both results
 * carry the position so the caller can update or remove that row.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Intent;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.SelectPatientModel;

import api.ResultCallback;

import app.dialog.CustomDialog;

/**
 * 修改患者页面
 */
public class UpdatePatientActivity extends AddPatientActivity {

    /**
     * Patient being edited, read from the "patientData" extra and used without a null check. The
     * caller must therefore always pass it.
     */
    public SelectPatientModel.DataBean patientData;
    /**
     * Row index in the caller's list, returned in both result intents. It defaults to 0 when "pos"
     * is missing.
     */
    public int position;

    @Override
    public void initData() {
        position = getIntent().getIntExtra("pos", 0);
        patientData = getIntent().getParcelableExtra("patientData");
        super.initData();
        //按钮
        mTitleBar.getRightView().setTextColor(getResources().getColor(R.color.color_fd493c));
        setRightTitleView("删除");
        submitButton.setText("确认修改");
        nameEdit.setText(StringUtils.nullToEmpty(patientData.getPsn_name()));
        idCardEdit.setText(StringUtils.nullToEmpty(patientData.getMdtrt_cert_no()));
        ageEdit.setText(StringUtils.nullToEmpty(patientData.getAge()));
        phoneEdit.setText(StringUtils.nullToEmpty(patientData.getPhone()));
        // Sex code "1" selects male. Any other value, including null, selects female.
        if ("1".equals(patientData.getSex())) {
            genderGroup.check(com.valsano.zhyb_android.R.id.male_radio);
        } else {
            genderGroup.check(com.valsano.zhyb_android.R.id.female_radio);
        }
    }

    @Override
    public void rightTitleViewClick() {
        //删除患者
        if (customerDialogUtils == null) {
            // The dialog is created only if customerDialogUtils has not been set yet; otherwise
            // the existing one is reused.
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showSimple(UpdatePatientActivity.this, "提示", "确认删除该患者么？",
                "取消", "确定", new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        // Only the patient id is sent. On success the result carries type "0" and
                        // the position but no data extra.
                        BaseModel.sendDelPatientRequest(TAG,
                                patientData.getPatientId(),
                                new ResultCallback<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel data) {
                                        hideWaitDialog();
                                        showShortToast("删除患者成功");
                                        Intent intentBack = new Intent();
                                        intentBack.putExtra("type", "0");
                                        intentBack.putExtra("pos", position);
                                        setResult(RESULT_OK, intentBack);
                                        finish();
                                    }

                                    @Override
                                    public void onResult(BaseModel data, String message) {
                                        hideWaitDialog();
                                        showShortToast(message);
                                    }
                                });
                    }
                });
    }

    @Override
    public void submitPatient() {
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            showShortToast("请输入姓名");
            return;
        }
        // Name and age only need to be non-empty; the age text is sent as entered.
        if (StringUtils.isEmpty(ageEdit.getText().toString())) {
            showShortToast("请输入年龄");
            return;
        }
        //手机号不能为空且至少11位
        if (StringUtils.isEmpty(phoneEdit.getText().toString().trim()) ||
                phoneEdit.getText().toString().length() < 11) {
            // Reached when the trimmed phone text is empty or the untrimmed text is shorter than
            // 11 characters. For example, a 10-digit number is rejected.
            showShortToast("手机号码格式不正确!");
            return;
        }
        // Gender defaults to "1" and becomes "2" only when the female radio is checked, matching
        // the "1" test in initData.
        String gender = "1";
        if (com.valsano.zhyb_android.R.id.female_radio == genderGroup.getCheckedRadioButtonId()) {
            gender = "2";
        }
        // gender is reassigned above, so it is copied into a final-in-effect local that the
        // anonymous callback is allowed to read.
        String genderValue = gender;
        showWaitDialog();
        BaseModel.sendEditPatientRequest(TAG,
                patientData.getPatientId(),
                nameEdit.getText().toString(),
                idCardEdit.getText().toString(),
                genderValue,
                ageEdit.getText().toString(),
                phoneEdit.getText().toString(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        // Writes the edited values back into the record the caller passed, so the
                        // returned "data" extra reflects the change without a reload.
                        patientData.setData(nameEdit.getText().toString(),
                                idCardEdit.getText().toString(),
                                genderValue,
                                ageEdit.getText().toString(),
                                phoneEdit.getText().toString());
                        Intent intentBack = new Intent();
                        intentBack.putExtra("type", "1");
                        intentBack.putExtra("pos", position);
                        intentBack.putExtra("data", patientData);
                        setResult(RESULT_OK, intentBack);
                        finish();
                    }

                    @Override
                    public void onResult(BaseModel data, String message) {
                        hideWaitDialog();
                        // On failure the message appears in a tip dialog rather than a toast, and
                        // the page stays open.
                        showTipDialog(message);
                    }
                });
    }
}
