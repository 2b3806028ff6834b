/*
 * Shows the details of one outpatient registration. `start` puts the registration id into the
 * Intent. `initData` reads it back, shows a wait dialog and calls `requestDetail`. That request
 * fills the TextViews bound in `initView` from the returned model. Header fields come from the
 * registration bean, diagnoses and drug lines from the two lists in the same response. On failure
 * the dialog is hidden and the server message is shown as a toast.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.settlement.model.OutpatRecordDetailModel;

import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

public class OutpatRecordDetailActivity extends BaseActivity {

    public TextView outpatNoView;//门诊号
    public TextView mdtrtIdView;//就诊ID
    public TextView personInfoView;//人员信息
    public TextView deptNameView;//科室名称
    public TextView doctorNameView;//医师姓名
    public TextView regTimeView;//挂号时间
    public TextView diseaseNameView;//病种名称
    public TextView conditionView;//病情描述
    public TextView diagnosisView;//诊断
    public TextView drugDaysView;//用药周期天数
    public TextView drugListView;//药品明细

    /**
     * Registration id sent with the detail request; `getStringExtra` leaves it null when the extra
     * was not supplied.
     */
    public String outpatientRegId;

    /**
     * The extra key must match the one read in `initData` character for character, or the detail
     * request is sent with a null id.
     */
    public static void start(Context context, String outpatientRegId) {
        Intent intent = new Intent(context, OutpatRecordDetailActivity.class);
        intent.putExtra("OutpatientRregistrationId", outpatientRegId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The id is read before `super.initData` and before `requestDetail`, so it is already set
        // when the request is built.
        outpatientRegId = this.getIntent().getStringExtra("OutpatientRregistrationId");
        super.initData();
        showWaitDialog();
        requestDetail();
    }


    @Override
    public void initView() {
        super.initView();
        outpatNoView = (TextView) findViewById(R.id.outpat_no_view);
        mdtrtIdView = (TextView) findViewById(R.id.mdtrt_id_view);
        personInfoView = (TextView) findViewById(R.id.person_info_view);
        deptNameView = (TextView) findViewById(R.id.dept_name_view);
        doctorNameView = (TextView) findViewById(R.id.doctor_name_view);
        regTimeView = (TextView) findViewById(R.id.reg_time_view);
        diseaseNameView = (TextView) findViewById(R.id.disease_name_view);
        conditionView = (TextView) findViewById(R.id.condition_view);
        diagnosisView = (TextView) findViewById(R.id.diagnosis_view);
        drugDaysView = (TextView) findViewById(R.id.drug_days_view);
        drugListView = (TextView) findViewById(R.id.drug_list_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_outpat_record_detail;
    }

    public final void requestDetail() {
        // `onResult` handles the non-success reply with its message; `onSuccess` renders the data.
        // Both close the wait dialog opened in `initData`.
        OutpatRecordDetailModel.sendOutpatRecordDetailRequest(TAG, outpatientRegId, new ResultCallback<OutpatRecordDetailModel>() {
            @Override
            public void onResult(OutpatRecordDetailModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(OutpatRecordDetailModel data) {
                hideWaitDialog();
                OutpatRecordDetailModel.DataBean dataBean = data.getData();
                // A null data block leaves every view with its layout default text.
                if (dataBean != null) {
                    OutpatRecordDetailModel.DataBean.OutpatientRregistrationsBean outpatientRregistrationsBean = dataBean.getOutpatientRregistrations();
                    List<OutpatRecordDetailModel.DataBean.DiseinfosBean> listDiseinfo = dataBean.getDiseinfos();
                    List<OutpatRecordDetailModel.DataBean.FeedetailsBean> listFeedetail = dataBean.getFeedetails();
                    if (outpatientRregistrationsBean != null) {
                        // The space string resource is inserted between the characters of the
                        // short labels. Every field except person info falls back to "--" when
                        // empty.
                        outpatNoView.setText("门" + getResources().getString(R.string.space) + "诊" + getResources().getString(R.string.space) + "号：" + StringUtils.defaultIfEmpty(outpatientRregistrationsBean.getIpt_otp_no(), "--"));
                        mdtrtIdView.setText("就" + getResources().getString(R.string.space) + "诊" + getResources().getString(R.string.space) + "ID：" + StringUtils.defaultIfEmpty(outpatientRregistrationsBean.getMdtrt_id(), "--"));
                        // Name and certificate number are concatenated without the "--" fallback
                        // used by the other fields.
                        personInfoView.setText("人员信息：" + outpatientRregistrationsBean.getPsn_name() + "(" + outpatientRregistrationsBean.getMdtrt_cert_no() + ")");
                        deptNameView.setText("科室名称：" + StringUtils.defaultIfEmpty(outpatientRregistrationsBean.getDept_name(), "--"));
                        doctorNameView.setText("医师姓名：" + StringUtils.defaultIfEmpty(outpatientRregistrationsBean.getDr_name(), "--"));
                        regTimeView.setText("挂号时间：" + StringUtils.defaultIfEmpty(outpatientRregistrationsBean.getCreateDT(), "--"));
                        diseaseNameView.setText("病种名称：" + StringUtils.defaultIfEmpty(outpatientRregistrationsBean.getDise_name(), "--"));
                        conditionView.setText("病情描述：" + StringUtils.defaultIfEmpty(outpatientRregistrationsBean.getMain_cond_dscr(), "--"));
                        // The unit is appended even to the fallback, so an empty value shows as
                        // "--天".
                        drugDaysView.setText("用药周期天数：" + StringUtils.defaultIfEmpty(outpatientRregistrationsBean.getPrd_days(), "--") + "天");
                    }

                    // Each diagnosis becomes "name(typeLabel)", with a newline between entries but
                    // none after the last; two entries give "A(x)\nB(y)". A null or empty list
                    // sets empty text.
                    String diagStr = "";
                    if (listDiseinfo != null && !listDiseinfo.isEmpty()) {
                        int totalCount = listDiseinfo.size();
                        for (int i = 0; i < totalCount; i++) {
                            OutpatRecordDetailModel.DataBean.DiseinfosBean diseinfosBean = listDiseinfo.get(i);
                            // The diagnosis type code is turned into its display label through the
                            // DIAG_TYPE dictionary.
                            String diag_type = DictionaryOptions.getInstance().getDictLabel("DIAG_TYPE", diseinfosBean.getDiag_type());
                            if (i < (totalCount - 1)) {
                                diagStr = diagStr + diseinfosBean.getDiag_name() + "(" + diag_type + ")\n";
                            } else {
                                diagStr = diagStr + diseinfosBean.getDiag_name() + "(" + diag_type + ")";
                            }
                        }
                    }
                    diagnosisView.setText(diagStr);

                    // Each fee item gives "name   count\n", then a "追溯码:code" line only when a
                    // trace code exists; only the last item's trace line omits its newline. For
                    // example, A (count 1, code C1) then B (count 2, no code) gives "A
                    // 1\n追溯码:C1\nB   2\n".
                    String drugStr = "";
                    if (listFeedetail != null && !listFeedetail.isEmpty()) {
                        int totalCount = listFeedetail.size();
                        for (int i = 0; i < totalCount; i++) {
                            OutpatRecordDetailModel.DataBean.FeedetailsBean feedetailsBean = listFeedetail.get(i);
                            if (i < (totalCount - 1)) {
                                drugStr = drugStr + feedetailsBean.getMedins_list_name() + "   " + feedetailsBean.getCnt() + "\n" +
                                        (StringUtils.isEmpty(feedetailsBean.getDrug_trac_codg()) ? "" : ("追溯码:" + feedetailsBean.getDrug_trac_codg() + "\n"));
                            } else {
                                drugStr = drugStr + feedetailsBean.getMedins_list_name() + "   " + feedetailsBean.getCnt() + "\n" +
                                        (StringUtils.isEmpty(feedetailsBean.getDrug_trac_codg()) ? "" : ("追溯码:" + feedetailsBean.getDrug_trac_codg()));
                            }
                        }
                    }
                    drugListView.setText(drugStr);
                }
            }
        });
    }
}
