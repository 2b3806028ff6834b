/*
 * Shows an unpaid online consultation order and takes payment for it within a 30-minute window.
 * initData reads the order number, loadOrderDetail fetches the order, and updateOrderDetail fills
 * the views and starts a countdown measured from the server time. The pay button opens a channel
 * popup; onPayTypeSelected asks the server for pay info, and startFusedPay hands it to the pay SDK
 * and sets isPay. On return, the SDK result comes through onNewIntent and onResponse, or, if isPay
 * is still set, onResume asks the server through queryPayStatus; on success both paths open
 * WaitingHallActivity and finish this screen.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultOrderDetailModel;
import com.valsano.zhyb_android.ui.insured.model.QueryImVideoOrderPayModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderPayOnlineModel;
import com.valsano.zhyb_android.widget.pop.SelectPayTypePop;
import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;

import java.math.BigDecimal;

import api.ResultCallback;
import app.auth.DictionaryOptions;
import timer.CountDownTimerHelper;

/**
 * 在线问诊 -- 立即支付（支付倒计时30分钟之内）
 */
public class OnlineConsultPayActivity extends BaseActivity implements SelectPayTypePop.PayTypeListener, IFusedPayEventHandler {

    public TextView tv_countDown, tv_pay_price, tv_org, tv_doctor_name, tv_order_no, tv_create_time, tv_total_amount, tv_pay_amount;
    public ShapeTextView stv_pay;
    public String orderNo;
    public OnlineConsultOrderDetailModel.DataBean orderInfo;
    public CountDownTimerHelper countDownTimer;
    public SelectPayTypePop selectPayTypePop;
    /**
     * Set once the pay SDK is launched and cleared by whichever of onNewIntent or queryPayStatus
     * handles the result first, so one return from the payment app triggers one result check.
     * Android calls onNewIntent before onResume, so when a result intent arrives it clears the
     * flag and onResume skips the server query.
     */
    public boolean isPay = false;

