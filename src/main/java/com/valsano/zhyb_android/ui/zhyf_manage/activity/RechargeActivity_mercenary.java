/*
 * Lets the user pick one of eight fixed top-up amounts and a payment method, creates a recharge
 * order on the server, and passes its payment info to the fused-pay SDK. The chosen amount is held
 * in selectModel, with its highlighted price view in slide, and the pay-type id is kept in
 * tv_paytype's tag; doRechargeTask checks both before sending. Once an order succeeds,
 * serialNumber is stored and isOnResume is set. The result then comes through onNewIntent →
 * onResponse, or through onResume polling doQueryRechargePayTask when no callback intent arrives.
 * A confirmed payment opens the success screen without a source and closes this activity.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PriceInfoAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PriceInfoModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.QueryRechargePayModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.RechargeModel_mercenary;
import com.valsano.zhyb_android.widget.pop.SelectPayTypePop;
import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;
import com.valsano.zhyb_android.R;

import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;

/**
 * @Description 充值类
 */
public class RechargeActivity_mercenary extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SelectPayTypePop.PayTypeListener, IFusedPayEventHandler {

    public TextView tv_recharge_text;
    public CustomeRecyclerView customeRecyclerView;
    public LinearLayout ll_pay;
    public TextView tv_paytype;
    public TextView tv_price;
    public ShapeTextView stv_recharge;

    public String rechargeAccount;
    /**
     * Order number returned by a successful recharge request; it is used by the status query and
     * shown on the success screen. It is null before any order.
     */
    public String serialNumber;

    public PriceInfoAdapter priceInfoAdapter;
    public PriceInfoModel selectModel;
    /**
     * Price view currently carrying the highlight stroke, so it can be reset when a different
     * amount is chosen.
     */
    public ShapeTextView slide;

    /**
     * Built on the first tap of ll_pay, reused for later taps, and released in onDestroy.
     */
    public SelectPayTypePop selectPayTypePop;

    /**
     * True only between launching the SDK payment and either a callback intent or a finished
     * status query; onResume polls the server only while it is set.
     */
    public boolean isOnResume = false;

    public static void start(Context context, String rechargeAccount) {
        Intent intent = new Intent(context, RechargeActivity_mercenary.class);
        intent.putExtra("rechargeAccount", rechargeAccount);
        context.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The callback intent must replace the launch intent before handleIntent reads it. Because
        // onNewIntent runs before onResume, clearing the flag prevents a duplicate server poll.
        setIntent(intent);
        isOnResume = false;
        FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no callback intent, returning to this screen triggers a server-side status check
        // instead.
        if (isOnResume) {
            showWaitDialog();
            doQueryRechargePayTask();
        }
    }

    @Override
    public void initView() {
        super.initView();

        tv_recharge_text = findViewById(R.id.tv_recharge_text);
        customeRecyclerView = findViewById(R.id.rv_content);
        ll_pay = findViewById(R.id.ll_pay);
        tv_paytype = findViewById(R.id.tv_paytype);
        tv_price = findViewById(R.id.tv_price);
        stv_recharge = findViewById(R.id.stv_recharge);
    }

    @Override
    public void initData() {
        rechargeAccount = getIntent().getStringExtra("rechargeAccount");
        super.initData();

        tv_recharge_text.setText("选择充值金额");
        setRightTitleView("充值记录");

        customeRecyclerView.setHasFixedSize(true);
        // Three-column grid for the eight amounts.
        customeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        priceInfoAdapter = new PriceInfoAdapter();
        customeRecyclerView.setAdapter(priceInfoAdapter);

        // Fixed amounts from "100.00" to "20000.00", all unselected at start; the displayed price
        // string itself is what gets sent.
        List<PriceInfoModel> list = new ArrayList<>();
        PriceInfoModel model1 = new PriceInfoModel("1", "100.00", false);
        PriceInfoModel model2 = new PriceInfoModel("2", "300.00", false);
        PriceInfoModel model3 = new PriceInfoModel("3", "500.00", false);
        PriceInfoModel model4 = new PriceInfoModel("4", "1000.00", false);
        PriceInfoModel model5 = new PriceInfoModel("5", "3000.00", false);
        PriceInfoModel model6 = new PriceInfoModel("6", "5000.00", false);
        PriceInfoModel model7 = new PriceInfoModel("7", "10000.00", false);
        PriceInfoModel model8 = new PriceInfoModel("8", "20000.00", false);
        list.add(model1);
        list.add(model2);
        list.add(model3);
        list.add(model4);
        list.add(model5);
        list.add(model6);
        list.add(model7);
        list.add(model8);
        priceInfoAdapter.setNewData(list);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        priceInfoAdapter.setOnItemClickListener(this);
        ll_pay.setOnClickListener(this);
        stv_recharge.setOnClickListener(this);
    }

    @Override
    public void initImmersionBar(){
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false,0.2f).titleBar(mTitleBar);
        mImmersionBar.init();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.stv_recharge:
                doRechargeTask();
                break;
            case R.id.ll_pay:
                if (selectPayTypePop == null) {
                    selectPayTypePop = new SelectPayTypePop(this, DictionaryOptions.getInstance().getPaymentMethods(), this);
                }
                selectPayTypePop.showPopupWindow();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (selectPayTypePop != null)
            selectPayTypePop.release();

        selectModel = null;
        slide = null;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the current choice is ignored. Otherwise the highlight moves from slide to the
        // tapped price view, the old model is unmarked, and the new one is recorded. Example:
        // tapping "300.00" and then "1000.00" leaves only "1000.00" chosen and shown in tv_price.
        PriceInfoModel item = priceInfoAdapter.getItem(position);
        if (item.isChoose())
            return;

