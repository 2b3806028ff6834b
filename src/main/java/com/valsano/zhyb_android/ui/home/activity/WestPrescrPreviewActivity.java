/*
 * Shows a read-only preview of the prescription JSON built by the edit screen and, on
 * confirmation, sends that same JSON to the server. The patient line, the JSON string and the chat
 * peer id arrive as intent extras. The page shows the institution name, today's date, the
 * diagnosis, the remark and one row per OrderGoods entry. The stored signature image is loaded
 * asynchronously and sized to fit a fixed box. After a successful send, a chat message goes to
 * otherUserId, and both the edit screen and this screen are closed.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.tencent.qcloud.tuikit.tuicallkit.utils.IMUtils;

import java.math.BigDecimal;

import api.ResultCallback;

import app.auth.ActivityStack;
import app.auth.MechanismInfoUtils;
import app.auth.ScreenshotUtils;
import app.auth.UserInfoStore;
import app.image.ImageLoadUtils;

public class WestPrescrPreviewActivity extends BaseActivity{ 
    public TextView hospitalNameView; 
    public TextView patientInfoView; 
    public TextView dateView; 
    public TextView diagnosisView; 
    public LinearLayout drugContainer; 
    public TextView remarkView;
    public TextView footerTextView; 
    public ImageView signatureView; 
    public TextView signTimeView; 
    public ImageView stampImageView; 
    public ShapeTextView confirmButton;
    /**
     * Holds the ready-made patient line from the edit screen, not a user record.
     */
    public String userInfo = "";
    /**
     * The raw string is kept so that confirming sends exactly what was previewed.
     */
    public String jsonData = ""; 
    public String otherUserId;

    /**
     * 启动页面,userInfo 患者信息 患者姓名 患者性别 患者年龄
     * @param context
     */ 
    public static void start(Context context, String userInfo, String jsonData, String otherUserId){ 
        Intent starter = new Intent(context, WestPrescrPreviewActivity.class); 
        starter.putExtra("userInfo", userInfo); 
        starter.putExtra("jsonData", jsonData); 
        starter.putExtra("otherUserId", otherUserId); 
        context.startActivity(starter); 
    }

    @Override 
    public void initData(){
        userInfo = getIntent().getStringExtra("userInfo");
        jsonData = getIntent().getStringExtra("jsonData");
        otherUserId = getIntent().getStringExtra("otherUserId");
        super.initData();
        ScreenshotUtils.showOverLockScreen(this, getWindow());

        // Reads the keys written by WestPrescrEditActivity.submitPrescr.
        JSONObject prescrJson = JSON.parseObject(jsonData);
        hospitalNameView.setText(StringUtils.nullToEmpty(MechanismInfoUtils.getFixmedinsName()));
        patientInfoView.setText(StringUtils.nullToEmpty(userInfo));
        // Shows the date at the moment the preview opens, for example 2024.03.05, not a date
        // stored in the JSON.
        dateView.setText(DateUtils.formatNow("yyyy.MM.dd"));
        diagnosisView.setText(StringUtils.nullToEmpty(prescrJson.getString("wmcpmDiagResults")));
        // An empty or missing remark is shown as "无".
        remarkView.setText(StringUtils.defaultIfEmpty(prescrJson.getString("Remark"), "无"));
        JSONArray orderGoods = prescrJson.getJSONArray("OrderGoods");
        drugContainer.removeAllViews();
        if (orderGoods != null) {
            int size = orderGoods.size();
            for (int i = 0; i < size; i++) {
                JSONObject orderGoodsBean = orderGoods.getJSONObject(i);
                View drugView = LayoutInflater.from(this).inflate(R.layout.layout_drug_preview_item, drugContainer, false);
                TextView tvDrugName = drugView.findViewById(R.id.tv_drug_name);
                TextView tvDrugCount = drugView.findViewById(R.id.tv_goods_num);
                TextView tvDrugUsage = drugView.findViewById(R.id.tv_usage_dosage);
                tvDrugName.setText(StringUtils.nullToEmpty(orderGoodsBean.getString("GoodsName")));
                // The quantity is prefixed with "x", so GoodsNum "2" shows as "x2".
                tvDrugCount.setText("x" + orderGoodsBean.getString("GoodsNum"));
                tvDrugUsage.setText(StringUtils.nullToEmpty(orderGoodsBean.getString("UsageDosage")));
                drugContainer.addView(drugView);
            }
        }

        ImageLoadUtils.loadBitmapWithSizeCallback(this, UserInfoStore.getAccessoryUrl1(), new ImageLoadUtils.BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                LinearLayout.LayoutParams signatureViewLayoutParams = (LinearLayout.LayoutParams) signatureView.getLayoutParams();
                // Wide signatures get a fixed width from dp_130 and a height equal to that width
                // divided by the ratio, rounded half up to one decimal and then truncated. Other
                // signatures get a fixed height from dp_54 and a width equal to that height times
                // the ratio. If the two resolve to 130 and 54 units, 130 / 54 ≈ 2.407, so both
                // branches give the same box at the threshold. For example, 390 px at ratio 3
                // gives a height of 130; 162 px at ratio 1.5 gives a width of 243.
                if (aspectRatio >= 2.407) {
                    // 够宽了
                    signatureViewLayoutParams.width = (int) getResources().getDimension(R.dimen.dp_130);
                    signatureViewLayoutParams.height = new BigDecimal((int)getResources().getDimension(R.dimen.dp_130)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    signatureViewLayoutParams.width = (int) (getResources().getDimension(R.dimen.dp_54) * aspectRatio);
                    signatureViewLayoutParams.height = (int) getResources().getDimension(R.dimen.dp_54);
                }
                signatureView.setLayoutParams(signatureViewLayoutParams);
                signatureView.setImageBitmap(bitmap);
            }
        });
    }

    @Override 
    public void initEvent(){ 
        super.initEvent(); 
        confirmButton.setOnClickListener(this); 
    }

    @Override 
    public void initView(){
        super.initView(); 
        hospitalNameView = findViewById(R.id.tv_hospital_name);
        patientInfoView = findViewById(R.id.tv_patient_info);
        dateView = findViewById(R.id.tv_date);
        diagnosisView = findViewById(R.id.tv_diagnosis);
        drugContainer = findViewById(R.id.ll_drug_contain);
        remarkView = findViewById(R.id.tv_remark);
        footerTextView = findViewById(R.id.tv_doctor_bottom);
        signatureView = findViewById(R.id.iv_signature);
        signTimeView = findViewById(R.id.tv_sign_time);
        stampImageView = findViewById(R.id.iv_stamp);
        confirmButton = findViewById(R.id.stv_confirmed);
    }

    @Override 
    public void customClick(View view){ 
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.stv_confirmed) {
            sendPrescrToIm();
        } 
    }

    public final void sendPrescrToIm() {
        showWaitDialog();
        // Only a success callback sends the chat message and closes screens; on an error the user
        // stays on the preview with the message shown.
        BaseModel.sendAddIMVideoPrescrRequest(TAG, jsonData, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String errorInfo) {
                hideWaitDialog();
                showShortToast(errorInfo);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                // Notifies the chat peer received from the edit screen; the "2" argument is passed
                // to creatMsg unchanged.
                IMUtils.sendMessage(IMUtils.creatMsg("2"), otherUserId, null);
                // Closes the edit screen beneath this one, so going back after sending does not
                // return to the filled-in form.
                ActivityStack.getInstance().finishActivity(WestPrescrEditActivity.class);
                goFinish();
            }
        });
    }

    @Override 
    public int getLayoutId(){
        return R.layout.ac_west_prescr_preview; 
    } 
}
