/*
 * Lets the user pick one of four fixed service-mode packages and a payment method, creates a
 * recharge order on the server, and hands the order's payment info to the fused-pay SDK. The
 * chosen package is held in selectModel, with its highlighted view in slide, and the chosen
 * pay-type id is kept in tv_paytype's tag; doRechargeTask reads both. After an order succeeds,
 * serialNumber is stored and isOnResume is set. The result then arrives either through onNewIntent
 * → onResponse or, when the user just comes back, through onResume polling doQueryRechargePayTask.
 * Either success path opens the success screen and finishes this activity.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PriceInfoAdapter_manage;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PriceInfoModel_manage;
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
public class RechargeActivity_manage extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SelectPayTypePop.PayTypeListener, IFusedPayEventHandler {

    public TextView tv_recharge_text;
    public CustomeRecyclerView customeRecyclerView;
    public LinearLayout ll_pay;
    public TextView tv_paytype;
    public TextView tv_price;
    public ShapeTextView stv_recharge;

    public PriceInfoAdapter_manage priceInfoAdapter;
    /**
     * Package currently marked chosen; null until the first tap. While set, its isChoose flag is
     * true, which is what makes onItemClick ignore a second tap on it.
     */
    public PriceInfoModel_manage selectModel;
    /**
     * Item view holding the highlight stroke for selectModel, kept so the stroke can be cleared
     * when another package is picked.
     */
    public ShapeLinearLayout slide;

    /**
     * Created on the first tap of ll_pay and reused afterwards; released in onDestroy.
     */
    public SelectPayTypePop selectPayTypePop;

    public String rechargeAccount;
    /**
     * Order number from the recharge response; it keys the status query and is passed to the
     * success screen. It stays null until an order request succeeds.
     */
    public String serialNumber;

    /**
     * The "from" extra. When it equals "2", a success also sets the approve status to "5" and
     * changes the success screen's return label.
     */
    public String translate;

    /**
     * Set once the SDK payment is launched, and cleared by onNewIntent and by both outcomes of the
     * status query. onResume therefore polls only after a pay attempt that came back without a
     * callback intent.
     */
    public boolean isOnResume = false;

    public static void start(Context context, String rechargeAccount, String from) {
        Intent intent = new Intent(context, RechargeActivity_manage.class);
        intent.putExtra("rechargeAccount", rechargeAccount);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handleIntent reads the SDK's return data rather than the
        // launch intent. Android calls onNewIntent before onResume, so clearing the flag here
        // stops onResume from also polling the server.
        setIntent(intent);
        isOnResume = false;
        FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles a return from the payment app with no callback intent by asking the server for
        // the order status.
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
        // Both extras are read before super.initData(), so the fields are already assigned
        // whatever the base class does there.
        rechargeAccount = getIntent().getStringExtra("rechargeAccount");
        translate = getIntent().getStringExtra("from");

        super.initData();

        tv_recharge_text.setText("选择管理服务模式");
        setRightTitleView("充值记录");

        customeRecyclerView.setHasFixedSize(true);
        customeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        priceInfoAdapter = new PriceInfoAdapter_manage();
        customeRecyclerView.setAdapter(priceInfoAdapter);

        // Fixed package list, all unselected at start; each id "1".."4" is later sent as the
        // package id in doRechargeTask.
        List<PriceInfoModel_manage> list = new ArrayList<>();
        PriceInfoModel_manage model1 = new PriceInfoModel_manage("1", "按月付费", "300", "368", false);
        PriceInfoModel_manage model2 = new PriceInfoModel_manage("2", "按季付费", "800", "889", false);
        PriceInfoModel_manage model3 = new PriceInfoModel_manage("3", "按半年付费", "1600", "1699", false);
        PriceInfoModel_manage model4 = new PriceInfoModel_manage("4", "按年付费", "3000", "3298", false);
        list.add(model1);
        list.add(model2);
        list.add(model3);
        list.add(model4);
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
        // A tap on the already-chosen package does nothing. Otherwise the tapped view gets the
        // highlight stroke, the previous model and view are unmarked, and both references move to
        // the new item. Example: tapping package 2 and then package 4 leaves only package 4
        // chosen, with its price in tv_price.
        PriceInfoModel_manage item = priceInfoAdapter.getItem(position);
        if (item.isChoose())
            return;

        ShapeLinearLayout rl = view.findViewById(R.id.sll_item);
        rl.getShapeDrawableBuilder()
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
        slide = rl;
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
        // The id is stored as the view's tag; doRechargeTask refuses to place an order while the
        // tag is null or empty.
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
        // Sends the pay-type id, the account, the package id and the price. On success,
        // serialNumber is stored first so the later status query and the success screen can use
        // it.
        RechargeModel_mercenary.sendRechargeRequest_mercenary(TAG, String.valueOf(tv_paytype.getTag()), rechargeAccount, selectModel.getId(), selectModel.getPrice(), MechanismInfoUtils.getEntryMode(), new ResultCallback<RechargeModel_mercenary>() {
            @Override
            public void onSuccess(RechargeModel_mercenary model) {
                hideWaitDialog();
                serialNumber = model.getSerialNumber();

                RechargeModel_mercenary.DataBean data = model.getData();

                if (data != null && data.getMpayInfo() != null) {
                    // Maps the pay-type id to an SDK platform code: "1"→"4", "2"→"7", "3"→"5". Any
                    // other id, or a response with no data or no mpayInfo, launches nothing; only
                    // the wait dialog is hidden.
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
        // Only for platform "5" is the test-environment flag set to false; other platforms keep
        // the request's default.
        if ("5".equals(platform))
            request.setUnionPayTestEnv(false);//银联线上环境

        // The scheme id is this class's full name, which routes the SDK's return intent back here
        // to onNewIntent.
        request.setCallbackSchemeId("com.valsano.zhyb_android.ui.zhyf_manage.activity.RechargeActivity_manage");
        FusedPayApiFactory.createPayApi(this).pay(request);
        // Set after pay() so the next onResume polls the order status, unless a callback intent
        // clears the flag first.
        isOnResume = true;
    }

    @Override
    public void onResponse(FusedPayResult response) {
        LogUtils.logErrorTag("onResponse", "支付结果：" + response);

        String resultStatus = response.getResultStatus();
        String msg = response.getResultMessage();
        // "00" is the only status treated as success. Any other status shows the SDK's message and
        // keeps this screen open so the user can try again.
        if ("00".equals(resultStatus)) {
            if ("2".equals(translate)) {
                MechanismInfoUtils.setApproveStatus("5");
            }

            // The final true marks this as the SDK-callback path; the polling path passes false.
            RechargeSuccessActivity.start(this, serialNumber, "充值成功!", "2".equals(translate) ? "返回智慧药房" : "返回我的账户", translate, true);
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
                    // The server's isPaid values "1" and "2" both count as paid. Any other value
                    // shows a failure tip, and null data shows nothing.
                    if ("1".equals(data.getIsPaid()) || "2".equals(data.getIsPaid())) {
                        if ("2".equals(translate)) {
                            MechanismInfoUtils.setApproveStatus("5");
                        }

                        RechargeSuccessActivity.start(
                                RechargeActivity_manage.this, serialNumber, "充值成功!",
                                "2".equals(translate) ? "返回智慧药房" : "返回我的账户", translate, false);
                        goFinish();
                    } else {
                        showTipDialog("充值失败!");
                    }
                }

                // Cleared on every outcome, so a later resume does not poll again.
                isOnResume = false;
            }

            @Override
            public void onResult(QueryRechargePayModel bean, String errorMsg) {
                // A failed query only closes the dialog; the user sees no message.
                hideWaitDialog();
                isOnResume = false;
            }
        });
    }
}
