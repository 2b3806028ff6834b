/*
 * Shows the deposit account's user name and deposit balance and offers recharge and withdrawal.
 * loadAccount fetches the account on every onResume, so the values refresh when the user returns
 * from the recharge or withdrawal screens, and bindAccount stores the result in accountData. Both
 * buttons depend on accountData: until a load has delivered data, tapping either one only shows a
 * toast. The right title item opens the deduction records.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MyAccountModel_mana;

import api.ResultCallback;

/**
 * 保证金管理界面
 */
public class BondActivity extends BaseActivity {

    public TextView accountText;
    public TextView balanceText;
    public ShapeTextView rechargeButton;
    public ShapeTextView withdrawButton;

    /**
     * Null until a request succeeds with data, and set back to null if a successful reply carries
     * no data.
     */
    public MyAccountModel_mana.DataBean accountData;

    public static void start(Context context){
        context.startActivity(new Intent(context, BondActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bond;
    }

    @Override
    public void initView() {
        super.initView();
        accountText = (TextView) findViewById(R.id.account_text);
        balanceText = (TextView) findViewById(R.id.balance_text);
        rechargeButton = (ShapeTextView) findViewById(R.id.recharge_button);
        withdrawButton = (ShapeTextView) findViewById(R.id.withdraw_button);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        setRightTitleView("扣款记录");
    }

    @Override
    public void onResume() {
        // Loading here rather than in initData fetches the account again each time the screen
        // returns to the foreground.
        super.onResume();
        loadAccount();
    }

    @Override
    public void rightTitleViewClick() {
        DeductionRecordActivity.launch(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // Guards both buttons, because the loaded data supplies the user name for recharge and the
        // deposit balance for withdrawal.
        if (accountData == null) {
            showShortToast("数据有误，请重新进入页面");
            return;
        }
        switch (view.getId()) {
            case R.id.recharge_button:
                BondRechargeActivity.launch(this, accountData.getUserName());
                break;
            case R.id.withdraw_button:
                BondWithdrawalActivity.launch(this, accountData.getDepositBalance());
                break;
            default:
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindAccount(MyAccountModel_mana.DataBean account) {
        this.accountData = account;
        if (account == null) {
            return;
        }
        balanceText.setText(StringUtils.toDisplayText(account.getDepositBalance()));
        accountText.setText("账号:" + account.getUserName());
    }

    public final void loadAccount() {
        MyAccountModel_mana.sendMyAccountRequest_mana(TAG, new ResultCallback<MyAccountModel_mana>(){
            @Override
            public void onResult(MyAccountModel_mana result, String errorMessage) {
                hideWaitDialog();
                showShortToast(errorMessage);
            }

            @Override
            public void onSuccess(MyAccountModel_mana result) {
                hideWaitDialog();
                bindAccount(result.getData());
            }
        });
    }
}
