/*
 * Shows one order to the merchant and lets them act on it. initData reads "orderNo" and calls
 * requestOrderDetail, whose successful response is stored in orderData and rendered by
 * setOrderDetail. setOrderDetail rebuilds the goods rows and shared fields, then calls one status
 * method that sets the title, the visible rows and the labels of the action buttons tv01 to tv03.
 * customClick routes most button taps by their current label, so the label a status method writes
 * decides what the button does. Actions that change the order either reload the details, set a
 * result carrying an "OperationType" and finish, or broadcast Constants.ORDER_ACTION; the pending
 * states share a single countdown timer that onDestroy cancels.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.ClipboardUtils;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PrescrVoucherDetailActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.ExpressTrackModel;
import com.valsano.zhyb_android.widget.TagTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;
import app.auth.DictionaryOptions;
import app.auth.UserInfoStore;
import config.Constants;
import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;

import transform.RoundedCornersTransform;

import timer.CountDownTimerHelper;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Text views bound once in initView; setOrderDetail and the status methods overwrite them on
     * every load, so each holds values from the most recent response.
     */
    public TextView tvStatus, tvCountDown, tvType, tvUserInfo, tvPrescriptionSend, tvTotalCount, tvOrderNum,
            tvOrderRebateStatus, tvAmountCount, tvAmountValue, tvOrderCodeValue, tvCopyOrderCode, tvRefundCodeValue,
            tvCopyRefundCode, tvServiceNumberValue, tvErrandNumberValue, tvCopyErrandNumber, tvPhoneValue,
            tvBuyerWechat, tvCopyBuyerWechat, tvCustomerWechat, tvCopyCustomerWechat, tvBuyerNote, tvOrderTime,
            tvReviewTime, tvPayTime, tvDeliverTime, tvReceiveTime, tvCancelTime, tvTips, tvNo, tvName,
            tvCertificateType, tvCertificateNumber, tvInsuranceType, tvRegistrationNumber, tvTotalMedical,
            tvHealthInsuranceFund, tvPersonalAccount, tvPersonalCash, tvCopayAmount, tvPrescriptionFee, tvFreight,
            tvTotal, tvShippingFee, tvHealthInsurance, tvPersonalAccountNumber, tvGovernmentSubsidies,
            tvPersonalCashNumber, tvInsuredPayment, tvBusinessPayment, tvAccountCashValue,
            tvEnterpriseFundPayValue, tvOnlinePayValue, tvErrorCause;
    /**
     * Row containers that the status methods show or hide; the same views are reused on every
     * reload, so each status method sets the rows it depends on explicitly in both directions
     * rather than relying on the layout defaults.
     */
    public LinearLayout llGoods, llRefundCode, llServiceNumber, llErrandNumber, llReviewTime, llPayTime,
            llDeliverTime, llReceiveTime, llCancelTime, llPrescriptionFee, llFreight, llTotal, llShippingFee,
            llHealthInsurance, llPersonalAccount, llGovernmentSubsidies, llPersonalCash, llInsuredPayment,
            llBusinessPayment, llAccountCash, llEnterpriseFundPay, llOnlinePay, llBtn;
    /**
     * layoutUserInfo holds the insured-person block hidden when purchasingDrugsMethod is "1";
     * layoutCopayAmount is shown only by the three countdown states and contains the insured,
     * business, account-cash, enterprise-fund and online-pay rows.
     */
    public ShapeLinearLayout layoutUserInfo, layoutCopay, layoutCopayAmount, layoutErrorCause;
    public ShapeRelativeLayout rlUserInfo;
    /**
     * Action buttons whose current text is both their label and the key customClick switches on;
     * tv01 to tv03 are relabelled by each status method, while tv04 is only toggled to "查看处方" in
     * setOrderDetail.
     */
    public ShapeTextView tv01, tv02, tv03, tv04;
    public View viewLine;
    public ImageView ivUserLogo;
    /**
     * Order number from the "orderNo" intent extra; every request, result intent and broadcast in
     * this class sends it.
     */
    public String orderNo;
    /**
     * One dialog created on first use and shared by the cancel, delete and call-buyer prompts;
     * onDestroy dismisses it and drops the reference.
     */
    public CustomDialog customDialog;
    /**
     * At most one countdown is live; startCountDown, showPendingDelivery and onDestroy cancel the
     * current one before replacing or clearing it.
     */
    public CountDownTimerHelper countDownTimer;
    /**
     * Data of the last successful detail response; it stays null until the first one arrives, and
     * every click action and status method reads it.
     */
    public OrderDetailModel.DataBean orderData;
    /**
     * Reset to false on each render and set to true when any order item has item type "2".
     */
    public boolean hasPrescriptionDrug;
    /**
     * Running total of price times quantity kept as a plain decimal string, so BigDecimal does the
     * arithmetic without floating-point rounding; recomputed from "0" on each render.
     */
    public String goodsTotalAmount;
    /**
     * Sum of item quantities shown in the goods count text; reset to 0 on each render.
     */
    public int goodsCount = 0;
    /**
     * Tag list reused for every goods row; it is cleared before each row so a tag from one item
     * never carries over to the next.
     */
    public List<TagTextBean> tagList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131427490;
    }

    /**
     * Binds every view field; the listeners set in initEvent and all render methods dereference
     * these fields, so none of them can work before this has run.
     */
    @Override
    public void initView() {
        super.initView();
        tvStatus = findViewById(R.id.tv_status);
        tvCountDown = findViewById(R.id.tv_count_down);
        tvType = findViewById(R.id.tv_type);
        viewLine = findViewById(R.id.view_line);
        ivUserLogo = findViewById(R.id.iv_user_logo);
        tvUserInfo = findViewById(R.id.tv_user_info);
        rlUserInfo = findViewById(R.id.rl_user_info);
        tvPrescriptionSend = findViewById(R.id.tv_prescription_send);
        tvTotalCount = findViewById(R.id.tv_total_count);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvOrderRebateStatus = findViewById(R.id.tv_orderRebate_status);
        llGoods = findViewById(R.id.ll_goods);
        tvAmountCount = findViewById(R.id.tv_amount_count);
        tvAmountValue = findViewById(R.id.tv_amount_value);
        tvOrderCodeValue = findViewById(R.id.tv_order_code_value);
        tvCopyOrderCode = findViewById(R.id.tv_copy_order_code);
        llRefundCode = findViewById(R.id.ll_refund_code);
        tvRefundCodeValue = findViewById(R.id.tv_refund_code_value);
        tvCopyRefundCode = findViewById(R.id.tv_copy_refund_code);
        llServiceNumber = findViewById(R.id.ll_service_number);
        tvServiceNumberValue = findViewById(R.id.tv_service_number_value);
        llErrandNumber = findViewById(R.id.ll_errand_number);
        tvErrandNumberValue = findViewById(R.id.tv_errand_number_value);
        tvCopyErrandNumber = findViewById(R.id.tv_copy_errand_number);
        tvPhoneValue = findViewById(R.id.tv_phone_value);
        tvBuyerWechat = findViewById(R.id.tv_buyer_wechat);
        tvCopyBuyerWechat = findViewById(R.id.tv_copy_buyer_wechat);
        tvCustomerWechat = findViewById(R.id.tv_customer_wechat);
        tvCopyCustomerWechat = findViewById(R.id.tv_copy_customer_wechat);
        tvBuyerNote = findViewById(R.id.tv_buyer_note);
        tvOrderTime = findViewById(R.id.tv_order_time);
        llReviewTime = findViewById(R.id.ll_review_time);
        tvReviewTime = findViewById(R.id.tv_review_time);
        llPayTime = findViewById(R.id.ll_pay_time);
        tvPayTime = findViewById(R.id.tv_pay_time);
        llDeliverTime = findViewById(R.id.ll_deliver_time);
        tvDeliverTime = findViewById(R.id.tv_deliver_time);
        llReceiveTime = findViewById(R.id.ll_receive_time);
        tvReceiveTime = findViewById(R.id.tv_receive_time);
        llCancelTime = findViewById(R.id.ll_cancel_time);
        tvCancelTime = findViewById(R.id.tv_cancel_time);
        layoutUserInfo = findViewById(R.id.layout_user_info_);
        tvTips = findViewById(R.id.tv_tips);
        tvNo = findViewById(R.id.tv_no);
        tvName = findViewById(R.id.tv_name);
        tvCertificateType = findViewById(R.id.tv_certificate_type);
        tvCertificateNumber = findViewById(R.id.tv_certificate_number);
        tvInsuranceType = findViewById(R.id.tv_insurance_type);
        tvRegistrationNumber = findViewById(R.id.tv_registration_number);
        tvTotalMedical = findViewById(R.id.tv_total_medical);
        tvHealthInsuranceFund = findViewById(R.id.tv_health_insurance_fund);
        tvPersonalAccount = findViewById(R.id.tv_personal_account);
        tvPersonalCash = findViewById(R.id.tv_personal_cash);
        tvCopayAmount = findViewById(R.id.tv_copay_amount);
        layoutCopay = findViewById(R.id.layout_copay);
        llPrescriptionFee = findViewById(R.id.ll_prescription_fee);
        tvPrescriptionFee = findViewById(R.id.tv_prescription_fee);
        llFreight = findViewById(R.id.ll_freight);
        tvFreight = findViewById(R.id.tv_freight);
        llTotal = findViewById(R.id.ll_total);
        tvTotal = findViewById(R.id.tv_total);
        llShippingFee = findViewById(R.id.ll_shipping_fee);
        tvShippingFee = findViewById(R.id.tv_shipping_fee);
        llHealthInsurance = findViewById(R.id.ll_health_insurance);
        tvHealthInsurance = findViewById(R.id.tv_health_insurance);
        llPersonalAccount = findViewById(R.id.ll_personal_account);
        tvPersonalAccountNumber = findViewById(R.id.tv_personal_account_number);
        llGovernmentSubsidies = findViewById(R.id.ll_government_subsidies);
        tvGovernmentSubsidies = findViewById(R.id.tv_government_subsidies);
        llPersonalCash = findViewById(R.id.ll_personal_cash);
        tvPersonalCashNumber = findViewById(R.id.tv_personal_cash_number);
        layoutCopayAmount = findViewById(R.id.layout_copay_amount);
        llInsuredPayment = findViewById(R.id.ll_insured_payment);
        tvInsuredPayment = findViewById(R.id.tv_insured_payment);
        llBusinessPayment = findViewById(R.id.ll_business_payment);
        tvBusinessPayment = findViewById(R.id.tv_business_payment);
        llAccountCash = findViewById(R.id.ll_accountCash);
        tvAccountCashValue = findViewById(R.id.tv_accountCash_value);
        llEnterpriseFundPay = findViewById(R.id.ll_enterpriseFundPay);
        tvEnterpriseFundPayValue = findViewById(R.id.tv_enterpriseFundPay_value);
        llOnlinePay = findViewById(R.id.ll_onlinePay);
        tvOnlinePayValue = findViewById(R.id.tv_onlinePay_value);
        layoutErrorCause = findViewById(R.id.layout_error_cause);
        tvErrorCause = findViewById(R.id.tv_error_cause);
        llBtn = findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.ll_btn);
        tv01 = findViewById(R.id.tv_01);
        tv02 = findViewById(R.id.tv_02);
        tv03 = findViewById(R.id.tv_03);
        tv04 = findViewById(R.id.tv_04);
    }

    @Override
    public void initData() {
        // Read from the launching intent before the first request; a missing extra leaves orderNo
        // null and the detail request is sent with that null.
        orderNo = getIntent().getStringExtra("orderNo");
        super.initData();

        // The wait dialog opened here is closed by either callback in requestOrderDetail.
        showWaitDialog();
        requestOrderDetail();
    }

    /**
     * Routes taps first by view id for the prescription button and the copy buttons, then, for any
     * other view, by its displayed text; every branch that touches orderData needs a detail
     * response to have arrived first.
     */
    @Override
    public void customClick(View view) {
        super.customClick(view);

        if (R.id.tv_prescription_send == view.getId()) {
            // With UserInfoStore type "2", isPrescription "2" opens ElectPrescActivity, "3" opens
            // OpenPrescActivity_order with store and goods data, and any other value toasts; for
            // other types only "2" opens it and every other value toasts "未开具处方".
            if ("2".equals(UserInfoStore.getType())) {
                if ("2".equals(orderData.getIsPrescription())) {
                    ElectPrescActivity.start(this, orderNo);
                } else if ("3".equals(orderData.getIsPrescription())) {
                    Intent intent = new Intent(this, OpenPrescActivity_order.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("storeAccessoryUrl", orderData.getStoreAccessoryUrl());
                    intent.putExtra("storeName", orderData.getStoreName());
                    intent.putParcelableArrayListExtra("orderGoods", orderData.getOrderGoods());
                    // On RESULT_OK the local order is marked isPrescription "2" and the label
                    // changed, so the next tap takes the "2" branch without reloading the details.
                    startActivityForResult(intent, new ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == RESULT_OK) {
                                orderData.setIsPrescription("2");
                                tvPrescriptionSend.setText("查看处方");
                            }
                        }
                    });
                } else {
                    showShortToast("等待用户提交问诊信息");
                }
            } else {
                if ("2".equals(orderData.getIsPrescription())) {
                    ElectPrescActivity.start(this, orderNo);
                } else {
                    showShortToast("未开具处方");
                }
            }

        } else if (R.id.tv_copy_order_code == view.getId()) {
            // Copy buttons copy the text on screen, so they copy whatever setOrderDetail wrote
            // there, which is an empty string when the field was null.
            ClipboardUtils.copyText(this, tvOrderCodeValue.getText().toString());
        } else if (R.id.tv_copy_refund_code == view.getId()) {
            ClipboardUtils.copyText(this, tvRefundCodeValue.getText().toString());
        } else if (R.id.tv_copy_buyer_wechat == view.getId()) {
            ClipboardUtils.copyText(this, tvBuyerWechat.getText().toString());
        } else if (R.id.tv_copy_customer_wechat == view.getId()) {
            ClipboardUtils.copyText(this, tvCustomerWechat.getText().toString());
        } else {

            // The cast assumes the view is a TextView, which holds for tv01 to tv04. Matching by
            // label means a label renamed in a status method must be renamed here too; an
            // unmatched label falls through the switch and nothing happens.
            TextView tv = (TextView) view;
            switch (tv.getText().toString()) {
                case "查看物流": {
                    viewLogistics();
                    break;
                }
                case "取消订单": {
                    showCancelOrderDialog();
                    break;
                }
                case "退款进度": {
                    // The refund progress screen receives the order number, the online amount and
                    // the settlement status.
                    RefundProgressActivity.start(this, orderData.getOrderNo(), orderData.getOnlineAmount(), orderData.getSettlementStatus());
                    break;
                }
                case "立即发货": {
                    // Shipping is allowed only for isPrescription "0", "2" or "4"; "1", "3" or any
                    // other value only shows the toast.
                    if ("0".equals(orderData.getIsPrescription()) || "2".equals(orderData.getIsPrescription()) || "4".equals(orderData.getIsPrescription())) {
                        deliverNow();
                    } else {
                        showShortToast("未开具处方");
                    }
                    break;
                }
                case "审核订单": {
                    Intent intent = new Intent(this, ReviewOrderDetailActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivityForResult(intent, new ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == RESULT_OK) {
                                // After a successful review the details reload and a "reviewOrder"
                                // result with the order number is set; the screen stays open, so
                                // the caller receives that result only when the user leaves.
                                showWaitDialog();
                                requestOrderDetail();

                                Intent intent = new Intent();
                                intent.putExtra("OperationType", "reviewOrder");//审核订单
                                intent.putExtra("orderNo", orderNo);
                                setResult(RESULT_OK, intent);

                            }

                        }
                    });
                    break;
                }
                case "查看处方": {
                    // Without an order attachment URL the prescription is opened by order number;
                    // with one, the URL itself is passed to the viewer.
                    if (StringUtils.isEmpty(orderData.getOrderAccessoryUrl())) {
                        InsuredWestPrescrLookActivity2.launch(this, orderNo);
                    } else {
                        PrescrVoucherDetailActivity_user.start(this, orderData.getOrderAccessoryUrl());
                    }
                    break;
                }
                case "删除订单": {
                    showDeleteOrderDialog();
                    break;
                }
                case "修改订单": {
                    // These keys start with capitals ("OrderNo", "ShippingMethod", ...) unlike the
                    // "orderNo" key used elsewhere in this class, so the receiving screen has to
                    // read these exact spellings.
                    Intent intent = new Intent(this, UpdateOrderActivity.class);
                    intent.putExtra("OrderNo", orderData.getOrderNo());//订单编号
                    intent.putExtra("ShippingMethod", orderData.getShippingMethod());
                    intent.putExtra("FullName", orderData.getFullName());
                    intent.putExtra("Phone", orderData.getPhone());
                    intent.putExtra("Location", orderData.getLocation());
                    intent.putExtra("Address", orderData.getAddress());
                    intent.putExtra("AreaName", orderData.getAreaName());
                    intent.putExtra("CityName", orderData.getCityName());
                    intent.putExtra("latitude", orderData.getLatitude());
                    intent.putExtra("longitude", orderData.getLongitude());

                    startActivityForResult(intent, new ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == RESULT_OK) {
                                showWaitDialog();
                                requestOrderDetail();

                                // Unlike the review result, this one carries no order number, only
                                // the "updateOrder" operation type.
                                Intent intent = new Intent();
                                intent.putExtra("OperationType", "updateOrder");//修改订单
                                setResult(RESULT_OK, intent);
                            }
                        }
                    });
                    break;
                }
                case "联系买家": {
                    // The confirmation shows the full phone number, while the header built in
                    // setOrderDetail shows it masked.
                    showCallBuyerDialog(orderData.getPhone());
                    break;
                }
            }
        }


    }

    /**
     * Registers this activity as the listener for the prescription button, four copy buttons and
     * the four action buttons, all of which end up in customClick.
     */
    @Override
    public void initEvent() {
        super.initEvent();

        tvPrescriptionSend.setOnClickListener(this);
        tvCopyOrderCode.setOnClickListener(this);
        tvCopyRefundCode.setOnClickListener(this);
        tvCopyBuyerWechat.setOnClickListener(this);
        tvCopyCustomerWechat.setOnClickListener(this);
        tv01.setOnClickListener(this);
        tv02.setOnClickListener(this);
        tv03.setOnClickListener(this);
        tv04.setOnClickListener(this);

    }


    /**
     * Asks for confirmation, then sends the cancel request; on success it toasts the server
     * message, returns a "cancle" result with the order number and finishes, so callers must
     * compare against that exact string.
     */
    public final void showCancelOrderDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog();
        }
        customDialog.showWithTitleColor(this,
                "确定取消订单吗？",
                "注意：取消订单后医保支付部分将撤销,同时在线支付部分也将原路返回到个人账户。",
                2,
                "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    // The left button has no action of its own.
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        // Both callbacks below close the wait dialog, so it goes away whichever
                        // one the request invokes; onResult only toasts the tip and leaves the
                        // screen open.
                        showWaitDialog();
                        BaseModel.sendStoreCancelOrderRequest(TAG, orderNo, new ResultCallback<BaseModel>() {//商家端_订单管理_订单取消
                            @Override
                            public void onResult(BaseModel result, String tipMsg) {
                                hideWaitDialog();
                                showShortToast(tipMsg);
                            }

                            @Override
                            public void onSuccess(BaseModel model) {
                                hideWaitDialog();
                                showShortToast(model.getMsg());

                                Intent intent = new Intent();
                                intent.putExtra("OperationType", "cancle");
                                intent.putExtra("orderNo", orderNo);
                                setResult(RESULT_OK, intent);
                                goFinish();
                            }
                        });


                    }
                });
    }

    /**
     * Same flow as the cancel prompt, but it sends the delete request and returns a "delete"
     * result before finishing.
     */
    public final void showDeleteOrderDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog();
        }
        customDialog.showWithTitleColor(this,
                "确定删除此订单吗？",
                "注意:订单删除后不可恢复,谨慎操作!",
                2,
                "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendStoreDelOrderRequest(TAG, orderNo, new ResultCallback<BaseModel>() {//商家端_订单管理_订单删除
                            @Override
                            public void onResult(BaseModel result, String tipMsg) {
                                hideWaitDialog();
                                showShortToast(tipMsg);
                            }

                            @Override
                            public void onSuccess(BaseModel model) {
                                hideWaitDialog();
                                showShortToast(model.getMsg());

                                Intent intent = new Intent();
                                intent.putExtra("OperationType", "delete");
                                intent.putExtra("orderNo", orderNo);
                                setResult(RESULT_OK, intent);
                                goFinish();
                            }
                        });


                    }
                });
    }

    /**
     * isLogistics "0" ships at once with method "1", label "自提", the order's name and phone, and
     * its location joined to the address with no separator, leaving the last four fields empty;
     * every other mode opens ImmediateDeliveryActivity to collect those details. Both success
     * paths broadcast, toast and reload.
     */
    public final void deliverNow() {
        if ("0".equals(orderData.getIsLogistics())) {
            showWaitDialog();
            BaseModel.sendImmediateDeliveryRequest(TAG,
                    orderNo,
                    "1",
                    "自提",
                    orderData.getFullName(),
                    orderData.getPhone(),
                    orderData.getLocation() + orderData.getAddress(),
                    "", "", "", "", new ResultCallback<BaseModel>() {
                        // Both callbacks close the wait dialog; this one only toasts the tip, so
                        // the order stays unshipped on screen.
                        @Override
                        public void onResult(BaseModel result, String tipMsg) {
                            hideWaitDialog();
                            showShortToast(tipMsg);
                        }

                        @Override
                        public void onSuccess(BaseModel model) {
                            hideWaitDialog();

                            // Listeners of Constants.ORDER_ACTION learn of the shipment through
                            // this broadcast with status "2"; this screen stays open and reloads
                            // instead of setting a result.
                            Intent intent = new Intent(Constants.ORDER_ACTION);
                            intent.putExtra("OperationType", "immediate_Delivery");
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("status", "2");
                            BroadCastReceiveUtils.sendBroadcast(OrderDetailActivity.this, intent);

                            showShortToast("立即发货成功");

                            showWaitDialog();
                            requestOrderDetail();
                        }
                    });
        } else {
            Intent intent = new Intent(this, ImmediateDeliveryActivity.class);
            intent.putExtra("orderNo", orderData.getOrderNo());
            intent.putExtra("isLogistics", orderData.getIsLogistics());
            intent.putExtra("fullName", orderData.getFullName());
            intent.putExtra("phone", orderData.getPhone());
            intent.putExtra("location", orderData.getLocation());
            intent.putExtra("address", orderData.getAddress());
            startActivityForResult(intent, new ActivityCallback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == RESULT_OK) {
                        Intent intent = new Intent(Constants.ORDER_ACTION);
                        intent.putExtra("OperationType", "immediate_Delivery");
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("status", "2");
                        BroadCastReceiveUtils.sendBroadcast(OrderDetailActivity.this, intent);

                        showShortToast("立即发货成功");

                        showWaitDialog();
                        requestOrderDetail();
                    }
                }
            });
        }
    }

    /**
     * Modes "0" to "2" open the logistics screen by order number; mode "3" first fetches a track
     * URL for the errand order id and opens it in a web view. Any other value does nothing, and a
     * null isLogistics throws from the String switch.
     */
    public final void viewLogistics() {
        switch (orderData.getIsLogistics()) {
            case "0"://自提
            case "1"://商家配送
            case "2": {//快递
                LogisticsActivity.start(this, orderData.getOrderNo());
                break;
            }
            case "3": {//达达配送

                showWaitDialog();
                ExpressTrackModel.sendExpressTrackRequest(TAG, orderData.getErrandOrderId(), new ResultCallback<ExpressTrackModel>() {
                    @Override
                    public void onResult(ExpressTrackModel result, String tipMsg) {
                        hideWaitDialog();

                        // The failure text is shown in a tip dialog here rather than a toast.
                        showTipDialog(tipMsg);


                    }

                    @Override
                    public void onSuccess(ExpressTrackModel model) {
                        hideWaitDialog();

                        ExpressTrackModel.DataBean dataBean = model.getData();
                        // A response without data closes the wait dialog and opens nothing.
                        if (dataBean != null) {
                            MyWebViewActivity.newIntance(OrderDetailActivity.this, "配送轨迹", dataBean.getTrackUrl(), true, false);

                        }


                    }
                });

                break;
            }
        }
    }

    /**
     * Confirms before dialing; only the right button places the call through PhoneUtils.
     */
    public final void showCallBuyerDialog(String phone) {
        if (customDialog == null) {
            customDialog = new CustomDialog();
        }
        customDialog.showWithTitleColor(this,
                "提示",
                "是否拨打买家电话" + phone + "?",
                2,
                "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        PhoneUtils.callPhone(OrderDetailActivity.this, phone);
                    }
                });
    }

    /**
     * Cancelled state used for status "5", and for status "6" when settlementStatus is not "1". It
     * shows only the cancel time, hides every settlement amount row and offers contact and delete.
     */
    public final void showCancelledUnsettled() {

        setTitle("已取消");
        // isApprove "3" labels the cancellation as a failed review; any other value labels it a
        // closed trade.
        tvStatus.setText("3".equals(orderData.getIsApprove()) ? "已取消（审核失败）" : "已取消（交易关闭）");
        tvCountDown.setVisibility(View.GONE);

        tvTips.setText("医保预结算清单");
        llPayTime.setVisibility(View.GONE);
        llDeliverTime.setVisibility(View.GONE);
        llReceiveTime.setVisibility(View.GONE);
        llCancelTime.setVisibility(View.VISIBLE);
        tvCancelTime.setText(StringUtils.nullToEmpty(orderData.getCancelTime()));

        llPrescriptionFee.setVisibility(View.GONE);
        llFreight.setVisibility(View.GONE);
        llHealthInsurance.setVisibility(View.GONE);
        llPersonalAccount.setVisibility(View.GONE);
        llGovernmentSubsidies.setVisibility(View.GONE);
        llPersonalCash.setVisibility(View.GONE);
        layoutCopayAmount.setVisibility(View.GONE);

        tv01.setVisibility(View.GONE);
        tv02.setVisibility(View.VISIBLE);
        tv02.setText("联系买家");
        tv03.setVisibility(View.VISIBLE);
        tv03.setText("删除订单");
    }

    /**
     * Status "6" with settlementStatus "1": like the unsettled variant but under the settlement
     * heading, with the freight row shown and, unless purchasingDrugsMethod is "1", the
     * prescription-fee, insurance and personal-account rows too.
     */
    public final void showCancelledSettled() {
        setTitle("已取消");
        tvStatus.setText("3".equals(orderData.getIsApprove()) ? "已取消（审核失败）" : "已取消（交易关闭）");
        tvCountDown.setVisibility(View.GONE);
        tvTips.setText("医保结算清单");

        llPayTime.setVisibility(View.GONE);
        llDeliverTime.setVisibility(View.GONE);
        llReceiveTime.setVisibility(View.GONE);

        llCancelTime.setVisibility(View.VISIBLE);
        tvCancelTime.setText(StringUtils.nullToEmpty(orderData.getCancelTime()));

        // purchasingDrugsMethod "1" hides the three insurance rows; the same split recurs in every
        // settled state and mirrors the hidden insured-person block in setOrderDetail.
        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            llPrescriptionFee.setVisibility(View.GONE);
            llHealthInsurance.setVisibility(View.GONE);
            llPersonalAccount.setVisibility(View.GONE);
        } else {
            llPrescriptionFee.setVisibility(View.VISIBLE);
            llHealthInsurance.setVisibility(View.VISIBLE);
            llPersonalAccount.setVisibility(View.VISIBLE);
        }
        // The freight row displays the refund serial number, since that is what setOrderDetail
        // writes into tvFreight.
        llFreight.setVisibility(View.VISIBLE);
        llGovernmentSubsidies.setVisibility(View.GONE);
        llPersonalCash.setVisibility(View.GONE);
        layoutCopayAmount.setVisibility(View.GONE);

        tv01.setVisibility(View.GONE);
        tv02.setVisibility(View.VISIBLE);
        tv02.setText("联系买家");
        tv03.setVisibility(View.VISIBLE);
        tv03.setText("删除订单");
    }

    /**
     * Status "7": adds the pay time, the delivery time only when isViewLogistics is "0", the
     * subsidy and cash rows, and a refund-progress button beside contact and delete.
     */
    public final void showCancelledRefund() {
        setTitle("已取消");
        tvStatus.setText("3".equals(orderData.getIsApprove()) ? "已取消（审核失败）" : "已取消（交易关闭）");
        tvCountDown.setVisibility(View.GONE);

        tvTips.setText("医保结算清单");
        llPayTime.setVisibility(View.VISIBLE);
        tvPayTime.setText(StringUtils.nullToEmpty(orderData.getLastPaytTime()));
        if ("0".equals(orderData.getIsViewLogistics())) {
            llDeliverTime.setVisibility(View.VISIBLE);
            tvDeliverTime.setText(StringUtils.nullToEmpty(orderData.getDeliveryTime()));
        } else {
            llDeliverTime.setVisibility(View.GONE);
        }
        llReceiveTime.setVisibility(View.GONE);

        llCancelTime.setVisibility(View.VISIBLE);
        tvCancelTime.setText(StringUtils.nullToEmpty(orderData.getCancelTime()));

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            llPrescriptionFee.setVisibility(View.GONE);
            llHealthInsurance.setVisibility(View.GONE);
            llPersonalAccount.setVisibility(View.GONE);
        } else {
            llPrescriptionFee.setVisibility(View.VISIBLE);
            llHealthInsurance.setVisibility(View.VISIBLE);
            llPersonalAccount.setVisibility(View.VISIBLE);
        }
        llFreight.setVisibility(View.VISIBLE);
        llGovernmentSubsidies.setVisibility(View.VISIBLE);
        llPersonalCash.setVisibility(View.VISIBLE);
        layoutCopayAmount.setVisibility(View.GONE);

        tv01.setVisibility(View.VISIBLE);
        tv01.setText("退款进度");
        tv02.setVisibility(View.VISIBLE);
        tv02.setText("联系买家");
        tv03.setVisibility(View.VISIBLE);
        tv03.setText("删除订单");

    }

    /**
     * Status "8": same rows as status "7" but no delete; tv03 becomes "查看物流" only when
     * shippingMethod is not "1" and isViewLogistics is "0".
     */
    public final void showCancelledWithLogistics() {
        setTitle("已取消");
        // Unlike the other cancelled states, a non-failed cancellation here reads "订单取消".
        tvStatus.setText("3".equals(orderData.getIsApprove()) ? "已取消（审核失败）" : "订单取消");
        tvCountDown.setVisibility(View.GONE);

        tvTips.setText("医保结算清单");
        llPayTime.setVisibility(View.VISIBLE);
        tvPayTime.setText(StringUtils.nullToEmpty(orderData.getLastPaytTime()));
        if ("0".equals(orderData.getIsViewLogistics())) {
            llDeliverTime.setVisibility(View.VISIBLE);
            tvDeliverTime.setText(StringUtils.nullToEmpty(orderData.getDeliveryTime()));
        } else {
            llDeliverTime.setVisibility(View.GONE);
        }
        llReceiveTime.setVisibility(View.GONE);

        llCancelTime.setVisibility(View.VISIBLE);
        tvCancelTime.setText(StringUtils.nullToEmpty(orderData.getCancelTime()));

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            llPrescriptionFee.setVisibility(View.GONE);
            llHealthInsurance.setVisibility(View.GONE);
            llPersonalAccount.setVisibility(View.GONE);
        } else {
            llPrescriptionFee.setVisibility(View.VISIBLE);
            llHealthInsurance.setVisibility(View.VISIBLE);
            llPersonalAccount.setVisibility(View.VISIBLE);
        }
        llFreight.setVisibility(View.VISIBLE);
        llGovernmentSubsidies.setVisibility(View.VISIBLE);
        llPersonalCash.setVisibility(View.VISIBLE);
        layoutCopayAmount.setVisibility(View.GONE);

        tv01.setVisibility(View.VISIBLE);
        tv01.setText("退款进度");
        tv02.setVisibility(View.VISIBLE);
        tv02.setText("联系买家");
        if ("1".equals(orderData.getShippingMethod())) {
            tv03.setVisibility(View.GONE);
        } else {
            if ("0".equals(orderData.getIsViewLogistics())) {
                tv03.setVisibility(View.VISIBLE);
                tv03.setText("查看物流");
            } else {
                tv03.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Status "4": shows pay, delivery and confirm times, and offers cancel, contact and, unless
     * shippingMethod is "1", view logistics.
     */
    public final void showCompleted() {
        setTitle("已完成");
        tvStatus.setText("订单完成");
        tvCountDown.setVisibility(View.GONE);
        tvTips.setText("医保结算清单");

        llPayTime.setVisibility(View.VISIBLE);
        tvPayTime.setText(StringUtils.nullToEmpty(orderData.getLastPaytTime()));
        llDeliverTime.setVisibility(View.VISIBLE);
        tvDeliverTime.setText(StringUtils.nullToEmpty(orderData.getDeliveryTime()));
        llReceiveTime.setVisibility(View.VISIBLE);
        tvReceiveTime.setText(StringUtils.nullToEmpty(orderData.getConfirmTime()));
        llCancelTime.setVisibility(View.GONE);

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            llPrescriptionFee.setVisibility(View.GONE);
            llHealthInsurance.setVisibility(View.GONE);
            llPersonalAccount.setVisibility(View.GONE);
        } else {
            llPrescriptionFee.setVisibility(View.VISIBLE);
            llHealthInsurance.setVisibility(View.VISIBLE);
            llPersonalAccount.setVisibility(View.VISIBLE);
        }

        llFreight.setVisibility(View.GONE);
        llGovernmentSubsidies.setVisibility(View.VISIBLE);
        llPersonalCash.setVisibility(View.VISIBLE);
        layoutCopayAmount.setVisibility(View.GONE);

        tv01.setVisibility(View.VISIBLE);
        tv01.setText("取消订单");
        tv02.setVisibility(View.VISIBLE);
        tv02.setText("联系买家");
        if ("1".equals(orderData.getShippingMethod())) {
            tv03.setVisibility(View.GONE);
        } else {
            tv03.setVisibility(View.VISIBLE);
            tv03.setText("查看物流");
        }
    }

    /**
     * Fetches the detail for orderNo; a response with data replaces orderData and re-renders,
     * while one without data only closes the wait dialog and keeps the previous order on screen.
     */
    public void requestOrderDetail() {
        OrderDetailModel.sendOrderDetailRequest(TAG, orderNo, new ResultCallback<OrderDetailModel>() {//商家端_订单管理_订单详情
            @Override
            public void onResult(OrderDetailModel result, String tipMsg) {
                hideWaitDialog();
                showShortToast(tipMsg);
            }

            @Override
            public void onSuccess(OrderDetailModel model) {
                hideWaitDialog();

                OrderDetailModel.DataBean data = model.getData();
                if (data != null) {
                    orderData = data;
                    // The server time is passed on so the countdown measures elapsed time by the
                    // server clock, not the device clock.
                    setOrderDetail(model.getServer_time());
                }

            }
        });
    }

    /**
     * Rebuilds the whole screen from orderData: goods rows and totals, delivery header, shared
     * fields, the insured-person block and tv04, then one status method chosen by order status. It
     * runs again after every action, so it starts by clearing the goods container and the
     * accumulators.
     */
    public void setOrderDetail(String server_time) {
        hasPrescriptionDrug = false;
        // Without removing the old rows and resetting the totals, a reload would append a second
        // copy of the goods and double the count and amount.
        llGoods.removeAllViews();
        goodsTotalAmount = "0";
        goodsCount = 0;

        // getOrderGoods must not be null; an empty list adds no rows and leaves the total at "0"
        // and the count at 0.
        List<OrderDetailModel.DataBean.OrderGoodsBean> shopList = orderData.getOrderGoods();
        for (int i = 0, s = shopList.size(); i < s; i++) {
            OrderDetailModel.DataBean.OrderGoodsBean shopBean = shopList.get(i);

            // Any item of type "2" marks the order as containing a prescription drug.
            if ("2".equals(shopBean.getItemType())) {
                hasPrescriptionDrug = true;//订单中是处方药
            }

            //计算订单商品总额
            goodsTotalAmount = new BigDecimal(goodsTotalAmount).add(new BigDecimal(shopBean.getPrice()).multiply(new BigDecimal(String.valueOf(shopBean.getGoodsNum())))).toPlainString();
            // The total above grows by price times quantity: items at 12.50 x2 and 3.00 x1 give 0
            // + 25.00 = 25.00, then 25.00 + 3.00 = 28.00, and goodsCount ends at 3, shown as
            // "共3件商品".
            goodsCount += shopBean.getGoodsNum();


            // Each row is inflated against llGoods without attaching, filled in, then added at the
            // end of the loop body.
            View row = LayoutInflater.from(this).inflate(2131427843, llGoods, false);
            ImageView iv_goods_img = row.findViewById(R.id.iv_goods_img);
            ImageView iv_prescribing_flag = row.findViewById(R.id.iv_prescribing_flag);
            TextView tv_item_tag = row.findViewById(R.id.tv_item_tag);//OTC商品标签    处方药标签
            TextView tv_is_enterprise_fund_pay = row.findViewById(R.id.tv_is_enterprise_fund_pay);//是否开启企业基金交易显示
            TagTextView tv_title = row.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
            TextView tv_price = row.findViewById(R.id.tv_price);
            TextView tv_quantity = row.findViewById(R.id.tv_quantity);
            View view_line = row.findViewById(2131231722);


            // The item image loads square with corners rounded to the dp_16 dimension, using the
            // placeholder drawable passed here.
            ImageLoadUtils.loadSquareWithTransform(shopBean.getBannerAccessoryUrl1(),
                    iv_goods_img,
                    com.tencent.qcloud.tim.tuiofflinepush.R.drawable.ic_placeholder_bg,
                    new RoundedCornersTransform(getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));

            //商品为处方药、OTC、不显示
            if ("1".equals(shopBean.getItemType())) {//1为OTC、2为处方药、
                // Type "1" gets the "OTC" tag, type "2" the prescription tag plus the flag icon,
                // and any other type neither.
                iv_prescribing_flag.setVisibility(View.GONE);
                tv_item_tag.setText("OTC");
                tv_item_tag.setVisibility(View.VISIBLE);
            } else if ("2".equals(shopBean.getItemType())) {
                iv_prescribing_flag.setVisibility(View.VISIBLE);
                tv_item_tag.setText("处方药");
                tv_item_tag.setVisibility(View.VISIBLE);
            } else {
                iv_prescribing_flag.setVisibility(View.GONE);
                tv_item_tag.setVisibility(View.GONE);
            }

            //商品是否为 医保商品 显示
            tagList.clear();
            // Platform drugs get a "医保" tag; both branches call setTagText and differ only in
            // whether tagList holds that tag.
            if ("1".equals(shopBean.getIsPlatformDrug())) {
                tagList.add(new TagTextBean("医保", 2131034235));
                tv_title.setTagText(StringUtils.nullToEmpty(shopBean.getGoodsName()), tagList);
            } else {
                tv_title.setTagText(StringUtils.nullToEmpty(shopBean.getGoodsName()), tagList);
            }

            //是否开启企业基金交易显示
            if ("1".equals(shopBean.getIsEnterpriseFundPay())) {
                tv_is_enterprise_fund_pay.setVisibility(View.VISIBLE);
            } else {
                tv_is_enterprise_fund_pay.setVisibility(View.GONE);
            }

            // Price goes through MoneyFormat and quantity gets an "x" prefix, for example "x2".
            tv_price.setText(StringUtils.nullToEmpty(MoneyFormat.format(shopBean.getPrice())));
            tv_quantity.setText("x" + shopBean.getGoodsNum());

            //最后一行商品隐藏行分隔线
            if (i == s - 1) {
                // Only the last row, index s - 1, hides its divider; with a single item index 0 is
                // also the last, so no divider shows at all.
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            // 将获取到的行添加进LinearLayout
            llGoods.addView(row);
        }

        // Delivery mode drives the header: "0" hides the recipient line and service row, while "1"
        // to "3" show the name, masked phone and location plus address, with the mode name in the
        // service row. Any other value leaves these views as the previous render set them.
        switch (orderData.getIsLogistics()) {//0（自提），1 商家配送，2 快递配送，3 达达配送
            case "0": {//自提
                tvType.setText("自提");
                viewLine.setVisibility(View.GONE);
                ivUserLogo.setVisibility(View.GONE);
                tvUserInfo.setVisibility(View.GONE);
                llServiceNumber.setVisibility(View.GONE);
                break;
            }
            case "1": {//商家配送
                tvType.setText("商家配送");
                viewLine.setVisibility(View.VISIBLE);
                ivUserLogo.setVisibility(View.VISIBLE);
                tvUserInfo.setVisibility(View.VISIBLE);
                tvUserInfo.setText(orderData.getFullName() + "    " + StringUtils.maskPhone(orderData.getPhone()) + "\n" + orderData.getLocation() + orderData.getAddress());
                llServiceNumber.setVisibility(View.VISIBLE);
                tvServiceNumberValue.setText("商家配送");
                break;
            }
            case "2": {//快递配送
                tvType.setText("快递配送");
                viewLine.setVisibility(View.VISIBLE);
                ivUserLogo.setVisibility(View.VISIBLE);
                tvUserInfo.setVisibility(View.VISIBLE);
                tvUserInfo.setText(orderData.getFullName() + "    " + StringUtils.maskPhone(orderData.getPhone()) + "\n" + orderData.getLocation() + orderData.getAddress());
                llServiceNumber.setVisibility(View.VISIBLE);
                tvServiceNumberValue.setText("快递配送");
                break;
            }
            case "3": {//达达
                tvType.setText("达达");
                viewLine.setVisibility(View.VISIBLE);
                ivUserLogo.setVisibility(View.VISIBLE);
                tvUserInfo.setVisibility(View.VISIBLE);
                tvUserInfo.setText(orderData.getFullName() + "    " + StringUtils.maskPhone(orderData.getPhone()) + "\n" + orderData.getLocation() + orderData.getAddress());
                llServiceNumber.setVisibility(View.VISIBLE);
                tvServiceNumberValue.setText("达达");
                // Mode "3" shows the errand number row only when an errand order id exists.
                if (StringUtils.isEmpty(orderData.getErrandOrderId())) {
                    llErrandNumber.setVisibility(View.GONE);
                } else {
                    llErrandNumber.setVisibility(View.VISIBLE);
                    tvErrandNumberValue.setText(orderData.getErrandOrderId());
                }
                break;
            }
        }

        tvOrderNum.setText("订单编号：" + orderData.getOrderNo());
        // The rebate status label shows only when isRefunded is "1".
        if ("1".equals(orderData.getIsRefunded())) {
            tvOrderRebateStatus.setVisibility(View.VISIBLE);
        } else {
            tvOrderRebateStatus.setVisibility(View.GONE);
        }

        tvAmountCount.setText("共" + goodsCount + "件商品");
        // The amount shown is the sum computed in the loop above, not a total sent by the server.
        tvAmountValue.setText(StringUtils.nullToEmpty(MoneyFormat.format(goodsTotalAmount)));

        // The refund code row, with its copy button, appears only when a refund number exists.
        llRefundCode.setVisibility(StringUtils.isEmpty(orderData.getOrderRefundNo()) ? View.GONE : View.VISIBLE);
        tvOrderCodeValue.setText(StringUtils.nullToEmpty(orderData.getOrderNo()));
        tvRefundCodeValue.setText(StringUtils.nullToEmpty(orderData.getOrderRefundNo()));

        tvPhoneValue.setText(StringUtils.nullToEmpty(orderData.getTelephone()));
        tvBuyerWechat.setText(StringUtils.nullToEmpty(orderData.getWechat()));
        tvCustomerWechat.setText(StringUtils.nullToEmpty(orderData.getBuyerWeChat()));
        tvBuyerNote.setText(StringUtils.nullToEmpty(orderData.getBuyerMessage()));
        tvOrderTime.setText(StringUtils.nullToEmpty(orderData.getCreateDT()));
        tvReviewTime.setText(StringUtils.nullToEmpty(orderData.getApproveTime()));
        // The review time and failure cause rows appear only when the server sent a value for
        // them.
        llReviewTime.setVisibility(StringUtils.isEmpty(orderData.getApproveTime()) ? View.GONE : View.VISIBLE);
        layoutErrorCause.setVisibility(StringUtils.isEmpty(orderData.getFailureReason()) ? View.GONE : View.VISIBLE);
        tvErrorCause.setText(StringUtils.nullToEmpty(orderData.getFailureReason()));

        // Several rows show fields whose names differ from the row names: the prescription-fee row
        // gets ipt_otp_no and the freight row the refund serial number.
        tvPrescriptionFee.setText(StringUtils.nullToEmpty(orderData.getIpt_otp_no()));
        tvFreight.setText(StringUtils.nullToEmpty(orderData.getOrderRefundSerialNo()));
        tvTotal.setText(StringUtils.nullToEmpty(orderData.getTotalAmount()));
        tvShippingFee.setText(StringUtils.nullToEmpty(orderData.getLogisticsFee()));//配送费
        // Payment amounts fall back to "0.0" when empty, whereas the other fields fall back to an
        // empty string.
        tvHealthInsurance.setText(StringUtils.defaultIfEmpty(orderData.getFund_pay_sumamt(), "0.0"));//医保支付
        tvPersonalAccountNumber.setText(StringUtils.defaultIfEmpty(orderData.getAcct_pay(), "0.0"));//个人账户支付金额
        tvGovernmentSubsidies.setText(StringUtils.defaultIfEmpty(orderData.getEnterpriseFundPay(), "0.0"));
        tvPersonalCashNumber.setText(StringUtils.defaultIfEmpty(orderData.getOnlineAmount(), "0.0"));//线上支付金额


        // purchasingDrugsMethod "1" hides the insured-person block; otherwise the certificate and
        // insurance type codes become labels through DictionaryOptions, and the name and
        // certificate number are masked before display.
        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            layoutUserInfo.setVisibility(View.GONE);
        } else {

            String certTypeName = DictionaryOptions.getInstance().getDictLabel("PSN_CERT_TYPE", StringUtils.nullToEmpty(orderData.getMdtrt_cert_type()));
            String insuTypeName = DictionaryOptions.getInstance().getDictLabel("INSUTYPE", StringUtils.nullToEmpty(orderData.getInsutype()));

            layoutUserInfo.setVisibility(View.VISIBLE);
            tvNo.setText(StringUtils.nullToEmpty(orderData.getPsn_no()));
            tvName.setText(StringUtils.isEmpty(orderData.getPsn_name()) ? "" : StringUtils.maskName(orderData.getPsn_name()));
            tvCertificateType.setText(certTypeName);
            tvCertificateNumber.setText(!StringUtils.isEmpty(orderData.getMdtrt_cert_no()) ? StringUtils.maskIdCard(orderData.getMdtrt_cert_no()) : "");
            tvInsuranceType.setText(insuTypeName);
            tvRegistrationNumber.setText(StringUtils.nullToEmpty(orderData.getIpt_otp_no()));

            tvTotalMedical.setText(StringUtils.nullToEmpty(orderData.getMedfee_sumamt()));
            tvHealthInsuranceFund.setText(StringUtils.nullToEmpty(orderData.getFund_pay_sumamt()));
            tvPersonalAccount.setText(StringUtils.nullToEmpty(orderData.getAcct_pay()));
            tvPersonalCash.setText(StringUtils.nullToEmpty(orderData.getPsn_cash_pay()));

            // The copay amount is always fixed masked text, not a value from the order.
            tvCopayAmount.setText("****元");

        }


        // tv04 is set here for every status, so the status methods never touch it; it appears for
        // isPrescription "2" or "4".
        if ("2".equals(orderData.getIsPrescription()) || "4".equals(orderData.getIsPrescription())) {
            tv04.setVisibility(View.VISIBLE);
            tv04.setText("查看处方");
        } else {
            tv04.setVisibility(View.GONE);
        }


        // Status "1" splits three ways: isPrescription "1" gives the prescription wait with the
        // button bar hidden, otherwise isApprove "0" or "2" gives payment and "1" review. "2" to
        // "8" map to shipping, receipt, completed and the cancelled variants. getOrderStatus must
        // be non-null for this String switch, and an unknown value leaves the previous status
        // layout in place.
        switch (orderData.getOrderStatus()) {
            case "1": {
                if ("1".equals(orderData.getIsPrescription())) {//待开具处方
                    llBtn.setVisibility(View.GONE);
                    showPendingPrescription(server_time);
                    break;
                }
                llBtn.setVisibility(View.VISIBLE);
                switch (orderData.getIsApprove()) {
                    case "0":
                    case "2": {
                        showPendingPayment(server_time);
                        break;
                    }
                    case "1": {
                        showPendingReview(server_time);
                        break;
                    }
                }
                break;
            }
            case "2": {
                showPendingDelivery();
                break;
            }
            case "3": {
                showPendingReceipt();
                break;
            }
            case "4": {
                showCompleted();
                break;
            }
            case "5":
                showCancelledUnsettled();
                break;
            case "6":
                // Status "6" counts as settled only when settlementStatus is "1"; any other value
                // uses the unsettled layout.
                if ("1".equals(orderData.getSettlementStatus())) {
                    showCancelledSettled();
                } else {
                    showCancelledUnsettled();
                }
                break;
            case "7":
                showCancelledRefund();
                break;
            case "8":
                showCancelledWithLogistics();
                break;
        }

    }

    /**
     * Waiting for the buyer to request a prescription: all three action buttons are hidden and a
     * countdown runs from the order creation time.
     */
    public final void showPendingPrescription(String service_server_time) {
        setTitle("待开处方");
        tvStatus.setText("待买家申请开处方，剩余");
        tvCountDown.setVisibility(View.VISIBLE);
        // Starting text until the timer's first tick replaces it.
        tvCountDown.setText("72:00:00");

        tvTips.setText("医保预结算清单");
        llPayTime.setVisibility(View.GONE);
        llDeliverTime.setVisibility(View.GONE);
        llReceiveTime.setVisibility(View.GONE);
        llCancelTime.setVisibility(View.GONE);
        llPrescriptionFee.setVisibility(View.GONE);
        llFreight.setVisibility(View.GONE);
        llHealthInsurance.setVisibility(View.GONE);
        llPersonalAccount.setVisibility(View.GONE);
        llGovernmentSubsidies.setVisibility(View.GONE);
        llPersonalCash.setVisibility(View.GONE);
        // The copay block is shown in all three countdown states, and the rows inside it split on
        // purchasingDrugsMethod.
        layoutCopayAmount.setVisibility(View.VISIBLE);
        llInsuredPayment.setVisibility(View.VISIBLE);
        tvInsuredPayment.setText(StringUtils.nullToEmpty(orderData.getTotalAmount()));


        // purchasingDrugsMethod "1" shows only the enterprise fund row, and that only when
        // enterpriseFundPayStatus is "1"; otherwise the business payment and online pay rows show,
        // with account cash added when settlementStatus is "1".
        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            llBusinessPayment.setVisibility(View.GONE);
            llAccountCash.setVisibility(View.GONE);
            if ("1".equals(orderData.getEnterpriseFundPayStatus())) {
                llEnterpriseFundPay.setVisibility(View.VISIBLE);
                tvEnterpriseFundPayValue.setText(StringUtils.nullToEmpty(orderData.getEnterpriseFundPay()));
            } else {
                llEnterpriseFundPay.setVisibility(View.GONE);
            }
            llOnlinePay.setVisibility(View.GONE);
        } else {
            llBusinessPayment.setVisibility(View.VISIBLE);
            if ("1".equals(orderData.getSettlementStatus())) {
                llAccountCash.setVisibility(View.VISIBLE);
                tvAccountCashValue.setText(StringUtils.nullToEmpty(orderData.getAcct_pay()));
            } else {
                llAccountCash.setVisibility(View.GONE);
            }
            if ("1".equals(orderData.getEnterpriseFundPayStatus())) {
                llEnterpriseFundPay.setVisibility(View.VISIBLE);
                tvEnterpriseFundPayValue.setText(StringUtils.nullToEmpty(orderData.getEnterpriseFundPay()));
            } else {
                llEnterpriseFundPay.setVisibility(View.GONE);
            }
            llOnlinePay.setVisibility(View.VISIBLE);
            tvBusinessPayment.setText(StringUtils.nullToEmpty(orderData.getPre_fund_pay_sumamt()));
            tvOnlinePayValue.setText(StringUtils.nullToEmpty(orderData.getOnlineAmount()));
        }


        tv01.setVisibility(View.GONE);
        tv02.setVisibility(View.GONE);
        tv03.setVisibility(View.GONE);

        // 259200000 ms is 72 hours, matching "72:00:00"; remaining = 72 h - (server time -
        // creation time). With the server time 2 hours after creation, 259200000 - 7200000 =
        // 252000000 ms, which the timer shows as 70:00:00.
        startCountDown(259200000 - new BigDecimal(DateUtils.parseDateTimeToMillis(service_server_time)).subtract(new BigDecimal(DateUtils.parseDateTimeToMillis(orderData.getCreateDT()))).longValue());
    }

    /**
     * Waiting for payment: the same rows and 72-hour countdown as the prescription wait, with
     * contact and modify-order buttons.
     */
    public final void showPendingPayment(String service_server_time) {
        setTitle("待付款");
        tvStatus.setText("待买家付款，剩余");
        tvCountDown.setVisibility(View.VISIBLE);
        tvCountDown.setText("72:00:00");

        tvTips.setText("医保预结算清单");
        llPayTime.setVisibility(View.GONE);
        llDeliverTime.setVisibility(View.GONE);
        llReceiveTime.setVisibility(View.GONE);
        llCancelTime.setVisibility(View.GONE);
        llPrescriptionFee.setVisibility(View.GONE);
        llFreight.setVisibility(View.GONE);
        llHealthInsurance.setVisibility(View.GONE);
        llPersonalAccount.setVisibility(View.GONE);
        llGovernmentSubsidies.setVisibility(View.GONE);
        llPersonalCash.setVisibility(View.GONE);
        layoutCopayAmount.setVisibility(View.VISIBLE);
        llInsuredPayment.setVisibility(View.VISIBLE);
        tvInsuredPayment.setText(StringUtils.nullToEmpty(orderData.getTotalAmount()));

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            llBusinessPayment.setVisibility(View.GONE);
            llAccountCash.setVisibility(View.GONE);
            if ("1".equals(orderData.getEnterpriseFundPayStatus())) {
                llEnterpriseFundPay.setVisibility(View.VISIBLE);
                tvEnterpriseFundPayValue.setText(StringUtils.nullToEmpty(orderData.getEnterpriseFundPay()));
            } else {
                llEnterpriseFundPay.setVisibility(View.GONE);
            }
            llOnlinePay.setVisibility(View.GONE);
        } else {
            llBusinessPayment.setVisibility(View.VISIBLE);
            if ("1".equals(orderData.getSettlementStatus())) {
                llAccountCash.setVisibility(View.VISIBLE);
                tvAccountCashValue.setText(StringUtils.nullToEmpty(orderData.getAcct_pay()));
            } else {
                llAccountCash.setVisibility(View.GONE);
            }
            if ("1".equals(orderData.getEnterpriseFundPayStatus())) {
                llEnterpriseFundPay.setVisibility(View.VISIBLE);
                tvEnterpriseFundPayValue.setText(StringUtils.nullToEmpty(orderData.getEnterpriseFundPay()));
            } else {
                llEnterpriseFundPay.setVisibility(View.GONE);
            }
            llOnlinePay.setVisibility(View.VISIBLE);
            tvBusinessPayment.setText(StringUtils.nullToEmpty(orderData.getPre_fund_pay_sumamt()));
            tvOnlinePayValue.setText(StringUtils.nullToEmpty(orderData.getOnlineAmount()));
        }

        tv01.setVisibility(View.GONE);
        tv02.setVisibility(View.VISIBLE);
        tv02.setText("联系买家");
        tv03.setVisibility(View.VISIBLE);
        tv03.setText("修改订单");
        startCountDown(259200000 - new BigDecimal(DateUtils.parseDateTimeToMillis(service_server_time)).subtract(new BigDecimal(DateUtils.parseDateTimeToMillis(orderData.getCreateDT()))).longValue());

    }

    /**
     * Waiting for merchant review: the same rows and countdown, with contact and review buttons; a
     * successful review reloads this screen.
     */
    public final void showPendingReview(String service_server_time) {
        setTitle("待审核");
        tvStatus.setText("待审核订单，剩余");
        tvCountDown.setVisibility(View.VISIBLE);
        tvCountDown.setText("72:00:00");
        tvTips.setText("医保预结算清单");

        llPayTime.setVisibility(View.GONE);
        llDeliverTime.setVisibility(View.GONE);
        llReceiveTime.setVisibility(View.GONE);
        llCancelTime.setVisibility(View.GONE);

        llPrescriptionFee.setVisibility(View.GONE);
        llFreight.setVisibility(View.GONE);
        llHealthInsurance.setVisibility(View.GONE);
        llPersonalAccount.setVisibility(View.GONE);
        llGovernmentSubsidies.setVisibility(View.GONE);
        llPersonalCash.setVisibility(View.GONE);

        layoutCopayAmount.setVisibility(View.VISIBLE);
        llInsuredPayment.setVisibility(View.VISIBLE);
        tvInsuredPayment.setText(StringUtils.nullToEmpty(orderData.getTotalAmount()));

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            llBusinessPayment.setVisibility(View.GONE);
            llAccountCash.setVisibility(View.GONE);
            if ("1".equals(orderData.getEnterpriseFundPayStatus())) {
                llEnterpriseFundPay.setVisibility(View.VISIBLE);
                tvEnterpriseFundPayValue.setText(StringUtils.nullToEmpty(orderData.getEnterpriseFundPay()));
            } else {
                llEnterpriseFundPay.setVisibility(View.GONE);
            }
            llOnlinePay.setVisibility(View.GONE);
        } else {
            llBusinessPayment.setVisibility(View.VISIBLE);
            if ("1".equals(orderData.getSettlementStatus())) {
                llAccountCash.setVisibility(View.VISIBLE);
                tvAccountCashValue.setText(StringUtils.nullToEmpty(orderData.getAcct_pay()));
            } else {
                llAccountCash.setVisibility(View.GONE);
            }
            if ("1".equals(orderData.getEnterpriseFundPayStatus())) {
                llEnterpriseFundPay.setVisibility(View.VISIBLE);
                tvEnterpriseFundPayValue.setText(StringUtils.nullToEmpty(orderData.getEnterpriseFundPay()));
            } else {
                llEnterpriseFundPay.setVisibility(View.GONE);
            }
            llOnlinePay.setVisibility(View.VISIBLE);
            tvBusinessPayment.setText(StringUtils.nullToEmpty(orderData.getPre_fund_pay_sumamt()));
            tvOnlinePayValue.setText(StringUtils.nullToEmpty(orderData.getOnlineAmount()));
        }

        tv01.setVisibility(View.GONE);
        tv02.setVisibility(View.VISIBLE);
        tv02.setText("联系买家");
        tv03.setVisibility(View.VISIBLE);
        tv03.setText("审核订单");
        startCountDown(259200000 - new BigDecimal(DateUtils.parseDateTimeToMillis(service_server_time)).subtract(new BigDecimal(DateUtils.parseDateTimeToMillis(orderData.getCreateDT()))).longValue());
    }

    /**
     * 计算倒计时
     *
     * @param remainingMillis 剩余毫秒数
     */
    public void startCountDown(long remainingMillis) {
        //首先关闭倒计时任务
        if (countDownTimer != null) {
            // The previous timer is cancelled first because every reload of a countdown state
            // calls this again, and two live timers would both write tvCountDown.
            countDownTimer.cancelTimer();//停止任务
            countDownTimer = null;
        }

        //倒计时
        countDownTimer = new CountDownTimerHelper(remainingMillis, 1000) {
            /**
             * 倒计时执行的内容
             *
             * @param millisUntilFinished 剩余时间毫秒数
             */
            @Override
            public void onTick(long millisUntilFinished) {

                //毫秒换算成时：分：秒
                //1000*60*60=3600000;1000*60=60000
                long hour = millisUntilFinished / (3600000);
                // Splits the remainder into parts: 3723000 ms gives hour 1, then 3723000 % 3600000
                // / 60000 = 2 minutes and 3723000 % 60000 / 1000 = 3 seconds.
                long minute = millisUntilFinished % (3600000) / (60000);
                long second = millisUntilFinished % (60000) / 1000;
                // Each part below 10 gets a leading zero, so the example reads "01:02:03"; hours
                // are not capped at two digits.
                tvCountDown.setText((hour < 10 ? "0" + hour : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":" + (second < 10 ? "0" + second : String.valueOf(second)));

            }


            @Override
            public void onFinish() {

                // At the end the text is fixed at zero; the screen does not reload by itself.
                tvCountDown.setText("00:00:00");


            }
        };

        // Ticks arrive every 1000 ms once started; nothing runs until this call.
        countDownTimer.startTimer();//开启倒计时
    }

    /**
     * Paid and waiting for shipment: the countdown is hidden and its timer cancelled, because a
     * reload after review or payment moves the order out of a countdown state.
     */
    public final void showPendingDelivery() {
        setTitle("待发货");
        tvStatus.setText("待卖家发货");
        tvCountDown.setVisibility(View.GONE);
        if (countDownTimer != null) {//倒计时关闭
            countDownTimer.cancelTimer();//停止任务
            countDownTimer = null;
        }

        tvTips.setText("医保结算清单");
        llPayTime.setVisibility(View.VISIBLE);
        tvPayTime.setText(StringUtils.nullToEmpty(orderData.getLastPaytTime()));
        llDeliverTime.setVisibility(View.GONE);
        llReceiveTime.setVisibility(View.GONE);
        llCancelTime.setVisibility(View.GONE);

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            llPrescriptionFee.setVisibility(View.GONE);
            llHealthInsurance.setVisibility(View.GONE);
            llPersonalAccount.setVisibility(View.GONE);
        } else {
            llPrescriptionFee.setVisibility(View.VISIBLE);
            llHealthInsurance.setVisibility(View.VISIBLE);
            llPersonalAccount.setVisibility(View.VISIBLE);
        }

        llFreight.setVisibility(View.GONE);
        llGovernmentSubsidies.setVisibility(View.VISIBLE);
        llPersonalCash.setVisibility(View.VISIBLE);
        layoutCopayAmount.setVisibility(View.GONE);

        tv01.setVisibility(View.VISIBLE);
        tv01.setText("取消订单");
        tv02.setVisibility(View.VISIBLE);
        tv02.setText("联系买家");
        //达达配送时不显示立即发货
        if ("3".equals(orderData.getIsLogistics())) {
            // Mode "3" orders get no ship-now button; other modes offer it, and deliverNow then
            // chooses the direct path or the form path.
            tv03.setVisibility(View.GONE);
        } else {
            tv03.setVisibility(View.VISIBLE);
            tv03.setText("立即发货");
        }
    }

    /**
     * Shipped and waiting for the buyer: pay and delivery times are shown, with cancel, contact
     * and, unless shippingMethod is "1", view logistics.
     */
    public final void showPendingReceipt() {
        setTitle("待收货");
        tvStatus.setText("待买家确认收货");
        tvCountDown.setVisibility(View.GONE);

        tvTips.setText("医保结算清单");
        llPayTime.setVisibility(View.VISIBLE);
        tvPayTime.setText(StringUtils.nullToEmpty(orderData.getLastPaytTime()));
        llDeliverTime.setVisibility(View.VISIBLE);
        tvDeliverTime.setText(StringUtils.nullToEmpty(orderData.getDeliveryTime()));
        llReceiveTime.setVisibility(View.GONE);
        llCancelTime.setVisibility(View.GONE);
        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            llPrescriptionFee.setVisibility(View.GONE);
            llHealthInsurance.setVisibility(View.GONE);
            llPersonalAccount.setVisibility(View.GONE);
        } else {
            llPrescriptionFee.setVisibility(View.VISIBLE);
            llHealthInsurance.setVisibility(View.VISIBLE);
            llPersonalAccount.setVisibility(View.VISIBLE);
        }
        llFreight.setVisibility(View.GONE);
        llGovernmentSubsidies.setVisibility(View.VISIBLE);
        llPersonalCash.setVisibility(View.VISIBLE);
        layoutCopayAmount.setVisibility(View.GONE);

        tv01.setVisibility(View.VISIBLE);
        tv01.setText("取消订单");
        tv02.setVisibility(View.VISIBLE);
        tv02.setText("联系买家");
        if ("1".equals(orderData.getShippingMethod())) {//隐藏物流按钮
            tv03.setVisibility(View.GONE);
        } else {
            tv03.setVisibility(View.VISIBLE);
            tv03.setText("查看物流");
        }
    }

    /**
     * Cancelling the timer stops ticks from writing to the views of a finished activity, and the
     * shared dialog is dismissed along with it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {//倒计时关闭
            countDownTimer.cancelTimer();//停止任务
            countDownTimer = null;
        }
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
    }

}
