/*
 * Shows the status of one online inquiry order and polls the server until a prescription arrives.
 * initData reads the order number, and loadInquiryData fetches the order and hands it to
 * bindInquiryData. bindInquiryData fills the views and, for every isPrescription value except "2",
 * calls scheduleRefresh, which posts checkPrescriptionStatus on mHandler after 5 seconds. That
 * check either reschedules itself or reloads the whole order when the status changes. The left and
 * right buttons cancel or restart the inquiry after a confirm dialog. onDestroy clears and nulls
 * mHandler, so later scheduleRefresh calls do nothing.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.AddOnlineInQuiryModel;
import com.valsano.zhyb_android.ui.home.model.GetIsPrescriptionModel;
import com.valsano.zhyb_android.ui.home.model.OnlineInquiryModel;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatChinaPrescrDetailActivtiy2;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatWestPrescrDetailActivtiy2;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.auth.CallLoginManager;
import app.auth.UserInfoStore;

import app.dialog.CustomDialog;

public class ImageTextActivity_pharmacist extends BaseActivity {
    /**
     * Order number taken from the intent extra in initData; the load, cancel, restart and
     * status-check requests all use it.
     */
    public String onlineInquiryNo;
    /**
     * Created on the main looper in initData and set back to null in onDestroy; scheduleRefresh
     * checks for null, so no polls are queued after destruction.
     */
    public Handler mHandler;
    /**
     * Status from the last bound response; checkPrescriptionStatus compares the server's current
     * value against it. Stays empty until the first successful load.
     */
    public String isPrescription = "";//判断处方是否开出来用的
    /**
     * Null until the first bindInquiryData; customClick reads the prescription type from it and
     * restartInquiry reads the consultation method.
     */
    public OnlineInquiryModel.DataBean inquiryData;
    /**
     * Set to "1" in startPharmacistCall right before a call is started.
     */
    public String callFlag = "0";

    public TextView tvTime;
    public ImageView ivStatus;
    public TextView tvName;
    public ShapeLinearLayout llInfo;
    public TextView tvPersonInfo;
    public TextView tvSymptom;
    public LinearLayout llDrug;
    public ShapeLinearLayout llPendingOrder;
    public TextView tvConsult1;
    public TextView tvConsult2;
    public LinearLayout llBottom;
    public ShapeTextView btnLeft;
    public ShapeTextView btnRight;
    public TextView tvDoctorOrder;
    public TextView tvOrderTime;
    public RelativeLayout rlDoctorInfo;
    public ImageView ivDoctorImage;
    public TextView tvDoctorName;
    public RelativeLayout rlPharmacyInfo;
    public ImageView ivPharmacyImage;
    public TextView tvPharmacyName;
    public TextView tvPharmacyTime;
    public ShapeLinearLayout llPrescriptionInfo;
    public TextView tvDrugInfo;
    public TextView tvAge;
    public TextView tvDiagnosis;
    public LinearLayout llUListDrug;

    /**
     * Puts the order number under "onlineInquiryNo", the same key initData reads back.
     */
    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, ImageTextActivity_pharmacist.class);
        starter.putExtra("onlineInquiryNo", orderNo);
        context.startActivity(starter);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Handles the three views registered in initEvent: the cancel button, the restart button
        // and the drug info text.
        switch (v.getId()) {
            case R.id.btn_left:
                cancelInquiry();
                break;
            case R.id.btn_right:
                restartInquiry();
                break;
            case R.id.layout_drugInfo:
                // Prescription type "1" opens the western prescription detail and "2" the Chinese
                // one, both keyed by the electronic prescription number; any other type does
                // nothing.
                if ("1".equals(inquiryData.getPrescriptionType())) {// 西药方
                    OutpatWestPrescrDetailActivtiy2.start(this, inquiryData.getElectronicPrescriptionNo());
                } else if ("2".equals(inquiryData.getPrescriptionType())) {
                    OutpatChinaPrescrDetailActivtiy2.start(this, inquiryData.getElectronicPrescriptionNo());
                }
                break;
            default:
                break;
        }
    }

    /*重新发起问诊*/
    public final void restartInquiry() {
        // The dialog helper is created on first use and reused by later confirmations.
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        // Two-button confirm dialog; only the second button ("确定") acts, and the first just
        // dismisses.
        customerDialogUtils.showWithTitleColor(ImageTextActivity_pharmacist.this,
                "提示", "确定重新发起问诊吗？", 2, "取消",
                "确定", R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        // The wait dialog shown above is hidden in both callbacks before anything
                        // else runs.
                        AddOnlineInQuiryModel.sendRestartOnlineInquiryRequest(TAG, onlineInquiryNo, new ResultCallback<AddOnlineInQuiryModel>() {
                            @Override
                            public void onSuccess(AddOnlineInQuiryModel model) {
                                hideWaitDialog();
                                AddOnlineInQuiryModel.DataBean data = model.getData();
                                if (data != null) {
                                    // Consultation method "1" reloads this screen, which also
                                    // restarts polling. Any other method opens a call for the
                                    // order number returned by the restart response, which is
                                    // passed on instead of onlineInquiryNo.
                                    if ("1".equals(inquiryData.getConsultationMethod())) {
                                        showWaitDialog();
                                        loadInquiryData();
                                    } else {
                                        startPharmacistCall(data.getOnlineInquiryNo());
                                    }
                                    // RESULT_OK is set only when the restart response carries
                                    // data, so the caller learns the order changed.
                                    setResult(RESULT_OK);
                                }
                            }

                            @Override
                            public void onResult(AddOnlineInQuiryModel model, String msg) {
                                hideWaitDialog();
                                showTipDialog(msg);
                            }
                        });
                    }
                });
    }

    /*取消问诊*/
    public final void cancelInquiry() {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showWithTitleColor(ImageTextActivity_pharmacist.this,
                "提示", "确定撤销订单吗？", 2, "取消",
                "确定", R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        // On success the caller gets RESULT_OK and this screen closes. On failure
                        // the screen stays open with a toast.
                        BaseModel.sendCancelOnlineInquiryRequest(TAG, onlineInquiryNo, new ResultCallback<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel model) {
                                hideWaitDialog();
                                setResult(RESULT_OK);
                                goFinish();
                            }

                            @Override
                            public void onResult(BaseModel model, String msg) {
                                hideWaitDialog();
                                showShortToast(msg);
                            }
                        });
                    }
                });
    }

    @Override
    public void initData() {
        // The order number is read first so the loadInquiryData call below has it.
        onlineInquiryNo = getIntent().getStringExtra("onlineInquiryNo");
        super.initData();

        // Bound to the main looper, so delayed status checks run on the UI thread and their
        // callbacks can touch views.
        mHandler = new Handler(getMainLooper());
        // The wait dialog is hidden in both callbacks of loadInquiryData.
        showWaitDialog();
        loadInquiryData();
    }

    public final void loadInquiryData() {
        // Drops any queued status check so only one polling chain exists. Without this, a reload
        // from restartInquiry while a 5-second check is pending would start a second chain.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Only a non-null data body is bound. A null body leaves the views as they are and
        // schedules nothing, so polling stops.
        OnlineInquiryModel.sendOnlineInquiryRequest(TAG, onlineInquiryNo, new ResultCallback<OnlineInquiryModel>() {
            @Override
            public void onSuccess(OnlineInquiryModel model) {
                hideWaitDialog();
                OnlineInquiryModel.DataBean data = model.getData();
                if (data != null) {
                    bindInquiryData(data);
                }
            }

            @Override
            public void onResult(OnlineInquiryModel model, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /*进入问诊*/
    public final void startPharmacistCall(String orderNo) {
        // Fetches fresh details for the given order number rather than reusing inquiryData,
        // because after a restart the number may be new.
        showWaitDialog();
        OnlineInquiryModel.sendOnlineInquiryRequest(TAG, orderNo, new ResultCallback<OnlineInquiryModel>() {
            @Override
            public void onSuccess(OnlineInquiryModel model) {
                hideWaitDialog();
                OnlineInquiryModel.DataBean data = model.getData();
                // With no data or an empty login name, the method returns silently: no call starts
                // and callFlag stays unchanged.
                if (data == null || StringUtils.isEmpty(data.getLoginName())) {
                    return;
                }
                callFlag = "1";
                // Patient payload sent as a JSON string. Sex "1" maps to 男 and anything else to 女;
                // missing text fields become empty strings, and user_from is always "3".
                JSONObject userModel = new JSONObject();
                userModel.put("orderNo", orderNo);
                userModel.put("user_name", StringUtils.nullToEmpty(data.getPsn_name()));
                userModel.put("user_headurl", "");
                userModel.put("user_certno", StringUtils.nullToEmpty(data.getMdtrt_cert_no()));
                userModel.put("user_sex", "1".equals(data.getSex()) ? "男" : "女");
                userModel.put("user_age", StringUtils.nullToEmpty(data.getAge()));
                userModel.put("user_from", "3");
                // Adds one drug entry per inquiry item, each with an empty image URL and the item
                // name; a null item list gives an empty array.
                JSONArray array = new JSONArray();
                if (data.getOnlineInquiryItem() != null)
                for (OnlineInquiryModel.DataBean.OnlineInquiryItemBean b : data.getOnlineInquiryItem()) {
                    JSONObject object = new JSONObject();
                    object.put("BannerAccessoryUrl1", "");
                    object.put("GoodsName", StringUtils.nullToEmpty(b.getItemName()));
                    array.add(object);
                }
                userModel.put("drug_info", array);

                JSONObject doctorModel = new JSONObject();
                doctorModel.put("dr_name", data.getDr_name());
                doctorModel.put("dr_headurl", "");
                doctorModel.put("dr_type_name", "");
                doctorModel.put("fixmedins_name", data.getFixmedins_name());
                // startCall gets the order's login name, the logged-in user's login name, and the
                // two JSON strings built above.
                CallLoginManager.startCall(ImageTextActivity_pharmacist.this, data.getLoginName(), UserInfoStore.getLoginName(), userModel.toJSONString(), doctorModel.toJSONString());
            }

            @Override
            public void onResult(OnlineInquiryModel m, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // These are the three views whose ids customClick switches on.
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        tvDrugInfo.setOnClickListener(this);
    }

    @Override
    public void initView(){
        super.initView();
        // Looks up every view once; the casts must match the view types in
        // activity_imagetext_pharmacist, or a ClassCastException is thrown here.
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        tvName = (TextView) findViewById(R.id.tv_name);
        llInfo = (ShapeLinearLayout) findViewById(R.id.ll_info);
        tvPersonInfo = (TextView) findViewById(R.id.tv_person_info);
        tvSymptom = (TextView) findViewById(R.id.tv_symptom);
        llDrug = (LinearLayout) findViewById(R.id.layout_drug);
        llPendingOrder = (ShapeLinearLayout) findViewById(R.id.ll_pending_order);
        tvConsult1 = (TextView) findViewById(R.id.tv_consult1);
        tvConsult2 = (TextView) findViewById(R.id.tv_consult2);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        btnLeft = (ShapeTextView) findViewById(R.id.btn_left);
        btnRight = (ShapeTextView) findViewById(R.id.btn_right);
        tvDoctorOrder = (TextView) findViewById(R.id.tv_doctor_order);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        rlDoctorInfo = (RelativeLayout) findViewById(R.id.layout_doctorInfo);
        ivDoctorImage = (ImageView) findViewById(R.id.iv_doctorImage);
        tvDoctorName = (TextView) findViewById(R.id.tv_doctorName);
        rlPharmacyInfo = (RelativeLayout) findViewById(R.id.layout_pharmacyInfo);
        ivPharmacyImage = (ImageView) findViewById(R.id.iv_pharmacyImage);
        tvPharmacyName = (TextView) findViewById(R.id.tv_pharmacyName);
        tvPharmacyTime = (TextView) findViewById(R.id.tv_pharmacyTime);
        llPrescriptionInfo = (ShapeLinearLayout) findViewById(R.id.layout_prescriptionInfo);
        tvDrugInfo = (TextView) findViewById(R.id.layout_drugInfo);
        tvAge = (TextView) findViewById(R.id.tv_age);
        tvDiagnosis = (TextView) findViewById(R.id.tv_diagnosis);
        llUListDrug = (LinearLayout) findViewById(R.id.layout_uListDrug);
    }

    /**
     * 绑定问诊数据到视图
     */
    public final void bindInquiryData(OnlineInquiryModel.DataBean dataBean) {
        // Both the status and the whole bean are stored before the views change, so the next poll
        // compares against this response.
        isPrescription = dataBean.getIsPrescription();
        inquiryData = dataBean;
        // Method "1" shows the waiting-for-physician text; any other method shows the
        // interrupted-order text.
        if ("1".equals(dataBean.getConsultationMethod())) {
            tvConsult1.setText("正在为您分配医师中,请耐心等待...");
            tvConsult2.setText("如长时间无医师接诊,可选择以下选项继续操作");
        } else {
            tvConsult1.setText("当前订单已被打断...");
            tvConsult2.setText("您可以选择以下两个选项继续操作");
        }
        tvTime.setText(StringUtils.nullToEmpty(dataBean.getCreateDT()));//问诊时间
        tvName.setText(StringUtils.nullToEmpty(dataBean.getPsn_name()));
        // For example, name A, sex "1" and age 30 give "A｜男｜30岁".
        tvPersonInfo.setText(StringUtils.nullToEmpty(dataBean.getPsn_name()) +
                "｜" +
                ("1".equals(dataBean.getSex()) ? "男" : "女") +
                "｜" +
                StringUtils.nullToEmpty(dataBean.getAge()) +
                "岁");
        tvSymptom.setText(StringUtils.nullToEmpty(dataBean.getSymptom()));
        // bindInquiryData runs on every reload, so the list is cleared first to avoid duplicate
        // rows.
        llDrug.removeAllViews();
        if (dataBean.getOnlineInquiryItem() != null) {
            for (OnlineInquiryModel.DataBean.OnlineInquiryItemBean b : dataBean.getOnlineInquiryItem()) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_imagetext_drug_info, llDrug, false);
                TextView drugNameView = view.findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_drug_name);
                TextView desc = view.findViewById(R.id.tv_user_method);

                // 1.西药 2.中药
                if ("1".equals(dataBean.getPrescriptionType())) {
                    drugNameView.setText(StringUtils.nullToEmpty(b.getItemName()));
                    desc.setText(StringUtils.nullToEmpty(b.getSpec())
                            + "*"
                            + StringUtils.nullToEmpty(b.getMinPackagingQuantity())
                            + StringUtils.nullToEmpty(b.getMinPreparationUnt()));
                } else {
                    drugNameView.setText(StringUtils.nullToEmpty(b.getItemName()) + "    " + b.getDrugNum() + b.getUnt());
                    desc.setVisibility(View.GONE);
                }
                llDrug.addView(view);
            }
        }
        String iPN = dataBean.getIsPrescription();
        // "3" shows the doctor section and keeps polling, "1" shows the pending-order panel and
        // keeps polling, and "2" shows the full prescription with no polling. Any other value only
        // keeps polling.
        switch (iPN) {
            case "3":
                llPendingOrder.setVisibility(View.GONE);
                tvDoctorOrder.setVisibility(View.VISIBLE);
                tvOrderTime.setVisibility(View.VISIBLE);
                rlDoctorInfo.setVisibility(View.VISIBLE);
                tvDoctorOrder.setText(StringUtils.nullToEmpty(dataBean.getCreateDT()));
                tvDoctorName.setText(StringUtils.nullToEmpty(dataBean.getDr_name()));
                //使用定时器，五秒继续查询
                scheduleRefresh();
                break;
            case "1":
                llPendingOrder.setVisibility(View.VISIBLE);
                //使用定时器，五秒继续查询
                scheduleRefresh();
                break;
            case "2":
                llPendingOrder.setVisibility(View.GONE);
                tvDoctorOrder.setVisibility(View.VISIBLE);
                tvOrderTime.setVisibility(View.VISIBLE);
                rlDoctorInfo.setVisibility(View.VISIBLE);
                rlPharmacyInfo.setVisibility(View.VISIBLE);
                // The pharmacy name row is filled from the same dr_name field as the doctor name.
                tvPharmacyName.setText(StringUtils.nullToEmpty(dataBean.getDr_name()));
                tvDoctorOrder.setText(StringUtils.nullToEmpty(dataBean.getCreateDT()));
                tvDoctorName.setText(StringUtils.nullToEmpty(dataBean.getDr_name()));
                tvPharmacyTime.setVisibility(View.VISIBLE);
                tvPharmacyTime.setText(StringUtils.nullToEmpty(dataBean.getElectronicPrescriptionTime()));
                llPrescriptionInfo.setVisibility(View.VISIBLE);
                // Cleared for the same reason as llDrug: each reload rebuilds the rows.
                llUListDrug.removeAllViews();
                // For example, A, sex "1" and age 30 give "A（男 30岁）".
                tvAge.setText(StringUtils.nullToEmpty(dataBean.getPsn_name())
                        + "（"
                        + ("1".equals(dataBean.getSex()) ? "男" : "女")
                        + " "
                        + StringUtils.nullToEmpty(dataBean.getAge())
                        + "岁）");
                tvDiagnosis.setText(StringUtils.nullToEmpty(dataBean.getWmcpmDiagResults()));
                if (dataBean.getOnlineInquiryItem() != null)
                for (OnlineInquiryModel.DataBean.OnlineInquiryItemBean b : dataBean.getOnlineInquiryItem()) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_imagetext_westdrug_uinfo, llUListDrug, false);
                    TextView drugNameView = view.findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_drug_name);
                    TextView tv_count = view.findViewById(R.id.tv_count);
                    TextView desc = view.findViewById(R.id.tv_user_method);

                    // 1.西药 2.中药
                    if ("1".equals(dataBean.getPrescriptionType())) {
                        drugNameView.setText(StringUtils.nullToEmpty(b.getItemName()) + StringUtils.nullToEmpty(b.getSpec()) + "*" + StringUtils.nullToEmpty(b.getMinPackagingQuantity()) + StringUtils.nullToEmpty(b.getMinPreparationUnt()));
                        desc.setText(StringUtils.nullToEmpty(b.getUsageDosage()));
                        // Quantity badge, for example drug count 2 shows "x2"; it is hidden for
                        // non-western items.
                        tv_count.setText("x" + b.getDrugNum());
                    } else {
                        drugNameView.setText(StringUtils.nullToEmpty(b.getItemName()) + "    " + b.getDrugNum() + b.getUnt());
                        desc.setVisibility(View.GONE);
                        tv_count.setVisibility(View.GONE);
                    }

                    llUListDrug.addView(view);
                }
                // No scheduleRefresh here, so polling ends once the prescription is shown.
                break;
            default:
                // Unrecognized statuses keep polling until the value changes.
                scheduleRefresh();
                break;
        }
    }

    /**
     * Each call queues one more delayed check and removes nothing; duplicates are cleared only at
     * the start of loadInquiryData.
     */
    public final void scheduleRefresh() {
        if (mHandler == null) {
            return;
        }
        /*有无处方判断*/
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPrescriptionStatus();
            }
        }, 5000);
    }

    @Override
    public void onDestroy() {
        // The handler is cleared after the parent's cleanup. Once it is null, a status response
        // already in flight can reach scheduleRefresh but cannot queue another check.
        super.onDestroy(); // 确保父类的清理逻辑执行
        // 清理Handler中所有未执行的消息和回调
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null; // 置空引用，协助GC回收
        }
    }

    /**
     * 查询处方状态是否变化
     */
    public final void checkPrescriptionStatus() {
        // An equal status queues the next check. A different status calls loadInquiryData, which
        // rebinds the views and lets bindInquiryData decide whether polling continues. A null body
        // ends polling silently.
        GetIsPrescriptionModel.sendGetIsPrescriptionRequest(TAG, onlineInquiryNo, new ResultCallback<GetIsPrescriptionModel>() {
            @Override
            public void onSuccess(GetIsPrescriptionModel model) {
                GetIsPrescriptionModel.DataBean data = model.getData();
                if (data != null) {
                    if (isPrescription.equals(data.getIsPrescription())) {
                        scheduleRefresh();
                    } else {
                        loadInquiryData();
                    }
                }
            }

            @Override
            public void onResult(GetIsPrescriptionModel model, String msg) {
                // Failure shows the message and queues nothing, so polling stops here.
                showShortToast(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_imagetext_pharmacist;
    }
}
