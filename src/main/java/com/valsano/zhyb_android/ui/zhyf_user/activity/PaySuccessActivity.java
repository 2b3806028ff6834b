/*
 * Shows a payment result screen whose message and up to two button labels come from the launching
 * intent. With from "1" it polls the order's payment status through a main-thread Handler,
 * retrying every two seconds until the status is final, then shows the result; with from "2" it
 * shows the result at once. Buttons act on their label text, one returning home and the other
 * opening the pending-payment order tab. Showing the result also posts "1" on AppEventBus.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.zhyf_user.model.QueryOrderPayOnlineModel;

import api.ResultCallback;

import app.event.AppEventBus;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {
    public TextView resultText;
    public ShapeTextView firstButton;
    public ShapeTextView secondButton;
    public String orderNo;
    public String result;
    public String firstButtonText;
    public String secondButtonText;
    public String fixmedinsCode;
    public String associatedDiseases;

    /**
     * Picks the mode in initData: "1" polls, "2" shows at once, and any other value leaves the
     * result and buttons unset.
     */
    public String from;

    //支付结果轮询检查支付结果用
    public Handler handler;
    /**
     * Posted only by queryPayStatus after a non-final status; the handler exists only in mode "1",
     * the only path that starts polling.
     */
    public Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            queryPayStatus();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    /**
     * Button labels double as actions in customClick, so a caller chooses what each button does by
     * passing "返回首页" or "暂不"; an empty label hides that button.
     */
    public static void start(Context context, String orderNo, String result, String firstButtonText, String secondButtonText, String fixmedins_code, String associatedDiseases,String from) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("result", result);
        intent.putExtra("btnText01", firstButtonText);
        intent.putExtra("btnText02", secondButtonText);
        intent.putExtra("fixmedins_code", fixmedins_code);
        intent.putExtra("associatedDiseases", associatedDiseases);
        intent.putExtra("from",from);

        context.startActivity(intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        result = intent.getStringExtra("result");
        firstButtonText = intent.getStringExtra("btnText01");
        secondButtonText = intent.getStringExtra("btnText02");
        fixmedinsCode = intent.getStringExtra("fixmedins_code");
        associatedDiseases = intent.getStringExtra("associatedDiseases");
        from=getIntent().getStringExtra("from");
        super.initData();

        // from must not be null, since a switch on a null String throws NullPointerException.
        switch (from){
            case "1"://轮询查询支付结果
                // The handler is created before the first query because a non-final answer reposts
                // queryRunnable on it.
                handler = new Handler(getMainLooper());
                showWaitDialog("支付结果查询中...");
                queryPayStatus();
                break;
            case "2"://直接显示结果
                // 显示支付结果
                showPaymentResult();
                break;
                default:
                    break;
        }


    }

    @Override
    public void initView() {
        super.initView();
        resultText = findViewById(R.id.tv_result);
        firstButton = findViewById(R.id.btn01);
        secondButton = findViewById(R.id.btn02);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //按钮点击事件
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理Handler
        if (handler != null) {
            // Removing all callbacks stops a pending two-second retry from querying after the
            // screen is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // Dispatch is by the button's visible text, not its id; any other label does nothing, and
        // the cast relies on both registered buttons being text views.
        String text = ((TextView) view).getText().toString();
        switch (text) {
            case "返回首页":

                //回到首页并选中第一个tab
                InsuredMainActivity.startWithTab(this, 0);
                goFinish();
                break;
            case "暂不":
                //进入订单列表的待付款页
                OrderListActivity_user.start(this, 2);
                goFinish();
                break;
        }
    }

    /**
     * 显示支付结果
     */
    public final void showPaymentResult() {
        // Reads the result field from the intent; the callback parameter also named result in
        // queryPayStatus shadows it and is not used here.
        resultText.setText(StringUtils.safeString(result));

        // Each button is hidden when its label is empty and shown with the label otherwise, so the
        // screen can have zero, one or two buttons.
        if (StringUtils.isEmpty(firstButtonText)) {
            firstButton.setVisibility(View.GONE);
        } else {
            firstButton.setVisibility(View.VISIBLE);
            firstButton.setText(StringUtils.safeString(firstButtonText));
        }

        if (StringUtils.isEmpty(secondButtonText)) {
            secondButton.setVisibility(View.GONE);
        } else {
            secondButton.setVisibility(View.VISIBLE);
            secondButton.setText(StringUtils.safeString(secondButtonText));
        }

        // 通过消息总线发出"1"
        AppEventBus.getInstance().send("1");
    }

    /**
     * 查询订单支付状态
     */
    public final void queryPayStatus() {
        // Each call sends one request for orderNo; the repeat comes only from onSuccess reposting
        // queryRunnable.
        QueryOrderPayOnlineModel.sendQueryOrderPayOnlineRequest(TAG, orderNo, new ResultCallback<QueryOrderPayOnlineModel>() {
            @Override
            public void onSuccess(QueryOrderPayOnlineModel result) {
                QueryOrderPayOnlineModel.DataBean data = result.getData();
                if (data != null) {
                    // Only isPaid "1" or "2" ends polling. Any other value, including null, asks
                    // again every 2000 ms with no limit. A null data stops polling and hides the
                    // wait dialog.
                    if ("1".equals(data.getIsPaid()) || "2".equals(data.getIsPaid())) {
                        // The dialog opened with the polling message closes only on a final
                        // status, null data or a failure.
                        hideWaitDialog();
                        // 状态为1或2时停止轮询，显示支付结果
                        showPaymentResult();
                    } else {
                        // 否则2秒后再次查询
                        handler.postDelayed(queryRunnable, 2000);
                    }
                } else {
                    hideWaitDialog();
                }
            }

            @Override
            public void onResult(QueryOrderPayOnlineModel result, String errMsg) {
                // A failed request also ends polling: nothing is reposted, so showPaymentResult
                // never runs.
                hideWaitDialog();
                showShortToast(errMsg);
            }
        });
    }


}
