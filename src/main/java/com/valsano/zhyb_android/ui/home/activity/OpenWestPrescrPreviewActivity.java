/*
 * Builds a preview of a new electronic prescription from the JSON string passed as the jsonData
 * extra, then uploads it. fillPrescription parses that string into the inherited prescrJson and
 * checks the patient ID number. It adds a generated prescription number and the sex to prescrJson,
 * fills the header labels, rebuilds one row per drug and sizes the signature image once its bitmap
 * arrives. submitPrescription posts that same prescrJson, so whatever fillPrescription added to it
 * is uploaded with the prescription.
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
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;

import java.math.BigDecimal;
import java.util.Map;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;
import app.image.ImageLoadUtils;

public class OpenWestPrescrPreviewActivity extends WestPrescrPreviewActivity_online {

    /**
     * The caller passes the raw prescription JSON as a string; it is parsed only when
     * fillPrescription runs.
     */
    public static void start(Context context, String jsonData) {
        Intent intent = new Intent(context, OpenWestPrescrPreviewActivity.class);
        intent.putExtra("jsonData", jsonData);
        context.startActivity(intent);
    }

    @Override
    public void fillPrescription() {
        // The number is a 14-digit timestamp followed by a value from 1000 to 9999, because
        // Math.random() lies in [0, 1); for example, a random value of 0.5 gives 0.5 * 9000 + 1000
        // = 5500.
        String electronicPrescriptionNo = DateUtils.formatNow("yyyyMMddHHmmss") + (int) (Math.random() * 9000 + 1000);
        prescrJson = JSON.parseObject(jsonData);

        // Both sex and age are taken from the ID number in mdtrt_cert_no, not from fields already
        // in the JSON.
        Map<String, String> identityMap = DictionaryOptions.getInstance().parseIdCard(prescrJson.getString("mdtrt_cert_no"));
        // A null result stops the whole fill: no fields, drug rows or signature are shown, and the
        // number and sex are never added to prescrJson.
        if (identityMap == null) {
            showShortToast("用户身份证信息有误");
            return;
        }

        prescrJson.put("electronicPrescriptionNo", electronicPrescriptionNo);
        // Sex is stored as the text of the map value, the same text that the sex label below
        // compares with "1".
        prescrJson.put("sex", StringUtils.orEmpty(String.valueOf(identityMap.get("sex"))));

        //医院标题
        titleText.setText(MechanismInfoUtils.getFixmedinsName() + "\n电子处方笺");
        //处方编号
        prescrNoText.setText("处方编号:" + electronicPrescriptionNo);
        //开单日期
        dateText.setText(DateUtils.formatNow("yyyy-MM-dd"));
        //姓名
        nameText.setText("姓名:" + prescrJson.getString("fullname"));
        //性别
        sexText.setText("性别:" + ("1".equals(String.valueOf(identityMap.get("sex"))) ? "男" : "女"));
        //年龄
        ageText.setText("年龄:" + identityMap.get("age") + "岁");
        //科室
        deptText.setText("科室:" + prescrJson.getString("dept_name"));
        //诊断结论
        diagText.setText("诊断结果:" + prescrJson.getString("wmcpmDiagResults"));
        //备注
        remarkText.setText(StringUtils.orEmpty(prescrJson.getString("Remark")));
        //处方详情列表
        JSONArray drugFeedetails = prescrJson.getJSONArray("DrugFeedetails");
        // Without a DrugFeedetails array the container keeps any rows it already has; old rows are
        // cleared and rebuilt only when the array is present.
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

                // The first row hides its top divider, so dividers appear only between rows: with
                // three drugs, the second and third rows show one each.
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
                // Signatures with a ratio of 4 or more get a fixed width and a derived height;
                // narrower ones get a fixed height and a derived width, so the proportions are
                // kept either way.
                if (aspectRatio >= 4) {
                    params.width = (int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_240);
                    // The height is the width divided by the ratio, rounded half up to one decimal
                    // and then truncated by intValue; a 480 px width and a ratio of 5 give 96 px.
                    params.height = new BigDecimal((int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_240)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    // A 120 px height and a ratio of 2.5 give a width of 300 px.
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
        // Sends the whole prescrJson, including the number and sex added in
        // fillPrescriptionView. Both callbacks close the wait dialog, and only onSuccess leaves
        // the screen.
        BaseModel.sendAddElectronicPrescriptionRequest2(TAG, prescrJson.toJSONString(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String tipInfo) {
                hideWaitDialog();

                // On failure tipInfo is shown in a dialog rather than a toast.
                showTipDialog(tipInfo);
            }

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();

                // The server's message is shown when there is one; otherwise the fixed success
                // text is used.
                showShortToast(StringUtils.orDefault(result.getMsg(), "上传成功"));

                goFinish();
            }
        });
    }
}
