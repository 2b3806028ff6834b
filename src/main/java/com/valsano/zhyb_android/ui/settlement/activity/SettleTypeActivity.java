/*
 * Presents the settlement-type choices and starts the screen for the one tapped. initView finds
 * the three entry layouts, initEvent routes their clicks to customClick, and initData reveals the
 * insured-query entry only for matching institution codes. Each choice finishes this screen after
 * starting its destination, so pressing back skips it.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

import app.auth.MechanismInfoUtils;

//选择结算类型的页面
public class SettleTypeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent i = new Intent(context, SettleTypeActivity.class);
        context.startActivity(i);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int viewId = view.getId();
        if (viewId == R.id.btn_personal_info) {
            // The second argument "1" is passed through to QueryPersonalInfoActivity unchanged.
            QueryPersonalInfoActivity.launch(this, "1");
            goFinish();
        } else if (viewId == R.id.btn_own_expense) {
            OwnExpenseSettleActivity.start(this);
            goFinish();
        } else if (viewId == R.id.btn_query_insured) {
            QueryPersonalInfoActivity2.start(this);
            goFinish();
        }
    }

    public LinearLayout personalInfoLayout;
    public LinearLayout ownExpenseLayout;
    public LinearLayout insuredInfoLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_type_layout;
    }

    @Override
    public void initData() {
        super.initData();
        //机构编码从第二位起以610881开头时显示该入口
        if (MechanismInfoUtils.getFixmedinsCode().startsWith("610881",1)) {
            insuredInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        personalInfoLayout.setOnClickListener((this));
        ownExpenseLayout.setOnClickListener((this));
        // The insured-query entry gets the listener whether or not initData made it visible.
        insuredInfoLayout.setOnClickListener((this));
    }
    @Override
    public void initView() {
        super.initView();
        personalInfoLayout = findViewById(R.id.btn_personal_info);
        ownExpenseLayout = findViewById(R.id.btn_own_expense);
        insuredInfoLayout = findViewById(R.id.btn_query_insured);
    }

}
