/*
 * Shows a pharmacy pre-settlement result. The screen receives a request string and an
 * insured-place admdvs code, sends them through PreSettleModel.sendPrePharmacySettleRequest while
 * a wait dialog is up, and fills five TextViews from the reply. The flow matches the outpatient
 * screen except for the request call and the act_prepharmacysettle layout.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.settlement.model.PreSettleModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

/**
 * 药店预结算界面
 */
public class PrePharmacySettleActivity extends BaseActivity {

    /**
     * parma is passed on as the request payload and admdvs is stored under "insuplc_admdvs". The
     * activity is started without a request code, so nothing is returned to the caller.
     */
    public static void start(Context context, String parma, String admdvs){
        Intent intent = new Intent(context, PrePharmacySettleActivity.class);
        intent.putExtra("parma",parma);
        intent.putExtra("insuplc_admdvs",admdvs);
        context.startActivity(intent);
    }

    /**
     * Looked up in initView and written only in bindSettleData: total fee, fund payment, account
     * payment, personal cash, and a content line.
     */
    public TextView medfeeView;
    public TextView fundPayView;
    public TextView acctPayView;
    public TextView cashPayView;
    public TextView contentView;

    public String parma,admv;

    @Override
    public int getLayoutId() {
        return R.layout.act_prepharmacysettle;
    }

    @Override
    public void initView() {
        super.initView();
        medfeeView = findViewById(R.id.tv_medfee_sumamt);
        fundPayView = findViewById(R.id.tv_fund_pay_sumamt);
        acctPayView = findViewById(R.id.tv_acct_pay);
        cashPayView = findViewById(R.id.tv_psn_cash_pay);
        contentView = findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        // Both extras are saved to fields before requestSettle runs, since the request reads them
        // from parma and admv.
        parma = getIntent().getStringExtra("parma");
        admv = getIntent().getStringExtra("insuplc_admdvs");
        super.initData();
        showWaitDialog();
        requestSettle();
    }

    public final void requestSettle(){
        PreSettleModel.sendPrePharmacySettleRequest(TAG, parma, admv, new ResultCallback<PreSettleModel>() {
            @Override
            public void onSuccess(PreSettleModel result) {
                hideWaitDialog();
                PreSettleModel.DataBean dataBean = result.getData();
                // When the reply has no data body, the dialog still closes but the fields stay as
                // laid out.
                if(dataBean != null){
                    bindSettleData(dataBean);
                }
            }

            @Override
            public void onResult(PreSettleModel preSettleModel, String error) {
                hideWaitDialog();
                // The error message is shown in a tip dialog; the screen is not closed.
                showTipDialog(error);
            }
        });
    }

    /**
     * Each value is displayed exactly as received, with null turned into "".
     */
    public final void bindSettleData(PreSettleModel.DataBean dataBean){
        medfeeView.setText(StringUtils.nullToEmpty(dataBean.getMedfee_sumamt()));
        fundPayView.setText(StringUtils.nullToEmpty(dataBean.getFund_pay_sumamt()));
        acctPayView.setText(StringUtils.nullToEmpty(dataBean.getAcct_pay()));
        cashPayView.setText(StringUtils.nullToEmpty(dataBean.getPsn_cash_pay()));
        contentView.setText(StringUtils.nullToEmpty(dataBean.getContent()));
    }
}
