/*
 * Shows a western-medicine prescription for an order number passed in the intent. initData reads
 * the number, shows a wait dialog and requests the prescription. On success, bindPrescription
 * fills in patient details, hospital, visit time, diagnosis and remark, builds one table row per
 * drug, sizes the doctor's signature image, and starts a countdown of the remaining validity. The
 * countdown timer is a field shared by startCountdown and onDestroy. onDestroy cancels it so it
 * does not keep updating after the screen is gone.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.auth.DictionaryOptions;
import app.image.ImageLoadUtils;

import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.model.VideoPrescrDataModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import api.ResultCallback;

import timer.CountDownTimerHelper;

/**
 * 查看西药处方
 */
public class InsuredWestPrescrLookActivity extends BaseActivity {
    public String orderNo;//交易流水号
    public TextView tvAddInfo, tvTitle, tvValidity, tvBasicInfo, tvIllDate, tvDiagInfo, tvDoctorRemarksInfo, tvPrescrCodeInfo, tvGoodsSustainInfo;//本院处方/有效天数/处方标题/基础信息/就诊时间/主要诊断/执业医师备注/处方号/持续用药时间：
    public LinearLayout llDrugContain;//西药
    public ImageView ivDoctorSignature, ivStamp;//执业医师签章/医院盖章：
    public CountDownTimerHelper countDownTimer;//倒计时

