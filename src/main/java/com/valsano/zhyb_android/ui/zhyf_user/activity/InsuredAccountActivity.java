/*
 * Shows the insured user's account balance. initData shows a wait dialog and requests the account
 * using the ID card number from InsuredUserStore. It then writes the returned enterprise fund
 * amount into amountText. The detail button opens TransactionDetailActivity.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.model.InsuredAccountModel;
import com.frame.compiler.utils.StringUtils;

import api.ResultCallback;

import app.auth.InsuredUserStore;

/**
 * 账户余额
 *
 */
public class InsuredAccountActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, InsuredAccountActivity.class);
        context.startActivity(intent);
    }

    public LinearLayout contentLayout;
    public TextView labelText;
    public TextView amountText;
    public ShapeTextView detailButton;


    @Override
    public int getLayoutId() {
        return R.layout.activity_insured_account;
    }

    @Override
    public void initView() {
        super.initView();
        contentLayout =  findViewById(R.id.content_layout);
        labelText = findViewById(R.id.label_text);
        amountText = findViewById(R.id.amount_text);
        detailButton = findViewById(R.id.detail_button);
    }

    @Override
    public void initData() {
        super.initData();
        // The wait dialog is hidden in both callbacks below, so each response path must reach one
        // of them to dismiss it.
        showWaitDialog();
        loadInsuredAccount();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        detailButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Only the detail button is handled here; other click ids fall through to the base
        // handling.
        if (v.getId() == R.id.detail_button) {
            TransactionDetailActivity.start(InsuredAccountActivity.this);
        }
    }

    public final void loadInsuredAccount() {
        // The ID card number is read from InsuredUserStore at call time, not cached in the
        // activity.
        InsuredAccountModel.sendInsuredAccountRequest(TAG, InsuredUserStore.getIdCardNo(), new ResultCallback<InsuredAccountModel>() {
            @Override
            public void onResult(InsuredAccountModel result, String errorMsg) {
                hideWaitDialog();
                // The callback's error message is shown as-is in a short toast after the dialog
                // closes.
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(InsuredAccountModel result) {
                hideWaitDialog();
                // When data is null the amount text keeps its layout value; a present but empty
                // amount is shown as "0".
                if (result.getData() != null) {
                    amountText.setText(StringUtils.defaultIfEmpty(result.getData().getEnterpriseFundAmount(), "0"));
                }
            }
        });
    }

}
