/*
 * Reopens an existing special drug filing for resubmission, reusing the form of
 * SpecialDrugRegActivity. initData reads the filing id from the intent and lets the parent set up;
 * requestDetail then loads the filing, and fillDetail copies its identity fields, drug entries,
 * four picture groups and commitment letter into the form. On submit the identity fields are
 * checked, the drug being typed is added to drugList when complete, and submitApplication requires
 * a prescription picture before sending everything with the filing id through
 * BaseModel.sendAgainAddSpecialDrugRequest. drugList, firstSave and begintime come from the parent
 * class and carry state between these steps.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugDetailModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.FreeBackPicModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

public class AgainSpecialDrugRegActivity extends SpecialDrugRegActivity {

    /**
     * Id of the filing being edited, read from the specialDrugFilingId extra; it is sent both to
     * load the detail and with the resubmission.
     */
    public String filingId;

    @Override
    public void submit() {
        if (StringUtils.isEmpty(et_name.getText().toString())) {
            showShortToast("请填写备案姓名");
            // Each check scrolls to its own row: the form top, then one dp_87 step per row below
            // it, so the phone row is at top plus two steps.
            scrollToY(ll_form.getTop());
            return;
        }
        if (StringUtils.isEmpty(et_certNo.getText().toString())) {
            showShortToast("请填写身份证号");
            scrollToY(ll_form.getTop() + getResources().getDimensionPixelSize(R.dimen.dp_87));
            return;
        }
        if (StringUtils.isEmpty(et_mobile.getText().toString())) {
            showShortToast("请填写联系电话");
            scrollToY(ll_form.getTop() + getResources().getDimensionPixelSize(R.dimen.dp_87) * 2);
            return;
        }

        // Reset on every attempt so only an entry appended during this call is marked for removal
        // on failure.
        firstSave = false;
        if (drugList != null && !drugList.isEmpty()) {
            // The in-progress drug block has seven fields and the count picks the case: 0 sends
            // the saved list as is, 1 to 6 asks first, 7 appends the block.
            int filledFields = countFilledDrugFields();
            if (filledFields > 0 && filledFields < 7) {
                // Numbers the unfinished drug after the saved ones, e.g. two saved entries name it
                // the third.
                showContinueDialog("第" + (drugList.size() + 1) + "个药品信息尚未填写完整，确定要提交",
                        new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {
                                // 滚动到药品信息区域
                                scrollToY(ll_fixmedins.getTop());
                            }

                            // Submitting anyway leaves the partial entry out, since firstSave is
                            // still false here.
                            @Override
                            public void onBtn02Click() {
                                // 继续提交
                                submitApplication(firstSave);
                            }
                        });
                return;
            } else if (filledFields == 7) {
                // Tags stored on the hospital, doctor, department and drug views become empty
                // strings when unset; the drug view holds two of them, tag_1 and tag_2.
                drugList.add(new SpecialDrugDetailModel.DataBean.MedInsuDirListBean(
                        et_hospitalName.getTag() == null ? "" : et_hospitalName.getTag().toString(),
                        et_hospitalName.getText().toString(),
                        et_deptName.getText().toString(),
                        et_doctorName.getTag() == null ? "" : et_doctorName.getTag().toString(),
                        et_doctorName.getText().toString(),
                        et_deptName.getTag() == null ? "" : et_deptName.getTag().toString(),
                        et_drugName.getTag(R.id.tag_1) == null ? "" : et_drugName.getTag(R.id.tag_1).toString(),
                        et_drugName.getText().toString(),
                        et_drugCount.getText().toString(),
                        et_drugName.getTag(R.id.tag_2) == null ? "" : et_drugName.getTag(R.id.tag_2).toString(),
                        tv_startTime.getText().toString(),
                        tv_endTime.getText().toString()
                ));
                // Marks that the last drugList item was appended here, so a failed send removes it
                // again.
                firstSave = true;
            }
        } else {
            // With no saved drugs the in-progress block is the only entry, so fewer than seven
            // filled fields stops here with no option to continue.
            if (countFilledDrugFields() < 7) {
                showTipDialog("备案基础资料尚未填写完整，请先填写");
                scrollToY(ll_fixmedins.getTop());
                return;
            }
            drugList.add(new SpecialDrugDetailModel.DataBean.MedInsuDirListBean(
                    et_hospitalName.getTag() == null ? "" : et_hospitalName.getTag().toString(),
                    et_hospitalName.getText().toString(),
                    et_deptName.getText().toString(),
                    et_doctorName.getTag() == null ? "" : et_doctorName.getTag().toString(),
                    et_doctorName.getText().toString(),
                    et_deptName.getTag() == null ? "" : et_deptName.getTag().toString(),
                    et_drugName.getTag(R.id.tag_1) == null ? "" : et_drugName.getTag(R.id.tag_1).toString(),
                    et_drugName.getText().toString(),
                    et_drugCount.getText().toString(),
                    et_drugName.getTag(R.id.tag_2) == null ? "" : et_drugName.getTag(R.id.tag_2).toString(),
                    tv_startTime.getText().toString(),
                    tv_endTime.getText().toString()
            ));
            firstSave = true;
        }

        // A block with zero filled fields and saved drugs reaches here with firstSave false and
        // sends the list unchanged.
        submitApplication(firstSave);
    }

    /**
     * Checks the pictures and sends the filing. firstSave marks that the last drugList item was
     * appended by submit. It is removed again on every failed attempt, so a retry does not add it
     * twice.
     */
    @Override
    public void submitApplication(boolean firstSave) {
        //申请表
        String applicationFormIds = joinPicIds(adapter_form);
        //处方
        String prescriptionIds = joinPicIds(adapter_recipe);
        // Only the prescription group is required; the form, supporting and other picture id
        // strings may be empty.
        if (StringUtils.isEmpty(prescriptionIds)) {
            showShortToast("处方为必填项");
            // getTop is measured from a view's parent, so ll_recipe's offset is added to
            // ll_drugList's.
            scrollToY(ll_drugList.getTop() + ll_recipe.getTop());
            if (firstSave)
                drugList.remove(drugList.size() - 1);
            return;
        }

        String supportIds = joinPicIds(adapter_pic);
        String otherIds = joinPicIds(adapter_other);

        //提交申请
        showWaitDialog();
        // begintime is sent after the picture ids; fillDetail sets it from the commitment-letter
        // accessory id.
        BaseModel.sendAgainAddSpecialDrugRequest(
                TAG,
                filingId,
                et_name.getText().toString(),
                et_certNo.getText().toString(),
                et_mobile.getText().toString(),
                applicationFormIds,
                prescriptionIds,
                supportIds,
                otherIds,
                begintime,
                drugList,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                        if (firstSave)
                            drugList.remove(drugList.size() - 1);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast(data.getMsg());
                        // RESULT_OK lets the opening screen know the filing was sent again.
                        setResult(RESULT_OK);
                        goFinish();
                    }
                });
    }

    @Override
    public void initData() {
        // filingId is set before super.initData runs and before requestDetail sends it.
        filingId = getIntent().getStringExtra("specialDrugFilingId");
        super.initData();
        showWaitDialog();
        // The wait dialog opened here is closed by either callback in requestDetail.
        requestDetail();
    }

    /**
     * A null detail leaves the form empty. Drug entries go through addDrugItem one by one, in
     * server order.
     */
    public void fillDetail(SpecialDrugDetailModel.DataBean detail) {
        if (detail == null)
            return;

        et_name.setText(StringUtils.nullToEmpty(detail.getName()));
        et_certNo.setText(StringUtils.nullToEmpty(detail.getId_card_no()));
        et_mobile.setText(StringUtils.nullToEmpty(detail.getPhone()));

        List<SpecialDrugDetailModel.DataBean.MedInsuDirListBean> list = detail.getMed_insu_dir_list();
        if (list != null) {
            for (SpecialDrugDetailModel.DataBean.MedInsuDirListBean drug : list)
                addDrugItem(drug);
        }

        List<SpecialDrugDetailModel.DataBean.SpecialDrugPicBean> applicationFormAccessoryUrl1 = detail.getApplicationFormAccessoryUrl1();
        if (applicationFormAccessoryUrl1 != null) {
            // Walking backwards and inserting at 0 keeps the server order ahead of anything
            // already in the adapter: with items a, b and an existing x, b goes in first giving b,
            // x, then a gives a, b, x. The prescription, diagnosis and case groups repeat this
            // pattern.
            for (int i = applicationFormAccessoryUrl1.size() - 1; i >= 0; i--) {
                SpecialDrugDetailModel.DataBean.SpecialDrugPicBean model = applicationFormAccessoryUrl1.get(i);
                // Each stored path is prefixed with the service's base address so the picture can
                // be loaded.
                adapter_form.getData().add(
                        0,
                        new FreeBackPicModel(
                                model.getAccessoryId(),
                                "https://insurance.example/" + model.getAccessoryUrl(),
                                1
                        )
                );
            }
        }
        // Runs even when the group was null, which redraws the adapter unchanged.
        adapter_form.notifyDataSetChanged();
        List<SpecialDrugDetailModel.DataBean.SpecialDrugPicBean> prescriptionAccessoryUrl1 = detail.getPrescriptionAccessoryUrl1();
        if (prescriptionAccessoryUrl1 != null) {
            for (int i = prescriptionAccessoryUrl1.size() - 1; i >= 0; i--) {
                SpecialDrugDetailModel.DataBean.SpecialDrugPicBean model = prescriptionAccessoryUrl1.get(i);
                adapter_recipe.getData().add(
                        0,
                        new FreeBackPicModel(
                                model.getAccessoryId(),
                                "https://insurance.example/" + model.getAccessoryUrl(),
                                1
                        )
                );
            }
        }
        adapter_recipe.notifyDataSetChanged();
        List<SpecialDrugDetailModel.DataBean.SpecialDrugPicBean> diagnosisAccessoryUrl1 = detail.getDiagnosisAccessoryUrl1();
        if (diagnosisAccessoryUrl1 != null) {
            for (int i = diagnosisAccessoryUrl1.size() - 1; i >= 0; i--) {
                SpecialDrugDetailModel.DataBean.SpecialDrugPicBean model = diagnosisAccessoryUrl1.get(i);
                adapter_pic.getData().add(
                        0,
                        new FreeBackPicModel(
                                model.getAccessoryId(),
                                "https://insurance.example/" + model.getAccessoryUrl(),
                                1
                        )
                );
            }
        }
        adapter_pic.notifyDataSetChanged();
        List<SpecialDrugDetailModel.DataBean.SpecialDrugPicBean> caseAccessoryUrl1 = detail.getCaseAccessoryUrl1();
        if (caseAccessoryUrl1 != null) {
            for (int i = caseAccessoryUrl1.size() - 1; i >= 0; i--) {
                SpecialDrugDetailModel.DataBean.SpecialDrugPicBean model = caseAccessoryUrl1.get(i);
                adapter_other.getData().add(
                        0,
                        new FreeBackPicModel(
                                model.getAccessoryId(),
                                "https://insurance.example/" + model.getAccessoryUrl(),
                                1
                        )
                );
            }
        }
        adapter_other.notifyDataSetChanged();

        // begintime takes the commitment-letter accessory id as it stands, and submitApplication
        // sends it back.
        begintime = detail.getCommitmentLetterAccessoryId();
        // The bitmap is loaded only to learn its pixel size; the callback passes the URL and that
        // size to showAccessoryImage, not the bitmap itself.
        ImageLoadUtils.loadBitmapWithSizeCallback(this, detail.getCommitmentLetterAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap bitmap, int widthPx, int heightPx, double whRatio) {
                showAccessoryImage(detail.getCommitmentLetterAccessoryUrl(), widthPx, heightPx);
            }
        });
    }

    /**
     * A non-success reply closes the dialog and shows its message, leaving the form unfilled;
     * success passes the reply's data, which may be null, to fillDetail.
     */
    public final void requestDetail() {
        SpecialDrugDetailModel.sendSpecialDrugDetailRequest(
                TAG,
                filingId,
                new ResultCallback<SpecialDrugDetailModel>() {
                    @Override
                    public void onResult(SpecialDrugDetailModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(SpecialDrugDetailModel data) {
                        hideWaitDialog();
                        fillDetail(data.getData());
                    }
                });
    }
}
