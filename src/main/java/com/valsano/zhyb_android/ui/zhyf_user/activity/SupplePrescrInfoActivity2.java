/*
 * Loads an order by number and, depending on its isPrescription flag, shows one of two layouts:
 * "1" lists the goods with a computed total and runs a doctor-then-pharmacist flow from the bottom
 * button, and "2" shows an electronic prescription with a validity countdown. In the "1" layout
 * the action button's label is the state: customClick reads it to either start a free consultation
 * video call or recheck the doctor's status. Network callbacks chain into one another:
 * requestVisitable may open showDoctorTipDialog, the pharmacist call returns into
 * requestAuthRecordStatus, and a status of "3" there reloads the whole order through
 * requestPrescription. orderNo and fromType come from the launch intent, prescrInfo holds the last
 * bound order, and countDownTimer is the one live countdown.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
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

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2;
import com.valsano.zhyb_android.ui.insured.model.VideoPrescrDataModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.LooseGetAuthRecordStatusModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.LooseGetVisitableModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.LooseVisitModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.SupplePrescrInfoModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import app.auth.DictionaryOptions;
import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;
import app.transform.ImageOptions;
import transform.RoundedCornersTransform;
import timer.CountDownTimerHelper;

import api.ResultCallback;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 补充处方信息界面
 */
public class SupplePrescrInfoActivity2 extends BaseActivity {
    
    // 顶部步骤进度相关视图
    public ImageView iconFirst, iconSecond, iconThird;
    public TextView textFirst, textSecond, textThird;
    
    // 状态标签
    public TextView statusLabel;
    
    // 详情和状态区域
    public ShapeRelativeLayout detailPanel;
    public ShapeTextView sexAgeText;
    
    // 处方区域
    public ShapeLinearLayout prescriptionPanel;
    public LinearLayout drugListLayout;
    public ImageView drugImage;
    public TextView totalPriceText;
    
    // 订单时间
    public TextView createTimeText;
    
    // 订单区域
    public ShapeLinearLayout orderPanel;
    public TextView lookPrescriptionText;
    public FrameLayout lookPrescriptionLayout;
    public TextView buyerNameText;
    public TextView patientInfoText;
    public TextView diagnosisText;
    
    // 电子处方商品列表
    public LinearLayout electronicDrugList;
    
    // 底部操作区域
    public RelativeLayout countdownLayout;
    public ImageView doctorAvatar;
    public TextView doctorNameText;
    public LinearLayout infoLayout;
    public LinearLayout actionLayout;
    public TextView countdownText;
    
    // 底部按钮
    public ShapeTextView uploadButton;
    public ShapeTextView actionButton;
    
    // 数据变量
    public String orderNo;
    public String fromType;
    /**
     * Null until the first successful load; while null, action-button taps are ignored and
     * onBackPressed reports an empty flag.
     */
    public SupplePrescrInfoModel.DataBean prescrInfo;
    /**
     * At most one timer is kept; startCountDown cancels the previous one before replacing it, and
     * onDestroy cancels it.
     */
    public CountDownTimerHelper countDownTimer;

