/*
 * Shows the result screen after a settlement and routes to the home tab, the settlement record
 * list or wallet payment. initView looks up the buttons and the hint, and initEvent sends their
 * clicks to customClick. initData uses the views from initView to show or hide the wallet-payment
 * controls, so initView must have run first. The settlement id received through start is passed on
 * only to InsuredWalletPayActivity.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;

import app.auth.MechanismInfoUtils;

//结算成功的页面
public class SettleSuccessActivity extends BaseActivity {
    public  String settleId;
    public TextView hintView;
    public ShapeTextView walletPayButton;

    public static void start(Context context,String settleId) {
        Intent i = new Intent(context, SettleSuccessActivity.class);
        // The key "setlId" differs from the one used by SettleRecordDetailActivtiy and must match
        // the key read in initData.
        i.putExtra("setlId",settleId);
        context.startActivity(i);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int viewId = view.getId();
        if (viewId == R.id.btn_settle_success) {
            // Opens the main screen on tab 0 without finishing this activity.
            MainActivity.startWithTab(this, 0);

        } else if (viewId == R.id.btn_settle_success_record) {
            if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                //医院
                OutpatSettleRecordActivtiy.start(this, 0);

            } else {
                //药店
                PharmacySettleRecordActivtiy.start(this, 0);
            }
            goFinish();
        } else if (viewId == R.id.btn_wallet_pay) {
            //钱包支付
            InsuredWalletPayActivity.start(this,settleId);
        }

    }

    public ShapeTextView homeButton;
    public ShapeTextView recordButton;
    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_success_layout;
    }
    @Override
    public void initData() {
        settleId=getIntent().getStringExtra("setlId");
        super.initData();
        //机构编码从第二位起以610881开头时显示钱包支付
        if(MechanismInfoUtils.getFixmedinsCode().startsWith("610881",1)){
            hintView.setVisibility(View.VISIBLE);
            walletPayButton.setVisibility(View.VISIBLE);
        }else {
            hintView.setVisibility(View.GONE);
            walletPayButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void initEvent() {
        super.initEvent();
        homeButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        // walletPayButton gets the click listener even when initData has hidden it.
        walletPayButton.setOnClickListener(this);

    }
    @Override
    public void initView() {
        super.initView();
        homeButton = findViewById(R.id.btn_settle_success);
        recordButton = findViewById(R.id.btn_settle_success_record);
        hintView=findViewById(R.id.textHint);
        walletPayButton=findViewById(R.id.btn_wallet_pay);
    }

}
