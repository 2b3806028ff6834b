/*
 * Shows one order to its buyer and drives every action the buyer can take on it, from cancelling
 * and confirming receipt to a payment that runs over several steps. loadOrderDetail fetches the
 * order into orderData and calls showOrderDetail, which fills the goods list and shared fields and
 * then picks one show…State method by order status. That state method sets the title, the
 * countdown, the visible sections and the labels of the four bottom buttons, and customClick
 * dispatches those buttons by their label. Payment can pass through medical-insurance settlement
 * (SMS code, then password), a handwritten signature upload, an enterprise-fund password and an
 * online channel through the fused pay SDK. onlinePayAmount, setlId, smsCode and paying carry
 * state between these asynchronous steps. A refresh event, a push for this order, onNewIntent and
 * returns from child screens all reload the order.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.ClipboardUtils;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2;
import com.valsano.zhyb_android.ui.insured.activity.SetEnterprisePwdActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LogisticsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.model.EnterprisePayModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ExpressTrackModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderDetailModel_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderPayModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderPayOnlineModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.QueryOrderPayOnlineModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;
import com.valsano.zhyb_android.widget.TagTextView;
import com.valsano.zhyb_android.widget.pop.HandWritePop;
import com.valsano.zhyb_android.widget.pop.SelectPayTypePop;
import com.valsano.zhyb_android.widget.pop.VerificationCodePop;
import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;
import com.library.jpush_library.PushMessageReceiver;

import api.ResultCallback;
import api.SimpleResultCallback;

import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.auth.SecurePasswordPopup;
import app.auth.TitledPasswordPopup;

import app.event.AppEventBus;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import observer.ValueObserver;

import app.transform.ImageOptions;

import storage.AppPaths;

import app.presenter.BitmapSaver;

import timer.CountDownTimerHelper;

import transform.RoundedCornersTransform;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户端订单详情页
 * 说明: 根据不同类型显示不同样式
 */
public class OrderDetailActivity_user extends BaseActivity implements SecurePasswordPopup.OnPasswordCompleteListener, HandWritePop.BitmapCallback, SelectPayTypePop.PayTypeListener, IFusedPayEventHandler, TitledPasswordPopup.OnPasswordInputListener {
    /**
     * Order number read from the launch intent in initData. Every request sent from this screen is
     * keyed by it, and the push receiver compares incoming order numbers against it.
     */
    public String orderNo;
    public String orderType;
    /**
     * Caller marker from the "from" extra, defaulting to 0. The cancel, delete, confirm-receipt
     * and prescription flows set a RESULT_OK intent carrying an OperationType only when it is 0.
     */
    public int fromType;
    /**
     * Settlement id returned by a successful insurance payment in onComplete. uploadSignature
     * sends the signature file under it, so it stays null until a settlement has succeeded in this
     * activity instance.
     */
    public String setlId;
    public TextView statusText, countdownText, tipText;
    /**
     * Latest order from loadOrderDetail, replaced on each successful load. Payment callbacks also
     * change it locally (settlement status, enterprise-fund status, accessory flag, purchasing
     * method), so the next payment step branches on those values before any reload. Most methods
     * read it without a null check and so require a completed load.
     */
    public OrderDetailModel_user.DataBean orderData;
    /**
     * Deadline timer for the pending states. startOrderCountdown replaces it, and
     * showPendingShipmentState and onDestroy cancel it.
     */
    public CountDownTimerHelper countdownTimer;
    /**
     * Resend countdown on the SMS code button. resetVerificationCode, startCodeCountdown and
     * onDestroy cancel it before it is dropped.
     */
    public CountDownTimerHelper codeCountdownTimer;
    /**
     * Code typed into the verification popup. It is kept here because the insurance payment
     * request is only sent later, from onComplete, once the password has been entered.
     */
    public String smsCode = "";
    //-----------------商品-----------------
    public ImageView storeImage;
    public TextView storeNameText, refundedText;
    public LinearLayout goodsContainer;
    public TextView goodsCountText, goodsTotalText;
    //运送方式  0: 自提 1: 商家配送, 2: 快递配送 3: 达达
    public TextView deliveryMethodText;
    public View logisticsView;
    public ImageView logisticsIcon;
    public TextView addressText;
    //-----------------处方-----------------
    public ShapeRelativeLayout inquiryButton;
    public TextView prescriptionButton;
    /**
     * Fixed file in the app image directory. Each new signature overwrites it before it is
     * uploaded, so only the last drawn signature is ever sent.
     */
    public String signaturePath = AppPaths.getImageDir() + "user_signature.png";
    public BitmapSaver signatureSaver;
    /**
     * True when any goods line has item type "2". showOrderDetail resets and recomputes it on
     * every load, and the state methods, the notice text and the success screens read it, so it
     * only holds a real value after the first successful load.
     */
    public boolean prescriptionFlag;
    //商品标签列表
    public List<TagTextBean> goodsTags = new ArrayList<>();
    public ImageView pharmacyIcon;
    public TextView storeTitleText;
    public ImageView platformIcon;
    public TextView medicareAmountLabel;
    public ShapeTextView cancelOrderButton;
    public TextView enterpriseFundLabel;
    public LinearLayout goodsSectionLayout;
    //-----------------订单信息-----------------
    //下单时间，审核时间，支付时间，发货时间，完成时间，取消时间
    public TextView createTimeText, approveTimeText, paidTimeText, deliveryTimeText, confirmTimeText, cancelTimeText, refundSerialText;
    public LinearLayout approveTimeLayout, paidTimeLayout, deliveryTimeLayout, confirmTimeLayout, cancelTimeLayout;
    //订单号,退款单号
    public TextView orderNoText, otpNoText, refundNoText;
    public LinearLayout refundNoLayout;
    //失败原因
    public ShapeLinearLayout failureReasonLayout;
    public TextView failureReasonText;
    //收货地址,达达订单号
    public LinearLayout addressLayout;
    public TextView deliveryLabelText, telephoneText;
    public LinearLayout errandLayout;
    public TextView errandOrderIdText;
    //买家信息
    public TextView wechatText, buyerWechatText, buyerMessageText;
    public TextView copyOrderNoButton, copyRefundNoButton;
    public TextView copyWechatButton, copyBuyerWechatButton;
    //在线支付金额
    public String onlinePayAmount = "0";
    public ShapeLinearLayout priceSummaryLayout;
    public LinearLayout shipmentLayout;
    public LinearLayout paymentInfoLayout;
    public LinearLayout fundDetailLayout;
    public LinearLayout payDetailLayout;
    public TextView totalAmountText;
    public TextView logisticsFeeText;
    public LinearLayout fundDetailsLayout, acctPayLayout, enterpriseFundLayout, paymentDetailLayout;
    public TextView fundPayAmountText, acctPayText, enterpriseFundPayText, onlinePayText;
    //-----------支付汇总
    public ShapeLinearLayout summaryLayout;
    public LinearLayout summaryContentLayout;
    public LinearLayout prepayFundLayout, settlementLayout, enterpriseFundDetailLayout, onlineAmountLayout, prepayBalanceLayout, enterpriseFundAmountLayout;
    public TextView totalAmountSummaryText, prepayFundText, settlementAmountText, enterpriseFundPayTextSummary, onlineAmountText, prepayBalanceText, enterpriseFundAmountText;
    public TextView noticeText;
    public LinearLayout extraLayout;
    public RadioGroup paymentMethodGroup;
    public AppCompatRadioButton noFundRadio, enterpriseFundRadio;
    //-----------------底部-----------------
    public LinearLayout buttonsLayout;
    public ShapeTextView primaryButton, secondaryButton, tertiaryButton, quaternaryButton;
    /**
     * Set by payWithPlatform once a request has been handed to the pay SDK. onNewIntent and
     * queryOnlinePayResult clear it, so each payment's result is handled on one path.
     */
    public boolean paying = false;
    //商品总价
    public String totalPriceText;
    public int goodsCount = 0;
    //验证码
    public VerificationCodePop verificationCodePop;
    //在线支付方式选择
    public SelectPayTypePop payTypePop;
    //医保密码输入
    public SecurePasswordPopup securePasswordPopup;
    //企业基金密码输入
    public TitledPasswordPopup enterprisePayPop;
    public CustomDialog confirmDialog;
    //手写签名
    public HandWritePop handWritePop;

    //是否存在处方信息
    public String prescriptionNotice = "您的订单中包含处方药，支付完成后可填写问诊新开具处方，支付完成后超过10分钟仍未填写问诊信息，订单将自动取消。";
    //企业基金
    public String enterpriseFundNotice = "如有企业基金余额，优先使用企业基金的资金，不足支付商品才选择个人现金支付。";
    public String personalAccountNotice = "首先进入后要选择是否使用个人账户余额支付，如选择是，先使用的个人余额后续才会使用其他支付方式，个人账户余额不足，如有企业基金的情况下优先使用，再使用其他支付。";