    /**
     * 启动当前Activity
     */
    public static void launch(Context context, String orderNo,String from_type) {
        // The extra keys "orderNo" and "from_type" must match the keys initData reads back.
        Intent intent = new Intent(context, SupplePrescrInfoActivity2.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("from_type", from_type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supple_prescr_info2;
    }

    @Override
    public void initView() {
        super.initView();
        
        // 初始化步骤进度Views
        iconFirst = findViewById(R.id.icon_step1);
        textFirst = findViewById(R.id.tv_step1_text);
        iconSecond = findViewById(R.id.icon_step2);
        textSecond = findViewById(R.id.tv_step2_text);
        iconThird = findViewById(R.id.icon_step3);
        textThird = findViewById(R.id.tv_step3_text);
        
        // 状态标签
        statusLabel = findViewById(R.id.tv_status_label);
        
        // 详情和状态区域
        detailPanel = findViewById(R.id.layout_detail_status);
        sexAgeText = findViewById(R.id.tv_sex_age);
        
        // 处方区域
        prescriptionPanel = findViewById(R.id.layout_prescription);
        drugListLayout = findViewById(R.id.ll_drug_list);
        drugImage = findViewById(R.id.iv_drug_pic);
        totalPriceText = findViewById(R.id.tv_total_price);
        
        // 订单时间
        createTimeText = findViewById(R.id.tv_create_time);
        
        // 订单区域
        orderPanel = findViewById(R.id.layout_order);
        lookPrescriptionText = findViewById(R.id.tv_look_prescription);
        lookPrescriptionLayout = findViewById(R.id.fl_look_prescription);
        buyerNameText = findViewById(R.id.tv_name);
        patientInfoText = findViewById(R.id.tv_buyer_info);
        diagnosisText = findViewById(R.id.tv_diag_name);
        
        // 电子处方商品列表
        electronicDrugList = findViewById(R.id.ll_electronic_drug_list);
        
        // 底部操作区域
        countdownLayout = findViewById(R.id.layout_countdown);
        doctorAvatar = findViewById(R.id.iv_doctor_headurl);
        doctorNameText = findViewById(R.id.tv_doctor_name);
        infoLayout = findViewById(R.id.ll_info);
        actionLayout = findViewById(R.id.ll_action);
        countdownText = findViewById(R.id.tv_countdown);
        
        // 底部按钮
        uploadButton = findViewById(R.id.btn_upload);
        actionButton = findViewById(R.id.btn_action);
    }

    @Override
    public void initData() {
        // orderNo must be set before requestPrescription runs, because that request sends it.
        orderNo = getIntent().getStringExtra("orderNo");
        fromType = getIntent().getStringExtra("from_type");
        
        super.initData();
        
        requestPrescription();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        uploadButton.setOnClickListener(this);
        lookPrescriptionText.setOnClickListener(this);
        lookPrescriptionLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        // Routes each tap by view id: both the look-prescription text and its frame open the
        // prescription viewer, and the other two ids go to the action and upload branches.
        int i = view.getId();
        if (i != R.id.tv_look_prescription && i != R.id.fl_look_prescription) {
            if (i == R.id.btn_action) {
                if (prescrInfo == null) {
                    return;
                }

                // For flag "1" the button label decides the step: "免费问诊处方" starts a consultation,
                // "药师处方审核" rechecks the doctor's status, and any other label does nothing. For any
                // other flag, including the electronic layout labelled "查看订单详情", the order details
                // open with type 2 and this screen closes.
                if ("1".equals(prescrInfo.getIsPrescription())) {
                    String text = actionButton.getText().toString();
                    switch (text) {
                        case "免费问诊处方":
                            requestFreeVisit();
                            break;
                        case "药师处方审核":
                             // requestVisitable does not show the wait dialog itself, but both of
                             // its callbacks hide it, so the caller shows it first.
                             showWaitDialog();
                             requestVisitable();
                            break;
                        default:
                            break;
                    }
                } else {
                    OrderDetailActivity_user_v2.start(this, orderNo, 2);
                    goFinish();
                }
            } else if (i == R.id.btn_upload) {
                // The voucher screen receives the order under the key "OrderNo", not "orderNo". On
                // RESULT_OK its result intent is passed on to this screen's caller and this screen
                // closes; any other result leaves it open.
                Intent intent = new Intent(this, UploadPrescrVoucherActivity.class);
                intent.putExtra("OrderNo", orderNo);
                intent.putExtra("from_type", fromType);
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                });
            }

        } else {
            // 查看处方
            InsuredWestPrescrLookActivity2.launch(this,orderNo);
        }
    }

