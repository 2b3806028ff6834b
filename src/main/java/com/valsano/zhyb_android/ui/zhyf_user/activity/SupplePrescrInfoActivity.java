/*
 * Shows an insured user's supplementary-prescription order, loaded by the order number passed in
 * the intent. initData reads that number, registers an instant-messaging text listener and
 * requests the order; bindSupplePrescrInfo stores the reply in orderData and picks a layout from
 * IsPrescription. With "1" it lists the drugs, computes the total and offers a call to a doctor.
 * With "2" it switches to the video-prescription tab, fetches that prescription and starts a
 * validity countdown measured against server time. Clicks branch on orderData, a matching incoming
 * message refetches the order, and onDestroy cancels the timer and removes the listener added in
 * initData.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity;
import com.valsano.zhyb_android.ui.insured.model.TRTCQueryDoctorModel;
import com.valsano.zhyb_android.ui.insured.model.VideoPrescrDataModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.SupplePrescrInfoModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import app.auth.ActivityStack;
import app.auth.CallLoginManager;
import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.image.ImageLoadUtils;

import app.transform.ImageOptions;

import transform.RoundedCornersTransform;

import api.ResultCallback;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import timer.CountDownTimerHelper;

/**
 * 参保人 - 补充处方-信息页
 */
public class SupplePrescrInfoActivity extends BaseActivity {

    /**
     * Order number read from the "orderNo" intent extra. It is sent with both data requests and
     * passed to every screen launched from here; it is null if the extra is absent.
     */
    public String orderNo;

    /** 订单最新状态信息 */
    public SupplePrescrInfoModel.DataBean orderData;

    /**
     * View references filled in initView; initEvent calls setOnClickListener on four of them, so
     * they must be bound before it runs or those calls throw on null fields.
     */
    public ImageView ivTab1Icon;
    public TextView tvTab1Text;
    public ImageView ivStatusIcon;
    public TextView tvStatusLabel;
    public ImageView ivTab2Icon;
    public TextView tvTab2Text;
    public TextView tvPrescriptionTag;
    public ShapeRelativeLayout layoutPrescription;
    public ShapeTextView tvPatientInfo;
    public ShapeLinearLayout layoutDoctorInfo;
    public LinearLayout drugContainer;
    public ImageView ivDrugPic;
    public TextView tvTotalPrice;
    public TextView tvCreateTime;
    public ShapeLinearLayout layoutOrderInfo;
    public TextView tvViewOrder;
    public FrameLayout flBottomAction;
    public TextView tvBuyer;
    public TextView tvPsnName;
    public TextView tvDiagnosis;
    public LinearLayout drugContainerOrder;
    public RelativeLayout layoutPrescriptionInfo;
    public ImageView ivDoctorHead;
    public TextView tvDoctorName;
    public LinearLayout layoutVideoInfo;
    public LinearLayout layoutVideoActions;
    public TextView tvCountdown;
    public ShapeTextView btnUpload;
    public ShapeTextView btnAction;

