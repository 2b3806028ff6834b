/*
 * Shows the details of one income or expense record. start() launches the screen with a cash flow
 * id, initData reads it back and requests the record, and fillDetail writes the returned fields
 * into the views bound in initView. Income or expense, the counterpart name and the service label
 * all come from code values in the record.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.IncomeDetailModel;

import api.ResultCallback;

public class IncomeDetailActivity extends BaseActivity {


    public TextView titleText;
    public TextView amountText;
    public TextView onlineInquiryTimeText;
    public TextView transactionTimeText;
    public TextView externalTraceNoText;
    public TextView serviceTypeText;
    public TextView paymentAmountText;
    public String cashFlowId;

    /**
     * Puts the id under the same "cashFlowId" key that initData reads back.
     */
    public static void start(Context context, String cashFlowId) {
        Intent intent = new Intent(context, IncomeDetailActivity.class);
        intent.putExtra("cashFlowId", cashFlowId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.income_detail_activity;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        cashFlowId = intent.getStringExtra("cashFlowId");
        super.initData();
        showWaitDialog();
        requestIncomeDetail();
    }

    public final void requestIncomeDetail(){
        IncomeDetailModel.sendIncomeDetailRequest(TAG, cashFlowId, new ResultCallback<IncomeDetailModel>() {
            @Override
            public void onResult(IncomeDetailModel result, String error) {
                hideWaitDialog();
                showShortToast(error);
            }

            @Override
            public void onSuccess(IncomeDetailModel data) {
                hideWaitDialog();
                // A success with no data leaves every view at its layout default.
                IncomeDetailModel.DataBean dataBean = data.getData();
                if (null != dataBean) {
                    fillDetail(dataBean);
                }
            }
        });
    }

    public final void fillDetail(IncomeDetailModel.DataBean data) {
        // An inExType of "1" gives the income prefix and any other value gives the expense prefix.
        // A transactionType of "3" names the payee and any other value names the payer. For
        // example, inExType "2" with transactionType "4" shows the expense prefix followed by the
        // payer name.
        titleText.setText(("1".equals(data.getInExType()) ? "收入-来自" : "支出-来自") + ("3".equals(data.getTransactionType()) ? data.getPayeeName() : data.getPayerName()));
        // The same inExType test picks the sign, so an amount of "12.50" with inExType "1" shows
        // "+12.50". The unsigned amount also goes to paymentAmountText below.
        amountText.setText(("1".equals(data.getInExType()) ? "+" : "-") + StringUtils.emptyIfNull(data.getPaymentAmount()));
        onlineInquiryTimeText.setText(StringUtils.emptyIfNull(data.getOnlineInquiryTime()));
        transactionTimeText.setText(StringUtils.emptyIfNull(data.getTransactionTime()));
        externalTraceNoText.setText(StringUtils.emptyIfNull(data.getExternalTraceNo()));
        // emptyIfNull keeps null out of the String switch, which would throw. Types other than
        // "3", "4" and "5" leave serviceTypeText unchanged.
        switch (StringUtils.emptyIfNull(data.getTransactionType())) {
            case "3":
                serviceTypeText.setText("购药开处方服务");
                break;
            case "4":
                serviceTypeText.setText("图文问诊服务");
                break;
            case "5":
                serviceTypeText.setText("视频问诊服务");
                break;
        }
        paymentAmountText.setText(StringUtils.emptyIfNull(data.getPaymentAmount()));
    }

    @Override
    public void initView() {
        super.initView();
        titleText = findViewById(R.id.titleText);
        amountText = findViewById(R.id.amountText);
        onlineInquiryTimeText = findViewById(R.id.onlineInquiryTimeText);
        transactionTimeText = findViewById(R.id.transactionTimeText);
        externalTraceNoText = findViewById(R.id.externalTraceNoText);
        serviceTypeText = findViewById(R.id.serviceTypeText);
        paymentAmountText = findViewById(R.id.paymentAmountText);
    }
}
