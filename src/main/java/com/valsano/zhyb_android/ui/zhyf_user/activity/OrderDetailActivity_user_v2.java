/*
 * Shows one of the user's orders. initData loads the detail by order number, and refreshOrderViews
 * rebuilds the goods rows, sums the goods subtotal and fills the text fields. It then picks a
 * show…State method from the order status, which sets the visible sections and the labels of the
 * three bottom buttons. customClick routes those buttons by their visible label. Actions call the
 * server, then reload or finish, and report an OperationType result when from is 0. Reloads also
 * come from the event bus, matching pushes and returning sub-screens; payment hands off to a mini
 * program, checked in onResume.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.ClipboardUtils;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LogisticsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.model.ExpressTrackModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.GetUserTokenModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderDetailModel_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.QueryOrderPayModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;
import com.valsano.zhyb_android.widget.TagTextView;
import com.library.jpush_library.PushMessageReceiver;

import api.ResultCallback;

import app.auth.InsuredUserStore;
import app.auth.MiniProgramLauncher;
import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;

import app.event.AppEventBus;

import app.transform.ImageOptions;

import observer.ValueObserver;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import timer.CountDownTimerHelper;

public class OrderDetailActivity_user_v2 extends BaseActivity {
    /**
     * Order number from the "orderNo" extra. It is the key for every server request here, and the
     * push receiver compares incoming OrderNo values against it, so it must be set before the
     * first request or push arrives.
     */
    public String orderNo;
    /**
     * Read from a "type" extra; start does not put one, so it is null when the screen is opened
     * through start.
     */
    public String type;
    /**
     * Caller tag from the "from" extra, 0 when absent. Only when it is 0 do prescription,
     * confirm-receipt, cancel and delete outcomes call setResult with an "OperationType" extra.
     */
    public int from;

    public TextView statusText;
    public TextView statusTipText;
    public TextView countdownText;
    public TextView prescriptionNoticeText;

    public LinearLayout headerLayout;
    public ImageView storeImage;
    public TextView storeNameText;
    public TextView storeTagText;

    public LinearLayout goodsContainer;

    public TextView payableAmountText;
    public TextView discountText;
    public TextView totalAmountText;
    public TextView orderNoText;
    public TextView copyOrderNoText;

    public LinearLayout amountLayout;
    public TextView payerTypeText;
    public LinearLayout discountLayout;
    public TextView idCardLabelText;
    public TextView idCardText;
    public LinearLayout freightLayout;
    public TextView insuranceTypeText;
    public LinearLayout storeAddressLayout;
    public TextView phoneText;
    public LinearLayout storePhoneLayout;
    public TextView storeAddressText;
    public LinearLayout storeInfoLayout;
    public TextView shippingMethodText;
    public LinearLayout deliveryLayout;
    public TextView addressText;
    public LinearLayout trackingLayout;
    public TextView trackingNoText;
    public LinearLayout receiverLayout;
    public TextView receiverText;
    public TextView buyerMessageText;
    public TextView createTimeText;
    public LinearLayout prescriptionLayout;
    public TextView prescriptionTimeText;
    public LinearLayout orderTimeLayout;
    public TextView payTimeText;
    public LinearLayout deliveryInfoLayout;
    public TextView deliveryTimeText;
    public LinearLayout cancelTimeLayout;
    public TextView cancelTimeText;
    public LinearLayout confirmTimeLayout;
    public TextView confirmTimeText;

    public ShapeLinearLayout tagLayout;

    public LinearLayout settlementLayout;
    public TextView payOrderIdText;
    public LinearLayout personalPayLayout;
    public TextView refundSerialNoText;
    public LinearLayout extraLayout;
    public TextView totalAmountYuanText;
    public LinearLayout insuranceLayout;
    public TextView fundPayText;
    public LinearLayout expandLayout;
    public ImageView expandArrowImage;
    public LinearLayout expandLayout1;
    public TextView personalAcctPayText;
    public LinearLayout expandLayout2;
    public TextView familyAcctPayText;
    public LinearLayout fundLayout;
    public TextView onlineAmountText;
    public LinearLayout logisticsInfoLayout;
    public TextView logisticsFeeText;
    public LinearLayout storeLayout;
    public TextView couponText;
    public LinearLayout refundInfoLayout;
    public TextView refundAmountText;
    public TextView remarkText;

    public LinearLayout bottomButtonLayout;
    public TextView bottomNoteText;
    public TextView bottomNoteText2;
    public TextView bottomAmountText;
    public ShapeTextView leftButton;
    public ShapeTextView middleButton;
    public ShapeTextView rightButton;

    /**
     * Goods subtotal as a plain decimal string, rebuilt from "0" on every refresh. It feeds the
     * payable amount text and the starting-price check in goToMiniProgramPay, so it is null until
     * the first detail load completes.
     */
    public String totalPriceString;
    /**
     * True when at least one goods item has itemType "2"; reset on each refresh and used by the
     * pending states to show or hide the prescription time row.
     */
    public boolean hasPrescriptionGoods;
    /**
     * Set by goToMiniProgramPay after a launch and consumed by the next onResume.
     */
    public boolean returnFromPay = false;
    /**
     * 1 while the two extra payment rows are expanded, 0 while collapsed; only the ll_expand click
     * changes it, while the state methods set those rows' visibility directly.
     */
    public int expandState = 1;

    /**
     * One list reused for every goods row; it is cleared before each row is built.
     */
    public List<TagTextBean> tagList = new ArrayList<>();
    /**
     * At most one countdown runs; startCountDown cancels any earlier one, and
     * showPendingShipmentState and onDestroy cancel and drop it.
     */
    public CountDownTimerHelper countDownTimer;
    /**
     * Created on first use and shared by every confirmation dialog on this screen; onDestroy
     * clears its view and drops it.
     */
    public CustomDialog customDialog;
    /**
     * Latest detail from the server, null until the first successful load. The click handlers and
     * dialogs read it, so they depend on a load having completed.
     */
    public OrderDetailModel_user.DataBean orderDetail;

    /**
     * Registered on AppEventBus in initData. A posted value of "1" shows the wait dialog and
     * reloads the detail; any other value does nothing.
     */
    public ValueObserver<String> orderChangeObserver = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String type) {
            switch (type) {
                case "1":
                    showWaitDialog();
                    requestOrderDetail();
            }

        }
    };

    /**
     * Push broadcast handler registered in initData and unregistered in onDestroy. Only an
     * "onNotifyMessageArrived" broadcast whose extras JSON has type "5" and an OrderNo equal to
     * this screen's orderNo reloads the detail.
     */
    public BroadCastReceiveUtils pushReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            String extras = intent.getStringExtra("extras");
            switch (type) {
                case "onNotifyMessageArrived":
                    // The extras string is parsed as JSON here; a parse failure or any other
                    // exception in this block is printed and the broadcast is ignored.
                    try {
                        JSONObject json = JSON.parseObject(extras);
                        String pushType = json.getString("type");
                        String receivedOrderNo = json.getString("OrderNo");
                        // nullToEmpty lets a message without a "type" key fall through the switch
                        // instead of switching on null.
                        switch (StringUtils.nullToEmpty(pushType)) {
                            case "5":
                                // Pushes for other orders, or without an OrderNo, are ignored.
                                if (!StringUtils.isEmpty(receivedOrderNo) && receivedOrderNo.equals(orderNo)) {
                                    showWaitDialog();
                                    requestOrderDetail();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Opens this screen for one order; it passes orderNo and from, and no "type" extra.
     */
    public static void start(Context context, String orderNo, int from) {
        Intent intent = new Intent(context, OrderDetailActivity_user_v2.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_v2;
    }

    /**
     * Fixed views are matched by id first. Any other clicked view is cast to TextView and
     * dispatched on its visible text, so the case labels below must equal the texts set by the
     * show…State methods. For example, in status "3" the right button reads "确认收货", which opens
     * showConfirmReceiptDialog.
     */
    @Override
    public void customClick(View v) {
        super.customClick(v);
        if (R.id.tv_applicationMaterials == v.getId()) {
            ElectPrescActivity_user.start(this, orderNo);
        } else if (R.id.tv_visit == v.getId()) {
            // IsPrescription "3" only shows a toast that the consultation is already submitted;
            // otherwise the consultation form opens with the order, store code and joined disease
            // string.
            if ("3".equals(orderDetail.getIsPrescription())) {
                showShortToast("问诊信息已提交，等待医师开处方");
            } else {
                Intent intent = new Intent(this, InquiryInfoActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("fixmedins_code", orderDetail.getFixmedins_code());
                intent.putExtra("associatedDiseases", getAssociatedDiseases());
                // The detail is reloaded whatever resultCode the consultation screen returns.
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        showWaitDialog();
                        requestOrderDetail();
                    }
                });
            }
        } else if (R.id.tv_copy_2 == v.getId()) {
            // Copies the displayed order number, which refreshOrderViews sets from the detail.
            ClipboardUtils.copyText(this, orderNoText.getText().toString());
        } else if (R.id.ll_expand == v.getId()) {
            expandArrowImage.setRotation(180);
            // expandState 1 collapses both extra rows, stores 0 and points the arrow at 180
            // degrees; 0 expands them, stores 1 and resets the arrow to 0 degrees.
            if (1 == expandState) {
                expandLayout1.setVisibility(View.GONE);
                expandLayout2.setVisibility(View.GONE);
                expandState = 0;
                expandArrowImage.setRotation(180);
            } else {
                expandLayout1.setVisibility(View.VISIBLE);
                expandLayout2.setVisibility(View.VISIBLE);
                expandState = 1;
                expandArrowImage.setRotation(0);
            }
        } else {
            // Reached by the three bottom buttons registered in initEvent; any other view sent
            // here must be a TextView, and a label with no matching case does nothing.
            String tvText = ((TextView) v).getText().toString();
            switch (tvText) {
                case "删除订单":
                    showDeleteOrderDialog();
                    break;
                case "联系商家":
                    showCallPhoneDialog(orderDetail.getTelephone());
                    break;
                case "提醒发货":
                    requestRemindShipment();
                    break;
                case "确认收货":
                    showConfirmReceiptDialog();
                    break;
                case "查看物流":
                    openLogistics();
                    break;
                // "再次购买" (completed state) and "加入购物车" (cancelled states) both add the whole order
                // to the cart with type 1.
                case "再次购买":
                case "加入购物车":
                    addToShopCart(orderDetail.getOrderNo(), 1);
                    break;
                case "取消订单":
                    showCancelOrderDialog();
                    break;
                case "退款进度":
                    RefundProgressActivity_user.start(this, orderDetail.getOrderNo(), orderDetail.getOnlineAmount());
                    break;
                case "开处方":
                    showSupplementPrescriptionDialog();
                    break;
                case "查看处方":
                    // With no accessory URL, the prescription is shown by order number; otherwise
                    // the voucher page opens with that URL.
                    if(StringUtils.isEmpty(orderDetail.getOrderAccessoryUrl())){
                        InsuredWestPrescrLookActivity2.launch(this,orderNo);
                    }else {
                        PrescrVoucherDetailActivity_user.start(this, orderDetail.getOrderAccessoryUrl());
                    }
                    break;
                case "立即支付":
                    goToMiniProgramPay();
                    break;
                case "审核提醒":
                    requestAuditReminder();
                    break;
            }
        }
    }

    /**
     * For shipping method "2" the goods subtotal must reach the store's starting price: a subtotal
     * of 18.50 against 20 gives -1.50 and stops with a toast, while 20 against 20 gives 0 and
     * continues. It then fetches a user token and launches the mini program at the order page,
     * passing the order status, number and token in the path.
     */
    public final void goToMiniProgramPay() {
        if ("2".equals(orderDetail.getShippingMethod())) {
            // BigDecimal keeps the subtraction exact until the sign test; new BigDecimal throws
            // NumberFormatException when either string is not a decimal number.
            if (new BigDecimal(totalPriceString).subtract(new BigDecimal(orderDetail.getStartingPrice())).doubleValue() < 0) {
                String msg = "您的订单低于起送价" + orderDetail.getStartingPrice() + "元,无法提交订单";
                showShortToast(msg);
                return;
            }
        }
        showWaitDialog();
        GetUserTokenModel.sendGetUserTokenRequest(TAG, new ResultCallback<GetUserTokenModel>() {
            @Override
            public void onResult(GetUserTokenModel model, String errMsg) {
                hideWaitDialog();
                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(GetUserTokenModel model) {
                hideWaitDialog();
                GetUserTokenModel.DataBean dataBean = model.getData();
                // A response without data shows a toast and does not launch anything.
                if ( dataBean!= null) {
                    String userToken = dataBean.getUserToken();
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    // The values are concatenated into the query as they are, with no URL
                    // encoding.
                    String path = "/pagesMall/order/orderDetail?OrderStatus="+orderDetail.getOrderStatus()+"&OrderNo=" + orderNo + "&UserToken=" + userToken ;
                    // returnFromPay is set only when the launch succeeds, so onResume checks the
                    // payment only after a real hand-off to the mini program.
                    if (MiniProgramLauncher.launch(OrderDetailActivity_user_v2.this, "YOUR_MINI_PROGRAM_ID", path)) {
                        returnFromPay = true;
                    }
                } else {
                    showShortToast("getUserToken接口返回数据有误");
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        statusText = findViewById(R.id.tv_status);
        ((View) statusText.getParent()).setVisibility(View.VISIBLE); // the insured's rows, hidden in the layout shared with the store's detail
        statusTipText = findViewById(R.id.tv_status_day);
        countdownText = findViewById(R.id.tv_timeCount);
        prescriptionNoticeText = findViewById(R.id.tv_text);

        headerLayout = findViewById(R.id.ll_header);
        storeImage = findViewById(R.id.iv_store_im);
        storeNameText = findViewById(R.id.tv_drugstore_name);
        storeTagText = findViewById(R.id.tv_store_smch);

        goodsContainer = findViewById(R.id.ll_goods);

        payableAmountText = findViewById(R.id.tv_total_goods_price);
        discountText = findViewById(R.id.tv_integral_discounts);
        totalAmountText = findViewById(R.id.tv_total_price);
        orderNoText = findViewById(R.id.tv_order_no);
        copyOrderNoText = findViewById(R.id.tv_copy_2);

        amountLayout = findViewById(R.id.ll_amount);
        payerTypeText = findViewById(R.id.tv_fprs);
        discountLayout = findViewById(R.id.ll_discounts);
        idCardLabelText = findViewById(R.id.tv_yhsfzlbl);
        idCardText = findViewById(R.id.tv_yhsfzh);
        freightLayout = findViewById(R.id.ll_freight);
        insuranceTypeText = findViewById(R.id.tv_yhylbxlb);
        storeAddressLayout = findViewById(R.id.ll_store_address);
        phoneText = findViewById(R.id.tv_order_phone);
        storePhoneLayout = findViewById(R.id.ll_store_phone);
        storeAddressText = findViewById(R.id.tv_order_store_address);
        storeInfoLayout = findViewById(R.id.ll_store_info);
        shippingMethodText = findViewById(R.id.tv_send_name);
        deliveryLayout = findViewById(R.id.ll_delivery);
        addressText = findViewById(R.id.tv_order_address);
        trackingLayout = findViewById(R.id.ll_tracking);
        trackingNoText = findViewById(R.id.tv_transport_order_no);
        receiverLayout = findViewById(R.id.ll_recipient);
        receiverText = findViewById(R.id.tv_recipient);
        buyerMessageText = findViewById(R.id.tv_buyer_message);
        createTimeText = findViewById(R.id.tv_ddxdsj);
        prescriptionLayout = findViewById(R.id.ll_inquiry_time);
        prescriptionTimeText = findViewById(R.id.tv_wzsj);
        orderTimeLayout = findViewById(R.id.ll_order_time);
        payTimeText = findViewById(R.id.tv_zfsj);
        deliveryInfoLayout = findViewById(R.id.ll_send_info);
        deliveryTimeText = findViewById(R.id.tv_fhsj);
        cancelTimeLayout = findViewById(R.id.ll_close_time);
        cancelTimeText = findViewById(R.id.tv_ddxqxsj);
        confirmTimeLayout = findViewById(R.id.ll_confirmedTime);
        confirmTimeText = findViewById(R.id.tv_qrshsj);

        tagLayout = findViewById(R.id.ll_tag);

        settlementLayout = findViewById(R.id.ll_settlement);
        payOrderIdText = findViewById(R.id.tv_payOrdId);
        personalPayLayout = findViewById(R.id.ll_personal_pay);
        refundSerialNoText = findViewById(R.id.tv_refundNo);
        extraLayout = findViewById(R.id.ll_extra);
        totalAmountYuanText = findViewById(R.id.tv_total_price_yuan);
        insuranceLayout = findViewById(R.id.ll_insurance);
        fundPayText = findViewById(R.id.tv_fundPayYb);
        expandLayout = findViewById(R.id.ll_expand);
        expandArrowImage = findViewById(R.id.iv_expand_arrow);
        expandLayout1 = findViewById(R.id.ll_expand1);
        personalAcctPayText = findViewById(R.id.tv_psnAcctPayYb);
        expandLayout2 = findViewById(R.id.ll_expand2);
        familyAcctPayText = findViewById(R.id.tv_acctMulPayYb);
        fundLayout = findViewById(R.id.ll_fund);
        onlineAmountText = findViewById(R.id.tv_onlineAmount);
        logisticsInfoLayout = findViewById(R.id.ll_logistics_info);
        logisticsFeeText = findViewById(R.id.tv_distribute_price);
        storeLayout = findViewById(R.id.ll_store);
        couponText = findViewById(R.id.tv_youhui_juan);

        refundInfoLayout = findViewById(R.id.ll_refund_info);
        refundAmountText = findViewById(R.id.tv_refund_amount);
        remarkText = findViewById(R.id.tv_remark);
        bottomButtonLayout = findViewById(R.id.ll_btn);
        bottomNoteText = findViewById(R.id.tv_note);
        bottomNoteText2 = findViewById(R.id.tv_note2);
        bottomAmountText = findViewById(R.id.tv_total);
        leftButton = findViewById(R.id.btn_01);
        middleButton = findViewById(R.id.btn_02);
        rightButton = findViewById(R.id.btn_03);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        type = intent.getStringExtra("type");
        from = intent.getIntExtra("from", 0);
        super.initData();
        // From here on, order-change events and push broadcasts can trigger reloads alongside the
        // initial one.
        AppEventBus.getDefault().register(this, orderChangeObserver);
        BroadCastReceiveUtils.register(this, PushMessageReceiver.ACTION_PUSH, pushReceiver);
        showWaitDialog();
        requestOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, pushReceiver);

        if (countDownTimer != null) {
            countDownTimer.cancel();  // 释放CountDownTimer
            countDownTimer = null;
        }
        if (customDialog != null) {
            customDialog.clearView();
            customDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so later resumes do not check the payment again. The result
        // is taken from the server: only a paid order opens the success page.
        if (returnFromPay) {
            returnFromPay = false;
            showWaitDialog();
            // The wait dialog is hidden in both callbacks; a response without data, or any status
            // other than "MIX_PAY_SUCCESS", leaves the screen as it is.
            QueryOrderPayModel.sendQueryOrderPayRequest(TAG, orderNo, new ResultCallback<QueryOrderPayModel>() {
                @Override
                public void onResult(QueryOrderPayModel model, String errMsg) {
                    hideWaitDialog();
                }

                @Override
                public void onSuccess(QueryOrderPayModel model) {
                    hideWaitDialog();
                    if (model.getData() != null && "MIX_PAY_SUCCESS".equals(model.getData().getMixPayStatus())) {
                        PaySuccessActivity_v2.start(OrderDetailActivity_user_v2.this, orderNo, "订单支付成功！", "返回首页", "", "1");
                    }
                }
            });
        }
    }
    @Override
    public void initEvent() {
        super.initEvent();
        copyOrderNoText.setOnClickListener(this);
        expandLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        middleButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        findViewById(R.id.tv_visit).setOnClickListener(this);
        findViewById(R.id.tv_applicationMaterials).setOnClickListener(this);
    }

    /**
     * Shows no wait dialog itself; each caller shows one first and both callbacks hide it. The
     * server time from the response is passed on for the payment countdown.
     */
    public void requestOrderDetail() {
        OrderDetailModel_user.sendOrderDetailRequest_user(TAG, orderNo, new ResultCallback<OrderDetailModel_user>() {
            @Override
            public void onResult(OrderDetailModel_user model, String errMsg) {
                hideWaitDialog();
                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(OrderDetailModel_user model) {
                hideWaitDialog();
                orderDetail = model.getData();
                // orderDetail is stored first, but the views are not touched once the activity is
                // finishing; a null detail also leaves the views unchanged.
                if (isFinishing()) {
                    return;
                }
                if (orderDetail != null) {
                    refreshOrderViews(model.getServer_time());
                }
            }
        });
    }

    /**
     * Shows the server's message on success, or an empty toast text when the message is null.
     */
    public final void requestAuditReminder() {
        showWaitDialog();
        BaseModel.sendAuditReminderRequest(TAG, orderNo, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errMsg) {
                hideWaitDialog();
                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                String msg = StringUtils.nullToEmpty(model.getMsg());
                showShortToast(msg);
            }
        });
    }

    /**
     * Asks the server to remind the store to ship; the result is only a toast and the detail is
     * not reloaded.
     */
    public final void requestRemindShipment() {
        showWaitDialog();
        BaseModel.sendRemindShipmentRequest(TAG, orderNo, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errMsg) {
                hideWaitDialog();
                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("提醒发货成功");
            }
        });
    }

    /**
     * Rebuilds the whole view from orderDetail, so it can run again after any reload. The goods
     * list must be non-null; an empty list yields subtotal "0". Each item adds unit price ×
     * GoodsNum, where the unit price is PreferentialPrice when IsPromotion is "1" and Price
     * otherwise. Two items, 12.50 × 2 on promotion and 8 × 1 regular, give "33.00".
     */
    public final void refreshOrderViews(String serverTime) {
        // The flag, the goods rows and the subtotal are reset first; without this a reload would
        // append duplicate rows and add to the old total.
        hasPrescriptionGoods = false;
        goodsContainer.removeAllViews();
        totalPriceString = "0";
        List<OrderDetailModel_user.DataBean.OrderGoodsBean> goodsBeans = orderDetail.getOrderGoods();
        int count = goodsBeans.size();
        for (int i = 0; i < count; i++) {
            OrderDetailModel_user.DataBean.OrderGoodsBean bean = goodsBeans.get(i);
            if ("2".equals(bean.getItemType())) {
                hasPrescriptionGoods = true;
            }
            if ("1".equals(bean.getIsPromotion())) {
                // GoodsNum goes through String.valueOf into BigDecimal so the product stays exact,
                // and toPlainString keeps the running total free of exponent notation.
                totalPriceString = new BigDecimal(totalPriceString).add(new BigDecimal(bean.getPreferentialPrice()).multiply(new BigDecimal(String.valueOf(bean.getGoodsNum())))).toPlainString();
            } else {
                totalPriceString = new BigDecimal(totalPriceString).add(new BigDecimal(bean.getPrice()).multiply(new BigDecimal(String.valueOf(bean.getGoodsNum())))).toPlainString();
            }
            // Inflated against the container for its layout params but not attached; it is added
            // at the end of the loop once filled.
            View item = LayoutInflater.from(this).inflate(R.layout.item_order_detail_goods_v2, goodsContainer, false);
            ImageView goodsImage = item.findViewById(R.id.iv_commodity_img);
            ImageView prescriptionTag = item.findViewById(R.id.iv_pre);
            ShapeTextView itemTypeText = item.findViewById(R.id.tv_medication_useway);
            ShapeTextView enterpriseFundTag = item.findViewById(R.id.tv_pay_tag);
            TagTextView goodsNameText = item.findViewById(R.id.tv_title);
            TextView goodsPriceText = item.findViewById(R.id.tv_item_price);
            TextView goodsCountText = item.findViewById(R.id.tv_item_num);
            item.findViewById(R.id.iv_store_mark);
            // The goods image gets rounded corners of the dp_16 dimension and falls back to the
            // default banner drawable.
            ImageLoadUtils.loadSquareWithTransform(bean.getBannerAccessoryUrl1(), goodsImage, R.drawable.ic_banner_default, new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.dp_16), 0));
            // itemType "1" shows the OTC label, "2" shows the prescription label and icon, and any
            // other value hides both.
            if ("1".equals(bean.getItemType())) {
                prescriptionTag.setVisibility(View.GONE);
                itemTypeText.setText("OTC");
                itemTypeText.setVisibility(View.VISIBLE);
            } else if ("2".equals(bean.getItemType())) {
                prescriptionTag.setVisibility(View.VISIBLE);
                itemTypeText.setText("处方药");
                itemTypeText.setVisibility(View.VISIBLE);
            } else {
                prescriptionTag.setVisibility(View.GONE);
                itemTypeText.setVisibility(View.GONE);
            }
            // Clearing first keeps the insurance tag of an earlier row off this one; non-platform
            // drugs get an empty tag list.
            tagList.clear();
            if ("1".equals(bean.getIsPlatformDrug())){
                // Tag color resource
                tagList.add(new TagTextBean("医保",2131034235));
                goodsNameText.setTagText(StringUtils.nullToEmpty(bean.getGoodsName()),tagList);
            }else {
                goodsNameText.setTagText(StringUtils.nullToEmpty(bean.getGoodsName()),tagList);
            }
            // The enterprise-fund tag needs both the user's enterprise fund status "1" and the
            // item's IsEnterpriseFundPay "1"; otherwise it is hidden.
            if ("1".equals(InsuredUserStore.getEnterpriseFundStatus())) {
                if ("1".equals(bean.getIsEnterpriseFundPay())) {
                    enterpriseFundTag.setVisibility(View.VISIBLE);
                } else {
                    enterpriseFundTag.setVisibility(View.GONE);
                }
            } else {
                enterpriseFundTag.setVisibility(View.GONE);
            }
            // The row shows Price, while the subtotal above uses PreferentialPrice for promotion
            // items.
            goodsPriceText.setText(StringUtils.nullToEmpty(MoneyFormat.format(bean.getPrice())));
            goodsCountText.setText("x" + bean.getGoodsNum());
            goodsContainer.addView(item);
        }

        ImageLoadUtils.loadSquareWithTransform(orderDetail.getStoreAccessoryUrl(), storeImage, R.drawable.ic_placeholder_bg, new ImageOptions());
        storeNameText.setText(StringUtils.nullToEmpty(orderDetail.getStoreName()));

        // Payable is the client-side subtotal; the discount and total amounts come straight from
        // the server.
        payableAmountText.setText(StringUtils.nullToEmpty(MoneyFormat.format(totalPriceString)));
        discountText.setText("已优惠¥" + StringUtils.nullToEmpty(MoneyFormat.format(orderDetail.getDiscountAmount())));
        totalAmountText.setText(StringUtils.nullToEmpty(MoneyFormat.format(orderDetail.getTotalAmount())));
        // Shipping method "1" (self pickup) shows the store address and phone; "2" (rider) and "3"
        // (store delivery) show the delivery address and logistics rows, with the tracking row
        // only when ErrandOrderId or ExpressNo is non-empty. Any other value leaves these rows as
        // they were.
        switch (orderDetail.getShippingMethod()) {
            case "1":
                shippingMethodText.setText("自取");
                storeAddressLayout.setVisibility(View.VISIBLE);
                storePhoneLayout.setVisibility(View.VISIBLE);
                deliveryLayout.setVisibility(View.GONE);
                logisticsInfoLayout.setVisibility(View.GONE);
                break;
            case "2":
                shippingMethodText.setText("骑手");
                storeAddressLayout.setVisibility(View.GONE);
                storePhoneLayout.setVisibility(View.GONE);
                deliveryLayout.setVisibility(View.VISIBLE);
                logisticsInfoLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(orderDetail.getErrandOrderId())) {
                    trackingLayout.setVisibility(View.GONE);
                } else {
                    trackingLayout.setVisibility(View.VISIBLE);
                    trackingNoText.setText(orderDetail.getErrandOrderId());
                }
                break;
            case "3":
                shippingMethodText.setText("商家配送");
                storeAddressLayout.setVisibility(View.GONE);
                storePhoneLayout.setVisibility(View.GONE);
                deliveryLayout.setVisibility(View.VISIBLE);
                logisticsInfoLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(orderDetail.getExpressNo())) {
                    trackingLayout.setVisibility(View.GONE);
                } else {
                    trackingLayout.setVisibility(View.VISIBLE);
                    trackingNoText.setText(orderDetail.getExpressNo());
                }
                break;
        }
        orderNoText.setText(StringUtils.nullToEmpty(orderDetail.getOrderNo()));
        // IsPayForRelatives "0" means the user paid personally; any other value is shown as
        // withheld, and the ID card label below follows the same test.
        payerTypeText.setText("0".equals(orderDetail.getIsPayForRelatives()) ? "本人" : "代扣");

        idCardLabelText.setText("0".equals(orderDetail.getIsPayForRelatives()) ? "用户身份证号码" : "代扣人身份证号码");
        idCardText.setText(StringUtils.nullToEmpty(orderDetail.getIDNumber()));
        insuranceTypeText.setText(StringUtils.nullToEmpty(orderDetail.getInsutypename()));
        phoneText.setText(StringUtils.nullToEmpty(orderDetail.getTelephone()));
        storeAddressText.setText(StringUtils.nullToEmpty(orderDetail.getStoreAdress()));
        addressText.setText(orderDetail.getLocation() + orderDetail.getAddress());
        // Sets the tracking number again from the shipping method: "3" uses ExpressNo, every other
        // method uses ErrandOrderId, replacing what the switch above wrote.
        trackingNoText.setText(StringUtils.nullToEmpty("3".equals(orderDetail.getShippingMethod()) ? orderDetail.getExpressNo() : orderDetail.getErrandOrderId()));
        // Name and masked phone are separated by four spaces.
        receiverText.setText(StringUtils.nullToEmpty(orderDetail.getFullName()) + "    " + StringUtils.maskPhone(orderDetail.getPhone()));
        buyerMessageText.setText(StringUtils.nullToEmpty(orderDetail.getBuyerMessage()));
        createTimeText.setText(StringUtils.nullToEmpty(orderDetail.getCreateDT()));
        prescriptionTimeText.setText(StringUtils.nullToEmpty(orderDetail.getElectronicPrescriptionTime()));
        payTimeText.setText(StringUtils.nullToEmpty(orderDetail.getLastPaytTime()));
        deliveryTimeText.setText(StringUtils.nullToEmpty(orderDetail.getDeliveryTime()));
        confirmTimeText.setText(StringUtils.nullToEmpty(orderDetail.getConfirmTime()));
        cancelTimeText.setText(StringUtils.nullToEmpty(orderDetail.getCancelTime()));

        // Empty settlement values show "--" or "0" through defaultIfEmpty instead of a blank.
        payOrderIdText.setText(StringUtils.defaultIfEmpty(orderDetail.getPayOrdId(), "--"));
        refundSerialNoText.setText(StringUtils.nullToEmpty(orderDetail.getOrderRefundSerialNo()));
        totalAmountYuanText.setText(StringUtils.defaultIfEmpty(orderDetail.getTotalAmount(), "--") + "元");
        fundPayText.setText(StringUtils.defaultIfEmpty(orderDetail.getFundPay(),"0") + "元");
        // PsnAcctPay goes to the personal row when the user paid personally and to the family row
        // otherwise, with "0元" in the other row. PsnAcctPay "35.2" with IsPayForRelatives "1"
        // shows personal "0元" and family "35.2元".
        if ("0".equals(orderDetail.getIsPayForRelatives())) {
            personalAcctPayText.setText(StringUtils.defaultIfEmpty(orderDetail.getPsnAcctPay(),"0") + "元");
            familyAcctPayText.setText("0元");
        } else {
            personalAcctPayText.setText("0元");
            familyAcctPayText.setText(StringUtils.defaultIfEmpty(orderDetail.getPsnAcctPay(),"0") + "元");
        }
        onlineAmountText.setText(StringUtils.defaultIfEmpty(orderDetail.getOnlineAmount(),"0.0") + "元");
        logisticsFeeText.setText(StringUtils.nullToEmpty(orderDetail.getLogisticsFee()) + "元");
        refundAmountText.setText(StringUtils.nullToEmpty(orderDetail.getRefundAmount()) + "元");
        bottomAmountText.setText(StringUtils.nullToEmpty(orderDetail.getTotalAmount()));
        // Status "1" is unpaid: IsPrescription "1" waits for a prescription; otherwise IsApprove
        // "0" or "2" shows payment with a countdown and "1" goes to showApprovedPaymentState. "2"
        // to "5" are shipment, receipt, completed and cancelled; "6" is settled-cancelled only
        // with SettlementStatus "1"; "7" and "8" are refund-cancelled and closed. Unknown values
        // leave the previous layout.
        switch (orderDetail.getOrderStatus()) {
            case "1":
                if ("1".equals(orderDetail.getIsPrescription())) {
                    showPendingPrescriptionState();
                } else {
                    switch (orderDetail.getIsApprove()) {
                        case "0":
                        case "2":
                            showPendingPaymentState(serverTime);
                            break;
                        case "1":
                            showApprovedPaymentState(serverTime);
                            break;
                    }
                }

                break;
            case "2":
                showPendingShipmentState();
                break;
            case "3":
                showPendingReceiptState();
                break;
            case "4":
                showCompletedState();
                break;
            case "5":
                showCancelledState();
                break;
            case "6":
                if ("1".equals(orderDetail.getSettlementStatus())) {
                    showSettledCancelledState();
                } else {
                    showCancelledState();
                }
                break;
            case "7":
                showRefundCancelledState();
                break;
            case "8":
                showClosedState();
                break;
        }
    }

    /**
     * Unpaid orders get 72 hours from creation. The elapsed time uses the server time from the
     * response rather than the device clock. Created at 10:00 with server time 13:30 the same day,
     * 12,600,000 ms are used and 246,600,000 remain, so the first tick reads 68:30:00. "72:00:00"
     * shows only until the first tick.
     */
    public final void showPendingPaymentState(String serverTime) {
        setTitle("待支付");
        statusText.setText("待支付");
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText("72:00:00");
        prescriptionNoticeText.setVisibility(View.GONE);

        // Except showApprovedPaymentState, each state method sets the same sections, notes and
        // buttons, so a reload that changes status replaces the earlier layout.
        amountLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        freightLayout.setVisibility(View.GONE);
        prescriptionLayout.setVisibility(hasPrescriptionGoods ? View.VISIBLE : View.GONE);
        orderTimeLayout.setVisibility(View.GONE);
        deliveryInfoLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);
        settlementLayout.setVisibility(View.GONE);
        personalPayLayout.setVisibility(View.GONE);
        insuranceLayout.setVisibility(View.GONE);
        expandLayout.setVisibility(View.GONE);
        expandLayout1.setVisibility(View.GONE);
        expandLayout2.setVisibility(View.GONE);
        fundLayout.setVisibility(View.GONE);
        refundInfoLayout.setVisibility(View.GONE);
        bottomNoteText.setVisibility(View.VISIBLE);
        bottomNoteText2.setVisibility(View.VISIBLE);
        bottomAmountText.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.GONE);
        middleButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("立即支付");

        // The trailing L makes the last multiplication long: 72*60*60 is 259,200 as int, times
        // 1000L gives 259,200,000 ms.
        long totalCountTime = 72 * 60 * 60 * 1000L;
        // Both times are parsed to epoch milliseconds; the difference is the time already used.
        long usedTime = new BigDecimal(DateUtils.parseDateTimeToMillis(serverTime)).subtract(new BigDecimal(DateUtils.parseDateTimeToMillis(orderDetail.getCreateDT()))).longValue();
        // This goes to zero or below once 72 hours have passed since creation.
        long leaveTime = totalCountTime - usedTime;
        startCountDown(leaveTime);
    }

    public final void showApprovedPaymentState(String serverTime) {
        // Approved unpaid orders leave the view state unchanged.
    }

    /**
     * Waiting for a prescription: no countdown, a notice about prescription drugs, and a single
     * "开处方" button that opens showSupplementPrescriptionDialog.
     */
    public final void showPendingPrescriptionState() {
        setTitle("待开方");
        statusText.setText("待开方");
        countdownText.setVisibility(View.GONE);
        prescriptionNoticeText.setVisibility(View.VISIBLE);
        prescriptionNoticeText.setText("注意：您的订单中包含处方药，国家规定处方药需凭方购买，请在有效时间内完成处方信息填写后医师将为您开方，否则订单自动取消。");

        amountLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        freightLayout.setVisibility(View.GONE);
        prescriptionLayout.setVisibility(View.GONE);
        orderTimeLayout.setVisibility(View.GONE);
        deliveryInfoLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);
        settlementLayout.setVisibility(View.GONE);
        personalPayLayout.setVisibility(View.GONE);
        insuranceLayout.setVisibility(View.GONE);
        expandLayout.setVisibility(View.GONE);
        expandLayout1.setVisibility(View.GONE);
        expandLayout2.setVisibility(View.GONE);
        fundLayout.setVisibility(View.GONE);
        refundInfoLayout.setVisibility(View.GONE);
        bottomNoteText.setVisibility(View.VISIBLE);
        bottomNoteText2.setVisibility(View.VISIBLE);
        bottomAmountText.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.GONE);
        middleButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("开处方");
    }

    /**
     * Paid and waiting to ship. PurchasingDrugsMethod "1" hides the amount and insurance breakdown
     * and keeps only the fund row; any other value shows the full breakdown. Buttons are "联系商家"
     * and "提醒发货".
     */
    public final void showPendingShipmentState() {
        setTitle("待发货");
        statusText.setText("待发货");
        countdownText.setVisibility(View.GONE);
        // This is the only state method that stops the payment countdown; the others just hide its
        // text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        prescriptionNoticeText.setVisibility(View.GONE);
        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            amountLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.GONE);
            settlementLayout.setVisibility(View.GONE);
            personalPayLayout.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            expandLayout1.setVisibility(View.GONE);
            expandLayout2.setVisibility(View.GONE);
            fundLayout.setVisibility(View.VISIBLE);
        } else {
            amountLayout.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            freightLayout.setVisibility(View.VISIBLE);
            settlementLayout.setVisibility(View.VISIBLE);
            personalPayLayout.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.VISIBLE);
            expandLayout.setVisibility(View.VISIBLE);
            expandLayout1.setVisibility(View.VISIBLE);
            expandLayout2.setVisibility(View.VISIBLE);
            fundLayout.setVisibility(View.VISIBLE);
        }
        prescriptionLayout.setVisibility(hasPrescriptionGoods ? View.VISIBLE : View.GONE);
        orderTimeLayout.setVisibility(View.VISIBLE);
        deliveryInfoLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);
        refundInfoLayout.setVisibility(View.GONE);
        bottomNoteText.setVisibility(View.GONE);
        bottomNoteText2.setVisibility(View.GONE);
        // INVISIBLE keeps the total's space in the bottom bar, unlike GONE, which removes it.
        bottomAmountText.setVisibility(View.INVISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText("联系商家");
        middleButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("提醒发货");
    }

    /**
     * Shipped and waiting for receipt; delivery info becomes visible. "查看物流" appears in the middle
     * only when the shipping method is not "1" (self pickup).
     */
    public final void showPendingReceiptState() {
        setTitle("待收货");
        statusText.setText("待收货");
        countdownText.setVisibility(View.GONE);
        prescriptionNoticeText.setVisibility(View.GONE);
        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            amountLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.GONE);
            settlementLayout.setVisibility(View.GONE);
            personalPayLayout.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            expandLayout1.setVisibility(View.GONE);
            expandLayout2.setVisibility(View.GONE);
            fundLayout.setVisibility(View.VISIBLE);
        } else {
            amountLayout.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            freightLayout.setVisibility(View.VISIBLE);
            settlementLayout.setVisibility(View.VISIBLE);
            personalPayLayout.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.VISIBLE);
            expandLayout.setVisibility(View.VISIBLE);
            expandLayout1.setVisibility(View.VISIBLE);
            expandLayout2.setVisibility(View.VISIBLE);
            fundLayout.setVisibility(View.VISIBLE);
        }
        prescriptionLayout.setVisibility(hasPrescriptionGoods ? View.VISIBLE : View.GONE);
        orderTimeLayout.setVisibility(View.VISIBLE);
        deliveryInfoLayout.setVisibility(View.VISIBLE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);
        refundInfoLayout.setVisibility(View.GONE);
        bottomNoteText.setVisibility(View.GONE);
        bottomNoteText2.setVisibility(View.GONE);
        bottomAmountText.setVisibility(View.INVISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText("联系商家");
        if ("1".equals(orderDetail.getShippingMethod())) {
            middleButton.setVisibility(View.GONE);
        } else {
            middleButton.setVisibility(View.VISIBLE);
            middleButton.setText("查看物流");
        }
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("确认收货");
    }

    /**
     * Completed orders also show the confirm-receipt time, with a single "再次购买" button that adds
     * the order to the cart again.
     */
    public final void showCompletedState() {
        setTitle("已完成");
        statusText.setText("已完成");
        countdownText.setVisibility(View.GONE);
        prescriptionNoticeText.setVisibility(View.GONE);
        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            amountLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.GONE);
            settlementLayout.setVisibility(View.GONE);
            personalPayLayout.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            expandLayout1.setVisibility(View.GONE);
            expandLayout2.setVisibility(View.GONE);
            fundLayout.setVisibility(View.VISIBLE);
        } else {
            amountLayout.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            freightLayout.setVisibility(View.VISIBLE);
            settlementLayout.setVisibility(View.VISIBLE);
            personalPayLayout.setVisibility(View.GONE);
            insuranceLayout.setVisibility(View.VISIBLE);
            expandLayout.setVisibility(View.VISIBLE);
            expandLayout1.setVisibility(View.VISIBLE);
            expandLayout2.setVisibility(View.VISIBLE);
            fundLayout.setVisibility(View.VISIBLE);
        }
        prescriptionLayout.setVisibility(hasPrescriptionGoods ? View.VISIBLE : View.GONE);
        orderTimeLayout.setVisibility(View.VISIBLE);
        deliveryInfoLayout.setVisibility(View.VISIBLE);
        confirmTimeLayout.setVisibility(View.VISIBLE);
        cancelTimeLayout.setVisibility(View.GONE);
        refundInfoLayout.setVisibility(View.GONE);
        bottomNoteText.setVisibility(View.GONE);
        bottomNoteText2.setVisibility(View.GONE);
        bottomAmountText.setVisibility(View.INVISIBLE);
        leftButton.setVisibility(View.GONE);
        middleButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("再次购买");
    }

    /**
     * Cancelled before payment: no payment sections, the cancel time and status tip visible, and
     * "删除订单" plus "加入购物车".
     */
    public final void showCancelledState() {
        setTitle("已取消");
        statusText.setText("已取消");
        statusTipText.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        prescriptionNoticeText.setVisibility(View.GONE);
        amountLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        freightLayout.setVisibility(View.GONE);
        prescriptionLayout.setVisibility(View.GONE);
        orderTimeLayout.setVisibility(View.GONE);
        deliveryInfoLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.VISIBLE);
        settlementLayout.setVisibility(View.GONE);
        personalPayLayout.setVisibility(View.GONE);
        insuranceLayout.setVisibility(View.GONE);
        expandLayout.setVisibility(View.GONE);
        expandLayout1.setVisibility(View.GONE);
        expandLayout2.setVisibility(View.GONE);
        fundLayout.setVisibility(View.GONE);
        refundInfoLayout.setVisibility(View.GONE);
        bottomNoteText.setVisibility(View.GONE);
        bottomNoteText2.setVisibility(View.GONE);
        bottomAmountText.setVisibility(View.INVISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText("删除订单");
        middleButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("加入购物车");
    }

    /**
     * Status "6" with SettlementStatus "1": the cancel and refund rows and the personal payment
     * row are visible, while the settlement row stays hidden in both purchase methods.
     */
    public final void showSettledCancelledState() {
        setTitle("已取消");
        statusText.setText("已取消");
        statusTipText.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        prescriptionNoticeText.setVisibility(View.GONE);
        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            amountLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.GONE);
            settlementLayout.setVisibility(View.GONE);
            personalPayLayout.setVisibility(View.VISIBLE);
            insuranceLayout.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            expandLayout1.setVisibility(View.GONE);
            expandLayout2.setVisibility(View.GONE);
            fundLayout.setVisibility(View.VISIBLE);
        } else {
            amountLayout.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            freightLayout.setVisibility(View.VISIBLE);
            settlementLayout.setVisibility(View.GONE);
            personalPayLayout.setVisibility(View.VISIBLE);
            insuranceLayout.setVisibility(View.VISIBLE);
            expandLayout.setVisibility(View.VISIBLE);
            expandLayout1.setVisibility(View.VISIBLE);
            expandLayout2.setVisibility(View.VISIBLE);
            fundLayout.setVisibility(View.VISIBLE);
        }
        prescriptionLayout.setVisibility(View.GONE);
        orderTimeLayout.setVisibility(View.GONE);
        deliveryInfoLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.VISIBLE);
        refundInfoLayout.setVisibility(View.VISIBLE);
        bottomNoteText.setVisibility(View.GONE);
        bottomNoteText2.setVisibility(View.GONE);
        bottomAmountText.setVisibility(View.INVISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText("删除订单");
        middleButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("加入购物车");
    }

    /**
     * Same layout as showSettledCancelledState, except that statusTipText is not touched.
     */
    public final void showRefundCancelledState() {
        setTitle("已取消");
        statusText.setText("已取消");
        countdownText.setVisibility(View.GONE);
        prescriptionNoticeText.setVisibility(View.GONE);
        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            amountLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.GONE);
            settlementLayout.setVisibility(View.GONE);
            personalPayLayout.setVisibility(View.VISIBLE);
            insuranceLayout.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            expandLayout1.setVisibility(View.GONE);
            expandLayout2.setVisibility(View.GONE);
            fundLayout.setVisibility(View.VISIBLE);
        } else {
            amountLayout.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            freightLayout.setVisibility(View.VISIBLE);
            settlementLayout.setVisibility(View.GONE);
            personalPayLayout.setVisibility(View.VISIBLE);
            insuranceLayout.setVisibility(View.VISIBLE);
            expandLayout.setVisibility(View.VISIBLE);
            expandLayout1.setVisibility(View.VISIBLE);
            expandLayout2.setVisibility(View.VISIBLE);
            fundLayout.setVisibility(View.VISIBLE);
        }
        prescriptionLayout.setVisibility(View.GONE);
        orderTimeLayout.setVisibility(View.GONE);
        deliveryInfoLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.VISIBLE);
        refundInfoLayout.setVisibility(View.VISIBLE);
        bottomNoteText.setVisibility(View.GONE);
        bottomNoteText2.setVisibility(View.GONE);
        bottomAmountText.setVisibility(View.INVISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText("删除订单");
        middleButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("加入购物车");
    }

    /**
     * Same layout as showRefundCancelledState; used for status "8".
     */
    public final void showClosedState() {
        setTitle("已取消");
        statusText.setText("已取消");
        countdownText.setVisibility(View.GONE);
        prescriptionNoticeText.setVisibility(View.GONE);
        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            amountLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
            freightLayout.setVisibility(View.GONE);
            settlementLayout.setVisibility(View.GONE);
            personalPayLayout.setVisibility(View.VISIBLE);
            insuranceLayout.setVisibility(View.GONE);
            expandLayout.setVisibility(View.GONE);
            expandLayout1.setVisibility(View.GONE);
            expandLayout2.setVisibility(View.GONE);
            fundLayout.setVisibility(View.VISIBLE);
        } else {
            amountLayout.setVisibility(View.VISIBLE);
            discountLayout.setVisibility(View.VISIBLE);
            freightLayout.setVisibility(View.VISIBLE);
            settlementLayout.setVisibility(View.GONE);
            personalPayLayout.setVisibility(View.VISIBLE);
            insuranceLayout.setVisibility(View.VISIBLE);
            expandLayout.setVisibility(View.VISIBLE);
            expandLayout1.setVisibility(View.VISIBLE);
            expandLayout2.setVisibility(View.VISIBLE);
            fundLayout.setVisibility(View.VISIBLE);
        }
        prescriptionLayout.setVisibility(View.GONE);
        orderTimeLayout.setVisibility(View.GONE);
        deliveryInfoLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.VISIBLE);
        refundInfoLayout.setVisibility(View.VISIBLE);
        bottomNoteText.setVisibility(View.GONE);
        bottomNoteText2.setVisibility(View.GONE);
        bottomAmountText.setVisibility(View.INVISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText("删除订单");
        middleButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("加入购物车");
    }

    /**
     * Replaces any running timer and ticks every 1000 ms. 246,600,000 ms gives 68 hours, 1,800,000
     * ms left over, so 30 minutes and 0 seconds: "68:30:00后自动取消". Parts below 10 get a leading
     * zero.
     */
    public void startCountDown(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();  // 释放之前的CountDownTimer
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimerHelper(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long hours = millisUntilFinished / (60 * 60 * 1000);
                long minutes = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                long seconds = (millisUntilFinished % (60 * 1000)) / 1000;
                String time = (hours < 10 ? ("0" + hours) : String.valueOf(hours)) +
                        ":" + (minutes < 10 ? ("0" + minutes) : String.valueOf(minutes)) +
                        ":" + (seconds < 10 ? ("0" + seconds) : String.valueOf(seconds)) + "后自动取消";
                countdownText.setText(time);
            }

            @Override
            public void onFinish() {
                // The final text is fixed at zero rather than taken from the last tick.
                String time = "00:00:00" + "后自动取消";
                countdownText.setText(time);
            }
        };
        countDownTimer.start();
    }

    /**
     * On confirm, opens the prescription form with from_type "2". Only a RESULT_OK reply whose
     * IsPrescription is "2" counts as a written prescription: it reports "openPre" to the caller
     * when from is 0 and reloads the detail.
     */
    public final void showSupplementPrescriptionDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog();
        }
        customDialog.showWithTitleColor(OrderDetailActivity_user_v2.this, "温馨提示", "已经开立成功的处方，不支持退款！", 2, "取消", "确认", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {

            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                Intent intent = new Intent(OrderDetailActivity_user_v2.this, SupplePrescrInfoActivity2.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("from_type", "2");
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            // data is read only after RESULT_OK, when the form returns a result
                            // intent.
                            String isPrescription = data.getStringExtra("IsPrescription");
                            if ("2".equals(isPrescription)) {//开处方成功
                                if (from == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("OperationType", "openPre");
                                    setResult(RESULT_OK, intent);
                                }
                                showWaitDialog();
                                requestOrderDetail();
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * IsLogistics "0", "1" or "2" opens the logistics screen by order number. "3" fetches a track
     * URL by ErrandOrderId and opens it in a web view, with errors shown in a tip dialog. Other
     * values do nothing.
     */
    public final void openLogistics() {
        switch (orderDetail.getIsLogistics()) {
            case "0":
            case "1":
            case "2":
                LogisticsActivity.start(this, orderDetail.getOrderNo());
                break;
            case "3":
                showWaitDialog();
                ExpressTrackModel.sendExpressTrackRequest_user(TAG, orderDetail.getErrandOrderId(), new ResultCallback<ExpressTrackModel>() {
                    @Override
                    public void onResult(ExpressTrackModel model, String errMsg) {
                        hideWaitDialog();
                        showTipDialog(errMsg);
                    }

                    @Override
                    public void onSuccess(ExpressTrackModel model) {
                        hideWaitDialog();
                        ExpressTrackModel.DataBean dataBean = model.getData();
                        if (dataBean != null) {
                            MyWebViewActivity.newIntance(OrderDetailActivity_user_v2.this, "配送轨迹", dataBean.getTrackUrl(), true, false);
                        }
                    }
                });
                break;
        }

    }

    /**
     * Confirming dials the given number; cancelling only closes the dialog.
     */
    public final void showCallPhoneDialog(final String phone) {
        if (customDialog == null) {
            customDialog = new CustomDialog();
        }
        customDialog.showWithTitleColor(OrderDetailActivity_user_v2.this, "提示", "是否拨打买家电话" + phone + "?", 2, "取消", "确定", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                PhoneUtils.dial(OrderDetailActivity_user_v2.this, phone);
            }
        });
    }

    /**
     * On confirm, tells the server the goods arrived. On success it reports "confirm_receipt" when
     * from is 0 and reloads instead of finishing.
     */
    public final void showConfirmReceiptDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog();
        }
        customDialog.showWithTitleColor(this, "确认收货吗？", "注意:请确保已取货或已收到货物,确认收货后订单完成。", 2, "取消", "确定", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {

            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                showWaitDialog();
                BaseModel.sendConfirmReceiptOrderRequest_user(TAG, orderNo, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errMsg) {
                        hideWaitDialog();
                        showShortToast(errMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        if (from == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("OperationType", "confirm_receipt");
                            intent.putExtra("orderNo", orderNo);
                            setResult(RESULT_OK, intent);
                        }
                        showShortToast("确认收货成功");
                        // The wait dialog is still showing here; the reload's callbacks hide it.
                        requestOrderDetail();
                    }
                });
            }
        });
    }

    /**
     * For status "1" (unpaid) the dialog only asks to confirm; for later statuses it warns that
     * the insurance part is reversed and the online part refunded. Success reports "cancle" when
     * from is 0 and closes the screen.
     */
    public final void showCancelOrderDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog();
        }
        customDialog.showWithTitleColor(OrderDetailActivity_user_v2.this, "1".equals(orderDetail.getOrderStatus()) ? "提示" : "确定取消订单吗？", "1".equals(orderDetail.getOrderStatus()) ? "确定取消订单吗？" : "注意：取消订单后医保支付部分将撤销,同时在线支付部分也将原路返回到个人账户。", 2, "取消", "确定", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {

            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                showWaitDialog();
                BaseModel.sendCancleOrderRequest_user(TAG, orderNo, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errMsg) {
                        hideWaitDialog();
                        showShortToast(errMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        showShortToast("取消成功");
                        if (from == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("OperationType", "cancle");
                            intent.putExtra("orderNo", orderNo);
                            setResult(RESULT_OK, intent);
                        }
                        goFinish();
                    }
                });
            }
        });
    }

    /**
     * Success reports "delete" when from is 0, shows a toast and closes the screen.
     */
    public final void showDeleteOrderDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog();
        }
        customDialog.showWithTitleColor(OrderDetailActivity_user_v2.this, "确定删除此订单吗？", "注意:订单删除后不可恢复,谨慎操作!", 2, "取消", "确定", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {

            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                showWaitDialog();
                BaseModel.sendDelOrderRequest(TAG, orderNo, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errMsg) {
                        hideWaitDialog();
                        showShortToast(errMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        if (from == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("OperationType", "delete");
                            intent.putExtra("orderNo", orderNo);
                            setResult(RESULT_OK, intent);
                        }
                        showShortToast("删除成功");
                        goFinish();
                    }
                });
            }
        });
    }

    /**
     * Joins each goods item's non-empty disease text with the two-character separator "∞#", then
     * drops the trailing separator. ["A", "", "B"] builds "A∞#B∞#" and returns "A∞#B"; no diseases
     * returns "".
     */
    public final String getAssociatedDiseases() {
        String associatedDiseases = "";
        List<OrderDetailModel_user.DataBean.OrderGoodsBean> goodsBeans = orderDetail.getOrderGoods();
        for (OrderDetailModel_user.DataBean.OrderGoodsBean bean : goodsBeans) {
            String disease = bean.getAssociatedDiseases();
            if (!StringUtils.isEmpty(disease)) {
                associatedDiseases += disease + "∞#";
            }
        }
        if (!StringUtils.isEmpty(associatedDiseases)) {
            associatedDiseases = associatedDiseases.substring(0, associatedDiseases.length() - 2);
        }
        return associatedDiseases;
    }

    /**
     * Adds every item of the given order to the cart with the given type.
     */
    public final void addToShopCart(String orderNo, int type) {
        showWaitDialog();
        BaseModel.sendAddOrderShopCarRequest(TAG, orderNo, type, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errMsg) {
                hideWaitDialog();
                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("加入购物车成功");
                // On success, a ShopCarRefreshModel carrying "1" is posted on the app event bus.
                AppEventBus.getInstance().post(new ShopCarRefreshModel(TAG, "1"));
            }
        });
    }
}