    //订单刷新
    public ValueObserver<String> paymentRefreshCallback = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            OrderDetailActivity_user.this.showWaitDialog();
            loadOrderDetail();
        }
    };

    //推送广播接收者
    public BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msgType = intent.getStringExtra("type");
            String extras = intent.getStringExtra("extras");
            switch (msgType) {
                case "onNotifyMessageArrived":
                    try {
                        JSONObject jsonObject = JSON.parseObject(extras);
                        String msgType_2 = jsonObject.getString("type");
                        String orderNo_2 = jsonObject.getString("OrderNo");
                        // A switch on a null String throws NullPointerException, so a missing type
                        // is turned into an empty string that simply matches no case.
                        msgType_2 = StringUtils.emptyIfNull(msgType_2);
                        switch (msgType_2) {
                            case "5":
                                //推送的是当前订单时刷新页面
                                if (!StringUtils.isEmpty(orderNo_2) && orderNo_2.equals(OrderDetailActivity_user.this.orderNo)) {
                                    OrderDetailActivity_user.this.showWaitDialog();
                                    loadOrderDetail();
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

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        orderType = intent.getStringExtra("type");
        fromType = intent.getIntExtra("from", 0);
        super.initData();
        AppEventBus.getRefreshChannel().observe(this, paymentRefreshCallback);
        BroadCastReceiveUtils.register(this, PushMessageReceiver.ACTION_PUSH, refreshReceiver);
        showWaitDialog();
        loadOrderDetail();
    }

    @Override
    public int getLayoutId() {
        return 2131427491;
    }

    @Override
    public void initView() {
        super.initView();
        statusText = findViewById(2131233449);
        countdownText = findViewById(2131233484);
        tipText = findViewById(2131232916);
        deliveryMethodText = findViewById(2131232906);
        logisticsView = findViewById(2131231700);
        logisticsIcon = findViewById(2131231490);
        addressText = findViewById(2131232746);

        inquiryButton = findViewById(2131232508);
        prescriptionButton = findViewById(2131233140);

        pharmacyIcon = findViewById(2131231589);
        storeTitleText = findViewById(2131233212);

        platformIcon = findViewById(2131231633);
        medicareAmountLabel = findViewById(2131233277);
        cancelOrderButton = findViewById(2131232593);
        enterpriseFundLabel = findViewById(2131233274);
        goodsSectionLayout = findViewById(2131231963);
        storeImage = findViewById(2131231574);
        storeNameText = findViewById(2131233417);
        refundedText = findViewById(2131233227);
        goodsContainer = findViewById(2131231909);
        goodsCountText = findViewById(2131233497);
        goodsTotalText = findViewById(2131233498);

        orderNoText = findViewById(2131233223);
        copyOrderNoButton = findViewById(2131233224);
        refundNoLayout = findViewById(2131231939);
        refundNoText = findViewById(2131233341);
        addressLayout = findViewById(2131231807);
        deliveryLabelText = findViewById(2131232900);
        errandLayout = findViewById(2131231809);
        errandOrderIdText = findViewById(2131232902);
        copyRefundNoButton = findViewById(2131233342);
        telephoneText = findViewById(2131232806);
        wechatText = findViewById(2131232810);
        copyWechatButton = findViewById(2131232811);
        buyerWechatText = findViewById(2131232815);
        copyBuyerWechatButton = findViewById(2131232816);
        buyerMessageText = findViewById(2131232814);
        createTimeText = findViewById(2131233220);
        approveTimeLayout = findViewById(2131231835);
        approveTimeText = findViewById(2131233221);
        paidTimeLayout = findViewById(2131231919);
        paidTimeText = findViewById(2131233226);
        deliveryTimeLayout = findViewById(2131231805);
        deliveryTimeText = findViewById(2131232898);
        confirmTimeLayout = findViewById(2131231840);
        confirmTimeText = findViewById(2131233019);
        cancelTimeLayout = findViewById(2131231781);
        cancelTimeText = findViewById(2131233219);
        priceSummaryLayout = findViewById(2131232420);

        shipmentLayout = findViewById(2131231865);
        otpNoText = findViewById(2131233112);
        paymentInfoLayout = findViewById(2131231941);
        refundSerialText = findViewById(2131233344);

        fundDetailLayout = findViewById(2131231911);
        totalAmountText = findViewById(2131233229);
        payDetailLayout = findViewById(2131231846);
        logisticsFeeText = findViewById(2131233042);
        fundDetailsLayout = findViewById(2131231886);
        fundPayAmountText = findViewById(2131233168);
        acctPayLayout = findViewById(2131231887);
        acctPayText = findViewById(2131233169);
        enterpriseFundLayout = findViewById(2131231831);
        enterpriseFundPayText = findViewById(2131232999);
        paymentDetailLayout = findViewById(2131231933);
        onlinePayText = findViewById(2131233302);
        summaryLayout = findViewById(2131232431);
        summaryContentLayout = findViewById(2131231906);
        totalAmountSummaryText = findViewById(2131233205);
        prepayFundLayout = findViewById(2131231848);
        prepayFundText = findViewById(2131233052);
        settlementLayout = findViewById(2131231888);
        settlementAmountText = findViewById(2131233170);
        enterpriseFundDetailLayout = findViewById(2131231832);
        enterpriseFundPayTextSummary = findViewById(2131233000);
        onlineAmountLayout = findViewById(2131231853);
        onlineAmountText = findViewById(2131233073);
        prepayBalanceLayout = findViewById(2131231884);
        prepayBalanceText = findViewById(2131233165);
        enterpriseFundAmountLayout = findViewById(2131231830);
        enterpriseFundAmountText = findViewById(2131232998);
        failureReasonLayout = findViewById(2131232381);
        failureReasonText = findViewById(2131233003);
        noticeText = findViewById(2131232918);
        extraLayout = findViewById(2131232402);
        paymentMethodGroup = findViewById(2131232467);
        noFundRadio = findViewById(2131232476);
        enterpriseFundRadio = findViewById(2131232459);
        buttonsLayout = findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.ll_btn);
        primaryButton = findViewById(2131232725);
        secondaryButton = findViewById(2131232727);
        tertiaryButton = findViewById(2131232729);
        quaternaryButton = findViewById(2131232731);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        inquiryButton.setOnClickListener(this);
        prescriptionButton.setOnClickListener(this);
        copyOrderNoButton.setOnClickListener(this);
        copyRefundNoButton.setOnClickListener(this);
        copyWechatButton.setOnClickListener(this);
        copyBuyerWechatButton.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        tertiaryButton.setOnClickListener(this);
        quaternaryButton.setOnClickListener(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (paying) {
            paying = false;
            FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
        }
        showWaitDialog();
        loadOrderDetail();
    }

    @Override
    public void onResponse(FusedPayResult fusedPayResult) {
        LogUtils.logErrorTag("onResponse", "支付结果：" + fusedPayResult);
        String errorCode = fusedPayResult.getResultStatus();
        String errorMessage = fusedPayResult.getResultMessage();
        if ("00".equals(errorCode)) {
            if (prescriptionFlag) {
                PaySuccessActivity.start(this, orderNo, "订单支付成功！", "返回首页", "", orderData.getFixmedins_code(), joinAssociatedDiseases(), "1");
            } else {
                PaySuccessActivity.start(this, orderNo, "订单支付成功！", "返回首页", "", "", "", "1");
            }
            goFinish();
        } else {
            showTipDialog(errorMessage);
        }
    }

    /**
     * Joins the non-empty associated-disease strings of all goods with the separator "∞#" and then
     * cuts the trailing separator. Example: goods with "A", "" and "B" build "A∞#B∞#", and
     * removing the last two characters returns "A∞#B". If no goods line has diseases, the empty
     * string is returned unchanged.
     */
    public final String joinAssociatedDiseases() {
        String diseaseId = "";
        for (OrderDetailModel_user.DataBean.OrderGoodsBean orderGoodsBean : orderData.getOrderGoods()) {
            String associatedDiseases = orderGoodsBean.getAssociatedDiseases();
            if (!StringUtils.isEmpty(associatedDiseases)) {
                diseaseId = diseaseId + associatedDiseases + "∞#";
            }
        }
        return !StringUtils.isEmpty(diseaseId) ? diseaseId.substring(0, diseaseId.length() - 2) : diseaseId;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        if (2131233140 == view.getId()) {
            ElectPrescActivity_user.start(this, orderNo);
        } else if (2131232508 == view.getId()) {
            // Prescription status "3" means the consultation was already submitted, so only a
            // toast is shown. Any other status opens the consultation form and reloads the order
            // when it returns, whatever its result code.
            if ("3".equals(orderData.getIsPrescription())) {
                showShortToast("问诊信息已提交，等待医师开处方");
            } else {
                Intent intent = new Intent(this, InquiryInfoActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("fixmedins_code", orderData.getFixmedins_code());
                intent.putExtra("associatedDiseases", joinAssociatedDiseases());
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        //补充问诊信息后返回刷新订单详情
                        OrderDetailActivity_user.this.showWaitDialog();
                        loadOrderDetail();
                    }
                });
            }
        } else if (2131233224 == view.getId()) {
            ClipboardUtils.copyText(this, orderNoText.getText().toString());
        } else if (2131233342 == view.getId()) {
            ClipboardUtils.copyText(this, refundNoText.getText().toString());
        } else if (2131232811 == view.getId()) {
            ClipboardUtils.copyText(this, wechatText.getText().toString());
        } else if (2131232816 == view.getId()) {
            ClipboardUtils.copyText(this, buyerWechatText.getText().toString());
        } else {
            // Only TextView-based buttons reach this point, which holds for the four ShapeTextView
            // bottom buttons registered in initEvent.
            String btnText = ((TextView) view).getText().toString();
            switch (btnText) {
                case "取消订单":
                    showCancelOrderDialog();
                    break;
                case "立即支付":
                    submitPayment();
                    break;
                case "联系商家":
                    callMerchant(orderData.getTelephone());
                    break;
                case "提醒发货":
                    remindShipment();
                    break;
                case "查看物流":
                    trackLogistics();
                    break;
                case "删除订单":
                    showDeleteOrderDialog();
                    break;
                case "加入购物车":
                    addToShopCart(orderData.getOrderNo(), 1);
                    break;
                case "开处方":
                    openPrescriptionSupplement();
                    break;
                case "查看处方":
                    // Without an accessory URL the prescription is shown from its data screen;
                    // with one, the uploaded prescription image is shown instead.
                    if (StringUtils.isEmpty(orderData.getOrderAccessoryUrl())) {
                        InsuredWestPrescrLookActivity2.launch(this, orderNo);
                    } else {
                        //查看处方图片
                        PrescrVoucherDetailActivity_user.start(this, orderData.getOrderAccessoryUrl());
                    }
                    break;
                case "退款进度":
                    RefundProgressActivity_user.start(this, orderData.getOrderNo(), orderData.getOnlineAmount());
                    break;
                case "审核提醒":
                    remindAudit();
                    break;
                case "确认收货":
                    showConfirmReceiptDialog();
                    break;
            }
        }
    }

    /**
     * 提交验证码后弹出医保密码输入
     *
     * @param code
     * @param textView
     */
    public final void resetVerificationCode(String code, TextView textView) {
        this.smsCode = code;
        if (codeCountdownTimer != null) {
            codeCountdownTimer.cancel();
            codeCountdownTimer = null;
        }
        KeyboardUtils.hideSoftInput(OrderDetailActivity_user.this);
        textView.setEnabled(true);
        textView.setTextColor(getResources().getColor(2131034188));
        textView.setText("获取验证码");
        verificationCodePop.dismiss();
        showPasswordPopup();
    }

    /**
     * 审核提醒
     */
    public final void remindAudit() {
        showWaitDialog();
        BaseModel.sendAuditReminderRequest(TAG, orderNo, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errorMsg) {
                OrderDetailActivity_user.this.hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                OrderDetailActivity_user.this.hideWaitDialog();
                showShortToast(StringUtils.emptyIfNull(model.getMsg()));
            }
        });
    }

    /**
     * 提醒发货
     */
    public final void remindShipment() {
        showWaitDialog();
        BaseModel.sendRemindShipmentRequest(TAG, orderNo, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errorMsg) {
                OrderDetailActivity_user.this.hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                OrderDetailActivity_user.this.hideWaitDialog();
                showShortToast("提醒发货成功");
            }
        });
    }

    /**
     * 加入购物车
     */
    public final void addToShopCart(String itemNo, int itemType) {
        showWaitDialog();
        BaseModel.sendAddOrderShopCarRequest(TAG, itemNo, itemType, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errorMsg) {
                OrderDetailActivity_user.this.hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                OrderDetailActivity_user.this.hideWaitDialog();
                showShortToast("加入购物车成功");
                //通知购物车刷新
                AppEventBus.getShopCarChannel().post(new ShopCarRefreshModel(TAG, "1"));
            }
        });
    }

    /**
     * 取消订单
     */
    public final void showCancelOrderDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        String hint = "";
        String title = "确定取消订单吗？";
        if ("1".equals(orderData.getOrderStatus())) {
            title = "提示";
            hint = "确定取消订单吗？";
        } else {
            hint = "注意：取消订单后医保支付部分将撤销,同时在线支付部分也将原路返回到个人账户。";
        }
        confirmDialog.showWithTitleColor(OrderDetailActivity_user.this, title, hint, 2, "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                OrderDetailActivity_user.this.showWaitDialog();
                BaseModel.sendCancleOrderRequest_user(TAG, OrderDetailActivity_user.this.orderNo, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errorMsg) {
                        OrderDetailActivity_user.this.hideWaitDialog();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        OrderDetailActivity_user.this.hideWaitDialog();
                        showShortToast("取消成功");
                        if (fromType == 0) {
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
     * 删除订单
     */
    public final void showDeleteOrderDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showWithTitleColor(OrderDetailActivity_user.this, "确定删除此订单吗？", "注意:订单删除后不可恢复,谨慎操作!", 2, "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                OrderDetailActivity_user.this.showWaitDialog();
                BaseModel.sendDelOrderRequest(TAG, orderNo, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errorMsg) {
                        OrderDetailActivity_user.this.hideWaitDialog();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        OrderDetailActivity_user.this.hideWaitDialog();
                        if (fromType == 0) {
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
     * 查看物流
     */
    public final void trackLogistics() {
        switch (orderData.getIsLogistics()) {
            case "0":
            case "1":
            case "2":
                LogisticsActivity.start(this, orderData.getOrderNo());
                break;
            case "3":
                showWaitDialog();
                ExpressTrackModel.sendExpressTrackRequest_user(TAG, orderData.getErrandOrderId(), new ResultCallback<ExpressTrackModel>() {
                    @Override
                    public void onResult(ExpressTrackModel model, String errorMsg) {
                        OrderDetailActivity_user.this.hideWaitDialog();
                        showTipDialog(errorMsg);
                    }

                    @Override
                    public void onSuccess(ExpressTrackModel model) {
                        OrderDetailActivity_user.this.hideWaitDialog();
                        ExpressTrackModel.DataBean dataBean = model.getData();
                        if (dataBean != null) {
                            MyWebViewActivity.newIntance(OrderDetailActivity_user.this, "配送轨迹", dataBean.getTrackUrl(), true, false);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Uploads the saved signature under setlId. On success it marks the order's accessory as
     * present, so a later submitPayment on a settled order skips the signature. It then continues
     * with startPayment when onlinePayAmount is above zero; otherwise insurance covered everything
     * and the success screen opens with last argument "2". Example: "0.00" parses to 0.0, so the
     * order counts as fully paid.
     */
    public final void uploadSignature() {
        BaseModel.sendUploadFileRequest(TAG, setlId, new File(signaturePath), new SimpleResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                showShortToast("上传成功");
                BigDecimal decimal1 = new BigDecimal(onlinePayAmount);
                double remainingAmount = decimal1.doubleValue();
                orderData.setAccessoryUrl("1");
                if (remainingAmount > 0) {
                    startPayment(onlinePayAmount);
                } else {
                    if (prescriptionFlag) {
                        PaySuccessActivity.start(OrderDetailActivity_user.this, orderNo, "订单支付成功！", "返回首页", "", orderData.getFixmedins_code(), joinAssociatedDiseases(), "2");
                    } else {
                        PaySuccessActivity.start(OrderDetailActivity_user.this, orderNo, "订单支付成功！", "返回首页", "", "", "", "2");
                    }
                    goFinish();
                }
            }

            @Override
            public void onResult(BaseModel model, String errorMsg) {
                OrderDetailActivity_user.this.hideWaitDialog();
                showShortToast(errorMsg);
            }
        });
    }

    /**
     * 输入企业基金支付密码后支付
     */
    @Override
    public void onInput(String passWord) {
        showWaitDialog();
        EnterprisePayModel.sendEnterprisePayRequest(TAG, orderNo, passWord, new ResultCallback<EnterprisePayModel>() {
            @Override
            public void onResult(EnterprisePayModel model, String errorMsg) {
                OrderDetailActivity_user.this.hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(EnterprisePayModel model) {
                OrderDetailActivity_user.this.hideWaitDialog();
                EnterprisePayModel.DataBean dataBean = model.getData();
                if (dataBean != null) {
                    orderData.setEnterpriseFundPayStatus("1");
                    onlinePayAmount = dataBean.getOnlineAmount();
                    BigDecimal decimal = new BigDecimal(onlinePayAmount);
                    double remainingAmount = decimal.doubleValue();

                    enterpriseFundDetailLayout.setVisibility(View.VISIBLE);
                    enterpriseFundPayTextSummary.setText(StringUtils.emptyIfNull(dataBean.getEnterpriseFundPay()));

                    onlineAmountText.setText(StringUtils.emptyIfNull(onlinePayAmount));
                    if (remainingAmount > 0) {
                        //还有待支付金额，跳转到线上支付界面
                        OnlinePayActivity.start(OrderDetailActivity_user.this, orderNo);
                    } else {
                        if (prescriptionFlag) {
                            PaySuccessActivity.start(OrderDetailActivity_user.this, orderNo, "订单支付成功！", "返回首页", "", orderData.getFixmedins_code(), joinAssociatedDiseases(), "2");
                        } else {
                            PaySuccessActivity.start(OrderDetailActivity_user.this, orderNo, "订单支付成功！", "返回首页", "", "", "", "2");
                        }
                        goFinish();
                    }
                }
            }
        });
    }

    /**
     * 确认收货
     */
    public final void showConfirmReceiptDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showWithTitleColor(this, "确认收货吗？", "注意:请确保已取货或已收到货物,确认收货后订单完成。", 2, "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn02Click() {
                OrderDetailActivity_user.this.showWaitDialog();
                BaseModel.sendConfirmReceiptOrderRequest_user(TAG, orderNo, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errorMsg) {
                        hideWaitDialog();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        if (fromType == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("OperationType", "confirm_receipt");
                            intent.putExtra("orderNo", orderNo);
                            setResult(RESULT_OK, intent);
                        }
                        showShortToast("确认收货成功");
                        loadOrderDetail();
                    }
                });
            }

            @Override
            public void onBtn01Click() {

            }
        });
    }

    /**
     * 开处方
     */
    public final void openPrescriptionSupplement() {
        Intent intent = new Intent(this, SupplePrescrInfoActivity2.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("from_type", "2");
        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                //申领处方成功后返回如果isPrescription变成2 需要刷新页面重新展示
                if (resultCode == RESULT_OK && "2".equals(data.getStringExtra("IsPrescription"))) {
                    if (fromType == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("OperationType", "openPre");
                        setResult(RESULT_OK, intent);
                    }
                    OrderDetailActivity_user.this.showWaitDialog();
                    loadOrderDetail();
                }
            }
        });
    }

    /**
     * 联系商家
     */
    public final void callMerchant(String phone) {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showWithTitleColor(this, "提示", "是否拨打买家电话" + phone + "?", 2, "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                PhoneUtils.call(OrderDetailActivity_user.this, phone);
            }
        });
    }

    /**
     * 待审核
     */
    public final void showPendingReviewState(String serverTime) {
        setTitle("待审核");
        tipText.setVisibility(View.VISIBLE);
        tipText.setText("提示：此订单需要药师审核，审核完成后才可以购药，请在时效内，留意订单状态，订单审核通过后，我们会通过我们平台消息通知到您，您随时留意，防止错过支付。");
        statusText.setText("待卖家审核，剩余");
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText("72:00:00");
        paidTimeLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);

        shipmentLayout.setVisibility(View.GONE);
        paymentInfoLayout.setVisibility(View.GONE);
        fundDetailsLayout.setVisibility(View.GONE);
        acctPayLayout.setVisibility(View.GONE);
        enterpriseFundLayout.setVisibility(View.GONE);
        paymentDetailLayout.setVisibility(View.GONE);
        showPaymentSummary();
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText("取消订单");
        if ("2".equals(orderData.getIsPrescription()) || "4".equals(orderData.getIsPrescription())) {
            quaternaryButton.setVisibility(View.VISIBLE);
            quaternaryButton.setText("查看处方");
        } else {
            quaternaryButton.setVisibility(View.GONE);
        }
        tertiaryButton.setVisibility(View.VISIBLE);
        tertiaryButton.setText("审核提醒");
        //订单倒计时时间 72小时减去已过去的时间
        long thisCountdownTime = 72 * 60 * 60 * 1000L;
        BigDecimal decimal_1 = new BigDecimal(DateUtils.parseDateTimeToMillis(serverTime));
        BigDecimal decimal_2 = new BigDecimal(DateUtils.parseDateTimeToMillis(orderData.getCreateDT()));
        long diffTimeSecond = decimal_1.subtract(decimal_2).longValue();
        thisCountdownTime -= diffTimeSecond;
        startOrderCountdown(thisCountdownTime);
    }

    /**
     * 待付款
     */
    public final void showPendingPaymentState(String serverTime) {
        setTitle("待付款");
        tipText.setVisibility(View.VISIBLE);
        tipText.setText("提示:请在72小时内完成支付,否则订单自动取消,医保购药流程为先进行医保结算,如果所选个别药品或者全部药品医保不能报销,则还需要线上支付,请保证支付宝或微信有充足的余额。");
        statusText.setText("待买家付款，剩余");
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText("72:00:00");
        paidTimeLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);

        shipmentLayout.setVisibility(View.GONE);
        paymentInfoLayout.setVisibility(View.GONE);
        fundDetailsLayout.setVisibility(View.GONE);
        acctPayLayout.setVisibility(View.GONE);
        enterpriseFundLayout.setVisibility(View.GONE);
        paymentDetailLayout.setVisibility(View.GONE);
        showPaymentSummary();
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText("取消订单");
        if ("2".equals(orderData.getIsPrescription()) || "4".equals(orderData.getIsPrescription())) {
            quaternaryButton.setVisibility(View.VISIBLE);
            quaternaryButton.setText("查看处方");
        } else {
            quaternaryButton.setVisibility(View.GONE);
        }
        tertiaryButton.setVisibility(View.VISIBLE);
        tertiaryButton.setText("立即支付");
        //订单倒计时时间
        long thisCountdownTime = 72 * 60 * 60 * 1000L;
        BigDecimal decimal_1 = new BigDecimal(DateUtils.parseDateTimeToMillis(serverTime));
        BigDecimal decimal_2 = new BigDecimal(DateUtils.parseDateTimeToMillis(orderData.getCreateDT()));
        long diffTimeSecond = decimal_1.subtract(decimal_2).longValue();
        thisCountdownTime -= diffTimeSecond;
        startOrderCountdown(thisCountdownTime);
    }

    /**
     * 待开处方
     */
    public final void showPendingPrescriptionState(String serverTime) {
        setTitle("待开方");
        tipText.setVisibility(View.VISIBLE);
        tipText.setText("注意：您的订单中包含有处方药，国家规定处方药需凭方购买，请在有效时间内完成处方信息填写后医生将为您开方，否则订单自动取消");
        statusText.setText("待买家申请开处方，剩余");
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText("72:00:00");
        paidTimeLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);

        shipmentLayout.setVisibility(View.GONE);
        paymentInfoLayout.setVisibility(View.GONE);
        fundDetailsLayout.setVisibility(View.GONE);
        acctPayLayout.setVisibility(View.GONE);
        enterpriseFundLayout.setVisibility(View.GONE);
        paymentDetailLayout.setVisibility(View.GONE);
        showPaymentSummary();
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText("取消订单");
        quaternaryButton.setVisibility(View.GONE);
        tertiaryButton.setVisibility(View.VISIBLE);
        tertiaryButton.setText("开处方");
        //订单倒计时时间
        long thisCountdownTime = 72 * 60 * 60 * 1000L;
        BigDecimal decimal_1 = new BigDecimal(DateUtils.parseDateTimeToMillis(serverTime));
        BigDecimal decimal_2 = new BigDecimal(DateUtils.parseDateTimeToMillis(orderData.getCreateDT()));
        long diffTimeSecond = decimal_1.subtract(decimal_2).longValue();
        thisCountdownTime -= diffTimeSecond;
        startOrderCountdown(thisCountdownTime);
    }

    /**
     * 待发货 提醒发货 联系商家
     */
    public final void showPendingShipmentState() {
        setTitle("待发货");
        statusText.setText("待卖家发货");
        countdownText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        CountDownTimerHelper timerHelper = countdownTimer;
        if (timerHelper != null) {
            timerHelper.cancel();
            countdownTimer = null;
        }
        paidTimeLayout.setVisibility(View.VISIBLE);
        paidTimeText.setText(StringUtils.emptyIfNull(orderData.getLastPaytTime()));
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);

        // Purchasing method "1" is the self-pay path (showSettlementFailDialog sets it when the
        // buyer chooses self-pay), so the insurance shipment and fund rows stay hidden. Any other
        // value shows them.
        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            shipmentLayout.setVisibility(View.GONE);
            fundDetailsLayout.setVisibility(View.GONE);
            acctPayLayout.setVisibility(View.GONE);
        } else {
            shipmentLayout.setVisibility(View.VISIBLE);
            fundDetailsLayout.setVisibility(View.VISIBLE);
            acctPayLayout.setVisibility(View.VISIBLE);
        }
        paymentInfoLayout.setVisibility(View.GONE);
        enterpriseFundLayout.setVisibility(View.VISIBLE);
        paymentDetailLayout.setVisibility(View.VISIBLE);

        summaryLayout.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setText("联系商家");
        secondaryButton.setVisibility(View.GONE);
        tertiaryButton.setVisibility(View.VISIBLE);
        tertiaryButton.setText("提醒发货");
        if (prescriptionFlag) {
            quaternaryButton.setVisibility(View.VISIBLE);
            quaternaryButton.setText("查看处方");
        } else {
            quaternaryButton.setVisibility(View.GONE);
        }
    }

    /**
     * 待收货 确认收货 查看物流 联系商家
     */
    public final void showPendingReceiptState() {
        setTitle("待收货");
        statusText.setText("待买家确认收货");
        countdownText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        paidTimeLayout.setVisibility(View.VISIBLE);
        paidTimeText.setText(StringUtils.emptyIfNull(orderData.getLastPaytTime()));
        deliveryTimeLayout.setVisibility(View.VISIBLE);
        deliveryTimeText.setText(StringUtils.emptyIfNull(orderData.getDeliveryTime()));
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.GONE);

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            shipmentLayout.setVisibility(View.GONE);
            fundDetailsLayout.setVisibility(View.GONE);
            acctPayLayout.setVisibility(View.GONE);
        } else {
            shipmentLayout.setVisibility(View.VISIBLE);
            fundDetailsLayout.setVisibility(View.VISIBLE);
            acctPayLayout.setVisibility(View.VISIBLE);
        }

        paymentInfoLayout.setVisibility(View.GONE);
        enterpriseFundLayout.setVisibility(View.VISIBLE);
        paymentDetailLayout.setVisibility(View.VISIBLE);

        summaryLayout.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setText("联系商家");
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText("查看物流");
        tertiaryButton.setVisibility(View.VISIBLE);
        tertiaryButton.setText("确认收货");
        if (prescriptionFlag) {
            quaternaryButton.setVisibility(View.VISIBLE);
            quaternaryButton.setText("查看处方");
        } else {
            quaternaryButton.setVisibility(View.GONE);
        }
    }

    /**
     * 已完成
     */
    public final void showCompletedState() {
        setTitle("已完成");
        statusText.setText("已完成");
        countdownText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        paidTimeLayout.setVisibility(View.VISIBLE);
        paidTimeText.setText(StringUtils.emptyIfNull(orderData.getLastPaytTime()));
        deliveryTimeLayout.setVisibility(View.VISIBLE);
        deliveryTimeText.setText(StringUtils.emptyIfNull(orderData.getDeliveryTime()));
        confirmTimeLayout.setVisibility(View.VISIBLE);
        confirmTimeText.setText(StringUtils.emptyIfNull(orderData.getConfirmTime()));
        cancelTimeLayout.setVisibility(View.GONE);

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            shipmentLayout.setVisibility(View.GONE);
            fundDetailsLayout.setVisibility(View.GONE);
            acctPayLayout.setVisibility(View.GONE);
        } else {
            shipmentLayout.setVisibility(View.VISIBLE);
            fundDetailsLayout.setVisibility(View.VISIBLE);
            acctPayLayout.setVisibility(View.VISIBLE);
        }

        paymentInfoLayout.setVisibility(View.GONE);
        enterpriseFundLayout.setVisibility(View.VISIBLE);
        paymentDetailLayout.setVisibility(View.VISIBLE);

        summaryLayout.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setText("加入购物车");
        secondaryButton.setVisibility(View.VISIBLE);
        // This checks the shipping method field, while the delivery section and trackLogistics use
        // getIsLogistics, so the two fields must agree for the button to match the delivery shown.
        if ("1".equals(orderData.getShippingMethod())) {
            secondaryButton.setText("联系商家");
        } else {
            secondaryButton.setText("查看物流");
        }
        tertiaryButton.setVisibility(View.GONE);
        if (prescriptionFlag) {
            quaternaryButton.setVisibility(View.VISIBLE);
            quaternaryButton.setText("查看处方");
        } else {
            quaternaryButton.setVisibility(View.GONE);
        }
    }

    /**
     * 已取消 加入购物车 删除订单
     */
    public final void showCancelledState() {
        setTitle("已取消");
        statusText.setText("3".equals(orderData.getIsApprove()) ? "已取消(审核失败)" : "已取消");
        countdownText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        paidTimeLayout.setVisibility(View.GONE);
        deliveryTimeLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.VISIBLE);
        cancelTimeText.setText(StringUtils.emptyIfNull(orderData.getCancelTime()));

        shipmentLayout.setVisibility(View.GONE);
        paymentInfoLayout.setVisibility(View.GONE);
        fundDetailsLayout.setVisibility(View.GONE);
        acctPayLayout.setVisibility(View.GONE);
        enterpriseFundLayout.setVisibility(View.GONE);
        paymentDetailLayout.setVisibility(View.GONE);

        summaryLayout.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setText("加入购物车");
        secondaryButton.setVisibility(View.GONE);
        tertiaryButton.setVisibility(View.VISIBLE);
        tertiaryButton.setText("删除订单");
        quaternaryButton.setVisibility(View.GONE);
    }

    /**
     * 已取消(已结算) 加入购物车 联系商家 删除订单
     */
    public final void showCancelledSettledState() {
        setTitle("已取消");
        statusText.setText("3".equals(orderData.getIsApprove()) ? "已取消(审核失败)" : "已取消");
        countdownText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        paidTimeLayout.setVisibility(View.GONE);
        deliveryTimeLayout.setVisibility(View.GONE);
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.VISIBLE);
        cancelTimeText.setText(StringUtils.emptyIfNull(orderData.getCancelTime()));

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            shipmentLayout.setVisibility(View.GONE);
            fundDetailsLayout.setVisibility(View.GONE);
            acctPayLayout.setVisibility(View.GONE);
        } else {
            shipmentLayout.setVisibility(View.VISIBLE);
            fundDetailsLayout.setVisibility(View.VISIBLE);
            acctPayLayout.setVisibility(View.VISIBLE);
        }

        paymentInfoLayout.setVisibility(View.VISIBLE);
        enterpriseFundLayout.setVisibility(View.GONE);
        paymentDetailLayout.setVisibility(View.GONE);

        summaryLayout.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setText("加入购物车");
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText("联系商家");
        tertiaryButton.setVisibility(View.VISIBLE);
        tertiaryButton.setText("删除订单");
        quaternaryButton.setVisibility(View.GONE);
    }

    /**
     * 已取消(已支付) 加入购物车 联系商家 退款进度
     */
    public final void showCancelledPaidState() {
        setTitle("已取消");
        statusText.setText("3".equals(orderData.getIsApprove()) ? "已取消(审核失败)" : "已取消");
        countdownText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        paidTimeLayout.setVisibility(View.VISIBLE);
        paidTimeText.setText(StringUtils.emptyIfNull(orderData.getLastPaytTime()));
        if ("0".equals(orderData.getIsViewLogistics())) {
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeText.setText(StringUtils.emptyIfNull(orderData.getDeliveryTime()));
        } else {
            deliveryTimeLayout.setVisibility(View.GONE);
        }

        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.VISIBLE);
        cancelTimeText.setText(StringUtils.emptyIfNull(orderData.getCancelTime()));

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            shipmentLayout.setVisibility(View.GONE);
            fundDetailsLayout.setVisibility(View.GONE);
            acctPayLayout.setVisibility(View.GONE);
        } else {
            shipmentLayout.setVisibility(View.VISIBLE);
            fundDetailsLayout.setVisibility(View.VISIBLE);
            acctPayLayout.setVisibility(View.VISIBLE);
        }

        paymentInfoLayout.setVisibility(View.VISIBLE);
        enterpriseFundLayout.setVisibility(View.VISIBLE);
        paymentDetailLayout.setVisibility(View.VISIBLE);

        summaryLayout.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.setText("加入购物车");
        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText("联系商家");
        tertiaryButton.setVisibility(View.VISIBLE);
        tertiaryButton.setText("退款进度");
        quaternaryButton.setVisibility(View.GONE);
    }

    /**
     * 已取消 查看物流 联系商家 退款进度
     */
    public final void showRefundingState() {
        setTitle("已取消");
        statusText.setText("3".equals(orderData.getIsApprove()) ? "已取消(审核失败)" : "已取消");
        countdownText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        paidTimeLayout.setVisibility(View.VISIBLE);
        paidTimeText.setText(StringUtils.emptyIfNull(orderData.getLastPaytTime()));
        if ("0".equals(orderData.getIsViewLogistics())) {
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            deliveryTimeText.setText(StringUtils.emptyIfNull(orderData.getDeliveryTime()));
        } else {
            deliveryTimeLayout.setVisibility(View.GONE);
        }
        confirmTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.VISIBLE);
        cancelTimeText.setText(StringUtils.emptyIfNull(orderData.getCancelTime()));

        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            shipmentLayout.setVisibility(View.GONE);
            fundDetailsLayout.setVisibility(View.GONE);
            acctPayLayout.setVisibility(View.GONE);
        } else {
            shipmentLayout.setVisibility(View.VISIBLE);
            fundDetailsLayout.setVisibility(View.VISIBLE);
            acctPayLayout.setVisibility(View.VISIBLE);
        }

        paymentInfoLayout.setVisibility(View.VISIBLE);
        enterpriseFundLayout.setVisibility(View.VISIBLE);
        paymentDetailLayout.setVisibility(View.VISIBLE);

        summaryLayout.setVisibility(View.GONE);
        noticeText.setVisibility(View.GONE);

        if ("1".equals(orderData.getShippingMethod())) {
            primaryButton.setVisibility(View.GONE);
        } else {
            if ("0".equals(orderData.getIsViewLogistics())) {
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText("查看物流");
            } else {
                primaryButton.setVisibility(View.GONE);
            }
        }

        secondaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setText("联系商家");
        tertiaryButton.setVisibility(View.VISIBLE);
        tertiaryButton.setText("退款进度");
        quaternaryButton.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (handWritePop != null) {
            handWritePop.release();
        }
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, refreshReceiver);
        CountDownTimerHelper timerHelper = countdownTimer;
        if (timerHelper != null) {
            timerHelper.cancel();
            countdownTimer = null;
        }
        CountDownTimerHelper codeTimerHelper = codeCountdownTimer;
        if (codeTimerHelper != null) {
            codeTimerHelper.cancel();
            codeCountdownTimer = null;
        }
        CustomDialog customDialog = confirmDialog;
        if (customDialog != null) {
            customDialog.dismiss();
            confirmDialog = null;
        }
        SelectPayTypePop payTypePop = this.payTypePop;
        if (payTypePop != null) {
            payTypePop.release();
        }
        if (verificationCodePop != null) {
            verificationCodePop.releaseListener();
            verificationCodePop.onDestroy();
        }

        if (securePasswordPopup != null) {
            securePasswordPopup.dismiss();
        }

        if (enterprisePayPop != null) {
            enterprisePayPop.dismiss();
        }
    }

    /**
     * 立即支付
     */
    public final void submitPayment() {
        //配送方式为2时，商品总价不能低于起送价
        if ("2".equals(orderData.getShippingMethod())) {
            // Shipping method "2" requires the goods total to reach the starting price. Example:
            // total "28.00" against a starting price of "30" gives −2.00, so the toast is shown
            // and nothing else runs. Both strings must parse as BigDecimal.
            BigDecimal totalPriceBD = new BigDecimal(totalPriceText);
            BigDecimal startingPriceBD = new BigDecimal(orderData.getStartingPrice());
            if (totalPriceBD.subtract(startingPriceBD).doubleValue() < 0) {
                showShortToast("您的订单低于起送价" + orderData.getStartingPrice() + "元,无法提交订单");
                return;
            }
        }
        // If the order can use enterprise funds, has a positive fund amount and the user has no
        // fund password yet, the buyer is sent to set one and payment stops here; they must press
        // pay again afterwards.
        BigDecimal decimal_1 = new BigDecimal(orderData.getEnterpriseFundAmount());
        //可用企业基金支付但还未设置企业基金支付密码
        if ("1".equals(orderData.getIsEnterpriseFundPay()) && decimal_1.doubleValue() > 0 && "0".equals(InsuredUserStore.getEnterprisePwdFlag())) {
            showEnterprisePwdDialog();
        } else {
            // Self-pay goes straight to startPayment with the order's online amount. Insurance
            // orders that are already settled need only the signature (if it is still missing)
            // before paying the remainder. Unsettled ones start with the SMS code popup, then
            // continue through resetVerificationCode and onComplete.
            if ("1".equals(orderData.getPurchasingDrugsMethod())) {
                startPayment(orderData.getOnlineAmount());
            } else {
                //已结算的订单
                if ("1".equals(orderData.getSettlementStatus())) {
                    //还未上传手写签名时先弹出手写签名
                    if (StringUtils.isEmpty(orderData.getAccessoryUrl())) {
                        showHandWritePop();
                    } else {
                        startPayment(onlinePayAmount);
                    }
                } else {
                    //未结算，弹出验证码，进行医保结算
                    if (verificationCodePop == null) {
                        // Created once and reused. An empty code only shows a toast, while a
                        // non-empty code moves on to the password step.
                        verificationCodePop = new VerificationCodePop(this, new VerificationCodePop.CodeListener() {
                            @Override
                            public void onSubmit(String smsCode, TextView textView) {
                                if (StringUtils.isEmpty(smsCode)) {
                                    showShortToast("请输入验证码");
                                } else {
                                    resetVerificationCode(smsCode, textView);
                                }
                            }

                            @Override
                            public void onSendCode(TextView textView) {
                                sendSmsCode(textView);
                            }
                        });
                    }
                    verificationCodePop.showPopupWindow();
                }
            }
        }
    }

    /**
     * Declining closes the prompt with no further action. Accepting opens the password setup
     * screen without resuming payment.
     */
    public final void showEnterprisePwdDialog() {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showWithTitleColor(this, "提示", "您还未设置企业基金支付密码，是否去设置？", 2, "不设置", "去设置", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                SetEnterprisePwdActivity.launch(OrderDetailActivity_user.this);
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param textView
     */
    public final void sendSmsCode(TextView textView) {
        showWaitDialog();
        BaseModel.sendSendsmsRequest(TAG, InsuredUserStore.getPhone(), "8", new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                textView.setEnabled(false);
                showShortToast("验证码已发送");
                textView.setTextColor(getResources().getColor(2131034257));
                startCodeCountdown(60 * 1000L, textView);
            }
        });
    }

    /**
     * 开始验证码倒计时
     *
     * @param countdownTime
     */
    public final void startCodeCountdown(long countdownTime, TextView textView) {
        if (codeCountdownTimer != null) {
            codeCountdownTimer.cancel();
            codeCountdownTimer = null;
        }
        codeCountdownTimer = new CountDownTimerHelper(countdownTime, 1000L) {
            @Override
            public void onTick(long l) {
                long second = l / 1000;
                textView.setText((second < 10 ? "0" + second : String.valueOf(second)) + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setTextColor(getResources().getColor(2131034188));
                textView.setText("获取验证码");
            }
        };
        codeCountdownTimer.start();
    }

    /**
     * 显示倒计时
     *
     * @param diffTime
     */
    public void startOrderCountdown(long diffTime) {
        CountDownTimerHelper timerHelper = countdownTimer;
        if (timerHelper != null) {
            timerHelper.cancel();
            countdownTimer = null;
        }

        countdownTimer = new CountDownTimerHelper(diffTime, 1000L) {
            @Override
            public void onTick(long l) {
                long hour = l / (60 * 60 * 1000);
                long minute = (l % (60 * 60 * 1000)) / (60 * 1000);
                long second = (l % (60 * 1000)) / 1000;
                countdownText.setText((hour < 10 ? "0" + hour : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":" + (second < 10 ? "0" + second : String.valueOf(second)));
            }

            @Override
            public void onFinish() {
                countdownText.setText("00:00:00");
            }
        };
        countdownTimer.start();
    }

    /**
     * 加载订单详情
     */
    public void loadOrderDetail() {
        OrderDetailModel_user.sendOrderDetailRequest_user(TAG, orderNo, new ResultCallback<OrderDetailModel_user>() {
            @Override
            public void onResult(OrderDetailModel_user model, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(OrderDetailModel_user model) {
                hideWaitDialog();
                orderData = model.getData();

                if (isFinishing()) {
                    return;
                }
                if (orderData != null) {
                    showOrderDetail(model.getServer_time());
                    onlinePayAmount = orderData.getOnlineAmount();
                }
            }
        });
    }

    /**
     * Fills the pre-payment summary shown in the pending states. Self-pay orders hide the
     * insurance pre-settlement and online rows. Insurance orders show the pre-settlement fund, the
     * balance, the online amount and, once settled, the account payment. Both paths show the
     * enterprise-fund row when that fund was paid and the available fund amount when it applies.
     */
    public final void showPaymentSummary() {
        summaryLayout.setVisibility(View.VISIBLE);
        summaryContentLayout.setVisibility(View.VISIBLE);
        //总金额 = 配送费+药品金额
        totalAmountSummaryText.setText(StringUtils.emptyIfNull(orderData.getTotalAmount()));
        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            prepayFundLayout.setVisibility(View.GONE);
            settlementLayout.setVisibility(View.GONE);
            //企业基金支付金额展示
            if ("1".equals(orderData.getEnterpriseFundPayStatus())) {
                enterpriseFundDetailLayout.setVisibility(View.VISIBLE);
                enterpriseFundPayTextSummary.setText(StringUtils.emptyIfNull(orderData.getEnterpriseFundPay()));
            } else {
                enterpriseFundDetailLayout.setVisibility(View.GONE);
            }
            onlineAmountLayout.setVisibility(View.GONE);
            // getEnterpriseFundAmount must be a numeric string, because BigDecimal rejects null
            // and non-numeric text; the same holds in submitPayment, showOrderDetail and
            // startPayment.
            BigDecimal enterpriseFundAmountBD_2 = new BigDecimal(orderData.getEnterpriseFundAmount());
            if ("1".equals(orderData.getIsEnterpriseFundPay()) && enterpriseFundAmountBD_2.doubleValue() > 0) {
                enterpriseFundAmountLayout.setVisibility(View.VISIBLE);
                enterpriseFundAmountText.setText(StringUtils.emptyIfNull(orderData.getEnterpriseFundAmount()));
            } else {
                enterpriseFundAmountLayout.setVisibility(View.GONE);
            }
        } else {
            prepayFundLayout.setVisibility(View.VISIBLE);
            if ("1".equals(orderData.getSettlementStatus())) {
                settlementLayout.setVisibility(View.VISIBLE);
                settlementAmountText.setText(StringUtils.emptyIfNull(orderData.getAcct_pay()));
            } else {
                settlementLayout.setVisibility(View.GONE);
            }
            //企业基金支付金额展示
            if ("1".equals(orderData.getEnterpriseFundPayStatus())) {
                enterpriseFundDetailLayout.setVisibility(View.VISIBLE);
                enterpriseFundPayTextSummary.setText(StringUtils.emptyIfNull(orderData.getEnterpriseFundPay()));
            } else {
                enterpriseFundDetailLayout.setVisibility(View.GONE);
            }

            onlineAmountLayout.setVisibility(View.VISIBLE);
            prepayFundText.setText(StringUtils.emptyIfNull(orderData.getPre_fund_pay_sumamt()));
            onlineAmountText.setText(StringUtils.emptyIfNull(orderData.getOnlineAmount()));
            prepayBalanceText.setText(StringUtils.emptyIfNull(orderData.getPre_balc()));

            BigDecimal enterpriseFundAmountBD_2 = new BigDecimal(orderData.getEnterpriseFundAmount());
            if ("1".equals(orderData.getIsEnterpriseFundPay()) && enterpriseFundAmountBD_2.doubleValue() > 0) {
                enterpriseFundAmountLayout.setVisibility(View.VISIBLE);
                enterpriseFundAmountText.setText(StringUtils.emptyIfNull(orderData.getEnterpriseFundAmount()));
            } else {
                enterpriseFundAmountLayout.setVisibility(View.GONE);
            }
        }
        noticeText.setVisibility(View.VISIBLE);

        // Self-pay orders always get the enterprise-fund notice, numbered after the prescription
        // notice when there are prescription goods. Insurance orders only have their text set when
        // prescriptionFlag is true.
        if ("1".equals(orderData.getPurchasingDrugsMethod())) {
            if (prescriptionFlag) {
                noticeText.setText("注意:1." + prescriptionNotice + "\n2." + enterpriseFundNotice);
            } else {
                noticeText.setText("注意:" + enterpriseFundNotice);
            }
        } else {
            if (prescriptionFlag) {
                noticeText.setText("注意:1." + prescriptionNotice);
            }
        }
    }

    /**
     * Redraws the whole order. The counters and goods rows are reset first so repeated loads do
     * not pile up rows or totals. It then fills the delivery section, the shared text fields and
     * the fund radio buttons, and finally calls one state method by order status. Status "1"
     * splits by prescription status and then approval status, and status "6" splits by settlement.
     */
    public final void showOrderDetail(String serverTime) {
        prescriptionFlag = false;
        goodsContainer.removeAllViews();
        totalPriceText = "0";
        goodsCount = 0;
        List<OrderDetailModel_user.DataBean.OrderGoodsBean> goodsList = orderData.getOrderGoods();
        for (int index = 0, size = goodsList.size(); index < size; index++) {
            OrderDetailModel_user.DataBean.OrderGoodsBean goodsBean = goodsList.get(index);
            if ("2".equals(goodsBean.getItemType())) {
                prescriptionFlag = true;
            }
            BigDecimal priceBD = new BigDecimal(goodsBean.getPrice());
            BigDecimal goodsNumBD = new BigDecimal(String.valueOf(goodsBean.getGoodsNum()));
            // Totals are summed in BigDecimal and kept as plain strings so no binary rounding
            // creeps in. Example: "12.50" × 2 plus "3.00" × 1 gives "28.00", and goodsCount
            // becomes 3.
            totalPriceText = new BigDecimal(totalPriceText).add(priceBD.multiply(goodsNumBD)).toPlainString();
            goodsCount += goodsBean.getGoodsNum();
            View goodsItemView = LayoutInflater.from(this).inflate(2131427843, goodsContainer, false);
            ImageView goodsImage = goodsItemView.findViewById(2131231615);
            ImageView tagImage = goodsItemView.findViewById(2131231627);
            TextView typeTagText = goodsItemView.findViewById(2131232588);
            TextView enterpriseTagText = goodsItemView.findViewById(2131232575);
            TagTextView titleText = goodsItemView.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
            TextView currentPriceText = goodsItemView.findViewById(2131233001);
            TextView goodQtyText = goodsItemView.findViewById(2131233328);
            View splitLineView = goodsItemView.findViewById(2131231722);
            ImageLoadUtils.loadSquareWithTransform(goodsBean.getBannerAccessoryUrl1(), goodsImage, 2131165549, new RoundedCornersTransform(this.getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));
            if ("1".equals(goodsBean.getItemType())) {//OTC
                tagImage.setVisibility(View.GONE);
                typeTagText.setText("OTC");
                typeTagText.setVisibility(View.VISIBLE);
            } else if ("2".equals(goodsBean.getItemType())) {//处方药
                tagImage.setVisibility(View.VISIBLE);
                typeTagText.setText("处方药");
                typeTagText.setVisibility(View.VISIBLE);
            } else {
                tagImage.setVisibility(View.GONE);
                typeTagText.setVisibility(View.GONE);
            }
            goodsTags.clear();
            // The tagged title is used in both branches; only platform drugs get the insurance
            // tag, while the other branch passes the just-cleared empty list.
            if ("1".equals(goodsBean.getIsPlatformDrug())) {
                goodsTags.add(new TagTextBean("医保", 2131034235));
                titleText.setTagText(StringUtils.emptyIfNull(goodsBean.getGoodsName()), goodsTags);
            } else {
                titleText.setTagText(StringUtils.emptyIfNull(goodsBean.getGoodsName()), goodsTags);
            }
            //药品是否支持企业基金支付 1:支持
            if ("1".equals(InsuredUserStore.getEnterpriseFundFlag()) && "1".equals(goodsBean.getIsEnterpriseFundPay())) {
                enterpriseTagText.setVisibility(View.VISIBLE);
            } else {
                enterpriseTagText.setVisibility(View.GONE);
            }
            currentPriceText.setText(StringUtils.emptyIfNull(MoneyFormat.format(goodsBean.getPrice())));
            goodQtyText.setText("x" + goodsBean.getGoodsNum());
            // Only the last row hides its divider, so the list ends without a trailing line.
            if (index == (size - 1)) {
                splitLineView.setVisibility(View.GONE);
            } else {
                splitLineView.setVisibility(View.VISIBLE);
            }
            goodsContainer.addView(goodsItemView);
        }
        // Delivery types "1" to "3" show the recipient with a masked phone and the full address.
        // Type "3" also shows the errand order id when there is one, and "0" hides the address
        // block. Any other value leaves these views as they were.
        switch (orderData.getIsLogistics()) {
            case "0":
                deliveryMethodText.setText("自提");
                logisticsView.setVisibility(View.GONE);
                logisticsIcon.setVisibility(View.GONE);
                addressText.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                break;
            case "1":
                deliveryMethodText.setText("商家配送");
                logisticsView.setVisibility(View.VISIBLE);
                logisticsIcon.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                addressText.setText(orderData.getFullName() + "    " + StringUtils.maskPhone(orderData.getPhone()) + "\n" + orderData.getLocation() + orderData.getAddress());
                addressLayout.setVisibility(View.VISIBLE);
                deliveryLabelText.setText("商家配送");
                break;
            case "2":
                deliveryMethodText.setText("快递配送");
                logisticsView.setVisibility(View.VISIBLE);
                logisticsIcon.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                addressText.setText(orderData.getFullName() + "    " + StringUtils.maskPhone(orderData.getPhone()) + "\n" + orderData.getLocation() + orderData.getAddress());
                addressLayout.setVisibility(View.VISIBLE);
                deliveryLabelText.setText("快递配送");
                break;
            case "3":
                deliveryMethodText.setText("达达");
                logisticsView.setVisibility(View.VISIBLE);
                logisticsIcon.setVisibility(View.VISIBLE);
                addressText.setVisibility(View.VISIBLE);
                addressText.setText(orderData.getFullName() + "    " + StringUtils.maskPhone(orderData.getPhone()) + "\n" + orderData.getLocation() + orderData.getAddress());
                addressLayout.setVisibility(View.VISIBLE);
                deliveryLabelText.setText("达达");
                //显示达达订单号
                if (StringUtils.isEmpty(orderData.getErrandOrderId())) {
                    errandLayout.setVisibility(View.GONE);
                } else {
                    errandLayout.setVisibility(View.VISIBLE);
                    errandOrderIdText.setText(orderData.getErrandOrderId());
                }
                break;
        }
        ImageLoadUtils.loadSquareWithTransform(orderData.getStoreAccessoryUrl(), storeImage, com.tencent.qcloud.tim.tuiofflinepush.R.drawable.ic_placeholder_bg, new ImageOptions());
        storeNameText.setText(StringUtils.emptyIfNull(orderData.getStoreName()));
        if ("1".equals(orderData.getIsRefunded())) {//是否是已退款订单
            refundedText.setVisibility(View.VISIBLE);
        } else {
            refundedText.setVisibility(View.GONE);
        }
        goodsCountText.setText("共" + goodsCount + "件商品");
        goodsTotalText.setText(StringUtils.emptyIfNull(MoneyFormat.format(totalPriceText)));
        refundNoLayout.setVisibility(StringUtils.isEmpty(orderData.getOrderRefundNo()) ? View.GONE : View.VISIBLE);
        orderNoText.setText(StringUtils.emptyIfNull(orderData.getOrderNo()));
        refundNoText.setText(StringUtils.emptyIfNull(orderData.getOrderRefundNo()));
        telephoneText.setText(StringUtils.emptyIfNull(orderData.getTelephone()));
        wechatText.setText(StringUtils.emptyIfNull(orderData.getWechat()));
        buyerWechatText.setText(StringUtils.emptyIfNull(orderData.getBuyerWeChat()));
        buyerMessageText.setText(StringUtils.emptyIfNull(orderData.getBuyerMessage()));
        createTimeText.setText(StringUtils.emptyIfNull(orderData.getCreateDT()));
        approveTimeText.setText(StringUtils.emptyIfNull(orderData.getApproveTime()));
        approveTimeLayout.setVisibility(StringUtils.isEmpty(orderData.getApproveTime()) ? View.GONE : View.VISIBLE);
        failureReasonLayout.setVisibility(StringUtils.isEmpty(orderData.getFailureReason()) ? View.GONE : View.VISIBLE);
        failureReasonText.setText(StringUtils.emptyIfNull(orderData.getFailureReason()));
        otpNoText.setText(StringUtils.defaultIfEmpty(orderData.getIpt_otp_no(), "--"));
        refundSerialText.setText(StringUtils.emptyIfNull(orderData.getOrderRefundSerialNo()));

        totalAmountText.setText(StringUtils.emptyIfNull(orderData.getTotalAmount()));

        logisticsFeeText.setText(StringUtils.emptyIfNull(orderData.getLogisticsFee()));
        fundPayAmountText.setText(StringUtils.defaultIfEmpty(orderData.getFund_pay_sumamt(), "0.0"));

        acctPayText.setText(StringUtils.defaultIfEmpty(orderData.getAcct_pay(), "0.0"));
        enterpriseFundPayText.setText(StringUtils.defaultIfEmpty(orderData.getEnterpriseFundPay(), "0.0"));
        onlinePayText.setText(StringUtils.defaultIfEmpty(orderData.getOnlineAmount(), "0.0"));

        // The radio pair only reflects whether a positive enterprise-fund amount exists. Example:
        // "0" selects the no-fund option and "15.00" selects the fund option.
        BigDecimal enterpriseFundAmountBD_1 = new BigDecimal(orderData.getEnterpriseFundAmount());
        if (enterpriseFundAmountBD_1.doubleValue() > 0) {
            noFundRadio.setChecked(false);
            enterpriseFundRadio.setChecked(true);
        } else {
            noFundRadio.setChecked(true);
            enterpriseFundRadio.setChecked(false);
        }
        // Within status "1", prescription status "1" wins over approval status. Approval status
        // "1" then means awaiting review and "0" or "2" means awaiting payment. Unknown status or
        // approval values leave the state views from the previous draw.
        switch (orderData.getOrderStatus()) {
            case "1":
                if ("1".equals(orderData.getIsPrescription())) {
                    showPendingPrescriptionState(serverTime);
                } else {
                    switch (orderData.getIsApprove()) {
                        case "1":
                            showPendingReviewState(serverTime);
                            break;
                        case "0":
                        case "2":
                            showPendingPaymentState(serverTime);
                            break;
                        default:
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
                if ("1".equals(orderData.getSettlementStatus())) {
                    showCancelledSettledState();
                } else {
                    showCancelledState();
                }
                break;
            case "7":
                showCancelledPaidState();
                break;
            case "8":
                showRefundingState();
                break;
            default:
                break;
        }
    }

    /**
     * The popup is created once with this activity as its bitmap callback, so a finished drawing
     * arrives in onBitmap.
     */
    public final void showHandWritePop() {
        if (handWritePop == null) {
            handWritePop = new HandWritePop(this, this);
        }
        handWritePop.showPopupWindow();
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if (signatureSaver == null) {
            signatureSaver = new BitmapSaver();
        }
        signatureSaver.saveBitmap(this, false, signaturePath, bitmap, "", "", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaveFailed() {
                hideWaitDialog();
                showShortToast("图片保存失败，请重新保存");
            }

            @Override
            public void onSaved() {
                // The wait dialog shown in onSaveStart stays up through the upload. uploadSignature
                // hides it on both outcomes.
                uploadSignature();
            }

            @Override
            public void onSaveStart() {
                showWaitDialog();
            }
        });
    }

    @Override
    public void onComplete(String pwd) {
        showWaitDialog();
        OrderPayModel.sendOrderPayRequest(TAG, orderNo, smsCode, orderData.getBuyer(), pwd, "1", new ResultCallback<OrderPayModel>() {
            @Override
            public void onResult(OrderPayModel model, String errorMsg) {
                hideWaitDialog();
                //医保结算失败
                showSettlementFailDialog(errorMsg);
            }

            @Override
            public void onSuccess(OrderPayModel model) {
                hideWaitDialog();
                OrderPayModel.DataBean dataBean = model.getData();
                if (dataBean != null) {
                    onlinePayAmount = dataBean.getOnlineAmount();
                    orderData.setSettlementStatus(dataBean.getSettlementStatus());
                    orderData.setEnterpriseFundPayStatus(StringUtils.emptyIfNull(dataBean.getEnterpriseFundPayStatus()));
                    setlId = dataBean.getSetl_id();
                    settlementLayout.setVisibility(View.VISIBLE);
                    settlementAmountText.setText(StringUtils.defaultIfEmpty(dataBean.getAcct_pay(), "0"));
                    onlineAmountText.setText(StringUtils.emptyIfNull(onlinePayAmount));
                    // The delay gives the password popup time to close before the signature popup
                    // opens.
                    mTitleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //需要上传手写的签名图片
                            showHandWritePop();
                        }
                    }, 400);
                }
            }
        });
    }

    /**
     * 提示 医保结算失败原因
     *
     * @param msg
     */
    public final void showSettlementFailDialog(String msg) {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        String tip = StringUtils.emptyIfNull(msg).contains("密码效验失败") ? "您需要重新输入医保密码支付！" : "您可以选择自费继续支付！";
        confirmDialog.showWithTitleColor(OrderDetailActivity_user.this, "医保结算", "医保结算失败！\n失败原因:" + msg + "\n" + tip, 2, "取消订单", "继续支付", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {
                mTitleBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCancelOrderDialog();
                    }
                }, 500);
            }

            @Override
            public void onBtn02Click() {
                if (StringUtils.emptyIfNull(msg).contains("密码效验失败")) {
                    //重新输入医保密码
                    showPasswordPopup();
                } else {
                    //自费
                    orderData.setPurchasingDrugsMethod("1");
                    startPayment(orderData.getTotalAmount());
                }

            }
        });
    }

    /**
     * 医保密码支付
     */
    public final void showPasswordPopup() {
        mTitleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (securePasswordPopup == null) {
                    securePasswordPopup = new SecurePasswordPopup();
                }
                securePasswordPopup.show(OrderDetailActivity_user.this, OrderDetailActivity_user.this);
            }
        }, 400);
    }

    /**
     * 支付
     *
     * @param amount
     */
    public final void startPayment(String amount) {
        BigDecimal decimal_1 = new BigDecimal(orderData.getEnterpriseFundAmount());
        //可用企业基金且企业基金尚未支付，先输入企业基金支付密码
        if ("1".equals(orderData.getIsEnterpriseFundPay()) && decimal_1.doubleValue() > 0 && "0".equals(orderData.getEnterpriseFundPayStatus())) {
            mTitleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (enterprisePayPop == null) {
                        enterprisePayPop = new TitledPasswordPopup();
                    }
                    enterprisePayPop.show(OrderDetailActivity_user.this, orderData.getEnterpriseFundAmount(), amount, OrderDetailActivity_user.this);
                }
            }, 400);
        } else {
            if ("1".equals(orderData.getPurchasingDrugsMethod()) && "0".equals(orderData.getEnterpriseFundPayStatus())) {
                //弹出在线支付方式选择
                showPayTypeDialog();
            } else {
                //跳转在线支付界面
                OnlinePayActivity.start(this, orderNo);
            }
        }
    }

    /**
     * 展示支付类型选择对话框
     */
    public final void showPayTypeDialog() {
        if (payTypePop == null) {
            payTypePop = new SelectPayTypePop(this, DictionaryOptions.getInstance().getPayChannels(), this);
        }
        payTypePop.showPopupWindow();
    }

    @Override
    public void onPayTypeSelected(PayTypeModel payType) {
        showWaitDialog();
        OrderPayOnlineModel.sendOrderPayOnlineRequest(TAG, orderNo, payType.getId(), new ResultCallback<OrderPayOnlineModel>() {
            @Override
            public void onResult(OrderPayOnlineModel model, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(OrderPayOnlineModel model) {
                hideWaitDialog();
                OrderPayOnlineModel.DataBean dataBean = model.getData();
                if (dataBean != null) {
                    if (dataBean.getMpayInfo() != null) {
                        switch (payType.getId()) {
                            case "W2":
                                payWithPlatform("4", JSON.toJSONString(dataBean.getMpayInfo()));
                                break;
                            case "A2":
                                payWithPlatform("7", JSON.toJSONString(dataBean.getMpayInfo()));
                                break;
                            case "Y":
                                payWithPlatform("5", JSON.toJSONString(dataBean.getMpayInfo()));
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 支付
     *
     * @param platform
     * @param mpayInfo
     */
    public final void payWithPlatform(String platform, String mpayInfo) {
        FusedPayRequest request = new FusedPayRequest();
        request.setPlatform(platform);
        request.setMpayInfo(mpayInfo);
        if ("5".equals(platform)) {
            request.setUnionPayTestEnv(false);
        }
        request.setCallbackSchemeId("com.valsano.zhyb_android.ui.zhyf_user.activity.OrderDetailActivity_user");
        FusedPayApiFactory.createPayApi(this).pay(request);
        //返回页面时查询支付结果
        paying = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paying) {
            showWaitDialog();
            queryOnlinePayResult();
        }

    }

    /**
     * 查询线上支付结果
     */
    public final void queryOnlinePayResult() {
        QueryOrderPayOnlineModel.sendQueryOrderPayOnlineRequest(TAG, orderNo, new ResultCallback<QueryOrderPayOnlineModel>() {
            @Override
            public void onResult(QueryOrderPayOnlineModel model, String errorMsg) {
                hideWaitDialog();
                paying = false;
            }

            @Override
            public void onSuccess(QueryOrderPayOnlineModel model) {
                hideWaitDialog();
                QueryOrderPayOnlineModel.DataBean dataBean = model.getData();
                if (dataBean != null) {
                    if ("1".equals(dataBean.getIsPaid()) || "2".equals(dataBean.getIsPaid())) {
                        if (prescriptionFlag) {
                            PaySuccessActivity.start(OrderDetailActivity_user.this, orderNo, "订单支付成功！", "返回首页", "", orderData.getFixmedins_code(), joinAssociatedDiseases(), "2");
                        } else {
                            PaySuccessActivity.start(OrderDetailActivity_user.this, orderNo, "订单支付成功！", "返回首页", "", "", "", "2");
                        }
                        goFinish();
                    }
                }
                paying = false;
            }
        });
    }
}
