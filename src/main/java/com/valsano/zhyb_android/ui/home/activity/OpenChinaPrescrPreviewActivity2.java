/*
 * Previews a Chinese medicine prescription whose number, sex and age already sit in the passed
 * JSON, and submits it through its own upload request. initView binds the extra views. initData
 * sets the circulation-type label and panels, starts the institution lookup that later sets the
 * heading, and then calls the parent's initData. fillPrescription fills the inherited preview
 * views from prescrJson. After a successful upload, the prescribing screen is closed and the other
 * side is notified by either an in-app event or an IM message.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.PrescribersDetailModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;
import com.tencent.qcloud.tuikit.tuicallkit.utils.IMUtils;

import java.math.BigDecimal;

import api.ResultCallback;

import app.auth.UserInfoStore;
import app.auth.ActivityStack;
import app.event.AppEventBus;
import app.image.ImageLoadUtils;

/**
 * 中药处方预览界面
 */
public class OpenChinaPrescrPreviewActivity2 extends WestPrescrPreviewActivity_online {

    /**
     * Only this entry point puts an otherUserId extra, which the IM branch of submitPrescription
     * sends to.
     */
    public static void startForCirculation(Context act, String otherUserId, String data, String circulationType) {
        Intent intent = new Intent(act, OpenChinaPrescrPreviewActivity2.class);
        intent.putExtra("otherUserId", otherUserId);
        intent.putExtra("jsonData", data);
        intent.putExtra("circulationType", circulationType);
        act.startActivity(intent);
    }
    /**
     * Opens the same preview without an otherUserId extra.
     */
    public static void startPreview(Context act, String data, String circulationType) {
        Intent intent = new Intent(act, OpenChinaPrescrPreviewActivity2.class);
        intent.putExtra("jsonData", data);
        intent.putExtra("circulationType", circulationType);
        act.startActivity(intent);
    }

    public TextView labelView;
    public TextView doctorCodeView;
    /**
     * The raw type code from the intent; "1", "2" and "3" each select a label and a panel in
     * initData.
     */
    public String circulationType;
    public ShapeTextView circulationTypeView;//流转类型
    public LinearLayout poolingView;
    public LinearLayout normalView;

