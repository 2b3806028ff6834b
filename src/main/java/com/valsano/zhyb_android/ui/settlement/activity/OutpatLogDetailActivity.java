/*
 * Shows one outpatient log record and can save it as a text file. launch() puts the record id into
 * an Intent extra, and initData() reads it back. loadDetail() sends the request, and on success it
 * stores the result in the shared detail field and fills the labels. The download handler reads
 * the same field later on a worker thread. The layout, the id lookups in initView() and the click
 * listener must already be in place before the request returns or the download button is pressed.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frame.compiler.utils.FileUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.settlement.model.OutpatLogDetailModel;

import config.AppConfig;

import api.ResultCallback;

import app.auth.DictionaryOptions;

public class OutpatLogDetailActivity extends BaseActivity {

    public TextView tvOtpNo;
    public TextView tvMdtrtId;
    public TextView tvHouseholder;
    public TextView tvVisitDate;
    public TextView tvPatientInfo;
    public TextView tvGender;
    public TextView tvAge;
    public TextView tvOccupation;
    public TextView tvAddress;
    public TextView tvContact;
    public TextView tvOnsetDate;
    public TextView tvDiseaseName;
    public TextView tvDiagnosisType;
    public TextView tvDoctorName;
    public TextView tvRemark;
    public FrameLayout layoutBottom;
    public TextView tvDownload;

    public String mdtrtInfoId;
    public OutpatLogDetailModel.DataBean detail;

    /**
     * Starts this screen for one record. The extra key "MdtrtinfoId" must match the key initData()
     * reads, or the request is sent with a null id.
     */
    public static void launch(Context context, String mdtrtInfoId) {
        Intent intent = new Intent(context, OutpatLogDetailActivity.class);
        intent.putExtra("MdtrtinfoId", mdtrtInfoId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_outpat_log_detail;

    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // The only click this screen handles itself is the download button. Other view ids are
        // left to the base class call above.
        if (view.getId() == R.id.tv_download) {
            // detail stays null until a successful response has a data body, so a tap before
            // loading finishes, or after an empty response, only shows a toast.
            if (detail == null) {
                showShortToast("数据有误，请重新进入页面下载");
                return;
            }
            showWaitDialog("文件下载中");
            // The text is built and the file written on an executor thread, so file I/O never
            // blocks the UI thread. This code reads detail from that thread, while onSuccess
            // assigns it on the callback's thread.
            ThreadUtils.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The millisecond timestamp in the name gives each download its own file name
                    // in the log directory, unless two downloads fall in the same millisecond.
                    final String fileName = "门诊日志-" + System.currentTimeMillis() + ".txt";

                    // The returned string carries the failure text. An empty result is taken as
                    // success below. Sex is printed as the first label only when the code is
                    // exactly "1", and any other value, including null, prints the second.
                    final String error = FileUtils.appendToFile(detail.getPsn_name() + "(" + detail.getIpt_otp_no() + ")" + "\n"
                            + "门诊号：" + StringUtils.orDefault(detail.getIpt_otp_no(), "--") + "\n"
                            + "就诊ID：" + StringUtils.orDefault(detail.getMdtrt_id(), "--") + "\n"
                            + "户主姓名：" + StringUtils.orDefault(detail.getOuseholder(), "--") + "\n"
                            + "就诊日期：" + StringUtils.orDefault(detail.getCreateDT(), "--") + "\n"
                            + "患者信息：" + detail.getPsn_name() + "(" + detail.getMdtrt_cert_no() + ")" + "\n"
                            + "性别：" + ("1".equals(detail.getSex()) ? "男" : "女") + "\n"
                            + "年龄：" + StringUtils.orDefault(detail.getAge(), "--") + "\n"
                            + "职业：" + StringUtils.orDefault(detail.getOccupation(), "--") + "\n"
                            + "居住地址：" + StringUtils.orDefault(detail.getAddress(), "--") + "\n"
                            + "联系方式：" + StringUtils.orDefault(detail.getContact(), "--") + "\n"
                            + "发病日期：" + StringUtils.orDefault(detail.getOnsetdate(), "--") + "\n"
                            + "初步诊断：" + StringUtils.orDefault(detail.getDise_name(), "--") + "\n"
                            + "医师姓名：" + StringUtils.orDefault(detail.getDr_name(), "--") + "\n"
                            + "备注：" + StringUtils.orDefault(detail.getRemark(), "--") + "\n\n\n\n", DictionaryOptions.getInstance().getOutpatientLogDir(), fileName);
                    // Dialogs are Android views, so hiding the wait dialog and showing the result
                    // must go back to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideWaitDialog();
                            if (StringUtils.isEmpty(error)) {
                                // The path shown is the directory string joined directly to the
                                // file name, so it relies on the directory value ending with a
                                // separator.
                                showTipDialog("下载成功,存储地址:" + DictionaryOptions.getInstance().getOutpatientLogDir() + fileName);
                            } else {
                                showTipDialog(error);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void initData() {
        // The id is stored before super.initData() and before loadDetail(), which passes it in the
        // request.
        mdtrtInfoId = getIntent().getStringExtra("MdtrtinfoId");
        super.initData();
        // The bottom bar that holds the download button is hidden when AppConfig.isDebug is set,
        // so downloading is only reachable in non-debug builds. This needs layoutBottom to be
        // bound already by initView().
        if (AppConfig.isDebug) {
            layoutBottom.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
        }
        // The wait dialog opened here is closed by either callback in loadDetail(), on both the
        // success and the message path.
        showWaitDialog();
        loadDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tvDownload.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        tvOtpNo = (TextView) findViewById(R.id.tv_otp_no);
        tvMdtrtId = (TextView) findViewById(R.id.tv_mdtrt_id);
        tvHouseholder = (TextView) findViewById(R.id.tv_household_head);
        tvVisitDate = (TextView) findViewById(R.id.tv_visit_date);
        tvPatientInfo = (TextView) findViewById(R.id.tv_patient_info);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvAge = (TextView) findViewById(R.id.tv_age);
        tvOccupation = (TextView) findViewById(R.id.tv_profession);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        tvOnsetDate = (TextView) findViewById(R.id.tv_onset_date);
        tvDiseaseName = (TextView) findViewById(R.id.tv_diagnosis);
        tvDiagnosisType = (TextView) findViewById(R.id.tv_diagnosis_type);
        tvDoctorName = (TextView) findViewById(R.id.tv_doctor);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
        layoutBottom = (FrameLayout) findViewById(R.id.fl_bottom);
        tvDownload = (TextView) findViewById(R.id.tv_download);
    }

    /**
     * Sends the detail request tagged with this screen's TAG. onResult receives the non-success
     * outcome: it shows the message and leaves detail and the labels as they were.
     */
    public final void loadDetail() {
        OutpatLogDetailModel.sendOutpatLogDetailRequest(TAG, mdtrtInfoId, new ResultCallback<OutpatLogDetailModel>() {
            @Override
            public void onResult(OutpatLogDetailModel data, String Message) {
                hideWaitDialog();
                showShortToast(Message);
            }

            @Override
            public void onSuccess(OutpatLogDetailModel data) {
                hideWaitDialog();
                // detail is assigned even when the response has no data body. A null value here
                // keeps the download guard active and leaves every label unset.
                detail = data.getData();
                if (detail != null) {
                    // The space_half and space_full resources pad the short labels to line up with
                    // the four-character ones. For example, gender, age, occupation and remark
                    // each get two full-width spaces between their two characters.
                    tvOtpNo.setText("门" + getResources().getString(R.string.space_half) + "诊" + getResources().getString(R.string.space_half) + "号：" + StringUtils.orDefault(detail.getIpt_otp_no(), "--"));
                    tvMdtrtId.setText("就" + getResources().getString(R.string.space_half) + "诊" + getResources().getString(R.string.space_half) + "ID：" + StringUtils.orDefault(detail.getMdtrt_id(), "--"));
                    tvHouseholder.setText("户主姓名：" + StringUtils.orDefault(detail.getOuseholder(), "--"));
                    tvVisitDate.setText("就诊日期：" + StringUtils.orDefault(detail.getCreateDT(), "--"));
                    tvPatientInfo.setText("患者信息：" + detail.getPsn_name() + "(" + detail.getMdtrt_cert_no() + ")");
                    tvGender.setText("性" + getResources().getString(R.string.space_full) + getResources().getString(R.string.space_full) + "别：" + ("1".equals(detail.getSex()) ? "男" : "女"));
                    tvAge.setText("年" + getResources().getString(R.string.space_full) + getResources().getString(R.string.space_full) + "龄：" + StringUtils.orDefault(detail.getAge(), "--"));
                    tvOccupation.setText("职" + getResources().getString(R.string.space_full) + getResources().getString(R.string.space_full) + "业：" + StringUtils.orDefault(detail.getOccupation(), "--"));
                    tvAddress.setText("居住地址：" + StringUtils.orDefault(detail.getAddress(), "--"));
                    tvContact.setText("联系方式：" + StringUtils.orDefault(detail.getContact(), "--"));
                    tvOnsetDate.setText("发病日期：" + StringUtils.orDefault(detail.getOnsetdate(), "--"));
                    // The disease name is set without a label prefix, and "--" is used when it is
                    // missing.
                    tvDiseaseName.setText(StringUtils.orDefault(detail.getDise_name(), "--"));
                    // Only the code "1" selects the initial-visit text. Any other value, including
                    // null, shows the follow-up text.
                    tvDiagnosisType.setText("1".equals(detail.getIsInitialDiagnosis()) ? "初诊" : "复诊");
                    tvDoctorName.setText("医师姓名：" + StringUtils.orDefault(detail.getDr_name(), "--"));
                    tvRemark.setText("备" + getResources().getString(R.string.space_full) + getResources().getString(R.string.space_full) + "注：" + StringUtils.orDefault(detail.getRemark(), "--"));
                }
            }
        });
    }
}
