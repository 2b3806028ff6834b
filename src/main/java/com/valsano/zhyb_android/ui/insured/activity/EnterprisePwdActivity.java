/*
 * Payment-password hub for the enterprise module. On load it reads whether a payment password is
 * set. If so, it shows the "update" and "reset" entries; otherwise it shows only the "set" entry.
 * Each entry opens its own screen through that screen's launch method, and this screen does not
 * handle their results. Visibility is decided once in initData, so it reflects the stored flag at
 * that moment.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

import app.auth.InsuredUserStore;

/**
 * 企业模块 设置支付密码主页
 */
public class EnterprisePwdActivity extends BaseActivity {

    public LinearLayout setLayout;
    public LinearLayout updateLayout;
    public LinearLayout resetLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, EnterprisePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_pwd;
    }

    @Override
    public void initView() {
        super.initView();

        setLayout = findViewById(R.id.setLayout);
        updateLayout = findViewById(R.id.updateLayout);
        resetLayout = findViewById(R.id.resetLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        setLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        resetLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Only the exact string "1" counts as set. A null or any other value shows the set entry,
        // and calling equals on the literal avoids a null dereference.
        if ("1".equals(InsuredUserStore.getIsSetPaymentPwd())) {
            // 已设置
            setLayout.setVisibility(View.GONE);

            updateLayout.setVisibility(View.VISIBLE);
            resetLayout.setVisibility(View.VISIBLE);
        } else {
            // 未设置
            setLayout.setVisibility(View.VISIBLE);

            updateLayout.setVisibility(View.GONE);
            resetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void customClick(View v) {
        // Clicks on views other than these three layouts fall through with no action.
        switch (v.getId()) {
            case R.id.setLayout:
                // 设置支付密码
                SetEnterprisePwdActivity.launch(EnterprisePwdActivity.this);
                break;

            case R.id.updateLayout:
                // 修改支付密码
                UpdateEnterprisePwdActivity.launch(EnterprisePwdActivity.this);
                break;

            case R.id.resetLayout:
                // 重置支付密码
                ResetEnterprisePwdActivity.launch(EnterprisePwdActivity.this);
                break;
        }
    }
}
