/*
 * Shows the user's name and ID-card number from InsuredUserStore, each masked with StringUtils and
 * placed after a fixed label. initView must bind the two TextViews before initData fills them.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import app.auth.InsuredUserStore;

public class InsuredSmrzResultActivity extends BaseActivity {

    public TextView tvName;
    public TextView tvIdNumber;

    public static void launch(Context context) {
        Intent intent = new Intent(context, InsuredSmrzResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        tvName.setText("真实姓名：" + StringUtils.maskName(InsuredUserStore.getName()));
        tvIdNumber.setText("证件号码：" + StringUtils.maskIdCard(InsuredUserStore.getIdCardNo()));
    }

    @Override
    public int getLayoutId() {
        return 2131427441;
    }

    @Override
    public void initView() {
        super.initView();
        tvName = findViewById(R.id.tv_name);
        tvIdNumber = findViewById(R.id.tv_idNumber);
    }
}
