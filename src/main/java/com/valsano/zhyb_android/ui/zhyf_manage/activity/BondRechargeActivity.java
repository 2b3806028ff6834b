/*
 * Lets the user pick a whole-number recharge quantity, shows the total at 1000.00 per unit, and
 * pays that total through the fused pay SDK. The plus and minus buttons edit amountText and then
 * call refreshTotal. submitRecharge sends the chosen pay type id, the account and the total to the
 * server, and on success passes the returned mpayInfo as JSON to payWithPlatform. The outcome
 * comes back in one of two ways. In the first, the SDK result arrives as a new intent that
 * onNewIntent hands to the SDK, which calls onResponse. In the second, onResume finds
 * waitingForPayResult still set and asks the server about serialNumber through queryPayResult.
 * Both paths open RechargeSuccessActivity on success and finish this screen.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.QueryRechargePayModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.RechargeModel_mercenary;
import com.valsano.zhyb_android.widget.pop.SelectPayTypePop;
import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;

import java.math.BigDecimal;

import api.ResultCallback;

import app.auth.DictionaryOptions;

public class BondRechargeActivity extends BaseActivity implements SelectPayTypePop.PayTypeListener, IFusedPayEventHandler {
    public ShapeTextView actionButton;
    public TextView titleText;
    public TextView accountText;
    public TextView tipText; // 充值服务费提示
    public FrameLayout decreaseButton; // 减号
    public TextView amountText; // 充值数量
    public FrameLayout increaseButton; // 加号
    public View dividerLine; // 分割线
    public LinearLayout payTypeLayout; // 付款方式布局
    public TextView payTypeText; // 付款方式
    public TextView totalText; // 充值金额
    public ShapeTextView submitButton; // 提交

    /**
     * Built on the first tap of the pay type row and reused after that; released in onDestroy if
     * it was ever built.
     */
    public SelectPayTypePop payTypePop;

    /**
     * Set from the server reply in submitRecharge before payment starts, so that queryPayResult
     * and onResponse can both refer to the same order.
     */
    public String serialNumber; // 流水号

    // 充值账号
    public String rechargeAccount;
    // 是否正在等待支付结果返回
    public boolean waitingForPayResult = false;

    /**
     * The extra is read in initData into rechargeAccount and sent as the account in
     * submitRecharge.
     */
    public static void launch(Context context, String rechargeAccount) {
        Intent intent = new Intent(context, BondRechargeActivity.class);
        intent.putExtra("rechargeAccount", rechargeAccount);
        context.startActivity(intent);
    }

    /**
     * An empty field is reset to 1. A value at or below 1 shows the minimum-quantity toast and
     * returns before refreshTotal, so the total stays as it was. For example, 3 becomes 2 and the
     * total becomes 2000.00. The wait dialog only wraps this synchronous edit.
     */
    public final void decreaseAmount() {
        showWaitDialog();

        if (StringUtils.isEmpty(amountText.getText().toString())) {
            amountText.setText("1");
        } else {
            BigDecimal bigDecimal = new BigDecimal(amountText.getText().toString());

            // The comparison goes through doubleValue, so a quantity of exactly 1 falls into the
            // else branch and cannot drop to 0.
            if (bigDecimal.doubleValue() > 1) {
                amountText.setText(new BigDecimal(amountText.getText().toString()).subtract(new BigDecimal("1")).toPlainString());
            } else {
                showShortToast("数量最少为1");

                hideWaitDialog();
                return;
            }
        }

        hideWaitDialog();

        refreshTotal();
    }

    /**
     * An empty field starts at 1. Otherwise 1 is added with BigDecimal, so "5" becomes "6", and
     * the total is then recomputed.
     */
    public final void increaseAmount() {
        showWaitDialog();

        if (StringUtils.isEmpty(amountText.getText().toString())) {
            amountText.setText("1");
        } else {
            amountText.setText(new BigDecimal(amountText.getText().toString()).add(new BigDecimal("1")).toPlainString());
        }

        hideWaitDialog();

        refreshTotal();
    }

    /**
     * Multiplies 1000.00 by the quantity text. The result keeps the two-decimal scale of 1000.00,
     * so a quantity of "2" gives "2000.00". amountText must hold a parsable number when this runs,
     * including the first call from initData. The text placed in totalText is what submitRecharge
     * sends as the amount.
     */
    public final void refreshTotal() {
        String total = new BigDecimal("1000.00").multiply(new BigDecimal(amountText.getText().toString())).toPlainString();

        totalText.setText(total);
    }

    public final void submitRecharge() {
        // The tag is written only by onPayTypeSelected, so a null tag means no pay type has been
        // picked yet.
        if (payTypeText.getTag() == null || StringUtils.isEmpty(String.valueOf(payTypeText.getTag()))) {
            showShortToast("请选择支付方式");
            return;
        }

        showWaitDialog();

        // Sends the selected pay type id, rechargeAccount, the displayed total and the fixed
        // arguments "0" and "3". onSuccess starts the payment, and onResult shows the server's
        // message.
        RechargeModel_mercenary.sendRechargeRequest_mercenary(TAG, String.valueOf(payTypeText.getTag()), rechargeAccount, "0", totalText.getText().toString(), "3", new ResultCallback<RechargeModel_mercenary>() {
            @Override
            public void onSuccess(RechargeModel_mercenary object) {
                hideWaitDialog();

                serialNumber = object.getSerialNumber();

                RechargeModel_mercenary.DataBean dataBean = object.getData();
                // If data or mpayInfo is missing, the dialog is hidden and nothing else happens,
                // and waitingForPayResult stays false.
                if (dataBean != null && dataBean.getMpayInfo() != null) {
                    // 按付款方式选择聚合支付平台
                    switch (String.valueOf(payTypeText.getTag())) {
                        // Pay type ids "1", "2" and "3" map to SDK platform codes "4", "7" and
                        // "5". Any other id starts no payment.
                        case "1":
                            payWithPlatform("4", JSON.toJSONString(dataBean.getMpayInfo()));
                            break;

                        case "2":
                            payWithPlatform("7", JSON.toJSONString(dataBean.getMpayInfo()));
                            break;

                        case "3":
                            payWithPlatform("5", JSON.toJSONString(dataBean.getMpayInfo()));
                            break;
                    }
                }
            }

            @Override
            public void onResult(RechargeModel_mercenary result, String msg) {
                hideWaitDialog();

                showShortToast(msg);
            }
        });
    }

    /* 调用聚合支付支付接口 */
    public final void payWithPlatform(String platform, String payInfo) {
        // The request carries the platform code and the mpayInfo object serialised by fastjson.
        FusedPayRequest fusedPayRequest = new FusedPayRequest();
        fusedPayRequest.setPlatform(platform);
        fusedPayRequest.setMpayInfo(payInfo);

        // 银联不使用测试环境
        if ("5".equals(platform)) {
            fusedPayRequest.setUnionPayTestEnv(false);
        }
        // The scheme id is this activity's fully qualified class name. The payment result is
        // expected back through onNewIntent.
        fusedPayRequest.setCallbackSchemeId("com.valsano.zhyb_android.ui.zhyf_manage.activity.BondRechargeActivity");

        FusedPayApiFactory.createPayApi(BondRechargeActivity.this).pay(fusedPayRequest);

        // Set after pay() returns. If the user comes back without a result intent, onResume then
        // polls the server instead.
        waitingForPayResult = true;
    }

    /* 查询支付结果 */
    public final void queryPayResult() {
        // Needs serialNumber from submitRecharge. onResume shows the wait dialog, and both
        // callbacks hide it.
        QueryRechargePayModel.sendQueryRechargePayRequest(TAG, serialNumber, new ResultCallback<QueryRechargePayModel>() {
            @Override
            public void onSuccess(QueryRechargePayModel object) {
                hideWaitDialog();

                QueryRechargePayModel.DataBean dataBean = object.getData();
                if (dataBean != null) {
                    // An isPaid of "1" or "2" counts as paid, and any other value shows the
                    // failure dialog. When data is null, nothing is shown but the flag is still
                    // cleared.
                    if ("1".equals(dataBean.getIsPaid()) || "2".equals(dataBean.getIsPaid())) { // 已支付
                        // Passes false as the last argument here, while onResponse passes true, so
                        // the success screen can tell the two result paths apart.
                        RechargeSuccessActivity.startWithoutSource(BondRechargeActivity.this, serialNumber, "充值成功!", "返回我的账户", false);
                        goFinish();
                    } else {
                        showTipDialog("充值失败!");
                    }
                }

                // Cleared so that a later onResume does not query the same order again.
                waitingForPayResult = false;
            }

            @Override
            public void onResult(QueryRechargePayModel result, String msg) {
                hideWaitDialog();

                // Also cleared on error, so the query is not retried on the next resume.
                waitingForPayResult = false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bond_recharge;
    }

    @Override
    public void rightTitleViewClick() {
        // The right title button, labelled as recharge records in initData, opens the record list.
        BondRecordActivity.launch(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        switch (view.getId()) {
            case R.id.flayout_bond_recharge_decrease: // 减号
                decreaseAmount();
                break;

            case R.id.flayout_bond_recharge_increase: // 加号
                increaseAmount();
                break;

            case R.id.llayout_bond_recharge_payType: // 付款方式
                if (payTypePop == null) {
                    // Uses the payment-method list from DictionaryOptions, with this activity as
                    // the listener that receives the choice.
                    payTypePop = new SelectPayTypePop(this, DictionaryOptions.getInstance().getPaymentMethods(), BondRechargeActivity.this);
                }

                payTypePop.showPopupWindow();
                break;

            case R.id.tv_bond_recharge_submit: // 提交
                submitRecharge();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        actionButton = findViewById(R.id.tv_action);
        titleText = findViewById(R.id.tv_title);
        accountText = findViewById(R.id.tv_bond_recharge_account);
        tipText = findViewById(R.id.tv_bond_recharge_serviceFee_tip);
        decreaseButton = findViewById(R.id.flayout_bond_recharge_decrease);
        amountText = findViewById(R.id.tv_bond_recharge_amount);
        increaseButton = findViewById(R.id.flayout_bond_recharge_increase);
        dividerLine = findViewById(R.id.view_line);
        payTypeLayout = findViewById(R.id.llayout_bond_recharge_payType);
        payTypeText = findViewById(R.id.tv_bond_recharge_payType);
        totalText = findViewById(R.id.tv_bond_recharge_total);
        submitButton = findViewById(R.id.tv_bond_recharge_submit);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // These are the four views that customClick switches on.
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Read before super.initData() runs, so the field is already set if that method relies on
        // it.
        rechargeAccount = getIntent().getStringExtra("rechargeAccount");

        super.initData();

        setRightTitleView("充值记录");

        // Computes the first total from the quantity the layout starts with.
        refreshTotal();
    }

    @Override
    public void initImmersionBar() {
        // Uses light status bar icons and pads the title bar below the status bar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(mTitleBar);

        mImmersionBar.init();
    }

    @Override
    public void onPayTypeSelected(PayTypeModel model) {
        // The id stored as the tag is what submitRecharge checks and maps to a platform code. A
        // null text is shown as empty.
        payTypeText.setTag(model.getId());
        payTypeText.setText(StringUtils.orEmpty(model.getText()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (payTypePop != null) {
            payTypePop.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is true only between payWithPlatform and a result. If it is still set on
        // return, the server is asked directly.
        if (waitingForPayResult) {
            showWaitDialog();
            queryPayResult();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes the getIntent() call below return the SDK's new intent rather than the
        // launch intent.
        setIntent(intent);
        // 需要在收到onResponse回调前，先设置为不等待查询支付结果
        waitingForPayResult = false;

        // 交由SDK处理intent，数据符合条件时回调onResponse
        FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
    }

    /* 支付结果返回回调 */
    @Override
    public void onResponse(FusedPayResult result) {
        LogUtils.logErrorTag("onResponse", "支付结果：" + result);
        String status = result.getResultStatus();

        String message = result.getResultMessage();
        // A status of "00" is success. Any other status shows the SDK message. No server query
        // follows, because onNewIntent already cleared the flag.
        if ("00".equals(status)) {
            RechargeSuccessActivity.startWithoutSource(BondRechargeActivity.this, serialNumber, "充值成功!", "返回我的账户", true);
            goFinish();
        } else {
            showTipDialog(message);
        }
    }
}
