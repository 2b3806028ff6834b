/*
 * Shows a pending order's payment page and runs online payment for it. initView binds the views.
 * initData reads the order number from the launch intent, presets the pay method "A2" and calls
 * loadOrderDetail; a successful load fills the goods rows, the amounts, the accessory image and a
 * 72-hour countdown. Paying asks the server for pay parameters and hands them to the fused pay
 * API. The result comes back in one of two ways: through onNewIntent into onResponse, or, when the
 * user returns without one, through onResume, which queries the server while mWaitingPayResult is
 * set. A confirmed payment opens PaySuccessActivity and finishes this page.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderDetailModel_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderDetailModel_user.DataBean;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderPayOnlineModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.QueryOrderPayOnlineModel;
import com.valsano.zhyb_android.widget.pop.SelectPayTypePop;
import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.math.BigDecimal;
import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import app.image.ImageLoadUtils;

import timer.CountDownTimerHelper;

//在线支付页面
public class OnlinePayActivity extends BaseActivity implements SelectPayTypePop.PayTypeListener, IFusedPayEventHandler {
    public TextView mTvOrderNo;
    public TextView mTvCountDown;
    public TextView mTvPatientName;
    public ShapeLinearLayout mLlTotalAmount;
    public TextView mTvTotalAmount;
    public LinearLayout mLlFundPay;
    public TextView mTvFundPay;
    public LinearLayout mLlEnterpriseFund;
    public TextView mTvEnterpriseFund;
    public LinearLayout mLlGoods;
    public ShapeFrameLayout mFlAccessory;
    public ImageView mIvAccessory;
    public TextView mTvOnlineLabel;
    public TextView mTvOnlineAmount;
    public TextView mTvOnlineHint;
    public ShapeLinearLayout mLlPayType;
    public TextView mTvPayType;
    public TextView mTvDeliveryLabel;
    public TextView mTvDeliveryName;
    public TextView mTvOnlinePayAmount;
    public TextView mTvPayDetail;
    public TextView mTvPayNote;
    public TextView mTvLogisticsFee;
    public ShapeTextView mTvPay;

    /**
     * Order number from the launch intent; the detail, pay and query requests on this page are all
     * keyed by it.
     */
    public String mOrderNo;
    /**
     * Order detail from the last successful load; it stays null until then, and fillOrderDetail
     * and both success paths read it.
     */
    public DataBean mOrderDetail;
    public CountDownTimerHelper mCountDownTimer;
    public SelectPayTypePop mSelectPayTypePop;
    /**
     * Set once the payment SDK has been launched. onResume uses it to query the server once, and
     * onNewIntent or the query callbacks clear it.
     */
    public boolean mWaitingPayResult = false;
    /**
     * Recomputed on each fill. It is true when any goods item has item type "2", and then the
     * success page receives the institution code and the joined diseases.
     */
    public boolean mHasDrugItem;

    /**
     * Stores the order number under the "orderNo" extra, which is the key initData reads back.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, OnlinePayActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.ll_payType:
                // The popup is built on the first tap with the dictionary's pay channels and
                // reused after that; onDestroy releases it.
                if (mSelectPayTypePop == null) {
                    mSelectPayTypePop = new SelectPayTypePop(this, DictionaryOptions.getInstance().getPayChannels(), this);
                }
                mSelectPayTypePop.showPopupWindow();
                break;
            case R.id.tv_pay:
                submitPayment();
                break;
        }
    }

    public final void submitPayment() {
        // The selected pay id lives in mTvPayType's tag. initData presets "A2" and
        // onPayTypeSelected replaces it, so this check fails only when a selection leaves a null
        // or empty id.
        if (mTvPayType.getTag() == null || StringUtils.isEmpty(String.valueOf(mTvPayType.getTag()))) {
            showShortToast("请选择支付方式");
            return;
        }
        String payId = String.valueOf(mTvPayType.getTag());

        showWaitDialog();
        // The server creates the payment and returns the parameters the SDK needs; payId is
        // captured for use inside the callback.
        OrderPayOnlineModel.sendOrderPayOnlineRequest(TAG, mOrderNo, payId, new api.ResultCallback<OrderPayOnlineModel>() {
            @Override
            public void onResult(OrderPayOnlineModel result, String errMessage) {
                hideWaitDialog();
                showShortToast(errMessage);
            }

            @Override
            public void onSuccess(OrderPayOnlineModel result) {
                hideWaitDialog();
                OrderPayOnlineModel.DataBean data = result.getData();
                // The pay id picks the SDK platform code, and the returned parameters are passed
                // on as a JSON string. An id not listed here, or a response without parameters,
                // closes the dialog without starting any payment.
                if (data != null && data.getMpayInfo() != null) {
                    switch (payId) {
                        case "W2":// 微信
                            startFusedPay("4", JSON.toJSONString(data.getMpayInfo()));
                            break;
                        case "Y":// 银联
                            startFusedPay("5", JSON.toJSONString(data.getMpayInfo()));
                            break;
                        case "A2":// 支付宝
                            startFusedPay("7", JSON.toJSONString(data.getMpayInfo()));
                            break;
                    }
                }
            }
        });
    }

    /**
     * 调用融合支付
     */
    public final void startFusedPay(String channel, String prepayId) {
        FusedPayRequest request = new FusedPayRequest();
        request.setPlatform(channel); // 4=微信、5=银联、7=支付宝
        request.setMpayInfo(prepayId); // 聚合通道返回的支付参数
        // 设置true表示使用银联测试环境，false表示使用银联生产环境
        if ("5".equals(channel)) {
            request.setUnionPayTestEnv(false);
        }
        // Set as the callback target; onNewIntent later passes incoming intents to the same API's
        // handleIntent.
        request.setCallbackSchemeId("com.valsano.zhyb_android.ui.zhyf_user.activity.OnlinePayActivity"); // 支付结果回调的 Activity 路径
        FusedPayApiFactory.createPayApi(this).pay(request);
        // Flagged after launching so that onResume queries the server when the user comes back,
        // unless onNewIntent delivered a result first.
        mWaitingPayResult = true;
    }

    @Override
    public void initData() {
        // The order number must be in place before loadOrderDetail sends its request.
        mOrderNo = getIntent().getStringExtra("orderNo");
        super.initData();
        // Default pay id, used when the user never opens the selector.
        mTvPayType.setTag("A2");
        showWaitDialog();
        loadOrderDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mLlPayType.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_pay;
    }

    @Override
    public void initView() {
        super.initView();
        mTvOrderNo = (TextView) findViewById(R.id.tv_orderNo);
        mTvCountDown = (TextView) findViewById(R.id.tv_countDown);
        mTvPatientName = (TextView) findViewById(R.id.tv_patientName);
        mLlTotalAmount = (ShapeLinearLayout) findViewById(R.id.ll_totalAmount);
        mTvTotalAmount = (TextView) findViewById(R.id.tv_totalAmount);
        mLlFundPay = (LinearLayout) findViewById(R.id.ll_fundPay);
        mTvFundPay = (TextView) findViewById(R.id.tv_fundPay);
        mLlEnterpriseFund = (LinearLayout) findViewById(R.id.ll_enterpriseFund);
        mTvEnterpriseFund = (TextView) findViewById(R.id.tv_enterpriseFund);
        mLlGoods = (LinearLayout) findViewById(R.id.ll_goods);
        mFlAccessory = (ShapeFrameLayout) findViewById(R.id.fl_accessory);
        mIvAccessory = (ImageView) findViewById(R.id.iv_accessory);
        mTvOnlineLabel = (TextView) findViewById(R.id.tv_onlineLabel);
        mTvOnlineAmount = (TextView) findViewById(R.id.tv_onlineAmount);
        mTvOnlineHint = (TextView) findViewById(R.id.tv_onlineHint);
        mLlPayType = (ShapeLinearLayout) findViewById(R.id.ll_payType);
        mTvPayType = (TextView) findViewById(R.id.tv_payType);
        mTvDeliveryLabel = (TextView) findViewById(R.id.tv_deliveryLabel);
        mTvDeliveryName = (TextView) findViewById(R.id.tv_deliveryName);
        mTvOnlinePayAmount = (TextView) findViewById(R.id.tv_onlinePayAmount);
        mTvPayDetail = (TextView) findViewById(R.id.tv_payDetail);
        mTvPayNote = (TextView) findViewById(R.id.tv_payNote);
        mTvLogisticsFee = (TextView) findViewById(R.id.tv_logisticsFee);
        mTvPay = (ShapeTextView) findViewById(R.id.tv_pay);
    }

    /**
     * 填充订单详情
     */
    public final void fillOrderDetail(String server_time) {
        // Reset so that a repeated fill does not keep the flag from earlier goods.
        mHasDrugItem = false;
        mTvCountDown.setVisibility(View.VISIBLE);
        // 待支付订单，支付时间为创建时间的72小时内
        BigDecimal serverTime = new BigDecimal(DateUtils.parseDateTimeToMillis(server_time));
        BigDecimal createTime = new BigDecimal(DateUtils.parseDateTimeToMillis(mOrderDetail.getCreateDT()));
        BigDecimal timeDiff = serverTime.subtract(createTime);
        long countDown = 3 * 24 * 60 * 60 * 1000 - timeDiff.longValue();
        // 开启倒计时
        startCountDown(countDown);

        // Cleared first so that a reload does not append a second copy of the rows.
        mLlGoods.removeAllViews();
        List<DataBean.OrderGoodsBean> orderGoodsList = mOrderDetail.getOrderGoods();
        int orderGoodsSize = orderGoodsList.size();
        for (int i = 0; i < orderGoodsSize; i++) {
            DataBean.OrderGoodsBean goods = orderGoodsList.get(i);
            if ("2".equals(goods.getItemType())) {
                mHasDrugItem = true;
            }
            View view = LayoutInflater.from(this).inflate(R.layout.item_drug, mLlGoods, false);
            TextView tv_drug_name = (TextView) view.findViewById(R.id.tv_drug_name);
            TextView tv_drug_uprice = (TextView) view.findViewById(R.id.tv_drug_uprice);
            TextView tv_drug_num = (TextView) view.findViewById(R.id.tv_drug_num);
            TextView tv_drug_totalPrice = (TextView) view.findViewById(R.id.tv_drug_totalPrice);
            tv_drug_name.setText(StringUtils.nullToEmpty(goods.getGoodsName()));
            tv_drug_uprice.setText(StringUtils.nullToEmpty(goods.getPrice()));
            tv_drug_num.setText(String.valueOf(goods.getGoodsNum()));
            // The line total is price times quantity in BigDecimal, with an empty price taken as
            // 0; price "12.50" and quantity 3 show 37.50.
            BigDecimal salesPrice = new BigDecimal(StringUtils.defaultIfEmpty(goods.getPrice(), "0"));
            BigDecimal txtGoodsNum = new BigDecimal(String.valueOf(goods.getGoodsNum()));
            tv_drug_totalPrice.setText(salesPrice.multiply(txtGoodsNum).toPlainString());
            mLlGoods.addView(view);
        }

        // 加载图片
        if (!StringUtils.isEmpty(mOrderDetail.getAccessoryUrl())) {
            // The image size is known only after loading, so the view's bounds are set in the
            // callback before the image is loaded into it.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, mOrderDetail.getAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double ratio) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mIvAccessory.getLayoutParams();
                    // Images with a ratio of at least 2.1 get the dp_626 width and a height of
                    // that width divided by ratio, rounded half-up to one decimal and then
                    // truncated; a width of 626 px at ratio 2.5 gives 250.4, so 250. Lower ratios
                    // get the dp_300 height and a width of that height times ratio.
                    if (ratio >= 2.1) {
                        layoutParams.width = (int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_626);
                        BigDecimal width1 = new BigDecimal((int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_626));
                        layoutParams.height = width1.divide(new BigDecimal(ratio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        layoutParams.width = (int) (getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_300) * ratio);
                        layoutParams.height = (int) getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_300);
                    }
                    mIvAccessory.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(mOrderDetail.getAccessoryUrl(), mIvAccessory);
                }
            });
        }

        mTvTotalAmount.setText(StringUtils.nullToEmpty(mOrderDetail.getTotalAmount()));// 订单合计
        mTvEnterpriseFund.setText(StringUtils.nullToEmpty(mOrderDetail.getEnterpriseFundPay()));// 基金支付
        String purchasingDrugs = mOrderDetail.getPurchasingDrugsMethod();
        // Purchasing method "1" hides the fund row. Otherwise the row shows fund_pay_sumamt plus
        // acct_pay converted to a double, so "80.00" and "20.50" display as 100.5.
        if ("1".equals(purchasingDrugs)) {
            mLlFundPay.setVisibility(View.GONE);
        } else {
            mLlFundPay.setVisibility(View.VISIBLE);
            BigDecimal zhzf = new BigDecimal(mOrderDetail.getFund_pay_sumamt());// 基金支付总额
            BigDecimal grzf = new BigDecimal(mOrderDetail.getAcct_pay());// 个人账户支付
            double jjzf = zhzf.add(grzf).doubleValue();// 基金支付（报销金额）
            mTvFundPay.setText(String.valueOf(jjzf));// 基金支付（报销金额）
        }

        // 线上支付金额计算
        BigDecimal bdOnlineAmount = new BigDecimal(StringUtils.defaultIfEmpty(mOrderDetail.getOnlineAmount(), "0"));// 线上支付金额
        BigDecimal bdLogisticsFee = new BigDecimal(StringUtils.defaultIfEmpty(mOrderDetail.getLogisticsFee(), "0"));// 物流费用
        // Online amount minus logistics fee. When this is zero, only shipping is left to pay
        // online: online 12 with fee 12 shows the shipping label and 12. Online 30.5 with fee 12
        // shows the full 30.5 with the reimbursement hint.
        BigDecimal bdEnterprisePay = bdOnlineAmount.subtract(bdLogisticsFee);
        if (bdEnterprisePay.doubleValue() == 0) {
            mTvOnlineLabel.setText("还需线上支付运费");
            mTvOnlineAmount.setText(StringUtils.nullToEmpty(mOrderDetail.getLogisticsFee()));
            mTvOnlineHint.setText("快递物流费用");
        } else {
            mTvOnlineLabel.setText("还需线上支付");
            mTvOnlineAmount.setText(StringUtils.nullToEmpty(mOrderDetail.getOnlineAmount()));
            mTvOnlineHint.setText("由于部分药品医保无法报销，需进行线上支付");
        }
        mTvOnlinePayAmount.setText(StringUtils.nullToEmpty(mOrderDetail.getOnlineAmount()));// 支付信息-线上支付金额
        mTvLogisticsFee.setText(StringUtils.nullToEmpty(mOrderDetail.getLogisticsFee()));// 支付信息-物流费用
    }

    /**
     * 开启倒计时
     */
    public void startCountDown(long countDown) {
        // 取消倒计时
        if (mCountDownTimer != null) {
            // Any earlier timer is cancelled so that a reload never leaves two timers writing to
            // mTvCountDown.
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimerHelper(countDown, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining milliseconds into zero-padded hours, minutes and seconds.
                // Hours are not wrapped at 24, and 3,725,000 ms becomes 01:02:05.
                long h = l / 3600000;
                long m = l % 3600000 / 60000;
                long s = l % 60000 / 1000;
                String hStr = h < 10 ? "0" + h : String.valueOf(h);
                String mStr = m < 10 ? "0" + m : String.valueOf(m);
                String sStr = s < 10 ? "0" + s : String.valueOf(s);
                String timeStr = hStr + ":" + mStr + ":" + sStr;
                mTvCountDown.setText(timeStr);
            }

            @Override
            public void onFinish() {
                mTvCountDown.setText("00:00:00");
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 拼接各商品的关联疾病
     */
    public final String joinAssociatedDiseases() {
        // Joins the non-empty diseases of the goods items with the two-character separator "∞#",
        // then drops the last two characters to cut the trailing separator. Items "A", empty and
        // "B" give "A∞#B"; an order with none returns an empty string.
        String associatedDiseasesStr = "";
        List<DataBean.OrderGoodsBean> orderGoodsList = mOrderDetail.getOrderGoods();
        for (DataBean.OrderGoodsBean b : orderGoodsList) {
            String Illness = b.getAssociatedDiseases();
            if (!StringUtils.isEmpty(Illness)) {
                associatedDiseasesStr += Illness + "∞#";
            }
        }
        if (!StringUtils.isEmpty(associatedDiseasesStr)) {
            associatedDiseasesStr = associatedDiseasesStr.substring(0, associatedDiseasesStr.length() - 2);
        }
        return associatedDiseasesStr;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the popup and cancels the countdown so that no later tick touches the destroyed
        // views.
        if (mSelectPayTypePop != null) {
            mSelectPayTypePop.release();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored and the waiting flag is cleared before handleIntent, which
        // receives this activity as the handler for onResponse. Because of this order, the
        // onResume that follows does not also query the server.
        setIntent(intent);
        mWaitingPayResult = false;
        FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onResponse(FusedPayResult result) {
        LogUtils.logErrorTag("onResponse", "支付结果：" + result);
        String stateCode = result.getResultStatus();
        String message = result.getResultMessage();
        // Status "00" is the only success code. Any other status shows the SDK's message in a tip
        // dialog and leaves the page open for another try.
        if ("00".equals(stateCode)) {
            // 支付成功
            if (mHasDrugItem) {
                // The last argument is "1" on this SDK-result path and "2" on the server-query
                // path; drug orders also pass the institution code and the joined diseases.
                PaySuccessActivity.start(this, mOrderNo, "订单支付成功！", "返回首页", "", mOrderDetail.getFixmedins_code(), joinAssociatedDiseases(), "1");
            } else {
                PaySuccessActivity.start(this, mOrderNo, "订单支付成功！", "返回首页", "", "", "", "1");
            }
            goFinish();
        } else {
            // 支付失败
            showTipDialog(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a payment was launched and no SDK result has cleared the flag, for
        // example when the user comes back to this page on their own.
        if (mWaitingPayResult) {
            showWaitDialog();
            queryPayResult();
        }
    }

    public final void queryPayResult() {
        QueryOrderPayOnlineModel.sendQueryOrderPayOnlineRequest(TAG, mOrderNo, new ResultCallback<QueryOrderPayOnlineModel>() {
            @Override
            public void onResult(QueryOrderPayOnlineModel result, String errMessage) {
                hideWaitDialog();
                mWaitingPayResult = false;
            }

            @Override
            public void onSuccess(QueryOrderPayOnlineModel result) {
                hideWaitDialog();
                QueryOrderPayOnlineModel.DataBean data = result.getData();
                if (data != null) {
                    String isPaid = data.getIsPaid();
                    // An isPaid of "1" or "2" counts as paid; any other value leaves the user on
                    // this page without a message.
                    if ("1".equals(isPaid) || "2".equals(isPaid)) {
                        if (mHasDrugItem) {
                            PaySuccessActivity.start(OnlinePayActivity.this, mOrderNo, "订单支付成功！", "返回首页", "", mOrderDetail.getFixmedins_code(), joinAssociatedDiseases(), "2");
                        } else {
                            PaySuccessActivity.start(OnlinePayActivity.this, mOrderNo, "订单支付成功！", "返回首页", "", "", "", "2");
                        }
                        goFinish();
                    }
                }
                // Cleared after either callback so that the next onResume does not query again.
                mWaitingPayResult = false;
            }
        });
    }

    @Override
    public void onPayTypeSelected(PayTypeModel payType) {
        // The id goes into the tag that submitPayment reads, and the display text goes into the
        // view.
        mTvPayType.setTag(payType.getId());
        mTvPayType.setText(StringUtils.nullToEmpty(payType.getText()));
    }

    public final void loadOrderDetail() {
        OrderDetailModel_user.sendOrderDetailRequest_user(TAG, mOrderNo, new api.ResultCallback<OrderDetailModel_user>() {
            @Override
            public void onResult(OrderDetailModel_user result, String errMessage) {
                hideWaitDialog();
                showShortToast(errMessage);
            }

            @Override
            public void onSuccess(OrderDetailModel_user result) {
                hideWaitDialog();
                // A null data body leaves the page unfilled without a message.
                mOrderDetail = result.getData();
                if (mOrderDetail != null) {
                    fillOrderDetail(result.getServer_time());
                }
            }
        });
    }
}