        ShapeTextView tv = view.findViewById(R.id.tv_price);
        tv.getShapeDrawableBuilder()
                .setStrokeColor(getResources().getColor(R.color.titlebar))
                .setStrokeSize(getResources().getDimensionPixelSize(R.dimen.dp_1))
                .intoBackground();

        item.setChoose(true);
        if (selectModel != null)
            selectModel.setChoose(false);

        if (slide != null) {
            slide.getShapeDrawableBuilder()
                    .setStrokeColor(getResources().getColor(R.color.bar_transparent))
                    .setStrokeSize(0)
                    .intoBackground();
        }

        selectModel = item;
        slide = tv;

        tv_price.setText(selectModel.getPrice());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void rightTitleViewClick() {
        RechargeRecordActivity_ZhyfManage.start(this);
    }

    @Override
    public void onPayTypeSelected(PayTypeModel model) {
        // The chosen id is stored as the tag; an absent or empty tag blocks doRechargeTask.
        tv_paytype.setTag(model.getId());
        tv_paytype.setText(StringUtils.nullToEmpty(model.getText()));
    }

    /**
     * 充值参数验证
     */
    public final void doRechargeTask() {
        if (selectModel == null) {
            showShortToast("请选择充值金额");
            return;
        }

        if (tv_paytype.getTag() == null || StringUtils.isEmpty(String.valueOf(tv_paytype.getTag()))) {
            showShortToast("请选择支付方式");
            return;
        }

        showWaitDialog();
        // Unlike the package screen, the package id is always the constant "0" and only the amount
        // varies; for example, choosing "500.00" sends price "500.00".
        RechargeModel_mercenary.sendRechargeRequest_mercenary(TAG, String.valueOf(tv_paytype.getTag()), rechargeAccount, "0", selectModel.getPrice(), MechanismInfoUtils.getEntryMode(), new ResultCallback<RechargeModel_mercenary>() {
            @Override
            public void onSuccess(RechargeModel_mercenary model) {
                hideWaitDialog();
                serialNumber = model.getSerialNumber();

                RechargeModel_mercenary.DataBean data = model.getData();

                if (data != null && data.getMpayInfo() != null) {
                    // Pay-type id to SDK platform code: "1"→"4", "2"→"7", "3"→"5". An unmatched id
                    // or missing mpayInfo starts no payment, so isOnResume stays unchanged.
                    switch (String.valueOf(tv_paytype.getTag())) {
                        case "1":
                            doToPay("4", JSON.toJSONString(data.getMpayInfo()));
                            break;
                        case "2":
                            doToPay("7", JSON.toJSONString(data.getMpayInfo()));
                            break;
                        case "3":
                            doToPay("5", JSON.toJSONString(data.getMpayInfo()));
                            break;
                    }
                }
            }

            @Override
            public void onResult(RechargeModel_mercenary bean, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }
        });
    }

    /**
     * 跳转支付
     *
     * @param platform 支付类型
     * @param mpayInfo 支付信息
     */
    public final void doToPay(String platform, String mpayInfo) {
        FusedPayRequest request = new FusedPayRequest();
        request.setPlatform(platform);
        request.setMpayInfo(mpayInfo);
        // The test-environment flag is set to false for platform "5" only.
        if ("5".equals(platform))
            request.setUnionPayTestEnv(false);//银联线上环境

        // The callback scheme is this class's full name, which brings the SDK's return intent back
        // to onNewIntent.
        request.setCallbackSchemeId("com.valsano.zhyb_android.ui.zhyf_manage.activity.RechargeActivity_mercenary");
        FusedPayApiFactory.createPayApi(this).pay(request);
        // Setting the flag after pay() arms the onResume status poll as a fallback for a missing
        // callback.
        isOnResume = true;
    }

    @Override
    public void onResponse(FusedPayResult response) {
        LogUtils.logErrorTag("onResponse", "支付结果：" + response);

        String resultStatus = response.getResultStatus();
        String msg = response.getResultMessage();
        // Only "00" counts as paid. Other statuses show the SDK message and leave the user here.
        if ("00".equals(resultStatus)) {
            // Passes true for the SDK-callback path; the polling path passes false.
            RechargeSuccessActivity.startWithoutSource(this, serialNumber, "充值成功!", "返回我的账户", true);
            goFinish();
        } else {
            showTipDialog(msg);
        }
    }

    /**
     * 充值记录查询
     */
    public final void doQueryRechargePayTask() {
        QueryRechargePayModel.sendQueryRechargePayRequest(TAG, serialNumber, new ResultCallback<QueryRechargePayModel>() {
            @Override
            public void onSuccess(QueryRechargePayModel model) {
                hideWaitDialog();

                QueryRechargePayModel.DataBean data = model.getData();
                if (data != null) {
                    // isPaid "1" or "2" is treated as paid. Other values show a failure tip, and a
                    // null data block shows nothing.
                    if ("1".equals(data.getIsPaid()) || "2".equals(data.getIsPaid())) {
                        RechargeSuccessActivity.startWithoutSource(
                                RechargeActivity_mercenary.this, serialNumber, "充值成功!",
                                "返回我的账户", false);
                        goFinish();
                    } else {
                        showTipDialog("充值失败!");
                    }
                }

                // Cleared whatever the outcome, so the next resume does not repeat the query.
                isOnResume = false;
            }

            @Override
            public void onResult(QueryRechargePayModel bean, String errorMsg) {
                // The flag is cleared on a failed query too; no message is shown.
                hideWaitDialog();
                isOnResume = false;
            }
        });
    }
}
