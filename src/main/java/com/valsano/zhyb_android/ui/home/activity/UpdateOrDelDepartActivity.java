/*
 * Reuses the add-department form from its parent to edit or delete one existing department. The
 * caller opens it through start with a list position and a parcelable department record. initData
 * reads both, lets the parent set up the form, locks the code and start-time fields, and fills the
 * form from the record. submit checks the required fields and sends an update; on success it
 * writes the edited values back into the same record and returns it with type "1" and the
 * position. The title-bar delete action asks for confirmation, sends a delete request, and returns
 * type "0" with the position so the caller can remove that row.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.model.DepartmentManageModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;

import app.dialog.CustomDialog;

/**
 * 修改和删除科室页面
 */
public class UpdateOrDelDepartActivity extends AddDepartmentActivity {

    /**
     * Index of the department in the caller's list. It is sent back in both result intents so the
     * caller knows which row to change, and it defaults to 0 when the "pos" extra is missing.
     */
    public int position = 0;
    /**
     * Record being edited. It is null when the extra is absent, in which case initData closes the
     * page. A successful update changes it in place and returns it as the "data" extra.
     */
    public DepartmentManageModel.DataBean departmentData;
    /**
     * Delete confirmation dialog. initData creates it only after the record check passes, and
     * onDestroy clears its view.
     */
    public CustomDialog confirmDialogUtils;//是否删除

