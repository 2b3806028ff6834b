/*
 * Shows the outcome of paying for one order: a status icon, a text and up to two buttons whose
 * labels come from the launching intent. start packs the order number, result text, button labels
 * and a source flag into extras, and initData reads them back. For source "1" it queries the
 * order's pay status over the network and re-queries every 2 seconds until success or failure
 * comes back; for source "2" it shows success at once. Each shown result posts a code on the
 * pay-result event ("1" success, "2" failure), and onDestroy cancels any pending query.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.zhyf_user.model.QueryOrderPayModel;

import api.ResultCallback;

import app.event.AppEventBus;

public class PaySuccessActivity_v2 extends BaseActivity {


    public ImageView iv_status;

    public TextView tv_text;

    public ShapeTextView btn_01, btn_02;

    public String orderNo; // 订单ID
    public String payResult; // 支付结果
    public String firstButtonText; // 第一个按钮文本
    public String secondButtonText; // 第二个按钮文本

    public String source; // 来源
    public Handler handler;

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // Buttons are told apart by their visible text, so a button acts only when the label
        // passed in through btnText01/btnText02 exactly matches one of these strings. Any other
        // label does nothing here.
        switch ((((TextView) view).getText().toString())){
            case "返回首页":
                InsuredMainActivity.startWithTab(this, 0);
                goFinish();
                break;
            case "暂不": //跳转全部订单
                // "暂不" opens the order list, passing 2, and then closes this screen.
                OrderListActivity_user.start(this, 2);
                goFinish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success_v2;
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        payResult = intent.getStringExtra("result");
        firstButtonText = intent.getStringExtra("btnText01");
        secondButtonText = intent.getStringExtra("btnText02");
        source = getIntent().getStringExtra("from");

        super.initData();

        // A missing "from" extra makes this String switch throw NullPointerException. Values other
        // than "1" and "2" leave the icon, text and buttons as the layout defines them.
        switch (source){
            case "1":
                // The handler exists only for source "1". queryPayStatus reposts only while it is
                // non-null, so with source "2", or after onDestroy, no further query is scheduled.
                handler = new Handler(getMainLooper());
                // The dialog is hidden only on a final status or an error. While the order is
                // still MIX_PAY_CREATED, it stays up across all the repeated queries.
                showWaitDialog("支付结果查询中...");
                queryPayStatus();  //调接口
                break;
            case "2":
                showSuccessState();
                break;
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        btn_01.setOnClickListener(this);
        btn_02.setOnClickListener(this);
    }


    @Override
    public void initView() {
        super.initView();

        iv_status = findViewById(R.id.iv_status); //付款 图标
        tv_text = (TextView) findViewById(R.id.tv_text); //付款 描述

        btn_01 = findViewById(R.id.btn_01);
        btn_02 = findViewById(R.id.btn_02);

    }

    // 轮询支付状态
    public Runnable pollRunnable = () -> queryPayStatus();

    // 显示支付成功
    public final void showSuccessState() {
        iv_status.setImageResource(R.mipmap.icon_pay_success);  // 完成图标
        // Success shows the caller's result text, with null shown as empty.
        tv_text.setText(StringUtils.nullToEmpty(payResult)); // 描述文案

        // 按钮处理逻辑
        if (StringUtils.isEmpty(firstButtonText)){
            btn_01.setVisibility(View.GONE);
        }else {
            btn_01.setVisibility(View.VISIBLE);
            btn_01.setText(StringUtils.nullToEmpty(firstButtonText));
        }
        if (StringUtils.isEmpty(secondButtonText)){
            btn_02.setVisibility(View.GONE);
        }else {
            btn_02.setVisibility(View.VISIBLE);
            btn_02.setText(StringUtils.nullToEmpty(secondButtonText));
        }

        // 发送支付成功事件
        AppEventBus.payResultEvent().post("1");
    }

    // 显示支付失败
    public final void showFailState() {
        iv_status.setImageResource(R.mipmap.icon_pay_fail); // 失败图标
        // Failure always shows this fixed text and ignores payResult.
        tv_text.setText(StringUtils.nullToEmpty("支付失败"));// 描述文案

        // 按钮处理逻辑
        if (StringUtils.isEmpty(firstButtonText)){
            btn_01.setVisibility(View.GONE);
        }else {
            btn_01.setVisibility(View.VISIBLE);
            btn_01.setText(StringUtils.nullToEmpty(firstButtonText));
        }
        if (StringUtils.isEmpty(secondButtonText)){
            btn_02.setVisibility(View.GONE);
        }else {
            btn_02.setVisibility(View.VISIBLE);
            btn_02.setText(StringUtils.nullToEmpty(secondButtonText));
        }

        // 发送支付失败事件
        AppEventBus.payResultEvent().post("2");
    }


    // 查询支付状态
    public final void queryPayStatus() {
        // Each call sends exactly one request for orderNo. A further request only happens through
        // pollRunnable.
        QueryOrderPayModel.sendQueryOrderPayRequest(TAG, orderNo, new ResultCallback<QueryOrderPayModel>() {
            @Override
            public void onResult(QueryOrderPayModel model, String errorMsg) {
                // The error path hides the dialog and shows the message, but does not repost, so a
                // failed request ends the polling.
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(QueryOrderPayModel model) {
                QueryOrderPayModel.DataBean data = model.getData();

                // With null data nothing happens: the dialog stays up and no further query is
                // scheduled.
                if (data != null){
                    // 获取支付状态
                    String payStatus = StringUtils.nullToEmpty(data.getMixPayStatus());

                    // Any status other than these three is ignored, which leaves the dialog
                    // showing and stops polling.
                    switch (payStatus) {
                        case "MIX_PAY_SUCCESS": //支付成功
                            hideWaitDialog();
                            showSuccessState();
                            break;
                        case "MIX_PAY_FAIL": //支付失败
                            hideWaitDialog();
                            showFailState();
                            break;
                        case "MIX_PAY_CREATED": //订单创建
                            if (handler != null){
                                // Example: the first answer at 0 s is CREATED, so a query runs
                                // about 2 s later, then about 4 s, and so on until SUCCESS or
                                // FAIL. Each answer schedules at most one further query.
                                handler.postDelayed(pollRunnable, 2000);  // 如果处于未支付状态,继续查询
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping pending callbacks and nulling the handler stop the loop: a response that
            // arrives later finds no handler and does not reschedule.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * from "1" starts status polling and from "2" shows success directly. The other arguments end
     * up as the result text and the two button labels.
     */
    public static void start(Context context, String orderNo, String result, String btnText01, String btnText02,String from) {
        Intent intent = new Intent(context, PaySuccessActivity_v2.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("result", result);
        intent.putExtra("btnText01", btnText01);
        intent.putExtra("btnText02", btnText02);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

}