    /**
     * The order number goes in under the extra key "OrderNo", which initData reads back.
     */
    public static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, InsuredWestPrescrLookActivity.class);
        intent.putExtra("OrderNo", orderNo);
        context.startActivity(intent);
    }

    /**
     * Everything except the drug list and the signature depends on the electronic prescription
     * being present. When it is null, those views and the countdown are left as they are.
     */
    public final void bindPrescription(VideoPrescrDataModel.DataBean dataBean, String serverTime) {
        VideoPrescrDataModel.DataBean.ElectronicPrescriptionsBean electronicPrescriptionsBean = dataBean.getElectronicPrescriptions();
        if (electronicPrescriptionsBean != null) {
            // parseIdCard gives a map with "sex" and "age". Sex "1" is shown as 男 and any other
            // value as 女. If the map is null, the basic-info line is not set.
            Map<String, String> resultMap = DictionaryOptions.getInstance().parseIdCard(electronicPrescriptionsBean.getIDNumber());
            if (resultMap != null) {
                tvBasicInfo.setText(electronicPrescriptionsBean.getPsn_name() + "  |  " + ("1".equals(String.valueOf(resultMap.get("sex"))) ? "男" : "女") + "  |  " + resultMap.get("age") + "岁");
            }
            tvAddInfo.setText(StringUtils.nullToEmpty(electronicPrescriptionsBean.getFixmedins_name()));
            tvIllDate.setText(DateUtils.formatNow(electronicPrescriptionsBean.getCreateDT()));
            tvDiagInfo.setText(StringUtils.nullToEmpty(electronicPrescriptionsBean.getDiag_name()));
            // An empty or missing remark is shown as 无.
            tvDoctorRemarksInfo.setText(StringUtils.defaultIfEmpty(electronicPrescriptionsBean.getRemark(), "无"));
            //计算有效期
            BigDecimal d1 = new BigDecimal(DateUtils.parseDateTimeToMillis(serverTime));//服务器时间
            BigDecimal d2 = new BigDecimal(DateUtils.parseDateTimeToMillis(electronicPrescriptionsBean.getCreateDT()));//开方时间
            // The time already elapsed is measured with the server time, not the device clock. The
            // remaining validity is validityDays × 86,400,000 ms minus (server time − creation
            // time). Example: 3 validity days, created 1 day earlier, gives 259,200,000 −
            // 86,400,000 = 172,800,000 ms, which is 2 days.
            long expire_period = d1.subtract(d2).longValue();//已经存在的有效期限
            BigDecimal d3 = new BigDecimal(electronicPrescriptionsBean.getValidityDays());//一共应有的有效期限
            BigDecimal d4 = new BigDecimal(24 * 60 * 60 * 1000);//求出毫秒数
            long pre_period = d3.multiply(d4).longValue();
            BigDecimal d5 = new BigDecimal(pre_period);
            // Once the prescription is older than its validity, wait_time is zero or negative, and
            // that value is passed on as it is.
            long wait_time = d5.subtract(new BigDecimal(expire_period)).longValue();
            startCountdown(wait_time);
        }

        // Old rows are removed first, so binding a second time does not duplicate the drug table.
        llDrugContain.removeAllViews();
        List<VideoPrescrDataModel.DataBean.OrderGoodsBean> orderGoods = dataBean.getOrderGoods();
        if (orderGoods != null) {
            for (VideoPrescrDataModel.DataBean.OrderGoodsBean goods : orderGoods) {
                // The row is inflated against the container without attaching it, so it gets the
                // container's layout params. It is then added explicitly below.
                View rowView = LayoutInflater.from(this).inflate(R.layout.item_table_row, llDrugContain, false);
                TextView col1 = rowView.findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_drug_name);
                TextView col2 = rowView.findViewById(R.id.tv_drug_quantity);
                TextView col3 = rowView.findViewById(R.id.tv_drug_usage);
                col1.setText(StringUtils.nullToEmpty(goods.getGoodsName()));
                // The quantity is shown with an x prefix, for example 2 becomes "x2".
                col2.setText("x" + goods.getGoodsNum());
                col3.setText(StringUtils.nullToEmpty(goods.getUsageDosage()));
                llDrugContain.addView(rowView);
            }
        }

        VideoPrescrDataModel.DataBean.OtherinfoBean otherinfo = dataBean.getOtherinfo();
        if (otherinfo != null) {
            // The signature's box is sized only after the bitmap has loaded, using its aspect
            // ratio.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, otherinfo.getDoctorurl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivDoctorSignature.getLayoutParams();
                    // 对比常数
                    double cp = 2.407;
                    // Images at least 2.407 wide per unit of height get a fixed 130dp width, and
                    // narrower ones get a fixed 54dp height. Since 130/54 is about 2.407, the box
                    // stays within about 130 by 54 on both sides of the threshold. Example: ratio
                    // 1.0 with dp_54 at 162 px gives a 162 × 162 box.
                    if (aspectRatio >= cp) {
                        // 宽： 130； 高： 宽/比例（不超过54）
                        layoutParams.width = (int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_130);//宽
                        // The height is width / ratio, rounded half-up to one decimal and then
                        // truncated by intValue. With dp_130 at 390 px and ratio 3.0, that is 130
                        // px.
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_130)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();//高
                    } else {
                        // 高： 54； 宽： 高*（0 ~ 2.407）
                        layoutParams.width = (int) (getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_54) * aspectRatio);//宽
                        layoutParams.height = (int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_54);//高
                    }
                    ivDoctorSignature.setLayoutParams(layoutParams);
                    ivDoctorSignature.setImageBitmap(bitmap);
                }
            });
        }
    }

    /**
     * Any running timer is cancelled first, so only one timer ever writes tvValidity. The new
     * timer ticks once a minute.
     */
    public void startCountdown(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimerHelper(time, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //计算天、时、分
                long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hours = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                tvValidity.setText("有效期剩余：" + (days == 0 ? "" : days + "天") + (hours < 10 ? "0" + hours : hours) + "时" + (minutes < 10 ? "0" + minutes : minutes) + "分");
            }

            @Override
            public void onFinish() {
                tvValidity.setText("有效期剩余：00时00分");
            }
        };
        countDownTimer.start();
    }

    /*================================================================*/
    /*========================以下是系统方法=====================*/
    /*================================================================*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_insured_prescr_video_look;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle = findViewById(R.id.tv_title);
        tvValidity = findViewById(R.id.tv_validity);
        tvAddInfo = findViewById(R.id.tv_add_info);
        tvBasicInfo = findViewById(R.id.tv_basic_info);
        tvIllDate = findViewById(R.id.tv_ill_date);
        tvDiagInfo = findViewById(R.id.tv_diag_info);
        llDrugContain = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.ll_drug_contain);
        tvDoctorRemarksInfo = findViewById(R.id.tv_doctor_remarks_info);
        tvPrescrCodeInfo = findViewById(R.id.tv_prescr_code_info);
        ivDoctorSignature = findViewById(R.id.iv_doctor_signature);
        tvGoodsSustainInfo = findViewById(R.id.tv_goods_sustain_info);
        ivStamp = findViewById(R.id.iv_stamp);
    }

    @Override
    public void initData() {
        // orderNo must be read before requestPrescription uses it.
        orderNo = getIntent().getStringExtra("OrderNo");
        super.initData();
        showWaitDialog();
        requestPrescription();
    }

    public final void requestPrescription(){
        VideoPrescrDataModel.sendVideoPrescrDataRequest(TAG, orderNo, new ResultCallback<VideoPrescrDataModel>() {
            @Override
            public void onSuccess(VideoPrescrDataModel data) {
                hideWaitDialog();
                VideoPrescrDataModel.DataBean dataBean = data.getData();
                // If there is no data body, nothing is bound. The wait dialog has already been
                // closed by then.
                if (dataBean != null) {
                    bindPrescription(dataBean, data.getServer_time());
                }
            }

            @Override
            public void onResult(VideoPrescrDataModel result, String msg) {
                hideWaitDialog();showShortToast(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks that would otherwise keep calling setText on this destroyed
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