    /**
     * 网络请求：获取订单
     */
    public final void requestPrescription() {
        // Unlike the status requests, this one shows its own wait dialog. If the response carries
        // no data, the screen stays as it is; the onResult path only shows the message.
        showWaitDialog();
        SupplePrescrInfoModel.sendSupplePrescrInfoRequest(TAG, orderNo, new ResultCallback<SupplePrescrInfoModel>() {
            @Override
            public void onSuccess(SupplePrescrInfoModel result) {
                hideWaitDialog();
                SupplePrescrInfoModel.DataBean data = result.getData();
                if (data != null) {
                    bindPrescription(data);
                }
            }

            @Override
            public void onResult(SupplePrescrInfoModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 网络请求：获取审核状态
     */
    public final void requestAuthRecordStatus() {
        // Callers show the wait dialog first; both callbacks hide it. Status "3" reloads the order
        // so that bindPrescription re-evaluates it. Any other status hides upload and sets the
        // label to pharmacist review, so the next tap goes to requestVisitable.
        LooseGetAuthRecordStatusModel.sendLooseGetAuthRecordStatusRequest(TAG, orderNo, new ResultCallback<LooseGetAuthRecordStatusModel>() {
            @Override
            public void onSuccess(LooseGetAuthRecordStatusModel result) {
                hideWaitDialog();
                LooseGetAuthRecordStatusModel.DataBean data = result.getData();
                if (data != null) {
                    if ("3".equals(data.getStatus())) {
                        showWaitDialog();
                        requestPrescription();
                    } else {
                        uploadButton.setVisibility(View.GONE);
                        actionButton.setText("药师处方审核");
                    }
                }
            }

            @Override
            public void onResult(LooseGetAuthRecordStatusModel result, String msg) {
                hideWaitDialog();
                // A message containing "审核不通过" is handled like a non-"3" status. Any other message
                // goes to a tip dialog instead of a toast.
                if (StringUtils.nullToEmpty(msg).contains("审核不通过")) {
                    uploadButton.setVisibility(View.GONE);
                    actionButton.setText("药师处方审核");
                } else {
                    showTipDialog(msg);
                }
            }
        });
    }

    /**
     * 网络请求：获取医生处方信息
     */
    public final void requestVisitable() {
        // Status "3" hides upload, labels the button for pharmacist review and offers the
        // pharmacist call in a dialog. Any other status, or an error message containing "审核不通过",
        // restores the upload button and the free consultation label.
        LooseGetVisitableModel.sendLooseGetVisitableRequest(TAG, orderNo, new ResultCallback<LooseGetVisitableModel>() {
            @Override
            public void onSuccess(LooseGetVisitableModel result) {
                hideWaitDialog();
                LooseGetVisitableModel.DataBean data = result.getData();
                if (data != null) {
                    if ("3".equals(data.getStatus())) {
                        uploadButton.setVisibility(View.GONE);
                        actionButton.setText("药师处方审核");
                        showDoctorTipDialog(data);
                    } else {
                        uploadButton.setVisibility(View.VISIBLE);
                        actionButton.setText("免费问诊处方");
                    }
                }
            }

            @Override
            public void onResult(LooseGetVisitableModel result, String msg) {
                hideWaitDialog();
                if (StringUtils.nullToEmpty(msg).contains("审核不通过")) {
                    uploadButton.setVisibility(View.VISIBLE);
                    actionButton.setText("免费问诊处方");
                } else {
                    showTipDialog(msg);
                }
            }
        });
    }

    /**
     * 网络请求:免费问诊处方
     */
    public final void requestFreeVisit() {
        // Builds the doctor card JSON and the video call intent from the response. The doctor's
        // user id gets the prefix "do", while the pharmacist call uses "ph". A response without
        // data opens nothing.
        showWaitDialog();
        LooseVisitModel.sendLooseVisitRequest(TAG, orderNo, new ResultCallback<LooseVisitModel>() {
            @Override
            public void onSuccess(LooseVisitModel result) {
                hideWaitDialog();
                LooseVisitModel.DataBean data = result.getData();
                if (data != null) {
                    LooseVisitModel.DataBean.DoctorBean doctor = data.getDoctor();
                    JSONObject extra = new JSONObject();
                    // With no doctor object, the card is an empty JSON object and doctor_user_id
                    // is an empty string.
                    if (doctor != null) {
                        extra.put("dr_name", StringUtils.nullToEmpty(doctor.getName()));
                        extra.put("dr_headurl", StringUtils.nullToEmpty(doctor.getPhoto()));
                        extra.put("dr_type_name", StringUtils.nullToEmpty(doctor.getJobTitle()));
                        extra.put("fixmedins_name", StringUtils.nullToEmpty(doctor.getOperatorName()));
                    }
                    Intent intent = new Intent(SupplePrescrInfoActivity2.this, VideoCallingActivity.class);
                    intent.putExtra("sdkAppID", Integer.parseInt(data.getSdkAppID()));
                    intent.putExtra("userSig", StringUtils.nullToEmpty(data.getUserSig()));
                    intent.putExtra("user_id", StringUtils.nullToEmpty(data.getUserId()));
                    intent.putExtra("doctor_user_id", doctor != null ? ("do" + StringUtils.nullToEmpty(doctor.getId())) : "");
                    intent.putExtra("room_id", StringUtils.nullToEmpty(data.getRoomNo()));
                    intent.putExtra("doctorInfo", extra.toJSONString());
                    startActivityForResult(intent, new ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            // Only a successful call rechecks the doctor's status; any other
                            // result leaves the button label as it was.
                            if (resultCode == RESULT_OK) {
                                showWaitDialog();
                                requestVisitable();
                            }
                        }
                    });
                }
            }

            @Override
            public void onResult(LooseVisitModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 绑定处方信息数据
     *
     * @param data 页面数据
     */
    public final void bindPrescription(SupplePrescrInfoModel.DataBean data) {
        // prescrInfo is stored before branching, so clicks and back navigation see it even when
        // the flag is neither "1" nor "2". In that case nothing else on the screen changes.
        prescrInfo = data;
        if ("1".equals(data.getIsPrescription())) {
            // 重置标题
            setTitle("补充处方信息");
            
            // 更新步骤进度
            iconFirst.setImageResource(2131165680);
            textFirst.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.color_333333));
            textFirst.setTypeface(null, Typeface.BOLD);
            iconThird.setImageResource(2131165685);
            textThird.setTextColor(getResources().getColor(2131034207));
            textThird.setTypeface(null, Typeface.NORMAL);
            
            // 显示普通处方界面，隐藏电子处方界面
            statusLabel.setVisibility(View.VISIBLE);
            detailPanel.setVisibility(View.VISIBLE);
            prescriptionPanel.setVisibility(View.VISIBLE);
            createTimeText.setVisibility(View.GONE);
            orderPanel.setVisibility(View.GONE);
            countdownLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            
            // 根据审核步骤设置按钮
            String recordIdstep = StringUtils.nullToEmpty(data.getRecordIdstep());
            switch (recordIdstep) {
                case "":
                    uploadButton.setVisibility(View.VISIBLE);
                    actionButton.setText("免费问诊处方");
                    break;
                case "1":
                    showWaitDialog();
                    requestVisitable();
                    break;
                case "2":
                    showWaitDialog();
                    requestAuthRecordStatus();
                    break;
                default:
                    break;
            }
            
            // 绑定处方基础数据
            buyerNameText.setText(StringUtils.nullToEmpty(data.getBuyer()));
            DictionaryOptions options = DictionaryOptions.getInstance();
            // When parseIdCard returns null, the sex and age text is left unchanged. A sex of "1"
            // maps to 男 and any other value to 女; for example, sex "1" and age "30" give "男  30岁",
            // with two spaces.
            Map<String, String> idCardData = options.parseIdCard(data.getIDNumber());
            if (idCardData != null) {
                boolean isMale = "1".equals(String.valueOf(idCardData.get("sex")));
                sexAgeText.setText(new StringBuilder().append(isMale ? "男" : "女").append("  ").append(idCardData.get("age")).append("岁").toString());
            }
            
            // 绑定商品数据并计算总价
            drugListLayout.removeAllViews();
            BigDecimal totalPrice = new BigDecimal("0");
            List<SupplePrescrInfoModel.DataBean.OrderGoodsBean> orderGoods = data.getOrderGoods();
            if (orderGoods != null) {
                for (SupplePrescrInfoModel.DataBean.OrderGoodsBean item : orderGoods) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_goods_medical_info2, drugListLayout, false);
                    ImageView goodsImage = view.findViewById(R.id.iv_drug_pic);
                    TextView goodsName = view.findViewById(R.id.tv_drug_name);
                    TextView goodsSpec = view.findViewById(R.id.tv_drug_count);
                    // Adds price times quantity in BigDecimal, so the total stays an exact
                    // decimal. For example, an item priced 12.5 with goodsNum 2 adds 25. The
                    // quantity is turned into a string before it becomes a BigDecimal.
                    totalPrice = totalPrice.add(new BigDecimal(item.getPrice()).multiply(new BigDecimal(String.valueOf(item.getGoodsNum()))));
                    ImageLoadUtils.loadSquareWithTransform(item.getBannerAccessoryUrl1(), goodsImage, R.drawable.ic_placeholder_bg, new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.dp_8), 0));
                    goodsName.setText(StringUtils.nullToEmpty(item.getGoodsName()));
                    goodsSpec.setText("x" + item.getGoodsNum());
                    drugListLayout.addView(view);
                }
            }
            // toPlainString avoids exponent notation before MoneyFormat formats the total.
            totalPriceText.setText(StringUtils.nullToEmpty(MoneyFormat.format(totalPrice.toPlainString())));
        } else {
            if ("2".equals(data.getIsPrescription())) {
                showVideoPrescription();
            }
        }
    }

    
    /**
     * 显示电子处方界面
     */
    public final void showVideoPrescription() {
        // 更新步骤进度 - 显示视频问诊流程
        iconFirst.setImageResource(2131165681);
        textFirst.setTextColor(getResources().getColor(2131034207));
        textFirst.setTypeface(null, Typeface.NORMAL);
        iconThird.setImageResource(2131165684);
        textThird.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.color_333333));
        textThird.setTypeface(null, Typeface.BOLD);
        
        // 显示电子处方界面，隐藏普通处方界面
        statusLabel.setVisibility(View.GONE);
        detailPanel.setVisibility(View.GONE);
        prescriptionPanel.setVisibility(View.GONE);
        createTimeText.setVisibility(View.VISIBLE);
        orderPanel.setVisibility(View.VISIBLE);
        countdownLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
        
        // 底部按钮显示查看订单详情
        actionButton.setText("查看订单详情");
        
        // 请求电子处方数据
        showWaitDialog();
        // The server time from the response is passed on, so the countdown is measured against the
        // server clock rather than the device clock.
        VideoPrescrDataModel.sendVideoPrescrDataRequest(TAG, orderNo, new ResultCallback<VideoPrescrDataModel>() {
            @Override
            public void onSuccess(VideoPrescrDataModel result) {
                hideWaitDialog();
                VideoPrescrDataModel.DataBean data = result.getData();
                if (data != null) {
                    bindVideoPrescription(data,result.getServer_time());
                }
            }

            @Override
            public void onResult(VideoPrescrDataModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }
    
    /**
     * 绑定电子处方数据
     *
     * @param data 页面数据
     */
    public final void bindVideoPrescription(VideoPrescrDataModel.DataBean data, String server_time) {
        // 绑定订单基础信息
        VideoPrescrDataModel.DataBean.ElectronicPrescriptionsBean prescription = data.getElectronicPrescriptions();
        if (prescription != null) {
            DictionaryOptions options = DictionaryOptions.getInstance();
            Map<String, String> idCardData = options.parseIdCard(prescription.getIDNumber());
            
            // 绑定订单时间
            String dateTime = prescription.getCreateDT();
            // createDT is read as "yyyy-MM-dd HH:mm:ss" and shown as the time of day only, in
            // "HH:mm".
            createTimeText.setText(DateUtils.convertDateFormat(dateTime, "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            
            // 绑定患者信息
            if (idCardData != null) {
                boolean isMale = "1".equals(String.valueOf(idCardData.get("sex")));
                // Produces text such as "name（男 30岁）". When parseIdCard returns null, the patient
                // line is left unchanged.
                patientInfoText.setText(new StringBuilder().append(prescription.getPsn_name()).append("（").append(isMale ? "男" : "女").append(" ").append(idCardData.get("age")).append("岁）").toString());
            }
            
            // 绑定诊断名称
            diagnosisText.setText(StringUtils.nullToEmpty(prescription.getDiag_name()));


            // Remaining time is validityDays × 86,400,000 ms minus (server time − creation time).
            // For example, a 3-day validity created 26 hours before server time gives 259,200,000
            // − 93,600,000 = 165,600,000 ms, which displays as "1天22时00分".
            long diffTime = new BigDecimal(DateUtils.parseDateTimeToMillis(server_time)).subtract(new BigDecimal(DateUtils.parseDateTimeToMillis(prescription.getCreateDT()))).longValue();
            long validDays = new BigDecimal(prescription.getValidityDays()).multiply(new BigDecimal("86400000")).longValue();
            // 设置倒计时   有效天数-（服务器时间-处方创建时间）
            startCountDown(new BigDecimal(validDays).subtract(new BigDecimal(diffTime)).longValue());
        }
        
        // 绑定电子处方商品列表
        electronicDrugList.removeAllViews();
        // The list is cleared just above so repeated binds replace the rows. Each row shows name,
        // quantity as "x" plus the count, and usage dosage.
        List<VideoPrescrDataModel.DataBean.OrderGoodsBean> orderGoods = data.getOrderGoods();
        if (orderGoods != null) {
            for (VideoPrescrDataModel.DataBean.OrderGoodsBean item : orderGoods) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_goods_medical_info, electronicDrugList, false);
                TextView drugName = view.findViewById(R.id.tv_drug_name);
                TextView drugCount = view.findViewById(R.id.tv_drug_count);
                TextView drugUsage = view.findViewById(R.id.tv_drug_usage);
                drugName.setText(StringUtils.nullToEmpty(item.getGoodsName()));
                drugCount.setText("x" + item.getGoodsNum());
                drugUsage.setText(StringUtils.nullToEmpty(item.getUsageDosage()));
                electronicDrugList.addView(view);
            }
        }
        
        // 绑定医生信息
        VideoPrescrDataModel.DataBean.OtherinfoBean otherInfo = data.getOtherinfo();
        // When otherinfo is present, the screen title becomes the doctor's name, and the avatar
        // falls back to the default doctor drawable.
        if (otherInfo != null) {
            // 重置标题
            setTitle(StringUtils.nullToEmpty(otherInfo.getDr_name()));
            
            // 绑定医生头像
            ImageLoadUtils.loadSquareWithTransform(otherInfo.getThrAccessoryUrl(), doctorAvatar, R.drawable.ic_trtc_doctor_default, new ImageOptions());
            
            // 绑定医生姓名
            doctorNameText.setText(StringUtils.nullToEmpty(otherInfo.getDr_name()));
        }
    }

    /**
     * Cancels any running timer first so two timers never write the same text, then ticks every
     * 60,000 ms, which is once a minute.
     */
    public void startCountDown(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        
        countDownTimer = new CountDownTimerHelper(time, 60000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the milliseconds into whole days, hours and minutes and drops seconds.
                // The day part is left out when zero, and hours and minutes are zero-padded. For
                // example, 93,780,000 ms gives 1 day, 2 hours and 3 minutes, shown as "1天02时03分".
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                String string = new StringBuilder().append(day == 0 ? "" : day + "天").append(hour < 10 ? "0" + hour : hour).append("时").append(minute < 10 ? "0" + minute : minute).append("分").toString();
                countdownText.setText(string);
            }

            @Override
            public void onFinish() {
                // On expiry the text is pinned to zero instead of keeping the last minute tick.
                countdownText.setText("00时00分");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK to the caller with the order's flag under "IsPrescription", or
        // an empty string if no order was bound.
        Intent intent = new Intent();
        intent.putExtra("IsPrescription", prescrInfo == null ? "" : prescrInfo.getIsPrescription());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from updating countdownText after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    
    /**
     * 显示医生处方提示对话框
     */
    public final void showDoctorTipDialog(LooseGetVisitableModel.DataBean data) {
        // The dialog is created on first use and reused afterwards.
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        
        customerDialogUtils.showWithTitleColor(
            this,
            "温馨提示",
            "医师处方已开具完成,还需跟药师视频通话审方通过才能进行支付！",
            2,
            "关闭",
            "药师处方审核",
            R.color.color_4970e0,
            R.color.color_fd5321,
            new CustomDialog.DialogClickListener() {
                // The close button takes no further action here.
                @Override
                public void onBtn01Click() {
                    // 关闭按钮 - 不做任何操作
                }
                
                @Override
                public void onBtn02Click() {
                    // 药师处方审核按钮 - 跟药师视频通话
                    LooseGetVisitableModel.DataBean.PharmacistBean pharmacist = data.getPharmacist();
                    JSONObject extra = new JSONObject();
                    if (pharmacist != null) {
                        extra.put("dr_name", StringUtils.nullToEmpty(pharmacist.getName()));
                        extra.put("dr_headurl", StringUtils.nullToEmpty(pharmacist.getPharmacistPhoto()));
                        extra.put("dr_type_name", StringUtils.nullToEmpty(""));
                        extra.put("fixmedins_name", StringUtils.nullToEmpty(pharmacist.getOperatorName()));
                    }
                    Intent intent = new Intent(SupplePrescrInfoActivity2.this, VideoCallingActivity.class);
                    intent.putExtra("sdkAppID", Integer.parseInt(data.getSdkAppID()));
                    intent.putExtra("userSig", StringUtils.nullToEmpty(data.getUserSig()));
                    intent.putExtra("user_id", StringUtils.nullToEmpty(data.getUserId()));
                    intent.putExtra("doctor_user_id", pharmacist != null ? ("ph" + StringUtils.nullToEmpty(pharmacist.getId())) : "");
                    intent.putExtra("room_id", StringUtils.nullToEmpty(data.getRoomNo()));
                    intent.putExtra("doctorInfo", extra.toJSONString());
                    startActivityForResult(intent, new ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == RESULT_OK) {
                                showWaitDialog();
                                requestAuthRecordStatus();
                            }
                        }
                    });
                }
            }
        );
    }
}
