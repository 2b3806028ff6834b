/*
 * Shows an online Western-medicine prescription built from JSON passed in the start intent, then
 * saves it as an image and submits it. initData reads the extras and calls fillPrescription. That
 * method parses the patient info and the prescription JSON, adds a generated prescription number
 * and the cert number, and fills the text views, the drug rows and the signature. Either button
 * captures the scroll view to a JPEG through BitmapSaver. PrescrSaveCallback and UploadCallback
 * then upload the file, put the accessory id and circulation type into prescrJson, and call
 * submitPrescription. On success, submitPrescription closes this screen and the edit screen.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;
import com.tencent.qcloud.tuikit.tuicallkit.utils.IMUtils;

import storage.AppPaths;

import java.math.BigDecimal;
import java.util.Map;

import api.ResultCallback;

import app.auth.ActivityStack;
import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;
import app.auth.ScreenshotUtils;
import app.auth.UserInfoStore;

import app.image.ImageLoadUtils;

import app.presenter.BitmapSaver;

public class WestPrescrPreviewActivity_online extends BaseActivity {

    public NestedScrollView scrollView;
    public TextView titleText;
    public TextView prescrNoText;
    public TextView dateText;
    public TextView nameText;
    public TextView sexText;
    public TextView ageText;
    public TextView deptText;
    public TextView diagText;
    public LinearLayout drugContainer;
    public TextView remarkText;
    public ImageView signatureImage;
    public TextView noteText;
    public ImageView stampImage;
    public TextView submitText;
    public ImageView qrImage;
    public TextView footerText;
    public ImageView logoImage;
    public ShapeTextView firstButton;
    public ShapeTextView secondButton;

    /**
     * Parsed from jsonData in fillPrescription and later changed by UploadCallback before
     * submission. It stays null if the ID card parse returns null, because fillPrescription
     * returns before parsing it.
     */
    public JSONObject prescrJson;
    public String jsonData;
    /**
     * Created on the first save and reused for later saves.
     */
    public BitmapSaver bitmapSaver;
    public String otherUserId;
    public String otherUserInfo;

    /**
     * otherUserInfo must be JSON with user_name and user_certno, and jsonData is the prescription
     * JSON that gets submitted. otherUserId receives the IM message after a successful submit.
     */
    public static void start(Context context, String otherUserId, String otherUserInfo, String jsonData) {
        Intent intent = new Intent(context, WestPrescrPreviewActivity_online.class);
        intent.putExtra("otherUserId", otherUserId);
        intent.putExtra("otherUserInfo", otherUserInfo);
        intent.putExtra("jsonData", jsonData);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_west_prescr_preview_online;
    }

    @Override
    public void initData() {
        otherUserId = getIntent().getStringExtra("otherUserId");
        otherUserInfo = getIntent().getStringExtra("otherUserInfo");
        jsonData = getIntent().getStringExtra("jsonData");
        // The extras are assigned before the parent setup runs and before fillPrescription, which
        // reads otherUserInfo and jsonData.
        super.initData();
        ScreenshotUtils.showOverLockScreen(this, getWindow());
        fillPrescription();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        scrollView = findViewById(R.id.sv_scrollView);
        titleText = findViewById(R.id.tv_title);
        prescrNoText = findViewById(R.id.tv_prescr_no);
        dateText = findViewById(R.id.tv_date);
        nameText = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_name);
        sexText = findViewById(R.id.tv_sex);
        ageText = findViewById(R.id.tv_age);
        deptText = findViewById(R.id.tv_dept);
        diagText = findViewById(R.id.tv_clinical_diag);
        drugContainer = findViewById(R.id.ll_item);
        remarkText = findViewById(R.id.tv_remark);
        signatureImage = findViewById(R.id.iv_signature);
        noteText = findViewById(R.id.tv_note);
        stampImage = findViewById(R.id.iv_stamp);
        submitText = findViewById(R.id.tv_submit);
        qrImage = findViewById(R.id.iv_qr);
        footerText = findViewById(R.id.tv_footer);
        logoImage = findViewById(R.id.iv_logo_zfb);
        firstButton = findViewById(R.id.tv_btn01);
        secondButton = findViewById(R.id.tv_btn02);
    }

    /**
     * 填充处方信息
     */
    public void fillPrescription() {
        // parseIdCard derives sex and age from the cert number. If it returns null, a toast is
        // shown and nothing below runs, so no views are filled and prescrJson stays unset.
        JSONObject userInfoJson = JSON.parseObject(otherUserInfo);
        String userName = userInfoJson.getString("user_name");
        String userCertNo = userInfoJson.getString("user_certno");
        Map<String, String> cardInfo = DictionaryOptions.getInstance().parseIdCard(userCertNo);
        if (cardInfo == null) {
            showShortToast("用户身份证信息有误");
            return;
        }

        // Math.random()*9000 lies in [0, 9000), so the int is 0..8999 and adding 1000 gives a
        // four-digit suffix from 1000 to 9999. For example, 0.5 gives 4500 + 1000 = 5500. Appended
        // to the 14-digit timestamp, the number is 18 digits long.
        String rand = String.valueOf((int) (Math.random() * 9000.0) + 1000);
        String prescrNo = DateUtils.formatNow("yyyyMMddHHmmss") + rand;

        prescrJson = JSON.parseObject(jsonData);
        // The generated number goes into the JSON so the submitted payload carries the same number
        // that is printed on the image.
        prescrJson.put("electronicPrescriptionNo", prescrNo);
        prescrJson.put("mdtrt_cert_no", StringUtils.nullToEmpty(userCertNo));

        titleText.setText(MechanismInfoUtils.getFixmedinsName() + "\n电子处方笺");
        prescrNoText.setText("处方编号:" + prescrNo);
        dateText.setText(DateUtils.formatNow("yyyy-MM-dd"));
        nameText.setText("姓名:" + userName);
        // Only a sex value of "1" shows 男. String.valueOf turns a missing value into "null", so
        // any other or absent value shows 女.
        sexText.setText("性别:" + ("1".equals(String.valueOf(cardInfo.get("sex"))) ? "男" : "女"));
        ageText.setText("年龄:" + cardInfo.get("age") + "岁");
        deptText.setText("科室:" + UserInfoStore.getDeptIdName());
        diagText.setText("诊断结果:" + prescrJson.getString("wmcpmDiagResults"));

        remarkText.setText(StringUtils.nullToEmpty(prescrJson.getString("Remark")));

        // removeAllViews runs only when DrugFeedetails exists, so without the array the container
        // keeps whatever the layout inflated.
        JSONArray drugArray = prescrJson.getJSONArray("DrugFeedetails");
        if (drugArray != null) {
            drugContainer.removeAllViews();
            int drugCount = drugArray.size();
            for (int i = 0; i < drugCount; i++) {
                JSONObject drugJson = drugArray.getJSONObject(i);
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_drug, drugContainer, false);
                ShapeView topLine = itemView.findViewById(R.id.top_line);
                TextView drugTitle = itemView.findViewById(R.id.tv_drug_title);
                TextView usageInfo = itemView.findViewById(R.id.tv_usage_dosage);
                TextView usageDays = itemView.findViewById(R.id.tv_prd_days);
                // The row's goods-price group (name, price, count, total) is the pay screen's.
                ((View) itemView.findViewById(R.id.tv_drug_name).getParent()).setVisibility(View.GONE);
                // The separator line is hidden on the first row, so lines appear only between
                // drugs.
                if (i == 0) {
                    topLine.setVisibility(View.GONE);
                } else {
                    topLine.setVisibility(View.VISIBLE);
                }
                drugTitle.setText(StringUtils.nullToEmpty(drugJson.getString("drugTitle")));
                usageInfo.setText("用法用量:" + StringUtils.nullToEmpty(drugJson.getString("usageDosage")));
                usageDays.setText("可服用天数:" + StringUtils.nullToEmpty(drugJson.getString("prd_days")) + "天");
                drugContainer.addView(itemView);
            }
        }

        // The signature loads asynchronously. If it arrives after a capture, that capture has no
        // signature.
        ImageLoadUtils.loadBitmapWithSizeCallback(this, UserInfoStore.getAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                LinearLayout.LayoutParams signatureParams = (LinearLayout.LayoutParams) signatureImage.getLayoutParams();
                // Signatures with a ratio of at least 4 get a fixed width and height = width /
                // ratio, rounded half-up to one decimal and then truncated by intValue. If dp_240
                // resolves to 480 px and the ratio is 5, the height is 96. Narrower signatures get
                // a fixed height and width = height × ratio. If dp_60 resolves to 120 px and the
                // ratio is 2, the width is 240.
                if (aspectRatio >= 4) {
                    signatureParams.width = (int) getResources().getDimension(R.dimen.dp_240);
                    signatureParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_240)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    signatureParams.width = (int) (getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60) * aspectRatio);
                    signatureParams.height = (int) getResources().getDimension(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_60);
                }
                signatureImage.setLayoutParams(signatureParams);
                signatureImage.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Both buttons take the same save path and differ only in the circulation type passed
        // along: "2" for the first and "1" for the second.
        switch (v.getId()) {
            case R.id.tv_btn01:
                savePrescription("2");
                break;
            case R.id.tv_btn02:
                savePrescription("1");
                break;
        }
    }

    // 保存处方图片到本地
    public final void savePrescription(String type) {
        if (bitmapSaver == null) {
            bitmapSaver = new BitmapSaver();
        }
        // The path is the same on every save, and PrescrSaveCallback gets that same path to upload
        // the file once it is written.
        String filePath = AppPaths.getImageDir() + "prescr.jpg";
        // The whole NestedScrollView content is captured on a white background and recompressed
        // before saving. The callback opens the wait dialog on start and begins the upload once
        // the save finishes.
        bitmapSaver.saveBitmap(this, false, filePath, ScreenshotUtils.recompressBitmap(ScreenshotUtils.captureNestedScrollView(scrollView, Color.WHITE)), "", "", new PrescrSaveCallback(this, filePath, type));
    }

    // 处方保存后提交
    public void submitPrescription() {
        // The payload is the whole prescrJson, including the prescription number and cert number
        // from fillPrescription and the accessoryId and CirculationType added by UploadCallback.
        BaseModel.sendAddConsultationPrescriptionRequest(TAG, prescrJson.toJSONString(), new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel response) {
                // This closes the wait dialog opened in PrescrSaveCallback.onSaveStart. The
                // failure branch closes it too.
                hideWaitDialog();
                showShortToast(StringUtils.valueOrDefault(response.getMsg(), "上传成功"));
                //发送处方消息给对方
                IMUtils.sendMessage(IMUtils.creatMsg("2"), otherUserId, null);
                //关闭处方编辑页面
                ActivityStack.getInstance().finishActivity(WestPrescrEditActivity_online.class);
                // This runs after the edit screen is finished, so both prescription screens are
                // closed on success.
                goFinish();
            }

            @Override
            public void onResult(BaseModel response, String errMessage) {
                hideWaitDialog();
                // On failure the screen stays open, so the user can press a button again to redo
                // the save, upload and submit.
                showTipDialog(errMessage);
            }
        });
    }
}
