package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;

import app.auth.MechanismInfoUtils;

//结算成功的页面
public class SettleSuccessActivity2 extends BaseActivity {

    public static void start(Context context) {
        Intent i = new Intent(context, SettleSuccessActivity2.class);
        context.startActivity(i);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int viewId = view.getId();
        if (viewId == R.id.btn_settle_success) {
            MainActivity.startWithTab(this, 0);

        } else if (viewId == R.id.btn_settle_success_record) {

            // A type of "1" opens the outpatient list and anything else opens the pharmacy list,
            // matching SettleSuccessActivity.
            if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                //医院
                OutpatSettleRecordActivtiy.start(this, 0);

            } else {
                //药店
                PharmacySettleRecordActivtiy.start(this, 0);
            }
            // Only the record path finishes this screen. The home path leaves it on the back
            // stack.
            goFinish();

        }

    }

    public ShapeTextView homeButton;
    public ShapeTextView recordButton;
    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_success_layout2;
    }



    @Override
    public void initEvent() {
        super.initEvent();
        homeButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);

    }
    @Override
    public void initView() {
        super.initView();
        homeButton = findViewById(R.id.btn_settle_success);
        recordButton = findViewById(R.id.btn_settle_success_record);
    }

}