    /**
     * 修改和删除科室页面
     */
    public static void start(Activity activity, int pos, DepartmentManageModel.DataBean resultObj, int requestCode) {
        Intent intent = new Intent(activity, UpdateOrDelDepartActivity.class);
        intent.putExtra("pos", pos);
        // The record must be Parcelable, because initData reads it back with getParcelableExtra
        // under the same "resultObjBean" key. The caller gets the outcome in onActivityResult
        // under requestCode.
        intent.putExtra("resultObjBean", resultObj);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 提交
     */
    @Override
    public void submit() {
        //校验数据
        if (StringUtils.isEmpty(departmentNameEdit.getText().toString())) {
            showShortToast("请输入医院科室名称");
            return;
        }
        if (StringUtils.isEmpty(departmentCodeEdit.getText().toString())) {
            showShortToast("请输入医院科室编码");
            return;
        }
        // The category is checked through the view's tag, which holds the selected category code,
        // not the label shown to the user.
        if (StringUtils.isEmpty(categoryView.getTag().toString())) {
            showShortToast("请选择科别");
            return;
        }
        if (StringUtils.isEmpty(establishDateView.getText().toString())) {
            showShortToast("请选择科室成立日期");
            return;
        }
        if (StringUtils.isEmpty(startTimeView.getText().toString())) {
            showShortToast("请选择开始时间");
            return;
        }
        if (StringUtils.isEmpty(leaderNameEdit.getText().toString())) {
            showShortToast("请输入科室负责人姓名");
            return;
        }
        if (StringUtils.isEmpty(leaderPhoneEdit.getText().toString())) {
            showShortToast("请输入科室负责人电话");
            return;
        }
        if (StringUtils.isEmpty(doctorCountEdit.getText().toString())) {
            showShortToast("请输入医师人数");
            return;
        }
        if (StringUtils.isEmpty(pharmacistCountEdit.getText().toString())) {
            showShortToast("请输入药师人数");
            return;
        }
        if (StringUtils.isEmpty(nurseCountEdit.getText().toString())) {
            showShortToast("请输入护士人数");
            return;
        }
        if (StringUtils.isEmpty(technicianCountEdit.getText().toString())) {
            showShortToast("请输入技师人数");
            return;
        }
        if (StringUtils.isEmpty(approvedBedsEdit.getText().toString())) {
            showShortToast("请输入批准床位数量");
            return;
        }
        if (StringUtils.isEmpty(introductionEdit.getText().toString())) {
            showShortToast("请输入简介");
            return;
        }
        // Reached only when every required field is non-empty. The checks stop at the first empty
        // field, so each tap shows at most one toast. End time, function description, service
        // scope and remark are optional and may be sent empty.
        showWaitDialog();
        // Sends the record's id and stored code together with the form values. The code field is
        // disabled in initData, so the edited code normally equals the stored one. The area
        // argument comes from MechanismInfoUtils, with null turned into an empty string, not from
        // areaView.
        BaseModel.sendUpdateDeptRequest(TAG,
                departmentData.getDeptId(),
                departmentData.getHosp_dept_codg(),
                departmentCodeEdit.getText().toString(),
                categoryView.getTag().toString(),
                departmentNameEdit.getText().toString(),
                startTimeView.getText().toString(),
                endTimeView.getText().toString(),
                introductionEdit.getText().toString(),
                leaderNameEdit.getText().toString(),
                leaderPhoneEdit.getText().toString(),
                functionDescEdit.getText().toString(),
                establishDateView.getText().toString(),
                approvedBedsEdit.getText().toString(),
                serviceScopeEdit.getText().toString(),
                StringUtils.nullToEmpty(MechanismInfoUtils.getAdmdvs()),
                doctorCountEdit.getText().toString(),
                pharmacistCountEdit.getText().toString(),
                nurseCountEdit.getText().toString(),
                technicianCountEdit.getText().toString(),
                remarkEdit.getText().toString(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        // Copies the form values into the passed-in record so the caller can
                        // refresh its row without reloading. Both the category code (tag) and its
                        // label are stored, and the area is taken from the label shown in
                        // areaView.
                        hideWaitDialog();
                        showShortToast("更新科室成功");
                        //更新本地科室数据
                        departmentData.setData(departmentData.getDeptId(),
                                departmentCodeEdit.getText().toString(),
                                categoryView.getTag().toString(),
                                categoryView.getText().toString(),
                                departmentNameEdit.getText().toString(),
                                startTimeView.getText().toString(),
                                endTimeView.getText().toString(),
                                introductionEdit.getText().toString(),
                                leaderNameEdit.getText().toString(),
                                leaderPhoneEdit.getText().toString(),
                                functionDescEdit.getText().toString(),
                                establishDateView.getText().toString(),
                                approvedBedsEdit.getText().toString(),
                                serviceScopeEdit.getText().toString(),
                                areaView.getText().toString(),
                                doctorCountEdit.getText().toString(),
                                pharmacistCountEdit.getText().toString(),
                                nurseCountEdit.getText().toString(),
                                technicianCountEdit.getText().toString(),
                                remarkEdit.getText().toString());
                        // Type "1" marks an update. The caller uses "pos" to find the row and
                        // "data" to replace it.
                        Intent intentBack = new Intent();
                        intentBack.putExtra("type", "1");
                        intentBack.putExtra("pos", position);
                        intentBack.putExtra("data", departmentData);
                        setResult(RESULT_OK, intentBack);
                        finish();
                    }

                    @Override
                    public void onResult(BaseModel data, String message) {
                        // On failure the server's message is shown and the page stays open, so the
                        // user can edit and submit again.
                        hideWaitDialog();
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void initData() {
        // Turns the title bar's right view into the delete action, which rightTitleViewClick
        // handles.
        setRightTitleView("删除");
        // The extras are read before super.initData, so they are already set when the parent's
        // setup runs.
        position = getIntent().getIntExtra("pos", 0);
        departmentData = getIntent().getParcelableExtra("resultObjBean");
        super.initData();
        // The department code and start time are locked to their stored values and greyed out. The
        // parent's icon view is hidden.
        departmentCodeEdit.setEnabled(false);
        departmentCodeEdit.setTextColor(getResources().getColor(R.color.txt_color_999));
        startTimeView.setEnabled(false);
        startTimeView.setTextColor(getResources().getColor(R.color.txt_color_999));
        iconView.setVisibility(View.GONE);
        // This check comes after the parent's setup and the field locking, so the form is built
        // even when the page is about to close. Returning here keeps the code below from touching
        // a null record.
        if (departmentData == null) {
            showShortToast("数据有误，请重新进入页面");
            finish();
            return;
        }
        submitButton.setText("修改");
        //删除确认
        confirmDialogUtils = new CustomDialog();
        // The area code stored in the record is turned into its display label through the
        // AREA_ADMVS dictionary.
        String areaText = DictionaryOptions.getInstance().getDictLabel("AREA_ADMVS",
                departmentData.getPoolarea_no());
        areaView.setText(areaText);
        departmentNameEdit.setText(StringUtils.nullToEmpty(departmentData.getHosp_dept_name()));
        departmentCodeEdit.setText(StringUtils.nullToEmpty(departmentData.getHosp_dept_codg()));
        //科别
        if (categoryList != null) {
            // Looks for the category whose value matches the record's caty code and sets both the
            // tag and the label from it. If nothing matches, or the list is null, the category
            // view keeps whatever the parent set, and submit's category check runs against that.
            for (DataDicModel item : categoryList) {
                if (item.getValue().equals(departmentData.getCaty())) {
                    categoryView.setTag(departmentData.getCaty());
                    categoryView.setText(StringUtils.nullToEmpty(item.getLabel()));
                    break;
                }
            }
        }
        //成立日期
        establishDateView.setText(StringUtils.nullToEmpty(departmentData.getDept_estbdat()));
        startTimeView.setText(StringUtils.nullToEmpty(departmentData.getBegntime()));
        endTimeView.setText(StringUtils.nullToEmpty(departmentData.getEndtime()));
        leaderNameEdit.setText(StringUtils.nullToEmpty(departmentData.getDept_resper_name()));
        leaderPhoneEdit.setText(StringUtils.nullToEmpty(departmentData.getDept_resper_tel()));
        doctorCountEdit.setText(StringUtils.nullToEmpty(departmentData.getDr_psncnt()));
        pharmacistCountEdit.setText(StringUtils.nullToEmpty(departmentData.getPhar_psncnt()));
        nurseCountEdit.setText(StringUtils.nullToEmpty(departmentData.getNurs_psncnt()));
        technicianCountEdit.setText(StringUtils.nullToEmpty(departmentData.getTecn_psncnt()));
        approvedBedsEdit.setText(StringUtils.nullToEmpty(departmentData.getAprv_bed_cnt()));
        serviceScopeEdit.setText(StringUtils.nullToEmpty(departmentData.getHi_crtf_bed_cnt()));
        functionDescEdit.setText(StringUtils.nullToEmpty(departmentData.getDept_med_serv_scp()));
        introductionEdit.setText(StringUtils.nullToEmpty(departmentData.getItro()));
        remarkEdit.setText(StringUtils.nullToEmpty(departmentData.getMemo()));
    }

    @Override
    public void onDestroy() {
        // Clears the dialog's view before the parent's teardown, then drops the record reference
        // and resets the position.
        if (confirmDialogUtils != null) {
            confirmDialogUtils.clearView();
        }
        super.onDestroy();
        position = 0;
        departmentData = null;
    }

    @Override
    public void rightTitleViewClick() {
        //删除医院科室
        confirmDialogUtils.showSimple(this, "提示", "是否确认删除科室?", "取消", "确定", new CustomDialog.DialogClickListener() {
            // Button 02 is the confirm button ("确定"), and the delete request is sent only from
            // here. The cancel handler below it does nothing.
            @Override
            public void onBtn02Click() {
                // The delete request uses the stored record's id, code, name and begin time, not
                // the form values.
                showWaitDialog();
                //组织参数--访问后台数据
                BaseModel.sendDeletDeptRequest(TAG,
                        departmentData.getDeptId(),
                        departmentData.getHosp_dept_codg(),
                        departmentData.getHosp_dept_name(),
                        departmentData.getBegntime(),
                        new ResultCallback<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel data) {
                                hideWaitDialog();
                                showShortToast("删除科室成功");
                                Intent intentBack = new Intent();
                                // Type "0" marks a delete. Only the row position is attached, with
                                // no data extra.
                                intentBack.putExtra("type", "0");
                                intentBack.putExtra("pos", position);
                                setResult(RESULT_OK, intentBack);
                                finish();
                            }

                            @Override
                            public void onResult(BaseModel data, String message) {
                                // On a failed delete the message is shown and the page stays open.
                                hideWaitDialog();
                                showShortToast(message);
                            }
                        });
            }

            @Override
            public void onBtn01Click() {
            }
        });
    }

}
