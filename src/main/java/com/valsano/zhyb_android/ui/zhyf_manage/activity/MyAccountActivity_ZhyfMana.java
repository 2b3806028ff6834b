/*
 * Shows the signed-in account's balance and income totals and opens the recharge, withdrawal,
 * payment-detail and deposit screens. Each time the screen resumes, loadAccount requests the
 * account, and on success fillViews stores the result in accountData and writes it into the views.
 * fillViews also enables or greys out the title-bar deposit button and, for user type "2", the
 * recharge button. Click handlers check that data has arrived, using accountData or the text
 * already shown, before starting another screen.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.autoTextView.AutofitTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MyAccountModel_mana;

import api.ResultCallback;

import app.auth.MechanismInfoUtils;

/**
 * 我的账户
 */
public class MyAccountActivity_ZhyfMana extends BaseActivity {

    /**
     * Starts this screen with no extras, so all shown values come from loadAccount.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyAccountActivity_ZhyfMana.class);
        context.startActivity(intent);
    }

    /**
     * 账户余额
     */
    public TextView accountBalanceView;
    /**
     * 用户名
     */
    public TextView userNameView;
    /**
     * 累计收入
     */
    public AutofitTextView totalAccumulatedIncomeView;
    /**
     * 医保收入
     */
    public AutofitTextView totalMedicareIncomeView;
    /**
     * 企业基金
     */
    public AutofitTextView totalEnterpriseFundView;
    /**
     * 在线收入
     */
    public AutofitTextView totalOnlineIncomeView;
    /**
     * Balance row whose visibility initData sets from the institution's balance type.
     */
    public LinearLayout balanceContainer;
    /**
     * 累计支付金额
     */
    public AutofitTextView totalPaymentAmountView;
    /**
     * 充值
     */
    public TextView rechargeButton;
    /**
     * 提现
     */
    public TextView withdrawButton;
    /**
     * 处方支付明细
     */
    public TextView detailButton;

