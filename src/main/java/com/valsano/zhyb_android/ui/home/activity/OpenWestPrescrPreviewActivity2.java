/*
 * Previews a prescription whose JSON, passed as jsonData, already carries its number, sex, age and
 * doctor code, and uploads it. initData reads circulationType to label the prescription and choose
 * between the plan and normal layouts. It then shows a wait dialog, requests the prescriber's
 * details, whose hospital name becomes the title, and only after that runs the parent's initData.
 * fillPrescription parses jsonData into prescrJson and fills the labels, drug rows and signature.
 * On success, submitPrescription closes the doctor's prescribing screen, notifies the other side
 * and leaves.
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
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.PrescribersDetailModel;
import com.tencent.qcloud.tuikit.tuicallkit.utils.IMUtils;

import java.math.BigDecimal;

import api.ResultCallback;

import app.auth.ActivityStack;
import app.auth.UserInfoStore;
import app.image.ImageLoadUtils;

import app.event.AppEventBus;

public class OpenWestPrescrPreviewActivity2 extends WestPrescrPreviewActivity_online {

    /**
     * This entry also passes otherUserId, which receives the IM message sent after a successful
     * upload when ConsultationMethod is not "1".
     */
    public static void start(Context context, String otherUserId, String jsonData, String circulationType) {
        Intent intent = new Intent(context, OpenWestPrescrPreviewActivity2.class);
        intent.putExtra("otherUserId", otherUserId);
        intent.putExtra("jsonData", jsonData);
        intent.putExtra("circulationType", circulationType);
        context.startActivity(intent);
    }

    /**
     * Same as start, but without the otherUserId extra.
     */
    public static void startWithJson(Context context, String jsonData, String circulationType) {
        Intent intent = new Intent(context, OpenWestPrescrPreviewActivity2.class);
        intent.putExtra("jsonData", jsonData);
        intent.putExtra("circulationType", circulationType);
        context.startActivity(intent);
    }

    public String circulationType;       //流转类型（1:普通，2:统筹，3:慢病）
    public ShapeTextView circulationTypeView;
    public TextView drCodeLabel;
    public TextView drCodeView;
    public LinearLayout planLayout;
    public LinearLayout normalLayout;

    @Override
    public void fillPrescription() {
        // The prescription number, sex and age are read from the JSON as given, and nothing is
        // added to prescrJson before upload; the title is not set here, because loadPrescriber
        // sets it.
        prescrJson = JSON.parseObject(jsonData);

        //处方编号
        prescrNoText.setText("处方编号:" + prescrJson.getString("electronicPrescriptionNo"));
        //开单日期
        dateText.setText(DateUtils.formatNow("yyyy-MM-dd"));
        //姓名
        nameText.setText("姓名:" + prescrJson.getString("fullname"));
        //性别
        sexText.setText("性别:" + ("1".equals(prescrJson.getString("sex")) ? "男" : "女"));
        //年龄
        ageText.setText("年龄:" + prescrJson.getString("age") + "岁");
        //科室
        deptText.setText("科室:" + prescrJson.getString("dept_name"));
        //诊断结论
        diagText.setText("诊断结果:" + prescrJson.getString("wmcpmDiagResults"));
        //备注
        remarkText.setText(StringUtils.orEmpty(prescrJson.getString("Remark")));
        // A missing dr_code shows as empty text; initView makes its label and value visible.
        drCodeView.setText(StringUtils.orEmpty(prescrJson.getString("dr_code")));

        //处方详情列表
        JSONArray drugFeedetails = prescrJson.getJSONArray("DrugFeedetails");
        // Rows are cleared and rebuilt only when the DrugFeedetails array is present; the first
        // row hides its top divider, so dividers appear only between rows.
        if (drugFeedetails != null) {
            drugContainer.removeAllViews();
            int drugFeeSize = drugFeedetails.size();
            for (int i = 0; i < drugFeeSize; i++) {
                JSONObject jdrug = drugFeedetails.getJSONObject(i);

                View drugItemView = LayoutInflater.from(this).inflate(R.layout.a_op_prescr_detail_item, drugContainer, false);

                ShapeView topLineView = drugItemView.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.top_line);
                TextView drugTitleText = drugItemView.findViewById(R.id.drug_title_text);
                TextView drugDescText = drugItemView.findViewById(R.id.drug_desc_text);
                TextView prdDaysText = drugItemView.findViewById(R.id.prd_days_text);

                if (i == 0) {
                    topLineView.setVisibility(View.GONE);
                } else {
                    topLineView.setVisibility(View.VISIBLE);
                }
                //药品名称
                drugTitleText.setText(StringUtils.orEmpty(jdrug.getString("drugTitle")));
                //用法用量
                drugDescText.setText("用法用量:" + StringUtils.orEmpty(jdrug.getString("usageDosage")));
                //可服用天数
                prdDaysText.setText("可服用天数:" + StringUtils.orEmpty(jdrug.getString("prd_days")) + "天");

                drugContainer.addView(drugItemView);
            }
        }

        //加载图片 + 设置宽高
        ImageLoadUtils.loadBitmapWithSizeCallback(this, UserInfoStore.getAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                // 计算宽高逻辑
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) signatureImage.getLayoutParams();
                // Signatures with a ratio of 4 or more are fitted to a fixed width, and others to
                // a fixed height. A 480 px width and a ratio of 5 give a 96 px height, after
                // rounding half up to one decimal and truncating; a 120 px height and a ratio of
                // 2.5 give a 300 px width.
                if (aspectRatio >= 4) {
                    params.width = (int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_240);
                    params.height = new BigDecimal((int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_240)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    params.width = (int) (getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60) * aspectRatio);
                    params.height = (int) getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60);
                }
                signatureImage.setLayoutParams(params);
                // 加载图片显示
                signatureImage.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void submitPrescription() {
        // Both callbacks close the wait dialog, and only onSuccess leaves the screen.
        BaseModel.sendAddElectronicPrescriptionRequest3(TAG, prescrJson.toJSONString(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String tipInfo) {
                hideWaitDialog();

                showTipDialog(tipInfo);
            }

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();

                showShortToast(StringUtils.orDefault(result.getMsg(), "上传成功"));

                // The prescribing screen is closed only if it is on the activity stack, so both it
                // and this preview end after a successful upload.
                if (ActivityStack.getInstance().hasActivity(OpenWestPrescrActivity_doctor.class)) {
                    ActivityStack.getInstance().finishActivity(OpenWestPrescrActivity_doctor.class);
                }

                // ConsultationMethod "1" posts the event "2" on AppEventBus; any other value,
                // including a missing one, sends an IM message built from "2" to otherUserId.
                if ("1".equals(prescrJson.getString("ConsultationMethod"))) {
                    AppEventBus.getDefault().post("2");
                } else {
                    IMUtils.sendMessage(IMUtils.creatMsg("2"), otherUserId, null);
                }

                goFinish();
            }
        });
    }

    @Override
    public void initData() {
        circulationType  = getIntent().getStringExtra("circulationType");

        // circulationTypeView and both layouts are found in initView, so initView must have run
        // before this.
        circulationTypeView.setVisibility(View.VISIBLE);

        // orEmpty turns a missing extra into an empty string. That string, like any value other
        // than "1", "2" or "3", matches no case, so the label is shown with its layout text and
        // both layouts keep their layout visibility.
        switch (StringUtils.orEmpty(circulationType)) {
            case "1":
                circulationTypeView.setText("普通");
                // Type "1" shows the normal layout, while "2" and "3" show the plan layout
                // instead.
                planLayout.setVisibility(View.GONE);
                normalLayout.setVisibility(View.VISIBLE);
                break;
            case "2":
                circulationTypeView.setText("统筹");
                planLayout.setVisibility(View.VISIBLE);
                normalLayout.setVisibility(View.GONE);
                break;
            case "3":
                circulationTypeView.setText("慢病");
                planLayout.setVisibility(View.VISIBLE);
                normalLayout.setVisibility(View.GONE);
                break;
        }

        // Either loadPrescriber callback closes the dialog opened here.
        showWaitDialog();
        loadPrescriber();

        // The parent's initData runs only after the type views are set and the prescriber request
        // has been sent.
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();

        circulationTypeView = findViewById(R.id.circulation_type_view);

        drCodeLabel = findViewById(R.id.dr_code_label);
        drCodeView  = findViewById(R.id.dr_code_view);
        planLayout = findViewById(R.id.plan_layout);
        normalLayout = findViewById(R.id.normal_layout);

        // The doctor-code row is forced visible on this screen, and fillPrescription fills in its
        // value.
        drCodeLabel.setVisibility(View.VISIBLE);
        drCodeView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests details for the logged-in user's login name, sending an empty string when there is
     * none. On failure tipInfo is shown as a toast; on success the title is set only when the
     * response has data.
     */
    public final void loadPrescriber() {
        PrescribersDetailModel.sendPrescribersDetailRequest(TAG, StringUtils.orEmpty(UserInfoStore.getLoginName()), new ResultCallback<PrescribersDetailModel>() {
            @Override
            public void onResult(PrescribersDetailModel result, String tipInfo) {
                hideWaitDialog();
                showShortToast(tipInfo);
            }

            @Override
            public void onSuccess(PrescribersDetailModel result) {
                hideWaitDialog();

                PrescribersDetailModel.DataBean datas = result.getData();

                if (datas != null) {
                    titleText.setText(datas.getPresFixmedinsName() + "\n电子处方笺");
                }
            }
        });
    }
}
