/*
 * Builds the preview of a traditional Chinese medicine prescription from JSON passed under
 * "jsonData" and uploads it. fillPrescription parses the JSON into the inherited prescrJson and
 * adds a generated prescription number and the patient's sex. It then fills the inherited preview
 * views, lists each drug and sizes the signature image. submitPrescription then posts prescrJson.
 * Both methods override hooks of WestPrescrPreviewActivity_online, which owns the views and fields
 * used here.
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
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.base.BaseModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;
import java.util.Map;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;
import app.auth.MechanismInfoUtils;
import app.image.ImageLoadUtils;

/**
 * 中药处方预览界面
 */
public class OpenChinaPrescrPreviewActivity extends WestPrescrPreviewActivity_online {

    public static void start(Context act, String data) {
        Intent intent = new Intent(act, OpenChinaPrescrPreviewActivity.class);
        intent.putExtra("jsonData", data);
        act.startActivity(intent);
    }

    @Override
    public void fillPrescription() {
        // The prescription number is a yyyyMMddHHmmss timestamp followed by a four-digit suffix.
        // Math.random()*9000 lies in [0, 9000), the cast gives 0..8999, and adding 1000 gives
        // 1000..9999.
        String eNo = DateUtils.formatNow("yyyyMMddHHmmss") + ((int) (Math.random() * 9000) + 1000);
        prescrJson = JSON.parseObject(jsonData);
        // If the ID card cannot be parsed, this returns before the number and sex are added to
        // prescrJson. All preview views are then left empty.
        Map<String, String> m = DictionaryOptions.getInstance().parseIdCard(prescrJson.getString("mdtrt_cert_no"));
        if (m == null) {
            showShortToast("用户身份证信息有误");
            return;
        }
        prescrJson.put("electronicPrescriptionNo", eNo);
        // Stores the raw parsed sex value; only the label below maps it to a word.
        prescrJson.put("sex", StringUtils.safeString(String.valueOf(m.get("sex"))));//性别

        // The heading puts the institution name on the first line and 电子处方笺 on the second.
        titleText.setText(MechanismInfoUtils.getFixmedinsName() + "\n" + "电子处方笺");
        prescrNoText.setText("处方编号:" + eNo);
        dateText.setText(DateUtils.formatNow("yyyy-MM-dd"));
        nameText.setText("姓名:" + prescrJson.getString("fullname"));
        // "1" shows 男; any other value, including a missing key, shows 女.
        sexText.setText("性别:" + ("1".equals(String.valueOf(m.get("sex"))) ? "男" : "女"));
        ageText.setText("年龄:" + m.get("age") + "岁");
        deptText.setText("科室:" + prescrJson.getString("dept_name"));
        diagText.setText("诊断结果:" + prescrJson.getString("cmDiagResults"));
        remarkText.setText(StringUtils.safeString(prescrJson.getString("Remark")));

        JSONArray feedetails = prescrJson.getJSONArray("DrugFeedetails");
        if (feedetails != null) {
            // Cleared first so that calling fillPrescription again does not duplicate the drug
            // rows.
            drugContainer.removeAllViews();
            int length = feedetails.size();
            for (int i = 0; i < length; i++) {
                JSONObject item = feedetails.getJSONObject(i);
                View view = LayoutInflater.from(this).inflate(com.valsano.zhyb_android.R.layout.item_prescr_detail, drugContainer, false);
                ShapeView topLineView = view.findViewById(R.id.top_line);
                TextView tv_name_1 = view.findViewById(com.valsano.zhyb_android.R.id.tv_name_1);
                TextView tv_desc_1 = view.findViewById(com.valsano.zhyb_android.R.id.tv_desc_1);
                TextView tv_desc_2 = view.findViewById(com.valsano.zhyb_android.R.id.tv_desc_2);
                // The first row hides its top divider so the list does not open with a line; later
                // rows show it to separate themselves from the row above.
                if (i == 0) {
                    topLineView.setVisibility(View.GONE);
                } else {
                    topLineView.setVisibility(View.VISIBLE);
                }
                tv_name_1.setText(StringUtils.safeString(item.getString("drugTitle")));
                // Usage and dosage come from each drug item here, so rows can differ.
                tv_desc_1.setText("用法用量:" + StringUtils.safeString(item.getString("usageDosage")));
                tv_desc_2.setText("可服用天数:" + StringUtils.safeString(item.getString("prd_days")) + "天");
                drugContainer.addView(view);
            }
        }

        ImageLoadUtils.loadBitmapWithSizeCallback(this, UserInfoStore.getAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap resource, int intrinsicWidth, int intrinsicHeight, double imageRatio) {
                LinearLayout.LayoutParams photoParams = (LinearLayout.LayoutParams) signatureImage.getLayoutParams();
                // imageRatio acts as width over height. At 4 or more, the width is capped at
                // dp_240 and height = width / ratio, rounded half-up to one decimal and then
                // truncated by intValue. For example, 480 px at ratio 6.5 gives 73.8, so the
                // height is 73.
                if (imageRatio >= 4) {//最大宽度
                    photoParams.width = (int) getResources().getDimension(R.dimen.dp_240);
                    photoParams.height = new BigDecimal(((int)getResources().getDimension(R.dimen.dp_240))).divide(new BigDecimal(imageRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    // Below 4, the height is fixed at dp_60 and the width scales with the ratio.
                    // For example, ratio 2 makes the image twice as wide as it is tall.
                    photoParams.width = (int) (getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60) * imageRatio);
                    photoParams.height = (int) getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60);
                }
                signatureImage.setLayoutParams(photoParams);
                signatureImage.setImageBitmap(resource);
            }
        });
    }

    @Override
    public void submitPrescription() {
        // Sends prescrJson exactly as fillPreview left it, including the generated number
        // and sex.
        BaseModel.sendAddElectronicPrescriptionRequest2(TAG, prescrJson.toJSONString(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String msg) {
                // Shows the message in a dialog and leaves the screen open.
                hideWaitDialog();

                showTipDialog(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();

                // Uses the server message, or 上传成功 ("upload succeeded") when it has none, and then
                // closes the screen.
                showShortToast(StringUtils.orDefault(data.getMsg(), "上传成功"));
                goFinish();
            }
        });
    }
}
