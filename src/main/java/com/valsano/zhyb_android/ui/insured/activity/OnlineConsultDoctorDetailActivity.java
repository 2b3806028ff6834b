/*
 * Shows one doctor's details for online consultation. start puts the doctor code in the "dr_code"
 * extra. initData reads it back and sends it through requestDoctorDetail. A successful reply goes
 * to bindDoctor, which stores the record in doctorInfo and fills the views found in initView. The
 * stored record then feeds the profile popup and the consult button, so both rely on a reply
 * having arrived first.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultDoctorDetailModel;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultDoctorModel;
import com.valsano.zhyb_android.widget.pop.PersonalProfilePop;

import app.transform.ImageOptions;

import api.ResultCallback;

import app.image.ImageLoadUtils;

/**
 * description ：医生详情
 * <p>
 */
public class OnlineConsultDoctorDetailActivity extends BaseActivity {

    /**
     * Callers pass the doctor code here. initData reads it back under the same "dr_code" key, so
     * the two keys must stay equal.
     */
    public static void start(Context activity, String drCode) {
        Intent intent = new Intent(activity, OnlineConsultDoctorDetailActivity.class);
        intent.putExtra("dr_code", drCode);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_consult_doctor_detail;
    }

    /**
     * Null if the activity is opened without the extra; it is passed as-is to the detail request.
     */
    public String doctorCode;
    /**
     * Stays null until bindDoctor receives a non-null record. Until then the profile click returns
     * without doing anything.
     */
    public OnlineConsultDoctorModel.DataBean doctorInfo;

    public ImageView ivDoctorHead;
    public ShapeTextView tvOnlineStatus;
    public TextView tvDoctorName;
    public TextView tvDoctorJob;
    public TextView tvMechanism;
    public TextView tvSpecialize;
    public TextView tvPersonalProfile;
    public FrameLayout layoutProfile;
    public ShapeTextView tvStatusBadge;
    public TextView tvTreatedCount;
    public TextView tvResponseTime;
    public TextView tvPrice;
    public ShapeTextView btnConsult;

    @Override
    public void initView() {
        super.initView();
        ivDoctorHead = findViewById(R.id.iv_doctor_headurl);
        tvOnlineStatus = findViewById(R.id.tv_online_status);
        tvDoctorName = findViewById(R.id.tv_doctor_name);
        tvDoctorJob = findViewById(R.id.tv_doctor_jober);
        tvMechanism = findViewById(R.id.tv_mechanism);
        tvSpecialize = findViewById(R.id.tv_specialize);
        tvPersonalProfile = findViewById(R.id.tv_personal_profile);
        layoutProfile = findViewById(R.id.layout_profile);
        tvStatusBadge = findViewById(R.id.tv_status_badge);
        tvTreatedCount = findViewById(R.id.tv_treated_count);
        tvResponseTime = findViewById(R.id.tv_response_time);
        tvPrice = findViewById(R.id.tv_price);
        btnConsult = findViewById(R.id.btn_consult);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        layoutProfile.setOnClickListener(this);
        btnConsult.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Read before the wait dialog and the request, so requestDoctorDetail sends the code from
        // the launching intent.
        doctorCode = getIntent().getStringExtra("dr_code");

        super.initData();
        showWaitDialog();
        requestDoctorDetail();
    }

    /**
     * Created on the first profile click and reused after that, so it keeps the specialty and
     * profile text from the doctorInfo present at that moment.
     */
    public PersonalProfilePop profilePop;

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.layout_profile) {
            if (doctorInfo == null) {
                return;
            }
            if (profilePop == null) {
                profilePop = new PersonalProfilePop(this, doctorInfo.getSpecialize(), doctorInfo.getPersonalProfile());
            }
            profilePop.showPopupWindow();

        } else if (id == R.id.btn_consult) {
            UploadInspectionReportActivity.start(this, doctorInfo);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the popup here stops it from outliving the activity window, and clearing the
        // field drops the reference to it.
        if (profilePop != null) {
            profilePop.dismiss();
            profilePop = null;
        }
    }

    /**
     * Both callback paths hide the wait dialog that initData shows. Success hands the data payload
     * to bindDoctor. onResult shows the message it is given as a short toast and leaves the views
     * unfilled.
     */
    public final void requestDoctorDetail() {
        OnlineConsultDoctorDetailModel.sendOnlineConsultDoctorDetailRequest(TAG, doctorCode, new ResultCallback<OnlineConsultDoctorDetailModel>() {
            @Override
            public void onSuccess(OnlineConsultDoctorDetailModel model) {
                hideWaitDialog();

                bindDoctor(model.getData());
            }

            @Override
            public void onResult(OnlineConsultDoctorDetailModel model, String msg) {
                hideWaitDialog();

                showShortToast(msg);
            }
        });
    }

    /**
     * A null record shows a tip dialog and leaves doctorInfo and the views unchanged. Otherwise
     * every text goes through nullToEmpty, so a missing value shows as blank but the fixed
     * prefixes and suffixes stay. For example, a null response time displays only the minutes
     * suffix.
     */
    public final void bindDoctor(OnlineConsultDoctorModel.DataBean doctorInfo) {
        if (doctorInfo == null) {
            showTipDialog("数据有误，请重新进入页面");
            return;
        }
        this.doctorInfo = doctorInfo;

        // The title falls back to a default text when the doctor name is null.
        setTitle(StringUtils.nullToDefault(doctorInfo.getDr_name(), "医师详情"));
        ImageLoadUtils.loadSquareWithTransform(StringUtils.nullToEmpty(this.doctorInfo.getThrAccessoryUrl()),
                ivDoctorHead,
                R.drawable.ic_placeholder_circle_bg,
                new ImageOptions());

        tvDoctorName.setText(StringUtils.nullToEmpty(this.doctorInfo.getDr_name()));
        tvDoctorJob.setText(StringUtils.nullToEmpty(this.doctorInfo.getProfessionalTitle()));
        tvMechanism.setText(StringUtils.nullToEmpty(this.doctorInfo.getFixmedins_name()));
        tvSpecialize.setText("擅长方向：" + StringUtils.nullToEmpty(this.doctorInfo.getSpecialize()));
        tvPersonalProfile.setText("个人简介：" + StringUtils.nullToEmpty(this.doctorInfo.getPersonalProfile()));
        tvTreatedCount.setText(StringUtils.nullToEmpty(this.doctorInfo.getTreatedCount()));
        tvResponseTime.setText(StringUtils.nullToEmpty(this.doctorInfo.getAverageResponseTime()) + "分钟");
        tvPrice.setText("¥" + StringUtils.nullToEmpty(this.doctorInfo.getConsultationPrice()));

        // nullToEmpty matters here because switching on a null String throws a
        // NullPointerException. Only "0", "1" and "2" are matched, and each sets a label and a
        // solid background colour. Any other value leaves the badge as it was.
        switch (StringUtils.nullToEmpty(this.doctorInfo.getIsOnline())) {
            case "0":
                tvOnlineStatus.setText("不在线");
                tvOnlineStatus.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.color_999999)).intoBackground();
                break;

            case "1":
                tvOnlineStatus.setText("在线");
                tvOnlineStatus.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.green)).intoBackground();
                break;

            case "2":
                tvOnlineStatus.setText("占线中");
                tvOnlineStatus.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.color_FF9209)).intoBackground();
                break;
        }
    }
}