    /**
     * The extra key "OrderNo" must match the one read in initData; without the extra, orderNo is
     * null for every later request.
     */
    public static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, OnlineConsultPayActivity.class);
        intent.putExtra("OrderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427477;
    }

    @Override
    public void initData() {
        // Read before any request so loadOrderDetail and the later pay and status calls all use
        // this order number.
        orderNo = getIntent().getStringExtra("OrderNo");
        super.initData();
        // The wait dialog opened here is closed by either callback of loadOrderDetail.
        showWaitDialog();
        loadOrderDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        stv_pay.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        tv_countDown = (TextView) findViewById(R.id.tv_countDown);
        tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
        tv_org = (TextView) findViewById(R.id.tv_org);
        tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
        stv_pay = (ShapeTextView) findViewById(R.id.stv_pay);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.stv_pay) {
            showPayTypePop();
        }
    }

    public final void showPayTypePop() {
        // The popup is built on the first tap and reused afterwards, so the channel list from
        // DictionaryOptions is read only once per screen.
        if (selectPayTypePop == null) {
            selectPayTypePop = new SelectPayTypePop(this, DictionaryOptions.getInstance().getPayChannels(), this);
        }
        selectPayTypePop.showPopupWindow();
    }

    @Override
    public void onPayTypeSelected(PayTypeModel model) {
        showWaitDialog();
        OrderPayOnlineModel.sendVideoOrderPayRequest(TAG, orderNo, model.getId(), new ResultCallback<OrderPayOnlineModel>() {
            @Override
            public void onSuccess(OrderPayOnlineModel orderPayOnlineModel) {
                hideWaitDialog();
                OrderPayOnlineModel.DataBean data = orderPayOnlineModel.getData();
                // If the server returns no data or no mpayInfo, the dialog closes and nothing else
                // happens.
                if (data != null && data.getMpayInfo() != null) {
                    // The chosen channel id picks the platform code passed to the SDK, with
                    // mpayInfo serialized to JSON by fastjson; an id outside these three cases
                    // starts no payment.
                    switch (model.getId()) {
                        case "W2":
                            startFusedPay("4", JSON.toJSONString(data.getMpayInfo()));
                            break;
                        case "A2":
                            startFusedPay("7", JSON.toJSONString(data.getMpayInfo()));
                            break;
                        case "Y": // 银联支付
                            startFusedPay("5", JSON.toJSONString(data.getMpayInfo()));
                            break;
                    }
                }
            }

            @Override
            public void onResult(OrderPayOnlineModel orderPayOnlineModel, String errorCode) {
                hideWaitDialog();
                // A server failure shows its error text as a toast, and the user can pick a
                // channel again.
                showShortToast(errorCode);
            }
        });
    }

    public final void startFusedPay(String platform, String mpayInfo) {
        FusedPayRequest baseRequest = new FusedPayRequest();
        baseRequest.setPlatform(platform);
        baseRequest.setMpayInfo(mpayInfo);
        if ("5".equals(platform)){
            // 是否使用银联测试环境
            baseRequest.setUnionPayTestEnv(false);
        }
        // 这里传入当前界面的类名作为回调 id 来固定接收支付结果的界面
        baseRequest.setCallbackSchemeId("com.valsano.zhyb_android.ui.insured.activity.OnlineConsultPayActivity");
        // isPay is set only after pay() is called, so onResume and onNewIntent treat the next
        // return to this screen as the end of a payment attempt.
        FusedPayApiFactory.createPayApi(this).pay(baseRequest);
        isPay = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a return from the payment app that brings no result intent: the order status is
        // then asked of the server instead.
        if (isPay) {
            showWaitDialog();
            queryPayStatus();
        }
    }

    public final void queryPayStatus() {
        QueryImVideoOrderPayModel.sendQueryImVideoOrderPayRequest(TAG, orderNo, new ResultCallback<QueryImVideoOrderPayModel>() {
            @Override
            public void onSuccess(QueryImVideoOrderPayModel queryImVideoOrderPayModel) {
                hideWaitDialog();
                QueryImVideoOrderPayModel.DataBean data = queryImVideoOrderPayModel.getData();
                if (data != null) {
                    String payStatus = data.getOrderStatus();
                    // Order status "2" is treated as paid; any other status shows a retry tip and
                    // the user stays on this screen.
                    if ("2".equals(payStatus)) {
                        WaitingHallActivity.start(OnlineConsultPayActivity.this, orderNo);
                        goFinish();
                    } else {
                        showTipDialog("付款失败,请重新支付!");
                    }
                }
                // Cleared after either outcome, and also when data is null, so a later resume does
                // not query again.
                isPay = false;
            }

            @Override
            public void onResult(QueryImVideoOrderPayModel queryImVideoOrderPayModel, String errorCode) {
                hideWaitDialog();
                // A failed query only closes the dialog and clears the flag; no message is shown.
                isPay = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick from writing to the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
            countDownTimer = null;
        }
        if (selectPayTypePop != null) {
            selectPayTypePop.release();
        }
    }

    public final void loadOrderDetail() {
        OnlineConsultOrderDetailModel.sendOnlineConsultOrderDetailRequest(TAG, orderNo, new ResultCallback<OnlineConsultOrderDetailModel>() {
            @Override
            public void onSuccess(OnlineConsultOrderDetailModel onlineConsultOrderDetailModel) {
                hideWaitDialog();
                OnlineConsultOrderDetailModel.DataBean data = onlineConsultOrderDetailModel.getData();
                // The server time, not the device clock, is the reference for the countdown.
                updateOrderDetail(data, onlineConsultOrderDetailModel.getServer_time());
            }

            @Override
            public void onResult(OnlineConsultOrderDetailModel onlineConsultOrderDetailModel, String errorCode) {
                hideWaitDialog();
                showShortToast(errorCode);
            }
        });
    }

    public final void updateOrderDetail(OnlineConsultOrderDetailModel.DataBean data, String server_time) {
        // Without order data no countdown starts and the views keep their layout text.
        if (data == null) {
            showTipDialog("数据有误，请我的问诊-立即支付重新进入页面");
            return;
        }
        this.orderInfo = data;
        tv_pay_price.setText(StringUtils.defaultString(data.getTotalAmount()));
        tv_org.setText(StringUtils.defaultString(data.getFixmedins_name()));
        tv_doctor_name.setText(StringUtils.defaultString(data.getDr_name()));
        tv_order_no.setText(StringUtils.defaultString(data.getOrderNo()));
        tv_create_time.setText(StringUtils.defaultString(data.getCreateDT()));
        // The total amount fills the price, total and pay fields alike.
        tv_total_amount.setText(StringUtils.defaultString(data.getTotalAmount()));
        tv_pay_amount.setText(StringUtils.defaultString(data.getTotalAmount()));

        // 30 分钟减去下单后已经过去的时间
        long countdown = 1800000L - new BigDecimal(DateUtils.parseDateTimeToMillis(server_time))
                .subtract(new BigDecimal(DateUtils.parseDateTimeToMillis(data.getCreateDT()))).longValue();
        // Example: an order created at 10:00:00 with server time 10:12:30 is 750000 ms old, so the
        // countdown is 1800000 - 750000 = 1050000 ms, shown first as 17:30. After more than 30
        // minutes the value is zero or negative.
        startCountDown(countdown);
    }

    public void startCountDown(long countdown) {
        // Any running timer is cancelled first so two timers never update tv_countDown at once.
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimerHelper(countdown, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 65000 ms gives 1 minute and 5 seconds, shown as 01:05; parts under 10
                // get a leading zero.
                long minutes = millisUntilFinished / (1000 * 60);
                long seconds = (millisUntilFinished % (1000 * 60)) / 1000;
                String minutesStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                String secondsStr = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
                tv_countDown.setText(minutesStr + ":" + secondsStr);
            }

            @Override
            public void onFinish() {
                // The display is set to 00:00 when the time runs out.
                tv_countDown.setText("00:00");
            }
        };
        countDownTimer.startTimer();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, which carries the payment result that
        // handleIntent reads.
        setIntent(intent);
        // 这个 intent 中会包含第三方 app 传递过来的支付结果字符串
        // 将 intent 传入支付 sdk，调用 handleIntent 即可收到支付回调
        if (isPay) {
            // Cleared before handling so the onResume that follows does not also query the server.
            isPay = false;
            FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onResponse(FusedPayResult fusedPayResult) {
        LogUtils.logErrorTag("onResponse", "支付结果：" + fusedPayResult);
        String status = fusedPayResult.getResultStatus();
        String message = fusedPayResult.getResultMessage();// 支付结果信息
        // Status "00" is the success code; any other status shows the SDK's own message.
        if ("00".equals(status)) {
            WaitingHallActivity.start(this, orderNo);
            goFinish();
        } else {
            showTipDialog(message);
        }
    }
}