    @Override
    public void fillPrescription() {
        prescrJson = JSON.parseObject(jsonData);

        // Unlike OpenChinaPrescrPreviewActivity, nothing is generated or parsed here; the number,
        // sex and age are read from the JSON as given.
        prescrNoText.setText("处方编号:" + prescrJson.getString("electronicPrescriptionNo"));
        dateText.setText(DateUtils.formatNow("yyyy-MM-dd"));
        nameText.setText("姓名:" + prescrJson.getString("fullname"));
        // "1" shows 男; any other value or a missing key shows 女.
        sexText.setText("性别:" + ("1".equals(prescrJson.getString("sex")) ? "男" : "女"));
        ageText.setText("年龄:" + prescrJson.getString("age") + "岁");
        deptText.setText("科室:" + prescrJson.getString("dept_name"));
        diagText.setText("诊断结果:" + prescrJson.getString("cmDiagResults"));
        remarkText.setText(StringUtils.safeString(prescrJson.getString("Remark")));
        doctorCodeView.setText(StringUtils.safeString(prescrJson.getString("dr_code")));

        JSONArray feedetails = prescrJson.getJSONArray("DrugFeedetails");
        if (feedetails != null) {
            drugContainer.removeAllViews();
            int length = feedetails.size();
            for (int i = 0; i < length; i++) {
                JSONObject item = feedetails.getJSONObject(i);
                View view = LayoutInflater.from(this).inflate(com.valsano.zhyb_android.R.layout.item_prescr_detail, drugContainer, false);
                ShapeView topLineView = view.findViewById(R.id.top_line);
                TextView tv_name_1 = view.findViewById(com.valsano.zhyb_android.R.id.tv_name_1);
                TextView tv_desc_1 = view.findViewById(com.valsano.zhyb_android.R.id.tv_desc_1);
                TextView tv_desc_2 = view.findViewById(com.valsano.zhyb_android.R.id.tv_desc_2);
                if (i == 0) {
                    topLineView.setVisibility(View.GONE);
                } else {
                    topLineView.setVisibility(View.VISIBLE);
                }
                tv_name_1.setText(StringUtils.safeString(item.getString("drugTitle")));
                // Usage comes from the prescription-level cmused_mtd, so every drug row shows the
                // same text.
                tv_desc_1.setText("用法用量:" + StringUtils.safeString(prescrJson.getString("cmused_mtd")));
                tv_desc_2.setText("可服用天数:" + StringUtils.safeString(item.getString("prd_days")) + "天");
                drugContainer.addView(view);
            }
        }

        ImageLoadUtils.loadBitmapWithSizeCallback(this, UserInfoStore.getAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap resource, int intrinsicWidth, int intrinsicHeight, double imageRatio) {
                LinearLayout.LayoutParams photoParams = (LinearLayout.LayoutParams) signatureImage.getLayoutParams();
                // Same signature sizing as in OpenChinaPrescrPreviewActivity. A ratio of 4 or more
                // caps the width and derives the height, so 480 px at ratio 8 gives 60. Below 4,
                // the height is fixed and the width is dp_60 times the ratio.
                if (imageRatio >= 4) {//最大宽度
                    photoParams.width = (int) getResources().getDimension(R.dimen.dp_240);
                    photoParams.height = new BigDecimal(((int)getResources().getDimension(R.dimen.dp_240))).divide(new BigDecimal(imageRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    photoParams.width = (int) (getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60) * imageRatio);
                    photoParams.height = (int) getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60);
                }
                signatureImage.setLayoutParams(photoParams);
                signatureImage.setImageBitmap(resource);
            }
        });
    }

    @Override
    public void initData() {
        circulationType = getIntent().getStringExtra("circulationType");
        // Requires initView to have run already, because circulationTypeView is assigned there.
        circulationTypeView.setVisibility(View.VISIBLE);
        // "1" (ordinary) shows normalView, while "2" (pooled) and "3" (chronic disease) show
        // poolingView instead. Any other code leaves the label with its layout text and both
        // panels as laid out, though the label is still made visible.
        switch (StringUtils.safeString(circulationType)) {
            case "1":
                circulationTypeView.setText("普通");
                poolingView.setVisibility(View.GONE);
                normalView.setVisibility(View.VISIBLE);
                break;
            case "2":
                circulationTypeView.setText("统筹");
                poolingView.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.GONE);
                break;
            case "3":
                circulationTypeView.setText("慢病");
                poolingView.setVisibility(View.VISIBLE);
                normalView.setVisibility(View.GONE);
                break;
        }

        // Started before super.initData; both callbacks of loadPrescribersDetail hide this dialog.
        showWaitDialog();
        loadPrescribersDetail();//机构信息
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        circulationTypeView = findViewById(com.valsano.zhyb_android.R.id.tv_circulation_type);
        labelView = findViewById(com.valsano.zhyb_android.R.id.tv_label);
        doctorCodeView = findViewById(com.valsano.zhyb_android.R.id.tv_doctor_code);
        poolingView = findViewById(com.valsano.zhyb_android.R.id.pooling_view);
        normalView = findViewById(com.valsano.zhyb_android.R.id.normal_view);
        // The label and doctor-code rows are forced visible here; fillPrescription later puts
        // dr_code into doctorCodeView.
        labelView.setVisibility(View.VISIBLE);
        doctorCodeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitPrescription() {
        // Uploads with request3, whereas OpenChinaPrescrPreviewActivity uploads with request2.
        BaseModel.sendAddElectronicPrescriptionRequest3(TAG, prescrJson.toJSONString(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();

                // On this path, the prescribing screen stays open and no notification is sent.
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();

                showShortToast(StringUtils.orDefault(data.getMsg(), "上传成功"));

                //关闭处方开具界面
                if (ActivityStack.getInstance().hasActivity(OpenChinaPrescrActivity_doctor.class)) {
                    // Guarded by hasActivity, so nothing is finished when that screen is no longer
                    // on the stack.
                    ActivityStack.getInstance().finishActivity(OpenChinaPrescrActivity_doctor.class);
                }
                // A ConsultationMethod of "1" dispatches event "2" on the app event bus. Any other
                // value, including a missing one, sends a message built from "2" to otherUserId
                // over IM.
                if ("1".equals(prescrJson.getString("ConsultationMethod"))) {
                    AppEventBus.getInstance().dispatch("2");
                } else {
                    IMUtils.sendMessage(IMUtils.creatMsg("2"), otherUserId, null);
                }
                goFinish();
            }
        });
    }

    /**
     * 获取机构信息
     */
    public final void loadPrescribersDetail() {
        // Looks up the prescriber by login name. On success with data, the heading becomes the
        // institution name above 电子处方笺; otherwise titleText keeps whatever it had.
        PrescribersDetailModel.sendPrescribersDetailRequest(TAG, StringUtils.safeString(UserInfoStore.getLoginName()), new ResultCallback<PrescribersDetailModel>() {
            @Override
            public void onResult(PrescribersDetailModel result, String msg) {
                hideWaitDialog();

                showShortToast(msg);
            }

            @Override
            public void onSuccess(PrescribersDetailModel data) {
                hideWaitDialog();

                PrescribersDetailModel.DataBean bean = data.getData();
                if (bean != null) {
                    titleText.setText(bean.getPresFixmedinsName() + "\n" + "电子处方笺");
                }
            }
        });
    }
}
