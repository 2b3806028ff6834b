/*
 * Shows the outcome of a recharge payment, using texts passed in through the launch Intent. When
 * needRequest is true, which is the default if the extra is absent, it queries the payment by
 * serial number and repeats the query every 2000 ms on a main-looper Handler until isPaid is "1"
 * or "2". It then shows the passed-in result and button text; if needRequest is false, it shows
 * them at once. onDestroy drops any queued query and nulls the handler, which stops any further
 * reposting. The confirm button opens the main screen only when from is "2", then finishes this
 * page.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.QueryRechargePayModel;

import api.ResultCallback;

/**
 * <pre>
 *     desc   : 充值成功页面
 * </pre>
 */
public class RechargeSuccessActivity extends BaseActivity {

    public TextView resultText;

    public ShapeTextView confirmButton;

    public String serialNumber;

    //支付结果
    public String result;

    public String btnText;

    public String from;

    public boolean needRequest;

    //支付记录查询
    public Handler pollHandler;
    /**
     * Each run sends one new query; onSuccess reposts this same Runnable to keep the polling
     * going.
     */
    public Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            // 执行请求
            queryRechargePay();
        }
    };



    public static void start(Context context, String serialNumber, String result, String btnText, String from, boolean needRequest) {
        Intent intent = new Intent(context, RechargeSuccessActivity.class);
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("result", result);
        intent.putExtra("btnText", btnText);
        intent.putExtra("from", from);
        intent.putExtra("needRequest", needRequest);
        context.startActivity(intent);
    }

    /**
     * Leaves out the "from" extra, so confirm only finishes this page and never opens the main
     * screen.
     */
    public static void startWithoutSource(Context context, String serialNumber, String result, String btnText, boolean needRequest) {
        Intent intent = new Intent(context, RechargeSuccessActivity.class);
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("result", result);
        intent.putExtra("btnText", btnText);
        intent.putExtra("needRequest", needRequest);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success_zhyf_manage;
    }

    @Override
    public void initView() {
        super.initView();
        resultText = findViewById(R.id.resultText);
        confirmButton = findViewById(R.id.confirmButton);
    }

    @Override
    public void initData() {
        serialNumber=getIntent().getStringExtra("serialNumber");
        result=getIntent().getStringExtra("result");
        btnText=getIntent().getStringExtra("btnText");
        from=getIntent().getStringExtra("from");
        needRequest=getIntent().getBooleanExtra("needRequest",true);
        super.initData();
        if(needRequest){
            // 启动查询
            pollHandler = new Handler(getMainLooper());
            showWaitDialog("支付结果查询中...");
            queryRechargePay();
        }else{
            showResult();
        }
    }



    public final void showResult() {
        // The texts come from the launch extras, not from the query reply.
        resultText.setText(StringUtils.safeText(result));
        confirmButton.setText(StringUtils.safeText(btnText));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放 Handler
        if (pollHandler != null) {
            // Removing all callbacks drops any pending queryRunnable. Nulling the handler means a
            // reply that arrives after destroy finds null in onSuccess and does not repost.
            pollHandler.removeCallbacksAndMessages(null);
            pollHandler = null;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.confirmButton) {
            // goFinish runs in every case; only from equal to "2" also opens the main screen with
            // 0.
            if (!StringUtils.isEmpty(from) && "2".equals(from)) {
                SmartPhaMainActivity.start(this, 0);
            }
            goFinish();
        }
    }


    /**
     * 查询充值支付结果
     * */
    public final void queryRechargePay(){
        QueryRechargePayModel.sendQueryRechargePayRequest(TAG, serialNumber, new ResultCallback<QueryRechargePayModel>() {
            @Override
            public void onResult(QueryRechargePayModel data, String code) {
                // A non-success reply ends polling: it hides the dialog, posts nothing new and
                // leaves the result unshown.
                hideWaitDialog();
                showShortToast(code);
            }

            @Override
            public void onSuccess(QueryRechargePayModel data) {
                // isPaid 为 1 或 2 时停止轮询并显示结果
                QueryRechargePayModel.DataBean bean = data.getData();
                if (bean != null) {
                    // For example, isPaid "0" or null reposts the query after 2000 ms, while "1"
                    // or "2" stops polling and shows the result.
                    if ("1".equals(bean.getIsPaid()) || "2".equals(bean.getIsPaid())) {
                        hideWaitDialog();
                        showResult();
                    } else if (pollHandler != null) {
                        // 重复轮询，间隔多少毫秒
                        pollHandler.postDelayed(queryRunnable, 2000);
                    }
                } else {
                    // A reply with no data also ends polling without showing the result.
                    hideWaitDialog();
                }
            }
        });
    }
}
