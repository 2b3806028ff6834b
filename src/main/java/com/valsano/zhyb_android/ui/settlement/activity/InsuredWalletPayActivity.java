/*
 * Pays a settlement from the insured person's wallet after checking the amount and collecting an
 * encoded password. Loading is a chain. initData opens a wait dialog and requests the wallet
 * record for the settlement id. Its success fills the cash-to-pay figure and then requests base
 * info by name and certificate number, which fills the balance. Amount checks read back the text
 * of balanceView and cashPayView, so those views double as the screen's state. When the password
 * popup reports its encoded string, the payment is sent, and success moves on to
 * SettleSuccessActivity2.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.settlement.model.InsuredWalletBaseInfoModel;
import com.valsano.zhyb_android.ui.settlement.model.InsuredWalletModel;
import com.valsano.zhyb_android.ui.settlement.model.SmWalletPayModel;

import api.ResponseCallback;
import api.ResultCallback;

import app.auth.ActivityStack;
import app.auth.Base64PasswordPopup;

import inputfilter.AmountInputFilter;

import java.math.BigDecimal;

public class InsuredWalletPayActivity extends BaseActivity implements Base64PasswordPopup.OnEncodedPasswordListener {

    public TextView balanceView, cashPayView;
    public EditText amountInput;
    public FrameLayout clearLayout;
    public TextView fillAllButton;
    public ShapeTextView payButton;

    /**
     * Created on first use in showPasswordDialog and reused afterwards. onDestroy dismisses it
     * only if it exists.
     */
    public Base64PasswordPopup passwordDialog;

    /**
     * Null until the wallet request succeeds. onEncoded reads the name and certificate number from
     * it.
     */
    public InsuredWalletModel.DataBean walletData;

    public String setlId;

    public static void start(Context context, String setlId) {
        Intent intent = new Intent(context, InsuredWalletPayActivity.class);
        intent.putExtra("setlId", setlId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insured_wallet_pay;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.clearLayout) {
            amountInput.setText("");
        } else if (id == R.id.fillAllButton) {
            // Fill-all enters the smaller of balance and cash-to-pay, with empty text counting as
            // 0. With balance 50 and cash-to-pay 80 the input becomes 50; a tie takes the
            // cash-to-pay text.
            BigDecimal bigDecimal = new BigDecimal(StringUtils.defaultIfEmpty(balanceView.getText().toString(), "0"));
            BigDecimal bigDecimal1 = new BigDecimal(StringUtils.defaultIfEmpty(cashPayView.getText().toString(), "0"));
            if (bigDecimal.doubleValue() >= bigDecimal1.doubleValue()) {
                amountInput.setText(cashPayView.getText().toString());
            } else {
                amountInput.setText(balanceView.getText().toString());
            }
            PhoneUtils.moveCursorToEnd(amountInput);
        } else if (id == R.id.payButton) {
            checkAmount();
        }
    }

    @Override
    public void initData() {
        // setlId is read before super.initData, so it is already set for anything the base
        // initialisation triggers and for requestWalletInfo.
        setlId = getIntent().getStringExtra("setlId");
        super.initData();
        showWaitDialog();
        requestWalletInfo();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        amountInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the input has text.
                if (StringUtils.isEmpty(s.toString())) {
                    clearLayout.setVisibility(View.GONE);
                } else {
                    clearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        clearLayout.setOnClickListener(this);
        fillAllButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        balanceView = (TextView) findViewById(R.id.balanceView);
        cashPayView = (TextView) findViewById(R.id.cashPayView);
        amountInput = (EditText) findViewById(R.id.amountInput);
        clearLayout = (FrameLayout) findViewById(R.id.clearLayout);
        fillAllButton = (TextView) findViewById(R.id.fillAllButton);
        payButton = (ShapeTextView) findViewById(R.id.payButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    @Override
    public void onEncoded(String encodedStr) {
        showWaitDialog();
        // Sends the amount as typed and the cash-to-pay figure as displayed, along with the
        // encoded password.
        SmWalletPayModel.sendSmWalletPayRequest(TAG, StringUtils.nullToEmpty(walletData.getPsn_name()),
                StringUtils.nullToEmpty(walletData.getMdtrt_cert_no()), encodedStr,
                amountInput.getText().toString(), cashPayView.getText().toString(), new ResponseCallback<SmWalletPayModel>() {
                    @Override
                    public void onResult(SmWalletPayModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onData(SmWalletPayModel data) {
                        hideWaitDialog();
                        showShortToast(StringUtils.nullToEmpty(data.getMsg()));
                        // On success this opens SettleSuccessActivity2, asks ActivityStack to
                        // finish SettleSuccessActivity, and then closes this screen.
                        SettleSuccessActivity2.start(InsuredWalletPayActivity.this);
                        ActivityStack.getInstance().finishActivity(SettleSuccessActivity.class);
                        goFinish();
                    }
                });
    }

    public final void requestWalletInfo() {
        InsuredWalletModel.sendInsuredWalletRequest(TAG, setlId, new ResultCallback<InsuredWalletModel>() {
            @Override
            public void onResult(InsuredWalletModel data, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(InsuredWalletModel data) {
                // The wait dialog stays open across both requests. It is hidden here only when
                // data is missing; otherwise requestBaseInfo's callbacks hide it.
                walletData = data.getData();
                if (walletData != null) {
                    cashPayView.setText(StringUtils.nullToEmpty(walletData.getPsn_cash_pay()));
                    requestBaseInfo(StringUtils.nullToEmpty(walletData.getPsn_name()),
                            StringUtils.nullToEmpty(walletData.getMdtrt_cert_no()));
                } else {
                    hideWaitDialog();
                    showShortToast("数据有误，请重新进入页面");
                }
            }
        });
    }

    public final void requestBaseInfo(String psnName, String certNo) {
        InsuredWalletBaseInfoModel.sendInsuredWalletBaseInfoRequest(TAG, psnName, certNo, new ResponseCallback<InsuredWalletBaseInfoModel>() {
            @Override
            public void onResult(InsuredWalletBaseInfoModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onData(InsuredWalletBaseInfoModel data) {
                hideWaitDialog();
                InsuredWalletBaseInfoModel.DataBean dataBean = data.getData();
                // A reply without data leaves balanceView unchanged, so later checks treat an
                // empty balance as 0.
                if (dataBean != null) {
                    balanceView.setText(StringUtils.nullToEmpty(dataBean.getAccountBalance()));
                }
            }
        });
    }

    public final void checkAmount() {
        // Rejects empty or non-positive amounts first. Because empty text becomes 0 here, the
        // later parses of the raw input text are never reached with an empty string.
        BigDecimal amount = new BigDecimal(StringUtils.defaultIfEmpty(amountInput.getText().toString(), "0"));
        if (amount.doubleValue() <= 0) {
            showShortToast("请输入要支付的金额");
            return;
        }
        BigDecimal balance = new BigDecimal(StringUtils.defaultIfEmpty(balanceView.getText().toString(), "0"));
        // For example, balance 100 and amount 120 give -20, so the payment stops as insufficient.
        BigDecimal remainBalance = balance.subtract(new BigDecimal(amountInput.getText().toString()));
        if (remainBalance.doubleValue() < 0) {
            showShortToast("账户余额不足");
            return;
        }
        // The amount may not exceed cash-to-pay. With cash-to-pay 30, an amount of 40 gives 10 and
        // is rejected, while 30 gives 0 and passes.
        BigDecimal payAmount = new BigDecimal(amountInput.getText().toString())
                .subtract(new BigDecimal(StringUtils.defaultIfEmpty(cashPayView.getText().toString(), "0")));
        if (payAmount.doubleValue() > 0) {
            showShortToast("请输入正确的支付金额");
            return;
        }

        showPasswordDialog();
    }

    public final void showPasswordDialog() {
        // The popup opens 300 ms later via the title bar's postDelayed. This activity is both its
        // host and the listener whose onEncoded receives the result.
        mTitleBar.postDelayed(() -> {
            if (passwordDialog == null) {
                passwordDialog = new Base64PasswordPopup();
            }
            passwordDialog.show(InsuredWalletPayActivity.this, InsuredWalletPayActivity.this);
        }, 300);
    }

}