    /**
     * 账户信息
     */
    public MyAccountModel_mana.DataBean accountData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myaccount_zhyf_mana;
    }

    @Override
    public void initView() {
        super.initView();

        accountBalanceView = (TextView) findViewById(R.id.tv_account_balance);
        userNameView = (TextView) findViewById(R.id.tv_user_name);

        rechargeButton = (TextView) findViewById(R.id.tv_recharge);
        withdrawButton = (TextView) findViewById(R.id.tv_withdraw);

        // Views are bound by id, and several ids differ from the field names, such as
        // tv_total_refund backing totalPaymentAmountView, so match by id when changing the layout.
        totalAccumulatedIncomeView = (AutofitTextView) findViewById(R.id.tv_total_drug_income);
        totalMedicareIncomeView = (AutofitTextView) findViewById(R.id.tv_total_ins_fund);
        totalEnterpriseFundView = (AutofitTextView) findViewById(R.id.tv_total_ent_fund);
        totalOnlineIncomeView = (AutofitTextView) findViewById(R.id.tv_total_online_pres_income);
        balanceContainer = (LinearLayout) findViewById(R.id.ll_balance);
        totalPaymentAmountView = (AutofitTextView) findViewById(R.id.tv_total_refund);
        detailButton = (TextView) findViewById(R.id.tv_detail);

    }

    @Override
    public void initImmersionBar() {

        // Light status-bar text with the title bar placed below the status bar; the title bar must
        // already exist, which the base class is relied on to provide.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false, 0.2f)
                .titleBar(mTitleBar);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        super.initData();
        // The deposit button on the right of the title bar starts disabled and grey; fillViews
        // enables it only when isDepositClick is "1".
        mTitleBar.getRightView().setText("保证金");
        mTitleBar.getRightView().setEnabled(false);
        mTitleBar.getRightView().setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_999));

        // Balance type "1" hides the balance row and "2" shows it; any other value keeps the
        // visibility set by the layout.
        if ("1".equals(MechanismInfoUtils.getBalanceType())) {
            balanceContainer.setVisibility(View.GONE);
        } else if ("2".equals(MechanismInfoUtils.getBalanceType())) {
            balanceContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // All three buttons share this activity as listener, and their clicks arrive in
        // customClick.
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        switch (view.getId()) {
            case R.id.tv_recharge:
                // Recharge needs both loaded data and a non-empty user-name label; fillViews
                // always writes the label with an account prefix once data arrives.
                if (accountData == null || StringUtils.isEmpty(this.userNameView.getText().toString())) {
                    showShortToast("数据返回有误，请重新进入页面");
                    return;
                }
                // User type "1" opens the mercenary recharge screen with the user name, and "2"
                // opens the manage recharge screen with the extra argument "1"; any other type
                // does nothing.
                if ("1".equals(MechanismInfoUtils.getUserType())) {
                    RechargeActivity_mercenary.start(this, accountData.getUserName());
                } else if ("2".equals(MechanismInfoUtils.getUserType())) {
                    RechargeActivity_manage.start(this, accountData.getUserName(), "1");
                }


                break;
            case R.id.tv_withdraw:
                // Withdrawal is passed the balance exactly as displayed after toDisplayText
                // formatting, not as a parsed number.
                if (StringUtils.isEmpty(this.accountBalanceView.getText().toString())) {
                    showShortToast("数据返回有误，请重新进入页面");
                    return;
                }
                ApplyWithdrawalActivity.start(MyAccountActivity_ZhyfMana.this, this.accountBalanceView.getText().toString());

                break;
            case R.id.tv_detail:
                OpenPrescrTotalPayDetailActivity.start(this);

                break;
        }
    }

    /**
     * Stores the data even when it is null, so later click guards reject actions; a null leaves
     * every view showing its previous values.
     */
    public final void fillViews(MyAccountModel_mana.DataBean data) {
        this.accountData = data;
        if (data != null) {
            this.accountBalanceView.setText(StringUtils.toDisplayText(data.getAccountBalance()));
            this.userNameView.setText("账号:" + data.getUserName());
            this.totalAccumulatedIncomeView.setText(StringUtils.toDisplayText(data.getTotalAccumulatedIncome()));
            this.totalMedicareIncomeView.setText(StringUtils.toDisplayText(data.getTotalMedicareIncome()));
            this.totalOnlineIncomeView.setText(StringUtils.toDisplayText(data.getTotalOnlineIncome()));
            this.totalEnterpriseFundView.setText(StringUtils.toDisplayText(data.getTotalEnterpriseFundAmount()));
            this.totalPaymentAmountView.setText(StringUtils.toDisplayText(data.getTotalPaymentAmount()));

            // Only isDepositClick "1" turns the deposit button on with white text; any other
            // value, including null, greys it out again.
            if ("1".equals(data.getIsDepositClick())) {
                mTitleBar.getRightView().setEnabled(true);
                mTitleBar.getRightView().setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
            } else {
                mTitleBar.getRightView().setEnabled(false);
                mTitleBar.getRightView().setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_999));
            }

            // Recharge button state follows isClick only for user type "2"; for other types it
            // keeps whatever state it already had.
            if ("2".equals(MechanismInfoUtils.getUserType())) {
                if ("1".equals(data.getIsClick())) {
                    rechargeButton.setEnabled(true);
                    rechargeButton.setTextColor(getResources().getColor(2131034188));
                } else {
                    rechargeButton.setEnabled(false);
                    rechargeButton.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_999));
                }
            }
        }
    }




    /**
     * 获取用户所有数据
     */
    public final void loadAccount() {
        // The failure callback hides the wait dialog and toasts the error text, and the success
        // callback hands getData() to fillViews, which handles a null.
        MyAccountModel_mana.sendMyAccountRequest_mana(TAG,
                new ResultCallback<MyAccountModel_mana>() {
                    @Override
                    public void onResult(MyAccountModel_mana response, String error) {
                        hideWaitDialog();
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(MyAccountModel_mana response) {
                        hideWaitDialog();
                        fillViews(response.getData());
                    }
                });
    }

    @Override
    public void rightTitleViewClick() {
        // Opening the deposit screen requires account data from at least one successful load.
        if (accountData == null) {
            showShortToast("数据返回有误，请重新进入页面");
            return;
        }
        BondActivity.start(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes balances changed in the recharge, withdrawal or deposit
        // screens show up on return.
        loadAccount();

    }
}