    /**
     * Holds at most one live countdown; startCountdown cancels the previous one before replacing
     * it, and onDestroy cancels whatever is left.
     */
    public CountDownTimerHelper countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supple_prescr_info;
    }

    @Override
    public void initData() {
        // Set before the first request below, which sends this value to the server.
        orderNo = getIntent().getStringExtra("orderNo");
        super.initData();

        // Registered here and removed in onDestroy; this pairing stops a destroyed activity from
        // receiving messages and refetching into dead views.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener);

        requestSupplePrescrInfo();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // All four clicks are routed to customClick, which tells them apart by view id.
        btnUpload.setOnClickListener(this);
        tvViewOrder.setOnClickListener(this);
        flBottomAction.setOnClickListener(this);
        btnAction.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns the loaded IsPrescription value to the caller, or an empty string when the order
        // has not loaded yet; the result code is RESULT_OK in both cases.
        intent.putExtra("IsPrescription",orderData == null ? "":orderData.getIsPrescription());
        setResult(Activity.RESULT_OK,intent);
        super.onBackPressed();
    }

    @Override
    public void initView() {
        super.initView();
        ivTab1Icon = findViewById(R.id.iv_tab1_icon);
        tvTab1Text = findViewById(R.id.tv_tab1_text);
        ivStatusIcon = findViewById(R.id.iv_status_icon);
        tvStatusLabel = findViewById(R.id.tv_status_label);
        ivTab2Icon = findViewById(R.id.iv_tab2_icon);
        tvTab2Text = findViewById(R.id.tv_tab2_text);
        tvPrescriptionTag = findViewById(R.id.tv_prescription_tag);
        layoutPrescription = findViewById(R.id.layout_prescription);
        tvPatientInfo = findViewById(R.id.tv_patient_info);
        layoutDoctorInfo = findViewById(R.id.layout_doctor_info);
        drugContainer = findViewById(R.id.drug_container);
        ivDrugPic = findViewById(R.id.iv_drug_pic);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvCreateTime = findViewById(R.id.tv_create_time);
        layoutOrderInfo = findViewById(R.id.layout_order_info);
        tvViewOrder = findViewById(R.id.tv_view_order);
        flBottomAction = findViewById(R.id.fl_bottom_action);
        // Field and id names differ here and for ivDoctorHead below, so search by id when editing
        // the layout.
        tvBuyer = findViewById(R.id.tv_name);
        tvPsnName = findViewById(R.id.tv_psn_name);
        tvDiagnosis = findViewById(R.id.tv_diagnosis);
        drugContainerOrder = findViewById(R.id.drug_container_order);
        layoutPrescriptionInfo = findViewById(R.id.layout_prescription_info);
        ivDoctorHead = findViewById(R.id.iv_doctor_headurl);
        tvDoctorName = findViewById(R.id.tv_doctor_name);
        layoutVideoInfo = findViewById(R.id.layout_video_info);
        layoutVideoActions = findViewById(R.id.layout_video_actions);
        tvCountdown = findViewById(R.id.tv_countdown);
        btnUpload = findViewById(R.id.btn_upload);
        btnAction = findViewById(R.id.btn_action);
    }


    /** 联系医生 - 腾讯云 */
    public final void queryTrtcDoctor() {
        // The dialog is hidden on both callback paths; onResult shows the server message instead
        // of calling.
        showWaitDialog();

        TRTCQueryDoctorModel.sendTRTCQueryDoctorRequest(TAG, new ResultCallback<TRTCQueryDoctorModel>() {
            @Override
            public void onResult(TRTCQueryDoctorModel result, String message) {
                hideWaitDialog();
                showShortToast(message);
            }
            @Override
            public void onSuccess(TRTCQueryDoctorModel data) {
                hideWaitDialog();

                // The call payload is built from orderData, so a call is refused until
                // requestSupplePrescrInfo has bound an order with a goods list.
                if (orderData == null || orderData.getOrderGoods() == null){
                    showShortToast("数据有误，请从订单详情页面重新进入");
                    return;
                }

                TRTCQueryDoctorModel.DataBean doctor = data.getData();
                // Without a doctor login name there is no one to dial, and the method ends
                // silently with no toast.
                if (doctor != null && !StringUtils.isEmpty(doctor.getLoginName())){

                    //构建订单信息
                    JSONObject orderInfo = new JSONObject();
                    // Patient-side payload: the order number, buyer name, the stored user avatar
                    // URL and ID number, with user_from fixed to "1"; null strings become empty so
                    // the JSON keeps every key.
                    orderInfo.put("orderNo",orderNo);
                    orderInfo.put("user_name",StringUtils.nullToEmpty(orderData.getBuyer()));
                    orderInfo.put("user_headurl",InsuredUserStore.getAccessoryUrl());
                    orderInfo.put("user_certno",StringUtils.nullToEmpty(orderData.getIDNumber()));
                    orderInfo.put("user_from","1");
                    JSONArray drugInfos = new JSONArray();
                    // Each drug carries only its image URL and name, taken in the order the server
                    // listed the goods.
                    for (SupplePrescrInfoModel.DataBean.OrderGoodsBean drugInfo : orderData.getOrderGoods()) {
                        JSONObject drug = new JSONObject();
                        drug.put("BannerAccessoryUrl1",StringUtils.nullToEmpty(drugInfo.getBannerAccessoryUrl1()));
                        drug.put("GoodsName",StringUtils.nullToEmpty(drugInfo.getGoodsName()));
                        drugInfos.add(drug);
                    }
                    orderInfo.put("drug_info",drugInfos);

                    //构建医生信息
                    JSONObject doctorInfo = new JSONObject();
                    // Doctor-side payload, copied from the query reply without null handling, so
                    // missing fields are left out of the JSON.
                    doctorInfo.put("dr_name",doctor.getDr_name());
                    doctorInfo.put("dr_headurl",doctor.getThrAccessoryUrl());
                    doctorInfo.put("dr_type_name",doctor.getDr_type_name());
                    doctorInfo.put("fixmedins_name",doctor.getFixmedins_name());

                    //发起呼叫
                    CallLoginManager.startCall(SupplePrescrInfoActivity.this, doctor.getLoginName(), InsuredUserStore.getUserId(), orderInfo.toJSONString(), doctorInfo.toJSONString());
                }
            }
        });
    }

    /** 请求补充处方信息 */
    public final void requestSupplePrescrInfo() {
        showWaitDialog();

        // Also called from the message listener, so each success rebinds the whole screen from
        // fresh data.
        SupplePrescrInfoModel.sendSupplePrescrInfoRequest(TAG, orderNo, new ResultCallback<SupplePrescrInfoModel>() {
            @Override
            public void onResult(SupplePrescrInfoModel result, String message) {
                hideWaitDialog();
                showShortToast(message);
            }
            @Override
            public void onSuccess(SupplePrescrInfoModel data) {
                hideWaitDialog();
                SupplePrescrInfoModel.DataBean bean = data.getData();
                // A reply without data leaves orderData and the views exactly as they were.
                if (bean != null) {
                    bindSupplePrescrInfo(bean);
                }
            }
        });
    }

    /** 请求视频处方数据 */
    public final void showVideoPrescription() {
        // Swaps the tab styling to the second tab, hides the supplementary sections and shows the
        // order, prescription and action areas before any data arrives.
        ivTab1Icon.setImageResource(R.drawable.ic_tab1_choose_off);
        tvTab1Text.setTextColor(getResources().getColor(R.color.color_999999));
        tvTab1Text.setTypeface(null, Typeface.NORMAL);
        ivTab2Icon.setImageResource(R.drawable.ic_tab2_choose_on);
        tvTab2Text.setTextColor(getResources().getColor(R.color.color_333333));
        tvTab2Text.setTypeface(null, Typeface.BOLD);

        tvPrescriptionTag.setVisibility(View.GONE);
        layoutPrescription.setVisibility(View.GONE);
        layoutDoctorInfo.setVisibility(View.GONE);
        tvCreateTime.setVisibility(View.VISIBLE);
        layoutOrderInfo.setVisibility(View.VISIBLE);
        layoutPrescriptionInfo.setVisibility(View.VISIBLE);
        layoutVideoInfo.setVisibility(View.GONE);
        layoutVideoActions.setVisibility(View.VISIBLE);
        // Shares btnAction with the supplementary layout; customClick picks its behaviour from
        // orderData, not from this text.
        btnAction.setText("查看订单详情");

        showWaitDialog();
        VideoPrescrDataModel.sendVideoPrescrDataRequest(TAG, orderNo, new ResultCallback<VideoPrescrDataModel>() {
            @Override
            public void onResult(VideoPrescrDataModel result, String message) {
                hideWaitDialog();
                showShortToast(message);
            }
            @Override
            public void onSuccess(VideoPrescrDataModel data) {
                hideWaitDialog();
                VideoPrescrDataModel.DataBean bean = data.getData();
                if (bean != null) {
                    // The server's own time is forwarded so the countdown does not depend on the
                    // device clock.
                    bindVideoPrescription(bean,data.getServer_time());
                }
            }
        });
    }

    /**
     * 绑定补充处方数据
     */
    public final void bindSupplePrescrInfo(SupplePrescrInfoModel.DataBean bean) {
        // Stored before branching, so the back result and button clicks see the order even when
        // IsPrescription is neither "1" nor "2", in which case the layout is left unchanged.
        orderData = bean;

        if ("1".equals(bean.getIsPrescription())){
            setTitle("补充处方信息");
            ivTab1Icon.setImageResource(R.drawable.ic_tab1_choose_on);
            tvTab1Text.setTextColor(getResources().getColor(R.color.color_333333));
            tvTab1Text.setTypeface(null, Typeface.BOLD);
            ivTab2Icon.setImageResource(R.drawable.ic_tab2_choose_off);
            tvTab2Text.setTextColor(getResources().getColor(R.color.color_999999));
            tvTab2Text.setTypeface(null, Typeface.NORMAL);

            tvPrescriptionTag.setVisibility(View.VISIBLE);
            layoutPrescription.setVisibility(View.VISIBLE);
            layoutDoctorInfo.setVisibility(View.VISIBLE);
            tvCreateTime.setVisibility(View.GONE);
            layoutOrderInfo.setVisibility(View.GONE);
            layoutPrescriptionInfo.setVisibility(View.GONE);
            layoutVideoInfo.setVisibility(View.GONE);
            layoutVideoActions.setVisibility(View.GONE);
            btnAction.setText("免费问诊处方");

            //处方信息
            tvBuyer.setText(StringUtils.nullToEmpty(bean.getBuyer()));
            // parseIdCard turns the ID number into a map; when it returns null the patient line
            // keeps its previous text.
            Map<String, String> idCard = DictionaryOptions.getInstance().parseIdCard(bean.getIDNumber());
            if (idCard != null) {
                String sex = "1".equals(String.valueOf(idCard.get(""))) ? "":"";
                String age = idCard.get("age");
                tvPatientInfo.setText(sex + "  " + age + "");
            }
            //药品信息
            drugContainer.removeAllViews();
            // The total is kept as a decimal string and summed with BigDecimal to avoid
            // floating-point drift: price 12.50 × 2 gives 25.00, then plus 3.10 × 1 gives 28.10.
            String totalPrice = "0";//订单总价
            List<SupplePrescrInfoModel.DataBean.OrderGoodsBean> orderGoods = bean.getOrderGoods();
            if (orderGoods != null){
                for (SupplePrescrInfoModel.DataBean.OrderGoodsBean orderGood : orderGoods) {
                    //计算订单总价：价格 * 商品数量
                    totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(orderGood.getPrice()).multiply(new BigDecimal(String.valueOf(orderGood.getGoodsNum())))).toPlainString();

                    // Inflated against the container for its layout params but not attached,
                    // because addView below does the attaching.
                    View drugView = LayoutInflater.from(this).inflate(R.layout.item_drug_info, drugContainer, false);

                    ImageView iv = drugView.findViewById(R.id.iv_drug_pic);
                    // Rounds the drug image corners by the dp_8 dimension and shows the
                    // placeholder until the image loads.
                    ImageLoadUtils.loadSquareWithTransform(orderGood.getBannerAccessoryUrl1(),iv,R.drawable.ic_placeholder_bg,new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.dp_8),0));
                    TextView tvName = drugView.findViewById(R.id.tv_drug_name);
                    tvName.setText(StringUtils.nullToEmpty(orderGood.getGoodsName()));
                    TextView tvCount = drugView.findViewById(R.id.tv_drug_count);
                    tvCount.setText(orderGood.getGoodsNum() + "");

                    drugContainer.addView(drugView);
                }
            }
            // Left as "0" when there are no goods, so an empty order still shows a formatted zero.
            tvTotalPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(totalPrice)));
        }else if ("2".equals(bean.getIsPrescription())){
            // The video path does its own request; nothing else from this bean is shown here.
            showVideoPrescription();
        }
    }

    /** 绑定补充视频处方 */
    public final void bindVideoPrescription(VideoPrescrDataModel.DataBean bean,String serverTime) {
        //电子处方
        VideoPrescrDataModel.DataBean.ElectronicPrescriptionsBean prescription = bean.getElectronicPrescriptions();
        if (prescription != null){
            Map<String, String> idCard = DictionaryOptions.getInstance().parseIdCard(prescription.getIDNumber());
            // Converts CreateDT from the stated full date-time pattern for display.
            tvCreateTime.setText(DateUtils.convertDateFormat(prescription.getCreateDT(),"yyyy-MM-dd HH:mm:ss",""));
            if (idCard != null){
                String sex = "1".equals(String.valueOf(idCard.get(""))) ? "":"";
                String age = idCard.get("age");
                tvPsnName.setText(prescription.getPsn_name() + "" + sex + " " + age + "");
            }
            tvDiagnosis.setText(StringUtils.nullToEmpty(prescription.getDiag_name()));
            //已过时长：服务器时间 - 电子处方开方时间
            long serverTimeStamp = DateUtils.parseDateTimeToMillis(serverTime);
            long prescriptionTimeStamp = DateUtils.parseDateTimeToMillis(prescription.getCreateDT());

            long time = new BigDecimal(serverTimeStamp).subtract(new BigDecimal(prescriptionTimeStamp)).longValue();

            //有效期时长
            long effectMillis = new BigDecimal(prescription.getValidityDays()).multiply(new BigDecimal("86400000")).longValue();

            //倒计时间 = 有效期时长 - 已过时长
            long countdownMillis = new BigDecimal(effectMillis).subtract(new BigDecimal(time)).longValue();

            startCountdown(countdownMillis);
        }
        //药品订单
        drugContainerOrder.removeAllViews();
        List<VideoPrescrDataModel.DataBean.OrderGoodsBean> orderGoods = bean.getOrderGoods();
        if (orderGoods != null){
            // Unlike the supplementary list, these rows show usage and dosage text and no image.
            for (VideoPrescrDataModel.DataBean.OrderGoodsBean orderGood : orderGoods) {
                View drugView = LayoutInflater.from(this).inflate(R.layout.item_drug_info_order, drugContainerOrder, false);
                TextView tvName = drugView.findViewById(R.id.tv_drug_name);
                tvName.setText(StringUtils.nullToEmpty(orderGood.getGoodsName()));
                TextView tvCount = drugView.findViewById(R.id.tv_drug_count);
                tvCount.setText(orderGood.getGoodsNum() + "");
                TextView tvInfo = drugView.findViewById(R.id.tv_drug_info);
                tvInfo.setText(StringUtils.nullToEmpty(orderGood.getUsageDosage()));
                drugContainerOrder.addView(drugView);
            }
        }
        //医生信息
        VideoPrescrDataModel.DataBean.OtherinfoBean otherinfo = bean.getOtherinfo();
        if (otherinfo != null){
            // The screen title becomes the prescribing doctor's name, overriding any earlier
            // title.
            setTitle(StringUtils.nullToEmpty(otherinfo.getDr_name()));
            // Falls back to the default doctor image while loading or on failure.
            ImageLoadUtils.loadSquareWithTransform(otherinfo.getThrAccessoryUrl(),ivDoctorHead,R.drawable.ic_trtc_doctor_default,new ImageOptions());
            tvDoctorName.setText(StringUtils.nullToEmpty(otherinfo.getDr_name()));
        }
    }


    /** 开始倒计时 */
    public void startCountdown(long countdownMillis) {
        // Cancelling first ensures a refetch never leaves two timers writing into tvCountdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 86,400,000 fits in an int, so this constant arithmetic does not overflow before widening
        // to long.
        final long ONE_DAY_MS = 24 * 60 * 60 * 1000;
        final long ONE_HOUR_MS = 60 * 60 * 1000;

        // Ticks once a minute, matching the display, which shows no seconds.
        countDownTimer = new CountDownTimerHelper(countdownMillis, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 计算剩余的天、小时、分钟
                long days = millisUntilFinished / ONE_DAY_MS;
                long hours = (millisUntilFinished % ONE_DAY_MS) / ONE_HOUR_MS;
                long minutes = (millisUntilFinished % ONE_HOUR_MS) / (60 * 1000);

                // Days are omitted when zero, and hours and minutes are padded to two digits, so 5
                // hours 7 minutes appear as 05 and 07.
                String timeText = (days == 0?"":days) + "" +
                        (hours < 10 ? "0" + hours : hours) + "" +
                        (minutes < 10 ? "0" + minutes : minutes) + "";
                tvCountdown.setText(timeText);
            }

            @Override
            public void onFinish() {
                // Clears the countdown once the validity period has run out.
                tvCountdown.setText("");
            }
        };

        countDownTimer.start();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        final int id = v.getId();
        // Opens the voucher upload screen for this order; an OK result is passed straight up to
        // this screen's caller and this screen closes, so the caller sees the upload outcome.
        if (id == R.id.btn_upload){//补充处方-上传处方凭证

            Intent intent = new Intent(this, UploadPrescrVoucherActivity.class);
            intent.putExtra("OrderNo",orderNo);
            startActivityForResult(intent, new ActivityCallback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK,data);
                        goFinish();
                    }
                }
            });

        }else if (id == R.id.tv_view_order || id == R.id.fl_bottom_action){//查看处方
            // The text link and the bottom bar open the same prescription viewer for this order.
            InsuredWestPrescrLookActivity.launch(this, orderNo);
        }
        else if (id == R.id.btn_action){//补充处方-底部操作 + 视频处方-查看订单详情
            // Ignored until the first order request has bound data.
            if (orderData == null) return;
            //补充处方
            if ("1".equals(orderData.getIsPrescription())){
                queryTrtcDoctor();
            }else {//视频处方
                // If ActivityStack reports the order-detail screen already open, this page
                // finishes before a new detail screen is started with mode 2.
                if (ActivityStack.getInstance().isOpen(OrderDetailActivity_user_v2.class)){//订单详情已打开时先关闭当前页
                    goFinish();
                }
                //进入订单详情
                OrderDetailActivity_user_v2.start(this, orderNo,2);
            }
        }
    }



    @Override
    public void onDestroy() {
        // Cleanup below mirrors setup: the timer from startCountdown and the listener from
        // initData.
        super.onDestroy();
        //取消倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener);
    }


    /** 收到消息通知，请求刷新数据 */
    public V2TIMSimpleMsgListener msgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);

            try {
                // Non-JSON text makes parsing throw, and a missing status makes the switch throw
                // on null; the catch below absorbs both, so only well-formed messages act.
                JSONObject jsonObject = JSON.parseObject(text);
                String type = jsonObject.getString("type");
                String status = jsonObject.getString("status");

                // Only type "1" with status "2" causes a refetch; all other combinations are
                // ignored.
                if ("1".equals(type)){
                    switch (status){
                        case "2":
                            // Shows the wait dialog, then requests the order again;
                            // requestSupplePrescrInfo hides it on either reply.
                            showWaitDialog();
                            requestSupplePrescrInfo();
                            break;
                    }
                }

            } catch (Exception e) {
                // 忽略解析异常，不处理非 JSON 消息
            }
        }
    };
}
